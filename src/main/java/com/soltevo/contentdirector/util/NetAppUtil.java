package com.soltevo.contentdirector.util;

import com.soltevo.contentdirector.Constants.IConstantsBES;
import com.soltevo.contentdirector.Constants.IConstantsProperties;
import com.soltevo.contentdirector.Naming.Namespace;
import com.soltevo.contentdirector.Naming.NamespaceFactory;
import com.soltevo.contentdirector.util.Base.BaseUtils;

import java.util.StringTokenizer;
import java.util.Vector;

import netapp.util.ONTAP;

/**
 * Utility methods specific to the operating environment and utility wrappers
 * around ONTAP calls.
 */
public class NetAppUtil implements IConstantsBES, IConstantsProperties
{

  // VERSION CHECKING METHODS

  private static final String OS_NAME = "Data ONTAP";
  private static final int MIN_VER_MAJOR = 5;
  private static final int MIN_VER_MINOR = 2;

  private static final String TOK_HEAD = " Release ";
  private static final String TOK_TAIL = ": ";

  // assures we have at least ONTAP 5.2 and CD 1.1
  // if we're running locally, we won't have a valid ONTAP string, return true
  public static boolean checkOSVersion()
  {
    String ver = getOntapVersion();
    return isVersionAtLeast(ver, MIN_VER_MAJOR, MIN_VER_MINOR)
        && isVersionAtLeast(getCdVersion(), 1, 1);
  }

  // checks ONTAP version only
  public static boolean checkOSVersion(String sver)
  {
    return isVersionAtLeast(sver, MIN_VER_MAJOR, MIN_VER_MINOR);
  }

  /**
   * returns true if running on NetApp platform
   */
  public static boolean isOntap()
  {
    return BaseUtils.isNetAppOS();
  }

  private static final int LEN_HEAD = TOK_HEAD.length();
  private static final int LEN_TAIL = TOK_TAIL.length();

  /**
   * Takes the text between " Release " and the first ": " in the version output. For example
   * "NetApp Release 6.1: Mon" gives "6.1". Returns null if either marker is missing or they are
   * out of order.
   */
  public static String getOntapVersion()
  {
    String ontapVer;
    String tmpStr = ONTAP.systemGrab("version");
    int index = tmpStr.indexOf(TOK_HEAD);
    if (index == -1)
      return null;
    index += LEN_HEAD;
    int len = tmpStr.indexOf(TOK_TAIL);
    if (len == -1 || index >= len)
      return null;
    ontapVer = tmpStr.substring(index, len);

    return ontapVer.trim();
  }

  public static String getCdVersion()
  {
    return m_namespace.getProperty(1,
        "status.system.cd.version", "");
  }

  // returns true if passed versions string >= xx.yy
  // NOTE: won't work for sub-decimal revisions, i.e. 5.2.1
  private static boolean isVersionAtLeast(String sver, int xx, int yy)
  {
    if (sver == null || sver.length() == 0)
      return true; // don't know what version we are

    int len = sver.length();
    char ch = 0;
    int i, major = 0, minor = 0;

    for (i = 0; i < len; i++)
    {
      ch = sver.charAt(i);
      if (!Character.isDigit(ch))
        break; // terminate on first non-digit
    }
    if (i == 0)
      return true; // don't know what version we are

    try
    {
      major = Integer.parseInt(sver.substring(0, i));
    }
    catch (NumberFormatException e)
    {
      return true; // don't know what version we are
    }

    // Only a '.' right after the major digits starts a minor part. Any other trailing text is
    // ignored.
    if (i != len && ch == '.')
    {
      int j;
      for (j = i + 1; j < len; j++)
      {
        ch = sver.charAt(j);
        if (!Character.isDigit(ch))
          break; // terminate on first non-digit
      }
      if (j == i + 1)
        return true; // don't know what version we are

      try
      {
        minor = Integer.parseInt(sver.substring(i + 1, j));
      }
      catch (NumberFormatException e)
      {
        return true; // don't know what version we are
      }

    }
    if (major < xx)
      return false; // outta luck
    else if (major == xx && minor < yy) return false;

    return true; // we're in business
  }

  public static void logOSMismatch(boolean inLog)
  {
    String ver = "5.2";
    String message = "ContentDirector "
        + SMVersion.getInternalVersion() + " incompatible with "
        + getOntapVersion();
    if (inLog)
      ONTAP.syslog(3, message);
    else
      System.err.println(message);
  }

  /**
   * This returns a machine specific host id. This is usually a serial number.
   * 
   * @return A string that contains a unique host id.
   */
  public static String getHostId()
  {
    return ONTAP.getHostid();
  }

