package com.soltevo.contentdirector.Interfaces.BackEnd;

/**
 * Interface to be implemented by modules which process data from the
 * slice monitor
 *
 *
 */

public interface ICDADataProcessor
{
    /**
     * Takes no arguments, so the implementation must read the changed data itself.
     */
    public void processChange();
}
