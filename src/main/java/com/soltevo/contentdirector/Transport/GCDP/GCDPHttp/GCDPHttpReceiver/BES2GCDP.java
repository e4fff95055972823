/*
 * Forwards back-end notifications to a remote GCDP sender API and also sets up a local
 * GCDPReceiverApi for the reverse direction. Each notify method packs its call into a Vector and
 * passes it to CmUtils.invokeRemoteMethod. The layout is always the server id, the API name, the
 * method name, then each argument wrapped in a PDO with its type name. Group, status and
 * segment-alive calls go to the configured CCM address using the protocol read at construction.
 * The CA report and CA stored calls are routed by the unique cookie to that request's reply
 * protocol, address and port. Any remote failure comes back as status 6008 instead of an
 * exception.
 */
package com.soltevo.contentdirector.Transport.GCDP.GCDPHttp.GCDPHttpReceiver;

import com.soltevo.contentdirector.Interfaces.BackEnd.IBES2GCDP;
import com.soltevo.contentdirector.Interfaces.BackEnd.IGCDP2BES;
import com.soltevo.contentdirector.Interfaces.Common.IComponentLogger;
import com.soltevo.contentdirector.Naming.Namespace;
import com.soltevo.contentdirector.Naming.NamespaceFactory;
import com.soltevo.contentdirector.Naming.RegIntegerItem;
import com.soltevo.contentdirector.Objects.Common.HostCAReport;
import com.soltevo.contentdirector.Objects.Common.HostDescriptor;
import com.soltevo.contentdirector.Objects.Common.HostInfo;
import com.soltevo.contentdirector.Objects.Common.NetSegmentConfig;
import com.soltevo.contentdirector.Transport.GCDP.GCDPRmi.GCDPRmiReceiver.GCDPReceiverApi;
import com.soltevo.contentdirector.Transport.GCDP.util.GcdpUtil;
import com.soltevo.contentdirector.util.Base.BaseUtils;
import com.soltevo.contentdirector.util.CmUtils;
import com.soltevo.contentdirector.util.RemoteClient.PDO;

import java.util.Vector;

/**
 * The tracing, the CCM address lookup and the getReply_* lookups keyed by cookie are inherited
 * from GcdpUtil; the constructor hands the logger and back-end callback up to it.
 */
public class BES2GCDP extends GcdpUtil implements IBES2GCDP {
    
    /**
     * Module id given to every traceDebug call in this class.
     */
    private int m_iModID = 1;

    private String m_sSaveCCM_IP = null;
    /**
     * Lower-cased value of the gcdp_transport property, so an unset property yields "http"; the
     * CCM-bound sends use it, and it picks the default data port.
     */
    private String m_sReqProtocol = null;

    /**
     * Together with m_szServerApiName, fixed as the first two entries of every outgoing call
     * vector, ahead of the method name.
     */
    private Integer m_serverId = null;
    private String m_szServerApiName = null;

    private Namespace m_ns = null;

    /**
     * Receiver registered under the name "GCDPReceiverApi", the same name the shutdown hook
     * unbinds.
     */
    private GCDPReceiverApi m_GCDPReceiverApi = null;
    
    /**
     * Order matters here: m_ns must be set before the protocol property is read, and the protocol
     * must be set before any send or port lookup, since getHttpServletPortInfo calls
     * equalsIgnoreCase on it.
     */
    public BES2GCDP(IComponentLogger icl, IGCDP2BES gcdp2bes) throws Exception {
        super(icl, 6, gcdp2bes);
        m_serverId = new Integer(5);
        m_szServerApiName = "GCDPSenderApi";
        try {
            m_ns = NamespaceFactory.getNamespace();
            m_sReqProtocol = m_ns.getProperty("gcdp_transport", "HTTP").toLowerCase();
            m_GCDPReceiverApi = new GCDPReceiverApi("GCDPReceiverApi", gcdp2bes);
            addShutdownHandler();
        } catch (Exception e) {
            // Rethrown unchanged; because the hook is added last, a failure in the namespace
            // lookup or receiver creation leaves no shutdown hook registered.
            throw e;
        }
    }

