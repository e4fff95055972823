/*
 * Wraps a UDP socket shared through two static tables, so instances with the same key reuse one
 * DatagramSocket or MulticastSocket. Each constructor resolves a bind address and port, possibly
 * decoded from channel address bytes or a DataBuffer, and ends in createsocket. Under a class-wide
 * lock, createsocket looks up or creates the socket, joins the multicast group and sets the TTL.
 * The send methods set the destination on the packet and go through sendToSocket. close leaves the
 * group when no other instance still lists it and drops this instance's reference, while
 * closeAllSockets closes the shared sockets and empties the tables.
 */
package com.soltevo.contentdirector.Transport.MCTP.Transport;

import com.soltevo.contentdirector.Transport.MCTP.IMctpConstants;
import com.soltevo.contentdirector.Transport.MCTP.Utils.DataBuffer;
import com.soltevo.contentdirector.Transport.MCTP.Utils.Trace;
import com.soltevo.contentdirector.util.Base.ArrayQueue;
import com.soltevo.contentdirector.util.Base.InetUtil;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

public class SendSocket
{
	/**
	 * Socket taken from one of the static tables; close nulls this field while the table keeps the
	 * socket.
	 */
	protected DatagramSocket m_Socket;
	private InetAddress m_BindIPAddress; // ip address to bind to
	private InetAddress m_MyAddress; // ip address of the interface
	static private InetAddress m_interface_IP=null;
	
	/**
	 * Unicast sockets are keyed by bind address and multicast sockets by local interface address.
	 */
	private static Hashtable m_htuCastSocket = new Hashtable();
	private static Hashtable m_htmCastSocket = new Hashtable();

	/**
	 * Default TTL for every constructor that takes no ttl argument.
	 */
	private static int m_TimeToLive = IMctpConstants.MULTICAST_CHANNEL_TTL;
	/**
	 * Set once this instance has joined its group; close uses it to decide whether to drop its
	 * m_list entry.
	 */
	private boolean m_toJoin = false;
	/**
	 * Multicast group addresses joined by instances; the join call is skipped when the address is
	 * already listed, yet each joining instance adds it, so close leaves the group only when its
	 * own remove leaves no entry.
	 */
	static ArrayQueue m_list = new ArrayQueue(20);

	public SendSocket() throws SocketException
	{
		this(null,0,m_interface_IP,m_TimeToLive);
	}
	
	public SendSocket( byte[] BindAddr, int port,InetAddress Interface) throws SocketException
	{
		this(ChannelAddress.bytesToInetAddress(BindAddr), port,Interface,m_TimeToLive);
	}

	public SendSocket( byte[] BindAddr,InetAddress Interface) throws SocketException
	{
		this(BindAddr,Interface, true);
	}
	
	/**
	 * Address and port are both decoded from the same channel address bytes.
	 */
	public SendSocket( byte[] BindAddr,InetAddress Interface, boolean toJoin) throws SocketException
	{
		this(ChannelAddress.bytesToInetAddress(BindAddr),ChannelAddress.channelAddressToPort(BindAddr) ,Interface,m_TimeToLive, toJoin);
	}
	
	public SendSocket(DataBuffer Buffer, InetAddress Interface) throws SocketException
	{
		this(ChannelAddress.bytesToInetAddress(Buffer), ChannelAddress.channelAddressToPort(Buffer),Interface,m_TimeToLive);
	}

	public SendSocket(ChannelAddress addr,InetAddress Interface) throws SocketException
	{
		this(addr.getIPAddress(),addr.getPort(),Interface,m_TimeToLive);
	}


	public SendSocket(InetAddress BindAddr, int port,InetAddress Interface) throws SocketException
	{
		this(BindAddr, port,Interface,m_TimeToLive);
	}
        
