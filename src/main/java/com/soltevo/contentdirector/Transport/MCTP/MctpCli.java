/*
 * Provides a text command console for inspecting and steering the MCTP transport at run time: it
 * reads lines from standard input or takes them from any caller of
 * processInputReceivedFromKeyBoard, and returns a printable reply for each. processCommand
 * lower-cases the command and first tries a set of memory, GroupLeader test and host-attribute
 * commands, which are open only while isPrivTestOrAdvanced() holds. It then tries the general
 * status and trace commands, ending with an unrecognized-command reply. Static state is shared
 * across calls: the loop flag, the privilege switch and the lazily loaded GroupLeader Class used
 * as a lock. getMctpDump re-enters the dispatcher to build a full status report.
 */
package com.soltevo.contentdirector.Transport.MCTP;

import com.soltevo.contentdirector.Constants.IConstantsCommon;
import com.soltevo.contentdirector.Interfaces.Common.IComponentLogger;
import com.soltevo.contentdirector.Logger.LogFactory;
import com.soltevo.contentdirector.Naming.RegStringItem;
import com.soltevo.contentdirector.Objects.Common.HostAddress;
import com.soltevo.contentdirector.Objects.Common.NetSegmentConfig;
import com.soltevo.contentdirector.Transport.MCTP.DataProduct.GLDataProduct;
import com.soltevo.contentdirector.Transport.MCTP.DataProduct.GMDataProduct;
import com.soltevo.contentdirector.Transport.MCTP.Management.ControlChannel;
import com.soltevo.contentdirector.Transport.MCTP.Management.ElectionChannel;
import com.soltevo.contentdirector.Transport.MCTP.Management.GlobalChannel;
import com.soltevo.contentdirector.Transport.MCTP.Management.GroupLeader;
import com.soltevo.contentdirector.Transport.MCTP.Management.IConstants;
import com.soltevo.contentdirector.Transport.MCTP.Management.RemoteCLI;
import com.soltevo.contentdirector.Transport.MCTP.Management.ScriptProcessor;
import com.soltevo.contentdirector.Transport.MCTP.Transport.BufferPoolManager;
import com.soltevo.contentdirector.Transport.MCTP.Transport.Channel;
import com.soltevo.contentdirector.Transport.MCTP.Transport.ChannelAddress;
import com.soltevo.contentdirector.Transport.MCTP.Transport.ChannelID;
import com.soltevo.contentdirector.Transport.MCTP.Transport.Client;
import com.soltevo.contentdirector.Transport.MCTP.Transport.MCTPInputStream;
import com.soltevo.contentdirector.Transport.MCTP.Transport.MCTPOutputStream;
import com.soltevo.contentdirector.Transport.MCTP.Transport.SendSocket;
import com.soltevo.contentdirector.Transport.MCTP.Utils.Trace;
import com.soltevo.contentdirector.rpc.RpcMgr;
import com.soltevo.contentdirector.util.Base.BaseUtils;
import com.soltevo.contentdirector.util.RemoteClient.RemoteClient;
import com.soltevo.contentdirector.util.SMVersion;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.URL;
import java.net.URLConnection;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;

import netapp.util.ONTAP;

/**
 * Every member is static; quit() is the only instance method, and it acts only on the static loop
 * flag.
 */
public class MctpCli implements IConstants, IConstantsCommon, IMctpConstants {
    /**
     * Read by acceptInputfromKeyBoard before each prompt. readLine blocks, so setting it takes
     * effect only after the next line arrives or input ends.
     */
    public static boolean m_quitLoop = false;
    private static int test_cookie = 0x555;
    /**
     * While false, isPrivTestOrAdvanced returns true without asking the host, so the first group
     * of commands in processCommand is open to everyone. The ignorepriv command sets it back to
     * false.
     */
    private static boolean m_usePriv = false;

    private static final String CDACMD_SEND_ANNOUNCEMENT = "sendannouncement";
    private static final String CDACMD_SEND_REGISTRATION = "sendregistration";
    private static final String CDACMD_INFO = "info";
    private static final String CDACMD_GLOBAL = "global";
    private static final String CDACMD_CHANNELS = "channels";
    private static final String CDACMD_SEND_NETSEGMENT = "netsegmentreport";
    private static final String CDACMD_CREATE_DATA_CHANNEL = "createdatachannel";
    private static final String CDACMD_REMOVE_DATA_CHANNEL = "removedatachannel";
    private static final String CDACMD_ENABLE = "enable";
    /**
     * The trailing space means the dispatcher matches only "disable" followed by an argument. The
     * input is already trimmed, so a bare "disable" cannot match and ends as unrecognized.
     */
    private static final String CDACMD_DISABLE = "disable ";
    private static final String CDACMD_PROCESS_SCRIPT = "script";
    private static final String CDACMD_HELP = "help";
    private static final String CDACMD_QUIT = "quit";
    private static final String CDACMD_TRANSFER = "transfer";
    private static final String CDACMD_THREAD_DUMP = "threads";
    private static final String CDACMD_CLIENTS = "clients";
    private static final String CDACMD_NODE = "node";
    private static final String CDACMD_DUMP = "dump";
    private static final String CDACMD_LOGGER = "logger";
    private static final String CDACMD_REGISTRY = "registry";
    private static final String CDACMD_ENABLE_EXTENDED = "extended";
    private static final String CDACMD_ENABLE_ALL = "all";
    private static final String CDACMD_PRIV = "priv";
    private static final String CDACMD_IGNORE_PRIV = "ignorepriv";
    private static final String CDACMD_MCTP_INPUT_STREAM = "inputstreams";
    private static final String CDACMD_MCTP_OUTPUT_STREAM = "outputstreams";
    private static final String HTTP = "http";

    /**
     * The trailing space keeps "settracelevel", "setloglevel" and "setnetseg" from being taken for
     * a host-attribute "set" command, because none of them has a space after "set".
     */
    private static final String CDACMD_SET = "set ";
    private static final String CDACMD_HELP_ = "?";
    private static final String CDACMD_HELP_EXTENDED = "??";
    private static final String CDACMD_HOST_ATTRIBUTES = "host_attributes";
    /**
     * Short forms accepted for host attributes. getAttributeFromString expands each to its long
     * name, for example "gla" to "group_leader_assigned".
     */
    public static final String CDA_GM = "gm";
    public static final String CDA_GLA = "gla";
    public static final String CDA_GLC = "glc";
    private static final String CDACMD_KEEP_ALIVE = "sendkeepalive";// send keep alive cmd
    private static final String CDACMD_CAN_REACH_CCM = "canreachccm";
    private static final String CDACMD_KICKOFF = "kickoff";

    /**
     * Package-visible, unlike most of the command constants.
     */
    static final String CDACMD_CHECK_FIX = "reconfig";

    private static final String RPC_MGR = "rpcmgr";
    private static final String CDACMD_TEST_COMMAND_PORT = "testcommandport";
    private static final String CDACMD_TEST_DATA_PORT = "testdataport";

     /**
      * Fixed replies for the command-port tests. canreachccm returns the reachable text only; on
      * failure it falls back to the HTTP check.
      */
     private static final String COMMAND_PORT_REACHABLE = "GL successfully tested communication with core application using command port" ;
     private static final String COMMAND_PORT_UNREACHABLE = "GL cannot communicate with core application using command port" ;

     static final int CHECK_FOR_GL = 1;
     static final int CHECK_FOR_GM = 2;

    /**
     * Loaded on first use through classForName and then used as the monitor for the GroupLeader
     * test commands and setNetSegment. Class.forName returns the same Class object on each call
     * for the same loader, so if two threads both assign it at first use, they still lock one
     * object.
     */
    static Class groupLeaderClass;


    /**
     * Runs only when the configuration flag mctp_accept_keyboard_input is true (the default is
     * false). It prompts, reads a line, skips blank lines and prints each reply through Trace,
     * until end of input or m_quitLoop is set.
     */
    public static void acceptInputfromKeyBoard() throws Exception {
        if (Config.getBoolean("mctp_accept_keyboard_input", false) == false) {
            return;
        }
        BufferedReader br = new BufferedReader(new InputStreamReader(System.in));
        String userInput;
        while (!m_quitLoop) {
            Trace.println("Enter command:");

            userInput = br.readLine();
            // A null from readLine means standard input is closed, so the loop ends instead of
            // spinning on empty reads.
            if (userInput == null) {
                return; // end of input stream, nothing more to read
            }

            userInput = userInput.trim();
            if (userInput.length() == 0) {
                continue; // user didn't enter anything
            }

            // Runtime exceptions from one command are printed and the loop goes on. Errors, such
            // as the NoClassDefFoundError from classForName, are not caught here and end the loop.
            try {
                Trace.println(processInputReceivedFromKeyBoard(userInput));
            } catch (Exception e) {
                Trace.println("Keyboard Processing Error: " + e.toString());
            }

        }
    }

