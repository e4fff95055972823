package com.soltevo.contentdirector.Transport.MCTP.Transport;

import com.soltevo.contentdirector.Transport.MCTP.Config;
import com.soltevo.contentdirector.Transport.MCTP.IMctpConstants;
import com.soltevo.contentdirector.Transport.MCTP.Utils.DataBuffer;
import com.soltevo.contentdirector.Transport.MCTP.Utils.FreeObjectList;
import com.soltevo.contentdirector.Transport.MCTP.Utils.Trace;
import com.soltevo.contentdirector.util.Base.ArrayQueue;

import java.net.InetAddress;
import java.net.SocketException;

public class TransportChannel extends Channel
{
	public TransportChannel(String channelName, InetAddress	multicastAddress, int multicastPort, long receiveWindow, long initMaxWindow)
		throws SocketException
	{
		super(channelName, multicastAddress, multicastPort, receiveWindow);
		setSendAddress(multicastAddress, multicastPort);
		init(initMaxWindow);
	}

	public TransportChannel(String channelName, byte[] ethernet, long receiveWindow, long initMaxWindow)
		throws SocketException
	{
		super(channelName, ethernet, receiveWindow);
		setSendAddress(ethernet);
		init(initMaxWindow);
	}

	public TransportChannel(String channelName, DataBuffer buffer, long recvWindow, long initMaxWindow)
		throws SocketException
	{
		super(channelName, buffer, recvWindow);
		setSendAddress(buffer);
		init(initMaxWindow);
	}

	public TransportChannel(String channelName, byte[] ethernet, long receiveWindow, 
							InetAddress multicastAddress, long initMaxWindow)
		throws SocketException
	{
		super(channelName, ethernet, receiveWindow);
		setSendAddress(ethernet);
		init(initMaxWindow);
	}

	public TransportChannel(String channelName, DataBuffer buffer, long receiveWindow, 
							InetAddress multicastAddress, long initMaxWindow)
		throws SocketException
	{
		super(channelName, buffer, receiveWindow);
		setSendAddress(buffer);
		init(initMaxWindow);
	}

	private void init(long initMaxWindow)
	{
		m_MaxWindow = initMaxWindow;
	}

	// Two automatic sending controls are available, a max window, and
	// a rate limit. These are separate and independent, but usually 
	// only one is used at a time. Perhaps at some point they should be 
	// "smart" enough to combine, but for now they are separate.

	// SENDING WINDOW.
	// The maximum window size is in bytes. Any request over this size
	// will cause OutputStreams on this channel to block.
	// This is set at construction but can be changed anytime.
	// As data is finished, this might get "kicked".
	long m_CurrentWindow;
	long m_MaxWindow;

	// Set a new max window.
	// If raised, kick all streams.
	public synchronized void setWindow(long maxWindow)
	{
		if (maxWindow > m_MaxWindow)
			m_KickStreams = true;
		m_MaxWindow = maxWindow;
	}

	// Get a window chunk.
	// If fail, remember this stream so that when someone kicks
	// it is given a chance to send.
	// TODO: This list might be better as channel overruns, but
	// currently I don't have a reliable Channel->Stream map...
	public synchronized boolean getWindow(MCTPOutputStream stream, long size)
	{
		// At low rates, shrink the window (but never below the requested size).
		long window = m_MaxWindow;
		if (m_Rate < m_LowRate)
		{
			// For example with m_LowRate 50 and m_Rate 20, the divisor is 2 and the window shrinks
			// to a third. m_Rate must be nonzero here, which the minimum-rate normalization keeps
			// after setRate.
			long divisor = m_LowRate / m_Rate;
			window /= (divisor+1);
			// The window never drops below the request itself, so one request larger than the
			// shrunken window can still go out once nothing else is outstanding.
			if (window <= size)
				window = size;
		}

		if (size + m_CurrentWindow > window)
		{
			// The stream is remembered so the next kickWindow calls startBursts on it; it may be
			// added more than once if it asks again before a kick.
			m_WaitingStreams.add(stream);
			return false;
		}
		else
		{
			m_CurrentWindow += size;
			return true;
		}
	}

