/*
 * Passes the properties menu action event, unchanged, to the owning frame's
 * menuFileProperties_actionPerformed handler, which does all the work.
 */
package com.soltevo.contentdirector.Gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MainFrame_menuFileProperties_actionAdapter
 implements ActionListener {
    final MainFrame mainFrame;

    public void actionPerformed(ActionEvent actionevent) {
        mainFrame.menuFileProperties_actionPerformed(actionevent);
    }

    MainFrame_menuFileProperties_actionAdapter(MainFrame mainframe) {
        mainFrame = mainframe;
    }

}
