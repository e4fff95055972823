package com.soltevo.contentdirector.util.Base;

import com.soltevo.contentdirector.Constants.IConstantsExternal;
import com.soltevo.contentdirector.Interfaces.Common.IComponentLogger;
import com.soltevo.contentdirector.Logger.LogFactory;
import com.soltevo.contentdirector.Naming.NamespaceFactory;
import com.soltevo.contentdirector.Naming.RegIntegerItem;
import com.soltevo.contentdirector.Naming.RegStringItem;
import com.soltevo.contentdirector.Objects.Exceptions.ServicePropertiesException;
import com.soltevo.contentdirector.util.NetAppUtil;
import com.soltevo.contentdirector.util.Rmi.Naming;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Arrays;
import java.util.Hashtable;

public class BaseUtils {
    private static String m_szLocalServerHostname = null;
    private static final String m_osName = System.getProperty("os.name");
    private static final String DEFAULT_SYSTEM_NEWLINE = "\n";
    private static String m_systemNewLine = DEFAULT_SYSTEM_NEWLINE;
    
    // Constant data arrays used for passing data around.
    private static final char[] m_szaLogLevel = { 'F', 'E', 'W', 'P', 'I', 'D' };
    private static final Object[][] COMPONENT_NAME_TBL = new Object[][] {
                            { new Integer(0), "UnknownComponent"},
                            { new Integer(1), "CdGui"},
                            { new Integer(2), "CdLogger"},
                            { new Integer(3), "CdCCManager"},
                            { new Integer(4), "CdDatabase"},
                            { new Integer(5), "CdGCDPSender"},
                            { new Integer(6), "CdGCDPReceiver"},
                            { new Integer(7), "CdScheduler"},
                            { new Integer(8), "CdMCTP"},
                            { new Integer(9), "CdDbLogger"},
                            { new Integer(10), "CdLbManager"},
                            { new Integer(11), "LicenseManager"},
                            { new Integer(12), "CdCi"},
                            { new Integer(13), "CdDaemon"},
                            { new Integer(14), "CdDbEngine"},
                            { new Integer(15), "CdAgentListener"},
                            { new Integer(16), "CdRmiServlet"},
                            { new Integer(17), "CdApiClient"},
                            { new Integer(18), "CdDevApiClient"},
                            { new Integer(19), "CdNetApp"},
                            { new Integer(20), "CdCommonUtil"},
                            { new Integer(21), "BackendServer"},
                            { new Integer(22), "RemoteClient"},
                            { new Integer(23), "Namespace"},
                            { new Integer(24), "CdFramework"},
                            { new Integer(25), "DbConnMgr"},
                            { new Integer(26), "Watchdog"},
                            { new Integer(27), "Compression"},
                            { new Integer(28), "CDFES"},
                            { new Integer(29), "Security"},
                            { new Integer(30), "WebCrawlerUtil"},
                            { new Integer(31), "CdPerfServer"},
                            { new Integer(32), "Rpc_MGR"},
                            
                            };

    private static final IntStringMap COMPONENT_NAMES = new IntStringMap(COMPONENT_NAME_TBL);
	private static int DB_NUM_CONNECTIONS = 1;
	private static String PROP_DB_NUM_CONNECTIONS = "db_num_connections";
	private static int DB_CONNECTION_TIMEOUT = 60000;
	private static String PROP_DB_CONNECTION_TIMEOUT = "db_connection_timeout";
    private static int DB_RESTART_INTERVAL = 7200;
    private static String PROP_DB_RESTART_INTERVAL = "db_restart_interval";

    private static IComponentLogger m_utilLogger = null;

    private static Hashtable m_pathMap = null ;

    // Maps file name keys to the directory they live in
    static {
        m_pathMap = new Hashtable();
        String rootDir = NamespaceFactory.getNamespace().getProperty("path_root");
        if (rootDir != null) {
            m_pathMap.put("fn_build_version", rootDir);
        }
        // If path_root is unset, this default starts with the text "null" rather than being null.
        // So the config keys are mapped whenever the namespace returns the default.
        String configDir = NamespaceFactory.getNamespace().getProperty("path_config",
                rootDir + File.separator + "config");
        if (configDir != null) {
            m_pathMap.put("fn_master_key", configDir);
            m_pathMap.put("fn_default_license", configDir);
            m_pathMap.put("fn_fes_manual_vsite", configDir);
            m_pathMap.put("fn_bes_vsite", configDir);
        }
        // The lib and temp directories are looked up but no file keys are mapped to them
        NamespaceFactory.getNamespace().getProperty("path_lib", rootDir + File.separator + "lib");
        NamespaceFactory.getNamespace().getProperty("path_temp", rootDir + File.separator + "temp");
        // Keeps "\n" if the property lookup throws, for example from a security manager.
        try {
            m_systemNewLine = System.getProperty("line.separator");
        } catch (Exception e) {
            m_systemNewLine = DEFAULT_SYSTEM_NEWLINE;
        }
    }

