/*
 * Passes each action event straight to the apply-button handler on the JobDlgNew dialog held since
 * construction.
 */
package com.soltevo.contentdirector.Gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ApplyButtonListener implements ActionListener {
	final JobDlgNew dialog;
	
	public void actionPerformed(ActionEvent e) {
		dialog.m_jButtonApply_actionPerformed(e);
	}
	
	ApplyButtonListener(final JobDlgNew jdn) {
		this.dialog=jdn;
	}
}
