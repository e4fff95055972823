/*
 * Static helpers for the CCManager: they update a server's synch and assignment state, look up the
 * single CCM server record, check server addresses, files and directories, find or create the
 * assignment and debug log directories, build a HostDescriptor from a Server, and send net segment
 * group requests through CCManager.instance().FES2GCDP(). File and directory checks report an int
 * status code, with 3000 returned once every check passes. The network calls catch their
 * exceptions and turn them into 3035. All tracing goes through one shared component logger tagged
 * with MOD_ID and gated per level by isTraceEnabled.
 */
package com.soltevo.contentdirector.CCManager;

import com.soltevo.contentdirector.Constants.IConstantsExternal;
import com.soltevo.contentdirector.Interfaces.Common.IComponentLogger;
import com.soltevo.contentdirector.Logger.LogFactory;
import com.soltevo.contentdirector.Objects.CdFramework.CdBaseServer;
import com.soltevo.contentdirector.Objects.Common.AddrManager;
import com.soltevo.contentdirector.Objects.Common.HostDescriptor;
import com.soltevo.contentdirector.Objects.Common.HostInfo;
import com.soltevo.contentdirector.Objects.Common.NetSegmentConfig;
import com.soltevo.contentdirector.Objects.Exceptions.CcmException;
import com.soltevo.contentdirector.Objects.FrontEnd.Server;
import com.soltevo.contentdirector.util.Base.BaseUtils;
import com.soltevo.contentdirector.util.Base.ByteUtils;
import com.soltevo.contentdirector.util.Base.ServerUtils;
import com.soltevo.contentdirector.util.FileIO.FileIO;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Vector;

public class CcmUtils {

/**
 * Sync a server: call setNeedsSynch(), and call assignmentAdd() when need is set
 */ 
  public static void syncServer(boolean need, int id, int assignmentId, int errorCode) {
		// Any exception from the driver is caught here and only traced at error level, so the
		// caller gets no sign that the update failed.
		try {
			CdBaseServer driver = CCManager.instance();
			driver.server().setNeedsSynch(id, assignmentId, need);
			// A failed assignment record is added only when synch is needed; with need false only
			// the synch flag is set.
			if( need == true ) {
				int rc = driver.server().assignmentAdd(id, assignmentId, IConstantsExternal.STAT_FAILED, errorCode);
				if (traceInfo())
					traceInfo("assignmentAdd() id: "+assignmentId+" node: "+id+" returns: "+rc);
			}
		} catch (Exception e) {
			if (traceError()) traceError("syncServer(): "+e.getMessage());	
		}
		
	}
	
	/**
	* get the Server object for this CCM
	* @return the CCM object ref (possibly null)
	**/
	public static Server getCcmServerObject () throws Exception{
		
		Vector	vec = null;
		Server	srvr = null;
	
		vec = CCManager.instance().server().getByModeMask(4);
		
		
		// The mode lookup may match zero or one server: zero returns null, one returns that
		// Server, and two or more throw CcmException with TOO_MANY_CCM.
		if (vec.size() > 1){
			String err = TOO_MANY_CCM;
			throw new CcmException(err);
		}
		
		if (vec.size() == 0)
			srvr = null;
		else 
			srvr = (Server)vec.get(0);
		
		return srvr;
	}
	
	/**
	* Basic check the IP address of the given server
	* @throws Exception if ip is invalid
	**/
	public static void validateIpAddr (Server inSrvr) throws Exception{
		
		String	ip = null;
		
		ip = inSrvr.getIpAddress();
		try {
			// A null or empty address throws inside the try, so it takes the same path as an
			// address AddrManager rejects; either way the caller gets a new Exception naming only
			// the server id, and the cause's message is dropped.
			if (ip == null || ip.length() == 0)
				throw new Exception();
			AddrManager.instance().getAddr(ip);
		}catch (Exception e){
			String err = "Invalid ipAddr for Server object: " + inSrvr.getId();
			throw new Exception(err);
		}
	}

	public static String stripURLPath (String inUrl)throws Exception{
		
		return inUrl;
	}
	/**
	 * Checks run in order and the first failure wins: a missing path gives 3024, a directory 3043,
	 * an unreadable file 3028, otherwise 3000; an exception from File also maps to 3024.
	 */
	public static int checkFileReadable(String fileName) {
			File file = null;
			try {
				file = new File(fileName);
				if (file == null || !file.exists()) {
					return 3024;
				}
				if (file.isDirectory()) {
					return 3043;
					}
				if (!file.canRead()) {
					return 3028;
					}
			} catch (Exception ex) {
				return 3024;
			}
			return 3000;
		}
		
