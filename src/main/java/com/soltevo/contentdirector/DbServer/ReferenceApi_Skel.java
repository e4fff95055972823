/*
 * Server-side RMI skeleton for ReferenceApi: it takes an incoming RemoteCall, works out which of
 * seventeen no-argument lookup methods it targets, calls that method on the server object and
 * writes the returned RefMap back to the caller. A call arrives in one of two forms. It either has
 * a negative operation number plus a per-method hash, or a non-negative operation number plus an
 * interface hash that must equal interfaceHash. Both forms resolve to a method id from 0 to 16,
 * which the switch maps to one method in the same order as the operations array. getOperations
 * hands out a copy of that array.
 */
package com.soltevo.contentdirector.DbServer;

import com.soltevo.contentdirector.Objects.FrontEnd.RefMap;

import java.io.IOException;
import java.io.ObjectOutput;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.Skeleton;
import java.rmi.server.SkeletonMismatchException;

/**
 * Holds no instance state, only static tables, so one instance can dispatch calls for any
 * ReferenceApi object passed to dispatch.
 */
public final class ReferenceApi_Skel implements Skeleton
{
  /**
   * The position in this array is the operation number a caller sends, and entry i describes the
   * method run by case i; for example, index 4 is getEncryptionLevels. Reordering this array
   * without reordering the switch would send calls to the wrong method.
   */
  private static final Operation[] operations = {
    new Operation("com.soltevo.contentdirector.Objects.FrontEnd.RefMap getByteQuorums()"),
    new Operation("com.soltevo.contentdirector.Objects.FrontEnd.RefMap getCompressions()"),
    new Operation("com.soltevo.contentdirector.Objects.FrontEnd.RefMap getContactTypes()"),
    new Operation("com.soltevo.contentdirector.Objects.FrontEnd.RefMap getContentGroupTypes()"),
    new Operation("com.soltevo.contentdirector.Objects.FrontEnd.RefMap getEncryptionLevels()"),
    new Operation("com.soltevo.contentdirector.Objects.FrontEnd.RefMap getFrequencies()"),
    new Operation("com.soltevo.contentdirector.Objects.FrontEnd.RefMap getJobStatuses()"),
    new Operation("com.soltevo.contentdirector.Objects.FrontEnd.RefMap getJobTypes()"),
    new Operation("com.soltevo.contentdirector.Objects.FrontEnd.RefMap getLogLevels()"),
    new Operation("com.soltevo.contentdirector.Objects.FrontEnd.RefMap getNotifyTypes()"),
    new Operation("com.soltevo.contentdirector.Objects.FrontEnd.RefMap getPriorities()"),
    new Operation("com.soltevo.contentdirector.Objects.FrontEnd.RefMap getPrivileges()"),
    new Operation("com.soltevo.contentdirector.Objects.FrontEnd.RefMap getSchemes()"),
    new Operation("com.soltevo.contentdirector.Objects.FrontEnd.RefMap getSecurityLevels()"),
    new Operation("com.soltevo.contentdirector.Objects.FrontEnd.RefMap getServerStatuses()"),
    new Operation("com.soltevo.contentdirector.Objects.FrontEnd.RefMap getServerTypes()"),
    new Operation("com.soltevo.contentdirector.Objects.FrontEnd.RefMap getWeekdays()")
  };

  /**
   * This is the expected interface hash for the operation-number form of a call; dispatch compares
   * against the same literal directly rather than reading this field, so the two values must stay
   * equal.
   */
  private static final long interfaceHash = -3289836959387425650L;

