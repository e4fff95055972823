/*
 * Holds one job record with twenty fields, each starting at a placeholder value: -1 for numbers,
 * "-" for text, false for flags. Values arrive through two families of setters. The typed ones
 * store what they are given. The Object ones unbox an Integer or a String and replace null with
 * the placeholder before calling the typed setter. getLogRecord flattens the fields, in a fixed
 * order, into one comma-separated line ending in a newline, while toString gives a labelled
 * multi-line dump of the same fields.
 */
package com.soltevo.contentdirector.Objects.Common;

import java.io.Serializable;
import java.util.Date;

/**
 * Objects that represent messages generated for CM DB job information
 * 
 */
public class DbLogMessage implements Serializable
{
	/**
	 * Fixed so that serialized instances stay readable by this class as long as the field layout
	 * stays compatible.
	 */
	static final long serialVersionUID = 1034;
	
	public DbLogMessage ()
	{
	} // end constructor
	
	// copy constructor
	public DbLogMessage (DbLogMessage dbLogMessage)
	{
		// A null source yields an object that keeps every default, with the timestamp set to the
		// time of construction.
		if ((this == dbLogMessage) || (dbLogMessage == null))
			return;
		
		// Copying through the setters means the timestamp is cloned, so the copy never shares a
		// mutable Date with its source. Strings are shared, since they are immutable.
		setJobId (dbLogMessage.getJobId());
		setTimestamp (dbLogMessage.getTimestamp());
		setJobType (dbLogMessage.getJobType());
		setUsername (dbLogMessage.getUsername());
		setNetsegName (dbLogMessage.getNetsegName());
		setServerIpAddress (dbLogMessage.getServerIpAddress());
		setCmSystemTypeMask (dbLogMessage.getCmSystemTypeMask());
		setServerSystemStatus (dbLogMessage.getServerSystemStatus());
		setCmContentGroupName (dbLogMessage.getCmContentGroupName());
		setAssignmentStatus (dbLogMessage.getAssignmentStatus());
		setAssignmentStatusCode (dbLogMessage.getAssignmentStatusCode());
		setHostedSiteName (dbLogMessage.getHostedSiteName());
		setHostedSiteStatus (dbLogMessage.getHostedSiteStatus());
		setAssignmentId (dbLogMessage.getAssignmentId());
		setAssignmentSize (dbLogMessage.getAssignmentSize());
		setAssignmentProcessingTime (dbLogMessage.getAssignmentProcessingTime());
		setAssignmentCommitTime (dbLogMessage.getAssignmentCommitTime());
		setDestinationServerIp (dbLogMessage.getDestinationServerIp());
		setDestinationSystemType (dbLogMessage.getDestinationSystemType());
		setDataTransferTime (dbLogMessage.getDataTransferTime());

	} // end copy constructor
	
	/**
	 * get a String that represents a database record generated from this log message
	 * 
	 * @return a String that represents a database record from this log message
	 */
	public String getLogRecord ()
	{
		// Field order here is the record's column order, and it matches the field declarations.
		// Reordering or adding a field changes the meaning of every later column. A freshly built
		// object gives "-1,<millis>,-,-,-,-,-1,false,-,false,-1,-,false,-1,-1,-1,-1,-,-,-1"
		// followed by a newline.
		StringBuffer sb = new StringBuffer ();
		
		sb.append (getJobId());
		sb.append (",");
		// The timestamp is written as epoch milliseconds, not as Date.toString. m_Timestamp is
		// only ever assigned a new Date or a clone, so getTime() never runs on null.
		sb.append (getTimestamp().getTime());
		sb.append (",");
		sb.append (getJobType());
		sb.append (",");
		sb.append (getUsername());
		sb.append (",");
		sb.append (getNetsegName());
		sb.append (",");
		sb.append (getServerIpAddress());
		sb.append (",");
		sb.append (getCmSystemTypeMask());
		sb.append (",");
		sb.append (getServerSystemStatus());
		sb.append (",");
		sb.append (getCmContentGroupName());
		sb.append (",");
		sb.append (getAssignmentStatus());
		sb.append (",");
		sb.append (getAssignmentStatusCode());
		sb.append (",");
		sb.append (getHostedSiteName());
		sb.append (",");
		sb.append (getHostedSiteStatus());
		sb.append (",");
		sb.append (getAssignmentId());
		sb.append (",");
		sb.append (getAssignmentSize());
		sb.append (",");
		sb.append (getAssignmentProcessingTime());
		sb.append (",");
		sb.append (getAssignmentCommitTime());
		sb.append (",");
		sb.append (getDestinationServerIp());
		sb.append (",");
		sb.append (getDestinationSystemType());
		sb.append (",");
		sb.append (getDataTransferTime());
		// Each record carries its own line terminator, so callers can append records back to back.
		sb.append ("\n");
		return (new String (sb));
	} // end getLogRecord()
	
