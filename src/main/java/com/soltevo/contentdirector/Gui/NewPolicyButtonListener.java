/*
 * Relays every action event to the new-policy handler in the details section of the JobDlgNew
 * passed in.
 */
package com.soltevo.contentdirector.Gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NewPolicyButtonListener implements ActionListener {
	final JobDlgNew dialog;
	public void actionPerformed(ActionEvent e) {
		dialog.m_jDetailsButtonNewPolicy_actionPerformed(e);
		
	}
	NewPolicyButtonListener(final JobDlgNew jdn) {
		this.dialog = jdn;
	
		
	}

}
