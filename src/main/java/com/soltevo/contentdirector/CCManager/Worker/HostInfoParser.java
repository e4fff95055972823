package com.soltevo.contentdirector.CCManager.Worker;

import com.soltevo.contentdirector.Constants.ICmGlobals;
import com.soltevo.contentdirector.Objects.Common.HostInfo;
import com.soltevo.contentdirector.util.Base.ByteUtils;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.StringTokenizer;

/**
 * this class provides methods to retrieve host info obtained from
 * content director worker hosts.
 * a HostInfo object carries m_hostIp (an InetAddress), m_hostState (an int),
 * m_configType (a char) and m_hostConfig (bytes representing a comma
 * delimited string), which is parsed here according to its config type.
 */

class HostInfoParser implements ICmGlobals
{

  /**
   * returns an InetAddress from a (@link HostInfo) object.
   * For example:
   * InetAddress inetAddress;
   * HostInfo hostInfo = (HostInfo)hostInfoObject;
   * inetAddress  = HostInfoParser.getHostInfoInetAddress(hostInfo);
   *
   * @param hostInfo host information data vector
   * @return InetAddress which contains IP address
   * of this host.
   */
  public static InetAddress getHostInfoInetAddress(HostInfo hostInfo)
  {
    return hostInfo.m_hostIp;
  }


  /**
   * returns a String containing the IP address
   *
   * @param hostInfo host information data vector
   * @return String which contains IP address
   * in 'dot' format
   * of this host.
   */
  public static String getHostInfoIPAddrString(HostInfo hostInfo)
  {
    return ByteUtils.bytesToIPString(getHostInfoInetAddress(hostInfo).getAddress());
  }


  /**
   * returns host state
   * For example:
   * int state;
   * state  = HostInfoParser.getHostInfoState(hostInfo);
   * @param hostInfo host information data vector
   *
   * @return int containing the host state
   */
  public static int getHostInfoState(HostInfo hostInfo)
  {
    return hostInfo.m_hostState;
  }

  /**
   * returns config type:
   * 'A' / 'C' full config, 'V' volatiles, 'N' proxy node info, '$' proxy cache info
   */
  public static char getHostInfoConfigType(HostInfo hostInfo)
  {
    return hostInfo.m_configType;
  }


  /**
   * returns config in byte array
   * @param hostInfo
   * @return byte aray containing config for this host
   */
  public static byte[] getHostInfoConfigBytes(HostInfo hostInfo)
  {
    return hostInfo.m_hostConfig;
  }

  /**
   * returns config in string format
   * @param hostInfo
   * @return String containing config for this host
   */
  public static String getHostInfoConfigString(HostInfo hostInfo)
  {
    // Decodes the config bytes with the platform default charset, so any non-ASCII text in the
    // config depends on the JVM's locale.
    String config = new String(getHostInfoConfigBytes(hostInfo));

    return config;
  }


  /**
   * returns a tokenized string
   */
  private static StringTokenizer getHostInfoConfigStringTokenized(HostInfo hostInfo)
  {
    // Consecutive commas yield no empty token, because StringTokenizer skips them. An empty field
    // therefore shifts every later field left by one position, and positional parsing reads the
    // wrong values.
    return new StringTokenizer(getHostInfoConfigString(hostInfo), ",");
  }

  /**
   * returns host node type in integer format
   * @param hostInfo
   * @return int
   */
  public static int getHostNodeTypeInt(HostInfo hostInfo)
  {
    // 64 is the node type returned when the type cannot be read or parsed. The same value is used
    // in getHostNodeTypeString and getNodeTypeIntFromAll, so change all of them together.
    int                 nodeType = 64;
    char                configType;
    StringTokenizer     strTok;

    configType = getHostInfoConfigType(hostInfo);
    strTok     = getHostInfoConfigStringTokenized(hostInfo);

    // new never returns null, so this guard never fires. An empty config string instead yields a
    // tokenizer with no tokens, and the parsers below handle that case.
    if (null == strTok)
      return nodeType;

    // For 'V', 'A', 'C' and 'N' the node type is the first token, so every branch reads it the
    // same way. Any other type, including '$', keeps the default of 64.
    switch (configType)
    {
      case 'V':
        nodeType = getNodeTypeIntFromAll(strTok);
      break;

      case 'A':
      case 'C':
      case 'N':
        nodeType = getNodeTypeIntFromAll(strTok);
      break;

      default:
      break;
    }

    return nodeType;
  }


  /**
   * returns host node type in string format
   * @param hostInfo
   * @return String which contains host information
   */
  public static String getHostNodeTypeString(HostInfo hostInfo)
  {
    String              nodeType;
    char                configType;
    StringTokenizer     strTok;

    // default node type when it can't be read from the configuration
    nodeType = Integer.toString(64, 10);

    configType = getHostInfoConfigType(hostInfo);
    strTok     = getHostInfoConfigStringTokenized(hostInfo);

    if (null == strTok)
      return nodeType;

    switch (configType)
    {
      case 'V':
        nodeType = getNodeTypeStringFromAll(strTok);
      break;

      case 'A':
      case 'C':
      case 'N':
        nodeType = getNodeTypeStringFromAll(strTok);
      break;

      default:
      break;
    }

    return nodeType;
  }


  /**
   * returns host node name
   * inferred from config type and config info available
   * @param hostInfo
   * @return String containing the name of this host
   */
  public static String getHostName(HostInfo hostInfo)
  {
    String            hostName;
    char              configType;
    StringTokenizer   strTok;

    configType = getHostInfoConfigType(hostInfo);
    strTok     = getHostInfoConfigStringTokenized(hostInfo);

    if (null == strTok)
      return null;

    // For 'A', 'C' and 'N' the host name is the second token, after the node type. Volatiles ('V')
    // carry no name, so null is returned.
    switch (configType)
    {
      case 'A':
        hostName = getHostNameFromAll(strTok);
      break;

      case 'C':
        hostName = getHostNameFromAll(strTok);
      break;

      case 'N':
        hostName = getProxyHostNodeNameFromNodeInfo(strTok);
      break;

      case 'V':
        hostName = null;
      break;

      default:
        hostName = null;
      break;
    }

    return hostName;
  }


  /**
   * returns CPU % utilisation for all CPUs
   * @param hostInfo
   * @param result   API will return an ArrayList containing a list of %utilisation numbers here. Length of ArrayList = number of Installed CPUs.
   * @return boolean
   */
  public static boolean getHostCPUloadPercents(HostInfo hostInfo, ArrayList result)
  {
    char                configType;
    StringTokenizer     strTok;

    configType = getHostInfoConfigType(hostInfo);
    strTok     = getHostInfoConfigStringTokenized(hostInfo);

    if (null == strTok)
      return false;

    // Volatiles start with the CPU section right after the node type. Full configs have a host
    // name in between, so each type needs its own parser.
    switch (configType)
    {
      case 'V':
        return getCPUloadPercentsFromVolatiles(strTok, result);

      case 'A':
      case 'C':
        return getCPUloadPercentsFromAll(strTok, result);

      default:
        return false;
    }
  }

