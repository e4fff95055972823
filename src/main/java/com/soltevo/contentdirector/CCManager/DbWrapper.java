package com.soltevo.contentdirector.CCManager;

import com.soltevo.contentdirector.Interfaces.Common.IComponentLogger;
import com.soltevo.contentdirector.Interfaces.FrontEnd.IHostedSite;
import com.soltevo.contentdirector.Interfaces.FrontEnd.IServer;
import com.soltevo.contentdirector.Logger.LogFactory;
import com.soltevo.contentdirector.Objects.FrontEnd.HostedSite;
import com.soltevo.contentdirector.Objects.FrontEnd.NetworkSegment;
import com.soltevo.contentdirector.Objects.FrontEnd.Server;
import com.soltevo.contentdirector.util.Base.BaseUtils;
import com.soltevo.contentdirector.util.Base.ByteUtils;

import java.net.InetAddress;
import java.util.Vector;

/**
 * DbWrapper encapsulates some of the database interfaces.
 */
public class DbWrapper
{
    /**
     * getHostedSite - find hosted site via name, creating it if missing
     */
    public static HostedSite getHostedSite(String siteName) throws Exception
    {
        return getHostedSite(siteName, 1);
    }

    /**
     * getHostedSite - find hosted site via name, creating it if missing
     */
    public static HostedSite getHostedSite(String siteName, int typeMask) throws Exception
    {
        HostedSite hs = null;

        final IHostedSite api = CCManager.instance().hostedSite();

        // Find-then-create runs under one lock so two callers asking for the same new name cannot
        // both miss the lookup and create two rows. Only this JVM is covered; other writers to the
        // database are not.
        synchronized(hostSignal) {
            // Trimming comes before the lookup so " a" and "a" resolve to the same site. A null
            // siteName throws NullPointerException here, inside the lock.
            siteName = siteName.trim();
            hs = api.getByName(siteName);

            // An existing site's mode is only ever raised to 2, never lowered. A later call with
            // typeMask 1 leaves a mode-2 site unchanged, and any other requested mode on an
            // existing site is ignored.
            if(hs == null) {
                hs = new HostedSite();
                hs.setName(siteName);
                hs.setModeMask(typeMask);
                int retVal = api.create(hs);
                // A create result of zero or below means no row was made; the site is then neither
                // returned nor left half set up.
                if(retVal > 0) {
                    hs.setId(retVal);
                }
                else {
                    throw new Exception("getHostedSite() failed db create ("+
                                        siteName+")");
                }
            }
            else {
                // if pageo, allow mode-change from cache->pageo
                if(hs.getModeMask() != 2
                    && typeMask == 2)
                {
                    // switch the site to pageo mode
                    hs.setModeMask(2);
                    // The return code of modify is not checked, so hs carries mode 2 even if the
                    // stored row did not change.
                    api.modify(hs);
                }
            }
        }

        return hs;
    }

    /**
     * getNetSeg - get netseg via id
     */
    public static NetworkSegment getNetSeg(int id) throws Exception
    {
        NetworkSegment ns = null;

        synchronized(nsegSignal) {
            // The id passed in is first mapped through find, and get then uses that result, so the
            // caller's id may not be the one fetched.
            id = CCManager.instance().networkSegment().find(id);
            ns = CCManager.instance().networkSegment().get(id);
        }

        return ns;
    }


    /**
     * create a new net seg
     *
     */
    public static NetworkSegment createNetSeg(Server glServer) throws Exception
    {
        BaseUtils.testForNullPtr(glServer, "Null Server");

        if (traceDebug()) {
            traceDebug("createNetSeg() gl: "+glServer.getIpAddress()+
                       "/"+glServer.getHostname());
        }

        // One lock covers create, serverAdd and re-read, so other netseg work in this class never
        // sees the segment before its server is attached.
        synchronized(nsegSignal)
        {
            NetworkSegment ns = new NetworkSegment();
            Vector serverList = new Vector(1);

            serverList.add(glServer);

            // create the netseg
            ns.setName("");
            // The create result is stored as the id without being checked for a failure code, so
            // serverAdd and get below run with whatever value came back.
            int newId = CCManager.instance().networkSegment().create(ns);
            ns.setId(newId);

            // add server to netseg
            CCManager.instance().networkSegment().serverAdd(ns.getId(), serverList);

            // get updated netseg
            ns = CCManager.instance().networkSegment().get(ns.getId());

            // The returned object is the freshly read record, not the local ns, so it reflects
            // what serverAdd stored.
            return(ns);
        }
    }


