/*
 * Pairs a message buffer, fixed at construction, with a public, mutable timestamp.
 */
package com.soltevo.contentdirector.Transport.MCTP.Transport;

import com.soltevo.contentdirector.Transport.MCTP.Utils.DataBuffer;

class Response
{
	private DataBuffer m_dbMessage;
	public long m_lTimeStamp;

	Response( DataBuffer message, long time )
	{
		m_dbMessage = message;
		m_lTimeStamp = time;
	}

	DataBuffer getBuffer()
	{
		return m_dbMessage;
	}
}
