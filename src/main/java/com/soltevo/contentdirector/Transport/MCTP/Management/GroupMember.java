package com.soltevo.contentdirector.Transport.MCTP.Management;

import com.soltevo.contentdirector.Transport.MCTP.DataProduct.GMDataProduct;
import com.soltevo.contentdirector.Transport.MCTP.Transport.Channel;
import com.soltevo.contentdirector.Transport.MCTP.Transport.Client;
import com.soltevo.contentdirector.Transport.MCTP.Utils.Trace;

/** one of these objects represents the group membership of the local host.
 * It adds the group leader to the control channel's group and runs
 * a thread that waits for data products.
 */

public class GroupMember implements IConstants
{
	/// The channel to use to talk with the group leader
	private ControlChannel m_ctrlChannel;

	/// The host's address
	private Client m_self;

	private Thread m_dpThread;

	/**
	 * start the group membership and the data product thread.
	 */
	public GroupMember(ControlChannel ch)
	{
		m_ctrlChannel = ch;
		m_self = Channel.getMyClient();

		// The group leader is placed in the control channel's group before the data product thread
		// starts waiting.
		m_ctrlChannel.addGLToGroup();

		if (Trace.ifEnabled(4, 16)) {
			Trace.trace(4, 16, "Starting Group Member: " + m_self);
		}

		m_dpThread = new Thread(new Runnable() {
			public void run() {
				try {
					GMDataProduct.waitForDataProduct();
				} catch (OutOfMemoryError oom) {
					if (Trace.ifEnabled(0, 16)) {
						Trace.trace(0, 16,
							"Caught Throwable from parent of accept(): " +
							oom.getLocalizedMessage());
						Trace.printStackTrace(0,
							20, oom);
						Trace.trace(0, 16,
							GroupMember.memInfo());
					}
				}
			}
		}, "GMDataProduct Accept");
		m_dpThread.start();
	}

	public static String memInfo() {
		return "Memory Info: Free - " +
			Long.toString(Runtime.getRuntime().freeMemory())
			+ " bytes. Total - " +
			Long.toString(Runtime.getRuntime().totalMemory()) +
			" byes.";
	}

	public Thread getDataProductThread() {
		return m_dpThread;
	}

	public void stopGM() {
		finish(false);
	}

	public void shutdown() {
		finish(true);
	}

	private void finish(boolean shutdown) {
		// A full shutdown stops the data product side entirely; a plain stop only ends the current
		// wait. Both then interrupt and drop the thread, so finishing twice is harmless.
		if (shutdown) {
			GMDataProduct.shutdown();
		} else {
			GMDataProduct.stopWaitForProduct();
		}
		if (m_dpThread != null) {
			m_dpThread.interrupt();
		}
		m_dpThread = null;
	}

	/**
	 * Get a string representation
	 */
	public String toString()
	{
		return "My Address: " + m_self + " Control Channel " + m_ctrlChannel;
	}
}
