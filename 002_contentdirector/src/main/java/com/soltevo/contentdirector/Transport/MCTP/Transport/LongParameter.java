package com.soltevo.contentdirector.Transport.MCTP.Transport;

public class LongParameter extends Parameter
{
	public long m_lOffset;
	public long m_lLength;

	/**
	 * The long offset and length are kept here while the base receives -1 for both.
	 */
	public void init(byte[] buffer, long offset, long length)
	{
		m_lOffset = offset;
		m_lLength = length;
		super.init(buffer, -1, -1);
	}

	public void init(byte[] buffer, int offset, int length)
	{
		super.init(buffer, offset, length);
	}

	/**
	 * Moves the base offset forward and shrinks the base length by the same amount.
	 */
	public void bump(long delta)
	{
		m_Offset += delta;
		m_Length -= delta;
	}
}
