/*
 * Forwards each ILicense call over Java RMI through the inherited RemoteRef and returns the
 * decoded reply. A static initializer decides once, for every instance, which way calls go. One
 * way is the reflective RemoteRef.invoke(Remote, Method, Object[], long) form. The other is the
 * stream form built on newCall, invoke(call) and done. In the stream form each method picks its
 * Operation by a fixed index into the operations table, writes its argument, reads its result and
 * releases the call. Every method maps failures the same way: runtime and remote exceptions pass
 * through, stream errors become MarshalException or UnmarshalException, and any other checked
 * exception is wrapped in UnexpectedException.
 */
package com.soltevo.contentdirector.DbServer;

import com.soltevo.contentdirector.Interfaces.FrontEnd.ILicense;
import com.soltevo.contentdirector.Objects.Common.MasterKey;
import com.soltevo.contentdirector.Objects.FrontEnd.License;
import com.soltevo.contentdirector.Objects.FrontEnd.Status;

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
 * API for license related transactions.
 */
public final class LicenseApi_Stub
  extends RemoteStub
  implements ILicense, Remote
{
  
  /**
   * Operation table for the stream path. The position of each entry is the index passed to
   * newCall, so add uses 0, get uses 2 and updateSerialNumber uses 12. Reordering or inserting an
   * entry shifts every later index, and the methods below would then name the wrong operation.
   */
  private static final Operation[] operations = {
    new Operation("int add(com.soltevo.contentdirector.Objects.FrontEnd.License)"), new Operation("int create(com.soltevo.contentdirector.Objects.FrontEnd.License)"), new Operation("com.soltevo.contentdirector.Objects.FrontEnd.License get(int)"), new Operation("java.util.Vector getAll()"), new Operation("int initialize()"), new Operation("boolean isValid()"), new Operation("com.soltevo.contentdirector.Objects.Common.MasterKey masterKeyGenerate()"), new Operation("com.soltevo.contentdirector.Objects.Common.MasterKey masterKeyLoad(java.lang.String)"), new Operation("int masterKeySave(com.soltevo.contentdirector.Objects.Common.MasterKey)"), new Operation("int modify(com.soltevo.contentdirector.Objects.FrontEnd.License)"), new Operation("com.soltevo.contentdirector.Objects.FrontEnd.Status update()"), new Operation("com.soltevo.contentdirector.Objects.FrontEnd.Status update(java.lang.String)"), new Operation("int updateSerialNumber(java.lang.String)") };
  
  /**
   * Interface hash handed to every newCall on the stream path; nothing else in this class reads
   * it.
   */
  private static final long interfaceHash = -4817210775400838540L;
  
  /**
   * Fixes the serialization identity of the stub, which is serializable through RemoteStub, so
   * serialized stubs stay compatible while this value is unchanged.
   */
  private static final long serialVersionUID = 2L;
  
  /**
   * Set once in the static initializer. It is true only if RemoteRef offers the reflective invoke
   * and every ILicense method below was found; false sends every method down the stream path.
   */
  private static boolean useNewInvoke;
  /**
   * Reflective handles for the ILicense methods, read only when useNewInvoke is true. If a lookup
   * fails partway, the handles assigned before it keep their values but go unused.
   */
  private static Method addMethod;
  private static Method createMethod;
  private static Method getLicenseMethod;
  private static Method getAllMethod;
  private static Method initializeMethod;
  private static Method isValidMethod;
  private static Method masterKeyGenerateMethod;
  private static Method masterKeyLoadMethod;
  private static Method masterKeySaveMethod;
  private static Method modifyMethod;
  /**
   * Two handles cover the two update overloads, so each overload reaches its own server method on
   * the reflective path.
   */
  private static Method updateNoArgMethod;
  private static Method updateStringMethod;
  private static Method updateSerialNumberMethod;
  /**
   * Cached Class objects, each filled on first need through the "x != null ? x : (x = ...)"
   * pattern, so a name is loaded at most once during static initialization even though several
   * lookups need it.
   */
  static Class remoteRefClass;
  static Class remoteClass;
  static Class methodClass;
  static Class objectArrayClass;
  static Class iLicenseClass;
  static Class licenseClass;
  static Class stringClass;
  static Class masterKeyClass;
  
  /**
   * Runs once when the class initializes. Any NoSuchMethodException, whether from the probe or
   * from a missing ILicense method, drops the whole class to the stream path. A class that cannot
   * be found raises NoClassDefFoundError out of the initializer instead.
   */
  static
  {
    try
    {
      // Probe for the JDK 1.2 RemoteRef.invoke(Remote, Method, Object[], long) protocol
      Class[] parameterTypes = { remoteClass != null ? remoteClass : (remoteClass = classForName("java.rmi.Remote")), methodClass != null ? methodClass : (methodClass = classForName("java.lang.reflect.Method")), objectArrayClass != null ? objectArrayClass : (objectArrayClass = classForName("[Ljava.lang.Object;")), Long.TYPE };
      
      (remoteRefClass != null ? remoteRefClass : (remoteRefClass = classForName("java.rmi.server.RemoteRef"))).getMethod("invoke", parameterTypes);
      // Reached only when the probe lookup succeeded. The flag is set before the ILicense lookups,
      // so the catch below must reset it if one of them fails.
      useNewInvoke = true;
      // Each lookup builds a fresh parameter array matching the interface signature, because
      // getMethod matches parameter types exactly.
      parameterTypes = new Class[] { licenseClass != null ? licenseClass : (licenseClass = classForName("com.soltevo.contentdirector.Objects.FrontEnd.License")) };
      addMethod = (iLicenseClass != null ? iLicenseClass : (iLicenseClass = classForName("com.soltevo.contentdirector.Interfaces.FrontEnd.ILicense"))).getMethod("add", parameterTypes);
      
      parameterTypes = new Class[] { licenseClass != null ? licenseClass : (licenseClass = classForName("com.soltevo.contentdirector.Objects.FrontEnd.License")) };
      createMethod = (iLicenseClass != null ? iLicenseClass : (iLicenseClass = classForName("com.soltevo.contentdirector.Interfaces.FrontEnd.ILicense"))).getMethod("create", parameterTypes);
      
      // The primitive type is required here: looking up get with Integer.class instead of
      // Integer.TYPE would throw NoSuchMethodException and disable the reflective path for all
      // methods.
      parameterTypes = new Class[] { Integer.TYPE };
      getLicenseMethod = (iLicenseClass != null ? iLicenseClass : (iLicenseClass = classForName("com.soltevo.contentdirector.Interfaces.FrontEnd.ILicense"))).getMethod("get", parameterTypes);
      
      // An empty Class array selects the no-argument form of the method.
      parameterTypes = new Class[0];
      getAllMethod = (iLicenseClass != null ? iLicenseClass : (iLicenseClass = classForName("com.soltevo.contentdirector.Interfaces.FrontEnd.ILicense"))).getMethod("getAll", parameterTypes);
      
      parameterTypes = new Class[0];
      initializeMethod = (iLicenseClass != null ? iLicenseClass : (iLicenseClass = classForName("com.soltevo.contentdirector.Interfaces.FrontEnd.ILicense"))).getMethod("initialize", parameterTypes);
      
      parameterTypes = new Class[0];
      isValidMethod = (iLicenseClass != null ? iLicenseClass : (iLicenseClass = classForName("com.soltevo.contentdirector.Interfaces.FrontEnd.ILicense"))).getMethod("isValid", parameterTypes);
      
      parameterTypes = new Class[0];
      masterKeyGenerateMethod = (iLicenseClass != null ? iLicenseClass : (iLicenseClass = classForName("com.soltevo.contentdirector.Interfaces.FrontEnd.ILicense"))).getMethod("masterKeyGenerate", parameterTypes);
      
      parameterTypes = new Class[] { stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")) };
      masterKeyLoadMethod = (iLicenseClass != null ? iLicenseClass : (iLicenseClass = classForName("com.soltevo.contentdirector.Interfaces.FrontEnd.ILicense"))).getMethod("masterKeyLoad", parameterTypes);
      
      parameterTypes = new Class[] { masterKeyClass != null ? masterKeyClass : (masterKeyClass = classForName("com.soltevo.contentdirector.Objects.Common.MasterKey")) };
      masterKeySaveMethod = (iLicenseClass != null ? iLicenseClass : (iLicenseClass = classForName("com.soltevo.contentdirector.Interfaces.FrontEnd.ILicense"))).getMethod("masterKeySave", parameterTypes);
      
      parameterTypes = new Class[] { licenseClass != null ? licenseClass : (licenseClass = classForName("com.soltevo.contentdirector.Objects.FrontEnd.License")) };
      modifyMethod = (iLicenseClass != null ? iLicenseClass : (iLicenseClass = classForName("com.soltevo.contentdirector.Interfaces.FrontEnd.ILicense"))).getMethod("modify", parameterTypes);
      
      // Same name as the String overload looked up next; only the parameter array tells them
      // apart.
      parameterTypes = new Class[0];
      updateNoArgMethod = (iLicenseClass != null ? iLicenseClass : (iLicenseClass = classForName("com.soltevo.contentdirector.Interfaces.FrontEnd.ILicense"))).getMethod("update", parameterTypes);
      
      parameterTypes = new Class[] { stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")) };
      updateStringMethod = (iLicenseClass != null ? iLicenseClass : (iLicenseClass = classForName("com.soltevo.contentdirector.Interfaces.FrontEnd.ILicense"))).getMethod("update", parameterTypes);
      
      parameterTypes = new Class[] { stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")) };
      updateSerialNumberMethod = (iLicenseClass != null ? iLicenseClass : (iLicenseClass = classForName("com.soltevo.contentdirector.Interfaces.FrontEnd.ILicense"))).getMethod("updateSerialNumber", parameterTypes);
    }
    catch (NoSuchMethodException e)
    {
      // Falls back to the stream protocol for all methods, including those whose handles were
      // already assigned.
      useNewInvoke = false;
    }
  }
  
  /**
   * Leaves the inherited ref unset. A ref must be in place before any remote method runs, since
   * each one dereferences it at its first step.
   */
  public LicenseApi_Stub() {}
  
  /**
   * Binds the stub to the RemoteRef that carries every call below.
   */
  public LicenseApi_Stub(RemoteRef ref) {
    super(ref);
  }
  
  /**
   * Sends one License and returns the server's int. On the reflective path the reply arrives as an
   * Integer and is unboxed. On the stream path the License is written with writeObject and the int
   * is read back with readInt.
   */
  public int add(License info)
    throws RemoteException
  {
    try
    {
      if (useNewInvoke) {
        // The one-element array carries the argument. The long constant goes with it as the
        // per-method identifier that this invoke form takes.
        Object $result = ref.invoke(this, addMethod, new Object[] { info }, 552192281137843250L);
        
        return ((Integer)$result).intValue();
      }
      // Index 0 selects the add entry in operations.
      RemoteCall call = ref.newCall(this, operations, 0, interfaceHash);
      try {
        ObjectOutput out = call.getOutputStream();
        out.writeObject(info);
      } catch (IOException ex) {
        throw new MarshalException("error marshalling arguments", ex);
      }
      // Sends the call after the arguments are written and before the result is read. An exception
      // here skips the read block and leaves through the outer handlers.
      ref.invoke(call);
      try {
        ObjectInput in = call.getInputStream();
        int $result = in.readInt();
        return $result; } catch (IOException ex) { throw new UnmarshalException("error unmarshalling return", ex); } finally {
        // Releases the call once the read has finished or failed; the return value is already
        // taken when done runs.
        ref.done(call);
      } }
    catch (RuntimeException e) {
      // Catch order matters. RuntimeException and RemoteException, MarshalException and
      // UnmarshalException included, are rethrown unchanged; only the remaining checked exceptions
      // reach the generic clause.
      throw e; } catch (RemoteException e) { throw e; } catch (Exception e) {
      // Wraps checked exceptions the interface does not declare, so callers see only
      // RemoteException or runtime failures.
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }
  
  /**
   * Converts ClassNotFoundException into NoClassDefFoundError, an Error. The static initializer's
   * NoSuchMethodException handler does not catch it, so class setup fails instead of falling back.
   */
  static Class classForName(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException ex) {
      throw new NoClassDefFoundError(ex.getMessage());
    }
  }
  
  /**
   * Same flow as add, but with operation index 1 and its own method identifier.
   */
  public int create(License info)
    throws RemoteException
  {
    try
    {
      if (useNewInvoke) {
        Object $result = ref.invoke(this, createMethod, new Object[] { info }, 5518987597458155832L);
        
        return ((Integer)$result).intValue();
      }
      RemoteCall call = ref.newCall(this, operations, 1, interfaceHash);
      try {
        ObjectOutput out = call.getOutputStream();
        out.writeObject(info);
      } catch (IOException ex) {
        throw new MarshalException("error marshalling arguments", ex);
      }
      ref.invoke(call);
      try {
        ObjectInput in = call.getInputStream();
        int $result = in.readInt();
        return $result; } catch (IOException ex) { throw new UnmarshalException("error unmarshalling return", ex); } finally {
        ref.done(call);
      } }
    catch (RuntimeException e) {
      throw e; } catch (RemoteException e) { throw e; } catch (Exception e) {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }
  
  /**
   * Sends the ID as a primitive with writeInt on the stream path, but boxed in an Integer on the
   * reflective path, since invoke takes Object arguments. The reply is cast to License, and a
   * reply of another type raises ClassCastException, which passes through unchanged.
   */
  public License get(int customerID) throws RemoteException {
    try {
      if (useNewInvoke) {
        Object $result = ref.invoke(this, getLicenseMethod, new Object[] { new Integer(customerID) }, 3651161406897472087L);
        
        return (License)$result;
      }
      RemoteCall call = ref.newCall(this, operations, 2, interfaceHash);
      try {
        ObjectOutput out = call.getOutputStream();
        out.writeInt(customerID);
      } catch (IOException ex) {
        throw new MarshalException("error marshalling arguments", ex);
      }
      ref.invoke(call);
      try {
        ObjectInput in = call.getInputStream();
        // readObject can also throw ClassNotFoundException when the reply's class cannot be
        // resolved locally; that is mapped to the same UnmarshalException as I/O errors.
        Object $result = in.readObject();
        return (License)$result; } catch (IOException ex) { throw new UnmarshalException("error unmarshalling return", ex); } catch (ClassNotFoundException ex) {
        throw new UnmarshalException("error unmarshalling return", ex); } finally {
        ref.done(call);
      } }
    catch (RuntimeException e) {
      throw e; } catch (RemoteException e) { throw e; } catch (Exception e) {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }
  
  /**
   * Takes no arguments, so the reflective path passes null instead of an array and the stream path
   * writes nothing before invoking. The reply is cast to a raw Vector without any check on its
   * elements.
   */
  public Vector getAll() throws RemoteException {
    try {
      if (useNewInvoke) {
        Object $result = ref.invoke(this, getAllMethod, null, 899699787927145132L);
        
        return (Vector)$result;
      }
      RemoteCall call = ref.newCall(this, operations, 3, interfaceHash);
      ref.invoke(call);
      try {
        ObjectInput in = call.getInputStream();
        Object $result = in.readObject();
        return (Vector)$result; } catch (IOException ex) { throw new UnmarshalException("error unmarshalling return", ex); } catch (ClassNotFoundException ex) {
        throw new UnmarshalException("error unmarshalling return", ex); } finally {
        ref.done(call);
      } }
    catch (RuntimeException e) {
      throw e; } catch (RemoteException e) { throw e; } catch (Exception e) {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }
  
  /**
   * Same shape as getAll, but the reply is a primitive int read with readInt. No
   * ClassNotFoundException can arise, so that catch is absent.
   */
  public int initialize() throws RemoteException {
    try {
      if (useNewInvoke) {
        Object $result = ref.invoke(this, initializeMethod, null, -4672202982553123313L);
        
        return ((Integer)$result).intValue();
      }
      RemoteCall call = ref.newCall(this, operations, 4, interfaceHash);
      ref.invoke(call);
      try {
        ObjectInput in = call.getInputStream();
        int $result = in.readInt();
        return $result; } catch (IOException ex) { throw new UnmarshalException("error unmarshalling return", ex); } finally {
        ref.done(call);
      } }
    catch (RuntimeException e) {
      throw e; } catch (RemoteException e) { throw e; } catch (Exception e) {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }
  
  /**
   * Returns a primitive boolean: unboxed from Boolean on the reflective path, read with
   * readBoolean on the stream path.
   */
  public boolean isValid() throws RemoteException {
    try {
      if (useNewInvoke) {
        Object $result = ref.invoke(this, isValidMethod, null, -2493096053798336955L);
        
        return ((Boolean)$result).booleanValue();
      }
      RemoteCall call = ref.newCall(this, operations, 5, interfaceHash);
      ref.invoke(call);
      try {
        ObjectInput in = call.getInputStream();
        boolean $result = in.readBoolean();
        return $result; } catch (IOException ex) { throw new UnmarshalException("error unmarshalling return", ex); } finally {
        ref.done(call);
      } }
    catch (RuntimeException e) {
      throw e; } catch (RemoteException e) { throw e; } catch (Exception e) {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }
  
  /**
   * No-argument call whose reply is deserialized and cast to MasterKey, using operation index 6.
   */
  public MasterKey masterKeyGenerate() throws RemoteException {
    try {
      if (useNewInvoke) {
        Object $result = ref.invoke(this, masterKeyGenerateMethod, null, 7615308823281460102L);
        
        return (MasterKey)$result;
      }
      RemoteCall call = ref.newCall(this, operations, 6, interfaceHash);
      ref.invoke(call);
      try {
        ObjectInput in = call.getInputStream();
        Object $result = in.readObject();
        return (MasterKey)$result; } catch (IOException ex) { throw new UnmarshalException("error unmarshalling return", ex); } catch (ClassNotFoundException ex) {
        throw new UnmarshalException("error unmarshalling return", ex); } finally {
        ref.done(call);
      } }
    catch (RuntimeException e) {
      throw e; } catch (RemoteException e) { throw e; } catch (Exception e) {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }
  
  /**
   * The password string goes over the wire as a serialized object. writeObject accepts null, so a
   * null password is sent as a null reference rather than rejected here.
   */
  public MasterKey masterKeyLoad(String password) throws RemoteException {
    try {
      if (useNewInvoke) {
        Object $result = ref.invoke(this, masterKeyLoadMethod, new Object[] { password }, -4154684228101353251L);
        
        return (MasterKey)$result;
      }
      RemoteCall call = ref.newCall(this, operations, 7, interfaceHash);
      try {
        ObjectOutput out = call.getOutputStream();
        out.writeObject(password);
      } catch (IOException ex) {
        throw new MarshalException("error marshalling arguments", ex);
      }
      ref.invoke(call);
      try {
        ObjectInput in = call.getInputStream();
        Object $result = in.readObject();
        return (MasterKey)$result; } catch (IOException ex) { throw new UnmarshalException("error unmarshalling return", ex); } catch (ClassNotFoundException ex) {
        throw new UnmarshalException("error unmarshalling return", ex); } finally {
        ref.done(call);
      } }
    catch (RuntimeException e) {
      throw e; } catch (RemoteException e) { throw e; } catch (Exception e) {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }
  
  /**
   * Serializes the whole MasterKey as the argument and reads back an int, using operation index 8.
   */
  public int masterKeySave(MasterKey mk) throws RemoteException {
    try {
      if (useNewInvoke) {
        Object $result = ref.invoke(this, masterKeySaveMethod, new Object[] { mk }, 987654868845795973L);
        
        return ((Integer)$result).intValue();
      }
      RemoteCall call = ref.newCall(this, operations, 8, interfaceHash);
      try {
        ObjectOutput out = call.getOutputStream();
        out.writeObject(mk);
      } catch (IOException ex) {
        throw new MarshalException("error marshalling arguments", ex);
      }
      ref.invoke(call);
      try {
        ObjectInput in = call.getInputStream();
        int $result = in.readInt();
        return $result; } catch (IOException ex) { throw new UnmarshalException("error unmarshalling return", ex); } finally {
        ref.done(call);
      } }
    catch (RuntimeException e) {
      throw e; } catch (RemoteException e) { throw e; } catch (Exception e) {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }
  
  /**
   * Same flow as add and create, with operation index 9.
   */
  public int modify(License info) throws RemoteException {
    try {
      if (useNewInvoke) {
        Object $result = ref.invoke(this, modifyMethod, new Object[] { info }, -1066054958420876878L);
        
        return ((Integer)$result).intValue();
      }
      RemoteCall call = ref.newCall(this, operations, 9, interfaceHash);
      try {
        ObjectOutput out = call.getOutputStream();
        out.writeObject(info);
      } catch (IOException ex) {
        throw new MarshalException("error marshalling arguments", ex);
      }
      ref.invoke(call);
      try {
        ObjectInput in = call.getInputStream();
        int $result = in.readInt();
        return $result; } catch (IOException ex) { throw new UnmarshalException("error unmarshalling return", ex); } finally {
        ref.done(call);
      } }
    catch (RuntimeException e) {
      throw e; } catch (RemoteException e) { throw e; } catch (Exception e) {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }
  
  /**
   * No-argument overload of update at index 10. It must use updateNoArgMethod so the reflective
   * path reaches the overload without parameters.
   */
  public Status update() throws RemoteException {
    try {
      if (useNewInvoke) {
        Object $result = ref.invoke(this, updateNoArgMethod, null, 1966480087611657014L);
        
        return (Status)$result;
      }
      RemoteCall call = ref.newCall(this, operations, 10, interfaceHash);
      ref.invoke(call);
      try {
        ObjectInput in = call.getInputStream();
        Object $result = in.readObject();
        return (Status)$result; } catch (IOException ex) { throw new UnmarshalException("error unmarshalling return", ex); } catch (ClassNotFoundException ex) {
        throw new UnmarshalException("error unmarshalling return", ex); } finally {
        ref.done(call);
      } }
    catch (RuntimeException e) {
      throw e; } catch (RemoteException e) { throw e; } catch (Exception e) {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }
  
  /**
   * String overload of update at index 11. The key is written with writeObject and the reply is
   * cast to Status.
   */
  public Status update(String key) throws RemoteException {
    try {
      if (useNewInvoke) {
        Object $result = ref.invoke(this, updateStringMethod, new Object[] { key }, -6961596777474395295L);
        
        return (Status)$result;
      }
      RemoteCall call = ref.newCall(this, operations, 11, interfaceHash);
      try {
        ObjectOutput out = call.getOutputStream();
        out.writeObject(key);
      } catch (IOException ex) {
        throw new MarshalException("error marshalling arguments", ex);
      }
      ref.invoke(call);
      try {
        ObjectInput in = call.getInputStream();
        Object $result = in.readObject();
        return (Status)$result; } catch (IOException ex) { throw new UnmarshalException("error unmarshalling return", ex); } catch (ClassNotFoundException ex) {
        throw new UnmarshalException("error unmarshalling return", ex); } finally {
        ref.done(call);
      } }
    catch (RuntimeException e) {
      throw e; } catch (RemoteException e) { throw e; } catch (Exception e) {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }
  
  /**
   * Sends the serial number string and reads back an int, using the last operation index, 12.
   */
  public int updateSerialNumber(String serialNumber) throws RemoteException
  {
    try {
      if (useNewInvoke) {
        Object $result = ref.invoke(this, updateSerialNumberMethod, new Object[] { serialNumber }, 2689646901767141786L);
        
        return ((Integer)$result).intValue();
      }
      RemoteCall call = ref.newCall(this, operations, 12, interfaceHash);
      try {
        ObjectOutput out = call.getOutputStream();
        out.writeObject(serialNumber);
      } catch (IOException ex) {
        throw new MarshalException("error marshalling arguments", ex);
      }
      ref.invoke(call);
      try {
        ObjectInput in = call.getInputStream();
        int $result = in.readInt();
        return $result; } catch (IOException ex) { throw new UnmarshalException("error unmarshalling return", ex); } finally {
        ref.done(call);
      } }
    catch (RuntimeException e) {
      throw e; } catch (RemoteException e) { throw e; } catch (Exception e) {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }
}
