/*
 * Client-side proxy that turns each IGCDPReceiver call into a Java RMI request through the
 * inherited RemoteRef and returns the int the remote side sends back. A static initializer probes
 * once for the reflective RemoteRef.invoke form and caches the Method object of every interface
 * operation. The shared useNewInvoke flag then picks, on each call, either that reflective path
 * with a per-method long key or the older stream path built from an operations array index and
 * interfaceHash. Both paths let runtime and remote exceptions through and wrap any other checked
 * exception, so callers only have to handle RemoteException.
 */
package com.soltevo.contentdirector.Transport.GCDP.GCDPRmi.GCDPRmiReceiver;

import com.soltevo.contentdirector.Interfaces.BackEnd.IGCDPReceiver;
import com.soltevo.contentdirector.Objects.Common.DataProductDesc;
import com.soltevo.contentdirector.Objects.Common.HostAddress;
import com.soltevo.contentdirector.Objects.Common.HostDescriptor;
import com.soltevo.contentdirector.Objects.Common.HostInfo;
import com.soltevo.contentdirector.Objects.Common.NetSegmentConfig;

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

// RMI client stub for IGCDPReceiver.

public final class GCDPReceiverApi_Stub
    extends RemoteStub
    implements IGCDPReceiver, Remote
{
    /**
     * Fixed stream identifier for the stub, which is itself serializable, so a serialized stub can
     * be read back against this class; changing it breaks that.
     */
    private static final long serialVersionUID = 2;
    
    /**
     * Set only in the static block and read by all seven methods: true sends calls through the
     * cached Method fields, false through newCall with the operations array and interfaceHash.
     */
    private static boolean useNewInvoke;
    /**
     * Method objects for the remote operations, resolved in the static block; some may stay null
     * when useNewInvoke ends up false, and only the branch taken when it is true reads them.
     */
    private static Method $method_abortCA_0;
    private static Method $method_getCAReport_1;
    private static Method $method_getMcastGroupConfig_2;
    private static Method $method_getNetSegmentGroupConfig_3;
    private static Method $method_sendCA_4;
    private static Method $method_setMcastGroupConfig_5;
    private static Method $method_setNetSegmentGroupConfig_6;
    
    static {
	// One try covers both the probe and every interface lookup, so a NoSuchMethodException from
	// any of them lands in the catch and useNewInvoke ends false even after being set true.
	try {
	    // the newer RemoteRef.invoke(Remote, Method, Object[], long) is used when available
	    Class remoteRefClass = RemoteRef.class;
	    Class remoteClass = Remote.class;
	    Class methodClass = Method.class;
	    Class objectArrayClass = Object[].class;
	    // Throws NoSuchMethodException on a RemoteRef without the four-argument invoke; the
	    // returned Method is discarded because only its existence matters.
	    remoteRefClass.getMethod("invoke", new Class[] {
		remoteClass, methodClass, objectArrayClass, long.class
	    });
	    // Set before the interface lookups, so it stays true only if every getMethod below also
	    // succeeds.
	    useNewInvoke = true;
	    // Each parameter class list must match IGCDPReceiver's declared signature exactly, with
	    // primitives given as long.class or byte.class, or getMethod fails and the whole stub
	    // falls back to the stream path.
	    Class iGCDPReceiverClass = IGCDPReceiver.class;
	    Class hostDescriptorClass = HostDescriptor.class;
	    Class stringClass = String.class;
	    $method_abortCA_0 = iGCDPReceiverClass.getMethod("abortCA", new Class[] {
		hostDescriptorClass, stringClass, long.class, long.class
	    });
	    $method_getCAReport_1 = iGCDPReceiverClass.getMethod("getCAReport", new Class[] {
		hostDescriptorClass, stringClass, long.class, long.class
	    });
	    $method_getMcastGroupConfig_2 = iGCDPReceiverClass.getMethod("getMcastGroupConfig", new Class[] {
		hostDescriptorClass, long.class, stringClass
	    });
	    $method_getNetSegmentGroupConfig_3 = iGCDPReceiverClass.getMethod("getNetSegmentGroupConfig", new Class[] {
		hostDescriptorClass, long.class
	    });
	    Class hostAddressArrayClass = HostAddress[].class;
	    Class dataProductDescClass = DataProductDesc.class;
	    $method_sendCA_4 = iGCDPReceiverClass.getMethod("sendCA", new Class[] {
		hostAddressArrayClass, dataProductDescClass, long.class
	    });
	    Class hostInfoArrayClass = HostInfo[].class;
	    $method_setMcastGroupConfig_5 = iGCDPReceiverClass.getMethod("setMcastGroupConfig", new Class[] {
		hostDescriptorClass, byte.class, long.class, stringClass, hostInfoArrayClass
	    });
	    Class netSegmentConfigClass = NetSegmentConfig.class;
	    $method_setNetSegmentGroupConfig_6 = iGCDPReceiverClass.getMethod("setNetSegmentGroupConfig", new Class[] {
		hostDescriptorClass, byte.class, long.class, netSegmentConfigClass, hostInfoArrayClass
	    });
	} catch (NoSuchMethodException e) {
	    // In this fallback state every call marshals its arguments by hand through a RemoteCall.
	    useNewInvoke = false;
	}
    }
    
    // constructors
    public GCDPReceiverApi_Stub() {
	// Leaves the inherited reference unset; every method goes through ref, so a stub built this
	// way needs a reference before any call.
	super();
    }
    public GCDPReceiverApi_Stub(RemoteRef ref) {
	// Binds the stub to the reference that carries every call to the remote object.
	super(ref);
    }
    
    // methods from remote interfaces
    
    // implementation of abortCA(HostDescriptor, String, long, long)
    public int abortCA(HostDescriptor $param_HostDescriptor_1, String $param_String_2, long $param_long_3, long $param_long_4)
	throws RemoteException
    {
	// MarshalException and UnmarshalException thrown inside are RemoteExceptions, so the catches
	// below pass them through unchanged rather than wrapping them.
	try {
	    if (useNewInvoke) {
		// The long arguments are boxed as Long because this invoke takes an Object[]; the trailing
		// constant is the per-method key this form of invoke sends, and it must match what the
		// receiving side expects for abortCA.
		Object $result = ref.invoke(this, $method_abortCA_0, new Object[] {
		    $param_HostDescriptor_1,
		    $param_String_2, new Long($param_long_3), new Long($param_long_4)
		}, -5348897133230825310L);
		// The reply arrives boxed; the cast assumes an Integer, so any other reply type surfaces
		// as a ClassCastException.
		return ((Integer) $result).intValue();
	    } else {
		// Index 0 selects abortCA in the operations array; the index, the array order and
		// interfaceHash together identify the call, so reordering that array breaks this path.
		RemoteCall call = ref.newCall(this, operations, 0, interfaceHash);
		try {
		    // Arguments are written in declared order, with the longs as raw eight-byte values;
		    // the remote side reads them back in this same order, so the sequence cannot change.
		    ObjectOutput out = call.getOutputStream();
		    out.writeObject($param_HostDescriptor_1);
		    out.writeObject($param_String_2);
		    out.writeLong($param_long_3);
		    out.writeLong($param_long_4);
		} catch (IOException e) {
		    throw new MarshalException("error marshalling arguments", e);
		}
		// Sends the request and blocks for the reply before the result stream is opened.
		ref.invoke(call);
		try {
		    ObjectInput in = call.getInputStream();
		    return in.readInt();
		} catch (IOException e) {
		    throw new UnmarshalException("error unmarshalling return", e);
		} finally {
		    // Runs whether readInt succeeds or throws, releasing the call once its reply has been
		    // consumed.
		    ref.done(call);
		}
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    // RemoteRef.invoke declares Exception, so this catch exists to turn any other checked
	    // exception into a RemoteException subtype that fits the declared throws clause.
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of getCAReport(HostDescriptor, String, long, long)
    public int getCAReport(HostDescriptor $param_HostDescriptor_1, String $param_String_2, long $param_long_3, long $param_long_4)
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		Object $result = ref.invoke(this, $method_getCAReport_1, new Object[] {
		    $param_HostDescriptor_1,
		    $param_String_2, new Long($param_long_3), new Long($param_long_4)
		}, 1272537325260752841L);
		return ((Integer) $result).intValue();
	    } else {
		// Same marshalling layout as abortCA; only operation index 1 and the per-method key
		// differ, and they are all that tells the two calls apart.
		RemoteCall call = ref.newCall(this, operations, 1, interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    out.writeObject($param_HostDescriptor_1);
		    out.writeObject($param_String_2);
		    out.writeLong($param_long_3);
		    out.writeLong($param_long_4);
		} catch (IOException e) {
		    throw new MarshalException("error marshalling arguments", e);
		}
		ref.invoke(call);
		try {
		    ObjectInput in = call.getInputStream();
		    return in.readInt();
		} catch (IOException e) {
		    throw new UnmarshalException("error unmarshalling return", e);
		} finally {
		    ref.done(call);
		}
	    }
	} catch (RuntimeException e) {
	    // Runtime exceptions, including a ClassCastException from the result cast, leave
	    // unchanged.
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of getMcastGroupConfig(HostDescriptor, long, String)
    public int getMcastGroupConfig(HostDescriptor $param_HostDescriptor_1, long $param_long_2, String $param_String_3)
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		// Argument order here is descriptor, long, then String, matching the Method resolved for
		// getMcastGroupConfig, unlike the two CA calls that put the String second.
		Object $result = ref.invoke(this, $method_getMcastGroupConfig_2, new Object[] {
		    $param_HostDescriptor_1,
		    new Long($param_long_2),
		    $param_String_3
		}, -1201312711198326612L);
		return ((Integer) $result).intValue();
	    } else {
		RemoteCall call = ref.newCall(this, operations, 2, interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    out.writeObject($param_HostDescriptor_1);
		    // The writeObject, writeLong, writeObject sequence mirrors the signature; swapping any
		    // two would misalign what the receiving side reads.
		    out.writeLong($param_long_2);
		    out.writeObject($param_String_3);
		} catch (IOException e) {
		    throw new MarshalException("error marshalling arguments", e);
		}
		ref.invoke(call);
		try {
		    ObjectInput in = call.getInputStream();
		    return in.readInt();
		} catch (IOException e) {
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
    
    // implementation of getNetSegmentGroupConfig(HostDescriptor, long)
    public int getNetSegmentGroupConfig(HostDescriptor $param_HostDescriptor_1, long $param_long_2)
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		Object $result = ref.invoke(this, $method_getNetSegmentGroupConfig_3, new Object[] {
		    $param_HostDescriptor_1,
		    new Long($param_long_2)
		}, 9152833734930682755L);
		return ((Integer) $result).intValue();
	    } else {
		// Operation index 3; only two arguments are written, so the request body is the descriptor
		// object followed by eight bytes for the long.
		RemoteCall call = ref.newCall(this, operations, 3, interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    out.writeObject($param_HostDescriptor_1);
		    out.writeLong($param_long_2);
		} catch (IOException e) {
		    throw new MarshalException("error marshalling arguments", e);
		}
		ref.invoke(call);
		try {
		    ObjectInput in = call.getInputStream();
		    return in.readInt();
		} catch (IOException e) {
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
    
    // implementation of sendCA(HostAddress[], DataProductDesc, long)
    public int sendCA(HostAddress[] $param_arrayOf_HostAddress_1, DataProductDesc $param_DataProductDesc_2, long $param_long_3)
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		// No argument is checked here; whatever the array and descriptor hold, including null, is
		// passed on to be serialized as a single object each.
		Object $result = ref.invoke(this, $method_sendCA_4, new Object[] {
		    $param_arrayOf_HostAddress_1,
		    $param_DataProductDesc_2,
		    new Long($param_long_3)
		}, 8274737359472314706L);
		return ((Integer) $result).intValue();
	    } else {
		// Index 4 must stay aligned with the sendCA entry of the operations array, which lists the
		// HostAddress array type first.
		RemoteCall call = ref.newCall(this, operations, 4, interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    out.writeObject($param_arrayOf_HostAddress_1);
		    out.writeObject($param_DataProductDesc_2);
		    out.writeLong($param_long_3);
		} catch (IOException e) {
		    throw new MarshalException("error marshalling arguments", e);
		}
		ref.invoke(call);
		try {
		    ObjectInput in = call.getInputStream();
		    return in.readInt();
		} catch (IOException e) {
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
    
    // implementation of setMcastGroupConfig(HostDescriptor, byte, long, String, HostInfo[])
    public int setMcastGroupConfig(HostDescriptor $param_HostDescriptor_1, byte $param_byte_2, long $param_long_3, String $param_String_4, HostInfo[] $param_arrayOf_HostInfo_5)
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		// The byte parameter is boxed as Byte, since the Method resolved for this call declares
		// byte.class in that position.
		Object $result = ref.invoke(this, $method_setMcastGroupConfig_5, new Object[] {
		    $param_HostDescriptor_1,
		    new Byte($param_byte_2),
		    new Long($param_long_3), $param_String_4,
		    $param_arrayOf_HostInfo_5
		}, -3006337313391969716L);
		return ((Integer) $result).intValue();
	    } else {
		RemoteCall call = ref.newCall(this, operations, 5, interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    out.writeObject($param_HostDescriptor_1);
		    // writeByte emits a single byte between the descriptor object and the long, matching
		    // the signature order the receiving side expects.
		    out.writeByte($param_byte_2);
		    out.writeLong($param_long_3);
		    out.writeObject($param_String_4);
		    // The HostInfo array is written last as one object, so its element count travels
		    // inside the serialized array rather than as a separate value.
		    out.writeObject($param_arrayOf_HostInfo_5);
		} catch (IOException e) {
		    throw new MarshalException("error marshalling arguments", e);
		}
		ref.invoke(call);
		try {
		    ObjectInput in = call.getInputStream();
		    return in.readInt();
		} catch (IOException e) {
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
    
    // implementation of setNetSegmentGroupConfig(HostDescriptor, byte, long, NetSegmentConfig, HostInfo[])
    public int setNetSegmentGroupConfig(HostDescriptor $param_HostDescriptor_1, byte $param_byte_2, long $param_long_3, NetSegmentConfig $param_NetSegmentConfig_4, HostInfo[] $param_arrayOf_HostInfo_5)
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		// Five arguments as in setMcastGroupConfig, but a NetSegmentConfig object takes the
		// String's place; both keep the boxed byte and long in positions two and three.
		Object $result = ref.invoke(this, $method_setNetSegmentGroupConfig_6, new Object[] {
		    $param_HostDescriptor_1,
		    new Byte($param_byte_2),
		    new Long($param_long_3),
		    $param_NetSegmentConfig_4,
		    $param_arrayOf_HostInfo_5
		}, 3917345968734892393L);
		return ((Integer) $result).intValue();
	    } else {
		// Index 6 is the last entry of the operations array; adding an operation means appending
		// there and giving the new method its own matching index.
		RemoteCall call = ref.newCall(this, operations, 6, interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    out.writeObject($param_HostDescriptor_1);
		    out.writeByte($param_byte_2);
		    out.writeLong($param_long_3);
		    out.writeObject($param_NetSegmentConfig_4);
		    out.writeObject($param_arrayOf_HostInfo_5);
		} catch (IOException e) {
		    throw new MarshalException("error marshalling arguments", e);
		}
		ref.invoke(call);
		try {
		    ObjectInput in = call.getInputStream();
		    return in.readInt();
		} catch (IOException e) {
		    throw new UnmarshalException("error unmarshalling return", e);
		} finally {
		    // Releases the call even when readInt fails, so an unmarshalling error does not leave
		    // it held.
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
    
    // operations array
    private static final Operation[] operations = {
	new Operation("int abortCA(com.soltevo.contentdirector.Objects.Common.HostDescriptor, java.lang.String, long, long)"),
	new Operation("int getCAReport(com.soltevo.contentdirector.Objects.Common.HostDescriptor, java.lang.String, long, long)"),
	new Operation("int getMcastGroupConfig(com.soltevo.contentdirector.Objects.Common.HostDescriptor, long, java.lang.String)"),
	new Operation("int getNetSegmentGroupConfig(com.soltevo.contentdirector.Objects.Common.HostDescriptor, long)"),
	new Operation("int sendCA(com.soltevo.contentdirector.Objects.Common.HostAddress[], com.soltevo.contentdirector.Objects.Common.DataProductDesc, long)"),
	new Operation("int setMcastGroupConfig(com.soltevo.contentdirector.Objects.Common.HostDescriptor, byte, long, java.lang.String, com.soltevo.contentdirector.Objects.Common.HostInfo[])"),
	new Operation("int setNetSegmentGroupConfig(com.soltevo.contentdirector.Objects.Common.HostDescriptor, byte, long, com.soltevo.contentdirector.Objects.Common.NetSegmentConfig, com.soltevo.contentdirector.Objects.Common.HostInfo[])")
    };
    
    // interface hash
    private static final long interfaceHash = -7184465341874527445L;
}
