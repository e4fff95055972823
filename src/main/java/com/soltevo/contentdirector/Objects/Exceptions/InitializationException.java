package com.soltevo.contentdirector.Objects.Exceptions;

/**
 * Thrown if something goes wrong during initialization.
 */

public class InitializationException extends Exception 
{
    /**
     * Checked exception that carries only a message.
     */
    public InitializationException(String s) 
    {
        super(s);
    }
}
