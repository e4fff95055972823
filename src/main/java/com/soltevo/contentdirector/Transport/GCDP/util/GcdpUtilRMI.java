package com.soltevo.contentdirector.Transport.GCDP.util;

import com.soltevo.contentdirector.Interfaces.BackEnd.ICCMconfig;
import com.soltevo.contentdirector.Interfaces.BackEnd.IGCDP2BES;
import com.soltevo.contentdirector.Interfaces.Common.IComponentLogger;
import com.soltevo.contentdirector.Objects.Common.HostAddress;

import java.net.InetAddress;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

/**
 *  This class provides wrapper for GCDP handling utilities.  This class is used
 *  b/c RECEIVE and SEND code both get to some CCM info, which would be different
 *  for each transport, and would require the class using GCDP to have to define
 *  3 sets of methods for each CCM lookup, which seemed to be a real pain.  Also,
 *  for example, the GCDP HTTP implementation requires the IP: Port, whereas for
 *  the RMI implementation does not require this info, so if the same code were used,
 *  it'd be harder to trap for this variance.
 *
 *  To get around that, this class (remote obj) creates the GcdpUtil obj and wraps
 *  a sub-set of that object's methods to be made publicly available over RMI.
 *  Only the wrapper's methods, not the GcdpUtil's object,  will be available remotely
 *  via RMI.
 *
 *  For transports, like HTTP, using the CCM IP:Port, using straight up GcdpUtil works fine.
 *
 *  NOTE - many methods here (e.g., getClog, traceInfo, etc) seem redundant.  That is primarily
 *  because these are 'imported', then passed on as 'embedded'.
 */
public class GcdpUtilRMI extends UnicastRemoteObject implements ICCMconfig {
    /** Actual GCDPUtil object to back this RMI remote object */
    private GcdpUtil m_GcdpUtil = null;

    //
    // Component types
    //
    public static final int COMP_GCDP_SENDER = 5;
    /**
     * These values must stay equal to the ones in GcdpUtil, because the component ID is passed
     * straight through to it.
     */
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
    //  Methods related to 'general' component info.  Not components same are
    //  'local', but are 'local' to a specific component, which is not necessarily
    //  the same as a particular configured instance for that component.  I.e., some
    //  'local' components may use different GCDP component IDs, for example.
    //

    /**
     *  Generic method to return the type of component currently running in this JVM.
     *  @return Int. COMPONENT id
     */
    public int getComponentId() {

        // This delegates to the wrapped GcdpUtil. Only methods declared by the remote interfaces
        // can be reached over RMI. Every other call runs locally on this object.
        return m_GcdpUtil.getComponentId();
    }

    /**
     *  Generic method to return 'local' component logger.
     *  @return IComponentLogger.
     */
    public IComponentLogger getClog() {

        return m_GcdpUtil.getClog();
    }

    //
    //  Methods related to initialization of GCDP.
    //

    /**
     *  Constructor for 'local' GCDP use.
     *  @param cLog IComponentLogger.     Logger to use. (null - uses the default logger).
     *  @param nComponentId Int.   Assigned component ID
     */
    public GcdpUtilRMI(IComponentLogger cLog, int nComponentId) throws RemoteException {
        // UnicastRemoteObject exports this object before the constructor body runs, so an export
        // failure throws RemoteException before any GcdpUtil is created. Because the reply map and
        // CCM address are static in GcdpUtil, every wrapper in the JVM shares them.
        m_GcdpUtil = new GcdpUtil(cLog, nComponentId);
    }

    /**
     *  Constructor for 'local' GCDP use.
     *  @param cLog IComponentLogger.     Logger to use. (null - uses the default logger).
     *  @param nComponentId Int.   Assigned component ID
     *  @param gcdpUpcalls IGCDP2BES.
     */
    public GcdpUtilRMI(IComponentLogger cLog, int nComponentId, IGCDP2BES gcdpUpcalls) throws RemoteException {
        m_GcdpUtil = new GcdpUtil(cLog, nComponentId, gcdpUpcalls);
    }

    /**
     *  Returns flag stating if this is a NetApp OS.
     *  @return boolean.
     */
    public boolean isNetAppOS() {
        return m_GcdpUtil.isNetAppOS();
    }

    public boolean setCCMconfig(HostAddress ha) {
        // This delegates to GcdpUtil.setCCMconfig, so the same rule applies: it returns true only
        // when the upcalls report a net segment group.
        return m_GcdpUtil.setCCMconfig(ha);
    }

    public InetAddress getCCMconfigInetAddress() {
        return m_GcdpUtil.getCCMconfigInetAddress();
    }

