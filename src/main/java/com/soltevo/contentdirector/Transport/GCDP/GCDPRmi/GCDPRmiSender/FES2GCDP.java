package com.soltevo.contentdirector.Transport.GCDP.GCDPRmi.GCDPRmiSender;

import com.soltevo.contentdirector.Constants.ICmGlobals;
import com.soltevo.contentdirector.Interfaces.BackEnd.IGCDPReceiver;
import com.soltevo.contentdirector.Interfaces.Common.IComponentLogger;
import com.soltevo.contentdirector.Interfaces.FrontEnd.IFES2GCDP;
import com.soltevo.contentdirector.Interfaces.FrontEnd.IGCDP2FES;
import com.soltevo.contentdirector.Objects.Common.DataProductDesc;
import com.soltevo.contentdirector.Objects.Common.HostAddress;
import com.soltevo.contentdirector.Objects.Common.HostDescriptor;
import com.soltevo.contentdirector.Objects.Common.HostInfo;
import com.soltevo.contentdirector.Objects.Common.NetSegmentConfig;
import com.soltevo.contentdirector.Transport.GCDP.util.GcdpUtil;
import com.soltevo.contentdirector.util.Base.BaseUtils;
import com.soltevo.contentdirector.util.Base.ByteUtils;
import com.soltevo.contentdirector.util.CmUtils;
import com.soltevo.contentdirector.util.Rmi.RemoteObject;

import java.net.InetAddress;

/**
 * FES2GCDP acts as a client to GCDPRmiReceiver. It has a GCDPSenderApi to
 * receive callbacks.
 * 
 */

public class FES2GCDP extends GcdpUtil implements IFES2GCDP, ICmGlobals {
    /**
     * Module ID passed to every traceDebug call in this class, so log lines from this sender can
     * be told apart from other modules.
     */
    private int         m_iModID       = 2;
    /**
     * Cached on first use by getRMI_PORT(); null means the port has not been resolved yet.
     */
    private String      m_sRMI_PORT    = null;
    /**
     * Cached suffix of the receiver URL, built once from the port and the receiver name.
     */
    private String      m_sRMI_URLend  = null;
    /**
     * Held so the callback object bound in the RMI registry stays referenced for the life of this
     * sender.
     */
    private GCDPSenderApi m_GCDPSenderApi  = null;

    /**
     * Constructor
     * 
     * @param cLog the logger to use
     */
    public FES2GCDP(IComponentLogger cLog, IGCDP2FES igcdp2fes)
                                                    throws Exception {
        // The second argument to the superclass constructor is passed as 5 here and in
        // GCDPSenderApi.
        super(cLog, 5);

        // Set the properties
        CmUtils.setProperties();

        //Create an instance of GCDPSenderApi
        m_GCDPSenderApi = new GCDPSenderApi ("GCDPSenderApi", igcdp2fes);

        // Registered last, after the callback object has been bound, so the hook only ever unbinds
        // a name that was bound.
        addShutdownHandler();
    }

    /**
     * Resolves the default RMI port once and caches it as text; later changes to the default port
     * are not seen by this instance.
     */
    private String getRMI_PORT ()
    {
        // Lazy initialisation without synchronisation; concurrent first callers may each build the
        // string, but they all produce the same value.
        if (m_sRMI_PORT == null)
        {
            m_sRMI_PORT = new String(Integer.toString(BaseUtils.getDefaultRmiPort()));
        }
        return m_sRMI_PORT;
    }


    /**
     * getRMI_URLEnd() returns the ending of the RMI URL.
     */
    private String getRMI_URLend ()
    {
        // Example: with a default port of 1099 the suffix is ":1099/GCDPReceiverApi".
        if (m_sRMI_URLend == null)
            m_sRMI_URLend = new String (":" + getRMI_PORT() + "/" + 
                                        "GCDPReceiverApi");
        return m_sRMI_URLend;
    }

    /**
     * getRMI_URL() returns the RMI URL of the GCDP receiver on the given host.
     */
    private String getRMI_URL (String destIpaddr)
    {
        return new String ("//" + destIpaddr + this.getRMI_URLend());
    }


