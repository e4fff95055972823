/*
 * Brings one back-end node up to date for the job recorded in its synch-job entry, then returns
 * the node to service. onRun loads the synch job and its last assignment, fills the shared node
 * and group-leader fields, and opens one temporary channel holding only that node. It may restore
 * a Checkpoint and then synchronize the Snapshots newer than a cut-off date; a failed restore, or
 * a failed synchronize setup, falls back to a full replicate. Each step builds a command buffer
 * and a Payload and sends them through deliver. While a restore is being built, hostedSK overrides
 * the session key; afterwards the synch flag is cleared and the node's own channels are updated.
 */
package com.soltevo.contentdirector.CCManager.Task;

import com.soltevo.contentdirector.CCManager.Assignment.CmdBuf;
import com.soltevo.contentdirector.CCManager.Assignment.CmdBufReplicate;
import com.soltevo.contentdirector.CCManager.Assignment.CmdBufRestore;
import com.soltevo.contentdirector.CCManager.Assignment.CmdBufSynchronize;
import com.soltevo.contentdirector.CCManager.Workspace.WorkspaceManagerFactory;
import com.soltevo.contentdirector.Constants.IConstantsExternal;
import com.soltevo.contentdirector.Constants.IConstantsFES;
import com.soltevo.contentdirector.IO.IOUtils;
import com.soltevo.contentdirector.Objects.Common.MasterKey;
import com.soltevo.contentdirector.Objects.FrontEnd.Assignment;
import com.soltevo.contentdirector.Objects.FrontEnd.Channel;
import com.soltevo.contentdirector.Objects.FrontEnd.Checkpoint;
import com.soltevo.contentdirector.Objects.FrontEnd.Job;
import com.soltevo.contentdirector.Objects.FrontEnd.Server;
import com.soltevo.contentdirector.Objects.FrontEnd.Snapshot;
import com.soltevo.contentdirector.Objects.FrontEnd.SynchJob;
import com.soltevo.contentdirector.util.Base.ASSERT;
import com.soltevo.contentdirector.util.Base.BaseUtils;
import com.soltevo.contentdirector.util.ContentAssignment.Payload;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.Date;
import java.util.Vector;

/*
  Assumptions:
  The node to be synch-ed <b>must</b> have a record set in the Synch Jobs
  table.  If this record is missing the Assignment will fail.
    
  This Task launches an Assignment that may handle several separate deliveries,
  each using the Next_Id for its Payload.
  In order: restore a Checkpoint if one is needed, then synchronize using the
  suitable Snapshots; if the restore or the synchronize fails, replicate instead.
    
*/

public class TaskSynchronize extends TaskSurrogate {
  /**
   * Back-end server being synchronized; set by setupGrpLdrAndNode and needed by
   * buildChannelObjects, onRun's flag reset and returnNodeToOriginalChannels.
   */
  private Server node = null;
  /**
   * Group leader of node; it is placed as leader of the temporary channel and of each of node's
   * own channels.
   */
  private Server grpldr = null;
  /**
   * Key read from a checkpoint's key file; non-null only from setSessionKey until onRun clears it
   * again after the restore attempt.
   */
  private MasterKey hostedSK = null;

  public TaskSynchronize(Assignment assgn) throws Exception {
    super(assgn);
  }

  /**
   * Hands out the checkpoint's key while a restore is under way, and otherwise the key the
   * superclass provides.
   */
  public MasterKey getSessionKey() {
    if (hostedSK != null) {
      return hostedSK;
    }
    return super.getSessionKey();
  }

  protected String getModuleName() {
    return new String("TaskSynchronize");
  }

  /**
   * super.cleanup() is evaluated first in the return expression, so it runs even when deleting the
   * temporary channels failed, but a delete failure still makes the result false.
   */
  protected boolean cleanup() {
    boolean rt = true;
    try {
      deleteTempChannels();
    } catch (Exception e) {
      rt = false;
      if (traceError()) {
        traceError("error deleting temporary channels: " + e.getMessage());
      }
    }
    return super.cleanup() && rt;
  }

