package com.soltevo.contentdirector.Gui;

import com.soltevo.contentdirector.util.Gui.WXDialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends Cancel button clicks to the dialog that owns the button (LicenseDlg, PolicyDlgNew).
 */
class CancelActionListener implements ActionListener {
	public void actionPerformed( ActionEvent e ) {
        dialog.jButtonCancel_actionPerformed(e);
    }
	CancelActionListener( WXDialog dlg ) {
        this.dialog = dlg;
    }   
	final WXDialog dialog;
}
