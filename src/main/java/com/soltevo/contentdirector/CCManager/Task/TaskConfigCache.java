/*
 * Builds a mime-type configuration file from the database and sends it, encrypted, to cache
 * servers over temporary channels. onRun loads the node config job, then creates or reuses the
 * file, builds the channel list, wraps the file in a payload, and writes a command buffer that
 * refers to it. It then opens the temporary channels and delivers the command buffer before the
 * payload. configJob is set only at the start of onRun, and generateTypesFile and
 * buildChannelObjects both read its server id, so they depend on that order. cleanup removes the
 * temporary channels and destroys the workspace manager.
 */
package com.soltevo.contentdirector.CCManager.Task;

import com.soltevo.contentdirector.CCManager.Assignment.CmdBufCfgCache;
import com.soltevo.contentdirector.Constants.IConstantsExternal;
import com.soltevo.contentdirector.Constants.IConstantsFES;
import com.soltevo.contentdirector.ContentInterpreter.Utils.XMLProperties;
import com.soltevo.contentdirector.IO.IOUtils;
import com.soltevo.contentdirector.Objects.FrontEnd.Account;
import com.soltevo.contentdirector.Objects.FrontEnd.Assignment;
import com.soltevo.contentdirector.Objects.FrontEnd.Channel;
import com.soltevo.contentdirector.Objects.FrontEnd.GlobalPref;
import com.soltevo.contentdirector.Objects.FrontEnd.MimeType;
import com.soltevo.contentdirector.Objects.FrontEnd.NetworkSegment;
import com.soltevo.contentdirector.Objects.FrontEnd.NodeConfigJob;
import com.soltevo.contentdirector.Objects.FrontEnd.Server;
import com.soltevo.contentdirector.util.ContentAssignment.Payload;
import com.soltevo.contentdirector.util.ContentAssignment.PayloadEntry;
import com.soltevo.contentdirector.util.ContentAssignment.PayloadOutputStream;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.rmi.RemoteException;
import java.util.Date;
import java.util.Vector;

public class TaskConfigCache extends TaskContent 
{
  /**
   * Highest compression level. It is passed to the payload output stream when the types file is
   * encrypted.
   */
  private static final int MAXIMUM_ZIP_LEVEL = 9;

  private static final String CFGFILENAME = "mimetypes.cfg";
  private static final String CHANNELPREFIX = "ConfigCacheChannel_";
  private static final String DUMMY_SITE = "http://www.configjob.com:80";

  /**
   * The server id of this job decides the mode: 0 means a broadcast to every segment's group
   * leader, and any other value means a single target cache.
   */
  private NodeConfigJob configJob = null;

  public TaskConfigCache(Assignment assignment) throws Exception 
  {
    super(assignment);
  }

  protected String getModuleName()
  {
    return new String("ConfigCache");
  }

  public String getHostedSite() 
  {
    return DUMMY_SITE;
  }

