/*
 * Replays a snapshot's publish commands into an assignment builder. File and directory adds and
 * removes are forwarded to the builder, and adds are resolved to their shadow path through the
 * workspace manager. Each of these four commands is counted so the caller can tell whether
 * anything was replayed. cdMapDirective is ignored and unknown commands only produce a warning.
 * createFile is the hook that CompactRepushProcessor overrides.
 */
package com.soltevo.contentdirector.CCManager.Workspace.FileSystem;

import com.soltevo.contentdirector.CCManager.Task.AssignmentBuilder;
import com.soltevo.contentdirector.CCManager.Task.TaskContent;
import com.soltevo.contentdirector.CCManager.Workspace.WorkspaceUtils;
import com.soltevo.contentdirector.ContentInterpreter.Processor.CIProcessorBase;
import com.soltevo.contentdirector.ContentInterpreter.Utils.CICmd;

import java.io.File;
import java.io.IOException;

public class RepushProcessor extends BaseProcessor
												implements CIProcessorBase
{
	private AssignmentBuilder 	ab;
	/**
	 * Incremented before the handler runs, so a command whose handler then throws is still
	 * counted.
	 */
	private long 				cmds = 0;

	protected RepushProcessor(FileSystemWorkspaceManager fsmgr,
				TaskContent task,AssignmentBuilder ab) throws Exception
	{
		super(fsmgr,task);
		this.ab = ab;
	}
	
	protected void onProcessPublishCmd(CICmd c) throws IOException
	{
		if (c.getCommand().equals("cdAddFile"))
		{
			cmds++;
			this.createFile(c);
		}
		else if (c.getCommand().equals("cdRemoveFile"))
		{
			cmds++;
			this.removeFile(c);
		}
		else if (c.getCommand().equals("cdCreateDir"))
		{
			cmds++;
			this.createDir(c);
		}
		else if (c.getCommand().equals("cdRemoveDir"))
		{
			cmds++;
			this.removeDir(c);
		}
		else if (c.getCommand().equals("cdMapDirective"))
		{
		}
		else
		{
			if (WorkspaceUtils.traceWarning())
				WorkspaceUtils.
						traceWarning("processPublishCommand() unexpected command: " +
						c.getCommand());
		}
	}
	
	public void removeDir(CICmd c) throws IOException
	{
		try
		{
			if (WorkspaceUtils.traceDebug())
				WorkspaceUtils.
							traceDebug("RepushProcessor removeDir: " +
																 c.getName());
			// Removals are passed by name only; no shadow path is looked up.
			ab.delDir(c.getName());
		}
		catch (Exception e)
		{
			throw new IOException(e.getMessage());
		}
	}
	
	public void removeFile(CICmd c) throws IOException
	{
		try
		{
			if (WorkspaceUtils.traceDebug())
				WorkspaceUtils.
						traceDebug("RepushProcessor removeFile: " +
																 c.getName());
			ab.delFile(c.getName());
		}
		catch (Exception e)
		{
			throw new IOException(e.getMessage());
		}
	}
	
	public void createDir(CICmd c) throws IOException
	{
		try
		{
			File f = wsmgr.getShadowFile(c.getName());
			if (WorkspaceUtils.traceDebug())
				WorkspaceUtils.
							traceDebug("RepushProcessor createDir: " +
																 c.getName());
			// The builder gets the directory's shadow path together with the name from the
			// command.
			ab.addDir(f,c.getName());
		}
		catch (Exception e)
		{
			throw new IOException(e.getMessage());
		}
	}
	
	public void createFile(CICmd c) throws IOException
	{
		try
		{
			File f = wsmgr.getShadowFile(c.getName());
			if (WorkspaceUtils.traceDebug())
				WorkspaceUtils.
							traceDebug("RepushProcessor createFile: " +
																 c.getName());
			// The shadow copy is the content source, added through the manager under the command's
			// name.
			wsmgr.addFile(ab,f,c.getName());
		}
		catch (Exception e)
		{
			// Any failure, including one from the builder, is rewrapped with only its message.
			throw new IOException(e.getMessage());
		}
	}
	/**
	 * Read once parsing has finished; repushJob treats zero as nothing repushed.
	 */
	public long getFileCmdsProcessed()
	{
		return cmds;
	}
}
