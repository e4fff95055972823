/*
 * A first-in, first-out queue of perf events: add appends at the tail and remove takes from the
 * head.
 */
package com.soltevo.contentdirector.PerfServer;

import com.soltevo.contentdirector.Interfaces.Common.IPerfEvent;

import java.util.LinkedList;

class PerfEventQueue
	{
	public PerfEventQueue() { }
	public boolean isEmpty() { return m_List.size() == 0; }
	public int size() { return m_List.size(); }
	/**
	 * On an empty queue get(0) throws IndexOutOfBoundsException, so check isEmpty first.
	 */
	public synchronized IPerfEvent front() { return (IPerfEvent)m_List.get(0); }
	public synchronized void add(IPerfEvent pe) { m_List.add(pe); }
	public synchronized IPerfEvent remove() { IPerfEvent pe = front(); m_List.remove(0); return pe; }
	private LinkedList m_List = new LinkedList();
	};
