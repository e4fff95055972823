/*
 * Exposes remote utility operations that run stored procedures through the shared DbServer: id
 * allocation, truncating, resetting and initializing the database, reading and updating CCM
 * records, checking the stored version against the running build, dumping table definitions and
 * looking up objects by type and value. Most of these build a Vector of arguments, call
 * jSelectProc, jRunProc or jRunOutProc, and read result cells by column and row. On failure they
 * trace the exception and return a sentinel such as -1, null, false or an empty result. A second
 * group upgrades remote servers over HTTP: copyFileToBes stages a file in the local web server
 * directory, and it, executeCommandsOnBes and rebootBes each hand a Serializable array to
 * invokeMaintenance, which streams it to a maintenance servlet and reads back a code and a
 * message. upgradeUsingServlet fans this sequence out over a thread pool, with UpgradeProcessor
 * running copy, commands and reboot for each server.
 */
package com.soltevo.contentdirector.DbServer;

import com.soltevo.contentdirector.Interfaces.Common.IThreadProcessor;
import com.soltevo.contentdirector.Interfaces.FrontEnd.IUtility;
import com.soltevo.contentdirector.Naming.Namespace;
import com.soltevo.contentdirector.Naming.NamespaceFactory;
import com.soltevo.contentdirector.Objects.CdFramework.CdBaseApi;
import com.soltevo.contentdirector.Objects.Exceptions.DbException;
import com.soltevo.contentdirector.Objects.FrontEnd.CcmObject;
import com.soltevo.contentdirector.Objects.FrontEnd.Server;
import com.soltevo.contentdirector.Objects.FrontEnd.Status;
import com.soltevo.contentdirector.Objects.FrontEnd.UpgradeData;
import com.soltevo.contentdirector.api.jdk.CdObjects.CdServer;
import com.soltevo.contentdirector.util.Base.BaseUtils;
import com.soltevo.contentdirector.util.Buffers.SMBuffer;
import com.soltevo.contentdirector.util.FileIO.CMFile;
import com.soltevo.contentdirector.util.NsThreadPool;
import com.soltevo.contentdirector.util.SMVersion;
import com.soltevo.contentdirector.util.Sleeper;

import java.io.File;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.net.URL;
import java.net.URLConnection;
import java.rmi.ConnectException;
import java.rmi.RemoteException;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

public class UtilityApi extends CdBaseApi implements IUtility
{
	/**
	 * Assigned only after binding succeeds in the constructor; the database methods dereference it
	 * without a null check, while getDbConnections checks it.
	 */
	DbServer m_DbServer = null;
	
	public UtilityApi(String apiName, DbServer dbServer)
		throws RemoteException
	{
		// The component id is read from dbServer, so dbServer must be non-null; 18 is passed
		// unchanged to the base class.
		super(dbServer.getComponentId(), 18, apiName);
		try
		{
			// Any binding failure is rethrown as a RemoteException, keeping the original when it
			// already is one and otherwise carrying only its message.
			BaseUtils.bindApi(apiName, this);
		}
		catch(Exception ex)
		{
			if(ex instanceof RemoteException)
				throw (RemoteException)ex;
			else
				throw new RemoteException(ex.getMessage());
		}
		m_DbServer = dbServer;
	}
	
	/**
	 * Reads the id from the single-row result of a select procedure; any other row count is traced
	 * as a warning and leaves -1, and an exception also yields -1.
	 */
	public int getNextId_old(int iterExclCode)
			throws RemoteException
	{
		int nextId = -1;
		try
		{
			String procName = "cmpIdGetNext";
			Vector vParams = new Vector();
			vParams.add(new Integer(iterExclCode));
			SMBuffer buffer = m_DbServer.jSelectProc(procName, vParams);		
			if(buffer.getRecordCount()==1) 
				nextId = ((Integer)buffer.getData(0,0)).intValue();
			else
			{
				if(this.traceWarning()) 
					this.traceWarning
						("Not exactly one row returned ("+buffer.getRecordCount()+
						 "), cannot get nextId of type "+iterExclCode);
			}
		}
		catch(Exception ex)
		{
			if(this.traceException())
				this.traceException(ex);
		}
		return nextId;
		
	}
	
