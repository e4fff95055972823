package com.soltevo.contentdirector.CCManager.Assignment;

import com.soltevo.contentdirector.CCManager.Task.TaskContent;

import java.io.File;

/**
* Notes: a CmdBufCheckPoint object is meant for checkpointing.  When all
* things are said and done, clients should:
*
* 1. write the cmd buffer
* 2. call complete()
*/
public class CmdBufCheckpoint extends CmdBufSpecial
{
   /**
    *  Whether finalization is passed on to the superclass.
    *  complete() turns this off.
    */
   private boolean deleteIt = true;

   public CmdBufCheckpoint(TaskContent task, File f) throws Exception
   {
      super(task, f);
   }

   /**
    * Only closes the stream; unlike CmdBuf.complete(), it builds and commits no assignment.
    */
   public void complete() throws Exception
   {
      //------------------------------------------------------
      // keep finalization from cleaning up the file for
      // the client.
      //------------------------------------------------------
      deleteIt = false;

      //------------------------------------------------------
      // Now close the buffer stream.  It's the client's
      // responsibility to delete the file upon completion of
      // an actual Task, retry, new task,...
      //------------------------------------------------------
      super.close();
   }

   /**
    * An uncompleted checkpoint is left to the superclass finalizer to clean up.
    */
   protected void finalize()
   {
      //----------------------------------------------------
      // only let the superclass clean up when the buffer
      // was not completed
      //----------------------------------------------------
      if (deleteIt)
      {
         super.finalize();
      }
   }
}
