package com.soltevo.contentdirector.Transport.MCTP.Utils;

/**
 *	Usage:
 *	To preserve the state of the bitmask, copy the byte array returned
 *	by toArray() into a new array and use it locally. DO NOT MODIFY 
 *	THE RETURNED BYTE ARRAY!!!
 *	The number of bytes up to the last non-zero byte can be discovered
 *	by using the bitmask method getActiveLength().
 *
 *	Basically, make a separate copy!
 */
public class BitMask 
{
	/**	Bit index to byte index conversions are done with shifts and masks.
	 */
	private static final int ADDRESS_BITS_PER_UNIT  = 3;   // 2^3 = 8 bits / byte
	private static final int BITS_PER_UNIT          = 8;   // 2^3 = 8 bits / byte
	private static final int BIT_INDEX_MASK         = 0x07; // bit index mask
	private static final int UNIT_MASK              = 0xff; // byte value mask

	public BitMask(int nbits)
	{
		if (nbits < 0)
		{
			throw new NegativeArraySizeException(Integer.toString(nbits));
		}

		// Rounds up to whole bytes: 90 bits gives (90+7)>>3 = 12 bytes, and 0 bits gives an empty
		// array.
		m_BytesInUse = unitIndex(nbits + BIT_INDEX_MASK); // round up to a byte offset
		m_StatusBits = new byte[m_BytesInUse]; // init all to 0
		m_Length = nbits;
	}

	/** Determine the length of the total number of bits defined.
	 *
	 *  @return     An integer representing the length of the bit field.
	 */
	public int length() { return m_Length; }

	/**
	 * This is the size in bytes, not bits; length() gives the bit count.
	 */
	public int size() { return m_BytesInUse ; }

	/** Set a bit.
	 *
	 *  @param      index       Integer representing the bit index to set.
	 *  @return     The previous state of the bit.
	 */
	public boolean set(int index)
	{
		if (index < 0 || index > m_Length)
		{
			throw new IndexOutOfBoundsException(Integer.toString(index));
		}

		// Reads the old state before changing the byte so the caller gets the previous value.
		boolean t = (m_StatusBits[unitIndex(index)]&bit(index)) != 0;
		m_StatusBits[unitIndex(index)] |= bit(index);

		return t;
	}

	/** Clear a bit.
	 *
	 *  @param      index       Integer representing the bit index to clear.
	 *  @return     The previous state of the bit.
	 */
	public boolean clear(int index)
	{
		if (index < 0 || index > m_Length)
		{
			throw new IndexOutOfBoundsException(Integer.toString(index));
		}

		boolean t = (m_StatusBits[unitIndex(index)]&bit(index)) != 0;
		// Masking with the inverted bit leaves the other seven bits in the byte unchanged.
		m_StatusBits[unitIndex(index)] &= ~bit(index);

		return t;
	}

	public void clearAll()
	{
		for (int i = 0; i < m_BytesInUse; i++)
		{
			m_StatusBits[i] = 0;
		}
	}

	public void setAll()
	{
		for (int i = 0; i < m_BytesInUse; i++)
		{
			// Fills whole bytes, so padding bits past length() in the last byte are set too, and
			// getActiveLength() counts that byte.
			m_StatusBits[i] = (byte)0xff;
		}
	}

	/** Gets the state of a given bit.
	 *
	 *  @param      bitIndex    Integer representing the bit index to get.
	 */
	public boolean get(int bitIndex)
	{
		if (bitIndex < 0 || bitIndex > m_Length)
		{
			throw new IndexOutOfBoundsException(Integer.toString(bitIndex));
		}

		return (m_StatusBits[unitIndex(bitIndex)]&bit(bitIndex)) != 0;
	}


	/** Exposes internal byte array.  Be useful if something wants a copy of the bitmask.
	 *
	 * 	Warning:  This method should not be used without careful consideration.  Pay attention to
	 *	length() in some fashion or other if you're going to use this.
	 */
	public byte[] toArray() { return m_StatusBits; }
	
	/** Determine the actual/useful length of the bitmask in bytes: the
	 *	number of bytes up to and including the last non-zero byte.  This
	 *	isn't the same as length().
 	 */
	public int getActiveLength() 
	{ 
		// Scans back from the last byte; returns 0 when every byte is zero.
		int i;
		// this knows nothing about partial bytes, but seems good enough
		for(i=m_BytesInUse; i>0 && m_StatusBits[i-1] == 0; i--)
			; 

		return i;
	}

	/**
	 *	This check exists to determine if all the bits we're looking for
	 *	are set in the bitmap.
	 */
	public boolean allSet() 
	{
		return allSet(m_StatusBits, m_Length);
	}
	
