package com.soltevo.contentdirector.Objects.Common;

import java.io.Serializable;
import java.net.InetAddress;

/**
 * Object definition of the host addresses of both a host request/reply container and
 * a host file transfer container.
 *
 */
public class HostAddress implements Serializable
{
	/**
	 * Serialized instances carry this id, so changing it makes previously written instances
	 * unreadable by this class.
	 */
	static final long serialVersionUID = 1046;
	
	/**
	 * Indexes into m_hostDescriptor: slot 0 holds the request/reply host and slot 1 the file
	 * transfer host.
	 */
	public static final int haREQUESTREPLY = 0;
	public static final int haFILETRANSFER = 1;
	/**
	 * Every constructor except the self-copy case fills both slots, so the getters below assume
	 * neither entry is null.
	 */
	private HostDescriptor[]  m_hostDescriptor = { null, null };

	/**
	 * HostAddress constructor
	 * 
	 * @param inetAddr the internet address
	 * @param port the port number to use
	 * @param clientID the client ID bytes
	 */
	public HostAddress (InetAddress inetAddr, int port, byte[] clientID)
	{
		m_hostDescriptor[HostAddress.haREQUESTREPLY] = 
			new HostDescriptor (inetAddr, port, null, clientID);
		// Without separate transfer settings, file transfers use the same address, port and
		// protocol as request/reply.
		m_hostDescriptor[HostAddress.haFILETRANSFER] = 
			new HostDescriptor (inetAddr, port, null, clientID);
	} // end constructor

	public HostAddress (HostAddress addr)
	{
		// A copy onto itself returns at once; a null argument raises NullPointerException when its
		// descriptors are read.
		if (addr == this)
			return;
			
		m_hostDescriptor[HostAddress.haREQUESTREPLY] = 
			new HostDescriptor (addr.m_hostDescriptor[HostAddress.haREQUESTREPLY]);
		m_hostDescriptor[HostAddress.haFILETRANSFER] = 
			new HostDescriptor (addr.m_hostDescriptor[HostAddress.haFILETRANSFER]);
	} // copy constructor

	/**
	 * HostAddress constructor
	 * 
	 * @param inetAddr the internet address
	 * @param port the port number to use
	 * @param protocol the communication protocol to use
	 * @param clientID the client ID bytes
	 */
	public HostAddress (InetAddress inetAddr, int port, String protocol, byte[] clientID)
	{
		// Protocol names are stored in lower case so later comparisons need not handle case; null
		// is kept as null.
		String proto = (protocol == null) ? protocol : protocol.toLowerCase();
		m_hostDescriptor[HostAddress.haREQUESTREPLY] = 
			new HostDescriptor (inetAddr, port, proto, clientID);
		// Without separate transfer settings, file transfers use the same address, port and
		// protocol as request/reply.
		m_hostDescriptor[HostAddress.haFILETRANSFER] = 
			new HostDescriptor (inetAddr, port, proto, clientID);
	} // end constructor

	/**
	 * HostAddress constructor
	 * 
	 * @param inetAddr the internet address
	 * @param port the port number to use
	 * @param protocol the communication protocol to use
	 * @param xferPort the port number to use for file transfers
	 * @param xferProtocol the communication protocol to use for file transfers
	 * @param clientID the client ID bytes
	 */
	public HostAddress (InetAddress inetAddr, int port, String protocol, 
						int xferPort, String xferProtocol, byte[] clientID)
	{
		String proto = (protocol == null) ? protocol : protocol.toLowerCase();
		String xferProto = (xferProtocol == null) ? xferProtocol : xferProtocol.toLowerCase();
		m_hostDescriptor[HostAddress.haREQUESTREPLY] = 
			new HostDescriptor (inetAddr, port, proto, clientID);
		// The file transfer host shares the request/reply address and client ID and differs only
		// in port and protocol.
		m_hostDescriptor[HostAddress.haFILETRANSFER] = 
			new HostDescriptor (inetAddr, xferPort, xferProto, clientID);
	} // end constructor

