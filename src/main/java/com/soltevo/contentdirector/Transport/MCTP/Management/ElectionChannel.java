package com.soltevo.contentdirector.Transport.MCTP.Management;

import com.soltevo.contentdirector.Transport.MCTP.Config;
import com.soltevo.contentdirector.Transport.MCTP.Mctp;
import com.soltevo.contentdirector.Transport.MCTP.Transport.Channel;
import com.soltevo.contentdirector.Transport.MCTP.Transport.ChannelAddress;
import com.soltevo.contentdirector.Transport.MCTP.Transport.Client;
import com.soltevo.contentdirector.Transport.MCTP.Transport.Group;
import com.soltevo.contentdirector.Transport.MCTP.Transport.IMessageConstants;
import com.soltevo.contentdirector.Transport.MCTP.Transport.IMessageProcessor;
import com.soltevo.contentdirector.Transport.MCTP.Transport.MCTPParsedMessage;
import com.soltevo.contentdirector.Transport.MCTP.Transport.MessageProcessor;
import com.soltevo.contentdirector.Transport.MCTP.Transport.Parameter;
import com.soltevo.contentdirector.Transport.MCTP.Transport.ReceiveSocket;
import com.soltevo.contentdirector.Transport.MCTP.Utils.CloneableThread;
import com.soltevo.contentdirector.Transport.MCTP.Utils.DataBuffer;
import com.soltevo.contentdirector.Transport.MCTP.Utils.IStateMachineOutput;
import com.soltevo.contentdirector.Transport.MCTP.Utils.StateMachine;
import com.soltevo.contentdirector.Transport.MCTP.Utils.TimeOut;
import com.soltevo.contentdirector.Transport.MCTP.Utils.Trace;

import java.net.InetAddress;
import java.net.SocketException;

/**
 * A group channel used for the election of a group leader.
 */

public final class ElectionChannel extends Channel implements IMessageProcessor
{
	// other constants
	static final int PRIORITY_CANDIDATE       = 0;
	static final int PRIORITY_ASSIGNED        = 1;
	static final int PRIORITY_KEEP_LEADERSHIP = 2;

	// the machine states
	static final int INIT      = 0;
	static final int LC_SENT   = 1;
	static final int NOT_LDR   = 2;
	static final int EOV_LOST  = 3;
	static final int EOV_WON   = 4;

	// the machine inputs
	static final int START      = 0;
	static final int TMO        = 1;
	static final int LC_RCVD    = 2;
	static final int LA_RCVD    = 3;
	static final int LC_PL_RCVD = 4;
	static final int LA_PL_RCVD = 5;
	static final int LC_MN_RCVD = 6;
	static final int LA_MN_RCVD = 7;

	// the state transition output actions
	static final IStateMachineOutput start = new IStateMachineOutput()
		{
			public boolean output(int input, int newState)
			{
				if(input == LC_PL_RCVD)
				{
					Mctp.groupLeaderStatusLost();
				}
				// Every restart of the election resets the claim count, so a host must again send
				// the full number of claims before it can win.
				m_LcCounter = 0;
				m_Timer.reschedule(claimTmo, randomClaimTmo());
				return(true);
			}
		};

	static final IStateMachineOutput sendLC = new IStateMachineOutput()
		{
			public boolean output(int input, int newState)
			{
				m_LcCounter++;
				if(Trace.ifEnabled(5, 8))
				{
					Trace.trace(5, 8, "Sending LC");
				}
				sendLAorLC(17);
				m_Timer.reschedule(claimTmo, m_LcTmoMin);
				return(true);
			}
		};

	static final IStateMachineOutput setLAWait = new IStateMachineOutput()
		{
			public boolean output(int input, int newState)
			{
				if(input == LC_PL_RCVD)
				{
					Mctp.groupLeaderStatusLost();
				}
				// A competing claim was heard; waiting three claim minimums lets that claimant win
				// and send its alive message before this host tries again.
				m_Timer.reschedule(claimTmo, m_SwitchToInitTmo);
				return(true);
			}
		};

	static final IStateMachineOutput checkLdr = new IStateMachineOutput()
		{
			public boolean output(int input, int newState)
			{
				Client ldr = Mctp.getGLClient();
				long waitTil = 0;

				if(ldr != null)
				{
					// The wait runs from the last message heard from the leader, using the longer
					// keep-mode wait when the last alive came from a host keeping leadership.
					waitTil = ldr.getRcvdMsgTime() + waitLA();
				}

				long now = System.currentTimeMillis();
				// The leader is still within its allowed silence, so the timer is re-armed for the
				// rest and false keeps EOV_LOST; only after that silence does a new election
				// start.
				if(now < waitTil)
				{
					m_Timer.reschedule(claimTmo, (waitTil - now));
					return(false);
				}
				return(start.output(input, newState));
			}
		};

