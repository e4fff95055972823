/*
 * Test receiver that accepts incoming streams one after another and can write each one to a file
 * and check its bytes. Each thread accepts one stream, then starts a successor to accept the next,
 * and queues itself in a shared list. When more than ALLOW_STREAMS_NUMBER threads are queued, the
 * oldest are stopped and their streams closed. Reading ends when bufferRead returns 0, when
 * stThread is called, or once the byte total reaches the expected file size.
 */
package com.soltevo.contentdirector.Transport.MCTP.Transport;

import com.soltevo.contentdirector.Transport.MCTP.Utils.DataBuffer;
import com.soltevo.contentdirector.Transport.MCTP.Utils.NumberHashKey;
import com.soltevo.contentdirector.Transport.MCTP.Utils.Trace;
import com.soltevo.contentdirector.util.Base.ArrayQueue;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

class StreamTest extends Thread {
MCTPInputStream m_stream = null;
String m_filename =  null;
OutputStream myOut= null;
boolean m_interrupted = false;
boolean m_DataCheck = false; // assumes data is bytes from 0 .. 256, 0 ..
long m_fileSize = 0;
final static int ALLOW_STREAMS_NUMBER = 10;
static ArrayQueue  m_testStreams = new ArrayQueue();   
static NumberHashKey streamsNumber = new NumberHashKey(0);

/**
 * The constructor starts the thread itself, so creating an instance is enough to begin waiting for
 * a stream.
 */
StreamTest(String file, boolean DataCheck, long FileSize )
{
    m_filename = file; m_DataCheck=DataCheck; m_fileSize = FileSize;
    setPriority(Thread.NORM_PRIORITY+2);
    this.start();
}
    public void run()
    {
        try
            {
             if (Trace.ifEnabled(5, 4))
                Trace.trace(4, 4, "Running next thread to accept stream");
             // Trimming happens before this thread's own accept, and it removes the oldest entries
             // first.
             while (m_testStreams.size() > ALLOW_STREAMS_NUMBER )
                 ( (StreamTest) m_testStreams.removeFirst()).stThread();
             m_stream = MCTPInputStream.accept(1);
             // Each thread starts its successor only after its own accept returns.
             new StreamTest(m_filename,m_DataCheck, m_fileSize);
             m_testStreams.addLast(this);
             DataBuffer buf = new DataBuffer();     
             String filePath = null;
             if (m_filename != null ) 
                 filePath = m_filename + Integer.toString(m_stream.getStreamID());
             if (Trace.ifEnabled(4, 4))
                   Trace.trace(4, 4, "Accepting stream, write file to "+filePath );
             try
                 {
                    if(m_filename != null) {
                        myOut = new FileOutputStream( filePath );
                        this.setName(filePath);
                        }
                 }
             catch (Exception e) {
                    if (Trace.ifEnabled(1, 4))
                        Trace.trace(1, 4, 
                                "Exeption in creating output file "+filePath+" error "+e);
                    // If the file cannot be created, data is still read and checked but not
                    // written.
                    myOut = null;
                               }
             
             // curVal is a byte, so the expected pattern runs 0..127, then -128..-1, and wraps
             // back to 0 every 256 bytes.
             byte curVal = 0;
             int length = 0;
             long totalLength = 0;
             while ( !m_interrupted && (length = m_stream.bufferRead(buf)) != 0 ) 
                 {  if (m_DataCheck)
                     for (int i = 0; i<length; i++) {
                         // curVal advances even on a mismatch, so one bad byte is reported alone
                         // and does not shift the check for the bytes after it.
                         if ( buf.byteArray()[buf.offset()+i] != curVal++)
                         if(Trace.ifEnabled(1, 4))
                             Trace.trace(1,4,"Incorrect Data: expect "+(curVal-1)+ " get "+
                              buf.byteArray()[buf.offset()+i]);
                         }// for (int i)
                 if (this.myOut != null)    
                    {
                      myOut.write( buf.byteArray(),buf.offset(),buf.length() );
                    } // if (this.myOut != null)    
                 totalLength += length;
                 // The check runs after the whole buffer has been counted, so totalLength can pass
                 // m_fileSize. With a size of 0, the loop ends after the first buffer.
                 if (totalLength >=  this.m_fileSize)
                     {
                         System.out.println("CLOSING");
                     m_stream.close();
                     break;
                     }
                 } // while
             if (this.myOut != null) myOut.close();
            }
        catch (InterruptedException ex) {}
        catch (IOException e) {}
            
    }

public void stThread() {
    if (Trace.ifEnabled(4, 4))
         Trace.trace(4, 4,"Interrupting thread and closing the file: "+this.getName());
    // The flag is checked before each read, and the stream is closed as well.
    m_interrupted=true;
    if (m_stream != null)
        try {m_stream.close();} 
        catch (Exception e) {}
   }

} // class StreamTest
