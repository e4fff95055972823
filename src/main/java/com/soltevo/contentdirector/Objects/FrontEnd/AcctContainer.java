/*
 * Serializable record of an id, a group id and a name, with typed setters and Object setters that
 * take nullable Integer or String values. It also has a copy constructor and a toString that
 * prints one line per field.
 */
package com.soltevo.contentdirector.Objects.FrontEnd;

import java.io.Serializable;

public class AcctContainer implements Serializable
{
	static final long serialVersionUID = 1002L;

	public AcctContainer() {
		super();
	}

	public AcctContainer( AcctContainer src ) 
	{
		// A null src returns early, leaving the id and group id at 0 and the name empty; otherwise
		// all three fields are copied through their setters.
		if (this == src || src == null) 
		{
			return;
		}
		
		this.setId(src.getId());
		this.setGroupId(src.getGroupId());
		this.setName(src.getName());
    }
  
	public void
		setId ( int nId )
	{
		m_nId = nId;
	}

	public void
		setGroupId ( int nGroupId )
	{
		m_nGroupId = nGroupId;
	}

	public void
		setName (String szName )
	{
		m_szName = szName;
	}
	
	public void setId( Object oId )
	{
		// Null becomes 0, and a non-Integer value throws ClassCastException.
		if (oId != null)
		{
		setId(((Integer)oId).intValue());
		}
		else
		{
		setId(0);
		}
	}
	
	public void setGroupId( Object oGroupId )
	{
		if (oGroupId != null)
		{
		setGroupId(((Integer)oGroupId).intValue());
		}
		else
		{
		setGroupId(0);
		}
	}
	
	public void setName( Object oName )
	{
		// Null is passed on unchanged, so the name can become null, and toString then prints Name:
		// null.
		String strName = (String)oName;
		setName( strName );
	}
	
	// Getters
	public int getId()
	{
		return m_nId;
	}

	public int getGroupId()
	{
		return m_nGroupId;
	}

	public String getName()
	{
		return m_szName;
	}

	public String toString()
	{
		return (new String() )
			.concat(String.valueOf(new StringBuffer("Id: ").append(m_nId).append("\n")))
			.concat(String.valueOf(new StringBuffer("GroupId: ").append(m_nGroupId).append("\n")))
			.concat(String.valueOf(new StringBuffer("Name: ").append(m_szName).append("\n")));
	}

	private int  m_nId = 0;
	private int  m_nGroupId = 0;
	private String m_szName = "";
}
