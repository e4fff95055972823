/*
 * Holds one site record as a Serializable bean: an id, name and directory strings, filer
 * connection details, creation and modification Dates with a creator id, a mode mask, a status id,
 * and three Vectors of staging path Strings, AcctContainer entries and AccessRights entries. The
 * typed setters store values directly, except that Dates and Vectors are cloned so the object
 * keeps its own copies. The Object setters cast or unbox loosely typed input before delegating to
 * the typed ones. The copy constructor passes every value through those setters, giving the copy
 * independent Dates and lists that share their elements with the source. toString prints the
 * scalars, then each list, then the status id.
 */
package com.soltevo.contentdirector.Objects.FrontEnd;

import java.io.Serializable;
import java.util.Date;
import java.util.Vector;

public class HostedSite implements Serializable
{
	// The serialVersionUID must be manually changed if the class
	// changes is a manner that would affect its serialized form.
	static final long serialVersionUID = 1050L;

	/** CONSTRUCTORS **/
	public HostedSite ()
	{
	}

	/** CONSTRUCTOR with OBJECT **/
	public HostedSite (HostedSite obj)
	{
		// Copying from itself or from null keeps the defaults, where both Dates hold the time this
		// object was constructed.
		if (this == obj || obj == null)
			return;

		setId (obj.getId());
		setName (obj.getName());
		setShadowDir (obj.getShadowDir());
		setNewShadowDir (obj.getNewShadowDir());
		setOnFiler (obj.getOnFiler());
		setFilerHostname (obj.getFilerHostname());
		setFilerVolumeName (obj.getFilerVolumeName());
		setFilerUsername (obj.getFilerUsername());
		// The Date setters clone the source's Dates, so the timestamps of the two objects can
		// change independently.
		setCreated (obj.getCreated());
		setCreatedById (obj.getCreatedById());
		setLastModified (obj.getLastModified());
		// Each list setter empties this new object's initial Vector, not the source's, then stores
		// a clone of the source's list.
		setStagingPaths (obj.getStagingPaths());
		setContainers (obj.getContainers());
		setModeMask (obj.getModeMask());
		setStatusId (obj.getStatusId());
		setAccessRights (obj.getAccessRights());
	}

	/** MEMBER FUNCTIONS **/
	public void setId (int value) { m_nId = value; }
	public void setName (String value) { m_szName = value; }
	public void setShadowDir (String value) { m_szShadowDir = value; }
	public void setNewShadowDir (String value) { m_szNewShadowDir = value; }
	public void setOnFiler (boolean value) { m_bOnFiler = value; }
	public void setFilerHostname (String value) { m_szFilerHostname = value; }
	public void setFilerVolumeName (String value) { m_szFilerVolumeName = value; }
	public void setFilerUsername (String value) { m_szFilerUsername = value; }

	public void setCreated (Date obj)
	{
		// Date.clone makes a separate Date, so later changes to the caller's Date do not move this
		// timestamp; null stores the current time instead, so getCreated does not yield null after
		// this call.
		if (obj != null)
			m_Created = (Date) obj.clone();
		else
			m_Created = new Date();
	}

	public void setCreatedById (int value) { m_nCreatedById = value; }

	/**
	 * Same rule as setCreated: a cloned copy, or the current time when given null.
	 */
	public void setLastModified (Date obj)
	{
		if (obj != null)
			m_LastModified = (Date) obj.clone();
		else
			m_LastModified = new Date();
	}

	/**
	 * The old Vector is emptied first, unless it is the Vector passed in, so any other caller holding
	 * the list returned by getStagingPaths sees it cleared. Null gives an empty list.
	 */
	public void setStagingPaths (Vector value)
	{
		if (value != m_StagingPaths)
			m_StagingPaths.removeAllElements();

		if (value != null)
		{
			m_StagingPaths = (Vector) value.clone();
		}
		else
		{
			m_StagingPaths = new Vector();
		}
	}

