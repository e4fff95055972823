package com.soltevo.contentdirector.ContentInterpreter;

import com.soltevo.contentdirector.Constants.ICmErrors;
import com.soltevo.contentdirector.Constants.IConstantsCommon;
import com.soltevo.contentdirector.Constants.IConstantsExternal;
import com.soltevo.contentdirector.ContentInterpreter.Utils.CIUtils;
import com.soltevo.contentdirector.Interfaces.BackEnd.DP2CI;
import com.soltevo.contentdirector.Naming.NamespaceFactory;
import com.soltevo.contentdirector.Objects.Common.Progress;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * this is the main supplier of DP2CI.
 *
 */
public class CIFactory implements DP2CI {
    public CIFactory() {
    }

    /**
     * if the DPM aborted before delivery of payload than we should set the
     * CI state object for that payload event to abort.
     *
     * @param dataProductID the product ID for CI to abort
     * @return the CI progress
     */
    public Progress notifyDataProductAbort(long dataProductID){
        // Only a CA event whose AssignmentBuilder carries this product ID is changed; if none
        // matches, nothing is marked and setResults is false, but the same Progress is returned
        // either way.
        boolean setResults = CIManager.setCAPayloadEvent(dataProductID, IConstantsExternal.CCMEVENT_ABORT);
        if (CIUtils.traceEnabled()) {
            trace("CIFactory.notifyDPAborted -> aborting payload : " + setResults);
        }
        return new Progress(-3, 5503, (long) 0);
    }

    /**
     * the CIFactory receives notifications
     * from the DPM every time a data product is ready for delivery.
     * this method then must return as quickly as possible in order to let the
     * DPM back to work.
     *
     */
    public void notifyDataProductReady(long dataProductID, InputStream is) {
        if (CIUtils.traceEnabled()) {
            trace("\n\n" +
                  "MMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMM\n" +
                  "\tNEW Assignment ID = " + dataProductID + "\n" +
                  "WWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWW\n");
        }

        //check if we do a performance test of CD
        String  ci_perf_test = NamespaceFactory.getNamespace().getProperty("ci_perf_test", null);
        // The performance bypass is taken only when ci_perf_test equals "true" ignoring case; an
        // unset or empty property, or any other value, falls through to the normal
        // AssignmentBuilder path.
        if (ci_perf_test != null && ci_perf_test.length() > 0 && ci_perf_test.equalsIgnoreCase("true")) {
            notifyDataProductReadyTest(dataProductID, is);
        } else {
            //dataProductID contains the product ID of the just delivered assignement
            //Stream is the CDA file stream ready to be read.
            (new AssignmentBuilder(dataProductID, is)).start();
        }

    }

    /**
     * Returns a progress object with the elapsed time and error status
     *
     * @param dataProductID the Product that is being asked for progress
     * @return an object with all the progress information
     */
    public Progress progressRequest(long dataProductID){
        Progress progress = null;
        String  sDataProductID = String.valueOf(dataProductID);

        AssignmentBuilder as = CIManager.getAssignmentObject(sDataProductID);
        // An unknown ID may be an assignment that already finished and was removed by an earlier
        // progress call, so this cannot tell "never seen" from "already done".
        if (as == null) {
            // we do not know about this Assignment any live assignment should be in the Hashtable
            // this Assignment may have been completed even when the DPS  ask for the
            // progress, we do not know !
            progress = new Progress(-4, ICmErrors.ERROR_CI_UNKNOWN_PRODUCT, -1L);
            return progress;
        }

        if (as.isAlive()) {
            // it one of the the CI live assignment. We return the time elapsed since it started
            long current = System.currentTimeMillis();
            // Elapsed time is measured from the builder's start time, e.g. started at 1000 ms and
            // asked at 4500 ms gives 3500.
            progress = new Progress(6, 0, (current - as.getStartTime()));
        } else {
            // this assignment is dead !!!!!!!!!. Return progress complete
            long current = System.currentTimeMillis();
            // A finished builder is dropped from the map on the first progress request that sees
            // it dead, so a second request for the same ID gets the unknown-assignment answer.
            CIManager.removeAssignmentObject(sDataProductID);
            progress = new Progress(-2, 12013, (current - as.getStartTime()));
        }

        return progress;
    }


    private void trace(int level, int comp, String txt){
        CIUtils.trace(level, comp, txt);
    }

    final void trace(String txt){
        trace(5, IConstantsCommon.MOD_FACTORY, txt);
    }

    /**
     * this method is used if you want to bypass the CI and write the assignment to a file
     */
    static int      filecount = 0;
    public void notifyDataProductReadyTest(final long dataProductID, final InputStream is) {
        trace("BY PASSING CI !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
        trace("This assignment will not be processed by the CI instead it will be save to a file or ignored");
        trace(">>>>>>>>>>>>>>> WARNING THIS SHOULD ONLY BE USED FOR SUPPORTING PURPOSES <<<<<<<<<<<<<<<<");

        Thread writer = new Thread(new Runnable() {
            public void run() {
                int     BUFF_SIZE = 1 << 14;
                byte    fbuff[] = new byte[BUFF_SIZE];
                String  save_file = NamespaceFactory.getNamespace().getProperty("ci_perf_test_save_file", null);
                // filecount is static and bumped without locking, so two writer threads starting
                // together can read the same value and target the same file name.
                String fname = CIUtils.getCDPathTemp() + "/testfilesaved." + filecount++;
                boolean savefile = false;

                // Saving is on unless the property is exactly "false" ignoring case; when the
                // property is unset, save_file is null and nothing is saved.
                if (save_file != null && save_file.equalsIgnoreCase("false") == false) {
                    savefile = true;
                    trace(">>>>>>>> Assignment saved to disk : " + fname);
                } else {
                    savefile = false;
                    trace(">>>>>>>> Assignment will NOT be saved to disk - assignment ignored <<<<<<<");
                }

                try {
                    FileOutputStream   fis = null;
                    int                read_size = 0;

                    if (savefile) fis = new FileOutputStream(fname);
                    long               start = System.currentTimeMillis();
                    // The stream is drained even when nothing is saved so the sender is not left
                    // blocked on a full pipe.
                    while ((read_size = is.read(fbuff)) != -1) {
                        if (savefile) fis.write(fbuff, 0, read_size);
                    }
                    if (savefile) fis.close();
                    is.close();
                    long stop = System.currentTimeMillis();
                    long totalTime = stop - start;
                    // Status is sent only after a clean read; an IOException skips it and only
                    // logs the stack.
                    AssignmentStatus.sendStatus(dataProductID, 0, 0, null, totalTime);

                } catch (IOException e) {
                    CIUtils.stack(5, IConstantsCommon.MOD_FACTORY, e);
                }
            }
        });
        writer.setName("CI-DBSave:" + dataProductID);
        writer.start();
    }

    public String toString() {
        return "CIFactory...";
    }
}
