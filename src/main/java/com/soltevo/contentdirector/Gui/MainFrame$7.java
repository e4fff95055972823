package com.soltevo.contentdirector.Gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the menu action event unchanged to the frame's set browser handler in the options menu.
 */
class MainFrame$7
 implements ActionListener {
    final MainFrame mainFrame;

    public void actionPerformed(ActionEvent actionevent) {
        mainFrame.menuOptionsSetBrowser(actionevent);
    }

    MainFrame$7(MainFrame mainframe) {
        mainFrame = mainframe;
    }

}
