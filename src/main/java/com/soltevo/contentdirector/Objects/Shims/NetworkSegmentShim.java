package com.soltevo.contentdirector.Objects.Shims;

import com.soltevo.contentdirector.Interfaces.FrontEnd.INetworkSegment;
import com.soltevo.contentdirector.Objects.Exceptions.DbException;
import com.soltevo.contentdirector.Objects.FrontEnd.NetsegBalancer;
import com.soltevo.contentdirector.Objects.FrontEnd.NetsegCache;
import com.soltevo.contentdirector.Objects.FrontEnd.NetworkSegment;
import com.soltevo.contentdirector.Objects.FrontEnd.Server;
import com.soltevo.contentdirector.util.Framework.FwBaseShim;
import com.soltevo.contentdirector.util.RemoteClient.PDO;
import com.soltevo.contentdirector.util.RemoteClient.RemoteClient;

import java.rmi.RemoteException;
import java.util.Date;
import java.util.Vector;

/**
 * Shim to Network Segment Api
 */
public class NetworkSegmentShim extends FwBaseShim implements INetworkSegment {
	/**
	 * Constructor
	 * 
	 * @param m_RemoteClient
	 *            The link that executes the methods against the database.
	 */
	public NetworkSegmentShim(RemoteClient m_RemoteClient)
	{
		// component id 4 serves the network segment api
		super(m_RemoteClient, 4,
				"NetworkSegmentApi");
	}
	
    /**
     * Retrieves a vector of ids for all the network segments.
     * 
     * @return Vector of all "active" (not pending deletion) NetworkSegments in the system.
     * @exception RemoteException
     */
    public Vector getAll()
        throws
        RemoteException
    {
    	// The request is a positional vector: component id, api name, method name, then one PDO
    	// per argument in declaration order; the remote side dispatches on this layout, so entries
    	// must not be reordered.
    	Vector vArgs = new Vector();
    	vArgs.add( m_ComponentId );
    	vArgs.add( m_szApiName );
    	vArgs.add( "getAll" );
    	// The remote result is returned as the raw object; a result of another type fails the cast
    	// with ClassCastException here rather than on the server.
    	Object elem = m_RemoteClient.run( vArgs );
    	return (Vector) elem;
    }

    
    /**
     * Retrieves a vector of all the network segments with information about their servers.
     * Network segments pending deletion are not included.
     * 
     * @return Vector of all functioning NetworkSegment in the system.
     * @exception RemoteException
     */
    public Vector getAllWithServers()
    throws
        RemoteException
    {
    	// Same request layout as getAll, but the method name selects the variant that also carries
    	// server information.
    	Vector vArgs = new Vector();
    	vArgs.add( m_ComponentId );
    	vArgs.add( m_szApiName );
    	vArgs.add( "getAllWithServers" );
    	Object elem = m_RemoteClient.run( vArgs );
    	return (Vector) elem;
    }

    
    /**
     * Retrieves a fully populated network segment
     * Either active or deleted segments will be found.
     * 
     * @param sidNetworkSegment id of the NetworkSegment to be got
     * @return the NetworkSegment
     * @exception RemoteException
     */
    public NetworkSegment get( int sidNetworkSegment )
    throws
        RemoteException
    {
    	// The id is wrapped in a PDO tagged "int" so the remote side can match the primitive int
    	// signature rather than Integer.
    	Vector vArgs = new Vector();
    	vArgs.add( m_ComponentId );
    	vArgs.add( m_szApiName );
    	vArgs.add( "get" );
    	// The type tag is the primitive name, not the wrapper class name; changing it would change
    	// which remote overload is selected.
    	vArgs.add( new PDO(new Integer(sidNetworkSegment), "int") );
    	Object elem = m_RemoteClient.run( vArgs );
    	return (NetworkSegment) elem;
    }


    /**
     * Retrieves a NetworkSegment object with all the servers in the segment.
     * 
     * @param sidNetworkSegment id of the NetworkSegment to be got
     * @return the NetworkSegment with only its servers field filled in.
     * @exception RemoteException
     */
    public NetworkSegment getSimple( int sidNetworkSegment )
    throws
        RemoteException
    {
    	// Unlike get, this asks for a segment with only its servers field filled in, so other
    	// fields of the result should not be relied on.
    	Vector vArgs = new Vector();
    	vArgs.add( m_ComponentId );
    	vArgs.add( m_szApiName );
    	vArgs.add( "getSimple" );
    	vArgs.add( new PDO(new Integer(sidNetworkSegment), "int") );
    	Object elem = m_RemoteClient.run( vArgs );
    	return (NetworkSegment) elem;
    }


