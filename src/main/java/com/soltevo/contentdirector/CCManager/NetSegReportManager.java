/*
 * Takes network segment notifications, settles which segment each one belongs to and runs worker
 * threads for them. submit resolves the segment id first, creating or re-fetching the segment when
 * the device sent 0 or -1 or an id missing from the DB. Event 8004 also starts one
 * WorkerRecreateGL per group leader address. Each notification then gets a WorkerNetSegReport
 * keyed by segment name: one runs per name, and later ones wait in a one-slot queue. Workers call
 * back recreateComplete or processingComplete, which drop them from the maps and start any waiting
 * report; the processors lock is always taken before the queue lock.
 */
package com.soltevo.contentdirector.CCManager;

import com.soltevo.contentdirector.CCManager.Worker.WorkerNetSegReport;
import com.soltevo.contentdirector.CCManager.Worker.WorkerRecreateGL;
import com.soltevo.contentdirector.Interfaces.Common.IComponentLogger;
import com.soltevo.contentdirector.Logger.LogFactory;
import com.soltevo.contentdirector.Objects.CdFramework.CdBaseServer;
import com.soltevo.contentdirector.Objects.Common.HostAddress;
import com.soltevo.contentdirector.Objects.Common.HostDescriptor;
import com.soltevo.contentdirector.Objects.Common.HostInfo;
import com.soltevo.contentdirector.Objects.Common.NetSegmentConfig;
import com.soltevo.contentdirector.Objects.FrontEnd.NetworkSegment;
import com.soltevo.contentdirector.Objects.FrontEnd.Server;
import com.soltevo.contentdirector.api.jdk.CdObjects.CdServer;
import com.soltevo.contentdirector.util.Base.BaseUtils;
import com.soltevo.contentdirector.util.Base.ByteUtils;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Vector;

/** hands network segment reports and group leader recreates to worker threads */
class NetSegReportManager implements IWorkerNetSegListener
{
	/////////////////////////////////////////////////////////////////////////////
	// members of NetSegReportManager class:
	
	private static NetSegReportManager instance = new NetSegReportManager();
	
	/**
	 * Segment name to the running report worker; while a name is present, new reports for it go to
	 * the queue instead of starting.
	 */
	private HashMap 		processors;
	/**
	 * Group leader IP string to the running recreate worker; stops a second recreate from starting
	 * for the same address.
	 */
	private HashMap 		glrecreators;
	/**
	 * Pending report per segment name, read and written only while both the processors and queue
	 * locks are held.
	 */
	private ProcessorQueue 	queue;
	
	// log info
	private static final int MOD_ID = 10;
	private IComponentLogger trace;
	
	/////////////////////////////////////////////////////////////////////////////
	// public methods of NetSegReportManager class:
	
	/**
	 * Returns the singleton instance.
	 */
	public static NetSegReportManager instance()
	{ return instance; }
	
