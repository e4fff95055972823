/*
 * Acts as the client-side proxy for IContact: each method forwards its call to the remote
 * ContactApi through the RemoteRef held by RemoteStub and returns the decoded reply. A static
 * initializer checks once whether RemoteRef offers invoke(Remote, Method, Object[], long). If it
 * does, useNewInvoke is set and each call passes its cached Method and per-method hash in one
 * step. Otherwise each call opens a RemoteCall with newCall, using the operation index and
 * interface hash, then writes arguments, invokes, reads the reply and ends with done. The indexes
 * and hashes must agree with ContactApi_Skel for the server to route calls.
 */
package com.soltevo.contentdirector.DbServer;

import com.soltevo.contentdirector.Interfaces.FrontEnd.IContact;
import com.soltevo.contentdirector.Objects.FrontEnd.Contact;

import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;
import java.util.Vector;

public final class ContactApi_Stub
	extends RemoteStub
	implements IContact, Remote
{
	/**
	 * The index into this list is the operation number sent on the fallback path, so create is 0
	 * and modify is 5, matching the skeleton's switch.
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
	 * Sent with every fallback call; the skeleton rejects the call if its own value differs.
	 */
	private static final long interfaceHash = -8834659431903421979L;
	/**
	 * Fixed so that serialized instances of this stub stay compatible while the class is
	 * unchanged.
	 */
	private static final long serialVersionUID = 2;
	/**
	 * Set only by the static initializer and read by every method. It is false unless the whole
	 * check succeeds, so the fallback path is used when the four-argument invoke is missing.
	 */
	private static boolean useNewInvoke;
	/**
	 * These Method handles are used only when useNewInvoke is true; the fallback path never reads
	 * them.
	 */
	private static java.lang.reflect.Method $method_create_0;
	private static java.lang.reflect.Method $method_delete_1;
	private static java.lang.reflect.Method $method_deletePerm_2;
	private static java.lang.reflect.Method $method_get_3;
	private static java.lang.reflect.Method $method_getAll_4;
	private static java.lang.reflect.Method $method_modify_5;

	// cached class lookups
	static Class $class_java_rmi_server_RemoteRef;
	static Class $class_java_rmi_Remote;
	static Class $class_java_lang_reflect_Method;
	/**
	 * Holds the Object[] class, looked up by its array descriptor name because Class.forName needs
	 * that form for arrays.
	 */
	static Class $class$Ljava$lang$Object;
	static Class $class_com_soltevo_contentdirector_Interfaces_FrontEnd_IContact;
	static Class $class_com_soltevo_contentdirector_Objects_FrontEnd_Contact;

	static {
		try {
			// getMethod throws NoSuchMethodException when RemoteRef lacks the four-argument
			// invoke, and the catch below then selects the fallback. getMethod never returns null,
			// so reaching the body means the overload exists.
			if (($class_java_rmi_server_RemoteRef = Class.forName("java.rmi.server.RemoteRef")).getMethod("invoke", new Class<?>[]{
					($class_java_rmi_Remote != null ? $class_java_rmi_Remote : ($class_java_rmi_Remote = ContactApi_Stub.class$("java.rmi.Remote"))),
					($class_java_lang_reflect_Method != null ? $class_java_lang_reflect_Method : ($class_java_lang_reflect_Method = ContactApi_Stub.class$("java.lang.reflect.Method"))),
					($class$Ljava$lang$Object != null ? $class$Ljava$lang$Object : ($class$Ljava$lang$Object = ContactApi_Stub.class$("[Ljava.lang.Object;"))),
					Long.TYPE}) != null) {
				useNewInvoke = true;
				// Each IContact method is looked up by name and exact parameter types, with int
				// parameters given as Integer.TYPE. A failed lookup also throws
				// NoSuchMethodException, which resets useNewInvoke to false after it was set to
				// true.
				$method_create_0 = ($class_com_soltevo_contentdirector_Interfaces_FrontEnd_IContact != null ? $class_com_soltevo_contentdirector_Interfaces_FrontEnd_IContact : ($class_com_soltevo_contentdirector_Interfaces_FrontEnd_IContact = ContactApi_Stub.class$("com.soltevo.contentdirector.Interfaces.FrontEnd.IContact"))).getMethod("create", new Class<?>[]{($class_com_soltevo_contentdirector_Objects_FrontEnd_Contact != null ? $class_com_soltevo_contentdirector_Objects_FrontEnd_Contact : ($class_com_soltevo_contentdirector_Objects_FrontEnd_Contact = ContactApi_Stub.class$("com.soltevo.contentdirector.Objects.FrontEnd.Contact")))});
				$method_delete_1 = ($class_com_soltevo_contentdirector_Interfaces_FrontEnd_IContact != null ? $class_com_soltevo_contentdirector_Interfaces_FrontEnd_IContact : ($class_com_soltevo_contentdirector_Interfaces_FrontEnd_IContact = ContactApi_Stub.class$("com.soltevo.contentdirector.Interfaces.FrontEnd.IContact"))).getMethod("delete", new Class<?>[]{Integer.TYPE});
				$method_deletePerm_2 = ($class_com_soltevo_contentdirector_Interfaces_FrontEnd_IContact != null ? $class_com_soltevo_contentdirector_Interfaces_FrontEnd_IContact : ($class_com_soltevo_contentdirector_Interfaces_FrontEnd_IContact = ContactApi_Stub.class$("com.soltevo.contentdirector.Interfaces.FrontEnd.IContact"))).getMethod("deletePerm", new Class<?>[]{Integer.TYPE});
				$method_get_3 = ($class_com_soltevo_contentdirector_Interfaces_FrontEnd_IContact != null ? $class_com_soltevo_contentdirector_Interfaces_FrontEnd_IContact : ($class_com_soltevo_contentdirector_Interfaces_FrontEnd_IContact = ContactApi_Stub.class$("com.soltevo.contentdirector.Interfaces.FrontEnd.IContact"))).getMethod("get", new Class<?>[]{Integer.TYPE});
				$method_getAll_4 = ($class_com_soltevo_contentdirector_Interfaces_FrontEnd_IContact != null ? $class_com_soltevo_contentdirector_Interfaces_FrontEnd_IContact : ($class_com_soltevo_contentdirector_Interfaces_FrontEnd_IContact = ContactApi_Stub.class$("com.soltevo.contentdirector.Interfaces.FrontEnd.IContact"))).getMethod("getAll", new Class<?>[0]);
				$method_modify_5 = ($class_com_soltevo_contentdirector_Interfaces_FrontEnd_IContact != null ? $class_com_soltevo_contentdirector_Interfaces_FrontEnd_IContact : ($class_com_soltevo_contentdirector_Interfaces_FrontEnd_IContact = ContactApi_Stub.class$("com.soltevo.contentdirector.Interfaces.FrontEnd.IContact"))).getMethod("modify", new Class<?>[]{($class_com_soltevo_contentdirector_Objects_FrontEnd_Contact != null ? $class_com_soltevo_contentdirector_Objects_FrontEnd_Contact : ($class_com_soltevo_contentdirector_Objects_FrontEnd_Contact = ContactApi_Stub.class$("com.soltevo.contentdirector.Objects.FrontEnd.Contact")))});
			}
		} catch (NoSuchMethodException ignoredException) {
			useNewInvoke = false;
		} catch (ClassNotFoundException classNotFoundException) {
			// A missing class is turned into an Error, so class initialization fails instead of
			// leaving some fields set.
			throw new NoClassDefFoundError(classNotFoundException.getMessage());
		}
	}

	public ContactApi_Stub()
	{
		super();
	}

	/**
	 * The reference given here becomes the ref that every method uses to reach the server.
	 */
	public ContactApi_Stub(RemoteRef remoteReference)
	{
		super(remoteReference);
	}

	public int create(Contact contact)
		throws RemoteException
	{
		try {
			// On this path the Contact travels in the argument array and the reply comes back
			// boxed, hence the Integer cast and unboxing. The hash identifies create to the
			// skeleton, which maps it to operation 0.
			if (useNewInvoke)
				return ((Integer) ref.invoke(this, $method_create_0, new Object[]{contact}, 9107221732018330440L)).intValue();
			// On the fallback path the call is opened for operation 0, the contact is serialized,
			// and the reply is read as a raw int, which is what the skeleton writes.
			RemoteCall remoteCall = ref.newCall(this, operations, 0, interfaceHash);
			try {
				java.io.ObjectOutput objectOutput = remoteCall.getOutputStream();
				objectOutput.writeObject(contact);
			} catch (java.io.IOException ioException) {
				throw new MarshalException("error marshalling arguments", ioException);
			}

			// Sends the marshalled call; the reply is read only after this returns.
			ref.invoke(remoteCall);
			try {
				java.io.ObjectInput objectInput = remoteCall.getInputStream();
				int returnValue = objectInput.readInt();
				return returnValue;
			} catch (java.io.IOException ioException) {
				throw new UnmarshalException("error unmarshalling return", ioException);
			} finally {
				// done runs in finally, so the call is released whether or not reading the reply
				// succeeds.
				ref.done(remoteCall);
			}

		} catch (RuntimeException runtimeException) {
			// Runtime and remote exceptions pass through unchanged; any other checked exception,
			// which create does not declare, is wrapped in UnexpectedException.
			throw runtimeException;
		} catch (RemoteException remoteException) {
			throw remoteException;
		} catch (Exception exception) {
			throw new UnexpectedException("undeclared checked exception", exception);
		}

	}

	public int delete(int contactId)
		throws RemoteException
	{
		try {
			// On this path the int id is boxed into an Integer for the argument array, while the
			// fallback writes it as a raw int.
			if (useNewInvoke)
				return ((Integer) ref.invoke(this, $method_delete_1, new Object[]{new Integer(contactId)}, -3948655452284703358L)).intValue();
			RemoteCall remoteCall = ref.newCall(this, operations, 1, interfaceHash);
			try {
				java.io.ObjectOutput objectOutput = remoteCall.getOutputStream();
				objectOutput.writeInt(contactId);
			} catch (java.io.IOException ioException) {
				throw new MarshalException("error marshalling arguments", ioException);
			}

			ref.invoke(remoteCall);
			try {
				java.io.ObjectInput objectInput = remoteCall.getInputStream();
				int returnValue = objectInput.readInt();
				return returnValue;
			} catch (java.io.IOException ioException) {
				throw new UnmarshalException("error unmarshalling return", ioException);
			} finally {
				ref.done(remoteCall);
			}

		} catch (RuntimeException runtimeException) {
			throw runtimeException;
		} catch (RemoteException remoteException) {
			throw remoteException;
		} catch (Exception exception) {
			throw new UnexpectedException("undeclared checked exception", exception);
		}

	}

	public int deletePerm(int contactId)
		throws RemoteException
	{
		try {
			if (useNewInvoke)
				return ((Integer) ref.invoke(this, $method_deletePerm_2, new Object[]{new Integer(contactId)}, -5972585223675534342L)).intValue();
			RemoteCall remoteCall = ref.newCall(this, operations, 2, interfaceHash);
			try {
				java.io.ObjectOutput objectOutput = remoteCall.getOutputStream();
				objectOutput.writeInt(contactId);
			} catch (java.io.IOException ioException) {
				throw new MarshalException("error marshalling arguments", ioException);
			}

			ref.invoke(remoteCall);
			try {
				java.io.ObjectInput objectInput = remoteCall.getInputStream();
				int returnValue = objectInput.readInt();
				return returnValue;
			} catch (java.io.IOException ioException) {
				throw new UnmarshalException("error unmarshalling return", ioException);
			} finally {
				ref.done(remoteCall);
			}

		} catch (RuntimeException runtimeException) {
			throw runtimeException;
		} catch (RemoteException remoteException) {
			throw remoteException;
		} catch (Exception exception) {
			throw new UnexpectedException("undeclared checked exception", exception);
		}

	}

	public Contact get(int contactId)
		throws RemoteException
	{
		try {
			// The reply is cast straight to Contact; a null result from the server arrives as
			// null.
			if (useNewInvoke)
				return (Contact) ref.invoke(this, $method_get_3, new Object[]{new Integer(contactId)}, 8835836061364516345L);
			RemoteCall remoteCall = ref.newCall(this, operations, 3, interfaceHash);
			try {
				java.io.ObjectOutput objectOutput = remoteCall.getOutputStream();
				objectOutput.writeInt(contactId);
			} catch (java.io.IOException ioException) {
				throw new MarshalException("error marshalling arguments", ioException);
			}

			ref.invoke(remoteCall);
			try {
				java.io.ObjectInput objectInput = remoteCall.getInputStream();
				Contact returnObject = (com.soltevo.contentdirector.Objects.FrontEnd.Contact) objectInput.readObject();
				return returnObject;
			} catch (java.io.IOException ioException) {
				throw new UnmarshalException("error unmarshalling return", ioException);
			} catch (java.lang.ClassNotFoundException classNotFoundException) {
				// Reading an object can also fail with ClassNotFoundException when Contact cannot
				// be loaded here, and that is reported as an unmarshalling error.
				throw new UnmarshalException("error unmarshalling return", classNotFoundException);
			} finally {
				ref.done(remoteCall);
			}

		} catch (RuntimeException runtimeException) {
			throw runtimeException;
		} catch (RemoteException remoteException) {
			throw remoteException;
		} catch (Exception exception) {
			throw new UnexpectedException("undeclared checked exception", exception);
		}

	}

	public Vector getAll()
		throws RemoteException
	{
		try {
			// With no arguments, null is passed as the argument array, and the fallback path
			// writes nothing to an output stream before invoking.
			if (useNewInvoke)
				return (Vector) ref.invoke(this, $method_getAll_4, null, 899699787927145132L);
			RemoteCall remoteCall = ref.newCall(this, operations, 4, interfaceHash);
			ref.invoke(remoteCall);
			try {
				java.io.ObjectInput objectInput = remoteCall.getInputStream();
				// The Vector is returned as deserialized, holding the Contact objects that
				// ContactApi.getAll built on the server.
				Vector returnObject = (java.util.Vector) objectInput.readObject();
				return returnObject;
			} catch (java.io.IOException ioException) {
				throw new UnmarshalException("error unmarshalling return", ioException);
			} catch (java.lang.ClassNotFoundException classNotFoundException) {
				throw new UnmarshalException("error unmarshalling return", classNotFoundException);
			} finally {
				ref.done(remoteCall);
			}

		} catch (RuntimeException runtimeException) {
			throw runtimeException;
		} catch (RemoteException remoteException) {
			throw remoteException;
		} catch (Exception exception) {
			throw new UnexpectedException("undeclared checked exception", exception);
		}

	}

	public int modify(Contact contact)
		throws RemoteException
	{
		try {
			// Same shape as create but with operation 5 and its own hash; the Contact is
			// serialized whole as the only argument.
			if (useNewInvoke)
				return ((Integer) ref.invoke(this, $method_modify_5, new Object[]{contact}, 8622019226891106086L)).intValue();
			RemoteCall remoteCall = ref.newCall(this, operations, 5, interfaceHash);
			try {
				java.io.ObjectOutput objectOutput = remoteCall.getOutputStream();
				objectOutput.writeObject(contact);
			} catch (java.io.IOException ioException) {
				throw new MarshalException("error marshalling arguments", ioException);
			}

			ref.invoke(remoteCall);
			try {
				java.io.ObjectInput objectInput = remoteCall.getInputStream();
				int returnValue = objectInput.readInt();
				return returnValue;
			} catch (java.io.IOException ioException) {
				throw new UnmarshalException("error unmarshalling return", ioException);
			} finally {
				ref.done(remoteCall);
			}

		} catch (RuntimeException runtimeException) {
			throw runtimeException;
		} catch (RemoteException remoteException) {
			throw remoteException;
		} catch (Exception exception) {
			throw new UnexpectedException("undeclared checked exception", exception);
		}

	}

	/**
	 * Loads a class by name for the cached lookups and turns ClassNotFoundException into
	 * NoClassDefFoundError, so the static initializer can call it inside expressions without
	 * handling a checked exception.
	 */
	static Class class$ ( String s )
	{
		try {
			return Class.forName(s);
		} catch (ClassNotFoundException classNotFoundException) {
			throw new NoClassDefFoundError(classNotFoundException.getMessage());
		}

	}
}
