/*
 * Repushes a snapshot for a workspace whose shadow holds small pointer files. Each added file is
 * resolved from its shadow entry to the source path that entry records, and that source file, not
 * the shadow entry, is handed to the assignment builder. Every other command is handled as in the
 * inherited repush.
 */
package com.soltevo.contentdirector.CCManager.Workspace.Compact;

import com.soltevo.contentdirector.CCManager.Task.AssignmentBuilder;
import com.soltevo.contentdirector.CCManager.Task.TaskContent;
import com.soltevo.contentdirector.CCManager.Workspace.FileSystem.RepushProcessor;
import com.soltevo.contentdirector.CCManager.Workspace.WorkspaceUtils;
import com.soltevo.contentdirector.ContentInterpreter.Processor.CIProcessorBase;
import com.soltevo.contentdirector.ContentInterpreter.Utils.CICmd;

import java.io.File;
import java.io.IOException;

class CompactRepushProcessor extends RepushProcessor implements
		CIProcessorBase
{
	/**
	 * Kept as the compact type so getOriginalSrcFile can be called; the inherited wsmgr field is
	 * typed only as FileSystemWorkspaceManager.
	 */
	private CompactWorkspaceManager cwsm;
	/**
	 * A second reference to the builder, because the superclass keeps its own copy private.
	 */
	private AssignmentBuilder ab;

	CompactRepushProcessor(CompactWorkspaceManager cwsm,TaskContent task,
						AssignmentBuilder ab) throws Exception
	{
		super(cwsm,task,ab);
		this.cwsm = cwsm;
		this.ab = ab;
	}
	
	public void createFile(CICmd cmd) throws IOException
	{
		try
		{
			File shadow = cwsm.getShadowFile(cmd.getName());
			// Throws IOException if the recorded source path no longer exists; the catch below
			// rewraps it with only its message.
			File srcfile = cwsm.getOriginalSrcFile(shadow);
			if (WorkspaceUtils.traceDebug())
				WorkspaceUtils.
						traceDebug("CompactRepushProcessor createFile: " +
																	cmd.getName());
			cwsm.addFile(ab,srcfile,cmd.getName());
		}
		catch (Exception e)
		{
			throw new IOException(e.getMessage());
		}
	}
}
