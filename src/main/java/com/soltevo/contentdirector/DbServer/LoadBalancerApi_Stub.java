/*
 * Client-side proxy for the load balancer API: each method sends its arguments to the remote
 * object and returns the decoded result. The static initializer chooses once between two calling
 * paths. One is a reflective path that passes a Method and a per-method hash to RemoteRef.invoke;
 * the other opens a RemoteCall by operation number and marshals the streams by hand. Both paths
 * use the same operation order and hashes as the server dispatcher. Both rethrow runtime and
 * remote exceptions unchanged and wrap any other checked exception in UnexpectedException.
 */
package com.soltevo.contentdirector.DbServer;

import com.soltevo.contentdirector.Interfaces.FrontEnd.ILoadBalancer;
import com.soltevo.contentdirector.Objects.FrontEnd.LoadBalancer;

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
import java.rmi.server.RemoteObject;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;
import java.util.Vector;

public final class LoadBalancerApi_Stub
    extends RemoteStub
    implements ILoadBalancer, Remote
{
  /**
   * Positions here are the operation numbers passed to newCall, and they match the dispatcher's
   * cases.
   */
  private static final Operation[] operations = new Operation[] {
    new Operation("int create(com.soltevo.contentdirector.Objects.FrontEnd.LoadBalancer)"),
    new Operation("int delete(int)"),
    new Operation("int deletePerm(int)"),
    new Operation("com.soltevo.contentdirector.Objects.FrontEnd.LoadBalancer get(int)"),
    new Operation("java.util.Vector getAll()"),
    new Operation("int modify(com.soltevo.contentdirector.Objects.FrontEnd.LoadBalancer)")
  };
  
  /**
   * Sent with each numbered call so the server can reject a mismatched interface.
   */
  private static final long interfaceHash = -6859698882939852995L;
  
  private static final long serialVersionUID = 2L;
  
  // constructors
  public LoadBalancerApi_Stub() {
    super();
  }
  public LoadBalancerApi_Stub(RemoteRef ref) {
    // Wraps the remote reference that every call goes through.
    super(ref);
  }
  
  // methods from remote interfaces
  
  // implementation of create(LoadBalancer)
  public int create(LoadBalancer $param_LoadBalancer_1)
    throws RemoteException
  {
    try {
      // useNewInvoke is fixed by the static initializer; on this path an int result comes back as
      // a boxed Integer and is unboxed here.
      if (useNewInvoke) {
        Object $result = ref.invoke(this, createMethod, new Object[] {$param_LoadBalancer_1}, 1240877267399135622L);
        return ((Integer) $result).intValue();
      } else {
        // Operation 0 is create in the operations table.
        RemoteCall call = ref.newCall((RemoteObject) this, operations, 0, interfaceHash);
        try {
          ObjectOutput out = call.getOutputStream();
          out.writeObject($param_LoadBalancer_1);
        } catch (java.io.IOException e) {
          throw new MarshalException("error marshalling arguments", e);
        }
        // Sends the call and waits for the reply; the result is read afterwards.
        ref.invoke(call);
        try {
          ObjectInput in = call.getInputStream();
          int $result = in.readInt();
          return $result;
        } catch (java.io.IOException e) {
          throw new UnmarshalException("error unmarshalling return", e);
        } finally {
          // done runs in finally so the call is completed even when reading the result fails.
          ref.done(call);
        }
      }
    } catch (RuntimeException e) {
      // Runtime and remote exceptions pass through unchanged; only other checked exceptions become
      // UnexpectedException, since the method declares only RemoteException.
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Exception e) {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }
  
  // implementation of delete(int)
  public int delete(int $param_int_1)
    throws RemoteException
  {
    try {
      if (useNewInvoke) {
        // The int argument is boxed because the reflective path takes an Object array.
        Object $result = ref.invoke(this, deleteMethod, new Object[] {new Integer($param_int_1)}, -3948655452284703358L);
        return ((Integer) $result).intValue();
      } else {
        RemoteCall call = ref.newCall((RemoteObject) this, operations, 1, interfaceHash);
        try {
          ObjectOutput out = call.getOutputStream();
          // Primitive ints go on the stream with writeInt, matching the dispatcher's readInt.
          out.writeInt($param_int_1);
        } catch (java.io.IOException e) {
          throw new MarshalException("error marshalling arguments", e);
        }
        ref.invoke(call);
        try {
          ObjectInput in = call.getInputStream();
          int $result = in.readInt();
          return $result;
        } catch (java.io.IOException e) {
          throw new UnmarshalException("error unmarshalling return", e);
        } finally {
          ref.done(call);
        }
      }
    } catch (RuntimeException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Exception e) {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }
  
  // implementation of deletePerm(int)
  public int deletePerm(int $param_int_1)
    throws RemoteException
  {
    try {
      if (useNewInvoke) {
        Object $result = ref.invoke(this, deletePermMethod, new Object[] {new Integer($param_int_1)}, -5972585223675534342L);
        return ((Integer) $result).intValue();
      } else {
        RemoteCall call = ref.newCall((RemoteObject) this, operations, 2, interfaceHash);
        try {
          ObjectOutput out = call.getOutputStream();
          out.writeInt($param_int_1);
        } catch (java.io.IOException e) {
          throw new MarshalException("error marshalling arguments", e);
        }
        ref.invoke(call);
        try {
          ObjectInput in = call.getInputStream();
          int $result = in.readInt();
          return $result;
        } catch (java.io.IOException e) {
          throw new UnmarshalException("error unmarshalling return", e);
        } finally {
          ref.done(call);
        }
      }
    } catch (RuntimeException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Exception e) {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }
  
  // implementation of get(int)
  public LoadBalancer get(int $param_int_1)
    throws RemoteException
  {
    try {
      if (useNewInvoke) {
        Object $result = ref.invoke(this, getMethod, new Object[] {new Integer($param_int_1)}, 2642101033031638323L);
        // A null from the server stays null through the cast.
        return 
          ((LoadBalancer) $result);
      } else {
        RemoteCall call = ref.newCall((RemoteObject) this, operations, 3, interfaceHash);
        try {
          ObjectOutput out = call.getOutputStream();
          out.writeInt($param_int_1);
        } catch (java.io.IOException e) {
          throw new MarshalException("error marshalling arguments", e);
        }
        ref.invoke(call);
        try {
          ObjectInput in = call.getInputStream();
          // Objects are read with readObject, so a class missing on the client also becomes an
          // UnmarshalException.
          Object $result = in.readObject();
          return 
            ((LoadBalancer) $result);
        } catch (java.io.IOException e) {
          throw new UnmarshalException("error unmarshalling return", e);
        } catch (java.lang.ClassNotFoundException e) {
          throw new UnmarshalException("error unmarshalling return", e);
        } finally {
          ref.done(call);
        }
      }
    } catch (RuntimeException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Exception e) {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }
  
  // implementation of getAll()
  public Vector getAll()
    throws RemoteException
  {
    try {
      if (useNewInvoke) {
        // No arguments are passed, so the argument array is null.
        Object $result = ref.invoke(this, getAllMethod, null, 899699787927145132L);
        return 
          ((Vector) $result);
      } else {
        RemoteCall call = ref.newCall((RemoteObject) this, operations, 4, interfaceHash);
        // Nothing is written before invoking, matching the dispatcher, which releases the input
        // stream unread for getAll.
        ref.invoke(call);
        try {
          ObjectInput in = call.getInputStream();
          Object $result = in.readObject();
          return 
            ((Vector) $result);
        } catch (java.io.IOException e) {
          throw new UnmarshalException("error unmarshalling return", e);
        } catch (java.lang.ClassNotFoundException e) {
          throw new UnmarshalException("error unmarshalling return", e);
        } finally {
          ref.done(call);
        }
      }
    } catch (RuntimeException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Exception e) {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }
  
  // implementation of modify(LoadBalancer)
  public int modify(LoadBalancer $param_LoadBalancer_1)
    throws RemoteException
  {
    try {
      if (useNewInvoke) {
        Object $result = ref.invoke(this, modifyMethod, new Object[] {$param_LoadBalancer_1}, -1203050017664352604L);
        return ((Integer) $result).intValue();
      } else {
        // Operation 5 is modify; the LoadBalancer is sent whole with writeObject.
        RemoteCall call = ref.newCall((RemoteObject) this, operations, 5, interfaceHash);
        try {
          ObjectOutput out = call.getOutputStream();
          out.writeObject($param_LoadBalancer_1);
        } catch (java.io.IOException e) {
          throw new MarshalException("error marshalling arguments", e);
        }
        ref.invoke(call);
        try {
          ObjectInput in = call.getInputStream();
          int $result = in.readInt();
          return $result;
        } catch (java.io.IOException e) {
          throw new UnmarshalException("error unmarshalling return", e);
        } finally {
          ref.done(call);
        }
      }
    } catch (RuntimeException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Exception e) {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }
  
  // reflective invoke support, used when RemoteRef offers invoke(Remote, Method, Object[], long)
  private static boolean useNewInvoke;
  /**
   * Method handles looked up from ILoadBalancer for the reflective path; they stay null when
   * useNewInvoke is false.
   */
  private static Method createMethod;
  private static Method deleteMethod;
  private static Method deletePermMethod;
  private static Method getMethod;
  private static Method getAllMethod;
  private static Method modifyMethod;
  static {
    try {
      Class remoteRefClass = RemoteRef.class;
      Class remoteClass = Remote.class;
      Class methodClass = Method.class;
      Class objectArrayClass = Object[].class;
      // Only probes for the four-argument invoke; if RemoteRef lacks it, NoSuchMethodException
      // skips the rest and selects the stream-based path.
      remoteRefClass.getMethod("invoke", 
        new Class[] { remoteClass, methodClass, objectArrayClass, long.class });
      Class iLoadBalancerClass = ILoadBalancer.class;
      Class loadBalancerClass = LoadBalancer.class;
      createMethod = iLoadBalancerClass.getMethod("create", 
        new Class[] { loadBalancerClass });
      deleteMethod = iLoadBalancerClass.getMethod("delete", 
        new Class[] { Integer.TYPE });
      deletePermMethod = iLoadBalancerClass.getMethod("deletePerm", 
        new Class[] { Integer.TYPE });
      getMethod = iLoadBalancerClass.getMethod("get", 
        new Class[] { Integer.TYPE });
      getAllMethod = iLoadBalancerClass.getMethod("getAll", 
        new Class[] { });
      modifyMethod = iLoadBalancerClass.getMethod("modify", 
        new Class[] { loadBalancerClass });
      // Set true only after the invoke probe and all six interface lookups succeed; a failed
      // lookup of any method also lands in the catch and turns it off.
      useNewInvoke = true;
    } catch (NoSuchMethodException e) {
      useNewInvoke = false;
    }
  }
}
