/*
 * Parameter is a pooled, typed view over a region of a shared byte array that holds one
 * type-length-value field. getInstance takes an instance from a static free list under
 * m_SyncObject and clears it. freeInstance clears an instance and hands it back, but
 * ParameterFreeList keeps no LongParameter. equals compares only m_type, so a list can find a
 * parameter by type through a throwaway instance. m_lengthOffset marks where the field's length
 * bytes sit in the array: addToParamBlock appends data after the current value, and resetLength
 * rewrites those length bytes to match.
 */
package com.soltevo.contentdirector.Transport.MCTP.Transport;

import com.soltevo.contentdirector.Transport.MCTP.Utils.DataBuffer;
import com.soltevo.contentdirector.Transport.MCTP.Utils.FreeObjectList;
import com.soltevo.contentdirector.Transport.MCTP.Utils.IComparable;
import com.soltevo.contentdirector.Transport.MCTP.Utils.MCTPUtils;

import java.io.Serializable;

public class Parameter extends DataBuffer implements IMessageConstants, Serializable
{
  protected Parameter()
  {}
  
  /**
   * The free list is read under the shared lock, but init runs outside it, because the instance
   * now belongs only to this caller.
   */
  public static Parameter getInstance()
  {
    Parameter instance;
    synchronized (m_SyncObject)
    {
      instance = m_ParamList.getInstance();
    }
    instance.init();
    return instance;
  }
  
  public static void freeInstance(Parameter parameter)
  {
    synchronized (m_SyncObject)
    {
      // The view is cleared before the instance goes back to the pool, so a pooled object keeps no
      // reference to a message array.
      parameter.init(null, 0, 0);
      m_ParamList.freeInstance(parameter);
    }
  }
  
  public void init()
  {
    m_type = 0;
    m_lengthOffset = 0;
    init(null, 0, 0);
  }
  
  /**
   * Only the type is compared, so two parameters with different data are equal whenever their
   * types match; list lookups by type depend on this.
   */
  public boolean equals(Object obj)
  {
    if ((obj instanceof Parameter)) {
      return m_type == ((Parameter)obj).m_type;
    }
    if ((obj instanceof IComparable)) {
      return m_type == ((IComparable)obj).getValue();
    }
    return false;
  }
  
  /**
   * Copies as many bytes as fit between the end of the current value and the end of the array, and
   * returns the count, which may be less than the input. For example, with an array of 100, offset
   * 10 and length 80 there is room for 10, so a 15-byte input copies 10.
   */
  public int addToParamBlock(byte[] bytes)
  {
    int copied = Math.min(m_SourceBuffer.length - m_Offset - m_Length, bytes.length);
    
    System.arraycopy(bytes, 0, m_SourceBuffer, m_Offset + m_Length, copied);
    m_Length += copied;
    resetLength(m_Length);
    return copied;
  }
  
  public int addToParamBlock(DataBuffer buffer)
  {
    int added = addBuffer(buffer);
    resetLength(m_Length);
    
    return added;
  }
  
  public void resetLength(long length)
  {
    // A single length byte is used only for 1..127 when no multi-byte length is already encoded
    if ((length <= 0L) || ((length - 127L > 0L) || ((m_SourceBuffer[m_lengthOffset] & 0x80) != 0)))
    {
      MCTPUtils.longToBytes(m_SourceBuffer, m_lengthOffset + 1, m_SourceBuffer[m_lengthOffset] & 0x7F, length);
    }
    else {
      m_SourceBuffer[m_lengthOffset] = ((byte)(int)length);
    }
  }
  
  /**
   * Overwrites the value in its existing m_Length bytes and cannot grow the field; a value needing
   * more bytes than that throws.
   */
  void resetParamValue(long value)
  {
    int valueLength = MCTPUtils.countLength(value);
    if (m_Length - valueLength < 0) {
      throw new MCTPRuntimeException("Attempt to reset value of incorrect length", valueLength);
    }
    MCTPUtils.longToBytes(m_SourceBuffer, m_Offset, m_Length, value);
  }
  
  public int getType()
  {
    return m_type;
  }
  
  static ParameterFreeList m_ParamList = new ParameterFreeList();
  static Object m_SyncObject = new Object();
  
  static class ParameterFreeList
    extends FreeObjectList
  {
    public Object newObject()
    {
      return new Parameter();
    }
    
    Parameter getInstance()
    {
      return (Parameter)super.getObject();
    }
    
    /**
     * LongParameter instances are not kept for reuse; they are dropped rather than pooled.
     */
    void freeInstance(Parameter parameter)
    {
      if (!(parameter instanceof LongParameter)) {
        super.freeObject(parameter);
      }
    }
  }
  
  int m_type = 0;
  int m_lengthOffset = 0;
}