    /**
     * This method attempts to write a network segment
     * into the DB, and return with a valid ID. It is
     * meant to be used for introducing a completely
     * new segment to the system.
     * 
     * @param newNetworkSegment information for the NetworkSegment to be created
     * @return ID of new NetworkSegment. A negative number indicates an error.
     * @exception RemoteException
     */
    public int create( NetworkSegment newNetworkSegment )
    throws
        RemoteException
    {
    	// The segment is tagged with its full class name, which must match the type the remote
    	// method declares.
    	Vector vArgs = new Vector();
    	vArgs.add( m_ComponentId );
    	vArgs.add( m_szApiName );
    	vArgs.add( "create" );
    	vArgs.add( new PDO(newNetworkSegment, NetworkSegment.class.getName()) );
    	Object elem = m_RemoteClient.run( vArgs );
    	// Auto-unboxing of the returned Integer throws NullPointerException if the remote call
    	// yields null; a negative value reports an error instead of an exception.
    	return (Integer) elem;
    }


    /**
     * Deletes the network segment.
     * 
     * @param sidNetworkSegment ID of NetworkSegment to be deleted
     * @return 0 if successful, else negative number
     * @exception RemoteException
     */
    public int delete( int sidNetworkSegment )
    throws
        RemoteException
    {
    	// Plain delete marks the segment as pending deletion; getAll and getAllWithServers then
    	// leave it out while get still finds it.
    	Vector vArgs = new Vector();
    	vArgs.add( m_ComponentId );
    	vArgs.add( m_szApiName );
    	vArgs.add( "delete" );
    	vArgs.add( new PDO(new Integer(sidNetworkSegment), "int") );
    	Object elem = m_RemoteClient.run( vArgs );
    	return (Integer) elem;
    }


    /**
     * Completely deletes this network segment.
     * 
     * @param sidNetworkSegment id of NetworkSegment to be deleted
     * @return 0 if successful
     * @exception RemoteException
     */
    public int deletePerm( int sidNetworkSegment )
    throws
        RemoteException
    {
    	// Unlike delete, this removes the segment completely, so getIdByNameAndUndelete can no
    	// longer bring it back.
    	Vector vArgs = new Vector();
    	vArgs.add( m_ComponentId );
    	vArgs.add( m_szApiName );
    	vArgs.add( "deletePerm" );
    	vArgs.add( new PDO(new Integer(sidNetworkSegment), "int") );
    	Object elem = m_RemoteClient.run( vArgs );
    	return (Integer) elem;
    }


    /**
     * Add a set of new servers to the segment, overriding any
     * existing servers with the same name.
     * 
     * @param sidNetworkSegment idNetworkSegment among whose servers the supplied server(s) are to be added
     * @param servers A vector of at least one Server object
     * @return 0 if successful
     * @exception RemoteException
     */
    public int serverAdd( int sidNetworkSegment, Vector servers )
    throws
        RemoteException
    {
    	// Both serverAdd overloads send the same method name; only the type tag of the second PDO,
    	// Vector versus "int", tells the remote side which overload to run.
    	Vector vArgs = new Vector();
    	vArgs.add( m_ComponentId );
    	vArgs.add( m_szApiName );
    	vArgs.add( "serverAdd" );
    	vArgs.add( new PDO(new Integer(sidNetworkSegment), "int") );
    	// The vector is tagged as java.util.Vector, not by its element type, so the remote side
    	// must expect Server objects inside it.
    	vArgs.add( new PDO(servers, Vector.class.getName()) );
    	Object elem = m_RemoteClient.run( vArgs );
    	return (Integer) elem;
    }


    /**
     * Add a single new (or existing) server to the segment, overriding any
     * existing servers with the same name.
     * 
     * @param sidNetworkSegment id of NetworkSegment among which the supplied server(s) are to be added
     * @param sidServer id of a server to be added
     * @return 0 if successful
     * @exception RemoteException
     */
    public int serverAdd( int sidNetworkSegment, int sidServer )
    throws
        RemoteException
    {
    	// Single-server variant of serverAdd; the second argument is a server id rather than a
    	// Server object.
    	Vector vArgs = new Vector();
    	vArgs.add( m_ComponentId );
    	vArgs.add( m_szApiName );
    	vArgs.add( "serverAdd" );
    	vArgs.add( new PDO(new Integer(sidNetworkSegment), "int") );
    	vArgs.add( new PDO(new Integer(sidServer), "int") );
    	Object elem = m_RemoteClient.run( vArgs );
    	return (Integer) elem;
    }


