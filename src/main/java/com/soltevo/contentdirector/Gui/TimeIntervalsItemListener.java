/*
 * Forwards each item state change of the time-intervals combo, selections and deselections alike,
 * to the JobDlgNew dialog's handler.
 */
package com.soltevo.contentdirector.Gui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class TimeIntervalsItemListener implements ItemListener {
	final JobDlgNew dialog;
	
	public void itemStateChanged(ItemEvent e) {
		dialog.m_jComboBoxTimeIntervals_itemStateChanged(e);
	}
	
	TimeIntervalsItemListener(final JobDlgNew jdn) {
		this.dialog = jdn;
	}

}
