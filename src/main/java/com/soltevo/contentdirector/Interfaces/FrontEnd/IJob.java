/*
 * Declares the remote job service as a Java RMI interface: it extends Remote and every method
 * throws RemoteException, so any call can fail in transport as well as in the implementation.
 * Callers list and look up jobs, create, schedule, modify and delete them, attach destinations,
 * policies and snapshots, and move runs through status changes such as suspend, resume, abort and
 * rollback. Records are addressed by int id. List queries return a raw Vector whose element type
 * the signatures leave open, and nearly every mutator returns an int rather than void. find is the
 * only method here that also declares DbException.
 */
package com.soltevo.contentdirector.Interfaces.FrontEnd;

import com.soltevo.contentdirector.Objects.Exceptions.DbException;
import com.soltevo.contentdirector.Objects.FrontEnd.Account;
import com.soltevo.contentdirector.Objects.FrontEnd.Job;
import com.soltevo.contentdirector.Objects.FrontEnd.NodeConfigJob;
import com.soltevo.contentdirector.Objects.FrontEnd.Policy;
import com.soltevo.contentdirector.Objects.FrontEnd.RecreateChannel;
import com.soltevo.contentdirector.Objects.FrontEnd.Replicate;
import com.soltevo.contentdirector.Objects.FrontEnd.Shadow;
import com.soltevo.contentdirector.Objects.FrontEnd.Snapshot;
import com.soltevo.contentdirector.Objects.FrontEnd.SynchJob;
import com.soltevo.contentdirector.Objects.FrontEnd.Wcrawler;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Date;
import java.util.Vector;

