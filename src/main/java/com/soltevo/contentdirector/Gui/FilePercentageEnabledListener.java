/*
 * On any item state change, selected or deselected alike, enables the file-percentage combo box
 * and disables the byte-percentage one on the owning policy dialog.
 */
package com.soltevo.contentdirector.Gui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class FilePercentageEnabledListener implements ItemListener
{
    final PolicyDlgNew owner;

    public void itemStateChanged(ItemEvent itemevent)
    {
        owner.m_jComboBoxFilePercentage.setEnabled(true);
        owner.m_jComboBoxBytePercentage.setEnabled(false);
    }

    FilePercentageEnabledListener(PolicyDlgNew policydlgnew)
    {
        owner = policydlgnew;
    }
}
