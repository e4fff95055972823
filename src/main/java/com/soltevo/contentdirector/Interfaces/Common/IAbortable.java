package com.soltevo.contentdirector.Interfaces.Common;

/**
 * This interface is provided by objects to which the
 * abort control object may be registered. The abort is a way
 * to notify the object that it needs to stop what it doing.
 *
 *
 */

public interface IAbortable
{
    /**
     * Only asks the object to stop; returns nothing, so the caller cannot tell when work has
     * ended.
     */
    public void abort();
}
