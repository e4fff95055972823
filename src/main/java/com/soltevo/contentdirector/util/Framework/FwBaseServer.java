package com.soltevo.contentdirector.util.Framework;

import com.soltevo.contentdirector.Interfaces.FrontEnd.IFwClient;
import com.soltevo.contentdirector.util.Base.BaseUtils;

import java.rmi.NoSuchObjectException;
import java.rmi.RMISecurityManager;
import java.rmi.Remote;
import java.rmi.server.UnicastRemoteObject;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Filename   : Framework/FwBaseServer.java
 * Description: Base ContentDirector utility package
 */
public abstract class FwBaseServer implements Remote {

    public int getComponentId() {
        return m_nComponentId;
    }

    public String getName() {
        return m_szName;
    }
    /*
     * Get the server name for the given component id
     */
    public String getServerHostname(int nComponentId) {
        String  server = null;
        if (m_FwClientInterface != null) {
            server = m_FwClientInterface.getServerHostname(nComponentId);
        }
        return server;
    }

    protected FwBaseServer(String name, int componentId, String [] args) {
        construct(name, componentId, args);
    }

    protected FwBaseServer(String name, int componentId) {
        construct(name, componentId, null);
    }

    private void setName(String szName)
    {
        m_szName = szName;
    }

    private void setComponentId(int nComponentId) {
        m_nComponentId = nComponentId;
    }

    /*
    * Construct the server and initialize the parts ...
    * The FwBaseServer requires an implementation of the client
    *
    * @param szName Server name
    * @param nComponentId The ID of the server component
    * @param args The argument list to main to high-jack the host
    */
    private void construct(String szName, int nComponentId, String [] args) {
        setName(szName);
        setComponentId(nComponentId);
        System.setSecurityManager(new RMISecurityManager());

        // Get the FWclient Interface Object - method supplied by derivation
        createClientInterface(args);

        m_Api = new Hashtable();
        addShutdownHandler();
    }

    /**
     * create a client intrface connection - this method is
     * implemented in the derived class objects, which keep it in m_FwClientInterface
     *
     * @param args The argument list to main to hijack the host
     */
    protected abstract void createClientInterface(String [] args);

    /*****************************protected methods*****************************/

    /*
     * Stop the server
     *
     * @return       int     - 0 on success; -1 on error
     * @return       exception on failure
     */
    protected int stop() throws Exception {
        int result = -1;
        // If this method is left in  FwBaseServer this "if" block must
        // be removed.
        if(result == -1)
        {
          throw new Exception(m_szName + " stop() not implemented");
        }
        return result;
    }

    protected int respondToPing() throws Exception {
        int result = -1;
        // If this method is left in  FwBaseServer this "if" block must
        // be removed.
        if(result == -1)
        {
          throw new Exception(m_szName + " respondToPing() not implemented");
        }
        return result;
    }

    /**
     * Return the default parameter list for the server
     *
     * @return Vector    - containing the default parameters
     * @return Exception
     */
     protected Vector getDefaultParameters() throws Exception {
         Vector vResult = new Vector();
        // If this method is left in  FwBaseServer this "if" block must
        // be removed.
        if(vResult.size() == 0)
        {
          throw new Exception(m_szName + " getDefaultParameters() not implemented");
        }
        return vResult;
     }



    protected void storeApi(int componentId,  FwBaseApi api) throws Exception {
        m_Api.put(new Integer(componentId), api);
    }

    /**
     * Get the API for the given component ... give if 10 seconds to come up ...
     * otherwise, so be it.
     *
     * @param i_nComponentId The component Id of the API
     * @return FwBaseApi The matching remote api proxy object
     */
    public FwBaseApi getApi(int i_nComponentId) {
        final int    nRetries = 10;
        Object obj = null;
        FwBaseApi api = null;
        int i = 0;
        do {
            api = (FwBaseApi)m_Api.get(new Integer(i_nComponentId));

            if( api == null ) {
                try {
                    Thread.sleep(1000);
                } catch(java.lang.InterruptedException e) {
                }
            }
        } while( (api == null) && (i++ < nRetries) );

        return api;
    }

    private void addShutdownHandler() {
        String szDescription= new String("Shutdown Handler for " +
                            BaseUtils.getComponentName(this.getComponentId()));
        Runtime.getRuntime().addShutdownHook(new Thread(szDescription) {
            public void run() {
                try {
                    unbindFromRegistry();
                } catch (Exception e) {
                    System.out.println("Trying to run shutdown hook: " + e);
                }
            }
        });
    }

    public void unbindFromRegistry() throws Exception {
        int i = 0;
        Enumeration enumeration = m_Api.keys();
        while (enumeration.hasMoreElements()) {
            Integer i_componentId = (Integer) enumeration.nextElement();
            FwBaseApi api = (FwBaseApi) m_Api.get(i_componentId);
            try {
                String szApiName = api.getApiName();
                if (szApiName != null) {
                    BaseUtils.unbindApi(szApiName);

                    try {
                        boolean force = true;
                        boolean result = UnicastRemoteObject.unexportObject(api, force);
                    } catch (NoSuchObjectException e) {
                        System.err.println("Cannot unexport, no such object: " + api);
                    }
                }
            } catch (Exception e) {
                throw new Exception("Cannot unbind api #" + i_componentId + " " + BaseUtils.getStackTrace(e));
            }
        }
    }

    /**
     * This method can be overwritten.  If stuff needs to be done after
     * the API is bound to the registry this is where that stuff is done
     * @throws Exception Is thrown when object cannot be initialized
     */
    public void init() throws Exception {
        setServerReady();
    }

    /**
     * determine if the server is read for business
     */
    public boolean getServerReady() {
        return m_bReady;
    }

    /**
     * Let everyone know that the api is ready.
     */
    protected void setServerReady(){
        m_bReady = true;
    }

    private boolean m_bReady = false;

    private String m_szName = null;
    private int m_nComponentId = -1;
    protected IFwClient m_FwClientInterface = null;
    private Hashtable m_Api = null;
}
