/*
 * Checked exception carrying a public integer code; the code-only constructor leaves the message
 * null.
 */
package com.soltevo.contentdirector.Objects.Exceptions;

public class CMErrorsException extends Exception
{
    public int m_code;

	public CMErrorsException(int error_code, String message)
	{
		super(message);
        m_code = error_code;
    }

    public CMErrorsException(int error_code)
    {
        m_code = error_code;
    }
}
