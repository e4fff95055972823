/*
 * Handles incoming RMI calls for ContactApi on the server side. dispatch works out which of six
 * operations was asked for, reads its arguments from the call's input stream, invokes the matching
 * ContactApi method and writes the result to the result stream. The operation list, interface hash
 * and per-method hashes match those in ContactApi_Stub, and each case number must match the index
 * the stub sends, from create at 0 to modify at 5. In every case the input stream is released
 * before the server method runs.
 */
package com.soltevo.contentdirector.DbServer;

import com.soltevo.contentdirector.Objects.FrontEnd.Contact;

import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.Skeleton;
import java.rmi.server.SkeletonMismatchException;
import java.util.Vector;

public final class ContactApi_Skel
	implements Skeleton
{
	/**
	 * A call's operation number indexes this list, which is in alphabetical order of method name,
	 * so reordering entries would send calls to the wrong case.
	 */
	private static final Operation[] operations = {
		new Operation("int create(com.soltevo.contentdirector.Objects.FrontEnd.Contact)"),
		new Operation("int delete(int)"),
		new Operation("int deletePerm(int)"),
		new Operation("com.soltevo.contentdirector.Objects.FrontEnd.Contact get(int)"),
		new Operation("java.util.Vector getAll()"),
		new Operation("int modify(com.soltevo.contentdirector.Objects.FrontEnd.Contact)")
	};

	/**
	 * Checked only when the caller sends a non-negative operation number; if it differs from the
	 * stub's value, the call is rejected.
	 */
	private static final long interfaceHash = -8834659431903421979L;

	public void dispatch ( Remote remoteObject, RemoteCall remoteCall, int operationNumber, long hash )
		throws Exception
	{
		// A negative operation number means the caller names the method by a per-method hash
		// instead. Each hash here equals the one the stub passes for the same method; for example,
		// the stub's create call sends the value that maps to 0. An unknown hash fails as an
		// unmarshalling error.
		if (operationNumber < 0) {
			if (hash == 9107221732018330440L)
				operationNumber = 0;
			else if (hash == -3948655452284703358L)
				operationNumber = 1;
			else if (hash == -5972585223675534342L)
				operationNumber = 2;
			else if (hash == 8835836061364516345L)
				operationNumber = 3;
			else if (hash == 899699787927145132L)
				operationNumber = 4;
			else if (hash == 8622019226891106086L)
				operationNumber = 5;
			else
				throw new UnmarshalException("invalid method hash");
		}
		else {
			if (hash != interfaceHash)
				throw new SkeletonMismatchException("interface hash mismatch");
		}

		// The exported object must be a ContactApi; any other remote object fails here with
		// ClassCastException.
		com.soltevo.contentdirector.DbServer.ContactApi server = (com.soltevo.contentdirector.DbServer.ContactApi) remoteObject;
		switch (operationNumber) {
		case 0:
			{
				com.soltevo.contentdirector.Objects.FrontEnd.Contact contact;

				try {
					java.io.ObjectInput objectInput = remoteCall.getInputStream();
					contact = (com.soltevo.contentdirector.Objects.FrontEnd.Contact) objectInput.readObject();
				} catch (java.io.IOException ioException) {
					throw new UnmarshalException("error unmarshalling arguments", ioException);
				} catch (java.lang.ClassNotFoundException classNotFoundException) {
					throw new UnmarshalException("error unmarshalling arguments", classNotFoundException);
				} finally {
					// Releasing in finally frees the call's input even when reading the argument
					// fails, before the exception propagates.
					remoteCall.releaseInputStream();
				}

				// Exceptions from the server method are not caught here and leave dispatch
				// unchanged; only marshalling failures are wrapped.
				int createResult = server.create ( contact );
				try {
					// getResultStream(true) marks a normal return, as opposed to an exceptional
					// one, before the int result is written.
					java.io.ObjectOutput objectOutput = remoteCall.getResultStream(true);
					objectOutput.writeInt(createResult);
				} catch (java.io.IOException ioException) {
					throw new MarshalException("error marshalling return", ioException);
				}
			}
			break;

		case 1:
			{
				// The id arrives as a raw int that the stub wrote with writeInt, so no class
				// lookup is involved and only IOException is handled.
				int contactId;

				try {
					java.io.ObjectInput objectInput = remoteCall.getInputStream();
					contactId = objectInput.readInt();
				} catch (java.io.IOException ioException) {
					throw new UnmarshalException("error unmarshalling arguments", ioException);
				} finally {
					remoteCall.releaseInputStream();
				}

				int deleteResult = server.delete(contactId);
				try {
					java.io.ObjectOutput objectOutput = remoteCall.getResultStream(true);
					objectOutput.writeInt(deleteResult);
				} catch (java.io.IOException ioException) {
					throw new MarshalException("error marshalling return", ioException);
				}
			}
			break;

		case 2:
			{
				int contactId;

				try {
					java.io.ObjectInput objectInput = remoteCall.getInputStream();
					contactId = objectInput.readInt();
				} catch (java.io.IOException ioException) {
					throw new UnmarshalException("error unmarshalling arguments", ioException);
				} finally {
					remoteCall.releaseInputStream();
				}

				int deletePermResult = server.deletePerm(contactId);
				try {
					java.io.ObjectOutput objectOutput = remoteCall.getResultStream(true);
					objectOutput.writeInt(deletePermResult);
				} catch (java.io.IOException ioException) {
					throw new MarshalException("error marshalling return", ioException);
				}
			}
			break;

		case 3:
			{
				int contactId;

				try {
					java.io.ObjectInput objectInput = remoteCall.getInputStream();
					contactId = objectInput.readInt();
				} catch (java.io.IOException ioException) {
					throw new UnmarshalException("error unmarshalling arguments", ioException);
				} finally {
					remoteCall.releaseInputStream();
				}

				// A null Contact from get is written as a null object and reaches the stub as
				// null.
				Contact getResult = server.get ( contactId );
				try {
					java.io.ObjectOutput objectOutput = remoteCall.getResultStream(true);
					objectOutput.writeObject(getResult);
				} catch (java.io.IOException ioException) {
					throw new MarshalException("error marshalling return", ioException);
				}
			}
			break;

		case 4:
			{
				// getAll takes no arguments, so the input stream is released without reading
				// anything.
				remoteCall.releaseInputStream();
				Vector getAllResult = server.getAll();
				try {
					java.io.ObjectOutput objectOutput = remoteCall.getResultStream(true);
					objectOutput.writeObject(getAllResult);
				} catch (java.io.IOException ioException) {
					throw new MarshalException("error marshalling return", ioException);
				}
			}
			break;

		case 5:
			{
				Contact contact;

				try {
					java.io.ObjectInput objectInput = remoteCall.getInputStream();
					contact = (com.soltevo.contentdirector.Objects.FrontEnd.Contact) objectInput.readObject();
				} catch (java.io.IOException ioException) {
					throw new UnmarshalException("error unmarshalling arguments", ioException);
				} catch (java.lang.ClassNotFoundException classNotFoundException) {
					throw new UnmarshalException("error unmarshalling arguments", classNotFoundException);
				} finally {
					remoteCall.releaseInputStream();
				}

				int modifyResult = server.modify(contact);
				try {
					java.io.ObjectOutput objectOutput = remoteCall.getResultStream(true);
					objectOutput.writeInt(modifyResult);
				} catch (java.io.IOException ioException) {
					throw new MarshalException("error marshalling return", ioException);
				}
			}
			break;

		default:
			// Reached only when a non-negative operation number outside 0 to 5 passes the
			// interface hash check.
			throw new UnmarshalException("invalid method number");
		}

	}

	public Operation[] getOperations()
	{
		try {
			// Returns a copy, so callers cannot change the shared operation table.
			return operations.clone();
		} catch (Throwable t) {
			throw rethrow(t);
		}

	}

	/**
	 * Casting to the unchecked type variable lets any Throwable leave without a throws clause; the
	 * RuntimeException return type only lets the call site be written as throw rethrow(t).
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable t)
		throws T
	{
		throw (T) t;
	}

}
