package com.soltevo.contentdirector.util.ContentAssignment;

import com.soltevo.contentdirector.IO.BitBucketOutputStream;
import com.soltevo.contentdirector.IO.CappedInputStream;
import com.soltevo.contentdirector.IO.IOUtils;
import com.soltevo.contentdirector.Interfaces.BackEnd.IProgressReport;
import com.soltevo.contentdirector.Naming.NamespaceFactory;
import com.soltevo.contentdirector.Objects.Exceptions.HashMismatchException;
import com.soltevo.contentdirector.util.Base.BaseUtils;
import com.soltevo.contentdirector.util.Base.MasterKeyUtils;
import com.soltevo.contentdirector.util.FileIO.FileIO;
import com.soltevo.contentdirector.util.Security.DESInputStream;
import com.soltevo.contentdirector.util.Security.DESOutputStream;
import com.soltevo.contentdirector.util.Security.Security;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilterInputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.security.DigestInputStream;
import java.security.DigestOutputStream;
import java.security.MessageDigest;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/*******************************************************************************
 *
 * ContentAssignment 
 *
 *****************************************************************************
 * The on-disk layout of a CA is:
 *
 *          *******************************************
 *          * Payload (0 or more zip files)
 *          *******************************************
 *          * CA Footer (serialized object)
 *          *******************************************
 *          * CA Info (serialized object)
 *          *******************************************
 *          * Info serialized object hash (16 bytes)
 *          *******************************************
 *          * Info Object Length (8 bytes)
 *          *******************************************
 *          * Info Object Offset (8 bytes (from file begin))
 *          *******************************************
 *          * Master key hash (16 bytes)
 *
 *****************************************************************************
 *
 * Content assignment class.
 *
 *****************************************************************************/
public class ContentAssignment implements Serializable, IContentAssignment
{
	static final long serialVersionUID = 1030L;

	private static final int    LONGSIZE       = 8;
	private static final int    INFOOFFSET     = 24;
	private static final String HASH_ALGORITHM = "MD5";
	

	private static final boolean DEBUG                 = true;	
	private static final boolean VERBOSE_DEBUG         = false;

	// Namespace property that turns off encryption
	private static final String PROPKEY_CA_NOSEC  = "DEBUG_CA_NOSEC";
	
	// Warning logged when security is bypassed
	private static final String SEC_WARN = "##### WARNING: BYPASSING NATIVE SECURITY FOR ALPHA TESTING #####";


	private CAInfo             info;
	private CAFooter           footer;	
	private ICmdBuf            cmdbuf;
	private String             filename;
	private Payload            payload;
	private OutputStream       os;
	// master key of the user that created this CA
	private byte[]             mkey;

	/***************************************************************************
	 *
	 * Construction. Create a content assignment with no payload information.
	 * This is used for reading header information.
	 *
	 **************************************************************************/
	public ContentAssignment ( String filename, byte[] key )
	{
		this.os         = null;
		this.filename   = filename;	
		this.mkey       = key;
		this.payload    = null;
		
		calculateKeyMD5(key);
	}

	public ContentAssignment ( ICmdBuf cmdbuf, String filename )
	{
		info     = new CAInfo();
		footer   = new CAFooter();
		this.cmdbuf     = cmdbuf;
		this.os         = null;
		this.filename   = filename;	
		this.payload    = null;		
	}
	
	/***************************************************************************
	 *
	 * Routine that accepts an input stream for reading.
	 *
	 **************************************************************************/
	public IProgressReport setPayloadInputStream ( InputStream is )
	{
		payload = new Payload ( is );
		return payload.getProgressReporter();
	}

	/***************************************************************************
	 *
	 * Setters/getters calls to get/set attributes in the footer.
	 *
	 **************************************************************************/	
	public void setId ( int id )
	{
		footer.setId ( id );
	}

	public void setHostSite ( String hostSite )
	{
		footer.setHostSite ( hostSite );
	}

	public void setCAiD ( int caId )
	{
		footer.setCAId ( caId );
	}

