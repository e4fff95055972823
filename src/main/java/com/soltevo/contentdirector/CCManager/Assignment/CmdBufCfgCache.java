/*
 * Configuration buffer for a cache event. create() writes the base create tag, then one mime-types
 * configuration command that names the payload entry and a revision. The target id starts at 0 and
 * can be set before complete() copies it into the header.
 */
package com.soltevo.contentdirector.CCManager.Assignment;

import com.soltevo.contentdirector.CCManager.Task.TaskContent;
import com.soltevo.contentdirector.Constants.IConstantsExternal;

import org.w3c.dom.Element;

public class CmdBufCfgCache extends CmdBuf
{
   private final static String TYPE_NAME = "cfg";
   private final static int    TYPE      = IConstantsExternal.CCMEVENT_CONFIGCACHE;

   private long   targetId = 0;

   public CmdBufCfgCache(TaskContent task) throws Exception
   {
      super(task);
   }

   public int getType()
   {
      return TYPE;
   }

   public long getTargetId()
   {
      return targetId;
   }
   protected String getTypeName()
   {
      return TYPE_NAME;
   }

   public void setTargetId(long targetId)
   {
      this.targetId = targetId;
   }

   /**
    * The split argument goes into cdMimeRevision as its decimal string, so 42 becomes "42"; name
    * and entry are written as given.
    */
   public void create(String name, String entry, long split) throws Exception
   {
      //--------------------------------------------------------
      // place the create tag at the front of the command stream
      //--------------------------------------------------------
      super.create();

      //--------------------------------------------------------
      // Mime types configuration command
      //--------------------------------------------------------
      Element elem = doc.createElement("cdConfigCmd");
      elem.setAttribute("cdCmdType", "cdMimeTypes");
      elem.setAttribute("cdName", name);
      elem.setAttribute("cdPayloadEntry", entry);
      elem.setAttribute("cdMimeRevision", Long.toString(split));
      write(elem.toString());
   }
}
