/*
 * Removal buffer built on CmdBufSpecial from the task alone. It only supplies the remove event
 * type and the "del" type name.
 */
package com.soltevo.contentdirector.CCManager.Assignment;

import com.soltevo.contentdirector.CCManager.Task.TaskContent;
import com.soltevo.contentdirector.Constants.IConstantsExternal;

public class CmdBufDelete extends CmdBufSpecial
{
   private final static String TYPE_NAME = "del";
   private final static int    TYPE      = IConstantsExternal.CCMEVENT_REMOVE;

   public CmdBufDelete(TaskContent task) throws Exception
   {
      super(task);
   }

   public int getType()
   {
      return TYPE;
   }

   protected String getTypeName()
   {
      return TYPE_NAME;
   }
}
