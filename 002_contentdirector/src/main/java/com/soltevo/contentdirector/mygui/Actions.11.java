package com.soltevo.contentdirector.mygui;
import com.soltevo.contentdirector.Objects.FrontEnd.Account;
import com.soltevo.contentdirector.Objects.FrontEnd.Assignment;
import com.soltevo.contentdirector.Objects.FrontEnd.ContentGroup;
import com.soltevo.contentdirector.Objects.FrontEnd.HostedSite;
import com.soltevo.contentdirector.Objects.FrontEnd.Job;
import com.soltevo.contentdirector.Objects.FrontEnd.NetworkSegment;
import com.soltevo.contentdirector.Objects.FrontEnd.NodeConfigJob;
import com.soltevo.contentdirector.Objects.FrontEnd.Policy;
import com.soltevo.contentdirector.Objects.FrontEnd.RecreateChannel;
import com.soltevo.contentdirector.Objects.FrontEnd.Server;
import com.soltevo.contentdirector.Objects.FrontEnd.Shadow;
import com.soltevo.contentdirector.Objects.FrontEnd.Snapshot;
import com.soltevo.contentdirector.Objects.FrontEnd.SynchJob;
import java.awt.event.ActionEvent;
import java.io.File;
import java.util.Vector;

import javax.swing.JFrame;

/**
 * Swing frame whose handlers each drive one job-service call through m_mainprog.job() and print
 * the outcome with userLogit. Results are kept in the fields below so later handlers can reuse ids
 * from earlier ones, so the buttons have to be used in dependency order.
 */
public class Actions extends JFrame {
  /**
   * Shared counter used to make names and snapshot paths differ. It is only bumped by the create
   * handlers, and it is bumped even when the call throws, so a failed create still uses up a
   * number.
   */
  static int m_nNextId = 0;
  private mygui m_mainprog;

  // data
  private Shadow m_shadow = null;
  private Snapshot m_snapshot = null;
  private RecreateChannel m_recreateChannel = null;
  private SynchJob m_synchJob = null;
  private NodeConfigJob m_nodeConfigJob = null;
  private Account m_account = null;
  private Policy m_policy = null;
  private Server m_computer = null;
  private ContentGroup m_contentGroup = null;
  private NetworkSegment m_networkSegment = null;
  private HostedSite m_hostedSite = null;
  private Job m_job = null;
  private Assignment m_assignment = null;

  // data holders
  private Vector m_jobs = new Vector();
  private Vector m_computers = new Vector();
  private Vector m_contentGroups = new Vector();
  private Vector m_snapshots = new Vector();

  void jobRecreateChannel_actionPerformed(ActionEvent e) {
    if (m_computer == null || m_networkSegment == null || m_account == null) {
      userLogit("You need to create a server that is a groupLeader first, a networkSegment and an account first");
      return;
    }
    int rc = 0;
    m_recreateChannel = new RecreateChannel();
    m_recreateChannel.setGroupLeaderIpAddress(m_computer.getIpAddress());
    m_recreateChannel.setNetworkSegmentName(m_networkSegment.getName());
    m_recreateChannel.setCreatedById(m_account.getId());
    try {
      rc = m_mainprog.job().recreateChannel(m_recreateChannel);
      userLogit("Scheduled RecreateChannel (rc=" + rc + ") recreateChannel = " +
                m_recreateChannel);
      // The id is set after logging, so the logged object still shows its id from before the call.
      m_recreateChannel.setId(rc);
    }
    catch (Exception ex) {printException(ex, "job");}
  }

  void jobRecreateChannelGet_actionPerformed(ActionEvent e) {
    try {
      // Without manual entry this needs an earlier RecreateChannel. If m_recreateChannel is null,
      // the NullPointerException goes to printException, not to a user message.
      int nId = shouldGetManually() ?  manuallyGetInt() : m_recreateChannel.getId();
      // The cached object is replaced by what the service returns. If that is null, nothing is
      // logged and a later automatic Get has no id to use.
      m_recreateChannel = m_mainprog.job().recreateChannelGet(nId);
      if (m_recreateChannel != null) userLogit(m_recreateChannel);
    }
    catch (Exception ex) {printException(ex, "job");}
  }

