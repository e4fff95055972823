/*
 * Forwards every item state change it receives, selected and deselected alike, to the owning
 * policy dialog's minimum-age check-box handler.
 */
package com.soltevo.contentdirector.Gui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class MinAgeItemListener implements ItemListener
{
    final PolicyDlgNew owner;

    public void itemStateChanged(ItemEvent itemevent)
    {
        owner.m_jCheckBoxMinAge_itemStateChanged(itemevent);
    }

    MinAgeItemListener(PolicyDlgNew policydlgnew)
    {
        owner = policydlgnew;
    }
}
