/*
 * Forwards every item state change, selections and deselections alike, to the hosted-sites combo
 * handler on the JobDlgNew dialog.
 */
package com.soltevo.contentdirector.Gui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class HostedSitesItemListener implements ItemListener {
	final JobDlgNew dialog;
	public void itemStateChanged(ItemEvent e) {
		dialog.m_jComboBoxHostedSites_itemStateChanged(e);
	}
	HostedSitesItemListener(final JobDlgNew jdn) {
		this.dialog = jdn;
	}

}
