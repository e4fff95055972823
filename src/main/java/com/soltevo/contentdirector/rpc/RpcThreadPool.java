package com.soltevo.contentdirector.rpc;

import com.soltevo.contentdirector.util.Base.ArrayQueue;

/**
 * RpcThreadPool to process service invocation message
 */

class RpcThreadPool {
	/**
	 * private queue for holding pending rpc calls. all rpc call task needs to be queued and then they are extracted and computed by 
	 * worker threads.
	 * 
	 */
	private ArrayQueue m_queue;

	/**
	 * holds all the worker threads in this pool. baically holds Handler class.
	 */
	private ArrayQueue m_threads;

	/*
	 * REQUIRED TO FORWARD THE CALL TO MESSAGE PROCESSOR
	 */
	private IProcessor m_processor;

	String m_name;

	/**
	 * Worker thread that takes queued tasks and passes them to the pool's processor.
	 * 
	 */
	static class Handler extends Thread {

		/**
		 * state of the thread. initally the thread keep running until and un less a flag is set in the handler object to exit.
		 */
		public boolean m_continue;
		final RpcThreadPool pool;

		/**
		 * constructs Handler thread.
		 * 
		 * @param pool
		 *            : link to the RpcThreadPool
		 * @param sThreadName
		 *            : thread name
		 */
		public Handler(RpcThreadPool pool, String sThreadName) {
			this.pool = pool;
			setName(sThreadName);
			m_continue = true;
		}

		public void run() {
			while (m_continue) {
				Object task = null;
				try {
					// Blocks until a task is queued. The interrupt sent by stopHandlers lands
					// here, and the loop then re-checks m_continue.
					task = pool.pop();
				} catch (InterruptedException e) {
					Trace.trace("got Interrupted Exception in Thread " + getName());
					continue;
				} catch (Exception e) {
					Trace.stackTrace(e);
					Trace.trace("got  Exception in Thread " + getName() + " " + e.getLocalizedMessage());
					continue;
				}

				// Errors from the processor are logged and swallowed, so one failing task does not
				// end this worker.
				try {
					if (task != null)
						pool.m_processor.process(task);
				} catch (Exception e) {
					Trace.stackTrace(e);
					Trace.trace("Handler exception " + e.getLocalizedMessage());
				}

			}
		}
	}

	/** Wait for thread handler */
	private synchronized Object pop() throws InterruptedException {
		while (true) {
			Object obj = null;
			// The queue is re-checked after every wake-up, so pop only returns a non-null task.
			while (obj == null) {
				if (m_queue.isEmpty())
					wait();
				else
					obj = m_queue.removeFirst();
			}
			return obj;
		}
	}

	/** Push message */
	public synchronized void push(Object obj) {
		m_queue.addLast(obj);
		// Wakes one waiting handler for each pushed task.
		notify();
	}

	/**
	 * stop all the handler in this pool
	 */
	public synchronized void stopHandlers() {
		// Ask (politely) threads to terminate
		while (m_threads.size() > 0) {
			try {
				Handler th = (Handler) m_threads.getFirst();
				// The flag is set before the interrupt, so a thread woken out of wait() sees it
				// and leaves its loop.
				th.m_continue = false;
				th.interrupt();
				m_threads.remove(th);
			} catch (Exception e) {

			}
		}
	}

	/**
	 * start the worker threads
	 */
	public synchronized void startHandlers() {
		for (int i = 0; i < NUM_THREADS; i++) {
			// The suffix is the count before add, so names run from 0 to NUM_THREADS-1. For prefix
			// "rpc" the first is "rpc-0".
			Thread handler = new Handler(this, m_name + "-" + m_threads.size());
			m_threads.add(handler);
			handler.start();
		}
	}

	/**
	 * Constructs a thread pool
	 */
	public RpcThreadPool(IProcessor aProcessor, String sPoolNamePrefix) {
		m_processor = aProcessor;
		m_name = sPoolNamePrefix;
		m_queue = new ArrayQueue(100);
		m_threads = new ArrayQueue();
		startHandlers();
	}

	public static int NUM_MESSAGE_PER_THREAD = 5;
	public static final int NUM_THREADS = 5;
}