	/**
	 * Reads the id from an output parameter instead of a result row: vOutParams holds one entry,
	 * the value 4, and jRunOutProc returns a Vector whose first element is the id.
	 */
	public int getNextId(int iterExclCode)
			throws RemoteException
	{
		int nextId = -1;
		try
		{
			String procName = "cmpGetNextId";
			Vector vParams = new Vector();
			Vector vOutParams = new Vector();
			vParams.add(new Integer(iterExclCode));
			vOutParams.add(new Integer(4));
			vParams = m_DbServer.jRunOutProc(procName, vParams, vOutParams);
	
			// A null first element makes the unboxing throw NullPointerException, which the
			// handler below catches, leaving -1.
			nextId = (Integer)vParams.elementAt(0);
			vParams.removeAllElements();
			vParams = null;
		}
		catch(Exception ex)
		{
			if(this.traceException()) this.traceException(ex);
		}
		return nextId;
	}
	
	/**
	 * Returns the procedure's own return code, 0 on success; a non-zero code is traced but still
	 * returned, and -1 means an exception was raised.
	 */
	public int truncateDatabase()
			throws RemoteException
	{
		int retCode = -1;
		try
		{
			String procName = "cmpTruncateDatabase";
			Vector vParams = new Vector();
			retCode = m_DbServer.jRunProc(procName, vParams);
			if(retCode != 0)
				if(this.traceWarning())
					this.traceWarning("Could not truncate all tables in the database");
			vParams.removeAllElements();
			vParams = null;
		}
		catch(Exception ex)
		{
			if(this.traceException()) this.traceException(ex);
		}
		return retCode;
	}
	
	/**
	 * Takes its result from row 0, column 0 of the returned buffer rather than from a procedure
	 * return code; if reading or casting that cell throws, the result stays -1.
	 */
	public int resetDatabase()
			throws RemoteException
	{
		int retCode = -1;
		try
		{
			String procName = "cmpResetDatabase";
			Vector vParams = new Vector();
			SMBuffer retBuffer = m_DbServer.jSelectProc(procName, vParams);
			retCode = ((Integer)retBuffer.getData(0,0)).intValue();
			vParams.removeAllElements();
			vParams = null;
		}
		catch(Exception ex)
		{
			if(this.traceException()) this.traceException(ex);
		}
		return retCode;		

	}

	/**
	 * Same pattern as resetDatabase with a different procedure: the first cell of the result is
	 * the return value, -1 after any exception.
	 */
	public int initializeDatabase()
			throws RemoteException
	{
		int retCode = -1;
		try
		{
			String procName = "cmpInitializeDatabase";
			Vector vParams = new Vector();
			SMBuffer retBuffer = m_DbServer.jSelectProc(procName, vParams);
			retCode = ((Integer)retBuffer.getData(0,0)).intValue();
			vParams.removeAllElements();
			vParams = null;
		}
		catch(Exception ex)
		{
			if(this.traceException()) this.traceException(ex);
		}
		return retCode;		
	}
	
	/**
	 * Builds one CcmObject per row from columns 0 to 3 as port, IP address, protocol and creation
	 * time; after an exception the rows already added are still returned, so the Vector may be
	 * partial.
	 */
	public Vector ccmGetAll()
			throws RemoteException
	{
		Vector retVector = new Vector();
		
		try
		{
			String procName = "cmpCcmGetAll";
			Vector vParams = new Vector();
			SMBuffer buffer = m_DbServer.jSelectProc(procName, vParams);			
			for(int i=0; i<buffer.getRecordCount(); i++)
			{
				CcmObject ccmObj = new CcmObject();
				int col = 0;
				ccmObj.setPort(buffer.getData(col, i));
				col ++;
				ccmObj.setIpAddress(buffer.getData(col, i));
				col ++;
				ccmObj.setProtocol(buffer.getData(col, i));
				col ++;
				ccmObj.setCreated(buffer.getData(col, i));
				col ++;
				retVector.add(ccmObj);
			}
			vParams.removeAllElements();
			vParams = null;
		}
		catch(Exception ex)
		{
			if(this.traceException()) this.traceException(ex);
		}
		return retVector;				
	}
	
