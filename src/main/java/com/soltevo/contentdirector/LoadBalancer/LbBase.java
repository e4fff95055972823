/*
 * Holds the identity and network-segment data shared by the load-balancer types and leaves the
 * four rotation and status operations abstract for each subclass. Fields start at 0 or the empty
 * string, and both the field-by-field constructor and the copy constructor fill them through the
 * public setters, so every write goes one way. Object-typed setter overloads accept boxed or
 * untyped values and forward to the typed setters. toString renders all six fields, one line each.
 */
package com.soltevo.contentdirector.LoadBalancer;

import com.soltevo.contentdirector.Interfaces.BackEnd.IBELoadBalancer;
import com.soltevo.contentdirector.Objects.BackEnd.BackendServer;

/**
 *   Implementation class for Load Balancer Types
 */

public abstract class LbBase implements IBELoadBalancer
{
    //
    // Load Balancer Constructors
    //

    // Default constructor
    protected LbBase()
    {
    }

    // Constructor
    protected LbBase(
        int id,
        String hostname,
        String ipAddress,
        String vendorName,
        String networkSegmentIpAddress,
        int networkSegmentId )
    {
        // Calls the setters in field order; if a subclass overrides a setter, that override runs
        // here, before the subclass constructor body.
        setId( id );
        setHostname( hostname );
        setIpAddress( ipAddress );
        setVendorName( vendorName );
        setNetworkSegmentIpAddress( networkSegmentIpAddress );
        setNetworkSegmentId( networkSegmentId );
    }

    // Copy constructor
    protected LbBase( LbBase source )
    {
        // With a null source nothing is copied, and the new object keeps its defaults of 0 and
        // empty strings instead of throwing.
        if ( this != source && source != null )
        {
            setId( source.getId() );
            setHostname( source.getHostname() );
            setIpAddress( source.getIpAddress() );
            setVendorName( source.getVendorName() );
            setNetworkSegmentIpAddress( source.getNetworkSegmentIpAddress() );
            setNetworkSegmentId( source.getNetworkSegmentId() );
        }
    }

    // Collection setters/getters

    // setId
    public void setId( int id )
    {
    	m_nId = id;
    }

    // setHostname
    public void setHostname( String hostname )
    {
    	m_szHostname = hostname;
    }

    // setIpAddress
    public void setIpAddress( String ipAddress )
    {
    	m_szIpAddress = ipAddress;
    }

    // setVendorName
    public void setVendorName( String vendorName )
    {
    	m_szVendorName = vendorName;
    }

    // setNetworkSegmentIpAddress
    public void setNetworkSegmentIpAddress( String networkSegmentIpAddress )
    {
    	m_szNetworkSegmentIpAddress = networkSegmentIpAddress;
    }

    // setNetworkSegmentId
    public void setNetworkSegmentId( int networkSegmentId )
    {
    	m_nNetworkSegmentId = networkSegmentId;
    }

	//
	// Object-typed setters
	//

	// setId
	public void setId( Object value )
	{
		// A null value maps to id 0; any non-null value must be an Integer, otherwise the cast
		// throws ClassCastException.
		if ( null != value )
		{
			this.setId( ( ( Integer ) value ).intValue() );
		}
		else
		{
			this.setId( 0  );
		}
	}

	// setHostname
	public void setHostname( Object value )
	{
		// The cast lets null through, so unlike the defaults the field can end up null; a
		// non-String value throws ClassCastException.
		this.setHostname( ( String ) value );
	}

	// setIpAddress
	public void setIpAddress( Object value )
	{
		this.setIpAddress( ( String ) value );
	}

	// setVendorName
	public void setVendorName( Object value )
	{
		this.setVendorName( ( String ) value );
	}

	// setNetworkSegmentIpAddress
	public void setNetworkSegmentIpAddress( Object value )
	{
		this.setNetworkSegmentIpAddress( ( String ) value );
	}

	// setNetworkSegmentId
	public void setNetworkSegmentId( Object value )
	{
		// Same rule as setId(Object): null becomes 0 and a non-Integer throws.
		if ( null != value )
		{
			this.setNetworkSegmentId( ( ( Integer ) value ).intValue() );
		}
		else
		{
			this.setNetworkSegmentId( 0  );
		}
	}

    // getId
    public int getId()
    {
    	return m_nId;
    }
    // getHostname
    public String getHostname()
    {
    	return m_szHostname;
    }
    // getIpAddress
    public String getIpAddress()
    {
    	return m_szIpAddress;
    }
    // getVendorName
    public String getVendorName()
    {
    	return m_szVendorName;
    }
    // getNetworkSegmentIpAddress
    public String getNetworkSegmentIpAddress()
    {
    	return m_szNetworkSegmentIpAddress;
    }
    // getNetworkSegmentId
    public int getNetworkSegmentId()
    {
    	return m_nNetworkSegmentId;
    }
    /**
     * Return a string defining this object.
     */
    public String toString()
    {
        // Produces six newline-terminated lines, for example id 7 gives a first line of "Id: 7"; a
        // null string field prints as the word null.
        String desc =
            new String( "" )
                .concat(
                    "Id: " + m_nId + "\n" )
                .concat(
                    "Hostname: " + m_szHostname + "\n" )
                .concat(
                    "IpAddress: " + m_szIpAddress + "\n" )
                .concat(
                    "VendorName: " + m_szVendorName + "\n" )
                .concat(
                    "networkSegmentIpAddress: " + m_szNetworkSegmentIpAddress + "\n" )
                .concat(
                    "NetworkSegmentId: " + m_nNetworkSegmentId + "\n" );
        return desc;
    }

    /**
     * Each subclass returns an int status from these; the subclasses shown return either -1 or
     * whatever their native call yields.
     */
    public abstract int addToRotation( BackendServer backendServer );
    public abstract int removeFromRotation( BackendServer backendServer );
    public abstract int getAllInRotation( String siteId, String verticalId);
    public abstract int setStatus( BackendServer backendServer,
        boolean isOnline,
        boolean canContinue );

    //
    // Member variables
    //

    private int m_nId = 0;
    /**
     * Empty strings rather than null, so toString on a default-built object shows empty values,
     * not the word null.
     */
    private String m_szHostname = "";
    private String m_szIpAddress = "";
    private String m_szVendorName = "";
    private String m_szNetworkSegmentIpAddress = "";
    private int m_nNetworkSegmentId = 0;

}
