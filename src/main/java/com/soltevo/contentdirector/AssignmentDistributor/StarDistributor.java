/*
 * Delivers one deliverable to the group leader of every channel, then waits until the delivery can
 * be judged finished. onRun builds a table of group leaders keyed by client id, registers this
 * object for CA report notifications, sends one request per leader on a pool or new thread, and
 * then blocks on a shared monitor. Report callbacks, send failures, leader changes, status updates
 * and abort all update that table or wake the monitor. The waiting thread then rechecks whether
 * the delivery was aborted, whether every leader responded, or whether the quorum percentage can
 * no longer be reached. The table and gmCount are filled once before sending and are read by every
 * later check.
 */
package com.soltevo.contentdirector.AssignmentDistributor;

import com.soltevo.contentdirector.Constants.IConstantsExternal;
import com.soltevo.contentdirector.Interfaces.Common.IAbortable;
import com.soltevo.contentdirector.Interfaces.Common.ICAReportListener;
import com.soltevo.contentdirector.Interfaces.Common.IComponentLogger;
import com.soltevo.contentdirector.Interfaces.Common.IWorkerRunnable;
import com.soltevo.contentdirector.Logger.LogFactory;
import com.soltevo.contentdirector.Objects.Common.DataProductDesc;
import com.soltevo.contentdirector.Objects.Common.HostAddress;
import com.soltevo.contentdirector.Objects.Common.HostCAReport;
import com.soltevo.contentdirector.Objects.Common.HostDescriptor;
import com.soltevo.contentdirector.Objects.FrontEnd.Channel;
import com.soltevo.contentdirector.Objects.FrontEnd.ClientId;
import com.soltevo.contentdirector.Objects.FrontEnd.Job;
import com.soltevo.contentdirector.Objects.FrontEnd.Server;
import com.soltevo.contentdirector.PerfServer.PerfMgr;
import com.soltevo.contentdirector.util.Base.ASSERT;
import com.soltevo.contentdirector.util.Base.BaseUtils;
import com.soltevo.contentdirector.util.Base.ByteUtils;
import com.soltevo.contentdirector.util.Base.ServerUtils;
import com.soltevo.contentdirector.util.ContentAssignment.IDeliverable;
import com.soltevo.contentdirector.util.ContentAssignment.ProductId;
import com.soltevo.contentdirector.util.IdFactory;
import com.soltevo.contentdirector.util.ThreadPool;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.InetAddress;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

/**
 * Runs as its own thread, serves as its own distribution report, and is the listener that receives
 * CA reports matched by cookie.
 */
class StarDistributor extends Thread implements IAbortable, IDistributor, ICAReportListener
{
   // Constants...
   private static final int     STATE_INCOMPLETE       = 0;
   private static final int     STATE_ABORTED          = 1;
   private static final int     STATE_RESPONDED        = 2;
   private static final int     STATE_QUORUM_UNREACH   = 4;

   private static final String  NO_GL_FOUND            = "No GrpLdr found by id: ";
   private static final String  UNKNOWN_CHANNEL        = "UNKNOWN_CHANNEL";
   private static final int     MOD_ID                 = 2;


   // Members...
   private boolean         isAborted;
   private boolean         isCompleted;
   private CADeliveryData  data;
   private Hashtable       grpLdrs;              // GrpLdr by ClientId
   /**
    * Monitor that waitToComplete() waits on and signalComplete() notifies.
    */
   private Object          signal;
   /**
    * Total backend servers across all channels, used as the denominator of both quorum
    * percentages.
    */
   private int             gmCount;
   /**
    * Id from IdFactory that is sent with each request and returned by getCookie(), so reports for
    * this delivery reach this listener.
    */
   private long            cookie;
   /**
    * Template descriptor built once in the constructor; each request works on its own copy
    * carrying its channel name.
    */
   private DataProductDesc dpd;
   /**
    * True while registered with the notifier; its monitor serializes the check-and-flip in
    * register and unregister.
    */
   private Flag            registerFlag;


   private IComponentLogger trace = LogFactory.instance().getComponentLog(3);



