package com.soltevo.contentdirector.Objects.Exceptions;

/**
 * This exception is thrown whenever an operation is aborted.
 */
public class OperationAbortedException extends Exception 
{
	public OperationAbortedException(String s) { super(s); }
	public OperationAbortedException() { }
}
