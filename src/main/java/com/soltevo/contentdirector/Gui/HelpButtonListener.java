/*
 * Relays each action event, unchanged, to the help-button handler of the JobDlgNew dialog held
 * since construction.
 */
package com.soltevo.contentdirector.Gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HelpButtonListener implements ActionListener {

	final JobDlgNew dialog;
	public void actionPerformed(ActionEvent e) {
			dialog.m_jButtonHelp_actionPerformed(e);
	}
	
	HelpButtonListener(final JobDlgNew jdn) {
		this.dialog = jdn;
	}

}
