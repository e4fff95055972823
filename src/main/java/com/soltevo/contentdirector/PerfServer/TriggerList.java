package com.soltevo.contentdirector.PerfServer;

import com.soltevo.contentdirector.Interfaces.Common.IPerfEvent;
import com.soltevo.contentdirector.Interfaces.Common.IPerfTrigger;
import com.soltevo.contentdirector.util.Base.NumHashKey;

import java.util.HashMap;

class TriggerList
	{
	/**
	 * Add a performance trigger to invoke when a perfEvent comes in 
	 */
	public synchronized boolean addTrigger(int event, IPerfTrigger trigger)
		{
		// m_searchKey is reused for lookups only. Every use sits in a synchronized method, so
		// lookups never share it across threads.
		EventList eventList = (EventList)m_TriggerMap.get(m_searchKey.setValue(event));
		// Stored keys must be new objects, because m_searchKey changes on the next lookup.
		if (eventList == null) m_TriggerMap.put(new NumHashKey(event),new EventList(trigger));
		else eventList.add(trigger);
		return true;
		}

	/**
	 * Remove a trigger from the trigger list 
	 */
	public synchronized boolean clearTrigger(int event, IPerfTrigger trigger)
		{
		EventList eventList = (EventList)m_TriggerMap.get(m_searchKey.setValue(event));
		if (eventList != null)
			{
			eventList.remove(trigger);
			// Empty lists are removed, so a null lookup always means no triggers. Returns true
			// whenever the event had a list, even if this trigger was absent.
			if (eventList.isEmpty()) m_TriggerMap.remove(m_searchKey.setValue(event));
			return true;
			}
		return false;
		}

	/**
	 * check to see if a trigger method needs to be run and run it 
	 */
	public synchronized boolean checkTrigger(IPerfEvent perfEvent)
		{
		int event = perfEvent.getEventId();
		EventList eventList = (EventList)m_TriggerMap.get(m_searchKey.setValue(event));
		// Triggers run while this lock is held. A trigger must not add or clear triggers for this
		// event, since that changes the list being iterated.
		if (eventList != null) for (Object trigger : eventList) ((IPerfTrigger)trigger).trigger(perfEvent);
		return false;
		}

	// event (NumHashKey) => EventList
	private HashMap m_TriggerMap = new HashMap();
	private NumHashKey m_searchKey = new NumHashKey();

	} // End of class that maps eventIds to objects to trigger for performance events
