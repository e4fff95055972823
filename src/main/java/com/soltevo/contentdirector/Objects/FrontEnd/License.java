package com.soltevo.contentdirector.Objects.FrontEnd;

import com.soltevo.contentdirector.util.ApiUtils.EncodeUtils;

import java.io.Serializable;
import java.util.Date;

/**
 * @class       License
 *
 * @ingroup     Objects
 *
 * @brief       License object - represents data in the License database table
 *
 * @details     <p>License object - represents data in the License database table</p>
 */
public class License implements Serializable {
    /** @brief serial id 1053 */
    static final long serialVersionUID = 1053L;

    /**
     * @brief Default Constructor
     */
    public License() {}

    /**
     * @brief Copy Constructor
     *
     * @param source License object to copy
     */
    public License( License source ) {
        // A null source or a copy onto itself leaves every field at its declared default.
        if( this == source || source == null ) return;
        setId( source.getId() );
        setKey( source.getKey() );
        setVersion( source.getVersion() );
        setSerialNumber( source.getSerialNumber() );
        setTypeId( source.getTypeId() );
        setNumberLicenses( source.getNumberLicenses() );
        setNumberLicensesUsed( source.getNumberLicensesUsed() );
        // The setter clones the date, so the copy does not share the source's Date object.
        setExpirationDate( source.getExpirationDate() );
        setIsEvaluationCopy( source.getIsEvaluationCopy() );
        setIsValid( source.getIsValid() );
        setParentId( source.getParentId() );
    }

    /**
     * @brief Set License Id
     *
     * @param nId License Id
     */
    public void setId( int nId ) {
        m_nId = nId;
    }

    /**
     * @brief Set Key
     *
     * @param szKey Key To License
     */
    public void setKey( String szKey ) {
        m_szKey = szKey;
    }

    /**
     * @brief Set Version
     *
     * @param szVersion Content Director Version
     */
    public void setVersion( String szVersion ) {
        m_szVersion = szVersion;
    }

    /**
     * @brief Set Serial Number
     *
     * @param szSerialNumber Serial Number of the Management Station
     */
    public void setSerialNumber( String szSerialNumber ) {
        m_szSerialNumber = szSerialNumber;
    }

    /**
     * @brief Set Number of Licenses
     *
     * @param nNumberLicenses Number of Licenses
     */
    public void setNumberLicenses( int nNumberLicenses ) {
        m_nNumberLicenses = nNumberLicenses;
    }

    /**
     * @brief Set Number of Licenses Used
     *
     * @param nNumberLicensesUsed Number of Licenses Used for nodes in the cluster
     */
    public void setNumberLicensesUsed( int nNumberLicensesUsed )  {
        m_nNumberLicensesUsed = nNumberLicensesUsed;
    }

    /**
     * @brief Set Type Id
     *
     * @param nTypeId Management Application Type
     */
    public void setTypeId( int nTypeId )  {
        m_nTypeId = nTypeId;
    }

    /**
     * @brief Set Expiration Date
     *
     * @param ExpirationDate License Expiration date, the current date if null
     */
    public void setExpirationDate( Date ExpirationDate ) {
        // A null date becomes the current time, never null, so the encode getter can call getTime
        // safely.
        if (ExpirationDate != null)
            m_ExpirationDate = (Date)ExpirationDate.clone();
        else
            m_ExpirationDate = new Date();
    }

    /**
     * @brief Set License Key Decode Method
     *
     * @param obj Encoded License Key
     *
     * @sa decode
     */
    public void setKeyDecode( Object obj ) {
        // The object must be a String; any other type throws ClassCastException.
        setKey( EncodeUtils.decode( (String)obj ) );
    }

    /**
     * @brief Set Number of Licenses Decode Method
     *
     * @param obj Encoded Number of Licenses
     *
     * @sa decode
     */
    public void setNumberLicensesDecode( Object obj ) {
        String szNum = EncodeUtils.decode( (String)obj );
        // The decoded text must start with the "wmt" prefix; otherwise the count falls back to 0.
        // Text shorter than three characters throws from substring.
        if( szNum.substring( 0, "wmt".length() ).compareTo( "wmt" ) == 0 )
            setNumberLicenses(Integer.valueOf( szNum.substring( "wmt".length() ) ).intValue() );
        else
            setNumberLicenses( 0 );
    }

