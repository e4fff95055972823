package com.soltevo.contentdirector.CCManager;

import com.soltevo.contentdirector.CCManager.Task.Task;
import com.soltevo.contentdirector.CCManager.Worker.WorkerNetSeg;
import com.soltevo.contentdirector.Constants.IConstantsExternal;
import com.soltevo.contentdirector.Constants.IConstantsFES;
import com.soltevo.contentdirector.Interfaces.Common.IComponentLogger;
import com.soltevo.contentdirector.Interfaces.Common.IDbLogger;
import com.soltevo.contentdirector.Interfaces.Common.IGCDPClient;
import com.soltevo.contentdirector.Interfaces.FrontEnd.IFES2GCDP;
import com.soltevo.contentdirector.Logger.LogFactory;
import com.soltevo.contentdirector.Naming.NamespaceFactory;
import com.soltevo.contentdirector.Objects.CdFramework.CdBaseServer;
import com.soltevo.contentdirector.Objects.Exceptions.ServicePropertiesException;
import com.soltevo.contentdirector.Objects.FrontEnd.Assignment;
import com.soltevo.contentdirector.Objects.FrontEnd.CcmObject;
import com.soltevo.contentdirector.Objects.FrontEnd.Server;
import com.soltevo.contentdirector.Transport.GCDP.GCDPSender.FES2GCDP;
import com.soltevo.contentdirector.api.jdk.CdObjects.CdAssignment;
import com.soltevo.contentdirector.util.Base.BaseUtils;
import com.soltevo.contentdirector.util.Base.ByteUtils;
import com.soltevo.contentdirector.util.CDVersion;
import com.soltevo.contentdirector.util.Security.Security;
import com.soltevo.contentdirector.util.ThreadPool;

import java.io.File;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.rmi.Naming;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

////////////////////////////////////////////////////////////////////////////
/**
 * Main entry point for CCManager.
 *
 */
