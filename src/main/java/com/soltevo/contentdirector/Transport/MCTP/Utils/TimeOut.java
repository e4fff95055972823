package com.soltevo.contentdirector.Transport.MCTP.Utils;

import com.soltevo.contentdirector.BackEndServer.CDAControl;
import com.soltevo.contentdirector.util.Base.ArrayQueue;

/**
 * The timer class.
 * @p Timer generates events at regular intervals.
 */
public class TimeOut implements IStoppable {
	/**
	 * Tasks sorted by m_Time in ascending order. m_Queue is also the monitor for m_Stop and the
	 * wait/notify wake-ups.
	 */
	private ArrayQueue m_Queue = new ArrayQueue();
	private boolean m_Stop = false;
	/**
	 * The timer thread starts in the constructor, so the queue and free list must already be set
	 * up when it is created.
	 */
	private TimerThread m_Thread = new TimerThread(this);
	private static int m_counter = 0;
	final static boolean TURNED_OFF = false;

	public TimeOut(StoppableController sc) {
		sc.register(this);
		m_Thread.start();
	}

	public TimeOut() {
		this(StoppableController.getStaticController());
	}

	public void SetTimerPriority(int priority) {
		m_Thread.setPriority(priority);
	}
	/**
	 * This methods sets a timeout event which would be executed
	 * @p after a period of time specified by the field @e delay.
	 * @param task The timeout event, for a thread group this should
	 * be the inner thread, not the group itself.
	 * @param delay The time in milliseconds between the call of
	 * @p reschedule and the beginning of execution of @e task.
	 */
	public void reschedule(CloneableThread task, long delay) {
		reschedule(task, delay, 0);
	}

	/**
	 * This methods sets a timeout event which would be executed
	 * @p after a period of time specified by the field @e delay,
	 * and executed again after a period of time specified by the
	 * field @e repeat. The @e repeat timeout would continue to
	 * appear periodically, with the period @e repeat, until it is
	 * cancelled by the @p cancel method.
	 * @param task The timeout event, for a thread group this should be the inner
	 * thread, not the group itself.
	 * @param delay The time in milliseconds between the call of
	 * @p reschedule and the beginning of execution of @e task.
	 * @param repeat The time interval between succesive restarts
	 * of the task. If zero the task is not automatically restarted.
	 */
	public void reschedule(CloneableThread task, long delay, long repeat) {
		if (delay < 0)
			throw new IllegalArgumentException("Negative delay.");
		if (repeat < 0)
			throw new IllegalArgumentException("Negative repeat.");
		// Example: a delay of 500 ms called at time T makes the task due at T+500.
		sched(task, System.currentTimeMillis()+delay, repeat);
	}

	/**
	 * Cancels the timeout event and any repetitions of it.
	 * @param task The timeout event.
	 */
	public void cancel(CloneableThread task) {
		// A time of 0 only removes the task. No new entry is queued.
		sched(task, 0, 0);
	}

	/**
	 * Terminates the TimeOut object's timer thread.
	 */
	public void stop() {
		synchronized (m_Queue) {
			m_Stop = true;
			m_Queue.notify();
		}
	}

	/**
	 * Internal method to schedule or cancel a timeout event.
	 * @p reschedule and @p cancel are just convenient abbreviations
	 * of calls to this method.
	 * @param task The timeout event.
	 * @param time Time of execution in milliseconds since the begining of the epoch,
	 * zero to only cancel.
	 * @param repeat The time interval between successive restarts
	 * of the task. If zero the task is not automatically restarted.
	 */
	private void sched(CloneableThread task, long time, long repeat) {
		if (time < 0)
			throw new IllegalArgumentException("Illegal execution time.");

		synchronized (m_Queue) {
			// A task appears at most once in the queue. Rescheduling removes the old entry and
			// inserts the new one in a single pass under the lock.
			Task task_obj = time!=0 ? m_FreeTasks.getObject(task, time, repeat) : null;

			boolean removed = false;
			// The loop stops early once the old entry is removed and the new one is placed. If the
			// task is not queued, the loop scans to the end.
			for (int i = 0; (!removed || task_obj!=null) && i < m_Queue.size();i++) {
				Task ti = (Task)m_Queue.get(i);

				if (!removed && ti.m_Task == task) {
					removed = true;
					//delete task i
					Task ti2 = (Task)m_Queue.remove(i--);
					m_FreeTasks.freeObject(ti2);
				}
				else if (task_obj!=null && ti.m_Time > time) {
					m_Queue.add(i++,task_obj);
					task_obj = null;
				}
			}
			if (task_obj!=null)
				m_Queue.add(task_obj);
			// Wakes the timer thread so it recomputes its wait for a possibly earlier head.
			m_Queue.notify();
		}
	}


