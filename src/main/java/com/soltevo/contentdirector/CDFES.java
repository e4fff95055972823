/*
 * Boots the server process: main prepares naming, logging and a remote DbLogger client, then the
 * constructor brings up an RMI registry and six components (DbLogger, CCManager, Scheduler,
 * PerfServer, DbServer and Tomcat), each on its own thread. Each component start method resets
 * m_startedService, starts a thread and blocks until that thread has created its component, so
 * components are created one after another. Once all exist, m_constructorsDone releases the
 * waiting component threads to run init. The constructor then spins until the CCManager reports
 * ready, and only then starts the scheduler poller. get hands out component APIs by component id
 * and API name.
 */
package com.soltevo.contentdirector;

import com.soltevo.contentdirector.CCManager.CCManager;
import com.soltevo.contentdirector.DbLogger.DbLogger;
import com.soltevo.contentdirector.DbServer.DbServer;
import com.soltevo.contentdirector.Interfaces.Common.IApiServer;
import com.soltevo.contentdirector.Interfaces.Common.IUserLogger;
import com.soltevo.contentdirector.Logger.LogFactory;
import com.soltevo.contentdirector.Naming.Namespace;
import com.soltevo.contentdirector.Naming.NamespaceFactory;
import com.soltevo.contentdirector.Objects.Shims.DbLoggerShim;
import com.soltevo.contentdirector.PerfServer.PerfServer;
import com.soltevo.contentdirector.Scheduler.Scheduler;
import com.soltevo.contentdirector.util.Base.BaseUtils;
import com.soltevo.contentdirector.util.CdRegistry.CdRegistryImpl;
import com.soltevo.contentdirector.util.Framework.FwBaseApi;
import com.soltevo.contentdirector.util.Framework.FwBaseServer;
import com.soltevo.contentdirector.util.RemoteClient.RemoteClient;
import com.soltevo.contentdirector.util.RemoteClient.RemoteUtils;

public class CDFES implements IApiServer {
    /**
     * Startup gate, set true once after every component has been created; each waiting component
     * thread checks it before init, so a thread that arrives late skips the wait.
     */
    NotifyCalled m_constructorsDone = new NotifyCalled(false);
    /**
     * Shared handshake for one start step at a time: the launcher sets it false, the started
     * thread sets it true and notifies under its monitor, and the launcher waits only while it is
     * still false, so a thread that finishes first is not missed.
     */
    NotifyCalled m_startedService = new NotifyCalled(false);
    private static final String CRLF = "\r\n";

    private static IUserLogger m_Userlog = LogFactory
	    .getUserLog(28);

    private static int m_nComponentId = 28;

    /**
     * Each is assigned by its own start thread while it holds m_startedService, and is null before
     * then; get looks up all of these except m_perfServer.
     */
    static DbLogger m_dbLogger = null;
    static DbServer m_dbServer = null;
    static CCManager m_ccManager = null;
    static Scheduler m_scheduler = null;
    static PerfServer m_perfServer = null;
    @SuppressWarnings("unused")
    private Namespace m_namespace = null;
    @SuppressWarnings("unused")
    private CdRegistryImpl m_registry = null;
    private Thread tomcatThread = null;
    private Thread registryPollerThread = null;
    private Thread registryThread = null;
    private Thread dbLoggerThread = null;
    private Thread dbServerThread = null;
    private Thread ccmThread = null;
    private Thread schedulerThread = null;
    private Thread perfServerThread = null;
    
    /**
     * Set by parseArgs before the registry starts; RegistryThread reads it to pass -d to the
     * registry.
     */
    boolean m_bDebug = false;
    /**
     * Passed to setDaemon for every component thread and the registry thread; the registry poller
     * is started without it.
     */
    private boolean m_bIsDaemon = true;
    /**
     * Used only as the last RemoteClient argument in setDbLogger.
     */
    private static final int TIMEOUT_FOR_REGISTRY = 60;


