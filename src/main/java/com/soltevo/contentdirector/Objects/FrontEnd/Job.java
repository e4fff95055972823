/*
 * Holds a content job's scheduling, ownership, workspace and destination settings on top of the
 * fields that CdJob keeps, with a copy constructor, a typed getter and setter per field, and a
 * second set of setters that take Object. Most typed setters store a copy of the argument. Dates
 * and Vectors are cloned, and Policy, Account and HostedSite are rebuilt through their copy
 * constructors. The getters hand back the stored references themselves. The Object setters cast
 * their argument and forward to the typed setter, turning null numbers into 0. toString writes
 * every field, inherited ones included, as one labelled line each, then one line per list element.
 */
package com.soltevo.contentdirector.Objects.FrontEnd;

import com.soltevo.contentdirector.api.jdk.CdObjects.CdJob;

import java.util.Date;
import java.util.Vector;

public class Job extends CdJob 
{
	/**
	 * Java serialization compares this value when reading a stored Job, so changing it makes
	 * previously serialized Jobs unreadable.
	 */
	static final long serialVersionUID = 1051L;

	/**
	 * Leaves the fields at their declared defaults: ids 0, workspaces empty, most Dates set to the
	 * moment of construction, and the last-assignment dates, Policy, Account and HostedSite null.
	 */
	public Job()
	{
		super();
	}
	
	/**
	 * After super(other), each field is set again through its own setter, so this Job gets fresh
	 * Date and Vector objects and rebuilt nested objects instead of sharing other's. The Vector
	 * clones are shallow, so the elements themselves are still shared. The guard skips all of this
	 * when other is null or is this object.
	 */
	public Job( Job other )
	{
		super( other );
		
		if( ( this != other ) && ( other != null ) )
		{
			setJobTypeId		 ( other.getJobTypeId()		     );
			setHostedSiteId		 ( other.getHostedSiteId()		 );
			setPriorityId		 ( other.getPriorityId()		 );
			setDataId	         ( other.getDataId()	 	         );
			setStatusId			 ( other.getStatusId()           );
			setState		     ( other.getState()	             );
			setNextStart		 ( other.getNextStart()          );
			setEstimatedAssignmentLength
				 				 ( other.getEstimatedAssignmentLength() );
			setEarliestTime		 ( other.getEarliestTime()       );
			setLatestTime		 ( other.getLatestTime()         );
			setCreatedById		 ( other.getCreatedById()        );
			setCreated			 ( other.getCreated()            );
			setLastModifiedById	 ( other.getLastModifiedById()   );
			setLastModified		 ( other.getLastModified()       );
			setExclusions        ( other.getExclusions()         );
			setInclusions        ( other.getInclusions()         );
			setWorkspace		 ( other.getWorkspace()          );
			setNewWorkspace		 ( other.getNewWorkspace()       );
			setLastAssignmentStarted
								 ( other.getLastAssignmentStarted() );
			setLastAssignmentFinished
								 ( other.getLastAssignmentFinished() );
			setIsDeleted		 ( other.getIsDeleted()          );
			setDestContentGroups ( other.getDestContentGroups()  );
			setDestServers		 ( other.getDestServers()        );
			setPolicy			 ( other.getPolicy()             );
			setAccount			 ( other.getAccount()            );
			setHostedSite		 ( other.getHostedSite()         );
			setChannels			 ( other.getChannels()           );
			setSources           ( other.getSources()		     );
			setAccessRights      ( other.getAccessRights()       );
		}
	}

	public void setJobTypeId( int nNewJobTypeId )
	{
		m_nJobTypeId = nNewJobTypeId;
	}

	public void setHostedSiteId( int nNewHostedSiteId )
	{
		m_nHostedSiteId = nNewHostedSiteId;
	}

	public void setPriorityId( int nNewPriorityId )
	{
		m_nPriorityId = nNewPriorityId;
	}

	public void setDataId( int nNewDataId )
	{
		m_nDataId = nNewDataId;
	}

