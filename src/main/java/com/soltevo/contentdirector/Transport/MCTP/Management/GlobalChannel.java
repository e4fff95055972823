/*
 * Runs the process-wide global multicast channel through which a segment's nodes find their group
 * leader. start() sends resource requests and waits on the instance monitor. process() passes
 * incoming replies and announcements to leaderHeard, which records the leader and the control and
 * election channel settings, then calls notifyAll to wake start(). A leader keeps announcing
 * itself from a daemon thread until stopGroupLeaderAnnouncement or shutdown. A leader heard while
 * no start() is running is handed to Mctp.groupLeaderFound on a new thread.
 */
package com.soltevo.contentdirector.Transport.MCTP.Management;

import com.soltevo.contentdirector.Transport.MCTP.Config;
import com.soltevo.contentdirector.Transport.MCTP.IMctpConstants;
import com.soltevo.contentdirector.Transport.MCTP.Mctp;
import com.soltevo.contentdirector.Transport.MCTP.Transport.Channel;
import com.soltevo.contentdirector.Transport.MCTP.Transport.ChannelAddress;
import com.soltevo.contentdirector.Transport.MCTP.Transport.Client;
import com.soltevo.contentdirector.Transport.MCTP.Transport.IMessageProcessor;
import com.soltevo.contentdirector.Transport.MCTP.Transport.MCTPParsedMessage;
import com.soltevo.contentdirector.Transport.MCTP.Transport.MessageProcessor;
import com.soltevo.contentdirector.Transport.MCTP.Transport.Parameter;
import com.soltevo.contentdirector.Transport.MCTP.Transport.ReceiveSocket;
import com.soltevo.contentdirector.Transport.MCTP.Utils.Trace;

import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;

/**
 * The global channel every agent of a network segment listens on. A node looking for its group
 * leader sends a resource request (67) here; the group leader answers with a resource reply (68)
 * and announces itself (69) after winning an election. Both carry the leader's address and the
 * addresses of the control and election channels, which the members then join.
 */
public final class GlobalChannel extends Channel implements IMessageProcessor, IConstants, IMctpConstants
{
	/**
	 * The single instance, created lazily. shutdown clears it so that the next getGlobalChannel
	 * builds a fresh channel.
	 */
	private static GlobalChannel m_GlobalChannel = null;

	/**
	 * Starts from net_segment_id (0 when unset) and is overwritten by any leader message that
	 * carries a segment id.
	 */
	private int m_NetSegmentID = Config.getInteger("net_segment_id", 0);
	/**
	 * Null until generated locally or learned from a leader message. createLeaderMessage adds the
	 * control channel parameters only when this is set.
	 */
	private InetAddress m_ControlAddress = null;
	private int m_ControlPort = 0;
	private long m_ControlID = MCTP_CONTROL_CHANNEL_ID;
	/**
	 * Null until generated or learned. Election parameters are sent only when it is set, the same
	 * way as for the control channel.
	 */
	private InetAddress m_ElectionAddress = null;
	private int m_ElectionPort = 0;
	private long m_ElectionID = MCTP_ELECTION_CHANNEL_ID;
	/**
	 * Null while no leader is known. process and leaderHeard compare it by reference, so a leader
	 * counts as unchanged only when Client.getClient yields the same object.
	 */
	private Client m_GroupLeader = null;
	/**
	 * True while a start() call is polling. During that time leaderHeard leaves the hand-off to
	 * that caller instead of starting a GLFound thread.
	 */
	private boolean m_Starting = false;
	private boolean m_Shutdown = false;
	/**
	 * Each announcer thread loops only while it is the one stored here, so replacing or clearing
	 * this field retires it.
	 */
	private Thread m_Announcer = null;

	public static synchronized GlobalChannel getGlobalChannel()
	{
		// The method is static synchronized, so concurrent first calls create only one instance.
		if (m_GlobalChannel == null)
		{
			try
			{
				m_GlobalChannel = new GlobalChannel(InetAddress.getByName(MCTP_GLOBAL_CHANNEL_ADDRESS),
					MCTP_GLOBAL_CHANNEL_PORT);
			}
			catch (Exception e)
			{
				Trace.trace(0, 7, "Failed to start Global Channel " + e);
				// Because the field stays null after a failure, the next call tries to construct
				// the channel again.
				throw new RuntimeException("Failed to start Global Channel " + e);
			}
		}
		return m_GlobalChannel;
	}

