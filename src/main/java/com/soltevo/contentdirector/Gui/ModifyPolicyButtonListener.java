/*
 * Forwards each action event to the modify-policy handler in the details section of the JobDlgNew
 * passed in.
 */
package com.soltevo.contentdirector.Gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ModifyPolicyButtonListener implements ActionListener {
	final JobDlgNew dialog;
	public void actionPerformed(ActionEvent e) {
		dialog.m_jDetailsButtonModifyPolicy_actionPerformed(e);
		
	}
	ModifyPolicyButtonListener(final JobDlgNew jdn) {
		this.dialog = jdn;
	}
}
