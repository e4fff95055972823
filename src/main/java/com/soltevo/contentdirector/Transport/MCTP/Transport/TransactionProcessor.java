/*
 * Sends MCTP transaction requests and answers incoming ones. Each outgoing send takes a fresh id,
 * stores a TransactionEntry under it in a shared static map, and lets that entry do the sending,
 * so the nested Processor can later match a reply by id and pass it to the entry. An incoming
 * request is handed to the receiver registered for its port. The reply buffer is cached per
 * TransactionKey, so a repeat of that request gets the cached reply again instead of being
 * processed twice. A cleaner thread, started when the class loads, drops cache entries older than
 * five minutes. Each map is static, shared by all instances, and every access synchronizes on the
 * map itself.
 */
package com.soltevo.contentdirector.Transport.MCTP.Transport;

import com.soltevo.contentdirector.Transport.MCTP.Utils.DataBuffer;
import com.soltevo.contentdirector.Transport.MCTP.Utils.Trace;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;

public class TransactionProcessor implements IMessageConstants {
	/**
	 * The three-argument send uses this channel's group as its recipient list.
	 */
	Channel m_cSendTo;

	int m_iPort;

	/**
	 * Maps a port (Integer) to its ITransactionReceiver. registerProcessor writes it and
	 * Processor.process reads it.
	 */
	static HashMap m_hmTransactionHandlers = new HashMap();

	/**
	 * Maps transaction id (Integer) to the TransactionEntry that sent it, so incoming replies can
	 * be routed back by id.
	 */
	static HashMap m_hmTransactions = new HashMap();

	/**
	 * Maps TransactionKey to Response. A Response with a null buffer marks a request that is in
	 * progress or got no reply. Entries leave only through the cleaner thread or cleanCache.
	 */
	static HashMap m_hmTransactionReplies = new HashMap();

	/**
	 * The id counter starts at a random value from 0 to 99.
	 */
	private static int m_iTransactionId = random();

	/**
	 * Static fields initialize in textual order, so this runs after the maps exist. Constructing
	 * Processor registers it with MessageProcessor for transaction messages.
	 */
	private static Processor m_pProcess = new Processor();

	public TransactionProcessor (Channel f_cSendTo, int f_iPort)
	{
		m_cSendTo = f_cSendTo;
		m_iPort = f_iPort;
	}

	/**
	 * The entry is put in m_hmTransactions before the caller sends through it, so a reply that
	 * arrives during the send can already be found.
	 */
	private TransactionEntry getEntry (int f_iInterval, int f_iRetries)
	{
		int lTransactionId = getTransactionId();
		TransactionEntry f_tnTransactionEntry = new TransactionEntry(this,
				lTransactionId, f_iInterval, f_iRetries);

		synchronized (m_hmTransactions) {
			m_hmTransactions.put(new Integer(lTransactionId), f_tnTransactionEntry);
		}

		if (Trace.ifEnabled(5, 3))
			trace(5, "setting TransactionEntry (retries:  " + f_iRetries + " interval: "
					+ f_iInterval);

		return f_tnTransactionEntry;
	}

	public Map send (DataBuffer f_tDataBuffer, int f_iInterval, int f_iRetries, GroupList f_gList)
	{
		return getEntry(f_iInterval, f_iRetries).send(f_tDataBuffer, f_gList, null);
	}

	public Map send (DataBuffer f_tDataBuffer, int f_iInterval, int f_iRetries)
	{
		// Same as the group overload, but the recipients are the group of the channel given to the
		// constructor.
		return getEntry(f_iInterval, f_iRetries).send(f_tDataBuffer, m_cSendTo.getGroup(), null);
	}

	public Map sendTo (Client f_cClient, DataBuffer f_tDataBuffer, int f_iInterval, int f_iRetries)
	{
		// A null group plus a client sends to that single client.
		return getEntry(f_iInterval, f_iRetries).send(f_tDataBuffer, null, f_cClient);
	}

	public Map sendTo (Client f_cClient, DataBuffer f_tDataBuffer, int f_iInterval, int f_iRetries,
			boolean f_bFlag)
	{
		return getEntry(f_iInterval, f_iRetries).send(f_tDataBuffer, null, f_cClient, f_bFlag);
	}

