package com.soltevo.contentdirector.Interfaces.FrontEnd;

import com.soltevo.contentdirector.Objects.FrontEnd.CompressionType;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Vector;

// Interface for likenamed table
public interface ICompressionType extends Remote
{

	/**
	 * Remote interface; every call may throw RemoteException.
	 */
	Vector getAll()
		throws RemoteException;

	CompressionType get
		(
		int compressionTypeId
		)
		throws RemoteException;

	// Create a bean.  Return the id for the created bean
	int create
		(
		CompressionType compressionType
		)
		throws RemoteException;

	/**
	 * May insert as well as update, so it works with or without an existing row.
	 */
	int modify		// If row not found insert it.
		(
		CompressionType compressionType
		)
		throws RemoteException;

	int delete      // Set isactive = 0
		(
		int compressionTypeId
		)
		throws RemoteException;

	int deletePerm  // Actually delete the row
		(
		int compressionTypeId
		)
		throws RemoteException;
}
