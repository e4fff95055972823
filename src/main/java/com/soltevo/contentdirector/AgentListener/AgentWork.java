/*
 * Loads and tracks two vsite properties files from the configuration directory (a main one that
 * must be readable, and an optional manual one), and holds buffers of the latest agent data. The
 * constructor resolves both file names, waits for access to the main file, and loads both files
 * unless BaseUtils reports a NetApp OS. The read methods reload a file only when its modification
 * time has moved. Lazy getters cache values and write them into the in-memory properties. Status
 * updates and reloads set one shared changed flag, which callers test and clear; all tracing and
 * logging is forwarded to static AgentListener methods.
 */
package com.soltevo.contentdirector.AgentListener;

import com.soltevo.contentdirector.Constants.ICmErrors;
import com.soltevo.contentdirector.Constants.ICmGlobals;
import com.soltevo.contentdirector.Naming.Namespace;
import com.soltevo.contentdirector.Naming.NamespaceFactory;
import com.soltevo.contentdirector.Objects.Exceptions.GIGOException;
import com.soltevo.contentdirector.util.Base.BaseUtils;
import com.soltevo.contentdirector.util.CmUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * Both the main and the manual properties objects are created in the constructor before any read,
 * so every accessor assumes they are non-null.
 */
class AgentWork implements ICmGlobals
{
	// Instantiate Namespace and retrieve file name for vsite properties
	public AgentWork() throws IOException
	{
		// The OS name picks the default file names; on Windows "vsites.prop" becomes
		// "vSites.Properties" and "vsitesmanual.prop" becomes "vSitesManual.Properties".
		String sOSname = System.getProperty("os.name");
		String sDefault = "vsites.prop";
		if( sOSname.startsWith( "Windows" ) )
			sDefault = "vSites.Properties";
		
		// A Namespace key, when present, overrides the default name. With config path "/opt/cfg"
		// and no "fn_bes_vsite" key, the main file is "/opt/cfg/vsites.prop".
		m_ns = NamespaceFactory.getNamespace();
        String sCfgPath = CmUtils.getPathConfig();
        m_sVSitePropFileName = sCfgPath + "/"
                + m_ns.getProperty("fn_bes_vsite", sDefault);
        
        //  MANUAL VSITE FILE
        String sDefaultMVSF = "vsitesmanual.prop";
        // The manual file name is resolved the same way, but under the "fn_fes_manual_vsite" key.
        if( sOSname.startsWith( "Windows" ) )
            sDefaultMVSF = "vSitesManual.Properties";
        m_sManualVSitePropFileName = sCfgPath + "/"
                + m_ns.getProperty("fn_fes_manual_vsite", sDefaultMVSF);

        m_sOSname = sOSname;
        // The NetApp check is stored once here; every later isNetAppOS call returns this value.
        m_bIsNetAppOS = BaseUtils.isNetAppOS();
        // Off NetApp, an unreachable main file is fatal: the IOException from the access check is
        // traced and logged, then rethrown with a shorter message, so no object is built.
        if( false==isNetAppOS() )   // IF it's not a NetApp OS, then the prop file must be accessible
        {
    		if (null == m_sVSitePropFileName) {
    			String message = "AgentWork: fn_bes_vsite property key not specified.";
    			throw new IOException(message);
    		}
    		
    		try{
    			// getVSitePropFileAccess also sets m_fVSitePropFile, which
    			// checkVSitePropertiesFile later relies on. It can return false without throwing
    			// when the file exists but is unreadable; that result is only traced here.
    			boolean bTestGetVsiteFileAccess = getVSitePropFileAccess();
                traceDebug(m_iModID,"AgentWork: getVSitePropFileAccess: returned "+bTestGetVsiteFileAccess);
    		} catch (IOException e) {
    			String message = new StringBuffer("AgentWork: Properties file ")
    				.append(m_sVSitePropFileName)
    				.append(" could not be found/opened/read.").toString();
    			traceFailure(m_iModID, message);
    			logFailure(m_iModID, message);
    			outputStackFailure(this.m_iModID, e);
    			throw new IOException(message);
    		}
        }

		// These must exist before the read calls below, because both read methods clear and load
		// into them.
		m_vSiteProperties = new Properties();
        // likewise with second vsite.prop file, vsitesmanual.prop
        m_ManualvSiteProperties = new Properties();

    	if( false==isNetAppOS() )
    	{
    		// The first read always loads an existing readable file: the stored last-modified
    		// value starts at 0, so any real timestamp differs from it. The manual read is best
    		// effort and only warns when its file is absent.
    		readVSitePropertiesFile();
            // likewise with second vsite.prop file, vsitesmanual.prop
    		readManualVSitePropertiesFile();
    	}
		
		// create the string buffers
		awMostRecentAgentData = new StringBuffer();	
		awHostName = new StringBuffer();	
		awCPUloadPercents = new StringBuffer();	
		awHostedSitesAndStatuses = new StringBuffer();	
		awDiskFreeSpaces = new StringBuffer();	
		awNICinfos = new StringBuffer();	
		
        // The cache buffers are filled in place by their setters, so they are created once here
        // and reused.
        m_sbCacheLockedContent = new StringBuffer();
        m_sbCacheAdminPort = new StringBuffer();
	}

