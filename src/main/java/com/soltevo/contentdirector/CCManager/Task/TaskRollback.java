/*
 * Rolls a job back to its last retained snapshot. It delivers a rollback command naming an
 * earlier, completed assignment and then rolls back the local workspace. initialize hosts the job
 * of the assignment named by this task's data id. onRun checks that a snapshot exists, that the
 * job keeps a rollback directory, that the workspace can roll back and that the snapshot file is
 * on disk. It then builds channels, derives the product id to roll back and delivers the command.
 * Only after a successful delivery are the workspace rolled back and the snapshot removed from the
 * database and disk.
 */
package com.soltevo.contentdirector.CCManager.Task;

import com.soltevo.contentdirector.CCManager.Assignment.CmdBuf;
import com.soltevo.contentdirector.CCManager.Assignment.CmdBufRollback;
import com.soltevo.contentdirector.CCManager.Workspace.WorkspaceManagerFactory;
import com.soltevo.contentdirector.Constants.IConstantsExternal;
import com.soltevo.contentdirector.Constants.IConstantsFES;
import com.soltevo.contentdirector.Objects.Exceptions.CcmException;
import com.soltevo.contentdirector.Objects.Exceptions.RollbackException;
import com.soltevo.contentdirector.Objects.FrontEnd.Assignment;
import com.soltevo.contentdirector.Objects.FrontEnd.Snapshot;
import com.soltevo.contentdirector.api.jdk.CdObjects.CdAssignment;
import com.soltevo.contentdirector.util.Base.ASSERT;
import com.soltevo.contentdirector.util.ContentAssignment.ProductId;

import java.io.File;
import java.util.Vector;

public class TaskRollback extends TaskSurrogate
{
	// constructors
	public TaskRollback( Assignment assgn ) throws Exception
	{
		super( assgn );
	}

	// abstract base class overrides
	protected String getModuleName()
	{
		return new String( "TaskRollback" );
	}

	protected void initialize() throws Exception
	{
		// superclass initialization
		super.initialize();

		// The assignment to roll back is named by this task's data id. Its job becomes the hosted
		// job before the workspace manager is created with this task.
		setHostedJob( getCcm().assignment().get(getAssignment().getDataId()).getJobId() );
		setHostedWsmgr( WorkspaceManagerFactory.getInstance( this ) );
	}

	/**
	 * This overrides the base cleanup without calling it, so the workspace is cleaned but not
	 * destroyed and the true job is not switched back.
	 */
	protected boolean cleanup()
	{
		// release any resources we hold
		boolean success = true;
		try
		{
			getWorkspaceMgr().cleanup();
		}
		catch( Exception ex )
		{
			if( traceException() )
				traceException( ex );

			success = false;
		}
		return success;
	}

	protected int onRun() throws Exception
	{
		int subStatus = IConstantsExternal.STAT_FAILED;
		Snapshot snapshot = null;

		try
		{
			// A failed snapshot query returns null, which verifyRollback then reports as no
			// snapshot.
			snapshot = getLastSnapShot();

			// test it gracefully
			verifyRollback( snapshot );
		}
		catch( RollbackException rex )
		{
			// A RollbackException carries its own error code, which becomes the status; any other
			// failure maps to init-failed. Both are rethrown after being recorded.
			if( traceError() )
				traceError( rex.getMessage() );
			setStatusString( rex.getMessage() );

			setStatus( rex.getErrorCode() );
			throw rex;
		}
		catch( Exception ex )
		{
			if( traceError() )
				traceError( ex.getMessage() );
			setStatusString( ex.getMessage() );

			setStatus( IConstantsFES.ERR_CCM_INIT_FAILED );
			throw ex;
		}

		setStatus( IConstantsFES.ERR_CCM_CHANNELS_FAILED );
		initializeChannelManager( getJob() );

		if( verifyDestinations() != true )
		{
			setStatus( IConstantsFES.ERR_CCM_NODESTS );
			return IConstantsExternal.STAT_FAILED;
		}

		if( createChannels() != true )
			return subStatus;

		// the original assignment and its perm id; the original must have completed
		int assignmentId = getAssignment().getDataId();
		// The status subcode of this task's assignment is used as the perm id in the product id,
		// so it must fit in a short. A value of 300 is cast unchanged, while 40000 fails the
		// assertion.
		int permId = getAssignment().getStatusSubcode();
		CdAssignment cdAssgn = getCcm().assignment().get( assignmentId );
		int typeId = cdAssgn.getAssignmentTypeId();

		// Only an assignment whose status is completed can be rolled back.
		if( cdAssgn.getStatusId() != IConstantsExternal.STAT_COMPLETED )
			throw new CcmException( "original assgn status not STAT_COMPLETED" );

		ASSERT.assertTrue( permId <= Short.MAX_VALUE, "Perm Id > Short.MAX_VALUE" );
		ProductId productId = new ProductId( assignmentId, typeId, (short)permId );

		setStatus( IConstantsFES.ERR_CCM_ASSGN_CREATE_FAILED );

		// generate command buffer and deliver
		CmdBuf rBuf = new CmdBufRollback( this, productId.get() );
		rBuf.complete();

		if( deliver( getChannels(), rBuf, 0, 0 ) == true )
		{
			// roll back the workspace before the snapshot is deleted
			getWorkspaceMgr().rollback( snapshot );
			deleteSnapShot( snapshot );
			subStatus = IConstantsExternal.STAT_COMPLETED;
		}
		else
		{
			// A failed delivery leaves the workspace and snapshot untouched and returns failed.
			if( traceError() )
				traceError( "failed Rollback delivery" );
		}

		return subStatus;
	}

