package com.soltevo.contentdirector.util.Rmi;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

/***************************************************************************************
    RemoteObject - The RMI generic remote object
      with helper methods to bind and look up RMI servers.
 ***************************************************************************************/

public class RemoteObject extends UnicastRemoteObject implements IRemote
{
    /**
     * Null until assigned, and getURL returns it as is.
     */
    String bindURL = null;
    
    public RemoteObject() throws RemoteException 
    {
    }
    
    public boolean isAlive() throws RemoteException 
    {
        return true;
    }

    public String getURL() throws RemoteException
    {
        return bindURL;
    }
    
    /**
     * Helper method to bind to RMI server.
     */
    static public void bind(Remote obj, String URL) 
    {
		// remove current binding, if any
        try 
        {
            // Unbinding first keeps the bind below from failing with AlreadyBoundException. A
            // missing entry is ignored.
            java.rmi.Naming.unbind(URL);
        }
        catch(Exception e) {}
		try 
        {
            // Failures are only logged, so the caller gets no signal that the object is unbound.
            java.rmi.Naming.bind(URL, obj);
        } 
        catch(Exception e)
        {
            System.err.println("bind (" + URL 
                + ") EXCEPTION: " + e.toString());
        }
    }

    /**
     * Helper method to look up option for RMI server.
     */
    static public Remote lookup(String URL) 
    {
		// Stays null on any failure, so callers must check the result for null.
		Remote handle = null;
		try 
        {
            handle = java.rmi.Naming.lookup(URL);
		} catch(Exception e) 
        {
            System.err.println("lookup (" + URL 
                + ") EXCEPTION: " + e.toString());
		}
		return handle;
    }
    
}
