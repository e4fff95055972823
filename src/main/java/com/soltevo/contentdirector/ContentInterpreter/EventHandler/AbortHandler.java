/*
 * Cancels a content assignment identified by the target CA id. If CIManager's event table still
 * holds that id as a running publish or synchronize, process() changes its event to abort. It then
 * polls every 5 seconds, interrupting the reporter, until the entry leaves the table or its thread
 * dies. After that it undoes the work: a web server empties its overlay directory, and a cache
 * server calls CICacheProcessor. Failures go to the shared error log, and finalizeHandler marks
 * success only when none were logged.
 */
package com.soltevo.contentdirector.ContentInterpreter.EventHandler;

import com.soltevo.contentdirector.Constants.ICmErrors;
import com.soltevo.contentdirector.Constants.IConstantsExternal;
import com.soltevo.contentdirector.ContentInterpreter.CIManager;
import com.soltevo.contentdirector.ContentInterpreter.ProcessAssignment;
import com.soltevo.contentdirector.ContentInterpreter.Processor.CICacheProcessor;
import com.soltevo.contentdirector.ContentInterpreter.Utils.CIConstants;
import com.soltevo.contentdirector.ContentInterpreter.Utils.CIStateObject;
import com.soltevo.contentdirector.ContentInterpreter.Utils.CIUtils;
import com.soltevo.contentdirector.util.FileIO.FileIO;

import java.io.File;

public class AbortHandler implements EventHandlerBase {

    /**
     * Shared assignment context that supplies the target id, the host site, the overlay directory
     * and the error log that finalizeHandler inspects.
     */
    ProcessAssignment m_pa = null;

    public AbortHandler(ProcessAssignment pa) {
        m_pa = pa;
    }

    public void initializeHandler() {

    }

    public void finalizeHandler() {
        // Any failure logged by process() leaves the log unmarked. On success, a web server also
        // stores null as the host's commit buffer, and CommitHandler reports
        // ERROR_CA_COMMANDBUFFER_NOT_FOUND whenever the buffer it gets is null.
        if (!m_pa.getErrorLog().isAssignmentFailed()) {
            m_pa.getErrorLog().setSuccess();
            if (CIManager.getCIType() == CIConstants.WEB_SERVER_CI_TYPE)
                CIManager.getInstance().setHostCommitBuff(m_pa.getContentAssignment().
                    getHostSite(), null);
            }
    }

