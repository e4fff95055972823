package com.soltevo.contentdirector.CCManager;

import com.soltevo.contentdirector.Interfaces.Common.IComponentLogger;
import com.soltevo.contentdirector.Logger.LogFactory;
import com.soltevo.contentdirector.Objects.Common.HostInfo;
import com.soltevo.contentdirector.Objects.Common.NetSegmentConfig;
import com.soltevo.contentdirector.util.Base.BaseUtils;

import java.util.Vector;

/** processes network segment notifications from devices */
public class NotifyNetSegHandler
{
	// members of NotifyNetSegHandler class:
	private static final NotifyNetSegHandler instance = new NotifyNetSegHandler();
	/**
	 * Static so that it is set before the instance, whose constructor starts threads that trace.
	 */
	private static final IComponentLogger trace = LogFactory.instance().getComponentLog( 3);
	
	// number of threads which can process notifications at one time.
	private static final int NUM_THREADS = 3;
	
	private Vector 				listeners;
	private NetSegHandlerThread[] threads;
	private NSQueue 			queue;
	
	// log info
	private static final int MOD_ID = 7;
	
	/////////////////////////////////////////////////////////////////////////////
	// public methods of NotifyNetSegHandler class:
	
	/**
	 * Singleton accessor.
	 */
	public static NotifyNetSegHandler instance()
	{ return instance; }
	
	/**
	 * Enqueue a NetSeg for processing
	 * 
	 * @param  eventType       - the event type
	 * @param  requestCookie   - the request cookie
	 * @param  config          - The network segment configuration
	 * @param  info            - A list of the members of this network segment
	 * @return returnValue     - 0 = success, -1 otherwise
	 */
	public int submit( int eventType, long requestCookie, NetSegmentConfig config, HostInfo[] info)
	{
		int returnValue = 0;
		
		try 
		{
			// A failure to enqueue returns -1; processing happens later on a handler thread, so
			// its errors are not reported here.
			NSData netsegData = new NSData( eventType, requestCookie, config, info);
							
			if( queue.add( netsegData) == false)
				returnValue = -1;
		} 
		catch( Exception ex)
		{
			if( traceError())
				traceError( ex.getMessage());
			
			returnValue = -1;
		}
		
		if( returnValue != 0)
		{
			if( traceError())
				traceError( "failed submitting NSData to queue");
		}
		
		return returnValue;
	}

	/**
	 * Adds a net-seg listener
	 */
 	public void addListener( INetSegListener listener)
	{
		synchronized( listeners)
		{ listeners.add( listener); }
	}
	
	/**
	 * removes an net-seg listener
	 */
	public void removeListener( INetSegListener listener)
	{
		synchronized( listeners)
		{ listeners.remove( listener); }
	}
	
	/////////////////////////////////////////////////////////////////////////////
	// private methods of NotifyNetSegHandler class:
	
	private NotifyNetSegHandler()
	{
		queue   = new NSQueue();
		listeners = new Vector();
		threads = new NetSegHandlerThread[NUM_THREADS];
		
		for( int ii =0; ii<NUM_THREADS; ii++)
		{		
			// The threads start inside the constructor and can begin taking from the queue right
			// away; they are daemons and do not keep the JVM alive.
			threads[ii] = new NetSegHandlerThread( this, ii);
			threads[ii].start();
		}
	} //end of constructor
	
	private int handleNetSeg( NSData data)
	{
		int retval = 0;
		
		try
		{
			// A listener counts only when its cookie matches the request cookie and notify()
			// returns true.
			int rc = notifyListeners( data.cookie, data.status,
				data.config, data.info);
			
			// no listener took the notification: hand it to the report manager
			if( rc == 0)
				NetSegReportManager.instance().submit( data.status, data.config, data.info);
		}
		catch( Exception ex)
		{
			retval = -1;
			if( traceException())
				traceException( ex);
		}
		
		return retval;
	} //end handleNetSeg
	
