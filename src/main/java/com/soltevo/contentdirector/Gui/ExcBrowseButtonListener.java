/*
 * Relays every action event to the exclude-browse handler in the filters section of the JobDlgNew
 * passed in.
 */
package com.soltevo.contentdirector.Gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ExcBrowseButtonListener implements ActionListener {
	
	final JobDlgNew dialog;
	public void actionPerformed(ActionEvent e) {
			dialog.m_jFiltersButtonExcBrowse_actionPerformed(e);
		
	}
	
	ExcBrowseButtonListener(final JobDlgNew jdn) {
		this.dialog = jdn;
	}
}
