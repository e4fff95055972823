/*
 * Serves incoming remote calls for a SchedulerApi object: each call is mapped to an operation
 * number, its arguments are read from the call's input stream, the matching method runs on the
 * server object, and its int result is written to the result stream. Operation numbers follow the
 * order of the operations array, which the stub lists the same way.
 */
package com.soltevo.contentdirector.Scheduler;

import com.soltevo.contentdirector.Objects.FrontEnd.Assignment;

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

public final class SchedulerApi_Skel
    implements Skeleton
{
    /**
     * Index in this array is the operation number: 0 is crawl, 1 is lookNow.
     */
    private static final Operation[] operations = new Operation[] {
	new Operation("int crawl(com.soltevo.contentdirector.Objects.FrontEnd.Assignment)"),
	new Operation("int lookNow()")
    };
    
    private static final long interfaceHash = 3312198361733950858L;
    
    public void dispatch(Remote obj, RemoteCall theCall, int opnum, long hash)
	throws Exception
    {
	// A negative opnum means the caller named the method by a per-method hash instead of a number;
	// these two hashes are the ones the stub sends on its reflective path.
	if (opnum < 0) {
	    if (hash == 9106627658289720346L) {
		opnum = 0;
	    } else if (hash == 6767706063109459255L) {
		opnum = 1;
	    } else {
		throw new UnmarshalException("invalid method hash");
	    }
	} else {
	    // Numbered calls must carry the shared interface hash, or the two sides disagree on the
	    // interface.
	    if (hash != interfaceHash)
		throw new SkeletonMismatchException("interface hash mismatch");
	    
	}
	
	SchedulerApi server = (SchedulerApi) obj;
	switch (opnum) {
	case 0: // crawl(Assignment)
	    {
		Assignment $param_Assignment_1;
		try {
		    ObjectInput theInput = theCall.getInputStream();
		    $param_Assignment_1 =
			(Assignment) theInput.readObject();
		} catch (IOException e) {
		    throw new UnmarshalException("error unmarshalling arguments", e);
		} catch (ClassNotFoundException e) {
		    throw new UnmarshalException("error unmarshalling arguments", e);
		} finally {
		    // Runs whether or not reading succeeded, so the input stream is released before crawl
		    // is invoked.
		    theCall.releaseInputStream();
		}
		int $result = server.crawl($param_Assignment_1);
		try {
		    ObjectOutput out = theCall.getResultStream(true);
		    out.writeInt($result);
		} catch (IOException e) {
		    throw new MarshalException("error marshalling return", e);
		}
		break;
	    }
	case 1: // lookNow()
	    {
		{
		    // no args
		    theCall.releaseInputStream();
		    int $result = server.lookNow();
		    try {
			ObjectOutput out = theCall.getResultStream(true);
			out.writeInt($result);
		    } catch (IOException e) {
			throw new MarshalException("error marshalling return", e);
		    }
		    break;
		}
	    }
	default:
	    throw new UnmarshalException("invalid method number");
	}
    }

    /**
     * Hands out a copy so callers cannot change the shared array.
     */
    public Operation[] getOperations() { return operations.clone(); }
}
