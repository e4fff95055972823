/*
 * Client-side proxy for the "CcmUtilApi" remote interface: each method packs its call into a new
 * Vector, hands it to the RemoteClient given to the constructor, and casts whatever run returns to
 * the declared result type. Each Vector holds, in order, the inherited m_ComponentId, the
 * inherited m_szApiName, the remote method name as a string, and then one PDO per argument that
 * pairs the value with the name of its parameter type. No state is kept between calls beyond the
 * inherited fields, so the methods can be called in any order. deleteJob(int) is the only method
 * that calls another one, and it passes a fixed priority of 3.
 */
package com.soltevo.contentdirector.Objects.Shims;

import com.soltevo.contentdirector.Interfaces.FrontEnd.ICcmUtil;
import com.soltevo.contentdirector.Objects.FrontEnd.CdFile;
import com.soltevo.contentdirector.Objects.FrontEnd.HostedSite;
import com.soltevo.contentdirector.Objects.FrontEnd.Job;
import com.soltevo.contentdirector.util.Framework.FwBaseShim;
import com.soltevo.contentdirector.util.RemoteClient.PDO;
import com.soltevo.contentdirector.util.RemoteClient.RemoteClient;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Vector;

/**
 * Built from a RemoteClient, with the number 3 and the string "CcmUtilApi" passed to the base
 * class; no method here checks the client or its connection before sending.
 */
public class CcmUtilShim extends FwBaseShim implements ICcmUtil
{
	// ~ constructors /////////////////////////////////////////////////////////
	public CcmUtilShim(RemoteClient i_RemoteClient)
	{
		// init
		super(i_RemoteClient, 3, "CcmUtilApi");
	}
	// ~ methods //////////////////////////////////////////////////////////////
	/**
	 * @see com.soltevo.contentdirector.Interfaces.FrontEnd.ICcmUtil#getLocalFileList(CdFile,HostedSite)
	 */
	public Object[] getLocalFileList(CdFile i_File, HostedSite i_Site) throws RemoteException
	{
		// A new Vector is built for each call, so concurrent calls never share an argument list;
		// the method name added third is a plain string typed by hand, and nothing checks it
		// against the interface when compiling.
		Vector tmp_Params = new Vector();
		tmp_Params.add(m_ComponentId);
		tmp_Params.add(m_szApiName);
		tmp_Params.add("getLocalFileList");
		// Object arguments are tagged with their fully qualified class name; a null i_File or
		// i_Site is still wrapped and sent, because nothing here checks for null.
		tmp_Params.add(new PDO(i_File, "com.soltevo.contentdirector.Objects.FrontEnd.CdFile"));
		tmp_Params.add(new PDO(i_Site, "com.soltevo.contentdirector.Objects.FrontEnd.HostedSite"));
		// The reply is cast to Object[]; a reply of any other type throws ClassCastException here,
		// while a null reply is returned as null.
		return (Object[]) m_RemoteClient.run(tmp_Params);
	}

	/**
	 * @see com.soltevo.contentdirector.Interfaces.FrontEnd.ICcmUtil#getOSType()
	 */
	public int getOSType() throws RemoteException
	{
		Vector tmp_Params = new Vector();
		tmp_Params.add(m_ComponentId);
		tmp_Params.add(m_szApiName);
		// No arguments follow the method name, so the Vector has exactly three entries.
		tmp_Params.add("getOSType");
		// intValue() unboxes the reply, so a null reply throws NullPointerException and a
		// non-Integer reply throws ClassCastException; no default value is used.
		return ((Integer) m_RemoteClient.run(tmp_Params)).intValue();
	}

	/**
	 * @see com.soltevo.contentdirector.Interfaces.FrontEnd.ICcmUtil#setCmProperty(String,String)
	 */
	public void setCmProperty(String i_PropName, String i_PropValue) throws RemoteException
	{
		Vector tmp_Params = new Vector();
		tmp_Params.add(m_ComponentId);
		tmp_Params.add(m_szApiName);
		tmp_Params.add("setCmProperty");
		// Name goes before value; both are tagged "java.lang.String", so swapping the two lines
		// would still compile and send the name as the value.
		tmp_Params.add(new PDO(i_PropName, "java.lang.String"));
		tmp_Params.add(new PDO(i_PropValue, "java.lang.String"));
		// The reply from run is discarded, so the caller learns of a failure only through a thrown
		// exception.
		m_RemoteClient.run(tmp_Params);
	}

