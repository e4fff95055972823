/*
 * Implements IJob on the client side by turning each call into a positional argument list, handing
 * it to a RemoteClient and casting whatever comes back. Every method builds a fresh Vector: the
 * inherited m_ComponentId and m_szApiName first, then the remote method name as a string, then the
 * parameters in declaration order, each wrapped in a PDO with a type tag. The result of
 * m_RemoteClient.run is cast to the declared return type, and Integer and Boolean results are
 * unboxed to int and boolean. This class keeps no state beyond what the base class holds and
 * imposes no order on calls.
 */
package com.soltevo.contentdirector.Objects.Shims;

import com.soltevo.contentdirector.Interfaces.FrontEnd.IJob;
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
import com.soltevo.contentdirector.util.Framework.FwBaseShim;
import com.soltevo.contentdirector.util.RemoteClient.PDO;
import com.soltevo.contentdirector.util.RemoteClient.RemoteClient;

import java.rmi.RemoteException;
import java.util.Date;
import java.util.Vector;

/**
 * Each public method follows one template, so a new remote call means copying that template and
 * changing only the method-name string and the PDO entries. The string must match the remote
 * method name exactly.
 */
public class JobShim extends FwBaseShim implements IJob
{  
	public JobShim(RemoteClient remoteClient)
	{
		// Passes the client, the number 4 and the name "JobApi" to the base class. Every method
		// below then reads m_ComponentId, m_szApiName and m_RemoteClient from that base class.
		super(remoteClient, 4, "JobApi");
	}
	
	public Vector getAll() throws RemoteException
	{
		// The argument list is a new local Vector on each call, so calls never share a list even
		// when they run at the same time.
		Vector args = new Vector();
		
		// The layout is purely positional: index 0 component id, index 1 API name, index 2 method
		// name, then parameters. Nothing labels the entries, so reordering these adds changes what
		// is sent.
		args.add(m_ComponentId);
		args.add(m_szApiName);
		
		// getAll takes no parameters, so the list sent has exactly three entries.
		args.add("getAll");
		
		// run returns a plain object, and this cast is what types it. A result of another type
		// throws ClassCastException here, while a null result passes through as null because no
		// unboxing happens.
		return (Vector) m_RemoteClient.run(args);
		
	}
	
	public Vector getAllForContentGroup(int contentGroupId) throws RemoteException
	{
		Vector args = new Vector();
		
		args.add(m_ComponentId);
		args.add(m_szApiName);
		
		args.add("getAllForContentGroup");
		// The int is boxed and tagged with the string "int" rather than its wrapper class name.
		// For example, getAllForContentGroup(7) sends [m_ComponentId, m_szApiName,
		// "getAllForContentGroup", PDO(7, "int")].
		args.add(new PDO(new Integer(contentGroupId), "int"));
		
		return (Vector) m_RemoteClient.run(args);
		
	}
	
	public Vector getAllForHostedSite(int hostedSiteId) throws RemoteException
	{
		Vector args = new Vector();
		
		args.add(m_ComponentId);
		args.add(m_szApiName);
		
		args.add("getAllForHostedSite");
		args.add(new PDO(new Integer(hostedSiteId), "int"));
		
		return (Vector) m_RemoteClient.run(args);
		
	}
	
	public Vector getAllOfType(int type) throws RemoteException
	{
		Vector args = new Vector();
		
		args.add(m_ComponentId);
		args.add(m_szApiName);
		
		args.add("getAllOfType");
		// This sends the same shape as getAllOfStatus, one int tagged "int". Only the method-name
		// string tells the two calls apart.
		args.add(new PDO(new Integer(type), "int"));
		
		return (Vector) m_RemoteClient.run(args);
		
	}
	
	public Vector getAllOfStatus(int status) throws RemoteException
	{
		Vector args = new Vector();
		
		args.add(m_ComponentId);
		args.add(m_szApiName);
		
		args.add("getAllOfStatus");
		args.add(new PDO(new Integer(status), "int"));
		
		return (Vector) m_RemoteClient.run(args);
		
	}
	
	public Vector getAllOfTypeAndStatus(int type, int status) throws RemoteException
	{
		Vector args = new Vector();
		
		args.add(m_ComponentId);
		args.add(m_szApiName);
		
		args.add("getAllOfTypeAndStatus");
		// Type goes before status, matching the method's own parameter order. Both carry the same
		// "int" tag, so swapping these two lines would go unnoticed by type.
		args.add(new PDO(new Integer(type), "int"));
		args.add(new PDO(new Integer(status), "int"));
		
		return (Vector) m_RemoteClient.run(args);
		
	}