   StarDistributor(CADeliveryData data)
   {
      this.data   = data;
      cookie      = IdFactory.nextId();
      isAborted   = false;
      isCompleted = false;
      grpLdrs     = new Hashtable();
      signal      = new Object();
      gmCount     = 0;
      registerFlag = new Flag(false);

      // Must run after data is assigned, because it reads the deliverable and the job policy.
      initDataProductDesc();
   }

   /**
    * Removes the listener if it is still registered; when close() already unregistered, the flag
    * is false and nothing happens.
    */
   public void finalize()
   {
      // Unregister from external notifications...
      synchronized (registerFlag)
      {
         if (registerFlag.get() == true)
         {
            unregisterNotifies();
            registerFlag.flip();
         }
      }
   }


   /**
    * Exceptions from onRun are only traced, so a failed delivery ends the thread without
    * rethrowing.
    */
   public void run()
   {
      try
      {
         setThreadName();
         onRun();
      }
      catch (Exception e)
      {
         if (traceException() == true)
            traceException(e);
      }
   }

   /**
    * Acts only while the thread is alive. For a commit-type deliverable the abort is refused but
    * the waiter is still woken to recheck. Otherwise the aborted flag stops runSendLoop before its
    * next channel and makes isCompleted() report STATE_ABORTED.
    */
   public void abort()
   {
      if (traceInfo() == true)
         traceInfo("Abort received");

      if (isAlive() != false)
      {
         // Abort it if deliverable IS NOT being committed in GCDP!
         if (data.deliverable().getType() != IConstantsExternal.CCMEVENT_COMMIT)
         {
            isAborted = true;
            isCompleted = true;

            signalComplete();
         }
         else
         {
            if (traceInfo() == true)
               traceInfo("Abort received during commit. Ignored.");
            signalComplete();
         }
      }
      else if (traceInfo() == true)
         traceInfo("Delivery complete.  Abort ignored.");
   }


   // ===============================================================
   // ===   STATUS ENTRY POINTS                                   ===
   // ===============================================================
   public void updateStatus()
   {
      // Request a CA report from each group leader for cookie.
      Enumeration enumeration = grpLdrs.elements();
      while (enumeration.hasMoreElements())
      {
         GrpLdr gl = (GrpLdr)enumeration.nextElement();
         gl.getCAReport(cookie);
      }

      signalComplete();
   }


   /**
    * Total is the leader count, processed is the count of complete leaders, and bytes is the sum
    * of every leader's progress.
    */
   public CADeliveryStatus  getDeliveryStatus()
   {
      int     countProcessed = 0;
      long    bytesSent = 0;
      Enumeration enumeration = grpLdrs.elements();
      while (enumeration.hasMoreElements())
      {
         GrpLdr gl = (GrpLdr)enumeration.nextElement();

         if (gl.isComplete() == true) countProcessed++;
         bytesSent += gl.getProgress();
      }

      return new CADeliveryStatus(grpLdrs.size(), countProcessed, bytesSent);
   }


   /**
    * countProcessed is summed from each leader's own processed count. For example, quorum 75 with
    * 4 of 5 processed gives 80 and true, while 3 of 5 gives 60 and false; integer division turns 2
    * of 3 into 66. With gmCount 0 the percent stays 100.
    */
   public boolean isQuorumAchieved()
   {
      int   quorum = data.quorum();
      int   countProcessed = getCountProcessed();
      int   percent = 100;

      if (gmCount > 0)
         percent = countProcessed * 100 / gmCount;

      // Without a quorum every group leader must respond.
      boolean is_achieved;
      // A zero or negative quorum falls back to requiring every leader to be complete.
      if (quorum <= 0)
         is_achieved = allResponded();
      else
         is_achieved = (percent >= quorum);

      if (traceInfo() == true)
      {
         traceInfo(new StringBuffer("isQuorumAchieved() ")
                           .append(quorum)
                           .append(" ")
                           .append(countProcessed)
                           .append("/")
                           .append(gmCount)
                           .append(" ")
                           .append(is_achieved)
                           .toString());
      }

      return is_achieved;
   }


   // =============================================
   // ===   ENTRY POINTS FOR IDistributor ImPL  ===
   // =============================================
   public boolean isAborted()
   {
      return isAborted;
   }

