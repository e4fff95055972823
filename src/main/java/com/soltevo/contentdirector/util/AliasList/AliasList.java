package com.soltevo.contentdirector.util.AliasList;

import com.soltevo.contentdirector.AgentListener.AgentStorage;
import com.soltevo.contentdirector.Constants.ICmGlobals;
import com.soltevo.contentdirector.Logger.ComponentLog;
import com.soltevo.contentdirector.Objects.Common.URIname;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.ListIterator;
import java.util.Stack;
import java.util.StringTokenizer;
import java.util.Vector;

/*
 ********************************************************************************
 * AliasList holds the host site alias mappings read from the agent's virtual
 * site info and provides lookups on them.
 */
public class AliasList implements ICmGlobals 
{
	/**
	 * Not read by any code in this class.
	 */
	private static final boolean DEBUG = false;
	
	
	/**
	 * AliasList class constructor
	 * @param iComponentID - the component ID in which this class is used
	 * @param Log - ComponentLog passed in if already existing or null otherwise 
	 * (if null, new instance of ComponentLog is instantiated)
	 */
	public AliasList(int iComponentID, ComponentLog Log)
	{
		m_iComponentID = iComponentID;
		// Module ID passed to every trace call from this instance: 31 when the component ID is 3,
		// otherwise 7.
		m_iModID = ((3 == m_iComponentID) ? 31 : 7);
		// m_Log is static, so the most recently constructed instance decides which log every
		// static trace and log method writes to.
		m_Log = (null == Log) ? new ComponentLog(m_iComponentID) : Log;
		// Reads the entries once into a static list shared by all instances, so each new AliasList
		// replaces the list used by every other instance.
		m_llLinkedList = getAliasList();
		
		// On Windows, URI and path comparisons ignore case. Host site comparisons ignore case on
		// every platform, except in getPathsForHostSite.
		m_bIsWindows = System.getProperty("os.name").startsWith("Windows");
		
		// Used only by getDiscreteHostSites, which clears it on each call.
		m_DupHashMap = new HashMap(500, (float)0.75);
	}//end constructor
	
	
	
	/**
	 * getAliasList returns a linked list of AliasObject objects
	 * and ensures that the trie structure is preserved by inserting
	 * the trie nodes into the list sorted by decreasing values of tokens in the
	 * AliasPath field
	 * @return LinkedList - a linked list of AliasObjects
	 */
	public LinkedList getAliasList()
	{
		int iaSize = 0;
		int iRow = 0;
		
		LinkedList llDatabaseLinkedList = new LinkedList();
		
		AgentStorage localAgentStorage = AgentStorage.getInstance();

		// The site info is one comma-separated string: a count, then five fields for each entry.
		StringBuffer sbAliasList = new StringBuffer(localAgentStorage.getVSiteInfo().toString());
		StringTokenizer stTemp = new StringTokenizer(sbAliasList.toString(), ",");
		if (stTemp.hasMoreTokens())
		{
			String strTemp = stTemp.nextToken().trim();
			// An empty count gives 0 entries. A count that is not a number throws
			// NumberFormatException.
			iaSize = ((null != strTemp) && (strTemp.length() > 0)) ? Integer.parseInt(strTemp, 10) : 0;
		}
		// each entry: an unused leading field, the host site URI, drive, path and status
		for (iRow = 0; (iRow < iaSize) && stTemp.hasMoreTokens(); iRow++)
		{
			stTemp.nextToken();
			AliasObject aoDataObj = new AliasObject();
			String strTemp = stTemp.nextToken().trim();
			URIname uri = new URIname(strTemp);
			// The host site key is the hosted site with the URI's path appended.
			aoDataObj.setAliasHostSite(uri.getHostedSite() + uri.getPath());
			// Every entry read here gets the URI "/", so URI lookups on this list match only "/".
			aoDataObj.setAliasURI("/");
			aoDataObj.setAliasDrive(stTemp.nextToken().trim());
			strTemp = stTemp.nextToken().trim();
			// Sets the instance delimiter as a side effect of reading the list.
			m_sDelimiter = "/";
			// Paths always end with "/", e.g. "docs" becomes "docs/".
			if(!strTemp.endsWith(m_sDelimiter)) strTemp += m_sDelimiter;
			aoDataObj.setAliasPath(strTemp);
			aoDataObj.setAliasStatus(stTemp.nextToken().trim());
			// The list stays ordered by path depth, deeper paths first.
			insertInList(llDatabaseLinkedList, aoDataObj);
			
		}//end for iRow loop
		
		traceDebug(m_iModID, "getAliasList() returned a linked list, size = " + Integer.toString(llDatabaseLinkedList.size()));
		
		return llDatabaseLinkedList;
	}//end getAliasList


	
  	/**
   	 * insertInList maintains the trie structure of the list
   	 * by inserting objects with more path tokens ahead of those with fewer
   	 */
  	public void insertInList(LinkedList llInsertIntoThisList, AliasObject aoObjectToBeInserted)
	{
		int iListIndex = 0;
		
		AliasObject aoObjectCurrentlyInList = new AliasObject();
	
		int iSize = llInsertIntoThisList.size();
		// Depth is the token count with either slash as separator, e.g. "a\b/c/" has 3.
		StringTokenizer strtoTemp = new StringTokenizer(aoObjectToBeInserted.getAliasPath(), "\\/");

		ListIterator listit = llInsertIntoThisList.listIterator();
		if (iSize == 0) 
		{
			listit.add(aoObjectToBeInserted);
		}
		else
		{
			aoObjectCurrentlyInList = (AliasObject)llInsertIntoThisList.get(0);
			StringTokenizer strtoCurrentlyInList = new StringTokenizer(aoObjectCurrentlyInList.getAliasPath(), "\\/");
			// The new object is deeper than the head, so it goes to the front.
			if (strtoTemp.countTokens() > strtoCurrentlyInList.countTokens())
			{
				listit.add(aoObjectToBeInserted);
			}
			else
			{
				while (listit.hasNext()) 
				{
					aoObjectCurrentlyInList = (AliasObject)listit.next();
					StringTokenizer strtoListEntry = new StringTokenizer(aoObjectCurrentlyInList.getAliasPath(), "\\/");
					// At the first entry with fewer tokens, the new object takes that slot and the
					// displaced entry is appended at the end of the list.
					if (strtoTemp.countTokens() > strtoListEntry.countTokens())	
					{
						AliasObject aoTempObj = new AliasObject();
						iListIndex = llInsertIntoThisList.indexOf(aoObjectCurrentlyInList);
						aoTempObj = (AliasObject)llInsertIntoThisList.get(iListIndex);
						listit.set(aoObjectToBeInserted);
						llInsertIntoThisList.add(aoTempObj);
						return; 
					}
				}
				// No shallower entry was found, so the new object goes last. Objects of equal
				// depth therefore keep their arrival order.
				listit.add(aoObjectToBeInserted);
			}
		}
	}//end insertInList
	
	
  
