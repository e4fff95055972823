/*
 * Watches sockets for incoming data through a native select over an array of file descriptors.
 * startRead gets a socket's fd, maps the fd to the socket and adds it to the array. run then
 * passes the socket of each returned fd to a reader pool. The pool calls process, which reads from
 * the socket and re-adds the fd if the socket is still alive. An fd is out of the array while its
 * socket is being read, so the same socket is not queued twice. canInstantiate must report success
 * before the native methods are usable.
 */
package com.soltevo.contentdirector.rpc;

import com.soltevo.contentdirector.Naming.NamespaceFactory;
import com.soltevo.contentdirector.util.Base.BaseUtils;
import com.soltevo.contentdirector.util.Base.NumHashKey;
import com.soltevo.contentdirector.util.CmUtils;

import java.io.File;
import java.net.Socket;
import java.util.HashMap;

public class SelectSocketReaderImpl extends Thread implements ISocketReader, IProcessor {

	private int[] m_fds = null;
	private NumHashKey m_key;
	private HashMap m_socketMap; /* maps FD key to socket */

	private boolean m_continue;
	/**
	 * Set to 1 before any load attempt, 2 after the library is loaded and initialised, and 3 after
	 * a failure.
	 */
	private static short m_libLoadStatus = 1;

	native int[] select(int fds[]);

	public native int getFD(Socket socket);

	public native void setWaitTime(int fd, int timeinSec);

	public SelectSocketReaderImpl() {
		super("SelectSocketReaderImpl ");
		m_key = new NumHashKey();
		m_socketMap = new HashMap();
		start();
	}

	public void process(Object socket) {
		socket lsocket = null;
		try {
			lsocket = (socket) socket;
			lsocket.read();
		} catch (Exception e) {
			Trace.stackTrace(e);

		}
		if (lsocket != null) {
			if (!lsocket.isAlive()) {
				// this socket is disconnected
				synchronized (m_socketMap) {
					m_socketMap.remove(new NumHashKey(lsocket.getFD()));
				}
			} else {
				addFD(lsocket.getFD());
			}
		}

	}

	/**
	 * Falls back to an explicit file under CmUtils.getPathLib, named cdrpc.dll on Windows or
	 * libcdrpc.so elsewhere. Returns false only if both attempts fail.
	 */
	private static boolean loadRpcLib() {
		try {
			if (NamespaceFactory.getNamespace().getBoolean("Test", false)) {
				// Load the DLL for test

				System.load("l:\\contentdirector\\source\\com\\netapp\\contentdirector\\rpc\\jniCDRpc\\Debug\\cdrpc.dll");
			} else {
				System.loadLibrary("cdrpc");
			}
		} catch (UnsatisfiedLinkError e) {
			try {

				String pathlib = CmUtils.getPathLib();
				String str = null;
				if (BaseUtils.isWindowsOS()) {
					str = pathlib + java.io.File.separator + "cdrpc" + ".dll";
				} else {
					str = pathlib + java.io.File.separator + "lib" + "cdrpc" + ".so";
				}
				System.load(str);
			} catch (UnsatisfiedLinkError e2) {
				Trace.stackTrace(e);
				return false;
			}

		}
		return true;

	}

	/**
	 * Field initialisers run before the constructor body, so this pool exists before start() is
	 * called.
	 */
	private RpcThreadPool m_readerPool = new RpcThreadPool(this, "SocketReader");

	static native boolean initLib();

	public static boolean canInstantiate() {

		try {
			if (m_libLoadStatus == 1) {

				// The outcome is cached, so loading is tried only once.
				if(loadRpcLib() && initLib()){
					m_libLoadStatus = 2;
				}else {
					m_libLoadStatus = 3;
				}

			}
			return m_libLoadStatus == 2;

		} catch (Exception e) {
			Trace.stackTrace(e);
		}
		return false;
	}

	/**
	 * The first fd also wakes run, which waits on this object while the array is null. Later fds
	 * grow the array by copying: [4,7] plus 9 gives [4,7,9].
	 */
	synchronized void addFD(int fd) {
		if (m_fds == null) {
			m_fds = new int[1];
			m_fds[0] = fd;
			synchronized (this) {
				notify();
			}
		} else {
			synchronized (m_fds) {
				int new_fds[] = new int[m_fds.length + 1];
				System.arraycopy(m_fds, 0, new_fds, 0, m_fds.length);
				new_fds[new_fds.length - 1] = fd;
				m_fds = new_fds;
			}
		}
	}

	String getFDString() {
		String fds = "";
		for (int i = 0; ((m_fds != null) && (i < m_fds.length)); i++) {
			fds += String.valueOf(m_fds[i]) + " ";
		}
		return fds;
	}

	synchronized void removeFD(int fd) {
		// For longer arrays, the match is cut out by two copies: [4,7,9] minus 7 gives [4] and
		// [9], so [4,9].
		if (m_fds != null && m_fds.length == 1) {
			if (m_fds[0] == fd) {
				m_fds = null;
			} else {
				Trace.trace("inconsistent fds. fd list do not  specfied fd" + fd + " FD list " + getFDString());
			}
		} else {
			synchronized (m_fds) {
				int newfds[] = new int[m_fds.length - 1];
				for (int i = 0; i < m_fds.length; i++) {
					if (m_fds[i] == fd) {
						System.arraycopy(m_fds, 0, newfds, 0, i);
						System.arraycopy(m_fds, i + 1, newfds, i, newfds.length - i);
						m_fds = newfds;
					}
				}
			}
		}
	}

	void removeFD(socket sock) {
		removeFD(sock.getFD());
	}

	public void startRead(socket socket) {
		try {
			int fd = getFD(socket.m_socket);
			// An fd of -1 is logged, and that socket is not watched.
			if (fd != -1) {
				socket.setFD(fd);
				synchronized (m_socketMap) {
					m_socketMap.put(new NumHashKey(fd), socket);
				}
				addFD(fd);
			} else {
				Trace.trace("cannot get FD of socket " + socket);
			}
		} catch (Exception e) {
			Trace.stackTrace(e);
		}
	}

	public void run() {
		m_continue = true;
		while (m_continue) {
			if (m_fds == null) {
				// sleep
				try {
					synchronized (this) {
						while (m_fds == null) {
							wait();
						}
					}
				} catch (InterruptedException e) {

				}
			}
			int[] retfds = select(m_fds);
			// A null result is retried after a 100 ms pause.
			if ((retfds == null)) {
				try {
					Thread.sleep(100);
				} catch (Exception e) {

				}
				continue;
			}
			// for any change start reading data from socket
			for (int i = 0; i < retfds.length; i++) {
				// The fd is removed before its socket is queued, and process adds it back once the
				// read is done.
				removeFD(retfds[i]);
				m_key.setValue(retfds[i]);
				socket sock;
				synchronized (m_socketMap) {
					sock = (socket) m_socketMap.get(m_key);
				}
				if (sock != null && sock.isAlive()) {
					Trace.trace("reader: reading on socket" + sock);
					m_readerPool.push(sock);
				}
			}
		}
	}
}