	/**
	 * Submits a net-seg notification for processing as follows:
	 * 1) If the network segment is anonymous or unknown, looks it up or creates it.
	 * 2) On a group leader recreate event, starts a recreate worker.
	 * 3) Starts a report worker, or queues it if one is already running for the netseg.
	 */
	public void submit( int eventType, NetSegmentConfig config, HostInfo[] infos) throws Exception
	{
		int netSegId = config.m_iNetSegmentID;
		if( traceDebug())
			traceDebug( "submit() netSegId is: " +netSegId);
		
		// An id of 0 or -1 resolves the segment through the group leader; -1 passes
		// forceNewCreate, so a new segment is created even when the group leader already has one.
		if( (netSegId == 0) || (netSegId == -1) )
			netSegId = handleAnonymousNetSeg( config, netSegId == -1);
		
		// An id with no DB row is resolved the same way as 0, without forcing creation, and the
		// segment is then fetched again with the new id.
		NetworkSegment netSeg = DbWrapper.getNetSeg( netSegId);
		if( netSeg == null)
		{
			netSegId = handleAnonymousNetSeg( config, false);
			netSeg = DbWrapper.getNetSeg( netSegId);
		}
		
		// Reports are serialized by segment name, not id, because this name keys both processors
		// and queue.
		String key = netSeg.getName();
		
		// handle group leader recreate
		if( eventType == 8004)
		{
			// This IP string is the key that recreateComplete must receive to free the slot.
			String glAddr = config.m_haGLaddr.getHostIPaddrString();
			Vector servers = new Vector();
			Vector channels = new Vector();
			
			// populate data structures
			getDataForRecreate( netSeg, servers, channels);
			
			synchronized( glrecreators)
			{
				if( glrecreators.containsKey( glAddr))
				{
					if( traceDebug())
						traceDebug( new StringBuffer( "another thread is already handling this gl (")
							.append( glAddr)
							.append( ") recreate")
							.toString());
				}
				else
				{
					if( traceDebug())
						traceDebug( new StringBuffer( "starting gl (")
							.append( glAddr)
							.append( ") recreate thread")
							.toString());
					
					WorkerRecreateGL worker = new WorkerRecreateGL( netSeg, config, servers, channels);
					glrecreators.put( glAddr, worker);
					worker.addListener( this);
					worker.start();
				}
			}
		} //end of recreate
		
		// handle netseg report
		synchronized( processors)
		{
			// The worker is built before the running check and is then either started or queued.
			WorkerNetSegReport worker = new WorkerNetSegReport( netSegId, config, key, infos);
			if( processors.containsKey( key))
			{
				synchronized( queue)
				{
					if( traceDebug())
						traceDebug( new StringBuffer( "another thread is already handling this netseg (")
							.append( key)
							.append( ") report")
							.toString());
					
					// A new report replaces any one already waiting for this key, so only the
					// newest waits: three reports arriving during one run leave just the third
					// queued.
					queue.add( key, worker);
				}
			}
			else
			{
				if( traceDebug())
					traceDebug( new StringBuffer( "starting netseg (")
						.append( key)
						.append( ") report thread")
						.toString());
				
				// The worker is registered before start, and the callback also locks processors,
				// so processingComplete cannot run before this entry exists.
				processors.put( key, worker);
				worker.addListener( this);
				worker.start();
			}
		} //end of report
	} //end of submit
	
	/**
	 * Handle complete notification from worker thread completing.
	 */
	public void recreateComplete( String key)
	{
		synchronized( glrecreators)
		{
			// Removes by the address key that submit stored; a missing entry is only logged.
			WorkerRecreateGL worker = (WorkerRecreateGL)glrecreators.remove( key);
			
			if( worker == null)
			{
				if( traceWarning())
					traceWarning( "Failed to remove expected WorkerRecreateGL");
			}
			else worker.removeListener( this);
		}
	} //end of recreateComplete
	
	/**
	 * Handle complete notification from worker thread completing.
	 */
	public void processingComplete( String key)
	{
		synchronized( processors)
		{
			// The removal and the check for a queued worker share one processors lock, so a
			// concurrent submit for this key either queues behind the old run or sees the promoted
			// worker, never a gap.
			WorkerNetSegReport worker = (WorkerNetSegReport)processors.remove( key);
			if( worker == null)
			{
				if( traceWarning())
					traceWarning( "Failed to remove expected WorkerNetSegReport");
			}
			else worker.removeListener( this);
			
			if( traceDebug())
				traceDebug( new StringBuffer( "removing processor for netSeg (")
					.append( key)
					.append( ") from map.")
					.toString());
			
			synchronized( queue)
			{
				// A queued worker goes back into processors under the same key, so later submits
				// keep queuing until it finishes too.
				worker = (WorkerNetSegReport)queue.get( key);
				
				if( worker != null)
				{
					if( traceDebug())
						traceDebug( new StringBuffer( "queued processor for netSeg (")
							.append( key)
							.append( ") found.  starting.")
							.toString());
					
					processors.put( key, worker);
					worker.addListener( this);
					worker.start();
				}
				else if( traceDebug())
					traceDebug( new StringBuffer( "no queued processors for netSeg (")
						.append( key)
						.append( ") found.")
						.toString());
			} //end synch queue
		} //end synch processors
	} //end of processingComplete
	
	/////////////////////////////////////////////////////////////////////////////
	// private methods of NetSegReportManager class:
	
	private NetSegReportManager()
	{
		trace = LogFactory.instance().getComponentLog( 3);
		queue = new ProcessorQueue();
		processors = new HashMap();
		glrecreators = new HashMap();
	} //end of constructor
	
