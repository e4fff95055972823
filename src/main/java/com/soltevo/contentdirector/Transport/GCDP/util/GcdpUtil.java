package com.soltevo.contentdirector.Transport.GCDP.util;

import com.soltevo.contentdirector.Constants.ICmGlobals;
import com.soltevo.contentdirector.Interfaces.BackEnd.ICCMconfig;
import com.soltevo.contentdirector.Interfaces.BackEnd.IGCDP2BES;
import com.soltevo.contentdirector.Interfaces.Common.IComponentLogger;
import com.soltevo.contentdirector.Logger.LogFactory;
import com.soltevo.contentdirector.Naming.Namespace;
import com.soltevo.contentdirector.Naming.NamespaceFactory;
import com.soltevo.contentdirector.Naming.RegIntegerItem;
import com.soltevo.contentdirector.Naming.RegStringItem;
import com.soltevo.contentdirector.Objects.Common.HostAddress;
import com.soltevo.contentdirector.util.Base.BaseUtils;
import com.soltevo.contentdirector.util.Base.ByteUtils;

import java.net.InetAddress;
import java.util.HashMap;

/**
 *  This class provides a set of utilities needed by the Gcdp components.
 *
 *  NOTE - many methods here (e.g., getClog, doTrace, etc) seem redundant.  That is primarily
 *  because these are 'imported', then passed on as 'embedded'.
 */
public class GcdpUtil implements ICCMconfig, ICmGlobals {
    /** components obj id - for traces & logs */
    private int m_nComponentId = -1;
    /** components comp logger    */
    private IComponentLogger m_gcdpClog = null;
    /** hashmap containing hostAddress info for specific SENDERs */
    private static HashMap m_hmCookie2IpMonster =  null;
    /**
     * The namespace is fetched on every construction.
     */
    private Namespace m_ns = null;

    //Cache the toplevel lookup values
    private String m_sOSname;
    private boolean m_bIsNetAppOS;

    /** Used for any upcalls */
    private IGCDP2BES m_gcdpUpcalls = null;

    /**
     *  Sets GcdpUtil's component id. Should be within this package only.
     *  @param n Int. Assigned ID.
     */
    protected void setComponentId(int n) {
        m_nComponentId = n;
    }
    /**
     *  Sets GcdpUtil's logger. Should be within this package only.
     *  @param cLog IComponentLogger.
     */
    protected void setComponentLog(IComponentLogger cLog) {
        m_gcdpClog = cLog;
    }
    /**
     *  Gets the component's ID.
     *  @return Int.
     */
    public int getComponentId() { return m_nComponentId; }

    /**
     *  Gets the logger.
     *  @return IComponentLogger.
     */
    public IComponentLogger getClog() { return m_gcdpClog; }

    /**
     *  Constructor.  For clients that do not need IGCDP2BES upcalls.
     *  @param cLog IComponentLogger. Logger to use. null okay.
     *  @param nComponentId Int. Assigned ID of this component.
     */
    public GcdpUtil(IComponentLogger cLog, int nComponentId) {
    	initCommon(cLog, nComponentId);
    }

    /**
     *  Constructor.  For clients that require IGCDP2BES.
     *  @param cLog IComponentLogger. Logger to use. null okay.
     *  @param nComponentId Int. Assigned ID of this component.
     *  @param gcdpUpcalls IGCDP2BES. Client-side handler of upcalls from GCDP.
     */
    public GcdpUtil(IComponentLogger cLog, int nComponentId, IGCDP2BES gcdpUpcalls) {
    	initCommon(cLog, nComponentId);

    	// extra for upcalls
    	m_gcdpUpcalls = gcdpUpcalls;
    }

