/*
 * Forwards action events to the cancel handler of the JobDlgNew.ContentName instance captured when
 * this listener was built.
 */
package com.soltevo.contentdirector.Gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ContentNameCancelListener implements ActionListener {
	final JobDlgNew.ContentName contentName;

	public void actionPerformed(ActionEvent e) {
		contentName.jButtonCancel_actionPerformed(e);
	}
	ContentNameCancelListener(final JobDlgNew.ContentName cn) {
		this.contentName = cn;
	}

}
