/*
 * Moves bytes from a writer thread to a reader thread through a fixed-size ring buffer guarded by
 * the object's monitor. write copies into free space and blocks while the buffer is full; read
 * copies out and blocks while it is empty. Each side calls notify after every chunk so the other
 * can continue. close sets a flag that ends a blocked read with a partial count or -1, and ends a
 * blocked write early. main is a two-thread file copy timing test.
 */
package com.soltevo.contentdirector.Transport.MCTP.DataProduct;

import com.soltevo.contentdirector.Interfaces.BackEnd.IDPOutputStream;
import com.soltevo.contentdirector.Transport.MCTP.Utils.Trace;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class Pipe extends InputStream implements IDPOutputStream
{
	private int first;   // index of the next byte to be read
	private int size;    // number of buffered bytes
	private byte[] data; // ring buffer storage
    private int capacity;
    /**
     * Set by close and checked only when a side would block, so bytes already buffered can still
     * be read after close.
     */
    private boolean m_bClosed;
    
    public Pipe(int capacity) 
    {
        data = new byte[capacity];
        this.capacity = capacity;
        first = 0;
        size = 0;
    }

    public void write(byte[] buf)
    {
        write(buf, 0, buf.length);
    }

    public synchronized void write(byte[] b, int off, int len)
    {        
        while (len > 0) 
        {
            // If the pipe is closed while full, write returns with the rest of b unwritten; an
            // interrupt is ignored and the wait resumes.
            while (size == capacity) 
            {
                if( m_bClosed ) return;
                try 
                {
                    wait();
                }
                catch(InterruptedException e)
                {}
            }
            int last = (first + size) % capacity;
            // When the data wraps, last lies before first and the free run is capacity - size;
            // otherwise the free run goes from last to the array end. E.g. capacity 8, first 6,
            // size 2: last is 0 and push is 6, filling slots 0..5.
            int tempSize = Math.max (size, last);
            int push = capacity -tempSize;   // contiguous free space after last
            if( push > len )
                push = len;
            System.arraycopy(b, off, data, last, push);
            off += push;
            len -= push;
            size += push;
            notify();
        }
    }
	
    public int read(byte[] b)
    {
        return read(b, 0, b.length);
    }
	
    public synchronized int read(byte[] b, int off, int len)
    {
        // Kept so that the number of bytes copied can be returned if close cuts the read short.
        int lenCopy=len;
        // Blocks until all len bytes are copied, not just until some data arrives.
        while (len > 0) 
		{
			while (size==0) 
			{
			    if( m_bClosed )
			    {
			        if(lenCopy-len>0)
			            return lenCopy-len;//return number of bytes read.
			        else
				        return -1;//eof
			    }
				try 
				{
					wait();
				}
				catch(InterruptedException e)
				{}
			}
            // Copies only the contiguous run up to the array end. E.g. capacity 8, first 6, size
            // 5, len 10: 2 bytes are copied, first wraps to 0, and the next pass copies 3.
            int topSize = Math.min (capacity-first, size);
            if( topSize > len )
                topSize = len;
            System.arraycopy(data, first, b, off, topSize);
            off += topSize;
            len -= topSize;
            size -= topSize;
            first += topSize;
            first %= capacity;
            notify();
        }
        // Reached only when all len bytes were copied.
        return lenCopy;
    }

    /**
     * Not supported.
     */
    public int read() 
    {
        return 0;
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
		m_bClosed = true;
		// Wakes one waiting thread so that a blocked reader or writer rechecks the closed flag.
		notify();
	}
	
    public int available()
    {
        return 0;
    }
	
    public void mark(int readlimit)
	{
	    
	}
	
	public boolean markSupported() 
	{
	    return true;
	}
	
    public void reset()
    {
		
	}
	
	public long skip(long n) 
	{
	    return (long)0;
	}
	
	//test
	static String[] args;
	/**
	 * One thread copies the file named by args[0] into a 1024-byte pipe. Another thread reads it
	 * in 256-byte chunks until end of stream and prints the elapsed milliseconds.
	 */
	static public void main(String[] args)
	{
	    final long start = System.currentTimeMillis();
	    // Stored statically so the anonymous Runnable classes can reach the arguments.
	    Pipe.args = args;
	    final Pipe pipe = new Pipe(1024);
	    Trace.setModuleTrace(22, true);
	    Trace.setTraceLevel(5);
        Thread t1 = new Thread(new Runnable()
        {
            public void run()
            {
                FileInputStream fos = null;
        	    try
        	    {
        	        fos = new FileInputStream (Pipe.args[0]);
        	    }
        	    catch(FileNotFoundException ex)
        	    {
        			Trace.printStackTrace(5, 22, ex);
        	    }
        	    byte buf[] = new byte[1024];
        	    try
        	    {
        	        int count;
					while((count = fos.read(buf))!=-1) pipe.write(buf, 0, count);//should be locked on each record
					// Closing after the last write lets the reader's blocked read return the final
					// partial count and then -1.
					pipe.close();
				}
				catch(IOException e)
				{
					Trace.printStackTrace(5, 22, e);
				}
            }
        });
        t1.start();

        Thread t2 = new Thread(new Runnable()
        {
            public void run()
            {
                int size = 0;
                FileOutputStream fos2 = null;
        	    try
        	    {
        	        fos2 = new FileOutputStream (Pipe.args[1]);
        	    }
        	    catch(FileNotFoundException ex)
        	    {
        			Trace.printStackTrace(5, 22, ex);
        	    }
        	    byte buf[] = new byte[256];
        	    try
        	    {
					// Loops until read reports end of stream after close.
					while((size=pipe.read(buf))!=-1){}
				    long finish = System.currentTimeMillis();
				    System.out.println("time:   "  + (finish-start));
				}
				catch (Exception e)
				{
        			Trace.printStackTrace(5, 22, e);
				}	   
            }
        });
        t2.start();
	       
	}
 }
