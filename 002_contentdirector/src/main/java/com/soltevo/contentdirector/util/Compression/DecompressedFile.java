package com.soltevo.contentdirector.util.Compression;

/**
 * One entry taken out of a zip stream by UnzipIterator: its path, whether it is a directory, its
 * text content as read so far, its size and modification time.
 */
public class DecompressedFile
{
	private String       m_Pathname;
	private boolean      m_IsDirectory;
	private StringBuffer m_Content = new StringBuffer();
	private long         m_Size;
	private long         m_ModifiedTime;

	public void setPathname( String pathname )
	{
		m_Pathname = pathname;
	}

	public String getPathname()
	{
		return m_Pathname;
	}

	public void setIsDirectory( boolean isDirectory )
	{
		m_IsDirectory = isDirectory;
	}

	public boolean isDirectory()
	{
		return m_IsDirectory;
	}

	public void append( char[] content )
	{
		m_Content.append( content );
	}

	public String getContent()
	{
		return m_Content.toString();
	}

	public void setSize( long size )
	{
		m_Size = size;
	}

	public long getSize()
	{
		return m_Size;
	}

	public void setModifiedTime( long time )
	{
		m_ModifiedTime = time;
	}

	public long getModifiedTime()
	{
		return m_ModifiedTime;
	}
}
