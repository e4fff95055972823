/*
 * Client-side RMI proxy for IAcctGroup: each interface method sends its arguments to a remote
 * object through the inherited RemoteRef and returns the remote result. A static initializer
 * checks once whether RemoteRef offers the reflective invoke(Remote, Method, Object[], long), and
 * records the answer in the shared flag useNewInvoke. On every call that flag picks one of two
 * paths. One path is a single reflective invoke with boxed arguments and a per-method hash. The
 * other is the older sequence of newCall with an index into the operations table, writing the
 * arguments to the call's stream, invoke, reading the result, and done. Both paths report failures
 * the same way: runtime and remote exceptions pass through, and other checked exceptions become
 * UnexpectedException.
 */
package com.soltevo.contentdirector.DbServer;

import com.soltevo.contentdirector.Interfaces.FrontEnd.IAcctGroup;
import com.soltevo.contentdirector.Objects.FrontEnd.AcctGroup;
import com.soltevo.contentdirector.Objects.FrontEnd.Status;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.lang.reflect.Method;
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

/**
 * Implements IAcctGroup, so callers hold this stub where they would hold the server object; every
 * method may throw RemoteException for transport or marshalling failures on top of whatever the
 * server reports.
 */
public final class AcctGroupApi_Stub extends RemoteStub  implements IAcctGroup, Remote {

	/**
	 * Fixes the serialization version of the stub, so a serialized stub stays readable as long as
	 * this value is unchanged.
	 */
	private static final long serialVersionUID = 2L;
	/**
	 * Written only by the static initializer and read at the start of every remote method; true
	 * means the reflective invoke path is used and the operations table is ignored.
	 */
	private static boolean useNewInvoke;
	/**
	 * Position is the contract here: each fallback call passes its entry's index to newCall
	 * (accountGetAll 0, accountSetAll 1, … setActive 15), so inserting or reordering entries
	 * shifts the meaning of every later index.
	 */
	private static final Operation[] operations = new Operation[] {
									new Operation("java.util.Vector accountGetAll(int)"), 
									new Operation("int accountSetAll(int, java.util.Vector)"), 
									new Operation("int activate(int)"), 
									new Operation("com.soltevo.contentdirector.Objects.FrontEnd.Status create(com.soltevo.contentdirector.Objects.FrontEnd.AcctGroup)"), 
									new Operation("int deactivate(int)"), 
									new Operation("int delete(int)"), 
									new Operation("int deletePerm(int)"), 
									new Operation("com.soltevo.contentdirector.Objects.FrontEnd.AcctGroup get(int)"), 
									new Operation("java.util.Vector getAll()"), 
									new Operation("java.util.Vector getDomains(int)"), 
									new Operation("java.util.Vector hostedSiteGetAll(int)"), 
									new Operation("int hostedSiteSetAll(int, java.util.Vector)"), 
									new Operation("int modify(com.soltevo.contentdirector.Objects.FrontEnd.AcctGroup)"), 
									new Operation("java.util.Vector serverGetAll(int)"), 
									new Operation("int serverSetAll(int, java.util.Vector)"), 
									new Operation("int setActive(int, boolean)") };
	/**
	 * The fallback calls pass a literal with this same value to newCall rather than reading the
	 * field, so a change to the interface hash has to be made at all sixteen call sites as well.
	 */
	private static final long interfaceHash = -1352088374392219359L;
	/**
	 * The Method fields are resolved from IAcctGroup during class initialization and only
	 * dereferenced when useNewInvoke is true, so they may stay null on the fallback path without
	 * harm.
	 */
	private static Method accountGetAllMethod;
	private static Method accountSetAllMethod;
	private static Method activateMethod;
	private static Method createMethod;
	private static Method deactivateMethod;
	private static Method deleteMethod;
	private static Method deletePermMethod;
	private static Method getMethod;
	private static Method getAllMethod;
	private static Method getDomainsMethod;
	private static Method hostedSiteGetAllMethod;
	private static Method hostedSiteSetAllMethod;
	private static Method modifyMethod;
	private static Method serverGetAllMethod;
	private static Method serverSetAllMethod;
	private static Method setActiveMethod;

