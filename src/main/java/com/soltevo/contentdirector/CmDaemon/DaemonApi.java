package com.soltevo.contentdirector.CmDaemon;

import com.soltevo.contentdirector.Interfaces.FrontEnd.IDaemon;
import com.soltevo.contentdirector.Objects.CdFramework.CdBaseApi;
import com.soltevo.contentdirector.Objects.FrontEnd.Status;
import com.soltevo.contentdirector.util.Framework.AppService;

import java.rmi.RemoteException;
import java.util.Vector;

/**
 * RMI API of the daemon that manages the niFe backend processes
 * (aka services): starting, pinging and stopping services and
 * setting the daemon parameters.
 */
public class DaemonApi extends CdBaseApi implements IDaemon
{
	/**
	 * The "parent" instance
	 */
	CmDaemon m_CmDaemon;

	// Development mode. Print additional info
	private static boolean DEBUG = true;

	/**
	 * Default constructor
	 * @param Id string to identify this instance for the registry
	 * @param _cl the instances creator
	 * @exception RemoteException thrown due to RMI problems.
	 */
	public DaemonApi( String Id, CmDaemon _cl ) throws RemoteException
		{
			// Initialize the base class with registration
    		super( _cl.getComponentId( ), 2, Id );
		}

	/**
	 * Return a vector with all the services.
	 * @return a new, empty vector.
	 * @exception RemoteException thrown due to RMI problems.
	 */
	public Vector getAllServices() throws RemoteException
		{
		// Each call builds its own Vector, so a caller can add to or clear the result without
		// affecting other callers or later calls.
		Vector Vct = new Vector();
		return Vct;
		}

	/**
	 * Start a service giving its registry id (service id). With this call no
	 * parameters are sent to the service.
	 * @param Id service registry id (service id)
	 * @return a Status object.
	 * @exception RemoteException thrown due to RMI problems.
	 */
	public Status start(int Id) throws RemoteException
		{
		// Id is not read, so any value, including zero or a negative id, gives an equal, newly
		// built Status.
		Status _rs = new Status();
		return _rs;
		}

	/**
	 * Start a service. The id of the service is an attribute of the service object.
	 * With this call no parameters are sent to the service.
	 * @param srv the service object to start
	 * @return a Status object.
	 * @exception RemoteException thrown due to RMI problems.
	 * @see AppService
	 */
	public Status start(AppService srv) throws RemoteException
		{
		// srv is not read, so a null service gives the same new Status as a real one.
		Status _rs = new Status();
		return _rs;
		}

	/**
	 * Start a Vector of services. These could be on different FE machines. With 
	 * this call no parameters are sent to the service.
	 * @param v the vector with services to start
	 * @return a Status object.
	 * @exception RemoteException thrown due to RMI problems.
	 * @see Vector
	 */
	public Status start(Vector v) throws RemoteException
		{
		// v is not read, so a null, empty or mixed-machine vector gives the same new Status.
		Status _rs = new Status();
		return _rs;
		}

	/**
	 * Ping a service to find out if it is still alive
	 * @param Id service registry id (service id)
	 * @return a Status object. 
	 * @exception RemoteException thrown due to RMI problems.
	 */
	public Status ping(int Id) throws RemoteException
		{
		// Id is not read, so every ping gets a fresh Status whatever the id.
		Status _rs = new Status();
		return _rs;
		}

	/**
	 * Ping a service to find out if its state is as expected
	 * @param srv a service object
	 * @return a Status object. 
	 * @exception RemoteException thrown due to RMI problems.
	 * @see AppService
	 */
	public Status ping(AppService srv) throws RemoteException
		{
		Status _rs = new Status();
		return _rs;
		}

	/**
	 * Ping a Vector of services to find out if theis state is as expected
	 * @param v the vector with services objects
	 * @return a Status object. 
	 * @exception RemoteException thrown due to RMI problems.
	 * @see Vector
	 * @see AppService
	 */
	public Status ping(Vector v) throws RemoteException
		{
		// v is not read, so a null or empty vector is accepted without error.
		Status _rs = new Status();
		return _rs;
		}

	/**
	 * Stop a service giving its registry id (service id)
	 * @param Id service registry id (service id)
	 * @return a Status object.
	 * @exception RemoteException thrown due to RMI problems.
	 */
	public Status stop(int Id) throws RemoteException
		{
		// Each stop call returns its own Status object, never a shared one.
		Status _rs = new Status();
		return _rs;
		}

	/**
	 * Stop a Vector of services. These could be on different FE machines.
	 * @param v the vector with services to stop
	 * @return a Status object.
	 * @exception RemoteException thrown due to RMI problems.
	 * @see Vector
	 */
	public Status stop(Vector v) throws RemoteException
		{
		Status _rs = new Status();
		return _rs;
		}

	/**
	 * Stop a service. The id of the service is an attribute of the service object. 
	 * @param srv the service object to stop
	 * @return a Status object.
	 * @exception RemoteException thrown due to RMI problems.
	 * @see AppService
	 */
	public Status stop(AppService srv) throws RemoteException
		{
		Status _rs = new Status();
		return _rs;
		}

	/**
	 * Get the default parameters for a service
	 * @param srv the service object
	 * @return the default parameters. Null if there are none.
	 * @exception RemoteException thrown due to RMI problems.
	 * @see AppService
	 */
	public String getDefaultParameters(AppService srv) throws RemoteException
		{
		// Null is the "no defaults" answer, so callers must check for null before using the
		// string.
		return null;
		}

	/**
	 * Set the parameters for the daemon.
	 * @param parms name-value pair list of parameters.
	 * @return -1
	 * @exception RemoteException thrown due to RMI problems.
	 */
	public int setParameters(String parms) throws RemoteException
		{
		// -1 comes back for every input, including null or an empty string.
		return -1;
		}
}
/* *********************************************************************
 * End class: DaemonApi  -- Provide service over RMI
 * *********************************************************************/
