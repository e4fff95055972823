/*
 * Client-side proxy for a remote LbmStandardApi: calling serverAdd or serverRemove sends the two
 * arguments to the remote object through its RemoteRef and returns the int the server wrote. The
 * static initializer decides once, when the class loads, which calling form every call uses. If
 * the runtime has it, calls go through the reflective RemoteRef.invoke with a per-method hash.
 * Otherwise each call is a RemoteCall built from the operation index and interfaceHash, which
 * LbmStandardApi_Skel decodes.
 */
package com.soltevo.contentdirector.LbManager;

import com.soltevo.contentdirector.Interfaces.FrontEnd.ILbmStandard;
import com.soltevo.contentdirector.Objects.FrontEnd.NetsegBalancer;
import com.soltevo.contentdirector.Objects.FrontEnd.Server;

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
import java.rmi.server.RemoteObject;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;

public final class LbmStandardApi_Stub
    extends RemoteStub
    implements ILbmStandard, Remote
{
    /**
     * The order must match the skeleton's array, because the fallback path sends only the index: 0
     * for serverAdd, 1 for serverRemove.
     */
    private static final Operation[] operations = {
	new Operation("int serverAdd(com.soltevo.contentdirector.Objects.FrontEnd.NetsegBalancer, com.soltevo.contentdirector.Objects.FrontEnd.Server)"),
	new Operation("int serverRemove(com.soltevo.contentdirector.Objects.FrontEnd.NetsegBalancer, com.soltevo.contentdirector.Objects.FrontEnd.Server)")
    };
    
    private static final long interfaceHash = -5025938285637315233L;
    
    private static final long serialVersionUID = 2L;
    
    // constructors
    public LbmStandardApi_Stub() {
	super();
    }
    
    /**
     * Attaches the RemoteRef that every remote call below goes through.
     */
    public LbmStandardApi_Stub(RemoteRef ref) {
	super(ref);
    }
    
    // methods from remote interfaces
    
    // implementation of serverAdd(NetsegBalancer, Server)
    public int serverAdd(NetsegBalancer $param_NetsegBalancer_1,
			 Server $param_Server_2)
	throws RemoteException
    {
	try {
	    // On the reflective path the runtime marshals the arguments and returns the result as an
	    // Integer, which is unboxed here. The long is the method hash that the skeleton maps to
	    // operation 0.
	    if (useNewInvoke) {
		Object $result = ref.invoke(this, $method_serverAdd_0,
					    new Object[] {
						$param_NetsegBalancer_1,
						$param_Server_2 },
					    -7742347046874610798L);
		return ((Integer) $result).intValue();
	    } else {
		// Fallback path: opens a call for operation 0 under the interface hash, writes both
		// arguments in the order the skeleton reads them, sends the call, then reads the int
		// result.
		RemoteCall call = ref.newCall((RemoteObject) this,
					      operations, 0,
					      interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		
		    out.writeObject($param_NetsegBalancer_1);
		    out.writeObject($param_Server_2);
		} catch (IOException e) {
		    throw new MarshalException("error marshalling arguments",
					       e);
		}
		// Sends the call and waits for the reply; an exception raised on the server side is
		// rethrown from here.
		ref.invoke(call);
		try {
		    ObjectInput in = call.getInputStream();
		    int $result = in.readInt();
		    return $result;
		} catch (IOException e) {
		    throw new UnmarshalException("error unmarshalling return",
						 e);
		} finally {
		    // Releases the call in finally, whether or not reading the result succeeded.
		    ref.done(call);
		}
	    }
	} catch (RuntimeException e) {
	    // RuntimeException and RemoteException pass through unchanged. Any other checked
	    // exception, which serverAdd does not declare, is wrapped in UnexpectedException below.
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of serverRemove(NetsegBalancer, Server)
    public int serverRemove(NetsegBalancer $param_NetsegBalancer_1,
			    Server $param_Server_2)
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		// Same as serverAdd but with serverRemove's method hash, which the skeleton maps to
		// operation 1.
		Object $result = ref.invoke(this, $method_serverRemove_1,
					    new Object[] {
						$param_NetsegBalancer_1,
						$param_Server_2 },
					    3266470210649426794L);
		return ((Integer) $result).intValue();
	    } else {
		// The fallback sends operation index 1 so that the skeleton selects serverRemove.
		RemoteCall call = ref.newCall((RemoteObject) this,
					      operations, 1,
					      interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		
		    out.writeObject($param_NetsegBalancer_1);
		    out.writeObject($param_Server_2);
		} catch (IOException e) {
		    throw new MarshalException("error marshalling arguments",
					       e);
		}
		ref.invoke(call);
		try {
		    ObjectInput in = call.getInputStream();
		    int $result = in.readInt();
		    return $result;
		} catch (IOException e) {
		    throw new UnmarshalException("error unmarshalling return",
						 e);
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
    
    // static members
    private static boolean useNewInvoke;
    private static java.lang.reflect.Method $method_serverAdd_0;
    private static java.lang.reflect.Method $method_serverRemove_1;
    
    static {
	try {
	    // probe for the reflective invoke(Remote, Method, Object[], long) form
	    (Class.forName("java.rmi.server.RemoteRef")).getMethod("invoke", new Class[] { Class.forName("java.rmi.Remote"), Class.forName("java.lang.reflect.Method"), Class.forName("[Ljava.lang.Object;"), Long.TYPE });
	    // Reached only when the probe succeeded. The two Method objects are looked up only here
	    // because only the reflective path uses them.
	    useNewInvoke = true;
	    $method_serverAdd_0 = (Class.forName("com.soltevo.contentdirector.Interfaces.FrontEnd.ILbmStandard")).getMethod("serverAdd", new Class[] { Class.forName("com.soltevo.contentdirector.Objects.FrontEnd.NetsegBalancer"), Class.forName("com.soltevo.contentdirector.Objects.FrontEnd.Server") });
	    $method_serverRemove_1 = (Class.forName("com.soltevo.contentdirector.Interfaces.FrontEnd.ILbmStandard")).getMethod("serverRemove", new Class[] { Class.forName("com.soltevo.contentdirector.Objects.FrontEnd.NetsegBalancer"), Class.forName("com.soltevo.contentdirector.Objects.FrontEnd.Server") });
	}
	catch (NoSuchMethodException e) {
	    // On this path both Method fields stay null, and since useNewInvoke is false they are
	    // never read.
	    useNewInvoke = false;
	}
	catch (ClassNotFoundException e) {
	    // A missing interface or parameter class makes the stub class fail to load, rather than
	    // failing later on the first call.
	    throw new NoClassDefFoundError(e.getMessage());
	}
    }
}