    /**
     * Initializes the Logger and Id info, for any constructor.
     */
    private void initCommon(IComponentLogger cLog, int nComponentId) {
        // do setComponentLog() inline. If no log passed in, use the
    	// factory's logger for this component
        if (cLog == null) {
            cLog = LogFactory.instance(LogFactory.getTimeout()).getComponentLog(nComponentId);
        }
        m_gcdpClog = cLog;

        m_nComponentId = nComponentId;
        m_ns = NamespaceFactory.getNamespace();
        // Only a RECEIVER builds its CCM address from the registry at construction. A SENDER must
        // call setCCMconfig before any getCCMconfig method, because those methods lock on m_haCCM
        // and throw if it is null.
        if (nComponentId == COMP_GCDP_RECEIVER) {
            initCCMhostAddress();
        }
        // The reply map is static and shared by every GcdpUtil, so only the first instance creates
        // it. With a capacity of 60 and a load factor of 0.75 it holds 45 entries before it first
        // grows.
        if (m_hmCookie2IpMonster == null) {
            int nTimesX = 60;
            float nPercent_Big = 0.75f;
            m_hmCookie2IpMonster = new HashMap(nTimesX,nPercent_Big);
        }

        // pre-determine some registry & OS info
        m_sOSname = System.getProperty("os.name");
        m_bIsNetAppOS = BaseUtils.isNetAppOS();
    }

    /**
     * Returns true/false, indicating if this is a NetApp OS environment.
     */
    protected boolean isNetAppOS() {
    	return m_bIsNetAppOS;
    }

    // Provide a static singleton for the CCM configuration. This config
    //  is the same for all components, transports, etc.
    /**
     * HostAddress for CCM
     */
    private static HostAddress m_haCCM = null;

    //
    // Component types
    //
    public static final int COMP_GCDP_SENDER = 5;
    public static final int COMP_GCDP_RECEIVER = 6;

    //
    // Module types
    //
    public static final int MODULE_BES2GCDP = 1;
    public static final int MODULE_FES2GCDP = 2;
    public static final int MODULE_GCDP2BES = 3;
    public static final int MODULE_GCDP2FES = 4;
    public static final int MODULE_GCDPReceiverApi = 5;
    public static final int MODULE_GCDPSenderApi = 6;

    //
    //  Methods for CCM configuration
    //

    /**
     *  Sets SENDER side specific host address configuration.  On SENDER side, this must happen
     *  before any SENDER-initiated communication with RECEIVE side can occur.  It does not have
     *  to occur before RECEIVER-initiated communication occurs with a SENDER.
     *
     *  @param ha HostAddress.    HostAddress info to use. Currently only used on SENDER
     *                side, and NOT by CCM "CC HostAddressListImpl" commands
     *  @return Boolean. True if the address was set and the net segment group config
     *                was obtained through the upcalls, false otherwise.
     */
    public boolean setCCMconfig(HostAddress ha) {
        boolean bSuccess = false;
        int nGroup = -1;
        if (ha != null) {
            bSuccess = true;
            // This locks on the instance while writing a static field, so two GcdpUtil instances
            // do not exclude each other here. The last write wins for every instance.
            synchronized (this) {
                m_haCCM = ha;
            }
            if (m_gcdpUpcalls != null) {
                try {
                    // A wait of 0 is passed straight to the upcall.
                    long lWait = 0;
                    nGroup = m_gcdpUpcalls.getNetSegmentGroupConfig(lWait);
                }
                catch (Exception e) {
                    String sMesg = "GcdpUtil.setCCMconfig exception calling IGCDP2BES.getNetSegmentGroupConfig(0L): " + e;
                    traceFailure(3, sMesg);
                    logFailure(3, sMesg);
                    outputStackFailure(3, e);
                }
            }
        }
        // Returns true only when ha is non-null and the upcall returned a group other than -1. A
        // null ha leaves the CCM config unchanged and returns false. Without upcalls the address
        // is still stored but false is returned.
        return bSuccess && nGroup != -1;
    }