	// Free an earlier window chunk.
	// Since this might allow more data, a kick is requested.
	public synchronized void freeWindow(long size)
	{
		// Clamped at zero so freeing more than was taken can't give later callers extra window.
		m_CurrentWindow -= size;
		if (m_CurrentWindow < 0)
			m_CurrentWindow = 0;
		m_KickStreams = true;
	}

	// Somewhere data has been freed. This is an opportunity for any 
	// waiting streams to be given a chance.
	boolean m_KickStreams = false;
	ArrayQueue m_WaitingStreams = new ArrayQueue();

	/**
	 * Streams are notified outside the lock because startBursts may call back into getWindow and
	 * add to the waiting list; swapping in a fresh queue first keeps those new waiters apart from
	 * the list being drained.
	 */
	public void kickWindow()
	{
		// Take safe copy of waiting streams and get a new vector
		// to replace the old. This will have a "safe" length while
		// we are notifying streams.
		ArrayQueue streamsToStart;
		synchronized (this)
		{
			if (!m_KickStreams)
				return;
			m_KickStreams = false;
			streamsToStart = m_WaitingStreams;
			// Replace the vectors.
			m_WaitingStreams = (ArrayQueue)m_FreeLists.getObject();
		}
		while ( !streamsToStart.isEmpty() )  
		{
			MCTPOutputStream dest = (MCTPOutputStream)streamsToStart.removeFirst();
			dest.startBursts();
		}
		synchronized (this)
		{
			m_FreeLists.freeObject(streamsToStart);
		}
	}

	public synchronized void start()
	{
		if (m_RatedSender == null)
		{
			m_RatedSender = new RatedSender(this);
			m_RatedSender.setName("Rated sender");
			m_RatedSender.setPriority(Thread.MAX_PRIORITY);
			m_RatedSender.start();
		}
	}

	public synchronized void close()
	{
		if (m_RatedSender != null)
		{
			m_RatedSender.m_Stop = true;
			notify();
			m_RatedSender = null;
		}

		super.close();
	}

	public synchronized void setRate(int minRate, int maxRate)
	{
		// Zero means use the configured default; the results are in units of 10 (for example 1000
		// becomes 100), matching m_Rate.
		maxRate = maxRate!=0?maxRate:Config.getMctpMaxRate();
		minRate = minRate!=0?minRate:Config.getMctpMinRate();
		m_MaxRate = normalizeMaxRate(maxRate);
		m_MinRate = normalizeMinRate(minRate);
		// The current rate is pulled inside the new bounds right away, with the minimum never
		// above the maximum.
		if (m_MinRate > m_MaxRate)
			m_MinRate = m_MaxRate;
		if (m_Rate < m_MinRate)
			m_Rate = m_MinRate;
		if (m_Rate > m_MaxRate)
			m_Rate = m_MaxRate;
	}

	public static void setStartingRate(int startingRate)
	{
		m_StartingRate = normalizeStartRate(startingRate);
	}

	public static void setMaxIntegrationTime(int maxIntegrationTime)
	{
		m_MaxIntegrationTime = maxIntegrationTime;
	}

	public static void setAdjustmentBoundaries(int minLoss, int maxLoss)
	{
		m_MinLoss = minLoss;
		m_MaxLoss = maxLoss;
		if (m_MinLoss > m_MaxLoss)
			m_MinLoss = m_MaxLoss;
	}

	private static int normalizeStartRate(int startingRate)
   {
		// Starting rates use the same divide-by-10 units as m_Rate.
		return (startingRate/10);
   }

	private static int normalizeMinRate(int minRate)
   {
		// Minimum of 10 keeps the stored rate at least 1, so getWindow and the nap-time division
		// never divide by zero.
		if (minRate < 10) 
			minRate = 10;
		return (minRate/10);
   }

