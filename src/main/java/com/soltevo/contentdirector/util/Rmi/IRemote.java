package com.soltevo.contentdirector.util.Rmi;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * A remote object with a URL but not necessarily a GCDPService
 */
public interface IRemote extends Remote
{
    /**
     * Liveness probe: a reachable object answers true, and an unreachable one fails with
     * RemoteException instead.
     */
    public boolean isAlive() throws RemoteException;
    
    /**
     * The internet RMI bind-URL for the object, for example: //localhost/Service
     */
    String getURL() throws RemoteException;
}
