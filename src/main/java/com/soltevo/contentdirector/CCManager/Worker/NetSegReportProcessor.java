package com.soltevo.contentdirector.CCManager.Worker;

import com.soltevo.contentdirector.CCManager.CCManager;
import com.soltevo.contentdirector.CCManager.DbWrapper;
import com.soltevo.contentdirector.CCManager.NetSegManager;
import com.soltevo.contentdirector.CCManager.NodeLookupData;
import com.soltevo.contentdirector.Interfaces.Common.IComponentLogger;
import com.soltevo.contentdirector.Interfaces.FrontEnd.INetworkSegment;
import com.soltevo.contentdirector.Logger.LogFactory;
import com.soltevo.contentdirector.Naming.NamespaceFactory;
import com.soltevo.contentdirector.Objects.Common.CDAData;
import com.soltevo.contentdirector.Objects.Common.HostAddress;
import com.soltevo.contentdirector.Objects.Common.HostInfo;
import com.soltevo.contentdirector.Objects.Common.MasterKey;
import com.soltevo.contentdirector.Objects.Common.NetSegmentConfig;
import com.soltevo.contentdirector.Objects.Exceptions.ServerNotFoundException;
import com.soltevo.contentdirector.Objects.FrontEnd.Server;
import com.soltevo.contentdirector.util.Base.BaseUtils;
import com.soltevo.contentdirector.util.Base.ByteUtils;
import com.soltevo.contentdirector.util.Base.MasterKeyUtils;
import com.soltevo.contentdirector.util.Base.ServerUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.rmi.RemoteException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Vector;

class NetSegReportProcessor {

	// Constants
	private static final int MOD_ID = 10;
	private static final String MODULENAME = "NetSegReportProcessor";
	