	/**
	 * Clones the argument, so later changes to the caller's Date do not move this job's next
	 * start. A null argument does not clear the value but stores the current time. For example,
	 * calling setNextStart(null) at 10:00 leaves the job starting at 10:00.
	 */
	public void setNextStart( Date newNextStart )
	{
		if( newNextStart != null )
		{
			m_NextStart = ( Date ) newNextStart.clone();
		}
		else
		{
			m_NextStart = new Date();
		}
	}

	public void setEstimatedAssignmentLength( int nNewEstimatedAssignmentLength )
	{
		m_EstimatedAssignmentLength = nNewEstimatedAssignmentLength;
	}

	/**
	 * Follows the same rules as setNextStart: the argument is cloned, and null becomes the current
	 * time.
	 */
	public void setEarliestTime( Date newEarliestTime )
	{
		if( newEarliestTime != null )
		{
			m_EarliestTime = ( Date ) newEarliestTime.clone();
		}
		else
		{
			m_EarliestTime = new Date();
		}
	}

	/**
	 * Follows the same clone-or-now rule as setEarliestTime.
	 */
	public void setLatestTime( Date newLatestTime )
	{
		if( newLatestTime != null )
		{
			m_LatestTime = ( Date ) newLatestTime.clone();
		}
		else
		{
			m_LatestTime = new Date();
		}
	}

	public void setCreatedById( int nNewCreatedById )
	{
		m_nCreatedById = nNewCreatedById;
	}

	/**
	 * Follows the same clone-or-now rule, so a creation time is always present after this call.
	 */
	public void setCreated( Date newCreated )
	{
		if( newCreated != null )
		{
			m_Created = ( Date ) newCreated.clone();
		}
		else
		{
			m_Created = new Date();
		}
	}

	public void setLastModifiedById( int nNewLastModifiedById )
	{
		m_nLastModifiedById = nNewLastModifiedById;
	}

	/**
	 * Follows the same clone-or-now rule as setCreated.
	 */
	public void setLastModified( Date newLastModified )
	{
		if( newLastModified != null )
		{
			m_LastModified = ( Date ) newLastModified.clone();
		}
		else
		{
			m_LastModified = new Date();
		}
	}

	public void setWorkspace( String szNewWorkspace )
	{
		m_szWorkspace = szNewWorkspace;
	}

	public void setNewWorkspace( String szNewNewWorkspace )
	{
		m_szNewWorkspace = szNewNewWorkspace;
	}

	/**
	 * Unlike the other Date setters, this keeps null as null, so a job with no recorded assignment
	 * start still reports null.
	 */
	public void setLastAssignmentStarted( Date newLastAssignmentStarted )
	{
		if( newLastAssignmentStarted != null )
		{
			m_LastAssignmentStarted = ( Date ) newLastAssignmentStarted.clone();
		}
		else
		{
			m_LastAssignmentStarted = null;
		}
	}

	/**
	 * Keeps null as null, matching setLastAssignmentStarted.
	 */
	public void setLastAssignmentFinished( Date newLastAssignmentFinished )
	{
		if( newLastAssignmentFinished != null )
		{
			m_LastAssignmentFinished = ( Date ) newLastAssignmentFinished.clone();
		}
		else
		{
			m_LastAssignmentFinished = null;
		}
	}

	public void setIsDeleted( boolean bNewDeleted )
	{
		m_bIsDeleted = bNewDeleted;
	}

	/**
	 * Stores a shallow clone of the argument, and null becomes a new empty Vector, so after this
	 * call the field is never null.
	 */
	public void setDestContentGroups( Vector vNewDestContentGroups )
	{
		// The old Vector is emptied before being replaced, unless it is the argument itself, so any
		// other caller still holding the reference returned by getDestContentGroups() sees it go
		// empty rather than keep the old groups.
		if( vNewDestContentGroups != m_DestContentGroups ) m_DestContentGroups.removeAllElements();
		if( vNewDestContentGroups != null )
		{
			m_DestContentGroups = ( Vector ) vNewDestContentGroups.clone();
		}
		else
		{
			m_DestContentGroups = new Vector();
		}
	}

	/**
	 * Follows the same pattern as setDestContentGroups. If the caller passes the Vector it got
	 * from getDestServers, the identity test skips the clearing and the clone copies its current
	 * contents.
	 */
	public void setDestServers( Vector vNewDestServers )
	{
		if( vNewDestServers != m_DestServers ) m_DestServers.removeAllElements();
		if( vNewDestServers != null )
		{
			m_DestServers = ( Vector ) vNewDestServers.clone();
		}
		else
		{
			m_DestServers = new Vector();
		}
	}