public interface IJob
   extends Remote
  {
   public Vector getAll()
      throws RemoteException;

   public Vector getAllForContentGroup(int contentGroupId)
      throws RemoteException;

   public Vector getAllForHostedSite(int hostedSiteId)
      throws RemoteException;

   public Vector getAllOfType(int type)
      throws RemoteException;

   public Vector getAllOfStatus(int status)
      throws RemoteException;

   /**
    * Takes both a type and a status, where getAllOfType and getAllOfStatus each take only one of
    * the two ints.
    */
   public Vector getAllOfTypeAndStatus(int type, int status)
      throws RemoteException;

   /**
    * Has the same parameter list as getAllOfStatus, so only the method name tells the two apart at
    * the call site.
    */
   public Vector apiGetAllOfStatus(int status)
      throws RemoteException;

   public Job get(int jobId)
      throws RemoteException;

   public Job getByAssignmentId(int assignmentId)
      throws RemoteException;

   public Job getSimple(int jobId)
      throws RemoteException;

   public Vector getAllForGui(int user_id)
      throws RemoteException;

   /**
    * getAllForGui, getAllForUser and apiGetAllForUser all take a single user_id and return a raw
    * Vector, so the signatures alone give no way to choose among them.
    */
   public Vector getAllForUser(int user_id)
      throws RemoteException;

   public Vector apiGetAllForUser(int user_id)
      throws RemoteException;

   public int create(Job job)
      throws RemoteException;

   public int createAndSchedule(Job job)
      throws RemoteException;

   public int modify(Job obj)
      throws RemoteException;

   public int delete(int id)
      throws RemoteException;

   public int deletePerm(int id)
      throws RemoteException;

   public Vector destGetContentGroupsAll(int jobId)
      throws RemoteException;

   public Vector destGetContentGroupsUser(int jobId)
      throws RemoteException;

   public Vector destGetServersAll(int jobId)
      throws RemoteException;

   /**
    * The content groups arrive as an untyped Vector; destServerAdd takes servers the same way, and
    * destReplace takes both lists in one call.
    */
   public int destContentGroupAdd(int jobId, Vector contentGroups)
      throws RemoteException;

   public int destServerAdd(int jobId, Vector servers)
      throws RemoteException;

   public int destRemoveAll(int jobId)
      throws RemoteException;

   public int destReplace(int jobId, Vector contentGroups, Vector servers)
      throws RemoteException;

   /**
    * Overloaded with policySet(int, Policy): Java picks the overload from the static type of the
    * second argument, so an int selects this id form and a Policy reference selects the object
    * form.
    */
   public int policySet(int jobId, int policyId)
      throws RemoteException;

   public int policySet(int jobId, Policy policy)
      throws RemoteException;

   public Policy policyGet(int jobId)
      throws RemoteException;

   public Account accountGet(int accountId)
      throws RemoteException;

   public Vector contactGetAll(int jobId)
      throws RemoteException;
   
   public Vector compressionGetAll(int jobId)
      throws RemoteException;

   /**
    * The caller passes numEntries alongside the job id, and the result comes back as a raw Vector.
    */
   public Vector historyGet(int jobId, int numEntries)
      throws RemoteException;

   /**
    * Shares its parameter list (jobId, jobStatusId, userId) with complete, so a call to the wrong
    * one of the two still compiles.
    */
   public int statusSet(int jobId, int jobStatusId, int userId)
      throws RemoteException;

   /**
    * suspend, resume, abort and rollback each take only the job id and the acting user id.
    */
   public int suspend(int jobId, int userId)
      throws RemoteException;

   public int resume(int jobId, int userId)
      throws RemoteException;

   /**
    * Takes the job, the job type of the run and the user who asks for it.
    */
   public int runNow(int jobId, int jobTypeId, int userId)
      throws RemoteException;

   public int getLatestAssignmentId(int jobId, int statusId, int asgnTypeId)
      throws RemoteException;

   /**
    * Unlike getLatestAssignmentId, this takes no status id, only the job and an assignment type.
    */
   public int getLastCompletedAssignment(int jobId, int assignmentType)
      throws RemoteException;

   public int abort(int jobId, int userId)
      throws RemoteException;

   public int replicate(Replicate replicate)
      throws RemoteException;

   public Replicate replicateGet(int replicateId)
      throws RemoteException;

   /**
    * Sets the job's status on behalf of the user.
    */
   public int complete(int jobId, int jobStatusId,
      int userId)
      throws RemoteException;

   public int rollback(int jobId, int userId)
      throws RemoteException;

   /**
    * The immediate flag changes which conflicts are reported for the given job.
    */
   public Vector getConflicts(Job job, boolean immediate)
      throws RemoteException;

   public int shadowCreate(int jobId, Shadow shadow)
      throws RemoteException;

   public int synchronizeCreate(SynchJob synchJob)
      throws RemoteException;

   public SynchJob synchJobGet(int synchJobId)
      throws RemoteException;

   public int nodeConfigCreate(NodeConfigJob nodeConfigJob)
      throws RemoteException;

   public NodeConfigJob nodeConfigJobGet(int nodeConfigJobId)
      throws RemoteException;

   public int snapshotCreate(Snapshot snapshot)
      throws RemoteException;

   public Vector snapshotGetAll()
      throws RemoteException;

   /**
    * Each per-scope snapshot query takes the user id first and the scope id second, while
    * snapshotGetAll takes no arguments at all.
    */
   public Vector snapshotGetAllForServer(int userId, int serverId)
      throws RemoteException;

   public Vector snapshotGetAllForJob(int userId, int jobId)
      throws RemoteException;

   public Vector snapshotGetAllForContentGroup(int userId, int contentGroupId)
      throws RemoteException;

   public Vector snapshotGetAllForHostedSite(int userId, int hostedSiteId)
      throws RemoteException;

   public Snapshot snapshotGetForAssignment(int assignmentId)
      throws RemoteException;

   /**
    * Overload that takes a job id and a date; the other overload takes only an assignment id.
    */
   public int snapshotDelete(int jobId, Date since)
      throws RemoteException;

   public int snapshotDelete(int assignmentId)
      throws RemoteException;

   /**
    * Takes the snapshot id and an assignment id together with the new pathname String.
    */
   public int snapshotUpdatePathname(int snapshotId, int assignmentId, String pathname)
      throws RemoteException;

   /**
    * quorumType is passed by the caller rather than read from the job.
    */
   public boolean isQuorumMet(int jobId, int quorumType)
      throws RemoteException;
    
   public int createHiddenContentGroup(int jobId, int serverId)
      throws RemoteException;

   public int recreateChannel(RecreateChannel rc)
      throws RemoteException;

   public RecreateChannel recreateChannelGet(int channelId)
      throws RemoteException;

   /**
    * workspaceMove names only a source job, whereas workspaceSet names a destination job and the
    * workspace String.
    */
   public int workspaceMove(int sourceJobId)
      throws RemoteException;

   public int workspaceSet(int destJobId, String workspace)
      throws RemoteException;
    
   public int makeAllRollbacksUnavailable(int jobId)
      throws RemoteException;

   /**
    * These three checks each take one id and return a boolean rather than a count.
    */
   public boolean isPolicyUsedInJobs(int policyId)
      throws RemoteException;
   
   public boolean isHostedSiteUsedInJobs(int hostedSiteId)
      throws RemoteException;
   
   public boolean isContentGroupUsedInJobs(int contentGroupId)
      throws RemoteException;

   public int wcrawlerCreateJob(Wcrawler wcrawler)
      throws RemoteException;

   public Wcrawler wcrawlerGet(int wcrawlerId)
      throws RemoteException;

   /**
    * The only lookup by name in this interface, and the only method here that declares DbException
    * next to RemoteException.
    */
   public Job find(String name)
      throws DbException, RemoteException;
  }
