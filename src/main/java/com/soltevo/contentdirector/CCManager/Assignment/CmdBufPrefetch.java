/*
 * Prefetch buffer. create() writes the create tag, then each addFile() call appends one prefetch
 * command carrying three string arguments as attributes. The target id is always 0.
 */
package com.soltevo.contentdirector.CCManager.Assignment;

import com.soltevo.contentdirector.CCManager.Task.TaskContent;
import com.soltevo.contentdirector.Constants.IConstantsExternal;

import org.w3c.dom.Element;

public class CmdBufPrefetch extends CmdBuf
{
   private final static String TYPE_NAME = "pre";
   private final static int    TYPE      = IConstantsExternal.CCMEVENT_PREFETCH;


   public CmdBufPrefetch(TaskContent task) throws Exception
   {
      super(task);
   }

   public int getType()
   {
      return TYPE;
   }

   public long getTargetId()
   {
      return 0;
   }

   protected String getTypeName()
   {
      return TYPE_NAME;
   }

   public void create() throws Exception
   {
      //--------------------------------------------------------
      // place the create tag at the front of the command stream
      //--------------------------------------------------------
      super.create();
   }

   /**
    * Each call writes its element at once, so commands appear in the order the files are added.
    * The second argument is stored as cdModTime and the third as cdUrl.
    */
   public void addFile(String sourceName, String destName, String scheme) throws Exception
   {
      Element cmdElement = doc.createElement("cdPublishCmd");
      cmdElement.setAttribute("cdCmdType", "cdPrefetchFile");
      cmdElement.setAttribute("cdName", sourceName);
      cmdElement.setAttribute("cdModTime", destName);
      cmdElement.setAttribute("cdUrl", scheme);

      write(cmdElement.toString());
      cmdElement = null;
   }

   private void removeFile(String sourceName) throws Exception
   {
      Element cmdElement = doc.createElement("cdPublishCmd");
      cmdElement.setAttribute("cdCmdType", "cdRemoveFile");
      cmdElement.setAttribute("cdName", sourceName);

      write(cmdElement.toString());
      cmdElement = null;
   }
}