    /**
     *  Get CCM configuration, InetAddress.
     *  @return InetAddress. Address of the current CCM configuration.
     */
    public InetAddress getCCMconfigInetAddress() {
        // This throws NullPointerException if no CCM address has been set yet. The same applies to
        // the other getCCMconfig methods below.
        synchronized (m_haCCM) {
            return m_haCCM.getHostInetAddress();
        }
    }

    /**
     *  Get CCM configuration, IP address.
     *  @return String. IP address associated with configuration.
     */
    public String getCCMconfigIPstring() {
        synchronized (m_haCCM) {
            return m_haCCM.getHostIPaddrString();
        }
    }

    /**
     *  Get CCM configuration, Request port.
     *  @return Int. Port associated with configuration.
     */
    public int getCCMconfigReqPort() {
        synchronized (m_haCCM) {
            return m_haCCM.getHostReqPort();
        }
    }

    /**
     *  Get CCM configuration, Request Protocol (i.e., HTTP).
     *  @return String. Protocol associated with configuration.
     */
    public String getCCMconfigReqProtocol() {
        synchronized (m_haCCM) {
            return m_haCCM.getHostReqProtocol();
        }
    }

    /**
     *  Get CCM configuration, iXfer port.
     *  @return Int. Port associated with configuration.
     */
    public int getCCMconfigXferPort() {
        synchronized (m_haCCM) {
            return m_haCCM.getHostXferPort();
        }
    }

    /**
     *  Get CCM configuration, Xfer protocol.
     *  @return String. Protocol associated with configuration.
     */
    public String getCCMconfigXferProtocol() {
        synchronized (m_haCCM) {
            return m_haCCM.getHostXferProtocol();
        }
    }


    /**
     * Builds the CCM HostAddress from the registry settings, used on the
     *  RECEIVER side.
     */
    private void initCCMhostAddress() {
        // get & set init for CCM config

        // get IP for CCM
        String sIPCCM = RegStringItem.getInstance("ccm_ip",null).get();
        // A missing ccm_ip registry value falls back to localhost.
        if (sIPCCM == null) {
            // default is localhost
            sIPCCM = "localhost";
        }

        // get protocol for CCM comm (?same as data?)
        String sProto_X = RegStringItem.getInstance
        ("data_product_xfer_protocol","http").get();

        // get port for CCM comm (?same as data?)
        int nPort_X = 8080;
        // The default data port follows the protocol: 8443 for HTTPS (any case), otherwise 8080. A
        // data_port registry value overrides either one.
        if (sProto_X.equalsIgnoreCase("HTTPS")) {
                nPort_X = 8443;
        }
        nPort_X = RegIntegerItem.getInstance("data_port",nPort_X).get();

        // set the HostAddress for the CCM
        String sProto_R = sProto_X;
        // The request and transfer sides share one protocol and port, for example http on 8080.
        int nPort_R = nPort_X;
        synchronized (this) {
            // The last HostAddress argument is a one-byte array holding 3.
            byte[] bytes = new byte[1];
            bytes[0] = 3;
            m_haCCM = new HostAddress(
                ByteUtils.bytesToInetAddress(ByteUtils.ipStringToBytes(sIPCCM)),
                nPort_R, sProto_R, nPort_X, sProto_X, bytes);
        }
    }

     /**
     *  @return String. "m_haCCM" current CCM IP address.
     */
    public String getCCM_IP() {
        // Builds the CCM address lazily from the registry when setCCMconfig has not set one, even
        // on a SENDER.
        if (m_haCCM == null) {
            initCCMhostAddress();
        }
        return getCCMconfigIPstring();
    }

    /**
     *  Every message has the potential to request a reply to a different host than the CCM.
     *  Any component can make this call to set the reply info for a cookie.
     *
     *  @param lId Long. Internally assigned Cookie matching the message that requests this HA info.
     *  @param ha HostAddress.  Address/protocol info for replying.
     */
    public boolean setReplyAddress(long lId, HostAddress ha) {
        // Always returns true. A second call for the same cookie replaces the earlier address.
        boolean bSuccess = true;
        Long cookie = new Long(lId);
        synchronized(m_hmCookie2IpMonster) {
            // always set, to latest
            m_hmCookie2IpMonster.put(cookie,new HostAddress(ha));
        }
        return bSuccess;
    }

