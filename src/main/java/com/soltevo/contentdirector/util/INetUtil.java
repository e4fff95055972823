package com.soltevo.contentdirector.util;

import java.net.UnknownHostException;
import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * This is a remote interface, so every method can fail with RemoteException on top of its own
 * errors. The key constants name properties under the "net" prefix.
 */
public interface INetUtil extends Remote
{
    /** property prefix */
    public static final String PREFIX = "net";
    /** service name key */
    public static final String SERVICENAME = "net_servicename";
    /** service port key */
    public static final String SERVICEPORT = "net_serviceport";
    /** service node key */
    public static final String SERVICENODE = "net_servicenode";

    /**
     * Gets the fully qualified domain name of a specified host.
     * @param host Host in question.
     * @return String The fully qualified domain name of the host.
     * <br/>e.g., for host demo0.host.example, the return parameter will be "demo0.host.example".
     */
    public String getFullHostName(String host)
    throws UnknownHostException, RemoteException;
    
    /**
     * Sets socket parameters.
     */
    public void setSocket() 
    throws RemoteException;

    /**
     * Unsets socket parameters.
     */
    public void unsetSocket() 
    throws RemoteException;
    
}
