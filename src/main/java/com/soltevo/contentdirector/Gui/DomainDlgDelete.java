/*
 * Declares nothing of its own; it only extends WXDialog and implements GUIResourceKeys.
 */
package com.soltevo.contentdirector.Gui;

import com.soltevo.contentdirector.util.Gui.WXDialog;

public class DomainDlgDelete extends WXDialog implements GUIResourceKeys
{
}	// class DomainDlgDelete