	/**
	 * Namespace source for file-name keys and retry settings, taken from NamespaceFactory in the
	 * constructor.
	 */
	public Namespace	m_ns						= null;
	
	/**
	 * Public buffers for the most recent agent report pieces; they are created empty in the
	 * constructor and not otherwise touched in this class.
	 */
	public StringBuffer 	awMostRecentAgentData			= null;
	public StringBuffer 	awHostName						= null;
	public StringBuffer 	awCPUloadPercents				= null;
	public StringBuffer 	awHostedSitesAndStatuses		= null;
	public StringBuffer 	awDiskFreeSpaces				= null;
	public StringBuffer 	awNICinfos						= null;
	public boolean			awbChangedSinceLastUpdate 		= false;

    private String          m_sVSitePropFileName            = null;
	/**
	 * Set on each retry in getVSitePropFileAccess; it stays null on a NetApp OS, because that step
	 * is skipped there.
	 */
	private File			m_fVSitePropFile                = null;
	/**
	 * Modification time of the main file at its last detected change; compared against the file's
	 * current time to decide whether to reload.
	 */
	private long 			m_lVSitePropLastModified        = 0;
	/**
	 * Stays true from change detection until a load succeeds, so a failed load is retried on the
	 * next read call.
	 */
	private boolean 		m_bReloadVSiteFile              = false;
	private  Properties 	m_vSiteProperties               = null;
    /**
     * Cached "file_type" value. It is not reset by a reload, so a changed file type is not seen
     * after the first getter call.
     */
    private String          m_sPropFileType                 = null;     // default of vsite
    private String          m_sProxyType                    = null;
    private String          m_sNodeName                     = null;     // cached copy of the nodename
    /**
     * Shared changed flag, set by status updates and by successful loads of either file, and
     * cleared only by clearVSitePropsChangedFlag.
     */
    private boolean			m_bVSitePropsChangedSinceLastUpdate	= false;

    public String getManualVSitePropFileName() {
        // Returns "" instead of null, so callers can concatenate or compare without a null check.
        return (null != m_sManualVSitePropFileName
                ? m_sManualVSitePropFileName : "");
    }
    private String          m_sManualVSitePropFileName   = null;
    /**
     * Created lazily by checkManualVSitePropertiesFile, since the constructor's access step covers
     * only the main file.
     */
    private File			m_fManualVSitePropFile       = null;
    private long 			m_lManualVSitePropLastModified = 0;
    private boolean 		m_bReloadManualVSiteFile     = false;
    private  Properties 	m_ManualvSiteProperties      = null;
    private boolean			m_bManualVSitePropsChangedSinceLastUpdate = false;

    // so we know we're running on a Netapp, in particular for the vsites.prop
    private String m_sOSname = null;
    private boolean m_bIsNetAppOS = false;
    public boolean isNetAppOS() { return( m_bIsNetAppOS ); }

    // most recent cache locked content
    private StringBuffer m_sbCacheLockedContent = null;
    /**
     * Replaces the whole buffer content, so the getter returns exactly the last value set (""
     * before any call).
     */
    public void setCacheLockedContent(String scl) { m_sbCacheLockedContent.replace( 0, m_sbCacheLockedContent.length(), scl ); }
    public String getCacheLockedContent() { return( m_sbCacheLockedContent.toString() ); }
    
