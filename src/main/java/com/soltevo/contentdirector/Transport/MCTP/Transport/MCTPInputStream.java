package com.soltevo.contentdirector.Transport.MCTP.Transport;

import com.soltevo.contentdirector.Transport.MCTP.Config;
import com.soltevo.contentdirector.Transport.MCTP.IMctpConstants;
import com.soltevo.contentdirector.Transport.MCTP.Utils.BitMask;
import com.soltevo.contentdirector.Transport.MCTP.Utils.CloneableThread;
import com.soltevo.contentdirector.Transport.MCTP.Utils.DataBuffer;
import com.soltevo.contentdirector.Transport.MCTP.Utils.TimeOut;
import com.soltevo.contentdirector.Transport.MCTP.Utils.Trace;
import com.soltevo.contentdirector.util.Base.ArrayQueue;
import com.soltevo.contentdirector.util.Base.IntStringMap;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * It is provided by the MCTP transport layer to application program to receive
 * data from remote side. It implements the <code>ITransportInputStream</code>
 * interface and extends the <code>InputStream</code> class to fit the current
 * MCTP implementation.<br/>
 * <p>
 * The application program first call the  <code>accept()</code> methods to
 * wait for a new incoming stream from remote side. The <code>accept()</code>
 * method will return an <code>MCTPInputStream</code> object if there is
 * a new request from remote side. The application program may use the
 * <code>bufferRead()</code> method to read data from the input stream. Once it finished
 * the application program has to call the <code>close</code> method to close the  
 * input stream to release resources the <code>MCTPInputStream</code> is holding.
 * </p>
 * <p>
 * The internal implementation of <code>MCTPInputStream</code> is depends
 * on <code>StatusReport</code> class to send status, <code>MCTPParsedMessage</code> class
 * to receive data and the <code>InputDataBurst</code> class to re-assemble
 * the data burst for the upper level application. 
 * </p>
 * 
 * @see com.soltevo.contentdirector.Transport.MCTP.Transport.InputDataBurst
 */
public class MCTPInputStream extends java.io.InputStream implements ITransportInputStream
{

	static final int STATUS_ACCEPTED = 1; 
	static final int STATUS_WAITING = 2; 
	
	private BurstHash m_BurstKey = new BurstHash(0);

	private HashMap m_BurstMap;

	private StreamHashKey m_StreamHashKey; 
	private int m_StreamPort;

	private InputDataBurst m_CurrentBurst;

	private int m_CurrentBurstNumber;
	private int m_LastCompletedBurstNumber = -1; 

	private BitMask m_ReturnReport;
	
	private int m_CurrentPosition;

	private InputDataBurst m_CurrentReadingBurst;

	private int m_LastFreedBurst = 0; 
	
	private int m_CurrentReadingBurstNumber;
	private int m_LastReadBurstNumber = -1; 
	private int m_AcceptStatus;
	 
	private boolean m_StreamStarted = false;
	private boolean m_closed = false;
	private int m_StreamStatus = 0;
	 
	private long  m_currentStreamOffset  = 0;
	
	
	private StreamTimerTask m_StreamTimerTask = new StreamTimerTask("MCTPInputStream Stream Timer ");
	private ReadTimerTask m_ReadTimerTask = new ReadTimerTask("MCTPInputStream Read Timer ");
	private StatusTimerTask m_StatusTimerTask = new StatusTimerTask("MCTPInputStream Status Timer ");
	private int m_StatusTimerReportBurst;
	private boolean m_StatusTimerOn = false;
	
	/** 
	 *   Status timeout constant. When there are gaps in the
	 *   current burst, rather then send immediate status resend the last status
	 *   report after the timeout. 
	 *   The timeout is set to 100 milliseconds. 
 	 */
	static final int STATUS_TIMEOUT = 100; 

	/** 
	 *   Shift applied to the channel address hash when building the
	 *   stream hash key. 
	 */
	static final int STREAM_HALF_HASH_BITS = 2; 

	/** 
	 *   Number of bits used to size the stream tables. 
	 */
	static final int STREAM_HASH_BITS = 4; 

	/** 
	 *   Initial size of the stream map and maximum size of the
	 *   inactive stream list.
	 */
	static final int STREAM_HASH_SIZE = 1 << STREAM_HASH_BITS; 

	static final Object[][] STREAM_STAT_TBL =
	{
		{ new Integer(0), "OK" },
		{ new Integer(1), "Closed by caller" },
		{ new Integer(2), "Closed - read timed out" },
		{ new Integer(3), "Closed - stream timed out" },
		{ new Integer(4), "Removed from LRU" },
		{ new Integer(5), "Status Unknown" }
	};

	static final IntStringMap STREAM_STATUS_MAP = new IntStringMap(STREAM_STAT_TBL);

	//
	// All known streams, keyed by stream ID and channel.
	//
	static HashMap m_MCTPInputStreamList = new HashMap(STREAM_HASH_SIZE);
	
	//
	// Inactive streams, oldest first. Trimmed to STREAM_HASH_SIZE entries
	// when a new stream is created.
	//  
	static ArrayQueue m_MCTPInputStreamLru = new ArrayQueue(STREAM_HASH_SIZE);


	static LinkedList m_waitingStreamList = new LinkedList();
	
	static StreamHashKey m_searchHash = new StreamHashKey();

	static MCTPStreamProcessor m_Processor = new MCTPStreamProcessor(); 

	static TimeOut m_Timer = new TimeOut();

	static boolean m_shutdown = false;
	
