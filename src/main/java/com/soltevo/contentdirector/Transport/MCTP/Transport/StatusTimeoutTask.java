/*
 * Periodic status-timer task for one output stream, doing its checks while holding the stream's
 * monitor. When the window is stale for too many ticks, the first started burst's unreleased
 * clients are offered to the notification for dropping, or the stream is aborted. It then marks a
 * timeout on each started burst, handling unconfirmed clients the same way, resets the burst lists
 * and requests status through the last started burst.
 */
package com.soltevo.contentdirector.Transport.MCTP.Transport;

import com.soltevo.contentdirector.Transport.MCTP.Utils.CloneableThread;
import com.soltevo.contentdirector.Transport.MCTP.Utils.Trace;

    class StatusTimeoutTask extends CloneableThread
    {
        final MCTPOutputStream owner;
        
        public void run()
        {
			if(Trace.ifEnabled(5, 4))
			{
				Trace.trace(5, 4, 
				    "Timer=========================== " + MCTPOutputStream.maxWindowStop() +
					":" + owner.m_WindowStopCount);
			}
        	synchronized (owner)
        	{
        		if (owner.m_Aborted)
        		{
        			return;
        		}
        		if (owner.m_WindowStale)
        		{
        			// The count is post-incremented on every stale tick, so with the minimum limit
        			// of 5 the first drop happens on the seventh consecutive stale tick.
        			if (owner.m_WindowStopCount++ > MCTPOutputStream.maxWindowStop () &&
        					!owner.m_BurstsStarted.isEmpty())
        			{
        				GroupList cl = ((OutputDataBurst)owner.m_BurstsStarted.getFirst()).m_UnreleasedClients;
        				if (!owner.dropClients (cl, 4))
        				{
        					owner.abortStream ("CLIENT_WINDOW_STALE");
        					return;
        				}
						// leave the window stale flag on
        			}
        		}
				for (int i = 0; i < owner.m_BurstsStarted.size (); ++i)
				{
					OutputDataBurst burst = (OutputDataBurst)owner.m_BurstsStarted.get (i);
					if (burst.markTmo ())
					{
						GroupList cl = ((OutputDataBurst)owner.m_BurstsStarted.get (i)).m_UnconfirmedClients;
						if (!owner.dropClients (cl, 2))
						{
							owner.abortStream ("CLIENT_TIMED_OUT");
							return;
						}
					}
					burst.resetLists ();
				}
				// send the status request through the most recently started burst
				if (!owner.m_BurstsStarted.isEmpty())
				{
					OutputDataBurst lastBurst = (OutputDataBurst)owner.m_BurstsStarted.getLast ();
					if (! lastBurst.m_UnreleasedClients.isEmpty())
					{
						lastBurst.sendStatusRequest ();
					}
					else
					{
					    if(Trace.ifEnabled (1, 4))
					    {
						    Trace.trace(1, 4,
					    			"Sending status request with empty client list");
					    }
					}
				}
        	}
			// Kicked after leaving the stream lock; the abort paths return earlier and skip it.
			owner.m_Channel.kickWindow ();
        }
        StatusTimeoutTask(MCTPOutputStream ownr, String name)
        {
            super (name);
            owner = ownr;
        }
    }