    /**
     * Remove a server from a group
     * 
     * @param sidNetworkSegment id of NetworkSegment to remove server from
     * @param sidServer id of server to be removed
     * @return 0 if successful
     * @exception RemoteException
     */
    public int serverRemove( int sidNetworkSegment, int sidServer )
    throws
        RemoteException
    {
    	// As with serverAdd, the "int" tag on the second argument is what separates this call from
    	// the vector overload of serverRemove.
    	Vector vArgs = new Vector();
    	vArgs.add( m_ComponentId );
    	vArgs.add( m_szApiName );
    	vArgs.add( "serverRemove" );
    	vArgs.add( new PDO(new Integer(sidNetworkSegment), "int") );
    	vArgs.add( new PDO(new Integer(sidServer), "int") );
    	Object elem = m_RemoteClient.run( vArgs );
    	return (Integer) elem;
    }

    
    /**
     * Remove the specified servers from the network segment
     * 
     * @param sidNetworkSegment ID of NetworkSegment from which servers are to be removed
     * @param servers A vector of Servers to be removed from groups. They are
     *               matched by their existing id values.
     * @return 0 if successful
     * @exception RemoteException
     */
    public int serverRemove( int sidNetworkSegment, Vector servers )
    throws
        RemoteException
    {
    	// Servers in the vector are matched by their existing id values, so each must carry the id
    	// it has in the database.
    	Vector vArgs = new Vector();
    	vArgs.add( m_ComponentId );
    	vArgs.add( m_szApiName );
    	vArgs.add( "serverRemove" );
    	vArgs.add( new PDO(new Integer(sidNetworkSegment), "int") );
    	vArgs.add( new PDO(servers, Vector.class.getName()) );
    	Object elem = m_RemoteClient.run( vArgs );
    	return (Integer) elem;
    }


    /**
     * Remove all servers from a segment
     * 
     * @param sidNetworkSegment ID of NetworkSegment from which to remove servers
     * @return 0 if successful
     * @exception RemoteException
     */
    public int serverRemoveAll( int sidNetworkSegment )
    throws
        RemoteException
    {
    	Vector vArgs = new Vector();
    	vArgs.add( m_ComponentId );
    	vArgs.add( m_szApiName );
    	vArgs.add( "serverRemoveAll" );
    	vArgs.add( new PDO(new Integer(sidNetworkSegment), "int") );
    	Object elem = m_RemoteClient.run( vArgs );
    	return (Integer) elem;
    }


    /**
     * Replace the servers in the network segment with the supplied servers.
     * 
     * @param sidNetworkSegment ID of NetworkSegment for which servers are to be replaced
     * @param servers A vector of at least one Server object
     * @return 0 if successful
     * @exception RemoteException
     */
    public int serverReplace( int sidNetworkSegment, Vector servers )
    throws
        RemoteException
    {
    	// Replacing is done as one remote call, so callers do not perform a separate remove-all
    	// and add.
    	Vector vArgs = new Vector();
    	vArgs.add( m_ComponentId );
    	vArgs.add( m_szApiName );
    	vArgs.add( "serverReplace" );
    	vArgs.add( new PDO(new Integer(sidNetworkSegment), "int") );
    	vArgs.add( new PDO(servers, Vector.class.getName()) );
    	Object elem = m_RemoteClient.run( vArgs );
    	return (Integer) elem;
    }


    /**
     * Get all servers in a segment (applying filter)
     * 
     * @param sidNetworkSegment ID of NetworkSegment whose servers are wanted
     * @return A vector of all or some of the servers in the group
     * @exception RemoteException
     */
    public Vector serverGetAll( int sidNetworkSegment )
    throws
        RemoteException
    {
    	// Without roleMask, the remote side applies its own default filter;
    	// serverGetAllRegardless is the call that ignores status.
    	Vector vArgs = new Vector();
    	vArgs.add( m_ComponentId );
    	vArgs.add( m_szApiName );
    	vArgs.add( "serverGetAll" );
    	vArgs.add( new PDO(new Integer(sidNetworkSegment), "int") );
    	Object elem = m_RemoteClient.run( vArgs );
    	return (Vector) elem;
    }


    /**
     * Get all servers in a segment (applying filter)
     * 
     * @param sidNetworkSegment ID of NetworkSegment whose servers are wanted
     * @param roleMask mask of the server roles wanted, 0=all roles
     * @return A vector of all or some of the servers in the group
     * @exception RemoteException
     */
    public Vector serverGetAll( int sidNetworkSegment, int roleMask)
    throws
        RemoteException
    {
    	// roleMask selects the servers whose mode mask shares a bit with it, 0 selects all; the tag
    	// "int" selects the two-argument remote overload.
    	Vector vArgs = new Vector();
    	vArgs.add( m_ComponentId );
    	vArgs.add( m_szApiName );
    	vArgs.add( "serverGetAll" );
    	vArgs.add( new PDO(new Integer(sidNetworkSegment), "int") );
    	vArgs.add( new PDO(new Integer(roleMask), "int") );
    	Object elem = m_RemoteClient.run( vArgs );
    	return (Vector) elem;
    }


