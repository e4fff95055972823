/*
 * Server-side RMI skeleton for MimeTypeApi that turns each incoming remote call into a local
 * method call. dispatch first settles the operation number, either from a per-method hash when
 * opnum is negative, or by checking the interface hash when it is not. It then reads the arguments
 * from the call's input stream, releases that stream and invokes the matching MimeTypeApi method.
 * Last, it writes the result to the result stream. Exceptions thrown by the server methods are not
 * caught here, so they leave dispatch unchanged.
 */
package com.soltevo.contentdirector.DbServer;

import com.soltevo.contentdirector.Objects.FrontEnd.MimeType;

import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.UnmarshalException;
import java.rmi.server.RemoteCall;
import java.rmi.server.SkeletonMismatchException;
import java.util.Vector;

public final class MimeTypeApi_Skel implements java.rmi.server.Skeleton
{
    /**
     * Each entry's index is the opnum handled by the switch in dispatch, so reordering entries
     * without changing the cases would route calls to the wrong methods.
     */
    private static final java.rmi.server.Operation[] operations = {
	new java.rmi.server.Operation("int create(com.soltevo.contentdirector.Objects.FrontEnd.MimeType)"),
	new java.rmi.server.Operation("int delete(int)"),
	new java.rmi.server.Operation("int deletePerm(int)"),
	new java.rmi.server.Operation("com.soltevo.contentdirector.Objects.FrontEnd.MimeType get(int)"),
	new java.rmi.server.Operation("java.util.Vector getAll()"),
	new java.rmi.server.Operation("int getEditCounter()"),
	new java.rmi.server.Operation("java.util.Date getLatestLastModified()"),
	new java.rmi.server.Operation("java.lang.String lookup(java.lang.String)"),
	new java.rmi.server.Operation("int modify(com.soltevo.contentdirector.Objects.FrontEnd.MimeType)"),
	new java.rmi.server.Operation("int reset()")
    };
    
    /**
     * When opnum is non-negative, dispatch checks the incoming hash against this value and throws
     * SkeletonMismatchException if they differ.
     */
    private static final long interfaceHash = 3056420389890856802L;
    