    /**
     * Any level outside 0..5 is treated as 5, so it maps to 'D'. Indexes match getLevelLabel: 0 is
     * 'F' (FAILURE), 5 is 'D' (DEBUG).
     */
    public static char getLogLevel(int iLevel) {
		return m_szaLogLevel[((iLevel > 5) || (iLevel < 0)) ? 5 : iLevel];
	}
	
	public static String getRpcScheme(){ 
		return NamespaceFactory.getNamespace().getProperty("rpc_scheme", "rpc_manager");
	}
	
	public static boolean isRpcSchemeRpcMgr(){
		return getRpcScheme().equals("rpc_manager");
	}
	   /**
     * Get the OS type
     * @return OS type
     */
    public static final int getOSType() {
    	int ostype = -1;
    	if( m_osName != null ) {
    		if( m_osName.startsWith( "NetApp" ) ) {
    			ostype = 3;
    		}
    		else if( m_osName.startsWith( "Windows" ) ) {
    			ostype = 2;
    		}
    		else if( m_osName.startsWith( "Linux" ) ||
    				 m_osName.startsWith( "SunOS" ) ) {
    			ostype = 1;
    		}
    	}
    	return ostype; 
    }
    
    /**
     * Check whether OS is NetApp OS
     * @return true if NetApp OS
     */
    public static final boolean isNetAppOS() {
    	return 3 == getOSType();
    }
    
    /**
     * Check whether OS is Windows
     * @return true if Windows OS
     */
    public static final boolean isWindowsOS() {
    	return 2 == getOSType();
    }
    
    /**
     * Check whether OS is Unix
     * @return true if Unix OS
     */
    public static final boolean isUnixOS() {
    	return 1 == getOSType();
    }
    
    /**
     * Returns an empty string when os.name is null. A null os.version shows up as the text "null".
     */
    public static final String getOSVersion() {
    	StringBuffer versionStr = new StringBuffer(40);
    	
    	String osVersion = System.getProperty("os.version");
    	if( m_osName != null ) {
    		if( m_osName.startsWith( "NetApp" ) ) {
    			versionStr.append("NetApp").append(" ").
    					append(NetAppUtil.getOntapVersion());
    		}
    		else if( m_osName.startsWith( "Windows" ) ) {
    			versionStr.append("Windows").append(" ").
    					append(osVersion);
    		}
    		else if( m_osName.startsWith( "Linux" )) {
    			versionStr.append("Linux").append(" ").
    					append(osVersion);
    		}
    		else if( m_osName.startsWith("SunOS")) {
    			versionStr.append("SunOS").append(" ").
    					append(osVersion);
    		}
    		else {
    			versionStr.append("Unknown").append(" ").
    					append(osVersion);
    		}
    	}
    	return versionStr.toString(); 
    }
    
    /**
     * Only versions starting with "NetApp" are checked; every other string counts as compatible. A
     * null argument throws NullPointerException.
     */
    public static boolean CheckOSComaptibility(String productOsVersion) {    	   	
    	boolean compatible = true;
	    if( productOsVersion.startsWith( "NetApp" ) ) {
	    	String ontapVer = productOsVersion.substring("NetApp".length()).trim();
	    	compatible = NetAppUtil.checkOSVersion(ontapVer);
	    }	
	    return compatible;
    }
    
    /**
     * Packs a version into one int: major in the top byte, minor in the next byte and build in the
     * low 16 bits. For example, maj=1, min=2 and build=300 give 0x0102012C. The masks drop
     * sign-extended bits from negative bytes and any build bits above 16.
     */
    public static int getCompactVersion(byte maj, byte min, int build) {
        int mask1 = 0xFF000000; // 1111 1111 0000 0000 0000 0000 0000 0000
        int mask2 = 0xFF0000;   // 0000 0000 1111 1111 0000 0000 0000 0000
        int mask3 = 0xFFFF;     // 0000 0000 0000 0000 1111 1111 1111 1111

        int iMaj = (int)maj << 24;
        int iMin = (int)min << 16;
        int result = 0;

        result = (result | (iMaj & mask1));
        result = (result | (iMin & mask2));

        result = (result | (build & mask3));

        return result;
    }

