package com.soltevo.contentdirector.util.Rmi.servlet;

import com.soltevo.contentdirector.util.Base.BaseUtils;

import java.rmi.Naming;
import java.rmi.Remote;

public class rmiCaller extends serv{

	
	/**
	 *
	 * There are two RMI services we want to connect to:
	 *    1. sender api service
	 *    2. receiver api service
	 *
	 * @param serverId 1 for the sender api, 2 for the receiver api
	 * @return java.rmi.Remote
	 */
	Remote getServerHandle(int serverId) throws Exception
	{
	    String url = null;
	    int port = 0;
	    Remote server = null;

	    // Both services share the default RMI port. The URL leaves the host empty, so the lookup
	    // goes to the local registry.
	    port = BaseUtils.getDefaultRmiPort();
	    url = null;

	    // pick the right service
	    if(serverId == 2) 
	        url = "//:" + port + "/GCDPReceiverApi";
	    else if(serverId == 1) 
	        url = "//:" + port + "/GCDPSenderApi";
        else
	        throw new Exception("Cannot getServerHandle because the " +
	                            "serverId is not recognized, serverId = " + serverId);
		
	    // connect to the server
           server = Naming.lookup(url);
	    // Registry failures such as NotBoundException propagate to the caller.
	    return server;
	}



}