    /**
     * Constructor
     * 
     * @param args
     *            Run arguments
     */
    public CDFES(String[] args) throws Exception {
    	System.err.println("qwer");
    	// set the apiServer
    	setApiServer();

    	// Parse arguments
    	parseArgs(args);

    	// Set up the namespace
    	setupNamespace();

        // Start the registry if necessary
    	startRegistryPoller();
    	// startRegistryPoller must run just before this, because startRegistry waits on
    	// m_startedService without resetting it and relies on the poller having set it false.
    	startRegistry();
    	
    	// Start up the server components
        startDbLogger(args);
        // Like startDbLogger above, each call returns once its component object exists; none has
        // run init yet, since their threads wait on m_constructorsDone.
        startCcm(args);
    	startScheduler(args);
    	startPerfServer(args);
    	startDbServer(args);
    	startTomcat();

    	// Notify components that all other components have been started  
        synchronized (m_constructorsDone) {
            // Both calls run under the monitor the component threads test it with, so each thread
            // either sees true and skips waiting or is already waiting and is woken.
            m_constructorsDone.notifyAll();
            m_constructorsDone.setValue(true);
        }

    	// add shutdown handler
    	addShutdownHandler();

    	// spin until the server is really ready
    	while (!m_ccManager.getServerReady()) {
    	    // Polls once a second with no time limit, ignoring interruption; m_ccManager is
    	    // non-null here because startCcm returned only after CcmThread assigned it.
    	    try { Thread.sleep(1000);} catch (Exception ee) {}
    	}

    	// start poller
    	m_scheduler.startPoller();
    }
    
    
    private void setApiServer() {
        RemoteUtils.setApiServer(this);
    }
   
    /**
     * Called from main before the constructor, so LogFactory logs through a DbLoggerShim over a
     * RemoteClient to this host's default port before the DbLogger component exists; 9 is the
     * number get maps to m_dbLogger.
     */
    private static void setDbLogger() {
        RemoteClient rc = new RemoteClient(
            9,
            BaseUtils.getDefaultRemoteMethod(), 
            BaseUtils.getLocalHostname(),
            BaseUtils.getDefaultPort(), 
            TIMEOUT_FOR_REGISTRY); 
        LogFactory.setDbLogger(new DbLoggerShim(rc));
    }
    
    /**
     * componentId is a component id: 4, 9, 3 or 7. apiName is an API name that getApiId turns into
     * an API id. Returns null if the name is unknown. Throws if the id is unknown or that
     * component has not been created yet. PerfServer is never returned.
     */
    public Object get(int componentId, String apiName) throws Exception {
        // Example: get(3, "JobApi") selects m_ccManager and returns its getApi(11); get(3, "Foo")
        // returns null; get(5, "JobApi") throws because no case matches.
        Object returnVal = null;
        
        // Look up the server by component id and ask it
        // for whatever API they want
        FwBaseServer fwBaseServer = null;
        switch (componentId) {
        case 4:
            fwBaseServer = m_dbServer;
            break;
        case 9:
            fwBaseServer = m_dbLogger;
            break;
        case 3:
            fwBaseServer = m_ccManager;
            break;
        case 7:
            fwBaseServer = m_scheduler;
            break;
        default:
            break;
        }
        
        // Null covers both an unknown id and a known component whose thread has not assigned it
        // yet.
        if(fwBaseServer != null) {
            int apiId = getApiId(apiName);
            if(apiId != -1) {
                // The DbLogger, DbServer, etc uses this interface to get the various
                // Apis used by ContentDirector applications
                FwBaseApi baseApi = fwBaseServer.getApi(apiId);
                returnVal = baseApi;
            }
        } else {
            throw new Exception("Server serving api: " + apiName + " not running yet, componentId = " + componentId);
        }
        return returnVal;
    }

