/*
 * Carries one performance event: four int identifiers, ten long identifiers and counters, a file
 * name, a free-text string and a millisecond timestamp taken when the event is created. Callers
 * obtain instances through getInstance, which runs the protected constructor, which hands every
 * argument to init, where the current time is stamped. An event renders either as a multi-line
 * labelled block through toString or as a single pipe-delimited line through getRecord. Both forms
 * use static separators that are fixed when the class loads.
 */
package com.soltevo.contentdirector.Objects.Common;

import com.soltevo.contentdirector.Interfaces.Common.IPerfEvent;

import java.io.Serializable;
import java.util.Date;

public class PerfEvent implements IPerfEvent, Serializable
    {
	static final long serialVersionUID = 1104L;

	// static methods
	public static PerfEvent getInstance( int componentId, int moduleId, int eventId, int eventLevel, long jobId, long assignmentId, long productId, long segmentId, long channelId, long clientId, long streamId, long burstNumber, long addAttrib1, long addAttrib2, String fileName, String addString )
		{
		PerfEvent newInstance = new PerfEvent( componentId, moduleId, eventId, eventLevel, jobId, assignmentId, productId, segmentId, channelId, clientId, streamId, burstNumber, addAttrib1, addAttrib2, fileName, addString);
		return newInstance;
		}
    
    // construction
    protected PerfEvent( int componentId, int moduleId, int eventId, int eventLevel, long jobId, long assignmentId, long productId, long segmentId, long channelId, long clientId, long streamId, long burstNumber, long addAttrib1, long addAttrib2, String fileName, String addString )
        {
        // All field setup happens in init, so the factory and any subclass constructor get the
        // same initial state.
        this.init( componentId, moduleId, eventId, eventLevel, jobId, assignmentId, productId, segmentId, channelId, clientId, streamId, burstNumber, addAttrib1, addAttrib2, fileName, addString);
        }
    /**
     * Empty body; calling it changes nothing in the event.
     */
    public void deReference()
        {
        }
    //------------------------------------------------------------------------------
    /**
     * Function: init
     * 
     * Description:		called by constructor to initialize an instance of a IPerfEvent object
     * Inputs: int componentId, int moduleId, int eventId, int eventLevel, long jobId, long assignmentId, long productId, long segmentId, long channelId, long clientId, long streamId, long burstNumber, long addAttrib1, long addAttrib2, String fileName, String addString
     * Returns: <nothing>
     * 
     */
     /** 
     * @param componentId
     * @param moduleId
     * @param eventId
     * @param eventLevel
     * @param jobId
     * @param assignmentId
     * @param productId
     * @param segmentId
     * @param channelId
     * @param clientId
     * @param streamId
     * @param burstNumber
     * @param addAttrib1
     * @param addAttrib2
     * @param fileName
     * @param addString

	*/
    private void init( int componentId, int moduleId, int eventId, int eventLevel, long jobId, long assignmentId, long productId, long segmentId, long channelId, long clientId, long streamId, long burstNumber, long addAttrib1, long addAttrib2, String fileName, String addString)
        {

        this.setComponentId( componentId );
        // The timestamp is wall-clock milliseconds since the epoch at construction, not a
        // caller-supplied value, so two events built from identical arguments can still differ
        // here.
        this.setTimeStamp( new Date().getTime() );
        this.setModuleId( moduleId );
        this.setEventId( eventId );
        this.setEventLevel( eventLevel );
        this.setJobId( jobId );
        this.setAssignmnetId( assignmentId );
        this.setProductId( productId );
        this.setSegmentId( segmentId );
        this.setChannelId( channelId );
        this.setClientId( clientId );
        this.setStreamId( streamId );
        this.setBurstNumber( burstNumber );
        this.setAddAttrib1( addAttrib1 );
        this.setAddAttrib2( addAttrib2 );
        this.setFileName( fileName );
        this.setAddString( addString );
        }
    //------------------------------------------------------------------------------
    /**
     * Function: PerfEvent
     * 
     * Description:		Copy Constructor
     * Inputs: PerfEvent
     * Returns: <nothing>
     * 
     */
     /** 
     * @param copy		a PerfEvent object

	*/
    private PerfEvent( PerfEvent copy )
        {
        // Unlike init, this keeps the source's timestamp instead of reading the clock. A null
        // source leaves every field at its declared default, and because the constructor is
        // private, only code in this class can call it.
        if(this == copy || copy == null)
            return;

        this.setComponentId( copy.getComponentId() );
        this.setModuleId( copy.getModuleId() );
        this.setEventId( copy.getEventId() );
        this.setEventLevel( copy.getEventLevel() );
        this.setTimeStamp( copy.getTimeStamp() );
        this.setJobId( copy.getJobId() );
        this.setAssignmnetId( copy.getAssignmnetId() );
        this.setProductId( copy.getProductId() );
        this.setSegmentId( copy.getSegmentId() );
        this.setChannelId( copy.getChannelId() );
        this.setClientId( copy.getClientId() );
        this.setStreamId( copy.getStreamId() );
        this.setBurstNumber( copy.getBurstNumber() );
        this.setAddAttrib1( copy.getAddAttrib1() );
        this.setAddAttrib2( copy.getAddAttrib2() );
        this.setFileName( copy.getFileName() );
        this.setAddString( copy.getAddString() );
        }

    //------------------------------------------------------------------------------
    /**
     * Function: Accessor Functions
     * 
     * Description:		A series of get / set access functions to get/set the various components fo the IPerfEvent
     * Inputs: 
     * Returns: <nothing>
     * 
     */
    public final void setComponentId( int componentId){ this.m_nComponentId = componentId; }
    /**
     * Setters and getters are final, so subclasses cannot change how fields are stored or read.
     * Values are stored as given, with no range checks.
     */
    public final void setModuleId(int moduleId){ this.m_nModuleId = moduleId; }
    public final void setEventId(int eventId){ this.m_nEventId = eventId; }
    public final void setEventLevel(int eventLevel){ this.m_nEventLevel = eventLevel; }
    public final void setTimeStamp(long timeStamp){ this.m_nTimeStamp = timeStamp; }
    public final void setJobId(long jobId){ this.m_nJobId = jobId; }
    public final void setAssignmnetId(long assignmnetId){ this.m_nAssignmnetId = assignmnetId; }
    public final void setProductId(long productId){ this.m_nProductId = productId; }
    public final void setSegmentId(long segmentId){ this.m_nSegmentId = segmentId; }
    public final void setChannelId(long channelId){ this.m_nChannelId = channelId; }
    public final void setClientId(long clientId){ this.m_nClientId = clientId; }
    public final void setStreamId(long streamId){ this.m_nStreamId = streamId; }
    public final void setBurstNumber(long burstNumber){ this.m_nBurstNumber = burstNumber; }
    public final void setAddAttrib1(long addAttrib1){ this.m_nAddAttrib1 = addAttrib1; }
    public final void setAddAttrib2(long addAttrib2){ this.m_nAddAttrib2 = addAttrib2; }
    /**
     * The file name and the additional string may be null; toString then omits their lines and
     * getRecord prints the text null.
     */
    public final void setFileName(String fileName){ this.m_sFileName = fileName; }
    public final void setAddString(String addString){ this.m_sAddString = addString; }

    public final int getComponentId(){ return this.m_nComponentId; }
    public final int getModuleId(){ return this.m_nModuleId; }
    public final int getEventId(){ return this.m_nEventId; }
    public final int getEventLevel(){ return this.m_nEventLevel; }
    public final long getTimeStamp(){ return this.m_nTimeStamp; }
    public final long getJobId(){ return this.m_nJobId; }
    public final long getAssignmnetId(){ return this.m_nAssignmnetId; }
    public final long getProductId(){ return this.m_nProductId; }
    public final long getClientId(){ return this.m_nClientId; }
    public final long getSegmentId(){ return this.m_nSegmentId; }
    public final long getChannelId(){ return this.m_nChannelId; }
    public final long getStreamId(){ return this.m_nStreamId; }
    public final long getBurstNumber(){ return this.m_nBurstNumber; }
    public final long getAddAttrib1(){ return this.m_nAddAttrib1; }
    public final long getAddAttrib2(){ return this.m_nAddAttrib2; }
    public final String getFileName(){ return this.m_sFileName; }
    public final String getAddString(){ return this.m_sAddString; }

    //------------------------------------------------------------------------------
    /**
     * Function: toString
     * 
     * Description:		Returns a text block with the data for the IPerfEvent Object
     * Inputs:
     * Returns: String
     * 
     */
    public String toString()
        {
        // Null strings count as length zero, so the capacity can be computed without a
        // NullPointerException.
        int fileNameLength = this.m_sFileName != null ? this.m_sFileName.length() : 0;
        int addStringLength = this.m_sAddString != null ? this.m_sAddString.length() : 0;
        // Initial capacity is 720 plus both string lengths: a 10-character file name and a
        // 5-character extra string give 735. This only presizes the buffer, which still grows if
        // needed.
        StringBuffer sbData = new StringBuffer(720 + fileNameLength + addStringLength);

        // Each line is a label, a value and the platform line separator; the client ID is not
        // printed in this block.
        sbData.append( new StringBuffer("ComponentId: ").append(this.m_nComponentId).append(PerfEvent.CRLF) );
        
        sbData.append( new StringBuffer("ModuleId: ").append(this.m_nModuleId).append(PerfEvent.CRLF) );
        
        sbData.append( new StringBuffer("EventId: ").append(this.m_nEventId).append(PerfEvent.CRLF) );
        
        sbData.append( new StringBuffer("EventLevel: ").append(this.m_nEventLevel).append(PerfEvent.CRLF) );
        
        sbData.append( new StringBuffer("TimeStamp: ").append(this.m_nTimeStamp).append(PerfEvent.CRLF) );
        
        sbData.append( new StringBuffer("JobId: ").append(this.m_nJobId).append(PerfEvent.CRLF) );
        
        sbData.append( new StringBuffer("AssignmnetId: ").append(this.m_nAssignmnetId).append(PerfEvent.CRLF) );
        
        sbData.append( new StringBuffer("ProductId: ").append(this.m_nProductId).append(PerfEvent.CRLF) );
        
        sbData.append( new StringBuffer("SegmentId: ").append(this.m_nSegmentId).append(PerfEvent.CRLF) );
        
        sbData.append( new StringBuffer("ChannelId: ").append(this.m_nChannelId).append(PerfEvent.CRLF) );
        
        sbData.append( new StringBuffer("StreamId: ").append(this.m_nStreamId).append(PerfEvent.CRLF) );
        
        sbData.append( new StringBuffer("BurstNumber: ").append(this.m_nBurstNumber).append(PerfEvent.CRLF) );
        
        // Zero attributes and null strings are omitted, so the block has between 12 and 16 lines.
        if( this.m_nAddAttrib1 != 0 )
            sbData.append( new StringBuffer("AddAttrib1: ").append(this.m_nAddAttrib1).append(PerfEvent.CRLF) );
        
        if( this.m_nAddAttrib2 != 0 )
            sbData.append( new StringBuffer("AddAttrib2: ").append(this.m_nAddAttrib2).append(PerfEvent.CRLF) );
        
        if( this.m_sFileName != null )
            sbData.append( new StringBuffer("FileName: ").append(this.m_sFileName).append(PerfEvent.CRLF) );
        
        if( this.m_sAddString != null )
            sbData.append( new StringBuffer("Additional String: ").append(this.m_sAddString).append(PerfEvent.CRLF) );
        
        return sbData.toString();
        }
    
    //------------------------------------------------------------------------------
    /**
     * Function: getRecord
     * 
     * Description:		Returns just one line with the data for the IPerfEvent Object
     * Inputs:
     * Returns: String
     * 
     */
    public String getRecord()
        {
        // Always emits sixteen fields in a fixed order, timestamp first, each followed by the
        // delimiter, so the line ends with one. Nothing is omitted: zeros print as 0, null strings
        // as the text null, the client ID is included and the event level is not. For example,
        // timestamp 1000, component 3 and everything else zero or null give
        // 1000|3|0|0|0|0|0|0|0|0|0|0|0|0|null|null|.
        return new StringBuffer("").
        				append(this.m_nTimeStamp).append(PerfEvent.DELIMITER).
        				append(this.m_nComponentId).append(PerfEvent.DELIMITER).
        				append(this.m_nModuleId).append(PerfEvent.DELIMITER).
        				append(this.m_nEventId).append(PerfEvent.DELIMITER).
        				append(this.m_nJobId).append(PerfEvent.DELIMITER).
        				append(this.m_nAssignmnetId).append(PerfEvent.DELIMITER).
        				append(this.m_nProductId).append(PerfEvent.DELIMITER).
        				append(this.m_nSegmentId).append(PerfEvent.DELIMITER).
        				append(this.m_nChannelId).append(PerfEvent.DELIMITER).
        				append(this.m_nClientId).append(PerfEvent.DELIMITER).
        				append(this.m_nStreamId).append(PerfEvent.DELIMITER).
        				append(this.m_nBurstNumber).append(PerfEvent.DELIMITER).
        				append(this.m_nAddAttrib1).append(PerfEvent.DELIMITER).
        				append(this.m_nAddAttrib2).append(PerfEvent.DELIMITER).
        				append(this.m_sFileName).append(PerfEvent.DELIMITER).
        				append(this.m_sAddString).append(PerfEvent.DELIMITER)
        				.toString();
        }
    
    //------------------------------------------------------------------------------
    //	Data Members
    //
    private int m_nComponentId = 0;
    private int m_nModuleId = 0;
    private int m_nEventId = 0;
    private int m_nEventLevel = 0;
    /**
     * Milliseconds since the epoch, set from the clock in init or from the source in the copy
     * constructor.
     */
    private long m_nTimeStamp = 0;
    private long m_nJobId = 0;
    private long m_nAssignmnetId = 0;
    private long m_nProductId = 0;
    private long m_nSegmentId = 0;
    private long m_nChannelId = 0;
    private long m_nClientId = 0;
    private long m_nStreamId = 0;
    private long m_nBurstNumber = 0;
    private long m_nAddAttrib1 = 0;
    private long m_nAddAttrib2 = 0;
    private String m_sFileName = null;
    private String m_sAddString = null;
    
    /**
     * Static and not final: it starts as a newline and is overwritten by the static block below,
     * which runs after these initializers because it comes later in the class text. Being static,
     * neither separator is serialized with an event.
     */
    private static String CRLF = "\n";
    /**
     * Separates fields in getRecord and is not reassigned anywhere in this class.
     */
    private static String DELIMITER = "|";
    
    // static initializers --------------------------------------
    static
        {
        try
        	{
            // If reading the property throws, for example a SecurityException, the empty catch
            // keeps the newline default.
            PerfEvent.CRLF = System.getProperty("line.separator");
        	}
        catch (Exception e2) 
        	{
        	}
        }

    }