  /**
   * returns hosted site info for each installed site
   * @param hostInfo
   * @param siteNames  API will return an ArrayList containing the hosted site names here.
   * @param siteValues API will return an ArrayList containing the value reported for each hosted site here.
   * @return boolean
   */
  public static boolean getHostedSiteInfo(HostInfo hostInfo, ArrayList siteNames, ArrayList siteValues)
  {
    char                configType;
    StringTokenizer     strTok;

    configType = getHostInfoConfigType(hostInfo);
    strTok     = getHostInfoConfigStringTokenized(hostInfo);

    if (null == strTok)
      return false;

    // Hosted sites appear only in a full config ('A' or 'C'). Volatiles stop after the disk
    // partitions.
    switch (configType)
    {
      case 'V':
        return false;

      case 'A':
      case 'C':
        return getHostedSitesFromAll(strTok, siteNames, siteValues);

      default:
      return false;
    }
  }


  /**
   * returns disk info for each installed partition
   * @param hostInfo
   * @param diskNames  API will return an ArrayList containing a list of Partition Path Names here. Length of ArrayList = number of Installed Partitions.
   * @param diskFreeSpaces API will return an ArrayList containing a list of Partition FreeSpace Values here. Length of ArrayList = number of Installed Partitions.
   * @return boolean
   */
  public static boolean getHostDiskInfo(HostInfo hostInfo, ArrayList diskNames, ArrayList diskFreeSpaces)
  {
    char                configType;
    StringTokenizer     strTok;

    configType = getHostInfoConfigType(hostInfo);
    strTok     = getHostInfoConfigStringTokenized(hostInfo);

    if (null == strTok)
      return false;

    // Volatiles and full configs both carry a partition section, but at different offsets, so each
    // has its own parser.
    switch (configType)
    {
      case 'V':
        return getDiskInfoFromVolatiles(strTok, diskNames, diskFreeSpaces);

      case 'A':
      case 'C':
        return getDiskInfoFromAll(strTok, diskNames, diskFreeSpaces);

      default:
      return false;
    }
  }


  /**
   * returns NIC info for each installed NIC
   * @param hostInfo
   * @param nicInfos  API will return an ArrayList containing one nested ArrayList per NIC here, holding the NIC name followed by its fields.  Length of outer ArrayList = number of NICs.
   * @return boolean
   */
  public static boolean getHostNICInfo(HostInfo hostInfo, ArrayList nicInfos)
  {
    char                configType;
    StringTokenizer     strTok;

    configType = getHostInfoConfigType(hostInfo);
    strTok     = getHostInfoConfigStringTokenized(hostInfo);

    if (null == strTok)
      return false;

    switch (configType)
    {
      case 'V':
        return false;

      case 'A':
      case 'C':
        return getNICInfoFromAll(strTok, nicInfos);

      default:
      return false;
    }
  }


  /**
   * returns vSite info for each installed vSite
   * @param hostInfo
   * @param vSiteInfos  API will return an ArrayList containing one nested ArrayList of four fields per vSite.  Length of ArrayList = number of Installed vSites on this host.
   * @return boolean
   */
  public static boolean getHostVSiteInfo(HostInfo hostInfo, ArrayList vSiteInfos)
  {
    char                configType;
    StringTokenizer     strTok;

    configType = getHostInfoConfigType(hostInfo);
    strTok     = getHostInfoConfigStringTokenized(hostInfo);

    if (null == strTok)
      return false;

    switch (configType)
    {
      case 'V':
        return false;

      case 'A':
      case 'C':
        return getVSiteInfoFromAll(strTok, vSiteInfos);

      default:
      return false;
    }
  }

  /**
   * returns cache locked content size in KBytes
   * @param hostInfo
   * @return locked content KBytes, 0 if not available
   */
  public static long getHostCacheLockedContentInfoLong(HostInfo hostInfo)
  {
    char                configType;
    StringTokenizer     strTok;
    long                contentKBytesLong;

    configType       = getHostInfoConfigType(hostInfo);
    strTok           = getHostInfoConfigStringTokenized(hostInfo);
    contentKBytesLong = 0;

    if (null == strTok)
      return contentKBytesLong;

    // 0 stands for "not available", which covers a wrong config type, a missing field, a parse
    // failure, or a failed bypass of an earlier section.
    switch (configType)
    {
      case 'V':
      break;

      case 'A':
      case 'C':
        contentKBytesLong = getLockedContentKBytesLongFromAll(strTok);
      break;

      default:
      break;
    }

    return contentKBytesLong;
  }


  /**
   * returns cache locked content size in KBytes as a string
   * @param hostInfo
   * @return locked content KBytes string, null if not available
   */
  public static String getHostCacheLockedContentKBytesString(HostInfo hostInfo)
  {
    char                configType;
    StringTokenizer     strTok;

    configType = getHostInfoConfigType(hostInfo);
    strTok     = getHostInfoConfigStringTokenized(hostInfo);

    if (null == strTok)
      return null;

    // Returns null whenever any section before the locked-content field failed to parse, even if a
    // token is present at that position.
    switch (configType)
    {
      case 'A':
      case 'C':
        return getLockedContentKBytesStringFromAll(strTok);

      default:
        return null;
    }
  }


  /**
   * returns CPU % utilisation and Partition Info
   * @param hostInfo
   * @param cpuLoadPercents
   * @param partitionNames
   * @param partitionFreeSpaceValues
   * @return boolean
   */
  public static boolean getHostInfoConfigVolatiles(HostInfo hostInfo, ArrayList cpuLoadPercents, ArrayList partitionNames, ArrayList partitionFreeSpaceValues)
  {
    char                configType;
    StringTokenizer     strTok;

    configType = getHostInfoConfigType(hostInfo);
    strTok     = getHostInfoConfigStringTokenized(hostInfo);

    if (null == strTok)
      return false;

    switch (configType)
    {
      case 'V':
        return getCPUandDiskFromVolatiles(strTok, cpuLoadPercents, partitionNames, partitionFreeSpaceValues);

      case 'A':
      case 'C':
        return getCPUandDiskFromAll(strTok, cpuLoadPercents, partitionNames, partitionFreeSpaceValues);

      default:
      return false;
    }
  }


  /**
   * returns the host name, same as getHostName
   * @param hostInfo
   * @return
   */
  public static String getProxyHostNodeName(HostInfo hostInfo)
  {
    return getHostName(hostInfo);
  }


