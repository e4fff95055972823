/*
 * Hands every action event to the month-every radio handler of the JobDlgNew dialog given to the
 * constructor.
 */
package com.soltevo.contentdirector.Gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MonthEveryRadioListener implements ActionListener {
	final JobDlgNew dialog;
	public void actionPerformed(ActionEvent e) {
		dialog.m_jRadioButtonMonthEvery_actionPerformed(e);
	
	}

	MonthEveryRadioListener(final JobDlgNew jdn) {
		this.dialog = jdn;
	}
}
