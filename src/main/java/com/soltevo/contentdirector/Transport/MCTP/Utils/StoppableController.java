/*
 * Keeps a list of stoppable objects, either through one shared static instance or a caller's own.
 * `stop` drains that list and calls `stop` on each entry.
 */
package com.soltevo.contentdirector.Transport.MCTP.Utils;

import java.util.LinkedList;

public class StoppableController {

	/**
	 * 	Return a static StoppableController
	 *
	 */
	public static StoppableController getStaticController() {
		return m_staticSc;
	}

	/**
	 * 	Register a stoppable object.
	 *
	 */
	public synchronized void register( IStoppable st ) {
		if ( Trace.ifEnabled(4, Trace.MOD_MCTP) )
			Trace.trace(4, Trace.MOD_MCTP, " REGISTERING IStoppable: "+st.toString());
		m_ThreadSet.add(st);
	}

	/**
	 * 	Stop all registered objects.
	 *
	 */
	public void stop() {
		// The lock is held only while taking an entry, and each `st.stop()` runs outside it. An
		// object registered during `stop` is picked up on a later pass, and one registered twice
		// is stopped twice.
		while ( true ) {
			IStoppable st = null;
			synchronized ( this ) {
				if ( m_ThreadSet.isEmpty() )
					break;
				st = (IStoppable) m_ThreadSet.removeFirst();
			}
			if ( Trace.ifEnabled(4, Trace.MOD_MCTP) )
				Trace.trace(4, Trace.MOD_MCTP, " STOP ".concat(st.toString()));
			st.stop();
		}
	}

	LinkedList m_ThreadSet = new LinkedList();

	private static StoppableController m_staticSc = new StoppableController();

}
