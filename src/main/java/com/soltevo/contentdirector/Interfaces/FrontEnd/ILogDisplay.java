/*
 * Local display sink overloaded for a String or any Object.
 */
package com.soltevo.contentdirector.Interfaces.FrontEnd;

public interface ILogDisplay
  {
   public void display(String text);
   public void display(Object object);
  }