	// Class members
	private String netSegName;
	private int netSegId;
	private int gcdpVersion;
	private Hashtable netSegServers;
	private Hashtable knownServers;
	private Vector serversToAdd = null;
	private CCManager ccm;
	private IComponentLogger trace;
	private byte[] ccmKeyHash = null;
    private int grpLdrId;
    private boolean grpLdrIsSatellite;
	
	
	/**
	 * Constructor
	 * 
	 * @param netSegName String representing the name of the netSeg
	 * @param netSegId Integer representing the id of the netSeg in the database
	 * @param config NetSegmentConfig object filled with config settings useful to this
	 */	
	NetSegReportProcessor( String netSegName, int netSegId, NetSegmentConfig config ){
		this.netSegName = netSegName;
		this.netSegId = netSegId;
		this.grpLdrId = 0;
		this.grpLdrIsSatellite = false;

		this.gcdpVersion = config.m_GCDPVersion;

        trace = LogFactory.instance().getComponentLog( 3 );	 
	}

	
	/**
	 * Core processing routine for the group leader reports we receive from
	 * our agents/clients.
	 * 
	 * @param clientAddr HostAddress representing the agent that is checking in (as opposed to its content)
	 * @param content HostInfo[] containing primary content from agent
	 */
	void process( HostAddress clientAddr, HostInfo[] content ){
		try{
			if ( netSegId > 0 ){
				onProcess( clientAddr, content );
			}
			else{
				if ( traceError() ) traceError( "Invalid netSegId: " + netSegId );
			}
		}
		catch( Exception e ){
			if ( traceException() ) traceException( e );
		}
	}

	
	/**
	 * Underlying core worker, called when we are sure we are safe to go forward
	 * 
	 * @param clientAddr HostAddress representing the agent that is checking in (as opposed to its content)
	 * @param content HostInfo[] containing primary content from agent
	 * @throws Exception
	 */
	private void onProcess( HostAddress clientAddr, HostInfo[] content ) throws Exception{
		if ( traceDebug() ) traceDebug( "@@@ Starting netseg report processing for [" + this.netSegId + "]" );
		this.ccm = CCManager.instance();

		try{
			this.ccmKeyHash = MasterKeyUtils.getMasterKey().getMd5();
		}
		catch( Exception e ){
			if ( traceError() ) traceError( "Exception fetching key [" + e.getMessage() + "]. " +
											"Mismatch reports may be inaccurate." );
			this.ccmKeyHash = MasterKey.loadMasterKeyFromString( 
						        "MASTER_KEY_PLACEHOLDER" ).getMd5();
		}
		
		// Do the initial bookkeeping -- for evaluating servers prior to our call,
		// and for servers we will be concerned with hence forward
		INetworkSegment networkSegment = null;
		networkSegment = this.ccm.networkSegment();
		this.serversToAdd = new Vector();
		
		// Get _all_ servers in the segment -- will be needed for both the initial hashtable
		// and some of our filtering efforts
		Vector serversBeforeCall = networkSegment.serverGetAllRegardless( this.netSegId );		

		this.initNetSegServersHash( serversBeforeCall );
		this.initKnownServersHash( serversBeforeCall );

		if ( traceDebug() ) traceDebug("Servers currently in netseg: " + serverVectorToString(serversBeforeCall));
		
		// Unset the status bits for every server in the segment; reporting nodes set them again
		networkSegment.serverStatusMaskSetBit( this.netSegId,  1, false );
		networkSegment.serverStatusMaskSetBit( this.netSegId,  2, false );

		// Register and refresh the reporting group leader of this netseg
		Server grpLdr = this.setGrpLdrInfo( this.netSegId, this.netSegName, clientAddr );
		this.grpLdrId = grpLdr.getId();

		this.addIfUnique( grpLdr );
		this.grpLdrIsSatellite = isGrpLdrSatellite( content );

        if ( traceDebug() ) traceDebug( "GCDP version for netseg: " + this.gcdpVersion );
		for ( int i=0; i<content.length; i++ ){
			Server server = this.setupNode( content[ i ] );
			this.addIfUnique( server );
		}

		if ( traceDebug() ) traceDebug("Servers being added to netseg: " + serverVectorToString(this.serversToAdd));
		networkSegment.serverAdd( this.netSegId, this.serversToAdd );
		this.ccm.server().modeSetAll( this.netSegServers );

		// Now do final util tasks and let's get outta here
		networkSegment.timestampSet( this.netSegId );
		this.serversToAdd.clear();
		this.knownServers.clear();
		this.netSegServers.clear();
		if ( traceDebug() ) traceDebug( "@@@ Completing netseg report processing for [" + this.netSegId + "]" );
	}

	
	/**
	 * Determine whether the group leader in the report flagged itself as a satellite.
	 * Returns false if no group leader is found.
	 * 
	 * @param content
	 */
	private boolean isGrpLdrSatellite( HostInfo[] content ){
		boolean isSatellite = false;
		boolean foundGL = false;
		for ( int i=0; i<content.length; i++ ){
			if ( ServerUtils.isGroupLeader( SafeParser.getHostNodeTypeInt( content[ i ] ))){
				CDAData cda = getCDAData( content[ i ] );
				isSatellite = cda.m_isSatellite;
				foundGL = true;
				if ( traceInfo() ) traceInfo( "GrpLdr [" + 
						ByteUtils.bytesToHex( content[ i ].m_hostID ) + "] is satellite: " + 
						isSatellite );
				break;
			}
		}

		if ( !foundGL ){
			if ( traceWarning() ) traceWarning( "Could not find GrpLdr in HostInfo[]" );
		}
		return isSatellite;
	}
	
	
	/**
	 * From the vector prestaged into this object -- create a new netSegServers hashtable which
	 * will be manipulated with the arriving content.
	 * 
	 * @param serversBeforeCall
	 */
	private void initNetSegServersHash( Vector serversBeforeCall ){	
		// Holds the mode of every server of this netSeg; passed to modeSetAll at the end
		this.netSegServers = new Hashtable( serversBeforeCall.size() );
		for ( int i=0; i<serversBeforeCall.size(); i++ ){
			Integer intKey = new Integer( ((Server) serversBeforeCall.get( i )).getId() );
			this.netSegServers.put( intKey, new Integer(0) );
		}
	}

	
	/**
	 * From the vector prestaged into this object -- create a new knownServers hashtable which
	 * will be manipulated with the arriving content.
	 * 
	 * @param servers input vector of servers to setup hashtable with
	 */
	private void initKnownServersHash( Vector servers ){
		this.knownServers = new Hashtable( servers.size() );
		for ( int i=0; i<servers.size(); i++ ){
			Server s = (Server) servers.get( i );
			Integer key = new Integer( s.getId() );
			this.knownServers.put( key, s );
		}
	}
	
	
	/**
	 * Convenience method for trace output.  Returns "[none]" for a null or empty vector.
	 * 
	 * @param servers
	 * @return
	 */
	private static String serverVectorToString( Vector servers ){
		if ( servers == null || servers.size() < 1 ){
			return "[none]";
		}

		StringBuffer sb = new StringBuffer();
		sb.append( "[" );
		
		try{
			for ( int i=0; servers != null && i<servers.size(); i++ ){
				Server s = (Server) servers.get( i );
				sb.append(  "{" + s.getHostname() + "/" + s.getId() + "}," );
			}
			
			sb.setCharAt( sb.length() - 1, ']' );
		}
		catch( Exception e ){
			sb = new StringBuffer( e.getMessage() );
		}
		
		return sb.toString();
	}
	
	
	/**
	 * Check to see if the server is already cached in the knownServers hashtable -- if
	 * so, no need to go farther.  If not, cache it (into the new hashtable) and add to
	 * the vector which will be added to the netSeg collectively.
	 * 
	 * @param server
	 */
	private void addIfUnique( Server server ){
		if ( server != null ){
			Integer serverId = new Integer( server.getId() );
			if ( !this.knownServers.containsKey( serverId )){
				// New server -- cache and add to vector
				this.knownServers.put( serverId, server );
				this.serversToAdd.add( server );
			}
		}
	}

	
	/**
	 * Total free disk space reported in the HostInfo.
	 * 
	 * @param info
	 * @return
	 */
	private static long getTotalFreeDisk( HostInfo info ){
		ArrayList devStatStrings = new ArrayList();
		ArrayList mountPoints = new ArrayList();
		long totalFreeDisk = SafeParser.getHostDiskInfo( info, devStatStrings, mountPoints );
		return totalFreeDisk;
	}
	

