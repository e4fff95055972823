/*
 * Carries the command-line arguments handed to the connection code; setArgv and the copy
 * constructor store the same array reference, so changes to the array show through every holder.
 */
package com.soltevo.contentdirector.api.jdk.CdApi;

import java.io.Serializable;

public class CdConfig implements Serializable
{
	static final long serialVersionUID = 1016;

	public CdConfig()
	{
	}

	public CdConfig(CdConfig cdConfig)
	{
		// Check for self assignment
		if(this == cdConfig || cdConfig == null)
			return;

		setArgv(cdConfig.getArgv());
	}

	public void setArgv(String argv[])
	{
		m_argv = argv;
	}

	public String[] getArgv()
	{
		return m_argv;
	}

	public String toString()
	{
		String toString = new String();

		// Concatenating the array prints its type and hash code, not its elements.
		toString = toString + "Argv: " + m_argv + "\n";

		return toString;
	}

	// Attributes
	// ------------------------------------------------------------------------
	private String m_argv[] = null;
}
