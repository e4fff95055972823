/*
 * Provides a line-oriented operator console for the CCM process: it reads text commands from
 * standard input or from a pair of remote streams and prints results to the matching output
 * stream. Each instance is a daemon thread. Its run loop reads a line and hands it to
 * processRequest, which picks a do... handler by case-insensitive prefix, and the loop repeats
 * until end of input, quit or close clears the running flag. Handlers parse their own arguments
 * with StringTokenizer and call into the CCManager singleton and related managers for database
 * queries, jobs, assignments, channels, servers and tracing. Failures are reported as text through
 * output instead of ending the session. Loading the class starts a CcmConsoleListenThread daemon
 * on a configured port.
 */
package com.soltevo.contentdirector.CCManager;

import com.soltevo.contentdirector.CCManager.Task.Task;
import com.soltevo.contentdirector.ChannelHandler.ChannelData;
import com.soltevo.contentdirector.ChannelHandler.ChannelHandler;
import com.soltevo.contentdirector.Constants.IConstantsExternal;
import com.soltevo.contentdirector.Interfaces.Common.IComponentLogger;
import com.soltevo.contentdirector.Logger.LogFactory;
import com.soltevo.contentdirector.Naming.NamespaceFactory;
import com.soltevo.contentdirector.Objects.CdFramework.CdBaseServer;
import com.soltevo.contentdirector.Objects.Common.AddrManager;
import com.soltevo.contentdirector.Objects.Common.HostDescriptor;
import com.soltevo.contentdirector.Objects.FrontEnd.Account;
import com.soltevo.contentdirector.Objects.FrontEnd.Assignment;
import com.soltevo.contentdirector.Objects.FrontEnd.BesDetails;
import com.soltevo.contentdirector.Objects.FrontEnd.Channel;
import com.soltevo.contentdirector.Objects.FrontEnd.Checkpoint;
import com.soltevo.contentdirector.Objects.FrontEnd.ContentGroup;
import com.soltevo.contentdirector.Objects.FrontEnd.DbAssignmentDetails;
import com.soltevo.contentdirector.Objects.FrontEnd.GlobalPref;
import com.soltevo.contentdirector.Objects.FrontEnd.HostedSite;
import com.soltevo.contentdirector.Objects.FrontEnd.Job;
import com.soltevo.contentdirector.Objects.FrontEnd.NetworkSegment;
import com.soltevo.contentdirector.Objects.FrontEnd.NodeConfigJob;
import com.soltevo.contentdirector.Objects.FrontEnd.Policy;
import com.soltevo.contentdirector.Objects.FrontEnd.RemoteDiskMount;
import com.soltevo.contentdirector.Objects.FrontEnd.Replicate;
import com.soltevo.contentdirector.Objects.FrontEnd.Server;
import com.soltevo.contentdirector.Objects.FrontEnd.Snapshot;
import com.soltevo.contentdirector.api.jdk.CdObjects.CdAssignment;
import com.soltevo.contentdirector.api.jdk.CdObjects.CdServer;
import com.soltevo.contentdirector.rpc.RpcMgr;
import com.soltevo.contentdirector.util.Base.BaseUtils;
import com.soltevo.contentdirector.util.Base.ByteUtils;
import com.soltevo.contentdirector.util.Base.MasterKeyUtils;
import com.soltevo.contentdirector.util.Base.ServerUtils;
import com.soltevo.contentdirector.util.CDVersion;
import com.soltevo.contentdirector.util.FileDeltas.FileUtils;
import com.soltevo.contentdirector.util.SMVersion;
import com.soltevo.contentdirector.util.ThreadUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * A local console and a remote console differ only in their streams and in the remoteSession flag,
 * which decides whether quit or close is allowed.
 */
class CcmConsole extends Thread
{
    /**
     * Fallback port passed to getCMProperty when looking up debug_remote_console_port for the
     * listener thread.
     */
    private static final int DEFAULT_PORT = 3136;
    /**
     * Evaluates to 15000 milliseconds (3 × 5 × 1000).
     */
    private static final int JOIN_TIME = (3*5*1000);

    /**
     * Raw input stream; it is wrapped into bufin only when run starts, and closeRemoteSession
     * closes it for remote sessions.
     */
    private InputStream in;
    /**
     * Destination for every message written by output, and passed directly to AddrManager.dump and
     * ThreadUtil.printThreads.
     */
    private PrintStream out;
    /**
     * Created in run, so readLine, and through it doReset, readInt and readLong, only work on the
     * console thread after start.
     */
    private BufferedReader bufin;
    /**
     * True only for the stream-based constructor; doQuit refuses to stop the CCM when it is set,
     * and closeRemoteSession only acts when it is set.
     */
    private boolean remoteSession;
    /**
     * Loop flag for run; cleared by doQuit, by closeRemoteSession and by readLine at end of input.
     */
    private boolean running;

    /**
     * JVM system property names whose values doInfo prints, one per line.
     */
    private static String sysProps[]  = null;

    /**
     * Operation codes passed from doServerMask, doServerAdd and doServerDel to doServerOperation,
     * which switches on them to choose the CCManager call.
     */
    private static final int SERVER_OPERATION_MASK = 0;
    private static final int SERVER_OPERATION_ADD  = 1;
    private static final int SERVER_OPERATION_DEL  = 2;

    /**
     * Runs once when the class is loaded, before any console is constructed, so the listener
     * exists even if only the local console is ever created.
     */
    static
    {
        try
        {
            // read port num from prop
            int port = BaseUtils.getCMProperty("debug_remote_console_port", DEFAULT_PORT);

            // start up CcmConsoleListenThread for remote access.
            Thread listenerThread = new CcmConsoleListenThread( port );
            listenerThread.setName("CcmConsoleListenThread");
            // As a daemon, the listener thread does not keep the JVM alive once the non-daemon
            // threads finish.
            listenerThread.setDaemon( true );
            listenerThread.start();
        }
        catch(Exception e)
        {
            // A failure here is only traced; class loading goes on, and sysProps below is still
            // filled because its assignment sits outside the try block.
            CCManager.instance().traceException("Could not start CcmConsoleListenThread",
                                                e);
        }

        // Only these eleven property names are shown by doInfo; a property missing in the running
        // JVM prints as "null".
        sysProps = new String[]{"java.runtime.name",
                                "sun.boot.library.path",
                                "java.vm.version",
                                "java.vm.vendor",
                                "java.vm.name",
                                "java.runtime.version",
                                "os.arch",
                                "os.name",
                                "java.home",
                                "java.vm.info",
                                "java.version"};
    }

    /**
     * Local console on System.in and System.out, with remoteSession false so q can stop the CCM.
     */
    CcmConsole()
    {
        this.setName("CcmConsole");
        // Daemon so that an idle console blocked on readLine never keeps the JVM from exiting.
        this.setDaemon(true);
        running = true;
        in = System.in;
        // Messages go straight to the process's standard output; output flushes after each one.
        out = System.out;

        remoteSession = false;
    }

    // remote session on the given streams
    CcmConsole(InputStream in, PrintStream out, String clientName)
    {
        // The thread name carries the client name and the creation time, which tells concurrent
        // remote sessions apart in the thread listing printed by doThreads.
        this.setName("RemoteCcmConsole-[" + clientName + "][" +
                     new Date().toString() +"]");
        this.setDaemon(true);
        running = true;

        this.in = in;
        this.out = out;

        remoteSession = true;

        // The help text is written to the remote stream during construction, before the thread
        // starts reading.
        doHelp();
    }

    /**
     * Reads one line per iteration and dispatches it until running becomes false.
     */
    public void run()
    {
        // The reader wraps whichever stream the constructor chose, using the platform default
        // charset of InputStreamReader.
        bufin = new BufferedReader(new InputStreamReader(in));

        String line = null;
        while(running)
        {
            // readLine returns null and clears running at end of input or on a read error, which
            // ends the loop.
            line = readLine();

            // running is checked again because readLine may have cleared it, and a quit or close
            // from a previous command also stops here.
            if(running && line!=null)
                processRequest(line);
        }
    }

