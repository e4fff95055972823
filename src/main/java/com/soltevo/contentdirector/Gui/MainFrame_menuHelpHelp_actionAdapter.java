/*
 * Passes the help menu action event, unchanged, to the owning frame's menuHelpHelp_actionPerformed
 * handler, which does all the work.
 */
package com.soltevo.contentdirector.Gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MainFrame_menuHelpHelp_actionAdapter
 implements ActionListener {
    final MainFrame mainFrame;

    public void actionPerformed(ActionEvent actionevent) {
        mainFrame.menuHelpHelp_actionPerformed(actionevent);
    }

    MainFrame_menuHelpHelp_actionAdapter(MainFrame mainframe) {
        mainFrame = mainframe;
    }

}
