/*
 * Server-side dispatcher that turns an incoming remote call into a call on a CcmEventApi object:
 * dispatch works out the operation number, reads the single serialized argument, runs the matching
 * notify method and writes its int result back. Operation 0 carries one Assignment and operation 1
 * a Vector, in the same order as the operations table and the client stub's call indexes. A call
 * names its method either by a per-method hash with a negative number, or by an index plus an
 * interface-wide hash that must equal interfaceHash.
 */
package com.soltevo.contentdirector.CCManager;

import com.soltevo.contentdirector.Objects.FrontEnd.Assignment;

import java.io.IOException;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.Skeleton;
import java.rmi.server.SkeletonMismatchException;
import java.util.Vector;

public final class CcmEventApi_Skel implements Skeleton {
  /**
   * Signatures in index order; the case numbers in dispatch must stay aligned with the positions
   * in this array.
   */
  private static final Operation[] operations;
  private static final long interfaceHash;
  
  static {
    operations = new Operation[] { new Operation("int notifyWithNewAssignment(com.soltevo.contentdirector.Objects.FrontEnd.Assignment)"), new Operation("int notifyWithNewAssignments(java.util.Vector)") };
    interfaceHash = 4488153001126333432L;
  }
  
  public void dispatch(Remote remote, RemoteCall call, int opnum, long hash) throws Exception {
    // A negative operation number means the method is selected by its hash
    if (opnum < 0) {
      if (hash == -5537388573473809594L) {
        opnum = 0;
      } else if (hash == 6849360451345218723L) {
        opnum = 1;
      } else {
        throw new UnmarshalException("invalid method hash");
      }
    } else if (hash != 4488153001126333432L) {
      throw new SkeletonMismatchException("interface hash mismatch");
    }
    CcmEventApi server = (CcmEventApi) remote;
    switch (opnum) {
      case 0: {
        Assignment assignment;
        try {
          assignment = (Assignment) call.getInputStream().readObject();
        } catch (IOException e) {
          throw new UnmarshalException("error unmarshalling arguments", e);
        } catch (ClassNotFoundException e) {
          throw new UnmarshalException("error unmarshalling arguments", e);
        } finally {
          // The argument stream is released before the server method runs, whether or not reading
          // succeeded.
          call.releaseInputStream();
        }
        int result = server.notifyWithNewAssignment(assignment);
        try {
          // Passing true marks a normal return, so the client reads an int here rather than an
          // exception.
          call.getResultStream(true).writeInt(result);
        } catch (IOException e) {
          throw new MarshalException("error marshalling return", e);
        }
        break;
      }
      case 1: {
        Vector vector;
        try {
          vector = (Vector) call.getInputStream().readObject();
        } catch (IOException e) {
          throw new UnmarshalException("error unmarshalling arguments", e);
        } catch (ClassNotFoundException e) {
          throw new UnmarshalException("error unmarshalling arguments", e);
        } finally {
          call.releaseInputStream();
        }
        int result = server.notifyWithNewAssignments(vector);
        try {
          call.getResultStream(true).writeInt(result);
        } catch (IOException e) {
          throw new MarshalException("error marshalling return", e);
        }
        break;
      }
      default:
        throw new UnmarshalException("invalid method number");
    }
  }
  
  /**
   * A copy is returned so callers cannot change the shared static table.
   */
  public Operation[] getOperations() { return operations.clone(); }

}
