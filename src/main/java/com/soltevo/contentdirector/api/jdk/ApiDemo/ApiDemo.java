/*
 * Holds the connection settings that subclasses pass to cdOpenConnection and fills them from
 * command-line options. parseArgs must run before these fields are used. It reads the options,
 * exits through printCorrectUsage when host, user or password is missing, and applies defaults for
 * method, port and timeout.
 */
package com.soltevo.contentdirector.api.jdk.ApiDemo;

import com.soltevo.contentdirector.api.jdk.CdApi.CdApi;
import com.soltevo.contentdirector.api.jdk.CdApi.CdConfig;

import java.net.InetAddress;

public class ApiDemo extends CdApi
{
	protected String	m_szRemoteMethod	= null;
	protected String m_szServerHostname	= null;
	protected int	m_nPort				= -1;
	protected int	m_nTimeout			= DEFAULT_TIMEOUT;
	protected String	m_szUsername		= null;
	protected String	m_szPassword		= null;

	private static final int 	DEFAULT_TIMEOUT 	= 60;

	public ApiDemo(CdConfig cdConfig)
	{
		super(cdConfig);
	}

	public static void printCorrectUsage(String args[])
	{
		System.err.println("Correct usage: " + (args.length > 0 ? args[0] : "") + "\n" +
						   "   -id userid\n" +
						   "   -pw password\n" +
						   "   -rm RMI | HTTP\n" +
						   "   -server hostname\n" +
						   "   -port port\n" +
						   "Server can be keyword 'local' " +
						   "which means the CCM is running on the same machine as the client.\n" );
		System.exit(1);
	}

	protected void parseArgs(String args[])
	{

		// Each option consumes the next argument through ++i. Unknown options are skipped, an
		// option given last throws ArrayIndexOutOfBoundsException, and a non-numeric port or
		// timeout throws NumberFormatException.
		for (int i = 0; i < args.length; i++) {
			String szCommand = args[i];
			if (szCommand.equals("-id")) {
				m_szUsername = args[++i];
			} else if (szCommand.equals("-pw")) {
				m_szPassword = args[++i];
			} else if (szCommand.equals("-server")) {
				m_szServerHostname = args[++i];
			} else if (szCommand.equals("-rm")) {
				m_szRemoteMethod = args[++i];
			} else if (szCommand.equals("-port")) {
				m_nPort = Integer.parseInt(args[++i]);
			} else if (szCommand.equals("-timeout")) {
				m_nTimeout = Integer.parseInt(args[++i]);
			}
		}

		if (m_szServerHostname == null || m_szUsername == null || m_szPassword == null) {
			System.err.println("You must specify a server where the CCM is running," +
							   " a username and a password");
			printCorrectUsage(args);
		}

		// The keyword local is replaced with this machine's host name; if that lookup fails the
		// process exits with status 1.
		if (m_szServerHostname.equals("local")) {
			try {
				m_szServerHostname = InetAddress.getLocalHost().getHostName();
			} catch (Exception e) {
				System.err.println("Cannot get the local hostname.  " +
						   "You must specify a server name explicitly.");
				printCorrectUsage(args);
			}
		}

		if (m_szRemoteMethod == null)
			m_szRemoteMethod = "RMI";

		if (m_nPort < 0) {
			// The comparison is case-sensitive: -rm RMI with no -port gives 1099, while HTTP or
			// any other text, including rmi, gives 8080.
			m_nPort = (m_szRemoteMethod.equals("RMI") ? 1099 : 8080);
		}

		// A zero or negative -timeout falls back to 60.
		if (m_nTimeout <= 0) {
			m_nTimeout = DEFAULT_TIMEOUT;
		}
	}

}
