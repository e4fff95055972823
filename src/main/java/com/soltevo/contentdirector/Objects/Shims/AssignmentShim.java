package com.soltevo.contentdirector.Objects.Shims;

import com.soltevo.contentdirector.Interfaces.FrontEnd.IAssignment;
import com.soltevo.contentdirector.Objects.FrontEnd.Assignment;
import com.soltevo.contentdirector.Objects.FrontEnd.DbAssignmentDetails;
import com.soltevo.contentdirector.util.Framework.FwBaseShim;
import com.soltevo.contentdirector.util.RemoteClient.PDO;
import com.soltevo.contentdirector.util.RemoteClient.RemoteClient;

import java.rmi.RemoteException;
import java.util.Vector;

/**
 ****************************************************************************
 * <b>Title</b>: AssignmentShim.java <br>
 * <b>Description</b>: Assignment Shim<br>
 ****************************************************************************
 */
public class AssignmentShim extends FwBaseShim implements IAssignment {

    /**
     ****************************************************************************
     * Constructor<br>
     * Initialize the base data<br>
     * @param rc = The remote client object<br>
     ****************************************************************************
     */
    public AssignmentShim( RemoteClient rc ) {
        // Same component id 4 as AcctGroupShim, but the API name "AssignmentApi" sends these calls
        // to a different handler.
        super( rc, 4, "AssignmentApi" );
        return;
    }

    /**
     ****************************************************************************
     * Create a new assignment<br>
     * @param   cObj = The assignment object<br>
     * @return  The number of rows affected<br>
     * @throws  RemoteException<br>
     ****************************************************************************
     */
    public int create( Assignment cObj ) throws RemoteException {
        // Prepare the request
        Vector  szParams  = new Vector();
        // Add the default header
        szParams.add( m_ComponentId );
        szParams.add( m_szApiName );
        // Add the parameters
        szParams.add( "create" );
        // The type tag must match the fully qualified name of Assignment exactly.
        szParams.add( new PDO( cObj, "com.soltevo.contentdirector.Objects.FrontEnd.Assignment" ) );
        // Perform the request and return the result
        return ((Integer)m_RemoteClient.run( szParams )).intValue();
    }

    /**
     ****************************************************************************
     * Create a new assignment<br>
     * @param   jobId   = The job id<br>
     * @param   description = The assignment description<br>
     * @param   nType   = The assignment type id<br>
     * @param   createdById = The id of the creator<br>
     * @param   dataId  = The data id<br>
     * @param   isManual = Whether the assignment is manual<br>
     * @return  The number of rows affected<br>
     * @throws  RemoteException<br>
     ****************************************************************************
     */
    public int createImmediate( int jobId, String description, int nType, int createdById, int dataId, boolean isManual ) throws RemoteException {
        // Prepare the request
        Vector  szParams  = new Vector();
        // Add the default header
        szParams.add( m_ComponentId );
        szParams.add( m_szApiName );
        // Add the parameters
        szParams.add( "createImmediate" );
        szParams.add( new PDO( new Integer( jobId ), "int" ) );
        // A String argument is tagged with its full class name, unlike the primitive tags "int"
        // and "boolean".
        szParams.add( new PDO( description, "java.lang.String" ) );
        szParams.add( new PDO( new Integer( nType ), "int" ) );
        szParams.add( new PDO( new Integer( createdById ), "int" ) );
        szParams.add( new PDO( new Integer( dataId ), "int" ) );
        // The arguments go in the order of the signature, with the manual flag last; the remote
        // side matches them by position.
        szParams.add( new PDO( new Boolean( isManual ), "boolean" ) );
        // Perform the request and return the result
        return ((Integer)m_RemoteClient.run( szParams )).intValue();
    }

    /**
     ****************************************************************************
     * Modify an existing assignment<br>
     * @param   cObj = The assignment object<br>
     * @return  The number of rows affected<br>
     * @throws  RemoteException<br>
     ****************************************************************************
     */
    public int modify( Assignment cObj ) throws RemoteException {
        // Prepare the request
        Vector  szParams  = new Vector();
        // Add the default header
        szParams.add( m_ComponentId );
        szParams.add( m_szApiName );
        // Add the parameters
        szParams.add( "modify" );
        szParams.add( new PDO( cObj, "com.soltevo.contentdirector.Objects.FrontEnd.Assignment" ) );
        // Perform the request and return the result
        return ((Integer)m_RemoteClient.run( szParams )).intValue();
    }