	static final IStateMachineOutput setMembr = new IStateMachineOutput()
		{
			public boolean output(int input, int newState)
			{
				if(input == LC_PL_RCVD)
				{
					Mctp.groupLeaderStatusLost();
				}

				Parameter ipParm = m_Message.getParameter(266);
				if(ipParm == null)
				{
					return(false);
				}
				InetAddress ip = ChannelAddress.bytesToInetAddress(ipParm);

				DataBuffer portBytes = m_Message.getParameter(267);
				if(portBytes == null)
				{
					return(false);
				}
				int port = (int)portBytes.bytesToLong();

				// A client is built and added to the group only when the message arrived without
				// one; a message lacking the client ID, address or port is ignored and false keeps
				// the current state.
				if(m_Client == null)
				{
					long id = m_Message.getClientIDValue();
					if(id == -1L)
					{
						return(false);
					}
					m_Client = Client.getClient(id, ip, port);
					if(m_Client == null)
					{
						// this should never happen
						return(false);
					}
					Group grp = m_ElectionChannel.getGroup();
					if(grp == null)
					{
						m_ElectionChannel.setGroup(grp = new Group("Election"));
					}
					grp.addClient(m_Client);
				}

				// The sender's alive messages are now awaited; if none arrives within m_LaWait the
				// timeout sends the machine back towards INIT.
				m_Timer.reschedule(claimTmo, m_LaWait);
				return(true);
			}
		};

	static final IStateMachineOutput setLdr = new IStateMachineOutput()
		{
			public boolean output(int input, int newState)
			{
				// Leadership is taken only after m_LcRetries claims went out with no stronger host
				// answering; until then another claim is sent and false keeps the state, so the
				// table's move to EOV_WON does not happen yet.
				if(m_LcCounter >= m_LcRetries)
				{
					sendLAandWait(m_LaTmoSmall);
					// A stronger claim reaching EOV_WON does not announce a win; only a retry
					// count reached by timeout or weaker claims does.
					if(input != LC_PL_RCVD)
					{
						Mctp.groupLeaderWon();
					}
					return(true);
				}

				// haven't sent enough LCs, try again
				sendLC.output(input, newState);
				return(false);
			}
		};

	static final IStateMachineOutput nothing = new IStateMachineOutput()
		{
			public boolean output(int input, int newState)
			{
				return(true);
			}
		};

	static final IStateMachineOutput sendLA = new IStateMachineOutput()
		{
			public boolean output(int input, int newState)
			{
				// A host keeping leadership repeats alive messages on the shorter keep period so
				// others, who wait m_LaWaitKeep, keep hearing it.
				sendLAandWait(m_HostPriority >= PRIORITY_KEEP_LEADERSHIP ? m_LaTmoKeep : m_LaTmoBig);
				return(true);
			}
		};

	// the state transition table
	static final int[][] STATE_TABLE =
	{
		//  START   TMO     LC_RCVD LA_RCVD LC_PL_RCVD LA_PL_RCVD LC_MN_RCVD LA_MN_RCVD
		/*INIT*/    {INIT,  LC_SENT, NOT_LDR, EOV_LOST, NOT_LDR,  EOV_LOST,  INIT,      INIT},
		/*LC_SENT*/ {INIT,  EOV_WON, INIT,    EOV_LOST, NOT_LDR,  EOV_LOST,  LC_SENT,   LC_SENT},
		/*N_LDR*/   {INIT,  INIT,    NOT_LDR, EOV_LOST, NOT_LDR,  EOV_LOST,  NOT_LDR,   NOT_LDR},
		/*EOV_LOST*/{INIT,  INIT,    EOV_LOST,EOV_LOST, EOV_LOST, EOV_LOST,  INIT,      INIT},
		/*EOV_WON*/ {INIT,  EOV_WON, EOV_WON, INIT,     NOT_LDR,  EOV_LOST,  EOV_WON,   EOV_WON},
	};

