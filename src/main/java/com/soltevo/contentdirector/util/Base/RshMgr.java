package com.soltevo.contentdirector.util.Base;

import com.soltevo.contentdirector.Objects.Exceptions.RshMgrException;

import java.util.Random;
import java.util.Vector;

/**
 * Singleton that runs all rsh commands one at a time on a single worker thread, in FIFO order.
 */
public class RshMgr
{
	private static final RshMgr instance = new RshMgr();

    protected RshMgr()
	{
		// The worker starts in the constructor, so it runs once the class is initialized.
		m_thread.setDaemon(true);
		m_thread.start();
	}

	public static RshMgr getInstance()
	{
		return instance;
	}

     public String execute(rsh remShell, String cmd)
         throws Exception, RshMgrException
    {
		RshEntry re = new RshEntry(remShell, cmd, new String());
         // add request to the thread queue
		synchronized(m_queue)
		{
			try
			{
				m_queue.add(re);
			}
			catch(Exception e)
			{
            throw new RshMgrException(
                "Error occured while trying to add rsh request " + cmd +
                " to queue.");
			}
			finally
			{
				// Wakes the worker even if the add failed; the worker ignores an empty queue.
				m_queue.notify();
			}
		}
		synchronized(re)
		{
			try
			{
				// Loops on the flags because wait can wake up before the worker has finished.
				while (!(re.completed() || re.exceptioned()))
				{
					re.wait();
				}
			}
			catch(Exception e)
			{
            throw new RshMgrException(
                "Rsh request " + cmd + " couldn't wait in queue.");
			}
		}
        if ( re.exceptioned() )
        {
		Exception ex = re.getException();
		// A failure from the worker is rethrown to the caller as the original exception.
		throw ex;
        }

        // thrown exceptions won't get here
        return re.getResult();
    }

	public Thread getQueueThread()
	{
		return m_thread;
	}


	class RshEntry
	{
		public RshEntry()
		{
		}

		public RshEntry(rsh remShell, String cmd, String result)
		{
			m_rsh = remShell;
			m_szCommand = cmd;
			m_szResult = result;
		}
		public String getResult()
		{
			return m_szResult;
		}

		public void setResult(String result)
		{
			m_bCompleted = true;
			m_szResult = result;
		}

        /**
         * Here if an exception is caught during
         * execution of the rsh.rcmd thread.  The flag
         * below can be checked instead of m_szResult
         * to see if the execute thread threw an exception.
         **/
		public void setException(Exception e)
		{
			m_bExceptioned = true;
			m_Exception = e;
		}

		public Exception getException()
		{
			return m_Exception;
		}

		public boolean exceptioned()
		{
			return m_bExceptioned;
		}

        /**
         *  True once the command has returned a result.
         **/
		public boolean completed()
		{
			return m_bCompleted;
		}
		public String m_szCommand;
		public String m_szResult;
		public rsh m_rsh;
		public boolean m_bExceptioned = false;
		public boolean m_bCompleted = false;
		private Exception m_Exception;
	}

	Vector m_queue = new Vector();

	// Thread that pulls in rsh requests from m_queue, and
	// executes the commands prescribed in RshEntry field m_szCommand
	// on rsh field m_rsh.
	private Thread m_thread = new Thread()
	{
		public void run()
		{
			while(true)
			{
				synchronized(m_queue)
				{
					if (m_queue.isEmpty())
					{
						try
						{
							// Interrupts are ignored, so this thread never stops.
							m_queue.wait();
						}
						catch(Exception e)
						{}
					}
					else
					{
						// remove the first entry from the queue
						//(use FIFO)
						RshEntry re = (RshEntry) m_queue.remove(0);
						synchronized(re)
						{
                            // Any exception is stored in the RshEntry
                            // for the requester to pick up in its
                            // wait loop.
							try
							{
							    // The whole command runs while holding the queue lock, so callers
							    // block on enqueue until it finishes.
							    re.setResult(re.m_rsh.rcmd(re.m_szCommand));
							// sleep 0 or 1 second
                                Thread.sleep( (new Random()).nextInt(2)*1000 );
							}
							catch( Exception ex )
							{
							     re.setException( ex );
							}
                            finally
							{
                                // Notify runs while re is locked; the waiter checks the flags
                                // after it gets the lock again.
                                re.notify();
                            }
                        }
					}
				}
			}
		}
	};
}
