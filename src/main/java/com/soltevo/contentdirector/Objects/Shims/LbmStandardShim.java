package com.soltevo.contentdirector.Objects.Shims;

import com.soltevo.contentdirector.Interfaces.FrontEnd.ILbmStandard;
import com.soltevo.contentdirector.Objects.FrontEnd.NetsegBalancer;
import com.soltevo.contentdirector.Objects.FrontEnd.Server;
import com.soltevo.contentdirector.util.Framework.FwBaseShim;
import com.soltevo.contentdirector.util.RemoteClient.PDO;
import com.soltevo.contentdirector.util.RemoteClient.RemoteClient;

import java.rmi.RemoteException;
import java.util.Vector;

/**
 * Provides a local proxy for the remote api module. When methods are called on
 * the shim an object is created and packaged up to be sent to the remote
 * instance of the api. The object executes in the desired context. The return
 * value of the method is returned through the network to allow processing to
 * continue on the local api instance. This allows, for most calls, the Business
 * Objects and database to be hidden from the user behind a shim which presents
 * a DTO API for the visible module.
 */
public class LbmStandardShim extends FwBaseShim implements ILbmStandard {

    /**
     * Custom constructor for the shim. Sets the value for componentId and
     * szApiName to configure the shim properly.
     * 
     * @param remoteClient
     *            Reference to the RemoteClient used to run the remote calls.
     */
    public LbmStandardShim(RemoteClient remoteClient) {
        // Component id 10 and api name "LbmStandardApi" route every request from this shim; they
        // must match the remote registration.
        super(remoteClient,
                10,
                "LbmStandardApi");
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.soltevo.contentdirector.Interfaces.FrontEnd.ILbmStandard#serverAdd(
     * com.soltevo.contentdirector.Objects.FrontEnd.NetsegBalancer,
     * com.soltevo.contentdirector.Objects.FrontEnd.Server)
     */
    public int serverAdd(NetsegBalancer balancer, Server server)
        throws RemoteException
    {
        Vector parms = new Vector();

        parms.add(m_ComponentId);
        parms.add(m_szApiName);
        parms.add("serverAdd");
        parms.add(new PDO(balancer, "com.soltevo.contentdirector.Objects.FrontEnd.NetsegBalancer"));
        // server is added with a PDO wrapper, like balancer and like serverRemove, so this
        // request carries a type tag for its second argument.
        parms.add(new PDO(server, "com.soltevo.contentdirector.Objects.FrontEnd.Server"));
        Integer ret = (Integer) m_RemoteClient.run(parms);
        return ret.intValue();
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.soltevo.contentdirector.Interfaces.FrontEnd.ILbmStandard#serverRemove
     * (com.soltevo.contentdirector.Objects.FrontEnd.NetsegBalancer,
     * com.soltevo.contentdirector.Objects.FrontEnd.Server)
     */
    public int serverRemove(NetsegBalancer balancer, Server server)
        throws RemoteException
    {
        Vector parms = new Vector();

        parms.add(m_ComponentId);
        parms.add(m_szApiName);
        parms.add("serverRemove");
        parms.add(new PDO(balancer, "com.soltevo.contentdirector.Objects.FrontEnd.NetsegBalancer"));
        // Here both arguments are PDO-wrapped, so the two requests share one shape, as the
        // parameters are the same types.
        parms.add(new PDO(server, "com.soltevo.contentdirector.Objects.FrontEnd.Server"));
        Integer ret = (Integer) m_RemoteClient.run(parms);
        return ret.intValue();
    }
    
}
