/*
 * Runs a whole publish cycle in one call. It points the target CA id at the assignment's own
 * product id and runs PublishHandler through initialize, process and finalize. It then runs
 * AbortHandler the same way if the assignment is marked failed, or CommitHandler otherwise, all on
 * the same shared context.
 */
package com.soltevo.contentdirector.ContentInterpreter.EventHandler;

import com.soltevo.contentdirector.ContentInterpreter.ProcessAssignment;
import com.soltevo.contentdirector.ContentInterpreter.Utils.CIUtils;

public class CompletePublishHandler implements EventHandlerBase {

    ProcessAssignment m_pa = null;

    public CompletePublishHandler(ProcessAssignment pa) {
        m_pa = pa;
    }

    public void initializeHandler() {

    }

    public void finalizeHandler() {


    }

    public void process() {
        if (CIUtils.traceEnabled())
            trace("\r\n" +
                  "AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA" + "\r\n" +
                  "\tPROCESSING COMPLETE PUBLISH\r\n" +
                  "VVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVV");

        // Abort and commit both act on getTgtCA_ID, so setting it to the product id makes them
        // undo or commit exactly what this publish produced.
        m_pa.getContentAssignment().setTgtCA_ID(m_pa.
            getContentAssignment().getProductId());
        EventHandlerBase ehb = new PublishHandler(m_pa);
        ehb.initializeHandler();
        ehb.process();
        ehb.finalizeHandler();
        // Failure is read through ProcessAssignment.isAssignmentFailed, which asks the
        // AssignmentBuilder rather than the error log the handlers check.
        if (m_pa.isAssignmentFailed()) {
            ehb = new AbortHandler(m_pa);
            ehb.initializeHandler();
            ehb.process();
            ehb.finalizeHandler();
        }
        else {
            ehb = new CommitHandler(m_pa);
            ehb.initializeHandler();
            ehb.process();
            ehb.finalizeHandler();
        }
    }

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
