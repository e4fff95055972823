/*
 * Describes a network segment as a serializable object: its ids, names, address, time zone,
 * timestamps and a deleted flag, plus three lists. The lists hold the segment's caches, load
 * balancers and server entries. Scalar fields follow the same setter pattern as the other
 * front-end value objects: typed setters, with Object overloads that cast and delegate. The list
 * setters replace the current list with a shallow clone of the one passed in, so callers and this
 * object never share a Vector after a set, though they do share the element objects. toString
 * prints the scalar fields and then one summary line per list element.
 */
package com.soltevo.contentdirector.Objects.FrontEnd;

import com.soltevo.contentdirector.api.jdk.CdObjects.CdServer;

import java.io.Serializable;
import java.util.Date;
import java.util.Vector;

public class NetworkSegment implements Serializable
{
    public NetworkSegment() { }
    /**
     * Copies through the setters, so the copy gets its own cloned Dates and Vectors. Those Vectors
     * still point at the same NetsegCache, NetsegBalancer and server element objects as src. A
     * null src leaves every default in place.
     */
    public NetworkSegment( NetworkSegment src)
    {
        if( this != src && src != null)
        {
            setId( src.getId());
            setName( src.getName());
            setDisplayName( src.getDisplayName());
            setIpAddress( src.getIpAddress());
            setTimezone( src.getTimezone());
            setCreated( src.getCreated());
            setLastModified( src.getLastModified());
            setIsDeleted( src.getIsDeleted());
            setNetsegCaches( src.getNetsegCaches());
            setNetsegBalancers( src.getNetsegBalancers());
            setServers( src.getServers());
        }
    }

    // Methods to set data:
    public void setId( int n) { m_nId = n; }
    public void setName( String sz) { m_szName = sz; }
    public void setDisplayName( String sz) { m_szDisplayName = sz; }
    public void setIpAddress( String sz) { m_szIpAddress = sz; }
    public void setTimezone( String sz) { m_szTimezone = sz; }
    /**
     * Both Date setters clone a non-null value and turn null into the current time, so Created and
     * LastModified are never null.
     */
    public void setCreated( Date d) { if( d != null) m_Created = (Date) d.clone(); else m_Created = new Date(); }
    public void setLastModified( Date d) { if( d != null) m_LastModified = (Date) d.clone(); else m_LastModified = new Date(); }
    public void setIsDeleted( boolean b) { m_bIsDeleted = b; }
    /**
     * If v is not the current list, the current list is emptied first, so a Vector obtained
     * earlier from getNetsegCaches becomes empty. Then v is shallow-cloned, or null becomes a new
     * empty Vector. Passing the current list back does not clear it and just stores a clone of it.
     */
    public void setNetsegCaches( Vector v) { if( v != m_NetsegCaches) m_NetsegCaches.removeAllElements(); if( v != null) m_NetsegCaches = (Vector) v.clone(); else m_NetsegCaches = new Vector();  }
    public void setNetsegBalancers( Vector v) { if( v != m_NetsegBalancers) m_NetsegBalancers.removeAllElements(); if( v != null) m_NetsegBalancers = (Vector) v.clone(); else m_NetsegBalancers = new Vector();  }
    /**
     * Same replace rule as the cache list. In toString, each element of this list is cast to
     * CdServer.
     */
    public void setServers( Vector v) { if( v != m_Servers) m_Servers.removeAllElements(); if( v != null) m_Servers = (Vector) v.clone(); else m_Servers = new Vector();  }

    // Methods to set data: (Overloaded for different object value types)
    public void setId( Object n) { if( n != null) setId( ((Integer) n).intValue()); else setId( 0); }
    public void setName( Object sz) { setName( (String) sz); }
    public void setDisplayName( Object sz) { setDisplayName( (String) sz); }
    public void setIpAddress( Object sz) { setIpAddress( (String) sz); }
    public void setTimezone( Object sz) { setTimezone( (String) sz); }
    public void setCreated( Object d) { setCreated( (Date) d); }
    public void setLastModified( Object d) { setLastModified( (Date) d); }
    /**
     * Expects an Integer: only 1 gives true, so 0 and 2 both give false, and null gives false. A
     * Boolean argument throws ClassCastException.
     */
    public void setIsDeleted( Object b) { if( b != null) setIsDeleted( ((Integer) b).intValue() == 1); else setIsDeleted( false); }
    public void setNetsegCaches( Object v) { setNetsegCaches( (Vector) v); }
    public void setNetsegBalancers( Object v) { setNetsegBalancers( (Vector) v); }
    public void setServers( Object v) { setServers( (Vector) v); }

