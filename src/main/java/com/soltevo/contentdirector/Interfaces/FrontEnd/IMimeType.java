/*
 * Remote service for MimeType records: create, read, modify and delete by int id, plus a reset and
 * a lookup from a file extension String to a String result. Two change indicators are also
 * exposed: the latest last-modified Date and an int edit counter.
 */
package com.soltevo.contentdirector.Interfaces.FrontEnd;

import com.soltevo.contentdirector.Objects.FrontEnd.MimeType;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Date;
import java.util.Vector;

public interface IMimeType
   extends Remote
  {
   public Vector getAll()
      throws RemoteException;

   public MimeType get(int id)
      throws RemoteException;

   public int create(MimeType MimeType)
      throws RemoteException;

   public int modify(MimeType MimeType)
      throws RemoteException;

   public int delete(int MimeTypeId)
      throws RemoteException;

   public int deletePerm(int MimeTypeId)
      throws RemoteException;

   public int reset()
      throws RemoteException;

   public String lookup(String extension)
      throws RemoteException;

   public Date getLatestLastModified()
      throws RemoteException;

   public int getEditCounter()
      throws RemoteException;
  }
