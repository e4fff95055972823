/*
 * ParameterList builds or parses a run of type-length-value parameters held in one DataBuffer
 * whose offset acts as the cursor. To build, each addParam writes a 2-byte type through
 * PrepareNewParam, then a length and a value, advancing the cursor, and appends a Parameter view
 * of the value bytes to m_MessageBody. To parse, parseMessage consumes type, length and value in
 * turn, making a view for each. Lookups create a temporary Parameter carrying the wanted type,
 * rely on Parameter.equals matching by type, then return it to the pool. freeList returns every
 * view to the pool and releases the pooled array unless detachBuffer was called.
 */
package com.soltevo.contentdirector.Transport.MCTP.Transport;

import com.soltevo.contentdirector.Transport.MCTP.Utils.DataBuffer;
import com.soltevo.contentdirector.Transport.MCTP.Utils.MCTPUtils;
import com.soltevo.contentdirector.util.Base.ArrayQueue;

public class ParameterList
{
  /**
   * Leaves m_MessageBuffer null, so one of the init or InitBuffer methods must run before any
   * other method is used.
   */
  protected ParameterList() {}

  /**
   * Reserves 11 header bytes per parameter (2 type bytes plus at most 9 length bytes) on top of
   * the data; for example, 3 parameters carrying 40 bytes ask the pool for 73.
   */
  public ParameterList(int paramCount, int length)
  {
    InitBuffer(BufferPoolManager.getInstance(length + 11 * paramCount));
  }

  public ParameterList(byte[] receiveBuffer) {
    InitBuffer(receiveBuffer);
  }

  /**
   * The given DataBuffer object is used directly, so parsing moves that caller's cursor, and
   * freeList later resets it.
   */
  public ParameterList(DataBuffer receiveBuffer) {
    m_MessageBuffer = receiveBuffer;
  }

  public ParameterList(byte[] buffer, int offset, int length)
  {
    InitBuffer(buffer, offset, length);
  }

  public static ParameterList getParamListInstance()
  {
    return new ParameterList();
  }

  public static ParameterList getParamListInstance(byte[] receiveBuffer)
  {
    return new ParameterList(receiveBuffer);
  }

  public static ParameterList getParamListInstance(DataBuffer receiveBuffer)
  {
    return new ParameterList(receiveBuffer);
  }

  public static ParameterList getParamListInstance(byte[] buffer, int offset, int length)
  {
    return new ParameterList(buffer, offset, length);
  }
  protected void InitBuffer(byte[] receiveBuffer) {
    InitBuffer(receiveBuffer, 0, receiveBuffer.length);
  }
  protected void InitBuffer(byte[] buffer, int offset) {
    InitBuffer(buffer, offset, buffer.length - offset);
  }
  protected void InitBuffer(byte[] buffer, int offset, int length) {
    // Reuses the existing DataBuffer object when there is one, so views handed out earlier keep
    // sharing it.
    if (m_MessageBuffer == null)
      m_MessageBuffer = new DataBuffer(buffer, offset, length);
    else
      m_MessageBuffer.init(buffer, offset, length);
  }
  protected void InitBuffer(DataBuffer receiveBuffer) {
    m_MessageBuffer = receiveBuffer;
  }
  protected void init(DataBuffer receiveBuffer) {
    m_MessageBuffer = receiveBuffer;
  }
  protected void init(byte[] receiveBuffer) {
    if (m_MessageBuffer == null)
      m_MessageBuffer = new DataBuffer(receiveBuffer);
    else
      m_MessageBuffer.init(receiveBuffer, 0, receiveBuffer.length);
  }
  public static int getParameterHeaderLength()
  {
    // The worst-case header size, 2 + 9 = 11, is the same per-parameter figure the sizing
    // constructor uses.
    return PARAMETER_TYPE_NUMBYTES + PARAMETER_LENGTH_MAX_NUMBYTES;
  }

