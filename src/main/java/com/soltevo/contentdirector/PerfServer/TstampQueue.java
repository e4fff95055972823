package com.soltevo.contentdirector.PerfServer;

import java.util.LinkedList;

/*
=================================================================================
Class:	TstampQueue											Package: PerfServer

Description: 
        This class implements a FIFO queue using LinkedList. Used to queue timestamps.


=================================================================================
*/
class TstampQueue
{
	private	LinkedList	m_List;	// this is the list of timestamps

	/**
	* Constructor for TstampQueue
	*/
	public TstampQueue()
	{
		m_List = new LinkedList();
	}

	public boolean isEmpty()
	{
		// called to check that list is not empty 
		return (m_List.size() == 0);
	}

	public int size()
	{
		// called to get the size of the FIFO queue
		return m_List.size();
	}

	public synchronized void add(Tstamp tstamp)
	{
		m_List.add(tstamp);
	}

	/**
	 * Takes from the head while add appends to the tail, so timestamps leave in arrival order.
	 */
	public synchronized Tstamp remove()
	{
		// toss the oldest
		Tstamp oldest_tstamp = (Tstamp)m_List.get(0);	// this is the oldest Tstamp; remove first entry
		m_List.remove(0);
		return oldest_tstamp;
	}
}
