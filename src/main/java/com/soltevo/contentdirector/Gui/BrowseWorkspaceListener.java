/*
 * Hands each action event to the workspace-browse handler of the JobDlgNew dialog supplied to the
 * constructor.
 */
package com.soltevo.contentdirector.Gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BrowseWorkspaceListener implements ActionListener {
	final JobDlgNew dialog;
	public void actionPerformed(ActionEvent e) {
		dialog.m_jButtonBrowseWorkspace_actionPerformed(e);
		
	}
	
	BrowseWorkspaceListener(final JobDlgNew jdn) {
		this.dialog = jdn;
	}

}