  /**
   * inferred from config type and config info available
   * @param hostInfo
   * @return
   */
  public static String getProxyHostFileType(HostInfo hostInfo)
  {
    String            fileType;
    char              configType;
    StringTokenizer   strTok;

    configType = getHostInfoConfigType(hostInfo);
    strTok     = getHostInfoConfigStringTokenized(hostInfo);

    if (null == strTok)
      return null;

    switch (configType)
    {
      case 'A':
      case 'C':
      case 'V':
        fileType = null;
      break;

      case 'N':
        fileType = getFileTypeFromNodeInfo(strTok);
      break;

      default:
        fileType = null;
      break;
    }

    return fileType;
  }


  /**
   * inferred from config type and config info available
   * @param hostInfo
   * @return
   */
  public static boolean getProxyHostProxyTypes(HostInfo hostInfo, ArrayList proxyTypes)
  {
    char              configType;
    StringTokenizer   strTok;

    configType = getHostInfoConfigType(hostInfo);
    strTok     = getHostInfoConfigStringTokenized(hostInfo);

    if (null == strTok)
      return false;

    switch (configType)
    {
      case 'A':
      case 'C':
      case 'V':
        return false;

      case 'N':
        return getProxyHostProxyTypesFromNodeInfo(strTok, proxyTypes);

      default:
        return false;
    }
  }


  /**
   * inferred from config type and config info available
   * @param hostInfo
   * @return
   */
  public static String getProxyHostCacheCount(HostInfo hostInfo)
  {
    String            cacheCount;
    char              configType;
    StringTokenizer   strTok;

    configType = getHostInfoConfigType(hostInfo);
    strTok     = getHostInfoConfigStringTokenized(hostInfo);

    if (null == strTok)
      return null;

    switch (configType)
    {
      case 'A':
      case 'C':
      case 'V':
        cacheCount = null;
      break;

      case 'N':
        cacheCount = getCacheCountFromNodeInfo(strTok);
      break;

      default:
        cacheCount = null;
      break;
    }

    return cacheCount;
  }


  /**
   * inferred from config type and config info available
   * @param hostInfo
   * @return
   */
  public static String getCacheIPAddress(HostInfo hostInfo)
  {
    String            name;
    char              configType;
    StringTokenizer   strTok;

    configType = getHostInfoConfigType(hostInfo);
    strTok     = getHostInfoConfigStringTokenized(hostInfo);

    if (null == strTok)
      return null;

    switch (configType)
    {
      case 'A':
      case 'C':
      case 'N':
      case 'V':
        name = null;
      break;

      case '$':
        name = getProxyIPAddrFromCacheInfo(strTok);
      break;

      default:
        name = null;
      break;
    }

    return name;
  }


  /**
   * inferred from config type and config info available
   * @param hostInfo
   * @return
   */
  public static String getCacheType(HostInfo hostInfo)
  {
    String            name;
    char              configType;
    StringTokenizer   strTok;

    configType = getHostInfoConfigType(hostInfo);
    strTok     = getHostInfoConfigStringTokenized(hostInfo);

    if (null == strTok)
      return null;

    switch (configType)
    {
      case 'A':
      case 'C':
      case 'N':
      case 'V':
        name = null;
      break;

      case '$':
        name = getCacheTypeFromCacheInfo(strTok);
      break;

      default:
        name = null;
      break;
    }

    return name;
  }


  /**
   * inferred from config type and config info available
   * @param hostInfo
   * @return
   */
  public static String getCacheAuthInfo(HostInfo hostInfo)
  {
    String            name;
    char              configType;
    StringTokenizer   strTok;

    configType = getHostInfoConfigType(hostInfo);
    strTok     = getHostInfoConfigStringTokenized(hostInfo);

    if (null == strTok)
      return null;

    switch (configType)
    {
      case 'A':
      case 'C':
      case 'N':
      case 'V':
        name = null;
      break;

      case '$':
        name = getAuthInfoFromCacheInfo(strTok);
      break;

      default:
        name = null;
      break;
    }

    return name;
  }


  /**
   * returns cache 'AdminPort' string setting,
   * taken from proxy cache info or from full config.
   *
   * @param hostInfo
   * @return
   */
  public static String getCacheAdminPort(HostInfo hostInfo)
  {
    String            name;
    char              configType;
    StringTokenizer   strTok;

    configType = getHostInfoConfigType(hostInfo);
    strTok     = getHostInfoConfigStringTokenized(hostInfo);

    if (null == strTok)
      return null;

    // The admin port comes from two layouts. In '$' cache info it is the fourth token. In a full
    // config it follows the locked-content field at the very end.
    switch (configType)
    {
      case 'V':
        name = null;
      break;

      case '$':
        name = getAdminPortFromCacheInfo(strTok);
      break;

      case 'A':
      case 'C':
        name = getCacheAdminPortStringFromAll(strTok);
      break;

      case 'N':
        name = null;
      break;

      default:
        name = null;
      break;
    }

    return name;
  }


  /**
   * returns cache SSLState string setting,
   * taken from proxy cache info.
   *
   * @param hostInfo
   * @return
   */
  public static String getCacheSSLState(HostInfo hostInfo)
  {
    String            name;
    char              configType;
    StringTokenizer   strTok;

    configType = getHostInfoConfigType(hostInfo);
    strTok     = getHostInfoConfigStringTokenized(hostInfo);

    if (null == strTok)
      return null;

    switch (configType)
    {
      case 'A':
      case 'C':
      case 'N':
      case 'V':
        name = null;
      break;

      case '$':
        name = getSSLStateFromCacheInfo(strTok);
      break;

      default:
        name = null;
      break;
    }

    return name;
  }


  // V (volatiles) = (NODE TYPE) , ( NUMBER OF CPUS), (PROCESSOR PERCENT UTILIZATION), ... ( NUMBER OF DISK PARTITIONS), (DISK PARTITION NAME), (PARTITION FREE SPACE) , ...
  private static boolean getCPUloadPercentsFromVolatiles(StringTokenizer strTok, ArrayList cpuLoadPercents)
  {
    // The node type has to be consumed first so that the next token is the CPU count.
    bypassNodeType(strTok);

    return getCPUloadPercents(strTok, cpuLoadPercents);
  }


  private static boolean getDiskInfoFromVolatiles(StringTokenizer strTok, ArrayList diskNames, ArrayList diskFreeSpaces)
  {
    boolean           success;

    bypassNodeType(strTok);

    // The CPU section has to be consumed before the disk section can be read. Its result is
    // combined into success, but the partition lists are filled either way.
    success =  bypassCPUloadPercents(strTok);
    // The get call comes before && success so that it always runs and fills the lists, even when
    // an earlier step failed.
    success = (getDiskPartitionFreeSpaceKBytes(strTok, diskNames, diskFreeSpaces)) && success;

    return success;
  }


