/*
 * Wraps one accepted TCP connection for the rpc layer. read() consumes one header and
 * Content-Length body per call and queues the body as a SoapMessage, and write() sends reply
 * bytes. The first message that carries a client ID fixes that ID here and registers the socket in
 * its SocketMgr's client-ID map. close() clears m_alive once, and read() checks that flag to
 * decide whether a failed read should remove the socket through the manager.
 */
package com.soltevo.contentdirector.rpc;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.charset.Charset;

public class socket {
	
	private int m_fd;
	
	public void setFD(int fd) { m_fd = fd; }
	
	public int getFD() { return m_fd; }

	/**
	 * Both arguments are required. The Address pairs the remote host with the local port, and it
	 * alone drives hashCode.
	 */
	public socket(Socket s, SocketMgr socketMgr) throws Exception {
		if(s == null || socketMgr == null) 
			throw new IllegalArgumentException("socket " + s + " socket manager " + socketMgr);
		m_clientId = Constants.CLIENT_ID_NOT_INITIALIZED;
		m_socket = s;
		m_socketMgr =  socketMgr;
		m_addr = new Address(m_socket.getInetAddress(), m_socket.getLocalPort());
		
		try {
			m_socket.setTcpNoDelay(true);
			m_socket.setKeepAlive(true);
		}
		catch(Exception t) {
			if(Trace.ifEnabled()) Trace.stackTrace(t);
		}
		// Input is decoded as UTF-8, so read() receives chars and converts them back to UTF-8
		// bytes to match the byte-based Content-Length.
		m_in = new BufferedReader(new InputStreamReader(m_socket.getInputStream(), "UTF-8"));
		m_out = s.getOutputStream();
		m_startedSince = System.currentTimeMillis();
		m_fd = -1;
	}	
	
	public void setClientId(long id)  { m_clientId = id; }
	public long getClientId() { return m_clientId; }
	public Address getAddress() { return m_addr; }
		
	private String readLine(InputStream istr) throws Exception {
	
		StringBuffer sb = new StringBuffer();
		
		for(int i = istr.read(); i != (int)'\n'; i = istr.read()) {
			if(i == -1) break;
			if(i == (int)'\r') continue;
			sb.append((char)i);	
		}
		
		return sb.toString();
	}
	