    /**
     * Only sets the shared flag; it does not interrupt a blocked readLine.
     */
    void quit() {
        m_quitLoop = true;
    }

    /**
     * Gates the first group of commands in processCommand. The gate is open when the privilege
     * switch is off or the host is not one for which Mctp.is_os_netcache() is true. Otherwise it
     * asks the host for its current privilege level through ONTAP.systemGrab and accepts only
     * "test" or "advanced" after trimming, so a null reply keeps the group closed.
     */
    public static boolean isPrivTestOrAdvanced() {
        if (m_usePriv == false || !Mctp.is_os_netcache()) {
            return true;
        }
        String prevPriv = ONTAP.systemGrab(CDACMD_PRIV);
        if (prevPriv != null) {
            prevPriv = prevPriv.trim();
            return (prevPriv.equals("test") || prevPriv
                    .equals("advanced"));
        } else {
            return false;
        }
    }

    /**
     * Public entry point for a command line. Any Exception from processCommand becomes a reply
     * string naming the command, so callers such as getMctpDump always get text back.
     */
    public static String processInputReceivedFromKeyBoard(String command) {
        try {
            return processCommand(command);
        } catch (Exception e) {
            return "command " + command + " failed. error msg: "
                    + e.getLocalizedMessage();
        }

    }