    /**
     * getPathFromNewList takes the URI and returns the Alias Path name for it.
     * this is a convenience method used for testing 
     * @param strURINamePortion - the URI for which you want to find the Alias Path
     * @return strAliasPathName - the String that is the Alias Path name
     */
     public String getPathFromNewList(String strURINamePortion)
     {
		// An empty result means the argument was empty or nothing matched.
		String strAliasPathName = new String("");
		
		if (strURINamePortion.length() == 0)
	    {
			traceDebug(m_iModID, "getPathFromNewList: was passed a null string,  not a URI");
			return strAliasPathName;
		}//end if URI is invalid param
		
		// Re-reads the storage on every call instead of using the list cached at construction.
		LinkedList llToCheckAgainst = getAliasList();
		if (llToCheckAgainst == null) return strAliasPathName;
		ListIterator listit = llToCheckAgainst.listIterator();
		AliasObject aoMatch = new AliasObject();
		
		while (listit.hasNext()) 
		{
			aoMatch = (AliasObject)listit.next();
			if (m_bIsWindows)
			{
				if (aoMatch.getAliasURI().compareToIgnoreCase(strURINamePortion) == 0)
				{
					strAliasPathName = (aoMatch.getAliasPath());
					return strAliasPathName;
				}//end if uris match
			}//end if windows
			else 
			{
				if (aoMatch.getAliasURI().compareTo(strURINamePortion) == 0)
				{	
					strAliasPathName = (aoMatch.getAliasPath());
					return strAliasPathName;
				}
			}//end else not windows
		}//end while listit has next
		return strAliasPathName;
	}//end method getPathFromNewList


	
  /**
   * getPath takes the hostsite and URI portion and performs a lookup
   * in the alias list to return the alias path of the entry whose
   * hostsite and URI match
   * @param strHostSiteName - the hostsite name
   * @param strURINamePortion - the URI name to be compared with the URI name
   * found in the list
   * @return strAliasPathName - the String that is the Alias Path name
   */
  public String getPath(String strHostSiteName, String strURINamePortion)
  {
	String strAliasPathName = new String("");
	
    if (strHostSiteName.length() == 0)
    {
		traceError(m_iModID, "getPath: was passed a null string, not a host site");
		return strAliasPathName;
	}//end if hostsite portion isn't valid param
	if (strURINamePortion.length() == 0)
	{
		traceError(m_iModID, "getPath: was passed a null string,  not a URI");
		return strAliasPathName;
	}//end if URI is invalid param
	
	// Returns the first match, which is the deepest path for that host site and URI.
	if (m_llLinkedList == null) return strAliasPathName;
	ListIterator listit = m_llLinkedList.listIterator();
	
	AliasObject aoMatch = new AliasObject();

	while (listit.hasNext()) 
	{
		aoMatch = (AliasObject)listit.next();
		if (m_bIsWindows)
		{
			if ((aoMatch.getAliasHostSite().compareToIgnoreCase(strHostSiteName) == 0)
				&& (aoMatch.getAliasURI().compareToIgnoreCase(strURINamePortion) == 0))
			{
				strAliasPathName = (aoMatch.getAliasPath());
				return strAliasPathName;
			}//end if hostsites and uris match
		}//end if windows
		else 
		{
			// Host site ignores case on every platform, while the URI is case-sensitive off
			// Windows.
			if ((aoMatch.getAliasHostSite().compareToIgnoreCase(strHostSiteName) == 0) 
				&& (aoMatch.getAliasURI().compareTo(strURINamePortion) == 0))		
			{
				strAliasPathName = (aoMatch.getAliasPath());
				return strAliasPathName;
			}//end if hostsites and uris match
		}//end else not windows
	}//end while listit.hasNext()
	return strAliasPathName;
  }//end method getPath
	
	
  