    /**
     * Maps an API name to the number passed to getApi. The match is exact and case-sensitive. 10
     * and 21 to 24 are never produced. Returns -1 for any other name. A null name throws
     * NullPointerException.
     */
    private static int getApiId(String apiName) {
        // Unlisted names fall through every branch and keep -1, which get turns into a null
        // result.
        int apiId = -1;
        if (apiName.equals("AccountApi"))
            apiId = 0;
        else if (apiName.equals("AssignmentApi"))
            apiId = 1;
        else if (apiName.equals("CcmEventApi"))
            apiId = 2;
        else if (apiName.equals("CcmUtilApi"))
            apiId = 3;
        else if (apiName.equals("CheckpointApi"))
            apiId = 4;
        else if (apiName.equals("ServerApi"))
            apiId = 5;
        else if (apiName.equals("ContactApi"))
            apiId = 6;
        else if (apiName.equals("ContentGroupApi"))
            apiId = 7;
        else if (apiName.equals("HostedSiteApi"))
            apiId = 8;
        else if (apiName.equals("ExternalCacheApi"))
            apiId = 9;
        else if (apiName.equals("JobApi"))
            apiId = 11;
        else if (apiName.equals("LicenseApi"))
            apiId = 12;
        else if (apiName.equals("DbLoggerApi"))
            apiId = 13;
        else if (apiName.equals("NetworkSegmentApi"))
            apiId = 14;
        else if (apiName.equals("PolicyApi"))
            apiId = 15;
        else if (apiName.equals("CompressionTypeApi"))
            apiId = 16;
        else if (apiName.equals("PreferenceApi"))
            apiId = 17;
        else if (apiName.equals("ReferenceApi"))
            apiId = 18;
        else if (apiName.equals("SchedulerApi"))
            apiId = 19;
        else if (apiName.equals("UtilityApi"))
            apiId = 20;
        else if (apiName.equals("WrapperApi"))
            apiId = 25;
        else if (apiName.equals("AcctDomainApi"))
            apiId = 26;
        else if (apiName.equals("AcctGroupApi"))
            apiId = 27;
        else if (apiName.equals("MimeTypeApi"))
            apiId = 28;

        return apiId;
    }

    private void setupNamespace() throws Exception {
        new NamespaceFactory();
        try {
            // Any failure is replaced by an exception with a fixed message, which main passes to
            // logAndDie.
            m_namespace = NamespaceFactory.getNamespace(BaseUtils
                    .getLocalHostname());
        } catch (Exception e) {
            throw new Exception("You had problems getting the namespace");
        }
    }

    /**
     * TomcatThread calls Tomcat.main inside its synchronized block, so this method returns only
     * after Tomcat.main has returned.
     */
    private void startTomcat() {
        m_startedService.setValue(false);
	tomcatThread = new TomcatThread(this,"Tomcat");
	tomcatThread.setDaemon(m_bIsDaemon);
	tomcatThread.start();
	
	    // Wait for the Tomcat thread
	    synchronized (m_startedService) {
		try {
		    if (!m_startedService.getValue()) {
			m_startedService.wait();
		    }
		} catch (InterruptedException e) {
		}
	    }
    }
    
    /**
     * Resets the flag for the registry handshake that startRegistry waits on; without setDaemon
     * the poller keeps the daemon status of the thread running the constructor.
     */
    private void startRegistryPoller() throws Exception {
        m_startedService.setValue(false);
        registryPollerThread = new RegistryPollerThread(this, "Registry poller");
        registryPollerThread.start();
    }

    
    /**
     * The poller holds m_startedService for its whole polling loop, so this method either waits
     * until the poller notifies or enters only after the flag is already true.
     */
    private void startRegistry() throws Exception {
        // create a new thread that is the registry
        registryThread = new RegistryThread(this, "Registry");
	registryThread.setDaemon(m_bIsDaemon);
        registryThread.start();

        // wait for the poller to detect it
        synchronized (m_startedService) {
            try {
                if( !m_startedService.getValue()) {
                    m_startedService.wait();
                }
            } catch (InterruptedException ie) {
            }
        }
    }

    private void startDbLogger(String[] args) {
        m_startedService.setValue(false);
	dbLoggerThread = new DbLoggerThread(this, "DbLogger");
	dbLoggerThread.setDaemon(m_bIsDaemon);
	dbLoggerThread.start();
	
	// wait for DbLogger to create itself
	synchronized (m_startedService) {
	    try {
		if (!m_startedService.getValue()) {
		    m_startedService.wait();
		}
	    } catch (InterruptedException e) {
	    }
	}
	
    LogFactory.instance(0).resetComponentLog(
		LogFactory.getTimeout());
    }
    
    private void startDbServer(String[] args) {
        m_startedService.setValue(false);
	dbServerThread = new DbServerThread(this, args, "DbServer");
	dbServerThread.setDaemon(m_bIsDaemon);
	dbServerThread.start();

        // wait for DbServer to create itself
        synchronized (m_startedService) {
            try {
                if (!m_startedService.getValue()) {
                    m_startedService.wait();
                }
            } catch (InterruptedException e) {
            }
        }
    }
                
