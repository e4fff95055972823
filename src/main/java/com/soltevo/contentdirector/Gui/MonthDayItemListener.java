/*
 * Relays every item state change of the month-day combo to the matching handler on the JobDlgNew
 * dialog.
 */
package com.soltevo.contentdirector.Gui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class MonthDayItemListener implements ItemListener {
	final JobDlgNew dialog;
	public void itemStateChanged(ItemEvent e) {
		dialog.m_jComboBoxMonthDay_itemStateChanged(e);
		
	}
	
	MonthDayItemListener(final JobDlgNew jdn) {
		this.dialog = jdn;
	}

}