    /**
     * @brief Set ExpirationDate Decode Method
     *
     * @param obj Encoded ExpirationDate
     *
     * @sa decode
     */
    public void setExpirationDateDecode( Object obj ) {
        String szDate = EncodeUtils.decode( (String)obj );
        // Same prefix rule as the license count, for example "wmt1000" yields 1000 milliseconds.
        if( szDate.substring( 0, "wmt".length() ).compareTo( "wmt" ) == 0 )
            szDate = szDate.substring( "wmt".length() );
        else
            szDate = null;
        // Without the prefix szDate is null, and Long.valueOf throws NumberFormatException instead
        // of setting a default date.
        setExpirationDate( Long.valueOf( szDate ).longValue() );
    }

    /**
     * Object setters take a database column value: null maps to 0, and any non-Integer throws
     * ClassCastException.
     */
    public void setId( Object obj ) {
        if( obj != null ) setId( ( (Integer)obj ).intValue() ); else setId( 0 ); 
    }

    /**
     * These pass null straight through, so the field can become null despite its "" default.
     */
    public void setKey( Object obj ) { setKey( (String)obj ); }
    public void setVersion( Object obj ) { setVersion( (String)obj ); }
    public void setSerialNumber( Object obj ) { setSerialNumber( (String)obj ); }

    public void setNumberLicenses( Object obj ) {
        if( obj != null ) setNumberLicenses( ( (Integer)obj ).intValue() ); else setNumberLicenses( 0 ); 
    }

    public void setNumberLicensesUsed( Object obj ) {
        if( obj != null ) setNumberLicensesUsed( ( (Integer)obj ).intValue() ); else setNumberLicensesUsed( 0 ); 
    }

    public void setTypeId( Object obj ) {
        if( obj != null ) setTypeId( ( (Integer)obj ).intValue() ); else setTypeId( 0 ); 
    }

    /**
     * @brief Set Expiration Date From Milliseconds
     *
     * @param lExpirationDate License Expiration date in milliseconds since the epoch
     */
    public void setExpirationDate( long lExpirationDate ) {
        // The long is milliseconds since the epoch, so 0 gives the epoch itself.
        setExpirationDate( new Date( lExpirationDate ) );
    }

    /**
     * @brief Set Is Evaluation Copy Flag
     *
     * @param bIsEvaluationCopy True If An Evaluation Copy Of The Product, Otherwise False
     */
    public void setIsEvaluationCopy( boolean bIsEvaluationCopy ) {
        m_bIsEvaluationCopy = bIsEvaluationCopy;
    }

    /**
     * @brief Set Is Valid Flag
     *
     * @param bIsValid True If The License Is Valid, Otherwise False
     */
    public void setIsValid( boolean bIsValid ) {
        m_bIsValid = bIsValid;
    }

    /**
     * @brief Set Is Evaluation Copy Flag
     *
     * @param obj True If An Evaluation Copy Of The Product, Otherwise False
     */
    public void setIsEvaluationCopy( Object obj ) {
        // Only the integer 1 counts as true; 0, 2 and null all give false.
        if( obj != null ) setIsEvaluationCopy( ( (Integer)obj ).intValue() == 1 ); else setIsEvaluationCopy( false ); 
    }

    /**
     * @brief Set Is Valid Flag
     *
     * @param obj True If The License Is Valid, Otherwise False
     */
    public void setIsValid( Object obj ) {
        // Same rule as the evaluation flag: only 1 is true.
        if( obj != null ) setIsValid( ( (Integer)obj ).intValue() == 1 ); else setIsValid( false ); 
    }

    /**
     * @brief Set License ParentId
     *
     * @param nParentId ParentId
     */
    public void setParentId( int nParentId ) { m_nParentId = nParentId; }
    public void setParentId( Object obj ) {
        if( obj != null ) setParentId( ( (Integer)obj ).intValue() ); else setParentId( 0 ); 
    }

