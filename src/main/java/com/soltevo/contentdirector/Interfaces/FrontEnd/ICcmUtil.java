package com.soltevo.contentdirector.Interfaces.FrontEnd;

import com.soltevo.contentdirector.Objects.FrontEnd.CdFile;
import com.soltevo.contentdirector.Objects.FrontEnd.HostedSite;
import com.soltevo.contentdirector.Objects.FrontEnd.Job;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.ArrayList;

/**
 * Remote utility calls; every call may throw RemoteException.
 */
public interface ICcmUtil extends Remote
{

	Object[] getLocalFileList(
		CdFile cdFile, 
		HostedSite hostedSite)
		throws RemoteException;

	int createHostSite(HostedSite hostedSite)
		throws RemoteException;
	
	int deleteHostSite(int hostedSiteId)
		throws RemoteException;

	/**
	 * The two-argument overload also passes a priority id after the job.
	 */
	int deleteJob(int jobId)
		throws RemoteException;
	
	int deleteJob(int jobId, int priorityId)
		throws RemoteException;

	int moveJobWorkspace(int jobId)
		throws RemoteException;

	int refreshNetworkSegments()
		throws RemoteException;
	
	/**
	 * Fills the list passed in with the results and returns it; over a remote call the server
	 * fills its own copy, so the caller takes the results from the returned list.
	 */
	ArrayList getRemoteDiskMounts(ArrayList disk_mounts)
		throws RemoteException;
	
	int checkDirectoryAccess(String pathname)
		throws RemoteException;

	int checkDirectoryReadable(String pathname)
		throws RemoteException;
	
	int checkFileReadable(String pathname)
		throws RemoteException;
	
	void setCmProperty(String name, String value)
		throws RemoteException;
	
	/**
	 * default_value is passed by the caller for use when the property is not set.
	 */
	String getCmProperty(String name, String default_value)
		throws RemoteException;

	/**
	 * Takes a port and returns an int port.
	 */
	int getUnusedPort(int port)
		throws RemoteException;	

	void portChanger(String args)
		throws RemoteException;
	
	void setAssignmentFolder(String name)
		throws RemoteException;

	void destroySnapshots(Job job)
		throws RemoteException;
	
	int verifyFilerSettings(HostedSite hostedSite)
		throws RemoteException;
	
	int getOSType()
		throws RemoteException;

	boolean jobHasPublishedSuccessfully(Job job)
		throws RemoteException;
	
	Object getUpgradeJob(
		String cmVersion)
		throws RemoteException;
}
