/*
 * Undoes a publish on the shadow by applying each command's inverse. A created directory is
 * deleted and a removed directory is recreated. A removed file is restored from its retained
 * rollback copy, and an added file is either restored from that copy or deleted when there is no
 * copy. Recreated directories get their permissions from the command's XML when the propagation
 * level is above 0. cdMapDirective is ignored and unknown commands only warn.
 */
package com.soltevo.contentdirector.CCManager.Workspace.FileSystem;

import com.soltevo.contentdirector.CCManager.Task.TaskContent;
import com.soltevo.contentdirector.CCManager.Workspace.WorkspaceUtils;
import com.soltevo.contentdirector.ContentInterpreter.Processor.CIProcessorBase;
import com.soltevo.contentdirector.ContentInterpreter.Utils.CICmd;
import com.soltevo.contentdirector.FileProperties.FileProperties;
import com.soltevo.contentdirector.util.FileIO.CMFile;

import java.io.File;
import java.io.IOException;

import org.w3c.dom.Element;

class RollbackProcessor extends BaseProcessor
												implements CIProcessorBase
{
	RollbackProcessor(FileSystemWorkspaceManager fsmgr,TaskContent task)
																	throws Exception
	{
		super(fsmgr,task);
	}
	
	protected void onProcessPublishCmd(CICmd c) throws IOException
	{
		if (c.getCommand().equals("cdAddFile"))
		{
			this.addFile(c);
		}
		else if (c.getCommand().equals("cdRemoveFile"))
		{
			this.removeFile(c);
		}
		else if (c.getCommand().equals("cdCreateDir"))
		{
			this.createDir(c);
		}
		else if (c.getCommand().equals("cdRemoveDir"))
		{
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
	
	public void createDir(CICmd c) throws IOException
	{
		File f = wsmgr.getShadowFile(c.getName());
		if (WorkspaceUtils.traceDebug())
			WorkspaceUtils.
					traceDebug("RollbackProcessor deleting dir: " + f.getAbsolutePath());
		// The boolean result isn't checked, so rollback goes on whether or not the directory was
		// removed.
		CMFile.delete(f.getAbsolutePath());
	}
	
	public void removeDir(CICmd c) throws IOException
	{
		File shadow;
		String shadowPath;
		
		shadow = wsmgr.getShadowFile(c.getName());
		shadowPath = shadow.getAbsolutePath();
		if (WorkspaceUtils.traceDebug())
			WorkspaceUtils.
					traceDebug("RollbackProcessor adding dir: " + shadowPath);
		// mkdirs returns false when the directory already exists, so at propagation level above 0
		// a false result is an error only if the directory is still absent; at level 0 the result
		// isn't checked.
		boolean success = shadow.mkdirs();

		if (task.getFileAttrPropagationLevel() > 0)
		{
			if ((! success) && (! shadow.exists()))
				throw new IOException("Directory not created: " + shadowPath);
			if (WorkspaceUtils.traceDebug())
				WorkspaceUtils.
					traceDebug("RollbackProcessor applying permissions: " + 
														shadowPath);
			FileProperties fProps = new FileProperties(shadowPath);
			readXml(fProps,c.getDocument(),(Element) c.getNode());
		}
	}

	public void addFile(CICmd c) throws IOException
	{
		// a file the publish replaced gets its retained copy back; a new one is removed
		if (wsmgr.getRollbackFile(c.getName()).exists())
		{
			// Reuses removeFile, which puts the rollback copy over the shadow.
			this.removeFile(c);
			return;
		}
		File shadow = wsmgr.getShadowFile(c.getName());
		if (WorkspaceUtils.traceDebug())
			WorkspaceUtils.
					traceDebug("RollbackProcessor removing file: " +
													shadow.getAbsolutePath());
		// The result is ignored, so a shadow file that is already missing is not an error.
		shadow.delete();
	}
	
	public void removeFile(CICmd c) throws IOException
	{
		// move the retained rollback copy back into the shadow
		File rollback = wsmgr.getRollbackFile(c.getName());
		File shadow = wsmgr.getShadowFile(c.getName());
		// With ensureDir true, updateFile recreates missing parent directories, deletes the
		// current shadow first and gives the result the rollback copy's modification time.
		updateFile(rollback,shadow,true);
	}
}
