package com.soltevo.contentdirector.Objects.Exceptions;

/**
 * Simply to show intention that a method hasn't been implemented, rather than a placeholder
 * that will trigger a "method must return something" error.
 */
public class NotImplementedException extends java.lang.RuntimeException
{
	public NotImplementedException(String sz) { super(sz); };
	public NotImplementedException() {};
}
