package com.soltevo.contentdirector.Objects.Shims;

import com.soltevo.contentdirector.Interfaces.FrontEnd.IHostedSite;
import com.soltevo.contentdirector.Objects.Exceptions.DbException;
import com.soltevo.contentdirector.Objects.FrontEnd.HostedSite;
import com.soltevo.contentdirector.util.Framework.FwBaseShim;
import com.soltevo.contentdirector.util.RemoteClient.PDO;
import com.soltevo.contentdirector.util.RemoteClient.RemoteClient;

import java.rmi.RemoteException;
import java.util.Vector;

/**
 * Provides a local proxy for the remote api module. When methods are called on
 * the shim an object is created and packaged up to be sent to the remote
 * instance of the api. The object executes in the desired context. The return
 * value of the method is returned through the network to allow processing to
 * continue on the local api instance. This allows, for most calls, the Business
 * Objects and database to be hidden from the user behind a shim which presents
 * a DTO API for the visible module.
 */
public class HostedSiteShim extends FwBaseShim implements IHostedSite {

	/**
	 * Custom constructor for the shim. Sets the value for componentId and
	 * szApiName to configure the shim properly.
	 * 
	 * @param remoteClient
	 *            Reference to the RemoteClient used to run the remote calls.
	 */
	public HostedSiteShim(RemoteClient remoteClient) {
		// The component id and api name passed here are the first two entries of every request
		// this shim builds, so they select which remote api receives the method name and
		// arguments.
		super(remoteClient, 4,
				"HostedSiteApi");
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.soltevo.contentdirector.Interfaces.FrontEnd.IHostedSite#getAll()
	 */
	public Vector getAll() throws RemoteException {
		// Request layout is fixed: component id, api name, method name, then one entry per
		// argument in declaration order. getAll takes no arguments, so only the three header
		// entries are sent.
		final Vector parms = new Vector();

		parms.add(m_ComponentId);
		parms.add(m_szApiName);
		parms.add("getAll");
		// The result is cast to Vector; if the remote side returns another type the cast throws
		// ClassCastException here rather than at the caller.
		Vector retVal = (Vector) m_RemoteClient.run(parms);
		return retVal;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.soltevo.contentdirector.Interfaces.FrontEnd.IHostedSite#get(int)
	 */
	public HostedSite get(int id) throws RemoteException {
		final Vector parms = new Vector();

		parms.add(m_ComponentId);
		parms.add(m_szApiName);
		parms.add("get");
		// The int is boxed and wrapped in a PDO tagged "int" so the remote side can match the
		// primitive parameter type of the target method.
		parms.add(new PDO(new java.lang.Integer(id), "int"));
		// A null result passes through unchanged as a null HostedSite.
		HostedSite retVal = (HostedSite) m_RemoteClient.run(parms);
		return retVal;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.soltevo.contentdirector.Interfaces.FrontEnd.IHostedSite#getByName(
	 * java.lang.String)
	 */
	public HostedSite getByName(String instanceName) throws RemoteException {
		final Vector parms = new Vector();

		parms.add(m_ComponentId);
		parms.add(m_szApiName);
		parms.add("getByName");
		// The type tag names String explicitly, so a null instanceName still carries enough
		// information to pick the remote method.
		parms.add(new PDO(instanceName, "java.lang.String"));
		HostedSite retVal = (HostedSite) m_RemoteClient.run(parms);
		return retVal;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.soltevo.contentdirector.Interfaces.FrontEnd.IHostedSite#create(com
	 * .netapp.contentdirector.Objects.FrontEnd.HostedSite)
	 */
	public int create(HostedSite hostedSite) throws RemoteException {
		final Vector parms = new Vector();

		parms.add(m_ComponentId);
		parms.add(m_szApiName);
		parms.add("create");
		parms.add(new PDO(hostedSite,
				"com.soltevo.contentdirector.Objects.FrontEnd.HostedSite"));
		// Unboxing with intValue throws NullPointerException if the remote call returns null, so
		// callers never see a null here.
		Integer retVal = (Integer) m_RemoteClient.run(parms);
		return retVal.intValue();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.soltevo.contentdirector.Interfaces.FrontEnd.IHostedSite#modify(com
	 * .netapp.contentdirector.Objects.FrontEnd.HostedSite)
	 */
	public int modify(HostedSite hostedSite) throws RemoteException {
		final Vector parms = new Vector();

		parms.add(m_ComponentId);
		parms.add(m_szApiName);
		parms.add("modify");
		parms.add(new PDO(hostedSite,
				"com.soltevo.contentdirector.Objects.FrontEnd.HostedSite"));
		Integer retVal = (Integer) m_RemoteClient.run(parms);
		return retVal.intValue();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.soltevo.contentdirector.Interfaces.FrontEnd.IHostedSite#delete(int)
	 */
	public int delete(int id) throws RemoteException {
		final Vector parms = new Vector();

		parms.add(m_ComponentId);
		parms.add(m_szApiName);
		parms.add("delete");
		// delete and deletePerm send identical arguments; only the method name string
		// distinguishes them on the remote side.
		parms.add(new PDO(new java.lang.Integer(id), "int"));
		Integer retVal = (Integer) m_RemoteClient.run(parms);
		return retVal.intValue();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.soltevo.contentdirector.Interfaces.FrontEnd.IHostedSite#deletePerm(
	 * int)
	 */
	public int deletePerm(int id) throws RemoteException {
		final Vector parms = new Vector();

		parms.add(m_ComponentId);
		parms.add(m_szApiName);
		parms.add("deletePerm");
		parms.add(new PDO(new java.lang.Integer(id), "int"));
		Integer retVal = (Integer) m_RemoteClient.run(parms);
		return retVal.intValue();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.soltevo.contentdirector.Interfaces.FrontEnd.IHostedSite#serverGetAll
	 * (int)
	 */
	public Vector serverGetAll(int id) throws RemoteException {
		final Vector parms = new Vector();

		parms.add(m_ComponentId);
		parms.add(m_szApiName);
		parms.add("serverGetAll");
		parms.add(new PDO(new java.lang.Integer(id), "int"));
		Vector retVal = (Vector) m_RemoteClient.run(parms);
		return retVal;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.soltevo.contentdirector.Interfaces.FrontEnd.IHostedSite#contentGroupGetAll
	 * (int)
	 */
	public Vector contentGroupGetAll(int id) throws RemoteException {
		final Vector parms = new Vector();

		parms.add(m_ComponentId);
		parms.add(m_szApiName);
		parms.add("contentGroupGetAll");
		parms.add(new PDO(new java.lang.Integer(id), "int"));
		Vector retVal = (Vector) m_RemoteClient.run(parms);
		return retVal;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.soltevo.contentdirector.Interfaces.FrontEnd.IHostedSite#stagingPathGetAll
	 * (int)
	 */
	public Vector stagingPathGetAll(int id) throws RemoteException {
		final Vector parms = new Vector();

		parms.add(m_ComponentId);
		parms.add(m_szApiName);
		parms.add("stagingPathGetAll");
		parms.add(new PDO(new java.lang.Integer(id), "int"));
		Vector retVal = (Vector) m_RemoteClient.run(parms);
		return retVal;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.soltevo.contentdirector.Interfaces.FrontEnd.IHostedSite#stagingPathAdd
	 * (int, java.util.Vector)
	 */
	public int stagingPathAdd(int id, Vector stagingPaths) throws RemoteException {
		final Vector parms = new Vector();

		parms.add(m_ComponentId);
		parms.add(m_szApiName);
		// Both stagingPathAdd overloads send the same method name, so the PDO type tag on the
		// second argument ("java.util.Vector" versus "java.lang.String") is what lets the remote
		// side choose the overload.
		parms.add("stagingPathAdd");
		parms.add(new PDO(new java.lang.Integer(id), "int"));
		parms.add(new PDO(stagingPaths, "java.util.Vector"));
		Integer retVal = (Integer) m_RemoteClient.run(parms);
		return retVal.intValue();
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.soltevo.contentdirector.Interfaces.FrontEnd.IHostedSite#stagingPathAdd
	 * (int, String)
	 */
	public int stagingPathAdd(int id, String stagingPath)
			throws RemoteException {
		final Vector parms = new Vector();

		parms.add(m_ComponentId);
		parms.add(m_szApiName);
		// Same method name as the Vector overload; the "java.lang.String" tag below selects this
		// variant.
		parms.add("stagingPathAdd");
		parms.add(new PDO(new java.lang.Integer(id), "int"));
		parms.add(new PDO(stagingPath, "java.lang.String"));
		Integer retVal = (Integer) m_RemoteClient.run(parms);
		return retVal.intValue();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.soltevo.contentdirector.Interfaces.FrontEnd.IHostedSite#stagingPathRemoveAll
	 * (int)
	 */
	public int stagingPathRemoveAll(int id) throws RemoteException {
		final Vector parms = new Vector();

		parms.add(m_ComponentId);
		parms.add(m_szApiName);
		parms.add("stagingPathRemoveAll");
		parms.add(new PDO(new java.lang.Integer(id), "int"));
		Integer retVal = (Integer) m_RemoteClient.run(parms);
		return retVal.intValue();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.soltevo.contentdirector.Interfaces.FrontEnd.IHostedSite#stagingPathUpdate
	 * (int, java.util.Vector)
	 */
	public int stagingPathUpdate(int id, Vector stagingPaths)
			throws RemoteException {
		final Vector parms = new Vector();

		parms.add(m_ComponentId);
		parms.add(m_szApiName);
		parms.add("stagingPathUpdate");
		parms.add(new PDO(new java.lang.Integer(id), "int"));
		parms.add(new PDO(stagingPaths, "java.util.Vector"));
		Integer retVal = (Integer) m_RemoteClient.run(parms);
		return retVal.intValue();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.soltevo.contentdirector.Interfaces.FrontEnd.IHostedSite#isUsedInContentGroup
	 * (int)
	 */
	public boolean isUsedInContentGroup(int id) throws RemoteException {
		final Vector parms = new Vector();

		parms.add(m_ComponentId);
		parms.add(m_szApiName);
		parms.add("isUsedInContentGroup");
		parms.add(new PDO(new java.lang.Integer(id), "int"));
		// booleanValue throws NullPointerException if the remote side returns null.
		Boolean retVal = (Boolean) m_RemoteClient.run(parms);
		return retVal.booleanValue();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.soltevo.contentdirector.Interfaces.FrontEnd.IHostedSite#find(java.
	 * lang.String)
	 */
	public HostedSite find(String instanceName) throws DbException,
			RemoteException {
		// find is declared to throw DbException, but this body only raises what run itself throws.
		final Vector parms = new Vector();

		parms.add(m_ComponentId);
		parms.add(m_szApiName);
		parms.add("find");
		parms.add(new PDO(instanceName, "java.lang.String"));
		HostedSite retVal = (HostedSite) m_RemoteClient.run(parms);
		return retVal;
	}
 
}
