package com.soltevo.contentdirector.Objects.Shims;

import com.soltevo.contentdirector.Interfaces.FrontEnd.IUtility;
import com.soltevo.contentdirector.Objects.Exceptions.DbException;
import com.soltevo.contentdirector.Objects.FrontEnd.CcmObject;
import com.soltevo.contentdirector.Objects.FrontEnd.Status;
import com.soltevo.contentdirector.Objects.FrontEnd.UpgradeData;
import com.soltevo.contentdirector.util.Framework.FwBaseShim;
import com.soltevo.contentdirector.util.RemoteClient.PDO;
import com.soltevo.contentdirector.util.RemoteClient.RemoteClient;

import java.rmi.RemoteException;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

/**
 * UtilityShim provides remote access to the UtilityApi
 */
public class UtilityShim extends FwBaseShim implements IUtility
{
    public UtilityShim( RemoteClient remoteClient )
    {
        // The same component number as ServerShim is passed. Only the API name "UtilityApi" routes
        // these calls to a different remote API.
        super( remoteClient, 4, "UtilityApi");
    }

    /**
     * Get the next id in a sequence given the current id
     *
     * @param lCurrentId the current id in the sequence
     *
     * @exception RemoteException
    **/
    public int getNextId( int lCurrentId ) throws RemoteException
    {
        int nReturnObject;

        Vector pduRequest = new Vector();
        pduRequest.add( m_ComponentId );
        pduRequest.add( m_szApiName );
        pduRequest.add( "getNextId" );
        pduRequest.add( new PDO( new Integer( lCurrentId ), "int" ) );

        // The reply must be an Integer. A null reply makes intValue() throw NullPointerException
        // here, and any other type throws ClassCastException.
        nReturnObject = ( ( Integer ) m_RemoteClient.run( pduRequest ) ).intValue();

        return( nReturnObject );
    }

    /**
     * Truncate the database tables.
     *
     * @exception RemoteException
    **/
    public int truncateDatabase() throws RemoteException
    {
        int nReturnObject;

        Vector pduRequest = new Vector();
        pduRequest.add( m_ComponentId );
        pduRequest.add( m_szApiName );
        // No argument PDOs follow the method name, so the request is only the three header
        // entries, as in the other database-wide calls below.
        pduRequest.add( "truncateDatabase" );

        nReturnObject = ( ( Integer ) m_RemoteClient.run( pduRequest ) ).intValue();

        return( nReturnObject );
    }

    /**
     * Initialize the database.
     *
     * @exception RemoteException
    **/
    public int initializeDatabase() throws RemoteException
    {
        int nReturnObject;

        Vector pduRequest = new Vector();
        pduRequest.add( m_ComponentId );
        pduRequest.add( m_szApiName );
        pduRequest.add( "initializeDatabase" );

        nReturnObject = ( ( Integer ) m_RemoteClient.run( pduRequest ) ).intValue();

        return( nReturnObject );
    }

    /**
     * Reset the database.
     *
     * @exception RemoteException
    **/
    public int resetDatabase() throws RemoteException
    {
        int nReturnObject;

        Vector pduRequest = new Vector();
        pduRequest.add( m_ComponentId );
        pduRequest.add( m_szApiName );
        pduRequest.add( "resetDatabase" );

        nReturnObject = ( ( Integer ) m_RemoteClient.run( pduRequest ) ).intValue();

        return( nReturnObject );
    }

    /**
     * retrieve all the ccm services from the database
     *
     * @return a vector of ccm services
     *
     * @exception RemoteException
    **/
    public Vector ccmGetAll() throws RemoteException
    {
        Vector nReturnObject;

        Vector pduRequest = new Vector();
        pduRequest.add( m_ComponentId );
        pduRequest.add( m_szApiName );
        pduRequest.add( "ccmGetAll" );

        // A null reply passes the cast and is returned as null, so callers must handle a null
        // Vector as well as an empty one.
        nReturnObject = ( ( Vector ) m_RemoteClient.run( pduRequest ) );

        return( nReturnObject );
    }

