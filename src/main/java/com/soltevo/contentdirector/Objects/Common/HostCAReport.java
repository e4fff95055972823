package com.soltevo.contentdirector.Objects.Common;

import com.soltevo.contentdirector.Constants.ICmGlobals;

import java.io.Serializable;

/**
 * The class implements the HostCAReport object which represents the reporting information that
 * the ClientAgent needs to report to ContentDirector server.
 * 
 */

public class HostCAReport implements Serializable, ICmGlobals
{
    /**
     * Serialized instances carry this id, so changing it makes previously written instances
     * unreadable by this class.
     */
    static final long serialVersionUID = 1047;
    
    public HostDescriptor  m_hostDesc;  // the host
    public int           m_hostState;   // the host state
    public int			 m_reason;      // the reason code
    public String        m_reasonString;// the reason text
    /**
     * Set from the timeToProcess argument by both constructors.
     */
    public long			 m_timeToProcess; // time taken to process the request
	
	// constructor used when a reason string is needed
	public HostCAReport (HostDescriptor hostDesc, int hostState, int reason, long timeToProcess,
			String reasonString)
	{
		m_hostDesc   = hostDesc;
		m_hostState  = hostState;
		m_reason     = reason;
		m_timeToProcess = timeToProcess;
		m_reasonString = reasonString;
	} // end constructor

    // constructor used when no reason string is needed
    public HostCAReport (HostDescriptor hostDesc, int hostState, int reason, 
    		            long timeToProcess)
    {
    	m_hostDesc   = hostDesc;
		m_hostState  = hostState;
		m_reason     = reason;
		m_timeToProcess = timeToProcess;
		m_reasonString = null;
    }
	
	/**
     * Provide a string representation of this object.
     * 
     *  @return a String that represents this object.
     */
    public String toString()
    { 
	    // Throws NullPointerException when m_hostDesc is null, since neither constructor checks
	    // it.
	    return ( new String (
	          "HostCAReport{"
	        + "m_hostIP=" + m_hostDesc.getHostIPaddrString()
	        + ",m_hostState=" + m_hostState
	        + ",m_reason=" + m_reason
	        + ",m_timeToProcess=" + m_timeToProcess
	        + ",m_reasonString=" + m_reasonString
	        + "}" ));
    } // end toString()
    
} // end HostCAReport class
