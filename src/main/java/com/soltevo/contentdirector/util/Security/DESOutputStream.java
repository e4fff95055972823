/*
 * Encrypts everything written to it with Security.richEnc and sends the ciphertext to the wrapped
 * stream, for DESInputStream to read back. Bytes gather in m_rawBuf and are encrypted only when
 * the buffer fills or on close. Because of this, flush sends nothing, and close must be called to
 * write the last chunk and any end-of-stream pad block.
 */
package com.soltevo.contentdirector.util.Security;

import com.soltevo.contentdirector.util.Base.BaseUtils;

import java.io.ByteArrayOutputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class DESOutputStream
    extends FilterOutputStream
{
    public static final int DES_READSIZE = 8; // 8 bytes per chunk

    private static final int BUFSIZE = 8192;

    private static final boolean VERBOSE_DEBUG = false;

    private byte[] m_rawBuf = null;
    private byte[] m_encBuf = null;

    /**
     * Counts the plaintext bytes encrypted so far. close uses this count to decide whether to
     * append a whole pad block.
     */
    private long m_ulTotalProcessed;
    private int m_rawIdx;
    private byte[] m_key = null;

    public DESOutputStream(
        OutputStream out,
        byte[] key)
    {
        super(out);
        
        // Applies the same 8-byte key normalization as DESInputStream: longer keys are cut and
        // shorter ones padded with 0xFF.
        ByteArrayOutputStream origKeybytes = new ByteArrayOutputStream();
        origKeybytes.write(key, 0, 
         (key.length > DES_READSIZE ? DES_READSIZE : key.length));

        for (int i = origKeybytes.size(); i < DES_READSIZE; ++i)
        {
            origKeybytes.write(0xFF);
        }
        m_key = origKeybytes.toByteArray();

        m_rawIdx = 0;
        m_ulTotalProcessed = 0;

        String szBufSize = BaseUtils.getCmPropertyValue("des_buf_size");
        int nBufSize;
        try
        {
            nBufSize = Integer.parseInt(szBufSize);
        }
        catch (Exception e)
        {
            nBufSize = BUFSIZE;
        }

        m_rawBuf = new byte[nBufSize];
        // Sized one 8-byte block larger than the raw buffer; this is the room flushBuffer gives
        // richEnc's output.
        m_encBuf = new byte[nBufSize + DES_READSIZE];
    }

    /**
     * Buffered bytes stay pending until the buffer fills or close runs, because before the end
     * only full buffers are encrypted.
     */
    public void flush()
        throws IOException
    {
        // noop
    }

    public void write(
        int b)
        throws IOException
    {
        // Only the low 8 bits of b are kept, as OutputStream.write(int) requires.
        Integer writeVal = new Integer(b);
        byte[] dummy = { writeVal.byteValue() };
        write(dummy);
    }

    public void write(
        byte[] b)
        throws IOException
    {
        int inIdx = 0;
        int inLen = b.length;

        // Each pass copies as much as fits. With an 8192-byte buffer, rawIdx at 8000 and 500 input
        // bytes, 192 bytes go in and are encrypted, then 308 start the next buffer.
        while (inIdx < inLen)
        {
            int len = (m_rawBuf.length - m_rawIdx);
            int min = ((len < (b.length - inIdx)) ? len : (b.length - inIdx));

            if (min < 1)
            {
                throw new IOException("DESOutputStream write() min < 1");
            }
            if (((m_rawIdx + min) > m_rawBuf.length))
            {
                throw new IOException("DESOutputStream write() rawIdx + min" +
                    " > buflen");
            }

            try
            {
                System.arraycopy(b, inIdx, m_rawBuf, m_rawIdx, min);
            }
            catch (Exception e)
            {
                debugStr("arraycopy exception: inbuf len: " + b.length +
                    " inbuf offset: " + inIdx + " outbuf len: " + m_rawBuf.length +
                    " outbuf offset: " + m_rawIdx + " len: " + min);
                throw new IOException(e.toString());
            }

            inIdx += min;
            m_rawIdx += min;

            flushBuffer(false);
        }
    }

    private void flushBuffer(
        boolean bFlush)
        throws IOException
    {
        // With bFlush the partial buffer is encrypted as well; close relies on this for the tail.
        if ((m_rawIdx == m_rawBuf.length) || bFlush)
        {
            int nEnc = Security.richEnc(m_rawBuf, m_encBuf, m_key, m_rawIdx);
            out.write(m_encBuf, 0, nEnc);
            m_ulTotalProcessed += m_rawIdx;
            m_rawIdx = 0;
        }
    }

    public void write(
        byte[] b,
        int off,
        int len)
        throws IOException
    {
        if ((off == 0) && (len == b.length))
        {
            write(b);
        }
        else
        {
            // Any range other than the whole array is first copied into an exact-size array,
            // because write(byte[]) consumes the entire array.
            byte[] newb = new byte[len];
            System.arraycopy(b, off, newb, 0, len);
            write(newb);
        }
    }

    private void padStreamIfNeeded()

        throws IOException
    {
        // When the plaintext length is a multiple of 8, including zero, a full block whose last
        // byte is 8 is appended. DESInputStream's calculatePad drops such a block whole. The block
        // is encrypted in place, with src and dest as the same array.
        if ((m_ulTotalProcessed % DES_READSIZE) == 0)
        {
            // we didn't have anything left over to pad -- add an entire block
            byte[] padBytes = new byte[DES_READSIZE];

            padBytes[DES_READSIZE - 1] = (byte) DES_READSIZE;
            Security.richEnc(padBytes, padBytes, m_key, DES_READSIZE);

            out.write(padBytes, 0, DES_READSIZE);
        }
    }

    public void close()
        throws IOException
    {
        // Order matters here. Flushing the tail first makes m_ulTotalProcessed final before the
        // pad check, and both writes happen before the wrapped stream closes.
        flushBuffer(true);
        padStreamIfNeeded();

        out.flush();
        out.close();

        m_rawIdx = 0;

        m_rawBuf = null;
        m_encBuf = null;
    }

    private void debugStr(
        String debugString)
    {
        BaseUtils.getUtilLogger().traceMessage(5, 2, debugString);
    }
}
