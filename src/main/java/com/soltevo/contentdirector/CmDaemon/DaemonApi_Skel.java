/*
 * Receives Java RMI calls for a DaemonApi object and turns each one into a local method call.
 * dispatch first works out which operation is wanted, either from a per-method hash or from an
 * operation number checked against the interface hash. It then reads that operation's arguments
 * from the call's input stream, releases the input stream, invokes the matching DaemonApi method
 * and writes the result to the call's result stream. The operations table and the case labels in
 * dispatch share one numbering, so each entry's array position must equal its case label. Only the
 * eight methods listed in the table can be reached this way.
 */
package com.soltevo.contentdirector.CmDaemon;

import com.soltevo.contentdirector.Objects.FrontEnd.Status;

import java.io.IOException;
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

public final class DaemonApi_Skel implements Skeleton {
    /**
     * Position in this array is the operation number used by dispatch: index 0 is getAllServices,
     * 3 is setParameters and 7 is stop(Vector). Reordering entries without renumbering the switch
     * cases would send calls to the wrong method.
     */
    private static final Operation[] operations = {
	new Operation("java.util.Vector getAllServices()"),
	new Operation("com.soltevo.contentdirector.Objects.FrontEnd.Status ping(int)"),
	new Operation("com.soltevo.contentdirector.Objects.FrontEnd.Status ping(java.util.Vector)"),
	new Operation("int setParameters(java.lang.String)"),
	new Operation("com.soltevo.contentdirector.Objects.FrontEnd.Status start(int)"),
	new Operation("com.soltevo.contentdirector.Objects.FrontEnd.Status start(java.util.Vector)"),
	new Operation("com.soltevo.contentdirector.Objects.FrontEnd.Status stop(int)"),
	new Operation("com.soltevo.contentdirector.Objects.FrontEnd.Status stop(java.util.Vector)")
    };
    
    /**
     * Holds the same value as the literal that dispatch compares against when the caller supplies
     * a non-negative operation number.
     */
    private static final long interfaceHash = 248680253959202512L;
    
