package com.soltevo.contentdirector.util.FileDeltas;

import com.soltevo.contentdirector.Objects.Common.URIname;

import java.io.Serializable;

/**
 * FileObject
 */
public class FileObject implements Serializable {

	/**
	 * A fixed serialVersionUID keeps serialized forms compatible while the class is unchanged.
	 */
	static final long serialVersionUID = 1043L;

	private String   m_szError;
	
	private String   m_szStagingPath;
	private String   m_szPath;
	private String   m_szName;
	private long     m_nDateTimeStamp;
	private String   m_szURI;
	private String   m_driveAndPath;	
	private String   m_szHostSite;
	private String   m_szScheme;
	private String   m_szSchemeAndPath;
	private long     m_nSize;
	private boolean  m_bIsURI;
	private boolean  m_bIsFile;
	private boolean  m_bIsDirectory;
	private boolean  m_bIsDrive;
	private boolean  m_bIsReadOnlyDrive;
	private boolean  m_bIsInitialGUIcall;
	private String   m_szContent;
	private boolean  m_bIsWindows;

	public FileObject () {

		m_szError          = new String("");
		m_szStagingPath     = new String("");
		m_szPath           = new String("");
		m_szName           = new String("");
		m_nDateTimeStamp   = 0;
		m_szURI            = new String("");		
		m_driveAndPath     = new String("");		
		m_szHostSite       = new String("");
		m_szScheme         = new String("");
		m_szSchemeAndPath  = new String("");
		m_nSize            = 0;
		m_bIsURI           = false;
		m_bIsFile          = false;
		m_bIsDirectory     = false;
		m_bIsDrive         = false;
		m_bIsReadOnlyDrive = false;
		m_bIsInitialGUIcall= false;
		// Content is left null on purpose: getContent returns a set value only when it is not
		// null, and otherwise derives one.
		m_szContent        = null;
		
		// This assumes the os.name property is set; the flag later decides how file-scheme content
		// is built.
		m_bIsWindows       = System.getProperty("os.name").startsWith("Windows");

	}

	/**
	 * A Constructor/Parser of a URL String
	 * @param szURLPath - A string that passes a URL path
	 * Parse and initialize: m_szHostSite, m_szName and the scheme.
	 */
	public FileObject (String szURLPath) {

		this();

		// The argument must not be null, because trim is called on it at once.
		String szTemp = szURLPath.trim();
		
		URIname pU = new URIname(szTemp);

		if (       szTemp.startsWith("http://")
				|| szTemp.startsWith("mms://")
				|| szTemp.startsWith("rtsp://") ) {

			m_szHostSite = pU.getHostedSite();
			String pIndex;
			if ( (pIndex = pU.getPath()) != null ) {

				m_szHostSite = m_szHostSite + pIndex;
				int iLen = pIndex.length();
				if ( iLen > 0 ) {

					// The leading character of the path, taken to be "/", is dropped, e.g.
					// "/a.mpg" gives the name "a.mpg".
					m_szName = pIndex.substring(1,iLen);
				}
			}
			setScheme(pU.getScheme() + "://");
		}
		
		else if (szTemp.startsWith("file:/") ) {

			// A file URL keeps its host and name empty and only records the scheme.
			setScheme("file:/");
		}		
		// Every object built from a URL string is marked as an initial GUI call, whatever its
		// scheme.
		setIsInitialGUIcall();

	}

	/**
	 * A Constructor with a HostSite Name and a URI Path
	 * @param szHostSite - A string that passes a host site path
	 * @param szURI      - A URI string that the users choose in a GUI
	 * Initialize: m_szURI, m_szName and m_szHostSite  
	 */
	public FileObject  (String szHostSite, String szURI) {

		this();

		// An unrecognised scheme leaves every field at its default; a null host site throws.
		if ( szHostSite.startsWith("http://") ) {

			m_szHostSite = szHostSite;
			setScheme("http://");
			if ( szURI != null ) {

				m_szURI = szURI;
				int iLen = m_szURI.length();
				if ( iLen > 0 ) {

					// The first character of the URI is dropped, e.g. "/clip" gives the name
					// "clip". The URI is still marked even when it is empty.
					m_szName = szURI.substring(1,iLen);
				}
				setIsURI();
			}			

		} else if ( szHostSite.startsWith("mms://") ) {

			m_szHostSite = szHostSite;
			setScheme("mms://");
			if ( szURI != null ) {

				m_szURI = szURI;
				int iLen = m_szURI.length();
				if ( iLen > 0 ) {

					m_szName = szURI.substring(1,iLen);
				}
				setIsURI();
			}			

		} else if ( szHostSite.startsWith("rtsp://") ) {

			m_szHostSite = szHostSite;
			setScheme("rtsp://");
			if ( szURI != null ) {

				m_szURI = szURI;
				int iLen = m_szURI.length();
				if ( iLen > 0 ) {

					m_szName = szURI.substring(1,iLen);
				}
				setIsURI();
			}			

		} else if ( szHostSite.startsWith("file:/") ) {

			setScheme("file:/");

		}
	}

