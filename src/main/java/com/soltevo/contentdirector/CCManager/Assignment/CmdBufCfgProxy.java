/*
 * Configuration buffer for proxy caches, backed by a temporary file instead of a generated name.
 * create() maps the requested operation to a command name and writes one configuration element for
 * each Server in the list. When the list is empty it writes a single no-data element instead. The
 * target id is always 0.
 */
package com.soltevo.contentdirector.CCManager.Assignment;

import com.soltevo.contentdirector.CCManager.Task.TaskContent;
import com.soltevo.contentdirector.Constants.IConstantsExternal;
import com.soltevo.contentdirector.Objects.FrontEnd.Server;
import com.soltevo.contentdirector.util.ApiUtils.EncodeUtils;
import com.soltevo.contentdirector.util.Base.BaseUtils;

import java.io.File;
import java.util.Vector;

import org.w3c.dom.Element;

public class CmdBufCfgProxy extends CmdBuf
{
   private final static String TYPE_NAME = "cfg";
   private final static int    TYPE      = IConstantsExternal.CCMEVENT_CONFIGPROXY;

   public CmdBufCfgProxy(TaskContent task) throws Exception
   {
      // File.createTempFile puts the file in the system temp directory with the "cfgprox" prefix
      // and the ".xml" suffix.
      super(task, File.createTempFile("cfgprox",".xml"));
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

   /**
    * The defs list must hold Server objects, since each element is cast. A reconfigure request
    * reuses the add command name, so add and reconfig produce identical elements.
    */
   public void create(int command, Vector defs) throws Exception
   {
      //--------------------------------------------------------
      // place the create tag at the front of the command stream
      //--------------------------------------------------------
      super.create();

      //--------------------------------------------------------
      // Proxy configuration commands
      //--------------------------------------------------------
      String pstCmd;
      int size = defs.size();
      Element elem;
      switch(command)
      {
         case IConstantsExternal.CCMEVENT_CACHE_ADD:
            pstCmd = "cdAddProxy";
            break;

         case IConstantsExternal.CCMEVENT_CACHE_DELETE:
            pstCmd = "cdDeleteProxy";
            break;

         case IConstantsExternal.CCMEVENT_CACHE_MODIFY:
            pstCmd = "cdModifyProxy";
            break;

         case IConstantsExternal.CCMEVENT_RECONFIG_PROXY:
            pstCmd = "cdAddProxy";
            break;

         default:
            // An unknown operation throws after the create tag has been written, so the buffer
            // already holds that tag.
            throw new Exception("invalid proxy operation: " + command);
      }

      if (size > 0)
      {
         String password;
         for (int i = 0; i < size; i++)
         {
            elem = doc.createElement("cdConfigCmd");
            elem.setAttribute("cdCmdType", pstCmd);

            Server def = (Server)defs.get(i);

            elem.setAttribute("cdCacheIP", def.getIpAddress());
            elem.setAttribute("cdCacheType", def.getCacheVendorName());
            elem.setAttribute("cdCacheSSL", def.getCacheUseHttps()?"true":"false");

            // The credentials are joined as user:password, passed through EncodeUtils and then
            // turned into hex for the cdCacheHexAuth attribute.
            password = def.getCacheUsername() + ':' + def.getCachePassword();
            password = EncodeUtils.encode(password);

            elem.setAttribute("cdCacheHexAuth", BaseUtils.stringToHex(password));
            elem.setAttribute("cdCachePort", Integer.toString(def.getCacheAdminPort()));
            write(elem.toString());
         }
      }
      else
      {
         // An empty list still gets an element after the create tag, marking that there are no
         // caches to configure.
         elem = doc.createElement("cdNoData");
         elem.setAttribute("cdName", "NoCachesToConfig");
         write(elem.toString());
      }
   }
}
