package com.soltevo.contentdirector.rpc;

import com.soltevo.contentdirector.Naming.NamespaceFactory;
import com.soltevo.contentdirector.util.Base.BaseUtils;
import com.soltevo.contentdirector.util.Base.InetUtil;
import com.soltevo.contentdirector.util.RemoteClient.PDO;

import java.io.Serializable;
import java.net.InetAddress;
import java.util.Hashtable;
import java.util.Random;

/**
 * Singleton that owns the socket manager and the message thread pool, hands out call ids, and
 * matches each incoming reply to its waiting request by id.
 */
public class RpcMgr implements IProcessor {
	private int m_iRequestId;
	SocketMgr m_socketMgr;
	// Accessed from many threads: a Hashtable, whose calls are synchronized.
	private static Hashtable m_requests;
	RpcThreadPool m_msgProcessor;
	// instance of RpcMgr

	private static RpcMgr m_instance = null;

	private int m_remotePort;
	private int m_localPort;

	/**
	 * Only the first call builds the instance; later calls return it and ignore isServer. The lock
	 * keeps racing threads from building two.
	 */
	public static synchronized RpcMgr getInstance(boolean isServer) throws Exception {
		if (m_instance != null) {
			return m_instance;
		}

		m_instance = new RpcMgr(isServer);

		return m_instance;
	}

	/**
	 * Returns null before the first getInstance(boolean) and again after shutdown.
	 */
	public static RpcMgr getInstance() {
		return m_instance;
	}

	public int getRemotePort() {
		return m_remotePort;
	}

	public int getLocalPort() {

		return m_localPort;
	}

	/**
	 * On the branch where the OS check is true, only the namespace is read. Elsewhere, a value
	 * missing from the namespace falls back to the JVM system property and then to the default.
	 */
	private String getProperty(String propName, String defaultValue) {
		if (BaseUtils.isNetAppOS()) {
			return NamespaceFactory.getNamespace().getProperty(propName, defaultValue);
		} else {
			String val = NamespaceFactory.getNamespace().getProperty(propName, null);
			if (val == null)
				val = System.getProperty(propName, defaultValue);
			return val;
		}
	}

	/**
	 * A missing or non-numeric value gives port 3229. This lookup also consults system properties.
	 */
	public void setRemotePort() {
		try {
			m_remotePort = Integer.parseInt(getProperty("remote_command_port", "3229"));
		} catch (Exception e) {
			m_remotePort = 3229;
		}
	}

	/**
	 * Unlike setRemotePort this reads only the namespace, never system properties. A non-numeric
	 * value falls back to 3229.
	 */
	public void setLocalPort() {
		try {
			m_localPort = Integer.parseInt(NamespaceFactory.getNamespace().getProperty("local_command_port", "3229"));
		} catch (Exception e) {
			m_localPort = 3229;
		}
	}

	/**
	 * private constructor of Rpc Manager class. it is created only once in whole the JVM. the main functionality of
	 * the class starts the rpc server and initialize other supporting classes.
	 * 
	 * @param isServer : passed on to the socket manager
	 */
	private RpcMgr(boolean isServer) throws Exception {
		try {
			long starttime = System.currentTimeMillis();
			if (Trace.ifEnabled())
				Trace.trace("instantiating rpc manager");

			InetAddress localAddress = InetUtil.getInterfaceAddresForCoreApp();
			int numMsgHandlers = 1;
			boolean isBootServer = false;
			// The system property wins over the namespace. Any value other than "true", case
			// ignored, means false.
			String rpcBootServer = System.getProperty("rpc_boot_server", null);
			if (rpcBootServer == null)
				isBootServer = NamespaceFactory.getNamespace().getBoolean("rpc_boot_server", false);
			else
				isBootServer = rpcBootServer.equalsIgnoreCase("true");

			// Both ports must be set before SocketMgr is created, because it is given
			// getLocalPort().
			setRemotePort();
			setLocalPort();

			// Ids start somewhere in 0..99 and count up from there.
			m_iRequestId = random();
			// m_requests is static but reset here, so an instance built after shutdown starts with
			// an empty table.
			m_requests = new Hashtable();
			// create Default Message Process
			m_msgProcessor = new RpcThreadPool(this, "RpcMessageProcessor");

			// create the SocketMgr
			m_socketMgr = new SocketMgr(localAddress, getLocalPort(), this, isServer, isBootServer);

			if (Trace.ifEnabled())
				Trace.trace("rpc server is started. time take " + (System.currentTimeMillis() - starttime) + " ms.");
		} catch (Exception e) {
			// Rethrowing means m_instance is never assigned, so a later getInstance(boolean) tries
			// again.
			Trace.stackTrace(e);
			throw e;
		}
	}