	public SendSocket(InetAddress BindAddr, int port,InetAddress Interface,int ttl) throws SocketException
	{
            this(BindAddr, port,Interface,ttl,true);
        }
	public SendSocket(InetAddress BindAddr, int port,InetAddress Interface,int ttl, boolean toJoin) throws SocketException
	{
		try
		{
			// The bind address is the given address, else the interface, else the local host.
			m_BindIPAddress = (BindAddr!=null)?BindAddr:((Interface!=null)?Interface:InetUtil.getLocalHost());
		}
		catch (UnknownHostException e)
		{
			if (Trace.ifEnabled(1,6))
				Trace.printStackTrace(1,6,e);
		}

		createsocket(Interface,ttl,port, toJoin);
	}

	/**
	 * One class-wide lock keeps two threads from both missing the table and creating a socket for
	 * the same key.
	 */
	private void createsocket(InetAddress Interface, int ttl,int port, boolean toJoin) throws SocketException
	{
		synchronized(sendSocketClass==null?sendSocketClass=class$("com.soltevo.contentdirector.Transport.MCTP.Transport.SendSocket"):sendSocketClass)
		{
			try
			{
				//
				// Check for null address, set to default
				// Set interface on multicast address

				if( Interface != null )
				{
					m_MyAddress = Interface;
				}
				else
				{
					m_MyAddress = InetUtil.getLocalHost();
				}

				if (m_BindIPAddress.isMulticastAddress())
				{
					// One multicast socket per interface carries every group joined on it, on the
					// port chosen by whoever created it.
					m_Socket = (MulticastSocket) m_htmCastSocket.get(m_MyAddress);

					if (m_Socket == null)
					{
						m_Socket = new MulticastSocket(port);
						if (Trace.ifEnabled( 5, 6))
						{
							Trace.trace(5, 6, "Created a Multicast SOCKET " + m_BindIPAddress.getHostAddress() + " port " + m_Socket.getLocalPort());
						}

						//
						// Default may not be correct, we must ask for the address
						//
						try
						{
							( (MulticastSocket) m_Socket).setInterface( m_MyAddress );
						}
						catch(SocketException ex)
						{
						    // If setting the interface fails, it retries once with the local host
						    // address; the table entry is then keyed by whichever address ended up
						    // set.
						    if(m_MyAddress!=InetUtil.getLocalHost()){
						        m_MyAddress=InetUtil.getLocalHost();
						        ( (MulticastSocket) m_Socket).setInterface( m_MyAddress );
						    }else{
						        if (Trace.ifEnabled(1, 6))
	                            {
	                                Trace.trace(1, 6, "Exeption in setInterface");
	                            }
						    }
						}

						m_htmCastSocket.put( m_MyAddress, m_Socket );
					}
					else if (m_Socket.getLocalPort() != port)
					{
						// For multicast a port mismatch is only traced and the existing socket is
						// kept, whereas the unicast branch throws.
						if (Trace.ifEnabled(1, 6))
						{
							Trace.trace(1, 6, "Attempt to create a multicast socket on port " + port + ", while it exists on port " + m_Socket.getLocalPort());
						}
					}
					// check whether to join multicast group
					if (toJoin)
					{
						try
						{
							// A failed join is rethrown; a SocketException leaves the constructor,
							// while other exceptions are traced and swallowed by the outer catch.
							if (!m_list.contains( m_BindIPAddress ))
								( (MulticastSocket) m_Socket).joinGroup( m_BindIPAddress );
							m_list.add( m_BindIPAddress );
							m_toJoin = true;

							if (Trace.ifEnabled(5, 6))
							{
								Trace.trace(5, 6, "joined Group " + m_BindIPAddress.getHostAddress());
							}

						}
						catch (Exception e)
						{
							if (Trace.ifEnabled(0, 6))
							{
								Trace.trace(0, 6, "Failed to Join multicast channel " + m_BindIPAddress.getHostAddress() + ". May be already joined or no resouce available.");
							}
							
							throw e;
						}
					}
					// use timetolive from parameter
                    	        	if ( ttl != 0 )
                                    {
                    		            // A ttl of 0 leaves the socket's TTL unchanged; a non-zero
                    		            // value is set on the shared socket, so it affects every
                    		            // instance using it.
                    		            if (Trace.ifEnabled(5, 6))
        		                           Trace.trace(5, 6, "set ttl to " + ttl );
                                        ( ( MulticastSocket ) m_Socket ).setTTL( ( byte ) ttl );
                                    }
                                    else
		                              if (Trace.ifEnabled(5, 6))
                		                  Trace.trace(5, 6, "don't set ttl" );
				}
				else
				{
					// Unicast sockets are keyed by bind address alone, so a second instance on the
					// same address must ask for the same port or construction fails with "Wrong
					// unicast port".
					m_Socket = (DatagramSocket) m_htuCastSocket.get( m_BindIPAddress );

					if (m_Socket == null)
					{
						m_Socket = new DatagramSocket( port, m_BindIPAddress );
						m_htuCastSocket.put( m_BindIPAddress, m_Socket );
					}
					else if (m_Socket.getLocalPort() != port)
					{
						if (Trace.ifEnabled(1, 6))
						{
							Trace.trace(1, 6, "Attempt to create a unicast socket on port " + port + ", while it exists on port " + m_Socket.getLocalPort());
						}

						throw new SocketException("Wrong unicast port");
					}
				}
			}
			catch (SocketException e)
			{
				if (Trace.ifEnabled(1, 6))
				{
					Trace.trace(1, 6, e.toString());
				}

				//
				// re-throw
				//
				throw e;
			}
			catch( Exception e )
			{
				// Anything other than SocketException, such as an IOException from joinGroup, is
				// traced and not rethrown, so construction completes.
				if (Trace.ifEnabled(1, 6))
				{
					Trace.trace(1, 6, e.toString());
				}
			}
		}
	}

