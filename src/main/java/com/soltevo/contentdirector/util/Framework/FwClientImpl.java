package com.soltevo.contentdirector.util.Framework;

import com.soltevo.contentdirector.Interfaces.FrontEnd.IFwClient;
import com.soltevo.contentdirector.Logger.LogFactory;
import com.soltevo.contentdirector.util.Base.BaseUtils;
import com.soltevo.contentdirector.util.RemoteClient.RemoteClient;

import java.util.Vector;

/**
   This class gets all parameters on instantiation rather than using
   set methods.
 */
public class FwClientImpl implements IFwClient {
    /**
       Constructor.
       @param remoteMethod The remote method to use on connections to other processes.
       @param name The name of this UI.
       @param componentId The component ID.
       @param args Command line arguments.
       @param loadServices Determines if the services map is loaded.
       @param defaultPort Default port.
     */
    public FwClientImpl(
            String remoteMethod, 
            String name,
            int componentId,
            String[] args,
            boolean loadServices, 
            int defaultPort
    ) {
        init(remoteMethod, name, componentId, args, loadServices, defaultPort);
    }
    /**
       Constructor.
       @param remoteMethod The remote method to use on connections to other processes.
       @param name The name of this UI.
       @param componentId The component ID.
       @param args Command line arguments.
       @param loadServices Determines if the services map is loaded.
     */
    public FwClientImpl(
            String remoteMethod,
            String name, 
            int componentId, 
            String[] args,
            boolean loadServices
    ) {
        init(remoteMethod, name, componentId, args, loadServices, UnsetPort);
    }
    /**
       Constructor.
       @param name The name of this UI.
       @param componentId The component ID.
       @param args Command line arguments.
       @param loadServices Determines if the services map is loaded.
     */
    public FwClientImpl(
            String name, 
            int componentId, 
            String[] args,
            boolean loadServices
    ) {
        init(BaseUtils.getDefaultRemoteMethod(), name, componentId, args, loadServices, UnsetPort);
    }
    
