package com.soltevo.contentdirector.CCManager;

import com.soltevo.contentdirector.Interfaces.Common.IComponentLogger;
import com.soltevo.contentdirector.Logger.LogFactory;
import com.soltevo.contentdirector.util.Base.BaseUtils;

import java.io.PrintStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * Connects incoming ccm socket connections to the ccm console.  Which mean
 * ccm will spawn off a thread that handles console interaction remotely.
 *
 */
class CcmConsoleListenThread extends Thread
{
	private static final int 	MOD_ID				= 15;
	
	// Console port info.
	int							port;
	ServerSocket				ss;
	
	// trace stuff
	IComponentLogger			trace;
	
	String						localAddr;
	
	
	/**
	 * Only this IPv4 loopback text is accepted; other loopback forms such as the IPv6 one are
	 * rejected.
	 */
	static final String 		LOCALHOST 			= "127.0.0.1";
	
	
	
	/**
	 * Default Constructor
	 *
	 *
	 * @param p port to use for connections
	 *
	 */
	CcmConsoleListenThread(int p)
	{
		port = p;
		trace = LogFactory.instance().getComponentLog(3); 
	}

	/**
	 * Wait for a socket connection then process a request.
	 *
	 */
	public void run()
	{
		try
		{
			// Get local address
			localAddr = InetAddress.getLocalHost().getHostAddress();

			// Build the socket
			ss = new ServerSocket(port);
			if (trace.isTraceEnabled(5,MOD_ID))
				trace.traceMessage(5,MOD_ID,"Awaiting connections -> " + localAddr + ":" + port);

			// Wait for a connect
			while (true)
			{
				// Get connected socket
				Socket s = ss.accept();
				
				// Debug
				if (trace.isTraceEnabled(5,MOD_ID))
					trace.traceMessage(5,MOD_ID,"Remote console connection: " + s.getInetAddress().getHostAddress());
				
				if(isConnectionAllowed(s)){

					// and build the output stream
					PrintStream out = new PrintStream(s.getOutputStream());

					// Create ccm console thread and start it
					new CcmConsole(s.getInputStream(),
								       out,
									   s.getInetAddress().getHostAddress()).start();
				}
				else {
					
					String msg = "Remote console connection disallowed: " + s.getInetAddress().getHostAddress();
					if (trace.ifEnabled(2,MOD_ID)) 
						trace.traceMessage(2,MOD_ID,msg);
					
					PrintStream out = new PrintStream(s.getOutputStream());
					
					// Send out explanation message to connection
					out.println(msg);
					
					// Cleanup connection
					out.flush();
					// The rejection message is flushed before the socket is closed so the client
					// receives it.
					s.close();
					out.close();							
				}
			}
		}

		catch (Exception e)
		{
			// Any exception, including a failed bind of the port, ends the listener for good, and
			// it does not restart.
			trace.traceMessage(1,MOD_ID, e.getMessage());
		}
	}
	
	
	
	/**
	 * Test for the following possiblities:
	 * 1. Connection request using the loopback address.
	 * 2. Connection request using the local ip address.
	 * 3. Connection request from any address.
	 *
	 *
	 * @param con The connection socket to test against
	 *
	 * @return boolean
	 *
	 */
	private boolean isConnectionAllowed(Socket con)
	{
		String remoteIp;
		boolean allow = true;
		
		// Check if we should allow connections from any address.
		if (BaseUtils.getCMProperty("debug_remote_console", false) == false)
		{
			remoteIp = con.getInetAddress().getHostAddress();
				
			// Check for loopback
			if (!remoteIp.equals(LOCALHOST))
			{
				// Check for local ip address
				if (!remoteIp.equals(localAddr))
				{
					allow = false;
				}
			}
		}
		
		return allow;
	}
}