  protected int onRun() throws Exception {
    int restore = 0;
    SynchJob sjob = getCcm().job().synchJobGet(super.getJob().getDataId());
    int assgnid = sjob.getLastAssignmentId();
    Assignment assgn = getCcm().assignment().get(assgnid);
    this.setHostedJob(assgn.getJobId());
    getJob()
        .setPolicy(getCcm().policy().getForJob(getJob().getId()));
    this.setHostedWsmgr(WorkspaceManagerFactory.getInstance(this));
    setupGrpLdrAndNode(sjob);
    initializeChannelManager(buildChannelObjects());
    if (!createTempChannels()) {
      clearChannelManager();
      throw new Exception("failure creating channel for Synch");
    }
    // The status is preset to the assignment-create-failure code before any restore, synchronize
    // or replicate starts.
    setStatus(IConstantsFES.ERR_CCM_ASSGN_CREATE_FAILED);
    // A result of 0 means no checkpoint restore is needed and the Snapshots alone are used.
    int ckptid2restore = getCheckpointToRestore(assgn.getCreated());
    if (ckptid2restore > 0) {
      if (traceInfo()) {
        traceInfo("Need to restore Checkpoint ("
            + ckptid2restore + ") before processing Snapshots");
      }
      if (!restoreData(ckptid2restore)) {
        if (traceWarning()) {
          traceWarning("Failed Sync (Restore).  Falling back to Replicate.");
        }
        // The key is cleared before replicating so the replicate goes out under the superclass key
        // rather than the checkpoint's.
        hostedSK = null;
        replicateData();
        // Marks that a replicate already covered everything, so the Snapshot step below is
        // skipped.
        restore = 1;
      }
    }
    // After a successful restore, this clears the checkpoint key as well, so the synchronize also
    // uses the default key.
    hostedSK = null;
    if (restore == 0) {
      Date from = assgn.getCreated();
      if (ckptid2restore > 0) {
        // After a restore, only Snapshots from assignments created after that checkpoint are still
        // needed.
        from = getCcm().checkpoint().get(ckptid2restore).getCreated();
      }
      Vector snapshots = fetchSnapshots( assgnid, getJob().getId(), from );
      if (snapshots.size() > 0) {
        if (!synchronizeData(snapshots)) {
          if (traceWarning()) {
            traceWarning("Failed Synchronize.  Falling back to Replicate.");
          }
          replicateData();
        }
      } else if (traceInfo()) {
        traceInfo("no snapshots to sync returned from db.");
      }
    }
    /// Reset synch status and return the node to its original channels
    try {
      getCcm().server().setNeedsSynch(node.getId(), assgnid, false);
    } catch (Exception e) {
      if (traceError()) {
        traceError("Failed resetting synch flag for node ("
                   + node.getId() + ") " + e.getMessage());
      }
    }
    if (!returnNodeToOriginalChannels()) {
      if (traceError()) {
        traceError("Failed restoring node ("
                   + node.getId() + ") to original channels");
      }
    }
    return IConstantsExternal.STAT_COMPLETED;
  }

  /**
   * Setup errors, such as an unreadable key file or a failed file check or copy, return false so
   * onRun can fall back to replicate. Errors in the actual delivery are thrown instead.
   */
  private boolean restoreData(int ckid) throws Exception {
    CheckpointExt cext= new CheckpointExt(getCcm().checkpoint().get(ckid),
                                          getLogger());
    CmdBufRestore cbr = null;
    Payload p = null;
    try {
      setSessionKey(cext);
      cext.verifyAllFiles();
      cbr = new CmdBufRestore(this);
      cbr.appendCheckpointData(cext.getMetaFile());
      p = createPayloadFromCheckpoint(cext);
      p.complete();
      // The target id is set only when the payload has content, and deliver sends the payload only
      // in that case too.
      if (p.hasData()) {
        cbr.setTargetId(p.getProductId());
      }
      cbr.complete();
    } catch (Exception e) {
      if (traceError()) {
        traceError("failed setting up for Sync (Restore): "
                   + e.getMessage());
      }
      return false;
    }
    deliver(cbr, p, "Sync (Restore)");
    return true;
  }

  private void replicateData() throws Exception {
    CmdBufReplicate cbrepl = new CmdBufReplicate(this);
    Payload p = createPayload(getAssignmentId(), getNextId());
    AssignmentBuilder ab =
        new AssignmentBuilder(this, cbrepl, p);
    // When the workspace manager finds nothing to replicate, no command buffer is delivered at
    // all.
    if (getWorkspaceMgr().replicateJob(ab)) {
      p.complete();
      if (p.hasData()) {
        cbrepl.setTargetId(p.getProductId());
      }
      cbrepl.complete();
      deliver(cbrepl, p, "Sync (Replicate)");
    } else {
      if (traceInfo()) {
        traceInfo("nothing found to Sync (Replicate)");
      }
    }
  }

