/*
 * Creates the DbServer from the program arguments while holding m_startedService, which lets
 * startDbServer return, then blocks on m_constructorsDone and calls init only once the constructor
 * has created every component. A failure at any step exits the process through logAndDie.
 */
package com.soltevo.contentdirector;

import com.soltevo.contentdirector.DbServer.DbServer;

class DbServerThread extends Thread {
    private final String[] argv;
    final CDFES cdfes;

    public void run() {
        cdfes.traceMessage(5, "Starting DbServer");
	try {
	    // create the DbServer
	    synchronized (cdfes.m_startedService) {
		CDFES.m_dbServer = new DbServer(argv);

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
	    
	    // initialize DbServer
	    cdfes.traceMessage(5, "Initializing DbServer");
	    CDFES.m_dbServer.init();
	} catch (Exception e) {
	    cdfes.logAndDie("Cannot start DbServer", e);
	}
    }

    DbServerThread(CDFES cdfes, String[] args, String name) {
	super(name);
	this.cdfes = cdfes;
	this.argv = args;
    }
    
}
