package com.soltevo.contentdirector.util.Gui;

import com.soltevo.contentdirector.Objects.Common.UserLogMessage;
import com.soltevo.contentdirector.util.Base.BaseUtils;

import java.awt.Frame;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

/**
 * Shows a log message that needs the user's attention in a dialog over the parent frame.
 */
public class WXUserInterventionDlg
{
	/**
	 * The title carries the label for the message level. The call returns once the dialog is
	 * shown.
	 */
	public static void showUserInterventionDlg(Frame parent, UserLogMessage message)
	{
		// not modal, so the caller (the log poller) goes on displaying messages
		JOptionPane pane = new JOptionPane(message.getMessage(), JOptionPane.WARNING_MESSAGE);
		JDialog dlg = pane.createDialog(parent,
			"User Intervention: " + BaseUtils.getLevelLabel(message.getLevel()));
		dlg.setModal(false);
		dlg.setVisible(true);
	}
}
