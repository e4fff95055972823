package com.soltevo.contentdirector.ContentInterpreter.Utils;

import com.soltevo.contentdirector.Constants.IConstantsCommon;
import com.soltevo.contentdirector.Constants.IMessages;
import com.soltevo.contentdirector.ContentInterpreter.AssignmentBuilder;

/** This class is used for reporting errors related to product 
 * 
 *
 */
public class CIErrorLog
{
    /**
     * 
     * @param ab contains the dynamic data from assignment builder
     */
    public CIErrorLog( AssignmentBuilder ab )
    {
        m_ab = ab;
    }
    
    /** Set host site and port
     * @param hs host site and its port
     */
    public void setHostSite( String hs )
    {
        m_hostSite = hs;
    }

    /**
     * Set the current assignment to success
     */
    public void setSuccess()
    {
        m_ab.setStatus( 0, 0 );
    }

    /** Indicate if the assignment failed or not
     * @return true if assignment failed, else false
     */
    public boolean isAssignmentFailed()
    {
        return m_ab.isAssignmentFailed();
    }
    
    /** Record a failure 
     * @param errCode Error code associated with this failure
     * @param errorMsg error message
     */
    public void addFailure(int errCode, String errorMsg)
    {
        // The failed item is identified by the assignment's PId text.
        addFailure(errCode, m_ab.getPId().toString(), errorMsg);
    }
    
    /** Record a failure
     * @param errCode Error code associated with this failure
     * @param value  specifies the item that has failed
     * @param errorMsg error message
     */
    public void addFailure(int errCode, String value, String errorMsg)
    {
    	// Log the error with a level based on the error code.
        int msgLevel = CIConstants.LL_INFO;
        // Timeout (12004) and dead thread (12003) are logged as warnings
        if( errCode == 12004 || errCode == 12003 )
        {
            msgLevel = CIConstants.LL_WARNING;
        }

        // A null message still sets the failure status, but the logs get a generated text naming
        // the error code instead.
        if(errorMsg != null){
            //failed cmd=[xxxxx]=>message
        	String errorMSG = String.valueOf(new StringBuffer("[")
        			.append(value)
        			.append("]")
        			.append("==>")
        			.append(errorMsg));
        	
            // Status -1 marks the assignment failed; isAssignmentFailed reads it back through the
            // AssignmentBuilder.
            m_ab.setStatus( -1, errCode, errorMSG);
            add(value, errorMsg);
            addUserLog(errCode, value, errorMsg, msgLevel);
        }
        else {
        	String errString = String.valueOf(new StringBuffer("no reason given, only error code of ").append(errCode));
            // errorMsg is null here, so the status gets a null message while the logs get
            // errString.
            m_ab.setStatus( -1, errCode, errorMsg );
            add(value, errString);
            addUserLog(errCode, value, errString, msgLevel);
        }
    }
    
    /** Record exception as an error in the user message log file
     * @param e exception object
     */
    public void add(Exception e)
    {
        add(CIUtils.getStackTrace(e));
    }

    /** Record string associated with an exception
     * @param value exception string value  
     * @param e exception object 
     */
    public void add(String value, Exception e)
    {
        add(value, CIUtils.getStackTrace(e));
    }

    /** Record a simple string as an error
     * @param errStr string describing the error
     */
    public void add(String errStr)
    {
        add(m_ab.getProductId(), errStr);
    }
    
    /** Record error with an ID
     * @param id identifies error
     * @param errStr string describing the error
     */
    public void add(long id, String errStr)
    {
        add(String.valueOf(id), -1, errStr);
    }

    /** Record an identified error
     * @param value string associated with the error
     * @param errStr string describing the error
     */
    public void add(String value, String errStr)
    {
        add(value, -1, errStr);
    }
    
    /** Record a failed upload
     * @param size size in bytes
     * @param errStr error string
     */
    public void add( String value, long size, String errStr )
    {
        //only count as failed if we have a size
        if( size >= 0 )
        {
            m_filesFailed++;
            m_bytesFailed += size;
        }
        
        
        String strError = String.valueOf(new StringBuffer("FAILED ITEM : ").append(value).append(" with REASON : ").append(errStr));

        // Every failure is traced, whether or not it was counted.
        CIUtils.trace(0, IConstantsCommon.MOD_ERRORLOG,                  
        		String.valueOf(new StringBuffer("assignment : ").append(m_ab.getPId().getAssgnCode())
					        				.append(", product : ").append(m_ab.getProductId())
					        				.append("==>[")
					        				.append(strError)
					        				.append("]")));
    }

    /** Send error message to user message file if it is an error,warning or a special message.
     * @param errCode  error code associated with a failure   
     * @param value string associated with the error
     * @param errorMessage string describing an error    
     */
    public void addUserLog(int errCode, String value, String errorMessage)
    {
    	// Logs at info level unless the caller passes another level.
    	addUserLog(errCode, value, errorMessage, CIConstants.LL_INFO);
    }
    
    /** Send error message to user message file if it is an error,warning or a special message.
     * @param errCode  error code associated with a failure   
     * @param value string associated with the error
     * @param errorMessage string describing an error 
     * @param msgLevel logging level     
     */
    public void addUserLog(int errCode, String value, String errorMessage, int msgLevel)
    {
		String strError = String.valueOf(new StringBuffer("FAILED ITEM : ").append(value).append(" with REASON : ").append(errorMessage));
    	
        // Lookup error associated with the reason
        CIUtils.logUserMsgs( IMessages.CI_MSG_ASSGN_ERROR_ID, 
                7, 
                msgLevel, 
                errCode, 
                new String[]{m_ab.getPId().toString(), 
        				    String.valueOf(m_ab.getPId().getAssgnCode()), 
        				    strError });        
    }

    
    public void close()
    {
        // no-op
    }
    
    public int getFilesFailed()
    {
        return m_filesFailed;
    }

    public long getBytesFailed()
    {
        return m_bytesFailed;
    }    

    // Below are the private variable
    int         m_filesFailed = 0;
    long        m_bytesFailed = 0;
    String      m_hostSite    = "Hostsite not set";
    AssignmentBuilder m_ab;      // Required to get the assignment specific data

    /**
     * Shared by all instances, since it is static.
     */
    private static int  m_loggingCount = 0;

    /**
     * Rotates through 20 file names, _0 to _19, then wraps to _0; the counter is static and
     * unsynchronized, so it is shared by every instance.
     */
    private static String getLoggingLoc()
    {
        //reset counter if this run is greater than max allowable size
        if( m_loggingCount == CIConstants.MAX_LOGGING_SIZE )
            m_loggingCount = 0;
        //return loc + file, and increment count for next pass
        return String.valueOf(new StringBuffer(String.valueOf(CIUtils.getCDPathLog())).append("/CDLog.ErrorLog_").append(m_loggingCount++).append(".xml") );
    }
}