  /**
   * A failure to delete channels is only logged and makes the result false. The workspace manager
   * is still destroyed, and super.cleanup() is evaluated first in the return, so it always runs.
   */
  protected boolean cleanup() 
  {
    boolean bcleanup = true;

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

  protected int onRun() throws Exception 
  {
    File typesFile = null;

    configJob = getCcm().job().nodeConfigJobGet(getAssignment().getDataId());

    typesFile = generateTypesFile();

    Vector channels = buildChannelObjects();

    // When no channel was built, the job completes as successful without any delivery. For
    // example, in a broadcast where every segment has an empty backend list, the types file has
    // still been written.
    if (channels.size() < 1)
    {
      if (traceInfo())
        traceInfo("received Cache Config job but found no caches to deliver to");
      setStatus(IConstantsFES.ERR_CCM_NONE); 
      return IConstantsExternal.STAT_COMPLETED;
    }

    // create commandbuffer
    setStatus(IConstantsFES.ERR_CCM_ASSGN_CREATE_FAILED);
    // Until a later stage overwrites it, this status stays in place as the error code if building
    // the command buffer or payload throws. Each later stage sets its own code in the same way.
    CmdBufCfgCache cmdbuf = new CmdBufCfgCache(this);

    // create assignment
    Payload payload = createPayload(getAssignmentId(), getNextId());

    createAssignmentData(typesFile, cmdbuf, payload);

    payload.complete();
    // The payload must be completed before its data and product id are known. The command buffer
    // gets that id as its target only when the payload actually holds data.
    if (payload.hasData())
    {
      cmdbuf.setTargetId(payload.getProductId());
    }
    cmdbuf.complete();

    setStatus(IConstantsFES.ERR_CCM_CHANNELS_FAILED);
    initializeChannelManager(channels);
    // If the temporary channels cannot be created, the channel manager is cleared and the run
    // fails. The status is left at ERR_CCM_CHANNELS_FAILED.
    if (!createTempChannels(0))
    {
      clearChannelManager();
      return IConstantsExternal.STAT_FAILED;
    }
    
    if (traceInfo())
      traceInfo("Start CmdBuf delivery");

    // deliver command buffer
    deliver(getChannels(), cmdbuf, 0, 0);

    if (traceInfo())
      traceInfo("Start Payload delivery");

    // deliver payload
    deliver(getChannels(), payload, 0, 0);

    setStatus(IConstantsFES.ERR_CCM_NONE); 
    return IConstantsExternal.STAT_COMPLETED;
  }

  /**
   * The rebuild reads the mime types from the global preferences of user 6. It writes one property
   * per type, keyed by file extension with the mime type string as the value, then stores them to
   * the file.
   */
  private File generateTypesFile() throws Exception 
  {
    boolean redo = true;

    File typesFile = getCfgFile();

    // A broadcast job always regenerates the file; a job for a single
    // server reuses an existing file.
    if (configJob.getServerId() != 0 && 
        typesFile.exists())
    {
      redo = false;
    }

    // either we don't have a file, or we want it fresh
    if (redo)
    {
      if (typesFile.exists())
        typesFile.delete();

      // Create the mime-type file
      // Pull mimetypes from database
      Vector mimetypes = getCcm().preference().getUser(6).getGlobalPref().getMimeTypes();

      XMLProperties props = null;
      props = new XMLProperties(typesFile.getAbsolutePath(),true);

      for (int i = 0; i < mimetypes.size(); i++)
      {
        MimeType mt = (MimeType)mimetypes.get(i);
        props.set(mt.getFileExtension(), mt.getMimeTypeStr());
      }
      
      props.store();
    }

    return typesFile;
  }

  /**
   * Copies the types file through a payload stream that compresses it and encrypts it with the
   * session key. Closing that stream yields the entry whose encoding goes into the command buffer.
   * The buffer also gets the file name and the newest mime type modification time in milliseconds.
   */
  private void createAssignmentData(File typesFile, CmdBufCfgCache cmdbuf, Payload payload) throws Exception 
  {
    // encrypt
    PayloadOutputStream pos = 
      payload.getOutputStream(2, 
                              getSessionKey().getKey(), 
                              MAXIMUM_ZIP_LEVEL);

    FileInputStream fis = new FileInputStream(typesFile);
    IOUtils.copyStream(fis, pos);
    PayloadEntry entry = payload.closeOutputStream();
    fis.close();

    // get latest mime type modification time and create command buffer data
    Date lastMod = getCcm().mimetype().getLatestLastModified();
    cmdbuf.create(typesFile.getName(), entry.encode(), lastMod.getTime());
  }

  /**
   * Places mimetypes.cfg in the default workspace from account 6's global preferences. An
   * IOException is thrown if that directory does not exist, before anything is written.
   */
  private File getCfgFile() throws IOException, RemoteException
  {
    Account acct = getCcm().account().get(6);
    GlobalPref gPref = 
      getCcm().preference().getUser(acct.getId()).getGlobalPref();
    
    File stateDir = new File(gPref.getDefaultWorkspace());
    if (!stateDir.exists())
    {
      throw new IOException("Global Pref Default Workspace ("+
                            stateDir.getAbsolutePath()+
                            ") does not exist");
    }

    return new File(stateDir, CFGFILENAME);
  }

  // populate test channels with config job data
  private Vector buildChannelObjects() throws Exception 
  {
    // In a broadcast, one channel is built per group leader, with the servers returned by
    // serverGetAll(segment, 32) as its backends. Segments where that list is empty are skipped.
    // For a single target, one channel is built with the cache as its only backend. Every channel
    // is named with the same prefix plus the assignment id.
    Vector channels = new Vector();

    int targetServerId = configJob.getServerId();
    // its a broadcast job... search for all group leaders
    if (targetServerId == 0)
    {
      // get a list of relevant groupLeaders, one for each segment
      Vector groupLeaders = getCcm().networkSegment().getAllGroupLeaders();
      for (int i = 0; i < groupLeaders.size(); i++)
      {
        Server groupLeader = (Server)groupLeaders.get(i);
        
        NetworkSegment ns = getCcm().server().getNetworkSegment(groupLeader.getId());
        
        Vector backendList =
          getCcm().networkSegment().serverGetAll(ns.getId(), 32);
        if (backendList.size() == 0)
          continue;

        Channel channel = new Channel();

        channel.setGroupLeader(groupLeader);
        channel.setName(CHANNELPREFIX+getAssignmentId());
        channel.setBackendServers(backendList);
        
        channels.add(channel);
      }
    }
    // send job specifies a single target
    else
    {
      Server cache = getCcm().server().get(targetServerId);
      Server groupLeader = getCcm().server().getGroupLeader(targetServerId);
      
      Vector targets = new Vector(1);
      targets.add(cache);

      Channel channel = new Channel();
      channel.setGroupLeader(groupLeader);
      channel.setName(CHANNELPREFIX+getAssignmentId());
      channel.setBackendServers(targets);

      channels.add(channel);
    }

    return channels;
  }
}
