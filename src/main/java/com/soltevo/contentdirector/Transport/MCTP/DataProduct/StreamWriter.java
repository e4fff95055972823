package com.soltevo.contentdirector.Transport.MCTP.DataProduct;

import com.soltevo.contentdirector.Transport.MCTP.Transport.MCTPOutputStream;
import com.soltevo.contentdirector.Transport.MCTP.Utils.Trace;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * This class distributes a write among several data streams. It is
 * constructed with a pre-allocated array len & can only hold fixed number
 * of output streams.
 */
public class StreamWriter extends OutputStream 
{
    /**
     * the first unfilled slot in the array - basically for the moment
     * keeps index of where to add next datastream.
     */
    int m_size = 0;

    /**
     * a fixed size array for moment.
     */
    OutputStream[] m_array;

    /**
     * Constructor for an uninitialized stream writer.
     * calls main constructor with the default number of streams for now.
     */
    public StreamWriter ()
    {
        this (3); //max num of streams for now
    }
    
    /**
     * Constructor for an uninitialized stream writer.
     * @param length The maximum possible length of the array.
     */
    public StreamWriter (int length)
    {
        m_array = new OutputStream [length];
    }
    
    /**
     * Constructor for an initialized stream writer.
     * @param data The array of streams to init with.
     */
    public StreamWriter (OutputStream[] data)
    {
        this(data.length);
        for (int i=0; i<data.length; i++) {
            registerStream (data[i]);
        }
    }
    
    /**
     * Registers an output stream for writing to
     * @param stream The stream to register, increment index
     */
    public synchronized void registerStream (OutputStream stream)
    {
        if (Trace.ifEnabled (5, 22))
            Trace.trace (5, 22, "StreamWriter: register " + stream.toString());
        
        // Registering more streams than the array length throws ArrayIndexOutOfBoundsException.
        m_array[m_size++] = stream;
    }
    
    /**
     * This method is a no-op.
     */
    public void write (int b) throws IOException
    {
    }
    
    /**
     * Writes the whole array to all streams.
     */
    public void write (byte[] b) throws IOException
    {
        write(b, 0, b.length);
    }

    /**
     * Writes to all streams in array.
     * If some of the streams fail: wipe these out of array completely. thus if
     * all failed, the program basically will be doing absolutely nothing here.
     */
    public void write (byte[] b, int off, int len) 
    {
        // Not synchronized, so it can run at the same time as registerStream or close.
        for (int i=0; i<m_size; i++) { //goes through all array streams
            OutputStream stream = m_array[i];
            try 
            {
                if (stream != null)
                    stream.write(b, off, len);
            } catch (IOException e) { //the stream is aborted
            	// A failed stream is dropped and never closed, while the remaining streams still
            	// get the data.
            	m_array[i] = null;
            }
        }        
    }
    
    /**
     * Closes all streams in array gracefully.
     */
    public synchronized void close() throws IOException
    {
        for (int i=0; i<m_size; i++)
        {
            OutputStream stream = m_array[i];
            if (stream != null)
                stream.close ();
            // Clears each slot, but m_size stays as it was, so later writes skip these slots
            // instead of reusing them.
            m_array[i] = null;
        }
    }
    /**
     * Aborts all MCTP streams, then closes all streams.
     */
    public synchronized void abort() throws IOException
    {
        for (int i=0; i<m_size; i++)
        {
            OutputStream stream = m_array[i];
            // Only MCTPOutputStream instances are aborted; every stream is then closed through
            // close().
            if (stream != null)
            	if (stream instanceof MCTPOutputStream)
            		((MCTPOutputStream)stream).abort();
        }
        close ();
    }
    
    public static void main (String args[])
    {
    	int i =0;
    	StreamWriter test = new StreamWriter(2);
    	try {
			test.registerStream(new FileOutputStream ("f:/temp/1.txt"));
			test.registerStream(new FileOutputStream ("f:/temp/2.txt"));
			while (i++ < 100) test.write(new String ("testing").getBytes());
		} catch (Exception e) {
			Trace.printStackTrace (5, 22, e);
		}
    }
}