	private static int normalizeMaxRate(int maxRate)
   {
		// Zero or negative means unlimited.
		if (maxRate <= 0)
			maxRate = Integer.MAX_VALUE;
		else
			maxRate /= 10;
		return maxRate;
   }

	// Free list for m_WaitingStreams.
	interface Unused {};
	private class FreeList extends FreeObjectList
	{
		public Object newObject()
		{
			return new ArrayQueue();
		}

		public void freeObject(Object obj) 
		{
			((ArrayQueue)obj).clear();
			super.freeObject(obj); 
		}
	}
	private FreeList m_FreeLists = new FreeList();

	// Sender thread that paces the queued messages according to the
	// channel rate.
	RatedSender m_RatedSender = null;
	static final double WEIGHT_FACTOR = 0.0001;
	static final double MAX_WEIGHT = 0.1;
	static class RatedSender extends Thread
	{
		RatedSender(TransportChannel owner)
		{
			this.owner = owner;
			m_PreviousTime = 0;
			m_PermittedSend = owner.m_Rate*m_MaxIntegrationTime;
			m_Stop = false;
		}

		public void run()
		{
			while (!m_Stop)
			{
				long currentTime = System.currentTimeMillis();
				long relativeTime = 0;
				if (m_PreviousTime != 0)
					relativeTime = currentTime - m_PreviousTime;
				m_PreviousTime = currentTime;

				synchronized (owner)
				{
					// Add any new permitted send. The permitted send represents the 
					// amount of data permitted to be added to the on-wire data. NOTE
					// The sending algorithm is not 'evenly' distributed. The idea
					// of this is that sends are staggered on boundaries. This way a
					// representation of what is on the wire can be associated with
					// boundary zones and used to correctly determine loss.
					int percentage;
					if (m_UnicastDivide)
						percentage = owner.getBandwidthMultiplier();
					else
						percentage = 1;
					// Rates are stored divided by 10 and elapsed time is in ms, so
					// relativeTime*m_Rate is the byte credit; in unicast-divide mode the credit is
					// split by the bandwidth multiplier.
					m_PermittedSend += (relativeTime*owner.m_Rate)/percentage;

					// "clamp" the amount of permitted send to the max integration time so that if used up,
					// the transport will fill up as quickly as necessary, but not beyond. Also add
					// the size of the first packet, since there is the chance that not the max integration
					// time can contain this size and it must be allowed. Just try sending next round.
					long limit = (m_MaxIntegrationTime*owner.m_Rate)/percentage;
					long maxSize = owner.getFirstSend(owner.m_SendQue);
					if (limit < maxSize)
						limit = maxSize;

					if (m_PermittedSend > limit)
						m_PermittedSend = limit;
				}

				execute(owner.m_SendQue, currentTime);

				// Nap for a time depending on when enough data will have been transmitted.
				synchronized (owner)
				{
					long napTime = 0;
					if (!owner.m_SendQue.isEmpty())
					{
						MCTPParsedMessage toSend = (MCTPParsedMessage)owner.m_SendQue.getFirst();
						long size = toSend.length();
						// Sleeps about as long as the head message needs at the current rate, for
						// example 1500 bytes at rate 50 gives 30 ms; a zero result becomes 1 ms
						// because wait(0) would block until notified.
						napTime = size/owner.m_Rate;
						if (napTime == 0)
							napTime = 1;
					}
					try 
					{ 
						// Checked under the owner lock because close() sets m_Stop and calls
						// notify() while holding the same lock; without the check a close between
						// loop passes could leave the thread in an untimed wait.
						if (!m_Stop)
							owner.wait(napTime); 
					}
					catch (InterruptedException ex) { }
				}
			}

			// "Flush", just so bursts don't hang out there.
			synchronized (owner)
			{
				// On stop, queued messages are dereferenced so the references taken when they were
				// queued are released; burst markers are dropped without endSend.
				while ( !owner.m_SendQue.isEmpty() )  
				{
					Object toRemove = owner.m_SendQue.removeFirst();
					if (toRemove instanceof MCTPParsedMessage)
						((MCTPParsedMessage)toRemove).dereference();
				}
			}
		}