  /**
   * Gives the encoded size of one parameter: the type bytes, the bytes needed to encode the
   * length, and the data itself.
   */
  public static int getParameterLength(int paramLength)
  {
    return PARAMETER_TYPE_NUMBYTES 
      + MCTPUtils.countLengthsBytes(paramLength) + paramLength;
  }
  /**
   * Returns true when the whole buffer parsed into complete parameters. It returns false when a
   * header was cut short, or when the last parameter claims more bytes than remain.
   */
  public boolean parseMessage()
    throws IncorrectMessageException
  {
    Parameter receiveParam = null;
    boolean valid = true;
    long length = 0L;
    while (m_MessageBuffer.length() > 0)
    {
      receiveParam = Parameter.getInstance();
      try { receiveParam.m_type = ((int)m_MessageBuffer.nextValue(PARAMETER_TYPE_NUMBYTES));

        // The length offset is recorded before nextLength consumes the length bytes, so
        // resetLength can later find them again.
        receiveParam.m_lengthOffset = m_MessageBuffer.offset();
        length = m_MessageBuffer.nextLength();

        // A declared length longer than the remaining bytes means the parameter continues beyond
        // this buffer. A LongParameter that records the full declared length and covers every
        // remaining byte is added, and parsing stops with false.
        if (length > m_MessageBuffer.length())
        {
          LongParameter param = new LongParameter();
          param.m_type = receiveParam.m_type;
          param.m_lengthOffset = receiveParam.m_lengthOffset;

          param.m_lLength = length;
          param.m_lOffset = m_MessageBuffer.offset();

          Parameter.freeInstance(receiveParam);
          param.init(m_MessageBuffer.byteArray(), m_MessageBuffer.offset(), m_MessageBuffer.length());

          m_MessageBody.add(param);
          return false;
        }
      } catch (ArrayIndexOutOfBoundsException e) { valid = false; break;
      }
      // The view points at the value bytes in place without copying, and bump moves the cursor
      // past them to the next type field.
      receiveParam.init(m_MessageBuffer.byteArray(), m_MessageBuffer.offset(), (int)length);
      m_MessageBuffer.bump((int)length);
      m_MessageBody.add(receiveParam);
    }

    return m_MessageBuffer.length() < 0 ? false : valid;
  }

  public int getIntValue(int paramType)
  {
    // Narrows the long with a plain cast, so values wider than 32 bits lose their high bits.
    return (int)getLongValue(paramType);
  }

  public long getLongValue(int paramType)
  {
    // A missing parameter yields 0, which looks the same as a parameter whose value is 0.
    long result = 0L;
    DataBuffer buffer = getParameter(paramType);
    if (buffer != null) result = buffer.bytesToLong();
    return result;
  }

  public Object getSerializedObject(int paramType)
  {
    Object result = null;
    DataBuffer buffer = getParameter(paramType);
    if (buffer != null) result = buffer.unserializeObject();
    return result;
  }

  Parameter getParameterByIndex(int index)
  {
    return (Parameter)m_MessageBody.get(index);
  }

  /**
   * Returns the first parameter of the given type, or null. The returned view still belongs to
   * this list and turns invalid after freeList.
   */
  public Parameter getParameter(int paramType)
  {
    Parameter param = Parameter.getInstance();
    param.m_type = paramType;
    int indexParam = m_MessageBody.indexOf(param);

    Parameter retParam = null;

    if (indexParam != -1)
    {
      retParam = (Parameter)m_MessageBody.get(indexParam);
    }
    Parameter.freeInstance(param);
    return retParam;
  }

  public Parameter getParameter(int paramType, int startIndex, int endIndex)
  {
    Parameter param = Parameter.getInstance();
    param.m_type = paramType;
    int indexParam = m_MessageBody.indexOf(param, startIndex, endIndex);

    Parameter retParam = null;

    if (indexParam != -1)
    {
      retParam = (Parameter)m_MessageBody.get(indexParam);
    }
    Parameter.freeInstance(param);
    return retParam;
  }

  public Parameter getParameter(int paramType, int startIndex)
  {
    Parameter param = Parameter.getInstance();
    param.m_type = paramType;
    int indexParam = m_MessageBody.indexOf(param, startIndex);

    Parameter retParam = null;

    if (indexParam != -1)
    {
      retParam = (Parameter)m_MessageBody.get(indexParam);
    }
    Parameter.freeInstance(param);
    return retParam;
  }

  public int indexOf(int paramType)
  {
    Parameter param = Parameter.getInstance();
    param.m_type = paramType;
    int indexParam = m_MessageBody.indexOf(param);

    Parameter.freeInstance(param);
    return indexParam;
  }

  public int indexOf(int paramType, int startIndex)
  {
    Parameter param = Parameter.getInstance();
    param.m_type = paramType;
    int indexParam = m_MessageBody.indexOf(param, startIndex);

    Parameter.freeInstance(param);
    return indexParam;
  }

  public int indexOf(int paramType, int startIndex, int endIndex)
  {
    Parameter param = Parameter.getInstance();
    param.m_type = paramType;
    int indexParam = m_MessageBody.indexOf(param, startIndex, endIndex);

    Parameter.freeInstance(param);
    return indexParam;
  }