	/**
	 * These initializers read the static placeholders declared at the bottom of the class. Static
	 * initialization runs before any instance is built, so the placeholders already hold their
	 * values here.
	 */
	private int     m_nJobId           = UNDEFINED_I;
	/**
	 * Defaults to the moment of construction rather than a placeholder, so every record has a
	 * usable time.
	 */
	private Date    m_Timestamp        = new Date();
	private String  m_szJobType        = UNDEFINED_S;
	private String  m_szUsername       = UNDEFINED_S;
	private String  m_szNetsegName     = UNDEFINED_S;
	private String  m_szServerIpAddress= UNDEFINED_S;
	private int		m_nCmSystemTypeMask = UNDEFINED_I;
	private boolean m_szServerSystemStatus  = UNDEFINED_B;
	private String  m_szCmContentGroupName = UNDEFINED_S;
    private boolean m_szAssignmentStatus    = UNDEFINED_B;
	private int     m_nAssignmentStatusCode= UNDEFINED_I;
	private String  m_szHostedSiteName     = UNDEFINED_S;
    private boolean m_szHostedSiteStatus  = UNDEFINED_B;
	private int     m_nAssignmentId        = UNDEFINED_I;
	private int     m_nAssignmentSize      = UNDEFINED_I;
	/**
	 * The three timing fields and the data transfer time are longs, but their placeholder is the
	 * int -1, widened on assignment.
	 */
	private long    m_nAssignmentProcessingTime=UNDEFINED_I;
	private long    m_nAssignmentCommitTime=UNDEFINED_I;
	private String  m_szDestinationServerIp=UNDEFINED_S;
	private String  m_szDestinationSystemType=UNDEFINED_S;
	private long    m_nDataTransferTime =  UNDEFINED_I;

	// --- Mutators (set) ---
	public void setJobId(int jobId)
	{ 
		m_nJobId = jobId;
	} // end setJobId()

	/**
	 * Stores a clone, so later changes to the caller's Date do not alter this record. Null falls
	 * back to the current time rather than a placeholder.
	 */
	public void setTimestamp(Date timestamp)
	{ 
		if (timestamp != null)
			m_Timestamp = (Date)timestamp.clone();
		else
			m_Timestamp = new Date ();
	} // end setTimestamp()

	public void setJobType(String jobType)
	{ 
		m_szJobType = jobType;
	} // end setJobType()

	public void setUsername(String username)
	{ 
		m_szUsername = username;
	} // end setUsername()

	public void setNetsegName(String netsegName)
	{ 
		m_szNetsegName = netsegName;
	} // end setNetsegName()
	public void setServerIpAddress(String serverIpAddress)
	{ 
		m_szServerIpAddress = serverIpAddress;
	} // end setServerIpAddress()

	public void setCmSystemTypeMask(int cmSystemTypeMask)
	{ 
		m_nCmSystemTypeMask = cmSystemTypeMask;
	} // end setCmSystemTypeMask()

	public void setServerSystemStatus(boolean serverSystemStatus)
	{ 
		m_szServerSystemStatus = serverSystemStatus;
	} // end setServerSystemStatus()

	public void setCmContentGroupName(String cmContentGroupName)
	{ 
		m_szCmContentGroupName = cmContentGroupName;
	} // end setCmContentGroupName()

	public void setAssignmentStatus(boolean assignmentStatus)
	{ 
		m_szAssignmentStatus = assignmentStatus;
	} // end setAssignmentStatus()

	public void setAssignmentStatusCode(int assignmentStatusCode)
	{ 
		m_nAssignmentStatusCode = assignmentStatusCode;
	} // end setAssignmentStatusCode()

	public void setHostedSiteName(String hostedSiteName)
	{ 
		m_szHostedSiteName = hostedSiteName;
	} // end setHostedSiteName()

	public void setHostedSiteStatus(boolean hostedSiteStatus)
	{ 
		m_szHostedSiteStatus = hostedSiteStatus;
	} // end setHostedSiteStatus()

	public void setAssignmentId(int assignmentId)
	{ 
		m_nAssignmentId = assignmentId;
	} // end setAssignmentId()

	public void setAssignmentSize(int assignmentSize)
	{ 
		m_nAssignmentSize = assignmentSize;
	} // end setAssignmentSize()

	public void setAssignmentProcessingTime(long assignmentProcessingTime)
	{ 
		m_nAssignmentProcessingTime = assignmentProcessingTime;
	} // end setAssignmentProcessingTime()

	public void setAssignmentCommitTime(long assignmentCommitTime)
	{ 
		m_nAssignmentCommitTime = assignmentCommitTime;
	} // end setAssignmentCommitTime()