		private final void execute(ArrayQueue source, long sendTime)
		{
			long sent = 0;

			// Pull items off the front of the queue, unless overloaded.
			while (true)
			{
				MCTPParsedMessage toSend = null;
				
				synchronized (owner)
				{
					if (source.isEmpty())
						break;
					Object obj = source.getFirst();
					if ( !(obj instanceof MCTPParsedMessage) )
					{
						if (!(obj instanceof OutputDataBurst) )
						{
							// internal error
						}
						else
						{
							// all DTUs done for this burst.
							synchronized (owner)
							{
								// A burst marker sits right after its Dtus, so reaching it means
								// every Dtu of that burst has left the queue; this closes the
								// measured-rate round that the first Dtu opened.
								source.removeFirst();

								// There are times when it is valuable to know the 
								// rate of the channel. Using this information other
								// adjustments can be inferred. Having the information
								// in the channel it at least nice to record, and could
								// be exposed at some point.
								long now = System.currentTimeMillis();
								if (owner.m_LastStartTime != 0 && now > owner.m_LastStartTime)
								{
									long timeSpent = now - owner.m_LastStartTime;
									owner.m_MeasuredRate = owner.m_RoundSize/timeSpent;
									owner.m_LastStartTime = 0;
								}
							}
							((OutputDataBurst)obj).endSend();
						}
						continue;
					}

					// DTU or Message
					MCTPParsedMessage parsedMessage = (MCTPParsedMessage)obj;
					int size = parsedMessage.length();
					
					// There are times when it is valuable to know the 
					// rate of the channel. Using this information other
					// adjustments can be inferred.
					if (owner.m_LastStartTime == 0)
					{
						owner.m_LastStartTime = System.currentTimeMillis();
						owner.m_RoundSize = 0;
					}
					owner.m_RoundSize += size;

					// A message that would exceed the remaining credit stays at the head, so queue
					// order is kept; its size has already been added to m_RoundSize, so the
					// measured rate counts it again on later passes.
					if ( (sent+size) > m_PermittedSend )
						break;
					toSend = parsedMessage;
					sent += size;

					// The message keeps the queue's reference until it has been sent.
					source.removeFirst();
				}

				// Send the actual message
				if (toSend != null)
				{
					if (toSend instanceof Dtu)
						((Dtu)toSend).m_OutBurst.m_LastSendTime = sendTime;
					// TODO: Might be good to maintain a chain of OutBursts
					// so only the ones occuring in this time need be checked.
					owner.supersend(toSend);

					// TODO: Probably should do this when the actual data has
					// been physically sent. As it is, this might occur before
					// the tracking thread searches for Dtus to see if they were
					// lost.
					toSend.dereference();
				}
			}

			// Accumulate the amount of "used" bytes. Decrease this with 
			// bytes sent (this would be generally "per tick"). 
			// Note: this value may become negative.
			m_PermittedSend -= sent;
		}

		private boolean m_Stop;
		private long m_PreviousTime;
		private long m_PermittedSend;
		final TransportChannel owner;
	}

	// Internal helper to get first size.
	private final int getFirstSend(ArrayQueue source)
	{
		// Length of the first message in the queue, or 0 if there is none.
		for (int i = 0; i < source.size(); i++)
		{
			Object obj = source.get(i);
			if (obj instanceof MCTPParsedMessage)
				return ((MCTPParsedMessage)obj).length();
		}

		return 0;
	}


