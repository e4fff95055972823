/*
 * Client-side proxy for the "CompressionTypeApi" remote interface, covering list, fetch, create,
 * modify, delete and deletePerm calls. Each call sends a new Vector that starts with the inherited
 * component id and API name, followed by the method-name string and at most one PDO argument, and
 * then casts the reply from the RemoteClient. Create and modify send a whole CompressionType,
 * while get, delete and deletePerm send only an int id.
 */
package com.soltevo.contentdirector.Objects.Shims;

import com.soltevo.contentdirector.Interfaces.FrontEnd.ICompressionType;
import com.soltevo.contentdirector.Objects.FrontEnd.CompressionType;
import com.soltevo.contentdirector.util.Framework.FwBaseShim;
import com.soltevo.contentdirector.util.RemoteClient.PDO;
import com.soltevo.contentdirector.util.RemoteClient.RemoteClient;

import java.rmi.RemoteException;
import java.util.Vector;

/**
 * Wired with the number 4 and "CompressionTypeApi" through the base constructor, and with no
 * fields of its own.
 */
public class CompressionTypeShim extends FwBaseShim implements ICompressionType
{
	// ~ constructors /////////////////////////////////////////////////////////
	public CompressionTypeShim(RemoteClient i_RemoteClient)
	{
		// init
		super(i_RemoteClient, 4, "CompressionTypeApi");
	}
	// ~ methods //////////////////////////////////////////////////////////////
	/**
	 * @see com.soltevo.contentdirector.Interfaces.FrontEnd.ICompressionType#getAll()
	 */
	public Vector getAll() throws RemoteException
	{
		Vector tmp_Params = new Vector();
		tmp_Params.add(m_ComponentId);
		tmp_Params.add(m_szApiName);
		tmp_Params.add("getAll");
		// No arguments follow "getAll", and the raw Vector reply is returned with its elements
		// unchecked.
		return (Vector) m_RemoteClient.run(tmp_Params);
	}

	/**
	 * @see com.soltevo.contentdirector.Interfaces.FrontEnd.ICompressionType#get(int)
	 */
	public CompressionType get(int i_iCompressionTypeId) throws RemoteException
	{
		Vector tmp_Params = new Vector();
		tmp_Params.add(m_ComponentId);
		tmp_Params.add(m_szApiName);
		tmp_Params.add("get");
		tmp_Params.add(new PDO(new Integer(i_iCompressionTypeId), "int"));
		// A null reply passes the CompressionType cast and is returned as null.
		return (CompressionType) m_RemoteClient.run(tmp_Params);
	}

	/**
	 * @see com.soltevo.contentdirector.Interfaces.FrontEnd.ICompressionType#create(CompressionType)
	 */
	public int create(CompressionType i_CompressionType) throws RemoteException
	{
		Vector tmp_Params = new Vector();
		tmp_Params.add(m_ComponentId);
		tmp_Params.add(m_szApiName);
		tmp_Params.add("create");
		tmp_Params.add(new PDO(i_CompressionType, "com.soltevo.contentdirector.Objects.FrontEnd.CompressionType"));
		// The int reply is unboxed, so a null or non-Integer reply throws an exception and never
		// becomes a default value.
		return ((Integer) m_RemoteClient.run(tmp_Params)).intValue();
	}

	/**
	 * @see com.soltevo.contentdirector.Interfaces.FrontEnd.ICompressionType#modify(CompressionType)
	 */
	public int modify(CompressionType i_CompressionType) throws RemoteException
	{
		Vector tmp_Params = new Vector();
		tmp_Params.add(m_ComponentId);
		tmp_Params.add(m_szApiName);
		tmp_Params.add("modify");
		tmp_Params.add(new PDO(i_CompressionType, "com.soltevo.contentdirector.Objects.FrontEnd.CompressionType"));
		// modify sends the same shape as create, with only the method-name string differing.
		return ((Integer) m_RemoteClient.run(tmp_Params)).intValue();
	}

	/**
	 * @see com.soltevo.contentdirector.Interfaces.FrontEnd.ICompressionType#delete(int)
	 */
	public int delete(int i_CompressionTypeId) throws RemoteException
	{
		Vector tmp_Params = new Vector();
		tmp_Params.add(m_ComponentId);
		tmp_Params.add(m_szApiName);
		tmp_Params.add("delete");
		tmp_Params.add(new PDO(new Integer(i_CompressionTypeId), "int"));
		// delete and deletePerm send identical Vectors apart from the method-name string, so that
		// string alone chooses which of the two runs.
		return ((Integer) m_RemoteClient.run(tmp_Params)).intValue();
	}

	/**
	 * @see com.soltevo.contentdirector.Interfaces.FrontEnd.ICompressionType#deletePerm(int)
	 */
	public int deletePerm(int i_CompressionTypeId) throws RemoteException
	{
		Vector tmp_Params = new Vector();
		tmp_Params.add(m_ComponentId);
		tmp_Params.add(m_szApiName);
		tmp_Params.add("deletePerm");
		tmp_Params.add(new PDO(new Integer(i_CompressionTypeId), "int"));
		// The unboxed result is returned as received; this code gives no meaning to particular
		// values.
		return ((Integer) m_RemoteClient.run(tmp_Params)).intValue();
	}
}
