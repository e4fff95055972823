package com.soltevo.contentdirector.ContentInterpreter;

import com.soltevo.contentdirector.Constants.ICmErrors;
import com.soltevo.contentdirector.Constants.IConstantsCommon;
import com.soltevo.contentdirector.Constants.IConstantsExternal;
import com.soltevo.contentdirector.Constants.IMessages;
import com.soltevo.contentdirector.ContentInterpreter.Utils.CIErrorLog;
import com.soltevo.contentdirector.ContentInterpreter.Utils.CIUtils;
import com.soltevo.contentdirector.Interfaces.BackEnd.IProgressReport;
import com.soltevo.contentdirector.Naming.NamespaceFactory;
import com.soltevo.contentdirector.Objects.Common.MasterKey;
import com.soltevo.contentdirector.util.ContentAssignment.ContentAssignment;
import com.soltevo.contentdirector.util.ContentAssignment.ProductId;
import com.soltevo.contentdirector.util.ErrorDefinitions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

/************************************************************************/
/* Description:
 *
 *      Manages Content Assignment Processing, creates and starts ProcessAssignment.
 *   AssignmentBuilder represents one Content assignment.
 *   
 *      AssignmentBuilder runs on a thread of its own and starts a Worker
 *   Thread, which does the actual processing. After starting the Worker Thread,
 *   this coordinating thread keeps track of the worker's progress. Every
 *   JOIN_INTERVAL (300,000 ms == 5min), if it finds that processing has NOT
 *   "progressed", it increments a counter. Progress is a change in either the
 *   data stream progress or the processor progress.
 *   If it finds progress then it resets the counter to 0.
 *   
 *      Workflow is as follows:
 *   Coordinator starts the Worker Thread
 *   Coordinator enters a loop (in waitForWorker method) while worker still alive, 
 *   and waits for worker to die.
 *   It waits by calling join on the Worker, with a Timeout. 
 *   After waking up the coordinator performs following processing
 *     => Checks if thread still alive, if dead then terminates waiting loop, exits method
 *     => Checks for thread progress
 *     => If progress has been sensed resets the counter
 *     => If NO progress, increments counter
 *     => If counter reached the max inactive limit (property ci_inactive_interval,
 *        default MAX_INACTIVE):
 *         1. Reports failure 12036
 *         2. Closes the assignment stream and waits 5sec
 *         3. Interrupts the Processing Worker Threads and waits another 5sec
 *     => If counter exceeded the limit:
 *         1. Reports failure 12036
 *         2. Kills the Processing Worker Threads
 *         3. Removes the CA events from the system
 *         4. Removes the command file of the ProcessAssignment
 */
public class AssignmentBuilder extends Thread {

    /**
     * Shared by all builders. A header whose target id is non-zero is parked here, and the payload
     * thread with that product id removes it. A header whose payload never arrives stays here.
     */
    static Hashtable m_waitingAssignments = new Hashtable(); // header assignments waiting for their payload, keyed by target id

    ProductId m_productId = null;
    InputStream m_assignIn = null;
    ContentAssignment m_ca = null;

    private String m_dataChannel = null;

    CIErrorLog m_errorLog = null;
    long       m_startTime = -1;

    ProcessAssignment m_pa = null;

    private int m_status = 1;
    private int m_reason = 0;
    private String m_strReason = null;

    public long getStartTime() {
       return m_startTime; 
    }

    public CIErrorLog getErrorLog() {
       return m_errorLog;
    }

    public int getStatus() {
       return m_status;
    }

    public long getProductId() {
       return m_productId.get();
    }

    public ProductId getPId() {
       return m_productId;
    }

    public ContentAssignment getCA() {
       return m_ca;
    }

    public AssignmentBuilder(long productId, InputStream in) {
        m_productId = new ProductId(productId);
        m_assignIn = in;
        
        this.setName("CI-Report:" + productId);
    }

