/*
 * Acts as the client-side proxy for the ICcmUtil remote interface: each of its 21 remote methods
 * sends its arguments through the inherited RemoteRef and returns the decoded reply, so callers
 * can hold it as a plain ICcmUtil. Every method has two paths, chosen by the static flag
 * useNewInvoke, which the static initializer sets once when the class loads. On the Method-based
 * path a call hands the cached Method object, boxed arguments and a per-method long to
 * RemoteRef.invoke. On the operation-index path it opens a RemoteCall indexed into the operations
 * array, writes the arguments in declared order, invokes, reads the result and calls done. Checked
 * failures reach the caller as RemoteException or a subclass, and runtime exceptions pass through
 * unchanged.
 */
package com.soltevo.contentdirector.CCManager;

import com.soltevo.contentdirector.Interfaces.FrontEnd.ICcmUtil;
import com.soltevo.contentdirector.Objects.FrontEnd.CdFile;
import com.soltevo.contentdirector.Objects.FrontEnd.HostedSite;
import com.soltevo.contentdirector.Objects.FrontEnd.Job;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.lang.reflect.Method;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;
import java.util.ArrayList;

/**
 * Extending RemoteStub gives each instance the inherited RemoteRef field ref that every method
 * below goes through, and makes the stub itself serializable. Implementing ICcmUtil is what lets
 * callers use it under the interface type.
 */
