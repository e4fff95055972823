package com.soltevo.contentdirector.util.Framework;

import com.soltevo.contentdirector.util.RemoteClient.RemoteClient;

/**
 * Filename   : Framework/FwBaseShim.java
 * Description: The extendable Shim of the CD Frwk
 */
public class FwBaseShim {

    protected RemoteClient m_RemoteClient= null;
    protected Integer      m_ComponentId = null;
    protected String       m_szApiName   = null;

    /**
     * Generate shim, making sure we got a remote client to the server
     */
    public FwBaseShim(RemoteClient remoteClient,
                  int          componentId,
                  String       szApiName)
    {
        // A shim cannot exist without a remote client. The error message names the API so the
        // failed connection can be identified.
        if (remoteClient == null)
        {
            throw new NullPointerException("You do not have a connection " +
       "to the server for " + szApiName);
        }
        m_RemoteClient = remoteClient;
        // The id is held boxed, so toString prints its decimal value.
        m_ComponentId  = new Integer(componentId);
        m_szApiName    = szApiName;
    }

    public String toString()
    {
        return new String("ComponentId: " + m_ComponentId + " ApiName: " +
                              m_szApiName);
    }
}