    public int notifyMcastGroupReport(int iRetStatus, HostDescriptor hdGLhostDesc, long lUniqueCookie, String sDataChannelName, HostInfo[] hiMCTPGroupInfo) throws Exception {
        // Array arguments are appended by their default toString, so the trace shows the array's
        // type and hash, not its elements.
        traceDebug(m_iModID, String.valueOf(new StringBuffer("notifyMcastGroupReport (iRetStatus=").append(iRetStatus).append(",hdGLhostDesc=").append(hdGLhostDesc).append(",lUniqueCookie=").append(lUniqueCookie).append(",sDataChannelName=").append(sDataChannelName).append(",hiMCTPGroupInfo[]=").append(hiMCTPGroupInfo).append(")")));

        Integer I = new Integer(0);
        Vector V = new Vector();

        // Remote call layout: server id, API name, method name, then the typed arguments
        V.add(m_serverId);
        V.add(m_szServerApiName);
        V.add("notifyMcastGroupReport");
        // Primitive arguments travel as wrappers but are tagged "int" or "long" rather than the
        // wrapper class name.
        V.add(new PDO(new Integer(iRetStatus), "int"));
        V.add(new PDO(hdGLhostDesc, "com.soltevo.contentdirector.Objects.Common.HostDescriptor"));
        V.add(new PDO(new Long(lUniqueCookie), "long"));
        V.add(new PDO(sDataChannelName, "java.lang.String"));
        // The type string is the JVM binary name for an array of HostInfo, as Class.getName
        // reports it for arrays.
        V.add(new PDO(hiMCTPGroupInfo, "[Lcom.soltevo.contentdirector.Objects.Common.HostInfo;"));

        try {
            // A reply that is not an Integer throws ClassCastException here, which the catch below
            // turns into 6008 like any transport failure.
            I = (Integer)CmUtils.invokeRemoteMethod(m_sReqProtocol, getCCMconfigInetAddress(), getHttpServletPortInt(), false, V);
        } catch (Exception e) {
            I = new Integer(6008);
        } finally {
            V.removeAllElements();
            V = null;
            // The return inside finally decides the result even when the try block failed. A null
            // reply also maps to 6008, so a caller gets either the remote status or 6008, never an
            // exception from this block.
            return((I != null)?I.intValue():6008);
        }
    }
    
    /**
     * Goes to the CCM address like notifyMcastGroupReport; the vector carries status, cookie,
     * segment config and host info in the same order as the parameters.
     */
    public int notifyNetSegmentGroupReport(int iRetStatus, long lUniqueCookie, NetSegmentConfig nscConfig, HostInfo[] hiMCTPGroupInfo) throws Exception {
        traceDebug(m_iModID, String.valueOf(new StringBuffer("notifyNetSegmentGroupReport(iRetStatus=").append(iRetStatus).append(",lUniqueCookie=").append(lUniqueCookie).append(",nscConfig=").append(nscConfig).append(",hiMCTPGroupInfo[]=").append(hiMCTPGroupInfo).append(")")));

        Integer I = new Integer(0);
        Vector V = new Vector();

        V.add(m_serverId);
        V.add(m_szServerApiName);
        V.add("notifyNetSegmentGroupReport");
        V.add(new PDO(new Integer(iRetStatus), "int"));
        V.add(new PDO(new Long(lUniqueCookie), "long"));
        V.add(new PDO(nscConfig, "com.soltevo.contentdirector.Objects.Common.NetSegmentConfig"));
        V.add(new PDO(hiMCTPGroupInfo, "[Lcom.soltevo.contentdirector.Objects.Common.HostInfo;"));

        try {
            I = (Integer)CmUtils.invokeRemoteMethod(m_sReqProtocol, getCCMconfigInetAddress(), getHttpServletPortInt(), false, V);
        } catch (Exception e) {
            I = new Integer(6008);
        } finally {
            V.removeAllElements();
            V = null;
            return((I != null)?I.intValue():6008);
        }
    }
    
