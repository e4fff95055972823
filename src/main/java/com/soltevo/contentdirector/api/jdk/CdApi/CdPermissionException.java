package com.soltevo.contentdirector.api.jdk.CdApi;

/**
 * Thrown when an attempt is made on a method call without the permissions to do
 * it.
 */
public class CdPermissionException extends Exception {

    /**
     * Carries only a message.
     */
    public CdPermissionException(String message){
        super(message);
    }
}
