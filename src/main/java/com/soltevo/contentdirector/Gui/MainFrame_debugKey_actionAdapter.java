package com.soltevo.contentdirector.Gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the Ctrl+Shift+D key action event unchanged to the frame's debug handler.
 */
class MainFrame_debugKey_actionAdapter
 implements ActionListener {
    /**
     * The frame is fixed at construction, so every event goes to that one instance.
     */
    final MainFrame mainFrame;

    public void actionPerformed(ActionEvent actionevent) {
        mainFrame.menuOptionsDebug_actionPerformed(actionevent);
    }

    MainFrame_debugKey_actionAdapter(MainFrame mainframe) {
        mainFrame = mainframe;
    }

}
