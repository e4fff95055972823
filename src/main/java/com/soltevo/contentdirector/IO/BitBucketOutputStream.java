package com.soltevo.contentdirector.IO;

import java.io.IOException;
import java.io.OutputStream;

/**
* OutputStream which writes data to a bit bucket.
*
*/
public class BitBucketOutputStream extends OutputStream
{
    /**
     * Every overload discards its input and never throws, so anything copied here is only counted
     * or drained.
     */
    public void write(int b) throws IOException
    {
    }

    public void write(byte[] b) throws IOException
    {
    }
        
    public void write(byte[] b, int off, int len) throws IOException
    {
    }
}