	public Vector apiGetAllOfStatus(int status) throws RemoteException
	{
		Vector args = new Vector();
		
		args.add(m_ComponentId);
		args.add(m_szApiName);
		
		// apiGetAllOfStatus and getAllOfStatus send an identical argument shape. The name string
		// alone decides which remote operation runs.
		args.add("apiGetAllOfStatus");
		args.add(new PDO(new Integer(status), "int"));
		
		return (Vector) m_RemoteClient.run(args);
		
	}

	public Job get(int jobId) throws RemoteException
	{
		Vector args = new Vector();
		
		args.add(m_ComponentId);
		args.add(m_szApiName);
		
		args.add("get");
		args.add(new PDO(new Integer(jobId), "int"));
		
		// The result is cast to Job. A null result, for example when no job matches, is returned
		// as null, and a non-Job object throws ClassCastException.
		return (Job) m_RemoteClient.run(args);
	}

	public Job getSimple(int jobId) throws RemoteException
	{
		Vector args = new Vector();
		
		args.add(m_ComponentId);
		args.add(m_szApiName);
		
		// getSimple sends exactly what get sends apart from this name, so the two calls can be
		// told apart only by the string.
		args.add("getSimple");
		args.add(new PDO(new Integer(jobId), "int"));
		
		return (Job) m_RemoteClient.run(args);
		
	}

	public Vector getAllForGui(int userId) throws RemoteException
	{
		Vector args = new Vector();
		
		args.add(m_ComponentId);
		args.add(m_szApiName);
		
		args.add("getAllForGui");
		// The single int here is a user id, not a job id, even though it carries the same "int"
		// tag as the job-id calls.
		args.add(new PDO(new Integer(userId), "int"));
		
		return (Vector) m_RemoteClient.run(args);
		
	}
	
	public Vector getAllForUser(int userId) throws RemoteException
	{
		Vector args = new Vector();
		
		args.add(m_ComponentId);
		args.add(m_szApiName);
		
		args.add("getAllForUser");
		args.add(new PDO(new Integer(userId), "int"));
		
		return (Vector) m_RemoteClient.run(args);
		
	}
	
	public Vector apiGetAllForUser(int userId) throws RemoteException
	{
		Vector args = new Vector();
		
		args.add(m_ComponentId);
		args.add(m_szApiName);
		
		args.add("apiGetAllForUser");
		args.add(new PDO(new Integer(userId), "int"));
		
		return (Vector) m_RemoteClient.run(args);
		
	}
	
	public int create(Job job) throws RemoteException
	{
		Vector args = new Vector();
		
		args.add(m_ComponentId);
		args.add(m_szApiName);
		
		args.add("create");
		// The Job is tagged with its fully qualified class name written as a literal. If the class
		// is renamed or moved, this string and the matching ones below will not follow
		// automatically.
		args.add(new PDO(job, "com.soltevo.contentdirector.Objects.FrontEnd.Job"));
		
		// The cast to Integer is followed by unboxing to int, so a null result throws
		// NullPointerException and a non-Integer result throws ClassCastException.
		return (Integer) m_RemoteClient.run(args);
		
	}
	
	public int createAndSchedule(Job job) throws RemoteException
	{
		Vector args = new Vector();
		
		args.add(m_ComponentId);
		args.add(m_szApiName);
		
		// createAndSchedule sends the same Job payload as create and differs only in this name
		// string.
		args.add("createAndSchedule");
		args.add(new PDO(job, "com.soltevo.contentdirector.Objects.FrontEnd.Job"));
		
		return (Integer) m_RemoteClient.run(args);
		
	}
	
	public int modify(Job job) throws RemoteException
	{
		Vector args = new Vector();
		
		args.add(m_ComponentId);
		args.add(m_szApiName);
		
		args.add("modify");
		args.add(new PDO(job, "com.soltevo.contentdirector.Objects.FrontEnd.Job"));
		
		return (Integer) m_RemoteClient.run(args);
		
	}
	
	public int delete(int jobId) throws RemoteException
	{
		Vector args = new Vector();
		
		args.add(m_ComponentId);
		args.add(m_szApiName);
		
		// delete and deletePerm send the same single-int shape, and only the method name separates
		// them.
		args.add("delete");
		args.add(new PDO(new Integer(jobId), "int"));
		
		return (Integer) m_RemoteClient.run(args);
		
	}
	
	public int deletePerm(int jobId) throws RemoteException
	{
		Vector args = new Vector();
		
		args.add(m_ComponentId);
		args.add(m_szApiName);
		
		args.add("deletePerm");
		args.add(new PDO(new Integer(jobId), "int"));
		
		return (Integer) m_RemoteClient.run(args);
		
	}
	