    // most recent cache admin port
    private StringBuffer m_sbCacheAdminPort = null;
    public void setCacheAdminPort(String scap) { m_sbCacheAdminPort.replace( 0, m_sbCacheAdminPort.length(), scap ); }
    public String getCacheAdminPort() { return( m_sbCacheAdminPort.toString() ); }

    // accessor for file name
    public String getVSitePropFileName() {
        return m_sVSitePropFileName;
    }
    public boolean isVSiteType() {
        // Both type checks go through getVSitePropFileType, so a missing "file_type" makes
        // isVSiteType true and isProxyType false.
        return (getVSitePropFileType().equalsIgnoreCase("vsite"));
    }
    public boolean isProxyType() {
        return (getVSitePropFileType().equalsIgnoreCase("proxy"));
    }
    // either vsite or proxy, or if missing, lazily set to vsite
    public String getVSitePropFileType() {
        // When the key is missing, "vsite" is written into the in-memory properties only, not to
        // disk; a later reload clears it, though the cached field keeps it.
        if (null == m_sPropFileType) {
            String sPFT = getVSiteProperty("file_type");
            if (null == sPFT) {
                m_sPropFileType = "vsite";
                setVSiteProperty("file_type", m_sPropFileType);
            } else {
                // yes, there COULD be leading/trailing spaces
                m_sPropFileType = sPFT.trim();
            }
        }
        return m_sPropFileType;
    }
    // proxy type from the properties file, empty if missing
    public String getProxyType() {
        // A missing "proxytype" is cached as "" and stored back as "", so later
        // getVSiteProperty("proxytype") calls return "" rather than null until the next reload.
        if (null == m_sProxyType) {
            String sPT = getVSiteProperty("proxytype");
            m_sProxyType = (null == sPT
                    ? "" : sPT.trim());
            // maintained in memory until killed/exit
            setVSiteProperty("proxytype",m_sProxyType);
        }
        return m_sProxyType;
    }
    // lazily resolves the local host name, falling back to "localhost"
    public String getNodeName() {
        if (null == m_sNodeName) {
            Object oInetWrapper = null;
            String sNode = null;
            try {
                // The host name is trimmed, and any UnknownHostException falls back to
                // "localhost". The result is cached, so the lookup runs at most once per object.
                sNode = InetAddress.getLocalHost().getHostName().trim();
            } catch (UnknownHostException uheE) {
                sNode = "localhost";
            }
            m_sNodeName = sNode;
            // maintained in memory until killed/exit
            setVSiteProperty("nodename",m_sNodeName);
        }
        return m_sNodeName;
    }

    // accessor for properties
    public Properties getVSiteProperties() {
        // Returns the live Properties object; a caller's changes show up in this object, and the
        // next reload clears them.
        return m_vSiteProperties;
    }

    // likewise second vsite.prop file, vsitesmanual.prop
    public Properties getManualVSiteProperties() {
        return m_ManualvSiteProperties;
    }

    // accessor for property value
    public String getVSiteProperty(String sPropertyName) {
        // Returns null when the key is absent, unlike the two-argument form, which returns the
        // given default.
        return m_vSiteProperties.getProperty(sPropertyName);
    }
    // accessor for property value
    public String getVSiteProperty(String sPropertyName, String sDefault) {
        return m_vSiteProperties.getProperty(sPropertyName, sDefault);
    }
    // accessor for property value
    public boolean setVSiteProperty(String sPropertyName, String sPropertyValue) {
        Object oOldValue;
        // Properties.setProperty returns the previous value, so the result tells whether the key
        // already existed, not whether the value changed.
        oOldValue = m_vSiteProperties.setProperty(sPropertyName, sPropertyValue);
        return (null != oOldValue ? true : false);
    }

