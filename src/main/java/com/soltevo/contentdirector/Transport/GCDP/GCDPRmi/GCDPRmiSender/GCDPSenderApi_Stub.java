/*
 * Client-side RMI proxy for the IGCDPSender remote interface: each of its six notify methods sends
 * its arguments to a remote object through the RemoteRef held by RemoteStub and returns the int
 * the remote side answers. The static initializer runs once, when the class loads, and picks one
 * of two call paths, recorded in useNewInvoke. One is the reflective RemoteRef.invoke(Remote,
 * Method, Object[], long) with cached Method handles and per-method hashes. The other is the
 * newCall, invoke, done sequence, which marshals arguments by hand against the operations table
 * and interfaceHash. Every method maps failures the same way, so callers see only RuntimeException
 * or RemoteException subclasses.
 */
package com.soltevo.contentdirector.Transport.GCDP.GCDPRmi.GCDPRmiSender;

import com.soltevo.contentdirector.Interfaces.FrontEnd.IGCDPSender;
import com.soltevo.contentdirector.Objects.Common.HostCAReport;
import com.soltevo.contentdirector.Objects.Common.HostDescriptor;
import com.soltevo.contentdirector.Objects.Common.HostInfo;
import com.soltevo.contentdirector.Objects.Common.NetSegmentConfig;

import java.io.IOException;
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

/**
 * Final stub whose only state is the remote reference inherited from RemoteStub, read as this.ref;
 * all other fields are static and shared by every instance.
 */
public final class GCDPSenderApi_Stub extends RemoteStub implements IGCDPSender, Remote {
    /**
     * The position of each entry is the operation number passed to newCall on the fallback path
     * (notifyCAReport is 0, notifyStatus is 5), so reordering this array without changing those
     * numbers would send calls to the wrong remote method.
     */
    private static final Operation[] operations = {new Operation("int notifyCAReport(int, com.soltevo.contentdirector.Objects.Common.HostDescriptor, java.lang.String, long, long, int, int, com.soltevo.contentdirector.Objects.Common.HostCAReport[])"), new Operation("int notifyCAStored(int, com.soltevo.contentdirector.Objects.Common.HostDescriptor, java.lang.String, long, long)"), new Operation("int notifyMcastGroupReport(int, com.soltevo.contentdirector.Objects.Common.HostDescriptor, long, java.lang.String, com.soltevo.contentdirector.Objects.Common.HostInfo[])"), new Operation("int notifyNetSegmentAlive(com.soltevo.contentdirector.Objects.Common.HostDescriptor, int)"), new Operation("int notifyNetSegmentGroupReport(int, long, com.soltevo.contentdirector.Objects.Common.NetSegmentConfig, com.soltevo.contentdirector.Objects.Common.HostInfo[])"), new Operation("int notifyStatus(com.soltevo.contentdirector.Objects.Common.HostDescriptor, int, int, int, int, java.lang.String)")};
    /**
     * Sent with every newCall on the fallback path so the receiving side can tell which interface
     * the operation numbers refer to; it is not used on the reflective path, which passes a
     * per-method hash instead.
     */
    private static final long interfaceHash = 5787161890660301410L;
    /**
     * Fixed so that a serialized stub stays compatible with a stub class of the same value on the
     * other end.
     */
    private static final long serialVersionUID = 2;
    /**
     * These Class caches start null and are filled the first time the static block needs each
     * type; every later lookup reuses the stored Class instead of calling Class.forName again.
     */
    static Class class$java$rmi$server$RemoteRef;
    static Class class$java$rmi$Remote;
    static Class class$java$lang$reflect$Method;
    static Class class$$Ljava$lang$Object;
    static Class class$com$netapp$contentdirector$Interfaces$FrontEnd$IGCDPSender;
    static Class class$com$netapp$contentdirector$Objects$Common$HostDescriptor;
    static Class class$java$lang$String;
    static Class class$$Lcom$netapp$contentdirector$Objects$Common$HostCAReport;
    static Class class$$Lcom$netapp$contentdirector$Objects$Common$HostInfo;
    static Class class$com$netapp$contentdirector$Objects$Common$NetSegmentConfig;
    /**
     * Written only by the static block. It stays true only if RemoteRef has the four-argument
     * invoke and all six interface methods resolve; any NoSuchMethodException resets it to false.
     */
    private static boolean useNewInvoke;
    /**
     * Method handles passed to the reflective invoke; a handle may be set while useNewInvoke is
     * false, when a later lookup failed, but it is read only when useNewInvoke is true.
     */
    private static Method $method_notifyCAReport_0;
    private static Method $method_notifyCAStored_1;
    private static Method $method_notifyMcastGroupReport_2;
    private static Method $method_notifyNetSegmentAlive_3;
    private static Method $method_notifyNetSegmentGroupReport_4;
    private static Method $method_notifyStatus_5;

