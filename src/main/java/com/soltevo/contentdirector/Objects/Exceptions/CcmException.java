package com.soltevo.contentdirector.Objects.Exceptions;

/**
 * Provides a means for logic-class level CCM exceptions to be captured.
 */
public class CcmException extends Exception
{
    /**
     * The no-argument form leaves the message null.
     */
    public CcmException() { }
    public CcmException(String szMessage) {
        super(szMessage);
    }
}
