/*
 * Plans repairs for a burst of data units from per-client loss reports. statusReport turns each
 * client's received-bits bitmap into a row of loss bits and ORs it into a union of all losses.
 * buildRepairMatrix then repeatedly gathers sets of lost units such that no client lost two of
 * them. It sends a lone unit as a retransmission, and a larger set as one XOR parity unit plus a
 * run-length-coded bitmap naming its members. On the receiving side, correct decodes that bitmap
 * and rebuilds the single unit a client lacks; init clears a session, and buildRepairMatrix
 * consumes the loss union.
 */
package com.soltevo.contentdirector.Transport.MCTP.Transport;

import com.soltevo.contentdirector.Transport.MCTP.Utils.BitMask;
import com.soltevo.contentdirector.Transport.MCTP.Utils.DataBuffer;
import com.soltevo.contentdirector.Transport.MCTP.Utils.MCTPUtils;
import com.soltevo.contentdirector.Transport.MCTP.Utils.Trace;

import java.util.HashMap;

public class LightEC
{
	/**
	 * One row of loss bits per reporting client, with unit n at bit n%64 of word n/64.
	 */
	long[][] m_Matrix;
	final int m_MaskLen;
	final int m_ByteLen;
	long[] m_AllLosses;
	/**
	 * Scratch for buildRepairMatrix: union of the losses of every client that lost a unit already
	 * in the current set, so later picks skip those units.
	 */
	long[] m_state;
	HashMap m_ClientMap;
	/**
	 * Next free row; more than iNumClients distinct keys in one session runs past the matrix.
	 */
	int m_ClientIndx;
	long[] m_RepairSet;
	int m_RepCount;
	int m_BurstSize;
	long m_LastUnitMask;
	byte[] m_byteMask;
	byte[] m_compress;

	static final boolean DEBUG = false;

	/**
	 * Creates a new instance of LightEC.
	 *
	 * @param iBurstSize Number of Data Units
	 * @param iNumClients Number of Clients
	 */
	public LightEC(int iBurstSize, int iNumClients)
	{
		m_BurstSize = iBurstSize;
		m_MaskLen = (iBurstSize + 63) / 64;
		m_ByteLen = (iBurstSize + 7) / 8;
		// Subtraction binds before >>>, so for 100 units the shift is 2*64-100=28, leaving the low
		// 36 bits so the last word covers units 64..99.
		m_LastUnitMask = -1l >>> (m_MaskLen * 64) - iBurstSize;
		m_Matrix = new long[iNumClients][m_MaskLen];
		m_ClientMap = new HashMap(iNumClients);
		m_AllLosses = new long[m_MaskLen];
		m_state = new long[m_MaskLen];
		m_RepairSet = new long[m_MaskLen];
		// Room for every mask byte plus a zero-count and a literal-count byte per started 255-byte
		// literal run.
		m_compress = new byte[m_ByteLen +
				((m_ByteLen + 0xfe) / 0xff) * 2]; // worst case
		init();
	}

	/**
	 * Reset (initialize) LightEC for a new Repair Session.
	 */
	public void init()
	{
		m_ClientMap.clear();
		m_ClientIndx = 0;
		for (int i = 0; i < m_MaskLen; i++)
		{
			m_AllLosses[i] = 0;
		}
	}

	/**
	 * A set status bit means received; bits are inverted into loss bits, bytes past db's end count
	 * as all lost, and a repeated key is ignored.
	 */
	public void statusReport(Object key, DataBuffer db)
	{
		if (m_ClientMap.containsKey(key)) return;
		long[] array = m_Matrix[m_ClientIndx++];
		for (int i = 0; i < m_MaskLen; i++)
		{
			array[i] = 0;
			int index = i * 8;
			int length = Math.min((m_BurstSize + 7) / 8 - index, 8);
			int dbLen = db.length();
			for (int j = 0; j < length; j++)
			{
				long status = index + j < dbLen ? db.getValue(index + j) : 0;
				// The & 0xff after inversion drops any sign extension, keeping just eight loss
				// bits before byte j moves to bits 8j..8j+7.
				status = (~status & 0xff) << j * 8;
				array[i] |= status;
			}
			/* mask off trailing bits */
			if (i == m_MaskLen - 1)
			{
				array[m_MaskLen - 1] &= m_LastUnitMask;
			}
			m_AllLosses[i] |= array[i];
		}
		m_ClientMap.put(key, null);
	}

	DataBuffer m_DataBuffer = new DataBuffer();
	static final int ZEROING = 0;
	static final int FILLING = 1;

