/*
 * Remote interface that adds a Server to a NetsegBalancer or removes it from one. Both calls take
 * the balancer and the server as whole objects rather than as ids.
 */
package com.soltevo.contentdirector.Interfaces.FrontEnd;

import com.soltevo.contentdirector.Objects.FrontEnd.NetsegBalancer;
import com.soltevo.contentdirector.Objects.FrontEnd.Server;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface ILbmStandard
   extends Remote
  {
   public int serverAdd(NetsegBalancer balancer, Server server)
      throws RemoteException;

   public int serverRemove(NetsegBalancer balancer, Server server)
      throws RemoteException;
  }