	/**
	 * Same clearing and shallow-cloning steps as setStagingPaths, applied to the container list.
	 */
	public void setContainers (Vector value)
	{
		if (value != m_Containers)
			m_Containers.removeAllElements();

		if (value != null)
		{
			m_Containers = (Vector) value.clone();
		}
		else
		{
			m_Containers = new Vector();
		}
	}

	public void setModeMask (int value) { m_nModeMask = value; }
	public void setStatusId (int value) { m_nStatusId = value; }

	/**
	 * Same pattern for access rights; the clone shares its element objects with the argument.
	 */
	public void setAccessRights (Vector value)
	{
		if (value != m_AccessRights)
			m_AccessRights.removeAllElements();

		if (value != null)
		{
			m_AccessRights = (Vector) value.clone();
		}
		else
		{
			m_AccessRights = new Vector();
		}
	}

	/* From object types */
	public void setId (Object obj)
	{
		if (obj != null)
			setId (((Integer)obj).intValue());
		else
			setId (0);
	}

	/**
	 * String setters keep null as given, so a field may hold null rather than an empty string and
	 * then prints as null.
	 */
	public void setName (Object obj)
	{
		setName ((String)obj);
	}

	public void setShadowDir (Object obj)
	{
		setShadowDir ((String)obj);
	}

	public void setNewShadowDir (Object obj)
	{
		setNewShadowDir ((String)obj);
	}

	public void setOnFiler (Object obj)
	{
		if (obj != null)
		{
			// Only an Integer equal to 1 sets the filer flag; 0, 2 or any other number gives
			// false.
			setOnFiler (((Integer)obj).intValue() == 1);
		}
		else
		{
			setOnFiler (false);
		}
	}

	public void setFilerHostname (Object obj)
	{
		setFilerHostname ((String)obj);
	}

	public void setFilerVolumeName (Object obj)
	{
		setFilerVolumeName ((String)obj);
	}

	public void setFilerUsername (Object obj)
	{
		setFilerUsername ((String)obj);
	}

	/**
	 * A non-null argument that is not a Date throws ClassCastException; null reaches setCreated
	 * and becomes the current time.
	 */
	public void setCreated (Object obj)
	{
		setCreated ((Date)obj);
	}

	public void setCreatedById (Object obj)
	{
		if (obj != null)
			setCreatedById (((Integer)obj).intValue());
		else
			setCreatedById (0);
	}

	public void setLastModified (Object obj)
	{
		setLastModified ((Date)obj);
	}

	/**
	 * Null reaches setStagingPaths and gives an empty list; any other non-Vector argument fails
	 * the cast.
	 */
	public void setStagingPaths (Object obj)
	{
		setStagingPaths ((Vector)obj);
	}

	public void setContainers (Object obj)
	{
		setContainers ((Vector)obj);
	}

	public void setModeMask (Object obj)
	{
		if (obj != null)
			setModeMask (((Integer)obj).intValue());
		else
			setModeMask (0);
	}

	public void setStatusId (Object obj)
	{
		if (obj != null)
			setStatusId (((Integer)obj).intValue());
		else
			setStatusId (0);
	}

	public void setAccessRights (Object obj)
	{
		setAccessRights ((Vector)obj);
	}


	public int getId () { return m_nId; }
	public String getName () { return m_szName; }
	public String getShadowDir () { return m_szShadowDir; }
	public String getNewShadowDir () { return m_szNewShadowDir; }
	public boolean getOnFiler () { return m_bOnFiler; }
	public String getFilerHostname () { return m_szFilerHostname; }
	public String getFilerVolumeName () { return m_szFilerVolumeName; }
	public String getFilerUsername () { return m_szFilerUsername; }
	/**
	 * The Date and Vector getters return the stored instances, so a caller that changes them
	 * changes this object.
	 */
	public Date getCreated () { return m_Created; }
	public int getCreatedById () { return m_nCreatedById; }
	public Date getLastModified () { return m_LastModified; }
	public Vector getStagingPaths () { return m_StagingPaths; }
	public Vector getContainers () { return m_Containers; }
	public int getStatusId () { return m_nStatusId; }
	public int getModeMask () { return m_nModeMask; }
	public Vector getAccessRights () { return m_AccessRights; }