	// use RemoteRef.invoke(Remote, Method, Object[], long) when available, else fall back to the operations table
	static 
	{
		// The getMethod probe on RemoteRef throws NoSuchMethodException when the reflective invoke
		// is absent, which jumps to the catch before useNewInvoke is ever set to true.
		try
		{
			// Each Class is looked up once and memoized in the static fields declared at the end
			// of the class; during initialization they are still null, so classForName runs and
			// fills them.
			Class remoteRefClass = (AcctGroupApi_Stub.remoteRefClass != null) ? AcctGroupApi_Stub.remoteRefClass : (AcctGroupApi_Stub.remoteRefClass = AcctGroupApi_Stub.classForName("java.rmi.server.RemoteRef"));
			Class remoteClass = (AcctGroupApi_Stub.remoteClass != null) ? AcctGroupApi_Stub.remoteClass : (AcctGroupApi_Stub.remoteClass = AcctGroupApi_Stub.classForName("java.rmi.Remote"));
			Class methodClass = (AcctGroupApi_Stub.methodClass != null) ? AcctGroupApi_Stub.methodClass : (AcctGroupApi_Stub.methodClass = AcctGroupApi_Stub.classForName("java.lang.reflect.Method"));
			Class objectArrayClass = (AcctGroupApi_Stub.objectArrayClass != null) ? AcctGroupApi_Stub.objectArrayClass : (AcctGroupApi_Stub.objectArrayClass = AcctGroupApi_Stub.classForName("[Ljava.lang.Object;"));
			// The returned Method is discarded; the call matters only for whether it throws.
			remoteRefClass.getMethod("invoke", new Class[] {remoteClass, methodClass, objectArrayClass, long.class});
			// Set before the interface lookups; if any of them then throws NoSuchMethodException,
			// the catch resets the flag to false, so a partly filled set of Method fields is never
			// used.
			AcctGroupApi_Stub.useNewInvoke = true;
			Class iAcctGroupClass = (AcctGroupApi_Stub.iAcctGroupClass != null) ? AcctGroupApi_Stub.iAcctGroupClass : (AcctGroupApi_Stub.iAcctGroupClass = AcctGroupApi_Stub.classForName("com.soltevo.contentdirector.Interfaces.FrontEnd.IAcctGroup"));
			// Parameter types must match the IAcctGroup declarations exactly: Integer.TYPE stands
			// for int and Boolean.TYPE for boolean, not the wrapper classes.
			AcctGroupApi_Stub.accountGetAllMethod = iAcctGroupClass.getMethod("accountGetAll", new Class[] {Integer.TYPE});
			// The first of the three set-style lookups fills vectorClass; hostedSiteSetAll and
			// serverSetAll then reuse the cached value.
			AcctGroupApi_Stub.accountSetAllMethod = iAcctGroupClass.getMethod("accountSetAll", new Class[] {Integer.TYPE, ((AcctGroupApi_Stub.vectorClass != null) ? AcctGroupApi_Stub.vectorClass : (AcctGroupApi_Stub.vectorClass = AcctGroupApi_Stub.classForName("java.util.Vector")))});
			AcctGroupApi_Stub.activateMethod = iAcctGroupClass.getMethod("activate", new Class[] {Integer.TYPE});
			AcctGroupApi_Stub.createMethod = iAcctGroupClass.getMethod("create", new Class[] {((AcctGroupApi_Stub.acctGroupClass != null) ? AcctGroupApi_Stub.acctGroupClass : (AcctGroupApi_Stub.acctGroupClass = AcctGroupApi_Stub.classForName("com.soltevo.contentdirector.Objects.FrontEnd.AcctGroup")))});
			AcctGroupApi_Stub.deactivateMethod = iAcctGroupClass.getMethod("deactivate", new Class[] {Integer.TYPE});
			AcctGroupApi_Stub.deleteMethod = iAcctGroupClass.getMethod("delete", new Class[] {Integer.TYPE});
			AcctGroupApi_Stub.deletePermMethod = iAcctGroupClass.getMethod("deletePerm", new Class[] {Integer.TYPE});
			AcctGroupApi_Stub.getMethod = iAcctGroupClass.getMethod("get", new Class[] {Integer.TYPE});
			// An empty Class array selects the no-argument getAll.
			AcctGroupApi_Stub.getAllMethod = iAcctGroupClass.getMethod("getAll", new Class[0]);
			AcctGroupApi_Stub.getDomainsMethod = iAcctGroupClass.getMethod("getDomains", new Class[] {Integer.TYPE});
			AcctGroupApi_Stub.hostedSiteGetAllMethod = iAcctGroupClass.getMethod("hostedSiteGetAll", new Class[] {Integer.TYPE});
			AcctGroupApi_Stub.hostedSiteSetAllMethod = iAcctGroupClass.getMethod("hostedSiteSetAll", new Class[] {Integer.TYPE, ((AcctGroupApi_Stub.vectorClass != null) ? AcctGroupApi_Stub.vectorClass : (AcctGroupApi_Stub.vectorClass = AcctGroupApi_Stub.classForName("java.util.Vector")))});
			AcctGroupApi_Stub.modifyMethod = iAcctGroupClass.getMethod("modify", new Class[] {((AcctGroupApi_Stub.acctGroupClass != null) ? AcctGroupApi_Stub.acctGroupClass : (AcctGroupApi_Stub.acctGroupClass = AcctGroupApi_Stub.classForName("com.soltevo.contentdirector.Objects.FrontEnd.AcctGroup")))});
			AcctGroupApi_Stub.serverGetAllMethod = iAcctGroupClass.getMethod("serverGetAll", new Class[] {Integer.TYPE});
			AcctGroupApi_Stub.serverSetAllMethod = iAcctGroupClass.getMethod("serverSetAll", new Class[] {Integer.TYPE, ((AcctGroupApi_Stub.vectorClass != null) ? AcctGroupApi_Stub.vectorClass : (AcctGroupApi_Stub.vectorClass = AcctGroupApi_Stub.classForName("java.util.Vector")))});
			AcctGroupApi_Stub.setActiveMethod = iAcctGroupClass.getMethod("setActive", new Class[] {Integer.TYPE, Boolean.TYPE});
		}
		catch (NoSuchMethodException e)
		{
			// Leaves every call on the newCall/invoke/done path driven by the operations table and
			// the interface hash.
			AcctGroupApi_Stub.useNewInvoke = false;
		}
	}
    

