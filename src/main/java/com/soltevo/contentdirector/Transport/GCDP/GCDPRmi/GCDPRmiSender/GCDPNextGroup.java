package com.soltevo.contentdirector.Transport.GCDP.GCDPRmi.GCDPRmiSender;

import java.io.Serializable;
import java.net.InetAddress;

/**
 * It is used to send result status to FES.
 * 
 */

public class GCDPNextGroup implements Serializable {
	/**
	 * Fixed serial version so serialized instances sent over RMI stay compatible as long as the
	 * field layout matches.
	 */
	static final long serialVersionUID = 1044L;
    /*
     * int       retStatus  : return status
     * InetAddress   next GL IP address
     * boolean   true if next GL exists otherwise false
     * long      a unique ID for a CA
     */
    private int          m_iRetStatus;
    /**
     * Null when there is no next group leader; toString prints "null" in that case.
     */
    private InetAddress  m_ia_nextGL_IPaddress;
    /**
     * Expected to be true only when m_ia_nextGL_IPaddress names a next group leader; nothing here
     * enforces that pairing.
     */
    private boolean      m_bFlagNext;
    private long         m_lCA_ID;
    
    /**
     * Constructor with all values.
     */
    public GCDPNextGroup (int iRetStatus,
			          InetAddress ia_nextGL_IPaddress,
			          boolean bFlagNext,
			          long lCA_ID){
    	// Every field is set through its setter, so any checks added to a setter also apply during
    	// construction.
    	setRetStatus(iRetStatus);
    	
    	setNextGL_IPaddress(ia_nextGL_IPaddress);
 
    	setFlagNext(bFlagNext);
    	
    	setCA_ID(lCA_ID);
    }
    
    /**
     * Default Constructor.
     */
    public GCDPNextGroup() {
    	// Defaults: status 0, no next leader, no further group, CA ID 0.
    	setRetStatus(0);
    	
    	setNextGL_IPaddress(null);
 
    	setFlagNext(false);
    	
    	setCA_ID(0L);
    }
    	
    /**
     * return the return status.
     */    
    public int  getRetStatus ()
	{
	    return m_iRetStatus;
	}
  
    /**
     * return the next GL IP address.
     */
    public InetAddress getNextGL_IPaddress ()
	{
	    return m_ia_nextGL_IPaddress;
	}
  
    /**
     * return true if next GL exists otherwise false.
     */
    public boolean getFlagNext ()
	{
	    return m_bFlagNext;
	}
  
    /**
     * return the unique ID for a CA.
     */
    public long getCA_ID ()
	{
	    return m_lCA_ID;
	}
  
    /**
     * set returned return status.
     */   
    public void setRetStatus (int iRetStatus)
	{
	    m_iRetStatus = iRetStatus;
	}
  
    /**
     * the next GL IP address.
     */
    public void setNextGL_IPaddress (InetAddress ia_nextGL_IPaddress)
	{
	    m_ia_nextGL_IPaddress = ia_nextGL_IPaddress;
	}
  
    /**
     * true if next GL exists otherwise false.
     */
    public void setFlagNext (boolean bFlagNext)
	{
	    m_bFlagNext = bFlagNext;
	}
  
    /**
     * the unique ID for a CA.
     */
    public void setCA_ID (long lCA_ID)
	{
	    m_lCA_ID = lCA_ID;
	}
     
    
    /**
     * The toString() returns all data members and their values.
     *
     * @return String
     */
    public String toString ()
     {
         // Null-safe on the address only; the other fields are primitives and always print.
         return new String ("GCDPNextGroup{" +
                            "return status=" + getRetStatus() +
                            ",next GL IP addr=" + ((getNextGL_IPaddress() != null) ?
                                                   getNextGL_IPaddress().getHostAddress() :
                                                   "null") + 
                            ",another group?(next flag)=" + getFlagNext() +
                            ",CA ID=" + getCA_ID() +
                            "}");
     }

}
