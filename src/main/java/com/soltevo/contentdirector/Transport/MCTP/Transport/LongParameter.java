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
	 * Moves the offset forward and shrinks the length by the same amount, using the long
	 * fields when the base holds -1 for both.
	 */
	public void bump(long delta)
	{
		if (m_Offset == -1 && m_Length == -1)
		{
			m_lOffset += delta;
			m_lLength -= delta;
		}
		else
		{
			m_Offset += delta;
			m_Length -= delta;
		}
	}
}
