/*
 * Finds API servers, either through the RMI registry or through a replaceable local IApiServer,
 * keeps each one found in a shared static Hashtable, and invokes a named method on it. execApiCall
 * and execApiCallLocal first resolve a server with getRemoteServer or getLocalServer, then unwrap
 * the PDO arguments with convertPrimitiveArgs, which also fills in the parameter class array that
 * method dispatch needs. If a remote call's target throws ConnectException, the cached entry is
 * evicted and the call recurses with retries+1 until MAX_TRIES is reached. All logging goes
 * through a component logger that is created on first use.
 */
package com.soltevo.contentdirector.util.RemoteClient;

import com.soltevo.contentdirector.Interfaces.Common.IApiServer;
import com.soltevo.contentdirector.Interfaces.Common.IComponentLogger;
import com.soltevo.contentdirector.Interfaces.Common.IFwApi;
import com.soltevo.contentdirector.Logger.LogFactory;
import com.soltevo.contentdirector.util.Base.BaseUtils;
import com.soltevo.contentdirector.util.NetAppUtil;

import java.io.ObjectInputFilter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.rmi.ConnectException;
import java.rmi.Naming;
import java.rmi.NotBoundException;
import java.rmi.Remote;
import java.util.Hashtable;

/**
 * Helpers for looking up and invoking RMI and local API servers.
 */
public class RemoteUtils {
	/**
	 * Component id passed with every log line written by output.
	 */
	private final static int m_nComponentId = 22;
	/**
	 * Cap on reconnect recursions in execApiCall, compared against its retries argument.
	 */
	private static int MAX_TRIES = 5;
	public 	static int NUM_STATIC_ARGS = 3;
	private static Hashtable m_ServerMap = new Hashtable();
	// classes a serialized API call may carry: the JDK's and the project's own; arrays are
	// checked by their element type and primitive arrays pass
	public static final ObjectInputFilter SERIAL_FILTER =
		ObjectInputFilter.Config.createFilter("java.**;com.soltevo.contentdirector.**;!*");

	public RemoteUtils() {}


    public static Remote getRemoteServer(String host, 
					 int port, 
					 String apiName, 
					 int maxTries) {

		Remote server = null;
	
		// The key is also the URL that Naming.lookup resolves, so the cache entry and the registry
		// name always match.
		String key = getKey(host, port, apiName);
		output(5, "Trying to get server for api=" + apiName + " served from " + key);
		int waitTime = 1000;
		int tries = 0;
		// Cleared by any unexpected lookup exception, which ends the loop after that attempt.
		boolean serious = true;

		// The cache is read only when the platform check returns false, but a server found by
		// lookup is still stored below.
		if(!NetAppUtil.isOntap()) {
			server = (Remote)getServer(key);
		}

		if (server == null) {
			output(5, apiName + " not in cache...");

			// Runs at least once. With maxTries=5 there are at most five lookups: each
			// NotBoundException sleeps one second first, while a ConnectException retries at once.
			do {
				try {
					server = Naming.lookup(key);

					output(5, "Got server to " + key);
						
				} catch (NotBoundException ex) { 
					output(4, "Remote process serving " + key + " is probably not running.");
				
					try {
						Thread.sleep(waitTime);
					} catch (InterruptedException iex) {
						output(4, "You quit trying to connect to the API: " + apiName);
						return null;
					}
				} catch (ConnectException e) {
					// RMI connect error.
					output (0,
						"The RMI registry is probably not running or does not have the correct classpath.");
				} catch (Exception ex) {
					output (0, ex, "Could not do lookup of " + key);
					serious = false;
				}
			} while ((++tries < maxTries) && (server == null) && (serious == true));

			// The timeout is reported only when all attempts were used; a stop caused by an
			// unexpected exception logs nothing further here.
			if((server == null)	&&
			   (tries >= maxTries))
				output(0, "Timed out trying to connect to API: " + apiName + " to=" + maxTries);

			if (server != null)
				setServer(key, server);			
		}	

		return server;
	}


