package com.soltevo.contentdirector.Transport.MCTP.Transport.TCP;

import com.soltevo.contentdirector.Constants.LoggingDefinitions;
import com.soltevo.contentdirector.Transport.MCTP.Transport.ITransportInputStream;
import com.soltevo.contentdirector.Transport.MCTP.Utils.DataBuffer;
import com.soltevo.contentdirector.Transport.MCTP.Utils.Trace;

import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;
import java.net.ServerSocket;
import java.net.Socket;

/*
**  get a PushbackInputStream for the socket that has accepted ServerSocket.accept
 */
public class TCPInputStream extends InputStream implements LoggingDefinitions, ITransportInputStream 
{
	/*
 	*	Constructor; requires the listening server socket to be set
 	*/
	TCPInputStream() throws Exception 
	{
		// Every field is static, so an instance holds no state of its own. This only checks that
		// setServerSocket has already opened the listener.
		if(m_ssListening == null)
			throw new Exception("server socket not set");
	}

	/*
 	*	returns an instance of a TCPInputStream
 	*/
	public static TCPInputStream accept() throws Exception
	{
		if(m_ssListening == null)
			throw new Exception("server socket not set");

		//	This call will hang until a connection is created on the Listening ServerSocket
		try
		{
			// Each accept replaces the shared socket and stream, so all users of the instance read
			// from the most recently accepted connection. After an IOException, the previous
			// stream is kept.
			m_sSock = m_ssListening.accept();
			// The pushback buffer can take back up to MCTP_BUFSIZE (5) bytes.
			m_pbisStream = new PushbackInputStream(m_sSock.getInputStream(),MCTP_BUFSIZE);
		}
		catch (IOException ioe)
		{
			TCPInputStream.trace(1,ioe.toString());
		}

		// This returns the single instance made in setServerSocket, not a new object per
		// connection.
		return m_tcpisStream;
	}

	/*
 	*	Reads data from the Transport into the calling DataBuffer
 	*	Checks to make sure at least 5 bytes are read - this is the minimum MCTP packet size
 	*/
	public int bufferRead(DataBuffer packet) throws IOException
	{
		int readBytes = 0;
		byte buffer[];

		try
		{
			// A new 8192-byte array is used on each call. On end of stream the negative count is
			// returned and packet is left untouched.
			buffer = new byte[8192];
			readBytes = readMinimum(buffer, 0, buffer.length); // should be at least 5 bytes from an MCTP transport
			if(readBytes < 0)
				return readBytes;

			// Init the DataBuffer with this set of data
			packet.init(buffer,0,readBytes);
		}
		catch(IOException ioe)
		{
			trace(1,ioe.toString());
			throw ioe;
		}
		return readBytes;
	}

	/**
 	* Reads some bytes from the PushbackInputStream into the calling buffer
 	* Checks to make sure at least 5 bytes are read - this is the minimum MCTP packet size
 	*/
	public int read(byte[] abBuffer) throws IOException
	{
		int readBytes = 0;
		try
		{
			// keep reading until the minimum packet is in, or the stream ends
			readBytes = readMinimum(abBuffer, 0, abBuffer.length); // should be at least 5 bytes from an MCTP transport
		}
		catch(IOException ioe)
		{
			trace(1,ioe.toString());
			throw ioe;
		}
		return readBytes;
	}

	public int read(byte[] b, int off, int len) throws IOException
	{
		int readBytes = 0;
		try
		{
			// TODO: Put some logic here to keep a quantity of buffers between 0 and 5
			readBytes = readMinimum(b, off, len); // should be at least 5 bytes from an MCTP transport
		}
		catch(IOException ioe)
		{
			trace(1,ioe.toString());
			throw ioe;
		}
		
		return readBytes;
	}

	/**
	 * Reads one byte straight from the pushback stream, with no 5-byte minimum.
	 */
	public int read() throws IOException 
	{
		int readBytes = 0;

		// Returns a full byte from the Transport or does a short read; which soever comes first
		try
		{
			readBytes = m_pbisStream.read();
		}
		catch(IOException ioe)
		{
			trace(1,ioe.toString());
			throw ioe;
		}

		return readBytes;
	}

	/**
	 * Closing the pushback stream also closes the accepted socket's input. The listening server
	 * socket stays open.
	 */
	public void close() throws IOException
	{
		m_pbisStream.close();
	}

	/*
 	*	Set the server socket this object will use
 	*/
	public static void setServerSocket(int port)
	{
		// A bind failure is only traced and m_ssListening keeps its old value, so accept throws if
		// no listener was ever set.
		try 
		{
			m_ssListening = new ServerSocket(port);
			m_tcpisStream = new TCPInputStream();
		}
		catch(IOException ioe)
		{
			TCPInputStream.trace(1, ioe.toString());
		}
		catch (Exception e)
		{
			TCPInputStream.trace(1, e.toString());
		}

	}

	ServerSocket getServerSocket()
	{
		return m_ssListening;
	}

	/**
	 * Reads until 5 bytes or len bytes are in, whichever is smaller, and may return more than 5.
	 * For example, reads of 2 and then 4 bytes give 6. A read that returns 0 also ends the loop.
	 */
	private static int readMinimum(byte[] b, int off, int len) throws IOException
	{
		int total = 0;
		int n = 0;
		while(total < 5 && total < len && (n = m_pbisStream.read(b, off + total, len - total)) > 0)
			total += n;
		// The result is -1 only when the stream ended before any byte arrived. An end after some
		// bytes returns the partial count, and len 0 returns 0.
		return (total == 0 && n < 0) ? -1 : total;
	}

	private static final void trace(int level, String msg) 
	{
		Trace.trace(level, 6, msg);
	}

	/**
 	*	Member variables
 	*/
	static int MCTP_BUFSIZE	= 5;
	public static ServerSocket m_ssListening;
	static private Socket m_sSock;
	public static TCPInputStream m_tcpisStream;
	static private PushbackInputStream m_pbisStream;

	/**
	 * Test loop: traces each byte of an accepted connection until end of stream, then waits for
	 * the next connection.
	 */
	public static void main(String args[])
	{
		TCPInputStream.setServerSocket(1100);
		while(true)
		{
			try
			{
				TCPInputStream tcpis = TCPInputStream.accept();
				if(tcpis != null) 
				{
					int c;
					while( (c = tcpis.read()) != -1)
						trace(5,new Byte((byte) c).toString()); // print the byte
				}
			}
			catch(IOException ioe)
			{
				trace(1, ioe.toString());
			}
			catch(Exception e)
			{
				trace(1, e.toString());
			}
		}
	}
}
