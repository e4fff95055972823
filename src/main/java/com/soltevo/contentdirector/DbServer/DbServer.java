/*
 * Starts the database server process. main loads properties, constructs the server and then calls
 * init. The constructor builds the database engine command line and the JDBC settings, fails
 * unless isDbConnected succeeds, stores the data APIs under fixed slot numbers and connects to
 * server components 7 and 9. init writes missing default workspace values, loads channels, starts
 * an hourly license check, starts the restarter if configured and only then marks the server
 * ready. Any exception that escapes the constructor or init is logged, and the process exits with
 * status 1.
 */
package com.soltevo.contentdirector.DbServer;

import com.soltevo.contentdirector.Constants.IConstantsProperties;
import com.soltevo.contentdirector.Interfaces.FrontEnd.IScheduler;
import com.soltevo.contentdirector.Logger.LogFactory;
import com.soltevo.contentdirector.Naming.Namespace;
import com.soltevo.contentdirector.Naming.NamespaceFactory;
import com.soltevo.contentdirector.Objects.Exceptions.ServicePropertiesException;
import com.soltevo.contentdirector.Objects.FrontEnd.AcctDomain;
import com.soltevo.contentdirector.Objects.FrontEnd.GlobalPref;
import com.soltevo.contentdirector.Objects.FrontEnd.Preference;
import com.soltevo.contentdirector.util.ApiUtils.EncodeUtils;
import com.soltevo.contentdirector.util.Base.BaseUtils;
import com.soltevo.contentdirector.util.CmUtils;

import java.io.File;
import java.net.MalformedURLException;
import java.rmi.RemoteException;

/**
 * Database server component that hosts the data APIs over JDBC.
 */
public class DbServer extends JdbcServer implements IConstantsProperties {

    /**
     * This port is used only when the db_port property is absent. createConnPool passes it through
     * BaseUtils.getUnusedPort, and the resulting port appears in both the engine command line and
     * the JDBC URL.
     */
    private static int DEFAULT_DATABASE_PORT = 2638;
    private Namespace m_ns = null;
    /**
     * Set by main to the instance it starts.
     */
    private static DbServer m_cmDbServer = null;

    /**
     * These credentials are decoded in createConnPool and passed to setJdbcParameters.
     */
    private String m_szJdbcUserName = null;
    private String m_szJdbcPassword = null;

    public DbServer(String szName[]) throws Exception, MalformedURLException, ServicePropertiesException, RemoteException {
	// The number 4 passed here is also the namespace section createConnPool reads database
	// properties from, and the component log that main writes to.
	super("CdDatabase", 4, szName);

	m_ns = NamespaceFactory.getNamespace();
	
	parseArgs(szName);

	//Start database engine and get a Connection to it
	createConnPool();

	// A failure in any API constructor is only traced, so APIs after it in the list are never
	// stored, yet construction carries on.
	try {

			//
			// Create all of the APIs I encapsulate
			//
					
			storeApi(0, new AccountApi("AccountApi", this));
			// Slot numbers are neither contiguous nor in order; for example, 16 is stored between
			// 4 and 5. Each one must match the number used by the accessor of the same type at the
			// end of the class.
			storeApi(1, new AssignmentApi("AssignmentApi", this));
			storeApi(4, new CheckpointApi("CheckpointApi", this));
			storeApi(16, new CompressionTypeApi("CompressionTypeApi", this));
			storeApi(5, new ServerApi("ServerApi", this));
			storeApi(6, new ContactApi("ContactApi", this));
			storeApi(7, new ContentGroupApi("ContentGroupApi", this));
			storeApi(8, new HostedSiteApi("HostedSiteApi", this));
			storeApi(9, new ExternalCacheApi("ExternalCacheApi", this));
			storeApi(10, new LoadBalancerApi("LoadBalancerApi", this));
			storeApi(11, new JobApi("JobApi", this));
			storeApi(12, new LicenseApi("LicenseApi", this));
			storeApi(14, new NetworkSegmentApi("NetworkSegmentApi", this));
			storeApi(15, new PolicyApi("PolicyApi", this));
			storeApi(17, new PreferenceApi("PreferenceApi", this));
			storeApi(18, new ReferenceApi("ReferenceApi", this));
			storeApi(20, new UtilityApi("UtilityApi", this));
			storeApi(25, new WrapperApi("WrapperApi", this));

			storeApi(26, new AcctDomainApi("AcctDomainApi", this));
			storeApi(27, new AcctGroupApi("AcctGroupApi", this));
			storeApi(28, new MimeTypeApi("MimeTypeApi", this));

	} catch (Exception e) {
	    	if (traceException())
			traceException(e);
    	}

	// The components are added before makeServerConnections is called. A failure here is traced
	// and does not stop startup, but tellSchedulerToLookNow relies on the client's scheduler.
	try {
	    	getCdClient().addServerComponent(7);
	    	getCdClient().addServerComponent(9);
		getCdClient().makeServerConnections();

   	} catch (Exception e) {
	    	if (traceException())
			traceException(e);
	}
    }

