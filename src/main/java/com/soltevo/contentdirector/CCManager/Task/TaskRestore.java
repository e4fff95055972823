/*
 * Restores a job from a stored checkpoint. The checkpoint's files are verified, and its session
 * key, job and workspace are then hosted by this task. A restore command buffer carrying the
 * checkpoint metadata is delivered, followed by a payload copied from the checkpoint file. A
 * commit buffer naming the restore buffer's product id follows. Only if the commit succeeds are
 * the job's snapshots deleted and the local workspace reloaded from the checkpoint. Status codes
 * record the stage at which a failure occurred.
 */
package com.soltevo.contentdirector.CCManager.Task;

import com.soltevo.contentdirector.CCManager.Assignment.CmdBuf;
import com.soltevo.contentdirector.CCManager.Assignment.CmdBufCommit;
import com.soltevo.contentdirector.CCManager.Assignment.CmdBufRestore;
import com.soltevo.contentdirector.CCManager.Workspace.WorkspaceManagerFactory;
import com.soltevo.contentdirector.Constants.IConstantsExternal;
import com.soltevo.contentdirector.Constants.IConstantsFES;
import com.soltevo.contentdirector.IO.IOUtils;
import com.soltevo.contentdirector.Objects.Common.MasterKey;
import com.soltevo.contentdirector.Objects.Exceptions.LowDiskSpaceException;
import com.soltevo.contentdirector.Objects.FrontEnd.Assignment;
import com.soltevo.contentdirector.util.Base.BaseUtils;
import com.soltevo.contentdirector.util.ContentAssignment.Payload;
import com.soltevo.contentdirector.util.FileDeltas.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;

public class TaskRestore extends TaskSurrogate
{
	// instance data
	private MasterKey hostedSK = null;

	// constructors
	public TaskRestore( Assignment assgn ) throws Exception
	{
		super( assgn );
	}

	// abstract base class overrides
	protected String getModuleName()
	{
		return new String( "TaskRestore" );
	}

	public MasterKey getSessionKey()
	{
		// hostedSK is filled only by setSessionKey during onRun, so a call made before that
		// reaches the null test with null.
		BaseUtils.testForNullPtr( hostedSK, "Null Hosted Session Key" );
		return hostedSK;
	}

	protected int onRun() throws Exception
	{
		// subStatus stays failed unless the commit delivery succeeds.
		int subStatus = IConstantsExternal.STAT_FAILED;

		// create checkpoint ext
		CheckpointExt cpe = new CheckpointExt( getCcm().checkpoint().get(
				getAssignment().getDataId() ), getLogger() );

		try
		{
			// A checkpoint with a missing file fails the task before anything is hosted or any
			// channel is built.
			cpe.verifyAllFiles();
		}
		catch( Exception ex )
		{
			setStatus( IConstantsFES.ERR_CCM_RESTORE_MISSING_FILE );
			setStatusString( ex.getMessage() );
			if( traceError() )
				traceError( ex.getMessage() );

			return IConstantsExternal.STAT_FAILED;
		}

		// the hosted key, job and workspace come from the verified checkpoint
		setSessionKey( cpe );
		// The hosted job is set before the workspace manager is created with this task, and the
		// channels below are built from that hosted job.
		setHostedJob( cpe.getJobId() );
		setHostedWsmgr( WorkspaceManagerFactory.getInstance( this ) );

		// Channel-failed stands if createChannels returns false below; a failed destination check
		// sets its own status instead.
		setStatus( IConstantsFES.ERR_CCM_CHANNELS_FAILED );

		initializeChannelManager( getJob() );

		if( verifyDestinations() != true )
		{
			setStatus( IConstantsFES.ERR_CCM_NODESTS );
			return IConstantsExternal.STAT_FAILED;
		}

		if( createChannels() != true )
			return subStatus;

		// The policy quorum is passed to the restore buffer and payload deliveries, while the
		// commit below passes 0.
		int qsize = getPolicy().getQuorum();
		CmdBufRestore restoreBuf = null;
		Payload payload = null;
		boolean success = false;

		try
		{
			setStatus( IConstantsFES.ERR_CCM_ASSGN_CREATE_FAILED );
			restoreBuf = new CmdBufRestore( this );
			getWorkspaceMgr().restore( restoreBuf );
			// The buffer first receives the workspace's restore data and then the checkpoint's
			// metadata file.
			restoreBuf.appendCheckpointData( cpe.getMetaFile() );

			payload = createPayloadFromCheckpoint( cpe );

			payload.complete();
			if( payload.hasData() == true )
				restoreBuf.setTargetId( payload.getProductId() );

			restoreBuf.complete();

			// start delivery
			if( traceDebug() )
				traceDebug( "start Restore CmdBuf delivery" );

			if( deliver( getChannels(), restoreBuf, qsize, 0 ) != true )
			{
				String msg = new String( "failed Restore CmdBuf delivery" );
				if( traceError() )
					traceError( msg );

				deleteDeliverable( payload );
				// Abort receives the restore buffer's product id twice because no payload was
				// sent; after a payload failure, the second id is the payload's.
				abortAssignment( getChannels(), restoreBuf.getProductId(),
						restoreBuf.getProductId() );
				throw new Exception( msg );
			}

			if( payload.hasData() == true )
			{
				if( traceDebug() )
					traceDebug( "start Restore Payload delivery" );

				if( deliver( getChannels(), payload, qsize, 0 ) != true )
				{
					String msg = new String( "failed Restore Payload delivery" );
					if( traceError() )
						traceError( msg );

					abortAssignment( getChannels(), restoreBuf.getProductId(),
							payload.getProductId() );
					throw new Exception( msg );
				}
			}
			else
			{
				if( traceDebug() )
					traceDebug( "Restore Payload size was 0.  No delivery" );
			}

			CmdBuf commitBuf = new CmdBufCommit( this, restoreBuf.getProductId() );
			if( traceDebug() )
				traceDebug( "start Restore Commit delivery" );

			commitBuf.complete();

			// A failed commit is only traced: success stays false and the local workspace and
			// snapshots are left as they were.
			if( deliver( getChannels(), commitBuf, 0, 0 ) != true )
			{
				if( traceError() )
					traceError( "failed Restore Commit delivery" );
			}
			else
				success = true;
		}
		catch( Exception ex )
		{
			// Any exception in the delivery block ends here, so onRun returns failed with the last
			// status set rather than propagating it.
			if( traceException() )
				traceException( ex );
		}

		// set our status
		if( success )
		{
			// delete the job's snapshots before reloading the workspace from the checkpoint
			setStatus( IConstantsFES.ERR_CCM_WORKSPACE_UPDATE_FAILED );
			// Snapshots are deleted before the workspace is reloaded. An exception from either
			// escapes onRun with workspace-update-failed still set.
			cpe.deleteSnapShots( 0, getJob().getId() );

			getWorkspaceMgr().restore( cpe );
			setStatus( IConstantsFES.ERR_CCM_NONE );
			subStatus = IConstantsExternal.STAT_COMPLETED;
		}

		return subStatus;
	}