	public Vector destGetContentGroupsAll(int jobId) throws RemoteException
	{
		Vector args = new Vector();
		
		args.add(m_ComponentId);
		args.add(m_szApiName);
		
		args.add("destGetContentGroupsAll");
		// The job id is sent by itself, and the returned Vector is handed to the caller as it
		// comes back.
		args.add(new PDO(new Integer(jobId), "int"));
		
		return (Vector) m_RemoteClient.run(args);
		
	}
	
	public Vector destGetContentGroupsUser(int jobId) throws RemoteException
	{
		Vector args = new Vector();
		
		args.add(m_ComponentId);
		args.add(m_szApiName);
		
		args.add("destGetContentGroupsUser");
		args.add(new PDO(new Integer(jobId), "int"));
		
		return (Vector) m_RemoteClient.run(args);
		
	}

	public Vector destGetServersAll(int jobId) throws RemoteException
	{
		Vector args = new Vector();
		
		args.add(m_ComponentId);
		args.add(m_szApiName);
		
		args.add("destGetServersAll");
		args.add(new PDO(new Integer(jobId), "int"));
		
		return (Vector) m_RemoteClient.run(args);
		
	}

	public int destContentGroupAdd(int jobId, Vector vContentGroupJobDestinations) throws RemoteException
	{
		Vector args = new Vector();
		
		args.add(m_ComponentId);
		args.add(m_szApiName);
		
		args.add("destContentGroupAdd");
		args.add(new PDO(new Integer(jobId), "int"));
		// The whole Vector carries one "java.util.Vector" tag. Its elements get no PDO wrapper or
		// tag of their own.
		args.add(new PDO(vContentGroupJobDestinations, "java.util.Vector"));
		
		return (Integer) m_RemoteClient.run(args);
		
	}
	
	public int destServerAdd(int jobId, Vector vServerJobDestinations) throws RemoteException
	{
		Vector args = new Vector();
		
		args.add(m_ComponentId);
		args.add(m_szApiName);
		
		args.add("destServerAdd");
		args.add(new PDO(new Integer(jobId), "int"));
		// Built like destContentGroupAdd, with the job id first and then one Vector. The two calls
		// differ only in the method name.
		args.add(new PDO(vServerJobDestinations, "java.util.Vector"));
		
		return (Integer) m_RemoteClient.run(args);
		
	}

	public int destRemoveAll(int jobId) throws RemoteException
	{
		Vector args = new Vector();
		
		args.add(m_ComponentId);
		args.add(m_szApiName);
		
		args.add("destRemoveAll");
		// Only the job id is sent, so this call carries no list of destinations.
		args.add(new PDO(new Integer(jobId), "int"));
		
		return (Integer) m_RemoteClient.run(args);
		
	}
	
	public int destReplace(int jobId, Vector contentGroups, Vector servers) throws RemoteException
	{
		Vector args = new Vector();
		
		args.add(m_ComponentId);
		args.add(m_szApiName);
		
		args.add("destReplace");
		args.add(new PDO(new Integer(jobId), "int"));
		// Both lists carry the same "java.util.Vector" tag, so the order is what tells content
		// groups from servers. Putting servers before content groups would not be caught here.
		args.add(new PDO(contentGroups, "java.util.Vector"));
		args.add(new PDO(servers, "java.util.Vector"));
		
		return (Integer) m_RemoteClient.run(args);
	}
	
	public int policySet(int jobId, int policyId) throws RemoteException
	{
		Vector args = new Vector();
		
		args.add(m_ComponentId);
		args.add(m_szApiName);
		
		args.add("policySet");
		args.add(new PDO(new Integer(jobId), "int"));
		// This overload and the one below both send the name "policySet" and two entries after it.
		// Only the second PDO's tag differs: "int" here, the Policy class name there.
		args.add(new PDO(new Integer(policyId), "int"));
		
		return (Integer) m_RemoteClient.run(args);
		
	}
	
	public int policySet(int jobId, Policy policy) throws RemoteException
	{
		Vector args = new Vector();
		
		args.add(m_ComponentId);
		args.add(m_szApiName);
		
		args.add("policySet");
		args.add(new PDO(new Integer(jobId), "int"));
		// A whole Policy object goes in place of a policy id, tagged with its fully qualified
		// class name.
		args.add(new PDO(policy, "com.soltevo.contentdirector.Objects.FrontEnd.Policy"));
		
		return (Integer) m_RemoteClient.run(args);
		
	}
	