	/**
	 * Given an address catch a Server in the DB -- make sure it is a GL and update it w/ fresh 
	 * info.
	 * 
	 * @param netSegId
	 * @param netSegName
	 * @param clientAddr
	 * @return
	 * @throws Exception
	 */
	private Server setGrpLdrInfo( int netSegId, String netSegName, HostAddress clientAddr ) 
													throws Exception{
        if ( traceDebug() ) traceDebug( "setGrpLdrInfo() " + netSegName + "/" + netSegId + 
        							" -> " + clientAddr.getHostInetAddress().getHostAddress());

        NodeLookupData nldata = new NodeLookupData( clientAddr.getHostClientID(), 
        											clientAddr.getHostInetAddress(), 
        											netSegName );
        Server grpLdr = DbWrapper.getGrpLdr( nldata );
        
        if ( grpLdr == null ){
        	grpLdr = DbWrapper.getNode( nldata );
        	if ( grpLdr == null ){
        		throw new ServerNotFoundException( "Failure fetching GrpLdr from db: " + 
        						clientAddr.getHostInetAddress().getHostAddress());
        	}
        	
        	this.ccm.networkSegment().serverAdd( netSegId, grpLdr.getId() );
        	this.knownServers.put( new Integer(grpLdr.getId()), grpLdr );
        }

        // Update the Server with new information from the report
    	grpLdr.setIpAddress( clientAddr.getHostIPaddrString() );
    	grpLdr.setPort( clientAddr.getHostReqPort() );
    	grpLdr.setProtocol( clientAddr.getHostReqProtocol() );
    	grpLdr.setXferIpAddress( clientAddr.getHostXferIPaddrString() );
    	grpLdr.setXferPort( clientAddr.getHostXferPort() );
    	grpLdr.setXferProtocol( clientAddr.getHostXferProtocol() );
    	grpLdr.setGcdpVersion( Integer.toString( this.gcdpVersion ) );    	// from our config
    	grpLdr.setHostname( clientAddr.getHostInetAddress().getHostAddress() );

    	// Unless disabled by "debug_assume_cache", also flag the GL as a cache
    	int nodeType = 0;
    	boolean defaultAssumption = 
	    	NamespaceFactory.getNamespace().getBoolean( "debug_assume_cache", true );
    	if ( defaultAssumption ){
    		nodeType |= 32;
    	}

    	setMode( grpLdr.getId(), 1 | nodeType );

    	// Set alive bit
		this.setServerStatus( grpLdr, 1 );

    	// Commit and notify all of new gl
		ccm.server().modify( grpLdr );
		
        NetSegManager.instance().update( netSegId, netSegName, grpLdr );

		return grpLdr;
	}
	