	public void setCAType ( int type )
	{
		footer.setType ( type );
	}

	public void setTgtCA_ID ( long id )
	{
		footer.setTargetId ( id );
	}

	public void setProductId ( long product )
	{
		footer.setProductId ( product );
	}

	public void setLockInterval ( long lockInt )
	{
		footer.setLockInt ( lockInt );
	}

	public void setTimeUntilExpires( long expTime )
	{
		footer.setExpTime ( expTime );
	}

	public void setMaxAge ( long maxAge )
	{
		footer.setMaxAge  ( maxAge );
	}

	public void setMinAge ( long minAge )
	{
		footer.setMinAge  ( minAge );
	}

	public void setFileAttrLevel ( int attr )
	{
		footer.setFileAttr ( attr );
	}

	public void setQuorumType ( int type )
	{
		footer.setQuorumType ( type );
	}

	public void setQuorumPercent ( int percent )
	{
		footer.setQuorumPercent ( percent );
	}

	public void setCCMType ( int type )
	{
		footer.setCCMType ( type );
	}

	public void setRevalidateHdr ( boolean val )
	{
		footer.setRevalidateHdr ( val );
	}

	public void setSessionKey ( byte[] key )
	{
		info.setSessionKey ( key );
	}

	public int getId ( )
	{
		return footer.getId ( );
	}

	public String getHostSite ( )
	{
		return footer.getHostSite ( );
	}

	public int getCAiD ( )
	{
		return footer.getCAId ( );
	}

	public int getCAType ( )
	{
		return footer.getType ( );
	}

	public long getVersion ( )
	{
		return footer.getVersion ( );
	}

	public long getTgtCA_ID ( )
	{
		return footer.getTargetId  ( );
	}

	public long getProductId ( )
	{
		return footer.getProductId ( );
	}

	public long getLockInterval ( )
	{
		return footer.getLockInt ( );
	}

	public long getTimeUntilExpires ( )
	{
		return footer.getExpTime ( );
	}

	public long getMaxAge ( )
	{
		return footer.getMaxAge ( );
	}

	public long getMinAge ( )
	{
		return footer.getMinAge  ( );
	}

	public boolean getRevalidateHdr ()
	{
		return footer.getRevalidateHdr ();
	}

	public int getFileAttrLevel ()
	{
		return footer.getFileAttr ();
	}

	public String getCAFileName ()
	{
		return filename;
	}

	public int getQuorumType ( )
	{
		return footer.getQuorumType ();
	}

	public int getQuorumPercent ( )
	{
		return footer.getQuorumPercent ();
	}

	public int getCCMType ( )
	{
		return footer.getCCMType ();
	}

	/***************************************************************************
	 *
	 * Read header information only instead of buffering in the entire payload.
	 * Same as readFooterInfo().
	 *
	 * @return true if successful; failures throw
	 *
	 **************************************************************************/
	public boolean readHeaderInfo() throws IOException 
	{
		return readFooterInfo();
	}

	/***************************************************************************
	 *
	 * Read the footer from this ContentAssignment.  This operation will also 
	 * read the info block and verify the key in this object matches the one
	 * used to write the ContentAssignment.
	 *
	 * @return true if successful; failures throw
	 *
	 **************************************************************************/
	public boolean readFooterInfo() throws IOException 
	{

		// read the key file and compare it with this object
		if  ( !verifyKeysCompatible () )
		{
			throw new IOException ( "security exception: mkey mismatch" );
		}

		readInfo ();

		// Open the CA file
		FileInputStream fIn = new FileInputStream ( filename );
        
		// skip up to the footer
		fIn.skip ( info.getFooterOffset () );
        
		// cap the inputstream at the size of the footer
		CappedInputStream cIn = new CappedInputStream ( fIn, info.getFooterSize() );

		// Decrypt the footer with the session key from the info.
		InputStream    dIn = encryptInputStream ( cIn, info.getSessionKey () );
		MessageDigest  digest = getMessageDigest ();
		DigestInputStream  dgstIn = new DigestInputStream ( dIn, digest );                

		// Create an object input stream.
		ObjectInputStream oIn = new ObjectInputStream ( dgstIn );

		CAFooter        tmpFooter = null;
		byte[]          digestVal = null;
		try 
		{
	        
			// Read out the CA footer object.
			tmpFooter = ( CAFooter )oIn.readObject ();
	        
			// Get the digest.
			digestVal = digest.digest ();
		}

		catch ( ClassNotFoundException e )
		{
			throw new IOException ( e.getMessage () );
		}

		// Consume a copy of the object we just read.
		footer = new CAFooter ( tmpFooter );

		oIn.close ();
		fIn.close ();        

		// Verify the hash info block.
		if  ( !MessageDigest.isEqual ( info.getFooterHash (), digestVal ) )
		{
			throw new HashMismatchException ( "CAFooter mismatch" );
		}

		return true;
	}