    /**
     * Get all servers in a segment, regardless of status
     * @param sidNetworkSegment ID of NetworkSegment whose servers are wanted
     * @return A vector of all or some of the servers in the group
     * @exception RemoteException
     */
    public Vector serverGetAllRegardless( int sidNetworkSegment )
    throws
        RemoteException
    {
    	Vector vArgs = new Vector();
    	vArgs.add( m_ComponentId );
    	vArgs.add( m_szApiName );
    	vArgs.add( "serverGetAllRegardless" );
    	vArgs.add( new PDO(new Integer(sidNetworkSegment), "int") );
    	Object elem = m_RemoteClient.run( vArgs );
    	return (Vector) elem;
    }


    /**
     * Tell which server is the group leader
     * @param sidNetworkSegment ID of NetworkSegment whose leader is wanted
     * @return The Server object if it exists, or null otherwise.
     * @exception RemoteException
     */
    public Server groupLeaderGet( int sidNetworkSegment )
    throws
        RemoteException
    {
    	// A segment without a group leader yields null, which the cast passes through unchanged.
    	Vector vArgs = new Vector();
    	vArgs.add( m_ComponentId );
    	vArgs.add( m_szApiName );
    	vArgs.add( "groupLeaderGet" );
    	vArgs.add( new PDO(new Integer(sidNetworkSegment), "int") );
    	Object elem = m_RemoteClient.run( vArgs );
    	return (Server) elem;
    }


    /**
     * Get a list of all the backend servers for this group
     * @param sidNetworkSegment ID of the NetworkSegment whose servers are wanted
     * @return Vector a vector of the backend servers
     * @exception RemoteException
     */
    public Vector backendServersGet( int sidNetworkSegment )
    throws
        RemoteException
    {
    	Vector vArgs = new Vector();
    	vArgs.add( m_ComponentId );
    	vArgs.add( m_szApiName );
    	vArgs.add( "backendServersGet" );
    	vArgs.add( new PDO(new Integer(sidNetworkSegment), "int") );
    	Object elem = m_RemoteClient.run( vArgs );
    	return (Vector) elem;
    }


    /**
     * Return the controller for this network segment
     * @param sidNetworkSegment ID of the NetworkSegment whose servers are wanted
     * @return the Server that is the CCM for this group
     * @exception RemoteException
     */
    public Server ccmGet( int sidNetworkSegment )
    throws
        RemoteException
    {
    	Vector vArgs = new Vector();
    	vArgs.add( m_ComponentId );
    	vArgs.add( m_szApiName );
    	vArgs.add( "ccmGet" );
    	vArgs.add( new PDO(new Integer(sidNetworkSegment), "int") );
    	Object elem = m_RemoteClient.run( vArgs );
    	return (Server) elem;
    }

    
    /**
     * Return the timestamp for this network segment
     * @param sid the id of the networkSegment to be timestamped
     * @return Date value of the last modification
     */
    public Date timestampGet( int sid )
    throws
        RemoteException
    {
    	// The argument is a segment id; the result is the time of its last modification as a Date.
    	Vector vArgs = new Vector();
    	vArgs.add( m_ComponentId );
    	vArgs.add( m_szApiName );
    	vArgs.add( "timestampGet" );
    	vArgs.add( new PDO(new Integer(sid), "int") );
    	Object elem = m_RemoteClient.run( vArgs );
    	return (Date) elem;
    }


    /**
     * Update the timestamp for this group
     * @param sidNetworkSegment to be updated
     * @return 0 if successful
     * @exception RemoteException
     */
    public int timestampSet( int sidNetworkSegment)
    throws
        RemoteException
    {
    	Vector vArgs = new Vector();
    	vArgs.add( m_ComponentId );
    	vArgs.add( m_szApiName );
    	vArgs.add( "timestampSet" );
    	vArgs.add( new PDO(new Integer(sidNetworkSegment), "int") );
    	Object elem = m_RemoteClient.run( vArgs );
    	return (Integer) elem;
    }