  /**
   * Precondition: obj must be a ReferenceApi, otherwise the cast below throws ClassCastException.
   * Exceptions thrown by the called server method are not caught here and propagate out of
   * dispatch unchanged.
   */
  public void dispatch(Remote obj, RemoteCall call, int opnum, long hash)
    throws Exception
  {
    int __method_id;

    // A negative operation number means the method is identified by its hash.
    if (opnum < 0) {
      // Each hash maps to the same id as its method's position in operations. A hash that matches
      // none is rejected before the input stream is released or any method runs.
      if (hash == 2728341216768254254L) {
        __method_id = 0;
      } else if (hash == 898606058970151596L) {
        __method_id = 1;
      } else if (hash == -5726489896666824780L) {
        __method_id = 2;
      } else if (hash == -4299925014969505702L) {
        __method_id = 3;
      } else if (hash == -1839697968723444087L) {
        __method_id = 4;
      } else if (hash == 4440569328852705822L) {
        __method_id = 5;
      } else if (hash == -7363465997633366446L) {
        __method_id = 6;
      } else if (hash == 2270994344545238167L) {
        __method_id = 7;
      } else if (hash == -6769822912534782964L) {
        __method_id = 8;
      } else if (hash == -1790399147595141138L) {
        __method_id = 9;
      } else if (hash == 8802954704117356261L) {
        __method_id = 10;
      } else if (hash == 2992036781619374379L) {
        __method_id = 11;
      } else if (hash == -4312858263247940545L) {
        __method_id = 12;
      } else if (hash == 5122877531478760254L) {
        __method_id = 13;
      } else if (hash == -650854230363751289L) {
        __method_id = 14;
      } else if (hash == -7348161170098932084L) {
        __method_id = 15;
      } else if (hash == -783459559456847166L) {
        __method_id = 16;
      } else {
        throw new UnmarshalException("invalid method hash");
      }
    }
    else {
      // In this form the hash argument carries the interface hash, not a method hash, and any
      // value other than the interfaceHash value fails with SkeletonMismatchException.
      if (hash != -3289836959387425650L) {
        throw new SkeletonMismatchException("interface hash mismatch");
      }

      // The operation number is used as the id without a range check here; an out-of-range value
      // such as 17 gets past this point and is rejected only by the switch default.
      __method_id = opnum;
    }

    ReferenceApi server = (ReferenceApi)obj;
    RefMap $result;
    ObjectOutput out;
    switch (__method_id)
    {
    case 0:
      // None of these methods take arguments, so the input stream is released right away, before
      // the server method runs.
      call.releaseInputStream();
      $result = server.getByteQuorums();
      try {
        // Passing true asks for a result stream for a normal return. Only failures while getting
        // or writing that stream are wrapped as MarshalException; an exception from getByteQuorums
        // itself propagates as is.
        out = call.getResultStream(true);
        out.writeObject($result);
      } catch (IOException e) {
        throw new MarshalException("error marshalling return", e);
      }
      break;
    // Cases 1 to 16 repeat the case 0 pattern, each with a different server method.
    case 1:
      call.releaseInputStream();
      $result = server.getCompressions();
      try {
        out = call.getResultStream(true);
        out.writeObject($result);
      } catch (IOException e) {
        throw new MarshalException("error marshalling return", e);
      }
      break;
    case 2:
      call.releaseInputStream();
      $result = server.getContactTypes();
      try {
        out = call.getResultStream(true);
        out.writeObject($result);
      } catch (IOException e) {
        throw new MarshalException("error marshalling return", e);
      }
      break;
    case 3:
      call.releaseInputStream();
      $result = server.getContentGroupTypes();
      try {
        out = call.getResultStream(true);
        out.writeObject($result);
      } catch (IOException e) {
        throw new MarshalException("error marshalling return", e);
      }
      break;
    case 4:
      call.releaseInputStream();
      $result = server.getEncryptionLevels();
      try {
        out = call.getResultStream(true);
        out.writeObject($result);
      } catch (IOException e) {
        throw new MarshalException("error marshalling return", e);
      }
      break;
    case 5:
      call.releaseInputStream();
      $result = server.getFrequencies();
      try {
        out = call.getResultStream(true);
        out.writeObject($result);
      } catch (IOException e) {
        throw new MarshalException("error marshalling return", e);
      }
      break;
    case 6:
      call.releaseInputStream();
      $result = server.getJobStatuses();
      try {
        out = call.getResultStream(true);
        out.writeObject($result);
      } catch (IOException e) {
        throw new MarshalException("error marshalling return", e);
      }
      break;
    case 7:
      call.releaseInputStream();
      $result = server.getJobTypes();
      try {
        out = call.getResultStream(true);
        out.writeObject($result);
      } catch (IOException e) {
        throw new MarshalException("error marshalling return", e);
      }
      break;
    case 8:
      call.releaseInputStream();
      $result = server.getLogLevels();
      try {
        out = call.getResultStream(true);
        out.writeObject($result);
      } catch (IOException e) {
        throw new MarshalException("error marshalling return", e);
      }
      break;
    case 9:
      call.releaseInputStream();
      $result = server.getNotifyTypes();
      try {
        out = call.getResultStream(true);
        out.writeObject($result);
      } catch (IOException e) {
        throw new MarshalException("error marshalling return", e);
      }
      break;
    case 10:
      call.releaseInputStream();
      $result = server.getPriorities();
      try {
        out = call.getResultStream(true);
        out.writeObject($result);
      } catch (IOException e) {
        throw new MarshalException("error marshalling return", e);
      }
      break;
    case 11:
      call.releaseInputStream();
      $result = server.getPrivileges();
      try {
        out = call.getResultStream(true);
        out.writeObject($result);
      } catch (IOException e) {
        throw new MarshalException("error marshalling return", e);
      }
      break;
    case 12:
      call.releaseInputStream();
      $result = server.getSchemes();
      try {
        out = call.getResultStream(true);
        out.writeObject($result);
      } catch (IOException e) {
        throw new MarshalException("error marshalling return", e);
      }
      break;
    case 13:
      call.releaseInputStream();
      $result = server.getSecurityLevels();
      try {
        out = call.getResultStream(true);
        out.writeObject($result);
      } catch (IOException e) {
        throw new MarshalException("error marshalling return", e);
      }
      break;
    case 14:
      call.releaseInputStream();
      $result = server.getServerStatuses();
      try {
        out = call.getResultStream(true);
        out.writeObject($result);
      } catch (IOException e) {
        throw new MarshalException("error marshalling return", e);
      }
      break;
    case 15:
      call.releaseInputStream();
      $result = server.getServerTypes();
      try {
        out = call.getResultStream(true);
        out.writeObject($result);
      } catch (IOException e) {
        throw new MarshalException("error marshalling return", e);
      }
      break;
    case 16:
      call.releaseInputStream();
      $result = server.getWeekdays();
      try {
        out = call.getResultStream(true);
        out.writeObject($result);
      } catch (IOException e) {
        throw new MarshalException("error marshalling return", e);
      }
      break;
    default:
      // Reached only in the operation-number form, since every accepted hash maps to an id from 0
      // to 16.
      throw new UnmarshalException("invalid method number");
    }
  }

  public Operation[] getOperations()
  {
    try
    {
      // Returns a copy so callers cannot change the shared static array that defines the operation
      // numbers.
      return operations.clone();
    } catch (Throwable t) {
      // rethrow is declared to return RuntimeException so this line can be written as a throw
      // statement; at run time the original throwable is thrown as is, whether checked or not.
      throw rethrow(t);
    }
  }

  // Rethrows any throwable without having to declare it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T
  {
    // The cast to T is unchecked and erased, so no cast happens at run time and t itself is
    // thrown.
    throw (T) t;
  }
}
