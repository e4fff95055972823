/*
 * Abstract Runnable that only stores an optional thread group, name and priority, set through its
 * constructors and setPriority; subclasses supply run().
 */
package com.soltevo.contentdirector.Transport.MCTP.Utils;

public abstract class CloneableThread implements Runnable {

	public CloneableThread() { }

	public CloneableThread(ThreadGroup group) {
		m_Group = group;
	}

	public CloneableThread(String name) {
		m_Name = name;
	}

	public CloneableThread(ThreadGroup group, String name) {
		m_Group = group;
		m_Name = name;
	}
	
	public void setPriority(int priority) {
		m_Priority = priority;
	}

	public abstract void run();

	ThreadGroup m_Group = null;
	String m_Name = null;
	/**
	 * Stays -1 until setPriority is called.
	 */
	int m_Priority = -1;
}