	// the state transition output table
	static final IStateMachineOutput[][] OUTPUT_TABLE =
	{
		//  START  TMO       LC_RCVD     LA_RCVD     LC_PL_RCVD LA_PL_RCVD LC_MN_RCVD LA_MN_RCVD
		/*INIT*/    {start, sendLC,    setLAWait,  setMembr,  setLAWait, setMembr,  nothing,       nothing},
		/*LC_SENT*/ {start,  setLdr,    start,     setMembr,  setLAWait, setMembr,  nothing,       nothing},
		/*N_LDR*/   {start,  start,    setLAWait,  setMembr,  setLAWait, setMembr,  nothing,       nothing},
		/*EOV_LOST*/{start,  checkLdr,setLAWait,  setMembr,  setLAWait, setMembr,  start,         start},
		/*EOV_WON*/ {start,  sendLA,  setLdr,     start,     setLAWait, setMembr,  setLdr,         setLdr},
	};

	// class variables
	static MCTPParsedMessage m_Message;
	static Client m_Client;

	static int m_LcTmoMin;
	static int m_LcTmoMax;
	static int m_LaTmoSmall;
	static int m_LaTmoBig;
	static int m_LaTmoKeep;
	static int m_LcRetries;
	static int m_LaWait;
	/**
	 * How long a non-leader waits after the last alive message while no host is in keep mode;
	 * setLaTmo sets it to 2.5 times the big alive period, e.g. 15000 gives 37500 ms.
	 */
	static int m_LaWaitKeep;
	static int m_SwitchToInitTmo;
	static StateMachine m_StateMachine =
		new StateMachine(INIT, STATE_TABLE, OUTPUT_TABLE);
	static ElectionChannel m_ElectionChannel = null;

	// election state
	static int m_LcCounter = 0;
	static int m_HostPriority = PRIORITY_ASSIGNED;
	static int m_BasePriority = PRIORITY_ASSIGNED;
	static int m_LeadershipClaimed = 0;
	static boolean m_HearingTransmission;
	static boolean m_TerminateRequest = false;

	/** A timer object for generating election timeouts */
	static TimeOut m_Timer = new TimeOut();

	// the claim timeout thread
	static CloneableThread claimTmo = new CloneableThread("Election timeout")
		{
			public void run()
			{
				// Timeouts share the class lock with the synchronized static methods and process,
				// so a timeout never runs the state machine while a message or API call does, and
				// one firing after stop finds no channel and does nothing.
				synchronized(ElectionChannel.class)
				{
					if(m_ElectionChannel != null)
					{
						try
						{
							if(Trace.ifEnabled(5, 8))
							{
								Trace.trace(5, 8, "TMO");
							}
							m_StateMachine.input(TMO);
							return;
						}
						catch(Exception e)
						{
							if(Trace.ifEnabled(1, 8))
							{
								Trace.printStackTrace(1, 8, e);
							}
							return;
						}
					}
					return;
				}
			}
		};

	static {
		// initialize settings, will be overwritten if new values set in
		// config
		setLcTmo(1000, 3000);
		setLaTmo(500, 15000, 2000, 120000);
		setLcRetries(3);
	}

	private static final void sendLAandWait(int newTmo)
	{
		if(Trace.ifEnabled(5, 8))
		{
			Trace.trace(5, 8, "Sending LA");
		}
		sendLAorLC(18);
		m_Timer.reschedule(claimTmo, newTmo);
	}

	private static final int randomClaimTmo()
	{
		// Picks a claim delay in [min, max); with 1000 and 3000 it lies between 1000 and 2999 ms,
		// so hosts that start together rarely claim at the same moment. If max is below min the
		// result falls below min.
		return(m_LcTmoMin + (int)(Math.random() * (m_LcTmoMax - m_LcTmoMin)));
	}

	private static long waitLA()
	{
		return(m_HearingTransmission ? m_LaWaitKeep : m_LaWait);
	}

	private static void sendLAorLC(int type)
	{
		MCTPParsedMessage msg = MCTPParsedMessage.createSingleMessage(0, type);
		Client self = Channel.getMyClient();

		self.getIPAddress().getAddress();
		msg.addClientID(self);
		msg.addParam(266, self.getIPAddress().getAddress());
		msg.addParam(267, self.getPort());
		msg.addChannelID(m_ElectionChannel);
		msg.addParam(274, m_HostPriority);
		msg.finishMessage();
		m_ElectionChannel.send(msg);
	}

