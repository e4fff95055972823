package com.soltevo.contentdirector.util.ContentAssignment;

import com.soltevo.contentdirector.util.Base.BaseUtils;
import com.soltevo.contentdirector.util.Security.DESOutputStream;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.security.DigestOutputStream;
import java.security.MessageDigest;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * PayloadOutputStream appends one entry to the payload file, and Payload creates a new instance
 * for each entry. putNextEntry layers DES encryption, then zip compression, then MD5 hashing over
 * the file stream as the entry's flags require. Writes pass through the outermost layer and count
 * the caller's bytes. close() flushes and closes the chain, then takes the entry's offset and
 * cooked size from how much the payload grew.
 */
public class PayloadOutputStream 
	extends FilterOutputStream
{
	PayloadOutputStream(Payload payload)
		throws IOException
		{
		super(payload.getRawOutputStream());
		this.payload = payload;

		entry = null;
		count = 0;
		}
		

	public void putNextEntry(PayloadEntry entry, byte[] key) throws Exception  
		{
		// the raw output stream
		// wrapped by a DESOutputStream
		// wrapped by a ZipOutputStream
		// wrapped by a DigestOutputStream

		++count;
		this.cooked = out;
		this.entry = entry;
		// Recorded so close() can derive sizes: a payload of 1000 bytes that grows to 1250 gives
		// dataOffset 1000, cooked 250 and entryOffset 1250.
		startSize = payload.getSize();

		if (entry.isEncrypted())
			{
			debugOut("encrypting...");
			if (null == key)
				throw (new Exception("null key passed for requested encryption"));
			cooked = new DESOutputStream(cooked, key);
			}
		if (entry.isCompressed())
			{
			debugOut("compressing...");
			ZipOutputStream zos = new ZipOutputStream(cooked);
			zos.setLevel(entry.getZipLevel());
			// Each zip stream holds one entry, named by its sequence number; the reader opens the
			// first entry it finds.
			zos.putNextEntry(new ZipEntry("entryNum" + count));
			cooked = zos;
			}
		if (entry.isHashed())
			{
			debugOut("hashing...");
			md = Payload.getMessageDigest();
			cooked = new DigestOutputStream(cooked, md);
			}
		} // putNextEntry


	public void write(int b) throws IOException
		{ cooked.write(b); rawWritten += 1; }
	public void write(byte[] b) throws IOException
		{ cooked.write(b); rawWritten += b.length; }
	public void write(byte[] b, int off, int len) throws IOException
		{ cooked.write(b, off, len); rawWritten += len; }

	public void close() throws IOException
		{
		cooked.flush();
		out.flush();
		// The size is read only after the streams are closed, so every byte written is counted.
		cooked.close();		// closing the ZipOutputStream closes the underlying stream
		out.close();
		long size = payload.getSize();
		long cooked = size - startSize;
		entry.setDataOffset(startSize);
		entry.setEntryOffset(startSize + cooked);
		entry.setCook(cooked);
		entry.setRaw(rawWritten);
		// The digest is taken after all data has passed through the digest layer.
		if (entry.isHashed()) entry.setDigest(md.digest());
		entry = null;
		} // just in time completion of the output stream

	// housekeeping
	private Payload payload;
	private PayloadEntry entry;
	private OutputStream cooked;
	private long totalRead, rawWritten, startSize;
	private	MessageDigest	md;
	private int count;
	private static void debugOut(String str)
		{
		BaseUtils.getUtilLogger().traceMessage(5, 4, str);
		}

} // PayloadOutputStream
