/*
 * Subclass of CdException whose constructors forward unchanged, so the code, message and extended
 * information (with its placeholder default) behave as in CdException.
 */
package com.soltevo.contentdirector.Objects.Exceptions;

public class RshException extends CdException 
{
    public RshException(int ErrorCode) 
    {
        super(ErrorCode);
    }

    public RshException(int ErrorCode, String ErrorStr) 
    {
        super(ErrorCode, ErrorStr);
    }
    
    public RshException(int ErrorCode, String ErrorStr,String ExtendedInformation) 
    {
        super(ErrorCode, ErrorStr,ExtendedInformation);
    }
}