	/**
	 * Always stores a newly built Policy rather than the caller's instance. What a null argument
	 * produces is left to Policy's copy constructor.
	 */
	public void setPolicy( Policy newPolicy )
	{
		m_Policy = new Policy( newPolicy );
	}

	/**
	 * Builds a new Account from the argument, as setPolicy does for Policy.
	 */
	public void setAccount( Account newAccount )
	{
		m_Account = new Account( newAccount );
	}

	/**
	 * Builds a new HostedSite from the argument, as setPolicy does for Policy.
	 */
	public void setHostedSite( HostedSite newHostedSite )
	{
		m_HostedSite = new HostedSite( newHostedSite );
	}

	/**
	 * Channels use the same clear, clone and null-to-empty steps as setDestServers.
	 */
	public void setChannels( Vector vNewChannels )
	{
		if( vNewChannels != m_Channels ) m_Channels.removeAllElements();
		if( vNewChannels != null )
		{
			m_Channels = ( Vector ) vNewChannels.clone();
		}
		else
		{
			m_Channels = new Vector();
		}
	}
	
	/**
	 * Empties the existing sources Vector in place rather than replacing it, so any reference
	 * obtained from getSources now sees exactly one entry. The new DestMap carries only the given
	 * location; its other fields keep whatever its constructor set.
	 */
	public void setSingleSource( String szSourceLoc )
	{
		DestMap source = new DestMap();
		m_vSources.removeAllElements();
		source.setSourceLoc( szSourceLoc );
		m_vSources.add( source );
	}
	
	/**
	 * Hands the Vector straight to CdJob's setter without cloning it here.
	 */
	public void setSources( Vector vSources )
	{
		super.setSources( vSources );
	}
	
	/**
	 * Access rights use the same clear, clone and null-to-empty steps as the other Vector setters.
	 */
	public void setAccessRights( Vector vAccessRights )
	{
		if( vAccessRights != m_AccessRights ) m_AccessRights.removeAllElements();
		if( vAccessRights != null )
		{
			m_AccessRights = ( Vector ) vAccessRights.clone();
		}
		else
		{
			m_AccessRights = new Vector();
		}
	}

	/**
	 * Unwraps an Integer, for example Integer.valueOf(7) gives 7, and maps null to 0. Any other
	 * type throws ClassCastException. The numeric Object setters below follow the same rule.
	 */
	public void setJobTypeId( Object newJobTypeId )
	{
		if( newJobTypeId != null )
			setJobTypeId( ( ( Integer ) newJobTypeId ).intValue() );
		else
			setJobTypeId( 0 );
	}

	public void setPolicyId( Object newPolicyId )
	{
		if( newPolicyId != null )
			setPolicyId( ( ( Integer ) newPolicyId ).intValue() );
		else
			setPolicyId( 0 );
	}

	public void setHostedSiteId( Object newHostedSiteId )
	{
		if( newHostedSiteId != null )
			setHostedSiteId( ( ( Integer ) newHostedSiteId ).intValue() );
		else
			setHostedSiteId( 0 );
	}

	public void setPriorityId( Object newPriorityId )
	{
		if( newPriorityId != null )
			setPriorityId( ( ( Integer ) newPriorityId ).intValue() );
		else
			setPriorityId( 0 );
	}

	public void setDataId( Object newDataId )
	{
		if( newDataId != null )
			setDataId( ( ( Integer ) newDataId ).intValue() );
		else
			setDataId( 0 );
	}

	public void setStatusId( Object newStatusId )
	{
		if( newStatusId != null )
			setStatusId( ( ( Integer ) newStatusId ).intValue() );
		else
			setStatusId( 0 );
	}

	public void setState( Object newState )
	{
		if( newState != null )
			setState( ( ( Integer ) newState ).intValue() );
		else
			setState( 0 );
	}

	/**
	 * Only casts its argument. A null passes through to the Date setter, which stores the current
	 * time, and a non-Date argument throws ClassCastException.
	 */
	public void setNextStart( Object newNextStart )
	{
		setNextStart( ( Date ) newNextStart );
	}

