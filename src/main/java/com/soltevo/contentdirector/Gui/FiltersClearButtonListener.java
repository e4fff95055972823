/*
 * Forwards every action event to the filters clear-button handler of the JobDlgNew dialog captured
 * at construction.
 */
package com.soltevo.contentdirector.Gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FiltersClearButtonListener implements ActionListener {
	final JobDlgNew dialog;

	public void actionPerformed(ActionEvent e) {
			dialog.m_jFiltersButtonClear_actionPerformed(e);
	}
	
	FiltersClearButtonListener(final JobDlgNew jdn) {
		this.dialog = jdn;
	}
}