   /**
    * The distributor itself is the report, answering through its getters and getGLInfo().
    */
   public IDistribReport generateDistribReport()
      throws Exception
   {
      return this;
   }

   /**
    * Only the old leader's entry changes; glNew is used just in the trace, and no table entry is
    * added for it. An old leader that is not complete is marked failed with result -1, state -1
    * and zero progress, which also wakes the waiter.
    */
   public void notifyGrpLdrChange(Server glOld, Server glNew)
   {
      // Convert Strings to ClientId.
      ClientId  glIdOld = new ClientId(glOld.getClientId());

      if (traceInfo() == true)
      {
         traceInfo(new StringBuffer("notifyGrpLdrChange() ")
                           .append(glOld.getHostname())
                           .append(" -> ")
                           .append(glNew.getHostname())
                           .toString());
      }

      // Find the old Group Leader in the table..
      GrpLdr gl = getGrpLdrFromTable(glIdOld);
      if (gl != null)
      {
         // Report the old Group Leader as failed if it has not completed.
         if (gl.isComplete() == false)
         {
            if (traceInfo() == true)
            {
               traceInfo(new StringBuffer("notifyGrpLdrChange() ")
                                 .append(gl.getHostname())
                                 .append(" not complete")
                                 .toString());
            }

            updateTableReport(gl, -1, -1, 0, null);
            updateTableStored(gl, -1);
         }
         else
         {
            if (traceInfo() == true)
            {
               traceInfo(new StringBuffer("notifyGrpLdrChange() ")
                                 .append(gl.getHostname())
                                 .append(" complete")
                                 .toString());
            }
         }
      }
   }


   // ================================================
   // ===   ENTRY POINTS FOR ICAReportListener IF  ===
   // ================================================
   public long     getCookie()
   {
      return cookie;
   }

   public void     notify(int resultCode, HostDescriptor hd, String channel, long productId)
   {
      // A report must carry the deliverable's product id; ASSERT checks the match before any table
      // lookup.
      ASSERT.assertTrue((data.deliverable().getProductId() == productId), "ProductId mismatch");
      // Reports from hosts not in the table are dropped after a warning from the lookup.
      GrpLdr gl = getGrpLdrFromTable(new ClientId(hd.getHostClientID()));
      if (gl != null)
         updateTableStored(gl, resultCode);
   }


   /**
    * Full report callback that updates the matching leader's result, state, progress and per-host
    * reports, then wakes the waiter so completion is rechecked.
    */
   public void     notify(
                        int resultCode,
                        HostDescriptor hd,
                        String channel,
                        long productId,
                        int state,
                        int progress,
                        HostCAReport[] reports)
   {
      ASSERT.assertTrue((data.deliverable().getProductId() == productId), "ProductId mismatch");
      GrpLdr gl = getGrpLdrFromTable(new ClientId(hd.getHostClientID()));
      if (gl != null)
         updateTableReport(gl, resultCode, state, progress, reports);
   }


   // ================================
   // ===   Public GET Methods...  ===
   // ================================
   public Collection getGLInfo()
   {
      // Hashtable.values() is a view backed by the table, not a snapshot.
      return grpLdrs.values();
   }

   public long getSize()
   {
      return data.deliverable().getSize();
   }

   public int  getType()
   {
      return data.deliverable().getType();
   }

   public int  getHostSiteId()
   {
      return data.job().getHostedSite().getId();
   }

   public long getProductId()
   {
      return data.deliverable().getProductId();
   }

   public int  getJobId()
   {
      return data.job().getId();
   }

   public long getCreateTime()
   {
      return data.deliverable().getCreateTime();
   }

   public String getAssgnFilename()
   {
      return data.deliverable().getAbsoluteName();
   }

   /**
    * Removes the CA report listener; later calls do nothing because the flag is already false.
    */
   public void close()
   {
      unregisterNotifies();
   }