	private MCTPInputStream(int streamID, Channel channel, int port)
	{
		if (Trace.ifEnabled(4, 4))
		{
			Trace.trace(4, 4, "Creating new Stream " + streamID);
		}
		
		// Raises the shared timer's priority each time a stream is created, so timeouts are
		// serviced ahead of normal-priority threads.
		m_Timer.SetTimerPriority(Thread.NORM_PRIORITY + 1);
		m_StatusTimerTask.setPriority(Thread.NORM_PRIORITY + 1);
		
		m_StreamHashKey = new StreamHashKey(streamID, channel); 
		m_BurstMap = new HashMap(25);

		m_StreamPort = port;
		// No burst yet, the first DTU creates it.
		m_CurrentBurst = null;
	}

	/**
	 * Wait for a new MCTPInputStream from remote side and returns it when
	 * there is a new input stream to be built.
	 * 
	 * @param port   a port number that indicate which port the upper
	 *               application wants to accept stream from remote side.
	 * 
	 * @return       the input stream that the built to receive data from
	 *               remote side, or null once the transport is shut down.
	 * 
	 * @exception InterruptedException   exception thrown when the blocking
	 *               on the stream list was interrupted
	 */
	public synchronized static MCTPInputStream accept(int port) throws InterruptedException
	{
		MCTPInputStream is = null; 
		
		if (Trace.ifEnabled(5, 4))
		{
			Trace.trace(5, 4, "Get new accept reguest");
		}
		
		
		// Find first waiting stream
		// return it.
		while (!m_shutdown && (is = removeFirstWaiting(port)) == null)
		{
			// If none are waiting block this thread.
			try
			{
				// Woken by getStream when a new stream arrives and by shutdown; the loop checks
				// the port again since the new stream may be for another port.
				MCTPInputStream.class.wait();
			}
			catch (InterruptedException e)
			{
				if (Trace.ifEnabled(5, 4))
				{
					Trace.trace(5, 4, "Accept request was interrupted");
				}
				throw e;
			}
		}
		
		// After shutdown null is returned even if a matching stream was waiting.
		if ( m_shutdown )
		{
			// We have been shut down. Return a null Stream.
			return null; 
		}

		is.m_AcceptStatus = STATUS_ACCEPTED;
		if (Trace.ifEnabled(5, 4))
		{
			Trace.trace(5, 4, "Returning from accept request, Stream " + is.getStreamID());
		}
		
		
		return is;

	}

	/**
	 * Reads the next block of received data into the given buffer. Blocks
	 * until a completely received burst has data to read or the stream is
	 * closed.
	 * 
	 * @param receiveBuffer   the buffer that is set to the received data.
	 * 
	 * @return       number of bytes of the data that has been received;
	 *               0 when the stream is closed or the wait was interrupted,
	 *               the buffer then being empty.
	 * 
	 * @exception IOException exception thrown in the read operation.
	 */
	public synchronized int bufferRead(DataBuffer receiveBuffer) throws IOException
	{
		DataBuffer localBuffer;

		// Loop until data is returned or the stream is closed.
		while (!m_closed)
		{
			// If readable content left in the burst then return some
			// otherwise get a new "Burst" to read the next.
			if (m_CurrentReadingBurst != null)
			{
				// Each call hands out the next block of the burst; the receive buffer refers to
				// the burst's own array, not a copy made here.
				if ((localBuffer = m_CurrentReadingBurst.read()) != null)
				{
					// Got something return it.
					receiveBuffer.init(localBuffer.byteArray(), localBuffer.offset(), localBuffer.length());

					
					// Schedule read timeout
					m_Timer.reschedule(m_ReadTimerTask , IMctpConstants.MCTP_STREAM_WINDOW_STALE_RATE );
					return localBuffer.length();
				}
				//
				// The current reading burst is at the end of the burst,
				// move on to the next one.
				//
				m_LastReadBurstNumber = m_CurrentReadingBurstNumber; 
				m_CurrentReadingBurst = null; 
				m_CurrentReadingBurstNumber++;
				checkRemoveRead(); 
			}
			// The subtraction form keeps the comparison correct when burst numbers wrap past
			// Integer.MAX_VALUE, where a plain >= would flip sign.
			if (m_CurrentBurstNumber - m_CurrentReadingBurstNumber >= 0 && m_StreamStarted)
			{
				m_CurrentReadingBurst = getCompletedBurst(m_CurrentReadingBurstNumber);
				if (m_CurrentReadingBurst != null)
				{
					continue;
				}
			}

			// Nothing to read yet.
			if (Trace.ifEnabled(5, 4))
			{
				Trace.trace(5, 4, "Stream " + getStreamID() + " Cancel Read Timeout");
			}
			m_Timer.cancel(m_ReadTimerTask);
			
			// Block until the next burst is complete or the stream is closed.
			while (true)
			{
				try 
				{
					// Waiting on this stream releases its lock so addDtu and the timers can run
					// and later notify.
					wait();			
				}
				catch (InterruptedException e)
				{
					// Interruption is reported as an empty buffer and 0, the same as end of
					// stream; the interrupt itself is not rethrown.
					receiveBuffer.init(null,0,0); 
					return 0;
				}

				if (Trace.ifEnabled(5, 4))
				{
					Trace.trace(5, 4, "Stream " + getStreamID() + " Read get out of wait ");
				}

				InputDataBurst completedBurst = getCompletedBurst(m_CurrentReadingBurstNumber);
				if (completedBurst != null || m_closed)
				{
					m_CurrentReadingBurst = completedBurst;
					break;
				}
			}
		}

		// Closed, return end of file.
		receiveBuffer.init(null,0,0); 
		return 0;
	}

	/**
	 * Not supported, data is read with <code>bufferRead()</code>.
	 * 
	 * @return           always 0
	 * 
	 * @exception IOException exception thrown in the read operation.
	 */
	public int read() throws java.io.IOException
	{
		return 0; 
	}

