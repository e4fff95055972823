/*
 * Forwards each IServer call to a remote object through the inherited RemoteRef and returns
 * whatever value or exception the remote side produced. A static initializer runs once per class
 * load and checks whether RemoteRef offers the Method-based invoke. If it does, it looks up one
 * reflective Method per interface operation and sets useNewInvoke. Each method then either makes
 * one ref.invoke with boxed arguments and a per-method long, or builds a RemoteCall from its index
 * in the operations table, writes the arguments in order, reads the result and calls ref.done. On
 * both paths, undeclared checked failures become RemoteException subclasses.
 */
package com.soltevo.contentdirector.DbServer;

import com.soltevo.contentdirector.Interfaces.FrontEnd.IServer;
import com.soltevo.contentdirector.Objects.Exceptions.DbException;
import com.soltevo.contentdirector.Objects.FrontEnd.NetworkSegment;
import com.soltevo.contentdirector.Objects.FrontEnd.Server;
import com.soltevo.contentdirector.Objects.FrontEnd.Status;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.UnmarshalException;
import java.rmi.server.RemoteCall;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Being final, the class cannot be subclassed, so the wire layout written by each method is fixed
 * here. Implementing IServer lets callers hold the stub through the interface type. Extending
 * RemoteStub supplies the protected ref field that every method sends its call through.
 */
