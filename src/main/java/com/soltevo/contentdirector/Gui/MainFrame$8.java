package com.soltevo.contentdirector.Gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the menu action event unchanged to the frame's master key handler in the options menu.
 */
class MainFrame$8
 implements ActionListener {
    final MainFrame mainFrame;

    public void actionPerformed(ActionEvent actionevent) {
        mainFrame.menuOptionsMasterKey_actionPerformed(actionevent);
    }

    MainFrame$8(MainFrame mainframe) {
        mainFrame = mainframe;
    }

}
