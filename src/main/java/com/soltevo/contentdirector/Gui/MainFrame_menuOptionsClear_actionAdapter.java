/*
 * Passes the clear option's action event, unchanged, to the owning frame's menuOptionsClear
 * method, which does all the work.
 */
package com.soltevo.contentdirector.Gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MainFrame_menuOptionsClear_actionAdapter
 implements ActionListener {
    final MainFrame mainFrame;

    public void actionPerformed(ActionEvent actionevent) {
        mainFrame.menuOptionsClear(actionevent);
    }

    MainFrame_menuOptionsClear_actionAdapter(MainFrame mainframe) {
        mainFrame = mainframe;
    }

}
