package com.soltevo.contentdirector.Gui;

class MainFrame$31
 implements Runnable {
    final MainFrame$30 parent;

    /**
     * Runs on the event dispatch thread, queued by the refresh task when it finishes.
     */
    public void run() {
        parent.mainFrame.refreshNetworkScreen();
    }

    MainFrame$31(MainFrame$30 refreshTask) {
        parent = refreshTask;
    }
}
