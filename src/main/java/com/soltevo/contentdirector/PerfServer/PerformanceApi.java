package com.soltevo.contentdirector.PerfServer;

import com.soltevo.contentdirector.Interfaces.Common.IComponentLogger;
import com.soltevo.contentdirector.Interfaces.Common.IPerfEvent;
import com.soltevo.contentdirector.Interfaces.Common.IPerformance;
import com.soltevo.contentdirector.Logger.LogFactory;
import com.soltevo.contentdirector.Objects.Common.PerfEvent;
import com.soltevo.contentdirector.util.Base.BaseUtils;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

/**
 * PerformanceApi provides remote access to the Performance Data Collection.
 * This api will route all received performance data to the component log.
 *
 */
public class PerformanceApi extends UnicastRemoteObject implements IPerformance
	{
	PerfServer m_PerfServer = null;
	private static boolean DEBUG = true;
	private int m_nComponentId = 31;

	/**
	 * Creates a IPerformanceApi server for logging purposes
	 * @param String url - the name to bind the server as
	 * @throws RemoteException - if the server cannot be created
	 */
	public PerformanceApi(String url, PerfServer ps) throws RemoteException
		{
		// Binding happens first, so a failed bind leaves the logger settings untouched. Non-remote
		// exceptions are rewrapped with only their message.
		try { BaseUtils.bindApi(url, this); }
		catch (Exception se)
			{
			// Callers expect remote exceptions
			if (se instanceof RemoteException) throw (RemoteException)se;
			else throw new RemoteException(se.getMessage());
			}

		m_PerfServer = ps;
		// Log and trace levels 3, with module traces 0 and 1, apply to component 31. put() logs at
		// severity 3 through module 1.
		getComponentLog().setLogLevel(3);
		getComponentLog().setTraceLevel(3);
		getComponentLog().setModuleTrace(m_nComponentId,0,true);
		getComponentLog().setModuleTrace(m_nComponentId,1,true);
		}

	/**
	 * Method for logging a peformance event 
	 * @param IPerfEvent - event being logged
	 * @return always returns 0 at this point.
	 * @throws RemoteException - if the performance cannot be logged
	 */
	public int put(IPerfEvent pe) throws RemoteException
		{
		// Any IPerfEvent that is not a PerfEvent fails this cast with ClassCastException.
		logMessage(3,((PerfEvent)pe).getRecord()); 
		return 0; 
		}

	/**
	 * Method for writing the performance data to the log
	 * @param int severity - current log level
	 * @param String szMessage - message being logged
	 */
	public void logMessage(int severity, String szMessage)
		{ getComponentLog().logMessage(severity, m_nComponentId, 1, szMessage); }

	/**
	 * Retrieves the Performance component logger
	 * @return IComponentLogger - performance log
	 */
	private IComponentLogger getComponentLog()
		{ return LogFactory.instance(LogFactory.getTimeout()).getComponentLog(m_nComponentId); }
	}
