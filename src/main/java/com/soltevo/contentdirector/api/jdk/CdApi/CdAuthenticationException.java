package com.soltevo.contentdirector.api.jdk.CdApi;

/**
 * Thrown when a connection cannot be authenticated.
 */
public class CdAuthenticationException extends Exception{

    /**
     * Carries only a message.
     */
    public CdAuthenticationException(String message){
        super(message);
    }

}
