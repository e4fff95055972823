/*
 * Client-side proxy for the "CheckpointApi" remote interface, built the same way as the other
 * shims: each method builds a new Vector of component id, API name, method-name string and
 * PDO-wrapped arguments, runs it through the RemoteClient, and casts the reply. Checkpoint, site,
 * job and user ids all go over as boxed ints tagged "int", so their order within each call is the
 * only thing that tells them apart. The two getAll overloads send the same method name and differ
 * only in whether a site id follows it. Methods share nothing but the inherited fields and may be
 * called in any order.
 */
package com.soltevo.contentdirector.Objects.Shims;

import com.soltevo.contentdirector.Interfaces.FrontEnd.ICheckpoint;
import com.soltevo.contentdirector.Objects.FrontEnd.Checkpoint;
import com.soltevo.contentdirector.Objects.FrontEnd.Status;
import com.soltevo.contentdirector.util.Framework.FwBaseShim;
import com.soltevo.contentdirector.util.RemoteClient.PDO;
import com.soltevo.contentdirector.util.RemoteClient.RemoteClient;

import java.rmi.RemoteException;
import java.util.Vector;

/**
 * The number 4 and "CheckpointApi" passed to the base class in the constructor are the only things
 * that set this class apart from the other shims' wiring.
 */
public class CheckpointShim extends FwBaseShim implements ICheckpoint
{
	// ~ constructors /////////////////////////////////////////////////////////
	public CheckpointShim(RemoteClient i_RemoteClient)
	{
		// init
		super(i_RemoteClient, 4, "CheckpointApi");
	}
	// ~ methods //////////////////////////////////////////////////////////////
	/**
	 * @see com.soltevo.contentdirector.Interfaces.FrontEnd.ICheckpoint#create(Checkpoint)
	 */
	public int create(Checkpoint i_Checkpoint) throws RemoteException
	{
		Vector tmp_Params = new Vector();
		tmp_Params.add(m_ComponentId);
		tmp_Params.add(m_szApiName);
		tmp_Params.add("create");
		tmp_Params.add(new PDO(i_Checkpoint, "com.soltevo.contentdirector.Objects.FrontEnd.Checkpoint"));
		// The Checkpoint object is sent whole, and the int reply is unboxed, so a null reply
		// throws NullPointerException.
		return ((Integer) m_RemoteClient.run(tmp_Params)).intValue();
	}

	/**
	 * @see com.soltevo.contentdirector.Interfaces.FrontEnd.ICheckpoint#get(int)
	 */
	public Checkpoint get(int i_iCheckpointId) throws RemoteException
	{
		Vector tmp_Params = new Vector();
		tmp_Params.add(m_ComponentId);
		tmp_Params.add(m_szApiName);
		tmp_Params.add("get");
		tmp_Params.add(new PDO(new Integer(i_iCheckpointId), "int"));
		// A null reply passes the Checkpoint cast and reaches the caller as null; any other type
		// throws ClassCastException.
		return (Checkpoint) m_RemoteClient.run(tmp_Params);
	}

	/**
	 * @see com.soltevo.contentdirector.Interfaces.FrontEnd.ICheckpoint#getAll(int)
	 */
	public Vector getAll(int i_iSiteId) throws RemoteException
	{
		Vector tmp_Params = new Vector();
		tmp_Params.add(m_ComponentId);
		tmp_Params.add(m_szApiName);
		tmp_Params.add("getAll");
		tmp_Params.add(new PDO(new Integer(i_iSiteId), "int"));
		// This call sends "getAll" followed by one int, and that extra entry is the only thing
		// that tells it apart from the no-argument getAll below.
		return (Vector) m_RemoteClient.run(tmp_Params);
	}

	/**
	 * @see com.soltevo.contentdirector.Interfaces.FrontEnd.ICheckpoint#getAll()
	 */
	public Vector getAll() throws RemoteException
	{
		Vector tmp_Params = new Vector();
		tmp_Params.add(m_ComponentId);
		tmp_Params.add(m_szApiName);
		tmp_Params.add("getAll");
		// This is a three-entry Vector with no arguments, under the same "getAll" name as the
		// site-filtered overload.
		return (Vector) m_RemoteClient.run(tmp_Params);
	}

	/**
	 * @see com.soltevo.contentdirector.Interfaces.FrontEnd.ICheckpoint#getAllForJob(int)
	 */
	public Vector getAllForJob(int i_iJobId) throws RemoteException
	{
		Vector tmp_Params = new Vector();
		tmp_Params.add(m_ComponentId);
		tmp_Params.add(m_szApiName);
		tmp_Params.add("getAllForJob");
		tmp_Params.add(new PDO(new Integer(i_iJobId), "int"));
		// The raw Vector reply is returned as it is; its element types are not checked here.
		return (Vector) m_RemoteClient.run(tmp_Params);
	}