    // -- NETSEG CACHE -- 
    /**
     * Retrieves the owner/cache relationships for
     * all the network segments.
     * 
     * @return Vector of all NetworkSegmentCache objects in the
     *         system.
     * @exception RemoteException
     */
    public Vector netsegCacheGetForAll()
    throws
        RemoteException
    {
    	// Unlike most calls, there is no argument after the method name, so the vector holds only
    	// the three header entries.
    	Vector vArgs = new Vector();
    	vArgs.add( m_ComponentId );
    	vArgs.add( m_szApiName );
    	vArgs.add( "netsegCacheGetForAll" );
    	Object elem = m_RemoteClient.run( vArgs );
    	return (Vector) elem;
    }

    
    /**
     * Return the associations between a network segment and its caches
     * 
     * @param sidNetworkSegment id of the NetworkSegment whose caches are wanted
     * @return Vector A vector of NetworkSegmentCache objects for the network
     * segment.
     * @exception RemoteException
     */
    public Vector netsegCacheGetAll( int sidNetworkSegment )
    throws
        RemoteException
    {
    	Vector vArgs = new Vector();
    	vArgs.add( m_ComponentId );
    	vArgs.add( m_szApiName );
    	vArgs.add( "netsegCacheGetAll" );
    	vArgs.add( new PDO(new Integer(sidNetworkSegment), "int") );
    	Object elem = m_RemoteClient.run( vArgs );
    	return (Vector) elem;
    }


    /**
     * Add a group of caches to a segment.
     *
     * @param sidNetworkSegment ID of NetworkSegment for which caches are to be added
     * @param netsegCaches A vector of NetworkSegmentCache objects
     * @return netsegCacheAdd returns the new list of network segment caches.
     * @exception RemoteException
     */
    public Vector netsegCacheAdd( int sidNetworkSegment, Vector netsegCaches)
    throws
        RemoteException
    {
    	// Returns the vector the remote side sends back, the updated list of caches, rather than a
    	// status code.
    	Vector vArgs = new Vector();
    	vArgs.add( m_ComponentId );
    	vArgs.add( m_szApiName );
    	vArgs.add( "netsegCacheAdd" );
    	vArgs.add( new PDO(new Integer(sidNetworkSegment), "int") );
    	vArgs.add( new PDO(netsegCaches, Vector.class.getName()) );
    	Object elem = m_RemoteClient.run( vArgs );
    	return (Vector) elem;
    }
    

    /**
     * Adds an individual association between a cache and a networksegment
     * 
     * @param newNetsegCache an initialized NetsegCache object
     * @return int 0 if successful, or a negative number
     * @exception RemoteException
     */
    public int netsegCacheAdd( NetsegCache newNetsegCache)
    throws
        RemoteException
    {
    	// Same method name as the vector overload; the NetsegCache class tag on the single
    	// argument picks this variant.
    	Vector vArgs = new Vector();
    	vArgs.add( m_ComponentId );
    	vArgs.add( m_szApiName );
    	vArgs.add( "netsegCacheAdd" );
    	vArgs.add( new PDO(newNetsegCache, NetsegCache.class.getName()) );
    	Object elem = m_RemoteClient.run( vArgs );
    	// Explicit intValue has the same effect as auto-unboxing: a null result throws
    	// NullPointerException.
    	return ((Integer)elem).intValue();
    }

    

    /**
     * Remove a specific association between a cache and a networksegment
     * @param oldNetsegCacheId id of the NetsegCache to be deleted
     * @return int 0 if successful, or a negative number
     * @exception RemoteException
     */
    public int netsegCacheRemove( int oldNetsegCacheId)
    throws
        RemoteException
    {
    	// The id is that of the NetsegCache association, not of the segment or the cache.
    	Vector vArgs = new Vector();
    	vArgs.add( m_ComponentId );
    	vArgs.add( m_szApiName );
    	vArgs.add( "netsegCacheRemove" );
    	vArgs.add( new PDO(new Integer(oldNetsegCacheId), "int") );
    	Object elem = m_RemoteClient.run( vArgs );
    	return ((Integer)elem).intValue();
    }


    /**
     * Remove all cache assocs for this segment.
     * @param sidNetworkSegment ID of NetworkSegment from which caches are to be removed
     * @exception RemoteException
     */
    public int netsegCacheRemoveAll(int sidNetworkSegment)
    throws
        RemoteException
    {
    	Vector vArgs = new Vector();
    	vArgs.add( m_ComponentId );
    	vArgs.add( m_szApiName );
    	vArgs.add( "netsegCacheRemoveAll" );
    	vArgs.add( new PDO(new Integer(sidNetworkSegment), "int") );
    	Object elem = m_RemoteClient.run( vArgs );
    	return ((Integer)elem).intValue();
    }


