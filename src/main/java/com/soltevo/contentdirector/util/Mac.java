/*
 * Produces a byte array that identifies this host. A non-blank hex id already stored under the
 * mctp_client_id property is preferred. Otherwise a MAC address is read, from NetAppUtil when the
 * OS name is NetApp or from the native method once loadLibrary succeeds. A hardware address that
 * is found is written back to that property as 0x-prefixed hex, so later calls take the early
 * return.
 */
package com.soltevo.contentdirector.util;

import com.soltevo.contentdirector.Constants.IConstantsCommon;
import com.soltevo.contentdirector.Constants.IConstantsProperties;
import com.soltevo.contentdirector.Interfaces.Common.IComponentLogger;
import com.soltevo.contentdirector.Logger.LogFactory;
import com.soltevo.contentdirector.Naming.NamespaceFactory;
import com.soltevo.contentdirector.util.Base.ByteUtils;

public class Mac implements IConstantsCommon, IConstantsProperties
{
  /**
   * Shared by all callers: getMacAddress loads the library on the first call that needs it, and
   * once this is true, loadLibrary returns at once.
   */
  private static boolean mLibraryLoaded = false;
  static IComponentLogger m_logger =
      LogFactory.instance(0).getComponentLog(20);

  /**
   * Implemented in the native library; calling it before loadLibrary succeeds throws
   * UnsatisfiedLinkError.
   */
  public native String getMACAddress();

  public static boolean isLibraryLoaded()
  {
    return mLibraryLoaded;
  }

  public static byte[] getMacAddress()
  {
    String macAddres = null;
    byte[] macDevs = null;

    String clientId = NamespaceFactory.getNamespace().getProperty(
        "mctp_client_id", null);
    // A configured id wins over any hardware lookup; for example 0x00a0c9 yields {0x00,
    // (byte)0xa0, (byte)0xc9}.
    if (clientId != null)
    {
      clientId = clientId.trim();
      if (clientId.length() != 0)
      {
        if (clientId.startsWith("0x"))
        {
          clientId = clientId.substring(2);
        }
        if (clientId != null)
        {

          // The values -1 and -2 are not accepted as a client id
          long l = Long.parseLong(clientId, 16);
          if (l != -1 && l != -2)
          {
            macDevs = hexToBytes(clientId);
          }
          // If hexToBytes could not parse the id, macDevs is still null here and control falls
          // through to the hardware lookup.
          if (macDevs != null)
          {
            return macDevs;
          }
        }
      }
    }

    String os = getOSName();

    if (os.equals("NetApp"))
    {
      macDevs = NetAppUtil.getMACAddress();
    }
    else
    {
      if (!isLibraryLoaded())
      {
        mLibraryLoaded = loadLibrary();
        if (!isLibraryLoaded())
        {
          return null;
        }
      }
      macAddres = new Mac().getMACAddress();

      if (macAddres != null)
      {
        int mLength = macAddres.length();
        StringBuffer str = new StringBuffer();
        // hexToBytes reads two characters at a time, so odd-length text gets a leading zero: abc
        // becomes 0abc and yields {0x0a, (byte)0xbc}.
        if ((mLength % 2) != 0)
        {
          str.append("0");
        }
        str.append(macAddres);
        trace(5, "The MAC Address String: " + macAddres);
        macDevs = hexToBytes(str);
      }
    }

    if (macDevs != null)
    {
      String macStrVal = "0x" + ByteUtils.bytesToHex(macDevs);
      trace(5, "setting mctp_client_id = " + macAddres + " in registry");
      // Stored with the 0x prefix that the code above strips, so the next call returns this value
      // from the property.
      NamespaceFactory.getNamespace().setProperty(
          0, "mctp_client_id",
          macStrVal);
      return macDevs;
    }

    return macDevs;
  }

  public static boolean loadLibrary()
  {
    String prefix = null;
    String libname = null;
    String suffix = null;

    String os = getOSName();

    if (mLibraryLoaded || os.equals("NetApp"))
    {
      return true;
    }

    if (os == null)
    {
      trace(1, "Failed to detect operating system");
      mLibraryLoaded = false;
      return false;
    }
    else if (os.startsWith("Windows"))
    {
      prefix = "";
      libname = "mac";
      suffix = ".dll";
    }
    else if (os.startsWith("SunOS"))
    {
      prefix = "lib";
      libname = "mac";
      suffix = ".so";
    }
    else if (os.startsWith("Linux"))
    {
      prefix = "lib";
      libname = "mac";
      suffix = ".so";
    }

    try
    {
      // The JVM maps the bare name to the platform file, such as mac.dll or libmac.so; prefix and
      // suffix only feed the log messages.
      System.loadLibrary(libname);
    }
    catch (Exception e)
    {
      trace(1, "Couldn't load library :" + prefix + libname + suffix);
      mLibraryLoaded = false;
      return false;
    }
    catch (Error e)
    {
      trace(1, "Unsatisfied link error. Couldn't load library :" + prefix
          + libname + suffix);
      mLibraryLoaded = false;
      return false;
    }

    mLibraryLoaded = true;
    return true;
  }

  public static String getOSName()
  {
    String os = null;
    try
    {
      os = System.getProperty("os.name");
    }
    catch (Exception e)
    {
    }
    return os;
  }

  public static byte[] hexToBytes(StringBuffer hexBuf)
  {
    return hexToBytes(hexBuf.toString());
  }

  public static byte[] hexToBytes(String hexBuf)
  {
    StringBuffer buf = new StringBuffer(hexBuf);
    int len = buf.length();

    byte[] res = new byte[len / 2];
    int bptr = 0;
    byte value = 0;
    int nibble = 0;
    try
    {
      for (int i = 0; i < len; i += 2)
      {
        // Each pair of hex digits becomes one byte, and the cast already makes values above 127
        // negative, so ff becomes -1.
        nibble = Integer.parseInt(buf.substring(i, i + 2), 16);
        value = (byte) nibble;
        if (nibble > 127)
        {
          value |= 0x80; // byte is signed data type
        }
        res[bptr++] = value;
      }
    }
    catch (Exception e)
    {
      // Any parse failure, including a trailing single character, is logged and yields null rather
      // than a partial array.
      trace(1, "Error parsing MAC address: " + hexBuf);
      return null;
    }
    return res;
  }

  private static void trace(int level, String mesg)
  {
    m_logger.output(level, 9, mesg);
  }

  public static void main(String[] args)
  {
    loadLibrary();
    byte[] mAddress = getMacAddress();
    if (mAddress != null)
    {
      trace(5, "MAC Address lenght is : " + mAddress.length);
      for (int i = 0; i < mAddress.length; i++)
      {
        byte b = mAddress[i];
        System.out.print(b + " ");
      }
    }
  }
}