	private GlobalChannel(InetAddress address, int port) throws SocketException
	{
		super("Global", address, port, MCTP_GLOBAL_CHANNEL_ID);
		// Sends go to the same group address and port the channel receives on.
		setSendAddress(address, port);
		ReceiveSocket skt = new ReceiveSocket(getChannelAddress(), Mctp.getInterfaceInetAddress());
		skt.disableSelfMessage();
		setReceiver(skt);
		// Registers for TYPE_MESSAGE so incoming messages reach process(). shutdown unregisters
		// the same triple.
		MessageProcessor.registerProcessor(this, TYPE_MESSAGE, this);
	}

	/**
	 * Asks the segment for its group leader. Returns STATE_GROUPLEADER_KNOWN when the leader is
	 * already known, STATE_GROUPLEADER_FOUND once a leader answered, else STATE_GROUPLEADER_UNKNOWN.
	 * With wait set the requests go on until a leader answers.
	 */
	public int start(boolean wait)
	{
		int retries = Config.getInteger("global_channel_request_retries", GLOBAL_CHANNEL_REQUEST_RETRIES_DEFAULT);
		int interval = Config.getInteger("global_channel_request_interval", GLOBAL_CHANNEL_REQUEST_INTERVAL_DEFAULT);
		synchronized (this)
		{
			// A known leader that reports alive returns at once. Otherwise it is dropped so that a
			// new one can be found.
			if (m_GroupLeader != null && m_GroupLeader.isAlive())
				return STATE_GROUPLEADER_KNOWN;
			m_GroupLeader = null;
			// This is set under the lock before the first request goes out, so a reply arriving
			// during that send is treated as answering this call.
			m_Starting = true;
		}
		try
		{
			// Without wait, at most retries requests are sent, each followed by a wait of up to
			// interval milliseconds. For example, 3 retries at 1000 ms give up after about 3
			// seconds with STATE_GROUPLEADER_UNKNOWN.
			for (int i = 0; wait || i < retries; i++)
			{
				sendResourceRequest();
				synchronized (this)
				{
					// A reply that arrived before this point skips the wait. The checks after it
					// are needed because the wait can end by timeout, by shutdown, or by
					// resetGroupLeaderClient, not only by a reply.
					if (m_GroupLeader == null && !m_Shutdown)
						wait(interval);
					if (m_GroupLeader != null)
						return STATE_GROUPLEADER_FOUND;
					if (m_Shutdown)
						break;
				}
			}
		}
		catch (InterruptedException e)
		{
		}
		finally
		{
			// m_Starting is cleared on every exit, including the return from inside the loop and
			// an interrupt.
			synchronized (this)
			{
				m_Starting = false;
			}
		}
		return STATE_GROUPLEADER_UNKNOWN;
	}

	public synchronized void shutdown()
	{
		// This is set before notifyAll so that a start() blocked in wait sees it and leaves the
		// loop.
		m_Shutdown = true;
		notifyAll();
		stopGroupLeaderAnnouncement();
		MessageProcessor.unregisterProcessor(this, TYPE_MESSAGE, this);
		close();
		// Clearing the singleton lets getGlobalChannel create a new channel later.
		m_GlobalChannel = null;
	}

	public int getNetSegmentID()
	{
		return m_NetSegmentID;
	}

	public void setNetSegmentID(int id)
	{
		m_NetSegmentID = id;
	}

	public synchronized InetAddress getControlChannelAddress()
	{
		return m_ControlAddress;
	}

	public synchronized int getControlChannelPort()
	{
		return m_ControlPort;
	}

	public synchronized long getControlChannelID()
	{
		return m_ControlID;
	}

	/** The control channel takes the first free address after the global channel's. */
	public synchronized InetAddress generateControlChannelAddress()
	{
		// Offset 3 from the global channel's address bytes, where the election channel uses 2. The
		// port is derived from the same bytes.
		byte[] a = Mctp.getNextChannelAddress(getChannelAddress().getIPAddress().getAddress(), 3);
		m_ControlAddress = ChannelAddress.bytesToInetAddress(a);
		m_ControlPort = ChannelAddress.channelAddressToPort(a);
		m_ControlID = MCTP_CONTROL_CHANNEL_ID;
		return m_ControlAddress;
	}

	public synchronized InetAddress getElectionChannelAddress()
	{
		return m_ElectionAddress;
	}

	public synchronized int getElectionChannelPort()
	{
		return m_ElectionPort;
	}

	public synchronized long getElectionChannelID()
	{
		return m_ElectionID;
	}

