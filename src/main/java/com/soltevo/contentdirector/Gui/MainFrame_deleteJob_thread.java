/*
 * Deletes a job through the ccm utility on its own thread, passing the job id and flags unchanged;
 * any exception is printed with the label "job" instead of propagating.
 */
package com.soltevo.contentdirector.Gui;

class MainFrame_deleteJob_thread extends Thread {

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

    MainFrame_deleteJob_thread(int jobId, int flags) {
        id = jobId;
        myflags = flags;
    }
}
