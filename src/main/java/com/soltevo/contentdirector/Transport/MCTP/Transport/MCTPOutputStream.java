package com.soltevo.contentdirector.Transport.MCTP.Transport;

import com.soltevo.contentdirector.Constants.IConstantsCommon;
import com.soltevo.contentdirector.PerfServer.PerfMgr;
import com.soltevo.contentdirector.Transport.MCTP.Config;
import com.soltevo.contentdirector.Transport.MCTP.IMctpConstants;
import com.soltevo.contentdirector.Transport.MCTP.Utils.CloneableThread;
import com.soltevo.contentdirector.Transport.MCTP.Utils.DataBuffer;
import com.soltevo.contentdirector.Transport.MCTP.Utils.NumberHashKey;
import com.soltevo.contentdirector.Transport.MCTP.Utils.StoppableController;
import com.soltevo.contentdirector.Transport.MCTP.Utils.TimeOut;
import com.soltevo.contentdirector.Transport.MCTP.Utils.Trace;
import com.soltevo.contentdirector.util.Base.ArrayQueue;
import com.soltevo.contentdirector.util.Base.LongQueue;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.util.HashMap;
import java.util.Iterator;

/**
 * An <tt>MCTPOutputStream</tt> can be used to write data over the MCTP transport
 * to multiple clients simultaneously. All data bytes passed in a <tt>write</tt>
 * method are saved into the "current" data burst. Once that burst is filled up,
 * it is queued and transmitted to the clients that are in the list at this moment
 * as soon as there is enough window space. A partially filled burst is started
 * when the flush timer expires, or queued when the stream is flushed or closed.
 * Status request messages are sent periodically, once per status timer expiration.
 */
public class MCTPOutputStream extends OutputStream implements IConstantsCommon
{
	/**
	 * Single-byte scratch buffer reused by write(int); only touched under m_WriteLock, so
	 * concurrent single-byte writes cannot overwrite each other.
	 */
	byte [] m_Byte = new byte [] {0};
	/**
	 * Reused view over the caller's array; write() consumes it burst by burst until its length
	 * reaches zero.
	 */
	DataBuffer m_DataTail = new DataBuffer();
	static final boolean STATUS_TMO_TURNED_OFF = false;
	private CloneableThread m_TimerTask = new StatusTimeoutTask (this, "Stream status TMO");
	private CloneableThread m_FlushTimerTask = new FlushTimeoutTask (this, "Stream flush TMO");
	/**
	 * Flat list of parsed status parameters, five longs per reported burst in the order: number,
	 * bit-mask index, total received, data received, round number.
	 */
	LongQueue m_BurstParams = new LongQueue ();
	TransportChannel m_Channel;
	IMCTPOutputStreamNotification m_Notification;
	/**
	 * Shared by all streams; changed only through the static setters, so a change affects bursts
	 * created afterwards.
	 */
	static long m_BurstSize = IMctpConstants.MCTP_BURST_SIZE;
	static int m_DtuSize = IMctpConstants.MCTP_DTU_SIZE;
	static long m_DefWindowSize = IMctpConstants.MCTP_WINDOW_SIZE;
	int m_Id;
	static long m_StatusTimeOut = IMctpConstants.MCTP_STREAM_STATUS_TIMEOUT;
	static long m_FlushTimeOut = IMctpConstants.MCTP_STREAM_FLUSH_TMO;
	static long m_MaxWindowStopRate = IMctpConstants.MCTP_STREAM_WINDOW_STALE_RATE;
	double m_FECMin, m_FECMax;
	boolean m_EC;
	static boolean m_StaticEC;
	int m_StreamPort;
	long m_ChannelId;
	/**
	 * List of bursts that are waiting for transmission due to non-available window.
	 */
	ArrayQueue m_BurstsWaiting = new ArrayQueue ();
	/**
	 * List of started bursts.
	 */
	ArrayQueue m_BurstsStarted = new ArrayQueue ();
	/**
	 * Working copy of the started bursts used while processing a status report
	 */
	ArrayQueue m_WorkBurstList = new ArrayQueue ();
	/**
	 * Burst that is being currently filled. When this burst is full it is
	 * placed in the list <tt>m_BurstsWaiting</tt>
	 */
	OutputDataBurst m_CurrentBurst = null;
	GroupList m_ClientList;
	/**
	 * Set this flag to <tt>true</tt> when flush timer expired, that means that
	 * the burst can be sent even if it's not filled up. The flag has to be
	 * reset every time something is written to the current burst.
	 */
	boolean m_TimedForFlush = false;
	long m_CurrentOffset = 0;
	int m_BurstNumber = 0;
	int m_WindowStopCount = 0;
	boolean m_WindowStale = false;
	/**
	 * Volatile so writers and timer threads see a close or abort without holding the stream lock.
	 */
	volatile boolean m_Closed = false;
	volatile boolean m_Aborted = false;
	/**
	 * Number of send rounds in progress
	 */
	NumberHashKey m_Rounds = new NumberHashKey (0L);
	/**
	 * One timer shared by every stream; shutdown() stops it for all of them.
	 */
	static TimeOut m_Timer = new TimeOut ();
	/**
	 * A lock object that synchronizes <tt>write</tt> and <tt>close</tt> calls.
	 * It is held in <tt>write()</tt> and <tt>close()</tt> methods.
	 * This lock should be the most external lock.
	 */
	Object m_WriteLock = new Object ();
    /**
     * A global map that associates the stream Ids with the streams that own them.
     */
	static StreamIdMap m_StreamMap = new StreamIdMap ();

	private static final String NEWLINE = "\r\n";
	