    /**
     ****************************************************************************
     * Start the specified assignment<br>
     * @param   nId = The assignment id<br>
     * @return  The number of rows affected<br>
     * @throws  RemoteException<br>
     ****************************************************************************
     */
    public int start( int nId ) throws RemoteException {
        // Prepare the request
        Vector  szParams  = new Vector();
        // Add the default header
        szParams.add( m_ComponentId );
        szParams.add( m_szApiName );
        // Add the parameters
        szParams.add( "start" );
        // This overload and start(int, int) send the same method name and differ only in how many
        // arguments follow.
        szParams.add( new PDO( new Integer( nId ), "int" ) );
        // Perform the request and return the result
        return ((Integer)m_RemoteClient.run( szParams )).intValue();
    }

    /**
     ****************************************************************************
     * Start the specified assignment and job<br>
     * @param   nAssign = The assignment id<br>
     * @param   modifierId = The modifier id<br>
     * @return  The number of rows affected<br>
     * @throws  RemoteException<br>
     ****************************************************************************
     */
    public int start( int nAssign, int modifierId ) throws RemoteException {
        // Prepare the request
        Vector  szParams  = new Vector();
        // Add the default header
        szParams.add( m_ComponentId );
        szParams.add( m_szApiName );
        // Add the parameters
        szParams.add( "start" );
        szParams.add( new PDO( new Integer( nAssign ), "int" ) );
        // A second int after the assignment id is the only thing that separates this request from
        // start(int).
        szParams.add( new PDO( new Integer( modifierId ), "int" ) );
        // Perform the request and return the result
        return ((Integer)m_RemoteClient.run( szParams )).intValue();
    }

    /**
     ****************************************************************************
     * Complete the specified assignment and job after the job has ended<br>
     * @param   nAssign = The assignment id<br>
     * @param   nStatus = The exit status<br>
     * @param   nCode   = The result code<br>
     * @param   statusSubcode = The status subcode<br>
     * @param   lSize   = The size of files affected<br>
     * @param   timeCm2Gls = The time taken from the CM to the group leaders<br>
     * @param   timeGls2Bes = The time taken from the group leaders to the back-end servers<br>
     * @param   isAvailable = Whether or not the assignment is available<br>
     * @return  The number of rows affected<br>
     * @throws  RemoteException<br>
     ****************************************************************************
     */
    public int complete( int nAssign, int nStatus, int nCode, int statusSubcode, long lSize, int timeCm2Gls, int timeGls2Bes, boolean isAvailable ) throws RemoteException {
        // Prepare the request
        Vector  szParams  = new Vector();
        // Add the default header
        szParams.add( m_ComponentId );
        szParams.add( m_szApiName );
        // Add the parameters
        szParams.add( "complete" );
        szParams.add( new PDO( new Integer( nAssign ), "int" ) );
        szParams.add( new PDO( new Integer( nStatus ), "int" ) );
        szParams.add( new PDO( new Integer( nCode ), "int" ) );
        szParams.add( new PDO( new Integer( statusSubcode ), "int" ) );
        // lSize is tagged "long" so the size is not cut down to an int in transit.
        szParams.add( new PDO( new Long( lSize ), "long" ) );
        szParams.add( new PDO( new Integer( timeCm2Gls ), "int" ) );
        szParams.add( new PDO( new Integer( timeGls2Bes ), "int" ) );
        // This and the two longer complete overloads share the name "complete"; they differ only
        // in argument count, 8, 9 and 10, and in which fields they carry.
        szParams.add( new PDO( new Boolean( isAvailable ), "boolean" ) );
        // Perform the request and return the result
        return ((Integer)m_RemoteClient.run( szParams )).intValue();
    }