	private class FreeTask extends FreeObjectList
	{
		public Object newObject(){	return new Task(); }

		Task getObject(CloneableThread task, long time, long repeat){
			Task tk = (Task)getObject();
			tk.m_Task = task;
			tk.m_Time = time;
			tk.m_Repeat = repeat;
			return tk;
		}

		/**
		 * Clears the reference so a pooled Task does not keep its thread object alive.
		 */
		void freeObject(Task tk){
			tk.m_Task = null;
			super.freeObject(tk);
		}
	}

	private FreeTask m_FreeTasks = new FreeTask();

	class Task {
		CloneableThread m_Task;
		long m_Time;
		long m_Repeat;
	};

	static class TimerThread extends Thread {
		final TimeOut timeOut;

		TimerThread(TimeOut to) {
			super(CDAControl.getCDAThreadGroup (), "TimerThread_"+(m_counter++));
			timeOut = to;
			if ( Trace.ifEnabled(5, Trace.MOD_UTILS) )
				Trace.trace(5, Trace.MOD_UTILS, "new timer thread created: "+getName());
		}

		public void run() {
			try {
				mainLoop();
			}
			finally {
				synchronized (timeOut.m_Queue) {
				};
			}
		}

		private void mainLoop() {
			for (;;) {
				try {
					if (timeOut.m_Stop)
						break;
					synchronized (timeOut.m_Queue) {
						if (timeOut.m_Queue.isEmpty())
							timeOut.m_Queue.wait();
						else {
							long current = System.currentTimeMillis();
							Task task = (Task)timeOut.m_Queue.getFirst();
							if (task.m_Time <= current) {
								//delete first task
								timeOut.m_Queue.removeFirst();
								CloneableThread t = task.m_Task;
								Thread t2;
								// Every firing runs a new Thread on the same runnable. A negative
								// m_Priority keeps the default priority.
								if (t.m_Name==null)
									t2 = new Thread(t.m_Group, t);
								else
									t2 = new Thread(t.m_Group, t, t.m_Name);
								if (t.m_Priority>=0)
									t2.setPriority(t.m_Priority);
								t2.start();

								if (task.m_Repeat != 0) {
									// The next run is based on the scheduled time, not the current
									// time, so the period does not drift. Example: due at 1000
									// with repeat 200, the next run is due at 1200 even if it
									// fired at 1050.
									task.m_Time += task.m_Repeat;
									for (int i = 0; ; i++)
										if (i >= timeOut.m_Queue.size()) {
											timeOut.m_Queue.add(task);
											break;
										}
										else if (((Task) timeOut.m_Queue.get(i)).m_Time > task.m_Time) {
											timeOut.m_Queue.add(i, task);
											break;
										}
								} else
								{
									//add task to task pool
									timeOut.m_FreeTasks.freeObject(task);
								}
							} else {
								// The wait may end early because of notify() or a new head. The
								// loop then recomputes the delay.
								timeOut.m_Queue.wait(task.m_Time - current);
							}
						}
					}
				}
				catch (InterruptedException exn) {};
			}
			// Queued tasks are dropped without being pooled once m_Stop is seen.
			timeOut.m_Queue.clear();
		}
	}
}