	/**
	 * @see com.soltevo.contentdirector.Interfaces.FrontEnd.ICcmUtil#getCmProperty(String,String)
	 */
	public String getCmProperty(String i_PropName, String i_PropDefault) throws RemoteException
	{
		Vector tmp_Params = new Vector();
		tmp_Params.add(m_ComponentId);
		tmp_Params.add(m_szApiName);
		tmp_Params.add("getCmProperty");
		tmp_Params.add(new PDO(i_PropName, "java.lang.String"));
		// This sends a second string, the default, as well as the name, exactly like setCmProperty;
		// the server matches the call by this argument list.
		tmp_Params.add(new PDO(i_PropDefault, "java.lang.String"));
		// A null reply passes the String cast and is returned as null; i_PropDefault is only sent,
		// and it is not substituted on this side.
		return (String) m_RemoteClient.run(tmp_Params);
	}

	/**
	 * @see com.soltevo.contentdirector.Interfaces.FrontEnd.ICcmUtil#getUnusedPort(int)
	 */
	public int getUnusedPort(int iStartingWith) throws RemoteException
	{
		Vector tmp_Params = new Vector();
		tmp_Params.add(m_ComponentId);
		tmp_Params.add(m_szApiName);
		tmp_Params.add("getUnusedPort");
		// The primitive is boxed into an Integer but tagged "int", the declared primitive type,
		// and not the boxed class; every int argument in these shims follows the same pairing.
		tmp_Params.add(new PDO(new Integer(iStartingWith), "int"));
		// For example, getUnusedPort(8080) sends [m_ComponentId, m_szApiName, "getUnusedPort",
		// PDO(8080, "int")] and returns the unboxed Integer from the reply.
		return ((Integer) m_RemoteClient.run(tmp_Params)).intValue();
	}

	/**
	 * @see com.soltevo.contentdirector.Interfaces.FrontEnd.ICcmUtil#portChanger(String)
	 */
	public void portChanger(String args) throws RemoteException
	{
		Vector tmp_Params = new Vector();
		tmp_Params.add(m_ComponentId);
		tmp_Params.add(m_szApiName);
		tmp_Params.add("portChanger");
		// The whole args string goes over as one value; nothing here splits or parses it.
		tmp_Params.add(new PDO(args, "java.lang.String"));
		m_RemoteClient.run(tmp_Params);
	}

	/**
	 * @see com.soltevo.contentdirector.Interfaces.FrontEnd.ICcmUtil#setAssignmentFolder(String)
	 */
	public void setAssignmentFolder(String assignmentFolder) throws RemoteException
	{
		Vector tmp_Params = new Vector();
		tmp_Params.add(m_ComponentId);
		tmp_Params.add(m_szApiName);
		tmp_Params.add("setAssignmentFolder");
		tmp_Params.add(new PDO(assignmentFolder, "java.lang.String"));
		m_RemoteClient.run(tmp_Params);
	}

	/**
	 * @see com.soltevo.contentdirector.Interfaces.FrontEnd.ICcmUtil#createHostSite(HostedSite)
	 */
	public int createHostSite(HostedSite siteToCreate) throws RemoteException
	{
		Vector tmp_Params = new Vector();
		tmp_Params.add(m_ComponentId);
		tmp_Params.add(m_szApiName);
		tmp_Params.add("createHostSite");
		// The whole HostedSite object is sent, while deleteHostSite below sends only an int id.
		tmp_Params.add(new PDO(siteToCreate, "com.soltevo.contentdirector.Objects.FrontEnd.HostedSite"));
		// The int result is whatever Integer the remote side returns; this code gives no meaning
		// to particular values.
		return ((Integer) m_RemoteClient.run(tmp_Params)).intValue();
	}