    /**
     * Routes one input line to a handler; any exception a handler throws is caught at the end and
     * printed, so one bad command never stops the console.
     */
    private void processRequest(String line)
    {
        try
        {
            // commands match case-insensitively; handlers get the original line
            String lower = line.toLowerCase();

            // Branch order matters because most tests are prefixes: db, deljob and dump must be
            // tried before the catch-all "d" branch, repush before rep, and anything else starting
            // with d or e falls into the trace branches.
            if(lower.equals("help") || lower.equals("?"))
                doHelp();
            else if(lower.startsWith("abortca"))
                doAbortCA(line);
            else if(lower.startsWith("addr$"))
                doAddressCache(line);
            else if(lower.startsWith("chan"))
                doCreateChannel(line);
            else if(lower.startsWith("check"))
                doDbCheck(line);
            else if(lower.startsWith("conn"))
                printConnections();
            else if(lower.startsWith("db"))
                doDb(line);
            else if(lower.startsWith("deljob"))
                doDelJob(line);
            else if(lower.startsWith("dump"))
                doDump(line);
            else if(lower.startsWith("settracelevel"))
            {
                try
                {
                    // Tokenizes the lowered line, so a missing level throws NoSuchElementException
                    // and a non-numeric one NumberFormatException; both reach the catch below and
                    // print the syntax message.
                    StringTokenizer st = new StringTokenizer(lower);
                    st.nextToken();
                    int traceLevel = Integer.parseInt( st.nextToken() );
                    // Accepts -1 and 0 through 5; any other value throws to reach the syntax
                    // message.
                    if(traceLevel != -1 &&
                       (traceLevel < 0 || traceLevel > 5))
                    {
                        throw new Exception();
                    }
                    // Trace settings from this command always apply to the logger of component 3.
                    IComponentLogger component = LogFactory.instance(0).getComponentLog(3);
                    // Levels 1–5 turn component tracing on and set the level; -1 turns it off; 0
                    // passes the range check but matches neither branch, so nothing changes.
                    if(traceLevel > 0)
                    {
                        component.setComponentTrace(3, true);
                        component.setTraceLevel(traceLevel);
                    }
                    else if( traceLevel == -1)
                    {
                        component.setComponentTrace(3, false);
                        component.setTraceLevel(traceLevel);
                    }
                }
                catch(Throwable t)
                {
                    // Printed for every failure in this branch, including the range check, parse
                    // errors and logger calls.
                    output("command syntax: setTraceLevel 0-5");
                }
            }
            else if(lower.startsWith("d"))
            {
                // Every line beginning with d that no earlier branch took ends up here, e.g.
                // "debug" gives "ebug", whose component token fails to parse and prints "Exception
                // setting trace".
                String args = lower.substring(1);
                // substring never returns null; a bare "d" leaves an empty string, and doTrace
                // then finds no tokens and does nothing.
                if(args != null)
                    doTrace(args.trim(), false);
            }
            else if(lower.startsWith("e"))
            {
                // With arguments, tracing is enabled for the parsed components and modules; a bare
                // "e" instead prints the state of component 3's logger.
                String args = lower.substring(1);
                if(args!= null && (args = args.trim()).length() > 0)
                    doTrace(args, true);
                else
                {
                    IComponentLogger component = LogFactory.instance(0).getComponentLog(3);
                    output(component.toString());
                }
            }
            else if(lower.startsWith("setmc"))
                doSetMcast();
            else if(lower.startsWith("getmc"))
                doGetMcast();
            else if(lower.startsWith("getns"))
                doGetNetSegs();
            else if(lower.startsWith("job"))
                doJob(line);
            else if(lower.startsWith("repush"))
                doRepush(line);
            else if(lower.startsWith("rep"))
                doReplicate(line);
            else if(lower.equals("reset"))
                doReset();
            else if(lower.equals("close"))
                doClose();
            else if(lower.startsWith("cls"))
                doCls();
            else if(lower.startsWith("car"))
                doCAReport(line);
            else if(lower.startsWith("q"))
                doQuit();
            else if(lower.startsWith("file"))
                doAddFileHostSite();
            else if(lower.startsWith("mkey"))
                doMkey();
            else if(lower.startsWith("task"))
                doTasks(line);
            else if(lower.equals("i"))
                doInfo();
            else if(lower.equals("gc"))
                doGC();
            else if(lower.startsWith("assgn"))
                doAssgnDetails(line);
            else if(lower.startsWith("thread"))
                doThreads(line);
            else if(lower.startsWith("server"))
                doServer(line);
            else if(lower.startsWith("getprop"))
                doProp(line, false);
            else if(lower.startsWith("setprop"))
                doProp(line, true);
            else if(lower.startsWith("upgrade"))
                doUpgrade(line);
            else if(lower.startsWith("rdm"))
                doGetRemoteDiskMounts();
            else if(lower.startsWith("rpcmgr"))
                output(RpcMgr.keyBoradCommand(lower));
            else if(!lower.equals(""))
                output("Unknown command '" + line + "'");
        }
        catch(Exception e)
        {
            // Handlers that throw end here; an exception without a message prints as "null".
            output( "Error handling request: "+e.getMessage());
        }
    }

    /**
     * Dispatches "server add|del|mask" to a sub-handler, each of which reparses the whole line.
     */
    private void doServer(String line)
        throws Exception
    {
        StringTokenizer st = new StringTokenizer(line);
        // Skips the "server" keyword.
        st.nextToken();
        try
        {
            String method = st.nextToken();
            // A missing sub-command throws NoSuchElementException and an unknown one throws
            // explicitly; both print the usage block.
            if(method.equalsIgnoreCase("mask"))
                doServerMask(line);
            else if(method.equalsIgnoreCase("add"))
                doServerAdd(line);
            else if(method.equalsIgnoreCase("del"))
                doServerDel(line);
            else throw new Exception();
        }
        catch(Exception e)
        {
            output("usage: server add|del|mask");
            output("              add:  adds a server to a netseg");
            output("              del:  deletes a server from a netseg");
            output("              mask: updates the modemask for a server");
        }
    }

    /**
     * Prints every remote disk mount reported by the util API, one toString per line.
     */
    private void doGetRemoteDiskMounts()
    {
        try
        {
            ArrayList rdms = new ArrayList();
            // The util API fills the list passed in rather than returning one.
            CCManager.instance().ccmUtilApi().getRemoteDiskMounts(rdms);
            output("RemoteDiskMounts:");
            for(int i = 0; i < rdms.size(); i++)
                output( ((RemoteDiskMount)rdms.get(i)).toString() );
        }
        catch(Exception e)
        {
            output( "Exception getting remote disk mounts: "+e.getMessage());
        }
    }

    /**
     * Builds a NodeConfigJob from the full command line and submits it; help is shown when the
     * line cannot be used.
     */
    private void doUpgrade(String line)
        throws Exception
    {
        // Stays true unless the job is created, so a missing sub-command, help or ?, an unparsable
        // line and a failed create all end with the help text.
        boolean bad = true;
        StringTokenizer st = new StringTokenizer(line);
        st.nextToken();
        if(st.hasMoreTokens())
        {
            String type = st.nextToken();
            if(!type.equalsIgnoreCase("help") && !type.equals("?"))
            {
                // The whole line, including the "upgrade" keyword, goes to getUpgradeJob, which
                // does the parsing; null means it could not build a job.
                NodeConfigJob ncj =
                    (NodeConfigJob)CCManager.instance().ccmUtilApi().getUpgradeJob(line);
                if(ncj!=null)
                {
                    try
                    {
                        CCManager.instance().job().nodeConfigCreate(ncj);
                        output("NodeConfig job created: "+ncj.toString());
                        bad = false;
                    }
                    catch(Exception e)
                    {
                        output("NodeConfig request failed: "+e.getMessage());
                    }
                }
                else
                {
                    output("Couldn't process command \""+line+"\"");
                }
            }
        }
        if(bad) doUpgradeHelp();
    }

    /**
     * Lists the upgrade sub-commands that doUpgrade passes on to getUpgradeJob.
     */
    private void doUpgradeHelp()
    {
        output("\tupgrade execute          execute command");
        output("\tupgrade file             update file");
        output("\tupgrade property         set property");
        output("\tupgrade reboot           reboot");
        output("\tupgrade restart          restart CDA");
        output("\tupgrade install_sw       submits and installs netcache kernel software");
        output("\tupgrade submit_sw        submits netcache kernel software");
        output("\tupgrade exec_install_cmd installs netcache kernel software");
    }

