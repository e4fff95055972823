/*
 * Unchecked exception for MCTP transport errors, with a constructor that appends an int to the
 * message text, and shared message strings for buffer and message-code errors.
 */
package com.soltevo.contentdirector.Transport.MCTP.Transport;

public class MCTPRuntimeException extends RuntimeException {
	
	public MCTPRuntimeException() { super(); }
	
	public MCTPRuntimeException(String message) { super(message); }
	
	/**
	 * The value is appended with no separator, so ("Incorrect message code", 7) gives "Incorrect
	 * message code7".
	 */
	public MCTPRuntimeException(String message, int value) { super(message+Integer.toString(value)); }
	
	static final String ERROR_EXPAND_NOT_LAST = "Attempt to add data in the middle of the buffer";
	static final String ERROR_RESET_WRONG_LENGTH = "Attempt to reset value of incorrect length";
	static final String ERROR_INCORRECT_MESSAGE_CODE = "Incorrect message code";
	static final String ERROR_SETZERO_AFTER_DATA_START = "SetZero to started DATA Parameter";
	
} // end of MCTPRuntimeException class