	/**
	 * Create a new instance without a notification.
	 * @param ch transport channel
	 * @param group initial list of destination clients
	 * @param ec error correction flag
	 * @param fecMin minimal error correction rate
	 * @param fecMax maximal error correction rate
	 * @param strPrt stream port
	 */
	public MCTPOutputStream(TransportChannel ch, GroupList group,
			boolean ec, double fecMin, double fecMax, int strPrt)
	{
		this(ch, group, ec, fecMin, fecMax, strPrt, null);
	}
	/**
	 * Create a new instance and assign a notification for the stream.
	 * @param ch transport channel
	 * @param group initial list of destination clients
	 * @param ec error correction flag
	 * @param fecMin minimal error correction rate
	 * @param fecMax maximal error correction rate
	 * @param strPrt stream port
	 * @param not instance of notification class
	 * @see Client
	 * @see Group
	 */
	public MCTPOutputStream(TransportChannel ch, GroupList group,
			boolean ec, double fecMin, double fecMax, int strPrt,
			IMCTPOutputStreamNotification not)
	{
		// The id is registered in the global map before the fields are set, so the map briefly
		// holds a stream whose channel is still null.
		m_Id = m_StreamMap.getNewId(this);
		m_Channel = ch;
		// The stream works on its own copy, so quit() removing clients leaves the caller's group
		// untouched.
		m_ClientList = new GroupList (group); // copy the clients list
		m_Notification = not;
		m_FECMin = fecMin;
		m_FECMax = fecMax;
		m_EC = ec;
		m_StreamPort = strPrt;
		m_ChannelId = ch.getChannelId().getID();
	    PerfMgr.addStreamEvent(4, 103, 1, m_ChannelId, m_Id, 0L, 0L);
	}
	/**
	 * Implementation abstract method. This method writes the byte
	 * into transmission list. When the entire burst is assembled, it is sent.
	 * @throws IOException when it is illegal or impossible to write this byte
	 * either due to stream shutting down or due to an empty client group.
	 * Even if this exception is thrown, it does not necessarily mean that this
	 * particular byte is not saved, and the data should not be re-transmitted! 
	 */
    public void write(int b) throws IOException
    {
    	// Held so that m_Byte is not overwritten by another single-byte writer before it is
    	// consumed.
    	synchronized (m_WriteLock)
    	{
    		m_Byte[0] = (byte)b;
    		write (m_Byte);
    	}
    }
    /**
     * in addition to the basic functionality, this method allocates a new burst
     * outside of the stream lock whenever data is left after the current burst.
     * @see #write(int) 
     */
	public void write(byte[] b, int offset, int length) throws IOException
	{
    	synchronized (m_WriteLock)
    	{
    		// A new burst is allocated outside the stream monitor, presumably because allocation
    		// may block on the burst memory limit; it is only installed inside the monitor on the
    		// next loop pass.
    		OutputDataBurst memBurst = null; // set beyond synchronization to avoid the protocol lock
	    	try
	    	{
		    	m_DataTail.init(b, offset, length);
		    	while (m_DataTail.length () != 0)
		        {
		    		synchronized (this)
		    		{
				        // Checked on every pass because abortStream can close the stream while
				        // this thread waits below.
				        if (m_Closed) // check the status right here if the stream was closed or aborted from the outside
				        {
				        	throw new IOException ("Closed MCTPOutputStream");
				        }
				        if (m_ClientList.isEmpty())
				        {
				        	throw new IOException ("Empty group in MCTPOutputStream");
				        }
				        if (memBurst != null) 
				        {
    					    // Install the burst allocated on the previous pass; it gets the next
    					    // burst number and starts at the current byte offset.
    					    PerfMgr.addStreamEvent(4, 109, 4, m_ChannelId, m_Id, m_BurstNumber, 0L);
				        	m_CurrentBurst = memBurst;
			        		m_CurrentBurst.setParam(m_BurstNumber++, m_CurrentOffset);
				        	memBurst = null;
				        	m_TimedForFlush = false; // reset on the new burst
				        }
		    			if ((m_CurrentBurst != null) && (m_CurrentBurst.sizeLeft() != 0))
		    			{
		    				// remove the bytes from the data and save them in the burst
		    				int dataRead = m_CurrentBurst.addData(m_DataTail);
		    				// Running byte count of everything accepted, used as the starting
		    				// offset of the next burst.
		    				m_CurrentOffset += dataRead;
		    				if (m_CurrentBurst.sizeLeft() == 0)
		    				{
			    				// burst filled up, queue it for processing
						        PerfMgr.addStreamEvent(4, 110, 4, m_ChannelId, m_Id, m_CurrentBurst.getNumber(), 0L);
			    				m_BurstsWaiting.add(m_CurrentBurst);
			    				m_CurrentBurst = null; // forget about the burst because it's finished
			    				// The full burst is already queued, so the pending flush must not
			    				// start a different, partial burst.
			    				m_Timer.cancel(m_FlushTimerTask); // prevent this burst from being flushed
			    	    		startBursts();
		    				}
		    				else // burst is not full, continue waiting for data
		    				{
		    					// Any write postpones the flush; a burst is started partially
		    					// filled only after m_FlushTimeOut with no writes.
		    					m_TimedForFlush = false; // reset the flush time-out every time we wrote something
		    					m_Timer.reschedule(m_FlushTimerTask, m_FlushTimeOut);
		    				}
		    			}
		    			if (m_DataTail.length() != 0) // there is still data left to be written, 
		    			{
		    				// Back-pressure: with data left, the writer blocks until startBursts
		    				// has drained the waiting list or abortStream has emptied it, so at
		    				// most one full burst waits at a time.
		    				while (!m_BurstsWaiting.isEmpty())
		    				{
		    					try
		    					{
				    				// An interrupt is traced and ignored, so the writer keeps
				    				// waiting; the loop re-tests the list after each wakeup.
				    				wait(); // wait until the waiting bursts are started or the stream is aborted
		    					}
		    					catch (InterruptedException ie)
		    					{
                                    if (Trace.ifEnabled(5, 4))
                                    {
                                        Trace.trace(5, 4, 
                                                "MCTPOutputStream.write(): interrupted " + ie);
                                    }
		    					}
		    				}
		    			}
		    		}
		    		// The next burst is needed only when data remains; allocating it
		    		// unconditionally would leave an unused burst.
		    		if (m_DataTail.length() != 0)
		    		{
		    			memBurst = OutputDataBurst.newInstance (this, m_Channel, m_BurstSize, m_DtuSize);
		    		}
		        }
	    	}
	    	finally
	    	{
	    		// Reached when an exception (closed stream, empty group) ends the loop after
	    		// allocation but before installation; the unused burst's resources are returned.
	    		if (memBurst != null)
	    		{
	        		synchronized (this)
	        		{
	        			memBurst.releaseResources (true);
	        		}
	    		}
	    	}
    	}
	}
	/**
	 * Flushes the output stream: the current burst, if any, is queued for
	 * transmission and started if there is enough window space.
	 * Transmitting the data does not necessarily mean that it was received by the clients.
	 *
	 * @throws IOException if the stream is closed.
	 */
    public synchronized void flush () throws IOException
    {
    	// Throws even after abort, because abortStream also sets m_Closed.
    	if (m_Closed)
    	{
    		throw new IOException ("Closed MCTPOutputStream");
    	}
    	if (m_CurrentBurst != null)
    	{
	        PerfMgr.addStreamEvent(4, 110, 4, m_ChannelId, m_Id, m_CurrentBurst.getNumber(), 0L);
    		m_BurstsWaiting.add(m_CurrentBurst);
    		m_CurrentBurst = null;
    		// Queued regardless of the flush timer, so a partially filled burst is eligible for
    		// the window immediately.
    		startBursts();
    	}
    }

