/*
 * Holds the address, port, optional protocol, client limit, boolean flag and client ID of one
 * network host, plus a protocol version number, and can be serialized. Each constructor fills a
 * different subset of fields and leaves the rest at null, 0 or false. Every constructor starts
 * m_gcdpVersion at 4, and setGCDPVersion is the only way to change it afterwards. Readers use the
 * getters; only the flag and the version have setters.
 */
package com.soltevo.contentdirector.Objects.Common;

import java.io.Serializable;
import java.net.InetAddress;

public class HostDescriptor implements Serializable
	{
	private InetAddress m_ipAddress;
	private int m_iPort;
	private String m_sProtocol;
	private int m_maxSNFclients;
	private boolean m_isNetAppBox;
	private byte[] m_bClientID;
	private int m_gcdpVersion;

	static final long serialVersionUID = 1048L;

	/**
	 * The copy shares the source's address object and client ID array instead of duplicating them.
	 * Its version stays 4 whatever the source holds, and a null argument throws
	 * NullPointerException at the first field read.
	 */
	public HostDescriptor(HostDescriptor arg_hdCopy)
		{
		m_gcdpVersion = 4;

		if (arg_hdCopy == this)
			return;

		m_ipAddress = arg_hdCopy.m_ipAddress;
		m_iPort = arg_hdCopy.m_iPort;
		m_sProtocol = arg_hdCopy.m_sProtocol;
		m_maxSNFclients = arg_hdCopy.m_maxSNFclients;
		m_isNetAppBox = arg_hdCopy.m_isNetAppBox;
		m_bClientID = arg_hdCopy.m_bClientID;
		}

	public HostDescriptor(InetAddress ipAddr, int port, byte[] bClientID)
		{
		m_gcdpVersion = 4;

		m_ipAddress = ipAddr;
		m_iPort = port;
		m_sProtocol = null;
		m_maxSNFclients = 0;
		m_isNetAppBox = false;
		m_bClientID = bClientID;
		}

	public HostDescriptor(InetAddress ipAddr, int port, String protocol, byte[] bClientID)
		{
		m_gcdpVersion = 4;

		m_ipAddress = ipAddr;
		m_iPort = port;
		m_sProtocol = protocol;
		m_maxSNFclients = 0;
		m_isNetAppBox = false;
		m_bClientID = bClientID;
		}

	public HostDescriptor(InetAddress ipAddr, int port, String protocol,
			int maxSNF, byte[] bClientID)
		{
		m_gcdpVersion = 4;

		m_ipAddress = ipAddr;
		m_iPort = port;
		m_sProtocol = protocol;
		m_maxSNFclients = maxSNF;
		m_isNetAppBox = false;
		m_bClientID = bClientID;
		}

	public HostDescriptor(InetAddress ipAddr, int port, String protocol,
			byte[] bClientID, boolean isNetAppBox)
		{
		m_gcdpVersion = 4;

		m_ipAddress = ipAddr;
		m_iPort = port;
		m_sProtocol = protocol;
		m_maxSNFclients = 0;
		m_isNetAppBox = isNetAppBox;
		m_bClientID = bClientID;
		}

	public InetAddress getHostInetAddress()
		{
		return m_ipAddress;
		}

	/**
	 * Throws NullPointerException when the descriptor was built with a null address.
	 */
	public String getHostIPaddrString()
		{
		return m_ipAddress.getHostAddress();
		}

	public int getHostPort()
		{
		return m_iPort;
		}

	public String getHostProtocol()
		{
		return m_sProtocol;
		}

	public int getHostMaxSNFclients()
		{
		return m_maxSNFclients;
		}

	public byte[] getHostClientID()
		{
		return m_bClientID;
		}

	public boolean getIsNetAppBox()
		{
		return m_isNetAppBox;
		}

	public void setIsNetAppBox(boolean isNetAppBox)
		{
		m_isNetAppBox = isNetAppBox;
		}

	public void setGCDPVersion(int version)
		{
		m_gcdpVersion = version;
		}

	public int getGCDPVersion()
		{
		return m_gcdpVersion;
		}
	
	/**
	 * The client ID is appended as an array object, so it prints Java's default array text rather
	 * than its bytes. A null address makes this throw through getHostIPaddrString.
	 */
	public String toString()
		{
		return new String("HostDescriptor{"
				+ "IP address=" + getHostIPaddrString()
				+ ",hostPort=" + getHostPort()
				+ ",hostProtocol=" + getHostProtocol()
				+ ",hostMaxSNFclients=" + getHostMaxSNFclients()
				+ ",isNetAppBox=" + getIsNetAppBox()
				+ ",clientID=" + getHostClientID()
				+ ",gcdpVersion=" + getGCDPVersion() + "}");
		}
	}
