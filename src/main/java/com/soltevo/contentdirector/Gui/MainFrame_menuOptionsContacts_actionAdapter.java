/*
 * Passes the contacts option's action event, unchanged, to the owning frame's
 * menuOptionsContacts_actionPerformed handler, which does all the work.
 */
package com.soltevo.contentdirector.Gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MainFrame_menuOptionsContacts_actionAdapter
 implements ActionListener {
    final MainFrame mainFrame;

    public void actionPerformed(ActionEvent actionevent) {
        mainFrame.menuOptionsContacts_actionPerformed(actionevent);
    }

    MainFrame_menuOptionsContacts_actionAdapter(MainFrame mainframe) {
        mainFrame = mainframe;
    }

}
