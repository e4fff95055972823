package com.soltevo.contentdirector.IO;

import com.soltevo.contentdirector.util.Base.BaseUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class IOUtils
{
    /**
    * Copy bytes from a source InputStream to a target OutputStream.
    *
    * @param source InputStream to read from
    * @param target OutputStream to write to
    * @return The number of bytes read/written
    */
    public static long copyStream(InputStream source, OutputStream target)  throws IOException
    {
        // Buffer size comes from shared settings; a zero size would make read return 0 forever and
        // loop.
        byte[] buffer = new byte[BaseUtils.getDiskIOBufSize()];
        long count = 0;
        int readCount = -1;

        // Ends only on -1; the streams are neither flushed nor closed here, and both stay owned by
        // the caller.
        while ((readCount = source.read(buffer)) != -1)
        {
            target.write(buffer, 0, readCount);
            count += readCount;
        }

        return(count);
    }
}
