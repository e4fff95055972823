/*
 * IOException subtype carrying an integer error code and an extended-information string. The two
 * shorter constructors set extInfo to a fixed placeholder sentence, and the three-argument one
 * stores whatever is passed, including null.
 */
package com.soltevo.contentdirector.Objects.Exceptions;

import java.io.IOException;

public class WorkspaceException extends IOException {

    /**
     * The message stays null here; only the code and the placeholder are set.
     */
    public WorkspaceException(int ErrorCode) {
        this.code = ErrorCode;
        this.extInfo = WorkspaceException.NO_EXT_INFO;
    }

    public WorkspaceException(int ErrorCode, String Message) {
        super(Message);
        this.code = ErrorCode;
        this.extInfo = WorkspaceException.NO_EXT_INFO;
    }

    public WorkspaceException(int ErrorCode, String Message, String ExtendedInformation) {
        super(Message);
        this.code = ErrorCode;
        this.extInfo = ExtendedInformation;
    }

    // Returns the user-defined error code
    public int getErrorCode() {
        return this.code;
    }

    // Returns the extended Information
    public String getExtInfo() {
        return this.extInfo;
    }

    //error code
    private int code;
    private String extInfo;
    private static final String NO_EXT_INFO = "No extended information returned";
}