	public Policy policyGet(int jobId) throws RemoteException
	{
		Vector args = new Vector();
		
		args.add(m_ComponentId);
		args.add(m_szApiName);
		
		args.add("policyGet");
		args.add(new PDO(new Integer(jobId), "int"));
		
		// A null result comes back as a null Policy. Any other non-Policy object throws
		// ClassCastException.
		return (Policy) m_RemoteClient.run(args);
		
	}
		
	public Account accountGet(int jobId) throws RemoteException
	{
		Vector args = new Vector();
		
		args.add(m_ComponentId);
		args.add(m_szApiName);
		
		args.add("accountGet");
		args.add(new PDO(new Integer(jobId), "int"));
		
		// A job id is sent and the result is cast to Account, the one place where an account is
		// fetched through the job API.
		return (Account) m_RemoteClient.run(args);
		
	}

	public Vector contactGetAll(int jobId) throws RemoteException
	{
		Vector args = new Vector();
		
		args.add(m_ComponentId);
		args.add(m_szApiName);
		
		args.add("contactGetAll");
		args.add(new PDO(new Integer(jobId), "int"));
		
		return (Vector) m_RemoteClient.run(args);
		
	}
	
	public Vector compressionGetAll(int jobId) throws RemoteException
	{
		Vector args = new Vector();
		
		args.add(m_ComponentId);
		args.add(m_szApiName);
		
		args.add("compressionGetAll");
		// Like contactGetAll, this sends only the job id and returns the Vector that comes back
		// without changing it.
		args.add(new PDO(new Integer(jobId), "int"));
		
		return (Vector) m_RemoteClient.run(args);
		
	}
	
	public Vector historyGet(int jobId, int numEntries) throws RemoteException
	{
		Vector args = new Vector();
		
		args.add(m_ComponentId);
		args.add(m_szApiName);
		
		args.add("historyGet");
		// The job id goes first and the entry count second. Both are tagged "int", for example
		// historyGet(12, 50) sends PDO(12, "int") then PDO(50, "int").
		args.add(new PDO(new Integer(jobId), "int"));
		args.add(new PDO(new Integer(numEntries), "int"));
		
		return (Vector) m_RemoteClient.run(args);
		
	}
	
	/**
	 * The three ints are positional: job, job status, then user. All are tagged "int", so a
	 * swap cannot be caught by type.
	 */
	public int statusSet(int jobId, int jobStatusId, int userId) throws RemoteException
	{
		Vector args = new Vector();
		
		args.add(m_ComponentId);
		args.add(m_szApiName);
		
		args.add("statusSet");
		args.add(new PDO(new Integer(jobId), "int"));
		args.add(new PDO(new Integer(jobStatusId), "int"));
		args.add(new PDO(new Integer(userId), "int"));
		
		// The three-int result is unboxed like the other int methods, so a null reply throws
		// NullPointerException.
		return (Integer) m_RemoteClient.run(args);
		
	}
	
	public int suspend(int id, int userId) throws RemoteException
	{
		Vector args = new Vector();
		
		args.add(m_ComponentId);
		args.add(m_szApiName);
		
		args.add("suspend");
		// suspend, resume and abort all send two ints, the job id first and the user id second.
		args.add(new PDO(new Integer(id), "int"));
		args.add(new PDO(new Integer(userId), "int"));
										
		return (Integer) m_RemoteClient.run(args);
		
	}
	
	public int resume(int id, int userId) throws RemoteException
	{
		Vector args = new Vector();
		
		args.add(m_ComponentId);
		args.add(m_szApiName);
		
		args.add("resume");
		// Identical to suspend apart from the method-name string.
		args.add(new PDO(new Integer(id), "int"));
		args.add(new PDO(new Integer(userId), "int"));
										
		return (Integer) m_RemoteClient.run(args);
		
	}
	
	/**
	 * The order is id, jobTypeId, userId. Since all three are plain ints, reordering them would
	 * silently change the meaning of the call.
	 */
	public int runNow(int id, int jobTypeId, int userId) throws RemoteException
	{
		Vector args = new Vector();
		
		args.add(m_ComponentId);
		args.add(m_szApiName);
		
		args.add("runNow");
		args.add(new PDO(new Integer(id), "int"));
		args.add(new PDO(new Integer(jobTypeId), "int"));
		args.add(new PDO(new Integer(userId), "int"));
										
		// The reply is unboxed to int, so it must be a non-null Integer.
		return (Integer) m_RemoteClient.run(args);
		
	}
	
