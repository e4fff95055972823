package com.soltevo.contentdirector.Gui;

/**
 * Moves the given job's workspace off the calling thread; failures are only reported through
 * printException.
 */
class MainFrame$39 extends Thread {

    public void run() {
        try
        {
            Main.getApp();
            Main.getDataBase().ccmUtil().moveJobWorkspace(id);
        }
        catch(Exception exception)
        {
            Main.printException(exception, "job");
        }
    }

    private final int id;

    MainFrame$39(int jobId) {
        id = jobId;
    }
}
