package com.soltevo.contentdirector.Transport.GCDP.GCDPRmi.GCDPRmiSender;

import com.soltevo.contentdirector.Constants.ICmGlobals;
import com.soltevo.contentdirector.Interfaces.FrontEnd.IGCDP2FES;
import com.soltevo.contentdirector.Interfaces.FrontEnd.IGCDPSender;
import com.soltevo.contentdirector.Objects.Common.HostCAReport;
import com.soltevo.contentdirector.Objects.Common.HostDescriptor;
import com.soltevo.contentdirector.Objects.Common.HostInfo;
import com.soltevo.contentdirector.Objects.Common.NetSegmentConfig;
import com.soltevo.contentdirector.Transport.GCDP.util.GcdpUtilRMI;
import com.soltevo.contentdirector.util.Base.BaseUtils;

import java.rmi.RemoteException;

/**
 * This class is created at FES start time
 * this is a proxy created to receive callbacks
 * from GCDP Receiver across all back-end servers 
 * 
 */

public class GCDPSenderApi extends GcdpUtilRMI implements IGCDPSender, ICmGlobals 
{
    /**
     * Module ID used in this class's log entries; differs from the sender's 2 so callback traffic
     * can be told apart in the logs.
     */
    private int m_iModID = 6;
	/**
	 * Set only after a successful bind, so a failed constructor never leaves a callback object
	 * holding it.
	 */
	private IGCDP2FES m_gcdpUpcalls = null;
	
    /**
     * Constructor
     * 
     * @param apiName    name to bind this object under
     * @param igcdp2fes  the FES callbacks
     */
    public GCDPSenderApi(String apiName, IGCDP2FES igcdp2fes) throws RemoteException 
    {
        // Built with a null logger; tracing then depends on how GcdpUtilRMI handles a null logger.
        super(null, 5);

        // Bind this object instance to the given name
        // Bind will be accomplished in a try/catch
        try {
			// Binding happens inside the constructor, so this object becomes reachable by remote
			// callers before m_gcdpUpcalls is assigned; a callback in that window would hit a null
			// target.
			BaseUtils.bindApi (apiName, this );
            traceInfo(m_iModID, apiName + ": is Ready");
		 }
		catch (Exception e) {
			// Keeps the constructor's RemoteException-only contract: any other failure is wrapped,
			// keeping only its message.
			if (e instanceof RemoteException )			
				throw (RemoteException)e;
			else
				throw new RemoteException (e.getMessage());
		}
	
    	// Every notify method forwards to this target; it is never reassigned after construction.
    	m_gcdpUpcalls = igcdp2fes;
    }