  /**
   * Only m_job is checked, but m_hostedSite and m_policy are also dereferenced below. If either is
   * null, the NullPointerException is thrown before the try block and printException never sees
   * it.
   */
  void jobGetScheduleConflicts_actionPerformed(ActionEvent e) {
    if (m_job == null) {
      userLogit("You need to create a job first");
      return;
    }
    Job job = new Job();
    job.setName("Job" + m_nNextId);
    job.setDescription("A job to check");
    job.setHostedSiteId(m_hostedSite.getId());
    job.setFrequencyId(204);
    job.setFrequencyMask(18);
    job.setFrequencyInterval(0);
    job.setFrequencyIntervalEvery(0);
    job.setJobTypeId(100);
    job.setPolicyId(m_policy.getId());
    job.setPriorityId(270);
    job.setDataId(0);
    job.setStatusId(292);
    // The probe job copies the next start of the current job, so the service checks the same time
    // slot as the job already created.
    job.setNextStart(m_job.getNextStart());
    job.setEstimatedAssignmentLength(900);
    job.setStartDate(new java.util.Date());
    // Date(String) is deprecated and parses the text with the platform's legacy date format, month
    // first, in the local time zone.
    job.setEndDate(new java.util.Date("01/01/2003"));
    job.setEarliestTime(new java.util.Date());
    job.setLatestTime(new java.util.Date());
    job.setDestContentGroups(m_contentGroups);
    job.setDestServers(m_computers);
    // This flag is passed straight through to getConflicts. Only the vector it returns is logged.
    boolean bCheck = true;
    try {
      Vector conflicts = m_mainprog.job().getConflicts(job, bCheck);
      userLogit("Got conflicts (rc=" + conflicts + ") for job");
    }
    catch (Exception ex) {printException(ex, "job");}
  }

  void jobCreateShadow_actionPerformed(ActionEvent e) {
    if (m_job == null) {
      userLogit("You need to create a job first");
      return;
    }
    try {
      // m_shadow is never assigned in this class, so it is passed here as it stands, which may be
      // null.
      int rc = m_mainprog.job().shadowCreate(m_job.getId(), m_shadow);
      userLogit("Created a shadow (rc=" + rc + ") for job = " + m_job.getId());
    }
    catch (Exception ex) {printException(ex, "job");}
  }

  void jobSnapshotCreate_actionPerformed(ActionEvent e) {
    if (m_job == null || m_hostedSite == null || m_assignment == null) {
      userLogit("You need to create a job, hostedSite, and assignment first");
      return;
    }
    int rc = 0;
    m_snapshot = new Snapshot();
    m_snapshot.setHostedSiteId(m_hostedSite.getId());
    m_snapshot.setJobId(m_job.getId());
    m_snapshot.setAssignmentId(m_assignment.getId());
    // The path is built from File.separator with a fixed "E:" drive. The counter makes each call's
    // name differ, for example snapshot0.txt and then snapshot1.txt.
    m_snapshot.setPathname("E:" + File.separator + "ContentMover" + File.separator +
                           "snapshot" + m_nNextId + ".txt");
    try {
      rc = m_mainprog.job().snapshotCreate(m_snapshot);
      userLogit("Created a snapshot (rc=" + rc + ") for job = " + m_job.getId());
      // The service's return value becomes the local id, so the snapshot is added to m_snapshots
      // only when the create call did not throw.
      m_snapshot.setId(rc);
      userLogit("Created new snapshot " + m_snapshot);
      m_snapshots.add(m_snapshot);
    }
    catch (Exception ex) {printException(ex, "job");}
    m_nNextId++;
  }

  void jobSnapshotGetAll_actionPerformed(ActionEvent e) {
    Vector snapshots = null;
    try {
      snapshots = m_mainprog.job().snapshotGetAll();
      // If the service returns null, size() throws inside the try block and the error is reported
      // through printException.
      String output = "Got " + snapshots.size() + " snapshots\n";
      for (int i = 0; i < snapshots.size(); i++) {
        output += "   " + ((Snapshot)snapshots.elementAt(i)).getId() + " " +
            ((Snapshot)snapshots.elementAt(i)).getHostedSiteId() + " " +
            ((Snapshot)snapshots.elementAt(i)).getPathname() + " " +
            ((Snapshot)snapshots.elementAt(i)).getAssignmentId() + "\n";
      }
      userLogit(output);
    }
    catch (Exception ex) {printException(ex, "job");}
  }

  void jobSnapshotGetAllForContentGroup_actionPerformed(ActionEvent e) {
    Vector snapshots = null;
    try {
      // The content group id is always 0 here. Only the job id changes, either typed in or taken
      // from m_job.
      int nContentGroup = 0;
      int nJob = shouldGetManually() ? manuallyGetInt() : m_job.getId();
      snapshots = m_mainprog.job().snapshotGetAllForContentGroup(nContentGroup, nJob);
      String output = "Got " + snapshots.size() + " snapshots\n";
      for (int i = 0; i < snapshots.size(); i++) {
        output += "   " + ((Snapshot)snapshots.elementAt(i)).getId() + " " +
            ((Snapshot)snapshots.elementAt(i)).getHostedSiteId() + " " +
            ((Snapshot)snapshots.elementAt(i)).getPathname() + " " +
            ((Snapshot)snapshots.elementAt(i)).getAssignmentId() + "\n";
      }
      userLogit(output);
    }
    catch (Exception ex) {printException(ex, "job");}
  }

