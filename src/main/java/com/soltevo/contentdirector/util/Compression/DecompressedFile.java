/*
 * Mutable holder that is filled through its setters and append. Content accumulates across append
 * calls and is never cleared. getContent joins everything appended so far into one String, which
 * is empty if nothing was appended.
 */
package com.soltevo.contentdirector.util.Compression;

/**
 * One entry read back from a zip file by UnzipIterator: its name, kind, size, time and content.
 */
public class DecompressedFile
{
    private String          m_szPathname    = null;
    private boolean         m_bIsDirectory  = false;
    private long            m_lSize         = 0;
    private long            m_lModifiedTime = 0;
    private StringBuffer    m_Content       = new StringBuffer();

    public void setPathname( String szPathname )        { m_szPathname = szPathname; }
    public void setIsDirectory( boolean bIsDirectory )  { m_bIsDirectory = bIsDirectory; }
    public void setSize( long lSize )                   { m_lSize = lSize; }
    public void setModifiedTime( long lTime )           { m_lModifiedTime = lTime; }
    /**
     * Each call adds to the end, so the content follows the order of the appended chunks.
     */
    public void append( char[] content )                { m_Content.append( content ); }

    public String getPathname()                         { return m_szPathname; }
    public boolean isDirectory()                        { return m_bIsDirectory; }
    public long getModifiedTime()                       { return m_lModifiedTime; }
    public String getContent()                          { return m_Content.toString(); }
}
