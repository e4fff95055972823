package com.soltevo.contentdirector.Gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends Cancel button clicks to the owning dialog.
 */
class CancelActionListener implements ActionListener
{
    final PolicyDlgNew owner;

    public void actionPerformed(ActionEvent actionevent)
    {
        owner.jButtonCancel_actionPerformed(actionevent);
    }

    CancelActionListener(PolicyDlgNew policydlgnew)
    {
        owner = policydlgnew;
    }
}