public final class CcmUtilApi_Stub
   extends RemoteStub
   implements ICcmUtil, Remote {
   /**
    * Serialization version of the stub object itself; a receiver expecting a different value
    * rejects the stream with InvalidClassException, so changing it breaks exchange with stubs
    * already serialized under the current value.
    */
   private static final long serialVersionUID = 2L;
   
   /**
    * Method handles read only on the Method-based path; if the static initializer falls back, some
    * or all of them stay null, and the operation-index path never touches them.
    */
   private static Method methodCheckDirectoryAccess;
   private static Method methodCheckDirectoryReadable;
   private static Method methodCheckFileReadable;
   private static Method methodCreateHostSite;
   private static Method methodDeleteHostSite;
   private static Method methodDeleteJob;
   /**
    * Resolved on ICcmUtil as deleteJob(int, int); its field name differs from the interface name,
    * and only the parameter list keeps it apart from methodDeleteJob.
    */
   private static Method methodDeleteJobWithWorkspace;
   private static Method methodDestroySnapshots;
   private static Method methodGetCmProperty;
   private static Method methodGetLocalFileList;
   private static Method methodGetOSType;
   private static Method methodGetRemoteDiskMounts;
   private static Method methodGetUnusedPort;
   private static Method methodGetUpgradeJob;
   private static Method methodJobHasPublishedSuccessfully;
   private static Method methodMoveJobWorkspace;
   private static Method methodPortChanger;
   private static Method methodRefreshNetworkSegments;
   private static Method methodSetAssignmentFolder;
   private static Method methodSetCmProperty;
   private static Method methodVerifyFilerSettings;
   
   /**
    * The array position of each entry is the opnum its method passes to newCall, for example 0 for
    * checkDirectoryAccess and 20 for verifyFilerSettings; inserting, removing or reordering
    * entries shifts every later index, so calls on the operation-index path would name the wrong
    * operation.
    */
   private static final Operation[] operations = {new Operation("int checkDirectoryAccess(java.lang.String)"), new Operation("int checkDirectoryReadable(java.lang.String)"), new Operation("int checkFileReadable(java.lang.String)"), new Operation("int createHostSite(com.soltevo.contentdirector.Objects.FrontEnd.HostedSite)"), new Operation("int deleteHostSite(int)"), new Operation("int deleteJob(int)"), new Operation("int deleteJob(int, int)"), new Operation("void destroySnapshots(com.soltevo.contentdirector.Objects.FrontEnd.Job)"), new Operation("java.lang.String getCmProperty(java.lang.String, java.lang.String)"), new Operation("java.lang.Object getLocalFileList(com.soltevo.contentdirector.Objects.FrontEnd.CdFile, com.soltevo.contentdirector.Objects.FrontEnd.HostedSite)[]"), new Operation("int getOSType()"), new Operation("java.util.ArrayList getRemoteDiskMounts(java.util.ArrayList)"), new Operation("int getUnusedPort(int)"), new Operation("java.lang.Object getUpgradeJob(java.lang.String)"), new Operation("boolean jobHasPublishedSuccessfully(com.soltevo.contentdirector.Objects.FrontEnd.Job)"), new Operation("int moveJobWorkspace(int)"), new Operation("void portChanger(java.lang.String)"), new Operation("int refreshNetworkSegments()"), new Operation("void setAssignmentFolder(java.lang.String)"), new Operation("void setCmProperty(java.lang.String, java.lang.String)"), new Operation("int verifyFilerSettings(com.soltevo.contentdirector.Objects.FrontEnd.HostedSite)")};
   /**
    * Written only by the static initializer, which leaves it true only when RemoteRef offers
    * invoke(Remote, Method, Object[], long) and every Method lookup succeeded; every call reads it
    * and nothing changes it afterward.
    */
   private static boolean useNewInvoke;
   /**
    * Passed unchanged with every newCall on the operation-index path, next to the opnum; the
    * Method-based path does not use it.
    */
   private static final long interfaceHash = -3146907543088613008L;
   
   /**
    * Leaves the inherited ref unset; every remote method dereferences ref, so such a stub must get
    * its reference by another route, such as deserialization, before any call.
    */
   public CcmUtilApi_Stub() { }
   
   /**
    * Wraps an existing RemoteRef; the stub keeps no instance state beyond it, so all calls on this
    * object share that one reference.
    */
   public CcmUtilApi_Stub(RemoteRef ref) { super(ref); }
   
   
   
   public int checkDirectoryAccess(String filename) throws RemoteException {
      try {
         // Method-based path: the argument travels inside an Object[] and the reply comes back
         // boxed, so it is cast to Integer and unboxed; the long constant is the per-method value
         // this invoke signature takes, and each method has its own.
         if (useNewInvoke) {
            return ((Integer) ref.invoke(
               this, methodCheckDirectoryAccess,
               new Object[] {filename},
               -6028495554738197742L)).intValue();
         }
         
         // Operation-index path: opnum 0 selects the first operations entry, int
         // checkDirectoryAccess(String).
         RemoteCall call = ref.newCall(this, operations, 0, interfaceHash);
         try {
            ObjectOutput out = call.getOutputStream();
            // An IOException while writing becomes MarshalException, which is a RemoteException,
            // so it leaves through the RemoteException catch below and ref.invoke is never
            // reached.
            out.writeObject(filename);
         }
         catch (IOException ioe) {
            throw new MarshalException("error marshalling arguments", ioe);
         }
         
         // Sends the call and waits; the reply stream is read only after this returns, so the read
         // must stay after it.
         ref.invoke(call);
         try {
            ObjectInput in = call.getInputStream();
            // readInt matches the primitive int return type, so the reply is read as a raw int
            // rather than a boxed object.
            return in.readInt();
         }
         catch (IOException ioe) {
            throw new UnmarshalException("error unmarshalling return", ioe);
         }
         finally {
            // done runs whether the read succeeds or fails, releasing the call once the reply has
            // been consumed.
            ref.done(call);
         }
      }
      catch (RuntimeException re) {
         // Runtime exceptions, such as a ClassCastException from an unexpected reply type, are
         // rethrown untouched instead of being wrapped by the catch-all below.
         throw re;
      }
      catch (RemoteException re) {
         // RemoteException and its subclasses, including the Marshal and Unmarshal exceptions
         // thrown above, leave as they are.
         throw re;
      }
      catch (Exception e) {
         // Any other checked exception, which the throws clause would not allow, is wrapped in
         // UnexpectedException, itself a RemoteException, so callers only ever need to catch
         // RemoteException.
         throw new UnexpectedException("undeclared checked exception", e);
      }
   }
   
   /**
    * Follows the same two-path pattern as checkDirectoryAccess, with its own Method field, method
    * constant and opnum 1.
    */
   public int checkDirectoryReadable(String filename) throws RemoteException {
      try {
         if (useNewInvoke) {
            return ((Integer) ref.invoke(
               this, methodCheckDirectoryReadable,
               new Object[] {filename},
               -1127126541418420339L)).intValue();
         }
         
         // Index 1 must stay paired with the int checkDirectoryReadable(String) entry in
         // operations.
         RemoteCall call = ref.newCall(this, operations, 1, interfaceHash);
         try {
            ObjectOutput out = call.getOutputStream();
            out.writeObject(filename);
         }
         catch (IOException ioe) {
            throw new MarshalException("error marshalling arguments", ioe);
         }
         
         ref.invoke(call);
         try {
            ObjectInput in = call.getInputStream();
            return in.readInt();
         }
         catch (IOException ioe) {
            throw new UnmarshalException("error unmarshalling return", ioe);
         }
         finally {
            ref.done(call);
         }
      }
      catch (RuntimeException re) {
         throw re;
      }
      catch (RemoteException re) {
         throw re;
      }
      catch (Exception e) {
         throw new UnexpectedException("undeclared checked exception", e);
      }
   }
   
   /**
    * Same pattern again: a String in, an int out, opnum 2, with no logic of its own beyond the
    * transport.
    */
   public int checkFileReadable(String filename) throws RemoteException {
      try {
         if (useNewInvoke) {
            return ((Integer) ref.invoke(
               this, methodCheckFileReadable,
               new Object[] {filename},
               3767096829303381651L)).intValue();
         }
         
         // Index 2 is the int checkFileReadable(String) entry.
         RemoteCall call = ref.newCall(this, operations, 2, interfaceHash);
         try {
            ObjectOutput out = call.getOutputStream();
            out.writeObject(filename);
         }
         catch (IOException ioe) {
            throw new MarshalException("error marshalling arguments", ioe);
         }
         
         ref.invoke(call);
         try {
            ObjectInput in = call.getInputStream();
            return in.readInt();
         }
         catch (IOException ioe) {
            throw new UnmarshalException("error unmarshalling return", ioe);
         }
         finally {
            ref.done(call);
         }
      }
      catch (RuntimeException re) {
         throw re;
      }
      catch (RemoteException re) {
         throw re;
      }
      catch (Exception e) {
         throw new UnexpectedException("undeclared checked exception", e);
      }
   }
   
   /**
    * hs is written with writeObject and so travels by value: the server works on a copy, and
    * changes it makes are not seen in the caller's object.
    */
   public int createHostSite(HostedSite hs) throws RemoteException {
      try {
         if (useNewInvoke) {
            return ((Integer) ref.invoke(
               this, methodCreateHostSite,
               new Object[] {hs},
               -8971903426836262088L)).intValue();
         }
         
         // Opnum 3; if hs cannot be serialized, the IOException becomes MarshalException before
         // ref.invoke runs, so nothing is sent.
         RemoteCall call = ref.newCall(this, operations, 3, interfaceHash);
         try {
            ObjectOutput out = call.getOutputStream();
            out.writeObject(hs);
         }
         catch (IOException ioe) {
            throw new MarshalException("error marshalling arguments", ioe);
         }
         
         ref.invoke(call);
         try {
            ObjectInput in = call.getInputStream();
            return in.readInt();
         }
         catch (IOException ioe) {
            throw new UnmarshalException("error unmarshalling return", ioe);
         }
         finally {
            ref.done(call);
         }
      }
      catch (RuntimeException re) {
         throw re;
      }
      catch (RemoteException re) {
         throw re;
      }
      catch (Exception e) {
         throw new UnexpectedException("undeclared checked exception", e);
      }
   }
   
   /**
    * Takes a primitive int, so the two paths encode it differently, as shown below.
    */
   public int deleteHostSite(int siteId) throws RemoteException {
      try {
         if (useNewInvoke) {
            return ((Integer) ref.invoke(
               this, methodDeleteHostSite,
               new Object[] {new Integer(siteId)},
               -3585413886017786098L)).intValue();
         }
         
         RemoteCall call = ref.newCall(this, operations, 4, interfaceHash);
         try {
            ObjectOutput out = call.getOutputStream();
            // The operation-index path writes the raw int with writeInt, four bytes with no object
            // header, and the server side must read it as an int.
            out.writeInt(siteId);
         }
         catch (IOException ioe) {
            throw new MarshalException("error marshalling arguments", ioe);
         }
         
         ref.invoke(call);
         try {
            ObjectInput in = call.getInputStream();
            return in.readInt();
         }
         catch (IOException ioe) {
            throw new UnmarshalException("error unmarshalling return", ioe);
         }
         finally {
            ref.done(call);
         }
      }
      catch (RuntimeException re) {
         throw re;
      }
      catch (RemoteException re) {
         throw re;
      }
      catch (Exception e) {
         throw new UnexpectedException("undeclared checked exception", e);
      }
   }
   
   /**
    * The one-argument deleteJob; it shares its name with the two-argument overload, so the Method
    * field and the opnum are what keep the two apart.
    */
   public int deleteJob(int jobId) throws RemoteException {
      try {
         if (useNewInvoke) {
            return ((Integer) ref.invoke(
               this, methodDeleteJob,
               new Object[] {new Integer(jobId)},
               984107052584961218L)).intValue();
         }
         
         // Opnum 5 is the int deleteJob(int) entry, just before the two-argument form at 6.
         RemoteCall call = ref.newCall(this, operations, 5, interfaceHash);
         try {
            ObjectOutput out = call.getOutputStream();
            out.writeInt(jobId);
         }
         catch (IOException ioe) {
            throw new MarshalException("error marshalling arguments", ioe);
         }
         
         ref.invoke(call);
         try {
            ObjectInput in = call.getInputStream();
            return in.readInt();
         }
         catch (IOException ioe) {
            throw new UnmarshalException("error unmarshalling return", ioe);
         }
         finally {
            ref.done(call);
         }
      }
      catch (RuntimeException re) {
         throw re;
      }
      catch (RemoteException re) {
         throw re;
      }
      catch (Exception e) {
         throw new UnexpectedException("undeclared checked exception", e);
      }
   }
   
   /**
    * Overload of deleteJob that adds priorityId; both values are sent as primitives.
    */
   public int deleteJob(int jobId, int priorityId) throws RemoteException {
      try {
         if (useNewInvoke) {
            // Both ints are boxed, in parameter order, into one array for
            // methodDeleteJobWithWorkspace, the (int, int) lookup.
            return ((Integer) ref.invoke(
               this, methodDeleteJobWithWorkspace,
               new Object[] {new Integer(jobId), new Integer(priorityId)},
               -8408589866657016589L)).intValue();
         }
         
         // Opnum 6 selects the int deleteJob(int, int) entry.
         RemoteCall call = ref.newCall(this, operations, 6, interfaceHash);
         try {
            ObjectOutput out = call.getOutputStream();
            // jobId is written before priorityId. The server reads them in that order, and swapping
            // these two lines would silently swap the values.
            out.writeInt(jobId);
            out.writeInt(priorityId);
         }
         catch (IOException ioe) {
            throw new MarshalException("error marshalling arguments", ioe);
         }
         
         ref.invoke(call);
         try {
            ObjectInput in = call.getInputStream();
            return in.readInt();
         }
         catch (IOException ioe) {
            throw new UnmarshalException("error unmarshalling return", ioe);
         }
         finally {
            ref.done(call);
         }
      }
      catch (RuntimeException re) {
         throw re;
      }
      catch (RemoteException re) {
         throw re;
      }
      catch (Exception e) {
         throw new UnexpectedException("undeclared checked exception", e);
      }
   }
   
   /**
    * Void remote method: the paths send the Job and read back no value, only a possible exception.
    */
   public void destroySnapshots(Job job) throws RemoteException {
      try {
         if (useNewInvoke) {
            // The value returned by invoke is discarded because there is no result to hand back.
            ref.invoke(
               this, methodDestroySnapshots,
               new Object[] {job},
               -3159932399127528931L);
         }
         else {
            // Opnum 7, the void destroySnapshots(Job) entry; job is written by value with
            // writeObject.
            RemoteCall call = ref.newCall(this, operations, 7, interfaceHash);
            try {
               ObjectOutput out = call.getOutputStream();
               out.writeObject(job);
            }
            catch (IOException ioe) {
               throw new MarshalException("error marshalling arguments", ioe);
            }
            
            // No return value means there is nothing to read, so done is called straight after
            // invoke.
            ref.invoke(call);
            ref.done(call);
         }
      }
      catch (RuntimeException re) {
         throw re;
      }
      catch (RemoteException re) {
         throw re;
      }
      catch (Exception e) {
         throw new UnexpectedException("undeclared checked exception", e);
      }
   }
   
   /**
    * Both Strings are sent as objects and the reply is read back as an object, so this method also
    * has to handle ClassNotFoundException.
    */
   public String getCmProperty(String propName, String defaultValue) throws RemoteException {
      try {
         if (useNewInvoke) {
            // The reply is cast to String; a null reply passes through the cast and is returned as
            // null.
            return (String) ref.invoke(
               this, methodGetCmProperty,
               new Object[] {propName, defaultValue},
               -3965529661028723621L);
         }
         
         // Opnum 8 is the two-String getCmProperty entry.
         RemoteCall call = ref.newCall(this, operations, 8, interfaceHash);
         try {
            ObjectOutput out = call.getOutputStream();
            // propName is written before defaultValue. This order must match the server's parameter
            // order.
            out.writeObject(propName);
            out.writeObject(defaultValue);
         }
         catch (IOException ioe) {
            throw new MarshalException("error marshalling arguments", ioe);
         }
         
         ref.invoke(call);
         try {
            ObjectInput in = call.getInputStream();
            // readObject can also throw ClassNotFoundException when the reply's class cannot be
            // loaded on this side, hence the second catch; both failures become
            // UnmarshalException.
            return (String) in.readObject();
         }
         catch (IOException ioe) {
            throw new UnmarshalException("error unmarshalling return", ioe);
         }
         catch (ClassNotFoundException e) {
            throw new UnmarshalException("error unmarshalling return", e);
         }
         finally {
            ref.done(call);
         }
      }
      catch (RuntimeException re) {
         throw re;
      }
      catch (RemoteException re) {
         throw re;
      }
      catch (Exception e) {
         throw new UnexpectedException("undeclared checked exception", e);
      }
   }
   
   /**
    * Sends two serializable objects and returns the server's reply as an Object array.
    */
   public Object[] getLocalFileList(CdFile dir, HostedSite hostSite) throws RemoteException {
      try {
         if (useNewInvoke) {
            // The reply is cast only to Object[]; element types are not checked here, so each
            // element must be cast by the caller.
            return (Object[]) ref.invoke(
               this, methodGetLocalFileList,
               new Object[] {dir, hostSite},
               788181803614565618L);
         }
         
         // Opnum 9 is the getLocalFileList(CdFile, HostedSite) entry.
         RemoteCall call = ref.newCall(this, operations, 9, interfaceHash);
         try {
            ObjectOutput out = call.getOutputStream();
            // dir goes before hostSite, matching the (CdFile, HostedSite) parameter order that the
            // getMethod lookup and the operations entry declare.
            out.writeObject(dir);
            out.writeObject(hostSite);
         }
         catch (IOException ioe) {
            throw new MarshalException("error marshalling arguments", ioe);
         }
         
         ref.invoke(call);
         try {
            ObjectInput in = call.getInputStream();
            // A reply that is not an Object[] raises ClassCastException here, which passes through
            // the RuntimeException catch unchanged.
            return (Object[]) in.readObject();
         }
         catch (IOException ioe) {
            throw new UnmarshalException("error unmarshalling return", ioe);
         }
         catch (ClassNotFoundException e) {
            throw new UnmarshalException("error unmarshalling return", e);
         }
         finally {
            ref.done(call);
         }
      }
      catch (RuntimeException re) {
         throw re;
      }
      catch (RemoteException re) {
         throw re;
      }
      catch (Exception e) {
         throw new UnexpectedException("undeclared checked exception", e);
      }
   }
   
   /**
    * Takes no parameters, so neither path builds an argument array or writes anything.
    */
   public int getOSType() throws RemoteException {
      try {
         if (useNewInvoke) {
            // null stands in place of an argument array because the method takes no parameters.
            return ((Integer) ref.invoke(
               this, methodGetOSType,
               null,
               6448495154147275413L)).intValue();
         }
         
         // Opnum 10; with nothing to write, this path has no MarshalException step and goes
         // straight to invoke.
         RemoteCall call = ref.newCall(this, operations, 10, interfaceHash);
         
         ref.invoke(call);
         try {
            ObjectInput in = call.getInputStream();
            return in.readInt();
         }
         catch (IOException ioe) {
            throw new UnmarshalException("error unmarshalling return", ioe);
         }
         finally {
            ref.done(call);
         }
      }
      catch (RuntimeException re) {
         throw re;
      }
      catch (RemoteException re) {
         throw re;
      }
      catch (Exception e) {
         throw new UnexpectedException("undeclared checked exception", e);
      }
   }
   
   /**
    * The list is serialized to the server, so entries the server adds to its copy are not seen in
    * the caller's ArrayList; the server's filled copy is read back and returned.
    */
   public ArrayList getRemoteDiskMounts(ArrayList al) throws RemoteException {
      try {
         if (useNewInvoke) {
            // The reply is cast to raw ArrayList; its element types are not checked, so callers
            // cast each entry themselves.
            return (ArrayList) ref.invoke(
               this, methodGetRemoteDiskMounts,
               new Object[] {al},
               -3444125986241935418L);
         }
         else {
            // Opnum 11; al is written with writeObject, so its elements must be serializable or
            // the call fails with MarshalException before sending.
            RemoteCall call = ref.newCall(this, operations, 11, interfaceHash);
            try {
               ObjectOutput out = call.getOutputStream();
               out.writeObject(al);
            }
            catch (IOException ioe) {
               throw new MarshalException("error marshalling arguments", ioe);
            }
            
            ref.invoke(call);
            try {
               ObjectInput in = call.getInputStream();
               // The list returned here is a new deserialized object, distinct from al.
               return (ArrayList) in.readObject();
            }
            catch (IOException ioe) {
               throw new UnmarshalException("error unmarshalling return", ioe);
            }
            catch (ClassNotFoundException e) {
               throw new UnmarshalException("error unmarshalling return", e);
            }
            finally {
               ref.done(call);
            }
         }
      }
      catch (RuntimeException re) {
         throw re;
      }
      catch (RemoteException re) {
         throw re;
      }
      catch (Exception e) {
         throw new UnexpectedException("undeclared checked exception", e);
      }
   }
   
   /**
    * initialPort is boxed on the Method-based path and written raw with writeInt on the
    * operation-index path; the stub applies no range check, so any int, negatives included, is
    * sent as given.
    */
   public int getUnusedPort(int initialPort) throws RemoteException {
      try {
         if (useNewInvoke) {
            return ((Integer) ref.invoke(
               this, methodGetUnusedPort,
               new Object[] {new Integer(initialPort)},
               1062486520892592773L)).intValue();
         }
         
         // Opnum 12 is the int getUnusedPort(int) entry.
         RemoteCall call = ref.newCall(this, operations, 12, interfaceHash);
         try {
            ObjectOutput out = call.getOutputStream();
            out.writeInt(initialPort);
         }
         catch (IOException ioe) {
            throw new MarshalException("error marshalling arguments", ioe);
         }
         
         ref.invoke(call);
         try {
            ObjectInput in = call.getInputStream();
            return in.readInt();
         }
         catch (IOException ioe) {
            throw new UnmarshalException("error unmarshalling return", ioe);
         }
         finally {
            ref.done(call);
         }
      }
      catch (RuntimeException re) {
         throw re;
      }
      catch (RemoteException re) {
         throw re;
      }
      catch (Exception e) {
         throw new UnexpectedException("undeclared checked exception", e);
      }
   }
   
   /**
    * Returns the reply as a plain Object with no cast, so no ClassCastException can arise inside
    * the stub; the caller decides the type.
    */
   public Object getUpgradeJob(String jobName) throws RemoteException {
      try {
         if (useNewInvoke) {
            return ref.invoke(
               this, methodGetUpgradeJob,
               new Object[] {jobName},
               -7215771555279288273L);
         }
         
         // Opnum 13; jobName is written with writeObject like the other String arguments.
         RemoteCall call = ref.newCall(this, operations, 13, interfaceHash);
         try {
            ObjectOutput out = call.getOutputStream();
            out.writeObject(jobName);
         }
         catch (IOException ioe) {
            throw new MarshalException("error marshalling arguments", ioe);
         }
         
         ref.invoke(call);
         try {
            ObjectInput in = call.getInputStream();
            return in.readObject();
         }
         catch (IOException ioe) {
            throw new UnmarshalException("error unmarshalling return", ioe);
         }
         catch (ClassNotFoundException e) {
            throw new UnmarshalException("error unmarshalling return", e);
         }
         finally {
            ref.done(call);
         }
      }
      catch (RuntimeException re) {
         throw re;
      }
      catch (RemoteException re) {
         throw re;
      }
      catch (Exception e) {
         throw new UnexpectedException("undeclared checked exception", e);
      }
   }
   
   /**
    * Returns a primitive boolean, so the two paths unbox and read differently, as shown below.
    */
   public boolean jobHasPublishedSuccessfully(Job job) throws RemoteException {
      try {
         if (useNewInvoke) {
            // The reply arrives as a Boolean and is unboxed with booleanValue.
            return ((Boolean) ref.invoke(
               this, methodJobHasPublishedSuccessfully,
               new Object[] {job},
               -6763813860548998855L)).booleanValue();
         }
         
         RemoteCall call = ref.newCall(this, operations, 14, interfaceHash);
         try {
            ObjectOutput out = call.getOutputStream();
            out.writeObject(job);
         }
         catch (IOException ioe) {
            throw new MarshalException("error marshalling arguments", ioe);
         }
         
         ref.invoke(call);
         try {
            ObjectInput in = call.getInputStream();
            // readBoolean matches the primitive boolean return type, reading a single value rather
            // than an object.
            return in.readBoolean();
         }
         catch (IOException ioe) {
            throw new UnmarshalException("error unmarshalling return", ioe);
         }
         finally {
            ref.done(call);
         }
      }
      catch (RuntimeException re) {
         throw re;
      }
      catch (RemoteException re) {
         throw re;
      }
      catch (Exception e) {
         throw new UnexpectedException("undeclared checked exception", e);
      }
   }
   
   /**
    * Same int-in, int-out shape as deleteJob(int), differing only in the Method field, constant
    * and opnum.
    */
   public int moveJobWorkspace(int jobId) throws RemoteException {
      try {
         if (useNewInvoke) {
            return ((Integer) ref.invoke(
               this, methodMoveJobWorkspace,
               new Object[] {new Integer(jobId)},
               1756455460890390297L)).intValue();
         }
         
         // Opnum 15 is the int moveJobWorkspace(int) entry.
         RemoteCall call = ref.newCall(this, operations, 15, interfaceHash);
         try {
            ObjectOutput out = call.getOutputStream();
            out.writeInt(jobId);
         }
         catch (IOException ioe) {
            throw new MarshalException("error marshalling arguments", ioe);
         }
         
         ref.invoke(call);
         try {
            ObjectInput in = call.getInputStream();
            return in.readInt();
         }
         catch (IOException ioe) {
            throw new UnmarshalException("error unmarshalling return", ioe);
         }
         finally {
            ref.done(call);
         }
      }
      catch (RuntimeException re) {
         throw re;
      }
      catch (RemoteException re) {
         throw re;
      }
      catch (Exception e) {
         throw new UnexpectedException("undeclared checked exception", e);
      }
   }
   
   /**
    * Void method taking one String; like the other void methods, nothing is read back.
    */
   public void portChanger(String args) throws RemoteException {
      try {
         if (useNewInvoke) {
            ref.invoke(
               this, methodPortChanger,
               new Object[] {args},
               1258463282454850845L);
         }
         else {
            // Opnum 16, the void portChanger(String) entry; args is sent as a single String
            // object, not split here.
            RemoteCall call = ref.newCall(this, operations, 16, interfaceHash);
            try {
               ObjectOutput out = call.getOutputStream();
               out.writeObject(args);
            }
            catch (IOException ioe) {
               throw new MarshalException("error marshalling arguments", ioe);
            }
            
            ref.invoke(call);
            ref.done(call);
         }
      }
      catch (RuntimeException re) {
         throw re;
      }
      catch (RemoteException re) {
         throw re;
      }
      catch (Exception e) {
         throw new UnexpectedException("undeclared checked exception", e);
      }
   }
   
   /**
    * No parameters and an int result, the same shape as getOSType.
    */
   public int refreshNetworkSegments() throws RemoteException {
      try {
         if (useNewInvoke) {
            return ((Integer) ref.invoke(
               this, methodRefreshNetworkSegments,
               null,
               5154307321520415189L)).intValue();
         }
         
         // Opnum 17; nothing is written before invoke because there are no parameters.
         RemoteCall call = ref.newCall(this, operations, 17, interfaceHash);
         
         ref.invoke(call);
         try {
            ObjectInput in = call.getInputStream();
            return in.readInt();
         }
         catch (IOException ioe) {
            throw new UnmarshalException("error unmarshalling return", ioe);
         }
         finally {
            ref.done(call);
         }
      }
      catch (RuntimeException re) {
         throw re;
      }
      catch (RemoteException re) {
         throw re;
      }
      catch (Exception e) {
         throw new UnexpectedException("undeclared checked exception", e);
      }
   }
   
   /**
    * Void method taking one String, sent by value.
    */
   public void setAssignmentFolder(String assignmentFolder) throws RemoteException {
      try {
         if (useNewInvoke) {
            ref.invoke(
               this, methodSetAssignmentFolder,
               new Object[] {assignmentFolder},
               -1855374885095280233L);
         }
         else {
            // Opnum 18, the void setAssignmentFolder(String) entry.
            RemoteCall call = ref.newCall(this, operations, 18, interfaceHash);
            try {
               ObjectOutput out = call.getOutputStream();
               out.writeObject(assignmentFolder);
            }
            catch (IOException ioe) {
               throw new MarshalException("error marshalling arguments", ioe);
            }
            
            ref.invoke(call);
            ref.done(call);
         }
      }
      catch (RuntimeException re) {
         throw re;
      }
      catch (RemoteException re) {
         throw re;
      }
      catch (Exception e) {
         throw new UnexpectedException("undeclared checked exception", e);
      }
   }
   
   /**
    * Void method. propName is written before propVal, matching the server's argument order.
    */
   public void setCmProperty(String propName, String propVal) throws RemoteException {
      try {
         if (useNewInvoke) {
            ref.invoke(
               this, methodSetCmProperty,
               new Object[] {propName, propVal},
               -2862116614249814390L);
         }
         else {
            // Opnum 19, the void setCmProperty(String, String) entry.
            RemoteCall call = ref.newCall(this, operations, 19, interfaceHash);
            try {
               ObjectOutput out = call.getOutputStream();
               out.writeObject(propName);
               out.writeObject(propVal);
            }
            catch (IOException ioe) {
               throw new MarshalException("error marshalling arguments", ioe);
            }
            
            ref.invoke(call);
            ref.done(call);
         }
      }
      catch (RuntimeException re) {
         throw re;
      }
      catch (RemoteException re) {
         throw re;
      }
      catch (Exception e) {
         throw new UnexpectedException("undeclared checked exception", e);
      }
   }
   
   /**
    * Same transport as createHostSite, sending a HostedSite by value and reading back an int.
    */
   public int verifyFilerSettings(HostedSite hs) throws RemoteException {
      try {
         if (useNewInvoke) {
            return ((Integer) ref.invoke(
               this, methodVerifyFilerSettings,
               new Object[] {hs},
               1904047517969978461L)).intValue();
         }
         
         // Opnum 20, the last operations entry; adding operations after it needs matching opnums
         // here.
         RemoteCall call = ref.newCall(this, operations, 20, interfaceHash);
         try {
            ObjectOutput out = call.getOutputStream();
            out.writeObject(hs);
         }
         catch (IOException ioe) {
            throw new MarshalException("error marshalling arguments", ioe);
         }
         
         ref.invoke(call);
         try {
            ObjectInput in = call.getInputStream();
            return in.readInt();
         }
         catch (IOException ioe) {
            throw new UnmarshalException("error unmarshalling return", ioe);
         }
         finally {
            ref.done(call);
         }
      }
      catch (RuntimeException re) {
         throw re;
      }
      catch (RemoteException re) {
         throw re;
      }
      catch (Exception e) {
         throw new UnexpectedException("undeclared checked exception", e);
      }
   }
   
   /**
    * Class caches with no initializer, so they are null when the static initializer runs; it fills
    * each one on first use through the x != null ? x : (x = loadClass(...)) pattern, so for
    * example iCcmUtilClass is loaded once yet named in all 21 lookups.
    */
   static Class remoteRefClass;
   static Class remoteClass;
   static Class methodClass;
   static Class objectArrayClass;
   static Class iCcmUtilClass;
   static Class stringClass;
   static Class hostedSiteClass;
   static Class jobClass;
   static Class cdFileClass;
   static Class arrayListClass;
   
   // Use the method-based invoke when RemoteRef supports it, otherwise fall back to operation calls.
   static {
      // getMethod throws NoSuchMethodException when RemoteRef lacks invoke(Remote, Method,
      // Object[], long); that skips every lookup below and lets the catch choose the
      // operation-index path.
      try {
         (remoteRefClass != null ? remoteRefClass :
            (remoteRefClass = loadClass("java.rmi.server.RemoteRef")))
            .getMethod("invoke", new Class[] {
               remoteClass != null ? remoteClass :
               (remoteClass = loadClass("java.rmi.Remote")),
               methodClass != null ? methodClass :
               (methodClass = loadClass("java.lang.reflect.Method")),
                  objectArrayClass != null ? objectArrayClass :
                  (objectArrayClass = loadClass("[Ljava.lang.Object;")),
               Long.TYPE
         });
         // Set before the per-method lookups; if any later getMethod throws NoSuchMethodException
         // the catch resets it, so the Method-based path is used only when all 21 Method fields
         // resolved.
         useNewInvoke = true;
         
         // Each lookup names the interface method and its exact parameter types; if ICcmUtil
         // renames a method or changes its signature without a matching change here, the lookup
         // fails and every call quietly switches to the operation-index path.
         methodCheckDirectoryAccess =
            (iCcmUtilClass != null ? iCcmUtilClass :
               (iCcmUtilClass = loadClass(
                  "com.soltevo.contentdirector.Interfaces.FrontEnd.ICcmUtil")))
            .getMethod("checkDirectoryAccess",
               new Class[] {
                  stringClass != null ? stringClass :
                  (stringClass = loadClass("java.lang.String"))
               });
         methodCheckDirectoryReadable =
            (iCcmUtilClass != null ? iCcmUtilClass :
               (iCcmUtilClass = loadClass(
                  "com.soltevo.contentdirector.Interfaces.FrontEnd.ICcmUtil")))
            .getMethod("checkDirectoryReadable",
               new Class[] {
                  stringClass != null ? stringClass :
                  (stringClass = loadClass("java.lang.String"))
               });
         methodCheckFileReadable =
            (iCcmUtilClass != null ? iCcmUtilClass :
               (iCcmUtilClass = loadClass(
                  "com.soltevo.contentdirector.Interfaces.FrontEnd.ICcmUtil")))
            .getMethod("checkFileReadable",
               new Class[] {
                  stringClass != null ? stringClass :
                  (stringClass = loadClass("java.lang.String"))
               });
         methodCreateHostSite =
            (iCcmUtilClass != null ? iCcmUtilClass :
               (iCcmUtilClass = loadClass(
                  "com.soltevo.contentdirector.Interfaces.FrontEnd.ICcmUtil")))
            .getMethod("createHostSite",
               new Class[] {
                  hostedSiteClass != null ? hostedSiteClass :
                  (hostedSiteClass =
                     loadClass("com.soltevo.contentdirector.Objects.FrontEnd.HostedSite"))
               });
         // A primitive int parameter is matched with Integer.TYPE; getMethod would not find it
         // through Integer.class.
         methodDeleteHostSite =
            (iCcmUtilClass != null ? iCcmUtilClass :
               (iCcmUtilClass = loadClass(
                  "com.soltevo.contentdirector.Interfaces.FrontEnd.ICcmUtil")))
            .getMethod("deleteHostSite",
               new Class[] {Integer.TYPE
               });
         methodDeleteJob =
            (iCcmUtilClass != null ? iCcmUtilClass :
               (iCcmUtilClass = loadClass(
                  "com.soltevo.contentdirector.Interfaces.FrontEnd.ICcmUtil")))
            .getMethod("deleteJob",
               new Class[] {Integer.TYPE
               });
         // Same name as the lookup above; the two-int parameter list selects the other deleteJob
         // overload.
         methodDeleteJobWithWorkspace =
            (iCcmUtilClass != null ? iCcmUtilClass :
               (iCcmUtilClass = loadClass(
                  "com.soltevo.contentdirector.Interfaces.FrontEnd.ICcmUtil")))
            .getMethod("deleteJob",
               new Class[] {Integer.TYPE,
                  Integer.TYPE
               });
         methodDestroySnapshots =
            (iCcmUtilClass != null ? iCcmUtilClass :
               (iCcmUtilClass = loadClass(
                  "com.soltevo.contentdirector.Interfaces.FrontEnd.ICcmUtil")))
            .getMethod("destroySnapshots",
               new Class[] {
                  jobClass != null ? jobClass :
                  (jobClass =
                     loadClass("com.soltevo.contentdirector.Objects.FrontEnd.Job"))
               });
         // String appears twice because getCmProperty takes two Strings; the second ternary reuses
         // the cache the first just checked.
         methodGetCmProperty =
            (iCcmUtilClass != null ? iCcmUtilClass :
               (iCcmUtilClass = loadClass(
                  "com.soltevo.contentdirector.Interfaces.FrontEnd.ICcmUtil")))
            .getMethod("getCmProperty",
               new Class[] {
                  stringClass != null ? stringClass :
                  (stringClass = loadClass("java.lang.String")),
                  stringClass != null ? stringClass :
                  (stringClass = loadClass("java.lang.String"))
               });
         methodGetLocalFileList =
            (iCcmUtilClass != null ? iCcmUtilClass :
               (iCcmUtilClass = loadClass(
                  "com.soltevo.contentdirector.Interfaces.FrontEnd.ICcmUtil")))
            .getMethod("getLocalFileList",
               new Class[] {
                  cdFileClass != null ? cdFileClass :
                  (cdFileClass =
                     loadClass("com.soltevo.contentdirector.Objects.FrontEnd.CdFile")),
                  hostedSiteClass != null ? hostedSiteClass :
                  (hostedSiteClass =
                     loadClass("com.soltevo.contentdirector.Objects.FrontEnd.HostedSite"))
               });
         // An empty Class array matches the no-argument getOSType.
         methodGetOSType =
            (iCcmUtilClass != null ? iCcmUtilClass :
               (iCcmUtilClass = loadClass(
                  "com.soltevo.contentdirector.Interfaces.FrontEnd.ICcmUtil")))
            .getMethod("getOSType",
               new Class[] {
               });
         // ArrayList is looked up as the raw class, matching the raw parameter type in the method
         // signature.
         methodGetRemoteDiskMounts =
            (iCcmUtilClass != null ? iCcmUtilClass :
               (iCcmUtilClass = loadClass(
                  "com.soltevo.contentdirector.Interfaces.FrontEnd.ICcmUtil")))
            .getMethod("getRemoteDiskMounts",
               new Class[] {
                  arrayListClass != null ? arrayListClass :
                  (arrayListClass = loadClass("java.util.ArrayList"))
               });
         methodGetUnusedPort =
            (iCcmUtilClass != null ? iCcmUtilClass :
               (iCcmUtilClass = loadClass(
                  "com.soltevo.contentdirector.Interfaces.FrontEnd.ICcmUtil")))
            .getMethod("getUnusedPort",
               new Class[] {Integer.TYPE
               });
         methodGetUpgradeJob =
            (iCcmUtilClass != null ? iCcmUtilClass :
               (iCcmUtilClass = loadClass(
                  "com.soltevo.contentdirector.Interfaces.FrontEnd.ICcmUtil")))
            .getMethod("getUpgradeJob",
               new Class[] {
                  stringClass != null ? stringClass :
                  (stringClass = loadClass("java.lang.String"))
               });
         methodJobHasPublishedSuccessfully =
            (iCcmUtilClass != null ? iCcmUtilClass :
               (iCcmUtilClass = loadClass(
                  "com.soltevo.contentdirector.Interfaces.FrontEnd.ICcmUtil")))
            .getMethod("jobHasPublishedSuccessfully",
               new Class[] {
                  jobClass != null ? jobClass :
                  (jobClass =
                     loadClass("com.soltevo.contentdirector.Objects.FrontEnd.Job"))
               });
         methodMoveJobWorkspace =
            (iCcmUtilClass != null ? iCcmUtilClass :
               (iCcmUtilClass = loadClass(
                  "com.soltevo.contentdirector.Interfaces.FrontEnd.ICcmUtil")))
            .getMethod("moveJobWorkspace",
               new Class[] {Integer.TYPE
               });
         methodPortChanger =
            (iCcmUtilClass != null ? iCcmUtilClass :
               (iCcmUtilClass = loadClass(
                  "com.soltevo.contentdirector.Interfaces.FrontEnd.ICcmUtil")))
            .getMethod("portChanger",
               new Class[] {
                  stringClass != null ? stringClass :
                  (stringClass = loadClass("java.lang.String"))
               });
         // Like getOSType, an empty parameter array matches a no-argument method.
         methodRefreshNetworkSegments =
            (iCcmUtilClass != null ? iCcmUtilClass :
               (iCcmUtilClass = loadClass(
                  "com.soltevo.contentdirector.Interfaces.FrontEnd.ICcmUtil")))
            .getMethod("refreshNetworkSegments",
               new Class[] {
               });
         methodSetAssignmentFolder =
            (iCcmUtilClass != null ? iCcmUtilClass :
               (iCcmUtilClass = loadClass(
                  "com.soltevo.contentdirector.Interfaces.FrontEnd.ICcmUtil")))
            .getMethod("setAssignmentFolder",
               new Class[] {
                  stringClass != null ? stringClass :
                  (stringClass = loadClass("java.lang.String"))
               });
         methodSetCmProperty =
            (iCcmUtilClass != null ? iCcmUtilClass :
               (iCcmUtilClass = loadClass(
                  "com.soltevo.contentdirector.Interfaces.FrontEnd.ICcmUtil")))
            .getMethod("setCmProperty",
               new Class[] {
                  stringClass != null ? stringClass :
                  (stringClass = loadClass("java.lang.String")),
                  stringClass != null ? stringClass :
                  (stringClass = loadClass("java.lang.String"))
               });
         methodVerifyFilerSettings =
            (iCcmUtilClass != null ? iCcmUtilClass :
               (iCcmUtilClass = loadClass(
                  "com.soltevo.contentdirector.Interfaces.FrontEnd.ICcmUtil")))
            .getMethod("verifyFilerSettings",
               new Class[] {
                  hostedSiteClass != null ? hostedSiteClass :
                  (hostedSiteClass =
                     loadClass("com.soltevo.contentdirector.Objects.FrontEnd.HostedSite"))
               });
      }
      catch (NoSuchMethodException e) {
         // Only NoSuchMethodException is caught; the NoClassDefFoundError that loadClass can throw
         // is not, and escapes the initializer.
         useNewInvoke = false;
      }
   }
   
   /**
    * Turns a missing class into NoClassDefFoundError, an Error, so class initialization fails and
    * the stub cannot be used at all; a missing method, by contrast, only selects the
    * operation-index path.
    */
   static Class loadClass(String name) {
      try {
         // Class.forName with one argument uses the class loader that loaded this stub and
         // initializes the class it finds.
         return Class.forName(name);
      }
      catch (ClassNotFoundException e) {
         throw new NoClassDefFoundError(e.getMessage());
      }
   }
}