	public void commit  ( ) throws IOException
	{
		addCmdBuf ();

		// Add trailer information.
		writeFooter  ();
		writeInfo    ();
	}

	/**************************************************************************
	 *
	 * getCommandBuffer, extracts the command buffer into the given file.
	 * 
	 *
	 *************************************************************************/
	public String getCommandBuffer ( String fileName ) throws IOException 
	{
		long offset = footer.getCmdBufOffset  ();
		long totalSize = footer.getCmdBufSize ();
		long rawSize = footer.getCmdBufRawSize  ();
		
		File	outFile = new File (fileName);
        if (outFile.exists()) {
        	FileIO    aFileIO = new FileIO();
            boolean rc;
            if (outFile.isDirectory()) {
                rc = aFileIO.deleteDir(outFile.getAbsolutePath()); //delete it
            } else {
                rc = aFileIO.deleteFile(outFile);
            }

            if (!rc) {
                throw new IOException ("ContentAssignment.getCommandBuffer() " + fileName + " already exists and cannot remove");
            }
        }

		// Open the CA file
		FileInputStream fIn = new FileInputStream ( filename );

		// skip up to the command buffer
		fIn.skip ( offset );

		// decrypt the command buffer
		InputStream   dIn = encryptInputStream ( fIn, info.getSessionKey () );

		// open a zip file
		ZipInputStream  zIn = new ZipInputStream ( dIn );

		// get the first (should be only) zip entry
		zIn.getNextEntry ();
		
		MessageDigest  digest = getMessageDigest ();
		FilterInputStream dgstIn = new DigestInputStream ( zIn, digest ); 
		
		// Create an output stream
		FileOutputStream  fOut = new FileOutputStream ( outFile );        

		// Perform the read/write
		long total = IOUtils.copyStream ( dgstIn, fOut);
		
		// didn't read the amount we expected, so throw exception
		if (total != rawSize)
		{
			throw new IOException ( "Error reading CmdBuf: total != size" ) ;
		}
		
		fOut.flush();
		fOut.close();
		
		dgstIn.close();
		
		byte[] digestVal = digest.digest ();

		// Compare if raw size is > 0, or the hash in ContentAssignment.
		// 0 raw size means there is not a hash to compare against.
		if ( rawSize > 0 && !MessageDigest.isEqual ( digestVal, footer.getCmdBufHash () ) )
		{
			throw new HashMismatchException ( "CmdBuffer mismatch" );
		}
		
		return fileName;
	}


	/**************************************************************************
	 *
	 * getFileSize 
	 *
	 *************************************************************************/	
	public long getFileSize ()
	{
		File file = new File ( filename );
	
		long size = file.length ();
		return size;
	}
	
	public String toString ()
	{
		return footer.toString ();
	}
	
	public InputStream getEntryInputStream ( PayloadEntry entry ) throws Exception
	{
		return payload.getInputStream ( entry, info.getSessionKey() );
	}