	/**
	 * Looks up the receiver afresh on every call; nothing is cached, so each request pays for a
	 * registry lookup but always sees the current binding.
	 */
	private IGCDPReceiver getGCDPReceiver(
												InetAddress inetAddress) {
		// The looked-up object is cast to IGCDPReceiver, so a different object bound under that
		// name fails here with a ClassCastException.
		return (IGCDPReceiver) RemoteObject.lookup(
							getRMI_URL(ByteUtils.inetAddressToIPString(inetAddress)));
	}


    /**
     * FES sends a request to the back-end for the
     * multicast group configuration.
     *
     * @param  hdGLhostDesc      HostDescriptor
     * @param  lUniqueCookie     long     get multicast group configuration ID
     * @param  sDataChannelName  String
     * 
     * @return                   int
     * 
     * @throws Exception
     */
    public int getMcastGroupConfig (HostDescriptor hdGLhostDesc,
                                    long lUniqueCookie,
                                    String sDataChannelName)
                                                throws Exception
    {
        // hdGLhostDesc must not be null; only the address inside it is checked for null, and then
        // only for the log text.
        String sHostProt = hdGLhostDesc.getHostProtocol();
        InetAddress inetAddress = hdGLhostDesc.getHostInetAddress();
        // The "null" text is used only in the log line; the null address itself is still passed on
        // to the lookup below.
        String sHostIP = (inetAddress!= null) ?
                          inetAddress.getHostAddress() :
                         "null";
        int  iHostPort = hdGLhostDesc.getHostPort();

        // Write log entry
        traceDebug(  m_iModID,
                    ("getMcastGroupConfig (GL prot://host:port=" +
                        sHostProt + "://" + sHostIP + ":" + iHostPort +
                    ",lUniqueCookie=" + lUniqueCookie +
                    ",sDataChannelName=" + sDataChannelName + ")"));


        // Any exception from the lookup or the remote call reaches the caller unchanged, since
        // this method declares Exception.
        return (getGCDPReceiver(inetAddress)).getMcastGroupConfig(hdGLhostDesc,
                                                     lUniqueCookie,
                                                     sDataChannelName);
    }

    
    /**
     * FES sends a request to the back-end for the
     * network segment group configuration.
     *
     * @param  hdGLhostDesc      HostDescriptor
     * @param  lUniqueCookie     long     get network segment group configuration ID
     * 
     * @return                   int
     * 
     * @throws Exception
     */
    public int getNetSegmentGroupConfig (HostDescriptor hdGLhostDesc,
    		long lUniqueCookie)
    throws Exception
    {
    	// Same pattern as getMcastGroupConfig: read the group leader's address, log it, then
    	// forward the request unchanged.
    	String sHostProt = hdGLhostDesc.getHostProtocol();
    	InetAddress inetAddress = hdGLhostDesc.getHostInetAddress();
    	int  iHostPort = hdGLhostDesc.getHostPort();
    	String sHostIP = (inetAddress!= null) ?
                inetAddress.getHostAddress() :
                "null";
    	
    	// Write log entry
    	traceDebug(  m_iModID,
    			("getNetSegmentGroupConfig (GL prot://host:port=" +
    					sHostProt + "://" + sHostIP + ":" + iHostPort +    					
    					",lUniqueCookie=" + lUniqueCookie + ")"));

    	// The cookie is passed through as given, so the back-end can match its later
    	// notifyNetSegmentGroupReport callback to this request.
    	return (getGCDPReceiver(inetAddress)).getNetSegmentGroupConfig(hdGLhostDesc,
    			lUniqueCookie);                                    		                                     
    }

    
    /**
     * Sends a CA request to the host given by the first entry of the array.
     *
     * @param  hostArray          HostAddress[]
     * @param  dataProductDesc    DataProductDesc
     * @param  lUniqueCookie      long
     * 
     * @return                    int
     * 
     * @throws Exception
     */
    public int sendCA (HostAddress[] hostArray,
                       DataProductDesc dataProductDesc,
                       long lUniqueCookie)
                                           throws Exception
    {
        // Only element 0 chooses the receiver; the whole array is still sent. A null or empty
        // array fails here before anything is logged.
        String sGLprot = hostArray[0].getHostReqProtocol();
        InetAddress inetAddress = hostArray[0].getHostReqInetAddress();
        int iPort = hostArray[0].getHostReqPort();
        String sHostIP = (inetAddress!= null) ?
                            inetAddress.getHostAddress() :
                            "null";

        // Write log entry
        traceDebug(  m_iModID,
                    ("sendCA (GL prot://host:port=" +
                        sGLprot + "://" + sHostIP + ":"   +
                        iPort + ",dpDescriptor=" + dataProductDesc +
                        ",lUniqueCookie=" + lUniqueCookie + ")"));
        
        // The receiver is looked up by the first host's request address, not its protocol or port,
        // which are only logged.
        return (getGCDPReceiver(inetAddress)).sendCA(hostArray,
                                                     dataProductDesc,
                                                     lUniqueCookie);
    }


