/*
 * Remote (RMI) counterpart of IGCDP2BES with the same seven operations, each throwing
 * RemoteException and returning an int. sendCA differs most: it returns an int rather than an
 * IDPOutputStream and takes a pass-through HostAddress list in place of the local host descriptor.
 */
package com.soltevo.contentdirector.Interfaces.BackEnd;

import com.soltevo.contentdirector.Objects.Common.DataProductDesc;
import com.soltevo.contentdirector.Objects.Common.HostAddress;
import com.soltevo.contentdirector.Objects.Common.HostDescriptor;
import com.soltevo.contentdirector.Objects.Common.HostInfo;
import com.soltevo.contentdirector.Objects.Common.NetSegmentConfig;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Remote form of IGCDP2BES: each call but sendCA also carries the descriptor of the group leader
 * it is sent to, which the receiver only logs.
 */
public interface IGCDPReceiver extends Remote
{
    // Booleans
    boolean SCA_ANOTHER_GL = true;
    boolean SCA_NO_OTHER_GL = false;

    // SGC Constants
    byte SGC_ADD = 0x01;
    /**
     * Same operation codes as IGCDP2BES declares, kept here so remote callers need not import that
     * interface.
     */
    byte SGC_REMOVE = 0x02;
    byte SGC_SET = 0x03;

    public int getMcastGroupConfig(HostDescriptor localHost, long cookie, String dataChannelName)
            throws RemoteException;

    public int getNetSegmentGroupConfig(HostDescriptor localHost, long cookie)
            throws RemoteException;

    /**
     * Only call without a localHost argument; the passThruList of host addresses goes along with
     * the data product descriptor.
     */
    public int sendCA(HostAddress passThruList[], DataProductDesc dataProduct, long cookie)
            throws RemoteException;

    public int getCAReport(HostDescriptor localHost, String dataChannelName, long caKey, long cookie)
            throws RemoteException;

    public int abortCA(HostDescriptor localHost, String dataChannelName, long caKey, long cookie)
            throws RemoteException;

    /**
     * The SGC_* byte constants above are the named values for operation here and in
     * setNetSegmentGroupConfig.
     */
    public int setMcastGroupConfig(HostDescriptor localHost, byte operation, long cookie,
                                   String dataChannelName, HostInfo hostList[]) throws RemoteException;

    public int setNetSegmentGroupConfig(HostDescriptor localHost, byte operation, long cookie,
                                        NetSegmentConfig config, HostInfo hostList[]) throws RemoteException;
}