   /**
    * Prints the type and product id, followed by one line per leader in the table's iteration
    * order.
    */
   public String toString()
   {
      StringWriter      sw = new StringWriter();
      PrintWriter       pw = new PrintWriter(sw);

      pw.println("Type: " + data.deliverable().getType());
      pw.println("ProductId: " + data.deliverable().getProductId());

      Iterator iterator = grpLdrs.values().iterator();
      while (iterator.hasNext() == true)
      {
         GrpLdr gl = (GrpLdr)iterator.next();
         pw.println(gl.toString());
      }

      return sw.toString();
   }


   // ===================
   // ===   Helpers   ===
   // ===================
   protected void   setThreadName()
   {
      // Names the thread from the assignment and type codes of the product id, so trace lines can
      // be tied to one delivery.
      ProductId id = new ProductId(data.deliverable().getProductId());
      setName(new StringBuffer("CADeliver-")
                        .append(id.getAssgnCode())
                        .append("-")
                        .append(id.getTypeCode())
                        .toString());
   }


   /**
    * Checking and flipping under the flag's monitor keeps the listener from being added twice.
    */
   protected void   registerNotifies()
   {
      synchronized (registerFlag)
      {
         if (registerFlag.get() == false)
         {
            data.getNotifier().addCAReportListener(this);
            registerFlag.flip();
         }
      }
   }

   protected void   unregisterNotifies()
   {
      synchronized (registerFlag)
      {
         if (registerFlag.get() == true)
         {
            data.getNotifier().removeCAReportListener(this);
            registerFlag.flip();
         }
      }
   }



   //--------------------
   // This is the main method for this class.  It loops thru
   // many of the other methods etc.
   protected void onRun()
      throws Exception
   {
      ProductId   id = new ProductId(data.deliverable().getProductId());
      int         reason = 0;
      try
      {
         // Records a start event for this job and product; the matching event in finally is
         // recorded even when a later step throws.
         PerfMgr.add(  3,                   // PerfServer MODULEID == 3
                        MOD_ID,
                        116,
                        1,
                        data.job().getId(),
                        id.getAssgnCode(),
                        id.get(),
                        0L, 0L, 0L, 0L, 0L,
                        data.deliverable().getAbsoluteName());

         // The table must exist before registering, so early reports find their leader, and before
         // sending, because runSendLoop looks leaders up in it.
         buildTable(data.channels());
         // Registration comes before any request goes out, so no report for this cookie is missed.
         registerNotifies();
         runSendLoop();
         // Blocks until isCompleted() is nonzero; the listener stays registered afterwards until
         // close() or finalize().
         waitToComplete();
      }
      catch (Exception e)
      {
         reason = -1;
         throw e;
      }
      finally
      {
         PerfMgr.add(   3,
                        MOD_ID,
                        117,
                        1,
                        data.job().getId(),
                        id.getAssgnCode(),
                        id.get(),
                        0L, 0L, 0L, 0L, 0L,
                        data.deliverable().getAbsoluteName());
      }
   }

   // It loops thru the channels send the CARs.
   protected void runSendLoop()
      throws Exception
   {
      // The abort check on each iteration stops sending to the remaining channels. An exception
      // from getHostAddress ends the loop and propagates out of onRun.
      for (int i = 0; i < data.channels().size() && isAborted() == false; i++)
      {
         Channel channel = (Channel)data.channels().get(i);
         Server  gLdr = channel.getGroupLeader();

         // A channel whose leader id is not in the table is skipped after a warning.
         GrpLdr gl = getGrpLdrFromTable(new ClientId(gLdr.getClientId()));
         if (gl != null)
            sendRequest(getHostAddress(gl));
      }
   }


   /**
    * Adds one entry per channel's leader and sums backend servers into gmCount. If two channels
    * share a leader id, the later entry replaces the earlier one, while gmCount still counts both
    * channels' servers.
    */
   private void buildTable(Vector channels)
      throws Exception
   {
      for (int i = 0; i < channels.size(); i++)
      {
         Channel channel = (Channel)channels.get(i);

         gmCount += channel.getBackendServers().size();

         BES gl = new GrpLdr(channel.getGroupLeader(),
                              channel.getName(),
                              channel.getBackendServers(),
                              data.deliverable().getProductId(),
                              data.getClient());

         grpLdrs.put(new ClientId(gl.getClientId()), gl);
      }
   }


