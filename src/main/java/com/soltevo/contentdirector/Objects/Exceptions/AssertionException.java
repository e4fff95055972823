package com.soltevo.contentdirector.Objects.Exceptions;

/**
 * Unchecked exception whose message always begins with HDR.
 */
public class AssertionException extends java.lang.RuntimeException 
{
	public AssertionException() {super(HDR);}
	/**
	 * A null s appears as "Assertion failed: null".
	 */
	public AssertionException(String s) {super(HDR + s);}

	/** The header that prefixes each message... currently "Assertion failed: " */
	private static final String HDR = "Assertion failed: ";
}
