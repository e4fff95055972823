/*
 * IOException subtype with an optional message; IOException handlers also catch it.
 */
package com.soltevo.contentdirector.Objects.Exceptions;

import java.io.IOException;

public class LowDiskSpaceException extends IOException 
{
    public LowDiskSpaceException() { }
    public LowDiskSpaceException(String s) { super(s); }
}