	public void setTtl( int ttl )
	{
		try
		{
			// Out-of-range values are ignored silently, and only multicast sockets get a TTL.
			if (ttl < 0 || ttl > 255)
			{
				return;
			}

			if (m_Socket != null && m_Socket instanceof MulticastSocket)
			{
				( (MulticastSocket) m_Socket).setTTL( (byte) ttl );
			}
		}
		catch (java.io.IOException e)
		{
			if (Trace.ifEnabled(1, 6))
			{
				Trace.trace(1, 6, "Error in setting TimeToLive" + e.toString());
				Trace.printStackTrace(1, 6,  e);
			}
		}
	}

	public void send( com.soltevo.contentdirector.Transport.MCTP.Transport.MCTPParsedMessage m ) throws java.lang.IllegalArgumentException, java.net.SocketException
	{
		sendToSocket(m.getPacket());
	}
	
	public void sendToClient( com.soltevo.contentdirector.Transport.MCTP.Transport.MCTPParsedMessage m, Client dest) throws java.net.SocketException
	{
		sendTo(m.getPacket(),dest.getIPAddress(),dest.getPort());
	}

	public void sendTo( com.soltevo.contentdirector.Transport.MCTP.Transport.MCTPParsedMessage m, InetAddress address, int port) throws java.net.SocketException
	{
		sendTo(m.getPacket(),address,port);
	}

	/**
	 * Overwrites the packet's destination, so the packet keeps pointing at address and port after
	 * the call.
	 */
	public void sendTo( DatagramPacket s, InetAddress address, int port) throws java.net.SocketException
	{
		s.setAddress(address);
		s.setPort(port);

		sendToSocket(s);
	}

