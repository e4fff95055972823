package com.soltevo.contentdirector.LbManager;

import com.soltevo.contentdirector.Objects.CdFramework.CdBaseServer;
import com.soltevo.contentdirector.Objects.Exceptions.ServicePropertiesException;

import java.net.MalformedURLException;
import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Kernel class for a CD Load Balancer Manager (LBM) server.
 * 
 */
@SuppressWarnings("serial")
public class LbManager extends CdBaseServer implements Remote
{
	// Locals
	public static LbManager m_cmLbm = null;

//----------------------------------------------------------------------------------------------------------------------

	public LbManager(String[] sPropertiesFile) throws MalformedURLException, ClassNotFoundException,
										ServicePropertiesException, RemoteException {
		super("CdLbManager", 10, sPropertiesFile);	// component ID=10
		m_LbmStandardApi = new LbmStandardApi("LbmStandardApi", this);

	} // constructor

//----------------------------------------------------------------------------------------------------------------------

	public static void main(String[] sPropertiesFile) {

	} // main

//----------------------------------------------------------------------------------------------------------------------

	/**
	 * Return a reference to the LBM Standard API object.
	 * @return the object
	 */
	public LbmStandardApi lbmStandardApi() {
		return m_LbmStandardApi;
	} // lbmStandardApi

	// The LBM Standard API object encapsulates standard methods used by other CD components.
	private LbmStandardApi m_LbmStandardApi = null;

} // class LbManager
