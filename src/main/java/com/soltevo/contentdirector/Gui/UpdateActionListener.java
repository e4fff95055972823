/*
 * Forwards Upgrade button clicks from LicenseDlg to its jButtonUpdate_actionPerformed handler.
 */
package com.soltevo.contentdirector.Gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class UpdateActionListener implements ActionListener {
	public void actionPerformed( ActionEvent e ) {
        dialog.jButtonUpdate_actionPerformed(e);
    }
	UpdateActionListener( LicenseDlg dlg ) {
        this.dialog = dlg;
    }   
	final LicenseDlg dialog;
}