	/**
	 * A closed instance raises SocketException("Channel is closed"), which the catch below traces
	 * and rethrows; any other exception is traced and swallowed, so callers only ever see
	 * SocketException.
	 */
	public synchronized void sendToSocket(DatagramPacket p ) throws java.net.SocketException
	{
		try
		{
			if(m_Socket==null)throw new java.net.SocketException("Channel is closed");
			m_Socket.send( p );
		}
		catch( SocketException e )
		{
			// A null m_Socket tells a send on a closed instance apart from a network error, and
			// only the latter is traced with its stack.
			if( m_Socket != null )
			{
				if (Trace.ifEnabled(1, 6))
				{
					Trace.trace(1, 6, "Socket exception " + e);
					Trace.printStackTrace(1, 6,  e);
				}
			}
			else
			{
				if (Trace.ifEnabled(5, 6))
				{
					Trace.trace(5, 6, "Socket was closed while we were trying to send to it");
				}
			}
			throw e;
		}
		catch( Exception e )
		{
			if (Trace.ifEnabled(1, 6))
			{
				Trace.trace(1, 6, "Io exception in sendToSocket" + e);
				Trace.printStackTrace(1, 6,  e);
			}
		}
	}

	public synchronized void close()
	{
		// Returns early when already closed, so a second close does not remove another m_list
		// entry.
		if (m_Socket == null)
		{
			return;
		}

		if (m_toJoin)
		{
			m_list.remove( m_BindIPAddress );
		}

		// The shared socket itself is not closed here, since other instances may hold it;
		// closeAllSockets closes it.
		try
		{
			if (m_toJoin && m_BindIPAddress.isMulticastAddress())
			{
				//
				// only leave group if no one else is listening
				//
				if (!m_list.contains( m_BindIPAddress ))
				{
					( (MulticastSocket) m_Socket).leaveGroup( m_BindIPAddress );
				}
			}
		}
		catch (java.io.IOException e)
		{
			if (Trace.ifEnabled(1, 6))
			{
				Trace.trace(1, 6, e.toString());
				Trace.printStackTrace(1, 6,  e);
			}
		}

		//
		// Set the pointer to null to prevent receives from trying to
		// lock up on a closed socket
		//
		m_Socket = null;
	}

	/**
	 * Closes every socket in the table and removes the entries, so later constructors create new
	 * sockets.
	 */
	private static void closeSocket(Map socketLookup)
	{
		Iterator iteratorTCast = socketLookup.values().iterator();
		while( iteratorTCast.hasNext() )
		{
			try
			{
				DatagramSocket nextSocket = ( DatagramSocket ) iteratorTCast.next();
				if(nextSocket != null)
					nextSocket.close();
			}
			catch( Exception e )
			{
				if (Trace.ifEnabled(1, 6))
				{
					Trace.trace(1, 6, e.getLocalizedMessage() );
				}
			}
		}
		socketLookup.clear();
	}

	/**
	 * Closes every shared unicast and multicast socket; instances still holding one keep a closed
	 * socket, and later constructors create new ones.
	 */
	public static void closeAllSockets()
	{
		closeSocket( m_htuCastSocket );
		closeSocket( m_htmCastSocket );
	}

	public final byte[] getIPAddress()
	{
		return m_BindIPAddress.getAddress();
	}

	public final InetAddress getAddress()
	{
		return m_BindIPAddress;
	}

	/**
	 * Reports the port of the socket actually held, which for a reused multicast socket can differ
	 * from the port requested.
	 */
	public final int getPort()
	{
		return m_Socket.getLocalPort();
	}

	public final InetAddress getInterfaceAddress()
	{
		return m_MyAddress;
	}

	public final byte[] getInterface()
	{
		return m_MyAddress.getAddress();
	}

	public String toString()
	{
		return "";
	}
    static Class sendSocketClass; // lock for socket creation across threads
	/**
	 * Loads a class by name, turning ClassNotFoundException into NoClassDefFoundError;
	 * createsocket uses it once to fill sendSocketClass.
	 */
	static Class class$(String className) {
		try {
		return Class.forName(className);
		} catch (ClassNotFoundException ex) {
		throw new NoClassDefFoundError(ex.getMessage());
		}
	}
    
}
