/*
 * Holds the settings for one job so they can be passed around and serialized: name and
 * description, filer location, scheduling numbers, policy and status ids, a start and end date,
 * send and search flags, inclusion and exclusion strings, one destination content group and a list
 * of DestMap source entries. The typed setters store values directly. The Object setters cast raw
 * values first, turning a null Integer into 0 or false and treating only the Integer 1 as true.
 * The copy constructor goes through the setters, so the copy gets its own dates, its own source
 * vector and its own content group.
 */
package com.soltevo.contentdirector.api.jdk.CdObjects;

import com.soltevo.contentdirector.Objects.FrontEnd.ContentGroup;
import com.soltevo.contentdirector.Objects.FrontEnd.DestMap;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Vector;

public class CdJob implements Serializable
{
    /**
     * A fixed stream version lets serialized jobs be read back after recompiling; changing it
     * makes existing serialized data unreadable.
     */
    static final long serialVersionUID = 1021;

    //
    // Persistence-related members 
    //
    protected int      m_nId                   = 0;
    /**
     * Strings start empty rather than null, but the Object setters can still store null, because
     * casting null to String succeeds.
     */
    protected String   m_szName                = "";
    protected String   m_szDescription         = "";
    protected boolean  m_bOnFiler              = false;
    protected String   m_szFilerHostname       = "";
    protected String   m_szFilerVolumeName     = "";
    protected String   m_szFilerUsername       = "";
    protected int      m_nFrequencyId          = 0;
    protected int      m_nFrequencyMask        = 0;
    protected int      m_nFrequencyInterval    = 0;
    protected int      m_nFrequencyIntervalEvery  = 0;
    protected int      m_nPolicyId             = 0;
    protected int      m_nStatusId             = 0;
    protected int      m_nState                = 0;
    /**
     * Field initializers run in textual order, so the start date is set before getNextDay reads it
     * on the next line.
     */
    protected Date     m_StartDate             = new Date();
    /**
     * By default the end date is exactly one day after the moment of construction, at the same
     * time of day.
     */
    protected Date     m_EndDate               = (Date)getNextDay( m_StartDate ).clone();
    protected boolean  m_bSendOnlyDeltas       = false;
    protected boolean  m_bSendOnlyChanged      = false;
    protected boolean  m_bDoRecursiveSearch    = false;
    protected String	 m_szSourcePath          = "";
    protected String	 m_szDestPath            = "";
    /**
     * setDestContentGroup always leaves exactly one element here, and getDestContentGroup reads
     * only element 0.
     */
    protected Vector	m_DestContentGroups      = new Vector();
    protected String	m_szExclusions          = "";
    protected String	m_szInclusions          = "";

	/**
	 * Every element is expected to be a DestMap, because removeSourceFiles, getSourceFileNames and
	 * toString cast each element. setSources copies whatever vector it is given without checking
	 * element types.
	 */
	protected Vector m_vSources					= new Vector();


	//
	// Public member functions
	//

	// Construction
	//

	public CdJob()
	{
    }

    public CdJob( CdJob src )
	{
    	// A null source leaves every field at its declared default.
    	if (this == src || src == null) {
    		return;
    	}
    	
    	this.setId(						src.getId() );
    	this.setName(					src.getName() );
        this.setDescription(			src.getDescription());
        this.setOnFiler(				src.getOnFiler() );
        this.setFilerHostname(			src.getFilerHostname() );
    	this.setFilerVolumeName(		src.getFilerVolumeName() );
    	this.setFilerUsername(			src.getFilerUsername() );
    	this.setFrequencyId(			src.getFrequencyId() );
    	this.setFrequencyMask(			src.getFrequencyMask() );
        this.setFrequencyInterval(		src.getFrequencyInterval() );
        this.setFrequencyIntervalEvery( src.getFrequencyIntervalEvery() );
        this.setPolicyId(				src.getPolicyId() );
        this.setStatusId(				src.getStatusId() );
        this.setState(					src.getState() );
        this.setExclusions(				src.getExclusions() );
        this.setInclusions(				src.getInclusions() );
        // getSourceFiles returns Object, so this calls the public Object overload, which casts and
        // then clones. The copy gets its own vector, but both vectors hold the same DestMap
        // objects.
        this.setSources(				src.getSourceFiles() );
        // The date setters clone their argument, so the two jobs never share a Date instance.
        this.setStartDate(				src.getStartDate() );
        this.setEndDate(				src.getEndDate() );
        this.setSendOnlyDeltas( 		src.getSendOnlyDeltas() );
        this.setSendOnlyChanged(		src.getSendOnlyChanged() );
        this.setDoRecursiveSearch(		src.getDoRecursiveSearch() );
        // A source with no group hands back a fresh CdContentGroup, which then goes through the
        // same ContentGroup check as any other group.
        this.setDestContentGroup(		src.getDestContentGroup() );
    }

