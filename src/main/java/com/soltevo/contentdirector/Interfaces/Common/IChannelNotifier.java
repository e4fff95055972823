/*
 * Registers and removes IChannelListener objects, mirroring ICAReportNotifier.
 */
package com.soltevo.contentdirector.Interfaces.Common;

public interface IChannelNotifier
{
    public void addChannelListener(IChannelListener listener);
    public void removeChannelListener(IChannelListener listener);
}
