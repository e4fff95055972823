/*
 * Forwards each action event, unchanged, to the new-hosted-site handler of the JobDlgNew dialog
 * held by this listener.
 */
package com.soltevo.contentdirector.Gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NewHostedSiteListener implements ActionListener {

	final JobDlgNew dialog;
	public void actionPerformed(ActionEvent e) {
		dialog.m_jButtonNewHostedSite_actionPerformed(e);
	}
	NewHostedSiteListener(final JobDlgNew jdn) {
		this.dialog = jdn;
	}
}
