/*
 * Routes every action event to the dialog's jButtonCancel_actionPerformed method on the JobDlgNew
 * captured at construction.
 */
package com.soltevo.contentdirector.Gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelButtonListener implements ActionListener {

	final JobDlgNew dialog;
	
	public void actionPerformed(ActionEvent e) {
		dialog.jButtonCancel_actionPerformed(e);
	
	}
	
	CancelButtonListener(final JobDlgNew jdn) {
		this.dialog = jdn;
	}

}
