/*
 * Receives remote calls for a CcmUtilApi object on the server side: dispatch turns each incoming
 * call into an operation slot, reads that operation's arguments from the call's input stream,
 * invokes the matching method on the target object and writes its return value to the result
 * stream. The slot comes from a per-method hash when the operation number is negative. Otherwise
 * the number itself is used, after it is checked against a single interface hash. Slot numbers tie
 * together the operations table, the hash chain and the switch cases, so all three must keep the
 * same order.
 */
package com.soltevo.contentdirector.CCManager;

import com.soltevo.contentdirector.Objects.FrontEnd.CdFile;
import com.soltevo.contentdirector.Objects.FrontEnd.HostedSite;
import com.soltevo.contentdirector.Objects.FrontEnd.Job;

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
import java.util.ArrayList;

/**
 * Implements the server half of the call protocol for CcmUtilApi. It declares no instance fields,
 * so each call depends only on its arguments and the shared static tables.
 */
public final class CcmUtilApi_Skel implements Skeleton
{   
    /**
     * Operation descriptors indexed by slot number, where index n must describe the method handled
     * by case n in dispatch. Entries run in alphabetical order of method name, with the two
     * deleteJob overloads at 5 and 6. Inserting a method in the middle would shift every later
     * slot, so clients that send numbers would reach the wrong method.
     */
    private static final Operation[] operations = {
    	new Operation("int checkDirectoryAccess(java.lang.String)"),
        new Operation("int checkDirectoryReadable(java.lang.String)"),
        new Operation("int checkFileReadable(java.lang.String)"),
        new Operation("int createHostSite(com.soltevo.contentdirector.Objects.FrontEnd.HostedSite)"),
        new Operation("int deleteHostSite(int)"),
        new Operation("int deleteJob(int)"),
        new Operation("int deleteJob(int, int)"),
        new Operation("void destroySnapshots(com.soltevo.contentdirector.Objects.FrontEnd.Job)"),
        new Operation("java.lang.String getCmProperty(java.lang.String, java.lang.String)"),
        new Operation("java.lang.Object getLocalFileList(com.soltevo.contentdirector.Objects.FrontEnd.CdFile, com.soltevo.contentdirector.Objects.FrontEnd.HostedSite)[]"),
        new Operation("int getOSType()"),
        new Operation("java.util.ArrayList getRemoteDiskMounts(java.util.ArrayList)"),
        new Operation("int getUnusedPort(int)"),
        new Operation("java.lang.Object getUpgradeJob(java.lang.String)"),
        new Operation("boolean jobHasPublishedSuccessfully(com.soltevo.contentdirector.Objects.FrontEnd.Job)"),
        new Operation("int moveJobWorkspace(int)"),
        new Operation("void portChanger(java.lang.String)"),
        new Operation("int refreshNetworkSegments()"),
        new Operation("void setAssignmentFolder(java.lang.String)"),
        new Operation("void setCmProperty(java.lang.String, java.lang.String)"),
        new Operation("int verifyFilerSettings(com.soltevo.contentdirector.Objects.FrontEnd.HostedSite)")
    };
    
    /**
     * Expected from callers that select operations by number; a caller sending any other value is
     * turned away in dispatch before any argument is read.
     */
    private static final long interfaceHash = -3146907543088613008L;
    
    public Operation[] getOperations() {
	// Returns a copy, so callers cannot reorder or replace entries in the shared static table that
	// the slot numbers depend on.
	return operations.clone();
    }

