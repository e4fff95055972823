package com.soltevo.contentdirector.Objects.FrontEnd;

/**
 * Serializable synchronization job record. All int ids default to 0, and the creation time
 * defaults to when the object was built.
 */
public class SynchJob implements java.io.Serializable {



    /** <code>SynchJob</code> - default constructor
      * initialize the private data members
    **/
    public SynchJob(  ) { }


    /** <code>SynchJob</code> - constructor with SynchJob reference arg
      * initialize private data members with values from specified <code>SynchJob</code>;
    **/
    public SynchJob( SynchJob synchJob ) {
	// A null source, or the object itself, leaves every field at its default.
	if( this != synchJob && synchJob != null ) {
	    setId( synchJob.getId() );
	    setDestBesIpAddress( synchJob.getDestBesIpAddress() );
	    setContentGroupName( synchJob.getContentGroupName() );
	    setContentGroupId( synchJob.getContentGroupId() );
	    setBesServerId( synchJob.getBesServerId() );
	    setHostedSiteId( synchJob.getHostedSiteId() );
	    setLastAssignmentId( synchJob.getLastAssignmentId() );
	    setNetworkSegmentId( synchJob.getNetworkSegmentId() );
	    setCreatedById( synchJob.getCreatedById() );
	    // setCreated clones the Date, so the copy's creation time is independent of the source's.
	    setCreated( synchJob.getCreated() );
	}
    }

    /** <code>setId</code> - set the value of the private data member
      * Id
    **/
    public void setId( final int value )	{
	m_nId = value;
    }

    /** <code>setDestBesIpAddress</code> - set the value of the private data member
      * DestBesIpAddress
    **/
    public void setDestBesIpAddress( final String value )	{
	m_szDestBesIpAddress = value;
    }

    /** <code>setContentGroupName</code> - set the value of the private data member
      * ContentGroupName
    **/
    public void setContentGroupName( final String value )	{
	m_szContentGroupName = value;
    }

    /** <code>setContentGroupId</code> - set the value of the private data member
      * ContentGroupId
    **/
    public void setContentGroupId( final int value )	{
	m_nContentGroupId = value;
    }

    /** <code>setBesServerId</code> - set the value of the private data member
      * BesServerId
    **/
    public void setBesServerId( final int value )	{
	m_nBesServerId = value;
    }

    /** <code>setHostedSiteId</code> - set the value of the private data member
      * HostedSiteId
    **/
    public void setHostedSiteId( final int value )	{
	m_nHostedSiteId = value;
    }

    /** <code>setLastAssignmentId</code> - set the value of the private data member
      * LastAssignmentId
    **/
    public void setLastAssignmentId( final int value )	{
	m_nLastAssignmentId = value;
    }

    /** <code>setNetworkSegmentId</code> - set the value of the private data member
      * NetworkSegmentId
    **/
    public void setNetworkSegmentId( final int value )	{
	m_nNetworkSegmentId = value;
    }

    /** <code>setCreatedById</code> - set the value of the private data member
      * CreatedById
    **/
    public void setCreatedById( final int value )	{
	m_nCreatedById = value;
    }

    /** <code>setCreated</code> - set the value of the private data member
      * Created
    **/
    public void setCreated( final java.util.Date value )   {
	// The Date is cloned so that later changes to the caller's Date do not alter this job. A null
	// argument becomes the current time.
	if( value != null )
	    m_Created = (java.util.Date) value.clone();
	else
	    m_Created = new java.util.Date();
    }

    /** conversion wrapper method to support Object data-type arg
    **/
    public void setId(  Object value  )	{
	// Null maps to 0. A non-Integer argument throws ClassCastException.
	if( value != null )
	    setId( ((Integer) value).intValue() ); 
	else
	    setId(0); 
    }
    /** conversion wrapper method to support Object data-type arg
    **/
    public void setDestBesIpAddress(  Object value  )	{
	setDestBesIpAddress( (String) value );
    }
    /** conversion wrapper method to support Object data-type arg
    **/
    public void setContentGroupName(  Object value  )	{
	setContentGroupName( (String) value );
    }
    /** conversion wrapper method to support Object data-type arg
    **/
    public void setContentGroupId(  Object value  )	{
	if( value != null )
	    setContentGroupId( ((Integer) value).intValue() ); 
	else
	    setContentGroupId(0); 
    }
    /** conversion wrapper method to support Object data-type arg
    **/
    public void setBesServerId(  Object value  )	{
	if( value != null )
	    setBesServerId( ((Integer) value).intValue() ); 
	else
	    setBesServerId(0); 
    }
    /** conversion wrapper method to support Object data-type arg
    **/
    public void setHostedSiteId(  Object value  )	{
	if( value != null )
	    setHostedSiteId( ((Integer) value).intValue() ); 
	else
	    setHostedSiteId(0); 
    }
    /** conversion wrapper method to support Object data-type arg
    **/
    public void setLastAssignmentId(  Object value  )	{
	if( value != null )
	    setLastAssignmentId( ((Integer) value).intValue() ); 
	else
	    setLastAssignmentId(0); 
    }
    /** conversion wrapper method to support Object data-type arg
    **/
    public void setNetworkSegmentId(  Object value  )	{
	if( value != null )
	    setNetworkSegmentId( ((Integer) value).intValue() ); 
	else
	    setNetworkSegmentId(0); 
    }
    /** conversion wrapper method to support Object data-type arg
    **/
    public void setCreatedById(  Object value  )	{
	if( value != null )
	    setCreatedById( ((Integer) value).intValue() ); 
	else
	    setCreatedById(0); 
    }
    /** conversion wrapper method to support Object data-type arg
    **/
    public void setCreated(  Object value  )   {
	// Null reaches the typed setter and becomes the current time.
	setCreated( (java.util.Date) value );
    }