	public void setDestinationServerIp(String destinationServerIp)
	{ 
		m_szDestinationServerIp = destinationServerIp;
	} // end setDestinationServerIp()

	public void setDestinationSystemType(String destinationSystemType)
	{ 
		m_szDestinationSystemType = destinationSystemType;
	} // end setDestinationSystemType()

	public void setDataTransferTime(long dataTransferTime)
	{ 
		m_nDataTransferTime = dataTransferTime; 
	} // end setDataTransferTime()

	// --- Mutators (set) from boxed values ---
	public void setJobId(Object o)
	{
		// The argument must be an Integer or null; any other type fails the cast with
		// ClassCastException. Null maps to -1, so a missing value and an explicit -1 look the
		// same.
		if (o != null)
			setJobId(((Integer)o).intValue());
		else
			setJobId(DbLogMessage.UNDEFINED_I);
	} // end setJobId()

	public void setTimestamp(Object o)
	{ 
		setTimestamp ((Date)o);
	} // end setTimestamp()

	/**
	 * Unlike the numeric Object setters, the String setters pass null straight through. A null
	 * stored here appears as "null" in getLogRecord and toString, not as "-".
	 */
	public void setJobType(Object o)
	{ 
		setJobType ((String)o);
	} // end setJobType()

	public void setUsername(Object o)
	{ 
		setUsername ((String)o);
	} // end setUsername()

	public void setNetsegName(Object o)
	{ 
		setNetsegName ((String)o);
	} // end setNetsegName()
	
	public void setServerIpAddress(Object o)
	{ 
		setServerIpAddress ((String)o);
	} // end setServerIpAddress()

	public void setCmSystemTypeMask(Object o)
	{ 
		if (o != null)
			setCmSystemTypeMask (((Integer)o).intValue());
		else
			setCmSystemTypeMask (DbLogMessage.UNDEFINED_I);
	} // end setCmSystemTypeMask()

	public void setServerSystemStatus(Object o)
	{ 
		// Only the integer 1 means true. For example, 0, 2 and -1 all give false, and null also
		// gives false, so false cannot tell "absent" from "not set".
		if (o != null)
			setServerSystemStatus (((Integer)o).intValue() == 1);
		else
			setServerSystemStatus (DbLogMessage.UNDEFINED_B);
	} // end setServerSystemStatus()

	public void setCmContentGroupName(Object o)
	{ 
		setCmContentGroupName ((String)o);
	}// end setCmContentGroupName()

	public void setAssignmentStatus(Object o)
	{ 
		if (o != null)
			setAssignmentStatus (((Integer)o).intValue() == 1);
		else
			setAssignmentStatus (DbLogMessage.UNDEFINED_B);
	} // end setAssignmentStatus()

	public void setAssignmentStatusCode(Object o)
	{ 
		if (o != null)
			setAssignmentStatusCode (((Integer)o).intValue());
		else
			setAssignmentStatusCode (DbLogMessage.UNDEFINED_I);
	} // end setAssignmentStatusCode()

	public void setHostedSiteName(Object o)
	{ 
		setHostedSiteName ((String)o);
	} // end setHostedSiteName()

	public void setHostedSiteStatus(Object o)
	{ 
		if (o != null)
			setHostedSiteStatus (((Integer)o).intValue() == 1);
		else
			setHostedSiteStatus (DbLogMessage.UNDEFINED_B);
	} // end setHostedSiteStatus()

	public void setAssignmentId(Object o)
	{ 
		if (o != null)
			setAssignmentId (((Integer)o).intValue());
		else
			setAssignmentId (DbLogMessage.UNDEFINED_I);
	} // end setAssignmentId()

	public void setAssignmentSize(Object o)
	{ 
		if (o != null)
			setAssignmentSize (((Integer)o).intValue());
		else
			setAssignmentSize (DbLogMessage.UNDEFINED_I);
	} // end setAssignmentSize()
	
	public void setAssignmentProcessingTime(Object o)
	{ 
		// The argument is cast to Integer and then widened with longValue, so only Integer or null
		// is accepted even though the field is a long. For example, Integer 1500 is stored as
		// 1500L.
		if (o != null)
			setAssignmentProcessingTime (((Integer)o).longValue());
		else
			setAssignmentProcessingTime (DbLogMessage.UNDEFINED_I);
	} // end setAssignmentProcessingTime()
	
	public void setAssignmentCommitTime(Object o)
	{ 
		if (o != null)
			setAssignmentCommitTime (((Integer)o).longValue());
		else
			setAssignmentCommitTime (DbLogMessage.UNDEFINED_I);
	} // end setAssignmentCommitTime()

	public void setDestinationServerIp(Object o)
	{ 
		setDestinationServerIp ((String)o);
	} // end setDestinationServerIp()
	
