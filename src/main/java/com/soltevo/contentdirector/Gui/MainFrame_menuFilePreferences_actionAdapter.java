/*
 * Passes the preferences menu action event, unchanged, to the owning frame's
 * menuFilePreferences_actionPerformed handler, which does all the work.
 */
package com.soltevo.contentdirector.Gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MainFrame_menuFilePreferences_actionAdapter
 implements ActionListener {
    final MainFrame mainFrame;

    public void actionPerformed(ActionEvent actionevent) {
        mainFrame.menuFilePreferences_actionPerformed(actionevent);
    }

    MainFrame_menuFilePreferences_actionAdapter(MainFrame mainframe) {
        mainFrame = mainframe;
    }

}
