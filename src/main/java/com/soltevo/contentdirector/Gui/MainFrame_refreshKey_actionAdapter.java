/*
 * Forwards each refresh action event unchanged to the owning MainFrame's refreshCurrentScreen.
 */
package com.soltevo.contentdirector.Gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MainFrame_refreshKey_actionAdapter
 implements ActionListener {
    final MainFrame mainFrame;

    public void actionPerformed(ActionEvent actionevent) {
        mainFrame.refreshCurrentScreen(actionevent);
    }

    MainFrame_refreshKey_actionAdapter(MainFrame mainframe) {
        mainFrame = mainframe;
    }

}
