package com.soltevo.contentdirector.Gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the menu action event unchanged to the frame's exit handler in the file menu.
 */
class MainFrame$4
 implements ActionListener {
    final MainFrame mainFrame;

    public void actionPerformed(ActionEvent actionevent) {
        mainFrame.fileExit_actionPerformed(actionevent);
    }

    MainFrame$4(MainFrame mainframe) {
        mainFrame = mainframe;
    }

}
