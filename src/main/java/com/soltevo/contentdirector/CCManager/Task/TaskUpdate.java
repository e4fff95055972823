/*
 * Runs a node configuration job as a content task. It loads the job named by the assignment's data
 * id and reads the job's bitmask of task types. Each set bit becomes a command in a command
 * buffer, and file transfers also get a compressed payload of a local file. The buffer and any
 * payload are delivered over temporary channels built from the job's server id. The bitmask and
 * the static setters are class-wide, so the isJobType predicates answer for whichever instance
 * last stored the mask; cleanup deletes the temporary channels and destroys the workspace
 * afterwards.
 */
package com.soltevo.contentdirector.CCManager.Task;

import com.soltevo.contentdirector.CCManager.Assignment.CmdBufUpdate;
import com.soltevo.contentdirector.Constants.IConstantsExternal;
import com.soltevo.contentdirector.Constants.IConstantsFES;
import com.soltevo.contentdirector.IO.IOUtils;
import com.soltevo.contentdirector.Objects.FrontEnd.Assignment;
import com.soltevo.contentdirector.Objects.FrontEnd.Channel;
import com.soltevo.contentdirector.Objects.FrontEnd.NetworkSegment;
import com.soltevo.contentdirector.Objects.FrontEnd.NodeConfigJob;
import com.soltevo.contentdirector.Objects.FrontEnd.Server;
import com.soltevo.contentdirector.api.jdk.CdObjects.CdServer;
import com.soltevo.contentdirector.util.ContentAssignment.Payload;
import com.soltevo.contentdirector.util.ContentAssignment.PayloadEntry;
import com.soltevo.contentdirector.util.ContentAssignment.PayloadOutputStream;

