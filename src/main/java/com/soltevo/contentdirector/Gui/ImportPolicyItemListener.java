/*
 * Forwards every item state change it receives, selected and deselected alike, to the owning
 * policy dialog's import-policy combo-box handler.
 */
package com.soltevo.contentdirector.Gui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ImportPolicyItemListener implements ItemListener
{
    final PolicyDlgNew owner;

    public void itemStateChanged(ItemEvent itemevent)
    {
        owner.m_jComboBoxImportPolicy_itemStateChanged(itemevent);
    }

    ImportPolicyItemListener(PolicyDlgNew policydlgnew)
    {
        owner = policydlgnew;
    }
}
