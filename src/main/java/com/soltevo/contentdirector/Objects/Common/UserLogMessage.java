/*
 * Holds one log entry (component, module, level, source file, function, line number, status,
 * message, intervention flag and record type) and renders it as text. Every constructor except the
 * copy constructor goes through init, which applies the values through the typed setters. The copy
 * constructor calls those same setters directly. getLogRecord turns the fields into either a bare
 * message line or a colon-separated line with timestamp, level name and thread, and print writes
 * that line to standard output. The Object setters accept nullable boxed values, map null to a
 * default and delegate to the typed setters.
 */
package com.soltevo.contentdirector.Objects.Common;

import com.soltevo.contentdirector.util.Base.BaseUtils;

import java.io.Serializable;

/**
 * Implements Serializable with an explicit serialVersionUID; NEWLINE and the constants are static,
 * so they are not part of the serialized state.
 */
public class UserLogMessage implements Serializable
{
	/**
	 * Line separator read once from BaseUtils when the class loads and appended to every record
	 * built by getLogRecord; it is not final, so code in this package can reassign it.
	 */
	static String NEWLINE = BaseUtils.getSystemNewLine();

	public UserLogMessage() 
	{
		// Constructors without a level argument use m_nDefaultLogLevel (4); all init calls pass -1
		// as the line number and empty strings for source file and function.
		this.init( 0, 0, m_nDefaultLogLevel, "", "", -1, "", 0, false, UserLogMessage.LOG_RECORD_TYPE_DEFAULT );
	}

	public UserLogMessage( int nComponentId ) 
	{
		this.init( nComponentId, 0, m_nDefaultLogLevel, "", "", -1, "", 0, false, UserLogMessage.LOG_RECORD_TYPE_DEFAULT );
	}
	
	public UserLogMessage( int nComponentId, int nLevel, String szMessage ) 
	{
		this.init( nComponentId, 0, nLevel, "", "", -1, szMessage, 0, false, UserLogMessage.LOG_RECORD_TYPE_DEFAULT );
	}
	
	/**
	 * The arguments are handed to init in order: nComponentId lands in the component slot, nModuleId
	 * in the module slot and nLevel in the level slot.
	 */
	public UserLogMessage(int nComponentId, int nModuleId, int nLevel, String szMessage) 
	{
		this.init( nComponentId, nModuleId, nLevel, "", "", -1, szMessage, 0, false, UserLogMessage.LOG_RECORD_TYPE_DEFAULT );
	}
	
	/**
	 * Same argument order as the four-argument constructor, so the component, module and level
	 * slots receive nComponentId, nModuleId and nLevel.
	 */
	public UserLogMessage(int nComponentId, int nModuleId, int nLevel, int nStatusId, boolean bNeedsIntervention ) 
	{
		this.init( nComponentId, nModuleId, nLevel, "", "", -1, "", nStatusId, bNeedsIntervention, UserLogMessage.LOG_RECORD_TYPE_DEFAULT );
	}
	
	public UserLogMessage(String szMessage ) 
	{
		this.init( 0, 0, m_nDefaultLogLevel, "", "", -1, szMessage, 0, false, UserLogMessage.LOG_RECORD_TYPE_DEFAULT );
	}
	
