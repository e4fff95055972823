/*
 * Gives the decoder block buffers by external index and the bit mask of present blocks.
 */
package com.soltevo.contentdirector.Transport.MCTP.Transport;

import com.soltevo.contentdirector.Transport.MCTP.Utils.BitMask;
import com.soltevo.contentdirector.Transport.MCTP.Utils.DataBuffer;

interface IDataBufferList { 
    DataBuffer getBuffer(int index);
    BitMask getStatus(); 
}