	/**
	 * Goes further than checkDirectoryReadable by creating a probe file in the directory and
	 * opening it: missing gives 3026, not a directory 3027, failed creation 3029, failed open
	 * 3028.
	 */
	public static int checkDirectoryAccess(String dirName) {
		File dirFile = new File(dirName);
		if (!dirFile.exists()) {
			return 3026;
		} else if (!dirFile.isDirectory()) {
			return 3027;
			}
			File tempFile = null;
			try {
				tempFile = File.createTempFile("access", ".tmp", dirFile);
			} catch (Exception ex) {
				return 3029;
			}
			// An IOException from close leaves this at 3000, so only a failed open changes the
			// result.
			int errCode = 3000;
			try {
				FileInputStream in = new FileInputStream(tempFile);
				in.close();
			} catch (SecurityException ex) {
				return 3028;
			} catch (FileNotFoundException ex) {
				return 3028;
			} catch (IOException ex) {
			}
			finally {
			// The probe file is deleted on every path after it was created, including the early
			// 3028 returns.
			if (tempFile != null)
			tempFile.delete();
			}
		return errCode;
		}
	/**
	 * Only existence and type are checked: 3026 when missing, 3027 when not a directory, else
	 * 3000.
	 */
	public static int checkDirectoryReadable(String dirName) {
			File dirFile = new File(dirName);
			if (!dirFile.exists()) {
					return 3026;
				} else if (!dirFile.isDirectory()) {
					return 3027;
				}
			return 3000;
		 }
		
	/**
	 * Cached absolute path, set by the first successful getDebugLogDir call; it stays null after a
	 * failure, so the next call tries again.
	 */
	private static String debugLogDir = null;
	private static final String DEBUG_LOG_DIR = "DebugLogs";
	
	/**
	 * Get the Assignment directory, creating it if necessary.
	 * @return		true on success else false
	 */
	public static boolean verifyAssignmentDir() {
		
		boolean success = true;
		
		try {
			File assignDir = BaseUtils.getAssignmentDirFull();
			// An existing directory counts as success without mkdirs; a failed mkdirs is turned
			// into an exception so it shares the trace-and-return-false path.
			if (!assignDir.exists() && !assignDir.mkdirs())
				throw new Exception("Failed to create Assignment directory ["+assignDir.getAbsolutePath()+"]");
		} catch (Exception e) {
			if (traceException()) traceException(e);
			success = false;
		}

		return success;
	}
	
	/**
	 * Return the local log dir for debugging, creating it if needed
	 * @return		the directory
	 */
	public static String getDebugLogDir () throws Exception {
		
		if (debugLogDir == null) {
			// The path is built as cm_webserver_dir, then the cm_webserver property value, then
			// DebugLogs; an empty or missing root throws before any directory is created.
			String root = BaseUtils.getCmPropertyValue("cm_webserver_dir");
			if (root == null || root.length() == 0)
				throw new Exception("cm_webserver_dir not set in cm.properties file");
			String webDir = BaseUtils.getCMProperty("cm_webserver", "ContentDirector");
			root = FileIO.createPathName(root, webDir);
			root = FileIO.createPathName(root, DEBUG_LOG_DIR);
			File dir = new File(root);
			
			if (!dir.exists()) {
				if (!dir.mkdirs())
					throw new Exception("failed creating debug log directory: "+dir.getAbsolutePath());
			}
				
			debugLogDir = dir.getAbsolutePath();
		}
		
		return debugLogDir;
	}
	
	/**
	 * Create a HostDescriptor from the given Server
	 * @param inServer		Server object
	 * @return				HostDescriptor object
	 * @throws UnknownHostException
	 */
	public static HostDescriptor getHostDescriptor (Server inServer) 
	throws UnknownHostException {
		
		// An unresolvable address throws UnknownHostException to the caller; the client id is
		// hex-decoded into bytes.
		InetAddress		ip = AddrManager.instance().getAddr(inServer.getIpAddress());
		HostDescriptor	hd = new HostDescriptor(ip, inServer.getPort(), inServer.getProtocol(),
				ByteUtils.hexToBytes(inServer.getClientId()), ServerUtils.isCache(inServer));
		// Integer.parseInt throws NumberFormatException when the stored GCDP version is null or
		// not a decimal integer, and it is not caught here.
		hd.setGCDPVersion(Integer.parseInt(inServer.getGcdpVersion()));
		return hd;	
	}
	
	
		