    /**
     * Shown for help or ?, and by the remote constructor when a session opens.
     */
    private void doHelp()
    {
        output("commands:");
        output("\tabortca           send abortCA() call to GrpLdr");
        output("\taddr$ [flush]     print (or flush) the address cache");
        output("\tassgn             get assignment details");
        output("\tcar               request CAReport for running Assignment");
        output("\tchan              create a multicast channel");
        output("\tcheck             perform some db consistency checks");
        output("\tclose             close session (remote session only)");
        output("\tcls               clear screen");
        output("\td                 disable trace");
        output("\tdeljob            schedule a delete job");
        output("\tdb [type]         print all objects of [type] from the database");
        output("\tdump [type]       dump all objects of [type] from the database");
        output("\te [x:y-z]         enable trace");
        output("\tfile              add file: hosted site");
        output("\tgc                run GC");
        output("\tgetmc             getMcastGroupConfig for all known Channels");
        output("\tgetns             getNetSegmentGroupConfig for all known NetSegs");
        output("\tgetprop           get property value");
        output("\thelp/?            this command");
        output("\ti                 show CCM info");
        output("\tjob               run specified job");
        output("\tmkey              show FES key hash");
        output("\tq                 quit CCM (local session only)");
        output("\trdm               dump remote disk mounts");
        output("\trep               request replicate");
        output("\trepush            request repush");
        output("\tserver            server operations (add to netseg|remove from netseg|update modemask");
        output("\tsetmc             setMcastGroupConfig for all known Channels");
        output("\tsetprop           set property value");
        output("\tsettracelevel     set tracing level");
        output("\ttask [id]         show assignment task threads");
        output("\t                  ([id] show verbose output for specified assignment)");
        output("\tthread            print JVM threads");
        output("\tupgrade           perform various upgrade commands (\"help\" or \"?\" for more info");
    }

    /**
     * Sends an abortCA request for one product to the host of one server and prints the returned
     * code.
     */
    private void doAbortCA(String line)
        throws Exception
    {
        int serverId = 0;
        long productId = 0;
        Server server = null;

        // Both ids are required; a missing or non-numeric token prints the usage and returns
        // before any lookup.
        try
        {
            StringTokenizer st = new StringTokenizer(line);
            st.nextToken();
            String serverStr = st.nextToken();
            String productStr = st.nextToken();
            serverId = Integer.parseInt(serverStr);
            // The product id is parsed as a long, the server id as an int.
            productId = Long.parseLong(productStr);
        }
        catch(Exception e)
        {
            output("usage: abortca ServerId ProductId");
            return;
        }
        // An unknown server id stops here, before any host descriptor is built.
        if ((server = CCManager.instance().server().get(serverId))
            == null)
        {
            output("Could net get server by id: " + serverId);
            return;
        }
        HostDescriptor hd = null;
        try
        {
            int rc;
            hd = CcmUtils.getHostDescriptor(server);
            output("delivering transport abort to: " + hd);

            // The call is tagged with the caller name "CcmConsoleAbortCA"; its return code is
            // printed as is.
            rc = (CCManager.instance().FES2GCDP()).abortCA(hd,
                                                      "CcmConsoleAbortCA",
                                                      productId,
                                                      0L);
            output("abortCA() [" + hd + "] returns: " + rc);
        }
        catch(Exception e)
        {
            // The full stack trace is printed, unlike most handlers, which print only the message.
            output("abortCA() request Exception: " + BaseUtils.getStackTrace(e));
        }
    }

    /**
     * Shared by getprop and setprop; after an optional write, the value is always read back and
     * printed, so setprop shows what the namespace now holds.
     */
    private void doProp(String line, boolean doSet)
        throws Exception
    {
        StringTokenizer st = new StringTokenizer(line);
        st.nextToken();
        // A missing property name or, for setprop, a missing value throws NoSuchElementException,
        // which processRequest reports.
        String prop = st.nextToken();
        String value = null;
        if(doSet)
        {
            value = st.nextToken();
            // Writes with scope argument 3 before the read-back below.
            NamespaceFactory.getNamespace().setProperty(3,
                                                        prop, value);
        }
        value = NamespaceFactory.getNamespace().getProperty(prop);
        output("Value ["+prop+"] is: "+value);
    }

    /**
     * Parses the assignment id and the target server id, then hands them to the numeric overload.
     */
    private void doRepush(String line)
        throws Exception
    {
        StringTokenizer st = new StringTokenizer(line);
        st.nextToken();
        int assgnId = 0;
        int serverId = 0;
        try
        {
            assgnId = Integer.parseInt(st.nextToken());
            serverId = Integer.parseInt(st.nextToken());
        }
        catch(Exception e)
        {
            output("usage: repush AssgnId ServerId");
            return;
        }
        // Reached only when both ids parsed.
        doRepush(assgnId, serverId);
    }

    /**
     * Creates a manual repush assignment for an existing assignment and, once it is stored, marks
     * the target server so the original assignment is sent again.
     */
    private void doRepush(int assgnId, int serverId)
        throws Exception
    {
        try
        {
            CCManager s = CCManager.instance();
            // An unknown assignment id gives null here, and the getJobId call below throws, which
            // the catch reports.
            CdAssignment assgn = s.assignment().get(assgnId);
            Assignment repush = new Assignment();
            repush.setAssignmentTypeId(IConstantsExternal.CCMEVENT_REPUSH);
            repush.setCreatedById( 6 );
            repush.setJobId(assgn.getJobId());
            // The new assignment refers to the original through its data id and shares its job id;
            // the creator id is 6, the same account id that doDbCheck and doInfo look up.
            repush.setDataId(assgnId);
            repush.setDescription("Repush Test From CcmConsole");
            repush.setIsManual(true);
            repush.setNumberOfRepushes(0);
            repush.setNumberOfTries(1);
            repush.setSchedStartTime(new Date());
            repush.setEstFinishTime(new Date());
            repush.setStatusId(IConstantsExternal.STAT_IDLE);
            repush.setStatusCode(0);
            repush.setStatusSubcode(0);
            // create returns the new database id; only a positive id counts as success.
            repush.setId( s.assignment().create(repush));
            if (repush.getId() > 0)
            {
                // The server's sync flag and its assignment row, added with STAT_FAILED and -1,
                // are written before the event API is told about the repush.
                s.server().setNeedsSynch(serverId, assgnId, true);
                s.server().assignmentAdd(serverId,
                                         assgnId,
                                         IConstantsExternal.STAT_FAILED, -1);
                output("notifyWithNewAssignment returns: "
                       + s.ccmEventApi().notifyWithNewAssignment(repush));
            }
            else
            {
                output("failed to create repush assignment in database");
            }
        }
        catch(Exception e)
        {
            output("Exception trying to repush: " + e.getMessage());
        }
    }

    /**
     * For each policy, prints its heading and then its contacts through outputDbObject.
     */
    private void doDbContacts()
        throws Exception
    {
        CdBaseServer cdb = CCManager.instance();

        Vector v = cdb.policy().getAll();
        Policy policy = null;
        Vector contacts = null;
        // A null policy list is treated as empty.
        for(int i = 0; v!=null && i<v.size(); i++)
        {
            policy = (Policy)v.get(i);
            contacts = cdb.policy().contactGetAll(policy.getId());
            output("Contacts for policy (" +
                   policy.getId() + ") " +
                   policy.getName());
            outputDbObject("PolicyContact", contacts);
        }
    }

    /**
     * Parses "server add ServerId NetSegId" and adds the server to the network segment.
     */
    private void doServerAdd(String line)
        throws Exception
    {
        StringTokenizer st = new StringTokenizer(line);
        st.nextToken();
        // Skips both the "server" and "add" keywords.
        st.nextToken();
        int serverId = 0;
        int nsId = 0;
        try
        {
            serverId = Integer.parseInt( st.nextToken() );
            nsId = Integer.parseInt( st.nextToken() );
        }
        catch(Exception e)
        {
            output("usage: server add ServerId NetSegId");
            return;
        }
        // The netseg id travels in the shared netSegOrMask parameter.
        doServerOperation(serverId, nsId, SERVER_OPERATION_ADD);
    }

    /**
     * Parses "server del ServerId NetSegId" and removes the server from the network segment.
     */
    private void doServerDel(String line)
        throws Exception
    {
        StringTokenizer st = new StringTokenizer(line);
        st.nextToken();
        st.nextToken();
        int serverId = 0;
        int nsId = 0;
        try
        {
            serverId = Integer.parseInt( st.nextToken() );
            nsId = Integer.parseInt( st.nextToken() );
        }
        catch(Exception e)
        {
            output("usage: server del ServerId NetSegId");
            return;
        }
        doServerOperation(serverId, nsId, SERVER_OPERATION_DEL);
    }

    /**
     * With no argument the address cache is dumped; "flush" empties it first and then dumps; any
     * other word is rejected.
     */
    private void doAddressCache(String line)
        throws Exception
    {
        StringTokenizer st = new StringTokenizer(line);
        st.nextToken();
        if(st.hasMoreTokens())
        {
            String str = st.nextToken();
            if(str.equalsIgnoreCase("flush"))
            {
                AddrManager.instance().flush();
                // The dump writes straight to this session's stream rather than through output.
                AddrManager.instance().dump(out);
            }
            else
                output("unknown option: " + str);
        }
        else
            AddrManager.instance().dump(out);
    }

