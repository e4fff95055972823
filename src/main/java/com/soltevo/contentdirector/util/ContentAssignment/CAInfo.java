/*
 * Holds the location, size and 16-byte hash of a footer together with an 8-byte session key, as a
 * serializable value. Setters copy into arrays allocated at construction, so the array lengths
 * stay fixed, while the getters hand out those same arrays.
 */
package com.soltevo.contentdirector.util.ContentAssignment;

import com.soltevo.contentdirector.util.Base.ByteUtils;

import java.io.Serializable;

class CAInfo implements Serializable, IContentAssignment
{
    public static final long serialVersionUID = 1106L;
	
	private long footerOffset;
	private long footerSize;
	private byte footerHash[];
	private byte sessionKey[];
	
	CAInfo()
	{
		footerOffset	= 0;
		footerSize		= 0;
		footerHash 		= new byte[16];
		// Setters copy into these fixed-size arrays, keeping their lengths constant.
		sessionKey		= new byte[8]; // session key is always 8 bytes.
	}
	
	/**
	 * Fresh arrays are filled by copying, so the new object shares no array with o.
	 */
	CAInfo(CAInfo o)
	{
		footerOffset = o.getFooterOffset();
		footerSize   = o.getFooterSize();
		footerHash   = new byte[16];
		sessionKey    = new byte[8];
		
		setFooterHash(o.getFooterHash());
		setSessionKey(o.sessionKey);
	}
	
  	void setFooterOffset(long footerOffset)
  		{ this.footerOffset = footerOffset; }
  	
  	/**
  	 * Copies exactly 16 bytes: a shorter source throws IndexOutOfBoundsException, and a longer
  	 * one's extra bytes are ignored.
  	 */
  	void setFooterHash(byte[] footerHash) 
  		{ System.arraycopy(footerHash, 0, this.footerHash, 0, 16); }
  
  	void setFooterSize(long footerSize)
  		{ this.footerSize = footerSize; }
  	
  	void setSessionKey(byte[] sessionKey)
  	{
  		// A null key leaves the existing bytes untouched, all zeros on a fresh object.
  		if(sessionKey != null)
  			System.arraycopy(sessionKey, 0, this.sessionKey, 0, 8);
  	}
  
  	long getFooterOffset() { return footerOffset; }
  	long getFooterSize()   { return footerSize; }
  	byte[] getFooterHash() { return footerHash; }
  	byte[] getSessionKey() { return sessionKey; }
  	
  	public String toString()
  	{
  		return "CAInfo {" + 
  			 "offset: " + footerOffset +
  			 ", hash: " + ByteUtils.bytesToHex(footerHash) +
             ", key: " + new String(sessionKey) +
  			 ", size: " + footerSize + "}";
  	}
}