public final class ServerApi_Stub extends RemoteStub implements IServer, Remote {
	// variables
	private static final java.rmi.server.Operation[] operations = {
		new java.rmi.server.Operation("int assignmentAdd(int, int, int, int)"),
		new java.rmi.server.Operation("java.util.Vector assignmentGet(int, int, boolean, int)"),
		new java.rmi.server.Operation("int assignmentGetLastId(int)"),
		new java.rmi.server.Operation("int completeContentDelivery(int)"),
		new java.rmi.server.Operation("int contentReceiveNotify(int, java.lang.String, int)"),
		new java.rmi.server.Operation("int create(com.soltevo.contentdirector.Objects.FrontEnd.Server)"),
		new java.rmi.server.Operation("int createCache(com.soltevo.contentdirector.Objects.FrontEnd.Server, int)"),
		new java.rmi.server.Operation("int delete(int)"),
		new java.rmi.server.Operation("int deleteCache(int)"),
		new java.rmi.server.Operation("int deletePerm(int)"),
		new java.rmi.server.Operation("int diskAvailGet(int)"),
		new java.rmi.server.Operation("int diskAvailSet(int, int)"),
		new java.rmi.server.Operation("int find(java.lang.String)"),
		new java.rmi.server.Operation("int find(java.lang.String, java.lang.String, java.lang.String)"),
		new java.rmi.server.Operation("com.soltevo.contentdirector.Objects.FrontEnd.Server get(int)"),
		new java.rmi.server.Operation("java.util.Vector getAll()"),
		new java.rmi.server.Operation("java.util.Vector getAllNeedingSynch()"),
		new java.rmi.server.Operation("java.util.Vector getByModeMask(int)"),
		new java.rmi.server.Operation("java.util.Vector getCachesForProxy(int)"),
		new java.rmi.server.Operation("com.soltevo.contentdirector.Objects.FrontEnd.Status getGLListToSend(int)"),
		new java.rmi.server.Operation("com.soltevo.contentdirector.Objects.FrontEnd.Server getGroupLeader(int)"),
		new java.rmi.server.Operation("int getIdByIpAddress(java.lang.String)"),
		new java.rmi.server.Operation("com.soltevo.contentdirector.Objects.FrontEnd.NetworkSegment getNetworkSegment(int)"),
		new java.rmi.server.Operation("int getNonCcmId(java.lang.String)"),
		new java.rmi.server.Operation("com.soltevo.contentdirector.Objects.FrontEnd.Server getSimple(int)"),
		new java.rmi.server.Operation("int hostedSiteAdd(int, java.util.Vector, int)"),
		new java.rmi.server.Operation("java.util.Vector hostedSiteGetAll(int)"),
		new java.rmi.server.Operation("int hostedSiteRemoveAll(int)"),
		new java.rmi.server.Operation("int hostedSiteReplace(int, java.util.Vector, int)"),
		new java.rmi.server.Operation("int initiateContentDelivery(int)"),
		new java.rmi.server.Operation("int modeAdd(int, int)"),
		new java.rmi.server.Operation("int modeGet(int)"),
		new java.rmi.server.Operation("int modeSet(int, int)"),
		new java.rmi.server.Operation("int modeSetAll(java.util.Hashtable)"),
		new java.rmi.server.Operation("int modify(com.soltevo.contentdirector.Objects.FrontEnd.Server)"),
		new java.rmi.server.Operation("int modifyCache(com.soltevo.contentdirector.Objects.FrontEnd.Server)"),
		new java.rmi.server.Operation("int propagateNodeStatus(int)"),
		new java.rmi.server.Operation("int resetSnf()"),
		new java.rmi.server.Operation("int scheduleProxyConfig(int)"),
		new java.rmi.server.Operation("int setMaxNumGls(int)"),
		new java.rmi.server.Operation("int setNeedsSynch(int, int, boolean)"),
		new java.rmi.server.Operation("com.soltevo.contentdirector.Objects.FrontEnd.Status statusMaskGet(int)"),
		new java.rmi.server.Operation("com.soltevo.contentdirector.Objects.FrontEnd.Status statusMaskGetBit(int, int)"),
		new java.rmi.server.Operation("int statusMaskSet(int, int)"),
		new java.rmi.server.Operation("int statusMaskSetBit(int, int, boolean)")
	};
	/**
	 * Holds the same value that every newCall below passes as its trailing long argument. The
	 * methods repeat the literal rather than reading this field, so the two have to be kept equal
	 * by hand.
	 */
	private static final long interfaceHash = -1085895571334188123L;
	/**
	 * RemoteStub is Serializable through RemoteObject, so this constant fixes the serialized
	 * identity of the stub class when an instance is passed between virtual machines.
	 */
	private static final long serialVersionUID = 2;
	/**
	 * Written only by the static initializer. It is true only when RemoteRef has the four-argument
	 * invoke and every IServer Method lookup succeeded; otherwise it is false, and each method
	 * falls back to the operations table. Instance code reads it but never changes it, so all
	 * stubs of this class in one VM take the same path.
	 */
	private static boolean useNewInvoke;
	/**
	 * Reflective handles for the IServer methods, one per operations entry and in the same order;
	 * each numeric suffix equals that entry's index. They are used only on the path guarded by
	 * useNewInvoke, so they are never read when that flag is false.
	 */
	private static java.lang.reflect.Method $method_assignmentAdd_0;
	private static java.lang.reflect.Method $method_assignmentGet_1;
	private static java.lang.reflect.Method $method_assignmentGetLastId_2;
	private static java.lang.reflect.Method $method_completeContentDelivery_3;
	private static java.lang.reflect.Method $method_contentReceiveNotify_4;
	private static java.lang.reflect.Method $method_create_5;
	private static java.lang.reflect.Method $method_createCache_6;
	private static java.lang.reflect.Method $method_delete_7;
	private static java.lang.reflect.Method $method_deleteCache_8;
	private static java.lang.reflect.Method $method_deletePerm_9;
	private static java.lang.reflect.Method $method_diskAvailGet_10;
	private static java.lang.reflect.Method $method_diskAvailSet_11;
	private static java.lang.reflect.Method $method_find_12;
	private static java.lang.reflect.Method $method_find_13;
	private static java.lang.reflect.Method $method_get_14;
	private static java.lang.reflect.Method $method_getAll_15;
	private static java.lang.reflect.Method $method_getAllNeedingSynch_16;
	private static java.lang.reflect.Method $method_getByModeMask_17;
	private static java.lang.reflect.Method $method_getCachesForProxy_18;
	private static java.lang.reflect.Method $method_getGLListToSend_19;
	private static java.lang.reflect.Method $method_getGroupLeader_20;
	private static java.lang.reflect.Method $method_getIdByIpAddress_21;
	private static java.lang.reflect.Method $method_getNetworkSegment_22;
	private static java.lang.reflect.Method $method_getNonCcmId_23;
	private static java.lang.reflect.Method $method_getSimple_24;
	private static java.lang.reflect.Method $method_hostedSiteAdd_25;
	private static java.lang.reflect.Method $method_hostedSiteGetAll_26;
	private static java.lang.reflect.Method $method_hostedSiteRemoveAll_27;
	private static java.lang.reflect.Method $method_hostedSiteReplace_28;
	private static java.lang.reflect.Method $method_initiateContentDelivery_29;
	private static java.lang.reflect.Method $method_modeAdd_30;
	private static java.lang.reflect.Method $method_modeGet_31;
	private static java.lang.reflect.Method $method_modeSet_32;
	private static java.lang.reflect.Method $method_modeSetAll_33;
	private static java.lang.reflect.Method $method_modify_34;
	private static java.lang.reflect.Method $method_modifyCache_35;
	private static java.lang.reflect.Method $method_propagateNodeStatus_36;
	private static java.lang.reflect.Method $method_resetSnf_37;
	private static java.lang.reflect.Method $method_scheduleProxyConfig_38;
	private static java.lang.reflect.Method $method_setMaxNumGls_39;
	private static java.lang.reflect.Method $method_setNeedsSynch_40;
	private static java.lang.reflect.Method $method_statusMaskGet_41;
	private static java.lang.reflect.Method $method_statusMaskGetBit_42;
	private static java.lang.reflect.Method $method_statusMaskSet_43;
	private static java.lang.reflect.Method $method_statusMaskSetBit_44;
	// constructors
	public ServerApi_Stub() {
		// Leaves the inherited ref unassigned. Every method below dereferences ref, so a stub
		// built this way can make calls only once ref has been supplied, as RemoteObject's
		// deserialization does.
		super();
	}
	/**
	 * The constructor that yields a working stub: the given RemoteRef becomes the protected ref
	 * field through which every method below reaches the remote object.
	 */
	public ServerApi_Stub(RemoteRef remoteRef) {
		super(remoteRef);
	}
	// methods
	public int assignmentAdd(int p0, int p1, int p2, int p3) throws java.rmi.RemoteException {
		// Holds the int read back on the operation-based path. The Method-based branch returns
		// directly and never assigns it.
		int ret_tmp;
		try {
			// Picks one of the two call styles fixed by the static initializer. The flag is static
			// and set before any instance exists, so the choice never varies between calls.
			if (useNewInvoke) {
				// Primitives are boxed because invoke takes an Object array. The long is handed to
				// the reference together with the Method handle and must stay paired with
				// $method_assignmentAdd_0. Any checked exception invoke throws falls through to
				// the catch clauses at the end of the method.
				Object ret = ref.invoke(this, $method_assignmentAdd_0, new Object[] {new Integer(p0), new Integer(p1), new Integer(p2), new Integer(p3)}, 7962419865323111116L);
				// The remote result comes back boxed. A null or non-Integer value would raise
				// NullPointerException or ClassCastException here, and the outer RuntimeException
				// clause rethrows it unchanged.
				return ((Integer) ret).intValue();
			}
			// Index 0 selects the assignmentAdd entry of operations. The trailing long is the same
			// in every method of the class.
			RemoteCall call = ref.newCall(this, operations, 0, -1085895571334188123L);
			try {
				// Arguments go out in parameter order as four ints of four bytes each, sixteen
				// bytes in all. The receiving side must read them in exactly this order, so a call
				// with 5, 9, 1, 0 arrives as 5, 9, 1, 0.
				ObjectOutput out = call.getOutputStream();
				out.writeInt(p0);
				out.writeInt(p1);
				out.writeInt(p2);
				out.writeInt(p3);
			} catch (IOException e) {
				// Any stream failure while writing is reported as MarshalException, which is a
				// RemoteException, so callers see it through the declared throws clause.
				throw new MarshalException("error marshalling arguments", e);
			}
			// Sends the marshalled arguments and blocks for the reply. An exception raised by the
			// remote call surfaces here, before any return value is read.
			ref.invoke(call);
			try {
				// Reached only when invoke returned normally, so the stream now holds the encoded
				// return value.
				ObjectInput in = call.getInputStream();
				ret_tmp = in.readInt();
			} catch (IOException e) {
				// A broken or truncated reply becomes UnmarshalException rather than a bare
				// IOException.
				throw new UnmarshalException("error unmarshalling return", e);
			} finally {
				// Runs whether or not reading the result succeeded, and tells the reference that
				// this call is finished so it can release resources.
				ref.done(call);
			}
		} catch (RuntimeException e) {
			// Unchecked exceptions, including ClassCastException from the result conversion, pass
			// through unwrapped.
			throw e;
		} catch (RemoteException e) {
			// RemoteException and its subclasses, including the MarshalException and
			// UnmarshalException thrown above, are already declared and pass straight out.
			throw e;
		} catch (Exception e) {
			// Any other checked exception is not declared by assignmentAdd, so it is wrapped in
			// UnexpectedException, itself a RemoteException, to keep the method within its throws
			// clause.
			throw new UnexpectedException("undeclared checked exception", e);
		}
		// Reached only on the operation-based path, after a successful read.
		return ret_tmp;
	}
	/**
	 * Mixes a boolean into the argument list. On the operation-based path it is sent with
	 * writeBoolean between the second and fourth ints, so assignmentGet(3, 7, true, 2) writes 3,
	 * 7, true, 2 in that order, and the result is an object instead of an int.
	 */
	public Vector assignmentGet(int p0, int p1, boolean p2, int p3) throws java.rmi.RemoteException {
		Vector ret_tmp;
		try {
			if (useNewInvoke) {
				// The boolean is boxed as Boolean, matching the boolean.class slot used when
				// $method_assignmentGet_1 was looked up.
				Object ret = ref.invoke(this, $method_assignmentGet_1, new Object[] {new Integer(p0), new Integer(p1), new Boolean(p2), new Integer(p3)}, -5314999785933797279L);
				return (Vector) ret;
			}
			RemoteCall call = ref.newCall(this, operations, 1, -1085895571334188123L);
			try {
				ObjectOutput out = call.getOutputStream();
				out.writeInt(p0);
				out.writeInt(p1);
				out.writeBoolean(p2);
				out.writeInt(p3);
			} catch (IOException e) {
				throw new MarshalException("error marshalling arguments", e);
			}
			ref.invoke(call);
			try {
				ObjectInput in = call.getInputStream();
				// An object return needs readObject, which can also throw ClassNotFoundException
				// when the reply names a class this VM cannot load; both that and IOException
				// become UnmarshalException below.
				Object obj = in.readObject();
				// The cast checks only the container type. A reply of another type throws
				// ClassCastException, which the outer catch rethrows as is, and a null reply comes
				// back as null.
				ret_tmp = (Vector) obj;
			} catch (IOException e) {
				throw new UnmarshalException("error unmarshalling return", e);
			} catch (ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling return", e);
			} finally {
				ref.done(call);
			}
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
		return ret_tmp;
	}
	/**
	 * One int out and one int back through entry 2. The steps are those of assignmentAdd, with a
	 * single writeInt in place of four.
	 */
	public int assignmentGetLastId(int p0) throws java.rmi.RemoteException {
		int ret_tmp;
		try {
			if (useNewInvoke) {
				// The argument array has length one, matching the single int.class parameter
				// registered for $method_assignmentGetLastId_2.
				Object ret = ref.invoke(this, $method_assignmentGetLastId_2, new Object[] {new Integer(p0)}, -1330606024111119658L);
				return ((Integer) ret).intValue();
			}
			RemoteCall call = ref.newCall(this, operations, 2, -1085895571334188123L);
			try {
				ObjectOutput out = call.getOutputStream();
				out.writeInt(p0);
			} catch (IOException e) {
				throw new MarshalException("error marshalling arguments", e);
			}
			ref.invoke(call);
			try {
				ObjectInput in = call.getInputStream();
				ret_tmp = in.readInt();
			} catch (IOException e) {
				throw new UnmarshalException("error unmarshalling return", e);
			} finally {
				ref.done(call);
			}
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
		return ret_tmp;
	}
	/**
	 * Entry 3, again one int each way. The returned int is passed to the caller exactly as read;
	 * nothing here interprets it.
	 */
	public int completeContentDelivery(int p0) throws java.rmi.RemoteException {
		int ret_tmp;
		try {
			if (useNewInvoke) {
				Object ret = ref.invoke(this, $method_completeContentDelivery_3, new Object[] {new Integer(p0)}, -4419210967353217249L);
				return ((Integer) ret).intValue();
			}
			RemoteCall call = ref.newCall(this, operations, 3, -1085895571334188123L);
			try {
				ObjectOutput out = call.getOutputStream();
				out.writeInt(p0);
			} catch (IOException e) {
				throw new MarshalException("error marshalling arguments", e);
			}
			ref.invoke(call);
			try {
				ObjectInput in = call.getInputStream();
				ret_tmp = in.readInt();
			} catch (IOException e) {
				throw new UnmarshalException("error unmarshalling return", e);
			} finally {
				ref.done(call);
			}
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
		return ret_tmp;
	}
	/**
	 * The first method with an object argument. The String is serialized between two ints, so the
	 * receiver must read an int, then an object, then an int.
	 */
	public int contentReceiveNotify(int p0, String p1, int p2) throws java.rmi.RemoteException {
		int ret_tmp;
		try {
			if (useNewInvoke) {
				// The String goes into the argument array as it is, with no boxing, between the
				// two boxed Integers.
				Object ret = ref.invoke(this, $method_contentReceiveNotify_4, new Object[] {new Integer(p0), p1, new Integer(p2)}, 5739220966062933464L);
				return ((Integer) ret).intValue();
			}
			RemoteCall call = ref.newCall(this, operations, 4, -1085895571334188123L);
			try {
				ObjectOutput out = call.getOutputStream();
				out.writeInt(p0);
				// writeObject serializes the String's contents, so this field has variable length,
				// unlike the fixed four-byte writeInt on either side of it.
				out.writeObject(p1);
				out.writeInt(p2);
			} catch (IOException e) {
				throw new MarshalException("error marshalling arguments", e);
			}
			ref.invoke(call);
			try {
				ObjectInput in = call.getInputStream();
				ret_tmp = in.readInt();
			} catch (IOException e) {
				throw new UnmarshalException("error unmarshalling return", e);
			} finally {
				ref.done(call);
			}
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
		return ret_tmp;
	}
	/**
	 * Sends a whole Server object with writeObject, so Server must be serializable for either path
	 * to work. A failure while writing it surfaces as MarshalException, and the int reply is read
	 * back through entry 5.
	 */
	public int create(Server p0) throws java.rmi.RemoteException {
		int ret_tmp;
		try {
			if (useNewInvoke) {
				// The Server reference is placed unchanged in the argument array; serialization
				// happens inside the reference's invoke.
				Object ret = ref.invoke(this, $method_create_5, new Object[] {p0}, 6841582880322390113L);
				return ((Integer) ret).intValue();
			}
			RemoteCall call = ref.newCall(this, operations, 5, -1085895571334188123L);
			try {
				ObjectOutput out = call.getOutputStream();
				out.writeObject(p0);
			} catch (IOException e) {
				throw new MarshalException("error marshalling arguments", e);
			}
			ref.invoke(call);
			try {
				ObjectInput in = call.getInputStream();
				ret_tmp = in.readInt();
			} catch (IOException e) {
				throw new UnmarshalException("error unmarshalling return", e);
			} finally {
				ref.done(call);
			}
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
		return ret_tmp;
	}
	/**
	 * A Server object followed by an int, through entry 6. The receiver reads them back object
	 * first, then the int.
	 */
	public int createCache(Server p0, int p1) throws java.rmi.RemoteException {
		int ret_tmp;
		try {
			if (useNewInvoke) {
				Object ret = ref.invoke(this, $method_createCache_6, new Object[] {p0, new Integer(p1)}, -4116946215356681263L);
				return ((Integer) ret).intValue();
			}
			RemoteCall call = ref.newCall(this, operations, 6, -1085895571334188123L);
			try {
				ObjectOutput out = call.getOutputStream();
				out.writeObject(p0);
				out.writeInt(p1);
			} catch (IOException e) {
				throw new MarshalException("error marshalling arguments", e);
			}
			ref.invoke(call);
			try {
				ObjectInput in = call.getInputStream();
				ret_tmp = in.readInt();
			} catch (IOException e) {
				throw new UnmarshalException("error unmarshalling return", e);
			} finally {
				ref.done(call);
			}
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
		return ret_tmp;
	}
	/**
	 * One int in, one int out, through entry 7. It is built the same way as deleteCache and
	 * deletePerm; the three differ only in entry index, Method handle and per-method long.
	 */
	public int delete(int p0) throws java.rmi.RemoteException {
		int ret_tmp;
		try {
			if (useNewInvoke) {
				Object ret = ref.invoke(this, $method_delete_7, new Object[] {new Integer(p0)}, -3948655452284703358L);
				return ((Integer) ret).intValue();
			}
			RemoteCall call = ref.newCall(this, operations, 7, -1085895571334188123L);
			try {
				ObjectOutput out = call.getOutputStream();
				out.writeInt(p0);
			} catch (IOException e) {
				throw new MarshalException("error marshalling arguments", e);
			}
			ref.invoke(call);
			try {
				ObjectInput in = call.getInputStream();
				ret_tmp = in.readInt();
			} catch (IOException e) {
				throw new UnmarshalException("error unmarshalling return", e);
			} finally {
				ref.done(call);
			}
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
		return ret_tmp;
	}
	/**
	 * Entry 8. The index and $method_deleteCache_8 must both refer to deleteCache, or the two
	 * paths would target different operations.
	 */
	public int deleteCache(int p0) throws java.rmi.RemoteException {
		int ret_tmp;
		try {
			if (useNewInvoke) {
				Object ret = ref.invoke(this, $method_deleteCache_8, new Object[] {new Integer(p0)}, -6848244925458499748L);
				return ((Integer) ret).intValue();
			}
			RemoteCall call = ref.newCall(this, operations, 8, -1085895571334188123L);
			try {
				ObjectOutput out = call.getOutputStream();
				out.writeInt(p0);
			} catch (IOException e) {
				throw new MarshalException("error marshalling arguments", e);
			}
			ref.invoke(call);
			try {
				ObjectInput in = call.getInputStream();
				ret_tmp = in.readInt();
			} catch (IOException e) {
				throw new UnmarshalException("error unmarshalling return", e);
			} finally {
				ref.done(call);
			}
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
		return ret_tmp;
	}
	/**
	 * Entry 9, paired with $method_deletePerm_9 on the Method-based path.
	 */
	public int deletePerm(int p0) throws java.rmi.RemoteException {
		int ret_tmp;
		try {
			if (useNewInvoke) {
				Object ret = ref.invoke(this, $method_deletePerm_9, new Object[] {new Integer(p0)}, -5972585223675534342L);
				return ((Integer) ret).intValue();
			}
			RemoteCall call = ref.newCall(this, operations, 9, -1085895571334188123L);
			try {
				ObjectOutput out = call.getOutputStream();
				out.writeInt(p0);
			} catch (IOException e) {
				throw new MarshalException("error marshalling arguments", e);
			}
			ref.invoke(call);
			try {
				ObjectInput in = call.getInputStream();
				ret_tmp = in.readInt();
			} catch (IOException e) {
				throw new UnmarshalException("error unmarshalling return", e);
			} finally {
				ref.done(call);
			}
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
		return ret_tmp;
	}
	/**
	 * Entry 10. Sends one int and returns the int the remote side replies with, unchanged.
	 */
	public int diskAvailGet(int p0) throws java.rmi.RemoteException {
		int ret_tmp;
		try {
			if (useNewInvoke) {
				Object ret = ref.invoke(this, $method_diskAvailGet_10, new Object[] {new Integer(p0)}, 7861989858884170442L);
				return ((Integer) ret).intValue();
			}
			RemoteCall call = ref.newCall(this, operations, 10, -1085895571334188123L);
			try {
				ObjectOutput out = call.getOutputStream();
				out.writeInt(p0);
			} catch (IOException e) {
				throw new MarshalException("error marshalling arguments", e);
			}
			ref.invoke(call);
			try {
				ObjectInput in = call.getInputStream();
				ret_tmp = in.readInt();
			} catch (IOException e) {
				throw new UnmarshalException("error unmarshalling return", e);
			} finally {
				ref.done(call);
			}
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
		return ret_tmp;
	}
	/**
	 * Two ints written in parameter order, then an int read back. For example, diskAvailSet(4,
	 * 512) sends 4 then 512 through entry 11.
	 */
	public int diskAvailSet(int p0, int p1) throws java.rmi.RemoteException {
		int ret_tmp;
		try {
			if (useNewInvoke) {
				Object ret = ref.invoke(this, $method_diskAvailSet_11, new Object[] {new Integer(p0), new Integer(p1)}, 8728141620514401437L);
				return ((Integer) ret).intValue();
			}
			RemoteCall call = ref.newCall(this, operations, 11, -1085895571334188123L);
			try {
				ObjectOutput out = call.getOutputStream();
				out.writeInt(p0);
				out.writeInt(p1);
			} catch (IOException e) {
				throw new MarshalException("error marshalling arguments", e);
			}
			ref.invoke(call);
			try {
				ObjectInput in = call.getInputStream();
				ret_tmp = in.readInt();
			} catch (IOException e) {
				throw new UnmarshalException("error unmarshalling return", e);
			} finally {
				ref.done(call);
			}
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
		return ret_tmp;
	}
	/**
	 * Declares DbException as well as RemoteException. Its catch chain therefore has one extra
	 * clause that lets a DbException out as it is, instead of wrapping it in UnexpectedException.
	 */
	public int find(String p0) throws DbException, java.rmi.RemoteException {
		int ret_tmp;
		try {
			if (useNewInvoke) {
				// On this path a DbException thrown by invoke reaches the same DbException clause
				// further down.
				Object ret = ref.invoke(this, $method_find_12, new Object[] {p0}, -6299699417477008174L);
				return ((Integer) ret).intValue();
			}
			RemoteCall call = ref.newCall(this, operations, 12, -1085895571334188123L);
			try {
				ObjectOutput out = call.getOutputStream();
				out.writeObject(p0);
			} catch (IOException e) {
				throw new MarshalException("error marshalling arguments", e);
			}
			ref.invoke(call);
			try {
				ObjectInput in = call.getInputStream();
				ret_tmp = in.readInt();
			} catch (IOException e) {
				throw new UnmarshalException("error unmarshalling return", e);
			} finally {
				ref.done(call);
			}
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (DbException e) {
			// Java rejects a catch clause for a subclass that follows a clause for its superclass,
			// so placing this clause after RemoteException implies DbException is neither a
			// RemoteException nor a RuntimeException. Without this clause it would fall to the
			// generic wrapper.
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
		return ret_tmp;
	}
	/**
	 * The three-String overload of find, at entry 13. The operations table holds both find
	 * signatures, so the overloads are told apart by index on one path and by distinct Method
	 * handles and longs on the other.
	 */
	public int find(String p0, String p1, String p2) throws DbException, java.rmi.RemoteException {
		int ret_tmp;
		try {
			if (useNewInvoke) {
				Object ret = ref.invoke(this, $method_find_13, new Object[] {p0, p1, p2}, -8431345680075268910L);
				return ((Integer) ret).intValue();
			}
			RemoteCall call = ref.newCall(this, operations, 13, -1085895571334188123L);
			try {
				ObjectOutput out = call.getOutputStream();
				// The three Strings are serialized one after another in parameter order.
				out.writeObject(p0);
				out.writeObject(p1);
				out.writeObject(p2);
			} catch (IOException e) {
				throw new MarshalException("error marshalling arguments", e);
			}
			ref.invoke(call);
			try {
				ObjectInput in = call.getInputStream();
				ret_tmp = in.readInt();
			} catch (IOException e) {
				throw new UnmarshalException("error unmarshalling return", e);
			} finally {
				ref.done(call);
			}
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (DbException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
		return ret_tmp;
	}
	/**
	 * Returns a Server object through entry 14. It is read with readObject and then cast, and a
	 * null reply comes back as null.
	 */
	public Server get(int p0) throws java.rmi.RemoteException {
		Server ret_tmp;
		try {
			if (useNewInvoke) {
				Object ret = ref.invoke(this, $method_get_14, new Object[] {new Integer(p0)}, -1110716454526491784L);
				return (Server) ret;
			}
			RemoteCall call = ref.newCall(this, operations, 14, -1085895571334188123L);
			try {
				ObjectOutput out = call.getOutputStream();
				out.writeInt(p0);
			} catch (IOException e) {
				throw new MarshalException("error marshalling arguments", e);
			}
			ref.invoke(call);
			try {
				ObjectInput in = call.getInputStream();
				Object obj = in.readObject();
				ret_tmp = (Server) obj;
			} catch (IOException e) {
				throw new UnmarshalException("error unmarshalling return", e);
			} catch (ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling return", e);
			} finally {
				ref.done(call);
			}
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
		return ret_tmp;
	}
	/**
	 * Takes no arguments. The Method-based path passes null as the argument array, and the
	 * operation-based path skips the output stream and goes straight to invoke.
	 */
	public Vector getAll() throws java.rmi.RemoteException {
		Vector ret_tmp;
		try {
			if (useNewInvoke) {
				Object ret = ref.invoke(this, $method_getAll_15, null, 899699787927145132L);
				return (Vector) ret;
			}
			RemoteCall call = ref.newCall(this, operations, 15, -1085895571334188123L);
			// No getOutputStream call comes before this, because nothing is written for a
			// parameterless operation.
			ref.invoke(call);
			try {
				ObjectInput in = call.getInputStream();
				Object obj = in.readObject();
				ret_tmp = (Vector) obj;
			} catch (IOException e) {
				throw new UnmarshalException("error unmarshalling return", e);
			} catch (ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling return", e);
			} finally {
				ref.done(call);
			}
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
		return ret_tmp;
	}
	/**
	 * Parameterless like getAll, at entry 16, returning a Vector read with readObject.
	 */
	public Vector getAllNeedingSynch() throws java.rmi.RemoteException {
		Vector ret_tmp;
		try {
			if (useNewInvoke) {
				Object ret = ref.invoke(this, $method_getAllNeedingSynch_16, null, -3867701091653847047L);
				return (Vector) ret;
			}
			RemoteCall call = ref.newCall(this, operations, 16, -1085895571334188123L);
			ref.invoke(call);
			try {
				ObjectInput in = call.getInputStream();
				Object obj = in.readObject();
				ret_tmp = (Vector) obj;
			} catch (IOException e) {
				throw new UnmarshalException("error unmarshalling return", e);
			} catch (ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling return", e);
			} finally {
				ref.done(call);
			}
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
		return ret_tmp;
	}
	/**
	 * One int out and a Vector back, through entry 17. The elements are whatever the serialized
	 * Vector holds, since the cast checks only the container type.
	 */
	public Vector getByModeMask(int p0) throws java.rmi.RemoteException {
		Vector ret_tmp;
		try {
			if (useNewInvoke) {
				Object ret = ref.invoke(this, $method_getByModeMask_17, new Object[] {new Integer(p0)}, 8523195012990150622L);
				return (Vector) ret;
			}
			RemoteCall call = ref.newCall(this, operations, 17, -1085895571334188123L);
			try {
				ObjectOutput out = call.getOutputStream();
				out.writeInt(p0);
			} catch (IOException e) {
				throw new MarshalException("error marshalling arguments", e);
			}
			ref.invoke(call);
			try {
				ObjectInput in = call.getInputStream();
				Object obj = in.readObject();
				ret_tmp = (Vector) obj;
			} catch (IOException e) {
				throw new UnmarshalException("error unmarshalling return", e);
			} catch (ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling return", e);
			} finally {
				ref.done(call);
			}
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
		return ret_tmp;
	}
	/**
	 * Same shape as getByModeMask, at entry 18: one int written, one Vector read and cast.
	 */
	public Vector getCachesForProxy(int p0) throws java.rmi.RemoteException {
		Vector ret_tmp;
		try {
			if (useNewInvoke) {
				Object ret = ref.invoke(this, $method_getCachesForProxy_18, new Object[] {new Integer(p0)}, 2290702224104370740L);
				return (Vector) ret;
			}
			RemoteCall call = ref.newCall(this, operations, 18, -1085895571334188123L);
			try {
				ObjectOutput out = call.getOutputStream();
				out.writeInt(p0);
			} catch (IOException e) {
				throw new MarshalException("error marshalling arguments", e);
			}
			ref.invoke(call);
			try {
				ObjectInput in = call.getInputStream();
				Object obj = in.readObject();
				ret_tmp = (Vector) obj;
			} catch (IOException e) {
				throw new UnmarshalException("error unmarshalling return", e);
			} catch (ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling return", e);
			} finally {
				ref.done(call);
			}
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
		return ret_tmp;
	}
	/**
	 * Returns a single Status object rather than a collection, through entry 19.
	 */
	public Status getGLListToSend(int p0) throws java.rmi.RemoteException {
		Status ret_tmp;
		try {
			if (useNewInvoke) {
				Object ret = ref.invoke(this, $method_getGLListToSend_19, new Object[] {new Integer(p0)}, -3633424874999285355L);
				return (Status) ret;
			}
			RemoteCall call = ref.newCall(this, operations, 19, -1085895571334188123L);
			try {
				ObjectOutput out = call.getOutputStream();
				out.writeInt(p0);
			} catch (IOException e) {
				throw new MarshalException("error marshalling arguments", e);
			}
			ref.invoke(call);
			try {
				ObjectInput in = call.getInputStream();
				Object obj = in.readObject();
				ret_tmp = (Status) obj;
			} catch (IOException e) {
				throw new UnmarshalException("error unmarshalling return", e);
			} catch (ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling return", e);
			} finally {
				ref.done(call);
			}
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
		return ret_tmp;
	}
	/**
	 * Returns a Server through entry 20, using the same read-and-cast steps as get.
	 */
	public Server getGroupLeader(int p0) throws java.rmi.RemoteException {
		Server ret_tmp;
		try {
			if (useNewInvoke) {
				Object ret = ref.invoke(this, $method_getGroupLeader_20, new Object[] {new Integer(p0)}, 7629025213837945780L);
				return (Server) ret;
			}
			RemoteCall call = ref.newCall(this, operations, 20, -1085895571334188123L);
			try {
				ObjectOutput out = call.getOutputStream();
				out.writeInt(p0);
			} catch (IOException e) {
				throw new MarshalException("error marshalling arguments", e);
			}
			ref.invoke(call);
			try {
				ObjectInput in = call.getInputStream();
				Object obj = in.readObject();
				ret_tmp = (Server) obj;
			} catch (IOException e) {
				throw new UnmarshalException("error unmarshalling return", e);
			} catch (ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling return", e);
			} finally {
				ref.done(call);
			}
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
		return ret_tmp;
	}
	/**
	 * A String in and an int out, with DbException passed through as in find, at entry 21.
	 */
	public int getIdByIpAddress(String p0) throws DbException, java.rmi.RemoteException {
		int ret_tmp;
		try {
			if (useNewInvoke) {
				Object ret = ref.invoke(this, $method_getIdByIpAddress_21, new Object[] {p0}, 1823192529259278133L);
				return ((Integer) ret).intValue();
			}
			RemoteCall call = ref.newCall(this, operations, 21, -1085895571334188123L);
			try {
				ObjectOutput out = call.getOutputStream();
				out.writeObject(p0);
			} catch (IOException e) {
				throw new MarshalException("error marshalling arguments", e);
			}
			ref.invoke(call);
			try {
				ObjectInput in = call.getInputStream();
				ret_tmp = in.readInt();
			} catch (IOException e) {
				throw new UnmarshalException("error unmarshalling return", e);
			} finally {
				ref.done(call);
			}
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (DbException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
		return ret_tmp;
	}
	/**
	 * Returns a NetworkSegment object through entry 22. As with the other object returns, a
	 * ClassNotFoundException while reading becomes UnmarshalException.
	 */
	public NetworkSegment getNetworkSegment(int p0) throws java.rmi.RemoteException {
		NetworkSegment ret_tmp;
		try {
			if (useNewInvoke) {
				Object ret = ref.invoke(this, $method_getNetworkSegment_22, new Object[] {new Integer(p0)}, 3538332976580317987L);
				return (NetworkSegment) ret;
			}
			RemoteCall call = ref.newCall(this, operations, 22, -1085895571334188123L);
			try {
				ObjectOutput out = call.getOutputStream();
				out.writeInt(p0);
			} catch (IOException e) {
				throw new MarshalException("error marshalling arguments", e);
			}
			ref.invoke(call);
			try {
				ObjectInput in = call.getInputStream();
				Object obj = in.readObject();
				ret_tmp = (NetworkSegment) obj;
			} catch (IOException e) {
				throw new UnmarshalException("error unmarshalling return", e);
			} catch (ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling return", e);
			} finally {
				ref.done(call);
			}
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
		return ret_tmp;
	}
	/**
	 * Entry 23. Like the two find overloads and getIdByIpAddress, it declares DbException, so its
	 * catch chain has the same extra clause.
	 */
	public int getNonCcmId(String p0) throws DbException, java.rmi.RemoteException {
		int ret_tmp;
		try {
			if (useNewInvoke) {
				Object ret = ref.invoke(this, $method_getNonCcmId_23, new Object[] {p0}, 3938046377516637613L);
				return ((Integer) ret).intValue();
			}
			RemoteCall call = ref.newCall(this, operations, 23, -1085895571334188123L);
			try {
				ObjectOutput out = call.getOutputStream();
				out.writeObject(p0);
			} catch (IOException e) {
				throw new MarshalException("error marshalling arguments", e);
			}
			ref.invoke(call);
			try {
				ObjectInput in = call.getInputStream();
				ret_tmp = in.readInt();
			} catch (IOException e) {
				throw new UnmarshalException("error unmarshalling return", e);
			} finally {
				ref.done(call);
			}
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (DbException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
		return ret_tmp;
	}

	/**
	 * Same call shape as get, but at entry 24 with its own Method handle and long. The Server
	 * returned is whatever the remote side serialized.
	 */
	public Server getSimple(int p0) throws java.rmi.RemoteException {
		Server ret_tmp;
		try {
			if (useNewInvoke) {
				Object ret = ref
						.invoke(this, $method_getSimple_24, new Object[] { new Integer(p0) }, -2728829266848053048L);
				return (Server) ret;
			}
			RemoteCall call = ref.newCall(this, operations, 24, -1085895571334188123L);
			try {
				ObjectOutput out = call.getOutputStream();
				out.writeInt(p0);
			} catch (IOException e) {
				throw new MarshalException("error marshalling arguments", e);
			}
			ref.invoke(call);
			try {
				ObjectInput in = call.getInputStream();
				Object obj = in.readObject();
				ret_tmp = (Server) obj;
			} catch (IOException e) {
				throw new UnmarshalException("error unmarshalling return", e);
			} catch (ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling return", e);
			} finally {
				ref.done(call);
			}
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
		return ret_tmp;
	}

	/**
	 * Sends an int, a Vector and an int through entry 25. The Vector is serialized together with
	 * its elements, so each element must be serializable or marshalling fails with
	 * MarshalException.
	 */
	public int hostedSiteAdd(int p0, Vector p1, int p2) throws java.rmi.RemoteException {
		int ret_tmp;
		try {
			if (useNewInvoke) {
				// The Vector is passed by reference in the argument array; it is copied only when
				// the reference serializes the arguments.
				Object ret = ref.invoke(this, $method_hostedSiteAdd_25, new Object[] { new Integer(p0), p1, new Integer(p2) }, 3947234914462326463L);
				return ((Integer) ret).intValue();
			}
			RemoteCall call = ref.newCall(this, operations, 25, -1085895571334188123L);
			try {
				ObjectOutput out = call.getOutputStream();
				out.writeInt(p0);
				out.writeObject(p1);
				out.writeInt(p2);
			} catch (IOException e) {
				throw new MarshalException("error marshalling arguments", e);
			}
			ref.invoke(call);
			try {
				ObjectInput in = call.getInputStream();
				ret_tmp = in.readInt();
			} catch (IOException e) {
				throw new UnmarshalException("error unmarshalling return", e);
			} finally {
				ref.done(call);
			}
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
		return ret_tmp;
	}

	/**
	 * Entry 26: one int out, a Vector back through readObject.
	 */
	public Vector hostedSiteGetAll(int p0) throws java.rmi.RemoteException {
		Vector ret_tmp;
		try {
			if (useNewInvoke) {
				Object ret = ref.invoke(this, $method_hostedSiteGetAll_26, new Object[] { new Integer(p0) }, 2788260708473326274L);
				return (Vector) ret;
			}
			RemoteCall call = ref.newCall(this, operations, 26, -1085895571334188123L);
			try {
				ObjectOutput out = call.getOutputStream();
				out.writeInt(p0);
			} catch (IOException e) {
				throw new MarshalException("error marshalling arguments", e);
			}
			ref.invoke(call);
			try {
				ObjectInput in = call.getInputStream();
				Object obj = in.readObject();
				ret_tmp = (Vector) obj;
			} catch (IOException e) {
				throw new UnmarshalException("error unmarshalling return", e);
			} catch (ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling return", e);
			} finally {
				ref.done(call);
			}
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
		return ret_tmp;
	}

	/**
	 * Entry 27: one int each way, with no object reading, so only IOException can arise from the
	 * reply stream.
	 */
	public int hostedSiteRemoveAll(int p0) throws java.rmi.RemoteException {
		int ret_tmp;
		try {
			if (useNewInvoke) {
				Object ret = ref.invoke(this, $method_hostedSiteRemoveAll_27, new Object[] { new Integer(p0) }, 6065890627387345804L);
				return ((Integer) ret).intValue();
			}
			RemoteCall call = ref.newCall(this, operations, 27, -1085895571334188123L);
			try {
				ObjectOutput out = call.getOutputStream();
				out.writeInt(p0);
			} catch (IOException e) {
				throw new MarshalException("error marshalling arguments", e);
			}
			ref.invoke(call);
			try {
				ObjectInput in = call.getInputStream();
				ret_tmp = in.readInt();
			} catch (IOException e) {
				throw new UnmarshalException("error unmarshalling return", e);
			} finally {
				ref.done(call);
			}
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
		return ret_tmp;
	}

	/**
	 * Same argument layout as hostedSiteAdd (int, Vector, int), at entry 28.
	 */
	public int hostedSiteReplace(int p0, Vector p1, int p2) throws java.rmi.RemoteException {
		int ret_tmp;
		try {
			if (useNewInvoke) {
				Object ret = ref.invoke(this, $method_hostedSiteReplace_28, new Object[] { new Integer(p0), p1, new Integer(p2) }, -1153185728614055995L);
				return ((Integer) ret).intValue();
			}
			RemoteCall call = ref.newCall(this, operations, 28, -1085895571334188123L);
			try {
				ObjectOutput out = call.getOutputStream();
				out.writeInt(p0);
				out.writeObject(p1);
				out.writeInt(p2);
			} catch (IOException e) {
				throw new MarshalException("error marshalling arguments", e);
			}
			ref.invoke(call);
			try {
				ObjectInput in = call.getInputStream();
				ret_tmp = in.readInt();
			} catch (IOException e) {
				throw new UnmarshalException("error unmarshalling return", e);
			} finally {
				ref.done(call);
			}
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
		return ret_tmp;
	}

	/**
	 * Entry 29, with a single int each way. The stub places no ordering requirement between this
	 * call and completeContentDelivery at entry 3; each is an independent remote call.
	 */
	public int initiateContentDelivery(int p0) throws java.rmi.RemoteException {
		int ret_tmp;
		try {
			if (useNewInvoke) {
				Object ret = ref.invoke(this, $method_initiateContentDelivery_29, new Object[] { new Integer(p0) }, -194112492293530362L);
				return ((Integer) ret).intValue();
			}
			RemoteCall call = ref.newCall(this, operations, 29, -1085895571334188123L);
			try {
				ObjectOutput out = call.getOutputStream();
				out.writeInt(p0);
			} catch (IOException e) {
				throw new MarshalException("error marshalling arguments", e);
			}
			ref.invoke(call);
			try {
				ObjectInput in = call.getInputStream();
				ret_tmp = in.readInt();
			} catch (IOException e) {
				throw new UnmarshalException("error unmarshalling return", e);
			} finally {
				ref.done(call);
			}
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
		return ret_tmp;
	}

	/**
	 * Two ints in parameter order through entry 30. For example, modeAdd(1, 8) writes 1 then 8.
	 */
	public int modeAdd(int p0, int p1) throws java.rmi.RemoteException {
		int ret_tmp;
		try {
			if (useNewInvoke) {
				Object ret = ref.invoke(this, $method_modeAdd_30, new Object[] { new Integer(p0), new Integer(p1) }, 2369333877614987738L);
				return ((Integer) ret).intValue();
			}
			RemoteCall call = ref.newCall(this, operations, 30, -1085895571334188123L);
			try {
				ObjectOutput out = call.getOutputStream();
				out.writeInt(p0);
				out.writeInt(p1);
			} catch (IOException e) {
				throw new MarshalException("error marshalling arguments", e);
			}
			ref.invoke(call);
			try {
				ObjectInput in = call.getInputStream();
				ret_tmp = in.readInt();
			} catch (IOException e) {
				throw new UnmarshalException("error unmarshalling return", e);
			} finally {
				ref.done(call);
			}
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
		return ret_tmp;
	}

	/**
	 * Entry 31: one int out, one int back.
	 */
	public int modeGet(int p0) throws java.rmi.RemoteException {
		int ret_tmp;
		try {
			if (useNewInvoke) {
				Object ret = ref.invoke(this, $method_modeGet_31, new Object[] { new Integer(p0) }, -5191126121583340917L);
				return ((Integer) ret).intValue();
			}
			RemoteCall call = ref.newCall(this, operations, 31, -1085895571334188123L);
			try {
				ObjectOutput out = call.getOutputStream();
				out.writeInt(p0);
			} catch (IOException e) {
				throw new MarshalException("error marshalling arguments", e);
			}
			ref.invoke(call);
			try {
				ObjectInput in = call.getInputStream();
				ret_tmp = in.readInt();
			} catch (IOException e) {
				throw new UnmarshalException("error unmarshalling return", e);
			} finally {
				ref.done(call);
			}
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
		return ret_tmp;
	}

	/**
	 * Entry 32. It has the same two-int layout as modeAdd, so the index and Method handle are all
	 * that tell the two apart on the wire.
	 */
	public int modeSet(int p0, int p1) throws java.rmi.RemoteException {
		int ret_tmp;
		try {
			if (useNewInvoke) {
				Object ret = ref.invoke(this, $method_modeSet_32, new Object[] { new Integer(p0), new Integer(p1) }, 9185742145006930353L);
				return ((Integer) ret).intValue();
			}
			RemoteCall call = ref.newCall(this, operations, 32, -1085895571334188123L);
			try {
				ObjectOutput out = call.getOutputStream();
				out.writeInt(p0);
				out.writeInt(p1);
			} catch (IOException e) {
				throw new MarshalException("error marshalling arguments", e);
			}
			ref.invoke(call);
			try {
				ObjectInput in = call.getInputStream();
				ret_tmp = in.readInt();
			} catch (IOException e) {
				throw new UnmarshalException("error unmarshalling return", e);
			} finally {
				ref.done(call);
			}
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
		return ret_tmp;
	}

	/**
	 * The only Hashtable argument in the class. It is serialized whole with writeObject, keys and
	 * values included, through entry 33.
	 */
	public int modeSetAll(Hashtable p0) throws java.rmi.RemoteException {
		int ret_tmp;
		try {
			if (useNewInvoke) {
				Object ret = ref.invoke(this, $method_modeSetAll_33, new Object[] { p0 }, 4401398643737043571L);
				return ((Integer) ret).intValue();
			}
			RemoteCall call = ref.newCall(this, operations, 33, -1085895571334188123L);
			try {
				ObjectOutput out = call.getOutputStream();
				out.writeObject(p0);
			} catch (IOException e) {
				throw new MarshalException("error marshalling arguments", e);
			}
			ref.invoke(call);
			try {
				ObjectInput in = call.getInputStream();
				ret_tmp = in.readInt();
			} catch (IOException e) {
				throw new UnmarshalException("error unmarshalling return", e);
			} finally {
				ref.done(call);
			}
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
		return ret_tmp;
	}

	/**
	 * Server object out and int back, at entry 34. modifyCache has the same shape at entry 35.
	 */
	public int modify(Server p0) throws java.rmi.RemoteException {
		int ret_tmp;
		try {
			if (useNewInvoke) {
				Object ret = ref.invoke(this, $method_modify_34, new Object[] { p0 }, 2565298920612641274L);
				return ((Integer) ret).intValue();
			}
			RemoteCall call = ref.newCall(this, operations, 34, -1085895571334188123L);
			try {
				ObjectOutput out = call.getOutputStream();
				out.writeObject(p0);
			} catch (IOException e) {
				throw new MarshalException("error marshalling arguments", e);
			}
			ref.invoke(call);
			try {
				ObjectInput in = call.getInputStream();
				ret_tmp = in.readInt();
			} catch (IOException e) {
				throw new UnmarshalException("error unmarshalling return", e);
			} finally {
				ref.done(call);
			}
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
		return ret_tmp;
	}

	/**
	 * Entry 35. The Server passed here is marshalled exactly as in modify.
	 */
	public int modifyCache(Server p0) throws java.rmi.RemoteException {
		int ret_tmp;
		try {
			if (useNewInvoke) {
				Object ret = ref.invoke(this, $method_modifyCache_35, new Object[] { p0 }, 8221796874651413649L);
				return ((Integer) ret).intValue();
			}
			RemoteCall call = ref.newCall(this, operations, 35, -1085895571334188123L);
			try {
				ObjectOutput out = call.getOutputStream();
				out.writeObject(p0);
			} catch (IOException e) {
				throw new MarshalException("error marshalling arguments", e);
			}
			ref.invoke(call);
			try {
				ObjectInput in = call.getInputStream();
				ret_tmp = in.readInt();
			} catch (IOException e) {
				throw new UnmarshalException("error unmarshalling return", e);
			} finally {
				ref.done(call);
			}
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
		return ret_tmp;
	}

	/**
	 * Entry 36: one int each way.
	 */
	public int propagateNodeStatus(int p0) throws java.rmi.RemoteException {
		int ret_tmp;
		try {
			if (useNewInvoke) {
				Object ret = ref.invoke(this, $method_propagateNodeStatus_36, new Object[] { new Integer(p0) }, 3062860129258300852L);
				return ((Integer) ret).intValue();
			}
			RemoteCall call = ref.newCall(this, operations, 36, -1085895571334188123L);
			try {
				ObjectOutput out = call.getOutputStream();
				out.writeInt(p0);
			} catch (IOException e) {
				throw new MarshalException("error marshalling arguments", e);
			}
			ref.invoke(call);
			try {
				ObjectInput in = call.getInputStream();
				ret_tmp = in.readInt();
			} catch (IOException e) {
				throw new UnmarshalException("error unmarshalling return", e);
			} finally {
				ref.done(call);
			}
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
		return ret_tmp;
	}

	/**
	 * Parameterless with an int result, at entry 37. As in getAll, null is passed as the argument
	 * array and nothing is written before invoke.
	 */
	public int resetSnf() throws java.rmi.RemoteException {
		int ret_tmp;
		try {
			if (useNewInvoke) {
				Object ret = ref.invoke(this, $method_resetSnf_37, null, 1142262675876570549L);
				return ((Integer) ret).intValue();
			}
			RemoteCall call = ref.newCall(this, operations, 37, -1085895571334188123L);
			ref.invoke(call);
			try {
				ObjectInput in = call.getInputStream();
				ret_tmp = in.readInt();
			} catch (IOException e) {
				throw new UnmarshalException("error unmarshalling return", e);
			} finally {
				ref.done(call);
			}
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
		return ret_tmp;
	}

	/**
	 * Entry 38: one int each way.
	 */
	public int scheduleProxyConfig(int p0) throws java.rmi.RemoteException {
		int ret_tmp;
		try {
			if (useNewInvoke) {
				Object ret = ref.invoke(this, $method_scheduleProxyConfig_38, new Object[] { new Integer(p0) }, 6491751863924935520L);
				return ((Integer) ret).intValue();
			}
			RemoteCall call = ref.newCall(this, operations, 38, -1085895571334188123L);
			try {
				ObjectOutput out = call.getOutputStream();
				out.writeInt(p0);
			} catch (IOException e) {
				throw new MarshalException("error marshalling arguments", e);
			}
			ref.invoke(call);
			try {
				ObjectInput in = call.getInputStream();
				ret_tmp = in.readInt();
			} catch (IOException e) {
				throw new UnmarshalException("error unmarshalling return", e);
			} finally {
				ref.done(call);
			}
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
		return ret_tmp;
	}

	/**
	 * Entry 39. The argument is sent as it is given; the stub performs no range check on it.
	 */
	public int setMaxNumGls(int p0) throws java.rmi.RemoteException {
		int ret_tmp;
		try {
			if (useNewInvoke) {
				Object ret = ref.invoke(this, $method_setMaxNumGls_39, new Object[] { new Integer(p0) }, 8350283422738692209L);
				return ((Integer) ret).intValue();
			}
			RemoteCall call = ref.newCall(this, operations, 39, -1085895571334188123L);
			try {
				ObjectOutput out = call.getOutputStream();
				out.writeInt(p0);
			} catch (IOException e) {
				throw new MarshalException("error marshalling arguments", e);
			}
			ref.invoke(call);
			try {
				ObjectInput in = call.getInputStream();
				ret_tmp = in.readInt();
			} catch (IOException e) {
				throw new UnmarshalException("error unmarshalling return", e);
			} finally {
				ref.done(call);
			}
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
		return ret_tmp;
	}

	/**
	 * Writes int, int, boolean through entry 40. For example, setNeedsSynch(2, 5, false) writes 2,
	 * 5, then false as a single byte.
	 */
	public int setNeedsSynch(int p0, int p1, boolean p2) throws java.rmi.RemoteException {
		int ret_tmp;
		try {
			if (useNewInvoke) {
				Object ret = ref.invoke(this, $method_setNeedsSynch_40, new Object[] { new Integer(p0), new Integer(p1), new Boolean(p2) }, 5166391328916209434L);
				return ((Integer) ret).intValue();
			}
			RemoteCall call = ref.newCall(this, operations, 40, -1085895571334188123L);
			try {
				ObjectOutput out = call.getOutputStream();
				out.writeInt(p0);
				out.writeInt(p1);
				out.writeBoolean(p2);
			} catch (IOException e) {
				throw new MarshalException("error marshalling arguments", e);
			}
			ref.invoke(call);
			try {
				ObjectInput in = call.getInputStream();
				ret_tmp = in.readInt();
			} catch (IOException e) {
				throw new UnmarshalException("error unmarshalling return", e);
			} finally {
				ref.done(call);
			}
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
		return ret_tmp;
	}

	/**
	 * Returns a Status object for one int argument, through entry 41.
	 */
	public Status statusMaskGet(int p0) throws java.rmi.RemoteException {
		Status ret_tmp;
		try {
			if (useNewInvoke) {
				Object ret = ref.invoke(this, $method_statusMaskGet_41, new Object[] { new Integer(p0) }, -981828785036413092L);
				return (Status) ret;
			}
			RemoteCall call = ref.newCall(this, operations, 41, -1085895571334188123L);
			try {
				ObjectOutput out = call.getOutputStream();
				out.writeInt(p0);
			} catch (IOException e) {
				throw new MarshalException("error marshalling arguments", e);
			}
			ref.invoke(call);
			try {
				ObjectInput in = call.getInputStream();
				Object obj = in.readObject();
				ret_tmp = (Status) obj;
			} catch (IOException e) {
				throw new UnmarshalException("error unmarshalling return", e);
			} catch (ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling return", e);
			} finally {
				ref.done(call);
			}
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
		return ret_tmp;
	}

	/**
	 * Two ints out and a Status back, through entry 42.
	 */
	public Status statusMaskGetBit(int p0, int p1) throws java.rmi.RemoteException {
		Status ret_tmp;
		try {
			if (useNewInvoke) {
				Object ret = ref.invoke(this, $method_statusMaskGetBit_42, new Object[] { new Integer(p0), new Integer(p1) }, -5069544834731071760L);
				return (Status) ret;
			}
			RemoteCall call = ref.newCall(this, operations, 42, -1085895571334188123L);
			try {
				ObjectOutput out = call.getOutputStream();
				out.writeInt(p0);
				out.writeInt(p1);
			} catch (IOException e) {
				throw new MarshalException("error marshalling arguments", e);
			}
			ref.invoke(call);
			try {
				ObjectInput in = call.getInputStream();
				Object obj = in.readObject();
				ret_tmp = (Status) obj;
			} catch (IOException e) {
				throw new UnmarshalException("error unmarshalling return", e);
			} catch (ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling return", e);
			} finally {
				ref.done(call);
			}
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
		return ret_tmp;
	}

	/**
	 * Entry 43: two ints out, one int back.
	 */
	public int statusMaskSet(int p0, int p1) throws java.rmi.RemoteException {
		int ret_tmp;
		try {
			if (useNewInvoke) {
				Object ret = ref.invoke(this, $method_statusMaskSet_43, new Object[] { new Integer(p0), new Integer(p1) }, -1371584733945911773L);
				return ((Integer) ret).intValue();
			}
			RemoteCall call = ref.newCall(this, operations, 43, -1085895571334188123L);
			try {
				ObjectOutput out = call.getOutputStream();
				out.writeInt(p0);
				out.writeInt(p1);
			} catch (IOException e) {
				throw new MarshalException("error marshalling arguments", e);
			}
			ref.invoke(call);
			try {
				ObjectInput in = call.getInputStream();
				ret_tmp = in.readInt();
			} catch (IOException e) {
				throw new UnmarshalException("error unmarshalling return", e);
			} finally {
				ref.done(call);
			}
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
		return ret_tmp;
	}

	/**
	 * The last entry, 44, with the same argument layout as setNeedsSynch. Its index is the highest
	 * valid position in operations.
	 */
	public int statusMaskSetBit(int p0, int p1, boolean p2) throws java.rmi.RemoteException {
		int ret_tmp;
		try {
			if (useNewInvoke) {
				Object ret = ref.invoke(this, $method_statusMaskSetBit_44, new Object[] { new Integer(p0), new Integer(p1), new Boolean(p2) }, -7356184725939433677L);
				return ((Integer) ret).intValue();
			}
			RemoteCall call = ref.newCall(this, operations, 44, -1085895571334188123L);
			try {
				ObjectOutput out = call.getOutputStream();
				out.writeInt(p0);
				out.writeInt(p1);
				out.writeBoolean(p2);
			} catch (IOException e) {
				throw new MarshalException("error marshalling arguments", e);
			}
			ref.invoke(call);
			try {
				ObjectInput in = call.getInputStream();
				ret_tmp = in.readInt();
			} catch (IOException e) {
				throw new UnmarshalException("error unmarshalling return", e);
			} finally {
				ref.done(call);
			}
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
		return ret_tmp;
	}

	// static
	static Class remoteRefClass;
	/**
	 * Lazily filled Class caches used only by the static initializer. Each starts null and is set
	 * on first use by the conditional expressions below, so a parameter type that repeats is
	 * loaded only once.
	 */
	static Class remoteClass;
	static Class methodClass;
	static Class objectArrayClass;
	static Class iServerClass;
	static Class stringClass;
	static Class serverClass;
	static Class vectorClass;
	static Class hashtableClass;

	/**
	 * Turns a missing class into NoClassDefFoundError. That is an Error, so it escapes the
	 * initializer's NoSuchMethodException catch and makes class initialization fail instead of
	 * falling back to the operations path.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
	static {
		// Runs once, after the operations array has been built, because static initializers run in
		// textual order.
		try {
			// probe whether RemoteRef supports the method-based invoke; otherwise fall back to operation-based calls
			Class cls =
				remoteRefClass != null
					? remoteRefClass
					: (remoteRefClass = loadClass("java.rmi.server.RemoteRef"));
			// Throws NoSuchMethodException when RemoteRef lacks invoke(Remote, Method, Object[],
			// long). Control then jumps to the catch, and useNewInvoke stays false.
			cls.getMethod(
				"invoke",
				new Class[] {
					remoteClass != null ? remoteClass : (remoteClass = loadClass("java.rmi.Remote")),
					methodClass != null ? methodClass : (methodClass = loadClass("java.lang.reflect.Method")),
					objectArrayClass != null ? objectArrayClass : (objectArrayClass = loadClass("[Ljava.lang.Object;")),
					long.class });
			// Set before the IServer lookups, so a later NoSuchMethodException still reaches the
			// catch, which clears it again.
			useNewInvoke = true;
			// Each lookup re-reads the cached IServer class; only the first evaluation actually
			// loads it.
			cls = (iServerClass != null ? iServerClass : (iServerClass = loadClass("com.soltevo.contentdirector.Interfaces.FrontEnd.IServer")));
			// The parameter classes must match the IServer declaration exactly. A wrong list makes
			// getMethod throw NoSuchMethodException, which disables the Method-based path for
			// every method, not just this one.
			$method_assignmentAdd_0 =
				cls.getMethod(
					"assignmentAdd",
					new Class[] { int.class, int.class, int.class, int.class });
			cls = (iServerClass != null ? iServerClass : (iServerClass = loadClass("com.soltevo.contentdirector.Interfaces.FrontEnd.IServer")));
			$method_assignmentGet_1 =
				cls.getMethod(
					"assignmentGet",
					new Class[] { int.class, int.class, boolean.class, int.class });
			cls = (iServerClass != null ? iServerClass : (iServerClass = loadClass("com.soltevo.contentdirector.Interfaces.FrontEnd.IServer")));
			$method_assignmentGetLastId_2 =
				cls.getMethod("assignmentGetLastId", new Class[] { int.class });
			cls = (iServerClass != null ? iServerClass : (iServerClass = loadClass("com.soltevo.contentdirector.Interfaces.FrontEnd.IServer")));
			$method_completeContentDelivery_3 =
				cls.getMethod("completeContentDelivery", new Class[] { int.class });
			cls = (iServerClass != null ? iServerClass : (iServerClass = loadClass("com.soltevo.contentdirector.Interfaces.FrontEnd.IServer")));
			// The String parameter is resolved through stringClass, which is filled here on first
			// use and reused by the later String lookups.
			$method_contentReceiveNotify_4 =
				cls.getMethod(
					"contentReceiveNotify",
					new Class[] {
						int.class,
						stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")),
						int.class });
			cls = (iServerClass != null ? iServerClass : (iServerClass = loadClass("com.soltevo.contentdirector.Interfaces.FrontEnd.IServer")));
			// The Server class is loaded by name, so it must be reachable from this class's loader
			// when the stub class initializes.
			$method_create_5 =
				cls.getMethod(
					"create",
					new Class[] {
						serverClass != null ? serverClass : (serverClass = loadClass("com.soltevo.contentdirector.Objects.FrontEnd.Server")) });
			cls = (iServerClass != null ? iServerClass : (iServerClass = loadClass("com.soltevo.contentdirector.Interfaces.FrontEnd.IServer")));
			$method_createCache_6 =
				cls.getMethod(
					"createCache",
					new Class[] {
						serverClass != null ? serverClass : (serverClass = loadClass("com.soltevo.contentdirector.Objects.FrontEnd.Server")),
						int.class });
			cls = (iServerClass != null ? iServerClass : (iServerClass = loadClass("com.soltevo.contentdirector.Interfaces.FrontEnd.IServer")));
			$method_delete_7 = cls.getMethod("delete", new Class[] { int.class });
			cls = (iServerClass != null ? iServerClass : (iServerClass = loadClass("com.soltevo.contentdirector.Interfaces.FrontEnd.IServer")));
			$method_deleteCache_8 =
				cls.getMethod("deleteCache", new Class[] { int.class });
			cls = (iServerClass != null ? iServerClass : (iServerClass = loadClass("com.soltevo.contentdirector.Interfaces.FrontEnd.IServer")));
			$method_deletePerm_9 =
				cls.getMethod("deletePerm", new Class[] { int.class });
			cls = (iServerClass != null ? iServerClass : (iServerClass = loadClass("com.soltevo.contentdirector.Interfaces.FrontEnd.IServer")));
			$method_diskAvailGet_10 =
				cls.getMethod("diskAvailGet", new Class[] { int.class });
			cls = (iServerClass != null ? iServerClass : (iServerClass = loadClass("com.soltevo.contentdirector.Interfaces.FrontEnd.IServer")));
			$method_diskAvailSet_11 =
				cls.getMethod("diskAvailSet", new Class[] { int.class, int.class });
			cls = (iServerClass != null ? iServerClass : (iServerClass = loadClass("com.soltevo.contentdirector.Interfaces.FrontEnd.IServer")));
			// getMethod resolves overloads by parameter list, so find(String) and the three-String
			// find get different handles.
			$method_find_12 =
				cls.getMethod(
					"find",
					new Class[] { stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")) });
			cls = (iServerClass != null ? iServerClass : (iServerClass = loadClass("com.soltevo.contentdirector.Interfaces.FrontEnd.IServer")));
			$method_find_13 =
				cls.getMethod(
					"find",
					new Class[] {
						stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")),
						stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")),
						stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")) });
			cls = (iServerClass != null ? iServerClass : (iServerClass = loadClass("com.soltevo.contentdirector.Interfaces.FrontEnd.IServer")));
			$method_get_14 = cls.getMethod("get", new Class[] { int.class });
			cls = (iServerClass != null ? iServerClass : (iServerClass = loadClass("com.soltevo.contentdirector.Interfaces.FrontEnd.IServer")));
			// An empty Class array selects the no-argument getAll.
			$method_getAll_15 = cls.getMethod("getAll", new Class[] {});
			cls = (iServerClass != null ? iServerClass : (iServerClass = loadClass("com.soltevo.contentdirector.Interfaces.FrontEnd.IServer")));
			$method_getAllNeedingSynch_16 =
				cls.getMethod("getAllNeedingSynch", new Class[] {});
			cls = (iServerClass != null ? iServerClass : (iServerClass = loadClass("com.soltevo.contentdirector.Interfaces.FrontEnd.IServer")));
			$method_getByModeMask_17 =
				cls.getMethod("getByModeMask", new Class[] { int.class });
			cls = (iServerClass != null ? iServerClass : (iServerClass = loadClass("com.soltevo.contentdirector.Interfaces.FrontEnd.IServer")));
			$method_getCachesForProxy_18 =
				cls.getMethod("getCachesForProxy", new Class[] { int.class });
			cls = (iServerClass != null ? iServerClass : (iServerClass = loadClass("com.soltevo.contentdirector.Interfaces.FrontEnd.IServer")));
			$method_getGLListToSend_19 =
				cls.getMethod("getGLListToSend", new Class[] { int.class });
			cls = (iServerClass != null ? iServerClass : (iServerClass = loadClass("com.soltevo.contentdirector.Interfaces.FrontEnd.IServer")));
			$method_getGroupLeader_20 =
				cls.getMethod("getGroupLeader", new Class[] { int.class });
			cls = (iServerClass != null ? iServerClass : (iServerClass = loadClass("com.soltevo.contentdirector.Interfaces.FrontEnd.IServer")));
			$method_getIdByIpAddress_21 =
				cls.getMethod(
					"getIdByIpAddress",
					new Class[] { stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")) });
			cls = (iServerClass != null ? iServerClass : (iServerClass = loadClass("com.soltevo.contentdirector.Interfaces.FrontEnd.IServer")));
            $method_getNetworkSegment_22 =
                cls.getMethod("getNetworkSegment", new Class[] { int.class });
            cls = (iServerClass != null ? iServerClass : (iServerClass = loadClass("com.soltevo.contentdirector.Interfaces.FrontEnd.IServer")));
            $method_getNonCcmId_23 =
                cls.getMethod(
                    "getNonCcmId",
                    new Class[] { stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")) });
            cls = (iServerClass != null ? iServerClass : (iServerClass = loadClass("com.soltevo.contentdirector.Interfaces.FrontEnd.IServer")));
            $method_getSimple_24 =
                cls.getMethod("getSimple", new Class[] { int.class });
            cls = (iServerClass != null ? iServerClass : (iServerClass = loadClass("com.soltevo.contentdirector.Interfaces.FrontEnd.IServer")));
            // The Vector parameter is looked up as the raw java.util.Vector class, cached in
            // vectorClass for hostedSiteReplace.
            $method_hostedSiteAdd_25 = 
                cls.getMethod("hostedSiteAdd", new Class[] { int.class, vectorClass != null ? vectorClass : (vectorClass = loadClass("java.util.Vector")), int.class });
            cls = (iServerClass != null ? iServerClass : (iServerClass = loadClass("com.soltevo.contentdirector.Interfaces.FrontEnd.IServer")));
            $method_hostedSiteGetAll_26 =
                cls.getMethod("hostedSiteGetAll", new Class[] { int.class });
            cls = (iServerClass != null ? iServerClass : (iServerClass = loadClass("com.soltevo.contentdirector.Interfaces.FrontEnd.IServer")));
            $method_hostedSiteRemoveAll_27 = 
                cls.getMethod("hostedSiteRemoveAll", new Class[] { int.class });
            cls = (iServerClass != null ? iServerClass : (iServerClass = loadClass("com.soltevo.contentdirector.Interfaces.FrontEnd.IServer")));
            $method_hostedSiteReplace_28 = 
                cls.getMethod("hostedSiteReplace", new Class[] { int.class, vectorClass != null ? vectorClass : (vectorClass = loadClass("java.util.Vector")), int.class });
            cls = (iServerClass != null ? iServerClass : (iServerClass = loadClass("com.soltevo.contentdirector.Interfaces.FrontEnd.IServer")));
            $method_initiateContentDelivery_29 =
                cls.getMethod("initiateContentDelivery", new Class[] { int.class });
            cls = (iServerClass != null ? iServerClass : (iServerClass = loadClass("com.soltevo.contentdirector.Interfaces.FrontEnd.IServer")));
            $method_modeAdd_30 =
                cls.getMethod("modeAdd", new Class[] { int.class, int.class });
            cls = (iServerClass != null ? iServerClass : (iServerClass = loadClass("com.soltevo.contentdirector.Interfaces.FrontEnd.IServer")));
            $method_modeGet_31 =
                cls.getMethod("modeGet", new Class[] { int.class });
            cls = (iServerClass != null ? iServerClass : (iServerClass = loadClass("com.soltevo.contentdirector.Interfaces.FrontEnd.IServer")));
            $method_modeSet_32 =
                cls.getMethod("modeSet", new Class[] { int.class, int.class });
            cls = (iServerClass != null ? iServerClass : (iServerClass = loadClass("com.soltevo.contentdirector.Interfaces.FrontEnd.IServer")));
            // The Hashtable parameter class is loaded only here, since modeSetAll is its only
            // user.
            $method_modeSetAll_33 =
                cls.getMethod("modeSetAll", new Class[] { hashtableClass != null ? hashtableClass : (hashtableClass = loadClass("java.util.Hashtable")) });
            cls = (iServerClass != null ? iServerClass : (iServerClass = loadClass("com.soltevo.contentdirector.Interfaces.FrontEnd.IServer")));
            $method_modify_34 =
                cls.getMethod("modify", new Class[] { serverClass != null ? serverClass : (serverClass = loadClass("com.soltevo.contentdirector.Objects.FrontEnd.Server")) });
            cls = (iServerClass != null ? iServerClass : (iServerClass = loadClass("com.soltevo.contentdirector.Interfaces.FrontEnd.IServer")));
            $method_modifyCache_35 =
                cls.getMethod("modifyCache", new Class[] { serverClass != null ? serverClass : (serverClass = loadClass("com.soltevo.contentdirector.Objects.FrontEnd.Server")) });
            cls = (iServerClass != null ? iServerClass : (iServerClass = loadClass("com.soltevo.contentdirector.Interfaces.FrontEnd.IServer")));
            $method_propagateNodeStatus_36 =
                cls.getMethod("propagateNodeStatus", new Class[] { int.class });
            cls = (iServerClass != null ? iServerClass : (iServerClass = loadClass("com.soltevo.contentdirector.Interfaces.FrontEnd.IServer")));
            $method_resetSnf_37 =
                cls.getMethod("resetSnf", new Class[] {});
            cls = (iServerClass != null ? iServerClass : (iServerClass = loadClass("com.soltevo.contentdirector.Interfaces.FrontEnd.IServer")));
            $method_scheduleProxyConfig_38 =
                cls.getMethod("scheduleProxyConfig", new Class[] { int.class });
            cls = (iServerClass != null ? iServerClass : (iServerClass = loadClass("com.soltevo.contentdirector.Interfaces.FrontEnd.IServer")));
            $method_setMaxNumGls_39 =
                cls.getMethod("setMaxNumGls", new Class[] { int.class });
            cls = (iServerClass != null ? iServerClass : (iServerClass = loadClass("com.soltevo.contentdirector.Interfaces.FrontEnd.IServer")));
            $method_setNeedsSynch_40 =
                cls.getMethod("setNeedsSynch", new Class[] { int.class, int.class, boolean.class });
            cls = (iServerClass != null ? iServerClass : (iServerClass = loadClass("com.soltevo.contentdirector.Interfaces.FrontEnd.IServer")));
            $method_statusMaskGet_41 =
                cls.getMethod("statusMaskGet", new Class[] { int.class });
            cls = (iServerClass != null ? iServerClass : (iServerClass = loadClass("com.soltevo.contentdirector.Interfaces.FrontEnd.IServer")));
            $method_statusMaskGetBit_42 =
                cls.getMethod("statusMaskGetBit", new Class[] { int.class, int.class });
            cls = (iServerClass != null ? iServerClass : (iServerClass = loadClass("com.soltevo.contentdirector.Interfaces.FrontEnd.IServer")));
            $method_statusMaskSet_43 =
                cls.getMethod("statusMaskSet", new Class[] { int.class, int.class });
            cls = (iServerClass != null ? iServerClass : (iServerClass = loadClass("com.soltevo.contentdirector.Interfaces.FrontEnd.IServer")));
            // The final lookup. If it succeeds, every Method field is non-null and useNewInvoke
            // remains true.
            $method_statusMaskSetBit_44 =
                cls.getMethod("statusMaskSetBit", new Class[] { int.class, int.class, boolean.class });

		} catch (java.lang.NoSuchMethodException e) {
			// Reached when RemoteRef lacks the four-argument invoke or any IServer method is not
			// found. Handles assigned before the failure stay set but go unread, because every
			// method checks this flag first.
			useNewInvoke = false;
		}
	}
}
