package com.soltevo.contentdirector.util;

public class SMVersion
{
  /**
   * Returned as-is by getBuild; neither composed version string uses it.
   */
  private static String Build = "2.1N_020308_0003";
  
  private static String MajorVersion = "2";
  private static String MinorVersion = "1";
  private static String BuildVersion = "52";
  private static String PatchVersion = "0";

public static String getBuild()
{
	return Build;
}

public static String getInternalVersion()
{
	StringBuffer buffer = new StringBuffer();
  buffer.append(MajorVersion);
  buffer.append(".");
  buffer.append(MinorVersion);
  buffer.append(".");
  buffer.append(BuildVersion);
	return buffer.toString();
}

public static String getVersion()
{
	StringBuffer buffer = new StringBuffer();
  buffer.append(MajorVersion);
  buffer.append(".");
  buffer.append(MinorVersion);
  buffer.append(".");
  buffer.append(PatchVersion);
  buffer.append(".");
  buffer.append(BuildVersion);
	return buffer.toString();
}
                                         

public static int getInternalMajorVersion()
{
    return Integer.parseInt(MajorVersion);
}
         
public static int getInternalMinorVersion()
{
   return Integer.parseInt(MinorVersion);
}

public static int getInternalBuildVersion()
{
   return Integer.parseInt(BuildVersion);
}

public static String getMajorVersion()
{ 
   return MajorVersion;
}
   
public static String getMinorVersion()
{
   return MinorVersion;
}

public static String getPatchVersion()
{
   return PatchVersion;
}

}
