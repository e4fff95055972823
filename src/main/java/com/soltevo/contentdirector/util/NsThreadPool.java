/*
 * Runs daemon Handler threads that take objects pushed onto a queue and pass each one to the
 * IThreadProcessor. Each handler records the result, or the thrown exception, in a table keyed by
 * the pushed object. push and pop share the pool's monitor, so each push wakes one waiting
 * handler. A static counter rises when an item leaves the queue and falls after it is processed.
 * threadsStillProcessing combines that counter with the queue size.
 */
package com.soltevo.contentdirector.util;

import com.soltevo.contentdirector.Interfaces.Common.IThreadProcessor;
import com.soltevo.contentdirector.util.Base.ArrayQueue;

import java.util.Hashtable;

/**
 * Pool of daemon threads that hand queued objects to an IThreadProcessor and
 * collect the results.
 */
public class NsThreadPool
{
  public static final int DEFAULT_NUM_THREADS = 5;

  /**
   * Lock for m_nNumRunning. The count is static, so it sums in-flight items across every pool, and
   * threadsStillProcessing in one pool stays true while another pool is busy.
   */
  private static Object m_RunningObj = new Object();;
  private static int m_nNumRunning = 0;

  private Hashtable m_Results = null;
  /**
   * Kept when the constructor gets zero or a negative count.
   */
  private int m_nNumThreads = 5;
  private ArrayQueue m_Queue = null;
  private ArrayQueue m_Threads = null;
  private IThreadProcessor m_Processor = null;
  private String m_szName = null;

  static class Handler extends Thread
  {
    public boolean m_continue;
    final NsThreadPool pool;

    public Handler(NsThreadPool pool, String name)
    {
      this.pool = pool;
      setName(name);
      m_continue = true;
      setDaemon(true);
    }

    public void run()
    {
      while (m_continue)
      {
        // block on the queue
        Object data = null;
        try
        {
          data = pool.pop();
        }
        catch (InterruptedException e)
        {
          continue;
        }
        catch (Exception e)
        {
          synchronized (pool.m_Results)
          {
            pool.m_Results.put(data, e);
          }
          continue;
        }

        if (data != null)
        {
          try
          {
            Object obResult = pool.m_Processor.process(data);
            synchronized (pool.m_Results)
            {
              // The input object is the key, so pushing the same object twice keeps only the later
              // result.
              pool.m_Results.put(data, obResult);
            }
          }
          catch (Exception e)
          {
            synchronized (pool.m_Results)
            {
              pool.m_Results.put(data, e);
            }
          }
          finally
          {
            // The decrement sits in finally so that a processor exception still balances the
            // increment made in pop.
            synchronized (m_RunningObj)
            {
              m_nNumRunning--;
            }
          }
        }
      }
    }
  }

  public static int getNumRunning()
  {
    synchronized (m_RunningObj)
    {
      return m_nNumRunning;
    }
  }

  private void init(IThreadProcessor Processor, String szName, int nNumThreads)
  {
    if (nNumThreads > 0)
    {
      m_nNumThreads = nNumThreads;
    }
    m_Processor = Processor;
    m_szName = szName;
    m_Queue = new ArrayQueue(100);
    m_Threads = new ArrayQueue();
    m_Results = new Hashtable();
    startHandlers();
  }

  public NsThreadPool(IThreadProcessor Processor, String szName, int nNumThreads)
  {
    init(Processor, szName, nNumThreads);
  }

  /**
   * Returns the live table that handlers keep writing into; the lock is held only while the
   * reference is returned.
   */
  public Hashtable getResults()
  {
    synchronized (m_Results)
    {
      return m_Results;
    }
  }

  public synchronized boolean threadsStillProcessing()
  {
    return (m_Queue.size() != 0 || getNumRunning() != 0);
  }

  /**
   * Waits on the pool monitor until an item is available. The loop re-checks the queue, so a
   * spurious wakeup does not return null. The item counts as running from the moment it leaves
   * the queue, under the same monitor as threadsStillProcessing.
   */
  private synchronized Object pop() throws InterruptedException
  {
    Object object = null;
    while (object == null)
    {
      if (m_Queue.isEmpty())
      {
        wait();
      }
      else
      {
        object = m_Queue.removeFirst();
        if (object != null)
        {
          synchronized (m_RunningObj)
          {
            m_nNumRunning++;
          }
        }
      }
    }
    return object;
  }

  public synchronized void push(Object object)
  {
    m_Queue.addLast(object);
    notify();
  }

  public synchronized void stopHandlers()
  {
    while (m_Threads.size() > 0)
    {
      try
      {
        Handler h = (Handler) m_Threads.getFirst();
        h.m_continue = false;
        // The interrupt breaks a handler out of wait in pop, and the handler then exits because
        // m_continue is false. A handler inside process finishes its item first.
        h.interrupt();
        m_Threads.remove(h);

      }
      catch (Exception e)
      {
        // in case the queue is empty
      }
    }
  }

  public synchronized void startHandlers()
  {
    for (int j = 0; j < m_nNumThreads; j++)
    {
      // Each thread is named after the pool plus the thread count at creation, giving pool-0
      // through pool-4 for five threads.
      Thread th = new Handler(this, m_szName + "-" + m_Threads.size());
      m_Threads.add(th);
      th.start();
    }
  }
}