  void jobSnapshotGetAllForJob_actionPerformed(ActionEvent e) {
    Vector snapshots = null;
    try {
      // The hosted site id is always 0. The job comes from manual input or from m_job, which must
      // be set when input is automatic.
      int nHostedSite = 0;
      int nJob = shouldGetManually() ? manuallyGetInt() : m_job.getId();
      snapshots = m_mainprog.job().snapshotGetAllForJob(nHostedSite, nJob);
      String output = "Got " + snapshots.size() + " snapshots for job " + nJob +
                      "\n";
      for (int i = 0; i < snapshots.size(); i++) {
        output += "   " + ((Snapshot)snapshots.elementAt(i)).getId() + " " +
            ((Snapshot)snapshots.elementAt(i)).getHostedSiteId() + " " +
            ((Snapshot)snapshots.elementAt(i)).getPathname() + " " +
            ((Snapshot)snapshots.elementAt(i)).getAssignmentId() + "\n";
      }
      userLogit(output);
    }
    catch (Exception ex) {printException(ex, "job");}
  }

  void jobSnapshotGetAllForServer_actionPerformed(ActionEvent e) {
    Vector snapshots = null;
    try {
      int nHostedSite = 0;
      // -1 marks "use the current server". A manually typed -1 also falls back to m_computer.
      int nServer = shouldGetManually() ? manuallyGetInt() : -1;
      if (nServer == -1) {
        if (m_computer == null) {
          userLogit("You need to create/load a server first");
          return;
        }
        nServer = m_computer.getId();
      }
      snapshots = m_mainprog.job().snapshotGetAllForServer(nHostedSite, nServer);
      String output = "Got " + snapshots.size() + " snapshots for server " +
                      nServer + "\n";
      for (int i = 0; i < snapshots.size(); i++) {
        // This result is nested: each element is itself a Vector of Snapshot objects, unlike the
        // flat lists the other snapshot queries return.
        Vector stuff = (Vector)snapshots.elementAt(i);
        for (int i2 = 0; i2 < stuff.size(); i2++) {
          Snapshot snapshot = (Snapshot)stuff.elementAt(i2);
          output += "   " + snapshot.getId() + " " +
                    snapshot.getHostedSiteId() + " " +
                    snapshot.getPathname() + " " +
                    snapshot.getAssignmentId() + "\n";
        }
      }
      userLogit(output);
    }
    catch (Exception ex) {printException(ex, "job");}
  }

  void jobSnapshotGetForAssignment_actionPerformed(ActionEvent e) {
    try {
      int nAssignment = shouldGetManually() ? manuallyGetInt() : m_assignment.getId();
      // A null result makes the log line throw, and the error is then reported as a job exception.
      Snapshot snapshot = m_mainprog.job().snapshotGetForAssignment(nAssignment);
      userLogit(snapshot.getId() + " " +
                snapshot.getHostedSiteId() + " " +
                snapshot.getPathname() + " " +
                snapshot.getAssignmentId() + "\n");
    }
    catch (Exception ex) {printException(ex, "job");}
  }

  void jobSnapshotDelete_actionPerformed(ActionEvent e) {
    if (m_job == null) {
      userLogit("You need to create a job first");
      return;
    }
    try {
      // Passes the current time together with the job id. Which snapshots get deleted relative to
      // that time is decided by the service.
      int rc = m_mainprog.job().snapshotDelete(m_job.getId(), new java.util.Date());
      userLogit("Deleted (rc=" + rc + ") snapshots for job " + m_job.getId());
    }
    catch (Exception ex) {printException(ex, "job");}
  }

  void jobSnapshotDeleteByAssignmentId_actionPerformed(ActionEvent e) {
    try {
      int nAssignment = shouldGetManually() ? manuallyGetInt() : m_assignment.getId();
      int rc = m_mainprog.job().snapshotDelete(nAssignment);
      userLogit("Deleted (rc=" + rc + ") snapshots for assignment " + nAssignment);
    }
    catch (Exception ex) {printException(ex, "job");}
  }