	private int notifyListeners(final long requestCookie, final int statusValue, 
		final NetSegmentConfig netSegConfig, final HostInfo[] info)
	{
		int notifyCount = 0;
		if( traceDebug())
			traceDebug( new StringBuffer( "notifyNetSegListeners() [")
				.append( requestCookie).append( "] [")
				.append( statusValue).append( "] ")
				.append( netSegConfig.m_haGLaddr.getHostIPaddrString())
				.toString());
		
		Vector v = null;
		// Works on a copy, so listeners can be added or removed during notify() without changing
		// this loop.
		synchronized( listeners)
		{ v = (Vector)listeners.clone(); }
		
		for( int ii=0; ii<v.size(); ii++)
		{
			INetSegListener l = (INetSegListener)v.get( ii);
			
			if( requestCookie == l.getCookie())
				if( l.notify( statusValue, netSegConfig, info))
					notifyCount++;
		} //end of for
		
		return notifyCount;
	} //end of notifyListeners
	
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
	// private classes of NotifyNetSegHandler class:
	
	/** A Data structure used to store a pending NSData request */
	class NSData
	{
		int 		status;    // status of request
		long      	cookie;    // cookie for request
		NetSegmentConfig config; // config info. of NetSeg
		HostInfo[] 	info;      // HostInfo of netseg members
		
		NSData( int eventType, long requestCookie, NetSegmentConfig netSegConfig, HostInfo[] hostInfo)
		{
			status = eventType;
			cookie = requestCookie;
			config = netSegConfig;
			info = hostInfo;
		} //end of constructor
	} //end of class NSData
	
	/** A FIFO queue for NetSeg requests */
	class NSQueue
	{
		private Vector v;
		
		/**
		 * Initial capacity 25, growing by 5 elements at a time.
		 */
		public NSQueue()
		{ v = new Vector( 25, 5); }
		
		public boolean add( NSData data) 
		{ 
			boolean retval = false;
			
			synchronized( v)
			{
				retval = v.add( data);
				// Wakes one waiting handler thread for each item added.
				v.notify();
			}
			
			return retval;
		}
		
		public boolean isEmpty()
		{
			boolean value = false;
			
			synchronized( v)
			{ value = v.isEmpty(); }
			
			return value;
		} //end of isEmpty()
		
		/** Removes and returns the first element in the queue.  This function blocks calling thread until 
		  * there is at least one NSData element in the queue*/
		public NSData get()
		{
			NSData value = null;
			
			synchronized( v)
			{
				// Loops so that a thread woken while another took the item waits again. isEmpty
				// re-enters the same monitor, which Java allows.
				while( isEmpty())
				{
					try
					{ v.wait(); }
					catch( InterruptedException ex)
					{ return null; }
				}
				
				value = (NSData)v.remove( 0);
			}
			
			return value;
		} //end of get
		
		/** Returns the next NSData in the list without removing it.  If the queue is empty returns null. */
		public NSData peek()
		{
			NSData value = null;
			
			synchronized( v)
			{
				if( isEmpty() == false)
					value = (NSData)v.get( 0);
			}
			
			return value;
		} //end of peek
		
	} //end class NSQueue

	/** provides threading and delegation API */
	private static class NetSegHandlerThread extends Thread
	{
		/**
		 * Checked only between items; a thread blocked in get() does not see quit until another
		 * item arrives.
		 */
		private boolean bQuit;
		private final NotifyNetSegHandler handler;
		
		NetSegHandlerThread( NotifyNetSegHandler h, int idx)
		{
			handler = h;
			setName( "NetSegHandler-".concat( String.valueOf( idx)));
			setDaemon( true);
			bQuit = false;
		} //end of constructor
		
		public void run()
		{
			if( handler.traceDebug())
				handler.traceDebug( "Starting");
			
			NSData data;
			
			while( bQuit == false)
			{
				data = handler.queue.get();
				handler.handleNetSeg( data);
			} //end of while bQuit
			
			if( handler.traceDebug())
				handler.traceDebug( "Terminating");
		} //end of run
		
		public void quit()
		{ bQuit = true; }
		
	} //end of class NetSegHandlerThread
	
} //end of class NotifyNetSegHandler
