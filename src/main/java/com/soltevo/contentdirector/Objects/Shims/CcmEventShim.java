package com.soltevo.contentdirector.Objects.Shims;

import com.soltevo.contentdirector.Interfaces.FrontEnd.ICcmEvent;
import com.soltevo.contentdirector.Objects.FrontEnd.Assignment;
import com.soltevo.contentdirector.util.Framework.FwBaseShim;
import com.soltevo.contentdirector.util.RemoteClient.PDO;
import com.soltevo.contentdirector.util.RemoteClient.RemoteClient;

import java.rmi.RemoteException;
import java.util.Vector;

/**
 ****************************************************************************
 * <b>Title</b>: CcmEventShim.java <br>
 * <b>Description</b>: CCM Event Shim<br>
 ****************************************************************************
 */
public class CcmEventShim extends FwBaseShim implements ICcmEvent {

    /**
     ****************************************************************************
     * Constructor<br>
     * Initialize the base data<br>
     * @param rc = The remote client object<br>
     ****************************************************************************
     */
    public CcmEventShim( RemoteClient rc ) {
        // This shim uses component id 3, not the 4 used by the other shims, so its requests are
        // sent to a different component.
        super( rc, 3, "CcmEventApi" );
        return;
    }

    /**
     ****************************************************************************
     * Notify of a new assignment<br>
     * @param   cObj = An assignment object<br>
     * @return  An integer<br>
     * @throws  RemoteException<br>
     ****************************************************************************
     */
    public int notifyWithNewAssignment( Assignment cObj ) throws RemoteException {
        // Prepare the request
        Vector  szParams  = new Vector();
        // Add the default header
        szParams.add( m_ComponentId );
        szParams.add( m_szApiName );
        // Add the parameters
        szParams.add( "notifyWithNewAssignment" );
        // A single Assignment object is sent; notifyWithNewAssignments below sends a Vector
        // instead.
        szParams.add( new PDO( cObj, "com.soltevo.contentdirector.Objects.FrontEnd.Assignment" ) );
        // Perform the request and return the result
        return ((Integer)m_RemoteClient.run( szParams )).intValue();
    }

    /**
     ****************************************************************************
     * Notify of new assignments<br>
     * @param   szIds = Vector of assignments<br>
     * @return  An integer<br>
     * @throws  RemoteException<br>
     ****************************************************************************
     */
    public int notifyWithNewAssignments( Vector szIds ) throws RemoteException {
        // Prepare the request
        Vector  szParams  = new Vector();
        // Add the default header
        szParams.add( m_ComponentId );
        szParams.add( m_szApiName );
        // Add the parameters
        szParams.add( "notifyWithNewAssignments" );
        // The method name differs from the single form only by its trailing "s"; both strings must
        // match the remote names exactly.
        szParams.add( new PDO( szIds, "java.util.Vector" ) );
        // Perform the request and return the result
        return ((Integer)m_RemoteClient.run( szParams )).intValue();
    }
}
