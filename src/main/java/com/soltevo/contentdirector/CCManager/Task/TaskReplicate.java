/*
 * Copies already published job content to servers newly added to a content group. onRun loads the
 * replicate record and picks the publish jobs to copy. It then builds one temporary channel per
 * group leader of the new servers. For each job in turn, it builds a command buffer and payload
 * from that job's workspace and delivers them, stopping at the first failing job. The status field
 * carries the outcome to cleanup, which deletes the temporary channels. After a failure, cleanup
 * also takes the new servers back out of the group unless the record says to keep them.
 */
package com.soltevo.contentdirector.CCManager.Task;

import com.soltevo.contentdirector.CCManager.Assignment.CmdBufReplicate;
import com.soltevo.contentdirector.CCManager.Workspace.WorkspaceManagerFactory;
import com.soltevo.contentdirector.Constants.IConstantsExternal;
import com.soltevo.contentdirector.Constants.IConstantsFES;
import com.soltevo.contentdirector.Objects.FrontEnd.Assignment;
import com.soltevo.contentdirector.Objects.FrontEnd.Channel;
import com.soltevo.contentdirector.Objects.FrontEnd.Job;
import com.soltevo.contentdirector.Objects.FrontEnd.Replicate;
import com.soltevo.contentdirector.Objects.FrontEnd.Server;
import com.soltevo.contentdirector.api.jdk.CdObjects.CdServer;
import com.soltevo.contentdirector.util.Base.BaseUtils;
import com.soltevo.contentdirector.util.ContentAssignment.Payload;
import com.soltevo.contentdirector.util.ErrorDefinitions;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 *
 * TaskReplicate replicates published job data to servers newly added to a content group.
 *
 */
public class TaskReplicate extends TaskSurrogate {

	/**
	 * Outcome read by cleanup; it starts as STAT_FAILED, so a run that ends without setting it
	 * counts as failed.
	 */
	private int status;
	private int cgId;
	/**
	 * Servers newly added to the group: the only destinations of this run, and the list cleanup
	 * removes from group cgId after a failure.
	 */
	private Vector additions = null;
	/**
	 * Replicate record loaded at the start of onRun; getJobsToReplicate and cleanup both read it.
	 */
	private Replicate repl;

	public TaskReplicate(Assignment a) throws Exception {
  		super( a );
  		cgId = -1;
  		status = IConstantsExternal.STAT_FAILED; /* COMPLETEDFAIL */
	}

	protected String getModuleName()
	{
		return new String("Replicate");
	}

	/**
	 * The workspace manager set here is replaced for each job inside onRun.
	 */
	protected void initialize() throws Exception {
		setStatus( IConstantsFES.ERR_CCM_INIT_FAILED );
		super.initialize();
		setHostedWsmgr( WorkspaceManagerFactory.getInstance( this ) );
	}

