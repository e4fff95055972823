package com.soltevo.contentdirector.AssignmentDistributor;

import com.soltevo.contentdirector.CCManager.CCManager;
import com.soltevo.contentdirector.CCManager.CcmUtils;
import com.soltevo.contentdirector.Objects.Common.AddrManager;
import com.soltevo.contentdirector.Objects.Common.HostDescriptor;
import com.soltevo.contentdirector.Objects.FrontEnd.Server;
import com.soltevo.contentdirector.Objects.FrontEnd.Status;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.rmi.RemoteException;

/** Separate class for utility methods to keep referenced packages out of the main body of code.
  * For example: CCM data elements and DirectorManager RMI reference. */
  
class DistUtils {
    
    /** Returns the HostDescriptor from a CCM Server structure. */
    static HostDescriptor getHostDesc( Server n ) throws UnknownHostException
    {
        // Throws UnknownHostException if the server's host cannot be resolved.
        return CcmUtils.getHostDescriptor( n );
    }
    
    /** Returns the CCM server object for this node. */
    static Server getCcmServerObj() throws Exception {  return CcmUtils.getCcmServerObject(); }
    
    /** Validates the IP Address string provided within a Server object.
    	* @exception Exception if the IpAddr isn't good enough.
        */
    static void validateIpAddr( Server s ) throws Exception { CcmUtils.validateIpAddr(s); }
    
    /** Returns addr elements after address resolution. 
      * wraps call to AddrManager.
      */
    static InetAddress getAddr( String host ) throws UnknownHostException
    {
        return AddrManager.instance().getAddr( host );
    }
    
    // RMI calls to Director (Mgr) -- wrappered to eliminate dependence on main Director class.
    
    static int contentReceiveNotify(  int jobId, String state, int roots ) throws RemoteException 
        { return CCManager.instance().server().contentReceiveNotify( jobId, state, roots ); }
    
    static int initContentDelivery( int jobId ) throws RemoteException 
        { return CCManager.instance().server().initiateContentDelivery( jobId ); }
    
    static int completeContentDelivery( int jobId ) throws RemoteException 
        { return CCManager.instance().server().completeContentDelivery( jobId ); }
    
    static Status getGLListToSend( int assignmentId ) throws RemoteException 
        { return CCManager.instance().server().getGLListToSend( assignmentId ); }
}