	/**
	 * HostAddress constructor
	 * 
	 * @param inetAddr the internet address
	 * @param port the port number to use
	 * @param protocol the communication protocol to use
	 * @param clientID the client ID bytes
	 * @param xferInetAddr the host address to use for file transfers
	 * @param xferPort the port number to use for file transfers
	 * @param xferProtocol the communication protocol to use for file transfers
	 * @param xferClientID the client ID bytes for the 
	 *  		host's file transfer address
	 */
	public HostAddress (InetAddress inetAddr, int port, String protocol, byte[] clientID,
						InetAddress xferInetAddr, int xferPort, String xferProtocol, 
						byte[] xferClientID)
	{
		String proto = (protocol == null) ? protocol : protocol.toLowerCase();
		String xferProto = (xferProtocol == null) ? xferProtocol : xferProtocol.toLowerCase();
		m_hostDescriptor[HostAddress.haREQUESTREPLY] = 
			new HostDescriptor (inetAddr, port, proto, clientID);
		m_hostDescriptor[HostAddress.haFILETRANSFER] = 
			new HostDescriptor (xferInetAddr, xferPort, xferProto, xferClientID);
	} // end constructor

	/**
	 * HostAddress constructor
	 * 
	 * @param inetAddr the internet address
	 * @param port the port number to use
	 * @param protocol the communication protocol to use
	 * @param clientID the client ID bytes
	 * @param isNetappBx indicates whether the request/reply host is a Netapp appliance
	 * @param xferInetAddr the host address to use for file transfers
	 * @param xferPort the port number to use for file transfers
	 * @param xferProtocol the communication protocol to use for file transfers
	 * @param xferClientID the client ID bytes for the 
	 *  		host's file transfer address
	 * @param xferIsNetappBx indicates whether the file transfer host is a Netapp appliance			
	 */
	public HostAddress (InetAddress inetAddr, int port, String protocol, byte[] clientID,
			                boolean isNetappBx,
						    InetAddress xferInetAddr, int xferPort, String xferProtocol, 
						    byte[] xferClientID,
							boolean xferIsNetappBx)						
	{
		String proto = (protocol == null) ? protocol : protocol.toLowerCase();
		String xferProto = (xferProtocol == null) ? xferProtocol : xferProtocol.toLowerCase();
		m_hostDescriptor[HostAddress.haREQUESTREPLY] = 
			new HostDescriptor (inetAddr, port, proto, clientID, isNetappBx);
		m_hostDescriptor[HostAddress.haFILETRANSFER] = 
			new HostDescriptor (xferInetAddr, xferPort, xferProto, xferClientID, xferIsNetappBx);
	} // end constructor

	/**
	 * Get the host request/reply Internet address in the form of an InetAddress object
	 *
	 * @return the host request/reply InetAddress host object
	 */
	public InetAddress getHostInetAddress ()
	{
		return (getHostReqInetAddress());
	} // end getHostInetAddress()

	/**
	 * Get the host request/reply Internet address string in dotted IP address format
	 *
	 * @return the host request/response Internet address string
	 */
	public String getHostIPaddrString ()
	{
		return (getHostReqIPaddrString());
	} // end getHostIPaddrString()

	/**
	 * Get the host request/reply InetAddress address in the form of an InetAddress 
	 *  object
	 *
	 * @return InetAddress the request/reply address in InetAddress form
	 */
	public InetAddress getHostReqInetAddress()
	{
		return (m_hostDescriptor[HostAddress.haREQUESTREPLY].getHostInetAddress());
	} // end getHostReqInetAddress()

	/**
	 * Record the GCDP version of the request/reply host.
	 *
	 * @param gcdpVer the GCDP version
	 */
	public void setHostReqGCDPVersion(int gcdpVer)
	{
		// The GCDP version is kept only on the request/reply descriptor; the file transfer
		// descriptor is never updated here.
		m_hostDescriptor[HostAddress.haREQUESTREPLY].setGCDPVersion(gcdpVer);
	} // end setHostReqGCDPVersion()

	/**
	 * Get the GCDP version of this host
	 *
	 * @return int the GCDP version of this host
	 */
	public int getHostReqGCDPVersion()
	{
		return (m_hostDescriptor[HostAddress.haREQUESTREPLY].getGCDPVersion());
	} // end getHostReqGCDPVersion()
	
	/**
	 * Get the host request/reply Internet address string in dotted IP address format
	 *
	 * @return the host request/response Internet address string
	 */
	public String getHostReqIPaddrString()
	{
		// Throws NullPointerException when the request/reply address is null.
		return (getHostReqInetAddress().getHostAddress());
	} // end getHostReqIPaddrString()
	