  private boolean synchronizeData(Vector snaps) throws Exception {
    CmdBufSynchronize cbsync = null;
    Payload p = null;
    try {
      cbsync = new CmdBufSynchronize(this);
      p = createPayload( getAssignmentId(), getNextId());
      AssignmentBuilder ab = new AssignmentBuilder( this, cbsync, p );
      // If synchJob returns false, the command buffer is still completed and delivered, but
      // without a target id and with the payload left undelivered.
      if (getWorkspaceMgr().synchJob(ab, (Snapshot[]) snaps.toArray(new Snapshot[snaps.size()]))) {
        p.complete();
        if (p.hasData()) {
          cbsync.setTargetId(p.getProductId());
        }
      }
      cbsync.complete();
    } catch (Exception e) {
      if (traceError()) {
        traceError("failed setting up for Synchronize: "
                   + e.getMessage());
      }
      return false;
    }
    deliver(cbsync, p, "Synchronize");
    return true;
  }

  ///Send CmdBuf first, then the Payload if it has data.
  private void deliver(CmdBuf cb, Payload p, String desc) throws Exception {
    if (traceDebug()) {
      traceDebug("start " + desc + " CmdBuf delivery");
    }
    // If the command buffer fails, the abort names its product id for both arguments, because no
    // payload has been sent yet.
    if (!deliver(getChannels(), cb,
                 100,
                 0)) {
      String msg = new String("failed " + desc + " CmdBuf delivery");
      if (traceError()) {
        traceError(msg);
      }
      abortAssignment(getChannels(), cb.getProductId(), cb.getProductId());
      throw new Exception(msg);
    }
    if (p.hasData()) {
      if (traceDebug()) {
        traceDebug("start " + desc + " Payload delivery");
      }
      if (!deliver(getChannels(), p,
                   100,
                   0)){
        String msg = new String("failed " + desc + " Payload delivery");
        if (traceError()) {
          traceError(msg);
        }
        // This abort names the payload's product id, since the command buffer already went out.
        abortAssignment(getChannels(), cb.getProductId(), p.getProductId());
        throw new Exception(msg);
      }
    } else if (traceDebug()) {
      traceDebug(desc + " Payload size was 0.  No delivery");
    }
  }

  private void setupGrpLdrAndNode(SynchJob sjob) throws Exception {
    node = getCcm().server().get(sjob.getBesServerId());
    // The group leader is looked up from the node's id, and both servers must have a non-empty IP
    // address or setup throws.
    grpldr = getCcm().server().getGroupLeader(node.getId());
    BaseUtils.testForNullPtr(node, "Failed fetch of node to sync from db");
    BaseUtils.testForNullPtr(node.getIpAddress(),
                             "Node ip address is null");
    ASSERT.assertNonZero(node.getIpAddress().length(),
                     "Node ip address is 0 length");
    BaseUtils.testForNullPtr(grpldr, "Failed fetch of GrpLdr from db");
    BaseUtils.testForNullPtr(grpldr.getIpAddress(),
                             "GrpLdr ip address is null");
    ASSERT.assertNonZero(grpldr.getIpAddress().length(),
                     "GrpLdr ip address is 0 length");
  }

  //Single temporary channel holding the node under its group leader
  private Vector buildChannelObjects() {
    Vector channels = new Vector(1);
    Vector besvec = new Vector(1);
    besvec.add(node);
    Channel chan = new Channel();
    chan.setGroupLeader(grpldr);
    chan.setName(this.getName());
    chan.setBackendServers(besvec);
    channels.add(chan);
    return channels;
  }

  //Assume that if node is there, the grp ldr is there to sync to
  private boolean returnNodeToOriginalChannels() throws Exception {
    Vector channels = getCcm().contentGroup().channelGetAllForServer(node.getId());
    Vector besvec = new Vector(1);
    besvec.add(node);
    Channel chan = null;
    for (int i = 0; i < channels.size(); i++) {
      chan = (Channel) channels.get(i);
      chan.setGroupLeader(grpldr);
      chan.setBackendServers(besvec);
    }
    // Each channel the node belongs to is given the group leader and a backend list holding only
    // node, and then the whole list is passed to modifyChannels.
    return modifyChannels(channels, (byte) 1);
  }

  //Keeps the Snapshots whose Assignment was created after the given date
  private Vector fetchSnapshots(int assgnid,
                                int jobid,
                                Date snapsAfterThisAssgnment) throws Exception {
    if (traceDebug()) {
      traceDebug("fetchSnapshots() assgn: " + assgnid
                 + " job: " + jobid
                 + " since: " + snapsAfterThisAssgnment);
    }
    Vector all = getCcm().job().snapshotGetAllForJob(assgnid, jobid);
    Vector snaps = new Vector();
    Snapshot s = null;
    Assignment a = null;
    for (int i = 0; i < all.size(); i++) {
      s = (Snapshot) all.get(i);
      a = getCcm().assignment().get(s.getAssignmentId());
      if (traceDebug()) {
        traceDebug("fetchSnapshots() (" + s.getId()
                   + ") " + " assgnment created: " + a.getCreated());
      }
      // The test is strict, so a Snapshot whose assignment has exactly the cut-off time is left
      // out.
      if (a.getCreated().after(snapsAfterThisAssgnment)) {
        if (traceDebug()) {
          traceDebug("fetchSnapshots() adding (" + s.getId()
                     + ") " + s.getPathname());
        }
        snaps.add(s);
      }
    }
    return snaps;
  }

