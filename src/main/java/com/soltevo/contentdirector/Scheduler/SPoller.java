package com.soltevo.contentdirector.Scheduler;

import com.soltevo.contentdirector.Objects.Exceptions.InitializationException;
import com.soltevo.contentdirector.util.Framework.FwBasePoller;

/**
 * This class spins a thread that polls for assignments that are ready.
 */
public class SPoller 
	extends FwBasePoller
{
	Scheduler m_Scheduler = null;

/**
 * Constructor for Poller
 * @param scheduler
 * @param nDelay
 */
public SPoller( Scheduler scheduler, int nDelay )
	throws InitializationException
{
	// Dereferences scheduler before anything else, so a null scheduler fails here with
	// NullPointerException.
	super( scheduler.getCdClient(), nDelay );

	m_Scheduler = scheduler;
}

	/**
	 * Implemented by subclasses for any necessary operations which should be
	 * performed before starting their poll() function.
	 */
	public void initializeRun()
	{
	}

	/**
	 * Implemented so a poller can handle an interrupt by stopping all of
	 * its work.
	 * @return boolean handled - true if the interrupt was handled.
	 */
	public boolean handleInterrupt()
	{
	    // the SPoller is the only thing running in the Scheduler - so when
	    // we get an interrupt - just get out!
	    System.exit(0);
	    
		// Not reached, since System.exit ends the whole JVM; the method still needs a return
		// value.
		return true;
	}

	/**
	 * This method performs the actual operation which the poller is responsible
	 * for: checking the database for assignments that are ready.
	 * @return int status returned by the database check.
	 */
	public int poll()
	{
		// Passes true, where lookNow in SchedulerApi makes the same check with false.
		return m_Scheduler.checkDatabaseForAssignments( true );
	}
	
}
