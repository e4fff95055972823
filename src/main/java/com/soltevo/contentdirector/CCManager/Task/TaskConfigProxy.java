/*
 * Sends a proxy-configuration command buffer describing one cache to that cache's proxy, through a
 * temporary channel whose group leader is the proxy's group leader. onRun looks up the cache by
 * the assignment's data id and takes its proxy id. It builds one channel with the proxy as the
 * only backend, opens the temporary channels, and then builds and delivers the command buffer.
 * cleanup deletes the temporary channels and destroys the workspace manager.
 */
package com.soltevo.contentdirector.CCManager.Task;

import com.soltevo.contentdirector.CCManager.Assignment.CmdBufCfgProxy;
import com.soltevo.contentdirector.Constants.IConstantsExternal;
import com.soltevo.contentdirector.Constants.IConstantsFES;
import com.soltevo.contentdirector.Objects.FrontEnd.Assignment;
import com.soltevo.contentdirector.Objects.FrontEnd.Channel;
import com.soltevo.contentdirector.Objects.FrontEnd.Server;
import com.soltevo.contentdirector.api.jdk.CdObjects.CdServer;

import java.util.Vector;

public class TaskConfigProxy extends TaskContent 
{
  private static final String DUMMY_SITE = "http://www.configjob.com:80";

  public TaskConfigProxy(Assignment assignment) throws Exception 
  {
    super(assignment);
  }

  protected String getModuleName()
  {
    return new String("ConfigProxy");
  }

  protected int onRun() throws Exception 
  {
    // Starts as failed. If deliver returns false, the run ends STAT_FAILED with the status still
    // at ERR_CCM_ASSGN_CREATE_FAILED.
    int retval = IConstantsExternal.STAT_FAILED;

    Vector caches = new Vector();

    // get proxy id and gather all caches associated with that proxy
    int proxyId = getConfigSpecificData(getAssignment().getDataId(), caches);

    // do some sanity checking on the caches
    if (!validateCaches(caches))
    {
      if (traceInfo())
        traceInfo("found no caches to configure");
      // An empty cache list counts as completed, not as an error.
      retval = IConstantsExternal.STAT_COMPLETED;
    }
    else
    {
      // fetch the proxy object as well as the groupleader for the channel
      Server proxy = getCcm().server().get(proxyId);
      Server groupLeader = getCcm().server().getGroupLeader(proxyId);

      // create channel
      setStatus(IConstantsFES.ERR_CCM_CHANNELS_FAILED);
      initializeChannelManager(buildChannelObjects(groupLeader, proxy));
      if (!createTempChannels())
      {
        clearChannelManager();
        setStatus(IConstantsFES.ERR_CCM_CHANNELS_FAILED);
        return IConstantsExternal.STAT_FAILED;
      }
    
      // create commandbuffer
      setStatus(IConstantsFES.ERR_CCM_ASSGN_CREATE_FAILED);
      CmdBufCfgProxy cfgData = getConfigData(caches);

      if (traceInfo())
        traceInfo("start ConfigProxy CmdBuf delivery");
      // transmit the data
      if (deliver(getChannels(), cfgData, 0, 0))
      {
        setStatus(IConstantsFES.ERR_CCM_NONE);
        retval = IConstantsExternal.STAT_COMPLETED;
      }
    }
      
    return retval;
  }

  /**
   * Same order as in the cache task: channel deletion errors only make the result false, and the
   * workspace manager and superclass cleanup still run.
   */
  protected boolean cleanup() 
  {
    boolean bdelchannels = true;
    try
    {
      deleteTempChannels();
    }
    catch (Exception e)
    {
      if (traceError())
        traceError("error deleting temp channels: "+e.getMessage());
      bdelchannels = false;
    }

    getWorkspaceMgr().destroy();

    return super.cleanup() && bdelchannels;
  }

  public String getHostedSite() 
  {
    return DUMMY_SITE;
  }

  /**
   * Fails when no server exists for the id, or when its proxy id is below 1. For example, a proxy
   * id of 0 aborts the run before any channel is made. Otherwise the cache is appended to the
   * caller's vector and the proxy id is returned.
   */
  protected int getConfigSpecificData(int dataId, Vector caches) 
    throws Exception
  {
    CdServer server = getCcm().server().get(dataId);
    if (server == null)
      throw new Exception("null cache object retrieved from db: "+dataId);

    int proxyId = server.getCacheProxyId();
    if (proxyId < 1)
      throw new Exception("invalid proxyId associated with cache (<1)");

    caches.add(server);

    return proxyId;
  }

  protected boolean validateCaches(Vector caches) 
  {
    return caches.size() > 0;
  }

  private CmdBufCfgProxy getConfigData(Vector caches) throws Exception 
  {
    CmdBufCfgProxy cmdbuf = new CmdBufCfgProxy(this);

    // The buffer is filled from the assignment type id and the cache list, then completed here, so
    // it is ready before delivery.
    cmdbuf.create(getAssignment().getAssignmentTypeId(), caches);
    
    cmdbuf.complete();
    
    return cmdbuf;
  }

  private Vector buildChannelObjects(Server gl, Server proxy) throws Exception 
  {
    Vector channels = new Vector(1);

    // create a channel to set up the following structure... 
    // assumes gl is already set up to forward to proxy
    //
    //                  proxy
    //                   / \
    //                  /   \
    //                 O \O/ O 
    //             backend caches
    // 
    //           -------------------
    //
    //                   gl
    //                   / \
    //                  /   \
    //               proxy <-tcond

    Vector backendList = new Vector(1);
    backendList.add(proxy);

    Channel channel = new Channel();
    channel.setGroupLeader(gl);
    channel.setBackendServers(backendList);
    // The channel takes the task's name, unlike the cache-config channels, which use a prefix plus
    // the assignment id.
    channel.setName(getName());
    
    channels.add(channel);

    return channels;
  }
}
