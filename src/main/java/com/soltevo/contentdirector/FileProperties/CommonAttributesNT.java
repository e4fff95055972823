/*
 * Holds the NT-style attributes of a file, namely the FAT attribute bits, three timestamps and the
 * size, and fills them from UNIX stat data. convertFromUNIX maps UNIX times to NT time through
 * convertTime and derives the attribute bits from the file type and mode. equals compares three
 * attribute bits, the creation and write times and the size.
 */
package com.soltevo.contentdirector.FileProperties;

class CommonAttributesNT
{
    public static final int FILE_ATTRIBUTE_READONLY =             0x00000001;  
    public static final int FILE_ATTRIBUTE_HIDDEN =               0x00000002;  
    public static final int FILE_ATTRIBUTE_SYSTEM =               0x00000004; 
    public static final int FILE_ATTRIBUTE_DIRECTORY =            0x00000010;
    public static final int FILE_ATTRIBUTE_ARCHIVE =              0x00000020;  
    public static final int FILE_ATTRIBUTE_ENCRYPTED =            0x00000040;  
    public static final int FILE_ATTRIBUTE_NORMAL =               0x00000080; 
    public static final int FILE_ATTRIBUTE_TEMPORARY =            0x00000100;
    public static final int FILE_ATTRIBUTE_SPARSE_FILE =          0x00000200;
    public static final int FILE_ATTRIBUTE_REPARSE_POINT =        0x00000400;  
    public static final int FILE_ATTRIBUTE_COMPRESSED =           0x00000800; 
    public static final int FILE_ATTRIBUTE_OFFLINE =              0x00001000;

    /**
     * Creation time is taken as the earlier of the access and write times. ARCHIVE is always set,
     * DIRECTORY is added for directories, and READONLY is added when mode bit 0x80 is clear. For
     * example, a directory with mode 0x1ED has bit 0x80 set, so its attributes are 0x30. Always
     * returns 0.
     */
    int convertFromUNIX( FilePropertiesUNIX prop )
    {
        m_LastAccessTime = convertTime( prop.m_st_atime_s,  prop.m_st_atime_ns );
        m_LastWriteTime = convertTime( prop.m_st_mtime_s,  prop.m_st_mtime_ns );
        m_CreationTime = ( m_LastAccessTime < m_LastWriteTime ) ?
                m_LastAccessTime : m_LastWriteTime;
        m_Size = prop.m_st_size;
        m_FATAttrs = FILE_ATTRIBUTE_ARCHIVE;
        if( prop.isDIR() )
            {
                m_FATAttrs |= FILE_ATTRIBUTE_DIRECTORY;
            }
        if( ( prop.getMode() & 0x80 ) == 0 )
            {
                m_FATAttrs |= FILE_ATTRIBUTE_READONLY;
            }
        return 0;
    }

    /**
     * Converts UNIX seconds and nanoseconds since 1970 to 100-nanosecond
     * intervals since 1601 (11644473600 seconds apart).
     */
    static long convertTime( long sec, long nsec )
    {
        // For example, sec 1 and nsec 250 give (11644473600 + 1) * 10000000 + 2 =
        // 116444736010000002; remainders below 100 nanoseconds are truncated.
        return ( 11644473600L + sec ) * 10000000 + nsec / 100;
    }


    /**
     * Returns false for null or for any object that is not a CommonAttributesNT.
     */
    public boolean equals( Object o )
    {
        if( o != null && o instanceof CommonAttributesNT )
            {
                CommonAttributesNT nt = (CommonAttributesNT)o;
                // Only the read only, hidden and system bits are compared
                int mask = FILE_ATTRIBUTE_READONLY | FILE_ATTRIBUTE_HIDDEN |
                        FILE_ATTRIBUTE_SYSTEM;
                // XOR leaves a bit set only where the two values differ, so masking it checks just
                // the three bits while bits such as ARCHIVE or DIRECTORY may differ.
                return ( ( m_FATAttrs ^ nt.m_FATAttrs ) & mask ) == 0 &&
                        m_CreationTime == nt.m_CreationTime &&
                        m_LastWriteTime == nt.m_LastWriteTime &&
                        m_Size == nt.m_Size;
            }
        else
            {
                return false;
            }
    }

    int m_FATAttrs;
    long m_CreationTime;
    // Not compared in equals
    long m_LastAccessTime;
    long m_LastWriteTime;
    long m_Size;

}
