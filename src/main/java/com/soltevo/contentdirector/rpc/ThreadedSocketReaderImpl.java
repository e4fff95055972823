/*
 * Reads from one socket on a dedicated thread: startRead records the socket and starts the thread,
 * and run keeps calling read while the socket is alive.
 */
package com.soltevo.contentdirector.rpc;

class ThreadedSocketReaderImpl implements Runnable, ISocketReader
{
  private boolean     m_continue  = true;
  private static int m_readerCount = 0;
  Thread           m_thread;
  private socket m_socket;

  /**
   * Constructor ThreadedSocketReaderImpl
   *
   */
  public ThreadedSocketReaderImpl()
  {
    // Thread names are numbered from a counter shared by all instances, e.g. SocketReaderImpl-1,
    // SocketReaderImpl-2.
    m_thread = new Thread(this, "SocketReaderImpl-" + ++m_readerCount);
  }

  /**
   * This will start the  thread
   *
   * @param socketObj
   */
  public void startRead(socket socketObj)
  {
    try
    {
      m_socket = socketObj;
      if (Trace.ifEnabled())
      {
        Trace.trace("start reading socket " + socketObj);
      }
      // A Thread can start only once, so a second startRead on the same instance throws and is
      // logged here.
      m_thread.start();
    }
    catch (Exception e)
    {
      if (Trace.ifEnabled())
      {
        Trace.trace("Can not create socket reader" + e.getLocalizedMessage());
      }
      Trace.stackTrace(e);
    }
  }

  public String toString()
  {
    return (m_thread != null) ? m_thread.getName() : "ThreadedSocketReaderImpl";
  }

  public void run()
  {
    while (m_continue && m_socket.isAlive())
    {
      try
      {
        /** read  message */
        m_socket.read();
      }
      catch (Exception e)
      {
        // Read failures are logged, and the loop tries again while the socket is alive.
        Trace.trace("got exception "+ e.getLocalizedMessage());
      }
    }
  }
}
