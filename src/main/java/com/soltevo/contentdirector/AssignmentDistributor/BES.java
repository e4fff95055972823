/*
 * Holds one server node's identity and its mutable delivery status (state, errno, time-to-process,
 * reason) for the assignment distributor. The group-leader class extends it, and it also stands
 * for each family member. The constructor keeps the Server and rejects it if its id is not
 * positive or its IP address fails validation. Status fields are read and written under the
 * object's lock. Once a node is processed (state 8) or failed (negative state), it accepts no
 * further updates. The trace helpers check the level before building messages, all under module id
 * 2.
 */
package com.soltevo.contentdirector.AssignmentDistributor;

import com.soltevo.contentdirector.Interfaces.Common.IComponentLogger;
import com.soltevo.contentdirector.Logger.LogFactory;
import com.soltevo.contentdirector.Objects.Exceptions.CcmException;
import com.soltevo.contentdirector.Objects.FrontEnd.Server;
import com.soltevo.contentdirector.util.Base.BaseUtils;

import java.io.PrintWriter;
import java.io.StringWriter;

/** Base class for control block objects, keeping state.  Superclass of G/L and Member */

public class BES { 

    private String reason;
    private long ttp;
    private IComponentLogger trace;
	/**
	 * Starts at 0; 8 means processed and any negative value means failed, and either one freezes
	 * the status.
	 */
	private int state;
    private int errno;
    private Server node;
    private static final int MOD_ID = 2;

    /** 
	  * @exception Exception if site id not valid.
     * When a site id is not found, or is unassigned, discontinue the operation.
     */
    BES( Server node ) throws Exception
    {
        this.node = node;
        this.trace = LogFactory.instance().getComponentLog( 3 );
        
        // Validations
        if( node.getId() <= 0 ) 
            throw new CcmException( "Invalid Server id: " + node.getId() );
        // Validation runs after node is stored, so a rejected Server makes the constructor throw
        // and no object is used.
        DistUtils.validateIpAddr( node );
        
        state = 0;
        errno = 0;
        ttp = 0;    // 0 indicates not yet received from DM
    }
    
    public int getId(){ return node.getId(); }  // site_id
    public int getPort(){ return node.getPort(); }
    public String getIpAddr(){ return node.getIpAddress(); }
    public String getProtocol(){ return node.getProtocol(); }
    public String getClientId(){ return node.getClientId(); }
    public String getHostname(){ return node.getHostname(); }
    
    public synchronized int getState(){ return state; }
    public synchronized int getErrno(){ return errno; }
    public synchronized long getTTP(){ return ttp; }
    public synchronized String getReason(){ return reason; }
    /**
     * Failure is either a negative state or a nonzero errno, so a node reporting state 8 with
     * errno 14 is both processed and failed.
     */
    public synchronized boolean isFailed(){ return state < 0 || errno != 0; }
    public synchronized boolean isProcessed(){ return state == 8; }
    /**
     * Complete covers both outcomes and guards update(); after update(8,0,1200,"") a later
     * update(-1,14,-1,r) only logs a warning.
     */
    public synchronized boolean isComplete(){ return state < 0 || state == 8; }


    /**
     * The first terminal report wins; the four fields are replaced together only while the node is
     * still incomplete.
     */
    synchronized void update( int state, int errno, long ttp, String reason )
    {
        if( !isComplete() ) {
            // The level test keeps the message string from being built when info tracing is off.
            if( traceInfo() ) traceInfo( "update() " + getHostname() + " ("+ node.getModeMask()+ ") " 
                + state + "," + errno + "," + ttp + "," + reason );
            this.state = state;
            this.errno = errno;
            this.ttp = ttp;
            this.reason = reason;
        } else {
             if( traceWarning() ) traceWarning( "update() node already complete: " + getHostname() );
         }
    }
    
    /**
     * One line of hostname, state, errno and reason, ended by the platform line separator from
     * println.
     */
    public String toString()
    {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter( sw );

        pw.print( "GrpMember: " + getHostname() );
        pw.print( "," + state );
        pw.print( "," + errno );
        pw.println( "," + reason );

        return sw.toString();
    }

    
	// Trace level testing -- minimize calls to do level test
    protected boolean traceError(){ return isTraceEnabled( 1 ); }
    protected boolean traceWarning(){ return isTraceEnabled( 2 ); }
    protected boolean traceInfo(){ return isTraceEnabled( 4 ); }
    protected boolean traceDebug(){ return isTraceEnabled( 5 ); }
    protected boolean traceException(){ return isTraceEnabled( 1 ); }
    
    private boolean isTraceEnabled( int level ){ return trace.isTraceEnabled( level, MOD_ID ); }

    // Simple tracing methods for use by derivs b/c can't use def. level params from interfaces.
    protected void traceError( String s ){ trace( 1, s ); }
    protected void traceWarning( String s ){ trace( 2, s ); }
    protected void traceInfo( String s ){ trace( 4, s ); }
    protected void traceDebug( String s ){ trace( 5, s ); }
    /**
     * The message goes out at error level, while the full stack trace appears only when debug
     * level is enabled.
     */
    protected void traceException( Throwable t ){ traceError(t.getMessage()); traceDebug(BaseUtils.getStackTrace(t)); }
    
    private void trace( int level, String s ){ trace.traceMessage(level, MOD_ID, s); }

}