	/**
	 * Not supported, data is read with <code>bufferRead()</code>.
	 * 
	 * @return           always 0
	 * 
	 * @exception IOException exception thrown in the read operation.
	 */
	public int read(byte[] b) throws java.io.IOException
	{
		return 0; 
	}


	/**
	 * Not supported, data is read with <code>bufferRead()</code>.
	 * 
	 * @return           always 0
	 * 
	 * @exception IOException exception thrown in the read operation.
	 */
	public int read(byte[] b, int off, int len) throws java.io.IOException
	{
		return 0; 
	}


	/**
	 * Close the stream, release the accepted stream.
	 * 
	 * @exception IOException exception thrown in the close operation.
	 */
	public void close() throws java.io.IOException
	{
		// Status 1: closed by caller
		closeInternal(1); 
	}

	/**
	 * Returns the communication channel that the input stream 
	 * is receiving from.
	 * 
	 * @return           communication channel which the input stream
	 *                   is receiving from
	 */
	public Channel getChannel()
	{
		return m_StreamHashKey.getChannel(); 
	}

	/**
	 * Returns an accepted port number that the input stream is received from.
	 * It is the port number that the input stream builder uses with the 
	 * <code>accept()</code> method.
	 * 
	 * @return           port number which the input stream is receiving from
	 *  
	 * @see com.soltevo.contentdirector.Transport.MCTP.Transport.MCTPInputStream#accept(int)
	 */
	public int getPort()
	{
		return m_StreamPort;
	}

	/**
	 * Returns a stream ID for the input stream. 
	 * 
	 * @return           stream identification for the current stream
	 */
	public int getStreamID()
	{
		return m_StreamHashKey.m_StreamID;
	}

	/**
	 * Check to see if the stream is closed or died. It is for the upper
	 * stream to check the status of to see if it need to reject the I/O
 	 * operations.
	 * 
	 * @return           true for closed; otherwise false
	 */
	public final boolean isDead()
	{
		return m_closed;
	}

	private static synchronized MCTPInputStream getStream(int streamID, Channel channel, int port)
	{
		MCTPInputStream is = null;
		// Lookup reuses one static mutable key; this is only correct while the method stays
		// synchronized on the class, since a concurrent caller would overwrite the ID and channel
		// mid-lookup.
		m_searchHash.m_StreamID = streamID;
		m_searchHash.m_Channel = channel;
		Object hashKey = m_searchHash;
		
		
		is = (MCTPInputStream) m_MCTPInputStreamList.get(hashKey);

		if (is != null)
		{
			return is;
		}

		// Stream not found, create a new one and return it
		//
		is = new MCTPInputStream(streamID, channel, port);
		is.m_AcceptStatus = STATUS_WAITING;

		m_waitingStreamList.addLast(is);
		// The stored key is the stream's own StreamHashKey, not m_searchHash, so later mutation of
		// the search key cannot corrupt the map entry.
		m_MCTPInputStreamList.put(is.m_StreamHashKey, is);
		synchronized (m_MCTPInputStreamLru)
		{
			m_MCTPInputStreamLru.addLast(is);
		}
		cleanStreamList();
		// Wake up the threads blocked in accept()
		MCTPInputStream.class.notifyAll();
		return is;
	}

	private static MCTPInputStream removeFirstWaiting(int port)
	{
		MCTPInputStream is = null;

		for (int i = 0; i < m_waitingStreamList.size(); i++)
		{
			is = (MCTPInputStream) m_waitingStreamList.get(i);
			if (is.getPort() == port)
			{
				m_waitingStreamList.remove(i);
				return is;
			}
		}
		return null;
	}

	private synchronized void addDtu(MCTPParsedMessage message)
	{
		if (!isDead())
		{
			//
			// Schedule stream timeout
			//
			m_Timer.reschedule(m_StreamTimerTask , IMctpConstants.MCTP_STREAM_STATUS_TIMEOUT * 20);
			
			InputDataBurst burst = null;
			int messageBurst = message.getBurstNumber();
			// Parameter 22 holds the stream offset of the DTU
			int burstOrder = burstOrder(messageBurst, message.getLongValue(22));
			// Result of burstOrder: 0 is the current burst, -1 an earlier or missing earlier
			// burst, 1 a new later burst, 2 data beyond the receive window.
			switch (burstOrder)
			{
				case 0:
					// Add
					burst = m_CurrentBurst;
					break;
				case -1:
					// can process more then one DTU
					// Add
					burst = getBurst(messageBurst);
					if (burst == null)
					{
						// Make sure we haven't already past this burst. 
						if (messageBurst - m_CurrentReadingBurstNumber >= 0) 
						{
							if (Trace.ifEnabled(5, 4))
							{
								Trace.trace(5, 4, "Stream " + getStreamID() + " creating a new burst " + messageBurst);							
							}
							burst = new InputDataBurst(message);
							synchronized (m_MCTPInputStreamLru)
							{
								m_MCTPInputStreamLru.remove(this);
							}
							// The map key is the shared m_BurstKey object, mutated on every
							// lookup; this works only because every map entry ends up keyed by
							// that same instance, so put, get and remove must all go through
							// setKey under the stream lock.
							m_BurstMap.put(m_BurstKey.setKey(messageBurst), burst);
						}
						else
						{
							if (Trace.ifEnabled(5, 4))
							{
								Trace.trace(5, 4, "Stream " + getStreamID() + " receiving data for burst " + messageBurst + " that was already read.");							
							}
							return; 
						}
					}
					break;
				case 1:
					// Since we will be needing to over write the current burst first we need to make sure that we really can make a new burst.
					if (canCreateBurst(message))
					{
						if (Trace.ifEnabled(5, 4))
						{
							Trace.trace(5, 4, "Stream " + getStreamID() + " Creating new burst " + messageBurst);
						}
						// Create and add
						burst = new InputDataBurst(message);
						synchronized (m_MCTPInputStreamLru)
						{
							m_MCTPInputStreamLru.remove(this);
						}
						m_BurstMap.put(m_BurstKey.setKey(messageBurst), burst);
	
						// Set as current
						setCurrentBurst(burst);
						break;
					}
					else
					{

						if (Trace.ifEnabled(5, 4))
						{
							Trace.trace(5, 4, "Stream " + getStreamID() + " Cannot create new burst from this DTU "+ messageBurst);
						}
						
						// Drop the DTU, falls through to the out of window case
					}
				// Case 1 deliberately falls into this case when the DTU lacks the parameters
				// needed to start a burst, so it is dropped as well.
				case 2:
					// Drop the DTU
	
					if (Trace.ifEnabled(1, 4))
					{
						Trace.trace(1, 4, "Stream " + getStreamID() + " received data out of window");
					}
					return;
			}
			// burst is non-null here: case 0 requires m_CurrentBurst to be set, and the other
			// paths either assign a burst or return.
			if (burst.addDTU(message, this))
			{
				//
				// Burst complete, do cleanup, mark as eof 
				// as contains last dtu
				eofBurst(burst, true, !burst.isComplete());
			}
		}
		else
		{
			if (Trace.ifEnabled(5, 4))
			{
				Trace.trace(5, 4, "Stream " + getStreamID() + " is dead, receiving data");
			}
			// throw it away.

			//
			// Put at end of LRU list
			//
			synchronized (m_MCTPInputStreamLru)
			{
				m_MCTPInputStreamLru.remove(this);
				m_MCTPInputStreamLru.addLast(this);
			}
		}
	}

