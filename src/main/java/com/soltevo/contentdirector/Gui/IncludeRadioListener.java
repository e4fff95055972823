/*
 * Sends every action event on to the include-radio handler of the JobDlgNew dialog supplied to the
 * constructor.
 */
package com.soltevo.contentdirector.Gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class IncludeRadioListener implements ActionListener {
	final JobDlgNew dialog;
	public void actionPerformed(ActionEvent e) {
		dialog.m_jRadioButtonInclude_actionPerformed(e);
	}
	
	IncludeRadioListener(final JobDlgNew jdn) {
		this.dialog = jdn;
	}
}
