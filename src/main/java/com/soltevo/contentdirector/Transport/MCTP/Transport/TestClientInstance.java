/*
 * Plays one receiver in the simulation: its BitMask marks the units it got, and restore applies
 * every recorded parity unit, then the retransmissions, and checks the result.
 */
package com.soltevo.contentdirector.Transport.MCTP.Transport;

import com.soltevo.contentdirector.Transport.MCTP.Utils.BitMask;
import com.soltevo.contentdirector.Transport.MCTP.Utils.DataBuffer;

// test client instance

class TestClientInstance implements IDataBufferList
{
	BitMask status;
	final TestDataBufferList test;

	TestClientInstance(TestDataBufferList t)
	{
		test = t;
	}

	void setStatus(BitMask m)
	{
		status = m;
	}

	public BitMask getStatus()
	{
		return status;
	}

	public DataBuffer getBuffer(int index)
	{
		return test.dtu[index];
	}

	boolean restore()
	{
		for (int i = 0; i < test.count; i++)
		{
			LightEC.correct(test.mask[i], test.list[i], this);
		}
		for (int i = 0; i < test.rcount; i++)
		{
			status.set(test.retrans[i]);
		}
		boolean ok = true;
		for (int i = 0; i < test.dtu.length; i++)
		{
			// Rebuilt units are written into the dtu array shared by all clients, so each must
			// still hold its own index byte.
			byte dbval = test.dtu[i].getValue(0);
			if (dbval != (byte) i)
			{
				ok = false;
				System.out.println("wrong dtu[" + i + "] != " + dbval);
			}
		}
		return ok & status.allSet();
	}
}
