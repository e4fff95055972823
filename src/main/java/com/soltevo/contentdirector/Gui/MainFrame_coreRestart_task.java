/*
 * Asks the core application, through the database's ccm utility, to change ports with the given
 * arguments, then probes it with a license lookup until it answers, showing progress in the dialog
 * and closing it. If the port-change call fails, the dialog is closed on the event thread instead.
 * On every exit the frame's refresh flag is set back to true.
 */
package com.soltevo.contentdirector.Gui;

class MainFrame_coreRestart_task
 implements Runnable {
    final MainFrame mainFrame;
    private final ProgressDlg restartDlg;
    private final String portChangerArgs;

    public void run() {
        try
        {
            try
            {
                Main.getApp();
                Main.getDataBase().ccmUtil().portChanger(portChangerArgs);
                boolean flag = false;
                // Waits six seconds before probing, and each probe waits two more, so the earliest
                // success is eight seconds in.
                mainFrame.Pause(6000);
                // Poll until the core application answers again
                while(!flag)
                    try
                    {
                        mainFrame.Pause(2000);
                        Main.getApp();
                        // Any return without an exception counts as the core being back; each
                        // exception sends the loop round again with no limit.
                        Main.getDataBase().license().get(9);
                        restartDlg.setMessage("Core Application has restarted");
                        mainFrame.Pause(3000);
                        restartDlg.dispose();
                        flag = true;
                    }
                    catch(Exception exception)
                    {
                        // Each failed probe adds dots to the dialog as visible progress.
                        restartDlg.appendMessage("...");
                        flag = false;
                    }

            }
            catch(Exception exception1)
            {
                System.out.println("failed to invoke portchanger");
                // Queued on the event thread, so a fast failure closes the dialog only after
                // doModal has shown it.
                java.awt.EventQueue.invokeLater(new Runnable() {
                    public void run() { restartDlg.dispose(); }
                });
            }
            return;
        }
        finally
        {
            // Runs on the early return too, so refreshing resumes whether the restart succeeded or
            // failed.
            mainFrame.m_refreshOk = true;
        }
    }

    MainFrame_coreRestart_task(MainFrame mainframe, String args, ProgressDlg progressdlg) {
        mainFrame = mainframe;
        portChangerArgs = args;
        restartDlg = progressdlg;
    }
}
