package com.soltevo.contentdirector.Objects.Exceptions;

/**
 * This exception is thrown when invalid parameters have been passed
 * into a service.
 */
public class InvalidServiceParamsException extends ServicePropertiesException
{
	public InvalidServiceParamsException() {};
	public InvalidServiceParamsException(String message) { super(message); }
}
