/*
 * Redraws the frame's network screen, reaching the frame through the refresh task that queued this
 * redraw.
 */
package com.soltevo.contentdirector.Gui;

class MainFrame_networkScreenRedraw_task
 implements Runnable {
    final MainFrame_netSegRefresh_task parent;

    public void run() {
        parent.mainFrame.refreshNetworkScreen();
    }

    MainFrame_networkScreenRedraw_task(MainFrame_netSegRefresh_task refreshTask) {
        parent = refreshTask;
    }
}
