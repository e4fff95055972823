/*
 * Checked exception whose optional message holds the reason text.
 */
package com.soltevo.contentdirector.Objects.Exceptions;

public class InUseException extends Exception 
{
    public InUseException() { }

    public InUseException(String szReason) 
    {
        super(szReason);
    }
}
