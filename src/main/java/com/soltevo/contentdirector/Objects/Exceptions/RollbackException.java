/*
 * Checked exception holding an integer error code, read back through getErrorCode; the code-only
 * constructor leaves the message null.
 */
package com.soltevo.contentdirector.Objects.Exceptions;

public class RollbackException extends Exception 
{
    public RollbackException(int ErrorCode) 
    {
        this.code = ErrorCode;
    }

    public RollbackException(int ErrorCode, String Message) 
    {
        super(Message);
        this.code = ErrorCode;
    }

 	public int getErrorCode() 
    {
        return this.code;
    }

    private int code;
}