	// Sets the status of every vsite whose name contains the given URL;
	// throws GIGOException if no vsite name matches.
    public boolean checkVSiteStatusInURL(String sURL, String sStatus) {
        int c = 0;
        int i = 0;
        // A missing or empty "vsite_count" leaves c at 0. A non-numeric value makes
        // Integer.parseInt throw NumberFormatException.
        String sVSiteCount = this.m_vSiteProperties.getProperty("vsite_count");
        if (null != sVSiteCount&&sVSiteCount.length() > 0) {
            // c is overwritten below whenever a name list exists, so the stored count only matters
            // when it matches the list.
            c = Integer.parseInt(sVSiteCount, 10);
        }

        String sVSiteNames = this.m_vSiteProperties.getProperty("vsite_name_list");
        StringTokenizer stVSiteNames = null;
        boolean bFoundIt = false;
        if (null != sVSiteNames&&sVSiteNames.length() > 0) {
            // Example: "a.com, b.com" with vsite_count "3" yields 2 tokens, so c becomes 2 and
            // both trimmed names are scanned.
            stVSiteNames = new StringTokenizer(sVSiteNames, ",");
            if (c != stVSiteNames.countTokens()) {
                // the actual name list wins over the stored count
                c = stVSiteNames.countTokens();
            }

            if (stVSiteNames.hasMoreTokens()) {
                for (i = 0; i < c && stVSiteNames.hasMoreTokens(); i++) {
                    // strip leading/trailing spaces from vsite names
                    String sVSiteName = stVSiteNames.nextToken().trim();
                    // The match is a substring test, so every vsite name containing sURL is
                    // updated, not just one exact name.
                    if( sVSiteName != null &sVSiteName.indexOf(sURL) >= 0)
                    {
                        bFoundIt = true;
                        // The vsite name maps to a value, and "Status" is appended to that value
                        // to form the status key. For example, a.com=site1 updates "site1Status".
                        String sVSiteValue = this.m_vSiteProperties.getProperty(sVSiteName);
                        StringBuffer sbVSiteStatus = (null != sVSiteValue ? new StringBuffer(sVSiteValue) : null);
                        if (null != sbVSiteStatus) {
                            sbVSiteStatus	.append("Status");
                            String sS = this.m_vSiteProperties.getProperty(sbVSiteStatus.toString());
                            // The status is written, and the changed flag set, only when it is
                            // missing or differs ignoring case, so repeating the same status
                            // causes no change.
                            if (null == sS||0 != sS.compareToIgnoreCase(sStatus)) {
                                this.m_vSiteProperties.setProperty(sbVSiteStatus.toString(), sStatus);
                                this.setVSitePropsChangedFlag();
                            }
                        }
                    }
                }
                // A non-empty name list with no match is a hard error: it is traced, logged, and
                // thrown as an unchecked GIGOException to the caller.
                if (false == bFoundIt) {
                    String sMsg = new StringBuffer(
    				"AgentWork: Captain, tricorders indicate bogosity looking up site URL '")
                    .append(sURL)
                    .append("'\n\t")
                    .append("in vsiteNameList '")
                    .append(sVSiteNames)
                    .append("'.  Likely causes of error, in probability order:\n\t")
                    .append("1) hand-editting by carbon-based lifeform of vsites file,\n\t")
                    .append("2) errant hostsite data in agent loopback data.\n\t")
                    .append("This is a failure condition--FES/CCM will NOT get NetSeg.\n\t")
                    .append("Please correct the error.  Beam us up, Scotty.")
                    .toString();
                    traceFailure(m_iModID, sMsg);
                    logFailure(m_iModID, sMsg);
                    GIGOException gigoE = new GIGOException(sMsg);
                    throw gigoE;
                }
            }

            // Returns the shared flag, which may still be true from an earlier update or reload if
            // no caller has cleared it.
            return areVSitePropsChangedSinceLastUpdate();
        }
        // A missing or empty name list returns false without searching or throwing.
        return false;
    }
    // other methods
    public void setVSitePropsChangedFlag() {
        this.m_bVSitePropsChangedSinceLastUpdate = true;
    }
    public void clearVSitePropsChangedFlag() {
        this.m_bVSitePropsChangedSinceLastUpdate = false;
    }
    public boolean areVSitePropsChangedSinceLastUpdate() {
        return (true == this.m_bVSitePropsChangedSinceLastUpdate);
    }


