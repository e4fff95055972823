package com.soltevo.contentdirector.Transport.MCTP.Transport;

import com.soltevo.contentdirector.Transport.MCTP.Utils.DataBuffer;
import com.soltevo.contentdirector.Transport.MCTP.Utils.FreeObjectList;

/**
 * Pooled outgoing data unit. Instances come from m_DtuList and go back to it through dereference.
 */
public class Dtu extends MCTPParsedMessage
{
    private Dtu()
    { }

    /**
     * @param aChannel
     * @param dataLength
     * @param aBurst
     * @param burstNumber
     * @param streamId
     * @param burstOffset
     * @param dtuNumber
     * @param dtuSize
     * @param errorCorrection
     */
    static Dtu newInstance(Channel aChannel, int dataLength, OutputDataBurst aBurst, int burstNumber,
            int streamId, long burstOffset, int dtuNumber, int dtuSize, int errorCorrection)
    {
        Dtu instance = getDtuInstance(dataLength);
        instance.m_OutBurst = aBurst;
        // addData later caps the data parameter to this encoded length.
        instance.m_DtuSize = ParameterList.getParameterLength(dataLength);
        instance.createMessageHeader(3, 0L);
        instance.setMessageCode(4);
        instance.fillInMessageHeader();
        instance.addChannelID(aChannel);
        instance.addClientID(Channel.getMyClient());
        instance.addParam(20, streamId);
        instance.addParam(21, burstNumber);
        instance.addParam(22, burstOffset);
        // These are placeholder values. finish rewrites 23 and 36 (non-LEC only) and 34 with
        // resetParameter.
        instance.addParam(23, Long.MAX_VALUE);
        instance.addParam(24, dtuNumber);
        instance.addParam(32, dtuSize);
        instance.addParam(33, errorCorrection);
        instance.addParam(34, 2147483647L);
        instance.addParam(25, aBurst.m_Stream.m_StreamPort);
        instance.addParam(36, 32767L);
        instance.m_StartedData = false;
        instance.m_DtuNumber = dtuNumber;
        instance.m_LEC = false;
        return instance;
    }
    
    /**
     * @param aChannel
     * @param dataLength
     * @param aBurst
     * @param burstNumber
     * @param streamId
     * @param dtuNumber
     * @param lecPayload
     */
    static Dtu newLECInstance(Channel aChannel, int dataLength, OutputDataBurst aBurst, int burstNumber,
            int streamId, int dtuNumber, DataBuffer lecPayload)
    {
        // The request adds the LEC payload length and subtracts three parameter lengths of 8 bytes
        // from dataLength.
        Dtu instance = getDtuInstance(dataLength + lecPayload.length() - 3 * ParameterList.getParameterLength(8));
        instance.m_OutBurst = aBurst;
        instance.m_DtuSize = ParameterList.getParameterLength(dataLength);
        instance.createMessageHeader(3, 0L);
        instance.setMessageCode(4);
        instance.fillInMessageHeader();
        instance.addChannelID(aChannel);
        instance.addClientID(Channel.getMyClient());
        instance.addParam(20, streamId);
        instance.addParam(21, burstNumber);
        instance.addParam(24, dtuNumber);
        instance.addParam(34, 2147483647L);
        instance.addParam(25, aBurst.m_Stream.m_StreamPort);
        // LEC units carry the round number from the start, because finish skips 23 and 36 when
        // m_LEC is set.
        instance.addParam(36, aBurst.m_RoundNumber);
        instance.addParam(37, lecPayload);
        instance.m_StartedData = false;
        instance.m_DtuNumber = dtuNumber;
        instance.m_LEC = true;
        return instance;
    }