	/**
	 * Returns null both when the procedure does not yield exactly one row and when an exception
	 * occurs, so callers cannot tell the two cases apart.
	 */
	public CcmObject ccmGetCurrent()
			throws RemoteException
	{
		CcmObject ccmObj = null;
		try
		{
			String procName = "cmpCcmGetCurrent";
			Vector vParams = new Vector();
			SMBuffer buffer = m_DbServer.jSelectProc(procName, vParams);			
			if(buffer.getRecordCount()==1)
			{
				int row = 0;
				int col = 0;
				ccmObj = new CcmObject();
				ccmObj.setPort(buffer.getData(col, row));
				col ++;
				ccmObj.setIpAddress(buffer.getData(col, row));
				col ++;
				ccmObj.setProtocol(buffer.getData(col, row));
				col ++;
				ccmObj.setCreated(buffer.getData(col, row));
				col ++;
			}
			else
			{
				if(this.traceWarning()) this.traceWarning
					("Not exactly one row returned ("+buffer.getRecordCount()+
				 	")" + ", cannot get CCM object.");								
			}
			vParams.removeAllElements();
			vParams = null;
		}
		catch(Exception ex)
		{
			if(this.traceException()) this.traceException(ex);
		}
		return ccmObj;				
	}
	
	/**
	 * Sends port, IP address and protocol in that order; the created value is not sent. Returns
	 * the procedure's code, or -1 if an exception occurred.
	 */
	public int ccmUpdate(CcmObject ccmObj)
			throws RemoteException
	{
		int retCode = -1;
		int objInfoId = -1;
		int result = -1;
		try
		{
			String procName = "cmpCcmUpdate";
			Vector vParams = new Vector();
			// A null ccmObj throws here and is caught, giving -1.
			vParams.add(new Integer(ccmObj.getPort()));
			vParams.add(ccmObj.getIpAddress());
			vParams.add(ccmObj.getProtocol());
			retCode = m_DbServer.jRunProc(procName, vParams);
			if(retCode != 0)
				if(this.traceWarning()) this.traceWarning("Could not update CCM "+ccmObj.getIpAddress());
			vParams.removeAllElements();
			vParams = null;
		}
		catch(Exception ex)
		{
			if(this.traceException()) this.traceException(ex);
		}
		return retCode;
	}

	
	/**
	 * returnCode starts at 1 and becomes 0 on a version mismatch or when the comparison itself
	 * throws, with the reason placed in the message.
	 */
	public Status checkDbVersion()
			throws RemoteException
	{
		Status status = new Status();
		String buildNum;
		String dbBuildNum;
		int returnCode;
		
		returnCode = 1;
		
		try
		{
			String procName = "cmpGetDbVersion";
			Vector vParams = new Vector();
			// Version comes from column 0 and last-modified from column 1 of row 0; if this read
			// fails, status keeps the values of a new Status and the comparison below still runs.
			SMBuffer retBuffer = m_DbServer.jSelectProc(procName, vParams);
			int col = 0;
			int row = 0;
			status.setVersion(retBuffer.getData(col, row));
			col ++;
			status.setLastModified(retBuffer.getData(col, row));
			col ++;
			vParams.removeAllElements();
			vParams = null;
		}
		catch(Exception ex)
		{
			if(this.traceException()) this.traceException(ex);
		}

		try
		{
			buildNum = SMVersion.getBuild();
			dbBuildNum = status.getVersion();
			// The "not set" text is used only in the message; the comparison uses
			// status.getVersion(), so a null database version never equals the build and is
			// reported as a mismatch.
			if(dbBuildNum == null)
				dbBuildNum = "not set";
			// Example: build "A" against stored "B" gives return code 0 and a message naming both;
			// equal strings keep 1 and set no message.
			if(!buildNum.equals(status.getVersion()))
			{
				status.setMessage("Version mismatch.  The code version is "+buildNum+
								" and the database version is "+dbBuildNum);
				returnCode = 0;
			}
		}
		catch(Exception ex)
		{
			if(this.traceException()) this.traceException(ex);

			status.setMessage("Cannot check version because of exception: "+ex);
			returnCode = 0;
		}

		status.setReturnCode(returnCode);
		
		return status;
	}
	
	/**
	 * Appends each table's definition plus a blank line for every table name the getTables
	 * procedure returns for "cm"; a table whose definition is null adds the text "null", and after
	 * an exception the text gathered so far is returned.
	 */
	public String getSchema(boolean detail)
			throws RemoteException
	{
		String retSchema = "";
		try
		{
			String procName = "getTables";
			Vector vParams = new Vector();
			vParams.add("cm");
			SMBuffer buffer = m_DbServer.jSelectProc(procName, vParams);			
			for(int i=0; i<buffer.getRecordCount(); i++)
			{
				int col = 0;
				String tableName = (String)buffer.getData(col, i);
				col ++;
				retSchema += getTableSchema(tableName, detail)+"\n\n";
			}
			vParams.removeAllElements();
			vParams = null;
		}
		catch(Exception ex)
		{
			if(this.traceException()) this.traceException(ex);
		}
		
		return retSchema;
	}
	
