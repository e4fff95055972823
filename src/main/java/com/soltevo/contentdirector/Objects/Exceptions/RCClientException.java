package com.soltevo.contentdirector.Objects.Exceptions;

/**
 * This  class holds any exception that occures on the server as a result of
 * a client managed transaction failing.
 * 
 * The client side component should create an instance of this class and throw this
 * exception in place of the server returned exception. This way the exception
 * can then be logged and handled appropriately on the client side. All relevant
 * information about the server side exception can be extracted directly by the client side
 * method.
 * 
 * @see RCServerException
 */

public class RCClientException extends RCServerException 
{
	static final long serialVersionUID = 1101;
	
	/**
	 * Uses the protected no-argument super constructor, which leaves the target and stack trace
	 * null.
	 */
	public RCClientException() {};
	/**
	 * The Object is cast to Throwable in init, so any other type throws ClassCastException.
	 */
	public RCClientException(Object oTargetException ) 		{  super( oTargetException ); }
	public RCClientException(Throwable oTargetThrowable) 	{  super( oTargetThrowable ); }

	public String toString()
	{
		return "RCClientException:" + getTargetExceptionString();
	}
}
