/*
 * Re-sends the content of an earlier assignment to the back-end servers that first received it,
 * working from that assignment's stored snapshot. The constructor loads the original assignment.
 * initialize swaps in the original's job, workspace manager and job policy. onRun then finds the
 * snapshot and looks up the original target servers. It groups them into one temporary channel per
 * group leader and delivers a repush command buffer, followed by a payload when the payload holds
 * data. Per-server results are written back against the original assignment as needs-synch flags,
 * and cleanup removes the temporary channels and the hosted workspace.
 */
package com.soltevo.contentdirector.CCManager.Task;

import com.soltevo.contentdirector.AssignmentDistributor.BES;
import com.soltevo.contentdirector.AssignmentDistributor.GrpLdr;
import com.soltevo.contentdirector.AssignmentDistributor.IDistribReport;
import com.soltevo.contentdirector.CCManager.Assignment.CmdBuf;
import com.soltevo.contentdirector.CCManager.Assignment.CmdBufRepush;
import com.soltevo.contentdirector.CCManager.Workspace.WorkspaceManagerFactory;
import com.soltevo.contentdirector.Constants.IConstantsExternal;
import com.soltevo.contentdirector.Constants.IConstantsFES;
import com.soltevo.contentdirector.Objects.FrontEnd.Assignment;
import com.soltevo.contentdirector.Objects.FrontEnd.BesAssignment;
import com.soltevo.contentdirector.Objects.FrontEnd.Channel;
import com.soltevo.contentdirector.Objects.FrontEnd.Snapshot;
import com.soltevo.contentdirector.api.jdk.CdObjects.CdServer;
import com.soltevo.contentdirector.util.ContentAssignment.Payload;

import java.io.File;
import java.io.FileNotFoundException;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

public class TaskRepush extends TaskSurrogate
{
	// instance data
	private Assignment origAssgn;

	// constructors
	public TaskRepush( Assignment assgn ) throws Exception
	{
		super( assgn );

		if( traceDebug() )
			traceDebug("Orig assgn id to repush: " + assgn.getDataId());

		// The task's own assignment carries the id of the assignment to repush in its data id. The
		// full original is fetched here and later supplies the job id, the snapshot, the target
		// servers and the id for the needs-synch flags.
		origAssgn = getCcm().assignment().get( assgn.getDataId() );
	}

	// abstract base class overrides
	protected String getModuleName()
	{
		return new String( "TaskRepush" );
	}

	protected void initialize() throws Exception
	{
		// Init-failed is set first so that it stands if super.initialize or any lookup below
		// throws.
		setStatus( IConstantsFES.ERR_CCM_INIT_FAILED );

		// superclass initialization
		super.initialize();

		// The hosted job is set before the factory is called, so getJob on this task already
		// returns the original assignment's job when the factory receives this task.
		setHostedJob( origAssgn.getJobId() );
		setHostedWsmgr( WorkspaceManagerFactory.getInstance( this ) );
		// The policy is looked up by the hosted job's id and attached to that same job object.
		getJob().setPolicy( getCcm().policy().getForJob(getJob().getId()) );
	}

	/**
	 * This overrides the base cleanup without calling it: the temporary channels are deleted and
	 * the hosted workspace is cleaned, but the true job is not switched back and the workspace is
	 * not destroyed.
	 */
	protected boolean cleanup()
	{
		// release any resources we hold
		boolean success = true;

		// delete the temporary channels; a failure here is only a warning
		boolean tempChannelsDeleted = true;
		try
		{
			// Both steps are attempted even when the first fails, and the result is true only when
			// both succeed.
			deleteTempChannels();
		}
		catch( Exception ex )
		{
			tempChannelsDeleted = false;
			if( traceWarning() )
				traceWarning( "Rrror deleting temp channels: " + ex.getMessage() );
		}

		// clean up the hosted workspace
		boolean workspaceCleaned = true;
		try
		{
			getWorkspaceMgr().cleanup();
		}
		catch( Exception ex )
		{
			if( traceError() ) 
				traceError( ex.getMessage() );

			workspaceCleaned = false;
		}

		success = tempChannelsDeleted && workspaceCleaned;

		return success;
	}