    //////////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * A type-2b notification call.
     *
     * @param  iRetStatus        int
     * @param  hdGLhostDesc      HostDescriptor
     * @param  lUniqueCookie     long getMulticastGroupConfig() ID
     * @param  sDataChannelName  String
     * @param  hiMCTPGroupInfo[] HostInfo
     * 
     * @return                   int        return code
     * 
     * @throws RemoteException
     */
    public int notifyMcastGroupReport (int iRetStatus,
                                       HostDescriptor hdGLhostDesc,
                                       long lUniqueCookie,
                                       String sDataChannelName,
                                       HostInfo[] hiMCTPGroupInfo)
                                                             throws RemoteException
    {
        // Write log entry
        traceDebug(  m_iModID,
                    ("notifyMcastGroupReport (iRetStatus=" +
                        iRetStatus + ",hdGLhostDesc=" + hdGLhostDesc +
                        ",lUniqueCookie=" + lUniqueCookie +
                        ",sDataChannelName=" + sDataChannelName +
                        ",hiMCTPGroupInfo[]=" + hiMCTPGroupInfo + ")"));

    	// -1 is returned only if the upcall returns -1 itself; on failure an exception is thrown
    	// instead.
    	int iRetCode = -1;
                try{
                	// Any exception from the FES side, including a null target, is turned into a
                	// RemoteException for the remote caller.
                	iRetCode = m_gcdpUpcalls.notifyMcastGroupReport(iRetStatus, hdGLhostDesc, lUniqueCookie, sDataChannelName, hiMCTPGroupInfo);
                }catch(Exception e1)
                {
                    // Only the message crosses back; the original exception type and stack trace
                    // are lost.
                    throw new RemoteException(e1.getMessage());
                }     
                return iRetCode;
    }

    
    /**
     * @param  iRetStatus        int
     * @param  lUniqueCookie     long
     *         Same as the unique cookie in getNetSegmentGroupConfig() for the request
     *         that initiated the setNetSegmentGroupConfig()
     * @param  nscConfig         NetSegmentConfig
     *         the network segment configuration
     * @param  hiMCTPGroupInfo[] HostInfo
     * 
     * @return                   int        return code
     * 
     * @throws RemoteException
     */
    public int notifyNetSegmentGroupReport (int iRetStatus,
                                       long lUniqueCookie,
                                       NetSegmentConfig nscConfig,
                                       HostInfo[] hiMCTPGroupInfo)
                                                             throws RemoteException
    {
        // Write log entry
        traceDebug(  m_iModID,
                    ("notifyNetSegmentGroupReport(iRetStatus=" +
                        iRetStatus + ",lUniqueCookie=" + lUniqueCookie +
                        ",nscConfig=" + nscConfig +
                        ",hiMCTPGroupInfo[]=" + hiMCTPGroupInfo + ")"));

    	// Same forwarding pattern; the cookie ties this report to the earlier
    	// getNetSegmentGroupConfig request.
    	int iRetCode = -1;
                try{
                	// The return code from the FES handler is passed back to the calling back-end
                	// unchanged.
                	iRetCode = m_gcdpUpcalls.notifyNetSegmentGroupReport(iRetStatus, lUniqueCookie, nscConfig, hiMCTPGroupInfo);
                }catch(Exception e1)
                {
                    throw new RemoteException(e1.getMessage());
                }     
                return iRetCode;
    }
    
    /**
     * A type-3, 3E, or 3A notification call.
     *
     * @param  iRetStatus         int
     * @param  hdGLhostDesc       HostDescriptor
     * @param  sDataChannelName   String
     * @param  lCA_ID             long
     * @param  lUniqueCookie      long getMulticastGroupConfig() ID
     * @param  iGroupState        int
     * @param  iProgress          int
     * @param  hostCAReportArray[]HostCAReport
     * 
     * @return                    int          return code
     * 
     * @throws RemoteException
     */
    public int notifyCAReport (int iRetStatus,
                               HostDescriptor hdGLhostDesc,
                               String sDataChannelName,
                               long lCA_ID,
                               long lUniqueCookie,
                               int iGroupState,
                               int iProgress,
                               HostCAReport[] hostCAReportArray)
                                                             throws RemoteException
    {
        // Write log entry
        traceDebug(  m_iModID, 
                    ("notifyCAReport (iRetStatus=" +
                        iRetStatus + ",hdGLhostDesc=" + hdGLhostDesc +
                        ",sDataChannelName=" + sDataChannelName +
                        ",lCA_ID=" + lCA_ID + ",lUniqueCookie=" + lUniqueCookie +
                        ",iGroupState=" + iGroupState + ",iProgress=" + iProgress +
                        ",hostCAReportArray[]=" + hostCAReportArray + ")"));

    	// Return code of the FES handler, passed back to the back-end as is.
    	int iRetCode = -1;

        	// Invoke call back to the FES
                try{
                // All eight arguments, including progress and group state, are passed through
                // unchecked.
                iRetCode = m_gcdpUpcalls.notifyCAReport(iRetStatus, 
                                                        hdGLhostDesc, 
                                                        sDataChannelName, 
                                                        lCA_ID, 
                                                        lUniqueCookie, 
                                                        iGroupState, 
                                                        iProgress, 
                                                        hostCAReportArray);
                }catch(Exception e2)
                {
                    throw new RemoteException(e2.getMessage());
                }     
                return iRetCode;
    }

    
    /**
     * A type-4 notification call.
     *
     * @param  iRetStatus       int
     * @param  hdGLhostDesc     HostDescriptor
     * @param  sDataChannelName String
     * @param  lCA_ID           long
     * @param  lUniqueCookie    long getMulticastGroupConfig() ID
     * 
     * @return                  int         return code
     * 
     * @throws RemoteException
     */
    public int notifyCAStored (int iRetStatus,
                               HostDescriptor hdGLhostDesc,
                               String sDataChannelName,
                               long lCA_ID,
                               long lUniqueCookie)
                                                             throws RemoteException
    {
        // Write log entry
        traceDebug(  m_iModID,
                    ("notifyCAStored (iRetStatus=" +
                        iRetStatus + ",hdGLhostDesc=" + hdGLhostDesc +
                        ",sDataChannelName=" + sDataChannelName +
                        ",lCA_ID=" + lCA_ID + ",lUniqueCookie=" + 
                        lUniqueCookie + ")"));

    	// Same wrap-and-forward pattern as the other notify methods.
    	int iRetCode = -1;
                try{
                   iRetCode = m_gcdpUpcalls.notifyCAStored(iRetStatus, hdGLhostDesc, sDataChannelName, lCA_ID, lUniqueCookie);
                }catch(Exception e2)
                {
                    throw new RemoteException(e2.getMessage());
                }     
                return iRetCode;
    }