	// To support rate throttling, streams must use this store
	// mechanism which then decides if a payload of a certain size
	// can be sent now, and if not, which payloads should be sent when 
	// possible. The order is first in, first out, but actual is timed
	// as best rated can.
	//
	// Note that Dtu's are already "sendable" items. However, as streams
	// allow blocking, they must do so here and then notify when the
	// block time ends.
	// 
	// "SetRate(low, high)" keep track of the average loss on a per-bytes
	// base, and then adjust the rate proportional to this loss.
	// Additionally, on large losses reduce the rate some. 
	// Additionally, do this on report so it is more timely.

	ArrayQueue m_SendQue = new ArrayQueue();
	long m_RoundSize;
	long m_LastStartTime;
	long m_MeasuredRate;
	long m_Rate = m_StartingRate;

	// Queues the Dtus of a burst followed by the burst itself. The actual
	// sending is done by the rated sender thread. Order shouldn't change,
	// and this will be atomic on the items passed in.
	public synchronized void send(Dtu[] dtus, OutputDataBurst burst, 
			int count, boolean hipriority)
	{
		if (m_RatedSender == null)
			start();

		int position = m_SendQue.size();
		if (hipriority)
		{
			// Bursts already on the queue will already be hipriority
			// and will appear in the queue inorder. Until one in the queue
			// is found with a global sequence value greater than this
			// one (to be added) add the new burst here.
			boolean findBurstFirst = false;
			long globalToSing = burst.getGlobalNumber();
			long diff;

			// Bursts are only considered after the first burst marker, so Dtus of a burst already
			// partly sent are never split; the new burst goes before the first such Dtu with a
			// higher global number, and the difference is compared rather than the values so the
			// order holds if the numbers wrap.
			for (int i = 0; i < position; i++)
			{
				Object inQue = m_SendQue.get(i);
				if (inQue instanceof OutputDataBurst)
				{
					// skip this
					findBurstFirst = true;
				}
				else if ( (findBurstFirst) && (inQue instanceof Dtu) )
				{
					diff = ((Dtu)inQue).getGlobalNumber();
					// Go 'until' greater.
					if ((diff-globalToSing) > 0)
					{
						position = i;
						break;
					}
				}
			}
		}

		// For each element increase the reference count
		// and add it to the sending queue. The Dtu order will be
		// logically retained, but may overlap others.
		for (int i = 0; i < count; i++)
		{
			MCTPParsedMessage toAdd = dtus[i];
			if (toAdd != null)
			{
				// Each queued Dtu gets a reference that the sender releases after sending, or
				// cleanupBurst releases if the burst is dropped.
				toAdd.reference();
			}
		}

		// let the queue hold a reference.
		m_SendQue.addArray(position, dtus, 0, count);
		// The burst marker goes right after its Dtus so the sender calls endSend only once they
		// have all gone.
		m_SendQue.add(position+count, burst);
		notify();
	}

	public void send(MCTPParsedMessage parsed)
	{
		// If a ratedSender exists, add the byte thing to the back of the 
		// line. Otherwise just call the parent send().
		synchronized (this)
		{
			if (m_RatedSender != null)
			{
				parsed.reference();
				m_SendQue.add(parsed);
				notify();
				return;
			}
		}

		// Without a sender thread the message is sent right away on the caller's thread, with no
		// extra reference taken.
		super.send(parsed);
	}


	// This should only be called from the ratedSender. If called
	// by other routines, then reference usage must be examined.
	private void supersend(MCTPParsedMessage parsed)
	{
		super.send(parsed);
	}

	// Items that 1) are sent ASAP 2) don't count towards any burst average.
	public void sendOutOfBand(MCTPParsedMessage parsed)
	{
		// If a ratedSender exists, add the byte thing to the front of the 
		// line. Otherwise just call the parent send().
		synchronized (this)
		{
			if (m_RatedSender != null)
			{
				parsed.reference();
				// Out-of-band messages go to the head so they leave on the next pass, ahead of any
				// pacing order.
				m_SendQue.addFirst(parsed);
				notify();
				return;
			}
		}

		super.send(parsed);
	}

