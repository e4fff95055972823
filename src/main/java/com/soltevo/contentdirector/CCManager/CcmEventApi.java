package com.soltevo.contentdirector.CCManager;

import com.soltevo.contentdirector.CCManager.Task.TaskFactory;
import com.soltevo.contentdirector.Constants.IConstantsExternal;
import com.soltevo.contentdirector.Interfaces.Common.IComponentLogger;
import com.soltevo.contentdirector.Interfaces.FrontEnd.ICcmEvent;
import com.soltevo.contentdirector.Logger.LogFactory;
import com.soltevo.contentdirector.Objects.CdFramework.CdBaseApi;
import com.soltevo.contentdirector.Objects.FrontEnd.Assignment;
import com.soltevo.contentdirector.PerfServer.PerfMgr;
import com.soltevo.contentdirector.util.Base.BaseUtils;

import java.rmi.RemoteException;
import java.util.Vector;

/**
 * Receives new assignment events and hands them to a handler thread.
 */
public class CcmEventApi
	extends CdBaseApi
	implements ICcmEvent
{
	private final static int MOD_ID		= 8;
	private IComponentLogger trace		= LogFactory.instance().getComponentLog(3);
	private CcmEventQueue m_queue;
	private CcmEventHandler m_handler;
	private CCManager m_ccm;
	
	/**
	 * Default Constructor
	 *
	 *
	 * @param name name of the api so we can register it
	 * @param ccm CCManager
	 *
	 * @throws java.rmi.RemoteException 
	 */
	public CcmEventApi(String name, CCManager ccm)
	throws RemoteException
	{
		super(ccm.getComponentId(), MOD_ID, name);
	
		try
		{	
			BaseUtils.bindApi(name, this);
		} catch(Exception ex)
		{
			if(ex instanceof RemoteException)
			{
				throw (RemoteException)ex;
			}
			else
			{
				throw new RemoteException(ex.getMessage());
			}
		}
		
		m_ccm = ccm;
		m_queue = new CcmEventQueue();
		m_handler = new CcmEventHandler(this);
		// The handler is a daemon thread, so it does not keep the JVM alive.
		m_handler.setDaemon(true);
		m_handler.start();
	}


	/**
	 * Assignment event message.  This method MUST DO THE
	 * LEAST AMOUNT OF WORK POSSIBLE WHILE INSURING ASSIGNMENT COMPLETION.
	 * Method must always be ready to accept another assignment.
	 *
	 * @param as The new Assignment
	 *
	 * @return int success/failure of this call
	 *
	 */
	public int notifyWithNewAssignment(Assignment as) throws RemoteException
	{
		int asnid = as.getId();
		int jobid = as.getJobId();
		
		if (traceInfo())
		{
			traceInfo(String.valueOf(new StringBuffer("notifyWithNewAssignment: ").append(jobid).append("/").append(asnid)));
		}

		// A return of 0 means the assignment was only queued. Failures found later are reported
		// through failAssignment, not through this return value.
		return ((m_queue.add(as) == true) ? 0 : -1) ;
	}
	
	/**
	 * 
	 * @param asvec Vector of CdAssignments
	 * @return Return code
	 */
	public int notifyWithNewAssignments(Vector asvec) throws RemoteException
	{
		for( int i = 0; i < asvec.size(); i++ ) 
		{
			// The loop stops at the first rejected assignment and leaves the earlier ones queued,
			// so -1 can mean some assignments were accepted.
			if( notifyWithNewAssignment((Assignment)asvec.get(i)) != 0 )
			{
				return -1;
			}
		}
		
		return 0;
	}

	/**
	 * failAssignment marks an assignment as failed and initiates notification
	 * to interested parties.
	 *
	 *
	 * @param id assignment id
	 * @param rc reason code
	 * @param errorMsg error message
	 *
	 */
	private void failAssignment(int id, int rc, String errorMsg)
	{
		try
		{
			// Complete the job with failure.
			m_ccm.assignment().complete(id, IConstantsExternal.STAT_FAILED, rc, 0, 6,
										0L, 0, 0, false, errorMsg);
		} catch (Exception e)
		{
			if (traceException()){ traceException(e); }
		}
	}
	
	/**
	 * This method handles synchronously and only does enough work to ensure the assignment will complete.
	 * 
	 * @param as - assignment to handle
	 */
	private void handleAssignment(Assignment as)
	{
		int asnid = as.getId();
		int jobid = as.getJobId();
		
		if (traceDebug())
		{
			traceDebug(String.valueOf(new StringBuffer("handleAssignment: ").append(jobid).append("/").append(asnid)));
		}

		try
		{
			// Ensure Ccm has initialized
			insureCcmInitialized(asnid, jobid);
			
			// Tell others that we have started a job.
			m_ccm.assignment().start(asnid, 6);
		
			// Proceed to process the assignment.
			Thread orchestrate = TaskFactory.create(as);
			
			// Perf mgr assign enqueued.
			PerfMgr.add(3, MOD_ID, 4, 1, jobid, asnid, 0L, 0L, 0L, 0L, 0L, 0L, null);
			
			// Start the orchestrator.
			orchestrate.start();
		} catch (Exception e)
		{
			if (traceException()){ traceException(e); }
			
			// Set as failed.
			failAssignment(asnid, 3001, e.getMessage());
			
			// Perf mgr failed assign.
			PerfMgr.add(3, MOD_ID, 118, 1, jobid, asnid, 0L, 0L, 0L, 0L, 0L, 0L, null);			
		}
	}
	
	
	/**
	 * Ensure Ccm is initialized.  We shouldn't return from this method until Ccm is ready for work.
	 *
	 *
	 * @param asnid assignment id
	 * @param jobid Job id
	 *
	 * @throws InterruptedException 
	 */
	private void insureCcmInitialized(int asnid, int jobid) throws InterruptedException
	{
		// Polls every 30 seconds, and each pass is counted with the performance manager. The
		// handler thread serves one assignment at a time, so every other queued assignment waits
		// as well.
		while (!CCManager.instance().isReady())
		{	
			// Perf mgr while not ready.
			PerfMgr.add(3, MOD_ID, 3, 1, jobid, asnid, 0L, 0L, 0L, 0L, 0L, 0L, null);	
						
			if (traceInfo()){ traceInfo("Waiting for Ccm to complete initialization"); }
			
			// Wait then check again
			Thread.sleep(30000L);
		}
	}
	
	
	/**
	 * A queue for incoming assignments.
	 *
	 */
	class CcmEventQueue
	{
		private Vector v;
		
		public CcmEventQueue()
		{
			v = new Vector(25,5);
		}
		
		public boolean add(Assignment as)
		{
			synchronized(v)
			{
				boolean retval = v.add(as);
				// A single notify is enough here, because the handler thread is the only consumer.
				v.notify();
				return retval;
			}
		}
		
		public boolean add(Vector asvec)
		{
			synchronized(v)
			{
				boolean retval = v.addAll(asvec);
				v.notify();
				return retval;
			}
		}
		
		public boolean isEmpty()
		{
			synchronized(v)
			{
				return v.isEmpty();
			}
		}
		
		public Assignment get()
		{
			synchronized(v)
			{
				// The loop guards against spurious wakeups. isEmpty takes the same lock again,
				// which is allowed because Java monitors are reentrant.
				while( isEmpty() )
				{
					try
					{
						v.wait();
					} catch( InterruptedException e )
					{
						// Returns null on interrupt, which the handler passes on to
						// handleAssignment unchecked.
						return null;
					}
				}
				
				return (Assignment)v.remove(0);
			}
		}
		
		public Assignment peek()
		{
			synchronized(v)
			{
				if( !isEmpty() )
				{
					return (Assignment)v.get(0);
				}
				else
				{
					return null;
				}
			}
		}
	}
	
	private static class CcmEventHandler extends Thread 
	{
		final CcmEventApi api;
		private boolean bQuit;
		
		CcmEventHandler(CcmEventApi apiObj)
		{
			api = apiObj;
			setName("CcmEvHdlr_CcmEventApi");
			
			bQuit = false;
		}
		
		public void run()
		{
			if( api.traceDebug() ) { api.traceDebug("Starting"); }
			
			// bQuit is not volatile, so another thread that calls quit is not sure to be seen. The
			// loop also sits inside get while the queue is empty.
			while( !bQuit )
			{
				Assignment as = api.m_queue.get();
				api.handleAssignment(as);
			}

			if( api.traceDebug() ) { api.traceDebug("Terminating"); }
		}
		
		public void quit()
		{
			bQuit = true;
		}
	};
}
