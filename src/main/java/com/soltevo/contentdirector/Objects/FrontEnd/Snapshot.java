package com.soltevo.contentdirector.Objects.FrontEnd;

import java.io.Serializable;
import java.util.Date;

/**
 * Snapshot is a serializable record that links an id, a hosted-site id, a job id and an assignment
 * id to a path, with a creation time.
 */
public class Snapshot implements Serializable
{
	static final long serialVersionUID = 1089;
	/**
	* Default constructor
	*/
	public Snapshot()
	{
	}
	/**
	* Copy constructor
	*/
	public Snapshot(Snapshot src)
	{
		// A null source or a self-copy keeps the defaults, which are zero ids, an empty path and
		// the construction time.
		if (this != src && src != null)
		{
			this.setId(src.getId());
			this.setHostedSiteId(src.getHostedSiteId());
			this.setJobId(src.getJobId());
			this.setAssignmentId(src.getAssignmentId());
			this.setPathname(src.getPathname());
			// getCreated returns the source's own Date, and setCreated clones it, so the two
			// snapshots do not share it.
			this.setCreated(src.getCreated());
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
	* Set the nHostedSiteId.
	*/
	public void setHostedSiteId(int nHostedSiteId)
	{
		m_nHostedSiteId = nHostedSiteId;
	}
	/**
	* Set the nJobId.
	*/
	public void setJobId(int nJobId)
	{
		m_nJobId = nJobId;
	}
	/**
	* Set the nAssignmentId.
	*/
	public void setAssignmentId(int nAssignmentId)
	{
		m_nAssignmentId = nAssignmentId;
	}
	/**
	* Set the szPathname.
	*/
	public void setPathname(String szPathname)
	{
		m_szPathname = szPathname;
	}
	/**
	* Set the created.
	*/
	public void setCreated(Date date)
	{
		// A null date is stored as the current time, so the created field is never null.
		if (date != null)
			m_Created = (Date)date.clone();
		else
			m_Created = new Date();
	}

	// Setters that take Object arguments
	/**
	* Set the id.
	*/
	public void setId(Object value)
	{
		// Each boxed id setter maps null to 0 and casts anything else to Integer, throwing
		// ClassCastException for other types.
		if (value != null)
			setId(((Integer)value).intValue());
		else
			setId(0);
	}
	/**
	* Set the nHostedSiteId.
	*/
	public void setHostedSiteId(Object value)
	{
		if (value != null)
			setHostedSiteId(((Integer)value).intValue());
		else
			setHostedSiteId(0);
	}
	/**
	* Set the nJobId.
	*/
	public void setJobId(Object value)
	{
		if (value != null)
			setJobId(((Integer)value).intValue());
		else
			setJobId(0);
	}
	/**
	* Set the nAssignmentId.
	*/
	public void setAssignmentId(Object value)
	{
		if (value != null)
			setAssignmentId(((Integer)value).intValue());
		else
			setAssignmentId(0);
	}
	/**
	* Set the szPathname.
	*/
	public void setPathname(Object value)
	{
		setPathname((String)value);
	}
	/**
	* Set the created.
	*/
	public void setCreated(Object value)
	{
		setCreated((Date)value);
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
	* Get the nHostedSiteId.
	*/
	public int getHostedSiteId()
	{
		return m_nHostedSiteId;
	}
	/**
	* Get the nJobId.
	*/
	public int getJobId()
	{
		return m_nJobId;
	}
	/**
	* Get the nAssignmentId.
	*/
	public int getAssignmentId()
	{
		return m_nAssignmentId;
	}
	/**
	* Get the szPathname.
	*/
	public String getPathname()
	{
		return m_szPathname;
	}
	/**
	* Get the created.
	*/
	public Date getCreated()
	{
		// This returns the stored Date itself, not a copy; calling setTime on it changes this
		// snapshot.
		return m_Created;
	}

	/**
	 * Dump out the contents of this Snapshot.
	 */
	public String toString()
	{
		String szResult = new String();
		szResult += "Id: " + m_nId + "\n";
		szResult += "HostedSiteId: " + m_nHostedSiteId + "\n";
		szResult += "JobId: " + m_nJobId + "\n";
		szResult += "AssignmentId: " + m_nAssignmentId + "\n";
		szResult += "Pathname: " + m_szPathname + "\n";
		szResult += "Created: " + m_Created + "\n";
		return szResult;
	}
	// Fields
	private int     m_nId			        = 0;
	private int     m_nHostedSiteId		    = 0;
	private int     m_nJobId		        = 0;
	private int     m_nAssignmentId		    = 0;
	private String  m_szPathname	        = "";
	/**
	 * Each instance gets the time it was constructed as the default creation date.
	 */
	private Date    m_Created               = new Date();
}
