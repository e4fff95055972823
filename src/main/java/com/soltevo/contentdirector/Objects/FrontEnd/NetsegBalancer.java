/*
 * Holds one load balancer's place in a network segment as a serializable value object: its ids,
 * host name and address, sequence number, vendor name, the segment's name and address, and a
 * creation time. Values come in through the typed setters, or through the Object overloads, which
 * cast an untyped value and pass it to the matching typed setter, so each field's null and type
 * rules sit in one place. The copy constructor feeds each getter into the matching setter, and
 * toString prints every field for logging.
 */
package com.soltevo.contentdirector.Objects.FrontEnd;

import java.io.Serializable;
import java.util.Date;

public class NetsegBalancer implements Serializable
{
    public NetsegBalancer() { }
    /**
     * Copies field by field through the setters. A null src leaves the defaults: zeros, empty
     * strings and a creation time of now. The String references are shared, while Created goes
     * through setCreated and is cloned, so the copy gets its own Date.
     */
    public NetsegBalancer( NetsegBalancer src)
    {
        if( this != src && src != null)
        {
            setId( src.getId());
            setName( src.getName());
            setHostname( src.getHostname());
            setIpAddress( src.getIpAddress());
            setLoadBalancerId( src.getLoadBalancerId());
            setNetworkSegmentId( src.getNetworkSegmentId());
            setSequenceNo( src.getSequenceNo());
            setVendorName( src.getVendorName());
            setNetworkSegmentName( src.getNetworkSegmentName());
            setNetworkSegmentIpAddress( src.getNetworkSegmentIpAddress());
            setCreated( src.getCreated());
        }
    }

    // Methods to set data:
    public void setId( int n) { m_nId = n; }
    public void setName( String sz) { m_szName = sz; }
    public void setHostname( String sz) { m_szHostname = sz; }
    public void setIpAddress( String sz) { m_szIpAddress = sz; }
    public void setLoadBalancerId( int n) { m_nLoadBalancerId = n; }
    public void setNetworkSegmentId( int n) { m_nNetworkSegmentId = n; }
    public void setSequenceNo( int n) { m_nSequenceNo = n; }
    public void setVendorName( String sz) { m_szVendorName = sz; }
    public void setNetworkSegmentName( String sz) { m_szNetworkSegmentName = sz; }
    public void setNetworkSegmentIpAddress( String sz) { m_szNetworkSegmentIpAddress = sz; }
    /**
     * A non-null date is cloned, so later changes to the caller's Date do not reach this object.
     * Null does not clear the field but sets it to the current time, so getCreated never returns
     * null.
     */
    public void setCreated( Date d) { if( d != null) m_Created = (Date) d.clone(); else m_Created = new Date(); }

    // Methods to set data: (Overloaded for different object value types)
    public void setId( Object n) { if( n != null) setId( ((Integer) n).intValue()); else setId( 0); }
    /**
     * The String overloads only cast, so a null argument is stored as null in place of the empty
     * default. A value of any other type throws ClassCastException.
     */
    public void setName( Object sz) { setName( (String) sz); }
    public void setHostname( Object sz) { setHostname( (String) sz); }
    public void setIpAddress( Object sz) { setIpAddress( (String) sz); }
    /**
     * The int overloads unbox an Integer and map null to 0. Any other boxed type, such as a Long,
     * throws ClassCastException, e.g. an Integer 12 stores 12 and null stores 0.
     */
    public void setLoadBalancerId( Object n) { if( n != null) setLoadBalancerId( ((Integer) n).intValue()); else setLoadBalancerId( 0); }
    public void setNetworkSegmentId( Object n) { if( n != null) setNetworkSegmentId( ((Integer) n).intValue()); else setNetworkSegmentId( 0); }
    public void setSequenceNo( Object n) { if( n != null) setSequenceNo( ((Integer) n).intValue()); else setSequenceNo( 0); }
    public void setVendorName( Object sz) { setVendorName( (String) sz); }
    public void setNetworkSegmentName( Object sz) { setNetworkSegmentName( (String) sz); }
    public void setNetworkSegmentIpAddress( Object sz) { setNetworkSegmentIpAddress( (String) sz); }
    /**
     * A null argument casts without error and reaches setCreated(Date), which stores the current
     * time.
     */
    public void setCreated( Object d) { setCreated( (Date) d); }

    // Methods to get data:
    public int getId() { return m_nId; }
    public String getName() { return m_szName; }
    public String getHostname() { return m_szHostname; }
    public String getIpAddress() { return m_szIpAddress; }
    public int getLoadBalancerId() { return m_nLoadBalancerId; }
    public int getNetworkSegmentId() { return m_nNetworkSegmentId; }
    public int getSequenceNo() { return m_nSequenceNo; }
    public String getVendorName() { return m_szVendorName; }
    public String getNetworkSegmentName() { return m_szNetworkSegmentName; }
    public String getNetworkSegmentIpAddress() { return m_szNetworkSegmentIpAddress; }
    /**
     * Returns the stored Date itself, not a copy, so a caller that mutates it changes this
     * object's creation time.
     */
    public Date getCreated() { return m_Created; }

    /**
     * Writes one "Label: value" line per field, in field order, each ended by a newline. A null
     * string prints as "null" and Created uses Date.toString, e.g. "Id: 7\nName: lb1\n…".
     */
    public String toString()
    {
        String strRv = new String();

        strRv = strRv + new StringBuffer( "Id: " + m_nId + "\n");
        strRv = strRv + new StringBuffer( "Name: " + m_szName + "\n");
        strRv = strRv + new StringBuffer( "Hostname: " + m_szHostname + "\n");
        strRv = strRv + new StringBuffer( "IpAddress: " + m_szIpAddress + "\n");
        strRv = strRv + new StringBuffer( "LoadBalancerId: " + m_nLoadBalancerId + "\n");
        strRv = strRv + new StringBuffer( "NetworkSegmentId: " + m_nNetworkSegmentId + "\n");
        strRv = strRv + new StringBuffer( "SequenceNo: " + m_nSequenceNo + "\n");
        strRv = strRv + new StringBuffer( "VendorName: " + m_szVendorName + "\n");
        strRv = strRv + new StringBuffer( "NetworkSegmentName: " + m_szNetworkSegmentName + "\n");
        strRv = strRv + new StringBuffer( "NetworkSegmentIpAddress: " + m_szNetworkSegmentIpAddress + "\n");
        strRv = strRv + new StringBuffer( "Created: " + m_Created + "\n");

        return strRv;
    }

    /**
     * Defaults give every new instance zero ids, empty strings and a creation time of
     * construction. The String setters can still replace these strings with null.
     */
    private int		    m_nId                       = 0;
    private String      m_szName                    = "";
    private String      m_szHostname                = "";
    private String      m_szIpAddress               = "";
    private int		    m_nLoadBalancerId           = 0;
    private int		    m_nNetworkSegmentId         = 0;
    private int		    m_nSequenceNo               = 0;
    private String      m_szVendorName              = "";
    private String      m_szNetworkSegmentName      = "";
    private String      m_szNetworkSegmentIpAddress = "";
    private Date        m_Created                   = new Date();

    /**
     * Kept fixed so serialized instances stay readable across rebuilds. Changing it makes data
     * serialized earlier fail to deserialize with InvalidClassException.
     */
    static final long serialVersionUID = 1064L;
}
