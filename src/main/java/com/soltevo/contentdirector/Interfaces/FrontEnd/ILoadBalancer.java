/*
 * Remote create, read, modify and delete interface for LoadBalancer records keyed by int id.
 * getAll returns a raw Vector, and both delete and deletePerm take only the id.
 */
package com.soltevo.contentdirector.Interfaces.FrontEnd;

import com.soltevo.contentdirector.Objects.FrontEnd.LoadBalancer;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Vector;

public interface ILoadBalancer
   extends Remote
  {
   public Vector getAll()
      throws RemoteException;

   public LoadBalancer get(int id)
      throws RemoteException;

   public int create(LoadBalancer LoadBalancer)
      throws RemoteException;

   public int modify(LoadBalancer LoadBalancer)
      throws RemoteException;

   public int delete(int loadBalancerId)
      throws RemoteException;

   public int deletePerm(int loadBalancerId)
      throws RemoteException;
  }
