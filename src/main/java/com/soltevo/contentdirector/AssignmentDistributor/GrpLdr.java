package com.soltevo.contentdirector.AssignmentDistributor;

import com.soltevo.contentdirector.Interfaces.Common.IGCDPClient;
import com.soltevo.contentdirector.Interfaces.Common.IWorkerRunnable;
import com.soltevo.contentdirector.Objects.Common.HostCAReport;
import com.soltevo.contentdirector.Objects.Common.HostDescriptor;
import com.soltevo.contentdirector.Objects.FrontEnd.ClientId;
import com.soltevo.contentdirector.Objects.FrontEnd.Server;
import com.soltevo.contentdirector.util.ErrorDefinitions;
import com.soltevo.contentdirector.util.ThreadPool;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

/**
 * Container for storing transient info about delivery to a group leader and its family members.
 * Sends CAReport requests and updates status from the responses.
 * <p>
 * Detects unanswered CAReport requests and fails the GL and its members when too many are outstanding.
 */

public class GrpLdr extends BES {
    
    private HostDescriptor hd;
    private Hashtable members;
    private String channel;    // channel name
    private long sent;    // CAQ sent to GL (format: Java time in msecs)
    private long proc;    // GL processed GCDP CAQ response (CAAssignment); ev'thing's done (success or failure)
    /**
     * Reset to 0 on each CAReport response; checkStatus() fails the GL once it exceeds 5.
     */
    private int requestsOutstanding; // # of unanswered CAReport requests
    private long lastCARequest;  // time of last CAQ (in ms)
    private long lastCAResponse;  // to be set when CAAssignment or CAQ response processed
    private int currProg;    // progress reported by GL
    private int lastProg;    // previous GL progress
    
    private long productId;    // unique ID for transfer
    private IGCDPClient client;

    /** Class constructor. Allocates an object which represents a GL's contact point at a site.

     * @param   fes the group leader
     * @param   channel name of channel to which to send data
     * @param   members fam members to send CAQ to
     * @param   productId unique id for the data xfer
     * @param   client GCDP client used for the CAReport requests
     */
    GrpLdr( Server fes, String channel, Vector members, long productId, IGCDPClient client )
        throws Exception
    {
        super( fes );
        this.client = client;
        this.channel = channel;
        this.productId = productId;
        sent = 0;
        proc = 0;
        currProg = 0;
        lastProg = 0;
        lastCARequest = 0;
        lastCAResponse = 0;
        requestsOutstanding = 0;

        // Add family members to tree w/unique client ID handles
        this.members = new Hashtable();
        for( int i=0; members!=null && i<members.size(); i++ ){
            Server member = (Server) members.get( i );
            // Members are keyed by ClientId, so a later member with the same client ID replaces an
            // earlier one; a null member list leaves the table empty.
            this.members.put( new ClientId( member.getClientId()), new BES( member )); 
        }
        // Resolved last; an unresolvable host makes the constructor throw.
        hd = DistUtils.getHostDesc( fes );
    }


    public String getChannel(){ return channel; }
    public HostDescriptor getHostDescriptor(){ return hd; }
    
    /** Sends a CAReport request to ask how distribution is progressing. */
    synchronized void getCAReport( long cookie )
    {
        try {
            // Only GLs that have been sent to and are not yet complete are polled.
            if( sent != 0 && !isComplete()) {    // avoid reporting on obj's not yet sent to or which're received
                lastCARequest = System.currentTimeMillis();
                // Incremented before checkStatus(), so the sixth unanswered request is the one
                // that fails the GL.
                requestsOutstanding ++;
                checkStatus();
                RequestThread rt = new RequestThread( hd, getChannel(), productId, cookie );
                // Without a thread pool each request gets its own thread.
                if( client.getThreadPool() == null ) new Thread( rt ).start();
                else ThreadPool.queue( rt );
            }
        } catch( Exception e ) { 
            if( traceException() ) traceException( e );
        }
    }
    

    /** Warns after more than 3 unanswered CAReport requests; after more than 5 the GL
      * is assumed lost and it is failed together with its members.
      */
    private void checkStatus()
    {
        String env = null;
        if( lastCAResponse > 0 ) env = new Date( lastCAResponse ).toString();
        else env = "<no response recorded>";
        
        // Example: 4 or 5 outstanding only warns; 6 or more also fails the GL and its members with
        // reason 14.
        if( requestsOutstanding > 3 )
            if( traceWarning() ) traceWarning( getHostname() + " has " + requestsOutstanding 
                +" unanswered CAReport requests." + "Last response was: " + env );
        if( requestsOutstanding > 5 ) {
            if( traceError() ) traceError( getHostname() + " does not seem to be responding " 
                + "(Last response was: " + env + ").  GL assumed lost - failing." );
            failAll( 14 );
        }
    }
    
    
    // Accessors
    public synchronized Collection getAll(){ return members.values(); }    
    synchronized Collection  getIncomplete()    // all ob's w/o completed distribution
    {
        ArrayList list = new ArrayList();
        Enumeration e = members.elements();
        while( e.hasMoreElements()) {
            BES m = (BES) e.nextElement();
            if( !m.isComplete()) list.add( m );
        }
        return list;
    }