    	// constructors
	public AcctGroupApi_Stub() {
	}        
	/**
	 * Stores the reference used by every remote method through the inherited ref field; the
	 * no-argument constructor above does not set it.
	 */
	public AcctGroupApi_Stub(RemoteRef ref) {
		super(ref);
	}
        
    // methods
	public Vector accountGetAll(int groupId)
			throws RemoteException {
		// The outer try only sorts exceptions; the result is produced by one of the two inner
		// paths chosen by useNewInvoke.
		try {
			if (AcctGroupApi_Stub.useNewInvoke) {
				final Object[] array = new Object[1];
				// The reflective invoke takes an Object array, so the int argument travels boxed
				// on this path.
				array[0] = new Integer(groupId);
				// The long argument is the per-method hash that identifies accountGetAll under the
				// reflective protocol; each method has its own, unrelated to the interface hash
				// used by newCall.
				final Object invoke = this.ref.invoke(this, AcctGroupApi_Stub.accountGetAllMethod, array, -8416292776945679429L);
				return (Vector)invoke;
			}
			// Index 0 selects "java.util.Vector accountGetAll(int)" in the operations table.
			final RemoteCall newCall = this.ref.newCall(this, AcctGroupApi_Stub.operations, 0, -1352088374392219359L);
			try {
				final ObjectOutput outputStream = newCall.getOutputStream();
				// On this path the argument is written as a primitive int, in parameter order.
				outputStream.writeInt(groupId);
			}
			catch (IOException ex2) {
				// MarshalException is itself a RemoteException, so the outer RemoteException catch
				// rethrows it unchanged rather than wrapping it.
				throw new MarshalException("error marshalling arguments", ex2);
			}
			// Sends the call and waits; the input stream holds the result only after this returns.
			this.ref.invoke(newCall);
			try {
				final ObjectInput inputStream = newCall.getInputStream();
				// readObject can throw ClassNotFoundException when the returned object's class
				// cannot be loaded here, so both it and IOException map to UnmarshalException.
				final Object object = inputStream.readObject();
				return (Vector)object;
			} catch (IOException ex3) {
				throw new UnmarshalException("error unmarshalling return", ex3);
			} catch (ClassNotFoundException ex4) {
				throw new UnmarshalException("error unmarshalling return", ex4);
			} finally {
				// Runs whether reading the result succeeds or fails, releasing the call once its
				// stream is no longer needed.
				this.ref.done(newCall);
			}
		}
		catch (RuntimeException ex5) {
			// Caught before the general Exception clause so unchecked exceptions, including a
			// ClassCastException from the result cast, propagate without being wrapped.
			throw ex5;
		}
		catch (RemoteException ex6) {
			throw ex6;
		}
		catch (Exception ex7) {
			// Reached by checked exceptions that are not RemoteException, such as those the
			// reflective invoke declares as plain Exception; they are wrapped so the method still
			// throws only RemoteException.
			throw new UnexpectedException("undeclared checked exception", ex7);
		}
	}

