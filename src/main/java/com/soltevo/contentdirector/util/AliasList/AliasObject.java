/*
 * Holds one alias mapping as five strings (host site, URI, path, drive, status) with plain getters
 * and setters; AliasList builds one per site entry, orders its list by the path and searches that
 * list by these fields.
 */
package com.soltevo.contentdirector.util.AliasList;

/*
 ********************************************************************************
 * AliasObject is a class that represents an alias object
 */
public class AliasObject 
{
	public AliasObject()
	{
	}
	
	/**
	 * Copies all five field references from obj, so both objects share the same String instances;
	 * a null obj throws NullPointerException.
	 */
	public AliasObject(AliasObject obj)
	{
		if (obj == this)
		{
			return;
		}
		
		m_szAliasHostSite = obj.m_szAliasHostSite;
		m_szAliasURI = obj.m_szAliasURI;
		m_szAliasPath = obj.m_szAliasPath;
		m_szAliasDrive = obj.m_szAliasDrive;
		m_szAliasStatus = obj.m_szAliasStatus;
	}
	
	public void setAliasHostSite(String szAS)
	{
		m_szAliasHostSite = szAS;
	}
	public void setAliasURI(String szAU)
	{
		m_szAliasURI = szAU;
	}
	public void setAliasPath(String szAP)
	{
		m_szAliasPath = szAP;
	}
	public void setAliasDrive(String szAD)
	{
		m_szAliasDrive = szAD;
	}
	public void setAliasStatus(String szST)
	{
		m_szAliasStatus = szST;
	}
	
	public String getAliasHostSite()
	{
		return m_szAliasHostSite;
	}
	public String getAliasURI()
	{
		return m_szAliasURI;
	}
	public String getAliasPath()
	{
		return m_szAliasPath;
	}
	public String getAliasDrive()
	{
		return m_szAliasDrive;
	}
	public String getAliasStatus()
	{
		return m_szAliasStatus;
	}

	/**
	 * Fields stay null until set; AliasList compares host site, URI and path directly, so an unset
	 * one throws there.
	 */
	private String m_szAliasHostSite;
	private String m_szAliasURI;
	private String m_szAliasPath;
	private String m_szAliasDrive;
	private String m_szAliasStatus;
	
}//end class AliasObject