    synchronized Collection  getFailed()    // @returns all failed registered family members
    {
        ArrayList failed = new ArrayList();
        Enumeration e = members.elements();
        while( e.hasMoreElements()) {
            BES m = (BES) e.nextElement();
            if( m.isFailed()) failed.add( m );
        }
        return failed;
    }

    // Counts members who reported 'has processed' status
    synchronized int getCountProcessed()
    {
        int count = 0;
        Enumeration e = members.elements();
        while( e.hasMoreElements() ) {
            BES m = (BES) e.nextElement();
            if( m.isProcessed()) count ++;
        }
        return count;
    }

    // Mutators 
    
    /** Utility to fail the status for a GL and all family members w/same status. */
    private synchronized void failAll( int failReason )
    {
        // Stamps the finish time before failing, so getProc() is nonzero for failed GLs.
        proc = System.currentTimeMillis();
        String reason = ErrorDefinitions.getDefinition( failReason );
        // Ignored if the GL is already complete, while the members are still failed below.
        super.update( -1, failReason, -1, reason );
        failAllMembers( failReason );
        if( traceError() ) traceError( "failAll " + getHostname() + " [" + reason + "]" );
    }
    
    synchronized void failAllMembers( int failReason )
    {
        Enumeration e = members.elements();
        while( e.hasMoreElements()) {
            BES m = (BES) e.nextElement(); 
            String reason = ErrorDefinitions.getDefinition( failReason );
            m.update( -1, failReason, -1, reason );
        }
    }        
    
    /** Updates node status with data from a CAReport call.
     * Also updates the family members from the reports, or fails them all when there are none.
     */
    synchronized void update( int errno, int state, int progress, HostCAReport[] reports )
    {
        // Transition from !'processed' to 'processed' or failed stamps the processing time.
        if( (state < 0 || state == 8) && proc == 0 ) 
            proc = System.currentTimeMillis();    // init the group elapsed time
        
        if( requestsOutstanding > 0 ) requestsOutstanding = 0;    // reset: a response has arrived
        lastCAResponse = System.currentTimeMillis();

        // The GL's own ttp is always recorded as 0 and its reason as empty.
        super.update( state, errno, 0, "" );    // set state and errno
        lastProg = currProg;
        currProg = progress;

        // update info for family members from callback info
        if( reports != null ) updateMembers( reports );

        // If the host-wide tasks failed, assume it's failed on all children too.
        else failAllMembers( errno );
    }

    // Accessor for inclusion in distributor's opStatus struct
    public synchronized long getProc(){ return proc; }    // time the GL finished processing
    
    /** Accessor for the time the SND was sent to the GL */
    public synchronized long getSent(){ return sent; }
    
    // mutator
    synchronized void setSent( long sent ){ this.sent = sent; }
    
    /** Accessor for delta individual progress over last response */
    public synchronized int getProgress()
    {
        // Difference between the last two reported progress values; negative if the GL reports
        // less progress than before.
        int inc = currProg - lastProg;
        if( inc < 0 && traceWarning() ) traceWarning( "Progress diff was < 0 [" + currProg + "/" + lastProg + "]" );  // non-congruent data
        return inc;
    }
    
    /** Updates family members from CA report data. */
    private void updateMembers( HostCAReport[] reports )
    {
        // Reports for client IDs not in the member table are only traced.
        for( int i=0; i<reports.length; i++ ) {
            ClientId id = new ClientId( reports[i].m_hostDesc.getHostClientID());
            BES m = (BES) members.get( id );
            if( m != null ) m.update( reports[i].m_hostState, reports[i].m_reason, 
                                      reports[i].m_timeToProcess, reports[i].m_reasonString );
            else if( traceWarning() ) traceWarning( "No Member found by id: " + id.toString() );
        }
    }
    
    
    public String toString()
    {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter( sw );

        pw.print( "GrpLdr: " + getHostname());
        pw.print( "," + getState());
        pw.println( "," + productId );
        pw.print( "members: {" );
        Collection members = this.members.values();
        Iterator i = members.iterator();
        while( i.hasNext() ) { pw.print((( BES) i.next()).toString()); pw.print( " " );}
        pw.print( "}" );

        return sw.toString();
    }
    
    /////////////////////////////////////////////////////////////////////////////////////
    //  Private Worker class
    ////////////////////////////////
    
    private class RequestThread implements IWorkerRunnable {

        private HostDescriptor hd;
        private String name;    // channel name
        private long pid;
        private long cookie;
        
        RequestThread( HostDescriptor hd, String name, long pid, long cookie )
        {
            this.hd = hd;
            this.pid = pid;
            this.cookie = cookie;
            this.name = name;
        }
        
        public void run() {
            // Renames the pooled or new thread after this GL and product ID.
            Thread.currentThread().setName( "GetCAReport[" + getHostname() + "," + pid + "]" );
            
            int errno;
            try {
                errno = client.FES2GCDP().getCAReport( hd, name, pid, cookie);
                if( traceInfo() ) traceInfo( "getCAReport() [" + getHostname() + "] returns: " + errno );
            } catch( Exception e )
            {
                // Any exception from the request is treated as error 8005.
                errno = 8005; 
                if( traceError() ) traceError( "getCAReport() exception: " + e.getMessage() );
            }
            // Only errno 0 and -1 leave the GL running; any other code fails it and all its
            // members.
            if( errno != 0 && errno != -1 ) failAll( errno );
        }
    }
}
