/*
 * Receives action events, not item events, and hands each one to the dialog's group-selection
 * itemStateChanged method.
 */
package com.soltevo.contentdirector.Gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class GroupSelectionListener implements ActionListener {
	final JobDlgNew dialog;
	public void actionPerformed(ActionEvent e) { 
		dialog.m_jComboBoxGroupSelection_itemStateChanged(e);
	}
	
	GroupSelectionListener(final JobDlgNew jdn) {
		this.dialog=jdn;
	}

}
