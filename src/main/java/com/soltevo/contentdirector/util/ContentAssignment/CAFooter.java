/*
 * Holds the metadata footer of a content assignment and moves it through Java serialization:
 * output writes the whole object to a stream, and the InputStream constructor reads one back,
 * admitting only this class and byte arrays, then copies every field into the new instance. That
 * constructor and the copy constructor share init, which always gives the copy its own 16-byte
 * hash array instead of sharing the source's. The other members are package-level getters and
 * setters plus toString for logging.
 */
package com.soltevo.contentdirector.util.ContentAssignment;

import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;

class CAFooter implements Serializable
{
    /**
     * Footers written under a different serialVersionUID, or after incompatible field changes,
     * fail to deserialize with InvalidClassException.
     */
    static final long serialVersionUID = 1011L;
    
	/**
	 * Length of cbHash; setCmdBufHash copies exactly this many bytes, so a source array must hold
	 * at least 16, and bytes past 16 are ignored.
	 */
	private static final int HASHSIZE = 16;
	
	private int    ccmType;
	private String hSite; 	// the hosting site identifier. 
	private int 	id;    		// user supplied identifier. (Settings ID)
	private int    caId;        // unique number per CAInfo obj.
    private long   productId;   // (id, type, host site) supply as one 64 bit long.
	private int 	type;
	private long 	targId;
	private long 	lockInt;
	private long 	expTime;
	private long 	maxAge;
	private long 	minAge;
	private int    fileAttr;
	private long    cbOffset;   // zip offset based on totalZip size.
	private long    cbSize;     // compressed size.
	private long    cbRawSize;  // size of the buffer before compression.
	private byte    cbHash[];   // command buffer hash
	private int     qtype, qpercent;
    private boolean revalhdr;
    private long 	version;  // 64-bit version number
	
	/**
	 * Defaults for a new footer: ccmType and version start at -1, quorum type 460 and percent 100,
	 * and the hash is sixteen zero bytes.
	 */
	CAFooter()
	{
	  hSite		= null;
	  id 			= 0;
	  caId        = 0;
      productId   = 0;
	  type 		= 0;
	  targId 	= 0;
	  lockInt 	= 0;
	  expTime 	= 0;
	  maxAge 	= 0;
	  minAge 	= 0;
	  fileAttr   = 0;
	  cbOffset   = 0;
	  cbSize     = 0;
	  cbRawSize  = 0;
	  ccmType    = -1;
	  qtype      = 460;
	  qpercent   = 100;
	  revalhdr	= false;
	  cbHash     = new byte[HASHSIZE];
	  version = -1L;
	}
	
	CAFooter( InputStream ois )
	 	throws Exception
	{
		ObjectInputStream ois1 = new ObjectInputStream (ois)
		{
			protected Class resolveClass(ObjectStreamClass desc)
				throws IOException, ClassNotFoundException
			{
				String name = desc.getName();
				// Only CAFooter and byte[] (descriptor "[B", used by cbHash) are resolved; any
				// other class named in the stream is refused before loading. The hSite String
				// passes because strings are written with their own stream tag, not a class
				// descriptor.
				if(!CAFooter.class.getName().equals(name) && !"[B".equals(name))
					throw new InvalidClassException(name, "unexpected class in footer stream");
				return super.resolveClass(desc);
			}
		};
		// The deserialized object serves only as a source; its fields are copied into this
		// instance.
		init ((CAFooter)ois1.readObject());
	}
	
	CAFooter(CAFooter o)
	{
		// For null, the constructor returns with every field at its Java default: cbHash stays
		// null and ccmType and version are 0, not the -1 the no-argument constructor sets.
		if(this == o || o == null)
			return;
		
		init(o);
	}
	
	void output (OutputStream stream)
		throws IOException
	{
		// Closing oos also closes the caller's stream, so nothing more can be written to it after
		// output returns.
		ObjectOutputStream oos = new ObjectOutputStream (stream);

		oos.writeObject (this);
		oos.flush(); oos.close();
	}
	
