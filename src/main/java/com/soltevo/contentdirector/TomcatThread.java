/*
 * Starts Tomcat with no arguments while holding m_startedService, so startTomcat returns only
 * after Tomcat.main does; unlike the other component threads it never waits on m_constructorsDone.
 */
package com.soltevo.contentdirector;

import org.apache.tomcat.startup.Tomcat;

class TomcatThread extends Thread {
    final CDFES cdfes;

    public void run() {
    cdfes.traceMessage(5, "Starting Tomcat");
	try {
	    // start Tomcat
	    synchronized (cdfes.m_startedService) {
		Tomcat.main(new String[0]);
		cdfes.m_startedService.notify(); // notify that it's done
		cdfes.m_startedService.setValue(true);
	    }
	} catch (Exception e) {
	    cdfes.logAndDie("Cannot start Tomcat", e);
	}
    }

    TomcatThread(CDFES cdfes,String name) {
	super(name);
	this.cdfes = cdfes;
    }
    
}
