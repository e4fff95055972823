/*
 * Sends a framework API call, packed as a vector of component id, API name, method name and
 * arguments, by the transport chosen at construction: an HTTP or HTTPS servlet post (tried first
 * through a shared RpcMgr when that scheme is on), an RMI lookup, or an in-process call. Every
 * constructor goes through init, which upper-cases the transport name, sets SSL from it and lazily
 * creates the one static RpcMgr that all instances reuse. run picks the path, wraps failures in
 * RCClientException, and turns an RCClientException returned by the server into a thrown
 * RCServerException. lookupApi and testRemoteCommandPort check whether an API or the RpcMgr port
 * answers.
 */
package com.soltevo.contentdirector.util.RemoteClient;

import com.soltevo.contentdirector.Objects.Exceptions.NoSuchRemoteMethodException;
import com.soltevo.contentdirector.Objects.Exceptions.RCClientException;
import com.soltevo.contentdirector.Objects.Exceptions.RCServerException;
import com.soltevo.contentdirector.rpc.RpcMgr;
import com.soltevo.contentdirector.util.Base.BaseUtils;

import java.io.ObjectInputStream;
import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.net.ConnectException;
import java.net.URL;
import java.rmi.RemoteException;
import java.util.Vector;

/**
 * Wrapper class for encapsulating the supported remote api types
 * (LOCAL, RMI, HTTP and HTTPS).
 *
 *        The vector passed to run() holds the component id (Integer),
 *        the api name and the method name, followed by the method
 *        arguments. For LOCAL and RMI calls every argument must be a PDO.
 *
@see com.soltevo.contentdirector.Interfaces.Common.IFwApi .
 */

public class RemoteClient {
	// for rpcMgr execution, reusing the connection
	static RpcMgr m_rpcMgr			= null;

	/**
	 * True only when the caller allowed RpcMgr and BaseUtils reports the RpcMgr scheme; run
	 * consults it only on the HTTP and HTTPS path.
	 */
	private boolean	m_isRpcMgrScheme =false;

	/**
	 * Uses component id -1, the default servlet path and allows RpcMgr.
	 */
	public RemoteClient(String remoteMethod, 
			    String serverHostname,
			    int port, 
			    int timeout ) {
		init(-1, remoteMethod, serverHostname, port, timeout,"/ContentDirector/servlet/rmiservlet", true);
	}


	/**
	 * Same as above, but posts to the given servlet path instead of the default one.
	 */
	public RemoteClient(String remoteMethod, 
			    String serverHostname,
			    int port, 
			    int timeout,
			    String servletName) {
		init(-1,remoteMethod, serverHostname, port, timeout,servletName, true);
	}


    /*********************************************************************************************************** 
     *@param localComponentId
     *@param remoteMethod   -- local, rmi, http, https
     *@param serverHostname
     *@param port
     *@param timeout
     *@param useRpcMgr   -- true -> use RPCMgr with this RemoteClient
     */
	public RemoteClient(int localComponentId, String remoteMethod, String serverHostname, int port, int timeout, boolean useRpcMgr)
	{
		init(localComponentId,remoteMethod, serverHostname, port, timeout, "/ContentDirector/servlet/rmiservlet",useRpcMgr);
	}

	/**
	 * Delegates with RpcMgr allowed.
	 */
	public RemoteClient(int localComponentId,String remoteMethod, String serverHostname, int port, int timeout)
	{
		this(localComponentId,remoteMethod, serverHostname, port, timeout, true);
	}
	/**
	 * Shutting down clears the static field first, so the null check in initRpcMgr lets it build a
	 * fresh manager; both calls take the same class lock, which is reentrant here.
	 */
	synchronized static public void reInitRpcMgr()
	{
		shutDownRpcMgr();
		initRpcMgr();
	}
	synchronized static public void shutDownRpcMgr()
	{
		// The static shutdown runs only if a manager was obtained, but the field is cleared either
		// way so that a later init can recreate it.
		if(m_rpcMgr != null)
			RpcMgr.shutdown();
		m_rpcMgr=null;
	}
	private void init(int localComponentId,
			  String remoteMethod, 
			  String serverHostname,
			  int port, 
			  int timeout,
			  String servletName,
			  boolean useRpcMgr)
	{
		m_nComponentId = localComponentId;
		// Upper-casing lets "https" or "Rmi" match the comparisons in run and lookupApi; a null
		// remoteMethod throws NullPointerException here.
		m_szRemoteMethod = remoteMethod.toUpperCase();
		m_szServerHostname = serverHostname;
		m_nPort = port;
		m_nTimeout = timeout;
		m_szServletName=servletName;

		// Only HTTPS turns SSL on, and init never resets it to false.
		if (m_szRemoteMethod.equals("HTTPS"))
			m_bUseSsl = true;
		m_isRpcMgrScheme=useRpcMgr && BaseUtils.isRpcSchemeRpcMgr();
		// This check is unsynchronised; initRpcMgr repeats it under the class lock, so concurrent
		// constructors create at most one manager.
		if (m_rpcMgr==null && m_isRpcMgrScheme)
			initRpcMgr();
	}
	synchronized private static void initRpcMgr()
	{
		try
		{
			if(m_rpcMgr ==null)
				m_rpcMgr =RpcMgr.getInstance(false);
		} catch (Exception e) {
			// On failure the field stays null, so HTTP calls go straight to the servlet and
			// testRemoteCommandPort returns false.
			e.printStackTrace();
			m_rpcMgr=null;
		}
	}
	public Object run(Vector v) throws RemoteException {
		// Passes no byte stream and connection type 4, which, being anything but 3, leaves the
		// RpcMgr route open.
		return run(v,null,4);
	}

