/*
 * Passes the restart option's action event, unchanged, to the owning frame's
 * menuOptionsRestart_actionPerformed handler, which does all the work.
 */
package com.soltevo.contentdirector.Gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MainFrame_menuOptionsRestart_actionAdapter
 implements ActionListener {
    final MainFrame mainFrame;

    public void actionPerformed(ActionEvent actionevent) {
        mainFrame.menuOptionsRestart_actionPerformed(actionevent);
    }

    MainFrame_menuOptionsRestart_actionAdapter(MainFrame mainframe) {
        mainFrame = mainframe;
    }

}