    /**
     ****************************************************************************
     * Complete the specified assignment and job after the job has ended<br>
     * @param   nAssign = The assignment id<br>
     * @param   nStatus = The exit status<br>
     * @param   nCode   = The result code<br>
     * @param   statusSubcode = The status subcode<br>
     * @param   modifierId = The modifier id<br>
     * @param   lSize   = The size of files affected<br>
     * @param   timeCm2Gls = The time taken from the CM to the group leaders<br>
     * @param   timeGls2Bes = The time taken from the group leaders to the back-end servers<br>
     * @param   isAvailable = Whether or not the assignment is available<br>
     * @return  The number of rows affected<br>
     * @throws  RemoteException<br>
     ****************************************************************************
     */
    public int complete( int nAssign, int nStatus, int nCode, int statusSubcode, int modifierId, long lSize, int timeCm2Gls, int timeGls2Bes, boolean isAvailable ) throws RemoteException {
        // Prepare the request
        Vector  szParams  = new Vector();
        // Add the default header
        szParams.add( m_ComponentId );
        szParams.add( m_szApiName );
        // Add the parameters
        szParams.add( "complete" );
        szParams.add( new PDO( new Integer( nAssign ), "int" ) );
        szParams.add( new PDO( new Integer( nStatus ), "int" ) );
        szParams.add( new PDO( new Integer( nCode ), "int" ) );
        // statusSubcode comes before modifierId here; putting it after would move every later argument by one
        // position.
        szParams.add( new PDO( new Integer( statusSubcode ), "int" ) );
        szParams.add( new PDO( new Integer( modifierId ), "int" ) );
        szParams.add( new PDO( new Long( lSize ), "long" ) );
        szParams.add( new PDO( new Integer( timeCm2Gls ), "int" ) );
        szParams.add( new PDO( new Integer( timeGls2Bes ), "int" ) );
        szParams.add( new PDO( new Boolean( isAvailable ), "boolean" ) );
        // Perform the request and return the result
        return ((Integer)m_RemoteClient.run( szParams )).intValue();
    }

    /**
     ****************************************************************************
     * Complete the specified assignment and job after the job has ended<br>
     * @param   nAssign = The assignment id<br>
     * @param   nStatus = The exit status<br>
     * @param   nCode   = The result code<br>
     * @param   statusSubcode = The status subcode<br>
     * @param   modifierId = The modifier id<br>
     * @param   lSize   = The size of files affected<br>
     * @param   timeCm2Gls = The time taken from the CM to the group leaders<br>
     * @param   timeGls2Bes = The time taken from the group leaders to the back-end servers<br>
     * @param   isAvailable = Whether or not the assignment is available<br>
     * @param   szError = The error string<br>
     * @return  The number of rows affected<br>
     * @throws  RemoteException<br>
     ****************************************************************************
     */
    public int complete( int nAssign, int nStatus, int nCode, int statusSubcode, int modifierId, long lSize, int timeCm2Gls, int timeGls2Bes, boolean isAvailable, String szError ) throws RemoteException {
        // Prepare the request
        Vector  szParams  = new Vector();
        // Add the default header
        szParams.add( m_ComponentId );
        szParams.add( m_szApiName );
        // Add the parameters
        szParams.add( "complete" );
        szParams.add( new PDO( new Integer( nAssign ), "int" ) );
        szParams.add( new PDO( new Integer( nStatus ), "int" ) );
        szParams.add( new PDO( new Integer( nCode ), "int" ) );
        szParams.add( new PDO( new Integer( statusSubcode ), "int" ) );
        szParams.add( new PDO( new Integer( modifierId ), "int" ) );
        szParams.add( new PDO( new Long( lSize ), "long" ) );
        szParams.add( new PDO( new Integer( timeCm2Gls ), "int" ) );
        szParams.add( new PDO( new Integer( timeGls2Bes ), "int" ) );
        szParams.add( new PDO( new Boolean( isAvailable ), "boolean" ) );
        // The error string is appended last, after the availability flag, making 10 arguments.
        szParams.add( new PDO( szError, "java.lang.String" ) );
        // Perform the request and return the result
        return ((Integer)m_RemoteClient.run( szParams )).intValue();
    }

    /**
     ****************************************************************************
     * Cancel the specified assignment/job<br>
     * @param   nId     = The assignment id<br>
     * @param   modifierId = The modifier id<br>
     * @return  The number of rows affected<br>
     * @throws  RemoteException<br>
     ****************************************************************************
     */
    public int cancel( int nId, int modifierId ) throws RemoteException {
        // Prepare the request
        Vector  szParams  = new Vector();
        // Add the default header
        szParams.add( m_ComponentId );
        szParams.add( m_szApiName );
        // Add the parameters
        szParams.add( "cancel" );
        szParams.add( new PDO( new Integer( nId ), "int" ) );
        // The modifier id follows the assignment id; both are needed for cancel.
        szParams.add( new PDO( new Integer( modifierId ), "int" ) );
        // Perform the request and return the result
        return ((Integer)m_RemoteClient.run( szParams )).intValue();
    }

