/*
 * Remote license service: records are created, modified, added, listed and fetched by id. Validity
 * checks, initialization and serial-number updates sit alongside master-key generation, saving and
 * loading by file name.
 */
package com.soltevo.contentdirector.Interfaces.FrontEnd;

import com.soltevo.contentdirector.Objects.Common.MasterKey;
import com.soltevo.contentdirector.Objects.FrontEnd.License;
import com.soltevo.contentdirector.Objects.FrontEnd.Status;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Vector;

public interface ILicense
   extends Remote
  {
   public int create(License obj)
      throws RemoteException;

   public int modify(License obj)
      throws RemoteException;

   public int add(License obj)
      throws RemoteException;

   public Vector getAll()
      throws RemoteException;

   public License get(int id)
      throws RemoteException;

   public boolean isValid()
      throws RemoteException;

   public int initialize()
      throws RemoteException;

   public int updateSerialNumber(String newSerialNumber)
      throws RemoteException;

   public Status update()
      throws RemoteException;

   /**
    * This overload takes a new serial number String, as updateSerialNumber does, but returns a
    * Status where updateSerialNumber returns an int.
    */
   public Status update(String newSerialNumber)
      throws RemoteException;

   public MasterKey masterKeyGenerate()
      throws RemoteException;

   public int masterKeySave(MasterKey masterKey)
      throws RemoteException;

   public MasterKey masterKeyLoad(String fileName)
      throws RemoteException;
  }