	private final int burstOrder(int burst, long offset)
	{
		if ((burst == m_CurrentBurstNumber) && (m_CurrentBurst != null))
		{
			return 0;
		}
		else if (isOutOfWindow(offset)) 
		{
			return 2;
		}
		else if ((m_StreamStarted) && ((burst - m_CurrentBurstNumber) <= 0))
		{
			// m_CurrentBurst could be null here.
			return -1;
		}
		else
		{
			return 1;
		}
	}
		
	private boolean isOutOfWindow(long offset)
	{
		// Data more than MCTP_WINDOW_SIZE bytes past the offset of the last freed burst is outside
		// the window; the offset advances only as the reader frees bursts.
		if ((offset - m_currentStreamOffset) > IMctpConstants.MCTP_WINDOW_SIZE)
		{
			return true;
		}
		else
		{
			return false; 
		}
	}

	private boolean canCreateBurst(MCTPParsedMessage dtu)
	{
		// Make sure that all the parameters required for the creation of a burst are present
		return ((dtu.getParameter(22) != null)
			&&  (dtu.getParameter(32) != null)
			&&  (dtu.getParameter(23) != null)
			&&  (dtu.getParameter(21) != null));

	}

	private void setCurrentBurst(InputDataBurst burst)
	{
		// Finishing the previous current burst sends or schedules its status before it is
		// replaced, so a move to a new burst never silently skips a report.
		if (m_CurrentBurst != null)
		{
			// End of the previous burst, make sure the status
			// that is needed is sent. 
			//
			eofBurst(m_CurrentBurst, true, true);
		}

		m_CurrentBurst = burst;
		m_CurrentBurstNumber = m_CurrentBurst.getBurstNumber();
		
		m_StreamStarted = true;
	}

	//
	// Send status for all bursts 
	// Defaults to last burst in current burst list.
	//
	private void sendStatus()
	{
		sendStatus(m_CurrentBurstNumber);
	}
	
	//
	// Send status for all bursts up to and including the 
	// burst received. 
	//
	private void sendStatus(int burst)
	{
		InputDataBurst currentBurst;

		cancelStatus();
		
		int reportedBurst = burst;
		
		// A status for an older burst is widened to the current burst once that burst has a report
		// round under way.
		if (burst < m_CurrentBurstNumber)
		{
			currentBurst = getBurst(m_CurrentBurstNumber);
			if ( (currentBurst != null) && (currentBurst.checkRoundNumber() != -1) )
			{
				reportedBurst = m_CurrentBurstNumber;
			}
		}
		
		int total = 0;
		int size = 0;
		// This includes the last report number
		for (int bc = m_CurrentReadingBurstNumber; bc <= reportedBurst; bc++)
		{
			total++;
			InputDataBurst location = getBurst(bc);
			if (location != null)
			{
				// If any burst in range is still inside its report round, the whole report is
				// postponed by that burst's remaining time instead of being sent partially.
				if (!location.checkRoundFinished())
				{
					scheduleStatus(burst, location.getTimeLeft());
					return;
				}
				size += location.getStatus().size();
			}
		}
		StatusReport sr = StatusReport.getInstance(m_StreamHashKey.m_Channel, m_StreamHashKey.m_StreamID, m_StreamPort, total, size, reportedBurst, m_StreamStatus);
		if (Trace.ifEnabled(5, 4))
		{
			Trace.trace(5, 4, "Stream " + getStreamID() + " Report: bursts to report " + total + " size " + size +" reporting burst " + reportedBurst);							
		}
		// This includes the last report number
		for (int bc = m_CurrentReadingBurstNumber; bc - m_CurrentReadingBurstNumber < total; bc++)
		{
			try
			{
				InputDataBurst cb = getBurst(bc);
				if (cb != null)
				{
					if (cb.isComplete())
					{
						if (Trace.ifEnabled(5, 4))
						{
							Trace.trace(5, 4, "Burst " + cb.getBurstNumber() + " is complete received " + cb.getTotal()+ " dtus, report round " + cb.getRoundNumber() + " current round " + cb.getCurrentRoundNumber());							
						}
					}
					else
					{
						// Here the burst is not fully received, it may even have no data received.
						if (Trace.ifEnabled(5, 4))
						{
							Trace.trace(5, 4, "Burst " + cb.getBurstNumber() + " is not complete received " + cb.getTotal() + " dtus, report round " + cb.getRoundNumber() + " current round " + cb.getCurrentRoundNumber());							
						}
					}
					sr.addBurst(cb);
				}
				else 
				{
					// A missing burst newer than the last read one was never received, so it is
					// listed empty to have it resent; missing older ones were already read and
					// freed.
					if (bc > m_LastReadBurstNumber)
					{
						// If we add an entry to the report with no dtus in it
						// then the burst will be retransmited. 
						// If we don't add any it will never be asked for. 
						if (Trace.ifEnabled(5, 4))
						{
							Trace.trace(5, 4, "Burst " + bc +" is added to report as empty burst ");							
						}
						sr.addBurst(bc, null, 0, 0, 0);
					}
					else
					{
						if (Trace.ifEnabled(5, 4))
						{
							Trace.trace(5, 4, "Burst " + bc +" is complete and ommitted from the report");							
						}
					}
				}
			}
			catch (ArrayIndexOutOfBoundsException e)
			{
				if (Trace.ifEnabled(5, 4))
				{
					Trace.trace(5, 4, "Stream "+ getStreamID()+" Report error: bursts to report " + total + " size " + size );							
				}

				if (Trace.ifEnabled(5, 4))
				{
					Trace.trace(5, 4, "m_LastCompletedBurstNumber" + m_LastCompletedBurstNumber+"m_CurrentBurstNumber "+ m_CurrentBurstNumber+"report burst " +reportedBurst);							
				}
			}
		}

		sr.finishMessage();
		// The report is released only after it has been sent.
		m_StreamHashKey.m_Channel.send(sr);
		sr.dereference();
	}