    /**
     * The argument line is ignored; every thread that ThreadUtil returns is printed to the session
     * stream.
     */
    private void doThreads(String line)
        throws Exception
    {
        Thread threads[] = ThreadUtil.getThreads();
        ThreadUtil.printThreads(out, threads);
    }

    /**
     * Runs six checks in a row and prints a start and end line for each; only the grpldr probe is
     * guarded, so an exception in any other step skips the remaining checks and goes to
     * processRequest.
     */
    private void doDbCheck(String line)
        throws Exception
    {
        CdBaseServer cdb = CCManager.instance();

        output("Checking for Server objects not associated with a netseg.");
        Server server = null;
        NetworkSegment ns = null;
        Vector servers = cdb.server().getAll();
        for(int i = 0; i < servers.size(); i++)
        {
            server = (Server)servers.get(i);
            ns = cdb.server().getNetworkSegment( server.getId() );
            // Servers that ServerUtils identifies as the CCM are exempt from the netseg check.
            if(ns == null && ServerUtils.isCCM(server) == false)
            {
                output("Server id: " + server.getId()
                       + " is not associated with any netseg.");
            }
        }

        output("Completed checking for Server objects not associated with a netseg.");

        output("Checking for NetworkSegments with no grpldr.");
        ns = null;
        CdServer gl = null;
        Vector networkSegments = cdb.networkSegment().getAll();
        for(int i = 0; i < networkSegments.size(); i++)
        {
            ns =  (NetworkSegment)networkSegments.get(i);
            // For each netseg without a group leader in the database, a probe is tried; an
            // exception from the probe counts the same as a null result.
            gl = cdb.networkSegment().groupLeaderGet( ns.getId() );
            if(gl == null)
            {
                output("failed to find grpldr for netseg: " + ns.getId());
                output("will attempt to probe for grpldr.");
                try
                {   gl = DbWrapper.probeForGrpLdr(ns.getId());}
                catch(Exception e) { }
                if(gl == null)
                    output("probe failed. could not determine grpldr.");
                else
                    output("probe thinks [" + gl.getId() + "] is grpldr.");
            }
        }
        output("Completed checking for NetworkSegments with no grpldr.");

        output("Checking for CCM Server object in db.");
        // Servers with mode mask 4 are counted; both zero and more than one are reported.
        Vector ccmServers =
            CCManager.instance().server().getByModeMask(4);
        if(ccmServers == null || ccmServers.size() == 0)
            output("No CCM Server object in db.");
        else if(ccmServers.size() > 1)
            output("> 1 CCM Server objects in db.");
        output("Completed checking for CCM Server object in db.");

        output("Checking GlobalPref default workspace.");
        // The default workspace checked is the one in the global preferences of account 6.
        Account cdAdmin =
            CCManager.instance().account().get(6);
        GlobalPref gp =
            CCManager.instance().preference().getUser( cdAdmin.getId() ).getGlobalPref();
        String loc = gp.getDefaultWorkspace();
        output("Location: \"" + loc + "\"");
        File workspace = new File(gp.getDefaultWorkspace());
        // Only the first failing condition is reported: a missing path is not also reported as not
        // a directory.
        if(workspace.exists() == false)
            output("WARNING: location does not exist.");
        else if(workspace.isDirectory() == false)
            output("WARNING: location is not a directory.");
        else if(workspace.canWrite() == false ||
                workspace.canRead() == false)
            output("WARNING: location is not readable/writable.");
        output("Completed checking GlobalPref default workspace.");

        output("Checking for duplicate GrpLdr ip addrs");
        // Servers returned for mode mask 1 are keyed by IP address; the first server seen keeps
        // the key, so with three servers at one address the second and third are each reported
        // against the first.
        Vector grpLdrs = cdb.server().getByModeMask(1);
        HashMap glLookup = new HashMap();
        for(int i = 0; i < grpLdrs.size(); i++)
        {
            CdServer gl2 = (Server)grpLdrs.get(i);
            if(glLookup.containsKey(gl2.getIpAddress()))
            {
                output("WARNING: Duplicate ip found ("
                       + gl2.getIpAddress() + ")");
                output("Server ids conflict: "
                       + gl2.getId() + "/"
                       + ( (Server)glLookup.get(gl2.getIpAddress())).getId());
            }
            else
                glLookup.put(gl2.getIpAddress(), gl2);
        }
        output("Completed checking for duplicate GrpLdr ip addrs");

        output("Checking health mask for all nodes.");
        Vector allNodes = cdb.server().getAll();
        for(int i = 0; i < allNodes.size(); i++)
        {
            Server server2 = (Server)allNodes.get(i);
            int healthMask = server2.getHealthMask();
            // Bit 1 clear gives the rev warning for every server, e.g. a health mask of 2 triggers
            // it.
            if((healthMask & 1) <= 0)
                output("server ["+server2.getId()+"] flagged as out of sync rev");
            // Bit 2 clear gives the key warning only for servers that are not group leaders, e.g.
            // a mask of 1 warns unless the server is a group leader.
            if((healthMask & 2) <= 0 &&
               ServerUtils.isGroupLeader(server2) == false)
                output("server ["+server2.getId()+"] flagged as out of sync key");
        }
        output("Completed checking health mask for all nodes.");
    }

    /**
     * Prints a three-level tree for an assignment: each details record, its group leaders, and
     * each group leader's back-end entries.
     */
    private void doAssgnDetails(String line)
        throws Exception
    {
        StringTokenizer st = new StringTokenizer(line);
        st.nextToken();
        if(st.hasMoreTokens())
        {
            // A non-numeric id throws NumberFormatException, which processRequest reports.
            int assgnId = Integer.parseInt( st.nextToken() );
            Vector v = CCManager.instance().assignment().getDetails(assgnId,
                                                                     0,
                                                                     0);
            // The whole tree is built into one string and printed with a single output call.
            String buf = "Assignment Details for "+assgnId+"\n";
            for(int i = 0; i < v.size(); i++)
            {
                DbAssignmentDetails details = (DbAssignmentDetails)v.get(i);
                buf+=(" +DetailsId: "+details.getId()+" Created: "+details.getCreated()+"\n"+
                      "  TypeId: "+details.getTypeId()+" PermId: "+details.getPermutationId()+"\n");
                Vector groupLeaders = details.getGroupLeaders();
                for(int k = 0; k < groupLeaders.size(); k++)
                {
                    BesDetails grpLdr = (BesDetails)groupLeaders.elementAt(k);
                    buf+=(" ++GrpLdrId: "+grpLdr.getId()+"  ServerId: "+grpLdr.getServerId()+"\n"+
                          "   XMIT: "+grpLdr.getTimeShipped()+"\n"+
                          "   TTP: "+grpLdr.getTimeProcessed()+"\n"+
                          "   Status: "+grpLdr.getStatusId()+" Error: "+grpLdr.getErrorCode()+"\n");

                    Vector besArr = grpLdr.getBesDetails();
                    for(int j = 0; j < besArr.size(); j++)
                    {
                        BesDetails nd = (BesDetails)besArr.elementAt(j);
                        // The processed time is read as milliseconds from its Date; zero prints as
                        // "<1000", any other value prints as the raw number.
                        long ttp = nd.getTimeProcessed().getTime();
                        buf+=("   +++BesId: "+nd.getId()+"   ServerId: "+nd.getServerId()+"\n"+
                              "      XMIT: "+nd.getTimeShipped()+"\n"+
                              "      TTP (msec): "+(ttp==0 ? "<1000" : Long.toString(ttp))+
                              " Status: "+nd.getStatusId()+" Error: "+nd.getErrorCode()+"\n");
                    }
                }
            }
            output(buf);
        }
        else
        {
            output("usage: assgn AssgnId");
        }
    }

    /**
     * Only a local console may stop the CCM; running is cleared before CCManager.quit is called
     * with this console.
     */
    private void doQuit()
        throws Exception
    {
        if(!remoteSession)
        {
            running = false;
            CCManager.instance().quit(this);
        }
        else
            output("Cannot quit CCM from a remote session");
    }

    /**
     * Closes a remote session; on the local console it only prints a notice.
     */
    private void doClose()
    {
        if(!closeRemoteSession())
            output("Not in a remote session.  Close ignored");
    }

    // closes the streams and stops the loop; no-op for a local session
    private boolean closeRemoteSession()
    {
        if(remoteSession)
        {
            // The goodbye line is sent before the streams close, and each step has its own catch
            // so a failure in one still lets the later steps and the running reset happen.
            try
            { output("closing remote session."); }
            catch(Exception e) {}
            try
            { in.close(); }
            catch(Exception e) {}
            try
            { out.close(); }
            catch(Exception e) {}
            // Stops run after the current command returns.
            running = false;
            return true;
        }
        return false;
    }

