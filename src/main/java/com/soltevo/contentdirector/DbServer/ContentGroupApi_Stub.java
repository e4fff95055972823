/*
 * Client-side proxy for the IContentGroup remote interface: each method forwards its arguments
 * through the inherited RemoteRef and turns the reply back into the declared return type. A static
 * initializer decides once, when the class loads, whether RemoteRef offers the reflective
 * invoke(Remote, Method, Object[], long). If it does, calls pass a cached Method and boxed
 * arguments. Otherwise calls use the stream sequence newCall, write arguments, invoke(call), read
 * result, done(call). That fallback names each operation by its position in the operations array,
 * so the array order, the index each method passes and what the remote side expects must all
 * agree. Runtime and remote exceptions pass through unchanged; other checked exceptions are
 * wrapped in UnexpectedException, except that find also lets DbException through.
 */
package com.soltevo.contentdirector.DbServer;

import com.soltevo.contentdirector.Interfaces.FrontEnd.IContentGroup;
import com.soltevo.contentdirector.Objects.Exceptions.DbException;
import com.soltevo.contentdirector.Objects.FrontEnd.Channel;
import com.soltevo.contentdirector.Objects.FrontEnd.ContentGroup;

import java.io.DataOutput;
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
 * Being final, no subclass can change how a call is marshalled. Apart from the ref held by
 * RemoteStub, all state is static and shared by every instance, and it is set once in the static
 * initializer.
 */
public final class ContentGroupApi_Stub extends RemoteStub implements IContentGroup, Remote {
    /**
     * Signatures of the 40 remote operations, in the order the fallback path addresses them. The
     * int passed to newCall is an index into this array: 31 selects replicate(int), and 32 and 33
     * tell the two serverAdd overloads apart. Inserting or reordering an entry shifts every later
     * index. Calls would then reach the wrong operation unless each method's index and the remote
     * side change with it.
     */
    private static final Operation[] operations = {
	new Operation("java.util.Vector buildChannels(int)"),
	new Operation("int channelCreate(com.soltevo.contentdirector.Objects.FrontEnd.Channel)"),
	new Operation("int channelDelete(int)"),
	new Operation("com.soltevo.contentdirector.Objects.FrontEnd.Channel channelGet(int)"),
	new Operation("java.util.Vector channelGetAll()"),
	new Operation("java.util.Vector channelGetAllForGroupLeader(int)"),
	new Operation("java.util.Vector channelGetAllForServer(int)"),
	new Operation("int channelServersAdd(int, java.util.Vector)"),
	new Operation("int channelSetIsActive(int, boolean)"),
	new Operation("int create(com.soltevo.contentdirector.Objects.FrontEnd.ContentGroup)"),
	new Operation("int delete(int)"),
	new Operation("int deletePerm(int)"),
	new Operation("com.soltevo.contentdirector.Objects.FrontEnd.ContentGroup find(java.lang.String)"),
	new Operation("com.soltevo.contentdirector.Objects.FrontEnd.ContentGroup get(int)"),
	new Operation("java.util.Vector getAll()"),
	new Operation("java.util.Vector getAllAvailable()"),
	new Operation("java.util.Vector getAllForServer(int)"),
	new Operation("java.util.Vector getAllForServers(java.util.Vector, int)"),
	new Operation("java.util.Vector getAllForUser(int)"),
	new Operation("java.util.Vector getAllUserDefined()"),
	new Operation("java.util.Vector getAllWithServers()"),
	new Operation("java.util.Vector getAssignmentIds(int)"),
	new Operation("int getIdByName(java.lang.String)"),
	new Operation("java.util.Vector getJobIds(int)"),
	new Operation("int getLastAssignmentId(int)"),
	new Operation("java.util.Vector getServersOnline(int)"),
	new Operation("com.soltevo.contentdirector.Objects.FrontEnd.ContentGroup getSimple(int)"),
	new Operation("boolean hasPermissions(int, int, int)"),
	new Operation("int loadChannels()"),
	new Operation("int modify(com.soltevo.contentdirector.Objects.FrontEnd.ContentGroup)"),
	new Operation("java.util.Vector networkSegmentGetAll(int)"),
	new Operation("com.soltevo.contentdirector.Objects.FrontEnd.ContentGroup replicate(int)"),
	new Operation("int serverAdd(int, int)"),
	new Operation("int serverAdd(int, java.util.Vector)"),
	new Operation("java.util.Vector serverGetAll(int)"),
	new Operation("int serverRemove(int, int)"),
	new Operation("int serverRemove(int, java.util.Vector)"),
	new Operation("int serverRemoveAll(int)"),
	new Operation("int serverReplace(int, java.util.Vector)"),
	new Operation("int setAvailable(int, boolean, int)")
    };
    
    /**
     * Sent with every newCall on the fallback path so the remote side can identify the interface
     * being called. The reflective path does not use it; it sends the long constant given in each
     * method instead.
     */
    private static final long interfaceHash = 3141628098251509212L;
    