    /**
     * Unlike the CCM-bound calls, this one is routed by lUniqueCookie, so the report returns to
     * whichever protocol, address and port are recorded for that cookie.
     */
    public int notifyCAReport(int iRetStatus, HostDescriptor hdGLhostDesc, String sDataChannelName, long lCA_ID, long lUniqueCookie, int iGroupState, int iProgress, HostCAReport[] hostCAReportArray) throws Exception {
        traceDebug(m_iModID, String.valueOf(new StringBuffer("notifyCAReport (iRetStatus=").append(iRetStatus).append(",hdGLhostDesc=").append(hdGLhostDesc).append(",sDataChannelName=").append(sDataChannelName).append(",lCA_ID=").append(lCA_ID).append(",lUniqueCookie=").append(lUniqueCookie).append(",iGroupState=").append(iGroupState).append(",iProgress=").append(iProgress).append(",hostCAReportArray[]=").append(hostCAReportArray).append(")")));

        Integer I = new Integer(0);
        Vector V = new Vector();

        V.add(m_serverId);
        V.add(m_szServerApiName);
        V.add("notifyCAReport");
        V.add(new PDO(new Integer(iRetStatus), "int"));
        V.add(new PDO(hdGLhostDesc, "com.soltevo.contentdirector.Objects.Common.HostDescriptor"));
        V.add(new PDO(sDataChannelName, "java.lang.String"));
        V.add(new PDO(new Long(lCA_ID), "long"));
        V.add(new PDO(new Long(lUniqueCookie), "long"));
        V.add(new PDO(new Integer(iGroupState), "int"));
        V.add(new PDO(new Integer(iProgress), "int"));
        V.add(new PDO(hostCAReportArray, "[Lcom.soltevo.contentdirector.Objects.Common.HostCAReport;"));

        try {
            // The port comes from getHttpServletPortInt(lUniqueCookie), which falls back to the
            // data_port setting when no reply port is recorded for the cookie.
            I = (Integer)CmUtils.invokeRemoteMethod(getReply_Protocol(lUniqueCookie), getReply_InetAddress(lUniqueCookie), getHttpServletPortInt(lUniqueCookie), false, V);
        } catch (Exception e) {
            I = new Integer(6008);
        } finally {
            V.removeAllElements();
            V = null;
            return((I != null)?I.intValue():6008);
        }
    }
    
    /**
     * Routed by cookie the same way as notifyCAReport, with the same 6008 fallback on failure.
     */
    public int notifyCAStored(int iRetStatus, HostDescriptor hdGLhostDesc, String sDataChannelName, long lCA_ID, long lUniqueCookie) throws Exception {
        traceDebug(m_iModID, String.valueOf(new StringBuffer("notifyCAStored (iRetStatus=").append(iRetStatus).append(",hdGLhostDesc=").append(hdGLhostDesc).append(",sDataChannelName=").append(sDataChannelName).append(",lCA_ID=").append(lCA_ID).append(",lUniqueCookie=").append(lUniqueCookie).append(")")));

        Integer I = new Integer(0);
        Vector V = new Vector();

        V.add(m_serverId);
        V.add(m_szServerApiName);
        V.add("notifyCAStored");
        V.add(new PDO(new Integer(iRetStatus), "int"));
        V.add(new PDO(hdGLhostDesc, "com.soltevo.contentdirector.Objects.Common.HostDescriptor"));
        V.add(new PDO(sDataChannelName, "java.lang.String"));
        V.add(new PDO(new Long(lCA_ID), "long"));
        V.add(new PDO(new Long(lUniqueCookie), "long"));

        try {
            I = (Integer)CmUtils.invokeRemoteMethod(getReply_Protocol(lUniqueCookie), getReply_InetAddress(lUniqueCookie), getHttpServletPortInt(lUniqueCookie), false, V);
        } catch (Exception e) {
            I = new Integer(6008);
        } finally {
            V.removeAllElements();
            V = null;
            return((I != null)?I.intValue():6008);
        }
    }
    
