/*
 * Declares an empty dialog subclass that implements GUIResourceKeys and adds no members.
 */
package com.soltevo.contentdirector.Gui;

import com.soltevo.contentdirector.util.Gui.WXDialog;

public class PolicyDlgDelete extends WXDialog  implements GUIResourceKeys
{
  

}
