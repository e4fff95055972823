package com.soltevo.contentdirector.util;

import com.soltevo.contentdirector.Naming.Namespace;
import com.soltevo.contentdirector.Naming.NamespaceFactory;
import com.soltevo.contentdirector.util.Base.BaseUtils;
import com.soltevo.contentdirector.util.RemoteClient.RemoteClient;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.net.InetAddress;
import java.rmi.ConnectException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.util.Properties;
import java.util.Vector;

public class CmUtils {

	/**
	 * convert 0xFF 0xFF 0xFF to a string of FF
	 */
	public static String printHex(byte[] b) {
		return printHex(b, b.length);
	}
	/**
	 * Prints at most bTotal bytes as space-separated uppercase pairs, e.g. {0x0A, -1} gives "0A
	 * FF".
	 */
	public static String printHex(byte[] b, int bTotal) {
		StringBuffer sb = new StringBuffer();
		String sHex = "0123456789ABCDEF";

		int tot = b.length;
		if (b.length > bTotal) tot = bTotal;

		for (int iLp = 0; iLp < tot; iLp++) {
			int i = b[iLp];
			// Converts a signed byte to 0..255 so the high nibble indexes the table correctly.
			if (i < 0) i += 256;

			int hi = i >> 0x04;
			int lo = i & 0x0F;

			sb.append( sHex.substring(hi, hi + 1) );
			sb.append( sHex.substring(lo, lo + 1) + " " );
		}
		String ret = sb.toString();
		return ret.trim();
	}

	public static void listRegistry()
		throws Exception
	{
		try {
			// Queries the default local registry. A connect failure is reported as not running
			// rather than thrown.
			Registry registry = LocateRegistry.getRegistry();
			if (registry != null) {
				String apis[] = registry.list();
				if (apis.length == 0) {
					BaseUtils.logMessage(4, 20, 0, "Nothing is bound in the registry.");
				}
				else {
					BaseUtils.sortStrings( apis );
					for (int i = 0; i < apis.length; i++) {
						BaseUtils.logMessage(4, 20, 0, "Registry api[" + i + "] = " + apis[i]);
					}
				}
			}
			else {
				BaseUtils.logMessage(4, 20, 0, "The registry is not running.");
			}
		}
		catch (ConnectException e) {
			//Means the registry is not running, or cannot connect to it.
			//This isn't a real exception, just informative.
			BaseUtils.logMessage(4, 20, 0, "The registry is not running.");
		}
		return;
	}

	public static void startRegistryOld()
		throws Exception
	{
		int port = BaseUtils.getDefaultRmiPort();
		Registry registry = LocateRegistry.getRegistry();
		try {
			registry.list();
		}
		catch (ConnectException e) {
			//Means the registry is not running, or cannot connect to it.
			//This isn't a real exception.
			registry = null;
		}
		if (registry == null) {
			registry = LocateRegistry.createRegistry(port);
			BaseUtils.logMessage(4, 20, 0, "Started registry on port " + port + ".");
		}
		return;
	}

	/**
	 * Probes with list() because getRegistry does not contact the registry, so registry is never
	 * null before the probe.
	 */
	public static void startRegistry()
		throws Exception
	{
		Registry registry = LocateRegistry.getRegistry();
		try {
			registry.list();
		}
		catch (ConnectException e) {
			//Means the registry is not running, or cannot connect to it.
			//This isn't a real exception.
			registry = null;
		}
		if (registry == null) {
				//need to start it another way
				BaseUtils.logMessage(4, 20, 0, "Starting the registry by exec");
				String cmd = "rmiregistry";
				try {
					// Launches the external command asynchronously. The process is neither waited
					// for nor checked, so the registry may not be up on return.
					Process P = Runtime.getRuntime().exec(cmd);
				}
				catch (IOException e) {
					// CreateProcess failures are not logged.
					if (!e.getMessage().startsWith("CreateProcess"))
						BaseUtils.logMessage(0, 20, 0, "Cannot start the registry", e);
			}
		}
		return;
	}
	public static void setProperties() {
		Namespace cm = NamespaceFactory.getNamespace();
	}

	public static void main1(String args[]) {
	}

	/**
	 * A missing or unreadable property name throws. A file that fails to load is logged and
	 * returns null, so callers must handle both.
	 */
	public static Properties getCmProperties(String propEnv) {
		String propFilename = null;
        	try {
			propFilename = NamespaceFactory.getNamespace().getProperty(propEnv);
		}
                catch (Exception e) { propFilename = null; }
		if (propFilename == null) {
			throw new RuntimeException("Service Property Enviroment, PROP_FILE, not set");
		}
		try {
			FileInputStream propStream = new FileInputStream(propFilename);
			java.util.Properties properties = new java.util.Properties();
			properties.load(propStream);
			propStream.close();
			return properties;
		}
		catch (Exception e) {
			BaseUtils.logMessage(0, 20, 0, "Cannot load the properties", e);
			return null;
		}
	}

	/**
	 * Blocks on standard input. Returns null at end of input and "" if reading fails.
	 */
	public static String debugWait(String prompt) {
		String ret = "";
		if (prompt == null) prompt = "Waiting for input: ";
		BufferedReader in = new BufferedReader( new InputStreamReader( System.in ) );
		BaseUtils.logMessage(5, 20, 0, prompt);
		try {
			ret = in.readLine();
		}
		catch (Exception e) {
			BaseUtils.logMessage(0, 20, 0, "Cannot readLine in debugWait", e);
		}
		return ret;
	}