    /**
     * Returns the empty string for null or blank input. Privileged branches come first: a command
     * that matches one of them while the gate is open never reaches the general chain. When the
     * gate is closed, those words fall through and usually end as unrecognized. Matching uses
     * equals for fixed words and startsWith for commands that take arguments.
     */
    private static String processCommand(String command) throws Exception {
        String retMsg = "";
        if (command == null) {
            return retMsg;
        }
        command = command.trim();
        if (command.length() == 0) {
            return retMsg;
        }
        // Lower-casing lets the mixed-case names shown in help, such as setTraceLevel, match the
        // lower-case literals below.
        command = command.toLowerCase();

        if (isPrivTestOrAdvanced()) {
            // Memory figures divide byte counts from Runtime by 1000 and cast to int. For example,
            // 5,120,000 total bytes is reported as 5120 KB.
            if (command.equals("mem")) {
                retMsg = BufferPoolManager.getPoolsSizes() + "\r\n";
                retMsg = retMsg + "Memory Total: "
                        + (int) (Runtime.getRuntime().totalMemory() / 1000) + " KB"
                        + ". Free: "
                        + (int) (Runtime.getRuntime().freeMemory() / 1000) + " KB";
                return retMsg;
            } else if (command.equals("gc")) {
                retMsg = "Before GC Memory Total: "
                        + (int) (Runtime.getRuntime().totalMemory() / 1000) + " KB"
                        + ". Free: "
                        + (int) (Runtime.getRuntime().freeMemory() / 1000) + " KB"
                        + "\r\n";
                // The two-second pause separates the before and after samples. System.gc() is only
                // a request, so the after figures may not change.
                System.gc();
                sleep(2000);
                retMsg = retMsg
                        + ("After GC Memory Total: "
                        + (int) (Runtime.getRuntime().totalMemory() / 1000) + " KB"
                        + ". Free: "
                        + (int) (Runtime.getRuntime().freeMemory() / 1000) + " KB");
                return retMsg;
            } else if (command.equals("prealloc")) {
                retMsg = "Before Memory Allocation Total: "
                        + (int) (Runtime.getRuntime().totalMemory() / 1000) + " KB"
                        + ". Free: "
                        + (int) (Runtime.getRuntime().freeMemory() / 1000) + " KB"
                        + "\r\n";
                // The fixed argument is passed unchanged to BufferPoolManager.allocateBuffers. The
                // reply then shows memory totals from before and after the call.
                BufferPoolManager.allocateBuffers(64000000L);
                sleep(2000);
                retMsg = retMsg
                        + ("After  Memory Allocation Total: "
                        + (int) (Runtime.getRuntime().totalMemory() / 1000) + " KB"
                        + ". Free: "
                        + (int) (Runtime.getRuntime().freeMemory() / 1000) + " KB");
                return retMsg;
            } else if (command.equals("free")) {
                retMsg = "Before Clean Memory Total: "
                        + (int) (Runtime.getRuntime().totalMemory() / 1000) + " KB"
                        + ". Free: "
                        + (int) (Runtime.getRuntime().freeMemory() / 1000) + " KB"
                        + "\r\n";
                BufferPoolManager.cleanMemory();
                sleep(2000);
                retMsg = retMsg
                        + ("After clean Memory Total: "
                        + (int) (Runtime.getRuntime().totalMemory() / 1000) + " KB"
                        + ". Free: "
                        + (int) (Runtime.getRuntime().freeMemory() / 1000) + " KB");
                return retMsg;
            } else if (command.startsWith("setnetseg")) {
                return setNetSegment(command);
            } else if (command.equals("abort")) {
                // Each GroupLeader test command holds the GroupLeader Class monitor, so these test
                // calls and setNetSegment do not run at the same time. A node that is not a group
                // leader returns an empty reply.
                synchronized (groupLeaderClass == null ? groupLeaderClass = classForName("com.soltevo.contentdirector.Transport.MCTP.Management.GroupLeader")
                        : groupLeaderClass) {
                    GroupLeader leader = Mctp.getGroupLeader();
                    if (leader != null) {
                        leader.testAbortCA();
                    }
                }
                return retMsg;
            } else if (command.startsWith("kickoff")) {
                RemoteCLI cli = Mctp.getRemoteCli();
                if (cli != null) {
                    cli.kickOff();
                }
                return retMsg;
            } else if (command.equals(CDACMD_TRANSFER)
                    || command.equals("t")) {
                synchronized (groupLeaderClass == null ? groupLeaderClass = classForName("com.soltevo.contentdirector.Transport.MCTP.Management.GroupLeader")
                        : groupLeaderClass) {
                    GroupLeader leader = Mctp.getGroupLeader();
                    if (leader != null) {
                        leader.testSendCA();
                    }
                }
                return retMsg;
            } else if (command.startsWith(CDACMD_CREATE_DATA_CHANNEL)
                    || command.startsWith("s ")) {// set mcast group
                // Unlike the other GroupLeader commands, this one returns a message instead of an
                // empty reply when the node is not a leader.
                synchronized (groupLeaderClass == null ? groupLeaderClass = classForName("com.soltevo.contentdirector.Transport.MCTP.Management.GroupLeader")
                        : groupLeaderClass) {
                    GroupLeader leader = Mctp.getGroupLeader();
                    if (leader == null) {
                        return "This command is valid for Group Leader";
                    }
                    // Rewrites the long form into the short "s ..." form that testSetGroupConfig
                    // is given. For example, "createdatachannel 1 2" has its first space at index
                    // 17 and becomes "s 1 2", and "s 1 2" is rebuilt unchanged. With no space, the
                    // whole command is passed as is.
                    String param = command;
                    int firstSpaceindex = command.indexOf(" ");

                    if (firstSpaceindex != -1) {
                        param = "s" + command.substring(firstSpaceindex);

                    }
                    leader.testSetGroupConfig(param);
                    return retMsg;
                }
            } else if (command.equals(CDACMD_REMOVE_DATA_CHANNEL)
                    || command.equals("r")) {
                synchronized (groupLeaderClass == null ? groupLeaderClass = classForName("com.soltevo.contentdirector.Transport.MCTP.Management.GroupLeader")
                        : groupLeaderClass) {
                    GroupLeader leader = Mctp.getGroupLeader();
                    if (leader != null) {
                        leader.testSetGroupConfigRemove();
                    }
                }
                return retMsg;
            } else if (command.equals(CDACMD_SEND_ANNOUNCEMENT)
                    || command.equals("a")) {
                GlobalChannel gc = Mctp.getGlobalChannel();
                if (gc != null) {
                    gc.sendSingleAnnouncement();
                }
                return retMsg;
            } else if (command.equals(CDACMD_SEND_NETSEGMENT)
                    || command.equals("n")) {
                synchronized (groupLeaderClass == null ? groupLeaderClass = classForName("com.soltevo.contentdirector.Transport.MCTP.Management.GroupLeader")
                        : groupLeaderClass) {
                    GroupLeader leader = Mctp.getGroupLeader();
                    if (leader != null) {
                        leader.getNetSegmentGroupConfig(0);
                    }
                }
                return retMsg;
            } else if (command.startsWith(CDACMD_PROCESS_SCRIPT)
                    || command.startsWith("p ")) {
                // Checked outside the GroupLeader lock, unlike the other GroupLeader branches.
                GroupLeader leader = Mctp.getGroupLeader();
                if (leader == null) {
                    return "This command is valid only for GL";
                }

                // first parse out the file name
                StringTokenizer st = new StringTokenizer(command);
                // The first token is the command word. An optional second token names the script
                // file; without it, the test_script_filename property is used.
                st.nextElement(); // skip the command
                String fileName = null;
                if (st.hasMoreElements()) {
                    fileName = st.nextToken();
                } else {
                    // use the default value
                    fileName = Config.getProperty("test_script_filename", null);
                }

                if (fileName == null) {
                    return "File not found in property file. Provide file name in command line";
                }

                // This branch does not return, so after the script runs, control goes on to the
                // general command chain below.
                ScriptProcessor scriptProcessor = new ScriptProcessor();
                scriptProcessor.processScript(fileName);
            } else if (command.equals(CDACMD_SEND_REGISTRATION)
                    || command.equals("/")) {
                // A registration is sent only when Mctp.isHostAttribBES() is true, or when this
                // node is not the group leader but is a potential one. In every other case the
                // reply is empty and nothing is sent.
                if (Mctp.isHostAttribBES()
                        || (!Mctp.isGroupLeader() && Mctp.isPotentialGL())) {
                    // send a registration message to GL
                    ControlChannel controlCh = Mctp.getControlChannel();
                    if (controlCh != null) {
                        // Registration needs a known leader on the control channel; until then the
                        // reply says the leader is not ready.
                        if (controlCh.getLeader() == null) {
                            retMsg = retMsg + "Can not send registration. Group leader is not ready yet.\r\n";
                        } else {
                            controlCh.sendRegistration();
                        }
                    } else {
                        retMsg = retMsg + "Can not send registration. ControlChannel is not started yet\r\n";
                    }
                }
                return retMsg;
            } else if (command.startsWith(CDACMD_SET)) {
                // a short list of commands for host attributes
                changeHostAttribute(command, 0);
                // changeHostAttribute throws IllegalArgumentException for a malformed command.
                // processInputReceivedFromKeyBoard turns that into a failure reply.
                return retMsg;
            } else if (command.equals(CDACMD_HELP_EXTENDED)) {
                // "??" is recognized only inside the privileged group. With the gate closed it
                // falls through to the unrecognized-command reply.
                return help() + extendedHelp();
            } else if (command.startsWith(CDACMD_KEEP_ALIVE)) {
                return sendKeepAlive(command);
            } else if (command.startsWith(RPC_MGR)) {

            	// Every command that starts with "rpcmgr" is handed whole to
            	// RpcMgr.keyBoradCommand, which builds the reply.
            	return RpcMgr.keyBoradCommand(command);
            }

        }

        // General commands, open whatever the privilege level, plus any privileged word that fell
        // through above.
        if (command.equals(CDACMD_INFO) || command.equals("i")) {
            retMsg = getNodeInfo();
        } else if (command.startsWith(CDACMD_ENABLE)
                || command.startsWith("e")) {
            // startsWith("e") sends every command beginning with "e" here.
            // processEnableTraceCommand then rejects any whose first word is not "enable" or "e".
            retMsg = processEnableTraceCommand(command);
        } else if (command.equals(CDACMD_CHANNELS) || command.equals("c")) {
            retMsg = getChannelInformation(Mctp.isGroupLeader());
        } else if (command.equals(CDACMD_GLOBAL) || command.equals("g")) {
            retMsg = getGlobalChannelInfo();
        } else if (command.equals(CDACMD_NODE)) {
            if (Mctp.getAgent() != null) {
                retMsg = "node type: " + Mctp.getAgent().getNodeType() + "\r\n";
                retMsg = retMsg + " info: "
                        + Mctp.getAgent().getAllInfoIfChanged();
            } else {
                retMsg = "agent not ready yet";
            }
        } else if (command.equals(CDACMD_CLIENTS)) {
            retMsg = printClient(Client.getClientMap()) + "\r\n";
        } else if (command.startsWith("ping")) {
            // ping prints its progress through Trace and returns nothing, so the reply to this
            // command is empty.
            ping(command);
        } else if (command.startsWith("service")) {
            // accepted, no action
        } else if (command.equals(CDACMD_REGISTRY)) {

            // On hosts where Mctp.is_os_netcache() is true, the registry text comes from the host
            // command. Elsewhere, the file named by the PROP_FILE property is loaded and every
            // key=value pair is listed. With no PROP_FILE, the reply is empty.
            if (Mctp.is_os_netcache()) {
                retMsg = ONTAP.systemGrab("registry walk config.cd", 4);
            } else {
                String propFileName = Config.getProperty("PROP_FILE", null);
                if (propFileName != null) {
                    Properties properties = new Properties();

                    // A missing or unreadable file throws here, and the dispatcher's caller
                    // reports the failure.
                    FileInputStream in = new FileInputStream(propFileName);
                    properties.load(in);

                    Iterator it = properties.keySet().iterator();

                    while (it.hasNext()) {
                        Object key = it.next();
                        retMsg = retMsg + key + "=" + properties.get(key)
                                + "\r\n";
                    }

                    in.close();
                }
            }

        } else if (command.startsWith("settracelevel")) {
            // The boolean picks which level is set: false for trace levels, true for log levels.
            return setLogOrTraceLevel(command, false);
        } else if (command.startsWith("setloglevel")) {
            return setLogOrTraceLevel(command, true);
        } else if (command.equals("dps")) {
            return getDataProductInformation(Mctp.isGroupLeader());
        } else if (command.equals("version")) {
            return "ContentDirector Agent Version: " + SMVersion.getInternalVersion();
        } else if (command.equals(CDACMD_QUIT) || command.equals("q")) {

            // Mctp.shutdown() runs before the reply is returned, so the caller gets "Exiting..."
            // only if shutdown returns.
            retMsg = "Exiting...";
            Mctp.shutdown();
        } else if (command.equals(CDACMD_LOGGER)) {
            retMsg = LogFactory.instance(0).toString();
        } else if (command.startsWith(CDACMD_DISABLE)
                || command.startsWith("d ")) {
            retMsg = processDisableTraceCommand(command);
        } else if (command.equals(CDACMD_IGNORE_PRIV)) {
            // Turns the privilege check off for the rest of the process, which opens the
            // privileged group to every later command.
            m_usePriv = false;
        } else if (command.equals(CDACMD_THREAD_DUMP)) {
            retMsg = retMsg + getThreadDump();
        } else if (command.equals(CDACMD_DUMP)) {
            retMsg = retMsg + getMctpDump();
        } else if (command.equals("help") || command.equals("h")
                || command.equals(CDACMD_HELP_) || command.equals("-help")) {
            retMsg = help() + "\t" + "help" + "\t\thelp message" + "\r\n"
                    + "\t" + "?" + "\t\thelp message";
        } else if (command.equals(CDACMD_MCTP_INPUT_STREAM)
                || command.equals("miss")) {
            retMsg = MCTPInputStream.getInfo();
        } else if (command.equals(CDACMD_MCTP_OUTPUT_STREAM)
                || command.equals("moss")) {
            retMsg = MCTPOutputStream.toClassExtendedString();
        } else if (command.equals(CDACMD_CAN_REACH_CCM)) {
            // Tries the command port first. Only if that fails does it probe the CCM over HTTP on
            // the port from configuration (port argument 0).
            if (RemoteClient.testRemoteCommandPort(RegStringItem.getInstance(
                    "ccm_ip", null).get())) {
                return COMMAND_PORT_REACHABLE;
            }
            // If there is no connection over the internal  command port, then try to connect on the data port.
            return checkCCMConettivity(0);
        } else if (command.equals(CDACMD_TEST_COMMAND_PORT)) {
            if (RemoteClient.testRemoteCommandPort(RegStringItem.getInstance(
                    "ccm_ip", null).get())) {
                return COMMAND_PORT_REACHABLE;
            } else {
                return COMMAND_PORT_UNREACHABLE;
            }
        } else if (command.startsWith(CDACMD_TEST_DATA_PORT)) {
            // "testdataport 9000" probes port 9000. A missing or non-numeric port leaves 0, which
            // makes checkCCMConettivity fall back to getCCMPort.
            StringTokenizer st = new StringTokenizer(command);
            st.nextToken();
            int port = 0;
            if (st.hasMoreTokens()) {
                try {
                    port = Integer.parseInt(st.nextToken());
                } catch (Exception e) {
                    port = 0;
                }
            }
            return checkCCMConettivity(port);
        } else if (command.startsWith(CDACMD_CHECK_FIX)) {
            // "reconfig 1" or "reconfig 2" changes the node's group settings; checkFix explains
            // other arguments.
            return checkFix(command);

        } else {
            // Reached by every command no branch matched, including privileged ones when the gate
            // is closed.
            retMsg = "Unrecognized command " + command + " use " + CDACMD_HELP_
                    + " for help ";
        }
        return retMsg;

    }