	/**
	 * The order is job, status, then assignment type. This differs from getAllOfTypeAndStatus, where
	 * the type comes first.
	 */
	public int getLatestAssignmentId(int jobId, int statusId, int asgnTypeId) throws RemoteException
	{
		Vector args = new Vector();
		
		args.add(m_ComponentId);
		args.add(m_szApiName);
		
		args.add("getLatestAssignmentId");
		args.add(new PDO(new Integer(jobId), "int"));
		args.add(new PDO(new Integer(statusId), "int"));
		args.add(new PDO(new Integer(asgnTypeId), "int"));
										
		// The reply is cast to Integer and unboxed, so a missing assignment must come back as a
		// number, not null, or this line throws NullPointerException.
		return (Integer) m_RemoteClient.run(args);
		
	}
	
	public int getLastCompletedAssignment(int jobId, int type) throws RemoteException
	{
		Vector args = new Vector();
		
		args.add(m_ComponentId);
		args.add(m_szApiName);
		
		args.add("getLastCompletedAssignment");
		args.add(new PDO(new Integer(jobId), "int"));
		// Unlike getLatestAssignmentId, only the job and a type are sent here, with no status.
		args.add(new PDO(new Integer(type), "int"));
										
		return (Integer) m_RemoteClient.run(args);
		
	}
	
	public int abort(int jobId, int userId) throws RemoteException
	{
		Vector args = new Vector();
		
		args.add(m_ComponentId);
		args.add(m_szApiName);
		
		args.add("abort");
		args.add(new PDO(new Integer(jobId), "int"));
		args.add(new PDO(new Integer(userId), "int"));
										
		return (Integer) m_RemoteClient.run(args);
		
	}
	
	public int replicate(Replicate replicate) throws RemoteException
	{
		Vector args = new Vector();
		
		args.add(m_ComponentId);
		args.add(m_szApiName);
		
		args.add("replicate");
		// The Replicate object is sent whole, tagged with its fully qualified class name.
		args.add(new PDO(replicate, "com.soltevo.contentdirector.Objects.FrontEnd.Replicate"));
		return (Integer) m_RemoteClient.run(args);
		
	}
	
	public Replicate replicateGet(int replicateId) throws RemoteException
	{
		Vector args = new Vector();
		
		args.add(m_ComponentId);
		args.add(m_szApiName);
		
		args.add("replicateGet");
		// The same "int" tag as the job-id calls, but the value here is a replicate id.
		args.add(new PDO(new Integer(replicateId), "int"));
		
		return (Replicate) m_RemoteClient.run(args);
		
	}
	
	public int complete(int id, int jobStatusId, int userId) throws RemoteException
	{
		Vector args = new Vector();
		
		args.add(m_ComponentId);
		args.add(m_szApiName);
		
		args.add("complete");
		args.add(new PDO(new Integer(id), "int"));
		// complete sends the same three-int shape as statusSet (id, status, user) and differs from
		// it only in the method name.
		args.add(new PDO(new Integer(jobStatusId), "int"));
		args.add(new PDO(new Integer(userId), "int"));
		
		return (Integer) m_RemoteClient.run(args);
		
	}
	
	public int rollback(int id, int userId) throws RemoteException
	{
		Vector args = new Vector();
		
		args.add(m_ComponentId);
		args.add(m_szApiName);
		
		args.add("rollback");
		// Id first, then user, the same two-int shape as suspend and resume.
		args.add(new PDO(new Integer(id), "int"));
		args.add(new PDO(new Integer(userId), "int"));
		
		return (Integer) m_RemoteClient.run(args);
		
	}
	
	public Vector getConflicts(Job job, boolean immediate) throws RemoteException
	{
		Vector args = new Vector();
		
		args.add(m_ComponentId);
		args.add(m_szApiName);
		
		args.add("getConflicts");
		// The Job itself is sent, not its id, so the job does not have to exist yet for this call.
		args.add(new PDO(job, "com.soltevo.contentdirector.Objects.FrontEnd.Job"));
		// The flag is boxed and tagged "boolean". For example, getConflicts(job, true) sends
		// PDO(job, Job class name) then PDO(true, "boolean").
		args.add(new PDO(new Boolean(immediate), "boolean"));
		
		return (Vector) m_RemoteClient.run(args);
		
	}
	
	public int shadowCreate(int id, Shadow shadow) throws RemoteException
	{
		Vector args = new Vector();
		
		args.add(m_ComponentId);
		args.add(m_szApiName);
		
		args.add("shadowCreate");
		args.add(new PDO(new Integer(id), "int"));
		// The int id goes before the Shadow object, and the two are told apart by their tags.
		args.add(new PDO(shadow, "com.soltevo.contentdirector.Objects.FrontEnd.Shadow"));	
		
		return (Integer) m_RemoteClient.run(args);
		
	}	
	