	private void addCmdBuf () throws IOException
	{
		File file = new File ( filename );
		long offset = file.length ();
		long size = 0;
		long rawSize = 0;
		byte[] hash = null;
	
		InputStream is = null;
		
		if  ( cmdbuf != null )
		{
			is = cmdbuf.getCmdInputStream ();
		}
		
		if  ( is != null )
		{
			// Got some data, so add it as a zip file to end
			ZipEntry  zipEntry = new ZipEntry ( "cmdbuf" );

			long offsetBefore = file.length();
			
			// open the output file in append mode so we can append to it
			FileOutputStream fOut = new FileOutputStream ( filename, true );
			
			OutputStream    dOut = encryptOutputStream ( fOut, info.getSessionKey () );
			
			// open a zip file
			ZipOutputStream  zOut = new ZipOutputStream ( dOut );
			
			// Minimize the size of this.
			zOut.setLevel (java.util.zip.Deflater.BEST_COMPRESSION );

			// add the entry and go
			zOut.putNextEntry ( zipEntry );
			
			MessageDigest  digest = getMessageDigest ();
			FilterOutputStream dgstOut = new DigestOutputStream ( zOut, digest ); 
			
			IOUtils.copyStream ( is, dgstOut );
			
			dgstOut.flush ();
			dgstOut.close ();
			
			fOut.flush (); 
			fOut.close ();
			
			hash = digest.digest ();
			size = file.length () - offsetBefore;
			
			is.close ();	

			rawSize = cmdbuf.getCmdLength ();

		}
		
		footer.setCmdBufHash      ( hash );
		footer.setCmdBufOffset    ( offset );
		footer.setCmdBufSize      ( size );
		footer.setCmdBufRawSize   ( rawSize );
	}

	private void      writeFooter () throws IOException
	{
		long offset = getFileSize ();

		info.setFooterOffset ( offset );
        
		open ( true );

		// Wrap the DESOutputStream in a DigestOutputStream so we get the hash of only encrypted bits.
		MessageDigest          digest = getMessageDigest ();
		OutputStream           dOut   = encryptOutputStream ( os, info.getSessionKey () );
		DigestOutputStream     dgstOut = new DigestOutputStream ( dOut, digest );
		ObjectOutputStream     oOut   = new ObjectOutputStream  ( dgstOut );

		// file format version stored in the footer
		footer.setVersion ( 100 );
		
		// Write out and flush the Footer object.
		oOut.writeObject ( footer );
		oOut.flush ();
		oOut.close ();
		close ();

		// Get the hash that was just generated.
		byte[] hash = digest.digest ();
		
		// we have hashed up the contents, copy them to our info block 
		// so we can write it out once we find out how big it is.
		if ( hash.length != HASHSIZE )
		{
			throw new IOException ( "Invalid hash size" );
		}

		info.setFooterHash ( hash );
		info.setFooterSize ( getFileSize () - offset);

	}

	private void      writeInfo () throws IOException
	{

		long offset = getFileSize ();
		open ( true );
		
		// encrypt the info block with the mkey
		byte[] mkey = getMasterKey ();
		
		// Calculate the hash of the key which will be used to compare
		// all ca headers
		byte[] mkeyMD5 = calculateKeyMD5 ( mkey );
		
		// Wrap the DESOutputStream in a DigestOutputStream so we 
		// get the hash of only encrypted bits.
		MessageDigest          digest = getMessageDigest ();
		OutputStream           dOut   = encryptOutputStream ( os, mkey );
		DigestOutputStream     dgstOut = new DigestOutputStream ( dOut, digest );
		ObjectOutputStream     oOut   = new ObjectOutputStream  ( dgstOut );

		// Write out and flush the Info object.
		oOut.writeObject ( info );
		oOut.flush ();
		oOut.close ();
		close();

		// calculate the size of the info block 
		// once it is written and flushed
		long infoSize = getFileSize() - offset;        

		// Calculate the digest of the info block
		byte[] hash = digest.digest ();
		if ( hash.length != HASHSIZE )
		{
			throw new IOException ( "Invalid hash size" );
		}

		// write the info hash and the length of the info object
		open(true);
		DataOutputStream dosOut = new DataOutputStream ( os );
		// encrypt the info hash with the mkey
		if ( !NamespaceFactory.getNamespace().getBoolean ( PROPKEY_CA_NOSEC, false ) )
		{
		    Security.richEnc ( hash, hash, mkey, hash.length);
		}
		else
		{
		    debugStr ( SEC_WARN );
		}
		
		dosOut.write ( hash );
		dosOut.writeLong ( infoSize );
		dosOut.writeLong ( offset );


		// write the mkey hash last so only this key
		// can be used to read this ca
		dosOut.write ( mkeyMD5 );

		// flush the stream
		dosOut.flush ();
	    dosOut.close();
		close();

	}