  private static boolean getCPUandDiskFromVolatiles(StringTokenizer strTok, ArrayList cpuLoadPercents, ArrayList diskNames, ArrayList diskFreeSpaces)
  {
    boolean           success;

    // get node type string
    success = bypassNodeType(strTok);
    // get CPU utilizations (count, cpu0usage, cpu1usage, cpu2usage, cpu3usage, ...)
    success = getCPUloadPercents(strTok, cpuLoadPercents) && success;
    // get disk partitions free space info (count, partition0path, partition0space, partition1path, partition1space, ...)
    success = getDiskPartitionFreeSpaceKBytes(strTok, diskNames, diskFreeSpaces) && success;

    return success;
  }


  // C (full config) = (NODE TYPE), (NODE NAME), (NUMBER OF CPUS), (CPU LOAD PERCENT), ...
  //    , (NUMBER OF HOSTED SITES), (HOSTED SITE NAME), (HOSTED SITE VALUE), ...
  //    , (NUMBER OF PARTITIONS), (PARTITION NAME), (PARTITION FREE SPACE), ...
  //    , (NUMBER OF NICS), (NIC NAME), (NUMBER OF NIC FIELDS), (NIC FIELD), ...
  //    , (NUMBER OF VSITES), (FIELD COUNT), (FIELD), (FIELD), (FIELD), (FIELD), ...
  //    , (LOCKED CONTENT KBYTES)
  //    , (CACHE ADMIN PORT)
  private static boolean getCPUandDiskFromAll(StringTokenizer strTok, ArrayList cpuLoadPercents, ArrayList diskNames, ArrayList diskFreeSpaces)
  {
    boolean           success;

    // bypass node type string
    bypassNodeType(strTok);
    // bypass node name string
    bypassHostName(strTok);
    // get CPU utilizations (count, cpu0usage, cpu1usage, cpu2usage, cpu3usage, ...)
    success = getCPUloadPercents(strTok, cpuLoadPercents);
    // bypass installed sites (count, site1name, site1dataSize, site2namr,site2DataSize, ...)
    bypassHostedSites(strTok);
    // get disk partitions free space info (count, partition0path, partition0space, partition1path, partition1space, ...)
    success = (getDiskPartitionFreeSpaceKBytes(strTok, diskNames, diskFreeSpaces)) && success;

    return success;
  }


  private static int getNodeTypeIntFromAll(StringTokenizer strTok)
  {
    int     nodeType;
    String  typeString;

    nodeType    = 64;
    typeString  = getNodeTypeStringFromAll(strTok);

    // A non-numeric type token falls back to 64. For example, "X" gives 64 and "3" gives 3.
    try
    {
      nodeType = (null != typeString) ? Integer.parseInt(typeString) : 64;
    }
    catch (Exception ex)
    {
      nodeType = 64;
    }
    catch (Throwable t)
    {
      nodeType = 64;
    }

    return nodeType;
  }


  private static String getNodeTypeStringFromAll(StringTokenizer strTok)
  {
    // An empty config gives null. The int variant then maps that null to 64.
    if (false == strTok.hasMoreElements())
      return null;

    return strTok.nextToken().trim();
  }


  private static String getHostNameFromAll(StringTokenizer strTok)
  {
                      // eat node type
    if ((false == bypassNodeType(strTok)) ||
                      // give host name
        (false == strTok.hasMoreElements()))
    {
      return null;
    }

    return strTok.nextToken().trim();
  }


  private static boolean getCPUloadPercentsFromAll(StringTokenizer strTok, ArrayList cpuLoadPercents)
  {
    boolean           success;

    // get node type string
    success = bypassNodeType(strTok);
    // get node name string
    success = (bypassHostName(strTok)) && success;
    // get CPU utilizations (count, cpu0usage, cpu1usage, cpu2usage, cpu3usage, ...)
    success = (getCPUloadPercents(strTok, cpuLoadPercents)) && success;

    return success;
  }


  private static boolean getHostedSitesFromAll(StringTokenizer strTok, ArrayList siteNames, ArrayList siteValues)
  {
    boolean           success;

    // bypass node type string
    success = bypassNodeType(strTok);
    // bypass node name string
    success = (bypassHostName(strTok)) && success;
    // bypass CPU utilizations (count, cpu0usage, cpu1usage, cpu2usage, cpu3usage, ...)
    success = (bypassCPUloadPercents(strTok)) && success;
    // get hosted sites info (count, site1name, site1dataSize, site2namr,site2DataSize, ...)
    getHostedSites(strTok, siteNames, siteValues);

    return success;
  }


  private static boolean getDiskInfoFromAll(StringTokenizer strTok, ArrayList diskNames, ArrayList diskFreeSpaces)
  {
    boolean           success;

    // bypass node type string
    success = bypassNodeType(strTok);
    // bypass node name string
    success = (bypassHostName(strTok)) && success;
    // bypass CPU utilizations (count, cpu0usage, cpu1usage, cpu2usage, cpu3usage, ...)
    success = (bypassCPUloadPercents(strTok)) && success;
    // bypass hosted sites info (count, site1name, site1dataSize, site2namr,site2DataSize, ...)
    bypassHostedSites(strTok);
    // get disk partitions free space info (count, partition0path, partition0space, partition1path, partition1space, ...)
    success = (getDiskPartitionFreeSpaceKBytes(strTok, diskNames, diskFreeSpaces)) && success;

    return success;
  }


  private static boolean getNICInfoFromAll(StringTokenizer strTok, ArrayList nicInfos)
  {
    boolean           success;

    // bypass node type string
    success = bypassNodeType(strTok);
    // bypass node name string
    success = (bypassHostName(strTok)) && success;
    // bypass CPU utilizations (count, cpu0usage, cpu1usage, cpu2usage, cpu3usage, ...)
    success = (bypassCPUloadPercents(strTok)) && success;
    // bypass hosted sites info (count, site1name, site1dataSize, site2namr,site2DataSize, ...)
    bypassHostedSites(strTok);
    // bypass disk partitions free space info (count, partition0path, partition0space, partition1path, partition1space, ...)
    success = (bypassDiskPartitionFreeSpaceKBytes(strTok)) && success;
    // get NIC info (count, then per NIC: name, field count, fields)
    success = (getNICinfo(strTok, nicInfos)) && success;

    return success;
  }


