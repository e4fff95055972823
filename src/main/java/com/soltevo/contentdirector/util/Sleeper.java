/*
 * Sleeps whole seconds and does nothing for zero or less; interruption is swallowed, so the sleep
 * can end early.
 */
package com.soltevo.contentdirector.util;

public class Sleeper
{
  public static void sleep(int seconds)
  {
    if (seconds > 0)
    { 
      try
      { 
        Thread.sleep(seconds * 1000);
      }
      catch (InterruptedException interruptedexception) {}
      catch (Exception exception) {}
    }
  }

  public static void main(String args[])
  {
    int seconds = 0;
    if (args.length == 1)
      seconds = Integer.parseInt(args[0]);
    sleep(seconds);
  }
}