    /** <code>getId</code> - retrieve the private data member
      * Id
    **/
    public int getId()	{
	return m_nId;
    }

    /** <code>getDestBesIpAddress</code> - retrieve the private data member
      * DestBesIpAddress
    **/
    public String getDestBesIpAddress()	{
	return m_szDestBesIpAddress;
    }

    /** <code>getContentGroupName</code> - retrieve the private data member
      * ContentGroupName
    **/
    public String getContentGroupName()	{
	return m_szContentGroupName;
    }

    /** <code>getContentGroupId</code> - retrieve the private data member
      * ContentGroupId
    **/
    public int getContentGroupId()	{
	return m_nContentGroupId;
    }

    /** <code>getBesServerId</code> - retrieve the private data member
      * BesServerId
    **/
    public int getBesServerId()	{
	return m_nBesServerId;
    }

    /** <code>getHostedSiteId</code> - retrieve the private data member
      * HostedSiteId
    **/
    public int getHostedSiteId()	{
	return m_nHostedSiteId;
    }

    /** <code>getLastAssignmentId</code> - retrieve the private data member
      * LastAssignmentId
    **/
    public int getLastAssignmentId()	{
	return m_nLastAssignmentId;
    }

    /** <code>getNetworkSegmentId</code> - retrieve the private data member
      * NetworkSegmentId
    **/
    public int getNetworkSegmentId()	{
	return m_nNetworkSegmentId;
    }

    /** <code>getCreatedById</code> - retrieve the private data member
      * CreatedById
    **/
    public int getCreatedById()	{
	return m_nCreatedById;
    }

    /** <code>getCreated</code> - retrieve the private data member
      * Created
    **/
    public java.util.Date getCreated()	{
	// The stored Date itself is returned, so a caller mutating it changes this job's value.
	return m_Created;
    }


    /** <code>toString</code> method
      * - retrieve a string representation of all private data members
    **/
    public String toString()	{
	String buffer = new String();
    buffer = buffer + new StringBuffer("Id: ").append(m_nId).append("\n");
    buffer = buffer + new StringBuffer("DestBesIpAddress: ").append(m_szDestBesIpAddress).append("\n");
    buffer = buffer + new StringBuffer("ContentGroupName: ").append(m_szContentGroupName).append("\n");
    buffer = buffer + new StringBuffer("ContentGroupId: ").append(m_nContentGroupId).append("\n");
    buffer = buffer + new StringBuffer("BesServerId: ").append(m_nBesServerId).append("\n");
    buffer = buffer + new StringBuffer("HostedSiteId: ").append(m_nHostedSiteId).append("\n");
    buffer = buffer + new StringBuffer("LastAssignmentId: ").append(m_nLastAssignmentId).append("\n");
    buffer = buffer + new StringBuffer("NetworkSegmentId: ").append(m_nNetworkSegmentId).append("\n");
    buffer = buffer + new StringBuffer("CreatedById: ").append(m_nCreatedById).append("\n");
    buffer = buffer + new StringBuffer("Created: ").append(m_Created).append("\n");
	return buffer;
    }


    // -------------------- //
    // private data members //
    // -------------------- //
    private                  int m_nId = 0;
    private              String m_szDestBesIpAddress = "";
    private              String m_szContentGroupName = "";
    private                  int m_nContentGroupId = 0;
    private                  int m_nBesServerId = 0;
    private                  int m_nHostedSiteId = 0;
    private                  int m_nLastAssignmentId = 0;
    private                  int m_nNetworkSegmentId = 0;
    private                  int m_nCreatedById = 0;
    /**
     * Defaults to the moment of construction, not to a fixed epoch.
     */
    private        java.util.Date m_Created = new java.util.Date();

    /**
     * Fixed serialization id. Changing it breaks deserialization of existing SynchJob streams.
     */
    static final long serialVersionUID = 1092;

}
