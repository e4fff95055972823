package com.soltevo.contentdirector.AgentListener;

import com.soltevo.contentdirector.Constants.ICmGlobals;
import com.soltevo.contentdirector.Constants.IConstantsCommon;
import com.soltevo.contentdirector.Objects.Common.KeyValue;
import com.soltevo.contentdirector.Objects.Exceptions.GIGOException;
import com.soltevo.contentdirector.util.Base.BaseUtils;
import com.soltevo.contentdirector.util.Base.ByteUtils;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * Shared store for the Agent data, vsite properties, CPU load statistics and node type bits of
 * this node. Data readers must check isReady() first, and the change flags tell a caller whether
 * anything is new since its last read.
 */
public class AgentStorage 
implements ICmGlobals
{
	private static AgentStorage m_singletonObj = null;

	//========================================================================
	//	Method:		getInstance
	//
	//	Input:		-None-
	//	Output:		-None-
	//
	//	Returns:	AgentStorage Object instance.
	//
	//	Description:
	//		This method returns an instance to the singleton of this class object.
	//========================================================================
	public static synchronized AgentStorage getInstance()
	{
		if ( m_singletonObj == null )
			m_singletonObj = new AgentStorage();
		return( m_singletonObj );
	}

	//========================================================================
	//	Method:		AgentStorage Constructor
	//
	//	Input:		-None-
	//	Output:		-None-
	//
	//	Returns:	-None-
	//
	//	Description:
	//	This method creates and initializes an instance of an AgentStorage Object
	//	only accessable with an instance to the singleton.
	//========================================================================
	private AgentStorage() 
	{
		// The order of the steps below matters: setIsNetAppOS runs last because it sets the node
		// type and then rebuilds the listener data, which reads every other field.
		super();
		// Agent Data elements:
		m_asMostRecentAgentData = new StringBuffer();
		m_asHostName = new StringBuffer();
		m_asCPUloadPercents = new StringBuffer();
		m_asHostedSitesAndStatuses = new StringBuffer();
		m_asDiskFreeSpaces = new StringBuffer();
		m_asNICinfos = new StringBuffer();
		// Virtual site information:
		m_asvSiteInfo = new StringBuffer();
		m_asvSiteProperties = new Properties();
		m_asManualvSiteProperties = new Properties();
		// Listener data and change flags:
		m_asMostRecentListenerData = new StringBuffer();
		// The changed flag starts raised, so the first getAllInfoIfChanged always returns data.
		m_asbChangedSinceLastQuery = Boolean.TRUE;
		m_asbVSitePropsChangedSinceLastQuery = Boolean.FALSE;
		// Other miscellaneous data elements:
		setName( BaseUtils.getComponentName( m_iComponentID ) );
		m_asType = new String();
		m_asProxyType = new String();
		m_asNodeName = new String();
		// -1 stands for a cache count that has not been set yet.
		m_asCacheCount = new Integer( -1 );
		m_asNodeType = new Integer( 64 );
		// NetCache data elements:
		m_asCacheLockedContent = new StringBuffer();
		m_asCacheAdminPort = new StringBuffer();
		// Is this OS NetApp ONTap?:
		setIsNetAppOS();
	}

	//========================================================================
	//	Method:		getAllInfo
	//
	//	Input:		-None-
	//	Output:		Node type, Agent data and virtual sites.
	//
	//	Returns:	True; throws when the storage is not yet ready.
	//
	//	Description:
	//	This method places in the passed-in string buffer, most recently available
	//	data for node type and all data received and built from Agent data packets
	//	(OR, depending on the OS type this instance is on, the generated NetCache
	//	'agent' data).
	//	
	//	Notes: Caller MUST call isReady() prior to each call to this method!
	//========================================================================
	public boolean getAllInfo( StringBuffer sbVolatileInfo )
	{
		// The ready test and the read are separate steps, but readiness is never cleared once set,
		// so a true result stays true.
		if ( !isReady() )		// Guard against illegal call.
		{
			String sMsg =
				java.lang.String.valueOf( (
					new StringBuffer( getName() )
					).append( " Caller has failed to call isReady() prior to" )
					.append( " calling getAllInfo(), which does NOT yet have all data." ) );
			traceFailure( m_iModID, sMsg );
			logFailure( m_iModID, sMsg );
			throw new GIGOException( sMsg );
		}
		// The following operations set and get and later clear this data element,
		// so they need be mutually exlusive accesses:
		synchronized ( m_asMostRecentListenerData )
		{
			// Have caller's previous data and calc.'d stuff replaced:
			sbVolatileInfo.replace( 0, sbVolatileInfo.length(),
				m_asMostRecentListenerData.toString() );
			// Consider data of this snapshot officially acknowledged:
			clearChangedSinceLastQuery();
		}
		return( true );
	}
	
	//========================================================================
	//	Method:		getAllInfo
	//
	//	Input:		-None-
	//	Output:		-None-
	//
	//	Returns:	String representing as much complete data as is available.
	//
	//	Description:
	//	This method returns the most recently available volatile data; see the
	//	descriptive comments of the method getAllInfo(StringBuffer) for more detailed
	//	information.
	//
	//	Notes: Caller MUST call isReady() prior to each call to this method!
	//========================================================================
	public String getAllInfo()
	{
		if ( !isReady() )		// Guard against illegal method call.
		{
			String sMsg =
				java.lang.String.valueOf( (
					new StringBuffer( getName() )
					).append( " Caller has failed to call isReady() prior to" )
					.append( " calling getAllInfo(), which does NOT yet have all data." ) );

			traceFailure( m_iModID, sMsg );
			logFailure( m_iModID, sMsg );
			throw new GIGOException( sMsg );
		}
		// The following operations set and get and later clear this data element,
		// so they need be mutually exlusive accesses:
		synchronized ( m_asMostRecentListenerData )
		{
			clearChangedSinceLastQuery();		// Agreed so put on the shelf.
			return( m_asMostRecentListenerData.toString() );
		}
	}
	
	//========================================================================
	//	Method:		getAllInfoIfChanged
	//
	//	Input:		-None-
	//	Output:		Node type
	//				Agent data
	//				Virtual site info
	//
	//	Returns:	True when the most current data has changed since the last
	//				time it was acknowledged, false otherwise.
	//
	//	Description:
	//	This method places in the passed-in string buffer, most recently available
	//	data for node type and all data received and built from Agent data packets
	//	(OR, depending on the OS type this instance is on, the generated NetCache
	//	'agent' data) if that data has changed since the last time it was
	//	acknowledged.
	//	
	//	Notes:	Caller MUST call isReady() prior to each call to this method!
	//========================================================================
	public boolean getAllInfoIfChanged( StringBuffer sbVolatileInfo )
	{
		if ( !isReady() )		// Guard against illegal method call.
		{
			String sMsg =
				java.lang.String.valueOf( (
					new StringBuffer( getName() )
					).append( " Caller has failed to call isReady() prior to" )
					.append( " calling getAllInfoIfChanged(), which does NOT yet have all data." ) );

			traceFailure( m_iModID, sMsg );
			logFailure( m_iModID, sMsg );
			throw new GIGOException( sMsg );
		}
		// The following operations set and get and later clear this data element,
		// so they need be mutually exlusive accesses:
		synchronized ( m_asMostRecentListenerData )
		{
			// Only place this snapshot to the caller's buffer if it is really
			// is different and clear the flag:
			boolean isChangedSinceLastQuery = isChangedSinceLastQuery();
			// The flag is read and cleared inside the listener data lock, so a rebuild cannot slip
			// in between the copy and the clear.
			if ( true == isChangedSinceLastQuery )
			{
				sbVolatileInfo.replace( 0, sbVolatileInfo.length(),
					m_asMostRecentListenerData.toString() );
				clearChangedSinceLastQuery();
			}
			// The caller's buffer is left unchanged when false is returned.
			return( isChangedSinceLastQuery );
		}
	}
	
	//========================================================================
	//	Method:		getAllInfoIfChanged
	//
	//	Input:		-None-
	//	Output:		-None-
	//
	//	Returns:	String representing as much complete data as is available
	//				when it changed, otherwise null.
	//
	//	Description:
	//	This method returns the most recently available volatile data if it
	//	had changed since the last time it was acknowledged.  See the descriptive
	//	comments of the method getAllInfoIfChanged(StringBuffer) for more detailed
	//	information.
	//
	//	Notes: Caller MUST call isReady() prior to each call to this method!
	//========================================================================
	public String getAllInfoIfChanged()
	{
		if ( !isReady() )		// Guard against illegal method call.
		{
			String sMsg =
				java.lang.String.valueOf( (
					new StringBuffer( getName() )
					).append( " Caller has failed to call isReady() prior to" )
					.append( " calling getAllInfoIfChanged(), which does NOT yet have all data." ) );

			traceFailure( m_iModID, sMsg );
			logFailure( m_iModID, sMsg );
			throw new GIGOException( sMsg );
		}
		// Call the StringBuffer-argument variant of this method so
		// if anything gets tweaked it will get here automatically:
		StringBuffer sbVolatileInfo = new StringBuffer(2048);
		// Null means nothing changed since the last query, not that there is no data.
		if ( getAllInfoIfChanged( sbVolatileInfo ) == true )
			return( sbVolatileInfo.toString() );
		return( null );
	}
	
	//===============================================================
	// getVolatileInfo()
	// Method builds and returns a String of the node type, the CPU
	// loads and the disk free spaces.
	//===============================================================
	public String getVolatileInfo()
	{
		if ( !isReady() )		// Guard against illegal method call.
		{
			String sMsg =
				java.lang.String.valueOf( (
					new StringBuffer( getName() )
					).append( " Caller has failed to call isReady() prior to" )
					.append( " calling getVolatileInfo(), which does not yet have all data." ) );
			traceFailure( m_iModID, sMsg );
			logFailure( m_iModID, sMsg );
			throw new GIGOException( sMsg );
		}
		return(
			String.valueOf(
				new StringBuffer( String.valueOf( getNodeType() ) ).append( "," )
				.append( getCPUloadPercents().toString() ).append( "," )
				.append( getDiskFreeSpaces().toString() )
			));
	}
	
	//===============================================================
	// Virtual site property methods:
	//===============================================================
	//========================================================================
	//	Method:		getAllVSitePropertiesIfChanged
	//
	//	Input:		-None-
	//	Output:		The property store containing virtual site name, disk, 
	//				directory mappings.
	//
	//	Returns:	True if there were changes to the property store since the
	//				last query, false otherwise.
	//
	//	Description:
	//	This method copies the VSite property type data into the passed-in store
	//	when it changed since the last time this method was called.
	//========================================================================
	public boolean getAllVSitePropertiesIfChanged( Properties propertyStore )
	{
		// The flag is read once outside the lock and again trusted inside it; a setter that runs
		// between them changes the store before the copy, which still takes the newest data.
		boolean isVSitePropsChangedSinceLastQuery = isVSitePropsChangedSinceLastQuery();
		if ( true == isVSitePropsChangedSinceLastQuery )
		{
			// Have caller's previous data replaced:
			synchronized ( m_asvSiteProperties )
			{
				if ( isVSitePropsChangedSinceLastQuery )
				{
					// The caller's store is cleared before the copy, so keys removed here are also
					// removed there.
					propertyStore.clear();
					propertyStore.putAll( m_asvSiteProperties ); 
					// Consider data of this snapshot acknowledged:
					clearVSitePropsChangedSinceLastQuery();
				}
			}
		}
		return( isVSitePropsChangedSinceLastQuery );
	}
	
	//========================================================================
	//	Method:		getAllInfoForOneVSite
	//
	//	Input:		A virtual site name.
	//	Output:		The string representing the virtual site info replacing
	//				caller's passed in string buffer.
	//
	//	Returns:	True when there is enough information to construct the
	//				output of the virtual site and no errors come up, false
	//				otherwise.
	//
	//	Description:
	//	This method builds the string buffer sbVSite which contains virtual site 
	//	information of the form:
	//
	//		4,virtualSiteName,disk,directory,status
	//
	//	obtained from a property store of virtual site disk, directory mappings.
	//	Names starting with 'file:' get defaulted values for a missing disk or
	//	directory; for other names a missing disk or directory fails.
	//========================================================================
	public boolean getAllInfoForOneVSite( StringBuffer sbVSite )
	{
		// The buffer holds the vsite name going in and the finished tuple coming out.
		String sVSite = sbVSite.toString().trim();
		// Names starting with "file:" get default values of "unknown", "/" and "online" where the
		// data is missing; other names fail on a missing disk or directory and default to
		// "offline" status.
		boolean bDefaultTheOutput = 
			sVSite.startsWith( "file:" );

		// Build the key baseline...first verify that the baseline exists:
		String sAliasBaseKey = getVSiteProperty( sVSite );
		traceDebug( m_iModID, java.lang.String.valueOf( ( new StringBuffer(
			getName() ) ).append( ":getAllInfoForOneVSite: base key sVSite=" )
		.append( sVSite ).append( ", lookup returns sAliasBaseKey='" )
		.append( sAliasBaseKey ).append( "'" ) ) );
		if ( sAliasBaseKey == null )
		{
			String sMsg = java.lang.String.valueOf( getName() ).concat( ":getAllInfoForOneVSite:" +
			" alias base key NOT FOUND, cannot build vsite string, returning false" );
			traceError( m_iModID, sMsg );
			logError( m_iModID, sMsg );
			return( false );
		}
		StringBuffer vsitePropKey = new StringBuffer( sAliasBaseKey );
		
		// Build the lookup key for disk property, lookup disk, verify non-null:
		vsitePropKey.replace( 0, vsitePropKey.length(), sAliasBaseKey );
		vsitePropKey.append( "Disk" );
		String sDisk = getVSiteProperty( vsitePropKey.toString() );
		if ( sDisk == null || sDisk.length() == 0 )
		{
			if ( bDefaultTheOutput )
			{
				sDisk = "unknown";
				// The default is written back into the store, which also raises the vsite
				// properties changed flag.
				setVSiteProperty( vsitePropKey.toString(), sDisk );
			}
			else
			{
				String sMsg = java.lang.String.valueOf( ( new StringBuffer( getName() ) )
					.append( ":getAllInfoForOneVSite: invalid disk name for '" )
					.append( vsitePropKey.toString() )
					.append( "', cannot build vSite string, returning false" ) );
				traceError( m_iModID, sMsg );
				logError( m_iModID, sMsg );
				return( false );
			}
		}
		traceDebug( m_iModID, java.lang.String.valueOf( ( new StringBuffer( getName() ) )
			.append( ":getAllInfoForOneVSite: sDisk=" ).append( sDisk ) ) );
		
		// Build the lookup key for directory property, lookup directory, verify non-null:
		vsitePropKey.replace( 0, vsitePropKey.length(), sAliasBaseKey );
		vsitePropKey.append( "Dir" );
		String sDirectory = getVSiteProperty( vsitePropKey.toString() );
		if ( sDirectory == null || sDirectory.length() == 0 )
		{
			if ( bDefaultTheOutput )
			{
				sDirectory = "/";
				setVSiteProperty( vsitePropKey.toString(), sDirectory );
			}
			else
			{
				String sMsg = java.lang.String.valueOf( ( new StringBuffer( getName() ) )
					.append( ":getAllInfoForOneVSite: invalid directory name for '" )
					.append( vsitePropKey.toString() )
					.append( "', cannot build vSite string, returning false" ) );
				traceError( m_iModID, sMsg );
				logError( m_iModID, sMsg );
				return( false );
			}
		}
		else
			sDirectory = sDirectory.replace( '\\', '/' );	// Directories not back slash'd
		traceDebug( m_iModID, java.lang.String.valueOf( ( new StringBuffer( getName() ) )
			.append( ":getAllInfoForOneVSite: sDir=" ).append( sDirectory ) ) );

		// Build the lookup key for status property, lookup status, default it when missing:
		vsitePropKey.replace( 0, vsitePropKey.length(), sAliasBaseKey );
		vsitePropKey.append( "Status" );
		String sStatus = getVSiteProperty( vsitePropKey.toString() );
		if ( sStatus == null || sStatus.length() == 0 )
		{
			sStatus = bDefaultTheOutput ? "online" : "offline";
			setVSiteProperty( vsitePropKey.toString(), sStatus );
		}

		// Build the string:
		sbVSite.replace( 0, sbVSite.length(),
			java.lang.String.valueOf ( (
				new StringBuffer( "4" ) ).append( "," ).append( sVSite ).append( "," )
				.append( sDisk ).append( "," ).append( sDirectory ).append( "," ).append( sStatus ) ) );
		traceDebug( m_iModID, java.lang.String.valueOf( (
			new StringBuffer( getName() ) ).append( ":getAllInfoForOneVSite: vSite='" )
			.append( sbVSite.toString() ).append( "'" ) ) );
		return( true );
	}
	
	//========================================================================
	//	Method:		getAllInfoForOneManualVSite
	//
	//	Input:		A virtual site name.
	//	Output:		The string representing the virtual site info replacing
	//				caller's passed in string buffer.
	//
	//	Returns:	True when there is enough information to construct the
	//				output of the virtual site and no errors come up, false
	//				otherwise.
	//
	//	Description:
	//	This method builds the string buffer sbVSite which contains virtual site 
	//	information of the form:
	//
	//		4,virtualSiteName,disk,directory,status
	//
	//	obtained from the manually entered property store of virtual site disk,
	//	directory mappings.
	//========================================================================
	public boolean getAllInfoForOneManualVSite( StringBuffer sbVSite )
	{
		String sVSite = sbVSite.toString().trim();
		boolean bDefaultTheOutput = 
			sVSite.startsWith( "file:" );

		// Build the key baseline...first verify that the baseline exists:
		String sAliasBaseKey = getManualVSiteProperty( sVSite );
		traceDebug( m_iModID, java.lang.String.valueOf( ( new StringBuffer(
			getName() ) ).append( ":getAllInfoForOneManualVSite: base key sVSite=" )
		.append( sVSite ).append( ", lookup returns sAliasBaseKey='" )
		.append( sAliasBaseKey ).append( "'" ) ) );
		// Unlike the internal variant, a missing manual entry fails without any log.
		if ( sAliasBaseKey == null )
			return( false );
		StringBuffer vsitePropKey = new StringBuffer( sAliasBaseKey );
		
		// Build the lookup key for disk property, lookup disk, verify non-null:
		vsitePropKey.replace( 0, vsitePropKey.length(), sAliasBaseKey );
		vsitePropKey.append( "Disk" );
		String sDisk = getManualVSiteProperty( vsitePropKey.toString() );
		if ( sDisk == null || sDisk.length() == 0 )
		{
			if ( bDefaultTheOutput )
			{
				sDisk = "unknown";
				setManualVSiteProperty( vsitePropKey.toString(), sDisk );
			}
			else
			{
				return( false );
			}
		}
		traceDebug( m_iModID, java.lang.String.valueOf( ( new StringBuffer( getName() ) )
			.append( ":getAllInfoForOneManualVSite: sDisk=" ).append( sDisk ) ) );
		
		// Build the lookup key for directory property, lookup directory, verify non-null:
		vsitePropKey.replace( 0, vsitePropKey.length(), sAliasBaseKey );
		vsitePropKey.append( "Dir" );
		String sDirectory = getManualVSiteProperty( vsitePropKey.toString() );
		if ( sDirectory == null || sDirectory.length() == 0 )
		{
			if ( bDefaultTheOutput )
			{
				sDirectory = "/";
				setManualVSiteProperty( vsitePropKey.toString(), sDirectory );
			}
			else
			{
				return( false );
			}
		}
		else
			sDirectory = sDirectory.replace( '\\', '/' );	// Directories not back slash'd
		traceDebug( m_iModID, java.lang.String.valueOf( ( new StringBuffer( getName() ) )
			.append( ":getAllInfoForOneManualVSite: sDir=" ).append( sDirectory ) ) );

		// Build the lookup key for status property, lookup status, default it when missing:
		vsitePropKey.replace( 0, vsitePropKey.length(), sAliasBaseKey );
		vsitePropKey.append( "Status" );
		String sStatus = getManualVSiteProperty( vsitePropKey.toString() );
		if ( sStatus == null || sStatus.length() == 0 )
		{
			sStatus = bDefaultTheOutput ? "online" : "offline";
			setManualVSiteProperty( vsitePropKey.toString(), sStatus );
		}
		traceDebug( m_iModID, java.lang.String.valueOf( ( new StringBuffer( getName() ) )
			.append( ":getAllInfoForOneManualVSite: sStatus=" ).append( sStatus ) ) );

		// Build the string:
		sbVSite.replace( 0, sbVSite.length(),
			java.lang.String.valueOf ( (
				new StringBuffer( "4" ) ).append( "," ).append( sVSite ).append( "," )
				.append( sDisk ).append( "," ).append( sDirectory ).append( "," ).append( sStatus ) ) );
		return( true );
	}
	
	//========================================================================
	//	Method:		getAllVSiteInfoForOneHostedSite
	//
	//	Input:		A hosted site name.
	//	Output:		The array of strings representing the virtual site members
	//				whose names start with the specified site name.
	//
	//	Returns:	True when there are virtual sites, false when not.
	//
	//	Description:
	//	This method searches the internal and the manually entered virtual sites
	//	for names starting with the hosted site name and, if found, returns the
	//	virtual site info string of each of them in the passed in list.
	//========================================================================
	public boolean getAllVSiteInfoForOneHostedSite( String sSiteName, ArrayList vSiteSet )
	{
		// Get from the property store how many virtual sites there are:
		String sValue = getVSiteProperty( "vsite_count" );
		// A count that is not a number throws NumberFormatException out of this method.
		int iCount = (null != sValue && sValue.length() > 0) ?
			Integer.parseInt( sValue, 10 ) : 0;
		// Get from the property store the virtual site names list "name,name,..,name"
		// and get an iterator on the list:
		sValue = getVSiteProperty( "vsite_name_list" );
		StringTokenizer tokenizer = new StringTokenizer( (null != sValue) ? sValue : "", "," );
		// There SHOULD be as many token as the count says, or, use the number of tokens:
		if ( iCount != tokenizer.countTokens() )
			iCount = tokenizer.countTokens();
		ArrayList vSitesThisHost = new ArrayList( iCount );
		
		// If we got some useful data then do it:
		StringBuffer sbVSite;
		if ( tokenizer.hasMoreTokens() )
		{
			int i;
			String sToken;
			for ( i = 0; i < iCount && tokenizer.hasMoreTokens(); ++i )
			{
				sToken = tokenizer.nextToken().trim();
				// Only the virtual sites named after the hosted site:
				if ( sToken != null && sToken.startsWith( sSiteName ) )
				{
					sbVSite = new StringBuffer( sToken );
					if ( true == getAllInfoForOneVSite( sbVSite ) )
						vSitesThisHost.add( sbVSite.toString() );
				}
			}
		} // endif we got some useful data
		
		// Get from the property store how many manually inserted virtual sites there are:
		sValue = getManualVSiteProperty( "vsite_count" );
		iCount = (null != sValue && sValue.length() > 0) ?
			Integer.parseInt( sValue, 10 ) : 0;
		// Get from the manual property store the virtual site names list "name,name,..,name"
		// and get an iterator on the list:
		sValue = getManualVSiteProperty( "vsite_name_list" );
		tokenizer = new StringTokenizer( (null != sValue) ? sValue : "", "," );
		// There SHOULD be as many token as the count says, or, use the number of tokens:
		if ( iCount != tokenizer.countTokens() )
			iCount = tokenizer.countTokens();

		// If we got some useful data then do it:
		if ( tokenizer.hasMoreTokens() )
		{
			int i;
			String sToken;
			for ( i = 0; i < iCount && tokenizer.hasMoreTokens(); ++i )
			{
				sToken = tokenizer.nextToken().trim();
				// Only the virtual sites named after the hosted site:
				if ( sToken != null && sToken.startsWith( sSiteName ) )
				{
					sbVSite = new StringBuffer( sToken );
					if ( true == getAllInfoForOneManualVSite( sbVSite ) )
						vSitesThisHost.add( sbVSite.toString() );
				}
			}
		} // endif we got some useful data

		// All done, so output:
		if ( vSitesThisHost.isEmpty() )		// No deployee here:
			return( false );
		synchronized ( vSiteSet )
		{
			vSiteSet.clear();
			// Internal vsites come first in the result, then the manual ones.
			vSiteSet.addAll( 0, vSitesThisHost );
		}
		return( true );
	}

	// ========== Disk Stats: ==========
	// Free space in KBytes of the disk containing the path passed in.
	// On Windows it is looked up by drive letter in the Agent's disk free
	// spaces; on SunOS and Linux '/bin/df -k' finds the filesystem and mount
	// point which are then looked up in the Agent's disk free spaces.
	public long getDiskFreeSpaceInKBytes( String sPath )
	{
		StringTokenizer tokenizer = new StringTokenizer( getDiskFreeSpaces().toString(), "," );
		String sOSName = System.getProperty( "os.name" );
		traceDebug( m_iModID, java.lang.String.valueOf( (
			new StringBuffer( getName() ) ).append( " getDiskFreeSpace...: OS name='" )
			.append( sOSName ).append( "'" ) ) );
		// Windows paths must have a drive letter, as in "C:\cache"; the first letter is matched
		// against the Agent's list without regard to case. A path shorter than two characters
		// throws here.
		if ( sOSName.startsWith( "Windows" ) &&
			 ':' == sPath.charAt( 1 ) )
		{
			// Whatever is passed we have the cache root of the cache, just
			// snarf the drive letter for comparisons:
			String sDrive = sPath.substring( 0, 1 );
			// The first token is the number of drive and free-space pairs that follow; the lookup
			// stops after that many pairs.
			int iDiskCount = Integer.parseInt( tokenizer.nextToken().trim() );
			int iDisk;
			long lFreeSpace;
			String sData;
			for ( iDisk = 0; iDisk < iDiskCount; ++iDisk )
			{
				sData = tokenizer.nextToken().trim();	// Drive letter
				lFreeSpace = Long.parseLong( tokenizer.nextToken().trim() );
				if ( sData.substring( 0, 1 ).equalsIgnoreCase( sDrive ) )
					return( lFreeSpace );
			}
		}
		// Unix derivatives...
		else if ( sOSName.startsWith( "SunOS" ) ||
			 	  sOSName.startsWith( "Linux" ) )
		{
			BufferedReader inb;
			Runtime runtime = Runtime.getRuntime();
			String sString;
			Process process = null;
			try
			{
				// A trailing slash is dropped before it is passed to df, so "/cache/" and "/cache"
				// look up the same filesystem.
				String sDfPath = sPath.endsWith( "/" ) ?
					sPath.substring( 0, (sPath.length() - 1) ) : sPath;
				// The path is joined into one command string, so a path with spaces is split into
				// several df arguments.
				process = runtime.exec( "/bin/df -k ".concat( String.valueOf( sDfPath ) ) );
			}
			catch( IOException e )
			{
				String sMsg =
					java.lang.String.valueOf( (
					new StringBuffer( getName() ) ).append( " getDiskFreeSpace" )
					.append( "...: failed to exec() system '/bin/df -k' command." ) );
				traceFailure( m_iModID, sMsg );
				logFailure( m_iModID, sMsg );
				outputStackFailure( m_iModID, e );
				return( 0 );
			}
			traceDebug( m_iModID, java.lang.String.valueOf( (
				new StringBuffer( getName() ) ).append( " getDiskFreeSpace" )
				.append( "...: Process process=" ).append( process ) ) );
			String sFilesystem = null;
			String sMountPoint = null;
			inb = new BufferedReader( new InputStreamReader( process.getInputStream() ) );
			traceDebug( m_iModID, java.lang.String.valueOf( (
				new StringBuffer( getName() ) ).append( " getDiskFreeSpace" )
				.append( "...: BufferedReader inb=" ).append( inb ) ) );
			int iLineCount = 0;
			int iLineNum = 0;
			StringTokenizer lineTok = null;
			for ( ; true; )		// Read all output, keep the tokens of the last line after the header:
			{
				try
				{
					sString = inb.readLine();
					traceDebug( m_iModID, java.lang.String.valueOf( (
						new StringBuffer( getName() ) ).append( " getDiskFreeSpace" )
						.append( "...: '/bin/df -k' inb.readLine() output=" )
						.append( sString ) ) );
				}
				catch( IOException e )
				{
					String sMsg =
						java.lang.String.valueOf( (
						new StringBuffer( getName() ) ).append( " getDiskFreeSpace" )
						.append( "...: failure reading system '/bin/df -k' output." ) );
					traceFailure( m_iModID, sMsg );
					logFailure( m_iModID, sMsg );
					outputStackFailure( m_iModID, e );
					return( 0 );
				}
				if ( sString != null )
				{
					traceDebug( m_iModID, java.lang.String.valueOf( (
						new StringBuffer( getName() ) ).append( " getDiskFreeSpace" )
						.append( "...: '/bin/df -k' output line#" ).append( iLineNum )
						.append( "=" ).append( sString ) ) );
					// The first line is the df header and is skipped; each later line replaces
					// lineTok, so only the last line's tokens are kept.
					if ( iLineNum > 0 )
						lineTok = new StringTokenizer( sString, "\t " );
					++iLineNum;
				}
				else
					break;
			}
			// This count is replaced at once by the token count below and only appears in the
			// trace.
			iLineCount = iLineNum - 1;
			traceDebug( m_iModID, java.lang.String.valueOf( (
				new StringBuffer( getName() ) ).append( " getDiskFreeSpace" )
				.append( "...: out of 'df' loop iLineCount=" ).append( iLineCount )
				.append( ",iTotalLines=" ).append( iLineNum ) ) );
			int iTotalCount = 0;
			long lFreeSpace = 0L;
			String sValue = null;
			// lineTok is null when df printed no line after its header, so a failed df reaches
			// this line with nothing parsed.
			if ( ( iLineCount = (null == lineTok) ? 0 : lineTok.countTokens() ) != 6 )
			{
				String sMsg = java.lang.String.valueOf( ( new StringBuffer( getName() ) )
					.append( " getDiskFreeSpace" ).append( "...: output line of '/bin/df -k'" )
					.append( " command has only " )
					.append( iLineCount ).append( " tokens, expected 6." ) );
				traceError( m_iModID, sMsg );
				logError( m_iModID, sMsg );
			}
			else
			{
				// Only the filesystem and the mount point are used:
				sFilesystem = lineTok.nextToken().trim();	// Filesystem
				sValue = lineTok.nextToken();				// kbytes : 1,024 byte quanties
				sValue = lineTok.nextToken();				// used
				sValue = lineTok.nextToken();				// avail
				sValue = lineTok.nextToken();				// capacity
				sMountPoint = lineTok.nextToken().trim();	// Mounted on
				traceDebug( m_iModID, java.lang.String.valueOf( (
					new StringBuffer( getName() ) )
					.append( " getDiskFreeSpace" )
					.append( "...: '/bin/df -k' command emitted filesystem='" )
					.append( sFilesystem ).append( "', mount point='" )
					.append( sMountPoint ).append( "'" ) ) );
				// The Agent's disk list has the form count,name,free,name,free,...; a match needs
				// the df filesystem to end with the Agent name and the path to start with the df
				// mount point.
				iTotalCount = Integer.parseInt( tokenizer.nextToken().trim() );
				for ( iLineNum = 0; iLineNum < iTotalCount; ++iLineNum )
				{
					sValue = tokenizer.nextToken().trim();	// mountpoint
					lFreeSpace = Long.parseLong( tokenizer.nextToken().trim() );
					if ( sFilesystem.endsWith( sValue ) &&
						 sPath.startsWith( sMountPoint ) )
					{
						traceDebug( m_iModID, java.lang.String.valueOf( (
							new StringBuffer( getName() ) ).append( " getDiskFreeSpace" )
							.append( "...: 'df -k' processing complete, free space=" )
							.append( lFreeSpace ).append( " KB" ) ) );
						return( lFreeSpace );
					}
				}
			}
		}
		// Every failure is reported as 0 KB free, so callers cannot tell a full disk from a failed
		// lookup.
		String sMsg =
			java.lang.String.valueOf( (
			new StringBuffer( getName() ) ).append( " getDiskFreeSpace" )
			.append( "...: lookup processing failed (no match), returning free space=" )
			.append( 0 ).append( " KB" ) );
		traceError( m_iModID, sMsg );
		logError( m_iModID, sMsg );
		return( 0 );
	}
	
	public long getDiskFreeSpaceInBytes( String sPath )
	{
		// Example: 2048 KB gives 2,097,152 bytes. The product is long, since the method result is
		// long.
		return( 1024 * getDiskFreeSpaceInKBytes( sPath ) );
	}
	
	// ========== Virtual site info: ==========
	//========================================================================
	//	Method:		getIPsubnetMaskAsString
	//
	//	Input:		-None-
	//	Output:		The formatted string for the virtual site ip address mask.
	//
	//	Returns:	The virtual site ip address mask string, or null when not set.
	//
	//	Description:
	//	This utility method returns the string value for the formatted string
	//	of the ip address mask of a set of virtual sites.
	//========================================================================
	public String getIPsubnetMaskAsString()
	{
		// The property string of virtual site ip address mask:
		return( getVSiteProperty( "ip_subnet_mask" ) );
	}

	//========================================================================
	//	Method:		getIPsubnetMaskInBytes
	//
	//	Input:		-None-
	//	Output:		-None-
	//
	//	Returns:	The virtual site ip address mask, in bytes.
	//
	//	Description:
	//	This utility method returns the bytes of the ip address mask of the set
	//	of virtual sites the storage inventories.
	//========================================================================
	public byte[] getIPsubnetMaskInBytes()
	{
		return( ByteUtils.ipStringToBytes( getIPsubnetMaskAsString() ) );
	}

	//========================================================================
	//	Method:		getIPsubnetMaskAsInetAddress
	//
	//	Input:		-None-
	//	Output:		-None-
	//
	//	Returns:	The virtual site ip address mask as an InetAddress object.
	//
	//	Description:
	//	This utility method returns an InetAddress object for the string value for the
	//	formatted string of the ip address mask of the set of virtual sites the storage inventories.
	//========================================================================
	public InetAddress getIPsubnetMaskAsInetAddress()
	{
		return( ByteUtils.bytesToInetAddress( getIPsubnetMaskInBytes() ) );
	}

    //========================================================================
	//	Method:		getVSiteProperty
	//
	//	Input:		VSite key, VSite key extension
	//	Output:		The property value of the passed in form <sitekey>[<extension>]
	//
	//	Returns:	the ascii string of the property
	//
	//	Description:
	//		Method returns the virtual site property data for the vsite specified i.e.
	//	level 2 the disk, or directory or status.
	//
	//		NOTE: In order to make this access synchronized, convenience query methods
	//			  need to be broken out so that updates are easier; e.g., right now
	//			  querying status thru getVSiteProperty(String) could CHANGE in between
	//			  the call to get the disk and then the call to get the directory
	//			  since finer scoped synchronization is in here.
	//========================================================================
    public String getVSiteProperty( String sVSiteKey, String sExtension )
    { synchronized ( m_asvSiteProperties )
    {	
    	String sAliasBaseKey = getVSiteProperty( sVSiteKey );
    	if ( sAliasBaseKey == null )
    		return( null );
    	// Only the suffixes Disk, Dir and Status are accepted, in any case, but the suffix is then
    	// added as passed, so "disk" looks up a different key than "Disk".
    	if (   sExtension.compareToIgnoreCase( "Disk" )   != 0
    		&& sExtension.compareToIgnoreCase( "Dir" )    != 0
    		&& sExtension.compareToIgnoreCase( "Status" ) != 0 )
    		return( null );
		String sBaseKey = java.lang.String.valueOf( sAliasBaseKey ).concat( java.lang.String.valueOf( sExtension ) );
		return( m_asvSiteProperties.getProperty( sBaseKey ) );
    } // end synchronized ( m_asvSiteProperties )
    } 

	//========================================================================
	//	Method:		getVSiteProperty
	//
	//	Input:		VSite key 
	//	Output:		The property value of the passed in vsite
	//
	//	Returns:	the ascii string generated from the argument.
	//
	//	Description:
	//		This method returns the vsite property data for the vsite specified i.e.
	//	level 1 the simple abstracted vsite name e.g."B2"
	//
	//		NOTE: By making this access synchronized, the returned value will not
	//			  change in between the the return of the query and the receipt
	//			  of the value.
	//========================================================================
    public String getVSiteProperty( String sVSiteKey )
    { synchronized ( m_asvSiteProperties )
    {
		return( m_asvSiteProperties.getProperty( sVSiteKey ) );
    } }

	//========================================================================
	//	Method:		setVSiteProperty
	//
	//	Input:		virtual site key, the value to set the virtual site's property to.
	//	Output:		-None-
	//
	//	Returns:	the state of the vsite properties changed flag.
	//
	//	Description:
	//		This method creates or sets a property of the virtual site member
	//	component specified by the supplied key, to the value specified,via
	//	replacing any have the key.
	//
	//	Notes:	This method DOES NOT ensure that either the key or value is valid,
	//			ONLY THE THREAD SAFETY OF THE METHOD IS ENSURED.
	//========================================================================
    public boolean setVSiteProperty( String sKey, String sValue )
    {
    	synchronized ( m_asvSiteProperties )
    	{
			m_asvSiteProperties.setProperty( sKey, sValue);
    	}
		// Every write raises the changed flag, even when the value written is the same as before.
		setVSitePropsChangedSinceLastQuery();
		return( isVSitePropsChangedSinceLastQuery() );
    }

	//========================================================================
	//	Method:		getManualVSiteProperty
	//
	//	Input:		manually (tool) entered VSite key, VSite key extension
	//	Output:		The property value of the passed in form <sitekey>[<extension>]
	//
	//	Returns:	the ascii string of the property
	//
	//	Description:
	//		Method returns the manually (tool) entered virtual site property data
	//	for the vsite specified i.e.  level 2 the disk, or directory or status.
	//
	//		NOTE: In order to make this access synchronized, convenience query methods
	//			  need to be broken out so that updates are easier; e.g., right now
	//			  querying status thru getVSiteProperty(String) could CHANGE in between
	//			  the call to get the disk and then the call to get the directory
	//			  since finer scoped synchronization is in here.
	//========================================================================
    public String getManualVSiteProperty( String sVSiteKey, String sExtension )
    { synchronized ( m_asManualvSiteProperties )
    {	
    	String sAliasBaseKey = getManualVSiteProperty( sVSiteKey );
    	if ( sAliasBaseKey == null )
    		return( null );
    	if (   sExtension.compareToIgnoreCase( "Disk" )   != 0
    		&& sExtension.compareToIgnoreCase( "Dir" )    != 0
    		&& sExtension.compareToIgnoreCase( "Status" ) != 0 )
    		return( null );
		String sBaseKey = java.lang.String.valueOf( sAliasBaseKey ).concat( java.lang.String.valueOf( sExtension ) );
		return( m_asManualvSiteProperties.getProperty( sBaseKey ) );
    } // end synchronized ( m_asManualvSiteProperties )
    } 

	//========================================================================
	//	Method:		getManualVSiteProperty
	//
	//	Input:		manually (tool) entered VSite key 
	//	Output:		The property value of the passed in vsite
	//
	//	Returns:	the ascii string generated from the argument.
	//
	//	Description:
	//		This method returns the manually (tool) entered vsite property data
	//	for the vsite specified i.e. level 1 the simple abstracted vsite name e.g."B2"
	//
	//		NOTE: By making this access synchronized, the returned value will not
	//			  change in between the the return of the query and the receipt
	//			  of the value.
	//========================================================================
    public String getManualVSiteProperty( String sVSiteKey )
    { synchronized ( m_asManualvSiteProperties )
    {
		return( m_asManualvSiteProperties.getProperty( sVSiteKey ) );
    } }

	//========================================================================
	//	Method:		setManualVSiteProperty
	//
	//	Input:		manually (tool) entered virtual site key, the value to set the 
	//				virtual site's property to.
	//	Output:		-None-
	//
	//	Returns:	the state of the vsite properties changed flag.
	//
	//	Description:
	//		This method creates or sets a property of the manually (tool) entered virtual 
	//	site member component specified by the supplied key, to the value specified,via
	//	replacing any have the key.
	//
	//	Notes:	This method DOES NOT ensure that either the key or value is valid,
	//			ONLY THE THREAD SAFETY OF THE METHOD IS ENSURED.
	//========================================================================
    public boolean setManualVSiteProperty( String sKey, String sValue )
    {
    	synchronized ( m_asManualvSiteProperties )
    	{
			m_asManualvSiteProperties.setProperty( sKey, sValue);
    	}
		setVSitePropsChangedSinceLastQuery();
		return( isVSitePropsChangedSinceLastQuery() );
    }

	//========================================================================
	//	Method:		getMostRecentAgentData
	//
	//	Input:		-None-
	//	Output:		-None-
	//
	//	Returns:	A copy of the most recent Agent generated data.
	//
	//	Description:
	//		This method returns a copy of the most recent data gathered from
	//	an Agent Data Packet.
	//========================================================================
	public StringBuffer getMostRecentAgentData()
	{ synchronized ( m_asMostRecentAgentData ) {
		return( new StringBuffer( m_asMostRecentAgentData.toString() ) );
	} }

	//========================================================================
	//	Method:		setMostRecentAgentData
	//
	//	Input:		The most recent data gathered from an Agent Data Packet.
	//	Output:		-None-
	//
	//	Returns:	-Nothing!-
	//
	//	Description:
	//		This method replaces the most recent Agent data with the data
	//	gathered from an Agent Data Packet.  This method also trims the
	//	data removing a trailing comma if present.
	//========================================================================
	public void setMostRecentAgentData( String sData )
	{
		// Trailing ,:
		sData = sData.trim();
		// One trailing comma is removed after trimming; example "a,b," is stored as "a,b".
		String sTemp = sData.substring( 0, ((sData.endsWith( "," )) ?
			(sData.length() - 1) : sData.length() ) );
		// Replace!:
		synchronized ( m_asMostRecentAgentData )
		{
			m_asMostRecentAgentData.replace( 0, m_asMostRecentAgentData.length(),
				sTemp );
		}
	}

	//========================================================================
	//	Method:		getHostName
	//
	//	Input:		-None-
	//	Output:		-None-
	//
	//	Returns:	The most recent Agent generated host name.
	//
	//	Description:
	//		This method returns the most recent host name from the Agent Data
	//	Packets.	
	//========================================================================
	public StringBuffer getHostName()
	{ synchronized ( m_asHostName ) {
		// The live buffer is returned, so the lock only covers getting the reference and not what
		// the caller then does with it.
		return( m_asHostName );
	} }

	//========================================================================
	//	Method:		setHostName
	//
	//	Input:		The most recent Agent generated host name.
	//	Output:		-None-
	//
	//	Returns:	-Nothing-
	//
	//	Description:
	//		This method replaces the host name from the most recent Agent 
	//	Data Packet.
	//========================================================================
	public void setHostName( String sString )
	{ synchronized ( m_asHostName ) {
		m_asHostName.replace( 0, m_asHostName.length(), sString );
	} }

	//========================================================================
	//	Method:		getCPUloadPercents
	//
	//	Input:		-None-
	//	Output:		-None-
	//
	//	Returns:	The most recent Agent generated %CPU loads of each CPU.
	//
	//	Description:
	//		This method returns the most recent %CPU loads of each CPU gathered from
	//	the most recent Agent Data Packet.
	//========================================================================
	public StringBuffer getCPUloadPercents()
	{ synchronized ( m_asCPUloadPercents ) {
		return( m_asCPUloadPercents );
	} }

	private String m_asWorkCurrCPUloadPercents = null;
	private ArrayList m_asAlCurrentCPUloadPcts = null;
	private ArrayList m_asAlWeightedAvgCPUloadPcts = null;
	private ArrayList m_asCalcCPUloadTemp = null;
	private long m_asSampleCount = 0L;

	//========================================================================
	//	Method:		calcCPUloadPcts
	//
	//	Input:		-None-
	//	Output:		-None-
	//
	//	Returns:	-Nothing-
	//
	//	Description:
	//		This method calculates the phys. CPU current loads and the cumulative
	//	averages of the loads, from the CPU loads of each CPU gathered from the
	//	most recent Agent Data Packet.
	//========================================================================
	private void calcCPUloadPcts()
	{
		StringTokenizer tokenizer = new StringTokenizer( m_asWorkCurrCPUloadPercents, "," );
		int iCPUcount;
		int iTokenCount = tokenizer.countTokens();
		if ( iTokenCount > 0 )	// There should be at least 1 token (the CPU count)
		{
			try
			{
				// The 1st token is the phys. CPU count, < the current token count by 1:
				iCPUcount = Integer.parseInt( ( tokenizer.nextToken() ).trim() );
				// The first token must equal the number of load tokens that follow; example
				// "2,10.5,20.0" has 3 tokens and a count of 2. A zero or mismatched count drops
				// the whole sample and leaves the sample count as it was.
				if ( iCPUcount == 0 || iCPUcount != (iTokenCount - 1) )
				{
					String sTemp = "";
					if ( iCPUcount == 0 )
						sTemp = "ZERO, actual is ";
					else if ( iCPUcount > (iTokenCount - 1) )
						sTemp = " MORE than";
					else
						sTemp = " LESS than";
					String sMsg =
						java.lang.String.valueOf( (
						new StringBuffer( getName() ) )
						.append( ":calcCPUloadPcts: BOGUS CPU count: " )
						.append( sTemp ).append( " actual (" )
						.append( iTokenCount - 1 ) 
						.append( "), NOT taking sample this pass(" )
						.append( m_asSampleCount + 1 )
						.append( ")." ) );
					traceError( m_iModID, sMsg );
					logError( m_iModID, sMsg );
					return;
				}
			}
			catch ( NumberFormatException e )
			{
				String sMsg =
					java.lang.String.valueOf( (
					new StringBuffer( getName() ) )
					.append( ":calcCPUloadPcts: BOGUS (non-numeric) CPU count, " )
					.append( "NOT taking sample this pass(" )
					.append( m_asSampleCount + 1 )
					.append( ")." ) );
				traceFailure( m_iModID, sMsg );
				logFailure( m_iModID, sMsg );
				return;
			}
		}
		else
		{
			String sMsg =
				java.lang.String.valueOf( (
				new StringBuffer( getName() ) )
				.append( ":calcCPUloadPcts: missing CPU count, " )
				.append( "NOT taking sample this pass(" )
				.append( m_asSampleCount + 1 )
				.append( ")." ) );
			traceError( m_iModID, sMsg );
			logError( m_iModID, sMsg );
			return;
		}
		// If not yet calculated then calculate:
		if ( m_asCalcCPUloadTemp == null ||
			 m_asAlCurrentCPUloadPcts == null ||
			 m_asAlWeightedAvgCPUloadPcts == null )
		{
			m_asCalcCPUloadTemp = new ArrayList( iCPUcount );
			m_asAlCurrentCPUloadPcts = new ArrayList( iCPUcount );
			m_asAlWeightedAvgCPUloadPcts = new ArrayList( iCPUcount );
			// Both lists are locked together, in the same order as in the else branch, so readers
			// of either list never see it half rebuilt.
			synchronized ( m_asAlCurrentCPUloadPcts )
			{ synchronized ( m_asAlWeightedAvgCPUloadPcts )
			{
				int i;
				float fCPUloadPct = 0.00F;
				for ( i = 0; i < iCPUcount && tokenizer.hasMoreTokens(); ++i )
				{
					fCPUloadPct = Float.parseFloat( ( tokenizer.nextToken() ).trim() );
					// On the 'next' iteration these will be returned as m_asCalcCPUloadTemp
					// above so in calc'ing the weighted ones, they will have same index:
					m_asAlCurrentCPUloadPcts.add( new Float( fCPUloadPct ) );
					m_asAlWeightedAvgCPUloadPcts.add( new Float( fCPUloadPct ) );
				}
				// If successful count of CPU loads, count as a sample:
				if ( i > 0 && i == iCPUcount )
					++m_asSampleCount;
			} }
		}
		else	// no need to init, use the new sample percents:
		{
			synchronized ( m_asAlCurrentCPUloadPcts )
			{ synchronized ( m_asAlWeightedAvgCPUloadPcts )
			{
				// The sample count starts at 1 after the first pass, so this pass weights the old
				// average by the previous count and divides by the new one.
				double dCurrSampleCount = m_asSampleCount + 1;
				double dPrevSampleCount = m_asSampleCount;
				m_asCalcCPUloadTemp.clear();
				// The copy of the previous averages is taken before the list is cleared, because
				// the loop below needs the old value at each CPU index.
				m_asCalcCPUloadTemp = (ArrayList)m_asAlWeightedAvgCPUloadPcts.clone();
				m_asAlWeightedAvgCPUloadPcts.clear();
				m_asAlCurrentCPUloadPcts.clear();
				int i;
				double dCurrentPct = 0.00;
				double dWeightedAvgPct = 0.00;
				BigDecimal dTemp;
				for ( i = 0; i < iCPUcount && tokenizer.hasMoreTokens(); ++i )
				{
					// Worked example: previous average 40.0 over 3 samples and a current 60.0 give
					// (3*40.0+60.0)/4 = 45.0.
					dCurrentPct = Double.parseDouble( ( tokenizer.nextToken() ).trim() );
					// Calc the cumulative average using the guaranteed
					// equal-sized lists:
					// new avg % =
					//	( #samples(previous) * previous avg % + current % ) / #samples(current)
					dWeightedAvgPct = ( ( dPrevSampleCount
						* ((Float)m_asCalcCPUloadTemp.get( i )).doubleValue() )
						+ dCurrentPct ) / dCurrSampleCount;
					// Format the weighted avg to 1 dp
					dTemp = new BigDecimal( dWeightedAvgPct );
					// The average is rounded to one decimal place half up before it is kept, so
					// the next pass builds on the rounded value and not on the exact one.
					dTemp = dTemp.setScale( 1, BigDecimal.ROUND_HALF_UP );
					m_asAlCurrentCPUloadPcts.add( new Float( dCurrentPct ) );
					m_asAlWeightedAvgCPUloadPcts.add( new Float( dTemp.floatValue() ) );
				}
				// As on the first pass, a partial read still replaces the lists but does not
				// advance the sample count.
				if ( i > 0 && i == iCPUcount )
					++m_asSampleCount;
			} }
		}
	}

	//========================================================================
	//	Method:		getAvgCPUloads
	//
	//	Input:		-None-
	//	Output:		The average %CPU loads of each CPU.
	//
	//	Returns:	The number of samples taken, or -1 when there is none.
	//
	//	Description:
	//		This method returns the most recent %CPU load averages of each CPU.
	//========================================================================
	public long getAvgCPUloads( ArrayList alWeightedAvgCPUloadPcts )
	{
		long lResult = -1L;
		// Until the first sample the lists are null, so -1 is returned without locking anything.
		if ( m_asAlWeightedAvgCPUloadPcts == null )	// No sample taken yet
			return( lResult );
		synchronized ( m_asAlWeightedAvgCPUloadPcts )
		{
			// The sample count can still be 0 after a first pass that read only part of the loads;
			// in that case the caller's list is left alone and -1 is returned.
			if ( m_asSampleCount > 0 )
			{
				alWeightedAvgCPUloadPcts.clear();
				alWeightedAvgCPUloadPcts.addAll( m_asAlWeightedAvgCPUloadPcts );
				lResult = m_asSampleCount;
			}
		}
		return( lResult );
	}
	
	//========================================================================
	//	Method:		getCurrentCPUloads
	//
	//	Input:		-None-
	//	Output:		The most recent Agent generated %CPU loads of each CPU.
	//
	//	Returns:	The number of loads returned, or -1 when there is none.
	//
	//	Description:
	//		This method returns the most recent %CPU load of each CPU.
	//========================================================================
	public int getCurrentCPUloads( ArrayList alCurrentCPUloads )
	{
		int iResult = -1;
		if ( m_asAlCurrentCPUloadPcts == null )	// No sample taken yet
			return( iResult );
		synchronized ( m_asAlCurrentCPUloadPcts )
		{
			if ( m_asSampleCount > 0 )
			{
				alCurrentCPUloads.clear();
				alCurrentCPUloads.addAll( m_asAlCurrentCPUloadPcts );
				iResult = alCurrentCPUloads.size();
			}
		}
		return( iResult );
	}

	//========================================================================
	//	Method:		setCPUloadPercents
	//
	//	Input:		The most recent Agent generated %CPU loads of each CPU.
	//	Output:		-None-
	//
	//	Returns:	-Nothing-
	//
	//	Description:
	//		This method replaces the most recent %CPU loads of each CPU gathered
	//	from the most recent Agent Data Packet and, when not on NetApp OS,
	//	recalculates the load statistics.
	//========================================================================
	public void setCPUloadPercents( String sString )
	{
		// Null or empty input is ignored so that the previous loads and averages stay in place.
		if ( sString != null && sString.length() != 0 )
		{ synchronized ( m_asCPUloadPercents )
		{
			m_asCPUloadPercents.replace( 0, m_asCPUloadPercents.length(), sString );
			// The work string is copied while the lock is held, because calcCPUloadPcts reads it
			// and not the buffer.
			m_asWorkCurrCPUloadPercents = m_asCPUloadPercents.toString();
			// The running averages are only kept off NetApp OS; on NetApp OS just the raw string
			// is stored.
			if ( false == isNetAppOS() )
				calcCPUloadPcts();
		}}
	}

	//========================================================================
	//	Method:		getHostedSitesAndStatuses
	//
	//	Input:		-None-
	//	Output:		-None-
	//
	//	Returns:	The list of hosted site and status pairs.
	//
	//	Description:
	//		This method returns the most recent hosted site and status pairs list.
	//========================================================================
	public StringBuffer getHostedSitesAndStatuses()
	{
		synchronized ( m_asHostedSitesAndStatuses ) {
			return( m_asHostedSitesAndStatuses );
		}
	}
	
	//========================================================================
	//	Method:		setHostedSitesAndStatuses
	//
	//	Input:		hosted site names, online/offline statuses.
	//	Output:		-None-
	//
	//	Returns:	-Nothing-
	//
	//	Description:
	//		This method sets this Storage's internal cell that keeps a string
	//	formatted list of hosted sites and their statuses in pairs, 
	//	<hostedsitename>,<status> ...
	//========================================================================
	public void setHostedSitesAndStatuses( String sString )
	{
		synchronized ( m_asHostedSitesAndStatuses )
		{
			m_asHostedSitesAndStatuses.replace( 0, m_asHostedSitesAndStatuses.length(),
				sString );
		}
	}

	//========================================================================
	//	Method:		getVSiteInfo
	//
	//	Input:		-None-
	//	Output:		-None-
	//
	//	Returns:	Returns the string of virtual site info, per the Group spec.
	//
	//	Description:
	//		This method returns the formatted string of virtual site info in the form
	//	of:
	//		<vsitecount>,tuple0,...,tupleN
	//	as per the Group spec, with tuples being
	//		4,name,disk,dir,status
	//========================================================================
	public StringBuffer getVSiteInfo()
	{ synchronized ( m_asvSiteInfo )
	{
		return( new StringBuffer( m_asvSiteInfo.toString() ) );
	} }

	//========================================================================
	//	Method:		setVSiteInfo
	//
	//	Input:		-None-
	//	Output:		-None-
	//
	//	Returns:	True when info set successfully, false when not.
	//
	//	Description:
	//	This method builds from the internal and the manually entered vsite
	//	properties a string in the form described by the Group protocol, and sets
	//	the internal storage StringBuffer with it.
	//========================================================================
	public boolean setVSiteInfo()
	{
		// Get internal and manually entered vsites:
		Hashtable hVSiteProperties = getManualVSiteProperties();
		String sTok;
		StringBuffer sbVSite;
		StringTokenizer tokenizer = null;
		String sValue = "";
		// Do the manually inserted virtual sites if there are any:
		int iManualCount = 0;
		if ( !hVSiteProperties.isEmpty() )
		{
			// Get from the property store how many manually inserted virtual sites there are:
			sValue = getManualVSiteProperty( "vsite_count" );
			iManualCount = (null != sValue && sValue.length() > 0) ?
				Integer.parseInt( sValue, 10 ) : 0;
			// Get from the manual property store the virtual site names list "name,name,..,name"
			// and get an iterator on the list:
			sValue = getManualVSiteProperty( "vsite_name_list" );
			if ( null != sValue && sValue.length() > 0 )
			{
				tokenizer = new StringTokenizer( sValue, "," );
				// There SHOULD be as many token as the count says, or, use the number of tokens:
				if ( iManualCount != tokenizer.countTokens() )
					iManualCount = tokenizer.countTokens();
			}
		}

		// Get from the property store how many internal virtual sites there are:
		sValue = getVSiteProperty( "vsite_count" );
		int iCount = (null != sValue && sValue.length() > 0) ?
			Integer.parseInt( sValue, 10 ) : 0;
		// Get from the property store the virtual site names list "name,name,..,name"
		// and get an iterator on the list:
		StringTokenizer tokenizer1 = null;
		sValue = getVSiteProperty( "vsite_name_list" );
		if ( null != sValue && sValue.length() > 0 )
		{
			tokenizer1 = new StringTokenizer( sValue, "," );
			// There SHOULD be as many token as the count says, or, use the number of tokens:
			if ( iCount != tokenizer1.countTokens() )
				iCount = tokenizer1.countTokens();
		}
		
		// If no vsites from either internal or manual ones, leave:
		if ( iCount < 0 && iManualCount <= 0 )
		{
			return( false );
		}
		int iTotalCount = iCount + iManualCount;
		// When some but not all are ok, report the count of the ok ones:
		int iOkCount = 0;
		// The count is first set to the expected total and is replaced below by the number of
		// tuples actually built, so the leading count always matches the tuples that follow.
		sValue = Integer.toString( iTotalCount );
		StringBuffer sbCount = new StringBuffer( sValue );
		
		StringBuffer sbVSites = new StringBuffer( 1024 );
		sbVSite = new StringBuffer();
		// Do the native (internal) ones:
		int iEaten = 0;
		while ( iEaten < iCount && tokenizer1.hasMoreTokens() )
		{
			sTok = tokenizer1.nextToken().trim();
			traceDebug( m_iModID, java.lang.String.valueOf( ( new StringBuffer(
				getName() ) ).append( ":setVSiteInfo[D]: sTok[" ).append( iEaten )
				.append( "]='" ).append( sTok ).append( "'" ) ) );
			++iEaten;
			if ( sTok != null )
			{
				sbVSite.replace( 0, sbVSite.length(), sTok );
				// Append the vsite string when it could be made, else log:
				if ( true == getAllInfoForOneVSite( sbVSite ) )
				{
					sbVSites.append( ",".concat( String.valueOf( sbVSite ) ) );
					++iOkCount;
					traceDebug( m_iModID, java.lang.String.valueOf( (
						new StringBuffer( getName() ) ).append( ":setVSiteInfo[D]: sbVSites=" )
						.append( sbVSites.toString() ) ) );
				}
				else
				{
					String sMsg = java.lang.String.valueOf( getName() ).concat( ":setVSiteInfo[D]:" +
						" getAllInfoForOneVSite() returned false" );
					traceError( m_iModID, sMsg );
					logError( m_iModID, sMsg );
				}
			}
		}
		// Do the manually (tool) entered ones:
		iEaten = 0;
		// tokenizer is only built when the manual store is non-empty and has a name list;
		// iManualCount stays 0 otherwise, so the && stops before tokenizer is touched.
		while ( iEaten < iManualCount && tokenizer.hasMoreTokens() )
		{
			sTok = tokenizer.nextToken().trim();
			traceDebug( m_iModID, java.lang.String.valueOf( ( new StringBuffer(
				getName() ) ).append( ":setVSiteInfo[M]: sTok[" ).append( iEaten )
				.append( "]='" ).append( sTok ).append( "'" ) ) );
			++iEaten;
			if ( sTok != null )
			{
				sbVSite.replace( 0, sbVSite.length(), sTok );
				// Append the vsite string when it could be made, else log:
				if ( true == getAllInfoForOneManualVSite( sbVSite ) )
				{
					sbVSites.append( ",".concat( String.valueOf( sbVSite ) ) );
					++iOkCount;
					traceDebug( m_iModID, java.lang.String.valueOf( (
						new StringBuffer( getName() ) ).append( ":setVSiteInfo[M]: sbVSites=" )
						.append( sbVSites.toString() ) ) );
				}
				else
				{
					String sMsg = java.lang.String.valueOf( getName() ).concat( ":setVSiteInfo[M]:" +
						" getAllInfoForOneVSite() returned false" );
					traceError( m_iModID, sMsg );
					logError( m_iModID, sMsg );
				}
			}
		}
		
		// If the # called upon ok's doesn't equal the requested # then setup for correct response:
		if ( iOkCount != iTotalCount )
		{
			sbCount.replace( 0, sbCount.length(), Integer.toString( iOkCount ) );
		}
		// Build the full list (internal and manual) m_asvSiteInfo (Sync!):
		synchronized ( m_asvSiteInfo )
		{
			m_asvSiteInfo.replace( 0, m_asvSiteInfo.length(),
				java.lang.String.valueOf( (
				new StringBuffer( sbCount.toString() ).append( sbVSites.toString() ) ) ) );
			traceDebug( m_iModID, java.lang.String.valueOf( (
				new StringBuffer( getName() ).append( ":setVSiteInfo: m_asvSiteInfo=" )
				.append( m_asvSiteInfo.toString() ) ) ) );
		}
		return( true );
	}

	//========================================================================
	//	Method:		setVSiteInfo
	//
	//	Input:		String in the form described by the Group interface protocol.
	//	Output:		-None-
	//
	//	Returns:	Boolean indicating success of setting the internal string buffer.
	//
	//	Description:
	//	This method sets to the passed in argument, the storage's vsite info
	//	string in the form describe by the Group protocol.
	//========================================================================
	public boolean setVSiteInfo( String sDummy )
	{
		synchronized ( m_asvSiteInfo )
		{
			m_asvSiteInfo.replace( 0, m_asvSiteInfo.length(), sDummy );
			traceDebug( m_iModID, java.lang.String.valueOf( (
				new StringBuffer( getName() ) ).append( ":setVSiteInfo(sDummy): m_asvSiteInfo=" )
				.append( m_asvSiteInfo.toString() ) ) );
		}
		return( true );
	}
	
	//========================================================================
	//	Method:		getVSiteProperties
	//
	//	Input:		-None-
	//	Output:		-None-
	//
	//	Returns:	The property store containing virtual site name, disk, 
	//				directory mappings.
	//
	//	Description:
	//	This method returns the VSite property store.
	//========================================================================
	public Properties getVSiteProperties()
	{
		synchronized ( m_asvSiteProperties )
		{
			return( m_asvSiteProperties );
		}
	}
	
	//========================================================================
	//	Method:		setVSiteProperties
	//
	//	Input:		The property store containing virtual site name, disk, 
	//				directory mappings.
	//	Output:		-None-
	//
	//	Returns:	the state of the vsite properties changed flag.
	//
	//	Description:
	//	This method copies the passed in virtual site property type data
	//	into an encapsulated resource.
	//========================================================================
	public boolean setVSiteProperties( Properties propertyStore )
	{
		synchronized ( m_asvSiteProperties )
		{
			m_asvSiteProperties.clear();
			m_asvSiteProperties.putAll( propertyStore ); 
		}
		setVSitePropsChangedSinceLastQuery();
		return( isVSitePropsChangedSinceLastQuery() );
	}
	
	//========================================================================
	//	Method:		setManualVSitePropFileName
	//
	//	Input:		filename (and path) containing the properties set manually.
	//	Output:		-None-
	//
	//	Returns:	noting
	//
	//	Description:
	//		This method sets, once, the properties file name (and path) for the
	//	properties stored by hand with the equipment tool.
	//========================================================================
	public void setManualVSitePropFileName( String fileSpec )
	{
		// The file name can only be set once; a later call with a different name is ignored.
		synchronized ( m_asManualVSitePropFileName )
		{
			if ( m_asManualVSitePropFileName.length() == 0 )
				m_asManualVSitePropFileName = new String( fileSpec );
		}
	}
	
	//========================================================================
	//	Method:		getManualVSitePropFileName
	//
	//	Input:		-None-
	//	Output:		-None-
	//
	//	Returns:	the file spec string
	//
	//	Description:
	//		This private method returns the filename (and path) containing the properties
	//	set manually.
	//========================================================================
	private String getManualVSitePropFileName()
	{
		synchronized ( m_asManualVSitePropFileName )
		{
			return( new String( m_asManualVSitePropFileName ) );
		}
	}
	
	//========================================================================
	//	Method:		getManualVSiteProperties
	//
	//	Input:		-None-
	//	Output:		-None-
	//
	//	Returns:	The property store containing the manually entered virtual
	//				site name, disk, directory mappings.
	//
	//	Description:
	//	This method returns the manually entered VSite property store.
	//========================================================================
	public Properties getManualVSiteProperties()
	{
		synchronized ( m_asManualvSiteProperties )
		{
			return( m_asManualvSiteProperties );
		}
	}
	
	//========================================================================
	//	Method:		setManualVSiteProperties
	//
	//	Input:		The property store containing virtual site name, disk, 
	//				directory mappings.
	//	Output:		-None-
	//
	//	Returns:	the state of the vsite properties changed flag.
	//
	//	Description:
	//	This method copies any virtual site property type data gathered from
	//	the manually entered vsite mappings stored in a tool by hand.
	//========================================================================
	public boolean setManualVSiteProperties( Properties propertyStore )
	{
		synchronized ( m_asManualvSiteProperties )
		{
			m_asManualvSiteProperties.clear();
			m_asManualvSiteProperties.putAll( propertyStore ); 
		}
		setVSitePropsChangedSinceLastQuery();
		return( isVSitePropsChangedSinceLastQuery() );
	}
	
	//===============================================================
	// setManualVSiteProperties(KeyValue[])
	// inserts or replaces the one(s) in the keyvalue array 
	//===============================================================
	public boolean setManualVSiteProperties( KeyValue [] vsitesByHand )
	{
		synchronized ( m_asManualvSiteProperties )
		{
			String fileSpec = getManualVSitePropFileName();
			Properties store = m_asManualvSiteProperties;
			try
			{
				for ( int i = 0, n = vsitesByHand.length; i < n; ++i )
					store.setProperty( vsitesByHand[ i ].getKey(), vsitesByHand[ i ].getValue() );
				// Write back
				FileOutputStream stream = new FileOutputStream( fileSpec );
				store.store( stream, getName() );
				stream.close();
			}
			catch ( Exception e )
			{
				outputStackFailure( m_iModID, e );
				return( false );
			}
		}
		// Set that the vsite property store has been changed, then generate a *new* internal
		// vsite string buffer:
		setVSitePropsChangedSinceLastQuery();
		// The vsite info is rebuilt after the lock is released, because setVSiteInfo takes the
		// same store lock through its lookups.
		setVSiteInfo();
		traceDebug( m_iModID, java.lang.String.valueOf( getName() ).concat(
			":setManualVSiteProperties: file written; internal vSite info. updated." ) );
		return( isVSitePropsChangedSinceLastQuery() );
	}
	
	//===============================================================
	// deleteManualVSiteProperties(KeyValue[])
	// deletes the key value pair(s) from the store, rewrites the store
	//===============================================================
	public boolean deleteManualVSiteProperties( KeyValue [] deseases )
	{
		synchronized ( m_asManualvSiteProperties )
		{
			String fileSpec = getManualVSitePropFileName();
			Properties store = m_asManualvSiteProperties;
			try
			{
				for ( int i = 0, n = deseases.length; i < n; ++i )
					store.remove( deseases[ i ].getKey() );	// Remove the given key
				// Write back
				FileOutputStream stream = new FileOutputStream( fileSpec );
				store.store( stream, getName() );
				stream.close();
			}
			catch ( Exception e )
			{
				outputStackFailure( m_iModID, e );
				return( false );
			}
		}
		// Set that the vsite property store has been changed, then generate a *new* internal
		// vsite string buffer:
		setVSitePropsChangedSinceLastQuery();
		setVSiteInfo();
		traceDebug( m_iModID, java.lang.String.valueOf( getName() ).concat(
			":deleteManualVSiteProperties: file written; internal vSite info. updated." ) );
		return( isVSitePropsChangedSinceLastQuery() );
	}
	
	//========================================================================
	//	Method:		getDiskFreeSpaces
	//
	//	Input:		-None-
	//	Output:		-None-
	//
	//	Returns:	The most recent Agent generated cell of drive+space free pairs list.
	//
	//	Description:
	//		This method returns the most recent drive+space free pairs list gathered
	//	from the most recent Agent Data Packet.
	//========================================================================
	public StringBuffer getDiskFreeSpaces()
	{ synchronized ( m_asDiskFreeSpaces ) {
		return( m_asDiskFreeSpaces );
	} }

	//========================================================================
	//	Method:		setDiskFreeSpaces
	//
	//	Input:		The most recent data of drive+space free pairs list 
	//				gathered from the most recent Agent Data Packet.
	//	Output:		-None-
	//
	//	Returns:	-Nothing-
	//
	//	Description:
	//		This method replaces the most recent drive+space free pairs list gathered
	//	from the most recent Agent Data Packet.
	//========================================================================
	public void setDiskFreeSpaces( String sString )
	{
		synchronized ( m_asDiskFreeSpaces )
		{
			m_asDiskFreeSpaces.replace( 0, m_asDiskFreeSpaces.length(),
				sString );
		}
	}

	//========================================================================
	//	Method:		getNICinfos
	//
	//	Input:		-None-
	//	Output:		-None-
	//
	//	Returns:	The most recent Agent generated cell of NIC info. list.
	//
	//	Description:
	//		This method returns the most recent NIC info list gathered from the
	//	most recent Agent Data Packet.
	//========================================================================
	public StringBuffer getNICinfos()
	{ synchronized ( m_asNICinfos ) {
		return( m_asNICinfos );
	} }

	//========================================================================
	//	Method:		setNICinfos
	//
	//	Input:		The most recent NIC info. list gathered from the most
	//				recent Agent Data Packet.
	//	Output:		-None-
	//
	//	Returns:	-Nothing-
	//
	//	Description:
	//		This method replaces the most recent NIC info list gathered
	//	from the most recent Agent Data Packet.
	//========================================================================
	public void setNICinfos( String sString )
	{
		synchronized ( m_asNICinfos )
		{
			m_asNICinfos.replace( 0, m_asNICinfos.length(),
				sString );
		}
	}

	//========================================================================
	//	Method:		isVSiteType
	//
	//	Input:		-None-
	//	Output:		-None-
	//
	//	Returns:	True if this storage's node is a virtual site type
	//				node, false otherwise.
	//
	//	Description:
	//	This is a convenience method to query if this storage's node is a 
	//	virtual site type node.
	//========================================================================
	public boolean isVSiteType()
	{
		// A null type would throw here; the constructor sets it to an empty string.
		return( ( getType().equalsIgnoreCase( "vsite" ) ) ? true : false );
	}

	//========================================================================
	//	Method:		isProxyType
	//
	//	Input:		-None-
	//	Output:		-None-
	//
	//	Returns:	True if this storage's node is a proxy type node,
	//				false otherwise.
	//
	//	Description:
	//	This is a convenience method to query if this storage's node is a 
	//	proxy type node.
	//========================================================================
	public boolean isProxyType()
	{
		return( ( ( getType().equalsIgnoreCase( "proxy" ) ) ?
			true : false ) );
	}

	//========================================================================
	//	Method:		getType
	//
	//	Input:		-None-
	//	Output:		-None-
	//
	//	Returns:	This storage's node type.
	//
	//	Description:
	//	This method returns the type of this storage's node.
	//========================================================================
	public String getType()
	{
		synchronized ( m_asType )
		{
			return( m_asType );
		}
	}

	//========================================================================
	//	Method:		getProxyType
	//
	//	Input:		-None-
	//	Output:		-None-
	//
	//	Returns:	This storage's proxy type.
	//
	//	Description:
	//		This method returns the string for the proxy service this node
	//	is or is 'representing' (for devices and devices proxies).
	//========================================================================
	public String getProxyType()
	{
		synchronized ( m_asProxyType )
		{
			return( m_asProxyType );
		}
	}

	//========================================================================
	//	Method:		getProxyType
	//
	//	Input:		An ArrayList to hold the return of proxy type services.
	//	Output:		-None-
	//
	//	Returns:	This storage's proxy type.
	//
	//	Description:
	//		This method returns the string for the proxy service this node
	//	is or is 'representing' (for devices and devices proxies).
	//========================================================================
	public String getProxyType( ArrayList pTypeList )
	{
		String sProxyType = null;
		ArrayList proxyTypeList = new ArrayList();
		proxyTypeList.clear();
		String sTemp4ProxyType = new String( getProxyType() );
		if ( sTemp4ProxyType.length() > 0 )	// We have something...
		{
			// Tokenize in case > 1 :
			StringTokenizer tokenizer = new StringTokenizer( sTemp4ProxyType, "," );
			int iCount = tokenizer.countTokens() ;
			// First token is the default and/or a count, so reduce by one:
			if ( 1 == iCount )	// Just default:
			{
				sProxyType = sTemp4ProxyType;
				proxyTypeList.add( sTemp4ProxyType );
			}
			else	// at least 1 additional entry
			{
				String sTemp = tokenizer.nextToken().trim();
				int iTokes = tokenizer.countTokens();
				int i = 0;
				try
				{
					// With more tokens the first is taken as a count; the real number of remaining
					// tokens wins if they differ. Example "2,http,ftp" gives default "http" and
					// the list http,ftp.
					iCount = Integer.parseInt( sTemp, 10 );
					if ( iCount != iTokes )
						iCount = iTokes;
				}
				catch( NumberFormatException nex )
				{
					// When the first token is not a number it is itself the default and the first
					// list entry, and iCount keeps the full token count.
					sProxyType = sTemp;
					proxyTypeList.add( sProxyType );
				}
				for ( ; i < iCount && tokenizer.hasMoreTokens(); ++i )
				{
					sTemp = tokenizer.nextToken().trim();
					// First token is the default:
					if ( null == sProxyType && 0 == i )
						sProxyType = sTemp;
					proxyTypeList.add( sTemp );
				}
			}
		}
		else	// We have nothing...
			sProxyType = sTemp4ProxyType;
		// Add the list to the caller's list and return the default:
		synchronized ( pTypeList )
		{
			pTypeList.clear();
			// The caller's list is always replaced, and is empty when no proxy type is set.
			pTypeList.addAll( 0, proxyTypeList );
		}
		return( sProxyType );
	}

	//========================================================================
	//	Method:		getNodeName
	//
	//	Input:		-None-
	//	Output:		-None-
	//
	//	Returns:	This storage's node name.
	//
	//	Description:
	//		This method returns the string for the node name this node
	//	is or is 'representing' (for devices and devices proxies).
	//========================================================================
	public String getNodeName()
	{
		synchronized ( m_asNodeName )
		{
			return( m_asNodeName );
		}
	}

	//========================================================================
	//	Method:		getNodeInfo
	//
	//	Input:		-None-
	//	Output: 	-None-
	//
	//	Returns:	the string of the node type, name, type, proxy type(s), and cache count.
	//
	//	Description:
	//		This method assembles the node type, name, type, proxy type and cache
	//	count into a string and returns it.  This is for when nodes are registering and
	//	'mapping themselves out' to a content director service.
	//========================================================================
	public String getNodeInfo()
	{
		return( new String(
			java.lang.String.valueOf (
				( new StringBuffer( java.lang.String.valueOf( getNodeType() ) ) )
					.append( "," ).append( getNodeName() ).append( "," )
					.append( getType() ).append( "," )
					.append( 1 ).append( "," )
					.append( getProxyType() ).append( "," )
					.append( getCacheCount() ) ) ) );
	}

	//========================================================================
	//	Method:		setCacheCount
	//
	//	Input:		Number of caches hosted by this node.
	//	Output:		-None-
	//
	//	Returns:	-Nothing-
	//
	//	Description:
	//		This method sets for this node's # caches hosted (relevant only for
	//	cache nodes presumably).
	//========================================================================
	public void setCacheCount( int iSeeds )
	{
		synchronized ( m_asCacheCount )
		{
			// The field is replaced inside the lock on the old object, so two threads can hold
			// different locks at once; this only works because a new Integer is assigned as a
			// whole.
			m_asCacheCount = new Integer( iSeeds );
		}
	}

	//========================================================================
	//	Method:		getCacheCount
	//
	//	Input:		-None-
	//	Output:		-None-
	//
	//	Returns:	Number of caches hosted by this node.
	//
	//	Description:
	//		This method returns for this node's # caches hosted (relevant only for
	//	cache nodes presumably).
	//========================================================================
	public int getCacheCount()
	{
		int iFleas = -1;
		synchronized ( m_asCacheCount )
		{
			iFleas = m_asCacheCount.intValue();
		}
		// -1 is the value from construction, before any cache count is set.
		return( iFleas );
	}

	//========================================================================
	//	Method:		getMostRecentListenerData
	//
	//	Input:		-None-
	//	Output:		-None-
	//
	//	Returns:	A copy of the most recent AgentListener generated data.
	//
	//	Description:
	//		This method returns a copy of the most recent data gathered from
	//	the last Agent Data Packet and node type.
	//	
	//	Notes: Caller MUST call isReady() prior to each call to this method!
	//========================================================================
	public StringBuffer getMostRecentListenerData()
	{
		if ( !isReady() )		// Guard against illegal call.
		{
			String sMsg =
				java.lang.String.valueOf( (
					new StringBuffer( getName() )
					).append( " Caller has failed to call isReady() prior to" )
					.append( " calling getMostRecentListenerData(), which does NOT yet have all data." ) );
			traceFailure( m_iModID, sMsg );
			logFailure( m_iModID, sMsg );
			throw new GIGOException( sMsg );
		}
		synchronized ( m_asMostRecentListenerData ) {
			// A copy is returned so the caller cannot change the stored listener string.
			return( new StringBuffer( m_asMostRecentListenerData.toString() ) );
		}
	}

	// Readiness is logged only once:
	private boolean bIsReadyNotifiedOnce = false;

	//========================================================================
	//	Method:		setMostRecentListenerData
	//
	//	Input:		Whether to flag the data as changed since the last query.
	//	Output:		-None-
	//
	//	Returns:	-Nothing-
	//
	//	Description:
	//		This method replaces the most recent AgentListener generated data by
	//	formatting all of the generated data as a CSV string, prepended with the
	//	node type.
	//
	//	Notes:	This method is effectively a critical section, since the Agent Data
	//			data is updated via a thread different from this one.
	//========================================================================
	public void setMostRecentListenerData( boolean bChangedByProxy )
	{
		synchronized ( m_asMostRecentListenerData )
		{
			// The listener string is the node type, then the Agent data, then the vsite info,
			// joined by commas; NetApp OS nodes also get the locked content and the admin port.
			m_asMostRecentListenerData.replace( 0, m_asMostRecentListenerData.length(),
				java.lang.String.valueOf( (
				( new StringBuffer( java.lang.String.valueOf( getNodeType() ) ) )
				.append( "," ).append( getMostRecentAgentData() )
				.append( "," ).append( getVSiteInfo() ) ) ) );
			// Do these for NetCache nodes:
			if ( true == isNetAppOS() )
			{
				m_asMostRecentListenerData.append( java.lang.String.valueOf( (
				( new StringBuffer( "," ).append( getCacheLockedContent() )
				.append( "," ).append( getCacheAdminPort() ) ) ) ) );
			} 
			// The change flag is raised inside the same lock as the rebuild, so
			// getAllInfoIfChanged never sees a new flag with old data.
			if ( bChangedByProxy )
				setChangedSinceLastQuery();
		}
		// If Agent data has been set, declare readiness:
		synchronized ( m_asbIsReady )
		{
			// Readiness comes only from non-empty Agent data and, once set, this method never
			// clears it.
			if ( getMostRecentAgentData().length() != 0 )
				m_asbIsReady = Boolean.TRUE;
		}
		// Log that the storage is not ready, or that it became ready (once):
		if ( false == isReady() )
		{
			String sMsg =
				java.lang.String.valueOf( (
					new StringBuffer( getName() )
				).append( ": setMostRecentListenerData: No Agent Data Packet or NetCache PDI has" )
				.append( " yet been received,\n\tcannot guarantee integrity of" )
				.append( " m_asMostRecentListenerData.\n\tSTORAGE IS NOT YET READY!" )
				.append( "  Please verify that Agent or NetCache is configured and running properly" ) );
			traceError( m_iModID, sMsg );
			logError( m_iModID, sMsg );
		}
		else if ( !bIsReadyNotifiedOnce )
		{
			bIsReadyNotifiedOnce = true;
			String sMsg =
				java.lang.String.valueOf( (
					new StringBuffer( getName() )
				).append( ": setMostRecentListenerData: Agent Data Packet or NetCache PDI has" )
				.append( " now been received,\n\tintegrity of" )
				.append( " m_asMostRecentListenerData verified.\n\tSTORAGE IS NOW READY for queries!" ) );
			traceError( m_iModID, sMsg );
			logError( m_iModID, sMsg );
		}
	}
	
	//========================================================================
	//	Method:		isReady
	//
	//	Input:		-None-
	//	Output:		-None-
	//
	//	Returns:	True when this agent storage has valid data copied, 
	//				i.e. contains actual values supplied by the receipt
	//				of an Agent data packet or meaningful NetCache node
	//				info, otherwise false.
	//
	//	Description:
	//	This method indicates if this Storage object is ready for queries on its
	//	data.  The goal of this query is to try and prevent NPE's and corrupt data
	//	on returned data
	//========================================================================
	public boolean isReady()
	{
		// The following operations set and get this data element, so they need
		// be mutually exclusive accesses:
		synchronized ( m_asbIsReady )
		{
			return( m_asbIsReady );
		}
	}
	
	//========================================================================
	//	Method:		isChangedSinceLastQuery
	//
	//	Input:		-None-
	//	Output:		-None-
	//
	//	Returns:	True when the data of this snapshot is different from 
	//				the last snapshot checked, otherwise false.
	//
	//	Description:
	//	This method indicates if the snapshot of this storage object changed
	//	since the last real query (mainly when getAllInfoIfChanged() was used.)
	//========================================================================
	public boolean isChangedSinceLastQuery()
	{
		// THe following operations set and get and later clear this data
		// element, so they need be mutually exclusive accesses:
		synchronized ( m_asbChangedSinceLastQuery )
		{
			return( m_asbChangedSinceLastQuery );
		}
	}
	
	//========================================================================
	//	Method:		setChangedSinceLastQuery
	//
	//	Input:		-None-
	//	Output:		-None-
	//
	//	Returns:	-Nowt-
	//
	//	Description:
	//	This method sets the flag to indicate that this storage object contains
	//	a different snapshot than the last one queried.  Once the associated data
	//	has been used by the caller, the caller signals its consideration of that
	//	data with a call to clear the flag.
	//========================================================================
	public void setChangedSinceLastQuery()
	{
		synchronized ( m_asbChangedSinceLastQuery )
		{
			m_asbChangedSinceLastQuery = Boolean.TRUE;
		}
	}
	
	//========================================================================
	//	Method:		clearChangedSinceLastQuery
	//
	//	Input:		-None-
	//	Output:		-None-
	//
	//	Returns:	-Nothing-
	//
	//	Description:
	//	This method clears the flag to indicate that this storage object data
	//	has been copied by the caller and is to be considered acknowledged.
	//========================================================================
	public void clearChangedSinceLastQuery()
	{
		synchronized ( m_asbChangedSinceLastQuery )
		{
			m_asbChangedSinceLastQuery = Boolean.FALSE;
		}
	}
	
	//========================================================================
	//	Method:		isVSitePropsChangedSinceLastQuery
	//
	//	Input:		-None-
	//	Output:		-None-
	//
	//	Returns:	True when the vsite properties data of this store is different from 
	//				the last queried, otherwise false.
	//
	//	Description:
	//	This method indicates if the snapshot of this vsite property object changed
	//	since the last real query (mainly when getAllVSitePropertiesIfChanged() was used.)
	//========================================================================
	public boolean isVSitePropsChangedSinceLastQuery()
	{
		// THe following operations set and get and later clear this data
		// element, so they need be mutually exclusive accesses:
		synchronized ( m_asbVSitePropsChangedSinceLastQuery )
		{
			return( m_asbVSitePropsChangedSinceLastQuery );
		}
	}
	
	//========================================================================
	//	Method:		setVSitePropsChangedSinceLastQuery
	//
	//	Input:		-None-
	//	Output:		-None-
	//
	//	Returns:	-Nowt-
	//
	//	Description:
	//	This method sets the flag to indicate that this storage object contains
	//	a different snapshot than the last one queried.  Once the associated data
	//	has been used by the caller, the caller signals its consideration of that
	//	data with a call to clear the flag.
	//========================================================================
	public void setVSitePropsChangedSinceLastQuery()
	{
		synchronized ( m_asbVSitePropsChangedSinceLastQuery )
		{
			m_asbVSitePropsChangedSinceLastQuery = Boolean.TRUE;
		}
	}
	
	//========================================================================
	//	Method:		clearVSitePropsChangedSinceLastQuery
	//
	//	Input:		-None-
	//	Output:		-None-
	//
	//	Returns:	-Nothing-
	//
	//	Description:
	//	This method clears the flag to indicate that this vsite property storage
	//	object data has been copied by the caller and is to be considered acknowledged.
	//========================================================================
	public void clearVSitePropsChangedSinceLastQuery()
	{
		synchronized ( m_asbVSitePropsChangedSinceLastQuery )
		{
			m_asbVSitePropsChangedSinceLastQuery = Boolean.FALSE;
		}
	}
	
	//========================================================================
	//	Method:		setType
	//
	//	Input:		The type of this node.
	//	Output:		-None-
	//
	//	Returns:	-Nothing-
	//
	//	Description:
	//		This method sets the type of this node.
	//========================================================================
	public void setType( String sString )
	{
		synchronized ( m_asType ) {
			m_asType = sString;
		}
	}

	//========================================================================
	//	Method:		setProxyType
	//
	//	Input:		The proxy svc this node is / represents / proxies.
	//	Output:		-None-
	//
	//	Returns:	-Nothing-
	//
	//	Description:
	//		This method sets the children proxying service this node
	//	is / represents / proxies.  This can be of the form:
	//
	//		<number of entries>,<proxy type 1>,...,<proxy type N>
	//========================================================================
	public void setProxyType( String sString )
	{
		synchronized ( m_asProxyType ) {
			m_asProxyType = sString;
		}
	}

	//========================================================================
	//	Method:		setNodeName
	//
	//	Input:		The name for the node proxied by the controller.
	//	Output:		-None-
	//
	//	Returns:	-Nothing-
	//
	//	Description:
	//		This method sets, given the name, the name for the node
	//	proxied by the controller.
	//========================================================================
	public void setNodeName( String sString )
	{
		synchronized ( m_asNodeName ) {
			m_asNodeName = sString;
		}
		// If this is a proxy signal readiness...
		if ( isProxyType() )
			synchronized ( m_asbIsReady )
			{
				m_asbIsReady = Boolean.TRUE;
			}
	}
	
	//========================================================================
	//	Method:		getNodeType
	//
	//	Input:		-None-
	//	Output:		-None-
	//
	//	Returns:	int indicating the class's node type.
	//
	//	Description:
	//		This method returns an int indicating the node type of this class.
	//	The type is a set of bits like group leader, proxy, member and the like.
	//========================================================================
	public int getNodeType()
	{ synchronized ( m_asNodeType ) {
		return( m_asNodeType.intValue() );
	} }
		
	//========================================================================
	//	Method:		setNodeTypeGroupLeader
	//
	//	Input:		-None-
	//	Output:		-None-
	//
	//	Returns:	-Nothing-
	//
	//	Description:
	//		This method sets this node into the Group Leader type.
	//========================================================================
	public void setNodeTypeGroupLeader()
	{
		setNodeType( IConstantsCommon.NODEGRPLDRMASK );
	}

	//========================================================================
	//	Method:		setNodeTypeGroupMember
	//
	//	Input:		-None-
	//	Output:		-None-
	//
	//	Returns:	-Nothing-
	//
	//	Description:
	//		This method sets this node into the Group Member type.
	//========================================================================
	public void setNodeTypeGroupMember()
	{
		setNodeType( IConstantsCommon.NODEGRPMEMBERMASK );
	}

	//========================================================================
	//	Method:		setNodeTypeGroupLeaderGroupMember
	//
	//	Input:		-None-
	//	Output:		-None-
	//
	//	Returns:	-Nothing-
	//
	//	Description:
	//		This method sets this node into both the Group Leader and
	//	Group Member type.
	//========================================================================
	public void setNodeTypeGroupLeaderGroupMember()
	{
		setNodeType( 3 );
	}

	//========================================================================
	//	Method:		setNodeTypeGLGM
	//
	//	Input:		-None-
	//	Output:		-None-
	//
	//	Returns:	-Nothing-
	//
	//	Description:
	//		This method sets this node into both the Group Leader and
	//	Group Member type.  This is the (previous method's) short form method name.
	//========================================================================
	public void setNodeTypeGLGM()
	{
		setNodeType( 3 );
	}

	//========================================================================
	//	Method:		setNodeTypePotentialGroupLeader
	//
	//	Input:		-None-
	//	Output:		-None-
	//
	//	Returns:	-Nothing-
	//
	//	Description:
	//		This method sets this node into the Potential Group Leader type,
	//	dropping the generic server bit.
	//========================================================================
	public void setNodeTypePotentialGroupLeader()
	{
		// The generic server bit 0x40 is cleared and the potential group leader bit 0x80 is set;
		// example 0x40 gives 0x80 and 0x41 gives 0x81.
		setNodeType( ( (m_asNodeType.intValue() & (~0x40) )
			| 0x80 ) );
	}

	//========================================================================
	//	Method:		setNodeType
	//
	//	Input:		The new node type.
	//	Output:		-None-
	//
	//	Returns:	-Nothing-
	//
	//	Description:
	//		This method helps in setting the node type as a consistent int in a 
	//	thread-safe way; on NetApp OS the cache bit is added.
	//========================================================================
	private void setNodeType( int iNewType )
	{ synchronized ( m_asNodeType )
	{
		// On NetApp OS the cache bit 0x20 is forced on every type set here; example 2 is stored as
		// 0x22.
		if ( isNetAppOS() )
			m_asNodeType = new Integer( iNewType | 0x20 );		// Make the type NetCache related.
		else
			m_asNodeType = new Integer( iNewType );
	}
		// Each node type change rebuilds the listener string but does not raise the changed flag,
		// so getAllInfoIfChanged will not report it by itself.
		setMostRecentListenerData( false );
	}
		
	//========================================================================
	//	Method:		clearNodeTypeGroupLeader
	//
	//	Input:		-None-
	//	Output:		-None-
	//
	//	Returns:	-Nothing-
	//
	//	Description:
	//		This method removes the group leader type bit of this node
	//	without affecting any other bit.
	//========================================================================
	public void clearNodeTypeGroupLeader()
	{
		synchronized ( m_asNodeType )
		{
			m_asNodeType = new Integer( ( m_asNodeType.intValue()
				& (~ 1) ) );
		}
		setMostRecentListenerData( false );
	}

	//========================================================================
	//	Method:		clearNodeTypeGroupMember
	//
	//	Input:		-None-
	//	Output:		-None-
	//
	//	Returns:	-Nothing-
	//
	//	Description:
	//		This method removes the group member type bit of this node
	//	without affecting any other bit.
	//========================================================================
	public void clearNodeTypeGroupMember()
	{
		synchronized ( m_asNodeType )
		{
			m_asNodeType = new Integer( ( m_asNodeType.intValue()
				& (~ 2) ) );
		}
		setMostRecentListenerData( false );
	}

	//========================================================================
	//	Method:		clearNodeTypeCCM
	//
	//	Input:		-None-
	//	Output:		-None-
	//
	//	Returns:	-Nothing-
	//
	//	Description:
	//		This method removes the CCM type bit of this node
	//	without affecting any other bit.
	//========================================================================
	public void clearNodeTypeCCM()
	{
		synchronized ( m_asNodeType )
		{
			m_asNodeType = new Integer( ( m_asNodeType.intValue()
				& (~ 4) ) );
		}
		setMostRecentListenerData( false );
	}

	//========================================================================
	//	Method:		clearNodeTypeProxy
	//
	//	Input:		-None-
	//	Output:		-None-
	//
	//	Returns:	-Nothing-
	//
	//	Description:
	//		This method removes the proxy type bit of this node
	//	without affecting any other bit.
	//========================================================================
	public void clearNodeTypeProxy()
	{
		synchronized ( m_asNodeType )
		{
			m_asNodeType = new Integer( ( m_asNodeType.intValue()
				& (~ 8) ) );
		}
		setMostRecentListenerData( false );
	}

	//========================================================================
	//	Method:		clearNodeTypeProxiedDevice
	//
	//	Input:		-None-
	//	Output:		-None-
	//
	//	Returns:	-Nothing-
	//
	//	Description:
	//		This method removes the proxied device type bit of this node
	//	without affecting any other bit.
	//========================================================================
	public void clearNodeTypeProxiedDevice()
	{
		synchronized ( m_asNodeType )
		{
			m_asNodeType = new Integer( ( m_asNodeType.intValue()
				& (~ 0x10) ) );
		}
		setMostRecentListenerData( false );
	}

	//========================================================================
	//	Method:		clearNodeTypeCache
	//
	//	Input:		-None-
	//	Output:		-None-
	//
	//	Returns:	-Nothing-
	//
	//	Description:
	//		This method removes the cache type bit of this node
	//	without affecting any other bit.
	//========================================================================
	public void clearNodeTypeCache()
	{
		synchronized ( m_asNodeType )
		{
			m_asNodeType = new Integer( ( m_asNodeType.intValue()
				& (~ 0x20) ) );
		}
		setMostRecentListenerData( false );
	}

	//========================================================================
	//	Method:		clearNodeTypePotentialGroupLeader
	//
	//	Input:		-None-
	//	Output:		-None-
	//
	//	Returns:	-Nothing-
	//
	//	Description:
	//		This method removes the potential group leader type bit of this node
	//	without affecting any other bit.
	//========================================================================
	public void clearNodeTypePotentialGroupLeader()
	{
		synchronized ( m_asNodeType )
		{
			m_asNodeType = new Integer( ( m_asNodeType.intValue()
				& (~ 0x80) ) );
		}
		setMostRecentListenerData( false );
	}

	//========================================================================
	//	Method:		isNodeTypeGroupLeader
	//
	//	Input:		-None-
	//	Output:		-None-
	//
	//	Returns:	True if this node type is a group leader, false if not.
	//
	//	Description:
	//		This method returns a boolean indicative of this node type
	//	being a Group Leader.
	//========================================================================
	public boolean isNodeTypeGroupLeader()
	{
		return( ( getNodeType() & IConstantsCommon.NODEGRPLDRMASK )
			== IConstantsCommon.NODEGRPLDRMASK );
	}

	//========================================================================
	//	Method:		isNodeTypeGroupMember
	//
	//	Input:		-None-
	//	Output:		-None-
	//
	//	Returns:	True if this node type is a group member, false if not.
	//
	//	Description:
	//		This method returns a boolean indicative of this node type
	//	being a Group Member.
	//========================================================================
	public boolean isNodeTypeGroupMember()
	{
		return( ( ( getNodeType() & IConstantsCommon.NODEGRPMEMBERMASK ) != 0 ) 
			? true : false );
	}

	//========================================================================
	//	Method:		isNodeTypeGenericServer
	//
	//	Input:		-None-
	//	Output:		-None-
	//
	//	Returns:	True if this node type is not a cache, false if it is.
	//
	//	Description:
	//		This method returns a boolean indicative of this node type
	//	being a Generic Server, i.e. the cache bit is not set.
	//========================================================================
	public boolean isNodeTypeGenericServer()
	{
		// True whenever the cache bit 0x20 is clear; the 0x40 bit is not looked at.
		return( ( ( getNodeType() & 0x20 ) != 32 ) 
			? true : false );
	}

	//========================================================================
	//	Method:		isNodeTypeCCM
	//
	//	Input:		-None-
	//	Output:		-None-
	//
	//	Returns:	True if this node type is a CCM, false if not.
	//
	//	Description:
	//		This method returns a boolean indicative of this node type
	//	being a Cache Configuration Manager (CCM).
	//========================================================================
	public boolean isNodeTypeCCM()
	{
		return( ( getNodeType() & IConstantsCommon.NODECCMMASK )
			== IConstantsCommon.NODECCMMASK );
	}

	//========================================================================
	//	Method:		isNodeTypeProxy
	//
	//	Input:		-None-
	//	Output:		-None-
	//
	//	Returns:	True if this node type is a proxy, false if not.
	//
	//	Description:
	//		This method returns a boolean indicative of this node type
	//	being a Proxy.
	//========================================================================
	public boolean isNodeTypeProxy()
	{
		return( ( getNodeType() & IConstantsCommon.NODEPROXYMASK )
			== IConstantsCommon.NODEPROXYMASK );
	}

	//========================================================================
	//	Method:		isNodeTypeProxiedDevice
	//
	//	Input:		-None-
	//	Output:		-None-
	//
	//	Returns:	True if this node type is a proxied device, false if not.
	//
	//	Description:
	//		This method returns a boolean indicative of this node type
	//	being a Proxied Device.
	//========================================================================
	public boolean isNodeTypeProxiedDevice()
	{
		return( ( getNodeType() & IConstantsCommon.NODEPROXIEDDEVICEMASK )
			== IConstantsCommon.NODEPROXIEDDEVICEMASK );
	}

	//========================================================================
	//	Method:		isNodeTypeCache
	//
	//	Input:		-None-
	//	Output:		-None-
	//
	//	Returns:	True if this node type is a cache, false if not.
	//
	//	Description:
	//		This method returns a boolean indicative of this node type
	//	being a Cache.
	//========================================================================
	public boolean isNodeTypeCache()
	{
		return( ( getNodeType() & 0x20 )
			== 32 );
	}

	//========================================================================
	//	Method:		isNodeTypeGroupLeaderGroupMember
	//
	//	Input:		-None-
	//	Output:		-None-
	//
	//	Returns:	True if this node type is both a group leader and member, 
	//				false if not.
	//
	//	Description:
	//		This method returns a boolean indicative of this node type
	//	being a Group Leader and Member type.
	//========================================================================
	public boolean isNodeTypeGroupLeaderGroupMember()
	{
		// 3 is the leader bit 1 with the member bit 2; both must be set.
		return( ( getNodeType() & 3 )
			== 3 );
	}

	//========================================================================
	//	Method:		isNodeTypeGroupLeaderCache
	//
	//	Input:		-None-
	//	Output:		-None-
	//
	//	Returns:	True if this node type is both a group leader and cache, 
	//				false if not.
	//
	//	Description:
	//		This method returns a boolean indicative of this node type
	//	being a Group Leader and Cache type.
	//========================================================================
	public boolean isNodeTypeGroupLeaderCache()
	{
		// 33 is the group leader bit 1 together with the cache bit 0x20; both must be set.
		return( ( getNodeType() & 33 )
			== 33 );
	}

	//========================================================================
	//	Method:		isNodeTypePotentialGroupLeader
	//
	//	Input:		-None-
	//	Output:		-None-
	//
	//	Returns:	True if this node type is potential group leaders false if not.
	//
	//	Description:
	//		This method returns a boolean indicative of this node type
	//	being a Potential Group Leader type.
	//========================================================================
	public boolean isNodeTypePotentialGroupLeader()
	{
		return( ( ( getNodeType() & IConstantsCommon.NODEPOTENTIALGLMASK ) == IConstantsCommon.NODEPOTENTIALGLMASK )
			? true : false );
	}

	//========================================================================
	//	Method:		setIsNetAppOS
	//
	//	Input:		-None-
	//	Output:		-None-
	//
	//	Returns:	noting
	//
	//	Description:
	//		This private method set with a boolean predicate if the node is
	//	running on NetApp ONTAP OS, then resets the node type.
	//========================================================================
	private boolean m_bIsNetAppOS = false;

	private void setIsNetAppOS()
	{
		m_bIsNetAppOS = BaseUtils.isNetAppOS();
		// Runs in the constructor after the NetApp flag is read, so the first node type already
		// carries the cache bit on NetApp OS; example 64 becomes 96 there.
		setNodeType( 64 );
	}

	//========================================================================
	//	Method:		isNetAppOS
	//
	//	Input:		-None-
	//	Output:		-None-
	//
	//	Returns:	true if the OS is NetApp ONTap OS.
	//
	//	Description:
	//		This accessor returns to the caller whatever was set.
	//========================================================================
	public boolean isNetAppOS()
	{
		return( m_bIsNetAppOS );
	}

	//========================================================================
	//	Method:		setCacheLockedContent
	//
	//	Input:		Formatted info. of the caches locked by CCMs.
	//	Output:		-None-
	//
	//	Returns:	noting
	//
	//	Description:
	//		This method sets a string containing formatted info. of
	//	those NetCaches (dependent proxies) that are locked by CCMs.
	//========================================================================
	private StringBuffer m_asCacheLockedContent = null;

	public void setCacheLockedContent( String sString )
	{
		synchronized ( m_asCacheLockedContent )
		{
			m_asCacheLockedContent.replace( 0, m_asCacheLockedContent.length(),
				sString );
		}
	}

	//========================================================================
	//	Method:		getCacheLockedContent
	//
	//	Input:		-None-
	//	Output:		-None-
	//
	//	Returns:	The formatted info of the caches locked by CCMs.
	//
	//	Description:
	//		This method returns to the caller the formatted info
	//	of the caches locked by CCMs.
	//========================================================================
	public String getCacheLockedContent()
	{
		synchronized ( m_asCacheLockedContent )
		{
			return( m_asCacheLockedContent.toString() );
		}
	}

	//========================================================================
	//	Method:		setCacheAdminPort
	//
	//	Input:		The admin port of this NetCache node.
	//	Output:		-None-
	//
	//	Returns:	noting
	//
	//	Description:
	//		This method sets a string containing formatted info. of
	//	the admin port of this NetCache (dependent proxy) node.
	//========================================================================
	private StringBuffer m_asCacheAdminPort = null;

	public void setCacheAdminPort( String sString )
	{
		synchronized ( m_asCacheAdminPort )
		{
			m_asCacheAdminPort.replace( 0, m_asCacheAdminPort.length(),
				sString );
		}
	}

	//========================================================================
	//	Method:		getCacheAdminPort
	//
	//	Input:		-None-
	//	Output:		-None-
	//
	//	Returns:	The admin port info.
	//
	//	Description:
	//		This method returns to the caller the formatted info
	//	of the caches admin port.
	//========================================================================
	public String getCacheAdminPort()
	{
		synchronized ( m_asCacheAdminPort )
		{
			return( m_asCacheAdminPort.toString() );
		}
	}

	// ========== Static data elements for this class's operational data: ==========
	// Agent Data elements:
	private static StringBuffer m_asMostRecentAgentData = null;
	private static StringBuffer m_asHostName = null;
	private static StringBuffer m_asCPUloadPercents = null;
	private static StringBuffer m_asHostedSitesAndStatuses = null;
	private static StringBuffer m_asDiskFreeSpaces = null;
	private static StringBuffer m_asNICinfos = null;
	// Virtual Site(s) data element(s):
	private static Properties m_asvSiteProperties = null;
	private static Properties m_asManualvSiteProperties = null;
	/**
	 * The file name is per instance and starts empty, which is what lets the first set take
	 * effect.
	 */
	private String m_asManualVSitePropFileName = "";
	private static StringBuffer m_asvSiteInfo = null;
	// Listener data, change and readiness flags:
	private static StringBuffer m_asMostRecentListenerData = null;
	private static Boolean m_asbChangedSinceLastQuery = Boolean.TRUE;
	private static Boolean m_asbVSitePropsChangedSinceLastQuery = Boolean.FALSE;
	private static Boolean m_asbIsReady = Boolean.FALSE;
	// Other miscellaneous data elements:
	private static String m_asType = null;
	private static String m_asProxyType = null;
	private static String m_asNodeName = null;
	private static Integer m_asCacheCount = null;
	private static Integer m_asNodeType = null;

	// ========== General procedural data: ==========
	private String m_sName = null;
	static final int COMP_AGENTLISTENER = 15;
	
	private void setName( String sModuleName )
	{
		if ( m_sName == null )
			m_sName = sModuleName;
	}
	
	private String getName()
	{
		if ( m_sName == null )
			setName( BaseUtils.getComponentName( m_iComponentID ) );
		return( m_sName );
	}

	private int m_iComponentID = COMP_AGENTLISTENER;
	private int m_iModID = 3;

	private void traceFailure( int iModuleID, String sString )
	{
		AgentListener.traceFailure( iModuleID, sString );
	}

	private void traceError( int iModuleID, String sString )
	{
		AgentListener.traceError( iModuleID, sString );
	}

	private void traceWarning( int iModuleID, String sString )
	{
		AgentListener.traceWarning( iModuleID, sString );
	}

	private void traceSpecial( int iModuleID, String sString )
	{
		AgentListener.traceSpecial( iModuleID, sString );
	}

	private void traceInfo( int iModuleID, String sString )
	{
		AgentListener.traceInfo( iModuleID, sString );
	}

	/**
	 * Debug traces are written at info level.
	 */
	private void traceDebug( int iModuleID, String sString )
	{
		AgentListener.traceInfo( iModuleID, sString );
	}

	private void logFailure( int iModuleID, String sString )
	{
		AgentListener.logFailure( iModuleID, sString );
	}

	private void logError( int iModuleID, String sString )
	{
		AgentListener.logError( iModuleID, sString );
	}

	private void logWarning( int iModuleID, String sString )
	{
		AgentListener.logWarning( iModuleID, sString );
	}

	private void logSpecial( int iModuleID, String sString )
	{
		AgentListener.logSpecial( iModuleID, sString );
	}

	private void logInfo( int iModuleID, String sString )
	{
		AgentListener.logInfo( iModuleID, sString );
	}

	private void logDebug( int iModuleID, String sString )
	{
		AgentListener.logDebug( iModuleID, sString );
	}

	public static void outputStackFailure( int iModuleID, Throwable sThr )
	{
		AgentListener.outputStackFailure( iModuleID, sThr );
	}

	public static void outputStackError( int iModuleID, Throwable sThr )
	{
		AgentListener.outputStackError( iModuleID, sThr );
	}

	/**
	 * Warnings are written at special level.
	 */
	public static void outputStackWarning( int iModuleID, Throwable sThr )
	{
		AgentListener.outputStackSpecial( iModuleID, sThr );
	}

	public static void outputStackSpecial( int iModuleID, Throwable sThr )
	{
		AgentListener.outputStackSpecial( iModuleID, sThr );
	}

	public static void outputStackInfo( int iModuleID, Throwable sThr )
	{
		AgentListener.outputStackInfo( iModuleID, sThr );
	}

	public static void outputStackDebug( int iModuleID, Throwable sThr )
	{
		AgentListener.outputStackDebug( iModuleID, sThr );
	}
}