	public Map sendToAll (DataBuffer f_tDataBuffer, int f_iInterval, int f_iRetries)
	{
		// Neither a group nor a client is given, with the flag false.
		return getEntry(f_iInterval, f_iRetries).send(f_tDataBuffer, null, null, false);
	}

	public boolean sendReply (DataBuffer f_tDataBuffer, Channel f_cSendFrom, Object f_oReturnID,
			Client destination, GroupList f_gList)
	{
		return sendReply(f_tDataBuffer, f_cSendFrom, f_oReturnID, destination, f_gList, false);
	}

	public long getClientID (Object f_oReturnID)
	{
		// Returns -1 for anything that is not a TransactionKey, including null.
		if (!(f_oReturnID instanceof TransactionKey))
			return -1;

		TransactionKey t_tKey = (TransactionKey) f_oReturnID;

		return t_tKey.getClinetID();
	}

	/**
	 * The key carries the request's id and port, so the reply goes out under them. With cacheIt, a
	 * repeat of the request is answered from the cache by Processor instead of being processed
	 * again. Returns false only when f_oReturnID is not a TransactionKey.
	 */
	public boolean sendReply (DataBuffer f_tDataBuffer, Channel f_cSendFrom, Object f_oReturnID,
			Client destination, GroupList f_gList, boolean cacheIt)
	{
		if (!(f_oReturnID instanceof TransactionKey))
			return false;

		TransactionKey t_tKey = (TransactionKey) f_oReturnID;

		if (cacheIt) {
			synchronized (m_hmTransactionReplies) {
				m_hmTransactionReplies.put(t_tKey, new Response(f_tDataBuffer, System
						.currentTimeMillis()));
			}
		}

		Transaction t_tTransaction = Transaction.getInstance(t_tKey.m_id, t_tKey.m_port,
				f_cSendFrom, f_tDataBuffer);

		if (destination != null)
			f_cSendFrom.sendToClient(t_tTransaction, destination);
		else
			f_cSendFrom.send(t_tTransaction);

		return true;
	}

	/**
	 * Packs 4 address bytes per client, in the group's iteration order. Each copy starts at offset
	 * f_iLen, which stays 0, so it takes the first 4 bytes of each address.
	 */
	public static byte[] getClientList (Group f_gList)
	{
		if (f_gList == null || f_gList.size() == 0) {
			if (Trace.ifEnabled(5, 3))
				trace(5, "cannot get client list since group is empty or null.");
			return null;
		}

		byte[] f_bBytes = new byte[f_gList.size() * 4];
		int f_iIndex = 0, f_iLen = 0;

		for (Iterator f_iClients = f_gList.values().iterator(); f_iClients.hasNext();) {
			Client f_cClient = (Client) f_iClients.next();
			if (f_cClient == null) {
				if (Trace.ifEnabled(5, 3))
					trace(5, "null in group" + f_gList);
			}
			else
				System.arraycopy(f_cClient.getIPAddress().getAddress(), f_iLen, f_bBytes,
						(f_iIndex++) * 4, 4);
		}

		// Null members leave the tail unused. For example, with 3 members of which one is null,
		// the array has 12 bytes, f_iIndex ends at 2, and an 8-byte copy is returned.
		if (f_bBytes.length != (f_iIndex) * 4) {
			if (Trace.ifEnabled(4, 3))
				trace(4, "grouplist " + f_gList + " has some null member");

			byte[] f_bTempBytes = new byte[(f_iIndex) * 4];
			System.arraycopy(f_bBytes, 0, f_bTempBytes, 0, f_bTempBytes.length);
			return f_bTempBytes;
		}

		return f_bBytes;
	}
	
	public String toString()
	{
		return "Transaction:  ";
	}

	/**
	 * Synchronized on the class, so concurrent senders get distinct ids. For example, 41 gives 42,
	 * but at Integer.MAX_VALUE the counter restarts at a random 0 to 99 rather than overflowing.
	 */
	private static synchronized int getTransactionId ()
	{
		if (m_iTransactionId == Integer.MAX_VALUE) {
			m_iTransactionId = random();
			return m_iTransactionId;
		} else {
			m_iTransactionId++;
			return m_iTransactionId;
		}
	}

