package com.soltevo.contentdirector.Transport.MCTP.DataProduct;

import com.soltevo.contentdirector.Interfaces.BackEnd.IDPOutputStream;
import com.soltevo.contentdirector.Transport.MCTP.Utils.DataBuffer;
import com.soltevo.contentdirector.Transport.MCTP.Utils.Trace;

import java.io.IOException;

/**
 * This class provides a pipe to the transport channel. 
 */
public class MCTPPipe implements IDPOutputStream
{
    /**
     * @see java.io.OutputStream#write(byte[])
     */
    public void write(byte[] buf) throws IOException
    {
        write(buf, 0, buf.length);
    }

    /**
     * @see java.io.OutputStream#write(byte[], int, int)
     */
    public synchronized void write(byte[] b, int off, int len) throws IOException
    {
        // Another writer's buffer that the reader has not emptied yet is waited out first, so it
        // is not overwritten.
        while (m_dbBuffer.length() > 0 && !m_bClosed)
        {
            try
            {
                wait();
            }
            catch(InterruptedException ex)
            {}
        }
        if (m_bClosed)
            throw new IOException("pipe is closed.");
        
        // The caller's array is handed to the reader, not copied, so the writer must stay blocked
        // until readComplete empties the buffer. Each write gets its own buffer object, so the
        // writer sees its own data taken even when the next writer's data has already come in.
        DataBuffer dbWritten = m_dbBuffer = new DataBuffer(b, off, len);
        notifyAll();
        
        // The loop re-checks after each wakeup because notifyAll also comes from close or another
        // writer; an interrupt is swallowed and the wait resumes. A close ends the wait, and a
        // buffer the reader has not emptied by then is reported as not written.
        while (dbWritten.length() > 0 && !m_bClosed)
        {
            try
            {
                wait();
            }
            catch(InterruptedException ex)
            {}
        }
        if (dbWritten.length() > 0)
            throw new IOException("pipe is closed.");
    }

    /**
     * Blocks until a buffer is available for reading. Allows access to the buffer.
     * 
     * @return the DataBuffer containing the data for reading.
     */
    public synchronized DataBuffer bufferRead() throws IOException
    {
        // Waits until data arrives or the pipe is closed; a null return means closed with nothing
        // left to read.
        while (m_dbBuffer.length() == 0 && !m_bClosed)
        {
            try
            {
                wait();
            }
            catch(InterruptedException ex)
            {}
        }
        
        if (m_dbBuffer.length() == 0)
            return(null);
        else
            return(m_dbBuffer);
    }
    
    /**
     * Updates the state of the buffer once it has been read.
     * This releases any writers waiting to write data. 
     */
    public synchronized void readComplete()
    {
        // Emptying the buffer is what lets the blocked write return, so the reader must call this
        // after every non-null bufferRead.
        m_dbBuffer.init(null, 0, 0);
        notifyAll();
    }

    /**
     * Not supported.
     */
    public int read() throws IOException
    {
        return 0;
    }

    /**
     * Not supported.
     */
    public int read(byte[] b) throws IOException
    {
        return 0;
    }

    /**
     * Not supported.
     */
    public int read(byte[] b, int off, int len) throws IOException
    {
        return 0;
    }

    public int available() 
    {
        return m_dbBuffer.length();
    }
    
    /**
     * @see java.io.OutputStream#close()
     */
    public void close(int iError)
    {
        close();
    }
    
    /**
     * @see java.io.OutputStream#close()
     */
    public synchronized void close()
    {
        // Wakes every waiter; a reader blocked in bufferRead then sees the closed flag and
        // returns null, and a writer blocked in write throws.
        m_bClosed = true;
        notifyAll();
    }
    
	/**
	 * Convenience method to send out a trace message;
	 * 
	 * @param traceLevel  the level to write out.
	 * @param message     the message to send out.
	 */
	private final static void trace(int traceLevel, String message)
	{
		Trace.trace(traceLevel, 22, message);
	}

	int m_iError = 0;
	boolean m_bClosed = false;
    DataBuffer m_dbBuffer = new DataBuffer();
    static String[] args;
}
