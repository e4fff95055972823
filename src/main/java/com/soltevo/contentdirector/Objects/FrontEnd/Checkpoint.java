/*
 * Serializable record of a checkpoint: ids for itself, its hosted site, job and creator, plus
 * name, file name, description, location, a checkpoint count, flags, a creation date and a Vector
 * of AccessRights entries. Every field has a typed setter and an Object overload that casts a
 * plain Object value, turning a null number into 0 and a null flag into false, with flags true
 * only for the Integer 1. The copy constructor calls the typed setters in turn, so the date and
 * the access-rights list are cloned while the AccessRights elements themselves stay shared.
 */
package com.soltevo.contentdirector.Objects.FrontEnd;

import java.io.Serializable;
import java.util.Date;
import java.util.Vector;

public class Checkpoint implements Serializable
{
	static final long serialVersionUID = 1024;
	
	public Checkpoint()
	{
	}

	/**
	 * A null src or a copy onto itself leaves every field at its default.
	 */
	public Checkpoint(Checkpoint src)
	{
		if (this == src || src == null)
			return; // Prevent copy to ourself.
		setId(src.getId());
		setName(src.getName());
		setFilename(src.getFilename());
		setDescription(src.getDescription());
		setHostedSiteId(src.getHostedSiteId());
		setJobId(src.getJobId());
		setOverwrite(src.getOverwrite());
		setIsAvailable(src.getIsAvailable());
		setNumberCheckpoints(src.getNumberCheckpoints());
		setLocation(src.getLocation());
		setCreatedById(src.getCreatedById());
		setCreated(src.getCreated());
		setIsDeleted(src.getIsDeleted());
		setAccessRights(src.getAccessRights());
	}

	public void setId(int nId)
	{
		m_nId = nId;
	}

	public void setName(String szName)
	{
		m_szName = szName;
	}

	public void setFilename(String szFilename)
	{
		m_szFilename = szFilename;
	}

	public void setDescription(String szDescription)
	{
		m_szDescription = szDescription;
	}

	public void setHostedSiteId(int nHostedSiteId)
	{
		m_nHostedSiteId = nHostedSiteId;
	}

	public void setJobId(int nJobId)
	{
		m_nJobId = nJobId;
	}

	public void setOverwrite(boolean bOverwrite)
	{
		m_bOverwrite = bOverwrite;
	}

	public void setIsAvailable(boolean bIsAvailable)
	{
		m_bIsAvailable = bIsAvailable;
	}

	public void setNumberCheckpoints(int nNumberCheckpoints)
	{
		m_nNumberCheckpoints = nNumberCheckpoints;
	}

	public void setLocation(String szLocation)
	{
		m_szLocation = szLocation;
	}

	public void setCreatedById(int nCreatedById)
	{
		m_nCreatedById = nCreatedById;
	}

	/**
	 * Stores a clone, so the caller's Date can change without affecting this record; null means
	 * the current time.
	 */
	public void setCreated(Date created)
	{
		if (created != null)
			m_Created = (Date) created.clone();
		else
			m_Created = new Date();
	}

	public void setIsDeleted(boolean bIsDeleted)
	{
		m_bIsDeleted = bIsDeleted;
	}