    // look for tmp-file that would indicate discovery is modifying file
    // if no can-access-file problem, then return true  (getVSitePropFileAccess true)
    private boolean getVSitePropFileAccess() throws IOException {
        int i = 0;
        int c = 1;              // number of attempts, reported on failure
        // Example: with the defaults of 3 tries and 2000 ms, the tmp-file wait loop checks up to 6
        // times, and the file loop up to 3 times, sleeping 2000 ms after each failed try.
        int iTries = m_ns.getInteger("VsiteAccessRetriesMax", 3);
        int iRetrySleep = m_ns.getInteger("VsiteAccessRetryInterval", 2000);
        
        boolean bReadable = false;

        // wait while the tmp file exists, giving discovery a chance to finish writing
        int iExS = m_sVSitePropFileName.lastIndexOf(".")+1;
        // The tmp name replaces the extension after the last dot: "/opt/cfg/vsites.prop" gives
        // "/opt/cfg/vsites.tmp"; with no dot, iExS is 0 and the name is just "tmp".
        String sTestFile = (new StringBuffer(m_sVSitePropFileName.substring(0,iExS))).append("tmp").toString();
        traceDebug(m_iModID,new StringBuffer("AgentWork: getVSitePropFileAccess: checking for existence of '").append(sTestFile).append("'").toString());
    	// When the tmp file still exists after all waits, the loop just ends, and the real file is
    	// then checked anyway.
    	for( i=0; i < iTries * 2; i++ )
        {
            File fVS = new File(sTestFile);
            if( fVS ==null||!fVS.exists() )
            {
                traceDebug(m_iModID,new StringBuffer("AgentWork: getVSitePropFileAccess: '").append(sTestFile).append("' not found, clear to look for '").append(m_sVSitePropFileName).append("'").toString());
                break;                  // yay, clear to look for real file
            }
            else
            {
                traceDebug(m_iModID,new StringBuffer("AgentWork: getVSitePropFileAccess: '").append(sTestFile).append("' found, waiting to look for '").append(m_sVSitePropFileName).append("'").toString());
            	try
            	{
            		Thread.sleep(iRetrySleep);
            	} catch (InterruptedException iE) {}			
            }
        }
    	// Loop thru iTries testing for existence and readability of file
        for (i=0; i < iTries; i++,c++) {
            //  file not found is a retryable condition, because
            //  discovery may not have created the properties file yet.
            m_fVSitePropFile = new File(m_sVSitePropFileName);
            if (null != m_fVSitePropFile&&m_fVSitePropFile.exists()&&m_fVSitePropFile.canRead()) {
                bReadable = true;
                break;
            }

            try {
                Thread.sleep(iRetrySleep);
            } catch (InterruptedException iE) {
                continue;
            }
        }
        // new File(sVSiteNameProp) does not create the file
        if (null == m_fVSitePropFile||(null != m_fVSitePropFile&&!m_fVSitePropFile.exists())) {
            String message = new StringBuffer("AgentWork: Can't create ")
                .append(m_sVSitePropFileName)
                .append(" filename object, retried ")
                .append(c)
                .append(" times over ")
                .append(c * iRetrySleep / 60000)	// handy conversion from millisec to minutes
                .append(" minutes: discovery has NOT created file.")
                .toString();
            throw new IOException(message);
        }
        return bReadable;
    }
    // CAUTION: due to both vsite properties files being maintained externally, ONLY IF it
    //          says it is new, will it be updated, or even parsed for data.
    private boolean checkVSitePropertiesFile() {
        // Assumes m_fVSitePropFile was set by getVSitePropFileAccess. A missing or unreadable file
        // returns false with a warning and leaves the reload state untouched.
        if (m_fVSitePropFile.exists()&&m_fVSitePropFile.canRead()) {
            // While a reload is already pending, the timestamp is not re-read, so the pending
            // reload is kept until a load succeeds.
            if (false == m_bReloadVSiteFile) {
                long lLastModified = m_fVSitePropFile.lastModified();
                if (m_lVSitePropLastModified != lLastModified) {
                    m_lVSitePropLastModified = lLastModified;
                    m_bReloadVSiteFile = true;
                }
            }
        } else {
            String sMsg = new StringBuffer("AgentWork: Properties file ")
                .append(m_sVSitePropFileName)
                .append(" either does not (currently) exist,")
                .append(" or does not grant read permissions, RC=")
                .append(ICmErrors.EAL_PROPFILENOTFOUND)
                .toString();
            traceWarning(m_iModID, sMsg);
            logWarning(m_iModID, sMsg);
            return false;
        }

        // Returns true when a reload is pending, whether it was detected now or left over from a
        // failed load.
        return m_bReloadVSiteFile;
    }
    public boolean readVSitePropertiesFile() {
        boolean bRet = false;
        // only if the properties file exists, can be read and has changed
        if (true == checkVSitePropertiesFile()) {
            FileInputStream oFile = null;
            try {
                oFile = new FileInputStream(this.m_fVSitePropFile);
                if (null == oFile) {
                    return bRet;
                }
                try {
                    // always clear vsiteproperties before loading
                    this.m_vSiteProperties.clear();
                    this.m_vSiteProperties.load(oFile);
                    // yay, it loaded
                    this.m_bReloadVSiteFile = false;
                    oFile.close();
                    // A successful load counts as a change, even if the file's contents are
                    // unchanged apart from its timestamp.
                    this.setVSitePropsChangedFlag();
                    bRet = true;
                } catch (IOException ex) {
                    String message = new StringBuffer(
				"AgentWork: Properties file ")
                    .append(m_sVSitePropFileName)
                    .append(" could not be loaded/closed.")
                    .toString();
                    traceFailure(m_iModID, message);
                    logFailure(m_iModID, message);
                    outputStackFailure( m_iModID, ex );
                }
            } catch (FileNotFoundException ex) {
                String message = new StringBuffer("AgentWork: Properties file ")
                    .append(m_sVSitePropFileName)
                    .append(" could not be opened, RC=")
                    .append(ICmErrors.EAL_PROPFILENOTFOUND)
                    .toString();
                traceFailure(m_iModID, message);
                logFailure(m_iModID, message);
                outputStackFailure( m_iModID, ex);
            }
        }
        // Returns true only when a fresh load completed. Failures are traced and logged, not
        // thrown.
        return bRet;
    }




