/*
 * Holds one record of an integer id, three strings and a deleted flag as a Serializable bean, with
 * a typed setter, an Object-taking setter and a getter for each value. The Object setters accept
 * loosely typed input such as boxed values: for the int and boolean fields null becomes 0 or
 * false, while the String fields store null as given. The copy constructor routes every value
 * through the typed setters, and toString prints one labelled line per field.
 */
package com.soltevo.contentdirector.Objects.FrontEnd;

import java.io.Serializable;

public class ExternalCache implements Serializable
{
	// The serialVersionUID must be manually changed if the class
	// changes is a manner that would affect its serialized form.
	static final long serialVersionUID = 1037L;

	/** CONSTRUCTORS **/
	public ExternalCache ()
	{
	}

	/** CONSTRUCTOR with OBJECT **/
	public ExternalCache (ExternalCache obj)
	{
		// Copying from itself or from null leaves the defaults: a zero id, empty strings and not
		// deleted.
		if (this == obj || obj == null)
			return;

		setId (obj.getId());
		setVendorName (obj.getVendorName());
		setClearCommand (obj.getClearCommand());
		setUpdateCommand (obj.getUpdateCommand());
		setIsDeleted (obj.getIsDeleted());
	}

	/** MEMBER FUNCTIONS **/
	public void setId (int value) { m_nId = value; }
	public void setVendorName (String value) { m_szVendorName = value; }
	public void setClearCommand (String value) { m_szClearCommand = value; }
	public void setUpdateCommand (String value) { m_szUpdateCommand = value; }
	public void setIsDeleted (boolean value) { m_bIsDeleted = value; }

	/* From object types */
	public void setId (Object obj)
	{
		// The argument must be an Integer or null, otherwise the cast throws ClassCastException.
		if (obj != null)
			setId (((Integer)obj).intValue());
		else
			setId (0);
	}

	public void setVendorName (Object obj)
	{
		setVendorName ((String)obj);
	}

	public void setClearCommand (Object obj)
	{
		setClearCommand ((String)obj);
	}

	public void setUpdateCommand (Object obj)
	{
		setUpdateCommand ((String)obj);
	}

	public void setIsDeleted (Object obj)
	{
		// Only an Integer equal to 1 counts as deleted; for example 0 or 2 both give false.
		if (obj != null)
		{
			setIsDeleted (((Integer)obj).intValue() == 1);
		}
		else
		{
			setIsDeleted (false);
		}
	}

	public int getId () { return m_nId; }
	public String getVendorName () { return m_szVendorName; }
	public String getClearCommand () { return m_szClearCommand; }
	public String getUpdateCommand () { return m_szUpdateCommand; }
	public boolean getIsDeleted () { return m_bIsDeleted; }

	/**
	 * A string field set to null through a setter shows here as the text null.
	 */
	public String toString ()
	{
		String szRet = new String ();

		szRet = szRet.concat (String.valueOf (new StringBuffer("Id: ").append(m_nId).append("\n")));
		szRet = szRet.concat (String.valueOf (new StringBuffer("VendorName: ").append(m_szVendorName).append("\n")));
		szRet = szRet.concat (String.valueOf (new StringBuffer("ClearCommand: ").append(m_szClearCommand).append("\n")));
		szRet = szRet.concat (String.valueOf (new StringBuffer("UpdateCommand: ").append(m_szUpdateCommand).append("\n")));
		szRet = szRet.concat (String.valueOf (new StringBuffer("IsDeleted: ").append(m_bIsDeleted).append("\n")));

		return szRet;
	}

	private int		m_nId = 0;
	private String	m_szVendorName = "";
	private String	m_szClearCommand = "";
	private String	m_szUpdateCommand = "";
	private boolean	m_bIsDeleted = false;
} // End ExternalCache
