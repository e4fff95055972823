/*
 * Serializable settings for one network segment: name, numeric ID, two host addresses and a
 * keep-alive time, all public. The constructor leaves m_GCDPVersion at its default of 4.
 */
package com.soltevo.contentdirector.Objects.Common;

import java.io.Serializable;

public class NetSegmentConfig implements Serializable
	{
	static final long serialVersionUID = 1063L;

	public String m_sNetSegmentName = null;
	public int m_iNetSegmentID = 0;
	public HostAddress m_haGLaddr = null;
	public HostAddress m_haCCMaddr = null;
	public int m_iKeepAliveTime = 0;
	public int m_GCDPVersion = 4;

	public NetSegmentConfig(String arg_sNetSegmentName, 
			int arg_iNetSegmentID, HostAddress arg_haGLaddr, 
			HostAddress arg_haCCMaddr, int arg_iKeepAliveTime)
		{
		m_sNetSegmentName = arg_sNetSegmentName;
		m_iNetSegmentID = arg_iNetSegmentID;
		m_haGLaddr = arg_haGLaddr;
		m_haCCMaddr = arg_haCCMaddr;
		m_iKeepAliveTime = arg_iKeepAliveTime;
		}

	/**
	 * Concatenation renders each HostAddress through its own toString, or as null. If building the
	 * text throws, only the bare class name is returned.
	 */
	public String toString()
		{
		String result;
		try
			{
			result = new String("NetSegmentConfig{"
					+ "sNetSegmentName=" + m_sNetSegmentName
					+ ",iNetSegmentID=" + m_iNetSegmentID
					+ ",haGLaddr=" + m_haGLaddr
					+ ",haCCMaddr=" + m_haCCMaddr
					+ ",iKeepAliveTime=" + m_iKeepAliveTime + "}");
			}
		catch (Exception e)
			{
			result = new String("NetSegmentConfig");
			}
		return result;
		}
	}
