package com.soltevo.contentdirector.Gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the menu action event unchanged to the frame's help handler in the help menu.
 */
class MainFrame$22
 implements ActionListener {
    final MainFrame mainFrame;

    public void actionPerformed(ActionEvent actionevent) {
        mainFrame.menuHelpHelp_actionPerformed(actionevent);
    }

    MainFrame$22(MainFrame mainframe) {
        mainFrame = mainframe;
    }

}
