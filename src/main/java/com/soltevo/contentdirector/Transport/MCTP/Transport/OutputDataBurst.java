/*
 * Manages one outgoing burst of a stream: it reserves room in a class-wide memory budget, cuts
 * written data into fixed-size DTUs, can add forward-error-correction repair DTUs, and hands them
 * to the channel. Client status reports build up a negative-ack mask. Once every unconfirmed
 * client has answered, the burst either sends a repair round (FEC blocks, LightEC combinations or
 * plain retransmission) or frees its DTUs and tells the stream it is finished. Calls are expected
 * in the order newInstance, setParam, addData, start, and then statusReport, markTmo or release as
 * replies and timeouts arrive. The class monitor guards the memory total and the global burst
 * counter, and instance synchronization serializes sends and report handling.
 */
package com.soltevo.contentdirector.Transport.MCTP.Transport;

import com.soltevo.contentdirector.Constants.IConstantsCommon;
import com.soltevo.contentdirector.Objects.Common.CDAData;
import com.soltevo.contentdirector.PerfServer.PerfMgr;
import com.soltevo.contentdirector.Transport.MCTP.IMctpConstants;
import com.soltevo.contentdirector.Transport.MCTP.Utils.BitMask;
import com.soltevo.contentdirector.Transport.MCTP.Utils.DataBuffer;
import com.soltevo.contentdirector.Transport.MCTP.Utils.MCTPUtils;
import com.soltevo.contentdirector.Transport.MCTP.Utils.Trace;
import com.soltevo.contentdirector.util.Base.BaseUtils;

/**
 * addRetrans and addLECDtu are the only methods that advance m_RepairCount, so they are how a
 * LightEC repair build fills m_RepairDtu.
 */
