package com.soltevo.contentdirector.Gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Switches the frame to screen 1 when its menu item or button fires.
 */
class MainFrame$13
 implements ActionListener {
    final MainFrame mainFrame;

    public void actionPerformed(ActionEvent actionevent) {
        mainFrame.showScreen(1);
    }

    MainFrame$13(MainFrame mainframe) {
        mainFrame = mainframe;
    }

}