	/**
	 * A call to <tt>close</tt> causes <tt>flush</tt> to be called, marks the stream
	 * closed, and releases the resources if all the bursts have finished.
	 * When close is called, no more data can be written to the stream.
	 * If notification is provided, then as soon as all the bursts are finished,
	 * a call to <tt>progressNotification</tt> is performed.
	 *
	 * @throws IOException when the stream cannot be flushed
	 * @see #write(int)
	 */
    public void close() throws IOException
    {
        PerfMgr.addStreamEvent(4, 101, 1, m_ChannelId, m_Id, 0L, 0L);
    	// Taking the write lock first waits out any writer in progress, so no write can slip data
    	// in between flush and the closed flag.
    	synchronized (m_WriteLock)
    	{
	    	synchronized (this)
	    	{
		    	if (!m_Closed) // it is possible that <tt>abortStream</tt> marked the stream <tt>m_Closed</tt>
	    		{
			    	// Runs only if not already closed, so a second close or a close after abort
			    	// does not flush again.
			    	flush(); // write the last burst, if it's available
		    		m_Closed = true;
	    		}
	    		// re-check here if all bursts are finished so that the resources are freed
		    	terminateBurst ();
	    	}
    	}
    }

    public synchronized void abort()
    {
    	abortStream ("User abort");
    }
    
	/**
	 * Returns the offset of the oldest burst not yet fully released, i.e. bytes below it are
	 * confirmed; falls back to m_CurrentOffset when nothing is outstanding.
	 */
	public synchronized long getTransmittedCount()
	{
    	if (!m_BurstsStarted.isEmpty())
    	{
    		return ((OutputDataBurst)m_BurstsStarted.getFirst()).m_BurstOffset;
    	}
    	if (!m_BurstsWaiting.isEmpty())
    	{
    		return ((OutputDataBurst)m_BurstsWaiting.getFirst()).m_BurstOffset;
    	}
    	if (m_CurrentBurst != null)
    	{
    		return m_CurrentBurst.m_BurstOffset;
    	}
    	return m_CurrentOffset;
	}
    /**
     * Initiate as many bursts as possible and release the waiting writer when the
     * "waiting list" becomes empty.
     */
    synchronized void startBursts()
    {
		if (m_Aborted)
		{
			return;
		}
		// A stream with no clients left cannot make progress, so it is aborted rather than holding
		// window space.
		if (m_ClientList.isEmpty()) // no clients left, kill the stream
		{
			abortStream ("no clients");
			return;
		}
    	// Strict FIFO: the loop stops at the first burst the channel window cannot fit, so later
    	// smaller bursts never overtake it.
    	while (!m_BurstsWaiting.isEmpty() &&
    			m_Channel.getWindow (this, ((OutputDataBurst)m_BurstsWaiting.getFirst()).length()))
    	{
    		OutputDataBurst burst = (OutputDataBurst)m_BurstsWaiting.removeFirst();
    		if (m_BurstsWaiting.isEmpty()) // let the write method continue
    		{
    			// Wakes writers blocked in write() as soon as the last waiting burst leaves the
    			// list.
    			notifyAll();
    		}
    		burst.start ();
    		m_BurstsStarted.add (burst);
    	}
    	// if the flush timer expired and nothing is waiting, start the partially filled current burst
		if (m_BurstsWaiting.isEmpty() && (m_CurrentBurst != null) && m_TimedForFlush &&
				m_Channel.getWindow (this, m_CurrentBurst.length()))
		{
			m_CurrentBurst.start ();
			m_BurstsStarted.add (m_CurrentBurst);
			m_CurrentBurst = null;
		}
    }
    /**
     * Beginning of sending messages from the stream queue to the clients.
     */
    final void startSend ()
    {
    	// Counts nested send rounds; the status timer stays cancelled while any round is in
    	// progress.
    	m_Rounds.syncIncrement ();
    	clearTmo ();
    }
    /**
     * The end of sending messages to all the clients. It is used to reschedule the timeout timer
     * immediately after sending a message
     * @see #startSend ()
     */
    final void endSend ()
    {
    	// Only the last round to finish re-arms the timer, at a third of the status timeout, so a
    	// status request follows soon after sending.
    	if (m_Rounds.syncDecrement () == 0)
    	{
    		if (!m_Aborted) // an aborted stream keeps its timer cleared
    		{
    			resetTmo (true);
    		}
    	}
    }
    /**
     * Reset the timer to the initial state or reduce the time to be activated,
     * according to the parameter.
     * @param quick <tt>true</tt> for reducing the time to be activated
     */
    final void resetTmo (boolean quick)
    {
		// Example: with the default 10000 ms timeout, a quick reset fires after 3333 ms.
		long tmo = quick ? m_StatusTimeOut / 3 : m_StatusTimeOut;
        if (Trace.ifEnabled(5, 4))
        {
            Trace.trace(5, 4, "Reschedule timer : " + tmo);
        }
    	m_Timer.reschedule(m_TimerTask, tmo);
    }
    /**
     * Eliminate the timer from the schedule until it is activated again.
     * @see #endSend()
     */
    final void clearTmo ()
    {
        if (Trace.ifEnabled(5, 4))
        {
            Trace.trace(5, 4, "Clear timer : ");
        }
    	m_Timer.cancel(m_TimerTask);
    }
    /**
     * Abort bursts abnormally.
     * @param msg error message
     */
    final void abortStream (String msg)
    {
	    PerfMgr.addStreamEvent(4, 99, 1, m_ChannelId, m_Id, 0L, 0L);

    	// Both timers are cancelled first so neither task acts on a stream whose bursts are being
    	// released.
    	m_Timer.cancel(m_FlushTimerTask);
    	clearTmo ();
        if (Trace.ifEnabled(1, 4))
        {
            Trace.trace(1, 4, this + " aborted: " + msg);
        }
    	// Marked closed as well as aborted, so later write, flush and close calls see a closed
    	// stream.
    	m_Aborted = true;
    	m_Closed = true;
		// free the window for all the bursts waiting for acknowledgement
		while (!m_BurstsStarted.isEmpty ())
        {
			OutputDataBurst burst = (OutputDataBurst)m_BurstsStarted.removeFirst ();
			// Only started bursts hold channel window space; waiting and current bursts never
			// acquired it.
			m_Channel.freeWindow (burst.length());
			burst.releaseResources (true);
        }
		if (m_CurrentBurst != null)
		{
			m_CurrentBurst.releaseResources (true);
		}
		while (!m_BurstsWaiting.isEmpty ())
        {
			OutputDataBurst burst = (OutputDataBurst)m_BurstsWaiting.removeFirst ();
			burst.releaseResources (true);
        }
		notifyAll (); // indicate the abort to the waiting write method
    	// A writer allocating a burst may be blocked on the OutputDataBurst class monitor; this
    	// wakes one such thread so it does not wait forever for memory an aborted stream will
    	// never free.
    	synchronized (OutputDataBurst.class) // wake a thread waiting on the OutputDataBurst class
    	{
    		OutputDataBurst.class.notify ();
    	}
    	freeStreamResources ();
    }
    /**
     * Drop the list of clients if the notification can be performed.
     * If the drop is successful, the deleted clients are removed from the Output stream client list.
     * @param failedClients list of failed clients
     * @param reason failure code passed to the notification
     * @return whether its <tt>m_Notification</tt> can perform the drop
     */
    boolean dropClients (GroupList failedClients, int reason)
    {
    	// Without a notification the drop is refused and callers abort the whole stream instead.
    	if (m_Notification != null)
    	{
    	    PerfMgr.addStreamEvent(4, 105, 1, m_ChannelId, m_Id, 0L, 0L);
    		if (m_Notification.errorNotification (reason, failedClients))
    		{
    			// only remove the clients that it allowed to drop,
    			// don't touch other clients. Use copy of the group not to mess with the
    			// original clients list used for iterating.
    			GroupList delClientList = new GroupList (failedClients);
    			Client client;
    			while ((client = delClientList.getFirst()) != null)
        		{
    				quit (client);
        			delClientList.remove(client);
        		}
        		return true;
    	    }
    	}
    	return false;
    }
    
