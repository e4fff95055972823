/*
 * Runs the MCTP agent as a static controller that decides whether this node acts as group member,
 * group leader or election candidate, and sets up the channels for that role. Class loading picks
 * the local interface, binds the static unicast receive socket and registers a callback that sends
 * content-interpreter completion reports to the leader or member data-product side. main reads the
 * host attributes, from the registry string or a one-letter argument, into the shared BitSet
 * m_bsHostAttribs. It then waits for agent storage, looks for a leader on the global channel and
 * starts the election and member roles. Election outcomes arrive through groupLeaderWon,
 * groupLeaderFound and groupLeaderStatusLost, and registry changes through registryNotify; methods
 * that read m_bsHostAttribs must not run before main sets it.
 */
package com.soltevo.contentdirector.Transport.MCTP;

import com.soltevo.contentdirector.AgentListener.AgentStorage;
import com.soltevo.contentdirector.Constants.ICmGlobals;
import com.soltevo.contentdirector.Constants.IConstantsCommon;
import com.soltevo.contentdirector.ContentInterpreter.CIManager;
import com.soltevo.contentdirector.Interfaces.BackEnd.CI2DP;
import com.soltevo.contentdirector.Naming.RegBooleanItem;
import com.soltevo.contentdirector.Naming.RegIntegerItem;
import com.soltevo.contentdirector.Naming.RegJaf;
import com.soltevo.contentdirector.Naming.RegNotifyInterface;
import com.soltevo.contentdirector.Naming.RegStringItem;
import com.soltevo.contentdirector.Objects.BackEnd.CDADataGenerator;
import com.soltevo.contentdirector.Objects.BackEnd.DPInterface;
import com.soltevo.contentdirector.Objects.Common.CDAData;
import com.soltevo.contentdirector.Objects.Common.Progress;
import com.soltevo.contentdirector.Transport.MCTP.DataProduct.GLDataProduct;
import com.soltevo.contentdirector.Transport.MCTP.DataProduct.GMDataProduct;
import com.soltevo.contentdirector.Transport.MCTP.Management.ControlChannel;
import com.soltevo.contentdirector.Transport.MCTP.Management.DataChannel;
import com.soltevo.contentdirector.Transport.MCTP.Management.ElectionChannel;
import com.soltevo.contentdirector.Transport.MCTP.Management.GlobalChannel;
import com.soltevo.contentdirector.Transport.MCTP.Management.GroupLeader;
import com.soltevo.contentdirector.Transport.MCTP.Management.GroupMember;
import com.soltevo.contentdirector.Transport.MCTP.Management.IConstants;
import com.soltevo.contentdirector.Transport.MCTP.Management.RemoteCLI;
import com.soltevo.contentdirector.Transport.MCTP.Transport.BufferPoolManager;
import com.soltevo.contentdirector.Transport.MCTP.Transport.Channel;
import com.soltevo.contentdirector.Transport.MCTP.Transport.ChannelAddress;
import com.soltevo.contentdirector.Transport.MCTP.Transport.ChannelID;
import com.soltevo.contentdirector.Transport.MCTP.Transport.Client;
import com.soltevo.contentdirector.Transport.MCTP.Transport.MCTPParsedMessage;
import com.soltevo.contentdirector.Transport.MCTP.Transport.MessageProcessor;
import com.soltevo.contentdirector.Transport.MCTP.Transport.ReceiveSocket;
import com.soltevo.contentdirector.Transport.MCTP.Transport.SendSocket;
import com.soltevo.contentdirector.Transport.MCTP.Transport.TransactionProcessor;
import com.soltevo.contentdirector.Transport.MCTP.Utils.MCTPUtils;
import com.soltevo.contentdirector.Transport.MCTP.Utils.Trace;
import com.soltevo.contentdirector.util.Base.BaseUtils;
import com.soltevo.contentdirector.util.Base.InetUtil;
import com.soltevo.contentdirector.util.Base.IntStringMap;
import com.soltevo.contentdirector.util.RemoteClient.RemoteClient;
import com.soltevo.contentdirector.util.SMVersion;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.BitSet;
import java.util.Date;
import java.util.StringTokenizer;

/**
 * All state is static; the only instance, made in main, serves as the registry listener for
 * registryNotify.
 */