    /**
     * retrieve the current ccm service from the database
     *
     * @return the current ccm service
     *
     * @exception RemoteException
    **/
    public CcmObject ccmGetCurrent() throws RemoteException
    {
        CcmObject nReturnObject;

        Vector pduRequest = new Vector();
        pduRequest.add( m_ComponentId );
        pduRequest.add( m_szApiName );
        pduRequest.add( "ccmGetCurrent" );

        nReturnObject = ( ( CcmObject ) m_RemoteClient.run( pduRequest ) );

        return( nReturnObject );
    }

    /**
     * update the current ccm information in the database
     *
     * @return the result code of the update
     *
     * @exception RemoteException
    **/
    public int ccmUpdate( CcmObject ccmObject ) throws RemoteException
    {
        int nReturnObject;

        Vector pduRequest = new Vector();
        pduRequest.add( m_ComponentId );
        pduRequest.add( m_szApiName );
        pduRequest.add( "ccmUpdate" );
        // The tag is the fully qualified class name of CcmObject. Moving or renaming that class
        // requires changing this string.
        pduRequest.add( new PDO( ccmObject, "com.soltevo.contentdirector.Objects.FrontEnd.CcmObject" ) );
        nReturnObject = ( ( Integer ) m_RemoteClient.run( pduRequest ) ).intValue();

        return( nReturnObject );
    }

    /**
     * check the schema version against the version expected
     *
     * @return status of the version check
     *
     * @exception RemoteException
    **/
    public Status checkDbVersion() throws RemoteException
    {
        Status nReturnObject;

        Vector pduRequest = new Vector();
        pduRequest.add( m_ComponentId );
        pduRequest.add( m_szApiName );
        pduRequest.add( "checkDbVersion" );

        nReturnObject = ( ( Status ) m_RemoteClient.run( pduRequest ) );

        return( nReturnObject );
    }

    /**
     * return current connections
     *
     * @return current database connections
     *
     * @exception RemoteException
    **/
    public String getDbConnections() throws RemoteException
    {
        String nReturnObject;

        Vector pduRequest = new Vector();
        pduRequest.add( m_ComponentId );
        pduRequest.add( m_szApiName );
        pduRequest.add( "getDbConnections" );

        nReturnObject = ( ( String ) m_RemoteClient.run( pduRequest ) );

        return( nReturnObject );
    }

    /**
     * return the database schema
     *
     * @return the database schema
     *
     * @exception RemoteException
    **/
    public String getSchema( boolean bDetail ) throws RemoteException
    {
        String nReturnObject;

        Vector pduRequest = new Vector();
        pduRequest.add( m_ComponentId );
        pduRequest.add( m_szApiName );
        pduRequest.add( "getSchema" );
        // The flag is boxed as Boolean but tagged with the primitive name "boolean", following the
        // same convention as "int".
        pduRequest.add( new PDO( new Boolean( bDetail ), "boolean" ) );

        nReturnObject = ( ( String ) m_RemoteClient.run( pduRequest ) );

        return( nReturnObject );
    }

    /**
     * call the remote doNothing method
     *
     * @return the vector returned by the server
     *
     * @exception RemoteException
    **/
    public Vector doNothing( ) throws RemoteException
    {
        Vector nReturnObject;

        Vector pduRequest = new Vector();
        pduRequest.add( m_ComponentId );
        pduRequest.add( m_szApiName );
        pduRequest.add( "doNothing" );

        nReturnObject = ( ( Vector ) m_RemoteClient.run( pduRequest ) );

        return( nReturnObject );
    }

    /**
     * do not return anything
     *
     * @exception RemoteException
    **/
    public void voidReturn( ) throws RemoteException
    {
        Vector pduRequest = new Vector();
        pduRequest.add( m_ComponentId );
        pduRequest.add( m_szApiName );
        pduRequest.add( "voidReturn" );

        // Whatever run returns is discarded, but any exception it throws still reaches the caller.
        m_RemoteClient.run( pduRequest );
    }

