/*
 * Server-side RMI dispatcher for the load balancer API: it receives a RemoteCall, works out which
 * of the six operations is meant, unmarshals the arguments, calls the matching method on a
 * LoadBalancerApi and writes the result back. The operations table lists methods in the same order
 * as the opnum cases in dispatch. The stub uses the same order and hashes, so the three must
 * change together.
 */
package com.soltevo.contentdirector.DbServer;

import com.soltevo.contentdirector.Objects.FrontEnd.LoadBalancer;

import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.Skeleton;
import java.rmi.server.SkeletonMismatchException;
import java.util.Vector;

public final class LoadBalancerApi_Skel implements Skeleton
{
  /**
   * The index in this array is the operation number used by the switch in dispatch.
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
   * Checked against the caller's hash whenever an explicit operation number is sent.
   */
  private static final long interfaceHash = -6859698882939852995L;
  
  public Operation[] getOperations() {
    // Hands out a copy so callers cannot alter the shared static table.
    return operations.clone();
  }
  
  public void dispatch(Remote obj, RemoteCall call, int opnum, long hash)
      throws Exception
  {
    // A negative opnum means the caller named the method by its per-method hash instead. Each
    // known hash maps to the case of the same method, and any other hash is rejected.
    if (opnum < 0) {
      if (hash == 1240877267399135622L) {
        opnum = 0;
      } else if (hash == -3948655452284703358L) {
        opnum = 1;
      } else if (hash == -5972585223675534342L) {
        opnum = 2;
      } else if (hash == 2642101033031638323L) {
        opnum = 3;
      } else if (hash == 899699787927145132L) {
        opnum = 4;
      } else if (hash == -1203050017664352604L) {
        opnum = 5;
      } else {
        throw new UnmarshalException("invalid method hash");
      }
    } else {
      // With a numbered call the whole interface hash must match; otherwise the caller and this
      // dispatcher disagree on the method list.
      if (hash != interfaceHash)
        throw new SkeletonMismatchException("interface hash mismatch");
    }
    
    // The remote object must be a LoadBalancerApi; anything else fails here with
    // ClassCastException.
    LoadBalancerApi server = (LoadBalancerApi) obj;
    switch (opnum) {
    case 0: // create(LoadBalancer)
      {
        LoadBalancer $param_LoadBalancer_1;
        try {
          ObjectInput in = call.getInputStream();
          $param_LoadBalancer_1 = (LoadBalancer) in.readObject();
        } catch (java.io.IOException e) {
          throw new UnmarshalException("error unmarshalling arguments", e);
        } catch (java.lang.ClassNotFoundException e) {
         throw new UnmarshalException("error unmarshalling arguments", e);
        } finally {
          // The input stream is released in finally before the server method runs, whether reading
          // succeeded or not.
          call.releaseInputStream();
        }
        // Exceptions thrown by the server method itself are not caught here and propagate out of
        // dispatch to the RMI runtime.
        int $result = server.create($param_LoadBalancer_1);
        try {
          // getResultStream(true) marks a normal return before the int result is written.
          ObjectOutput out = call.getResultStream(true);
          out.writeInt($result);
        } catch (java.io.IOException e) {
          throw new MarshalException("error marshalling return", e);
        }
        break;
      }
    case 1: // delete(int)
      {
        int $param_int_1;
        try {
          ObjectInput in = call.getInputStream();
          $param_int_1 = in.readInt();
        } catch (java.io.IOException e) {
          throw new UnmarshalException("error unmarshalling arguments", e);
        } finally {
          call.releaseInputStream();
        }
        int $result = server.delete($param_int_1);
        try {
          ObjectOutput out = call.getResultStream(true);
          out.writeInt($result);
        } catch (java.io.IOException e) {
          throw new MarshalException("error marshalling return", e);
        }
        break;
      }
    case 2: // deletePerm(int)
      {
        int $param_int_1;
        try {
          ObjectInput in = call.getInputStream();
          $param_int_1 = in.readInt();
        } catch (java.io.IOException e) {
          throw new UnmarshalException("error unmarshalling arguments", e);
        } finally {
          call.releaseInputStream();
        }
        int $result = server.deletePerm($param_int_1);
        try {
          ObjectOutput out = call.getResultStream(true);
          out.writeInt($result);
        } catch (java.io.IOException e) {
          throw new MarshalException("error marshalling return", e);
        }
        break;
      }
    case 3: // get(int)
      {
        int $param_int_1;
        try {
          ObjectInput in = call.getInputStream();
          $param_int_1 = in.readInt();
        } catch (java.io.IOException e) {
          throw new UnmarshalException("error unmarshalling arguments", e);
        } finally {
          call.releaseInputStream();
        }
        LoadBalancer $result = server.get($param_int_1);
        try {
          ObjectOutput out = call.getResultStream(true);
          // A null LoadBalancer from get is written as a null object.
          out.writeObject($result);
        } catch (java.io.IOException e) {
          throw new MarshalException("error marshalling return", e);
        }
        break;
      }
    case 4: // getAll()
      {
        // getAll takes no arguments, so the input stream is released without being read.
        call.releaseInputStream();
        Vector $result = server.getAll();
        try {
          ObjectOutput out = call.getResultStream(true);
          out.writeObject($result);
        } catch (java.io.IOException e) {
          throw new MarshalException("error marshalling return", e);
        }
        break;
      }
    case 5: // modify(LoadBalancer)
      {
        LoadBalancer $param_LoadBalancer_1;
        try {
          ObjectInput in = call.getInputStream();
          $param_LoadBalancer_1 = (LoadBalancer) in.readObject();
        } catch (java.io.IOException e) {
          throw new UnmarshalException("error unmarshalling arguments", e);
        } catch (java.lang.ClassNotFoundException e) {
         throw new UnmarshalException("error unmarshalling arguments", e);
        } finally {
          call.releaseInputStream();
        }
        int $result = server.modify($param_LoadBalancer_1);
        try {
          ObjectOutput out = call.getResultStream(true);
          out.writeInt($result);
        } catch (java.io.IOException e) {
          throw new MarshalException("error marshalling return", e);
        }
        break;
      }
    default:
      // Any number outside 0 to 5 is rejected.
      throw new UnmarshalException("invalid method number");
    }
  }
}
