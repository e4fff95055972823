/*
 * Receives remote calls for the assignment API and runs each one on a local AssignmentApi object.
 * dispatch first works out which method is meant. When opnum is negative it uses the per-method
 * hash; otherwise it uses opnum itself, after checking the whole-interface hash. It then reads
 * that method's arguments from the call's input stream in signature order, calls the matching
 * method on the server object, and writes the return value to the result stream. The operations
 * table lists the signatures in the same index order the switch uses, and getOperations hands out
 * a copy of it.
 */
package com.soltevo.contentdirector.DbServer;

import com.soltevo.contentdirector.Objects.FrontEnd.Assignment;
import com.soltevo.contentdirector.Objects.FrontEnd.DbAssignmentDetails;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.UnmarshalException;
import java.rmi.server.RemoteCall;
import java.rmi.server.SkeletonMismatchException;
import java.util.Vector;

/**
 * Holds no per-instance state, only the two static constants below. Each call gets its target
 * through the obj parameter of dispatch, so one instance can serve calls for different
 * AssignmentApi objects.
 */
public final class AssignmentApi_Skel implements java.rmi.server.Skeleton
{
	/**
	 * Index i of this array describes the method handled by case i of the switch in dispatch, so
	 * the 33 entries pair with cases 0 through 32. Inserting or reordering a signature here
	 * without moving the matching case and hash shifts every later method onto the wrong handler.
	 */
	private static final java.rmi.server.Operation[] operations = {
			new java.rmi.server.Operation("int cancel(int, int)"),
			new java.rmi.server.Operation("int complete(int, int, int, int, int, long, int, int, boolean)"),
			new java.rmi.server.Operation("int complete(int, int, int, int, int, long, int, int, boolean, java.lang.String)"),
			new java.rmi.server.Operation("int complete(int, int, int, int, long, int, int, boolean)"),
			new java.rmi.server.Operation("int create(com.soltevo.contentdirector.Objects.FrontEnd.Assignment)"),
			new java.rmi.server.Operation("int createImmediate(int, java.lang.String, int, int, int, boolean)"),
			new java.rmi.server.Operation("boolean doesRequireCrawl(int)"),
			new java.rmi.server.Operation("com.soltevo.contentdirector.Objects.FrontEnd.Assignment get(int)"),
			new java.rmi.server.Operation("java.util.Vector getAll()"),
			new java.rmi.server.Operation("java.util.Vector getAllForJob(int)"),
			new java.rmi.server.Operation("java.util.Vector getAllNotCompleted()"),
			new java.rmi.server.Operation("java.util.Vector getAllOfStatus(int)"),
			new java.rmi.server.Operation("java.util.Vector getAllOfType(int)"),
			new java.rmi.server.Operation("java.util.Vector getAllReady()"),
			new java.rmi.server.Operation("com.soltevo.contentdirector.Objects.FrontEnd.DbAssignmentDetails getDetails(int)"),
			new java.rmi.server.Operation("java.util.Vector getDetails(int, int, int)"),
			new java.rmi.server.Operation("java.util.Vector getRuntimeConflicts(com.soltevo.contentdirector.Objects.FrontEnd.Assignment)"),
			new java.rmi.server.Operation("int makeUnavailable(int)"),
			new java.rmi.server.Operation("int modify(com.soltevo.contentdirector.Objects.FrontEnd.Assignment)"),
			new java.rmi.server.Operation("int progressUpdate(int, int)"),
			new java.rmi.server.Operation("int progressUpdate(int, int, int)"),
			new java.rmi.server.Operation("int reschedule(int)"),
			new java.rmi.server.Operation("int setAvailable(int, boolean)"),
			new java.rmi.server.Operation("int setErrorString(int, java.lang.String, int)"),
			new java.rmi.server.Operation("int setPendingExecution(java.util.Vector)"),
			new java.rmi.server.Operation("int setRollbackAvailability(int, boolean)"),
			new java.rmi.server.Operation("int start(int)"),
			new java.rmi.server.Operation("int start(int, int)"),
			new java.rmi.server.Operation("int stateUpdate(int, int, int)"),
			new java.rmi.server.Operation("int statusSet(int, int)"),
			new java.rmi.server.Operation("int statusSet(int, int, int, int)"),
			new java.rmi.server.Operation("int statusSet(int, int, int, int, int)"),
			new java.rmi.server.Operation("int updateDetails(com.soltevo.contentdirector.Objects.FrontEnd.DbAssignmentDetails)"), };