    /**
     ****************************************************************************
     * Set the status of the specified assignment<br>
     * @param   nAssign = The assignment id<br>
     * @param   nStatus = Assignment status flag<br>
     * @return  The number of rows affected<br>
     * @throws  RemoteException<br>
     ****************************************************************************
     */
    public int statusSet( int nAssign, int nStatus ) throws RemoteException {
        // Prepare the request
        Vector  szParams  = new Vector();
        // Add the default header
        szParams.add( m_ComponentId );
        szParams.add( m_szApiName );
        // Add the parameters
        szParams.add( "statusSet" );
        szParams.add( new PDO( new Integer( nAssign ), "int" ) );
        szParams.add( new PDO( new Integer( nStatus ), "int" ) );
        // Perform the request and return the result
        int nResult = 0;
        // The reply is unboxed at once; a null reply throws NullPointerException and never reaches
        // the caller as zero.
        nResult = ((Integer)m_RemoteClient.run( szParams )).intValue();
        return nResult;
    }

    /**
     ****************************************************************************
     * Set the status of the specified assignment<br>
     * @param   nAssign = The assignment id<br>
     * @param   nStatus = Assignment status flag<br>
     * @param   statusCode = The status code<br>
     * @param   statusSubcode = The status subcode<br>
     * @return  The number of rows affected<br>
     * @throws  RemoteException<br>
     ****************************************************************************
     */
    public int statusSet( int nAssign, int nStatus, int statusCode, int statusSubcode ) throws RemoteException {
        // Prepare the request
        Vector  szParams  = new Vector();
        // Add the default header
        szParams.add( m_ComponentId );
        szParams.add( m_szApiName );
        // Add the parameters
        szParams.add( "statusSet" );
        szParams.add( new PDO( new Integer( nAssign ), "int" ) );
        szParams.add( new PDO( new Integer( nStatus ), "int" ) );
        szParams.add( new PDO( new Integer( statusCode ), "int" ) );
        // The four-argument statusSet differs from the two-argument one only by the status code and
        // subcode added at the end.
        szParams.add( new PDO( new Integer( statusSubcode ), "int" ) );
        // Perform the request and return the result
        int nResult = 0;
        nResult = ((Integer)m_RemoteClient.run( szParams )).intValue();
        return nResult;
    }

    /**
     ****************************************************************************
     * Set the status of the specified assignment<br>
     * @param   nAssign = The assignment id<br>
     * @param   nStatus = Assignment status flag<br>
     * @param   statusCode = The status code<br>
     * @param   statusSubcode = The status subcode<br>
     * @param   modifierId = The modifier id<br>
     * @return  The number of rows affected<br>
     * @throws  RemoteException<br>
     ****************************************************************************
     */
    public int statusSet( int nAssign, int nStatus, int statusCode, int statusSubcode, int modifierId ) throws RemoteException {
        // Prepare the request
        Vector  szParams  = new Vector();
        // Add the default header
        szParams.add( m_ComponentId );
        szParams.add( m_szApiName );
        // Add the parameters
        szParams.add( "statusSet" );
        szParams.add( new PDO( new Integer( nAssign ), "int" ) );
        szParams.add( new PDO( new Integer( nStatus ), "int" ) );
        szParams.add( new PDO( new Integer( statusCode ), "int" ) );
        szParams.add( new PDO( new Integer( statusSubcode ), "int" ) );
        // The modifier id is the fifth argument, after the status code and subcode.
        szParams.add( new PDO( new Integer( modifierId ), "int" ) );
        // Perform the request and return the result
        return ((Integer)m_RemoteClient.run( szParams )).intValue();
    }