	public boolean allSet(int length) 
	{
		return allSet(m_StatusBits, length);
	}

	/**
	 *	Checks that the first $bits bits of the array are set.  If that
	 *	count isn't a multiple of 8, the remaining bits of the last byte
	 *	are ignored.  So a field with bits out to 31, and given a
	 *	length of 30 (bits) will still return true if bits 0-29 are set.
	 */
	public static boolean allSet(byte[] mask, int bits) 
	{
		return allSet(mask, 0, bits);
	}
	
	public static boolean allSet(byte[] mask, int offset, int bits)
	{
		int i = 0;

		// Whole bytes only: bits/8 bytes starting at offset must all be 0xff.
		for(i=offset; i<bits/8+offset; i++)
			if(mask[i] != (byte)UNIT_MASK)
				return false;

		/* check any excess bits without otherwise extending array */
		if(bits%8 > 0)
		{
			// Bit i sits at 1<<(i%8), so the leftover bits are the low ones. For 30 bits: 6 left
			// over, shift by 2, remain = 0x3f.
			int nbitsLeft = 8-bits%8;
			int remain = UNIT_MASK >> nbitsLeft;
			if((mask[i]&remain) == remain)
				return true;
			else
				return false;
		}

		return true;
	}
	
	public static boolean allSet(DataBuffer mask, int bits)
	{
		// Compares the bit count against the buffer's length() before reading its bytes.
		if (bits > mask.length())
			return false;
		return allSet(mask.byteArray(), mask.offset(), bits);
	}

	public String toString()
	{
		StringBuffer rtr = new StringBuffer(BITS_PER_UNIT * m_Length+2);
		String delim = "";
		rtr.append('{');

		for (int i = 0; i < m_Length; i++)
		{
			if (get(i))
			{
				rtr.append(delim);
				delim = ", ";
				rtr.append(i);
			}
		}

		rtr.append('}');
		return rtr.toString();
	}

	public String toBinaryString()
	{
		return toBinaryString(m_StatusBits, 0, m_Length);
	}

	/**
	 *	Renders len bits of the array, starting at byte offset, as 0/1
	 *	characters grouped by byte, 64 bits per line.
	 */
	public static String toBinaryString(byte[] ba, int offset, int len)
	{
		int nBytes = (len+BITS_PER_UNIT)/BITS_PER_UNIT;
		int nLines = (nBytes+BITS_PER_UNIT)/BITS_PER_UNIT;
		StringBuffer rtr = new StringBuffer(len+nBytes+nLines);

		for (int i = 0; i < len; i++)
		{
			// Also true at i = 0, so the output always starts with a line break; a new line begins
			// every 64 bits.
			if (i%(8*BITS_PER_UNIT)== 0)
				rtr.append("\r\n");
			if (i%BITS_PER_UNIT==0)
				rtr.append(" ");
			// offset is a byte offset; bit positions are counted from that byte.
			rtr.append(((ba[offset + unitIndex(i)]&bit(i)) != 0) ? "1" : "0");
		}
		rtr.append("\r\n");

		return rtr.toString();
	}

	// convenience method to size byte arrays for use with this class
	public static int byteArraySize(int nBits)
	{ return (nBits + BIT_INDEX_MASK)>>ADDRESS_BITS_PER_UNIT; }

	// take an arbitrary bit index & convert to corresponding byte array index
	private static final int unitIndex(int bitIndex)
	{
		// For example, bit 13 is in byte 1 (13>>3), at mask 1<<5.
		return bitIndex >> ADDRESS_BITS_PER_UNIT;
	}

	// return byte where ONLY bitIndex (mod 8) is set (1, 2, 4, ..., 128)
	private static final byte bit(int bitIndex)
	{ return (byte)(1 << (bitIndex & BIT_INDEX_MASK)); }

	private byte[]       m_StatusBits;  /* array of bytes to hold bits */
	private int           m_Length        = 0;  // number of bits available TO this collection
	private int           m_BytesInUse    = 0;

	public static void main(String [] argv)
	{
		byte [] ab = new byte[4]; // will give me up to 32 bits
		ab[0] = (byte)0;
		ab[1] = (byte)1;
		ab[2] = (byte)2;
		ab[3] = (byte)3;
		// 90 bits take 12 bytes; bit 89 is bit 1 of byte 11.
		BitMask bm = new BitMask(90);
		bm.set(bm.length()-1);
		System.out.println(bm + "\r\n"
			+ bm.toBinaryString() + BitMask.toBinaryString(ab, 0, 30));
	}
}