    public void run() {
       // first thing is to register this assignment object with the CI Manager.
       CIManager.addAssignmentObject(String.valueOf(m_productId.get()), this);
       m_errorLog = new CIErrorLog(this);
 
       final AssignmentBuilder builder = this;
    
       final ThreadGroup group = new ThreadGroup("Group:" + m_productId);
       Thread worker = new Thread (group, new Runnable() {
             // the real processing is done here, on the worker thread
             public void run() {
                if (CIUtils.traceEnabled())
                   trace("running Assignment for product " + m_productId.get() + " assgn " + m_productId.getAssgnCode());

                m_startTime = System.currentTimeMillis();

                // Type code 99 marks a payload. It must run after its header, which parks the
                // ContentAssignment under this id. If the payload comes first, it fails with 12030
                // and nothing is retried.
                if (m_productId.getTypeCode() == IConstantsExternal.CCMEVENT_PAYLOAD) {
                   // we have a payload and need a header file, get it
                   if (CIUtils.traceEnabled())
                       trace("This product is a PayLoad ... getting header file for payload");

                   m_ca = (ContentAssignment) m_waitingAssignments.remove(new Long(m_productId.get())); 

                   if (m_ca == null) {
                       m_errorLog.addFailure(ICmErrors.ERROR_CI_ASSGN_EADER_NOT_FOUND, "no header found for current payload " + m_productId.get() + "pub failed");
                   }
                   else {
                      // set the hostSite
                      if (m_ca.getHostSite() != null) { 
                         m_errorLog.setHostSite(m_ca.getHostSite());
                      }

                      // hand the payload stream to the assignment and monitor the stream for progress,
                      // then start processing
                      setStreamProgReporter(m_ca.setPayloadInputStream(m_assignIn));
                      m_pa = new ProcessAssignment(m_productId, m_assignIn, m_ca, builder);
                      m_pa.process();
                   }
                }
                else {
                    if (CIUtils.traceEnabled())
                        trace("This product is Header ... processing header file assignment");

                    // first save it somewhere on disk, break if we have disk IO problems
                    String fileName = saveHeaderFile();
                    if (fileName == null) {
                       m_errorLog.addFailure(ICmErrors.ERROR_CA_DISK_IO_ERROR, "Can not Save Header File, disk io error");
                    }
                    else {
                       // now open it up, extracting the ContentAssignment information
                       try {
                           m_ca = extractAssignmentHeader(fileName);
                       }
                       catch (Exception e) {
                           m_errorLog.addFailure(12004, "Error extratcting assignment header : " + e.toString());
                           m_errorLog.add(e);
                           return;
                       }


                       // Only versions 100 to 199 are accepted; anything else fails with 12037
                       // before it is processed.
                       if (!acceptableCAVersion(m_ca)) {
                           String text = "CA version not compatible : local version\"100\" <> front end version\"" + m_ca.getVersion() + "\"";
                           m_errorLog.addFailure(ICmErrors.ERROR_CI_CA_VERSION_INCOMPATABLE, text);

                           // fail assignment
                           // we don't know how to parse this assignment.
                           return;
                       }

                       // set the hostSite
                       if (m_ca.getHostSite() != null) { 
                          m_errorLog.setHostSite(m_ca.getHostSite());
                       }

                       processAssignmentFile(m_ca);
                   }
                }
            }
        });
       worker.setName("CI-Work:" + m_productId.get());
       worker.start();

       // now wait for the worker to finish, simultaneously examine if there is any progress.
       waitForWorker(worker, group);

       // send the status, then clean up, close stream etc.
       reportAssignmentStatus();
       CIManager.removeAssignmentObject(String.valueOf(m_productId.get()));
       m_errorLog.close();
       closeStream(m_assignIn);
       if (isAssignmentFailed()) {
          String reason =  m_strReason;
          // The reason falls back in order: the given text, then the error definition for
          // m_reason, then the bare code number.
          if (reason == null || reason.length() < 1) {
          	  reason = ErrorDefinitions.getDefinition(m_reason);
          	  if (reason.trim().length() < 1)
          	  	 reason = String.valueOf(m_reason);
          }
       	  CIUtils.logUserMsgs(IMessages.CI_MSG_ASSGN_FAILED_ID, 7, 7, 12603, new String[] { m_productId.toString(), String.valueOf(m_productId.getAssgnCode()), reason});
       }
       else
       	  CIUtils.logUserMsgs(IMessages.CI_MSG_ASSGN_SUCCESS_ID, 7, 7, 0, new String[] { m_productId.toString(), String.valueOf(m_productId.getAssgnCode())});

    } // end run

