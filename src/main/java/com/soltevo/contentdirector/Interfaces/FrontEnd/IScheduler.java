/*
 * Remote scheduler entry points: lookNow takes no argument, and crawl hands over a whole
 * Assignment object. Both return an int.
 */
package com.soltevo.contentdirector.Interfaces.FrontEnd;

import com.soltevo.contentdirector.Objects.FrontEnd.Assignment;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface IScheduler
   extends Remote
  {
   public int lookNow()
      throws RemoteException;

   public int crawl(Assignment assignment)
      throws RemoteException;
  }