	public void setEstimatedAssignmentLength( Object newEstimatedAssignmentLength )
	{
		if( newEstimatedAssignmentLength != null )
			setEstimatedAssignmentLength( ( ( Integer ) newEstimatedAssignmentLength ).intValue() );
		else
			setEstimatedAssignmentLength( 0 );
	}

	public void setEarliestTime( Object newEarliestTime )
	{
		setEarliestTime( ( Date ) newEarliestTime );
	}

	public void setLatestTime( Object newLatestTime )
	{
		setLatestTime( ( Date ) newLatestTime );
	}

	public void setCreatedById( Object newCreatedById )
	{
		if( newCreatedById != null )
			setCreatedById( ( ( Integer ) newCreatedById ).intValue() );
		else
			setCreatedById( 0 );
	}

	public void setCreated( Object newCreated )
	{
		setCreated( ( Date ) newCreated );
	}

	public void setLastModifiedById( Object newLastModifiedById )
	{
		if( newLastModifiedById != null )
			setLastModifiedById( ( ( Integer ) newLastModifiedById ).intValue() );
		else
			setLastModifiedById( 0 );
	}

	public void setLastModified( Object newLastModified )
	{
		setLastModified( ( Date ) newLastModified );
	}

	/**
	 * A null here is stored as null, unlike the empty string the field starts with.
	 */
	public void setWorkspace( Object newWorkspace )
	{
		setWorkspace( ( String ) newWorkspace );
	}

	public void setNewWorkspace( Object newNewWorkspace )
	{
		setNewWorkspace( ( String ) newNewWorkspace );
	}

	/**
	 * Null passes through and stays null, because the typed setter keeps null for this field.
	 */
	public void setLastAssignmentStarted( Object newLastAssignmentStarted )
	{
		setLastAssignmentStarted( ( Date ) newLastAssignmentStarted );
	}

	public void setLastAssignmentFinished( Object newLastAssignmentFinished )
	{
		setLastAssignmentFinished( ( Date ) newLastAssignmentFinished );
	}

	/**
	 * Only the value 1 counts as deleted. For example, 1 gives true, while 0, 2 or null give
	 * false.
	 */
	public void setIsDeleted( Object newIsDeleted )
	{
		if( newIsDeleted != null )
			setIsDeleted( ( ( ( Integer ) newIsDeleted ).intValue() == 1 ) );
		else
			setIsDeleted( false );
	}

	/**
	 * Casts to Vector, so null ends up as an empty Vector and a non-Vector argument throws
	 * ClassCastException.
	 */
	public void setDestServers( Object newDestServers )
	{
		setDestServers( ( Vector ) newDestServers );
	}

	/**
	 * A null argument is still passed to setPolicy, which wraps it in a new Policy.
	 */
	public void setPolicy( Object newPolicy )
	{
		setPolicy( ( Policy ) newPolicy );
	}

	public void setAccount( Object newAccount )
	{
		setAccount( ( Account ) newAccount );
	}

	public void setHostedSite( Object newHostedSite )
	{
		setHostedSite( ( HostedSite ) newHostedSite );
	}

	public void setChannels( Object newChannels )
	{
		setChannels( ( Vector ) newChannels );
	}

	public void setAccessRights( Object newAccessRights )
	{
		setAccessRights( ( Vector ) newAccessRights );
	}
	
	public int getJobTypeId()
	{
		return m_nJobTypeId;
	}

	public int getHostedSiteId()
	{
		return m_nHostedSiteId;
	}

	public int getPriorityId()
	{
		return m_nPriorityId;
	}

	public int getDataId()
	{
		return m_nDataId;
	}

	/**
	 * Returns the stored Date itself, not a copy. Mutating it changes this job's next start even
	 * though the setter copies its input; the other Date getters behave the same way.
	 */
	public Date getNextStart()
	{
		return m_NextStart;
	}

	public int getEstimatedAssignmentLength()
	{
		return m_EstimatedAssignmentLength;
	}

	public Date getEarliestTime()
	{
		return m_EarliestTime;
	}

	public Date getLatestTime()
	{
		return m_LatestTime;
	}