	private synchronized void sendStatus(MCTPParsedMessage message) 
	{
		m_Timer.reschedule(m_StreamTimerTask ,IMctpConstants.MCTP_STREAM_STATUS_TIMEOUT * 20 );
		
		//
		// For the case where we don't have the end dtu from the DTU list
		// at the end of burst of status, force current burst to end. 
		//
		int burstNumber = message.getBurstNumber(); 
		// A status request for the current burst or a later one means the sender has finished the
		// current burst, so it is closed without sending status here; the report follows below.
		if ((m_CurrentBurst != null) &&
		    (m_CurrentBurstNumber <= burstNumber))
		{
			eofBurst(m_CurrentBurst, false, false);
		}
		if (Trace.ifEnabled(4, 4))
		{
			Trace.trace(4, 4, "Stream " + getStreamID() + " received Status request for burst " + burstNumber);
		}
		sendStatus(burstNumber);
	}

	private void eofBurst(InputDataBurst finishedBurst, boolean sendStatus, boolean delayedStatus)
	{
		// This burst is finished do housekeeping, send status
		// notify readers if we've got all the data to read in the next buffer.
		if (Trace.ifEnabled(5, 4))
		{
			Trace.trace(5, 4, "Stream " + getStreamID() + ": End of Burst " + finishedBurst.getBurstNumber());
		}
		if (finishedBurst == m_CurrentBurst)
		{
			if (Trace.ifEnabled(5, 4))
			{
				Trace.trace(5, 4, "" + finishedBurst.getBurstNumber() + " was current burst");
			}
			m_CurrentBurst = null;
		}

		if (sendStatus)
		{
			if (!delayedStatus)
			{
				sendStatus(finishedBurst.getBurstNumber());
			}
			else
			{
				// End of buffer and gaps exist so wait
				// rather then send status, giving the source
				// some time for retransmission.
				scheduleStatus( finishedBurst.getBurstNumber());
			}
		}
		if (finishedBurst.eofBurst())
		{
			// Advances the last-completed mark only when this burst directly follows it, then
			// extends it over any already complete bursts that follow, stopping at the first gap.
			if ((finishedBurst.getBurstNumber() - m_LastCompletedBurstNumber) == 1)
			{
				m_LastCompletedBurstNumber = finishedBurst.getBurstNumber();
				for ( int burstNum = m_LastCompletedBurstNumber + 1 ;
				      burstNum <= m_CurrentBurstNumber;
				      burstNum++ )
				{
					InputDataBurst b = getBurst(burstNum);
					if (b != null  && b.isComplete() )
					{
						m_LastCompletedBurstNumber = burstNum; 
					}
					else
					{
						break; 
					}	
				}
			}
			if (finishedBurst.getBurstNumber() == m_CurrentReadingBurstNumber)
			{
				if (Trace.ifEnabled(5, 4))
				{
					Trace.trace(5, 4, "Stream "+ getStreamID() +": Burst " + finishedBurst.getBurstNumber()+ "is fully received, notify read");
				}
			 
				// Wakes a reader blocked in bufferRead, which waits only on the burst it reads
				// next.
				notify();
			}
		}
	}

	private void scheduleStatus( int burst)
	{
		scheduleStatus( burst ,STATUS_TIMEOUT) ;
	}

	private void scheduleStatus( int burst ,long statusTime)
	{
		if (Trace.ifEnabled(5, 4))
		{
			Trace.trace(5, 4, "Stream " + getStreamID() +" Schedule Status Timeout: "  + STATUS_TIMEOUT);
		}
		
		m_StatusTimerReportBurst = burst;
		m_StatusTimerOn = true;

		m_Timer.reschedule(m_StatusTimerTask, statusTime);
	}

