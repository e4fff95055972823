/*
 * Exposes the front-end IFES2GCDP interface and a ThreadPool to its users.
 */
package com.soltevo.contentdirector.Interfaces.Common;

import com.soltevo.contentdirector.Interfaces.FrontEnd.IFES2GCDP;
import com.soltevo.contentdirector.util.ThreadPool;

public interface IGCDPClient
{
    public IFES2GCDP FES2GCDP();

    public ThreadPool getThreadPool();
}
