package com.soltevo.contentdirector.Objects.FrontEnd;

import java.io.Serializable;
import java.util.Date;

/**
 * @class   MimeType
 *
 * @ingroup Objects
 *
 * @brief   MimeType object - represents data in the MimeType database table
 *
 * @details <p>MimeType object - represents data in the MimeType database table</p>
 */
public class MimeType implements Serializable {
    /** @brief Serial ID 1062 */
    static final long serialVersionUID = 1062L;

    /**
     * @brief Constructor
     */
    public MimeType() {}

    /**
     * @brief Copy MimeType
     */
    public MimeType( MimeType source ) {
        // A null or self source leaves the defaults, including a creation-time LastModified.
        if( this == source || source == null ) return;
        setId( source.getId() );
        setFileExtension( source.getFileExtension() );
        setMimeTypeStr( source.getMimeTypeStr() );
        setIsSystemDefault( source.getIsSystemDefault() );
        setIsDeleted( source.getIsDeleted() );
        // The setter clones the date, so the copy never shares the source's Date.
        setLastModified( source.getLastModified() );
    }

    /**
     * @brief Set Mime Type Id
     *
     * @param nId Mime Type Id
     */
    public void setId( int nId ) { m_nId = nId; }

    /**
     * @brief Set File Extension
     *
     * @param szFileExtension File Extension
     */
    public void setFileExtension( String szFileExtension ) { m_szFileExtension = szFileExtension; }

    /**
     * @brief Set Mime Type
     *
     * @param szMimeTypeStr Mime Type
     */
    public void setMimeTypeStr( String szMimeTypeStr ) { m_szMimeTypeStr = szMimeTypeStr; }

    /**
     * @brief Set Is System Default Flag
     *
     * @param bIsSystemDefault True If It's A System Default Mime Type, Otherwise False
     */
    public void setIsSystemDefault( boolean bIsSystemDefault ) { m_bIsSystemDefault = bIsSystemDefault; }

    /**
     * @brief Set Is Deleted Flag
     *
     * @param bIsDeleted True If The Mime Type Was Deleted, Otherwise False
     */
    public void setIsDeleted( boolean bIsDeleted ) { m_bIsDeleted = bIsDeleted; }

    /**
     * @brief Set Last Modified Date
     *
     * @param LastModified Date Last Modified, the current date if null
     */
    public void setLastModified( Date LastModified ) {
        // A null date becomes the current time, so the field is never null.
        if (LastModified != null)
            m_LastModified = (Date)LastModified.clone();
        else
            m_LastModified = new Date();
    }

    /**
     * A null database value maps to 0; a non-Integer throws ClassCastException.
     */
    public void setId( Object obj ) {
        if( obj != null ) setId( ( (Integer)obj ).intValue() ); else setId( 0 ); 
    }

    /**
     * Null is stored as is, replacing the "" default.
     */
    public void setFileExtension( Object obj ) { setFileExtension( (String)obj ); }
    public void setMimeTypeStr( Object obj ) { setMimeTypeStr( (String)obj ); }

    /**
     * @brief Set Is System Default Flag
     *
     * @param obj True If It's A System Default Mime Type, Otherwise False
     */
    public void setIsSystemDefault( Object obj ) {
        // Only the integer 1 means true; null and other values are false.
        if( obj != null ) setIsSystemDefault( ( (Integer)obj ).intValue() == 1 ); else setIsSystemDefault( false ); 
    }

    /**
     * @brief Set Is Deleted Flag
     *
     * @param obj True If The Mime Type Was Deleted, Otherwise False
     */
    public void setIsDeleted( Object obj ) {
        // Only the integer 1 marks it deleted.
        if( obj != null ) setIsDeleted( ( (Integer)obj ).intValue() == 1 ); else setIsDeleted( false ); 
    }

    /**
     * @brief Set Last Modified Date
     *
     * @param obj Date Last Modified
     */
    public void setLastModified( Object obj ) { setLastModified( (Date)obj ); }

    /**
     * Mime Type Id, 0 until set.
     */
    public int getId() { return m_nId; };

    /**
     * @brief Get File Extension
     *
     * @return File Extension
     */
    public String getFileExtension() { return m_szFileExtension; }

    /**
     * @brief Get Mime Type
     *
     * @return Mime Type
     */
    public String getMimeTypeStr() { return m_szMimeTypeStr; }

    /**
     * @brief Get Is System Default Flag
     *
     * @return True If It's A System Default Mime Type, Otherwise False
     */
    public boolean getIsSystemDefault() { return m_bIsSystemDefault; }

    /**
     * @brief Get Is Deleted Flag
     *
     * @return True If The Mime Type Was Deleted, Otherwise False
     */
    public boolean getIsDeleted() { return m_bIsDeleted; }

    /**
     * @brief Get Date Last Modified
     *
     * @return Date Last Modified
     */
    public Date getLastModified() { return m_LastModified; }

    /**
     * @brief Get String Representation Of This Object
     *
     * @return A String That Represent This Object
     */
    public String toString() {
        // Null strings print as "null"; each field ends with a newline.
        return (new String())
            .concat( String.valueOf( new StringBuffer( "Id: " ).append( m_nId ).append( "\n" ) ) )
            .concat( String.valueOf( new StringBuffer( "FileExtension: " ).append( m_szFileExtension ).append( "\n" ) ) )
            .concat( String.valueOf( new StringBuffer( "MimeTypeStr: " ).append( m_szMimeTypeStr ).append( "\n" ) ) )
            .concat( String.valueOf( new StringBuffer( "IsSystemDefault: " ).append( m_bIsSystemDefault ).append( "\n" ) ) )
            .concat( String.valueOf( new StringBuffer( "IsDeleted: " ).append( m_bIsDeleted ).append( "\n" ) ) )
            .concat( String.valueOf( new StringBuffer( "LastModified: " ).append( m_LastModified ).append( "\n" ) ) )
            ;
    }

    /**
     * Mime Type Id, 0 for an object not yet loaded.
     */
    private int m_nId = 0;

    /** @brief File Extension  */
    private String m_szFileExtension = "";

    /** @brief Mime Type  */
    private String m_szMimeTypeStr   = "";

    /** @brief System Default Mime Type Flag  */
    private boolean m_bIsSystemDefault = false;

    /** @brief Is Deleted  */
    private boolean m_bIsDeleted = false;

    /** @brief Last Modified  */
    private Date    m_LastModified = new Date();
}