    /**
     * Sends get CA report request to a particular GCDPRmiReceiver instance.
     *
     * @param  hdGLhostDesc      HostDescriptor
     * @param  sDataChannelName  String
     * @param  lCA_ID            long           CA ID
     * @param  lUniqueCookie     long           unique cookie
     *
     * @return  int
     * 
     * @throws Exception
     */
    public int getCAReport (HostDescriptor hdGLhostDesc,
                            String sDataChannelName,
                            long lCA_ID,
                            long lUniqueCookie)
                                           throws Exception
    {
        // The port and protocol are read only for the log line; the RMI URL always uses the
        // default RMI port.
        String sHostProt = hdGLhostDesc.getHostProtocol();
        InetAddress inetAddress = hdGLhostDesc.getHostInetAddress();
        int  iHostPort = hdGLhostDesc.getHostPort();
        String sHostIP = (inetAddress!= null) ?
                          inetAddress.getHostAddress() :
                         "null";

        // Write log entry
        traceDebug(  m_iModID,
                    ("getCAReport (GL prot://host:port=" +
                        sHostProt + "://" + sHostIP + ":" +
                        iHostPort + ",sDataChanneName=" + sDataChannelName +
                        ",lCA_ID=" + lCA_ID + ",lUniqueCookie=" +
                        lUniqueCookie + ")"));

        // The result is returned to the caller as is; status values are defined by the receiver.
        return (getGCDPReceiver(inetAddress)).getCAReport(hdGLhostDesc,
                                                     sDataChannelName,
                                                     lCA_ID,
                                                     lUniqueCookie);

    }


    /**
     * Abort the provisioning activity.
     *
     * @param  hdGLhostDesc     HostDescriptor
     * @param  sDataChannelName String
     * @param  lCA_ID           long   unique ID for an active CA.
     * @param  lUniqueCookie    long
     * 
     * @return int    the return status.
     * 
     * @throws Exception
     */
    public int abortCA (HostDescriptor hdGLhostDesc,
                        String sDataChannelName,
                        long lCA_ID,
                        long lUniqueCookie)
                                     throws Exception
    {
        // Same address handling as getCAReport; lCA_ID chooses which active CA the receiver
        // aborts.
        String sHostProt = hdGLhostDesc.getHostProtocol();
        InetAddress inetAddress = hdGLhostDesc.getHostInetAddress();
        int  iHostPort = hdGLhostDesc.getHostPort();
        String sHostIP = (inetAddress!= null) ?
                          inetAddress.getHostAddress() :
                         "null";

        // Write log entry
        traceDebug(  m_iModID,
                    ("abortCA (GL prot://host:port=" +
                        sHostProt + "://" + sHostIP + ":" +
                        iHostPort + ",sDataChanneName=" + sDataChannelName +
                        ",lCA_ID=" + lCA_ID + ",lUniqueCookie=" +
                        lUniqueCookie + ")"));

        return (getGCDPReceiver(inetAddress)).abortCA(hdGLhostDesc,
                                                     sDataChannelName,
                                                           lCA_ID,
                                                     lUniqueCookie);

    }


