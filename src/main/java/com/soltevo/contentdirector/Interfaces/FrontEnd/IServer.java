/*
 * Remote service for Server records and their runtime state. Servers are listed, fetched, created,
 * modified and deleted, with separate create, modify and delete calls for caches. Per-server state
 * is read and written through status mask bits, mode values, available disk space, hosted sites,
 * and assignment rows that carry a needs-synch flag. Lookups by IP address, by client id and by
 * the address, MAC and port triple declare DbException alongside RemoteException. The content
 * delivery calls take an assignment id.
 */
package com.soltevo.contentdirector.Interfaces.FrontEnd;

import com.soltevo.contentdirector.Objects.Exceptions.DbException;
import com.soltevo.contentdirector.Objects.FrontEnd.NetworkSegment;
import com.soltevo.contentdirector.Objects.FrontEnd.Server;
import com.soltevo.contentdirector.Objects.FrontEnd.Status;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Hashtable;
import java.util.Vector;

public interface IServer
   extends Remote
  {
   public Vector getAll()
      throws RemoteException;

   public Server get(int id)
      throws RemoteException;

   /**
    * Takes a whole mode mask as an int, where get and getSimple take a single server id.
    */
   public Vector getByModeMask(int modeMask)
      throws RemoteException;

   public Server getSimple(int id)
      throws RemoteException;

   public int getIdByIpAddress(String ipAddress)
      throws DbException, RemoteException;

   /**
    * Takes an IP address and returns an id.
    */
   public int getNonCcmId(String ipAddress)
      throws DbException, RemoteException;

   public int create(Server obj)
      throws RemoteException;

   /**
    * Tied to a network segment, unlike create.
    */
   public int createCache(Server obj, int networkSegmentId)
      throws RemoteException;

   public int modify(Server obj)
      throws RemoteException;

   public int modifyCache(Server obj)
      throws RemoteException;

   public Vector getCachesForProxy(int proxyId)
      throws RemoteException;

   public int delete(int id)
      throws RemoteException;

   public int deletePerm(int id)
      throws RemoteException;

   public int deleteCache(int id)
      throws RemoteException;

   public int hostedSiteAdd(int id, Vector objects, int hostedSiteStatusId)
      throws RemoteException;

   public int hostedSiteRemoveAll(int id)
      throws RemoteException;

   public int hostedSiteReplace(int id, Vector objects, int hostedSiteStatusId)
      throws RemoteException;

   public Vector hostedSiteGetAll(int serverId)
      throws RemoteException;

   /**
    * Replaces the whole int of status bits; statusMaskSetBit changes a single bit to a boolean
    * value.
    */
   public int statusMaskSet(int id, int statusBits)
      throws RemoteException;

   public int statusMaskSetBit(int id, int statusBit, boolean value)
      throws RemoteException;

   /**
    * Both status getters return a Status object rather than the raw int that statusMaskSet
    * accepts.
    */
   public Status statusMaskGet(int id)
      throws RemoteException;

   public Status statusMaskGetBit(int id, int statusBit)
      throws RemoteException;

   public int modeSet(int id, int mode)
      throws RemoteException;

   /**
    * The Hashtable is raw, so its key and value types are not fixed by the signature, unlike
    * modeSet, which takes one id and one mode.
    */
   public int modeSetAll(Hashtable table)
      throws RemoteException;

   public int diskAvailSet(int id, int numMegs)
      throws RemoteException;

   public int diskAvailGet(int id)
      throws RemoteException;

   public int modeAdd(int id, int mode)
      throws RemoteException;

   public int modeGet(int id)
      throws RemoteException;

   public Server getGroupLeader(int serverId)
      throws RemoteException;

   public NetworkSegment getNetworkSegment(int id)
      throws RemoteException;

   /**
    * Records four ints per call: the server, the assignment, a status id and an error code.
    */
   public int assignmentAdd(int serverId, int assignmentId, int statusId, int errorCode)
      throws RemoteException;

   /**
    * getAllNeedingSynch, which takes no argument, returns a raw Vector.
    */
   public int setNeedsSynch(int id, int assignmentId, boolean isPending)
      throws RemoteException;

   public Vector getAllNeedingSynch()
      throws RemoteException;

   /**
    * The statusId and the needsSynch flag narrow the assignments returned.
    */
   public Vector assignmentGet(int id, int statusId, boolean needsSynch, int assignmentId)
      throws RemoteException;

   public int assignmentGetLastId(int serverId)
      throws RemoteException;

   public int scheduleProxyConfig(int id)
      throws RemoteException;

   /**
    * Overloaded with the three-String find below; both take Strings only, so the number of
    * arguments picks the overload.
    */
   public int find(String clientId)
      throws DbException, RemoteException;

   /**
    * Finds a server by IP address, MAC address and port.
    */
   public int find(String ipAddress, String macAddress, String port)
      throws DbException, RemoteException;

   public int initiateContentDelivery(int assignmentId)
      throws RemoteException;

   public Status getGLListToSend(int assignmentId)
      throws RemoteException;

   /**
    * Takes no server or assignment id, only the number.
    */
   public int setMaxNumGls(int num)
      throws RemoteException;

   /**
    * Parameter names the assignment whose content was delivered.
    */
   public int completeContentDelivery(int assignmentId)
      throws RemoteException;

   /**
    * The port is an int here, while find takes its port as a String.
    */
   public int contentReceiveNotify(int assignmentId, String ipAddress, int port)
      throws RemoteException;

   public int propagateNodeStatus(int id)
      throws RemoteException;
      
   public int resetSnf()
       throws RemoteException;
  }
