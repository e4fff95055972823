/*
 * Confirms that an RMI registry answers on this host's default RMI port before the constructor
 * moves on. It lists the registry URL once a second while holding m_startedService, then notifies
 * and sets the flag true, which lets startRegistry return. If no registry answers in time, it
 * exits the process through logAndDie.
 */
package com.soltevo.contentdirector;

import com.soltevo.contentdirector.util.Base.BaseUtils;

import java.rmi.Naming;

class RegistryPollerThread extends Thread {
    final CDFES cdfes;
    
    public void run() {
        try {
            cdfes.traceMessage(5,
            	"Starting Registry Poller");

            int iRegistryPort = BaseUtils.getDefaultRmiPort();
            String localhost = BaseUtils.getLocalHostname();

            // The monitor is held for the whole loop, so startRegistry cannot test the flag
            // mid-poll; it either waits before the loop begins or enters after the flag is true.
            synchronized (cdfes.m_startedService) {
                int timer = 0;
                boolean bFound = false;
                do {
                    // try to connect to the registry
                    try {
                        Naming.list("rmi://" + localhost + ":"
                                + iRegistryPort);
                        bFound = true;
                    } catch (Exception e) {
                    }
                    
                    if(!bFound) {
                        // put ourselves to sleep for one second
                        try {
                            Thread.sleep(1000);
                        } catch(InterruptedException ie) {                
                        }                    
                    }

                    // give up after about 60 attempts
                } while( !bFound && ++timer <= 60);
                
                if (! bFound) {
                    cdfes.logAndDie("Cannot detect a running registry.", new Exception(
                            "The registry has not started.  The most likely cause of this "
                                    + "is that it cannot bind to port "
                                    + iRegistryPort
                                    + " because some other process is using it.  You can "
                                    + "either stop the process that is using the port (which "
                                    + "might require a reboot) or use the 'chgreg' program " 
                                    + "to change the port for the registry."));
                }
                cdfes.m_startedService.notify(); // notify that it's done
                cdfes.m_startedService.setValue(true);
            }
    
        } catch (Exception e) {
            cdfes.logAndDie("Cannot start RegistryPoller.", e);        
        }
    }

    RegistryPollerThread(CDFES cdfes,String name) {
        super(name);
        this.cdfes = cdfes;
    }
    
}
