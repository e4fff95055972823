/*
 * Linked list holding the triggers registered for one event id.
 */
package com.soltevo.contentdirector.PerfServer;

import java.util.LinkedList;

class EventList extends LinkedList 
	{
	EventList() { }
	EventList(Object oElement) { super(); add(oElement); }
	};