    /**
     * Sends a multicast group configuration to the group leader.
     *
     * @param hdGLhostDesc HostDescriptor
     * @param bConfigType byte
     * @param lUniqueCookie long
     * @param sDataChannelName String
     * @param hiMCTPGroupInfo HostInfo[]
     * @return int
     * 
     * @throws Exception
     */
    public int setMcastGroupConfig (HostDescriptor hdGLhostDesc,
                                    byte bConfigType,
                                    long lUniqueCookie,
                                    String sDataChannelName,
                                    HostInfo[] hiMCTPGroupInfo)
                                        throws Exception
    {
        // The group info array is logged by reference, so the log line shows the array identity,
        // not its entries.
        String sHostProt = hdGLhostDesc.getHostProtocol();
        InetAddress inetAddress = hdGLhostDesc.getHostInetAddress();
        int  iHostPort = hdGLhostDesc.getHostPort();
        String sHostIP = (inetAddress!= null) ?
                          inetAddress.getHostAddress() :
                         "null";

        // Write log entry
        traceDebug(  m_iModID,
                    ("setMcastGroupConfig (GL prot://host:port=" +
                        sHostProt + "://" + sHostIP + ":" +
                        iHostPort + ",bConfigType=" + bConfigType +
                        ",lUniqueCookie=" +  lUniqueCookie +
                        ",sDataChannelName=" + sDataChannelName +
                        ",hiMCTPGroupInfo=" +  hiMCTPGroupInfo + ")"));

        // bConfigType is forwarded untouched; this class does not check its value.
        return (getGCDPReceiver(inetAddress)).setMcastGroupConfig(hdGLhostDesc,
                                                     bConfigType,
                                                     lUniqueCookie,
                                                     sDataChannelName,
                                                     hiMCTPGroupInfo);

    }
    
    
    /**
     * Sends a network segment group configuration to the group leader.
     *
     * @param  hdGLhostDesc   HostDescriptor
     * 
     * @return  int
     * 
     * @throws Exception
     */   
    public int setNetSegmentGroupConfig(HostDescriptor hdGLhostDesc, 
    		                            byte bConfigType,
    		                            long lUniqueCookie,
    		                            NetSegmentConfig nscConfig,
    		                            HostInfo[] hiMCTPGroupInfo)
    throws Exception
    {
    	// The address is read here but the lookup below reads it again from the descriptor; both
    	// give the same address unless the descriptor changes between the calls.
    	String sHostProt = hdGLhostDesc.getHostProtocol();
    	InetAddress inetAddress = hdGLhostDesc.getHostInetAddress();
    	int  iHostPort = hdGLhostDesc.getHostPort();
    	String sHostIP = (inetAddress!= null) ?
                inetAddress.getHostAddress() :
                "null";

    	// Write log entry
    	traceDebug(  m_iModID,
    			("setNetSegmentGroupConfig (GL prot://host:port=" +
    					sHostProt + "://" + sHostIP + ":" +
    					iHostPort + ",bConfigType=" + bConfigType +
    					",lUniqueCookie=" +  lUniqueCookie +
    					",nscConfig=" + nscConfig +
    					",hiMCTPGroupInfo=" + hiMCTPGroupInfo + ")"));

    	// Forwards the network segment config to the group leader found by the descriptor's
    	// address.
    	return (getGCDPReceiver(hdGLhostDesc.getHostInetAddress())).setNetSegmentGroupConfig(hdGLhostDesc,
    			bConfigType,
    			lUniqueCookie,
    			nscConfig,
    			hiMCTPGroupInfo);  	
    }
    

    /**
     * addShutdownHandler -shutdown GCDP_SENDER
     * 
     */
    private void addShutdownHandler() {
        // Runs at JVM exit so the "GCDPSenderApi" name does not stay bound in the RMI registry
        // after this process ends.
        Runtime.getRuntime().addShutdownHook(new Thread("Shutdown Handler for FES2GCDP"){
            public void run() {
                // Any failure is caught so the hook never throws during shutdown; the message goes
                // to stdout because logging may already be closed.
                try{
                    //unbind the GCDP Sender reference from RMI registry
                    BaseUtils.unbindApi ("GCDPSenderApi");
                }catch(Exception e){
                    // The error cause is dropped; only this fixed message is printed.
                    System.out.println("Cannot unbind GCDP_SENDER api");
                }
            }
        });
      //End Of AddShutdownHandler
    }



}