	int getId ()
	{
        return m_Id;
	}
    /**
     * Release the window of the bursts that can free it and check whether
     * the window is stale. Close the stream object if it is set to "closed"
     * and all the bursts are finished.
     */
    synchronized void terminateBurst ()
    {
		long toFree = 0;
    	// Window is released only from the head of the started list and stops at the first burst
    	// that cannot free it, keeping releases in burst order.
    	while (!m_BurstsStarted.isEmpty())
        {
    		OutputDataBurst burst = (OutputDataBurst)m_BurstsStarted.getFirst ();
    		if (burst.canFreeWindow ())
    		{
    			PerfMgr.addStreamEvent(4, 115, 4, m_ChannelId, m_Id, burst.getNumber(), 0L);
    		    if (Trace.ifEnabled(4, 4))
    		    {
    		        Trace.trace(4, 4, "FULL RELEASE BURST " + burst);
    		    }
    			m_BurstsStarted.remove (burst);
    			burst.freeMemLimit ();
    			toFree += burst.length();
    		}
    		else
    		{
    			break;
    		}
        }
    	// Nothing outstanding: the status timer is no longer needed; a closed stream also finishes
    	// here.
    	if (m_BurstsStarted.isEmpty() && (m_CurrentBurst == null) && m_BurstsWaiting.isEmpty())
    	{
			clearTmo ();
			if (m_Closed)
			{
				PerfMgr.addStreamEvent(4, 102, 1, m_ChannelId, m_Id, 0L, 0L);
				// Completion is not reported for an aborted stream.
				if ((m_Notification != null) && !m_Aborted)
				{
					// The notification runs on its own thread so user code never executes while
					// this stream's monitor is held.
					new ProgressThread (m_Notification).start(); // create a thread to prevent nested locks inside
				}
		    	// mark the stream resources as free
    			freeStreamResources ();
			}
    	}
		// Freeing the summed length once avoids per-burst window calls; any progress also resets
		// the stale counter.
		if (toFree != 0) // do some window recalculation only if any freed bursts are detected
		{
	    	m_WindowStopCount = 0; // reset the stale window counter since the window moved
			m_Channel.freeWindow (toFree);
		}
		// the window is stale if all the started bursts are terminated but still hold the window
		boolean toReset = false;
		// Stale means the started list is non-empty and every burst in it is terminated yet still
		// holds window; an empty list leaves toReset false.
		for (int i = 0; i < m_BurstsStarted.size(); ++i)
		{
			if (!((OutputDataBurst)m_BurstsStarted.get(i)).isTerminated())
			{
				toReset = false;
				break;
			}
			toReset = true;
		}
		if (toReset)
		{
			// A full (not quick) timer reset; StatusTimeoutTask counts stale periods via
			// m_WindowStopCount.
			resetTmo (false);
			m_WindowStale = true;
		}
		else
		{
			m_WindowStale = false;
	    	m_WindowStopCount = 0;
		}
    }
	public synchronized void quit (Client c)
    {
	    if(Trace.ifEnabled(0, 4))
        {
	        Trace.trace(0, 4, "CLIENT REMOVED: " + c);
        }
		// The client is released from every started burst, so those bursts no longer wait on it.
		m_ClientList.remove(c);
		// A snapshot array is iterated because release may modify the started list.
		Object [] b = m_BurstsStarted.toArray ();
		for (int i = 0; i < b.length; ++i)
		{
			((OutputDataBurst)b[i]).release (c);
		}
	}
    /**
     * Free the resources held by the stream object: drop the notification
     * and remove the stream from the stream id map.
     */
	private void freeStreamResources ()
	{
		m_Notification = null;
		m_StreamMap.freeMap (m_Id);
	}
	/**
	 * Process a stream-related messages and mark the stream progress.
	 * Only a status report message should be delivered to this method.
	 * Any other message marks wrong parsing.
	 * Process only messages with defined client, that is  messages from actual clients.
	 * 
	 * @param pm incoming message
	 * @param via Channel from which the message was received
	 * @param from Client which sent the message. Can be null,
	 * meaning an indeterminate client, which sent the message
	 * @return the stream channel if the message was processed, <tt>null</tt> otherwise
	 * @see StreamProcessor
	 */
	public TransportChannel process (MCTPParsedMessage pm, Channel via, Client from)
	{
		// Only status reports that arrive on this stream's own channel from a known client are
		// handled.
		if ((via == m_Channel) && pm.isStatusReport() && (from != null))
		{
			statusReport (from, pm);
			return m_Channel;
		}
	    if (Trace.ifEnabled(1, 4))
	    {
		    Trace.trace (1, 4, "Can't process status: " +
				"m_Channel: " + m_Channel.toString() + NEWLINE +
				"channel: " + via.toString() + NEWLINE +
				"client: " + (from != null ? from.toString() : "(null)"));
	    }
	    return null;
	}
	/**
	 * Message from a single client, reporting the state of the started bursts.
	 * Incorrect burst data aborts the stream.
	 * @param from client the message was received from
	 * @param pm StatusReport parsed message
	 * @see TransportConnection
	 */
	synchronized void statusReport (Client from, MCTPParsedMessage pm)
	{
	    // Zero means no error status reported by the client.
	    int stream = 0;
	    
		// process burst by burst. A limited number of bursts with specific
		// burst numbers may be reported on at a time.
		// The processing occurs by comparing the list of bursts with the
		// burst numbers from the parameters.
		
		DataBuffer pDb = pm.getParameter (53);
		if (pDb != null)
		{
			stream = (int)pDb.bytesToLong();
    		if (Trace.ifEnabled(4, 4))
    		{
    			Trace.trace(4, 4, "STREAM STATUS from client(" +
    					from.getClientID().toString() + ") = " + stream);
    		}
		}
		GroupList failedClients = null;
		// The client is dropped or the stream aborted only later, once a burst at or after the
		// reported position is reached.
		if (stream != 0) // if the error status is present in the last status report, build the list of clients to delete 
	    {
    		failedClients = new GroupList ();
    		failedClients.addClient (from);
	    }
		int last = pm.size(); // scrolling limit
	    m_BurstParams.clear ();

		DataBuffer lpDb = pm.getParameter (52);
		if (lpDb == null)
		{
		    if (Trace.ifEnabled(1, 4))
		    {
		    	Trace.trace(1, 4, "(((((STATUS REPORT from client(" +
	    			from.getClientID().toString()+") " +
	    			"ERROR: NO LAST BURST NUMBER");
		    }
			// A report without the last-burst number is ignored entirely, without releasing any
			// burst.
			return;
		}
		else
		{
		    int lastBurst = (int)lpDb.bytesToLong();
    		if (Trace.ifEnabled(5, 4))
    		{
    			Trace.trace(5, 4, "(((((STATUS REPORT from client(" +
	    			from.getClientID().toString()+") " +
	    			"Last burst#: " + lastBurst);
    		}
    	    PerfMgr.addStreamEvent(4, 107, 5, m_ChannelId, m_Id, lastBurst, from.getClientID().getID());

		    // Each burst-number parameter starts a group; its other parameters lie between it and
		    // the next burst-number parameter.
		    for (int i = pm.indexOf (21); i >= 0;)
		    {
		    	int burstNumber = (int)pm.getParameterByIndex (i).bytesToLong();
		        // find the correct position in the list by burst number
		        int insIndx = m_BurstParams.size ();
        		i += 1;
	        	// find the next burst number parameter
	        	int next = pm.indexOf (21, i, last);
		        // Insertion sort over five-element records, scanning back from the end to keep
		        // records in ascending burst number.
		        while ((insIndx >= 5) && (m_BurstParams.get(insIndx - 5) >= burstNumber))
		        {
		        	insIndx -= 5;
		        }
		        // A repeated burst number is skipped, so only the first report of a burst counts.
		        if ((insIndx >= m_BurstParams.size()) || (m_BurstParams.get(insIndx) > burstNumber))
		        {
		        	// insert 5 elements before the element with the index "insIndx"
			        // if this burst number was not reported yet; the parameters of
		        	// this burst end at the next burst number parameter
		    		int localLast = next < 0 ? last : next;
			        int j = pm.indexOf (36, i, localLast);
			        // Each add inserts at insIndx, so fields are added in reverse order and end up
			        // number first. A missing round number becomes Integer.MAX_VALUE and missing fields
			        // -1.
			        m_BurstParams.add (insIndx, j >= 0 ?
			        		((int)pm.getParameterByIndex(j).bytesToLong())
			        			: Integer.MAX_VALUE);
			    	int k = pm.indexOf (51, i, localLast);
			        m_BurstParams.add (insIndx, k >= 0 ?
			        		((int)pm.getParameterByIndex(k).bytesToLong())
			        			: -1);
			    	int r = pm.indexOf (49, i, localLast);
			        m_BurstParams.add (insIndx, r >= 0 ?
			        		((int)pm.getParameterByIndex(r).bytesToLong())
			        			: -1);
			        // Stores the index of the bit-mask parameter, not its value; -1 when
			        // absent.
			        m_BurstParams.add (insIndx, pm.indexOf (48, i, localLast));
			        m_BurstParams.add (insIndx, burstNumber);
		        }
	        	i = next;
		    }
		    // below is code for dump of the parse array of bursts
		    if (Trace.ifEnabled(5, 4))
		    {
		        StringBuffer strBuf = new StringBuffer (m_BurstParams.size() * 8);
	        	strBuf.append("Status data: ");
				for (int i = 0; i < m_BurstParams.size(); ++i)
				{
					strBuf.append(i % 5 == 0 ? "  " : ",");
					strBuf.append(m_BurstParams.get(i));
				}
		        Trace.trace (5, 4, strBuf.toString());
			}

    		// A working copy is consumed so statusReport and dropClients can change the real
    		// started list safely.
    		m_WorkBurstList.clear ();
    		m_WorkBurstList.addAll (m_BurstsStarted);
	        
		    // start scrolling the lists and match them to trigger actual burst operation
		    try
		    {
		    	try
		    	{
			    	// First, go through the parsed burst parameters
				    // compare every one with the burst that is first in the burst list
			    	while (!m_BurstParams.isEmpty())
				    {
					    int burstNumber = (int) m_BurstParams.removeFirst ();
					    int bitMaskIndex = (int) m_BurstParams.removeFirst ();
					    int totalReceived = (int) m_BurstParams.removeFirst();
					    int dataReceived = (int) m_BurstParams.removeFirst ();
					    int roundNumber = (int) m_BurstParams.removeFirst ();
				    	while (!m_WorkBurstList.isEmpty())
					    {
					    	OutputDataBurst burst = (OutputDataBurst) m_WorkBurstList.removeFirst ();
				    		// Started bursts older than the reported one are considered fully
				    		// received by this client.
				    		if (burst.getNumber() < burstNumber)
				    		{
			    				burst.release (from);
				    		}
				    		else
				    		{
					    		if (failedClients != null) // error on the last status report detected
					    		{
					    			if (!dropClients (failedClients, 5))
					    			{
					    				abortStream ("CLIENT_STREAM_CLOSED: " + stream);
					    			}
							    	return;
					    		}
					    		// A started burst newer than the reported number is left unmatched
					    		// and the next reported record is tried.
					    		if (burst.getNumber() == burstNumber) // otherwise skip this burst and consider it implicitly released
					    		{
					    			burst.statusReport (from,
					    					bitMaskIndex >= 0 ? pm.getParameterByIndex(bitMaskIndex) : null,
					    					totalReceived, dataReceived, roundNumber);
					    		}
				    			break;
				    		}
					    }
				    }
			        
		    		// release the rest of the bursts from the client
			    	while (!m_WorkBurstList.isEmpty())
				    {
				    	OutputDataBurst burst = (OutputDataBurst) m_WorkBurstList.removeFirst ();
			    		// Bursts up to the client's last burst number are released; later ones
			    		// were not yet seen by the client.
			    		if (burst.getNumber() <= lastBurst)
			    		{
			    			burst.release (from);
			    		}
			    		else
			    		{
				    		if (failedClients != null) // error on the last status report detected
				    		{
				    			if (!dropClients (failedClients, 5))
				    			{
				    				abortStream ("CLIENT_STREAM_CLOSED: " + stream);
				    			}
						    	return;
				    		}
			    		}
				    }
		    	}
		    	catch (IncorrectMessageException ime)
		    	{
		    		abortStream (ime.toString());
		    	}
		    }
		    finally
		    {
	    		m_WorkBurstList.clear (); // drop the leftovers of the working copy
		    }
    		if (Trace.ifEnabled(5, 4))
    		{
    			Trace.trace(5, 4, "))))) end status report");
    		}
		}
	}
    
