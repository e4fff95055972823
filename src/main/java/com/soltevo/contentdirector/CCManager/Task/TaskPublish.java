/*
 * Runs a publish assignment: builds a command buffer and a payload from the job's workspace,
 * delivers both over the job's channels, sends a commit, and then updates the workspace. onRun
 * takes these steps in a fixed order. It checks for a user abort between stages and deletes the
 * deliverables on most early exits. pushToNodes decides whether the channel, delivery and commit
 * steps run at all. cleanup lets the workspace manager release its state.
 */
package com.soltevo.contentdirector.CCManager.Task;

import com.soltevo.contentdirector.CCManager.Assignment.CmdBuf;
import com.soltevo.contentdirector.CCManager.Assignment.CmdBufCommit;
import com.soltevo.contentdirector.CCManager.Assignment.CmdBufPublish;
import com.soltevo.contentdirector.CCManager.Workspace.PublishDetails;
import com.soltevo.contentdirector.Constants.IConstantsExternal;
import com.soltevo.contentdirector.Constants.IConstantsFES;
import com.soltevo.contentdirector.Objects.Exceptions.LowDiskSpaceException;
import com.soltevo.contentdirector.Objects.Exceptions.OperationAbortedException;
import com.soltevo.contentdirector.Objects.Exceptions.WorkspaceException;
import com.soltevo.contentdirector.Objects.FrontEnd.Assignment;
import com.soltevo.contentdirector.PerfServer.PerfMgr;
import com.soltevo.contentdirector.util.ContentAssignment.Payload;
import com.soltevo.contentdirector.util.ErrorDefinitions;

public class TaskPublish extends TaskContent
{
	
	public TaskPublish(Assignment a) throws Exception
	{
		super(a);
	}
	
	protected String getModuleName() {
		return new String("TaskPublish");
	}
	
