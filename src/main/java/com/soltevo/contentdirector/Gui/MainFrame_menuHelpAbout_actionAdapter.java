/*
 * Passes the about menu action event, unchanged, to the owning frame's helpAbout_actionPerformed
 * handler, which does all the work.
 */
package com.soltevo.contentdirector.Gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MainFrame_menuHelpAbout_actionAdapter
 implements ActionListener {
    final MainFrame mainFrame;

    public void actionPerformed(ActionEvent actionevent) {
        mainFrame.helpAbout_actionPerformed(actionevent);
    }

    MainFrame_menuHelpAbout_actionAdapter(MainFrame mainframe) {
        mainFrame = mainframe;
    }

}
