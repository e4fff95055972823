/*
 * Passes each action event to the month-day radio handler of the JobDlgNew dialog captured at
 * construction.
 */
package com.soltevo.contentdirector.Gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MonthDayRadioListener implements ActionListener {
	final JobDlgNew dialog;
	public void actionPerformed(ActionEvent e) {
		dialog.m_jRadioButtonMonthDay_actionPerformed(e);
		
	}
	
	MonthDayRadioListener(final JobDlgNew jdn) {
		this.dialog = jdn;
	}

}