	protected int onRun() throws Exception {
		repl = getCcm().job().
			replicateGet( getAssignment().getDataId() );
		cgId = repl.getContentGroupId();
		additions = repl.getNewServers();
		// Must come after repl is assigned, because getJobsToReplicate reads the field. It runs
		// before the emptiness checks, so the job lookups happen even when no servers were added.
		Vector jobs = getJobsToReplicate( cgId );
		
		// Empty or missing new servers, or no qualifying jobs, sets status to completed, so
		// cleanup leaves the group membership alone.
		if (additions == null || additions.size() == 0)
		{
			if (traceInfo()) traceInfo( "New server Vector for "
					+ "Replicate was null/empty" );
			return (status = IConstantsExternal.STAT_COMPLETED);
		}
		
		if (jobs == null || jobs.size() == 0)
		{
			if (traceInfo()) traceInfo( "Job Vector for Replicate "
					+ "was null/empty" );
			return (status = IConstantsExternal.STAT_COMPLETED);
		}

		traceReplicateData( repl );
		traceJobData( jobs );

		initializeChannelManager( buildChannelObjects( additions ) );
		
		// This failure returns without touching the status field, which stays STAT_FAILED from the
		// constructor. cleanup therefore removes the new servers unless the record keeps them.
		if (!createTempChannels())
		{
			clearChannelManager();
			setStatus( IConstantsFES.ERR_CCM_CHANNELS_FAILED );
			return IConstantsExternal.STAT_FAILED /* COMPLETEDFAIL */;
		}
		
		for (int i = 0; i < jobs.size(); i++)
		{
			Job currJob = (Job) jobs.get( i );
			// Each job gets its own hosted job, policy and workspace manager before its assignment
			// is built.
			setHostedJob( currJob.getId() );
			getJob().setPolicy( getCcm().policy().getForJob( getJob().getId() ) );
			setHostedWsmgr( WorkspaceManagerFactory.getInstance(this) );

			// This local repl hides the Replicate field for the rest of the loop body.
			CmdBufReplicate repl = new CmdBufReplicate( this );
			Payload data;
			data = createPayload( getAssignmentId(), getNextId() );
			AssignmentBuilder ab = new AssignmentBuilder( this, repl, data );
			boolean result = false;
			
			try {
				result = getWorkspaceMgr().replicateJob( ab );
			}
			catch (Exception ex) {
				deleteDeliverable( repl );
				deleteDeliverable( data );
				if (traceError()) traceError( "Failure building Replicate assignment" );
				return (status = IConstantsExternal.STAT_FAILED);
			}
			
			if (result) {
				data.complete();
				if ( data.hasData() ) {
					repl.setTargetId( data.getProductId() );
				}
				repl.complete();

				if (traceInfo()) traceInfo("Start CmdBuf delivery");
		
				// A failed command buffer delivery aborts the assignment by the command buffer's
				// product id and skips the payload. An empty payload is not delivered, yet the job
				// still counts as completed.
				if ( !deliver( getChannels(), repl, 100, 0 ) ) {
					if (traceError()) traceError("Failed CmdBuf delivery");
					deleteDeliverable( data );
					abortAssignment( getChannels(), repl.getProductId(), 
						repl.getProductId() );
					status = IConstantsExternal.STAT_FAILED;
				} else if ( data.hasData() ) {
					if (traceInfo()) traceInfo("Start Payload delivery");
			
					if ( !deliver( getChannels(), data, 100, 0 ) ) {
						if (traceError()) traceError("Failed Payload delivery");
						abortAssignment( getChannels(), repl.getProductId(), 
							data.getProductId() );
						status = IConstantsExternal.STAT_FAILED;
					} else {
						status = IConstantsExternal.STAT_COMPLETED;
					}
				} else {
					status = IConstantsExternal.STAT_COMPLETED;
					if (traceInfo()) traceInfo(
						"Payload size was 0.  No delivery" );
				}
			} else {
				// False from replicateJob means this job had no changes; it counts as completed
				// and the loop moves on.
				String err = ErrorDefinitions.getDefinition( IConstantsFES.ERR_CCM_NO_CHANGES );
				if ( traceInfo() ) traceInfo( err );
				setStatusString( err );
				status = IConstantsExternal.STAT_COMPLETED;
			}
			
			// Both deliverables are deleted after every job, whatever its outcome.
			deleteDeliverable( repl );
			deleteDeliverable( data );

			// The first failing job ends the run, and jobs already delivered stay delivered. With
			// jobs A, B, C and B's payload failing, C is never tried and cleanup sees STAT_FAILED.
			if (status != IConstantsExternal.STAT_COMPLETED) {
				if (traceError()) traceError( "Replicate portion failed [job: " + currJob.getId() + "]. Discontinue Replication." );
				return status;
			}
		}
		
		return status;
	}

	/**
	 * Deleting channels and updating membership each catch their own exception, so one failing
	 * does not skip the other. super.cleanup() is the left operand of &&, so it always runs, and
	 * the result is false if any of the three failed.
	 */
	protected boolean cleanup() {
		boolean success = true;
		try { deleteTempChannels(); }
		catch (Exception e) {
			success = false;
			if (traceWarning()) traceWarning( "Error deleting temp channels: "
					+ e.getMessage() );
		}
		try {
			if (status == IConstantsExternal.STAT_COMPLETED) {
				if (traceDebug()) traceDebug( "Replicate succeeded.  Nodes in "
						+ "destination group." );
			} else if (!repl.getAlwaysAddToCG()) {
				if (traceDebug()) traceDebug( "Replicate failed.  Removing "
						+ "nodes from destination groups." );
				getCcm().contentGroup().serverRemove( cgId, additions );
			} else {
				if (traceDebug()) traceDebug( "Replicate failed.  Not "
						+ "removing nodes from destination groups." );
			}
		} catch (Exception e) {
			if (traceError()) traceError("Error updating servers in cg: " 
					+ e.getMessage() );
			success = false;
		}
		return super.cleanup() && success;
	}

	/**
	 * Matches by server id, not object identity; a null vector matches nothing.
	 */
	private boolean serverInVector(Server s, Vector v) {
		if (v != null) {
			for (int i = 0; i < v.size(); i++) {
				Server n = (Server) v.get(i);
				if (n.getId() == s.getId()) {
					return true;
				}
			}
		}
		return false;
	}