  private static boolean getVSiteInfoFromAll(StringTokenizer strTok, ArrayList vSiteInfos)
  {
    boolean           success;

    // bypass node type string
    success = bypassNodeType(strTok);
    // bypass node name string
    success = (bypassHostName(strTok)) && success;
    // bypass CPU utilizations (count, cpu0usage, cpu1usage, cpu2usage, cpu3usage, ...)
    success = (bypassCPUloadPercents(strTok)) && success;
    // bypass hosted sites info (count, site1name, site1dataSize, site2namr,site2DataSize, ...)
    bypassHostedSites(strTok);
    // bypass disk partitions free space info (count, partition0path, partition0space, partition1path, partition1space, ...)
    success = (bypassDiskPartitionFreeSpaceKBytes(strTok)) && success;
    // bypass NIC info (count, then per NIC: name, field count, fields)
    success = (bypassNICinfo(strTok)) && success;
    // get vsite info (count, then 5 fields per vsite)
    success = (getVSiteInfo(strTok, vSiteInfos)) && success;

    return success;
  }


  private static long getLockedContentKBytesLongFromAll(StringTokenizer strTok)
  {
    String              contentKBytesString;
    long                contentKBytesLong;

    contentKBytesString = getLockedContentKBytesStringFromAll(strTok);
    contentKBytesLong = 0;

    try
    {
      // Parse failures, such as an empty or non-numeric token or a value out of long range, all
      // map to 0.
      contentKBytesLong = (null != contentKBytesString) ? Long.parseLong(contentKBytesString) : 0;
    }
    catch (Exception ex)
    {
      contentKBytesLong = 0;
    }
    catch (Throwable t)
    {
      contentKBytesLong = 0;
    }

    return contentKBytesLong;
  }


  private static String getLockedContentKBytesStringFromAll(StringTokenizer strTok)
  {
    String            contentString;
    boolean           success;

    // bypass node type string
    success = bypassNodeType(strTok);
    // bypass node name string
    success = (bypassHostName(strTok)) && success;
    // bypass CPU utilizations (count, cpu0usage, cpu1usage, cpu2usage, cpu3usage, ...)
    success = (bypassCPUloadPercents(strTok)) && success;
    // bypass hosted sites info (count, site1name, site1dataSize, site2namr,site2DataSize, ...)
    bypassHostedSites(strTok);
    // bypass disk partitions free space info (count, partition0path, partition0space, partition1path, partition1space, ...)
    success = (bypassDiskPartitionFreeSpaceKBytes(strTok)) && success;
    // bypass NIC info (count, then per NIC: name, field count, fields)
    success = (bypassNICinfo(strTok)) && success;
    // bypass vsite info (count, then 5 fields per vsite)
    success = (bypassVSiteInfo(strTok)) && success;
    // get cache-locked-content info here
    contentString = getLockedContentInfoString(strTok);

    // A failed earlier section gives null, because the token read may not be the locked-content
    // field.
    return (success) ? contentString : null;
  }


  private static String getCacheAdminPortStringFromAll(StringTokenizer strTok)
  {
    String              portString;
    boolean             success;

    // bypass node type string
    success =  bypassNodeType(strTok);
    // bypass node name string
    success = (bypassHostName(strTok)) && success;
    // bypass CPU utilizations (count, cpu0usage, cpu1usage, cpu2usage, cpu3usage, ...)
    success = (bypassCPUloadPercents(strTok)) && success;
    // bypass hosted sites info (count, site1name, site1dataSize, site2namr,site2DataSize, ...)
    bypassHostedSites(strTok);
    // bypass disk partitions free space info (count, partition0path, partition0space, partition1path, partition1space, ...)
    success = (bypassDiskPartitionFreeSpaceKBytes(strTok)) && success;
    // bypass NIC info (count, then per NIC: name, field count, fields)
    success = (bypassNICinfo(strTok)) && success;
    // bypass vsite info (count, then 5 fields per vsite)
    success = (bypassVSiteInfo(strTok)) && success;
    // bypass cache-locked-content info here
    success = (bypassLockedContentInfo(strTok)) && success;
    // get cache admin port info here
    portString = getCacheAdminPortInfoString(strTok);

    // Same rule as the locked-content field: a token is trusted only if every preceding section
    // parsed.
    return (success) ? portString : null;
  }


  private static boolean bypassNodeType(StringTokenizer strTok)
  {
    if (false == strTok.hasMoreElements())
      return false;

    strTok.nextToken();

    return true;
  }


  private static boolean bypassHostName(StringTokenizer strTok)
  {
    if (false == strTok.hasMoreElements())
      return false;

    strTok.nextToken();

    return true;
  }


  /**
   * Reads "count, p0, p1, ...". It clears the output list first, so the caller's list is replaced,
   * not appended to.
   */
  private static boolean getCPUloadPercents(StringTokenizer strTok, ArrayList cpuLoadPercents)
  {
    if (false == strTok.hasMoreElements())
      return false;

    String              tokenStr;
    int                 numberCPUs, loadPercent;

    loadPercent  = 0;
    numberCPUs   = 0;

    try
    {
      // The list is cleared only after the token check above. With no tokens left, the caller's
      // old contents stay.
      cpuLoadPercents.clear();
                                        // get number of CPUs
      numberCPUs = Integer.parseInt(strTok.nextToken().trim());

                                        // retrieve percentages for all CPUs
      for (loadPercent = 0; (loadPercent < numberCPUs) && (strTok.hasMoreElements()); loadPercent++)
      {
        tokenStr    = strTok.nextToken().trim();

        cpuLoadPercents.add(Integer.valueOf(tokenStr, 10));
      }
    }
    catch (Exception ex)
    {
      // An unparsable count or value lands here. The entries added before the failure stay in the
      // list.
      return ((numberCPUs > 0) && (loadPercent == numberCPUs));
    }
    catch (Throwable t)
    {
      return ((numberCPUs > 0) && (loadPercent == numberCPUs));
    }

    // A count of zero returns false even though nothing was missing, so a host reporting 0 CPUs
    // reads as failure.
    return ((numberCPUs > 0) && (loadPercent == numberCPUs));
  }


  /**
   * Consumes exactly as many tokens as getCPUloadPercents would, without parsing the values. The
   * two must stay in step, or every later section shifts.
   */
  private static boolean bypassCPUloadPercents(StringTokenizer strTok)
  {
    if (false == strTok.hasMoreElements())
      return false;

    int                 numberCPUs, loadPercent;

    loadPercent  = 0;
    numberCPUs   = 0;

    try
    {
                                        // get number of CPUs
      numberCPUs = Integer.parseInt(strTok.nextToken().trim());

                                        // skip percentages for all CPUs
      for (loadPercent = 0; (loadPercent < numberCPUs) && (strTok.hasMoreElements()); loadPercent++)
      {
        strTok.nextToken();
      }
    }
    catch (Exception ex)
    {
      return ((numberCPUs > 0) && (loadPercent == numberCPUs));
    }
    catch (Throwable t)
    {
      return ((numberCPUs > 0) && (loadPercent == numberCPUs));
    }

    return ((numberCPUs > 0) && (loadPercent == numberCPUs));
  }