   /**
    * The condition is checked while holding signal, and signalComplete() also synchronizes on
    * signal, so a notify cannot slip between the check and the wait. The loop also absorbs wakeups
    * that change nothing. An exception such as an interrupt is traced and ends the wait.
    */
   private void waitToComplete()
   {
      synchronized (signal)
      {
         try
         {
            int sig_ret = STATE_INCOMPLETE;
            while((sig_ret = isCompleted()) == STATE_INCOMPLETE)
            {
               if (traceInfo() == true)
                  traceInfo("delivery not complete");
               signal.wait();
            }

            // Several flags can be set at once, and each is traced on its own.
            if ((sig_ret & STATE_RESPONDED) > 0)
            {
               if (traceInfo() == true)
                  traceInfo("delivery complete (all responded)");
            }

            if ((sig_ret & STATE_ABORTED) > 0)
            {
               if (traceInfo() == true)
                  traceInfo("delivery complete (aborted)");
            }

            if ((sig_ret & STATE_QUORUM_UNREACH) > 0)
            {
               if (traceInfo() == true)
                  traceInfo("delivery complete (quorum is not achievable)");
            }
         }
         catch (Exception e)
         {
            if (traceException() == true)
               traceException(e);
         }
      }
   }

   /**
    * With an empty table, allResponded() is true and gmCount 0 makes the quorum unreachable, so
    * the result is nonzero at once. allResponded() notifying signal here is harmless, because the
    * caller already holds that monitor.
    */
   private int isCompleted()
   {
      int code = STATE_INCOMPLETE;

      if (isAborted() == true)
         code |= STATE_ABORTED;

      if (allResponded() == true)
         code |= STATE_RESPONDED;

      if (isQuorumAchievable() == false)
         code |= STATE_QUORUM_UNREACH;

      return code;
   }


   /**
    * For example, with quorum 60 and gmCount 5, two failed servers give 3*100/5 = 60 and the
    * quorum is achievable, while three failed give 40 and it is not. No servers, or all servers
    * failed, yields false whatever the quorum is. A quorum of zero or less is achievable unless
    * everything failed.
    */
   private boolean isQuorumAchievable()
   {
      if (gmCount == 0)
         return false;

      int   quorum = data.quorum();
      int   numFailed = getCountFailed();

      if (numFailed == gmCount)
         return false;

      // Calculate how many is achievable.
      int   actualResponced = gmCount - numFailed;
      int   percent = actualResponced * 100 / gmCount;

      boolean is_achievable = (percent >= quorum);
      if (traceDebug() == true)
      {
         traceDebug(new StringBuffer("isQuorumAchievable() ")
                              .append(quorum)
                              .append(" ")
                              .append(actualResponced)
                              .append("/")
                              .append(gmCount)
                              .append(" ")
                              .append(percent)
                              .append("%")
                              .toString());
      }

      if (traceInfo() == true)
      {
         traceInfo(new StringBuffer("isQuorumAchievable() ")
                           .append(is_achievable)
                           .toString());
      }

      return is_achievable;
   }


   /**
    * Falls back to UNKNOWN_CHANNEL when the leader id is not in the table.
    */
   protected String   getChannelForGL(ClientId id)
   {
      String      channel = null;
      GrpLdr      gl = getGrpLdrFromTable(id);

      channel = (gl == null) ? UNKNOWN_CHANNEL : gl.getChannel();
      return channel;
   }