    /**
     *  Methods to return the reply-to info for a given cookie.
     *
     *  @param lId Long. Internally assigned Cookie associated with a message.
     *  @return HostAddress obj. Reply info of a given cookie.
     */
    private HostAddress getReplyAddress(long lId) {
        Long cookie = new Long(lId);
        HostAddress ha = null;
        synchronized(m_hmCookie2IpMonster) {
            ha = (HostAddress) m_hmCookie2IpMonster.get(cookie);
        }
        // if null, this cookie does not have a matching HostAddress.
        //  Callers fall back to the CCM configuration
        return ha;
    }

    /**
     *  Remove reply-to info for a given cookie.
     *
     *  @param lId Long. Internally assigned Cookie associated with a message.
     *  @return True. Presently assuming successful.
     */
    public boolean clearReplyAddress(long lId) {
        // Always returns true, even when the cookie had no entry.
        boolean bSuccess = true;
        Long cookie = new Long(lId);
        synchronized(m_hmCookie2IpMonster) {
            m_hmCookie2IpMonster.remove(cookie);
        }
        return bSuccess;
    }

    /**
     *  Return reply-to InetAddress info for a certain cookie.
     *
     *  @param lId Long. Internally assigned Cookie associated with a message.
     *  @return InetAddress. IP of a given cookie.
     */
    public InetAddress getReply_InetAddress(long lId) {
        InetAddress inet = null;
        HostAddress ha = getReplyAddress(lId);
        if (ha != null) {
            inet = ha.getHostInetAddress();
        }
        else {
            // A cookie with no reply address uses the CCM address. This fails if no CCM address is
            // set, unlike getReply_IP, which builds one from the registry.
            inet = getCCMconfigInetAddress();
        }
        return inet;
    }

    /**
     *  Return reply-to String IP info for a certain cookie.
     *
     *  @param lId Long. Internally assigned Cookie associated with a message.
     *  @return String. IP of a given cookie.
     */
    public String getReply_IP(long lId) {
        String s = null;
        HostAddress ha = getReplyAddress(lId);
        if (ha != null) {
            // The IP string is copied into a new String. If the stored address has a null IP
            // string, this line throws.
            s = new String(ha.getHostIPaddrString());
        }
        else {
            s = getCCM_IP();
        }
        return s;
    }

    /**
     *  Return reply-to port info for a certain cookie.
     *
     *  @param lId Long. Internally assigned Cookie associated with a message.
     *  @return Int. Reply-to port for a given cookie.
     */
    public int getReply_Port(long lId) {
        int n = 0;
        HostAddress ha = getReplyAddress(lId);
        if (ha != null) {
            n = ha.getHostReqPort();
		}
        else {
			// use CCM configuration
            n = getCCMconfigReqPort();
        }
        return n;
    }

    /**
     *  Return reply-to protocol info for a certain cookie.
     *
     *  @param lId Long. Internally assigned Cookie associated with a message.
     *  @return String. Reply-to protocol for a given cookie.
     */
    public String getReply_Protocol(long lId) {
        String s = null;
        HostAddress ha = getReplyAddress(lId);
        if (ha != null) {
            s = new String(ha.getHostReqProtocol());
        }
        else {
            s = getCCMconfigReqProtocol();
        }
        return s;
    }

    // The following methods are all internal methods that do a lot of the clog calls.
    // These eliminate code in other classes.
    //

