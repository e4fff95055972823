package com.soltevo.contentdirector.Gui;

import com.soltevo.contentdirector.util.Gui.WXDialog;

/**
 *	Dialog used to delete a job.
 */
public class JobDlgDelete extends WXDialog implements GUIResourceKeys
{
	/**
	 * Has no components of its own.
	 */
	public JobDlgDelete()
	{
	}
}
