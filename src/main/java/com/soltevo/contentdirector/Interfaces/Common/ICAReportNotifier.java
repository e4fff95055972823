package com.soltevo.contentdirector.Interfaces.Common;

/**
 * Interface to be implemented by objects which will
 * notify other objects (listeners) of Content Availabilty reports
 * received from remotes
 *
 *
 */

public interface ICAReportNotifier
{
    /**
     * The notifier matches listeners to reports by getCookie.
     */
    public void addCAReportListener(ICAReportListener listener);
    public void removeCAReportListener(ICAReportListener listener);
}