	public int synchronizeCreate(SynchJob job) throws RemoteException
	{
		Vector args = new Vector();
		
		args.add(m_ComponentId);
		args.add(m_szApiName);
		
		args.add("synchronizeCreate");
		// The remote name here is "synchronizeCreate", while the matching getter below uses
		// "synchJobGet". Each string must be spelled exactly as shown.
		args.add(new PDO(job, "com.soltevo.contentdirector.Objects.FrontEnd.SynchJob"));	
		
		return (Integer) m_RemoteClient.run(args);
		
	}
	
	public SynchJob synchJobGet(int jobId) throws RemoteException
	{
		Vector args = new Vector();
		
		args.add(m_ComponentId);
		args.add(m_szApiName);
		
		args.add("synchJobGet");
		args.add(new PDO(new Integer(jobId), "int"));
		
		return (SynchJob) m_RemoteClient.run(args);
		
	}
	
	public int nodeConfigCreate(NodeConfigJob job) throws RemoteException
	{
		Vector args = new Vector();
		
		args.add(m_ComponentId);
		args.add(m_szApiName);
		
		args.add("nodeConfigCreate");
		// A NodeConfigJob is sent under its own class name, not under the Job tag used by create.
		args.add(new PDO(job, "com.soltevo.contentdirector.Objects.FrontEnd.NodeConfigJob"));	
		
		return (Integer) m_RemoteClient.run(args);
		
	}	
	
	public NodeConfigJob nodeConfigJobGet(int jobId) throws RemoteException
	{
		Vector args = new Vector();
		
		args.add(m_ComponentId);
		args.add(m_szApiName);
		
		args.add("nodeConfigJobGet");
		args.add(new PDO(new Integer(jobId), "int"));
		
		// Returns the NodeConfigJob that comes back, cast to that type.
		return (NodeConfigJob) m_RemoteClient.run(args);
		
	}
	
	public int snapshotCreate(Snapshot snapshot) throws RemoteException
	{
		Vector args = new Vector();
		
		args.add(m_ComponentId);
		args.add(m_szApiName);
		
		args.add("snapshotCreate");
		args.add(new PDO(snapshot, "com.soltevo.contentdirector.Objects.FrontEnd.Snapshot"));
		
		return (Integer) m_RemoteClient.run(args);
		
	}		
	
	public Vector snapshotGetAll() throws RemoteException
	{
		Vector args = new Vector();
		
		args.add(m_ComponentId);
		args.add(m_szApiName);
		
		// No parameters follow the method name, as in getAll.
		args.add("snapshotGetAll");
		
		return (Vector) m_RemoteClient.run(args);
		
	}
	
	/**
	 * Here the user is sent before the server, as in the other snapshotGetAllFor* methods.
	 */
	public Vector snapshotGetAllForServer(int userId, int serverId) throws RemoteException
	{
		Vector args = new Vector();
		
		args.add(m_ComponentId);
		args.add(m_szApiName);
		
		args.add("snapshotGetAllForServer");
		args.add(new PDO(new Integer(userId), "int"));
		args.add(new PDO(new Integer(serverId), "int"));
		
		return (Vector) m_RemoteClient.run(args);
		
	}
	
	public Vector snapshotGetAllForJob(int userId, int jobId) throws RemoteException
	{
		Vector args = new Vector();
		
		args.add(m_ComponentId);
		args.add(m_szApiName);
		
		args.add("snapshotGetAllForJob");
		// The user id is sent first and the job id second.
		args.add(new PDO(new Integer(userId), "int"));
		args.add(new PDO(new Integer(jobId), "int"));
		
		return (Vector) m_RemoteClient.run(args);
		
	}
	
	/**
	 * The user is sent before the content group.
	 */
	public Vector snapshotGetAllForContentGroup(int userId, int contentGroupId) throws RemoteException
	{
		Vector args = new Vector();
		
		args.add(m_ComponentId);
		args.add(m_szApiName);
		
		args.add("snapshotGetAllForContentGroup");
		args.add(new PDO(new Integer(userId), "int"));
		args.add(new PDO(new Integer(contentGroupId), "int"));
		
		return (Vector) m_RemoteClient.run(args);
		
	}
	
