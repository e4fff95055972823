package com.soltevo.contentdirector.api.jdk.CdApi;

/**
 * Thrown when an attempt is made to call the api with a different api version.
 */
public class CdApiVersionException extends Exception {

	/**
	 * Carries only a message.
	 */
	public CdApiVersionException(String message){
		super(message);
	}
}
