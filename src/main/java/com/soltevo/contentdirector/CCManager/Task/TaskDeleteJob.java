package com.soltevo.contentdirector.CCManager.Task;

import com.soltevo.contentdirector.CCManager.Assignment.CmdBufDelete;
import com.soltevo.contentdirector.CCManager.CCManager;
import com.soltevo.contentdirector.CCManager.Workspace.WorkspaceManagerFactory;
import com.soltevo.contentdirector.Constants.IConstantsExternal;
import com.soltevo.contentdirector.Constants.IConstantsFES;
import com.soltevo.contentdirector.Objects.FrontEnd.Account;
import com.soltevo.contentdirector.Objects.FrontEnd.Assignment;
import com.soltevo.contentdirector.Objects.FrontEnd.Checkpoint;
import com.soltevo.contentdirector.Objects.FrontEnd.GlobalPref;
import com.soltevo.contentdirector.util.ErrorDefinitions;

import java.io.File;
import java.util.Date;
import java.util.Vector;

/**
 * TaskDeleteJob processes the deletion of files from hosted site(s). Control
 * of the deletion is specified by the job attributes.
 */
public class TaskDeleteJob extends TaskSurrogate
{
	public TaskDeleteJob( Assignment a ) throws Exception
	{
		super( a );
		// the delete flags are carried in the job's priority id
		flags = CCManager.instance().job().get( a.getJobId() ).getPriorityId();
		
		if( traceInfo() ) { traceInfo( "Flags for delete job: " + flags ); }
	}

	protected String getModuleName() { return "TaskDeleteJob"; }

	protected void initialize() throws Exception
	{
		super.initialize();
		
		// The hosted job is switched to the assignment's data id before the workspace manager is
		// created, so that manager serves the job being deleted.
		setHostedJob( getAssignment().getDataId() );
		setHostedWsmgr( WorkspaceManagerFactory.getInstance( this ) );
	}
	
	protected boolean cleanup()
	{
		boolean bStatus = true;
		
		// delete the local workspace files if flag is set
		try { 
			// Bit 1 of the flags requests deletion of the local workspace; bit 2 requests remote
			// file deletion.
			if( (flags & 1) > 0 ) {
				if( traceInfo() ) { traceInfo( "deleting local workspace" ); }
				getWorkspaceMgr().destroy();
			} 
			else {
				if( traceInfo() ) { traceInfo( "local delete of workspace not requested (" + flags + ")" ); }
			}
		
			// delete job related snapshots and checkpoints (local CCM as well)
			deleteJobSnapshots();
			// Snapshot and checkpoint deletion trace their own errors, so the second workspace
			// destroy still runs when they fail.
			deleteJobCheckpoints();
			
			// again for the 'fifo' version of the task, delete local job workspace which
			// is a different directory then the 'true' job workspace
			// note: we cannot change the status to reflect success, we simply are printing out errors here
			setHostedJob( getTrueJob().getId() );
			// getWorkspaceMgr() is called after setHostedJob(), so the manager it returns belongs
			// to the true job's workspace.
			getWorkspaceMgr().destroy();
		}
		catch( Exception e ) {
			if( traceError() ) { traceException( e ); }
			bStatus = false;
		}
		
		return bStatus;
	}
	
	protected int onRun() throws Exception
	{
		int status = IConstantsExternal.STAT_FAILED;
		
		if( (flags & 2) > 0 ) {			// remote files deletion necessary
			if( traceInfo() ) { traceInfo( "deleting remote files" ); }
	
			setStatus( IConstantsFES.ERR_CCM_CHANNELS_FAILED );
			
			// basically we need to fall through a publish, replacing the involved
			// payloads with meta data about targeted items to be removed
			initializeChannelManager( getJob() );
		
			// make sure destinations are accessible
			if( verifyDestinations() == false ) {
				setStatus( IConstantsFES.ERR_CCM_NODESTS );
				// When destinations cannot be reached, the run fails with 290 before any delete
				// command is built.
				return IConstantsExternal.STAT_FAILED;
			}
	
			// build a payload according to the changes maintained in the workspace manager
			CmdBufDelete buf = new CmdBufDelete( this );
			
			AssignmentBuilder collector = new AssignmentBuilder( this, buf, null );
			setStatus( IConstantsFES.ERR_CCM_ASSGN_CREATE_FAILED );
	
			// If the workspace has nothing to delete, the run ends with 291 (success), carrying
			// the 3041 message as its status text.
			if( getWorkspaceMgr().deleteJob( collector ) == false ) {
				String msg = ErrorDefinitions.getDefinition( IConstantsFES.ERR_CCM_NO_CHANGES );
				if( traceInfo() ) { traceInfo( msg ); }
				setStatusString( msg );
				return IConstantsExternal.STAT_COMPLETED;
			}

			buf.complete();
			
			// create channels for serial distribution
			if( createChannels() == false ) {
				// Every failure after the buffer exists removes the deliverable before returning,
				// so no command file is left behind.
				deleteDeliverable( buf );
				return status;
			}
		
			// now we deliver the payload and associated data
			if( deliver( getChannels(), buf, 0, 0 ) == false ) {
				if( traceError() ) { traceError( "failed Delete delivery" ); }
				deleteDeliverable( buf );
				return status;
			}
			
			// Get the default workspace and save snapshot to there as well.
			Account account = getCcm().account().get( 6 );
			GlobalPref gp = getCcm().preference().getUser( account.getId() ).getGlobalPref();
	        File defaultDir = new File( gp.getDefaultWorkspace() );
	        recordJournalFile( getTrueJob(), defaultDir, buf.getCmdFile().getAbsolutePath() );

			deleteDeliverable( buf );
		} 
		else {
			if( traceInfo() ) { traceInfo( "remote delete of files not requested (" + flags + ")" ); }
		}
	
		// everything succeeded here, return normal exit
		status = IConstantsExternal.STAT_COMPLETED;
		return status;
	}
	
	/**
	 * Delete all snapshots local CCM
	 */
	private void deleteJobSnapshots()
	{
		try {
			// remove the entire local job tree right now
			int rc = getCcm().job().snapshotDelete( getJob().getId(), new Date() );
			if( traceDebug() ) { traceDebug( "deleting all db snapshots for job: " + rc ); } 
		}
		catch( Exception e ) {
			if( traceError() ) { traceError( "error deleting all db snapshots for job: " + e.getMessage() ); } 						
		}		
	}

	/**
	 * Delete all checkpoints in local CCM
	 */
	private void deleteJobCheckpoints()
	{
		try {
			Vector v = getCcm().checkpoint().getAllForJob( getJob().getId() );
			if( traceDebug() ) { traceDebug( "deleting all db checkpoints for job: " + v.size() ); }

			for( int i = 0; i < v.size(); i++ ) {
				Checkpoint cp = (Checkpoint)v.get( i );
				getCcm().checkpoint().delete( cp.getId()  );
			}
		}
		catch( Exception e ) {
			if( traceError() ) { traceError( "error deleting all db checkpoints for job: "  + e.getMessage() ); }
		}							
	}
	
	private int flags;
}
