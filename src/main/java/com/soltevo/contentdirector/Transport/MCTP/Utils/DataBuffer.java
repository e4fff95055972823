package com.soltevo.contentdirector.Transport.MCTP.Utils;

/**	DataBuffer -- a view (array, offset, length) onto a byte[] that lets
	callers pass around references into arrays without any copies.

	Several DataBuffers can refer to the same array, and their ranges
	can overlap.  It's up to the caller to keep them consistent.
 */
public class DataBuffer {
	
	/** Init to 0, null.  DataBuffers are used for moving around pointers
		into arrays, and to hold things in place.  <init>() calls just
		set up the structure for later use.
	 */
	public DataBuffer() { init(null, 0, 0); }

	/** Simple enough to stand alone, really.
	 */
	public DataBuffer(byte[] buffer, int start, int len)
	{
		init(buffer, start, len);
	}

	/** Convenience method to convert full arrays into addressable, functional ones.
	 */
	public DataBuffer(byte[] buffer) { init(buffer, 0, buffer.length); }

	/** Copy constructor -- Arg must be not null or <init>() fails
	 *	Init this to point to into that buffer at some offset
	 */
	public DataBuffer(DataBuffer that, int off) {
		// Moves the start forward by off and shrinks the length by the same amount, so the view
		// still ends where that one does.
		init(that.m_SourceBuffer, that.m_Offset+off, that.m_Length-off);
	}
	
	public DataBuffer(DataBuffer that, int off, int len) {
		init(that.m_SourceBuffer, that.m_Offset+off, len);
	}
	
	public void init(byte[] buffer, int start, int len)
	{
		m_SourceBuffer = buffer;
		m_Offset = start;
		m_Length = len;
	}
	
	public void init(DataBuffer that) {
		m_SourceBuffer = that.m_SourceBuffer;
		m_Offset = that.m_Offset;
		m_Length = that.m_Length;
	}

	public void setBuffer(byte[] buffer) { m_SourceBuffer = buffer; }

	public void setOffset(int value) { m_Offset = value; }

	public void setLength(int len) { m_Length = len; }
	
	/**
	 * The end of the view stays fixed; only the start moves up.
	 */
	public void bump(int amt) { m_Offset+=amt; m_Length-=amt; }
	
	public final byte[] byteArray() { return m_SourceBuffer; }

	public final int offset() { return m_Offset; }

	public final int length() { return m_Length; }
	
	public byte getValue(int off) { return m_SourceBuffer[m_Offset+off]; }
	
	public byte setValue(int off, byte value) { return m_SourceBuffer[m_Offset+off] = value; }
	
	/**
	 * Byte arithmetic wraps: 0x7f + 1 stores 0x80 (-128).
	 */
	public byte addValue(int off, byte value) { return m_SourceBuffer[m_Offset+off] += value; }
	
	public byte subValue(int off, byte value) { return m_SourceBuffer[m_Offset+off] -= value; }
	
	public byte orValue(int off, byte value) { return m_SourceBuffer[m_Offset+off] |= value; }
	
	public byte andValue(int off, byte value) { return m_SourceBuffer[m_Offset+off] &= value; }
	
	public byte xorValue(int off, byte value) { return m_SourceBuffer[m_Offset+off] ^= value; }

	/**
	 * Direction is this -> that; that's full length is always written, with zeros after the copied
	 * part.
	 */
	public int copyValue(DataBuffer that)
	{
		// pick the smaller number
		int min = Math.min(m_Length, that.m_Length);
		System.arraycopy(m_SourceBuffer, m_Offset, that.m_SourceBuffer, that.m_Offset, min);
		// If the source was smaller, null-fill here and return
		if(min < that.m_Length)
			for(int i=min; i<that.m_Length; i++)
				that.m_SourceBuffer[that.m_Offset+i] = 0;
		return that.m_Length;
	}
	
	public void setValue(byte value)
	{
		for(int i=0; i<m_Length; i++)
			m_SourceBuffer[m_Offset+i] = value;
	}
	