    // Methods to get data:
    public int getId() { return m_nId; }
    public String getName() { return m_szName; }
    public String getDisplayName() { return m_szDisplayName; }
    public String getIpAddress() { return m_szIpAddress; }
    public String getTimezone() { return m_szTimezone; }
    public Date getCreated() { return m_Created; }
    public Date getLastModified() { return m_LastModified; }
    public boolean getIsDeleted() { return m_bIsDeleted; }
    /**
     * The list getters return the live Vectors, not copies. Adding to one changes this object, and
     * the next call to the matching setter empties it.
     */
    public Vector getNetsegCaches() { return m_NetsegCaches; }
    public Vector getNetsegBalancers() { return m_NetsegBalancers; }
    public Vector getServers() { return m_Servers; }

    /**
     * Scalar fields come first as "Label: value" lines, then the caches, then the servers, then
     * the balancers. The lists are printed in that order, not in field order.
     */
    public String toString()
    {
        String strRv = new String();

        strRv = strRv + new StringBuffer( "Id: " + m_nId + "\n");
        strRv = strRv + new StringBuffer( "Name: " + m_szName + "\n");
        strRv = strRv + new StringBuffer( "DisplayName: " + m_szDisplayName + "\n");
        strRv = strRv + new StringBuffer( "IpAddress: " + m_szIpAddress + "\n");
        strRv = strRv + new StringBuffer( "Timezone: " + m_szTimezone + "\n");
        strRv = strRv + new StringBuffer( "Created: " + m_Created + "\n");
        strRv = strRv + new StringBuffer( "LastModified: " + m_LastModified + "\n");
        strRv = strRv + new StringBuffer( "IsDeleted: " + m_bIsDeleted + "\n");

        // Each element must be a NetsegCache. Any other element type throws ClassCastException
        // here.
        for( int i = 0 ; i < m_NetsegCaches.size() ; i++)
        {
            NetsegCache netsegCache = (NetsegCache) m_NetsegCaches.elementAt( i);

            // For a cache named c1 on host h1 at index 0, this appends "NetsegCache[0]:  = c1 at
            // h1".
            strRv = strRv + new StringBuffer( "NetsegCache[" + i + "]: " + " = " + netsegCache.getName() + " at " + netsegCache.getHostname() + "\n");
        }

        for( int i = 0 ; i < m_Servers.size() ; i++)
        {
            CdServer cdServer = (CdServer) m_Servers.elementAt( i);

            // Prints the server's id and host name, e.g. "Server[1]: 5 = srv5".
            strRv = strRv + new StringBuffer( "Server[" + i + "]: " + cdServer.getId() + " = " + cdServer.getHostname() + "\n");
        }

        for( int i = 0 ; i < m_NetsegBalancers.size() ; i++)
        {
            NetsegBalancer netsegBalancer = (NetsegBalancer) m_NetsegBalancers.elementAt( i);

            // Summarises a balancer by its load balancer id and vendor name, not by its own id or
            // name.
            strRv = strRv + new StringBuffer( "NetsegBalancer[" + i + "]: " + netsegBalancer.getLoadBalancerId() + " = " + netsegBalancer.getVendorName() + "\n");
        }

        return strRv;
    }

    /**
     * The defaults mean a new segment has a zero id, empty strings, both timestamps set to
     * construction time, a false deleted flag and three empty lists.
     */
    private int		    m_nId               = 0;
    private String      m_szName            = "";
    private String      m_szDisplayName     = "";
    private String      m_szIpAddress       = "";
    private String      m_szTimezone        = "";
    private Date        m_Created           = new Date();
    private Date        m_LastModified      = new Date();
    private boolean     m_bIsDeleted        = false;
    private Vector      m_NetsegCaches      = new Vector();
    private Vector      m_NetsegBalancers   = new Vector();
    private Vector      m_Servers           = new Vector();

    /**
     * Fixed version id for serialization. Changing it breaks reading of instances stored under the
     * old value.
     */
    static final long serialVersionUID = 1066L;
}