	protected int onRun() throws Exception
	{
		// A null snapshot covers both a failed query and a snapshot whose file is missing on disk;
		// either way the repush stops before any channel is built.
		Snapshot snapShot = getSnapshot();
		if( snapShot == null ) 
		{
			setStatus( IConstantsFES.ERR_CCM_REPUSH_NOSNAP );
			setStatusString( "no snapshot to perform repush available." );
			if( traceError() )
				traceError( "no snapshot to perform repush available." );
			return IConstantsExternal.STAT_FAILED;
		}

		// Target servers come from the original assignment's per-server rows. A failed query gives
		// an empty array and so no channels.
		initializeChannelManager( buildChannelObjects(getNodesToRepushTo()) );

		if( verifyDestinations() == false )
		{
			setStatus( IConstantsFES.ERR_CCM_REPUSH_NOTARG );
			setStatusString( "no targets for repush returned" );
			if( traceError() )
				traceError( "no targets for repush returned" );
			return IConstantsExternal.STAT_FAILED;
		}

		// Unlike the two checks above, this failure clears the channel manager and throws instead
		// of returning a failed status.
		if( createTempChannels() != true )
		{
			clearChannelManager();
			throw new Exception( "failure creating channel for Repush" );
		}

		setStatus( IConstantsFES.ERR_CCM_ASSGN_CREATE_FAILED );

		// repushData returns false only when building the deliverables fails; delivery failures
		// inside it surface as exceptions instead.
		if( repushData( snapShot ) != true )
		{
			if( traceError() )
				traceError( "failure delivering Repush assignment" );
			return IConstantsExternal.STAT_FAILED;
		}

		return IConstantsExternal.STAT_COMPLETED;
	}

	/**
	 *  Indicate to other tasks that the node needs a synch (if failures occurred).  The
	 *  needs-synch flag is set against the origAssgn and not this task's assignment, so
	 *  before calling the super method we loop through and mark needs synch as appropriate.
	 */
	protected int updateAssignmentDetails( int status )
	{
		// Each report lists group leaders, and each leader lists its members. Every member gets a
		// needs-synch flag for the original assignment, and an exception on one report is traced
		// before the loop moves to the next.
		int numRecs = 0;
		for( Iterator itIds = getAssignmentReport().getDetails().iterator(); itIds.hasNext(); )
		{
			IDistribReport rpt = (IDistribReport)itIds.next();
			try
			{
				for( Iterator itGroupLeaders = rpt.getGLInfo().iterator(); itGroupLeaders.hasNext(); )
				{
					GrpLdr glg = (GrpLdr)itGroupLeaders.next();
					for( Iterator itGmInfo = glg.getAll().iterator(); itGmInfo.hasNext(); )
					{
						BES gm = (BES)itGmInfo.next();

						// if group manager state != completed or there was an error, then the node needs a synch
						boolean needsSynch = ((gm.getErrno() != 0) || (gm.getState() != 8));
						if( traceDebug() )
							traceDebug( "setNeedsSynch() assgn: " + origAssgn.getId() + " gm: " + gm.getId() + " " + needsSynch );
						// The flag is stored under the original assignment's id, not this task's.
						// For example, a member with errno 0 but a state other than 8 still gets
						// true.
						getCcm().server().setNeedsSynch( gm.getId(), origAssgn.getId(), needsSynch );
					}
				}
			}
			catch( Exception ex )
			{
				if( traceException() )
					traceException( ex );
			}
			finally
			{
				// super is called once per report, so numRecs holds the value from the last
				// report. With no reports, super is never called and 0 is returned.
				numRecs = super.updateAssignmentDetails( status );
			}
		}
		return numRecs;
	}

	/**
	 *  returns an array of serverIds which were originally pushed data or files as part of the original assignment to be repushed
	 */
	private int[] getNodesToRepushTo()
	{
		int[] nodeIds = null;
		Vector vBesAssgn = null;
		try
		{
			// One server id is taken from each returned BesAssignment row, in the order the query
			// returns them.
			vBesAssgn = getCcm().server().assignmentGet( 0, 0, true, origAssgn.getId() );
			nodeIds = new int[ vBesAssgn.size() ];
			for( int x = 0; x < nodeIds.length; x++ )
				nodeIds[x] = ((BesAssignment)vBesAssgn.get( x )).getServerId();
		}
		catch( Exception ex )
		{
			if( traceError() )
				traceError( "getNodesToRepushTo() failed db query: " + ex.getMessage() );
			// A failed query yields an empty array rather than null, so the caller's loops simply
			// run zero times.
			nodeIds = new int[ 0 ];
		}

		for( int x = 0; x < nodeIds.length; x++ )
		{
			if( traceInfo() )
				traceInfo( "getNodesToRepushTo() [" + origAssgn.getId() + "] found serverId: " + nodeIds[x] );
		}
		return nodeIds;
	}

	private Snapshot getSnapshot()
	{
		Snapshot snapShot = null;
		// snapshotId stays -1 in the trace whenever no usable snapshot was found.
		int snapshotId = -1;
		try
		{
			// The snapshot is the one recorded for the original assignment, and its file must
			// still exist because it is later handed to repushJob.
			snapShot = getCcm().job().snapshotGetForAssignment( origAssgn.getId() );
			File file = new File( snapShot.getPathname() );
			if( file.exists() == false )
			{
				// Nulling before the throw makes a missing file return null, the same as a failed
				// query.
				snapShot = null;
				throw new FileNotFoundException( file.getAbsolutePath() );
			}
			snapshotId = snapShot.getId();
		}
		catch( FileNotFoundException fnfe )
		{
			if( traceError() )
				traceError( "Snapshot returned by db query [" + fnfe.getMessage() + "] does not exist" );
		}
		catch( Exception ex )
		{
			if( traceError() )
				traceError( "failed db query for snapshot: " + ex.getMessage() );
		}

		if( traceInfo() )
			traceInfo( "getSnapshot() returns id: " + String.valueOf(snapshotId) );

		return snapShot;
	}

