package com.soltevo.contentdirector.CCManager.Task;

import com.soltevo.contentdirector.CCManager.TaskManager;
import com.soltevo.contentdirector.Constants.IConstantsExternal;
import com.soltevo.contentdirector.Objects.FrontEnd.Assignment;

/**
 * Aborts the running assignment named by this assignment's data id.
 */
public class TaskAbort extends Task
{
	public TaskAbort( Assignment a ) throws Exception
	{
		super( a );
	}

	protected String getModuleName() { return new String( "TaskAbort" ); }

	protected int onRun() throws Exception
	{
		int target = getAssignment().getDataId();
		Task running = TaskManager.instance().get( target );
		// A target that is not running fails this task with a status string instead of throwing.
		if( running == null ) {
			if( traceWarning() ) { traceWarning( "no running assignment to abort: " + target ); }
			setStatusString( "Assignment " + target + " is not running" );
			return IConstantsExternal.STAT_FAILED;
		}
		// This task reports completed as soon as the running task's abort() returns.
		running.abort();
		return IConstantsExternal.STAT_COMPLETED;
	}
}