	public Object run(Vector v,byte []byteStream,int connectionType) throws RemoteException {
		String szApiName; 
		String szMethodName; 
		Object retval = null;
		Object []objects = new Object[0];
		Class []classes  = new Class[0];
		int retries=0,compId;

		// This runs before the try block, so a non-Serializable element escapes as
		// ClassCastException rather than RCClientException; the same applies to a vector of fewer
		// than three elements or with wrong header types at the casts below.
		Serializable sObjects[] = new Serializable[v.size()]; 
		for (int i=0; i < v.size(); i++)
			sObjects[i] = (Serializable)v.elementAt(i);

		compId      = ((Integer)sObjects[0]).intValue();
		szApiName   = ((String)sObjects[1]);
		szMethodName= ((String)sObjects[2]);


		RemoteUtils.output(5, 2, "server       = " + m_szServerHostname + "\n" +
			     "port         = " + m_nPort + "\n" +
			     "timeout      = " + m_nTimeout + "\n" +
			     "useSSL       = " + m_bUseSsl + "\n" +
			     "servletName  = " + m_szServletName + "\n" +
                 "remoteMethod = " + m_szRemoteMethod + "\n" +
			     "compId       = " + compId        + "\n" +
			     "api          = " + szApiName + "\n" +
			     "method       = " + szMethodName);

		try {
			if (m_szRemoteMethod.equals("HTTP") ||
			    m_szRemoteMethod.equals("HTTPS"))
			{
				// connection type 3 forces the servlet path
				if(m_isRpcMgrScheme && connectionType!=3 && m_rpcMgr !=null)
				{
					try
					{
						RemoteUtils.output(5,"executing through RPC Manager");
						// Sends the whole vector, header included, plus the byte stream to the
						// manager's own remote port, not m_nPort, and returns at once, so the
						// returned-exception check at the end of run is not applied on this path.
						retval=m_rpcMgr.invoke(m_szServerHostname, m_rpcMgr.getRemotePort(), sObjects, byteStream);
						RemoteUtils.output(5,"return val is "+retval);
						return(retval);
					}catch(ConnectException e)
					{
						// A failed connection, or any other exception, falls through to the
						// servlet request below.
						RemoteUtils.output(1,"connect exception "+e.getLocalizedMessage() + "trying with servlet");

					}catch(Exception e)
					{
						// failure on other end might want to continue.
						RemoteUtils.output(1,"exception "+e);
					}
				}
				// try traditional servlet way

				RemoteUtils.output(5, 2, "Connecting by " + m_szRemoteMethod + "...");

				ObjectInputStream retObj = null;
				
				// INTERNAL CALL ROUTINE IS IN ServletInvoker
				RemoteUtils.output(5, 2, "server  = " + m_szServerHostname + "\n" +
					     "port    = " + m_nPort + "\n" +
					     "servlet = " + m_szServletName + "\n" +
					     "useSsl  = " + m_bUseSsl);

				if (!m_bUseSsl) { // regular http call
					String urlString = "http://" + m_szServerHostname + 
							   ":" + m_nPort + 
							   m_szServletName;

					URL url = new URL(urlString);
					RemoteUtils.output(5, 2, "UrlString = " + urlString);

					retObj = ServletInvoker.invoke(url, sObjects);
					
				} else { // it's a secure http call
					// The HTTPS variant takes host, port and servlet path separately instead of a
					// URL.
					retObj = ServletInvoker.invokeHttps(m_szServerHostname,             
									    m_nPort, 
									    m_szServletName,   
									    sObjects);   
				}
				
				// Blocks until the servlet writes one serialized object back.
				retval = retObj.readObject();
				
				RemoteUtils.output(5, 2, "SERVLET return = " + retval);

				
			} else if (m_szRemoteMethod.equals("RMI")) {
				RemoteUtils.output(5, 2, "Connecting by RMI...");

				// Only the entries after the first NUM_STATIC_ARGS header entries are passed as
				// method arguments; when none remain, the empty arrays set up at the top of run
				// are used.
				int numArgs = sObjects.length - RemoteUtils.NUM_STATIC_ARGS;
				if (numArgs > 0) {
					objects = new Object[numArgs];
					classes = new Class[numArgs];
					for (int i=0; i < numArgs; i++) {
						objects[i] = sObjects[i + RemoteUtils.NUM_STATIC_ARGS];
					}
				}

				// Makes the call with the header's API and method names and a retry count of 0.
				retval = RemoteUtils.execApiCall(m_szServerHostname,
								 szApiName,
								 m_nPort,
								 m_nTimeout,
								 szMethodName,
								 objects,
								 classes,
								 retries);

				RemoteUtils.output(5, 2, "RMI return = " + retval);

			} else if (m_szRemoteMethod.equals("LOCAL")) {
				RemoteUtils.output(5, 2, "Connecting locally...");

				int numArgs = sObjects.length - RemoteUtils.NUM_STATIC_ARGS;
				if (numArgs > 0) {
					objects = new Object[numArgs];
					classes = new Class[numArgs];
					for (int i=0; i < numArgs; i++) {
						objects[i] = sObjects[i + RemoteUtils.NUM_STATIC_ARGS];
					}
				}
				
				// Uses the component id taken from the vector, not the m_nComponentId set at
				// construction.
				retval = RemoteUtils.execApiCallLocal(compId,
								      szApiName,
								      szMethodName,									  
								      m_nTimeout,
								      objects,
								      classes);
				
				RemoteUtils.output(5, 2, "LOCAL return = " + retval);

			} else {
				// Any other transport name fails here and is reported through the catch blocks
				// below.
				throw new NoSuchRemoteMethodException(m_szRemoteMethod);			
			}
		} catch (RCServerException rcse) {
			// Rethrown unchanged so it is not wrapped a second time by the generic catch.
			throw rcse;
		} catch (InvocationTargetException ite) {
			// Unwraps the reflection wrapper so the caller gets the exception that the invoked
			// method itself threw.
			Throwable targetException = ite.getTargetException();					
			// There was an actual exception on the server side (invoked the call)
			throw new RCClientException(targetException);			
		} catch (Exception e) {
			throw new RCClientException(e);
		}

		// The server can return an RCClientException as a value; it is rethrown as
		// RCServerException with its target exception and stack trace text. A returned Throwable
		// of any other type is returned as an ordinary value.
		if (retval instanceof Throwable) {
			if ((Throwable)retval instanceof  RCClientException) {
				RCClientException rcce = (RCClientException)retval;
				Throwable targetException = rcce.getTargetException();
				String targetStackTrace   = rcce.getTargetStackTrace();
				throw new RCServerException(targetException, targetStackTrace);
			}
		}

		return retval;
	}


