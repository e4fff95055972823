/*
 * Passes every action event on to the exclude-radio handler of the JobDlgNew dialog supplied at
 * construction.
 */
package com.soltevo.contentdirector.Gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ExcludeRadioListener implements ActionListener {
	final JobDlgNew dialog;
	public void actionPerformed(ActionEvent e) {
		dialog.m_jRadioButtonExclude_actionPerformed(e);
	}

	ExcludeRadioListener(final JobDlgNew jdn) {
		this.dialog = jdn;
	}
}