	/**
	 * Compared against the hash sent with calls that carry a non-negative opnum. Any other value
	 * makes dispatch refuse the call before it touches the input stream or the server object.
	 */
	private static final long interfaceHash = -2650338714808886900L;

	/**
	 * Turns IOExceptions while reading arguments into UnmarshalException, and IOExceptions while
	 * writing the return value into MarshalException. Anything thrown by the server method itself
	 * is not caught here and leaves dispatch as is. Such an exception escapes before
	 * getResultStream, so no result is written.
	 */
	@Override
	public void dispatch(Remote obj, RemoteCall call, int opnum, long hash) throws Exception
	{
		// A negative opnum means the caller named the method by its own hash rather than by
		// position. The chain below turns that hash into the index the switch uses; for example, a
		// hash equal to the constant tested for opnum 7 routes to get(int).
		if (opnum < 0)
		{
			// Each constant maps to one index, and the first test that matches wins. The mapping
			// must agree with the operations array, because the resulting index selects both the
			// case below and the signature it stands for.
			if (hash == -6671739753228023536L)
			{
				opnum = 0;
			}
			else if (hash == 529474836427083800L)
			{
				opnum = 1;
			}
			else if (hash == 7724661917875015391L)
			{
				opnum = 2;
			}
			else if (hash == 5955426588658249352L)
			{
				opnum = 3;
			}
			else if (hash == 6672179540843062214L)
			{
				opnum = 4;
			}
			else if (hash == 488570275190031745L)
			{
				opnum = 5;
			}
			else if (hash == -3718001904116211223L)
			{
				opnum = 6;
			}
			else if (hash == 5111283761299559504L)
			{
				opnum = 7;
			}
			else if (hash == 899699787927145132L)
			{
				opnum = 8;
			}
			else if (hash == 3727926395779254583L)
			{
				opnum = 9;
			}
			else if (hash == 4606725671029454657L)
			{
				opnum = 10;
			}
			else if (hash == 7997888722992767778L)
			{
				opnum = 11;
			}
			else if (hash == 8155588278935953259L)
			{
				opnum = 12;
			}
			else if (hash == 1621552275632795038L)
			{
				opnum = 13;
			}
			else if (hash == -3750090956635988720L)
			{
				opnum = 14;
			}
			else if (hash == 2016797393469974818L)
			{
				opnum = 15;
			}
			else if (hash == -256103030254233998L)
			{
				opnum = 16;
			}
			else if (hash == -4952698627564813720L)
			{
				opnum = 17;
			}
			else if (hash == -3896222425420139130L)
			{
				opnum = 18;
			}
			else if (hash == 9098562445372044510L)
			{
				opnum = 19;
			}
			else if (hash == 4195846025289987619L)
			{
				opnum = 20;
			}
			else if (hash == -1989524353243139933L)
			{
				opnum = 21;
			}
			else if (hash == -7971118604350647027L)
			{
				opnum = 22;
			}
			else if (hash == -6931988594084192236L)
			{
				opnum = 23;
			}
			else if (hash == 7624205957103130472L)
			{
				opnum = 24;
			}
			else if (hash == 4910061455733741738L)
			{
				opnum = 25;
			}
			else if (hash == 1615984024550207445L)
			{
				opnum = 26;
			}
			else if (hash == -5204606245446539806L)
			{
				opnum = 27;
			}
			else if (hash == 2138378868116962101L)
			{
				opnum = 28;
			}
			else if (hash == 3130278858193955511L)
			{
				opnum = 29;
			}
			else if (hash == -5969848522838092664L)
			{
				opnum = 30;
			}
			else if (hash == -6663424069071614582L)
			{
				opnum = 31;
			}
			else if (hash == -2565428247965238505L)
			{
				opnum = 32;
			}
			else
			{
				// An unknown hash ends the call here, before the input stream is read or released
				// and before obj is cast.
				throw new UnmarshalException("invalid method hash");
			}
		}
		else
		{
			// With a positional opnum the caller must have been built against the same method
			// list. Otherwise its indexes could point at different methods, so the whole-interface
			// hash is checked first.
			if (hash != interfaceHash)
			{
				throw new SkeletonMismatchException("interface hash mismatch");
			}
		}
		// The cast happens only after the method is resolved. An obj that does not implement
		// AssignmentApi throws ClassCastException here, which is not wrapped in any RMI exception.
		AssignmentApi server = (AssignmentApi) obj;
		// Every case keeps the same order: read the arguments, release the input stream in a
		// finally block, call the server, then open the result stream and write the return value.
		switch (opnum)
		{
		case 0: // cancel(int, int)
		{
			int arg1;
			int arg2;
			try
			{
				// Arguments must be read in exactly the order the caller wrote them, each readInt
				// taking the next four bytes. Reading two ints in the other order would silently
				// swap their values rather than fail.
				DataInput in = call.getInputStream();
				arg1 = in.readInt();
				arg2 = in.readInt();
			}
			catch (IOException ex)
			{
				throw new UnmarshalException("error unmarshalling arguments", ex);
			}
			finally
			{
				// Released in finally so the input side is freed whether the reads succeed or
				// throw, and before the server method runs.
				call.releaseInputStream();
			}
			// Reached only after every argument has been read. A failure on any read throws above,
			// so the server method is never called with partial input.
			int result = server.cancel(arg1, arg2);
			try
			{
				// Passing true opens the stream for a normal return. An int result is then written
				// as four bytes with writeInt, which the caller must read back as an int.
				DataOutput out = call.getResultStream(true);
				out.writeInt(result);
			}
			catch (IOException ex)
			{
				// This failure comes after the server method has already run, so whatever it
				// changed stays changed even though the caller receives a marshalling error.
				throw new MarshalException("error marshalling return", ex);
			}
			break;
		}

		case 1: // complete(int, int, int, int, int, long, int, int, boolean)
		{
			int arg1;
			int arg2;
			int arg3;
			int arg4;
			int arg5;
			long arg6;
			int arg7;
			int arg8;
			boolean arg9;
			try
			{
				// Nine values in signature order: five ints, then the long, two more ints, then
				// the boolean. readLong takes eight bytes and readBoolean one, so reading the long
				// one slot early would swallow the fifth int and half of the long.
				DataInput in = call.getInputStream();
				arg1 = in.readInt();
				arg2 = in.readInt();
				arg3 = in.readInt();
				arg4 = in.readInt();
				arg5 = in.readInt();
				arg6 = in.readLong();
				arg7 = in.readInt();
				arg8 = in.readInt();
				arg9 = in.readBoolean();
			}
			catch (IOException ex)
			{
				throw new UnmarshalException("error unmarshalling arguments", ex);
			}
			finally
			{
				call.releaseInputStream();
			}
			// Calls the nine-argument complete overload. Java picks it from the static types of
			// the variables read above, which match that signature.
			int result = server.complete(arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9);
			try
			{
				DataOutput out = call.getResultStream(true);
				out.writeInt(result);
			}
			catch (IOException ex)
			{
				throw new MarshalException("error marshalling return", ex);
			}
			break;
		}

		case 2: // complete(int, int, int, int, int, long, int, int, boolean,
				// java.lang.String)
		{
			int arg1;
			int arg2;
			int arg3;
			int arg4;
			int arg5;
			long arg6;
			int arg7;
			int arg8;
			boolean arg9;
			String arg10;
			try
			{
				// Held as ObjectInput rather than DataInput because the tenth argument is an
				// object and needs readObject. The nine primitive reads before it are the same as
				// in case 1.
				ObjectInput in = call.getInputStream();
				arg1 = in.readInt();
				arg2 = in.readInt();
				arg3 = in.readInt();
				arg4 = in.readInt();
				arg5 = in.readInt();
				arg6 = in.readLong();
				arg7 = in.readInt();
				arg8 = in.readInt();
				arg9 = in.readBoolean();
				// A null string on the wire casts to null and is passed on as is. A non-String
				// object throws ClassCastException, which neither catch clause below handles.
				arg10 = (String) in.readObject();
			}
			catch (IOException ex)
			{
				throw new UnmarshalException("error unmarshalling arguments", ex);
			}
			catch (ClassNotFoundException ex)
			{
				// Raised by readObject when the class of an incoming object cannot be loaded on
				// this side. It is reported to the caller the same way as a stream error.
				throw new UnmarshalException("error unmarshalling arguments", ex);
			}
			finally
			{
				call.releaseInputStream();
			}
			int result = server.complete(arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9, arg10);
			try
			{
				DataOutput out = call.getResultStream(true);
				out.writeInt(result);
			}
			catch (IOException ex)
			{
				throw new MarshalException("error marshalling return", ex);
			}
			break;
		}

		case 3: // complete(int, int, int, int, long, int, int, boolean)
		{
			int arg1;
			int arg2;
			int arg3;
			int arg4;
			long arg5;
			int arg6;
			int arg7;
			boolean arg8;
			try
			{
				// Eight arguments: the long comes fifth here, unlike the nine-argument form where
				// it is sixth. The read sequences of the two overloads therefore differ and cannot
				// be shared.
				DataInput in = call.getInputStream();
				arg1 = in.readInt();
				arg2 = in.readInt();
				arg3 = in.readInt();
				arg4 = in.readInt();
				arg5 = in.readLong();
				arg6 = in.readInt();
				arg7 = in.readInt();
				arg8 = in.readBoolean();
			}
			catch (IOException ex)
			{
				throw new UnmarshalException("error unmarshalling arguments", ex);
			}
			finally
			{
				call.releaseInputStream();
			}
			int result = server.complete(arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8);
			try
			{
				DataOutput out = call.getResultStream(true);
				out.writeInt(result);
			}
			catch (IOException ex)
			{
				throw new MarshalException("error marshalling return", ex);
			}
			break;
		}

		case 4: // create(com.soltevo.contentdirector.Objects.FrontEnd.Assignment)
		{
			Assignment assignment;
			try
			{
				ObjectInput in = call.getInputStream();
				// The whole Assignment arrives as one serialized object that readObject rebuilds.
				// Its class must be loadable here, or ClassNotFoundException is raised and wrapped
				// below.
				assignment = (Assignment) in.readObject();
			}
			catch (IOException ex)
			{
				throw new UnmarshalException("error unmarshalling arguments", ex);
			}
			catch (ClassNotFoundException ex)
			{
				throw new UnmarshalException("error unmarshalling arguments", ex);
			}
			finally
			{
				call.releaseInputStream();
			}
			// The int returned by create is sent back unchanged. This class attaches no meaning to
			// it.
			int result = server.create(assignment);
			try
			{
				DataOutput out = call.getResultStream(true);
				out.writeInt(result);
			}
			catch (IOException ex)
			{
				throw new MarshalException("error marshalling return", ex);
			}
			break;
		}

		case 5: // createImmediate(int, java.lang.String, int, int, int,
				// boolean)
		{
			int arg1;
			String arg2;
			int arg3;
			int arg4;
			int arg5;
			boolean arg6;
			try
			{
				// The String sits second, between the first int and the remaining ints. readObject
				// is therefore called between readInt calls, and the stream must be consumed in
				// that exact interleaving.
				ObjectInput in = call.getInputStream();
				arg1 = in.readInt();
				arg2 = (String) in.readObject();
				arg3 = in.readInt();
				arg4 = in.readInt();
				arg5 = in.readInt();
				arg6 = in.readBoolean();
			}
			catch (IOException ex)
			{
				throw new UnmarshalException("error unmarshalling arguments", ex);
			}
			catch (ClassNotFoundException ex)
			{
				throw new UnmarshalException("error unmarshalling arguments", ex);
			}
			finally
			{
				call.releaseInputStream();
			}
			int result = server.createImmediate(arg1, arg2, arg3, arg4, arg5, arg6);
			try
			{
				DataOutput out = call.getResultStream(true);
				out.writeInt(result);
			}
			catch (IOException ex)
			{
				throw new MarshalException("error marshalling return", ex);
			}
			break;
		}

		case 6: // doesRequireCrawl(int)
		{
			int arg1;
			try
			{
				DataInput in = call.getInputStream();
				arg1 = in.readInt();
			}
			catch (IOException ex)
			{
				throw new UnmarshalException("error unmarshalling arguments", ex);
			}
			finally
			{
				call.releaseInputStream();
			}
			boolean result = server.doesRequireCrawl(arg1);
			try
			{
				DataOutput out = call.getResultStream(true);
				// The only boolean return in this switch. writeBoolean sends one byte, so the
				// caller must read it with readBoolean, not readInt.
				out.writeBoolean(result);
			}
			catch (IOException ex)
			{
				throw new MarshalException("error marshalling return", ex);
			}
			break;
		}

		case 7: // get(int)
		{
			int arg1;
			try
			{
				DataInput in = call.getInputStream();
				arg1 = in.readInt();
			}
			catch (IOException ex)
			{
				throw new UnmarshalException("error unmarshalling arguments", ex);
			}
			finally
			{
				call.releaseInputStream();
			}
			Assignment result = server.get(arg1);
			try
			{
				// Object returns go through ObjectOutput. A null Assignment from the server is
				// written as a null reference rather than raising an error.
				ObjectOutput out = call.getResultStream(true);
				out.writeObject(result);
			}
			catch (IOException ex)
			{
				throw new MarshalException("error marshalling return", ex);
			}
			break;
		}

		case 8: // getAll()
		{
			// getAll takes no arguments, so nothing is read. The input stream is still released
			// before the server method runs, as in every other case.
			call.releaseInputStream();
			Vector result = server.getAll();
			try
			{
				ObjectOutput out = call.getResultStream(true);
				// writeObject serializes the Vector with all its elements. Any element that cannot
				// be serialized makes it fail with an IOException, which is reported as
				// MarshalException after getAll has already returned.
				out.writeObject(result);
			}
			catch (IOException ex)
			{
				throw new MarshalException("error marshalling return", ex);
			}
			break;
		}

		case 9: // getAllForJob(int)
		{
			int arg1;
			try
			{
				DataInput in = call.getInputStream();
				arg1 = in.readInt();
			}
			catch (IOException ex)
			{
				throw new UnmarshalException("error unmarshalling arguments", ex);
			}
			finally
			{
				call.releaseInputStream();
			}
			Vector result = server.getAllForJob(arg1);
			try
			{
				ObjectOutput out = call.getResultStream(true);
				out.writeObject(result);
			}
			catch (IOException ex)
			{
				throw new MarshalException("error marshalling return", ex);
			}
			break;
		}

		case 10: // getAllNotCompleted()
		{
			// Same no-argument pattern as getAll: release, call, then serialize the returned
			// Vector.
			call.releaseInputStream();
			Vector result = server.getAllNotCompleted();
			try
			{
				ObjectOutput out = call.getResultStream(true);
				out.writeObject(result);
			}
			catch (IOException ex)
			{
				throw new MarshalException("error marshalling return", ex);
			}
			break;
		}

		case 11: // getAllOfStatus(int)
		{
			int arg1;
			try
			{
				DataInput in = call.getInputStream();
				arg1 = in.readInt();
			}
			catch (IOException ex)
			{
				throw new UnmarshalException("error unmarshalling arguments", ex);
			}
			finally
			{
				call.releaseInputStream();
			}
			Vector result = server.getAllOfStatus(arg1);
			try
			{
				ObjectOutput out = call.getResultStream(true);
				out.writeObject(result);
			}
			catch (IOException ex)
			{
				throw new MarshalException("error marshalling return", ex);
			}
			break;
		}

		case 12: // getAllOfType(int)
		{
			int arg1;
			try
			{
				DataInput in = call.getInputStream();
				arg1 = in.readInt();
			}
			catch (IOException ex)
			{
				throw new UnmarshalException("error unmarshalling arguments", ex);
			}
			finally
			{
				call.releaseInputStream();
			}
			Vector result = server.getAllOfType(arg1);
			try
			{
				ObjectOutput out = call.getResultStream(true);
				out.writeObject(result);
			}
			catch (IOException ex)
			{
				throw new MarshalException("error marshalling return", ex);
			}
			break;
		}

		case 13: // getAllReady()
		{
			// Same no-argument pattern as getAll; the Vector from getAllReady is written as one
			// object.
			call.releaseInputStream();
			Vector result = server.getAllReady();
			try
			{
				ObjectOutput out = call.getResultStream(true);
				out.writeObject(result);
			}
			catch (IOException ex)
			{
				throw new MarshalException("error marshalling return", ex);
			}
			break;
		}

		case 14: // getDetails(int)
		{
			int arg1;
			try
			{
				DataInput in = call.getInputStream();
				arg1 = in.readInt();
			}
			catch (IOException ex)
			{
				throw new UnmarshalException("error unmarshalling arguments", ex);
			}
			finally
			{
				call.releaseInputStream();
			}
			// Overloads are told apart by opnum, not by content. One int here yields a single
			// DbAssignmentDetails object, while case 15 reads three ints and returns a Vector.
			DbAssignmentDetails result = server.getDetails(arg1);
			try
			{
				ObjectOutput out = call.getResultStream(true);
				out.writeObject(result);
			}
			catch (IOException ex)
			{
				throw new MarshalException("error marshalling return", ex);
			}
			break;
		}

		case 15: // getDetails(int, int, int)
		{
			int arg1;
			int arg2;
			int arg3;
			try
			{
				DataInput in = call.getInputStream();
				arg1 = in.readInt();
				arg2 = in.readInt();
				arg3 = in.readInt();
			}
			catch (IOException ex)
			{
				throw new UnmarshalException("error unmarshalling arguments", ex);
			}
			finally
			{
				call.releaseInputStream();
			}
			Vector result = server.getDetails(arg1, arg2, arg3);
			try
			{
				ObjectOutput out = call.getResultStream(true);
				out.writeObject(result);
			}
			catch (IOException ex)
			{
				throw new MarshalException("error marshalling return", ex);
			}
			break;
		}

		case 16: // getRuntimeConflicts(com.soltevo.contentdirector.Objects.FrontEnd.Assignment)
		{
			Assignment assignment;
			try
			{
				ObjectInput in = call.getInputStream();
				// Unpacked the same way as in create, but the Assignment goes to
				// getRuntimeConflicts and a Vector comes back instead of an int.
				assignment = (Assignment) in.readObject();
			}
			catch (IOException ex)
			{
				throw new UnmarshalException("error unmarshalling arguments", ex);
			}
			catch (ClassNotFoundException ex)
			{
				throw new UnmarshalException("error unmarshalling arguments", ex);
			}
			finally
			{
				call.releaseInputStream();
			}
			Vector result = server.getRuntimeConflicts(assignment);
			try
			{
				ObjectOutput out = call.getResultStream(true);
				out.writeObject(result);
			}
			catch (IOException ex)
			{
				throw new MarshalException("error marshalling return", ex);
			}
			break;
		}

		case 17: // makeUnavailable(int)
		{
			int arg1;
			try
			{
				DataInput in = call.getInputStream();
				arg1 = in.readInt();
			}
			catch (IOException ex)
			{
				throw new UnmarshalException("error unmarshalling arguments", ex);
			}
			finally
			{
				call.releaseInputStream();
			}
			int result = server.makeUnavailable(arg1);
			try
			{
				DataOutput out = call.getResultStream(true);
				out.writeInt(result);
			}
			catch (IOException ex)
			{
				throw new MarshalException("error marshalling return", ex);
			}
			break;
		}

		case 18: // modify(com.soltevo.contentdirector.Objects.FrontEnd.Assignment)
		{
			Assignment assignment;
			try
			{
				ObjectInput in = call.getInputStream();
				assignment = (Assignment) in.readObject();
			}
			catch (IOException ex)
			{
				throw new UnmarshalException("error unmarshalling arguments", ex);
			}
			catch (ClassNotFoundException ex)
			{
				throw new UnmarshalException("error unmarshalling arguments", ex);
			}
			finally
			{
				call.releaseInputStream();
			}
			// modify receives the deserialized copy. Changes it makes to that object are not sent
			// back; only the int result is.
			int result = server.modify(assignment);
			try
			{
				DataOutput out = call.getResultStream(true);
				out.writeInt(result);
			}
			catch (IOException ex)
			{
				throw new MarshalException("error marshalling return", ex);
			}
			break;
		}

		case 19: // progressUpdate(int, int)
		{
			int arg1;
			int arg2;
			try
			{
				DataInput in = call.getInputStream();
				arg1 = in.readInt();
				arg2 = in.readInt();
			}
			catch (IOException ex)
			{
				throw new UnmarshalException("error unmarshalling arguments", ex);
			}
			finally
			{
				call.releaseInputStream();
			}
			// Two-int overload. Case 20 reads a third int and calls the three-argument
			// progressUpdate instead.
			int result = server.progressUpdate(arg1, arg2);
			try
			{
				DataOutput out = call.getResultStream(true);
				out.writeInt(result);
			}
			catch (IOException ex)
			{
				throw new MarshalException("error marshalling return", ex);
			}
			break;
		}

		case 20: // progressUpdate(int, int, int)
		{
			int arg1;
			int arg2;
			int arg3;
			try
			{
				DataInput in = call.getInputStream();
				arg1 = in.readInt();
				arg2 = in.readInt();
				arg3 = in.readInt();
			}
			catch (IOException ex)
			{
				throw new UnmarshalException("error unmarshalling arguments", ex);
			}
			finally
			{
				call.releaseInputStream();
			}
			int result = server.progressUpdate(arg1, arg2, arg3);
			try
			{
				DataOutput out = call.getResultStream(true);
				out.writeInt(result);
			}
			catch (IOException ex)
			{
				throw new MarshalException("error marshalling return", ex);
			}
			break;
		}

		case 21: // reschedule(int)
		{
			int arg1;
			try
			{
				DataInput in = call.getInputStream();
				arg1 = in.readInt();
			}
			catch (IOException ex)
			{
				throw new UnmarshalException("error unmarshalling arguments", ex);
			}
			finally
			{
				call.releaseInputStream();
			}
			int result = server.reschedule(arg1);
			try
			{
				DataOutput out = call.getResultStream(true);
				out.writeInt(result);
			}
			catch (IOException ex)
			{
				throw new MarshalException("error marshalling return", ex);
			}
			break;
		}

		case 22: // setAvailable(int, boolean)
		{
			int arg1;
			boolean arg2;
			try
			{
				DataInput in = call.getInputStream();
				arg1 = in.readInt();
				// The boolean follows the int on the wire and is read with readBoolean, consuming
				// one byte.
				arg2 = in.readBoolean();
			}
			catch (IOException ex)
			{
				throw new UnmarshalException("error unmarshalling arguments", ex);
			}
			finally
			{
				call.releaseInputStream();
			}
			int result = server.setAvailable(arg1, arg2);
			try
			{
				DataOutput out = call.getResultStream(true);
				out.writeInt(result);
			}
			catch (IOException ex)
			{
				throw new MarshalException("error marshalling return", ex);
			}
			break;
		}

		case 23: // setErrorString(int, java.lang.String, int)
		{
			int arg1;
			String arg2;
			int arg3;
			try
			{
				ObjectInput in = call.getInputStream();
				arg1 = in.readInt();
				// A String between two ints, with the same null and cast behavior as the string in
				// case 2.
				arg2 = (String) in.readObject();
				arg3 = in.readInt();
			}
			catch (IOException ex)
			{
				throw new UnmarshalException("error unmarshalling arguments", ex);
			}
			catch (ClassNotFoundException ex)
			{
				throw new UnmarshalException("error unmarshalling arguments", ex);
			}
			finally
			{
				call.releaseInputStream();
			}
			int result = server.setErrorString(arg1, arg2, arg3);
			try
			{
				DataOutput out = call.getResultStream(true);
				out.writeInt(result);
			}
			catch (IOException ex)
			{
				throw new MarshalException("error marshalling return", ex);
			}
			break;
		}

		case 24: // setPendingExecution(java.util.Vector)
		{
			Vector vector;
			try
			{
				ObjectInput in = call.getInputStream();
				// The Vector arrives as one object and is cast only to the raw Vector type. Its
				// elements are not checked here, so whatever the caller put in is handed to
				// setPendingExecution.
				vector = (Vector) in.readObject();
			}
			catch (IOException ex)
			{
				throw new UnmarshalException("error unmarshalling arguments", ex);
			}
			catch (ClassNotFoundException ex)
			{
				throw new UnmarshalException("error unmarshalling arguments", ex);
			}
			finally
			{
				call.releaseInputStream();
			}
			int result = server.setPendingExecution(vector);
			try
			{
				DataOutput out = call.getResultStream(true);
				out.writeInt(result);
			}
			catch (IOException ex)
			{
				throw new MarshalException("error marshalling return", ex);
			}
			break;
		}

		case 25: // setRollbackAvailability(int, boolean)
		{
			int arg1;
			boolean arg2;
			try
			{
				DataInput in = call.getInputStream();
				arg1 = in.readInt();
				arg2 = in.readBoolean();
			}
			catch (IOException ex)
			{
				throw new UnmarshalException("error unmarshalling arguments", ex);
			}
			finally
			{
				call.releaseInputStream();
			}
			int result = server.setRollbackAvailability(arg1, arg2);
			try
			{
				DataOutput out = call.getResultStream(true);
				out.writeInt(result);
			}
			catch (IOException ex)
			{
				throw new MarshalException("error marshalling return", ex);
			}
			break;
		}

		case 26: // start(int)
		{
			int arg1;
			try
			{
				DataInput in = call.getInputStream();
				arg1 = in.readInt();
			}
			catch (IOException ex)
			{
				throw new UnmarshalException("error unmarshalling arguments", ex);
			}
			finally
			{
				call.releaseInputStream();
			}
			// One-int overload of start. Case 27 reads a second int for the two-argument form.
			int result = server.start(arg1);
			try
			{
				DataOutput out = call.getResultStream(true);
				out.writeInt(result);
			}
			catch (IOException ex)
			{
				throw new MarshalException("error marshalling return", ex);
			}
			break;
		}

		case 27: // start(int, int)
		{
			int arg1;
			int arg2;
			try
			{
				DataInput in = call.getInputStream();
				arg1 = in.readInt();
				arg2 = in.readInt();
			}
			catch (IOException ex)
			{
				throw new UnmarshalException("error unmarshalling arguments", ex);
			}
			finally
			{
				call.releaseInputStream();
			}
			int result = server.start(arg1, arg2);
			try
			{
				DataOutput out = call.getResultStream(true);
				out.writeInt(result);
			}
			catch (IOException ex)
			{
				throw new MarshalException("error marshalling return", ex);
			}
			break;
		}

		case 28: // stateUpdate(int, int, int)
		{
			int arg1;
			int arg2;
			int arg3;
			try
			{
				DataInput in = call.getInputStream();
				arg1 = in.readInt();
				arg2 = in.readInt();
				arg3 = in.readInt();
			}
			catch (IOException ex)
			{
				throw new UnmarshalException("error unmarshalling arguments", ex);
			}
			finally
			{
				call.releaseInputStream();
			}
			// stateUpdate and the three-int progressUpdate have the same wire layout of three
			// ints. Only the opnum or hash tells them apart.
			int result = server.stateUpdate(arg1, arg2, arg3);
			try
			{
				DataOutput out = call.getResultStream(true);
				out.writeInt(result);
			}
			catch (IOException ex)
			{
				throw new MarshalException("error marshalling return", ex);
			}
			break;
		}

		case 29: // statusSet(int, int)
		{
			int arg1;
			int arg2;
			try
			{
				DataInput in = call.getInputStream();
				arg1 = in.readInt();
				arg2 = in.readInt();
			}
			catch (IOException ex)
			{
				throw new UnmarshalException("error unmarshalling arguments", ex);
			}
			finally
			{
				call.releaseInputStream();
			}
			// statusSet has three overloads taking two, four and five ints. The number of ints
			// read in each case must equal the overload it calls, or the server call would not
			// compile.
			int result = server.statusSet(arg1, arg2);
			try
			{
				DataOutput out = call.getResultStream(true);
				out.writeInt(result);
			}
			catch (IOException ex)
			{
				throw new MarshalException("error marshalling return", ex);
			}
			break;
		}

		case 30: // statusSet(int, int, int, int)
		{
			int arg1;
			int arg2;
			int arg3;
			int arg4;
			try
			{
				DataInput in = call.getInputStream();
				arg1 = in.readInt();
				arg2 = in.readInt();
				arg3 = in.readInt();
				arg4 = in.readInt();
			}
			catch (IOException ex)
			{
				throw new UnmarshalException("error unmarshalling arguments", ex);
			}
			finally
			{
				call.releaseInputStream();
			}
			int result = server.statusSet(arg1, arg2, arg3, arg4);
			try
			{
				DataOutput out = call.getResultStream(true);
				out.writeInt(result);
			}
			catch (IOException ex)
			{
				throw new MarshalException("error marshalling return", ex);
			}
			break;
		}

		case 31: // statusSet(int, int, int, int, int)
		{
			int arg1;
			int arg2;
			int arg3;
			int arg4;
			int arg5;
			try
			{
				DataInput in = call.getInputStream();
				arg1 = in.readInt();
				arg2 = in.readInt();
				arg3 = in.readInt();
				arg4 = in.readInt();
				arg5 = in.readInt();
			}
			catch (IOException ex)
			{
				throw new UnmarshalException("error unmarshalling arguments", ex);
			}
			finally
			{
				call.releaseInputStream();
			}
			// Five ints read in order feed the five-argument statusSet. Its int result is written
			// the same way as in the other statusSet cases.
			int result = server.statusSet(arg1, arg2, arg3, arg4, arg5);
			try
			{
				DataOutput out = call.getResultStream(true);
				out.writeInt(result);
			}
			catch (IOException ex)
			{
				throw new MarshalException("error marshalling return", ex);
			}
			break;
		}

		case 32: // updateDetails(com.soltevo.contentdirector.Objects.FrontEnd.DbAssignmentDetails)
		{
			DbAssignmentDetails details;
			try
			{
				ObjectInput in = call.getInputStream();
				// DbAssignmentDetails is rebuilt by readObject, so its class must be present and
				// compatible on this side.
				details = (DbAssignmentDetails) in.readObject();
			}
			catch (IOException ex)
			{
				throw new UnmarshalException("error unmarshalling arguments", ex);
			}
			catch (ClassNotFoundException ex)
			{
				throw new UnmarshalException("error unmarshalling arguments", ex);
			}
			finally
			{
				call.releaseInputStream();
			}
			// The server's int result is the only value written back; any changes to details stay
			// on this side.
			int result = server.updateDetails(details);
			try
			{
				DataOutput out = call.getResultStream(true);
				out.writeInt(result);
			}
			catch (IOException ex)
			{
				throw new MarshalException("error marshalling return", ex);
			}
			break;
		}

		default:
			// Reached only when a non-negative opnum passed the interface hash check but is 33 or
			// more. Calls resolved by hash always land on 0 through 32.
			throw new UnmarshalException("invalid method number");
		}
	}

	@Override
	public java.rmi.server.Operation[] getOperations()
	{
		// The array is cloned so callers cannot reorder or replace entries of the shared static
		// table. The clone is shallow, so the Operation objects are the same instances.
		return operations.clone();
	}

}
