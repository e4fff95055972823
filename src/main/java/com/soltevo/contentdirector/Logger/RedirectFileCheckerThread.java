/*
 * Daemon thread that checks once a minute whether the current redirect file has reached
 * MAX_FILE_SIZE bytes and, if so, calls LogFactory.redirectOutput to rotate the logs and reopen
 * the output stream. LogFactory starts it, updates its file and component name on each redirect,
 * and stops it through the stop flag.
 */
package com.soltevo.contentdirector.Logger;

import com.soltevo.contentdirector.Naming.NamespaceFactory;

import java.io.File;

class RedirectFileCheckerThread extends Thread {

    /**
     * Checked before and after each one-minute sleep, so a stop request can take up to a minute to
     * take effect.
     */
    private boolean m_bStopFileCheckerThread = false;
    private String  m_szRedirectFilename = null;
    /** MAX_LOG_FILES = maximum number of debug log files **/
    public static int MAX_LOG_FILES = NamespaceFactory.getNamespace().getIntProperty("max_log_files",5);
    /** MAX_FILE_SIZE = max size of individual log file (kb) before rotating **/
    public static int MAX_FILE_SIZE = 1024 * NamespaceFactory.getNamespace().getIntProperty("max_log_size",2000);
    private String  m_szComponentName = null;
    private Object  m_monitor = new Object();

    public RedirectFileCheckerThread(String szComponentName, String szRedirectFilename) {

        setComponentName(szComponentName);
        setRedirectFilename(szRedirectFilename);
        setDaemon(true);
    }

    public void setStopFileCheckerThread(boolean val) {
        m_bStopFileCheckerThread = val;
    }

    public void setRedirectFilename(String szRedirectFilename) {
        // Shares the lock with the size check in run, so the filename cannot change during that
        // check.
        synchronized (m_monitor) {
            m_szRedirectFilename = szRedirectFilename;
        }
    }

    public void setComponentName(String szComponentName) {
        m_szComponentName = szComponentName;
    }

    public void run() {
        m_bStopFileCheckerThread = false;
        while (!m_bStopFileCheckerThread) {

            try {
                Thread.sleep(60000); // sleep for a minute

                if (!m_bStopFileCheckerThread) {
                    synchronized (m_monitor) {
                        File curFile = new File(m_szRedirectFilename);
                        if (curFile.length() >= MAX_FILE_SIZE) {
                            // redirectOutput calls setRedirectFilename on this thread while it
                            // holds m_monitor. This works because Java monitors are reentrant.
                            LogFactory.redirectOutput(m_szComponentName);
                        }
                    }
                }

            } catch (InterruptedException e) {
                // Stop the loop
                m_bStopFileCheckerThread = true;

            } catch (Exception e2) {
                m_bStopFileCheckerThread = true;
                e2.printStackTrace();

            }
        }
    }

}
