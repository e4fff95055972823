package com.soltevo.contentdirector.Gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action event unchanged to the frame so it reloads whichever screen is current.
 */
class MainFrame$24
 implements ActionListener {
    final MainFrame mainFrame;

    public void actionPerformed(ActionEvent actionevent) {
        mainFrame.refreshCurrentScreen(actionevent);
    }

    MainFrame$24(MainFrame mainframe) {
        mainFrame = mainframe;
    }

}
