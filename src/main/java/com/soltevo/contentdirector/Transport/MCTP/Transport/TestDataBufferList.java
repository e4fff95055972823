/*
 * Records the repairs LightEC plans for a simulated burst and holds the source units that both the
 * planner and each TestClientInstance read. Each unit is one byte equal to its index. addLECDtu
 * and addRetrans fill the repair arrays, and restore lets every client replay them.
 */
package com.soltevo.contentdirector.Transport.MCTP.Transport;

import com.soltevo.contentdirector.Transport.MCTP.Utils.BitMask;
import com.soltevo.contentdirector.Transport.MCTP.Utils.DataBuffer;

// test data buffer list

class TestDataBufferList implements ILECDataBufferList
{
	DataBuffer[] list;
	DataBuffer[] mask;
	int count = 0;
	int[] retrans;
	int rcount = 0;
	DataBuffer[] dtu;
	TestClientInstance[] clients;
	boolean print;

	TestDataBufferList(int imax, int clients, boolean print)
	{
		this.print = print;
		// Sized to the burst: each repair consumes at least one lost unit, so count plus rcount
		// cannot exceed imax.
		list = new DataBuffer[imax];
		mask = new DataBuffer[imax];
		retrans = new int[imax];

		dtu = new DataBuffer[imax];
		for (int i = 0; i < imax; i++)
		{
			byte[] array = new byte[1];
			array[0] = (byte) i;
			dtu[i] = new DataBuffer(array);
		}

		this.clients = new TestClientInstance[clients];
		for (int j = 0; j < clients; j++)
		{
			this.clients[j] = new TestClientInstance(this);
		}
	}

	public void addRetrans(int seqNo)
	{
		if (print) System.out.println("retrans: " + seqNo);
		retrans[rcount++] = seqNo;
	}

	public DataBuffer addLECDtu(byte[] m, int len)
	{
		// The parity is one byte because every source unit is one byte; the mask bytes are copied
		// since LightEC reuses its compression buffer.
		list[count] = new DataBuffer(new byte[1]);
		byte[] b = new byte[len];
		System.arraycopy(m, 0, b, 0, len);
		mask[count] = new DataBuffer(b);
		if (print) System.out.println("LEC: (" + mask[count].length() + ") " + mask[count].toString());
		return list[count++];
	}

	public DataBuffer getBuffer(int index)
	{
		return dtu[index];
	}

	void setStatus(int index, BitMask status)
	{
		clients[index].setStatus(status);
	}

	void restore()
	{
		for (int i = 0; i < clients.length; i++)
		{
			if (!clients[i].restore())
			{
				System.out.println("Clent #" + i + " NOT restored.");
			}
		}
	}
}