	/**
	 * @param id the m_nId to set
	 */
	public void setId(int id) {
		this.m_nId = id;
	}

	/**
	 * @param name the m_szName to set
	 */
	public void setName(String name) {
		this.m_szName = name;
	}

	/**
	 * @param description the m_szDescription to set
	 */
	public void setDescription(String description) {
		this.m_szDescription = description;
	}

	/**
	 * @param onFiler the m_bOnFiler to set
	 */
	public void setOnFiler(boolean onFiler) {
		this.m_bOnFiler = onFiler;
	}

	/**
	 * @param filerHostname the m_szFilerHostname to set
	 */
	public void setFilerHostname(String filerHostname) {
		this.m_szFilerHostname = filerHostname;
	}

	/**
	 * @param filerVolumeName the m_szFilerVolumeName to set
	 */
	public void setFilerVolumeName(String filerVolumeName) {
		this.m_szFilerVolumeName = filerVolumeName;
	}

	/**
	 * @param filerUsername the m_szFilerUsername to set
	 */
	public void setFilerUsername(String filerUsername) {
		this.m_szFilerUsername = filerUsername;
	}

	/**
	 * @param frequencyId the m_nFrequencyId to set
	 */
	public void setFrequencyId(int frequencyId) {
		this.m_nFrequencyId = frequencyId;
	}

	/**
	 * @param frequencyMask the m_nFrequencyMask to set
	 */
	public void setFrequencyMask(int frequencyMask) {
		this.m_nFrequencyMask = frequencyMask;
	}

	/**
	 * @param nFrequencyInterval the m_nFrequencyInterval to set
	 */
	public void setFrequencyInterval(int nFrequencyInterval) {
		this.m_nFrequencyInterval = nFrequencyInterval;
	}

	/**
	 * @param nFrequencyIntervalEvery the m_nFrequencyIntervalEvery to set
	 */
	public void setFrequencyIntervalEvery(int nFrequencyIntervalEvery) {
		this.m_nFrequencyIntervalEvery = nFrequencyIntervalEvery;
	}

	/**
	 * @param policyId the m_nPolicyId to set
	 */
	public void setPolicyId(int policyId) {
		this.m_nPolicyId = policyId;
	}

	/**
	 * @param statusId the m_nStatusId to set
	 */
	public void setStatusId(int statusId) {
		this.m_nStatusId = statusId;
	}

	/**
	 * @param nState the m_nState to set
	 */
	public void setState(int nState) {
		this.m_nState = nState;
	}

	/**
	 * @param date the m_StartDate to set
	 */
	public void setStartDate(Date date) {
		// Cloning means later changes to the caller's Date do not move this job's start. A null
		// argument becomes the current time, so this setter never stores null.
		if (date != null){
			this.m_StartDate = (Date)date.clone();
		} else {
			this.m_StartDate = new java.util.Date();
		}
	}

	/**
	 * @param date the m_EndDate to set
	 */
	public void setEndDate(Date date) {
		if (date != null){
			this.m_EndDate = (Date)date.clone();
		} else {
			this.m_EndDate = new java.util.Date();
		}
	}

	/**
	 * @param bSendOnlyDeltas the m_bSendOnlyDeltas to set
	 */
	public void setSendOnlyDeltas(boolean bSendOnlyDeltas) {
		this.m_bSendOnlyDeltas = bSendOnlyDeltas;
	}

	/**
	 * @param bSendOnlyChanged the m_bSendOnlyChanged to set
	 */
	public void setSendOnlyChanged(boolean bSendOnlyChanged) {
		this.m_bSendOnlyChanged = bSendOnlyChanged;
	}

	/**
	 * @param bDoRecursiveSearch the m_bDoRecursiveSearch to set
	 */
	public void setDoRecursiveSearch(boolean bDoRecursiveSearch) {
		this.m_bDoRecursiveSearch = bDoRecursiveSearch;
	}

