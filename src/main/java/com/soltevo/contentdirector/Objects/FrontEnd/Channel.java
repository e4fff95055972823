/*
 * Serializable record of a channel: id, name, network segment id, creation date, active flag, a
 * group leader Server and a Vector of backend Servers. Each field has a typed setter and an Object
 * overload that casts a plain Object value, mapping null to 0, false, the current date or an empty
 * Vector. The copy constructor goes through the typed setters, so the date and the server list are
 * cloned rather than shared.
 */
package com.soltevo.contentdirector.Objects.FrontEnd;

import com.soltevo.contentdirector.api.jdk.CdObjects.CdServer;

import java.io.Serializable;
import java.util.Date;
import java.util.Vector;

/**
 * A Channel is a group of backend Servers, led by a group leader Server,
 * that belongs to a Network Segment.
 */
public class Channel implements Serializable
{
	static final long serialVersionUID = 1023;
	
	public Channel()
	{
	}

	public Channel(Channel src)
	{
		if (this == src || src == null)
			return; // Prevent copy to ourself.
		setId(src.getId());
		setName(src.getName());
		setNetworkSegmentId(src.getNetworkSegmentId());
		setCreated(src.getCreated());
		setIsActive(src.getIsActive());
		setGroupLeader(src.getGroupLeader());
		setBackendServers(src.getBackendServers());
	}

	public void setId(int nId)
	{
		m_nId = nId;
	}

	public void setName(String szName)
	{
		m_szName = szName;
	}

	public void setNetworkSegmentId(int nNetworkSegmentId)
	{
		m_nNetworkSegmentId = nNetworkSegmentId;
	}

	/**
	 * A clone is stored, so later changes to the caller's Date do not reach this channel; null
	 * means the current time.
	 */
	public void setCreated(Date created)
	{
		if (created != null)
			m_Created = (Date) created.clone();
		else
			m_Created = new Date();
	}

	public void setIsActive(boolean bIsActive)
	{
		m_bIsActive = bIsActive;
	}

	/**
	 * Stores a new Server built from src, not src itself; the Object overload builds one more
	 * before calling this.
	 */
	public void setGroupLeader(Server src)
	{
		m_GroupLeader = new Server(src);
	}

	public void setBackendServers(Vector src)
	{
		// Unless it is the vector passed in, the old vector is emptied before replacement, so
		// any caller still holding it from getBackendServers sees it become empty.
		if (src != m_BackendServers)
			m_BackendServers.removeAllElements();
		// Vector.clone is shallow: the list is new, but the Server elements are shared with src.
		if (src != null)
			m_BackendServers = (Vector) src.clone();
		else
			m_BackendServers = new Vector();
	}

	public void setId(Object value)
	{
		if (value != null)
			setId(((Integer) value).intValue());
		else
			setId(0);
	}

	public void setName(Object value)
	{
		setName((String) value);
	}

	public void setNetworkSegmentId(Object value)
	{
		if (value != null)
			setNetworkSegmentId(((Integer) value).intValue());
		else
			setNetworkSegmentId(0);
	}

	public void setCreated(Object value)
	{
		setCreated((Date) value);
	}

	/**
	 * Only the Integer 1 counts as active; 0, 2 or any other number gives false, and a non-Integer
	 * throws ClassCastException.
	 */
	public void setIsActive(Object value)
	{
		if (value != null)
			setIsActive(((Integer) value).intValue() == 1);
		else
			setIsActive(false);
	}

	public void setGroupLeader(Object value)
	{
		setGroupLeader(new Server((Server) value));
	}

	public void setBackendServers(Object value)
	{
		setBackendServers((Vector) value);
	}

	public int getId()
	{
		return m_nId;
	}

	public String getName()
	{
		return m_szName;
	}

	public int getNetworkSegmentId()
	{
		return m_nNetworkSegmentId;
	}

	/**
	 * Returns the stored Date itself, not a copy, so changes made through it alter this channel.
	 */
	public Date getCreated()
	{
		return m_Created;
	}

	public boolean getIsActive()
	{
		return m_bIsActive;
	}

	public Server getGroupLeader()
	{
		return m_GroupLeader;
	}

	/**
	 * Returns the live Vector, not a copy; edits by the caller change this channel, and a later
	 * setBackendServers empties it.
	 */
	public Vector getBackendServers()
	{
		return m_BackendServers;
	}

	public String toString()
	{
		String szBuffer = new String();
		szBuffer += "Id: " + m_nId + "\n";
		szBuffer += "Name: " + m_szName + "\n";
		szBuffer += "NetworkSegmentId: " + m_nNetworkSegmentId + "\n";
		szBuffer += "Created: " + m_Created + "\n";
		szBuffer += "IsActive: " + m_bIsActive + "\n";
		szBuffer += "GroupLeader: " + m_GroupLeader + "\n";
		// Each backend entry is cast to Server, so any other element type throws
		// ClassCastException here.
		for (int i = 0; i < m_BackendServers.size(); i++)
		{
			CdServer s = (Server) m_BackendServers.elementAt(i);
			szBuffer += "Server[" + i + "]: " + s.getId() + " = " + s.getHostname() + "\n";
		}
		return szBuffer;
	}

	/**
	 * @serial
	 */
	private int m_nId = 0;
	/**
	 * @serial
	 */
	private String m_szName = "";
	/**
	 * @serial
	 */
	private int m_nNetworkSegmentId = 0;
	/**
	 * @serial
	 */
	private Date m_Created = new Date();
	/**
	 * @serial
	 */
	private boolean m_bIsActive = false;
	/**
	 * @serial
	 */
	private Server m_GroupLeader = null;
	/**
	 * @serial
	 */
	private Vector m_BackendServers = new Vector();
}
