/*
 * On any item state change, selected or deselected, disables both the byte-percentage and the
 * file-percentage combo boxes of the owning policy dialog.
 */
package com.soltevo.contentdirector.Gui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class FecDisablePercentagesListener implements ItemListener
{
    final PolicyDlgNew owner;

    public void itemStateChanged(ItemEvent itemevent)
    {
        owner.m_jComboBoxBytePercentage.setEnabled(false);
        owner.m_jComboBoxFilePercentage.setEnabled(false);
    }

    FecDisablePercentagesListener(PolicyDlgNew policydlgnew)
    {
        owner = policydlgnew;
    }
}
