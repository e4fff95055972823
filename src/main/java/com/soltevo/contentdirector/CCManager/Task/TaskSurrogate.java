package com.soltevo.contentdirector.CCManager.Task;

import com.soltevo.contentdirector.CCManager.Workspace.IWorkspaceManager;
import com.soltevo.contentdirector.Constants.IConstantsFES;
import com.soltevo.contentdirector.Objects.FrontEnd.Assignment;
import com.soltevo.contentdirector.Objects.FrontEnd.Job;

import java.rmi.RemoteException;

/**
 * base class to handle common surrogate behavior: a "hosted" workspace and job are
 * swapped in, and the original job is kept for cleanup.
 */
abstract class TaskSurrogate extends TaskContent
{
	/**
	 * The job the task really belongs to. Subclasses may point hostedJob at another job.
	 */
	private Job trueJob;
	private Job hostedJob;
	private IWorkspaceManager hostedWsmgr;

	public TaskSurrogate( Assignment assgn ) throws Exception
	{
		super( assgn );

		trueJob = getCcm().job().get( assgn.getJobId() );
	}

	// virtual overrides
	protected void initialize() throws Exception
	{
		// Subclasses that override initialize, such as the repush task, also set status 3007
		// before calling super.
		setStatus( IConstantsFES.ERR_CCM_INIT_FAILED );

		// start with the default job and workspace until subclasses swap in hosted ones
		hostedJob = super.getJob();
		// The defaults are captured before super.initialize, so the getters below never return
		// null during that call.
		hostedWsmgr = super.getWorkspaceMgr();

		super.initialize();
	}

	protected boolean cleanup()
	{
		boolean success = true;

		try
		{
			// The order matters: clean up the hosted workspace, switch back to the true job, then
			// destroy. Only the job is switched back; hostedWsmgr still refers to the hosted
			// manager.
			getWorkspaceMgr().cleanup();

			// switch back to the true job before destroying the workspace
			setHostedJob( trueJob.getId() );
			getWorkspaceMgr().destroy();
		}
		catch( Exception ex )
		{
			if( traceException() )
				traceException( ex );

			success = false;
		}

		return success;
	}

	// public getters and setters
	public Job getJob()
	{
		return hostedJob;
	}

	public IWorkspaceManager getWorkspaceMgr()
	{
		return hostedWsmgr;
	}

	// protected getters and setters
	protected void setHostedJob( int jobId ) throws RemoteException
	{
		hostedJob = getCcm().job().get( jobId );
	}

	protected void setHostedWsmgr( IWorkspaceManager workspaceMgr )
	{
		hostedWsmgr = workspaceMgr;
	}

	protected Job getTrueJob()
	{
		return trueJob;
	}
}