	public void setZero()
	{
		for(int i=0; i<m_Length; i++)
			m_SourceBuffer[m_Offset+i] = 0;
	}
	
	/**
	 * Copies that into this, the reverse of copyValue(that).
	 */
	public void setValue(DataBuffer that) { that.copyValue(this); }
	
	public void addValue(DataBuffer that)
	{
		int min = Math.min(m_Length, that.m_Length);
		// Only the common prefix is changed; any bytes of this past that's length keep their
		// values.
		for(int i=0; i<min; i++)
			m_SourceBuffer[m_Offset+i] += that.m_SourceBuffer[that.m_Offset+i];
	}
	
	public void subValue(DataBuffer that)
	{
		int min = Math.min(m_Length, that.m_Length);
		for(int i=0; i<min; i++)
			m_SourceBuffer[m_Offset+i] -= that.m_SourceBuffer[that.m_Offset+i];
	}
	
	public void orValue(DataBuffer that)
	{
		int min = Math.min(m_Length, that.m_Length);
		for(int i=0; i<min; i++)
			m_SourceBuffer[m_Offset+i] |= that.m_SourceBuffer[that.m_Offset+i];
	}
	
	public void andValue(DataBuffer that)
	{
		int min = Math.min(m_Length, that.m_Length);
		for(int i=0; i<min; i++)
			m_SourceBuffer[m_Offset+i] &= that.m_SourceBuffer[that.m_Offset+i];
	}
	
	public void xorValue(DataBuffer that)
	{
		int min = Math.min(m_Length, that.m_Length);
		for(int i=0; i<min; i++)
			m_SourceBuffer[m_Offset+i] ^= that.m_SourceBuffer[that.m_Offset+i];
	}
	
	public long bytesToLong()
	{
		return MCTPUtils.bytesToLong(m_SourceBuffer, m_Offset, m_Length);
	}

	public Object unserializeObject()
	{
		return MCTPUtils.unserialize(m_SourceBuffer, m_Offset, m_Length);
	}

	//--- Everything down here assumes that you KNOW what you're doing! ---
	
	/** Grab the first byte of the source buffer and return it.
 	 */
	public byte nextByte() {
		byte retVal = m_SourceBuffer[m_Offset];
		bump(1);
		return retVal;
	}

	/** Return the first n bytes, bumping offset and length accordingly.
	 */
	public long nextValue(int count) {
		// Reads count bytes from the current offset, then moves past them.
		long retVal = MCTPUtils.bytesToLong(m_SourceBuffer, m_Offset, count);
		bump(count);

		return retVal;
	}

	/** Insert_something_() routines are append operations, but don't
	 *	validate that there's still room in the buffer.  Up to you, dude
	 */
	public void insertByte(byte value) {
		m_SourceBuffer[m_Offset] = value;
		bump(1);
	}

	/** A generic insert routine that handles strings, arrays, etc in a way
		that'll result in it being decoded properly elsewhere.

		A length of 0x7F or smaller is sent as-is, otherwise an extra byte
		holding 0x80 | (number of value bytes) is written in front of the
		value.  This is stripped off at the other end!
		
		Note:  This is the WAY things get encoded.  Using a different
		length result like 2 bytes or 4 bytes will result in breaking
		MCTP communication elsewhere.
	 */
	public void insertLength(long length) {
		// Over 0x7F, one count byte 0x80|n is written, then n big-endian value bytes without
		// leading zeros: 300 is written as 82 01 2C.
		if(length <= 0x7F)
			insertByte((byte)length);
		else
			insertValue(length, (byte)0x80);
	}
	public void insertLength(long length, byte bytes) {
		if(bytes > 1) {
			// With bytes = 3 this writes 0x82, then the value in 2 bytes; with bytes of 1 or less
			// there is no prefix byte.
			insertByte((byte)((bytes-1)|0x80));
			insertSizedValue(bytes-1, length);
		} else {
			insertSizedValue(bytes, length);
		}
	}
	