    public static void shutdown ()
    {
    	m_Timer.stop (); // used by all MCTPOutputStreams
    }

    public String toString()
    {
        return "MCTPOutputStream(Id = " + m_Id + ")";
    }
    
	public synchronized String toExtendedString ()
	{
		return toString ()
		+ ": Channel - " + m_Channel.toString()
		+ NEWLINE + (m_EC ? "EC on" : "EC off")
		+ NEWLINE + "Bytes written   " + m_CurrentOffset
		+ NEWLINE + "Bytes delivered " + getTransmittedCount ()
		+ NEWLINE + "Status          " + (m_Closed ? "closed " : "open ")
		+ (m_Aborted ? "aborted " : "")
		+ (m_WindowStale ? ("window_stale_count=" + m_WindowStopCount + " ") : "")
		+ NEWLINE + "Bursts started  " + m_BurstsStarted.size()
		+ NEWLINE + "Bursts waiting  " + m_BurstsWaiting.size();
	}
	
	public static String toClassExtendedString ()
	{
		StringBuffer sb = new StringBuffer (1000);
		sb.append ("----------MCTPOutputStream class status---------");
		Object [] streams;
		synchronized (m_StreamMap)
		{
			streams = m_StreamMap.m_IdMap.values ().toArray ();
		}
		for (int i = 0; i < streams.length; ++i)
		{
			sb.append (NEWLINE);
			sb.append (((MCTPOutputStream)streams[i]).toExtendedString());
		}
		return sb.toString ();
	}
    
