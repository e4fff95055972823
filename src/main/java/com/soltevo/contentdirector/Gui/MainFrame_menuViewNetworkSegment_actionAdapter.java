/*
 * Ignores the event's contents and has the owning frame switch to the screen fixed by the
 * NETWORKSCREENSEGMENT constant.
 */
package com.soltevo.contentdirector.Gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MainFrame_menuViewNetworkSegment_actionAdapter
 implements ActionListener {
    final MainFrame mainFrame;

    public void actionPerformed(ActionEvent actionevent) {
        mainFrame.showScreen(MainFrame.NETWORKSCREENSEGMENT);
    }

    MainFrame_menuViewNetworkSegment_actionAdapter(MainFrame mainframe) {
        mainFrame = mainframe;
    }

}
