package com.soltevo.contentdirector.ContentInterpreter.Processor;

import com.soltevo.contentdirector.Constants.ICmErrors;
import com.soltevo.contentdirector.ContentInterpreter.CIManager;
import com.soltevo.contentdirector.ContentInterpreter.ProcessAssignment;
import com.soltevo.contentdirector.ContentInterpreter.Utils.CICmd;
import com.soltevo.contentdirector.ContentInterpreter.Utils.CIConstants;
import com.soltevo.contentdirector.ContentInterpreter.Utils.CIErrorLog;
import com.soltevo.contentdirector.ContentInterpreter.Utils.CIUtils;
import com.soltevo.contentdirector.Naming.NamespaceFactory;
import com.soltevo.contentdirector.Transport.MCTP.Mctp;
import com.soltevo.contentdirector.util.ContentAssignment.ContentAssignment;
import com.soltevo.contentdirector.util.ContentAssignment.PayloadEntry;
import com.soltevo.contentdirector.util.FileIO.FileIO;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import netapp.util.ONTAP;

/**
 * Runs the commands of an update (upgrade) assignment, type 126: set a property, store new
 * software sent in the payload, run a command, and restart the agent service or reboot the node
 * once all commands went through.
 */
public class CIUpdateProcessor implements CIProcessorBase, CIConstants
{
    private ProcessAssignment m_pa;
    private CIErrorLog        m_errorLog;
    private ContentAssignment m_ca;
    private boolean           m_bFailed = false;
    private boolean           m_restart = false;
    private boolean           m_reboot = false;

    public CIUpdateProcessor(ProcessAssignment pa, CIErrorLog errorLog)
    {
        m_pa = pa;
        m_errorLog = errorLog;
        m_ca = pa.getContentAssignment();
    }

    public void processPublishCmd(CICmd cmd) throws IOException
    {
        // Every publish command is rejected here. The failure is recorded in the error log before
        // the exception is thrown, so the assignment's status shows it even if the caller discards
        // the exception.
        setAssignmentFailed(ICmErrors.ERROR_CA_UNKNOWN_COMMAND, cmd.getName(), "Publish Command UNKNOWN : " + cmd.getCommand());
        throw new IOException("Publish Command UNKNOWN : " + cmd.getCommand());
    }

    public void processConfigCmd(CICmd cmd) throws IOException
    {
        // Checking first means that no further command runs once the assignment has failed or been
        // aborted. isAssignmentFailed also polls for an abort event.
        if (isAssignmentFailed())
            throw new IOException("Assignment Failed/Aborted");

        String type = cmd.getCommand();
        if (type.equals("cdSetProperty"))
            NamespaceFactory.getNamespace().setProperty(0, cmd.getName(), cmd.getValue());
        else if (type.equals("cdAddNewSoftware"))
            storePayload(cmd, CIUtils.getCDPathLib() + File.separator + new File(cmd.getName()).getName());
        else if (type.equals("cdSubmitNCSoftware"))
            storePayload(cmd, NETCACHE_SOFTWARE_LOC + File.separator + new File(cmd.getName()).getName());
        else if (type.equals("cdInstallNCSoftware"))
            runCommand(cmd, NETCACHE_INSTALL_SW_CMD + " " + NETCACHE_SOFTWARE_LOC + "/" + new File(cmd.getName()).getName());
        else if (type.equals("cdExecuteCMD"))
            runCommand(cmd, cmd.getName());
        else if (type.equals("cdRestartCDAService"))
            m_restart = true;
        else if (type.equals("cdActiveNewSoftware"))
            m_reboot = true;
        else
        {
            setAssignmentFailed(ICmErrors.ERROR_CA_UNKNOWN_COMMAND, cmd.getName(), "Config Command UNKNOWN : " + type);
            throw new IOException("Config Command UNKNOWN : " + type);
        }
        // storePayload and runCommand record failures instead of throwing them, so this second
        // check is what turns those failures into the IOException the caller sees.
        if (isAssignmentFailed())
            throw new IOException("Assignment Failed/Aborted");
    }

