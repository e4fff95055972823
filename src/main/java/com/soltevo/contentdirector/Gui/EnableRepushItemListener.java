/*
 * Forwards every item state change it receives, selected and deselected alike, to the owning
 * policy dialog's repush check-box handler, which interprets it.
 */
package com.soltevo.contentdirector.Gui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class EnableRepushItemListener implements ItemListener
{
    final PolicyDlgNew owner;

    public void itemStateChanged(ItemEvent itemevent)
    {
        owner.m_jCheckBoxEnableRepush_itemStateChanged(itemevent);
    }

    EnableRepushItemListener(PolicyDlgNew policydlgnew)
    {
        owner = policydlgnew;
    }
}
