/*
 * Common base for processors that the content-interpreter parser drives with publish commands.
 * processPublishCmd passes each command to the subclass's onProcessPublishCmd and turns any
 * failure into a traced IOException, while the other parser hooks do nothing by default.
 * Subclasses share the task and workspace manager given at construction, plus two helpers:
 * updateFile, which puts a file in place over an existing target, and readXml, which applies the
 * file properties described by a command's XML element.
 */
package com.soltevo.contentdirector.CCManager.Workspace.FileSystem;

import com.soltevo.contentdirector.CCManager.Task.TaskContent;
import com.soltevo.contentdirector.CCManager.Workspace.WorkspaceUtils;
import com.soltevo.contentdirector.ContentInterpreter.Utils.CICmd;
import com.soltevo.contentdirector.FileProperties.FileProperties;
import com.soltevo.contentdirector.Objects.Exceptions.CMErrorsException;
import com.soltevo.contentdirector.util.FileIO.CMFile;

import java.io.File;
import java.io.IOException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public abstract class BaseProcessor
{
	/**
	 * Supplies the file-attribute propagation level that decides whether properties are touched.
	 */
	protected TaskContent 						task;
	/**
	 * Resolves command names to shadow and rollback paths for subclasses.
	 */
	protected FileSystemWorkspaceManager 		wsmgr;

	protected BaseProcessor(FileSystemWorkspaceManager fsmgr,TaskContent task)
	{
		wsmgr = fsmgr;
		this.task = task;
	}

	//wraps onProcessPublishCmd(), tracing and converting any failure
	//into an IOException
	public void processPublishCmd(CICmd c) throws IOException
	{
		try
		{
			this.onProcessPublishCmd(c);
		}
		catch (IOException e)
		{
			if (WorkspaceUtils.traceException())
				WorkspaceUtils.traceException(e);
			// An IOException passes through unchanged; any other exception is rewrapped with only
			// its message, so its cause is dropped.
			throw e;
		}
		catch (Exception e)
		{
			if (WorkspaceUtils.traceException())
				WorkspaceUtils.traceException(e);
			throw new IOException(e.getMessage());
		}
	}
	
	protected abstract void onProcessPublishCmd(CICmd c) throws IOException;
	
	// the default implementations of these methods are noops
	public synchronized void setAssignmentFailed(long ts)
	{}
	
	public void processConfigCmd(CICmd c) throws IOException
	{}
	
	public boolean isAssignmentFailed()
	{
		return false;
	}
	
	public void finalizeCIP()
	{}
	
	public void initializeCIP()
	{}

	/**
	 * Places src at tgt through CMFile.renameWithPerms, clearing an existing target first, and
	 * finally stamps tgt with src's modification time.
	 */
	protected void updateFile(File src,File tgt,boolean ensureDir)
																throws IOException
	{
		if (WorkspaceUtils.traceDebug())
			WorkspaceUtils.
					traceDebug("updateFile() " + src.getAbsolutePath() +
								" => " + tgt.getAbsolutePath());
		long modTime;
		
		int fpLevel = task.getFileAttrPropagationLevel();
		// Read before the rename so tgt can still get src's time at the end.
		modTime = src.lastModified();
		try
		{
			// Only level 2 sets the flag passed to renameWithPerms. For example, level 1 makes an
			// existing target settable but renames with false.
			boolean lastHopFlag = (fpLevel == 2);
			CMFile s = new CMFile(src.getAbsolutePath());
			if (ensureDir && 
							(! tgt.getParentFile().exists()))
			{
				// A mkdirs failure is only traced, not thrown, and the rename below is still
				// attempted.
				if (! tgt.getParentFile().mkdirs())
				{
					if (WorkspaceUtils.traceError())
						WorkspaceUtils.traceError("updateFile() could not " +
										"build path: " +
										tgt.getParent());
				}
			}
			// An existing target is deleted before the rename. A failed delete throws before
			// anything is moved.
			if (tgt.exists())
			{
				String targetPathname = tgt.getAbsolutePath();
				if (WorkspaceUtils.traceDebug())
					WorkspaceUtils.
							traceDebug("[" + targetPathname + "] exists in shadow.");

				if (fpLevel > 0)
				{
					if (WorkspaceUtils.traceDebug())
						WorkspaceUtils.traceDebug("Insure writability [" + 
															targetPathname + "]");
					FileProperties fProps = 
											new FileProperties(targetPathname);
					// Runs before the delete, so the target's properties are settable by the time
					// it is removed.
					fProps.makeSettable();
				}
				if (! CMFile.delete(targetPathname))
				{
					String msg = "deletion of [" + targetPathname + "] failed.";
					if (WorkspaceUtils.traceError())
						WorkspaceUtils.traceError(msg);
					throw new IOException(msg);
				}
			}
			s.renameWithPerms(tgt.getAbsolutePath(),lastHopFlag);
		}
		catch (CMErrorsException e)
		{
			if (WorkspaceUtils.traceError())
				WorkspaceUtils.traceError(e.getMessage());
			throw new IOException("failed to insure writability: " + 
																e.getMessage());
		}
		catch (IOException e)
		{
			if (WorkspaceUtils.traceError())
				WorkspaceUtils.traceError(e.getMessage());
			throw new IOException("failed updating file: " + e.getMessage());
		}
		catch (Exception e)
		{
			throw new IOException("failed getting policy info: " + e.getMessage());
		}
		// Reached only when nothing above threw.
		tgt.setLastModified(modTime);
	}

	/**
	 * A non-zero return from FileProperties.readXml becomes an IOException carrying the native
	 * error text. Every error is traced before it is rethrown.
	 */
	protected void readXml(FileProperties fProps,Document doc,Element elem)
																throws IOException
	{
		int rc;
		try
		{
			rc = fProps.readXml(doc,elem);
			if (rc != 0)
				throw new IOException("Permission error: " + 
													fProps.getNativeErrorText());
		}
		catch (IOException e)
		{
			if (WorkspaceUtils.traceError())
				WorkspaceUtils.traceError("readXml(): " + e.getMessage());
			throw e;
		}
		catch (Exception e)
		{
			if (WorkspaceUtils.traceError())
				WorkspaceUtils.traceError("readXml(): " + e.getMessage());
			throw new IOException(e.getMessage());
		}
	}
}
