/*
 * Forwards each Apply button action event, unchanged, to the owning policy dialog's apply handler,
 * which does all the work.
 */
package com.soltevo.contentdirector.Gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ApplyActionListener implements ActionListener
{
    final PolicyDlgNew owner;

    public void actionPerformed(ActionEvent actionevent)
    {
        owner.jButtonApply_actionPerformed(actionevent);
    }

    ApplyActionListener(PolicyDlgNew policydlgnew)
    {
        owner = policydlgnew;
    }
}
