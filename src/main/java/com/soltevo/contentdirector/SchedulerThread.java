/*
 * Creates the Scheduler from the program arguments while holding m_startedService, which lets
 * startScheduler return, then waits on m_constructorsDone and runs init once all components exist.
 * The constructor calls startPoller on this Scheduler later, after CCManager reports ready;
 * failures here exit through logAndDie.
 */
package com.soltevo.contentdirector;

import com.soltevo.contentdirector.Scheduler.Scheduler;

class SchedulerThread extends Thread {
    private final String[] argv;
    final CDFES cdfes;

    public void run() {
	try {
	    cdfes.traceMessage(5, "Starting Scheduler");

	    // create the Scheduler
	    synchronized (cdfes.m_startedService) {
		CDFES.m_scheduler = new Scheduler(argv);

		// notify that it's done
		cdfes.m_startedService.notify();
		cdfes.m_startedService.setValue(true);
	    }

	    // wait for all other components to start up
	    synchronized (cdfes.m_constructorsDone) {
		if (!cdfes.m_constructorsDone.getValue()) {
		    cdfes.m_constructorsDone.wait();
		}
	    }

	    // initialize Scheduler
	    cdfes.traceMessage(5, "Initializing Scheduler");
	    CDFES.m_scheduler.init();
	} catch (Exception e) {
	    cdfes.logAndDie("Cannot start Scheduler", e);
	}
    }

    SchedulerThread(CDFES cdfes, String[] args, String name) {
	super(name);
	this.cdfes = cdfes;
	this.argv = args;
    }

}