	/**
	 * General setup of a server.  This routine splits on the nodeType and delegates most of the
	 * work down accordingly.
	 * 
	 * @param info
	 * @return
	 */
	private Server setupNode( HostInfo info ){
		Server server = null;
		
		try{
	        int nodeType = this.getNodeType( info );
	        if ( traceDebug() ) traceDebug( "setupNode() " + 
	        				ByteUtils.bytesToHex( info.m_hostID ) + "," +
							SafeParser.getHostInfoIPAddrString( info ) + "," + nodeType + "," +
							SafeParser.getHostInfoState( info ));

	        NodeLookupData nldata = new NodeLookupData( info.m_hostID, info.m_hostIp, this.netSegName );
	        server = DbWrapper.getNode( nldata );
	        if ( server == null ){
	        	throw new ServerNotFoundException( "Failure fetching Server from db: " + 
	        					info.m_hostIp.getHostAddress());
	        }

			// Freshen up fields in the server object only if it looks sane to do so -- 
			// vagaries exist in the parsing of unknown formats -- and we don't want to trash
			// an existing
			String freshHostname = SafeParser.getHostname( info,  server.getHostname() );
			if ( freshHostname != null ){
				// don't bother if its the same name
				String oldHostname = server.getHostname();
				if ( oldHostname == null || !freshHostname.equals( oldHostname )){
					server.setHostname( freshHostname );
				}
			}
			else{
				if ( traceWarning() ) traceWarning( "null hostname returned from HostInfo" );
			}
						
			if ( ServerUtils.isGroupLeader( nodeType )){
				this.setGLInfo( server, info );
				
				// Only the reporting group leader may keep the GL bit
				if ( server.getId() != this.grpLdrId ){
					if ( traceWarning() ) traceWarning( "GL bit unexpectedly set [" + 
										info.m_hostIp.getHostAddress() + "] removing." );
					nodeType = nodeType & ~1;	// leave other bits intact
				}
			}

			if ( ServerUtils.isGroupMember( nodeType )){
				if ( ServerUtils.isCache( nodeType )){
					this.setCacheInfo( server, info );
				}
				else{
					this.setGMInfo( server, info );
				}
			}

			if ( ServerUtils.isPotentialGL( nodeType )){
				this.setPotentialGLInfo( server, info );
			}

			if ( ServerUtils.isUnknown( nodeType )){
				this.setUnknownDeviceInfo( server, info );
			}

			// No type bit left -- flag as unknown
			if ( nodeType == 0 ){
				nodeType = 64;
			}
			
        	this.setCommonAttributes( server, info );
        	
	        if ( server.getHostname() == null ){
        		server.setHostname( "" );
        	}

			// out to the db
			ccm.server().modify( server );
			
			setMode( server.getId(), nodeType );
		}
		catch( ServerNotFoundException se ){
			if ( traceError() ) traceError( 
					"setupNode() Exception: " + se.getMessage());			
		}
		catch( RemoteException re ){
			if ( traceError() ) traceError( 
					"setupNode() RemoteException: "  + re.getMessage());
		}
		catch( Exception e ){
			if ( traceException() ) traceException( e );
			if ( server != null ){
				if ( traceError() ) traceError( "Failed to setupNode (" + server.getId() +
												") due to above exception.  Flagging as type UNKNOWN." );
				setMode( server.getId(), 64 );
			}			
		}
		
		return server;
	}


	/**
	 * Stub for later expansion
	 * 
	 * @param server
	 * @param info
	 * @throws Exception
	 */
	private void setGLInfo( Server server, HostInfo info ) throws Exception{
		// stub
	}


	/**
	 * Stub for later expansion
	 * 
	 * @param server
	 * @param info
	 * @throws Exception
	 */
	private void setPotentialGLInfo( Server server, HostInfo info ) throws Exception{
		// stub
	}


	/**
	 * Set values for group member agents according to their config levels.  A config type
	 * of '!' marks a failed agent discovery; the node is flagged as unknown.
	 * 
	 * The following are supported
	 * 		"All"
	 * 		"Volatile"
	 * 
	 * @param server
	 * @param info
	 * @throws Exception
	 */
	private void setGMInfo( Server server, HostInfo info ) throws Exception{
		int serverId = server.getId();
		int configLevel = SafeParser.getHostInfoConfigType( info );
		
		switch ( configLevel ){
			case '!':
				setMode( serverId, 64 );
				if ( traceError() ) traceError( "Server [" + info.m_hostIp.getHostAddress() + "] " +
												"experienced a problem with agent discovery " +
												"that needs attention.  No additional information." );
				break;

			case 'A':
			case 'C': // same data stream
				this.setGMInfoAll( server, info );
				break;

			case 'V':
				this.setGMInfoVolatile( server, info );
				break;

			default:
				// We shouldn't be seeing reports of this ilk
				break;
		}
	}