   /**
    * The first address identifies the leader, and getHostAddress builds a single-element array.
    * The descriptor is copied per request, so concurrent sends do not share a channel name.
    */
   protected void   sendRequest(HostAddress[] hostAddresses)
   {
      dumpHostAddressArray(hostAddresses);

      ClientId    glId = new ClientId(hostAddresses[0].getHostClientID());
      String      channel = getChannelForGL(glId);
      ProductId   id = new ProductId(data.deliverable().getProductId());
      int         reason = 0;
      try
      {
         PerfMgr.add(   3,
                        MOD_ID,
                        92,
                        1,
                        data.job().getId(),
                        id.getAssgnCode(),
                        id.get(),
                        0L, 0L, 0L, 0L, 0L, 0L, 0L,
                        data.deliverable().getAbsoluteName(),
                        channel);

         DataProductDesc desc = new DataProductDesc(dpd);
         desc.setDataChannelName(channel);

         // Run the request on the client's thread pool if it has one.
         RequestThread requestThread = new RequestThread(hostAddresses, desc, cookie);
         if (data.getClient().getThreadPool() == null)
            new Thread(requestThread).start();
         else
            ThreadPool.queue(requestThread);
      }
      catch (Exception e)
      {
         // A request that could not be started marks the leader failed with reason 3035 and state
         // -1. The return still runs finally, which records this reason; on success finally
         // records 0.
         reason = 3035;

         if (traceError() == true)
            traceError("sendRequest() exception: " + e.toString());

         GrpLdr gl = getGrpLdrFromTable(glId);
         if (gl != null)
         {
            updateTableReport(gl, reason, -1, 0, null);
            updateTableStored(gl, -1);
         }
         return;
      }
      finally
      {
         PerfMgr.add(   3,
                        MOD_ID,
                        82,
                        1,
                        data.job().getId(),
                        id.getAssgnCode(),
                        id.get(),
                        0L, 0L, 0L, 0L, 0L,
                        reason,
                        0L,
                        data.deliverable().getAbsoluteName(),
                        channel);
      }
   }




   /**
    * Worker that makes the blocking sendCA call off the distributor thread, using the addresses,
    * per-request descriptor and cookie captured at creation.
    */
   private class RequestThread implements IWorkerRunnable
   {
      private HostAddress[]   hostAddresses;
      private DataProductDesc desc;
      private long            cookie;

      RequestThread(HostAddress[] hostAddresses, DataProductDesc desc, long cookie)
      {
         this.hostAddresses = hostAddresses;
         this.desc = desc;
         this.cookie = cookie;
      }

      public void run()
      {
         // Starts as 8005, so an exception leaves a code that is reported as a failure below.
         int         dr = 8005;

         // Names the worker thread after the leader host and the descriptor's CA id, for tracing.
         GrpLdr gl = getGrpLdrFromTable(new ClientId(hostAddresses[0].getHostClientID()));
         Thread.currentThread().setName(new StringBuffer("SendCA[")
                                                .append(gl.getHostname())
                                                .append(",")
                                                .append(desc.getCA_ID())
                                                .append("]")
                                                .toString());
         try
         {
            // Blocking send through the client's FES2GCDP channel; the returned code decides
            // whether the leader is marked failed.
            dr = data.getClient().FES2GCDP().sendCA(hostAddresses, desc, cookie);

            if (traceInfo() == true)
            {
               traceInfo(new StringBuffer("sendCA() [")
                                 .append(gl.getHostname())
                                 .append("] returns: ")
                                 .append(dr)
                                 .toString());
            }
         }
         catch (Exception e)
         {
            dr = 8005;

            if (traceError() == true)
            {
               traceError(new StringBuffer("sendCA() Exception: ")
                                 .append(e.getMessage())
                                 .toString());
            }
         }
         finally
         {
            // arm the report timer
            if (gl != null)
               gl.setSent(System.currentTimeMillis());
         }

         // 0 and -1 are not reported as failures.
         if (dr != 0 &&
             dr != -1 &&
             gl != null)
         {
            // For example, dr 8005 after an exception marks the leader failed with state -1 and
            // zero progress, then wakes the waiter.
            updateTableReport(gl, dr, -1, 0, null);
            updateTableStored(gl, -1);
         }
      }
   }

   //--------------------
   // Store-and-forward is not used.
   protected boolean   getStoreAndForward()
   {
      return false;
   }

   /**
    * Only traces the host and result code; leader state is left unchanged.
    */
   protected void     updateTableStored(GrpLdr gl, int resultCode)
   {
      if (traceDebug() == true)
      {
         traceDebug(new StringBuffer("updateTableStored() ")
                           .append(gl.getHostname())
                           .append(",")
                           .append(resultCode)
                           .toString());
      }
   }