    // duplicates of the above, for the manual vsite properties file
    private boolean checkManualVSitePropertiesFile() {
        // Created on first use, because the constructor's access step covers only the main file.
        // An absent manual file only produces a warning each time it is checked.
        if( null == m_fManualVSitePropFile )
            this.m_fManualVSitePropFile = new File(this.m_sManualVSitePropFileName);
        if (null != m_fManualVSitePropFile&&m_fManualVSitePropFile.exists()&&m_fManualVSitePropFile.canRead()) {
            if (false == this.m_bReloadManualVSiteFile) {
                long lLastModified = this.m_fManualVSitePropFile.lastModified();
                if (this.m_lManualVSitePropLastModified != lLastModified) {
                    this.m_lManualVSitePropLastModified = lLastModified;
                    this.m_bReloadManualVSiteFile = true;
                }
            }
        } else {
            String sMsg = new StringBuffer(
            "AgentWork: (OPTIONAL: FES/CCM use ONLY) properties file ")
            .append(m_sManualVSitePropFileName)
            .append(" either does not (currently) exist,")
            .append(" or does not grant read permissions, RC=")
            .append(ICmErrors.EAL_PROPFILENOTFOUND)
            .toString();
            traceWarning(m_iModID, sMsg);
            logWarning(m_iModID, sMsg);
            return false;
        }
        // Same pending-reload rule as the main file, using the manual file's own timestamp and
        // flag.
        return this.m_bReloadManualVSiteFile;
    }
    public boolean readManualVSitePropertiesFile() {
        boolean bRet = false;
        // only if the properties file exists, can be read and has changed
        if (true == checkManualVSitePropertiesFile()) {
            FileInputStream oFile = null;
            try {
                oFile = new FileInputStream(this.m_fManualVSitePropFile);
                if (null == oFile) {
                    return bRet;
                }
                try {
                    // always clear manualvsiteproperties before loading
                    this.m_ManualvSiteProperties.clear();
                    // Clears and reloads only the manual properties; the main properties are left
                    // untouched.
                    this.m_ManualvSiteProperties.load(oFile);
                    // yay, it loaded
                    this.m_bReloadManualVSiteFile = false;
                    oFile.close();
                    // Sets the same shared changed flag as the main file, so callers cannot tell
                    // which file changed.
                    this.setVSitePropsChangedFlag();
                    bRet = true;
                } catch (IOException ex) {
                    String message = new StringBuffer(
                    "AgentWork: (OPTIONAL: FES/CCM use ONLY) properties file ")
                    .append(this.m_sManualVSitePropFileName)
                    .append(" could not be loaded/closed.")
                    .toString();
                    traceFailure(this.m_iModID, message);
                    logFailure(this.m_iModID, message);
                    outputStackFailure( m_iModID, ex);
                }
            } catch (FileNotFoundException ex) {
                String message = new StringBuffer(
                "AgentWork: (OPTIONAL: FES/CCM use ONLY) properties file ")
                .append(this.m_sManualVSitePropFileName)
                .append(" could not be opened, RC=")
                .append(ICmErrors.EAL_PROPFILENOTFOUND)
                .toString();
                traceFailure(this.m_iModID, message);
                logFailure(this.m_iModID, message);
                outputStackFailure( m_iModID, ex );
            }
        }
        // Returns true only when a fresh load of the manual file completed; errors are traced and
        // logged only.
        return bRet;
    }