    /**
     * Lists the general commands with tab-aligned descriptions. The "??" reply appends
     * extendedHelp, and the plain help reply appends two more lines.
     */
    private static String help() {
        return "Usage: " + "\r\n"
                + "\tsetTraceLevel [componentID] level  \tChange Trace Level"
                + "\r\n"
                + "\tsetLogLevel [componentID] level  \tChange Log Level"
                + "\r\n"
                + "\tversion\t\tDisplay Code Version"
                + "\r\n"
                + "\tdump\t\tCDA dump"
                + "\r\n"
                + "\tinfo\t\tInfo (ip address, GL info, etc.)"
                + "\r\n"
                + "\tchannels\tChannel Information"
                + "\r\n"
                + "\tglobal\t\tGlobal Channel Info (ip address etc.)"
                + "\r\n"
                + "\tdisable \tDisable trace"
                + "\r\n"
                + "\tenable\t\tEnable trace"
                + "\r\n"
                + "\tnode\t\tAgent Info for this node"
                + "\r\n"
                + "\tclients\t\tDisplay all known client for this node"
                + "\r\n"
                + "\tdps\t\tDisplay Product Status"
                + "\r\n"
                + "\tregistry\t"
                + "Show NetCache config.cd registry entry"
                + "\r\n"
                + "\tthreads\t\tThread dump"
                + "\r\n"
                + "\tlogger\t\tDisplay Log components"
                + "\r\n"
                + "\tcanreachccm\t"
                + "Test GL communication with core application"
                + "\r\n"
                + "\ttestdataport\t"
                + "Test GL communication using a data port"
                + "\r\n"
                + "\ttestcommandport\t"
                + "Test GL communication using command port"
                + "\r\n"
                + "\tinputstreams\t"
                + "Display mctp input streams info"
                + "\r\n"
                + "\toutputstreams\t"
                + "Display mctp output streams info"
                + "\r\n"
                + "\tping      [ip]\t"
                + "Send packet to [ip]"
                + "\r\n"
                + "\treconfig 1\t"
                + "Reconfigure the settings of potential GL node "
                + "\r\n"
                + "\treconfig 2\t"
                + "Reconfigure the settings of Unicast GM node "
                + "\r\n" + "\tpress CTRL/D " + "\tto exit telnet session" + "\r\n";
    }

    /**
     * Describes the privileged commands, which work only while isPrivTestOrAdvanced() holds. It is
     * shown only in the "??" reply.
     */
    private static String extendedHelp() {
        return "\r\n" + "\tmem\t\tSystem Memory Summary"
                + "\r\n" + "\tgc\t\tInvoke Garbage Collection"
                + "\r\n" + "\tprealloc\tPreallocate MCTP buffers"
                + "\r\n" + "\tfree\t\tFree MCTP buffers"
                + "\r\n" + "\tsetnetseg [id]\tSet this node's NetSeg Id to [id]"
                + "\r\n" + "\tabort\t\tCall test abort"
                + "\r\n" + "\tregistry\tShow NetCache options.cd registry entry"
                + "\r\n" + "\tsendregistration Send Registration"
                + "\r\n" + "\tnetsegmentreport Send getNetSegmentGroupConfig"
                + "\r\n" + "\tsendannouncement Send Announcement msg"
                + "\r\n" + "\tscript\t\tProcess Script "
                + "\r\n" + "\tremovedatachannel Send setMcastGroupConfig(Remove)"
                + "\r\n" + "\tcreatedatachannel Send setMcastGroupConfig(New)"
                + "\r\n" + "\ttransfer\tTransmit file - sendCA"
                + "\r\n" + "\tkickoff\t\tKick-off remote CDA telnet session"
                + "\r\n" + "\tset " + " host_attributes Change host attribute "
                + "\r\n" + "\tsendkeepalive\tSend a keep alive message to CCM"
                + "\r\n" + "\trpcmgr\t rpc manager commands"
                + "\r\n" + "\tquit\t\tSend Exit() msg and shutdown telnet service"
                + "\r\n" + "\thelp\t\tHelp message" + "\r\n"
                + "\t??\t\tthis message";
    }

    /**
     * Splits a host-attribute command into at most two attribute values joined by '+'. With
     * fromOption 1, the whole string is the value part. Otherwise it must read "set
     * host_attributes value[+value]", or null is returned. For example, "set
     * host_attributes=gla+glc" gives {"gla","glc"}, and "set host_attributes gm" gives {"gm",
     * null}.
     */
    private static String[] parseSetHostAttribute(String command, int fromOption) {
        // Turning '=' into a space lets "host_attributes=gm" and "host_attributes gm" tokenize the
        // same way.
        command = command.replace('=', ' ');
        StringTokenizer st = new StringTokenizer(command);

        if (fromOption != 1) {

            st.nextToken(); // skip the command
            if (st.hasMoreTokens()) {
                String nextOption = st.nextToken();
                if (nextOption.equals(CDACMD_HOST_ATTRIBUTES)) {
                    String value1 = null, value2 = null;
                    if (st.hasMoreTokens()) {
                        // nextToken("+") switches the delimiters to '+' for this call and all
                        // later ones. It returns the rest of the text up to the first '+', with
                        // its leading space, which is then trimmed. For "host_attributes gla+glc"
                        // this yields " gla", then "gla".
                        value1 = st.nextToken("+");
                    }
                    if (value1 != null) {
                        value1 = value1.trim();
                    }
                    if (st.hasMoreTokens()) {
                        // The delimiter is still '+', so this picks up the text after the plus.
                        // Any further '+'-separated parts are ignored.
                        value2 = st.nextToken();
                    }
                    if (value2 != null) {
                        value2 = value2.trim();
                    }

                    // "set host_attributes" with nothing after it returns {null, null}, not null.
                    // Callers must check the elements.
                    return new String[]{value1, value2};
                }
            }
        } else {
            if (st.hasMoreTokens()) {
                String value1 = null, value2 = null;
                value1 = st.nextToken("+");
                if (value1 != null) {
                    value1 = value1.trim();
                }
                if (st.hasMoreTokens()) {
                    value2 = st.nextToken();
                }
                if (value2 != null) {
                    value2 = value2.trim();
                }

                return new String[]{value1, value2};
            }
        }
        // Null means the command did not have the expected shape, for example "set other x" or
        // "set" alone.
        return null;
    }

    /**
     * Accepts only the three short forms and their three long names, matched exactly. The value
     * has already been lower-cased by processCommand.
     */
    private static boolean isHostAttributeCmdValid(String value) {
        if (value != null && value.length() != 0) {
            return value.equals(CDA_GM) || value.equals("group_member")
                    || value.equals(CDA_GLC)
                    || value.equals("group_leader_candidate")
                    || value.equals(CDA_GLA)
                    || value.equals("group_leader_assigned");
        }
        return false;

    }

    /**
     * The command is valid only when the first value is a known attribute and any second value is
     * known too. {null, null} fails because the first value is null.
     */
    public static boolean validateSetHostAttributeCmd(String command) {
        String retValues[] = parseSetHostAttribute(command, 0);
        if (retValues != null) {
            boolean validated = isHostAttributeCmdValid(retValues[0]);
            if (validated && retValues[1] != null) {
                validated = isHostAttributeCmdValid(retValues[1]);
            }
            return validated;
        }
        return false;
    }

