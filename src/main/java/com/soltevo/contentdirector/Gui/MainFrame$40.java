package com.soltevo.contentdirector.Gui;

/**
 * Deletes the given job off the calling thread, passing the flags through; failures are only
 * reported through printException.
 */
class MainFrame$40 extends Thread {

    public void run() {
        try
        {
            Main.getApp();
            Main.getDataBase().ccmUtil().deleteJob(id, myflags);
        }
        catch(Exception exception)
        {
            Main.printException(exception, "job");
        }
    }

    private final int myflags;
    private final int id;

    MainFrame$40(int jobId, int flags) {
        id = jobId;
        myflags = flags;
    }
}
