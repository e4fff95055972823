/*
 * Creates the DbLogger without arguments while holding m_startedService, which releases
 * startDbLogger, then waits on m_constructorsDone and calls init once every component exists. A
 * failure in creation, waiting or init exits the process through logAndDie.
 */
package com.soltevo.contentdirector;

import com.soltevo.contentdirector.DbLogger.DbLogger;

class DbLoggerThread extends Thread {
    final CDFES cdfes;

    public void run() {
        cdfes.traceMessage(5, "Starting DbLogger");
	try {
	    // create the DbLogger
	    synchronized (cdfes.m_startedService) {
		CDFES.m_dbLogger = new DbLogger();

		// notify  that it's done
		cdfes.m_startedService.notify();
		cdfes.m_startedService.setValue(true);
	    }
	    
	    // wait for all other components to start up
	    synchronized (cdfes.m_constructorsDone) {
		if (!cdfes.m_constructorsDone.getValue()) {
		    cdfes.m_constructorsDone.wait();
		}
	    }
	    
	    // initialize DbLogger
	    cdfes.traceMessage(5, "Initializing DbLogger");
	    CDFES.m_dbLogger.init();
	} catch (Exception e) {
	    cdfes.logAndDie("Cannot start DbLogger", e);
	}
    }

    DbLoggerThread(CDFES cdfes, String name) {
	super(name);
	this.cdfes = cdfes;
    }
    
}
