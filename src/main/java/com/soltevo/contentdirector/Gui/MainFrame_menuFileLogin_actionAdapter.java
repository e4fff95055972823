/*
 * Passes the login menu action event, unchanged, to the owning frame's
 * menuFileLogin_actionPerformed handler, which does all the work.
 */
package com.soltevo.contentdirector.Gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MainFrame_menuFileLogin_actionAdapter
 implements ActionListener {
    final MainFrame mainFrame;

    public void actionPerformed(ActionEvent actionevent) {
        mainFrame.menuFileLogin_actionPerformed(actionevent);
    }

    MainFrame_menuFileLogin_actionAdapter(MainFrame mainframe) {
        mainFrame = mainframe;
    }

}