	public Vector snapshotGetAllForHostedSite(int userId, int hostedSiteId) throws RemoteException
	{
		Vector args = new Vector();
		
		args.add(m_ComponentId);
		args.add(m_szApiName);
		
		args.add("snapshotGetAllForHostedSite");
		args.add(new PDO(new Integer(userId), "int"));
		// The user id is sent first and the hosted-site id second. Both are tagged "int", so the
		// order is what tells them apart.
		args.add(new PDO(new Integer(hostedSiteId), "int"));
		
		return (Vector) m_RemoteClient.run(args);
		
	}
	
	public Snapshot snapshotGetForAssignment(int assignmentId) throws RemoteException
	{
		Vector args = new Vector();
		
		args.add(m_ComponentId);
		args.add(m_szApiName);
		
		args.add("snapshotGetForAssignment");
		args.add(new PDO(new Integer(assignmentId), "int"));
		
		// Returns one Snapshot, not a Vector. A null reply comes back as null.
		return (Snapshot) m_RemoteClient.run(args);
		
	}
		
	public int snapshotDelete(int jobId, Date since) throws RemoteException
	{
		Vector args = new Vector();
		
		args.add(m_ComponentId);
		args.add(m_szApiName);
		
		args.add("snapshotDelete");
		args.add(new PDO(new Integer(jobId), "int"));
		// A null Date is still wrapped in a PDO with the "java.util.Date" tag. This overload sends
		// five entries, against four for the other snapshotDelete.
		args.add(new PDO(since, "java.util.Date"));
		return (Integer) m_RemoteClient.run(args);
		
	}
	
	public int snapshotDelete(int assignmentId) throws RemoteException
	{
		Vector args = new Vector();
		
		args.add(m_ComponentId);
		args.add(m_szApiName);
		
		args.add("snapshotDelete");
		// The same name "snapshotDelete" as above, but with one int that is an assignment id
		// rather than a job id. The number of entries is what tells the two overloads apart.
		args.add(new PDO(new Integer(assignmentId), "int"));
		return (Integer) m_RemoteClient.run(args);
		
	}
	
	public int snapshotUpdatePathname(int snapshotId, int assignmentId, String pathname) throws RemoteException
	{
		Vector args = new Vector();
		
		args.add(m_ComponentId);
		args.add(m_szApiName);
		
		args.add("snapshotUpdatePathname");
		args.add(new PDO(new Integer(snapshotId), "int"));
		args.add(new PDO(new Integer(assignmentId), "int"));
		// The pathname goes last, after the two ints, and is tagged "java.lang.String".
		args.add(new PDO(pathname, "java.lang.String"));
		
		
		return (Integer) m_RemoteClient.run(args);
		
	}

	public boolean isQuorumMet(int jobId, int quorumType) throws RemoteException
	{
		Vector args = new Vector();
		
		args.add(m_ComponentId);
		args.add(m_szApiName);
		
		args.add("isQuorumMet");
		args.add(new PDO(new Integer(jobId), "int"));
		args.add(new PDO(new Integer(quorumType), "int"));
		
		// The reply is cast to Boolean and unboxed, so a null reply throws NullPointerException
		// instead of reading as false.
		return (Boolean) m_RemoteClient.run(args);
		
	}

	public int createHiddenContentGroup(int jobId, int serverId) throws RemoteException
	{
		Vector args = new Vector();
		
		args.add(m_ComponentId);
		args.add(m_szApiName);
		
		args.add("createHiddenContentGroup");
		args.add(new PDO(new Integer(jobId), "int"));
		// The job id goes first and the server id second, both tagged "int", and the reply is
		// unboxed to int.
		args.add(new PDO(new Integer(serverId), "int"));
		
		return (Integer) m_RemoteClient.run(args);
		
	}
	
	// Recreate Channel methods
	
	public int recreateChannel(RecreateChannel channel) throws RemoteException
	{
		Vector args = new Vector();
	
		args.add(m_ComponentId);
		args.add(m_szApiName);
	
		args.add("recreateChannel");
		// The RecreateChannel object is sent whole, tagged with its fully qualified class name.
		args.add(new PDO(channel, "com.soltevo.contentdirector.Objects.FrontEnd.RecreateChannel"));
	
		return (Integer) m_RemoteClient.run(args);
	
	}
	
	public RecreateChannel recreateChannelGet(int recreateChannelId) throws RemoteException
	{
		Vector args = new Vector();
	
		args.add(m_ComponentId);
		args.add(m_szApiName);
	
		args.add("recreateChannelGet");
		args.add(new PDO(new Integer(recreateChannelId), "int"));
	
		// The single int is a recreate-channel id, not a job id.
		return (RecreateChannel) m_RemoteClient.run(args);
	
	}
	