    /**
     *  Public ifEnabled methods, using internal component ID info.
     *  These are for no-args calls.
     */
    public boolean ifEnabledFailure(int nType) { return doIfEnabled(0,m_nComponentId,nType); }
    public boolean ifEnabledError(int nType) { return doIfEnabled(1,m_nComponentId,nType); }
    public boolean ifEnabledWarning(int nType) { return doIfEnabled(2,m_nComponentId,nType);}
    public boolean ifEnabledSpecial(int nType) { return doIfEnabled(3,m_nComponentId,nType);}
    public boolean ifEnabledInfo(int nType) { return doIfEnabled(4,m_nComponentId,nType); }
    public boolean ifEnabledDebug(int nType) { return doIfEnabled(5,m_nComponentId,nType); }

    /**
     *  Public trace methods.
     */
    public void traceFailure(int nType, String sMesg) { doTrace(0,m_nComponentId,nType,sMesg); }
    public void traceError(int nType, String sMesg) { doTrace(1,m_nComponentId,nType,sMesg); }
    public void traceWarning(int nType, String sMesg) { doTrace(2,m_nComponentId,nType,sMesg);}
    public void traceSpecial(int nType, String sMesg) { doTrace(3,m_nComponentId,nType,sMesg);}
    public void traceInfo(int nType, String sMesg) { doTrace(4,m_nComponentId,nType,sMesg); }
    public void traceDebug(int nType, String sMesg) { doTrace(5,m_nComponentId,nType,sMesg); }

    /**
     *  Public log methods.
     */
    public void logFailure(int nType, String sMesg) { doLog(0,m_nComponentId,nType,sMesg); }
    public void logError(int nType, String sMesg) { doLog(1,m_nComponentId,nType,sMesg); }
    public void logWarning(int nType, String sMesg) { doLog(2,m_nComponentId,nType,sMesg);}
    public void logSpecial(int nType, String sMesg) { doLog(3,m_nComponentId,nType,sMesg);}
    public void logInfo(int nType, String sMesg) { doLog(4,m_nComponentId,nType,sMesg); }
    public void logDebug(int nType, String sMesg) { doLog(5,m_nComponentId,nType,sMesg); }

    /**
     *  Public stack methods.
     */
    public void outputStackFailure(int nType, Throwable t) { doStackTrace(0,m_nComponentId,nType,t); }
    public void outputStackError(int nType, Throwable t) { doStackTrace(1,m_nComponentId,nType,t); }
    public void outputStackWarning(int nType, Throwable t) { doStackTrace(2,m_nComponentId,nType,t); }
    public void outputStackSpecial(int nType, Throwable t) { doStackTrace(3,m_nComponentId,nType,t); }
    public void outputStackInfo(int nType, Throwable t) { doStackTrace(4,m_nComponentId,nType,t); }
    public void outputStackDebug(int nType, Throwable t) { doStackTrace(5,m_nComponentId,nType,t); }

    /*
     *    Internal methods that perform the clog calls.
     *
     *  NOTE: NOT synchronized.
     */
    protected boolean doIfEnabled(int nLevel, int nComp, int nMesg) {
        // Any logger exception, including a null logger, is printed to stderr and reported as not
        // enabled, so logging never throws to the caller.
        boolean bOkay = false;
        try {
            bOkay = m_gcdpClog.ifEnabled(nLevel, nComp, nMesg);
        }
        catch (Exception e) {
            System.err.println(e);
        }
        return bOkay;
    }

    protected void doTrace(int nLevel, int nComp, int nMesg, String sMesg) {
        try {
            m_gcdpClog.traceMessage(nLevel, nComp, nMesg, sMesg);
        }
        catch (Exception e) {
            System.err.println(e);
        }
    }

    protected void doLog(int nLevel, int nComp, int nMesg, String sMesg) {
        try {
            m_gcdpClog.logMessage(nLevel, nComp, nMesg, sMesg);
        }
        catch (Exception e) {
            System.err.println(e);
        }
    }

    protected void doStackTrace(int nLevel, int nComp, int nMesg, Throwable t) {
        try {
            m_gcdpClog.outputStackTrace(nLevel, nComp, nMesg, t);
        }
        catch (Exception e) {
            System.err.println(e);
        }
    }


} //End class