	/**
	 * A Copy Constructor
	 * @param pFileobject - An instance of FileObject
	 * Initialize: all data variables except m_szContent
	 */
	public FileObject(FileObject pFileobject) {

		// Unlike the other constructors, this one does not call this(). If the source is the
		// object itself, every field stays null or false.
		if ( pFileobject == this ) return;

		// Clear the m_szContent.
		m_szContent          = null;

		m_szError            = pFileobject.m_szError;
		m_szStagingPath	      = pFileobject.m_szStagingPath;
		m_szPath             = pFileobject.m_szPath;		
		m_szName             = pFileobject.m_szName;
		m_nDateTimeStamp     = pFileobject.m_nDateTimeStamp;
		m_szURI              = pFileobject.m_szURI;
		m_driveAndPath       = pFileobject.m_driveAndPath;
		m_szHostSite         = pFileobject.m_szHostSite;
		m_szScheme           = pFileobject.m_szScheme;
		m_szSchemeAndPath    = pFileobject.m_szSchemeAndPath;
		m_nSize              = pFileobject.m_nSize;
		m_bIsURI             = pFileobject.m_bIsURI;
		m_bIsFile            = pFileobject.m_bIsFile;
		m_bIsDirectory       = pFileobject.m_bIsDirectory;
		m_bIsDrive           = pFileobject.m_bIsDrive;
		m_bIsReadOnlyDrive   = pFileobject.m_bIsReadOnlyDrive;
		m_bIsInitialGUIcall  = pFileobject.m_bIsInitialGUIcall;
		m_bIsWindows         = pFileobject.m_bIsWindows;

	}

	public void setErrorStr(String szError) {

		m_szError = szError;		
	}

	public void setStagingPath(String szStagingPath) {

		m_szStagingPath = szStagingPath;		
	}

	public void setPath(String szPath) {

		m_szPath = szPath;
	}

	public void setName(String szName) {

		m_szName = szName;
	}

	public void setDateTimeStamp(long nDateTimeStamp) {

		m_nDateTimeStamp = nDateTimeStamp;
	}

	public void setURI(String szURI) {

		m_szURI = szURI;
	}

	public void setDriveAndPath(String szDriveAndPath) {

		m_driveAndPath = szDriveAndPath;
	}

	public void setHostSite(String szHostSite) {

		m_szHostSite = szHostSite;
	}

	public void setScheme(String szScheme) {

		m_szScheme = szScheme;
	}

	public void setSize(long nSize) {

		m_nSize = nSize;
	}

	public void setContent(String szContent) {

		m_szContent = szContent;
	}

	/**
	 * The type flags are mutually exclusive: each setIs method sets its own flag and clears the
	 * others.
	 */
	public void setIsURI() {

		m_bIsURI           = true;
		m_bIsReadOnlyDrive = false;
		m_bIsDrive         = false;
		m_bIsDirectory     = false;
		m_bIsFile          = false;
	}

	public void setIsFile() {

		m_bIsFile          = true;
		m_bIsReadOnlyDrive = false;
		m_bIsDrive         = false;
		m_bIsDirectory     = false;
		m_bIsURI           = false;
	}

	public void setIsDirectory() {

		m_bIsDirectory     = true;
		m_bIsReadOnlyDrive = false;
		m_bIsDrive         = false;
		m_bIsFile          = false;
		m_bIsURI           = false;
	}

	public void setIsDrive() {

		m_bIsDrive         = true;
		m_bIsReadOnlyDrive = false;
		m_bIsDirectory     = false;
		m_bIsFile          = false;
		m_bIsURI           = false;
	}

	public void setIsReadOnlyDrive() {

		m_bIsReadOnlyDrive = true;
		m_bIsDrive         = false;
		m_bIsDirectory     = false;
		m_bIsFile          = false;
		m_bIsURI           = false;
	}

	/**
	 * This flag is independent of the type flags and is never cleared.
	 */
	public void setIsInitialGUIcall() {

		m_bIsInitialGUIcall = true;
	}

	public String getErrorStr() {

		return m_szError;
	}

	public String getStagingPath() {

		return m_szStagingPath;
	}

	public String getPath() {

		return m_szPath;
	}

	public String getName() {

		return m_szName;
	}

	public long getDateTimeStamp() {

		return m_nDateTimeStamp;
	}

	public String getURI() {

		return m_szURI;
	}

	public String getDriveAndPath() {

		return m_driveAndPath;
	}

	public String getHostSite() {

		return m_szHostSite;
	}

	public String getScheme() {

		return m_szScheme;
	}

	public long getSize() {

		return m_nSize;
	}

	public boolean IsURI() {

		return   m_bIsURI;
	}

	public boolean IsFile() {

		return   m_bIsFile;
	}

	public boolean IsDirectory() {

		return   m_bIsDirectory;
	}

	public boolean IsDrive() {

		return   m_bIsDrive;
	}

	public boolean IsReadOnlyDrive() {

		return   m_bIsReadOnlyDrive;
	}

	public boolean IsInitialGUIcall() {

		return   m_bIsInitialGUIcall;
	}

	public boolean IsWindows() {

		return   m_bIsWindows;
	}
	
