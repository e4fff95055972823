package com.soltevo.contentdirector.Objects.Shims;

import com.soltevo.contentdirector.Interfaces.FrontEnd.IAcctGroup;
import com.soltevo.contentdirector.Objects.FrontEnd.AcctGroup;
import com.soltevo.contentdirector.Objects.FrontEnd.Status;
import com.soltevo.contentdirector.util.Framework.FwBaseShim;
import com.soltevo.contentdirector.util.RemoteClient.PDO;
import com.soltevo.contentdirector.util.RemoteClient.RemoteClient;

import java.rmi.RemoteException;
import java.util.Vector;

/**
 ****************************************************************************
 * <b>Title</b>: AcctGroupShim.java <br>
 * <b>Description</b>: AcctGroup Shim<br>
 ****************************************************************************
 */
public class AcctGroupShim extends FwBaseShim implements IAcctGroup {

    /**
     ****************************************************************************
     * Constructor<br>
     * Initialize the base data<br>
     * @param rc = The remote client object<br>
     ****************************************************************************
     */
    public AcctGroupShim( RemoteClient rc ) {
        // Component id 4 and the name "AcctGroupApi" fill the request header that every method
        // below sends ahead of its method name.
        super( rc, 4, "AcctGroupApi" );
        return;
    }

    /**
     ****************************************************************************
     * Get a list of all AcctGroups<br>
     * @return A vector of AcctGroup objects<br>
     * @throws RemoteException
     ****************************************************************************
     */
    public Vector       getAll() throws RemoteException {
        // Build the request
        Vector  szParams  = new Vector();
        // Add the header
        szParams.add( m_ComponentId );
        // The request order is fixed: component id, API name, method name, then the arguments; the
        // remote side is given no other way to tell these fields apart.
        szParams.add( m_szApiName );
        // getAll sends no arguments, so the request holds just the three header fields.
        szParams.add( "getAll" );
        // The result is cast straight to Vector, so a reply of any other type throws
        // ClassCastException here instead of being passed to the caller.
        return (Vector)m_RemoteClient.run( szParams );
    }

    /**
     ****************************************************************************
     * Get the specified AcctGroup<br>
     * @param   nId         = The AcctGroup id<br>
     * @return An AcctGroup object<br>
     * @throws RemoteException<br>
     ****************************************************************************
     */
    public AcctGroup    get( int nId ) throws RemoteException {
        // Build the request
        Vector  szParams  = new Vector();
        // Add the header
        szParams.add( m_ComponentId );
        szParams.add( m_szApiName );
        szParams.add( "get" );
        // The id is boxed and tagged "int" so the remote side is told it is a primitive int, not
        // an Integer object.
        szParams.add( new PDO( new Integer( nId ), "int" ) );
        // A reply that is not an AcctGroup throws ClassCastException; a null reply comes back as
        // null.
        return (AcctGroup)m_RemoteClient.run( szParams );
    }

    /**
     ****************************************************************************
     * Create the specified item<br>
     * @param cItem = The item to create<br>
     * @return A status object<br>
     * @throws RemoteException
     ****************************************************************************
     */
    public Status       create( AcctGroup cItem ) throws RemoteException {
        // Build the request
        Vector  szParams  = new Vector();
        // Add the header
        szParams.add( m_ComponentId );
        szParams.add( m_szApiName );
        szParams.add( "create" );
        // The type tag must be the fully qualified class name; renaming or moving AcctGroup means
        // changing this string too.
        szParams.add( new PDO( cItem, "com.soltevo.contentdirector.Objects.FrontEnd.AcctGroup" ) );
        // Call the method
        return (Status)m_RemoteClient.run( szParams );
    }

    /**
     ****************************************************************************
     * Modify the specified item<br>
     * @param cItem = The updated item<br>
     * @return An integer<br>
     * @throws RemoteException
     ****************************************************************************
     */
    public int modify( AcctGroup cItem ) throws RemoteException {
        // Build the request
        Vector  szParams  = new Vector();
        // Add the header
        szParams.add( m_ComponentId );
        szParams.add( m_szApiName );
        szParams.add( "modify" );
        // The same class-name tag as in create; keep the two strings in step with the class.
        szParams.add( new PDO( cItem, "com.soltevo.contentdirector.Objects.FrontEnd.AcctGroup" ) );
        // Call the method
        return ((Integer)m_RemoteClient.run( szParams )).intValue();
    }

