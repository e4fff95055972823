/*
 * Passes the show status option's action event, unchanged, to the owning frame's
 * menuOptionsShowStatus_actionPerformed handler, which does all the work.
 */
package com.soltevo.contentdirector.Gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MainFrame_menuOptionsShowStatus_actionAdapter
 implements ActionListener {
    final MainFrame mainFrame;

    public void actionPerformed(ActionEvent actionevent) {
        mainFrame.menuOptionsShowStatus_actionPerformed(actionevent);
    }

    MainFrame_menuOptionsShowStatus_actionAdapter(MainFrame mainframe) {
        mainFrame = mainframe;
    }

}
