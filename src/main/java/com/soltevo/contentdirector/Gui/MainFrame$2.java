package com.soltevo.contentdirector.Gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the menu action event unchanged to the frame's preferences handler in the file menu.
 */
class MainFrame$2
 implements ActionListener {
    final MainFrame mainFrame;

    public void actionPerformed(ActionEvent actionevent) {
        mainFrame.menuFilePreferences_actionPerformed(actionevent);
    }

    MainFrame$2(MainFrame mainframe) {
        mainFrame = mainframe;
    }

}
