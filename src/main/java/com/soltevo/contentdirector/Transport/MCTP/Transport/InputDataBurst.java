package com.soltevo.contentdirector.Transport.MCTP.Transport;

import com.soltevo.contentdirector.Transport.MCTP.Utils.BitMask;
import com.soltevo.contentdirector.Transport.MCTP.Utils.DataBuffer;
import com.soltevo.contentdirector.Transport.MCTP.Utils.Trace;
import com.soltevo.contentdirector.util.Base.IntStringMap;
import com.soltevo.contentdirector.util.Base.LongQueue;

import java.util.Iterator;

/**
 *
 * Class representing the incoming data burst.
 */
class InputDataBurst implements IDataBufferList {

    public final BitMask getStatus() {
        return m_Status;
    }

    /**
     * Creates new InputDataBurst object, and sets its parameters from the
     * message.
     * @param a_ParsedMsg Message with the DTU
     * @see MCTPParsedMessage
     */
    InputDataBurst(MCTPParsedMessage a_ParsedMsg) {
        // A burst size of zero in the message falls back to DEFAULT_BURST_IN_DTU_SIZE (1000 DTUs).
        m_BurstSize = a_ParsedMsg.getBurstSizeInDtus();
		if (m_BurstSize == 0)
			m_BurstSize = DEFAULT_BURST_IN_DTU_SIZE;
        m_DtuSize = a_ParsedMsg.getDtuSize();
		m_BurstSizeInBytes = a_ParsedMsg.getBurstSize();
        m_eCorrectionType = a_ParsedMsg.getErrorCorrection();
        // With prime correction, the slot count comes from ErrorCorrection. Slots at or above
        // m_BurstSize hold correction blocks, not data.
        switch (m_eCorrectionType) {
            case IMessageConstants.ERROR_CORRECTION_PRIME20002:
	    			m_ErrorCorrection = new ErrorCorrection(m_BurstSize);
	    			m_DtuArraySize = m_ErrorCorrection.getBlockNum();
					m_PrimeQueue = new LongQueue();
			    break;
		    case IMessageConstants.ERROR_CORRECTION_NONE:
		    default:
                   m_DtuArraySize = m_BurstSize;
	     		break;
        }
      
        // One bit per slot, correction blocks included. Completion checks only the first
        // m_BurstSize bits.
        m_Status = new BitMask(m_DtuArraySize);

        m_Dtu = new DataBuffer[m_DtuArraySize];
		if (Trace.ifEnabled(5, 4)) {
			// Records arrival order for tracing, with room for five arrivals per slot. Later
			// arrivals are not recorded.
			m_iDtuNumbers = new int[m_DtuArraySize * 5];
		}

		m_BurstNumber = a_ParsedMsg.getBurstNumber();

        m_ReportDtuNumber = a_ParsedMsg.getReportDtu();
		m_StreamOffset = a_ParsedMsg.getLongValue(IMessageConstants.PARAM_BURST_OFFSET);

		m_BurstState = BURST_INITIALIZED;
	}