    /**
     *  createNetSeg - create a netseg from addr for the provided
     *                 clientid.
     *
     */
    public static NetworkSegment createNetSeg(InetAddress addr,
                                               String      clientId
    ) throws Exception
    {
        BaseUtils.testForNullPtr(addr, "Null InetAddress");

        // This lock is held while the nested createNetSeg takes the same monitor again. Java locks
        // are reentrant, so this does not deadlock.
        synchronized(nsegSignal) {
            Server s = new Server();
            s.setIpAddress(addr.getHostAddress());
            s.setXferIpAddress(addr.getHostAddress());
            s.setHostname(addr.getHostAddress());
            s.setModeMask(1);
            s.setStatusMask(3);
            s.setClientId(clientId);
            int retVal = CCManager.instance().server().create(s);
            // Create results: above zero is the new id, -2 means the key already exists and the
            // stored record is reused with the new address, and any other value is an error.
            if(retVal > 0) {
                s.setId(retVal);
            }
            else if(retVal == -2) {
                // handle duplicate key error
                s = handleServerAlreadyExists(s);
            }
            else {
                throw new Exception("failed to create server ["+
                                    addr.getHostAddress()+
                                    "] in database");
            }

            return(createNetSeg(s));
        }
    }

    public static Server retrieveNode(NodeLookupData nld) throws Exception
    {
        return(getNodeImpl(nld, false));
    }

    public static Server getNode(NodeLookupData nld) throws Exception
    {
        return(getNodeImpl(nld, true));
    }

    /**
     *  getNode - find the node based on the provided clientId or by the
     *            supplied inet address/netseg
     *            if not already present then create it, if requested.
     *
     */
    private static Server getNodeImpl(NodeLookupData nld, boolean create)
        throws Exception
    {
        return(getNodeImplOld(nld, create));
    }

    
    /**
     * Lookup order is client id first, then address plus netseg. Return is null when nothing is
     * found and create is false. The whole lookup and create runs under nodeSignal.
     */
    private static Server getNodeImplOld(NodeLookupData nld, boolean create)
    throws Exception
    {
        Server s = null;
        boolean createAttempted = false;

        BaseUtils.testForNullPtr(nld, "Null NodeLookupData");

        synchronized(nodeSignal) {
            int     id = -1;
            IServer api = CCManager.instance().server();

            if(traceDebug()) {
                traceDebug("getNodeImpl() "+nld.toString()+","+create);
            }

            // lookup server: client id OR ip/netseg must be provided
            if(nld.getId() != null) {
            	// The client id is stored as hex text, so the raw bytes are converted the same way
            	// here as in create and in handleServerAlreadyExists.
            	id = api.find(ByteUtils.bytesToHex(nld.getId()));
            } 
            else if(traceDebug()){
            	traceDebug("clientId was null");
            }
            
            if (id > 0) {
            	if (traceDebug()) {
            		traceDebug("Server found by clientid");
            	}
            	s = api.get(id);
            }
            else if(nld.getAddr() != null && nld.getNetSeg() != null) {
                 id = api.find(nld.getAddr().getHostAddress(), nld.getNetSeg(), "");
                 if(id > 0) {
                	 if (traceDebug()) {
                		 traceDebug("Server found by ipaddr/netseg");
                	 }
                     s = api.get(id);
                 }
            }
            else if(traceDebug()){
            	traceDebug("addr/netseg null.  can't find via addr/netseg");
            }

            // A create needs an address even when the client id is known. A null address throws
            // here rather than storing an empty record.
            if(id <= 0 && create) {
                // server not found, so create
                BaseUtils.testForNullPtr(nld.getAddr(), "Null NodeLookupData.getAddr()");

                if (traceInfo()) {
                	traceInfo("Server not found.  Creating.");
                }
                
                // record the fact that the create was attempted.
                // it may not have worked.
                createAttempted = true;

                Server createServer = new Server();
                createServer.setIpAddress(nld.getAddr().getHostAddress());
                createServer.setXferIpAddress(nld.getAddr().getHostAddress());
                createServer.setHostname(nld.getAddr().getHostAddress());
                // A null id is passed straight to bytesToHex; what that yields is up to ByteUtils.
                createServer.setClientId(ByteUtils.bytesToHex(nld.getId()));
                id = api.create(createServer);
                // A failure code such as -2 is written into createServer's id before it is
                // checked. The -2 branch then replaces s with the stored record.
                createServer.setId(id);

                // if that's a duplicate key error, then run
                // the sweep to update the record
                if(id == -2) {
                	s = handleServerAlreadyExists(createServer);
                    id = s.getId();
                } else {
                	// Any create result other than -2 lands here, including other failures. The
                	// check below then throws, so a failed object is never returned.
                	s = createServer;
                }
            }

            // if we still don't have a server, fail when a create was attempted
            if(id <= 0) {
            	// When id is zero or below and no create was tried, the method returns null
            	// without an error.
            	if(createAttempted) {
            		// create was attempted and not successful...
            		throw new Exception("getNodeImpl() failed db create ("+
            				nld.getAddr().getHostAddress()+")");
            	}
            }

            if(traceDebug()) {
                traceDebug("getNodeImpl() returns ("+id+")");
            }
        }

        return(s);
    }

