/*
 * Declares a dialog type extending WXDialog that implements GUIResourceKeys but adds no members.
 */
package com.soltevo.contentdirector.Gui;

import com.soltevo.contentdirector.util.Gui.WXDialog;

public class GroupDlgDelete extends WXDialog
	implements GUIResourceKeys
{
}
