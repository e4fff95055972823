package com.soltevo.contentdirector.Interfaces.BackEnd;

import com.soltevo.contentdirector.Objects.Common.HostCAReport;
import com.soltevo.contentdirector.Objects.Common.HostDescriptor;
import com.soltevo.contentdirector.Objects.Common.HostInfo;
import com.soltevo.contentdirector.Objects.Common.NetSegmentConfig;

/**
 * Report callbacks into the GCDP side; every method returns an int result and may throw, so
 * callers must handle both.
 */
public interface IBES2GCDP
{
    /**
     * The cookie links this report back to the getMcastGroupConfig request that asked for it.
     */
    public int notifyMcastGroupReport(int lastRc,
                                     HostDescriptor reportingHost,
                                     long cookie,
                                     String dataProductRoot,
                                     HostInfo[] hostList) throws Exception;

    /**
     * The cookie links this report back to the matching getNetSegmentGroupConfig request.
     */
    public int notifyNetSegmentGroupReport(int lastRc,
                                           long cookie,
                                           NetSegmentConfig config, HostInfo[] hostList) throws Exception;

    /**
     * The stream id and cookie identify which content availability request this report answers;
     * reportHosts holds one entry per reporting host.
     */
    public int notifyCAReport(int lastRc,
                              HostDescriptor reportingHost,
                              String dpRoot,
                              long streamId,
                              long cookie,
                              int groupState,
                              int progress,
                              HostCAReport[] reportHosts) throws Exception;

    /**
     * Carries the same dpRoot, stream id and cookie as notifyCAReport, without per-host results.
     */
    public int notifyCAStored(int lastRc,
                              HostDescriptor reportingHost,
                              String dpRoot,
                              long streamId,
                              long cookie) throws Exception;

    /**
     * Unsolicited status report; it takes no cookie, so it is not tied to an earlier request.
     */
    public int notifyStatus(HostDescriptor reportingHost, int componentId, int moduleId,
                            int level, int resultCode, String message) throws Exception;

    public int notifyNetSegmentAlive(HostDescriptor reportingHost,
                                     int netSegmentID) throws Exception;
}
