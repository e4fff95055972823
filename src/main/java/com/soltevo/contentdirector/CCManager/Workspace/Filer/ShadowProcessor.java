/*
 * Applies publish commands directly to entries in the workspace (snapshot) directory, resolving
 * each command name through the workspace manager. onProcessPublishCmd, reached through the base
 * class's exception wrapping, routes the four recognised commands to the create and remove methods
 * and ignores all others. Creation leaves existing paths untouched and throws when the file system
 * refuses it. Removal treats a missing path as already done and only logs when deletion fails, so
 * the publish run continues past entries it cannot delete.
 */
package com.soltevo.contentdirector.CCManager.Workspace.Filer;

import com.soltevo.contentdirector.CCManager.Task.TaskContent;
import com.soltevo.contentdirector.CCManager.Workspace.WorkspaceUtils;
import com.soltevo.contentdirector.ContentInterpreter.Processor.CIProcessorBase;
import com.soltevo.contentdirector.ContentInterpreter.Utils.CICmd;

import java.io.File;
import java.io.IOException;

/**
 * ShadowProcessor manages the work space directory, also known as the snapshot directory.
 */
class ShadowProcessor extends BaseProcessor implements CIProcessorBase
{
	ShadowProcessor( FilerWorkspaceManager wsmgr, TaskContent task ) throws Exception
	{
		super( wsmgr, task );
	}

	protected void onProcessPublishCmd(CICmd ciCmd) throws IOException 
	{
		if (ciCmd.getCommand().equals("cdAddFile")){
			addFile( ciCmd );
		} else if(ciCmd.getCommand().equals("cdRemoveFile")){
			removeFile( ciCmd );
		} else if(ciCmd.getCommand().equals("cdCreateDir")){
			createDir( ciCmd );
		} else if(ciCmd.getCommand().equals("cdRemoveDir")){
			removeDir( ciCmd );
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

	public void removeDir( CICmd ciCmd ) throws IOException
	{
		// Delete a directory in this dataset
		File dir = 
			wsmgr.getWorkSpaceFile( ciCmd.getName() );
		String sLocalFile = dir.getAbsolutePath();
		boolean bRet = true;
		if (WorkspaceUtils.traceDebug())
		{
			WorkspaceUtils.traceDebug("ShadowProcessor removing dir: " + sLocalFile);
		}
		// A missing directory counts as removed. File.delete removes only an empty directory, so
		// one that still holds entries stays in place and is logged as an error.
		if ( dir.exists() )
		{
			bRet = dir.delete();
		}
		if (!bRet)
		{
			if ( WorkspaceUtils.traceError() )
			{
				WorkspaceUtils.traceError("ERROR: could not delete " +
					"directory from snapshot workspace directory: " +
					sLocalFile + ".  Please manually remove this " +
					"directory before rerunning this job.");
			}
		}
	}

	public void removeFile( CICmd ciCmd ) throws IOException 
	{
		// Delete a file from this dataset
		File file = 
			wsmgr.getWorkSpaceFile( ciCmd.getName() );
		String sLocalFile = file.getAbsolutePath();
		boolean bRet = true;
		if ( WorkspaceUtils.traceDebug() )
		{
			WorkspaceUtils.traceDebug("ShadowProcessor removing file: " + sLocalFile);
		}
		// A missing file counts as removed, so bRet stays true and nothing is logged.
		if ( file.exists() )
		{
			bRet = file.delete();
		}
		if (!bRet)
		{
			if ( WorkspaceUtils.traceError() )
			{
				WorkspaceUtils.traceError( "ERROR: could not delete " +
					"file from snapshot workspace directory: " +
					sLocalFile + ".  Please manually remove this file before " +
					"rerunning this job." );
			}
		}
	}

	public void createDir( CICmd ciCmd ) throws IOException
	{
		// Add a directory to this given dataset
		File dir = 
			wsmgr.getWorkSpaceFile( ciCmd.getName() );
		String sLocalFile = dir.getAbsolutePath();
		if (WorkspaceUtils.traceDebug())
		{
			WorkspaceUtils.traceDebug("ShadowProcessor adding dir: " + sLocalFile);
		}
		// An existing path is left as it is. mkdirs also creates any missing parents, and its
		// failure is the only error thrown here.
		if ( !dir.exists() )
		{
			if (!dir.mkdirs())
			{
				throw new IOException( "Can't make directory " + sLocalFile );
			}
		}
	}

	public void addFile( CICmd ciCmd ) throws IOException
	{
		// Add a file to this given dataset
		File file = 
			wsmgr.getWorkSpaceFile( ciCmd.getName() );
		String sLocalFile = file.getAbsolutePath();
		if ( WorkspaceUtils.traceDebug() )
		{
			WorkspaceUtils.traceDebug( "ShadowProcessor adding new file: " + sLocalFile );
		}
		// An existing file is kept unchanged, contents included; a new file is created empty.
		if ( !file.exists() )
		{
			// The mkdirs result is not checked; if the parent still does not exist, createNewFile
			// raises the IOException.
			file.getParentFile().mkdirs();
			if (!file.createNewFile())
			{
				throw new IOException( "Can't create file " + sLocalFile );
			}
		}
	}

}