final class OutputDataBurst
		implements
			IConstantsCommon,
			ILECDataBufferList
{
	/**
	 * Reused for every LightEC repair DTU and re-initialised with that DTU's combination mask on
	 * each addLECDtu call.
	 */
	DataBuffer m_Mask = new DataBuffer();
	int m_RepairCount;

	/**
	 * Scales the channel's average loss in getFecNumber: a 0.10 loss gives a 0.11 ratio before the
	 * stream limits are applied.
	 */
	static final double LOSS_FACTOR = 1.1;
	/**
	 * MIN_FEC and MAX_FEC are multiples of the data DTU count that bound the result of
	 * getFecNumber.
	 */
	static double MIN_FEC = 0.15;
	static double MAX_FEC = 2.0;

	/**
	 * Bytes reserved by all live bursts, read and changed only under the class monitor:
	 * newInstance adds to it and freeMemLimit subtracts.
	 */
	static long m_TotalBurstSize = 0;
	static long m_TotalBurstLimit = IMctpConstants.MCTP_TOTAL_DTU_MEMORY_LIMIT;
	static int m_MaxRetransCount = IMctpConstants.MCTP_MAX_RETRANSMISSIONS;
	static int m_MaxTmoCount = IMctpConstants.MCTP_MAX_TIMEOUTS;
	static long m_GlobalBurstNumber;

	TransportChannel m_Channel;
	MCTPOutputStream m_Stream;
	
	/**
	 * Stays -1 until setParam assigns the real number.
	 */
	int	m_BurstNumber = -1;
	long m_BurstOffset; // Offset within the stream
	long m_BurstSize;
	int m_DtuSize;
	long m_GlobalNumber;
	long m_ChannelId; // fields from the stream
	int m_StreamId;
	boolean m_EC; // whether this burst is protected by Error Correction
	boolean m_LEC; // Special LightEC processing
	long m_SizeLeft; // Size starting from burst offset that has not been filled yet
	Dtu[] m_Dtu; // Array of DTUs in this burst
	Dtu m_CurrentDtu = null; // Currently filled in DTU
	/**
	 * After start this is also the number of data DTUs, and repair DTUs sit at indexes from this
	 * value on.
	 */
	int m_DtuIndx = 0; // Number of filled DTUs in the array
	Dtu[] m_RepairDtu = null; // Array of repair DTUs
	/**
	 * After start with EC this counts every block placed in m_Dtu, data and repair, and it is the
	 * index of the next repair block.
	 */
	int m_DtuSent; // Number of DTUs sent
	int m_RoundNumber = 0; // 0 for initial burst transmission
	int m_RoundDtuSent = 0; // Number of DTUs sent in the current retransmission round
	DataBuffer[] m_Blocks; // Array of buffers for FEC codec
	ErrorCorrection m_ErrorCorrection;
	LightEC m_LightEC;
	GroupList m_UncompletedClients;
	GroupList m_UnreleasedClients;
	GroupList m_UnconfirmedClients = new GroupList();
	byte[] m_NakMask; // Bitmask of negative acks
	int m_RepairNumber; // Number of repair packets to send
	long m_LastSendTime = System.currentTimeMillis(); // Time of the last data transmission
	int m_Lost; // Number of lost DTU
	int m_TotalReceived; // Total number of received DTU (optimistic)

	long m_LossData = 0;
	boolean m_Terminated = false;
	int m_TmoCount = 0; // Number of consecutive timeouts
	boolean m_StatusRequested = false; // Set once after timeout expires
	
	/**
	 * Lowest number of DTUs a burst is cut down to on slow channels.
	 */
	static int m_LowDtuNumber = 20;

	/**
	 * A reporting client whose MCTP version is below this value, or that has no CDA data, turns
	 * LightEC off for the rest of the burst.
	 */
	static final long LEC_SUPPORT_VERSION = BaseUtils.getCompactVersion(
			(byte)2, (byte)1, 0);

	/**
	 * Cached class object used as the monitor that newInstance waits on and freeMemLimit notifies.
	 */
	static Class outputDataBurstClass;

	private OutputDataBurst(MCTPOutputStream stream,
			TransportChannel channel, long size, int dtuSize)
	{
		m_Channel = channel;
		m_Stream = stream;
		m_ChannelId = m_Stream.m_ChannelId;
		m_StreamId = m_Stream.getId();
		m_DtuSize = dtuSize;
		m_EC = stream.m_EC;
		if (m_EC)
		{
			// With EC the burst can hold no more than the codec's block limit, so the size is
			// clamped before anything is sized from it.
			int maxSize = ErrorCorrection.maxBurstBlocks() * m_DtuSize;
			if (size > maxSize)
				size = maxSize;
		}
		m_BurstSize = size;
		m_SizeLeft  = size;
		// Ceiling division: size 10000 with dtuSize 1400 gives 8 DTUs, the last one partly filled.
		int dtuCount = (int)((size + dtuSize - 1) / dtuSize);
		m_LEC = true;
		if (m_EC)
			dtuCount += ErrorCorrection.maxRedundantSend(dtuCount);
		m_Dtu = new Dtu[dtuCount];
	}

	/**
	 * Returns null only when the stream closes while the call is waiting for memory. Waiting
	 * releases the class monitor, so freeMemLimit can return memory and wake the waiter.
	 */
	static synchronized OutputDataBurst newInstance(
			MCTPOutputStream stream, TransportChannel channel,
				long size, int dtuSize)
	{
		// Use the LowDtuNumber if necessary to adjust sizes for large 
		// DTU sizes and low transmission rates.
		long rate = channel.m_Rate;
		if( rate < TransportChannel.m_LowRate )
		{
			// A low rate shrinks the burst: with m_LowRate 1000000 and rate 300000 the divisor is
			// 1000000/300000+1 = 4, but the result never drops below 20 DTUs.
			size = size / ((TransportChannel.m_LowRate / rate) + 1 );
			int	minSize = dtuSize * m_LowDtuNumber;
			if( size <= minSize )
				size = minSize;
		}

		if (Trace.ifEnabled(5, 4))
			Trace.trace(5, 4,
					"OutputDataBurst.newInstance(" + stream + ", " + size
							+ ")" + "; size left: "
							+ (m_TotalBurstLimit - m_TotalBurstSize));

		// The limit is checked again after every wakeup, and an interrupt is only traced before
		// the loop goes on.
		while (m_TotalBurstSize + size > m_TotalBurstLimit)
		{
			try
			{
				if (Trace.ifEnabled(5, 4))
					Trace.trace(5, 4,
							"OutputDataBurst.newInstance: waiting...");
				(outputDataBurstClass == null
						? (outputDataBurstClass = 
							classForName("com.soltevo.contentdirector.Transport.MCTP.Transport.OutputDataBurst"))
						: outputDataBurstClass).wait();
			}
			catch (InterruptedException ie)
			{
				if (Trace.ifEnabled(5, 4))
					Trace.trace(5, 4,
							"OutputDataBurst.newInstance: exception " + ie);
			}
			if (stream.m_Closed)
			{
				if (Trace.ifEnabled(5, 4))
					Trace.trace(5, 4,
							"OutputDataBurst.newInstance: stream " + stream
									+ " closed");
				return null;
			}
		}
		if (Trace.ifEnabled(5, 4))
			Trace.trace(5, 4,
					"OutputDataBurst.newInstance(" + size + "): allocated");

		OutputDataBurst burst = new OutputDataBurst(stream, channel, size, dtuSize);
		// Reserve the same amount that freeMemLimit() releases
		m_TotalBurstSize += burst.m_BurstSize;
		return burst;
	}

	void setParam(int burstNumber, long offset)
	{
		m_BurstNumber = burstNumber;
		m_BurstOffset = offset;
	}

	/**
	 * Returns the number of bytes accepted, which is less than the data length once the burst is
	 * nearly full. A partly filled DTU stays in m_CurrentDtu until more data arrives or start
	 * stores it.
	 */
	int addData(DataBuffer data)
	{
		int dataLen = data.length();
		if (dataLen > sizeLeft())
		{
			dataLen = (int) sizeLeft();
		}
		for (int offset = 0, copiedSize; dataLen != offset; offset += copiedSize)
		{
			copiedSize = 0;
			if (m_CurrentDtu != null && m_CurrentDtu.sizeLeft() != 0)
			{
				copiedSize = m_CurrentDtu.addData(data);
				if (m_CurrentDtu.sizeLeft() == 0)
				{
					m_Dtu[m_DtuIndx++] = m_CurrentDtu;
					m_CurrentDtu = null;
				}
				m_SizeLeft -= copiedSize;
			}
			// The first pass with no current DTU copies nothing and only creates one. Each new DTU
			// holds min(m_DtuSize, m_SizeLeft) bytes, so the burst's last DTU is short.
			if (dataLen - offset > copiedSize)
				m_CurrentDtu = Dtu.newInstance(
						m_Channel,
						m_DtuSize < m_SizeLeft
							? m_DtuSize
							: (int)m_SizeLeft,
						this, m_BurstNumber, m_Stream.getId(),
						m_BurstOffset, m_DtuIndx, m_DtuSize,
						m_EC ? 1 : 0);
		}
		return dataLen;
	}

	long length()
	{
		return m_BurstSize - m_SizeLeft;
	}

	long sizeLeft()
	{
		return m_SizeLeft;
	}

	/**
	 * Completes the burst and sends the first round. addData must not be called after this,
	 * because the partial DTU has been stored.
	 */
	void start()
	{
			PerfMgr.addStreamEvent(
					4, 111, 4,
					m_ChannelId, m_StreamId, m_BurstNumber, 0L);

		synchronized( getClass() )
		{
			// Shares the class monitor with the memory accounting, so global numbers are unique
			// across streams.
			m_GlobalNumber = m_GlobalBurstNumber++;
		}

		if (m_CurrentDtu != null)
		{
			m_Dtu[m_DtuIndx++] = m_CurrentDtu;
			m_CurrentDtu = null;
		}

		m_DtuSent = m_DtuIndx;

		if (m_EC)
		{
			m_Blocks = new DataBuffer[ErrorCorrection.getBlockNumSend(m_DtuIndx)];
			// The result is the total block count for the first round, data included, capped at
			// the codec's limit. Indexes from m_DtuIndx on become new repair DTUs encoded from the
			// data blocks.
			int fec = getFecNumber(0);
			fec = Math.min (fec, ErrorCorrection.getBlockNumSend(m_DtuIndx));
			for( m_DtuSent = 0; m_DtuSent < fec ; m_DtuSent++)
			{ // Collect data blocks and create additional DTUs for FEC repair
				if (m_DtuSent >= m_DtuIndx) // FEC repair DTU
				{
					m_Dtu[m_DtuSent] = Dtu.newInstance(
							m_Channel, m_DtuSize, this, m_BurstNumber,
							m_Stream.getId(), m_BurstOffset, m_DtuSent, m_DtuSize,
												   1);
					// The buffer is zeroed so the encoder works on a full-length block.
					m_Dtu[m_DtuSent].setZero(m_DtuSize);
					m_Blocks[m_DtuSent] = m_Dtu[m_DtuSent].getBuffer();
					ErrorCorrection.encode(m_DtuSent, m_Blocks,
									m_DtuIndx);
				}
				else // Filled in DTU
				{
					m_Blocks[m_DtuSent] = m_Dtu[m_DtuSent].getBuffer();
				}
			}
		}

		// One bit per data DTU, rounded up: 13 DTUs need 2 bytes.
		m_NakMask = new byte[(m_DtuIndx + 7) / 8];
		// Uncompleted clients drop out once they hold all the data, and unreleased clients drop
		// out only through release.
		m_UncompletedClients = new GroupList(m_Stream.m_ClientList);
		m_UnreleasedClients = new GroupList(m_Stream.m_ClientList);
		send(m_Dtu, m_DtuSent, false);
	}

	/**
	 * Resets the per-round tallies that statusReport fills. m_TotalReceived starts at the
	 * optimistic m_DtuSent, and m_Lost starts at -1 so the first report sets it.
	 */
	synchronized void send(Dtu[] dtu, int size, boolean isRepair)
	{
		for (int i = 0; i < m_NakMask.length; i++)
			m_NakMask[i] = 0;
		m_TotalReceived = m_DtuSent;
		m_RepairNumber = 0;
		m_Lost = -1;
		// Nothing goes out when the copy returns 0, but m_RoundDtuSent is still updated below.
		if (m_UnconfirmedClients.copyList(m_UncompletedClients) != 0)
		{
			m_Stream.startSend();
			long length = length();
			// Each DTU is stamped with the burst length, the number of the round's last DTU and
			// the round number.
			int lastDtu = size > 0 ? dtu[size - 1].getDtuNumber() : 0;
			for (int i = 0; i < size; i++)
			{
				dtu[i].finish(length, lastDtu, m_RoundNumber);
			}
			if (Trace.ifEnabled(4, 4))
			{
				Trace.trace(4, 4,
						"SENDING burst# " + getNumber() + ", size: " + length
								+ ", reply: " + lastDtu + ", round: " + m_RoundNumber);
			}
			m_Channel.send(dtu, this, size, isRepair);
		}
		m_RoundDtuSent = size;
	}

	synchronized void sendStatusRequest()
	{
		PerfMgr.addStreamEvent(
				4, 108, 4,
				m_ChannelId, m_StreamId, m_BurstNumber, 0L);

		// Asks the clients that have not released the burst to report, then resets the stream
		// timeout. The request is dereferenced even if sending throws.
		StatusRequest statusRequest = StatusRequest.newInstance(
						m_Channel, m_StreamId, m_Stream.m_StreamPort,
						m_BurstNumber, m_UnreleasedClients);
		try
		{
			m_Channel.sendOutOfBand(statusRequest);
			m_Stream.resetTmo(false);
		}
		finally
		{
			statusRequest.dereference();
		}
	}

	void endSend()
	{
		PerfMgr.addStreamEvent(
				4, 112, 4,
				m_ChannelId, m_StreamId, m_BurstNumber, 0L);

		// This time is passed to reportBurstLoss when the round ends.
		m_LastSendTime = System.currentTimeMillis();
		if (Trace.ifEnabled(4, 4))
			Trace.trace(4, 4,
					"------------------End Send(" + this + ")");
		m_Stream.endSend();
	}

	/**
	 * Gives the desired block count. Example with 100 data DTUs, inefficiency 1.0, totalReceived 0
	 * and loss 0.10: the ratio is 0.11, giving 111, which lies inside the 15..200 clamp. The
	 * stream limits apply first, and the MIN_FEC floor is applied last, so it wins over MAX_FEC.
	 */
	int getFecNumber(int totalReceived)
	{
		int fecNum =
			(int)(m_DtuIndx * ErrorCorrection.getInefficiency()) - totalReceived;
		
		double fecRatio = m_Channel.getAverageLoss() * LOSS_FACTOR;
		if (fecRatio > m_Stream.m_FECMax)
			fecRatio = m_Stream.m_FECMax;
		if (fecRatio < m_Stream.m_FECMin)
			fecRatio = m_Stream.m_FECMin;
		// Clamp to our own range of fec numbers
		return Math.max(Math.min((int)(fecNum * (1 + fecRatio)), (int)(m_DtuIndx * MAX_FEC)), (int)(m_DtuIndx * MIN_FEC));
	}

	/**
	 * Runs once, because m_Terminated guards it. It dereferences every DTU, including the partial
	 * one. With memLimit false the memory reservation stays held until freeMemLimit is called.
	 */
	void releaseResources(boolean memLimit)
	{		
		if (!m_Terminated)
		{
			m_Terminated = true;
			if (Trace.ifEnabled(4, 4))
				Trace.trace(4, 4,
						"@@@@@@@@@@@@@@@ release resources: " + this);
			if (m_Dtu != null)
			{
				for (int i = 0; i < m_Dtu.length; i++)
				{
					if (m_Dtu[i] != null)
					{
						m_Dtu[i].dereference();
						m_Dtu[i] = null;
					}
				}
			}
			if (m_CurrentDtu != null)
			{
				m_CurrentDtu.dereference();
				m_CurrentDtu = null;
			}
			m_Channel.cleanupBurst(this);
			if (memLimit)
			{
				freeMemLimit();
			}
		}
	}

	/**
	 * Returns the size of this burst to the global burst memory limit and wakes up
	 * threads waiting for memory in newInstance().
	 */
	public void freeMemLimit()
	{
		synchronized (getClass())
		{
			m_TotalBurstSize -= m_BurstSize;
			getClass().notifyAll();
		}
	}

	boolean isTerminated()
	{
		return m_Terminated;
	}

	boolean canFreeWindow()
	{
		// A window can be freed only after termination and after every client has released the
		// burst.
		return m_Terminated && m_UnreleasedClients.isEmpty();
	}

	int getNumber()
	{
		return m_BurstNumber;
	}

	/**
	 * Should be invoked once before resetting the stream timeout. Returns true if more
	 * than m_MaxTmoCount timeouts occurred.
	 * 
	 * @return whether to abort the stream
	 */
	boolean markTmo()
	{
		m_StatusRequested = true;
		if (Trace.ifEnabled(5, 4))
			Trace.trace(5, 4,
						"markTmo " + m_TmoCount + " : " + this);
		// Post-increment: with a maximum of 3, calls see counts 0 to 4, so the fifth timeout in a
		// row returns true. The count is set back to 0 when all unconfirmed clients respond.
		return m_TmoCount++ > m_MaxTmoCount;
	}

	/** Restore the unconfirmed clients list, copying it from the unreleased clients
	 * list. Does nothing if the unconfirmed clients list is not empty.
	 */
	void resetLists()
	{
		if (m_UnconfirmedClients.isEmpty())
		{
			m_UnconfirmedClients.copyList(m_UnreleasedClients);
		}
	}

	final void statusReport(Client client, DataBuffer dtuMask, int totalReceived, int dataReceived, int roundNumber)
				throws IncorrectMessageException
	{
		// Normal client reports come in here with the release flag off.
		statusReport(client, dtuMask, totalReceived, dataReceived, roundNumber, false);
	}	
	
	/**
	 * Handles one client's report. When the last awaited reply arrives, it picks the next step:
	 * drop clients, run a repair round, or finish the burst.
	 */
	private synchronized void statusReport(Client client, DataBuffer dtuMask, int totalReceived, int dataReceived, int roundNumber, boolean release)
				throws IncorrectMessageException
	{
		if (Trace.ifEnabled(5, 4))
			Trace.trace(5, 4, this
					+ ", round# " + roundNumber);
		// A null mask, a mask with every data bit set, a terminated burst or a release each count
		// as the client being done.
		if (release | m_Terminated || dtuMask == null 
				|| BitMask.allSet(dtuMask, m_DtuIndx))
		// Data has been received by this client or the client is done with
		// the burst
		{
			if (Trace.ifEnabled(5, 4))
				Trace.trace(5, 4,
						">>>>>>>>>>>>End burst: Client(" + client.getClientID().toString() + "),"
								+ this);
			m_UncompletedClients.remove(client);
			if (release)
				m_UnreleasedClients.remove(client);
		}
		else
		{
			// A report from an earlier round is ignored unless a timeout asked for status. It
			// returns before the client leaves the unconfirmed list, so it does not count as a
			// reply.
			if( !m_StatusRequested && m_RoundNumber > roundNumber )
				return;

			if (Trace.ifEnabled(5, 4))
			{
				Trace.trace(5, 4,
						"Status received: "
								+ BitMask.toBinaryString(dtuMask.byteArray(),
										dtuMask.offset(), Math.min(dtuMask
												.length() * 8, m_DtuSent)));
			}
			int byteCount = (m_DtuIndx + 7) >> 3;
			int totalLost = 0;
			for (int i = 0; i < byteCount; i++)
			{
				// Mask bytes the client did not send count as all lost.
				byte nakMask = (byte)
						(i < dtuMask.length() ? ~dtuMask.getValue(i) : (byte) 0xFF);
				// Clear bits from DTUs that were not even sent
				if (i == (m_DtuIndx >> 3))
				{
					// Bits above the last data DTU are cleared. For 13 DTUs, byte 1 keeps only its
					// low 5 bits (~0xE0 = 0x1F). When the count is a multiple of 8 no byte
					// matches, and none needs to.
					nakMask = (byte)(nakMask & ~(0xFF << (m_DtuIndx % 8)));
				}
				// ORing across clients means a DTU missed by any client is repaired.
				m_NakMask[i] |= nakMask;
				totalLost += MCTPUtils.bitsCount(nakMask);
			}
			CDAData cdaData = client.getCDAData();
			if (cdaData == null || cdaData.m_MCTPVersion < LEC_SUPPORT_VERSION)
			{
				m_LEC = false;
			}
			if (m_LEC)
			{
				if (m_LightEC == null)
				{
					// Created on first use, sized by the data DTUs and the clients still
					// uncompleted at that moment.
					m_LightEC = new LightEC(m_DtuIndx, m_UncompletedClients.size());
				}
				m_LightEC.statusReport(client, dtuMask);
			}

			// The repair count follows the single worst client's loss.
			if (m_RepairNumber < totalLost)
				m_RepairNumber = totalLost;
			// Keeps the smallest non-negative count reported, so FEC is sized for the client that
			// is furthest behind.
			if (totalReceived >= 0 && totalReceived < m_TotalReceived)
				m_TotalReceived = totalReceived;
		}
		m_UnconfirmedClients.remove(client);
		// Loss statistics come only from reports for the current round. dataReceived is a received
		// count, so the difference is the loss.
		if (roundNumber == m_RoundNumber && dataReceived >= 0)
		{
			// For example, 100 data DTUs with 93 received gives 7 lost. m_Lost keeps the largest
			// value, and m_LossData keeps the sum over clients.
			int lostCount = m_DtuIndx - dataReceived;
			if (lostCount > m_Lost)
			{
				m_Lost = lostCount;
			}
			m_LossData += lostCount;
		}

		if (m_UnconfirmedClients.isEmpty())
		{
			m_TmoCount = 0; // All clients responded, no timeout
			if (Trace.ifEnabled(5, 4))
				Trace.trace(5, 4,
						"clear tmo count: " + this);
			if (!m_Terminated)
			{
				PerfMgr.addStreamEvent(
						4, 113, 4,
						m_ChannelId, m_StreamId, m_BurstNumber, 0L);

				int repairCount;
			
				// Past the retransmission limit the stream is asked to drop the still-uncompleted
				// clients, and if it cannot, the exception aborts processing.
				if( m_RoundNumber >= m_MaxRetransCount )
				{
					// Try to drop some of the clients
					if( !m_Stream.dropClients( m_UncompletedClients, 3 ) )
					{
						throw new IncorrectMessageException("Retransmission count exceeded",
								3);
					}	
				}

				// The first round reports the worst data loss against the data DTU count. Later
				// rounds report the repair need against the DTUs sent in that round.
				if( m_RoundNumber == 0 )
				{
					if( m_Lost > m_DtuIndx )
						m_Lost = m_DtuIndx;
					m_Channel.reportBurstLoss( m_Lost, m_DtuIndx, m_LastSendTime, m_RoundNumber, m_MaxRetransCount );					
				}
				else
				{
					m_Channel.reportBurstLoss( m_RepairNumber, m_RoundDtuSent, m_LastSendTime, m_RoundNumber, m_MaxRetransCount );
				}

				if (!m_UncompletedClients.isEmpty())
				{
					// There are some clients who haven't completed burst reassembly
					if (m_EC
							&& m_DtuSent < ErrorCorrection
									.getBlockNumSend(m_DtuIndx)) // Still a chance
					{
						// The repair amount grows with the round: a FEC number of 20 in round 1
						// asks for 40, capped by the blocks the codec can still make.
						m_RepairNumber = Math.min(getFecNumber(m_TotalReceived)
								* (m_RoundNumber + 1), ErrorCorrection
								.getBlockNumSend(m_DtuIndx)
								- m_DtuSent);
						if (Trace.ifEnabled(4, 4))
						{
							Trace.trace(4, 4,
									"EC repair: TotalReceived = " + m_TotalReceived
											+ ", Repair = " + m_RepairNumber);
						}
					}
					else
					// Switch to ARQ
					{ // Compute repair number from NAK mask
						// ARQ repairs every DTU whose bit is set in the combined NAK mask, and EC
						// stays off for the rest of the burst.
						m_RepairNumber = 0;
						for (int i = 0; i < m_NakMask.length; i++)
							m_RepairNumber += MCTPUtils.bitsCount(m_NakMask[i]);
						if (Trace.ifEnabled(4, 4)
								&& m_EC)
							Trace.trace(4, 4,
									"EC switches to ARQ, m_DtuSent = " + m_DtuSent);
						m_EC = false;
					}

					// The array is replaced only when it is too small, and setRepairDtu grows it
					// further during a LightEC build.
					if (m_RepairDtu == null || m_RepairDtu.length < m_RepairNumber)
					{
						m_RepairDtu = new Dtu[m_RepairNumber];
					}

					int index = 0;
					
					if (!m_EC)
					// Ordinary data repair/retransmission
					{
						if (m_LEC)
						{
							m_RepairCount = 0;
							// The build adds entries through addRetrans and addLECDtu, and
							// m_RepairCount gives how many it added.
							m_LightEC.buildRepairMatrix(this);
							index = m_RepairCount;
						}
						else
						{
							for (int i = 0; i < m_NakMask.length; i++)
							{
								int bit = 0; // The number of bit in the byte
								// Masking with 0xFF stops sign extension, so the shift reaches
								// zero. Bit b of byte i is DTU i*8+b, scanned from low to high.
								for (int rmask = m_NakMask[i] & 0xFF; rmask != 0; bit++, rmask >>= 1)
								{
									if ((rmask & 1) != 0)
									{
										int dtuIndx = i * 8 + bit;
										if (dtuIndx >= m_DtuIndx)
											break;
										m_RepairDtu[index++] = m_Dtu[dtuIndx];
									}
								}
							}
						}
					}
					else
					// EC
					{
						for (; index < m_RepairNumber; index++)
						{
							// Each new repair block goes into both arrays, taking the next index
							// after the blocks already sent.
							m_RepairDtu[index] = m_Dtu[m_DtuSent] = Dtu.newInstance(
									m_Channel, m_DtuSize, this,
									m_BurstNumber, m_Stream.getId(),
									m_BurstOffset, m_DtuSent,
									m_DtuSize, 1);
							m_RepairDtu[index].setZero(m_DtuSize);
							m_Blocks[m_DtuSent] = m_RepairDtu[index].getBuffer();
							ErrorCorrection.encode(m_DtuSent, m_Blocks, m_DtuIndx);
							m_DtuSent++;
						}
					}
					repairCount = index;

					// The round is incremented before send, so the repair DTUs carry the new round
					// number.
					m_RoundNumber++;
					send(m_RepairDtu, index, true);
					m_StatusRequested = false; // status requested again upon next timeout
					if (Trace.ifEnabled(4, 4))
					{
						StringBuffer sb = new StringBuffer(repairCount * 6);
						sb.append("Repairing packets").append(
								" (burst# = ").append(m_BurstNumber).append(
								", round# = ").append(m_RoundNumber).append(
								", LEC ").append(m_LEC ? "on" : "off").append(
								"): ").append(NEWLINE);
						for (int i = 0; i < repairCount; i++)
							sb.append(" ").append(m_RepairDtu[i].getDtuNumber());
						sb.append(NEWLINE).append("Lost by all clients: ").append(
								m_LossData);
						Trace.trace(4, 4, sb.toString());
						m_LossData = 0;
					}
					if (m_LightEC != null)
					{
						m_LightEC.init();
					}
					// Only LightEC DTUs are dereferenced here, because they exist only in
					// m_RepairDtu. Retransmitted and EC DTUs also sit in m_Dtu and are freed by
					// releaseResources.
					for (int i = 0; i < repairCount; i++)
					{
						if (m_RepairDtu[i].m_LEC)
						{
							m_RepairDtu[i].dereference();
						}
						m_RepairDtu[i] = null;
					}
				}
				else
				// All clients have acknowledged the burst
				{
					// Frees the DTUs but keeps the memory reservation.
					releaseResources(false);
					m_Stream.terminateBurst();
					PerfMgr.addStreamEvent(
							4, 114, 4,
							m_ChannelId, m_StreamId, m_BurstNumber, 0L);
				}
			}
			else
			{
				// The burst was already terminated, so the stream is only told it is done.
				m_Stream.terminateBurst();
			}
		}
	}

	public void addRetrans(int index)
	{
		setRepairDtu(m_Dtu[index]);	
	}
	
	private void setRepairDtu(Dtu dtu)
	{
		if (m_RepairCount >= m_RepairDtu.length)
		{
			// Doubles when full: a full array of 4 becomes 8.
			Dtu[] tempRepairDtu = new Dtu[m_RepairCount * 2];
			System.arraycopy(m_RepairDtu, 0, tempRepairDtu, 0, m_RepairDtu.length);
			m_RepairDtu = tempRepairDtu; 
		}
		m_RepairDtu[m_RepairCount++] = dtu;
	}
	
	/**
	 * Creates a zeroed LightEC DTU carrying the combination mask, numbered with the next
	 * m_DtuSent, queues it for repair and returns its buffer to be filled.
	 */
	public DataBuffer addLECDtu(byte[] mask, int dtuCount)
	{
		m_Mask.init(mask, 0, dtuCount);
		final Dtu dtu = Dtu.newLECInstance(m_Channel, m_DtuSize,
				this, m_BurstNumber, m_Stream.getId(), m_DtuSent++, m_Mask);
		dtu.setZero(m_DtuSize);
		setRepairDtu(dtu);
		return dtu.getBuffer();
	}

	public DataBuffer getBuffer(int i)
	{
		return m_Dtu[i].getBuffer();
	}

	/**
	 * Releases the client from this burst
	 */
	void release(Client client)
	{
		try
		{
			// A null mask with the release flag removes the client from both the uncompleted and
			// the unreleased lists. The checked exception from the round logic is rethrown
			// unchecked.
			statusReport(client, null, -1, -1, -1, true);
		}
		catch (IncorrectMessageException ex)
		{
			throw new RuntimeException("Succesful StatusReport aborts the stream");
		}
	}

	public final long getGlobalNumber()
	{
		return m_GlobalNumber;
	}

	public String toString()
	{
		return "OutputDataBurst(stream = " + m_Stream.m_Id
				+ ", burst# = " + m_BurstNumber + ")";
	}

    /**
     * Turns a checked ClassNotFoundException into NoClassDefFoundError.
     */
    static Class classForName( final String className ) {
    	try {
			return Class.forName( className );
		} catch (ClassNotFoundException e) {
			throw new  NoClassDefFoundError( e.getMessage() );
		}		
	}

    /**
     * CRLF separator used in repair trace messages.
     */
    private static final String NEWLINE = "\r\n";
}