	public int getCreatedById()
	{
		return m_nCreatedById;
	}

	public Date getCreated()
	{
		return m_Created;
	}

	public int getLastModifiedById()
	{
		return m_nLastModifiedById;
	}

	public Date getLastModified()
	{
		return m_LastModified;
	}

	public String getWorkspace()
	{
		return m_szWorkspace;
	}

	public String getNewWorkspace()
	{
		return m_szNewWorkspace;
	}

	public Date getLastAssignmentStarted()
	{
		return m_LastAssignmentStarted;
	}

	public Date getLastAssignmentFinished()
	{
		return m_LastAssignmentFinished;
	}

	public boolean getIsDeleted()
	{
		return m_bIsDeleted;
	}

	/**
	 * Returns the live Vector, so elements added through it change the job directly. A later call
	 * to setDestContentGroups with a different Vector empties it.
	 */
	public Vector getDestContentGroups()
	{
		return m_DestContentGroups;
	}

	public Vector getDestServers()
	{
		return m_DestServers;
	}

	public Policy getPolicy()
	{
		return m_Policy;
	}

	public Account getAccount()
	{
		return m_Account;
	}

	public HostedSite getHostedSite()
	{
		return m_HostedSite;
	}

	public Vector getChannels()
	{
		return m_Channels;
	}

	public Vector getAccessRights()
	{
		return m_AccessRights;
	}
	
	/**
	 * Returns the same Vector that setSingleSource clears and refills in place.
	 */
	public Vector getSources()
	{
		return m_vSources;
	}
	
