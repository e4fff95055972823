/*
 * Declares a buffer list that adds a buffer from a byte array and length, fetches by index, and
 * records retransmissions.
 */
package com.soltevo.contentdirector.Transport.MCTP.Transport;

import com.soltevo.contentdirector.Transport.MCTP.Utils.DataBuffer;

interface ILECDataBufferList {
    DataBuffer addLECDtu(byte[] mask, int len);
    DataBuffer getBuffer(int index);
    void addRetrans(int index); 
}