    /**
       The init method is called by each of the constructors of this
       class, to initialize the object on creation.
     */
    private void init(
            String remoteMethod,
            String name,
            int componentId,
            String[] args,
            boolean loadServices,
            int defaultPort
    ) {
        // Starts as "local" so components added without a hostname get one; "-server" in args may
        // replace it, and it is translated before any connection is made.
        m_szSingleServerHostname = "local";
        m_nDefaultPort = defaultPort;
        m_szRemoteMethod = remoteMethod;
        // Shims are indexed by component id 0..32, like the hostname, client and connected arrays.
        m_Shim = new FwBaseShim[33];
        m_ServerComponents = new Vector();
        m_szServerHostnames = new String[33];
        m_RemoteClients = new RemoteClient[33];
        m_nComponentId = componentId;
        m_szName = name;
        m_bConnected = new boolean[33];
        // Redundant with Java's false default, but it makes the all-disconnected starting state
        // explicit.
        for(int i=0; i<m_bConnected.length; i++) {
            m_bConnected[i] = false;
        }
        // Hostnames start as "" rather than null so translateServerHostnames and equals("") checks
        // see a string for every slot.
        for(int i = 0; i < m_szServerHostnames.length; i++) {
            m_szServerHostnames[i] = "";
        }
        // check this flag to decide whether to load the services map
        if(loadServices) {
            // Loaded before args are parsed, so a "-port" argument does not change ports already
            // read into the map.
            m_ServicesMap = new ServicesMap();
            m_ServicesMap.load();
        }
        // Every component except 13 defaults to looking for component 13 on the local host;
        // component 13 itself leaves its own slot blank.
        if(m_nComponentId != 13) {
            m_szServerHostnames[13] = "local"; // default to local
        }
        // process command line arguments, if any
        if(args != null) {
            // A usage error from "-h", a bad "-port" number or a flag with no value after it is
            // only logged; construction still completes with whatever was parsed before the
            // failure.
            try {
                parseArgs(args);
            } catch (Exception e) {
                LogFactory.instance(LogFactory.getTimeout()).
                        getComponentLog(getComponentId()).logMessage(
                        0, getComponentId(),
                        0, BaseUtils.getStackTrace(e));
            }
        }
        // translate hostnames
        translateServerHostnames();
        // -port argument was not supplied, so set the default port.
        if(m_nDefaultPort == UnsetPort) {
            // Only "RMI", "HTTP" and "HTTPS" get a default port; any other method leaves the port
            // at -1.
            if(m_szRemoteMethod.equals("RMI")) {
                m_nDefaultPort = BaseUtils.getDefaultRmiPort();
            } else if(m_szRemoteMethod.equals("HTTP") ||
                      m_szRemoteMethod.equals("HTTPS")) {
                m_nDefaultPort = BaseUtils.getDefaultServletPort();
            }
        }
    }
    /**
      * Returns the connection state of this component
      */
     private boolean isConnected(int nComponentId) {
         // Throws ArrayIndexOutOfBoundsException for ids outside 0..32.
         return m_bConnected[nComponentId];
     }
     /**
      * Returns true if system is alive
      */
     public boolean isAlive(int nComponentId,String apiName) {
         // Returns false when no client exists for the id, without trying to connect.
         RemoteClient rc = m_RemoteClients[nComponentId];
         boolean connected=false;
         if (rc != null) {
             connected= rc.lookupApi(apiName);
         }
         return connected;
     }
    /**
       getComponentId method returns the ID of this component.
       @return int - the component ID.
     */
     public int getComponentId() {
         return m_nComponentId;
     }
     /**
        getName method returns the name of this component.
        @return String - the name of this component.
     */
     public String getName() {
      	return m_szName;
     }
     /**
        Returns the services map.
        @return ServicesMap.
     */
     public ServicesMap getServicesMap() {
         return m_ServicesMap;
     }
     /**
        getRemoteMethod method returns the configured remote method for
        this component, such as "RMI", "HTTP" or "HTTPS".
        @return the remote method.
     */
     public String getRemoteMethod() {
         return m_szRemoteMethod;
     }
     /**
        setServerHostname method sets the name of the machine
        that the specified server component is running on.
        @param nComponentId The server component id.
        @param szHostName The machine name.
     */
     public void setServerHostname(int nComponentId,String szHostName) {
         // Only stores the name; it is not translated here, but initServerConnection translates it
         // again before connecting.
         m_szServerHostnames[nComponentId] = szHostName;
     }
     /**
        getServerHostname method returns the name of the machine
        that the specified server component is running on.
        @param nComponentId The server component id.
        @return the name of the machine where the specified server component is running.
     */
     public String getServerHostname(int nComponentId) {
         String szHostname = null;
         // The array is set in init and never cleared, but closeServerConnection can leave a null
         // entry, so the result can still be null.
         if(m_szServerHostnames != null) {
             szHostname = m_szServerHostnames[nComponentId];
         }
         return szHostname;
     }
     /**
       getRemoteClient method returns a remote client object that can be used
       to send commands to other components.
       @param nComponentId The component identifier.
       @return the RemoteClient object connected to the specified component.
     */
     public RemoteClient getRemoteClient(int nComponentId) {
         return m_RemoteClients[nComponentId];
     }
    /**
       getShim method returns a shim object that handles API
       calls to other components.
       @param nComponentId The component identifier.
       @return the shim object.
     */
     public FwBaseShim getShim(int nComponentId) {
         return m_Shim[nComponentId];
     }
     /**
       setShim method sets a shim object that handles API calls to
       other components.
       @param nComponentId The component identifier.
       @param shim The shim object
     */
     public void setShim(int nComponentId,FwBaseShim shim) {
         m_Shim[nComponentId] = shim;
     }
     /**
      addServerComponent method tells this client to connect to the specified
      server component at startup time.
      @param nComponentId The component identifier.
     */
     public void addServerComponent(int nComponentId) {
         // With a services map, an id missing from the map yields a null component, and the
         // FwComponent overload then throws NullPointerException on getHostname.
         if(m_ServicesMap != null) {
             addServerComponent(m_ServicesMap.getComponent(nComponentId));
         } else {
             addServerComponent(nComponentId,m_szServerHostnames[nComponentId],
                                BaseUtils.getDefaultConnectTimeout(),m_nDefaultPort);
         }
     }
     /**
        addServerComponent method tells this client to connect to the specified
        server component at startup time.
        @param nComponentId The component identifier.
        @param szHostName The name of the machine that the service runs on.
     */
     public void addServerComponent(int nComponentId,String szHostName) {
         addServerComponent(nComponentId,szHostName,BaseUtils.getDefaultConnectTimeout(),m_nDefaultPort);
     }
     /**
      addServerComponent method tells this client to connect to the specified
      server component at startup time.
      @param nComponentId The component identifier.
      @param szHostName The name of the machine that the service runs on.
      @param nTimeout How long to wait for a reply from API calls.
      @param nPort The port where the server listens on.
     */
     public void addServerComponent(int nComponentId,String szHostName,int nTimeout,int nPort) {
         addServerComponent(new FwComponent(nComponentId,szHostName,nTimeout,nPort));
     }
     /**
      addServerComponent method tells this client to connect to the specified
      server component at startup time.
      @param component The component reference.
     */
     public void addServerComponent(FwComponent component) {
         // Fills in the "-server" host only when the component has none, so explicit hostnames win
         // over the command line value.
         if(m_szSingleServerHostname != null) {
             if((component.getHostname() == null) || component.getHostname().equals("")) {
                 component.setHostname(m_szSingleServerHostname);
             }
         }
         // Adding the same id twice keeps both entries; both are connected and the later one
         // replaces the earlier client.
         m_ServerComponents.add(component);
     }
     /**
       makeServerConnections method initializes connections to all
       server components that the client explicitly requested to have.
       @throws Exception
     */
     public void makeServerConnections() throws Exception {
         // Stops at the first failure; components later in the list stay unconnected while earlier
         // ones remain connected.
         for(int i=0; i< m_ServerComponents.size(); i++) {
             FwComponent comp = (FwComponent)m_ServerComponents.elementAt(i);
             try {
                 initServerConnection(comp);
             } catch (Exception e) {
                throw e;
             }
         }
     }
    /**
       closeServerConnections method closes connections to all
       server components that the client explicitly requested to have.
       @throws Exception
     */
     public void closeServerConnections() throws Exception {
         // Walks backwards so remove(i) does not shift the entries still to be visited.
         for(int i=m_ServerComponents.size()-1; i>=0; i--) {
              closeServerConnection((FwComponent)m_ServerComponents.elementAt(i));
              m_ServerComponents.remove(i);
         }
         setShimsToNull();
     }
     /**
      setShimsToNull method goes through the Shim array, and sets each
      item to null. This is called when closing the server connections.
     */
     private void setShimsToNull() {
         if(m_Shim != null) {
             for(int i = 0; i < m_Shim.length; i++) {
                 m_Shim[i] = null;
             }
         }
     }
     /**
       parseArgs looks for the -server, -port and -rm command line arguments.
       These specify where to look for the server, on what port and
       with which remote method.
       @param args The command line arguments.
       @return 0.
       @throws Exception If usage error.
     */
     public int parseArgs(String[] args) throws Exception {
         for(int i=0; i< args.length; i++) {
             String tmp = args[i];
             if(tmp.equals("-server")) {
                 // Each value flag consumes the next argument; a flag given last throws
                 // ArrayIndexOutOfBoundsException, which init logs.
                 m_szSingleServerHostname = args[++i];
             } else if(tmp.equals("-port")) {
                 m_nDefaultPort = Integer.parseInt(args[++i]);
             } else if(tmp.equals("-rm")) {
                 m_szRemoteMethod = args[++i];
             } else if(tmp.equals("-h")) {
                 // args[0] is used as the program name in the message, even though it is just the
                 // first argument here.
                 throw new Exception("Correct usage: " + args[0] + "\n" +
                                     "   -port portNum\n" +
                                     "   -rm remoteMethod (RMI or HTTP)\n" +
                                     "   -server <hostname>\n" +
                     " hostname can be an IP address, machine name, or the keywords 'local' or 'null'\n"+
                     "   'local' means look for the server on the local machine\n" +
                     "   'null' means do not look for the server at all\n");
             }
         }
         return 0;
     }
    /**
      translateServerHostnames method translates the server hostnames
      and the single server hostname.
    */
    private void translateServerHostnames() {
        // Runs after parseArgs so the "-server" value is translated as well as the per-component
        // names.
        for(int i=0; i< m_szServerHostnames.length; i++) {
            m_szServerHostnames[i] = BaseUtils.translateServerHostname(
                m_szServerHostnames[i]);
        }
        m_szSingleServerHostname = BaseUtils.translateServerHostname(m_szSingleServerHostname);
    }
    /**
    initServerConnection method connects up with the specified component.
    @param component The FwComponent object.
    @return 0 on success.
    @throws IllegalArgumentException
    */
    private int initServerConnection(FwComponent component) throws IllegalArgumentException {
        return initServerConnection(component.getId(),component.getHostname(),
                                    component.getPort(),component.getTimeout());
    }
    /**
    initServerConnection method connects up with the specified component.
    @param nComponentId The id of the remote component.
    @throws IllegalArgumentException
    */
    private int initServerConnection(int nComponentId) throws IllegalArgumentException {
        return initServerConnection(nComponentId,m_szServerHostnames[nComponentId],
            m_nDefaultPort,BaseUtils.getDefaultConnectTimeout());
    }
   /**
    initServerConnection method connects up with the specified component.
    @param nComponentId The id of the remote component.
    @param szHostname The hostname of the system the component runs on
    @throws IllegalArgumentException
    */
    private int initServerConnection(int nComponentId,String szHostname) throws IllegalArgumentException {
        return initServerConnection(nComponentId,szHostname,m_nDefaultPort,
                                    BaseUtils.getDefaultConnectTimeout());
    }
   /**
    initServerConnection method connects up with the specified component.
    @param nComponentId The id of the remote component.
    @param szHostname The hostname of the system the component runs on.
    @param nPort The port that the remote server listens on
    @throws IllegalArgumentException
    */
    private int initServerConnection(int nComponentId,String szHostname,int nPort) throws IllegalArgumentException {
        return initServerConnection(nComponentId,szHostname,nPort,BaseUtils.getDefaultConnectTimeout());
    }
   /**
    initServerConnection method connects up with the specified component.
    @param nComponentId The id of the remote component.
    @param szHostname The hostname of the system the component runs on.
    @param nPort The port that the remote server listens on
    @param nTimeout How long to wait for replies from API calls.
    @throws IllegalArgumentException
    */
    private int initServerConnection(int nComponentId,String szHostname,int nPort, int nTimeout)
                                        throws IllegalArgumentException {
        int nRetCode = 0;
        int comp = 0;
        String szName = BaseUtils.getComponentName(nComponentId);
        String szErrorMesg = null;
        try {
            // "" means no host was configured, while the literal string "null" means the user
            // asked not to connect; both are rejected before any client is built.
            if( (szHostname == null) || szHostname.equals("") ) {
                szErrorMesg = szName + " server name is not set";
                throw new IllegalArgumentException(szErrorMesg);
            } else if(szHostname.equals("null")) {
                szErrorMesg = "You requested to not connect to the " + szName;
                throw new IllegalArgumentException(szErrorMesg);
            }
            szHostname = BaseUtils.translateServerHostname(szHostname);
            try {
                // The hostname and connected flag are only updated after the client is built, so a
                // failed connect leaves the previous state for this id unchanged.
                m_RemoteClients[nComponentId] = new RemoteClient(nComponentId,m_szRemoteMethod,szHostname,nPort,nTimeout);
                m_szServerHostnames[nComponentId] = szHostname;
                m_bConnected[nComponentId] = (m_RemoteClients[nComponentId] != null);
            } catch (Exception e) {
                // The original cause is dropped; only host and port are reported.
                szErrorMesg = "Cannot connect to host: " + szHostname + ":" + nPort;
                throw new IllegalArgumentException(szErrorMesg);
            }
         } catch (Exception e) {
             throw e;
         }
         return nRetCode;
    }
   /**
    closeServerConnection method closes the connection to the specified component.
    @param component The remote component.
    @throws IllegalArgumentException
    */
    public void closeServerConnection(FwComponent component) throws IllegalArgumentException {
        closeServerConnection(component.getId());
    }
   /**
    closeServerConnection method closes the connection to the specified component.
    @param nComponentId The id of the remote component.
    @throws IllegalArgumentException
    */
    public void closeServerConnection(int nComponentId) throws IllegalArgumentException {
        try {
            // Rejects ids outside the client array, for example 33 or -1, with a clear message
            // instead of an index exception.
            if( (nComponentId < 0) || (nComponentId >= m_RemoteClients.length) ) {
                String szMesg = "Component id (" + nComponentId + ") not recognized. Cannot close connection.";
                throw new IllegalArgumentException(szMesg);
            }
            m_RemoteClients[nComponentId] = null;
            // Sets the slot to null, not "", so a later addServerComponent(int) without a services
            // map passes a null hostname, which then gets the "-server" default.
            m_szServerHostnames[nComponentId] = null;
            m_bConnected[nComponentId] = false;
        } catch (IllegalArgumentException e) {
            throw e;
        }
    }
    /**
     * Overrides the Object class toString method to provide a better
     * implementation of the readable contents of each of the class variables.
     * @return The String representation of this object.
     */
    public String toString() {
        String szAllContents = "";
        szAllContents += "****FwClientImpl****\n";
        szAllContents += "Name: " + m_szName + "\n";
        szAllContents += "ComponentId: " + m_nComponentId + "\n";
        szAllContents += "RemoteMethod: " + m_szRemoteMethod + "\n";
        szAllContents += "DefaultPort: " + m_nDefaultPort + "\n";
        szAllContents += "ServerComponents:\n";
        for(int i=0; i < m_ServerComponents.size(); i++) {
            szAllContents += m_ServerComponents.elementAt(i) + "\n";
        }
        szAllContents += "ServerInfo:\n";
        // Uses the fixed size 33 of the per-component arrays.
        for(int i = 0; i < 33; i++) {
            szAllContents += " Hostname:" + m_szServerHostnames[i] +
                " Connected: " + m_bConnected[i] + "\n";
            szAllContents += " RemoteClient:" + m_RemoteClients[i] + "\n";
        }
        szAllContents += "\n";
        return szAllContents;
    }
    
    /**
    ****************************************************************************
    Instance Variables
    ****************************************************************************
    */
    private Vector m_ServerComponents = null;
    private String[] m_szServerHostnames = null;
    private RemoteClient[] m_RemoteClients = null;
    private boolean[] m_bConnected;
    private int m_nComponentId = 0;
    private String m_szName = null;
    private ServicesMap m_ServicesMap = null;
    private String m_szRemoteMethod = null;
    /**
     * -1 marks "no port given"; init replaces it with the remote method's default port.
     */
    private int UnsetPort = -1;
    private int UnsetKey = -1;
    private int m_nDefaultPort = UnsetPort;
    private String m_szSingleServerHostname = null;
    private FwBaseShim[] m_Shim = null;
}
