/*
 * Builds pooled status-request messages for one burst of a stream. newInstance takes a recycled
 * instance from a shared free list and gives it a receive buffer sized to the client list. It then
 * writes a header with message code 6 and appends the channel id, stream id, stream port, burst
 * number and client list before finishing the message. dereference hands the instance back to the
 * pool, whose freeObject empties the received packet and cleans the message before reuse.
 */
package com.soltevo.contentdirector.Transport.MCTP.Transport;

import com.soltevo.contentdirector.Transport.MCTP.Utils.FreeObjectList;
import com.soltevo.contentdirector.Transport.MCTP.Utils.Trace;

public class StatusRequest extends MCTPParsedMessage   {
    private StatusRequest(){}

    public static StatusRequest newInstance( Channel channel,
                                             int streamId,
                                             int streamPort,
                                             int burstNum, 
                                             GroupList clients ) {
        // The trace text is built only when this trace level is enabled, so normal sends skip the
        // string work.
        if ( Trace.ifEnabled(5, 4) ) {
            StringBuilder reqMsgStr = new StringBuilder(1400);
            reqMsgStr.append( "|||||||||||||||" ).append( "STATUS REQUEST for burst #" ).append(burstNum).append(NEWLINE);
            reqMsgStr.append(clients);
            Trace.trace(5,4,String.valueOf(reqMsgStr));
        }
        // The buffer must be attached before any header or parameter calls, because the following
        // steps write into it.
        StatusRequest sm = getStatusRequestInstance(clients.size());
        sm.createMessageHeader( 3, 0 );
        sm.setMessageCode( 6 );
        sm.fillInMessageHeader();
        
        sm.addChannelID( channel );
        sm.addParam( 20, streamId );
        sm.addParam( 25, streamPort );
        sm.addParam( 21, burstNum );
        sm.addClientList( clients );
        
        sm.finishMessage();
        return sm;
    }
    
    static StatusRequest getStatusRequestInstance(int clientListSize) {
        StatusRequest instance = m_MessageList.getInstance();
        // receive buffer sized for the client list, capped at 8192 bytes
        instance.setReceiveBuffer(BufferPoolManager.getInstance(Math.min((ParameterList.getParameterLength( clientListSize*8 ) + HEADER_LENGTH),8192)));
        return instance;
    }

public synchronized void dereference()  {
    // getInstance is a synchronized method of this same list object, so taking and returning
    // instances share one lock.
    synchronized(m_MessageList){
        m_MessageList.freeObjectReferenced(this);
    }
}
    /**
     * Fixed part of the buffer size: three parameters of 8 bytes plus 16 bytes. It is added to the
     * space for the client list (8 bytes per client) and the total is then capped.
     */
    final public static int HEADER_LENGTH = 3 * ParameterList.getParameterLength( 8 ) + 16;
        static MessageFreeList m_MessageList = new MessageFreeList();
        static class MessageFreeList extends FreeObjectList    {
            public Object newObject()    {
                return new StatusRequest();
            }
            synchronized StatusRequest getInstance()    {
                return (StatusRequest)super.getObjectReferenced();
            }
            
            public void freeObject( Object obj )    {
                StatusRequest result = (StatusRequest)obj;
                // The received packet is emptied before clean so that a reused instance never
                // carries the previous reply.
                result.m_RecvPacket.setLength(0);
                result.clean();
                super.freeObject( result );
            }

        }
    private static final String NEWLINE = "\r\n";
}
