package com.soltevo.contentdirector.CCManager.Assignment;

import com.soltevo.contentdirector.CCManager.Task.TaskContent;
import com.soltevo.contentdirector.Constants.IConstantsExternal;

/**
 * Rollback command buffer.
 */
public class CmdBufRollback extends CmdBufPublish
{
	private static final String TYPE_NAME = "rol";
	private static final int TYPE = IConstantsExternal.CCMEVENT_ROLLBACK;
	
	/**
	 * Creates a rollback command object for the given task.
	 * @param T The task for which this is a command object.
	 */
	public CmdBufRollback(TaskContent T, long targetId) throws Exception
	{
		super(T);
		// Unlike the other publish types, rollback gets its target at construction.
		setTargetId(targetId);
	}


	/**
	 * Returns the classification group identifying type of operation
	 * represented by implementing object.
	 * @return The type ID as defined by constants in Assignment class.
	 */
	public int getType()
	{
		// Type 103, name "rol".
		return TYPE;
	}


	/** {@inheritDoc} */
	protected String getTypeName()
	{
		return TYPE_NAME;
	}

}