	public void buildRepairMatrix(ILECDataBufferList il)
	{
		int startAt = 0;
buildRepairSet:
		for (;;)
		{
			int count = 0;
			long firstUnit = 0;
			int newAt = startAt;
			for (int i = 0; i < m_MaskLen; i++)
			{
				m_RepairSet[i] = m_state[i] = 0;
			}
			for (int i = startAt; i < m_MaskLen; i++)
			{
				long mask;
				// Each pick is removed from m_AllLosses and is never in m_state, so this loop ends
				// when the word has no unblocked loss left.
				while ((mask = MCTPUtils.rightmostBit(m_AllLosses[i] &
							~m_state[i])) != 0)
				{
					m_RepairSet[i] |= mask;
					m_AllLosses[i] &= ~mask;
					if (count++ == 0)
					{
						newAt = i;
						firstUnit = mask;
					}
					for (int j = 0; j < m_ClientIndx; j++) // for all client masks
					{
						if ((m_Matrix[j][i] & mask) != 0)
						{
							// Blocking every other loss of each client that lost this unit leaves
							// each client missing at most one unit of the set, which correctPass
							// needs.
							for (int k = i; k < m_MaskLen; k++)
							{
								m_state[k] |= m_Matrix[j][k];
							}
						}
					}
				}
			}
			// A single unit is just retransmitted; a count of zero means no losses remain and the
			// planning ends.
			if (count == 1)
			{
				il.addRetrans(newAt * 64 + MCTPUtils.rightBitNum(firstUnit));
				startAt = newAt;
				continue buildRepairSet;
			}
			else if (count <= 1) break buildRepairSet;

			// m_compress is reused on every pass, so addLECDtu must copy the len bytes it gets.
			int len = compressMask(m_RepairSet);
			DataBuffer db = il.addLECDtu(m_compress, len);

			for (int i = 0; i < m_MaskLen; i++)
			{
				long mask = m_RepairSet[i];
				int bitNo = 0;
				while (mask != 0)
				{
					if ((mask & 1) != 0)
					{
						db.xorValue(il.getBuffer(i * 64 + bitNo));
					}
					mask >>>= 1;
					bitNo++;
				}
			}
			// newAt is the first word that still had a loss this pass, so all earlier words are
			// empty.
			startAt = newAt;
		}
	}

	/**
	 * Emits repeated groups of zero-byte count, literal count, then the literal bytes. Example 05
	 * 00 00 00 07 yields 0 1 05 3 1 07: the third zero closes the literal and joins the zero run.
	 */
	private int compressMask(long []mask)
	{
		int state = ZEROING;
		int n = 0;
		int r = 0;
		int count = 0;

		for (int i = 0; i < mask.length; i++)
		{
			long m = mask[i];
			int max = Math.min(m_ByteLen - i * 8, 8);

			for (int j = 0; j < max; j++)
			{
				byte b = (byte) m;

				switch (state)
				{
				case FILLING:
					// The literal closes when it holds 255 bytes or this would be its third zero
					// in a row; the trailing zeros move to the zero run.
					if ((m_compress[count] == (byte) 0xff) || (b == 0 && r >= 2))
					{
						n -= r; // back up over zeros
						m_compress[count] -= r;
						state = ZEROING;
						// fall through: the backed-up zeros continue as a zero run
					}
					else
					{
						m_compress[n++] = b;
						if (b != 0)
						{
							r = 0;
						}
						else
						{
							r++;
						}
						m_compress[count]++;
						break;
					}
				case ZEROING:
					// A zero run stops at 255, and the zero byte that overflows it starts a
					// literal instead.
					if (b == 0 && r < 0xff)
					{
						r++;
					}
					else
					{
						m_compress[n++] = (byte) r;
						count = n;
						m_compress[n++] = 1;
						m_compress[n++] = b;
						r = 0;
						state = FILLING;
					}
					break;
				}
				m >>>= 8;
			}
		}
		// Trailing zeros are trimmed from the last literal, and a final zero run is never written.
		if (state == FILLING)
		{
			m_compress[count] -= r;
			n -= r;
		}
		if (Trace.ifEnabled(4, 4))
		{
			StringBuffer trace = new StringBuffer("LEC output:");
			for (int i = 0; i < n; i++)
			{
				trace.append(" ").append(m_compress[i]);
			}
			Trace.trace(4, 4, trace.toString());
		}
		return n;
	}

	public static void correct(DataBuffer lec, DataBuffer db, IDataBufferList il)
	{
		correctPass(lec, db, il, -1);
	}

