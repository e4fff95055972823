/*
 * Hands each action event to the m_jButtonFiler handler of the JobDlgNew dialog given to the
 * constructor.
 */
package com.soltevo.contentdirector.Gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FilerButtonListener implements ActionListener {
	
	final JobDlgNew dialog;
	public void actionPerformed(ActionEvent e) {
			dialog.m_jButtonFiler_actionPerformed(e);
	}
	
	FilerButtonListener(final JobDlgNew jdn) {
		this.dialog = jdn;
	}
}