	/**
	 * Synchronized so that concurrent replies do not interleave their bytes. Each call flushes,
	 * and once close() has nulled m_out the call does nothing.
	 */
	public synchronized void write(byte[] bytes) throws Exception {		
		if(m_out == null) return;
		m_out.write(bytes);
		m_out.flush();
	}	
	
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append(" client ID ").append(m_clientId);
		sb.append(" ").append(getAddress().toString());		
		sb.append(m_alive ? " " : "socket is closed ");
		return sb.toString();
	}
		
	public String toExtendedString() {
		
		StringBuffer sb = new StringBuffer();	
		sb.append((m_alive ? " socket is alive " : " socket is not alive "));
		
		sb.append(" client ID ").append(m_clientId);
			
		if(m_socket == null) return sb.toString();	
		try {
			InetAddress ia = m_socket.getInetAddress();
			sb.append(" Remote ");
			sb.append (ia != null ? ia.getHostAddress() + ":"  + m_socket.getPort() : " null");
			ia = m_socket.getLocalAddress();
			sb.append(" Local ");
			sb.append (ia != null ? ia.getHostAddress() + ":"  + m_socket.getLocalPort() : " null");
		}
		catch(java.lang.Exception e){}	
		return sb.toString();
	}
	
	/**
	 * Runs at most once, because m_alive is checked and cleared under the lock. Socket, reader and
	 * writer are closed in separate try blocks, so a failure on one still lets the others close.
	 */
	synchronized void close() {
		
		if(!m_alive) return;
		
		m_alive = false;
		
		if(Trace.ifEnabled()) Trace.trace( "closing :" + this);
			
		try {
			m_socket.close();
			m_socket = null;
		}
		catch(Exception e) {
			if(Trace.ifEnabled()) Trace.trace( "exception while closing socket " +  e.getLocalizedMessage());
		}
		try {
			if(m_in != null) m_in.close();
			m_in = null;
		}
		catch(Exception e) {
			if(Trace.ifEnabled()) Trace.trace( "exception while closing socket instream" + e.getLocalizedMessage());
		}

		try {
			if(m_out != null) m_out.close();
			m_out = null;
		}
		catch(Exception e) {
			if(Trace.ifEnabled()) Trace.trace( "exception while closing socket outstream " + e.getLocalizedMessage());
		}

		if(Trace.ifEnabled()) Trace.trace("socket closed... done");
	}
	
	boolean isAlive() {
		return m_alive;
	}
	
	
	private void error(String msg) throws Exception {
		if(Trace.ifEnabled()) Trace.trace(msg);
		throw new Exception(msg);
	}
	
	
	/**
	 * Looks for Content-Length on the third line, or on the fourth when the first line holds both
	 * "HTTP" and "POST ". It returns -1 if that line lacks the header. After a match it skips one
	 * more line, or two for HTTP, so the reader sits at the body.
	 */
	private int readHeader() throws Exception {

		String s = m_in.readLine();
		if(s == null) throw new Exception("IO error");
		boolean http = (s.indexOf("HTTP") != -1 && s.indexOf("POST ") != -1);
		//skip the header lines before the content length
		if(http) s = m_in.readLine();
		s = m_in.readLine();
		s = m_in.readLine();
		
		//get the len of bytes to read
		int contentLen = -1;
		if(s != null) {
			s = s.trim();
			if(Trace.ifEnabled()) Trace.trace("len " +  s);
			int index = s.indexOf(socket.CONTENT_LENGTH);
			if(index >= 0) {		
				contentLen = Integer.parseInt(s.substring(index + socket.CONTENT_LENGTH.length()));
				//skip the remaining header lines
				if(http) s = m_in.readLine();
				s = m_in.readLine();
			}
		}
		else  error("line is " + s + "expecting " + socket.CONTENT_LENGTH + " nnnn");
		return contentLen;
	}
	
	/**
	 * The message is parsed only while no client ID is known, so the socket is added to the
	 * client-ID map just once. Every message goes to the rpc manager's message processor, and any
	 * exception drops the message after tracing it.
	 */
	private void push(String s) {
		
		if(s == null) return;
		
		try {

			SoapMessage m = new SoapMessage(s, m_socket.getInetAddress(), m_socket.getPort(), this);
			if(m_clientId == Constants.CLIENT_ID_NOT_INITIALIZED) {
				m.parse();
				m_clientId = m.getBody().getClientId(); 
				if(m_clientId != Constants.CLIENT_ID_NOT_INITIALIZED) {		//we got client ID for the first time
					m_socketMgr.addToCLientIdMap(this);
				}
			}
			
			m_socketMgr.m_rpcMgr.m_msgProcessor.push(m);
		}
		catch(Exception e) {
			if(Trace.ifEnabled()) Trace.trace("exception while quing message " + e.getLocalizedMessage());
		}
	}



	/**
	 * Handles one message per call. A read timeout (InterruptedIOException) returns quietly and
	 * keeps the socket. Any other failure, including a short body, is traced, and the socket is
	 * removed if it is still alive.
	 */
	void read() throws Exception {
	
		try {

			int len = readHeader();
			if(len == -1) {
				String err = "failed to get ContentLength ";
				if(Trace.ifEnabled()) Trace.trace(err);
				throw new Exception(err);
			}

			if(len < 0) error("invalid ContentLength " + len);

			// the body grows as characters arrive instead of being sized by the header alone
			char[] chunk = new char[Math.min(len, 8192)];
			StringBuffer body = new StringBuffer(chunk.length);
			int maxBytes = (int)Math.ceil(Charset.forName("UTF-8").newEncoder().maxBytesPerChar());
			int read = 0;
			int total = 0;
			int counted = 0;
	
			// Stops at len bytes or end of stream. Zero-length reads simply loop
			// again.
			while (total < len && read != -1) {
				// Asks for at most (remaining bytes / 3) chars, since a UTF-8 char takes up to 3
				// bytes, so no read passes the body. For example, len 10 of ASCII reads 3, 2, 1,
				// 1, 1, 1, 1 chars, with the floor of 1 covering the last bytes.
				read = m_in.read(chunk, 0, Math.max(1, Math.min(chunk.length, (len - total) / maxBytes)));
				if(read > 0) {
					body.append(chunk, 0, read);
					int end = body.length();
					// A trailing high surrogate stays uncounted until its low half arrives, so the
					// pair is encoded together as 4 bytes. counted marks the chars already
					// converted.
					if(Character.isHighSurrogate(body.charAt(end - 1))) end--;
					total += body.substring(counted, end).getBytes("UTF-8").length;
					counted = end;
				}
			}
			if(read == -1) error( "Socket EOF: expecting " + len + " got " + total);

			push(body.toString());
			m_alive = true;
		}
		catch(InterruptedIOException e) {
			return;
		}
		catch(Exception e) {
			if(Trace.ifEnabled()) Trace.stackTrace(e);
			//close socket
			if(m_alive)  m_socketMgr.remove(this); //socket is not closed yet
		}
	}
	
	public int hashCode() {
		return m_addr.hashCode();
	}
	
	/**
	 * Another socket is equal only if it has the same address and the same client ID. A bare
	 * Address is compared with the address alone, so equal objects always share a hash code.
	 */
	public boolean equals(Object obj) {
		
		if(!(obj instanceof socket)) {
			if(obj instanceof Address) {
				return m_addr.equals(obj);
			}
			return false;
		}

		return (m_addr.equals(((socket)obj).m_addr) && (m_clientId == ((socket)obj).m_clientId));
	}

	SocketMgr getSocketManager() {return  m_socketMgr; }	
	static final String CONTENT_LENGTH = "Content-Length: ";
	static final String SOCKET_CLOSED = "Connection reset by peer: JVM_recv in socket input stream read";
	
	public Socket m_socket;
	private Address m_addr;
	private BufferedReader m_in;
	OutputStream m_out;
	SocketMgr m_socketMgr;
	boolean m_alive = true;
	long m_startedSince;
	private long m_clientId;
}