	/**
	 * indicate to the election channel that the host wants to
	 * keep the group leadership. Other hosts should not try to
	 * claim the leadership away from this one. This should only
	 * be called if the current host does want to keep its leader
	 * status, so that other hosts will recognize it as leader.
	 */
	public static synchronized void keepLeadership()
	{
		m_HostPriority = PRIORITY_KEEP_LEADERSHIP;
		if(m_ElectionChannel == null)
		{
			return;
		}

		sendLAandWait(m_LaTmoKeep);

		if(Trace.ifEnabled(5, 8))
		{
			Trace.trace(5, 8, "[[keepLeadership called, hostPriority: " + m_HostPriority);
		}
	}

	/**
	 * indicate to the election means that the host does not want
	 * to keep the leadership - it does not matter what the current
	 * leadership status is. If this host is the leader, other hosts
	 * may then try to claim the leadership away
	 */
	public static synchronized void freeLeadership()
	{
		if(m_TerminateRequest)
		{
			stop();
			Mctp.groupLeaderStatusLost();
			return;
		}

		m_HostPriority = m_BasePriority;
		if(m_ElectionChannel == null)
		{
			return;
		}

		if(Trace.ifEnabled(5, 8))
		{
			Trace.trace(5, 8, "[[freeLeadership called, hostPriority: " + m_HostPriority);
		}

		// Only a weaker claim than this host's priority records m_LeadershipClaimed, so a claim
		// made while keeping leadership becomes a reason to restart only once priority falls back
		// to the base value.
		if(m_LeadershipClaimed > m_HostPriority)
		{
			// another host has claimed to have
			// the leadership - yield to the new leader
			m_LeadershipClaimed = 0;
			// Restarting drops this host out of the election so the claimant can win.
			m_StateMachine.input(START);
		}
	}

	/**
	 * change the host priority to indicate whether the host
	 * has been assigned the group leader status.
	 * If the host is the current leader and its priority changes,
	 * the change will only take effect after the host freeLeadership().
	 */
	public static synchronized void changePriority(boolean assigned)
	{
		if(m_ElectionChannel == null)
		{
			return;
		}

		int newPri = assigned ? PRIORITY_ASSIGNED : PRIORITY_CANDIDATE;

		if(ElectionChannel.m_BasePriority ==  newPri)
		{
			return;
		}

		int oldPri = ElectionChannel.m_BasePriority;
		ElectionChannel.m_BasePriority = newPri;
		// While keepLeadership is in force the host priority stays raised; the new base value
		// takes effect at freeLeadership.
		if(m_HostPriority == oldPri)
		{
			m_HostPriority = newPri;
			boolean leader = m_StateMachine.getState() == EOV_WON;

			// Restart only when the change could alter who leads: a newly assigned host that is
			// not leader, or a leader dropping to candidate.
			if(newPri > oldPri && !leader
			|| newPri < oldPri && leader)
			{
				// a transition in or out of leadership changed
				// the group. Make sure the new state takes effect
				// and inform the other hosts in the group
				m_StateMachine.input(START);
			}
		}
	}

	/**
	 * terminate the host membership in the current group
	 */
	public static synchronized void terminate()
	{
		// A host keeping leadership does not leave at once; freeLeadership carries out the stop
		// when it sees the pending request.
		if(m_HostPriority < PRIORITY_KEEP_LEADERSHIP)
		{
			stop();
			Mctp.groupLeaderStatusLost();
			return;
		}
		m_TerminateRequest = true;
	}