  /**
   * getDriveAndPath takes the hostsite and portion name
   * then performs a lookup
   * in the alias list to return the drive and path portion
   * to where the identified URI is located on the physical disk
   * @param strHostSiteName - the hostsite name
   * @param strURINamePortion - the URI name to be compared with the URI name
   * found in the list
   * @return strAliasDriveAndPath - the String that is the drive and Alias Path name
   */
  public String getDriveAndPath(String strHostSiteName, String strURINamePortion)
  {
	// The host site and URI are both given a trailing "/" before matching, so "/img" matches a
	// stored "/img/".
	String strAliasDriveAndPath = new String("");
	
    if (strHostSiteName.length() == 0)
    {
		return strAliasDriveAndPath;
	}//end if hostsite portion isn't valid param
	
	// ensure trailing slash in hostsite
	if (!strHostSiteName.endsWith("/"))
	{
		strHostSiteName += "/";
	}//end if no end slash in hostsite
	
	if (strURINamePortion.length() == 0)
	{
		return strAliasDriveAndPath;
	}//end if URI is invalid param
	// ensure trailing slash in URI
	if (!strURINamePortion.endsWith("/"))
	{
		strURINamePortion += "/";
	}//end if no end slash in URI
	
	if (m_llLinkedList == null) return strAliasDriveAndPath;
	ListIterator listit = m_llLinkedList.listIterator();
	
	AliasObject aoMatch = new AliasObject();

	while (listit.hasNext()) 
	{
		aoMatch = (AliasObject)listit.next();
		if (m_bIsWindows)
		{
			if ((aoMatch.getAliasHostSite().compareToIgnoreCase(strHostSiteName) == 0)
				&& (aoMatch.getAliasURI().compareToIgnoreCase(strURINamePortion) == 0))
			{
				// On Windows the result is drive plus path.
				strAliasDriveAndPath = (aoMatch.getAliasDrive() + aoMatch.getAliasPath());
				return strAliasDriveAndPath;
			}//end if hostsites and uris match
		}//end if windows
		else 
		{
			if ((aoMatch.getAliasHostSite().compareToIgnoreCase(strHostSiteName) == 0) 
				&& (aoMatch.getAliasURI().compareTo(strURINamePortion) == 0))		
			{
				// Off Windows only the path is returned, without the drive.
				strAliasDriveAndPath = (aoMatch.getAliasPath());
				return strAliasDriveAndPath;
			}//end if hostsites and uris match
		}//end else not windows
	}//end while listit.hasNext()
	
	//*************************************************************************************************
	//Set path relative to root if not found for hostsite/URI pair.
	//Explicit check for "/", doesn't make sense to map from root to root; the listener stores objects
	//for mapping all documents under the hostsite to a physical path AND the stored node always has a
	//separate entry for "/"
    if (!(strURINamePortion.equals("/"))){
    	String path = this.getPhysicalPath(strHostSiteName, "/");
    	if (path.length() == 0) return strAliasDriveAndPath;
    	// Example: root path "/srv/site/" and URI "/img/" give "/srv/site" + "/img/" =
    	// "/srv/site/img/". A root path of just "/" is kept as is.
    	if ( path.length() > 1 && path.endsWith("/") ) path = path.substring(0, path.length()-1);
    	strAliasDriveAndPath = path+strURINamePortion;
    	return strAliasDriveAndPath;
    }
	//************************************************************************************************

	return strAliasDriveAndPath;
  }//end method getDriveAndPath
	
  

