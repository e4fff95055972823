/*
 * Turns publish commands into calls on an AssignmentBuilder. File and directory additions pass the
 * builder the entry's path under the workspace manager's shadow path together with the command
 * name; removals pass the name only. onProcessPublishCmd, reached through the base class's
 * exception wrapping, dispatches on the command string and counts each of the four recognised
 * commands. Every builder failure is rethrown as an IOException that carries only the original
 * message.
 */
package com.soltevo.contentdirector.CCManager.Workspace.Filer;

import com.soltevo.contentdirector.CCManager.Task.AssignmentBuilder;
import com.soltevo.contentdirector.CCManager.Task.TaskContent;
import com.soltevo.contentdirector.CCManager.Workspace.WorkspaceUtils;
import com.soltevo.contentdirector.ContentInterpreter.Processor.CIProcessorBase;
import com.soltevo.contentdirector.ContentInterpreter.Utils.CICmd;

import java.io.File;
import java.io.IOException;

public class RepushProcessor extends BaseProcessor implements CIProcessorBase
{

	protected RepushProcessor(FilerWorkspaceManager wsmgr, TaskContent task, AssignmentBuilder assBuilder) throws Exception
	{
		super(wsmgr, task);
		m_assBuilder = assBuilder;
	}

	public void removeDir(CICmd ciCmd) throws IOException
	{
		// Delete a directory from the dataset
		try
		{
			if ( WorkspaceUtils.traceDebug() )
			{
				WorkspaceUtils.traceDebug("RepushProcessor removeDir: " + ciCmd.getName());
			}
			m_assBuilder.delDir( ciCmd.getName() );
		}
		catch (Exception e)
		{
			throw new IOException( e.getMessage() );
		}
	}

	public void removeFile(CICmd ciCmd) throws IOException
	{
		// Delete a file from the dataset
		try
		{
			if ( WorkspaceUtils.traceDebug() )
			{
				WorkspaceUtils.traceDebug("RepushProcessor removeFile: " + ciCmd.getName());
			}
			m_assBuilder.delFile( ciCmd.getName() );
		}
		catch (Exception e)
		{
			throw new IOException( e.getMessage() );
		}
	}

	public void createDir(CICmd ciCmd) throws IOException
	{
		// Add a directory to the dataset
		try
		{
			// The command name is resolved against the shadow directory to find the local copy
			// given to the builder.
			String sLocalFile = wsmgr.getAbsolutePath( wsmgr.getShadowPath(), ciCmd.getName() );
			if (WorkspaceUtils.traceDebug())
			{
				WorkspaceUtils.traceDebug("RepushProcessor createDir: " + ciCmd.getName());
			}
			m_assBuilder.addDir( new File( sLocalFile ), ciCmd.getName() );
		}
		catch (Exception e)
		{
			throw new IOException( e.getMessage() );
		}
	}

	public void createFile(CICmd ciCmd) throws IOException
	{
		// Add a file to the dataset
		try
		{
			String sLocalFile = wsmgr.getAbsolutePath( wsmgr.getShadowPath(), ciCmd.getName() );
			if ( WorkspaceUtils.traceDebug() )
			{
				WorkspaceUtils.traceDebug("RepushProcessor createFile: " + ciCmd.getName());
			}
			m_assBuilder.addFile( new File( sLocalFile ), ciCmd.getName() );
		}
		catch (Exception e)
		{
			throw new IOException( e.getMessage() );
		}
	}

	// Objects
	private AssignmentBuilder m_assBuilder;
	
	// Stats
	public long getFileCmdsProcessed()
	{
		// Counts the four recognised commands, including any whose builder call then failed,
		// because the counter goes up before the call.
		return this.cmds;
	}
	private long cmds = 0;

	protected void onProcessPublishCmd(CICmd ciCmd) throws IOException {
		// Unrecognised commands are neither counted nor treated as failures: cdMapDirective is
		// skipped silently, and any other command is only traced as a warning.
		if(ciCmd.getCommand().equals("cdAddFile")){
			this.cmds++;
			createFile(ciCmd);
		} else if(ciCmd.getCommand().equals("cdRemoveFile")){
			this.cmds++;
			removeFile(ciCmd);
		} else if(ciCmd.getCommand().equals("cdCreateDir")){
			this.cmds++;
			createDir(ciCmd);
		} else if(ciCmd.getCommand().equals("cdRemoveDir")){
			this.cmds++;
			removeDir(ciCmd);
		} else {
			// Directive is ignored.
			if (ciCmd.getCommand().equals("cdMapDirective")==false)
			{
				if ( WorkspaceUtils.traceWarning() )
				{
					WorkspaceUtils.traceWarning( "processPublishCommand() unexpected command: " + ciCmd.getCommand() );
				}
			}
		}
	}

}