  // ***********************
  // code to parse ifconfig command and get MAC address
  public static byte[] parseIfconfigCommand(String ifconfigStr)
  {
    byte macAdd[] = null;
    Vector macObjectVector = null;

    if (ifconfigStr == null)
    {
      return null;
    }

    class MACObject
    {
      byte[] macAddr;
      boolean up;

      MACObject(byte[] macAddress, boolean upFlag)
      {
        setMACObject(macAddress, upFlag);
      }

      void setMACObject(byte[] macAddress, boolean upFlag)
      {
        if (macAddress == null)
        {
          macAddr = null;
        }
        else
        {
          macAddr = new byte[MAC_LENGTH];
          System.arraycopy(macAddress, 0, macAddr, 0, MAC_LENGTH);
          up = upFlag;
        }
      }

      public byte[] getMACAddress()
      {
        return macAddr;
      }

      public boolean isUP()
      {
        return up;
      }

    } // class MACObject

    String tempStr = ifconfigStr;
    boolean noMore = false;

    while (!noMore && tempStr != null)
    {
      String str = tempStr;
      int index = str.indexOf(etherToken);
      // "ether", a blank and an address of the form xx:xx:xx:xx:xx:xx
      int textEndIndex = index + etherToken.length() + 1
          + (MAC_LENGTH - 1) + 2
          * MAC_LENGTH;

      if (index < 0 || str.length() < textEndIndex)
        break;

      String textStr = str.substring(0, textEndIndex);

      // The remainder starts one character past the address, so the next search cannot find this
      // "ether" again.
      if (str.length() < (textEndIndex + 1))
      {
        tempStr = null;
        noMore = true;
      }
      else
      {
        tempStr = str.substring(textEndIndex + 1);
      }
      String etherStr = str.substring(index + etherToken.length() + 1,
          textEndIndex);
      StringTokenizer tokenizer = new StringTokenizer(etherStr, strTokenSeparator);

      int i = 0;
      byte[] address = new byte[MAC_LENGTH];
      while (tokenizer.hasMoreTokens() && i < MAC_LENGTH)
      {
        int value = Integer.parseInt(tokenizer.nextToken(), HEX_RADIX);
        address[i++] = (byte) value;
      }

      // check whether this address is UP
      boolean flag = false;
      if (textStr == null)
      {
        flag = false;
      }
      else
      {
        // textStr runs from the start of the current chunk, so the first "<" may belong to an
        // earlier interface line than this address.
        int ti = textStr.indexOf(openBracketToken);

        if (ti >= 0 && textStr.length() > ti)
        {
          String flagsStr = textStr.substring(ti + 1);
          flag = flagsStr.startsWith(upToken);
        }
      }

      if (macObjectVector == null)
      {
        macObjectVector = new Vector();
      }

      // set MAC address
      MACObject mo = new MACObject(address, flag);
      macObjectVector.addElement(mo);

    } // while loop

    int totalAddressCount = 0;
    if (macObjectVector != null)
    {
      totalAddressCount = macObjectVector.size();
    }

    int j = -1;
    int uFlagsCount = 0;
    for (int k = 0; k < totalAddressCount; k++)
    {
      MACObject mObject = (MACObject) macObjectVector.elementAt(k);
      if (mObject.isUP())
      {

        if (j == -1)
        {
          j = k;
        }
        uFlagsCount++;
      }
    }// checking for isUP()

    // When no address is up and there are two or more, the first one is used. A single address
    // that is down gives null.
    if ((uFlagsCount < 1) && ((macObjectVector != null) && (macObjectVector.size() > 1)))
    {
      j = 0;
    }

    if (j == -1)
    {
      return null;
    }
    else
    {
      MACObject mo = (MACObject) macObjectVector.elementAt(j);
      macAdd = mo.getMACAddress();
    }
    return macAdd;

  }

  /**
   * @return The MAC address picked from the ifconfig output, or null.
   */
  public static byte[] getMACAddress()
  {
    return getMACAddress(16);
  }

  /**
   * @return The MAC address picked from the ifconfig output, or null.
   */
  public static byte[] getMACAddress(int wait)
  {
    byte[] address;
    String macString = null;
    try
    {
      macString = ONTAP.systemGrab(MAC_COMMAND, wait);
      address = parseIfconfigCommand(macString);
      return address;
    }
    catch (IllegalArgumentException e)
    {
      return null;
    }
    catch (SecurityException e)
    {
      return null;
    }

  }

  /**
   * @return The MAC address picked from the given ifconfig output, or null.
   */
  public static byte[] getMACAddress(String macString)
  {
    return parseIfconfigCommand(macString);
  }

  public static final String MAC_COMMAND = "ifconfig -a";
  public static final String etherToken = "ether";
  public static final String flagsToken = "flags";
  public static final String upToken = "UP";
  public static final String openBracketToken = "<";
  public static final String strTokenSeparator = ": ";

  public static final int MAC_LENGTH = 6;
  public static final int HEX_RADIX = 16;

  /**
   * @param commandString
   *          The text command to execute.
   * @return The text that the command generates.
   */
  public static String execONTAPCommand(String commandString)
  {
    String outputStr = null;

    try
    {
      if (commandString != null)
      {
        outputStr = ONTAP.systemGrab(commandString, 16);
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }

    return outputStr;
  }

  public static void main(String[] args)
  {
    System.out.println("new version check returns: "
        + checkOSVersion());
  }

  private static Namespace m_namespace = NamespaceFactory.getNamespace();

} // END: class NetAppUtil
