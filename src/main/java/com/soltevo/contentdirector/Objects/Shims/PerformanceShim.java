package com.soltevo.contentdirector.Objects.Shims;

import com.soltevo.contentdirector.Interfaces.Common.IPerfEvent;
import com.soltevo.contentdirector.Interfaces.Common.IPerformance;
import com.soltevo.contentdirector.util.RemoteClient.PDO;
import com.soltevo.contentdirector.util.RemoteClient.RemoteClient;

import java.rmi.RemoteException;
import java.util.Vector;

/**
 * Shim to Performance Api
 */
public class PerformanceShim implements IPerformance {
	/**
	 * Constructor
	 * 
	 * @param m_RemoteClient
	 *            The link that executes the methods against the database.
	 */
	public PerformanceShim(RemoteClient m_RemoteClient)
	{
		// The client is kept for every later put; this class does not extend the base shim, so it
		// holds its own reference.
		this.m_RemoteClient = m_RemoteClient;
	}
	
	/**
	 * Sends a performance event to the performance api.
	 * @param event
	 * @throws RemoteException
	 */
	public int put( IPerfEvent event ) throws RemoteException
	{	
    	Vector vArgs = new Vector();
    	// component id 31 serves the performance api
    	vArgs.add( new Integer(31) );
    	// The component id and api name are written inline here rather than taken from fields, so
    	// they must stay in step with the remote side.
    	vArgs.add( "PerformanceApi" );
    	vArgs.add( "put" );
    	// The tag names the interface, not the concrete event class, so any IPerfEvent
    	// implementation is accepted.
    	vArgs.add( new PDO(event, "com.soltevo.contentdirector.Interfaces.Common.IPerfEvent") );
    	Object elem = m_RemoteClient.run( vArgs );
    	return (Integer) elem;
	}
	
	/** The RemoteClient instance for this connection. */
	private RemoteClient m_RemoteClient = null;
}