	private void cancelStatus()
	{
		if (Trace.ifEnabled(5, 4))
		{
			Trace.trace(5, 4, "Stream " + getStreamID() + " Cancel status Timer");
		}
		m_StatusTimerOn = false;
		m_Timer.cancel(m_StatusTimerTask);
		m_StatusTimerReportBurst = 0;
	}

	
	private InputDataBurst getBurst(int burstNumber)
	{
		return (InputDataBurst) m_BurstMap.get(m_BurstKey.setKey(burstNumber));
	}

	private InputDataBurst getCompletedBurst(int burstNumber)
	{
		InputDataBurst location = getBurst(burstNumber);
		if ((location != null) && (location.isComplete()))
		{
			if (Trace.ifEnabled(5, 4))
        	{
           		Trace.trace(5, 4,"Stream " + getStreamID() + " Burst receive sequence is: " + location.getSequence());
           	}
			return location;
		}
		else
		{
			return null;
		}
	}

	private void checkRemoveRead()
	{
		InputDataBurst location; 

		// Free all bursts up to the last one read. 
		for ( int burstCount = m_LastFreedBurst ;
		      (burstCount - m_LastReadBurstNumber) <= 0 ;
		      burstCount++ )
		{
			location = getBurst(burstCount);
			if (location != null)
			{
				m_currentStreamOffset = location.getOffset() + location.getSize(); 
				location.freeResources();
				m_BurstMap.remove(m_BurstKey.setKey(burstCount)); 
			}
			m_LastFreedBurst++;
		}
		
		location = getBurst(m_CurrentReadingBurstNumber);
		// With no bursts held the stream is idle: a status is sent, the stream timer stops and the
		// stream joins the inactive list.
		if (m_BurstMap.isEmpty())
		{
			// No bursts left, send between burst status
			sendStatus();

			// Clean up timers
			if (Trace.ifEnabled(5, 4))
			{
				Trace.trace(5, 4, "Stream " + getStreamID() + " Cancel Stream Timeout");
			}
			m_Timer.cancel(m_StreamTimerTask);

			// Put at end of LRU list
			synchronized (m_MCTPInputStreamLru)
			{
				m_MCTPInputStreamLru.addLast(this);
			}
		}
		else if((location != null )&& !location.isComplete())
		{
			// The next burst to read is incomplete, so status up to the burst before it is sent to
			// prompt retransmission.
			sendStatus(location.getBurstNumber() -1 );
		}
	}

	private synchronized void closeInternal(int status)
	{
		if (Trace.ifEnabled(4, 4))
		{
			Trace.trace(4, 4, "Closing input stream: " + getStreamID() + " status " + status);
		}
		
		m_StreamStatus = status; 

		// If the current reading burst has been read completely,
		// move past it and free it first.
		if (!m_closed && (m_CurrentReadingBurst != null) && (m_CurrentReadingBurst.isComplete()) && (m_CurrentReadingBurst.getReadableSize() == 0)) 
		{
			m_LastReadBurstNumber = m_CurrentReadingBurstNumber; 
			m_CurrentReadingBurst = null; 
			m_CurrentReadingBurstNumber++;
			checkRemoveRead(); 
		}
		// Mark as closed and wake up any waiting reader,
		// further reads return end of file.
		m_closed = true;
		// Wakes the reader so bufferRead sees m_closed and returns 0.
		notifyAll();
		m_BurstMap.clear(); 
		if ( m_CurrentReadingBurst != null ) 
		{
			if (Trace.ifEnabled(5, 4))
			{
				Trace.trace(5, 4, "Cleaning CurrentReadingBurst for stream" + getStreamID());
			}
			m_CurrentReadingBurst = null;
		}
		if ( m_CurrentBurst != null )
		{
			if (Trace.ifEnabled(5, 4))
			{
				Trace.trace(5, 4, "Cleaning CurrentBurst for stream" + getStreamID());
			}
			m_CurrentBurst = null; 
		}

	
		//
		// Clean up timers
		//
		if (Trace.ifEnabled(5, 4))
		{
			Trace.trace(5, 4, "Final Cancel Stream Timeout for stream" + getStreamID());
		}
		m_Timer.cancel(m_StreamTimerTask);

		if (Trace.ifEnabled(5, 4))
		{
			Trace.trace(5, 4, "Final Cancel Read Timeout for stream " + getStreamID());
		}
		m_Timer.cancel(m_ReadTimerTask);
		
		// Put at end of list
		synchronized (m_MCTPInputStreamLru)
		{
			m_MCTPInputStreamLru.remove(this); 							// Remove first
			m_MCTPInputStreamLru.addLast(this);
		}

		// The entry is removed from the stream map by cleanStreamList(). 
	}

	private static void cleanStreamList()
	{
		// see if we need to remove any accepted closed but not read input stream 
		//
		while ( m_MCTPInputStreamLru.size() > STREAM_HASH_SIZE )
		{
			MCTPInputStream is;
			synchronized (m_MCTPInputStreamLru)
			{
				is = (MCTPInputStream) m_MCTPInputStreamLru.removeFirst();
			}
			if ( !is.isDead() )
			{
				// closing but not read by the user code. 
				is.closeInternal(4);
			} 
			m_MCTPInputStreamList.remove(is.m_StreamHashKey);
		}
	}
	
	//
	// Marks the transport as shut down, releases the threads waiting
	// in accept() and stops the timer.
	//
	public synchronized static void shutdown()
	{
		m_shutdown = true;
		MCTPInputStream.class.notifyAll();

		m_Timer.stop();
	}

	public String toString()
	{
		return Integer.toString(getStreamID());
	}