  /**
   * Site values are kept as raw strings, unlike partition space, which is parsed to Long.
   */
  private static boolean getHostedSites(StringTokenizer strTok, ArrayList siteNames, ArrayList siteValues)
  {
    if (false == strTok.hasMoreElements())
      return false;

    String              siteName, dataUsage;
    int                 numberSites, currentSite;

    currentSite  = 0;
    numberSites   = 0;

    try
    {
      siteNames.clear();
      siteValues.clear();
                                        // get number of hosted sites
      numberSites = Integer.parseInt(strTok.nextToken().trim());

                                        // retrieve name and value for all hosted sites
      for (currentSite = 0; (currentSite < numberSites) && (strTok.hasMoreElements()); currentSite++)
      {
        siteName    = strTok.nextToken().trim();
        dataUsage   = strTok.nextToken().trim();

        siteNames.add(siteName);
        siteValues.add(dataUsage);
      }
    }
    catch (Exception ex)
    {
      // Unlike the CPU and disk parsers, a count of zero counts as success here, because 0 == 0.
      return(currentSite == numberSites);
    }
    catch (Throwable t)
    {
      return(currentSite == numberSites);
    }

    return(currentSite == numberSites);
  }


  private static boolean bypassHostedSites(StringTokenizer strTok)
  {
    if (false == strTok.hasMoreElements())
      return false;

    int                 numberSites, currentSite;

    currentSite  = 0;
    numberSites   = 0;

    try
    {
                                        // get number of hosted sites
      numberSites = Integer.parseInt(strTok.nextToken().trim());

                                        // skip name and value for all hosted sites
      for (currentSite = 0; (currentSite < numberSites) && (strTok.hasMoreElements()); currentSite++)
      {
        strTok.nextToken();
        strTok.nextToken();
      }
    }
    catch (Exception ex)
    {
      return(currentSite == numberSites);
    }
    catch (Throwable t)
    {
      return(currentSite == numberSites);
    }

    return(currentSite == numberSites);
  }


  private static boolean getDiskPartitionFreeSpaceKBytes(StringTokenizer strTok, ArrayList partitionNames, ArrayList partitionFreeSpaceValues)
  {
    if (false == strTok.hasMoreElements())
      return false;

    String              partitionName, partitionFreeSpace;
    int                 numberPartitions, partitionCount;

    partitionCount      = 0;
    numberPartitions   = 0;


    try
    {
      partitionNames.clear();
      partitionFreeSpaceValues.clear();
                                        // get number of partitions
      numberPartitions = Integer.parseInt(strTok.nextToken().trim());

                                        // retrieve name and free space for all partitions
      for (partitionCount = 0; (partitionCount < numberPartitions) && (strTok.hasMoreElements()); partitionCount++)
      {
        partitionName       = strTok.nextToken().trim();
        partitionFreeSpace  = strTok.nextToken().trim();

        partitionNames.add(partitionName);
        // Free space becomes a Long in KBytes, per the method name. A non-numeric value ends
        // parsing through the catch, keeping the entries added so far.
        partitionFreeSpaceValues.add(Long.valueOf(partitionFreeSpace, 10));
      }
    }
    catch (Exception ex)
    {
      // Zero partitions is treated as a failure, just like zero CPUs.
      return((numberPartitions > 0) && (partitionCount == numberPartitions));
    }
    catch (Throwable t)
    {
      return((numberPartitions > 0) && (partitionCount == numberPartitions));
    }

    return((numberPartitions > 0) && (partitionCount == numberPartitions));
  }


  private static boolean bypassDiskPartitionFreeSpaceKBytes(StringTokenizer strTok)
  {
    if (false == strTok.hasMoreElements())
      return false;

    int                 numberPartitions, partitionCount;

    partitionCount      = 0;
    numberPartitions   = 0;

    try
    {
                                        // get number of partitions
      numberPartitions = Integer.parseInt(strTok.nextToken().trim());

                                        // skip name and free space for all partitions
      for (partitionCount = 0; (partitionCount < numberPartitions) && (strTok.hasMoreElements()); partitionCount++)
      {
        strTok.nextToken();
        strTok.nextToken();
      }
    }
    catch (Exception ex)
    {
      return((numberPartitions > 0) && (partitionCount == numberPartitions));
    }
    catch (Throwable t)
    {
      return((numberPartitions > 0) && (partitionCount == numberPartitions));
    }

    return((numberPartitions > 0) && (partitionCount == numberPartitions));
  }


  /**
   * Each NIC becomes a list holding its name followed by its fields. For example,
   * "2,eth0,1,a,eth1,0" gives [[eth0,a],[eth1]].
   */
  private static boolean getNICinfo(StringTokenizer strTok, ArrayList nicInfos)
  {
    if (false == strTok.hasMoreElements())
      return false;

    String              nicName, nicField;
    ArrayList           nicFields;
    int                 numberNICs, numberFields2, nicCount, sourceCount;

    sourceCount = 0;
    nicCount    = 0;
    numberNICs  = 0;

    try
    {
      nicInfos.clear();
                                        // get number of NICs
      numberNICs = Integer.parseInt(strTok.nextToken().trim());

                                        // retrieve info for all NICs
      for (nicCount = 0; (nicCount < numberNICs) && (strTok.hasMoreElements()); nicCount++)
      {
        nicName       = strTok.nextToken().trim();
        // The field count is per NIC, so NICs can carry different numbers of fields.
        numberFields2 = Integer.parseInt(strTok.nextToken().trim());

        // Capacity is one more than the field count, leaving room for the name.
        nicFields = new ArrayList(1 + numberFields2);
        nicFields.add(nicName);

                                        // retrieve fields for current NIC
        for (sourceCount = 0; (sourceCount < numberFields2) && (strTok.hasMoreElements()); sourceCount++)
        {
          nicField   = strTok.nextToken().trim();
          nicFields.add(nicField);
        }

        // The NIC is added only after all its fields are read. A failure partway through drops
        // that NIC.
        nicInfos.add(nicFields);
      }
    }
    catch (Exception ex)
    {
      return((numberNICs > 0) && (nicCount == numberNICs));
    }
    catch (Throwable t)
    {
      return((numberNICs > 0) && (nicCount == numberNICs));
    }

    return((numberNICs > 0) && (nicCount == numberNICs));
  }


