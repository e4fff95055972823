/*
 * Accepts a file name by plain suffix match, ignoring the directory; a suffix given without a dot,
 * such as "txt", also accepts "notatxt".
 */
package com.soltevo.contentdirector.util;

import java.io.File;
import java.io.FilenameFilter;

public class FileExtFilter implements FilenameFilter 
{
    String ext;

    public FileExtFilter( String ext ) 
    {
        this.ext = ext;
    }

    public boolean accept( File dir, String name) 
    {
        return name.endsWith( ext );
    }
}
