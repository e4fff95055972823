/*
 * Plain record of a compression type: an id, whether it is compressed, a file extension and a
 * description. Typed setters store values as given. The Object overloads cast plain Object values,
 * map a null id to 0 and a null flag to false, and pass null strings through.
 */
package com.soltevo.contentdirector.Objects.FrontEnd;

import java.io.Serializable;

public class CompressionType implements Serializable
{
	static final long serialVersionUID = 1028;

	public CompressionType()
 	{
	}

 	/**
 	 * A null src or a self-copy leaves the defaults in place.
 	 */
 	public CompressionType(CompressionType src)
 	{
		if (this == src || src == null)
			return; // Prevent copy to ourself.
		setId(src.getId());
		setIsCompressed(src.getIsCompressed());
		setFileExtension(src.getFileExtension());
		setDescription(src.getDescription());
	}

 	public void setId(int nId)
 	{
		m_nId = nId;
	}
 	
 	public void setIsCompressed(boolean bIsCompressed)
 	{
		m_bIsCompressed = bIsCompressed;
	}
 	
 	public void setFileExtension(String szFileExtension)
 	{
		m_szFileExtension = szFileExtension;
	}
 	
 	public void setDescription(String szDescription)
 	{
		m_szDescription = szDescription;
	}
 	
 	public void setId(Object value)
 	{
		if (value != null)
			setId(((Integer)value).intValue ());
		else
			setId(0);
	}
 	
 	/**
 	 * The flag is true only for the Integer 1; any other number gives false, and a non-Integer
 	 * throws ClassCastException.
 	 */
 	public void setIsCompressed(Object value)
 	{
		if (value != null)
			setIsCompressed(((Integer)value).intValue ( ) == 1);
		else
			setIsCompressed(false);
	}
 	
 	public void setFileExtension(Object value)
 	{
		setFileExtension((String)value);
	}
 	
 	public void setDescription(Object value)
 	{
		setDescription((String)value);
	}
 	
 	public int getId()
 	{
		return m_nId;
	}
 	
 	public boolean getIsCompressed()
 	{
		return m_bIsCompressed;
	}
 	
 	public String getFileExtension()
 	{
		return m_szFileExtension;
	}
 	
 	public String getDescription()
 	{
		return m_szDescription;
	}
 	
 	public String toString()
 	{
		String szBuffer = new String();

		szBuffer += "Id: " + m_nId + "\n";
		szBuffer += "IsCompressed: " + m_bIsCompressed + "\n";
		szBuffer += "FileExtension: " + m_szFileExtension + "\n";
		szBuffer += "Description: " + m_szDescription + "\n";
		
		return szBuffer;
	}
 	
 	/**
 	 * These fields are non-transient, so all four are part of the serialized form; the strings
 	 * start empty, not null.
 	 */
 	private int m_nId = 0;
 	private boolean m_bIsCompressed = false;
 	private String m_szFileExtension = "";
 	private String m_szDescription = "";
}
