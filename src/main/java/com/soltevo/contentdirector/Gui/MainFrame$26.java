package com.soltevo.contentdirector.Gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MainFrame$26
 implements ActionListener {
    final MainFrame mainFrame;

    public void actionPerformed(ActionEvent actionevent) {
        // Skips the job screen refresh while m_refreshOk is false, which the restart task clears
        // and restores.
        if(mainFrame.m_refreshOk)
            mainFrame.refreshJobScreen();
    }

    MainFrame$26(MainFrame mainframe) {
        mainFrame = mainframe;
    }

}