  /**
   * getDriveAndPath takes the hostsite portion and searches the list
   * for the identified hostsite
   * then performs a lookup
   * in the alias list to return the corresponding drive and path portion
   * to that hostsite on the physical disk 
   * @param strHostSiteName - the hostsite name
   * @return strAliasDriveAndPath - the String that is the drive and Alias Path name
   */
  public String getDriveAndPath(String strHostSiteName)
  {
	// Returns the drive and path of the first entry for the host site, which is the deepest path
	// in list order.
	String strAliasDriveAndPath = new String("");
	
    if (strHostSiteName.length() == 0)
    {
		return strAliasDriveAndPath;
	}//end if hostsite portion isn't valid param
	
	// ensure trailing slash in hostsite
	if (!strHostSiteName.endsWith("/"))
	{
		strHostSiteName += "/";
	}//end if no end slash in hostsite
	
	
	if (m_llLinkedList == null) return strAliasDriveAndPath;
	ListIterator listit = m_llLinkedList.listIterator();
	
	AliasObject aoMatch = new AliasObject();

	while (listit.hasNext()) 
	{
		aoMatch = (AliasObject)listit.next();
		if (m_bIsWindows)
		{
			if (aoMatch.getAliasHostSite().compareToIgnoreCase(strHostSiteName) == 0)
			{
				strAliasDriveAndPath = (aoMatch.getAliasDrive() + aoMatch.getAliasPath());
				return strAliasDriveAndPath;
			}//end if hostsites match
		}//end if windows
		else 
		{
			if (aoMatch.getAliasHostSite().compareToIgnoreCase(strHostSiteName) == 0)		
			{
				strAliasDriveAndPath = (aoMatch.getAliasPath());
				return strAliasDriveAndPath;
			}//end if hostsites match
		}//end else not windows
	}//end while listit.hasNext()
	
	// Written to standard out, not through the component log.
	System.out.println("AliasList.getDriveAndPath(hostsite): hostsite not found");

	return strAliasDriveAndPath;
  }//end method getDriveAndPath
	
  /**
   * resolveURIToPath
   * maps a URI of a hostsite to its physical location, using the mapping of the
   * deepest level of the URI that has one and appending the remaining levels
   */
  public String resolveURIToPath(String strHostSiteName, String strURINamePortion){
	String strAliasDriveAndPath = new String("");
	if (strHostSiteName.length() == 0){
		return strAliasDriveAndPath;
	}
	
	// URI should not be null - at the very least it should be "/"
	if (strURINamePortion.length() == 0){
		return strAliasDriveAndPath;//return empty string
	}else{
		String tempStr = strURINamePortion;

		// Find the number of nodes in the URI
		StringTokenizer strtokURIStr = new StringTokenizer(tempStr,"/");
        // One more than the slashes in the URI, so the last pass tries root "/". E.g. "/a/b" has 2
        // slashes, giving 3 passes: "/a/b", "/a", "/".
        int nodes = tempStr.length() - tempStr.replace("/", "").length() + 1;
        // Holds the segments cut off so far. They are popped in reverse order, so the upper levels
        // are appended first.
        Stack<String> nodeStack = new Stack<String>();
		
		// Go through the URI from lowest to highest levels and check for mapping for each level, 
		// starting with the path itself and working up toward root "/" till a mapping is found 
		for(int i=0; i<nodes; i++){	
			boolean foundMapping = false;
			String currentNode = tempStr;
			ListIterator listIt = m_llLinkedList.listIterator();	
			AliasObject aoMatch = new AliasObject();	
			while (listIt.hasNext()) {
				aoMatch = (AliasObject)listIt.next();
				if (m_bIsWindows){
					if ((aoMatch.getAliasHostSite().compareToIgnoreCase(strHostSiteName) == 0) && 
						(aoMatch.getAliasURI().compareToIgnoreCase(currentNode) == 0)){
						foundMapping = true;
						strAliasDriveAndPath = (aoMatch.getAliasDrive() + aoMatch.getAliasPath());
						break;
					}
				}
				else{
					if ((aoMatch.getAliasHostSite().compareToIgnoreCase(strHostSiteName) == 0) && 
    								(aoMatch.getAliasURI().compareTo(currentNode) == 0)){
						foundMapping = true;
						strAliasDriveAndPath = (aoMatch.getAliasPath());
						break;
					}
				}			
			}
			
			// If mapping is found handle it and break out of the for loop
			if(foundMapping == true){
				// Example: "/a/b" with only "/" mapped to "/x/" gives "/x", then "/x/a", then
				// "/x/a/b".
				if (strAliasDriveAndPath.endsWith("/")) strAliasDriveAndPath = strAliasDriveAndPath.substring(0, strAliasDriveAndPath.length()-1);
				// see if there are any nodes in the stack, remove all nodes and append them to the physical location
				while (!nodeStack.isEmpty()){
					String s = "/" + nodeStack.pop();
					strAliasDriveAndPath = strAliasDriveAndPath + s;
				}
				// Returns at the first level that has a mapping, so deeper mappings win over
				// shallower ones.
				return strAliasDriveAndPath;
			}

			//if check for current level fails, re-check for the current "/" level followed by the
			// lower levels one by one, then set the physical location to the physical location corresponding
			// to "/" plus all the pushed nodes
			int szNum = tempStr.length();
			int lastSlash = tempStr.lastIndexOf("/");
			String node = tempStr.substring(lastSlash+1, szNum);
			// Cuts off the last segment. An empty remainder becomes root "/", so the next pass
			// tries the root mapping.
			tempStr = tempStr.substring(0, lastSlash);
			if(tempStr.length() == 0){
				tempStr = "/";
			}
			
		
			nodeStack.push(node);
		}         
    // Reached only if no level, not even "/", is mapped. The result is then empty.
    return strAliasDriveAndPath;
	}
  }
  
  