    /**
     * Max number of times the status report timer task will start being executed without taking any
     * action with a stream
     */
    static final long maxWindowStop ()
    {
    	// Example with defaults: 1000000 byte bursts and 10000 ms timeout give rate * 1000000 /
    	// 1000000 / 10000; results below 5 are raised to 5.
    	long max = m_MaxWindowStopRate * m_BurstSize / 1000000 / m_StatusTimeOut;
    	if (max > 5)
    	{
    		return max;
    	}
    	return 5;
    }

    /**
     * Find out the number of streams that are still awaiting completion.
     * The returned number can be unsynchronized at the moment it is returned,
     * but it still denotes if the number of busy streams is zero.
     */
    public static long getMapSize ()
    {
    	// Read without the map lock, so the value may be stale; zero still means no stream awaits
    	// completion.
    	return m_StreamMap.m_IdMap.size ();
    }

    /**
     * Test implementation of the IMCTPOutputStreamNotification interface.
     * It prints the progress notification events to the standard output.
     */
	static class NotificationPrint implements IMCTPOutputStreamNotification
	{
	    /**
	     * Print the failure and allow the failed clients to be dropped.
	     * @param code failure code
	     * @param cl failed clients
	     * @return always <tt>true</tt>
	     */
		public boolean errorNotification (int code, GroupList cl)
	    {
			progressNotification (code);
		    if(Trace.ifEnabled(0, 4))
	        {
		    	Trace.trace (0, 4, "CLIENTS FAILED: \r\n" + cl);
	        }
	    	return true;
	    }
	    
