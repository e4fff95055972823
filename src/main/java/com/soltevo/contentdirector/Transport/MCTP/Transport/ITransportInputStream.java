package com.soltevo.contentdirector.Transport.MCTP.Transport;

import com.soltevo.contentdirector.Transport.MCTP.Utils.DataBuffer;

import java.io.IOException;

/**
 * A data product's input stream, whatever transport (MCTP multicast or TCP) carries it.
 */
public interface ITransportInputStream
{
	/**
	 * MCTPInputStream returns 0 here at end of stream or when the wait is interrupted.
	 */
	public int bufferRead(DataBuffer buffer) throws IOException;

	/**
	 * MCTPInputStream does not support this and always returns 0.
	 */
	public int read(byte[] b) throws IOException;

	public void close() throws IOException;
}
