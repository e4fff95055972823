/*
 * Checked exception pairing an integer error code with an extended-information string. The first
 * two constructors set extInfo to a fixed placeholder sentence instead of null.
 */
package com.soltevo.contentdirector.Objects.Exceptions;

public class CdException extends Exception 
{
    public CdException(int ErrorCode) 
    {
        this.code = ErrorCode;
        this.extInfo = CdException.NO_EXT_INFO;
    }

    public CdException(int ErrorCode, String Message) 
    {
        super(Message);
        this.code = ErrorCode;
        this.extInfo = CdException.NO_EXT_INFO;
    }

    /**
     * ExtInformation is stored as given, so passing null here makes getExtInfo return null.
     */
    public CdException(int ErrorCode, String Message,String ExtInformation)     
    {
        super(Message);
        this.code = ErrorCode;
        this.extInfo = ExtInformation;
    }
	// Returns the user-defined error code
	
    public int getErrorCode() 
    {
        return this.code;
    }

    // Returns the extended Information
    public String getExtInfo() 
    {
        return this.extInfo;
    }

    //error code
    private int code;
    private String extInfo;
    private static final String NO_EXT_INFO = "No extended information returned";
}