    /**
     * Builds the value passed to Mctp.changeHostAttributes by expanding each part and joining them
     * with '+'. For example, "set host_attributes gm+glc" becomes
     * "group_member+group_leader_candidate". It throws IllegalArgumentException when parsing fails
     * or both parts are null.
     */
    public static void changeHostAttribute(String command, int fromOption)
            throws Exception {
        String value = null;
        String returnValues[] = parseSetHostAttribute(command, fromOption);
        if (returnValues != null && returnValues.length == 2) {
            // If only the second part is present, getAttributeFromString(null) throws, so a bare
            // "+glc" is rejected as well.
            if (returnValues[0] != null || returnValues[1] != null) {
                value = getAttributeFromString(returnValues[0]);
                if (returnValues[1] != null) {
                    value += "+"
                            + getAttributeFromString(returnValues[1]);
                }
                Mctp.changeHostAttributes(value);
                return;
            }
        }
        throw new IllegalArgumentException("invalid command " + command);

    }

    /**
     * Long names pass through unchanged; short forms are looked up in the table. Null, empty and
     * any other text throw IllegalArgumentException.
     */
    private static String getAttributeFromString(String command) throws Exception {
        if (command != null && command.length() > 0) {
            if (command.equals("group_member")
                    || command.equals("group_leader_candidate")
                    || command.equals("group_leader_assigned")) {
                return command;
            }
            String optionsMapping[][] = {{CDA_GM, "group_member"},
                        {CDA_GLC, "group_leader_candidate"},
                        {CDA_GLA, "group_leader_assigned"}};

            for (int h = 0; h < optionsMapping.length; h++) {
                if (optionsMapping[h][0].equals(command)) {
                    return optionsMapping[h][1];
                }
            }
        }

        throw new IllegalArgumentException("Invalid argument " + command);

    }

    /**
     * "enable" or "e" alone shows the state of component logger 8. "enable extended" lists
     * extended state for each existing component 0 through 32. "enable all" shows the whole
     * factory. Any other second word is treated as a trace spec and given to setTrace with state
     * true.
     */
    private static String processEnableTraceCommand(String command) {
        String retMsg = "";
        if (command.equals(CDACMD_ENABLE) || command.equals("e")) {
            Object v = LogFactory.instance(0).getComponentLog(8);
            retMsg = v.toString();
        } else {
            // get set componentID and list of modules
            StringTokenizer st = new StringTokenizer(command);
            // Only the second token reaches setTrace, so the spec must not contain spaces. "enable
            // 3:1-4" works, but "enable 3: 1-4" passes just "3:".
            String cmd = st.nextToken();
            if (cmd.equals(CDACMD_ENABLE) || cmd.equals("e")) {
                // "enable" followed only by spaces cannot reach here, because the input was
                // trimmed. A first word like "enablex" gets the unrecognized reply.
                if (st.hasMoreTokens()) {
                    String nextOption = st.nextToken();
                    if (nextOption.equals(CDACMD_ENABLE_EXTENDED)) {
                        for (int k = 0; k < 33; k++) {
                            if (LogFactory.instance(0).exists(k)) {
                                final IComponentLogger v = LogFactory.instance(0)
                                        .getComponentLog(k);
                                retMsg = retMsg + v.toExtendedString();
                            }
                        }

                    } else if (nextOption.equals(CDACMD_ENABLE_ALL)) {
                        retMsg = LogFactory.instance(0).toString();
                    } else {
                        retMsg = setTrace(nextOption, true);
                    }
                }
            } else {
                retMsg = "unrecognized command " + command + " use " + CDACMD_HELP_ + " for help ";
            }
        }
        return retMsg;
    }

    /**
     * Everything after the first space, trimmed, becomes the spec for setTrace with state false.
     * Unlike enable, spaces inside the spec are kept: "disable 3: 1, 2" passes "3: 1, 2".
     */
    private static String processDisableTraceCommand(String command) {
        String retMsg = "";
        int idx = command.indexOf(" ");
        if (idx != -1) {
            String cmd = command.substring(0, idx);
            if (cmd != null) {
                cmd = cmd.trim();
            }

            // Compares against the trimmed constant, because the constant itself ends with a
            // space.
            if (!cmd.equals(CDACMD_DISABLE.trim()) && !cmd.equals("d")) {
                retMsg = "unrecognized command " + command + " use " + CDACMD_HELP_ + " for help ";
            } else {
                String tmp = command.substring(idx);
                if (tmp != null) {
                    retMsg = retMsg + setTrace(tmp.trim(), false);
                }
            }
        }
        return retMsg;
    }

    /**
     * Builds a multi-line summary: leader status, host attributes, own address and hex client ID,
     * and control and election channel details. It ends with the configured ccm_ip, or a note that
     * it is null.
     */
    private static String getNodeInfo() {
        String ret = "";
        if (Mctp.getGroupLeader() != null) {
            ret = "I am GroupLeader!\r\n";
        }

        long myClientID = Channel.getMyClientID();
        ret = ret + "Host Attributes: " + Mctp.getHostAttributeString() + "\r\n";
        ret = ret + "My Address: " + Channel.getMyClient().getIPAddress().getHostAddress()
                + " My Port: " + Channel.getMyClient().getPort() + "\r\n";
        // The client ID is printed in hex with a 0x prefix; for example, 255 shows as 0xff.
        ret = ret + "My Client ID: 0x" + Long.toHexString(myClientID) + "\r\n";

        if (Mctp.isStandalone()) {
            ret = ret + "Running without multicast support" + "\r\n";
        }

        ControlChannel controlCh = Mctp.getControlChannel();
        if (controlCh != null) {
            Client leader = controlCh.getLeader();
            if (leader != null) {
                ret = ret + "GroupLeader Address: "
                        + leader.getIPAddress().getHostAddress()
                        + ":" + leader.getPort() + "\r\n";
            }
            // getChannelString prints the channel's address followed by its ID, and drops either
            // one that is null.
            ret = ret + "ControlChannel Address: " + getChannelString(controlCh) + " NetSeg ID :"
                    + Mctp.getNetSegmentID() + "\r\n";
        } else {
            ret = ret + "ControlChannel is not started yet" + "\r\n";
        }

        ElectionChannel electionCh = Mctp.getElectionChannel();
        if (electionCh != null) {
            ret = ret + "Election Channel Address: " + getChannelString(electionCh)
                    + "\r\n";
        }

        String ccmIP = RegStringItem.getInstance("ccm_ip", null).get();
        if (ccmIP != null) {
            ret = ret + "CCM Address " + ccmIP + "\r\n";
        } else {
            ret = ret + "CCM Address is null" + "\r\n";
        }

        return ret;
    }

    /**
     * Reports what the global channel knows about the leader, control channel and election channel
     * addresses. Each address line appears only when that address is non-null.
     */
    private static String getGlobalChannelInfo() {
        String retMsg = "";
        GlobalChannel gc = Mctp.getGlobalChannel();
        if (gc != null) {
            InetAddress adr = gc.getGroupLeaderAddress();
            if (adr != null) {
                retMsg = "GroupLeader Address: " + adr.getHostAddress()
                        + ":" + gc.getGroupLeaderPort() + "\r\n";
            }
            retMsg = retMsg + "GlobalChannel Address: " + getChannelString(gc) + "\r\n";
            adr = gc.getControlChannelAddress();
            if (adr != null) {
                retMsg = retMsg + "ControlChannel Address: " + adr.getHostAddress()
                        + " Port: " + gc.getControlChannelPort() + " ID: "
                        + gc.getControlChannelID() + " NetSeg ID:"
                        + gc.getNetSegmentID() + "\r\n";
            }
            adr = gc.getElectionChannelAddress();
            if (adr != null) {
                retMsg = retMsg + "ElectionChannel Address: " + adr.getHostAddress()
                        + " Port: " + gc.getElectionChannelPort() + " ID: "
                        + gc.getElectionChannelID() + "\r\n";
            }
        } else {
            retMsg = retMsg + "Global channel is not ready yet" + "\r\n";
        }
        return retMsg;
    }