   /**
    * Delegates the state change to the leader and then wakes the waiter; every failure path and
    * the full report callback come through here.
    */
   private void       updateTableReport(
                        GrpLdr         gl,
                        int            resultCode,
                        int            state,
                        int            progress,
                        HostCAReport[] hostCAReports)
   {
      if (traceDebug() == true)
      {
         traceDebug(new StringBuffer("updateTableReport() ")
                           .append(gl.getHostname())
                           .append(",")
                           .append(getStateString(state))
                           .append(",")
                           .append(resultCode)
                           .append(",")
                           .append(progress)
                           .toString());
      }

      // Update the data model...
      gl.update(resultCode, state, progress, hostCAReports);

      // Signal the thread waiting in waitToComplete().
      signalComplete();
   }


   /**
    * Within this class only waitToComplete() waits on signal, so one notify reaches the single
    * waiting thread.
    */
   protected void signalComplete()
   {
      synchronized (signal)
      {
         signal.notify();
      }
   }


   /**
    * Maps numeric CA states to names for traces. Unlisted values are printed with their number,
    * and the -1 this class passes for failures maps to CA_STATE_FAILED.
    */
   private static String getStateString(int state)
   {
      String stateString = null;

      switch (state)
      {
      case 0:
         stateString = "CA_STATE_INIT";
         break;

      case 1:
         stateString = "CA_STATE_ANNOUNCE";
         break;

      case 2:
         stateString = "CA_STATE_RECEIVING/DELIVERING";
         break;

      case 4:
         stateString = "CA_STATE_RECEIVED";
         break;

      case 6:
         stateString = "CA_STATE_PROCESSING";
         break;

      case 8:
         stateString = "CA_STATE_PROCESSED";
         break;

      case -1:
         stateString = "CA_STATE_FAILED";
         break;

      case -2:
         stateString = "CA_STATE_FAILED_PROCESSING";
         break;

      case -3:
         stateString = "CA_STATE_ABORTED";
         break;

      case -4:
         stateString = "CA_STATE_UNKNOWN";
         break;

      default:
         stateString = "UNEXPECTED STATE: " + state;
         break;
      }

      return stateString;
   }


   /**
    * Returns false at the first incomplete leader and true for an empty table. On success it also
    * signals, so a waiter rechecks.
    */
   public boolean allResponded()
   {
      Enumeration enumeration = grpLdrs.elements();
      while (enumeration.hasMoreElements())
      {
         GrpLdr gl = (GrpLdr)enumeration.nextElement();
         if (gl.isComplete() == false)
         {
            if (traceInfo() == true)
               traceInfo("not all GrpLdrs have responded");

            return false;
         }
      }

      if (traceInfo() == true)
         traceInfo("all GrpLdrs have responded");

      signalComplete();
      return true;
   }


   /**
    * Sums the sizes of each leader's failed collection; isQuorumAchievable compares the total
    * against gmCount, the backend server total.
    */
   private int getCountFailed()
   {
      int      countFailed = 0;
      Collection failed = null;
      Enumeration enumeration = grpLdrs.elements();
      while (enumeration.hasMoreElements())
      {
         GrpLdr gl = (GrpLdr)enumeration.nextElement();
         failed = gl.getFailed();
         countFailed += failed.size();
      }

      return countFailed;
   }

   /**
    * Sums each leader's processed count, which is the numerator in isQuorumAchieved().
    */
   public int getCountProcessed()
   {
      int   countCompleted = 0;

      Enumeration enumeration = grpLdrs.elements();
      while (enumeration.hasMoreElements())
      {
         GrpLdr gl = (GrpLdr)enumeration.nextElement();
         countCompleted += gl.getCountProcessed();
      }

      return countCompleted;
   }


   /**
    * Returns null for an unknown id after a warning; every caller checks for null before use.
    */
   private GrpLdr getGrpLdrFromTable(ClientId glId)
   {
      GrpLdr gl = (GrpLdr)grpLdrs.get(glId);

      if (gl == null)
      {
         if (traceWarning() == true)
            traceWarning(NO_GL_FOUND + glId.toString());
      }

      return gl;
   }

