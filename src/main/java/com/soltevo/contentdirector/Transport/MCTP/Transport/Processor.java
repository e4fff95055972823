/*
 * Processor is a process-wide registry mapping a (message type, Channel) address to an
 * IMessageProcessor, kept in a static HashMap. Every entry point is static synchronized, which
 * guards both the map and the shared m_CompareAddress probe key that lookups reuse instead of
 * allocating. ProcessAddress hashes by type only, and equals treats a null channel on either side
 * as matching any channel of the same type. So findProcessor(5, null) finds a processor registered
 * for (5, chA), and registering (5, null) fails while (5, chA) exists.
 */
package com.soltevo.contentdirector.Transport.MCTP.Transport;

import java.util.HashMap;

class Processor
{
  static final int PROCESS_HASH_BITS = 4;
  static final int PROCESS_HALF_HASH_BITS = 2;
  /**
   * 1 << 4 gives an initial map capacity of 16.
   */
  static final int PROCESS_HASH_SIZE = 1 << PROCESS_HASH_BITS;

  private Processor(IMessageProcessor processor, int type, Channel channel) {
    m_Processor = processor;
    m_Address = new ProcessAddress(type, channel); }

  static synchronized boolean registerProcessor(IMessageProcessor processor, int type, Channel channel)
  {
    IMessageProcessor recorded = findProcessor(type, channel);
    if (recorded != null) {
      return false;
    }

    // The entry keeps its own ProcessAddress as the map key, because the shared probe key is
    // reinitialised on every lookup.
    Processor processorEntry = new Processor(processor, type, channel);

    m_registerList.put(processorEntry.m_Address, processorEntry);

    return true;
  }

  static synchronized boolean unregisterProcessor(IMessageProcessor processor, int type, Channel channel)
  {
    m_CompareAddress.init(type, channel);
    Processor recorded = (Processor)m_registerList.get(m_CompareAddress);

    // Removal only happens when the caller passes the very processor instance registered at that
    // address.
    if ((recorded == null) || (recorded.m_Processor != processor))
    {
      return false;
    }

    m_registerList.remove(m_CompareAddress);

    return true;
  }

  static synchronized IMessageProcessor findProcessor(int type, Channel channel)
  {
    m_CompareAddress.init(type, channel);
    Processor recorded = (Processor)m_registerList.get(m_CompareAddress);

    return recorded == null ? null : recorded.m_Processor;
  }

  private static HashMap m_registerList = new HashMap(PROCESS_HASH_SIZE);
  private IMessageProcessor m_Processor;
  private ProcessAddress m_Address;
  /**
   * Safe to reuse only while the class lock is held, since each lookup reinitialises it in place.
   */
  private static ProcessAddress m_CompareAddress = new ProcessAddress(0, null);

  static class ProcessAddress {
    private int m_Type;
    private Channel m_Channel;

    public ProcessAddress(int type, Channel channel) { init(type, channel);
    }

    public void init(int type, Channel channel)
    {
      m_Type = type;
      m_Channel = channel;
    }

    public int hashCode()
    {
      // Hashing by type alone lets wildcard (null-channel) keys land in the same bucket as every
      // channel of that type.
      return m_Type;
    }

    // A null channel on either side matches any channel of the same type
    public boolean equals(Object obj)
    {
      if ((obj instanceof ProcessAddress))
      {
        ProcessAddress av = (ProcessAddress)obj;
        if ((m_Type != av.m_Type) || 
          (m_Channel != null) && 
          (av.m_Channel != null) && 
          (!m_Channel.equals(av.m_Channel)))
        {
          return false;
        }

        return true;
      }

      return false;
    }
  }
}