	private void breakupArgs(Object []objArray,
				 Class   []classArray,
				 Serializable args[])
	{
		int numArgs = args.length - RemoteUtils.NUM_STATIC_ARGS;
		Object []objects = null;
		Class [] classes = null;

		if (numArgs > 0) {
			objects = new Object[numArgs];
			classes = new Class[numArgs];
			for (int i=0; i < numArgs; i++) {
				objects[i] = args[i + RemoteUtils.NUM_STATIC_ARGS];
			}
		}
	}


	
	public String toString()
	{
		return "RemoteMethod: " + m_szRemoteMethod +
		       " Server: " + m_szServerHostname +
		       " Port: "   + m_nPort +
		       " Timeout: " + m_nTimeout;
	}


	/**
	 * An unrecognised transport name yields false.
	 */
	public boolean lookupApi(String apiName)
	{
		boolean isAlive = false;

		if (m_szRemoteMethod.equals("HTTP") ||
		    m_szRemoteMethod.equals("HTTPS")) {
			isAlive = isHttpAlive(apiName);
			
		} else if (m_szRemoteMethod.equals("RMI")) {
			isAlive = isRmiAlive(apiName);			
		} else if (m_szRemoteMethod.equals("LOCAL")) {
			isAlive = isLocalAlive(apiName);			
		}

		return isAlive;
	}