	/**
	 * Synchronized on the instance, so anonymous submissions are resolved one at a time.
	 */
	private synchronized int handleAnonymousNetSeg( NetSegmentConfig config, boolean forceNewCreate) throws Exception
	{
		int retval = -1;
		CdBaseServer ccm = CCManager.instance();
		
		if( traceDebug())
			traceDebug( "netseg id is unset");
		
		// The group leader is looked up by its client id, its address and the segment name the
		// device reported.
		NodeLookupData data = new NodeLookupData( config.m_haGLaddr.getHostClientID(),
			config.m_haGLaddr.getHostInetAddress(), config.m_sNetSegmentName);
		Server grpldr = DbWrapper.getGrpLdr( data);
		
		NetworkSegment nseg = null;
		// Unknown group leader: a new segment is made from its address and its client id as hex.
		if( grpldr == null)
		{
			if( traceDebug())
				traceDebug( new StringBuffer( "gl (")
					.append( config.m_haGLaddr.getHostIPaddrString())
					.append( ") not found in db.  creating netseg")
					.toString());
			
			// create and populate object
			String clientId = ByteUtils.bytesToHex( config.m_haGLaddr.getHostClientID());
			nseg = DbWrapper.createNetSeg( config.m_haGLaddr.getHostInetAddress(), clientId);
		}
		else
		{
			if( traceDebug())
				traceDebug( new StringBuffer( "gl (")
					.append( grpldr.getIpAddress())
					.append( ") found in db.  fetching netseg")
					.toString());
			
			// get network segment
			nseg = ccm.server().getNetworkSegment( grpldr.getId());
			// A known group leader gets a new segment when none is linked to it or when the caller
			// forced creation.
			if( (nseg == null) || forceNewCreate)
			{
				if( traceWarning())
					traceWarning( new StringBuffer( "gl (")
						.append( grpldr.getIpAddress())
						.append( ") not assoc with netseg in db.  creating netseg")
						.toString());
					
				// create and populate object
				nseg = DbWrapper.createNetSeg( grpldr);
			}
		}
		
		BaseUtils.testForNullPtr( nseg, "Null NetSeg object");
		if( traceDebug())
			traceDebug( "setting netseg id to: " + nseg.getId());
		retval = nseg.getId();
		
		// The config is rewritten with the DB name and id and sent back to the group leader, so
		// the device and the report worker both use the stored segment identity.
		HostAddress lda = config.m_haGLaddr;
		HostDescriptor gla = new HostDescriptor( lda.getHostInetAddress(), lda.getHostReqPort(),
			lda.getHostReqProtocol(), lda.getHostClientID());
		gla.setIsNetAppBox( lda.getHostReqIsNetAppBox());
		gla.setGCDPVersion( config.m_GCDPVersion);
		
		// ensure netseg config name and id match the db
		config.m_sNetSegmentName = nseg.getName();
		config.m_iNetSegmentID = nseg.getId();
		
		// ensure device knows correct netseg name
		CcmUtils.setNetSegGroupConfig( gla, 0L, config, null);
		
		return retval;
	} //end of handleAnonymousNetSeg
	
	private void getDataForRecreate( NetworkSegment nseg, Vector servers, Vector channels)
	{
		// populate data structures
		try
		{
			// Each half catches and logs its own failure, so a recreate can start with empty
			// servers or channels.
			Vector v = CCManager.instance().networkSegment().serverGetAll( nseg.getId());
			servers.addAll( v);
			v.removeAllElements();
		}
		catch( Exception ex)
		{ if( traceException())traceException( ex); }
		try
		{
			// Channels come from the group leader known before the recreate, found through
			// NetSegManager first.
			CdServer grpLdr = getPreviousGrpLdrForNetSeg( nseg);
			
			if( grpLdr != null)
			{
				Vector v = CCManager.instance().contentGroup().channelGetAllForGroupLeader( grpLdr.getId());
				channels.addAll( v);
				v.removeAllElements();
			}
			else if( traceWarning())
				traceWarning( "previous grpldr for netseg not determined.  no channels found.");
		}
		catch( Exception ex)
		{ if( traceException())traceException( ex); }
	} //end of getDataForRecreate
	