	/**
	 * The election channel takes the first address after the global channel's, so that every
	 * candidate of the segment computes the same one before any leader exists.
	 */
	public synchronized InetAddress generateElectionChannelAddress()
	{
		byte[] a = Mctp.getNextChannelAddress(getChannelAddress().getIPAddress().getAddress(), 2);
		m_ElectionAddress = ChannelAddress.bytesToInetAddress(a);
		m_ElectionPort = ChannelAddress.channelAddressToPort(a);
		m_ElectionID = MCTP_ELECTION_CHANNEL_ID;
		return m_ElectionAddress;
	}

	public synchronized Client getGroupLeaderClient()
	{
		return m_GroupLeader;
	}

	public synchronized void resetGroupLeaderClient(Client client)
	{
		// Wakes any waiting start(). A non-null client ends its loop with STATE_GROUPLEADER_FOUND,
		// while null keeps it polling.
		m_GroupLeader = client;
		notifyAll();
	}

	public synchronized InetAddress getGroupLeaderAddress()
	{
		return m_GroupLeader == null ? null : m_GroupLeader.getIPAddress();
	}

	public synchronized int getGroupLeaderPort()
	{
		return m_GroupLeader == null ? 0 : m_GroupLeader.getPort();
	}

	/** The CCM's address from the ccm_ip setting, or null when it is not set. */
	public InetAddress getCCMAddress()
	{
		// The setting is read on every call, and a blank value counts as unset.
		String ccm = Config.getProperty("ccm_ip", null);
		if (ccm == null || ccm.trim().length() == 0)
			return null;
		try
		{
			return InetAddress.getByName(ccm.trim());
		}
		catch (UnknownHostException e)
		{
			if (Trace.ifEnabled(1, 7))
				Trace.trace(1, 7, "Incorrect ccm_ip " + ccm);
			return null;
		}
	}

	/**
	 * Announces this node as group leader: a burst of announcements, repeated after each burst
	 * gap, until stopGroupLeaderAnnouncement.
	 */
	public synchronized void announceGroupLeader()
	{
		// Any previous announcer is retired first, so only one announcement thread runs at a time.
		stopGroupLeaderAnnouncement();
		final int count = Config.getInteger("announcement_frequency", ANNOUNCEMENT_FREQUENCY_DEFAULT);
		final int gap = Config.getInteger("announcement_time_gap", ANNOUNCEMENT_TIME_GAP_DEFAULT);
		final int burstGap = Config.getInteger("announcement_burst_time_gap", ANNOUNCEMENT_BURST_TIME_GAP_DEFAULT);
		// With count 3, gap 1000 and burstGap 5000, announcements go out at 0, 1 and 2 s. The loop
		// then sleeps the last gap plus the burst gap, so the next burst starts at 8 s.
		m_Announcer = new Thread("GLAnnouncement")
		{
			public void run()
			{
				try
				{
					// The loop checks the field itself rather than a local flag, so clearing it in
					// stopGroupLeaderAnnouncement ends the loop. The interrupt cuts any sleep
					// short.
					while (m_Announcer == this)
					{
						for (int i = 0; i < count && m_Announcer == this; i++)
						{
							sendSingleAnnouncement();
							Thread.sleep(gap);
						}
						Thread.sleep(burstGap);
					}
				}
				catch (InterruptedException e)
				{
				}
			}
		};
		// Daemon, so a running announcer does not keep the JVM alive.
		m_Announcer.setDaemon(true);
		m_Announcer.start();
	}

	public synchronized void stopGroupLeaderAnnouncement()
	{
		if (m_Announcer != null)
		{
			// The field is cleared before the interrupt, so the thread's loop condition is already
			// false when it wakes.
			Thread t = m_Announcer;
			m_Announcer = null;
			t.interrupt();
		}
	}

	public void sendSingleAnnouncement()
	{
		send(createLeaderMessage(MSG_LEADER_ANNOUNCEMENT));
		if (Trace.ifEnabled(5, 7))
			Trace.trace(5, 7, "Sent group leader announcement");
	}

	private void sendResourceRequest()
	{
		Client self = Channel.getMyClient();
		MCTPParsedMessage msg = MCTPParsedMessage.createSingleMessage(0, MSG_RESOURCE_REQUEST);
		msg.addClientID(self);
		msg.addParam(PARAM_CLIENT_ADDRESS, self.getIPAddress().getAddress());
		msg.addParam(PARAM_CLIENT_PORT, self.getPort());
		msg.addChannelID(this);
		msg.finishMessage();
		send(msg);
	}

