package com.soltevo.contentdirector.Objects.FrontEnd;

/**
 * Serializable record of an id, host site, name and location. Strings default to "" and the id to
 * 0.
 */
public class Synchronize implements java.io.Serializable {



    /** <code>Synchronize</code> - default constructor
      * initialize the private data members
    **/
    public Synchronize(  ) { }


    /** <code>Synchronize</code> - constructor with Synchronize reference arg
      * initialize private data members with values from specified <code>Synchronize</code>;
    **/
    public Synchronize( Synchronize synchronize ) {
	// A null source, or the object itself, leaves the defaults in place.
	if( this != synchronize && synchronize != null ) {
	    setId( synchronize.getId() );
	    setHostSite( synchronize.getHostSite() );
	    setName( synchronize.getName() );
	    setLocation( synchronize.getLocation() );
	}
    }

    /** <code>setId</code> - set the value of the private data member
      * Id
    **/
    public void setId( final int value )	{
	m_nId = value;
    }

    /** <code>setHostSite</code> - set the value of the private data member
      * HostSite
    **/
    public void setHostSite( final String value )	{
	m_szHostSite = value;
    }

    /** <code>setName</code> - set the value of the private data member
      * Name
    **/
    public void setName( final String value )	{
	m_szName = value;
    }

    /** <code>setLocation</code> - set the value of the private data member
      * Location
    **/
    public void setLocation( final String value )	{
	m_szLocation = value;
    }

    /** conversion wrapper method to support Object data-type arg
    **/
    public void setId(  Object value  )	{
	// Null maps to 0. A non-Integer argument throws ClassCastException.
	if( value != null )
	    setId( ((Integer) value).intValue() ); 
	else
	    setId(0); 
    }
    /** conversion wrapper method to support Object data-type arg
    **/
    public void setHostSite(  Object value  )	{
	// Null is stored as null, replacing the "" default.
	setHostSite( (String) value );
    }
    /** conversion wrapper method to support Object data-type arg
    **/
    public void setName(  Object value  )	{
	setName( (String) value );
    }
    /** conversion wrapper method to support Object data-type arg
    **/
    public void setLocation(  Object value  )	{
	setLocation( (String) value );
    }

    /** <code>getId</code> - retrieve the private data member
      * Id
    **/
    public int getId()	{
	return m_nId;
    }

    /** <code>getHostSite</code> - retrieve the private data member
      * HostSite
    **/
    public String getHostSite()	{
	return m_szHostSite;
    }

    /** <code>getName</code> - retrieve the private data member
      * Name
    **/
    public String getName()	{
	return m_szName;
    }

    /** <code>getLocation</code> - retrieve the private data member
      * Location
    **/
    public String getLocation()	{
	return m_szLocation;
    }


    /** <code>toString</code> method
      * - retrieve a string representation of all private data members
    **/
    public String toString()	{
	String buffer = new String();
    buffer = buffer + new StringBuffer("Id: ").append(m_nId).append("\n");
    buffer = buffer + new StringBuffer("HostSite: ").append(m_szHostSite).append("\n");
    buffer = buffer + new StringBuffer("Name: ").append(m_szName).append("\n");
    buffer = buffer + new StringBuffer("Location: ").append(m_szLocation).append("\n");
	return buffer;
    }


    // -------------------- //
    // private data members //
    // -------------------- //
    private                  int m_nId = 0;
    private              String m_szHostSite = "";
    private              String m_szName = "";
    private              String m_szLocation = "";

    /**
     * Fixed serialization id. Changing it breaks deserialization of existing Synchronize streams.
     */
    static final long serialVersionUID = 1093;

}
