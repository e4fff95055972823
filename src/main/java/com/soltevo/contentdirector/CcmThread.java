/*
 * Runs the CCManager's two-phase start: CCManager.initializeCcm creates it from the program
 * arguments while m_startedService is held, which releases startCcm, then the thread waits on
 * m_constructorsDone until every component exists before calling init. Any exception, including
 * interruption while waiting, exits the process through logAndDie.
 */
package com.soltevo.contentdirector;

import com.soltevo.contentdirector.CCManager.CCManager;

class CcmThread extends Thread {
    private final String[] argv;
    final CDFES cdfes;

    public void run() {
	try {
	    cdfes.traceMessage(5, "Starting CCM");
	    
	    // create the CCManager
	    synchronized (cdfes.m_startedService) {
		CDFES.m_ccManager = CCManager.initializeCcm(argv);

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
	    
	    // initialize CCManager
	    cdfes.traceMessage(5, "Initializing CCM");
	    CDFES.m_ccManager.init();
	} catch (Exception e) {
	    cdfes.logAndDie("Cannot start CcManager", e);
	}
    }

    CcmThread(CDFES cdfes, String[] args, String name) {
	super(name);
	this.cdfes = cdfes;
	this.argv = args;
    }
}
