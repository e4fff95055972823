package com.soltevo.contentdirector.PerfServer;

import com.soltevo.contentdirector.Interfaces.Common.IComponentLogger;
import com.soltevo.contentdirector.Logger.LogFactory;
import com.soltevo.contentdirector.Naming.NamespaceFactory;
import com.soltevo.contentdirector.util.Base.BaseUtils;

import java.net.MalformedURLException;
import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * The performance profiling server is responsible for handling performance profiling messages from multiple clients. 
 * Once a message has been received from a client it will be logged for future debug reference.
 * 
 */
public class PerfServer implements Remote
	{
	/**
	 * Keeps a static reference to the single server instance created by main().
	 */
	public static PerfServer m_PerfServer = null;
	
	/**
	 * Creates a PerformanceServer object
	 * @throws MalformedURLException
	 * @throws ClassNotFoundException
	 * @throws RemoteException
	 */
	public PerfServer(String args[]) throws MalformedURLException, ClassNotFoundException, RemoteException	
	{
		try
			{
			// Binds the RMI API under the name "PerformanceApi". A failure here is only logged at
			// severity 0. Construction still completes, and PerformanceApi() then returns null.
			m_PerformanceApi = new PerformanceApi("PerformanceApi",this);
			}
		catch (Exception e) { logMessage(0,BaseUtils.getStackTrace(e)); }

		logMessage(5, "CdPerfServer successfully initialized and ready to run on " + BaseUtils.getLocalHostname());
	}
	
	public void init() throws Exception
		{ 
		getComponentLog().traceMessage(4,31, 0x00, "PerfServer successfully initialized and ready to run on " + BaseUtils.getLocalHostname()); 
		}
	
	public static void main(String[] args)
		{
		NamespaceFactory.getNamespace();
		try { m_PerfServer = new PerfServer(args); }
		catch (Exception e) 
			{
			// The constructor declares RMI and lookup exceptions. Any exception from it ends the
			// process with exit code 1 after logging to component 31.
			LogFactory.instance().getComponentLog(31).logMessage(0,31, 0x00,"PerfServer exiting because of exception:\n" + BaseUtils.getStackTrace(e)); 
			System.exit(1);
			}
		}

	public void logMessage(int severity, String message)
		{ getComponentLog().logMessage(severity, 31, 0X00, message); }

	private IComponentLogger getComponentLog()
		{ return LogFactory.instance().getComponentLog(31); }

	/**
	 * handle to the Performance rmi server
	 */
	public PerformanceApi PerformanceApi() { return m_PerformanceApi; }

	/**
	 * reference to the performance server api
	 */
	private PerformanceApi m_PerformanceApi = null;
	}