    /**
     * Reverses the major part of getCompactVersion. The arithmetic shift sign-extends, but the
     * byte cast keeps only the low 8 bits, so 0x0102012C gives 1.
     */
    public static byte getMajorFromCompact(int compact) {
        int mask1 = 0xFF000000; // 1111 1111 0000 0000 0000 0000 0000 0000

        return (byte)((compact & mask1) >> 24);
    }

	public static String getLevelLabel(int level) {
		switch (level) {
			case 0:
				return "FAILURE";
			case 1:
				return "ERROR";
			case 2:
				return "WARNING";
			case 3:
				return "PERFMON";
			case 4:
				return "INFO";
			case 5:
				return "DEBUG";
			default:
				return "UNKNOWN";
		}
	}

	//
	// Get the component name based on the component enum number
	//
	public static String getComponentName(int iComponent) {
		
		
		String componentName = null;
		if( iComponent > 0 && 
			iComponent <= 33 ) {
			componentName = COMPONENT_NAMES.intToString( iComponent );
		}
		else {
			componentName = COMPONENT_NAMES.intToString( 0 );
		}
		
		return componentName;
	}
	
	/**
	 * Names exist only for component 3. Any other pair, or an unnamed module of component 3,
	 * returns the module number as text, for example "4".
	 */
	public static String getModuleName(int iComponent, int iModule) {
		
		switch(iComponent) {
			case 3:
				switch( iModule ) {
					case 0:
						return "Core";
					case 1:
						return "Task";
					case 2:
						return "Distrib";
					case 3:
						return "Channel";
					case 5:
						return "Worker";
					case 6:
						return "Wrkspce";
					case 7:
						return "GCDPApi";
					case 8:
						return "EventApi";
					case 9:
						return "UtilApi";
					case 10:
						return "NetSeg";
					case 11:
						return "DbWrap";
					case 12:
						return "Cleaner";
					case 15:
						return "Console";
				}
				break;
			default:
				break;
		}
		return Integer.toString( iModule );
	}

	public static byte[] getCcmClientId() {
		return new byte[] { 3 };
	}