	/**
	 * dump rpc information
	 */
	public String toString() {
		String s = "";
		s += m_socketMgr.toString();
		return s;
	}

	/**
	 * return thread pool for rpc message processing.
	 */
	RpcThreadPool getMsgProcessor() {
		return m_msgProcessor;
	}

	/**
	 * print extended information about rpc
	 */
	public String toExtendedString() {
		return m_socketMgr.toExtendedString();
	}

	/**
	 * process rpc message.
	 */
	public void process(Object msg) {
		// Parses the message if the reader has not already done so, then dispatches it. Any
		// exception, including a message of the wrong type, is traced and the message is dropped.
		try {
			SoapMessage smsg = (SoapMessage) msg;
			if (smsg != null) {
				if (!smsg.isParsed())
					smsg.parse();
				processMsg(smsg);
			}
		} catch (Exception e) {
			Trace.stackTrace(e);
		}
	}

	static boolean isTestSetup = false;

	/**
	 * to allow testing.
	 * 
	 * @param args
	 */
	public static void main(String[] args) {
		try {
			System.setProperty("rpc_test_setup", "true");
			RpcMgr.getInstance(false);

			isTestSetup = NamespaceFactory.getNamespace().getBoolean("rpc_test_setup", false);
			if (args.length == 2 && args[0].equals("-client")) {
				try {
					long starttime = 0;
					int i;
					for (i = 0; i < (1); i++) {
						if (i == 1) {
							starttime = System.currentTimeMillis();
						}
						Serializable[] methodArgs = new Serializable[5];
						methodArgs[0] = new Integer("" + i);
						methodArgs[1] = "CDApiInvoker";
						methodArgs[2] = new String("server name" + i);
						methodArgs[3] = new PDO("test PDO" + i, "sample".getClass().toString());
					}
					if (i > 1) {
						Trace.trace("time taken to execute " + (i - 1) + " : " + (System.currentTimeMillis() - starttime) + "ms");
					}
				} catch (Exception e) {
					Trace.stackTrace(e);
				}
			}
		} catch (Exception e) {
			Trace.stackTrace(e);
		}
	}

	/**
	 * invoke rpc call on specified server.
	 * 
	 * @param host
	 *            : host name of the process that needs to be invoked
	 * @param port
	 *            : rpc port of the host
	 * @param methodArgs
	 *            : arguments for the rpc invocation; at least three are required. The first three are wrapped in
	 *            PDOs, the remaining ones are sent unchanged.
	 * @param clientId
	 *            : client id passed to the socket manager
	 * @param needResponse
	 *            : whether to wait for the response
	 * @return return an object returned by the invocation, or null if no response is awaited.
	 * @throws any
	 *             exception thrown during invocation also thrown to the called from this function.
	 */
	public Object invoke(String host, int port, Serializable[] methodArgs, byte[] clientId, boolean needResponse) throws Exception {

		// Checked before an id is taken, so a rejected call consumes no id.
		if (host == null || methodArgs == null || methodArgs.length < 3)
			throw new IllegalArgumentException("number of arguments is not sufficient to make rpc request");

		int id = getNextRequestId();

		if (Trace.ifEnabled())
			Trace.trace("executing rpc to " + host + ":" + port + " id : " + id);

		// prepare for sending request
		Request reqst = new Request(this, id);
		Integer reqid = new Integer(id);
		// Registered before sending, so a reply that arrives before reqst.invoke returns is still
		// found by processMsg.
		m_requests.put(reqid, reqst);

		try {
			Object retVal = reqst.invoke(host, port, methodArgs, clientId, needResponse);

			if (Trace.ifEnabled())
				Trace.trace("Rpc Call completed. Call ID: " + id);
			return retVal;
		} finally {
			// clean the hashmap always
			m_requests.remove(reqid);
		}

	}

	/**
	 * invoke rpc call on specified server and wait for the response.
	 */
	public Object invoke(String host, int port, Serializable[] methodArgs, byte[] clientId) throws Exception {
		return invoke(host, port, methodArgs, clientId, true);

	}

	/**
	 * Returns the next call id, restarting from a random value when the id would overflow.
	 * 
	 * @return call id
	 */
	private synchronized int getNextRequestId() {
		if (m_iRequestId == Integer.MAX_VALUE) {
			m_iRequestId = random();
		} else {
			m_iRequestId = m_iRequestId + 1;
		}
		return m_iRequestId;
	}

	/**
	 * random number generator
	 * 
	 * @return integer
	 */
	private static int random() {
		// A fresh Random on each call. The result is 0 to 99 inclusive.
		return (new Random()).nextInt(100); // don't need a big number
	}