    /**
     ****************************************************************************
     * Set the availability state for the specified assignment<br>
     * @param   nAssign = The assignment id<br>
     * @param   bAvail  = True or false<br>
     * @return  The number of rows affected<br>
     * @throws  RemoteException<br>
     ****************************************************************************
     */
    public int setAvailable( int nAssign, boolean bAvail ) throws RemoteException {
        // Prepare the request
        Vector  szParams  = new Vector();
        // Add the default header
        szParams.add( m_ComponentId );
        szParams.add( m_szApiName );
        // Add the parameters
        szParams.add( "setAvailable" );
        szParams.add( new PDO( new Integer( nAssign ), "int" ) );
        // setAvailable carries an explicit flag, while makeUnavailable sends only the id.
        szParams.add( new PDO( new Boolean( bAvail ), "boolean" ) );
        // Perform the request and return the result
        return ((Integer)m_RemoteClient.run( szParams )).intValue();
    }

    /**
     ****************************************************************************
     * Make the specified assignment unavailable<br>
     * @param   nAssign = The assignment id<br>
     * @return  The number of rows affected<br>
     * @throws  RemoteException<br>
     ****************************************************************************
     */
    public int makeUnavailable( int nAssign ) throws RemoteException {
        // Prepare the request
        Vector  szParams  = new Vector();
        // Add the default header
        szParams.add( m_ComponentId );
        szParams.add( m_szApiName );
        // Add the parameters
        szParams.add( "makeUnavailable" );
        szParams.add( new PDO( new Integer( nAssign ), "int" ) );
        // Perform the request and return the result
        return ((Integer)m_RemoteClient.run( szParams )).intValue();
    }

    /**
     ****************************************************************************
     * Set the error string for the specified assignment<br>
     * @param   nAssign = The assignment id<br>
     * @param   szError = The error string<br>
     * @param   modifierId = The modifier id<br>
     * @return  The number of rows affected<br>
     * @throws  RemoteException<br>
     ****************************************************************************
     */
    public int setErrorString( int nAssign, String szError, int modifierId ) throws RemoteException {
        // Prepare the request
        Vector  szParams  = new Vector();
        // Add the default header
        szParams.add( m_ComponentId );
        szParams.add( m_szApiName );
        // Add the parameters
        szParams.add( "setErrorString" );
        szParams.add( new PDO( new Integer( nAssign ), "int" ) );
        szParams.add( new PDO( szError, "java.lang.String" ) );
        // The modifier id is the third argument, after the error string.
        szParams.add( new PDO( new Integer( modifierId ), "int" ) );
        // Perform the request and return the result
        return ((Integer)m_RemoteClient.run( szParams )).intValue();
    }

    /**
     ****************************************************************************
     * Get the specified assignment<br>
     * @param   nId     = The assignment id<br>
     * @return  An assignment object<br>
     * @throws  RemoteException<br>
     ****************************************************************************
     */
    public Assignment get( int nId ) throws RemoteException {
        // Prepare the request
        Vector  szParams  = new Vector();
        // Add the default header
        szParams.add( m_ComponentId );
        szParams.add( m_szApiName );
        // Add the parameters
        szParams.add( "get" );
        // A reply that is not an Assignment throws ClassCastException; a null reply comes back as
        // null.
        szParams.add( new PDO( new Integer( nId ), "int" ) );
        // Perform the request and return the result
        return (Assignment)m_RemoteClient.run( szParams );
    }

    /**
     ****************************************************************************
     * Get all assignment of the specified type<br>
     * @param   nType   = The assignment type<br>
     * @return  A vector of assignment objects<br>
     * @throws  RemoteException<br>
     ****************************************************************************
     */
    public Vector getAllOfType( int nType ) throws RemoteException {
        // Prepare the request
        Vector  szParams  = new Vector();
        // Add the default header
        szParams.add( m_ComponentId );
        szParams.add( m_szApiName );
        // Add the parameters
        szParams.add( "getAllOfType" );
        // nType is the only filter sent; it goes as a single "int" argument.
        szParams.add( new PDO( new Integer( nType ), "int" ) );
        // Perform the request and return the result
        return (Vector)m_RemoteClient.run( szParams );
    }

    /**
     ****************************************************************************
     * Get all assignments<br>
     * @return  A vector of assignment objects<br>
     * @throws  RemoteException<br>
     ****************************************************************************
     */
    public Vector getAll() throws RemoteException {
        // Prepare the request
        Vector  szParams  = new Vector();
        // Add the default header
        szParams.add( m_ComponentId );
        szParams.add( m_szApiName );
        // Add the parameters
        szParams.add( "getAll" );
        // Perform the request and return the result
        return (Vector)m_RemoteClient.run( szParams );
    }

