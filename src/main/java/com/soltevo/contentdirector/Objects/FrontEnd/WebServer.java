/*
 * Holds one web server record, its name, numeric id, hosted site id and creation time, as a
 * serializable bean with typed and Object-taking setters. The creation Date is cloned on the way
 * in, so later changes to the caller's Date object do not alter the stored time.
 */
package com.soltevo.contentdirector.Objects.FrontEnd;

import java.util.Date;

/**
* WebServer is a serializable class that exposes properties for a webserver.
*/
public class WebServer 
        implements java.io.Serializable
{
    /**
     * Changing this fixed value breaks deserialization of instances serialized under the old one.
     */
    static final long serialVersionUID = 1097;
    
	// constructors

    public WebServer() {}
        
    public WebServer(WebServer aWebServer)
    {
        if (this == aWebServer)
            return;
        if (aWebServer == null)
            return;
        setServerName(aWebServer.getServerName());
        setServerId(aWebServer.getServerId());
        setHostedSiteId(aWebServer.getHostedSiteId());
        // Because setCreated clones, the copy gets its own Date instance rather than sharing the
        // source's.
        setCreated(aWebServer.getCreated());
    }

    public void setServerName(String szServerName) {m_szServerName = szServerName;}
    public void setServerId(int nServerId) {m_nServerId = nServerId;}
    public void setHostedSiteId(int nHostedSiteId) {m_nHostedSiteId = nHostedSiteId;}
    public void setCreated(Date created)
    {
        // A null date is replaced by the current time instead of being stored, and the field
        // starts non-null, so getCreated never returns null.
        if (created != null)
            m_Created = (Date)created.clone();
        else
            m_Created = new Date();
    }
    
    public void setServerName(Object value)
    {
        setServerName((String)value);
    }
    
    public void setServerId(Object value)
    {
        if (value != null)
            setServerId(((Integer)value).intValue());
        else
            setServerId(0);
    }
    
    public void setHostedSiteId(Object value)
    {
        if (value != null)
            setHostedSiteId(((Integer)value).intValue());
        else
            setHostedSiteId(0);
    }
    
    /**
     * A value that is not a Date throws ClassCastException; null reaches the Date overload and
     * becomes the current time.
     */
    public void setCreated(Object value)
    {
        setCreated((Date)value);
    }
    
    public String getServerName() {return m_szServerName;}
    public int getServerId() {return m_nServerId;}
    public int getHostedSiteId() {return m_nHostedSiteId;}
    public Date getCreated() {return m_Created;}

	// overrides

    public String toString()
    {
		String aString = String.valueOf(new String())
			.concat(String.valueOf(new StringBuffer("ServerName: ").append(m_szServerName).append("\n")))
			.concat(String.valueOf(new StringBuffer("ServerId: ").append(m_nServerId).append("\n")))
			.concat(String.valueOf(new StringBuffer("HostedSiteId: ").append(m_nHostedSiteId).append("\n")))
			.concat(String.valueOf(new StringBuffer("Created: ").append(m_Created).append("\n")));
		return aString;
    }
	
	// attribute field members
	
	private String				m_szServerName = "";
	private int					m_nServerId = 0;
	private int					m_nHostedSiteId = 0;
	/**
	 * Defaults to the moment the object is constructed.
	 */
	private Date				m_Created = new Date();
}
