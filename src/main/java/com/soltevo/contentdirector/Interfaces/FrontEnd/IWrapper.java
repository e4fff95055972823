/*
 * Declares the remote operations a client calls on the front end: reading jobs, assignments, job
 * history, content groups, destination servers and policies, and creating, modifying, deleting and
 * distributing jobs. Every method except isAccountValidGetId takes a CdHandle session as its first
 * argument. Every method declares RemoteException, which RMI requires of each method of a Remote
 * interface.
 */
package com.soltevo.contentdirector.Interfaces.FrontEnd;

import com.soltevo.contentdirector.api.jdk.CdApi.CdHandle;
import com.soltevo.contentdirector.api.jdk.CdApi.CdPermissionException;
import com.soltevo.contentdirector.api.jdk.CdObjects.CdAssignment;
import com.soltevo.contentdirector.api.jdk.CdObjects.CdJob;
import com.soltevo.contentdirector.api.jdk.CdObjects.CdPolicy;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Vector;

/**
 * Remote interface for the CD Front End.
 * This is used to make remote method calls from the client.
 */

//======================================================================================================================

public interface IWrapper extends Remote
{
	public CdAssignment getLastAssignment(CdHandle xSession, CdJob xJob) throws RemoteException;

	/**
	 * Returns a raw Vector whose element type this interface does not fix, so callers must cast
	 * each element.
	 */
	public Vector getAllJobsForUser(CdHandle xSession) throws RemoteException;

	public Vector getAllJobsOfStatus(CdHandle xSession,int iStatus) throws RemoteException;

	public Vector getContentGroups(CdHandle xSession)throws RemoteException;

	public Vector getDestinationServers(CdHandle xSession, int idContentGroup)throws RemoteException;

	public Vector getJobHistory(CdHandle xSession, int idJob, int total)throws RemoteException;

	/**
	 * The only method that also declares CdPermissionException, so callers must handle it as well
	 * as RemoteException.
	 */
	public int createJob(CdHandle xSession,CdJob xJob)throws CdPermissionException, RemoteException;

	public int deleteJob(CdHandle xSession,CdJob xJob)throws RemoteException;

	public int deleteJobPerm(CdHandle xSession,CdJob xJob)throws RemoteException;

	public int distributeNow(CdHandle xSession,int idJob)throws RemoteException;

	public int modifyJob(CdHandle xSession,CdJob xJob)throws RemoteException;
	
	public CdPolicy getPolicy(CdHandle xSession,int idPolicy)throws RemoteException;
	
	public CdPolicy getDefaultPolicy(CdHandle xSession)throws RemoteException;
	
	public Vector getAllPoliciesForUser(CdHandle xSession)throws RemoteException;
	
	/**
	 * Takes a user name and password instead of a session handle, so it is the one call here that
	 * needs no CdHandle.
	 */
	public int isAccountValidGetId(String userName, String password)throws RemoteException;
	
	public CdHandle createSecureConnection(CdHandle xSession)throws RemoteException;
	
	public int isValidDB(CdHandle xSession)throws RemoteException;
}