	/**
	 * @see com.soltevo.contentdirector.Interfaces.FrontEnd.ICheckpoint#restore(int, int, int)
	 */
	public int restore(int i_iCheckpointId, int i_iSiteId, int i_iUserId) throws RemoteException
	{
		Vector tmp_Params = new Vector();
		tmp_Params.add(m_ComponentId);
		tmp_Params.add(m_szApiName);
		tmp_Params.add("restore");
		// Sent in the order checkpoint id, site id, user id; all three are ints, so a reordering
		// goes unnoticed by the compiler.
		tmp_Params.add(new PDO(new Integer(i_iCheckpointId), "int"));
		tmp_Params.add(new PDO(new Integer(i_iSiteId), "int"));
		tmp_Params.add(new PDO(new Integer(i_iUserId), "int"));
		// For example, restore(7, 2, 5) sends [m_ComponentId, m_szApiName, "restore", PDO(7,
		// "int"), PDO(2, "int"), PDO(5, "int")] and returns the unboxed Integer.
		return ((Integer) m_RemoteClient.run(tmp_Params)).intValue();
	}

	/**
	 * @see com.soltevo.contentdirector.Interfaces.FrontEnd.ICheckpoint#getRestoreJobs(int)
	 */
	public Vector getRestoreJobs(int iCheckpointId) throws RemoteException
	{
		Vector tmp_Params = new Vector();
		tmp_Params.add(m_ComponentId);
		tmp_Params.add(m_szApiName);
		tmp_Params.add("getRestoreJobs");
		tmp_Params.add(new PDO(new Integer(iCheckpointId), "int"));
		// Like getAllForJob, this returns the raw Vector uncast element by element.
		return (Vector) m_RemoteClient.run(tmp_Params);
	}

	/**
	 * @see com.soltevo.contentdirector.Interfaces.FrontEnd.ICheckpoint#delete(int)
	 */
	public int delete(int i_iCheckpointId) throws RemoteException
	{
		Vector tmp_Params = new Vector();
		tmp_Params.add(m_ComponentId);
		tmp_Params.add(m_szApiName);
		tmp_Params.add("delete");
		tmp_Params.add(new PDO(new Integer(i_iCheckpointId), "int"));
		// delete and markDeleted send identical argument lists, and only the method-name string
		// separates them, so that string must not be mixed up between the two.
		return ((Integer) m_RemoteClient.run(tmp_Params)).intValue();
	}

	/**
	 * @see com.soltevo.contentdirector.Interfaces.FrontEnd.ICheckpoint#markDeleted(int)
	 */
	public int markDeleted(int i_iCheckpointId) throws RemoteException
	{
		Vector tmp_Params = new Vector();
		tmp_Params.add(m_ComponentId);
		tmp_Params.add(m_szApiName);
		tmp_Params.add("markDeleted");
		tmp_Params.add(new PDO(new Integer(i_iCheckpointId), "int"));
		return ((Integer) m_RemoteClient.run(tmp_Params)).intValue();
	}

	/**
	 * @see com.soltevo.contentdirector.Interfaces.FrontEnd.ICheckpoint#createDeleteJob(int,int)
	 */
	public int createDeleteJob(int i_iCheckpointId, int i_iUserId) throws RemoteException
	{
		Vector tmp_Params = new Vector();
		tmp_Params.add(m_ComponentId);
		tmp_Params.add(m_szApiName);
		tmp_Params.add("createDeleteJob");
		// Checkpoint id goes before user id.
		tmp_Params.add(new PDO(new Integer(i_iCheckpointId), "int"));
		tmp_Params.add(new PDO(new Integer(i_iUserId), "int"));
		// The unboxed int reply is returned, so a null reply throws NullPointerException.
		return ((Integer) m_RemoteClient.run(tmp_Params)).intValue();
	}

	/**
	 * @see com.soltevo.contentdirector.Interfaces.FrontEnd.ICheckpoint#updateFilename(int,String)
	 */
	public int updateFilename(int i_iCheckpointId, String i_szNewName) throws RemoteException
	{
		Vector tmp_Params = new Vector();
		tmp_Params.add(m_ComponentId);
		tmp_Params.add(m_szApiName);
		tmp_Params.add("updateFilename");
		tmp_Params.add(new PDO(new Integer(i_iCheckpointId), "int"));
		// The id is tagged "int" and the name "java.lang.String", so unlike the all-int calls,
		// swapping these two lines would also swap their type tags.
		tmp_Params.add(new PDO(i_szNewName, "java.lang.String"));
		return ((Integer) m_RemoteClient.run(tmp_Params)).intValue();
	}

	/**
	 * @see com.soltevo.contentdirector.Interfaces.FrontEnd.ICheckpoint#checkIfDelete(int)
	 */
	public Status checkIfDelete(int i_iCheckpointId) throws RemoteException
	{
		Vector tmp_Params = new Vector();
		tmp_Params.add(m_ComponentId);
		tmp_Params.add(m_szApiName);
		tmp_Params.add("checkIfDelete");
		tmp_Params.add(new PDO(new Integer(i_iCheckpointId), "int"));
		// The reply is cast to Status; a null reply reaches the caller as null.
		return (Status) m_RemoteClient.run(tmp_Params);
	}
}
