package com.soltevo.contentdirector.Gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Switches the frame to screen 3 when its menu item or button fires.
 */
class MainFrame$14
 implements ActionListener {
    final MainFrame mainFrame;

    public void actionPerformed(ActionEvent actionevent) {
        mainFrame.showScreen(3);
    }

    MainFrame$14(MainFrame mainframe) {
        mainFrame = mainframe;
    }

}
