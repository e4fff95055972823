/*
 * Moves a job's workspace through the ccm utility on its own thread; any exception is printed with
 * the label "job" and the thread then ends.
 */
package com.soltevo.contentdirector.Gui;

class MainFrame_moveJobWorkspace_thread extends Thread {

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

    MainFrame_moveJobWorkspace_thread(int jobId) {
        id = jobId;
    }
}
