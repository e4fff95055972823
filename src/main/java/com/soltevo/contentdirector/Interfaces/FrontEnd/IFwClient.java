/*
 * Local, non-Remote contract for a framework client. It parses command-line arguments and
 * registers server components by id, optionally with hostname, timeout and port. It then opens and
 * closes connections to those components.
 */
package com.soltevo.contentdirector.Interfaces.FrontEnd;

public interface IFwClient {

	String getName();
	String getRemoteMethod();
	String getServerHostname(int serverComponentId);
	/**
	 * componentId picks the server component, and apiName is the API looked up on it.
	 */
	boolean isAlive(int componentId, String apiName);
	int getComponentId();
	
	int parseArgs(String[] argv) throws Exception;

	void addServerComponent(int componentId);
	void addServerComponent(int componentId, String server_hostname);
	void addServerComponent(int componentId, String server_hostname, int timeout, int port);
	void closeServerConnection(int serverComponentId) throws IllegalArgumentException;
	void closeServerConnections() throws Exception;
	void makeServerConnections() throws Exception;

}
