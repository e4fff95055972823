package com.soltevo.contentdirector.util.CdRegistry;

import com.soltevo.contentdirector.Constants.IConstantsExternal;
import com.soltevo.contentdirector.util.Base.BaseUtils;

import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;

/**
 * The suite's RMI registry, run inside the calling process. main takes [-d] port, creates the
 * registry on that port and then serves until the process ends; it throws when the registry
 * cannot be created.
 */
public class CdRegistryImpl
{
	/**
	 * Kept so the registry stays exported for the life of the process.
	 */
	private static Registry m_Registry = null;

	public static void main(String[] args) throws Exception
	{
		boolean bDebug = false;
		int port = IConstantsExternal.DEFAULT_RMI_PORT;
		// Every argument other than -d is parsed as the port, so the last one wins and a
		// non-numeric one throws NumberFormatException.
		for (int i = 0; i < args.length; i++)
		{
			if (args[i].equals("-d"))
				bDebug = true;
			else
				port = Integer.parseInt(args[i]);
		}
		m_Registry = LocateRegistry.createRegistry(port);
		if (bDebug)
			BaseUtils.logMessage(4, 20, 0, "Started registry on port " + port + ".");
		// Keeps main from returning for the life of the process.
		while (true)
			Thread.sleep(Long.MAX_VALUE);
	}
}
