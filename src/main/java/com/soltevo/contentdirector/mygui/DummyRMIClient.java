/*
 * Looks up two remote interfaces in this machine's RMI registry and starts three Refresh threads
 * that all share the same two stubs. Each thread then polls the network segment services in its
 * own endless loop. Both lookups run before any thread is created, so a failed lookup is printed
 * and no thread starts.
 */
package com.soltevo.contentdirector.mygui;

import com.soltevo.contentdirector.Interfaces.FrontEnd.ICcmUtil;
import com.soltevo.contentdirector.Interfaces.FrontEnd.INetworkSegment;
import com.soltevo.contentdirector.util.Base.BaseUtils;

import java.rmi.Naming;

public class DummyRMIClient {
    public static void main(String[] args) {
        try {
            // The registry is this machine's, on the default_rmi_port setting.
            String registry = "rmi://" + BaseUtils.getLocalHostname() + ":" + BaseUtils.getDefaultRmiPort() + "/";
            ICcmUtil ccm = (ICcmUtil)Naming.lookup(registry + "CcmUtilApi");
            INetworkSegment net = (INetworkSegment)Naming.lookup(registry + "NetworkSegmentApi");
            // All three threads use the same stubs, so their remote calls can overlap.
            Thread[] threads = new Thread[3];
            for (int i = 0; i < threads.length; i++)
            {
                threads[i] = new Refresh(ccm, net);
                threads[i].start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