	private void   readInfo ( ) throws IOException
	{

		// Open the CA file
		long fileLength = getFileSize ();

		long infosize = 0;
		long infoOffset = 0;

		// Read from the end of the file
		long offset = fileLength - HASHSIZE - LONGSIZE - LONGSIZE;

		// open the CA file
		FileInputStream fIn = new FileInputStream ( filename );        
		fIn.skip ( offset );

		// read out information block information
		DataInputStream dIn = new DataInputStream ( fIn );
		infosize = dIn.readLong();
		infoOffset = dIn.readLong ();
		dIn.close ();

		fIn.close ();

		// Open the CA file
		fIn = new FileInputStream ( filename );        

		// skip up to the info block
		fIn.skip ( infoOffset );

		// decrypt the contents
		MessageDigest  digest = getMessageDigest ();

		InputStream dIn2 = encryptInputStream ( new CappedInputStream ( fIn, infosize ), mkey );
		DigestInputStream  dgstIn = new DigestInputStream ( dIn2, digest );                

		// Create an object input stream.
		ObjectInputStream oIn = new ObjectInputStream ( dgstIn );

		CAInfo        tmpInfo = null;
		byte[]        digestVal = null;
		try 
		{        
			// Read out the CA info object.
			tmpInfo = ( CAInfo )oIn.readObject ();
	        
			// Get the digest.
			digestVal = digest.digest ();
		}

		catch ( ClassNotFoundException e )
		{
			throw new IOException ( e.getMessage () );
		}

		// Consume a copy of the object we just read.
		this.info = new CAInfo ( tmpInfo );

		oIn.close ();
		fIn.close ();        

		// read the hash information from the file and compared it to the digest that was returned
		// from da dissection of the CAInfo structure
		offset = fileLength - (LONGSIZE * 2) - (HASHSIZE * 2);
		fIn = new FileInputStream ( filename );
		fIn.skip ( offset );
		byte[] hash = new byte[HASHSIZE];
		fIn.read ( hash, 0, HASHSIZE );

		fIn.close ();
		
		if  ( !NamespaceFactory.getNamespace().getBoolean ( PROPKEY_CA_NOSEC, false ) )
		{
		    // the saved hash is encrypted with the mkey
		    Security.richDec ( hash, hash, mkey, hash.length );
		    
		    // Verify the hash info block.
		    if ( !MessageDigest.isEqual ( hash, digestVal ) )
		    {
			throw new HashMismatchException ( "CAInfo mismatch" );
		    }
		}
		else
		{
		    debugStr ( SEC_WARN );
		}
	}

	private byte[] calculateKeyMD5 ( byte[] mkey )
	{
		byte[] md5 = null;
		
		try
		{
			MessageDigest  digest = getMessageDigest ();

			// create a bitbucket digest
			FilterOutputStream out = new DigestOutputStream (
							new BitBucketOutputStream (),
							digest );
			
			out.write ( mkey );
			out.close ();
			md5 = digest.digest ();
		}
		
		catch ( Exception e )
		{
			debugStr ( "could not calc mkey: " + e.getMessage() ) ;
			md5 = new byte[0];
		}
		
		return md5;
	}
	
