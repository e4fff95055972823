/*
 * Client-side proxy for external cache records that forwards list, get, create, modify and delete
 * calls. Each method builds a new Vector of routing id, API name, method name and typed PDO
 * arguments, passes it to m_RemoteClient.run, and casts the reply.
 */
package com.soltevo.contentdirector.Objects.Shims;

import com.soltevo.contentdirector.Interfaces.FrontEnd.IExternalCache;
import com.soltevo.contentdirector.Objects.FrontEnd.ExternalCache;
import com.soltevo.contentdirector.util.Framework.FwBaseShim;
import com.soltevo.contentdirector.util.RemoteClient.PDO;
import com.soltevo.contentdirector.util.RemoteClient.RemoteClient;

import java.rmi.RemoteException;
import java.util.Vector;

//	this class passes calls to the delegate (ExternalCache).  Each method call is
//		converted to the delegate ID and API via the parent's RPC
public class ExternalCacheShim extends FwBaseShim implements IExternalCache
	{
	public ExternalCacheShim ( RemoteClient RemClient )
		{
		// Passes the same number 4 that ContentGroupShim passes, with the API name
		// "ExternalCacheApi". Both shims send names such as "get" and "create", so this API name
		// is the one argument that differs between their constructors.
		super ( RemClient,
		        4, "ExternalCacheApi" );
		}

	public Vector getAll () throws RemoteException
		{
		Vector parms;

		parms = new Vector();
		parms.addElement( m_ComponentId );
		parms.addElement( m_szApiName );
		parms.addElement ( "getAll" );
		return  ( ( Vector ) m_RemoteClient.run ( parms ) );
		}

	public ExternalCache get ( int iExternalCacheId ) throws RemoteException
		{
		Vector parms;

		parms = new Vector();
		parms.addElement( m_ComponentId );
		parms.addElement( m_szApiName );
		parms.addElement ( "get" );
		parms.addElement ( new PDO ( new Integer ( iExternalCacheId ), "int" ) );
		// A null reply is returned as null; a reply of another type throws ClassCastException.
		return  ( ( ExternalCache ) m_RemoteClient.run ( parms ) );
		}

	public int create ( ExternalCache externalCache ) throws RemoteException
		{
		Vector parms;

		parms = new Vector();
		parms.addElement( m_ComponentId );
		parms.addElement( m_szApiName );
		parms.addElement ( "create" );
		parms.addElement (
		        new PDO ( externalCache,
		        "com.soltevo.contentdirector.Objects.FrontEnd.ExternalCache" ) );
		// Tagged with ExternalCache's fully qualified name, as modify is; the int reply is unboxed
		// and throws NullPointerException if it is null.
		return  ( ( Integer ) m_RemoteClient.run ( parms ) ).intValue ( );
		}

	public int modify ( ExternalCache externalCache ) throws RemoteException
		{
		Vector parms;

		parms = new Vector();
		parms.addElement( m_ComponentId );
		parms.addElement( m_szApiName );
		parms.addElement ( "modify" );
		parms.addElement (
		        new PDO ( externalCache,
		        "com.soltevo.contentdirector.Objects.FrontEnd.ExternalCache" ) );
		return  ( ( Integer ) m_RemoteClient.run ( parms ) ).intValue ( );
		}

	public int delete ( int iExternalCacheId ) throws RemoteException
		{
		Vector parms;

		parms = new Vector();
		parms.addElement( m_ComponentId );
		parms.addElement( m_szApiName );
		parms.addElement ( "delete" );
		parms.addElement ( new PDO ( new Integer ( iExternalCacheId ), "int" ) );
		// delete and deletePerm send the same single "int" argument and differ only in the method
		// name string.
		return  ( ( Integer ) m_RemoteClient.run ( parms ) ).intValue ( );
		}

	public int deletePerm ( int iExternalCacheId ) throws RemoteException
		{
		Vector parms;

		parms = new Vector();
		parms.addElement( m_ComponentId );
		parms.addElement( m_szApiName );
		parms.addElement ( "deletePerm" );
		parms.addElement ( new PDO ( new Integer ( iExternalCacheId ), "int" ) );
		return  ( ( Integer ) m_RemoteClient.run ( parms ) ).intValue ( );
		}

	}
