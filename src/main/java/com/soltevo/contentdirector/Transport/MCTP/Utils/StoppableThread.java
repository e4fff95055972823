package com.soltevo.contentdirector.Transport.MCTP.Utils;

/**
 * Registers the thread with a controller before starting it, so a stop() that runs right after
 * start() still includes it.
 */
public class StoppableThread extends Thread implements IStoppable {

	/**
	 * 	Register a stoppable thread with the static controller and start it.
	 *
	 */
	public void start() {
		start(StoppableController.getStaticController());
	}

	/**
	 * 	Register a stoppable thread and start it with a given
	 * 	StoppableController.
	 *
	 */
	public void start( StoppableController sc ) {
		sc.register(this);
		super.start();
	}

}
