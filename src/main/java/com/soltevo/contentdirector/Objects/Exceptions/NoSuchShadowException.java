/*
 * Checked exception whose optional message is passed straight to Exception.
 */
package com.soltevo.contentdirector.Objects.Exceptions;

public class NoSuchShadowException extends Exception 
{
	public NoSuchShadowException() 
	{
		super();
	}

	public NoSuchShadowException(String msg) 
	{
		super(msg);
	}
}
