/*
 * On any item state change, selected or deselected alike, enables the byte-percentage combo box
 * and disables the file-percentage one on the owning policy dialog.
 */
package com.soltevo.contentdirector.Gui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class BytePercentageEnabledListener implements ItemListener
{
    final PolicyDlgNew owner;

    public void itemStateChanged(ItemEvent itemevent)
    {
        owner.m_jComboBoxBytePercentage.setEnabled(true);
        owner.m_jComboBoxFilePercentage.setEnabled(false);
    }

    BytePercentageEnabledListener(PolicyDlgNew policydlgnew)
    {
        owner = policydlgnew;
    }
}