	    public void progressNotification (int code)
	    {
	    	switch (code)
	    	{
	    		case 1:
	    			// Elapsed milliseconds; bytes per millisecond is reported as kb/sec. Divides
	    			// by zero if completion takes under 1 ms.
	    			long time = (System.currentTimeMillis() - m_startTime);
	    	    	System.out.println ("---------------------------\n" + "ALL DONE in " + (time / 1000) + " sec; " + (m_fileSize / time) + " kb/sec\n"  +
	    	    			"---------------------------");	    	    	
	    			// The process exits when the last test stream completes.
	    			if (--m_streams == 0)
	    			{
	    				StoppableController.getStaticController().stop ();
	    				System.exit (code);
	    			}
	    			break;
	    		case 2:
	    	    	System.out.println ("ABORT - CLIENT TIMED OUT");
	    	    	break;
	    		case 3:
	    	    	System.out.println ("ABORT - RETRANSMISSION COUNT EXCEEDED");
	    	    	break;
	    		case 4:
	    	    	System.out.println ("ABORT - CLIENT_WINDOW_STALE");
	    	    	break;
	    		case 5:
	    	    	System.out.println ("ABORT - CLIENT_STREAM_CLOSED");
	    	    	break;
	    	}
	    }
	}
	class ProgressThread extends Thread
	{
		IMCTPOutputStreamNotification m_notification;
		
		ProgressThread (IMCTPOutputStreamNotification n)
		{
			super ("Progress notification");
			m_notification = n;
		}
		
		public void run ()
		{
			m_notification.progressNotification (1);
		}
	}
	static MCTPOutputStream debugStream;
	
	static long m_startTime;
	static long m_fileSize;
	static int m_bufferSize;
	static String m_fileName;
	static TransportChannel m_ch;
	static Group m_gr;
	static int m_streams;
	
	static Runnable m_TestSender = new Runnable ()
	{
		public void run ()
		{
			try
			{
				MCTPOutputStream sender = new MCTPOutputStream (m_ch, m_gr, Config.getMctpFecOn (),
						Config.getMctpMinFecRate (), Config.getMctpMaxFecRate (), 1, new NotificationPrint ());
				debugStream = sender;
				
				if(Trace.ifEnabled(5, 4))
				{
				    Trace.trace (5, 4, NEWLINE + NEWLINE + NEWLINE + "===========================" + NEWLINE + "START");
				}
			    byte [] data = new byte [m_bufferSize];
			    byte value = 0;
			    // Number of whole buffers to send; a remainder smaller than the buffer is not
			    // sent.
			    long size = m_fileSize / data.length;
			    FileInputStream fis = null;
			    
			    if (!(m_fileName.equals("")))
			    {
			   		fis = new FileInputStream (m_fileName);
			    }
			    for (int i = 0; i < size; ++i)
			    {
				    if (i == 100)
			    	{
					    if(Trace.ifEnabled(5, 4))
				        {
					    	Trace.trace (5, 4, "-----------");
				        }
			    	}
			        int dataLen = data.length;
			    	if (fis == null)
			    	{
			    		for (int j = 0; j < data.length; ++j)
			    		{
			        		data[j] = value++;
			    		}
			    	}
			    	else
			    	{
			    		if ((dataLen = fis.read(data)) < 0)
			    		{
			    			break;
			    		}
			    	}
					sender.write (data, 0, dataLen);
			    }
			    if(Trace.ifEnabled(5, 4))
		        {
					Trace.trace (5, 4, "MCTPOutputStream.main: all done");
		        }
				sender.close ();
			}
		    catch (Exception e)
			{
			    if(Trace.ifEnabled(1, 4))
			    {
			    	Trace.printStackTrace (1, 4, e);
			    }
			}
		}
	};

    /**
     * Main routine for debugging purposes.
     * @param args clients to send to
     */
    public static void main(String[] args)
    {
    	setProperties ();
    	m_fileSize = Config.getLong ("TestFileSize", 5370000L);
    	int ttl = Config.getInteger ("TestTTL", 5);
    	int receiverPort = Config.getInteger ("TestReceiverPort", 1100);
    	int senderPort = Config.getInteger ("TestSenderPort", 1101);
    	m_bufferSize = Config.getInteger ("TestBufferSize", 400);
    	String multicast = Config.getProperty ("TestMulticastIP", "225.1.1.10");
    	ErrorCorrection.setTablesFileName (System.getProperty ("TestECTablesFile", "\\TMP\\ErrorCorrectionTables"));
    	String levelStr = Config.getProperty ("TestTraceLevel", "INFO");
    	
    	int levelInt = 1;
    	
		if (levelStr.compareToIgnoreCase ("FAILURE") == 0)
		{
			levelInt = 0;
		}
		else if (levelStr.compareToIgnoreCase ("ERROR") == 0)
		{
			levelInt = 1;
		}
		else if (levelStr.compareToIgnoreCase ("WARNING") == 0)
		{
			levelInt = 2;
		}
		else if (levelStr.compareToIgnoreCase ("SPECIAL") == 0)
		{
			levelInt = 3;
		}
		else if (levelStr.compareToIgnoreCase ("PERFMON") == 0)
		{
			levelInt = 3;
		}
		else if (levelStr.compareToIgnoreCase ("INFO") == 0)
		{
			levelInt = 4;
		}
		else if (levelStr.compareToIgnoreCase ("DEBUG") == 0)
		{
			levelInt = 5;
		}
    	m_fileName = Config.getProperty ("TestFileName", "");
		Trace.setTraceLevel(levelInt);
		Trace.setModuleTrace (4, true);
		Trace.setModuleTrace (18, true);
    	setParams ();

		try
		{
		    ReceiveSocket.setStaticSocket (null, senderPort);
		    m_ch = new TransportChannel ("Test", InetAddress.getByName (multicast), receiverPort, receiverPort, m_DefWindowSize);
		    m_ch.setTtl (ttl);
			ReceiveSocket.getStaticSocket().getPort ();
		    m_gr = new Group ();
		    for (int i = 0; i < args.length; ++i)
		    {
		        InetAddress ia = InetAddress.getByName (args[i]);
		        Client c = Client.getClient (Client.getIDFromIP (ia), ia, senderPort);
		        m_gr.addClient (c);
		    }
		    Channel.setMyClient (Client.getClient (0L, InetAddress.getLocalHost (), Config.getInteger ("mctp_port", 1100)));
		    m_ch.setGroup(m_gr);
		    m_ch.setRate(0, 0);
		    m_startTime = System.currentTimeMillis ();
		    m_streams = Config.getInteger ("TestStreamNumber", 1); 
		    for (int i = 0; i < m_streams; ++i)
		    {
		    	new Thread (m_TestSender).start ();
		    }
		    Thread.sleep(10000);
		    System.out.println(toClassExtendedString ());
		}
	    catch (Exception e)
		{
		    if(Trace.ifEnabled(1, 4))
	        {
		    	Trace.printStackTrace (1, 4, e);
	        }
		}
    }