	/**
	 * A later registration on the same port replaces the earlier one.
	 */
	public static void registerProcessor (ITransactionReceiver f_tProcessor, int f_lPort)
	{
		synchronized (m_hmTransactionHandlers) {
			m_hmTransactionHandlers.put(new Integer(f_lPort), f_tProcessor);
		}
	}

	static class Processor implements IMessageProcessor {
		Processor ()
		{
			MessageProcessor.registerProcessor(this, TYPE_TRANSACTION, null);
		}

		/**
		 * Replies go to the waiting TransactionEntry. Requests are deduplicated through
		 * m_hmTransactionReplies, processed by the port's receiver, and answered.
		 */
		public void process (MCTPParsedMessage f_tMessage, Channel f_cSentFrom, Client f_cSentTo)
		{
			if (f_tMessage.isReply()) {
				int lTransactionId = (int) f_tMessage.getTransactionID();
				TransactionEntry f_tnTransactionEntry = null;
				synchronized (m_hmTransactions) {
					f_tnTransactionEntry = (TransactionEntry) m_hmTransactions
							.get(new Integer(lTransactionId));
				}

				// An unknown id, such as a reply to an entry that is no longer in the map, is only
				// traced.
				if (f_tnTransactionEntry != null)
					f_tnTransactionEntry.processResponse(f_tMessage, f_cSentTo);
				else {
					if (Trace.ifEnabled(1, 3))
						trace(1, "Invalid reply for transaction ID ="
								+ lTransactionId);
				}
			}
			else {

				long f_lCurrentTime = System.currentTimeMillis();
				int lTransactionId = (int) f_tMessage.getTransactionID();
				int lPort = f_tMessage.getTransactionPort();

				if (Trace.ifEnabled(5, 3))
					trace(5, "inside process: got call back from MsgProcessor "
							+ "(transaction id: " + lTransactionId + " port: " + lPort + ")");

				Response f_rResponse = null;
				boolean f_bLoop = false;
				TransactionKey t_tKey = new TransactionKey(lPort, lTransactionId, f_cSentTo,
						f_tMessage.getClientIDValue());

				// A key mapped to a response without a buffer marks a request still being processed,
				// or one that got no reply. A duplicate arriving meanwhile sets f_bLoop, so it is
				// neither processed again nor answered. The mark carries the arrival time, so the
				// cleaner drops it like a cached reply.
				synchronized (m_hmTransactionReplies) {
					f_rResponse = (Response) m_hmTransactionReplies.get(t_tKey);

					f_bLoop = f_rResponse != null && f_rResponse.getBuffer() == null;
					if (f_bLoop)
						f_rResponse = null;

					if (f_rResponse == null && !f_bLoop)
						m_hmTransactionReplies.put(t_tKey, new Response(null, f_lCurrentTime));
				}

				//Bypass the cache for transaction id == 1, which is special. 
				if ((f_rResponse == null && !f_bLoop) || (lTransactionId == 1)) {
					ITransactionReceiver t_tReceiver = null;

					synchronized (m_hmTransactionHandlers) {
						t_tReceiver = (ITransactionReceiver) m_hmTransactionHandlers
								.get(new Integer(lPort));
					}

					if (t_tReceiver != null) {
						if (Trace.ifEnabled(5, 3))
							trace(5, "calling processor");

						// Without parameter 66 the receiver is not called and nothing is sent.
						Parameter t_tParam = f_tMessage.getParameter(66);
						if (t_tParam == null) {
							if (Trace.ifEnabled(5, 3))
								trace(5, "Incoming Message donto have any "
										+ "Transaction data: " + t_tParam);
							// Returning here also leaves the mark in place, so repeats of this
							// request are ignored until the cleaner drops it.
							return;
						}

						ParameterList f_vParameters = null;

						try {
							f_vParameters = ParameterList.getParamListInstance(t_tParam);
							f_vParameters.parseMessage();
						}
						catch (IncorrectMessageException t_tException) {
							if (Trace.ifEnabled(1, 3))
								trace(1, "failed to parse message for transaction id "
										+ lTransactionId);
						}

						f_rResponse = new Response(t_tReceiver.process(f_vParameters,
								f_cSentTo, f_cSentFrom, t_tKey), System.currentTimeMillis());
						// When the receiver returns no buffer, the mark put above stays in the
						// map until the cleaner drops it, and duplicates until then are dropped.
						synchronized (m_hmTransactionReplies) {
							if (f_rResponse.getBuffer() != null)
								m_hmTransactionReplies.put(t_tKey, f_rResponse);
							else
								f_rResponse = null;
						}
					}
					else if (Trace.ifEnabled(1, 3))
						trace(1, "no listener registered at port" + lPort);
				}

				if (f_rResponse != null) {
					// Id 1 is always answered with send, if its buffer is not null. Other ids go
					// to the sending client when it is known, else out through send.
					Transaction f_tTransaction = Transaction.getInstance(lTransactionId, lPort,
							f_cSentFrom, f_rResponse.getBuffer());

					//If transaction id == 1, which is special and we need to send response out. 
					if (lTransactionId == 1 && f_rResponse.getBuffer() != null)
						f_cSentFrom.send(f_tTransaction);
					else if (lTransactionId != 1 && f_cSentTo != null)
						f_cSentFrom.sendToClient(f_tTransaction, f_cSentTo);
					else
						f_cSentFrom.send(f_tTransaction);
				}

				if (Trace.ifEnabled(5, 3))
					trace(5, "done sending response"
							+ (System.currentTimeMillis() - f_lCurrentTime));
			}
		}
	}

