/*
 * IOException subtype with an optional message, so IOException handlers also catch it.
 */
package com.soltevo.contentdirector.Objects.Exceptions;

import java.io.IOException;

public class FilePermissionException extends IOException 
{
    public FilePermissionException() { }
    public FilePermissionException(String s) {
        super(s);
    }
}