	private boolean isLocalAlive(String apiName)
	{
		// True when RemoteUtils finds a server object for this instance's component id and the
		// API.
		return (RemoteUtils.getLocalServer(m_nComponentId, apiName, 1) == null) ? false : true;
	}


	private boolean isRmiAlive(String apiName)
	{
		return (RemoteUtils.getRemoteServer(m_szServerHostname, m_nPort, apiName, 1) == null) ? false : true;
	}


	/**
	 * Asks the servlet's API manager whether apiName is bound, sending the four-entry call layout
	 * that run expects; any exception or a reply that is not a Boolean counts as not alive.
	 */
	public boolean isHttpAlive(String apiName)
	{
		boolean isAlive = false;
		ObjectInputStream retObj = null;

		Serializable args[] = new Serializable[4];
		args[0] = new Integer(m_nComponentId);
		args[1] = API_MANAGER;
		args[2] = API_ISBOUND;
		args[3] = apiName;

		try
		{
			// INTERNAL CALL ROUTINE IS IN ServletInvoker
			String urlString = "http://" + m_szServerHostname + 
						   ":" + m_nPort + 
						   m_szServletName;

					// The plain URL is built even for SSL, but only the non-SSL branch uses it; a
					// malformed host makes it throw, which is caught below as not alive.
					URL url = new URL(urlString);
	
					if (!m_bUseSsl)
						retObj = ServletInvoker.invoke(url, args);
					else
						retObj = ServletInvoker.invokeHttps(m_szServerHostname, m_nPort, m_szServletName, args);

					Object retval = null;

			// blocking call
			retval = retObj.readObject(); 

			if (retval instanceof Boolean) {
				isAlive = ((Boolean)retval).booleanValue();
			}
		}
		catch (Exception e)
		{
			isAlive = false;
		}

		return isAlive;
	}
	
	/**
	 * Uses only the shared RpcMgr and returns false when there is no manager, when the address is
	 * null or empty, or on any failure, including a null or non-Boolean reply, whose cast error is
	 * caught.
	 */
	public static boolean testRemoteCommandPort(String serverIpAddress)
	{
		boolean isAlive = false;
		Serializable args[] = new Serializable[3];
		args[0] = new Integer(Integer.MAX_VALUE); // trap ComponentId
		args[1] = "RpcMgr";
		args[2] = "testRemoteCommandPort";
		
		if(m_rpcMgr !=null && serverIpAddress !=null &&  serverIpAddress.length()>0 )
		{
			try
			{
				Object retval = null;

				retval=m_rpcMgr.invoke(serverIpAddress,m_rpcMgr.getRemotePort(), args, null);
					
				isAlive=((Boolean)retval).booleanValue(); 
				return isAlive; 
			}
			catch(Exception e)
			{
				// assume no
			}
		}
		return(false);
	}
	public int getComponentId() {
		return m_nComponentId;
	}

	public String getRemoteMethod() {
		return m_szRemoteMethod;
	}
	
	public String getServerHostname()
	{
		return m_szServerHostname;
	}
	
	public int getPort()
	{
		return m_nPort;
	}

	public int getTimeout()
	{
		return m_nTimeout;
	}

	public boolean getUseSsl()
	{
		return m_bUseSsl;
	}

	public String getServletName() {
		return m_szServletName;
	}

	/**
	 * Changes the id used by the lookupApi checks; run takes its id from the call vector instead.
	 */
	public void setComponentId(int compId) {
		m_nComponentId = compId;
	}


	/**
	 * Used by isLocalAlive and as the header id in isHttpAlive; -1 unless set by a constructor or
	 * setComponentId.
	 */
	private int       m_nComponentId = -1;
	private String 	  m_szRemoteMethod = null;
	private String	  m_szServerHostname = null;
	private int	  m_nPort = -1;
	private int	  m_nTimeout = -1;
	private boolean	  m_bUseSsl = false;
        private String	  m_szDefaultServletName; 
	private String    m_szServletName = null;


	/**
	 * Sent as the API and method names in isHttpAlive's bound-check request.
	 */
	public static final String API_MANAGER = "__ApiManager";
	public static final String API_ISBOUND = "__IsApiBound";
}
