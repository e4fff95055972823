package com.soltevo.contentdirector.CCManager.Assignment;

import com.soltevo.contentdirector.CCManager.Task.TaskContent;
import com.soltevo.contentdirector.Constants.IConstantsExternal;

/**
 * Replication command buffer.
 */
public class CmdBufReplicate extends CmdBufSpecial
{
	private static final String TYPE_NAME = "rep";
	/**
	 * Type ID 101 and name "rep" set this buffer apart from the other publish types.
	 */
	private static final int TYPE = IConstantsExternal.CCMEVENT_REPLICATE;

	
	/**
	 * Creates a replication command object for the given task.
	 * @param T The task for which this is a command object.
	 */
	public CmdBufReplicate(TaskContent T) throws Exception
	{
		// Inherits the NT path handling of CmdBufSpecial as well as the publish mappings.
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