	/**
	 * Returns an int: the reflective path gets a boxed Integer and unboxes it, while the fallback
	 * reads a primitive with readInt; since no object is read back, no ClassNotFoundException
	 * catch is needed.
	 */
	public int accountSetAll(int groupId, Vector accounts) 
			throws RemoteException{
		try {
			if (AcctGroupApi_Stub.useNewInvoke) {
				final Object[] array = new Object[2];
				array[0] = new Integer(groupId);
				// The Vector is passed as-is in the argument array; serialization of its elements
				// happens inside the reference's invoke.
				array[1] = accounts;
				return ((Integer) this.ref.invoke(this, AcctGroupApi_Stub.accountSetAllMethod, array, 4600058529294660296L)).intValue();
			}
			// Index 1 selects "int accountSetAll(int, java.util.Vector)".
			final RemoteCall newCall = this.ref.newCall(this, AcctGroupApi_Stub.operations, 1, -1352088374392219359L);
			try {
				final ObjectOutput outputStream = newCall.getOutputStream();
				outputStream.writeInt(groupId);
				// Written after groupId, matching the parameter order of the signature at index 1;
				// the Vector and its elements go through Java serialization, so a non-serializable
				// element fails here as an IOException and becomes MarshalException.
				outputStream.writeObject(accounts);
			}
			catch (IOException ex2) {
				throw new MarshalException("error marshalling arguments", ex2);
			}
			this.ref.invoke(newCall);
			try {
				final ObjectInput inputStream = newCall.getInputStream();
				final int int1 = inputStream.readInt();
				return int1;
			}
			catch (IOException ex3) {
				throw new UnmarshalException("error unmarshalling return", ex3);
			}
			finally {
				this.ref.done(newCall);
			}
		}
		catch (RuntimeException ex4) {
			throw ex4;
		}
		catch (RemoteException ex5) {
			throw ex5;
		}
		catch (Exception ex6) {
			throw new UnexpectedException("undeclared checked exception", ex6);
		}
	}


	/**
	 * Same int-result pattern as accountSetAll with one int argument; the fallback uses index 2 in
	 * the operations table.
	 */
	public int activate(int groupId)
			throws RemoteException {
		try {
			if (AcctGroupApi_Stub.useNewInvoke) {
				final Object[] array = new Object[1];
				array[0] = new Integer(groupId);
				final Object invoke = this.ref.invoke(this, AcctGroupApi_Stub.activateMethod, array, -3857150245652748254L);
				// Unboxes the Integer the reflective invoke returns for an int-returning remote
				// method.
				return ((Integer) invoke).intValue(); 
			}
			final RemoteCall newCall = this.ref.newCall(this, AcctGroupApi_Stub.operations, 2, -1352088374392219359L);
			try {
				final ObjectOutput outputStream = newCall.getOutputStream();
				outputStream.writeInt(groupId);
			}
			catch (IOException ex2) {
				throw new MarshalException("error marshalling arguments", ex2);
			}
			this.ref.invoke(newCall);
			try {
				final ObjectInput inputStream = newCall.getInputStream();
				final int int1 = inputStream.readInt();
				return int1;
			}
			catch (IOException ex3) {
				throw new UnmarshalException("error unmarshalling return", ex3);
			}
			finally {
				this.ref.done(newCall);
			}
		}
		catch (RuntimeException ex4) {
			throw ex4;
		}
		catch (RemoteException ex5) {
			throw ex5;
		}
		catch (Exception ex6) {
			throw new UnexpectedException("undeclared checked exception", ex6);
		}
	}


	/**
	 * Converts ClassNotFoundException into NoClassDefFoundError; because that is an Error, when
	 * thrown during class initialization it escapes the NoSuchMethodException catch and makes the
	 * stub class fail to initialize.
	 */
	static Class classForName(final String s) {
		try {
			return Class.forName(s);
		}
		catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}
	
	/**
	 * Sends a whole AcctGroup and receives a Status object; the fallback uses index 3, and both
	 * argument and result go through Java serialization.
	 */
	public Status create(AcctGroup entity) 
			throws RemoteException {
		try {
			if (useNewInvoke) {
				final Object[] array = new Object[1];
				array[0] = (Object)entity;
				final Object invoke = this.ref.invoke(this, AcctGroupApi_Stub.createMethod, array, 2597437220224893574L);
				return (Status)invoke;
			}
			final RemoteCall newCall = this.ref.newCall(this, AcctGroupApi_Stub.operations, 3, -1352088374392219359L);
			try {
				final ObjectOutput outputStream = newCall.getOutputStream();
				// An AcctGroup that cannot be serialized raises an IOException here, which
				// surfaces to the caller as MarshalException.
				outputStream.writeObject((Object)entity);
			}
			catch (IOException ex2) {
				throw new MarshalException("error marshalling arguments", ex2);
			}
			this.ref.invoke(newCall);
			try {
				final ObjectInput inputStream = newCall.getInputStream();
				final Object object = inputStream.readObject();
				// The cast throws ClassCastException, rethrown unwrapped, if the reply is not a
				// Status.
				return (Status)object;
			} catch (IOException ex3) {
				throw new UnmarshalException("error unmarshalling return", ex3);
			}
			catch (ClassNotFoundException ex4) {
				throw new UnmarshalException("error unmarshalling return", ex4);
			}
			finally {
				this.ref.done(newCall);
			}
		}
		catch (RuntimeException ex5) {
			throw ex5;
		}
		catch (RemoteException ex6) {
			throw ex6;
		}
		catch (Exception ex7) {
			throw new UnexpectedException("undeclared checked exception", ex7);
		}
	}

