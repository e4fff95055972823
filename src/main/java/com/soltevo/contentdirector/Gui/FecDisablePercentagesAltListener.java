/*
 * On any item state change, selected or deselected, disables both the byte-percentage and
 * file-percentage combo boxes of the owning policy dialog, just as FecDisablePercentagesListener
 * does.
 */
package com.soltevo.contentdirector.Gui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class FecDisablePercentagesAltListener implements ItemListener
{
    final PolicyDlgNew owner;

    public void itemStateChanged(ItemEvent itemevent)
    {
        owner.m_jComboBoxBytePercentage.setEnabled(false);
        owner.m_jComboBoxFilePercentage.setEnabled(false);
    }

    FecDisablePercentagesAltListener(PolicyDlgNew policydlgnew)
    {
        owner = policydlgnew;
    }
}