	/**
	 * @see com.soltevo.contentdirector.Interfaces.FrontEnd.ICcmUtil#deleteHostSite(int)
	 */
	public int deleteHostSite(int i_SiteId) throws RemoteException
	{
		Vector tmp_Params = new Vector();
		tmp_Params.add(m_ComponentId);
		tmp_Params.add(m_szApiName);
		tmp_Params.add("deleteHostSite");
		tmp_Params.add(new PDO(new Integer(i_SiteId), "int"));
		return ((Integer) m_RemoteClient.run(tmp_Params)).intValue();
	}

	/**
	 * @see com.soltevo.contentdirector.Interfaces.FrontEnd.ICcmUtil#deleteJob(int)
	 */
	public int deleteJob(int i_JobId) throws RemoteException
	{
		// default priority
		return deleteJob(i_JobId, 3);
	}

	/**
	 * @see com.soltevo.contentdirector.Interfaces.FrontEnd.ICcmUtil#deleteJob(int,int)
	 */
	public int deleteJob(int i_JobId, int i_PriorityId) throws RemoteException
	{
		Vector tmp_Params = new Vector();
		tmp_Params.add(m_ComponentId);
		tmp_Params.add(m_szApiName);
		tmp_Params.add("deleteJob");
		// Job id first, priority id second; both are ints, so a swapped order would compile and
		// send the wrong values without any error.
		tmp_Params.add(new PDO(new Integer(i_JobId), "int"));
		tmp_Params.add(new PDO(new Integer(i_PriorityId), "int"));
		// When reached through deleteJob(int), the call deleteJob(42) sends [m_ComponentId,
		// m_szApiName, "deleteJob", PDO(42, "int"), PDO(3, "int")].
		return ((Integer) m_RemoteClient.run(tmp_Params)).intValue();
	}

	/**
	 * @see com.soltevo.contentdirector.Interfaces.FrontEnd.ICcmUtil#moveJobWorkspace(int)
	 */
	public int moveJobWorkspace(int i_JobId) throws RemoteException
	{
		Vector tmp_Params = new Vector();
		tmp_Params.add(m_ComponentId);
		tmp_Params.add(m_szApiName);
		tmp_Params.add("moveJobWorkspace");
		tmp_Params.add(new PDO(new Integer(i_JobId), "int"));
		return ((Integer) m_RemoteClient.run(tmp_Params)).intValue();
	}

	/**
	 * @see com.soltevo.contentdirector.Interfaces.FrontEnd.ICcmUtil#refreshNetworkSegments()
	 */
	public int refreshNetworkSegments() throws RemoteException
	{
		Vector tmp_Params = new Vector();
		tmp_Params.add(m_ComponentId);
		tmp_Params.add(m_szApiName);
		tmp_Params.add("refreshNetworkSegments");
		// The method name is the only entry after the prefix, and the reply is unboxed as for
		// getOSType.
		return ((Integer) m_RemoteClient.run(tmp_Params)).intValue();
	}

	/**
	 * @see com.soltevo.contentdirector.Interfaces.FrontEnd.ICcmUtil#getRemoteDiskMounts(ArrayList)
	 */
	public ArrayList getRemoteDiskMounts(ArrayList i_Mounts) throws RemoteException
	{
		Vector tmp_Params = new Vector();
		tmp_Params.add(m_ComponentId);
		tmp_Params.add(m_szApiName);
		tmp_Params.add("getRemoteDiskMounts");
		// The list is sent as an argument and the server's filled copy comes back as the result;
		// i_Mounts itself is not filled.
		tmp_Params.add(new PDO(i_Mounts, "java.util.ArrayList"));
		// The reply is cast to ArrayList, and its element types are not checked here.
		return (ArrayList) m_RemoteClient.run(tmp_Params);
	}

	/**
	 * @see com.soltevo.contentdirector.Interfaces.FrontEnd.ICcmUtil#checkDirectoryAccess(String)
	 */
	public int checkDirectoryAccess(String siteRootDir) throws RemoteException
	{
		Vector tmp_Params = new Vector();
		tmp_Params.add(m_ComponentId);
		tmp_Params.add(m_szApiName);
		tmp_Params.add("checkDirectoryAccess");
		tmp_Params.add(new PDO(siteRootDir, "java.lang.String"));
		// checkDirectoryAccess, checkDirectoryReadable and checkFileReadable build identical
		// Vectors apart from the method-name string, so that string alone decides which check is
		// run.
		return ((Integer) m_RemoteClient.run(tmp_Params)).intValue();
	}

