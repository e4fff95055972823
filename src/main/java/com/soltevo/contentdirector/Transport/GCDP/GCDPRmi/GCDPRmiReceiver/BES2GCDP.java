package com.soltevo.contentdirector.Transport.GCDP.GCDPRmi.GCDPRmiReceiver;

import com.soltevo.contentdirector.Interfaces.BackEnd.IBES2GCDP;
import com.soltevo.contentdirector.Interfaces.BackEnd.IGCDP2BES;
import com.soltevo.contentdirector.Interfaces.Common.IComponentLogger;
import com.soltevo.contentdirector.Interfaces.FrontEnd.IGCDPSender;
import com.soltevo.contentdirector.Objects.Common.HostCAReport;
import com.soltevo.contentdirector.Objects.Common.HostDescriptor;
import com.soltevo.contentdirector.Objects.Common.HostInfo;
import com.soltevo.contentdirector.Objects.Common.NetSegmentConfig;
import com.soltevo.contentdirector.Transport.GCDP.util.GcdpUtil;
import com.soltevo.contentdirector.util.Base.BaseUtils;
import com.soltevo.contentdirector.util.Rmi.RemoteObject;

//==============================================================

/**
 * class BES2GCDP forwards BES notifications to the GCDP sender over RMI.
 */

public class BES2GCDP extends GcdpUtil implements IBES2GCDP
{
  /**
   * Module id passed as the first argument to every traceDebug call in this class.
   */
  private int     m_iModID = 1; 
  
  //-------------------------------------------------------------------------
  // Cache the RMI Url of the current CCM
  //-------------------------------------------------------------------------
  private String  m_sSaveCCM_IP     = null;
  /**
   * Host and port that m_sRMI_URL was last built from; getRMI_URL compares against them to decide
   * whether the cached URL still holds.
   */
  private String  m_sSaveRMI_PORT   = null;
  /**
   * Cached sender URL; it stays null until the first getRMI_URL call.
   */
  private String  m_sRMI_URL        = null;

  /**
   * Receiver API object created in the constructor and held for the life of this instance.
   */
  GCDPReceiverApi m_GCDPReceiverApi = null;
  
  //==============================================================
  
  public BES2GCDP(IComponentLogger logger, IGCDP2BES backend)
    throws Exception
  {
    super(logger, 6, backend);
    // The name "GCDPReceiverApi" is the same one that the shutdown hook and the receiver package's
    // BES2GCDP.reset pass to BaseUtils.unbindApi, so all three must stay in step.
    m_GCDPReceiverApi = new GCDPReceiverApi("GCDPReceiverApi", backend);
    // Runs once per instance, so each new instance, such as one built by getBES2GCDP after reset,
    // registers another hook.
    addShutdownHandler();
  }

  //==============================================================
  
  ////
  //// Get infrastructure for making callbacks to the CCM
  ////
  private String getRMI_PORT()
  {
    // Every sender URL uses the process-wide default RMI port from BaseUtils, not a per-host port.
    return Integer.toString(BaseUtils.getDefaultRmiPort());
  }

  private String getRMI_URL()
  {
    String sCCM_IP    = getCCM_IP();
    // getCCM_IP must not return null, because equals is called on its result. The saved value is
    // null on the first call and simply compares unequal.
    boolean bSameIP   = sCCM_IP.equals(m_sSaveCCM_IP);

    String sRMI_PORT  = getRMI_PORT();
    boolean bSamePort = sRMI_PORT.equals(m_sSaveRMI_PORT);

    if ( !bSameIP || !bSamePort || (m_sRMI_URL == null) )
    {
      m_sSaveCCM_IP   = sCCM_IP;
      m_sSaveRMI_PORT = sRMI_PORT;
      StringBuffer sbURL = 
        new StringBuffer("rmi://").append(sCCM_IP).append(":").append(sRMI_PORT).append("/").append("GCDPSenderApi");
      m_sRMI_URL = new String(sbURL.toString());
    }
    return m_sRMI_URL;
  }