	/**
	 * start to listen for group leader elections on the group channel
	 *
	 * @param amICandidate true if the host has already been assigned
	 * to the group, false otherwise.
	 *
	 * @param groupAddress the IP address that the group leader will use to
	 * communicate with the other group members
	 *
	 * @param groupPort the port that the group leader will listen on
	 * to receive messages from other group members
	 */
	public static synchronized ElectionChannel start(boolean amICandidate,
		InetAddress groupAddress, int groupPort, long groupID, Client leader)
			throws SocketException
	{
		if (Trace.ifEnabled(5, 8)) {
			Trace.trace(5, 8,
				"Election channel start: " + groupAddress.getHostAddress()
				+ " : " + groupPort + " : " + groupID);
		}

		int min, max, small, big, keep, bigKeep, retries;

		min = Config.getInteger("leader_claim_tmo_min", 1000);
		max = Config.getInteger("leader_claim_tmo_max", 3000);
		setLcTmo(min, max);

		small = Config.getInteger("leader_alive_small_tmo", 500);
		big = Config.getInteger("leader_alive_big_tmo", 15000);
		keep = Config.getInteger("leader_alive_send_keep_tmo", 5000);
		bigKeep = Config.getInteger("leader_alive_big_keep_tmo", 120000);
		setLaTmo(small, big, keep, bigKeep);

		retries = Config.getInteger("leader_claim_retries", 15);
		setLcRetries(retries);

		// Timeouts are reread from the configuration on every call, even when the channel already
		// exists and the existing one is returned.
		if(m_ElectionChannel != null)
		{
			return(m_ElectionChannel);
		}

		m_TerminateRequest = false;
		m_BasePriority = m_HostPriority = amICandidate ? PRIORITY_ASSIGNED : PRIORITY_CANDIDATE;
		m_ElectionChannel = new ElectionChannel(groupAddress, groupPort, groupID);
		MessageProcessor.registerProcessor(m_ElectionChannel,
			IMessageConstants.TYPE_MESSAGE, m_ElectionChannel);

		if (leader == null)
		{
			m_StateMachine.setState(INIT);
			m_StateMachine.input(START);
		}
		else
		{
			// With a known leader this host joins as a loser and only starts its own election if
			// that leader stays silent for m_LaWait.
			m_StateMachine.setState(EOV_LOST);
			m_Timer.reschedule(claimTmo, m_LaWait);
		}

		return(m_ElectionChannel);
	}

	/** set the timeout value for how long the host
	 * will wait for other hosts in the group to
	 *  respond to a group claim message
	 */
	public static void setLcTmo(int min, int max)
	{
		m_LcTmoMin = min;
		m_LcTmoMax = max;

		// DEBUG -- should make this configurable
		// defaulting now to be 3 times longer than the LcTime
		m_SwitchToInitTmo = 3 * m_LcTmoMin;
	}

	/** set the timeout for how long the host should wait
	 *  for the group leader to respond, and before the group leader
	 * should resend an alive message to other hosts.
	 * Different timeout values are used if the transmitter
	 * is in keepLeadership, and if the host hears another
	 * host which is in keep mode
	 * @param la_tmoSmall time before the first alive message after
	 * 	the host has won the election
	 * @param la_tmoBig periodic time between alive messages if
	 * 	the host has not called keepLeadership(); other hosts wait
	 *    2.5 times this long for the leader
	 * @param la_tmoKeep periodic time between alive messages if
	 * 	the host has called keepLeadership()
	 * @param la_tmoBigKeep how long to wait for the leader after
	 * 	an alive message from a host which has called keepLeadership()
	 */
	public static void setLaTmo(int la_tmoSmall, int la_tmoBig, int la_tmoKeep, int la_tmoBigKeep)
	{
		m_LaTmoSmall = la_tmoSmall;
		m_LaTmoBig = la_tmoBig;
		m_LaTmoKeep = la_tmoKeep;

		// Integer arithmetic: 15000 * 25 / 10 = 37500; the multiply comes first so that an odd big
		// period is not rounded down to a whole multiple.
		m_LaWait = m_LaTmoBig * 25 / 10;
		m_LaWaitKeep = la_tmoBigKeep;
	}

	/** set the number of times the host should send a leadership
	 * claim before really assuming leadership
	 */
	public static void setLcRetries(int retries)
	{
		m_LcRetries = retries;
	}

	/**
	 * create a channel and open the socket for group leader elections
	 * @param groupAddress the IP address that the group leader
	 * 	will use to communicate with the other group members
	 * @param groupPort the port that the group leader will listen on
	 * 	to receive messages from other group members
	 */
	private ElectionChannel(InetAddress groupAddress,
		int groupPort, long groupID) throws SocketException {
		super("Election", groupAddress, groupPort, groupID);

		// run election timeouts at the highest thread priority
		claimTmo.setPriority(Thread.MAX_PRIORITY);

		m_StateMachine.setDebugTrace("Election", 8, 5);

		// mctp can run in two modes, one sets up a separate IP for every group leader,
		// and the other runs a single global channel and runs multicast across that global
		// channel. Be sure to get the right multicast address depending on the mode that
		// we run in.
		if(Mctp.isSingleIPMode())
		{
			// In single IP mode election traffic goes to the group address but on the global
			// channel's port.
			setSendAddress(groupAddress, GlobalChannel.getGlobalChannel().getChannelAddress().getPort());
		}
		else
		{
			setSendAddress(groupAddress, groupPort);
		}

		ReceiveSocket skt = new ReceiveSocket(this.getChannelAddress(), Mctp.getInterfaceInetAddress());
		// Own multicast messages come back to the receiver; process drops them with
		// checkSelfMessage so a host never reacts to its own claims.
		skt.disableSelfMessage();
		setReceiver(skt);
	}