    /**
     * Clear out the old caches and add these.
     * @param sidNetworkSegment ID of NetworkSegment for which caches are to be replaced
     * @param netsegCaches A vector of at least zero NetworkSegmentCaches
     * @exception RemoteException
     */
    public int netsegCacheReplace( int sidNetworkSegment, Vector netsegCaches )
    throws
        RemoteException
    {
    	// An empty vector is allowed here and clears all caches of the segment.
    	Vector vArgs = new Vector();
    	vArgs.add( m_ComponentId );
    	vArgs.add( m_szApiName );
    	vArgs.add( "netsegCacheReplace" );
    	vArgs.add( new PDO(new Integer(sidNetworkSegment), "int") );
    	vArgs.add( new PDO(netsegCaches, Vector.class.getName()) );
    	Object elem = m_RemoteClient.run( vArgs );
    	return ((Integer)elem).intValue();
    }



    // -- NETWORK SEGMENT BALANCER -- 
    /**
     * Gets a vector of all netsegBalancerObjects for the
     * all the network segments.
     * 
     * @return Vector of all NetsegBalancerObject objects in the
     *         system.
     * @exception RemoteException
     */
    public Vector netsegBalancerGetForAll()
    throws
        RemoteException
    {
    	Vector vArgs = new Vector();
    	vArgs.add( m_ComponentId );
    	vArgs.add( m_szApiName );
    	vArgs.add( "netsegBalancerGetForAll" );
    	Object elem = m_RemoteClient.run( vArgs );
    	return (Vector) elem;
    }

    /**
     * Return the associations between a network segment and its balancers
     * 
     * @param sidNetworkSegment id of the NetworkSegment whose balancers are wanted
     * @return Vector A vector of NetworkSegmentBalancer objects for the network
     * segment.
     * @exception RemoteException
     */
    public Vector netsegBalancerGetAll( int sidNetworkSegment )
    throws
        RemoteException
    {
    	Vector vArgs = new Vector();
    	vArgs.add( m_ComponentId );
    	vArgs.add( m_szApiName );
    	vArgs.add( "netsegBalancerGetAll" );
    	vArgs.add( new PDO(new Integer(sidNetworkSegment), "int") );
    	Object elem = m_RemoteClient.run( vArgs );
    	return (Vector) elem;
    }


    /**
     * Add a group of balancers to a segment.
     * @param sidNetworkSegment ID of NetworkSegment for which balancers are to be added
     * @param netsegBalancers A vector of NetsegBalancer objects
     * @return netsegBalancerAdd returns the new list of network segment balancers.
     * @exception RemoteException
     */
    public Vector netsegBalancerAdd( int sidNetworkSegment, Vector netsegBalancers)
    throws
        RemoteException
    {
    	// Returns the updated list of balancers for the segment rather than a status code.
    	Vector vArgs = new Vector();
    	vArgs.add( m_ComponentId );
    	vArgs.add( m_szApiName );
    	vArgs.add( "netsegBalancerAdd" );
    	vArgs.add( new PDO(new Integer(sidNetworkSegment), "int") );
    	vArgs.add( new PDO(netsegBalancers, Vector.class.getName()) );
    	Object elem = m_RemoteClient.run( vArgs );
    	return (Vector)elem;
    }
    

    /**
     * Adds an individual association between a balancer and a networksegment
     * 
     * @param newNetsegBalancer an initialized NetsegBalancer object
     * @return an int segment balancerId if successful, or a negative number
     * @exception RemoteException
     */
    public int netsegBalancerAdd( NetsegBalancer newNetsegBalancer)
    throws
        RemoteException
    {
    	// On success the result is the id of the new segment balancer association; a negative
    	// value reports an error.
    	Vector vArgs = new Vector();
    	vArgs.add( m_ComponentId );
    	vArgs.add( m_szApiName );
    	vArgs.add( "netsegBalancerAdd" );
    	vArgs.add( new PDO(newNetsegBalancer, NetsegBalancer.class.getName()) );
    	Object elem = m_RemoteClient.run( vArgs );
    	return ((Integer)elem).intValue();
    }

    
    /**
     * Remove a specific association between a broker and a networksegment
     * @param oldNetsegBalancerId id of the NetsegBalancer to be deleted
     * @return an int segment balancerid if successful, or a negative number
     * @exception RemoteException
     */
    public int netsegBalancerRemove( int oldNetsegBalancerId)
    throws
        RemoteException
    {
    	// The id is that of the NetsegBalancer association to remove.
    	Vector vArgs = new Vector();
    	vArgs.add( m_ComponentId );
    	vArgs.add( m_szApiName );
    	vArgs.add( "netsegBalancerRemove" );
    	vArgs.add( new PDO(new Integer(oldNetsegBalancerId), "int") );
    	Object elem = m_RemoteClient.run( vArgs );
    	return ((Integer)elem).intValue();
    }


