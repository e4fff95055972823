/*
 * Routes each action event to the dialog's jButtonOK_actionPerformed method on the JobDlgNew
 * supplied at construction.
 */
package com.soltevo.contentdirector.Gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OkButtonListener implements ActionListener {
	final JobDlgNew dialog;
	OkButtonListener(final JobDlgNew jdn) {
		this.dialog = jdn;
	}
	public void actionPerformed(ActionEvent e) {
		dialog.jButtonOK_actionPerformed(e);
	}

}
