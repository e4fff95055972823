/*
 * Wraps a long client ID as a hash key and keeps an eight-byte copy of it; setID updates both
 * together, so the number and its byte form stay in step.
 */
package com.soltevo.contentdirector.Transport.MCTP.Transport;

import com.soltevo.contentdirector.Transport.MCTP.Utils.MCTPUtils;
import com.soltevo.contentdirector.Transport.MCTP.Utils.NumberHashKey;

public class ClientID extends NumberHashKey
{
    ClientID()
    {}

    ClientID(
            long clientID)
    {
        setID(clientID);
    }

    public final long getID()
    {
        return getLongValue();
    }

    public final byte getIdArray()[]
    {
        return m_idArray;
    }

    public final void setID(
            long clientID)
    {
        setValue(clientID);
        // Rewriting the whole array on every set keeps getIdArray matched to the latest ID,
        // including after a reset.
        MCTPUtils.longToBytes(m_idArray, 0, m_idArray.length, clientID);
    }

    public String toString()
    {
        return new StringBuffer("0x").append(Long.toHexString(getID())).toString();
    }
    
    public static long bytesToID(byte[] idarray)
    {
        return MCTPUtils.bytesToLong(idarray, 0, idarray.length);
    }

    /**
     * Amount of buffer to allocate for the client ID.
     */
    byte m_idArray[] = new byte[(Long.SIZE / Byte.SIZE)];
}