    final void processAssignmentFile(final ContentAssignment ca) {
       if (CIUtils.traceEnabled()) trace("processing AssignmentFile ..... ca = \n" + ca);

       switch (ca.getCAType()) {
           case IConstantsExternal.CCMEVENT_PUBLISH:
           case IConstantsExternal.CCMEVENT_REPLICATE:
           case IConstantsExternal.CCMEVENT_SYNCHRONIZE:
           case IConstantsExternal.CCMEVENT_RESTORE:
           case IConstantsExternal.CCMEVENT_PUBLISH_HOT:
           case IConstantsExternal.CCMEVENT_SET_GROUP:
           case IConstantsExternal.CCMEVENT_MODIFY_GROUP:
           case IConstantsExternal.CCMEVENT_DELETE_GROUP:
           case IConstantsExternal.CCMEVENT_CONFIGPROXY:
           case IConstantsExternal.CCMEVENT_CONFIGCACHE:
           case IConstantsExternal.CCMEVENT_REPUSH:
           case IConstantsExternal.CCMEVENT_UPGRADE:
              // these assignments may need a payload
              if (ca.getTgtCA_ID() == 0) {
                   // this assignment does not need a payload, so go ahead and start processing
                   ca.setPayloadInputStream(m_assignIn);

                   // start publishing
                   if (CIUtils.traceEnabled()) trace("PayLoad not needed for this publish ... start processing");

                   m_pa = new ProcessAssignment(m_productId, m_assignIn, ca, this);
                   m_pa.process();
              }
              else {
                 // this assignment wants a payload, park it in the list until the payload arrives,
                 // the payload thread picks it up and starts processing.
                 if (CIUtils.traceEnabled()) trace("PayLoad needed, wait for : " + ca.getTgtCA_ID());
       
                 m_waitingAssignments.put(new Long(ca.getTgtCA_ID()), ca);
                 m_errorLog.setSuccess();
              }
              break;
              
           case IConstantsExternal.CCMEVENT_ROLLBACK:
           case IConstantsExternal.CCMEVENT_ABORT:
           case IConstantsExternal.CCMEVENT_REMOVE:
           case IConstantsExternal.CCMEVENT_COMMIT:
              // no payload for commits and aborts so start processing now
              if (CIUtils.traceEnabled()) trace("NO Payload needed (i.e COMMIT, ABORT) ... starting processing immediately");

              // start publishing
              m_pa = new ProcessAssignment(m_productId, m_assignIn, ca, this);
              m_pa.process();
              break;
    
           default:
              m_errorLog.addFailure(ICmErrors.ERROR_CI_UNKNOWN_EVENT, "Unknown assignment type : " + ca.getCAType());
        }
    }

    // save the header stream to a file in the temp directory, returns null on IO errors
    final String saveHeaderFile() {
        // The name depends only on the product id, so a later header with the same id overwrites
        // the file.
        String fileName = CIUtils.getCDPathTemp() + "/" + "HD" + m_productId.get() + "." + "cdh";
        if (CIUtils.traceEnabled()) trace("saving header file to ..... : " + fileName);

        byte[] buffer = new byte[8192];
        int length;
    
        try {
            // If read or write throws, fo is never closed.
            FileOutputStream fo = new FileOutputStream(fileName);
            while ((length = m_assignIn.read(buffer)) != -1)
               fo.write(buffer, 0, length);
    
            fo.close();
        }
        catch (IOException ioe) {
           m_errorLog.add(fileName, "IO Error while saving header file : " + CIUtils.getStackTrace(ioe));
           return null;
        }

        if (CIUtils.traceEnabled()) trace("successfully saved header file to " + fileName);

        return fileName;
    }