    /**
     * Creates a stub with no remote reference attached; calls need this.ref to be set before use.
     */
    public GCDPSenderApi_Stub() {
    }

    /**
     * Binds the stub to the given reference, through which every call below is sent.
     */
    public GCDPSenderApi_Stub(RemoteRef ref) {
        super(ref);
    }

    @Override // com.soltevo.contentdirector.Interfaces.FrontEnd.IGCDPSender
    public int notifyCAReport(int serviceIndex, HostDescriptor hostDescriptor, String CAPath, long sn, long xml_sn, int network_id, int status, HostCAReport[] report) throws RemoteException {
        // Any exception from either call path reaches the catch clauses at the end of this try.
        try {
            if (useNewInvoke) {
                // Primitives are boxed because the reflective invoke takes an Object[]; the remote
                // int result comes back as an Integer and is unboxed. The long literal is the
                // method hash that identifies notifyCAReport to the remote side.
                return ((Integer) this.ref.invoke(this, $method_notifyCAReport_0, new Object[]{new Integer(serviceIndex), hostDescriptor, CAPath, new Long(sn), new Long(xml_sn), new Integer(network_id), new Integer(status), report}, 3112223870968423371L)).intValue();
            }
            // Operation number 0 matches the first entry of operations, the notifyCAReport
            // signature.
            RemoteCall call = this.ref.newCall(this, operations, 0, interfaceHash);
            try {
                ObjectOutput out = call.getOutputStream();
                // Arguments are written in declaration order with the matching primitive or object
                // writer (int, object, object, long, long, int, int, array), and the receiving
                // side must read them back in exactly this order and type.
                out.writeInt(serviceIndex);
                out.writeObject(hostDescriptor);
                out.writeObject(CAPath);
                out.writeLong(sn);
                out.writeLong(xml_sn);
                out.writeInt(network_id);
                out.writeInt(status);
                out.writeObject(report);
            } catch (IOException e) {
                // A write failure becomes a MarshalException, a RemoteException, so it passes
                // through the RemoteException catch below unchanged.
                throw new MarshalException("error marshalling arguments", e);
            }
            // Sends the marshalled call and waits for the reply before the return value is read.
            this.ref.invoke(call);
            try {
                // The remote result is a single int read from the reply stream.
                return call.getInputStream().readInt();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            } finally {
                // Releases the call whether the read succeeds or fails, and only after the return
                // value has been taken from the stream.
                this.ref.done(call);
            }
        } catch (RuntimeException e) {
            // Unchecked exceptions are rethrown as is, so they are not wrapped by the generic
            // Exception catch below.
            throw e;
        } catch (RemoteException e) {
            // RemoteException, including the Marshal and Unmarshal cases above, is declared by the
            // interface and is rethrown unchanged.
            throw e;
        } catch (Exception e) {
            // Any other checked exception, which the invoke calls may throw but this method cannot
            // declare, is wrapped so the caller still sees a RemoteException.
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    @Override // com.soltevo.contentdirector.Interfaces.FrontEnd.IGCDPSender
    public int notifyCAStored(int service_index, HostDescriptor hostDescriptor, String CAPath, long xml_sn, long dir_sn) throws RemoteException {
        try {
            if (useNewInvoke) {
                // Five arguments with the int and two longs boxed; the hash literal selects
                // notifyCAStored on the reflective path.
                return ((Integer) this.ref.invoke(this, $method_notifyCAStored_1, new Object[]{new Integer(service_index), hostDescriptor, CAPath, new Long(xml_sn), new Long(dir_sn)}, 2834975728054540621L)).intValue();
            }
            // Operation number 1 is the notifyCAStored signature in operations.
            RemoteCall call = this.ref.newCall(this, operations, 1, interfaceHash);
            try {
                ObjectOutput out = call.getOutputStream();
                // Write order (int, object, object, long, long) follows the parameter list and
                // must match the reader on the remote side.
                out.writeInt(service_index);
                out.writeObject(hostDescriptor);
                out.writeObject(CAPath);
                out.writeLong(xml_sn);
                out.writeLong(dir_sn);
            } catch (IOException e) {
                throw new MarshalException("error marshalling arguments", e);
            }
            // Runs only after all five arguments are marshalled, because a MarshalException above
            // leaves this method first.
            this.ref.invoke(call);
            try {
                return call.getInputStream().readInt();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            } finally {
                // Releases the call after the int result has been read or its read has failed.
                this.ref.done(call);
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            // Non-remote checked exceptions are wrapped so the interface's RemoteException
            // contract holds.
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    @Override // com.soltevo.contentdirector.Interfaces.FrontEnd.IGCDPSender
    public int notifyMcastGroupReport(int service_index, HostDescriptor hostDescriptor, long expiration_interval, String multicastgroupname, HostInfo[] hostinfos) throws RemoteException {
        try {
            if (useNewInvoke) {
                // expiration_interval is boxed as a Long and the host array is passed as one
                // object element, not spread into separate arguments.
                return ((Integer) this.ref.invoke(this, $method_notifyMcastGroupReport_2, new Object[]{new Integer(service_index), hostDescriptor, new Long(expiration_interval), multicastgroupname, hostinfos}, -2203876875500459715L)).intValue();
            }
            // Operation number 2 is the notifyMcastGroupReport signature in operations.
            RemoteCall call = this.ref.newCall(this, operations, 2, interfaceHash);
            try {
                ObjectOutput out = call.getOutputStream();
                // Written as int, object, long, object, array; the long comes before the group
                // name here, unlike in notifyCAStored, so each method's order must be kept
                // separately.
                out.writeInt(service_index);
                out.writeObject(hostDescriptor);
                out.writeLong(expiration_interval);
                out.writeObject(multicastgroupname);
                out.writeObject(hostinfos);
            } catch (IOException e) {
                throw new MarshalException("error marshalling arguments", e);
            }
            // Sends the call once the arguments are marshalled and blocks until the reply arrives.
            this.ref.invoke(call);
            try {
                return call.getInputStream().readInt();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            } finally {
                // The call is released in every outcome of the return read.
                this.ref.done(call);
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            // Wraps any remaining checked exception so only RemoteException types leave the
            // method.
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    @Override // com.soltevo.contentdirector.Interfaces.FrontEnd.IGCDPSender
    public int notifyNetSegmentAlive(HostDescriptor hostDescriptor, int Period) throws RemoteException {
        try {
            if (useNewInvoke) {
                // Only two arguments, with Period boxed as an Integer after the descriptor.
                return ((Integer) this.ref.invoke(this, $method_notifyNetSegmentAlive_3, new Object[]{hostDescriptor, new Integer(Period)}, -8884966457931068922L)).intValue();
            }
            // Operation number 3 is the notifyNetSegmentAlive signature in operations.
            RemoteCall call = this.ref.newCall(this, operations, 3, interfaceHash);
            try {
                ObjectOutput out = call.getOutputStream();
                // The descriptor goes first here, before the int, so the order differs from the
                // methods that open with an index.
                out.writeObject(hostDescriptor);
                out.writeInt(Period);
            } catch (IOException e) {
                throw new MarshalException("error marshalling arguments", e);
            }
            // Sends the two marshalled arguments and waits for the remote reply.
            this.ref.invoke(call);
            try {
                return call.getInputStream().readInt();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            } finally {
                // Releases the call after reading the reply, even on failure.
                this.ref.done(call);
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            // Wraps undeclared checked exceptions in UnexpectedException, a RemoteException
            // subclass.
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    @Override // com.soltevo.contentdirector.Interfaces.FrontEnd.IGCDPSender
    public int notifyNetSegmentGroupReport(int service_index, long expiration_interval, NetSegmentConfig config, HostInfo[] hostinfos) throws RemoteException {
        try {
            if (useNewInvoke) {
                // This method takes no HostDescriptor; the Object[] carries index, interval,
                // config and hosts in that order.
                return ((Integer) this.ref.invoke(this, $method_notifyNetSegmentGroupReport_4, new Object[]{new Integer(service_index), new Long(expiration_interval), config, hostinfos}, 3919283256899862616L)).intValue();
            }
            // Operation number 4 is the notifyNetSegmentGroupReport signature in operations.
            RemoteCall call = this.ref.newCall(this, operations, 4, interfaceHash);
            try {
                ObjectOutput out = call.getOutputStream();
                // Written as int, long, object, array, mirroring the parameter list and the Class
                // array built for this method in the static block.
                out.writeInt(service_index);
                out.writeLong(expiration_interval);
                out.writeObject(config);
                out.writeObject(hostinfos);
            } catch (IOException e) {
                throw new MarshalException("error marshalling arguments", e);
            }
            // Sends the call and waits for the int reply.
            this.ref.invoke(call);
            try {
                return call.getInputStream().readInt();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            } finally {
                // Releases the call whether the reply read succeeded or not.
                this.ref.done(call);
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            // Wraps any other checked exception so callers see a RemoteException.
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    @Override // com.soltevo.contentdirector.Interfaces.FrontEnd.IGCDPSender
    public int notifyStatus(HostDescriptor hostDescriptor, int serviceIndex, int probeStatus, int httpStatus, int beaconStatus, String message) throws RemoteException {
        try {
            if (useNewInvoke) {
                // Six arguments with the four ints boxed; the message string is passed as is.
                return ((Integer) this.ref.invoke(this, $method_notifyStatus_5, new Object[]{hostDescriptor, new Integer(serviceIndex), new Integer(probeStatus), new Integer(httpStatus), new Integer(beaconStatus), message}, -2605248819688867479L)).intValue();
            }
            // Operation number 5 is the last entry in operations, the notifyStatus signature.
            RemoteCall call = this.ref.newCall(this, operations, 5, interfaceHash);
            try {
                ObjectOutput out = call.getOutputStream();
                // Written as object, four ints, object; the three status ints must keep their
                // relative order, since they share a type and a swap would go unnoticed on the
                // wire.
                out.writeObject(hostDescriptor);
                out.writeInt(serviceIndex);
                out.writeInt(probeStatus);
                out.writeInt(httpStatus);
                out.writeInt(beaconStatus);
                out.writeObject(message);
            } catch (IOException e) {
                throw new MarshalException("error marshalling arguments", e);
            }
            // Sends the marshalled status and waits for the reply.
            this.ref.invoke(call);
            try {
                return call.getInputStream().readInt();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            } finally {
                // Releases the call after the reply read in every case.
                this.ref.done(call);
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            // Wraps undeclared checked exceptions in the same way as the other five methods.
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Loads a class by name and turns ClassNotFoundException into NoClassDefFoundError, so a
     * missing class makes the whole stub class fail to initialize instead of falling back to the
     * newCall path.
     */
    static Class class$(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    // Use the method-based RemoteRef.invoke when it exists, otherwise fall back to operation-based calls.
    static {
        try {
            // Each lookup follows one pattern: use the cached Class if it is set, otherwise load
            // it by name, then store it back into the cache.
            Class remoteRefClass = class$java$rmi$server$RemoteRef != null ? class$java$rmi$server$RemoteRef : class$("java.rmi.server.RemoteRef");
            class$java$rmi$server$RemoteRef = remoteRefClass;
            Class[] invokeParams = new Class[4];
            invokeParams[0] = class$java$rmi$Remote != null ? class$java$rmi$Remote : class$("java.rmi.Remote");
            class$java$rmi$Remote = invokeParams[0];
            invokeParams[1] = class$java$lang$reflect$Method != null ? class$java$lang$reflect$Method : class$("java.lang.reflect.Method");
            class$java$lang$reflect$Method = invokeParams[1];
            // The name with a leading bracket and L prefix is the JVM name for an Object array,
            // the third parameter type of the reflective invoke.
            invokeParams[2] = class$$Ljava$lang$Object != null ? class$$Ljava$lang$Object : class$("[Ljava.lang.Object;");
            class$$Ljava$lang$Object = invokeParams[2];
            // Long.TYPE is the primitive long class; the probed invoke must take a primitive long
            // hash, not a boxed Long.
            invokeParams[3] = Long.TYPE;
            // The return value is discarded, because only whether the method exists matters; if it
            // is absent, NoSuchMethodException jumps straight to the catch and the remaining
            // lookups never run.
            remoteRefClass.getMethod("invoke", invokeParams);
            // Set before the interface lookups, so a failing lookup below must reset it in the
            // catch clause.
            useNewInvoke = true;
            Class notifyCAReportOwner = class$com$netapp$contentdirector$Interfaces$FrontEnd$IGCDPSender != null ? class$com$netapp$contentdirector$Interfaces$FrontEnd$IGCDPSender : class$("com.soltevo.contentdirector.Interfaces.FrontEnd.IGCDPSender");
            class$com$netapp$contentdirector$Interfaces$FrontEnd$IGCDPSender = notifyCAReportOwner;
            // The eight parameter types must match the interface declaration exactly, including
            // primitive versus boxed, or getMethod throws NoSuchMethodException.
            Class[] notifyCAReportParams = new Class[8];
            notifyCAReportParams[0] = Integer.TYPE;
            notifyCAReportParams[1] = class$com$netapp$contentdirector$Objects$Common$HostDescriptor != null ? class$com$netapp$contentdirector$Objects$Common$HostDescriptor : class$("com.soltevo.contentdirector.Objects.Common.HostDescriptor");
            class$com$netapp$contentdirector$Objects$Common$HostDescriptor = notifyCAReportParams[1];
            notifyCAReportParams[2] = class$java$lang$String != null ? class$java$lang$String : class$("java.lang.String");
            class$java$lang$String = notifyCAReportParams[2];
            notifyCAReportParams[3] = Long.TYPE;
            notifyCAReportParams[4] = Long.TYPE;
            notifyCAReportParams[5] = Integer.TYPE;
            notifyCAReportParams[6] = Integer.TYPE;
            // An array type is looked up by its JVM array name, here an array of HostCAReport.
            notifyCAReportParams[7] = class$$Lcom$netapp$contentdirector$Objects$Common$HostCAReport != null ? class$$Lcom$netapp$contentdirector$Objects$Common$HostCAReport : class$("[Lcom.soltevo.contentdirector.Objects.Common.HostCAReport;");
            class$$Lcom$netapp$contentdirector$Objects$Common$HostCAReport = notifyCAReportParams[7];
            $method_notifyCAReport_0 = notifyCAReportOwner.getMethod("notifyCAReport", notifyCAReportParams);
            Class notifyCAStoredOwner = class$com$netapp$contentdirector$Interfaces$FrontEnd$IGCDPSender != null ? class$com$netapp$contentdirector$Interfaces$FrontEnd$IGCDPSender : class$("com.soltevo.contentdirector.Interfaces.FrontEnd.IGCDPSender");
            class$com$netapp$contentdirector$Interfaces$FrontEnd$IGCDPSender = notifyCAStoredOwner;
            // The five types follow notifyCAStored's parameters in order: int, HostDescriptor,
            // String, long, long.
            Class[] notifyCAStoredParams = new Class[5];
            notifyCAStoredParams[0] = Integer.TYPE;
            notifyCAStoredParams[1] = class$com$netapp$contentdirector$Objects$Common$HostDescriptor != null ? class$com$netapp$contentdirector$Objects$Common$HostDescriptor : class$("com.soltevo.contentdirector.Objects.Common.HostDescriptor");
            class$com$netapp$contentdirector$Objects$Common$HostDescriptor = notifyCAStoredParams[1];
            notifyCAStoredParams[2] = class$java$lang$String != null ? class$java$lang$String : class$("java.lang.String");
            class$java$lang$String = notifyCAStoredParams[2];
            notifyCAStoredParams[3] = Long.TYPE;
            notifyCAStoredParams[4] = Long.TYPE;
            $method_notifyCAStored_1 = notifyCAStoredOwner.getMethod("notifyCAStored", notifyCAStoredParams);
            Class notifyMcastGroupReportOwner = class$com$netapp$contentdirector$Interfaces$FrontEnd$IGCDPSender != null ? class$com$netapp$contentdirector$Interfaces$FrontEnd$IGCDPSender : class$("com.soltevo.contentdirector.Interfaces.FrontEnd.IGCDPSender");
            class$com$netapp$contentdirector$Interfaces$FrontEnd$IGCDPSender = notifyMcastGroupReportOwner;
            // notifyMcastGroupReport places a long before the String, so the third entry is the
            // primitive long type.
            Class[] notifyMcastGroupReportParams = new Class[5];
            notifyMcastGroupReportParams[0] = Integer.TYPE;
            notifyMcastGroupReportParams[1] = class$com$netapp$contentdirector$Objects$Common$HostDescriptor != null ? class$com$netapp$contentdirector$Objects$Common$HostDescriptor : class$("com.soltevo.contentdirector.Objects.Common.HostDescriptor");
            class$com$netapp$contentdirector$Objects$Common$HostDescriptor = notifyMcastGroupReportParams[1];
            notifyMcastGroupReportParams[2] = Long.TYPE;
            notifyMcastGroupReportParams[3] = class$java$lang$String != null ? class$java$lang$String : class$("java.lang.String");
            class$java$lang$String = notifyMcastGroupReportParams[3];
            // Loads and caches the HostInfo array class, which the notifyNetSegmentGroupReport
            // lookup below then reuses.
            notifyMcastGroupReportParams[4] = class$$Lcom$netapp$contentdirector$Objects$Common$HostInfo != null ? class$$Lcom$netapp$contentdirector$Objects$Common$HostInfo : class$("[Lcom.soltevo.contentdirector.Objects.Common.HostInfo;");
            class$$Lcom$netapp$contentdirector$Objects$Common$HostInfo = notifyMcastGroupReportParams[4];
            $method_notifyMcastGroupReport_2 = notifyMcastGroupReportOwner.getMethod("notifyMcastGroupReport", notifyMcastGroupReportParams);
            Class notifyNetSegmentAliveOwner = class$com$netapp$contentdirector$Interfaces$FrontEnd$IGCDPSender != null ? class$com$netapp$contentdirector$Interfaces$FrontEnd$IGCDPSender : class$("com.soltevo.contentdirector.Interfaces.FrontEnd.IGCDPSender");
            class$com$netapp$contentdirector$Interfaces$FrontEnd$IGCDPSender = notifyNetSegmentAliveOwner;
            // Two types: the descriptor first, then a primitive int.
            Class[] notifyNetSegmentAliveParams = new Class[2];
            notifyNetSegmentAliveParams[0] = class$com$netapp$contentdirector$Objects$Common$HostDescriptor != null ? class$com$netapp$contentdirector$Objects$Common$HostDescriptor : class$("com.soltevo.contentdirector.Objects.Common.HostDescriptor");
            class$com$netapp$contentdirector$Objects$Common$HostDescriptor = notifyNetSegmentAliveParams[0];
            notifyNetSegmentAliveParams[1] = Integer.TYPE;
            $method_notifyNetSegmentAlive_3 = notifyNetSegmentAliveOwner.getMethod("notifyNetSegmentAlive", notifyNetSegmentAliveParams);
            Class notifyNetSegmentGroupReportOwner = class$com$netapp$contentdirector$Interfaces$FrontEnd$IGCDPSender != null ? class$com$netapp$contentdirector$Interfaces$FrontEnd$IGCDPSender : class$("com.soltevo.contentdirector.Interfaces.FrontEnd.IGCDPSender");
            class$com$netapp$contentdirector$Interfaces$FrontEnd$IGCDPSender = notifyNetSegmentGroupReportOwner;
            // No HostDescriptor for this method; the four types are int, long, NetSegmentConfig
            // and the HostInfo array.
            Class[] notifyNetSegmentGroupReportParams = new Class[4];
            notifyNetSegmentGroupReportParams[0] = Integer.TYPE;
            notifyNetSegmentGroupReportParams[1] = Long.TYPE;
            notifyNetSegmentGroupReportParams[2] = class$com$netapp$contentdirector$Objects$Common$NetSegmentConfig != null ? class$com$netapp$contentdirector$Objects$Common$NetSegmentConfig : class$("com.soltevo.contentdirector.Objects.Common.NetSegmentConfig");
            class$com$netapp$contentdirector$Objects$Common$NetSegmentConfig = notifyNetSegmentGroupReportParams[2];
            notifyNetSegmentGroupReportParams[3] = class$$Lcom$netapp$contentdirector$Objects$Common$HostInfo != null ? class$$Lcom$netapp$contentdirector$Objects$Common$HostInfo : class$("[Lcom.soltevo.contentdirector.Objects.Common.HostInfo;");
            class$$Lcom$netapp$contentdirector$Objects$Common$HostInfo = notifyNetSegmentGroupReportParams[3];
            $method_notifyNetSegmentGroupReport_4 = notifyNetSegmentGroupReportOwner.getMethod("notifyNetSegmentGroupReport", notifyNetSegmentGroupReportParams);
            Class notifyStatusOwner = class$com$netapp$contentdirector$Interfaces$FrontEnd$IGCDPSender != null ? class$com$netapp$contentdirector$Interfaces$FrontEnd$IGCDPSender : class$("com.soltevo.contentdirector.Interfaces.FrontEnd.IGCDPSender");
            class$com$netapp$contentdirector$Interfaces$FrontEnd$IGCDPSender = notifyStatusOwner;
            // Six types: HostDescriptor, four primitive ints and a String.
            Class[] notifyStatusParams = new Class[6];
            notifyStatusParams[0] = class$com$netapp$contentdirector$Objects$Common$HostDescriptor != null ? class$com$netapp$contentdirector$Objects$Common$HostDescriptor : class$("com.soltevo.contentdirector.Objects.Common.HostDescriptor");
            class$com$netapp$contentdirector$Objects$Common$HostDescriptor = notifyStatusParams[0];
            notifyStatusParams[1] = Integer.TYPE;
            notifyStatusParams[2] = Integer.TYPE;
            notifyStatusParams[3] = Integer.TYPE;
            notifyStatusParams[4] = Integer.TYPE;
            notifyStatusParams[5] = class$java$lang$String != null ? class$java$lang$String : class$("java.lang.String");
            class$java$lang$String = notifyStatusParams[5];
            $method_notifyStatus_5 = notifyStatusOwner.getMethod("notifyStatus", notifyStatusParams);
        } catch (NoSuchMethodException e) {
            // Reached when the four-argument invoke is missing or any interface method fails to
            // resolve; every call then uses the newCall path.
            useNewInvoke = false;
        }
    }
}