    /**
     * Without an argument the whole TaskManager state is printed; with an assignment id only that
     * task is printed.
     */
    private void doTasks(String line)
        throws Exception
    {
        TaskManager tm = TaskManager.instance();

        StringTokenizer st = new StringTokenizer(line);
        st.nextToken();
        if(st.hasMoreTokens())
        {
            String assgnId = st.nextToken();
            // A non-numeric id throws NumberFormatException, which processRequest reports.
            Task task = tm.get( Integer.parseInt(assgnId) );
            if(task!=null)
                output(task.toString());
            else
                output("could not find Task thread for assignment: "+assgnId);
        }
        else
        {
            output(tm.toString());
        }
    }

    /**
     * Wipes the database after a confirmation line, then re-adds the CCM server object and license
     * data and clears the in-memory netseg table.
     */
    private void doReset()
        throws Exception
    {
        output("WARNING: PERFORMING THIS OPERATION WILL DELETE ALL DATABASE INFORMATION.  THIS DATA IS NOT RECOVERABLE. DO YOU WISH TO CONTINUE? (Y/N)");
        // The answer is read from the same reader as commands; end of input returns null and the
        // toLowerCase below throws, which processRequest reports.
        String toAbort = readLine();
        // Only an answer of exactly y (either case) proceeds; anything else, including "yes",
        // cancels.
        if(toAbort.toLowerCase().equals("y"))
        {
            // The steps run in this order so the CCM server object and license are written back
            // into the database that was just reset before the netseg cache is cleared.
            output("reset request returns: "+CCManager.instance().utility().resetDatabase());
            output("re-adding ccm server object to db");
            CCManager.instance().updateCcmServerObjectInDb();
            output("re-adding license info to db");
            CCManager.instance().license().initialize();
            output("Clearing out in-memory netseg table");
            NetSegManager.instance().clear();
        }
        else
            output("reset request cancelled.");
    }

    /**
     * Prints summary views of each named object type in turn; several types may be given, and an
     * unsupported one is reported without stopping the rest.
     */
    private void doDump(String line)
        throws Exception
    {
        StringTokenizer st = new StringTokenizer(line);
        st.nextToken();
        if(st.hasMoreTokens())
        {
            while(st.hasMoreTokens())
            {
                String arg = st.nextToken().toLowerCase();
                if(arg.equals("srv"))
                    doServers();
                else if(arg.equals("hs"))
                    doHostSites();
                else if(arg.equals("ns"))
                    doNetSegs();
                else if(arg.equals("reg"))
                    doRegistry();
                else if(arg.equals("ch"))
                    doChannels();
                else if(arg.equals("ccmns"))
                    onCcmNetSegs();
                else if(arg.equals("ss"))
                    doSnapshots();
                else if(arg.equals("jobs"))
                    doJobs();
                else if(arg.equals("cp"))
                    doCheckpoints();
                else if(arg.equals("cg"))
                    doContentGroups();
                else if(arg.equals("*"))
                {
                    // "*" prints every summary type in this fixed order.
                    doServers();
                    doHostSites();
                    doNetSegs();
                    doRegistry();
                    doChannels();
                    onCcmNetSegs();
                    doSnapshots();
                    doJobs();
                    doCheckpoints();
                    doContentGroups();
                }
                else
                    output("object type: ["+arg+"] not supported.");
            }
        }
        else
        {
            output("dump 'type' where 'type' is one of: ccmns, ch, cg, cp");
            output("hs, jobs, ns, reg, srv, ss, *");
        }
    }

    /**
     * Like doDump, but each object is printed with its full toString through outputDbObject;
     * several types may be given in one command.
     */
    private void doDb(String line)
        throws Exception
    {
        StringTokenizer st = new StringTokenizer(line);
        st.nextToken();
        if(st.hasMoreTokens())
        {
            while(st.hasMoreTokens())
            {
                String arg = st.nextToken().toLowerCase();
                if(arg.equals("srv"))
                    doDbServers();
                else if(arg.equals("hs"))
                    doDbHostSites();
                else if(arg.equals("ns"))
                    doDbNetSegs();
                else if(arg.equals("ch"))
                    doDbChannels();
                else if(arg.equals("ss"))
                    doDbSnapshots();
                else if(arg.equals("jobs"))
                    doDbJobs();
                else if(arg.equals("cp"))
                    doDbCheckpoints();
                else if(arg.equals("con"))
                    doDbContacts();
                else if(arg.equals("cg"))
                    doDbContentGroups();
                else if(arg.equals("*"))
                {
                    // "*" covers every type listed above, with contacts last.
                    doDbServers();
                    doDbHostSites();
                    doDbNetSegs();
                    doDbChannels();
                    doDbSnapshots();
                    doDbJobs();
                    doDbCheckpoints();
                    doDbContentGroups();
                    doDbContacts();
                }
                else
                    output("object type: ["+arg+"] not supported.");
            }
        }
        else
        {
            output("db 'type' where 'type' is one of: ch, cg, cp");
            output("hs, jobs, ns, srv, ss, *");
        }
    }

    /**
     * Prints 63 empty lines: three messages of 20 newlines plus the one println adds to each.
     */
    private void doCls()
    {
        for(int i = 0; i<3; i++)
            output("\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n");
    }

    /**
     * Prints the hex form of the master key's MD5 value.
     */
    private void doMkey()
        throws Exception
    {
        output("Mkey hash: "+ByteUtils.bytesToHex(MasterKeyUtils.getMasterKey().getMd5()));
    }

    /**
     * Memory figures are bytes divided by 1000 and cast to int, e.g. 2,048,000 bytes prints as
     * 2048 KB.
     */
    private void doGC()
        throws Exception
    {
        output("Before GC Memory Total: "+(int)(Runtime.getRuntime().totalMemory()/1000) +
               " KB. Free: "+(int)(Runtime.getRuntime().freeMemory()/1000)+" KB");

        // System.gc is only a request, so the after figures may not differ from the before
        // figures.
        System.gc();
        output("After GC Memory Total: "+(int)(Runtime.getRuntime().totalMemory()/1000) +
               " KB. Free: "+(int)(Runtime.getRuntime().freeMemory()/1000)+" KB");
    }

    /**
     * Prints uptime, host, assignment counters, version, free disk space, JVM memory in bytes and
     * the selected system properties.
     */
    private void doInfo()
        throws Exception
    {
        // The host name and address come from the CCM's own server object.
        CdServer us = CcmUtils.getCcmServerObject();
        output("CCM up since: "+new Date( CCManager.instance().getUpSince() ));
        output("Running on: "+us.getHostname()+" "+us.getIpAddress());
        output("Assignments Passed: "+TaskManager.instance().getTotalAssignmentsPassed() );
        output("Assignments Failed: "+TaskManager.instance().getTotalAssignmentsFailed());
        output("Assignment Bytes: "+TaskManager.instance().getTotalAssignmentBytes() );
        output("--------------------");
        output("CDVersion: "+SMVersion.getInternalVersion()+" ("+CDVersion.getCDVersion()+")");
        output("--------------------");
        // Free space is shown for the assignment directory and for the default workspace of
        // account 6.
        output("Free KB ["+BaseUtils.getAssignmentDirFull().getAbsolutePath()+" ]: "+
               FileUtils.getFreeBytesKB(BaseUtils.getAssignmentDirFull().getAbsolutePath()));
        Account sysAdmin = CCManager.instance().account().get(6);
        String wsLoc = CCManager.instance().preference().
            getUser(sysAdmin.getId()).getGlobalPref().getDefaultWorkspace();
        output("Free KB: ["+wsLoc+"]: "+FileUtils.getFreeBytesKB(wsLoc));

        output("--------------------");
        // These two lines show raw bytes, unlike the KB figures in doGC.
        output("Total Memory: "+Runtime.getRuntime().totalMemory());
        output("Free Memory: "+Runtime.getRuntime().freeMemory());

        output("--------------------");
        Properties sysProperties = System.getProperties();
        output("System Properties: ");
        // Iterates the names set up in the static initializer.
        for(int i = 0; i < sysProps.length; i++)
            output(sysProps[i]+": "+sysProperties.getProperty(sysProps[i]));
    }