public class CCManager
	extends CdBaseServer
	implements Remote, IGCDPClient
{
	// Singleton instance.
	private static CCManager instance;

	// Defaults.
	private static final int DEFAULT_CCM_THREADPOOL_SIZE			= 15;

	// Bookkeeping.
	private static final int	MOD_ID						 		= 	0;
	/**
	 * Bound while the object is being built, so the base server's client must already exist when
	 * the superclass constructor returns.
	 */
	private IComponentLogger 	trace								= 	getCdClient().logger();
	private boolean 			m_ready;
	private long				m_upSince;
	private GCDP2FESApi 		m_gcdp2fes;
	private	IFES2GCDP 			m_fes2gcdp;
	private CcmConsole			m_con								=	null;
	private ThreadPool 			m_threadPool;
	/**
	 * Every read or write of workerNS goes through this lock, so only one netseg refresh worker
	 * exists at a time.
	 */
	private Object				nsRefreshLock						=	new Object();			// Guards access to worker netseg
	private WorkerNetSeg		workerNS							=	null;					// Stand-alone thread for netseg work

	
	// Access the single instance of CCManager
	public static CCManager instance()
	{
		return instance;
	}


	////////////////////////////////////////////////////////////////////////////
	/**
	 * Constructor for class
	 *
	 * @param args Command line arguments
	 *
	 * throws Exception 
	 * throws MalformedURLException 
	 * throws ClassNotFoundException 
	 * throws ServicePropertiesException
	 * throws RemoteException 
	 *
	 */
	private CCManager(String[] args)
	throws Exception, MalformedURLException, ClassNotFoundException, ServicePropertiesException, RemoteException
	{
		super("CdCCManager", 3, args);
	
		// Set not ready until initialized
		setReadyState(false);
	
		// Load thread pool
		m_threadPool = new ThreadPool("CCM-ThreadPool");
		// The pool size comes from the namespace key ccm_thread_pool_size and falls back to 15
		// when unset. Threads are started through the static ThreadPool call, not through
		// m_threadPool.
		ThreadPool.startThreads(NamespaceFactory.getNamespace().getInteger("ccm_thread_pool_size",DEFAULT_CCM_THREADPOOL_SIZE));
	
		// Create remote interfaces
		try
		{
			// A failure binding either API is only traced, so construction goes on and getApi may
			// later return nothing for that slot.
			storeApi(2, new CcmEventApi("CcmEventApi", this));
			storeApi(3, new CcmUtilApi("CcmUtilApi", this));
		} catch (Exception e)
		{
			if (traceException()){ traceException(e); }
		}
	
		// Initialize other private variables
		m_gcdp2fes = new GCDP2FESApi(this);
		// This is the outbound half paired with m_gcdp2fes, so m_gcdp2fes must be built first.
		m_fes2gcdp = FES2GCDP.getFES2GCDP(m_gcdp2fes);

		// Make connections
		try
		{
			getCdClient().addServerComponent(4);
			getCdClient().addServerComponent(9);
			getCdClient().addServerComponent(7);
			
			// Connection failures are only traced and construction still completes.
			getCdClient().makeServerConnections();
		} catch (Exception e)
		{
			if (traceException()){ traceException(e); }
		}

		resetLoggerIfNecessary();
	}


	////////////////////////////////////////////////////////////////////////////
	/**
	 * Initialize the state so we can function.  
	 *
	 *
	 * @throws Exception 
	 */
	public void init() throws Exception
	{
		// init works through the static instance, so initializeCcm must have run first. The ready
		// flag is set only after primary election, so queued assignments wait until then.
		Security.loadLibrary();
	
		// Wrap initialization.
		instance.postConstructInitialization();
	
		// Determine if we are cluster primary.
		if (!instance.checkIfCurrent())
		{
			// We need to assume primary role.
			instance.reportAsCurrent();
		}
		
		instance.setReadyState(true);
		
		// Recorded after the ready flag is set, so getUpSince returns 0 while the manager is not
		// yet ready.
		instance.m_upSince = System.currentTimeMillis();
		
		setServerReady();
		CcmUserLog.ccmStarted();
	}

	private void resetLoggerIfNecessary()
	{
		try
		{
			String startMethod = System.getProperty("START_METHOD");
			// The logger is reset only when the START_METHOD system property is exactly
			// "SUITECMD". Any failure is printed and startup goes on.
			if ((startMethod != null) && (startMethod.equals("SUITECMD")))
			{
				System.out.println("Start method was suitecmd.  Resetting logger");
				
				// The logger registry is looked up at a fixed loopback RMI address.
				IDbLogger dbLogger = (IDbLogger)Naming.lookup("rmi://127.0.1.1/DbLoggerApi");
				if (dbLogger != null)
				{
					LogFactory.setDbLogger(dbLogger);
					LogFactory.instance().resetComponentLog(5);
				}
				else
				{
					System.out.println("DbLoggerApi was null!");
				}
			}
			else
			{
				System.out.println("No log reset necessary");
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	private void postConstructInitialization() throws Exception
	{
		// Add Shutdown hook to perform cleanup before we exit.
		Runtime.getRuntime().addShutdownHook(new ShutdownHook(CCManager.this,true));
	
		// Check for old assignments that may not have completed properly
		try
		{
			if (traceDebug()){ traceDebug("Check for orphaned jobs..."); }
			
			// The same hook class runs once at startup with isShutdown false, to mark assignments
			// left incomplete by an earlier run. The join waits at most 10 seconds, so a slow
			// database does not block startup.
			Thread thread = new ShutdownHook(CCManager.this,false);
			thread.start();
			thread.join(1000 * 10);
		} catch (Exception e)
		{
			if (traceException()){ traceException(e); }
		}
	
		// Make sure the ccm_server record is up to date
		updateCcmServerObjectInDb();
	
		// Load netsegs (during boot, not whenever selected)
		if (traceDebug()){ traceDebug("Init NetSegManager..."); }
		// Netsegs are created before the refresh below, which depends on them.
		NetSegManager.instance().create();
	
		// Get cleaning crew ready for action
		sweepAssignmentDir();
		if (traceDebug()){ traceDebug("Init CleanupManager..."); }
		CleanupManager.instance();
	
		// Get ccm console going - this allows some sys monitoring and also
		// allows a "quit" command to be executed to terminate CCMmain()
		if (traceDebug()){ traceDebug("Init ConsoleThread..."); }
		m_con = new CcmConsole();
		// The console can call quit, which exits the process, so it is started only after the
		// other startup steps.
		m_con.start();
	
		// Refresh netsegs from known group leaders
		if (traceDebug()){ traceDebug("---Start netSeg refresh from known grpldrs..."); }
		refreshNetworkSegments();
		if (traceDebug()){ traceDebug("---Complete netSeg refresh from known grpldrs..."); }
	}
	
	
	////////////////////////////////////////////////////////////////////////////
	/**
	 * Cleanup assignment directory.  Removes all files left over from
	 * processing assignments, unless archiving them is requested.
	 *
	 */
	void sweepAssignmentDir()
	{
		if (traceDebug()){ traceDebug("++Start sweep of assign dir"); }
		
		// Check if we should delete entries from the assignment file location.
		if (BaseUtils.getCMProperty("debug_save_assign_file", false) == false)
		{
			// Loop through directory and remove each file except directories.
			try
			{
				// listFiles returns null if the directory is missing; the loop then throws, and
				// the catch below logs the error.
				File dirEntry[] = BaseUtils.getAssignmentDirFull().listFiles();
			
				for (int i = 0; i < dirEntry.length; i++)
				{
					// Only plain files are deleted; subdirectories and their contents are left in
					// place.
					if (dirEntry[i].isFile())
					{
						if (!dirEntry[i].delete())
						{
							if (traceError())
							{
								traceError("Unable to delete expired file: " + dirEntry[i].getAbsolutePath());
							}
						}
					}
				}
				
			} catch (Exception e)
			{
				if (traceError()){ traceError("Exception sweeping assign dir: " + e.getMessage()); }
			}
		} else
		{
			if (traceInfo())
			{
				traceInfo("Assign file archive requested.  Directory not swept.");
			}
		}
		
		if (traceDebug()){ traceInfo("++Complete sweep of assign dir complete"); }
	}
	
	
	////////////////////////////////////////////////////////////////////////////
	/**
	 * Create or update CCM's record in the ccm_server table.
	 *
	 */
	void updateCcmServerObjectInDb() throws Exception
	{
		if (traceDebug()){ traceDebug("Update CCM Server object in db..."); }	
			
		boolean bCreate = false;
		Server dbobj = CcmUtils.getCcmServerObject();
		if (dbobj == null)
		{
			bCreate = true;
			dbobj = new Server();
						
			// Set server mode to ccm
			dbobj.setModeMask(4);
		}
		
		// Determine the ip address to store using either the configuration file override
		// or from the local host.
		String ccmIPAddr = BaseUtils.getCMProperty("ccm_ip", InetAddress.getLocalHost().getHostAddress());
		
		dbobj.setHostname(InetAddress.getLocalHost().getHostName());
		dbobj.setIpAddress(ccmIPAddr);
		dbobj.setPort(BaseUtils.getDefaultServletPort());
		dbobj.setProtocol(BaseUtils.getDefaultRemoteMethod());
		dbobj.setXferIpAddress(ccmIPAddr);
		dbobj.setXferPort(BaseUtils.getDefaultXferPort());
		dbobj.setXferProtocol(BaseUtils.getDefaultXferMethod());
		dbobj.setStatusMask(1);
		dbobj.setBuildNum(Integer.toString(CDVersion.getCDVersion()));
		
		// Update client id.
		String clientId = ByteUtils.bytesToHex(BaseUtils.getCcmClientId());
		dbobj.setClientId(clientId);		
		dbobj.setHealthMask(3);
			
		// The record is created only when none existed, so repeated starts update one row instead
		// of adding new ones.
		if (bCreate)
		{
			server().create(dbobj);
		} else
		{		
			server().modify(dbobj);
		}
	}


	////////////////////////////////////////////////////////////////////////////
	/**
	 * refreshNetworkSegments creates worker thread to contact each netseg
	 * we know about and get group leader addresses.  Thread will only
	 * run as long as <code>ccm_refresh_netseg_wait</code> is set in
	 * the property override file.
	 *
	 * @return int - status of the worker, or -1 on failure
	 *
	 */
	int refreshNetworkSegments()
	{
		// Handle to child thread doing the refresh.
		int ret_code = -1;
		boolean allocated=false;
			
		// The default wait is 60000 ms, which is 60 seconds.
		long timeout = BaseUtils.getCMProperty("ccm_refresh_netseg_wait", 60000L);
		WorkerNetSeg worker;
		try
		{
			// If a refresh is already running, this caller joins that same worker instead of
			// starting a second one.
			synchronized (nsRefreshLock)
			{
				if (workerNS == null)
				{
					if (traceDebug()){ traceDebug("Allocate workerNS"); }
					allocated=true;
					workerNS = new WorkerNetSeg();
					workerNS.start();
				}
				else
				{
					if (traceDebug()){ traceDebug("Existing workerNS: "+workerNS); }
				}
				
				//---cache reference to work object outside of sync block
				worker=workerNS;
			}
					
			//---now wait for thread to finish up work...
			worker.join(timeout);
			ret_code = worker.status();
		}
		catch (InterruptedException ie)
		{
			ret_code = -1;
			
			if (traceWarning()){ traceWarning("refreshNetworkSegments interrupted: " + ie.getMessage()); }
		}
		catch (Exception e)
		{
			// Default is error
			ret_code = -1;
			
			if (traceException()){ traceException(e); }
		}
		finally
		{
			synchronized (nsRefreshLock)
			{
				// Only the caller that created the worker aborts and clears it; callers that
				// joined an existing worker leave it alone.
				if (allocated)
				{
					if (traceDebug()){ traceDebug("Deallocate workerNS"); }
					workerNS.abort();
					workerNS=null;
				}
			}
		}

		if (traceInfo()){ traceInfo("refreshNetworkSegments returns: " + ret_code); }
		
		return ret_code;
	}

	
	////////////////////////////////////////////////////////////////////////////
	/**
	 * Determine if ccm is ready.
	 *
	 * @return boolean
	 *
	 */
	synchronized boolean isReady()
	{
		return m_ready;
	}
	
	
	////////////////////////////////////////////////////////////////////////////
	/**
	 * Set ccm's ready state and log the state change.
	 *
	 *
	 * @param newReady state to set
	 *
	 */
	private synchronized void setReadyState(boolean newReady)
	{
		if (traceInfo()){ traceInfo("Changing ready state -> " + newReady); }
		m_ready = newReady;
	}
	
	
	////////////////////////////////////////////////////////////////////////////
	/**
	 * Main entry point for CCManager.
	 *
	 *
	 * @param args
	 *
	 */
	public static void main (String[] args)
	{
		try
		{
			// Ensure namespace is loaded before we go!
			NamespaceFactory.getNamespace();
			
			CCManager myManager = initializeCcm(args);
			myManager.init();
		} catch (Exception ex)
		{
			LogFactory.instance().getComponentLog(3).logMessage(0,3,0,"CCManager exiting because of exception:\n" + BaseUtils.getStackTrace(ex)); 
		}
	}
	
	public static CCManager initializeCcm(String[] args)
	throws Exception
	{
		// Verify that the assignment file path exists since CCM may need to generate files.
		CcmUtils.verifyAssignmentDir();
		
		// Create CCM object singleton.		
		instance = new CCManager(args);

		
		return instance;
	}
	
	////////////////////////////////////////////////////////////////////////////
	/**
	 * Startup time of ccm in milliseconds.
	 *
	 *
	 * @return long
	 *
	 */
	long getUpSince()
	{
		return m_upSince;
	}
	
	
	////////////////////////////////////////////////////////////////////////////
	/**
	 * Trigger ccm to shut down
	 *
	 * @param con source of console sending quit cmd
	 *
	 */
	void quit(CcmConsole con)
	{
		// Only the console built in postConstructInitialization may stop the process.
		if (con == m_con)
		{
			// Quit pending, cancel any new assignments
			setReadyState(false);
			
			if (traceInfo()){ traceInfo("Quit received.  Check for active assgns..."); }
			
			// Check TaskManager and check if anything is in progress, if so, flag
			// them for cancellation.
			Collection activeAssignMap = TaskManager.instance().tasks();
			if (!activeAssignMap.isEmpty())
			{
				if (traceInfo()){ traceInfo(new StringBuffer("Aborting [").append(activeAssignMap.size()).append("] active assgns. (This could take awhile...").toString()); }
				
				for (Iterator i = activeAssignMap.iterator(); i.hasNext(); )
				{
					Task t = (Task) i.next();

					if (traceInfo()){ traceInfo("Aborting Task: " + t.getName()); }
					
					t.abort();					
				}
			}
			
			// Do not quit properly.  At this point the assignments have all received the signal to stop
			// and will gracefully and quickly terminate their operations.
			System.exit(0);
			
		} else
		{
			if (traceError())
			{
				traceError("Received quit from unrecognized src. Ignored.");
			}
		}
	}
	
	////////////////////////////////////////////////////////////////////////////
	/**
	 * Access to CcmEventListener exposed by CCM
	 *
	 *
	 * @return CcmEventApi
	 *
	 */
	CcmEventApi ccmEventApi()
	{
		return (CcmEventApi)getApi(2);
	}
	
	
	////////////////////////////////////////////////////////////////////////////
	/**
	 * Access issued by CCM
	 *
	 *
	 * @return CcmUtilApi
	 *
	 */
	CcmUtilApi ccmUtilApi()
	{
		return (CcmUtilApi) getApi(3);
	}
	
	
	////////////////////////////////////////////////////////////////////////////
	/**
	 * Access to fes issued calls
	 *
	 *
	 * @return GCDP2FESApi
	 *
	 */
	public GCDP2FESApi GCDP2FES()
	{
		return m_gcdp2fes;
	}
	
	
	////////////////////////////////////////////////////////////////////////////
	/**
	 * Access to ccm to issue calls to FES
	 *
	 *
	 * @return IFES2GCDP
	 *
	 */
	public IFES2GCDP FES2GCDP()
	{
		return m_fes2gcdp;
	}
	
	
	////////////////////////////////////////////////////////////////////////////
	/**
	 * Determine if we are THE ccm.
	 *
	 *
	 * @return boolean
	 *
	 * @throws Exception 
	 */
	private boolean checkIfCurrent() throws Exception
	{
		boolean myself = false;
			
		// When no current manager is recorded, this method claims the role itself and returns
		// true, so init does not report a second time.
		CcmObject activeCcm = instance().utility().ccmGetCurrent();
		if (activeCcm == null)
		{
			// We need to assume primary role.
			reportAsCurrent();
			myself = true;
		} else
		{
			String ipAddr = activeCcm.getIpAddress();
			String protocol = activeCcm.getProtocol();
			int port = activeCcm.getPort();
			
			// If the values match, this is the currently active ccm.
			String myIpAddr = InetAddress.getLocalHost().getHostAddress();
			String myProto = BaseUtils.getDefaultRemoteMethod();
			int myPort = BaseUtils.getDefaultPort();
			
			// The match uses the local host address and default port, not the ccm_ip override
			// written to the server record.
			if ((ipAddr.compareTo(myIpAddr) == 0) && (protocol.compareTo(myProto) == 0) && (port == myPort))
			{
				myself = true;
			}
		}
		
		return myself;
	}
	
	
	////////////////////////////////////////////////////////////////////////////
	/**
	 * Notify central database we are CCM.
	 *
	 *
	 * @throws Exception 
	 */
	private void reportAsCurrent() throws Exception
	{
		CcmObject me = new CcmObject();
		me.setIpAddress(InetAddress.getLocalHost().getHostAddress());
		me.setProtocol(BaseUtils.getDefaultRemoteMethod());
		me.setPort(BaseUtils.getDefaultPort());
		instance().utility().ccmUpdate(me);
	}

	
	////////////////////////////////////////////////////////////////////////////
	/**
	 * Provide access to a thread pool if threads must be borrowed.
	 *
	 *
	 * @return ThreadPool
	 *
	 */
	public ThreadPool getThreadPool()
	{
		return m_threadPool;
	}
	
	
	////////////////////////////////////////////////////////////////////////////
	/**
	 * Proxy local trace out.
	 *
	 *
	 * @param levelFlag
	 * @param msg 
	 */
	void trace(int levelFlag, String msg)
	{
		trace.traceMessage(levelFlag, 0, msg);
	}
	
	
	////////////////////////////////////////////////////////////////////////////
	/**
	 * JVM exit hook to ensure cleanup is performed before we quit.
	 * Also run once at startup to reset orphaned assignments.
	 *
	 */
	private static class ShutdownHook extends Thread
	{
		// Owning manager.
		final CCManager manager;
		/**
		 * True for the JVM exit hook and false for the startup orphan check; only the exit hook
		 * logs the stop event.
		 */
		private boolean isShutdown;
		
		////////////////////////////////////////////////////////////////////////////
		/**
		 * Default Constructor
		 *
		 *
		 * @param mgr CCManager
		 * @param isShutdown 
		 */
		ShutdownHook(CCManager mgr, boolean isShutdown)
		{
			super((isShutdown == true ? "Ccm_ShutdownHook" : "Ccm_StartupHook"));
			
			manager = mgr;
			this.isShutdown = isShutdown;
		}
	
		public void run()
		{
			if( isShutdown ) {
				CcmUserLog.ccmStopped();
			}
			
			// Reset the status for any incomplete or pending assignments to reported as killed.
			if (manager.traceInfo()){ manager.traceInfo("Resetting all incomplete/pending assignments."); }
			
			try
			{
				Vector incompleteAssignments = manager.assignment().getAllNotCompleted();
				if (manager.traceInfo()){ manager.traceInfo(new StringBuffer("Found ").append(incompleteAssignments.size()).append(" incomplete/pending assignments.").toString());}
				
				for (int i = 0; i < incompleteAssignments.size(); i++)
				{
					CdAssignment assign = (Assignment) incompleteAssignments.elementAt(i);
					manager.assignment().complete(assign.getId(),
								                  IConstantsExternal.STAT_FAILED,
								                  IConstantsFES.ERR_CCM_SERVICESHUTDOWN,
												  6,
								                  0L,
								                  0,
								                  0,
								                  false);
				}
			}
			catch(NullPointerException npe)
			{
				if (manager.traceError()) {	manager.traceError("Not connected to the database. Cannot check for running assignments."); }
			}
			catch (Exception ex)
			{
				if (manager.traceException()){ manager.traceException(ex); }
			}
		}
	}

}