	/**
	 *  set up and write the payload file from the checkpoint file. On copy failure the payload
	 *  is deleted and an IOException is thrown.
	 */
	private Payload createPayloadFromCheckpoint( CheckpointExt cpe ) throws IOException
	{
		// Disk space is checked before the payload file is created, so a low-space failure leaves
		// nothing to delete.
		insureDiskSpace( cpe.getFile() );

		Payload payload = createPayload( getAssignmentId(), getNextId() );
		FileInputStream fileIs = new FileInputStream( cpe.getFile() );
		FileOutputStream fileOs = new FileOutputStream( payload.getAbsoluteName() );

		try
		{
			// The checkpoint file is copied into the payload's file. If the copy fails, both
			// streams are closed quietly and the payload is deleted.
			IOUtils.copyStream( fileIs, fileOs );
		}
		catch( Exception ex )
		{
			try
			{
				fileIs.close();
			}
			catch( Exception ex2 )
			{}
			try
			{
				fileOs.close();
			}
			catch( Exception ex2 )
			{}

			deleteDeliverable( payload );
			throw new IOException( ex.getMessage() );
		}

		fileIs.close();
		fileOs.close();
		return payload;
	}

	/**
	 *  check that the checkpoint file size plus 512 KB overhead can be accommodated on the file system.
	 */
	private void insureDiskSpace( File cpf ) throws IOException
	{
		// Both sides are in KB. For example, a 10,240,000-byte checkpoint needs 10000 + 512 =
		// 10512 KB; integer division drops any partial KB.
		long needs = (cpf.length() / 1024) + 512;
		long found = FileUtils.getFreeBytesKB( BaseUtils.getAssignmentDirFull().getAbsolutePath() );
		if( found < needs )
		{
			if( traceError() )
				traceError( "Low disk space condition detected. Needed " + needs + " found: " + found );

			throw new LowDiskSpaceException( "Needed " + needs + " found: " + found );
		}
	}

	private void recursiveDelete( File[] fArr )
	{
		for( int x = 0; x<fArr.length; x++ )
		{
			if( fArr[x].isDirectory() )
				recursiveDelete( fArr[x].listFiles() );

			fArr[x].delete();
		}
	}

	/**
	 * read the session key that the restored job will use from the checkpoint key file.
	 */
	private void setSessionKey( CheckpointExt cpe ) throws IOException
	{
		try
		{
			// The key file is read as a single serialized MasterKey, and a missing class is
			// rethrown as IOException.
			FileInputStream fIS = new FileInputStream( cpe.getKeyFile() );
			ObjectInputStream objIS;

			objIS = new ObjectInputStream( fIS );
			hostedSK = (MasterKey)objIS.readObject();
		}
		catch( ClassNotFoundException cnfe )
		{
			throw new IOException( cnfe.getMessage() );
		}
	}
}
