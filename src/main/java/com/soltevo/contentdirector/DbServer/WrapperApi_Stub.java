/*
 * Client-side RMI proxy for IWrapper: each interface method forwards its arguments to a remote
 * object through the RemoteRef held by RemoteStub and returns the server's reply. A static
 * initializer picks one of two wire paths once, when the class loads. The first is the reflective
 * RemoteRef.invoke, which takes a Method and a per-method hash. The second is the older call
 * protocol, which opens a RemoteCall by operation index and interface hash, writes the arguments
 * in order, invokes, reads the result and then releases the call with done. The operations table,
 * the Method fields and the useNewInvoke flag are static state shared by every call.
 */
package com.soltevo.contentdirector.DbServer;

import com.soltevo.contentdirector.Interfaces.FrontEnd.IWrapper;
import com.soltevo.contentdirector.api.jdk.CdApi.CdHandle;
import com.soltevo.contentdirector.api.jdk.CdApi.CdPermissionException;
import com.soltevo.contentdirector.api.jdk.CdObjects.CdAssignment;
import com.soltevo.contentdirector.api.jdk.CdObjects.CdJob;
import com.soltevo.contentdirector.api.jdk.CdObjects.CdPolicy;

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
import java.util.Vector;

/**
 * Only the RemoteRef inherited from RemoteStub is per-instance state; everything else is static
 * and read-only after class initialization. Because the class is final and each method is a fixed
 * forwarding sequence, a change to IWrapper needs matching changes here: the method body, the
 * operations table, the Method field and its lookup.
 */
public final class WrapperApi_Stub extends RemoteStub implements IWrapper, Remote {
  /**
   * Legacy-path descriptors. The array index is the operation number that each method passes to
   * newCall, so position matters: createJob is 0, distributeNow is 4, getJobHistory is 11 and
   * modifyJob is 16. Reordering, inserting or removing an entry would send a call to a different
   * server method unless the receiving side changes the same way. Each string must spell the Java
   * signature exactly, using fully qualified types.
   */
  private static final Operation[] operations = {
    new Operation("int createJob(com.soltevo.contentdirector.api.jdk.CdApi.CdHandle, com.soltevo.contentdirector.api.jdk.CdObjects.CdJob)"),
    new Operation("com.soltevo.contentdirector.api.jdk.CdApi.CdHandle createSecureConnection(com.soltevo.contentdirector.api.jdk.CdApi.CdHandle)"),
    new Operation("int deleteJob(com.soltevo.contentdirector.api.jdk.CdApi.CdHandle, com.soltevo.contentdirector.api.jdk.CdObjects.CdJob)"),
    new Operation("int deleteJobPerm(com.soltevo.contentdirector.api.jdk.CdApi.CdHandle, com.soltevo.contentdirector.api.jdk.CdObjects.CdJob)"),
    new Operation("int distributeNow(com.soltevo.contentdirector.api.jdk.CdApi.CdHandle, int)"),
    new Operation("java.util.Vector getAllJobsForUser(com.soltevo.contentdirector.api.jdk.CdApi.CdHandle)"),
    new Operation("java.util.Vector getAllJobsOfStatus(com.soltevo.contentdirector.api.jdk.CdApi.CdHandle, int)"),
    new Operation("java.util.Vector getAllPoliciesForUser(com.soltevo.contentdirector.api.jdk.CdApi.CdHandle)"),
    new Operation("java.util.Vector getContentGroups(com.soltevo.contentdirector.api.jdk.CdApi.CdHandle)"),
    new Operation("com.soltevo.contentdirector.api.jdk.CdObjects.CdPolicy getDefaultPolicy(com.soltevo.contentdirector.api.jdk.CdApi.CdHandle)"),
    new Operation("java.util.Vector getDestinationServers(com.soltevo.contentdirector.api.jdk.CdApi.CdHandle, int)"),
    new Operation("java.util.Vector getJobHistory(com.soltevo.contentdirector.api.jdk.CdApi.CdHandle, int, int)"),
    new Operation("com.soltevo.contentdirector.api.jdk.CdObjects.CdAssignment getLastAssignment(com.soltevo.contentdirector.api.jdk.CdApi.CdHandle, com.soltevo.contentdirector.api.jdk.CdObjects.CdJob)"),
    new Operation("com.soltevo.contentdirector.api.jdk.CdObjects.CdPolicy getPolicy(com.soltevo.contentdirector.api.jdk.CdApi.CdHandle, int)"),
    new Operation("int isAccountValidGetId(java.lang.String, java.lang.String)"),
    new Operation("int isValidDB(com.soltevo.contentdirector.api.jdk.CdApi.CdHandle)"),
    new Operation("int modifyJob(com.soltevo.contentdirector.api.jdk.CdApi.CdHandle, com.soltevo.contentdirector.api.jdk.CdObjects.CdJob)")
  };
  
  /**
   * Interface hash for the legacy protocol. The same literal is written out again in each newCall
   * below rather than read from this field, so a change to one must be copied to all of them.
   */
  private static final long interfaceHash = -6114486930259799169L;
  
  /**
   * Fixed serialization version for the stub itself. Stub instances are serialized when they are
   * passed or bound, so both ends must agree on this value.
   */
  private static final long serialVersionUID = 2;
  
  /**
   * Set in the static block: true when RemoteRef has the four-argument reflective invoke and every
   * IWrapper method lookup succeeded, false otherwise. Each method reads it first to choose its
   * wire path.
   */
  private static boolean useNewInvoke;
  /**
   * Reflected IWrapper methods, one per remote operation, filled in only when the reflective path
   * is available. On the legacy path they stay null and are never read, because every method
   * checks useNewInvoke before touching them.
   */
  private static Method $method_createJob_0;
  private static Method $method_createSecureConnection_1;
  private static Method $method_deleteJob_2;
  private static Method $method_deleteJobPerm_3;
  private static Method $method_distributeNow_4;
  private static Method $method_getAllJobsForUser_5;
  private static Method $method_getAllJobsOfStatus_6;
  private static Method $method_getAllPoliciesForUser_7;
  private static Method $method_getContentGroups_8;
  private static Method $method_getDefaultPolicy_9;
  private static Method $method_getDestinationServers_10;
  private static Method $method_getJobHistory_11;
  private static Method $method_getLastAssignment_12;
  private static Method $method_getPolicy_13;
  private static Method $method_isAccountValidGetId_14;
  private static Method $method_isValidDB_15;
  private static Method $method_modifyJob_16;
    /**
     * Lazily filled Class caches. Each use below tests the field for null, loads the class through
     * class$ on first need, then stores it, so a class is looked up at most once during
     * initialization.
     */
    static Class class$java$rmi$server$RemoteRef;
    static Class class$java$rmi$Remote;
    static Class class$java$lang$reflect$Method;
    static Class array$Ljava$lang$Object;
    static Class class$com$netapp$contentdirector$Interfaces$FrontEnd$IWrapper;
    static Class class$com$netapp$contentdirector$api$jdk$CdApi$CdHandle;
    static Class class$com$netapp$contentdirector$api$jdk$CdObjects$CdJob;
    static Class class$java$lang$String;