    /**
     ****************************************************************************
     * Delete the specified AcctGroup<br>
     * @param   nId         = The AcctGroup id<br>
     * @return An integer<br>
     * @throws RemoteException<br>
     ****************************************************************************
     */
    public int delete( int nId ) throws RemoteException {
        // Build the request
        Vector  szParams  = new Vector();
        // Add the header
        szParams.add( m_ComponentId );
        szParams.add( m_szApiName );
        szParams.add( "delete" );
        // delete and deletePerm send the same arguments; only the method-name string tells them
        // apart, so the string must match exactly.
        szParams.add( new PDO( new Integer( nId ), "int" ) );
        return ((Integer)m_RemoteClient.run( szParams )).intValue();
    }

    /**
     ****************************************************************************
     * Permanently delete the specified AcctGroup<br>
     * @param   nId         = The AcctGroup id<br>
     * @return An integer<br>
     * @throws RemoteException<br>
     ****************************************************************************
     */
    public int deletePerm( int nId ) throws RemoteException {
        // Build the request
        Vector  szParams  = new Vector();
        // Add the header
        szParams.add( m_ComponentId );
        szParams.add( m_szApiName );
        szParams.add( "deletePerm" );
        // Only the "deletePerm" name above separates this request from delete.
        szParams.add( new PDO( new Integer( nId ), "int" ) );
        return ((Integer)m_RemoteClient.run( szParams )).intValue();
    }

    /**
     ****************************************************************************
     * Set the active state for the specified AcctGroup<br>
     * @param   nId         = The AcctGroup id<br>
     * @param   bValue      = True or false<br>
     * @return An integer<br>
     * @throws RemoteException<br>
     ****************************************************************************
     */
    public int setActive( int nId, boolean bValue ) throws RemoteException {
        // Build the request
        Vector  szParams  = new Vector();
        // Add the header
        szParams.add( m_ComponentId );
        szParams.add( m_szApiName );
        szParams.add( "setActive" );
        szParams.add( new PDO( new Integer( nId ), "int" ) );
        // The flag goes after the id; the arguments are matched by position, so swapping the two
        // lines changes the call.
        szParams.add( new PDO( new Boolean( bValue ), "boolean" ) );
        return ((Integer)m_RemoteClient.run( szParams )).intValue();
    }

    /**
     ****************************************************************************
     * Activate the specified AcctGroup<br>
     * @param   nId         = The AcctGroup id<br>
     * @return An integer<br>
     * @throws RemoteException<br>
     ****************************************************************************
     */
    public int activate( int nId ) throws RemoteException {
        // Build the request
        Vector  szParams  = new Vector();
        // Add the header
        szParams.add( m_ComponentId );
        szParams.add( m_szApiName );
        szParams.add( "activate" );
        // activate and deactivate send only the id; the state comes from the method name, unlike
        // setActive.
        szParams.add( new PDO( new Integer( nId ), "int" ) );
        return ((Integer)m_RemoteClient.run( szParams )).intValue();
    }

    /**
     ****************************************************************************
     * Deactivate the specified AcctGroup<br>
     * @param   nId         = The AcctGroup id<br>
     * @return An integer<br>
     * @throws RemoteException<br>
     ****************************************************************************
     */
    public int deactivate( int nId ) throws RemoteException {
        // Build the request
        Vector  szParams  = new Vector();
        // Add the header
        szParams.add( m_ComponentId );
        szParams.add( m_szApiName );
        szParams.add( "deactivate" );
        szParams.add( new PDO( new Integer( nId ), "int" ) );
        return ((Integer)m_RemoteClient.run( szParams )).intValue();
    }

    /**
     ****************************************************************************
     * Get all Domains associated with the specified AcctGroup<br>
     * @param   nId         = The AcctGroup id<br>
     * @return A vector of Domain objects<br>
     * @throws RemoteException<br>
     ****************************************************************************
     */
    public Vector getDomains( int nId ) throws RemoteException {
        // Build the request
        Vector  szParams  = new Vector();
        // Add the header
        szParams.add( m_ComponentId );
        szParams.add( m_szApiName );
        szParams.add( "getDomains" );
        // The reply is cast to Vector without checking its size, so an empty result comes back as
        // an empty Vector or null, whichever the remote side sends.
        szParams.add( new PDO( new Integer( nId ), "int" ) );
        // Perform the request and return the result
        return (Vector)m_RemoteClient.run( szParams );
    }

    /**
     ****************************************************************************
     * Get a vector of Accounts associated with the specified AcctGroup<br>
     * @param   nId = The AcctGroup id<br>
     * @return  A vector of account group relationships<br>
     * @throws  RemoteException<br>
     ****************************************************************************
     */
    public Vector accountGetAll( int nId ) throws RemoteException {
        // Build the request
        Vector  szParams  = new Vector();
        // Add the header
        szParams.add( m_ComponentId );
        szParams.add( m_szApiName );
        szParams.add( "accountGetAll" );
        szParams.add( new PDO( new Integer( nId ), "int" ) );
        // Perform the request and return the result
        return (Vector)m_RemoteClient.run( szParams );
    }