    // open up the assignment header file with the master key and
    // return the ContentAssignment read from it
    final ContentAssignment extractAssignmentHeader(String headerFile) throws Exception {
        ContentAssignment ca = null;
        String fname = CIUtils.getCDPathConfig() + "/" + NamespaceFactory.getNamespace().getProperty("fn_master_key", "master_key");
        if (fname != null && fname.length() > 0) {
            MasterKey key = MasterKey.loadMasterKey(fname);
            // This needs the master key file from the config directory. Since fname always
            // includes the config path, the else branch is not taken in practice.
            ca = new ContentAssignment(headerFile, key.getKey());

            if (!ca.readHeaderInfo())
                throw new IOException("Failed Extracting assignment Header : reason unknown");
        }
        else
            throw new IOException("Setting master key failed, file ==> " + fname);

        return ca;
    }

    private void reportAssignmentStatus() {
           // A status still at its initial value 1 means neither success nor failure was ever set.
           // The assignment is then forced to fail with 12013.
           if (m_status == 1) {
                   m_errorLog.add("AB : Processing thread died unexpectedly, job status not set to failed or success ... Setting failed right now");
                   m_status = -1;
                   m_reason = ICmErrors.ERROR_CA_THREAD_DIED;
                   m_strReason = "AB : Processing thread died unexpectedly, no specific detail available, check gm logs";
                   m_errorLog.addUserLog(ICmErrors.ERROR_CA_THREAD_DIED, "Thread Unknown", "Processing thread died unexpectedly, no specific detail available");
           }
           reportStatus(m_status, m_reason, m_strReason);
    }

    private void reportStatus(int status, int reason, String strReason) {
        // If the worker never started, m_startTime is still -1 and execTime becomes roughly the
        // current epoch time.
        long execTime = System.currentTimeMillis() - m_startTime;
        AssignmentStatus.sendStatus(m_productId.get(), status, reason, strReason, execTime);
    }

    public boolean isAssignmentFailed() {
       return getStatus() == -1;
    }

    public void setStatus(int status, int reason) {
    	setStatus(status, reason, null);
    }
    public void setStatus(int status, int reason, String strReason) {
       // Failure is final: once the status is -1, later calls are ignored, so the first failure
       // reason is the one reported.
       if (m_status == -1) {
           trace(4, "Assignment : " + m_productId.get() + " already failed with : " + m_reason + ", so can not set new status : " + status + " reason : " + reason);
       }
       else {
           m_status = status;
           m_reason = reason;
           m_strReason = strReason;
       }
    }

    private void closeStream(InputStream in) {
        try {
           in.close();
        }
        catch (Exception e) {
           trace (2, "EXCEPTION Closing Content Assignment : " + CIUtils.getStackTrace(e));
        }
    }

    final boolean acceptableCAVersion(final ContentAssignment ca) {
           if (ca.getVersion() >= IConstantsCommon.CONTENT_ASSIGNMENT_VERSION && ca.getVersion() < IConstantsCommon.CONTENT_ASSIGNMENT_NEXT_MAJOR_VERSION) 
                return true;
           else 
              return false;
    }

    // timing constants, the inactive limit can be overridden by a property
    public static final long ONE_MINUTE = 60000;
    public static final long JOIN_INTERVAL = ONE_MINUTE * 5 ;// check every 5 minutes
    public static final int MAX_INACTIVE = 30;   // Default

    // number of consecutive checks without progress
    private int m_inactiveCount = 0;
    private IProgressReport m_processorProgReporter = null;
    private IProgressReport m_streamProgReporter = null;
    private long m_streamProgress = -1;
    private long m_processorProgress = -1;
    
// runs on the report thread and supervises the worker,
// interrupting and finally killing it when it stops making progress.