  public int size()
  {
    return m_MessageBody.size();
  }

  /**
   * In build mode this is the free space after the cursor; after parsing it is the number of bytes
   * still unconsumed.
   */
  public int sizeLeft()
  {
    return m_MessageBuffer.length();
  }

  private Parameter PrepareNewParam(int paramType)
  {
    Parameter param = Parameter.getInstance();
    param.m_type = paramType;

    m_MessageBuffer.insertSizedValue(PARAMETER_TYPE_NUMBYTES, paramType);
    // The length offset is taken after the type is written, so it points at the length field the
    // caller writes next.
    param.m_lengthOffset = m_MessageBuffer.offset();
    return param;
  }

  public int addParam(int paramType, long value)
  {
    Parameter param = PrepareNewParam(paramType);
    // insertValue reports how many value bytes it wrote, so the value is the span just before the
    // advanced cursor.
    int bytesParamValue = m_MessageBuffer.insertValue(value);

    param.init(m_MessageBuffer.byteArray(), m_MessageBuffer.offset() - bytesParamValue, bytesParamValue);
    m_MessageBody.add(param);
    return bytesParamValue;
  }

  public int addParam(int paramType, int length, long value)
  {
    Parameter param = PrepareNewParam(paramType);
    // Writes a fixed-width value of exactly length bytes, whatever the magnitude of value.
    m_MessageBuffer.insertLength(length);
    param.init(m_MessageBuffer.byteArray(), m_MessageBuffer.offset(), length);
    m_MessageBuffer.insertSizedValue(length, value);
    m_MessageBody.add(param);
    return length;
  }

  public int addParam(int paramType, byte[] buffer)
  {
    Parameter param = PrepareNewParam(paramType);

    // Data longer than the space left is cut off; the return value tells the caller how many bytes
    // were taken.
    int toInsert = Math.min(m_MessageBuffer.length(), buffer.length);
    m_MessageBuffer.insertLength(toInsert);
    param.init(m_MessageBuffer.byteArray(), m_MessageBuffer.offset(), toInsert);
    m_MessageBuffer.insertBuffer(buffer, toInsert);
    m_MessageBody.add(param);
    return toInsert;
  }

  public int addParam(int paramType, DataBuffer buffer)
  {
    Parameter param = PrepareNewParam(paramType);

    // A zero length is written using the byte count needed for the whole remaining buffer. This
    // lets the field later record any length that fits without shifting data, and resetLength uses
    // its multi-byte branch from then on.
    m_MessageBuffer.insertLength(0L, MCTPUtils.countLengthsBytes(m_MessageBuffer.length()));
    param.init(m_MessageBuffer.byteArray(), m_MessageBuffer.offset(), 0);
    m_MessageBody.add(param);
    return buffer == null ? 0 : addDataToLastParam(param, buffer);
  }

  /**
   * Reserves a zero-filled value of up to size bytes that the caller fills later through the
   * parameter's view.
   */
  public int AllocateParam(int paramType, int size)
  {
    Parameter param = PrepareNewParam(paramType);
    int toInsert = Math.min(m_MessageBuffer.length(), size);
    m_MessageBuffer.insertLength(toInsert, MCTPUtils.countLengthsBytes(m_MessageBuffer.length()));
    param.init(m_MessageBuffer.byteArray(), m_MessageBuffer.offset(), toInsert);
    param.setZero();
    m_MessageBuffer.bump(toInsert);
    m_MessageBody.add(param);
    return toInsert;
  }

  /**
   * Appends at the cursor, so it is only correct when param is the last parameter written.
   */
  private int addDataToLastParam(Parameter param, DataBuffer buffer)
  {
    int bytesInserted = m_MessageBuffer.insertBuffer(buffer);
    param.setLength(param.length() + bytesInserted);
    param.resetLength(param.length());
    return bytesInserted;
  }

  /**
   * Only the last parameter can grow, because any bytes written after an earlier one would
   * overwrite its successors; any other type throws.
   */
  public int addDataToParam(int paramType, DataBuffer buffer)
  {
    Parameter param = (Parameter)m_MessageBody.getLast();
    if (param.m_type == paramType) {
      return addDataToLastParam(param, buffer);
    }
    throw new MCTPRuntimeException("Attempt to add data in the middle of the buffer", paramType);
  }

