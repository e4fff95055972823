package com.soltevo.contentdirector.util;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;

/**
 * This implements a class of output streams in which the data is a byte array
 * that can be retrieved at any time by method {@link #toByteArray
 * toByteArray()}. The data floed to this stream is safely accumulated in an
 * internal byte array. The buffer array gorwth (doubling) is performed in the
 * same way as the <code>StringBuffer</code> class does.
 * <p/>
 * It's behaviour is also sperior to {@link java.io.ByteArrayOutputStream}
 * because the content of the class is serializable.
 * 
 * @see java.io.ByteArrayOutputStream
 */
public class SerializableOutputStream extends OutputStream implements
    Serializable
{
  /**
   * Keep this value fixed so streams serialized earlier can still be deserialized.
   */
  static final long serialVersionUID = 1085L;

  /**
   * The buffer in which data are stored. When a new item is written to the
   * stream, it is first added to this buffer.
   */
  protected byte buf[];

  /**
   * The number of valid bytes in the buffer.
   */
  protected int count;


  /**
   * Creates a new instance of <code>SerializableOutputStream</code> with a
   * size of 32 bytes. If more then 32 bytes are written to this, then it's
   * buffer will grow automatically.
   */
  public SerializableOutputStream ()
  {
      this(32);
  }

  /**
   * Creates a new instance of <code>SerializableOutputStream</code> with a
   * internal buffer of the size specified by the initial size argument.
   * 
   * @param size
   *          the initial size.
   */
  public SerializableOutputStream (int size)
  {
      super();
      buf = new byte[size];
  }

  /**
   * Writes a <code>byte</code> of information to the output stream.
   * 
   * @param b
   *          the byte to be written.
   */
  public synchronized void write(int b)
  {
      int newcount = count + 1;
      if (newcount > buf.length)
      {
          // Growth doubles the buffer, or grows to the exact size needed if that is larger. For
          // example, a 32-byte buffer holding 30 bytes that gets 40 more grows to max(64, 70) =
          // 70.
          byte newbuf[] = new byte[Math.max(buf.length << 1, newcount)];
          System.arraycopy(buf, 0, newbuf, 0, count);
          buf = newbuf;
      }
      buf[count] = (byte) b;
      count = newcount;
  }


  /**
   * Writes a specified number of <code>byte</code> to the output stream
   * starting at the given offset index.
   * 
   * @param b
   *          the buffer to read the bytes from.
   * @param off
   *          offset into the buffer to start reading.
   * @param len
   *          the number of bytes to read.
   */
  public synchronized void write(byte b[], int off, int len)
  {
      // There are no bounds checks on off and len here. An invalid range makes System.arraycopy
      // throw after the buffer may already have grown.
      int newcount = count + len;
      if (newcount > buf.length)
      {
          byte newbuf[] = new byte[Math.max(buf.length << 1, newcount)];
          System.arraycopy(buf, 0, newbuf, 0, count);
          buf = newbuf;
      }
      System.arraycopy(b, off, buf, count, len);
      count = newcount;
  }

  /**
   * Writes the output of this byte array to another stream.
   * 
   * @param out
   *          the <code>OutputStream</code> to write to.
   * @throws IOException
   */
  public synchronized void writeTo(OutputStream out) throws IOException
  {
      out.write(buf, 0, count);
  }

  /**
   * Reset the count to zero. This will allow the output data to be reused. The
   * current buffer size will not change.
   */
  public synchronized void reset()
  {
      count = 0;
  }

  /**
   * Returns a copy of the byte array which has the same size as the number of
   * used bytes, not the size of the buffer.
   * 
   * @return a byte array copy of this streams output.
   */
  public synchronized byte[] toByteArray()
  {
      byte newbuf[] = new byte[count];
      System.arraycopy(buf, 0, newbuf, 0, count);
      return newbuf;
  }

  /**
   * Returns the read-only public member that contains the number of used bytes.
   * 
   * @return the number bytes that can be safely read using
   *         <code>toByteArray()</code>.
   */
  public int size()
  {
      return count;
  }

  /**
   * Converts the input bytes to the internal buffer into a <code>String</code>
   * using the same semantics as the standard <code>String</code> class.
   * 
   * @return a String constructed from the bytes in output.
   */
  public String toString()
  {
      // This uses the platform default charset.
      return new String(buf, 0, count);
  }

  /**
   * Converts the input bytes to the internal buffer into a <code>String</code>
   * using the same semantics as the standard <code>String</code> class.
   * 
   * @return String constructed from the bytes in output.
   */
  public String toString(String enc) throws UnsupportedEncodingException
  {
      return new String(buf, 0, count, enc);
  }

  /**
   * Converts the input bytes to the internal buffer into a <code>String</code>
   * using the same semantics as the deprectated
   * <code>new String(byte[],int)</code> standard <code>String</code>
   * constructor.
   * 
   * @param hibyte
   *          the high byte of the 16 bit Unicode characters.
   * @see java.io.ByteArrayOutputStream#toString(int)
   */
  public String toString(int hibyte)
  {
      // Each byte becomes a char whose high eight bits come from hibyte.
      return new String(buf, hibyte, 0, count);
  }

}
