/*
 * PayloadEntry holds the metadata for one payload entry: raw and cooked sizes, data and next-entry
 * offsets, the hash, compression and encryption flags, the zip level, a digest and a modification
 * time. Entries travel as strings: encode() uses Java serialization and then Base64, and the
 * String constructor reverses both steps before copying the fields into the new object.
 * PayloadOutputStream fills in the sizes, offsets and digest when its stream closes.
 * PayloadInputStream uses the cooked size to limit what it reads and uses the digest to verify the
 * data.
 */
package com.soltevo.contentdirector.util.ContentAssignment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Date;

import netapp.util.Base64;

//
// PayloadEntry - metadata for one entry in a payload
//
public class PayloadEntry
		implements Serializable
{
	// encodes / decodes an entry to/from a string.	
	// The encoding is the serialized entry in base64
	public PayloadEntry(		// an empty entry
	)
		{
		// An empty entry starts with zero sizes and offsets, all flags false, no digest and zip
		// level 0.
		setRaw(0);
		setCook(0);
		setDataOffset(0);
		setEntryOffset(0);
		setDigest(null);
		setHashed(false);
		setCompressed(false);
		setEncrypted(false);
		setZipLevel(0);
		setModtime(0);
		} // PayloadEntry
		
	public PayloadEntry(		// an existing entry
	String  encoded
	) throws Exception
		{
		// The Base64 text is decoded into serialized bytes first.
		byte	buf[] = decode(encoded);	// decode first
		ByteArrayInputStream bis		= new ByteArrayInputStream(buf);
		ObjectInputStream ois 			= new ObjectInputStream(bis)
			{
			protected Class<?> resolveClass(ObjectStreamClass desc)
					throws IOException, ClassNotFoundException
				{
				String name = desc.getName();
				// "[B" is the JVM name for byte[], which the digest field needs. Any other class
				// is rejected before it is loaded.
				if (!name.equals(PayloadEntry.class.getName()) && !name.equals("[B"))
					throw new InvalidClassException(name, "unexpected class in payload entry");
				return super.resolveClass(desc);
				}
			protected Class<?> resolveProxyClass(String[] interfaces)
					throws IOException, ClassNotFoundException
				{
				// Proxy classes are always rejected.
				throw new InvalidClassException("proxy", "unexpected class in payload entry");
				}
			};
		// A constructor cannot return the deserialized instance, so its fields are copied into
		// this one below.
		PayloadEntry	pe				= (PayloadEntry)ois.readObject();
		ois.close();

		raw						= pe.raw;	
		cooked 					= pe.cooked;
		dataOffset				= pe.dataOffset;
		entryOffset			= pe.entryOffset;
		digest					= pe.digest;	
		isHashed				= pe.isHashed;	
		isCompressed		= pe.isCompressed;
		isEncrypted			= pe.isEncrypted;
		zipLevel				= pe.zipLevel;
		modtime					= pe.modtime;
		}
	public String encode(
	) throws Exception
		{
		ByteArrayOutputStream bos 	= new ByteArrayOutputStream();
		ObjectOutputStream oos 			= new ObjectOutputStream(bos);
		// Serializes every field, including the digest array, into the byte buffer that is then
		// Base64-encoded.
		oos.writeObject(this);
		oos.flush();
		oos.close();

		byte buf[] =  bos.toByteArray();
		String encoded_entry = encode(buf);
	
		return encoded_entry;
		} // encode
	private String  encode(byte buf[])
		{ return  Base64.encode(buf); } // simple base 64
	private byte[] decode(String plain)
		{ return (Base64.decode(plain)); }

	// read-only attributes, available in all streams
	public int getZipLevel()			{ return zipLevel; }
	public long getRaw() 				{ return raw; }
	public long getCook() 				{ return cooked; }
	public long getDataOffset() 		{ return dataOffset; }
	public long getModtime() 			{ return modtime; }
	/**
	 * This returns the stored array itself, not a copy.
	 */
	public byte[] getDigest() 			{ return digest; }
	public boolean isHashed() 			{ return isHashed; }
	public boolean isCompressed() 		{ return isCompressed; }
	public boolean isEncrypted() 		{ return isEncrypted; }

	// modification methods, available in building (output) streams
	public void setZipLevel(int l) 		{ zipLevel = l; }
	public void setDataOffset(long o) 	{ dataOffset = o; }
	public void setEntryOffset(long o) 	{ entryOffset = o; }
	public void setRaw(long raw) 						{ this.raw = raw; }
	public void setCook(long cooked) 					{ this.cooked = cooked; }
	public void setModtime(long modtime) 				{ this.modtime = modtime; }
	public void setDigest(byte[] digest) 				{ this.digest = digest; }
	public void setHashed(boolean isHashed) 			{ this.isHashed = isHashed; }
	public void setCompressed(boolean isCompressed) 	{ this.isCompressed = isCompressed; }
	public void setEncrypted(boolean isEncrypted) 		{ this.isEncrypted = isEncrypted; }

	/**
	 * Encoding and decoding must agree on this value, or deserialization fails with
	 * InvalidClassException.
	 */
	static final long serialVersionUID = 1072;

	private int zipLevel;
	private long raw, cooked, dataOffset, entryOffset, modtime;
	private byte digest[];
	private boolean isHashed, isCompressed, isEncrypted;

	public String toString()
		{
		StringBuffer sb = new StringBuffer();
		sb.append("PayloadEntry ");
		sb.append("raw: ");						// uncooked size
		sb.append(raw);
		sb.append(" cooked: ");				// size after encryption and compression
		sb.append(cooked);
		sb.append(" dataOffset: ");		// the offset where the entry starts
		sb.append(dataOffset);
		sb.append(" entryOffset: ");	// the offset where the next entry starts
		sb.append(entryOffset);
		sb.append(" isHashed: ");
		sb.append(isHashed);
		sb.append(" isCompressed: ");
		sb.append(isCompressed);
		sb.append(" isEncrypted: ");
		sb.append(isEncrypted);
		sb.append(" zipLevel: ");
		sb.append(zipLevel);
		sb.append(" modtime: ");
		// modtime is read as milliseconds since the epoch.
		sb.append(new Date(modtime).toString());
		return sb.toString();
		}

} // PayloadEntry
