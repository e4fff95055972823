/*
 * On each action event, has the owning frame rebuild its job screen, but only while the frame's
 * m_refreshOk flag is true; otherwise the event is dropped.
 */
package com.soltevo.contentdirector.Gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MainFrame_jobTimer_actionAdapter
 implements ActionListener {
    final MainFrame mainFrame;

    public void actionPerformed(ActionEvent actionevent) {
        if(mainFrame.m_refreshOk)
            mainFrame.refreshJobScreen();
    }

    MainFrame_jobTimer_actionAdapter(MainFrame mainframe) {
        mainFrame = mainframe;
    }

}
