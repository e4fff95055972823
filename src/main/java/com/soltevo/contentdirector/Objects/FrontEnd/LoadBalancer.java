package com.soltevo.contentdirector.Objects.FrontEnd;

import java.io.Serializable;

/**
 * @class       LoadBalancer
 *
 * @ingroup     Objects
 *
 * @brief       LoadBalancer object - represents data in the LoadBalancer database table
 *
 * @details     <p>LoadBalancer object - represents data in the LoadBalancer database table</p>
 */
public class LoadBalancer implements Serializable {
    /** @brief Serial Id 1057 */
    static final long serialVersionUID = 1057L;

    /**
     * @brief Default Constructor
     */
    public LoadBalancer() {}

    /**
     * @brief Copy Constructor
     *
     * @param source LoadBalancer Object To Copy
     */
    public LoadBalancer( LoadBalancer source ) {
        // A null source or a self copy leaves the defaults in place.
        if( this == source || source == null ) return;
        setId( source.getId() );
        setVendorName( source.getVendorName() );
        setIsDeleted( source.getIsDeleted() );
    }

    /**
     * @brief Set Load Balancer Id
     *
     * @param nId Id Of The Load Balancer
     */
    public void setId( int nId ) {
        m_nId = nId;
    }

    /**
     * @brief Set Load Balancer Vendor Name
     *
     * @param szVendorName Load Balancer Vendor Name
     */
    public void setVendorName( String szVendorName ) {
        m_szVendorName = szVendorName;
    }

    /**
     * @brief Set Is Deleted Flag
     *
     * @param bIsDeleted True If The Load Balancer Was Deleted, Otherwise False
     */
    public void setIsDeleted( boolean bIsDeleted ) {
        m_bIsDeleted = bIsDeleted;
    }

    /**
     * A null database value maps to Id 0; a non-Integer throws ClassCastException.
     */
    public void setId( Object obj ) {
        if( obj != null ) setId( ( (Integer)obj ).intValue() ); else setId( 0 ); 
    }

    /**
     * Null is stored as is, replacing the "" default.
     */
    public void setVendorName( Object obj ) { setVendorName( (String)obj ); }

    /**
     * @brief Set Is Deleted Flag
     *
     * @param obj True If The Load Balancer Was Deleted, Otherwise False
     */
    public void setIsDeleted( Object obj ) {
        // Only the integer 1 marks the balancer deleted; null or any other value is false.
        if( obj != null ) setIsDeleted( ( (Integer)obj ).intValue() == 1 ); else setIsDeleted( false ); 
    }

    /**
     * @brief Get Load Balancer Id
     *
     * @return Id Of The Load Balancer
     */
    public int getId() { return m_nId; };

    /**
     * @brief Get Load Balancer Vendor Name
     *
     * @return Vendor Name
     */
    public String getVendorName() { return m_szVendorName; };

    /**
     * @brief Get Is Deleted Flag
     *
     * @return True If The Load Balancer Was Deleted, Otherwise False
     */
    public boolean getIsDeleted() { return m_bIsDeleted; }

    /**
     * @brief Provide human readable form of this class
     *
     * @return A string describing the object
     */
    public String toString() {
        // Null vendor names print as "null".
        return (new String())
            .concat( String.valueOf( new StringBuffer( "Id: " ).append( m_nId ).append( "\n" ) ) )
            .concat( String.valueOf( new StringBuffer( "VendorName: " ).append( m_szVendorName ).append( "\n" ) ) )
            .concat( String.valueOf( new StringBuffer( "IsDeleted: " ).append( m_bIsDeleted ).append( "\n" ) ) )
            ;
    }

    /** @brief Load Balancer Id  */
    private int m_nId = 0;

    /** @brief Load Balancer Vendor Name  */
    private String m_szVendorName = "";

    /** @brief True If Load Balancer Was Deleted, Otherwise False  */
    private boolean m_bIsDeleted = false;
}
