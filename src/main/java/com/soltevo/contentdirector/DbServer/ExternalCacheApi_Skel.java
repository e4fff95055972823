/*
 * Server-side dispatcher for the six remote operations of ExternalCacheApi. It reads each call's
 * arguments from the RMI call stream, runs the matching method on the server object and writes the
 * result back to the caller. A call names its method in one of two ways: by an operation number
 * together with the interface hash, or by a negative number together with a per-method hash. Both
 * ways settle on one index from 0 to 5, which is the position in the operations table.
 */
package com.soltevo.contentdirector.DbServer;

public final class ExternalCacheApi_Skel
    implements java.rmi.server.Skeleton
{
    /**
     * The position of each entry is its operation number, used by dispatch's switch and by the
     * stub's newCall, so adding or reordering entries must be done identically in the stub's
     * table.
     */
    private static final java.rmi.server.Operation[] operations = {
	new java.rmi.server.Operation("int create(com.soltevo.contentdirector.Objects.FrontEnd.ExternalCache)"),
	new java.rmi.server.Operation("int delete(int)"),
	new java.rmi.server.Operation("int deletePerm(int)"),
	new java.rmi.server.Operation("com.soltevo.contentdirector.Objects.FrontEnd.ExternalCache get(int)"),
	new java.rmi.server.Operation("java.util.Vector getAll()"),
	new java.rmi.server.Operation("int modify(com.soltevo.contentdirector.Objects.FrontEnd.ExternalCache)"),
    };
    
    /**
     * Must equal the stub's interfaceHash, because dispatch rejects any numbered call that carries
     * a different hash.
     */
    private static final long interfaceHash = 2659385700568531133L;
    
    
    public java.rmi.server.Operation[] getOperations() {
	try {
	    // Hands out a copy so no caller can alter the shared static table.
	    return operations.clone();
	} catch (final Throwable __cause) {
	    throw rethrow(__cause);
	}
    }
    
    /**
     * Rethrows any Throwable unwrapped by casting it to an unchecked type parameter; the
     * RuntimeException return type only lets callers write "throw rethrow(...)".
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable __throwable) throws T {
	@SuppressWarnings("unchecked")
	T __let = (T) __throwable;
	throw __let;
    }
    
    
    @SuppressWarnings("fallthrough")
    public void dispatch(java.rmi.Remote __obj, java.rmi.server.RemoteCall __call, int __opnum, long __hash)
	throws java.lang.Exception
    {
	// A negative operation number means the caller named the method by hash; each hash here is the
	// one the stub passes for that method, e.g. the stub's create sends -2580796904033394001L,
	// which selects case 0.
	if (__opnum < 0) {
	    if (__hash == -2580796904033394001L) {
		__opnum = 0;
	    } else if (__hash == -3948655452284703358L) {
		__opnum = 1;
	    } else if (__hash == -5972585223675534342L) {
		__opnum = 2;
	    } else if (__hash == 3857016676058486303L) {
		__opnum = 3;
	    } else if (__hash == 899699787927145132L) {
		__opnum = 4;
	    } else if (__hash == -8897065561270268275L) {
		__opnum = 5;
	    } else {
		throw new java.rmi.UnmarshalException("invalid method hash");
	    }
	} else {
	    // A numbered call must come from a stub built against the same interface, otherwise the
	    // hash differs and the call is refused before anything is read.
	    if (__hash != interfaceHash)
		throw new java.rmi.server.SkeletonMismatchException("interface hash mismatch");
	}
	
	// Throws ClassCastException if the exported object is not an ExternalCacheApi.
	com.soltevo.contentdirector.DbServer.ExternalCacheApi __server = (com.soltevo.contentdirector.DbServer.ExternalCacheApi) __obj;
	switch (__opnum) {
	case 0:
	{
	    com.soltevo.contentdirector.Objects.FrontEnd.ExternalCache $param_ExternalCache_1;
	    try {
		java.io.ObjectInput in = __call.getInputStream();
		$param_ExternalCache_1 = (com.soltevo.contentdirector.Objects.FrontEnd.ExternalCache) in.readObject();
	    } catch (java.io.IOException e) {
		throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
	    } catch (java.lang.ClassNotFoundException e) {
		throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
	    } finally {
		// The input stream is released in finally, so it is freed whether or not the argument
		// could be read, and always before the server method runs.
		__call.releaseInputStream();
	    }
	    int $result = __server.create($param_ExternalCache_1);
	    try {
		java.io.ObjectOutput out = __call.getResultStream(true);
		// The result is written as a primitive int, which the stub's older path reads back with
		// readInt.
		out.writeInt($result);
	    } catch (java.io.IOException ex) {
		throw new java.rmi.MarshalException("error marshalling return", ex);
	    }
	    break;
	}
	
	case 1:
	{
	    int $param_int_1;
	    try {
		java.io.ObjectInput in = __call.getInputStream();
		$param_int_1 = in.readInt();
	    } catch (java.io.IOException e) {
		throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
	    } finally {
		__call.releaseInputStream();
	    }
	    int $result = __server.delete($param_int_1);
	    try {
		java.io.ObjectOutput out = __call.getResultStream(true);
		out.writeInt($result);
	    } catch (java.io.IOException ex) {
		throw new java.rmi.MarshalException("error marshalling return", ex);
	    }
	    break;
	}
	
	case 2:
	{
	    int $param_int_1;
	    try {
		java.io.ObjectInput in = __call.getInputStream();
		$param_int_1 = in.readInt();
	    } catch (java.io.IOException e) {
		throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
	    } finally {
		__call.releaseInputStream();
	    }
	    int $result = __server.deletePerm($param_int_1);
	    try {
		java.io.ObjectOutput out = __call.getResultStream(true);
		out.writeInt($result);
	    } catch (java.io.IOException ex) {
		throw new java.rmi.MarshalException("error marshalling return", ex);
	    }
	    break;
	}
	
	case 3:
	{
	    int $param_int_1;
	    try {
		java.io.ObjectInput in = __call.getInputStream();
		$param_int_1 = in.readInt();
	    } catch (java.io.IOException e) {
		throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
	    } finally {
		__call.releaseInputStream();
	    }
	    // get returns null when the lookup does not yield exactly one row, and writeObject sends
	    // that null to the caller.
	    com.soltevo.contentdirector.Objects.FrontEnd.ExternalCache $result = __server.get($param_int_1);
	    try {
		java.io.ObjectOutput out = __call.getResultStream(true);
		out.writeObject($result);
	    } catch (java.io.IOException ex) {
		throw new java.rmi.MarshalException("error marshalling return", ex);
	    }
	    break;
	}
	
	case 4:
	{
	    // getAll takes no arguments, so the input stream is released without reading from it.
	    __call.releaseInputStream();
	    java.util.Vector $result = __server.getAll();
	    try {
		java.io.ObjectOutput out = __call.getResultStream(true);
		out.writeObject($result);
	    } catch (java.io.IOException ex) {
		throw new java.rmi.MarshalException("error marshalling return", ex);
	    }
	    break;
	}
	
	case 5:
	{
	    com.soltevo.contentdirector.Objects.FrontEnd.ExternalCache $param_ExternalCache_1;
	    try {
		java.io.ObjectInput in = __call.getInputStream();
		$param_ExternalCache_1 = (com.soltevo.contentdirector.Objects.FrontEnd.ExternalCache) in.readObject();
	    } catch (java.io.IOException e) {
		throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
	    } catch (java.lang.ClassNotFoundException e) {
		throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
	    } finally {
		__call.releaseInputStream();
	    }
	    int $result = __server.modify($param_ExternalCache_1);
	    try {
		java.io.ObjectOutput out = __call.getResultStream(true);
		out.writeInt($result);
	    } catch (java.io.IOException ex) {
		throw new java.rmi.MarshalException("error marshalling return", ex);
	    }
	    break;
	}
	
	default:
	    // Reached only by a numbered call whose number lies outside 0 to 5.
	    throw new java.rmi.UnmarshalException("invalid method number");
	}
    }
    
}