    private void waitForWorker(Thread worker, ThreadGroup group) {
       // Only a starting value. It is re-read from the property on every pass, so changing
       // ci_inactive_interval takes effect while a worker is already being watched.
       int MAX_INACTIVE_TEMP = this.MAX_INACTIVE;

        while(true) {
            try {
               // wait for that thread to die, but not too long
               try {
               	   // The join may return early on an interrupt, which is ignored. The loop then
               	   // simply checks again, so a check is at most JOIN_INTERVAL apart but may be
               	   // sooner.
               	   worker.join(JOIN_INTERVAL);
               }
               catch (InterruptedException ie) {}

               if (!worker.isAlive()) break;

               if (CIUtils.traceEnabled()) trace("Report thread : " + this.getName() + " checking for progress of worker thread : " + worker.getName());
               
               // worker seems to time out, is it progressing?
               if (progressed()) {
                  if (CIUtils.traceEnabled())  trace ("Report thread detected progress from worker ... reseting inactive count");
                  m_inactiveCount = 0;
               }
               else {
                  m_inactiveCount++;
                  if (CIUtils.traceEnabled()) trace("Report thread did NOT detected progress from worker : inactive count = " + m_inactiveCount);
               }

               // check if we have surpassed the limit on inactive instances
               MAX_INACTIVE_TEMP = getMaxInactive();
            
               // limit just reached, try interrupting the threads first
               if (m_inactiveCount == MAX_INACTIVE_TEMP) {
               		m_errorLog.add("MAX INACTIVE period reached, last chance before kill, INTERRUPTING (blocked) threads");
            		m_errorLog.addFailure(ICmErrors.ERROR_CI_THREAD_BLOCKED_FOREVER, "no progress was made by processing threads -> threads blocked");
            		// Closing the input can unblock a worker stuck in a read. The later
            		// closeStream in run closes it again, and closeStream only traces the
            		// exception that may raise.
            		closeStream(m_assignIn); // perhaps its stream trouble, try to break the connection
            		// ONE_MINUTE/12 = 5000 ms, so about 10 s pass in this step before the next
            		// join.
            		try { Thread.sleep(ONE_MINUTE/12); } catch (InterruptedException ire2) {}
            		
            		interruptWorkingThreads(group); // ask threads to die
            		try { Thread.sleep(ONE_MINUTE/12); } catch (InterruptedException ire2) {}
            	}
             
               // With the default of 30 and a 5 min interval, the kill comes after 31 checks in a
               // row without progress, about 155 minutes. A limit of 0 or less makes the first
               // check without progress kill at once, and the equality step above is skipped.
               if (m_inactiveCount > MAX_INACTIVE_TEMP) { 
                  m_errorLog.add(m_productId.get(), "MAX INACTIVE period reached, no progress --> fail assignment, Interrupting did NOT help, killing all threads");
                  m_errorLog.addFailure(ICmErrors.ERROR_CI_THREAD_BLOCKED_FOREVER, "no progress was made by processing threads -> threads blocked");

                  // interrupting did not help, kill them
                  killWorkingThreads(group);
                  break;
               }
            }
            catch (Exception e) { trace (2, "Exception occured while checking for progress : " + CIUtils.getStackTrace(e)); }
        }
    }

    private int getMaxInactive() {
     int ret = 0;
    	// A missing or non-numeric property falls back to MAX_INACTIVE (30). Any parsable integer
    	// is used as it is, including 0 or a negative number.
    	String val = NamespaceFactory.getNamespace().getProperty("ci_inactive_interval");
    	if (val == null) {
    		ret = MAX_INACTIVE;
    	}
    	else {
    		try { ret = Integer.parseInt(val); }
    		catch (Exception e) { ret = MAX_INACTIVE; }
    	}
    	
    	return ret;
    }

////////////////////////////////////////////////////////////////
   
    // sets the progress keeper for the processor
    public void setProcessorProgReporter(IProgressReport rep) {
       m_processorProgReporter = rep;
    }

    // sets the progress keeper for the data stream
    public void setStreamProgReporter(IProgressReport rep) {
       m_streamProgReporter = rep;
    }