	public synchronized String toExtendedString()
	{
		StringBuffer ret = new StringBuffer(500);
		ret.append("Stream ").append(getStreamID()).append(" is ");
		ret.append(m_AcceptStatus == STATUS_ACCEPTED ? "accepted, " : "waitting, ");
		ret.append(m_StreamStarted ? "started, " : "");
		ret.append(m_closed ? "closed, " : "");
		ret.append(STREAM_STATUS_MAP.intToString(m_StreamStatus)).append("\r\n");
		if (m_AcceptStatus == STATUS_ACCEPTED)
		{
			ret.append("  Current receive burst ").append(m_CurrentBurstNumber).append("\t\t");
			ret.append("Last completed Burst ").append(m_LastCompletedBurstNumber).append("\r\n");
			ret.append("  Current reading burst ").append(m_CurrentReadingBurstNumber).append("\t\t");
			ret.append("Last read burst ").append(m_LastReadBurstNumber).append("\r\n");
			ret.append("  Current Stream Offset ").append(m_currentStreamOffset).append("\t\t");
			ret.append("Last freed burst ").append( m_LastFreedBurst - 1 ).append("\r\n").append("\r\n");
		}
		if (!m_closed)
		{
			Iterator burstIterator = m_BurstMap.values().iterator(); 
			while (burstIterator.hasNext())
			{
				InputDataBurst b = (InputDataBurst) burstIterator.next(); 
				ret.append(b.toString()).append("\r\n");
			}
		}
		return ret.toString();
	}

	public synchronized static String getInfo()
	{
		String ret = new String("----------MCTP Input Stream information----------\r\n");

		MCTPInputStream location;

		if (m_waitingStreamList.isEmpty())
		{
			ret = ret + "Waiting Stream List is empty\r\n";
		}
		else
		{
			ret = ret + "Waiting Streams: " + m_waitingStreamList.size() + " streams" + "\r\n";
			for (int count = 0; count < m_waitingStreamList.size(); count++)
			{
				location = (MCTPInputStream) m_waitingStreamList.get(count);
				ret = ret + location.toExtendedString();
		
			}
		}

		if (m_MCTPInputStreamList.isEmpty())
		{
			ret = ret + "Stream Map is empty\r\n";
		}
		else
		{
			// Counts active streams as all known streams minus inactive ones, assuming each
			// inactive stream is also in the map.
			ret = ret  + "Active Streams: " + (m_MCTPInputStreamList.size() - m_MCTPInputStreamLru.size()) + " streams" + "\r\n";
			Iterator streamIterator = m_MCTPInputStreamList.values().iterator(); 
			while (streamIterator.hasNext())
			{
				location = (MCTPInputStream) streamIterator.next(); 
				if (!m_MCTPInputStreamLru.contains(location))
				{
					ret = ret + location.toExtendedString();
				}
			}
		}

		if (m_MCTPInputStreamLru.isEmpty())
		{
			ret = ret + "Inactive Stream List is empty\r\n";
		}
		else
		{
			ret = ret + "Inactive Streams: " + m_MCTPInputStreamLru.size() + " streams" + "\r\n";
			for (int count = 0; count < m_MCTPInputStreamLru.size(); count++)
			{
				location = (MCTPInputStream) m_MCTPInputStreamLru.get(count);
				ret = ret + location.toExtendedString();
		
			}
		}
	

		return ret;
	}
	
	class StreamTimerTask extends CloneableThread
	{
		StreamTimerTask(String name)
		{
			super(name); 
		}

		public void run()
		{
			if (Trace.ifEnabled(5, 4))
			{
				Trace.trace(5, 4, "Stream " + getStreamID() + " Stream Timer=========================== ");
			}
			// No data received in time, close the stream
			// if bursts are still held.
			if (!m_BurstMap.isEmpty())
			{
				closeInternal(3);				
			}
		}
	}

	class ReadTimerTask extends CloneableThread
	{

		ReadTimerTask(String name)
		{
			super(name); 
		}

		public void run()
		{
			if (Trace.ifEnabled(5, 4))
			{
				Trace.trace(5, 4, "Stream " + getStreamID() + " Read Timer=========================== ");
			}
			// The reader did not come back in time, close the stream
			// if bursts are still held.
			if (!m_BurstMap.isEmpty())
			{
				closeInternal(2);				
			}
		}
	}

	class StatusTimerTask extends CloneableThread
	{

		StatusTimerTask(String name)
		{
			super(name);
		}

		public void run()
		{
			if (Trace.ifEnabled(5, 4))
			{
				Trace.trace(5, 4, "Stream " + getStreamID() + " Status Timer=========================== ");
			}
			synchronized (MCTPInputStream.this)
			{
				// A status timer that fires after cancelStatus finds the flag cleared and sends
				// nothing; checking it under the stream lock avoids racing cancelStatus.
				if ( m_StatusTimerOn )
				{
					// Send the delayed status report
					sendStatus(m_StatusTimerReportBurst);
				}
			}

		}
	}

	static class MCTPStreamProcessor
	{

		public MCTPStreamProcessor() 
		{
			StreamProcessor.register(); 
		}

		public void stop()
		{
			// Nothing to do.
		}


		public void process(MCTPParsedMessage message, Channel channel, Client sender)
		{
			MCTPInputStream s = getStream(message.getStreamID(), channel, message.getStreamPort());
			if (message.isDTU())
			{
				s.addDtu(message); 
			}
			else if (message.isStatusRequest())
			{
				s.sendStatus(message); 
			}
			else
			{
				if (Trace.ifEnabled(1, 4))
				{
					Trace.trace(1, 4, "Unknown message type, didn't registaer for this one: " + message.getMessageCode());
				}
			}
		}
	}