  private static boolean bypassNICinfo(StringTokenizer strTok)
  {
    if (false == strTok.hasMoreElements())
      return false;

    int                 numberNICs, numberFields2, nicCount, sourceCount;

    sourceCount = 0;
    nicCount    = 0;
    numberNICs  = 0;

    try
    {
                                        // get number of NICs
      numberNICs = Integer.parseInt(strTok.nextToken().trim());

                                        // skip info for all NICs
      for (nicCount = 0; (nicCount < numberNICs) && (strTok.hasMoreElements()); nicCount++)
      {
        strTok.nextToken();
        numberFields2 = Integer.parseInt(strTok.nextToken().trim());

                                        // skip fields for current NIC
        for (sourceCount = 0; (sourceCount < numberFields2) && (strTok.hasMoreElements()); sourceCount++)
        {
          strTok.nextToken();
        }
      }
    }
    catch (Exception ex)
    {
      return((numberNICs > 0) && (nicCount == numberNICs));
    }
    catch (Throwable t)
    {
      return((numberNICs > 0) && (nicCount == numberNICs));
    }

    return((numberNICs > 0) && (nicCount == numberNICs));
  }


  /**
   * Each vsite takes 5 tokens: a field count, then four fields. Only the four fields go into the
   * nested list.
   */
  private static boolean getVSiteInfo(StringTokenizer strTok, ArrayList vSiteInfos)
  {
    if (false == strTok.hasMoreElements())
      return false;

    ArrayList           vSiteInfo;
    String              item1, item2, item3, item4;
    int                 vSiteCount, vSiteCountActual, numberFields1;

    vSiteCount    = 0;
    vSiteCountActual  = 0;

    try
    {
      vSiteInfos.clear();
                                        // get number of vsiteInfos
      vSiteCount  = Integer.parseInt(strTok.nextToken().trim());

                                        // trust the remaining tokens (5 per vsite) over the reported count
      if (vSiteCount != (strTok.countTokens() / 5))
        vSiteCount = strTok.countTokens() / 5;

                                        // retrieve info for all vsites
      for (vSiteCountActual = 0; (vSiteCountActual < vSiteCount) && (strTok.hasMoreElements()); vSiteCountActual++)
      {
        // The field count only sizes the list. Exactly four items are always read, whatever it
        // says.
        numberFields1   = Integer.parseInt(strTok.nextToken().trim());

        vSiteInfo  = new ArrayList(numberFields1);

        item1           = strTok.nextToken().trim();
        item2           = strTok.nextToken().trim();
        item3           = strTok.nextToken().trim();
        item4           = strTok.nextToken().trim();

        vSiteInfo.add(item1);
        vSiteInfo.add(item2);
        vSiteInfo.add(item3);
        vSiteInfo.add(item4);

        vSiteInfos.add(vSiteInfo);
      }
    }
    catch (Exception ex)
    {
      // Because the count is recomputed from the token total, this compares against the adjusted
      // count, not the reported one.
      return(vSiteCountActual == vSiteCount);
    }
    catch (Throwable t)
    {
      return(vSiteCountActual == vSiteCount);
    }

    return(vSiteCountActual == vSiteCount);
  }


  private static boolean bypassVSiteInfo(StringTokenizer strTok)
  {
    if (false == strTok.hasMoreElements())
      return false;

    int                 vSiteCount, vSiteCountActual;

    vSiteCountActual = 0;
    vSiteCount  = 0;

    try
    {
                                        // get number of vsites
      vSiteCount  = Integer.parseInt(strTok.nextToken().trim());

                                        // trust the remaining tokens (5 per vsite) over the reported count
      if (vSiteCount != (strTok.countTokens() / 5))
        vSiteCount = strTok.countTokens() / 5;

                                        // skip info for all vsites
      for (vSiteCountActual = 0; (vSiteCountActual < vSiteCount) && (strTok.hasMoreElements()); vSiteCountActual++)
      {
        // Skips the field count, then the four fields below: 5 tokens per vsite.
        strTok.nextToken();

        strTok.nextToken();
        strTok.nextToken();
        strTok.nextToken();
        strTok.nextToken();
      }
    }
    catch (Exception ex)
    {
      return(vSiteCountActual == vSiteCount);
    }
    catch (Throwable t)
    {
      return(vSiteCountActual == vSiteCount);
    }

    return(vSiteCountActual == vSiteCount);
  }


  /**
   * The locked-content field is a single token right after the vsite section.
   */
  private static String getLockedContentInfoString(StringTokenizer strTok)
  {
    if (false == strTok.hasMoreElements())
      return null;

    return strTok.nextToken().trim();
  }


  private static boolean bypassLockedContentInfo(StringTokenizer strTok)
  {
    if (false == strTok.hasMoreElements())
      return false;

    strTok.nextToken();

    return true;
  }


  private static String getCacheAdminPortInfoString(StringTokenizer strTok)
  {
    if (false == strTok.hasMoreElements())
      return null;

    return strTok.nextToken().trim();
  }


  private static boolean bypassCacheAdminPortInfo(StringTokenizer strTok)
  {
    if (false == strTok.hasMoreElements())
      return false;

    strTok.nextToken();

    return true;
  }


  /**
   * Node info 'N' = (NODE TYPE), (HOST NAME), (FILE TYPE), (NUMBER OF PROXY TYPES), (PROXY TYPE),
   * ..., (CACHE COUNT).
   */
  private static String getProxyHostNodeNameFromNodeInfo(StringTokenizer strTok)
  {
                      // eat node type
    if ((false == bypassNodeType(strTok)) ||
                      // give host name
        (false == strTok.hasMoreElements()))
    {
      return null;
    }

    return strTok.nextToken().trim();
  }


  /**
   * Consumes only the host name. Callers must skip the node type before calling it.
   */
  private static boolean bypassProxyHostNodeName(StringTokenizer strTok)
  {
                      // eat host name
    if (false == strTok.hasMoreElements())
    {
      return false;
    }

    strTok.nextToken();

    return true;
  }


  /**
   * bypassNodeType runs before bypassProxyHostNodeName, which skips only the host name. That makes
   * two tokens consumed before this read, so the token returned is the file type.
   */
  private static String getFileTypeFromNodeInfo(StringTokenizer strTok)
  {
                      // eat node type
    if ((false == bypassNodeType(strTok)) ||
                      // eat host name
        (false == bypassProxyHostNodeName(strTok)) ||
                      // give file type string
        (false == strTok.hasMoreElements()))
    {
      return null;
    }

    return strTok.nextToken().trim();
  }


  private static boolean bypassFileType(StringTokenizer strTok)
  {
    if (false == strTok.hasMoreElements())
      return false;

    // nextToken never returns null, so this check never fails. Only the hasMoreElements check can
    // return false.
    if (null == strTok.nextToken())
      return false;

    return true;
  }