    /**
     ****************************************************************************
     * Get a vector of HostedSites associated with the specified AcctGroup<br>
     * @param   nId = The AcctGroup id<br>
     * @return  A vector of hosted site group relationships<br>
     * @throws  RemoteException<br>
     ****************************************************************************
     */
    public Vector hostedSiteGetAll( int nId ) throws RemoteException {
        // Build the request
        Vector  szParams  = new Vector();
        // Add the header
        szParams.add( m_ComponentId );
        szParams.add( m_szApiName );
        szParams.add( "hostedSiteGetAll" );
        szParams.add( new PDO( new Integer( nId ), "int" ) );
        // Perform the request and return the result
        return (Vector)m_RemoteClient.run( szParams );
    }

    /**
     ****************************************************************************
     * Get a vector of Servers associated with the specified AcctGroup<br>
     * @param   nId = The AcctGroup id<br>
     * @return  A vector of server group relationships<br>
     * @throws  RemoteException<br>
     ****************************************************************************
     */
    public Vector serverGetAll( int nId ) throws RemoteException {
        // Build the request
        Vector  szParams  = new Vector();
        // Add the header
        szParams.add( m_ComponentId );
        szParams.add( m_szApiName );
        szParams.add( "serverGetAll" );
        szParams.add( new PDO( new Integer( nId ), "int" ) );
        // Perform the request and return the result
        return (Vector)m_RemoteClient.run( szParams );
    }

    /**
     ****************************************************************************
     * Set the list of Accounts for the specified AcctGroup<br>
     * @param   nAcctGroupId    = The AcctGroup id<br>
     * @param   szAcctIds       = A list of Account ids<br>
     * @return An integer<br>
     * @throws RemoteException<br>
     ****************************************************************************
     */
    public int accountSetAll( int nAcctGroupId, Vector szAcctIds ) throws RemoteException {
        // Build the request
        Vector  szParams  = new Vector();
        // Add the header
        szParams.add( m_ComponentId );
        szParams.add( m_szApiName );
        szParams.add( "accountSetAll" );
        szParams.add( new PDO( new Integer( nAcctGroupId ), "int" ) );
        // The id list goes as a single Vector argument tagged "java.util.Vector", not as one
        // argument per id.
        szParams.add( new PDO( szAcctIds, "java.util.Vector" ) );
        return ((Integer)m_RemoteClient.run( szParams )).intValue();
    }

    /**
     ****************************************************************************
     * Set the list of HostedSites for the specified AcctGroup<br>
     * @param   nAcctGroupId    = The AcctGroup id<br>
     * @param   szSiteIds       = A list of HostedSite ids<br>
     * @return An integer<br>
     * @throws RemoteException<br>
     ****************************************************************************
     */
    public int hostedSiteSetAll( int nAcctGroupId, Vector szSiteIds ) throws RemoteException {
        // Build the request
        Vector  szParams  = new Vector();
        // Add the header
        szParams.add( m_ComponentId );
        szParams.add( m_szApiName );
        szParams.add( "hostedSiteSetAll" );
        szParams.add( new PDO( new Integer( nAcctGroupId ), "int" ) );
        // Only the Vector is sent, so an empty list still makes a request with two arguments.
        szParams.add( new PDO( szSiteIds, "java.util.Vector" ) );
        return ((Integer)m_RemoteClient.run( szParams )).intValue();
    }

    /**
     ****************************************************************************
     * Set the list of Servers for the specified AcctGroup<br>
     * @param   nAcctGroupId    = The AcctGroup id<br>
     * @param   szServerIds     = A list of Server ids<br>
     * @return An integer<br>
     * @throws RemoteException<br>
     ****************************************************************************
     */
    public int serverSetAll( int nAcctGroupId, Vector szServerIds ) throws RemoteException {
        // Build the request
        Vector  szParams  = new Vector();
        // Add the header
        szParams.add( m_ComponentId );
        szParams.add( m_szApiName );
        szParams.add( "serverSetAll" );
        szParams.add( new PDO( new Integer( nAcctGroupId ), "int" ) );
        // Passing a null Vector still adds the argument; this method does not check it.
        szParams.add( new PDO( szServerIds, "java.util.Vector" ) );
        return ((Integer)m_RemoteClient.run( szParams )).intValue();
    }
}
