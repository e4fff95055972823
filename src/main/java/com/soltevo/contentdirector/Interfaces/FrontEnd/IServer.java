package com.soltevo.contentdirector.Interfaces.FrontEnd;

import com.soltevo.contentdirector.Objects.Exceptions.DbException;
import com.soltevo.contentdirector.Objects.FrontEnd.NetworkSegment;
import com.soltevo.contentdirector.Objects.FrontEnd.Server;
import com.soltevo.contentdirector.Objects.FrontEnd.Status;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Remote server (node) management: status masks, modes, disk space, assignments and content
 * delivery.
 */
public interface IServer
   extends Remote
  {
   public Vector getAll()
      throws RemoteException;

   public Server get(int id)
      throws RemoteException;

   public Vector getByModeMask(int id)
      throws RemoteException;

   public Server getSimple(int id)
      throws RemoteException;

   public int getIdByIpAddress(String ipAddress)
      throws DbException, RemoteException;

   /**
    * Takes a String named button and returns an id.
    */
   public int getNonCcmId(String button)
      throws DbException, RemoteException;

   public int create(Server obj)
      throws RemoteException;

   /**
    * Tied to an assignment, unlike create; getCachesForProxy looks up caches by that same id.
    */
   public int createCache(Server obj, int assignmentId)
      throws RemoteException;

   public int modify(Server obj)
      throws RemoteException;

   public int modifyCache(Server obj)
      throws RemoteException;

   public Vector getCachesForProxy(int assignmentId)
      throws RemoteException;

   public int delete(int id)
      throws RemoteException;

   public int deletePerm(int id)
      throws RemoteException;

   public int deleteCache(int id)
      throws RemoteException;

   public int hostedSiteAdd(int id, Vector objects, int hostedSiteId)
      throws RemoteException;

   public int hostedSiteRemoveAll(int id)
      throws RemoteException;

   public int hostedSiteReplace(int id, Vector objects, int hostedSiteId)
      throws RemoteException;

   public Vector hostedSiteGetAll(int hostedSiteId)
      throws RemoteException;

   public int statusMaskSet(int id, int status)
      throws RemoteException;

   /**
    * Changes one status bit; statusMaskSet overwrites the whole mask.
    */
   public int statusMaskSetBit(int id, int status, boolean set)
      throws RemoteException;

   public Status statusMaskGet(int id)
      throws RemoteException;

   public Status statusMaskGetBit(int id, int status)
      throws RemoteException;

   public int modeSet(int id, int mode)
      throws RemoteException;

   /**
    * Sets modes for many servers in one call; the Hashtable's key and value types are not fixed
    * here.
    */
   public int modeSetAll(Hashtable table)
      throws RemoteException;

   /**
    * Disk space is measured in megabytes.
    */
   public int diskAvailSet(int id, int numMegs)
      throws RemoteException;

   public int diskAvailGet(int id)
      throws RemoteException;

   /**
    * modeAdd adds to a server's mode, while modeSet replaces it.
    */
   public int modeAdd(int id, int mode)
      throws RemoteException;

   public int modeGet(int id)
      throws RemoteException;

   public Server getGroupLeader(int netsegId)
      throws RemoteException;

   public NetworkSegment getNetworkSegment(int id)
      throws RemoteException;

   public int assignmentAdd(int serverId, int jobId, int assignmentId, int cgTypeId)
      throws RemoteException;

   public int setNeedsSynch(int id, int snapshotId, boolean needed)
      throws RemoteException;

   public Vector getAllNeedingSynch()
      throws RemoteException;

   /**
    * The flags exclude and sections shape what is returned; sections appears to be a bit
    * selection.
    */
   public Vector assignmentGet(int id, int snapshotId, boolean exclude, int sections)
      throws RemoteException;

   public int assignmentGetLastId(int jobId)
      throws RemoteException;

   public int scheduleProxyConfig(int id)
      throws RemoteException;

   public int find(String ipAddress)
      throws DbException, RemoteException;

   /**
    * Narrower find that adds server type and state to the IP address.
    */
   public int find(String ipAddress, String serverType, String state)
      throws DbException, RemoteException;

   public int initiateContentDelivery(int id)
      throws RemoteException;

   public Status getGLListToSend(int id)
      throws RemoteException;

   public int setMaxNumGls(int num)
      throws RemoteException;

   /**
    * Parameter names the node that hosted the content.
    */
   public int completeContentDelivery(int contact_hosting_node_id)
      throws RemoteException;

   public int contentReceiveNotify(int id, String serverStagingRoot, int sequenceId)
      throws RemoteException;

   public int propagateNodeStatus(int id)
      throws RemoteException;
      
   public int resetSnf()
       throws RemoteException;
  }
