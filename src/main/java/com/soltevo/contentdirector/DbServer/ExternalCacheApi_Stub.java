/*
 * Client-side proxy for IExternalCache that forwards each call to a remote ExternalCacheApi. The
 * static initializer checks whether RemoteRef has a four-argument invoke method. If it does, each
 * method passes a cached reflected Method, its arguments and a per-method hash to ref.invoke, then
 * unboxes the returned object. Otherwise each method uses the older protocol: it opens a
 * RemoteCall with an operation index and the interface hash, writes the arguments, invokes the
 * call, reads the result and releases the call with ref.done. The indexes and hashes on both paths
 * must agree with the skeleton's dispatch.
 */
package com.soltevo.contentdirector.DbServer;

public final class ExternalCacheApi_Stub
    extends java.rmi.server.RemoteStub
    implements com.soltevo.contentdirector.Interfaces.FrontEnd.IExternalCache, java.rmi.Remote
{
    /**
     * Only the older path uses this table; the indexes 0 to 5 given to newCall select these
     * entries, and their order must match the skeleton's table.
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
     * Sent with every call on the older path; the skeleton refuses the call unless this equals its
     * own interfaceHash.
     */
    private static final long interfaceHash = 2659385700568531133L;
    
    /**
     * Fixed so that a stub serialized by one side can be deserialized by the other; stubs written
     * with a different value will not deserialize.
     */
    private static final long serialVersionUID = 2;
    
    /**
     * Set once by the static block, and left true only if the probe and every interface method
     * lookup succeed.
     */
    private static boolean useNewInvoke;
    /**
     * Reflected interface methods used only by the newer invoke path.
     */
    private static java.lang.reflect.Method $method_create_0;
    private static java.lang.reflect.Method $method_delete_1;
    private static java.lang.reflect.Method $method_deletePerm_2;
    private static java.lang.reflect.Method $method_get_3;
    private static java.lang.reflect.Method $method_getAll_4;
    private static java.lang.reflect.Method $method_modify_5;
    
    static {
	try {
	    Class remoteRefCl = java.rmi.server.RemoteRef.class;
	    java.lang.Object types[] = new java.lang.Object[1];
	    Class parm[] = new Class[4];
	    parm[0] = java.rmi.Remote.class;
	    parm[1] = java.lang.reflect.Method.class;
	    parm[2] = Object[].class;
	    parm[3] = long.class;
	    // getMethod throws NoSuchMethodException when the method is absent; that exception skips
	    // the remaining lookups and the catch below switches every call to the older path.
	    remoteRefCl.getMethod("invoke", parm);
	    useNewInvoke = true;
	    // The single-slot types array holds the parameter class for create and modify, the two
	    // methods that take an ExternalCache argument.
	    types[0] = Class.forName("com.soltevo.contentdirector.Objects.FrontEnd.ExternalCache");
	    $method_create_0 = Class.forName("com.soltevo.contentdirector.Interfaces.FrontEnd.IExternalCache").
		getMethod("create", (Class) types[0]);
	    types[0] = null;
	    $method_delete_1 = Class.forName("com.soltevo.contentdirector.Interfaces.FrontEnd.IExternalCache").
		getMethod("delete", int.class);
	    $method_deletePerm_2 = Class.forName("com.soltevo.contentdirector.Interfaces.FrontEnd.IExternalCache").
		getMethod("deletePerm", int.class);
	    $method_get_3 = Class.forName("com.soltevo.contentdirector.Interfaces.FrontEnd.IExternalCache").
		getMethod("get", int.class);
	    $method_getAll_4 = Class.forName("com.soltevo.contentdirector.Interfaces.FrontEnd.IExternalCache").
		getMethod("getAll");
	    types[0] = Class.forName("com.soltevo.contentdirector.Objects.FrontEnd.ExternalCache");
	    $method_modify_5 = Class.forName("com.soltevo.contentdirector.Interfaces.FrontEnd.IExternalCache").
		getMethod("modify", (Class) types[0]);
	} catch (final NoSuchMethodException ex) {
	    // Also reached if an IExternalCache method lookup fails after useNewInvoke was already
	    // set, so the flag is never left true alongside a null Method.
	    useNewInvoke = false;
	} catch (final ClassNotFoundException ex) {
	    // A missing class becomes an error, so loading this stub fails instead of leaving it half
	    // set up.
	    throw new NoClassDefFoundError(ex.getMessage());
	}
    }
    
    
    /**
     * Creates a stub that has no remote reference; ref must be supplied before any remote method
     * is called.
     */
    public ExternalCacheApi_Stub() {
	super();
    }
    
    /**
     * Every remote call made by this stub goes through the given reference.
     */
    public ExternalCacheApi_Stub(java.rmi.server.RemoteRef ref) {
	super(ref);
    }
    
    public int create(com.soltevo.contentdirector.Objects.FrontEnd.ExternalCache $param_ExternalCache_1)
    throws java.rmi.RemoteException
    {
	try {
	    if (useNewInvoke) {
		// On the newer path the argument travels in an Object array, and the int result comes back
		// boxed as an Integer.
		Object ret = ref.invoke(this, $method_create_0, new Object[] { $param_ExternalCache_1 }, -2580796904033394001L);
		return ((Integer) ret).intValue();
	    } else {
		// Operation 0 with the interface hash selects create in the skeleton's switch.
		java.rmi.server.RemoteCall call = ref.newCall((java.rmi.server.RemoteObject) this, operations, 0, interfaceHash);
		try {
		    java.io.ObjectOutput out = call.getOutputStream();
		    out.writeObject($param_ExternalCache_1);
		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("error marshalling arguments", e);
		}
		ref.invoke(call);
		int $result;
		try {
		    java.io.ObjectInput in = call.getInputStream();
		    $result = in.readInt();
		} catch (java.io.IOException e) {
		    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
		} finally {
		    // done runs in finally, so the call is released even when the result cannot be read.
		    ref.done(call);
		}
		return $result;
	    }
	} catch (final RuntimeException ex) {
	    throw ex;
	} catch (final java.rmi.RemoteException ex) {
	    throw ex;
	} catch (final Exception ex) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", ex);
	}
    }
    
    public int delete(int $param_int_1)
    throws java.rmi.RemoteException
    {
	try {
	    if (useNewInvoke) {
		// The int is boxed for the reflective path, while the older path below writes it as a
		// primitive that the skeleton reads with readInt.
		Object ret = ref.invoke(this, $method_delete_1, new Object[] { new Integer($param_int_1) }, -3948655452284703358L);
		return ((Integer) ret).intValue();
	    } else {
		java.rmi.server.RemoteCall call = ref.newCall((java.rmi.server.RemoteObject) this, operations, 1, interfaceHash);
		try {
		    java.io.ObjectOutput out = call.getOutputStream();
		    out.writeInt($param_int_1);
		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("error marshalling arguments", e);
		}
		ref.invoke(call);
		int $result;
		try {
		    java.io.ObjectInput in = call.getInputStream();
		    $result = in.readInt();
		} catch (java.io.IOException e) {
		    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
		} finally {
		    ref.done(call);
		}
		return $result;
	    }
	} catch (final RuntimeException ex) {
	    throw ex;
	} catch (final java.rmi.RemoteException ex) {
	    throw ex;
	} catch (final Exception ex) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", ex);
	}
    }
    
    public int deletePerm(int $param_int_1)
    throws java.rmi.RemoteException
    {
	try {
	    if (useNewInvoke) {
		// Same exchange as delete, differing only in the reflected method, the hash and operation
		// index 2.
		Object ret = ref.invoke(this, $method_deletePerm_2, new Object[] { new Integer($param_int_1) }, -5972585223675534342L);
		return ((Integer) ret).intValue();
	    } else {
		java.rmi.server.RemoteCall call = ref.newCall((java.rmi.server.RemoteObject) this, operations, 2, interfaceHash);
		try {
		    java.io.ObjectOutput out = call.getOutputStream();
		    out.writeInt($param_int_1);
		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("error marshalling arguments", e);
		}
		ref.invoke(call);
		int $result;
		try {
		    java.io.ObjectInput in = call.getInputStream();
		    $result = in.readInt();
		} catch (java.io.IOException e) {
		    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
		} finally {
		    ref.done(call);
		}
		return $result;
	    }
	} catch (final RuntimeException ex) {
	    throw ex;
	} catch (final java.rmi.RemoteException ex) {
	    throw ex;
	} catch (final Exception ex) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", ex);
	}
    }
    
    public com.soltevo.contentdirector.Objects.FrontEnd.ExternalCache get(int $param_int_1)
    throws java.rmi.RemoteException
    {
	try {
	    if (useNewInvoke) {
		// The returned object is cast directly and may be null when the server found no single
		// matching row.
		Object ret = ref.invoke(this, $method_get_3, new Object[] { new Integer($param_int_1) }, 3857016676058486303L);
		return ((com.soltevo.contentdirector.Objects.FrontEnd.ExternalCache) ret);
	    } else {
		java.rmi.server.RemoteCall call = ref.newCall((java.rmi.server.RemoteObject) this, operations, 3, interfaceHash);
		try {
		    java.io.ObjectOutput out = call.getOutputStream();
		    out.writeInt($param_int_1);
		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("error marshalling arguments", e);
		}
		ref.invoke(call);
		com.soltevo.contentdirector.Objects.FrontEnd.ExternalCache $result;
		try {
		    java.io.ObjectInput in = call.getInputStream();
		    $result = (com.soltevo.contentdirector.Objects.FrontEnd.ExternalCache) in.readObject();
		} catch (java.io.IOException e) {
		    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
		} catch (java.lang.ClassNotFoundException e) {
		    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
		} finally {
		    ref.done(call);
		}
		return $result;
	    }
	} catch (final RuntimeException ex) {
	    throw ex;
	} catch (final java.rmi.RemoteException ex) {
	    throw ex;
	} catch (final Exception ex) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", ex);
	}
    }
    
    public java.util.Vector getAll()
    throws java.rmi.RemoteException
    {
	try {
	    if (useNewInvoke) {
		// getAll takes no parameters, so null is passed as the argument array.
		Object ret = ref.invoke(this, $method_getAll_4, null, 899699787927145132L);
		return ((java.util.Vector) ret);
	    } else {
		// Nothing is written before invoking, which matches the skeleton releasing its input
		// without reading for operation 4.
		java.rmi.server.RemoteCall call = ref.newCall((java.rmi.server.RemoteObject) this, operations, 4, interfaceHash);
		ref.invoke(call);
		java.util.Vector $result;
		try {
		    java.io.ObjectInput in = call.getInputStream();
		    // readObject can also fail with ClassNotFoundException when the Vector holds a class
		    // the client cannot load; that case becomes an UnmarshalException as well.
		    $result = (java.util.Vector) in.readObject();
		} catch (java.io.IOException e) {
		    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
		} catch (java.lang.ClassNotFoundException e) {
		    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
		} finally {
		    ref.done(call);
		}
		return $result;
	    }
	} catch (final RuntimeException ex) {
	    throw ex;
	} catch (final java.rmi.RemoteException ex) {
	    throw ex;
	} catch (final Exception ex) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", ex);
	}
    }
    
    public int modify(com.soltevo.contentdirector.Objects.FrontEnd.ExternalCache $param_ExternalCache_1)
    throws java.rmi.RemoteException
    {
	try {
	    if (useNewInvoke) {
		// Same shape as create: the ExternalCache object is passed whole and the int status comes
		// back boxed.
		Object ret = ref.invoke(this, $method_modify_5, new Object[] { $param_ExternalCache_1 }, -8897065561270268275L);
		return ((Integer) ret).intValue();
	    } else {
		// Operation 5 must stay the last entry of the operations table, matching case 5 in the
		// skeleton.
		java.rmi.server.RemoteCall call = ref.newCall((java.rmi.server.RemoteObject) this, operations, 5, interfaceHash);
		try {
		    java.io.ObjectOutput out = call.getOutputStream();
		    out.writeObject($param_ExternalCache_1);
		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("error marshalling arguments", e);
		}
		ref.invoke(call);
		int $result;
		try {
		    java.io.ObjectInput in = call.getInputStream();
		    $result = in.readInt();
		} catch (java.io.IOException e) {
		    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
		} finally {
		    ref.done(call);
		}
		return $result;
	    }
	} catch (final RuntimeException ex) {
	    throw ex;
	} catch (final java.rmi.RemoteException ex) {
	    throw ex;
	} catch (final Exception ex) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", ex);
	}
    }
    
}
