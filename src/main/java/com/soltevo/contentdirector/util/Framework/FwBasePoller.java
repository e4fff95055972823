package com.soltevo.contentdirector.util.Framework;

import com.soltevo.contentdirector.Interfaces.FrontEnd.IFwClient;
import com.soltevo.contentdirector.Interfaces.FrontEnd.IPoller;
import com.soltevo.contentdirector.Logger.LogFactory;
import com.soltevo.contentdirector.Objects.Exceptions.InitializationException;
import com.soltevo.contentdirector.util.Base.BaseUtils;

/**
 *  The base threaded poller class
 */
public abstract class FwBasePoller extends Thread implements IPoller {

    /**
     * All poller log messages are written under this fixed component id, whichever client owns the
     * poller.
     */
    private static final int m_nComponentId = 24;
    private IFwClient m_ClientInterface = null;
    private int m_nPollDelay = 30;

    /**
     * Implement this in the sub classes
     */
    public abstract void        initializeRun();

    /**
     * Implement this in the sub classes
     */
    public abstract boolean     handleInterrupt();

    /**
     * Performs one poll; polling continues for as long as this returns 0
     */
    public abstract int         poll();

/**
 * Get the owning interface
 * @return The client interface that this poller has been created on
 */
    public IFwClient getClientInterface() { return m_ClientInterface; }

/**
 * Overriding - Base Constructor
 * @param The client interface that this poller will run on
 * @exception InitializationException Is thrown when poll interval invalid
 */
     public FwBasePoller(IFwClient ClientInterface)
     throws InitializationException
     {
         // The thread takes the client's name, or "FwBasePoller" when no client is given.
         super((ClientInterface!= null) ?
               ClientInterface.getName() : "FwBasePoller");
         init(ClientInterface, m_nPollDelay);
     }

/**
 * Overriding - Base Constructor
 * @param The client interface that this poller will run on
 * @param The poll interval in seconds
 * @exception InitializationException Is thrown when poll interval invalid
 */
    public FwBasePoller(IFwClient ClientInterface, int nPollDelay)
    throws InitializationException {
        super((ClientInterface!= null) ?
              ClientInterface.getName() : "FwBasePoller");
        init(ClientInterface, nPollDelay);
    }

/**
 * Initialize the poller base values and enforce reuirement of the IPoller i/f
 */
     private void init(IFwClient ClientInterface, int nPollDelay)
     throws InitializationException
     {
          m_ClientInterface = ClientInterface;

         // Only zero is rejected. A negative delay passes here, but it later makes sleep throw
         // IllegalArgumentException, which run() logs before polling immediately.
         if (nPollDelay == 0)
         {
             throw new InitializationException("The poll delay must be " +
                                               "greater than 0");
         } else {
             m_nPollDelay = nPollDelay;
         }
     }

/**
 * When the IPoller is created, and it implements Runnable, if can be started
 */
    public void startPolling() {
        this.start();
    }

/**
 * Either set or reset the poll delay
 * @param nPollDelay The new pollDelay of the poller
 */
    public void setPollDelay(int nPollDelay) {
        // No check is made here. The new delay takes effect at the next sleep.
        m_nPollDelay = nPollDelay;
    }

    public void run()
    {
        int     nNoOps = 0;
        int     nNoExceptions = 0;
        
        // Runs once on the poller thread. The first poll happens only after one full delay.
        initializeRun();
        do {
            try {
                // The delay is in seconds and is converted to milliseconds with int arithmetic, so
                // 30 becomes 30000.
                super.sleep(m_nPollDelay * 1000);
            } catch(InterruptedException ie) { 
                // Returning true ends the thread without another poll. Returning false falls
                // through to poll().
                if( handleInterrupt() ) {
                    return;
                }
                
            } catch (Exception ex ) {
                LogFactory.instance().getComponentLog(m_nComponentId).logMessage(0, m_nComponentId, 0,
                    "Problem in run of poller " + BaseUtils.getStackTrace( ex));
            } 
            // keep polling while poll() returns 0
        } while (poll() == 0);

    }

}