    /**
     ****************************************************************************
     * Get a list of all assignments for the specified job<br>
     * @param   nJob = The job id<br>
     * @return  A vector of assignment objects<br>
     * @throws  RemoteException<br>
     ****************************************************************************
     */
    public Vector getAllForJob( int nJob ) throws RemoteException {
        // Prepare the request
        Vector  szParams  = new Vector();
        // Add the default header
        szParams.add( m_ComponentId );
        szParams.add( m_szApiName );
        // Add the parameters
        szParams.add( "getAllForJob" );
        // The job id is the only argument; the request holds four fields in all.
        szParams.add( new PDO( new Integer( nJob ), "int" ) );
        // Perform the request and return the result
        return (Vector)m_RemoteClient.run( szParams );
    }

    /**
     ****************************************************************************
     * Get a list of all not completed assignments<br>
     * @return  A vector of assignment objects<br>
     * @throws  RemoteException<br>
     ****************************************************************************
     */
    public Vector getAllNotCompleted() throws RemoteException {
        // Prepare the request
        Vector  szParams  = new Vector();
        // Add the default header
        szParams.add( m_ComponentId );
        szParams.add( m_szApiName );
        // Add the parameters
        szParams.add( "getAllNotCompleted" );
        // Perform the request and return the result
        return (Vector)m_RemoteClient.run( szParams );
    }

    /**
     ****************************************************************************
     * Get all assignment in the specified status<br>
     * @param   nStatus = The assignment status flags<br>
     * @return  A vector of assignment objects<br>
     * @throws  RemoteException<br>
     ****************************************************************************
     */
    public Vector getAllOfStatus( int nStatus ) throws RemoteException {
        // Prepare the request
        Vector  szParams  = new Vector();
        // Add the default header
        szParams.add( m_ComponentId );
        szParams.add( m_szApiName );
        // Add the parameters
        szParams.add( "getAllOfStatus" );
        // nStatus goes as one int even though the javadoc calls it flags; this method does not
        // check its value.
        szParams.add( new PDO( new Integer( nStatus ), "int" ) );
        // Perform the request and return the result
        return (Vector)m_RemoteClient.run( szParams );
    }

    /**
     ****************************************************************************
     * Get all assignments ready to be processed<br>
     * @return  A vector of assignment objects<br>
     * @throws  RemoteException<br>
     ****************************************************************************
     */
    public Vector getAllReady() throws RemoteException {
        // Prepare the request
        Vector  szParams  = new Vector();
        // Add the default header
        szParams.add( m_ComponentId );
        szParams.add( m_szApiName );
        // Add the parameters
        szParams.add( "getAllReady" );
        // Perform the request and return the result
        return (Vector)m_RemoteClient.run( szParams );
    }

    /**
     ****************************************************************************
     * Update the progress for the specified assignment<br>
     * @param   nAssign = The assignment id<br>
     * @param   percentDone = The percentage done<br>
     * @param   modifierId = The modifier id<br>
     * @return  The number of rows affected<br>
     * @throws  RemoteException<br>
     ****************************************************************************
     */
    public int progressUpdate( int nAssign, int percentDone, int modifierId ) throws RemoteException {
        // Prepare the request
        Vector  szParams  = new Vector();
        // Add the default header
        szParams.add( m_ComponentId );
        szParams.add( m_szApiName );
        // Add the parameters
        szParams.add( "progressUpdate" );
        szParams.add( new PDO( new Integer( nAssign ), "int" ) );
        szParams.add( new PDO( new Integer( percentDone ), "int" ) );
        // This three-argument progressUpdate adds modifierId after percentDone; the two-argument overload
        // sends the same name without it.
        szParams.add( new PDO( new Integer( modifierId ), "int" ) );
        // Perform the request and return the result
        return ((Integer)m_RemoteClient.run( szParams )).intValue();
    }