	public UserLogMessage(String szMessage, int nLogRecordType ) 
	{
		// setLogRecordType keeps only LOG_RECORD_TYPE_USER (1), so passing 5 here stores
		// LOG_RECORD_TYPE_DEFAULT.
		this.init( 0, 0, m_nDefaultLogLevel, "", "", -1, szMessage, 0, false, nLogRecordType );
	}

	
	/**
	 * Goes through the setters rather than the fields, so the record type is normalised exactly as
	 * in later setLogRecordType calls.
	 */
	private void init(	int nComponentId, 
						int nModuleId, 
						int nLevel, 
						String szSourceFile,
						String szFunctionName,
						int nLineNumber,
						String szMessage,
						int nStatusId,
						boolean bNeedsIntervention,
						int nLogRecordType ) 
	{
		this.setComponentId( 		nComponentId );
		this.setModuleId( 			nModuleId );
		this.setLevel( 				nLevel );
		this.setSourceFile( 		szSourceFile );
		this.setFunctionName( 		szFunctionName );
		this.setLineNumber( 		nLineNumber);
		this.setStatusId(			nStatusId);
		this.setMessage( 			szMessage );
		this.setNeedsIntervention(	bNeedsIntervention );
		this.setLogRecordType(		nLogRecordType );
	}
	
	
	public UserLogMessage( UserLogMessage logMessage) 
	{
		// A null source returns early and keeps the field initializer values: 0, empty strings,
		// false and LOG_RECORD_TYPE_DEFAULT, with line number 0 rather than the -1 the other
		// constructors set.
		if( this == logMessage 		|| 
			logMessage == null )
			return;
			
		this.setComponentId( 		logMessage.getComponentId() );
		this.setModuleId( 			logMessage.getModuleId() );
		this.setLevel( 				logMessage.getLevel() );
		this.setSourceFile( 		logMessage.getSourceFile() );
		this.setFunctionName( 		logMessage.getFunctionName() );
		this.setLineNumber( 		logMessage.getLineNumber());
		this.setStatusId(			logMessage.getStatusId());
		this.setMessage( 			logMessage.getMessage() );
		this.setNeedsIntervention(	logMessage.getNeedsIntervention() );
		this.setLogRecordType(		logMessage.getLogRecordType() );
	}

	//******************************************************************************************************************
		
	public String getLogRecord()
	{
		StringBuffer sb = new StringBuffer("");

		// USER records are the message text plus NEWLINE only; every other type gets the prefixed
		// format below.
		if( this.getLogRecordType() == UserLogMessage.LOG_RECORD_TYPE_USER )
			sb.append(this.getMessage() ).append( UserLogMessage.NEWLINE );
		else
		{
			// Format is millis:L:component:module:levelname:[thread]:message. Component 3, module
			// 7, level 4 and message hi on thread main give
			// <millis>:L:3:7:<BaseUtils.getLogLevel(4)>:[main]:hi plus NEWLINE. The time and
			// thread are read when this method runs, not when the message was built.
			sb.append( System.currentTimeMillis() ).append( ':' ).append('L').append(':').
			append(this.getComponentId() ).append(':').
			append(this.getModuleId() ).append(':').
			append(BaseUtils.getLogLevel(this.getLevel() )).append(':').append( '[' ).
			append(Thread.currentThread().getName()).append(']').append(':').
			append(this.getMessage() ).append( UserLogMessage.NEWLINE );
		}
		return sb.toString();
	}

	//******************************************************************************************************************

	public void print()
	{
		// println adds its own line separator after the NEWLINE already in the record, so each
		// printed record is followed by a blank line.
		System.out.println( this.getLogRecord() );		
	}

    // ******************************************************************************************************************

    public void setComponentId( int nComponentId ) {
        m_nComponentId = nComponentId; }

    public void setModuleId( int nModuleId ) {
        m_nModuleId = nModuleId; }

    public void setLevel( int nLevel ) {
        m_nLevel = nLevel; }

    public void setSourceFile( String szSourceFile ) {
        m_szSourceFile = szSourceFile; }

    public void setFunctionName( String szFunctionName ) {
        m_szFunctionName = szFunctionName; }

    public void setLineNumber( int nLineNumber) {
        m_nLineNumber = nLineNumber; }

    public void setStatusId( int nStatusId) {
        m_nStatusId = nStatusId; }

    public void setMessage( String szMessage ) {
        m_szMessage = szMessage; }

	public void setNeedsIntervention( boolean bNeedsIntervention ) {
		m_bNeedsIntervention = bNeedsIntervention; }

	public void setLogRecordType( int value ) {
		// Only 1 (LOG_RECORD_TYPE_USER) is stored as is; any other value, such as 2 or -1, becomes
		// LOG_RECORD_TYPE_DEFAULT (0).
		m_iLogRecordType = (( value == UserLogMessage.LOG_RECORD_TYPE_USER )?value:UserLogMessage.LOG_RECORD_TYPE_DEFAULT); }

    // ******************************************************************************************************************

	public void setComponentId(Object value) {
		// The numeric Object setters expect an Integer or null; null becomes 0 and any other type
		// throws ClassCastException. For the level, null therefore yields 0, not the default 4.
		if( value != null )
			this.setComponentId( ((Integer)value).intValue());
		else
			this.setComponentId( 0 ); }

