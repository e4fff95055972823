/*
 * Ignores the event's contents and has the owning frame switch to the screen fixed by the
 * POLICYSCREEN constant.
 */
package com.soltevo.contentdirector.Gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MainFrame_menuViewPolicies_actionAdapter
 implements ActionListener {
    final MainFrame mainFrame;

    public void actionPerformed(ActionEvent actionevent) {
        mainFrame.showScreen(MainFrame.POLICYSCREEN);
    }

    MainFrame_menuViewPolicies_actionAdapter(MainFrame mainframe) {
        mainFrame = mainframe;
    }

}
