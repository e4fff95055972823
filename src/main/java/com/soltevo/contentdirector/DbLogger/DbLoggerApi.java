package com.soltevo.contentdirector.DbLogger;

import com.soltevo.contentdirector.Interfaces.Common.IDbLogger;
import com.soltevo.contentdirector.Objects.CdFramework.CdBaseApi;
import com.soltevo.contentdirector.Objects.Common.DbLogMessage;
import com.soltevo.contentdirector.Objects.Common.UserLogMessage;
import com.soltevo.contentdirector.util.Base.BaseUtils;

import java.rmi.RemoteException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Remote API of the DbLogger.  Every message is written to the log file;
 * user messages are also kept in the message cache, from which each
 * registered application (by its application key) fetches the messages
 * logged since its last fetch.
 */
public class DbLoggerApi
    extends CdBaseApi
    implements IDbLogger
{
/**
 * The cache and m_Clients are only changed while holding the lock on this, so the indexes stay in
 * step with the cache.
 */
private MessageCache	m_Cache		= new MessageCache();

	/**
	 * application key -> index of the next message in the cache for it
	 */
private Hashtable		m_Clients	= new Hashtable();

private LogFile			m_LogFile	= null;

/**
* Constructor for DbLoggerApi
* @param apiName The name of the api, used to bind the object into the registry.
* @param dbLogger The DbLogger
* @exception RemoteException is thrown if the api could not be bound.
*/
public DbLoggerApi( String apiName, DbLogger dbLogger )
	throws RemoteException
{
	super( dbLogger.getComponentId(), 2, apiName );
	try
	{
		m_LogFile = new LogFile();
		BaseUtils.bindApi(apiName, this);
	}
	catch( Exception e )
	{
		// A RemoteException passes through unchanged; any other exception is wrapped, keeping only
		// its message.
		if(e instanceof RemoteException)
		    throw (RemoteException)e;

		throw new RemoteException(e.getMessage());
	}
}

public int logToDb( DbLogMessage message ) throws RemoteException
{
	return write( message.getLogRecord() );
}

public int logToDb( Object message ) throws RemoteException
{
	if( message instanceof DbLogMessage )
		return logToDb( (DbLogMessage)message );
	// Any other object is written as its string value plus a newline; null is written as "null".
	return write( String.valueOf(message) + BaseUtils.getSystemNewLine() );
}

public int logUser( UserLogMessage message ) throws RemoteException
{
	// Same monitor as the synchronized methods, so no fetch sees the cache between the drop and
	// the index shift.
	synchronized( this )
	{
		// the oldest message was dropped: every reader's index moves down one
		if( m_Cache.addMsg( message ) )
			moveClients( 1 );
	}
	return write( message.getLogRecord() );
}

/**
 * The messages logged since the application's last fetch.
 */
public Vector getMessages( int appKey ) throws RemoteException
{
	// Integer.MAX_VALUE applies no level filter.
	return getMessages( appKey, Integer.MAX_VALUE );
}

/**
 * The messages logged since the application's last fetch whose level is at
 * most maxLevel.
 */
public synchronized Vector getMessages( int appKey, int maxLevel ) throws RemoteException
{
	Vector result = new Vector();
	Integer start = (Integer)m_Clients.get( new Integer(appKey) );
	// An unregistered key gets an empty vector, and the cache is left untouched.
	if( start == null )
		return result;

	Vector v = m_Cache.retrieve( start.intValue() );
	// The index moves past messages filtered out by maxLevel too, so later fetches never return
	// them.
	m_Clients.put( new Integer(appKey), new Integer(m_Cache.size()) );
	for( int i = 0; i < v.size(); i++ )
	{
		UserLogMessage m = (UserLogMessage)v.elementAt(i);
		if( m.getLevel() <= maxLevel )
			result.addElement( m );
	}

	// drop what every registered application has read
	int read = m_Cache.size();
	for( Enumeration e = m_Clients.elements(); e.hasMoreElements(); )
		read = Math.min( read, ((Integer)e.nextElement()).intValue() );
	if( m_Cache.flush( read ) )
		moveClients( read );

	return result;
}

public synchronized int register( int appKey ) throws RemoteException
{
	// Starts at the current end, so only messages logged after registering are returned.
	// Registering again skips unread messages.
	m_Clients.put( new Integer(appKey), new Integer(m_Cache.size()) );
	return 0;
}

public synchronized int unregister( int appKey ) throws RemoteException
{
	// Returns -1 for an unknown key. The cache is trimmed for the remaining readers only on the
	// next fetch.
	return ( m_Clients.remove( new Integer(appKey) ) != null ) ? 0 : -1;
}

public synchronized int setLogRootDir( String logRootDir ) throws RemoteException
{
	try
	{
		// Any failure here is reported as -1 and is not thrown to the remote caller.
		m_LogFile.setLogRootDir( logRootDir );
	}
	catch( Exception e )
	{
		if( traceException() ) traceException(e);
		return -1;
	}
	return 0;
}

/**
 * Shifts every reader's index down by n, never below 0. The caller must hold the lock on this.
 */
private void moveClients( int n )
{
	for( Enumeration e = m_Clients.keys(); e.hasMoreElements(); )
	{
		Object key = e.nextElement();
		int i = ((Integer)m_Clients.get(key)).intValue();
		m_Clients.put( key, new Integer(Math.max(0, i - n)) );
	}
}

/**
 * Returns 0 or -1; file errors never reach the remote caller.
 */
private synchronized int write( String record )
{
	try
	{
		m_LogFile.write( record );
	}
	catch( Exception e )
	{
		if( traceException() ) traceException(e);
		return -1;
	}
	return 0;
}
}