	/**
	 * Get the host file transfer Internet address information in the form of an InetAddress 
	 *  object
	 *
	 * @return the host file transfer InetAddress host object
	 */
	public InetAddress getHostXferInetAddress()
	{
		return (m_hostDescriptor[HostAddress.haFILETRANSFER].getHostInetAddress());
	} // end getHostXferInetAddress()
	
	/**
	 * Get the host file transfer Internet address string in dotted IP address format
	 *
	 * @return the host file transfer Internet address string
	 */
	public String getHostXferIPaddrString()
	{
		return (getHostXferInetAddress().getHostAddress());
	} // end getHostXferIPaddrString()
	
	/**
	 * Get the host request/reply port number 
	 *
	 * @return the host request/reply port number 
	 */
	public int getHostReqPort()
	{
		return (m_hostDescriptor[HostAddress.haREQUESTREPLY].getHostPort());
	} // end getHostReqPort()
	
	/**
	 * Get the host request/reply client ID 
	 *
	 * @return the host request/reply client ID 
	 */
	public byte[] getHostReqClientID()
	{
		// The array is passed on as the descriptor returns it, so whether callers can change the
		// stored client ID depends on HostDescriptor.
		return (m_hostDescriptor[HostAddress.haREQUESTREPLY].getHostClientID());
	} // end getHostReqClientID()
	
	/**
	 * Get the host request/reply client ID 
	 *
	 * @return the host request/reply client ID 
	 */
	public byte[] getHostClientID()
	{
		return getHostReqClientID();
	} // end getHostClientID()
	
	/**
	 * Get the host request/reply protocol 
	 *
	 * @return the host request/reply protocol 
	 */
	public String getHostReqProtocol()
	{
		return (m_hostDescriptor[HostAddress.haREQUESTREPLY].getHostProtocol());
	} // end getHostReqProtocol()
	
	/**
	 * Get the host file transfer port number 
	 *
	 * @return the host file transfer port number 
	 */
	public int getHostXferPort()
	{
		return (m_hostDescriptor[HostAddress.haFILETRANSFER].getHostPort());
	} // end getHostXferPort()
	
	/**
	 * Get the host file transfer protocol 
	 *
	 * @return the host file transfer protocol 
	 */
	public String getHostXferProtocol()
	{
		return (m_hostDescriptor[HostAddress.haFILETRANSFER].getHostProtocol());
	} // end getHostXferProtocol()
	
	/**
	 * Get the host file transfer client ID 
	 *
	 * @return the host file transfer client ID 
	 */
	public byte[] getHostXferClientID()
	{
		return (m_hostDescriptor[HostAddress.haFILETRANSFER].getHostClientID());
	} // end getHostXferClientID()
	
	/**
	 * Get the indicator whether the host request/reply address is a NetappBox 
	 *
	 * @return the indicator whether the host request/reply address is a NetappBox 
	 */
	public boolean getHostReqIsNetAppBox()
	{
		return(m_hostDescriptor[HostAddress.haREQUESTREPLY].getIsNetAppBox());
	} // end getHostReqIsNetAppBox()
	
	/**
	 * Get the indicator whether the host file transfer address is a NetappBox 
	 *
	 * @return the indicator whether the host file transfer address is a NetappBox 
	 */
	public boolean getHostXferIsNetAppBox()
	{
		return(m_hostDescriptor[HostAddress.haFILETRANSFER].getIsNetAppBox());
	} // end getHostXferIsNetAppBox()
	
	/**
	 * Provide a string representation of this object.
	 * 
	 *  @return a String that represents this object.
	 */
	public String toString()
    {
	    // Reads both addresses, so it throws when either descriptor has a null address.
	    return ( new String (
	    		  "HostAddress{"
               + "IP addr(req/reply)=" + getHostReqIPaddrString()
	    		 + ",hostReqPort=" + getHostReqPort()
	             + ",hostReqProtocol=" + getHostReqProtocol()
	    		 + ",IP addr(file xfer)=" + getHostXferIPaddrString()
	             + ",hostXferPort=" + getHostXferPort()
	             + ",hostXferProtocol=" + getHostXferProtocol()
	             + "}" ));
    } // end toString()
    
} // end of HostAddress class