	/**
	 * Runs twice: with skipAt -1 it finds the set's one missing unit, then with skipAt set it
	 * rebuilds that unit.
	 */
	private static void correctPass(DataBuffer lec, DataBuffer db, IDataBufferList il,
			int skipAt)
	{
		BitMask mask = il.getStatus();
		DataBuffer skipDtu = null;
		int skippedAt = -1;
		int dataUnit = 0;
		int state = ZEROING;

		if (skipAt >= 0)
		{
			skipDtu = il.getBuffer(skipAt);
			// The missing unit's buffer starts as the parity, and XORing every other member below
			// leaves the lost data.
			skipDtu.setValue(db);
		}
		for (int i = 0; i < lec.length();) // guaranteed to terminate
		{
			int span = lec.getValue(i) & 0xff;

			switch (state)
			{
			case ZEROING:
				// Zero-run counts are in bytes, so dataUnit is a byte index and unit numbers are
				// dataUnit*8 plus the bit.
				dataUnit += span;
				i++; // next lec code
				state = FILLING;
				break;
			case FILLING:
				i++; // start at first bit-vector byte
				for (int j = i, k = Math.min(i + span, lec.length());
						j < k; j++)
				{
					int filler = lec.getValue(j) & 0xff;

					for (int l = 0; filler != 0 && l < 8; l++, filler >>= 1)
					{
						if ((filler & 1) == 0) continue;
						int unitNo = dataUnit * 8 + l;
						if (skipAt < 0)
						{
							if (!mask.get(unitNo))
							{
								if (skippedAt != -1)
									return; // more than one unit missing, cannot correct
								skippedAt = unitNo;
							}
						}
						else if (unitNo != skipAt)
						{
							skipDtu.xorValue(il.getBuffer(unitNo));
						}
					}
					dataUnit++;
				}
				i += span; // back to lec codes
				state = ZEROING;
				break;
			}
		}
		if (skippedAt >= 0)
		{
			correctPass(lec, db, il, skippedAt);
			// The unit is marked received only after its data is rebuilt.
			mask.set(skippedAt);
		}
	}

	/**
	 * Simulates random losses for a number of clients and checks the repair.
	 *
	 * @param args the command line arguments
	 */
	public static void main(String[] args)
	{
		boolean print = false;
		String lossfrequency = null,
				burstSizearg = null,
				numClientsarg = null;
		// "-print" turns on output, other dash options are skipped, and the positional arguments
		// are the loss percent, burst size and client count.
		for (int i = 0, j = 0; i < args.length; i++)
		{
			String arg = args[i];
			if (arg.equalsIgnoreCase("-print"))
			{
				print = true;
				continue;
			}
			if (arg.charAt(0) == '-') continue;
			switch (j)
			{
			case 0:
				lossfrequency = arg;
				break;
			case 1:
				burstSizearg = arg;
				break;
			case 2:
				numClientsarg = arg;
				break;
			}
			j++;
		}
		int frequency = lossfrequency != null ? Integer.parseInt(lossfrequency) : 5;
		int burstSize = burstSizearg != null ? Integer.parseInt(burstSizearg) : 100;
		int clients = numClientsarg != null ? Integer.parseInt(numClientsarg) : 20;
		final LightEC lightec = new LightEC(burstSize, clients);
		final int iterations = 1;

		for (int i = 0; i < iterations; i++)
		{
			int maxloss = 0;
			lightec.init();
			TestDataBufferList testlist =
					new TestDataBufferList(burstSize, clients, print);
			for (int j = 0; j < clients; j++)
			{
				BitMask mask = new BitMask(burstSize);
				int losses = 0;

				for (int k = 0; k < burstSize; k++)
				{
					if (k % 8 == 0 && print) System.out.print(' ');
					// Each unit is lost with probability frequency percent, for example 5 by
					// default.
					if (Math.random() * 100 >= frequency)
					{
						if (print) System.out.print('0');
						mask.set(k);
					}
					else
					{
						if (print) System.out.print('x');
						losses++;
					}
				}
				if (losses > maxloss) maxloss = losses;
				if (print) System.out.print('\n');

				testlist.setStatus(j, mask);
				byte[] array = mask.toArray();
				lightec.statusReport(new Integer(j), new DataBuffer(array));
			}
			lightec.buildRepairMatrix(testlist);
			System.out.println("max loss = " + maxloss
					+ "; corr = " + (testlist.count + testlist.rcount));

			testlist.restore();
		}
	}
}