	/**
	 * The caller must hold a_hLock's monitor, because notify() throws IllegalMonitorStateException
	 * otherwise. Locks are taken in the order a_hLock, then this, as in BlockingRead.
	 */
	synchronized boolean addDTU(MCTPParsedMessage a_ParsedMsg, Object a_hLock) {
		// A mismatched burst number is only traced. The DTU is still stored.
		if (a_ParsedMsg.getBurstNumber() != m_BurstNumber) {
			if (Trace.ifEnabled(1, 4)) {
				Trace.trace(1, 4, "adding DTU to the incorrect burst");
			}
		}

		// Once completed, the burst neither counts nor stores further DTUs.
		if (m_BurstState == BURST_COMPLETED) {
			return false;
		}

		int iDtuNumber = a_ParsedMsg.getDtuNumber();
		if (Trace.ifEnabled(5, 4)) {
			if (m_iDtuNumbers != null && m_TotalReceived < m_iDtuNumbers.length)
				m_iDtuNumbers[m_TotalReceived] = iDtuNumber;
		}
		// Counts every arrival, including duplicates and out-of-range DTU numbers.
		m_TotalReceived++;

		m_RoundNumber = a_ParsedMsg.getRoundNumber();
		m_LastReceiveTime = System.currentTimeMillis();

		boolean bCompleted = false;
		Parameter prmMask;
		Parameter dtu;
		// A message with both an LEC mask and a data buffer goes to LightEC.correct with this
		// burst as its IDataBufferList. Only the data bits then decide completion.
		if (((prmMask = a_ParsedMsg.getParameter(IMessageConstants.PARAM_LEC_MASK)) != null)
			&& ((dtu = a_ParsedMsg.getDataBuffer()) != null)) {

			if (Trace.ifEnabled(5, 4)) {
				Trace.trace(5, 4, "Burst: " + getBurstNumber() + " LEC block: " + iDtuNumber);
			}
			LightEC.correct(prmMask, dtu, this);

	   		bCompleted = m_Status.allSet(m_BurstSize);
		} else {
			try {
				// A duplicate DTU is ignored. Only the first copy is stored, counted and marked.
				if (m_Dtu[iDtuNumber] == null) {
					m_Dtu[iDtuNumber] = a_ParsedMsg.getDataBufferCopy();

					if (iDtuNumber < m_BurstSize)
						// data DTU, not an error correction block
						m_DataReceived++;

					m_Status.set(iDtuNumber);
					a_ParsedMsg.detachBuffer();
					switch(m_eCorrectionType) {
						case IMessageConstants.ERROR_CORRECTION_PRIME20002:
							// The queue holds only the newly arrived index, so decode is given
							// just this block.
							m_PrimeQueue.clear();
							m_PrimeQueue.add(iDtuNumber);
							bCompleted = m_ErrorCorrection.decode(m_PrimeQueue, this);
							break;
						case IMessageConstants.ERROR_CORRECTION_NONE:
						default:
							break;
					}

					// BlockingRead sets m_waiting. The reader is woken only when the DTU it waits
					// for arrives.
					if (m_waiting && iDtuNumber == m_nextDtuToRead)
						a_hLock.notify();
				}
			} catch (ArrayIndexOutOfBoundsException e) {
				// A DTU number outside the slot array is dropped, but it was already counted in
				// m_TotalReceived.
				if (Trace.ifEnabled(1, 4)) {
					Trace.trace(1, 4, "Incorrect DTU in the burst");
				}
			}
		}

		if (bCompleted) {
			if (Trace.ifEnabled(5, 4)) {
				Trace.trace(5, 4, "ErrorCorrection Completed burst " + getBurstNumber());
			}
			eofBurst();
			m_CompletedRoundNumber = m_RoundNumber;
			return true;
		}

		// A reply DTU ends the round. True is returned even when eofBurst leaves the burst only
		// CONFIRMED with data still missing.
		if (a_ParsedMsg.isReplyDtu()) {
			if (Trace.ifEnabled(5, 4)) {
				Trace.trace(5, 4, "get last DTU on burst " + getBurstNumber() + " dtu: " + a_ParsedMsg.getIntValue(IMessageConstants.PARAM_DTU_NUMBER) + " report dtu: " + a_ParsedMsg.getIntValue(IMessageConstants.PARAM_REPLY_DTU_NUMBER));
			}
			eofBurst();
			m_CompletedRoundNumber = m_RoundNumber;
			return true;
        }

		// Without error correction, a confirmed burst re-checks completeness on every later DTU,
		// so it completes as soon as the last missing data DTU arrives.
		if (m_eCorrectionType == IMessageConstants.ERROR_CORRECTION_NONE) {
			if ((m_BurstState == BURST_CONFIRMED)) {
				if (eofBurst()) {
					if (Trace.ifEnabled(5, 4)) {
						Trace.trace(5, 4, "Eof return true");
					}
					m_CompletedRoundNumber = m_RoundNumber;
					return true;
				}
			}
        }

        return false;
    }

