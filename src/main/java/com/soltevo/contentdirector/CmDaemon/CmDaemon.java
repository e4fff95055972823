package com.soltevo.contentdirector.CmDaemon;

import com.soltevo.contentdirector.Objects.CdFramework.CdBaseServer;
import com.soltevo.contentdirector.Objects.Exceptions.ServicePropertiesException;

import java.net.MalformedURLException;
import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Daemon server for the niFe backend processes (aka services).
 * It exposes its API through a {@link DaemonApi} instance.
 */
public class CmDaemon extends CdBaseServer implements Remote
{
	/**
	 * The one and only CmDaemon instance
	 */
	public static CmDaemon m_CmDaemon;

	/**
	 * Default constructor.
	 */
    public CmDaemon(String[] Args) throws Exception, MalformedURLException, ClassNotFoundException, ServicePropertiesException, RemoteException
		{
			// Initialize the base server
    		super( "CdDaemon", 13, Args);
			m_DaemonApi = new DaemonApi( "DaemonApi", this );

		}

	/* ***********************************************************************
	 *
	 * Function:	main
	 * Application entry point
	 * ***********************************************************************
	 */
	public static void main(String[] Args)
		{
		}

	/**
	 * Returns the API provided by this daemon.
	 */
	public DaemonApi daemonApi( )
		{
			return m_DaemonApi;
		}

	// API provided by this invocation of CmDaemon
	private DaemonApi		m_DaemonApi = null;

	}

/* ************************************************************************
 * End class: CmDaemon -- Server side implementation instance
 * ************************************************************************/