	public void setDestinationSystemType(Object o)
	{ 
		setDestinationSystemType ((String)o);
	} // end setDestinationSystemType()
	
	public void setDataTransferTime(Object o)
	{ 
		if (o != null)
			setDataTransferTime (((Integer)o).longValue());
		else
			setDataTransferTime (DbLogMessage.UNDEFINED_I);
	} // end setDataTransferTime()
	
	// --- Accessors (get) ---
	public int getJobId()
	{ 
		return (m_nJobId);
	} // end getJobId()

	public Date getTimestamp()
	{ 
		return (m_Timestamp);
	} // end getTimestamp()

	public String getJobType()
	{ 
		return (m_szJobType);
	} // end getJobType()

	public String getUsername()
	{ 
		return (m_szUsername);
	} // end getUsername()

	public String getNetsegName()
	{ 
		return (m_szNetsegName);
	} // end getNetsegName()

	public String getServerIpAddress()
	{ 
		return (m_szServerIpAddress);
	} // end getServerIpAddress()

	public int getCmSystemTypeMask()
	{ 
		return (m_nCmSystemTypeMask);
	} // end getCmSystemTypeMask()

	public boolean getServerSystemStatus()
	{ 
		return (m_szServerSystemStatus);
	} // end getServerSystemStatus()

	public String getCmContentGroupName()
	{ 
		return (m_szCmContentGroupName);
	} // end getCmContentGroupName()

	public boolean getAssignmentStatus()
	{ 
		return (m_szAssignmentStatus);
	} // end getAssignmentStatus()

	public int getAssignmentStatusCode()
	{ 
		return (m_nAssignmentStatusCode);
	} // end getAssignmentStatusCode()

	public String getHostedSiteName()
	{ 
		return (m_szHostedSiteName);
	} // end getHostedSiteName()
	
	public boolean getHostedSiteStatus()
	{ 
		return (m_szHostedSiteStatus);
	} // end getHostedSiteStatus()

	public int getAssignmentId()
	{ 
		return (m_nAssignmentId);
	} // end getAssignmentId()

	public int getAssignmentSize()
	{
		return (m_nAssignmentSize);
	} // end getAssignmentSize()
	
	public long getAssignmentProcessingTime()
	{ 
		return (m_nAssignmentProcessingTime);
	} // end getAssignmentProcessingTime()

	public long getAssignmentCommitTime()
	{ 
		return (m_nAssignmentCommitTime);
	} // end getAssignmentCommitTime()

	public String getDestinationServerIp()
	{ 
		return (m_szDestinationServerIp);
	} // end getDestinationServerIp()
	
	public String getDestinationSystemType()
	{ 
		return (m_szDestinationSystemType);
	} // end getDestinationSystemType()
	
	public long getDataTransferTime()
	{ 
		return (m_nDataTransferTime);
	} // end getDataTransferTime()

	public String toString()
	{
	    // Labels each field on its own line. The timestamp is printed with Date.toString here,
	    // whereas getLogRecord writes it as milliseconds.
	    return new String(
	            "JobId: " + getJobId() + "\n"
	           + "Timestamp: " + getTimestamp() + "\n"
	           + "JobType: " + getJobType() + "\n"
	           + "Username: " + getUsername() + "\n"
	           + "NetsegName: " + getNetsegName() + "\n"
	           + "ServerIpAddress: " + getServerIpAddress() + "\n"
	           + "CmSystemTypeMask: " + getCmSystemTypeMask() + "\n"
	           + "ServerSystemStatus: " + getServerSystemStatus() + "\n"
	           + "CmContentGroupName: " + getCmContentGroupName() + "\n"
	           + "AssignmentStatus: " + getAssignmentStatus() + "\n"
	           + "AssignmentStatusCode: " + getAssignmentStatusCode() + "\n"
	           + "HostedSiteName: " + getHostedSiteName() + "\n"
	           + "HostedSiteStatus: " + getHostedSiteStatus() + "\n"
	           + "AssignmentId: " + getAssignmentId() + "\n"
	           + "AssignmentSize: " + getAssignmentSize() + "\n"
	           + "AssignmentProcessingTime: " + getAssignmentProcessingTime() + "\n"
	           + "AssignmentCommitTime: " + getAssignmentCommitTime() + "\n"
	           + "DestinationServerIp: " + getDestinationServerIp() + "\n"
	           + "DestinationSystemType: " + getDestinationSystemType() + "\n"
	           + "DataTransferTime: " + getDataTransferTime() + "\n" );
	} // end toString()

	// Class Constants
	private static String UNDEFINED_S = "-";
	/**
	 * These placeholders are static but not final, so a change to them would affect the default
	 * values of every object built afterwards.
	 */
	private static int UNDEFINED_I    = -1;
	private static boolean UNDEFINED_B = false;

} // end DbLogMessage class