	/**
	 * @param group the destination content group to set
	 */
	public void setDestContentGroup(CdContentGroup group) {
		// Clearing first keeps the vector at a single group however often this is called.
		m_DestContentGroups.removeAllElements();
		// instanceof is false for null, so both null and any other CdContentGroup type get a new
		// default ContentGroup instead of a copy.
		if( group instanceof ContentGroup ) {
			m_DestContentGroups.add( new ContentGroup( (ContentGroup)group ) );
		} else {
			// Not a ContentGroup, so fall back to a default content group
			m_DestContentGroups.add( new ContentGroup() );
		}
	}

	/**
	 * @param szExclusions the szExclusions file patterns
	 */
	public void setExclusions(String szExclusions) {
		this.m_szExclusions = szExclusions;
	}

	/**
	 * @param szInclusions the szInclusions set
	 */
	public void setInclusions(String szInclusions) {
		this.m_szInclusions = szInclusions;
	}

	////
	//// The following methods automatically convert the object to the desired
	//// type for you.
	////
	
	public void setId(Object id) {
		// A null becomes 0; any non-Integer value, such as a Long, throws ClassCastException.
		if (id != null) {
			this.setId(((Integer)id).intValue());
		} else {
			this.setId(0);
		}

	}

	public void setName(Object name) {
		// Unlike the Integer-based setters, a null here is stored as a null name, not as a
		// default.
		this.setName((String)name);
	}

	public void setDescription(Object description) {
		this.setDescription((String)description);
	}

	public void setOnFiler(Object onFiler) {
		if (onFiler != null) {
			// Only exactly 1 means true; for example 2 or -1 both give false.
			this.setOnFiler(((Integer)onFiler).intValue() == 1); 
		} else {
			this.setOnFiler(false);
		}
	}

	public void setFilerHostname(Object filerHostname) {
		this.setFilerHostname((String)filerHostname);
	}

	public void setFilerVolumeName(Object filerVolumeName) {
		this.setFilerVolumeName((String)filerVolumeName);
	}

	public void setFilerUsername(Object filerUsername) {
		this.setFilerUsername((String)filerUsername);
	}

	public void setFrequencyId(Object frequencyId) {
		if (frequencyId != null) {
			this.setFrequencyId(((Integer)frequencyId).intValue());
		} else {
			this.setFrequencyId(0);
		}

	}

	public void setFrequencyMask(Object frequencyMask) {
		if (frequencyMask != null) {
			this.setFrequencyMask(((Integer)frequencyMask).intValue());
		} else {
			this.setFrequencyMask(0);
		}
	}

	public void setFrequencyInterval(Object nFrequencyInterval) {
		if (nFrequencyInterval != null) {
			this.setFrequencyInterval(((Integer)nFrequencyInterval).intValue());
		} else {
			this.setFrequencyInterval(0);
		}
	}

	public void setFrequencyIntervalEvery(Object nFrequencyIntervalEvery) {
		if (nFrequencyIntervalEvery != null) {
			this.setFrequencyIntervalEvery(((Integer)nFrequencyIntervalEvery).intValue());
		} else {
			this.setFrequencyIntervalEvery(0);
		}

	}

	public void setStartDate(Object startDate) {
		// A null passes the cast and is then replaced by the current time in setStartDate(Date).
		this.setStartDate((Date)startDate);
	}

	public void setEndDate(Object endDate) {
		this.setEndDate((Date)endDate);
	}

	public void setSendOnlyDeltas(Object bSendOnlyDeltas) {
		if (bSendOnlyDeltas != null) {
			this.setSendOnlyDeltas(((Integer)bSendOnlyDeltas).intValue() == 1);
		} else {
			this.setSendOnlyDeltas(false);
		}
	}

	// Sets the sources (files to send) for this record
	public void setSources(Object kidSources) {
		// A null argument reaches the protected overload, which stores a new empty vector.
		this.setSources((Vector)kidSources);
	}

