package com.soltevo.contentdirector.Objects.FrontEnd;

import java.io.Serializable;

/**
 * LogMessage Object - contains data for a log message
 */
public class LogMessage implements Serializable {
    static final long serialVersionUID = 1059L;
    /**
     * Level given to messages built without an explicit level.
     */
    private static final int m_nDefaultLogLevel = 4;

    /**
     * @brief Default Constructor
     */
    public LogMessage() {
        // The -1 values set line number, status code, job id and assignment id apart from the 0
        // field defaults.
        init( 0, 0, m_nDefaultLogLevel, "", "", -1, "", -1, -1, -1 );
    }

    /**
     * @brief Constructor Component Id
     *
     * @param nComponentId Component Id
     */
    public LogMessage( int nComponentId ) {
        init( nComponentId, 0, m_nDefaultLogLevel, "", "", -1, "", -1, -1, -1 );
    }

    /**
     * @brief Constructor - Component Id, Log Level, Message
     *
     * @param nComponentId Component Id
     * @param nLevel Log Level
     * @param szMessage Log Message
     */
    public LogMessage( int nComponentId, int nLevel, String szMessage ) {
        init( nComponentId, 0, nLevel, "", "", -1, szMessage, -1, -1, -1 );
    }

    /**
     * @brief Constructor - Log Level, Component Id, Module Id, Message
     *
     * @param nLevel Log Level
     * @param nComponentId Component Id
     * @param nModuleId Module Id
     * @param szMessage Log Message
     */
    public LogMessage( int nLevel, int nComponentId, int nModuleId, String szMessage ) {
        // The level comes first here but second in the three-argument form; swapping the order
        // would silently mix up the ids.
        init( nComponentId, nModuleId, nLevel, "", "", -1, szMessage, -1, -1, -1 );
    }

    /**
     * @brief Constructor - Message
     *
     * @param szMessage Log Message
     */
    public LogMessage( String szMessage ) {
        init( 0, 0, m_nDefaultLogLevel, "", "", -1, szMessage, -1, -1, -1 );
    }

    /**
     * Every constructor except the copy constructor goes through this, so defaults stay the same
     * across overloads.
     */
    private void init( int nComponentId, int nModuleId, int nLevel, String szSourceFile, String szFunctionName, int nLineNumber,
            String szMessage, int nStatusCode, int nJobId, int nAssignmentId ) {
        setComponentId( nComponentId );
        setModuleId( nModuleId );
        setLevel( nLevel );
        setSourceFile( szSourceFile );
        setFunctionName( szFunctionName );
        setLineNumber( nLineNumber );
        setMessage( szMessage );
        setStatusCode( nStatusCode );
        setJobId( nJobId );
        setAssignmentId( nAssignmentId );
    }

    /**
     * @brief Copy Constructor
     *
     * @param source LogMessage Object
     */
    public LogMessage( LogMessage source ) {
        // A null or self source keeps the field defaults, which are 0 rather than the -1 set by
        // init.
        if( this == source || source == null ) return;
        setComponentId( source.getComponentId() );
        setModuleId( source.getModuleId() );
        setLevel( source.getLevel() );
        setSourceFile( source.getSourceFile() );
        setFunctionName( source.getFunctionName() );
        setLineNumber( source.getLineNumber() );
        setMessage( source.getMessage() );
        setStatusCode( source.getStatusCode() );
        setJobId( source.getJobId() );
        setAssignmentId( source.getAssignmentId() );
    }

    /**
     * @brief Set Component Id
     *
     * @param nComponentId Component Id
     */
    public void setComponentId( int nComponentId ) {
        m_nComponentId = nComponentId;
    }

    /**
     * @brief Set Module Id
     *
     * @param nModuleId Module Id
     */
    public void setModuleId( int nModuleId ) {
        m_nModuleId = nModuleId;
    }

    /**
     * @brief Set Log Level
     *
     * @param nLogLevel Log Level
     */
    public void setLevel( int nLogLevel ) {
        m_nLevel = nLogLevel;
    }

    /**
     * @brief Set Source File
     *
     * @param szSourceFile Source File
     */
    public void setSourceFile( String szSourceFile ) {
        m_szSourceFile = szSourceFile;
    }

    /**
     * @brief Set Function Name
     *
     * @param szFunctionName Function Name
     */
    public void setFunctionName( String szFunctionName ) {
        m_szFunctionName = szFunctionName;
    }

    /**
     * @brief Set Line Number
     *
     * @param nLineNumber Line Number
     */
    public void setLineNumber( int nLineNumber ) {
        m_nLineNumber = nLineNumber;
    }

    /**
     * @brief Set Log Message
     *
     * @param szMessage Log Message
     */
    public void setMessage( String szMessage ) {
        m_szMessage = szMessage;
    }

    /**
     * @brief Set Status Code
     *
     * @param nStatusCode Status Code
     */
    public void setStatusCode( int nStatusCode ) {
        m_nStatusCode = nStatusCode;
    }

    /**
     * @brief Set Job Id
     *
     * @param nJobId Job Id
     */
    public void setJobId( int nJobId ) {
        m_nJobId = nJobId;
    }

    /**
     * @brief Set Assignment Id
     *
     * @param nAssignmentId Assignment Id
     */
    public void setAssignmentId( int nAssignmentId ) {
        m_AssignmentId = nAssignmentId;
    }

