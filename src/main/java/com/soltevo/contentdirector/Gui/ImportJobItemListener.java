/*
 * Passes each item event, selected or deselected, to the import-job combo handler of the JobDlgNew
 * dialog.
 */
package com.soltevo.contentdirector.Gui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ImportJobItemListener implements ItemListener {
	final JobDlgNew dialog;
	public void itemStateChanged(ItemEvent e) {
		dialog.m_jDetailComboBoxImportJob_itemStateChanged(e);
	}
	
	ImportJobItemListener(final JobDlgNew jdn) {
		this.dialog = jdn;
	}

}