	@SuppressWarnings({ "all" })
	protected void setSources(Vector vSources) {
		// When a different vector is passed in, the old one is emptied in place, so anyone still
		// holding it from getSourceFiles sees it cleared. The identity check keeps a job's own
		// vector from being wiped before it is cloned.
		if (vSources != m_vSources) m_vSources.removeAllElements();
		if (vSources != null){
			// Vector.clone is shallow: the list is new, but its DestMap elements are shared with
			// the caller's vector.
			m_vSources = (Vector)vSources.clone();
		} else {
			m_vSources = new Vector();
		}
	}


	public void setSendOnlyChanged(Object bSendOnlyChanged) {
		if (bSendOnlyChanged != null) {
			this.setSendOnlyChanged(((Integer)bSendOnlyChanged).intValue() == 1);
		} else {
			this.setSendOnlyChanged(false);
		}
	}

	public void setDoRecursiveSearch(Object bDoRecursiveSearch) {
		if (bDoRecursiveSearch != null) {
			this.setDoRecursiveSearch(((Integer)bDoRecursiveSearch).intValue() == 1);
		} else {
			this.setDoRecursiveSearch(false);
		}
	}

	/**
	 * @param szExclusions the szExclusions to set
	 */
	public void setExclusions(Object szExclusions) {
		this.setExclusions((String)szExclusions);
	}

	/**
	 * @param szInclusions the szInclusions to set
	 */
	public void setInclusions(Object szInclusions) {
		this.setInclusions((String)szInclusions);
	}

	// Get methods
	public int getId() {
		return this.m_nId;
	}

	public String getName() {
		return this.m_szName;
	}

	public String getDescription() {
		return this.m_szDescription;
	}

	public boolean getOnFiler () {
		return this.m_bOnFiler;
	}

	public String getFilerHostname() {
		return this.m_szFilerHostname;
	}

	public String getFilerVolumeName() {
		return this.m_szFilerVolumeName;
	}

	public String getFilerUsername() {
		return this.m_szFilerUsername;
	}

	public int getFrequencyId() {
		return this.m_nFrequencyId;
	}

	public int getFrequencyMask() {
		return this.m_nFrequencyMask;
	}

	public int getPolicyId() {
		return this.m_nPolicyId;
	}

	public int getStatusId() {
		return this.m_nStatusId;
	}

	public int getState() {
		return this.m_nState;
	}

	public int getFrequencyInterval() {
		return this.m_nFrequencyInterval;
	}

	public int getFrequencyIntervalEvery() {
		return this.m_nFrequencyIntervalEvery;
	}

	/**
	 * Returns the stored Date itself, not a copy, so changing it changes this job's start.
	 */
	public Date getStartDate() {
		return m_StartDate;
	}

	public Date getEndDate() {
		return m_EndDate;
	}

	public boolean getSendOnlyDeltas() {
		return this.m_bSendOnlyDeltas;
	}

	public boolean getSendOnlyChanged() {
		return this.m_bSendOnlyChanged;
	}

	public boolean getDoRecursiveSearch() {
		return this.m_bDoRecursiveSearch;
	}

	public CdContentGroup getDestContentGroup() {
		CdContentGroup ret = null;

		// With an empty vector, each call returns a new default CdContentGroup that is never
		// stored, so changes to it are lost.
		if( m_DestContentGroups != null && m_DestContentGroups.size() >= 1 ) {
			ret = (CdContentGroup)m_DestContentGroups.get( 0 );
		} else { // Return a default content group
			ret = new CdContentGroup();
		}

		return ret;
	}

	/**
	 * Returns szExclusions: Client name file patterns to be excluded from the job
	 * @return szExclusions
	 */
	public String getExclusions() {
		return m_szExclusions;
	}

	/**
	 * Returns szInclusions: Client name file patterns to be included in the job
	 * @return szInclusions
	 */
	public String getInclusions() {
		return m_szInclusions;
	}

	/**
	 * Creates the list if it is missing, and uses the same destination for both the NT and the
	 * Unix location.
	 */
	public void addSourceFiles(String SourceLoc, String DestLoc) {
		if (m_vSources == null){
			m_vSources = new Vector();
		}

		DestMap destmap = new DestMap();
		destmap.setSourceLoc(SourceLoc);
		destmap.setNtDestLoc(DestLoc);
		destmap.setUnixDestLoc(DestLoc);
		m_vSources.add(destmap);
	}

	public void addSourceFiles(String nullDest) {
		DestMap destmap = new DestMap(nullDest);
		m_vSources.add(destmap);
	}