	/**
	 * Single int argument, int result, fallback index 4.
	 */
	public int deactivate(int groupId)
			throws RemoteException {
		try {
			if (useNewInvoke) {
				final Object [] a = new Object[1];
				a[0] = new Integer(groupId);
				final Object invoke = this.ref.invoke(this, AcctGroupApi_Stub.deactivateMethod, a, -9184465710885932927L);
				return ((Integer) invoke).intValue();
			}
			// Index 4 selects "int deactivate(int)"; a wrong index would send the call as a
			// different operation with the same arguments.
			final RemoteCall newCall = this.ref.newCall(this, AcctGroupApi_Stub.operations, 4, -1352088374392219359L);
			try {
				final ObjectOutput outputStream = newCall.getOutputStream();
				outputStream.writeInt(groupId);
			}
			catch (IOException ex2) {

				throw new MarshalException("error marshalling arguments", ex2);
			}
			this.ref.invoke(newCall);
			try {
				final ObjectInput inputStream = newCall.getInputStream();
				final int int1 = inputStream.readInt();
				return int1;
			}
			catch (IOException ex3) {

				throw new UnmarshalException("error unmarshalling return", ex3);
			}
			finally {

				this.ref.done(newCall);
			}
		}
		catch (RuntimeException ex4) {
			throw ex4;
		}
		catch (RemoteException ex5) {
			throw ex5;
		}
		catch (Exception ex6) {
			throw new UnexpectedException("undeclared checked exception", ex6);
		}
	}

	/**
	 * Single int argument, int result, fallback index 5 ("int delete(int)").
	 */
	public int delete(int groupId)
			throws RemoteException {
		try {
			if (useNewInvoke) {
				final Object[] a = new Object[1];
				a[0] = new Integer(groupId);
				// Its per-method hash differs from the one deletePerm uses, which is what lets the
				// reflective path tell the two apart.
				final Object invoke = this.ref.invoke(this, AcctGroupApi_Stub.deleteMethod, a, -3948655452284703358L);
				return ((Integer) invoke).intValue();
			}
			final RemoteCall newCall = this.ref.newCall(this, AcctGroupApi_Stub.operations, 5, -1352088374392219359L);
			try {
				final ObjectOutput outputStream = newCall.getOutputStream();
				outputStream.writeInt(groupId);
			}
			catch (IOException ex2) {
				throw new MarshalException("error marshalling arguments", ex2);
			}
			this.ref.invoke(newCall);
			try {
				final ObjectInput inputStream = newCall.getInputStream();
				final int int1 = inputStream.readInt();
				return int1;
			}
			catch (IOException ex3) {
				throw new UnmarshalException("error unmarshalling return", ex3);
			}
			finally {
				this.ref.done(newCall);
			}
		}
		catch (RuntimeException ex4) {
			throw ex4;
		}
		catch (RemoteException ex5) {
			throw ex5;
		}
		catch (Exception ex6) {
			throw new UnexpectedException("undeclared checked exception", ex6);
		}
	}

	/**
	 * Single int argument, int result, fallback index 6 ("int deletePerm(int)").
	 */
	public int deletePerm(int groupId)
			throws RemoteException {
		try {
			if (useNewInvoke) {
				final Object[] a = new Object[1];
				a[0] = new Integer(groupId);
				final Object invoke = this.ref.invoke(this, AcctGroupApi_Stub.deletePermMethod, a, -5972585223675534342L);
				return ((Integer) invoke).intValue();
			}
			final RemoteCall newCall = this.ref.newCall(this, AcctGroupApi_Stub.operations, 6, -1352088374392219359L);
			try {
				final ObjectOutput outputStream = newCall.getOutputStream();
				outputStream.writeInt(groupId);
			}
			catch (IOException ex2) {
				throw new MarshalException("error marshalling arguments", ex2);
			}
			this.ref.invoke(newCall);
			try {
				final ObjectInput inputStream = newCall.getInputStream();
				final int int1 = inputStream.readInt();
				return int1;
			}
			catch (IOException ex3) {
				throw new UnmarshalException("error unmarshalling return", ex3);
			}
			finally {
				this.ref.done(newCall);
			}
		}
		catch (RuntimeException ex4) {
			throw ex4;
		}
		catch (RemoteException ex5) {
			throw ex5;
		}
		catch (Exception ex6) {
			throw new UnexpectedException("undeclared checked exception", ex6);
		}
	}


