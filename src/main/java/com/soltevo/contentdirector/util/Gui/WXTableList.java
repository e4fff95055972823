/*
 * A JTable subclass that adds no fields or behaviour.
 */
package com.soltevo.contentdirector.util.Gui;

import javax.swing.JTable;

public class WXTableList extends JTable
{

}
