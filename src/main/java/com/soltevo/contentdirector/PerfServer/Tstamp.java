package com.soltevo.contentdirector.PerfServer;

/**
 * Convenience class to load timestamp long into a queue
 */
class Tstamp
{
	/**
	 * Stays 0 until put is called.
	 */
	private	long	m_Tstamp;		// this is the timestamp
	public long get() { return this.m_Tstamp; }
	public void put(long val) { m_Tstamp = val;}
}