  /**
   * getPhysicalPath 
   * Converts a URI file path (relative to the web root of the hostsite) into the
   * corresponding physical path and filename, using the first URI mapping of the
   * hostsite that is a prefix of the given path.
   * Note: the residual part of the URI is appended without its leading "/"
   * @param strHostSiteName - the hostsite to which strURIPartialPathFile belongs
   * @param strURIPartialPathFile - the URI path of the file
   * @return the physical path, or an empty string if no mapping was found
   */
	public String getPhysicalPath(String strHostSiteName, String strURIPartialPathFile)
  	{
		String strAliasDriveAndPath = new String("");
		if (null == m_llLinkedList) return strAliasDriveAndPath;
		
		String URI = "";
		String path = "";

		Vector vTemp  = new Vector ();
		if (0 == strHostSiteName.length())
		{
			traceError(m_iModID, "getPhysicalPath: was passed a null string, not a host site");
			return strAliasDriveAndPath;
		}//end if hostsite isn't valid param
		// Root "/" is placed last in the vector, so every more specific URI prefix is tried before
		// it.
		vTemp = getURIsForHostSite(strHostSiteName, true);
		if (0 == strURIPartialPathFile.length())
    	{
			traceError(m_iModID, "getPhysicalPath: was passed a null string, not a URIPartialPathFile");
			return strAliasDriveAndPath;
		}//end if URI portion isn't valid param
		
		//Retrieve all the URI storage locations for each hostsite. 
		boolean foundUri = false;		
		// The first URI that is a prefix of the file path wins, and only one is used.
		for(int j=0; j<vTemp.size() && foundUri == false; j++){				
			URI = (String)vTemp.elementAt(j);							
			if (strURIPartialPathFile.startsWith(URI)){
					foundUri = true;
					String uriresidual = strURIPartialPathFile.substring(URI.length());
					if (URI.length()>0){
						path = getDriveAndPath(strHostSiteName, URI);
					}
					else{
						// An empty URI is looked up through the root mapping.
						path = getDriveAndPath(strHostSiteName, "/");
					}
					// The residual loses its leading "/" because the mapped path already ends with
					// one. Example: URI "/", file "/img/a.gif", path "/srv/" gives
					// "/srv/img/a.gif".
					if (uriresidual.startsWith("/")) uriresidual=uriresidual.substring(1);
					strAliasDriveAndPath = path + uriresidual;
			}
		}
		return strAliasDriveAndPath;
  	}//end method getPhysicalPath
  
  
  
	/**
	 * getURIFromNewList takes the path portion name
	 * and returns the specified uri portion
	 * (remember! there may be more than one hostsite with
	 * the same physical path name)
	 * @param strPathNamePortion - the drive and path portion to match against
	 * @return strURIPortionName - the found URI portion to return
	 */
	public String getURIFromNewList(String strPathNamePortion)
	{
		String strURIPortionName = new String("");
		
    	if (strPathNamePortion.length() == 0)
    	{
			traceDebug(m_iModID, "getURIFromNewList: was passed a null string,  not a path");
			return strURIPortionName;
		}//end if parameter is bogus one
		
		// Re-reads the storage on every call instead of using the cached list.
		LinkedList llToCheckAgainst = getAliasList();
		if (llToCheckAgainst == null) return strURIPortionName;
		ListIterator listit = llToCheckAgainst.listIterator();
		AliasObject aoMatch = new AliasObject();
		
		while (listit.hasNext()) 
		{
			aoMatch = (AliasObject)listit.next();
			if (m_bIsWindows)
			{
				// Matches the stored path exactly, trailing "/" included. When several host sites
				// share a path, the first in list order wins.
				if (aoMatch.getAliasPath().compareToIgnoreCase(strPathNamePortion) == 0)
				{
					strURIPortionName = (aoMatch.getAliasURI());
					return strURIPortionName;
				}//end if paths match
			}//end if windows
			else 
			{
				if (aoMatch.getAliasPath().compareTo(strPathNamePortion) == 0)
				{	
					strURIPortionName = (aoMatch.getAliasURI());
					return strURIPortionName;
				}
			}//end else not windows
		}//end while listit has next
		return strURIPortionName;
	}//end getURIFromNewList
	
	
	/**
	 * getURI takes the path portion name
	 * and returns the specified uri portion
	 * (remember! there may be more than one hostsite with
	 * the same physical path name)
	 * @param strPathNamePortion - the drive and path portion to match against
	 * @return strURIPortionName - the found URI portion to return
	 */
	public String getURI(String strPathNamePortion)
	{
		String strURIPortionName = new String("");
		
    	if (strPathNamePortion.length() == 0)
    	{
			traceDebug(m_iModID, "getURI: was passed a null string,  not a path");
			return strURIPortionName;
		}//end if parameter is bogus one
		
		if (m_llLinkedList == null) return strURIPortionName;
		ListIterator listit = m_llLinkedList.listIterator();
		AliasObject aoMatch = new AliasObject();
		
		while (listit.hasNext()) 
		{
			aoMatch = (AliasObject)listit.next();
			if (m_bIsWindows)
			{
				// Matches the stored path exactly, trailing "/" included. When several host sites
				// share a path, the first in list order wins.
				if (aoMatch.getAliasPath().compareToIgnoreCase(strPathNamePortion) == 0)
				{
					strURIPortionName = (aoMatch.getAliasURI());
					return strURIPortionName;
				}//end if paths match
			}//end if windows
			else 
			{
				if (aoMatch.getAliasPath().compareTo(strPathNamePortion) == 0)
				{	
					strURIPortionName = (aoMatch.getAliasURI());
					return strURIPortionName;
				}
			}//end else not windows
		}//end while listit has next
		return strURIPortionName;
	}//end getURI
	
	
	
