/*
 * Forwards every action event, unchanged, to the add-button handler of the JobDlgNew instance
 * given at construction.
 */
package com.soltevo.contentdirector.Gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AddButtonListener implements ActionListener {


	final JobDlgNew dialog;

	public void actionPerformed(ActionEvent e) {
			dialog.m_jButtonAdd_actionPerformed(e);
	}

	AddButtonListener(final JobDlgNew jdn) {
		this.dialog = jdn;
	}

}