    /**
     * The deprecation warnings come from the java.rmi.server Skeleton, RemoteCall and Operation
     * types used throughout. Arguments are read from call in the order the client wrote them, and
     * the result is written back on the same call.
     */
    @SuppressWarnings({ "unchecked", "deprecation" })
    public void dispatch(Remote remote, RemoteCall call, int opnum, long hash)
	throws Exception
    {	
	// A negative operation number means the method is identified by its hash
	if (opnum < 0) {
	    // Each known hash maps to one fixed slot. For example, a call with opnum -1 and the hash
	    // below is handled exactly like slot 0, checkDirectoryAccess.
	    if (hash == -6028495554738197742L) {
		opnum = 0;
	    } else if (hash == -1127126541418420339L) {
		opnum = 1;
	    } else if (hash == 3767096829303381651L) {
		opnum = 2;
	    } else if (hash == -8971903426836262088L) {
		opnum = 3;
	    } else if (hash == -3585413886017786098L) {
		opnum = 4;
	    } else if (hash == 984107052584961218L) {
		opnum = 5;
	    } else if (hash == -8408589866657016589L) {
		opnum = 6;
	    } else if (hash == -3159932399127528931L) {
		opnum = 7;
	    } else if (hash == -3965529661028723621L) {
		opnum = 8;
	    } else if (hash == 788181803614565618L) {
		opnum = 9;
	    } else if (hash == 6448495154147275413L) {
		opnum = 10;
	    } else if (hash == -3444125986241935418L) {
		opnum = 11;
	    } else if (hash == 1062486520892592773L) {
		opnum = 12;
	    } else if (hash == -7215771555279288273L) {
		opnum = 13;
	    } else if (hash == -6763813860548998855L) {
		opnum = 14;
	    } else if (hash == 1756455460890390297L) {
		opnum = 15;
	    } else if (hash == 1258463282454850845L) {
		opnum = 16;
	    } else if (hash == 5154307321520415189L) {
		opnum = 17;
	    } else if (hash == -1855374885095280233L) {
		opnum = 18;
	    } else if (hash == -2862116614249814390L) {
		opnum = 19;
	    } else if (hash == 1904047517969978461L) {
		opnum = 20;
	    } else {
		// A hash that matches none of the 21 entries is rejected before the input stream is
		// touched.
		throw new UnmarshalException("invalid method hash");
	    }
	} else {
	    // Numbered calls carry the interface hash instead of a method hash, and any other value
	    // fails here. A slot number is therefore never acted on when it comes from a caller built
	    // against a different method list.
	    if (hash != interfaceHash)
		throw new SkeletonMismatchException("interface hash mismatch");
	}
		
	// Throws ClassCastException if the exported object does not implement CcmUtilApi. Because this
	// runs after the hash checks, an unknown hash is reported first.
	CcmUtilApi impl = (CcmUtilApi) remote;

	// opnum now lies in 0..20 if it came from the hash chain, but a number sent directly is not
	// range-checked until the default branch.
	switch (opnum) {
	    case 0: /* checkDirectoryAccess(String) */
	    {
		String arg1;
		// Every case reads its arguments the same way. Stream errors and unknown classes become
		// UnmarshalException with the original as cause. The finally block releases the input
		// stream whether or not reading succeeded, and before the method runs.
		try {
		    ObjectInput in = call.getInputStream();
		    arg1 = (String) in.readObject();
		} catch (IOException e) {
		    throw new UnmarshalException("error unmarshalling arguments", e);
		} catch (ClassNotFoundException e) {
		    throw new UnmarshalException("error unmarshalling arguments", e);
		} finally {
		    call.releaseInputStream();
		}
		// Any exception thrown by the implementation is not caught here and leaves dispatch
		// unchanged. By then the input stream has been released, and no result stream has been
		// requested yet.
		int result = impl.checkDirectoryAccess(arg1);
				
		try {
		    // Passing true asks for a result stream that marks a normal return. The int is then
		    // written as a raw primitive, so the client must read it with readInt.
		    ObjectOutput out = call.getResultStream(true);
		    out.writeInt(result);
		} catch (IOException e) {
		    throw new MarshalException("error marshalling return", e);
		}
		break;
	    }
	    case 1: /* checkDirectoryReadable(String) */
	    {
		String arg1;
		try {
		    ObjectInput in = call.getInputStream();
		    arg1 = (String) in.readObject();
		} catch (IOException e) {
		    throw new UnmarshalException("error unmarshalling arguments", e);
		} catch (ClassNotFoundException e) {
		    throw new UnmarshalException("error unmarshalling arguments", e);
		} finally {
		    call.releaseInputStream();
		}
		int result = impl.checkDirectoryReadable(arg1);
				
		try {
		    ObjectOutput out = call.getResultStream(true);
		    out.writeInt(result);
		} catch (IOException e) {
		    throw new MarshalException("error marshalling return", e);
		}
		break;
	    }
	    case 2: /* checkFileReadable(String) */
	    {
		String arg1;
		try {
		    ObjectInput in = call.getInputStream();
		    arg1 = (String) in.readObject();
		} catch (IOException e) {
		    throw new UnmarshalException("error unmarshalling arguments", e);
		} catch (ClassNotFoundException e) {
		    throw new UnmarshalException("error unmarshalling arguments", e);
		} finally {
		    call.releaseInputStream();
		}
		int result = impl.checkFileReadable(arg1);
				
		try {
		    ObjectOutput out = call.getResultStream(true);
		    out.writeInt(result);
		} catch (IOException e) {
		    throw new MarshalException("error marshalling return", e);
		} 
		break;
	    }
	    case 3: /* createHostSite(HostedSite) */
	    {
		HostedSite arg1;
		try {
		    ObjectInput in = call.getInputStream();
		    // A null sent by the client passes the cast and reaches createHostSite as null. An
		    // object of another type fails the cast with ClassCastException, which is not caught,
		    // so it does not become UnmarshalException.
		    arg1 = (HostedSite) in.readObject();
		} catch (IOException e) {
		    throw new UnmarshalException("error unmarshalling arguments", e);
		} catch (ClassNotFoundException e) {
		    throw new UnmarshalException("error unmarshalling arguments", e);
		} finally {
		    call.releaseInputStream();
		}
		int result = impl.createHostSite(arg1);
		try {
		    ObjectOutput out = call.getResultStream(true);
		    out.writeInt(result);
		} catch (IOException e) {
		    throw new MarshalException("error marshalling return", e);
		}
		break;
	    }
	    case 4: /* deleteHostSite(int) */ 
	    {
		int arg1;
		try {
		    ObjectInput in = call.getInputStream();
		    // Primitive arguments are read with readInt, which cannot raise
		    // ClassNotFoundException, so only IOException is caught.
		    arg1 = in.readInt();
		} catch (IOException e) {
		    throw new UnmarshalException("error unmarshalling arguments", e);
		} finally {
		    call.releaseInputStream();
		}
		int result = impl.deleteHostSite(arg1);
		try {
		    ObjectOutput out = call.getResultStream(true);
		    out.writeInt(result);
		} catch (IOException e) {
		    throw new MarshalException("error marshalling return", e);
		}
		break;
	    }
	    // Slot 5 is the single-int deleteJob overload and slot 6 is the two-int one; only the slot
	    // or the hash tells them apart.
	    case 5: 
	    {
		int arg1;
		try {
		    ObjectInput in = call.getInputStream();
		    arg1 = in.readInt();
		} catch (IOException e) {
		    throw new UnmarshalException("error unmarshalling arguments", e);
		} finally {
		    call.releaseInputStream();
		}
		int result = impl.deleteJob(arg1);
		try {
		    ObjectOutput out = call.getResultStream(true);
		    out.writeInt(result);
		} catch (IOException e) {
		    throw new MarshalException("error marshalling return", e);
		}
		break;
	    }
	    case 6: // deleteJob
	    {
		int arg1, arg2;
		try {
		    ObjectInput in = call.getInputStream();
		    // The two ints are read in the order the client wrote them. Swapping these reads would
		    // pass the values to deleteJob in reverse.
		    arg1 = in.readInt();
		    arg2 = in.readInt();
		} catch (IOException e) {
		    throw new UnmarshalException("error unmarshalling arguments", e);
		} finally {
		    call.releaseInputStream();
		}
		    
		int result = impl.deleteJob(arg1, arg2);
		try {
		    ObjectOutput out = call.getResultStream(true);
		    out.writeInt(result);
		} catch (IOException e) {
		    throw new MarshalException("error marshalling return", e);
		}
		break;
	    }
	    case 7: // destroySnapshots
	    {
		Job arg1;
		try {
		    ObjectInput in = call.getInputStream();
		    arg1 = (Job) in.readObject();
		} catch (IOException e) {
		    throw new UnmarshalException("error unmarshalling arguments", e);
		} catch (ClassNotFoundException e) {
		    throw new UnmarshalException("error unmarshalling arguments", e);
		} finally {
		    call.releaseInputStream();
		}
		impl.destroySnapshots(arg1);
		try {
		    // destroySnapshots returns nothing, so the result stream is requested only to send the
		    // normal-return marker, and nothing is written to it.
		    ObjectOutput out = call.getResultStream(true);
		} catch (IOException e) {
		    throw new MarshalException("error marshalling return", e);
		}
		break;
	    }
	    case 8: // getCmProperty
	    {
		String arg1, arg2;
		try {
		    ObjectInput in = call.getInputStream();
		    arg1 = (String) in.readObject();
		    arg2 = (String) in.readObject();
		    } catch (IOException e) {
		    throw new UnmarshalException("error unmarshalling arguments", e);
		} catch (ClassNotFoundException e) {
		    throw new UnmarshalException("error unmarshalling arguments", e);
		} finally {
		    call.releaseInputStream();
		}
		String result = impl.getCmProperty(arg1, arg2);
		try {
		    ObjectOutput out = call.getResultStream(true);
		    // Object results go through writeObject, so a null returned by getCmProperty is sent
		    // back as null.
		    out.writeObject(result);
		} catch (IOException e) {
		    throw new MarshalException("error marshalling return", e);
		}
		break;
	    }
	    case 9: // getLocalFileList
	    {
		CdFile arg1;
		HostedSite arg2;
		try {
		    ObjectInput in = call.getInputStream();
		    arg1 = (CdFile) in.readObject();
		    arg2 = (HostedSite) in.readObject();
		} catch (IOException e) {
		    throw new UnmarshalException("error unmarshalling arguments", e);
		} catch (ClassNotFoundException e) {
		    throw new UnmarshalException("error unmarshalling arguments", e);
		} finally {
		    call.releaseInputStream();
		}
		// The whole array is written as one object, so the client receives a single Object[]
		// rather than its elements one by one.
		Object[] result = impl.getLocalFileList(arg1, arg2);
		try {
		    ObjectOutput out = call.getResultStream(true);
		    out.writeObject(result);
		} catch (IOException e) {
		    throw new MarshalException("error marshalling return", e);
		}
		break;
	    }
	    
	    case 10: // getOSType 
	    {
		// getOSType takes no arguments, so nothing is read. The input stream is still released
		// before the call, keeping the same order as the other cases.
		call.releaseInputStream();
		int result = impl.getOSType();
		try {
		    ObjectOutput out = call.getResultStream(true);
		    out.writeInt(result);
		} catch (IOException e) {
		    throw new MarshalException("error marshalling return", e);
		}
		break;
	    }
	    case 11: 
	    {
		ArrayList arg1;
		try {
		    ObjectInput in = call.getInputStream();
		    // Only the outer ArrayList cast is checked here; the types of the list's elements are
		    // not.
		    arg1 = (ArrayList) in.readObject();
		} catch (IOException e) {
		    throw new UnmarshalException("error unmarshalling arguments", e);
		} catch (ClassNotFoundException e) {
		    throw new UnmarshalException("error unmarshalling arguments", e);
		} finally {
		    call.releaseInputStream();
		}
		ArrayList result = impl.getRemoteDiskMounts(arg1);
		try {
		    ObjectOutput out = call.getResultStream(true);
		    out.writeObject(result);
		} catch (IOException e) {
		    throw new MarshalException("error marshalling return", e);
		}
		break;
	    }
	    case 12: /* getUnusedPort(int) */
	    {
		int arg1;
		try {
		    ObjectInput in = call.getInputStream();
		    arg1 = in.readInt();
		} catch (IOException e) {
		    throw new UnmarshalException("error unmarshalling arguments", e);
		} finally {
		    call.releaseInputStream();
		}
		int result = impl.getUnusedPort(arg1);
		try {
		    ObjectOutput out = call.getResultStream(true);
		    out.writeInt(result);
		} catch (IOException e) {
		    throw new MarshalException("error marshalling return", e);
		}
		break;
	    }
	    case 13: /* getUpgradeJob(String) */
	    {
		String arg1;
		try {
		    ObjectInput in = call.getInputStream();
		    arg1 = (String) in.readObject();
		} catch (IOException e) {
		    throw new UnmarshalException("error unmarshalling arguments", e);
		} catch (ClassNotFoundException e) {
		    throw new UnmarshalException("error unmarshalling arguments", e);
		} finally {
		    call.releaseInputStream();
		}
		Object result = impl.getUpgradeJob(arg1);
		try {
		    ObjectOutput out = call.getResultStream(true);
		    // getUpgradeJob is typed as Object, so whatever it returns must be serializable for
		    // writeObject to succeed. Otherwise the resulting IOException surfaces as
		    // MarshalException.
		    out.writeObject(result);
		} catch (IOException e) {
		    throw new MarshalException("error marshalling return", e);
		}
		break;
	    }
	    case 14: /* jobHasPublishedSuccessfully(Job) */
	    {
		Job arg1;
		try {
		    ObjectInput in = call.getInputStream();
		    arg1 = (Job) in.readObject();
		} catch (IOException e) {
		    throw new UnmarshalException("error unmarshalling arguments", e);
		} catch (ClassNotFoundException e) {
		    throw new UnmarshalException("error unmarshalling arguments", e);
		} finally {
		    call.releaseInputStream();
		}
		boolean result = impl.jobHasPublishedSuccessfully(arg1);
		try {
		    ObjectOutput out = call.getResultStream(true);
		    // The boolean travels as a primitive through writeBoolean, so the client must read it
		    // with readBoolean rather than readObject.
		    out.writeBoolean(result);
		} catch (IOException e) {
		    throw new MarshalException("error marshalling return", e);
		}
		break;
	    }
	    case 15: /* moveJobWorkspace(int) */
	    {
		int arg1;
		try {
		    ObjectInput in = call.getInputStream();
		    arg1 = in.readInt();
		} catch (IOException e) {
		    throw new UnmarshalException("error unmarshalling arguments", e);
		} finally {
		    call.releaseInputStream();
		}
		int result = impl.moveJobWorkspace(arg1);
		try {
		    ObjectOutput out = call.getResultStream(true);
		    out.writeInt(result);
		} catch (IOException e) {
		    throw new MarshalException("error marshalling return", e);
		}
		break;
	    }
	    case 16: /* portChanger(String) */
	    {
		String arg1;
		try {
		    ObjectInput in = call.getInputStream();
		    arg1 = (String) in.readObject();
		} catch (IOException e) {
		    throw new UnmarshalException("error unmarshalling arguments", e);
		} catch (ClassNotFoundException e) {
		    throw new UnmarshalException("error unmarshalling arguments", e);
		} finally {
		    call.releaseInputStream();
		}
		impl.portChanger(arg1);
		try {
		    // As with destroySnapshots, only the normal-return marker is sent after portChanger
		    // completes.
		    ObjectOutput out = call.getResultStream(true);
		} catch (IOException e) {
		    throw new MarshalException("error marshalling return", e);
		}
		break;
	    }
	    case 17: // refreshNetworkSegments
	    {
		// Same shape as slot 10: there are no arguments, so the stream is released first and then
		// the int result is written.
		call.releaseInputStream();
		int result = impl.refreshNetworkSegments();
		try {
		    ObjectOutput out = call.getResultStream(true);
		    out.writeInt(result);
		} catch (IOException e) {
		    throw new MarshalException("error marshalling return", e);
		}
		break;
	    }
	    case 18: // setAssignmentFolder
	    {
		String arg1;
		try {
		    ObjectInput in = call.getInputStream();
		    arg1 = (String) in.readObject();
		} catch (IOException e) {
		    throw new UnmarshalException("error unmarshalling arguments", e);
		} catch (ClassNotFoundException e) {
		    throw new UnmarshalException("error unmarshalling arguments", e);
		} finally {
		    call.releaseInputStream();
		}
		impl.setAssignmentFolder(arg1);
		try {
		    ObjectOutput out = call.getResultStream(true);
		} catch (IOException e) {
		    throw new MarshalException("error marshalling return", e);
		}
		break;
	    }
	    case 19: // setCmProperty
	    {
		String arg1, arg2;
		try {
		    ObjectInput in = call.getInputStream();
		    // Both strings are read in the client's order and passed to setCmProperty in that
		    // order, matching the read order of getCmProperty.
		    arg1 = (String) in.readObject();
		    arg2 = (String) in.readObject();
		} catch (IOException e) {
		    throw new UnmarshalException("error unmarshalling arguments", e);
		} catch (ClassNotFoundException e) {
		    throw new UnmarshalException("error unmarshalling arguments", e);
		} finally {
		    call.releaseInputStream();
		}
		impl.setCmProperty(arg1, arg2);
		try {
		    ObjectOutput out = call.getResultStream(true);
		} catch (IOException e) {
		    throw new MarshalException("error marshalling return", e);
		}
		break;
	    }
	    case 20: // verifyFilerSettings(HostedSite)
	    {
		HostedSite arg1;
		try {
		    ObjectInput in = call.getInputStream();
		    arg1 = (HostedSite) in.readObject();
		} catch (IOException e) {
		    throw new UnmarshalException("error unmarshalling arguments", e);
		} catch (ClassNotFoundException e) {
		    throw new UnmarshalException("error unmarshalling arguments", e);
		} finally {
		    call.releaseInputStream();
		}
		// Follows the same read, invoke and write order as createHostSite. Its HostedSite argument
		// goes through the same uncaught cast.
		int result = impl.verifyFilerSettings(arg1);
		try {
		    ObjectOutput out = call.getResultStream(true);
		    out.writeInt(result);
		} catch (IOException e) {
		    throw new MarshalException("error marshalling return", e);
		}
		break;
	    }
	    default:
		// Reached only by numbered calls outside 0..20, since the hash chain always yields an
		// in-range slot. For example, opnum 21 sent with the correct interface hash ends here.
		throw new UnmarshalException("invalid method number");
	}
    }
}
