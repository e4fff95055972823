/*
 * Passes the master key option's action event, unchanged, to the owning frame's
 * menuOptionsMasterKey_actionPerformed handler, which does all the work.
 */
package com.soltevo.contentdirector.Gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MainFrame_menuOptionsMasterKey_actionAdapter
 implements ActionListener {
    final MainFrame mainFrame;

    public void actionPerformed(ActionEvent actionevent) {
        mainFrame.menuOptionsMasterKey_actionPerformed(actionevent);
    }

    MainFrame_menuOptionsMasterKey_actionAdapter(MainFrame mainframe) {
        mainFrame = mainframe;
    }

}
