/*
 * Polls every network segment for a group report and waits until each has answered. onRun
 * registers the worker as a network-segment listener under a fresh cookie, then for each segment
 * marks it offline, finds its group leader, enters that leader as pending in a table and queues a
 * RequestThread that asks the leader for a report. Replies come through notify() and failed
 * requests through RequestThread; both mark the leader's entry done and wake the waiting thread
 * once no entry is pending. The wait ends when every entry is done or abort() is called, and the
 * listener is removed in either case.
 */
package com.soltevo.contentdirector.CCManager.Worker;

import com.soltevo.contentdirector.CCManager.CCManager;
import com.soltevo.contentdirector.CCManager.CcmUtils;
import com.soltevo.contentdirector.CCManager.DbWrapper;
import com.soltevo.contentdirector.CCManager.INetSegListener;
import com.soltevo.contentdirector.Interfaces.Common.IWorkerRunnable;
import com.soltevo.contentdirector.Interfaces.FrontEnd.INetworkSegment;
import com.soltevo.contentdirector.Objects.Common.HostDescriptor;
import com.soltevo.contentdirector.Objects.Common.HostInfo;
import com.soltevo.contentdirector.Objects.Common.NetSegmentConfig;
import com.soltevo.contentdirector.Objects.FrontEnd.ClientId;
import com.soltevo.contentdirector.Objects.FrontEnd.NetworkSegment;
import com.soltevo.contentdirector.Objects.FrontEnd.Server;
import com.soltevo.contentdirector.util.Base.BaseUtils;
import com.soltevo.contentdirector.util.IdFactory;
import com.soltevo.contentdirector.util.ThreadPool;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