    public void process() {

        if (CIUtils.traceEnabled())
            trace("\r\n" +
                  "AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA" + "\r\n" +
                  "\tPROCESSING ABORT\r\n" +
                  "VVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVV");
        // The event table is keyed by the id as a decimal string, so 4711 becomes "4711". A null
        // result means nothing with that id is registered as running.
        long lTgtCA_ID = m_pa.getContentAssignment().getTgtCA_ID();
        CIStateObject ciso = CIManager.getCAEvent(String.valueOf(lTgtCA_ID));
        if (ciso != null) {
            if (CIUtils.traceEnabled())
                trace("Aborting currently running assignment : " + lTgtCA_ID);
            //need to first change the event to ABORT then call interrupt
            //to force reporter thread to update the status
            switch(ciso.getEvent()) {
                // Only running publish and synchronize assignments are switched to abort. An entry
                // that is already ABORT is simply waited for again.
                case IConstantsExternal.CCMEVENT_PUBLISH :
                case IConstantsExternal.CCMEVENT_SYNCHRONIZE :
                    ciso.setEvent(IConstantsExternal.CCMEVENT_ABORT); //Abort
                    break;
                case IConstantsExternal.CCMEVENT_ABORT :
                    break;
                default:
                    // Returning here skips both the wait and the BES or cache undo below, so the
                    // running assignment is left untouched.
                    m_pa.getErrorLog().addFailure(ICmErrors.ERROR_CA_NOT_SUPPORTED,
                        "Abort NOT supported for : " + ciso.getEvent());
                    return;
            }
            String szKey = String.valueOf(lTgtCA_ID);
            if (CIUtils.traceEnabled())
                trace("waiting for " + szKey + " to abort processing");
            // The loop ends when getCAEvent no longer returns an entry for the key, or when the
            // reporter thread is found dead. The liveness check runs before each sleep, so a
            // thread that is already dead is noticed without waiting.
            while (ciso != null) {
                //check if the reporter thread is still alive
                if (!ciso.isAlive()) {
                    trace(2,
                        "Processing Thread for " + szKey + " died unexpectedly"+
                        ", remove it from event table and aborting it");
                    //remove the tgt event from the table
                    CIManager.removeCAEvent(szKey);
                    break;
                }
                //lets poll our status every 5 seconds
                try {Thread.sleep(5000);} catch(InterruptedException ie){;}
                //lets force status update every 5 seconds
                ciso.interuptReporter();
                //finally check the status
                ciso = CIManager.getCAEvent(szKey);
            }
            if (CIUtils.traceEnabled())
                trace(szKey + " finished processing, now process the abort");
        }
        else
            if (CIUtils.traceEnabled())
                trace("product " + lTgtCA_ID +
                    " not currently running, going ahead with abort");
        //now process the abort
        int ciType = CIManager.getCIType();
        if (CIUtils.traceEnabled())
            trace("Aborting previously published assignment = " + lTgtCA_ID);
        // The undo step depends on the CI type: web servers clear the overlay, and cache servers
        // pass the target id to CICacheProcessor. Any other type is logged as
        // ERROR_CI_TYPE_UNKNOWN.
        if (ciType == CIConstants.WEB_SERVER_CI_TYPE)
            abortBES();
        else if (ciType == CIConstants.CACHE_SERVER_CI_TYPE)
            abortCache(m_pa.getContentAssignment().getTgtCA_ID());
        else
            m_pa.getErrorLog().addFailure(ICmErrors.ERROR_CI_TYPE_UNKNOWN,
                "GM type NOT defined : " + ciType);

        if (CIUtils.traceEnabled())
            trace("Abort processing compeleted");
    }

    /**
     * entry point for previously process tgt abort
     * @param lTgtCA_ID
     */
    public void process(long lTgtCA_ID) {
        // Skips the running-assignment wait entirely. On a web server the given id is not used,
        // because abortBES clears whatever overlay directory this context resolved.
        int ciType = CIManager.getCIType();
        if (ciType == CIConstants.WEB_SERVER_CI_TYPE)
            abortBES();
        else if (ciType == CIConstants.CACHE_SERVER_CI_TYPE)
            abortCache(lTgtCA_ID);
        else
            m_pa.getErrorLog().addFailure(ICmErrors.ERROR_CI_TYPE_UNKNOWN,
                "GM type NOT defined : " + ciType);
    }

    /**
     * Keeps the overlay directory but removes its contents. A path that is not a directory is
     * deleted and recreated as one. A path that does not exist makes delete() return false, so
     * mkdirs is skipped and the disk IO message is logged.
     */
    private void abortBES() {
        //just remove any content in overlay but leave the dir
        boolean rc = true;
        String szOverlayDir = new String(m_pa.getOverlayDir());
        File f = new File(szOverlayDir);
        if (f.isDirectory()) {
            FileIO fio = new FileIO();
            rc = FileIO.deleteContentsOfDir(szOverlayDir);
        }
        else {
            rc = f.delete();
            if (rc)
                rc = f.mkdirs();
        }

        if (!rc)
            m_pa.getErrorLog().add("Abort Failed ... disk IO error");
    }

    /**
     * Cache-server undo: CICacheProcessor.abort gets the host site and the given id, which can
     * differ from the context's target id when called through process(long).
     */
    private void abortCache(long lTgtCA_ID) {
        CICacheProcessor cipro = new CICacheProcessor(m_pa);
        cipro.abort(m_pa.getContentAssignment().getHostSite(), lTgtCA_ID);
    }

    /**
     * Traces at the default level 5 with the fixed module argument 9.
     */
    private void trace(String szMsg) {
        CIUtils.trace(5,
                      9,
                      szMsg);
    }

    /**
     * Same as trace(String), but the caller picks the level, for example 2 for the dead-thread
     * warning.
     */
    private void trace(int iLevel, String szMsg) {
        CIUtils.trace(iLevel,
                      9,
                      szMsg);
    }
}