    /**
     * The file must hold a single writeUTF-encoded string, as with DataOutputStream, and a missing
     * file throws.
     */
    public static String getBuildNumber(String bfile) throws Exception {
        String buildStr = "";
        try {
            DataInputStream dataInputStream = null;
// verify file exists
            File fileVersion = new File(bfile);
            if (fileVersion.exists()) {
                dataInputStream = new DataInputStream(new FileInputStream(fileVersion));
                buildStr = dataInputStream.readUTF();
                dataInputStream.close();
            }
            else {
                throw new Exception("Cannot find build number file " + bfile);
            }
        }
        catch (Exception e) {
            throw e;
        }
    	return buildStr;
    }

    public static String getBuildNumber() throws Exception {
        String buildFn = BaseUtils.getFullPath("fn_build_version");
        if (buildFn == null) {
            throw new Exception("There is no property to specify the build version filename.  Add FN_BUILD_VERSION to cm.properties or its equivalent.");
        }
        String buildStr = getBuildNumber(buildFn);
        return buildStr;
    }

	/**
	 * Defaults to no checksum and a time-to-live of 4.
	 */
	public static Serializable invokeRemoteMethod(String remoteMethod,
			                                      InetAddress ip,
												  int port,
												  boolean use_cache_servlet,
												  Vector param_list)
			throws Exception {

	    return invokeRemoteMethod(remoteMethod,
				      ip,                
				      port,            
				      use_cache_servlet,              
				      param_list,
				      null, 
				      4);    
	}
    
    /**
     *
     * @param remoteMethod the remote method (protocol) to call through, e.g. HTTP or HTTPS
     * @param ip address of the remote server
     * @param port int port - the port to connect to
     * @param use_cache_servlet boolean - use the cache servlet name instead of the http servlet name
     * @param param_list Vector - the parameters for the command
     * @param checkSum byte[] - the check sum value
     * @param ttl int - the time-to-live of an internal request
     * @return the result of the remote call
     * @throws Exception
     */
    public static Serializable invokeRemoteMethod(String remoteMethod,
										  InetAddress ip,
										  int port,
										  boolean use_cache_servlet,
										  Vector param_list,
										  byte[] checkSum,
										  int ttl) throws Exception {

		Namespace cm = NamespaceFactory.getNamespace();
		String servlet_name = null;


		// The servlet path comes from configuration, with a built-in default for each mode.
		if( use_cache_servlet == true)
			servlet_name = cm.getProperty("cache_servlet_name", "/servlets/netapp.servlets.anon.ContentDirectorServlet");
		else
			servlet_name = cm.getProperty("http_servlet_name", "/ContentDirector/servlet/rmiservlet");

		 Object obj = invokeRemoteMethod( remoteMethod,
										  ip, port,
										  param_list,
										  servlet_name,
										  checkSum,
										  ttl);
		return (Serializable)obj;
	}

	/**
	 *
	 * @return the result of the remote call
	 * @param remoteMethod String - the remote method (protocol) to call through, e.g. HTTP or HTTPS
	 * @param ip InetAddress. The ip address to connect to
	 * @param port int. the port to connect to
	 * @param param_list Vector. The list of xml rpc arguments
	 * @param servlet_name String - URL map for Servlet
	 * @param checkSum byte[] - the check sum value
	 * @param ttl int - the hop level
	 */

	 private static Serializable invokeRemoteMethod(String remoteMethod,
																											 InetAddress ip,
																											 int port,
																											 Vector param_list,
																											 String servlet_name,
														 byte[] checkSum,
														 int ttl) throws Exception {

		int timeout = BaseUtils.getDefaultConnectTimeout();
		// Connects by numeric address, so no DNS lookup is made here, using the default connect
		// timeout.
		RemoteClient rpcClient = new RemoteClient(remoteMethod, ip.getHostAddress(), port, timeout, servlet_name);
		return (Serializable)rpcClient.run(param_list, checkSum, ttl);
	}



	public static String getMkPath() {
		return getPathConfig() + "/" + getMkName();
	}
        public static String getMkName() {
            return NamespaceFactory.getNamespace().getProperty("fn_master_key", "master_key");
        }	public static String getPathConfig() {
		String defaultPath = (NetAppUtil.isOntap() ? "/etc/java/cd/config" : getPathRoot() + "/" + "config");
		return NamespaceFactory.getNamespace().getProperty("path_config", defaultPath);
	}
	public static String getPathLib() {
		String defaultPath = (NetAppUtil.isOntap() ? "/etc/java/cd/lib" : getPathRoot() + "/" + "lib");
		return NamespaceFactory.getNamespace().getProperty("path_lib", defaultPath);
	}
	/**
	 * Off ONTAP with no path_root property, this is null, and derived defaults become
	 * "null/config" and so on.
	 */
	public static String getPathRoot() {
		String defaultPath = (NetAppUtil.isOntap() ? "/etc/java/cd" : null);
		return NamespaceFactory.getNamespace().getProperty("path_root", defaultPath);
	}
	public static String getPathTemp() {
		String defaultPath = (NetAppUtil.isOntap() ? "/etc/java/cd/tmp" : getPathRoot() + "/" + "temp");
		return NamespaceFactory.getNamespace().getProperty("path_temp", defaultPath);
	}
	public static String getPathLog() {
		String defaultPath = (NetAppUtil.isOntap() ? "/logs" : getPathRoot() + "/" + "logs");
		return NamespaceFactory.getNamespace().getProperty("path_logs", defaultPath);
	}

}
