package com.soltevo.contentdirector.Objects.Exceptions;

import java.io.IOException;

/**
 * Thrown when the hash of a transferred file does not match the expected hash.
 */

public class HashMismatchException extends IOException 
{
    /**
     * An IOException subtype, so callers that catch IOException also catch it.
     */
    public HashMismatchException(String s) {
        super(s);
    }
    public HashMismatchException() { }
}
