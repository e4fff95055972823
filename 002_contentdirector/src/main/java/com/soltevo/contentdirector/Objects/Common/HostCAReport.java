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
     * Stays 0 when the five-argument constructor is used, because that constructor does not store
     * timeToProcess.
     */
    public long			 m_timeToProcess; // time taken to process the request
	
	// the timeToProcess argument is not stored by this constructor
	public HostCAReport (HostDescriptor hostDesc, int hostState, int reason, long timeToProcess,
			String reasonString)
	{
		m_hostDesc   = hostDesc;
		m_hostState  = hostState;
		m_reason     = reason;
		// m_timeToProcess is left at 0 here even when a non-zero timeToProcess is passed.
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