	public static Object execApiCall(String host, 
					 String apiName, 
					 int port, 
				     	 int maxTries, 
					 String methodName, 
					 Object[] args, 
					 Class[] parmClass,
					 int retries)
		throws Exception,
		       InvocationTargetException,
			NoSuchMethodException
		{
		output(5, "Executing " + host + ":" + port + "/" + apiName + "/" + methodName);

		Object result = null;
		// May return a cached stub that has gone stale; that case is handled by the
		// ConnectException branch below.
		Object server = getRemoteServer(host,port,apiName,maxTries);
		if (server == null)
			throw new Exception("No such RMI server at " + host + ":" + port + " serving api:" + apiName);

		try {
		    // First convert any primitive args and their classes.
		    Object[] convertedArgs = convertPrimitiveArgs(args, parmClass);
		    
			// Lookup uses the server's runtime class and the parmClass entries that
			// convertPrimitiveArgs has just filled in from the PDOs.
			Class classObj =server.getClass();
		    Method method = classObj.getMethod(methodName, parmClass);

		    result = method.invoke(server, convertedArgs);					
			
		} catch (NoSuchMethodException nsme) {
			throw new NoSuchMethodException("Method=" + apiName + 
							":"
							+ methodName + 
							"; Check the spelling of the method name in the shim" +
							" and that the argument types are correct.");
		} catch (InvocationTargetException ite) {
			output(2, (Exception)ite.getTargetException(), "Exception trying to invoke remote method=" + apiName + ":" + methodName);

			// Did we get an exception because the remote client executed a connect exception.  If so,
			// try to fix it and reconnect.
			if (ite.getTargetException() instanceof ConnectException) {
				// Evicts the dead stub so the recursive call does a fresh registry lookup instead
				// of reusing it.
				clearServer(getKey(host, port, apiName));
				
				// Only retry connection if we haven't already exceeded the max tries.
				if (retries >= MAX_TRIES)
					throw new InvocationTargetException(ite, "Failed trying to reconnect to server=" + host + ":" + port);
				else {
					output(4, "Will try to invoke method (" + host + ":" + port + "/" + apiName + "/" + methodName + ") again for the " + (retries+1) + " time!");
					// Starting from retries=0, a persistent ConnectException causes calls with
					// retries 1 to 5; the one at 5 throws, so there are six invocations in all.
					result = execApiCall(host, apiName, port, maxTries, methodName, args, parmClass, retries + 1);
				}
			} else
				throw ite;
		} catch (Exception e) {
					// Any other failure, including a failed conversion, propagates unchanged.
					throw e;
		}
		return result;
		}

		
	
	/**
	 * Local counterpart of getRemoteServer: it always consults the cache, asks m_ApiServer for the
	 * component's API, and sleeps one second after each exception.
	 */
	public static IFwApi getLocalServer(int componentId, 
					    String apiName, 
				     	    int maxTries) {

		IFwApi server = null;
	
		String key = getKey(componentId, apiName);
		int tries = 0;
		
		server = (IFwApi)getServer(key);

		if (server == null) {
			output(5, "api: " + apiName + " from component "+componentId+" not in cache...");

			do {
				try {
					// m_ApiServer is the StubApiServer until setApiServer installs a real one; a
					// null result without an exception retries without sleeping.
					server = (IFwApi)m_ApiServer.get(componentId, apiName);

					output(5, "Got apiServer to " + key + " = " + server);
						
				} catch (Exception ex) { 
					output(5, ex, ex.getLocalizedMessage());
					// Probably not running yet.
					output(5, "Could not get API server " + apiName);
				
					try {
						Thread.sleep(1000);
					} catch (InterruptedException iex) {
						output(4, "You quit trying to connect to the API: " + apiName);
						return null;
					}
				}
			} while ((++tries < maxTries) && (server == null));

			// Reported only when the loop ran all maxTries attempts without finding a server.
			if((server == null)	&&
			   (tries == maxTries)) {
				output(0, "Timed out trying to connect to API: " + apiName + " to=" + maxTries);
	    }

			if (server != null)
				setServer(key, server);
		}	

		return server;
	}



