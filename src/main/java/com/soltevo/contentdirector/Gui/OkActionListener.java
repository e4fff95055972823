/*
 * Forwards each OK button action event, unchanged, to the owning policy dialog's OK handler, which
 * does all the work.
 */
package com.soltevo.contentdirector.Gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OkActionListener implements ActionListener
{
    final PolicyDlgNew owner;

    public void actionPerformed(ActionEvent actionevent)
    {
        owner.jButtonOK_actionPerformed(actionevent);
    }

    OkActionListener(PolicyDlgNew policydlgnew)
    {
        owner = policydlgnew;
    }
}