	/**
	 * Setup method for GMs if they are "All" type
	 * 
	 * @param server
	 * @param info
	 * @throws Exception
	 */
	private void setGMInfoAll( Server server, HostInfo info ) throws Exception{
		this.setGMInfoVolatile( server, info );
	}
	
	
	/**
	 * Set info for volatile-only hosts.
	 * 
	 * @param server
	 * @param info
	 * @throws Exception
	 */
	private void setGMInfoVolatile( Server server, HostInfo info ) throws Exception{
		int serverId = server.getId();
		long diskSpaceTemp = getTotalFreeDisk(info);
		if ( diskSpaceTemp > Integer.MAX_VALUE ){
			if ( traceWarning() ) traceWarning( "diskAvail overflow for server (" + serverId + 
											"). True value: "  + diskSpaceTemp );
			diskSpaceTemp = Integer.MAX_VALUE;
		}
				
		int diskAvail = (int) diskSpaceTemp;
		server.setDiskAvail( diskAvail );
	}

	
	/**
	 * Set the disks for a node determined to a cache
	 * 
	 * @param server
	 * @param info
	 * @throws Exception
	 */
	private void setCacheInfo( Server server, HostInfo info ) throws Exception{
		int serverId = server.getId();
		long diskSpaceCache = getTotalFreeDisk(info);
		
		long diskLockSpace = SafeParser.getHostCacheLockedContentInfoLong( info );
		
		if ( traceDebug() ){
			traceDebug("cache (" + serverId + ") free space: " + diskSpaceCache );
			traceDebug("cache (" + serverId + ") lock space: " + diskLockSpace );
		}
		
		Long diskaCache = new Long(diskSpaceCache);
		Long diskaLock = new Long(diskLockSpace);
		
		server.setDiskLocked( diskaLock.toString() );
		server.setDiskTotal( diskaCache.toString() );

		try{
			String adminPort = HostInfoParser.getCacheAdminPort(info);
			server.setCacheAdminPort( Integer.parseInt(adminPort) );
		}
		catch( Exception e ){
			if ( traceWarning() ) traceWarning( "Exception fetching admin port.  Defaulting: 3132" );
			server.setCacheAdminPort( 3132 );
		}
	}

	
	/**
	 * Initial entry for unknown device types -- convenience for stubbing.
	 * 
	 * @param server
	 * @param info
	 */	
	private void setUnknownDeviceInfo( Server server, HostInfo info ) throws Exception{
		// Stub
	}


	/**
	 * Setup the ip address bit for a server.  Guarded as we have seen bad output from calls here.
	 * 
	 * @param server
	 * @param info
	 */
	private void setIpAddr( Server server, HostInfo info ){
		String ipAddr = SafeParser.getHostInfoIPAddrString( info );
		if ( ipAddr.equals( "<unknown>" )){
			if ( traceWarning() ) traceWarning( 
					"failed parsing ipAddr.  Leaving original [" +
					server.getId() + ":" + server.getIpAddress() + "]" );
		}
		else{
			server.setIpAddress( ipAddr );
		}	
	}
	
	
	/**
	 * OR the given node type bits into the mode tracked for the server in netSegServers.
	 * 
	 * @param id
	 * @param type
	 */
	private void setMode( int id, int type ){
		// Is it in the hashtable?
		Integer intKey = new Integer( id );
		int originalType = 0;
		if ( this.netSegServers.containsKey( intKey )){
			originalType |= ((Integer) this.netSegServers.get( intKey )).intValue();
		}
		
		this.netSegServers.put( intKey, new Integer( originalType | type ));
	}	