    /**
     * Sent to the CCM address; the host descriptor goes first in the argument list, followed by
     * component, module, log level, status code and message.
     */
    public int notifyStatus(HostDescriptor hdBEShostDesc, int iComponentID, int iModuleID, int iLogLevel, int iStatusCode, String sMessage) throws Exception {
        traceDebug(m_iModID, String.valueOf(new StringBuffer("notifyStatus (hdBEShostDesc=").append(hdBEShostDesc).append(",iComponentID=").append(iComponentID).append(",iModuleID=").append(iModuleID).append(",iLogLevel=").append(iLogLevel).append(",iStatusCode=").append(iStatusCode).append(",sMessage=").append(sMessage).append(")")));

        Integer I = new Integer(0);
        Vector V = new Vector();

        V.add(m_serverId);
        V.add(m_szServerApiName);
        V.add("notifyStatus");
        V.add(new PDO(hdBEShostDesc, "com.soltevo.contentdirector.Objects.Common.HostDescriptor"));
        V.add(new PDO(new Integer(iComponentID), "int"));
        V.add(new PDO(new Integer(iModuleID), "int"));
        V.add(new PDO(new Integer(iLogLevel), "int"));
        V.add(new PDO(new Integer(iStatusCode), "int"));
        V.add(new PDO(sMessage, "java.lang.String"));

        try {
            I = (Integer)CmUtils.invokeRemoteMethod(m_sReqProtocol, getCCMconfigInetAddress(), getHttpServletPortInt(), false, V);
        } catch (Exception e) {
            I = new Integer(6008);
        } finally {
            V.removeAllElements();
            V = null;
            return((I != null)?I.intValue():6008);
        }
    }

    /**
     * Sends the host descriptor and segment id to the CCM address with the same 6008 fallback.
     */
    public int notifyNetSegmentAlive(HostDescriptor hdBEShostDesc, int iNetSegmentID) throws Exception {
        traceDebug(m_iModID, String.valueOf(new StringBuffer("notifyNetSegmentAlive (hdBEShostDesc=").append(hdBEShostDesc).append("iNetSegmentID=").append(iNetSegmentID).append(")")));

        Integer I = new Integer(0);
        Vector V = new Vector();

        V.add(m_serverId);
        V.add(m_szServerApiName);
        V.add("notifyNetSegmentAlive");
        V.add(new PDO(hdBEShostDesc, "com.soltevo.contentdirector.Objects.Common.HostDescriptor"));
        V.add(new PDO(new Integer(iNetSegmentID), "int"));

        try {
            I = (Integer)CmUtils.invokeRemoteMethod(m_sReqProtocol, getCCMconfigInetAddress(), getHttpServletPortInt(), false, V);
        } catch (Exception e) {
            I = new Integer(6008);
        } finally {
            V.removeAllElements();
            V = null;
            return((I != null)?I.intValue():6008);
        }
    }
    
    private Integer m_IRMISERVLET_GCDPSENDERID = null;

    private String m_sHttpServletPort = null;
    /**
     * Zero means not loaded yet, so getHttpServletPortInt reads the registry again on each call
     * for as long as the stored value stays 0.
     */
    private int m_iHttpServletPort = 0;
    private String m_sHttpServletName = null;
    private String m_sHttpServletURL = null;
    
