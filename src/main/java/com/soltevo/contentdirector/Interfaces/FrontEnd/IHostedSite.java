package com.soltevo.contentdirector.Interfaces.FrontEnd;

import com.soltevo.contentdirector.Objects.Exceptions.DbException;
import com.soltevo.contentdirector.Objects.FrontEnd.HostedSite;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Vector;

// Interface for likenamed table
public interface IHostedSite extends Remote
{

	/**
	 * Remote interface; every call may throw RemoteException.
	 */
	Vector getAll()
		throws RemoteException;

	HostedSite get(int hostedSiteId)
		throws RemoteException;

	HostedSite getByName(String name)
		throws RemoteException;

	// Create a bean.  Return the id for the created bean
	int create(HostedSite hostedSite)
		throws RemoteException;

	int modify(HostedSite hostedSite)
		throws RemoteException;

	// Set isActive = 0.  Do any cleanup action on associated tables.
	int delete(int hostedSiteId)
		throws RemoteException;

	// Delete a bean from the database.  Disallowed if any contentgroup use it.
	int deletePerm(int hostedSiteId)
		throws RemoteException;

	Vector serverGetAll(int hostedSiteId)
		throws RemoteException;

	Vector contentGroupGetAll(int hostedSiteId)
		throws RemoteException;

	Vector stagingPathGetAll(int hostedSiteId)
		throws RemoteException;

	/**
	 * Overloaded: one form takes a Vector of paths, the other a single path string.
	 */
	int stagingPathAdd(
		int hostedSiteId, 
		Vector paths)
		throws RemoteException;

	int stagingPathAdd(
		int hostedSiteId, 
		String path)
		throws RemoteException;

	int stagingPathRemoveAll(int hostedSiteId)
		throws RemoteException;

	/**
	 * Takes the full set of paths for the site in one Vector.
	 */
	int stagingPathUpdate(
		int hostedSiteId, 
		Vector paths)
		throws RemoteException;

	// Tell the caller if a hostedsite is used by any contentgroups.
	boolean isUsedInContentGroup(int hostedSiteId)
		throws RemoteException;
	
	/**
	 * Sits beside getByName, but also declares DbException.
	 */
	HostedSite find(String name)
		throws DbException, RemoteException;
}