	/**
	 * Synchronized so that the channel fields are read together under the same lock leaderHeard
	 * updates them under.
	 */
	private synchronized MCTPParsedMessage createLeaderMessage(int code)
	{
		Client self = Channel.getMyClient();
		MCTPParsedMessage msg = MCTPParsedMessage.createSingleMessage(0, code);
		msg.addClientID(self);
		msg.addParam(PARAM_LEADER_ADDRESS, self.getIPAddress().getAddress());
		msg.addParam(PARAM_LEADER_PORT, self.getPort());
		msg.addChannelID(this);
		msg.addParam(PARAM_NETSEGMENT_ID, m_NetSegmentID);
		// Channel parameters are optional. A node that has neither generated nor learned them
		// sends only the leader address and port, channel id and segment id.
		if (m_ControlAddress != null)
		{
			msg.addParam(PARAM_CONTROL_CHANNEL_ADDRESS, m_ControlAddress.getAddress());
			msg.addParam(PARAM_CONTROL_CHANNEL_PORT, m_ControlPort);
			msg.addParam(PARAM_CONTROL_CHANNEL_ID, m_ControlID);
		}
		if (m_ElectionAddress != null)
		{
			msg.addParam(PARAM_ELECTION_CHANNEL_ADDRESS, m_ElectionAddress.getAddress());
			msg.addParam(PARAM_ELECTION_CHANNEL_PORT, m_ElectionPort);
			msg.addParam(PARAM_ELECTION_CHANNEL_ID, m_ElectionID);
		}
		msg.finishMessage();
		return msg;
	}

	public void process(MCTPParsedMessage msg, Channel chan, Client clnt)
	{
		// Messages this node sent itself are dropped before dispatch.
		if (ReceiveSocket.checkSelfMessage(msg))
			return;
		switch (msg.getMessageCode())
		{
			case MSG_RESOURCE_REQUEST:
				// only the group leader answers
				if (getGroupLeaderClient() == Channel.getMyClient() && Mctp.isGroupLeader())
					send(createLeaderMessage(MSG_RESOURCE_REPLY));
				break;
			case MSG_RESOURCE_REPLY:
			case MSG_LEADER_ANNOUNCEMENT:
				// Replies and announcements are handled the same way.
				leaderHeard(msg);
				break;
		}
	}

	private void leaderHeard(MCTPParsedMessage msg)
	{
		Parameter ip = msg.getParameter(PARAM_LEADER_ADDRESS);
		long id = msg.getClientIDValue();
		// A message without a leader address, or with client id -1, is ignored and nothing is
		// recorded.
		if (ip == null || id == -1L)
			return;
		Client leader = Client.getClient(id, ChannelAddress.bytesToInetAddress(ip), msg.getIntValue(PARAM_LEADER_PORT));
		leader.setRcvdMsgTime();
		boolean changed;
		boolean starting;
		synchronized (this)
		{
			// Each channel block is copied only when its address parameter is present. A message
			// lacking it keeps the values already held.
			if (msg.getParameter(PARAM_NETSEGMENT_ID) != null)
				m_NetSegmentID = msg.getIntValue(PARAM_NETSEGMENT_ID);
			Parameter p = msg.getParameter(PARAM_CONTROL_CHANNEL_ADDRESS);
			if (p != null)
			{
				m_ControlAddress = ChannelAddress.bytesToInetAddress(p);
				m_ControlPort = msg.getIntValue(PARAM_CONTROL_CHANNEL_PORT);
				m_ControlID = msg.getLongValue(PARAM_CONTROL_CHANNEL_ID);
			}
			p = msg.getParameter(PARAM_ELECTION_CHANNEL_ADDRESS);
			if (p != null)
			{
				m_ElectionAddress = ChannelAddress.bytesToInetAddress(p);
				m_ElectionPort = msg.getIntValue(PARAM_ELECTION_CHANNEL_PORT);
				m_ElectionID = msg.getLongValue(PARAM_ELECTION_CHANNEL_ID);
			}
			// Reference comparison: changed is true for the first leader heard and whenever a
			// different Client object replaces the current one.
			changed = m_GroupLeader != leader;
			m_GroupLeader = leader;
			// Read under the same lock as the update, so the hand-off decision matches what a
			// polling start() will see.
			starting = m_Starting;
			notifyAll();
		}
		if (Trace.ifEnabled(5, 7))
			Trace.trace(5, 7, "Group leader heard: " + leader + (changed ? " (new)" : ""));
		// a leader heard while nobody waits in start() is handed to Mctp here
		if (changed && !starting)
		{
			final Client gl = leader;
			// groupLeaderFound runs on its own thread, outside this channel's lock and off the
			// receiving thread.
			new Thread("GLFound")
			{
				public void run()
				{
					Mctp.groupLeaderFound(gl);
				}
			}.start();
		}
	}
}