  private IGCDPSender getGCDPSender()
  {
    String sRmiUrl = getRMI_URL();
    // Only the URL is cached; the stub lookup runs again on every notification. A bound object
    // that is not an IGCDPSender fails here with ClassCastException.
    return (IGCDPSender)RemoteObject.lookup(sRmiUrl);
  }

  /**
   * The cookie is ignored, so the port is the same default that the cached path uses.
   */
  private String getRMI_PORT(long lUniqueCookie)
  {
    return getRMI_PORT();
  }
  
  private String getRMI_URL(long lUniqueCookie)
  {
    // The host is the reply address for this cookie rather than getCCM_IP. This URL is built fresh
    // on each call and never reads or writes the cache fields.
    String sCCM_IP    = getReply_IP(lUniqueCookie);
    String sRMI_PORT  = getRMI_PORT(lUniqueCookie);
    StringBuffer sbURL = 
      new StringBuffer("rmi://").append(sCCM_IP).append(":").append(sRMI_PORT).append("/").append("GCDPSenderApi");
    return new String(sbURL.toString());
  }
  
  private IGCDPSender getGCDPSender(long lUniqueCookie)
  {
    String sRmiUrl = getRMI_URL(lUniqueCookie);
    return (IGCDPSender)RemoteObject.lookup(sRmiUrl);
  }

  //==============================================================
  
  ////
  //// Invoked by BES to notify CM of various events
  ////
  public int notifyMcastGroupReport(
    int iRetStatus, 
    HostDescriptor hdGLhostDesc, 
    long lUniqueCookie,
    String sDataChannelName, 
    HostInfo hiMCTPGroupInfo[]) throws Exception
  {
    // Arrays are appended in their default Object string form, so the trace shows no element
    // values.
    traceDebug(m_iModID, new StringBuffer("notifyMcastGroupReport ")
      .append("(iRetStatus=").append(iRetStatus)
      .append(",hdGLhostDesc=").append(hdGLhostDesc)
      .append(",lUniqueCookie=").append(lUniqueCookie)
      .append(",sDataChannelName=").append(sDataChannelName)
      .append(",hiMCTPGroupInfo[]=").append(hiMCTPGroupInfo)
      .append(")").toString());
    
    // Uses the cached CCM URL; no exception is caught here, so lookup and remote-call failures
    // reach the caller.
    return getGCDPSender().notifyMcastGroupReport(
      iRetStatus, hdGLhostDesc, lUniqueCookie, sDataChannelName, hiMCTPGroupInfo);
  }
  
  //--------------------------------------------------------------

  public int notifyNetSegmentGroupReport(
    int iRetStatus, 
    long lUniqueCookie,
    NetSegmentConfig nscConfig,
    HostInfo hiMCTPGroupInfo[]) throws Exception
  {
    traceDebug(m_iModID, new StringBuffer("notifyNetSegmentGroupReport")
      .append("(iRetStatus=").append(iRetStatus)
      .append(",lUniqueCookie=").append(lUniqueCookie)
      .append(",nscConfig=").append(nscConfig)
      .append(",hiMCTPGroupInfo[]=").append(hiMCTPGroupInfo)
      .append(")").toString());
    
    return getGCDPSender().notifyNetSegmentGroupReport(
      iRetStatus, lUniqueCookie, nscConfig, hiMCTPGroupInfo);
  }
  
  //--------------------------------------------------------------

  public int notifyCAReport(
    int iRetStatus, 
    HostDescriptor hdGLhostDesc, 
    String sDataChannelName,
    long lCA_ID,
    long lUniqueCookie,
    int iGroupState,
    int iProgress,
    HostCAReport HostCAReport[]) throws Exception
  {
    traceDebug(m_iModID, new StringBuffer("notifyCAReport ")
      .append("(iRetStatus=").append(iRetStatus)
      .append(",hdGLhostDesc=").append(hdGLhostDesc)
      .append(",sDataChannelName=").append(sDataChannelName)
      .append(",lCA_ID=").append(lCA_ID)
      .append(",lUniqueCookie=").append(lUniqueCookie)
      .append(",iGroupState=").append(iGroupState)
      .append(",iProgress=").append(iProgress)
      .append(",HostCAReport=").append(HostCAReport)
      .append(")").toString());
    
    // Routed by cookie, unlike the group, status and alive notifications, so the report reaches
    // the reply host tied to this cookie.
    return getGCDPSender(lUniqueCookie).notifyCAReport(
      iRetStatus, hdGLhostDesc, sDataChannelName,
      lCA_ID, lUniqueCookie, iGroupState, iProgress, HostCAReport);
  }
  
