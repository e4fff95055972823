/*
 * Shutdown hook that calls RemoteClient.shutDownRpcMgr and ignores any exception, so JVM exit
 * proceeds.
 */
package com.soltevo.contentdirector;

import com.soltevo.contentdirector.util.RemoteClient.RemoteClient;

class ShutdownHandlerThread extends Thread {
    public void run() {
	try {
	    RemoteClient.shutDownRpcMgr();
	} catch (Exception e) {
	}
    }

    ShutdownHandlerThread(String name) {
	super(name);
    }

}