	public static void main(String[] args)
	{

		int logLevel = 1;
		long testFileSize = Long.MAX_VALUE; 
		String levelString = Config.getProperty("TestTraceLevel", "DEBUG");
		if (levelString.compareToIgnoreCase("FAILURE") == 0)
		{
			logLevel = 0;
		}
		else if (levelString.compareToIgnoreCase("ERROR") == 0)
		{
			logLevel = 1;
		}
		else if (levelString.compareToIgnoreCase("WARNING") == 0)
		{
			logLevel = 2;
		}
		else if (levelString.compareToIgnoreCase("SPECIAL") == 0)
		{
			logLevel = 3;
		}
		else if (levelString.compareToIgnoreCase("PERFMON") == 0)
		{
			logLevel = 3;
		}
		else if (levelString.compareToIgnoreCase("INFO") == 0)
		{
			logLevel = 4;
		}
		else if (levelString.compareToIgnoreCase("DEBUG") == 0)
		{
			logLevel = 5;
		}

		testFileSize = Config.getLong("TestFileSize", Long.MAX_VALUE);
		Trace.setTraceLevel(logLevel);
		Trace.setModuleTrace(4, true);
		Trace.setModuleTrace(6, true);
		Trace.setModuleTrace(11, true);
		Trace.setModuleTrace(12, true);

		InetAddress myAddress;
		long m_ID = 0;
		Client myself = null;

		new ErrorCorrection(0);

		if (Trace.ifEnabled(5, 4))
		{
			Trace.trace(5, 4, "Start Receiver");
		}

		try
		{
			String multiICAddress = "225.1.1.10";
			boolean dataCheck = true; 

			ArrayQueue argQueue = new ArrayQueue(); 

			for (int i = 0; i < args.length; i++)
			{
				if (args[i].equalsIgnoreCase("-mip"))
				{
					i++;
					if (i >= args.length) break;
					multiICAddress = args[i];
				}
				else if (args[i].equalsIgnoreCase("-dcheck"))
				{
					i++;
					if (i >= args.length) break;
					if (args[i].equalsIgnoreCase("no") )
					{	
						dataCheck = false;
					}
				}
				else
				{
					argQueue.add(args[i]); 
				}
			}
			
			String[] argStrings = new String[argQueue.size()]; 
			argQueue.toArray(argStrings); 
			
			myAddress = InetAddress.getLocalHost();
			m_ID = Client.getIDFromIP(myAddress);
			myself = Client.getClient(m_ID, myAddress, 0);

			Channel channel = new Channel("Test", InetAddress.getByName(multiICAddress), 1100, 1100L);
			channel.createReceiver(null);
			channel.setSendAddress(InetAddress.getByName(argStrings[0]), (new Integer(argStrings[1])).intValue());
			channel.setSender(ReceiveSocket.getStaticSocket());
			
			Channel.setMyClient(myself); 
			new StreamTest((argStrings.length > 2) ?  argStrings[2] : null,  dataCheck ,testFileSize); 
		}
		catch (UnknownHostException e)
		{
		}
		catch (IOException e)
		{
		}
		
		
		boolean exit = false;

		// Console commands: g = garbage collect, i = stream information, s = exit.
		while (!exit)
		{
			try
			{
				switch (System.in.read())
				{
					case 's' :
						// Exits the process, so the following case is never reached from here.
						System.exit(0);
					case 'g' :
						{
							System.out.println(
								"Before GC Memory Total: "
									+ (int)(Runtime.getRuntime().totalMemory() / 1000)
									+ " KB. Free: "
									+ (int)(Runtime.getRuntime().freeMemory() / 1000)
									+ " KB");
							System.gc();
							// Delay to clean up then see what is left. 
							Thread.sleep(2000);
							System.out.println(
								"After GC Memory Total: "
									+ (int)(Runtime.getRuntime().totalMemory() / 1000)
									+ " KB. Free: "
									+ (int)(Runtime.getRuntime().freeMemory() / 1000)
									+ " KB");
							break;
						}
					case 'i' :
						{
							System.out.println(MCTPInputStream.getInfo());
							break;
						}
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	
	/**
	 * Encapsulate StreamID and Channel into single hash key. 
	 */
	private static class StreamHashKey
	{
		int m_StreamID;
		int m_Port;
		Channel m_Channel;

		StreamHashKey()
		{
		}
		
		StreamHashKey(int streamID, Channel channel)
		{
			m_StreamID = streamID;
			m_Channel = channel;
		}

		public int hashCode()
		{
			if (m_Channel != null)
			{
				// Combines the stream ID with the channel address hash shifted left by 2; for
				// example ID 5 with an address hash of 3 gives 5 + 12 = 17. Channels with null
				// hash to 0 but equals still dereferences m_Channel.
				return (m_StreamID + (m_Channel.getChannelAddress().hashCode() << STREAM_HALF_HASH_BITS));
			}
			else
			{
				return 0; 
			}
		}

		public boolean equals(Object ob)
		{
			if (ob instanceof StreamHashKey)
			{
				StreamHashKey test = (StreamHashKey) ob;
				// Equality compares channel addresses, not Channel objects, so two Channel
				// instances on the same address share streams with the same ID.
				if ((m_StreamID == test.m_StreamID)
					&& (m_Channel.getChannelAddress().equals(test.m_Channel.getChannelAddress())))
				{
					return true;
				}
			}
			return false;
		}

		public Channel getChannel()
		{
			return m_Channel; 
		}
	}
	 
	/**
	 * Burst hashcode class, hash key is the burstnumber. 
	 */
	private static class BurstHash
	{
		int m_Key; 
		
		BurstHash(int key)
		{
			m_Key = key;
		}
		
		/**
		 * Reuses and returns this single instance instead of allocating a key, so the result must
		 * not be held across another setKey call on the same object.
		 */
		Object setKey(int key)
		{
			m_Key = key;
			return this; 
		}

		public int hashCode()
		{
			return m_Key; 
		}

		public boolean equals(Object ob)
		{
			if (ob instanceof BurstHash)
			{
				return (m_Key == ((BurstHash) ob).m_Key); 
			}
			return false; 
		}
	}
}
