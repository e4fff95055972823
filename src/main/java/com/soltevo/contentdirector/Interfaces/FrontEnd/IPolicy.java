/*
 * Remote service for Policy records and three lists attached to each policy: contacts, compression
 * types and cache-ignore entries. Each list has getAll, add, remove and removeAll calls keyed by
 * the policy id. Policies can also be fetched as the default, in simple form or by a job id, and
 * hasPermissions takes a policy, user and right triple and returns a boolean.
 */
package com.soltevo.contentdirector.Interfaces.FrontEnd;

import com.soltevo.contentdirector.Objects.FrontEnd.CompressionType;
import com.soltevo.contentdirector.Objects.FrontEnd.Contact;
import com.soltevo.contentdirector.Objects.FrontEnd.Policy;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Vector;

public interface IPolicy
   extends Remote
  {
   public Vector getAll()
      throws RemoteException;

   public Policy get(int id)
      throws RemoteException;

   public Policy getDefault()
      throws RemoteException;

   public Policy getSimple(int policyId)
      throws RemoteException;

   public Policy getForJob(int id)
      throws RemoteException;

   public int create(Policy policy)
      throws RemoteException;

   public int modify(Policy policy)
      throws RemoteException;

   public int delete(int id)
      throws RemoteException;

   public int deletePerm(int id)
      throws RemoteException;

   public Vector contactGetAll(int id)
      throws RemoteException;

   public int contactAdd(int id, Vector objects)
      throws RemoteException;

   /**
    * contactAdd has three overloads taking a Vector, a Contact or an int object id, and Java
    * selects among them by the static type of the second argument.
    */
   public int contactAdd(int id, Contact object)
      throws RemoteException;

   public int contactAdd(int id, int objectId)
      throws RemoteException;

   /**
    * Removal takes only an object id; there is no Contact or Vector overload for remove.
    */
   public int contactRemove(int id, int objectId)
      throws RemoteException;

   public int contactRemoveAll(int id)
      throws RemoteException;

   public Vector compressionGetAll(int id)
      throws RemoteException;

   public int compressionAdd(int id, Vector objects)
      throws RemoteException;

   public int compressionAdd(int id, CompressionType object)
      throws RemoteException;

   public int compressionRemove(int id, int objectId)
      throws RemoteException;

   public int compressionRemoveAll(int id)
      throws RemoteException;

   public Vector cacheIgnoreGetAll(int id)
      throws RemoteException;

   public int cacheIgnoreAdd(int id, Vector objects)
      throws RemoteException;

   /**
    * The single-object cacheIgnoreAdd takes a CompressionType, the same type compressionAdd takes.
    */
   public int cacheIgnoreAdd(int id, CompressionType object)
      throws RemoteException;

   public int cacheIgnoreRemove(int id, int objectId)
      throws RemoteException;

   public int cacheIgnoreRemoveAll(int id)
      throws RemoteException;

   public boolean hasPermissions(int policyId,int userId,int rightId)
      throws RemoteException;
  }
