/*
 * Asks the ccm utility to refresh network segments, waits three seconds, then queues a redraw of
 * the network screen on the event thread.
 */
package com.soltevo.contentdirector.Gui;

import java.awt.EventQueue;

class MainFrame_netSegRefresh_task
 implements Runnable {
    final MainFrame mainFrame;

    public void run() {
        try
        {
            Main.getApp();
            Main.getDataBase().ccmUtil().refreshNetworkSegments();
            Thread.sleep(3000L);
        }
        catch(Exception exception)
        {
            // Failures are only logged, and the redraw below still runs, so the screen is redrawn
            // even when the refresh failed.
            Main.logit("Error refreshing network view via ccm");
        }
        // Redraw the network view on the event dispatch thread
        EventQueue.invokeLater(new MainFrame_networkScreenRedraw_task(this));
    }

    MainFrame_netSegRefresh_task(MainFrame mainframe) {
        mainFrame = mainframe;
    }

}
