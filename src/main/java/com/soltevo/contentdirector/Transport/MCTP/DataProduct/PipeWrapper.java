package com.soltevo.contentdirector.Transport.MCTP.DataProduct;

import java.io.OutputStream;

/**
 * This class provides a wrapper for an appropriate <code>OutputStream</code>. 
 */
public class PipeWrapper extends OutputStream
{
    Pipe     m_pipe;
    
    /**
     * Construct a wrapper for the specified pipe.
     *  
     * @param pipe  the pipe to write data to.
     */
    public PipeWrapper(Pipe pipe)
    {
        this.m_pipe = pipe;
    }

    /**
     * Write the specifed bytes to the pipe.
     * @see java.io.OutputStream#write(byte[])
     */
    public void write(byte[] buf)
    {
        m_pipe.write(buf);
    }

    /**
     * Write the specifed bytes to the pipe.
     * @see java.io.OutputStream#write(byte[], int, int)
     */
    public void write(byte[] buf, int off, int len)
    {
        m_pipe.write(buf, off, len);
    }

    /**
     * This is a no-op.
     * 
     * @see java.io.OutputStream#write(int)
     */
    public void write(int b)
    {}

    /**
     * Closes the pipe.
     */
    public void close()
    {
       	m_pipe.close();
    }
}
