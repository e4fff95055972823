package com.soltevo.contentdirector.Interfaces.BackEnd;

import com.soltevo.contentdirector.Objects.Common.DataProductDesc;
import com.soltevo.contentdirector.Objects.Common.HostInfo;
import com.soltevo.contentdirector.Objects.Common.NetSegmentConfig;

/**
 * The SGC constants below are the operation codes for the set...Config methods.
 */
public interface IGCDP2BES {

    // SGC Constants
    byte SGC_ADD = 0x01;
    /**
     * Same values as in IGCDPReceiver; keep the two sets equal.
     */
    byte SGC_REMOVE = 0x02;
    byte SGC_SET = 0x03;

    /**
     * The answer is not returned here; it arrives later as a report carrying the same cookie.
     */
    public int getMcastGroupConfig(long cookie, String dataChannelName) throws Exception;

    public int getNetSegmentGroupConfig(long cookie) throws Exception;

    /**
     * Returns a stream for the content body instead of an int, so the caller writes the data and
     * then closes the stream.
     */
    public IDPOutputStream sendCA(DataProductDesc dataProduct, long cookie) throws Exception;

    /**
     * The CA key picks one transfer on the named data channel, as in abortCA; the cookie comes back
     * in the report.
     */
    public int getCAReport(String dataChannelName, long caKey, long cookie) throws Exception;

    public int abortCA(String dataChannelName, long caKey, long cookie) throws Exception;

    /**
     * The operation is one of SGC_ADD, SGC_REMOVE or SGC_SET, applied to the given host list.
     */
    public int setMcastGroupConfig(byte operation, long cookie,
                                   String dataChannelName, HostInfo hostList[]) throws Exception;

    public int setNetSegmentGroupConfig(byte operation, long cookie,
                                        NetSegmentConfig config, HostInfo hostList[]) throws Exception;
}
