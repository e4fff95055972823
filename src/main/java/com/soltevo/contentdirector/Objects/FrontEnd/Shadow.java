package com.soltevo.contentdirector.Objects.FrontEnd;

import java.io.Serializable;

/**
 * Shadow is a plain serializable record with an id, a host site, a name and a location.
 */
public class Shadow implements Serializable
{
	static final long serialVersionUID = 1088;
	/**
	* Default constructor
	*/
	public Shadow()
	{
	}
	/**
	* Copy constructor
	*/
	public Shadow(Shadow src)
	{
		// A null source or a self-copy keeps the defaults, 0 and empty strings.
		if (this != src && src != null)
		{
			this.setId(src.getId());
			this.setHostSite(src.getHostSite());
			this.setName(src.getName());
			this.setLocation(src.getLocation());
		}
	}

	// Setters
	/**
	* Set the id.
	*/
	public void setId(int nId)
	{
		m_nId = nId;
	}
	/**
	* Set the szHostSite.
	*/
	public void setHostSite(String szHostSite)
	{
		m_szHostSite = szHostSite;
	}
	/**
	* Set the szName.
	*/
	public void setName(String szName)
	{
		m_szName = szName;
	}
	/**
	* Set the szLocation.
	*/
	public void setLocation(String szLocation)
	{
		m_szLocation = szLocation;
	}

	// Setters that take Object arguments
	/**
	* Set the id.
	*/
	public void setId(Object value)
	{
		// A null value stores id 0. Any non-Integer value throws ClassCastException.
		if (value != null)
			setId(((Integer)value).intValue());
		else
			setId(0);
	}
	/**
	* Set the szHostSite.
	*/
	public void setHostSite(Object value)
	{
		// A null value here stores null, not the empty-string default.
		setHostSite((String)value);
	}
	/**
	* Set the szName.
	*/
	public void setName(Object value)
	{
		setName((String)value);
	}
	/**
	* Set the szLocation.
	*/
	public void setLocation(Object value)
	{
		setLocation((String)value);
	}

	// Getters
	/**
	* Get the id.
	*/
	public int getId()
	{
		return m_nId;
	}
	/**
	* Get the szHostSite.
	*/
	public String getHostSite()
	{
		return m_szHostSite;
	}
	/**
	* Get the szName.
	*/
	public String getName()
	{
		return m_szName;
	}
	/**
	* Get the szLocation.
	*/
	public String getLocation()
	{
		return m_szLocation;
	}

	/**
	 * Dump out the contents of this Shadow.
	 */
	public String toString()
	{
		String szResult = new String();
		szResult += "Id: " + m_nId + "\n";
		szResult += "HostSite: " + m_szHostSite + "\n";
		szResult += "Name: " + m_szName + "\n";
		szResult += "Location: " + m_szLocation + "\n";
		return szResult;
	}
	// Fields
	private int     m_nId				= 0;
	private String  m_szHostSite	= "";
	private String  m_szName		= "";
	private String  m_szLocation	= "";
}