	/**
	 * @see com.soltevo.contentdirector.Interfaces.FrontEnd.ICcmUtil#checkDirectoryReadable(String)
	 */
	public int checkDirectoryReadable(String siteRootDir) throws RemoteException
	{
		Vector tmp_Params = new Vector();
		tmp_Params.add(m_ComponentId);
		tmp_Params.add(m_szApiName);
		tmp_Params.add("checkDirectoryReadable");
		tmp_Params.add(new PDO(siteRootDir, "java.lang.String"));
		return ((Integer) m_RemoteClient.run(tmp_Params)).intValue();
	}

	/**
	 * @see com.soltevo.contentdirector.Interfaces.FrontEnd.ICcmUtil#checkFileReadable(String)
	 */
	public int checkFileReadable(String filename) throws RemoteException
	{
		Vector tmp_Params = new Vector();
		tmp_Params.add(m_ComponentId);
		tmp_Params.add(m_szApiName);
		tmp_Params.add("checkFileReadable");
		tmp_Params.add(new PDO(filename, "java.lang.String"));
		return ((Integer) m_RemoteClient.run(tmp_Params)).intValue();
	}

	/**
	 * @see com.soltevo.contentdirector.Interfaces.FrontEnd.ICcmUtil#destroySnapshots(Job)
	 */
	public void destroySnapshots(Job jToDestroy) throws RemoteException
	{
		Vector tmp_Params = new Vector();
		tmp_Params.add(m_ComponentId);
		tmp_Params.add(m_szApiName);
		tmp_Params.add("destroySnapshots");
		tmp_Params.add(new PDO(jToDestroy, "com.soltevo.contentdirector.Objects.FrontEnd.Job"));
		// The reply is discarded, so a failure shows up only as a thrown exception.
		m_RemoteClient.run(tmp_Params);
	}

	/**
	 * @see com.soltevo.contentdirector.Interfaces.FrontEnd.ICcmUtil#verifyFilerSettings(HostedSite)
	 */
	public int verifyFilerSettings(HostedSite site) throws RemoteException
	{
		Vector tmp_Params = new Vector();
		tmp_Params.add(m_ComponentId);
		tmp_Params.add(m_szApiName);
		tmp_Params.add("verifyFilerSettings");
		// The whole HostedSite is sent, with the same type tag as in createHostSite and
		// getLocalFileList.
		tmp_Params.add(new PDO(site, "com.soltevo.contentdirector.Objects.FrontEnd.HostedSite"));
		return ((Integer) m_RemoteClient.run(tmp_Params)).intValue();
	}

	/**
	 * @see com.soltevo.contentdirector.Interfaces.FrontEnd.ICcmUtil#jobHasPublishedSuccessfully(Job)
	 */
	public boolean jobHasPublishedSuccessfully(Job j) throws RemoteException
	{
		Vector tmp_Params = new Vector();
		tmp_Params.add(m_ComponentId);
		tmp_Params.add(m_szApiName);
		tmp_Params.add("jobHasPublishedSuccessfully");
		tmp_Params.add(new PDO(j, "com.soltevo.contentdirector.Objects.FrontEnd.Job"));
		// booleanValue() unboxes the reply, so a null or non-Boolean reply throws an exception and
		// is never read as false.
		return ((Boolean) m_RemoteClient.run(tmp_Params)).booleanValue();
	}

	/**
	 * @see com.soltevo.contentdirector.Interfaces.FrontEnd.ICcmUtil#getUpgradeJob(String)
	 */
	public Object getUpgradeJob(String szJobType) throws RemoteException
	{
		Vector tmp_Params = new Vector();
		tmp_Params.add(m_ComponentId);
		tmp_Params.add(m_szApiName);
		tmp_Params.add("getUpgradeJob");
		tmp_Params.add(new PDO(szJobType, "java.lang.String"));
		// The reply is returned as a plain Object; this is the only value-returning method here
		// that does no cast, so the caller must check the runtime type.
		return m_RemoteClient.run(tmp_Params);
	}
}
