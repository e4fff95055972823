package com.soltevo.contentdirector.DbServer;

import com.soltevo.contentdirector.util.Base.BaseUtils;
import com.soltevo.contentdirector.util.CmUtils;

/**
 * Utility class for listing the entries in the registry.
 * 
 * @see CmUtils
 */
public class ListReg
{
  /**
   * Any failure prints the stack trace and exits with status 1, so scripts can detect it. Success
   * falls through and returns normally.
   */
  public static void main(String[] args)
  {
    try
    {
      CmUtils.listRegistry();
    } catch (Exception e) {
      System.out.println("Exception trying to list the registry\n" + BaseUtils.getStackTrace(e));
      System.exit(1);
    }
  }
}
