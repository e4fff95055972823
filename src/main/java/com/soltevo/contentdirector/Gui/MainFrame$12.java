package com.soltevo.contentdirector.Gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Switches the frame to screen 9; the same index the third user tab sets.
 */
class MainFrame$12
 implements ActionListener {
    final MainFrame mainFrame;

    public void actionPerformed(ActionEvent actionevent) {
        mainFrame.showScreen(9);
    }

    MainFrame$12(MainFrame mainframe) {
        mainFrame = mainframe;
    }

}
