/*
 * Holds one set of preference values as a Serializable bean: an id, a log level and switch,
 * several directory strings, two port numbers, an HTTPS flag, a refresh rate and a Vector of
 * MimeType entries. Each value can be set through a typed setter or through an Object setter that
 * unboxes Integers, turning null into 0 or false and treating only the number 1 as true. The
 * Vector is stored as a private clone, because setMimeTypes copies whatever it is given, while
 * getMimeTypes returns the stored Vector itself. The copy constructor runs each value through
 * these setters, so the new object gets its own list that still refers to the same elements.
 * toString lists the scalar fields and then one line per mime type.
 */
package com.soltevo.contentdirector.Objects.FrontEnd;

import java.io.Serializable;
import java.util.Vector;

public class GlobalPref implements Serializable
{
	// The serialVersionUID must be manually changed if the class
	// changes is a manner that would affect its serialized form.
	static final long serialVersionUID = 1045L;

	/** CONSTRUCTORS **/
	public GlobalPref ()
	{
	}

	/** CONSTRUCTOR with OBJECT **/
	public GlobalPref (GlobalPref obj)
	{
		// On self-copy or null the object keeps its defaults, including an empty mime type list.
		if (this == obj || obj == null)
			return;

		setId (obj.getId());
		setLogLevel (obj.getLogLevel());
		setLogEnabled (obj.getLogEnabled());
		setLogRootDir (obj.getLogRootDir());
		setStorageRootDir (obj.getStorageRootDir());
		setShadowRootDir (obj.getShadowRootDir());
		setDefaultWorkspace (obj.getDefaultWorkspace());
		setCacheAdminPort (obj.getCacheAdminPort());
		setCacheProxyPort (obj.getCacheProxyPort());
		setCacheUseHttps (obj.getCacheUseHttps());
		// This clears only the new object's initial empty Vector, never the source's; the source
		// list is then cloned, so later adds or removals on either list do not affect the other.
		setMimeTypes (obj.getMimeTypes());
		setNetSegRefreshRate (obj.getNetSegRefreshRate());
	}

	/** MEMBER FUNCTIONS **/
	public void setId (int value) { m_nId = value; }
	public void setLogLevel (int value) { m_nLogLevel = value; }
	public void setLogEnabled (boolean value) { m_bLogEnabled = value; }
	public void setLogRootDir (String value) { m_szLogRootDir = value; }
	public void setStorageRootDir (String value) { m_szStorageRootDir = value; }
	public void setShadowRootDir (String value) { m_szShadowRootDir = value; }
	public void setDefaultWorkspace (String value) { m_szDefaultWorkspace = value; }
	public void setCacheAdminPort (int value) { m_nCacheAdminPort = value; }
	public void setCacheProxyPort (int value) { m_nCacheProxyPort = value; }
	public void setCacheUseHttps (boolean value) { m_bCacheUseHttps = value; }

	/**
	 * The old Vector is emptied before it is replaced, unless it is the argument itself, so a caller
	 * still holding the list returned by getMimeTypes sees it become empty. The new list is a shallow clone of the argument, and
	 * null gives a fresh empty Vector.
	 */
	public void setMimeTypes (Vector value)
	{
		if (value != m_MimeTypes)
			m_MimeTypes.removeAllElements();

		if (value != null)
		{
			// clone is shallow: both Vectors hold the same element objects, so a change made to an
			// element through one list is seen through the other.
			m_MimeTypes = (Vector) value.clone();
		}
		else
		{
			m_MimeTypes = new Vector();
		}
	}

	public void setNetSegRefreshRate (int value) { m_nNetSegRefreshRate = value; }

	/* From object types */
	public void setId (Object obj)
	{
		if (obj != null)
			setId (((Integer)obj).intValue());
		else
			setId (0);
	}

	public void setLogLevel (Object obj)
	{
		if (obj != null)
			setLogLevel (((Integer)obj).intValue());
		else
			setLogLevel (0);
	}

	public void setLogEnabled (Object obj)
	{
		if (obj != null)
		{
			// Only an Integer equal to 1 enables logging; for example 0 and 2 both give false, and
			// a non-Integer throws ClassCastException.
			setLogEnabled (((Integer)obj).intValue() == 1);
		}
		else
		{
			setLogEnabled (false);
		}
	}

	public void setLogRootDir (Object obj)
	{
		// String setters pass null straight through, so a field can hold null instead of its
		// empty-string default, and toString then prints null.
		setLogRootDir ((String)obj);
	}

	public void setStorageRootDir (Object obj)
	{
		setStorageRootDir ((String)obj);
	}

	public void setShadowRootDir (Object obj)
	{
		setShadowRootDir ((String)obj);
	}

	public void setDefaultWorkspace (Object obj)
	{
		setDefaultWorkspace ((String)obj);
	}