    /**
     * addDefaultPropertiesToDb catches its own exceptions. An exception from loadChannels
     * propagates to main, which exits before setServerReady runs.
     */
    public void init() throws Exception {
	addDefaultPropertiesToDb();

	contentGroupApi().loadChannels();

	startLicenseChecker();
	
	String runRestarter = m_ns.getProperty(0, "runrestart", null);
	// Both halves of this test reduce to runRestarter != null. The restarter therefore starts
	// whenever the runrestart property is present, whatever its value and on any OS.
	if (BaseUtils.isUnixOS() && runRestarter != null ||
	    !BaseUtils.isUnixOS() && runRestarter != null) {
		startDbRestarter();
	} else {
		if (traceDebug())
			traceDebug("Not starting the database restarter thread");
	}
	setServerReady();

    }    


    
    private void startLicenseChecker() {
   	// A negative result from initialize logs an invalid license, unbinds from the registry, waits
   	// 30 seconds and exits with status 1; otherwise the thread sleeps an hour and checks again. On
   	// an interrupt or any other exception, the loop runs again at once without sleeping.
   	Thread licChecker = new Thread("License Checker") {
		private boolean m_bUnbound = false;
		public void run() {
			while (!m_bUnbound) {
				try {
					int ret = licenseApi().initialize();
					if (ret < 0) {
						DbUserLog.licenseInvalid();

						// Kill the server. Unbind from the registry.
						unbindFromRegistry();
						m_bUnbound = true;

						// Wait 30 seconds before exiting.
						Thread.sleep(30 * 1000);
						System.exit(1);
					} else {
						// Wait 1 hour before checking again
						Thread.sleep(60 * 60 * 1000);
					}
				} catch (InterruptedException ie) {
					// Never mind.
				} catch (Exception e) {
					if (traceFailure())
						traceFailure("Cannot validate license.");
				}
			}
		}
	};
	licChecker.start();
    }
    /**
     * If preference 5 has a blank default workspace, this method fills it from the
     * default_workspace property in section 0. It then copies the resulting workspace into account
     * domain 17 if that domain's workspace is blank. For example, a preference holding "ws1" gives
     * a blank domain the workspace "ws1". If the preference is null, szCurrWorkspace stays null
     * and the domain is left unchanged.
     */
    private void addDefaultPropertiesToDb() {
		try {
			String szCurrWorkspace = null;
			Preference preference = preferenceApi().getUser(5);
			if (preference != null) {
				GlobalPref globalPref = preference.getGlobalPref();
				szCurrWorkspace = globalPref.getDefaultWorkspace();
				// A null workspace value throws here on trim, and the catch at the end of the
				// method skips all the remaining steps, including the account domain.
				if (szCurrWorkspace.trim().length() == 0) {
					// Try to get the value from the initial properties file
					szCurrWorkspace = m_ns.getProperty(0, "default_workspace", null);
					if (szCurrWorkspace != null) {
						// Put the value found in the initial properties file in
						// the database for future use.
						globalPref.setDefaultWorkspace(szCurrWorkspace);
						preferenceApi().modifyWorkspace(globalPref);
					} else {
						if (traceWarning())
						traceWarning("The database does not have a value for DEFAULT_WORKSPACE and there is no property available " +
							"to set it.");
					}
				}
			} else {
				if (traceWarning())
					traceWarning("Cannot get the default preference from the database.");
			}
				
			// Also set the workspace of the default account domain if needed
			AcctDomain ad = acctDomainApi().get(17);
			if (ad != null) {
				if (ad.getWorkspace().trim().length() == 0) {
					if (szCurrWorkspace == null || szCurrWorkspace.trim().length() <= 0) {
						if (traceWarning())
							traceWarning("Default workspace is null or empty.  Cannot set workspace for default domain.");
					} else {
						ad.setWorkspace(szCurrWorkspace);
						acctDomainApi().modify(ad);
					}	
				}
			} else {
				if (traceWarning())
					traceWarning("Cannot get the default account domain the database.  Cannot check if its workspace is set.");
			}

		} catch (Exception e) {
			if (traceException())
				traceException(e);
		}

    } // addDefaultPropertiesToDb

   
    /**
     * Update the serial number in the database.
     */
    private void setSerialNumber() {
		// Reads serial_number from namespace section 0 and passes it to licenseApi. If the
		// property is missing, only a warning is traced.
		try {
			// Get the new serial number from the properties file
			String szNewSerial = m_ns.getProperty(0, "serial_number", null);
			if (szNewSerial != null) {
				licenseApi().updateSerialNumber(szNewSerial);
			} else {
				if (traceWarning())
					traceWarning("There is no SERIAL_NUMBER in the properties file.");
			}
	    } catch (Exception e) {
			if (traceException())
				traceException(e);
		}
    }
    /**
     * Process optional command lines
     */
    private void parseArgs(String szName[]) {
    	for (int i=0; i < szName.length; i++) {
    		String szArg = szName[i];
    	}

    }
    /**
     * Returns -1 if there is no scheduler or if an exception occurs; otherwise it returns
     * lookNow's result, where 0 is logged as success.
     */
    public int tellSchedulerToLookNow() {
	int nErr = -1;
	try {
	    	IScheduler scheduler = getCdClient().scheduler();
		if (scheduler != null) {
			nErr = scheduler.lookNow();
			if (nErr == 0) {
				if (traceInfo())
					traceInfo("Alerted scheduler to look for ready assignments");
			} else {
				if (traceWarning())
					traceWarning("Could not alert scheduler to look for ready assignments");
			}
		}
	} catch (Exception e) {
	    	if (traceException())
			traceException(e);
	}
	return nErr;
    }