	private boolean verifyKeysCompatible ()
	{
		boolean result = true;
		try 
		{
			FileInputStream fIo = null;

        	// jump to offset of master key hash                
        	long offset = getFileSize () - HASHSIZE;

        	fIo = new FileInputStream ( filename );
        	fIo.skip ( offset );
    	    DataInputStream is = new DataInputStream ( fIo );

    	    byte[] d1 = calculateKeyMD5 ( mkey );
    	    byte[] d2 = new byte[HASHSIZE];
    	    int bytesRead = 0;
    	    int total = 0;
    	    
    	    while ( total < HASHSIZE && bytesRead != -1 )
    	    {
    	    	bytesRead = is.read ( d2, total, HASHSIZE - total );

    	    	if ( bytesRead != -1 )
    	    	{
    	    		total += bytesRead;
    	    	}
    	    }
    	    
    	    // close the stream
    	    is.close ();
        	fIo.close ();
        	
        	for ( int i=0; i < HASHSIZE; i++ )
        	{
        		if ( d1[i] != d2[i] )
        		{
        			throw new Exception ( "mkeys do not match" );
        		}
        	}
    	}
		

		catch ( Exception e )
		{
			logError ( "verifyKeysCompatible(): " + e.getMessage () );
			result = false;
		}

		debugStr ( "verifyKeysCompatible(): " + result );
		return result;
	}
	
	
	//========================================================================
	// 
	// Helper methods
	// 
	//========================================================================
	private MessageDigest getMessageDigest () throws IOException
	{
		MessageDigest  digest = null;

		try
		{
			digest = MessageDigest.getInstance ( HASH_ALGORITHM );
		}

		catch ( Exception e )
		{
			throw new IOException ( e.toString () );
		}

		return digest;        
	}

	// Open/close methods.
	private void open ( boolean append ) throws IOException
	{
		if ( os != null ) 
		{
			throw new IOException( "CA already open" );
		}

		os = new FileOutputStream ( filename, append );
	}

	
	public void closeInputStream () throws IOException
	{
		if ( payload != null )
		{
			payload.closeInput ();
		}
	}


	private void      close () throws IOException
	{
		if ( os != null )
		{
			os.close ();
			os = null;
		}
	}

	private byte[] getMasterKey () throws IOException
	{
		byte[] mkey    = null;

		try
		{ 
			mkey = MasterKeyUtils.getMasterKey ().getKey ();
		}

		catch ( Exception e )
		{
			throw new IOException ( e.getMessage () );
		}

		return mkey;
	}
	
    /*
     * Helper method to write a trace message
     */
    private void debugStr ( String msg ) 
    { 
    	BaseUtils.getUtilLogger ().traceMessage ( 5,
    						  7,
    						  msg );

    }
	
    /*
     * Helper method to write to log
     */
    private void logError ( String msg ) 
    { 
    	BaseUtils.getUtilLogger ().logMessage ( 1,
    					7,
    					msg );
    }

    /*
     * Wraps the stream in a DES encrypting stream, unless security is bypassed
     */
    private OutputStream encryptOutputStream ( OutputStream out, byte[] key )
    {
    	FilterOutputStream result = null;

    	if ( NamespaceFactory.getNamespace().getBoolean ( PROPKEY_CA_NOSEC, false ) )
    	{
    		debugStr ( SEC_WARN );
    		result = new FilterOutputStream ( out );
    	}
    	else
    	{
    		result = new DESOutputStream ( out, key );
    	}

    	return result;
    }

    /*
     * Wraps the stream in a DES decrypting stream, unless security is bypassed
     */
    private InputStream encryptInputStream ( InputStream in, byte[] key )
    {
    	FilterInputStream result = null;

    	if ( NamespaceFactory.getNamespace().getBoolean ( PROPKEY_CA_NOSEC, false ) )
    	{
    		debugStr ( SEC_WARN );
    		result = new DataInputStream ( in );
    	}
    	else
    	{
    		result = new DESInputStream ( in, key );
    	}

    	return result;
    }
}
