/*
 * Receives incoming RMI calls for an LbmStandardApi and turns each into a local call. dispatch
 * works out which method was requested, reads the two arguments from the call's input stream,
 * invokes serverAdd or serverRemove on the target, and writes the int result back. The operations
 * array and interfaceHash must match those in LbmStandardApi_Stub, since both sides identify
 * methods by them.
 */
package com.soltevo.contentdirector.LbManager;

import com.soltevo.contentdirector.Objects.FrontEnd.NetsegBalancer;
import com.soltevo.contentdirector.Objects.FrontEnd.Server;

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

public final class LbmStandardApi_Skel implements Skeleton {
    /**
     * The position in this array is the operation number: 0 is serverAdd and 1 is serverRemove,
     * matching the switch cases in dispatch.
     */
    private static final Operation[] operations = {
	new Operation("int serverAdd(com.soltevo.contentdirector.Objects.FrontEnd.NetsegBalancer, com.soltevo.contentdirector.Objects.FrontEnd.Server)"),
	new Operation("int serverRemove(com.soltevo.contentdirector.Objects.FrontEnd.NetsegBalancer, com.soltevo.contentdirector.Objects.FrontEnd.Server)")
    };
    
    private static final long interfaceHash = -5025938285637315233L;
    
    public Operation[] getOperations() {
	// Returns a copy so callers cannot change the shared static array.
	return operations.clone();
    }
    
    public void dispatch(Remote obj, RemoteCall call, int opnum, long hash)
	throws Exception
    {
	// A negative opnum means the caller sent a per-method hash instead of an index, so the hash is
	// mapped to an index here. Otherwise the index is accepted only when the interface hash
	// matches, which catches a stub built against a different interface.
	if (opnum < 0) {
	    if (hash == -7742347046874610798L) {
		opnum = 0;
	    } else if (hash == 3266470210649426794L) {
		opnum = 1;
	    } else {
		throw new UnmarshalException("invalid method hash");
	    }
	} else {
	    if (hash != interfaceHash)
		throw new SkeletonMismatchException("interface hash mismatch");
	}
	// Throws ClassCastException if the exported object is not an LbmStandardApi.
	LbmStandardApi server = (LbmStandardApi) obj;
	switch (opnum) {
	case 0:
	    {
		NetsegBalancer $param_NetsegBalancer_1;
		Server $param_Server_2;
		try {
		    ObjectInput in = call.getInputStream();
		    $param_NetsegBalancer_1 = (NetsegBalancer) in.readObject();
		    $param_Server_2 = (Server) in.readObject();
		} catch (IOException e) {
		    throw new UnmarshalException("error unmarshalling arguments", e);
		}
		catch (ClassNotFoundException e) {
		    throw new UnmarshalException("error unmarshalling arguments", e);
		}
		finally {
		    // Released in finally so the input stream is freed even when reading an argument
		    // fails.
		    call.releaseInputStream();
		}
		// An exception from serverAdd propagates out of dispatch before any result is written.
		int $result = server.serverAdd($param_NetsegBalancer_1, $param_Server_2);
		try {
		    // true marks a normal return rather than an exception result.
		    ObjectOutput out = call.getResultStream(true);
		    out.writeInt($result);
		} catch (IOException e) {
		    throw new MarshalException("error marshalling return", e);
		}
		break;
	    }
	case 1:
	    {
		NetsegBalancer $param_NetsegBalancer_1;
		Server $param_Server_2;
		try {
		    ObjectInput in = call.getInputStream();
		    $param_NetsegBalancer_1 = (NetsegBalancer) in.readObject();
		    $param_Server_2 = (Server) in.readObject();
		} catch (IOException e) {
		    throw new UnmarshalException("error unmarshalling arguments", e);
		}
		catch (ClassNotFoundException e) {
		    throw new UnmarshalException("error unmarshalling arguments", e);
		}
		finally {
		    call.releaseInputStream();
		}
		int $result = server.serverRemove($param_NetsegBalancer_1,
						  $param_Server_2);
		try {
		    ObjectOutput out = call.getResultStream(true);
		    out.writeInt($result);
		} catch (IOException e) {
		    throw new MarshalException("error marshalling return", e);
		}
		break;
	    }
	default:
	    // Reached when a non-negative opnum other than 0 or 1 arrives with a matching interface
	    // hash.
	    throw new UnmarshalException("invalid method number");
	}
    }
}
