/*
 * Checked exception for malformed MCTP input; its message is one of the ERROR_* texts, optionally
 * followed by a DTU number, which getCode returns (0 otherwise).
 */
package com.soltevo.contentdirector.Transport.MCTP.Transport;

public class IncorrectMessageException extends Exception {
    public IncorrectMessageException() {

    }

    public IncorrectMessageException(String a_Code) {
        super(a_Code);
    }

    /**
     * Example: ("Incorrect Protocol Version ", 3) gives the message "Incorrect Protocol Version 3"
     * and code 3.
     */
    public IncorrectMessageException(String a_Code, int a_DTUNumber) {
        super(a_Code + Integer.toString(a_DTUNumber));
        m_Code = a_DTUNumber;
    }

    public int getCode() {
        return m_Code;
    }

    int m_Code = 0;

    final static String ERROR_INCORRECT_PROTOCOL_VERSION = "Incorrect Protocol Version ";
    final static String ERROR_MESSAGE_TOO_SHORT = "Message is too short";
    final static String ERROR_MESSAGE_HEADER_TOO_SHORT =
        "Message header is too short";
    final static String ERROR_WRONG_CHECKSUM = "Checksum error";
    final static String ERROR_MESSAGE_LENGTH = "Wrong message length";
    final static String ERROR_WRONG_PARAMETER = "Incomplete Parameter";
}