public class Mctp implements ICmGlobals, IConstants, IConstantsCommon,
		IMctpConstants, RegNotifyInterface {
	/**
	 * Maps BitSet bit indexes to role names; bits 2, 3 and 4 are the host-attribute bits used
	 * throughout, and 4 (group_member) is also the default.
	 */
	private static final Object HOST_ATTR_TBL[][] = {
			{ new Integer(2), "group_leader_assigned" },
			{ new Integer(3), "group_leader_candidate" },
			{ new Integer(4), "group_member" } };

	static final IntStringMap HOST_ATTR = new IntStringMap(HOST_ATTR_TBL);

	/**
	 * Current roles, indexed as in HOST_ATTR_TBL; null until main or changeHostAttributes assigns
	 * it.
	 */
	private static BitSet m_bsHostAttribs;
	/**
	 * Text form of the last accepted attributes, kept as written, so abbreviations such as gla
	 * stay abbreviated.
	 */
	private static String m_strAttrib;

	private static GlobalChannel m_gcGlobal;
	private static ControlChannel m_ccControl;
	private static ElectionChannel m_ecElection;
	private static GroupMember m_gmMember;
	/**
	 * Last channel IP handed out by getNextChannelAddress, also used as its lock; only the first
	 * four bytes are used, and all zeros means none has been handed out yet.
	 */
	private static byte[] m_nextAddress = new byte[6];

	private static AgentStorage m_agentStorage = AgentStorage.getInstance();
	private static CDAData m_cdaData = CDADataGenerator.getInstance();
	// timeout to wait for agent storage (milliseconds)
	public static final long TIMEOUT_AGENT_STORAGE = Config.getLong(
			"agent_storage_timeout", 3 * 1000L);

	private static InetAddress m_address = null;
	private static RegBooleanItem m_Standalone;
	/**
	 * main and getLeaderFromGlobalChannel check this to suppress error traces, and shutdown sets
	 * it before closing anything.
	 */
	private static boolean m_shutdown; // mctp application is being shutdown or not.
	private static int m_port; // Multicast Port
	private static RemoteCLI m_remoteCli = null; // Network CLI
	private static MctpCli m_mctpCli = null; // KeyBoard CLI

	public static String DATE_FORMAT = "EEEE MMMM d, yyyy h:mm:ss a z";
	private static int MCTP_DEFALUT_HOST_ATTRRIBUTE = 4;
	/**
	 * Computed once during class loading, so later changes to os.name are not seen.
	 */
	private static final boolean m_isOSNTAP = is_os_netcache0();
	/**
	 * Lock that serialises starting and stopping the election channel in
	 * reInitializeElectionChannel.
	 */
	private static Object m_syncElectObj = new Object();
	static {
		for (int i = 0; i < m_nextAddress.length; i++)
			m_nextAddress[i] = (byte) 0;

		// A missing or empty interface setting means use the local host. A configured address that
		// will not resolve falls back to the local host with a user log entry; if the local host
		// also fails, class loading aborts with a RuntimeException.
		if (MCTP_INTERFACE_IPADDRESS == null
				|| MCTP_INTERFACE_IPADDRESS.equals("")) {
			try {
				m_address = InetUtil.getLocalHost();
			} catch (UnknownHostException e) {
				if (Trace.ifEnabled(0, 18))
					Trace.trace(0, 18,
							"Failed to get local host address "
									+ e.getLocalizedMessage());
				Trace.userLog(8002, 1, 3);
				throw new RuntimeException(
						"Failed to find local host interface ");
			}
		} else {
			try {
				m_address = InetAddress.getByName(MCTP_INTERFACE_IPADDRESS);
			} catch (UnknownHostException e) {
				if (Trace.ifEnabled(1, 18))
					Trace.trace(1, 18,
							"Failed to get specified interface, "
									+ MCTP_INTERFACE_IPADDRESS + ", "
									+ e.getLocalizedMessage());
				Trace.userLog(8001, 3, 6,
						new Object[] { MCTP_INTERFACE_IPADDRESS,
								"interface_ip_address" });
				try {
					m_address = InetUtil.getLocalHost();
				} catch (UnknownHostException e1) {
					if (Trace.ifEnabled(0, 18))
						Trace.trace(0, 18,
								"Failed to get configured and local interfaces "
										+ e.getLocalizedMessage());
					Trace.userLog(8002, 1, 3);
					throw new RuntimeException(
							"Failed to get specified "
									+ MCTP_INTERFACE_IPADDRESS
									+ " and the default interfaces");

				}
				Trace.userLog(8003, 6, 6, new Object[] {
								m_address, MCTP_INTERFACE_IPADDRESS });
			}
		}

		// The receive socket binds to the interface address, while the client identity advertised
		// to peers comes from getMCTPExternalAddress, which an mctp_external_address setting can
		// override.
		try {
			int port = MCTP_UNICAST_PORT;
			ReceiveSocket.setStaticSocket(m_address, port);
			InetAddress addr = Mctp.getMCTPExternalAddress();
			Channel.setMyClient(Client.getClient(0, addr, port));
		} catch (SocketException e) {
			Trace.trace(1, 18,
					"Failed to create static socket on interface "
							+ (m_address != null ? m_address
									.getHostAddress() : ""));
			Trace.printStackTrace(1, 18, e);
			Trace.userLog(8001, 1, 3, new Object[] { m_address });
			throw new RuntimeException(
					"Failed to create static socket on interface "
							+ (m_address != null ? m_address.getHostAddress()
									: ""));
		}

		//This statement saves the callback method given by the CI, so that the backend can call this method once data product processing is complete
		DPInterface.registerDPwithCI(new CI2DP() {
			//Callback method given by the CI
			public void notifyDataProductCompleted(long dpID,
					Progress cicompletionresult) {

				if (Trace.ifEnabled(5, 20)) {
					Mctp.trace(5, "ContentInterpreter reports product "
							+ dpID + " processing complete");
				}

				// If we are the GL, tell GLDataProduct to update our local DB.
				if (isGroupLeader()) {
					// The role is checked when the callback fires, not at registration, so a node
					// that became leader after startup sends reports to GLDataProduct.
					GLDataProduct.setCICompleted(dpID, cicompletionresult);
				}
				// We are a GM, tell GMDataProduct to tell GL to update it's local database
				else {
					GMDataProduct.setCICompleted(dpID, cicompletionresult);
				}
			}
		});

		// When standalone_cda is true, main skips the election and makes this node leader
		// directly.
		m_Standalone = RegBooleanItem.getInstance("standalone_cda", false);
		m_shutdown = false;
		m_port = MCTP_MULTICAST_PORT;
	}

	private void Mctp() {

	}

	private static void setCurrentHostArribute() {
		setCurrentHostArribute(null);
	}

	/**
	 * A null argument derives the value from the current roles: "group_leader", "group_member",
	 * "group_leader+group_member" or an empty string. Any other argument, including the empty
	 * string main passes at startup, is stored as given.
	 */
	private static void setCurrentHostArribute(String tmpString) {
		if (tmpString == null) {
			StringBuffer tmp = new StringBuffer("");
			if (Mctp.isGroupLeader()) {
				tmp.append("group_leader");
			}
			if (Mctp.isHostAttribBES()) {
				if (tmp.length() > 0)
					tmp.append("+");
				tmp.append("group_member");
			}
			tmpString = tmp.toString();
		}

		Config.setProperty("current_host_attributes", tmpString);
	}

	/**
	 * Fetches the global channel on first use, so the segment ID can be set before any other path
	 * has assigned m_gcGlobal.
	 */
	public static void setNetSegmentID(int id) {
		if (m_gcGlobal == null) {
			m_gcGlobal = GlobalChannel.getGlobalChannel();
		}

		m_gcGlobal.setNetSegmentID(id);
	}

	public static int getNetSegmentID() {
		return GlobalChannel.getGlobalChannel().getNetSegmentID();
	}

	public static String getHostAttributeString() {
		return m_strAttrib;
	}

	/**
	 * Parses a '+'-separated list of full names or the gla, glc and gm abbreviations. A
	 * NullPointerException from the lookup marks an unknown token, and setting both leader bits 2
	 * and 3 is also an error. On error, setDefault false gives null. Example: "gla+gm" sets bits 2
	 * and 4 and keeps "gla+gm" as m_strAttrib; "gla+glc" gives null, or the group_member default
	 * when setDefault is true.
	 */
	private static BitSet initHostAttribute(boolean setDefault,
			String hostAttrList) {
		BitSet bsTmp = new BitSet();
		StringTokenizer tokenizer = new StringTokenizer(hostAttrList, "+");
		boolean error = false;

		while (tokenizer.hasMoreTokens()) {
			try {
				String strTmp = tokenizer.nextToken().trim();
				bsTmp.set(HOST_ATTR.stringToInt(expandHostAttribute(strTmp)));
			} catch (NullPointerException npe) {
				// Invalid host attribute fetched
				// final solution will be calculated later down below
				error = true;
				break;
			}

		}
		// we cannot be group leader assigned and candidate
		if (bsTmp.get(2) && bsTmp.get(3))
			error = true;

		if (error) {
			if (Trace.ifEnabled(1, 18))
				Trace.trace(1, 18,
						"Host attribute error: " + hostAttrList);
			if (!setDefault)
				return null;
		}

		// Precedence reads as (empty) or (error and setDefault), so an empty list falls back to
		// bit 4 even when setDefault is false.
		if ((bsTmp.length() == 0) || error && setDefault) {
			bsTmp = new BitSet();
			bsTmp.set(MCTP_DEFALUT_HOST_ATTRRIBUTE);
			m_strAttrib = HOST_ATTR.intToString(MCTP_DEFALUT_HOST_ATTRRIBUTE);
			if (Trace.ifEnabled(4, 18))
				Trace.trace(4, 18,
						"setting default attribute as " + m_strAttrib);
		} else {
			m_strAttrib = hostAttrList;
		}
		return bsTmp;
	}

	private static String expandHostAttribute(String attr) {
		if (attr.equals("gla"))
			return "group_leader_assigned";
		if (attr.equals("glc"))
			return "group_leader_candidate";
		if (attr.equals("gm"))
			return "group_member";
		return attr;
	}

	/**
	 * convert the host attribute from command line to the bitset which will get
	 * loaded and m_strAttrib
	 */
	private static BitSet processCmdLine(String arg) {
		BitSet bsAttrib = new BitSet();
		// Only the first character counts, so "member" and "m" both give bit 4 and any
		// unrecognised letter gives the default; an empty argument throws
		// StringIndexOutOfBoundsException.
		switch (arg.charAt(0)) {
		case 'a':
		case 'A':
			bsAttrib.set(2);
			m_strAttrib = "group_leader_assigned";
			break;
		case 'g':
		case 'G':
			bsAttrib.set(3);
			m_strAttrib = "group_leader_candidate";
			break;
		case 'm':
		case 'M':
			bsAttrib.set(4);
			m_strAttrib = "group_member";
			break;
		default:
			bsAttrib.set(MCTP_DEFALUT_HOST_ATTRRIBUTE);
			m_strAttrib = HOST_ATTR.intToString(MCTP_DEFALUT_HOST_ATTRRIBUTE);
			break;
		}

		return bsAttrib;
	}

	/**
	 * The keyboard CLI starts only when mctp_accept_keyboard_input is true; the instance is kept
	 * so shutdown can call quit on it.
	 */
	public static void acceptInputfromKeyBoard() throws Exception {
		if (Config.getBoolean("mctp_accept_keyboard_input", false)) {
			m_mctpCli = new MctpCli();
			MctpCli.acceptInputfromKeyBoard();
		}
	}

	public static void shutdown() {
		shutdown(true);
	}

	/**
	 * Steps run in dependency order: member exit message, processor threads, election and leader,
	 * then control, data and global channels, then sockets. All of them sit in one try block, so
	 * an exception skips every later step and is only traced. The VM then exits unless
	 * is_os_netcache reports true or shutdownVM is false.
	 */
	public static void shutdown(boolean shutdownVM) {
		m_shutdown = true;

		try {
			if (m_mctpCli != null) {
				m_mctpCli.quit();
			}

			if (isGroupMember()) {
				if (m_ccControl != null) {
					m_ccControl.sendExitMessage();
				}
				// Clearing m_gmMember makes isGroupMember report false for the rest of shutdown.
				m_gmMember.shutdown();
				m_gmMember = null;
			}

			if (isGroupLeader()) {

			}

			if (Trace.ifEnabled(5, 18)) {
				Trace.trace(5, 18,
						"Stopping Message Processor threads");
			}
			TransactionProcessor.shutdown();
			MessageProcessor.stopAllThreads();

			if (Trace.ifEnabled(5, 18)) {
				Trace.trace(5, 18,
						"Closing Election Channel");
			}
			ElectionChannel.shutdown();
			GroupLeader.stop();
			GLDataProduct.shutdown();

			if (getControlChannel() != null) {
				if (Trace.ifEnabled(5, 18)) {
					Trace.trace(5, 18,
							"Closing Control Channel");
				}
				getControlChannel().shutdown();
			}

			if (Trace.ifEnabled(5, 18)) {
				Trace.trace(5, 18,
						"Closing DataChannels");
			}
			DataChannel.closeAllDataChannel();

			if (getGlobalChannel() != null) {
				if (Trace.ifEnabled(5, 18)) {
					Trace.trace(5, 18,
							"Closing Global Channel");
				}
				getGlobalChannel().shutdown();
			}

			// Channels still registered at this point were not closed by the steps above; they are
			// only reported.
			if (!Channel.getChannelListMap().isEmpty()) {
				if (Trace.ifEnabled(1, 18)) {
					Trace.trace(1, 18,
							"There are left over channels:"
									+ Channel.getChannelListMap().size()
									+ " channels");
				}
			}

			if (Trace.ifEnabled(5, 18)) {
				Trace.trace(5, 18,
						"Closing static sockets");
			}
			ReceiveSocket.getStaticSocket().close();

			if (Trace.ifEnabled(5, 18)) {
				Trace.trace(5, 18,
						"Closing Receive sockets");
			}
			SendSocket.closeAllSockets();

		} catch (Exception e) {
			if (Trace.ifEnabled(1, 18)) {
				Trace.trace(1, 18,
						"Exception in MCTP shutdown routine " + e);
				Trace.printStackTrace(1, 18, e);
			}
		}
		if (!is_os_netcache() && shutdownVM) {
			System.exit(0);
		}
	}

	// Get Interface Address information for MCTP channel
	public static InetAddress getMCTPExternalAddress() {
		// A blank or whitespace-only setting is ignored; a value that does not resolve is traced,
		// and the interface address chosen at class loading is returned instead.
		String add = Config
				.getProperty("mctp_external_address", null);
		if (add != null && add.trim().length() > 0) {
			try {
				return InetAddress.getByName(add);
			} catch (UnknownHostException e) {
				if (Trace.ifEnabled(1, 18)) {
					Trace.trace(
							1,
							18,
							"ERROR - Incorrect Interface address - misconfiguration. Add mctp_external_address entry");
				}
			}
		}

		return getInterfaceInetAddress();
	}

	// Get Interface Address information for CCM
	public static InetAddress getMyExternalAddressForCCM() {
		// Unlike getMCTPExternalAddress this does not trim, so a whitespace-only value reaches
		// getByName; failures fall back to InetUtil.getInterfaceAddresForCoreApp.
		String add = Config.getProperty("my_external_address_for_ccm", null);
		if (add != null && add.length() > 0) {
			try {
				return InetAddress.getByName(add);
			} catch (UnknownHostException e) {
				if (Trace.ifEnabled(1, 18)) {
					Trace.trace(
							1,
							18,
							"ERROR - Incorrect Interface address - misconfiguration. Add my_external_address_for_ccm entry");
				}
			}
		}

		return InetUtil.getInterfaceAddresForCoreApp();
	}

	/**
	 * Compares only the first len bytes; both arrays must hold at least len bytes or
	 * ArrayIndexOutOfBoundsException is thrown, and len 0 gives true.
	 */
	public static boolean isEqual(byte[] first, byte[] sec, int len) {
		for (int i = 0; i < len; i++) {
			if (first[i] == sec[i])
				continue;
			return false;
		}
		return true;
	}

	public static long getNextChannelID() {
		return ChannelID.getNextID();
	}

	/**
	 * Reads a byte as unsigned 0 to 255: (byte) 0xC8 is -56, and 256 + -56 gives 200.
	 */
	public static int getIntValue(byte[] ipb, int index) {
		int ip = ((ipb[index] & 0x80) == 0x80) ? 256 + (int) (ipb[index])
				: (int) (ipb[index]);
		return ip;
	}

	// Returns the next address which is not in use.
	public static byte[] getNextChannelAddress() {
		return getNextChannelAddress(null, 0);
	}

	/**
	 * Picks the next multicast IP after the last one handed out, or after nxt when given, stepping
	 * the last two octets. It skips the node's own global channel address and, depending on
	 * channelType, the control or election address. With nxt null the result is remembered in
	 * m_nextAddress for the next call.
	 */
	public static byte[] getNextChannelAddress(byte[] nxt, int channelType) {
		byte[] address = new byte[6];

		int limit = 254;
		int initial = 1;
		InetAddress control = null;
		InetAddress election = null;
		InetAddress addr = null;
		GlobalChannel globalChannel = GlobalChannel.getGlobalChannel();

		// The reserved addresses are read together under the global channel lock so they stay
		// consistent for the whole search.
		synchronized (globalChannel) {
			control = globalChannel.getControlChannelAddress();
			election = globalChannel.getElectionChannelAddress();
			addr = globalChannel.getChannelAddress().getIPAddress();
		}
		byte[] myAddr = addr.getAddress();
		byte[] nxtIP = new byte[4];
		synchronized (m_nextAddress) {
			// On the first call the counter is seeded with this node's global channel address, so
			// generated addresses start just above it.
			if (nxt == null) {
				boolean init = true;
				for (int i = 0; i < m_nextAddress.length; i++) {
					if (m_nextAddress[i] != 0) {
						init = false;
						break;
					}
				}
				if (init) {
					System.arraycopy(addr.getAddress(), 0, m_nextAddress, 0, 4);
				}
				System.arraycopy(m_nextAddress, 0, nxtIP, 0, 4);
			} else {
				System.arraycopy(nxt, 0, nxtIP, 0, 4);
			}
			int tmp3 = getIntValue(myAddr, 3);
			int tmp2 = getIntValue(myAddr, 2);
			// Number of addresses from the base up to x.x.254.254. Example: base octets 10.20 give
			// (254-10)*254 + (254-20+1) = 61976 + 235 = 62211.
			int range21 = (limit - tmp2) * limit + (limit - tmp3 + initial);
			boolean found = true;
			// found true means the candidate is rejected and the loop must step again.
			while (found) {
				// Signed byte comparison, so (byte) 254 matches an octet of 254. At x.x.y.254 the
				// last octet restarts at 1 and the third increases; at 254.254 the search wraps to
				// the base address.
				if (nxtIP[3] == (byte) limit) {
					if (nxtIP[2] == (byte) limit) {
						nxtIP[3] = myAddr[3];
						nxtIP[2] = myAddr[2];
						if (Trace.ifEnabled(5, 18))
							Trace.trace(5, 18,
									"Reached limit to generate next channel address, so wrapping up address to "
											+ ChannelAddress
													.bytesToIPString(nxtIP));
					} else {
						nxtIP[3] = (byte) initial;
						nxtIP[2] = (byte) (nxtIP[2] + 1);
					}
				} else
					nxtIP[3] = (byte) (nxtIP[3] + 1);

				// With a range of one address, the base address is always returned.
				if (MCTPNumberOfIPs == 1 || range21 == 1) {
					nxtIP[3] = myAddr[3];
					nxtIP[2] = myAddr[2];
					found = false;
					continue;
				}
				if (range21 > MCTPNumberOfIPs) {
					int tmp33 = getIntValue(nxtIP, 3);
					// Offset of the candidate from the base. Example: base 10.20 and candidate
					// 10.21 give (10-10-1)*254 + (21-20+254) = -254 + 255 = 1; candidate 11.20
					// gives 0*254 + 254 = 254, matching the 234 steps to 10.254 plus 20 more.
					int range2 = (getIntValue(nxtIP, 2) - tmp2 - 1) * limit
							+ (tmp33 - tmp3 + limit);

					// wrap back to the base address once the configured range is used up
					if (range2 == MCTPNumberOfIPs) {
						nxtIP[3] = myAddr[3];
						nxtIP[2] = myAddr[2];
					}
					// Small ranges of three or fewer addresses skip only the election address, and
					// only for channel types other than 2; the own and control addresses may be
					// reused.
					if (MCTPNumberOfIPs <= 3) {
						found = false;
						if (election != null
								&& (isEqual(election.getAddress(), nxtIP,
										4) && channelType != 2)) {
							found = true;
						}
					} else {
						// Larger ranges never hand out the node's own global channel address.
						if (addr != null && isEqual(addr.getAddress(), nxtIP, 4)) {
							found = true;
							continue;
						}
						// Types 0, 1 and any unlisted type avoid both the control and election
						// addresses; type 2 avoids only the control address, type 3 only the
						// election address.
						switch (channelType) {
						default:
						case 0:
						case 1:
							if ((control != null && isEqual(
									control.getAddress(), nxtIP, 4))
									|| (election != null && isEqual(
											election.getAddress(), nxtIP, 4))) {
								found = true;
								continue;
							}
							found = false;
							break;
						case 2:
							if (control != null
									&& isEqual(control.getAddress(), nxtIP,
											4)) {
								found = true;
								continue;
							}
							found = false;
							break;
						case 3:
							if (election != null
									&& isEqual(election.getAddress(),
											nxtIP, 4)) {
								found = true;
								continue;
							}
							found = false;
							break;
						}
					}
				} else {
					// When the configured count is at least the available range, only the
					// election-address check applies.
					found = false;
					if (election != null
							&& (isEqual(election.getAddress(), nxtIP, 4) && channelType != 2)) {
						found = true;
					}
				}
			}
			System.arraycopy(nxtIP, 0, address, 0, 4);

			// Bytes 0 to 3 carry the IP; longToBytes is given 4, 2 and the multicast port m_port
			// for the rest of the six-byte address.
			MCTPUtils.longToBytes(address, 4, 2, m_port);

			if (Trace.ifEnabled(5, 18)) {
				Trace.trace(
						5,
						18,
						"Generated Channel Address is: "
								+ ChannelAddress.bytesToIPString(address));
			}
			// An explicit nxt leaves the shared counter untouched.
			if (nxt == null)
				System.arraycopy(nxtIP, 0, m_nextAddress, 0, 4);
		}
		return address;
	}

	public static InetAddress getInterfaceInetAddress() {
		return m_address;
	}

	public static boolean hasDataChannels() {
		return !DataChannel.getAllDataChanels().isEmpty();
	}

	public static void setKeepAliveTimeInterval(int interval) {
		Config.setProperty("keep_alive_time_interval", "" + interval);
	}

	public static int getKeepAliveTimeInterval() {
		// Defaults to 600000 when keep_alive_time_interval is unset; setKeepAliveTimeInterval
		// stores the value back as a string.
		return Config.getInteger("keep_alive_time_interval",
				600 * 1000);
	}

	public static int getFWKeepAliveTimeInterval() {
		// Defaults to 60 * 3 * 1000 = 180000 when the setting is absent.
		return Config.getInteger(
				"repair_keep_alive_time_interval", 60 * 3 * 1000);
	}

	private static void setPotentialGLHostAttributes() {
		if (isPotentialGL())
			m_agentStorage.setNodeTypePotentialGroupLeader();
	}

	/**
	 * Marks the agent as leader, or as leader plus member when bit 4 is set, and drops the
	 * potential-leader mark that applied before the win.
	 */
	private static void setGLAgentHostAttributes() {
		boolean MemExists = m_bsHostAttribs.get(4);
		if (isPotentialGL()) {
			m_agentStorage.clearNodeTypePotentialGroupLeader();
		}
		if (MemExists) {
			m_agentStorage.setNodeTypeGLGM();
		} else {
			m_agentStorage.setNodeTypeGroupLeader();
		}
	}

	/**
	 * Only adds the member type; other agent node types are left as they are.
	 */
	private static void setAgentHostAttributes() {
		if (m_bsHostAttribs.get(4)) {
			m_agentStorage.setNodeTypeGroupMember();
		}
	}

	public static boolean is_os_netcache() {
		return m_isOSNTAP;
	}

	/**
	 * A null os.name or any failure reading it counts as false.
	 */
	private static boolean is_os_netcache0() {
		boolean isnetapp = false;
		try {
			String osname = System.getProperty("os.name");
			if (osname != null) {
				if (osname.equals("NetApp")) {
					isnetapp = true;
				} else {
					isnetapp = false;
				}
			}
		} catch (Exception e) {
			isnetapp = false;
		}

		return isnetapp;
	}

	// Host Attribute Section
	public static BitSet getHostAttributes() {
		return m_bsHostAttribs;
	}

	/**
	 * Leadership comes from whether GroupLeader.getInstance returns an object, not from the host
	 * attributes.
	 */
	public static boolean isGroupLeader() {
		return getGroupLeader() != null;
	}

	/**
	 * Membership is tracked by m_gmMember, set in main and startGM and cleared in stopGM and
	 * shutdown.
	 */
	public static boolean isGroupMember() {
		return m_gmMember != null;
	}

	// MCTP DataStructures
	public static GroupLeader getGroupLeader() {
		return GroupLeader.getInstance();
	}

	public static boolean isStandalone() {
		return m_Standalone.get();
	}

	public static GroupMember getGroupMember() {
		return m_gmMember;
	}

	// Channel Section.
	public static ControlChannel getControlChannel() {
		return m_ccControl;
	}

	public static GlobalChannel getGlobalChannel() {
		return m_gcGlobal;
	}

	public static ElectionChannel getElectionChannel() {
		return m_ecElection;
	}

	/**
	 * These delegate to m_gcGlobal and throw NullPointerException if it has not been set yet.
	 */
	public static InetAddress getControlChannelAddr() {
		return m_gcGlobal.getControlChannelAddress();
	}

	public static int getControlChannelPort() {
		return m_gcGlobal.getControlChannelPort();
	}

	public static long getControlChannelID() {
		return m_gcGlobal.getControlChannelID();
	}

	public static InetAddress getElectionChannelAddr() {
		return m_gcGlobal.getElectionChannelAddress();
	}

	public static int getElectionChannelPort() {
		return m_gcGlobal.getElectionChannelPort();
	}

	public static long getElectionChannelID() {
		return m_gcGlobal.getElectionChannelID();
	}

	public static Client getGLClient() {
		return GlobalChannel.getGlobalChannel().getGroupLeaderClient();
	}

	/**
	 * Called when this node wins the election. Stale transactions are dropped and this node's own
	 * client becomes the leader client before the control channel is rebuilt. Data channels from
	 * the previous leader are closed before a new GroupLeader starts, and leadership is announced
	 * only once it runs. The node joins its own group and scheduling is opened last.
	 */
	public static void groupLeaderWon() {
		// Trash anything that a previous GL might have left behind.
		TransactionProcessor.cleanCache();

		//Set Group Leader's Client as own client
		m_gcGlobal.resetGroupLeaderClient(Channel.getMyClient());

		// Section - for GL.
		Mctp.setGLAgentHostAttributes();
		Mctp.reInitializeControlChannel();
		m_ccControl = ControlChannel.getControlChannel();

		if ((m_ccControl == null) && Trace.ifEnabled(5, 18)) {
			Mctp.trace(1, "Error - could NOT create Control Channel!!!");
		}

		Client myClient = Channel.getMyClient();
		m_ccControl.saveInfoFromAgent(myClient, 'A');

		// More Cleanup before starting GroupLeader.
		DataChannel.closeAllDataChannel();

		// start new Group Leader
		GroupLeader gl;
		// makeGroupLeader and startGroupLeader run as one step with respect to any other code that
		// locks GroupLeader.class.
		synchronized (GroupLeader.class) {
			gl = GroupLeader.makeGroupLeader();
			if (gl != null) {
				gl.startGroupLeader(MONITORING_TIMEINTERVAL);
			}
		}
		setCurrentHostArribute();

		if (Trace.ifEnabled(4, 18)) {
			Trace.trace(4, 18, "I won Election!");
		}
		
		m_gcGlobal.announceGroupLeader(); // Announce GroupLeadership

		//add GL itself
		if (getHostAttributes().get(4)) {
			m_ccControl.addGLToGroup();
		}

		// allow scheduling for group
		m_ccControl.allowNetSegScheduler();
	}

	/**
	 * The work runs on a thread named GLStatusLost so the caller returns at once; the chain ends
	 * in groupLeaderUnknown, which passes wait=true to GlobalChannel.start.
	 */
	public static void groupLeaderStatusLost() {
		new Thread("GLStatusLost") {
			public void run() {
				m_gcGlobal.stopGroupLeaderAnnouncement();
				GroupLeader.stop();

				// go to lobby without group leader address
				if (isPotentialGL()) {
					m_agentStorage.clearNodeTypeGroupLeader();
					setPotentialGLHostAttributes();
				}

				setCurrentHostArribute();
				groupLeaderUnknown();
			}
		}.start();
	}

	/**
	 * Synchronized on Mctp.class, which the notifyAll at the end requires; that wakes a pure
	 * member parked in getLeaderFromGlobalChannel. The control and election channels are rebuilt
	 * for the new leader before registering with it.
	 */
	public static synchronized void groupLeaderFound(Client groupLeader) {
		TransactionProcessor.cleanCache();

		reInitializeChannels(groupLeader);
		m_ccControl = ControlChannel.getControlChannel();
		if ((m_ccControl == null) && Trace.ifEnabled(1, 18)) {
			Mctp.trace(1, "Error - this should not happened. could NOT create Control Channel!!!");
		}
		Mctp.setPotentialGLHostAttributes();

		// Data channels are closed under the DataChannel class lock before registration with the
		// new leader.
		synchronized (DataChannel.class) {
			DataChannel.closeAllDataChannel();
			// Cleanup any data channels that a previous GL or you made as GL.
		}

		// Group Member - send Registration to Group Leader.
		m_ccControl.sendRegistration();
		setCurrentHostArribute();
		Mctp.class.notifyAll();
	}

	/**
	 * Exceptions from the search are only traced, so callers never see them.
	 */
	public static void groupLeaderUnknown() {
		try {
			Mctp.getLeaderFromGlobalChannel(true);
		} catch (Exception e) {
			if (Trace.ifEnabled(5, 18)) {
				Trace.trace(5, 18, e.getLocalizedMessage());
			}
		}
	}

	public static void reInitializeControlChannel() {
		reInitializeControlChannel(null);
	}

	/**
	 * Refreshes m_gcGlobal and gets or generates the control channel address. m_ccControl is
	 * replaced only when there is none or its address or port differs, and the old channel is
	 * closed before the new one is fetched. A given groupLeader is then set as the channel's
	 * leader.
	 */
	private static void reInitializeControlChannel(Client groupLeader) {
		InetAddress control = null;
		int port = 0;
		boolean found = false;

		m_gcGlobal = GlobalChannel.getGlobalChannel();
		synchronized (m_gcGlobal) {
			control = m_gcGlobal.getControlChannelAddress();
			if (control == null) {
				control = m_gcGlobal
						.generateControlChannelAddress();
				if ((control == null)
						&& Trace.ifEnabled(1, 18)) {
					Trace.trace(1, 18,
							"Can't generate control channel address");
					return;
				}
			}
			port = m_gcGlobal.getControlChannelPort();
		}
		synchronized (ControlChannel.class) {
			if (m_ccControl == null) {
				found = true;
			} else if (control != null) {
				if ((m_ccControl.getChannelAddress().getPort() != port)
						|| (!m_ccControl.getChannelAddress().getIPAddress()
								.equals(control))) {
					found = true;
					m_ccControl.close();
				}
			}
			if (found)
				m_ccControl = ControlChannel.getControlChannel();
		}
		if (groupLeader != null) {
			m_ccControl.setLeader(groupLeader);
		}
	}

	/**
	 * Only potential leaders outside standalone mode join the election, and the channel needs a
	 * CCM address. Without one, any running election channel is stopped and a user log entry is
	 * written. With one, a missing election address is generated; the channel restarts only when
	 * none exists or its address or port changed, with bit 2 (assigned leader) as the priority
	 * flag.
	 */
	private static void reInitializeElectionChannel() {
		m_gcGlobal = GlobalChannel.getGlobalChannel(); // just to make sure

		if (!isPotentialGL() || isStandalone()) {
			return;
		}

		InetAddress election = null;
		InetAddress ccm = null;
		int port = 0;
		synchronized (m_gcGlobal) {
			ccm = m_gcGlobal.getCCMAddress();
			election = m_gcGlobal.getElectionChannelAddress();
			port = m_gcGlobal.getElectionChannelPort();
		}
		if (ccm != null) {
			if (election == null) {

				synchronized (m_gcGlobal) {
					election = m_gcGlobal.generateElectionChannelAddress();
					port = m_gcGlobal.getElectionChannelPort();
				}
				if (election == null) {
					if (Trace.ifEnabled(1, 18)) {
						Trace.trace(1, 18,
								"Can't generate election channel address");
						return;
					}
				}
			}
			synchronized (m_syncElectObj) {

				if ((m_ecElection == null) || (election != null)) {
					if ((m_ecElection == null)
							|| (m_ecElection.getChannelAddress().getPort() != port)
							|| (!m_ecElection.getChannelAddress()
									.getIPAddress().equals(election))) {
						try {
							// The old channel is stopped and the field cleared before the new
							// start, so a failed start leaves m_ecElection null and the next call
							// tries again.
							if (m_ecElection != null) {
								ElectionChannel.stop();
								m_ecElection = null;
							}
							m_ecElection = ElectionChannel.start(
									m_bsHostAttribs.get(2),
									election, port,
									getElectionChannelID(), null);
						} catch (Exception e) {
							if (Trace
									.ifEnabled(1, 18)) {
								Trace.trace(1, 18,
										"Exception: "
												+ e.getLocalizedMessage());
							}
							Trace.userLog(
									8026,
									3, 1,
									new Object[] { election });
						}

					}
				}
			}
		} else {
			if (Trace.ifEnabled(4, 18)) {
				Trace.trace(4, 18,
						"Can't participate in election! Specify CCM_IP Address property.");
			}
			Trace.userLog(8027, 3, 6);

			synchronized (m_syncElectObj) {
				try {
					if (m_ecElection != null) {
						ElectionChannel.stop();
						m_ecElection = null;
					}
				} catch (Exception e) {
					if (Trace.ifEnabled(1, 18)) {
						Trace.trace(1, 18,
								"Exception: " + e.getLocalizedMessage());
					}
				}
			}
		}
	}

	/**
	 * The control channel is rebuilt first, then the election channel.
	 */
	private static void reInitializeChannels(Client groupLeader) {
		reInitializeControlChannel(groupLeader);
		reInitializeElectionChannel();
	}

	// DB holder
	public static long getGroupLeaderStartTime() {
		return GroupLeader.getStartTime();
	}

	// Agent Interface.
	public static AgentStorage getAgent() {
		return m_agentStorage;
	}

	/**
	 * Serializes the CDAData object that is sent as the extended NodeInfo to
	 * the group leader. Returns null if serialization fails.
	 */
	public static byte[] getExtendedAgentConfigInfo() {
		byte[] byteinfo = null;
		if (Trace.ifEnabled(5, 18)) {
			Trace.trace(5, 18,
					"Setting Extended NodeInfo\r\n");
			if (m_cdaData instanceof CDADataGenerator) {
				Trace.trace(5, 18,
						((CDADataGenerator) m_cdaData).toString());
			}
		}
		// The stream is closed before toByteArray so all buffered object data reaches baos.
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			ObjectOutputStream oos = new ObjectOutputStream(baos);
			oos.writeObject(m_cdaData);
			oos.close();
			byteinfo = baos.toByteArray();
		} catch (IOException e) {
		}
		return byteinfo;
	}

	/**
	 * Appends agent info to agentInfo and returns its kind. It returns '!' with nothing appended
	 * while agent storage is not ready, and 'N' with node info for a member whose storage is proxy
	 * type. Otherwise 'A' gives all info and 'V' volatile info. 'C' returns 'C' with all info when
	 * something changed, else 'V' with volatile info. Any other type appends nothing and is
	 * returned unchanged.
	 */
	public static char getAgentConfigInfo(char type, StringBuffer agentInfo) {
		String strInfo = null;
		char retType = type;

		if (!m_agentStorage.isReady()) {
			agentInfo.append("");
			return '!';
		}

		// special case : we are GL|GM and have NodeInfo stored in DB
		if (m_bsHostAttribs.get(4) && m_agentStorage.isProxyType()) {
			strInfo = m_agentStorage.getNodeInfo();
			retType = 'N';

			if (Trace.ifEnabled(5, 18)) {
				Trace.trace(5, 18,
						"Agent Storage returns NodeInfo type");
			}
		} else {
			switch (type) {
			case 'A':
				strInfo = m_agentStorage.getAllInfo();
				break;
			case 'V':
				strInfo = m_agentStorage.getVolatileInfo();
				break;
			case 'C':
				strInfo = m_agentStorage.getAllInfoIfChanged();
				if (strInfo == null) // No NodeInfo has been changed, return
										// VI only
				{
					retType = 'V';
					strInfo = m_agentStorage.getVolatileInfo();

					if (Trace.ifEnabled(5, 18)) {
						Trace.trace(5, 18,
								"Agent Storage returns Volatile info (not-changed)");
					}
				} else {
					if (Trace.ifEnabled(5, 18)) {
						Trace.trace(5, 18,
								"Agent Storage returns Changed info");
					}
				}
				break;
			}
		}

		if (strInfo != null) {
			if (Trace.ifEnabled(5, 18)) {
				Trace.trace(5, 18, strInfo);
			}
			agentInfo.append(strInfo);
		}

		return retType;
	}

	// Private Helper Methods.
	private static void getLeaderFromGlobalChannel(boolean wait)
			throws Exception {
		// True only for a pure member: bit 4 set and neither leader bit 2 nor 3.
		boolean member = !m_bsHostAttribs.get(3) && !m_bsHostAttribs.get(2) &&
		  m_bsHostAttribs.get(4);

		// Get Incoming message on Global Channel
		m_gcGlobal = GlobalChannel.getGlobalChannel();
		int status = m_gcGlobal.start(wait);

		// See what the outcome was...
		Client tmpGLClient = m_gcGlobal.getGroupLeaderClient();
		// Going by the trace texts, 1 means leader found, 8 already known and 4 an ignored
		// resource request; any other value is handled as no leader.
		switch (status) {
		case 8:
			if (Trace.ifEnabled(4, 18)) {
				Trace.trace(4, 18,
						"I know Group Leader already");
			}
			break;
		case 4:
			if (Trace.ifEnabled(4, 18)) {
				Trace.trace(4, 18,
						"Ignored the previous Resource Request");
			}
			break;
		case 1:
			if (tmpGLClient != null) {
				groupLeaderFound(tmpGLClient);
				break;
			}
			if (!m_shutdown) {
				if (Trace.ifEnabled(0, 18)) {
					Trace.trace(0, 18,
							"Status is GroupLeaderFound, but don't know GL Client");
				}
			}
			// no usable GL client: handle as if no group leader was found
		default:
			// A pure member blocks on Mctp.class until groupLeaderFound calls notifyAll, even when
			// wait is false; a potential leader returns so the election can decide.
			if (member) {
				if (Trace.ifEnabled(5, 18)) {
					Trace.trace(5, 18,
							"I am Group Member only and did not find GL so waiting here to get the announcement from GL");
				}
				synchronized (Mctp.class) {
					Mctp.class.wait();
				}
			} else {
				if (Trace.ifEnabled(5, 18)) {
					Mctp.trace(5, "I am a potential Group Leader and didn't find GL");
				}
			}
			break;
		}

	}

	/**
	 * Uses substring checks, so "glc+gm" and "group_leader_assigned+group_member" both count as
	 * leader settings. When mctp_group_leader_address is configured, a leader setting is
	 * overridden: net_segment_id becomes "-1", a warning is traced and "group_member" is returned.
	 * Example: "gm" comes back unchanged; "gla" with the address set becomes "group_member".
	 */
	static String validateUnicastSetting(String hostAttributes) {
		if (hostAttributes.indexOf("group_leader_assigned") == -1
				&& hostAttributes.indexOf("group_leader_candidate") == -1
				&& hostAttributes.indexOf("gla") == -1
				&& hostAttributes.indexOf("glc") == -1) {
			// return what was passed in.
			return hostAttributes;
		}

		// if configured unicast gl then we cant be a candidate gl
		String tmp = Config.getProperty("mctp_group_leader_address",
				null);
		if (tmp == null) {
			// return what was passed in.
			return hostAttributes;
		}
		Config.setProperty("net_segment_id", "-1");
		Trace.trace(
				0,
				18,
				"WARNING: Conflicting registry settings for CDA. \r\n\tPlease run 'cdacmd reconfig "
						+ 1
						+ "' to configure this node to be a "
						+ hostAttributes
						+ "\r\n"
						+ "\tor run 'cdacmd "
						+ "reconfig"
						+ " "
						+ 2
						+ "' to configure this node to be a group member."
						+ "\r\n" + "\tIgnoring host attribute setting "
						+ hostAttributes + "\r\n" + "\tStarting as Group Member");

		return "group_member";
	}

	/**
	 * host_attributes goes through MctpCli.changeHostAttribute, with exceptions only traced;
	 * ccm_ip, the transfer protocol and data_port rebuild the RPC manager. check_src_client_id is
	 * re-read from Config with default true, and the other listed settings need no action here.
	 */
	public void registryNotify(RegJaf item) {
		if (item.m_regoption.equals("host_attributes")) {
			RegStringItem temp = (RegStringItem) item;
			try {
				MctpCli.changeHostAttribute(temp.get(), 1);
			} catch (Exception e) {
				if (Trace.ifEnabled(5, 18)) {
					Trace.trace(5, 18,
							"MCTP got exception from " + " by changeHostAttribute"
									+ e);
					Trace.printStackTrace(5, 18, e);
				}
			}
		} else if (item.m_regoption.equals("ccm_ip") ||
				item.m_regoption.equals("data_product_xfer_protocol")
				|| item.m_regoption.equals("data_port")) {
			RemoteClient.reInitRpcMgr();
		} else if (item.m_regoption.equals("my_ip_address")
				|| item.m_regoption
						.equals("mctp_number_of_ips")
				|| item.m_regoption.equals("mctp_external_address")
				|| item.m_regoption.equals("mctp_satellite_mode")
				|| item.m_regoption
						.equals("mctp_group_leader_address")) {
			// nothing to do for these settings

		} else if (item.m_regoption.equals("check_src_client_id")) {
			MCTPParsedMessage.setToCheckSrcClientID(Config.getBoolean(
					"check_src_client_id", true));
		}
	}

	/**
	 * Startup order: register registry listeners, settle the host attributes, mark the agent node
	 * type, wait for agent storage, then search for a leader and bring up the election and member
	 * roles.
	 */
	public static void main(String[] args) throws Exception {
		if(Trace.ifEnabled(4, 18)){
			Trace.userLog(8005, 6, 7, new Object [] {
					SMVersion.getInternalVersion()});
			Trace.trace(4, 18, "ContentDirector Agent Version: " + SMVersion.getInternalVersion());
			Trace.trace(4, 18, "CDA service start date " +
					new SimpleDateFormat(DATE_FORMAT).format(new Date()));
		}
		String strLastAddress = Config.getProperty(
				"last_mctp_group_leader_address", null);
		// A missing or blank last leader address is stored as an empty string.
		if ((strLastAddress == null) || (strLastAddress.equals(""))
				|| (strLastAddress.trim().equals(""))) {
			Config.setProperty("last_mctp_group_leader_address", "");
		}

		// Clears current_host_attributes until the roles are settled below.
		setCurrentHostArribute("");

		// Used only as the RegNotifyInterface listener passed to regNotify.
		Mctp mctp = new Mctp();
		RegStringItem hostAttribs =
			RegStringItem.getInstance("host_attributes",
		  "group_member",
		  new String[] {
		      "group_member",
		      "group_leader_assigned",
		      "group_leader_candidate",
		      "group_leader_assigned+group_member",
		      "group_leader_candidate+group_member",
		      "group_member+group_leader_assigned",
		      "group_member+group_leader_candidate", "gla", "glc",
		      "gm", "glc+gm", "gla+gm", "gm+glc", "gm+gla" });

		String propValueAttrib = hostAttribs.get();
		hostAttribs.regNotify(mctp);

		RegStringItem strTmp1 = RegStringItem.getInstance(
				"ccm_ip", null);
		strTmp1.regNotify(mctp);

		RegStringItem reg = RegStringItem.getInstance(
				"my_ip_address", null);
		reg.regNotify(mctp);

		reg = RegStringItem.getInstance("mctp_satellite_mode", null);
		reg.regNotify(mctp);

		reg = RegStringItem.getInstance("mctp_external_address", null);
		reg.regNotify(mctp);

		reg = RegStringItem.getInstance("mctp_group_leader_address",
				null);
		reg.regNotify(mctp);

		RegIntegerItem intReg = RegIntegerItem.getInstance(
				"mctp_number_of_ips",
				20, 1, 128);
		intReg.regNotify(mctp);

		// The default data port is 8443 when data_product_xfer_protocol is HTTPS in any letter
		// case, else 8080.
		intReg = RegIntegerItem.getInstance("data_port", Integer
				.parseInt(RegStringItem
						.getInstance("data_product_xfer_protocol",
								"http")
						.get()
						.equalsIgnoreCase("HTTPS") ? "8443" : "8080"));
		intReg.regNotify(mctp);

		RegStringItem reg1 = RegStringItem.getInstance(
				"data_product_xfer_protocol", null);
		reg1.regNotify(mctp);

		// registry check_src_client_id
		reg1 = RegStringItem.getInstance("check_src_client_id", "true");
		reg1.regNotify(mctp);

		propValueAttrib = validateUnicastSetting(propValueAttrib);
		// A command-line argument replaces the registry value, so validateUnicastSetting's result
		// goes unused, though it may already have set net_segment_id.
		if (args.length == 0) {
			m_bsHostAttribs = initHostAttribute(true, propValueAttrib);
		} else {
			m_bsHostAttribs = processCmdLine(args[0]);
		}

		Trace.userLog(8006, 6, 7,
				new Object[] { getHostAttributeString() });

		Mctp.setAgentHostAttributes();

		// Sleeps TIMEOUT_AGENT_STORAGE between checks; startup waits here for as long as agent
		// storage stays unready.
		while (!m_agentStorage.isReady()) {
			try {
				Thread.sleep(TIMEOUT_AGENT_STORAGE);
			} catch (Exception ex) {
				if (Trace.ifEnabled(4, 18)) {
					Trace.trace(4, 18,
							ex.getLocalizedMessage());
				}
			}
		}

		// Buffers are preallocated only when allowed and free heap is below START_HEAP_SIZE.
		if (MCTP_CACHE_ALLOCATION_ALLOWED) {
			if (Runtime.getRuntime().freeMemory() < START_HEAP_SIZE) {
				BufferPoolManager.allocateBuffers(START_HEAP_SIZE,
						8192, false);
			}
		}

		try {
			// For a pure member with no leader found, this blocks until groupLeaderFound notifies
			// Mctp.class.
			getLeaderFromGlobalChannel(false);

			// Standalone nodes skip the election and take leadership at once.
			if (!isStandalone()) {
				reInitializeElectionChannel();
			} else {
				Mctp.groupLeaderWon();
			}

			// Any node with the member bit, including a leader that is also a member, gets a
			// control channel and a GroupMember.
			if (m_bsHostAttribs.get(4)) {
				if (Mctp.getControlChannelAddr() == null) {
					// This is a Group Member - is it initialized with CCA
					if (m_gcGlobal == null) {
						m_gcGlobal = GlobalChannel.getGlobalChannel();
					}

					InetAddress control = m_gcGlobal
							.generateControlChannelAddress();
					if ((control == null)
							&& Trace.ifEnabled(1,
									18)) {
						Mctp.trace(1, "Can't generate Control Channel Address");
					}
				}
				m_ccControl = ControlChannel.getControlChannel();
				// start as a group member
				m_gmMember = new GroupMember(m_ccControl);
				Mctp.setCurrentHostArribute();
			}
		} catch (Exception e) {
			if (!m_shutdown) {
				if (Trace.ifEnabled(0, 18)) {
					Trace.trace(0, 18,
							e.getLocalizedMessage());
				}
			}
			// Checked exceptions are traced and swallowed; runtime exceptions are rethrown to the
			// caller.
			if (e instanceof RuntimeException) {
				throw e;
			}
		}
	}

	/**
	 * Applies a new host attribute string, starting or stopping the group
	 * member and group leader roles as needed.
	 */
	public static boolean changeHostAttributes(String hostAttributeString) {
		if (hostAttributeString == null || hostAttributeString.length() == 0)
			return false;

		// Parsed without a default, so an invalid string returns false and leaves the current
		// attributes unchanged.
		BitSet newAttrib = initHostAttribute(false, hostAttributeString);
		if (newAttrib == null)
			return false;
		BitSet oldAttrib = m_bsHostAttribs;
		// The new bits are stored before migrating, so the start and stop helpers below read the
		// new roles.
		m_bsHostAttribs = newAttrib;

		// Now migration
		boolean bSetCurHostAttr = false;
		boolean bGLChanged = false;
		if (newAttrib.get(4) && !oldAttrib.get(4)) {
			startGM();
			bSetCurHostAttr = true;
		} else if (!newAttrib.get(4)
				&& oldAttrib.get(4)) {
			stopGM();
			bSetCurHostAttr = true;
		}

		// Example: going from "gm" to "gla+gm" leaves the member alone and starts the election.
		// Going from "glc" to "gla" keeps the leader role but flips bit 2, which changes election
		// priority in place or restarts the channel when none is running.
		if (isAttrGL(newAttrib) && !isAttrGL(oldAttrib)) {
			startGL();
			bGLChanged = true;
		} else if (!isAttrGL(newAttrib) && isAttrGL(oldAttrib)) {
			stopGL();
			bGLChanged = true;
		} else if (isAttrGL(newAttrib) && isAttrGL(oldAttrib)) {
			if (newAttrib.get(2) != oldAttrib.get(2)) {
				if (m_ecElection != null) {
					ElectionChannel.changePriority(newAttrib
							.get(2));
				} else {
					reInitializeElectionChannel();
				}
				bGLChanged = true;
			}
		}

		// The current host attribute string is rewritten here only when the member role changed
		// and the leader role did not.
		if (bSetCurHostAttr && !bGLChanged)
			setCurrentHostArribute();

		return true;
	}

	static final boolean isAttrGL(BitSet bs) {
		return bs.get(2) || bs.get(3);
	}

	private static void startGL() {
		reInitializeElectionChannel();
	}

	private static void stopGL() {
		// A node that is currently leader terminates the channel instead of stopping it; either
		// way the field is cleared and the agent keeps or adds only the member type.
		if (m_ecElection != null) {
			if (Mctp.isGroupLeader()) {
				ElectionChannel.terminate(); // don't need announce GL to other
												// nodes
			} else {
				ElectionChannel.stop();
			}
			m_ecElection = null;
		}
		Mctp.setAgentHostAttributes();
	}

	/**
	 * The GroupMember is built on the current control channel, which may still be null. The node
	 * type follows leadership, scheduling opens when a control channel exists, and the content
	 * interpreter is initialised last.
	 */
	private static void startGM() {
		m_gmMember = new GroupMember(m_ccControl);
		if (Mctp.isGroupLeader()) {
			Mctp.setGLAgentHostAttributes();
		} else {
			Mctp.setAgentHostAttributes();
		}
		if (m_ccControl != null) {
			m_ccControl.allowNetSegScheduler();
		}
		CIManager.getInstance().initCI();
	}

	/**
	 * After the member is cleared, a leader keeps the leader node type (bit 4 is now clear) and
	 * reopens scheduling; otherwise the member type is removed and the potential-leader mark
	 * restored where it applies.
	 */
	private static void stopGM() {
		if (m_gmMember != null) {
			m_gmMember.stopGM();
			m_gmMember = null;
		}
		if (isGroupLeader()) {
			setGLAgentHostAttributes();
			if (m_ccControl != null) {
				m_ccControl.allowNetSegScheduler();
			}
		} else {
			m_agentStorage.clearNodeTypeGroupMember();
			setPotentialGLHostAttributes();
		}
	}

	public static boolean isSingleIPMode() {
		return Config.getBoolean("mctp_single_ip_mode", false);
	}

	public static void trace(int traceLevel, String message) {
		Trace.trace(traceLevel, 18, message);
	}

	/**
	 * Either leader bit makes a node a potential leader; this throws NullPointerException before
	 * main sets m_bsHostAttribs.
	 */
	public static boolean isPotentialGL() {
		return m_bsHostAttribs.get(3)
				|| m_bsHostAttribs.get(2);
	}

	public static boolean isHostAttribBES() {
		return m_bsHostAttribs.get(4);
	}

	public static int getMCTPVersion() {
		return BaseUtils.getCompactVersion((byte) 2,
				(byte) 1, 0);
	}

	static RemoteCLI getRemoteCli() {
		return m_remoteCli;
	}

	public static void setRemoteCli(RemoteCLI remoteCli) {
		Mctp.m_remoteCli = remoteCli;
	}
}