    private void createConnPool()
	throws ServicePropertiesException
    {
		int nPort = -1;
		try {
	    	nPort = BaseUtils.getUnusedPort(NamespaceFactory.getNamespace().getIntProperty("db_port", DEFAULT_DATABASE_PORT));	
		} catch (ServicePropertiesException spe) {
			throw spe;
		}
	
		// For example, with the default port 2638 this yields "-x tcpip{ServerPort=2638}", which
		// is appended after the engine options.
		String szDbNetPort = "-x tcpip{ServerPort=" + nPort + "}"; 
		
		//
		// OS Specific Defaults
		//
		String szDefUser = "Y20=";
		String szDefPassword = "Y20=";
		String szDefDbDriver = "com.sybase.jdbc2.jdbc.SybDriver";
		String szDefDbOptions = "-ud -c 8m -n cmdata";
		String szDefDbName = "cmdata";
		String szDefDbUrlPrefix = "jdbc:sybase:Tds:";
		
		String szDefPathRoot = null;
		String szDefDbLocation = null;
		String szDefDbCommand = null;
		
	    String szSlash = File.separator;
	
		// A null os.name leaves all three path defaults null, so the path_root, db_location and
		// db_command properties must then supply them, or the null check below throws.
		String szOsName = System.getProperty("os.name");
		if (szOsName == null) {
			if (traceWarning())
				traceWarning("Cannot determine the operating system.  You MUST have all database properties set in your properties file: " +
					System.getProperty("PROP_FILE"));
		} else if (szOsName.startsWith("Windows")) {
		    szDefPathRoot = "C:\\Program Files\\Network Appliance Inc\\ContentDirector\\CCM";
		    szDefDbLocation = "Sybase\\SybaseData\\cmdata.db";
		    szDefDbCommand = "Sybase\\SQL Anywhere 7\\win32\\dbeng7.exe";
		} else if (szOsName.startsWith("SunOS") || szOsName.startsWith("Linux")) {
		    szDefPathRoot = "/opt/NTAPccm";
		    szDefDbLocation = "sybase/SYBSsa7/ContentDirector/cmdata.db";
		    szDefDbCommand = "sybase/SYBSsa7/bin/dbeng7";
		} else {
		    // Only Windows, SunOS and Linux have default paths; any other OS name fails here, even
		    // if every path property is set.
		    throw new ServicePropertiesException("Operating system (" + szOsName + ") is not currently supported.");
		}
	
		// Each property in section 4 is read with the OS default as its fallback.
		String szPathRoot = m_ns.getProperty(4, "path_root", szDefPathRoot);
		String szDbLocation = m_ns.getProperty(4, "db_location", szDefDbLocation);
		String szDbCommand = m_ns.getProperty(4, "db_command", szDefDbCommand);
		String szDbOptions = m_ns.getProperty(4, "db_options", szDefDbOptions);
		String szDbDriver = m_ns.getProperty(4, "db_driver", szDefDbDriver);
		String szDbUserName = m_ns.getProperty(4, "db_user", szDefUser);
		String szDbPassword = m_ns.getProperty(4, "db_password", szDefPassword);
		String szDbName = m_ns.getProperty(4, "db_name", szDefDbName);
		String szDbUrlPrefix = m_ns.getProperty(4, "db_url_prefix", szDefDbUrlPrefix);
	
		if (szPathRoot == null || szDbCommand == null || szDbLocation == null) {
		    throw new ServicePropertiesException("Cannot determine your operating system and you are missing either the db_command, db_location, and/or the path_root properties in your properties file: PROP_FILE");
		}
	
		// For example, a root of "/r" and a command of "bin/e" give "/r/bin/e", joined with the
		// platform separator.
		String szDbCommandPath = szPathRoot + szSlash + szDbCommand;
		String szDbFilePath = szPathRoot + szSlash + szDbLocation;
		String szDbeng = szDbOptions;
		szDbeng = szDbeng + " " + szDbNetPort;
	
		// Both files are checked before the command line is set, so a bad path fails here with the
		// offending path in the message.
		if (!(new File(szDbFilePath)).exists()) {
		    throw new ServicePropertiesException("The database file (" + szDbFilePath + ") does not exist.");
		}
		if (!(new File(szDbCommandPath)).exists()) {
		    throw new ServicePropertiesException("The database engine executable (" + szDbCommandPath + ") does not exist.");
		}

		//
		// Build the database engine command line and set it.
		//
		String szDbCommandLine = "\"" + szDbCommandPath + "\"" + " " + szDbeng + " \"" + szDbFilePath + "\"";
		System.err.println("dbeng = " + szDbCommandLine);

		setDbEngineCommandLine(szDbCommandLine);
	
		String szUrl = null;
		String szLocalhostname = BaseUtils.getLocalHostname();
		// Falls back to the loopback address when the local hostname cannot be found.
		if (szLocalhostname == null) {
	    	szLocalhostname = "127.0.0.1";
		}

		// Format of URL is <prefix><host>:<port>/<dbname>
		szUrl = szDbUrlPrefix + szLocalhostname + ":" + nPort + "/" + szDbName;
		m_szJdbcUserName = EncodeUtils.decode(szDbUserName);
		m_szJdbcPassword = EncodeUtils.decode(szDbPassword);
	
		try {
		    	// Any failure to load the driver class is rethrown as a ServicePropertiesException
		    	// naming the driver.
		    	Class.forName(szDbDriver);
		} catch (Exception e) {	
		    throw new ServicePropertiesException("Could not load JDBC driver: " + szDbDriver + ".  Be sure that you have the correct version of jConnect.jar.");
		}
	
		// get connected
		setJdbcParameters(szUrl, m_szJdbcUserName, m_szJdbcPassword);

		System.err.println("checking if db is connected");

		// If this check returns false, the constructor fails, and main logs the exception and
		// exits.
		if (!isDbConnected(szUrl)) {
	    		throw new ServicePropertiesException("Timed out trying to connect to the database: " + szUrl);
		}
	
    }
    /**
     * The database server.
     */
    public static void main(String szName[]) {
    	
    	// This runs before the constructor, which reads its settings from the namespace.
    	CmUtils.setProperties();

		try {
			m_cmDbServer = new DbServer(szName);
			m_cmDbServer.init();
		} catch (Exception e) {
		    // Written to component log 4 with the full stack trace before the process exits with
		    // status 1.
		    LogFactory.instance().getComponentLog(4).logMessage(0,
		    		4, 0,
				    "DbServer exiting because of exception:\n" + BaseUtils.getStackTrace(e));
			System.exit(1);
		}
		
    }