    @Override
    public void dispatch(Remote obj, RemoteCall call, int opnum, long hash)
	throws Exception
    {
	// A negative opnum means the hash names the method. Each known hash maps to one index in
	// operations, and an unknown hash is rejected as an UnmarshalException.
	if (opnum < 0) {
	    if (hash == 8728386379852321092L)
		opnum = 0;
	    else if (hash == -3948655452284703358L)
		opnum = 1;
	    else if (hash == -5972585223675534342L)
		opnum = 2;
	    else if (hash == 4900249293776878295L)
		opnum = 3;
	    else if (hash == 899699787927145132L)
		opnum = 4;
	    else if (hash == -6272784822195861789L)
		opnum = 5;
	    else if (hash == 4076831101805999635L)
		opnum = 6;
	    else if (hash == -5047192614520057292L)
		opnum = 7;
	    else if (hash == -2966416979688871667L)
		opnum = 8;
	    else if (hash == -972257532988812072L)
		opnum = 9;
	    else
		throw new UnmarshalException("invalid method hash");
	} else {
	    // This path does not range-check opnum; a value outside 0 to 9 reaches the default case
	    // below.
	    if (hash != 3056420389890856802L)
		throw new SkeletonMismatchException("interface hash mismatch");
	}
	// The cast throws ClassCastException if obj is not a MimeTypeApi.
	MimeTypeApi server = ((MimeTypeApi) obj);
	switch (opnum) {
	case 0: {
	    MimeType mimeType = null;
	    try {
		// The argument arrives as a serialized object. I/O and missing-class failures are both
		// reported as UnmarshalException.
		mimeType = ((MimeType) call.getInputStream().readObject());
	    } catch (java.io.IOException e) {
		throw new UnmarshalException("error unmarshalling arguments",
					     e);
	    } catch (ClassNotFoundException e) {
		throw new UnmarshalException("error unmarshalling arguments",
					     e);
	    } finally {
		// The input stream is released whether or not the read succeeded, and always before the
		// server method runs.
		call.releaseInputStream();
	    }
	    int $result = server.create(mimeType);
	    try {
		// Passing true marks a normal return, and writeInt matches create's int return type.
		java.io.ObjectOutput out = call.getResultStream(true);
		out.writeInt($result);
	    } catch (java.io.IOException e) {
		throw new MarshalException("error marshalling return", e);
	    }
	    break;
	}
	case 1: {
	    int mimeTypeId = 0;
	    try {
		java.io.ObjectInput in = call.getInputStream();
		// Primitive int arguments are read with readInt rather than readObject.
		mimeTypeId = in.readInt();
	    } catch (java.io.IOException e) {
		throw new UnmarshalException("error unmarshalling arguments",
					     e);
	    } finally {
		call.releaseInputStream();
	    }
	    int $result = server.delete(mimeTypeId);
	    try {
		java.io.ObjectOutput out = call.getResultStream(true);
		out.writeInt($result);
	    } catch (java.io.IOException e) {
		throw new MarshalException("error marshalling return", e);
	    }
	    break;
	}
	case 2: {
	    int mimeTypeId = 0;
	    try {
		java.io.ObjectInput in = call.getInputStream();
		mimeTypeId = in.readInt();
	    } catch (java.io.IOException e) {
		throw new UnmarshalException("error unmarshalling arguments",
					     e);
	    } finally {
		call.releaseInputStream();
	    }
	    int $result = server.deletePerm(mimeTypeId);
	    try {
		java.io.ObjectOutput out = call.getResultStream(true);
		out.writeInt($result);
	    } catch (java.io.IOException e) {
		throw new MarshalException("error marshalling return", e);
	    }
	    break;
	}
	case 3: {
	    int mimeTypeId = 0;
	    try {
		java.io.ObjectInput in = call.getInputStream();
		mimeTypeId = in.readInt();
	    } catch (java.io.IOException e) {
		throw new UnmarshalException("error unmarshalling arguments",
					     e);
	    } finally {
		call.releaseInputStream();
	    }
	    MimeType $result = server.get(mimeTypeId);
	    try {
		java.io.ObjectOutput out = call.getResultStream(true);
		// When get finds no single match, its null result is written as a null object.
		out.writeObject($result);
	    } catch (java.io.IOException e) {
		throw new MarshalException("error marshalling return", e);
	    }
	    break;
	}
	case 4: {
	    // Operations with no arguments have nothing to read, so they release the input stream at
	    // once.
	    call.releaseInputStream();
	    Vector<?> $result = server.getAll();
	    try {
		java.io.ObjectOutput out = call.getResultStream(true);
		out.writeObject($result);
	    } catch (java.io.IOException e) {
		throw new MarshalException("error marshalling return", e);
	    }
	    break;
	}
	case 5: {
	    call.releaseInputStream();
	    int $result = server.getEditCounter();
	    try {
		java.io.ObjectOutput out = call.getResultStream(true);
		out.writeInt($result);
	    } catch (java.io.IOException e) {
		throw new MarshalException("error marshalling return", e);
	    }
	    break;
	}
	case 6: {
	    call.releaseInputStream();
	    java.util.Date $result = server.getLatestLastModified();
	    try {
		java.io.ObjectOutput out = call.getResultStream(true);
		out.writeObject($result);
	    } catch (java.io.IOException e) {
		throw new MarshalException("error marshalling return", e);
	    }
	    break;
	}
	case 7: {
	    String fileExtension = null;
	    try {
		// A non-String object throws ClassCastException here, which these catches do not wrap.
		fileExtension = (String) call.getInputStream().readObject();
	    } catch (java.io.IOException e) {
		throw new UnmarshalException("error unmarshalling arguments",
					     e);
	    } catch (ClassNotFoundException e) {
		throw new UnmarshalException("error unmarshalling arguments",
					     e);
	    } finally {
		call.releaseInputStream();
	    }
	    String $result = server.lookup(fileExtension);
	    try {
		java.io.ObjectOutput out = call.getResultStream(true);
		out.writeObject($result);
	    } catch (java.io.IOException e) {
		throw new MarshalException("error marshalling return", e);
	    }
	    break;
	}
	case 8: {
	    MimeType mimeType = null;
	    try {
		mimeType = ((MimeType) call.getInputStream().readObject());
	    } catch (java.io.IOException e) {
		throw new UnmarshalException("error unmarshalling arguments",
					     e);
	    } catch (ClassNotFoundException e) {
		throw new UnmarshalException("error unmarshalling arguments",
					     e);
	    } finally {
		call.releaseInputStream();
	    }
	    int $result = server.modify(mimeType);
	    try {
		java.io.ObjectOutput out = call.getResultStream(true);
		out.writeInt($result);
	    } catch (java.io.IOException e) {
		throw new MarshalException("error marshalling return", e);
	    }
	    break;
	}
	case 9: {
	    call.releaseInputStream();
	    int $result = server.reset();
	    try {
		java.io.ObjectOutput out = call.getResultStream(true);
		out.writeInt($result);
	    } catch (java.io.IOException e) {
		throw new MarshalException("error marshalling return", e);
	    }
	    break;
	}
	default:
	    // Reached when the interface hash matched but opnum is outside 0 to 9.
	    throw new UnmarshalException("invalid method number");
	}
    }
    
    @Override
    public java.rmi.server.Operation[] getOperations() {
	// Returns a copy, so a caller who replaces elements of the returned array leaves the shared
	// static array unchanged.
	return operations.clone();
    }
    
}
