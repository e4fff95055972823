/*
 * Payload manages a content assignment file as a sequence of entries, each written through a
 * PayloadOutputStream that appends to the file and can encrypt, compress and hash the data, or
 * read back one entry at a time through a PayloadInputStream over a supplied stream. The entry
 * field is shared by the output calls. getOutputStream sets the entry's flags and opens the
 * stream, and closeOutputStream closes it, which fills in the entry's offsets, sizes and digest,
 * then returns that entry. Only one output stream can be open at a time. complete() records the
 * time elapsed since construction and refreshes the size.
 */
package com.soltevo.contentdirector.util.ContentAssignment;

import com.soltevo.contentdirector.Interfaces.BackEnd.IProgressReport;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

//
// Payload
//
public class Payload	
			extends BaseAssgn		
			implements IDeliverable
{
	// constructors
	public Payload (	
	String file	)	
		{
		this(new File(file));
		}
	public Payload (	
	File file	)	
		{
		super(file);
		init();
		} // Payload for a file
		
	public Payload (
	int assgnCode, 
	short permCode	)
	throws IOException
		{
		super(assgnCode, permCode);
		init();
		} // Payload for a new file
	
	public Payload (	InputStream is	)
		{
		// No file is passed to the base, so this instance can only read from the given stream.
		super(null);
		init();
		// This must follow init(), which resets pis to null.
		pis = new PayloadInputStream(is);
		} // Payload that only works for input

	private void init()
		{
		initTime = System.currentTimeMillis();
		ttc = -1;
		pos = null;
		pis = null;
		entry = null;
		}

	public void complete()	// mark the end of the payload
		{
		// The elapsed milliseconds since construction; getCreateTime reports -1 until this runs.
		ttc = System.currentTimeMillis() - initTime;
		setSize();
		}

	// options available when adding entries 
	public final static int PL_ENCRYPT 		= 1 << 0;
	public final static int PL_COMPRESS 	= 1 << 1;
	public final static int PL_HASH 		= 1 << 2;

	private long ttc;
	private long initTime;
	private PayloadEntry entry;	// shared by the I/O streams for one entry
	private PayloadInputStream pis;
	private PayloadOutputStream pos;
	
	public static MessageDigest getMessageDigest() 
			throws NoSuchAlgorithmException
		{
		return MessageDigest.getInstance("MD5");
		}

	OutputStream getRawOutputStream() throws IOException
		{
		RandomAccessFile raf = new RandomAccessFile(getAbsoluteName(), "rw");
		// Seeking to the end makes every new entry append after the existing data; the
		// FileOutputStream shares the descriptor, so it writes from that position.
		raf.seek(raf.length());
		return new FileOutputStream(raf.getFD());
		} // getRawOutputStream()

	public InputStream getInputStream(PayloadEntry entry, byte[] key) throws Exception
		{
		pis.nextEntry(entry, key);
		return pis;
		}


	public PayloadOutputStream getOutputStream(int options, byte[] key, int zipLevel) throws Exception
		{
		// if options specify none of encryption, compression or hashing,
		// the data will be passed through unchanged
		
		if (null != pos)
			throw new Exception("OutputStream already open");
		// pos is set before the entry is built, so a second call before closeOutputStream throws.
		pos = new PayloadOutputStream(this);

		entry = new PayloadEntry();
		// Each flag is one bit, so options 5 (PL_ENCRYPT | PL_HASH) gives an encrypted, hashed and
		// uncompressed entry.
		entry.setCompressed((options & PL_COMPRESS) > 0);
		entry.setHashed((options & PL_HASH) > 0);
		entry.setEncrypted((options & PL_ENCRYPT) > 0);
		entry.setZipLevel(zipLevel);
		pos.putNextEntry(entry, key);
		return pos;
		} // getOutputStream
	
	public PayloadEntry closeOutputStream() throws Exception
		{
		if (null == pos)
			throw new Exception("stream is not open");
		// Closing fills in the entry's offsets, sizes and digest, and clearing pos allows the next
		// entry to be opened.
		pos.close();
		pos = null;
		return entry;
		} // closeOutputStream
		
	public void closeInput() throws IOException
		{
		// This closes the underlying stream directly, skipping the per-entry drain and hash check
		// that closeInputStream performs.
		if (null != pis)
			pis.closeInputStream();
		}

	public void closeInputStream() throws Exception
		{
		if (null == pis)
			throw new Exception("stream is not open");
		pis.close();
		pis = null;
		}


	// IDeliverable implementation
	public long getProductId()
		{
		long pid = super.getProductId();
		// An empty payload, with size below 1, reports product id 0.
		if (getSize() < 1)
			pid = 0;
		return pid;
		} // getProductId
	public IProgressReport getProgressReporter()
		{ return pis; }
	public long getCreateTime()
		{ return ttc; }
	public int getType()
		{ return 99; }
	public boolean hasData()
		{ return getSize() > 0; }
	protected String getTypeName()
		{ return "pay"; }

}