    /**
     *  getGrpLdr - get the grp ldr for the provided lookup data, checking
     *              first by client id and then by addr/netseg.
     *
     *  @param  nld lookup data
     *
     *  @return server object of groupleader or null
     *
     */
    public static Server getGrpLdr(NodeLookupData nld) throws Exception
    {
        Server         gl = null;

        BaseUtils.testForNullPtr(nld, "Null NodeLookupData");

        if(traceDebug()) {
            traceDebug("getGrpLdr() entered: "+nld.toString());
        }
        
        IServer api = CCManager.instance().server();

        // check for local id first.
        int id = -1;
        // Unlike getNodeImpl this lookup takes no lock and never creates; a lookup miss just gives
        // null.
        if (nld.getId() != null) {
        	id = api.find(ByteUtils.bytesToHex(nld.getId()));
        }

        if(id <= 0) {
        	if(traceDebug()) {
                traceDebug("getGrpLdr() id lookup failed.  try addr/netseg");
            }
        	if(nld.getAddr() != null && nld.getNetSeg() != null) {
        		 id = api.find(nld.getAddr().getHostAddress(), nld.getNetSeg(), "");
        		 if(id <= 0 && traceDebug()) {
        			 traceDebug("getGrpLdr() addr/netseg lookup failed.");
        		 }
        	}
        }

        if(id > 0) {
             gl = api.get(id);
        }
        
        if(traceInfo()) {
            traceInfo("getGrpLdr() returns ("+id+")");
        }

        return(gl);
    }

    /**
     *  probeForGrpLdr - look thru each server on the provided
     *                   netseg in db to find one that is group
     *                   leader.
     *
     *  @param  netSegId - id of netseg to probe
     *  @return group leader server
     *
     *  NOTE - this doesn't look at the grpldr in the DB
     *         to do the work, and instead probes all servers
     *         in netseg for the grpldr.
     *
     */
    public static Server probeForGrpLdr(int netSegId) throws Exception
    {
        Server         gl      = null;
        
        if(traceDebug()) {
            traceDebug("probeForGrpLdr() netseg: "+netSegId);
        }

        // probe servers matching mode 1 first, then any server
        // in the netseg.
        gl = probeForGrpLdr(netSegId, 1);
        
        // Mode-1 servers are probed first because a leader among them is preferred. Only when none
        // answers is every server on the netseg tried again.
        if (gl == null) {
        	gl = probeForGrpLdr(netSegId, 191);
        }
        
        int glId = (gl == null) ? -1 : gl.getId();
        if(traceDebug()) {
            traceDebug("probeForGrpLdr() netseg: "+netSegId+"/"+glId);
        }

        return(gl);
    }