	/**
	 * getURIsForHostSite takes the hostsite portion name
	 * and returns all of the URIs that are in the list for that hostsite
	 * (except for the / URI)
	 * @param strHostSiteName - the hostsite portion name
	 * @param bWantRoot - if true, we add the root "/" URI to the returned Vector, 
	 * if false, don't add the root to the returned Vector
	 * @return v hostsites - Vector of URIs + possibly root
	 */
	public Vector getURIsForHostSite(String strHostSiteName, boolean bWantRoot)
	{
		Vector v_hostsites  = new Vector ();
		
		String strURIName = new String("");
		String strURIRoot = new String("");
		
    	if (strHostSiteName.length() == 0)
    	{
			traceDebug(m_iModID, "getURIsForHostSite: was passed a null string,  not a hostSite");
			return v_hostsites;
		}//end if hostsite is invalid param
		
		// ensure trailing slash in hostsite
		if (!strHostSiteName.endsWith("/"))
		{
			strHostSiteName += "/";
		}//end if no end slash in hostsite
		
		if (m_llLinkedList == null) return v_hostsites;
		ListIterator listit = m_llLinkedList.listIterator();
		
		AliasObject aoMatch = new AliasObject();

		while (listit.hasNext()) 
		{
			aoMatch = (AliasObject)listit.next();
			if (m_bIsWindows)
			{
				if (aoMatch.getAliasHostSite().compareToIgnoreCase(strHostSiteName) == 0)		
				{
					strURIName = aoMatch.getAliasURI();
					if (strURIName.compareTo("/") == 0)
					{
						// Only one root is kept. It is held back so it can be added last.
						strURIRoot = strURIName;
					}//end if root node
					
					else 
					{
						v_hostsites.add(strURIName);
					}
				}//end if match
				
			}//end if windows
			else 
			{
				if (aoMatch.getAliasHostSite().compareToIgnoreCase(strHostSiteName) == 0)
				{
					strURIName = aoMatch.getAliasURI();
					if (strURIName.compareTo("/") == 0)
					{
						strURIRoot = strURIName;
					}//end if root node
					
					else 
					{
						v_hostsites.add(strURIName);
					}
				}//end if match
			}//end else not windows
		}//end while listit
		//put "/" at end of Vector if caller wants it
		if (bWantRoot == true)
		{
			// The root is appended only when requested and when the host site has one.
			if (strURIRoot.length() > 0)
			{
				v_hostsites.add(strURIRoot);
			}//end if we have a root
		}//end if we want the root in the Vector
		return v_hostsites;
	}//end getURIsForHostSite
	
	
	/**
	 * getDiscreteHostSites
	 * a convenience method to get just one cnt of a hostsite
	 * @return hostsites - list of discrete host sites in the Alias List
	 */
	public Vector getDiscreteHostSites()
	{
		Vector v_hostsites  = new Vector ();
		if (null == m_llLinkedList) return v_hostsites;
		
		String strHostSiteName = new String("");

		// Clearing the map first keeps results from earlier calls from hiding host sites.
		m_DupHashMap.clear();
		
		ListIterator listit = m_llLinkedList.listIterator();
		AliasObject aoMatch = new AliasObject();
		int i = 0;
		while (listit.hasNext()) 
		{
			aoMatch = (AliasObject)listit.next();
			strHostSiteName = aoMatch.getAliasHostSite();
			if (!m_DupHashMap.containsKey(strHostSiteName))
			{
				// The value is the list index of the first entry with that host site. The vector
				// keeps list order.
				m_DupHashMap.put(strHostSiteName, new Integer(i));
				v_hostsites.add(strHostSiteName);
			}
			i++;
		}
		return v_hostsites;
	}
	
	
     /**
	  * getHostSite takes the alias path
	  * and returns the specified hostsite portion
	  * (remember! there may be more than one hostsite with
	  * the same physical path name)
	  * EXCEPTION!  Windows file system has case-insensitive filenames
	  * @param strPathURIPortion - the alias path to match against
	  * @return strHostSiteName - that matches the alias path
	  */
	public String getHostSite(String strPathURIPortion)
	{
		String strHostSiteName = new String("");
		
    	if (strPathURIPortion.length() == 0)
    	{
			traceDebug(m_iModID, "getHostSite: was passed a null string,  not a path");
			return strHostSiteName;
		}//end if path is invalid param
		
		if (m_llLinkedList == null) return strHostSiteName;
		ListIterator listit = m_llLinkedList.listIterator();
		AliasObject aoMatch = new AliasObject();
		
		while (listit.hasNext()) 
		{
			aoMatch = (AliasObject)listit.next();
			if (m_bIsWindows)
			{
				// The first entry whose path matches wins. The path must include its trailing "/".
				if (aoMatch.getAliasPath().compareToIgnoreCase(strPathURIPortion) == 0)
				{
					strHostSiteName = (aoMatch.getAliasHostSite());
					return strHostSiteName;
				}//end if paths match
			}//end if windows
			else 
			{
				if (aoMatch.getAliasPath().compareTo(strPathURIPortion) == 0)
				{	
					strHostSiteName = (aoMatch.getAliasHostSite());
					return strHostSiteName;
				}
			}//end else not windows
		}//end while listit has next
		return strHostSiteName;
	}//end getHostSite
	
	
     /**
	  * getPathsForHostSite
	  * takes the hostsite portion name and returns the AliasObjects in the list
	  * for that hostsite. Only one AliasObject per distinct Alias Path
	  * will be returned. The / URI will be included with the other URIs.
	  * @param strHostSiteName - the hostsite portion name
	  * @return v_hostsites - Vector of AliasObjects with distinct Alias Paths
	  */
	public Vector getPathsForHostSite(String strHostSiteName)
	{
		Vector v_hostsites  = new Vector ();
		
    	if (strHostSiteName.length() == 0)
    	{
			traceDebug(m_iModID, "getPathsForHostSite: was passed a null string,  not a host site");
			return v_hostsites;
		}//end if hostsite is invalid param
		
		traceDebug(m_iModID, "getPathsForHostSite(): m_llLinkedList.size() = " + Integer.toString(m_llLinkedList.size()));
		if (m_llLinkedList == null) return v_hostsites;
		ListIterator listit = m_llLinkedList.listIterator();
		
		AliasObject aoMatch = new AliasObject();

		int iVectorIndex = 0;

		while (listit.hasNext()) 
		{
			aoMatch = (AliasObject)listit.next();
			// Unlike the other lookups, this comparison is case-sensitive and the host site is not
			// given a trailing "/".
			if (aoMatch.getAliasHostSite().compareTo(strHostSiteName) == 0)
			{
				if (v_hostsites.size() == 0) 
				{
					v_hostsites.addElement(aoMatch);
				}
				else
				{
					boolean bIsDuplicate = false;
					for (iVectorIndex = 0; iVectorIndex < v_hostsites.size(); iVectorIndex++)
					{
						// Paths are compared case-sensitively on every platform. The first entry
						// with a given path is the one kept.
						if (((AliasObject)v_hostsites.get(iVectorIndex)).getAliasPath().compareTo(aoMatch.getAliasPath()) == 0)
						{
							bIsDuplicate = true;
						}
					}
					if (bIsDuplicate == false)
					{
						v_hostsites.addElement(aoMatch);
					}
				}
			}//end if match
		}//end while listit
		return v_hostsites;
	}//end getPathsForHostSite

	
  	String m_sDelimiter = new String("");
	/**
	  * traceFailure writes a failure level trace message
	  * @param iModID - calling module id
	  * @param strOutMessage - message to be traced
	  */
	public static void traceFailure(int iModID, String strOutMessage)
	{
		doTrace(0, m_iComponentID, iModID, strOutMessage);
	}//end traceFailure
	
	
	
