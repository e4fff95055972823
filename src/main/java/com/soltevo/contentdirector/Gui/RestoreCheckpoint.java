package com.soltevo.contentdirector.Gui;

import com.soltevo.contentdirector.util.Gui.WXDialog;

/**
 * Empty subclass; it only carries the WXDialog behaviour.
 */
public class RestoreCheckpoint extends WXDialog
{
} // End of class