	/**
	 * Passes detail as "Y" or "N"; returns null unless exactly one row comes back.
	 */
	private String getTableSchema(String tableName, boolean detail)
			throws RemoteException
	{
		String schemaBuffer = null;
		
		try
		{
			String procName = "tabledef";
			Vector vParams = new Vector();
			vParams.add(tableName);
			vParams.add(detail?"Y":"N");
			SMBuffer buffer = m_DbServer.jSelectProc(procName, vParams);			
			if(buffer.getRecordCount()==1)
			{
				schemaBuffer = (String)buffer.getData(0, 0);
			}
			else
			{
				if(this.traceWarning()) 
					this.traceWarning
						("Not exactly one row returned ("+buffer.getRecordCount()+")");
			}
		}
		catch(Exception ex)
		{
			if(this.traceException()) this.traceException(ex);
		}
		
		return schemaBuffer;
	}
	
	
	/**
	 * Traces the call and returns a new empty Vector every time.
	 */
	public Vector doNothing()
			throws RemoteException
	{
		if(this.traceInfo()) this.traceInfo("doNothing called");
		Vector v = new Vector();
		return v;
	}
	
	public void voidReturn()
			throws RemoteException
	{
		if(this.traceInfo()) this.traceInfo("voidReturn called");
		return;
	}
	
	/**
	 * i is always 0 here, so this method always throws a RemoteException and never returns a
	 * value.
	 */
	public int returnNullInt()
			throws RemoteException
	{
		if(this.traceInfo()) this.traceInfo("returnNullInt called");
		int i = 0;
		if(i==0)
			throw new RemoteException("Trying to get null to return");
		else
			return i;
	}
	
	/**
	 * Traces the call and returns null to the remote caller.
	 */
	public Vector returnNullVector()
			throws RemoteException
	{
		if(this.traceInfo()) this.traceInfo("returnNullVector called");
		return null;
	}
	
	/**
	 * Returns true only when the procedure returns no rows. One row means a match exists, or, when
	 * its value is -1, that the type id is unrecognized; both give false, as do a null buffer,
	 * more than one row and any exception.
	 */
	public boolean isObjectUnique(long objectId, String value)
			throws RemoteException
	{
		boolean retCode = false;
		try
		{
			String procName = "cmpIsObjectUnique";
			Vector vParams = new Vector();
			vParams.add(new Long(objectId));
			// A null value is sent as an empty string, so null and "" are looked up the same way.
			vParams.add((value==null)?"":value);
			SMBuffer buffer = m_DbServer.jSelectProc(procName, vParams);			
			if(buffer==null) {
				if(this.traceWarning()) 
					this.traceWarning
					("Could not query whether object with type = "+objectId+
					 ", value = "+value+" was unique.  Result buffer is null.");
			}
			else if(buffer.getRecordCount()==1)
			{
				int exists = ((Integer)buffer.getData(0,0)).intValue();
				if(exists==-1)
				{
					if(this.traceWarning()) 
						this.traceWarning
						("Could not query whether object with type = "+objectId+
						 ", value = "+value+" was unique.  The objectTypeId "+
						 objectId+" is unrecognized.");
				}
			}
			else if(buffer.getRecordCount()==0)
				retCode = true;
			
			vParams.removeAllElements();
			vParams = null;
		}
		catch(Exception ex)
		{
			if(this.traceException()) this.traceException(ex);
		}
		
		return retCode;
	}
	