  void jobSnapshotUpdatePathname_actionPerformed(ActionEvent e) {
    try {
      // With manual input on, the user is asked twice: first for the snapshot id, then for the
      // assignment id.
      int nSnapshot = shouldGetManually() ? manuallyGetInt() : m_snapshot.getId();
      int nAssignment = shouldGetManually() ? manuallyGetInt() : m_assignment.getId();
      int rc = m_mainprog.job().snapshotUpdatePathname(nSnapshot, nAssignment,
                                                       "new pathname");
      userLogit("Updated (rc=" + rc + ") pathname for snapshot/assignment " +
                nSnapshot + "/" + nAssignment);
    }
    catch (Exception ex) {printException(ex, "job");}
  }

  void jobSynchJobCreate_actionPerformed(ActionEvent e) {
    if (m_computer == null || m_contentGroup == null ||
        m_assignment == null || m_networkSegment == null) {
      userLogit("You need to create a server, contentGroup, assignment and networkSegment first");
      return;
    }
    int rc = 0;
    m_synchJob = new SynchJob();
    m_synchJob.setDestBesIpAddress(m_computer.getIpAddress());
    m_synchJob.setContentGroupName(m_contentGroup.getName());
    m_synchJob.setLastAssignmentId(m_assignment.getId());
    // The creator id is fixed at 6, unlike jobRecreateChannel and jobCreate, which take it from
    // m_account.
    m_synchJob.setCreatedById(6);
    try {
      rc = m_mainprog.job().synchronizeCreate(m_synchJob);
      m_synchJob.setId(rc);
      userLogit("Created new synchJob " + m_synchJob);
    }
    catch (Exception ex) {printException(ex, "job");}
    m_nNextId++;
  }

  void jobSynchJobGet_actionPerformed(ActionEvent e) {
    try {
      int nId = shouldGetManually() ? manuallyGetInt() : m_synchJob.getId();
      // As in the other Get handlers, the fetched object replaces the cached one, and the id is
      // taken from it on the next automatic call.
      m_synchJob = m_mainprog.job().synchJobGet(nId);
      if (m_synchJob != null) userLogit(m_synchJob);
    }
    catch (Exception ex) {printException(ex, "job");}
  }

  /**
   * No preconditions are checked; every field is a literal, including server id 101, so success
   * depends on that server existing.
   */
  void jobNodeConfigJobCreate_actionPerformed(ActionEvent e) {
    int rc = 0;
    m_nodeConfigJob = new NodeConfigJob();
    m_nodeConfigJob.setJobTypeId(122);
    m_nodeConfigJob.setConfigTasks(1);
    m_nodeConfigJob.setServerId(101);
    m_nodeConfigJob.setKernelFilename("KernelFilename");
    m_nodeConfigJob.setKernelSoftware("KernelSoftware");
    m_nodeConfigJob.setSoftwareFilename("SoftwareFilename");
    m_nodeConfigJob.setJarFilename("JarFilename");
    m_nodeConfigJob.setCreatedById(6);
    try {
      rc = m_mainprog.job().nodeConfigCreate(m_nodeConfigJob);
      m_nodeConfigJob.setId(rc);
      userLogit("Created new nodeConfigJob " + m_nodeConfigJob);
    }
    catch (Exception ex) {printException(ex, "job");}
    m_nNextId++;
  }

  void jobNodeConfigJobGet_actionPerformed(ActionEvent e) {
    try {
      int nId = shouldGetManually() ? manuallyGetInt() : m_nodeConfigJob.getId();
      m_nodeConfigJob = m_mainprog.job().nodeConfigJobGet(nId);
      if (m_nodeConfigJob != null) userLogit(m_nodeConfigJob);
    }
    catch (Exception ex) {printException(ex, "job");}
  }

  void jobIsPhysicalQuorumMet_actionPerformed(ActionEvent e) {
    if (m_job == null) {
      userLogit("You need to create a job first");
      return;
    }
    try {
      // The second argument chooses the quorum kind: this handler passes 1 and the online variant
      // passes 2.
      boolean rc = m_mainprog.job().isQuorumMet(m_job.getId(), 1);
      userLogit("Is Physical Quorum Met (rc=" + rc + ") for job = " + m_job.getId());
    }
    catch (Exception ex) {printException(ex, "job");}
  }

  void jobIsOnlineQuorumMet_actionPerformed(ActionEvent e) {
    if (m_job == null) {
      userLogit("You need to create a job first");
      return;
    }
    try {
      boolean rc = m_mainprog.job().isQuorumMet(m_job.getId(), 2);
      userLogit("Is Online Quorum Met (rc=" + rc + ") for job = " + m_job.getId());
    }
    catch (Exception ex) {printException(ex, "job");}
  }

