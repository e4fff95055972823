/*
 * Static entry points to a native library: buffer encryption and decryption, MD5 hashing, and key
 * generation. loadLibrary must run before any native method is called. generateSessionKey joins
 * the master key, the time and a random value, hashes them, and XORs the trimmed hash into fresh
 * random bytes.
 */
package com.soltevo.contentdirector.util.Security;

import com.soltevo.contentdirector.Logger.LogFactory;
import com.soltevo.contentdirector.util.Base.BaseUtils;

import java.security.SecureRandom;
import java.util.Date;

public class Security 
{
    private static final int m_nComponentId = 29;
    public static final int DES_READSIZE = 8; // 8 bytes per chunk
    public static final int MASTERKEYSIZE = DES_READSIZE;
    /**
     * The number of hash characters that trimHash keeps.
     */
    public static final int HASHSIZE = 16;

    private static String m_szLibraryName = "WMSecure";

    public Security()
    { }

    /**
     * The argument only goes into the log message; the library named by m_szLibraryName is loaded
     * regardless.
     */
    public static void loadLibrary(String szLibraryName) throws Exception
    {
        String szMessage = "Ignoring the input location, " + szLibraryName
                            + ".  Using " + m_szLibraryName + " instead.";

        LogFactory.instance().getComponentLog(m_nComponentId).logMessage(
                          2,  m_nComponentId, 0, szMessage);

        loadLibrary();
    }

    public static void loadLibrary() throws Exception
    {
        try
        {
            System.loadLibrary(m_szLibraryName);
        }
        catch (Exception e)
        {
            throw e;
        }
    }

    /**
     * Returns cnt random bytes. setSeed adds seed to the generator's state rather than replacing
     * it, so the same seed does not reproduce the same key.
     */
    public static byte[] generateMasterKey(int cnt, long seed)
    {
        SecureRandom random = new SecureRandom();
        byte[] masterKey = new byte[cnt];

        // draw once so the generator seeds itself before the seed is mixed in
        random.nextInt();
        random.setSeed(seed);
        random.nextBytes(masterKey);

        return masterKey;
    }


    public static byte[] generateSessionKey(byte[] masterKey)
    {
        SecureRandom random = new SecureRandom();
        int keyLen = masterKey.length;

        byte[] sessionKey = new byte[keyLen];
        random.nextBytes(sessionKey);
        // The master key bytes become their unsigned decimal values run together; for example, a
        // byte read as -16 becomes "240".
        String combStr = new String();
        for (int i=0; i<keyLen; i++)
        {
            short toPos = (short)masterKey[i];
            toPos &= 0xFF;  // treat the byte as unsigned
            combStr += Integer.toString(toPos);
        }

        Date x = new Date();

        // The timestamp keeps combStr nonempty, so hashString does not take its null branch here.
        combStr += Long.toString(x.getTime());
        combStr += Long.toString(random.nextLong());

        String strHash = new String();
        try
        {
            strHash = Security.hashString(combStr);
        }
        catch (Exception e)
        {
            // If hashing fails, strHash stays empty and the key is left as plain random bytes.
            LogFactory.instance().getComponentLog(m_nComponentId).logMessage(
                                              0, 
                                              m_nComponentId, 0,
                                              "Could not get hashString " +
                                                BaseUtils.getStackTrace(e));
        }

        // XORs the low byte of each hash character into the key for the first min(hash length, key
        // length) bytes. An 8-byte key uses 8 of the 16 characters.
        int hashLen = strHash.length();
        for (int i=0; ((i < hashLen) && (i < keyLen)); i++)
        {
            sessionKey[i] ^= (byte) strHash.charAt(i);
        }

        return sessionKey;
    }


    ////////////////////////////////////////////////////////////////////
    ///////////////// PRIVATE STUFF BELOW HERE! ////////////////////////
    ////////////////////////////////////////////////////////////////////
    private static String hashString(String text)
    {
        // Logs and returns null for null or empty text. Otherwise returns the native md5 result
        // cut to HASHSIZE characters.
        String strHashed = null;

        if (text != null && text.length() > 0)
        {
            strHashed =  md5(text,1);
            strHashed = trimHash (strHashed);
        }
        else
        {
            LogFactory.instance().getComponentLog(m_nComponentId).logMessage(
                        2, m_nComponentId, 0,
                         "Error: empty or null string passed to Security.hashString() - (" 
                          + text + ")" );
        }

        return (strHashed);
    }

    /**
     * Returns shorter strings unchanged and keeps the first 16 characters of longer ones.
     */
    private static String trimHash(String origHash)
    {
        if (origHash.length() < HASHSIZE)
        {
            return (origHash);
        }

        String trimmedHash = new String();
        for (int i=0; i<HASHSIZE; ++i)
        {
            trimmedHash += origHash.charAt(i);
        }

        return (trimmedHash);
    }


    /**
     * Each native method takes src, dest, key and a byte count. The streams treat the returned int
     * as the number of bytes placed in dest, and padStreamIfNeeded passes the same array as src
     * and dest.
     */
    public native static int richEnc(byte[] src, byte[] dest, byte[] key,
        int len);

    public native static int richDec(byte[] src, byte[] dest, byte[] key,
        int len);

    /**
     * hashString calls this with 1 as the second argument.
     */
    public native static String md5(String szStringToHash, int skipVB);

}
