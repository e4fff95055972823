/*
 * Remote utility service that groups three kinds of call. The first is database maintenance:
 * per-table id allocation, truncate, initialize and reset, a schema dump, a version check and a
 * connection listing. The second is ccm record access. The third reaches servers by address and
 * port to upgrade, copy files, run commands or reboot. doNothing, voidReturn, returnNullInt and
 * returnNullVector take no arguments and differ only in their return types.
 */
package com.soltevo.contentdirector.Interfaces.FrontEnd;

import com.soltevo.contentdirector.Objects.Exceptions.DbException;
import com.soltevo.contentdirector.Objects.FrontEnd.CcmObject;
import com.soltevo.contentdirector.Objects.FrontEnd.Status;
import com.soltevo.contentdirector.Objects.FrontEnd.UpgradeData;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

public interface IUtility
   extends Remote
  {
   public int getNextId(int tableId)
      throws RemoteException;

   public int truncateDatabase()
      throws RemoteException;

   public int initializeDatabase()
      throws RemoteException;

   public int resetDatabase()
      throws RemoteException;

   public Vector ccmGetAll()
      throws RemoteException;

   public CcmObject ccmGetCurrent()
      throws RemoteException;

   public int ccmUpdate(CcmObject obj)
      throws RemoteException;

   public Status checkDbVersion()
      throws RemoteException;

   /**
    * The boolean csv is the only input; the schema comes back as a single String.
    */
   public String getSchema(boolean csv)
      throws RemoteException;

   public Vector doNothing()
      throws RemoteException;

   public void voidReturn()
      throws RemoteException;

   public int returnNullInt()
      throws RemoteException;

   public Vector returnNullVector()
      throws RemoteException;

   /**
    * isObjectUnique and getObjectId take the same long and String pair; only getObjectId declares
    * DbException.
    */
   public boolean isObjectUnique(long objectId, String value)
      throws RemoteException;

   public int getObjectId(long objectId, String value)
      throws DbException, RemoteException;

   public Date getCurrentDate()
      throws RemoteException;

   public String getDbConnections()
      throws RemoteException;

   public int sjvm(String reason)
      throws RemoteException;

   /**
    * Returns a Hashtable keyed per the servers given.
    */
   public Hashtable upgradeUsingServlet(Vector servers, UpgradeData upgradeData)
      throws RemoteException;

   /**
    * Each BES call passes address, port and new-server flag directly, so no stored server record is needed.
    */
   public Status copyFileToBes(String ipAddress, int port, boolean isNewServer, String source, String dest)
      throws RemoteException;

   /**
    * Commands travel as a String array. rebootBes takes only the three connection parameters that
    * all the BES calls share.
    */
   public Status executeCommandsOnBes(String ipAddress, int port, boolean isNewServer, String[] commands)
      throws RemoteException;

   public Status rebootBes(String ipAddress, int port, boolean isNewServer)
      throws RemoteException;
  }