    /**
     * Marks the burst COMPLETED when all data bits are set, otherwise CONFIRMED. Not synchronized
     * itself; addDTU calls it under this monitor.
     */
    boolean eofBurst() {
        m_LastReceived = m_TotalReceived-m_LastReceived;
        if (m_Status.allSet(m_BurstSize)) {
            m_BurstState = BURST_COMPLETED;
            if (Trace.ifEnabled(5, 4)) {
                Trace.trace(5, 4, "Burst:eofBurst Burst Complete " + getBurstNumber());
            }
            m_CompletedRoundNumber = m_RoundNumber;
            return true;
        }

        m_BurstState = BURST_CONFIRMED;
        return false;
    }

	void freeResources() {
		if (Trace.ifEnabled(5, 4)) {
			Trace.trace(5, 4, "Freeing resources for burst " + m_BurstNumber);
		}
		// Returns each buffer's array to the pool, and also the Parameter wrapper for slots filled
		// by getBuffer. Nulling the slot makes a second call do nothing.
		for (int i = 0; i < m_Dtu.length; i++) {
			if (m_Dtu[i] != null) {
				BufferPoolManager.freeInstance(m_Dtu[i].byteArray());
				if (m_Dtu[i] instanceof Parameter)
					Parameter.freeInstance((Parameter)m_Dtu[i]);
				m_Dtu[i] = null;
			}
		}
	}

    /**
     * Returns the flag, which indicates whether this burst is completed, or not.
     */
    final boolean isComplete() {
        return m_BurstState == BURST_COMPLETED;
    }

	final long getOffset() {
		return m_StreamOffset;
	}

	final int getBurstNumber() {
		return m_BurstNumber;
	}
	
    public static final int BURST_INITIALIZED = 1;
    public static final int BURST_RECEIVING = 2;
    public static final int BURST_CONFIRMED = 3;
    public static final int BURST_COMPLETED = 4;
	public static final int DEFAULT_BURST_IN_DTU_SIZE = 1000;

    /**
     * Pairs a state value with its display text for toString; the padding spaces separate it from
     * neighbouring fields.
     */
    static final Object[][] BURST_STATE_TBL = new Object[][] {
        {new Integer(BURST_INITIALIZED), " Initialized "},
        {new Integer(BURST_RECEIVING), " Receiving "},
        {new Integer(BURST_CONFIRMED), " Confirmed "},
        {new Integer(BURST_COMPLETED), " Completed "}
    };
    static final IntStringMap BURST_STATE_MAP =
        new IntStringMap(BURST_STATE_TBL);

    /**
     * An burst number of this burst.
     */
    private int m_BurstNumber;
    /**
     * Buffers of the received DTUs
     */
    private DataBuffer m_Dtu[];

    /**
     * A bit is set when the slot's DTU is stored. The first m_BurstSize bits are data DTUs.
     */
    private BitMask m_Status;
    /**
     * Current burst state.
     */
    private int m_BurstState;
    /**
     * A burst size, in DTUs.
     */
    private int m_BurstSize;
	/**
	 * Used to trim the length of the last data DTU on read.
	 */
	private int m_BurstSizeInBytes;
    /**
     * A DTU size, in bytes.
     */
    private int m_DtuSize;
    /**
     * Round number
     */
    private int m_RoundNumber;
    /**
     * Completed round number
     */
    private int m_CompletedRoundNumber = -1;
    /**
     * An error correction type in this burst.
     */
    private int m_eCorrectionType;
    /**
     * Error Correction component
     */
    private ErrorCorrection m_ErrorCorrection;
    /**
     * Queue for prime correction algorithm.
     */
    private LongQueue m_PrimeQueue;
    /**
     * A size of the DTU array.
     */
    private int m_DtuArraySize;
    /**
     * Total number of DTUs received in this burst.
     */
    private int m_TotalReceived;
    /**
     * last dtus received
     */
    private int m_LastReceived;
    /**
     * actual data received
     */
    private int m_DataReceived;
    /**
     * Report DTU number taken from the message.
     */
    private int m_ReportDtuNumber;
    /**
     * An index of the next DTU available for reading. Default value is zero.
     */
	private int m_nextDtuToRead;
	/**
	 * The length of data that have been read so far
	 */
	private int m_lengthRead;
	/**
	 * Written under this monitor by BlockingRead and read by addDTU.
	 */
	private boolean m_waiting = false;
    /**
     * Burst position in the stream.
     */
    private long m_StreamOffset;
	/**
	 * Time of last DTU receive 
	 */
	private long m_LastReceiveTime;

