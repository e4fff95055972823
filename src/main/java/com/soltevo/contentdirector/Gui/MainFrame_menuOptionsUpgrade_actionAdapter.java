/*
 * Passes the upgrade option's action event, unchanged, to the owning frame's
 * menuOptionsUpgrade_actionPerformed handler, which does all the work.
 */
package com.soltevo.contentdirector.Gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MainFrame_menuOptionsUpgrade_actionAdapter
 implements ActionListener {
    final MainFrame mainFrame;

    public void actionPerformed(ActionEvent actionevent) {
        mainFrame.menuOptionsUpgrade_actionPerformed(actionevent);
    }

    MainFrame_menuOptionsUpgrade_actionAdapter(MainFrame mainframe) {
        mainFrame = mainframe;
    }

}
