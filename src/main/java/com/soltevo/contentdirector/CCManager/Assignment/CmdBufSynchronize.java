package com.soltevo.contentdirector.CCManager.Assignment;

import com.soltevo.contentdirector.CCManager.Task.TaskContent;
import com.soltevo.contentdirector.Constants.IConstantsExternal;

/**
 * Synchronize command buffer.
 */
public class CmdBufSynchronize extends CmdBufPublish
{
	private static final String TYPE_NAME = "syn";
	/**
	 * Type 102, name "syn"; behaves the same as publishing.
	 */
	private static final int TYPE = IConstantsExternal.CCMEVENT_SYNCHRONIZE;

	
	/**
	 * Creates a synchronize command object for the given task.
	 * @param T The task for which this is a command object.
	 */
	public CmdBufSynchronize(TaskContent T) throws Exception
	{
		// Builds the full publish mappings and directives through CmdBufPublish.
		super(T);
	}


	/**
	 * Returns the classification group identifying type of operation
	 * represented by implementing object.
	 * @return The type ID as defined by constants in Assignment class.
	 */
	public int getType()
	{
		return TYPE;
	}


	/** {@inheritDoc} */
	protected String getTypeName()
	{
		return TYPE_NAME;
	}

}