	public int workspaceMove(int jobId) throws RemoteException
	{
		Vector args = new Vector();
		
		args.add(m_ComponentId);
		args.add(m_szApiName);
		
		args.add("workspaceMove");
		// Only the job id is sent. workspaceSet below adds the workspace string.
		args.add(new PDO(new Integer(jobId), "int"));
		
		return (Integer) m_RemoteClient.run(args);
	}
	
	public int workspaceSet(int jobId, String workspace) throws RemoteException
	{
		Vector args = new Vector();
		
		args.add(m_ComponentId);
		args.add(m_szApiName);
		
		args.add("workspaceSet");
		args.add(new PDO(new Integer(jobId), "int"));
		// The workspace string is tagged "java.lang.String", and a null value is still wrapped and
		// sent.
		args.add(new PDO(workspace, "java.lang.String"));
		
		return (Integer) m_RemoteClient.run(args);
	}
	
	public int makeAllRollbacksUnavailable(int jobId) throws RemoteException
	{
		Vector args = new Vector();
		
		args.add(m_ComponentId);
		args.add(m_szApiName);
		
		args.add("makeAllRollbacksUnavailable");
		// Only the job id is sent, and the int reply is unboxed.
		args.add(new PDO(new Integer(jobId), "int"));
		
		return (Integer) m_RemoteClient.run(args);
	}
	
	public boolean isPolicyUsedInJobs(int policyId) throws RemoteException
	{
		Vector args = new Vector();
		
		args.add(m_ComponentId);
		args.add(m_szApiName);
		
		args.add("isPolicyUsedInJobs");
		// isPolicyUsedInJobs, isHostedSiteUsedInJobs and isContentGroupUsedInJobs share this
		// one-int shape. Each unboxes a Boolean reply, so null throws NullPointerException.
		args.add(new PDO(new Integer(policyId), "int"));
		
		return (Boolean) m_RemoteClient.run(args);		
	}
	
	public boolean isHostedSiteUsedInJobs(int hostedSiteId) throws RemoteException
	{
		Vector args = new Vector();
		
		args.add(m_ComponentId);
		args.add(m_szApiName);
		
		args.add("isHostedSiteUsedInJobs");
		args.add(new PDO(new Integer(hostedSiteId), "int"));
		
		return (Boolean) m_RemoteClient.run(args);		
	}
	
	public boolean isContentGroupUsedInJobs(int contentGroupId) throws RemoteException
	{
		Vector args = new Vector();
		
		args.add(m_ComponentId);
		args.add(m_szApiName);
		
		args.add("isContentGroupUsedInJobs");
		args.add(new PDO(new Integer(contentGroupId), "int"));
		
		return (Boolean) m_RemoteClient.run(args);		
	}
	
	public int wcrawlerCreateJob(Wcrawler wc) throws RemoteException
	{
		Vector args = new Vector();
		
		args.add(m_ComponentId);
		args.add(m_szApiName);
		
		args.add("wcrawlerCreateJob");
		// The Wcrawler object is tagged with its fully qualified class name, and the id it returns
		// is unboxed to int.
		args.add(new PDO(wc, "com.soltevo.contentdirector.Objects.FrontEnd.Wcrawler"));
		
		return (Integer) m_RemoteClient.run(args);
	}
	
	public Wcrawler wcrawlerGet(int jobId) throws RemoteException
	{
		Vector args = new Vector();
		
		args.add(m_ComponentId);
		args.add(m_szApiName);
		
		args.add("wcrawlerGet");
		args.add(new PDO(new Integer(jobId), "int"));
		
		// The reply is cast to Wcrawler, and a null reply is returned as null.
		return (Wcrawler) m_RemoteClient.run(args);
	}
	
	public Job find(String jobName) throws DbException, RemoteException
	{
		Vector args = new Vector();
		
		args.add(m_ComponentId);
		args.add(m_szApiName);
		
		args.add("find");
		// The job is looked up by name, sent as a String, rather than by id. A null name is still
		// wrapped and sent.
		args.add(new PDO(jobName, "java.lang.String"));
		
		return (Job) m_RemoteClient.run(args);
		
	}
	
	public Job getByAssignmentId(int assignmentId) throws RemoteException
	{
		Vector args = new Vector();
		
		args.add(m_ComponentId);
		args.add(m_szApiName);
		
		args.add("getByAssignmentId");
		// The int is an assignment id. The reply is a whole Job cast from the result, and a null
		// reply is returned as null.
		args.add(new PDO(new Integer(assignmentId), "int"));
		
		return (Job) m_RemoteClient.run(args);
	}
}