  public int addDataToParam(int paramType, byte[] buffer)
  {
    Parameter param = (Parameter)m_MessageBody.getLast();
    if (param.m_type == paramType)
    {
      // addToParamBlock writes straight into the array past the parameter's end, so the list's
      // cursor is bumped by the same count to keep the two in step.
      int writtenBytes = param.addToParamBlock(buffer);
      m_MessageBuffer.bump(writtenBytes);
      return writtenBytes;
    }
    throw new MCTPRuntimeException("Attempt to add data in the middle of the buffer", paramType);
  }

  /**
   * Appends the parameter when absent; otherwise it overwrites in place and throws if the new
   * value needs more bytes than the old one.
   */
  public void resetParameter(int paramType, long value)
  {
    int index = indexOf(paramType);

    if (index == -1)
    {
      addParam(paramType, value);
    }
    else {
      Parameter param = (Parameter)m_MessageBody.get(index);
      param.resetParamValue(value);
    }
  }

  public int resetParameter(int paramType, byte[] buffer)
  {
    int index = indexOf(paramType);

    if (index == -1)
    {
      return addParam(paramType, buffer);
    }

    return resetParameter(index, paramType, buffer, 0, buffer.length);
  }

  public int resetParameter(int paramType, DataBuffer buffer)
  {
    int index = indexOf(paramType);

    if (index == -1)
    {
      return addParam(paramType, buffer);
    }
    return resetParameter(index, paramType, buffer.byteArray(), buffer.offset(), buffer.length());
  }

  public int resetParameter(int index, int paramType, byte[] buffer, int offset, int length)
  {
    int bytesCopied = length;
    Parameter param = (Parameter)m_MessageBody.get(index);

    // For example, a last parameter whose length field is at 20, with a 5-byte value at 21,
    // rewinds by 5 + 1 to 20. A new 8-byte value then gets a fresh length and is copied, space
    // permitting.
    if (index == m_MessageBody.size() - 1)
    {
      // The last parameter may be rewritten with a new length
      m_MessageBuffer.bump(-(param.length() + (param.offset() - param.m_lengthOffset)));
      bytesCopied = Math.min(m_MessageBuffer.length(), length);
      m_MessageBuffer.insertLength(bytesCopied);
      param.init(m_MessageBuffer.byteArray(), m_MessageBuffer.offset(), bytesCopied);
    }
    else if (length != param.length())
    {
      throw new MCTPRuntimeException("Attempt to add data in the middle of the buffer", paramType);
    }
    System.arraycopy(buffer, offset, param.byteArray(), param.offset(), bytesCopied);
    // Only the rewritten last parameter moves the cursor; an in-place overwrite leaves it where it
    // was.
    if (index == m_MessageBody.size() - 1)
      m_MessageBuffer.bump(bytesCopied);
    return bytesCopied;
  }

  /**
   * Every view is returned to the pool, so parameters obtained earlier must not be used after this
   * call.
   */
  public void freeList()
  {
    while (!m_MessageBody.isEmpty())
    {
      Parameter param = (Parameter)m_MessageBody.removeFirst();

      Parameter.freeInstance(param);
    }

    // The array goes back to BufferPoolManager only while the list still owns it; after
    // detachBuffer the caller keeps it.
    if ((m_bufferAttached) && (m_MessageBuffer.byteArray() != null)) {
      BufferPoolManager.freeInstance(m_MessageBuffer.byteArray());
    }
    m_MessageBuffer.init(null, 0, 0);
  }

  public void detachBuffer() {
    m_bufferAttached = false;
  }

  /**
   * Both getters return the live cursor-bearing buffer, not a copy, so moving it affects this
   * list.
   */
  public final DataBuffer getLeftMessageBuffer() {
    return m_MessageBuffer;
  }

  public final DataBuffer getReceivedMessageBuffer() {
    return m_MessageBuffer;
  }

  public final DataBuffer getMessageBufferToSend() {
    // Covers the array from index 0 up to the cursor, meaning everything written so far.
    return new DataBuffer(m_MessageBuffer.byteArray(), 0, m_MessageBuffer.offset());
  }

  protected DataBuffer m_MessageBuffer;
  protected ArrayQueue m_MessageBody = new ArrayQueue(16);
  protected boolean m_bufferAttached = true;
  final static int PARAMETER_TYPE_MIN_NUMBYTES  = 1;
  final static int PARAMETER_TYPE_NUMBYTES      = 2;
  final static int PARAMETER_LENGTH_NUMBYTES    = 2;
  final static int PARAMETER_LENGTH_MIN_NUMBYTES  = 1;
  final static int PARAMETER_LENGTH_MAX_NUMBYTES  = 9;
  final static int PARAMETER_LENGTH_INDTU_MAX_NUMBYTES  = 3;
}