	/**
	 * Takes a group id and reads back a serialized AcctGroup; the fallback uses index 7.
	 */
	public AcctGroup get(int groupId)
			throws RemoteException {
		try {
			if (useNewInvoke) {
				final Object[] a = new Object[1];
				a[0] = new Integer(groupId);
				final Object invoke = this.ref.invoke(this, AcctGroupApi_Stub.getMethod, a, -8215899592558360194L);
				return (AcctGroup)invoke;
			}
			final RemoteCall newCall = this.ref.newCall(this, AcctGroupApi_Stub.operations, 7, -1352088374392219359L);
			try {
				final ObjectOutput outputStream = newCall.getOutputStream();
				outputStream.writeInt(groupId);
			}
			catch (IOException ex2) {
				throw new MarshalException("error marshalling arguments", ex2);
			}
			this.ref.invoke(newCall);
			try {
				final ObjectInput inputStream = newCall.getInputStream();
				final Object object = inputStream.readObject();
				// A null reply casts to null and is returned as is.
				return (AcctGroup)object;
			}
			catch (IOException ex3) {
				throw new UnmarshalException("error unmarshalling return", ex3);
			}
			catch (ClassNotFoundException ex4) {
				throw new UnmarshalException("error unmarshalling return", ex4);
			}
			finally {
				this.ref.done(newCall);
			}
		}
		catch (RuntimeException ex5) {
			throw ex5;
		}
		catch (RemoteException ex6) {
			throw ex6;
		}
		catch (Exception ex7) {
			throw new UnexpectedException("undeclared checked exception", ex7);
		}
	}

	/**
	 * Takes no arguments: the reflective path passes null for the argument array, and the fallback
	 * at index 8 writes nothing, so it has no marshalling step or MarshalException.
	 */
	public Vector getAll()
			throws RemoteException {
		try {
			if (useNewInvoke) {
				final Object invoke = this.ref.invoke(this, AcctGroupApi_Stub.getAllMethod, null, 899699787927145132L);
				return (Vector)invoke;
			}
			final RemoteCall newCall = this.ref.newCall(this, AcctGroupApi_Stub.operations, 8, -1352088374392219359L);
			this.ref.invoke(newCall);
			try {
				final ObjectInput inputStream = newCall.getInputStream();
				final Object object = inputStream.readObject();
				// The returned Vector is whatever the reply deserializes to; an empty or null
				// reply reaches the caller unchanged.
				return (Vector)object;
			}
			catch (IOException ex) {
				throw new UnmarshalException("error unmarshalling return", ex);
			}
			catch (ClassNotFoundException ex2) {
				throw new UnmarshalException("error unmarshalling return", ex2);
			}
			finally {
				this.ref.done(newCall);
			}
		}
		catch (RuntimeException ex3) {
			throw ex3;
		}
		catch (RemoteException ex4) {
			throw ex4;
		}
		catch (Exception ex5) {
			throw new UnexpectedException("undeclared checked exception", ex5);
		}
	}

	/**
	 * Single int argument, Vector result, fallback index 9 ("java.util.Vector getDomains(int)").
	 */
	public Vector getDomains(int groupId)
			throws RemoteException {
		try {
			if (useNewInvoke) {
				final Object[] a = new Object[1];
				a[0] = new Integer(groupId);
				final Object invoke = this.ref.invoke(this, AcctGroupApi_Stub.getDomainsMethod, a, 5829189453516167939L);
				return (Vector)invoke;
			}
			final RemoteCall newCall = this.ref.newCall(this, AcctGroupApi_Stub.operations, 9, -1352088374392219359L);
			try {
				final ObjectOutput outputStream = newCall.getOutputStream();
				outputStream.writeInt(groupId);
			}
			catch (IOException ex2) {
				throw new MarshalException("error marshalling arguments", ex2);
			}
			this.ref.invoke(newCall);
			try {
				final ObjectInput inputStream = newCall.getInputStream();
				final Object object = inputStream.readObject();
				return (Vector)object;
			}
			catch (IOException ex3) {
				throw new UnmarshalException("error unmarshalling return", ex3);
			}
			catch (ClassNotFoundException ex4) {
				throw new UnmarshalException("error unmarshalling return", ex4);
			}
			finally {
				this.ref.done(newCall);
			}
		}
		catch (RuntimeException ex5) {
			throw ex5;
		}
		catch (RemoteException ex6) {
			throw ex6;
		}
		catch (Exception ex7) {
			throw new UnexpectedException("undeclared checked exception", ex7);
		}
	}

