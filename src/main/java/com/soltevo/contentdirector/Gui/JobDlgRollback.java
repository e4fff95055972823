package com.soltevo.contentdirector.Gui;

import com.soltevo.contentdirector.util.Gui.WXDialog;

/**
 *	Dialog used to roll back a job.
 */
public class JobDlgRollback extends WXDialog implements GUIResourceKeys
{
	/**
	 * Has no components of its own.
	 */
	public JobDlgRollback()
	{
	}
}
