package com.soltevo.contentdirector.Scheduler;

import com.soltevo.contentdirector.Constants.IConstantsExternal;
import com.soltevo.contentdirector.Logger.LogFactory;
import com.soltevo.contentdirector.Naming.NamespaceFactory;
import com.soltevo.contentdirector.Objects.CdFramework.CdBaseServer;
import com.soltevo.contentdirector.Objects.Exceptions.ServicePropertiesException;
import com.soltevo.contentdirector.Objects.FrontEnd.Assignment;
import com.soltevo.contentdirector.util.Base.BaseUtils;
import com.soltevo.contentdirector.util.CmUtils;

import java.net.MalformedURLException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Vector;

/**
 * When run as an executable, this daemon periodically looks in the Cm
 * database for new assignment runs to be executed.  If it finds one, it
 * passes it on to the crawler or to the ConnectionMgr.
 */
public class Scheduler
	extends CdBaseServer
	implements Remote
{
	/**
	 * this must be static since this is what makes it a singleton
	 */
private static Scheduler		m_CmScheduler	= null;

private SPoller 				m_Poller = null;

	/**
	 * delay between polls of database
	 */
private int m_nPollDelay = getPollDelay();

private boolean  m_bDebugMode		 = true;

/**
* Constructor for Scheduler
* @param args List of arguments.
*/
public Scheduler( String[] args )
	throws MalformedURLException, ClassNotFoundException, ServicePropertiesException, RemoteException
{
    // use our name and ID
	super("CdScheduler", 7, args );

    // Field initializers run after super() and before this call. m_nPollDelay therefore already
    // holds the namespace value (default 5), and "-delay" can override it.
    parseArgs( args );
    
    try
	{
		// A failure to create or store the SchedulerApi is only traced and construction still
		// succeeds. schedulerApi() reads the same id 19.
		storeApi( 19, new SchedulerApi("SchedulerApi", this) );
	}
	catch( Exception ignored)
	{
	    // we handle this by recording the trace, and ignoring the error
	    if( traceError() ) traceException(ignored);
	}

    try
	{
        // connect to the server components the scheduler talks to
      	getCdClient().addServerComponent( 4 );
      	getCdClient().addServerComponent( 9 );
      	getCdClient().addServerComponent( 3 );
      	// Connections are made only after all three components are registered. A failure is traced
      	// and the constructor still returns normally.
      	getCdClient().makeServerConnections();
	}
	catch( Exception ignored )
	{
	    // we handle this by recording the trace, and ignoring the error
	    if( traceError() ) traceException(ignored);
	}
}

/**
 * Initializes the poller and marks the server as ready.
 * @exception Exception
 */
public void init()
	throws Exception
{
	// A failure to build the poller is traced only. setServerReady still runs, and m_Poller stays
	// null.
	try
	{
		// initialize a poller
		m_Poller = new SPoller( this, m_nPollDelay );
    }
    catch( Exception e )
    {
	    if( traceError() ) traceException(e);
    }

	setServerReady();
}

/**
 * Starts the poller.
 **/
public void startPoller()
{
	// Requires init to have built m_Poller first. Otherwise m_Poller is null and this throws
	// NullPointerException.
	m_Poller.start();
}


private int getPollDelay()
{
	// The value is 5 when the property is not set.
	return NamespaceFactory.getNamespace().getIntProperty("default_scheduler_delay", 5 );
}

// resetAllRunning
/** Completes all assignments that have not completed with status 290.
**/
public int resetAllRunning()
	throws java.rmi.RemoteException
{
    // The return value is always 0. Failures only show up in the trace.
    int rtn = 0;
    if( traceInfo() ) traceInfo( "Reseting all assignments that have not completed." );

	try
	{
		// A NullPointerException anywhere in this block is reported as "no database connection
		// yet".
		Vector assignments = assignment().getAllNotCompleted();
		if( traceDebug() ) traceDebug( "Found "+assignments.size()+
										 " assignments that have not completed." );
		for( int ii=0; ii<assignments.size(); ii++ )
		{
			Assignment assignment 	= (Assignment)(assignments.elementAt(ii));
			// An exception on one assignment stops the loop. Assignments completed before it stay
			// completed.
			assignment().complete(
                          assignment.getId(),
						  IConstantsExternal.STAT_FAILED,
						  0,
						  19,
					      0, 0, 0, false );
		}
	}
	catch (NullPointerException npe)
	{
	    if( traceError() ) traceError(
	                     "Not connected to the database just yet."+
	                     "  Cannot check if any assignments are still running." ); 
	}
    catch( Exception e )
    {
        if( traceError() ) traceException(e);
    }
	return rtn;
}

/**
	Check to see if any assignments are ready to run.  Each ready assignment
	without conflicts is sent to the crawler or to the ConnectionMgr.  An
	assignment that conflicts only with its own job is canceled and
	rescheduled; otherwise its status is set to conflict.
**/
public synchronized int checkDatabaseForAssignments( boolean periodicPoll )
{
    /* When called by poller */
    if( periodicPoll )
    {
        // The method is synchronized, so a periodic poll and a lookNow request run one after the
        // other, never together.
        if( traceDebug() ) traceDebug( "Polling periodically" );
    }
    /* else called by lookNow */
    else
    {
        if( traceDebug() ) traceDebug( "Polling by request" );
    }

	try 
	{
		Vector ready_assignments = assignment().getAllReady();
        if( traceDebug() ) traceDebug( "Got "+ready_assignments.size()+" ready assignments" );
        
		if ( ready_assignments.size()>0 )
		{
			for( int ii=0; ii<ready_assignments.size(); ii++ )
			{
                Vector ve = null;			
                Assignment assignment = (Assignment)(ready_assignments.elementAt(ii));
                // The vector holds the conflicting job ids as Integer values.
                ve = assignment().getRuntimeConflicts(assignment);
                if( traceDebug() ) traceDebug( "Got "+ve.size()+" conflicts for assignment "+assignment.getId() );
                    
				if ( ve.size() == 0 )
				{
                    boolean isCrawl = checkIsCrawlJob(assignment);
				    if (isCrawl)
				    {
				        sendAssignmentToCrawler(assignment);
					}
					else // this is normal, run the assignment
					{
    				    sendAssignmentToCcm(assignment);    
					}					
				}
				else if (conflictsOnlyWithItself(ve,assignment))
			    {
			        // The only conflict is the assignment's own job. It is canceled and
			        // rescheduled instead of being marked as a conflict.
			        cancelAssignment(assignment);
			    }
				// there is a conflict
				else
				{
					setStatusToConflict(ve,assignment);
				}
			}
		}
	}
	catch (NullPointerException npe)
	{
	    if( traceError() ) traceError(
	                         "Not connected to the database just yet."+
	                         "  Cannot check if any assignments are ready to run." ); 
	}
	catch( Exception e )
	{
	    if( traceError() ) traceException(e);
	}
	// The return value is always 0. An exception on one assignment skips the rest of this pass,
	// and later ready assignments wait for the next poll.
	return 0;
}

/**
 * Check to see if the list of conflicting jobs only has one element, and
 * that element is the job whose id is contained in the passed in assignment
 * @param conflicts Vector of conflicting job ids
 * @param assignment
 * @return boolean
 */
private boolean conflictsOnlyWithItself(Vector conflicts, Assignment assignment)
{
    boolean onlyItself = false;
    
    if (conflicts.size()==1)
    {
        // Each conflict entry must be an Integer, or this cast throws ClassCastException.
        if (((Integer)conflicts.get(0)).intValue()==assignment.getJobId())
        {
            onlyItself=true;
        }
    }
    
    return onlyItself;
}

/**
 * Cancels the assignment and reschedules it.
 * @param assignment
 * @return int
 */
private int cancelAssignment(Assignment assignment)
{
    int status=-1;
    try
    {
		// Reschedule is tried only if cancel returned 0. If cancel throws, the method returns -1.
		status = assignment().cancel(assignment.getId(), 19);
		if (status!=0)
		{
			throw new Exception("Could not cancel assignment "+assignment.getId()); 
		}

		status = assignment().reschedule(assignment.getId());
		if( status != 0)
		{
			throw new Exception("Could not reschedule assignment "+assignment.getId()+
			                    " after canceling due to conflict.");
		}
    }
    catch (Exception e)
    {
        if( traceError() ) traceException(e);
    }
    return status;
}

/**
 * Set the status of the assignment to be assignment_conflict.
 * There is a running job that conflicts with the assignment.
 * @param conflicts Vector of conflicting job ids
 * @param assignment
 */
private int setStatusToConflict(Vector conflicts, Assignment assignment)
    throws Exception
{
    // The return value is always 0.
    int status = 0;
    
	String conflict_ids = "";
	for( int i=0; i<conflicts.size(); i++ )
	{
		// Each id gets a leading space, e.g. ids 12 and 40 give " 12 40".
		conflict_ids += " "+((Integer)conflicts.get(i)).intValue();
	}
	if( traceDebug() ) traceDebug(
		"There is a conflict for assignment "+
		assignment.getId()+
		" with job(s):"+conflict_ids+
		".  Setting to status conflict: "+IConstantsExternal.STAT_CONFLICT );

	assignment().statusSet(assignment.getId(), IConstantsExternal.STAT_CONFLICT);
	if( traceInfo() ) traceInfo( 
		"Found conflicts for assignment "+assignment.getId()+
		".  This assignment will not run until all conflicting jobs "+
		"finish running.  Conflicting job ids = ("+conflict_ids+")" );

	return status;
}

/**
 * Send the assignment to a thread that will do the crawl.  The thread,
 * after the crawl is done, sends the assignment on to CCM for generation.
 * @param assignment
 * @return int
 */
protected int sendAssignmentToCrawler(Assignment assignment)
    throws Exception
{
    int status = 0;
    
	if( traceDebug() )
	{
		traceDebug(
			"Setting assignment "+
			assignment.getId()+
			" to status crawling:"+IConstantsExternal.STAT_CRAWLING );
	}

	// The status is written before the crawl is requested. If crawl throws, the exception reaches
	// the polling loop and the status stays crawling.
	assignment().statusSet(assignment.getId(), IConstantsExternal.STAT_CRAWLING);
	if (traceDebug()) traceDebug( "Spinning thread in Scheduler to do crawl for assignment " + assignment.getId() );
	schedulerApi().crawl(assignment);
	return status;
}

/**
 * Send the assignment to the Connection manager for generation.
 * @param assignment
 * @return int
 */
protected int sendAssignmentToCcm(Assignment assignment)
    throws Exception
{
    int status = 0;

	if( traceDebug() )
	{
		traceDebug(
			"Setting assignment "+
			assignment.getId()+
			" to status pending:"+IConstantsExternal.STAT_PENDING_EXECUTION );
	}

	// The status is written before CCM is notified. A failed notify leaves the assignment pending
	// and propagates the exception.
	assignment().statusSet(assignment.getId(), IConstantsExternal.STAT_PENDING_EXECUTION);

	// Broadcast a notifyWithNewAssignment event
	if (traceDebug()) traceDebug( "Notifying CCM for assignment " + assignment.getId() );

	ccmEvent().notifyWithNewAssignment( assignment );

	return status;
}

/**
 * Query the database to find out whether this assignment requires a crawl.
 * @param assignment
 * @return boolean
 */
private boolean checkIsCrawlJob(Assignment assignment)
{
    // If the query fails, the assignment counts as not needing a crawl and goes straight to the
    // CCM.
    boolean isCrawl = false;
    
	try
	{
		isCrawl = assignment().doesRequireCrawl(assignment.getId());
	}
	catch (Exception e)
	{
	    if( traceWarning() ) traceWarning(
	                       "Could not determine if assignment "+
	                       assignment.getId()+" requires a crawl.\n"+
	                       BaseUtils.getStackTrace(e) );
	}
	return isCrawl;
}

	
private void parseArgs( String[] args )
{
    for (int ii=0; ii<args.length; ii++)
    {
      	String arg = args[ii];
      	if ( arg.equals("-delay") )
      	{
    		ii++;
            // "-delay" takes the next argument as the value. A non-numeric value throws
            // NumberFormatException out of the constructor, and main then exits with 1.
            m_nPollDelay = Integer.parseInt(args[ii]);
        }
        else if ( arg.equals("-debug") )
        {
        	m_bDebugMode = true;
        }
    }
}

public static void main( String[] args )
{
    CmUtils.setProperties();
    
  	/**
  	* Start Database Object daemon for CM
  	*/
  	try
  	{
  		m_CmScheduler = new Scheduler( args );
    	/**
    	* Initialize the poller so that this daemon polls the database at regular
    	* intervals.
    	*/
		m_CmScheduler.init();
  	}
  	catch( Exception e )
  	{
	   	LogFactory.instance().getComponentLog( 7 ).logMessage( 0, 7, 0,
	   	  "Scheduler exiting because of exception:\n"+BaseUtils.getStackTrace(e) );
  		// Any failure in construction or init is logged to the log of component 7, and then the
  		// process exits with status 1.
  		System.exit( 1 );
  	}

	// Don't kill the main thread.
}

/**
 * Return the SchedulerApi object.
 */
public SchedulerApi schedulerApi()
{
	return (SchedulerApi)getApi( 19 );
}


}
