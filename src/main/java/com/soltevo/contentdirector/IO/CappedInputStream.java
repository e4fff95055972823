package com.soltevo.contentdirector.IO;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
* A FilterInputStream, which returns EOF on read when
* a maximum number of bytes has been reached.
* 
*/
public class CappedInputStream extends FilterInputStream
{
    /**
    * Create an InputStream which will report EOF at a specific (max) length.
    * 
    * @param in InputStream to read from
    * @param maxlength The maximum number of bytes to read
    */
    public CappedInputStream(InputStream in, long maxlength)
    {
        super(in);
        
        max = maxlength;
        total = 0;
    }
    
    /**
    * The number of bytes left to read.
    */
    public long left()
    {
        return(max - total);
    }
    
    /**
    * Calls {@link FilterInputStream#read()} when less than
    * <b>maxlength</b> bytes have been read.
    * 
    * <p><b>FilterInputStream method override</b>
    * 
    * @see java.io.FilterInputStream#read()
    */
    public int read() throws IOException
    {
        int c = -1;

        // Once max bytes have been delivered this reports EOF without touching the wrapped stream,
        // leaving its remaining bytes unread.
        if ((max - total) > 0)
        {
            c = in.read();

            // Only real bytes advance the count; -1 from the wrapped stream passes through
            // unchanged.
            if (c != -1)
                total++;
        }
        
        return(c);
    }
    
    /**
    * Calls {@link FilterInputStream#read(byte[])} when less than
    * <b>maxlength</b> bytes have been read.
    * 
    * <p><b>FilterInputStream method override</b>
    * 
    * @see java.io.FilterInputStream#read(byte[])
    */
    public int read(byte b[]) throws IOException
    {
        return(read(b, 0, b.length));
    }
    
    /**
    * Reads <em>up to</em> <b>len</b> bytes of data from the input into total.
    * 
    * <p><b>FilterInputStream method override</b>
    * 
    * @param b Array of bytes to read into
    * @param off Begin read length bytes into b starting at this offset
    * @param len Read this many bytes
    * @return The number of bytes read, or -1 at EOF or when maxLength bytes have been read.
    * @see java.io.FilterInputStream#read(byte[],int,int)
    */
    public int read(byte b[], int off, int len) throws IOException
    {
        int bytes = -1;
        // With a maxlength of zero or below, remaining is never positive and every read returns -1
        // at once.
        long remaining = (max - total);

        if (remaining > 0)
        {
            int reqLength = 0;

            // Limit request length to number of bytes left to read. Note length min is 0 at this point.
            reqLength = (len < remaining) ? len : (int) remaining;
            // A len of 0 reaches the wrapped stream as 0 and is not counted.
            bytes = in.read(b, off, reqLength);
        
            // Note reqLength is always > 0 at this point, so bytes returned
            // from in.read will either be positive, or -1 at EOF.
            if (bytes > 0)
            {
                total += bytes;
            }
        }
        
        return(bytes);
    }
    
    /**
     * Invariant: total never exceeds max, because each request is clipped to max minus total.
     */
    private long max;
    private long total;
}