 	/**
 	 * Each accessor casts whatever getApi returns for its slot. The slot must therefore match the
 	 * storeApi call for the same type in the constructor; for example, preferenceApi reads slot
 	 * 17, where PreferenceApi is stored.
 	 */
 	public AccountApi accountApi() {return (AccountApi)getApi(0); }
 	public AssignmentApi assignmentApi() {return (AssignmentApi)getApi(1); }
 	public CheckpointApi checkpointApi() {return (CheckpointApi)getApi(4); }
 	public CompressionTypeApi compressionTypeApi() {return (CompressionTypeApi)getApi(16); }
 	public ServerApi serverApi() {return (ServerApi)getApi(5); }
 	public ContactApi contactApi() {return (ContactApi)getApi(6); }
 	public ContentGroupApi contentGroupApi() {return (ContentGroupApi)getApi(7); }
 	public HostedSiteApi hostedSiteApi() {return (HostedSiteApi)getApi(8); }
 	public ExternalCacheApi externalCacheApi() {return (ExternalCacheApi)getApi(9); }
 	public LoadBalancerApi loadBalancerApi() {return (LoadBalancerApi)getApi(10); }
 	public JobApi jobApi() {return (JobApi)getApi(11); }
 	public LicenseApi licenseApi() {return (LicenseApi)getApi(12); }
 	public NetworkSegmentApi networkSegmentApi() {return (NetworkSegmentApi)getApi(14); }
 	public PolicyApi policyApi() {return (PolicyApi)getApi(15); }
 	public PreferenceApi preferenceApi() {return (PreferenceApi)getApi(17); }
 	public ReferenceApi referenceApi() {return (ReferenceApi)getApi(18); }
 	public UtilityApi utilityApi() {return (UtilityApi)getApi(20); }
 	public WrapperApi wrapperApi() {return (WrapperApi)getApi(25); }

 	public AcctDomainApi acctDomainApi() {return (AcctDomainApi)getApi(26); }
 	public AcctGroupApi acctGroupApi() {return (AcctGroupApi)getApi(27); }
 	public MimeTypeApi mimeTypeApi() {return (MimeTypeApi)getApi(28); }

}
