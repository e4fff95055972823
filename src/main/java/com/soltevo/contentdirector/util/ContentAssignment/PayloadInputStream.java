/*
 * PayloadInputStream reads payload entries one after another from a single underlying stream. For
 * each entry, nextEntry builds a chain: it caps reading at the cooked size, then adds DES
 * decryption, zip decompression and MD5 hashing as the entry's flags require. Every read goes
 * through the outermost layer and adds the bytes returned to progress. close() drains what is left
 * of the capped entry, which leaves the underlying stream at the next entry, and checks the digest
 * for hashed entries. closeInputStream closes the underlying stream itself.
 */
package com.soltevo.contentdirector.util.ContentAssignment;

import com.soltevo.contentdirector.IO.BitBucketOutputStream;
import com.soltevo.contentdirector.IO.CappedInputStream;
import com.soltevo.contentdirector.IO.IOUtils;
import com.soltevo.contentdirector.Interfaces.BackEnd.IProgressReport;
import com.soltevo.contentdirector.Objects.Exceptions.HashMismatchException;
import com.soltevo.contentdirector.util.Base.BaseUtils;
import com.soltevo.contentdirector.util.Base.DebugUtils;
import com.soltevo.contentdirector.util.Security.DESInputStream;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.util.zip.ZipInputStream;

//
// PayloadInputStream - don't use this class directly.  For reading Payloads, use Payload class
//
class PayloadInputStream 
			extends FilterInputStream
			implements IProgressReport
{
	PayloadInputStream(	InputStream bis	)
		{
		super(bis);
		entry 	= null;
		cooked 	= null;
		md		= null;
		} // PayloadInputStream() constructor

	void nextEntry(PayloadEntry entry, byte[] key)  
			throws Exception
		{
		// wrapping order
		// a CappedInputStream over the raw stream
		//   wrapped by a DESInputStream
		//   wrapped by a ZipInputStream 
		//   wrapped by a DigestInputStream	// for MD5 hashing
			
		this.entry = entry;
		// The cap stops reads from running into the bytes of the next entry.
		capped = new CappedInputStream(in, entry.getCook());	// only read what's expected
		cooked = capped;

		if (DebugUtils.CI_DEBUG) debugOut("nextEntry(): " + entry.toString());

		if (entry.isEncrypted())
			{
			if (DebugUtils.CI_DEBUG) debugOut("decrypting...");
			if (null == key)
				throw(new Exception("null key passed for requested decryption"));
			// Decryption sits innermost because the writer encrypts as the last step before the
			// file.
			cooked = new DESInputStream(cooked, key);
			}

		if (entry.isCompressed())
			{
			if (DebugUtils.CI_DEBUG) debugOut("decompressing...");
			ZipInputStream zis = new ZipInputStream(cooked); 
			// Moves to the single zip entry that the writer creates for each payload entry.
			zis.getNextEntry();
			cooked = zis;
			}
		
		if (entry.isHashed())
			{
			if (DebugUtils.CI_DEBUG) debugOut("hashing...");
			md = Payload.getMessageDigest();
			// The digest covers the decompressed, decrypted bytes, as the writer hashes before
			// compressing.
			cooked = new DigestInputStream(cooked, md);
			}
		} // nextEntry for the stream


	public int read() throws IOException
		{ 
		int c = cooked.read();
		// progress counts bytes handed to the caller after decoding, not bytes taken from the
		// underlying stream, and it accumulates across entries.
		if (c != -1) progress += 1;
		return(c);
		} // read()
	public int read(byte b[]) throws IOException
		{ 
		// This delegates, so progress is counted once.
		int c = read(b, 0, b.length);	// read(b, off, len) updates progress
		return(c);
		} // read(byte b[])
	public int read(byte b[], int off, int len) throws IOException
		{ 
		int c = cooked.read(b, off, len);
		if (c > 0) progress += c;
		return(c);
		} // read(byte b[], int off, int len)
		
	public void closeInputStream() throws IOException
		{
		// This closes the wrapped stream directly, bypassing the drain and digest check in
		// close().
		super.close();
		}
				
	public void close() throws IOException
		{
		if (DebugUtils.CI_DEBUG) debugOut("close()");
		// Unread bytes of this entry are consumed so the next entry starts at the right place.
		completeRead();					// ensure the entire entry is read
		if (entry.isHashed())
			{
			// md.digest() also resets the digest for later use.
			boolean isSame = java.security.MessageDigest.isEqual(entry.getDigest(), md.digest());
			if (!isSame)
				throw new HashMismatchException("MD5 hash mismatch");
			if (DebugUtils.CI_DEBUG) debugOut("close() MD5 match");
			}
		entry = null;
		} // just in time completion of the input stream
	
	private void completeRead() throws IOException
		{
		long len = capped.left();
		if (DebugUtils.CI_DEBUG) debugOut("completeRead() expected: " + entry.getCook() + " left: " + len);

		// Only the capped layer is drained, so these bytes bypass decryption, decompression and
		// hashing.
		long count = IOUtils.copyStream(capped, new BitBucketOutputStream());

			
		if (count > 0)
			{
			if (DebugUtils.CI_DEBUG) debugOut("completeRead() read: " + count);
			if (count != len)
				{ BaseUtils.getUtilLogger().traceMessage(1, 3, "completeRead() read != left"); throw (new IOException("completeRead() read != left")); }
			// Leftover bytes are accepted only for compressed entries, such as zip structures
			// after the entry data that the ZipInputStream did not consume. Example: cook 100 with
			// 90 consumed leaves 10. Draining 10 passes for a compressed entry and throws
			// otherwise.
			if (!entry.isCompressed())
				{
				BaseUtils.getUtilLogger().traceMessage(1, 3, "completeRead() for non-compressed entry returned > 0"); 
				throw (new IOException("completeRead() for non-compressed entry returned > 0")); 
				}
			}
		} // completeRead
			/**
			 * The capped stream is kept apart from cooked, which may wrap it in other layers.
			 */
			private	CappedInputStream capped;


	// housekeeping
	private PayloadEntry entry;
	private InputStream cooked;
	private MessageDigest	md;


	private static void debugOut(String str)
		{
		if (DebugUtils.CI_DEBUG) BaseUtils.getUtilLogger().traceMessage(5, 3, str);
		}

	
	// IProgressReport implementation
	public long getProgress() { return progress; }
	private long progress = 0;

} // PayloadInputStream
