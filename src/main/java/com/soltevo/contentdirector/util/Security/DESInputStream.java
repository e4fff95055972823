/*
 * Decrypts a stream written by DESOutputStream and hands callers the plaintext in chunks. Every
 * read draws from m_decBuf. When m_decBuf is empty, fill reads one buffer of ciphertext plus an
 * 8-byte lookahead through a PushbackInputStream and decrypts it with Security.richDec. If the
 * lookahead shows the stream has ended, calculatePad strips the trailing pad. The buffer size
 * comes from the des_buf_size property, as in DESOutputStream. The native library must be loaded
 * before the first read.
 */
package com.soltevo.contentdirector.util.Security;

import com.soltevo.contentdirector.util.Base.BaseUtils;

import java.io.ByteArrayOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;

public class DESInputStream
    extends FilterInputStream
{
    public static final int DES_READSIZE = 8;

    private static final int BUFSIZE = 8192;

    /**
     * m_decBuf holds decrypted bytes, m_decIdx is the next one to hand out and m_decCnt is how
     * many remain. m_rawIdx counts the ciphertext bytes held in m_rawBuf.
     */
    private byte[] m_decBuf = null;
    private byte[] m_rawBuf = null;
    private byte[] m_key = null;
    private int m_decCnt = 0;
    private int m_decIdx = 0;
    private int m_rawIdx = 0;

    /**
     * The pushback capacity is one block, so the whole 8-byte lookahead read by fill can be
     * returned to the stream.
     */
    private PushbackInputStream m_in;

    private long m_ulTotalRead = 0;
    private long m_ulTotalRetRead = 0;
    private long m_ulTotalDecrypted = 0;

    public DESInputStream(
        InputStream in,
        byte[] key)
    {
        super(in);
        m_in = new PushbackInputStream(in, DES_READSIZE);

        // The key is normalized to exactly 8 bytes: longer keys are cut and shorter ones padded
        // with 0xFF, so a 5-byte key gains three 0xFF bytes. DESOutputStream does the same, so
        // both ends derive the same key from the same input.
        ByteArrayOutputStream origKeybytes = new ByteArrayOutputStream();
        origKeybytes.write(key, 0,
            (key.length > DES_READSIZE ? DES_READSIZE : key.length));

        for (int i = origKeybytes.size(); i < DES_READSIZE; ++i) {
            origKeybytes.write(0xFF);
        }
        m_key = origKeybytes.toByteArray();

        m_ulTotalRead = 0;
        m_ulTotalRetRead = 0;
        m_ulTotalDecrypted = 0;

        m_decCnt = 0;
        m_rawIdx = 0;

        String szBufSize = BaseUtils.getCmPropertyValue("des_buf_size");
        int nBufSize;
        // A missing or non-numeric property makes parseInt throw, and the size then falls back to
        // 8192.
        try
        {
            nBufSize = Integer.parseInt(szBufSize);
        }
        catch (Exception e)
        {
            nBufSize = BUFSIZE;
        }
        debugStr("using internal buffer size of: " + nBufSize);

        m_decBuf = new byte[nBufSize];
        m_rawBuf = new byte[nBufSize];
    }

    /**
     * Closes the wrapped stream and the pushback wrapper, and drops the decrypted buffer.
     */
    public void close() 
        throws IOException
    {
        super.close();
        m_in.close();

        m_decCnt = 0;

        m_decBuf = null;
    }

    /**
     * Counts only bytes already decrypted, not what the underlying stream still holds, so 0 here
     * does not mean end of stream.
     */
    public int available()
    {
        return m_decCnt;
    }


    public int read()
        throws IOException
    {
        // The single-byte read goes through read(byte[]). The mask turns the signed byte into
        // 0..255, so a data byte of 0xFF is not mistaken for -1.
        byte[] buf = new byte[1];
        int cnt = read(buf);
        if ((cnt != 1) && (cnt != -1))
        {
            throw new IOException("Invalid return from read: " + cnt);
        }

        if (cnt == -1)
        {
            return -1;
        }

        return (buf[0] & 255);
    }


    public int read(
        byte[] b)
        throws IOException
    {
        // Refills only when every decrypted byte has been handed out. fill adds to m_decCnt and
        // resets m_decIdx to 0.
        if (m_decCnt < 1)
        {
            fill();
        }

        if (m_decCnt < 1)
        {
            return -1;
        }

        // Copies at most what is already decrypted, so a short count does not mean end of stream.
        // A zero-length array yields 0.
        int min = (m_decCnt < b.length ? m_decCnt : b.length);

        try
        {
            System.arraycopy(m_decBuf, m_decIdx, b, 0, min);
        }
        catch (Exception e)
        {
            debugStr("DESInputStream.read() decCnt: "+m_decCnt+" buffer len: "
                +b.length+" min: "+min);
            throw new IOException(e.getMessage());
        }
        m_decIdx += min;
        m_decCnt -= min;
        m_ulTotalRetRead += min;

        return min;
    }

    public int read(
        byte[] b,
        int off,
        int len)
        throws IOException
    {
        int cnt = 0;
        if ((off == 0) && (len == b.length))
        {
            cnt = read(b);
        }
        else
        {
            // Any other range is read into a temporary array of len bytes and then copied to off,
            // so at most len bytes land in b.
            byte[] newb = new byte[len];
            cnt = read(newb);

            if (cnt != -1)
            {
                System.arraycopy(newb, 0, b, off, cnt);
            }
        }
        
        return cnt;
    }

    public boolean markSupported()
    {
        return false;
    }

    public void reset()
        throws IOException
    {
        throw new IOException("reset not supported");
    }

    public void mark(
        int readlimit)
    {
        // noop
    }

    private void fill()
        throws IOException
    {
        // The lookahead tells whether a full raw buffer is the last one, and that decides whether
        // the pad must be stripped.
        byte[] peekBuf = new byte[DES_READSIZE];

        // loadBuffer keeps reading until the space is full or the stream returns nothing, so a
        // short count here means the end was reached.
        int nRawRead = loadBuffer(m_rawBuf, m_rawIdx, m_rawBuf.length - m_rawIdx);
        int nPeekRead = loadBuffer(peekBuf, 0, peekBuf.length);

        debugStr("fill() raw: "+nRawRead +" peek: "+ nPeekRead);

        m_ulTotalRead += (nRawRead + nPeekRead);
        m_rawIdx += nRawRead;

        // Ciphertext comes in whole 8-byte blocks, so a partial lookahead means the stream is
        // truncated.
        if ((nPeekRead != 0) && (nPeekRead != peekBuf.length))
        {
            throw new IOException("Invalid peek value: " + nPeekRead);
        }

        if (m_rawIdx == m_rawBuf.length)
        {
            if (nPeekRead == peekBuf.length)
            {
                int nDec = Security.richDec(m_rawBuf, m_decBuf, m_key,
                    m_rawBuf.length);
                m_ulTotalDecrypted += nDec;
                m_decCnt += nDec;
                // More data follows, so the lookahead goes back into the stream to become the
                // start of the next buffer.
                m_in.unread(peekBuf);
                m_rawIdx = 0;
            }
            else
            if (nPeekRead == 0)
            {
                int nCnt = Security.richDec(m_rawBuf, m_decBuf, m_key,
                    m_rawBuf.length);
                m_ulTotalDecrypted += nCnt;
                debugStr("nothing in lookahead. last byte in raw is pad value. "
                    +nCnt);
                calculatePad(nCnt);
                m_rawIdx = 0;
            }
        }
        else
        if (nRawRead > 0)
        {   // special case -- last read, need to decrypt, remove pad
            // The stream ended inside the buffer. Only the m_rawIdx bytes read are decrypted, and
            // their last block carries the pad.
            int nCnt = Security.richDec(m_rawBuf, m_decBuf, m_key, m_rawIdx);
            m_ulTotalDecrypted += nCnt;

            debugStr("rawRead != rawBuf.length. last byte is padded. "+nCnt);
            calculatePad(nCnt);
        }
        // otherwise nothing was read and nothing is left to decrypt

        m_decIdx = 0;
    }

    private int loadBuffer(
        byte[] buf,
        int offset,
        int len)
        throws IOException
    {
        int totalread = 0;
        int cnt = -1;

        // Loops while read returns bytes. End of stream (-1), or 0 once len reaches zero, stops
        // the loop.
        while ((cnt = m_in.read(buf, offset, len)) > 0)
        {
            totalread += cnt;
            offset += cnt;
            len -= cnt;
        }

        return totalread;
    }

    private void calculatePad(
        int len)
    {
        // The last byte of the final decrypted block is padCount, and 8 means the whole block is
        // pad. For len 16 and a last byte of 3, m_decCnt grows by 16 - (8 - 3) = 11. With a last
        // byte of 8 it grows by 8.
        byte[] pad = new byte[DES_READSIZE];
        System.arraycopy(m_decBuf, len - DES_READSIZE, pad, 0, DES_READSIZE);
        byte padCount = pad[DES_READSIZE - 1];
        debugStr("pad value is: " + padCount);

        if (padCount == DES_READSIZE)
        {   // the whole thing was a pad, don't add it to the count
            m_decCnt += (len - padCount);
        }
        else
        {
            m_decCnt += (len - (DES_READSIZE - padCount));
        }

        debugStr("calculated pad: "+padCount+" (decCnt: "+m_decCnt+")");

    }

    private void debugStr(
        String debugString)
    {
        BaseUtils.getUtilLogger().traceMessage(5, 1, debugString);
    }
}
