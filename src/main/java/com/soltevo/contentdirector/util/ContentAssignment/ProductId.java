package com.soltevo.contentdirector.util.ContentAssignment;

import com.soltevo.contentdirector.util.Base.ASSERT;

import java.util.Random;

public class ProductId 
{
	private long pid;
	// A long, bit packed with assgnCode in upper 32 bits, typeCode in bits 16-31,
	// random bits in bits 4-15 and permCode in the low bits

	public ProductId(long productId) { pid = productId; }

	public ProductId(
	int assgnCode,
	int typeCode, 
	short permCode)
		{
		pid = assgnCode;
		pid <<= 32;

		ASSERT.assertTrue(typeCode >= 0);
		ASSERT.assertTrue(permCode >= 0);
		ASSERT.assertTrue(typeCode <= 0x7fff);
		ASSERT.assertTrue(permCode <= MAX_PERM);

		int ran_mask = 0x0fff << 4;	// high order nibbles, within the FFFF low order bits
				
		int lib = (typeCode << 16) | permCode | (ran.nextInt() & ran_mask);

		// typeCode is at most 0x7fff, so lib is never negative. Widening it to long therefore adds
		// no sign bits and leaves the assgnCode half intact.
		pid |= lib;
		}
		
	public long get() { return pid; }
		
	public int getAssgnCode() { return (int)(pid >> 32); }
	/**
	 * The signed shift is safe because bit 31 is always zero. For example, assgnCode 1, typeCode 5
	 * and permCode 3 pack as 0x0000000100050003 plus random bits in 0xFFF0, and this returns 5.
	 */
	public int getTypeCode() { return ((int)pid) >> 16; }
	public short getPermCode() {return (short)(((int)pid) & PERM_MASK); }

	public String toString()
		{
		if (null == spid)
			return String.valueOf(pid);
		else
			return spid;
		}
	private String spid = null;
	
	// random number generator for assigning product id's
	private static Random ran = new Random(System.currentTimeMillis());

	private static final int RAN_MASK = 0x0FFF << 4;	// high order nibbles, within the FFFF low order bits
	private static final int PERM_MASK = 0x000F;
	private static final int MAX_PERM = PERM_MASK + 1;
}
