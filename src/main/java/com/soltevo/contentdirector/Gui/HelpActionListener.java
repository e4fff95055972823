/*
 * Forwards each Help button action event, unchanged, to the owning policy dialog's help handler,
 * which does all the work.
 */
package com.soltevo.contentdirector.Gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HelpActionListener implements ActionListener
{
    final PolicyDlgNew owner;

    public void actionPerformed(ActionEvent actionevent)
    {
        owner.jButtonHelp_actionPerformed(actionevent);
    }

    HelpActionListener(PolicyDlgNew policydlgnew)
    {
        owner = policydlgnew;
    }
}
