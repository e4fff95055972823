/*
 * Remote service for network segments and their members. Segments are listed, fetched, created and
 * deleted by int id, and each segment's servers, caches (NetsegCache) and balancers
 * (NetsegBalancer) are managed through parallel add, remove, removeAll and replace calls. The
 * service also reads a segment's group leader, backend servers and ccm server, stamps and reads a
 * timestamp, and sets server status mask bits. Lists travel as raw Vector, so the signatures do
 * not fix their element types. find is the only method here that also declares DbException.
 */
package com.soltevo.contentdirector.Interfaces.FrontEnd;

import com.soltevo.contentdirector.Objects.Exceptions.DbException;
import com.soltevo.contentdirector.Objects.FrontEnd.NetsegBalancer;
import com.soltevo.contentdirector.Objects.FrontEnd.NetsegCache;
import com.soltevo.contentdirector.Objects.FrontEnd.NetworkSegment;
import com.soltevo.contentdirector.Objects.FrontEnd.Server;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Date;
import java.util.Vector;

public interface INetworkSegment
   extends Remote
  {
   public Vector getAll()
      throws RemoteException;

   public Vector getAllWithServers()
      throws RemoteException;

   public NetworkSegment get(int id)
      throws RemoteException;

   public NetworkSegment getSimple(int id)
      throws RemoteException;

   public int create(NetworkSegment obj)
      throws RemoteException;

   public int delete(int id)
      throws RemoteException;

   public int deletePerm(int id)
      throws RemoteException;

   public int serverAdd(int netsegId, Vector servers)
      throws RemoteException;

   /**
    * Overloads serverAdd(int, Vector). Because the second parameter is an int here and a Vector
    * there, a call is never ambiguous; serverRemove pairs its overloads the same way.
    */
   public int serverAdd(int netsegId, int id)
      throws RemoteException;

   public int serverRemove(int netsegId, int id)
      throws RemoteException;

   public int serverRemove(int netsegId, Vector servers)
      throws RemoteException;

   public int serverRemoveAll(int netsegId)
      throws RemoteException;

   /**
    * Takes the whole new server list, where serverRemoveAll takes only the segment id.
    */
   public int serverReplace(int netsegId, Vector servers)
      throws RemoteException;

   public Vector serverGetAll(int id)
      throws RemoteException;

   /**
    * roleMask narrows the servers returned by role; the overload without it takes no role filter.
    */
   public Vector serverGetAll(int id, int roleMask)
      throws RemoteException;

   /**
    * Same parameter list as serverGetAll(int); only the method name separates the two.
    */
   public Vector serverGetAllRegardless(int id)
      throws RemoteException;

   public Server groupLeaderGet(int id)
      throws RemoteException;

   public Vector backendServersGet(int id)
      throws RemoteException;

   public Server ccmGet(int id)
      throws RemoteException;

   public Date timestampGet(int id)
      throws RemoteException;

   /**
    * Takes only the segment id, so the caller does not supply the timestamp value that
    * timestampGet later returns as a Date.
    */
   public int timestampSet(int id)
      throws RemoteException;

   /**
    * netsegCacheGetForAll and netsegBalancerGetForAll take no argument, unlike their GetAll
    * counterparts, which take one id.
    */
   public Vector netsegCacheGetForAll()
      throws RemoteException;

   public Vector netsegCacheGetAll(int id)
      throws RemoteException;

   /**
    * The Vector overload returns a Vector, while the single-object overload below returns an int.
    * That overload takes no separate segment id.
    */
   public Vector netsegCacheAdd(int netsegId, Vector objects)
      throws RemoteException;

   public int netsegCacheAdd(NetsegCache obj)
      throws RemoteException;

   /**
    * Removal takes one id and no segment id, unlike netsegCacheRemoveAll, which is keyed by the
    * segment.
    */
   public int netsegCacheRemove(int id)
      throws RemoteException;

   public int netsegCacheRemoveAll(int netsegId)
      throws RemoteException;

   public int netsegCacheReplace(int netsegId, Vector objects)
      throws RemoteException;

   public Vector netsegBalancerGetForAll()
      throws RemoteException;

   public Vector netsegBalancerGetAll(int id)
      throws RemoteException;

   /**
    * Mirrors netsegCacheAdd: the Vector form returns a Vector and the NetsegBalancer form returns
    * an int.
    */
   public Vector netsegBalancerAdd(int id, Vector objects)
      throws RemoteException;

   public int netsegBalancerAdd(NetsegBalancer obj)
      throws RemoteException;

   public int netsegBalancerRemove(int id)
      throws RemoteException;

   public int netsegBalancerRemoveAll(int id)
      throws RemoteException;

   public int netsegBalancerReplace(int id, Vector objects)
      throws RemoteException;

   public Vector getAllGroupLeaders()
      throws RemoteException;

   /**
    * Replaces the segment's group leader: the old leader id, then the new one.
    */
   public int updateGroupLeader(int netsegId, int oldLeaderId, int newLeaderId)
      throws RemoteException;

   public int getIdByName(String name)
      throws RemoteException;

   public int getIdByNameAndUndelete(String name)
      throws RemoteException;

   /**
    * Sets a single bit to a boolean value, whereas serverStatusMaskSet replaces the whole int
    * mask. The capitalised parameter Bit is an ordinary int.
    */
   public int serverStatusMaskSetBit(int id, int Bit, boolean value)
      throws RemoteException;

   public int serverStatusMaskSet(int id, int mask)
      throws RemoteException;

   /**
    * The hosted site id is passed as a String here, while the other ids in this interface are
    * ints.
    */
   public Vector getContentGroups(int netsegId, String hostedSiteId)
      throws RemoteException;

   public int displayNameSet(int id, String name)
      throws RemoteException;

   /**
    * Takes a segment id, returns an int and can throw DbException.
    */
   public int find(int netsegId)
      throws DbException, RemoteException;
  }
