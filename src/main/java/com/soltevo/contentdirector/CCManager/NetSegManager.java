package com.soltevo.contentdirector.CCManager;

import com.soltevo.contentdirector.Interfaces.Common.IComponentLogger;
import com.soltevo.contentdirector.Logger.LogFactory;
import com.soltevo.contentdirector.Objects.FrontEnd.NetworkSegment;
import com.soltevo.contentdirector.Objects.FrontEnd.Server;
import com.soltevo.contentdirector.util.Base.BaseUtils;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/** maps network segment names to their entries and group leader servers */
public class NetSegManager
{
	// members of NetSegManager class:
	private static NetSegManager instance = new NetSegManager();
	
	/**
	 * Keyed by network segment name; values are NetSegEntry. Starts empty and is filled by
	 * create() and update().
	 */
	private Hashtable netSegs;
	private boolean created;
	
	// log info
	private static final int MOD_ID = 10;
	private IComponentLogger trace;
	
	/////////////////////////////////////////////////////////////////////////////
	// public methods of NetSegManager class:
	
	/**
	 * Returns the singleton NetSegManager instance
	 */
	public static NetSegManager instance()
	{ return instance; }
	
	/**
	 * Creates this map from the network segments in the DB.
	 */
	public boolean create() throws Exception
	{
		synchronized( this)
		{
			// Loads from the DB once; later calls return true without reloading, even if clear()
			// has emptied the map.
			if( created == false)
			{
				Vector v = CCManager.instance().networkSegment().getAll();
				int ii = 0;
				
				// A null result from getAll() counts as an empty list, and the map is still marked
				// created.
				while( v != null && ii < v.size())
					initEntry( (NetworkSegment)v.get( ii++));
				created = true;
			}
		}
		// Returns created after leaving the lock; it only ever goes from false to true here.
		return created;
	}
	
	/**
	 * Checks to see if netseg is known
	 * @param 	- name of netseg
	 * @return 	- true if the netseg exists in the map
	 * 			- false otherwise
	 */
	public boolean isKnown( String hostName)
	{ return netSegs.containsKey( hostName); }
	
	/**
	 * Returns the entry of network segment by key
	 * @param 	- name of netseg
	 * @return 	- entry if netseg exists
	 * 			- null otherwise
	 */
	public NetSegEntry get( String key)
	{ return (NetSegEntry)netSegs.get( key); }
	
	/**
	 * Updates or adds an entry
	 */
	public void update( int id, String name, Server grpLdr)
	{ update( new NetSegEntry( id, name, grpLdr)); }
	
	/**
	 * Returns the netseg id for the given name, or 0 if the name is unknown.
	 */
	public int getIdByName( String name)
	{
		int id = 0;
		// Keyed by name, so a name that is not in the map yields 0, the same value
		// NetSegReportManager treats as an unset id.
		NetSegEntry e = (NetSegEntry)netSegs.get( name);
		
		if( e != null)
			id = e.getId();
		
		if( traceDebug())
			traceDebug( "getIdByName() ==> " +id);
		
		return id;
	}
	
	/**
	 * Clears the lookup table.
	 */
	public void clear()
	{ netSegs.clear(); }
	
	/**
	 * Returns a string with map contents.
	 */
	public String toString()
	{
		String str = new String( "NetSegManager contents:\n");
		Enumeration en = netSegs.elements();
		
		while( en.hasMoreElements())
		{
			NetSegEntry e = (NetSegEntry)en.nextElement();
			// Iteration order of a Hashtable is unspecified, so entries print in no fixed order.
			str = str.concat( "\t").concat( e.toString()).concat( "\n");
		}
		return str;
	} //end of toString
	
	/////////////////////////////////////////////////////////////////////////////
	// private methods of NetSegManager class:
	
	private NetSegManager()
	{
		// Component log 3 is shared by the other classes in this package; MOD_ID separates this
		// module's output.
		trace = LogFactory.instance().getComponentLog( 3);
		created  = false;
		netSegs  = new Hashtable();
	}
	
	/**
	 * Segments with no group leader are skipped, and any exception is only traced, so one bad row
	 * cannot stop create() from loading the rest.
	 */
	private void initEntry( NetworkSegment nseg)
	{
		try
		{
			int id 		= nseg.getId();
			String name = nseg.getName();
			Server grpLdr = CCManager.instance().networkSegment().groupLeaderGet( id);
			
			if( grpLdr != null)
				update( id, name, grpLdr);
			else
			{
				if( traceWarning())
					traceWarning( new StringBuffer( "No GrpLdr found for NetSeg [")
						.append( nseg.getId())
						.append( "] Not adding to map")
						.toString());
			}
		}
		catch( Exception ex)
		{
			if( traceException())
				traceException( ex);
		}
	} //end of initEntry
	
	private void update( NetSegEntry entry)
	{
		// An existing entry keeps its id and only has its group leader replaced; the new entry's
		// id is dropped.
		if( netSegs.containsKey( entry.getName()) == false)
			netSegs.put( entry.getName(), entry); 
		else
		{
			NetSegEntry e = get( entry.getName());
			e.setGroupLeader( entry.getGroupLeader());
		}
		
		if( traceDebug())
		{
			// Logs the incoming entry's values, not the stored entry's, so on an update the
			// printed id may differ from the one kept.
			Server s = entry.getGroupLeader();
			traceDebug( new StringBuffer( "Update NetSegMgr {")
				.append( entry.getName()).append( ",")
				.append( entry.getId())  .append( ",")
				
				.append( s.getHostname()).append( ",")
				.append( s.getId())      .append( ",")
				.append( s.getClientId())
				.append( "}")
				.toString());
		}
	} //end of update
	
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
	
	/**
	 * The message goes out at error level, while the full stack trace goes out only at debug
	 * level.
	 */
	private void traceException( Throwable t)
	{
		traceError( t.getMessage());
		traceDebug( BaseUtils.getStackTrace( t));
	}
	
	private void trace( int level, String msg)
	{ trace.traceMessage( level, MOD_ID, msg); } 
	
} //end of class NetSegManager
