/*
 * Command buffer for a commit event. It carries the target id given at construction, which CmdBuf
 * writes into the assignment header when complete() runs.
 */
package com.soltevo.contentdirector.CCManager.Assignment;

import com.soltevo.contentdirector.CCManager.Task.TaskContent;
import com.soltevo.contentdirector.Constants.IConstantsExternal;

public class CmdBufCommit extends CmdBuf
{
   private final static String TYPE_NAME = "com";
   private final static int    TYPE      = IConstantsExternal.CCMEVENT_COMMIT;

   /**
    * Set once in the constructor and returned unchanged by getTargetId().
    */
   private long     targetId;

   public CmdBufCommit(TaskContent task, long targetId) throws Exception
   {
      super(task);

      this.targetId = targetId;
   }

   public int getType()
   {
      return TYPE;
   }

   protected String getTypeName()
   {
      return TYPE_NAME;
   }

   public long getTargetId()
   {
      return targetId;
   }
}
