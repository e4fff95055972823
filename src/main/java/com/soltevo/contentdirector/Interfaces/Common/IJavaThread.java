package com.soltevo.contentdirector.Interfaces.Common;

/**
 * Thread-like interface: start, name, liveness and join
 */

public interface IJavaThread
{
    public void start();
    public String getName();
    public boolean isAlive();
    /**
     * Waits for at most the given time, then returns whether or not the thread has ended.
     */
    public void join(long milliseconds) throws InterruptedException;
}
