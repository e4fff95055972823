/*
 * Ignores the event's contents and has the owning frame switch to the screen fixed by the
 * JOBSSCREEN constant.
 */
package com.soltevo.contentdirector.Gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MainFrame_menuViewJobs_actionAdapter
 implements ActionListener {
    final MainFrame mainFrame;

    public void actionPerformed(ActionEvent actionevent) {
        mainFrame.showScreen(MainFrame.JOBSSCREEN);
    }

    MainFrame_menuViewJobs_actionAdapter(MainFrame mainframe) {
        mainFrame = mainframe;
    }

}