    /**
     *  probeForGrpLdr - look thru each server on the provided
     *                   netseg in db to find one that is group
     *                   leader.
     *
     *  @param  netSegId
     *  @param serverMask server mode mask, 191 matches every server
     *  @return group leader server
     *
     */
    private static Server probeForGrpLdr(int netSegId, int serverMask) throws Exception {
    	Server  gl = null;

    	// get servers in netseg
    	Vector serverList = CCManager.instance().networkSegment().serverGetAll(netSegId);
		// for each, call for netseg report to see if it an leader
		for(int i=0; serverList != null && i<serverList.size(); i++) {
			Server s = (Server)serverList.get(i);
			// if the mode is matched, or if we are looking for everything
			if(serverMask == 191
					|| ((s.getModeMask() & serverMask) > 0))
			{
				try {
					int result = CcmUtils.requestNetSegReport(CcmUtils.getHostDescriptor(s), 1L);
					// A report result of 0 or -1 marks the responder as leader; the first such
					// server wins and the scan stops.
					if(result == 0 || result == -1) {
						gl = s;
						break;
					}
				}
				catch(Exception e) {
					if(traceInfo()) {
						traceInfo("failed getting netSegReport from: "+s.getIpAddress());
					}
				}
			}
		}
        return gl;
    }
    
    
    private static IComponentLogger trace = LogFactory.instance()
                                            .getComponentLog(3);
    private static final int MOD_ID = 11;

    // singletons
    private static final Object nodeSignal = new Object();
    private static final Object hostSignal = new Object();
    private static final Object nsegSignal = new Object();

    private static boolean     traceError()                 { return(isTraceEnabled(1)); }
    private static boolean     traceWarning()               { return(isTraceEnabled(2)); }
    private static boolean     traceInfo()                  { return(isTraceEnabled(4)); }
    private static boolean     traceDebug()                 { return(isTraceEnabled(5)); }
    private static boolean     traceException()             { return(isTraceEnabled(1)); }

    private static boolean     isTraceEnabled(int level)    { return(trace.isTraceEnabled(level, MOD_ID)); }
    
    static private Server handleServerAlreadyExists(Server server) throws Exception {
    	Server existServer = null;
    	int id = -1;

    	if (traceDebug()) {
    		traceDebug("handleServerAlreadyExists() ["+server.getClientId()+"]");
    	}
    	
    	IServer api = CCManager.instance().server();
    	// fetch the existing record by client id; its id
    	// is needed by the modify().
    	id = api.find(server.getClientId());
    	if (id > 0) {
    		existServer = api.get(id);

    		// copy the address info from new to old.
    		existServer.setIpAddress(server.getIpAddress());
    		existServer.setHostname(server.getHostname());
    		existServer.setXferIpAddress(server.getXferIpAddress());
    		
    		// now store the updated db entry
    		try {
    			// A nonzero modify result is turned into an exception so that it is logged and
    			// rethrown on the same path as a thrown failure.
    			if (api.modify(existServer) != 0) {
        			throw new Exception("serverApi modify returned failure code (!=0)");
    			}
    		}
    		catch (Exception e) {
    			if (traceError()) {
    				traceError("handleServerAlreadyExists() modify failed: " + e.getMessage());
    			}
    			throw e;
    		}
    	}

    	if (existServer == null) {
    		String msg = "handleServerAlreadyExists() ["+server.getClientId()+"] " +
			"find/get failed";
    		if (traceError()) {
    			traceError(msg);
    		}
    		throw new Exception(msg);
    	}
    	
    	return existServer;
    }

   
    private static void        traceError(String message)   { trace(1, message); }
    private static void        traceWarning(String message) { trace(2, message); }
    private static void        traceInfo(String message)    { trace(4, message); }
    private static void        traceDebug(String message)   { trace(5, message); }
    private static void        traceException(Throwable t)  { traceError(t.getMessage()); traceDebug(BaseUtils.getStackTrace(t)); }
    private static void        trace(int priority, String message) { trace.traceMessage(priority, MOD_ID, message); }

}