public class WorkerNetSeg extends Worker implements INetSegListener
    {
        public static final int DEFAULT_WAIT            = 60000;
        ///////////////
        // INetSegListener interface
        ///////////////

        protected void setThreadName() 
        { 
            setName(TASK_NAME); 
        }
        
        public long getCookie()
        { 
            // Set from IdFactory in onRun, so it stays -1 until the worker runs.
            return this.cookie; 
        }

        public boolean notify(int eventType, NetSegmentConfig config, HostInfo[] info)
        {
            // The replying leader is identified by the client id in the reported config; marking
            // its entry true (adding it if absent) and then rechecking the table lets the last
            // reply release the wait in onRun.
            ClientId key = new ClientId( config.m_haGLaddr.getHostClientID() );
            updateTable(key);
            if(traceDebug()) traceDebug("notify() "+ key);
            if(probeCompleted()) {
                synchronized(this.signal) {
                    if(traceDebug()) traceDebug("Completed");
                    this.signal.notify();
                }
            }
            this.replied++;
            // Returns false for every event.
            return false;
        }

        /**
         * Counts every notify() call, including any that arrive after the table is already
         * complete.
         */
        public int status() { return this.replied; }

        public void abort()
        {
            // Does nothing when the thread has not started or has finished; otherwise the flag is
            // set under the signal lock and the waiting onRun wakes and leaves its loop.
            if(isAlive()) {
                synchronized(signal) {
                    if(traceInfo()) traceInfo("Abort received");
                    this.aborted = true;
                    this.signal.notify();
                }
            }
        }

        public WorkerNetSeg()
        {
            this.map    = new HashMap();
            this.signal = new Object();
        }

        protected void onRun() throws Exception
        {
            // no work to be done in phony mode
            if(BaseUtils.getCMProperty("debug_no_xport", false)) return;
            // submit polling events
            CCManager ccmInst = CCManager.instance();
            // The listener is registered before any request is queued so that no reply can arrive
            // while nothing is listening.
            this.cookie = IdFactory.nextId();
            ccmInst.GCDP2FES().addNetSegListener(this);
            try {
                Vector        servers = null;
                RequestThread rthread = null;
                Server        server  = null;

                // If the segment list can't be fetched, servers stays null, no requests are sent,
                // and the empty table lets the wait below return at once.
                try { servers = ccmInst.networkSegment().getAll(); }
                catch(Exception e) { if(traceError()) traceError("INetworkSegment.getAll() failed: "+ e.getMessage()); }
                for(int i=0; servers!=null && i<servers.size(); i++) {
                    try {
                        NetworkSegment netSeg = (NetworkSegment)servers.get(i);

                        // assume netseg is offline
                        markNetSegOffline(netSeg.getId());

                        // get the group leader for the netseg
                        server = ccmInst.networkSegment().groupLeaderGet(netSeg.getId());
                        // When the segment proxy knows no leader the database probe is tried; if
                        // that also finds none, the exception skips only this segment, leaving it
                        // marked offline and out of the table.
                        if(server == null) {
                            server = DbWrapper.probeForGrpLdr(netSeg.getId());
                            if(server == null)
                                throw new Exception("Can't determine GrpLdr for netseg: "+ netSeg.getId());
                        }

                        // enter group leader into polling table
                        HostDescriptor hd = CcmUtils.getHostDescriptor(server);
                        ClientId clientId  = new ClientId( hd.getHostClientID() );
                        // The leader is entered as pending before its request is queued; adding it
                        // afterwards could overwrite a quick reply's true with false and leave the
                        // wait hanging.
                        addTable(clientId);

                        // launch a request message to each netseg
                        rthread = new RequestThread(netSeg, server.getHostname(), hd, this.cookie);
                        ccmInst.getThreadPool();
						// Each request runs on a pool thread so all segments are polled at once
						// rather than one after another.
						ThreadPool.queue(rthread);
                    }
                    catch(Exception e) { 
                        // A failure on one segment is traced and the loop goes on to the next.
                        if(traceException()) traceException(e); 
                    }
                }

                // wait for completion of all requests
                synchronized(signal) {
                    // Each wait lasts at most MAX_WAIT_TIME (3600000 ms, one hour) and the
                    // condition is rechecked after every wake-up, so a timeout with entries still
                    // pending just waits again.
                    while(!probeCompleted() && !this.aborted) {
                        signal.wait(MAX_WAIT_TIME);
                    }
                }
            }
            finally { ccmInst.GCDP2FES().removeNetSegListener(this); }
        }
        
        private void markNetSegOffline(int netSegId) {
            try {
                INetworkSegment netsegPxy = CCManager.instance().networkSegment();
                // Clears bits 1 and 2 of the segment's server status mask.
                netsegPxy.serverStatusMaskSetBit(netSegId,1,false);
                netsegPxy.serverStatusMaskSetBit(netSegId,2,false);
            }
            catch(Exception e) { 
                if(traceError()) 
                    traceError("Failed marking netseg ("+ netSegId +") offline: "+ e.getMessage()); 
            }
        }

        private boolean probeCompleted()
        {
            // An empty table counts as complete, and once aborted is set the scan stops and also
            // reports complete.
            boolean isComplete = true;
            synchronized(this.map) {
                Iterator it = this.map.values().iterator();
                while(it.hasNext() && !this.aborted) {
                    if(!((Boolean)it.next()).booleanValue()) {
                        isComplete = false;
                        break;
                    }
                }
            }
            return isComplete;
        }

        private void addTable(ClientId key)
        {
            synchronized(this.map) {
                this.map.put(key, FALSE);
            }
        }

        private void updateTable(ClientId key)
        {
            synchronized(this.map) {
                this.map.put(key, TRUE);
            }
        }

        ///////////
        // Inner Classes
        ///////////

        private class RequestThread implements IWorkerRunnable
        {
            private HostDescriptor hd       = null;
            private NetworkSegment ns       = null;
            private long           cookie   = -1;
            private String         hostname = null;

            RequestThread(NetworkSegment ns, String hostname, HostDescriptor hd, long cookie)
            {
                this.hd       = hd;
                this.ns       = ns;
                this.cookie   = cookie;
                this.hostname = hostname;
            }

            public void run()
            {
                // Each request renames the pool thread running it after the target group leader.
                Thread.currentThread().setName("NetSegGroupReport["+ this.hostname +"]");
                int status = CcmUtils.requestNetSegReport(this.hd, this.cookie);
                // Any status other than 0 or -1 counts as a failed request: no reply will come, so
                // the leader is marked done here to keep onRun from waiting on it. With 0 or -1
                // the entry stays pending until notify() marks it.
                if(status!=0 && status!=-1) {
                    if(traceInfo()) 
                        traceInfo("Failed polling netseg ("+ this.ns.getName() +") for report.");
                    ClientId key = new ClientId(this.hd.getHostClientID());
                    updateTable(key);
                    if(probeCompleted()) {
                        synchronized(signal) {
                            signal.notify();
                        }
                    }
                }
            }
        }

        ////////////
        // Private Data
        ////////////
        
        private static final String TASK_NAME      = "NetSeg";
        private static final Boolean TRUE          = new Boolean(true);
        private static final Boolean FALSE         = new Boolean(false);

        ////////////////
        // Private Class Data
        ////////////////
        
        private static final long MAX_WAIT_TIME    = 3600000L;
        
        private boolean  aborted = false;
        private int      replied = 0;
        /**
         * Maps each group leader's ClientId to TRUE once it has replied or failed and FALSE while
         * pending; access is guarded by locking the map itself.
         */
        private HashMap map     = null;
        private long cookie     = -1;
        /**
         * Monitor on which onRun waits and which notify(), RequestThread and abort() signal.
         */
        private Object signal   = null;
    }