    /**
     * Builds a Replicate request that copies a content group of a hosted site to one target
     * server, then submits it.
     */
    private void doReplicate(String line)
        throws Exception
    {
        CdBaseServer db = CCManager.instance();
        StringTokenizer st = new StringTokenizer(line);
        st.nextToken();
        Replicate rep = null;

        try
        {
            rep = new Replicate();
            // Creator id 6, the same account id used by doRepush.
            rep.setCreatedById( 6 );
            rep.setHostedSiteId( Integer.parseInt( st.nextToken() ) );
            int cgId = Integer.parseInt( st.nextToken() );
            rep.setContentGroupId( cgId );
            // The target list holds just this one server.
            Server target = db.server().get( Integer.parseInt( st.nextToken() ));
            Vector targets = new Vector(1);
            targets.add(target);
            // The request carries every job of the content group.
            rep.setNewServers(targets);
            // Populate the rep object with the content group's jobs.
            rep.setJobs( db.job().getAllForContentGroup(cgId));
        }
        catch(Exception e)
        {
            // Any parse or lookup failure while building the request ends here with the usage
            // text.
            output("usage: rep HostSiteId ContentGroupId TargetServerId");
            return;
        }

        // Submission errors are reported separately from argument errors.
        try
        {   CCManager.instance().job().replicate(rep);}
        catch(Exception e)
        {   output("Replicate request failed: "+e.getMessage());}
    }

    /**
     * Runs a job immediately, looking it up first to get its type id.
     */
    private void doJob(String line)
        throws Exception
    {

        StringTokenizer st = new StringTokenizer(line);
        st.nextToken();
        int jobId = 0;
        Job job = null;
        try
        {
            jobId = Integer.parseInt(st.nextToken());
            // If get returns null rather than throwing, the getJobTypeId call below throws and is
            // reported as a failed run.
            job = CCManager.instance().job().get(jobId);
        }
        catch(Exception e)
        {
            output("usage: job JobId");
            return;
        }

        try
        {
            // The third argument is the id 6 also used as creator elsewhere in this console.
            CCManager.instance().job().runNow(jobId,
                                              job.getJobTypeId(),
                                              6);
        }
        catch(Exception e)
        {   output("Run job request failed: "+e.getMessage());}
    }

    /**
     * Deletes a job after confirming it exists; a missing or unknown id prints the usage text.
     */
    private void doDelJob(String line)
        throws Exception
    {
        StringTokenizer st = new StringTokenizer(line);
        st.nextToken();
        int jobId = -1;

        try
        {
            jobId = Integer.parseInt(st.nextToken());
            // A null lookup is turned into an exception so it ends in the same usage branch as a
            // parse error.
            if(CCManager.instance().job().get(jobId) == null)
                throw new Exception("no such job ("+jobId+") in db");
        }
        catch(Exception e)
        {
            output("usage: job JobId");
            return;
        }

        try
        {
            // The job is removed through the util API first and then through the job manager.
            CCManager.instance().ccmUtilApi().deleteJob(jobId);
            CCManager.instance().job().delete(jobId);
        }
        catch(Exception e)
        {
            output("Run job request failed: "+e.getMessage());
        }

    }

    /**
     * Asks the running Task thread of an assignment for an update and prints the result.
     */
    private void doCAReport(String line)
        throws Exception
    {
        StringTokenizer st = new StringTokenizer(line);
        st.nextToken();
        int assgnId = 0;
        Task task = null;

        try
        {
            TaskManager tm = TaskManager.instance();
            assgnId = Integer.parseInt(st.nextToken());
            task = tm.get(assgnId);

            // No task for the id is reported without error; a missing or non-numeric id prints the
            // usage.
            if(task!=null)
                output("request returned: "+task.update());
            else
                output("could not find Task thread for assignment: "+assgnId);
        }
        catch(Exception e)
        {
            output("usage: car AssgnId");
            return;
        }
    }

    /**
     * Parses "chan GrpLdrId ChannelName MemberId..." and passes the values on to the overload that
     * builds the channel.
     */
    private void doCreateChannel(String line)
        throws Exception
    {
        StringTokenizer st = new StringTokenizer(line);
        st.nextToken();
        int groupLdrId = 0;
        String newChannelName = null;
        Vector members = new Vector();

        try
        {
            groupLdrId = Integer.parseInt( st.nextToken());
            newChannelName = st.nextToken();

            // Zero or more member ids are accepted; each is boxed as Integer because the overload
            // casts the elements back to Integer.
            while(st.hasMoreTokens())
                members.add(Integer.valueOf(st.nextToken()));
        }
        catch(Exception e)
        {
            output("usage: chan GrpLdrId ChannelName MemberId [MemberId...]");
            return;
        }
        doCreateChannel(groupLdrId, newChannelName, members);
    }

    /**
     * Asks CCManager to refresh its network segment data; nothing is printed.
     */
    private void doGetNetSegs()
        throws Exception
    {
        CCManager.instance().refreshNetworkSegments();
    }

    /**
     * Asks DbWrapper for the hosted site "file:/"; only failures are printed.
     */
    private void doAddFileHostSite()
    {
        try
        {   DbWrapper.getHostedSite("file:/");}
        catch(Exception e)
        {   output("Failed adding file: hostedsite: "+e.getMessage());}
    }

    private void doRegistry()
    {
        try
        {
            // 1099 is the standard RMI registry port, used when getDefaultRmiPort throws.
            int port = 1099;
            try {port = BaseUtils.getDefaultRmiPort();} catch(Exception e) {}
            Registry reg = LocateRegistry.getRegistry(port);
            // Lists every name bound in the registry on that port of the local host.
            String[] names = reg.list();
            output("registered rmi servers (port " + port + ") are:\n");
            for(int i = 0; i < names.length; i++)
                output("\t"+names[i]);
        }
        catch(Exception e)
        {
            output("Failed registry query: "+e.getMessage());
        }
    }

    /**
     * Prints each network segment with its group leader and all servers in it, one multi-line
     * message per segment.
     */
    private void doNetSegs()
    {
        CdBaseServer db = CCManager.instance();
        try
        {
            // Print each netseg with its gl and nodes.
            Vector v = db.networkSegment().getAll();

            NetworkSegment ns = null;
            CdServer gl = null;
            CdServer bes = null;
            output("NetworkSegments:");
            for(int i = 0; v!=null && i<v.size(); i++)
            {
                ns = (NetworkSegment)v.get(i);
                int nsId = ns.getId();

                // Each segment's lines are gathered into one string so they print together.
                String str = new String("\tName: "+ns.getName()+
                                        " id: "+nsId);

                gl = db.networkSegment().groupLeaderGet(nsId);
                if(gl != null)
                    str += "\n\t\t  gl id: "+gl.getId()+" addr: "+gl.getIpAddress();
                else
                    str += "\n\t\t  <no grpldr returned from database>";

                // A null server list is treated as empty.
                Vector v1 = db.networkSegment().serverGetAll(nsId);
                for(int j = 0; v1!=null && j<v1.size(); j++)
                {
                    bes = (Server)v1.get(j);
                    str+="\n\t\tnode id: "+bes.getId()+" addr: "+bes.getIpAddress()+
                        " mask: "+bes.getModeMask();
                }
                output(str);
            }
        }
        catch(Exception e)
        {
            output("Failed netseg query: "+e.getMessage());
        }
    }

    /**
     * Full toString dump of every network segment.
     */
    private void doDbNetSegs()
    {
        try
        {   outputDbObject("NetworkSegments", CCManager.instance().networkSegment().getAll());}
        catch(Exception e)
        {   output("Failed netseg query: "+e.getMessage());}
    }

    /**
     * One line per server: id, host name, client id and mode mask.
     */
    private void doServers()
    {
        try
        {
            Vector v = CCManager.instance().server().getAll();
            output("Servers:");
            for(int i = 0; i<v.size(); i++)
            {
                Server s = (Server)v.get(i);
                output("\t"+s.getId() + " " +
                       s.getHostname() +" " +
                       s.getClientId() + " " +
                       s.getModeMask());
            }
        }
        catch(Exception e)
        {
            output("Failed server query: "+e.getMessage());
        }
    }

    /**
     * Full toString dump of every server.
     */
    private void doDbServers()
    {
        try
        {
            outputDbObject("Servers", CCManager.instance().server().getAll());
        }
        catch(Exception e)
        {
            output("Failed server query: "+e.getMessage());
        }
    }

    /**
     * Parses "server mask ServerId Value" and sets the server's mode mask.
     */
    private void doServerMask(String line)
    {
        StringTokenizer st = new StringTokenizer(line);
        st.nextToken();
        // Skips both the "server" and "mask" keywords.
        st.nextToken();
        int serverId = 0;
        int modeMask = 0;

        try
        {
            serverId = Integer.parseInt(st.nextToken());
            modeMask = Integer.parseInt(st.nextToken());
        }
        catch(Exception e)
        {
            output("usage: server mask ServerId Value");
            return;
        }
        doServerOperation(serverId, modeMask, SERVER_OPERATION_MASK);
    }