  // Use the reflective RemoteRef.invoke if available, otherwise fall back to the operation-based protocol
  static {
    // Every lookup shares this single try, so a NoSuchMethodException from any step sends control
    // to the catch. That includes an IWrapper lookup after the flag has already been set true, and
    // in that case the catch resets the flag to false.
    try {
      // Resolves RemoteRef so its methods can be probed for the reflective invoke.
      Class clazz = (class$java$rmi$server$RemoteRef != null)
                    ? class$java$rmi$server$RemoteRef
                    : (class$java$rmi$server$RemoteRef = class$("java.rmi.server.RemoteRef"));
      
      // Probes for invoke(Remote, Method, Object[], long). Only the absence of this exact
      // signature throws NoSuchMethodException; the result is discarded because only whether it
      // exists matters.
      clazz.getMethod("invoke", new Class[] {
                      (class$java$rmi$Remote != null) ? class$java$rmi$Remote : (
                              class$java$rmi$Remote = class$("java.rmi.Remote")), 
                              (class$java$lang$reflect$Method != null) ? class$java$lang$reflect$Method : (
                                      class$java$lang$reflect$Method = class$("java.lang.reflect.Method")), 
                                      ((array$Ljava$lang$Object != null) ? array$Ljava$lang$Object : (
                                              array$Ljava$lang$Object = class$("[Ljava.lang.Object;"))), long.class });
      // Set before the IWrapper lookups; it stays true only if all seventeen of them also succeed.
      useNewInvoke = true;
      // Parameter class lists must match the IWrapper declaration exactly, with int.class for
      // primitive ints; any mismatch throws NoSuchMethodException and turns the whole stub to the
      // legacy path.
      $method_createJob_0 = ((class$com$netapp$contentdirector$Interfaces$FrontEnd$IWrapper != null) ? class$com$netapp$contentdirector$Interfaces$FrontEnd$IWrapper : (class$com$netapp$contentdirector$Interfaces$FrontEnd$IWrapper = class$("com.soltevo.contentdirector.Interfaces.FrontEnd.IWrapper"))).getMethod("createJob", new Class[] { (class$com$netapp$contentdirector$api$jdk$CdApi$CdHandle != null) ? class$com$netapp$contentdirector$api$jdk$CdApi$CdHandle : (class$com$netapp$contentdirector$api$jdk$CdApi$CdHandle = class$("com.soltevo.contentdirector.api.jdk.CdApi.CdHandle")), (class$com$netapp$contentdirector$api$jdk$CdObjects$CdJob != null) ? class$com$netapp$contentdirector$api$jdk$CdObjects$CdJob : (class$com$netapp$contentdirector$api$jdk$CdObjects$CdJob = class$("com.soltevo.contentdirector.api.jdk.CdObjects.CdJob")) });
      $method_createSecureConnection_1 = ((class$com$netapp$contentdirector$Interfaces$FrontEnd$IWrapper != null) ? class$com$netapp$contentdirector$Interfaces$FrontEnd$IWrapper : (class$com$netapp$contentdirector$Interfaces$FrontEnd$IWrapper = class$("com.soltevo.contentdirector.Interfaces.FrontEnd.IWrapper"))).getMethod("createSecureConnection", new Class[] { (class$com$netapp$contentdirector$api$jdk$CdApi$CdHandle != null) ? class$com$netapp$contentdirector$api$jdk$CdApi$CdHandle : (class$com$netapp$contentdirector$api$jdk$CdApi$CdHandle = class$("com.soltevo.contentdirector.api.jdk.CdApi.CdHandle")) });
      $method_deleteJob_2 = ((class$com$netapp$contentdirector$Interfaces$FrontEnd$IWrapper != null) ? class$com$netapp$contentdirector$Interfaces$FrontEnd$IWrapper : (class$com$netapp$contentdirector$Interfaces$FrontEnd$IWrapper = class$("com.soltevo.contentdirector.Interfaces.FrontEnd.IWrapper"))).getMethod("deleteJob", new Class[] { (class$com$netapp$contentdirector$api$jdk$CdApi$CdHandle != null) ? class$com$netapp$contentdirector$api$jdk$CdApi$CdHandle : (class$com$netapp$contentdirector$api$jdk$CdApi$CdHandle = class$("com.soltevo.contentdirector.api.jdk.CdApi.CdHandle")), (class$com$netapp$contentdirector$api$jdk$CdObjects$CdJob != null) ? class$com$netapp$contentdirector$api$jdk$CdObjects$CdJob : (class$com$netapp$contentdirector$api$jdk$CdObjects$CdJob = class$("com.soltevo.contentdirector.api.jdk.CdObjects.CdJob")) });
      $method_deleteJobPerm_3 = ((class$com$netapp$contentdirector$Interfaces$FrontEnd$IWrapper != null) ? class$com$netapp$contentdirector$Interfaces$FrontEnd$IWrapper : (class$com$netapp$contentdirector$Interfaces$FrontEnd$IWrapper = class$("com.soltevo.contentdirector.Interfaces.FrontEnd.IWrapper"))).getMethod("deleteJobPerm", new Class[] { (class$com$netapp$contentdirector$api$jdk$CdApi$CdHandle != null) ? class$com$netapp$contentdirector$api$jdk$CdApi$CdHandle : (class$com$netapp$contentdirector$api$jdk$CdApi$CdHandle = class$("com.soltevo.contentdirector.api.jdk.CdApi.CdHandle")), (class$com$netapp$contentdirector$api$jdk$CdObjects$CdJob != null) ? class$com$netapp$contentdirector$api$jdk$CdObjects$CdJob : (class$com$netapp$contentdirector$api$jdk$CdObjects$CdJob = class$("com.soltevo.contentdirector.api.jdk.CdObjects.CdJob")) });
      // The second parameter is the primitive int, so the lookup uses int.class, not the Integer
      // wrapper.
      $method_distributeNow_4 = ((class$com$netapp$contentdirector$Interfaces$FrontEnd$IWrapper != null) ? class$com$netapp$contentdirector$Interfaces$FrontEnd$IWrapper : (class$com$netapp$contentdirector$Interfaces$FrontEnd$IWrapper = class$("com.soltevo.contentdirector.Interfaces.FrontEnd.IWrapper"))).getMethod("distributeNow", new Class[] { (class$com$netapp$contentdirector$api$jdk$CdApi$CdHandle != null) ? class$com$netapp$contentdirector$api$jdk$CdApi$CdHandle : (class$com$netapp$contentdirector$api$jdk$CdApi$CdHandle = class$("com.soltevo.contentdirector.api.jdk.CdApi.CdHandle")), int.class });
      $method_getAllJobsForUser_5 = ((class$com$netapp$contentdirector$Interfaces$FrontEnd$IWrapper != null) ? class$com$netapp$contentdirector$Interfaces$FrontEnd$IWrapper : (class$com$netapp$contentdirector$Interfaces$FrontEnd$IWrapper = class$("com.soltevo.contentdirector.Interfaces.FrontEnd.IWrapper"))).getMethod("getAllJobsForUser", new Class[] { (class$com$netapp$contentdirector$api$jdk$CdApi$CdHandle != null) ? class$com$netapp$contentdirector$api$jdk$CdApi$CdHandle : (class$com$netapp$contentdirector$api$jdk$CdApi$CdHandle = class$("com.soltevo.contentdirector.api.jdk.CdApi.CdHandle")) });
      $method_getAllJobsOfStatus_6 = ((class$com$netapp$contentdirector$Interfaces$FrontEnd$IWrapper != null) ? class$com$netapp$contentdirector$Interfaces$FrontEnd$IWrapper : (class$com$netapp$contentdirector$Interfaces$FrontEnd$IWrapper = class$("com.soltevo.contentdirector.Interfaces.FrontEnd.IWrapper"))).getMethod("getAllJobsOfStatus", new Class[] { (class$com$netapp$contentdirector$api$jdk$CdApi$CdHandle != null) ? class$com$netapp$contentdirector$api$jdk$CdApi$CdHandle : (class$com$netapp$contentdirector$api$jdk$CdApi$CdHandle = class$("com.soltevo.contentdirector.api.jdk.CdApi.CdHandle")), int.class });
      $method_getAllPoliciesForUser_7 = ((class$com$netapp$contentdirector$Interfaces$FrontEnd$IWrapper != null) ? class$com$netapp$contentdirector$Interfaces$FrontEnd$IWrapper : (class$com$netapp$contentdirector$Interfaces$FrontEnd$IWrapper = class$("com.soltevo.contentdirector.Interfaces.FrontEnd.IWrapper"))).getMethod("getAllPoliciesForUser", new Class[] { (class$com$netapp$contentdirector$api$jdk$CdApi$CdHandle != null) ? class$com$netapp$contentdirector$api$jdk$CdApi$CdHandle : (class$com$netapp$contentdirector$api$jdk$CdApi$CdHandle = class$("com.soltevo.contentdirector.api.jdk.CdApi.CdHandle")) });
      $method_getContentGroups_8 = ((class$com$netapp$contentdirector$Interfaces$FrontEnd$IWrapper != null) ? class$com$netapp$contentdirector$Interfaces$FrontEnd$IWrapper : (class$com$netapp$contentdirector$Interfaces$FrontEnd$IWrapper = class$("com.soltevo.contentdirector.Interfaces.FrontEnd.IWrapper"))).getMethod("getContentGroups", new Class[] { (class$com$netapp$contentdirector$api$jdk$CdApi$CdHandle != null) ? class$com$netapp$contentdirector$api$jdk$CdApi$CdHandle : (class$com$netapp$contentdirector$api$jdk$CdApi$CdHandle = class$("com.soltevo.contentdirector.api.jdk.CdApi.CdHandle")) });
      $method_getDefaultPolicy_9 = ((class$com$netapp$contentdirector$Interfaces$FrontEnd$IWrapper != null) ? class$com$netapp$contentdirector$Interfaces$FrontEnd$IWrapper : (class$com$netapp$contentdirector$Interfaces$FrontEnd$IWrapper = class$("com.soltevo.contentdirector.Interfaces.FrontEnd.IWrapper"))).getMethod("getDefaultPolicy", new Class[] { (class$com$netapp$contentdirector$api$jdk$CdApi$CdHandle != null) ? class$com$netapp$contentdirector$api$jdk$CdApi$CdHandle : (class$com$netapp$contentdirector$api$jdk$CdApi$CdHandle = class$("com.soltevo.contentdirector.api.jdk.CdApi.CdHandle")) });
      $method_getDestinationServers_10 = ((class$com$netapp$contentdirector$Interfaces$FrontEnd$IWrapper != null) ? class$com$netapp$contentdirector$Interfaces$FrontEnd$IWrapper : (class$com$netapp$contentdirector$Interfaces$FrontEnd$IWrapper = class$("com.soltevo.contentdirector.Interfaces.FrontEnd.IWrapper"))).getMethod("getDestinationServers", new Class[] { (class$com$netapp$contentdirector$api$jdk$CdApi$CdHandle != null) ? class$com$netapp$contentdirector$api$jdk$CdApi$CdHandle : (class$com$netapp$contentdirector$api$jdk$CdApi$CdHandle = class$("com.soltevo.contentdirector.api.jdk.CdApi.CdHandle")), int.class });
      // Three parameters: the handle and then two primitive ints, in declaration order.
      $method_getJobHistory_11 = ((class$com$netapp$contentdirector$Interfaces$FrontEnd$IWrapper != null) ? class$com$netapp$contentdirector$Interfaces$FrontEnd$IWrapper : (class$com$netapp$contentdirector$Interfaces$FrontEnd$IWrapper = class$("com.soltevo.contentdirector.Interfaces.FrontEnd.IWrapper"))).getMethod("getJobHistory", new Class[] { (class$com$netapp$contentdirector$api$jdk$CdApi$CdHandle != null) ? class$com$netapp$contentdirector$api$jdk$CdApi$CdHandle : (class$com$netapp$contentdirector$api$jdk$CdApi$CdHandle = class$("com.soltevo.contentdirector.api.jdk.CdApi.CdHandle")), int.class, int.class });
      $method_getLastAssignment_12 = ((class$com$netapp$contentdirector$Interfaces$FrontEnd$IWrapper != null) ? class$com$netapp$contentdirector$Interfaces$FrontEnd$IWrapper : (class$com$netapp$contentdirector$Interfaces$FrontEnd$IWrapper = class$("com.soltevo.contentdirector.Interfaces.FrontEnd.IWrapper"))).getMethod("getLastAssignment", new Class[] { (class$com$netapp$contentdirector$api$jdk$CdApi$CdHandle != null) ? class$com$netapp$contentdirector$api$jdk$CdApi$CdHandle : (class$com$netapp$contentdirector$api$jdk$CdApi$CdHandle = class$("com.soltevo.contentdirector.api.jdk.CdApi.CdHandle")), (class$com$netapp$contentdirector$api$jdk$CdObjects$CdJob != null) ? class$com$netapp$contentdirector$api$jdk$CdObjects$CdJob : (class$com$netapp$contentdirector$api$jdk$CdObjects$CdJob = class$("com.soltevo.contentdirector.api.jdk.CdObjects.CdJob")) });
      $method_getPolicy_13 = ((class$com$netapp$contentdirector$Interfaces$FrontEnd$IWrapper != null) ? class$com$netapp$contentdirector$Interfaces$FrontEnd$IWrapper : (class$com$netapp$contentdirector$Interfaces$FrontEnd$IWrapper = class$("com.soltevo.contentdirector.Interfaces.FrontEnd.IWrapper"))).getMethod("getPolicy", new Class[] { (class$com$netapp$contentdirector$api$jdk$CdApi$CdHandle != null) ? class$com$netapp$contentdirector$api$jdk$CdApi$CdHandle : (class$com$netapp$contentdirector$api$jdk$CdApi$CdHandle = class$("com.soltevo.contentdirector.api.jdk.CdApi.CdHandle")), int.class });
      // The only operation that takes no handle; both parameters are String, resolved once and
      // reused from the cache.
      $method_isAccountValidGetId_14 = ((class$com$netapp$contentdirector$Interfaces$FrontEnd$IWrapper != null) ? class$com$netapp$contentdirector$Interfaces$FrontEnd$IWrapper : (class$com$netapp$contentdirector$Interfaces$FrontEnd$IWrapper = class$("com.soltevo.contentdirector.Interfaces.FrontEnd.IWrapper"))).getMethod("isAccountValidGetId", new Class[] { (class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")), (class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")) });
      $method_isValidDB_15 = ((class$com$netapp$contentdirector$Interfaces$FrontEnd$IWrapper != null) ? class$com$netapp$contentdirector$Interfaces$FrontEnd$IWrapper : (class$com$netapp$contentdirector$Interfaces$FrontEnd$IWrapper = class$("com.soltevo.contentdirector.Interfaces.FrontEnd.IWrapper"))).getMethod("isValidDB", new Class[] { (class$com$netapp$contentdirector$api$jdk$CdApi$CdHandle != null) ? class$com$netapp$contentdirector$api$jdk$CdApi$CdHandle : (class$com$netapp$contentdirector$api$jdk$CdApi$CdHandle = class$("com.soltevo.contentdirector.api.jdk.CdApi.CdHandle")) });
      $method_modifyJob_16 = ((class$com$netapp$contentdirector$Interfaces$FrontEnd$IWrapper != null) ? class$com$netapp$contentdirector$Interfaces$FrontEnd$IWrapper : (class$com$netapp$contentdirector$Interfaces$FrontEnd$IWrapper = class$("com.soltevo.contentdirector.Interfaces.FrontEnd.IWrapper"))).getMethod("modifyJob", new Class[] { (class$com$netapp$contentdirector$api$jdk$CdApi$CdHandle != null) ? class$com$netapp$contentdirector$api$jdk$CdApi$CdHandle : (class$com$netapp$contentdirector$api$jdk$CdApi$CdHandle = class$("com.soltevo.contentdirector.api.jdk.CdApi.CdHandle")), (class$com$netapp$contentdirector$api$jdk$CdObjects$CdJob != null) ? class$com$netapp$contentdirector$api$jdk$CdObjects$CdJob : (class$com$netapp$contentdirector$api$jdk$CdObjects$CdJob = class$("com.soltevo.contentdirector.api.jdk.CdObjects.CdJob")) });
    } catch (NoSuchMethodException e) {
      // Reached when the reflective invoke is absent or an IWrapper lookup failed; from here on
      // every call uses the operations table and newCall.
      useNewInvoke = false;
    } 
  }
  
    /**
     * Turns a ClassNotFoundException into NoClassDefFoundError. That is an Error, so the
     * NoSuchMethodException catch above does not intercept it and the class fails to initialize.
     */
    static Class class$(String className) { try { return Class.forName(className); } catch (ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage()); }  }

  /**
   * Leaves ref unset; RemoteObject deserialization fills it in, so a stub built this way is usable
   * only after it has been read from a stream.
   */
  public WrapperApi_Stub() {}
  
  /**
   * Binds the stub to the reference through which every call below is sent.
   */
  public WrapperApi_Stub(RemoteRef ref) {
    super(ref);
  }
  
  /**
   * Sends the handle and job to the server and returns its int reply. This is the only method that
   * lets CdPermissionException through unchanged; in the others a checked exception of that kind
   * would be wrapped.
   */
  public int createJob(CdHandle $param_CdHandle_1, CdJob $param_CdJob_2) throws CdPermissionException, RemoteException {
    try {
      // The flag is fixed at class load, so every call in a given JVM uses the same path.
      if (useNewInvoke) {
        // Arguments go as an Object array in declaration order, with the per-method hash telling
        // the server which method to run. The reply comes back boxed, so the int result arrives as
        // an Integer and is unboxed.
        Object object = this.ref.invoke(this, $method_createJob_0, new Object[] { $param_CdHandle_1, $param_CdJob_2 }, -931938524386635260L);
        return ((Integer)object).intValue();
      } 
      // Operation 0 is the createJob entry of the operations table; the second long is the
      // interface hash.
      RemoteCall $call = this.ref.newCall(this, operations, 0, -6114486930259799169L);
      try {
        // Arguments must be written in the order the server reads them: the handle first, then the
        // job.
        ObjectOutput $out = $call.getOutputStream();
        $out.writeObject($param_CdHandle_1);
        $out.writeObject($param_CdJob_2);
      } catch (IOException $ex) {
        // MarshalException is a RemoteException, so the catch below passes it to the caller
        // unchanged.
        throw new MarshalException("error marshalling arguments", $ex);
      } 
      // Sends the call and waits for the reply; an exception thrown by the server is rethrown from
      // here and skips the reading step.
      this.ref.invoke($call);
      try {
        ObjectInput $in = $call.getInputStream();
        // An int reply is read as a raw primitive, not as an object, so no class loading happens
        // and no ClassNotFoundException is possible here.
        return $in.readInt();
      } catch (IOException $ex) {
        throw new UnmarshalException("error unmarshalling return", $ex);
      } finally {
        // Runs on success and on read failure alike, so the call is released before the result or
        // the exception leaves the method.
        this.ref.done($call);
      } 
    } catch (RuntimeException $ex) {
      throw $ex;
    } catch (RemoteException $ex) {
      throw $ex;
    } catch (CdPermissionException $ex) {
      throw $ex;
    } catch (Exception $ex) {
      // Any other checked exception is wrapped in UnexpectedException, a RemoteException, so the
      // method still throws only what it declares.
      throw new UnexpectedException("undeclared checked exception", $ex);
    } 
  }
  
  /**
   * Returns a handle built by the server from the one passed in. The result is an object, so
   * reading it can also fail with ClassNotFoundException.
   */
  public CdHandle createSecureConnection(CdHandle $param_CdHandle_1) throws RemoteException {
    try {
      if (useNewInvoke) {
        // A reply of another type makes the cast throw ClassCastException, which leaves through
        // the RuntimeException clause.
        Object object = this.ref.invoke(this, $method_createSecureConnection_1, new Object[] { $param_CdHandle_1 }, 8153671823911575075L);
        return (CdHandle)object;
      } 
      RemoteCall $call = this.ref.newCall(this, operations, 1, -6114486930259799169L);
      try {
        ObjectOutput $out = $call.getOutputStream();
        $out.writeObject($param_CdHandle_1);
      } catch (IOException $ex) {
        throw new MarshalException("error marshalling arguments", $ex);
      } 
      this.ref.invoke($call);
      try {
        ObjectInput $in = $call.getInputStream();
        // readObject needs the reply's class to be loadable here; if it is not, the
        // ClassNotFoundException is reported as an UnmarshalException.
        Object $result = $in.readObject();
        return (CdHandle)$result;
      } catch (IOException $ex) {
        throw new UnmarshalException("error unmarshalling return", $ex);
      } catch (ClassNotFoundException $ex) {
        throw new UnmarshalException("error unmarshalling return", $ex);
      } finally {
        this.ref.done($call);
      } 
    } catch (RuntimeException $ex) {
      throw $ex;
    } catch (RemoteException $ex) {
      throw $ex;
    } catch (Exception $ex) {
      throw new UnexpectedException("undeclared checked exception", $ex);
    } 
  }
  
  /**
   * Same wire shape as createJob (a handle and a job, with an int reply) but under operation 2,
   * and without a CdPermissionException pass-through.
   */
  public int deleteJob(CdHandle $param_CdHandle_1, CdJob $param_CdJob_2) throws RemoteException {
    try {
      if (useNewInvoke) {
        // Each method has its own hash; copying another method's value would run that method on
        // the server.
        Object object = this.ref.invoke(this, $method_deleteJob_2, new Object[] { $param_CdHandle_1, $param_CdJob_2 }, 4460473227784333652L);
        return ((Integer)object).intValue();
      } 
      RemoteCall $call = this.ref.newCall(this, operations, 2, -6114486930259799169L);
      try {
        ObjectOutput $out = $call.getOutputStream();
        $out.writeObject($param_CdHandle_1);
        $out.writeObject($param_CdJob_2);
      } catch (IOException $ex) {
        throw new MarshalException("error marshalling arguments", $ex);
      } 
      this.ref.invoke($call);
      try {
        ObjectInput $in = $call.getInputStream();
        return $in.readInt();
      } catch (IOException $ex) {
        throw new UnmarshalException("error unmarshalling return", $ex);
      } finally {
        this.ref.done($call);
      } 
    } catch (RuntimeException $ex) {
      throw $ex;
    } catch (RemoteException $ex) {
      throw $ex;
    } catch (Exception $ex) {
      throw new UnexpectedException("undeclared checked exception", $ex);
    } 
  }
  
  /**
   * Differs from deleteJob only in the method hash and in operation 3; the arguments and the int
   * reply are handled identically.
   */
  public int deleteJobPerm(CdHandle $param_CdHandle_1, CdJob $param_CdJob_2) throws RemoteException {
    try {
      if (useNewInvoke) {
        Object object = this.ref.invoke(this, $method_deleteJobPerm_3, new Object[] { $param_CdHandle_1, $param_CdJob_2 }, -8514736304766388453L);
        return ((Integer)object).intValue();
      } 
      RemoteCall $call = this.ref.newCall(this, operations, 3, -6114486930259799169L);
      try {
        ObjectOutput $out = $call.getOutputStream();
        $out.writeObject($param_CdHandle_1);
        $out.writeObject($param_CdJob_2);
      } catch (IOException $ex) {
        throw new MarshalException("error marshalling arguments", $ex);
      } 
      this.ref.invoke($call);
      try {
        ObjectInput $in = $call.getInputStream();
        return $in.readInt();
      } catch (IOException $ex) {
        throw new UnmarshalException("error unmarshalling return", $ex);
      } finally {
        this.ref.done($call);
      } 
    } catch (RuntimeException $ex) {
      throw $ex;
    } catch (RemoteException $ex) {
      throw $ex;
    } catch (Exception $ex) {
      throw new UnexpectedException("undeclared checked exception", $ex);
    } 
  }
  
  /**
   * Sends a handle and an int and returns an int.
   */
  public int distributeNow(CdHandle $param_CdHandle_1, int $param_int_2) throws RemoteException {
    try {
      if (useNewInvoke) {
        // The int argument is boxed into an Integer for the reflective path, because the argument
        // array holds only objects.
        Object object = this.ref.invoke(this, $method_distributeNow_4, new Object[] { $param_CdHandle_1, new Integer($param_int_2) }, -6758444248790321818L);
        return ((Integer)object).intValue();
      } 
      RemoteCall $call = this.ref.newCall(this, operations, 4, -6114486930259799169L);
      try {
        ObjectOutput $out = $call.getOutputStream();
        $out.writeObject($param_CdHandle_1);
        // On the legacy path the int is written raw with writeInt, after the handle, so the server
        // must read an object and then an int.
        $out.writeInt($param_int_2);
      } catch (IOException $ex) {
        throw new MarshalException("error marshalling arguments", $ex);
      } 
      this.ref.invoke($call);
      try {
        ObjectInput $in = $call.getInputStream();
        return $in.readInt();
      } catch (IOException $ex) {
        throw new UnmarshalException("error unmarshalling return", $ex);
      } finally {
        this.ref.done($call);
      } 
    } catch (RuntimeException $ex) {
      throw $ex;
    } catch (RemoteException $ex) {
      throw $ex;
    } catch (Exception $ex) {
      throw new UnexpectedException("undeclared checked exception", $ex);
    } 
  }
  
  /**
   * Returns the Vector the server builds for the handle; the element types are not checked here.
   */
  public Vector getAllJobsForUser(CdHandle $param_CdHandle_1) throws RemoteException {
    try {
      if (useNewInvoke) {
        Object object = this.ref.invoke(this, $method_getAllJobsForUser_5, new Object[] { $param_CdHandle_1 }, -7253730741673459259L);
        return (Vector)object;
      } 
      RemoteCall $call = this.ref.newCall(this, operations, 5, -6114486930259799169L);
      try {
        ObjectOutput $out = $call.getOutputStream();
        $out.writeObject($param_CdHandle_1);
      } catch (IOException $ex) {
        throw new MarshalException("error marshalling arguments", $ex);
      } 
      this.ref.invoke($call);
      try {
        ObjectInput $in = $call.getInputStream();
        // The Vector and every element inside it are deserialized together, so a single unloadable
        // element class fails the whole read as an UnmarshalException.
        Object $result = $in.readObject();
        return (Vector)$result;
      } catch (IOException $ex) {
        throw new UnmarshalException("error unmarshalling return", $ex);
      } catch (ClassNotFoundException $ex) {
        throw new UnmarshalException("error unmarshalling return", $ex);
      } finally {
        this.ref.done($call);
      } 
    } catch (RuntimeException $ex) {
      throw $ex;
    } catch (RemoteException $ex) {
      throw $ex;
    } catch (Exception $ex) {
      throw new UnexpectedException("undeclared checked exception", $ex);
    } 
  }
  
  /**
   * Same flow as getAllJobsForUser, with an extra int written after the handle and operation
   * number 6.
   */
  public Vector getAllJobsOfStatus(CdHandle $param_CdHandle_1, int $param_int_2) throws RemoteException {
    try {
      if (useNewInvoke) {
        // The status int travels boxed on this path and raw on the legacy one.
        Object object = this.ref.invoke(this, $method_getAllJobsOfStatus_6, new Object[] { $param_CdHandle_1, new Integer($param_int_2) }, -7245845586594886921L);
        return (Vector)object;
      } 
      RemoteCall $call = this.ref.newCall(this, operations, 6, -6114486930259799169L);
      try {
        ObjectOutput $out = $call.getOutputStream();
        $out.writeObject($param_CdHandle_1);
        $out.writeInt($param_int_2);
      } catch (IOException $ex) {
        throw new MarshalException("error marshalling arguments", $ex);
      } 
      this.ref.invoke($call);
      try {
        ObjectInput $in = $call.getInputStream();
        Object $result = $in.readObject();
        return (Vector)$result;
      } catch (IOException $ex) {
        throw new UnmarshalException("error unmarshalling return", $ex);
      } catch (ClassNotFoundException $ex) {
        throw new UnmarshalException("error unmarshalling return", $ex);
      } finally {
        this.ref.done($call);
      } 
    } catch (RuntimeException $ex) {
      throw $ex;
    } catch (RemoteException $ex) {
      throw $ex;
    } catch (Exception $ex) {
      throw new UnexpectedException("undeclared checked exception", $ex);
    } 
  }
  
  /**
   * Operation 7: a single handle goes out and a Vector comes back.
   */
  public Vector getAllPoliciesForUser(CdHandle $param_CdHandle_1) throws RemoteException {
    try {
      if (useNewInvoke) {
        Object object = this.ref.invoke(this, $method_getAllPoliciesForUser_7, new Object[] { $param_CdHandle_1 }, -3321766735212011474L);
        return (Vector)object;
      } 
      RemoteCall $call = this.ref.newCall(this, operations, 7, -6114486930259799169L);
      try {
        ObjectOutput $out = $call.getOutputStream();
        $out.writeObject($param_CdHandle_1);
      } catch (IOException $ex) {
        throw new MarshalException("error marshalling arguments", $ex);
      } 
      this.ref.invoke($call);
      try {
        ObjectInput $in = $call.getInputStream();
        Object $result = $in.readObject();
        return (Vector)$result;
      } catch (IOException $ex) {
        throw new UnmarshalException("error unmarshalling return", $ex);
      } catch (ClassNotFoundException $ex) {
        throw new UnmarshalException("error unmarshalling return", $ex);
      } finally {
        this.ref.done($call);
      } 
    } catch (RuntimeException $ex) {
      throw $ex;
    } catch (RemoteException $ex) {
      throw $ex;
    } catch (Exception $ex) {
      throw new UnexpectedException("undeclared checked exception", $ex);
    } 
  }
  
  /**
   * Operation 8: the same single-handle shape with a Vector reply.
   */
  public Vector getContentGroups(CdHandle $param_CdHandle_1) throws RemoteException {
    try {
      if (useNewInvoke) {
        // Any failure in the reply surfaces as a RemoteException or a ClassCastException.
        Object object = this.ref.invoke(this, $method_getContentGroups_8, new Object[] { $param_CdHandle_1 }, -1031815247381719642L);
        return (Vector)object;
      } 
      RemoteCall $call = this.ref.newCall(this, operations, 8, -6114486930259799169L);
      try {
        ObjectOutput $out = $call.getOutputStream();
        $out.writeObject($param_CdHandle_1);
      } catch (IOException $ex) {
        throw new MarshalException("error marshalling arguments", $ex);
      } 
      this.ref.invoke($call);
      try {
        ObjectInput $in = $call.getInputStream();
        Object $result = $in.readObject();
        return (Vector)$result;
      } catch (IOException $ex) {
        throw new UnmarshalException("error unmarshalling return", $ex);
      } catch (ClassNotFoundException $ex) {
        throw new UnmarshalException("error unmarshalling return", $ex);
      } finally {
        this.ref.done($call);
      } 
    } catch (RuntimeException $ex) {
      throw $ex;
    } catch (RemoteException $ex) {
      throw $ex;
    } catch (Exception $ex) {
      throw new UnexpectedException("undeclared checked exception", $ex);
    } 
  }
  
  /**
   * Operation 9: a handle goes out and a CdPolicy object comes back.
   */
  public CdPolicy getDefaultPolicy(CdHandle $param_CdHandle_1) throws RemoteException {
    try {
      if (useNewInvoke) {
        Object object = this.ref.invoke(this, $method_getDefaultPolicy_9, new Object[] { $param_CdHandle_1 }, 8449351816484401406L);
        return (CdPolicy)object;
      } 
      RemoteCall $call = this.ref.newCall(this, operations, 9, -6114486930259799169L);
      try {
        ObjectOutput $out = $call.getOutputStream();
        $out.writeObject($param_CdHandle_1);
      } catch (IOException $ex) {
        throw new MarshalException("error marshalling arguments", $ex);
      } 
      this.ref.invoke($call);
      try {
        ObjectInput $in = $call.getInputStream();
        Object $result = $in.readObject();
        // A null reply would pass the cast and be returned as null.
        return (CdPolicy)$result;
      } catch (IOException $ex) {
        throw new UnmarshalException("error unmarshalling return", $ex);
      } catch (ClassNotFoundException $ex) {
        throw new UnmarshalException("error unmarshalling return", $ex);
      } finally {
        this.ref.done($call);
      } 
    } catch (RuntimeException $ex) {
      throw $ex;
    } catch (RemoteException $ex) {
      throw $ex;
    } catch (Exception $ex) {
      throw new UnexpectedException("undeclared checked exception", $ex);
    } 
  }
  
  /**
   * Operation 10: a handle and an int go out, and a Vector comes back.
   */
  public Vector getDestinationServers(CdHandle $param_CdHandle_1, int $param_int_2) throws RemoteException {
    try {
      if (useNewInvoke) {
        Object object = this.ref.invoke(this, $method_getDestinationServers_10, new Object[] { $param_CdHandle_1, new Integer($param_int_2) }, -1861301625570306935L);
        return (Vector)object;
      } 
      RemoteCall $call = this.ref.newCall(this, operations, 10, -6114486930259799169L);
      try {
        ObjectOutput $out = $call.getOutputStream();
        $out.writeObject($param_CdHandle_1);
        // The int follows the handle in the stream; the server reads them in that order.
        $out.writeInt($param_int_2);
      } catch (IOException $ex) {
        throw new MarshalException("error marshalling arguments", $ex);
      } 
      this.ref.invoke($call);
      try {
        ObjectInput $in = $call.getInputStream();
        Object $result = $in.readObject();
        return (Vector)$result;
      } catch (IOException $ex) {
        throw new UnmarshalException("error unmarshalling return", $ex);
      } catch (ClassNotFoundException $ex) {
        throw new UnmarshalException("error unmarshalling return", $ex);
      } finally {
        this.ref.done($call);
      } 
    } catch (RuntimeException $ex) {
      throw $ex;
    } catch (RemoteException $ex) {
      throw $ex;
    } catch (Exception $ex) {
      throw new UnexpectedException("undeclared checked exception", $ex);
    } 
  }
  
  /**
   * Operation 11, the only one with two int arguments; they travel in declaration order.
   */
  public Vector getJobHistory(CdHandle $param_CdHandle_1, int $param_int_2, int $param_int_3) throws RemoteException {
    try {
      if (useNewInvoke) {
        // For example, the call getJobHistory(h, 5, 20) sends the array [h, 5, 20], boxing each
        // int separately.
        Object object = this.ref.invoke(this, $method_getJobHistory_11, new Object[] { $param_CdHandle_1, new Integer($param_int_2), new Integer($param_int_3) }, -936785257714520372L);
        return (Vector)object;
      } 
      RemoteCall $call = this.ref.newCall(this, operations, 11, -6114486930259799169L);
      try {
        ObjectOutput $out = $call.getOutputStream();
        $out.writeObject($param_CdHandle_1);
        // The second parameter is written before the third. Swapping these two writes would make
        // the server receive them reversed with no error raised, since both are ints.
        $out.writeInt($param_int_2);
        $out.writeInt($param_int_3);
      } catch (IOException $ex) {
        throw new MarshalException("error marshalling arguments", $ex);
      } 
      this.ref.invoke($call);
      try {
        ObjectInput $in = $call.getInputStream();
        Object $result = $in.readObject();
        return (Vector)$result;
      } catch (IOException $ex) {
        throw new UnmarshalException("error unmarshalling return", $ex);
      } catch (ClassNotFoundException $ex) {
        throw new UnmarshalException("error unmarshalling return", $ex);
      } finally {
        this.ref.done($call);
      } 
    } catch (RuntimeException $ex) {
      throw $ex;
    } catch (RemoteException $ex) {
      throw $ex;
    } catch (Exception $ex) {
      throw new UnexpectedException("undeclared checked exception", $ex);
    } 
  }
  
  /**
   * Operation 12: a handle and a job go out, and a CdAssignment comes back.
   */
  public CdAssignment getLastAssignment(CdHandle $param_CdHandle_1, CdJob $param_CdJob_2) throws RemoteException {
    try {
      if (useNewInvoke) {
        Object object = this.ref.invoke(this, $method_getLastAssignment_12, new Object[] { $param_CdHandle_1, $param_CdJob_2 }, 7744920322763781669L);
        return (CdAssignment)object;
      } 
      RemoteCall $call = this.ref.newCall(this, operations, 12, -6114486930259799169L);
      try {
        ObjectOutput $out = $call.getOutputStream();
        $out.writeObject($param_CdHandle_1);
        $out.writeObject($param_CdJob_2);
      } catch (IOException $ex) {
        throw new MarshalException("error marshalling arguments", $ex);
      } 
      this.ref.invoke($call);
      try {
        ObjectInput $in = $call.getInputStream();
        Object $result = $in.readObject();
        // The reply is cast to CdAssignment; a reply of another type raises ClassCastException,
        // which leaves through the RuntimeException clause.
        return (CdAssignment)$result;
      } catch (IOException $ex) {
        throw new UnmarshalException("error unmarshalling return", $ex);
      } catch (ClassNotFoundException $ex) {
        throw new UnmarshalException("error unmarshalling return", $ex);
      } finally {
        this.ref.done($call);
      } 
    } catch (RuntimeException $ex) {
      throw $ex;
    } catch (RemoteException $ex) {
      throw $ex;
    } catch (Exception $ex) {
      throw new UnexpectedException("undeclared checked exception", $ex);
    } 
  }
  
  /**
   * Operation 13: a handle and an int go out, and a CdPolicy comes back; otherwise it is the same
   * as getDefaultPolicy.
   */
  public CdPolicy getPolicy(CdHandle $param_CdHandle_1, int $param_int_2) throws RemoteException {
    try {
      if (useNewInvoke) {
        Object object = this.ref.invoke(this, $method_getPolicy_13, new Object[] { $param_CdHandle_1, new Integer($param_int_2) }, -9126188349837658674L);
        return (CdPolicy)object;
      } 
      RemoteCall $call = this.ref.newCall(this, operations, 13, -6114486930259799169L);
      try {
        ObjectOutput $out = $call.getOutputStream();
        $out.writeObject($param_CdHandle_1);
        $out.writeInt($param_int_2);
      } catch (IOException $ex) {
        throw new MarshalException("error marshalling arguments", $ex);
      } 
      this.ref.invoke($call);
      try {
        ObjectInput $in = $call.getInputStream();
        Object $result = $in.readObject();
        return (CdPolicy)$result;
      } catch (IOException $ex) {
        throw new UnmarshalException("error unmarshalling return", $ex);
      } catch (ClassNotFoundException $ex) {
        throw new UnmarshalException("error unmarshalling return", $ex);
      } finally {
        this.ref.done($call);
      } 
    } catch (RuntimeException $ex) {
      throw $ex;
    } catch (RemoteException $ex) {
      throw $ex;
    } catch (Exception $ex) {
      throw new UnexpectedException("undeclared checked exception", $ex);
    } 
  }
  
  /**
   * Operation 14, the only call that takes no handle: two Strings go out and an int comes back.
   */
  public int isAccountValidGetId(String $param_String_1, String $param_String_2) throws RemoteException {
    try {
      if (useNewInvoke) {
        // Both strings are sent in the argument array in declaration order, the first parameter
        // before the second.
        Object object = this.ref.invoke(this, $method_isAccountValidGetId_14, new Object[] { $param_String_1, $param_String_2 }, 1186705976869982477L);
        return ((Integer)object).intValue();
      } 
      RemoteCall $call = this.ref.newCall(this, operations, 14, -6114486930259799169L);
      try {
        ObjectOutput $out = $call.getOutputStream();
        // The strings are written as objects, first then second; the server must read them in that
        // order.
        $out.writeObject($param_String_1);
        $out.writeObject($param_String_2);
      } catch (IOException $ex) {
        throw new MarshalException("error marshalling arguments", $ex);
      } 
      this.ref.invoke($call);
      try {
        ObjectInput $in = $call.getInputStream();
        return $in.readInt();
      } catch (IOException $ex) {
        throw new UnmarshalException("error unmarshalling return", $ex);
      } finally {
        this.ref.done($call);
      } 
    } catch (RuntimeException $ex) {
      throw $ex;
    } catch (RemoteException $ex) {
      throw $ex;
    } catch (Exception $ex) {
      throw new UnexpectedException("undeclared checked exception", $ex);
    } 
  }
  
  /**
   * Operation 15: only a handle is sent, and the int reply is read raw on the legacy path.
   */
  public int isValidDB(CdHandle $param_CdHandle_1) throws RemoteException {
    try {
      if (useNewInvoke) {
        Object object = this.ref.invoke(this, $method_isValidDB_15, new Object[] { $param_CdHandle_1 }, 387612229329577643L);
        return ((Integer)object).intValue();
      } 
      RemoteCall $call = this.ref.newCall(this, operations, 15, -6114486930259799169L);
      try {
        ObjectOutput $out = $call.getOutputStream();
        $out.writeObject($param_CdHandle_1);
      } catch (IOException $ex) {
        throw new MarshalException("error marshalling arguments", $ex);
      } 
      this.ref.invoke($call);
      try {
        ObjectInput $in = $call.getInputStream();
        return $in.readInt();
      } catch (IOException $ex) {
        throw new UnmarshalException("error unmarshalling return", $ex);
      } finally {
        this.ref.done($call);
      } 
    } catch (RuntimeException $ex) {
      throw $ex;
    } catch (RemoteException $ex) {
      throw $ex;
    } catch (Exception $ex) {
      throw new UnexpectedException("undeclared checked exception", $ex);
    } 
  }
  
  /**
   * Operation 16, the last entry in the operations table: a handle and a job go out, and an int
   * comes back.
   */
  public int modifyJob(CdHandle $param_CdHandle_1, CdJob $param_CdJob_2) throws RemoteException {
    try {
      if (useNewInvoke) {
        Object object = this.ref.invoke(this, $method_modifyJob_16, new Object[] { $param_CdHandle_1, $param_CdJob_2 }, -4461402208296281457L);
        return ((Integer)object).intValue();
      } 
      RemoteCall $call = this.ref.newCall(this, operations, 16, -6114486930259799169L);
      try {
        ObjectOutput $out = $call.getOutputStream();
        $out.writeObject($param_CdHandle_1);
        $out.writeObject($param_CdJob_2);
      } catch (IOException $ex) {
        throw new MarshalException("error marshalling arguments", $ex);
      } 
      this.ref.invoke($call);
      try {
        ObjectInput $in = $call.getInputStream();
        // As in the other int replies, this readInt can fail only with IOException, so there is no
        // ClassNotFoundException clause.
        return $in.readInt();
      } catch (IOException $ex) {
        throw new UnmarshalException("error unmarshalling return", $ex);
      } finally {
        this.ref.done($call);
      } 
    } catch (RuntimeException $ex) {
      throw $ex;
    } catch (RemoteException $ex) {
      throw $ex;
    } catch (Exception $ex) {
      // Wraps any remaining checked exception so that callers see only RuntimeException or
      // RemoteException.
      throw new UnexpectedException("undeclared checked exception", $ex);
    } 
  }
}