    private void startCcm(String[] args) {
        m_startedService.setValue(false);
	ccmThread = new CcmThread(this, args, "CCManager");
	ccmThread.setDaemon(m_bIsDaemon);
	ccmThread.start();
	
	// wait for CCManager to create itself
	synchronized (m_startedService) {
	    try {
		if (!m_startedService.getValue()) {
		    m_startedService.wait();
		}
	    } catch (InterruptedException e) {
	    }
	}
    }

    private void startScheduler(String[] args) {
        m_startedService.setValue(false);
	schedulerThread = new SchedulerThread(this, args, "Scheduler");
	schedulerThread.setDaemon(m_bIsDaemon);
	schedulerThread.start();
	
	// wait for Scheduler to create itself
	synchronized (m_startedService) {
	    try {
		if (!m_startedService.getValue()) {
		    m_startedService.wait();
		}
	    } catch (InterruptedException e) {
	    }
	}
    }

    private void startPerfServer(String[] args) {
        m_startedService.setValue(false);
	perfServerThread = new PerfServerThread(this, args, "PerfServer");
	perfServerThread.setDaemon(m_bIsDaemon);
	perfServerThread.start();
	
	// wait for PerfServer to create itself
	synchronized (m_startedService) {
	    try {
		if (!m_startedService.getValue()) {
		    m_startedService.wait();
		}
	    } catch (InterruptedException e) {
	    }
	}
    }

    
    /**
     * Registered only after all components are created, so a logAndDie during startup exits
     * without calling RemoteClient.shutDownRpcMgr.
     */
    private void addShutdownHandler() {
        ShutdownHandlerThread shutdownthread = new ShutdownHandlerThread(
                "Shutdown Handler for CDFES");
        Runtime.getRuntime().addShutdownHook(shutdownthread);        
    }

    /**
     * Only "-debug" and "-d" are recognised, at any position; other arguments are ignored here but
     * reach the component threads unchanged.
     */
    public int parseArgs(String args[]) {
        for (int argi = 0; argi < args.length; argi += 1) {
            String arg;

            arg = args[argi];

            if (arg.equals("-debug") || arg.equals("-d")) {
        	m_bDebug = true;
            }
        }
        return 0;
    }
    
    /**
     * Logs message 28001 with the text as its sole parameter, traces it with the stack trace, then
     * calls System.exit(1), which runs any registered shutdown hooks; startup threads call it as
     * well as main.
     */
    public static void logAndDie(String message, Exception e) {
        Object[] objs = new Object[1];
        objs[0] = new String(message);
        m_Userlog.log(28001, 2,
                1, null, 0, objs);

        traceMessage(message, e);
        System.exit(1);
    }
    
    /**
     * Writes to the component log of m_nComponentId under the caller's category: start threads
     * pass 5, the registry fallback 2, and the overload below 0.
     */
    static void traceMessage(int category, String message) {
        LogFactory.instance(
                0).getComponentLog(
                m_nComponentId).traceMessage(
                category, m_nComponentId, 0,
                message);        
    }
    
    private static void traceMessage(String prefixMessage, Exception e) {
        String errorMsg = prefixMessage + "\n"
        	+ BaseUtils.getStackTrace(e);
        traceMessage(0, errorMsg);
    }

    /**
     * Main routine
     * 
     * @param args
     *            Run args
     */
    public static void main(String[] args) {
        System.setProperty("rpc_boot_server" ,"true");
    	try {
            // Get an instance of the namespace
    	    NamespaceFactory.getNamespace(); // ensure namespace is initialized

            // Register the signal handler only on Windows
            try {
                // On Windows this loads the SignalHandler native library and registers a handler,
                // and a failed registration exits through logAndDie; elsewhere it does nothing.
                new SignalHandler();
            } catch (Exception e) {
                logAndDie("Cannot register log off handler", e);
            }

            // Establish the output stream.
            LogFactory.redirectOutput("CDFES");
            
            // Set the DbLogger
            setDbLogger();
            
            // Create ourselves    
            new CDFES(args); // the constructor runs through the rest of initialization
        } catch (Exception e) {
            // Any exception escaping setup, including from the constructor's start steps, ends the
            // process with exit code 1.
            logAndDie(e.toString(), e);
        }
    }
}