	/**
	 * Lazy consistency check.
	 * 
	 * @param info
	 * @return
	 */
	private int getNodeType( HostInfo info ){
		int nodeType = SafeParser.getHostNodeTypeInt( info );
		
		// Trap obviously wrong situations
		if ( ServerUtils.isUnknown( nodeType ) && 
			 	( ServerUtils.isGroupLeader( nodeType ) || 
			 	  ServerUtils.isGroupMember( nodeType ) || 
			 	  ServerUtils.isPotentialGL( nodeType )
				)
			){
			// Strip it, can't be two things
			nodeType = nodeType & ~0x40;	// leave other bits intact
			if ( traceWarning() ) traceWarning( "Unknown bit stripped (gl/gm also set)" );
		}

		return nodeType;
	}


	/**
	 * Set or clear the key-valid bit of the health mask depending on whether the key hash
	 * reported by the agent matches ours.
	 * 
	 * @param server
	 * @param cda
	 */
	private void verifyNodeKey( Server server, CDAData cda ){
		boolean ok = true;
	  	int healthMask = server.getHealthMask();

	  	byte[] clientKey = null;
	  	
	  	try{
			clientKey = cda.m_mk;
	  		if ( !MessageDigest.isEqual( clientKey, ccmKeyHash )){
	  			ok = false;
	  		}
	  	}
	  	catch( Exception e ){
	  		ok = false;
	  	}
	  	
	  	if ( ok ){
	  		healthMask |= 2;
	  	}
	  	else{ 
	  		if ( traceWarning() ) traceWarning( "key mismatch for node: " +
	  											server.getId() + " expected: " +
	  											((ccmKeyHash == null) ? "null" : ByteUtils.bytesToHex( ccmKeyHash )) +
	  											" got: " +
	  											((clientKey == null) ? "null" : ByteUtils.bytesToHex( clientKey )));
	  		
	  		healthMask &= ~2;
	  	}
  							  	
	  	server.setHealthMask( healthMask );
	}

	
	/**
	 * Update node health according to our absolute requirements (at this current revision) 
	 * from the values reported.
	 * 
	 * @param server
	 * @param cda
	 */
	private void verifyNodeRev( Server server, CDAData cda ){
		boolean ok = true;
	  	int healthMask = server.getHealthMask();
	  	
	  	try{
		  	// We won't let ourselves trigger "is ok" -- bad revs will prevail
			ok = ( 	!cda.m_isUpdateRequires && 
					BaseUtils.getMajorFromCompact( cda.m_CIVersion ) == 3 &&
					BaseUtils.getMajorFromCompact( cda.m_MCTPVersion ) == 2 &&
					BaseUtils.CheckOSComaptibility( cda.m_OSVersion )
			      );
		}
		catch( Exception e ){ 
			ok = false;
		}
		
		if ( ok ){
    		healthMask |= 1;
    	}
		else{
	  		if ( traceWarning() ) traceWarning( "rev mismatch for node: " +
							server.getId() + " needs - " +  
							" CI: " + 3 +
							" MCTP: " + 2 +
							" has - OS: " + cda.m_OSVersion +
							" CI: " + BaseUtils.getMajorFromCompact( cda.m_CIVersion ) + 
							" MCTP: " + BaseUtils.getMajorFromCompact( cda.m_MCTPVersion )
			                );
	  				
    		healthMask &= ~1;
		}
		
		server.setHealthMask( healthMask );
	}

	
	/**
	 * Set what we always will set -- everyone who reports as a node in their report
	 * back will respond to these fields.
	 * 
	 * @param server
	 * @param info
	 */
	private void setCommonAttributes( Server server, HostInfo info ) throws Exception{
		this.setServerStatus( server, SafeParser.getHostInfoState( info ));
		this.setIpAddr( server, info );
		server.setGcdpVersion( Integer.toString( this.gcdpVersion ) );
		
		CDAData cda = getCDAData( info );
		server.setBuildNum( Integer.toString( cda.m_version ));		// we use as rev level
		server.setClientId( ByteUtils.bytesToHex( info.m_hostID ));	// always
		
		// by always I mean default if we get bogus data here
		server.setIsColocated( !this.grpLdrIsSatellite && !cda.m_isUnicast );
		server.setCiVersion( Integer.toString( cda.m_CIVersion ));
		server.setMctpVersion( Integer.toString( cda.m_MCTPVersion ));
		server.setOsVersion( cda.m_OSVersion );
		server.setApplianceType( Integer.toString( cda.m_appliance ));
		
		// Prior to checking in with db, let's setup healthmask with some freshly computed values
		this.verifyNodeKey( server, cda );
		this.verifyNodeRev( server, cda );
	}
	