    /**
     * Null maps to 0 for these integer fields; non-Integer values throw ClassCastException.
     */
    public void setComponentId( Object obj ) {
        if( obj != null ) setComponentId( ( (Integer)obj ).intValue() ); else setComponentId( 0 ); 
    }

    public void setModuleId( Object obj ) {
        if( obj != null ) setModuleId( ( (Integer)obj ).intValue() ); else setModuleId( 0 ); 
    }

    /**
     * A null level becomes 0, not the default level of 4.
     */
    public void setLevel( Object obj ) {
        if( obj != null ) setLevel( ( (Integer)obj ).intValue() ); else setLevel( 0 ); 
    }

    /**
     * Null strings are stored unchanged.
     */
    public void setSourceFile( Object obj ) { setSourceFile( (String)obj ); }
    public void setFunctionName( Object obj ) { setFunctionName( (String)obj ); }

    /**
     * A null line number becomes 0, while init uses -1 for an unknown line.
     */
    public void setLineNumber( Object obj ) {
        if( obj != null ) setLineNumber( ( (Integer)obj ).intValue() ); else setLineNumber( 0 ); 
    }

    public void setMessage( Object obj ) { setMessage( (String)obj ); }

    /**
     * The null fallback here is 0, unlike the -1 that init uses.
     */
    public void setStatusCode( Object obj ) {
        if( obj != null ) setStatusCode( ( (Integer)obj ).intValue() ); else setStatusCode( 0 ); 
    }

    public void setJobId( Object obj ) {
        if( obj != null ) setJobId( ( (Integer)obj ).intValue() ); else setJobId( 0 ); 
    }

    public void setAssignmentId( Object obj ) {
        if( obj != null ) setAssignmentId( ( (Integer)obj ).intValue() ); else setAssignmentId( 0 ); 
    }

    /**
     * @brief Get Component Id
     *
     * @return Component Id
     */
    public int getComponentId() {
        return m_nComponentId;
    }

    /**
     * @brief Get Module Id
     *
     * @return Module Id
     */
    public int getModuleId() {
        return m_nModuleId;
    }

    /**
     * @brief Get Log Level
     *
     * @return Log Level
     */
    public int getLevel() {
        return m_nLevel;
    }

    /**
     * @brief Get Source File
     *
     * @return Source File
     */
    public String getSourceFile() {
        return m_szSourceFile;
    }

    /**
     * @brief Get Function Name
     *
     * @return Function Name
     */
    public String getFunctionName() {
        return m_szFunctionName;
    }

    /**
     * @brief Get Line Number
     *
     * @return Line Number
     */
    public int getLineNumber() {
        return m_nLineNumber;
    }

    /**
     * @brief Get Message
     *
     * @return Message
     */
    public String getMessage() {
        return m_szMessage;
    }

    /**
     * @brief Get Status Code
     *
     * @return Status Code
     */
    public int getStatusCode() {
        return m_nStatusCode;
    }

    /**
     * @brief Get Job Id
     *
     * @return Job Id
     */
    public int getJobId() {
        return m_nJobId;
    }

    /**
     * @brief Get Assignment Id
     *
     * @return Assignment Id
     */
    public int getAssignmentId() {
        return m_AssignmentId;
    }

    /**
     * @brief Provide log message in human readable format
     *
     * @return String describing the contents of this object
     */
    public String toString() {
        // Null strings print as "null"; each field ends with a newline.
        return (new String())
            .concat( String.valueOf( new StringBuffer( "ComponentId: " ).append( m_nComponentId ).append( "\n" ) ) )
            .concat( String.valueOf( new StringBuffer( "ModuleId: " ).append( m_nModuleId ).append( "\n" ) ) )
            .concat( String.valueOf( new StringBuffer( "Level: " ).append( m_nLevel ).append( "\n" ) ) )
            .concat( String.valueOf( new StringBuffer( "SourceFile: " ).append( m_szSourceFile ).append( "\n" ) ) )
            .concat( String.valueOf( new StringBuffer( "FunctionName: " ).append( m_szFunctionName ).append( "\n" ) ) )
            .concat( String.valueOf( new StringBuffer( "LineNumber: " ).append( m_nLineNumber ).append( "\n" ) ) )
            .concat( String.valueOf( new StringBuffer( "Message: " ).append( m_szMessage ).append( "\n" ) ) )
            .concat( String.valueOf( new StringBuffer( "StatusCode: " ).append( m_nStatusCode ).append( "\n" ) ) )
            .concat( String.valueOf( new StringBuffer( "JobId: " ).append( m_nJobId ).append( "\n" ) ) )
            .concat( String.valueOf( new StringBuffer( "AssignmentId: " ).append( m_AssignmentId ).append( "\n" ) ) )
            ;
    }

    /** @brief Component Id  */
    private int m_nComponentId = 0;

    /** @brief Module Id  */
    private int m_nModuleId = 0;

    /** @brief Log Level  */
    private int m_nLevel = 0;

    /** @brief Source File  */
    private String m_szSourceFile = "";

    /** @brief Function Name  */
    private String m_szFunctionName = "";

    /** @brief Line Number  */
    private int m_nLineNumber = 0;

    /** @brief Message  */
    private String m_szMessage = "";

    /** @brief Status Code  */
    private int m_nStatusCode = 0;

    /** @brief Job Id  */
    private int m_nJobId = 0;

    /** @brief Assignment Id  */
    private int m_AssignmentId = 0;
}