	/**
	 * Single int argument, Vector result, fallback index 10 ("java.util.Vector
	 * hostedSiteGetAll(int)").
	 */
	public Vector hostedSiteGetAll(int groupId)
			throws RemoteException {
		try {
			if (useNewInvoke) {
				final Object[] a = new Object[1];
				a[0] = new Integer(groupId);
				final Object invoke = this.ref.invoke(this, AcctGroupApi_Stub.hostedSiteGetAllMethod, a, 2788260708473326274L);
				return (Vector)invoke;
			}
			final RemoteCall newCall = this.ref.newCall(this, AcctGroupApi_Stub.operations, 10, -1352088374392219359L);
			try {
				final ObjectOutput outputStream = newCall.getOutputStream();
				outputStream.writeInt(groupId);
			}
			catch (IOException ex2) {
				throw new MarshalException("error marshalling arguments", ex2);
			}
			this.ref.invoke(newCall);
			try {
				final ObjectInput inputStream = newCall.getInputStream();
				final Object object = inputStream.readObject();
				return (Vector)object;
			}
			catch (IOException ex3) {
				throw new UnmarshalException("error unmarshalling return", ex3);
			}
			catch (ClassNotFoundException ex4) {
				throw new UnmarshalException("error unmarshalling return", ex4);
			}
			finally {
				this.ref.done(newCall);
			}
		}
		catch (RuntimeException ex5) {
			throw ex5;
		}
		catch (RemoteException ex6) {
			throw ex6;
		}
		catch (Exception ex7) {
			throw new UnexpectedException("undeclared checked exception", ex7);
		}
	}

	/**
	 * Int plus Vector in, int out; fallback index 11, with groupId written before the Vector to
	 * match the signature.
	 */
	public int hostedSiteSetAll(int groupId, Vector userSites)
			throws RemoteException {
		try {
			if (useNewInvoke) {
				final Object[] a = new Object[2];
				a[0] = new Integer(groupId);
				a[1] = userSites;
				final Object invoke = this.ref.invoke(this, AcctGroupApi_Stub.hostedSiteSetAllMethod, a, -160354419229424172L);
				return ((Integer) invoke).intValue();
			}
			final RemoteCall newCall = this.ref.newCall(this, AcctGroupApi_Stub.operations, 11, -1352088374392219359L);
			try {
				final ObjectOutput outputStream = newCall.getOutputStream();
				outputStream.writeInt(groupId);
				// The Vector is serialized with its elements, so each element must be serializable
				// for this write to succeed.
				outputStream.writeObject(userSites);
			}
			catch (IOException ex2) {
				throw new MarshalException("error marshalling arguments", ex2);
			}
			this.ref.invoke(newCall);
			try {
				final ObjectInput inputStream = newCall.getInputStream();
				final int int1 = inputStream.readInt();
				return int1;
			}
			catch (IOException ex3) {
				throw new UnmarshalException("error unmarshalling return", ex3);
			}
			finally {
				this.ref.done(newCall);
			}
		}
		catch (RuntimeException ex4) {
			throw ex4;
		}
		catch (RemoteException ex5) {
			throw ex5;
		}
		catch (Exception ex6) {
			throw new UnexpectedException("undeclared checked exception", ex6);
		}
	}

	/**
	 * Sends an AcctGroup and returns an int; the fallback uses index 12 and, as in create, writes
	 * the entity with writeObject.
	 */
	public int modify(AcctGroup entity)
			throws RemoteException {
		try {
			if (useNewInvoke) {
				final Object [] a = new Object[1];
				a[0] = entity;
				final Object invoke = this.ref.invoke(this, AcctGroupApi_Stub.modifyMethod, a, 5833538039577575729L);
				return ((Integer) invoke).intValue();
			}
			final RemoteCall newCall = this.ref.newCall(this, AcctGroupApi_Stub.operations, 12, -1352088374392219359L);
			try {
				final ObjectOutput outputStream = newCall.getOutputStream();
				outputStream.writeObject((Object)entity);
			}
			catch (IOException ex2) {
				throw new MarshalException("error marshalling arguments", ex2);
			}
			this.ref.invoke(newCall);
			try {
				final ObjectInput inputStream = newCall.getInputStream();
				final int int1 = inputStream.readInt();
				return int1;
			}
			catch (IOException ex3) {
				throw new UnmarshalException("error unmarshalling return", ex3);
			}
			finally {
				this.ref.done(newCall);
			}
		}
		catch (RuntimeException ex4) {
			throw ex4;
		}
		catch (RemoteException ex5) {
			throw ex5;
		}
		catch (Exception ex6) {
			throw new UnexpectedException("undeclared checked exception", ex6);
		}
	}

