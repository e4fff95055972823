/*
 * Local polling contract that does not extend Remote. run and startPolling omit the public
 * keyword, but interface members are implicitly public.
 */
package com.soltevo.contentdirector.Interfaces.FrontEnd;

public interface IPoller
  {
   public boolean handleInterrupt();
   public int poll();
   public void initializeRun();
   void run();
   public void setPollDelay(int pollDelay);
   void startPolling();
  }
