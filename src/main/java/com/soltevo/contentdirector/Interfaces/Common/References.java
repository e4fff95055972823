package com.soltevo.contentdirector.Interfaces.Common;

/**
 * This is a structure class which contains just shared references
 */

public interface References
{
    //	Use this thread group to contain all CD threads.
    public static ThreadGroup m_group = new ThreadGroup("CD Threads");
}
