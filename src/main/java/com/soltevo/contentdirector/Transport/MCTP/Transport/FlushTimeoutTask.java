/*
 * Runs when the stream's flush timer expires: under the stream lock, unless the stream is closed,
 * it marks the partially filled current burst as sendable and calls startBursts, which starts it
 * once nothing waits and window space allows.
 */
package com.soltevo.contentdirector.Transport.MCTP.Transport;

import com.soltevo.contentdirector.Transport.MCTP.Utils.CloneableThread;

    class FlushTimeoutTask extends CloneableThread
    {
        final MCTPOutputStream owner;
        
        public void run()
        {
        	synchronized (owner)
        	{
        		if (owner.m_Closed)
        		{
        			return;
        		}
        		if (owner.m_CurrentBurst != null)
        		{
        			owner.m_TimedForFlush = true;
        			owner.startBursts ();
        		}
        	}
        }
        FlushTimeoutTask(MCTPOutputStream ownr, String name)
        {
            super (name);
            owner = ownr;
        }
    }