  /**
   * A policy, an account and a hosted site are needed. Content groups are optional; an empty
   * m_contentGroups is sent as it is.
   */
  void jobCreate_actionPerformed(ActionEvent e) {
    if (m_policy == null) {
      userLogit("You need to create a policy first");
      return;
    }
    if (m_account == null) {
      userLogit("You need to create an account first");
      return;
    }
    if (m_hostedSite == null) {
      userLogit("You need to create a hosted site first");
      return;
    }
    int rc = 0;
    m_job = new Job();
    // The name uses the counter before it is incremented, so successive jobs are named Job0, Job1,
    // and so on.
    m_job.setName("Job" + m_nNextId);
    m_job.setDescription("A simple test job");
    m_job.setHostedSiteId(m_hostedSite.getId());
    m_job.setFrequencyId(207);
    m_job.setFrequencyMask(18);
    m_job.setFrequencyInterval(0);
    m_job.setFrequencyIntervalEvery(0);
    m_job.setJobTypeId(100);
    m_job.setPolicyId(m_policy.getId());
    m_job.setPriorityId(270);
    m_job.setDataId(0);
    m_job.setStatusId(292);
    m_job.setNextStart(new java.util.Date());
    m_job.setEstimatedAssignmentLength(900);
    m_job.setStartDate(new java.util.Date());
    m_job.setEndDate(new java.util.Date("01/01/2003"));
    m_job.setEarliestTime(new java.util.Date());
    m_job.setLatestTime(new java.util.Date());
    m_job.setSendOnlyDeltas(true);
    m_job.setSendOnlyChanged(true);
    m_job.setSingleSource("c:" + File.separator + "inetpub" + File.separator +
        "wwwroot" + File.separator + "netapp");
    m_job.setCreatedById(m_account.getId());
    m_job.setDoRecursiveSearch(true);
    m_job.setExclusions("*.html~");
    // The two inclusion paths are joined into one string separated by "; ".
    m_job.setInclusions("c:" + File.separator + "inetpub" + File.separator +
        "wwwroot" + File.separator + "wmt" + File.separator + "html" + "; " +
        "c:" + File.separator + "inetpub" + File.separator +
        "wwwroot" + File.separator + "wmt" + File.separator+ "source");

    m_job.setWorkspace("k:");
    m_job.setDestContentGroups(m_contentGroups);
    try {
      rc = m_mainprog.job().create(m_job);
      // The returned value is kept as the job id, which later handlers (shadow, snapshot, quorum,
      // conflicts) use.
      m_job.setId(rc);
      userLogit("Created new job (rc=" + rc + ") " + m_job);
      m_jobs.add(m_job);
    }
    catch (Exception ex) {printException(ex, "job");}
    m_nNextId++;
  }

  void jobGet_actionPerformed(ActionEvent e) {
    try {
      int nId = shouldGetManually() ? manuallyGetInt() : m_job.getId();
      m_job = m_mainprog.job().get(nId);
      if (m_job != null) userLogit("Got job " + m_job);
    }
    catch (Exception ex) {printException(ex, "job");}
  }

  void jobGetAll_actionPerformed(ActionEvent e) {
    Vector jobs = null;
    try {
      jobs = m_mainprog.job().getAll();
      String output = "Got " + jobs.size() + " jobs\n";
      for (int i = 0; i < jobs.size(); i++) {
        output += "   " + ((Job)jobs.elementAt(i)).getId() + " " +
            ((Job)jobs.elementAt(i)).getName() + " " +
            ((Job)jobs.elementAt(i)).getStatusId() + "\n";
      }
      userLogit(output);
    }
    catch (Exception ex) {printException(ex, "job");}
  }

  void jobGetAllForContentGroup_actionPerformed(ActionEvent e) {
    Vector jobs = null;
    try {
      // Automatic input needs m_contentGroup to be set. If it is null, the NullPointerException is
      // reported through printException.
      int nSource = shouldGetManually() ? manuallyGetInt() : m_contentGroup.getId();
      jobs = m_mainprog.job().getAllForContentGroup(nSource);
      String output = "Got " + jobs.size() + " jobs for contentGroup " + nSource + "\n";
      for (int i = 0; i < jobs.size(); i++) {
        output += "   " + ((Job)jobs.elementAt(i)).getId() + " " +
            ((Job)jobs.elementAt(i)).getName() + " " +
            ((Job)jobs.elementAt(i)).getStatusId() + "\n";
      }
      userLogit(output);
    }
    catch (Exception ex) {printException(ex, "job");}
  }

}