	private int[] m_iDtuNumbers;
	
    /**
     * Walks every slot, correction blocks included, and returns null for slots not yet filled.
     * Only next() takes the burst monitor.
     */
    private class BurstIterator implements Iterator {
        int m_DtuIndex = 0;

        public boolean hasNext() {
            if (m_DtuIndex<m_Dtu.length)
                return true;
            return false;
        }

        public Object next()
        {
            synchronized(InputDataBurst.this)
            {
                return m_Dtu[m_DtuIndex++];
            }
        }

        public void remove() throws UnsupportedOperationException {
            throw new UnsupportedOperationException();
        }
    }
    /**
     * Returns an Iterator object. Useful for reading DTUs in burst,
     * without considering DTU number
     *
     * @return Iterator object
     */
    Iterator iterator() {
        return new BurstIterator();
    }

    /**
     * The method that is invoked when a stream handler is reading from this burst.
     * It follows the DTU orders.
     * It will block until the next DTU is received.
     * @param o The object that is used to synchronize waits and notifies
     * @returns the buffer for the next DTU, or <code>null</code> when end is reached
     */
    DataBuffer BlockingRead(Object o) {
        // The caller must hold o's monitor for o.wait(). The burst monitor is released before
        // waiting so that addDTU can store DTUs. The loop re-checks after every wake-up, and an
        // interrupt returns null just like the end of the burst.
        do {
            synchronized (this) {
				// Only data slots are read; correction blocks are never returned.
				if (m_nextDtuToRead >= m_BurstSize) {
					return null; // end of burst
				}
                if (m_Status.get(m_nextDtuToRead)) {
					DataBuffer buffer = m_Dtu[m_nextDtuToRead++];
					// Modify the length if necessary
					int remainder = m_BurstSizeInBytes - m_lengthRead;
					if (remainder > m_DtuSize) {
						m_lengthRead += m_DtuSize;
					} else {
						m_lengthRead += remainder;
						buffer.setLength(remainder);
					}
					m_waiting = false;
                    return buffer;
                }
                m_waiting = true;
            }
            try {
                o.wait();
            } catch (InterruptedException e) {
                return null;
            }
        } while (true);
    }

    /**
     * Reads the next DTU of a completed burst without blocking.
     * @returns the buffer for the next DTU, or <code>null</code> when end is reached
     */
    synchronized DataBuffer read() {
		// Non-blocking variant. Yields data only after the burst is complete, using the same
		// trimming as BlockingRead.
		if (isComplete() && m_nextDtuToRead < m_BurstSize) {
			DataBuffer buffer = m_Dtu[m_nextDtuToRead++];
			// Modify the length if necessary
			int remainder = m_BurstSizeInBytes - m_lengthRead;
			if (remainder > m_DtuSize) {
				m_lengthRead += m_DtuSize;
			} else {
				m_lengthRead += remainder;
				buffer.setLength(remainder);
			}
			return buffer;
        }
        return null;
    }

    /**
     * @return Burst size, in bytes
     */
    int getSize() {
		return m_BurstSizeInBytes;
    }

	/**
	 * Returns a number of bytes available to read.
	 * If all the data for this burst has been received, and <code>read()</code> was not called, returns the burst size 
	 */
	synchronized int getReadableSize() {
		// Bytes not yet consumed by read() or BlockingRead; 0 until the burst is complete.
		if (isComplete() && (m_nextDtuToRead < m_BurstSize))
			return m_BurstSizeInBytes - m_lengthRead;
		return 0;
	}

    synchronized DataBuffer read(int a_DtuNumber) {
        // Returns the stored slot directly, with no length trimming and no change to the read
        // position.
        if (isComplete() && a_DtuNumber < m_Dtu.length) {
            return m_Dtu[a_DtuNumber];
        }
        return null;
    }

