package com.soltevo.contentdirector.api.jdk.CdApi;

/**
 * 
 * Exception thrown for server communication issues.
 * 
 */
public class CdServerException extends Exception
{
	/**
     * <CODE>CdServerException</CODE> constructor.
     *
     * <P>Calls the Exception super constructor, to create an exception and pass it a Description.
     *
     * @param  szMessage       Detail message string of the error.
     * @see java.lang.Exception#Exception(String)
     */
	public CdServerException(String szMessage)
	{
		// The message is passed unchanged to Exception, so getMessage returns exactly what the
		// caller supplied, including null.
		super(szMessage);
	}
}