	/**
	 * Builds the text by repeated string concatenation. The output has one "Label: value" line per
	 * scalar field, then Policy, Account and HostedSite each shown as id and name or as "null",
	 * then one indexed line per list element. For example, a job with channels 3 "A" and 5 "B"
	 * yields "Channel[0]: 3 = A" and "Channel[1]: 5 = B". Every list element is cast to its
	 * expected type, so a Vector holding anything else makes this method throw ClassCastException.
	 */
	public String toString()
	{
		String szOutput = String.valueOf( new String() );
		int i;
		szOutput += String.valueOf( String.valueOf( new StringBuffer( "Id: " ).append( m_nId ).append( "\n" ) ) );
		szOutput += String.valueOf( String.valueOf( new StringBuffer( "Name: " ).append( m_szName ).append( "\n" ) ) );
		szOutput += String.valueOf( String.valueOf( new StringBuffer( "Description: " ).append( m_szDescription ).append( "\n" ) ) );
		szOutput += String.valueOf( String.valueOf( new StringBuffer( "FrequencyId: " ).append( m_nFrequencyId ).append( "\n" ) ) );
		szOutput += String.valueOf( String.valueOf( new StringBuffer( "FrequencyMask: " ).append( m_nFrequencyMask ).append( "\n" ) ) );
		szOutput += String.valueOf( String.valueOf( new StringBuffer( "FrequencyInterval: " ).append( m_nFrequencyInterval ).append( "\n" ) ) );
		szOutput += String.valueOf( String.valueOf( new StringBuffer( "FrequencyIntervalEvery: " ).append( m_nFrequencyIntervalEvery ).append( "\n" ) ) );
		szOutput += String.valueOf( String.valueOf( new StringBuffer( "JobTypeId: " ).append( m_nJobTypeId ).append( "\n" ) ) );
		szOutput += String.valueOf( String.valueOf( new StringBuffer( "PolicyId: " ).append( m_nPolicyId ).append( "\n" ) ) );
		szOutput += String.valueOf( String.valueOf( new StringBuffer( "HostedSiteId: " ).append( m_nHostedSiteId ).append( "\n" ) ) );
		szOutput += String.valueOf( String.valueOf( new StringBuffer( "PriorityId: " ).append( m_nPriorityId ).append( "\n" ) ) );
		szOutput += String.valueOf( String.valueOf( new StringBuffer( "DataId: " ).append( m_nDataId ).append( "\n" ) ) );
		szOutput += String.valueOf( String.valueOf( new StringBuffer( "StatusId: " ).append( m_nStatusId ).append( "\n" ) ) );
		szOutput += String.valueOf( String.valueOf( new StringBuffer( "State: " ).append( m_nState ).append( "\n" ) ) );
		szOutput += String.valueOf( String.valueOf( new StringBuffer( "NextStart: " ).append( m_NextStart ).append( "\n" ) ) );
		szOutput += String.valueOf( String.valueOf( new StringBuffer( "EstimatedAssignmentLength: " ).append( m_EstimatedAssignmentLength ).append( "\n" ) ) );
		szOutput += String.valueOf( String.valueOf( new StringBuffer( "StartDate: " ).append( m_StartDate ).append( "\n" ) ) );
		szOutput += String.valueOf( String.valueOf( new StringBuffer( "EndDate: " ).append( m_EndDate ).append( "\n" ) ) );
		szOutput += String.valueOf( String.valueOf( new StringBuffer( "EarliestTime: " ).append( m_EarliestTime ).append( "\n" ) ) );
		szOutput += String.valueOf( String.valueOf( new StringBuffer( "LatestTime: " ).append( m_LatestTime ).append( "\n" ) ) );
		szOutput += String.valueOf( String.valueOf( new StringBuffer( "SendOnlyDeltas: " ).append( m_bSendOnlyDeltas ).append( "\n" ) ) );
		szOutput += String.valueOf( String.valueOf( new StringBuffer( "SendOnlyChanged: " ).append( m_bSendOnlyChanged ).append( "\n" ) ) );
		szOutput += String.valueOf( String.valueOf( new StringBuffer( "CreatedById: " ).append( m_nCreatedById ).append( "\n" ) ) );
		szOutput += String.valueOf( String.valueOf( new StringBuffer( "Created: " ).append( m_Created ).append( "\n" ) ) );
		szOutput += String.valueOf( String.valueOf( new StringBuffer( "LastModifiedById: " ).append( m_nLastModifiedById ).append( "\n" ) ) );
		szOutput += String.valueOf( String.valueOf( new StringBuffer( "LastModified: " ).append( m_LastModified ).append( "\n" ) ) );
		szOutput += String.valueOf( String.valueOf( new StringBuffer( "DoRecursiveSearch: " ).append( m_bDoRecursiveSearch ).append( "\n" ) ) );
		szOutput += String.valueOf( String.valueOf( new StringBuffer( "Exclusions: " ).append( m_szExclusions ).append( "\n" ) ) );
		szOutput += String.valueOf( String.valueOf( new StringBuffer( "Inclusions: " ).append( m_szInclusions ).append( "\n" ) ) );
		szOutput += String.valueOf( String.valueOf( new StringBuffer( "Workspace: " ).append( m_szWorkspace ).append( "\n" ) ) );
		szOutput += String.valueOf( String.valueOf( new StringBuffer( "NewWorkspace: " ).append( m_szNewWorkspace ).append( "\n" ) ) );
		szOutput += String.valueOf( String.valueOf( new StringBuffer( "LastAssignmentStarted: " ).append( m_LastAssignmentStarted ).append( "\n" ) ) );
		szOutput += String.valueOf( String.valueOf( new StringBuffer( "LastAssignmentFinished: " ).append( m_LastAssignmentFinished ).append( "\n" ) ) );
		szOutput += String.valueOf( String.valueOf( new StringBuffer( "IsDeleted: " ).append( m_bIsDeleted ).append( "\n" ) ) );

		// The nested objects can be null, for example on a default-constructed Job, so each one is
		// checked before its id and name are read.
		szOutput += "Policy: ";
		if( m_Policy != null )
		{
			szOutput += String.valueOf( String.valueOf( new StringBuffer( String.valueOf( m_Policy.getId() ) ).append( " " ).append( m_Policy.getName() ).append( "\n" ) ) );
		}
		else
		{
			szOutput += "null\n";
		}
		szOutput += "Account: ";
		if( m_Account != null )
		{
			szOutput += String.valueOf( String.valueOf( new StringBuffer( String.valueOf( m_Account.getId() ) ).append( " " ).append( m_Account.getUsername() ).append( "\n" ) ) );
		}
		else
		{
			szOutput += "null\n";
		}
		szOutput += "HostedSite: ";
		if( m_HostedSite != null )
		{
			szOutput += String.valueOf( String.valueOf( new StringBuffer( String.valueOf( m_HostedSite.getId() ) ).append( " " ).append( m_HostedSite.getName() ).append( "\n" ) ) );
		}
		else
		{
			szOutput += "null\n";
		}
		
		// The same counter i is reset to 0 by each loop. These loops call size() without a null
		// check, which works because the Vector setters never leave their fields null.
		for( i = 0; i < m_DestContentGroups.size(); ++i )
		{
		    ContentGroup cg = ( ContentGroup ) m_DestContentGroups.elementAt( i );
		    szOutput += String.valueOf( String.valueOf( new StringBuffer( "DestContentGroup[" ).append( i ).append( "]: " ).append( cg.getId() ).append( " = " ).append( cg.getName() ).append( "\n" ) ) );
		}
		for( i = 0; i < m_DestServers.size(); ++i )
		{		    
		    Server s = ( Server ) m_DestServers.elementAt( i );
		    szOutput += String.valueOf( String.valueOf( new StringBuffer( "DestServer[" ).append( i ).append( "]: " ).append( s.getId() ).append( " = " ).append( s.getHostname() ).append( "\n" ) ) );
		}
		for( i = 0; i < m_Channels.size(); ++i )
		{
		    Channel c = ( Channel ) m_Channels.elementAt( i );
		    szOutput += String.valueOf( String.valueOf( new StringBuffer( "Channel[" ).append( i ).append( "]: " ).append( c.getId() ).append( " = " ).append( c.getName() ).append( "\n" ) ) );
		}
		// Each source prints as its job id and source location, which are the values
		// setSingleSource and setSources populate.
		for( i = 0; i < m_vSources.size(); ++i )
		{
			DestMap dm = ( DestMap ) m_vSources.elementAt( i );
			szOutput += String.valueOf( String.valueOf( new StringBuffer( "DestMap[" ).append( i ).append( "]: " ).append( dm.getJobId() ).append( " = " ).append( dm.getSourceLoc() ).append( "\n" ) ) );
		}
		// Each entry prints its group id followed by the rights value that AccessRights holds for
		// that group.
		for( i = 0; i < m_AccessRights.size(); ++i )
		{
		    AccessRights ar = ( AccessRights ) m_AccessRights.elementAt( i );
		    szOutput += String.valueOf( String.valueOf( new StringBuffer( "AccessRights[" ).append( i ).append( "]: Group: " ).append( ar.getGroupId() ).append( " Rights: " ).append( ar.getAccessRights() ).append( "\n" ) ) );
		}
		return szOutput;
	}

