package com.soltevo.contentdirector.Objects.FrontEnd;

import java.io.Serializable;
import java.util.Date;

/**
 *  This class contains additional information for CCMs.
 */
public class CcmObject implements Serializable
{
    /**
     * Fixed so that serialized forms stay readable; changing it breaks deserialization of earlier
     * CcmObject objects.
     */
    static final long serialVersionUID = 1013L;

    public CcmObject()
    {
    }

    /**
     *  A constructor to create a copy of the given object.
     *  @param object The object to copy.
     */
    public CcmObject( CcmObject object )
    {
        // A null source leaves all fields at their defaults; Created is cloned through its setter.
        if( (this == object) || (object == null) ) {
            return;
        } else {
            setPort( object.getPort() );
            setIpAddress( object.getIpAddress() );
            setProtocol( object.getProtocol() );
            setCreated( object.getCreated() );
        }
    }

    /**
     * Stored as given, with no range check on the port number.
     */
    public void setPort( int a_val )
    {
        this.m_nPort = a_val;
    }

    /**
     * Stored as given; the text is not parsed or validated as an address.
     */
    public void setIpAddress( String a_val )
    {
        this.m_szIpAddress = a_val;
    }

    public void setProtocol( String a_val )
    {
        this.m_szProtocol = a_val;
    }

    /**
     * Null becomes the current time, so getCreated never returns null; a non-null value is cloned.
     */
    public void setCreated( Date a_val )
    {
        if( a_val != null ) {
            m_Created = (Date)a_val.clone();
        } else {
            m_Created = new Date();
        }
    }

    /**
     * A non-null value must be an Integer or a ClassCastException is thrown; null stores port 0.
     */
    public void setPort( Object a_val )
    {
        if( a_val != null ) {
            setPort( ((Integer)a_val).intValue() );
        } else {
            setPort( 0 );
        }
    }

    /**
     * A null passes through as null; any non-String value throws ClassCastException.
     */
    public void setIpAddress( Object a_val )
    {
        setIpAddress( (String)a_val );
    }

    public void setProtocol( Object a_val )
    {
        setProtocol( (String)a_val );
    }

    public void setCreated( Object a_val )
    {
        setCreated( (Date)a_val );
    }

    /** Get method for class field Port. */
    public int getPort()
    {
        return m_nPort;
    }

    /** Get method for class field IpAddress. */
    public String getIpAddress()
    {
        return m_szIpAddress;
    }

    /** Get method for class field Protocol. */
    public String getProtocol()
    {
        return m_szProtocol;
    }

    /** Get method for class field Created. */
    public Date getCreated()
    {
        // Returns the stored Date itself, not a copy.
        return m_Created;
    }

    public String toString()
    {
        String ret = "";
        ret = ret + "Port: " + m_nPort + "\n";
        ret = ret + "IpAddress: " + m_szIpAddress + "\n";
        ret = ret + "Protocol: " + m_szProtocol + "\n";
        ret = ret + "Created: " + m_Created + "\n";

        return ret;
    }


    // Class private variables for the CCM's information.

    private int     m_nPort = 0;                        // The port number of the CCM.
    private String  m_szIpAddress = "";                 // The IP address of the CCM.
    private String  m_szProtocol = "";                  // The CCM's transfer protocol.
    private Date    m_Created = new Date();             // The time the CCM was created.
}
