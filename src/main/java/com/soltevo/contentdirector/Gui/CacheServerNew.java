/*
 * Declares a dialog with no added members; all behaviour is inherited from WXDialog.
 */
package com.soltevo.contentdirector.Gui;

import com.soltevo.contentdirector.util.Gui.WXDialog;

public class CacheServerNew extends WXDialog
{
}
