/*
 * On every action event, with no condition checked, writes a progress line through Main.logit and
 * then has the owning frame call refreshNetSegViaCCM with false.
 */
package com.soltevo.contentdirector.Gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MainFrame_netSegTimer_actionAdapter
 implements ActionListener {
    final MainFrame mainFrame;

    public void actionPerformed(ActionEvent actionevent) {
        Main.logit("- refreshing transport group(s)");
        mainFrame.refreshNetSegViaCCM(false);
    }

    MainFrame_netSegTimer_actionAdapter(MainFrame mainframe) {
        mainFrame = mainframe;
    }

}
