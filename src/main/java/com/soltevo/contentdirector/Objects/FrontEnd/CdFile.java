/*
 * Extends java.io.File with a caller-set relative path, drive and alias flags, and cached answers
 * to whether the path is a file or a directory. isFile and isDirectory ask the file system once
 * and keep the answer in a three-state short. setIsFile and setIsDir fill that cache directly, so
 * no file-system check is made afterwards.
 */
package com.soltevo.contentdirector.Objects.FrontEnd;

import java.io.File;
import java.io.Serializable;

public class CdFile extends File implements Serializable
{
	static final long serialVersionUID = 1019;

	public CdFile(String fullPathName)
	{
		super(fullPathName);
	}

	public void setRelativePath(String szPathName)
	{
		m_szRelativePath = szPathName;
	}

	public void setRelativePathname(Object value)
	{
		setRelativePath((String) value);
	}

	public String getRelativePath()
	{
		return m_szRelativePath;
	}

	public void setIsDrive(boolean bIsDrive)
	{
		m_bIsDrive = bIsDrive;
	}

	public boolean isDrive()
	{
		return m_bIsDrive;
	}

	public void setIsAlias(boolean bIsAlias)
	{
		m_bIsAlias = bIsAlias;
	}

	public boolean isAlias()
	{
		return m_bIsAlias;
	}

	/**
	 * Once cached, later changes on disk are not seen: a path that did not exist at the first call
	 * keeps answering false.
	 */
	@Override
	public boolean isFile()
	{
		// Cache the result so the file system is only asked once.
		if (m_bIsFile == UNSET)
			if (super.isFile())
				m_bIsFile = TRUE;
			else
				m_bIsFile = FALSE;

		return m_bIsFile == TRUE;

	}
	
	/**
	 * For a path with no last name element, such as a file-system root, File gives an empty name,
	 * so the relative path is returned instead.
	 */
	public String getName ()
	{
		String szName = super.getName();
		if (szName == null || szName.trim ().length () < 1)
			return getRelativePath();
		else
			return super.getName();
	}

	public void setIsFile()
	{
		m_bIsFile = TRUE;
	}
	
	public void setIsDir(boolean bIsDir)
	{
		m_bIsDirectory = bIsDir ? TRUE :FALSE;
	}
	
	public boolean isDirectory()
	{
		// Cache the result so the file system is only asked once.
		if (m_bIsDirectory == UNSET)
			if (super.isDirectory())
				m_bIsDirectory = TRUE;
			else
				m_bIsDirectory = FALSE;

		return m_bIsDirectory == TRUE;

	}
 

	public String toString()
	{
		String szBuffer = new String();
		szBuffer += super.toString();

		szBuffer += " RelativePath: " + m_szRelativePath + "\n";
		szBuffer += " IsDrive: " + m_bIsDrive + "\n";
		szBuffer += " IsAlias: " + m_bIsAlias + "\n";
		// This reads the cached flag without querying the file system, so a still-UNSET state
		// prints false.
		szBuffer += " IsDirectory: " + (m_bIsDirectory == TRUE) + "\n";
		szBuffer += " IsFile: " + (m_bIsFile == TRUE) + "\n";

		return szBuffer;
	}

	/**
	 * @serial
	 */
	private String m_szRelativePath = "";
	/**
	 * @serial
	 */
	private boolean m_bIsDrive = false;
	/**
	 * @serial
	 */
	private boolean m_bIsAlias = false;
	/**
	 * @serial
	 */
	private short m_bIsFile = 0;
	/**
	 * @serial
	 */
	private short m_bIsDirectory = 0;
	
	/**
	 * These are the three-state codes for m_bIsFile and m_bIsDirectory, and those fields default
	 * to 0, which is UNSET.
	 */
	private static short TRUE = 1;
	private static short FALSE = 2;
	private static short UNSET = 0;
}
