/*
 * Keeps a group id and an int bit mask of access rights, where bit 1 means readable and bit 2
 * means writable. The predicates test those bits, and the setters turn them on or off without
 * touching any other bits. The Object setters take nullable Integer values and map null to 0.
 */
package com.soltevo.contentdirector.Objects.FrontEnd;

import java.io.Serializable;

public class AccessRights implements Serializable
{
	static final long serialVersionUID = 1000L;
	protected void setAccessRights( int nAccessRights )
	{
		m_AccessRights = nAccessRights;
	}
	
	public int getAccessRights()
	{
		return m_AccessRights;
	}

	public boolean isReadable()
	{
		if( ( m_AccessRights & 1 ) == 1 )
		{
			return true;
		}
		return false;
	}

	public boolean isWritable()
	{
		if( ( m_AccessRights & 2 ) == 2 )
		{
			return true;
		}
		return false;
	}

	/**
	 * True only when both bits are set: a mask of 2 makes isWritable true but this false.
	 */
	public boolean isReadWrite()
	{
		if( ( m_AccessRights & 3 ) == 3 )
		{
			return true;
		}
		return false;
	}

	public void clear()
	{
		m_AccessRights = 0;
	}

	public void setReadable( boolean bFlag )
	{
		if( bFlag )
		{
			m_AccessRights |= 1;
		}
		else
		{
			m_AccessRights &= ~1;
		}
	}

	public void setWritable( boolean bFlag )
	{
		if( bFlag )
		{
			m_AccessRights |= 2;
		}
		else
		{
			m_AccessRights &= ~2;
		}
	}

	/**
	 * Passing false clears both bits but keeps any higher ones, so a mask of 7 becomes 4.
	 */
	public void setReadWrite( boolean bFlag )
	{
		if( bFlag )
		{
			m_AccessRights |= 3;
		}
		else
		{
			m_AccessRights &= ~3;
		}
	}
	
	public void setGroupId( Object oId )
	{
		if( oId != null )
		{
			setGroupId( ((Integer) oId).intValue() );
		}
		else
		{
			setGroupId( 0 );
		}
	}
	
	public void setAccessRights( Object oAccessRights )
	{
		if( oAccessRights != null)
		{
			setAccessRights(((Integer)oAccessRights).intValue());
		} 
		else
		{
			setAccessRights( 0 );
		}		
	}

	public void setGroupId( int nGroupId )
	{
		m_nGroupId = nGroupId;
	}

	public int getGroupId()
	{
		return m_nGroupId;
	}

	int m_nGroupId = 0;
	int m_AccessRights = 0;
}
