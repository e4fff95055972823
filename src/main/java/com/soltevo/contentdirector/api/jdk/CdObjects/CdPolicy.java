package com.soltevo.contentdirector.api.jdk.CdObjects;

import java.io.Serializable;

/**
 * Serializable read-only holder for a delivery policy; it has only getters, so values come from
 * its fields' defaults or the copy constructor.
 */
public class CdPolicy implements Serializable
{

	/**
	 * Shares the same serialVersionUID value as CdJob; changing fields without updating it affects
	 * deserializing saved instances.
	 */
	static final long serialVersionUID = 1021;
	
    //
    // Persistence-related members 
    //
    protected int    m_nId                   = 0;
    protected String m_szName                = "";
	protected boolean m_bIsEncrypted			= false;    
	protected int    m_nEncryptionLevelId	= 0;
    protected boolean m_bIsVerified			= false;
    protected int    m_nCompressionId		= 0;
	protected int    m_nQuorum				= 0;
	protected int    m_nNumRetries			= 0;
	protected int    m_nRetryInterval		= 0;
	protected int    m_nNumRepushes			= 0;
	protected int    m_nRepushInterval		= 0;
	protected String m_szSmtpHost			= "";
	protected String m_szSentBy				= "";


	//
	// Public member functions
	//

	// Construction
	//
	public CdPolicy()
	{
    }

    public CdPolicy(CdPolicy policySrc) {
    	// A null or self source leaves the defaults in place rather than throwing.
    	if (this == policySrc || policySrc == null) {
    		return;
    	}
    	
    	// Fields are copied directly; all are primitives or Strings, so the copy shares no mutable
    	// state with the source.
    	m_nId						= policySrc.getId();
	    m_szName					= policySrc.getName();
		m_bIsEncrypted				= policySrc.getIsEncrypted();    
		m_nEncryptionLevelId		= policySrc.getEncryptionLevelId();
	    m_bIsVerified				= policySrc.getIsVerified();
	    m_nCompressionId			= policySrc.getCompressionId();
		m_nQuorum					= policySrc.getQuorum();
		m_nNumRetries				= policySrc.getNumRetries();
		m_nRetryInterval			= policySrc.getRetryInterval();
		m_nNumRepushes				= policySrc.getNumRepushes();
		m_nRepushInterval			= policySrc.getRepushInterval();
		m_szSmtpHost				= policySrc.getSmtpHost();
		m_szSentBy					= policySrc.getSentBy();
    }
    
    // Returns the policy's ID
    public int getId() {
    	return m_nId;
    }
    
    // Returns the policy's name
    public String getName() {
    	return m_szName;
    }
    
    // Returns if the policy is encrypted
    public boolean getIsEncrypted(){
    	return m_bIsEncrypted;
    }
    
    // Returns the encryption level
    public int getEncryptionLevelId() {
    	return m_nEncryptionLevelId;
    }
    
    // Returns if the policy is set to verify
    public boolean getIsVerified() {
    	return m_bIsVerified;
    }
    
    // Returns the policy compression level
    public int getCompressionId() {
    	return m_nCompressionId;
    }
    
    // Returns the quorum
    public int getQuorum() {
    	return m_nQuorum;
    }
    
    // Returns the number of retries
    public int getNumRetries() {
    	return m_nNumRetries;
    }
    
    // Returns the retry interval
    public int getRetryInterval() {
    	return m_nRetryInterval;
    }
    
    // Returns the number of repushes
    public int getNumRepushes() {
    	return m_nNumRepushes;
    }
    
    // Returns the repush interval
    public int getRepushInterval() {
    	return m_nRepushInterval;
    }
    
    // Email parameters --
    
    // Returns the SMTP host
    public String getSmtpHost() {
    	return m_szSmtpHost;
    }
    
    // Returns the sentBy value
    public String getSentBy() {
    	return m_szSentBy;
    }

    // Dumps internals for debugging
    public String toString()
    {
        String szRet;
        szRet = "";
        szRet += "Id: " + m_nId + "\n";
        szRet += "Name: " + m_szName + "\n";
        szRet += "IsEncrypted: " + m_bIsEncrypted + "\n";
        szRet += "EncryptionLevelId: " + m_nEncryptionLevelId + "\n";
        szRet += "IsVerified: " + m_bIsVerified + "\n";
        szRet += "CompressionId: " + m_nCompressionId + "\n";
        szRet += "Quorum: " + m_nQuorum + "\n";
        szRet += "NumRetries: " + m_nNumRetries + "\n";
        szRet += "RetryInterval: " + m_nRetryInterval + "\n";
        szRet += "NumRepushes: " + m_nNumRepushes + "\n";
        szRet += "RepushInterval: " + m_nRepushInterval + "\n";
        szRet += "SmtpHost: " + m_szSmtpHost + "\n";
        szRet += "SentBy: " + m_szSentBy + "\n";
        
        return szRet;
	}
}
