package com.soltevo.contentdirector.Objects.Shims;

import com.soltevo.contentdirector.Interfaces.FrontEnd.ILoadBalancer;
import com.soltevo.contentdirector.Objects.FrontEnd.LoadBalancer;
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
public class LoadBalancerShim extends FwBaseShim implements ILoadBalancer {

    /**
     * Custom constructor for the shim. Sets the value for componentId and
     * szApiName to configure the shim properly.
     * 
     * @param remoteClient
     *            Reference to the RemoteClient used to run the remote calls.
     */
    public LoadBalancerShim(RemoteClient remoteClient) {
        // Component id 4 with api name "LoadBalancerApi" selects the remote target for every
        // request.
        super(remoteClient,
                4,
                "LoadBalancerApi");
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.soltevo.contentdirector.Interfaces.FrontEnd.ILoadBalancer#getAll()
     */
    public Vector getAll() throws RemoteException {
        Vector parms = new Vector();

        parms.add(m_ComponentId);
        parms.add(m_szApiName);
        parms.add("getAll");
        Vector ret = (Vector) m_RemoteClient.run(parms);
        return ret;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.soltevo.contentdirector.Interfaces.FrontEnd.ILoadBalancer#get(int)
     */
    public LoadBalancer get(int id) throws RemoteException {
        Vector parms = new Vector();

        parms.add(m_ComponentId);
        parms.add(m_szApiName);
        parms.add("get");
        // The int is boxed and tagged "int" so the remote side matches the primitive parameter.
        parms.add(new PDO(new Integer(id), "int"));
        LoadBalancer ret = (LoadBalancer) m_RemoteClient.run(parms);
        return ret;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.soltevo.contentdirector.Interfaces.FrontEnd.ILoadBalancer#create
     * (com.soltevo.contentdirector.Objects.FrontEnd.LoadBalancer)
     */
    public int create(LoadBalancer loadBalancer) throws RemoteException {
        Vector parms = new Vector();

        parms.add(m_ComponentId);
        parms.add(m_szApiName);
        parms.add("create");
        parms.add(new PDO(loadBalancer, "com.soltevo.contentdirector.Objects.FrontEnd.LoadBalancer"));
        // intValue throws NullPointerException if the remote side returns null.
        Integer ret = (Integer) m_RemoteClient.run(parms);
        return ret.intValue();
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.soltevo.contentdirector.Interfaces.FrontEnd.ILoadBalancer#modify
     * (com.soltevo.contentdirector.Objects.FrontEnd.LoadBalancer)
     */
    public int modify(LoadBalancer loadBalancer) throws RemoteException {
        Vector parms = new Vector();

        parms.add(m_ComponentId);
        parms.add(m_szApiName);
        parms.add("modify");
        parms.add(new PDO(loadBalancer, "com.soltevo.contentdirector.Objects.FrontEnd.LoadBalancer"));
        Integer ret = (Integer) m_RemoteClient.run(parms);
        return ret.intValue();
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.soltevo.contentdirector.Interfaces.FrontEnd.ILoadBalancer#delete(int)
     */
    public int delete(int id) throws RemoteException {
        Vector parms = new Vector();

        parms.add(m_ComponentId);
        parms.add(m_szApiName);
        parms.add("delete");
        parms.add(new PDO(new Integer(id), "int"));
        Integer ret = (Integer) m_RemoteClient.run(parms);
        return ret.intValue();
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see
     * com.soltevo.contentdirector.Interfaces.FrontEnd.ILoadBalancer#deletePerm(int)
     */
    public int deletePerm(int id) throws RemoteException {
        Vector parms = new Vector();

        parms.add(m_ComponentId);
        parms.add(m_szApiName);
        parms.add("deletePerm");
        // Only the method name separates deletePerm from delete; the arguments are identical.
        parms.add(new PDO(new Integer(id), "int"));
        Integer ret = (Integer) m_RemoteClient.run(parms);
        return ret.intValue();
    }

}