	/**
	  * traceError writes an error level trace message
	  * @param iModID - calling module id
	  * @param strOutMessage - message to be traced
	  */
	public static void traceError(int iModID, String strOutMessage)
	{
		doTrace(1, m_iComponentID, iModID, strOutMessage);
	}//end traceError
	
	
	/**
	  * traceWarning writes a warning level trace message
	  * @param iModID - calling module id
	  * @param strOutMessage - message to be traced
	  */
	public static void traceWarning(int iModID, String strOutMessage)
	{
		doTrace(2, m_iComponentID, iModID, strOutMessage);
	}//end traceWarning
	

	
/**
  * traceSpecial writes a special level trace message
  * @param iModID - calling module id
  * @param strOutMessage - message to be traced
  */
	public static void traceSpecial(int iModID, String strOutMessage)
	{
		doTrace(3, m_iComponentID, iModID, strOutMessage);
	}//end traceSpecial

	
	/**
	* traceInfo writes an info level trace message
	* @param iModID - calling module id
	* @param strOutMessage - message to be traced
	*/
	public static void traceInfo(int iModID, String strOutMessage)
	{
		doTrace(4, m_iComponentID, iModID, strOutMessage);
	}//end traceInfo

    	
    	
  	/**
	 * traceDebug writes a debug level trace message
	 * @param iModID - calling module id
	 * @param strOutMessage - message to be traced
	 */
	public static void traceDebug(int iModID, String strOutMessage)
	{
		doTrace(5, m_iComponentID, iModID, strOutMessage);
	}//end traceDebug

  
  	/**
	 * logFailure writes a failure level log message
	 * @param iModID - calling module id
	 * @param strOutMessage - message to be logged
	 */
	public static void logFailure(int iModID, String strOutMessage)
	{
		doLog(0, m_iComponentID, iModID, strOutMessage);
	}//end logFailure
	
  
  
	
	