	public String toString ()
	{
		String szRet = new String ();

		szRet = szRet.concat (String.valueOf (new StringBuffer("Id: ").append(m_nId).append("\n")));
		szRet = szRet.concat (String.valueOf (new StringBuffer("Name: ").append(m_szName).append("\n")));
		szRet = szRet.concat (String.valueOf (new StringBuffer("ShadowDir: ").append(m_szShadowDir).append("\n")));
		szRet = szRet.concat (String.valueOf (new StringBuffer("NewShadowDir: ").append(m_szNewShadowDir).append("\n")));
		szRet = szRet.concat (String.valueOf (new StringBuffer("OnFiler: ").append(m_bOnFiler).append("\n")));
		szRet = szRet.concat (String.valueOf (new StringBuffer("FilerHostname: ").append(m_szFilerHostname).append("\n")));
		szRet = szRet.concat (String.valueOf (new StringBuffer("FilerVolumeName: ").append(m_szFilerVolumeName).append("\n")));
		szRet = szRet.concat (String.valueOf (new StringBuffer("FilerUsername: ").append(m_szFilerUsername).append("\n")));
		szRet = szRet.concat (String.valueOf (new StringBuffer("Created: ").append(m_Created).append("\n")));
		szRet = szRet.concat (String.valueOf (new StringBuffer("CreatedById: ").append(m_nCreatedById).append("\n")));
		szRet = szRet.concat (String.valueOf (new StringBuffer("LastModified: ").append(m_LastModified).append("\n")));
		szRet = szRet.concat (String.valueOf (new StringBuffer("ModeMask: ").append(m_nModeMask).append("\n")));
		// Each staging path is cast to String, and each container and access entry to its own
		// class, so an element of another type throws ClassCastException; a null staging path
		// prints as null.
		for (int i=0; i<m_StagingPaths.size(); i++)
		{
			String szStagingPath = (String)m_StagingPaths.elementAt(i);

			szRet = szRet.concat (String.valueOf (new StringBuffer("StagingPath[").append(i).append("]: ").append(szStagingPath).append("\n")));
		}
		for (int i=0; i<m_Containers.size(); i++)
		{
			AcctContainer obj = (AcctContainer)m_Containers.elementAt(i);

			szRet = szRet.concat (String.valueOf (new StringBuffer("AcctContainer[").append(i).append("]: ").append(obj.getId()).append(" ").append(obj.getName()).append(" ").append(obj.getGroupId()).append("\n")));
		}
		for (int i=0; i<m_AccessRights.size(); i++)
		{
			AccessRights obj = (AccessRights)m_AccessRights.elementAt(i);

			szRet = szRet.concat (String.valueOf (new StringBuffer("AccessRights[").append(i).append("]:").append(" Group: ").append(obj.getGroupId()).append(" Rights: ").append(obj.getAccessRights()).append("\n")));
		}

		// StatusId comes after the three lists, not beside the other scalar fields.
		szRet = szRet.concat (String.valueOf (new StringBuffer("StatusId: ").append(m_nStatusId).append("\n")));

		return szRet;
	}

	private int						m_nId = 0;
	private String					m_szName = "";
	private String					m_szShadowDir = "";
	private String					m_szNewShadowDir = "";
	private boolean					m_bOnFiler = false;
	private String					m_szFilerHostname = "";
	private String					m_szFilerVolumeName = "";
	private String					m_szFilerUsername = "";
	private Date					m_Created = new Date();				// System.currentTimeMillis
	private int						m_nCreatedById = 0;
	private Date					m_LastModified = new Date();		// System.currentTimeMillis
	private Vector					m_StagingPaths = new Vector();
	private int						m_nModeMask = 0;
	private int						m_nStatusId = 0;
	private Vector					m_Containers = new Vector();
	private Vector					m_AccessRights = new Vector();
} // End HostedSite
