/*
 * Checked exception with one message-only constructor and no code.
 */
package com.soltevo.contentdirector.Objects.Exceptions;

public class DbRequestException extends Exception
{
	public DbRequestException(String s) 
	{
        super(s);
    }
}
