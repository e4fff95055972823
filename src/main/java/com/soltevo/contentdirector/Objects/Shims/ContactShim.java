/*
 * Client-side proxy for the "ContactApi" remote interface, with the same six-call shape as the
 * compression-type shim: getAll, get, create, modify, delete and deletePerm. Each call builds a
 * new Vector of inherited component id, API name, method-name string and at most one PDO argument,
 * passes it to the RemoteClient, and casts the reply. Create and modify send the whole Contact,
 * and the other calls send an int id or nothing.
 */
package com.soltevo.contentdirector.Objects.Shims;

import com.soltevo.contentdirector.Interfaces.FrontEnd.IContact;
import com.soltevo.contentdirector.Objects.FrontEnd.Contact;
import com.soltevo.contentdirector.util.Framework.FwBaseShim;
import com.soltevo.contentdirector.util.RemoteClient.PDO;
import com.soltevo.contentdirector.util.RemoteClient.RemoteClient;

import java.rmi.RemoteException;
import java.util.Vector;

/**
 * The base constructor receives the number 4 and "ContactApi"; this class adds no fields of its
 * own.
 */
public class ContactShim extends FwBaseShim implements IContact
{
	// ~ constructors /////////////////////////////////////////////////////////
	public ContactShim(RemoteClient i_RemoteClient)
	{
		// init
		super(i_RemoteClient, 4, "ContactApi");
	}
	// ~ methods //////////////////////////////////////////////////////////////

	/**
	 * @see com.soltevo.contentdirector.Interfaces.FrontEnd.IContact#getAll()
	 */
	public Vector getAll() throws RemoteException
	{
		Vector tmp_Params = new Vector();
		tmp_Params.add(m_ComponentId);
		tmp_Params.add(m_szApiName);
		tmp_Params.add("getAll");
		// The raw Vector reply is returned without checking what its elements are.
		return (Vector) m_RemoteClient.run(tmp_Params);
	}

	/**
	 * @see com.soltevo.contentdirector.Interfaces.FrontEnd.IContact#get(int)
	 */
	public Contact get(int i_ContactId) throws RemoteException
	{
		Vector tmp_Params = new Vector();
		tmp_Params.add(m_ComponentId);
		tmp_Params.add(m_szApiName);
		tmp_Params.add("get");
		tmp_Params.add(new PDO(new Integer(i_ContactId), "int"));
		// A null reply passes the Contact cast and reaches the caller as null.
		return (Contact) m_RemoteClient.run(tmp_Params);
	}

	/**
	 * @see com.soltevo.contentdirector.Interfaces.FrontEnd.IContact#create(Contact)
	 */
	public int create(Contact i_ContactToCreate) throws RemoteException
	{
		Vector tmp_Params = new Vector();
		tmp_Params.add(m_ComponentId);
		tmp_Params.add(m_szApiName);
		tmp_Params.add("create");
		tmp_Params.add(new PDO(i_ContactToCreate, "com.soltevo.contentdirector.Objects.FrontEnd.Contact"));
		// The Contact is tagged with its fully qualified class name, and a null Contact is still
		// wrapped and sent.
		return ((Integer) m_RemoteClient.run(tmp_Params)).intValue();
	}

	/**
	 * @see com.soltevo.contentdirector.Interfaces.FrontEnd.IContact#modify(Contact)
	 */
	public int modify(Contact i_ContactToModify) throws RemoteException
	{
		Vector tmp_Params = new Vector();
		tmp_Params.add(m_ComponentId);
		tmp_Params.add(m_szApiName);
		tmp_Params.add("modify");
		tmp_Params.add(new PDO(i_ContactToModify, "com.soltevo.contentdirector.Objects.FrontEnd.Contact"));
		// Unboxing the reply means a null result throws NullPointerException here.
		return ((Integer) m_RemoteClient.run(tmp_Params)).intValue();
	}

	/**
	 * @see com.soltevo.contentdirector.Interfaces.FrontEnd.IContact#delete(int)
	 */
	public int delete(int i_ContactId) throws RemoteException
	{
		Vector tmp_Params = new Vector();
		tmp_Params.add(m_ComponentId);
		tmp_Params.add(m_szApiName);
		tmp_Params.add("delete");
		tmp_Params.add(new PDO(new Integer(i_ContactId), "int"));
		// delete and deletePerm differ only in the method-name string, so copying one into the
		// other would silently call the wrong remote method.
		return ((Integer) m_RemoteClient.run(tmp_Params)).intValue();
	}

	/**
	 * @see com.soltevo.contentdirector.Interfaces.FrontEnd.IContact#deletePerm(int)
	 */
	public int deletePerm(int i_ContactId) throws RemoteException
	{
		Vector tmp_Params = new Vector();
		tmp_Params.add(m_ComponentId);
		tmp_Params.add(m_szApiName);
		tmp_Params.add("deletePerm");
		tmp_Params.add(new PDO(new Integer(i_ContactId), "int"));
		// The unboxed int is returned as received, with no interpretation on this side.
		return ((Integer) m_RemoteClient.run(tmp_Params)).intValue();
	}
}
