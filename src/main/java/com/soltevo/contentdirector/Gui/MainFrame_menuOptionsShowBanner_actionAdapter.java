/*
 * Passes the show banner option's action event, unchanged, to the owning frame's
 * menuOptionsShowBanner_actionPerformed handler, which does all the work.
 */
package com.soltevo.contentdirector.Gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MainFrame_menuOptionsShowBanner_actionAdapter
 implements ActionListener {
    final MainFrame mainFrame;

    public void actionPerformed(ActionEvent actionevent) {
        mainFrame.menuOptionsShowBanner_actionPerformed(actionevent);
    }

    MainFrame_menuOptionsShowBanner_actionAdapter(MainFrame mainframe) {
        mainFrame = mainframe;
    }

}
