package com.soltevo.contentdirector.AssignmentDistributor;

import com.soltevo.contentdirector.Objects.Common.HostCAReport;
import com.soltevo.contentdirector.Objects.Common.HostDescriptor;
import com.soltevo.contentdirector.Objects.FrontEnd.Channel;
import com.soltevo.contentdirector.Objects.FrontEnd.Server;

import java.util.Vector;

/** Instantiated strictly for debugging purposes ("debug_no_xport" must be set -- see <class>DistributorFactory</class>).
 * Instantiable only through the factory. 
 * Nothing is transferred: for each channel a processed report with a fixed ttp (5000) is notified
 * for every back-end server.
 */
 
 class DebugDistributor extends StarDistributor {

    private long pid;
    private Vector channels;
 
    /** Constructor */
    DebugDistributor( CADeliveryData data )
    {
        super( data );
        channels = data.channels();
        pid = data.deliverable().getProductId();
    }
   
    /** Sends a dummy notification simulating distributor response. */
    protected void runSendLoop() throws Exception 
    {
        // Stops early if the distributor is aborted between channels.
        for( int i=0; i<channels.size() && !isAborted(); i++ ) {

            // Create the set of HS descriptors
            Channel channel = (Channel) channels.get( i );
            Server gl = channel.getGroupLeader();
            Vector fes = channel.getBackendServers();
            
            // Fill in the CA report w/success responses
            HostCAReport[] reports = new HostCAReport[ fes.size() ];
            for( int j=0; j<fes.size(); j++ ) {
                HostDescriptor hd = DistUtils.getHostDesc( (Server) fes.get( j ));
                // Every back-end server is reported processed (state 8) with errno 0 and a ttp of
                // 5000.
                reports[j] = new HostCAReport( hd, 8, 0, 5000L );
            }
            // Notifies for the channel's group leader with state 8 and errno 1, carrying the
            // per-server reports.
            notify( 0, DistUtils.getHostDesc( gl ), channel.getName(), pid, 8, 1, reports ); 
        }    
    }
    
}
