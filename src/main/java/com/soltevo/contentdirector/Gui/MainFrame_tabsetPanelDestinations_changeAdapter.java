/*
 * Keeps MainFrame's active-screen marker in step with the destinations tab set: tab 0 selects the
 * servers constant and tab 1 the groups constant.
 */
package com.soltevo.contentdirector.Gui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class MainFrame_tabsetPanelDestinations_changeAdapter
 implements ChangeListener {
    final MainFrame mainFrame;

    public void stateChanged(ChangeEvent changeevent) {
        // Any other index leaves m_nActiveScreen as it was, including -1 when no tab is selected.
        switch(mainFrame.tabsetPanelDestinations.getSelectedIndex()) {
        case 0:
            mainFrame.m_nActiveScreen = MainFrame.NETWORKSCREENBESERVERS;
            break;

        case 1:
            mainFrame.m_nActiveScreen = MainFrame.NETWORKSCREENGROUPS;
            break;
        }
    }

    MainFrame_tabsetPanelDestinations_changeAdapter(MainFrame mainframe) {
        mainFrame = mainframe;
    }

}
