/*
 * Sends each action event on to the OK handler of the JobDlgNew.ContentName instance given to the
 * constructor.
 */
package com.soltevo.contentdirector.Gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ContentNameOkListener implements ActionListener {
	final JobDlgNew.ContentName contentName;
	
	public void actionPerformed(ActionEvent e) {
		contentName.jButtonOK_actionPerformed(e);
	}
	
	ContentNameOkListener(final JobDlgNew.ContentName cn) {
		this.contentName = cn;
	}
}
