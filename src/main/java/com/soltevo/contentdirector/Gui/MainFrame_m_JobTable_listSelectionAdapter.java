/*
 * Watches the job table's selection and has the owning frame re-enable its job menu items after
 * each selection change settles.
 */
package com.soltevo.contentdirector.Gui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class MainFrame_m_JobTable_listSelectionAdapter
 implements ListSelectionListener {
    final MainFrame mainFrame;

    public void valueChanged(ListSelectionEvent listselectionevent) {
        // Events fired while the selection is still adjusting, as during a mouse drag, do nothing,
        // so enableJobMenuItems runs once for the final selection.
        if(listselectionevent.getValueIsAdjusting())
        {
        } else
        {
            mainFrame.enableJobMenuItems();
            return;
        }
    }

    MainFrame_m_JobTable_listSelectionAdapter(MainFrame mainframe) {
        mainFrame = mainframe;
    }

}