    /**
     * Obtains the status of the component
     *
     * @param  hdBEShostDesc  HostDescriptor
     * @param  iComponentID   int
     * @param  iModuleID      int
     * @param  iLogLevel      int
     * @param  iStatusCode    int
     * @param  sMessage       String
     * 
     * @throws RemoteException
     */
    public int notifyStatus (HostDescriptor hdBEShostDesc,
                             int iComponentID,
                             int iModuleID,
                             int iLogLevel,
                             int iStatusCode,
                             String sMessage)
                                             throws RemoteException
    {
        // Write log entry
        traceDebug(  m_iModID,
                    ("notifyStatus (hdBEShostDesc=" +
                        hdBEShostDesc + ",iComponentID=" +
                        iComponentID + ",iModuleID=" + iModuleID +
                        ",iLogLevel=" + iLogLevel + ",iStatusCode=" +
                        iStatusCode + ",sMessage=" + sMessage + ")"));

    	// Status notices are forwarded as is; log level and status code are not filtered here.
    	int iRetCode = -1;
                try{
                   iRetCode = m_gcdpUpcalls.notifyStatus(hdBEShostDesc, iComponentID, iModuleID, iLogLevel, iStatusCode, sMessage);
                }catch(Exception e2)
                {
                    throw new RemoteException(e2.getMessage());
                }     
                return iRetCode;
    }
    
    /**
     * Informs the owning network segment that it is has nodes. 
     *
     * @param  hdBEShostDesc  HostDescriptor of the network segment going alive
     * @param  iNetSegmentID   int network segment id of thenetwork segment that is alive
     * 
     * @throws RemoteException
     */
    public int notifyNetSegmentAlive (HostDescriptor hdBEShostDesc,
                             int iNetSegmentID)
                                             throws RemoteException
    {
        // Write log entry
        traceDebug(  m_iModID,
                    ("notifyNetSegmentAlive (hdBEShostDesc=" +
                        hdBEShostDesc + ",iNetSegmentID=" +
                        iNetSegmentID + ")"));

    	// Forwards which network segment has become live; the segment ID is not validated here.
    	int iRetCode = -1;
                try{
                   iRetCode = m_gcdpUpcalls.notifyNetSegmentAlive(hdBEShostDesc, iNetSegmentID);
                }catch(Exception e2)
                {
                    throw new RemoteException(e2.getMessage());
                }     
                return iRetCode;
    }

    
}