	private Vector buildChannelObjects( int[] serverIds ) throws RemoteException
	{
		// Maps each group leader id to its target server ids. For example, servers 5 and 7 under
		// leader 2 and server 9 under leader 3 give {2:[5,7], 3:[9]}, and so two channels.
		HashMap hmLeaders = new HashMap();
		for( int x = 0; x<serverIds.length; x++ )
		{
			CdServer server = getCcm().server().getGroupLeader( serverIds[x] );
			Integer leaderId = new Integer( server.getId() );
			Integer serverId = new Integer( serverIds[x] );
			if( hmLeaders.containsKey( leaderId ) )
				((ArrayList)hmLeaders.get( leaderId )).add( serverId );
			else
			{
				ArrayList alServerIds = new ArrayList();
				alServerIds.add( serverId );
				hmLeaders.put( leaderId, alServerIds );
			}
		}

		// Channels come out in HashMap key order, not in the order of serverIds.
		Vector vReturn = new Vector( hmLeaders.size() );
		Iterator keys = hmLeaders.keySet().iterator();
		while( keys.hasNext() )
		{
			Channel chn = new Channel();
			Integer leaderId = (Integer)keys.next();
			ArrayList serverIds2Deliver = (ArrayList)hmLeaders.get( leaderId );
			// The leader and each back-end server are resolved to full server objects by id, and
			// every channel is named after this task.
			chn.setGroupLeader( getCcm().server().get( leaderId.intValue() ) );

			Vector dest = new Vector( serverIds2Deliver.size() );
			for( int x = 0; x<serverIds2Deliver.size(); x++ )
			{
				Integer serverId = (Integer)serverIds2Deliver.get( x );
				dest.add( getCcm().server().get( serverId.intValue() ) );
			}
			chn.setBackendServers( dest );
			chn.setName( getName() );
			vReturn.add( chn );
		}

		return vReturn;
	}

	private boolean repushData( Snapshot repushSnap ) throws Exception
	{
		// generate the objects for delivery.  cmdBuf and optionally the payload
		Payload repushPayload = null;
		CmdBufRepush repushCmd = null;
		try
		{
			// The command buffer and payload are built together; the workspace manager receives
			// the builder wrapping both along with the snapshot.
			repushCmd = new CmdBufRepush( this );
			repushPayload = createPayload( getAssignmentId(), getNextId() );

			// write payload file and command buffer
			AssignmentBuilder ab = new AssignmentBuilder( this, repushCmd, repushPayload );
			getWorkspaceMgr().repushJob( ab, repushSnap );

			// The payload is completed first so that, when it holds data, the command buffer can
			// record the payload's product id as its target before it is completed.
			repushPayload.complete();
			if( repushPayload.hasData() == true )
				repushCmd.setTargetId( repushPayload.getProductId() );

			repushCmd.complete();
		}
		catch( Exception ex )
		{
			// cleanup on failure
			if( repushCmd != null )
				deleteDeliverable( repushCmd );
			// Either deliverable may still be null if its creation threw. Each one that exists is
			// deleted, and false is returned without sending anything.
			if( repushPayload != null )
				deleteDeliverable( repushPayload );

			if( traceError() )
				traceError( "failed setting up for Repush: " + ex.getMessage() );

			return false;
		}

		// Delivery failures throw out of repushData, so onRun sees an exception rather than false.
		deliver( repushCmd, repushPayload );
		return true;
	}

	private void deliver( CmdBuf cmdBuf, Payload payload ) throws Exception
	{
		if( traceInfo() )
			traceInfo( "Start CmdBuf delivery" );
		
		// The command buffer goes to the channels first. The third argument, which TaskRestore
		// fills with the policy quorum, is 0 here.
		if( deliver( getChannels(), cmdBuf, 0, 0 ) != true )
		{
			String msg = new String( "Failed CmdBuf delivery" );
			if( traceError() )
				traceError( msg );

			// When the command buffer fails, the payload is never sent, so its local copy is
			// deleted before the exception.
			deleteDeliverable( payload );
			throw new Exception( msg );
		}
		
		if( payload.hasData() == true )
		{
			if( traceInfo() )
				traceInfo( "Start Payload delivery" );

			if( deliver( getChannels(), payload, 0, 0 ) != true )
			{
				String msg = new String( "Failed Payload delivery" );
				if( traceError() )
					traceError( msg );

				throw new Exception( msg );
			}
		}
		else
		{
			// no data to deliver, so delete it locally
			deleteDeliverable( payload );

			if( traceInfo() )
				traceInfo( "Repush Payload size was 0.  No delivery" );
		}
	}
}
