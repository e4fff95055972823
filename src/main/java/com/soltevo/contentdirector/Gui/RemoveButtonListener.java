/*
 * Passes every action event on to the remove-button handler of the JobDlgNew dialog captured at
 * construction.
 */
package com.soltevo.contentdirector.Gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RemoveButtonListener implements ActionListener {

	final JobDlgNew dialog;
	public void actionPerformed(ActionEvent e) {
			dialog.m_jButtonRemove_actionPerformed(e);
	}
	RemoveButtonListener(final JobDlgNew jdn) {
		this.dialog = jdn;
	}
}
