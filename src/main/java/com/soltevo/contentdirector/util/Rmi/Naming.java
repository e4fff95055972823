package com.soltevo.contentdirector.util.Rmi;

import java.net.MalformedURLException;
import java.rmi.AlreadyBoundException;
import java.rmi.NotBoundException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Hashtable;

/************************************************************************
 * Replacement for java.rmi.Naming that also keeps a local map of bound servers
 *************************************************************************/
public class Naming
{
    /**
     * Keyed by the name after the last slash, so URLs on different hosts that end in the same name
     * share one entry.
     */
    static Hashtable m_server = new Hashtable();
    
    /**
     * Retrieve an entry from the remote registry.
     */
    public static Remote lookup(String sURL) 
        throws RemoteException, MalformedURLException, NotBoundException
    {
        return java.rmi.Naming.lookup(sURL);
    }
    
    /**
     * Bind to an entry into the remote registry
     */
    public static void bind(String url, Remote server) 
        throws RemoteException, MalformedURLException, AlreadyBoundException
    {
        java.rmi.Naming.bind(url, server);
        // The local map changes only after the registry call succeeds, so a failed bind, unbind or
        // rebind leaves it as it was.
        m_server.put(getParsedName(url), server);
    }
    
    /**
     * Delete an entry from the remote registry
     */
    public static void unbind(String sURL) 
        throws MalformedURLException, NotBoundException, RemoteException
    {
        java.rmi.Naming.unbind(sURL);
        m_server.remove(getParsedName(sURL));
    }
    
    /**
     * Rebind to an entry in the remote registry
     */
    public static void rebind(String sURL, Remote r)
        throws MalformedURLException, RemoteException
    {
        java.rmi.Naming.rebind(sURL, r);
        m_server.put(getParsedName(sURL), r);
    }
    
    /**
     * Get a list of the available remote entries in the registry
     */
    public static String[] list(String sURL) 
        throws MalformedURLException, RemoteException
    {
        return java.rmi.Naming.list(sURL);
    }
    
    /**
     * Strip the URL down to a simple String name
     */
    private static String getParsedName(String sURL)
    {
        if (sURL != null)
        {
            int index = sURL.lastIndexOf("/");
            if (index >= 0)
            {
                // Example: "//localhost:1099/Service" gives "Service", and a URL ending in a slash
                // gives an empty name.
                return sURL.substring(index + "/".length());
            }
        }
        // A name with no slash is used as the key unchanged.
        return sURL;
    }
    
    /**
     * Get the RMI Server associated with the parsed name of the URL
     */
    public static Object getServer(String sParsedURL)
    {
        // Expects the stripped name, not the full URL.
        return m_server.get(sParsedURL);
    }
    
    public static void main()
    {
    }

    public static void printMap()
    {
        System.out.println( "naming map is " + m_server.toString());

    }
}
