/*
 * Forwards every item state change it receives, selected and deselected alike, to the owning
 * policy dialog's FEC-lite radio-button handler.
 */
package com.soltevo.contentdirector.Gui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class EnableFecLiteItemListener implements ItemListener
{
    final PolicyDlgNew owner;

    public void itemStateChanged(ItemEvent itemevent)
    {
        owner.m_jRadioButtonEnableFECLite_itemStateChanged(itemevent);
    }

    EnableFecLiteItemListener(PolicyDlgNew policydlgnew)
    {
        owner = policydlgnew;
    }
}
