/*
 * Forwards each action event, unchanged, to the exclude file-type handler of the JobDlgNew dialog
 * held by this listener.
 */
package com.soltevo.contentdirector.Gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ExcFileTypeButtonListener implements ActionListener {
	final JobDlgNew dialog;
	public void actionPerformed(ActionEvent e) {
			dialog.m_jFiltersButtonExcFileType_actionPerformed(e);
		
	}
	ExcFileTypeButtonListener(final JobDlgNew jdn) {
		this.dialog = jdn;
	}
	
}
