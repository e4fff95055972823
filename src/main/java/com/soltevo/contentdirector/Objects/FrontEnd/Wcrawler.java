/*
 * Holds the settings of one web crawler job as a serializable bean: numeric ids and levels,
 * directory and site strings, login credentials and two flags. Each property has a typed setter, a
 * getter and an Object-taking setter that turns a loosely typed value into the field's type by
 * casting it to Integer or String, replacing null with a default. The copy constructor and
 * toString both walk every property, so a new field must be added to both as well as to the
 * accessors.
 */
package com.soltevo.contentdirector.Objects.FrontEnd;

/**
* Wcrawler is a serializable class that exposes properties for a web crawler agent.
*/

public class Wcrawler
        implements java.io.Serializable
{
    /**
     * A fixed serialVersionUID keeps serialized instances readable across builds; changing it
     * makes objects serialized under the old value fail to deserialize.
     */
    static final long serialVersionUID = 1096;

	// constructors

    public Wcrawler() {}
    
    public Wcrawler(Wcrawler aWcrawler)
    {
        if (this == aWcrawler)
            return;
        // A null source leaves every field at its declared default, so new Wcrawler(null) holds
        // the same values as new Wcrawler().
        if (aWcrawler == null)
            return;
        // Copying goes through the getters and setters for all fifteen properties; strings are
        // shared by reference, which is enough because String is immutable.
        setId(aWcrawler.getId());
        setPublishJobId(aWcrawler.getPublishJobId());
        setDownloadDir(aWcrawler.getDownloadDir());
        setHostedSiteIP(aWcrawler.getHostedSiteIP());
        setHostedSiteURL(aWcrawler.getHostedSiteURL());
        setLogDir(aWcrawler.getLogDir());
        setPassword(aWcrawler.getPassword());
        setSearchTextType (aWcrawler.getSearchTextType());
        setUsername(aWcrawler.getUsername());
        setDeltas(aWcrawler.getDeltas());
        setLoginRequired(aWcrawler.getLoginRequired());
        setOpMode(aWcrawler.getOpMode());
        setCrawlDepth(aWcrawler.getCrawlDepth());
        setLogMask(aWcrawler.getLogMask());
        setDebugLevel(aWcrawler.getDebugLevel());
    }

    public void setId(int nId) {m_nId = nId;}
    public void setPublishJobId(int nId) {m_nPublishJobId = nId;}
    public void setDownloadDir(String szDownloadDir) {m_szDownloadDir = szDownloadDir;}
    public void setHostedSiteIP(String szHostedSiteIP) {m_szHostedSiteIP = szHostedSiteIP;}
    public void setHostedSiteURL(String szHostedSiteURL) {m_szHostedSiteURL = szHostedSiteURL;}
    public void setLogDir(String szLogDir) {m_szLogDir = szLogDir;}
    public void setPassword(String szPassword) {m_szPassword = szPassword;}
    public void setSearchTextType(String szSearchTextType) {m_szSearchTextType = szSearchTextType;}
    public void setUsername(String szUsername) {m_szUsername = szUsername;}
    public void setDeltas(boolean bDeltas) {m_bDeltas = bDeltas;}
    public void setLoginRequired(boolean bLoginRequired) {m_bLoginRequired = bLoginRequired;}
    public void setOpMode(int nOpMode) {m_nOpMode = nOpMode;}
    public void setCrawlDepth(int nCrawlDepth) {m_nCrawlDepth = nCrawlDepth;}
    public void setLogMask(int nLogMask) {m_nLogMask = nLogMask;}
    public void setDebugLevel(int nDebugLevel) {m_nDebugLevel = nDebugLevel;}
    
    /**
     * Java picks this overload for an Integer argument, since Object matches without unboxing;
     * intValue() then yields an int that selects the typed setter. Null maps to 0, and any value
     * that is not an Integer, such as a Long, throws ClassCastException.
     */
    public void setId(Object value)
    {
        if (value != null)
            setId(((Integer)value).intValue());
        else
            setId(0);
    }
    
    public void setPublishJobId(Object value)
    {
        if (value != null)
            setPublishJobId(((Integer)value).intValue());
        else
            setPublishJobId(0);
    }
    
    /**
     * The String cast is what routes the call to the String overload; without it the call would
     * resolve to this same method and recurse. A null value is stored as null, not as the
     * empty-string default, and a non-String value throws ClassCastException.
     */
    public void setDownloadDir(Object value)
    {
        setDownloadDir((String)value);
    }
    
    public void setHostedSiteIP(Object value)
    {
        setHostedSiteIP((String)value);
    }
    
    public void setHostedSiteURL(Object value)
    {
        setHostedSiteURL((String)value);
    }
    
    public void setLogDir(Object value)
    {
        setLogDir((String)value);
    }
    
    public void setPassword(Object value)
    {
        setPassword((String)value);
    }
    
    public void setSearchTextType(Object value)
    {
        setSearchTextType((String)value);
    }
    
    public void setUsername(Object value)
    {
        setUsername((String)value);
    }
    
    /**
     * Converts an integer flag in which only 1 means true, so 0, 2 or -1 all give false. Null
     * gives true, matching the field's initial value.
     */
    public void setDeltas(Object value)
    {
        if (value != null)
            setDeltas(((Integer)value).intValue() == 1);
        else
            setDeltas(true);
    }
    
    /**
     * Uses the same integer-to-flag rule as setDeltas, but null gives false, again matching the
     * field's initial value.
     */
    public void setLoginRequired(Object value)
    {
        if (value != null)
            setLoginRequired(((Integer)value).intValue() == 1);
        else
            setLoginRequired(false);
    }
    
    /**
     * Null maps to 0 here and in the remaining int properties, the same value their fields start
     * with, so a missing value and an untouched field read the same.
     */
    public void setOpMode(Object value)
    {
        if (value != null)
            setOpMode(((Integer)value).intValue());
        else
            setOpMode(0);
    }
    
    public void setCrawlDepth(Object value)
    {
        if (value != null)
            setCrawlDepth(((Integer)value).intValue());
        else
            setCrawlDepth(0);
    }
    
    public void setLogMask(Object value)
    {
        if (value != null)
            setLogMask(((Integer)value).intValue());
        else
            setLogMask(0);
    }
    
    public void setDebugLevel(Object value)
    {
        if (value != null)
            setDebugLevel(((Integer)value).intValue());
        else
            setDebugLevel(0);
    }
    
    public int getId() {return m_nId;}
    public int getPublishJobId() {return m_nPublishJobId;}
    public String getDownloadDir() {return m_szDownloadDir;}
    public String getHostedSiteIP() {return m_szHostedSiteIP;}
    public String getHostedSiteURL() {return m_szHostedSiteURL;}
    public String getLogDir() {return m_szLogDir;}
    public String getPassword() {return m_szPassword;}
    public String getSearchTextType() {return m_szSearchTextType;}
    public String getUsername() {return m_szUsername;}
    public boolean getDeltas() {return m_bDeltas;}
    public boolean getLoginRequired() {return m_bLoginRequired;}
    public int getOpMode() {return m_nOpMode;}
    public int getCrawlDepth() {return m_nCrawlDepth;}
    public int getLogMask() {return m_nLogMask;}
    public int getDebugLevel() {return m_nDebugLevel;}

	// overrides

    public String toString()
    {
		// Builds one "Label: value\n" line per property in declaration order, starting from an
		// empty string; for example id 7 and deltas true produce "Id: 7\n" and "Deltas: true\n". A
		// null string property prints as "null", because StringBuffer.append writes that text for
		// a null String.
		String aString = String.valueOf(new String())
			.concat(String.valueOf(new StringBuffer("Id: ").append(getId()).append("\n")))
			.concat(String.valueOf(new StringBuffer("PublishJobId: ").append(getPublishJobId()).append("\n")))
			.concat(String.valueOf(new StringBuffer("DownloadDir: ").append(getDownloadDir()).append("\n")))
			.concat(String.valueOf(new StringBuffer("HostedSiteIP: ").append(getHostedSiteIP()).append("\n")))
			.concat(String.valueOf(new StringBuffer("HostedSiteURL: ").append(getHostedSiteURL()).append("\n")))
			.concat(String.valueOf(new StringBuffer("LogDir: ").append(getLogDir()).append("\n")))
			.concat(String.valueOf(new StringBuffer("Password: ").append(getPassword()).append("\n")))
			.concat(String.valueOf(new StringBuffer("SearchTextType: ").append(getSearchTextType()).append("\n")))
			.concat(String.valueOf(new StringBuffer("Username: ").append(getUsername()).append("\n")))
			.concat(String.valueOf(new StringBuffer("Deltas: ").append(getDeltas()).append("\n")))
			.concat(String.valueOf(new StringBuffer("LoginRequired: ").append(getLoginRequired()).append("\n")))
			.concat(String.valueOf(new StringBuffer("OpMode: ").append(getOpMode()).append("\n")))
			.concat(String.valueOf(new StringBuffer("CrawlDepth: ").append(getCrawlDepth()).append("\n")))
			.concat(String.valueOf(new StringBuffer("LogMask: ").append(getLogMask()).append("\n")))
			.concat(String.valueOf(new StringBuffer("DebugLevel: ").append(getDebugLevel()).append("\n")));
		return aString;
    }
    
	// attribute field members

	private int					m_nId = 0;
	private int					m_nPublishJobId = 0;
	private String				m_szDownloadDir = "";
	private String				m_szHostedSiteIP = "";
	private String				m_szHostedSiteURL = "";
	private String				m_szLogDir = "";
	private String				m_szPassword = ""; 
	/**
	 * The search text type starts as "text/html" rather than empty, unlike every other string
	 * property.
	 */
	private String				m_szSearchTextType = "text/html";
	private String				m_szUsername = "";
	/**
	 * Deltas starts true, the only boolean here that defaults to true.
	 */
	private boolean				m_bDeltas = true; 
	private boolean				m_bLoginRequired = false; 
	private int					m_nOpMode = 0;
	private int					m_nCrawlDepth = 0;
	private int					m_nLogMask = 0;
	private int					m_nDebugLevel = 0;
}
