package com.soltevo.contentdirector.Interfaces.FrontEnd;

/**
 * Client-side framework contract with no RMI; connections are opened and closed explicitly.
 */
public interface IFwClient {

	String getName();
	String getRemoteMethod();
	String getServerHostname(int serverComponentId);
	/**
	 * msTimeout is in milliseconds, and asciiRequest is the probe sent to the server.
	 */
	boolean isAlive(int msTimeout, String asciiRequest);
	int getComponentId();
	
	int parseArgs(String[] argv) throws Exception;

	void addServerComponent(int componentId);
	void addServerComponent(int componentId, String server_hostname);
	void addServerComponent(int componentId, String server_hostname, int port, int timeout);
	/**
	 * Declares IllegalArgumentException, which a caller may get for an unknown component id.
	 */
	void closeServerConnection(int serverComponentId) throws IllegalArgumentException;
	void closeServerConnections() throws Exception;
	void makeServerConnections() throws Exception;

}