    /**
     * Needs the GroupLeader object. It throws if there is none, so the dispatcher's caller reports
     * "not ready". It takes the new ID from "setnetseg <id>" and sends a NetSegmentConfig built
     * from this node's external address, configured ports and protocols, and the CCM host.
     */
    private static String setNetSegment(String command) throws Exception {
        int result = 0;
        // Uses the same monitor as the GroupLeader test commands, so a net-segment change and a
        // test call never overlap.
        synchronized (groupLeaderClass == null ? groupLeaderClass = classForName("com.soltevo.contentdirector.Transport.MCTP.Management.GroupLeader")
                : groupLeaderClass) {
            GroupLeader glObj = Mctp.getGroupLeader();
            if (glObj == null) {
                throw new Exception(" not ready to change netSegID yet");
            }

            StringTokenizer st = new StringTokenizer(command);
            try {
                st.nextToken();
                int netsegID = 0;
                // A missing ID returns the syntax reminder. A non-numeric ID throws
                // NumberFormatException, which the catch below reports as "Cannot set net
                // segment".
                if (st.hasMoreTokens()) {
                    netsegID = Integer.parseInt(st.nextToken());
                } else {
                    return "command syntax: setnetseg netsegID";
                }

                int replyPort = Config.getCDAReqReplyPort();
                int dataPort = Config.getCDADataProductXferPort();
                String ccmIP = RegStringItem.getInstance("ccm_ip", null).get();
                // With no ccm_ip configured, the CCM host address is resolved from "localhost".
                if (ccmIP == null) {
                    ccmIP = "localhost";
                }
                // The HostAddress arguments repeat the external address and client ID twice: once
                // with the request/reply port and protocol, once with the data-transfer port and
                // protocol.
                result = glObj.setNetSegmentGroupConfig((byte) 3,
                        0L,
                        new NetSegmentConfig("", netsegID, new HostAddress(
                        Mctp.getMyExternalAddressForCCM(), replyPort, Config.getCDAReqReplyProtocol(),
                        Channel.getMyClient().getClientID().getIdArray(),
                        Mctp.is_os_netcache(),
                        Mctp.getMyExternalAddressForCCM(), dataPort, Config.getCDADataProductXferProtocol(),
                        Channel.getMyClient().getClientID().getIdArray(),
                        Mctp.is_os_netcache()),
                        new HostAddress(InetAddress.getByName(ccmIP), 0, BaseUtils.getCcmClientId()),
                        Mctp.getKeepAliveTimeInterval()), null);

            } catch (Exception e) {
                return "Cannot set net segment" + e.getLocalizedMessage();
            }
        }
        // A result of 0 from setNetSegmentGroupConfig counts as success; any other value is
        // reported as a failure.
        return result == 0 ? "netSegment ID Changed" : "netSegmentID change failed";
    }

    /**
     * Changes one component's log or trace level, and quietly skips a component ID the log factory
     * does not have.
     */
    private static void setLogOrTraceLevel(int module, int levelVal,
            boolean logLevel) {
        if (LogFactory.instance(0).exists(module)) {
            IComponentLogger logger = LogFactory.instance(0).getComponentLog(module);
            if (logLevel) {
                logger.setLogLevel(levelVal);
            } else {
                logger.setTraceLevel(levelVal);
            }
        }
    }

    /**
     * With two numbers, "settracelevel 2 4" sets component 2 to level 4. With one number,
     * "settracelevel 4" sets level 4 on every existing component from 0 through 32. Levels outside
     * 0 through 5, missing numbers or non-numeric input all return the syntax reminder.
     */
    private static String setLogOrTraceLevel(String command, boolean logLevel) {
        try {
            StringTokenizer st = new StringTokenizer(command);
            st.nextToken();

            int levelVal = 0;
            // A missing first number makes nextToken throw NoSuchElementException, which is caught
            // below and turned into the syntax reminder.
            int module = Integer.parseInt(st.nextToken());
            if (st.hasMoreTokens()) {
                levelVal = Integer.parseInt(st.nextToken());
                if (levelVal < 0 || levelVal > 5) {
                    throw new Exception();
                }
                setLogOrTraceLevel(module, levelVal, logLevel);
            } else {
                // all modules have same level
                levelVal = module;
                if (levelVal < 0 || levelVal > 5) {
                    throw new Exception();
                }

                // Loops over IDs 0 through 32. The int overload skips IDs the factory does not
                // know.
                for (int k = 0; k < 33; k++) {
                    setLogOrTraceLevel(k, levelVal, logLevel);
                }
            }
        } catch (Exception e) {
            return "command syntax: "
                    + (logLevel ? "setLogLevel " : "setTraceLevel ")
                    + "[componetID] level " + 0 + "-"
                    + 5;
        }
        return "";
    }

    /**
     * Sends four datagrams of 32 zero bytes, one second apart, to the given host. A multicast
     * address uses the multicast port; anything else uses the unicast port. With no argument, a
     * group member pings its group leader, while a leader sends nothing. Every outcome, including
     * a failure, is printed through Trace.
     */
    private static void ping(String ipAddress) {
        StringTokenizer st = new StringTokenizer(ipAddress);
        try {
            st.nextToken();
            InetAddress ipAdr = null;
            SendSocket sndSock = null;
            DatagramPacket dPacket = null;
            byte myPacket[] = new byte[32];
            int port = MCTP_UNICAST_PORT;
            if (st.hasMoreTokens()) {
                ipAdr = InetAddress.getByName(st.nextToken());
                if (ipAdr.isMulticastAddress()) {
                    port = MCTP_MULTICAST_PORT;
                }
            } else if (Mctp.isGroupLeader()) {
                Trace.println("ping: no IP address specified (0 packets sent)");
                return;
            } else {
                ipAdr = Mctp.getGLClient().getIPAddress();
                Trace.println("ping: no IP address specified (node is GroupMember only pinging GroupLeader...");
            }

            dPacket = new DatagramPacket(myPacket, 32, ipAdr, port);
            // A new SendSocket is made for each ping, bound to Mctp.getInterfaceInetAddress() with
            // the multicast TTL.
            sndSock = new SendSocket(null, port, Mctp.getInterfaceInetAddress(),
                    MULTICAST_CHANNEL_TTL, false);
            int sendCount = 0;
            // The post-increment test passes for counts 0, 1, 2 and 3, so exactly four packets are
            // sent.
            while (dPacket != null && sendCount++ < 4) {
                sndSock.sendToSocket(dPacket);
                Trace.println("pinging " + dPacket.getAddress() + " with 32 bytes of data.");
                Thread.sleep(1000);
            }
        } catch (Exception e) {
            Trace.println("cannot ping: " + e.toString());
        }

    }

    /**
     * Splits only on whitespace; a string of n whitespace-separated words gives an array of n.
     */
    private static String[] getCmdArray(String cmdString) {
        StringTokenizer st = new StringTokenizer(cmdString);
        String array[] = new String[st.countTokens()];
        int i = 0;
        while (st.hasMoreTokens()) {
            array[i] = st.nextToken();
            ++i;
        }
        return array;
    }

    /**
     * An interrupt during the pause is printed through Trace and otherwise ignored, so the caller
     * always goes on.
     */
    private static void sleep(long tm) {
        try {
            Thread.sleep(tm);
        } catch (InterruptedException e) {
            Trace.println(e.toString());
        }
    }

    /**
     * Acts only when Mctp.is_os_netcache() is true. "on" or "off" (any case) runs a fixed command
     * through ONTAP.system; any other word, or none, runs nothing. The reboot notice is printed
     * whenever the host check passes.
     */
    private static void setService(String command) {
        StringTokenizer st = new StringTokenizer(command);
        st.nextToken();

        if (Mctp.is_os_netcache()) {

            if (st.hasMoreTokens()) {
                String param = st.nextToken();
                if (param.equalsIgnoreCase("on")) {
                    Trace.println("Enable CDA service...");

                    ONTAP.system(getCmdArray("priv set advanced;options contentdirector.enable on;priv set admin"));
                } else if (param.equalsIgnoreCase("off")) {
                    Trace.println("Disable CDA service...");
                    ONTAP.system(getCmdArray("priv set advanced;options contentdirector.enable off;priv set admin"));
                } // else ignore any  other token
            }
            Trace.println("Reboot for command to take effect.");
        }
    }

    /**
     * Returns the address text followed by the ID text. It returns the empty string when the
     * channel is null or both parts are null.
     */
    private static String getChannelString(Channel ch) {
        String retStr = "";
        ChannelAddress chAddress = null;
        ChannelID chID = null;
        if (ch != null) {
            if ((chAddress = ch.getChannelAddress()) != null) {
                retStr = retStr + chAddress;
            }
            if ((chID = ch.getChannelId()) != null) {
                retStr = retStr + chID;
            }
        }
        return retStr;
    }

