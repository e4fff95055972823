package com.soltevo.contentdirector.Interfaces.FrontEnd;

import com.soltevo.contentdirector.Objects.FrontEnd.ExternalCache;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Vector;

// Interface for likenamed table
public interface IExternalCache extends Remote
{

	/**
	 * Remote interface; every call may throw RemoteException.
	 */
	Vector getAll()
		throws RemoteException;

	ExternalCache get
		(
		int externalCacheId
		)
		throws RemoteException;

	// Create a bean.  Return the id for the created bean
	int create
		(
		ExternalCache externalCache
		)
		throws RemoteException;

	/**
	 * May insert as well as update, so it works with or without an existing row.
	 */
	int modify		// If row not found insert it.
		(
		ExternalCache externalCache
		)
		throws RemoteException;

	int delete      // Set isactive = 0
		(
		int externalCacheId
		)
		throws RemoteException;

	int deletePerm  // Actually delete the row
		(
		int externalCacheId
		)
		throws RemoteException;
}
