package com.soltevo.contentdirector.CCManager.Workspace.Filer;

import com.soltevo.contentdirector.CCManager.Task.TaskContent;
import com.soltevo.contentdirector.CCManager.Workspace.WorkspaceUtils;
import com.soltevo.contentdirector.ContentInterpreter.Utils.CICmd;

import java.io.IOException;

/**
 * BaseProcessor is the base for all CI command processors.
 */
abstract public class BaseProcessor 
{
	protected BaseProcessor(FilerWorkspaceManager wsmgr, TaskContent task) 
	{
		this.wsmgr = wsmgr;
		this.task = task;
	}
	
	/**
	 * Log the fact that the assignment has failed.
	 * @param assignmentId Assignment ID
	 */
	public synchronized void setAssignmentFailed(long assignmentId) 
	{
		// Don't do anything 
	}
	
	/**
	 * Check if assignment has failed
	 * @return true if this assignment has failed
	 */
	public boolean isAssignmentFailed() 
	{
		// The base class never records failures, so this is always false unless a subclass
		// overrides both methods.
		return false;
	}
	
	/**
	 * Initialize whatever must be initialized before any commands are processed
	 */
	public void initializeCIP() 
	{
		// Don't do anything 
	}
	
	/**
	 * Finalize whatever must be done when the ContentInterpreter has finished
	 */
	public void finalizeCIP() 
	{
		// Most implementations will do nothing here 
	}
	
	/**
	 * Process a configuration command
	 * @param cmd Configuration command
	 * @throws IOException
	 */
	public void processConfigCmd(CICmd cmd) throws IOException 
	{
		// Most implementations will ignore configuration commands
	}
	
	/**
	 * Process a publish command
	 * @param cmd Publish command
	 * @throws IOException
	 */
	public void processPublishCmd(CICmd cmd) throws IOException 
	{
		try 
		{
			// Subclasses throw only IOException, but any unchecked exception they raise is caught
			// below and rethrown as IOException, so callers only ever see IOException.
			onProcessPublishCmd(cmd);
		}
		catch (IOException ioe) 
		{
			if ( WorkspaceUtils.traceException() ) 
			{
				WorkspaceUtils.traceException(ioe);
			}
			// Rethrown unchanged so the original IOException type and stack trace reach the
			// caller; only other exceptions get wrapped.
			throw ioe;
		}
		catch (Exception e) 
		{
			if ( WorkspaceUtils.traceException() ) 
			{
				WorkspaceUtils.traceException(e);
			}
			// Only the message is kept, so the wrapped exception's type and stack trace are lost
			// to the caller after this point.
			throw new IOException(e.getMessage());
		}
	}
	
	/**
	 * Perform the per-CI command processing for a pulish CI...
	 * must be implimented by each derived class, and the BASE calss
	 * 'processPublishCmd' MUST keep the catch clause there is.
	 * 
	 * @param cmd
	 * @throws IOException
	 */
	abstract protected void onProcessPublishCmd (CICmd cmd) throws IOException;
	
	// Objects
	protected TaskContent task;
	protected FilerWorkspaceManager wsmgr;
}
