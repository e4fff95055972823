/*
 * Checked exception that carries only a message string.
 */
package com.soltevo.contentdirector.Objects.Exceptions;

public class DbException extends Exception
{
	public DbException(String s) 
	{
        super(s);
    }
}
