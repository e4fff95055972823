/*
 * On each item state change, calls the dialog's getSelectedPolicy, ignoring both the event and the
 * returned value.
 */
package com.soltevo.contentdirector.Gui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class PolicySelectionListener implements ItemListener {
	final JobDlgNew dialog;
	public void itemStateChanged(ItemEvent e) {
		dialog.getSelectedPolicy();
	}
	
	PolicySelectionListener(final JobDlgNew jdn) {
		this.dialog = jdn;
	}

}
