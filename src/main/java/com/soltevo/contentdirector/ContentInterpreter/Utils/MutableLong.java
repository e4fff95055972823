/*
 * Long counter mirroring MutableInt: every method locks the instance, so concurrent updates do not
 * lose increments.
 */
package com.soltevo.contentdirector.ContentInterpreter.Utils;

public class MutableLong
{
	long longVal = 0;

	public MutableLong ()
	{
	}

	public MutableLong (long longVal) 
	{
		this.longVal = longVal;
	}

	public synchronized void add (long val) { longVal += val; }
	public synchronized void increment () { longVal++; }
	public synchronized void decrement () { longVal--; }
	public synchronized long value () { return longVal; }
	public synchronized void  set (long val) { longVal = val; }
}
