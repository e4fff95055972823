package com.soltevo.contentdirector.Scheduler;

import com.soltevo.contentdirector.Interfaces.FrontEnd.IScheduler;
import com.soltevo.contentdirector.Objects.CdFramework.CdBaseApi;
import com.soltevo.contentdirector.Objects.FrontEnd.Assignment;
import com.soltevo.contentdirector.Objects.FrontEnd.Job;
import com.soltevo.contentdirector.util.Base.BaseUtils;

import java.rmi.RemoteException;

/**
 * Remote API of the Scheduler.
 *
 */
public class SchedulerApi
    extends CdBaseApi
    implements IScheduler
{
// Scheduler
Scheduler   m_Scheduler         = null;


/**
* Constructor for SchedulerApi
* @param apiName The name of the api, used to bind the object into the registry.
* @param scheduler The Scheduler
* @exception RemoteException is thrown if the api could not be bound.
*/
public SchedulerApi( String apiName, Scheduler scheduler )
	throws RemoteException
{
	super( scheduler.getComponentId(), 2, apiName );
	try
	{
		BaseUtils.bindApi(apiName, this);
	}
	catch( Exception e )
	{
		// A RemoteException is rethrown as is; any other exception is wrapped, keeping only its
		// message.
		if(e instanceof RemoteException)
		    throw (RemoteException)e;
		
		throw new RemoteException(e.getMessage());
	}

	// copy in the Scheduler
	m_Scheduler = scheduler;
}

/**
*
* Crawl according to the crawler data id. Upon completion, send
* the assignment on to CCM for generation.
* @param assignment
* @return int Status
*/
public int crawl( final Assignment assignment)
	throws RemoteException
{
    int status = 0;

    // The crawl runs on its own thread, so crawl returns at once and its status is always 0.
    new Thread( "Crawler for assignment "+ assignment.getId() )
    {
      public void run()
      {
        try
        {
          // runCrawler only returns true, so the assignment goes to CCM unless an exception is
          // thrown first.
          if( runCrawler( assignment ) )
          {
            m_Scheduler.sendAssignmentToCcm(assignment);
          }
        }
        catch (Exception e)
        {
          // Failures in the job lookup, the crawl or the send land here and are only traced, never
          // returned to the caller.
          if( traceError() ) traceError(
                  "Could not perform crawl portion of assignment #"+
                  assignment.getId() );
        }
      }
    }.start();
    return status;
}

final boolean runCrawler( Assignment assignment )
	throws Exception
{
	// Nothing below changes this, so failure shows only as an exception.
	boolean crawlGood = true;

    Job job = m_Scheduler.job().get(assignment.getJobId());

    m_Scheduler.job().wcrawlerGet( job.getDataId() );

	return crawlGood;
}

/**
* lookNow
* Do a look at the database to see if there are any assignments waiting to be run.
* @return int Status
*/
public int lookNow()
    throws RemoteException
{
	return m_Scheduler.checkDatabaseForAssignments( false );
}


}
