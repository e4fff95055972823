/*
 * Checked exception with an optional message and no extra state.
 */
package com.soltevo.contentdirector.Objects.Exceptions;

public class SrcNotAccessibleException extends Exception 
{
    public SrcNotAccessibleException() { }
    public SrcNotAccessibleException(String s) { super(s); }
}