    /**
     ****************************************************************************
     * Update the status and state for the specified assignment<br>
     * @param   nAssign = The assignment id<br>
     * @param   state   = Assignment state flag<br>
     * @param   modifierId = The modifier id<br>
     * @return  The number of rows affected<br>
     * @throws  RemoteException<br>
     ****************************************************************************
     */
    public int stateUpdate( int nAssign, int state, int modifierId ) throws RemoteException {
        // Prepare the request
        Vector  szParams  = new Vector();
        // Add the default header
        szParams.add( m_ComponentId );
        szParams.add( m_szApiName );
        // Add the parameters
        szParams.add( "stateUpdate" );
        szParams.add( new PDO( new Integer( nAssign ), "int" ) );
        szParams.add( new PDO( new Integer( state ), "int" ) );
        // modifierId comes after state; the remote side reads them by position.
        szParams.add( new PDO( new Integer( modifierId ), "int" ) );
        // Perform the request and return the result
        return ((Integer)m_RemoteClient.run( szParams )).intValue();
    }

    /**
     ****************************************************************************
     * Update the progress for the specified assignment<br>
     * @param   nAssign = The assignment id<br>
     * @param   percentDone = The percentage done<br>
     * @return  The number of rows affected<br>
     * @throws  RemoteException<br>
     ****************************************************************************
     */
    public int progressUpdate( int nAssign, int percentDone ) throws RemoteException {
        // Prepare the request
        Vector  szParams  = new Vector();
        // Add the default header
        szParams.add( m_ComponentId );
        szParams.add( m_szApiName );
        // Add the parameters
        szParams.add( "progressUpdate" );
        szParams.add( new PDO( new Integer( nAssign ), "int" ) );
        // The two-argument form leaves out the total, so only the done count is sent.
        szParams.add( new PDO( new Integer( percentDone ), "int" ) );
        // Perform the request and return the result
        return ((Integer)m_RemoteClient.run( szParams )).intValue();
    }

    /**
     ****************************************************************************
     * Set the assignments as pending execution<br>
     * @param   szIds = Assignment id list<br>
     * @return  The number of rows affected<br>
     * @throws  RemoteException<br>
     ****************************************************************************
     */
    public int setPendingExecution( Vector szIds ) throws RemoteException {
        // Prepare the request
        Vector  szParams  = new Vector();
        // Add the default header
        szParams.add( m_ComponentId );
        szParams.add( m_szApiName );
        // Add the parameters
        szParams.add( "setPendingExecution" );
        // All ids go in one Vector argument, so many assignments are marked in a single request.
        szParams.add( new PDO( szIds, "java.util.Vector" ) );
        // Perform the request and return the result
        return ((Integer)m_RemoteClient.run( szParams )).intValue();
    }

    /**
     ****************************************************************************
     * Update the rollback availability for the specified assignment<br>
     * @param   nAssign = The assignment id<br>
     * @param   bState  = The rollback availability state<br>
     * @return  The number of rows affected<br>
     * @throws  RemoteException<br>
     ****************************************************************************
     */
    public int setRollbackAvailability( int nAssign, boolean bState ) throws RemoteException {
        // Prepare the request
        Vector  szParams  = new Vector();
        // Add the default header
        szParams.add( m_ComponentId );
        szParams.add( m_szApiName );
        // Add the parameters
        szParams.add( "setRollbackAvailability" );
        szParams.add( new PDO( new Integer( nAssign ), "int" ) );
        // The boolean is tagged "boolean" so it arrives as a primitive flag.
        szParams.add( new PDO( new Boolean( bState ), "boolean" ) );
        // Perform the request and return the result
        return ((Integer)m_RemoteClient.run( szParams )).intValue();
    }

    /**
     ****************************************************************************
     * Get a list of conflicts for the specified assignment<br>
     * @param   cAssign = An assignment object<br>
     * @return  A vector of conflict assignment objects<br>
     * @throws  RemoteException<br>
     ****************************************************************************
     */
    public Vector getRuntimeConflicts( Assignment cAssign ) throws RemoteException {
        // Prepare the request
        Vector  szParams  = new Vector();
        // Add the default header
        szParams.add( m_ComponentId );
        szParams.add( m_szApiName );
        // Add the parameters
        szParams.add( "getRuntimeConflicts" );
        // The whole Assignment object is sent, not just its id.
        szParams.add( new PDO( cAssign, "com.soltevo.contentdirector.Objects.FrontEnd.Assignment" ) );
        // Perform the request and return the result
        return (Vector)m_RemoteClient.run( szParams );
    }