    private void storePayload(CICmd cmd, String outfile)
    {
        if (CIUtils.traceEnabled())
            trace("storing " + cmd.getPayloadEntry() + " as " + outfile);
        try
        {
            FileIO.createParentDir(outfile);
            PayloadEntry entry = new PayloadEntry(cmd.getPayloadEntry());
            InputStream in = m_ca.getEntryInputStream(entry);
            OutputStream out = new FileOutputStream(outfile);
            try
            {
                byte[] buf = new byte[8192];
                int n;
                // The copy ends when read returns 0 or -1.
                while ((n = in.read(buf)) > 0)
                    out.write(buf, 0, n);
            }
            finally
            {
                out.close();
                // closing the entry verifies its hash
                in.close();
            }
        }
        catch (Exception e)
        {
            // Every error is recorded here, including one raised when closing the entry.
            // processConfigCmd then reports it by throwing.
            setAssignmentFailed(ICmErrors.ERROR_CA_DISK_IO_ERROR, cmd.getName(), "Failed storing software " + outfile + " : " + e);
        }
    }

    private void runCommand(CICmd cmd, String command)
    {
        if (CIUtils.traceEnabled())
            trace("executing " + command);
        try
        {
            // On this path the command goes through ONTAP.systemGrab, and no exit status is
            // examined.
            if (Mctp.is_os_netcache())
            {
                ONTAP.systemGrab(command);
                return;
            }
            Process p = new ProcessBuilder("sh", "-c", command).redirectErrorStream(true).start();
            // With stdin closed, a command that reads input sees end of file instead of waiting
            // for input that never comes.
            p.getOutputStream().close();
            // Draining the merged output before waitFor keeps the child from blocking on a full
            // pipe.
            p.getInputStream().transferTo(OutputStream.nullOutputStream());
            int rc = p.waitFor();
            if (rc != 0)
                setAssignmentFailed(ICmErrors.ERROR_CI_SYSTEM_ERROR, cmd.getName(), "Command " + command + " exited with " + rc);
        }
        catch (Exception e)
        {
            setAssignmentFailed(ICmErrors.ERROR_CI_SYSTEM_ERROR, cmd.getName(), "Command " + command + " failed : " + e);
        }
    }

    public synchronized void setAssignmentFailed(long errcode)
    {
        // The long error code is narrowed to int.
        setAssignmentFailed((int)errcode, m_pa.getAssignmentID(), null);
    }

    private synchronized void setAssignmentFailed(int errcode, String destination, String reason)
    {
        m_bFailed = true;
        m_errorLog.addFailure(errcode, destination, reason);
    }

    public synchronized boolean isAssignmentFailed()
    {
        // The abort event is polled only while no failure is recorded. After the first failure, no
        // abort is added on top of it.
        if (!m_bFailed && CIManager.isAbortEvent(String.valueOf(m_ca.getProductId())))
            setAssignmentFailed(ICmErrors.ERROR_CA_ABORTED, m_pa.getAssignmentID(), "Assignment Abort while processing");
        return m_bFailed;
    }

    public void initializeCIP()
    {
    }

    /**
     * A restart or reboot asked for by the assignment runs once it succeeded, after a wait that
     * leaves time to report the result.
     */
    public void finalizeCIP()
    {
        if (isAssignmentFailed() || !(m_restart || m_reboot))
            return;
        // When both a reboot and a restart are requested, the reboot wins. A restart turns the
        // service off and then on.
        final String[] cmds = m_reboot ? new String[] { "reboot" }
            : new String[] { CI_CMD_CDA_SERVICE + CI_REG_OFF, CI_CMD_CDA_SERVICE + CI_REG_ON };
        final int wait = m_reboot ? UPGRADE_REBOOT_WAIT_TIME : UPGRADE_RESTART_WAIT_TIME;
        Thread t = new Thread("CI-Upgrade")
        {
            public void run()
            {
                try
                {
                    // An interrupt cuts the wait short, but the command still runs.
                    Thread.sleep(wait);
                }
                catch (InterruptedException e)
                {
                }
                ONTAP.system(cmds);
            }
        };
        // As a daemon thread it does not keep the JVM alive. If the JVM exits during the wait, the
        // command never runs.
        t.setDaemon(true);
        t.start();
    }

    private void trace(String msg) { CIUtils.trace(5, 9, msg); }
}