	/**
	 * incoming messages on the election channel are leadership
	 * claims and alive messages from other hosts. Feed them
	 * into the election state machine
	 */
	public void process(MCTPParsedMessage msg, Channel chan, Client clnt)
	{
		synchronized(getClass())
		{
			if(ReceiveSocket.checkSelfMessage(msg))
			{
				return;
			}

			// The output actions read the message and client from these statics, so they must be
			// set before the state machine input and are valid only during it.
			m_Message = msg;
			m_Client = clnt;
			int priority = msg.getIntValue(274);
			switch(msg.getMessageCode())
			{
				case 17:
					int input = LC_RCVD;
					// A claim with priority equal to this host's is the plain LC_RCVD input;
					// higher and lower priorities select the PL and MN inputs.
					if(priority > m_HostPriority)
					{
						input = LC_PL_RCVD;
					}
					if(priority < m_HostPriority)
					{
						input = LC_MN_RCVD;

						// someone else is claiming leadership,
						// just keep track of the highest priority claimed
						if(priority > m_LeadershipClaimed)
						{
							m_LeadershipClaimed = priority;
						}
					}

					if(Trace.ifEnabled(5, 8))
					{
						Trace.trace(5, 8, "LC received " + priority + input);
					}
					m_StateMachine.input(input);
					break;

				case 18:
					input = LA_RCVD;
					if(priority > m_HostPriority)
					{
						input = LA_PL_RCVD;
					}
					if(priority < m_HostPriority)
					{
						input = LA_MN_RCVD;
					}
					// Only an alive message sets this flag, and any alive message clears it unless
					// its sender is in keep mode, so it reflects the latest sender.
					m_HearingTransmission = priority == PRIORITY_KEEP_LEADERSHIP;

					if(Trace.ifEnabled(5, 8))
					{
						Trace.trace(5, 8, "LA received " + priority + input);
					}
					m_StateMachine.input(input);
					break;
			}
			// Clearing the message ensures no later timeout action reads a stale one; m_Client
			// stays set.
			m_Message = null;
		}
	}

	/**
	 * stop listening for group leader elections on the group channel
	 */
	public static synchronized void stop()
	{
		if(m_ElectionChannel == null)
		{
			return;
		}
		// The channel is closed and the timer cancelled before the reference is cleared; a timeout
		// that still fires finds a null channel and returns.
		m_ElectionChannel.close();
		m_Timer.cancel(claimTmo);
		MessageProcessor.unregisterProcessor(
			m_ElectionChannel, IMessageConstants.TYPE_MESSAGE, m_ElectionChannel);
		m_ElectionChannel = null;
	}

	/**
	 * kill ElectionChannel
	 */
	 public static synchronized void shutdown()
	 {
		stop();
		m_Timer.stop();
	 }

	/**
	 * a test running an election group. Arguments are the group
	 * address, the group port and optionally 'A' to start as assigned.
	 */
	public static void main(String[] arg)
	{
		Trace.setTraceLevel(5);
		Trace.setModuleTrace(8, true);
		Trace.setModuleTrace(6, true);
		Trace.setModuleTrace(1, true);
		try
		{
			Channel.setMyClient(Client.getClient(
				0L, InetAddress.getLocalHost(),
				Config.getInteger("mctp_port", 1100)));


			// The group ID passed is the port number from the second argument.
			start(arg.length > 2 && arg[2].charAt(0) == 'A',
				InetAddress.getByName(arg[0]), Integer.parseInt(arg[1]),
				Integer.parseInt(arg[1]), null);
			boolean quit = false;
			while(!quit)
			{
				switch(System.in.read())
				{
					case 'a':
						changePriority(true);
						break;

					case 'c':
						changePriority(false);
						break;

					case 'S':
						start(arg.length > 2 && arg[2].charAt(0) == 'A',
							InetAddress.getByName(arg[0]), Integer.parseInt(arg[1]),
							Integer.parseInt(arg[1]), null);
						break;

					case 'e':
						quit = true;
						System.exit(0);
						break;

					case 'k':
						keepLeadership();
						break;

					case 'f':
						freeLeadership();
						break;

					case 't':
						terminate();
						break;

					case 's':
						stop();
						break;
				}
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
}