	/**
	* logError writes an error level message through the trace
	* @param iModID - calling module id
	* @param strOutMessage - message to be traced
	*/
	public static void logError(int iModID, String strOutMessage)
	{
		// Goes through the trace at error level, not the log file.
		doTrace(1, m_iComponentID, iModID, strOutMessage);
	}//end logError
	
	
	/**
	 * logWarning writes a warning level log message
	 * @param iModID - calling module id
	 * @param strOutMessage - message to be logged
	 */
	public static void logWarning(int iModID, String strOutMessage)
	{
		doLog(2, m_iComponentID, iModID, strOutMessage);
	}//end logWarning


	/**
	 * logSpecial writes a special level message through the trace
	 * @param iModID - calling module id
	 * @param strOutMessage - message to be traced
	 */
	public static void logSpecial(int iModID, String strOutMessage)
	{
		// Goes through the trace at special level, not the log file.
		doTrace(3, m_iComponentID, iModID, strOutMessage);
	}//end logSpecial
	
  
  
  	/**
	 * logInfo writes an info level log message
	 * @param iModID - calling module id
	 * @param strOutMessage - message to be logged
	 */
	public static void logInfo(int iModID, String strOutMessage)
	{
		doLog(4, m_iComponentID, iModID, strOutMessage);
	}//end logInfo
	
  
  
  	/**
	 * logDebug writes a debug level log message
	 * @param iModID - calling module id
	 * @param strOutMessage - message to be logged
	 */
	public static void logDebug(int iModID, String strOutMessage)
	{
		doLog(5, m_iComponentID, iModID, strOutMessage);
	}//end logDebug
  	
    

	/**
	 * doTrace
	 * performs actual call to write a trace message
	 * @param iMessageLevel - how important this error is 
	 * @param iComponentID - the component ID
	 * @param iModID - calling module id
	 * @param strOutMessage - message to be traced
	 */
   protected static void doTrace(int iMessageLevel, int iComponentID, int iModID, String strOutMessage)
   {
	try
	{  	
		// Any exception from the logger is printed to standard error and swallowed, so tracing
		// never throws to the caller.
		m_Log.traceMessage(iMessageLevel, iComponentID, iModID, strOutMessage);
	}
	catch(Exception e)
	{
		System.err.println(e);
	}
} //end doTrace
	
 	
	/**
	 * doLog
	 * performs actual call to write in log file
	 * @param iMessageLevel - how important this error is 
	 * @param iComponentID - the component ID
	 * @param iModID - calling module id
	 * @param strOutMessage - message to be logged
	 */
   protected static void doLog(int iMessageLevel, int iComponentID, int iModID, String strOutMessage)
   {
	try
	{  	
		// Any exception from the logger is printed to standard error and swallowed, so logging
		// never throws to the caller.
		m_Log.logMessage(iMessageLevel, iComponentID, iModID, strOutMessage);
	}
	catch(Exception e)
	{
		System.err.println(e);
	}
   }//end doLog
   
   
   
  private int m_iModID = 0;
  private static int m_iComponentID = 0;
  private static ComponentLog m_Log = null;
  
  /**
   * Static, so it is shared by all instances and replaced by each constructor.
   */
  private static LinkedList m_llLinkedList = null;
  
  private boolean m_bIsWindows = false;
  private HashMap m_DupHashMap = null;

} //end AliasList
