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
     * Short form with no state, progress or host list.
     */
    public void notify(int resultCode, HostDescriptor host, String dataProductRoot, long streamId);
    /**
     * resultCode, state and progress are the reporting group leader's; reportHosts holds the
     * reports of its members.
     */
    public void notify(int resultCode, HostDescriptor host, String dataProductRoot, long streamId,
                       int state, int progress, HostCAReport[] reportHosts);
    /**
     * The cookie lets a notifier match incoming reports to this listener.
     */
    public long getCookie();
}
