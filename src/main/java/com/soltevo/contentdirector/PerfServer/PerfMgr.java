package com.soltevo.contentdirector.PerfServer;

import com.soltevo.contentdirector.Constants.IConstantsCommon;
import com.soltevo.contentdirector.Constants.LoggingDefinitions;
import com.soltevo.contentdirector.Interfaces.Common.IPerfTrigger;
import com.soltevo.contentdirector.Interfaces.Common.IPerformance;
import com.soltevo.contentdirector.Objects.Common.ComponentMgr;
import com.soltevo.contentdirector.Objects.Common.PerfEvent;
import com.soltevo.contentdirector.util.Base.BaseUtils;
import com.soltevo.contentdirector.util.CmUtils;
import com.soltevo.contentdirector.util.Sleeper;

import java.rmi.Naming;

/**
 * This is an interface to the PerformanceApi. 
 * 
 * Rather than calling the RMI interface when the client wants 
 * to add a perfEvent, the event is saved in a queue and pushed to the server
 * at a later time by a background thread.
 * 
 * Triggers can be registered per event id; they are run when a matching perf event is added.
 */
public class PerfMgr extends PerfEventQueue implements IConstantsCommon, LoggingDefinitions
	{
	/** 
	 * Utility for singleton
	 */
	private static PerfMgr m_PerfMgr = null;

	/**
	 * Obtain the singleton instance of this object
 	 * @return PerfMgr - singleton instance of PerfEventQueue 
	 * 
	 */
	protected static PerfMgr instance()
		{
		// The 60-second default matters only on the very first call. Once the singleton exists,
		// instance(int) returns it and ignores its argument.
		return instance(60);
		}

	/**
	 * This is synchronized so that concurrent first callers build a single instance and start only
	 * one pusher thread.
	 */
	protected static synchronized PerfMgr instance(int seconds)
		{
		if (m_PerfMgr == null) 
			{
			m_PerfMgr = new PerfMgr(seconds);
			// The pusher starts before the first caller gets the instance back. Events queued by
			// that caller are therefore picked up by the background loop.
			m_PerfMgr.startPerfEventQueuePusher();
			}
		return m_PerfMgr;
		}

	protected PerfMgr(int seconds) { }

	public final static void add(int componentId,int moduleId,int eventId,int eventLevel)
		{ add(componentId,moduleId,eventId,eventLevel,0,0,0,0,0,0,0,0,0,0,null,null); }

	public final static void add(int componentId, int moduleId, int eventId, int eventLevel, long intData1)
		{ add(componentId,moduleId,eventId,eventLevel,intData1,0,0,0,0,0,0,0,0,0,null,null); }

	public final static void add(int componentId, int moduleId, int eventId, int eventLevel, long intData1, long intData2, int intData9, String eventData)
		{ add(componentId,moduleId,eventId,eventLevel,intData1,intData2,0,0,0,0,0,0,intData9,0,eventData,null); }
	
	public final static void add(int componentId, int moduleId, int eventId, int eventLevel, long intData1, long intData2, long intData3, long intData4, long intData5, long intData6, long intData7, long intData8, String eventData)
		{ add(componentId,moduleId,eventId,eventLevel,intData1,intData2,intData3,intData4,intData5,intData6,intData7,intData8,0,0,eventData,null); }

	/**
	 * Every other add overload funnels into this one. Unused data slots are passed as 0 and unused
	 * strings as null.
	 */
	public final static void add(int componentId, int moduleId, int eventId, int eventLevel, long intData1, long intData2, long intData3, long intData4, long intData5, long intData6, long intData7, long intData8, long intData9, long intData10, String eventData, String eventNotes)
		{
		// If perf is not enabled for this level, component and module, the event is dropped here.
		// Nothing is queued and no trigger runs.
		if (ComponentMgr.instance().isPerfEnabled(eventLevel,componentId,moduleId))
			{
			PerfEvent pe = PerfEvent.getInstance(componentId,moduleId, eventId, eventLevel, intData1, intData2, intData3, intData4, intData5, intData6, intData7, intData8, intData9, intData10, eventData, eventNotes);
			instance().add(pe);
			// Triggers run on the caller's thread, after the event has been queued.
			checkTrigger(pe);
			}
		}

	// Stream events are stored as component 8 with channelId, clientId, streamId and burstNumber in intData5..intData8
	public final static void addStreamEvent(int moduleId, int eventId, int eventLevel, long channelId, long streamId, long burstNumber, long clientId)
		{ add(8,moduleId, eventId, eventLevel, 0, 0, 0, 0, channelId, clientId, streamId, burstNumber, 0, 0, null, null); }

	/**
	 * Setting or clearing a trigger also goes through instance(), so the first such call starts
	 * the pusher thread too.
	 */
	public static boolean setTrigger(int event, IPerfTrigger trigger) { return PerfMgr.instance().m_TriggerList.addTrigger(event, trigger); }
	public static boolean cleanTrigger(int event, IPerfTrigger trigger) { return PerfMgr.instance().m_TriggerList.clearTrigger(event, trigger); }
	/** check to see if a trigger method needs to be run and run it */ 
	public static boolean checkTrigger(PerfEvent perfEvent) { return PerfMgr.instance().m_TriggerList.checkTrigger(perfEvent); }

	/** Handle to the api for the performance server */
	private IPerformance m_PerformanceApi = null;

	private TriggerList m_TriggerList = new TriggerList();

	/**
	 * Attempts to push queued events to the server.
	 * If the server cannot be reached, the queue is trimmed to MAX_QUEUE_LENGTH events.
     * @return   int - always 0
	 */
	protected int pushEvents()
		{
		int t=0;
		String hname = BaseUtils.getLocalHostname();
		int port = BaseUtils.getDefaultRmiPort();
		String url = "rmi://" + hname + ":" + port + "/" + "PerformanceApi";
		try 
			{
			// The lookup runs again on every push cycle, so a server that comes up later is found
			// on the next cycle.
			m_PerformanceApi = (IPerformance)Naming.lookup(url);
			// An event leaves the queue only when put returns 0. On any other result the same
			// front event is sent again.
			while (!isEmpty())
				if (m_PerformanceApi.put(front()) == 0) remove();
			}
		catch (Exception e) 
			{
			// Any failure in the lookup or a put lands here. Events are removed from the front
			// until at most MAX_QUEUE_LENGTH (500) remain.
			System.err.println("Cannot connect to performance api at " + url + ".  Trimming event queue to "+MAX_QUEUE_LENGTH+" events.");
			// Trim the queue down to the max length
			while (size()>MAX_QUEUE_LENGTH) remove();
			}
		return 0;
		}

	private long MAX_QUEUE_LENGTH = 500;
	int PUSH_DELAY = 10;

	protected void startPerfEventQueuePusher()
	    {
	    Thread t = new Thread("PerfEventQueuePusher")
            	{
            	public void run()
                	{
                	try
						{
						// Any exception that escapes sleep or pushEvents ends this loop, and the
						// thread is not restarted.
						while (1==1) 
							{
							Sleeper.sleep(PUSH_DELAY);
							pushEvents();
							}	
						}
                    catch (Exception e) { System.out.println("Cannot start PerfEventQueuePusher: "+e); }
        			}
        		};
    	// As a daemon, the pusher does not keep the JVM alive. Events still queued at exit are
    	// never sent.
    	t.setDaemon(true);
    	t.start();
    	}

	public static void startPerformanceServer()
	    {
	    Thread t = new Thread("PerfServer")
            	{
            	public void run()
                	{
                	try
						{
						PerfServer m_PerfServer = new PerfServer(null);
						m_PerfServer.init();
						}
                    catch (Exception e) { System.out.println("Cannot start PerfServer: "+e); }
        			}
        		};
    	// As a daemon, this thread does not hold the JVM open once the other threads finish.
    	t.setDaemon(true);
    	t.start();
    	}

	/**
	 * Test harness to evaluate the functionality of the performance queue 
	 */
	static void main(String[] args)
		{
		int messages=0;
		int severity=1;
		int subevent=0;
		CmUtils.setProperties();
		System.err.println("Set the namespace");
		try { CmUtils.startRegistry(); }
		catch (Exception e) { System.err.println(e); }
		System.err.println("Started the registry");

		startPerformanceServer();
		System.err.println("Started the performance server");

		// Runs ten rounds. Each round queues between 0 and 99 events, then pauses for a random
		// short time.
		for (int doit=0; doit<10; doit++)
			{
			messages=(int)(Math.random()*100);
			System.err.println("Going to add "+messages+" messages");
			for (int i=0;i<messages; i++) add(severity,subevent,99,1);
			System.err.println("Done adding "+messages+" messages");
			Sleeper.sleep((int)(Math.random()*10));
			}
		
		System.err.println("Waiting for queue to be flushed...");
		while (!instance().isEmpty()) Sleeper.sleep(1);
		System.err.println("Done");

		System.exit(0);
		}
	}
