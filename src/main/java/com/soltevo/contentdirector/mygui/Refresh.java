/*
 * Thread that repeatedly asks the remote utility service to refresh network segments, waits two
 * seconds, and then fetches every segment and each segment's servers. It prints each count
 * prefixed with the thread name and sleeps ten seconds before the next round, and it keeps looping
 * until an exception ends it.
 */
package com.soltevo.contentdirector.mygui;

import com.soltevo.contentdirector.Interfaces.FrontEnd.ICcmUtil;
import com.soltevo.contentdirector.Interfaces.FrontEnd.INetworkSegment;
import com.soltevo.contentdirector.Objects.FrontEnd.NetworkSegment;

import java.util.Vector;

class Refresh extends Thread {
    private ICcmUtil ccm;
    private INetworkSegment net;

    Refresh(ICcmUtil m_ccm, INetworkSegment m_net) {
        super("RefreshNetSeg");
        ccm = m_ccm;
        net = m_net;
    }

    public void run() {
        try {
            while(true) {
                int result = ccm.refreshNetworkSegments();
                System.out.println(Thread.currentThread().getName() +
                                   " refresh NetSegs returns: " + result);
                Thread.sleep(2000);
                Vector rst = net.getAll();
                System.out.println(Thread.currentThread().getName() +
                                   "netSeg getAll returns: " + rst.size());
                for (int i=0; i<rst.size(); i++) {
                    NetworkSegment seg = (NetworkSegment)rst.get(i);
                    Vector servers = net.serverGetAll(seg.getId(),255);
                    System.out.println(Thread.currentThread().getName() +
                                       "serverGetAll returns: " + servers.size());
                }
                Thread.sleep(10000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