   /**
    * Builds the text only when debug tracing is on, so nothing is concatenated otherwise.
    */
   private void  dumpHostAddressArray(HostAddress[] hostAddresses)
   {
      if (traceDebug() == true)
      {
         String text = new String("sendCA() target ");
         for (int i = 0; i < hostAddresses.length; i++)
         {
            text = new StringBuffer(text)
                           .append(" HostAddress[")
                           .append(i)
                           .append("]: ")
                           .append(hostAddresses[i].toString())
                           .toString();
         }

         traceDebug(text);
      }
   }

   /**
    * Pairs the leader's address, port and protocol with the CCM server's transfer endpoint. Both
    * client ids are converted from hex to bytes, and the CCM server and leader are checked for
    * null before use.
    */
   private HostAddress[] getHostAddress(GrpLdr gl)
      throws Exception
   {
      // Get the CCM server
      Server ccmServer = DistUtils.getCcmServerObj();
      BaseUtils.testForNullPtr(ccmServer, "Null Ccm Server");
      BaseUtils.testForNullPtr(gl,        "Null GrpLdr");

      InetAddress glAddr  = DistUtils.getAddr(gl.getIpAddr());
      InetAddress ccmAddr = DistUtils.getAddr(ccmServer.getIpAddress());

      HostAddress hostAddress = new HostAddress(
                                    glAddr,
                                    gl.getPort(),
                                    gl.getProtocol(),
                                    ByteUtils.hexToBytes(gl.getClientId()),
                                    gl.getHostDescriptor().getIsNetAppBox(),
                                    ccmAddr,
                                    ccmServer.getXferPort(),
                                    ccmServer.getXferProtocol(),
                                    ByteUtils.hexToBytes(ccmServer.getClientId()),
                                    ServerUtils.isCache(ccmServer));

      // Passes along the GCDP version reported by the leader's host descriptor.
      hostAddress.setHostReqGCDPVersion(gl.getHostDescriptor().getGCDPVersion());

      HostAddress[] hostAddresses = new HostAddress[1];
      hostAddresses[0] = hostAddress;
      return hostAddresses;
   }


   /**
    * Takes FEC and bandwidth settings from the job policy and store-and-forward from
    * getStoreAndForward(), which is always false.
    */
   private void initDataProductDesc()
   {
      Job job = data.job();
      IDeliverable d = data.deliverable();
      byte[] buffer = d.getBuffer();
      dpd = new DataProductDesc(
                  "",
                  0,
                  d.getProductId(),
                  d.getShortName(),
                  getStoreAndForward(),
                  d.getSize(),
                  buffer,
                  job.getPolicy().getUsingFec(),
                  job.getPolicy().getFecLowerBound(),
                  job.getPolicy().getFecUpperBound(),
                  job.getPolicy().getBandwidthStart(),
                  job.getPolicy().getBandwidthLimit()
                  );
   }

   /**
    * Trace levels used here are 1 for error, 2 for warning, 4 for info and 5 for debug.
    */
   protected boolean traceError()
   {
      return isTraceEnabled(1);
   }

   protected boolean traceWarning()
   {
      return isTraceEnabled(2);
   }

   protected boolean traceInfo()
   {
      return isTraceEnabled(4);
   }

   protected boolean traceDebug()
   {
      return isTraceEnabled(5);
   }

   protected boolean traceException()
   {
      // Exceptions are traced at the error level.
      return isTraceEnabled(1);
   }

   /**
    * Every level check and message is scoped to MOD_ID on the component log fetched at
    * construction.
    */
   private boolean isTraceEnabled(int level)
   {
      return trace.isTraceEnabled(level, MOD_ID);
   }

   protected void   traceError(String s)
   {
      trace(1, s);
   }

   protected void   traceWarning(String s)
   {
      trace(2, s);
   }

   protected void   traceInfo(String s)
   {
      trace(4, s);
   }

   protected void   traceDebug(String s)
   {
      trace(5, s);
   }

   /**
    * The message goes out at error level and the stack trace at debug, so the stack appears only
    * when debug is enabled.
    */
   protected void   traceException(Throwable t)
   {
      traceError(t.getMessage());
      traceDebug(BaseUtils.getStackTrace(t));
   }

   private void trace(int level, String s)
   {
      trace.traceMessage(level, MOD_ID, s);
   }
}
