/*
 * Forwards every item state change it receives, selected and deselected alike, to the owning
 * policy dialog's expiry check-box handler.
 */
package com.soltevo.contentdirector.Gui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ExpiresItemListener implements ItemListener
{
    final PolicyDlgNew owner;

    public void itemStateChanged(ItemEvent itemevent)
    {
        owner.m_jCheckBoxExpires_itemStateChanged(itemevent);
    }

    ExpiresItemListener(PolicyDlgNew policydlgnew)
    {
        owner = policydlgnew;
    }
}