	/**
	 * Scans in list order and removes only the first entry whose source location equals the
	 * argument; any later duplicates stay. Returns false when nothing matches or there is no list.
	 */
	public boolean removeSourceFiles(String SourceLoc){
		if (m_vSources == null){
			return false;
		}

		for (int ii=0; ii<m_vSources.size(); ii++){
			DestMap destmap = (DestMap)m_vSources.get(ii);
			if (destmap.getSourceLoc().equals(SourceLoc)) {
				// Returning right after the removal means the loop never runs on with shifted
				// indexes.
				m_vSources.remove(ii);
				return true;
			}
		}

		return false;
	}

	/**
	 * Returns true even when the list was already empty; false only when there is no list.
	 */
	public boolean removeAllSourceFiles(){
		if (m_vSources == null){
			return false;
		}

		m_vSources.removeAllElements();
		return true;
	}

	/**
	 * Builds a new vector of the source location strings in list order, so changing the result
	 * does not change this job.
	 */
	public Vector getSourceFileNames() {
		Vector vKids = new Vector();
		if (m_vSources == null){
			vKids = new Vector();
		}
		else {
			for (int ii=0; ii<m_vSources.size(); ii++){
				DestMap destmap = (DestMap)m_vSources.get(ii);
				vKids.add(destmap.getSourceLoc());
			}
		}

		return vKids;
	}

	/**
	 * Hands out the live internal vector, so callers can add or remove entries directly.
	 */
	public Object getSourceFiles() {
		return (Object)m_vSources;
	}


    /////////////////////////////////////////////////////////////////////////
    //
    // public String toString()
    //
    // Returns a text representation of the internals of the object.  This
    // is used for debugging.
    //
    /////////////////////////////////////////////////////////////////////////
    public String toString()
    {
        String szRet;
        szRet = "";
        szRet += "Id: " + m_nId + "\n";
        szRet += "Name: " + m_szName + "\n";
        szRet += "Description: " + m_szDescription + "\n";
        szRet += "OnFiler: " + m_bOnFiler + "\n";
        szRet += "FilerHostname: " + m_szFilerHostname + "\n";
        szRet += "FilerVolumeName: " + m_szFilerVolumeName + "\n";
        szRet += "FilerUsername: " + m_szFilerUsername + "\n";
        szRet += "FrequencyId: " + m_nFrequencyId + "\n";
        szRet += "FrequencyMask: " + m_nFrequencyMask + "\n";
		szRet += "FrequencyInterval: " + m_nFrequencyInterval + "\n";
		szRet += "FrequencyIntervalEvery: " + m_nFrequencyIntervalEvery + "\n";
        szRet += "PolicyId: " + m_nPolicyId + "\n";
        szRet += "StatusId: " + m_nStatusId + "\n";
        szRet += "State: " + m_nState + "\n";
        szRet += "StartDate: " + m_StartDate + "\n";
        szRet += "EndDate: " + m_EndDate + "\n";
        szRet += "SendOnlyDeltas: " + m_bSendOnlyDeltas + "\n";
        szRet += "SendOnlyChanged: " + m_bSendOnlyChanged + "\n";
        szRet += "DoRecursiveSearch: " + m_bDoRecursiveSearch + "\n";
        // Uses getDestContentGroup, so an empty vector shows a default content group.
        szRet += "DestContentGroup: " + getDestContentGroup() + "\n";

		DestMap dm;
		// Adds one line per source entry, for example "SourceFile[0]: <job id> = <source
		// location>".
		for (int ii=0; ii<m_vSources.size(); ii++){
			dm = (DestMap)m_vSources.elementAt(ii);
			szRet += "SourceFile[" + ii + "]: " + dm.getJobId() + " = " +
				dm.getSourceLoc() + "\n";
		}
        return szRet;
	}
	
    // Returns the date one day after the given date
    private Date getNextDay( Date source_date )
    {
        Calendar next_day_cal = new GregorianCalendar();
        next_day_cal.setTime( source_date );
        // GregorianCalendar is lenient by default, so an out-of-range day rolls over into the next
        // month. For example, January 31 + 1 sets day 32, which becomes February 1, keeping the
        // time of day.
        next_day_cal.set( Calendar.DAY_OF_MONTH, next_day_cal.get( Calendar.DAY_OF_MONTH ) + 1 );
        return next_day_cal.getTime();
    }
}
