/*
 * Client-side proxy for the checkpoint service: each ICheckpoint method forwards its arguments
 * over Java RMI through the inherited ref and returns the decoded reply. When the class loads, a
 * static initializer checks once whether RemoteRef offers the reflective invoke(Remote, Method,
 * Object[], long). If it does, one Method is cached per interface operation, and every call boxes
 * its primitives into an Object array and passes a per-method hash. If it does not, every call
 * uses the stream protocol instead: newCall with the operation's index into operations and the
 * interface hash, write the arguments in order, invoke, read the result, then done. All methods
 * handle exceptions the same way: runtime and remote exceptions pass through, and other checked
 * exceptions become UnexpectedException.
 */
package com.soltevo.contentdirector.DbServer;

import com.soltevo.contentdirector.Interfaces.FrontEnd.ICheckpoint;
import com.soltevo.contentdirector.Objects.FrontEnd.Checkpoint;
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
import java.rmi.server.RemoteCall;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;
import java.util.Vector;

public final class CheckpointApi_Stub extends RemoteStub
    implements ICheckpoint, Remote
{
  /**
   * Fixes the serialized form version of the stub, which is Serializable through RemoteStub, so a
   * serialized stub can be read back only by a class with the same value.
   */
  private static final long serialVersionUID = 2;
  /**
   * Signatures of the remote operations, listed in the order the stream protocol numbers them: the
   * third argument of each newCall below is the position in this array, so checkIfDelete is 0,
   * create is 1 and updateFilename is 11. Inserting or reordering entries changes which operation
   * each later index names, so every newCall index would have to change with it.
   */
  private static final java.rmi.server.Operation[] operations = {
    new java.rmi.server.Operation("com.soltevo.contentdirector.Objects.FrontEnd.Status checkIfDelete(int)"),
    new java.rmi.server.Operation("int create(com.soltevo.contentdirector.Objects.FrontEnd.Checkpoint)"),
    new java.rmi.server.Operation("int createDeleteJob(int, int)"),
    new java.rmi.server.Operation("int delete(int)"),
    new java.rmi.server.Operation("com.soltevo.contentdirector.Objects.FrontEnd.Checkpoint get(int)"),
    new java.rmi.server.Operation("java.util.Vector getAll()"),
    new java.rmi.server.Operation("java.util.Vector getAll(int)"),
    new java.rmi.server.Operation("java.util.Vector getAllForJob(int)"),
    new java.rmi.server.Operation("java.util.Vector getRestoreJobs(int)"),
    new java.rmi.server.Operation("int markDeleted(int)"),
    new java.rmi.server.Operation("int restore(int, int, int)"),
    new java.rmi.server.Operation("int updateFilename(int, java.lang.String)") };
  
  /**
   * Hash that identifies this stub's interface in the stream protocol; each newCall below passes
   * the same value as a literal.
   */
  private static final long interfaceHash = 3859284847364545357L;
  
  /**
   * Sets no remote reference of its own; ref is filled in by the other constructor or, per
   * RemoteObject, when a serialized stub is read back.
   */
  public CheckpointApi_Stub()
  {
  }
  
  /**
   * Binds the stub to the remote reference that every call below is sent through.
   */
  public CheckpointApi_Stub(RemoteRef paramRemoteRef)
  {
    super(paramRemoteRef);
  }
  
  /**
   * Asks the remote side about the checkpoint with id paramInt and returns the Status object it
   * sends back; operation index 0, one int argument and an object result.
   */
  public Status checkIfDelete(int paramInt)
    throws RemoteException
  {
    try
    {
      // Chosen once by the static initializer and the same for every method; true means the
      // reflective invoke with a cached Method is available.
      if ( useNewInvoke )
      {
        // The int is boxed into an Integer because this path carries arguments as an Object array;
        // the long is the hash that names this method on this path and stays paired with
        // checkIfDeleteMethod.
        Object localObject1 = ref.invoke(this, checkIfDeleteMethod, new Object[] { new Integer(paramInt) }, -8634940138748255147L);
        // If the reply is not a Status, the cast throws ClassCastException, which as a
        // RuntimeException passes through the outer catch unchanged.
        return ((Status)localObject1);
      }
      else
      {
        // Stream protocol: 0 selects the checkIfDelete signature in operations, and the long is
        // the interface hash.
        RemoteCall localRemoteCall  = ref.newCall(this, operations, 0, 3859284847364545357L );
        try
        {
          ObjectOutput localObjectOutput = localRemoteCall.getOutputStream();
          // Written as a raw int, so the reader on the remote side must read exactly one int here;
          // argument types and order must match the signature in operations.
          localObjectOutput.writeInt(paramInt);
        }
        catch (IOException localIOException)
        {
          // A failure while writing arguments becomes MarshalException, a RemoteException, so
          // callers see it as a remote failure; ref.invoke has not run yet at this point.
          throw new MarshalException("error marshalling arguments", localIOException);
        }
        // Sends the call and waits for the reply; an exception thrown by the remote method is
        // raised here and reaches the outer catches.
        ref.invoke(localRemoteCall );
        try
        {
          ObjectInput localObjectInput = localRemoteCall.getInputStream();
          // readObject can fail on the stream itself or because the reply's class cannot be loaded
          // locally; both cases become UnmarshalException below.
          Object localObject2 = localObjectInput.readObject();
          Status localStatus = (Status) localObject2;
          return (localStatus);
        }
        catch (IOException localIOException)
        {
          throw new UnmarshalException("error unmarshalling return",  localIOException);
        }
        catch (ClassNotFoundException localClassNotFoundException)
        {
          throw new UnmarshalException("error unmarshalling return",  localClassNotFoundException);
        }
        finally
        {
          // Runs after a successful read and after every unmarshalling failure, so the remote
          // reference can clean up after the call either way.
          ref.done(localRemoteCall );
        }
      }
    }
    catch (RuntimeException localRuntimeException)
    {
      // Runtime exceptions, including a failed cast of the reply, reach the caller unwrapped.
      throw localRuntimeException;
    }
    catch (RemoteException localRemoteException)
    {
      // Remote failures, including the MarshalException and UnmarshalException raised above, reach
      // the caller as they are.
      throw localRemoteException;
    }
    catch (Exception localException)
    {
      // Anything else is a checked exception the interface does not declare, so it is wrapped in
      // UnexpectedException to fit the throws RemoteException clause; getCause returns the
      // original exception.
      throw new UnexpectedException("undeclared checked exception", localException);
    }
  }
  
  // cached classes for the reflective method lookups
  static Class remoteRefClass;
  /**
   * Each of these holds a Class once loadClass has found it; the null checks in the static block
   * load the class on first use and reuse it after that.
   */
  static Class remoteClass;
  static Class methodClass;
  static Class objectArrayClass;
  static Class iCheckpointClass;
  static Class checkpointClass;
  static Class stringClass;
  
  /**
   * Turns a class that cannot be found into NoClassDefFoundError, an Error, which the static
   * block's catch of NoSuchMethodException does not handle, so initialization of the stub class
   * itself fails.
   */
  static Class loadClass(String className)
  {
    try { return Class.forName(className); }
    catch (ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage()); }
  }
  
  /**
   * Runs once when the class initializes. The first lookup only probes for
   * RemoteRef.invoke(Remote, Method, Object[], long); if that method exists, useNewInvoke is set
   * and one Method per interface operation is cached. If the probe throws NoSuchMethodException,
   * the stub stays on the stream protocol.
   */
  static
  {
    try {
      (remoteRefClass != null ? remoteRefClass :
        (remoteRefClass = loadClass("java.rmi.server.RemoteRef")))
        .getMethod("invoke", (remoteClass != null ? remoteClass :
          (remoteClass = loadClass("java.rmi.Remote"))),
          (methodClass != null ? methodClass :
          (methodClass = loadClass("java.lang.reflect.Method"))),
          (objectArrayClass != null ? objectArrayClass :
          (objectArrayClass = loadClass("[Ljava.lang.Object;"))),
          long.class);
      // Set only after the probe has succeeded; a NoSuchMethodException from any lookup after this
      // line still reaches the catch, which sets it back to false.
      useNewInvoke = true;
      // The parameter types here must match the ICheckpoint declaration exactly, because getMethod
      // finds only an exact signature; a mismatch throws NoSuchMethodException and moves every
      // call to the stream protocol.
      checkIfDeleteMethod = (iCheckpointClass != null ? iCheckpointClass :
        (iCheckpointClass = loadClass("com.soltevo.contentdirector.Interfaces.FrontEnd.ICheckpoint"))).getMethod("checkIfDelete", new Class[] {
        int.class });
      createMethod = (iCheckpointClass != null ? iCheckpointClass :
        (iCheckpointClass = loadClass("com.soltevo.contentdirector.Interfaces.FrontEnd.ICheckpoint"))).getMethod("create", new Class[] {
        (checkpointClass != null ? checkpointClass :
          (checkpointClass = loadClass("com.soltevo.contentdirector.Objects.FrontEnd.Checkpoint"))) });
      createDeleteJobMethod = (iCheckpointClass != null ? iCheckpointClass :
        (iCheckpointClass = loadClass("com.soltevo.contentdirector.Interfaces.FrontEnd.ICheckpoint"))).getMethod("createDeleteJob", new Class[] {
        int.class, int.class });
      deleteMethod = (iCheckpointClass != null ? iCheckpointClass :
        (iCheckpointClass = loadClass("com.soltevo.contentdirector.Interfaces.FrontEnd.ICheckpoint"))).getMethod("delete", new Class[] {
        int.class });
      getMethod = (iCheckpointClass != null ? iCheckpointClass :
        (iCheckpointClass = loadClass("com.soltevo.contentdirector.Interfaces.FrontEnd.ICheckpoint"))).getMethod("get", new Class[] {
        int.class });
      // getAll is overloaded: the empty parameter array selects the no-argument form, stored in
      // getAllMethod, and the int form below goes into getAllByIdMethod.
      getAllMethod = (iCheckpointClass != null ? iCheckpointClass :
        (iCheckpointClass = loadClass("com.soltevo.contentdirector.Interfaces.FrontEnd.ICheckpoint"))).getMethod("getAll", new Class[] {});
      getAllByIdMethod = (iCheckpointClass != null ? iCheckpointClass :
        (iCheckpointClass = loadClass("com.soltevo.contentdirector.Interfaces.FrontEnd.ICheckpoint"))).getMethod("getAll", new Class[] {
        int.class });
      getAllForJobMethod = (iCheckpointClass != null ? iCheckpointClass :
        (iCheckpointClass = loadClass("com.soltevo.contentdirector.Interfaces.FrontEnd.ICheckpoint"))).getMethod("getAllForJob", new Class[] {
        int.class });
      getRestoreJobsMethod = (iCheckpointClass != null ? iCheckpointClass :
        (iCheckpointClass = loadClass("com.soltevo.contentdirector.Interfaces.FrontEnd.ICheckpoint"))).getMethod("getRestoreJobs", new Class[] {
        int.class });
      markDeletedMethod = (iCheckpointClass != null ? iCheckpointClass :
        (iCheckpointClass = loadClass("com.soltevo.contentdirector.Interfaces.FrontEnd.ICheckpoint"))).getMethod("markDeleted", new Class[] {
        int.class });
      restoreMethod = (iCheckpointClass != null ? iCheckpointClass :
        (iCheckpointClass = loadClass("com.soltevo.contentdirector.Interfaces.FrontEnd.ICheckpoint"))).getMethod("restore", new Class[] {
        int.class, int.class, int.class });
      // String is loaded by name like the other classes, which gives the same Class object as
      // String.class.
      updateFilenameMethod = (iCheckpointClass != null ? iCheckpointClass :
        (iCheckpointClass = loadClass("com.soltevo.contentdirector.Interfaces.FrontEnd.ICheckpoint"))).getMethod("updateFilename", new Class[] {
        int.class, (stringClass != null ? stringClass :
          (stringClass = loadClass("java.lang.String"))) });
    } catch (NoSuchMethodException e) {
      // From here on every method writes its arguments with writeInt or writeObject and reads the
      // reply from the stream.
      useNewInvoke = false;
    }
  }
  
  // indicates whether methods from newer invoke mechanism are available
  private static boolean useNewInvoke;
  // cached java.lang.reflect.Methods for newer invoke mechanism
  private static Method checkIfDeleteMethod;
  /**
   * These fields have no initializers, so the values the static block above stored in them
   * survive. Class initialization runs in textual order, so adding an initializer such as = false
   * or = null to any of them would overwrite the block's result after it ran.
   */
  private static Method createMethod;
  private static Method createDeleteJobMethod;
  private static Method deleteMethod;
  private static Method getMethod;
  private static Method getAllMethod;
  private static Method getAllByIdMethod;
  private static Method getAllForJobMethod;
  private static Method getRestoreJobsMethod;
  private static Method markDeletedMethod;
  private static Method restoreMethod;
  private static Method updateFilenameMethod;
  
  /**
   * Sends a whole Checkpoint and returns the int the remote side answers with; operation index 1.
   */
  public int create(Checkpoint paramCheckpoint)
    throws RemoteException
  {
    try
    {
      if ( useNewInvoke )
      {
        // On this path an int result comes back boxed as an Integer and is unboxed here with
        // intValue.
        Object localObject1 = ref.invoke(this, createMethod, new Object[]{ paramCheckpoint }, 90109742028631848L);
        return ((Integer)localObject1).intValue();
      }
      else
      {
        RemoteCall localRemoteCall  = ref.newCall(this, operations, 1, 3859284847364545357L );
        try
        {
          ObjectOutput localObjectOutput = localRemoteCall.getOutputStream();
          // The Checkpoint is serialized with writeObject, so its class must be Serializable;
          // otherwise writeObject throws NotSerializableException, an IOException, which becomes
          // the MarshalException below.
          localObjectOutput.writeObject(paramCheckpoint);
        }
        catch (IOException localIOException)
        {
          throw new MarshalException("error marshalling arguments", localIOException);
        }
        ref.invoke(localRemoteCall );
        try
        {
          ObjectInput localObjectInput = localRemoteCall.getInputStream();
          // An int reply is read with readInt, so no ClassNotFoundException can occur and only
          // IOException is handled.
          int i = localObjectInput.readInt();
          return (i);
        }
        catch (IOException localIOException)
        {
          throw new UnmarshalException("error unmarshalling return",  localIOException);
        }
        finally
        {
          ref.done(localRemoteCall );
        }
      }
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (RemoteException localRemoteException)
    {
      throw localRemoteException;
    }
    catch (Exception localException)
    {
      throw new UnexpectedException("undeclared checked exception", localException);
    }
  }
  
  /**
   * Forwards two ints and returns an int; operation index 2.
   */
  public int createDeleteJob(int paramInt1, int paramInt2)
    throws RemoteException
  {
    try
    {
      if ( useNewInvoke )
      {
        // Both ints are boxed in parameter order; their positions in the array must follow the
        // parameter order of createDeleteJob.
        Object localObject1 = ref.invoke(this, createDeleteJobMethod, new Object[] { new Integer(paramInt1),
                                         new Integer(paramInt2) }, 4409529212273299853L);
        return ((Integer)localObject1).intValue();
      }
      else
      {
        RemoteCall localRemoteCall  = ref.newCall(this, operations, 2, 3859284847364545357L );
        try
        {
          ObjectOutput localObjectOutput = localRemoteCall.getOutputStream();
          // paramInt1 is written before paramInt2; swapping these two lines would swap the
          // arguments on the remote side without raising any error.
          localObjectOutput.writeInt(paramInt1);
          localObjectOutput.writeInt(paramInt2);
        }
        catch (IOException localIOException)
        {
          throw new MarshalException("error marshalling arguments", localIOException);
        }
        ref.invoke(localRemoteCall);
        try
        {
          ObjectInput localObjectInput = localRemoteCall.getInputStream();
          int i = localObjectInput.readInt();
          return (i);
        }
        catch (IOException localIOException)
        {
          throw new UnmarshalException("error unmarshalling return",  localIOException);
        }
        finally
        {
          ref.done(localRemoteCall );
        }
      }
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (RemoteException localRemoteException)
    {
      throw localRemoteException;
    }
    catch (Exception localException)
    {
      throw new UnexpectedException("undeclared checked exception", localException);
    }
  }
  
  /**
   * Operation index 3: one int goes out and one int comes back.
   */
  public int delete(int paramInt)
    throws RemoteException
  {
    try
    {
      if ( useNewInvoke )
      {
        Object localObject1 = ref.invoke(this, deleteMethod, new Object[] { new Integer(paramInt) }, -3948655452284703358L);
        return ((Integer)localObject1).intValue();
      }
      else
      {
        RemoteCall localRemoteCall  = ref.newCall(this, operations, 3, 3859284847364545357L );
        try
        {
          ObjectOutput localObjectOutput = localRemoteCall.getOutputStream();
          localObjectOutput.writeInt(paramInt);
        }
        catch (IOException localIOException)
        {
          throw new MarshalException("error marshalling arguments",  localIOException);
        }
        ref.invoke(localRemoteCall );
        try
        {
          ObjectInput localObjectInput = localRemoteCall.getInputStream();
          int i = localObjectInput.readInt();
          return (i);
        }
        catch (IOException localIOException)
        {
          throw new UnmarshalException("error unmarshalling return",  localIOException);
        }
        finally
        {
          ref.done(localRemoteCall );
        }
      }
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (RemoteException localRemoteException)
    {
      throw localRemoteException;
    }
    catch (Exception localException)
    {
      throw new UnexpectedException("undeclared checked exception",  localException);
    }
  }
  
  /**
   * Operation index 4: sends an int and returns the Checkpoint object the remote side serializes.
   */
  public Checkpoint get(int paramInt)
    throws RemoteException
  {
    try
    {
      if ( useNewInvoke ) 
      {
        Object localObject1 = ref.invoke(this, getMethod, new Object[] { new Integer(paramInt) }, 2061901526618614827L);
        // A null reply casts to null without error, so callers must be ready for null.
        return ((Checkpoint)localObject1);
      }
      else
      {
        RemoteCall localRemoteCall = ref.newCall(this, operations, 4, 3859284847364545357L );
        try 
        {
          ObjectOutput localObjectOutput = localRemoteCall.getOutputStream();
          localObjectOutput.writeInt(paramInt);
        } 
        catch (IOException localIOException) 
        {
          throw new MarshalException("error marshalling arguments", localIOException);
        }
        ref.invoke(localRemoteCall );
        try 
        {
          ObjectInput localObjectInput = localRemoteCall.getInputStream();
          Object localObject2 = localObjectInput.readObject();
          // Casting a null reply yields null; a reply of another class throws ClassCastException,
          // which passes through the RuntimeException catch.
          Checkpoint localCheckpoint = (Checkpoint) localObject2;
          return (localCheckpoint);
        } 
        catch (IOException localIOException) 
        {
          throw new UnmarshalException("error unmarshalling return", localIOException);
        } 
        catch (ClassNotFoundException localClassNotFoundException) 
        {
          throw new UnmarshalException("error unmarshalling return", localClassNotFoundException);
        } 
        finally 
        {
          ref.done(localRemoteCall );
        }
      }
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (RemoteException localRemoteException)
    {
      throw localRemoteException;
    }
    catch (Exception localException)
    {
      throw new UnexpectedException("undeclared checked exception", localException);
    }
  }
  
  /**
   * Operation index 5, the no-argument getAll.
   */
  public Vector getAll()
    throws RemoteException
  {
    try
    {
      if ( useNewInvoke )
      {
        // With no arguments, null is passed as the argument array; the hash differs from the one
        // in getAll(int) because the two overloads are separate remote methods.
        Object localObject1 = ref.invoke(this, getAllMethod, null, 899699787927145132L);
        return ((Vector)localObject1);
      }
      else
      {
        // With no arguments, the output stream is never opened and the call goes straight to
        // invoke.
        RemoteCall localRemoteCall  = ref.newCall(this, operations, 5, 3859284847364545357L );
        ref.invoke(localRemoteCall );
        try
        {
          ObjectInput localObjectInput = localRemoteCall.getInputStream();
          Object localObject2 = localObjectInput.readObject();
          // The Vector is raw, so its elements are whatever objects the remote side put in it, and
          // callers cast them themselves.
          Vector localVector = (Vector) localObject2;
          return (localVector);
        }
        catch (IOException localIOException)
        {
          throw new UnmarshalException("error unmarshalling return",  localIOException);
        }
        catch (ClassNotFoundException localClassNotFoundException)
        {
          throw new UnmarshalException("error unmarshalling return",  localClassNotFoundException);
        }
        finally
        {
          ref.done(localRemoteCall );
        }
      }
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (RemoteException localRemoteException)
    {
      throw localRemoteException;
    }
    catch (Exception localException)
    {
      throw new UnexpectedException("undeclared checked exception", localException);
    }
  }
  
  /**
   * Operation index 6, the getAll overload that takes an int; it shares its name with the one
   * above but has its own entry, hash and cached Method.
   */
  public Vector getAll(int paramInt)
    throws RemoteException
  {
    try
    {
      if ( useNewInvoke )
      {
        // Uses getAllByIdMethod, not getAllMethod; each cached Method carries its own parameter
        // list, so swapping them would send the wrong signature.
        Object localObject1 = ref.invoke(this, getAllByIdMethod, new Object[]{new Integer(paramInt)}, -2624379170414940254L);
        return ((Vector)localObject1);
      }
      else
      {
        RemoteCall localRemoteCall  = ref.newCall(this, operations, 6, 3859284847364545357L );
        try
        {
          ObjectOutput localObjectOutput = localRemoteCall.getOutputStream();
          localObjectOutput.writeInt(paramInt);
        }
        catch (IOException localIOException)
        {
          throw new MarshalException("error marshalling arguments", localIOException);
        }
        ref.invoke(localRemoteCall );
        try
        {
          ObjectInput localObjectInput = localRemoteCall.getInputStream();
          Object localObject2 = localObjectInput.readObject();
          Vector localVector = (Vector) localObject2;
          return (localVector);
        }
        catch (IOException localIOException)
        {
          throw new UnmarshalException("error unmarshalling return",  localIOException);
        }
        catch (ClassNotFoundException localClassNotFoundException)
        {
          throw new UnmarshalException("error unmarshalling return",  localClassNotFoundException);
        }
        finally
        {
          ref.done(localRemoteCall );
        }
      }
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (RemoteException localRemoteException)
    {
      throw localRemoteException;
    }
    catch (Exception localException)
    {
      throw new UnexpectedException("undeclared checked exception", localException);
    }
  }
  
  /**
   * Operation index 7: one int goes out and a Vector comes back.
   */
  public Vector getAllForJob(int paramInt)
    throws RemoteException
  {
    try
    {
      if ( useNewInvoke )
      {
        Object localObject1 = ref.invoke(this, getAllForJobMethod, new Object[] { new Integer(paramInt) }, 3727926395779254583L);
        return ((Vector)localObject1);
      }
      else
      {
        RemoteCall localRemoteCall  = ref.newCall(this, operations, 7, 3859284847364545357L );
        try
        {
          ObjectOutput localObjectOutput = localRemoteCall.getOutputStream();
          localObjectOutput.writeInt(paramInt);
        }
        catch (IOException localIOException)
        {
          throw new MarshalException("error marshalling arguments", localIOException);
        }
        ref.invoke(localRemoteCall );
        try
        {
          ObjectInput localObjectInput = localRemoteCall.getInputStream();
          Object localObject2 = localObjectInput.readObject();
          Vector localVector = (Vector) localObject2;
          return (localVector);
        }
        catch (IOException localIOException)
        {
          throw new UnmarshalException("error unmarshalling return",  localIOException);
        }
        catch (ClassNotFoundException localClassNotFoundException)
        {
          throw new UnmarshalException("error unmarshalling return",  localClassNotFoundException);
        }
        finally
        {
          ref.done(localRemoteCall );
        }
      }
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (RemoteException localRemoteException)
    {
      throw localRemoteException;
    }
    catch (Exception localException)
    {
      throw new UnexpectedException("undeclared checked exception",  localException);
    }
  }
  
  /**
   * Operation index 8, with the same shape as getAllForJob: one int out and a Vector back.
   */
  public Vector getRestoreJobs(int paramInt)
    throws RemoteException
  {
    try
    {
      if ( useNewInvoke )
      {
        Object localObject1 = ref.invoke(this, getRestoreJobsMethod, new Object[] { new Integer(paramInt) }, -4248942393450708622L);
        return ((Vector)localObject1);
      }
      else
      {
        RemoteCall localRemoteCall  = ref.newCall(this, operations, 8, 3859284847364545357L );
        try
        {
          ObjectOutput localObjectOutput = localRemoteCall.getOutputStream();
          localObjectOutput.writeInt(paramInt);
        }
        catch (IOException localIOException)
        {
          throw new MarshalException("error marshalling arguments", localIOException);
        }
        ref.invoke(localRemoteCall );
        try
        {
          ObjectInput localObjectInput = localRemoteCall.getInputStream();
          Object localObject2 = localObjectInput.readObject();
          Vector localVector = (Vector) localObject2;
          return (localVector);
        }
        catch (IOException localIOException)
        {
          throw new UnmarshalException("error unmarshalling return",  localIOException);
        }
        catch (ClassNotFoundException localClassNotFoundException)
        {
          throw new UnmarshalException("error unmarshalling return",  localClassNotFoundException);
        }
        finally
        {
          ref.done(localRemoteCall );
        }
      }
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (RemoteException localRemoteException)
    {
      throw localRemoteException;
    }
    catch (Exception localException)
    {
      throw new UnexpectedException("undeclared checked exception", localException);
    }
  }
  
  /**
   * Operation index 9: one int goes out and an int comes back.
   */
  public int markDeleted(int paramInt)
    throws RemoteException
  {
    try
    {
      if ( useNewInvoke )
      {
        Object localObject1 = ref.invoke(this, markDeletedMethod, new Object[] { new Integer(paramInt) }, 486005603301448274L);
        return ((Integer)localObject1).intValue();
      }
      else
      {
        RemoteCall localRemoteCall  = ref.newCall(this, operations, 9, 3859284847364545357L);
        try
        {
          ObjectOutput localObjectOutput = localRemoteCall.getOutputStream();
          localObjectOutput.writeInt(paramInt);
        }
        catch (IOException localIOException) 
        {
          throw new MarshalException("error marshalling arguments", localIOException);
        }
        ref.invoke(localRemoteCall  );
        try 
        {
          ObjectInput localObjectInput = localRemoteCall.getInputStream();
          int i = localObjectInput.readInt();
          return (i);
        } 
        catch (IOException localIOException) 
        {
          throw new UnmarshalException("error unmarshalling return", localIOException);
        } 
        finally 
        {
          ref.done(localRemoteCall );
        }
      }
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (RemoteException localRemoteException)
    {
      throw localRemoteException;
    }
    catch (Exception localException)
    {
      throw new UnexpectedException("undeclared checked exception", localException);
    }
  }
  
  /**
   * Operation index 10, the only call that takes three int arguments.
   */
  public int restore(int paramInt1, int paramInt2, int paramInt3)
    throws RemoteException
  {
    try
    {
      if ( useNewInvoke )
      {
        Object localObject1 = ref.invoke(this, restoreMethod, new Object[] { new Integer(paramInt1),
                                         new Integer(paramInt2), new Integer(paramInt3) }, -6612749118711781757L);
        return ((Integer)localObject1).intValue();
      }
      else
      {     
        RemoteCall localRemoteCall = ref.newCall(this, operations, 10, 3859284847364545357L);
        try
        {
          ObjectOutput localObjectOutput = localRemoteCall.getOutputStream();
          // The three ints go out in parameter order, the same order the reflective branch above
          // uses in its array.
          localObjectOutput.writeInt(paramInt1);
          localObjectOutput.writeInt(paramInt2);
          localObjectOutput.writeInt(paramInt3);
        }
        catch (IOException localIOException)
        {
          throw new MarshalException("error marshalling arguments", localIOException);
        }
        ref.invoke(localRemoteCall);
        try
        {
          ObjectInput localObjectInput = localRemoteCall.getInputStream();
          int i = localObjectInput.readInt();
          return (i);
        }
        catch (IOException localIOException)
        {
          throw new UnmarshalException("error unmarshalling return", localIOException);
        }
        finally
        {
          ref.done(localRemoteCall);
        }
      }
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (RemoteException localRemoteException)
    {
      throw localRemoteException;
    }
    catch (Exception localException)
    {
      throw new UnexpectedException("undeclared checked exception", localException);
    }
  }
  
  /**
   * Operation index 11, the last entry in operations; it mixes a primitive argument and an object
   * argument.
   */
  public int updateFilename(int paramInt, String paramString)
    throws RemoteException
  {
    try
    {
      if ( useNewInvoke )
      {
        // The String goes into the array as it is; only the int needs boxing.
        Object localObject1 = ref.invoke(this, updateFilenameMethod, new Object[] { new Integer(paramInt), paramString }, -1917423507350237262L);
        return ((Integer)localObject1).intValue();
      }
      else
      {
        RemoteCall localRemoteCall = ref.newCall(this, operations, 11, 3859284847364545357L);
        try
        {
          ObjectOutput localObjectOutput = localRemoteCall.getOutputStream();
          localObjectOutput.writeInt(paramInt);
          // The int is written first and the String second, matching the signature order in
          // operations; writeObject writes a null String as null.
          localObjectOutput.writeObject(paramString);
        }
        catch (IOException localIOException) 
        {
          throw new MarshalException("error marshalling arguments", localIOException);
        }
        ref.invoke(localRemoteCall);
        try
        {
          ObjectInput localObjectInput = localRemoteCall.getInputStream();
          int i = localObjectInput.readInt();
          return (i);
        }
        catch (IOException localIOException)
        {
          throw new UnmarshalException("error unmarshalling return", localIOException);
        } 
        finally 
        {
          ref.done(localRemoteCall);
        }
      }
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (RemoteException localRemoteException)
    {
      throw localRemoteException;
    }
    catch (Exception localException)
    {
      throw new UnexpectedException("undeclared checked exception", localException);
    }
  }
}
