package com.soltevo.contentdirector.Gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the menu action event unchanged to the frame's contacts handler in the options menu.
 */
class MainFrame$6
 implements ActionListener {
    final MainFrame mainFrame;

    public void actionPerformed(ActionEvent actionevent) {
        mainFrame.menuOptionsContacts_actionPerformed(actionevent);
    }

    MainFrame$6(MainFrame mainframe) {
        mainFrame = mainframe;
    }

}
