/*
 * Passes the exit menu action event, unchanged, to the owning frame's fileExit_actionPerformed
 * handler, which does all the work.
 */
package com.soltevo.contentdirector.Gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MainFrame_menuFileExit_actionAdapter
 implements ActionListener {
    final MainFrame mainFrame;

    public void actionPerformed(ActionEvent actionevent) {
        mainFrame.fileExit_actionPerformed(actionevent);
    }

    MainFrame_menuFileExit_actionAdapter(MainFrame mainframe) {
        mainFrame = mainframe;
    }

}
