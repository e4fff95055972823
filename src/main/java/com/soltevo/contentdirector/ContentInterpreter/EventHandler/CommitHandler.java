/*
 * Makes a previously published assignment final. initializeHandler registers the assignment id in
 * CIManager's event table under its CA type. On a cache server, process() hands the target id to
 * CICacheProcessor.commit. On a web server, it replays the XML command buffer recorded for the
 * host site through a CIBESCommitProcessor built on the overlay and backup directories.
 * finalizeHandler then clears the overlay, drops the table entry and, if nothing failed, marks
 * success and records a rollback buffer for the host.
 */
package com.soltevo.contentdirector.ContentInterpreter.EventHandler;

import com.soltevo.contentdirector.Constants.ICmErrors;
import com.soltevo.contentdirector.ContentInterpreter.CIManager;
import com.soltevo.contentdirector.ContentInterpreter.Parser.CIXmlSaxParser;
import com.soltevo.contentdirector.ContentInterpreter.ProcessAssignment;
import com.soltevo.contentdirector.ContentInterpreter.Processor.CIBESCommitProcessor;
import com.soltevo.contentdirector.ContentInterpreter.Processor.CICacheProcessor;
import com.soltevo.contentdirector.ContentInterpreter.Processor.CIProcessorBase;
import com.soltevo.contentdirector.ContentInterpreter.Utils.CIConstants;
import com.soltevo.contentdirector.ContentInterpreter.Utils.CIUtils;
import com.soltevo.contentdirector.Naming.NamespaceFactory;
import com.soltevo.contentdirector.util.ContentAssignment.ContentAssignment;
import com.soltevo.contentdirector.util.FileIO.CMFile;

import java.io.File;
import java.io.IOException;

public class CommitHandler implements EventHandlerBase {

    /**
     * Context shared with the other handlers; its error log decides success in finalizeHandler.
     */
    ProcessAssignment m_pa = null;
    /**
     * Cached content assignment that supplies the host site, target id and CA type.
     */
    ContentAssignment m_CICAFile = null;

    public CommitHandler(ProcessAssignment pa) {
        m_pa = pa;
        m_CICAFile = m_pa.getContentAssignment();
    }

    public void initializeHandler() {
        // While this entry is registered, a matching AbortHandler finds it. Because that handler
        // only aborts publish and synchronize events, an entry registered as COMMIT is answered
        // with ERROR_CA_NOT_SUPPORTED.
        CIManager.setCAEvent(m_pa.getAssignmentID(), m_CICAFile.getCAType());
    }

    public void finalizeHandler() {
        // Overlay cleanup runs before the entry is removed, and it runs whether or not the commit
        // failed.
        if (CIManager.getCIType() == CIConstants.WEB_SERVER_CI_TYPE)
            cleanupOverlayDir();
        CIManager.removeCAEvent(m_pa.getAssignmentID());
        if (!m_pa.getErrorLog().isAssignmentFailed()) {
            m_pa.getErrorLog().setSuccess();
            // The rollback buffer is recorded only on success and only on web servers.
            if (CIManager.getCIType() == CIConstants.WEB_SERVER_CI_TYPE)
                CIManager.getInstance().
                    setHostRollbackBuff(m_CICAFile.getHostSite());
            }
    }

    public void process() {
        if (CIUtils.traceEnabled())
            trace("\r\n" +
                  "AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA" + "\r\n" +
                  "\tPROCESSING COMMIT\r\n" +
                  "VVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVV");
        int ciType = CIManager.getCIType();
        // The web branch looks up the command buffer by host site, so it commits whatever was last
        // recorded for that host, or gets null if nothing was recorded.
        if (ciType == CIConstants.CACHE_SERVER_CI_TYPE)
            commitCache(m_CICAFile.getTgtCA_ID());
        else if (ciType == CIConstants.WEB_SERVER_CI_TYPE)
            commitBES(CIManager.getInstance().getHostCommitBuff(m_CICAFile.
                getHostSite()));
        else
            m_pa.getErrorLog().addFailure(ICmErrors.ERROR_CI_TYPE_UNKNOWN,
                "GM type NOT defined : " + ciType);
    }