    /**
     * Any IOException while reading arguments or writing a result is rethrown as
     * UnmarshalException or MarshalException. Exceptions thrown by the DaemonApi method itself
     * propagate out of dispatch unchanged.
     */
    public void dispatch(Remote obj, RemoteCall call, int opnum, long hash)
	throws Exception
    {
	// A negative opnum means the caller names the method only by its hash, so the hash is mapped
	// to a table index. An unknown hash is rejected before any argument is read.
	if (opnum < 0) {
	    if (hash == -4928017611002562804L)
		opnum = 0;
	    else if (hash == -4064554195791821516L)
		opnum = 1;
	    else if (hash == 5907538340480017311L)
		opnum = 2;
	    else if (hash == -5579170554766519769L)
		opnum = 3;
	    else if (hash == 9032526071900308597L)
		opnum = 4;
	    else if (hash == 8864794973463032901L)
		opnum = 5;
	    else if (hash == 4920599629916415403L)
		opnum = 6;
	    else if (hash == -3245908618110367799L)
		opnum = 7;
	    else
		throw new UnmarshalException("invalid method hash");
	} else {
	    // With a non-negative opnum the hash must equal interfaceHash. Otherwise the caller's
	    // numbering may differ from this table, and the same number could select a different
	    // method.
	    if (hash != 248680253959202512L)
		throw new SkeletonMismatchException("interface hash mismatch");
	}
	// Throws ClassCastException if the object handed in is not a DaemonApi.
	DaemonApi server = (DaemonApi) obj;
	switch (opnum) {
	case 0: {
	    {
		// getAllServices takes no arguments, so the input stream is released at once, before the
		// server method runs.
		call.releaseInputStream();
		Vector $result = server.getAllServices();
		try {
		    // Passing true asks for a result stream that marks a normal return; the Vector is then
		    // serialized back to the caller.
		    ObjectOutput out = call.getResultStream(true);
		    out.writeObject($result);
		} catch (IOException ex) {
		    throw new MarshalException("error marshalling return", ex);
		}
	    }
	    break;
	}
	case 1: {
	    {
		com.soltevo.contentdirector.Objects.FrontEnd.Status $result;
		int $param_int_1;
		try {
		    ObjectInput in = call.getInputStream();
		    $param_int_1 = in.readInt();
		} catch (IOException ioe) {
		    throw
			new UnmarshalException("error unmarshalling arguments",
					       ioe);
		} finally {
		    // The finally releases the input stream whether or not reading succeeded, so it is
		    // freed before ping runs or before the unmarshalling error leaves the method.
		    call.releaseInputStream();
		}
		$result = server.ping($param_int_1);
		try {
		    ObjectOutput out = call.getResultStream(true);
		    out.writeObject($result);
		} catch (IOException ex) {
		    throw new MarshalException("error marshalling return", ex);
		}
	    }
	    break;
	}
	case 2: {
	    {
		com.soltevo.contentdirector.Objects.FrontEnd.Status $result;
		Vector $param_Vector_2;
		try {
		    ObjectInput in = call.getInputStream();
		    // readObject can also fail with ClassNotFoundException when the stream names a class
		    // not available here. Both kinds of failure become an UnmarshalException with the
		    // cause attached.
		    $param_Vector_2 = (Vector) in.readObject();
		} catch (IOException e) {
		    throw
			new UnmarshalException("error unmarshalling arguments",
					       e);
		} catch (ClassNotFoundException e) {
		    throw
			new UnmarshalException("error unmarshalling arguments",
					       e);
		} finally {
		    call.releaseInputStream();
		}
		$result = server.ping($param_Vector_2);
		try {
		    ObjectOutput out = call.getResultStream(true);
		    out.writeObject($result);
		} catch (IOException ex) {
		    throw new MarshalException("error marshalling return", ex);
		}
	    }
	    break;
	}
	case 3: {
	    {
		int $result;
		String $param_String_3;
		try {
		    ObjectInput in = call.getInputStream();
		    $param_String_3 = (String) in.readObject();
		} catch (IOException e) {
		    throw
			new UnmarshalException("error unmarshalling arguments",
					       e);
		} catch (ClassNotFoundException e) {
		    throw
			new UnmarshalException("error unmarshalling arguments",
					       e);
		} finally {
		    call.releaseInputStream();
		}
		$result = server.setParameters($param_String_3);
		try {
		    ObjectOutput out = call.getResultStream(true);
		    // The int result is written with writeInt rather than writeObject, matching the
		    // primitive return type in the table entry for setParameters.
		    out.writeInt($result);
		} catch (IOException ex) {
		    throw new MarshalException("error marshalling return", ex);
		}
	    }
	    break;
	}
	case 4: {
	    {
		com.soltevo.contentdirector.Objects.FrontEnd.Status $result;
		int $param_int_1;
		try {
		    ObjectInput in = call.getInputStream();
		    $param_int_1 = in.readInt();
		} catch (IOException ioe) {
		    throw
			new UnmarshalException("error unmarshalling arguments",
					       ioe);
		} finally {
		    call.releaseInputStream();
		}
		$result = server.start($param_int_1);
		try {
		    ObjectOutput out = call.getResultStream(true);
		    out.writeObject($result);
		} catch (IOException ex) {
		    throw new MarshalException("error marshalling return", ex);
		}
	    }
	    break;
	}
	case 5: {
	    {
		com.soltevo.contentdirector.Objects.FrontEnd.Status $result;
		Vector $param_Vector_2;
		try {
		    ObjectInput in = call.getInputStream();
		    $param_Vector_2 = (Vector) in.readObject();
		} catch (IOException e) {
		    throw
			new UnmarshalException("error unmarshalling arguments",
					       e);
		} catch (ClassNotFoundException e) {
		    throw
			new UnmarshalException("error unmarshalling arguments",
					       e);
		} finally {
		    call.releaseInputStream();
		}
		$result = server.start($param_Vector_2);
		try {
		    ObjectOutput out = call.getResultStream(true);
		    out.writeObject($result);
		} catch (IOException ex) {
		    throw new MarshalException("error marshalling return", ex);
		}
	    }
	    break;
	}
	case 6: {
	    {
		com.soltevo.contentdirector.Objects.FrontEnd.Status $result;
		int $param_int_1;
		try {
		    ObjectInput in = call.getInputStream();
		    $param_int_1 = in.readInt();
		} catch (IOException ioe) {
		    throw
			new UnmarshalException("error unmarshalling arguments",
					       ioe);
		} finally {
		    call.releaseInputStream();
		}
		$result = server.stop($param_int_1);
		try {
		    ObjectOutput out = call.getResultStream(true);
		    out.writeObject($result);
		} catch (IOException ex) {
		    throw new MarshalException("error marshalling return", ex);
		}
	    }
	    break;
	}
	case 7: {
	    {
		com.soltevo.contentdirector.Objects.FrontEnd.Status $result;
		Vector $param_Vector_2;
		try {
		    ObjectInput in = call.getInputStream();
		    $param_Vector_2 = (Vector) in.readObject();
		} catch (IOException e) {
		    throw
			new UnmarshalException("error unmarshalling arguments",
					       e);
		} catch (ClassNotFoundException e) {
		    throw
			new UnmarshalException("error unmarshalling arguments",
					       e);
		} finally {
		    call.releaseInputStream();
		}
		$result = server.stop($param_Vector_2);
		try {
		    ObjectOutput out = call.getResultStream(true);
		    out.writeObject($result);
		} catch (IOException ex) {
		    throw new MarshalException("error marshalling return", ex);
		}
	    }
	    break;
	}
	default:
	    // Reached when opnum is 8 or more and the interface hash matched.
	    throw new UnmarshalException("invalid method number");
	}
    }
    
    public Operation[] getOperations() {
	// Returns a copy so that callers cannot change the shared static table that defines the
	// numbering.
	return DaemonApi_Skel.operations.clone();
    }
}
