package com.soltevo.contentdirector.Gui;

import com.soltevo.contentdirector.Objects.FrontEnd.Server;

import java.awt.Dimension;
import java.util.Vector;

import javax.swing.border.Border;

/**
 *	This panel is made up of two lists, next to each other.
 *	Items are moved from one list to the other by the user.
 */
class ServerListPanel extends TwoListPanel
{
	/**
	 * Owning dialog; the list callbacks below hand their work to it.
	 */
	final JobDlgNew dialog;
	/**
	 *	Convert a vector to an array of string objects
	 *	@param	vList	list to convert
	 *	@return			Array of strings
	 */
	public String[] vectorToStringArray( Vector vList )
	{
		// Turning the list into strings is left to the dialog.
		return dialog.getStringArray( vList );
	}

	/**
	 *	Tell the dialog that the lists have changed
	 *	@param	twoListPanel	Object that sent this
	 */
	public void notifyListsChanged( TwoListPanel twoListPanel )
	{
		dialog.notifyChanged( twoListPanel );
	}

	/**
	 *	Compare 2 servers by host name, ignoring case
	 *	@param	obj1	first object
	 *	@param	obj2	second object
	 *	@return		negative if obj1 < obj2, 0 if equal, positive if greater
	 */
	public int compareTo( Object obj1, Object obj2 )
	{
		String str1 = ((Server)obj1).getHostname();
		String str2 = ((Server)obj2).getHostname();
		// Throws if either server has a null host name.
		return str1.compareToIgnoreCase( str2 );
	}

	/**
	 *	Determine if user has write access
	 *	@param	user	user object
	 *	@return	boolean		true if user has write access
	 */
	public boolean hasWriteAccess( Object user )
	{
		// Every user is treated as having write access, whatever object is passed.
		return true;
	}

	/**
	 *	Constructor
	 *	@param	jdn			owning dialog
	 *	@param	border		border of list boxes
	 *	@param	dimension	size of list boxes
	 *	@param	itemHeight	height of list item
	 */
	ServerListPanel( final JobDlgNew jdn, Border border, Dimension dimension, int itemHeight )
	{
		// The superclass builds the two lists first; the dialog is set right after.
		super( border, dimension, itemHeight );
		this.dialog = jdn;	
	}
	
}
