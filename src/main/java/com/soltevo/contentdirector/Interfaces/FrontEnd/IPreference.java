/*
 * Remote service for Preference records: fetched by id, as the default or per user, copied from
 * the default, and modified. Separate modifiers take a GlobalPref.
 */
package com.soltevo.contentdirector.Interfaces.FrontEnd;

import com.soltevo.contentdirector.Objects.FrontEnd.GlobalPref;
import com.soltevo.contentdirector.Objects.FrontEnd.Preference;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface IPreference
   extends Remote
  {
   /**
    * get takes a preference id, getUser the id of a user account.
    */
   public Preference get(int id)
      throws RemoteException;

   public Preference getDefault()
      throws RemoteException;

   public Preference getUser(int userId)
      throws RemoteException;

   public int copyDefault()
      throws RemoteException;

   public int modify(Preference obj)
      throws RemoteException;

   public int modifyGlobalPref(GlobalPref obj)
      throws RemoteException;

   /**
    * Takes the same GlobalPref type as modifyGlobalPref.
    */
   public int modifyWorkspace(GlobalPref obj)
      throws RemoteException;
  }
