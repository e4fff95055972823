package com.soltevo.contentdirector.mygui;

import com.soltevo.contentdirector.Interfaces.FrontEnd.ICcmUtil;
import com.soltevo.contentdirector.Interfaces.FrontEnd.INetworkSegment;

import java.rmi.Naming;

public class DummyRMIClient {
    public static void main(String[] args) {
        try {
            // Both lookups must succeed before any thread starts; a failure of either is printed
            // and no refresh threads run.
            ICcmUtil ccm = (ICcmUtil)Naming.lookup("rmi://127.0.1.1/CcmUtilApi");
            INetworkSegment net = (INetworkSegment)Naming.lookup("rmi://127.0.1.1/NetworkSegmentApi");
            // Three threads share the same two remote stubs, so refresh calls overlap concurrently
            // on the server.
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