    // constructors
    public ContentGroupApi_Stub() {
	super();
    }
    /**
     * Binds the stub to the remote reference. RemoteStub keeps it as ref, and every method below
     * sends its call through it.
     */
    public ContentGroupApi_Stub(RemoteRef ref) {
	super(ref);
    }
	/**
	 * Fetches the channels for the given group leader. The group leader id travels as a raw int on
	 * the older path and as a boxed Integer on the newer path.
	 */
	@SuppressWarnings("rawtypes")
	public Vector buildChannels(int groupLeaderId) throws RemoteException {
  	// Both the reflective and the stream path sit inside this one try, so the exception policy at
  	// the end applies equally to each.
  	try {
	// The reflective reply arrives as Object and is cast to Vector. A reply of another type raises
	// ClassCastException, which the RuntimeException clause rethrows unchanged.
	if (useNewInvoke) {
	    Object obj = ref.invoke(this, buildChannelsMethod, new Object[] {
		new Integer(groupLeaderId)
	    }, -1242028564808952777L);
	    return ((Vector) obj);
	} else {
	    // Index 0 selects the buildChannels(int) signature in operations.
	    RemoteCall call = ref.newCall(this, operations, 0, interfaceHash);
	    try {
		ObjectOutput out = call.getOutputStream();
		out.writeInt(groupLeaderId);
	    } catch (IOException e) {
		throw new MarshalException("error marshalling arguments", e);
	    }
	    // Sends the request and blocks for the reply. An exception raised on the remote side
	    // surfaces here, before anything is read from the input stream.
	    ref.invoke(call);
	    try {
		ObjectInput in = call.getInputStream();
		// Returning from inside this try still runs the finally block, so done(call) executes
		// after the Vector has been read.
		Object obj = in.readObject();
		return ((Vector) obj);
	    } catch (IOException e) {
		throw new UnmarshalException("error unmarshalling return", e);
	    } catch (ClassNotFoundException e) {
		throw new UnmarshalException("error unmarshalling return", e);
	    } finally {
		// Releases the call after the reply has been read or reading it has failed.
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
     * Sends a Channel and returns the int reply. On the fallback path, index 1, the Channel is
     * serialized whole with writeObject. If it or anything it references is not Serializable, the
     * resulting IOException becomes a MarshalException. On the reflective path a null reply makes
     * intValue() throw NullPointerException, which passes through as a RuntimeException.
     */
    public int channelCreate(Channel channel) throws RemoteException {
	try {
	    if (useNewInvoke) {
		Object result = ref.invoke(this, channelCreateMethod, new Object[] {
		    channel
		}, 3121272016669939792L);
		return ((Integer) result).intValue();
	    } else {
		RemoteCall call = ref.newCall(this, operations, 1, interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    out.writeObject(channel);
		} catch (IOException e) {
		    throw new MarshalException("error marshalling arguments", e);
		}
		ref.invoke(call);
		// Declared outside the try so the value survives the finally block that releases the call.
		int result;
		try {
		    ObjectInput in = call.getInputStream();
		    // Only readInt is used, so no ClassNotFoundException can arise and, unlike the
		    // object-returning methods, none is caught.
		    result = in.readInt();
		} catch (IOException e) {
		    throw new UnmarshalException("error unmarshalling return", e);
		} finally {
		    ref.done(call);
		}
		return result;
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
     * Forwards a single channel id and returns an int; fallback index 2. The id goes out raw
     * through writeInt on the fallback path and boxed as an Integer on the reflective path.
     */
    public int channelDelete(int channelId) throws RemoteException {
	try {
	    if (useNewInvoke) {
		Object result = ref.invoke(this, channelDeleteMethod, new Object[] {
		    new Integer(channelId)
		}, 5030063078270146802L);
		return ((Integer) result).intValue();
	    } else {
		RemoteCall call = ref.newCall(this, operations, 2, interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    out.writeInt(channelId);
		} catch (IOException e) {
		    throw new MarshalException("error marshalling arguments", e);
		}
		ref.invoke(call);
		int result;		
		try 
		{
		    ObjectInput in = call.getInputStream();
		    result = in.readInt();
		} 
		catch (IOException e) 
		{
		    throw new UnmarshalException("error unmarshalling return", e);
		} 
		finally 
		{
		    ref.done(call);
		}
		return result;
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
     * Forwards one channel id and returns the Channel read back; fallback index 3. An IOException
     * while reading the reply becomes UnmarshalException. So does ClassNotFoundException, which is
     * raised when the Channel class in the reply cannot be resolved on this side.
     */
    public Channel channelGet(int channelId) throws RemoteException {
	try {
	    if (useNewInvoke) {
		Object result = ref.invoke(this, channelGetMethod, new Object[] {
		    new Integer(channelId)
		}, 6717501167775501017L);
		return ((Channel) result);
	    } else {
		RemoteCall call = ref.newCall(this, operations, 3, interfaceHash);
		try 
		{
		    ObjectOutput out = call.getOutputStream();
		    out.writeInt(channelId);
		} 
		catch (IOException e) 
		{
		    throw new MarshalException("error marshalling arguments", e);
		}
		ref.invoke(call);
		// Held outside the try so the cast value is still available after the finally block has
		// called done.
		Channel result;
		try {
		    ObjectInput in = call.getInputStream();
		    Object obj = in.readObject();
		    result = ((Channel) obj);
		} catch (IOException e) {
		    throw new UnmarshalException("error unmarshalling return", e);
		} catch (ClassNotFoundException e) {
		    throw new UnmarshalException("error unmarshalling return", e);
		} finally {
		    ref.done(call);
		}
		return result;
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
     * Takes no arguments. The reflective path passes null instead of an empty array. The fallback
     * path, index 4, never opens the output stream and goes straight from newCall to invoke(call).
     */
    @SuppressWarnings("rawtypes")
	public Vector channelGetAll() throws RemoteException {
	try {
	    if (useNewInvoke) {
		Object result = ref.invoke(this, channelGetAllMethod, null, -8553549298857886717L);
		return ((Vector) result);
	    } else {
		RemoteCall call = ref.newCall(this, operations, 4, interfaceHash);
		ref.invoke(call);
		Vector result;
		try {
		    ObjectInput in = call.getInputStream();
		    Object obj = in.readObject();
		    result = ((Vector) obj);
		} catch (IOException e) {
		    throw new UnmarshalException("error unmarshalling return", e);
		} catch (ClassNotFoundException e) {
		    throw new UnmarshalException("error unmarshalling return", e);
		} finally {
		    ref.done(call);
		}
		return result;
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
     * Fallback index 5. This has the same single-int, Vector-reply shape as buildChannels, but a
     * different method constant and operation index, so the remote side still tells the two apart.
     */
    @SuppressWarnings("rawtypes")
	public Vector channelGetAllForGroupLeader(int groupLeaderId) throws RemoteException {
  	try {
	if (useNewInvoke) {
	    Object obj = ref.invoke(this, channelGetAllForGroupLeaderMethod, new Object[] {
		    new Integer(groupLeaderId)
		}, 7883243033408657463L);
	    return ((Vector) obj);
	} else {
	    RemoteCall call = ref.newCall(this, operations, 5, interfaceHash);
	    try {
		ObjectOutput out = call.getOutputStream();
		out.writeInt(groupLeaderId);
	    } catch (IOException e) {
		throw new MarshalException("error marshalling arguments", e);
	    }
	    ref.invoke(call);
	    try {
		ObjectInput in = call.getInputStream();
		Object obj = in.readObject();
		return ((Vector) obj);
	    } catch (IOException e) {
		throw new UnmarshalException("error unmarshalling return", e);
	    } catch (ClassNotFoundException e) {
		throw new UnmarshalException("error unmarshalling return", e);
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
     * Fallback index 6; the serverId is the only argument. The reply is returned as a raw Vector,
     * and its elements are whatever the remote side put in it, since nothing here checks them.
     */
    @SuppressWarnings("rawtypes")
	public Vector channelGetAllForServer(int serverId) throws RemoteException {
  	try {
	if (useNewInvoke) {
	    Object obj = ref.invoke(this, channelGetAllForServerMethod, new Object[] {
		new Integer(serverId)
	    }, 7170438897639469820L);
	    return ((Vector) obj);
	} else {
	    RemoteCall call = ref.newCall(this, operations, 6, interfaceHash);
	    try {
		ObjectOutput out = call.getOutputStream();
		out.writeInt(serverId);
	    } catch (IOException e) {
		throw new MarshalException("error marshalling arguments", e);
	    }
	    ref.invoke(call);
	    try {
		ObjectInput in = call.getInputStream();
		Object obj = in.readObject();
		return ((Vector) obj);
	    } catch (IOException e) {
		throw new UnmarshalException("error unmarshalling return", e);
	    } catch (ClassNotFoundException e) {
		throw new UnmarshalException("error unmarshalling return", e);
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
     * Two arguments, in signature order. On the fallback path, index 7, the int is written first
     * with writeInt and the Vector second with writeObject, matching operations[7]. The reflective
     * path carries them in the same order in the Object array, with the int boxed.
     */
    public int channelServersAdd(int channelId, @SuppressWarnings("rawtypes") Vector serverIds) throws RemoteException {
  	try {
  	    if (useNewInvoke) {
	    Object result = ref.invoke(this, channelServersAddMethod, new Object[] {
		new Integer(channelId),
		serverIds
	    }, -6051635716478924571L);
	    return ((Integer) result).intValue();
	} else {
	    RemoteCall call = ref.newCall(this, operations, 7, interfaceHash);
  	    try {
	        ObjectOutput out = call.getOutputStream();
  	        out.writeInt(channelId);
  	        out.writeObject(serverIds);
  	    } catch (IOException e) {
  		throw new MarshalException("error marshalling arguments", e);
  	    }
  	    ref.invoke(call);
  	    // Declared before the try so the finally can release the call without losing the value
  	    // read.
  	    int result;  	    		    
  	    try {
  		ObjectInput in = call.getInputStream();
  	        result = in.readInt();
  	    } catch (IOException e) {
  		throw new UnmarshalException("error unmarshalling return", e);
  	    } finally {
  		ref.done(call);
  	    }
  	    return result;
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
     * Fallback index 8. For the reflective path the flag is boxed as a Boolean. For the fallback
     * path it is written with writeBoolean after the channel id, the order given by operations[8].
     */
    public int channelSetIsActive(int channelId, boolean isActive) throws RemoteException {
  	try {
  	    if (useNewInvoke) {
	    Object result = ref.invoke(this, channelSetIsActiveMethod, new Object[] {
		new Integer(channelId),
		new Boolean(isActive)
	    }, 5242740398801664805L);
	    return ((Integer) result).intValue();
	} else {
	    RemoteCall call = ref.newCall(this, operations, 8, interfaceHash);
  	    try {
	        // Typed as DataOutput because only primitives are written. The stream returned by
	        // getOutputStream is an ObjectOutput, which extends DataOutput.
	        DataOutput out = call.getOutputStream();
  	        out.writeInt(channelId);
  	        out.writeBoolean(isActive);
  	    } catch (IOException e) {
  		throw new MarshalException("error marshalling arguments", e);
  	    }
  	    ref.invoke(call);
  	    int result;  	    		    
  	    try {
  		ObjectInput in = call.getInputStream();
  	        result = in.readInt();
  	    } catch (IOException e) {
  		throw new UnmarshalException("error unmarshalling return", e);
  	    } finally {
  		ref.done(call);
  	    }
  	    return result;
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
     * Resolves a class by name for the static initializer and turns the checked
     * ClassNotFoundException into NoClassDefFoundError. Being an Error, that is not caught by the
     * initializer's NoSuchMethodException handler, so a missing class makes the stub class fail to
     * initialise rather than fall back.
     */
    static Class classForName(String s) {
	try {
	    return Class.forName(s);
	} catch (ClassNotFoundException e) {
	    throw new NoClassDefFoundError(e.getMessage());
	}
    }
    /**
     * Starts false. The static initializer sets it true once RemoteRef proves to have the
     * reflective invoke, and resets it to false if any later lookup throws NoSuchMethodException.
     * Every method reads it to choose its path.
     */
    private static boolean useNewInvoke;
    /**
     * Method handles for the reflective path, one per interface method, filled in by the static
     * initializer. The overloaded serverAdd and serverRemove each need two handles, distinguished
     * by the Int and Vector suffixes. These fields are read only while useNewInvoke is true, so
     * any left null by an aborted initializer are never used.
     */
    private static Method buildChannelsMethod;
    private static Method channelCreateMethod;
    private static Method channelDeleteMethod;
    private static Method channelGetMethod;
    private static Method channelGetAllMethod;
    private static Method channelGetAllForGroupLeaderMethod;
    private static Method channelGetAllForServerMethod;
    private static Method channelServersAddMethod;
    private static Method channelSetIsActiveMethod;
    private static Method createMethod;
    private static Method deleteMethod;
    private static Method deletePermMethod;
    private static Method findMethod;
    private static Method getMethod;
    private static Method getAllMethod;
    private static Method getAllAvailableMethod;
    private static Method getAllForServerMethod;
    private static Method getAllForServersMethod;
    private static Method getAllForUserMethod;
    private static Method getAllUserDefinedMethod;
    private static Method getAllWithServersMethod;
    private static Method getAssignmentIdsMethod;
    private static Method getIdByNameMethod;
    private static Method getJobIdsMethod;
    private static Method getLastAssignmentIdMethod;
    private static Method getServersOnlineMethod;
    private static Method getSimpleMethod;
    private static Method hasPermissionsMethod;
    private static Method loadChannelsMethod;
    private static Method modifyMethod;
    private static Method networkSegmentGetAllMethod;
    private static Method replicateMethod;
    private static Method serverAddIntMethod;
    private static Method serverAddVectorMethod;
    private static Method serverGetAllMethod;
    private static Method serverRemoveIntMethod;
    private static Method serverRemoveVectorMethod;
    private static Method serverRemoveAllMethod;
    private static Method serverReplaceMethod;
    private static Method setAvailableMethod;

	/**
	 * RemoteStub is Serializable. A serialized stub is read back only when this value matches on
	 * both ends.
	 */
	private static final long serialVersionUID = 2;

	/**
	 * Class objects cached for the static initializer. Each starts null and is filled by
	 * classForName the first time the initializer needs it; later lookups reuse it through the
	 * null check.
	 */
	@SuppressWarnings("rawtypes")
	static Class remoteRefClass;
	@SuppressWarnings("rawtypes")
	static Class remoteClass;
	@SuppressWarnings("rawtypes")
	static Class methodClass;
	@SuppressWarnings("rawtypes")
	static Class objectArrayClass;
	@SuppressWarnings("rawtypes")
	static Class iContentGroupClass;
	@SuppressWarnings("rawtypes")
	static Class channelClass;
	@SuppressWarnings("rawtypes")
	static Class vectorClass;
	@SuppressWarnings("rawtypes")
	static Class contentGroupClass;
	@SuppressWarnings("rawtypes")
	static Class stringClass;
    
    static {
	// Probes RemoteRef for invoke(Remote, Method, Object[], long). If getMethod finds it,
	// useNewInvoke becomes true and each interface method is looked up in turn. A
	// NoSuchMethodException from the probe or from any later lookup lands in the catch at the end,
	// and every call then uses the stream fallback.
	try {
	    // Every assignment of this form reads the static field, resolves the class only if the
	    // field is still null, and stores the result. Since Class.forName never returns null, each
	    // name is resolved at most once.
	    remoteRefClass = (ContentGroupApi_Stub.remoteRefClass != null
			      ? ContentGroupApi_Stub.remoteRefClass
			      : (ContentGroupApi_Stub.remoteRefClass
				     = classForName("java.rmi.server.RemoteRef")));
	    remoteClass =
		(ContentGroupApi_Stub.remoteClass != null ? ContentGroupApi_Stub.remoteClass
		 : (ContentGroupApi_Stub.remoteClass = classForName("java.rmi.Remote")));
	    methodClass = (ContentGroupApi_Stub.methodClass != null
			   ? ContentGroupApi_Stub.methodClass
			   : (ContentGroupApi_Stub.methodClass
			      = classForName("java.lang.reflect.Method")));
	    // The array class is named in the descriptor form that Class.forName requires for array
	    // types.
	    objectArrayClass = (ContentGroupApi_Stub.objectArrayClass != null
				? ContentGroupApi_Stub.objectArrayClass
				: (ContentGroupApi_Stub.objectArrayClass
				       = classForName("[Ljava.lang.Object;")));
	    (remoteRefClass).getMethod("invoke", remoteClass, methodClass, objectArrayClass, Long.TYPE);
	    // Reached only when the probe above returned without throwing.
	    useNewInvoke = true;
	    // iContentGroupClass goes through the same null check before every lookup. After the first
	    // time it simply reuses the cached Class.
	    iContentGroupClass = (ContentGroupApi_Stub.iContentGroupClass != null
				   ? ContentGroupApi_Stub.iContentGroupClass
				   : (ContentGroupApi_Stub.iContentGroupClass
				      = classForName("com.soltevo.contentdirector.Interfaces.FrontEnd.IContentGroup")));
	    // Primitive parameters are matched through TYPE constants such as Integer.TYPE, because
	    // getMethod treats int and Integer as different types. Passing Integer.class here would
	    // throw NoSuchMethodException and disable the reflective path for every method.
	    buildChannelsMethod = (iContentGroupClass).getMethod("buildChannels", Integer.TYPE);
	    iContentGroupClass = (ContentGroupApi_Stub.iContentGroupClass != null
				   ? ContentGroupApi_Stub.iContentGroupClass
				   : (ContentGroupApi_Stub.iContentGroupClass
				      = classForName("com.soltevo.contentdirector.Interfaces.FrontEnd.IContentGroup")));
	    // Object parameters need their Class; channelClass is resolved here for the first time and
	    // cached for later use.
	    channelCreateMethod = (iContentGroupClass).getMethod("channelCreate", new Class[] {
		channelClass != null ? channelClass
		: (channelClass = classForName("com.soltevo.contentdirector.Objects.FrontEnd.Channel"))
	    });
	    iContentGroupClass = (ContentGroupApi_Stub.iContentGroupClass != null
				   ? ContentGroupApi_Stub.iContentGroupClass
				   : (ContentGroupApi_Stub.iContentGroupClass
				      = classForName("com.soltevo.contentdirector.Interfaces.FrontEnd.IContentGroup")));
	    channelDeleteMethod = (iContentGroupClass).getMethod("channelDelete", Integer.TYPE);    	    
	    iContentGroupClass = (ContentGroupApi_Stub.iContentGroupClass != null
				   ? ContentGroupApi_Stub.iContentGroupClass
				   : (ContentGroupApi_Stub.iContentGroupClass
				      = classForName("com.soltevo.contentdirector.Interfaces.FrontEnd.IContentGroup")));
	    channelGetMethod = (iContentGroupClass).getMethod("channelGet", Integer.TYPE);
	    iContentGroupClass = (ContentGroupApi_Stub.iContentGroupClass != null
				   ? ContentGroupApi_Stub.iContentGroupClass
				   : (ContentGroupApi_Stub.iContentGroupClass
				      = classForName("com.soltevo.contentdirector.Interfaces.FrontEnd.IContentGroup")));
	    // An empty parameter array selects the no-argument method.
	    channelGetAllMethod = (iContentGroupClass).getMethod("channelGetAll", new Class[0]);
	    iContentGroupClass = (ContentGroupApi_Stub.iContentGroupClass != null
				   ? ContentGroupApi_Stub.iContentGroupClass
				   : (ContentGroupApi_Stub.iContentGroupClass
				      = classForName("com.soltevo.contentdirector.Interfaces.FrontEnd.IContentGroup")));
	    channelGetAllForGroupLeaderMethod = (iContentGroupClass).getMethod("channelGetAllForGroupLeader", Integer.TYPE);
	    iContentGroupClass = (ContentGroupApi_Stub.iContentGroupClass != null
				   ? ContentGroupApi_Stub.iContentGroupClass
				   : (ContentGroupApi_Stub.iContentGroupClass
				      = classForName("com.soltevo.contentdirector.Interfaces.FrontEnd.IContentGroup")));
	    channelGetAllForServerMethod = (iContentGroupClass).getMethod("channelGetAllForServer", Integer.TYPE);
	    iContentGroupClass = (ContentGroupApi_Stub.iContentGroupClass != null
				   ? ContentGroupApi_Stub.iContentGroupClass
				   : (ContentGroupApi_Stub.iContentGroupClass
				      = classForName("com.soltevo.contentdirector.Interfaces.FrontEnd.IContentGroup")));
	    // Parameter types must be listed in declaration order, int then Vector, or getMethod will
	    // not find the method.
	    channelServersAddMethod = (iContentGroupClass).getMethod("channelServersAdd", new Class[] {
		Integer.TYPE, vectorClass != null ? vectorClass
		: (vectorClass = classForName("java.util.Vector"))
	    });
	    iContentGroupClass = (ContentGroupApi_Stub.iContentGroupClass != null
				   ? ContentGroupApi_Stub.iContentGroupClass
				   : (ContentGroupApi_Stub.iContentGroupClass
				      = classForName("com.soltevo.contentdirector.Interfaces.FrontEnd.IContentGroup")));
	    // The boolean parameter is matched with Boolean.TYPE, the primitive boolean, for the same
	    // reason as Integer.TYPE above.
	    channelSetIsActiveMethod = (iContentGroupClass).getMethod("channelSetIsActive", 
	    		new Class[] {Integer.TYPE, Boolean.TYPE});    	    
	    iContentGroupClass = (ContentGroupApi_Stub.iContentGroupClass != null
				   ? ContentGroupApi_Stub.iContentGroupClass
				   : (ContentGroupApi_Stub.iContentGroupClass
				      = classForName("com.soltevo.contentdirector.Interfaces.FrontEnd.IContentGroup")));
	    createMethod = (iContentGroupClass).getMethod("create", new Class[] {
		contentGroupClass != null ? contentGroupClass
		: (contentGroupClass = classForName("com.soltevo.contentdirector.Objects.FrontEnd.ContentGroup"))
	    });
	    iContentGroupClass = (ContentGroupApi_Stub.iContentGroupClass != null
				   ? ContentGroupApi_Stub.iContentGroupClass
				   : (ContentGroupApi_Stub.iContentGroupClass
				      = classForName("com.soltevo.contentdirector.Interfaces.FrontEnd.IContentGroup")));
	    deleteMethod = (iContentGroupClass).getMethod("delete", Integer.TYPE);
	    iContentGroupClass = (ContentGroupApi_Stub.iContentGroupClass != null
				   ? ContentGroupApi_Stub.iContentGroupClass
				   : (ContentGroupApi_Stub.iContentGroupClass
				      = classForName("com.soltevo.contentdirector.Interfaces.FrontEnd.IContentGroup")));
	    deletePermMethod = (iContentGroupClass).getMethod("deletePerm", Integer.TYPE);
	    iContentGroupClass = (ContentGroupApi_Stub.iContentGroupClass != null
				   ? ContentGroupApi_Stub.iContentGroupClass
				   : (ContentGroupApi_Stub.iContentGroupClass
				      = classForName("com.soltevo.contentdirector.Interfaces.FrontEnd.IContentGroup")));
	    // stringClass is resolved here for find and reused below for getIdByName.
	    findMethod = (iContentGroupClass).getMethod("find", new Class[] {
		stringClass != null ? stringClass
		: (stringClass = classForName("java.lang.String"))
	    });
	    iContentGroupClass = (ContentGroupApi_Stub.iContentGroupClass != null
				   ? ContentGroupApi_Stub.iContentGroupClass
				   : (ContentGroupApi_Stub.iContentGroupClass
				      = classForName("com.soltevo.contentdirector.Interfaces.FrontEnd.IContentGroup")));
	    getMethod = (iContentGroupClass).getMethod("get", Integer.TYPE);
	    iContentGroupClass = (ContentGroupApi_Stub.iContentGroupClass != null
				   ? ContentGroupApi_Stub.iContentGroupClass
				   : (ContentGroupApi_Stub.iContentGroupClass
				      = classForName("com.soltevo.contentdirector.Interfaces.FrontEnd.IContentGroup")));
	    getAllMethod = (iContentGroupClass).getMethod("getAll", new Class[0]);
	    iContentGroupClass = (ContentGroupApi_Stub.iContentGroupClass != null
				   ? ContentGroupApi_Stub.iContentGroupClass
				   : (ContentGroupApi_Stub.iContentGroupClass
				      = classForName("com.soltevo.contentdirector.Interfaces.FrontEnd.IContentGroup")));
	    getAllAvailableMethod = (iContentGroupClass).getMethod("getAllAvailable", new Class[0]);
	    iContentGroupClass = (ContentGroupApi_Stub.iContentGroupClass != null
				   ? ContentGroupApi_Stub.iContentGroupClass
				   : (ContentGroupApi_Stub.iContentGroupClass
				      = classForName("com.soltevo.contentdirector.Interfaces.FrontEnd.IContentGroup")));
	    getAllForServerMethod = (iContentGroupClass).getMethod("getAllForServer", Integer.TYPE);
	    iContentGroupClass = (ContentGroupApi_Stub.iContentGroupClass != null
				   ? ContentGroupApi_Stub.iContentGroupClass
				   : (ContentGroupApi_Stub.iContentGroupClass
				      = classForName("com.soltevo.contentdirector.Interfaces.FrontEnd.IContentGroup")));
	    // Here the Vector comes first and the int second, the reverse of channelServersAdd,
	    // matching getAllForServers(Vector, int).
	    getAllForServersMethod = (iContentGroupClass).getMethod("getAllForServers", new Class[] {
		vectorClass != null ? vectorClass
		: (vectorClass = classForName("java.util.Vector")),
		Integer.TYPE
	    });
	    iContentGroupClass = (ContentGroupApi_Stub.iContentGroupClass != null
				   ? ContentGroupApi_Stub.iContentGroupClass
				   : (ContentGroupApi_Stub.iContentGroupClass
				      = classForName("com.soltevo.contentdirector.Interfaces.FrontEnd.IContentGroup")));
	    getAllForUserMethod = (iContentGroupClass).getMethod("getAllForUser", Integer.TYPE);
	    iContentGroupClass = (ContentGroupApi_Stub.iContentGroupClass != null
				   ? ContentGroupApi_Stub.iContentGroupClass
				   : (ContentGroupApi_Stub.iContentGroupClass
				      = classForName("com.soltevo.contentdirector.Interfaces.FrontEnd.IContentGroup")));
	    getAllUserDefinedMethod = (iContentGroupClass).getMethod("getAllUserDefined", new Class[0]);
	    iContentGroupClass = (ContentGroupApi_Stub.iContentGroupClass != null
				   ? ContentGroupApi_Stub.iContentGroupClass
				   : (ContentGroupApi_Stub.iContentGroupClass
				      = classForName("com.soltevo.contentdirector.Interfaces.FrontEnd.IContentGroup")));
	    getAllWithServersMethod = (iContentGroupClass).getMethod("getAllWithServers", new Class[0]);
	    iContentGroupClass = (ContentGroupApi_Stub.iContentGroupClass != null
				   ? ContentGroupApi_Stub.iContentGroupClass
				   : (ContentGroupApi_Stub.iContentGroupClass
				      = classForName("com.soltevo.contentdirector.Interfaces.FrontEnd.IContentGroup")));
	    getAssignmentIdsMethod = (iContentGroupClass).getMethod("getAssignmentIds", Integer.TYPE);
	    iContentGroupClass = (ContentGroupApi_Stub.iContentGroupClass != null
				   ? ContentGroupApi_Stub.iContentGroupClass
				   : (ContentGroupApi_Stub.iContentGroupClass
				      = classForName("com.soltevo.contentdirector.Interfaces.FrontEnd.IContentGroup")));
	    getIdByNameMethod = (iContentGroupClass).getMethod("getIdByName", new Class[] {
		stringClass != null ? stringClass
		: (stringClass = classForName("java.lang.String"))
	    });
	    iContentGroupClass = (ContentGroupApi_Stub.iContentGroupClass != null
				   ? ContentGroupApi_Stub.iContentGroupClass
				   : (ContentGroupApi_Stub.iContentGroupClass
				      = classForName("com.soltevo.contentdirector.Interfaces.FrontEnd.IContentGroup")));
	    getJobIdsMethod = (iContentGroupClass).getMethod("getJobIds", Integer.TYPE);
	    iContentGroupClass = (ContentGroupApi_Stub.iContentGroupClass != null
				   ? ContentGroupApi_Stub.iContentGroupClass
				   : (ContentGroupApi_Stub.iContentGroupClass
				      = classForName("com.soltevo.contentdirector.Interfaces.FrontEnd.IContentGroup")));
	    getLastAssignmentIdMethod = (iContentGroupClass).getMethod("getLastAssignmentId", Integer.TYPE);
	    iContentGroupClass = (ContentGroupApi_Stub.iContentGroupClass != null
				   ? ContentGroupApi_Stub.iContentGroupClass
				   : (ContentGroupApi_Stub.iContentGroupClass
				      = classForName("com.soltevo.contentdirector.Interfaces.FrontEnd.IContentGroup")));
	    getServersOnlineMethod = (iContentGroupClass).getMethod("getServersOnline", Integer.TYPE);
	    iContentGroupClass = (ContentGroupApi_Stub.iContentGroupClass != null
				   ? ContentGroupApi_Stub.iContentGroupClass
				   : (ContentGroupApi_Stub.iContentGroupClass
				      = classForName("com.soltevo.contentdirector.Interfaces.FrontEnd.IContentGroup")));
	    getSimpleMethod = (iContentGroupClass).getMethod("getSimple", Integer.TYPE);
	    iContentGroupClass = (ContentGroupApi_Stub.iContentGroupClass != null
				   ? ContentGroupApi_Stub.iContentGroupClass
				   : (ContentGroupApi_Stub.iContentGroupClass
				      = classForName("com.soltevo.contentdirector.Interfaces.FrontEnd.IContentGroup")));
	    // All three ints are listed so that only the three-int hasPermissions matches.
	    hasPermissionsMethod = (iContentGroupClass).getMethod("hasPermissions", new Class[] {
		Integer.TYPE, Integer.TYPE, Integer.TYPE
	    });
	    iContentGroupClass = (ContentGroupApi_Stub.iContentGroupClass != null
				   ? ContentGroupApi_Stub.iContentGroupClass
				   : (ContentGroupApi_Stub.iContentGroupClass
				      = classForName("com.soltevo.contentdirector.Interfaces.FrontEnd.IContentGroup")));
	    loadChannelsMethod = (iContentGroupClass).getMethod("loadChannels", new Class[0]);
	    iContentGroupClass = (ContentGroupApi_Stub.iContentGroupClass != null
				   ? ContentGroupApi_Stub.iContentGroupClass
				   : (ContentGroupApi_Stub.iContentGroupClass
				      = classForName("com.soltevo.contentdirector.Interfaces.FrontEnd.IContentGroup")));
	    modifyMethod = (iContentGroupClass).getMethod("modify", new Class[] {
		contentGroupClass != null ? contentGroupClass
		: (contentGroupClass = classForName("com.soltevo.contentdirector.Objects.FrontEnd.ContentGroup"))
	    });
	    iContentGroupClass = (ContentGroupApi_Stub.iContentGroupClass != null
				   ? ContentGroupApi_Stub.iContentGroupClass
				   : (ContentGroupApi_Stub.iContentGroupClass
				      = classForName("com.soltevo.contentdirector.Interfaces.FrontEnd.IContentGroup")));
	    networkSegmentGetAllMethod = (iContentGroupClass).getMethod("networkSegmentGetAll", Integer.TYPE);
	    iContentGroupClass = (ContentGroupApi_Stub.iContentGroupClass != null
				   ? ContentGroupApi_Stub.iContentGroupClass
				   : (ContentGroupApi_Stub.iContentGroupClass
				      = classForName("com.soltevo.contentdirector.Interfaces.FrontEnd.IContentGroup")));
	    replicateMethod = (iContentGroupClass).getMethod("replicate", Integer.TYPE);
	    iContentGroupClass = (ContentGroupApi_Stub.iContentGroupClass != null
				   ? ContentGroupApi_Stub.iContentGroupClass
				   : (ContentGroupApi_Stub.iContentGroupClass
				      = classForName("com.soltevo.contentdirector.Interfaces.FrontEnd.IContentGroup")));
	    // The two serverAdd overloads are resolved separately by their parameter lists, (int, int)
	    // here and (int, Vector) below, into distinct fields.
	    serverAddIntMethod = (iContentGroupClass).getMethod("serverAdd", new Class[] {
		Integer.TYPE, Integer.TYPE
	    });
	    iContentGroupClass = (ContentGroupApi_Stub.iContentGroupClass != null
				   ? ContentGroupApi_Stub.iContentGroupClass
				   : (ContentGroupApi_Stub.iContentGroupClass
				      = classForName("com.soltevo.contentdirector.Interfaces.FrontEnd.IContentGroup")));
	    serverAddVectorMethod = (iContentGroupClass).getMethod("serverAdd", new Class[] {
		Integer.TYPE, vectorClass != null ? vectorClass
		: (vectorClass = classForName("java.util.Vector"))
	    });
	    iContentGroupClass = (ContentGroupApi_Stub.iContentGroupClass != null
				   ? ContentGroupApi_Stub.iContentGroupClass
				   : (ContentGroupApi_Stub.iContentGroupClass
				      = classForName("com.soltevo.contentdirector.Interfaces.FrontEnd.IContentGroup")));
	    serverGetAllMethod = (iContentGroupClass).getMethod("serverGetAll", Integer.TYPE);
	    iContentGroupClass = (ContentGroupApi_Stub.iContentGroupClass != null
				   ? ContentGroupApi_Stub.iContentGroupClass
				   : (ContentGroupApi_Stub.iContentGroupClass
				      = classForName("com.soltevo.contentdirector.Interfaces.FrontEnd.IContentGroup")));
	    // The serverRemove overloads are split the same way as serverAdd: the (int, int) form
	    // here, the (int, Vector) form next.
	    serverRemoveIntMethod = (iContentGroupClass).getMethod("serverRemove", new Class[] {
		Integer.TYPE, Integer.TYPE
	    });
	    iContentGroupClass = (ContentGroupApi_Stub.iContentGroupClass != null
				   ? ContentGroupApi_Stub.iContentGroupClass
				   : (ContentGroupApi_Stub.iContentGroupClass
				      = classForName("com.soltevo.contentdirector.Interfaces.FrontEnd.IContentGroup")));
	    serverRemoveVectorMethod = (iContentGroupClass).getMethod("serverRemove", new Class[] {
		Integer.TYPE, vectorClass != null ? vectorClass
		: (vectorClass = classForName("java.util.Vector"))
	    });
	    iContentGroupClass = (ContentGroupApi_Stub.iContentGroupClass != null
				   ? ContentGroupApi_Stub.iContentGroupClass
				   : (ContentGroupApi_Stub.iContentGroupClass
				      = classForName("com.soltevo.contentdirector.Interfaces.FrontEnd.IContentGroup")));
	    serverRemoveAllMethod = (iContentGroupClass).getMethod("serverRemoveAll", Integer.TYPE);
	    iContentGroupClass = (ContentGroupApi_Stub.iContentGroupClass != null
				   ? ContentGroupApi_Stub.iContentGroupClass
				   : (ContentGroupApi_Stub.iContentGroupClass
				      = classForName("com.soltevo.contentdirector.Interfaces.FrontEnd.IContentGroup")));
	    serverReplaceMethod = (iContentGroupClass).getMethod("serverReplace", new Class[] {
		Integer.TYPE, vectorClass != null ? vectorClass
		: (vectorClass = classForName("java.util.Vector"))
	    });
	    iContentGroupClass = (ContentGroupApi_Stub.iContentGroupClass != null
				   ? ContentGroupApi_Stub.iContentGroupClass
				   : (ContentGroupApi_Stub.iContentGroupClass
				      = classForName("com.soltevo.contentdirector.Interfaces.FrontEnd.IContentGroup")));
	    // This is the last lookup. If it succeeds, useNewInvoke stays true and every Method field
	    // is set.
	    setAvailableMethod = (iContentGroupClass).getMethod("setAvailable", new Class[] {
		Integer.TYPE, Boolean.TYPE, Integer.TYPE
	    });
	} catch (NoSuchMethodException e) {
	    // Leaves useNewInvoke false even if some Method fields were already assigned. Methods then
	    // ignore those fields and address operations by index instead.
	    useNewInvoke = false;
	}
    }
	/**
	 * Fallback index 31. This method sits elsewhere in the class, but in operations it follows
	 * networkSegmentGetAll at 30. The index, not the method's place in the source, selects the
	 * operation.
	 */
	public ContentGroup replicate(int groupId) throws RemoteException {
		try {
			if (useNewInvoke) {
				Object obj = ref.invoke(this, replicateMethod,
					new Object[] { new Integer(groupId) }, 7159052282911127149L);
				return ((ContentGroup) obj);
			} else {
				RemoteCall call = ref.newCall(this, operations, 31, interfaceHash);
				try {
					ObjectOutput out = call.getOutputStream();
					out.writeInt(groupId);
				} catch (IOException e) {
					throw new MarshalException("error marshalling arguments", e);
				}
				ref.invoke(call);
				try {
					ObjectInput in = call.getInputStream();
					Object obj = in.readObject();
					return ((ContentGroup) obj);
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling return", e);
				} catch (ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling return", e);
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
 	 * Fallback index 9. The whole ContentGroup is serialized with writeObject as the single
 	 * argument, and an int comes back, read with readInt or unboxed from an Integer.
 	 */
 	public int create(ContentGroup contentGroup) throws RemoteException {
	    try {
		if (useNewInvoke) {
		    Object result = ref.invoke(this, createMethod, new Object[] {
			contentGroup
		    }, 5579313286767140799L);
		    return ((Integer) result).intValue();
		} else {
		    RemoteCall call = ref.newCall(this, operations, 9, interfaceHash);
		    try {
			ObjectOutput out = call.getOutputStream();
			out.writeObject(contentGroup);
		    } catch (IOException e) {
			throw new MarshalException("error marshalling arguments", e);
		    }
		    ref.invoke(call);
		    int result;
		    try {
			ObjectInput in = call.getInputStream();
			result = in.readInt();
		    } catch (IOException e) {
			throw new UnmarshalException("error unmarshalling return", e);
		    } finally {
			ref.done(call);
		    }
		    return result;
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
 	 * Fallback index 10. One int id goes out and one int comes back; the id is boxed only on the
 	 * reflective path.
 	 */
 	public int delete(int contentGroupId) throws RemoteException {
	    try {
		if (useNewInvoke) {
		    Object result = ref.invoke(this, deleteMethod, new Object[] {
			new Integer(contentGroupId)
		    }, -3948655452284703358L);
		    return ((Integer) result).intValue();
		}
		else {
		    RemoteCall call = ref.newCall(this, operations, 10, interfaceHash);
		    try {
			ObjectOutput out = call.getOutputStream();
			out.writeInt(contentGroupId);
		    } catch (IOException e) {
			throw new MarshalException("error marshalling arguments", e);
		    }
		    ref.invoke(call);
		    int result;
		    try {
			ObjectInput in = call.getInputStream();
			result = in.readInt();
		    } catch (IOException e) {
			throw new UnmarshalException("error unmarshalling return", e);
		    } finally {
			ref.done(call);
		    }
		    return result;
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
	 * Fallback index 11. It has the same int-in, int-out shape as delete but its own method
	 * constant and index, so the remote side dispatches it separately.
	 */
	public int deletePerm(int contentGroupId) throws RemoteException {
	    try {
		if (useNewInvoke) {
		    Object result = ref.invoke(this, deletePermMethod, new Object[] {
			new Integer(contentGroupId)
		    }, -5972585223675534342L);
		    return ((Integer) result).intValue();
		} else {
		    RemoteCall call = ref.newCall(this, operations, 11, interfaceHash);
		    try {
			ObjectOutput out = call.getOutputStream();
			out.writeInt(contentGroupId);
		    } catch (IOException e) {
			throw new MarshalException("error marshalling arguments", e);
		    }
		    ref.invoke(call);		    
		    int result;		    
		    try {
			ObjectInput in = call.getInputStream();
			result = in.readInt();
		    } catch (IOException e) {
			throw new UnmarshalException("error unmarshalling return", e);
		    } finally {
			ref.done(call);
		    }
		    return result;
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
	 * Unlike the other methods here, find declares DbException as well as RemoteException.
	 * Fallback index 12. The name is written with writeObject, so a null name is sent as a null
	 * reference rather than failing here.
	 */
	public ContentGroup find(String groupName) throws DbException, RemoteException {
	    try {
		if (useNewInvoke) {
		    Object obj = ref.invoke(this, findMethod, new Object[] {
			groupName
		    }, 3077635035781671940L);
		    return ((ContentGroup) obj);
		} else {
		    RemoteCall call = ref.newCall(this, operations, 12, interfaceHash);
		    try {
			ObjectOutput out = call.getOutputStream();
			out.writeObject(groupName);
		    } catch (IOException e) {
			throw new MarshalException("error marshalling arguments", e);
		    }
		    ref.invoke(call);
		    try {
			ObjectInput in = call.getInputStream();
			Object obj = in.readObject();
			return ((ContentGroup) obj);
		    } catch (IOException e) {
			throw new UnmarshalException("error unmarshalling return", e);
		    } catch (ClassNotFoundException e) {
			throw new UnmarshalException("error unmarshalling return", e);
		    } finally {
			ref.done(call);
		    }
		}
	    } catch (RuntimeException e) {
		throw e;
	    } catch (RemoteException e) {
		throw e;
	    } catch (DbException e) {
		// Rethrows DbException unchanged, as declared. Without this clause the generic clause
		// below would wrap it in UnexpectedException.
		throw e;
	    } catch (Exception e) {
		throw new UnexpectedException("undeclared checked exception", e);
	    }
	}

	/**
	 * Fallback index 13. Returns the ContentGroup deserialized from the reply; if its class cannot
	 * be found on this side, the caller gets UnmarshalException.
	 */
	public ContentGroup get(int groupId) throws RemoteException {
  	try {
	if (useNewInvoke) {
		    Object obj = ref.invoke(this, getMethod, new Object[] {
			new Integer(groupId)
		    }, -904170166185949313L);
		    return ((ContentGroup) obj);
		} else {
		    RemoteCall call = ref.newCall(this, operations, 13, interfaceHash);
		    try {
			ObjectOutput out = call.getOutputStream();
			out.writeInt(groupId);
		    } catch (IOException e) {
			throw new MarshalException("error marshalling arguments", e);
		    }
		    ref.invoke(call);
		    try {
			ObjectInput in = call.getInputStream();
			Object obj = in.readObject();
			return ((ContentGroup) obj);
		    } catch (IOException e) {
			throw new UnmarshalException("error unmarshalling return", e);
		    } catch (ClassNotFoundException e) {
			throw new UnmarshalException("error unmarshalling return", e);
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
	 * Fallback index 14. With no arguments, the reflective path passes null for the argument array
	 * and the fallback writes nothing before invoke(call).
	 */
	@SuppressWarnings("rawtypes")
	public Vector getAll() throws RemoteException {
	    try {
		if (useNewInvoke) {
		    Object result = ref.invoke(this, getAllMethod, null, 899699787927145132L);
		    return ((Vector) result);
		} else {
		    RemoteCall call = ref.newCall(this, operations, 14, interfaceHash);
		    ref.invoke(call);    		    
		    Vector result;
		    try {
			ObjectInput in = call.getInputStream();
			Object obj = in.readObject();
			result = ((Vector) obj);
		    } catch (IOException e) {
			throw new UnmarshalException("error unmarshalling return", e);
		    } catch (ClassNotFoundException e) {
			throw new UnmarshalException("error unmarshalling return", e);
		    } finally {
			ref.done(call);
		    }
		    return result;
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
	 * Fallback index 15. Unlike getAll, it returns from inside the try instead of storing the
	 * result first. In both, done(call) runs in the finally before the value reaches the caller.
	 */
	@SuppressWarnings("rawtypes")
	public Vector getAllAvailable() throws RemoteException {
  	try {
	if (useNewInvoke) {
	    Object obj = ref.invoke(this, getAllAvailableMethod, null, -6768393056238625366L);
	    return ((Vector) obj);
	} else {
	    RemoteCall call = ref.newCall(this, operations, 15, interfaceHash);
	    ref.invoke(call);
	    try {
		ObjectInput in = call.getInputStream();
		Object obj = in.readObject();
		return ((Vector) obj);
	    } catch (IOException e) {
		throw new UnmarshalException("error unmarshalling return", e);
	    } catch (ClassNotFoundException e) {
		throw new UnmarshalException("error unmarshalling return", e);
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
	 * Fallback index 16: one serverId in, a Vector out.
	 */
	@SuppressWarnings("rawtypes")
	public Vector getAllForServer(int serverId) throws RemoteException {
  	try {
	if (useNewInvoke) {
	    Object obj = ref.invoke(this, getAllForServerMethod, new Object[] {
		new Integer(serverId)
	    }, 1859974663688961167L);
	    return ((Vector) obj);
	} else {
	    RemoteCall call = ref.newCall(this, operations, 16, interfaceHash);
	    try {
		ObjectOutput out = call.getOutputStream();
		out.writeInt(serverId);
	    } catch (IOException e) {
		throw new MarshalException("error marshalling arguments", e);
	    }
	    ref.invoke(call);
	    try {
		ObjectInput in = call.getInputStream();
		Object obj = in.readObject();
		return ((Vector) obj);
	    } catch (IOException e) {
		throw new UnmarshalException("error unmarshalling return", e);
	    } catch (ClassNotFoundException e) {
		throw new UnmarshalException("error unmarshalling return", e);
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
	 * Fallback index 17. The Vector is written before the int because operations[17] lists
	 * (java.util.Vector, int). Swapping the two writes would misalign the stream for the remote
	 * side, which reads in that order.
	 */
	@SuppressWarnings("rawtypes")
	public Vector getAllForServers(Vector serverIds, int userId) throws RemoteException {
  	try {
	if (useNewInvoke) {
	    Object obj = ref.invoke(this, getAllForServersMethod, new Object[] {
		serverIds,
		new Integer(userId)
	    }, -6646057199727821015L);
	    return ((Vector) obj);
	} else {
	    RemoteCall call = ref.newCall(this, operations, 17, interfaceHash);
	    try {
		ObjectOutput out = call.getOutputStream();
		out.writeObject(serverIds);
		out.writeInt(userId);
	    } catch (IOException e) {
		throw new MarshalException("error marshalling arguments", e);
	    }
	    ref.invoke(call);
	    try {
		ObjectInput in = call.getInputStream();
		Object obj = in.readObject();
		return ((Vector) obj);
	    } catch (IOException e) {
		throw new UnmarshalException("error unmarshalling return", e);
	    } catch (ClassNotFoundException e) {
		throw new UnmarshalException("error unmarshalling return", e);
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
	 * Fallback index 18, forwarding a single userId and returning the Vector reply.
	 */
	@SuppressWarnings("rawtypes")
	public Vector getAllForUser(int userId) throws RemoteException {
  	try {
	if (useNewInvoke) {
	    Object obj = ref.invoke(this, getAllForUserMethod, new Object[] {
		new Integer(userId)
	    }, -3932711596552892322L);
	    return ((Vector) obj);
	} else {
	    RemoteCall call = ref.newCall(this, operations, 18, interfaceHash);
	    try {
		ObjectOutput out = call.getOutputStream();
		out.writeInt(userId);
	    } catch (IOException e) {
		throw new MarshalException("error marshalling arguments", e);
	    }
	    ref.invoke(call);
	    try {
		ObjectInput in = call.getInputStream();
		Object obj = in.readObject();
		return ((Vector) obj);
	    } catch (IOException e) {
		throw new UnmarshalException("error unmarshalling return", e);
	    } catch (ClassNotFoundException e) {
		throw new UnmarshalException("error unmarshalling return", e);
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
	 * Fallback index 19. It takes no arguments, like getAll, and keeps the result in a local until
	 * the finally has released the call.
	 */
	@SuppressWarnings("rawtypes")
	public Vector getAllUserDefined() throws RemoteException {
	    try {
		if (useNewInvoke) {
		    Object result = ref.invoke(this, getAllUserDefinedMethod, null, -2753281676986792913L);
		    return ((Vector) result);
		} else {
		    RemoteCall call = ref.newCall(this, operations, 19, interfaceHash);
		    ref.invoke(call);    		    
		    Vector result;
		    try {
			ObjectInput in = call.getInputStream();
			Object obj = in.readObject();
			result = ((Vector) obj);
		    } catch (IOException e) {
			throw new UnmarshalException("error unmarshalling return", e);
		    } catch (ClassNotFoundException e) {
			throw new UnmarshalException("error unmarshalling return", e);
		    } finally {
			ref.done(call);
		    }
		    return result;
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
	 * Fallback index 20. It takes no arguments and returns the reply directly from inside the try.
	 */
	@SuppressWarnings("rawtypes")
	public Vector getAllWithServers() throws RemoteException {
  	try {
	if (useNewInvoke) {
	    Object obj = ref.invoke(this, getAllWithServersMethod, null, 6335149433657804730L);
	    return ((Vector) obj);
	} else {
	    RemoteCall call = ref.newCall(this, operations, 20, interfaceHash);
	    ref.invoke(call);
	    try {
		ObjectInput in = call.getInputStream();
		Object obj = in.readObject();
		return ((Vector) obj);
	    } catch (IOException e) {
		throw new UnmarshalException("error unmarshalling return", e);
	    } catch (ClassNotFoundException e) {
		throw new UnmarshalException("error unmarshalling return", e);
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
	 * Fallback index 21: one group id in, a Vector out.
	 */
	@SuppressWarnings("rawtypes")
	public Vector getAssignmentIds(int groupId) throws RemoteException {
  	try {
	if (useNewInvoke) {
	    Object obj = ref.invoke(this, getAssignmentIdsMethod, new Object[] {
		new Integer(groupId)
	    }, -1470829896066832202L);
	    return ((Vector) obj);
	} else {
	    RemoteCall call = ref.newCall(this, operations, 21, interfaceHash);
	    try {
		ObjectOutput out = call.getOutputStream();
		out.writeInt(groupId);
	    } catch (IOException e) {
		throw new MarshalException("error marshalling arguments", e);
	    }
	    ref.invoke(call);
	    try {
		ObjectInput in = call.getInputStream();
		Object obj = in.readObject();
		return ((Vector) obj);
	    } catch (IOException e) {
		throw new UnmarshalException("error unmarshalling return", e);
	    } catch (ClassNotFoundException e) {
		throw new UnmarshalException("error unmarshalling return", e);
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
     * Fallback index 22. The name is written with writeObject and the reply read with readInt.
     * Only RemoteException is declared, so any other checked exception raised remotely reaches the
     * caller wrapped in UnexpectedException.
     */
    public int getIdByName(java.lang.String contentGroupName) throws RemoteException {
  	try {
	if (useNewInvoke) {
	    Object result = ref.invoke(this, getIdByNameMethod, new Object[] {
		contentGroupName
	    }, -4453909075276070266L);
	    return ((Integer) result).intValue();
	} else {
	    RemoteCall call = ref.newCall(this, operations, 22, interfaceHash);
	    try {
		ObjectOutput out = call.getOutputStream();
		out.writeObject(contentGroupName);
	    } catch (IOException e) {
		throw new MarshalException("error marshalling arguments", e);
	    }
	    ref.invoke(call);
	    int result;
	    try {
		ObjectInput in = call.getInputStream();
		result = in.readInt();
	    } catch (IOException e) {
		throw new UnmarshalException("error unmarshalling return", e);
	    } finally {
		ref.done(call);
	    }
	    return result;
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
	 * Fallback index 23: one group id in, a Vector out.
	 */
	@SuppressWarnings("rawtypes")
	public Vector getJobIds(int groupId) throws RemoteException {
  	try {
	if (useNewInvoke) {
	    Object obj = ref.invoke(this, getJobIdsMethod, new Object[] {
		new Integer(groupId)
	    }, 6287316875498812279L);
	    return ((Vector) obj);
	} else {
	    RemoteCall call = ref.newCall(this, operations, 23, interfaceHash);
	    try {
		ObjectOutput out = call.getOutputStream();
		out.writeInt(groupId);
	    } catch (IOException e) {
		throw new MarshalException("error marshalling arguments", e);
	    }
	    ref.invoke(call);
	    try {
		ObjectInput in = call.getInputStream();
		Object obj = in.readObject();
		return ((Vector) obj);
	    } catch (IOException e) {
		throw new UnmarshalException("error unmarshalling return", e);
	    } catch (ClassNotFoundException e) {
		throw new UnmarshalException("error unmarshalling return", e);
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
     * Fallback index 24. It returns a single int, unboxed from an Integer on the reflective path.
     */
    public int getLastAssignmentId(int groupId) throws RemoteException {
  	try {
	if (useNewInvoke) {
	    Object result = ref.invoke(this, getLastAssignmentIdMethod, new Object[] {
		new Integer(groupId)
	    }, -2106294538105258318L);
	    return ((Integer) result).intValue();
	} else {
	    RemoteCall call = ref.newCall(this, operations, 24, interfaceHash);
	    try {
		ObjectOutput out = call.getOutputStream();
		out.writeInt(groupId);
	    } catch (IOException e) {
		throw new MarshalException("error marshalling arguments", e);
	    }
	    ref.invoke(call);
	    int result;
	    try {
		ObjectInput in = call.getInputStream();
		result = in.readInt();
	    } catch (IOException e) {
		throw new UnmarshalException("error unmarshalling return", e);
	    } finally {
		ref.done(call);
	    }
	    return result;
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
	 * Fallback index 25: one group id in, a Vector out.
	 */
	@SuppressWarnings("rawtypes")
	public Vector getServersOnline(int groupId) throws RemoteException {
  	try {
	if (useNewInvoke) {
	    Object obj = ref.invoke(this, getServersOnlineMethod, new Object[] {
		new Integer(groupId)
	    }, 8950713462049314849L);
	    return ((Vector) obj);
	} else {
	    RemoteCall call = ref.newCall(this, operations, 25, interfaceHash);
	    try {
		ObjectOutput out = call.getOutputStream();
		out.writeInt(groupId);
	    } catch (IOException e) {
		throw new MarshalException("error marshalling arguments", e);
	    }
	    ref.invoke(call);
	    try {
		ObjectInput in = call.getInputStream();
		Object obj = in.readObject();
		return ((Vector) obj);
	    } catch (IOException e) {
		throw new UnmarshalException("error unmarshalling return", e);
	    } catch (ClassNotFoundException e) {
		throw new UnmarshalException("error unmarshalling return", e);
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
     * Fallback index 26. It takes the same single int as get at index 13 but has its own
     * operation, so the remote side can answer it differently.
     */
    public ContentGroup getSimple(int contentGroupId) throws RemoteException {
  	try {
	if (useNewInvoke) {
	    Object obj = ref.invoke(this, getSimpleMethod, new Object[] {
		new Integer(contentGroupId)
	    }, 2905634074086712753L);
	    return ((ContentGroup) obj);
	} else {
	    RemoteCall call = ref.newCall(this, operations, 26, interfaceHash);
	    try {
		ObjectOutput out = call.getOutputStream();
		out.writeInt(contentGroupId);
	    } catch (IOException e) {
		throw new MarshalException("error marshalling arguments", e);
	    }
	    ref.invoke(call);
	    try {
		ObjectInput in = call.getInputStream();
		Object obj = in.readObject();
		return ((ContentGroup) obj);
	    } catch (IOException e) {
		throw new UnmarshalException("error unmarshalling return", e);
	    } catch (ClassNotFoundException e) {
		throw new UnmarshalException("error unmarshalling return", e);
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
     * The three ints must be written in the order contentGroupId, ownerId, userId, because the server
     * reads them in that order.
     */
    public boolean hasPermissions(int contentGroupId, int ownerId, int userId) throws RemoteException {
  	// Fallback index 27, the only operation here with three arguments and a boolean result.
  	try {
  	    if (useNewInvoke) {
	    Object result = ref.invoke(this, hasPermissionsMethod, new Object[] {
		new Integer(contentGroupId),
		new Integer(ownerId),
		new Integer(userId)
	    }, -560154890108038846L);
	    // The reflective reply is a boxed Boolean. A null reply would throw NullPointerException,
	    // which passes through as a RuntimeException.
	    return ((Boolean) result).booleanValue();
	} else {
	    RemoteCall call = ref.newCall(this, operations, 27, interfaceHash);
  	    try 
  	    {
	        // DataOutput is enough because all three arguments are primitives.
	        DataOutput out = call.getOutputStream();
  	        out.writeInt(contentGroupId);
  	        out.writeInt(ownerId);
  	        out.writeInt(userId);
  	    } 
  	    catch (IOException e) 
  	    {
  		    throw new MarshalException("error marshalling arguments", e);
  	    }
  	    ref.invoke(call);
  	    boolean result;  	    		    
  	    try {
  		ObjectInput in = call.getInputStream();
  	        // Read as a raw boolean, matching the primitive return type in operations[27].
  	        result = in.readBoolean();
  	    } catch (IOException e) {
  		throw new UnmarshalException("error unmarshalling return", e);
  	    } finally {
  		ref.done(call);
  	    }
  	    return result;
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
     * Fallback index 28. It sends no arguments and reads back one int.
     */
    public int loadChannels() throws RemoteException {
	try {
	    if (useNewInvoke) {
		Object result = ref.invoke(this, loadChannelsMethod, null, -2931414246922544934L);
		return ((Integer) result).intValue();
	    } else {
		RemoteCall call = ref.newCall(this, operations, 28, interfaceHash);
		ref.invoke(call);
		int result;		
		try {
		    ObjectInput in = call.getInputStream();
		    result = in.readInt();
		} catch (IOException e) {
		    throw new UnmarshalException("error unmarshalling return", e);
		} finally {
		    ref.done(call);
		}
		return result;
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
     * Fallback index 29. Like create it serializes a whole ContentGroup, but under its own index
     * and method constant.
     */
    public int modify(ContentGroup contentGroup) throws RemoteException {
	try {
	    if (useNewInvoke) {
		Object result = ref.invoke(this, modifyMethod, new Object[] {
		    contentGroup
		}, 8767978897635463603L);
		return ((Integer) result).intValue();
	    } else {
		RemoteCall call = ref.newCall(this, operations, 29, interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    out.writeObject(contentGroup);
		} catch (IOException e) {
		    throw new MarshalException("error marshalling arguments", e);
		}
		ref.invoke(call);
		int result;
		try {
		    ObjectInput in = call.getInputStream();
		    result = in.readInt();
		} catch (IOException e) {
		    throw new UnmarshalException("error unmarshalling return", e);
		} finally {
		    ref.done(call);
		}
		return result;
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
	 * Single int argument, a content group id, with a Vector reply.
	 */
	@SuppressWarnings("rawtypes")
	public Vector networkSegmentGetAll(int groupId) throws RemoteException {
  	// Fallback index 30. The id is boxed on the reflective path and written with writeInt on the
  	// fallback path.
  	try {
	if (useNewInvoke) {
	    Object obj = ref.invoke(this, networkSegmentGetAllMethod, new Object[] {
		new Integer(groupId)
	    }, 2125335275363785707L);
	    return ((Vector) obj);
	} else {
	    RemoteCall call = ref.newCall(this, operations, 30, interfaceHash);
	    try {
		ObjectOutput out = call.getOutputStream();
		out.writeInt(groupId);
	    } catch (IOException e) {
		throw new MarshalException("error marshalling arguments", e);
	    }
	    ref.invoke(call);
	    try {
		ObjectInput in = call.getInputStream();
		Object obj = in.readObject();
		return ((Vector) obj);
	    } catch (IOException e) {
		throw new UnmarshalException("error unmarshalling return", e);
	    } catch (ClassNotFoundException e) {
		throw new UnmarshalException("error unmarshalling return", e);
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
	 * Fallback index 32, the (int, int) overload. It uses serverAddIntMethod, so the reflective
	 * call is never mistaken for the Vector overload.
	 */
	public int serverAdd(int groupId, int serverId) throws RemoteException {
  	try {
  	    if (useNewInvoke) {
	    Object result = ref.invoke(this, serverAddIntMethod, new Object[] {
		new Integer(groupId),
		new Integer(serverId)
	    }, 8783730904584322509L);
	    return ((Integer) result).intValue();
	} else {
	    RemoteCall call = ref.newCall(this, operations, 32, interfaceHash);
  	    try {
	        DataOutput out = call.getOutputStream();
  	        out.writeInt(groupId);
  	        out.writeInt(serverId);
  	    } catch (IOException e) {
  		throw new MarshalException("error marshalling arguments", e);
  	    }
  	    ref.invoke(call);
  	    int result;  	    		    
  	    try {
  		ObjectInput in = call.getInputStream();
  	        result = in.readInt();
  	    } catch (IOException e) {
  		throw new UnmarshalException("error unmarshalling return", e);
  	    } finally {
  		ref.done(call);
  	    }
  	    return result;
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
     * Fallback index 33, the Vector overload. The group id is written first and the Vector second,
     * the order in operations[33].
     */
    public int serverAdd(int groupId, @SuppressWarnings("rawtypes") Vector serverIds) throws RemoteException {
  	try {
  	    if (useNewInvoke) {
	    Object result = ref.invoke(this, serverAddVectorMethod, new Object[] {
		new Integer(groupId),
		serverIds
	    }, 8274011655900349200L);
	    return ((Integer) result).intValue();
	} else {
	    RemoteCall call = ref.newCall(this, operations, 33, interfaceHash);
  	    try {
	        ObjectOutput out = call.getOutputStream();
  	        out.writeInt(groupId);
  	        out.writeObject(serverIds);
  	    } catch (IOException e) {
  		throw new MarshalException("error marshalling arguments", e);
  	    }
  	    ref.invoke(call);
  	    int result;  	    		    
  	    try {
  		ObjectInput in = call.getInputStream();
  	        result = in.readInt();
  	    } catch (IOException e) {
  		throw new UnmarshalException("error unmarshalling return", e);
  	    } finally {
  		ref.done(call);
  	    }
  	    return result;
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
	 * Fallback index 34: one group id in, a Vector out.
	 */
	@SuppressWarnings("rawtypes")
	public Vector serverGetAll(int groupId) throws RemoteException {
  	try {
	if (useNewInvoke) {
	    Object obj = ref.invoke(this, serverGetAllMethod, new Object[] {
		new Integer(groupId)
	    }, 3313298991965368233L);
	    return ((Vector) obj);
	} else {
	    RemoteCall call = ref.newCall(this, operations, 34, interfaceHash);
	    try {
		ObjectOutput out = call.getOutputStream();
		out.writeInt(groupId);
	    } catch (IOException e) {
		throw new MarshalException("error marshalling arguments", e);
	    }
	    ref.invoke(call);
	    try {
		ObjectInput in = call.getInputStream();
		Object obj = in.readObject();
		return ((Vector) obj);
	    } catch (IOException e) {
		throw new UnmarshalException("error unmarshalling return", e);
	    } catch (ClassNotFoundException e) {
		throw new UnmarshalException("error unmarshalling return", e);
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
     * Fallback index 35, the (int, int) overload of serverRemove, sent as two raw ints in argument
     * order.
     */
    public int serverRemove(int groupId, int serverId) throws RemoteException {
  	try {
  	    if (useNewInvoke) {
	    Object result = ref.invoke(this, serverRemoveIntMethod, new Object[] {
		new Integer(groupId),
		new Integer(serverId)
	    }, 7452549265356485767L);
	    return ((Integer) result).intValue();
	} else {
	    RemoteCall call = ref.newCall(this, operations, 35, interfaceHash);
  	    try {
	        DataOutput out = call.getOutputStream();
  	        out.writeInt(groupId);
  	        out.writeInt(serverId);
  	    } catch (IOException e) {
  		throw new MarshalException("error marshalling arguments", e);
  	    }
  	    ref.invoke(call);
  	    int result;  	    		    
  	    try {
  		ObjectInput in = call.getInputStream();
  	        result = in.readInt();
  	    } catch (IOException e) {
  		throw new UnmarshalException("error unmarshalling return", e);
  	    } finally {
  		ref.done(call);
  	    }
  	    return result;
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
     * Fallback index 36, the Vector overload: int first, then the Vector through writeObject.
     */
    public int serverRemove(int groupId, @SuppressWarnings("rawtypes") Vector serverIds) throws RemoteException {
  	try {
  	    if (useNewInvoke) {
	    Object result = ref.invoke(this, serverRemoveVectorMethod, new Object[] {
		new Integer(groupId),
		serverIds
	    }, -6091532134808060886L);
	    return ((Integer) result).intValue();
	} else {
	    RemoteCall call = ref.newCall(this, operations, 36, interfaceHash);
  	    try {
	        ObjectOutput out = call.getOutputStream();
  	        out.writeInt(groupId);
  	        out.writeObject(serverIds);
  	    } catch (IOException e) {
  		throw new MarshalException("error marshalling arguments", e);
  	    }
  	    ref.invoke(call);
  	    int result;  	    		    
  	    try {
  		ObjectInput in = call.getInputStream();
  	        result = in.readInt();
  	    } catch (IOException e) {
  		throw new UnmarshalException("error unmarshalling return", e);
  	    } finally {
  		ref.done(call);
  	    }
  	    return result;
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
     * Fallback index 37. Its single int is written through the ObjectOutput view, which accepts
     * primitives as well.
     */
    public int serverRemoveAll(int groupId) throws RemoteException {
  	try {
  	    if (useNewInvoke) {
	    Object result = ref.invoke(this, serverRemoveAllMethod, new Object[] {
		new Integer(groupId)
	    }, -2146762694344833145L);
	    return ((Integer) result).intValue();
	} else {
	    RemoteCall call = ref.newCall(this, operations, 37, interfaceHash);
  	    try {
	        ObjectOutput out = call.getOutputStream();
  	        out.writeInt(groupId);
  	    } catch (IOException e) {
  		throw new MarshalException("error marshalling arguments", e);
  	    }
  	    ref.invoke(call);
  	    int result;  	    		    
  	    try {
  		ObjectInput in = call.getInputStream();
  	        result = in.readInt();
  	    } catch (IOException e) {
  		throw new UnmarshalException("error unmarshalling return", e);
  	    } finally {
  		ref.done(call);
  	    }
  	    return result;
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
     * Fallback index 38. It has the same (int, Vector) argument layout as serverAdd and
     * serverRemove with a Vector, under its own index.
     */
    public int serverReplace(int groupId, @SuppressWarnings("rawtypes") Vector serverIds) throws RemoteException {
  	try {
  	    if (useNewInvoke) {
	    Object result = ref.invoke(this, serverReplaceMethod, new Object[] {
		new Integer(groupId),
		serverIds
	    }, 7892900220086497320L);
	    return ((Integer) result).intValue();
	} else {
	    RemoteCall call = ref.newCall(this, operations, 38, interfaceHash);
  	    try {
	        ObjectOutput out = call.getOutputStream();
  	        out.writeInt(groupId);
  	        out.writeObject(serverIds);
  	    } catch (IOException e) {
  		throw new MarshalException("error marshalling arguments", e);
  	    }
  	    ref.invoke(call);
  	    int result;  	    		    
  	    try {
  		ObjectInput in = call.getInputStream();
  	        result = in.readInt();
  	    } catch (IOException e) {
  		throw new UnmarshalException("error unmarshalling return", e);
  	    } finally {
  		ref.done(call);
  	    }
  	    return result;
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
     * Fallback index 39, the last entry in operations. The arguments are written as int, boolean,
     * int, the order operations[39] lists them. The reflective path boxes them into Integer,
     * Boolean and Integer in the same order.
     */
    public int setAvailable(int groupId, boolean isAvailable, int configUpdateById) throws RemoteException {
  	try {
  	    if (useNewInvoke) {
	    Object result = ref.invoke(this, setAvailableMethod, new Object[] {
		new Integer(groupId),
		new Boolean(isAvailable),
		new Integer(configUpdateById)
	    }, -5521042591852255612L);
	    return ((Integer) result).intValue();
	} else {
	    RemoteCall call = ref.newCall(this, operations, 39, interfaceHash);
  	    try {
	        DataOutput out = call.getOutputStream();
  	        out.writeInt(groupId);
  	        out.writeBoolean(isAvailable);
  	        out.writeInt(configUpdateById);
  	    } catch (IOException e) {
  		throw new MarshalException("error marshalling arguments", e);
  	    }
  	    ref.invoke(call);
  	    int result;  	    		    
  	    try {
  		ObjectInput in = call.getInputStream();
  	        result = in.readInt();
  	    } catch (IOException e) {
  		throw new UnmarshalException("error unmarshalling return", e);
  	    } finally {
  		ref.done(call);
  	    }
  	    return result;
  	}
  	} catch (RuntimeException e) {
  	    throw e;
  	} catch (RemoteException e) {
  	    throw e;
  	} catch (Exception e) {
  	    throw new UnexpectedException("undeclared checked exception", e);
  	}
      }
}