    private void commitBES(String szCommandFile) {
        long tgtCA_ID = m_CICAFile.getTgtCA_ID();
        final String szOverlayDir = m_pa.getOverlayDir();
        final String szBackupDir = m_pa.getBackupDir();
        String szControllerURL = m_CICAFile.getHostSite();

        CIProcessorBase cipro = new CIBESCommitProcessor(
            szOverlayDir,
            szBackupDir,
            szControllerURL,
            m_pa);

        if (CIUtils.traceEnabled())
            trace("Committing command buffer : " + String.valueOf(szCommandFile));

        // A null name and a missing file both end the commit with ERROR_CA_COMMANDBUFFER_NOT_FOUND
        // before any parsing.
        if (szCommandFile == null) {
            m_pa.getErrorLog().addFailure(ICmErrors.ERROR_CA_COMMANDBUFFER_NOT_FOUND,
                "NO command buffer to commit, publish probably failed earlier");
            return;
        }
        /*
         * check for valid cmd file
         */
        File f = new File(szCommandFile);
        if (!f.exists()) {
            m_pa.getErrorLog().addFailure(ICmErrors.ERROR_CA_COMMANDBUFFER_NOT_FOUND,
                "command buffer does NOT exist : " +
                szCommandFile);
            return;
        }
        /*
         * parse the cmd buffer into the processor
         */
        CIXmlSaxParser cixp = new CIXmlSaxParser();
        try {
            // The SAX parser feeds the command buffer into cipro, which performs the commit work
            // against the overlay, backup and controller URL it was built with.
            cixp.parse(szCommandFile, cipro);
        } catch (IOException ioe) {
            trace(1, CIUtils.getStackTrace(ioe));
            // If the processor has already recorded a failure, no second parser failure entry is
            // added; the stack trace is traced in both cases.
            if (!cipro.isAssignmentFailed()) {
                m_pa.getErrorLog().addFailure(ICmErrors.ERROR_CA_EXCEPTION_THROWN,
                    "Exception thrown during commit by XML parser : " + ioe);
                m_pa.getErrorLog().add(ioe);
            }
        }
    }

    private void commitCache(long lTgtCA_ID) {
        CICacheProcessor cipro = new CICacheProcessor(m_pa);
        cipro.commit(m_CICAFile.getHostSite(),lTgtCA_ID);
    }

    /**
     * Remove any left over files from the OVERLAY dir
     * and recreate it.
     * Skipped when the namespace property ci_cleanup_overlay is "false".
     */
    private void cleanupOverlayDir() {

        // Only the exact lowercase value "false" disables cleanup. A missing property defaults to
        // "true", and any other value, such as "FALSE", still cleans up.
        String prop = NamespaceFactory.getNamespace().
            getProperty("ci_cleanup_overlay", "true");
        if (prop != null) {
            if (prop.equals("false"))
                return;
        }
        String dir_name = m_pa.getOverlayDir();
        CMFile dir = new CMFile(dir_name);

        // Failures here are only traced, not added to the error log, so a commit whose cleanup
        // fails can still be marked successful.
        if (!dir.delete()) { //delete the full directory structure
            trace(1,
                "<<<<<<<<<<<<<" +
                "Failed cleaning up overlay directory" +
                ">>>>>>>>>>>>>>>>");
            return;
        }
        // If recreation fails, no overlay directory is left; a later AbortHandler.abortBES then
        // sees a missing path and logs a disk IO error.
        if (!dir.mkdirs()) { //directory reaped, so try to reCreate it
            trace(1,
                "<<<<<<<<<<<<<" +
                "Failed creating overlay directory after cleanup" +
                ">>>>>>>>>>>>>>>>");
            return;
        }
    }//end cleanup overlay dir

    /**
     * Traces at the default level 5 with the fixed module argument 9.
     */
    private void trace(String szMsg) {
        CIUtils.trace(5,
                      9,
                      szMsg);
    }

    private void trace(int iLevel, String szMsg) {
        CIUtils.trace(iLevel,
                      9,
                      szMsg);
    }
}