	// Clean up a burst that will no longer be sent. Remove any Dtus in 
	// the queue that belong to this burst and deref them - this
	// should list them to be garbage collected down the road.
	public synchronized void cleanupBurst(OutputDataBurst burst)
	{
		int i;
		int start = -1;
		int total = 0;

		// Count and dereference all Dtus targetting this burst
		// so they can be garbage collected. Stop at the burst itself
		// or at the end of the queue.
		for (i = 0; ; i++)
		{
			Object match = i < m_SendQue.size() ? m_SendQue.get(i) : null;

			if ( (match instanceof Dtu) && ((Dtu)match).m_OutBurst == burst)
			{
				if (start == -1)
					start = i;
				total++;
				((Dtu)match).dereference();
			}
			else
			{
				// if a start is set, update current pointer and remove
				// the run of matching Dtus.
				if (start != -1)
				{
					m_SendQue.removeRange(start, i); 
					// After removing the run, scanning resumes at the element that followed it,
					// which has now moved to index start.
					i = start;
					start = -1;
				}

				// Scanning ends at this burst's own marker, or at the end of the queue; the marker
				// itself is left for the sender.
				if ( (match == null) || (match instanceof OutputDataBurst) && 
					 ((OutputDataBurst) match == burst) )
				{
					if (Trace.ifEnabled(5, 4))
						Trace.trace(5, 4, total+" DTU REMOVED: ");
					return;
				}
			}
		}
	}

	static long m_LowRate = Config.getLong("mctp_throughput_low", 500) / 10;
	static boolean m_UnicastDivide = Config.getUnicastDivide();

	/////////////////////////////////////////////////////////////////
	// Adjust rates.
	/////////////////////////////////////////////////////////////////

	// Accumulate total loss and total sent. Calculate loss as a ratio.
	// At any rate, 0.0 means 0%, 1.0 mean 100%
	synchronized void reportBurstLoss(
			int loss, 
			int burstSize, 
			long sendTime, 
			int roundNumber,
			int maxRetransCount)
	{
		// Accumulate the loss. This is used as a free-running value.
		// End vote losses are represented as -1.
		if (loss >= 0)
		{
			if (roundNumber == 0)
			{
				// Weight grows with burst size up to 0.1, for example 0.0001*500 = 0.05, but is at
				// least this burst's share of all bytes reported so far, so early reports count
				// fully.
				double ratio = ((double)loss)/burstSize;
				double weight = Math.min(WEIGHT_FACTOR*burstSize, MAX_WEIGHT);
				m_TotalSize += burstSize;
				weight = Math.max(weight, burstSize/m_TotalSize);

				m_AverageLoss = (ratio*weight)+(m_AverageLoss*(1-weight));
			}
		}

		if (Trace.ifEnabled(4, 4))
			Trace.trace(4, 4, String.valueOf(new StringBuffer("LOSS REPORT: Loss = ").append(loss).
			append(", Burst size = ").append(burstSize).append(
			",").append("\r\n").append("Current rate = ").append(m_Rate).append(
			", Measured rate = ").append(m_MeasuredRate).append(
			", Av loss = ").append(m_AverageLoss).append(",").append("\r\n").append(
			"m_LastAdjustTime = ").append(m_LastAdjustTime%10000000).append(", sendTime = ").append(sendTime%10000000)));

		// Strong loss when a maximum effort was made to read all data in.
		if ( ( (loss > 0) && ((3*roundNumber) > maxRetransCount)) 
			&& (m_LastDrasticAdjustTime < sendTime) )
		{
			m_Rate = (long)(m_Rate*0.1);
			m_LastDrasticAdjustTime = System.currentTimeMillis();
			if (m_Rate < m_MinRate)
				m_Rate = m_MinRate;
			if (m_Rate > m_MaxRate)
				m_Rate = m_MaxRate;
			if (Trace.ifEnabled(4, 4))
				Trace.trace(4, 4, "STRONG RATE ADJUSTMENT: New rate = "+m_Rate);
		}

		// Then do normal adjustment. Note that the current rate will always
		// impact this -- if the current rate were too low, this difference
		// will also influence it whether it goes up or down (likely up).
		if (m_LastAdjustTime < sendTime)
		{
			// Convert past loss (may be -1) and average.

			if (loss < 0)
				loss = 0;
			// Integer percent; burstSize must be nonzero.
			int percentLoss = (loss*100)/burstSize;

			// Adjust the rate either up or down, based on change. The previous
			// loss level controls if being conservative or aggressive.
			if (percentLoss > m_MaxLoss)
			{
				m_LastAdjustTime = System.currentTimeMillis();
				rateDown(m_LastLoss);
				m_LastLoss = HIGH_LOSS;
			}
			else if ( (percentLoss < m_MinLoss) && (burstSize > 10) )
			{
				m_LastAdjustTime = System.currentTimeMillis();
				rateUp(m_LastLoss);
				m_LastLoss = LOW_LOSS;
			}
			else
				m_LastLoss = MED_LOSS;

			if (m_Rate < m_MinRate)
				m_Rate = m_MinRate;
			if (m_Rate > m_MaxRate)
				m_Rate = m_MaxRate;
			if (Trace.ifEnabled(4, 4))
				Trace.trace(4, 4, "RATE ADJUSTMENT: New rate = "+m_Rate);
		}
	}