	private Vector getJobsToReplicate(int cgId) throws Exception {
		// Keep the undeleted publish jobs that have at least one successfully completed assignment
		Vector jobs = new Vector();
		Vector rjobs = repl.getJobs();
		// The inner loop stops at the first completed publish assignment, so each job is added at
		// most once, in the record's order. A publish job whose assignments never reached
		// STAT_COMPLETED is logged and dropped.
		for (int i = 0; i < rjobs.size(); i++) {
			Job job = (Job) rjobs.get(i);
			boolean found = false;
			if (job.getJobTypeId() == IConstantsExternal.CCMEVENT_PUBLISH && !job.getIsDeleted()) {
				Vector assignments = getCcm().assignment().getAllForJob( job.getId() );
				for (int j = 0; j < assignments.size(); j++) {
					Assignment assignment = (Assignment) assignments.get(j);
					if ( assignment.getAssignmentTypeId() ==
						IConstantsExternal.CCMEVENT_PUBLISH && assignment.getStatusId() ==
						IConstantsExternal.STAT_COMPLETED) {
						jobs.add(job);
						found = true;
						break;
					}
				}
				if (!found && traceDebug()) {
					traceDebug("Filtered never successfully completed Publish job: "
							+ job.getId());
				}
			} else {
				if (traceDebug()) traceDebug("Filtered non-Publish or deleted job: " 
					+ job.getId());
			}
		}
		return jobs;
	}

	private void traceReplicateData(Replicate repl) {
		// The message is built only when info tracing is on, and the loop conditions tolerate null
		// add or del vectors.
		if (traceInfo()) {
			StringBuffer sb = new StringBuffer();
			sb.append( "Replicate " );
			Vector add = repl.getNewServers();
			Vector del = repl.getOldServers();
			Server server = null;
			sb.append("site: ").append(repl.getHostedSiteId()).append(' ');
			sb.append("group: ").append(repl.getContentGroupId());
			sb.append(BaseUtils.getSystemNewLine());
			sb.append("add nodes:");
			for (int i = 0; add != null && i < add.size(); i++) {
				server = (Server) add.get(i);
				sb.append(" [id: ").append(server.getId()).append(" addr: ")
					.append(server.getIpAddress()).append(']');
			}
			sb.append(BaseUtils.getSystemNewLine());
			sb.append("del nodes:");
			for (int i = 0; del != null && i < del.size(); i++) {
				server = (Server) del.get(i);
				sb.append(" [id: ").append(server.getId()).append(" addr: ")
					.append(server.getIpAddress()).append(']');
			}
			traceInfo(sb.toString());
		}
	}

	private void traceJobData(Vector v) {
		if (traceInfo()) {
			StringBuffer sb = new StringBuffer("Replicate jobs: ");
			for (int i = 0; i < v.size(); i++) {
				Job j = (Job) v.get(i);
				sb.append( j.getId() ).append(' ');
			}
			traceInfo( sb.toString() );
		}
	}

	/*
	 *  Builds one channel per group leader, holding the given servers
	 *  that belong to that leader.
	 */
	private Vector buildChannelObjects(Vector servers) throws Exception {
		// Presets the channel error code before any group leader lookup below can throw.
		setStatus( IConstantsFES.ERR_CCM_CHANNELS_FAILED );
			
		Vector v = null;
		Hashtable map = new Hashtable( servers.size() );
		for (int i = 0; i < servers.size(); i++) {
			Server server = (Server) servers.get(i);
				
			/*
			 *  Determine the group leader for the server.
			 */
			CdServer leader = getCcm().server().getGroupLeader(server.getId());
			// A server with no group leader, or a leader id below 1, fails the whole build rather
			// than being skipped.
			if ( leader == null || leader.getId() < 1 ) 
				throw new Exception("buildChannelObjects() " + 
					"gl not found for: " + server.getId() );
			/*
			 *  Group the server under its leader.
			 */
			Integer leaderId = new Integer( leader.getId() );
			// Buckets servers by leader id. For example, servers 5 and 6 under leader 2 and server
			// 7 under leader 3 give {2:[5,6], 3:[7]}, and so two channels.
			if ( map.containsKey(leaderId) ) {
				v = (Vector) map.get(leaderId);
				v.add( server );
			} else {
				v = new Vector();
				v.add(server);
				map.put( leaderId, v );
			}
		}
			
		Vector channels = new Vector( map.size() );
		Server server;
		Vector backends;
		Channel c;
		// Hashtable key order is unspecified, so the channel order need not follow the input
		// order.
		Enumeration e = map.keys();
		while ( e.hasMoreElements() ) {
			Integer key = (Integer) e.nextElement();
			server = getCcm().server().get( key );
			backends = (Vector) map.get(key);
			c = new Channel();
			c.setGroupLeader(server);
			c.setBackendServers( backends );
			// Each channel gets this task's name, the leader fetched by id as its group leader,
			// and that leader's bucket as its backend servers.
			c.setName( getName() );
			channels.add( c );
		}
		return channels;
	}
	
}