	public byte insertValue(long value) { return insertValue(value, (byte)0); }

	private byte insertValue(long value, byte bytes) {
		// Remembers where the count byte goes; its value is known only after the value bytes are
		// written.
		int off = m_Offset;

		// Leave room for the length
		bump(1);

		byte count = 0;

		// Write the value, skipping leading zero bytes
		for(int i=(56); i>=0; i-=8)
		{
			byte b = (byte)(value >> i);
			// Only leading zeros are skipped; once a byte is written, later zero bytes are kept. A
			// value of 0 writes no value bytes and a count of 0.
			if(count == 0 && b == 0)
				continue;
			insertByte(b);
			count++;
		}

		/* Write the length (update it) */
		m_SourceBuffer[off] = (byte)(bytes|count);

		return count;
	}
	
	/** Assumed to be appending after current m_Offset
 	 */
	public void insertSizedValue(int size, long value) {		
		MCTPUtils.longToBytes(m_SourceBuffer, m_Offset, size, value);
		bump(size);
	}

	/**	Copies the first len bytes of the passed in array to the current
		offset and bumps past them.
 	 */
	public int insertBuffer(byte[] buffer, int len) {
		// There is no room check here; arraycopy throws if fewer than len bytes remain in the
		// array.
		System.arraycopy(buffer, 0, m_SourceBuffer, m_Offset, len);
		bump(len);

		return len;
	}

	/** Convenience methods
 	 */
	public int insertBuffer(DataBuffer that) {
		return insertBuffer(that, Math.min(m_Length, that.m_Length));
	}
	
	/** Copies len bytes from that buffer's offset to this buffer's
		offset and bumps past them.
	 */
	public int insertBuffer(DataBuffer that, int len) {
		System.arraycopy(that.byteArray(), that.offset(), m_SourceBuffer, m_Offset, len);
		bump(len);
		return len;
	}

	/** Copy min(room left after this's offset+length, that.length()) bytes
	 *	from _that's current offset_ to _this's offset+length_ and grow
	 *	this length accordingly.
	 */
	public int addBuffer(DataBuffer that) {
		// Room is measured to the end of the backing array, not to the end of this view.
		int len = Math.min(m_SourceBuffer.length-m_Offset-m_Length, that.m_Length);

		// Appends after the end of this view, not at its offset.
		System.arraycopy(that.byteArray(), that.offset(), m_SourceBuffer, m_Offset+m_Length, len);
		m_Length+=len;

		return len;
	}
	
	/** Return the length of an MCTP length-thing and bump() as necessary.
 	 */
	public long nextLength() {
		long retVal = 0;

		// return length
		byte br = nextByte();
		// The byte is signed: only 0x01..0x7F are positive. 0x00 and prefix bytes 0x80..0xFF take
		// the else branch. For example, 82 01 2C reads back as 300 and uses 3 bytes.
		if(br > 0) {
			retVal = br;
		}
		else {
			retVal = nextValue(br & 0x7F);
		}

		return retVal;
	}

	public String toString() {
		StringBuffer sb = new StringBuffer(3*m_Length);
		for(int i=0; i<m_Length; i++) {
			sb.append(" ");
			// Masking with 0xFF keeps negative bytes from printing as ffffffxx; values below 0x10
			// print as one digit.
			sb.append(Integer.toHexString(m_SourceBuffer[m_Offset+i]&0xFF));
		}
		return sb.toString();
	}
	
	/**
	 *	Self-test
	 */
	public static void main(String[] args) {
		// Functional Test - Legacy methods
		DataBuffer db = new DataBuffer(new byte[256]);
		for(int i=0; i<db.length();) {
			// Each index gets its own value; the entries from 128 to 255 are stored as negative
			// bytes.
			db.setValue(i, (byte)(i++)); // I know, I should do i++; db.set(i,...)
		}
		System.out.println(db);

	}

	protected byte[] m_SourceBuffer;
	protected int m_Offset;
	protected int m_Length;
}
