package com.soltevo.contentdirector.Gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the menu action event unchanged to the frame's show-banner handler in the options menu.
 */
class MainFrame$20
 implements ActionListener {
    final MainFrame mainFrame;

    public void actionPerformed(ActionEvent actionevent) {
        mainFrame.menuOptionsShowBanner_actionPerformed(actionevent);
    }

    MainFrame$20(MainFrame mainframe) {
        mainFrame = mainframe;
    }

}
