/*
 * RMI entry point that accepts IPerfEvent objects and returns an int.
 */
package com.soltevo.contentdirector.Interfaces.Common;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface IPerformance extends Remote
{
    public int put(IPerfEvent event) throws RemoteException;
}
