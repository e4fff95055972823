/*
 * Asks the local UtilityApi RMI service to run sjvm and uses its return code as the process exit
 * status, retrying until that code is 0.
 */
package com.soltevo.contentdirector.util;

import com.soltevo.contentdirector.Interfaces.FrontEnd.IUtility;
import com.soltevo.contentdirector.util.Base.BaseUtils;

import java.rmi.Naming;

public class Shutdown
{

  private int MAXTRIES = 60;

  public Shutdown(String[] argv) {}

  public int doit()
  {
    int retCode = 1;
    int tries = 0;

    while (retCode != 0)
    {
      tries++;
      // tries starts at 1, so at most 59 calls are made. Failures sleep one second, a nonzero
      // result retries at once, and 1 is returned if no call ever succeeds.
      if (tries < MAXTRIES)
      {
        try
        {
          int port = BaseUtils.getDefaultRmiPort();
          String serverName = "UtilityApi";
          String hostname = BaseUtils.getLocalHostname();
          String url = "rmi://" + hostname + ":" + port + "/" + serverName;
          IUtility client = (IUtility) Naming.lookup(url);
          retCode = client.sjvm("");
        }
        catch (Exception e)
        {
          Sleeper.sleep(1);
        }
      }
      else
      {
        break;
      }
    }
    return retCode;
  }

  public static void main(String argv[])
  {
    Shutdown shutdown = new Shutdown(argv);
    System.exit(shutdown.doit());
  }

}
