package com.soltevo.contentdirector.Gui;

import java.util.Vector;

/**
 * 	Interface provides support for interacting with an instance of TwoListPanel 
 * @see TwoListPanel
 *
 */
public interface ITwoListContainer
{
	/**
 	 * <CODE>vectorToStringArray</CODE> converts a Vector to a String Array, the object inputed
	 * must have a working implementation for toString();	
 	 * @return String[]
	 */
	public String[] vectorToStringArray(Vector rawVector);
	/**
	 * Determines whether the given object can be written by this user.
	 *
	 * @param obj Object to check
	 */
	public boolean hasWriteAccess(Object obj);

	/**
	 * This method is called to notify a parent container that  a change in the lists that
	 * make up the twolist container has occurred
	 * 
	 * @param twoListPanel TwoListPanel whose lists changed
	 */
	public void notifyListsChanged(TwoListPanel twoListPanel);
	
	/**
	 * method that does the job of complex comparison of two objects for quicksort
	 * @return int
	 */
	public int compareTo(Object obj1, Object obj2);
}