    /**
     * Fills an empty slot with a pooled DTU-sized Parameter and keeps it there. The status bit is
     * not set here.
     */
    public synchronized DataBuffer getBuffer(int a_DtuNumber) {
        if (a_DtuNumber < m_Dtu.length) {
            DataBuffer DTUBuffer = m_Dtu[a_DtuNumber];
            if (DTUBuffer == null) {
                DTUBuffer = Parameter.getInstance();
                DTUBuffer.init(BufferPoolManager.getInstance(m_DtuSize), 0, m_DtuSize);
                m_Dtu[a_DtuNumber] = DTUBuffer;
            }
            return DTUBuffer;
        }
        return null;

    }
    /**
     * Returns DTU sequence string
     *
     * @return DTU numbers in the order they were received
     */
    public String getSequence() {
        int MAX_LINE_LENGTH = 30;
        if (Trace.ifEnabled(5, 4)) {
            if (m_iDtuNumbers != null) {
                // Shows at most the number of recorded arrivals.
                int iLength = m_iDtuNumbers.length > getTotal() ? getTotal() : m_iDtuNumbers.length;
                StringBuffer sb = new StringBuffer(getTotal() * 10 + getTotal()/MAX_LINE_LENGTH);
                for (int i = 0; i < iLength; i++) {
                    sb.append(Integer.toString(m_iDtuNumbers[i]));
                    sb.append(i == 0 || (i % MAX_LINE_LENGTH != 0) ? " " : "\r\n");
                }
                return sb.toString();
            }
        }
        return "";
    }

    /**
     * Returns Total received DTUs number
     *
     * @return Number of DTUs received in whole burst
     */
    public final int getTotal() {
        return m_TotalReceived;
    }

    /**
     * Returns Last received DTUs number
     *
     * @return Number of DTUs recevied in the round
     */
    public final int getReceived() {
        return m_LastReceived;
    }

    /**
     * A round counts as finished once 100 ms pass with no DTU. That round is then recorded as
     * completed.
     */
    public final boolean checkRoundFinished() {
        if (m_CompletedRoundNumber != m_RoundNumber) {
			if (System.currentTimeMillis() - m_LastReceiveTime < 100)
                return false;

            m_CompletedRoundNumber = m_RoundNumber;
            return true;
        }
        return true;
    }

	public final long getTimeLeft() {
		// Remaining part of the 100 ms quiet window, never negative. A DTU received 30 ms ago
		// leaves 70.
		long lTimeLeft = 100 - (System.currentTimeMillis() - m_LastReceiveTime);
		return lTimeLeft >= 0 ? lTimeLeft : 0;
	}

	public final int checkRoundNumber() {
		return m_CompletedRoundNumber;
	}

	/**
	 * Has side effects. Turns the initial -1 into 0, and adopts the current round once 100 ms pass
	 * without a DTU.
	 */
	public final int getRoundNumber() {
		if (m_CompletedRoundNumber == -1) {
			// First round of receiving
			m_CompletedRoundNumber = 0;
		}
		if (System.currentTimeMillis() - m_LastReceiveTime >= 100) {
			m_CompletedRoundNumber = m_RoundNumber;
		}
		return m_CompletedRoundNumber;
	}

	public final int getCurrentRoundNumber() {
		return m_RoundNumber;
	}

    public final int getDataReceived() {
      return m_DataReceived;
    }

    public String toString() {
        StringBuffer sb = new StringBuffer(132);
        sb.append("    Burst ").append(m_BurstNumber).
            append(BURST_STATE_MAP.intToString(m_BurstState)).append(
                " Size: ").
            append(m_BurstSize).append(
                " dtus, dtu size: ").
            append(m_DtuSize).append(
                " Report dtu number: ").
            append(m_ReportDtuNumber).append("\r\n").append(
                    "    Total received: ").
            append(m_TotalReceived).append("\tLast receive time: ").
            append(m_LastReceiveTime).append("\r\n").append(
                    "    Current round: ").
            append(m_RoundNumber).append("\tDtus received in last round: ").
            append(m_LastReceived).append("\tCompleted round: ").append(m_CompletedRoundNumber).append("\r\n").append(
                    "    Stream offset: ").append(m_StreamOffset).append("\tNext DTU to read: ").append(m_nextDtuToRead).append("\tLength read: ").append(m_lengthRead).append("\r\n")
            ;
        return sb.toString();
    }

}
