package com.soltevo.contentdirector.Objects.Exceptions;

/**
 * The <code>RshMgrException</code> Class.
 */
public class RshMgrException extends Exception 
{
    public RshMgrException() { }
	
	/** 
	 * Construct a <code>RshMgrException</code> from a string
     *
     * @param   s   a <code>String</code> object
	 */

    public RshMgrException(String s) 
    {
        super(s);
    }
}