	/**
	 * Single int argument, Vector result, fallback index 13 ("java.util.Vector
	 * serverGetAll(int)").
	 */
	public Vector serverGetAll(int groupId)
			throws RemoteException {
		try {
			if (useNewInvoke) {
				final Object[] a = new Object[1];
				a[0] = new Integer(groupId);
				final Object invoke = this.ref.invoke(this, AcctGroupApi_Stub.serverGetAllMethod, a, 3313298991965368233L);
				return (Vector)invoke;
			}
			final RemoteCall newCall = this.ref.newCall(this, AcctGroupApi_Stub.operations, 13, -1352088374392219359L);
			try {
				final ObjectOutput outputStream = newCall.getOutputStream();
				outputStream.writeInt(groupId);
			}
			catch (IOException ex2) {
				throw new MarshalException("error marshalling arguments", ex2);
			}
			this.ref.invoke(newCall);
			try {
				final ObjectInput inputStream = newCall.getInputStream();
				final Object object = inputStream.readObject();
				return (Vector)object;
			}
			catch (IOException ex3) {
				throw new UnmarshalException("error unmarshalling return", ex3);
			}
			catch (ClassNotFoundException ex4) {
				throw new UnmarshalException("error unmarshalling return", ex4);
			}
			finally {
				this.ref.done(newCall);
			}
		}
		catch (RuntimeException ex5) {
			throw ex5;
		}
		catch (RemoteException ex6) {
			throw ex6;
		}
		catch (Exception ex7) {
			throw new UnexpectedException("undeclared checked exception", ex7);
		}
	}

	/**
	 * Int plus Vector in, int out; fallback index 14, with groupId written first, then the Vector.
	 */
	public int serverSetAll(int groupId, Vector v)
			throws RemoteException {
		try {
			if (useNewInvoke) {
				final Object[] a = new Object[2];
				a[0] = new Integer(groupId);
				a[1] = v;
				final Object invoke = this.ref.invoke(this, AcctGroupApi_Stub.serverSetAllMethod, a, -5307631680746432746L);
				return ((Integer) invoke).intValue();
			}
			final RemoteCall newCall = this.ref.newCall(this, AcctGroupApi_Stub.operations, 14, -1352088374392219359L);
			try {
				final ObjectOutput outputStream = newCall.getOutputStream();
				outputStream.writeInt(groupId);
				outputStream.writeObject(v);
			}
			catch (IOException ex2) {
				throw new MarshalException("error marshalling arguments", ex2);
			}
			this.ref.invoke(newCall);
			try {
				final ObjectInput inputStream = newCall.getInputStream();
				final int int1 = inputStream.readInt();
				return int1;
			}
			catch (IOException ex3) {
				throw new UnmarshalException("error unmarshalling return", ex3);
			}
			finally {
				this.ref.done(newCall);
			}
		}
		catch (RuntimeException ex4) {
			throw ex4;
		}
		catch (RemoteException ex5) {
			throw ex5;
		}
		catch (Exception ex6) {
			throw new UnexpectedException("undeclared checked exception", ex6);
		}
	}

	/**
	 * Int plus boolean in, int out; fallback index 15.
	 */
	public int setActive(int groupId, boolean active)
			throws RemoteException {
		try {
			if (useNewInvoke) {
				final Object[] a = new Object[2];
				a[0] = new Integer(groupId);
				// The boolean is boxed for the reflective path, matching the Boolean.TYPE
				// parameter resolved in the static initializer.
				a[1] = new Boolean(active);
				final Object invoke = this.ref.invoke(this, AcctGroupApi_Stub.setActiveMethod, a, 2886792220867663693L);
				return ((Integer) invoke).intValue();
			}
			final RemoteCall newCall = this.ref.newCall(this, AcctGroupApi_Stub.operations, 15, -1352088374392219359L);
			try {
				final ObjectOutput outputStream = newCall.getOutputStream();
				outputStream.writeInt(groupId);
				// Written as a primitive boolean after groupId, in the order of "int
				// setActive(int, boolean)".
				outputStream.writeBoolean(active);
			}
			catch (IOException ex2) {
				throw new MarshalException("error marshalling arguments", ex2);
			}
			this.ref.invoke(newCall);
			try {
				final ObjectInput inputStream = newCall.getInputStream();
				final int int1 = inputStream.readInt();
				return int1;
			}
			catch (IOException ex3) {
				throw new UnmarshalException("error unmarshalling return", ex3);
			}
			finally {
				this.ref.done(newCall);
			}
		}
		catch (RuntimeException ex4) {
			throw ex4;
		}
		catch (RemoteException ex5) {
			throw ex5;
		}
		catch (Exception ex6) {
			throw new UnexpectedException("undeclared checked exception", ex6);
		}
	}




	/**
	 * Class caches are filled by the static initializer through their qualified names, which is
	 * what lets it refer to them before these declarations; they carry no initializer, so nothing
	 * resets them after the static block has run.
	 */
	static Class remoteRefClass;
	static Class remoteClass;
	static Class methodClass;
	static Class objectArrayClass;
	static Class iAcctGroupClass;
	static Class vectorClass;
	static Class acctGroupClass;

    
    
}
