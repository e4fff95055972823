package com.soltevo.contentdirector.Objects.Exceptions;

/**
 * This exception is used to signal that the specified server does
 * not exist anymore.
 */

public class ServerNotFoundException extends Exception 
{
    public ServerNotFoundException() { }
    public ServerNotFoundException(String message) 
    {
        super(message);
    }
}
