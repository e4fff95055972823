/*
 * Builds one command buffer for a task and turns it into a committed content assignment.
 * Subclasses supply the type, the type name and the target id, and they write their commands
 * through the inherited buffer. A client then calls complete() once: it closes the file, wraps it
 * in a ContentAssignment, fills that assignment's header from the task's policy and identifiers,
 * commits it and records the size and the elapsed time. A second call throws. Each buffer's
 * absolute file name is registered with the cleanup manager at construction, and the trace helpers
 * send messages through one component logger under this module's id.
 */
package com.soltevo.contentdirector.CCManager.Assignment;

import com.soltevo.contentdirector.CCManager.CcmUtils;
import com.soltevo.contentdirector.CCManager.CleanupManager;
import com.soltevo.contentdirector.CCManager.Task.TaskContent;
import com.soltevo.contentdirector.IO.IOUtils;
import com.soltevo.contentdirector.Interfaces.Common.IComponentLogger;
import com.soltevo.contentdirector.Logger.LogFactory;
import com.soltevo.contentdirector.Objects.FrontEnd.Policy;
import com.soltevo.contentdirector.PerfServer.PerfMgr;
import com.soltevo.contentdirector.util.Base.BaseUtils;
import com.soltevo.contentdirector.util.ContentAssignment.ContentAssignment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public abstract class CmdBuf extends com.soltevo.contentdirector.util.ContentAssignment.CmdBuf
{
   /**
    * Module id passed with every trace check and every message, so all output from these buffers
    * is filtered under one module.
    */
   private final static int MOD_ID = 4;

   /**
    * Milliseconds spent in complete(), measured from just after the completion flag is set to the
    * end of the build, whether the build succeeded or failed; it stays 0 until complete() runs.
    */
   private long       ttc;

   /**
    * Completion flag checked by complete(); the first call replaces it with new Boolean(true), and
    * every later call then throws.
    */
   private Boolean    completed;
   
   private TaskContent task;

   /**
    * Content assignment built from the closed buffer file; it is null until complete() creates it,
    * so addHeaderToAssignment() may only run after that point.
    */
   private ContentAssignment CA;

   private IComponentLogger  trace;

   /**
    * Passes the task's assignment id and next id to the base buffer, then does the shared setup.
    */
   public CmdBuf(TaskContent task) throws Exception
   {
      super(task.getAssignmentId(), task.getNextId());
      construct(task);
   }

   /**
    * Builds the buffer on a file the caller supplies instead of a generated one, as CmdBufCfgProxy
    * does with a temp file.
    */
   public CmdBuf(TaskContent task, File file) throws Exception
   {
      super(file);
      construct(task);
   }

   /**
    * Shared setup for both constructors: keeps the task for later header building, fetches the
    * component log for component 3, clears the completion flag and registers the buffer's absolute
    * file name with CleanupManager.
    */
   private void construct(TaskContent task)
   {
      this.task = task;

      trace  = LogFactory.instance().getComponentLog(3);

      completed = new Boolean(false);

      CleanupManager.instance().add(getAbsoluteName());
   }

   public void complete() throws Exception
   {
      //--------------------------------------------------------------------
      // The only outcomes of this method are to add a header to the command
      // buffer and close it or to throw an exception indicating the
      // class has already been completed.
      //--------------------------------------------------------------------

      //--------------------------------------
      // synchronize completion of this object.
      // If the user attempts to completes a
      // second time, thrw an exception.
      //--------------------------------------
      synchronized (completed)
      {
         //------------------------------------------------
         // if we've been completed once already, thrw
         // exception.  Otherwise change state to complete
         // to catch and thrw all future attemps.
         //------------------------------------------------
         if (completed.booleanValue())
         {
            throw new Exception("CmdBuf already completed");
         }

         completed = new Boolean(true);
      }

      // Timing starts only after the state change, so a rejected second call records no duration
      // and no performance entry.
      long starttime = System.currentTimeMillis();
      try
      {
         // Status sent with the closing performance record: it is 0 on success, and the catch
         // below sets it to -1 before rethrowing.
         int status = 0; //success
         try
         {
            //------------------------------------------------------------------------
            // close the command buffer file before the assignment is built from it.
            //------------------------------------------------------------------------
            close();

            // This first performance record is always written with status 0, because nothing here
            // can have failed yet.
            PerfMgr.add( 3, 4, 93, 
                1, task.getJob().getId(), task.getAssignmentId(), status, getAbsoluteName() );

            CA = new ContentAssignment(this, getAbsoluteName());

            //------------------------------------------------
            // Build the header and place it in the command 
            // buffer.
            //------------------------------------------------
            addHeaderToAssignment();

            //--------------------------------------------------------
            // commit the content assignment
            //--------------------------------------------------------
            CA.commit();

            //--------------------------------------------------------
            // set the size of the command buffer
            //--------------------------------------------------------
            setSize();
         }
         catch (Exception e)
         {
            status = -1; //failed
            throw e;
         }
         finally
         {
            //-----------------------------------------------------------
            // Record CA duration
            //-----------------------------------------------------------   
            long duration   = System.currentTimeMillis() - starttime;
            // The duration covers close, assignment build, header, commit and sizing; for example
            // a start at 1000 ms and an end at 1250 ms stores 250, which getCreateTime() returns.
            ttc = duration;
            // The second record carries the final status, so a failure shows here as -1 while the
            // exception still propagates to the caller.
            PerfMgr.add( 3, 4, 60, 
               1, task.getJob().getId(), task.getAssignmentId(), status, getAbsoluteName() );
         }
      }
      catch (Exception e)
      {
         throw e;
      }
   }

   public long getCreateTime()
   {
      return ttc;
   }

   public abstract long getTargetId();

   protected TaskContent getTask()
   {
      return task;
   }

   /**
    * Closes the underlying buffer. When the debug_save_cmd_buf property is true and a command file
    * exists, it then copies the file into the debug log directory as CmdBuf<assignmentId>.xml. A
    * later close for the same assignment id overwrites that copy, and complete() reaches this
    * method too.
    */
   public void close() throws Exception
   {
      super.close();

      //-----------------------------------------------------------------------
      // Optional save of the command buffer to debug logs directory
      //-----------------------------------------------------------------------
      if(BaseUtils.getCMProperty("debug_save_cmd_buf", false) && getCmdFile() != null)
      {
         FileInputStream  fin = new FileInputStream(getCmdFile());

         File cmdSaveFile = new File(CcmUtils.getDebugLogDir(), "CmdBuf" + Integer.toString(task.getAssignmentId()) + ".xml");
         FileOutputStream fout = new FileOutputStream(cmdSaveFile);
         IOUtils.copyStream(fin, fout);
         fout.close();
         fin.close();     
      }
   }

   /**
    * Each cache field is copied from the policy only when its bit in the cache mask is set;
    * otherwise -1 marks it unset. A mask of 0x12 copies time-until-expires (0x10) and max age
    * (0x02), leaves min age at -1 and turns revalidation (0x08) off.
    */
   private void addHeaderToAssignment() throws Exception
   {
      //----------------------------------------------------------------
      // Add the cache policy and the assignment details to the
      // content assignment header.
      //----------------------------------------------------------------
      Policy policy = task.getPolicy();
      if (policy != null)
      {
         int cacheMask = policy.getCacheMask();

         if ((cacheMask&0x10) > 0)
         {
            CA.setTimeUntilExpires(policy.getTimeUntilExpires());
         }
         else
         {
            CA.setTimeUntilExpires(-1L);
         }

         if ((cacheMask&0x02) > 0)
         {
            CA.setMaxAge(policy.getMaxAge());
         }
         else
         {
            CA.setMaxAge(-1L);
         }

         if ((cacheMask&0x04) > 0)
         {
            // Min age is stored as the value of getTime() on the policy's min age.
            CA.setMinAge(policy.getMinAge().getTime());
         }
         else
         {
            CA.setMinAge(-1L);
         }

         CA.setRevalidateHdr((cacheMask&0x08)>0);
         
         // A lock interval of zero or less falls back to the default below.
         if(policy.getLockInterval() > 0)
         {
           CA.setLockInterval(policy.getLockInterval()); 
         }
         else
         {
           CA.setLockInterval(2628000L);  // one month is default
         }

         CA.setQuorumType(policy.getByteQuorumId()); 
         CA.setQuorumPercent(policy.getByteQuorumPercent()); 
         CA.setFileAttrLevel(policy.getFileAttributesPropagationLevel()); 
      }
      else
      {
         // Without a policy the cache fields are left as CA had them, but the identifiers below
         // are still set.
         if (traceWarning())
            traceWarning("null Policy object.  Cache data unset.");
      }

      // The identifiers are set whether or not a policy exists; the target id and the type come
      // from the subclass.
      CA.setCAiD(task.getAssignment().getId());
      CA.setProductId(getProductId());
      CA.setTgtCA_ID(getTargetId());
      CA.setCAType(getType());
      CA.setHostSite(getHostSite());
      CA.setCCMType(BaseUtils.getOSType());

      //---------------------------------------------------------------
      // session key of the task
      //---------------------------------------------------------------
      CA.setSessionKey(task.getSessionKey().getKey());
   }

   /**
    * Reduces the task's hosted site to what stripURLPath returns, and rewrites the single case
    * "file:/" to "file:"; any other value passes through unchanged.
    */
   private String getHostSite() throws Exception
   {
      String hostedSite = CcmUtils.stripURLPath(task.getHostedSite());
      if (hostedSite.equals("file:/"))
         hostedSite = new String("file:");
      return hostedSite;
   }


   /**
    * Level checks that let callers skip building messages that would not be logged: error is 1,
    * warning 2, info 4 and debug 5, all under MOD_ID.
    */
   protected boolean traceError ()
   {
      return isTraceEnabled(1);
   }

   protected boolean traceWarning ()
   {
      return isTraceEnabled(2);
   }

   protected boolean traceInfo ()
   {
      return isTraceEnabled(4);
   }

   protected boolean traceDebug ()
   {
      return isTraceEnabled(5);
   }

   /**
    * Exception output is gated by the error level, which matches traceException(Throwable) writing
    * the message at level 1.
    */
   protected boolean traceException ()
   {
      return isTraceEnabled(1);
   }
   
   private boolean isTraceEnabled (int level)
   {
      return trace.isTraceEnabled(level, MOD_ID);
   }

   protected void traceError (String msg)
   {
      trace(1, msg);
   }

   protected void traceWarning (String msg)
   {
      trace(2, msg);
   }

   protected void traceInfo (String msg)
   {
      trace(4, msg);
   }

   protected void traceDebug (String msg)
   {
      trace(5, msg);
   }

   /**
    * Sends the throwable's message at error level and its full stack trace at debug level.
    */
   protected void traceException (Throwable t)
   {
      String msg = t.getMessage();
      traceError(msg);
      msg = BaseUtils.getStackTrace(t);
      traceDebug(msg);
   }

   private void trace (int level, String msg)
   {
      trace.traceMessage(level, MOD_ID, msg);
   }
}