    /**
     * Remove all balancer assocs for (only) this segment.
     * @param sidNetworkSegment ID NetworkSegment whose balancers are to be removed
     * @exception RemoteException
     */
    public int netsegBalancerRemoveAll(int sidNetworkSegment)
    throws
        RemoteException
    {
    	Vector vArgs = new Vector();
    	vArgs.add( m_ComponentId );
    	vArgs.add( m_szApiName );
    	vArgs.add( "netsegBalancerRemoveAll" );
    	vArgs.add( new PDO(new Integer(sidNetworkSegment), "int") );
    	Object elem = m_RemoteClient.run( vArgs );
    	return ((Integer)elem).intValue();
    }


    /**
     * Clear out the old balancers and add these.
     * @param sidNetworkSegment ID of NetworkSegment for which balancers are to be added
     * @param netsegBalancers A vector of at least one NetworkSegmentBalancers
     * @exception RemoteException
     */
    public int netsegBalancerReplace( int sidNetworkSegment, Vector netsegBalancers )
    throws
        RemoteException
    {
    	// Unlike netsegCacheReplace, the documented contract requires at least one balancer in the
    	// vector.
    	Vector vArgs = new Vector();
    	vArgs.add( m_ComponentId );
    	vArgs.add( m_szApiName );
    	vArgs.add( "netsegBalancerReplace" );
    	vArgs.add( new PDO(new Integer(sidNetworkSegment), "int") );
    	vArgs.add( new PDO(netsegBalancers, Vector.class.getName()) );
    	Object elem = m_RemoteClient.run( vArgs );
    	return ((Integer)elem).intValue();
    }


    /**
     * Get a list of all group leaders.
     * 
     * @return Vector A vector of the group leaders
     * @exception RemoteException
     */
    public Vector getAllGroupLeaders()
    throws
        RemoteException
    {
    	Vector vArgs = new Vector();
    	vArgs.add( m_ComponentId );
    	vArgs.add( m_szApiName );
    	vArgs.add( "getAllGroupLeaders" );
    	Object elem = m_RemoteClient.run( vArgs );
    	return (Vector) elem;
    }


    /**
     * Update the group leader in the network segment.
     * 
     * @param sidNetworkSegment id of NetworkSegment whose group leader is to be updated
     * @param oldLeaderId id of the old group leader
     * @param newLeaderId id of the new group leader
     * @exception RemoteException
     */
    public int updateGroupLeader( int sidNetworkSegment,
                                  int oldLeaderId,
                                  int newLeaderId )
    throws
        RemoteException
    {
    	// The segment, the old leader and the new leader are sent in this order.
    	Vector vArgs = new Vector();
    	vArgs.add( m_ComponentId );
    	vArgs.add( m_szApiName );
    	vArgs.add( "updateGroupLeader" );
    	vArgs.add( new PDO(new Integer(sidNetworkSegment), "int") );
    	vArgs.add( new PDO(new Integer(oldLeaderId), "int") );
    	vArgs.add( new PDO(new Integer(newLeaderId), "int") );
    	Object elem = m_RemoteClient.run( vArgs );
    	return (Integer) elem;
    }


    /**
     * Method to get id by network segment name.
     *
     * @param szName The name for the network segment.
     *
     * @return Returns the id (0 if no network segment with the name exists).
     *
     * @exception RemoteException
     */
    public int getIdByName( String szName ) 
    throws
        RemoteException
    {
    	Vector vArgs = new Vector();
    	vArgs.add( m_ComponentId );
    	vArgs.add( m_szApiName );
    	vArgs.add( "getIdByName" );
    	// The name is tagged as java.lang.String; a result of 0 means no segment has this name.
    	vArgs.add( new PDO(szName, "java.lang.String") );
    	Object elem = m_RemoteClient.run( vArgs );
    	return (Integer) elem;
    }


    /**
     * Method to get id by network segment name, checking if the
     * segment is being deleted.   If it is, then the deleted bit
     * will be cleared.
     *
     * @param szName The name for the network segment.
     *
     * @return Returns the id (0 if no network segment with the name exists).
     *
     * @exception RemoteException
     */
    public int getIdByNameAndUndelete( String szName )
    throws
        RemoteException
    {
    	// Besides looking up the id, the remote side clears the deleted bit of a segment pending
    	// deletion, so this call changes state.
    	Vector vArgs = new Vector();
    	vArgs.add( m_ComponentId );
    	vArgs.add( m_szApiName );
    	vArgs.add( "getIdByNameAndUndelete" );
    	vArgs.add( new PDO(szName, "java.lang.String") );
    	Object elem = m_RemoteClient.run( vArgs );
    	return (Integer) elem;
    }