    /**
     * return a null integer
     *
     * @exception RemoteException
    **/
    public int returnNullInt( ) throws RemoteException
    {
        int nReturnObject;

        Vector pduRequest = new Vector();
        pduRequest.add( m_ComponentId );
        pduRequest.add( m_szApiName );
        pduRequest.add( "returnNullInt" );

        // A null reply cannot become an int, so intValue() throws NullPointerException here
        // instead of returning a default.
        nReturnObject = ( ( Integer ) m_RemoteClient.run( pduRequest ) ).intValue();

        return( nReturnObject );
    }

    /**
     * return a null vector
     *
     * @exception RemoteException
    **/
    public Vector returnNullVector( ) throws RemoteException
    {
        Vector nReturnObject;

        Vector pduRequest = new Vector();
        pduRequest.add( m_ComponentId );
        pduRequest.add( m_szApiName );
        pduRequest.add( "returnNullVector" );

        // Here a null reply is returned unchanged, because casting null to Vector succeeds.
        nReturnObject = ( ( Vector ) m_RemoteClient.run( pduRequest ) );

        return( nReturnObject );
    }

    /**
     * return true if the object is unique in the database
     *
     * @param nObjectId the object id being tested
     * @param szObjectName the object name being tested
     * @return true if the object is unique in the database
     *
     * @exception RemoteException
    **/
    public boolean isObjectUnique( long nObjectId, String szObjectName ) throws RemoteException
    {
        boolean bReturnObject;

        Vector pduRequest = new Vector();
        pduRequest.add( m_ComponentId );
        pduRequest.add( m_szApiName );
        pduRequest.add( "isObjectUnique" );
        // The id is boxed as Long and tagged "long", matching the long parameter declared here
        // rather than the "int" used elsewhere.
        pduRequest.add( new PDO( new Long( nObjectId ), "long" ) );
        pduRequest.add( new PDO( szObjectName, "java.lang.String" ) );

        // The reply is unboxed from Boolean. A null reply throws NullPointerException rather than
        // reading as false.
        bReturnObject = ( ( Boolean ) m_RemoteClient.run( pduRequest ) ).booleanValue();

        return( bReturnObject );
    }

    /**
     * return the object id of an object name
     *
     * @param nObjectId an object id
     * @param szObjectName an object name
     *
     * @exception DbException what is wrong with the database
     * @exception RemoteException
    **/
    public int getObjectId( long nObjectId, String szObjectName ) throws DbException, RemoteException
    {
        int nReturnObjectId;

        Vector pduRequest = new Vector();
        pduRequest.add( m_ComponentId );
        pduRequest.add( m_szApiName );
        pduRequest.add( "getObjectId" );
        // The id is sent as a long, while the result comes back as an int unboxed from an Integer
        // reply.
        pduRequest.add( new PDO( new Long( nObjectId ), "long" ) );
        pduRequest.add( new PDO( szObjectName, "java.lang.String" ) );

        nReturnObjectId = ( ( Integer ) m_RemoteClient.run( pduRequest ) ).intValue();

        return( nReturnObjectId );
    }

    /**
     * get the database's current date
     *
     * @return the database's current date
     *
     * @exception RemoteException
    **/
    public Date getCurrentDate( ) throws RemoteException
    {
        Date dReturn;

        Vector pduRequest = new Vector();
        pduRequest.add( m_ComponentId );
        pduRequest.add( m_szApiName );
        pduRequest.add( "getCurrentDate" );

        // Any java.util.Date subclass, such as java.sql.Timestamp, passes this cast, so the
        // returned object may be one.
        dReturn = ( ( Date ) m_RemoteClient.run( pduRequest ) );

        return( dReturn );
    }

    /**
     * call the remote sjvm method with the given reason
     *
     * @exception RemoteException
    **/
    public int sjvm( String szReason ) throws RemoteException
    {
        int nReturn;

        Vector pduRequest = new Vector();
        pduRequest.add( m_ComponentId );
        pduRequest.add( m_szApiName );
        pduRequest.add( "sjvm" );
        pduRequest.add( new PDO( szReason, "java.lang.String" ) );

        // The reason string is sent even when null, under the String tag.
        nReturn = ( ( Integer ) m_RemoteClient.run( pduRequest ) ).intValue();

        return( nReturn );
    }

