/*
 * Processes one segment's group report on its own thread. onRunImpl checks whether the reported
 * group leader address differs from the leader NetSegManager holds for the segment, and passes the
 * report to NetSegReportProcessor. If the leader changed, it then tells every task from
 * TaskManager about the old and the new leader. onRun wraps this so that registered listeners are
 * told processing is complete whether it succeeded or failed, before any exception is rethrown to
 * Worker.run.
 */
package com.soltevo.contentdirector.CCManager.Worker;

import com.soltevo.contentdirector.CCManager.IWorkerNetSegListener;
import com.soltevo.contentdirector.CCManager.NetSegEntry;
import com.soltevo.contentdirector.CCManager.NetSegManager;
import com.soltevo.contentdirector.CCManager.Task.Task;
import com.soltevo.contentdirector.CCManager.TaskManager;
import com.soltevo.contentdirector.Objects.Common.HostInfo;
import com.soltevo.contentdirector.Objects.Common.NetSegmentConfig;
import com.soltevo.contentdirector.Objects.FrontEnd.Server;
import com.soltevo.contentdirector.util.Base.BaseUtils;

import java.util.Iterator;
import java.util.Vector;

public class WorkerNetSegReport extends Worker
    {
        public WorkerNetSegReport(int netSegId, NetSegmentConfig nsc, String nsStatus, HostInfo[] info)
        {
            this.info       = info;
            this.config     = nsc;
            // The nsStatus argument is the name used both to look up the segment entry and to
            // report completion to listeners.
            this.netSegName = nsStatus;
            this.netSegId   = netSegId;
        }

        protected void setThreadName() 
        { 
            setName(TASK_NAME +"-"+ this.netSegId); 
        }

        public void addListener(IWorkerNetSegListener listener)
        { 
            synchronized(this.listeners) {
                this.listeners.add(listener); 
            }
        }

        public void removeListener(IWorkerNetSegListener listener)
        { 
            synchronized(this.listeners) {
                this.listeners.remove(listener); 
            }
        }

        protected void onRun() throws Exception
        {
            Exception except = null;
            // Listeners are notified in the finally block so a failed run still signals
            // completion; the saved exception is rethrown afterwards so Worker.run traces it too.
            try { onRunImpl(); }
            catch(Exception e) { except = e; if(traceException()) traceException(e); } 
            finally { notifyListeners(); }
            if(except != null) throw except;
        }

        protected void onRunImpl() throws Exception
        {
            // get current group leader
            boolean       changed = false;
            Server  currServer = null;
            NetSegEntry   nsEntry = NetSegManager.instance().get(this.netSegName);
            // With no entry for this name no change is detected and only the report is processed.
            if( nsEntry != null ) {
                String currAddr = config.m_haGLaddr.getHostInetAddress().getHostAddress();
                // A change is recognised by comparing the reported leader's address string with
                // the stored leader's IP string; the stored leader is kept as the old leader for
                // the task notifications below.
                if(!currAddr.equals(nsEntry.getGroupLeader().getIpAddress())) {
                    currServer = nsEntry.getGroupLeader();
                    BaseUtils.testForNullPtr(currServer, "Null GrpLdr object");
                    changed    = true;
                }
            }
            
            // process response
            NetSegReportProcessor processor = new NetSegReportProcessor(this.netSegName, this.netSegId, this.config);
            // Processing runs before the tasks are told, and the entry is looked up again
            // afterwards, so the new leader handed to each task is the one recorded by processing.
            processor.process(config.m_haGLaddr, this.info);

            // notify all tasks if the group leader has changed
            if(changed) {
                if(traceInfo()) 
                    traceInfo("GrpLdr change detected for netseg ("+ this.netSegId +") ["+ 
                              currServer.getIpAddress() +" -> "+ 
                              config.m_haGLaddr.getHostInetAddress().getHostAddress() +"]");
                Iterator it = TaskManager.instance().tasks().iterator();
                nsEntry = NetSegManager.instance().get(this.netSegName);
                while(it.hasNext()) {
                    Task task = (Task)it.next();
                    task.notifyGrpLdrChange(currServer, nsEntry.getGroupLeader());
                }
            }
        }

        private void notifyListeners()
        {
            Vector local = null;
            synchronized(this.listeners) {
                // The listener Vector is copied under its lock and the callbacks run on the copy,
                // so listeners can add or remove themselves during a callback without disturbing
                // this pass and without the lock being held.
                local = (Vector)this.listeners.clone();
            }
            for(int ii=0; ii<local.size(); ii++)
                ((IWorkerNetSegListener)local.get(ii)).processingComplete(this.netSegName);
        }

        ////////////
        // Private Data
        ////////////

        private static final String TASK_NAME = "NetSegReport";

        private NetSegmentConfig config     = null;
        private HostInfo[]       info       = null;
        private String                 netSegName = null;
        private int                    netSegId   = -1;
        private Vector                 listeners  = new Vector();
    }