    /**
     ****************************************************************************
     * Write the detail object<br>
     * @param cObj = The detail object<br>
     * @return An integer<br>
     * @throws RemoteException
     ****************************************************************************
     */
    public int updateDetails( DbAssignmentDetails cObj ) throws RemoteException {
        // Prepare the request
        Vector  szParams  = new Vector();
        // Add the default header
        szParams.add( m_ComponentId );
        szParams.add( m_szApiName );
        // Add the parameters
        szParams.add( "updateDetails" );
        // The tag names DbAssignmentDetails with its full package; moving or renaming that class
        // means changing this string.
        szParams.add( new PDO( cObj, "com.soltevo.contentdirector.Objects.FrontEnd.DbAssignmentDetails" ) );
        // Perform the request and return the result
        return ((Integer)m_RemoteClient.run( szParams )).intValue();
    }

    /**
     ****************************************************************************
     * Get the details of the specified assignment<br>
     * @param   assignmentId = The assignment id<br>
     * @param   assignmentType = The assignment type<br>
     * @param   permutationId = The permutation id<br>
     * @return  A vector of detail objects<br>
     * @throws  RemoteException<br>
     ****************************************************************************
     */
    public Vector getDetails( int assignmentId, int assignmentType, int permutationId ) throws RemoteException {
        // Prepare the request
        Vector  szParams  = new Vector();
        // Add the default header
        szParams.add( m_ComponentId );
        szParams.add( m_szApiName );
        // Add the parameters
        szParams.add( "getDetails" );
        // The order is assignment id, assignment type, permutation id.
        szParams.add( new PDO( new Integer( assignmentId ), "int" ) );
        szParams.add( new PDO( new Integer( assignmentType ), "int" ) );
        szParams.add( new PDO( new Integer( permutationId ), "int" ) );
        // Perform the request and return the result
        return (Vector)m_RemoteClient.run( szParams );
    }

    /**
     ****************************************************************************
     * Get a Detail for the specified assignment<br>
     * @param   nId         = The assignment id<br>
     * @return  A detail object<br>
     * @throws  RemoteException<br>
     ****************************************************************************
     */
    public DbAssignmentDetails getDetails( int nId ) throws RemoteException {
        // Prepare the request
        Vector  szParams  = new Vector();
        // Add the default header
        szParams.add( m_ComponentId );
        szParams.add( m_szApiName );
        // Add the parameters
        szParams.add( "getDetails" );
        // getDetails(int) sends the same name with one argument instead of three, and the reply is
        // cast to one details object instead of a Vector.
        szParams.add( new PDO( new Integer( nId ), "int" ) );
        // Perform the request and return the result
        return (DbAssignmentDetails)m_RemoteClient.run( szParams );
    }

    /**
     ****************************************************************************
     * Returns true if the assignment requires a crawl<br>
     * @param   nId = An assignment id<br>
     * @return  True or false<br>
     * @throws  RemoteException<br>
     ****************************************************************************
     */
    public boolean doesRequireCrawl( int nId ) throws RemoteException {
        // Prepare the request
        Vector  szParams  = new Vector();
        // Add the default header
        szParams.add( m_ComponentId );
        szParams.add( m_szApiName );
        // Add the parameters
        szParams.add( "doesRequireCrawl" );
        szParams.add( new PDO( new Integer( nId ), "int" ) );
        // Perform the request and return the result
        return ((Boolean)m_RemoteClient.run( szParams )).booleanValue();
    }

    /**
     ****************************************************************************
     * Reschedule the specified assignment/job<br>
     * @param   nAssign = The assignment id<br>
     * @return  The number of rows affected<br>
     * @throws  RemoteException<br>
     ****************************************************************************
     */
    public int reschedule( int nAssign ) throws RemoteException {
        // Prepare the request
        Vector  szParams  = new Vector();
        // Add the default header
        szParams.add( m_ComponentId );
        szParams.add( m_szApiName );
        // Add the parameters
        szParams.add( "reschedule" );
        // Only the assignment id is sent, even though the javadoc mentions a job.
        szParams.add( new PDO( new Integer( nAssign ), "int" ) );
        // Perform the request and return the result
        return ((Integer)m_RemoteClient.run( szParams )).intValue();
    }
}