	/**
	 * Uses the same procedure as isObjectUnique but returns the id found in the single row's first
	 * column; no rows, a null buffer, an unrecognized type (-1) or any exception give -1.
	 */
	public int getObjectId(long objectId, String value)
			throws DbException, RemoteException
	{
		int retCode = -1;
		int objInfoId = -1;
		int result = -1;
		Vector vParams = null;
		try
		{
			String procName = "cmpIsObjectUnique";
			vParams = new Vector();
			vParams.add(new Long(objectId));
			vParams.add((value==null)?"":value);
			SMBuffer buffer = m_DbServer.jSelectProc(procName, vParams);			
			if(buffer==null) {
				if(this.traceWarning()) 
					this.traceWarning
					("Could not query whether object with type = "+objectId+
					 ", value = "+value+" was unique.  Result buffer is null.");
			}
			else
			{
				int row_count = buffer.getRecordCount();
				if(row_count > 1)
				{
					// Thrown inside the try, this exception is caught by the handler below, which
					// traces it and returns -1.
					throw new DbException
						("More than one row in the database for type = "+objectId+
						 ", value = "+value+".  ");
				}
				else if(row_count == 0)
					retCode = -1;
				else if(row_count == 1)
				{
					int exists = ((Integer)buffer.getData(0,0)).intValue();
					if(exists==-1)
					{
						if(this.traceWarning()) 
							this.traceWarning
							("Could not get the object id with type = "+objectId+
							 ", value = "+value+".  The objectTypeId "+
							 objectId+" is unrecognized.");
					}
					else
						retCode = exists;
				}
			}
		}
		catch(Exception ex)
		{
			if(this.traceException()) this.traceException(ex);
		}
		finally
		{
			// The finally block clears the parameter Vector on every path, including the
			// duplicate-row case.
			if(vParams != null)
			{
				vParams.removeAllElements();
				vParams = null;
			}
		}
		
		return retCode;
	}
	
	
	/**
	 * Returns the clock of the JVM running this object, not a database time.
	 */
	public Date getCurrentDate()
			throws RemoteException
	{
		return new Date();
	}
	
	/**
	 * Returns null when no DbServer is set; otherwise whatever the server reports about its
	 * connections.
	 */
	public String getDbConnections()
			throws RemoteException
	{
		String connections = null;
		if(m_DbServer != null)
			connections = m_DbServer.getDbConnections();
		return connections;
	}
	
	
	public int sjvm(String reason)
			throws RemoteException
	{
		if(this.traceInfo()) this.traceInfo("Got remote request to shutdown the JVM.  Exiting in 2 seconds.");
		// Exit runs on a separate thread after Sleeper.sleep(2), so this method can return 0 to
		// the remote caller before the process ends.
		Thread shutdownThread = new Thread()
		{
			public void run()
			{
				Sleeper.sleep(2);
				System.exit(0);
			}
			
		};
		// As a daemon thread it does not by itself keep the JVM alive; if it is still running, it
		// ends the process with System.exit(0).
		shutdownThread.setDaemon(true);
		shutdownThread.start();
		return 0;
	}	
	
	
	// Steps to upgrade the BES servers:
	//   1. get the webserver settings from the namespace
	//   2. copy to destination directory
	//   3. execute commands given
	//   4. reboot the BES, if asked to do so
	public Status copyFileToBes(String ipAddress, int port, boolean isNewServer, String source, String dest) 
				throws RemoteException
	{
		Namespace namespace = NamespaceFactory.getNamespace();
		
		// 1. Get the webserver directory
		String webServerRoot = namespace.getProperty(
								0, 
								"cm_webserver_dir", 
								null);
		// A missing or empty web server directory stops the upgrade before any file is touched.
		if(webServerRoot == null || webServerRoot.length() == 0)
			throw new RemoteException("cm_webserver_dir is not set in PROP_FILE");
		
		// 2. Get the webserver name
		String webServer = namespace.getProperty(
								0, 
								"cm_webserver", 
								"ContentDirector");	
								
		// 3. get the base of the source filename
		String filename = null;
		String fileSep = null;
		// Takes the text after the last forward slash, or after the last backslash when there is
		// no forward slash; e.g. "C:\pkg\a.zip" gives "a.zip", while "dir/x\y.bin" gives
		// "x\y.bin".
		int index = source.lastIndexOf("/");
		if(index == -1)
			index = source.lastIndexOf("\\");
		if(index > -1)
			filename = source.substring(index+1);
		else
			filename = source;
		
		// Example: root "/srv/web", server name "files" and file "a.zip" give
		// "/srv/web/files/a.zip".
		String staging = webServerRoot+"/"+webServer+"/"+filename;

		// 4. Copy to staging file
		try
		{	
			// Any copy failure is rethrown as a RemoteException naming the source and staging
			// path; the original exception's message is not kept.
			CMFile.copy(source, staging,0L);
		}
		catch(Exception ex)
		{
			throw new RemoteException("Could not copy file, "+source+", to "+
										"webserver directory, "+staging);
		}

		
		// The remote server is told where to fetch the staged file: this host's name, the servlet
		// port property (8080 when unset), the path under the web root, the size and the
		// destination path, after the leading 1000 where the other two callers place 1001 and
		// 1002.
		String ccmAddress = BaseUtils.getLocalHostname();
		
		int ccmPort = namespace.getIntProperty("default_servlet_port", 8080);
		
		// File.length returns 0 when the staged file does not exist.
		long fileSize = (new File(staging)).length();
		
		String servletFilePath = webServer+"/"+filename;
		Serializable[] params = {
									new Integer(1000), 
									"http",
									ccmAddress,
									new Integer(ccmPort),
									servletFilePath, 
	 								new Long(fileSize),
	 								dest
								};
		// 5. send to the servlet running on the BES
		try
		{
			Status status = invokeMaintenance(ipAddress, port, isNewServer, params);
			return status;
		}
		catch(Exception ex)
		{
			throw new RemoteException(ex.toString());
		}		

	}

