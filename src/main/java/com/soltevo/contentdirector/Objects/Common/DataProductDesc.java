/*
 * Serializable description of a data product: channel name, quorum, CA id, a file name or
 * in-memory buffer, store-and-forward flag, file size, FEC bounds and bandwidth bounds. Everything
 * is fixed at construction except the channel name. Whether the product is in a buffer is never
 * passed in; it is derived from whether the buffer is non-null.
 */
package com.soltevo.contentdirector.Objects.Common;

import java.io.Serializable;

public class DataProductDesc implements Serializable {

	static final long serialVersionUID = 1032l;
	
	private String m_sDataChannelName;
	private int m_iQuorum;
	private long m_lCA_ID;
	private String m_sDataProductFilename;
	private boolean m_bStoreAndForward;
	private long m_lFileSize;
	private byte[] m_dataProductBuffer;
	private boolean m_bDataProductInBuffer;
	private boolean m_bFECenabled;
	private int m_iFEClow;
	private int m_iFEChigh;
	private long m_lBWmin;
	private long m_lBWmax;
	
	/**
	 * Copy constructor: resets every field to its default, then copies from dpd. A null dpd throws
	 * NullPointerException.
	 */
	public DataProductDesc(DataProductDesc dpd) {
		super();
		m_sDataChannelName = null;
		m_iQuorum = 0;
		m_lCA_ID = 0;
		m_sDataProductFilename = null;
		m_bStoreAndForward = false;
		m_lFileSize = 0;
		m_dataProductBuffer = null;
		m_bDataProductInBuffer = false;
		m_bFECenabled = false;
		m_iFEClow = 0;
		m_iFEChigh = 0;
		m_lBWmin = 0;
		m_lBWmax = 0;
		
		if (dpd == this) {
			return;
		}
		m_sDataChannelName = dpd.m_sDataChannelName;
		m_iQuorum = dpd.m_iQuorum;
		m_lCA_ID = dpd.m_lCA_ID;
		m_sDataProductFilename = dpd.m_sDataProductFilename;
		m_bStoreAndForward = dpd.m_bStoreAndForward;
		m_lFileSize = dpd.m_lFileSize;
		// The byte array reference itself is shared, so both descriptors see changes to its
		// contents.
		m_dataProductBuffer = dpd.m_dataProductBuffer;
		// Recomputed from the buffer rather than copied, keeping the flag consistent with
		// m_dataProductBuffer.
		m_bDataProductInBuffer = (dpd.m_dataProductBuffer == null) ? false : true;
		m_bFECenabled = dpd.m_bFECenabled;
		m_iFEClow = dpd.m_iFEClow;
		m_iFEChigh = dpd.m_iFEChigh;
		m_lBWmin = dpd.m_lBWmin;
		m_lBWmax = dpd.m_lBWmax;
	}
	
	/**
	 * This form takes no FEC flag, so m_bFECenabled stays false even when FEC bounds are given.
	 */
	public DataProductDesc(String sDataChannelName, int iQuorum, long lCA_ID, String sDataProductFilename, boolean bStoreAndForward, 
			long lFileSize, byte[] dataProductBuffer, int iFEClow, int iFEChigh, long lBWmin, long lBWmax) {
		super();
		m_sDataChannelName = sDataChannelName;
		m_iQuorum = iQuorum;
		m_lCA_ID = lCA_ID;
		m_sDataProductFilename = sDataProductFilename;
		m_bStoreAndForward = bStoreAndForward;
		m_lFileSize = lFileSize;
		m_dataProductBuffer = dataProductBuffer;
		// For example, passing a null buffer makes isDataProductInBuffer return false.
		m_bDataProductInBuffer = (dataProductBuffer == null) ? false : true;
		m_iFEClow = iFEClow;
		m_iFEChigh = iFEChigh;
		m_lBWmin = lBWmin;
		m_lBWmax = lBWmax;	
	}
	
	/**
	 * Same as the constructor above, but with an explicit FEC enable flag.
	 */
	public DataProductDesc(String sDataChannelName, int iQuorum, long lCA_ID, String sDataProductFilename, boolean bStoreAndForward, 
			long lFileSize, byte[] dataProductBuffer, boolean enableFEC, int iFEClow, int iFEChigh, long lBWmin, long lBWmax) {
		super();
		m_sDataChannelName = sDataChannelName;
		m_iQuorum = iQuorum;
		m_lCA_ID = lCA_ID;
		m_sDataProductFilename = sDataProductFilename;
		m_bStoreAndForward = bStoreAndForward;
		m_lFileSize = lFileSize;
		m_dataProductBuffer = dataProductBuffer;
		m_bDataProductInBuffer = (dataProductBuffer == null) ? false : true;		
		m_bFECenabled = enableFEC;
		m_iFEClow = iFEClow;
		m_iFEChigh = iFEChigh;
		m_lBWmin = lBWmin;
		m_lBWmax = lBWmax;		
	}
	
	public String getDataChannelName() {
		return m_sDataChannelName;
	}
	public int getQuorum() {
		return m_iQuorum;
	}
	public long getCA_ID() {
		return m_lCA_ID;
	}
	public String getDataProductFilename() {
		return m_sDataProductFilename;
	}
	public boolean isStoreAndForward() {
		return m_bStoreAndForward;
	}
	
	public long getFileSize() {
		return m_lFileSize;
	}
	public boolean isDataProductInBuffer() {
		return m_bDataProductInBuffer;
	}
	/**
	 * Returns the internal array itself, not a copy.
	 */
	public byte[] getdataProductBuffer() {
		return m_dataProductBuffer;
	}
	public boolean isFECenabled() {
		return m_bFECenabled;
	}
	public int getFEClow() {
		return m_iFEClow;
	}
	public int getFEChigh() {
		return m_iFEChigh;
	}
	public long getBWmin() {
		return m_lBWmin;
	}
	public long getBWmax() {
		return m_lBWmax;
	}
	
	/**
	 * The only setter; every other field is fixed once constructed.
	 */
	public void setDataChannelName(String s) {
		m_sDataChannelName = s;
	}
	
	/**
	 * The buffer prints through the array's default toString, type and hash code, not its bytes.
	 */
	public String toString(){
		return new String("DataProductDesc{DataChannelName=" + getDataChannelName() +
			",Quorum=" + getQuorum() + 
			",CA_ID=" + getCA_ID() +
			",DataProductFilename=" + getDataProductFilename() +
			",StoreAndForward=" + isStoreAndForward() + 
			",FileSize=" + getFileSize() + 
			",DataProductInBuffer=" + isDataProductInBuffer() +
			",dataProductBuffer=" + getdataProductBuffer() + 
			",FEC enabled=" + isFECenabled() +
			",FEClow=" + getFEClow() +
			",FEChigh=" + getFEChigh() +
			",BWmin=" + getBWmin() + 
			",BWmax=" + getBWmax() + "}");
	}
}
