/*
 * Counterpart of ICAReportListener for channel reports: notify delivers a report type, reporting
 * host, net-segment group name and host list.
 */
package com.soltevo.contentdirector.Interfaces.Common;

import com.soltevo.contentdirector.Objects.Common.HostDescriptor;
import com.soltevo.contentdirector.Objects.Common.HostInfo;

public interface IChannelListener
{
    public void notify(int reportType, HostDescriptor host, String netSegGroupName, HostInfo[] hostList);
    public long getCookie();
}