	private void deleteSnapShot( Snapshot snapshot )
	{
		try
		{
			// The database row is removed by the snapshot's assignment id before the file is
			// touched. A file that is already gone is not an error, and a failed file delete is
			// only a warning.
			getCcm().job().snapshotDelete( snapshot.getAssignmentId() );
			File snapshotFile = new File( snapshot.getPathname() );
			if( snapshotFile.exists() == true )
			{
				if( snapshotFile.delete() == false )
					if( traceWarning() )
						traceWarning( "failed to delete snapshot file: " + snapshotFile.getAbsolutePath() );
			}
		}
		catch( Exception ex )
		{
			// failures are only logged
			if( traceError() )
				traceError( "failed to delete snapshot from database: " + snapshot.getId() );
		}
	}

	/**
	 * returns the job's last retained snapshot, or null if there is none or the query fails.
	 */
	private Snapshot getLastSnapShot()
	{
		int snapshotId = -1;
		Snapshot snapShot = null;
		try
		{
			Vector vSnapshots = getCcm().job().snapshotGetAllForJob( 0, getJob().getId() );
			if( vSnapshots.size() > 0 )
			{
				// The last element of the job's snapshot list is taken, so the result depends on
				// the order the query returns.
				snapShot = (Snapshot)vSnapshots.get( vSnapshots.size() - 1 );
				snapshotId = snapShot.getId();
			}
		}
		catch( Exception ex )
		{
			if( traceError() )
				traceError( "failed db query for snapshots: " + ex.getMessage() );
		}

		if( traceInfo() )
			traceInfo( "getLastSnapShot() returns snapshot id: " + String.valueOf(snapshotId) );
		
		return snapShot;
	}

	private void verifyRollback( Snapshot snapshot ) throws RollbackException
	{
		// without a snapshot there is nothing to roll back to
		if( snapshot == null )
			throw new RollbackException( IConstantsFES.ERR_CCM_ROLLBACK_NOSNAP, "No snapshot from db" );

		// verify the directory is maintained
		if( maintainRollbackDirectory() != true )
			throw new RollbackException( IConstantsFES.ERR_CCM_ROLLBACK_NOTENABLED,
					getJob().getId() + " does not support rollback" );

		if( getWorkspaceMgr().canRollback() != true )
			throw new RollbackException( IConstantsFES.ERR_CCM_ROLLBACK_NODATA, "No Rollback data" );

		// The checks run in a fixed order, each with its own error code: no snapshot, rollback not
		// enabled for the job, no rollback data, and finally a missing snapshot file, whose path
		// is reported.
		File snapFile = new File( snapshot.getPathname() );
		if( snapFile.exists() != true )
			throw new RollbackException( IConstantsFES.ERR_CCM_FILENOTFOUND,
					"Journal file not found [" + snapFile.getAbsolutePath() + "]" );
	}
}