    private Integer getRMISERVLET_GCDPSENDER() {
        if (m_IRMISERVLET_GCDPSENDERID == null) {
            m_IRMISERVLET_GCDPSENDERID = new Integer(1);
        }
        return(m_IRMISERVLET_GCDPSENDERID);
    }
    /**
     * Reads the data_port registry value, defaulting to 8443 when the protocol is HTTPS and to
     * 8080 otherwise. Because the comparison ignores case, the lower-cased "https" still selects
     * 8443.
     */
    private void getHttpServletPortInfo() {
        m_iHttpServletPort = RegIntegerItem.getInstance("data_port", Integer.parseInt(m_sReqProtocol.equalsIgnoreCase("HTTPS")? "8443" : "8080")).get();
    }
    /**
     * Lazily loads the port on first use; the CCM-bound notify methods use this overload.
     */
    private int getHttpServletPortInt() {
        if (m_iHttpServletPort == 0) {
            getHttpServletPortInfo();
        }
        return(m_iHttpServletPort);
    }
    private String getHttpServletPortString() {
        if (m_sHttpServletPort == null) {
            getHttpServletPortInfo();
        }
        return(m_sHttpServletPort);
    }
    /**
     * Strips one leading slash so the URL builders can insert their own. For example, the default
     * "/ContentDirector/servlet/rmiservlet" becomes "ContentDirector/servlet/rmiservlet".
     */
    private String getHttpServletName() {
        if (m_sHttpServletName == null) {
            m_sHttpServletName = new String(m_ns.getProperty("http_servlet_name", "/ContentDirector/servlet/rmiservlet"));
            if ((m_sHttpServletName != null) && (m_sHttpServletName.startsWith("/"))) {
                m_sHttpServletName = m_sHttpServletName.substring(1, m_sHttpServletName.length());
            }
        }
        return(m_sHttpServletName);
    }
    private String getHttpServletURL() {
        String sSaveHttpServletURL = null;
        String sCCM_IP = getCCM_IP();
        if ((sCCM_IP.equals(m_sSaveCCM_IP)) || (m_sHttpServletURL == null)) {
            sSaveHttpServletURL = new String(m_sReqProtocol + "://" + sCCM_IP + ":" + getHttpServletPortString() + "/" + getHttpServletName());
            m_sHttpServletURL = sSaveHttpServletURL;
            m_sSaveCCM_IP = sCCM_IP;
        }            
        return(m_sHttpServletURL);                           
    }

    /**
     * Used when the cookie has no reply port. The default then follows the cookie's reply protocol
     * rather than m_sReqProtocol, so an "https" reply protocol with no data_port set gives "8443".
     */
    private String getHttpServletPortString(long lUniqueCookie) {
        int iHttpServletPort = getReply_Port(lUniqueCookie);
        return((iHttpServletPort == 0)? String.valueOf(RegIntegerItem.getInstance("data_port", Integer.parseInt(getReply_Protocol(lUniqueCookie).equalsIgnoreCase("HTTPS")? "8443" : "8080")).get()) : Integer.toString(iHttpServletPort));
    }

    /**
     * A nonzero reply port is returned as is. Otherwise the string from
     * getHttpServletPortString(lUniqueCookie) is parsed back to an int, e.g. port 0 with an "http"
     * reply protocol and no data_port setting yields 8080.
     */
    private int getHttpServletPortInt(long lUniqueCookie) {
        int iHttpServletPort = getReply_Port(lUniqueCookie);
        return((iHttpServletPort == 0)? Integer.parseInt(getHttpServletPortString(lUniqueCookie)) : iHttpServletPort);
    }
    private String getHttpServletURL(long lUniqueCookie) {
        return(new String(getReply_Protocol(lUniqueCookie) + "://" + getReply_IP(lUniqueCookie) + ":" + getHttpServletPortString(lUniqueCookie) + "/" + getHttpServletName()));
    }
    
    /**
     * No hook is registered when the os.name property is "NetApp"; on other systems the JVM runs
     * the hook once at shutdown.
     */
    private void addShutdownHandler() {
        if(!System.getProperty("os.name").equals("NetApp"))
            Runtime.getRuntime().addShutdownHook(
                new Thread("Shutdown Handler for BES2GCDP")
                {
                    public void run()
                    {
                        try
                        {
                            // Unbinds by the same name the constructor used for the receiver.
                            BaseUtils.unbindApi("GCDPReceiverApi");
                        }
                        catch(Exception ex)
                        {
                            // Failures are printed to standard output with their stack trace and
                            // not rethrown, so a failed unbind does not disturb the rest of JVM
                            // shutdown.
                            System.out.println("Cannot unbind GCDP_RECEIVER api" + BaseUtils.getStackTrace(ex));
                        }
                    }
                }
            );
    }   
}
