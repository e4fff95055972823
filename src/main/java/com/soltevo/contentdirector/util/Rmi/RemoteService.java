package com.soltevo.contentdirector.util.Rmi;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.Vector;

/***************************************************************************************
    RemoteService - The RMI generic
      convenience class to support naming and start/stop methods.
 ***************************************************************************************/

public abstract class RemoteService extends UnicastRemoteObject
{
    /**
     * Debug output is on by default. When false, print and println write nothing.
     */
    protected boolean m_debug = true;   
    
    private String servicePrefix = null;

    public RemoteService() throws Exception 
    {
    }

    
    protected void init(String servicePrefix) throws Exception 
    {
    }

    public Vector getNames() throws RemoteException 
    {
        // Returns null rather than an empty Vector, so callers must handle null.
        return null;
    }

    private static void cleanExit(RemoteService obj) 
    {
        System.out.println("\nKilling Service: " + obj);
        obj = null;
        System.gc ();
    }
        
    /**
     * Returns Boolean rather than boolean, unlike IRemote.isAlive. This class does not implement
     * IRemote.
     */
    public Boolean isAlive() throws RemoteException {
        return Boolean.TRUE;
    }
    
    /**
    *	START A SERVER THAT HAS BEEN STOPPED
    *   NOT WORKING YET FOR FAILLOVER SERVICES
    * @exception RemoteException
    */      
    public void start() throws RemoteException {
        System.out.println("START in RemoteService: Yet to be implemented for failOver Sevices");
    }
    
    /**
    *	STOP A RUNNING SERVER FROM SERVING 
    *   NOT WORKING YET FOR FAILLOVER SERVICES
    * @exception RemoteException
    */                  
    public void stop() throws RemoteException {
        System.out.println("STOP in RemoteService: Yet to be implemented for failOver Sevices");
    }

    /**
     * print only if debug true
     */
    public void print(String msg) {
        if(m_debug) System.out.print(msg);
    }
    
    /**
     * print only if debug true
     */
    public void println(String msg) {
        // Goes through print, so it is silenced too when m_debug is false.
        print(msg + "\n");
    }
}