	private Server getPreviousGrpLdrForNetSeg( NetworkSegment nseg) throws Exception
	{
		Server grpLdr = null;
		// The NetSegManager entry is looked up by name; without one, the DB group leader for the
		// segment id is used.
		NetSegEntry e = NetSegManager.instance().get( nseg.getName());
		
		if( e != null)
			grpLdr = e.getGroupLeader();
		else
			grpLdr = CCManager.instance().networkSegment().groupLeaderGet( nseg.getId());
		
		return grpLdr;
	} //end of getPreviousGrpLdrForNetSeg
	
	//////////////////////////////////////////////////////
	// TRACING
	
	private boolean traceError() 
	{ return isTraceEnabled( 1); }
	
	private boolean traceWarning() 
	{ return isTraceEnabled( 2); }
	
	private boolean traceInfo() 
	{ return isTraceEnabled( 4); }
	
	private boolean traceDebug() 
	{ return isTraceEnabled( 5); }
	
	private boolean traceException()
	{ return isTraceEnabled( 1); }
	
	private boolean isTraceEnabled( int level)
	{ return trace.isTraceEnabled( level, MOD_ID); }
	
	
	private void traceError( String msg)
	{trace( 1, msg);} 
	
	private void traceWarning( String msg)
	{trace( 2, msg);} 
	
	private void traceInfo( String msg)
	{trace( 4, msg);} 
	
	private void traceDebug( String msg)
	{ trace( 5, msg); }
	
	private void traceException( Throwable t)
	{
		traceError( t.getMessage());
		traceDebug( BaseUtils.getStackTrace( t));
	}
	
	private void trace( int level, String msg)
	{ trace.traceMessage( level, MOD_ID, msg); } 
	
	/////////////////////////////////////////////////////////////////////////////
	// private class of NetSegReportManager class:
	
	/** FIFO queue that keeps only one value per key; callers synchronize on it */
	private class ProcessorQueue
	{
		/**
		 * Key to a LinkedList that add keeps at one element.
		 */
		HashMap map;
		
		ProcessorQueue()
		{
			map = new HashMap();
		} //end of constructor
		
		/**
		 * Not synchronized itself: submit and processingComplete call it while holding the queue
		 * lock.
		 */
		void add( Object key, Object val)
		{
			// ensure only one value per map entry
			if( map.containsKey( key))
			{
				LinkedList list = (LinkedList)map.get( key);
				list.clear();		// no other threads can access this queue at this time
				list.add( val);
				
				if( traceDebug())
					traceDebug( new StringBuffer( "Entry exists in ProcessorQueue for key (")
						.append( key.toString())
						.append( ") Replacing (")
						.append( list.size())
						.append( ")")
						.toString());
			}
			else
			{
				LinkedList list = new LinkedList();
				list.addFirst( val);
				map.put( key, list);
				
				if( traceDebug())
					traceDebug( new StringBuffer( "No entry in ProcessorQueue for key (")
						.append( key.toString())
						.append( ")")
						.toString());
			}
		} //end of add
		
		/** remove and return the object at the head of the queue for specified key */
		Object get( Object key)
		{
			Object value = null;
			
			if( map.containsKey( key))
			{
				LinkedList list = (LinkedList)map.get( key);
				
				// The list holds one element, so this removal always empties it and the key is
				// deleted below; an absent key returns null.
				value = list.removeFirst();
				
				if( traceDebug())
					traceDebug( new StringBuffer( "removing key (")
						.append( key.toString())
						.append( ") from list for ProcessorQueue (")
						.append( list.size())
						.append( ")")
						.toString());
				
				if( list.isEmpty())
				{
					map.remove( key);
					
					if( traceDebug())
						traceDebug( new StringBuffer( "list in ProcessorQueue empty.  Removing key (")
							.append( key.toString())
							.append( ")")
							.toString());
				}
				
			}
			else if( traceDebug())
				traceDebug( new StringBuffer( "no match for key (")
					.append( key.toString())
					.append( ") in ProcessorQueue")
					.toString());
				
			return value;
		} //end of get
		
		
	} //end of class ProcessorQueue
	
} //end of class NetSegReportManager
