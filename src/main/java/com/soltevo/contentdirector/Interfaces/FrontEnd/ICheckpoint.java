package com.soltevo.contentdirector.Interfaces.FrontEnd;

import com.soltevo.contentdirector.Objects.FrontEnd.Checkpoint;
import com.soltevo.contentdirector.Objects.FrontEnd.Status;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Vector;

// Interface for likenamed table
public interface ICheckpoint extends Remote
{

	// Create a bean.  Return the id for the created bean.
	int create(Checkpoint checkpoint)
		throws RemoteException;

	// Get a bean
	Checkpoint get(int checkpointId)
		throws RemoteException;

	// Return all values for the bean
	Vector getAll(int hostedSiteId)
		throws RemoteException;

	/**
	 * The no-argument form sits beside getAll(hostedSiteId) and takes no hosted site filter.
	 */
	Vector getAll()
		throws RemoteException;
	
	Vector getAllForJob(int jobId)
		throws RemoteException;
	
	/**
	 * Takes checkpoint, hosted site and user ids in that order; all are ints, so a swapped order
	 * still compiles.
	 */
	int restore(
		int checkpointId, 
		int hostedSiteId, 
		int userId)
		throws RemoteException;
	
	Vector getRestoreJobs(int checkpointId)
		throws RemoteException;

	// Remove the bean from the database if no contentgroups use it.
	int delete(int checkpointId)
		throws RemoteException;
	
	int markDeleted(int checkpointId)
		throws RemoteException;
	
	/**
	 * Takes a checkpoint and a user id and returns an int.
	 */
	int createDeleteJob(
		int checkpointId,
		int userId)
		throws RemoteException;
	
	int updateFilename(
		int checkpointId,
		String filename)
		throws RemoteException;

	// Check to see if a checkpoint is in use
	Status checkIfDelete(int checkpointId)
		throws RemoteException;
}
