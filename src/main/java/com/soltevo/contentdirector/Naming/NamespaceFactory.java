/*
 * Chooses which Namespace implementation backs configuration reads and keeps one shared instance
 * for the local host. The no-argument getNamespace caches what getNamespace(host) returns, while
 * getNamespace(host) picks a backend from system properties on every call.
 */
package com.soltevo.contentdirector.Naming;

import com.soltevo.contentdirector.util.Base.BaseUtils;

import java.net.InetAddress;

public class NamespaceFactory
{
	private static Namespace m_ns = null;
	
	public NamespaceFactory()
	{
	}


	public static Namespace getNamespace()
	{
		// If the host name cannot be resolved, the error is logged, null is returned and the next
		// call tries again.
		if (m_ns == null)
		{
			try 
			{
				m_ns = getNamespace(InetAddress.getLocalHost().getHostName());
			}
			catch (Exception e)
			{
				Namespace.logMessage(0, "Could not get namespace\n" +
					BaseUtils.getStackTrace(e));
			}
		}

		return m_ns;
	}

	public static Namespace getNamespace(String host)
	{
		// check for simulator	
		// if system property CDASimulator == true then use
		//   properties file namespace
		try 
		{
			// The first match wins, in this order: simulator flag, operating system name, JNDI
			// factory. Anything else falls back to the properties file.
			String simulator = System.getProperty("CDASimulator", "false");
			if (simulator.equalsIgnoreCase("true"))
				return new PropFileNamespace();
		}
		catch (Exception e) { }

		// return type depends on OS type
		if (System.getProperty("os.name").equals("NetApp"))
		{
			return new NetAppNamespace();
		}
		else
		{
			String type = System.getProperty("java.naming.factory.initial");
			if (type != null && ! type.equals(null))
			{
				if (type.equals("com.sun.jndi.ldap.LdapCtxFactory") ||
					type.equals("com.sun.jndi.fscontext.RefFSContextFactory"))
				{
					return new JNDINamespace(host);
				}
			}
	
			return new PropFileNamespace();	
		}
	}

}