	private void init (CAFooter o)
	{
	    hSite = o.hSite; id = o.id; caId = o.caId;
	    productId = o.productId; type = o.type;
	    targId = o.targId; lockInt = o.lockInt;
	    expTime = o.expTime; maxAge = o.maxAge;
	    minAge = o.minAge; fileAttr = o.fileAttr;
	    cbOffset = o.cbOffset; cbSize = o.cbSize;
	    cbRawSize = o.cbRawSize; qtype = o.qtype;
	    // The array must exist before setCmdBufHash, which copies into it; a null source hash
	    // leaves it all zeros.
	    qpercent = o.qpercent; cbHash = new byte[HASHSIZE];
	    setCmdBufHash(o.cbHash);
	    ccmType = o.ccmType; revalhdr = o.revalhdr;
	    version = o.version;
	}

	/*
	 * Class Accessors
	 */
	String 	getHostSite() 	{ return hSite; }
	int 		getCCMType() 	{ return ccmType; }
	int 		getId() 		{ return id; }
	int          getCAId()       { return caId; }
	int 		getType() 		{ return type; }
	int			getQuorumType() { return qtype; }
	int			getQuorumPercent() { return qpercent; }
	int			getFileAttr() 	{ return fileAttr; }
	long 		getTargetId() 	{ return targId; }
    long         getProductId()  { return productId; }
	long 		getLockInt() 	{ return lockInt; }
	long 		getExpTime() 	{ return expTime; }
	long 		getMinAge() 	{ return minAge; }
	long 		getMaxAge() 	{ return maxAge; }
	long          getCmdBufOffset()   { return cbOffset; }
	long          getCmdBufSize()     { return cbSize; }
	long          getCmdBufRawSize()  { return cbRawSize; }
	long         getVersion()    { return version; }
    /**
     * Returns the live array, so a caller's changes alter this footer's hash.
     */
    byte[]       getCmdBufHash() { return cbHash; }
    boolean      getRevalidateHdr() { return revalhdr; }

	void setCCMType(int ccmType) { this.ccmType = ccmType; }
	void setHostSite(String hSite) { this.hSite = hSite; }
	void setId(int id) { this.id = id; }
	void setCAId(int caId) { this.caId = caId; }
	void setProductId(long pid) { this.productId = pid; }
	void setType(int type) { this.type = type; }
	void setQuorumType(int in_qtype) { this.qtype = in_qtype; }
	void setQuorumPercent(int in_qpercent) { this.qpercent = in_qpercent; }
	void setTargetId(long targId) { this.targId = targId; }
	void setLockInt(long lockInt) { this.lockInt = lockInt; }
	void setExpTime(long expTime) { this.expTime = expTime; }
	void setMaxAge(long maxAge) { this.maxAge = maxAge; }
	void setMinAge(long minAge) { this.minAge = minAge; }
	void setFileAttr(int fileAttr) { this.fileAttr = fileAttr; }
	void setCmdBufOffset(long cbOffset) { this.cbOffset = cbOffset; }
	void setCmdBufSize(long cbSize) { this.cbSize = cbSize; }
	void setCmdBufRawSize(long cbRawSize) { this.cbRawSize = cbRawSize; }
	void setVersion(long version) { this.version = version; }
    void setCmdBufHash (byte[] cbHash)
    {
        // A null argument leaves the current hash unchanged.
        if(cbHash != null)
            System.arraycopy(cbHash, 0, this.cbHash, 0, this.cbHash.length);
    }
	void setRevalidateHdr(boolean rv) { revalhdr = rv; }
	
	/**
	 * The hash bytes are left out of this text form.
	 */
	public String toString()
	{			  
	    return "CAFooter {" +
	    		"ver: " + version + 
	    		", ccm: " + ccmType +
	    		", site: " + hSite +
	            ", id: " + id + 
	            ", pid: " + productId +
	            ", caId: " + caId +
	            ", type: " + type +
	            ", targ: " + targId + 
	            ", lock: " + lockInt + 
	            ", exp: " + expTime + 
	            ", max: " + maxAge + 
	            ", min: " + minAge +
	            ", offset: " + cbOffset + 
	            ", size: " + cbSize + 
	            ", rawsize: " + cbRawSize +
	            ", fileAttr: " + fileAttr +
	            ", qtype: " + qtype +
	            ", qpercent: " + qpercent +
	            ", revalhdr: " + revalhdr + "}";
	    }
}
