package com.soltevo.contentdirector.Objects.Exceptions;

/**
 * To be used when we get (somehow) into a situation where there's no hope for recovery.
 */

public class GIGOException extends java.lang.RuntimeException 
{
	public GIGOException() {};
	public GIGOException(String message) { super(message); };
}