	/****************************************************************************
	 ** request the complete Network Segment Group configuration from a    *
	 ** ContentDirector cache.                                                   **
	 ** @return the status returned from the client, or 3035 on exception       **
	 *****************************************************************************/
	
	public static final long  DEFAULT_FES_COOKIE = 1;

 
 public static int requestNetSegReport (HostDescriptor inCache, long inRequestId) {
		
		// The starting 3001 is always replaced, either by the call's result or by 3035 when the
		// call throws.
		int		rtn = 3001;
		
		try {
		    rtn = CCManager.instance().FES2GCDP().getNetSegmentGroupConfig(inCache, inRequestId);
			
	    } catch (Exception e) {
			rtn = 3035;
			if (traceError()) 
			    traceError("getNetSegmentGroupConfig() ["+inCache.toString()+"] Exception: "+e.getMessage());
		}
		
		// Results 0 and -1 are traced at debug level 5, anything else at error level 1; for
		// example a thrown call yields 3035 and so an error-level trace.
		int level = (rtn==0||rtn==-1) ? 5 : 1;
		if (isTraceEnabled(level))
			trace(level, "getNetSegmentGroupConfig() ["+inCache.getHostIPaddrString()+"] returns: "+rtn);
		
		return rtn;
	}
	
 	
   /**
    * Follows the same pattern as requestNetSegReport, passing the cookie, config and host info
    * together with a fixed byte value of 3.
    */
   public static int setNetSegGroupConfig (HostDescriptor inCache, long gcdpCookie, 
		                                                  NetSegmentConfig inNSG, HostInfo[] inInfo) {
		
		int		rtn = 3001;
		
		try {
				rtn = CCManager.instance().FES2GCDP().setNetSegmentGroupConfig(inCache, 
			                                    (byte) 3, gcdpCookie, inNSG, inInfo);
		
		} catch (Exception e) {
			rtn = 3035;
			if (traceError()) 
			    traceError("setNetSegmentGroupConfig() ["+inCache.toString()+"] Exception: "+e.getMessage());
		}
		
		int level = (rtn==0||rtn==-1) ? 5 : 1;
		if (isTraceEnabled(level))
			trace(level, "setNetSegmentGroupConfig() ["+inCache.getHostIPaddrString()+"] returns: "+rtn);

		return rtn;
	}
	   
	
	
	private static final String TOO_MANY_CCM = "FATAL ERROR: found more than 1 CCM Server object in database";

	
	/**
	 * Module id sent with every trace call from this class.
	 */
	private final static int MOD_ID = 13;
	
	private static IComponentLogger trace = LogFactory.instance().getComponentLog(3);
  
	private static boolean traceError() {
		return isTraceEnabled(1);
	}
	
	private static boolean traceWarning() {
		return isTraceEnabled(2);
	}
	
	private static boolean traceInfo() {
		return isTraceEnabled(4);
	}
	
	private static boolean traceDebug() {
		return isTraceEnabled(5);
	}
	
	private static boolean traceException() {
		return isTraceEnabled(1);
	}
	
	/**
	 * Every trace predicate and writer goes through the shared component logger with MOD_ID; the
	 * levels used here are 1 error, 2 warning, 4 info and 5 debug.
	 */
	private static boolean isTraceEnabled(int tLevel) {
		boolean	status = trace.isTraceEnabled(tLevel, MOD_ID);
		return status;
	}
	
	private static void traceError(String msg) {
		trace(1, msg);
	}
	
	private static void traceWarning(String msg) {
		trace(2, msg);
	}
	
	private static void traceInfo(String msg) {
		trace(4, msg);
	}
	
	private static void traceDebug(String msg) {
		trace(5, msg);
	}

	/**
	 * The message is written at error level and the stack trace at debug level, so only a
	 * debug-enabled log shows both.
	 */
	private static void traceException(Throwable ex) {
		traceError(ex.getMessage());
		String stackTrace = BaseUtils.getStackTrace(ex);
		traceDebug(stackTrace);
	}
	private static void trace(int level, String message) {
		trace.traceMessage(level, MOD_ID, message);
	}

	public static final String FILE_COLON = "file:";
  
}