    public static void setProperties ()
    {
    }
    public static void setDtuSize (int size)
    {
    	m_DtuSize = size;
    }
    public static void setBurstSize (long size)
    {
    	m_BurstSize = size;
    }
    public static void setStatusTimeOut (long size)
    {
    	m_StatusTimeOut = size;
    }
    public static void setFlushTimeOut (long size)
    {
    	m_FlushTimeOut = size;
    }
    public static void setTotalBurstLimit (long size)
    {
    	OutputDataBurst.m_TotalBurstLimit = size;
    }
    public static void setMaxRetransCount (int count)
    {
    	OutputDataBurst.m_MaxRetransCount = count;
    }
    public static void setMaxTmoCount (int count)
    {
    	OutputDataBurst.m_MaxTmoCount = count;
    }

    private static void setParams ()
    {
    	m_DefWindowSize = Config.getLong ("mctp_window_size", 10000000L);
    	setDtuSize (Config.getInteger ("mctp_dtu_size", 8050));
    	setBurstSize (Config.getLong ("mctp_burst_size", 1000000L));
    	setStatusTimeOut (Config.getLong ("mctp_status_report_timeout", 10000L));
    	setFlushTimeOut (Config.getLong ("mctp_flush_timeout", 15000L));
    	setTotalBurstLimit (Config.getLong ("mctp_dtu_memory_limit", 15000000L));
    	setMaxRetransCount (Config.getInteger ("mctp_retransmissions_max", 10));
    	setMaxTmoCount (Config.getInteger ("mctp_status_timeout_max", 5));
    	TransportChannel.setStartingRate (IMctpConstants.MCTP_START_RATE);
    	TransportChannel.setMaxIntegrationTime (Config.getInteger ("mctp_throughput_max_delay_time", 100));
    }
        
    static class StreamIdMap
    {
        /**
         * Associates the local stream ids (NumberHashKey keys) with the stream objects
         */
        HashMap m_IdMap = new HashMap ();
        /**
         * The counter is seeded from the clock, presumably to make ids unlikely to repeat across
         * restarts; the int cast may make it negative.
         */
        private int m_GlobalId = (int) System.currentTimeMillis ();
        /**
         * Calculate and assign a new stream ID for a stream object.
         * This method can be called in any valid sequence with the
         * freeMap method in this object
         * @param str
         * @return ID
         */
        synchronized int getNewId(MCTPOutputStream str)
        {
            // Pre-increment, so the returned id equals the one stored.
            m_IdMap.put (new NumberHashKey (++m_GlobalId), str);
            return m_GlobalId;
        }

        synchronized void freeMap(int id)
        {
            if(Trace.ifEnabled(4, 4))
            {
                Trace.trace(4, 4, "RELEASE ID: " + id);
            }
            // A single reused lookup key avoids allocation; it is only touched inside synchronized
            // methods or blocks.
            m_LocalIdKey.setValue (id);
            m_IdMap.remove (m_LocalIdKey);
        }
        
        StreamIdMap()
        {
            // Constructing the shared map registers the stream message processor once, when the
            // class initialises.
            StreamProcessor.register();
        }
        
        NumberHashKey m_LocalIdKey = new NumberHashKey ();
        /**
         * Look up the STREAM ID in the parsed message and use its value
         * to find an output stream and pass the message to the stream process() method,
         * if such exists.
         * @see MCTPOutputStream#process(MCTPParsedMessage, Channel, Client)
         * @see Client
         */
        public void process (MCTPParsedMessage pm, Channel via, Client from)
        {
            DataBuffer pDb = pm.getParameter (20);

            if (pDb == null)
            {
                if(Trace.ifEnabled(5, 4))
                {
                    Trace.trace(5, 4, 
                    		"StreamId.process(): no STREAM ID in a message");
                }
                return;
            }
            int streamId = (int)pDb.bytesToLong ();
            MCTPOutputStream strm;
            synchronized (this)
            {
                m_LocalIdKey.setValue (streamId);
                strm = (MCTPOutputStream)m_IdMap.get (m_LocalIdKey);
            }
            // The stream is called outside the map lock, so the map is not held while the stream
            // monitor is taken.
            if (strm != null)
            {
            	TransportChannel ch = strm.process (pm, via, from);
            	if (ch != null)
            	{
            		// Processing a report may have freed window space, so the channel is prodded
            		// to send more.
            		ch.kickWindow ();
            	}
            }
            else
            {
				if(Trace.ifEnabled(5, 4))
				{
					Trace.trace(5, 4, 
							"StreamId.process(): STREAM not found for Id " + streamId);
				}
            }
        }
    }


}
