/*
 * Sends one outgoing RPC call and, when asked, waits for its reply. invoke wraps the first three
 * arguments in PDOs, builds a SoapMessage tagged with the request id and sends it through the
 * manager's socket manager. It then blocks on this object until RpcMgr.processMsg calls
 * setResponse and notify under the same lock, or until the timeout elapses.
 */
package com.soltevo.contentdirector.rpc;

import com.soltevo.contentdirector.Naming.NamespaceFactory;
import com.soltevo.contentdirector.util.RemoteClient.PDO;

import java.io.Serializable;

class Request {
	/**
	 * Timeout in milliseconds for wait, read from the namespace; the default 60000 is one minute.
	 */
	static final int WAIT_TIME_FOR_REPLY = NamespaceFactory.getNamespace().getInteger("rpc_request_time_out", 60000);

	RpcMgr m_mgr;
	int m_id;
	Serializable[] m_retObject = null;

	public Request(RpcMgr mgr, int id) {
		m_mgr = mgr;
		m_id = id;
	}

	void setResponse(Serializable[] retObject) {
		m_retObject = retObject;
	}

	Object invoke(String host, int port, Serializable[] args, byte[] clientId, boolean needResponse) throws Exception {
		try {

			// wrap the first three arguments in PDOs
			Serializable[] pdoArgs = new Serializable[args.length];
			// Callers must pass at least three arguments, none of them null, because getClass is
			// called on each.
			for (int i = 0; i < 3; i++) {
				pdoArgs[i] = new PDO(args[i], args[i].getClass().toString());
			}

			// the remaining arguments are passed unchanged

			for (int i = 3; i < args.length; i++) {
				pdoArgs[i] = args[i];
			}

			SoapMessage msg = new SoapMessage(pdoArgs, host, port, m_id);
			if (m_mgr.m_socketMgr != null) {
				m_mgr.m_socketMgr.sendToHost(host, port, msg.toByteArray(), clientId);
			} else {
				throw new Exception("cannot make rpc call. Socket Manage is not instantiated");
			}
			if (needResponse) {
				// wait for the response for the specified time,
				// unless it has already arrived
				synchronized (this) {
					// The check and the wait share one lock, so a reply that arrives before wait
					// begins is not lost. If wait returns with no reply, the call ends as a
					// timeout.
					if (m_retObject == null) {
						wait(WAIT_TIME_FOR_REPLY);
					}
				}

				if (m_retObject != null) {
					// A one-element reply is a success; otherwise elements 0 and 1 are reported as
					// an error code and a message.
					if (m_retObject.length == 1) {
						return ((PDO) m_retObject[0]).getObject();
					} else {
						throw new Exception("error code " + m_retObject[0] + " msg: " + m_retObject[1]);
					}
				} else {
					throw new Exception("rpc call timed out");
				}
			}
		} catch (Exception e) {
			Trace.stackTrace(e);
			throw e;
		}

		// Reached only when needResponse is false.
		return null;
	}

}