    /**
     * Prints one line per non-null client, giving the key, client ID and client text. Unicast or
     * Multicast is added only for live clients; dead ones get no suffix.
     */
    private static String printClient(Map m) {
        String retStr = "";
        Client clnt = null;
        if (m != null) {
            Iterator it = m.keySet().iterator();
            while (it.hasNext()) {
                Object key = it.next();
                clnt = (Client) m.get(key);
                if (clnt != null) {
                    retStr = retStr + "key: " + key + " client id "
                            + clnt.getID() + " client: " + clnt;
                    retStr = retStr + (clnt.isAlive() ? (clnt.isUnicast() ? " Unicast" : " Multicast") : "");
                    retStr = retStr + "\r\n";
                }
            }
        }
        return retStr;
    }

    /**
     * A group leader lists products from GLDataProduct, and each product is followed by its live
     * group with a per-client status. A member lists products from GMDataProduct with no group
     * details.
     */
    private static String getDataProductInformation(boolean isGroupLeader) {
        String retStr = "DataProduct List:";
        Map dps = null;
        if (isGroupLeader) {
            dps = GLDataProduct.getAllDataProducts();
        } else {
            dps = GMDataProduct.getAllDataProducts();
        }
        if (dps != null) {
            Object dp = null;
            Iterator it = dps.keySet().iterator();
            while (it.hasNext()) {
                Object key = it.next();
                if (key != null) {
                    dp = dps.get(key);
                    retStr = retStr + dp.toString();
                    retStr = retStr + "\r\n";
                    if (isGroupLeader) {
                        Client cl = null;
                        retStr = retStr + "\r\nLive Group: \r\n";
                        // The cast to GLDataProduct depends on the map coming from
                        // GLDataProduct.getAllDataProducts(), which is the case only on the leader
                        // path.
                        Iterator itr = ((GLDataProduct) dp).getGroup().values().iterator();
                        while (itr.hasNext()) {
                            cl = (Client) itr.next();
                            retStr = retStr + "Client: " + cl + " "
                                    + ((GLDataProduct) dp).getStatus(cl) + "\r\n";
                        }
                        retStr = retStr + "\r\n";
                    }
                }
            }
        }
        return retStr;
    }

    /**
     * Lists every registered channel. A group leader also gets each channel's full group list
     * after a "Group:" label. Other nodes get an extra line break in its place.
     */
    private static String getChannelInformation(boolean isGroupLeader) {
        String retStr = "Channel List:\r\n";
        Channel ch = null;
        Map cmap = Channel.getChannelListMap();
        Iterator it = cmap.keySet().iterator();
        String listJoiner = isGroupLeader ? "Group:" : "\r\n";
        while (it.hasNext()) {
            Object key = it.next();
            if (key != null) {
                ch = (Channel) cmap.get(key);
                retStr = retStr + ch + "\r\n" + listJoiner;
                if (isGroupLeader) {
                    retStr = retStr + printMap(ch.getGroupListFull());
                }
                retStr = retStr + "\r\n";
            } else {
                // Reached only for a null key; its value is not looked up.
                retStr = retStr + "Channel map contains some null values";
            }
        }
        return retStr;
    }

    /**
     * Lists the values only, each after a space and before a comma, in the map's iteration order.
     * For example, a map holding values 1 and 2 gives " 1, 2,\r\n". A null or empty map gives "
     * EMPTY\r\n".
     */
    public static String printMap(Map items) {
        String ret = "";
        if (items != null && items.size() > 0) {
            Object ob;
            Iterator it = items.keySet().iterator();
            while (it.hasNext()) {
                Object key = it.next();
                ob = items.get(key);
                ret = ret + " " + ob + ",";
            }
            ret = ret + "\r\n";
        } else {
            ret = ret + " EMPTY" + "\r\n";
        }
        return ret;
    }

