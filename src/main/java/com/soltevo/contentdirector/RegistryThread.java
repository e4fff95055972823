/*
 * Starts the RMI registry in this process by calling CdRegistryImpl.main with the default RMI
 * port, with -d placed first when debug mode is on. If that throws, it checks whether a registry
 * already answers on the same host and port. If one does, it traces a warning and the process
 * carries on with that registry; otherwise it exits through logAndDie. Success is detected by
 * RegistryPollerThread rather than signalled here.
 */
package com.soltevo.contentdirector;

import com.soltevo.contentdirector.util.Base.BaseUtils;
import com.soltevo.contentdirector.util.CdRegistry.CdRegistryImpl;

import java.rmi.Naming;

class RegistryThread extends Thread {
    final CDFES cdfes;

    public void run() {
        try {
            cdfes.traceMessage(5,"Starting Registry");
            String[] args = null;
            int iRegistryPort = BaseUtils.getDefaultRmiPort();
            // pass along the debug flag to registry
            if (cdfes.m_bDebug) {
                args = new String[2];
                args[0] = "-d";
                args[1] = "" + iRegistryPort;
            } else {
                args = new String[1];
                args[0] = "" + iRegistryPort;
            }
            CdRegistryImpl.main(args);
        } catch (Exception e) {
            // There could be a problem here because we could find a registry
            // running on the box. However, if we are successful in conntacting
            // it, we can still work with it.
            String localhost = BaseUtils.getLocalHostname();
            int iRegistryPort = BaseUtils.getDefaultRmiPort();
            // Only reachability is checked; a registry found here is used as it is, and the
            // warning goes out under trace category 2.
            try {
                Naming.list("rmi://" + localhost + ":"
                        + iRegistryPort);
                cdfes.traceMessage(2,
                                        "We found a registry running on this system.  While "
                                                + "things may work correctly for you, it would be "
                                                + "ideal if this process started its own registry due "
                                                + "to classpath and other issues that might arise by "
                                                + "using another registry.  You can change the registry "
                                                + "port for ContentDirector to avoid a conflict "
                                                + "with other registries by using the 'chgreg' "
                                                + "command.");
            } catch (Exception cannotConnectException) {
                // Couldn't bind to registry, bail!
                cdfes.logAndDie("Cannot start the RMI registry, nor can "
                        + "one be found running on this system.  The most likely "
                        + "cause of the registry not starting is that it cannot "
                        + "bind to port " + iRegistryPort
                        + " because some other process is using it.  You can "
                        + "either stop the process that is using the port (which "
                        + "might require a reboot) or use the 'chgreg' program "
                        + "to change the port this program uses for the registry.",
                        cannotConnectException);
            }
        }
    }

    RegistryThread(CDFES cdfes,String name) {
        super(name);
        this.cdfes = cdfes;
    }
    
}
