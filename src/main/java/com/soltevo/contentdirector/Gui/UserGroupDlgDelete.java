package com.soltevo.contentdirector.Gui;

import com.soltevo.contentdirector.util.Gui.WXDialog;

/******************************************************************************************
 * The dialog for delete User Group.
 *****************************************************************************************/
public class UserGroupDlgDelete extends WXDialog implements GUIResourceKeys
{
} // end UserGroupDlgDelete