    /**
     * Runs one server change and prints its return code; netSegOrMask is the new mode mask for the
     * mask operation and the netseg id for add and delete.
     */
    private void doServerOperation(int serverId, int netSegOrMask, int op)
    {
        try
        {
            // Stays -1 for a code that matches no case.
            int rc = -1;
            switch(op)
            {
                case SERVER_OPERATION_MASK: {
                    rc = CCManager.instance().server().
                        modeSet(serverId, netSegOrMask);
                    break;
                }
                case SERVER_OPERATION_ADD: {
                    // The network segment calls take the netseg id first and the server id second.
                    rc = CCManager.instance().networkSegment().
                        serverAdd(netSegOrMask, serverId);
                    break;
                }
                case SERVER_OPERATION_DEL: {
                    rc = CCManager.instance().networkSegment().
                        serverRemove(netSegOrMask, serverId);
                    break;
                }
            }
            output("server operation returns: "+rc);
        }
        catch(Exception e)
        {
            output("Error performing server operation ("+op+"): "+e.getMessage());
        }
    }

    /**
     * Prints each channel with its group leader and back-end servers; a failure on any channel
     * ends the whole listing.
     */
    private void doChannels()
    {
        try
        {
            Vector v = CCManager.instance().contentGroup().channelGetAll();
            output("Channels:");
            for(int i = 0; i < v.size(); i++)
            {
                Channel ch = (Channel)v.get(i);
                int channelId = ch.getId();
                String name = ch.getName();
                // A channel without a group leader throws here, and the catch below reports it.
                String gl_ip = ch.getGroupLeader().getIpAddress();
                int gl_id = ch.getGroupLeader().getId();
                output("\tid: "+channelId+" name: "+name+" isActive: "+ch.getIsActive());
                output("\t\tgl  id: "+gl_id+" ipAddr: "+gl_ip);

                Vector bes = ch.getBackendServers();
                for(int j = 0; j<bes.size(); j++)
                {
                    Server besServer = (Server)bes.get(j);
                    output("\t\tbes id: "+besServer.getId()+" ipAddr: "+besServer.getIpAddress());
                }
            }
        }
        catch(Exception e)
        {
            output("Failed channel query: "+e.getMessage());
        }
    }

    /**
     * Full toString dump of every channel.
     */
    private void doDbChannels()
    {
        try
        {
            outputDbObject("Channels",
                           CCManager.instance().contentGroup().channelGetAll());
        }
        catch(Exception e)
        {
            output("Failed channel query: "+e.getMessage());
        }
    }

    /**
     * One line per hosted site: id and name.
     */
    private void doHostSites()
    {
        try
        {
            Vector v = CCManager.instance().hostedSite().getAll();
            output("HostedSites:");
            for(int i = 0; i<v.size(); i++)
            {
                HostedSite hs = (HostedSite)v.get(i);
                output("\tid: "+hs.getId()+" name: "+hs.getName());
            }
        }
        catch(Exception e)
        {
            output("Failed hostsite query: "+e.getMessage());
        }
    }

    /**
     * Prints whatever getDbConnections returns; any failure prints a fixed message without its
     * cause.
     */
    private void printConnections()
    {
        try
        {
            output(CCManager.instance().utility().getDbConnections());
        }
        catch(Exception e)
        {
            output("Failed to getDbConnections from database server");
        }
    }

    /**
     * Full toString dump of every hosted site.
     */
    private void doDbHostSites()
    {
        try
        {
            outputDbObject("HostSites", CCManager.instance().hostedSite().getAll());
        }
        catch(Exception e)
        {
            output("Failed hostsite query: "+e.getMessage());
        }
    }

    /**
     * One line per snapshot: its id and job id.
     */
    private void doSnapshots()
    {

        try
        {
            Vector v = CCManager.instance().job().snapshotGetAll();
            output("Snapshots:");
            for(int i = 0; i<v.size(); i++)
            {
                Snapshot cp = (Snapshot)v.get(i);
                output("\tid: "+cp.getId()+"\tjob id: "+cp.getJobId());
            }
        }
        catch(Exception e)
        {
            output("Failed snapshots query: "+e.getMessage());
        }
    }

    /**
     * Full toString dump of every snapshot.
     */
    private void doDbSnapshots()
    {
        try
        {
            outputDbObject("Snapshots", CCManager.instance().job().snapshotGetAll());
        }
        catch(Exception e)
        {
            output("Failed snapshots query: "+e.getMessage());
        }
    }

    /**
     * One line per checkpoint: its id and job id.
     */
    private void doCheckpoints()
    {

        try
        {
            Vector v = CCManager.instance().checkpoint().getAll();
            output("Checkpoints:");
            for(int i = 0; i<v.size(); i++)
            {
                Checkpoint cp = (Checkpoint)v.get(i);
                output("\tid: "+cp.getId()+"\tjob id: "+cp.getJobId());
            }
        }
        catch(Exception e)
        {
            output("Failed checkpoint query: "+e.getMessage());
        }
    }

    /**
     * Full toString dump of every checkpoint.
     */
    private void doDbCheckpoints()
    {
        try
        {   outputDbObject("Checkpoints",
                           CCManager.instance().checkpoint().getAll());}
        catch(Exception e)
        {   output("Failed checkpoint query: "+e.getMessage());}
    }

    /**
     * Prints each content group with its hosted site id and member servers.
     */
    private void doContentGroups()
    {
        try
        {
            Vector v = CCManager.instance().contentGroup().getAll();
            output("Content Groups:");
            for(int i = 0; i<v.size(); i++)
            {
                ContentGroup tmpGroup = (ContentGroup)v.get(i);
                // Each entry from getAll is read again by id, and the member list comes from this
                // re-read object.
                tmpGroup = CCManager.instance().contentGroup().get( tmpGroup.getId());
                // Inside this loop the local name out refers to the buffer, which hides the stream
                // field; output still writes to the stream.
                StringBuffer out = new StringBuffer("id: "+ tmpGroup.getId()+
                                                    " hsId: "+ tmpGroup.getHostedSiteId()+
                                                    " members:");
                Vector v2 = tmpGroup.getServers();
                for(int j = 0; j < v2.size(); j++)
                {
                    Server tmpServer = (Server)v2.get(j);
                    out.append(" "+tmpServer.getIpAddress()+" ("+
                               tmpServer.getId()+")");
                }
                output(out.toString());
            }
        }
        catch(Exception e)
        {
            output("Failed contentgroup query: "+e.getMessage());
        }
    }

    /**
     * Full toString dump of every content group.
     */
    private void doDbContentGroups()
    {
        try
        {
            outputDbObject("Content Groups",
                           CCManager.instance().contentGroup().getAll());
        }
        catch(Exception e)
        {
            output("Failed contentgroup query: "+e.getMessage());
        }
    }

    /**
     * One line per job: its id and name.
     */
    private void doJobs()
    {
        try
        {
            Vector v = CCManager.instance().job().getAll();
            output("Jobs:");
            for(int i = 0; i<v.size(); i++)
            {
                Job j = (Job)v.get(i);
                output("\tid: "+j.getId()+"\tname: "+j.getName());
            }
        }
        catch(Exception e)
        {
            output("Failed job query: "+e.getMessage());
        }
    }

    /**
     * Full toString dump of every job.
     */
    private void doDbJobs()
    {
        try
        {
            outputDbObject("Jobs", CCManager.instance().job().getAll());
        }
        catch(Exception e)
        {
            output("Failed job query: "+e.getMessage());
        }
    }

    /**
     * Sends getMcastGroupConfig requests: one per channel to its group leader, then one with the
     * name "GlobalChannel" to every server of mode mask 1.
     */
    private void doGetMcast()
        throws Exception
    {
        try
        {
            CdBaseServer db = CCManager.instance();
            Vector allChannels = db.contentGroup().channelGetAll();
            Channel ch = null;
            // An empty or null channel list is reported, and the server loop still runs.
            if(allChannels != null && allChannels.size() >= 1)
            {
                for(int i = 0; i < allChannels.size(); i++)
                {
                    ch = (Channel)allChannels.get(i);
                    // Replies are not read here; only failures to send are printed.
                    requestChannelInfo(ch.getGroupLeader(),
                                                    ch.getName());
                }
            }
            else
            {   output("No channels found in db");}


            // now ask all known bes's for their latest mcast info.
            Vector allBes = db.server().getByModeMask(1);
            Server server = null;

            // A failure on one server is reported inside requestChannelInfo, so the loop continues
            // with the next.
            for(int i = 0; i<allBes.size(); i++)
            {
                server = (Server)allBes.get(i);
                // send getConfig with 'GlobalChannel';
                requestChannelInfo(server,
                                                "GlobalChannel");
            }
        }
        catch(Exception e)
        {
            output("Failed getMcast request: "+e.getMessage());
        }

    }