	/**
	 * Dispatch goes through IFwApi.invoke instead of reflection, and there is no reconnect retry
	 * on this path.
	 */
	public static Object execApiCallLocal(int componentId, String apiName, String methodName, int maxTries, Object[] args,
		Class[] parmClass)
		throws Exception,
		       InvocationTargetException, NoSuchMethodException {

		IFwApi server = null;
		Object result = null;

		output(5, "Executing local component: " + componentId + ":" + apiName + "/" + methodName);
		
		server = getLocalServer(componentId, apiName, maxTries);

		if(server == null)
			throw new Exception("No such local server (component=" + componentId + ") serving api:" + apiName);


		try {
			// First convert any primitive args and their classes.
			args = convertPrimitiveArgs(args, parmClass);	
			
			result = server.invoke(methodName, args, parmClass);
			
		} catch (NoSuchMethodException nsme) {
			throw new NoSuchMethodException("Method=" + apiName + 
							":"
							+ methodName + 
							"; Check the spelling of the method name in the shim" +
							" and that the argument types are correct.");		
		} catch (Exception e) {
			// Let the exception percolate up the chain. This might be dereferencing a null pointer by
			// the API developer.  Let the API checked exceptions go up the chain as well.
			throw e;
		}	



		return result;
	}
	
	/******************************************************************
	* Converts primitive objects passed through the shims to strongly
	* typed versions of the objects and their respective classes.
	*
	* args        - The arguments passed thru the shim; each must be a PDO.
	* parmClasses - On exit the array holding the argument class types.
	* 
	* retval      - An array of objects.
	******************************************************************/
	public static Object[] convertPrimitiveArgs(Object[] args,
						    Class []parmClasses) throws Exception {
		
		// args must be non-null, and parmClasses must have at least args.length slots, because it
		// is written in place.
		int numArgs      = args.length;
		// Zero arguments yield this empty array, and parmClasses is left untouched.
		Object[] retval  = new Object[0];

		output(5, 1, "In convertPrimitiveArgs, numargs = " + numArgs);

		if (numArgs > 0) {
			retval = new Object[numArgs];
			
			for (int i=0; i < numArgs; i++) {	
				if (args[i] instanceof PDO) {
					PDO pdo = (PDO)args[i];
					retval[i] = pdo.getObject();
					// Overwrites the caller's class array, so callers must read parmClass only
					// after this method returns.
					parmClasses[i] = pdo.getTheClass();

					output(5, 1, "Arg[" + i + "]: " + retval[i] + "=" + parmClasses[i]);
				} else
					throw new Exception("WARNING: Programmer error...you passed a non-PDO object through a shim.  Everything must be a PDO.");
			}				
		}
		
		return retval;
	}

	private static String getKey(String host, int port, String apiName) {
		return "rmi://" + host + ":" + port + "/" + apiName;
	}

	private static String getKey(int componentId, String apiName) {
		// For example, component 7 and api "Foo" give "comp:7:Foo".
		return "comp:" + componentId + ":" + apiName;
	}
	
	private static void setServer(String key, Object server) {
		m_ServerMap.put(key, server);
	}

	private static Object getServer(String key) {
		return (m_ServerMap.get(key));
	}

   private static void clearServer(String key) {
		m_ServerMap.remove(key);
	}
	

	private static boolean checkLevel() {

		// A full stack trace is logged only when either the trace level or the log level is at
		// least 5.
		return ((getComponentLog().getTraceLevel() >= 5) || 
			(getComponentLog().getLogLevel() >= 5));
    }
     
    
    static void output(int level, int verbosity, String s) {
		getComponentLog().output(level,m_nComponentId,verbosity,s);
	}
    static void output(int level, String s) {
	    output(level, 0, s);
    }
	
    static void output(int level, Exception e, String s) {
	    // Falls back to e.toString() when the verbose levels are not enabled.
	    output(level, s + "\n" + ((checkLevel()) ? BaseUtils.getStackTrace(e) : e.toString()));
    }

	/**
	 * Synchronized so that concurrent first callers create a single logger; the default log is
	 * fetched, then replaced by the component logger.
	 */
	private static synchronized IComponentLogger getComponentLog() {
		
		if(m_ComponentLogger == null){
		    // Get the probably not set default logger (null adapter).
		    m_ComponentLogger = LogFactory.getDefaultComponentLog();
		    
		    // Now create a new logger for the component.
		    m_ComponentLogger = LogFactory.instance().getComponentLog(m_nComponentId);
		}
		return m_ComponentLogger;
	}
    
	private static IComponentLogger m_ComponentLogger = null;


	/**
	 * Replaces the provider for later lookups only; servers already cached under "comp:" keys stay
	 * in m_ServerMap.
	 */
	public static void setApiServer(IApiServer localApiServer)
	{
		m_ApiServer=localApiServer;
	}
	static IApiServer m_ApiServer= new StubApiServer();  
 
}