	/**
	 * Mark the server status according to known bits from the report.
	 * 
	 * @param server
	 * @param nodeState
	 */
	private void setServerStatus( Server server, int nodeState ) throws Exception{
		int statusMask = server.getStatusMask();

		if ( nodeState == 1 ){
			statusMask |= (	1 | 2 );
		}
		else{
			statusMask &= (	~1 & ~2 );
		}

		statusMask |= 0x10;
		server.setStatusMask( statusMask );
	}	

	
	/**
	 * Deserialize the CDAData from the extended host config.  Falls back to an empty
	 * CDAData if none can be read.
	 * 
	 * @param info
	 * @return never null
	 */
	private CDAData getCDAData( HostInfo info ){
		CDAData cdaData = null;

		try{
			ByteArrayInputStream bin = new ByteArrayInputStream( info.m_extHostConfig );
			ObjectInputStream oin = new ObjectInputStream( bin ){
				protected Class resolveClass( ObjectStreamClass desc ) 
										throws IOException, ClassNotFoundException{
					Class c = super.resolveClass( desc );
					// Only CDAData, its own type hierarchy and plain value arrays are expected here
					if ( c.isAssignableFrom( CDAData.class ) ||
						 CDAData.class.isAssignableFrom( c ) ||
						 c == String.class ||
						 ( c.isArray() && c.getComponentType().isPrimitive() )){
						return c;
					}
					throw new InvalidClassException( desc.getName(), "unexpected class in CDAData stream" );
				}
			};
			Object o = oin.readObject();
			cdaData = (CDAData) o;
		}
		catch ( NullPointerException ne ){
			// bad agent
			cdaData = null;
			if ( traceError() ) traceError( "HostInfo.m_extHostConfig appears to be null" );
		}
		catch ( IOException e ){
			cdaData = null;
			if ( traceError() ) traceError( "Failed to deserialize CDAData: "  + e.getMessage() );
		}
		catch( Exception e ){
			cdaData = null;
			if ( traceException() ) traceException( e );
		}
		finally{
			if ( cdaData == null ){
				if ( traceError() ) traceError( "failed to obtain CDAData. Defaulting to empty." );
				cdaData = new CDAData();
				cdaData.m_version = 0;
				cdaData.m_mk = new byte[ 16 ];
			}
		}
		
		return cdaData;
	}


	/**
	 * @return True if the error trace is active in the current system config.
	 */
	private boolean traceError(){
		return this.isTraceEnabled( 1 );
	}

	
	/**
	 * @return True if the warning trace is active in the current system config.
	 */
	private boolean traceWarning(){
		return this.isTraceEnabled( 2 );
	}

	
	/**
	 * @return True if the info trace is active in the current system config.
	 */
	private boolean traceInfo(){
		return this.isTraceEnabled( 4 );
	}

	
	/**
	 * @return True if the debug trace is active in the current system config.
	 */
	private boolean traceDebug(){
		return this.isTraceEnabled( 5 );
	}

	
	/**
	 * @return True if exception trace (error level) is active in the current system config.
	 */
	private boolean traceException(){
		return this.isTraceEnabled( 1 );
	}

	
	/**
	 * @return True if trace is active for this module at the given level.
	 */
	private boolean isTraceEnabled( int level ){
		return this.trace.isTraceEnabled( level, MOD_ID );
	}

	
	/**
	 * Trace at error level.
	 */
	private void traceError( String s ){
		this.trace( 1, s );
	}

	
	/**
	 * Trace at warning level.
	 */
	private void traceWarning( String s ){
		this.trace( 2, s );
	}

	
	/**
	 * Trace at info level.
	 */
	private void traceInfo( String s ){
		this.trace( 4, s );
	}

	
	/**
	 * Trace at debug level.
	 */
	private void traceDebug( String s ){
		this.trace( 5, s );
	}

	
	/**
	 * Trace the message at error level and the stack trace at debug level.
	 * 
	 * @param t
	 */
	private void traceException( Throwable t ){
		this.traceError( t.getMessage() );
		this.traceDebug( BaseUtils.getStackTrace( t ) );
	}

	
	/**
	 * This is where all trace output is routed.
	 * 
	 * @param level to trace this message at
	 * @param msg to trace
	 */
	private void trace( int level, String msg ){
		this.trace.traceMessage( level, MOD_ID, msg );
	}
	
}

// EOF
