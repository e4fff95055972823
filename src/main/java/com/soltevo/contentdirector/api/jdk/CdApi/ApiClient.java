package com.soltevo.contentdirector.api.jdk.CdApi;

import com.soltevo.contentdirector.util.RemoteClient.RemoteClient;

/**
 * Wraps a remote client in order to present a functional API for Content Director.  It takes care of
 * opening or closing a RemoteClient as well as configuring the modules that are used via the
 * RemoteClient.
 *
*/
public class ApiClient {

	private RemoteClient m_RemoteClient = null;
	// Identifier of the wrapper module on the remote side: the DbServer, which serves WrapperApi
	private static final int COMP_WRAPPER 	= 4;

	/**
	 * Establishes a connection to the ccm
	 * @param requestMethod     The method to contact the ccm i.e. RMI or HTTP
	 * @param targetHost        Hostname or InetAddress String of the target
	 * @param targetPort        The port of the target
	 * @param timeout			Time to wait before canceling the call
	 */
	public void openServerConnection(String requestMethod, String targetHost,
										int targetPort, int timeout)
		throws IllegalArgumentException
	{
		// Each open replaces the previous remote client.
		m_RemoteClient = new RemoteClient(requestMethod, targetHost, targetPort, timeout);
	}

	/**
	 * Close a connection to the ccm
	 */
	public void closeServerConnection()
		throws IllegalArgumentException
	{
		// Closing drops the reference and stops the RPC manager the remote client started, as the
		// GUI does on exit; the cached wrapper below is dropped with it.
		m_RemoteClient = null;
		cdWrapper = null;
		RemoteClient.shutDownRpcMgr();
	}

	public CdWrapper wrapper()
	{
		// The wrapper is built once per connection and reused, bound to the remote client
		// that existed at first use.
		if(cdWrapper == null)
		{
			try {
				cdWrapper = new CdWrapper(m_RemoteClient, COMP_WRAPPER, "WrapperApi");
			} catch (NullPointerException npe) {
				throw npe;
			}
		}
		return cdWrapper;
	}

	private CdWrapper cdWrapper = null;
}
