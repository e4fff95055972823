/*
 * Declares an empty dialog class that only adds the GUIResourceKeys interface.
 */
package com.soltevo.contentdirector.Gui;

import com.soltevo.contentdirector.util.Gui.WXDialog;

public class UserDlgDelete extends WXDialog implements GUIResourceKeys  {
}