	/**
	 * Cleared by shutdown to end the cleaner loop.
	 */
	static boolean m_continue = true;

	/**
	 * 300000 ms is five minutes. It is both the sweep interval and the maximum age of an entry.
	 */
	static final int TRN_MESSAGE_CLEANUP_TIME = 300000;

	/**
	 * Removes expired Responses, including in-progress marks, so a request left unanswered can be
	 * processed again later.
	 */
	static Thread transProc = new Thread(new Runnable(){
		public void run ()
		{
			while (m_continue) {
				try {
					// The thread sleeps before each sweep, so an entry lives at least five and
					// under about ten minutes. For example, an entry stored just after a sweep is
					// 4.9 minutes old at the next one, so it stays until the sweep after.
					Thread.sleep(TRN_MESSAGE_CLEANUP_TIME);

					Response f_rResponse = null;

					synchronized (m_hmTransactionReplies) {
						Iterator f_iObjects = m_hmTransactionReplies.values().iterator();
						while (f_iObjects.hasNext()) {
							f_rResponse = (Response) f_iObjects.next();

							if (f_rResponse != null) {
								long f_lCurrentTime = System.currentTimeMillis();

								// if the time stamp is older than cache cleanup time (5 min)
								// then get rid of that transaction.
								if (f_lCurrentTime - f_rResponse.m_lTimeStamp >= TRN_MESSAGE_CLEANUP_TIME)
									f_iObjects.remove();
							}
						}
					}
				}
				catch (InterruptedException t_tException) {
					// Generally this means that shutdown has been called. So, just exit the 
					// while loop by getting out of the catch. 
				}
				catch (Exception t_tException) {
					if (Trace.ifEnabled(5, 3))
						trace(5, t_tException.toString());
				}
			}
		}
	});
	/**
	 * Runs once when the class loads, so the cleaner starts before any instance exists.
	 */
	static
	{
		transProc.setName("TransactionCleaner");
		transProc.start();
	}

	/**
	 * The interrupt wakes the sleep early. The loop then sees the cleared flag and exits.
	 */
	public static void shutdown ()
	{
		m_continue = false;
		transProc.interrupt();
	}

	/**
	 * Also removes in-progress marks, so a duplicate arriving afterwards is processed again.
	 */
	public static void cleanCache()
	{
		synchronized (m_hmTransactionReplies) {
			try {
				Iterator t_iObjects = m_hmTransactionReplies.values().iterator();
				while (t_iObjects.hasNext()) { 
					t_iObjects.next();
					t_iObjects.remove();
				}
			}
			catch (Exception t_tException) {
				if (Trace.ifEnabled(1, 3))
					trace(1, t_tException.toString());
			}
		}
	}

	private final static void trace (int level, String msg)
	{
		Trace.trace((level), 3, msg);
	}

	/**
	 * A new Random is created on each call. It returns 0 to 99.
	 */
	private static int random ()
	{
		Random t_rRandom = new Random();
		return t_rRandom.nextInt(100);
	}

}