	/**
	 * Builds the copy before emptying the old Vector. For example,
	 * setAccessRights(getAccessRights()) on 3 entries clones all 3 first and keeps them, whereas
	 * clearing first would clone an empty list.
	 */
	public void setAccessRights(Vector src)
	{
		Vector copy;
		if (src != null)
			copy = (Vector) src.clone();
		else
			copy = new Vector();
		// The old Vector is emptied, so anyone still holding it from getAccessRights sees it go
		// empty.
		m_AccessRights.removeAllElements();
		m_AccessRights = copy;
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

	public void setFilename(Object value)
	{
		setFilename((String) value);
	}

	public void setDescription(Object value)
	{
		setDescription((String) value);
	}

	public void setHostedSiteId(Object value)
	{
		if (value != null)
			setHostedSiteId(((Integer) value).intValue());
		else
			setHostedSiteId(0);
	}

	public void setJobId(Object value)
	{
		if (value != null)
			setJobId(((Integer) value).intValue());
		else
			setJobId(0);
	}

	/**
	 * Only the Integer 1 sets the flag; 0, 2 or other numbers clear it, and a non-Integer value
	 * throws ClassCastException.
	 */
	public void setOverwrite(Object value)
	{
		if (value != null)
			setOverwrite(((Integer) value).intValue() == 1);
		else
			setOverwrite(false);
	}

	public void setIsAvailable(Object value)
	{
		if (value != null)
			setIsAvailable(((Integer) value).intValue() == 1);
		else
			setIsAvailable(false);
	}

	public void setNumberCheckpoints(Object value)
	{
		if (value != null)
			setNumberCheckpoints(((Integer) value).intValue());
		else
			setNumberCheckpoints(0);
	}

	/**
	 * Assigns directly rather than through setLocation(String); the result is the same, and a null
	 * value stays null.
	 */
	public void setLocation(Object value)
	{
		m_szLocation = (String) value;
	}

	public void setCreatedById(Object value)
	{
		if (value != null)
			setCreatedById(((Integer) value).intValue());
		else
			setCreatedById(0);
	}

	public void setCreated(Object value)
	{
		setCreated((Date) value);
	}

	public void setIsDeleted(Object value)
	{
		if (value != null)
			setIsDeleted(((Integer) value).intValue() == 1);
		else
			setIsDeleted(false);
	}

	public void setAccessRights(Object value)
	{
		setAccessRights((Vector) value);
	}

	public int getId()
	{
		return m_nId;

	}

	public int getHostedSiteId()
	{
		return m_nHostedSiteId;
	}

	public int getJobId()
	{
		return m_nJobId;
	}

	public String getName()
	{
		return m_szName;
	}

	public String getFilename()
	{
		return m_szFilename;
	}

	public String getDescription()
	{
		return m_szDescription;
	}

	public boolean getOverwrite()
	{
		return m_bOverwrite;
	}

	public boolean getIsAvailable()
	{
		return m_bIsAvailable;
	}

	public int getNumberCheckpoints()
	{
		return m_nNumberCheckpoints;
	}

	public String getLocation()
	{
		return m_szLocation;
	}

	public int getCreatedById()
	{
		return m_nCreatedById;
	}

	/**
	 * Returns the stored Date itself, not a copy, so changes made through it alter this record.
	 */
	public Date getCreated()
	{
		return m_Created;
	}

	public boolean getIsDeleted()
	{
		return m_bIsDeleted;
	}

	/**
	 * Returns the live Vector; edits by the caller change this record's access rights.
	 */
	public Vector getAccessRights()
	{
		return m_AccessRights;
	}

	public String toString()
	{
		String szBuffer = new String();

		szBuffer += "Id: " + m_nId + "\n";
		szBuffer += "HostedSiteId: " + m_nHostedSiteId + "\n";
		szBuffer += "JobId: " + m_nJobId + "\n";
		szBuffer += "Name: " + m_szName + "\n";
		szBuffer += "Filename: " + m_szFilename + "\n";
		szBuffer += "Description: " + m_szDescription + "\n";
		szBuffer += "Overwrite: " + m_bOverwrite + "\n";
		szBuffer += "IsAvailable: " + m_bIsAvailable + "\n";
		szBuffer += "NumberCheckpoints: " + m_nNumberCheckpoints + "\n";
		szBuffer += "Location: " + m_szLocation + "\n";
		szBuffer += "CreatedById: " + m_nCreatedById + "\n";
		szBuffer += "Created: " + m_Created + "\n";
		szBuffer += "IsDeleted: " + m_bIsDeleted + "\n";
		// Every entry must be an AccessRights, or the cast throws ClassCastException.
		for (int i = 0; i < m_AccessRights.size(); i++)
		{
			AccessRights rights = (AccessRights) m_AccessRights.elementAt(i);
			szBuffer += "AccessRights[" + i + "]: Group: " + rights.getGroupId() + " Rights: " + rights.getAccessRights() + "\n";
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
	private int m_nHostedSiteId = 0;
	/**
	 * @serial
	 */
	private int m_nJobId = 0;
	/**
	 * @serial
	 */
	private String m_szName = "";
	/**
	 * @serial
	 */
	private String m_szFilename = "";
	/**
	 * @serial
	 */
	private String m_szDescription = "";
	/**
	 * @serial
	 */
	private boolean m_bOverwrite = false;
	/**
	 * @serial
	 */
	private boolean m_bIsAvailable = false;
	/**
	 * @serial
	 */
	private int m_nNumberCheckpoints = 0;
	/**
	 * @serial
	 */
	private String m_szLocation = "";
	/**
	 * @serial
	 */
	private int m_nCreatedById = 0;
	/**
	 * @serial
	 */
	private Date m_Created = new Date();
	/**
	 * @serial
	 */
	private boolean m_bIsDeleted = false;
	/**
	 * @serial
	 */
	private Vector m_AccessRights = new Vector();
}
