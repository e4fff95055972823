/*
 * Forwards every item state change it receives, selected and deselected alike, to the owning
 * policy dialog's retry check-box handler.
 */
package com.soltevo.contentdirector.Gui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class EnableRetryItemListener implements ItemListener
{
    final PolicyDlgNew owner;

    public void itemStateChanged(ItemEvent itemevent)
    {
        owner.m_jCheckBoxEnableRetry_itemStateChanged(itemevent);
    }

    EnableRetryItemListener(PolicyDlgNew policydlgnew)
    {
        owner = policydlgnew;
    }
}
