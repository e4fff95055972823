package com.soltevo.contentdirector.Objects.Exceptions;

/**
 * Exception thrown if services properties are to be accessed before
 * those properties are available.
 */
public class ServicePropertiesException extends RuntimeException
{
    public ServicePropertiesException() {};
    public ServicePropertiesException(String message) { super(message); }
}
