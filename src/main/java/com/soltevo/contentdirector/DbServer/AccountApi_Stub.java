/*
 * Acts as the client-side proxy for the IAccount remote interface: each method sends its arguments
 * over Java RMI through the inherited remote reference ref and returns the decoded result. A
 * static initializer checks once whether RemoteRef offers the four-argument invoke(Remote, Method,
 * Object[], long). If it does, useNewInvoke is set and each call passes a cached reflective Method
 * plus a per-method hash. If it does not, each call opens a RemoteCall with an index into the
 * operations table and interfaceHash, writes its arguments in declaration order, reads the typed
 * result and releases the call with done. In both paths runtime and remote exceptions pass through
 * unchanged, and any other checked exception is wrapped in UnexpectedException.
 */
package com.soltevo.contentdirector.DbServer;

import com.soltevo.contentdirector.Interfaces.FrontEnd.IAccount;
import com.soltevo.contentdirector.Objects.FrontEnd.Account;
import com.soltevo.contentdirector.Objects.FrontEnd.Status;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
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
 * Callers can hold this object as an IAccount in place of the server object. Apart from ref,
 * inherited from RemoteStub, all state is in static tables shared by every instance.
 */
public final class AccountApi_Stub
    extends RemoteStub
    implements IAccount, Remote
{
    /**
     * The signatures are in alphabetical order. A method's position here, from activate at 0 to
     * setPasswordFlag at 13, is the operation number each method passes to newCall in the fallback
     * path. Inserting or reordering an entry shifts the number of every later method, so the
     * indices hard-coded in the methods below must move with it.
     */
    private static final Operation[] operations = {
	new Operation("int activate(int)"),
	new Operation("com.soltevo.contentdirector.Objects.FrontEnd.Status create(com.soltevo.contentdirector.Objects.FrontEnd.Account)"),
	new Operation("int deactivate(int)"),
	new Operation("int delete(int)"),
	new Operation("int deletePerm(int)"),
	new Operation("com.soltevo.contentdirector.Objects.FrontEnd.Account get(int)"),
	new Operation("java.util.Vector getAll()"),
	new Operation("java.util.Vector getGroups(int)"),
	new Operation("int getType(int)"),
	new Operation("boolean isValid(java.lang.String, java.lang.String)"),
	new Operation("int isValidGetId(java.lang.String, java.lang.String)"),
	new Operation("int modify(com.soltevo.contentdirector.Objects.FrontEnd.Account)"),
	new Operation("int setActive(int, boolean)"),
	new Operation("int setPasswordFlag(int, boolean)")
    };
    
    /**
     * Sent with every fallback-path call together with the operation index. The new-invoke path
     * does not use it and sends a per-method hash instead.
     */
    private static final long interfaceHash = 8818319204441561017L;
    
    /**
     * Leaves ref as RemoteStub's no-argument constructor sets it. Every method below goes through
     * ref, so this instance can make calls only once a reference has been supplied.
     */
    public AccountApi_Stub() {
	super();
    }

    /**
     * Forwards the account number and returns the int result from the remote side. The new path
     * boxes the argument as an Integer; the fallback path writes a raw int as operation 0.
     */
    public int activate(int $param_int_1)
	throws RemoteException
    {
	try {
	    // Fixed once by the static initializer, so every call from this class takes the same
	    // branch for the life of the class.
	    if (useNewInvoke) {

		// The Method object and the long hash together name the remote method. The arguments go as
		// an Object array, so primitives must be boxed here and unboxed from the returned Object.
		Object $result = ref.invoke(this, activateMethod,
					    new Object[] {
						new Integer($param_int_1)
					    },
					    -3857150245652748254L);
		// The result arrives boxed, because RemoteRef.invoke returns Object.
		return ((Integer) $result).intValue();
	    } else {
		// Opens a call for entry 0 of operations; the index and interfaceHash identify the method
		// on the wire.
		RemoteCall call = ref.newCall(this,
					      operations, 0,
					      interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    // Arguments must be written in the same order and with the same primitive type the
		    // receiving side reads them, here a single int.
		    out.writeInt($param_int_1);
		} catch (IOException ex) {
		    // A failure while writing arguments is reported as MarshalException, which is a
		    // RemoteException, so callers see it through the declared throws clause.
		    throw new MarshalException("error marshalling arguments",
					       ex);
		}
		// Performs the remote call. A remote failure, or an exception thrown by the server method,
		// surfaces from here before any result is read.
		ref.invoke(call);
		try {
		    ObjectInput in = call.getInputStream();
		    // The return value is read with readInt because the method returns a primitive int.
		    int $result = in.readInt();
		    return $result;
		} catch (IOException ex) {
		    throw new UnmarshalException("error unmarshalling return",
						 ex);
		} finally {
		    // Runs after a successful read and after a failed one, so the call is released on both
		    // paths once invoke has returned.
		    ref.done(call);
		}
	    }
	} catch (RuntimeException e) {
	    // RuntimeExceptions, including ClassCastException from the result casts, propagate
	    // unwrapped.
	    throw e;
	} catch (RemoteException e) {
	    // Already a declared exception type, so it is rethrown as is.
	    throw e;
	} catch (Exception e) {
	    // RemoteRef.invoke is declared to throw Exception, while IAccount methods declare only
	    // RemoteException. Any other checked exception is therefore wrapped in
	    // UnexpectedException, itself a RemoteException.
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }

    /**
     * Sends a whole Account object and returns the Status object built remotely. Serialization
     * failures of the argument, such as a non-serializable field, become MarshalException.
     */
    public Status create(Account $param_Account_1)
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {

		// The Account reference goes into the argument array directly; no boxing is needed for
		// object parameters.
		Object $result = ref.invoke(this, createMethod,
					    new Object[] { $param_Account_1 },
					    -8567783133702768112L);
		return ((Status) $result);
	    } else {
		RemoteCall call = ref.newCall(this,
					      operations, 1,
					      interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    // writeObject serializes the Account and everything it references into the call stream
		    // (operation 1).
		    out.writeObject($param_Account_1);
		} catch (IOException ex) {
		    throw new MarshalException("error marshalling arguments",
					       ex);
		}
		ref.invoke(call);
		try {
		    ObjectInput in = call.getInputStream();
		    // Object results are read with readObject, so the returned Status is a new
		    // deserialized copy rather than a shared reference.
		    Object $result = in.readObject();
		    return ((Status) $result);
		} catch (IOException ex) {
		    throw new UnmarshalException("error unmarshalling return",
						 ex);
		} catch (ClassNotFoundException ex) {
		    // Raised when the class of the returned object cannot be loaded on this side. It is
		    // reported the same way as a stream error.
		    throw new UnmarshalException("error unmarshalling return",
						 ex);
		} finally {
		    ref.done(call);
		}
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }

    /**
     * Same int-in, int-out shape as activate, using operation 2 and its own method hash.
     */
    public int deactivate(int $param_int_1)
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {

		Object $result = ref.invoke(this, deactivateMethod,
					    new Object[] {
						new Integer($param_int_1)
					    },
					    -9184465710885932927L);
		return ((Integer) $result).intValue();
	    } else {
		// Index 2 must stay equal to deactivate's position in operations.
		RemoteCall call = ref.newCall(this,
					      operations, 2,
					      interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    out.writeInt($param_int_1);
		} catch (IOException ex) {
		    throw new MarshalException("error marshalling arguments",
					       ex);
		}
		ref.invoke(call);
		try {
		    ObjectInput in = call.getInputStream();
		    int $result = in.readInt();
		    return $result;
		} catch (IOException ex) {
		    throw new UnmarshalException("error unmarshalling return",
						 ex);
		} finally {
		    ref.done(call);
		}
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }

    /**
     * Forwards the account number and returns the int result; operation 3 in the fallback path.
     */
    public int delete(int $param_int_1)
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {

		Object $result = ref.invoke(this, deleteMethod,
					    new Object[] {
						new Integer($param_int_1)
					    },
					    -3948655452284703358L);
		return ((Integer) $result).intValue();
	    } else {
		// Index 3 corresponds to the "int delete(int)" entry.
		RemoteCall call = ref.newCall(this,
					      operations, 3,
					      interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    out.writeInt($param_int_1);
		} catch (IOException ex) {
		    throw new MarshalException("error marshalling arguments",
					       ex);
		}
		ref.invoke(call);
		try {
		    ObjectInput in = call.getInputStream();
		    int $result = in.readInt();
		    return $result;
		} catch (IOException ex) {
		    throw new UnmarshalException("error unmarshalling return",
						 ex);
		} finally {
		    ref.done(call);
		}
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }

    /**
     * Forwards the account number as operation 4 and returns the int result.
     */
    public int deletePerm(int $param_int_1)
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {

		Object $result = ref.invoke(this, deletePermMethod,
					    new Object[] {
						new Integer($param_int_1)
					    },
					    -5972585223675534342L);
		return ((Integer) $result).intValue();
	    } else {
		// Index 4 must stay equal to deletePerm's position in operations.
		RemoteCall call = ref.newCall(this,
					      operations, 4,
					      interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    out.writeInt($param_int_1);
		} catch (IOException ex) {
		    throw new MarshalException("error marshalling arguments",
					       ex);
		}
		ref.invoke(call);
		try {
		    ObjectInput in = call.getInputStream();
		    int $result = in.readInt();
		    return $result;
		} catch (IOException ex) {
		    throw new UnmarshalException("error unmarshalling return",
						 ex);
		} finally {
		    ref.done(call);
		}
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }

    /**
     * Forwards an int and returns an Account read from the stream; operation 5. If the result is
     * not an Account, the cast throws ClassCastException, which passes through the
     * RuntimeException clause.
     */
    public Account get(int $param_int_1)
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {

		Object $result = ref.invoke(this, getMethod,
					    new Object[] {
						new Integer($param_int_1)
					    },
					    2434964332170814498L);
		// A null result casts to null without error, so callers can receive null.
		return ((Account) $result);
	    } else {
		RemoteCall call = ref.newCall(this,
					      operations, 5,
					      interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    out.writeInt($param_int_1);
		} catch (IOException ex) {
		    throw new MarshalException("error marshalling arguments",
					       ex);
		}
		ref.invoke(call);
		try {
		    ObjectInput in = call.getInputStream();
		    // readObject can yield null, which the cast passes through unchanged.
		    Object $result = in.readObject();
		    return ((Account) $result);
		} catch (IOException ex) {
		    throw new UnmarshalException("error unmarshalling return",
						 ex);
		} catch (ClassNotFoundException ex) {
		    throw new UnmarshalException("error unmarshalling return",
						 ex);
		} finally {
		    ref.done(call);
		}
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }

    /**
     * Takes no arguments and returns a raw Vector; operation 6. Element types are not checked
     * here, so callers cast each element themselves.
     */
    public Vector getAll()
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {

		// A null argument array is passed because the method has no parameters.
		Object $result = ref.invoke(this, getAllMethod,
					    null,
					    899699787927145132L);
		return ((Vector) $result);
	    } else {
		RemoteCall call = ref.newCall(this,
					      operations, 6,
					      interfaceHash);
		// No output stream is requested because there are no arguments to write before invoking.
		ref.invoke(call);
		try {
		    ObjectInput in = call.getInputStream();
		    Object $result = in.readObject();
		    return ((Vector) $result);
		} catch (IOException ex) {
		    throw new UnmarshalException("error unmarshalling return",
						 ex);
		} catch (ClassNotFoundException ex) {
		    throw new UnmarshalException("error unmarshalling return",
						 ex);
		} finally {
		    ref.done(call);
		}
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }

    /**
     * Sends an int and returns a raw Vector as operation 7. The cast checks only the Vector type,
     * not its elements.
     */
    public Vector getGroups(int $param_int_1)
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {

		Object $result = ref.invoke(this, getGroupsMethod,
					    new Object[] {
						new Integer($param_int_1)
					    },
					    7846799244729890855L);
		return ((Vector) $result);
	    } else {
		RemoteCall call = ref.newCall(this,
					      operations, 7,
					      interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    // The single int argument is the only data written before invoke.
		    out.writeInt($param_int_1);
		} catch (IOException ex) {
		    throw new MarshalException("error marshalling arguments",
					       ex);
		}
		ref.invoke(call);
		try {
		    ObjectInput in = call.getInputStream();
		    Object $result = in.readObject();
		    return ((Vector) $result);
		} catch (IOException ex) {
		    throw new UnmarshalException("error unmarshalling return",
						 ex);
		} catch (ClassNotFoundException ex) {
		    throw new UnmarshalException("error unmarshalling return",
						 ex);
		} finally {
		    ref.done(call);
		}
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }

    /**
     * Forwards the account number as operation 8 and returns the int result.
     */
    public int getType(int $param_int_1)
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {

		Object $result = ref.invoke(this, getTypeMethod,
					    new Object[] {
						new Integer($param_int_1)
					    },
					    -3151450472646927004L);
		return ((Integer) $result).intValue();
	    } else {
		// Index 8 must stay equal to getType's position in operations.
		RemoteCall call = ref.newCall(this,
					      operations, 8,
					      interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    out.writeInt($param_int_1);
		} catch (IOException ex) {
		    throw new MarshalException("error marshalling arguments",
					       ex);
		}
		ref.invoke(call);
		try {
		    ObjectInput in = call.getInputStream();
		    int $result = in.readInt();
		    return $result;
		} catch (IOException ex) {
		    throw new UnmarshalException("error unmarshalling return",
						 ex);
		} finally {
		    ref.done(call);
		}
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }

    /**
     * Sends two Strings and returns a boolean; operation 9. On the new path the Boolean result is
     * unboxed; on the fallback path it is read with readBoolean.
     */
    public boolean isValid(String $param_String_1, String $param_String_2)
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {

		Object $result = ref.invoke(this, isValidMethod,
					    new Object[] {
						$param_String_1,
						$param_String_2
					    },
					    8999975784747046829L);
		return ((Boolean) $result).booleanValue();
	    } else {
		RemoteCall call = ref.newCall(this,
					      operations, 9,
					      interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    // Strings go through writeObject, so null values can be sent. The two writes must keep
		    // this order to match the parameter order.
		    out.writeObject($param_String_1);
		    out.writeObject($param_String_2);
		} catch (IOException ex) {
		    throw new MarshalException("error marshalling arguments",
					       ex);
		}
		ref.invoke(call);
		try {
		    ObjectInput in = call.getInputStream();
		    // The reading side expects exactly one boolean; reading another type would misalign
		    // the stream.
		    boolean $result = in.readBoolean();
		    return $result;
		} catch (IOException ex) {
		    throw new UnmarshalException("error unmarshalling return",
						 ex);
		} finally {
		    ref.done(call);
		}
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }

    /**
     * Same argument layout as isValid, but returns an int, read with readInt; operation 10.
     */
    public int isValidGetId(String $param_String_1, String $param_String_2)
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {

		Object $result = ref.invoke(this, isValidGetIdMethod,
					    new Object[] {
						$param_String_1,
						$param_String_2
					    },
					    -6257267847278820245L);
		return ((Integer) $result).intValue();
	    } else {
		RemoteCall call = ref.newCall(this,
					      operations, 10,
					      interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    // The first and second String arguments are written in parameter order, as in isValid.
		    out.writeObject($param_String_1);
		    out.writeObject($param_String_2);
		} catch (IOException ex) {
		    throw new MarshalException("error marshalling arguments",
					       ex);
		}
		ref.invoke(call);
		try {
		    ObjectInput in = call.getInputStream();
		    int $result = in.readInt();
		    return $result;
		} catch (IOException ex) {
		    throw new UnmarshalException("error unmarshalling return",
						 ex);
		} finally {
		    ref.done(call);
		}
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }

    /**
     * Sends a serialized Account and returns an int; operation 11. The remote side works on its
     * own deserialized copy, so changes it makes do not show up in the caller's object.
     */
    public int modify(Account $param_Account_1)
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {

		Object $result = ref.invoke(this, modifyMethod,
					    new Object[] { $param_Account_1 },
					    7180077271048788721L);
		return ((Integer) $result).intValue();
	    } else {
		RemoteCall call = ref.newCall(this,
					      operations, 11,
					      interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    // writeObject serializes the whole Account graph for the call stream.
		    out.writeObject($param_Account_1);
		} catch (IOException ex) {
		    throw new MarshalException("error marshalling arguments",
					       ex);
		}
		ref.invoke(call);
		try {
		    ObjectInput in = call.getInputStream();
		    int $result = in.readInt();
		    return $result;
		} catch (IOException ex) {
		    throw new UnmarshalException("error unmarshalling return",
						 ex);
		} finally {
		    ref.done(call);
		}
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }

    /**
     * Sends an int and a boolean and returns an int as operation 12. Both arguments are boxed on
     * the new path.
     */
    public int setActive(int $param_int_1,
			 boolean $param_boolean_2)
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {

		Object $result = ref.invoke(this, setActiveMethod,
					    new Object[] {
						new Integer($param_int_1),
						new Boolean($param_boolean_2)
					    },
					    2886792220867663693L);
		return ((Integer) $result).intValue();
	    } else {
		RemoteCall call = ref.newCall(this,
					      operations, 12,
					      interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    // The int is written before the boolean, matching parameter order. Swapping them would
		    // change how the receiving side reads the stream.
		    out.writeInt($param_int_1);
		    out.writeBoolean($param_boolean_2);
		} catch (IOException ex) {
		    throw new MarshalException("error marshalling arguments",
					       ex);
		}
		ref.invoke(call);
		try {
		    ObjectInput in = call.getInputStream();
		    int $result = in.readInt();
		    return $result;
		} catch (IOException ex) {
		    throw new UnmarshalException("error unmarshalling return",
						 ex);
		} finally {
		    ref.done(call);
		}
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }

    /**
     * Same layout as setActive, with its own hash and operation 13.
     */
    public int setPasswordFlag(int $param_int_1,
			       boolean $param_boolean_2)
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {

		Object $result = ref.invoke(this, setPasswordFlagMethod,
					    new Object[] {
						new Integer($param_int_1),
						new Boolean($param_boolean_2)
					    },
					    6522294050100246760L);
		return ((Integer) $result).intValue();
	    } else {
		RemoteCall call = ref.newCall(this,
					      operations, 13,
					      interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    // The int, then the boolean, in parameter order.
		    out.writeInt($param_int_1);
		    out.writeBoolean($param_boolean_2);
		} catch (IOException ex) {
		    throw new MarshalException("error marshalling arguments",
					       ex);
		}
		ref.invoke(call);
		try {
		    ObjectInput in = call.getInputStream();
		    int $result = in.readInt();
		    return $result;
		} catch (IOException ex) {
		    throw new UnmarshalException("error unmarshalling return",
						 ex);
		} finally {
		    ref.done(call);
		}
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }

    /**
     * Stays false unless the static initializer finds the four-argument RemoteRef.invoke and
     * resolves all fourteen Method objects without a NoSuchMethodException.
     */
    private static boolean useNewInvoke;
    /**
     * These Method fields are filled by the static initializer and read only when useNewInvoke is
     * true.
     */
    private static java.lang.reflect.Method activateMethod;
    private static java.lang.reflect.Method createMethod;
    private static java.lang.reflect.Method deactivateMethod;
    private static java.lang.reflect.Method deleteMethod;
    private static java.lang.reflect.Method deletePermMethod;
    private static java.lang.reflect.Method getMethod;
    private static java.lang.reflect.Method getAllMethod;
    private static java.lang.reflect.Method getGroupsMethod;
    private static java.lang.reflect.Method getTypeMethod;
    private static java.lang.reflect.Method isValidMethod;
    private static java.lang.reflect.Method isValidGetIdMethod;
    private static java.lang.reflect.Method modifyMethod;
    private static java.lang.reflect.Method setActiveMethod;
    private static java.lang.reflect.Method setPasswordFlagMethod;
    /**
     * Caches of Class objects, filled by classForName the first time each is needed in the static
     * initializer. Later lookups reuse the cached value instead of loading the class again.
     */
    static Class remoteRefClass;
    static Class remoteClass;
    static Class methodClass;
    static Class objectArrayClass;
    static Class iAccountClass;
    static Class accountClass;
    static Class stringClass;
    
    static {
	// Only NoSuchMethodException is caught here. Class-loading failures from classForName are
	// Errors and escape this block.
	try {
	    Class cl, cl0, cl1, clArr[];
	    // The Class fields are still null on entry, so this first check loads
	    // java.rmi.server.RemoteRef through classForName.
	    if (remoteRefClass != null) {
		cl = remoteRefClass;
	    } else {
		remoteRefClass =
		    cl =
		    classForName("java.rmi.server.RemoteRef");
	    }
	    if (remoteClass != null) {
		cl = remoteClass;
	    } else {
		remoteClass =
		    cl =
		    classForName("java.rmi.Remote");
	    }
	    if (methodClass != null) {
		cl = methodClass;
	    } else {
		methodClass =
		    cl =
		    classForName("java.lang.reflect.Method");
	    }
	    // These are the parameter types of the newer RemoteRef.invoke: the Remote stub, the
	    // Method, the Object array of arguments and a primitive long hash.
	    clArr = new Class[] { remoteClass, methodClass, 
				  (objectArrayClass != null) ?
				  objectArrayClass :
				  (objectArrayClass =
				   classForName("[Ljava.lang.Object;")),
				  Long.TYPE };
	    // Serves only as a probe. The result is discarded, and if the method is absent the
	    // NoSuchMethodException jumps to the catch, leaving useNewInvoke false.
	    remoteRefClass.getMethod("invoke", clArr);
	    // Set before the IAccount methods are resolved. If any later getMethod throws
	    // NoSuchMethodException, the catch resets the flag, so a partially filled table is never
	    // used.
	    useNewInvoke = true;
	    // After the first pass iAccountClass is cached, so this and every later repeat of the
	    // check simply reuses it.
	    if (iAccountClass != null) {
		cl = iAccountClass;
	    } else {
		iAccountClass =
		    cl =
		    classForName("com.soltevo.contentdirector.Interfaces.FrontEnd.IAccount");
	    }
	    // Integer.TYPE is the primitive int class, which matches activate(int) rather than
	    // activate(Integer).
	    activateMethod =
	      cl.getMethod("activate",
			   new Class[] {
			       Integer.TYPE
			   });
	    if (iAccountClass != null) {
		cl = iAccountClass;
	    } else {
		iAccountClass =
		    cl =
		    classForName("com.soltevo.contentdirector.Interfaces.FrontEnd.IAccount");
	    }
	    // The Account class is needed to select create(Account) by exact parameter type.
	    if (accountClass != null) {
		cl0 = accountClass;
	    } else {
		accountClass =
		    cl0 =
		    classForName("com.soltevo.contentdirector.Objects.FrontEnd.Account");
	    }
	    createMethod =
	      cl.getMethod("create",
			   new Class[] {
			       cl0
			   });
	    if (iAccountClass != null) {
		cl = iAccountClass;
	    } else {
		iAccountClass =
		    cl =
		    classForName("com.soltevo.contentdirector.Interfaces.FrontEnd.IAccount");
	    }
	    deactivateMethod =
	      cl.getMethod("deactivate",
			   new Class[] {
			       Integer.TYPE
			   });
	    if (iAccountClass != null) {
		cl = iAccountClass;
	    } else {
		iAccountClass =
		    cl =
		    classForName("com.soltevo.contentdirector.Interfaces.FrontEnd.IAccount");
	    }
	    deleteMethod =
	      cl.getMethod("delete",
			   new Class[] {
			       Integer.TYPE
			   });
	    if (iAccountClass != null) {
		cl = iAccountClass;
	    } else {
		iAccountClass =
		    cl =
		    classForName("com.soltevo.contentdirector.Interfaces.FrontEnd.IAccount");
	    }
	    deletePermMethod =
	      cl.getMethod("deletePerm",
			   new Class[] {
			       Integer.TYPE
			   });
	    if (iAccountClass != null) {
		cl = iAccountClass;
	    } else {
		iAccountClass =
		    cl =
		    classForName("com.soltevo.contentdirector.Interfaces.FrontEnd.IAccount");
	    }
	    getMethod =
	      cl.getMethod("get",
			   new Class[] {
			       Integer.TYPE
			   });
	    if (iAccountClass != null) {
		cl = iAccountClass;
	    } else {
		iAccountClass =
		    cl =
		    classForName("com.soltevo.contentdirector.Interfaces.FrontEnd.IAccount");
	    }
	    // The empty parameter array selects the no-argument getAll.
	    getAllMethod =
	      cl.getMethod("getAll",
			   new Class[] {});
	    if (iAccountClass != null) {
		cl = iAccountClass;
	    } else {
		iAccountClass =
		    cl =
		    classForName("com.soltevo.contentdirector.Interfaces.FrontEnd.IAccount");
	    }
	    getGroupsMethod =
	      cl.getMethod("getGroups",
			   new Class[] {
			       Integer.TYPE
			   });
	    if (iAccountClass != null) {
		cl = iAccountClass;
	    } else {
		iAccountClass =
		    cl =
		    classForName("com.soltevo.contentdirector.Interfaces.FrontEnd.IAccount");
	    }
	    getTypeMethod =
	      cl.getMethod("getType",
			   new Class[] {
			       Integer.TYPE
			   });
	    if (iAccountClass != null) {
		cl = iAccountClass;
	    } else {
		iAccountClass =
		    cl =
		    classForName("com.soltevo.contentdirector.Interfaces.FrontEnd.IAccount");
	    }
	    // Both parameters of isValid are String, so cl0 and cl1 end up as the same cached class.
	    if (stringClass != null) {
		cl0 = stringClass;
	    } else {
		stringClass =
		    cl0 =
		    classForName("java.lang.String");
	    }
	    if (stringClass != null) {
		cl1 = stringClass;
	    } else {
		stringClass =
		    cl1 =
		    classForName("java.lang.String");
	    }
	    // getMethod requires the parameter types to match in number and order, here String,
	    // String.
	    isValidMethod =
	      cl.getMethod("isValid",
			   new Class[] {
			       cl0,
			       cl1
			   });
	    if (iAccountClass != null) {
		cl = iAccountClass;
	    } else {
		iAccountClass =
		    cl =
		    classForName("com.soltevo.contentdirector.Interfaces.FrontEnd.IAccount");
	    }
	    if (stringClass != null) {
		cl0 = stringClass;
	    } else {
		stringClass =
		    cl0 =
		    classForName("java.lang.String");
	    }
	    if (stringClass != null) {
		cl1 = stringClass;
	    } else {
		stringClass =
		    cl1 =
		    classForName("java.lang.String");
	    }
	    isValidGetIdMethod =
	      cl.getMethod("isValidGetId",
			   new Class[] {
			       cl0,
			       cl1
			   });
	    if (iAccountClass != null) {
		cl = iAccountClass;
	    } else {
		iAccountClass =
		    cl =
		    classForName("com.soltevo.contentdirector.Interfaces.FrontEnd.IAccount");
	    }
	    if (accountClass != null) {
		cl0 = accountClass;
	    } else {
		accountClass =
		    cl0 =
		    classForName("com.soltevo.contentdirector.Objects.FrontEnd.Account");
	    }
	    // modify is looked up with the same Account class used for create.
	    modifyMethod =
	      cl.getMethod("modify",
			   new Class[] {
			       cl0
			   });
	    if (iAccountClass != null) {
		cl = iAccountClass;
	    } else {
		iAccountClass =
		    cl =
		    classForName("com.soltevo.contentdirector.Interfaces.FrontEnd.IAccount");
	    }
	    // Boolean.TYPE is the primitive boolean class, matching the (int, boolean) signature.
	    setActiveMethod =
	      cl.getMethod("setActive",
			   new Class[] {
			       Integer.TYPE,
			       Boolean.TYPE
			   });
	    if (iAccountClass != null) {
		cl = iAccountClass;
	    } else {
		iAccountClass =
		    cl =
		    classForName("com.soltevo.contentdirector.Interfaces.FrontEnd.IAccount");
	    }
	    setPasswordFlagMethod =
	      cl.getMethod("setPasswordFlag",
			   new Class[] {
			       Integer.TYPE,
			       Boolean.TYPE
			   });
	} catch (NoSuchMethodException nsme) {
	    // Reached when the probe or any of the lookups fails; every method then takes the
	    // newCall/done path with the operations table.
	    useNewInvoke = false;
	}
    }
    
    /**
     * Fixes the serialized form's version number, so instances of this stub written and read by
     * code holding the same value stay compatible.
     */
    private static final long serialVersionUID = 2;
    
    /**
     * explicit constructor to call superclass constructor
     **/
    public AccountApi_Stub(RemoteRef ref) {
	// The given reference becomes ref, through which both invoke paths and the newCall/done
	// sequence run.
	super(ref);
    }
    
    /**
     * Loads a class by name, turning a missing class into a
     * NoClassDefFoundError.
     */
    static Class classForName(String typeString) {
	try {
	    // Class.forName here uses the class loader of this class and initializes the loaded class.
	    return Class.forName(typeString);
	} catch(ClassNotFoundException ce) {
	    // Rethrown as an Error so that a missing class is not swallowed by the initializer's
	    // NoSuchMethodException clause. Class initialization then fails instead of silently
	    // falling back.
	    throw new NoClassDefFoundError(ce.getMessage());
	}
    }
    
}