	// Hard bounds on rates.
	int m_MaxRate = normalizeMaxRate(Config.getMctpMaxRate());
	int m_MinRate = normalizeMinRate(Config.getMctpMinRate());

	// Rate adjustment factors, indexed by the previous loss level:
	// Low, Medium, High
	static final int LOW_LOSS = 0;
	static final int MED_LOSS = 1;
	static final int HIGH_LOSS = 2;

	static final double RATE_UP[] = { 1.1, 1.2, 1.2 };
	private final void rateUp(int lastLoss)
	{
		// The +1 makes sure the rate grows even when it is small, for example 5*1.1 gives 6.
		int newRate = (int)(m_Rate*RATE_UP[lastLoss] + 1.0);

		// Cap the new rate at twice the measured rate.
		if (m_MeasuredRate != 0)
		{
			// The rise is capped at twice the last measured rate so it doesn't run far ahead of
			// what actually got through.
			int measuredMax = (int)(m_MeasuredRate*2);
			if (newRate > measuredMax)
				newRate = measuredMax;
		}

		// Never lower the rate here.
		if (newRate > m_Rate)
			m_Rate = newRate;
	}

	static final double RATE_DOWN[] = { 0.65, 0.65, 0.85 };
	private final void rateDown(int lastLoss)
	{
		// The cut is milder after a high-loss report (0.85) than after low or medium loss (0.65).
		m_Rate = (int)(m_Rate*RATE_DOWN[lastLoss]);
	}

	/////////////////////////////////////////////////////////////////
	// Bound static singletons.
	/////////////////////////////////////////////////////////////////

	// Adjustment minimum and maximum loss rates. If the current loss is
	// between these values, the present rate is fine. Outside of this,
	// make an adjustment. These reflect percents -- 1 is 1%, 5 is 5%, etc.
	static int m_MaxLoss = Config.getMctpAdjustMaxLoss();
	static int m_MinLoss = Config.getMctpAdjustMinLoss();

	// Initial rate of new channels.
	static int m_StartingRate = normalizeStartRate(Config.getMctpStartRate());

	// Specify the time, in ms, to use as a maximum aggregation time. If this
	// is filled, space for the first queued message is still allowed.
	static int m_MaxIntegrationTime = IMctpConstants.MCTP_MAX_INTEGRATION_TIME;

	// Average loss, weighted by burst size.
	double getAverageLoss() { return m_AverageLoss; }

	// How long to wait before adjustments can be made.
	long m_LastAdjustTime;
	long m_LastDrasticAdjustTime;
	double m_AverageLoss;
	double m_TotalSize = 0;
	int m_LastLoss = MED_LOSS;
}
