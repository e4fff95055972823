/*
 * Keeps the frame's m_nActiveScreen in step with the tab selected in m_jUserTabs, turning the
 * tab's position into a screen constant.
 */
package com.soltevo.contentdirector.Gui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class MainFrame_m_jUserTabs_changeAdapter
 implements ChangeListener {
    final MainFrame mainFrame;

    public void stateChanged(ChangeEvent changeevent) {
        // Positions 0, 1 and 2 map to USERSCREEN, USERGROUPSCREEN and DOMAINSCREEN in that order;
        // any other index leaves m_nActiveScreen unchanged.
        switch(mainFrame.m_jUserTabs.getSelectedIndex()) {
        case 0:
            mainFrame.m_nActiveScreen = MainFrame.USERSCREEN;
            break;

        case 1:
            mainFrame.m_nActiveScreen = MainFrame.USERGROUPSCREEN;
            break;

        case 2:
            mainFrame.m_nActiveScreen = MainFrame.DOMAINSCREEN;
            break;
        }
    }

    MainFrame_m_jUserTabs_changeAdapter(MainFrame mainframe) {
        mainFrame = mainframe;
    }

}