  /**
   * At the end of the loop, cp1st holds the newest-created checkpoint and jrmru the newest restore
   * job across all checkpoints. Example: checkpoints at T1 and T3, plus a restore of T1 at T2.
   * jrmru (T2) predates cp1st (T3), so T3's id is chosen. Had the restore been at T4, its data id
   * would win.
   */
  private int getCheckpointToRestore(Date lastassgn) throws Exception {
    int ret = 0;
    Checkpoint cp1st = null;
    Checkpoint cpmru = null;
    Job jrmru = null;
    Job jr1st = null;
    Vector cps = getCcm().checkpoint().getAllForJob(getJob().getId());
    for (int i = 0; i < cps.size(); i++) {
      cpmru = (Checkpoint) cps.get(i);
      jr1st = getMostRecentRestoreForCheckpoint(cpmru);
      if ((jr1st != null) && ((jrmru == null) || (jrmru.getCreated().before(jr1st.getCreated())))) {
        jrmru = jr1st;
      }
      if ((cp1st == null) || (cp1st.getCreated().before(cpmru.getCreated()))) {
        cp1st = cpmru;
      }
    }
    //Get the most recent checkpoint data
    if (cp1st != null) {
      if (jrmru != null) {
        if (jrmru.getCreated().before(cp1st.getCreated())) {
          ret = cp1st.getId();
        } else {
          ret = jrmru.getDataId();
        }
      } else {
        ret = cp1st.getId();
      }
    } else if (jrmru != null) {
      ret = jrmru.getDataId();
    } //else no checkpoints, no restore ever done
    
    //Determine if Checkpoint to restore is valid
    if (ret > 0) {
      getCcm().checkpoint().get(ret);
      if (traceDebug()) {
        traceDebug("last known assignment dated: " + lastassgn);
      }
      if (traceDebug()) {
        traceDebug("most recent Checkpoint ("
                   + ret + ") dated of: " + cp1st.getCreated());
      }
      // The cut-off always uses the newest checkpoint's date, even when ret came from a restore
      // job. If the last assignment is newer than that date, ret is reset to 0 and the Snapshots
      // are processed without any restore.
      if (lastassgn.after(cp1st.getCreated())) {
        ret = 0; //Then all the snaps are good to go
      }
    }
    if (traceInfo()) {
      traceInfo("getCheckpointToRestore() returns: " + ret);
    }
    return ret;
  }

  //Really we need to know if this guy was complete
  private Job getMostRecentRestoreForCheckpoint(Checkpoint cp) throws Exception {
    Job jr1 = null;
    Vector v = getCcm().checkpoint().getRestoreJobs(cp.getId());
    for (int i = 0; i < v.size(); i++) {
      Job jr2 = (Job) v.get(i);
      Date date2 = jr2.getCreated();
      if ((jr1 == null) || (jr1.getCreated().before(date2))) {
        jr1 = jr2;
      }
    }
    return jr1;
  }

  //Copy the checkpoint file into a new payload
  private Payload createPayloadFromCheckpoint(CheckpointExt cext) throws IOException {
    // The checkpoint file is copied byte for byte into the payload file, and the payload takes the
    // next id, as every payload in this task does.
    Payload p = createPayload(getAssignmentId(), getNextId());
    FileInputStream fis = new FileInputStream(cext.getFile());
    FileOutputStream fos = new FileOutputStream(p.getAbsoluteName());
    IOUtils.copyStream(fis, fos);
    fis.close();
    fos.close();    
    return p;
  }

  /**
   * The key file holds one serialized MasterKey. A missing class is rethrown as IOException, so
   * restoreData's catch turns it into a fallback to replicate.
   */
  private void setSessionKey(CheckpointExt cext) throws IOException {
    try {
      FileInputStream fis = new FileInputStream(cext.getKeyFile());
      ObjectInputStream ois = new ObjectInputStream(fis);
      hostedSK = (MasterKey) ois.readObject();
    } catch (ClassNotFoundException e) {
      throw new IOException(e.getMessage());
    }
  }
}