	public Status executeCommandsOnBes(String ipAddress, int port, boolean isNewServer, String[] commands)
				throws RemoteException
	{
			// Assemble the input arguments
		int numLines = commands.length;
		// Layout is 1001, the command count, then each command in order; e.g. two commands give a
		// four-element array. A null commands array throws NullPointerException before the try.
		Serializable[] params = new Serializable[2+numLines];	
		params[0] = new Integer(1001);
		params[1] = new Integer(numLines);
		for(int i=0; i<numLines; i++)
		{	
			params[i+2] = commands[i];
		}

			// Invoke the maintenance method
		try
		{
			Status status = invokeMaintenance(ipAddress, port, isNewServer, params);
			return status;
		}
		catch(Exception ex)
		{
			throw new RemoteException(ex.toString());
		}		

	}

	public Status rebootBes(String ipAddress, int port, boolean isNewServer)
				throws RemoteException
	{
		// The array holds only the code 1002, with no further arguments.
		Serializable[] params = new Serializable[1];
		params[0] = new Integer(1002);	
		
		try
		{
			Status status = invokeMaintenance(ipAddress, port, isNewServer, params);
			return status;
		}
		catch(Exception ex)
		{
			throw new RemoteException(ex.toString());
		}		
	}

	/**
	 * Posts the serialized parameters to the maintenance servlet and reads back an Integer code
	 * and then a String message into a Status. All output is written and closed before
	 * getInputStream is called, which sends the request and waits for the reply.
	 */
	private Status invokeMaintenance(String hostname, int port, boolean isNewServer, Serializable[] params)
					   throws Exception
	{
		
		// An empty array is rejected; each caller here passes at least a leading code.
		if(params.length < 1)
			throw new Exception("Invalid arguments");
		
		InputStream in = null;
		OutputStream out = null;
		ObjectInputStream ois = null;
		int returnCode = -1;
		Status status = new Status();
	
		String servletName = null;

		// isNewServer selects the netapp.servlets.anon servlet; otherwise the
		// original servlet included within CM is used.
		if(isNewServer)
			servletName = "/servlets/netapp.servlets.anon.MaintenanceServlet";
		else
			servletName = "/ContentDirector/servlet/maintainCDA";
			
		String message = null;
			
		String urlStr = "http://"+hostname+":"+port+servletName;
	
		ois = null;
		
		try
		{
			URL url = new URL(urlStr);
			URLConnection servletConnection = url.openConnection();
			
			servletConnection.setDoInput(true);
			servletConnection.setDoOutput(true);
			servletConnection.setUseCaches(false);
			servletConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");	
			
			out = servletConnection.getOutputStream();
			// A non-zero result means serialization failed, so the request is abandoned with an
			// exception naming the URL.
			if(pushObjectsToServlet(out, params) != 0)
				throw new Exception("Could not push objects to servlet = "+urlStr);			

			in = servletConnection.getInputStream();
	
			ois = new ObjectInputStream(in);
		}
		catch(ConnectException ce)
		{
			// A ConnectException is replaced by one whose message carries the URL; other
			// exceptions propagate unchanged.
			throw new Exception("ConnectException: Cannot connect to "+urlStr);
		}
		catch(Exception e)
		{
			throw e;
		}

		returnCode = -1;
		message = "";
		// Reaching here means ois was created, since each failure above leaves by throwing; the
		// reply must hold an Integer and then a String, or the cast throws to the caller.
		if(ois != null)
		{
			returnCode = ((Integer)ois.readObject()).intValue();	
			message = (String)ois.readObject();
		}
		
		status.setReturnCode(returnCode);
		status.setMessage(message);

		return status;

	}


