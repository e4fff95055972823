package com.soltevo.contentdirector.Interfaces.Common;

import com.soltevo.contentdirector.Objects.Common.HostCAReport;
import com.soltevo.contentdirector.Objects.Common.HostDescriptor;

/**
 * Interface to be implemented by objects expecting to receive
 * Content Availability reports from remote source(s)
 *
 *
 */

public interface ICAReportListener
{
    /**
     * Short form with no result, count or host list.
     */
    public void notify(int reportType, HostDescriptor host, String dataProductRoot, long streamId);
    /**
     * reportCount is passed apart from the array, so the two may differ and callers should not
     * rely on the array length alone.
     */
    public void notify(int reportType, HostDescriptor host, String dataProductRoot, long streamId,
                       int result, int reportCount, HostCAReport[] reportHosts);
    /**
     * The cookie lets a notifier match incoming reports to this listener.
     */
    public long getCookie();
}