    private boolean progressed() {
       // have no processor progress report yet, monitoring not in place, return true
       if (m_processorProgReporter == null) return true;

       // have no stream progress report yet, monitoring not in place, return true
       if (m_streamProgReporter == null) return true;

       // check stream progress first
       long streamProgress = m_streamProgReporter.getProgress();
       // Stream progress is checked first and returns early. In that case the processor value is
       // not sampled and is compared at a later check. The -1 start values make the first check
       // after both reporters are set count as progress.
       if (streamProgress != m_streamProgress) {
          if (CIUtils.traceEnabled()) trace("<Reporter> stream progress changed from " + m_streamProgress + " to " + streamProgress);
          m_streamProgress = streamProgress;
          return true;
       }

       // has the processor undertaken any progress in the processing of the data.
       long processorProgress = m_processorProgReporter.getProgress();
       if (processorProgress != m_processorProgress) {
            if (CIUtils.traceEnabled()) trace("<Reporter> processor progress changed from " + m_processorProgress + " to " + processorProgress);
            m_processorProgress = processorProgress;
            return true;
       }

       trace(4, "<Reporter> no progress was made since last check for : " + m_productId.get() + ", stream progress = " + m_streamProgress + ", processor progress = " + m_processorProgress);
       return false;
    }

    /////////////////////////////////////////////////////////////

    private void interruptWorkingThreads(ThreadGroup grp) {
       trace(0, "<Reporter> failure --- request to interrupt all threads in group : " + grp.getName() + " with " + grp.activeCount() + " threads currently running");

        // When dbg_not_kill_threads is "true", no thread is interrupted. The stream has still been
        // closed by the caller.
        String compRun = NamespaceFactory.getNamespace().getProperty("dbg_not_kill_threads", "false");
        if (compRun.equalsIgnoreCase("true")) {
            trace("<Reporter> DEBUG-NOT interrupting the threads");
        }
        else {
            // interrupt all threads of the group
            Thread[] ts = new Thread[grp.activeCount()];
            grp.enumerate(ts);
            for (int i = 0; i < ts.length; i++) {
               if (ts[i] == null) trace ("ts[" + i + "] is null - thread probably not started, skipping");
               else  {
                  m_errorLog.add(ts[i].getName(), "<reporter> interrupted because no progress has been made");
                  ts[i].interrupt();
               }
            }

            trace(0, "<reporter> interrupted all threads --- finished interrupting all");
        }
    }



    // stops all threads of the group (or only renames them when the debug
    // property is set), then cleans up the state of this assignment.
    private void killWorkingThreads(ThreadGroup grp) {
       trace(0, "<Reporter> failure --- request to kill all threads in group : " + grp.getName() + " with " + grp.activeCount() + " threads currently running");

        boolean compRun = false;

        String compRunStr = NamespaceFactory.getNamespace().getProperty("dbg_not_kill_threads", "false");
        if (compRunStr.equalsIgnoreCase("true")) {
            trace("<Reporter> DEBUG-NOT killing the threads");
            compRun = true;
        }

        Thread[] ts = new Thread[grp.activeCount()];
        grp.enumerate(ts);
        for (int i = 0; i < ts.length; i++) {
           if (ts[i] == null) trace ("ts[" + i + "] is null - thread probably not started, skipping");
           else  {
                  m_errorLog.add(ts[i].getName(), "<reporter> stopped because no progress has been made");

                  // In debug mode the threads keep running and are only renamed "blocked:..." so
                  // they can be found. The cleanup below still runs either way.
                  if (!compRun) 
                       ts[i].stop();
                  else 
                      ts[i].setName("blocked:" + ts[i].getName());
           }
        }

        // remove the ca events and the command file from the system
        trace(0, "<reporter> now cleaning up state objects");
        // Events are removed under both this product id and the header's product id. The command
        // file is removed only if a ProcessAssignment was created.
        CIManager.removeCAEvent(m_productId.toString());
        if (m_ca != null) 
            CIManager.removeCAEvent(String.valueOf(m_ca.getProductId()));
        if (m_pa != null) 
            CIUtils.removeCIFile(new File(m_pa.getCommandFile()));

        trace(0, "<reporter> stopped all threads --- finished killing all");
    }

////////////////////////////////////////////////////////////////

    final void trace(String msg) {
        CIUtils.trace(5, 14, msg);
    }

    private void trace(int severity, String msg ) {
        CIUtils.trace(severity, 14, msg);
    }
}