	/**
	 * Passed as the first argument to every trace and log call made by this class.
	 */
	private	int 	m_iModID 		= 2;

		// Instance wrappers delegating to the AgentListener tracing and logging routines.
	private void outputStackFailure	(int iSevTier, Throwable ex)	{
		AgentListener.outputStackFailure(iSevTier, ex);
	}
	private void outputStackError	(int iSevTier, Throwable ex)	{
		AgentListener.outputStackError(iSevTier, ex);
	}
	private void outputStackWarning	(int iSevTier, Throwable ex)	{
		AgentListener.outputStackWarning(iSevTier, ex);
	}
	private void outputStackSpecial	(int iSevTier, Throwable ex)	{
		AgentListener.outputStackSpecial(iSevTier, ex);
	}
	private void outputStackInfo	(int iSevTier, Throwable ex)	{
		AgentListener.outputStackInfo(iSevTier, ex);
	}
	private void outputStackDebug	(int iSevTier, Throwable ex)	{
		AgentListener.outputStackDebug(iSevTier, ex);
	}

	private void traceFailure	(int iSevTier, String sTraceThis)	{
		AgentListener.traceFailure(iSevTier, sTraceThis);
	}
	private void traceError	(int iSevTier, String sTraceThis)	{
		AgentListener.traceError(iSevTier, sTraceThis);
	}
	private void traceWarning	(int iSevTier, String sTraceThis)	{
		AgentListener.traceWarning(iSevTier, sTraceThis);
	}
	private void traceSpecial	(int iSevTier, String sTraceThis)	{
		AgentListener.traceSpecial(iSevTier, sTraceThis);
	}
	private void traceInfo	(int iSevTier, String sTraceThis)	{
		AgentListener.traceInfo(iSevTier, sTraceThis);
	}
	/**
	 * Forwards to AgentListener.traceInfo, so the debug messages in this class are emitted through
	 * the info trace call.
	 */
	private void traceDebug	(int iSevTier, String sTraceThis)	{
	    AgentListener.traceInfo(iSevTier, sTraceThis);
	}

	/**
	 * The log wrappers mirror the trace wrappers, forwarding to the AgentListener log methods of
	 * the same severity.
	 */
	private void logFailure		(int iSevTier, String sLogThis)	{
		AgentListener.logFailure(iSevTier, sLogThis);
	}
	private void logError		(int iSevTier, String sLogThis)	{
		AgentListener.logError(iSevTier, sLogThis);
	}
	private void logWarning		(int iSevTier, String sLogThis)	{
		AgentListener.logWarning(iSevTier, sLogThis);
	}
	private void logSpecial		(int iSevTier, String sLogThis)	{
		AgentListener.logSpecial(iSevTier, sLogThis);
	}
	private void logInfo		(int iSevTier, String sLogThis)	{
		AgentListener.logInfo(iSevTier, sLogThis);
	}
	private void logDebug		(int iSevTier, String sLogThis)	{
		AgentListener.logDebug(iSevTier, sLogThis);
	}

}