    public String getCCMconfigIPstring() {
        return m_GcdpUtil.getCCMconfigIPstring();
    }

    public int getCCMconfigReqPort() {
        return m_GcdpUtil.getCCMconfigReqPort();
    }

    public String getCCMconfigReqProtocol() {
        return m_GcdpUtil.getCCMconfigReqProtocol();
    }

    public int getCCMconfigXferPort() {
        return m_GcdpUtil.getCCMconfigXferPort();
    }

    public String getCCMconfigXferProtocol() {
        return m_GcdpUtil.getCCMconfigXferProtocol();
    }

    //
    //  Methods for getting/setting/clearing reply data for a given cookie.
    //
    public boolean setReplyAddress(long lId, HostAddress ha) {
        return m_GcdpUtil.setReplyAddress(lId, ha);
    }

    public boolean clearReplyAddress(long lId) {
        return m_GcdpUtil.clearReplyAddress(lId);
    }

    /**
     * No reply InetAddress getter is provided here. Remote callers use the IP string instead.
     */
    public String getReply_IP(long lId) {
        return m_GcdpUtil.getReply_IP(lId);
    }

    public int getReply_Port(long lId) {
        return m_GcdpUtil.getReply_Port(lId);
    }

    public String getReply_Protocol(long lId) {
        return m_GcdpUtil.getReply_Protocol(lId);
    }

    //
    //  Public methods for checking the component's enabled tracing, logging and
    //  stack dump levels.
    //

    public boolean ifEnabledFailure(int nType) {
        // This delegates to GcdpUtil, so logger exceptions are caught there and never reach a
        // remote caller; this method returns false instead.
        return m_GcdpUtil.ifEnabledFailure(nType);
    }

    public boolean ifEnabledError(int nType) {
        return m_GcdpUtil.ifEnabledError(nType);
    }

    public boolean ifEnabledWarning(int nType) {
        return m_GcdpUtil.ifEnabledWarning(nType);
    }

    public boolean ifEnabledSpecial(int nType) {
        return m_GcdpUtil.ifEnabledSpecial(nType);
    }

    public boolean ifEnabledInfo(int nType) {
        return m_GcdpUtil.ifEnabledInfo(nType);
    }

    public boolean ifEnabledDebug(int nType) {
        return m_GcdpUtil.ifEnabledDebug(nType);
    }

    /**
     *  Public trace methods.
     */
    public void traceFailure(int nType, String sMesg) {
        m_GcdpUtil.traceFailure(nType, sMesg);
    }

    public void traceError(int nType, String sMesg) {
        m_GcdpUtil.traceError(nType, sMesg);
    }

    public void traceWarning(int nType, String sMesg) {
        m_GcdpUtil.traceWarning(nType, sMesg);
    }

    public void traceSpecial(int nType, String sMesg) {
        m_GcdpUtil.traceSpecial(nType, sMesg);
    }

    public void traceInfo(int nType, String sMesg) {
        m_GcdpUtil.traceInfo(nType, sMesg);
    }

    public void traceDebug(int nType, String sMesg) {
        m_GcdpUtil.traceDebug(nType, sMesg);
    }

    /**
     *  Public log methods.
     */
    public void logFailure(int nType, String sMesg) {
        m_GcdpUtil.logFailure(nType, sMesg);
    }

    public void logError(int nType, String sMesg) {
        m_GcdpUtil.logError(nType, sMesg);
    }

    public void logWarning(int nType, String sMesg) {
        m_GcdpUtil.logWarning(nType, sMesg);
    }

    public void logSpecial(int nType, String sMesg) {
        m_GcdpUtil.logSpecial(nType, sMesg);
    }

    public void logInfo(int nType, String sMesg) {
        m_GcdpUtil.logInfo(nType, sMesg);
    }

    public void logDebug(int nType, String sMesg) {
        m_GcdpUtil.logDebug(nType, sMesg);
    }

    /**
     *  Public stack methods.
     */
    public void outputStackFailure(int nType, Throwable t) {
        m_GcdpUtil.outputStackFailure(nType, t);
    }

    public void outputStackError(int nType, Throwable t) {
        m_GcdpUtil.outputStackError(nType, t);
    }

    public void outputStackWarning(int nType, Throwable t) {
        m_GcdpUtil.outputStackWarning(nType, t);
    }

    public void outputStackSpecial(int nType, Throwable t) {
        m_GcdpUtil.outputStackSpecial(nType, t);
    }

    public void outputStackInfo(int nType, Throwable t) {
        m_GcdpUtil.outputStackInfo(nType, t);
    }

    public void outputStackDebug(int nType, Throwable t) {
        m_GcdpUtil.outputStackDebug(nType, t);
    }

} //End class