    /**
     * Closing the writer flushes it into the byte stream before it is read.
     */
    public static String getStackTrace(Throwable t) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintWriter pw = new PrintWriter(out);
        t.printStackTrace(pw);
        pw.close();
        return out.toString();
    }

	public static void testForNullPtr(Object target, String errorString) {
		if (target == null) {
			throw new NullPointerException(errorString);
		}
	}

	/**
	 * Obtains the default remote method for the suite.
	 * 
	 * @return The default remote method.
	 */
	public static String getDefaultRemoteMethod() {
		String szResult = null;
		try {
			szResult = NamespaceFactory.getNamespace().getProperty("default_remote_method");
		} catch (Exception ePush) {
		}
		if (szResult == null) {
			szResult = "HTTP";
		}
		return szResult;
	}

	/**
	 * Obtains the default method for data product transfer in the suite. This method is equivalent
	 * to the content director preferences property: data_product_xfer_protocol
	 * 
	 * @return The default data product xfer method as a string.
	 */
	public static String getDefaultXferMethod() {
		String szResult = null;
		try {
			szResult =
				RegStringItem.getInstance("data_product_xfer_protocol", "http").get();
		} catch (Exception ePush) {
		}
		if (szResult == null) {
			szResult = "HTTP";
		}
		return szResult;
	}

	/**
	 * Obtains the default port for the configured suite communications.
	 * 
	 * @return The default port.
	 */
	public static int getDefaultPort() {
		String szMethod = getDefaultRemoteMethod();
		int iPort = 0;

		if (szMethod.equals("RMI")) {
			iPort = getDefaultRmiPort();
		} else if (szMethod.equals("HTTP") || szMethod.equals("HTTPS")) {
			iPort = getDefaultServletPort();
		}
		return iPort;
	}

	/**
	 * Obtains the default port for the configured suite data product transfers.
	 * 
	 * @return The default data product transfer port (server-side).
	 */
	public static int getDefaultXferPort() {
		String szMethod = getDefaultXferMethod();
		int iPort = -1;
		try {
			iPort =
				RegIntegerItem.getInstance("data_port", Integer.parseInt("8080")).get();
		} catch (Exception ePush) {
			iPort = -1;
		}
		if (iPort == -1) {
			if (szMethod.equals("RMI")) {
				iPort = getDefaultRmiPort();
			} else if (szMethod.equals("HTTP") || szMethod.equals("HTTPS")) {
				iPort = getDefaultServletPort();
			}
		}
		return iPort;
	}

	/**
	 * Obtains the default logging level from the configuration files.
	 * 
	 * @return The default logging level.
	 */
	public static int getDefaultLogLevel() {
		int iLevel = -1;

		try {
			iLevel =
				NamespaceFactory.getNamespace().getIntProperty("trace_level", -1);
		} catch (Exception eLevel) {
			iLevel = 10;
		}
		return iLevel;
	}
	/**
	 * Obtains the default RMI port from the configuration files.
	 * 
	 * @return The default RMI port.
	 */
	public static int getDefaultRmiPort() {
		int iPort = -1;

		try {
			iPort =
				NamespaceFactory.getNamespace().getIntProperty("default_rmi_port", IConstantsExternal.DEFAULT_RMI_PORT);
		} catch (Exception ePort) {
			iPort = IConstantsExternal.DEFAULT_RMI_PORT;
		}
		return iPort;
	}
	/**
	 * Obtains the default servlet port from the configuration files.
	 * 
	 * @return The default servlet port.
	 */
	public static int getDefaultServletPort() {
		int iPort = -1;

		try {
			iPort =
				NamespaceFactory.getNamespace().getIntProperty(
					"default_servlet_port",
					IConstantsExternal.DEFAULT_SERVLET_PORT);
		} catch (Exception ePort) {
			iPort = IConstantsExternal.DEFAULT_SERVLET_PORT;
		}
		return iPort;
	}
	/**
	 * Returns the number of database connections allowed
	 */
	public static int getNumDbConnections() {
		int defaultVal;
		if( m_osName.startsWith( "SunOS" ) ) {
			defaultVal = 1;
		}
		else {
			defaultVal = 8;
		}

		int ret = defaultVal;
		try {
			ret = NamespaceFactory.getNamespace().getIntProperty(PROP_DB_NUM_CONNECTIONS, defaultVal);
		}
		catch (Exception e) {
			ret = defaultVal;
		}
		return ret;
	}

	// Returns the timeout interval for DB connections
	public static int getDbConnectionTimeout() {
		int ret = DB_CONNECTION_TIMEOUT;
		try {
			ret = NamespaceFactory.getNamespace().getIntProperty(PROP_DB_CONNECTION_TIMEOUT, DB_CONNECTION_TIMEOUT);
		}
		catch (Exception e) {
			ret = DB_CONNECTION_TIMEOUT;  
		}
		return ret;
	}

	// Returns the restart interval for DB connections
	public static int getDbRestartInterval() {
		int ret = DB_RESTART_INTERVAL;
		try {
			ret = NamespaceFactory.getNamespace().getIntProperty(PROP_DB_RESTART_INTERVAL, DB_RESTART_INTERVAL);
		}
		catch (Exception e) {
			ret = DB_RESTART_INTERVAL;  
		}
		return ret;
	}

	/**
	 * Obtains the default connect timeout from the configuration files.
	 * 
	 * @return The default connect timeout.
	 */
	public static int getDefaultConnectTimeout() {
		int iTimeout = -1;

		try {
			iTimeout =
				NamespaceFactory.getNamespace().getIntProperty("default_connect_timeout", IConstantsExternal.DEFAULT_CONNECT_TIMEOUT);
		} catch (Exception eTimeout) {
			iTimeout = IConstantsExternal.DEFAULT_CONNECT_TIMEOUT;
		}
		return iTimeout;
	}
	/**
	 * Obtains the local hostname of the server the code is being run on.
	 * 
	 * @return The local servers hostname.
	 */
	public static String getLocalHostname() {
		try {
			if (m_szLocalServerHostname == null) // don't keep checking over and if it's already been done once.
				m_szLocalServerHostname = InetAddress.getLocalHost().getHostName();
		} catch (Exception e) {
			logMessage(
				0,
				20,
				0,
				"Cannot get local hostname",
				e);
		}
		return m_szLocalServerHostname;
	}

	/**
	 * Sorts an array of strings.
	 * 
	 * @param szStrings The array of strings to sort.
	 * @return The sorted array.
	 */
	public static String[] sortStrings(String[] szStrings) {
		// Sorts the given array in place and returns the same array.
		Arrays.sort(szStrings, new StringComparator());
		return szStrings;
	}

	/**
	 * Write a trace message to the logger.
	 */
	public static void logMessage(int iLogLevel, int iComponent, int iModule, String szMsg) {
		LogFactory.instance(0).getComponentLog(iComponent).traceMessage(
			iLogLevel,
			iComponent,
			iModule,
			szMsg);
	}

	/**
	 * Write a trace message to the logger. This method is the same as the other logMessage
	 * but appends the stack trace of the given exception to the message.
	 */
	public static void logMessage(
		int iLogLevel,
		int iComponent,
		int iModule,
		String szMsg,
		Exception e) {
		// The stack trace goes on the line after the message. The exception must not be null.
		BaseUtils.logMessage(iLogLevel, iComponent, iModule, szMsg + "\n" + BaseUtils.getStackTrace(e));
	}

	/**
	 * This utility creates a specified directory if it is necessary.
	 * 
	 * @param szDir The directory to create.
	 */
	public static void createDirIfNecessary(String szDir) throws Exception {
		File fDir = new File(szDir);
		if (fDir.exists() == false) {
			if (fDir.mkdirs() == false) {
				throw new Exception("Cannot create directory, " + szDir);
			}
		}
	}

	/**
	 * This utility can be used to bind a suite-defined API to the default RMI location and port.
	 * 
	 * @param szName The type of API to export via RMI.
	 * @param a_obj The API to export.
	 */
	public static void bindApi(String szName, Remote a_obj) throws RemoteException {
		try {
			String szBindUrl = getBindUrl(szName);
			Naming.rebind(szBindUrl, a_obj);
			logMessage(
				4,
				20,
				0,
				szBindUrl + " is ready to serve");
		} catch (RemoteException eRmi) {
			throw eRmi;
		} catch (Exception eOther) {
			throw new RemoteException(eOther.getMessage());
		}
	}

	/**
	 * Builds "//host:port/name" from the cached local hostname and the configured RMI port. If the
	 * hostname lookup failed, host reads "null".
	 */
	private static String getBindUrl(String szName) {
		StringBuffer sb = new StringBuffer();
		sb.append("//");
		sb.append(getLocalHostname());
		sb.append(":");
		sb.append(getDefaultRmiPort());
		sb.append("/");
		sb.append(szName);
		return sb.toString();
	}

	/**
	 * This utility can be used to unbind a suite-defined API from the default RMI location and port.
	 * 
	 * @param szName The type of API to unbind.
	 */
	public static void unbindApi(String szName) throws RemoteException {
		try {
			String szBindUrl = getBindUrl(szName);
			Naming.unbind(szBindUrl);
			logMessage(
				4,
				20,
				0,
				szBindUrl + " is now unbound, no longer serving");
		} catch (RemoteException eRmi) {
			throw eRmi;
		} catch (Exception eOther) {
			throw new RemoteException(eOther.getMessage());
		}
	}

	/**
	 * Returns a File demonstrating the full directory path to the assignment directory on the Web
	 * Server.
	 */
	public static File getAssignmentDirFull() throws IOException {
		String szWebSrvrDir = getCmPropertyValue("cm_webserver_dir");
		if ((szWebSrvrDir == null) || (szWebSrvrDir.length() == 0)) {
			throw new IOException("cm_webserver_dir is not set in PROP_FILE");
		}
		return new File(szWebSrvrDir, getAssignmentDirRelative());
	}

	/**
	 * Returns the relative assignment directory from the Web Server root directory.
	 */
	public static String getAssignmentDirRelative() throws IOException {
		// An empty or missing cm_webserver falls back to "ContentDirector", giving
		// "ContentDirector/Assignments".
		String szCdWSDirName = getCMProperty("cm_webserver", "ContentDirector");
		return new String(szCdWSDirName + "/" + "Assignments");
	}

	/**
	 * Obtains the value of the specified property, allowing that value to be null (in the case
	 * that it's not found).
	 * 
	 * @param szName The name of the property to obtain.
	 * @return The property (or null, if it's not found).
	 */
	public static String getCmPropertyValue(String szName) {
		try {
			return NamespaceFactory.getNamespace().getProperty(szName);
		} catch (Exception e) {
			logMessage(
				0,
				20,
				0,
				"Cannot get property " + szName,
				e);
			return null;
		}
	}

	/**
	 * Obtains the property from the namespace with the given string.
	 * 
	 * @param szName The name of the property to obtain.
	 */
	public static String getCMProperty(String szName, String szDefault) {
		String szValue = null;
		szValue = NamespaceFactory.getNamespace().getProperty(szName);
		if ((szValue == null) || (szValue.length() == 0)) {
			szValue = new String(szDefault);
		}
		return szValue;
	}

	/**
	 * Obtains the property from the namespace with the given string.
	 * 
	 * @param szName The name of the property to obtain.
	 */
	public static boolean getCMProperty(String szName, boolean bDefault) {
		boolean bValue = false;
		String szValue = null;
		szValue = NamespaceFactory.getNamespace().getProperty(szName);
		if ((szValue == null) || (szValue.length() == 0)) {
			bValue = bDefault;
		} else {
			bValue = new Boolean(szValue).booleanValue();
		}
		return bValue;
	}

	/**
	 * Obtains the property from the namespace with the given string.
	 * 
	 * @param szName The name of the property to obtain.
	 */
	public static int getCMProperty(String szName, int iDefault) {
		int iValue = 0;
		String szValue = null;
		szValue = NamespaceFactory.getNamespace().getProperty(szName);
		if ((szValue == null) || (szValue.length() == 0)) {
			iValue = iDefault;
		} else {
			iValue = new Integer(szValue).intValue();
		}
		return iValue;
	}

	/**
	 * Obtains the property from the namespace with the given string.
	 * 
	 * @param szName The name of the property to obtain.
	 */
	public static long getCMProperty(String szName, long iDefault) {
		long iValue = 0;
		String szValue = null;
		szValue = NamespaceFactory.getNamespace().getProperty(szName);
		if ((szValue == null) || (szValue.length() == 0)) {
			iValue = iDefault;
		} else {
			iValue = new Long(szValue).longValue();
		}
		return iValue;
	}
	public static String getSystemNewLine(){
		return m_systemNewLine;
	}

	//
	// This utility file constructs the the full path for input file name
	// 
	public static String getFullPath(String filename) {

		String fullName = null ;
		String filenameVal = 
			NamespaceFactory.getNamespace().getProperty(filename);
		String rootDir = (String)m_pathMap.get(filename);

		if (rootDir == null || filenameVal == null) {
			logMessage(
				2,
				20,
				0,
				"Cannot get full path for " + filename + 
				".  RootDir = " + rootDir + ".  Filename = " + filenameVal);
		} else {
			fullName = rootDir + File.separator + filenameVal ;
		}

		return fullName ;
	}

	/**
	 * Created lazily without locking, so concurrent first calls may each create a logger. The last
	 * one assigned is kept.
	 */
	public static IComponentLogger getUtilLogger() {
		if (m_utilLogger == null ) {
			m_utilLogger = LogFactory.instance(LogFactory.getTimeout()).getComponentLog(20);
		}
		return m_utilLogger;
	}

	/**
	 * Falls back to 8192 when the property is unset or cannot be parsed. A parsed value is
	 * returned without a range check.
	 */
	public static int getDiskIOBufSize() {
		int defaultBufSize = 8192;
		String propString = null;
		try {
			propString = getCmPropertyValue("disk_io_buf_size");
			if (propString != null) {
				defaultBufSize = Integer.parseInt(propString);
			}
		}
		catch (Exception e) {
			//The expected exception is NumberFormatException,
			//which indicates that disk_io_buf_size has been set to a bad value.
			logMessage(
				0,
				20,
				0,
				"getDiskIOBufSize: ",
				e);
			defaultBufSize = 8192;
		}
		return defaultBufSize;
	}

	/**
	 * Null-safe equality: two nulls are equal, and a null never equals a non-null.
	 */
	public static boolean equals(Object object1, Object object2) {
		if (object1 == null) {
			return (object2 == null);
		}
		else {
			return object1.equals(object2);
		}
	}

	/**
	 * The literal "local" resolves to this host's name, which may be null if the lookup fails.
	 * Other names pass through unchanged.
	 */
	public static String translateServerHostname(String serverHostname) {
		if (serverHostname == null)
			return null;

		if (serverHostname.equals("local"))
			return getLocalHostname();

		return serverHostname;
	}

	/**
	 * Reads each 4 hex digits as one char. For example, "00410042" gives "AB". The length must be
	 * a multiple of 4, or substring throws. A non-hex digit throws NumberFormatException.
	 */
	public static String hexToString(String hexStr) throws NumberFormatException {
		int stringLength;
		String returnStr;
		stringLength = hexStr.length();
		returnStr = ""; 
		for (int i = 0; i < stringLength; i=i+4) {
			String tempStr = hexStr.substring(i,i+4);
			int tempInt = 0;
			try {
			tempInt = Integer.parseInt(tempStr, 16);
            }catch (NumberFormatException ex) {
                throw ex;
            }
			returnStr = returnStr + (char) tempInt;
		}
		return returnStr;
	}

	/**
	 * Writes each char of the string as 4 hex digits, zero-padded. For
	 * example, "AB" gives "00410042", the form hexToString reads back.
	 */
	public static String stringToHex(String nameStr) {
		String hexStr = "";
		String tempStr = "";
		int stringLength = nameStr.length();
		byte ch[] = new byte[stringLength];
		byte bytes[] = nameStr.getBytes();

		for (int i = 0; i < stringLength; i++) {
			tempStr = Integer.toHexString(nameStr.charAt(i));
			while ( tempStr.length() < 4 )
				tempStr = "0" + tempStr;
			
            hexStr = hexStr + tempStr;
		}

		
		return hexStr;

	}

	/**
	 * Starts at startPort. On the first port that cannot be bound it jumps straight to 49152, then
	 * tries each port above it up to 65535. If none of these binds it throws
	 * ServicePropertiesException. A startPort that is free is returned unchanged, even if it is
	 * below 49152.
	 */
	public static int getUnusedPort( int startPort ) throws ServicePropertiesException {
		int bindPort = startPort;
		boolean attemptSucceeded;

		do {
			/* 
			 * Test bindability by instantiating a ServerSocket on the port; see if we get
			 * an exception. If it throws an exception, assume it can't bind.  Don't leave 
			 * the ServerSocket open after the test to prevent this test from preventing
			 * the BES from initializing fully.
			 */
			attemptSucceeded = true;
			logMessage(5,
					   20,
					   0,
					   "Finding an unused port, testing bind on port " + bindPort);
			if (isPortInUse(bindPort) == true) {
				attemptSucceeded = false;
			}

			if (attemptSucceeded == false) {
				logMessage(2,
						   20,
						   0,
						   "Problem trying to get a ServerSocket while finding an unused port");
				// Any failed port below 49152 moves the search to 49152, so ports between
				// startPort and 49152 are never tried.
				if (bindPort < 49152) {
					bindPort = 49152;
				} 
				else {
					bindPort += 1;
				}
			}
		} while (attemptSucceeded == false && bindPort <= 65535);

		if (attemptSucceeded == false) {
			throw new ServicePropertiesException("Cannot find an unused port.");
		}

		return bindPort;
	}

	/**
	 * Binds and then closes a ServerSocket straight away, so the test never holds the port. Any
	 * IOException counts as "in use", including a port number the OS refuses. Another process can
	 * still take the port after this returns.
	 */
	public static boolean isPortInUse(int portNum) {
		boolean portInUse = false;
        try {
			// A backlog of 0 lets the socket use its default backlog. The socket only exists to
			// test the bind.
			ServerSocket serverSocket = new ServerSocket(portNum,0);
			serverSocket.close();
		}
        catch (IOException ioe) {
			portInUse = true;
		}
		return portInUse;
	}
	/**
	 * Sends one FAILURE and then one WARNING message for every component number from 0 to 32.
	 */
	public static void testOutput() {
		for( int loop1 = 0; loop1 < 33; loop1++ ) {
			LogFactory.instance(LogFactory.getTimeout()).getComponentLog(loop1).output(
				0,
				loop1,
				0,
				"A FAILURE message from component " + loop1 + ":" + getComponentName(loop1) );
		}
		for( int loop1 = 0; loop1 < 33; loop1++ ) {
			LogFactory.instance(LogFactory.getTimeout()).getComponentLog(loop1).output(
				2,
				loop1,
				0,
				"A WARNING message from component " + loop1 + ":" + getComponentName(loop1) );
		}
	}
}
