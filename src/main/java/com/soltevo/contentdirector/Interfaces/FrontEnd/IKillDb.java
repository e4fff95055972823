/*
 * Local one-method hook with no arguments; it does not extend Remote.
 */
package com.soltevo.contentdirector.Interfaces.FrontEnd;

public interface IKillDb
  {
   public void killDbProcess();
  }