	public void setCacheAdminPort (Object obj)
	{
		if (obj != null)
			setCacheAdminPort (((Integer)obj).intValue());
		else
			setCacheAdminPort (0);
	}

	public void setCacheProxyPort (Object obj)
	{
		if (obj != null)
			setCacheProxyPort (((Integer)obj).intValue());
		else
			setCacheProxyPort (0);
	}

	public void setCacheUseHttps (Object obj)
	{
		if (obj != null)
		{
			setCacheUseHttps (((Integer)obj).intValue() == 1);
		}
		else
		{
			setCacheUseHttps (false);
		}
	}

	/**
	 * obj must be a non-null Vector, because the Vector copy constructor reads it; that copy is
	 * cloned again by the Vector overload, so the stored list is never the caller's own object.
	 */
	public void setMimeTypes (Object obj)
	{
		setMimeTypes (new Vector((Vector)obj));
	}

	public void setNetSegRefreshRate (Object obj)
	{
		if (obj != null)
			setNetSegRefreshRate (((Integer)obj).intValue());
		else
			setNetSegRefreshRate (0);
	}

	public int getId () { return m_nId; }
	public int getLogLevel () { return m_nLogLevel; }
	public boolean getLogEnabled () { return m_bLogEnabled; }
	public String getLogRootDir () { return m_szLogRootDir; }
	public String getStorageRootDir () { return m_szStorageRootDir; }
	public String getShadowRootDir () { return m_szShadowRootDir; }
	public String getDefaultWorkspace () { return m_szDefaultWorkspace; }
	public int getCacheAdminPort () { return m_nCacheAdminPort; }
	public int getCacheProxyPort () { return m_nCacheProxyPort; }
	public boolean getCacheUseHttps () { return m_bCacheUseHttps; }
	/**
	 * Returns the stored Vector, so changes made through the returned list change this object's
	 * list directly.
	 */
	public Vector getMimeTypes () { return m_MimeTypes; }
	public int getNetSegRefreshRate () { return m_nNetSegRefreshRate; }

	public String toString ()
	{
		String szRet = new String ();

		szRet = szRet.concat (String.valueOf (new StringBuffer("Id: ").append(m_nId).append("\n")));
		szRet = szRet.concat (String.valueOf (new StringBuffer("LogLevel: ").append(m_nLogLevel).append("\n")));
		szRet = szRet.concat (String.valueOf (new StringBuffer("LogEnabled: ").append(m_bLogEnabled).append("\n")));
		szRet = szRet.concat (String.valueOf (new StringBuffer("LogRootDir: ").append(m_szLogRootDir).append("\n")));
		szRet = szRet.concat (String.valueOf (new StringBuffer("StorageRootDir: ").append(m_szStorageRootDir).append("\n")));
		szRet = szRet.concat (String.valueOf (new StringBuffer("ShadowRootDir: ").append(m_szShadowRootDir).append("\n")));
		szRet = szRet.concat (String.valueOf (new StringBuffer("DefaultWorkspace: ").append(m_szDefaultWorkspace).append("\n")));
		szRet = szRet.concat (String.valueOf (new StringBuffer("CacheAdminPort: ").append(m_nCacheAdminPort).append("\n")));
		szRet = szRet.concat (String.valueOf (new StringBuffer("CacheProxyPort: ").append(m_nCacheProxyPort).append("\n")));
		szRet = szRet.concat (String.valueOf (new StringBuffer("CacheUseHttps: ").append(m_bCacheUseHttps).append("\n")));
		szRet = szRet.concat (String.valueOf (new StringBuffer("NetSegRefreshRate: ").append(m_nNetSegRefreshRate).append("\n")));
		// Every element must be a MimeType, or the cast throws ClassCastException; an empty list
		// adds no lines. For example, two entries add MimeType[0] and MimeType[1] lines after
		// NetSegRefreshRate.
		for (int i=0; i<m_MimeTypes.size(); i++)
		{
			MimeType obj = (MimeType)m_MimeTypes.elementAt(i);

			szRet = szRet.concat (String.valueOf (new StringBuffer("MimeType[").append(i).append("]: ").append(obj.getId()).append(" = ").append(obj.getFileExtension()).append(" is ").append(obj.getMimeTypeStr()).append("\n")));
		}

		return szRet;
	}

	private int		m_nId = 0;
	private int		m_nLogLevel = 0;
	private boolean	m_bLogEnabled = false;
	private String	m_szLogRootDir = "";
	private String	m_szStorageRootDir = "";
	private String	m_szShadowRootDir = "";
	private String	m_szDefaultWorkspace = "";
	private int		m_nCacheAdminPort = 0;
	private int		m_nCacheProxyPort = 0;
	private boolean	m_bCacheUseHttps = false;
	private Vector	m_MimeTypes = new Vector();
	private int		m_nNetSegRefreshRate = 0;
} // End GlobalPref