	public void setModuleId(Object value) {
		if( value != null )
			this.setModuleId( ((Integer)value).intValue());
		else
			this.setModuleId( 0 ); }

	public void setLevel(Object value) {
		if( value != null )
			this.setLevel( ((Integer)value).intValue());
		else
			this.setLevel( 0 ); }
	
	/**
	 * Unlike the numeric setters, the String ones let null through, so the getters can return null
	 * and getLogRecord then appends the text null.
	 */
	public void setSourceFile(Object value) {
		this.setSourceFile((String)value ); }
	
	public void setFunctionName(Object value) {
		this.setFunctionName((String)value ); }

	public void setLineNumber(Object value) {
		if( value != null )
			this.setLineNumber( ((Integer)value).intValue());
		else
			this.setLineNumber( 0 ); }
	
	public void setStatusId(Object value) {
		if( value != null )
			this.setStatusId( ((Integer)value).intValue());
		else
			this.setStatusId( 0 ); }
	
	public void setMessage(Object value) {
		this.setMessage((String)value ); }
	
	public void setNeedsIntervention(Object value) {
		// Only the Integer value 1 means true; 0, 2, -1 and null all give false.
		if (value != null)
			this.setNeedsIntervention(((Integer)value).intValue() == 1);
		else
			this.setNeedsIntervention(false); }

	public void setLogRecordType(Object value) {
		if (value != null)
			this.setLogRecordType(((Integer)value).intValue() == UserLogMessage.LOG_RECORD_TYPE_USER ? UserLogMessage.LOG_RECORD_TYPE_USER : UserLogMessage.LOG_RECORD_TYPE_DEFAULT );
		else
			this.setLogRecordType( UserLogMessage.LOG_RECORD_TYPE_DEFAULT ); }

	// ******************************************************************************************************************

	public int getComponentId() {
		return m_nComponentId; }

	public int getModuleId() {
		return m_nModuleId; }

	public int getLevel() {
		return m_nLevel; }

	public String getSourceFile() {
		return m_szSourceFile; }

	public String getFunctionName() {
		return m_szFunctionName; }

	public int getLineNumber() {
		return m_nLineNumber; }

	public int getStatusId() {
		return m_nStatusId; }

	public String getMessage() {
		return m_szMessage; }

	public boolean getNeedsIntervention() {
		return m_bNeedsIntervention; }

	public int getLogRecordType() {
		return m_iLogRecordType; }

	// ******************************************************************************************************************

	public String toString()	
	{
		// Puts each field on its own line, separated by a literal newline character rather than
		// NEWLINE; null strings appear as null.
		return 	  new String()
				+ "ComponentId: "        	+ m_nComponentId      + "\n"
				+ "ModuleId: "           	+ m_nModuleId         + "\n"
				+ "Level: "   				+ m_nLevel            + "\n"
				+ "SourceFile: "         	+ m_szSourceFile      + "\n"
				+ "FunctionName: "        	+ m_szFunctionName    + "\n"
				+ "LineNumber: "      		+ m_nLineNumber       + "\n"
				+ "StatusId: "          	+ m_nStatusId         + "\n"
				+ "Message: "        		+ m_szMessage         + "\n"
				+ "NeedsIntervention: "		+ m_bNeedsIntervention + "\n"
				+ "LogRecordType: "			+ m_iLogRecordType    + "\n";
	}

    // ******************************************************************************************************************

	static final long serialVersionUID = 1095;

    private int         m_nComponentId          = 0;
    private int         m_nModuleId             = 0;
    private int  		m_nLevel                = 0;
    private String      m_szSourceFile          = "";
    private String      m_szFunctionName        = "";
    private int         m_nLineNumber           = 0;
    private int         m_nStatusId             = 0;
    private String      m_szMessage             = "";
	private boolean		m_bNeedsIntervention	= false;
	private int         m_iLogRecordType        = UserLogMessage.LOG_RECORD_TYPE_DEFAULT;
    
    /**
     * Level for constructors without a level argument; getLogRecord maps it to a name through
     * BaseUtils.getLogLevel.
     */
    private static final int    m_nDefaultLogLevel  = 4;
    
    public static final int     LOG_RECORD_TYPE_DEFAULT = 0;
	public static final int     LOG_RECORD_TYPE_USER    = 1;
}