  private static boolean getProxyHostProxyTypesFromNodeInfo(StringTokenizer strTok, ArrayList proxyTypes)
  {
    String            tokenStr;
    int               numberTypes, typeCount;

                          // eat node type
    if ((false == bypassNodeType(strTok)) ||
                          // eat host name
        (false == bypassProxyHostNodeName(strTok)) ||
                          // eat file type
        (false == bypassFileType(strTok)) ||
                          // give proxy types
        (false == strTok.hasMoreElements()))
    {
      return false;
    }

    typeCount     = 0;
    numberTypes   = 0;

    try
    {
      proxyTypes.clear();
                                        // get number of proxy types
      numberTypes = Integer.parseInt(strTok.nextToken().trim());

                                        // retrieve info for proxy types
      for (typeCount = 0; (typeCount < numberTypes) && (strTok.hasMoreElements()); typeCount++)
      {
        tokenStr   = strTok.nextToken().trim();
        proxyTypes.add(tokenStr);
      }
    }
    catch (Exception ex)
    {
      // Zero proxy types counts as failure here, but bypassProxyHostProxyTypes accepts zero.
      return((numberTypes > 0) && (typeCount == numberTypes));
    }
    catch (Throwable t)
    {
      return((numberTypes > 0) && (typeCount == numberTypes));
    }

    return((numberTypes > 0) && (typeCount == numberTypes));
  }


  private static boolean bypassProxyHostProxyTypes(StringTokenizer strTok)
  {
    int               numberTypes, typeCount;

    if (false == strTok.hasMoreElements())
      return false;

    typeCount     = 0;
    numberTypes   = 0;

    try
    {
                                        // get number of proxy types
      numberTypes = Integer.parseInt(strTok.nextToken().trim());

                                        // skip info for proxy types
      for (typeCount = 0; (typeCount < numberTypes) && (strTok.hasMoreElements()); typeCount++)
      {
        strTok.nextToken();
      }
    }
    catch (Exception ex)
    {
      // A count of zero is accepted, so a cache count can still be read after an empty proxy-type
      // list.
      return(typeCount == numberTypes);
    }
    catch (Throwable t)
    {
      return(typeCount == numberTypes);
    }

    return(typeCount == numberTypes);
  }


  /**
   * Uses the same skip chain as the proxy types, so it reads the token after the proxy-type list.
   */
  private static String getCacheCountFromNodeInfo(StringTokenizer strTok)
  {
    // eat node type
    if ((false == bypassNodeType(strTok)) ||
        // eat host name
        (false == bypassProxyHostNodeName(strTok)) ||
        // eat file type
        (false == bypassFileType(strTok)) ||
        // eat proxy types
        (false == bypassProxyHostProxyTypes(strTok)) ||
        // give cache count string
        (false == strTok.hasMoreElements()))
    {
        return null;
    }

    return strTok.nextToken().trim();
  }


  private static boolean bypassCacheCount(StringTokenizer strTok)
  {
    // There is no hasMoreElements check here, so an exhausted tokenizer throws
    // NoSuchElementException instead of returning false.
    if (null == strTok.nextToken())
      return false;

    return true;
  }


  /**
   * Cache info '$' = (PROXY IP ADDRESS), (CACHE TYPE), (AUTH INFO), (ADMIN PORT), (SSL STATE). It
   * has no node type first.
   */
  private static String getProxyIPAddrFromCacheInfo(StringTokenizer strTok)
  {
    if (false == strTok.hasMoreElements())
      return null;

    return strTok.nextToken().trim();
  }


  private static boolean bypassProxyIPAddr(StringTokenizer strTok)
  {
    if (false == strTok.hasMoreElements())
      return false;

    strTok.nextToken();

    return true;
  }


  private static String getCacheTypeFromCacheInfo(StringTokenizer strTok)
  {
    if ((false == bypassProxyIPAddr(strTok)) ||
        (false == strTok.hasMoreElements()))
    {
        return null;
    }

    return strTok.nextToken().trim();
  }


  private static boolean bypassCacheType(StringTokenizer strTok)
  {
    // The || short-circuits, so nextToken is called only when a token exists. That keeps the null
    // check from throwing, though it is never true.
    if ((false == strTok.hasMoreElements()) ||
        (null == strTok.nextToken()))
    {
      return false;
    }

    return true;
  }


  private static String getAuthInfoFromCacheInfo(StringTokenizer strTok)
  {
    if ((false == bypassProxyIPAddr(strTok)) ||
        (false == bypassCacheType(strTok))   ||
        (false == strTok.hasMoreElements()))
    {
        return null;
    }

    return strTok.nextToken().trim();
  }


  private static boolean bypassAuthInfo(StringTokenizer strTok)
  {
    if ((false == strTok.hasMoreElements()) ||
        (null == strTok.nextToken()))
    {
      return false;
    }

    return true;
  }


  private static String getAdminPortFromCacheInfo(StringTokenizer strTok)
  {
    if ((false == bypassProxyIPAddr(strTok)) ||
        (false == bypassCacheType(strTok))   ||
        (false == bypassAuthInfo(strTok))    ||
        (false == strTok.hasMoreElements()))
    {
        return null;
    }

    return strTok.nextToken().trim();
  }


  private static boolean bypassAdminPort(StringTokenizer strTok)
  {
    if ((false == strTok.hasMoreElements()) ||
        (null == strTok.nextToken()))
    {
      return false;
    }

    return true;
  }


  private static String getSSLStateFromCacheInfo(StringTokenizer strTok)
  {
    // Each getter in the '$' layout skips every field before its own. The order of these bypasses
    // must match the field order above.
    if ((false == bypassProxyIPAddr(strTok)) ||
        (false == bypassCacheType(strTok))   ||
        (false == bypassAuthInfo(strTok))    ||
        (false == bypassAdminPort(strTok))   ||
        (false == strTok.hasMoreElements()))
    {
        return null;
    }

    return strTok.nextToken().trim();
  }


  private static boolean bypassSSLState(StringTokenizer strTok)
  {
    if ((false == strTok.hasMoreElements()) ||
        (null == strTok.nextToken()))
    {
      return false;
    }

    return true;
  }


  /**
   * prints out a hostInfo object
   * @param hostInfo
   */
  public static void toString(HostInfo hostInfo)
  {
    // Throws NullPointerException if m_hostIp is null. It goes through getHostAddress rather than
    // ByteUtils.
    System.out.println("IP address: " + hostInfo.m_hostIp.getHostAddress());
    System.out.println("Config type: '" + hostInfo.m_configType + "'");
    System.out.println("State: " + hostInfo.m_hostState);
    System.out.println("Config info: '" + getHostInfoConfigString(hostInfo) + "'");
    return;
  }
}