	public boolean IsDirEmpty() {
	    // An empty directory is detected only by a recorded size of 0, not by looking at the file
	    // system.
	    return IsDirectory() && getSize() == 0; 
	}
	
	public boolean IsFileScheme() {
	    return  getScheme().equals("file:/");         
	}

	/**
	 * Method that returns the relative path of a node.
	 * @return - A string representing the relative path of an object
	 */
	public String getContent() {

		debugOut("Enter FileObject.getContent()");
		
		// A content value set explicitly always wins over the derived one.
		if ( m_szContent != null ) return m_szContent;

		// First check if we are relative to a mount point.
		if ( m_szStagingPath != null && m_szStagingPath.length() > 0 ) {
		
			// Keep the last character of the staging path (the slash)
			// to represent the "mounted" URI.
			return m_szPath.substring(m_szStagingPath.length() - 1, m_szPath.length());
		}

		// Length of the drive and path of the read only mount point.
		int iDriveAndPathLen = getDriveAndPath().length();

		// Length of the current path.
		int iPathLen = getPath().length();

		String szContent   = "";
		String szSubString = "";

		debugOut("FileObject.getContent() => iDriveAndPathLen = "+iDriveAndPathLen);
		debugOut("FileObject.getContent() => iPathLen         = "+iPathLen);
		
		// The path below the mount point is appended to the URI unless the URI already ends with
		// it. For example, drive "C:/ro", path "C:/ro/x" and URI "/v" give "/v/x".
		if ( iPathLen >= iDriveAndPathLen ) {

			// get the Partial Path
			String szSubPartialPath = getPath().substring(iDriveAndPathLen, iPathLen);
			// Remove the first slash if it exists
			if ( szSubPartialPath.startsWith("/")) {
				
				szSubPartialPath = szSubPartialPath.substring(1,szSubPartialPath.length());
			}						
			if ( szSubPartialPath.length() != 0 && iDriveAndPathLen != 0 ) {

				// Build a string with the URI and add the partial path.
				if ( !getURI().endsWith(szSubPartialPath) ) {

					debugOut("FileObject.getContent() => use getURI() = "+getURI());
					debugOut("\t and use partialPath() = "    +szSubPartialPath);
					szContent = getURI() + "/" + szSubPartialPath;

				} else {

					debugOut("FileObject.getContent() => use getURI() = "+getURI());
					szContent = getURI();
				}

			} else {

				// Return only the m_szURI string.
				debugOut("FileObject.getContent() => use ONLY getURI() = "+getURI());
				szContent = getURI();
			}			

		} else {

			// The path is shorter than the drive and path of the mount point,
			// so the path is returned as it is.
			debugOut("FileObject.getContent() => use ONLY getPath() = "+getPath());
			szContent = getPath();
		}
        
		// The file scheme overrides everything derived above. On Windows the colon becomes "$",
		// e.g. "C:/d" gives "/C$/d".
		if ( IsFileScheme() ) {
		    
		    if ( IsWindows() ) {
		        szContent = new String("/"+getPath()).replace(':','$');
		    } else {
		        szContent = getPath();
		    }
		}		
		return szContent;	// Return the path that is relative to a mount point.
	}
	
	/**
	 * Method that returns the path of a node, relative to a mount point if a staging path is set.
	 * @param szContentParam - The object path
	 * @return - A string representing the node path
	 */
	public String getPathForContent(String szContentParam) {

		// First check if we are relative to a mount point.
		if ( m_szStagingPath != null && m_szStagingPath.length() > 0 ) {

			// Return the relative Staging Path.
			return getStagingPath() + szContentParam.substring(1, szContentParam.length());
		}
		// Return the full path
		return getPath();
	}
    
	public String toString() {
		return new String (
					"FileObject{\n"
				+	"\tm_szStagingPath=" +getStagingPath() +"\n"
				+	"\t,m_szPath=" +getPath() +"\n"
				+	"\t,m_szName=" +getName() +"\n"
				+	"\t,m_nDateTimeStamp=" +getDateTimeStamp() +"\n"
				+	"\t,m_szURI=" +getURI() +"\n"
				+	"\t,m_driveAndPath=" +getDriveAndPath() +"\n"
				+	"\t,m_szHostSite=" +getHostSite() +"\n"
				+	"\t,m_szScheme=" +getScheme() +"\n"
				+	"\t,m_szSchemeAndPath=" +m_szSchemeAndPath +"\n"
				+	"\t,m_nSize=" +getSize() +"\n"
				+	"\t,m_bIsURI=" +IsURI() +"\n"
				+	"\t,m_bIsDirectory=" +IsDirectory() +"\n"
				+	"\t,m_bIsDrive=" +IsDrive() +"\n"
				+	"\t,m_bIsReadOnlyDrive=" +IsReadOnlyDrive() +"\n"
				+	"\t,m_bIsInitialGUIcall=" +IsInitialGUIcall() +"\n"
				+	"\t,m_szContent=" +m_szContent +"\n"
				+	"\t,m_bIsWindows=" +IsWindows() +"}"
				);
	}
    
    /**
     * Debug output is discarded, so the calls above have no effect.
     */
    private void debugOut(String szLogStr) {}
}