  //--------------------------------------------------------------

  public int notifyCAStored(
    int iRetStatus, 
    HostDescriptor hdGLhostDesc, 
    String sDataChannelName,
    long lCA_ID,
    long lUniqueCookie
    ) throws Exception
  {
    traceDebug(m_iModID, new StringBuffer("notifyCAStored ")
      .append("(iRetStatus=").append(iRetStatus)
      .append(",hdGLhostDesc=").append(hdGLhostDesc)
      .append(",sDataChannelName=").append(sDataChannelName)
      .append(",lCA_ID=").append(lCA_ID)
      .append(",lUniqueCookie=").append(lUniqueCookie)
      .append(")").toString());
    
    // Uses the same cookie-based routing as notifyCAReport.
    return getGCDPSender(lUniqueCookie).notifyCAStored(
      iRetStatus, hdGLhostDesc, sDataChannelName,
      lCA_ID, lUniqueCookie);
  }
  
  //--------------------------------------------------------------

  public int notifyStatus(
    HostDescriptor hdBEShostDesc, 
    int iComponentID, 
    int iModuleID, 
    int iLogLevel,
    int iStatusCode,
    String sMessage) throws Exception
  {
    traceDebug(m_iModID, new StringBuffer("notifyStatus ")
      .append("(hdBEShostDesc=").append(hdBEShostDesc)
      .append(",iComponentID=").append(iComponentID)
      .append(",iModuleID=").append(iModuleID)
      .append(",iLogLevel=").append(iLogLevel)
      .append(",iStatusCode=").append(iStatusCode)
      .append(",sMessage=").append(sMessage)
      .append(")").toString());
    
    // Status and alive messages go to the cached CCM host, never to a cookie-specific one.
    return getGCDPSender().notifyStatus(
      hdBEShostDesc, iComponentID, iModuleID,
      iLogLevel, iStatusCode, sMessage);
  }
  
  //--------------------------------------------------------------

  public int notifyNetSegmentAlive(
    HostDescriptor hdBEShostDesc, 
    int iNetSegmentID) throws Exception
  {
    traceDebug(m_iModID, new StringBuffer("notifyNetSegmentAlive ")
      .append("(hdBEShostDesc=").append(hdBEShostDesc)
      .append(",iNetSegmentID=").append(iNetSegmentID)
      .append(")").toString());
    
    return getGCDPSender().notifyNetSegmentAlive(
      hdBEShostDesc, iNetSegmentID);
  }

  //==============================================================
  
  private void addShutdownHandler()
  {
    String OS_ctx = System.getProperty("os.name");
    // os.name is a standard system property and is compared exactly. When it is "NetApp", no hook
    // is installed, and nothing in this class unbinds the API when the JVM exits.
    boolean itsNetApp = OS_ctx.equals("NetApp");
    if ( !itsNetApp )
    {
      Runtime.getRuntime().addShutdownHook(
        new Thread("Shutdown Handler for BES2GCDP") 
        {
          public void run() 
          {
            try 
            {
              // Runs on the hook thread during JVM shutdown. A failed unbind is caught and its
              // stack trace is printed to standard output instead of escaping the thread.
              BaseUtils.unbindApi( "GCDPReceiverApi");
            } 
            catch (Exception e) 
            {
              System.out.println("Cannot unbind GCDP_RECEIVER api"+BaseUtils.getStackTrace(e));
            }
          }
        }
      );
    }
  }
}