    public int getId() { return m_nId; };
    public String getKey() { return m_szKey; };
    public String getVersion() { return m_szVersion; };
    public String getSerialNumber() { return m_szSerialNumber; };
    public int getNumberLicenses() { return m_nNumberLicenses; };
    public int getNumberLicensesUsed() { return m_nNumberLicensesUsed; };
    public int getTypeId() { return m_nTypeId; };
    /**
     * The stored Date is returned without a copy, so a caller's changes alter this object.
     */
    public Date getExpirationDate() { return m_ExpirationDate; };

    /**
     * @brief Get Key, Encoded
     *
     * @return Encoded Key
     *
     * @sa encode
     */
    public String getKeyEncode() { return EncodeUtils.encode( m_szKey ); };

    /**
     * @brief Get Number of Licenses
     *
     * @return Encoded Number of Licenses
     *
     * @sa encode
     */
    public String getNumberLicensesEncode() { return EncodeUtils.encode( "wmt" + String.valueOf( m_nNumberLicenses ) ); };

    /**
     * @brief Get Expiration Date
     *
     * @return Encoded Expiration Date
     *
     * @sa encode
     */
    public String getExpirationDateEncode() { return EncodeUtils.encode( "wmt" + String.valueOf( m_ExpirationDate.getTime() ) ); };

    /**
     * @brief Get the Is Evaluation Copy Flag
     *
     * @return True If It's An Evaluation Copy Of The Product Otherwise, False
     */
    public boolean getIsEvaluationCopy() { return m_bIsEvaluationCopy; }

    /**
     * @brief Get the Is Valid Flag
     *
     * @return True If The License Is Valid, Otherwise False
     */
    public boolean getIsValid() { return m_bIsValid; }

    /**
     * @brief Get Parent Id Of The License
     *
     * @return The Parent Id
     */
    public int getParentId() { return m_nParentId; }

    /**
     * @brief Get this object as a human readable string
     *
     * @return String representation for this class
     */
    public String toString() {
        // Null string fields print as "null"; each field ends with a newline.
        return (new String())
            .concat( String.valueOf( new StringBuffer( "Id: " ).append( m_nId ).append( "\n" ) ) )
            .concat( String.valueOf( new StringBuffer( "Key: " ).append( m_szKey ).append( "\n" ) ) )
            .concat( String.valueOf( new StringBuffer( "Version: " ).append( m_szVersion ).append( "\n" ) ) )
            .concat( String.valueOf( new StringBuffer( "SerialNumber: " ).append( m_szSerialNumber ).append( "\n" ) ) )
            .concat( String.valueOf( new StringBuffer( "NumberLicenses: " ).append( m_nNumberLicenses ).append( "\n" ) ) )
            .concat( String.valueOf( new StringBuffer( "NumberLicensesUsed: " ).append( m_nNumberLicensesUsed ).append( "\n" ) ) )
            .concat( String.valueOf( new StringBuffer( "TypeId: " ).append( m_nTypeId ).append( "\n" ) ) )
            .concat( String.valueOf( new StringBuffer( "ExpirationDate: " ).append( m_ExpirationDate ).append( "\n" ) ) )
            .concat( String.valueOf( new StringBuffer( "IsEvaluationCopy: " ).append( m_bIsEvaluationCopy ).append( "\n" ) ) )
            .concat( String.valueOf( new StringBuffer( "IsValid: " ).append( m_bIsValid ).append( "\n" ) ) )
            .concat( String.valueOf( new StringBuffer( "ParentId: " ).append( m_nParentId ).append( "\n" ) ) )
            ;
    }

    /** @brief License Id  */
    private int m_nId = 0;

    /** @brief License Key  */
    private String m_szKey = "";

    /** @brief Content Director Version  */
    private String m_szVersion = "";

    /** @brief Serial Number Of The Management Station  */
    private String m_szSerialNumber = "";

    /** @brief Number Of Nodes Licensed  */
    private int m_nNumberLicenses = 0;

    /** @brief Number Of Nodes License Used  */
    private int m_nNumberLicensesUsed = 0;

    /** @brief Management Application Type  */
    private int m_nTypeId = 0;

    /** @brief License Expiration Date  */
    private Date m_ExpirationDate = new Date( 100 );

    /** @brief Is Evaluation Copy  */
    private boolean m_bIsEvaluationCopy = false;

    /** @brief Is Valid  */
    private boolean m_bIsValid = false;

    /** @brief License Parent Id  */
    private int m_nParentId = 0;
}
