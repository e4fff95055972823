/*
 * Client-side proxy for ICcmEvent that sends each notify call over its RemoteRef and returns the
 * int the server sends back. Each method takes one of two paths, chosen once at class load. If
 * RemoteRef has the invoke(Remote, Method, Object[], long) overload, the method passes the
 * reflected interface method and that method's hash. Otherwise it opens a call by operation index
 * and interface hash, writes the argument, invokes and reads an int. Runtime and remote exceptions
 * pass through unchanged, and any other exception is wrapped in UnexpectedException.
 */
package com.soltevo.contentdirector.CCManager;

import com.soltevo.contentdirector.Interfaces.FrontEnd.ICcmEvent;
import com.soltevo.contentdirector.Objects.FrontEnd.Assignment;

import java.io.IOException;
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

public final class CcmEventApi_Stub extends RemoteStub implements ICcmEvent, Remote {
  private static final Operation[] operations;
  private static final long interfaceHash;
  /**
   * Fixes the serialized form of the stub, which is serializable through RemoteStub.
   */
  private static final long serialVersionUID;
  
  static {
    operations = new Operation[] { new Operation("int notifyWithNewAssignment(com.soltevo.contentdirector.Objects.FrontEnd.Assignment)"), new Operation("int notifyWithNewAssignments(java.util.Vector)") };
    interfaceHash = 4488153001126333432L;
    serialVersionUID = 2L;
  }
  
  /**
   * Declared after the first static block but before the probe block at the end, so this false
   * initializer runs first and a true set by the probe survives; moving the probe above this line
   * would reset it.
   */
  private static boolean useNewInvoke = false;
  private static Method notifyWithNewAssignmentMethod;
  private static Method notifyWithNewAssignmentsMethod;
  /**
   * Class objects cached on first use by classForName, shared by the lookups in the probe below.
   */
  static Class remoteRefClass;
  static Class remoteClass;
  static Class methodClass;
  static Class objectArrayClass;
  static Class iCcmEventClass;
  static Class assignmentClass;
  static Class vectorClass;
  
  public int notifyWithNewAssignment(Assignment assignment) throws RemoteException {
    try {
      if (useNewInvoke) {
        // Reflective path: the returned Object is unboxed from an Integer, and the long is this
        // method's hash, the same value the skeleton maps to operation 0.
        return ((Integer) ref.invoke(this, notifyWithNewAssignmentMethod, new Object[] { assignment }, -5537388573473809594L)).intValue();
      }
      // Index path: operation 0 plus the interface hash, which the skeleton checks before reading
      // the argument.
      RemoteCall call = ref.newCall(this, operations, 0, 4488153001126333432L);
      try {
        call.getOutputStream().writeObject(assignment);
      } catch (IOException e) {
        throw new MarshalException("error marshalling arguments", e);
      }
      ref.invoke(call);
      try {
        return call.getInputStream().readInt();
      } catch (IOException e) {
        throw new UnmarshalException("error unmarshalling return", e);
      } finally {
        // Once invoke has returned, done runs whether or not the int could be read.
        ref.done(call);
      }
    } catch (RuntimeException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Exception e) {
      // Only RemoteException can leave the declared signature, so any other checked exception is
      // wrapped.
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }
  
  public int notifyWithNewAssignments(Vector vector) throws RemoteException {
    try {
      if (useNewInvoke) {
        // Same scheme as notifyWithNewAssignment, with operation 1 and this method's own hash.
        return ((Integer) ref.invoke(this, notifyWithNewAssignmentsMethod, new Object[] { vector }, 6849360451345218723L)).intValue();
      }
      RemoteCall call = ref.newCall(this, operations, 1, 4488153001126333432L);
      try {
        call.getOutputStream().writeObject(vector);
      } catch (IOException e) {
        throw new MarshalException("error marshalling arguments", e);
      }
      ref.invoke(call);
      try {
        return call.getInputStream().readInt();
      } catch (IOException e) {
        throw new UnmarshalException("error unmarshalling return", e);
      } finally {
        ref.done(call);
      }
    } catch (RuntimeException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Exception e) {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }
  
  public CcmEventApi_Stub() {}
  
  public CcmEventApi_Stub(RemoteRef remoteRef) { super(remoteRef); }
  
  // Use the method-based invoke when the RMI runtime provides it
  static {
    try {
      Class clazz1 = (remoteRefClass != null) ? remoteRefClass : (remoteRefClass = classForName("java.rmi.server.RemoteRef"));
      // getMethod throws NoSuchMethodException when the overload is absent, so useNewInvoke
      // becomes true only after this lookup succeeds.
      clazz1.getMethod("invoke", new Class[] { (remoteClass != null) ? remoteClass : (remoteClass = classForName("java.rmi.Remote")), (methodClass != null) ? methodClass : (methodClass = classForName("java.lang.reflect.Method")), (objectArrayClass != null) ? objectArrayClass : (objectArrayClass = classForName("[Ljava.lang.Object;")), long.class });
      useNewInvoke = true;
      // Both methods are looked up on ICcmEvent by name and exact parameter type.
      notifyWithNewAssignmentMethod = ((iCcmEventClass != null) ? iCcmEventClass : (iCcmEventClass = classForName("com.soltevo.contentdirector.Interfaces.FrontEnd.ICcmEvent"))).getMethod("notifyWithNewAssignment", new Class[] { (assignmentClass != null) ? assignmentClass : (assignmentClass = classForName("com.soltevo.contentdirector.Objects.FrontEnd.Assignment")) });
      notifyWithNewAssignmentsMethod = ((iCcmEventClass != null) ? iCcmEventClass : (iCcmEventClass = classForName("com.soltevo.contentdirector.Interfaces.FrontEnd.ICcmEvent"))).getMethod("notifyWithNewAssignments", new Class[] { (vectorClass != null) ? vectorClass : (vectorClass = classForName("java.util.Vector")) });
    } catch (NoSuchMethodException noSuchMethodException) {
      useNewInvoke = false;
    } 
  }
  
  static Class classForName(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException classNotFoundException) {
      // A missing class becomes an Error, so it escapes the probe's NoSuchMethodException handler
      // and fails class initialization.
      throw new NoClassDefFoundError(classNotFoundException.getMessage());
    } 
  }
}
