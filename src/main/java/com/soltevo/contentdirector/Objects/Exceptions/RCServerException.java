package com.soltevo.contentdirector.Objects.Exceptions;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.rmi.RemoteException;

/**
 * This  class holds any exception that occures on the server as a result of
 * a client managed transaction failing.
 *
 * The client side component should create an instance of this class and throw this
 * exception in place of the server returned exception. This way the exception
 * can then be logged and handled appropriately on the client side. All relevant
 * information about the server side exception can be extracted directly by the client side
 * method.
 */

public class RCServerException extends RemoteException
{
	/**
	 * Kept alongside the throwable so its trace text can still be printed after the wrapper is
	 * passed on.
	 */
	Throwable m_targetThrowable 			= null;
	String 	 m_szTargetStackTrace 	= null;

	protected RCServerException() {}
	/**
	 * The cast fails for non-Throwable objects; a null target makes getStackTrace throw
	 * NullPointerException.
	 */
	public RCServerException(Object oTargetException ) 		{  init( (Throwable)oTargetException ); }
	public RCServerException(Throwable oTargetThrowable) 	{  init( oTargetThrowable ); }

	/**
	 * Takes the stack trace text as given and does not derive it from the throwable.
	 */
	public RCServerException(Throwable oTargetThrowable, String szTargetStackTrace )
	{
		m_targetThrowable 		= oTargetThrowable;
		m_szTargetStackTrace 	= szTargetStackTrace;
	}

	protected void init( Throwable oTargetThrowable )
	{
		m_targetThrowable 		= oTargetThrowable;
		// Captures the trace text when the wrapper is built.
		m_szTargetStackTrace 	= getStackTrace( m_targetThrowable );
	}

	public String toString()
	{
		return "RCServerException:" + getTargetExceptionString();
	}

	public String getTargetStackTrace()
	{
		return( m_szTargetStackTrace );
	}

	protected String getTargetExceptionString()
	{
		// String.valueOf turns a null target into "null" instead of throwing.
		return( String.valueOf( m_targetThrowable ) );
	}

	public String getMessage()
	{
		// Joins the own message and the target's message without a separator; whichever is null
		// becomes "", and a null target message is appended as "null".
		return ((super.getMessage() != null) ? super.getMessage() : "" )
				+ ((m_targetThrowable != null) ? m_targetThrowable.getMessage() : "");
	}

	/**
	 * Goes through the PrintStream overload on System.err, so the target trace is printed as well.
	 */
	public void printStackTrace()
	{
		super.printStackTrace();
	}

	public void printStackTrace(PrintWriter pw)
	{
		// Prints this wrapper's trace first, then the stored target trace.
		super.printStackTrace(pw);

		if( m_targetThrowable != null )
		{
			pw.println("Target Exception: " + m_targetThrowable);
			pw.println("Target Stack Trace");
			pw.println( m_szTargetStackTrace );
		}
	}

	public void printStackTrace(PrintStream ps)
	{
		super.printStackTrace(ps);

		if( m_targetThrowable != null )
		{
			ps.println("Target Exception: " + m_targetThrowable);
			ps.println("Target Stack Trace");
			ps.println( m_szTargetStackTrace );
		}
	}

	public Throwable getTargetException()
	{
		return m_targetThrowable;
	}


	private String getStackTrace(Throwable oTargetThrowable)
	{
		ByteArrayOutputStream byteStream    = new ByteArrayOutputStream();
		PrintWriter pw		                = new PrintWriter( byteStream );

		oTargetThrowable.printStackTrace(pw);

		// Closing flushes the writer, so byteStream holds the whole trace before it is read.
		pw.close();

		return( byteStream.toString() );
	}
}