    /**
     * Sends one getMcastGroupConfig request for a channel name to a server's host, catching its
     * own errors so callers can keep looping.
     */
    private void requestChannelInfo(Server nodeServer,
                                                 String channelName)
    {
        try
        {
            // The request goes to the host descriptor built from the server object, with 0L as the
            // numeric argument.
            HostDescriptor hd =
                CcmUtils.getHostDescriptor(nodeServer);
            (CCManager.instance().FES2GCDP()).getMcastGroupConfig(hd,
                                             0L,
                                             channelName);
        }
        catch(Exception e)
        {
            output("Failed getMcast for: "+nodeServer.getIpAddress());
        }
    }

    /**
     * Builds a single Channel from a group leader and member ids and runs a ChannelHandler on it,
     * waiting up to a minute.
     */
    private void doCreateChannel(int groupLdrId, String newChannelName, Vector members)
        throws Exception
    {
        // now create new channel using a channelHandler object.
        Vector newChannels = new Vector(1);
        // Errors anywhere below are printed with the prefix "Failed setMcast request".
        Channel newChannel = new Channel();

        try
        {
            Server groupLeader =
                CCManager.instance().server().get(groupLdrId);

            // An unknown group leader id prints a message and creates nothing.
            if(groupLeader != null)
            {
                // fails if the grpldr has no netseg
                CCManager.instance().server().getNetworkSegment(groupLdrId).getName();
                newChannel.setGroupLeader(groupLeader);
                newChannel.setName(newChannelName);

                Vector backends = new Vector();

                // Unknown member ids are reported and left out; the channel is still created with
                // the members that were found.
                for(int i = 0; i < members.size(); i++)
                {
                    Integer nodeId = (Integer)members.get(i);
                    Server server =
                        CCManager.instance().server().get(nodeId);
                    if(server != null)
                        backends.add(server);
                    else
                        output("bad node id: "+nodeId);
                }

                newChannel.setBackendServers( backends );
                newChannels.add(newChannel);

                // The handler is given this one-channel list, the byte value 3, the GCDP2FES
                // object and the CCManager.
                ChannelData cd = new ChannelData(newChannels,
                                                 (byte) 3,
                                                 CCManager.instance().GCDP2FES(),
                                                 CCManager.instance());
                ChannelHandler creator = new ChannelHandler(cd);
                // start, a join of at most 60000 ms and abort always run in this order, so abort
                // is called whether or not the handler finished within the wait.
                creator.start();
                creator.join(60000L);// wait 60 sec.
                creator.abort();
            }
            else
                output("bad grpldr id: "+groupLdrId);
        }
        catch(Exception e)
        {
            output("Failed setMcast request: "+e.getMessage());
        }
    }

    // put this to debug CCM_NetSegs objects
    private void onCcmNetSegs()
    {
        // Prints the in-memory netseg table that doReset clears.
        output(NetSegManager.instance().toString());
    }

    private void onReconfigProxies()
    {
        try
        {
            Vector ucServers = new Vector();

            Vector all = CCManager.instance().server().getAll();

            for(int i = 0; i < all.size(); i++)
            {
                Server s = (Server)all.get(i);
            }
            NetworkSegment ns = null;

            for(int i = 0; i < ucServers.size(); i++)
            {
                Server server = (Server)ucServers.get(i);
                // For each server in ucServers its cache is deleted and recreated under its
                // current netseg; a server with no netseg leaves ns null and the getId call throws
                // into the catch.
                ns = CCManager.instance().server().getNetworkSegment( server.getId() );
                CCManager.instance().server().deleteCache(server.getId());
                CCManager.instance().server().createCache(server, ns.getId());
            }
        }
        catch(Exception e)
        {
            output("Failed reconfigProxies(): "+e.getMessage());
        }
    }

    /**
     * Starts a ChannelHandler over every channel in the database and returns at once without
     * waiting for it.
     */
    private void doSetMcast()
    {
        try
        {
            Vector allChannels =
                CCManager.instance().contentGroup().channelGetAll();

            if(allChannels != null && allChannels.size() >= 1)
            {
                ChannelData cd =
                    new ChannelData(allChannels,
                                    (byte) 3,
                                    CCManager.instance().GCDP2FES(),
                                    CCManager.instance());
                ChannelHandler creator = new ChannelHandler(cd);

                // Unlike the single-channel overload, there is no join or abort; the handler runs
                // on its own thread.
                creator.start();
            }
            else
            {   output("No channels found in db");}
        }
        catch(Exception e)
        {
            output("Failed setMcast request: "+e.getMessage());
        }
    }

    /**
     * Parses the next input line; at end of input the null line makes parseLong throw
     * NumberFormatException.
     */
    private long readLong()
        throws Exception
    {
        return Long.parseLong(readLine());
    }

    /**
     * Parses the next input line as an int; a null or non-numeric line throws
     * NumberFormatException.
     */
    private int readInt()
        throws Exception
    {
        return Integer.parseInt(readLine());
    }

    /**
     * Returns the next line, or null when the stream ended or reading failed; in both cases it
     * also stops the console.
     */
    private String readLine()
    {
        String line = null;
        try
        {   line = bufin.readLine();}
        catch(Exception e)
        {}

        // at the end of the input (also a closed standard input) the console stops reading
        if(line == null && !closeRemoteSession())
            running = false;

        // On a remote session the streams are already closed when null is returned.
        return line;
    }

    // utility functions
    private void outputDbObject(String title, Vector objects)
    {
        // Prints a banner with the title, then one line per object; a null vector throws, which
        // each caller catches.
        output("************** "+title+" *****************");
        for(int i = 0; i<objects.size(); i++)
        {   output(objects.get(i).toString());}
    }

    /**
     * Parses trace specs such as "3:1-4,7;5:2": components are separated by ';', a component
     * number ends at ':', and its modules are single numbers or inclusive ranges separated by ','.
     */
    private void doTrace(String line, boolean enable)
    {
        StringTokenizer componentToks = new StringTokenizer(line, ";");
        while(componentToks.hasMoreTokens())
        {
            // Each component spec gets its own tokenizer, and a NumberFormatException only skips
            // that one spec.
            StringTokenizer moduleToks = new StringTokenizer(componentToks.nextToken(), ",");
            try
            {
                // Switching the delimiter to ':' returns the component number, e.g. "3" from
                // "3:1-4,7".
                int component = Integer.parseInt( moduleToks.nextToken(":") );
                String state = ((enable) ? "enabled " : "disabled");
                output("");
                output("Tracing " + state + " on component " + component + " for modules: ");
                IComponentLogger l = LogFactory.instance(0).getComponentLog(component);
                // Only enabling also switches the whole component on; disabling only clears the
                // listed modules, and the component flag is left as it was.
                if(enable)
                {
                    l.setComponentTrace(component, enable);
                }
                int modules[];
                while(moduleToks.hasMoreTokens())
                {
                    // Switching back to ',' leaves the ':' at the start of the first module token,
                    // e.g. ":1-4".
                    String token = moduleToks.nextToken(",");
                    // Replacing that colon with '0' makes it parse, e.g. ":1-4" becomes "01-4",
                    // which is the range 1 to 4.
                    token = token.replace(':', '0');

                    // A range "a-b" gives b - a + 1 modules starting at a, e.g. "01-4" gives
                    // 1,2,3,4; "4-3" gives none, and a larger reversed gap gives a negative array
                    // size, whose exception is not caught here and goes to processRequest.
                    if(token.indexOf("-") != -1)
                    {
                        int modStart = 0;
                        modStart = Integer.parseInt(token.substring(0,
                                                                    token.indexOf(
                                                                                  "-")));
                        modules = new int[(Integer.parseInt(token.substring(token.indexOf(
                                                                                          "-") + 1)) - modStart) + 1];
                        for(int i = 0; i < modules.length; i++)
                            modules[i] = modStart + i;
                    }
                    else
                        modules = new int[]{Integer.parseInt(token)};

                    StringBuffer sb = new StringBuffer();
                    for(int i = 0; i < modules.length; i++)
                    {
                        // Each module is switched on the logger of the parsed component and echoed
                        // as a comma-separated list.
                        l.setModuleTrace(modules[i], enable);
                        sb.append(modules[i] + ",");
                    }
                    output(sb.toString());
                }
            }
            catch(NumberFormatException nfe)
            {
                // Reports a bad number in this component spec and goes on to the next one.
                output("Exception setting trace");
            }
        }
    }


    /**
     * The one place where console text is written; every handler and help text goes through it.
     */
    protected void output(String msg)
    {
        // Flushing after each line sends the message out at once instead of leaving it in the
        // stream buffer.
        out.println(msg);
        out.flush();
    }
}
