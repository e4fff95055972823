/*
 * Runs store-and-forward delivery for one assignment: it starts the delivery, then repeatedly
 * fetches sender/receiver pairs, sends a request for each pair, and waits on a shared monitor. The
 * loop continues while the list status says more pairs are pending. The monitor is notified by
 * stored notifications, by completion, by abort, or else the wait ends on the timeout. Delivery
 * completion is always reported in a finally block, after the loop ends or fails.
 */
package com.soltevo.contentdirector.AssignmentDistributor;

import com.soltevo.contentdirector.Objects.Common.HostAddress;
import com.soltevo.contentdirector.Objects.FrontEnd.Snf;
import com.soltevo.contentdirector.Objects.FrontEnd.Status;
import com.soltevo.contentdirector.util.Base.BaseUtils;
import com.soltevo.contentdirector.util.Base.ByteUtils;
import com.soltevo.contentdirector.util.ContentAssignment.ProductId;

import java.rmi.RemoteException;
import java.util.Vector;

/**
 * Store and Forward deliverer.
 */
class SNFDistributor extends StarDistributor {

    /**
     * Return codes of getGLListToSend: -1 makes the loop throw, 0 means this list is the last one,
     * and 1 means another fetch is needed after waiting.
     */
    private static final int GL_LIST_EXCEPTION = -1;
    private static final int GL_LIST_COMPLETE = 0;
    private static final int GL_LIST_CONTINUE = 1;

    /**
     * Default wait in milliseconds, used only when the delivery_snf_store_timeout property doesn't
     * supply a value.
     */
    private static final int NOTIFY_STORED_TIMEOUT = 180000; // 3min
    private int assignmentId;
    /**
     * Bounds each wait in runSendLoop, so a lost notification stalls an iteration for at most this
     * long.
     */
    private long storedTimeout;
    /**
     * Monitor shared by the send loop (waiter) and abort, updateTableStored and signalComplete
     * (notifiers).
     */
    private Object storedSignal;

    SNFDistributor(CADeliveryData deliveryData )
    {
        super( deliveryData );
        // The assignment code from the product id is the key passed to every DistUtils call.
        this.assignmentId = ( new ProductId( deliveryData.deliverable().getProductId() )).getAssgnCode();
        this.storedSignal = new Object();
        this.storedTimeout = BaseUtils.getCMProperty( "delivery_snf_store_timeout", NOTIFY_STORED_TIMEOUT );
    }

    public void abort()
    {
        // The waiter is notified after the abort flag is set, so that when it wakes it sees
        // isAborted() and leaves the loop early.
        super.abort();
        synchronized( storedSignal ) {
            storedSignal.notify();
        }
    }

    /**
      The getStoreAndForward method <b>always</b> returns <code>true</code>.
    */
    protected boolean getStoreAndForward()
    {
        return true;
    }

    /**
      The updateTableStored method performs a call to DistUtils to notify
      the front end that a GroupLeader has successfully stored the content.
      The front end is only notified when the status is zero; the waiting
      send loop is woken up in every case.
     */
    protected void updateTableStored( GrpLdr gl, int status )
    {
    	if ( traceInfo() ) traceInfo( "updateTableStored() " + gl.getIpAddr() + ":" + status );
    	if(status == 0) {
    		try {
    			// A RemoteException is only logged, so the waiting loop below is still woken.
    			DistUtils.contentReceiveNotify(assignmentId, gl.getIpAddr(), gl.getPort());
    		} catch (RemoteException e) {
    			if (traceError()) traceError("not able to update contentReceiveNotify()!!!!!");
    		} 
    	}
    	synchronized( storedSignal ) {
    		storedSignal.notify();
    	}
    }

    // Wakes the waiting send loop before completing
    protected void signalComplete()
    {
        // Notifying before super.signalComplete() lets a waiting runSendLoop finish its current
        // wait.
        synchronized( storedSignal ) {
            storedSignal.notify();
        }
        super.signalComplete();
    }
	
    protected void runSendLoop() throws Exception
    {
        try {
            // The init status is traced but not checked; the loop runs regardless.
            int initStatus = DistUtils.initContentDelivery( assignmentId );
            if ( traceDebug() ) traceDebug( "initiateContentDelivery: " + initStatus );
			
            int numLoops = 0;
            int retStatus = GL_LIST_EXCEPTION;
            Object obj = null;
            do {
                ++numLoops;
				
                Status glListStat = DistUtils.getGLListToSend( assignmentId );
				
                retStatus = glListStat.getReturnCode();
                // The list is read before the error check, and the trace below calls size() on it.
                Vector glList = (Vector) glListStat.getObject();
				
                if ( traceDebug() ) traceDebug( 
                                                   "Iteration [" + numLoops + "] " +
                                                   "retStatus [" + retStatus + "] " +
                                                   "numGls [" + glList.size() + "] " +
                                                   "assgn [" + assignmentId + "]" );
				
                if ( retStatus == GL_LIST_EXCEPTION ) {
                    throw new Exception( "unexpected error executing SP getGLListToSend()" );
                }
				
                // Checking isAborted() here stops sending the remaining pairs in the middle of a
                // list.
                for( int i = 0; i < glList.size() && ! isAborted(); i++ ) {
                    Snf tmp = (Snf) glList.elementAt( i );
					
                    if ( traceDebug() ) traceDebug(
                                                      "  " +
                                                      "from " + tmp.getSenderIpAddress() + ":" +
                                                      tmp.getSenderPort() + " " +
                                                      "to " + tmp.getReceiverIpAddress() + ":" +
                                                      tmp.getReceiverPort() );

                    // Build the target list
                    HostAddress[] alreadySent = new HostAddress[1];
                    // A one-element target: the receiver is the destination and the sender is the
                    // source, with client ids converted from hex into bytes.
                    alreadySent[0] = new HostAddress( DistUtils.getAddr( tmp.getReceiverIpAddress() ),
                                                      tmp.getReceiverPort(),
                                                      tmp.getReceiverProtocol(),
                                                      ByteUtils.hexToBytes( tmp.getReceiverClientId() ),
                                                      DistUtils.getAddr( tmp.getSenderIpAddress() ),
                                                      tmp.getSenderPort(),
                                                      tmp.getSenderXferProtocol(),
                                                      ByteUtils.hexToBytes( tmp.getSenderClientId() ) );

                    sendRequest( alreadySent );
                }
				
                // The loop waits only if pairs were sent or more are pending. For example, status
                // 0 with two pairs sends both, waits once, then exits; status 0 with no pairs
                // exits immediately.
                if ( (glList.size() > 0 || retStatus == GL_LIST_CONTINUE) && ! isAborted() ) {
                    synchronized( storedSignal ) {
                        if ( traceDebug() ) traceDebug( "waiting for notifyCAStored() [" + storedTimeout + "]" );
                        storedSignal.wait( storedTimeout );
                    }
                }
            } while( retStatus == GL_LIST_CONTINUE && ! isAborted() );
        } catch( Exception ex ) {
            if( traceException() ) traceException( ex );
            throw ex;
        } finally {
            // This runs on normal exit, abort and exception alike, so the delivery is always
            // closed for this assignment.
            int compStatus = DistUtils.completeContentDelivery( assignmentId );
            if ( traceDebug() ) traceDebug( "completeContentDelivery: " + compStatus );
        }
    }
}
