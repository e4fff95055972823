/*
 * Singleton that routes stream-type messages. Loading the class creates the instance, whose
 * constructor registers it with MessageProcessor for TYPE_STREAM. Status reports go to the
 * output-stream map and all other messages go to the input-stream processor. stop unregisters the
 * instance once and clears it.
 */
package com.soltevo.contentdirector.Transport.MCTP.Transport;

import com.soltevo.contentdirector.Transport.MCTP.Utils.Trace;

public final class StreamProcessor 
        implements IMessageProcessor
{
    static StreamProcessor my_Instance = new StreamProcessor();
    private StreamProcessor()
    {
        MessageProcessor.registerProcessor( this, IMessageConstants.TYPE_STREAM );
    }
    /**
     * process the stream
     * @param mpm
     */
    public void process(MCTPParsedMessage mpm, Channel ch, Client client )
    {
        if (mpm.isStatusReport())
            MCTPOutputStream.m_StreamMap.process( mpm, ch, client);
        else 
            MCTPInputStream.m_Processor.process(mpm, ch, client); 

    }
    /**
     * Only traces, but calling any static method forces class initialization and with it the
     * registration above.
     */
    public static synchronized void register() {
        if(Trace.ifEnabled(5, 4))
            Trace.trace(5, 4, "registring with Stream Processor");
    }
    public static synchronized void stop() {
       if(my_Instance != null) {
          MessageProcessor.unregisterProcessor( my_Instance, IMessageConstants.TYPE_STREAM );            
        } else return;
        my_Instance = null;
    }

}
