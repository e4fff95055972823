package com.soltevo.contentdirector.Gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends Cancel button clicks to the dialog that owns the button.
 */
class CancelActionListener implements ActionListener {
	public void actionPerformed( ActionEvent e ) {
        dialog.jButtonCancel_actionPerformed(e);
    }
	CancelActionListener( LicenseDlg dlg ) {
        this.dialog = dlg;
    }   
	final LicenseDlg dialog;
}
