package com.soltevo.contentdirector.Transport.MCTP.Transport.TCP;

import com.soltevo.contentdirector.Constants.LoggingDefinitions;
import com.soltevo.contentdirector.Transport.MCTP.Transport.Channel;
import com.soltevo.contentdirector.Transport.MCTP.Transport.Client;
import com.soltevo.contentdirector.Transport.MCTP.Transport.GroupList;
import com.soltevo.contentdirector.Transport.MCTP.Utils.DataBuffer;
import com.soltevo.contentdirector.Transport.MCTP.Utils.Trace;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Iterator;

/** This class implements a simple OutputStream that writes the same data to
* one or more destinations over TCP connections.
*/
public class TCPOutputStream extends OutputStream implements LoggingDefinitions
{
	private static final void trace(int level, String msg) 
	{
		Trace.trace(level, 6, msg);
	}
	
	/**
	 * Both lists are filled together, so the stream at index i belongs to the socket at index i.
	 */
	ArrayList m_alSockets = new ArrayList();
	ArrayList m_alSocketStreams = new ArrayList();
	Channel m_gldcChannel;
	GroupList m_gGroup;
	
	/**
 	*	Returns a TCPOutputStream that connects to every client in the channel's group list using the passed in TCP port
 	*/
	public TCPOutputStream(Channel gldcChannel, int destTCPport)
	{
		m_gldcChannel = gldcChannel;

		m_gGroup = m_gldcChannel.getGroupList();
		trace(5," creating TCP connections to "+m_gGroup.values().size()+" clients: "+m_gGroup.toString());

		// A client that can't be reached is traced and skipped. The stream may hold fewer
		// connections than the group has clients, or none.
		Iterator itrClients = m_gGroup.values().iterator();
		while(itrClients.hasNext())
		{
			Socket sClientSock = null;
			InetAddress iaClientAddresses = ((Client)itrClients.next()).getIPAddress();
			try
			{	
				sClientSock = new Socket(iaClientAddresses, destTCPport);
				if (sClientSock != null)
				{
					m_alSockets.add(sClientSock);
					m_alSocketStreams.add(sClientSock.getOutputStream());
				}
			}
			catch(IOException ioe)
			{
				trace(1,ioe.toString());
			}
		}
	}

	/** Returns a TCPOutputStream that connects to each of the passed in destination addresses.
	*
	*/
	public TCPOutputStream(InetAddress[] destAddrs, int destPort)
	{
		for(int idx=0; idx < destAddrs.length; idx++) 
		{
			Socket sClientSock = null;
			try
			{	
				sClientSock = new Socket(destAddrs[idx], destPort);
				if (sClientSock != null)
				{
					m_alSockets.add(sClientSock);
					m_alSocketStreams.add(sClientSock.getOutputStream());
				}
			}
			catch(IOException ioe)
			{
				trace(1,ioe.toString());
			}
		}
	}

	/**
 	*	Returns a TCPOutputStream which sends messages to the passed in destination address using the passed in destination TCP port.
 	*/
	public TCPOutputStream(InetAddress ipaddr, int destTCPport)
	{
		Socket sClientSock = null;

		try
		{	
			sClientSock = new Socket(ipaddr, destTCPport);
			if (sClientSock != null)
			{
				m_alSockets.add(sClientSock);
				m_alSocketStreams.add(sClientSock.getOutputStream());
			}
		}
		catch(IOException ioe)
		{
			trace(1,ioe.toString());
		}
	}

	/** Write a byte to every connection.
	*
	*/
	public void write(int b) throws IOException
	{
		// Each single byte becomes its own write on every connection.
		writeAll(new byte[] { (byte) b }, 0, 1);
	}

	/** Write the contents of a DataBuffer to every connection.
	*
	*/
	public void write(DataBuffer message) throws IOException
	{
		writeAll(message.byteArray(), message.offset(), message.length());
	}

	/** Write the bytes to every connection; every one is tried, then the first failure is thrown.
	*
	*/
	private void writeAll(byte[] data, int offset, int length) throws IOException
	{
		// With no connections this returns without writing or throwing. A connection that failed
		// stays in the list, so every later write tries it again.
		IOException failure = null;
		Iterator itrSS = m_alSocketStreams.iterator();
		while(itrSS.hasNext())
		{
			try
			{
				((OutputStream)itrSS.next()).write(data, offset, length);
			}
			catch(IOException ioe)
			{
				trace(1,ioe.toString());
				if (failure == null)
					failure = ioe;
			}
		}
		if (failure != null)
			throw failure;
	}

	/**
	 * Closing a socket also closes its output stream. The first IOException ends the loop, so
	 * sockets after it are not closed here.
	 */
	public void close() 
	{
		try 
		{
			Iterator itrSockets = m_alSockets.iterator();
			while(itrSockets.hasNext())
				((Socket)itrSockets.next()).close();
		}
		catch (IOException ioe) 
		{
			trace(1,ioe.toString());
		}
	}

	/**
	 * Test driver: copies a local file byte by byte to one destination.
	 */
	public static void main(String[] args)
	{
		try
		{
			FileInputStream fp = null;
			TCPOutputStream toStr = null;
			int ival;

			trace(0,"creating file pointer");
			fp = new FileInputStream("e:\\temp\\testfile");

			trace(5,"creating tcp outputstream");
			toStr = new TCPOutputStream(InetAddress.getByName("10.96.2.162"),1100);

			while( (ival = fp.read()) != -1)
				toStr.write(ival);
			toStr.close();
		}
		catch (FileNotFoundException fnfe)
		{
			trace(1, fnfe.toString());
		}
		catch (UnknownHostException uhe)
		{
			trace(1, uhe.toString());
		}
		catch (IOException ioe)
		{
			trace(1, ioe.toString());
		}
	}


}
