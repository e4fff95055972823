/*
 * Serializable record of one host's address, numeric state, one-character config type, two config
 * byte arrays and an ID. Every field is public, and the arrays are stored exactly as passed.
 */
package com.soltevo.contentdirector.Objects.Common;

import java.io.Serializable;
import java.net.InetAddress;

public class HostInfo implements Serializable
	{
	public InetAddress m_hostIp = null;
	public int m_hostState = 0;
	public char m_configType = ' ';
	public byte[] m_hostConfig = null;
	public byte[] m_extHostConfig = null;
	public byte[] m_hostID = null;

	static final long serialVersionUID = 1049L;

	public HostInfo(InetAddress ip, int state, char configType, byte[] config,
			byte[] extConfig, byte[] id)
		{
		m_hostIp = ip;
		m_hostState = state;
		m_configType = configType;
		m_hostConfig = config;
		m_hostID = id;
		m_extHostConfig = extConfig;
		}

	/**
	 * Both text forms need a non-null m_hostIp, show m_hostID as an array reference rather than
	 * its bytes, and leave out both config arrays.
	 */
	public String toStringShort()
		{
		return new String("{" + m_hostIp.getHostAddress() + "," + m_hostState 
				+ "," + m_configType + "," + "ID=" + m_hostID + "}");
		}

	public String toString()
		{
		return new String("HostInfo{" + "IP=" + m_hostIp.getHostAddress() + 
				",State=" + m_hostState	+ ",Type=" + m_configType + 
				",ID=" + m_hostID + "}");
		}
	}
