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
     * The request id links this report back to the getMcastGroupConfig request that asked for it.
     */
    public int notifyMcastGroupReport(int requestID,
                                     HostDescriptor reportingHost,
                                     long groupID,
                                     String dataProductRoot,
                                     HostInfo[] hostList) throws Exception;

    /**
     * The request id links this report back to the matching getNetSegmentGroupConfig request.
     */
    public int notifyNetSegmentGroupReport(int requestID,
                                           long netSegmentID,
                                           NetSegmentConfig config, HostInfo[] hostList) throws Exception;

    /**
     * The stream id and cookie identify which content availability request this report answers;
     * reportHosts holds one entry per reporting host.
     */
    public int notifyCAReport(int requestId,
                              HostDescriptor reportingHost,
                              String dpRoot,
                              long streamId,
                              long cookie,
                              int result,
                              int reportType,
                              HostCAReport[] reportHosts) throws Exception;

    /**
     * Carries the same dpRoot, stream id and cookie as notifyCAReport, without per-host results.
     */
    public int notifyCAStored(int requestId,
                              HostDescriptor reportingHost,
                              String dpRoot,
                              long streamId,
                              long cookie) throws Exception;

    /**
     * Unsolicited status report; it takes no request id, so it is not tied to an earlier request.
     */
    public int notifyStatus(HostDescriptor reportingHost, int severity, int facility,
                            int operation, int resultCode, String message) throws Exception;

    /**
     * The segment id is an int here, while net segment ids elsewhere in these interfaces are long.
     */
    public int notifyNetSegmentAlive(HostDescriptor reportingHost,
                                     int netSegmentID) throws Exception;
}