import java.io.File;
import java.io.FileInputStream;
import java.rmi.RemoteException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class TaskUpdate extends TaskContent
{
  /**
   * Caps the zip level handed to the payload stream; createAssignmentData asks for 9, so
   * Math.min(9, 9) passes 9.
   */
  private static final int MAXIMUM_ZIP_LEVEL       = 9;

  /**
   * Prefix for channel names in the all-group-leaders and single-server cases, e.g. assignment id
   * 42 gives "UpdateChannel_42"; the -1 case names channels with getName() instead.
   */
  private static final String CHANNELPREFIX        = "UpdateChannel_";
  /**
   * Initial file name, and the path getFile falls back to when it is given null.
   */
  private static final String DEFAULT_FILE_NAME    = "cd.jar";

  /**
   * Static, so the whole class shares one mask of config task flags, which the isJobType
   * predicates test.
   */
  private static int    m_taskType = 0;
  private NodeConfigJob m_configJob = null;
  private String        m_fileName = DEFAULT_FILE_NAME;
  private String        m_propKey  = null;
  private String        m_propVal  = null;
  private String        m_execCmd  = null;
  /**
   * Servers listed on the config job; only read when the job's server id is -1.
   */
  private Vector        m_serverList  = null;

  public TaskUpdate( Assignment assignment) throws Exception
  {
    super( assignment);
    m_configJob = null;
    // Resetting the static mask clears the flags for every instance until the next onRun stores a
    // job's flags.
    m_taskType  = 0;
    m_fileName  = DEFAULT_FILE_NAME;
  }

  /**
   * Deletes the temporary channels, destroys the workspace, then runs the parent cleanup; a
   * deletion failure is logged and reflected in the result but does not skip the later steps.
   */
  protected boolean cleanup()
  {
    boolean isSuccess = true;
    try
      {
        // Delete the temporary channels.
        deleteTempChannels();
      }
    catch( Exception e)
      {
        // Exception has occurred while attempting to delete the temporary channels.
        if( traceError())
          traceError( "error deleting temporary channels: " + e.getMessage());

        isSuccess = false;
      }

    // Destroy the workspace.
    getWorkspaceMgr().destroy();

    // super.cleanup() is the left operand, so it runs even when deleting the channels failed.
    return super.cleanup() && isSuccess;
  }

  protected int onRun() throws Exception
  {
    Payload payload = null;
    // The assignment's data id selects the node config job whose servers, flags and file names
    // drive everything below.
    m_configJob = getCcm().job().nodeConfigJobGet( getAssignment().getDataId());
    m_serverList = m_configJob.getServers();

    // From here on the static isJobType predicates reflect this job.
    m_taskType = m_configJob.getConfigTasks();

    if (isJobTypeExecute())
    {
      // The command comes from the static setCommands value; it is put on the job as a one-element
      // Vector and kept in m_execCmd for the command buffer.
      String cmd = getCommands();
      if (cmd != null)
      {
        Vector v = new Vector();
        v.addElement (cmd);
        m_configJob.setCommands (v);
        setExecuteCommand (cmd);
      }
    }
    // These checks run in order and a later match overrides: with flags 0x12 (update file plus
    // submit) the kernel filename replaces the jar filename, and both the copied file and the
    // update file command use it.
    if (isJobTypeUpdateFile())
    {
       String filename = m_configJob.getJarFilename();
       setFileName (filename);
    }
    if (isJobTypeSubmitNCSoftware())
    {
       setFileName (m_configJob.getKernelFilename());
    }
    if (isJobTypeInstallNCSoftware())
    {
       // Install needs only the name: no payload is built for it, and its command gets the
       // stripped name.
       setFileName (m_configJob.getKernelFilename());
    }
    if (isJobTypeUpdateProperty())
    {
      // Hashtable rejects null keys and values, so setProperty must have stored a non-null pair
      // before a property job runs, or put throws NullPointerException.
      Hashtable prop = new Hashtable();
      prop.put (getPropertyKey(), getPropertyVal());
      m_configJob.setProperties (prop);
      setPropertyKey (getPropertyKey());
      setPropertyValue (getPropertyVal());
    }
    // The status names the stage reached; if assignment data creation fails, this code stays when
    // STAT_FAILED is returned.
    setStatus( IConstantsFES.ERR_CCM_ASSGN_CREATE_FAILED);

    CmdBufUpdate update = new CmdBufUpdate( this);

    // only file transfers need a payload
    if ( isJobTypeUpdateFile() || isJobTypeSubmitNCSoftware()  )
      {
        trace("creating payload...");
        payload = createPayload( getAssignmentId(), getNextId());
      }

    try
      {
        // Writes the file into the payload and adds one command per set flag to the buffer.
        createAssignmentData( update, payload);
      }
    catch( Exception e)
      {
        // Exception has occurred while attempting to create assignment data.
        if( traceError())
          traceError( "Error couldn't create Assignement Data");

        return IConstantsExternal.STAT_FAILED;
      }
    trace("created Payload and Assignment Data...");
    if (payload != null)
    {
      // The payload is completed before hasData and getProductId are read; the buffer targets the
      // product id only when data was written, and the buffer itself is completed after that.
      payload.complete();
      if(payload.hasData())
        update.setTargetId( payload.getProductId());
    }
    // Complete the command buffer
    update.complete();

    // Moves the failure code to the channel stage, so a failing createTempChannels leaves this
    // status.
    setStatus( IConstantsFES.ERR_CCM_CHANNELS_FAILED);

    // build channel objects
    // initialize local channelMgr
    initializeChannelManager( buildChannelObjects());

    // Create the temporary channels.
    if( ! createTempChannels())
      {
        // failed to create the temporary channels.
        clearChannelManager();
        // The channel manager was loaded just above, so it is cleared before giving up.
        return IConstantsExternal.STAT_FAILED;
      }

    // now lets start Update JobProcess
    if( traceInfo())
      traceInfo( "start Update CmdBuf delivery");

    // The command buffer goes out before the payload, over the same channels.
    deliver( getChannels(), update, 0, 0);

    if (payload != null)
    {
      if( traceInfo())
        traceInfo( "start Update Payload delivery");

      deliver( getChannels(), payload, 0, 0);
    }

    setStatus( IConstantsFES.ERR_CCM_NONE);

    return IConstantsExternal.STAT_COMPLETED;
  }


  /**
   * Fills the payload first, then creates the buffer and appends commands in a fixed order (update
   * file, submit, install, property, execute, restart, reboot) whatever the bit values. Commands
   * that refer to the payload carry the entry's encoded form, or an empty string when no entry was
   * produced.
   */
  private void createAssignmentData( CmdBufUpdate update,
                                     Payload payload)
    throws Exception
  {

    PayloadEntry entry = null;

    if( payload != null)
      {
        // Only the zip level is capped by MAXIMUM_ZIP_LEVEL; the compression level is passed on as
        // given.
        int zipLevel         = 9;
        int compressionLevel = 2;

        if( getFile( getFileName()) != null)
          {
            // Open the output stream.
            PayloadOutputStream os = payload.getOutputStream(
                    compressionLevel
                  , getSessionKey().getKey()
                  , Math.min( zipLevel, MAXIMUM_ZIP_LEVEL)
                );


            trace("get File Input stream");
            // The stream is opened on the file name itself, not on the File from getFile, and is
            // closed only after the payload entry is taken.
            FileInputStream fInStream = new FileInputStream (getFileName());
            // Write the content file.

            trace("lets copy outputstream to inputstream");
            IOUtils.copyStream( fInStream, os);

            trace("done copying....");

            // Closing the payload stream yields the entry whose encoding the file commands carry.
            entry = payload.closeOutputStream();
            fInStream.close();
          }
        else
        {
          if( traceDebug())
            traceDebug( "couldn't get the payload data");
        }
      }

    // create runs after the payload is written, so entry is already set when the commands are
    // added.
    update.create();
    trace ("Lets create commandbuffer....");

    // let decide which commands would be added to the commandbuffer

    if ( isJobTypeUpdateFile() )
    {
      // Add the update file command.
      update.addUpdateFileCommand( getFileName(), (entry != null) ? entry.encode() : "" );
    }

    if ( isJobTypeSubmitNCSoftware() )
    {
      // Add the submit NC software command.
      update.addSubmitNCSoftwareCommand( getStrippedFileName(), (entry != null) ? entry.encode() : "");
    }

    if ( isJobTypeInstallNCSoftware() )
    {
      // Add the install NC software command.
      update.addInstallNCSoftwareCommand( getStrippedFileName() );
    }

    if ( isJobTypeUpdateProperty() )
    {
      // Add the update property command.
      update.addUpdatePropertyCommand( getPropertyName(), getPropertyValue());
    }

    if ( isJobTypeExecute() )
    {
      // Add the execute command.
      update.addExecuteCommand( getExecuteCommand() );
    }

    if ( isJobTypeRestart() )
    {
      // Add the restart command
      update.addRestartCommand();
    }

    // Reboot is added last, after any restart.
    if ( isJobTypeReboot() )
    {
      // Add the reboot command
      update.addRebootCommand();
    }

  }

  private File getFile( String filePath) throws RemoteException
  {
    // A null path falls back to DEFAULT_FILE_NAME.
    if( filePath == null)
      filePath = DEFAULT_FILE_NAME;

    File file = new File(filePath);

    if( file == null && traceInfo())
      traceInfo( "file " + filePath + " doesn't exists");

    return file;
  }

  /**
   * Builds the channels the update is delivered over, depending on the
   * server id of the configuration job:
   *  - 0: one channel per group leader, holding the servers of its segment
   *       (only if the segment has any),
   *  - -1: the job's servers grouped by their group leader, one channel each,
   *  - otherwise: one channel for that single server.
   *
   * @exception Exception if an error occurs
   * @return list of <code>Channel</code> objects.
   */
  private Vector buildChannelObjects() throws Exception
  {
    Vector channels = new Vector();

    int serverId = m_configJob.getServerId();

    if (serverId == 0)      //for all groupLeaders
    {
        Server groupLeader = null;
        // Every group leader gets a channel over the servers of its own network segment.
        Vector gls = getCcm().networkSegment().getAllGroupLeaders();

        for (int i = 0; i < gls.size(); i++)
        {
             groupLeader = (Server) gls.get (i);

             Channel channel = new Channel();
             channel.setGroupLeader( groupLeader);
             channel.setName( CHANNELPREFIX + getAssignmentId());

             NetworkSegment segment = getCcm().server().getNetworkSegment( groupLeader.getId());
             Vector servers = getCcm().networkSegment().serverGetAll( segment.getId()
                                                          , 32
                                                          );
            // Segments without servers produce no channel, so the result can be empty.
            if (servers.size() > 0)  //add the channel only if the segment has servers
            {
               channel.setBackendServers( servers);
               channels.add(channel);
            }
        }
        return channels;
    }

    //just for one blade
    if (serverId != -1 )
    {
      // Any other id than 0 or -1 is one server: its channel holds just that server under the
      // server's group leader.
      Server backendServer = getCcm().server().get( serverId);
	  Server groupLeader = getCcm().server().getGroupLeader( serverId);

      Vector serverList = new Vector(1);

      serverList.add( backendServer);
      Channel channel = new Channel();
      channel.setGroupLeader( groupLeader);
      channel.setName( CHANNELPREFIX + getAssignmentId());
      channel.setBackendServers( serverList);

      channels.add(channel);

      return channels;
    }

    if( serverId == -1)
    {
      // Servers are grouped by group leader id, e.g. A and B under leader 5 and C under leader 7
      // give 5 → [A, B] and 7 → [C], hence two channels.
      int groupServerSize = m_serverList.size();
      Hashtable groupServerList = new Hashtable(groupServerSize );

      for( int i=0; i < groupServerSize; i++)
      {
        // get backend server.
        CdServer backendServer = (Server)m_serverList.get(i);

        // get the blade group leader.
        CdServer groupLeader = getCcm().server().getGroupLeader( backendServer.getId());
        // A missing leader, or one whose id is below 1, aborts the whole build with an exception.
        if( groupLeader == null || groupLeader.getId()<1)
          throw new Exception("buildChannelObjects() gl not found for: " + backendServer.getId());

        Integer key = new Integer( groupLeader.getId());
        if( groupServerList.containsKey( key))
          {
            // add parent group server.
            Vector serverList = (Vector)groupServerList.get( key);
            serverList.add( backendServer);
          }
        else
          {
            // does not exist.
            Vector serverList = new Vector();
            serverList.add( backendServer);

            groupServerList.put( key, serverList);
          }
      }

      // Create the channels.
      channels = new Vector(groupServerList.size());
      // Hashtable enumeration order is unspecified, so channel order need not follow m_serverList.
      Enumeration keys = groupServerList.keys();
      while(keys.hasMoreElements())
      {

        // get the channel group leader.
        Integer key = (Integer)keys.nextElement();
        Server groupLeader = getCcm().server().get( key);

        // get the channel's blade servers.
        Vector backendServers = (Vector)groupServerList.get( key);

        // create the channel.
        Channel channel = new Channel();
        channel.setGroupLeader( groupLeader);
        channel.setBackendServers( backendServers);
        // These channels are named by getName(), not by the prefix used in the other branches.
        channel.setName( getName());

        // add the new channel to the list.
        channels.add( channel);
      }
    }

    return channels;
  }

  /**
   * Each predicate tests one bit of the shared static mask: restart 0x2000, reboot 0x1000, execute
   * 0x400, property 0x20, update file 0x10, install 4, submit 2.
   */
  public static boolean isJobTypeRestart()
  {
    return (m_taskType & 0x2000) != 0;
  }

  public static boolean isJobTypeReboot()
  {
    return (m_taskType & 0x1000) != 0;
  }

  public static boolean isJobTypeExecute()
  {
    return (m_taskType & 0x400) != 0;
  }

  public static boolean isJobTypeUpdateFile()
  {
    return (m_taskType & 0x10) != 0;
  }

  public static boolean isJobTypeSubmitNCSoftware()
  {
    return (m_taskType & 2) != 0;
  }

  public static boolean isJobTypeInstallNCSoftware()
  {
    return (m_taskType & 4) != 0;
  }

  public static boolean isJobTypeUpdateProperty()
  {
    return (m_taskType & 0x20) != 0;
  }

  private static void trace( String traceMsg)
  {
     // Prints to standard output every time, unlike the traceInfo and traceDebug calls, which are
     // gated by their level checks.
     System.out.println( traceMsg);
  }

  protected String getModuleName()
  {
	return( "Upgrade Job");
  }

  private String getExecuteCommand()
  {
    return m_execCmd;
  }

  private String getPropertyName()
  {
    return m_propKey;
  }
  private String getPropertyValue()
  {
    return m_propVal;
  }
  public String getFileName()
  {
    return m_fileName;
  }
  public String getStrippedFileName()
  {
    return getStrippedFileName( getFileName());
  }
  /**
   * Cuts the trimmed name at its last '/' or '\\', whichever comes later, and keeps that
   * separator: "dir\\a.jar" gives "\\a.jar". A name without a separator, or whose last separator
   * is at index 0, comes back trimmed and whole.
   */
  public String getStrippedFileName( String fullName)
  {
    int strippedName  = fullName.trim().lastIndexOf( '/');
    int strippedName2 = fullName.trim().lastIndexOf('\\');
    if( strippedName2 > strippedName)
      strippedName = strippedName2;
    String fName = fullName.trim();
    // the result keeps the last separator
    if( strippedName > 0)
      fName = fullName.trim().substring( strippedName);
    return( fName);
  }

  public void setExecuteCommand( String execCommand)
  {
    m_execCmd = execCommand;
  }
  public void setPropertyKey( String key)
  {
    m_propKey = key;
  }
  public void setPropertyValue( String value)
  {
    m_propVal = value;
  }
  public void setFileName( String newFile)
  {
    // Because of trim, a null name throws NullPointerException; the static setters below behave
    // the same.
    m_fileName = newFile.trim();
  }

/**
 * Class-wide values shared by all instances and reached through the static accessors below; onRun
 * reads the command and the property pair from here.
 */
private static String m_sFileName = null;
private static String m_sKey = null;
private static String m_sVal = null;
private static String m_sCmd = null;
private static String m_sInstallNCKernel = null;

  public static void setKernelFilename( String filename)
  {
    m_sInstallNCKernel = filename.trim();
  }
  public static void setJarFilename( String filename)
  {
    m_sFileName = filename.trim();
  }

  public static String getJarFilename()
  {
    return( m_sFileName);
  }

  public static String getKernelFilename()
  {
    return( m_sInstallNCKernel);
  }

  public static void setProperty( String key, String val)
  {
    m_sKey = key;
    m_sVal = val;
  }
  public static String getPropertyKey()
  {
    return( m_sKey);
  }
  public static String getPropertyVal()
  {
    return( m_sVal);
  }
  public static void setCommands( String newCmd)
  {
    m_sCmd = newCmd;
  }
  public static String getCommands()
  {
    return( m_sCmd);
  }
}