	/**
	 * process rpc message. a request is invoked and the result is sent back to the caller; a response is handed to
	 * the waiting request.
	 */
	void processMsg(SoapMessage msg) {
		try {
			// either it is service invocation request or response
			// for previous request
			// fetch the message type

			ISoapBody soapBody = msg.getBody();
			// A message with no recognised invoke, response or fault element is ignored.
			if (soapBody == null)
				return;

			int messageId = soapBody.getId();
			if (soapBody.isRequest()) {

				/** REQUEST **/

				Object ret = null;
				InetAddress remoteAddress = msg.getHostInetAddress();
				int remotePort = msg.getPort();
				if (Trace.ifEnabled())
					Trace.trace("got rpc request from " + remoteAddress + ":" + remotePort + ". Id: " + messageId);
				Serializable[] methodArgs = soapBody.getServiceArgs();

				SoapMessage reply;

				// handle request
				try {
					// obtain the result
					ret = CDApiInvoker.invoke(methodArgs);

					if (Trace.ifEnabled())
						Trace.trace("sending reply for id " + messageId);
					// A null result is still wrapped, with a null class name.
					PDO retPDO = new PDO(ret, (ret != null) ? ret.getClass().toString() : null);
					// The reply carries the request's id so that the caller's processMsg can match
					// it.
					reply = new SoapMessage(retPDO, messageId);
				} catch (Exception e) {
					Trace.stackTrace(e);
					// Any exception from the invocation becomes a fault reply with the same id, so
					// the caller still gets an answer.
					reply = new SoapMessage(e.getClass().toString(), e.getMessage(), messageId);
				}
				// The reply goes to the sender's address and port over the socket the request
				// arrived on.
				m_instance.m_socketMgr.sendToHost(remoteAddress, remotePort, reply.toByteArray(), soapBody.getClientId(), msg.getSocket());
			} else {

				// A reply whose request has already finished is no longer in the table, so it is
				// only traced.
				Request req = (Request) m_requests.get(new Integer(messageId));

				if (req != null) {
					// The response is set and notify is called while holding the request's lock,
					// so the thread waiting on that request sees the value when it wakes.
					synchronized (req) {
						req.setResponse(soapBody.getServiceArgs());
						req.notify();
					}
				} else {
					if (Trace.ifEnabled())
						Trace.trace("do not know anything about this response msg: " + msg);
				}

			} // else processing response of req

		} catch (Exception e) {
			// Errors here are traced only when tracing is on. The message is dropped either way.
			if (Trace.ifEnabled())
				Trace.stackTrace(e);
		}
	}

	private static long m_myClientId = -1;

	/**
	 * returns value of mctp_client_id from namespace. If no value determine a client id from the Ip address.
	 */

	public static long getMyClientId() {
		// -1 means not yet determined. mctp_client_id is read through Long.decode, so "0x1F" gives
		// 31; otherwise the id comes from the local address bytes. If this throws, the value stays
		// -1 and the next call tries again.
		if (m_myClientId == -1) {

			try {
				String val = NamespaceFactory.getNamespace().getProperty("mctp_client_id", null);
				if (val != null && (val = val.trim()).length() > 0) {
					m_myClientId = Long.decode(val).longValue();
				} else
					m_myClientId = Address.byteToInt(java.net.InetAddress.getLocalHost().getAddress());
			} catch (Exception e) {

			}

		}
		return m_myClientId;
	}

	/**
	 * The socket manager is stopped first, then the thread pool. Each failure is ignored so the
	 * next step still runs. Clearing m_instance lets getInstance(boolean) build a fresh one.
	 */
	public static void shutdown() {
		if (RpcMgr.getInstance() != null) {
			try {
				RpcMgr.getInstance().m_socketMgr.shutDown();
			} catch (Exception e) {

			}
			try {
				RpcMgr.getInstance().m_msgProcessor.stopHandlers();
			} catch (Exception e) {

			}

			m_instance = null;
		}
	}

	/**
	 * Input is trimmed first. Null, empty or bare "rpcmgr" returns the help text. The trace
	 * commands match by prefix and return "".
	 */
	public static String keyBoradCommand(String cmd) {

		if (cmd == null || (cmd = cmd.trim()).length() == 0 || cmd.equals("rpcmgr")) {
			return "commands: \n rpcmgr dump\n" + "rpcmgr traceon\n" + "rpcmgr traceoff\n";
		} else if (cmd.equals("rpcmgr dump")) {
			// Checks m_instance so that dump works before start and after shutdown.
			return (m_instance!=null)? RpcMgr.getInstance().toExtendedString():"rpc manager not running";
		} else if (cmd.startsWith("rpcmgr traceon")) {
			Trace.startTrace();
		} else if (cmd.startsWith("rpcmgr traceoff")) {
			Trace.stopTrace();
		}
		return "";
	}
}// class
