/*
 * Creates the PerfServer from the program arguments under m_startedService so startPerfServer can
 * return, then waits on m_constructorsDone and calls init once every component has been created.
 * get has no case for the PerfServer, and any failure exits the process through logAndDie.
 */
package com.soltevo.contentdirector;

import com.soltevo.contentdirector.PerfServer.PerfServer;

class PerfServerThread extends Thread {
    private final String[] argv;
    final CDFES cdfes;

    public void run() {
	try {
	    cdfes.traceMessage(5, "Starting PerfServer");

	    // create the PerfServer
	    synchronized (cdfes.m_startedService) {
		CDFES.m_perfServer = new PerfServer(argv);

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

	    // initialize PerfServer
	    cdfes.traceMessage(5,
		    "Initializing PerfServer");
	    CDFES.m_perfServer.init();
	} catch (Exception e) {
	    cdfes.logAndDie("Cannot start PerfServer", e);
	}
    }

    PerfServerThread(CDFES cdfes, String[] args, String name) {
	super(name);
	this.cdfes = cdfes;
	this.argv = args;
    }

}