    /**
     * Parses trace specs of the form comp[#L]:mod[#L],from-to[#L] with entries separated by ';',
     * and turns tracing on or off for the named modules. For "3#2:1-4,6#1", component 3 gets level
     * "2", modules 1 to 4 use that component level, and module 6 uses its own level "1". Each
     * entry's reply text comes from the component logger.
     */
    private static String setTrace(String newState, boolean state) {
        String option1 = null;
        int compID = -1;
        int comp_sep_colon = -1;
        int modSepMinus = -1;
        int moduleFrom = 0, moduleTo = 0;
        int moduleID = 0;
        String compLevelStr = null;
        IComponentLogger v = null;
        StringTokenizer st = new StringTokenizer(newState, ";");
        String retMsg = "";
        while (st.hasMoreTokens()) {
            // The tokenizer starts with ',' as its delimiter, but the first read below switches to
            // ':' so that the component part is separated first.
            StringTokenizer st1 = new StringTokenizer(st.nextToken(), ",");
            try {
                boolean compAlreadyRegistred = true;
                // Returns the text up to the first colon, for example "3#2". Without a colon, the
                // whole entry is the component and no modules are changed.
                option1 = st1.nextToken(":");
                option1 = option1 != null ? option1.trim() : option1;
                comp_sep_colon = -1;
                compLevelStr = null;
                // Only the single character after '#' is kept as the level. "3#12" gives level
                // "1", and the rest is dropped when the component ID is cut at '#'.
                if ((comp_sep_colon = option1.indexOf('#')) != -1) {
                    compLevelStr = option1.substring(comp_sep_colon + 1,
                            comp_sep_colon + 2);
                    option1 = option1.substring(0, comp_sep_colon).trim();
                }
                compID = Integer.parseInt(option1);
                // getComponentLog is called even for an unknown ID. Whether the component existed
                // before is recorded first so that a new logger starts with every module trace
                // off.
                compAlreadyRegistred = LogFactory.instance(0).exists(compID);
                v = LogFactory.instance(0).getComponentLog(compID);
                if (!compAlreadyRegistred) {
                    v.setAllModuleTrace(false);
                }

                // Only enabling touches the component-level switch. Disabling changes just the
                // listed modules.
                if (state) {
                    v.setComponentTrace(compID, state);
                }
                while (st1.hasMoreTokens()) {
                    // Switching back to ',' leaves the colon that ended the component part at the
                    // start of the first module token, as in ":1-4". Replacing it with '0' gives
                    // "01-4", which still parses as 1 to 4.
                    option1 = st1.nextToken(",").replace(':', '0');
                    option1 = option1 != null ? option1.trim() : option1;
                    String moduleLevelStr = null;
                    comp_sep_colon = -1;
                    modSepMinus = -1;
                    if ((comp_sep_colon = option1.indexOf('#')) != -1) {
                        moduleLevelStr = option1.substring(comp_sep_colon + 1,
                                comp_sep_colon + 2);
                        option1 = option1.substring(0, comp_sep_colon).trim();
                    }
                    // A dash marks an inclusive range. "1-4" changes modules 1, 2, 3 and 4, but
                    // only if the start is at least 0 and the end is below 32. Otherwise the whole
                    // range is skipped without a message.
                    if ((modSepMinus = option1.indexOf("-")) != -1) {
                        // this is a range of modules
                        moduleFrom = 0;
                        moduleTo = 0;
                        moduleFrom = Integer.parseInt(option1
                                .substring(0, modSepMinus).trim());
                        moduleTo = Integer.parseInt(option1
                                .substring(modSepMinus + 1).trim());
                        // Each module's level comes from its own "#L" when given, else from the
                        // component's "#L". With neither, only the on/off state changes.
                        if (moduleFrom >= 0 && moduleTo < 32) {
                            for (int j = moduleFrom; j <= moduleTo; j++) {
                                v.setModuleTrace(j, state);
                                if (moduleLevelStr != null) {
                                    v.setModuleTraceLevel(j, moduleLevelStr);
                                } else if (compLevelStr != null) {
                                    v.setModuleTraceLevel(j, compLevelStr);
                                }
                            }
                        }
                    } else {
                        moduleID = Integer.parseInt(option1);
                        // Single module IDs outside 0 through 31 are skipped without a message.
                        if (moduleID >= 0 && moduleID < 32) {
                            v.setModuleTrace(moduleID, state);
                            if (moduleLevelStr != null) {
                                v.setModuleTraceLevel(moduleID, moduleLevelStr);
                            } else if (compLevelStr != null) {
                                v.setModuleTraceLevel(moduleID, compLevelStr);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // A parse failure stops only the current ';' entry; the next entry is still
                // processed.
                retMsg = retMsg +
                        "Exception setting trace" + e.getLocalizedMessage();
            }
            retMsg = retMsg + (v != null ? v.toString() : "");
        }
        return retMsg;
    }

    /**
     * Takes the port from the gcdp_req_reply_port property. If it is missing, not a number or
     * zero, it uses 8080 when the protocol is "http" and 8443 otherwise.
     */
    private static int getCCMPort(String pref) {
        String ccmPort = Config.getProperty("gcdp_req_reply_port", null);
        int port = 0;
        if (ccmPort != null) {
            try {
                port = Integer.parseInt(ccmPort);
            } catch (Exception e) {
                port = 0;
            }
        }
        if (port == 0) {
            port = Integer.parseInt(pref.equals(HTTP) ? "8080" : "8443");
        }
        return port;
    }

    private static String checkCCMConettivity(int port) {
        String line = null;
        String errMsg = "";
        URL url = null;
        try {
            String ccmIP = RegStringItem.getInstance("ccm_ip", null).get();
            if (ccmIP == null) {
                return "ccm_ip is null. cannot test null address connectivity.";
            }
            // Lower-casing the protocol makes "HTTP" in configuration select the 8080 default in
            // getCCMPort.
            String proto = Config.getProperty("gcdp_transport", HTTP).toLowerCase();
            String svletName = Config.getProperty("http_servlet_name", "/ContentDirector/servlet/rmiservlet");

            if (port == 0) {
                port = getCCMPort(proto);
            }

            url = new URL(proto, ccmIP, port, svletName);
            URLConnection conn = url.openConnection();
            BufferedReader bfr = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            // Each response line is kept and ends with CRLF.
            while ((line = bfr.readLine()) != null) {
                errMsg = errMsg + line + "\r\n";
            }
        } catch (Exception e) {
            errMsg = "ccm unreachable: url " + url + " message " + e.getLocalizedMessage();
        }
        return errMsg;
    }

    /**
     * Acts only when the stored host_attributes contains a leader attribute (short or long form)
     * and mctp_group_leader_address is configured. In that case, turn 1 removes the fixed leader
     * address and turn 2 sets host_attributes to group_member. In any other case, nothing changes
     * and the empty string is returned.
     */
    private static String correctSettingForUnicastNode(int turn) {
        String retVal = "";
        String currentSetting = RegStringItem.getInstance("host_attributes",
                "group_member").get();
        // indexOf matches substrings, so a combined value like
        // "group_member+group_leader_candidate" also qualifies.
        if ((currentSetting.indexOf("group_leader_assigned") != -1
                || currentSetting.indexOf("group_leader_candidate") != -1
                || currentSetting.indexOf(CDA_GLA) != -1
                || currentSetting.indexOf(CDA_GLC) != -1)
                && Config.getProperty("mctp_group_leader_address", null) != null) {
            if (turn == 1) {
                Config.removeProperty("mctp_group_leader_address");
                retVal = "configured this node to be a potential GL";
            } else if (turn == 2) {
                Config.setProperty("host_attributes", "group_member");
                retVal = "configured this node to be a group member";
            }
        }
        return retVal;
    }

    /**
     * "reconfig 1" and "reconfig 2" go to correctSettingForUnicastNode. No argument leaves -1, and
     * that, like any other number, gives the invalid-command reply. A non-numeric argument gives
     * the arg-missing reply instead.
     */
    private static String checkFix(String str) {
        StringTokenizer st = new StringTokenizer(str);
        st.nextToken();
        int i = -1;
        if (st.hasMoreTokens()) {
            try {
                i = Integer.parseInt(st.nextToken());
            } catch (Exception e) {
                return "arg missing. use ? for help";
            }
        }
        switch (i) {
            case 1:
            case 2:
                return correctSettingForUnicastNode(i);
            default:
                return "invalid command str. use ? for help";
        }

    }

    /**
     * "sendkeepalive 12" passes transaction ID 12 to the leader's test keep-alive. A missing or
     * bad ID passes -1. The reply text is the same whether or not this node has a GroupLeader.
     */
    private static String sendKeepAlive(String str) {
        try {

            StringTokenizer st = new StringTokenizer(str);
            st.nextToken();
            int trns_id = -1;
            if (st.hasMoreTokens()) {
                try {
                    trns_id = Integer.parseInt(st.nextToken());
                } catch (Exception e) {
                    trns_id = -1;
                }
            }
            GroupLeader kpAlv = Mctp.getGroupLeader();
            if (kpAlv != null) {
                kpAlv.testSendKeepAlive(trns_id);
            }
            return "keep alive message sent to ccm";

        } catch (Exception e) {
            return "exception while sending keep alive " + e.getLocalizedMessage();
        }

    }

    /**
     * Climbs from the current thread's group to the root group so that threads from every group
     * are listed. It sizes an array from activeCount and prints each non-null slot.
     */
    public static String getThreadDump() {
        String retMsg = "List of Threads:";

        ThreadGroup currentGroup = Thread.currentThread().getThreadGroup();
        ThreadGroup tgr = currentGroup;
        while (tgr.getParent() != null) {
            tgr = tgr.getParent();
        }
        // activeCount is an estimate. If threads start before enumerate runs, the extra threads
        // are left out, and if threads end, the trailing slots stay null and are skipped.
        int noThreads = tgr.activeCount();

        Thread[] lstThreads = new Thread[noThreads];
        tgr.enumerate(lstThreads);
        for (int i = 0; i < noThreads; i++) {
            Thread thr = lstThreads[i];
            if (thr != null) {
                retMsg = retMsg + "\r\n" + thr;
            }
        }

        return retMsg;
    }

    /**
     * Puts together a full report by running info, global, channels, node, clients, logger,
     * registry and the stream commands through processInputReceivedFromKeyBoard. These all sit in
     * the general chain, so they work whatever the privilege level. Each failing part becomes
     * failure text inside the report instead of ending it.
     */
    static String getMctpDump() {
        String retMsg = "";
        try {
            retMsg = retMsg + "Version: " + SMVersion.getInternalVersion();

            retMsg = retMsg + "\r\n\r\n" + processInputReceivedFromKeyBoard(CDACMD_INFO);
            retMsg = retMsg + "\r\nglobal channel information:\r\n" + processInputReceivedFromKeyBoard(CDACMD_GLOBAL);
            retMsg = retMsg + "\r\nChannels:\r\n" + processInputReceivedFromKeyBoard(CDACMD_CHANNELS);
            retMsg = retMsg + "\r\nNode: \r\n" + processInputReceivedFromKeyBoard(CDACMD_NODE);
            retMsg = retMsg + "\r\n\r\nClients: \r\n" + processInputReceivedFromKeyBoard(CDACMD_CLIENTS);
            retMsg = retMsg + "\r\nLogger:\r\n" + processInputReceivedFromKeyBoard(CDACMD_LOGGER);
            retMsg = retMsg + "\r\n\r\n" + getThreadDump();
            retMsg = retMsg + "\r\n\r\nProperties \r\n" + processInputReceivedFromKeyBoard(CDACMD_REGISTRY);
            retMsg = retMsg + "\r\n\r\n" + getDataProductInformation(Mctp.isGroupLeader());
            retMsg = retMsg + "\r\n\r\n" + processInputReceivedFromKeyBoard(CDACMD_MCTP_OUTPUT_STREAM);
            retMsg = retMsg + "\r\n\r\n\r\n" + processInputReceivedFromKeyBoard(CDACMD_MCTP_INPUT_STREAM);
            // Unlike the memory commands, this total divides by 1024 and keeps the long value
            // without casting to int.
            retMsg = retMsg + "\r\nTotal Memory: "
                    + (Runtime.getRuntime().totalMemory() / 1024)
                    + " KB. Free Memory: "
                    + (Runtime.getRuntime().freeMemory() / 1024) + " KB" + "\r\n";
        } catch (Exception e) {
            retMsg = retMsg + "Dump failed: " + e.toString();
        }
        return retMsg;
    }

    /**
     * Wraps Class.forName so it can be used inside the synchronized expressions. A missing class
     * becomes NoClassDefFoundError, an Error that the catch (Exception) blocks in this class do
     * not catch.
     */
    static Class classForName(String clazzName) {
        try {
            return Class.forName(clazzName);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