    /**
     * Change a single bit in the server status mask
     * 
     * @param sidNetworkSegment server-id to impact
     * @param bitPos     bit position to change
     * @param state      on/off state of bit to set
     * @return           0 for success else error code
     * @exception RemoteException
     */
    public int serverStatusMaskSetBit( int    sidNetworkSegment,
             int    bitPos,
             boolean state )
    throws
        RemoteException
    {
    	// The boolean is wrapped and tagged "boolean" so it matches a primitive parameter on the
    	// remote side.
    	Vector vArgs = new Vector();
    	vArgs.add( m_ComponentId );
    	vArgs.add( m_szApiName );
    	vArgs.add( "serverStatusMaskSetBit" );
    	vArgs.add( new PDO(new Integer(sidNetworkSegment), "int") );
    	vArgs.add( new PDO(new Integer(bitPos), "int") );
    	vArgs.add( new PDO(new Boolean(state), "boolean") );
    	Object elem = m_RemoteClient.run( vArgs );
    	return (Integer) elem;
    }


    /**
     * Set server status mask with raw value
     * @param sidNetworkSegment server-id to impact
     * @param serverStatusMask  bit mask to be set
     * @return           0 for success else error code
     * @exception RemoteException
     */
    public int serverStatusMaskSet( int    sidNetworkSegment,
                                    int    serverStatusMask )
    throws
        RemoteException
    {
    	// This overwrites the whole mask, unlike serverStatusMaskSetBit which changes one bit.
    	Vector vArgs = new Vector();
    	vArgs.add( m_ComponentId );
    	vArgs.add( m_szApiName );
    	vArgs.add( "serverStatusMaskSet" );
    	vArgs.add( new PDO(new Integer(sidNetworkSegment), "int") );
    	vArgs.add( new PDO(new Integer(serverStatusMask), "int") );
    	Object elem = m_RemoteClient.run( vArgs );
    	return (Integer) elem;
    }


    /**
     * Get the role-names of all the server groups for the brokers for this network segment.
     * 
     * @param  sidNetworkSegment segment whose broker groups are to be
     *                 found.
     * @param hostedSiteId id of the hosted site, "" or "0" for all
     * @return a vector of String role-names or an empty vector if none found.
     * @exception RemoteException
     */
    public Vector getContentGroups( int    sidNetworkSegment,
               String hostedSiteId )
    throws
        RemoteException
    {
    	Vector vArgs = new Vector();
    	vArgs.add( m_ComponentId );
    	vArgs.add( m_szApiName );
    	vArgs.add( "getContentGroups" );
    	vArgs.add( new PDO(new Integer(sidNetworkSegment), "int") );
    	// hostedSiteId is the hosted site's id as a string; an empty vector comes
    	// back when nothing matches.
    	vArgs.add( new PDO(hostedSiteId, "java.lang.String") );
    	Object elem = m_RemoteClient.run( vArgs );
    	return (Vector) elem;
    }


    /**
     * Set displayNameNetworkSegment only.
     * 
     * @param nodeNetsegId ID of a NetworkSegment
     * @param nameDisplay display name for the NetworkSegment
     * @return 0 if successful
     * @exception RemoteException
     */
    public int displayNameSet( int nodeNetsegId, String nameDisplay )
    throws
        RemoteException
    {
    	Vector vArgs = new Vector();
    	vArgs.add( m_ComponentId );
    	vArgs.add( m_szApiName );
    	vArgs.add( "displayNameSet" );
    	vArgs.add( new PDO(new Integer(nodeNetsegId), "int") );
    	vArgs.add( new PDO(nameDisplay, "java.lang.String") );
    	Object elem = m_RemoteClient.run( vArgs );
    	return (Integer) elem;
    }


    /**
     * Find the network segment with this id
     * @param sidNetworkSegment ID of the segment to be found
     * @return if positive, the segment id, otherwise an error code
     * @exception DbException
     * @exception RemoteException
     */
    public int find( int sidNetworkSegment )
    throws
        DbException,
        RemoteException
    {
    	// A positive result is the segment id; zero or negative values are error codes, not ids.
    	Vector vArgs = new Vector();
    	vArgs.add( m_ComponentId );
    	vArgs.add( m_szApiName );
    	vArgs.add( "find" );
    	vArgs.add( new PDO(new Integer(sidNetworkSegment), "int") );
    	Object elem = m_RemoteClient.run( vArgs );
    	return (Integer) elem;
    }
}