    /**
     * copy a file to the BES
     *
     * @exception RemoteException
    **/
    public Status copyFileToBes( String szBesAddress, int nPort, boolean bIsNewServer, String szInFileName, String szOutfileName) throws RemoteException
    {
        Status nReturn;

        Vector pduRequest = new Vector();
        pduRequest.add( m_ComponentId );
        pduRequest.add( m_szApiName );
        pduRequest.add( "copyFileToBes" );
        pduRequest.add( new PDO( szBesAddress, "java.lang.String" ) );
        // Arguments go out in declared order. The two file names share the String tag, so swapping
        // the in and out names would not be caught by type.
        pduRequest.add( new PDO( new Integer( nPort ), "int" ) );
        pduRequest.add( new PDO( new Boolean( bIsNewServer ), "boolean" ) );
        pduRequest.add( new PDO( szInFileName, "java.lang.String" ) );
        pduRequest.add( new PDO( szOutfileName, "java.lang.String" ) );

        nReturn = ( ( Status ) m_RemoteClient.run( pduRequest ) );

        return( nReturn );
    }

    /**
     * execute commands on the BES
     *
     * @exception RemoteException
    **/
    public Status executeCommandsOnBes( String szBesAddress, int nPort, boolean bIsNewServer, String[] szCommands) throws RemoteException
    {
        Status nReturn;

        Vector pduRequest = new Vector();
        pduRequest.add( m_ComponentId );
        pduRequest.add( m_szApiName );
        pduRequest.add( "executeCommandsOnBes" );
        pduRequest.add( new PDO( szBesAddress, "java.lang.String" ) );
        pduRequest.add( new PDO( new Integer( nPort ), "int" ) );
        pduRequest.add( new PDO( new Boolean( bIsNewServer ), "boolean" ) );
        // The tag is the Class.getName() form of String[], not the source spelling. A null array
        // is still sent under this tag.
        pduRequest.add( new PDO( szCommands, "[Ljava.lang.String;" ) );

        nReturn = ( ( Status ) m_RemoteClient.run( pduRequest ) );

        return( nReturn );
    }

    /**
     * reboot the BES
     *
     * @exception RemoteException
    **/
    public Status rebootBes( String szBesAddress, int nPort, boolean bIsNewServer) throws RemoteException
    {
        Status nReturn;

        Vector pduRequest = new Vector();
        pduRequest.add( m_ComponentId );
        pduRequest.add( m_szApiName );
        pduRequest.add( "rebootBes" );
        pduRequest.add( new PDO( szBesAddress, "java.lang.String" ) );
        pduRequest.add( new PDO( new Integer( nPort ), "int" ) );
        // This sends the same first three arguments, in the same order, as copyFileToBes and
        // executeCommandsOnBes.
        pduRequest.add( new PDO( new Boolean( bIsNewServer ), "boolean" ) );

        nReturn = ( ( Status ) m_RemoteClient.run( pduRequest ) );

        return( nReturn );
    }

    /**
     * Upgrade the given blades by using the servlet
     */
    public Hashtable upgradeUsingServlet( Vector bladesToProcess, UpgradeData upgradeData ) throws RemoteException
    {
        Hashtable nReturn;

        Vector pduRequest = new Vector();
        pduRequest.add( m_ComponentId );
        pduRequest.add( m_szApiName );
        pduRequest.add( "upgradeUsingServlet" );
        // The Vector is tagged only by its raw type, so its elements must be objects the remote
        // side can deserialize.
        pduRequest.add( new PDO( bladesToProcess, "java.util.Vector" ) );
        pduRequest.add( new PDO( upgradeData, "com.soltevo.contentdirector.Objects.FrontEnd.UpgradeData" ) );

        // The reply is cast to Hashtable, and a null reply is returned as null.
        nReturn = ( ( Hashtable ) m_RemoteClient.run( pduRequest ) );

        return( nReturn );
    }
}