	protected int onRun() throws Exception {
		// Stays STAT_FAILED until the very last step, so every return below that uses it reports a
		// failure.
		int frontEndPublish = IConstantsExternal.STAT_FAILED;
		int policyQuorum = getPolicy().getQuorum();
		
		initializeChannelManager( getJob() );
		
		if ( !verifyDestinations() ) {
			setStatus( IConstantsFES.ERR_CCM_NODESTS );
			return frontEndPublish;
		}
		updateAssgnStatus( IConstantsExternal.STAT_ASGNCREATE );
		// Presets the error code for the build step; later steps set their own code before they
		// run.
		setStatus( IConstantsFES.ERR_CCM_ASSGN_CREATE_FAILED );
		CmdBufPublish publish = new CmdBufPublish( this );
    	Payload payload = createPayload( getAssignmentId(), getNextId() );
    	
    	AssignmentBuilder ab = new AssignmentBuilder( this, publish, payload );   
    	
    	// The workspace manager listens for aborts only while publishJob builds the assignment;
    	// the finally block removes it on every exit, including the no-changes return.
    	addAbortListener( getWorkspaceMgr() );

		try { // OperationAbortedException
			// A false result means the workspace had nothing to publish. That counts as a
			// completed assignment with the no-changes message, and nothing is delivered.
			if ( !getWorkspaceMgr().publishJob( ab ) ) {
				String err = ErrorDefinitions.getDefinition( IConstantsFES.ERR_CCM_NO_CHANGES );
				if ( traceInfo() ) traceInfo( err );
				setStatusString( err );
				return IConstantsExternal.STAT_COMPLETED;
			}
		} catch (OperationAbortedException ac) {
			if ( traceInfo() ) traceInfo("User aborted operation during assignment creation.");
			deleteDeliverable( publish );
			deleteDeliverable( payload );
			setStatus( IConstantsFES.ERR_CCM_USER_ABORT );
			setStatusString( "User aborted operation during assignment creation." );
			return IConstantsExternal.STAT_ABORTED;
		} catch (LowDiskSpaceException le) {
			setStatus( IConstantsFES.ERR_CCM_LOW_SPACE );
			setStatusString( le.getMessage() );
        	deleteDeliverable( publish );
        	deleteDeliverable( payload );
        	throw le;
		} catch (Exception ex) {
			setStatus( IConstantsFES.ERR_CCM_ASSGN_CREATE_FAILED );
			setStatusString( ex.getMessage() );
        	deleteDeliverable( publish );
        	deleteDeliverable( payload );
        	throw ex;
    	} finally {
    		removeAbortListener( getWorkspaceMgr() );
    	}

		// The payload is completed first so that, when it holds data, its product id can be set as
		// the command buffer's target before the command buffer is completed.
		payload.complete();
		if ( payload.hasData() ) {
			publish.setTargetId( payload.getProductId() );
		}
		publish.complete();

		if ( isAborted() ) {
			if ( traceInfo() ) traceInfo("Aborted [stage 1]");
			deleteDeliverable( publish );
			deleteDeliverable( payload );
			setStatus( IConstantsFES.ERR_CCM_USER_ABORT );
			return IConstantsExternal.STAT_ABORTED;
		}
		
		updateAssgnStatus( IConstantsExternal.STAT_CHANCREATE );

		// When pushToNodes is false, the channel, delivery and commit steps are all skipped and
		// the run goes straight to the workspace update.
		if ( pushToNodes() ) {
			if ( !createChannels() ) {
				deleteDeliverable( publish );
				deleteDeliverable( payload );
				return IConstantsExternal.STAT_FAILED;
			}

			if ( isAborted() ) {
				if ( traceInfo() ) traceInfo("Aborted [stage 2]");
				deleteDeliverable( publish );
				deleteDeliverable( payload );
				setStatus( IConstantsFES.ERR_CCM_USER_ABORT );
				return IConstantsExternal.STAT_ABORTED;
			}

			updateAssgnStatus( IConstantsExternal.STAT_CMDDELIVER );
			if ( traceInfo() ) traceInfo("Start CmdBuf delivery");
			// On failure only the payload is deleted here, and the assignment is aborted on the
			// channels by the command buffer's product id. The result is STAT_ABORTED if an abort
			// arrived meanwhile, otherwise STAT_FAILED.
			if ( !deliver(getChannels(), publish, policyQuorum, 0) ) {
				if ( traceError() ) traceError("Failed CmdBuf delivery");
				deleteDeliverable( payload );
				abortAssignment( getChannels(), publish.getProductId(),  publish.getProductId() );
				return ( isAborted() ? IConstantsExternal.STAT_ABORTED /* ABORTED */ : frontEndPublish );
			}

			if ( isAborted() ) {
				if ( traceInfo() ) traceInfo("Aborted [stage 3]");
				deleteDeliverable( publish );
				deleteDeliverable( payload );
				abortAssignment( getChannels(), publish.getProductId(),  publish.getProductId() );
				setStatus( IConstantsFES.ERR_CCM_USER_ABORT );
				return IConstantsExternal.STAT_ABORTED;
			}

			updateAssgnStatus( IConstantsExternal.STAT_DATADELIVER );

			if ( payload.hasData() ) {
				if ( traceInfo() ) traceInfo("Start Payload delivery");
				if ( !deliver(getChannels(), payload, policyQuorum, 0) ) {
					if ( traceError() ) traceError("Failed Payload delivery");
					abortAssignment( getChannels(), publish.getProductId(), payload.getProductId() );
					return ( isAborted() ? IConstantsExternal.STAT_ABORTED /* ABORTED */ : frontEndPublish );
				}
			} else {
				if ( traceInfo() ) traceInfo("Publish Payload size was 0.  No delivery");
			}

			if ( isAborted() ) {
				if ( traceInfo() ) traceInfo("Aborted [stage 4]");
				abortAssignment( getChannels(), publish.getProductId(), payload.getProductId() );
				deleteDeliverable( publish );
				deleteDeliverable( payload );
				setStatus( IConstantsFES.ERR_CCM_USER_ABORT );
				return IConstantsExternal.STAT_ABORTED;
			}
			
			CmdBuf commit = new CmdBufCommit( this, publish.getProductId() );
			commit.complete();
			if ( traceInfo() ) traceInfo("Start Commit delivery");
			updateAssgnStatus( IConstantsExternal.STAT_PROCESSING );
			// The commit goes out with a quorum of 0, unlike the policy quorum used for the
			// command buffer and payload.
			if ( !deliver(getChannels(), commit, 0, 0) ) {
				if ( traceError() ) traceError("Failed Commit delivery");
				return frontEndPublish;
			}
		} else {
			if ( traceInfo() ) traceInfo("No remote push necessary (no file commands for cache destination)");
		}
		setStatus( IConstantsFES.ERR_CCM_WORKSPACE_UPDATE_FAILED );

		// Reached only after the commit was delivered or the push was skipped. An exception here
		// returns STAT_FAILED, with a WorkspaceException's extended info as the status text.
		try {
			getWorkspaceMgr().update( publish );
		}
		catch (WorkspaceException we) {
			setStatusString( we.getExtInfo() );
			if ( traceException() ) traceException( we );
			return frontEndPublish;
		}
		catch (Exception e) {
			if ( traceException() ) traceException( e );
			return frontEndPublish;
		}

		// Reads the command file path while the command buffer still exists, since it is deleted
		// next.
		recordJournalFile(getJob(), publish.getCmdFile().getAbsolutePath() );
		
		deleteDeliverable( publish );
		
		frontEndPublish = IConstantsExternal.STAT_COMPLETED;
		
		return frontEndPublish;
	}
	
	/**
	 * Wraps the workspace manager's cleanup between two PerfMgr records for this job and
	 * assignment, and always returns true.
	 */
	protected boolean cleanup() {
		PerfMgr.add( 3, 1, 94, 1, getJob().getId(), getAssignmentId(), 0, null );
		getWorkspaceMgr().cleanup();
        PerfMgr.add( 3, 1, 62, 1, getJob().getId(), getAssignmentId(), 0, null );
		return true;
	}
	
	/*
	 * No node push is necessary for a non-file site that has no file commands.
	 */
	private boolean pushToNodes() {
		if ( !getHostedSite().startsWith( "file:/" ) ) {
			PublishDetails pd = getWorkspaceMgr().getPublishDetails();
			// The sum of the file counts decides: fAdd=0, fDel=2, fUpd=0 gives 2 and a push, while
			// all zeros gives 0 and no push. Sites starting with "file:/" skip this check and
			// always push.
			if ( (pd.fAdd + pd.fDel + pd.fUpd) > 0 ) {
				return true;
			}
			return false;
		}
		return true;
	}

}
