/*
 * Remote catalogue of lookup tables: each of its seventeen methods takes no argument and returns
 * one RefMap. The tables cover server types, schemes, compressions, contact types, encryption and
 * security levels, frequencies, job types, log levels, notify types, priorities, privileges, job
 * and server statuses, content group types, weekdays and byte quorums.
 */
package com.soltevo.contentdirector.Interfaces.FrontEnd;

import com.soltevo.contentdirector.Objects.FrontEnd.RefMap;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface IReference
   extends Remote
  {
   public RefMap getServerTypes()
      throws RemoteException;

   public RefMap getSchemes()
      throws RemoteException;

   public RefMap getCompressions()
      throws RemoteException;

   public RefMap getContactTypes()
      throws RemoteException;

   public RefMap getEncryptionLevels()
      throws RemoteException;

   public RefMap getFrequencies()
      throws RemoteException;

   public RefMap getJobTypes()
      throws RemoteException;

   public RefMap getLogLevels()
      throws RemoteException;

   public RefMap getNotifyTypes()
      throws RemoteException;

   public RefMap getPriorities()
      throws RemoteException;

   public RefMap getPrivileges()
      throws RemoteException;

   public RefMap getSecurityLevels()
      throws RemoteException;

   public RefMap getJobStatuses()
      throws RemoteException;

   public RefMap getServerStatuses()
      throws RemoteException;

   public RefMap getContentGroupTypes()
      throws RemoteException;
    
   public RefMap getWeekdays()
      throws RemoteException;
    
   public RefMap getByteQuorums()
      throws RemoteException;
  }
