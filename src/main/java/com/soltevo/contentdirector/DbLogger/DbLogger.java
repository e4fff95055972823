package com.soltevo.contentdirector.DbLogger;

import com.soltevo.contentdirector.Logger.LogFactory;
import com.soltevo.contentdirector.Objects.CdFramework.CdBaseServer;
import com.soltevo.contentdirector.util.Base.BaseUtils;
import com.soltevo.contentdirector.util.CmUtils;

import java.rmi.Remote;

/**
 * The logging server, component 9.  It serves the DbLoggerApi, which keeps the
 * messages the components log for the clients that poll for them and writes
 * every message to the log file.
 */
public class DbLogger
	extends CdBaseServer
	implements Remote
{
	/**
	 * the server when run as an executable
	 */
private static DbLogger		m_DbLogger	= null;

public DbLogger()
	throws Exception
{
	// Used by DbLoggerThread; the null arguments are passed on to CdBaseServer.
	this( null );
}

/**
* Constructor for DbLogger
* @param args List of arguments.
*/
public DbLogger( String[] args )
	throws Exception
{
    // use our name and ID
	super("CdDbLogger", 9, args );

	// The API is kept under slot 13. dbLoggerApi() reads the same slot, so both numbers must stay
	// equal.
	storeApi( 13, new DbLoggerApi("DbLoggerApi", this) );
}

public static void main( String[] args )
{
    CmUtils.setProperties();

  	try
  	{
  		m_DbLogger = new DbLogger( args );
		m_DbLogger.init();
  	}
  	catch( Exception e )
  	{
	   	// A startup failure is logged through component 9's log, and the process then exits with
	   	// status 1.
	   	LogFactory.instance().getComponentLog( 9 ).logMessage( 0, 9, 0,
	   	  "DbLogger exiting because of exception:\n"+BaseUtils.getStackTrace(e) );
  		System.exit( 1 );
  	}

	// Don't kill the main thread.
}

/**
 * Return the DbLoggerApi object.
 */
public DbLoggerApi dbLoggerApi()
{
	return (DbLoggerApi)getApi( 13 );
}
}
