/*
 * Forwards every item state change it receives, selected and deselected alike, to the owning
 * policy dialog's maximum-age check-box handler.
 */
package com.soltevo.contentdirector.Gui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class MaxAgeItemListener implements ItemListener
{
    final PolicyDlgNew owner;

    public void itemStateChanged(ItemEvent itemevent)
    {
        owner.m_jCheckBoxMaxAge_itemStateChanged(itemevent);
    }

    MaxAgeItemListener(PolicyDlgNew policydlgnew)
    {
        owner = policydlgnew;
    }
}