		/**
		 * Writes each parameter in array order, then the marker, and closes the stream, which also
		 * closes the connection's output stream. Returns 0 on success and -1 after tracing any
		 * failure.
		 */
		private int pushObjectsToServlet(OutputStream out, Serializable[] params)
		{
			
			ObjectOutputStream oos = null;
			int retCode = -1;
			int i;
		
			try
			{
				oos = new ObjectOutputStream(out);
		
			 	// Push the params out to the servlet
				for(i=0; i<params.length; i++)
				{
					oos.writeObject(params[i]);		
				}
		
				// End-of-commands marker
				oos.writeObject(new Integer(999));
				oos.flush();
				oos.close();
				retCode = 0;
				
			}
			catch(Exception ex)
			{
				if(this.traceException()) this.traceException(ex);
			}
			
			return retCode;

	}



	// Uses the thread pool to parallelize the upgrade process.  This function
	//  pushes the servers into the thread pool and waits for it to finish.
	//  Each server is processed in a separate thread.
	public Hashtable upgradeUsingServlet(Vector servers, UpgradeData ud) throws RemoteException
	{
		int maxUpgrades = 10;  // Maximum number of servers to upgrade at once
		
		int numServers = servers.size();
		// Pool size is the smaller of the server count and 10; e.g. 4 servers use 4 threads and 25
		// servers use 10.
		int maxThreads = (numServers < maxUpgrades) ? numServers : maxUpgrades;
		NsThreadPool pool = new NsThreadPool
									(new UpgradeProcessor(ud), 
									"UpgradeUsingServlet", 
									maxThreads);
		
		// Push servers into the ThreadPool and wait for it to empty
		for(int i=0; i<numServers; i++)
			pool.push((Server)servers.elementAt(i));
			
		// Polls with Sleeper.sleep(5) until the pool reports no busy threads, then stops its
		// handlers before collecting results.
		while(pool.threadsStillProcessing())
			Sleeper.sleep(5);
		pool.stopHandlers();
		
		Hashtable results = pool.getResults();
		
		return results;
	}

	
	
	/**
	 * As an inner class it calls the enclosing object's copyFileToBes, executeCommandsOnBes and
	 * rebootBes; one instance serves every pool thread and only reads its UpgradeData.
	 */
	class UpgradeProcessor implements IThreadProcessor
	{
		private UpgradeData m_UpgradeData = null;
		
		public UpgradeProcessor(UpgradeData ud)
		{
			m_UpgradeData = ud;
		}
		
		/**
		 * Runs copy, then commands, then reboot for one server, each later step only when the
		 * previous status code is 5000 and the step is requested. Returns "successfully upgraded",
		 * the last status message, or the exception thrown.
		 */
		public Object process(Object input)
		{
			Object output = null;
			CdServer server = (Server)input;
			try
			{
				Status status = new Status();
				String host = server.getIpAddress();
				int port = server.getPort();
				// Bit 0x20 of the mode mask chooses which servlet path invokeMaintenance posts to.
				boolean isNewServer = (server.getModeMask() & 0x20) > 0;

				// Names the pool thread after the host for tracing; the name stays set after
				// process returns.
				Thread.currentThread().setName("Upgrader["+host+"]");
				String source = m_UpgradeData.getSourceFilename();
				// With no source filename nothing is sent, and the result comes from a new
				// Status's code and message.
				if(source != null && source.trim().length() > 0)
				{
					status = copyFileToBes(
										host, port, isNewServer, source, 
										m_UpgradeData.getDestFilename());
					// getCommands must return a non-null array; an empty one skips the command
					// step.
					if(status.getReturnCode() == 5000 &&
						m_UpgradeData.getCommands().length > 0)
						status = executeCommandsOnBes(
										host, port, isNewServer, m_UpgradeData.getCommands());
					if(status.getReturnCode() == 5000 &&
						m_UpgradeData.getDoReboot())
						status = rebootBes(host, port, isNewServer);
				}
				if(status.getReturnCode() == 5000)
					output = "successfully upgraded";
				else
					output = status.getMessage();
			}
			catch(Exception ex)
			{
				output = ex;
			}
			return output;
		}
	}
}
