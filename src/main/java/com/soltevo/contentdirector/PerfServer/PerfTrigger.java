/*
 * Queues the timestamp of each event it is triggered with, so a reader can poll for one or block
 * until one arrives.
 */
package com.soltevo.contentdirector.PerfServer;

import com.soltevo.contentdirector.Interfaces.Common.IPerfEvent;
import com.soltevo.contentdirector.Interfaces.Common.IPerfTrigger;

public class PerfTrigger implements IPerfTrigger 
	{
	/**
	 * Polling returns 0 when no timestamp is queued and does not wait.
	 */
	public long getTimeStamp() { return (m_TsQueue.isEmpty()) ? 0 : m_TsQueue.remove().get(); }
	public synchronized long waitTrigger() 
		{ 
		if (m_TsQueue.isEmpty()) { try { wait(); } catch (InterruptedException ie) {} }
		return m_TsQueue.remove().get();
		}
	public synchronized void trigger(IPerfEvent pe)
		{ 
		Tstamp t = new Tstamp();
		t.put(pe.getTimeStamp());
		m_TsQueue.add(t);
		pe.deReference();
		// Wakes one thread waiting in waitTrigger.
		notify();
		}

	private TstampQueue m_TsQueue = new TstampQueue();
	}
