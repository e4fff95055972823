/*
 * Passes the set browser option's action event, unchanged, to the owning frame's
 * menuOptionsSetBrowser method, which does all the work.
 */
package com.soltevo.contentdirector.Gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MainFrame_menuOptionsSetBrowser_actionAdapter
 implements ActionListener {
    final MainFrame mainFrame;

    public void actionPerformed(ActionEvent actionevent) {
        mainFrame.menuOptionsSetBrowser(actionevent);
    }

    MainFrame_menuOptionsSetBrowser_actionAdapter(MainFrame mainframe) {
        mainFrame = mainframe;
    }

}