    /**
     * @param data
     */
    int addData(DataBuffer data)
    {
        int length;
        // The first call creates parameter 35; later calls append to it.
        if (!m_StartedData)
        {
            // Before data starts, the buffer is shortened to m_DtuSize when more space remains, so
            // one DTU does not grow past its size.
            int myLength = sizeLeft() - m_DtuSize;
            if (myLength > 0) // remaining buffer is larger than the DTU size, so limit it.
                getLeftMessageBuffer().setLength(m_DtuSize);
            length = addParam(35, data);
            m_StartedData = true;
        }
        else
            length = addDataToParam(35, data);
        // Advances the source past the bytes that were actually taken.
        data.bump(length);
        return length;
    }

    /**
     * Set Dtu As if it were empty
     * 
     * @param dataLength
     */
    int setZero(int dataLength)
    {
        if (!m_StartedData)
        {
            m_StartedData = true;
            // Reserves dataLength bytes for parameter 35 without copying anything.
            return AllocateParam(35, dataLength);
        }
        else // This should never be used while in the middle of the Data parameter
            throw new MCTPRuntimeException("SetZero to started DATA Parameter");
    }

    /**
     * Used to get data buffer and mark location where to store data
     * 
     * @return data buffer.
     */
    public DataBuffer getBuffer()
    {
        return getParameter(35);
    }

    /**
     * Used to setup the remainder of the data passed in message
     * 
     * @param burstSize
     * @param replyDtu
     * @param roundNumber
     */
    void finish(long burstSize, int replyDtu, int roundNumber)
    { // last call to finish this DTU
        if (!m_LEC)
        {
            // The final burst size replaces the Long.MAX_VALUE placeholder.
            resetParameter(23, burstSize);
            resetParameter(36, roundNumber);
        }
        resetParameter(34, replyDtu);

        // The global number is read from the burst at finish time, not at creation.
        m_GlobalNumber = m_OutBurst.m_GlobalNumber;
        
        finishMessage();
    }

    public synchronized void dereference()
    {
        // Locks the instance, then the shared free list.
        synchronized (m_DtuList)
        {
            m_DtuList.freeObjectReferenced(this);
        }
    }

    /**
     * Automatically references object to prevent memory reuse, use dereference() to free reference;
     */
    static DtuFreeList m_DtuList = new DtuFreeList();

    /**
     * Upper bound on the size of a DTU header.
     */
    public static final int DTU_HEADER_MAX_LENGTH = 15 * ParameterList.getParameterLength(8) + 16;

    /**
     * FreeList for DTU's, get instance calls getInstance() on super;
     */
    static class DtuFreeList extends FreeObjectList
    {
        public Object newObject()
        {
            return (new Dtu());
        }

        synchronized Dtu getInstance()
        {
            return (Dtu) super.getObjectReferenced();
        }

        public void freeObject(
                Object object)
        {
            Dtu dtu = (Dtu) object;
            // The burst link and the pooled buffer are released before clean and before the object
            // returns to the list, so a reused Dtu starts without them.
            dtu.m_OutBurst = null;
            dtu.m_RecvPacket.setLength(0); // this releases buffer from pool
            dtu.clean();
            super.freeObject(object);
        }
    }

    static Dtu getDtuInstance()
    {
        Dtu instance = m_DtuList.getInstance();
        instance.setReceiveBuffer(BufferPoolManager.getInstance());
        return instance;
    }
    
    static Dtu getDtuInstance(int payloadSize)
    {
        Dtu instance = m_DtuList.getInstance();
        // The pool buffer must hold the payload plus the largest possible header.
        instance.setReceiveBuffer(BufferPoolManager.getInstance(payloadSize+DTU_HEADER_MAX_LENGTH));
        return instance;
    }

    /**
     * @return Returns the m_DtuNumber.
     */
    public final int getDtuNumber()
    {
        return m_DtuNumber;
    }
    
    public final long getGlobalNumber()
    {
        return m_GlobalNumber;
    }
    
    
    boolean m_StartedData = false;

    int m_DtuSize;

    OutputDataBurst m_OutBurst;

    int m_DtuNumber;

    long m_GlobalNumber;

    boolean m_LEC = false;
}
