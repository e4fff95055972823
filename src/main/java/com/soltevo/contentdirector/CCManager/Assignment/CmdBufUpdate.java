package com.soltevo.contentdirector.CCManager.Assignment;

import com.soltevo.contentdirector.CCManager.Task.TaskContent;
import com.soltevo.contentdirector.Constants.IConstantsExternal;

import org.w3c.dom.Element;

/**
 * Software update command buffer. A cut down command buffer.
 */
public class CmdBufUpdate extends CmdBuf
{
	//======================================================================
	// Attributes.
	//======================================================================

	private long m_targetId = 0;


	//======================================================================
	// Public methods.
	//======================================================================

	/**
	 * Creates a software update command object for the given task.
	 * @param T The task for which this is a command object.
	 */
	public CmdBufUpdate(TaskContent T) throws Exception
	{
		super(T);
	}

	/**
	 * Creates the command document.
	 */
	public void create() throws Exception
	{
		// Only calls the parent; no mappings or directives are added, unlike the publish buffers.
		super.create();
	}

	/**
	 * Writes a set property command to the command buffer.
	 * @param key The property key.
	 * @param value The property value.
	 */
	public void addUpdatePropertyCommand(String key, String value)
		throws Exception
	{
		Element B = doc.createElement("cdConfigCmd");
		B.setAttribute("cdCmdType", "cdSetProperty");
		B.setAttribute("cdPropertyKey", key);
		// The value is passed through unchanged.
		B.setAttribute("cdPropertyValue", value);

		write(B.toString());
		B = null;
	}



	/**
	 * Writes an add netcache file command to the command buffer.
	 * @param srcName The name of the file.
	 * @param payloadEntry The name (token) to use for the file in
	 *  the payload zip file.
	 */
	public void addUpdateFileCommand(
		String srcName,
		String payloadEntry
		) throws Exception
	{
		Element B = doc.createElement("cdConfigCmd");

		B.setAttribute("cdCmdType", "cdAddNewSoftware");
		B.setAttribute("cdName", srcName);
		// The payload entry names the file within the payload zip.
		B.setAttribute("cdPayloadEntry", payloadEntry);

		write(B.toString());
		B = null;
	}


	/**
	 * Writes a submit software file command to the command buffer.
	 * @param srcName The name of the file.
	 * @param payloadEntry The name (token) to use for the file in
	 *  the payload zip file.
	 */
	public void addSubmitNCSoftwareCommand(
		String srcName,
		String payloadEntry
		) throws Exception
	{
		Element B = doc.createElement("cdConfigCmd");

		B.setAttribute("cdCmdType", "cdSubmitNCSoftware");
		B.setAttribute("cdName", srcName);
		B.setAttribute("cdPayloadEntry", payloadEntry);

		write(B.toString());
		B = null;
	}

	/**
	 * Writes an install software file command to the command buffer.
	 * @param srcName The name of the software file.
	 */
	public void addInstallNCSoftwareCommand(String srcName) throws Exception
	{
		Element B = doc.createElement("cdConfigCmd");

		B.setAttribute("cdCmdType", "cdInstallNCSoftware");
		B.setAttribute("cdName", srcName);
		write(B.toString());
		B = null;
	}

	/**
	 * Writes an execute command to the command buffer.
	 * @param srcName The command to execute.
	 */
	public void addExecuteCommand(String srcName) throws Exception
	{
		Element B = doc.createElement("cdConfigCmd");
		B.setAttribute("cdCmdType", "cdExecuteCMD");
		B.setAttribute("cdName", srcName);
		write(B.toString());
		B = null;
	}

	/**
	 * Writes a restart cda command to the command buffer.
	 */
	public void addRestartCommand() throws Exception
	{
		Element B = doc.createElement("cdConfigCmd");

		// This element carries only the command type.
		B.setAttribute("cdCmdType", "cdRestartCDAService");

		write(B.toString());
		B = null;
	}

	/**
	 * Writes a reboot system command to the command buffer.
	 */
	public void addRebootCommand() throws Exception
	{
		Element B = doc.createElement("cdConfigCmd");

		// Built by addRebootCommand, but the command type written is cdActiveNewSoftware.
		B.setAttribute("cdCmdType", "cdActiveNewSoftware");

		write(B.toString());
		B = null;
	}


	/**
	 * Returns the classification group identifying type of operation
	 * represented by implementing object.
	 * @return The type ID as defined by constants in Assignment class.
	 */
	public int getType()
	{
		// The name "upg" is a literal here rather than a constant as in the other buffers.
		return IConstantsExternal.CCMEVENT_UPGRADE;
	}

	/**
	 * Returns the recipient ID for the assignment.
	 * @return The recipient target ID.
	 */
	public long getTargetId()
	{
		// Stays 0 until setTargetId is called.
		return m_targetId;
	}


	/** {@inheritDoc} */
	protected String getTypeName()
	{
		return "upg";
	}

	/**
	 * Sets the recipient ID of the assignment.
	 * @param id The ID of the assignment's target host.
	 */
	public void setTargetId(long id)
	{
		m_targetId = id;
	}

}