	private int       m_nJobTypeId               = 0;
	private int       m_nHostedSiteId            = 0;
	private int       m_nPriorityId              = 0;
	private int       m_nDataId                  = 0;
	/**
	 * These Date defaults are taken when the Job is constructed. Until they are set, a new Job
	 * reports its own creation instant as next start, earliest time, latest time, created and last
	 * modified.
	 */
	private Date      m_NextStart                = new Date();
	private int	      m_EstimatedAssignmentLength= 0;
	private Date      m_EarliestTime             = new Date();
	private Date      m_LatestTime               = new Date();
	private int       m_nCreatedById             = 0;
	private Date      m_Created                  = new Date();
	private int       m_nLastModifiedById        = 0;
	private Date      m_LastModified             = new Date();
	private String    m_szWorkspace              = "";
	private String    m_szNewWorkspace           = "";
	/**
	 * These two are the only Dates that start null, and their setters keep null too, so callers
	 * must handle null here.
	 */
	private Date      m_LastAssignmentStarted    = null;
	private Date      m_LastAssignmentFinished   = null;
	private boolean   m_bIsDeleted               = false;
	private Policy    m_Policy                   = null;
	private Account   m_Account                  = null;
	/**
	 * These start null and stay null until a setter runs, which is why toString checks them.
	 */
	private HostedSite   m_HostedSite               = null;
	/**
	 * These start non-null, and their setters replace null with an empty Vector, so within this
	 * class these three fields are never null.
	 */
	private Vector    m_DestServers              = new Vector();
	private Vector    m_Channels                 = new Vector();
	private Vector    m_AccessRights             = new Vector();
}
