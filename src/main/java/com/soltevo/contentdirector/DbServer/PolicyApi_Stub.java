/*
 * Forwards every IPolicy call to a remote object through the RemoteRef inherited from RemoteStub,
 * so callers use it as a local IPolicy while the work runs on the other end. Each method picks one
 * of two call styles by the static useNewInvoke flag, which the static initializer sets once. One
 * style is the reflective RemoteRef.invoke with a cached Method and a per-method long; the other
 * opens a RemoteCall by an index into operations, writes the arguments, invokes, reads the result
 * and releases the call. The operations array, the $method fields and the index each method passes
 * to newCall must stay in step with IPolicy's signatures. Call failures reach the caller as
 * RemoteException subclasses or runtime exceptions.
 */
package com.soltevo.contentdirector.DbServer;

import com.soltevo.contentdirector.Interfaces.FrontEnd.IPolicy;
import com.soltevo.contentdirector.Objects.FrontEnd.CompressionType;
import com.soltevo.contentdirector.Objects.FrontEnd.Contact;
import com.soltevo.contentdirector.Objects.FrontEnd.Policy;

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
 * Implements IPolicy purely by delegation and keeps no per-instance state beyond the inherited
 * ref, so all instances share the static lookup data below.
 */
public final class PolicyApi_Stub extends RemoteStub implements IPolicy, Remote {
    /**
     * Signature strings of the 26 remote methods. A method's position here is the operation number
     * it passes to newCall; for example, contactAdd(int, Contact) sits at index 11 and its stub
     * passes 11. Reordering or inserting entries without updating every newCall index would run a
     * different method on the receiving side.
     */
    private static final Operation[] operations = {new Operation("int cacheIgnoreAdd(int, com.soltevo.contentdirector.Objects.FrontEnd.CompressionType)"),
        new Operation("int cacheIgnoreAdd(int, java.util.Vector)"), new Operation("java.util.Vector cacheIgnoreGetAll(int)"),
        new Operation("int cacheIgnoreRemove(int, int)"), new Operation("int cacheIgnoreRemoveAll(int)"),
        new Operation("int compressionAdd(int, com.soltevo.contentdirector.Objects.FrontEnd.CompressionType)"),
        new Operation("int compressionAdd(int, java.util.Vector)"), new Operation("java.util.Vector compressionGetAll(int)"),
        new Operation("int compressionRemove(int, int)"), new Operation("int compressionRemoveAll(int)"),
        new Operation("int contactAdd(int, int)"), new Operation("int contactAdd(int, com.soltevo.contentdirector.Objects.FrontEnd.Contact)"),
        new Operation("int contactAdd(int, java.util.Vector)"), new Operation("java.util.Vector contactGetAll(int)"),
        new Operation("int contactRemove(int, int)"), new Operation("int contactRemoveAll(int)"),
        new Operation("int create(com.soltevo.contentdirector.Objects.FrontEnd.Policy)"), new Operation("int delete(int)"),
        new Operation("int deletePerm(int)"), new Operation("com.soltevo.contentdirector.Objects.FrontEnd.Policy get(int)"),
        new Operation("java.util.Vector getAll()"), new Operation("com.soltevo.contentdirector.Objects.FrontEnd.Policy getDefault()"),
        new Operation("com.soltevo.contentdirector.Objects.FrontEnd.Policy getForJob(int)"), new Operation("com.soltevo.contentdirector.Objects.FrontEnd.Policy getSimple(int)"),
        new Operation("boolean hasPermissions(int, int, int)"), new Operation("int modify(com.soltevo.contentdirector.Objects.FrontEnd.Policy)")};
    /**
     * Sent with every operation-based call alongside the operation index, identifying the IPolicy
     * interface to the receiving side; the reflective path does not use it and sends each method's
     * own long instead.
     */
    private static final long interfaceHash = -7360603726148773409L;
    /**
     * Fixes the serialized form of stub instances; a stub passed between processes deserializes
     * only where this class carries the same value.
     */
    private static final long serialVersionUID = 2;
    /**
     * Assigned only in the static initializer, before any instance method can run, and read by
     * every remote method to choose the call style; it stays false when any reflective lookup
     * fails.
     */
    private static boolean useNewInvoke;
    /**
     * Reflective handles for the remote methods, one per entry in operations with the same numeric
     * suffix. They are assigned only after RemoteRef's reflective invoke is found, and read only
     * when useNewInvoke is true.
     */
    private static Method $method_cacheIgnoreAdd_0;
    private static Method $method_cacheIgnoreAdd_1;
    private static Method $method_cacheIgnoreGetAll_2;
    private static Method $method_cacheIgnoreRemove_3;
    private static Method $method_cacheIgnoreRemoveAll_4;
    private static Method $method_compressionAdd_5;
    private static Method $method_compressionAdd_6;
    private static Method $method_compressionGetAll_7;
    private static Method $method_compressionRemove_8;
    private static Method $method_compressionRemoveAll_9;
    private static Method $method_contactAdd_10;
    private static Method $method_contactAdd_11;
    private static Method $method_contactAdd_12;
    private static Method $method_contactGetAll_13;
    private static Method $method_contactRemove_14;
    private static Method $method_contactRemoveAll_15;
    private static Method $method_create_16;
    private static Method $method_delete_17;
    private static Method $method_deletePerm_18;
    private static Method $method_get_19;
    private static Method $method_getAll_20;
    private static Method $method_getDefault_21;
    private static Method $method_getForJob_22;
    private static Method $method_getSimple_23;
    private static Method $method_hasPermissions_24;
    private static Method $method_modify_25;
    /**
     * Lazily resolved Class objects for the static initializer. Each is filled by classFor the
     * first time its ternary finds it null, so every name is looked up once even though it appears
     * in many getMethod calls.
     */
    static Class remoteRefClass;
    static Class remoteClass;
    static Class methodClass;
    static Class objectArrayClass;
    static Class policyInterfaceClass;
    static Class compressionTypeClass;
    static Class vectorClass;
    static Class contactClass;
    static Class policyClass;

    /**
     * Leaves the inherited ref null; every method below dereferences ref, so a stub built this way
     * needs its reference set before any call.
     */
    public PolicyApi_Stub() {
    }
    /**
     * Binds the stub to the reference that carries all calls; both call styles go through this one
     * ref.
     */
    public PolicyApi_Stub(RemoteRef ref) {
        super(ref);
    }
    /**
     * Sends an int and a CompressionType and returns the int the remote side produces. This is
     * operation 0 and pairs with $method_cacheIgnoreAdd_0, so both call styles target the same
     * signature.
     */
    public int cacheIgnoreAdd(int arg0, CompressionType arg1) throws RemoteException {
        try
         {
        // Reflective path: arguments travel as an Object array, so the int is boxed, and the reply
        // comes back as an Integer that is unboxed here. The trailing long identifies this method
        // and must stay paired with $method_cacheIgnoreAdd_0.
        if (useNewInvoke)
         {
            return ((Integer) ref.invoke(this, $method_cacheIgnoreAdd_0, new Object[]
                {
                        new Integer(arg0), arg1
                        }, -3667735095797014605L)).intValue();
        }
        else
         {
            // Operation-based path: opens a call for index 0 of operations, which must keep
            // matching this method's position in the array.
            RemoteCall call = ref.newCall(this, operations, 0, interfaceHash);
            try
             {
                // The output stream carries this call's arguments and must be fully written before
                // ref.invoke(call) sends them.
                ObjectOutput out = call.getOutputStream();

                // Arguments are written in declaration order, the int first as a primitive and
                // then the object; the receiving side reads them in that order, so swapping these
                // writes would corrupt the call.
                out.writeInt(arg0);
                out.writeObject(arg1);
            } catch (IOException ex)
             {
                // Wrapping as MarshalException keeps the failure a RemoteException, so the outer
                // catch rethrows it unchanged.
                throw new MarshalException("error marshalling arguments", ex);
            }
            // Sends the call and waits for the reply; the input stream is read only after this
            // returns.
            ref.invoke(call);
            try
             {
                // The input stream holds the reply only once invoke has returned, which is why it
                // is fetched here and not earlier.
                ObjectInput in = call.getInputStream();

                // The result is read as a raw int, matching the declared int return.
                return in.readInt();
            } catch (IOException ex)
             {
                throw new UnmarshalException("error unmarshalling return", ex);
            } finally
             {
                // Runs whether reading succeeded or failed, letting the reference clean up or
                // reuse the connection for this call.
                ref.done(call);
            }
        }
        } catch (RuntimeException ex)
         {
        // Runtime exceptions, including ones raised on the remote side and rethrown by invoke,
        // pass through untouched.
        throw ex;

        } catch (RemoteException ex)
         {
        // RemoteException and its subclasses, including the MarshalException and
        // UnmarshalException raised above, are rethrown as is; this catch must stay ahead of the
        // Exception catch or they would be wrapped.
        throw ex;

        } catch (Exception ex)
         {
        // Any other checked exception, which ref.invoke may throw since it declares Exception, is
        // not allowed by this method's throws clause, so it is wrapped in UnexpectedException,
        // itself a RemoteException.
        throw new UnexpectedException("undeclared checked exception", ex);
        }
    }
    /**
     * Same exchange as the CompressionType overload but as operation 1, sending a whole Vector and
     * returning an int reply.
     */
    public int cacheIgnoreAdd(int arg0, Vector arg1) throws RemoteException {
        try
         {
        if (useNewInvoke)
         {
            // The pairing of this long with $method_cacheIgnoreAdd_1 tells the receiving side
            // which overload is meant, since both cacheIgnoreAdd forms share a name.
            return ((Integer) ref.invoke(this, $method_cacheIgnoreAdd_1, new Object[]
                {
                        new Integer(arg0), arg1
                        }, 7705584249374416178L)).intValue();
        }
        else
         {
            RemoteCall call = ref.newCall(this, operations, 1, interfaceHash);
            try
             {
                ObjectOutput out = call.getOutputStream();

                out.writeInt(arg0);
                // The Vector is serialized together with its elements, so a non-serializable
                // element fails here with an IOException that becomes a MarshalException.
                out.writeObject(arg1);
            } catch (IOException ex)
             {
                throw new MarshalException("error marshalling arguments", ex);
            }
            ref.invoke(call);
            try
             {
                ObjectInput in = call.getInputStream();

                return in.readInt();
            } catch (IOException ex)
             {
                throw new UnmarshalException("error unmarshalling return", ex);
            } finally
             {
                ref.done(call);
            }
        }
        } catch (RuntimeException ex)
         {
        throw ex;

        } catch (RemoteException ex)
         {
        throw ex;

        } catch (Exception ex)
         {
        throw new UnexpectedException("undeclared checked exception", ex);
        }
    }
    /**
     * Sends one int as operation 2 and returns the Vector the remote side sends back; the Vector
     * is raw, so its elements are whatever types the reply holds.
     */
    public Vector cacheIgnoreGetAll(int arg0) throws RemoteException {
        try
         {
        if (useNewInvoke)
         {
            // The reflective reply is cast straight to Vector; no unboxing applies since the
            // return type is an object.
            return (Vector) ref.invoke(this, $method_cacheIgnoreGetAll_2, new Object[]
                {
                        new Integer(arg0)
                        }, 5515108631687730167L);
        }
        else
         {
            RemoteCall call = ref.newCall(this, operations, 2, interfaceHash);
            try
             {
                ObjectOutput out = call.getOutputStream();

                out.writeInt(arg0);
            } catch (IOException ex)
             {
                throw new MarshalException("error marshalling arguments", ex);
            }
            ref.invoke(call);
            try
             {
                ObjectInput in = call.getInputStream();

                // readObject can fail with ClassNotFoundException when a class in the reply cannot
                // be loaded here; that and IOException both become UnmarshalException, and done
                // still runs.
                return (Vector) in.readObject();
            } catch (IOException ex)
             {
                throw new UnmarshalException("error unmarshalling return", ex);
            } catch (ClassNotFoundException ex)
             {
                throw new UnmarshalException("error unmarshalling return", ex);
            } finally
             {
                ref.done(call);
            }
        }
        } catch (RuntimeException ex)
         {
        throw ex;

        } catch (RemoteException ex)
         {
        throw ex;

        } catch (Exception ex)
         {
        throw new UnexpectedException("undeclared checked exception", ex);
        }
    }
    /**
     * Sends two ints as operation 3 and returns the int reply.
     */
    public int cacheIgnoreRemove(int arg0, int arg1) throws RemoteException {
        try
         {
        if (useNewInvoke)
         {
            return ((Integer) ref.invoke(this, $method_cacheIgnoreRemove_3, new Object[]
                {
                        new Integer(arg0), new Integer(arg1)
                        }, 8094466080485726009L)).intValue();
        }
        else
         {
            RemoteCall call = ref.newCall(this, operations, 3, interfaceHash);
            try
             {
                // Only primitives are written, so the stream is used through its DataOutput view;
                // getOutputStream returns an ObjectOutput, which extends DataOutput, so no cast is
                // needed.
                DataOutput out = call.getOutputStream();

                // arg0 goes before arg1; both are ints, so swapping them would compile yet hand
                // the values to the wrong parameters on the receiving side.
                out.writeInt(arg0);
                out.writeInt(arg1);
            } catch (IOException ex)
             {
                throw new MarshalException("error marshalling arguments", ex);
            }
            ref.invoke(call);
            try
             {
                ObjectInput in = call.getInputStream();

                return in.readInt();
            } catch (IOException ex)
             {
                throw new UnmarshalException("error unmarshalling return", ex);
            } finally
             {
                ref.done(call);
            }
        }
        } catch (RuntimeException ex)
         {
        throw ex;

        } catch (RemoteException ex)
         {
        throw ex;

        } catch (Exception ex)
         {
        throw new UnexpectedException("undeclared checked exception", ex);
        }
    }
    /**
     * Operation 4: one int goes out and one int comes back.
     */
    public int cacheIgnoreRemoveAll(int arg0) throws RemoteException {
        try
         {
        if (useNewInvoke)
         {
            // A single boxed int makes up the whole argument array on the reflective path.
            return ((Integer) ref.invoke(this, $method_cacheIgnoreRemoveAll_4, new Object[]
                {
                        new Integer(arg0)
                        }, -5981962056310181089L)).intValue();
        }
        else
         {
            RemoteCall call = ref.newCall(this, operations, 4, interfaceHash);
            try
             {
                ObjectOutput out = call.getOutputStream();

                out.writeInt(arg0);
            } catch (IOException ex)
             {
                throw new MarshalException("error marshalling arguments", ex);
            }
            ref.invoke(call);
            try
             {
                ObjectInput in = call.getInputStream();

                return in.readInt();
            } catch (IOException ex)
             {
                throw new UnmarshalException("error unmarshalling return", ex);
            } finally
             {
                ref.done(call);
            }
        }
        } catch (RuntimeException ex)
         {
        throw ex;

        } catch (RemoteException ex)
         {
        throw ex;

        } catch (Exception ex)
         {
        throw new UnexpectedException("undeclared checked exception", ex);
        }
    }
    /**
     * Resolves a class by name for the static initializer, turning the checked
     * ClassNotFoundException into NoClassDefFoundError. As an Error it escapes the static block's
     * NoSuchMethodException catch, so a missing class stops this stub class from initializing
     * instead of falling back to the operation-based style.
     */
    static Class classFor(String className) {
        try
         {
        return Class.forName(className);
        } catch (ClassNotFoundException ex)
         {
        throw new NoClassDefFoundError(ex.getMessage());
        }
    }
    /**
     * Operation 5, the compression counterpart of cacheIgnoreAdd(int, CompressionType): same
     * argument layout and int reply, but a distinct index and method long, so a different remote
     * method runs.
     */
    public int compressionAdd(int arg0, CompressionType arg1) throws RemoteException {
        try
         {
        if (useNewInvoke)
         {
            return ((Integer) ref.invoke(this, $method_compressionAdd_5, new Object[]
                {
                        new Integer(arg0), arg1
                        }, 6921917170886402733L)).intValue();
        }
        else
         {
            RemoteCall call = ref.newCall(this, operations, 5, interfaceHash);
            try
             {
                ObjectOutput out = call.getOutputStream();

                out.writeInt(arg0);
                // The CompressionType goes through writeObject, so its class must be serializable
                // or the write fails with an IOException that becomes MarshalException.
                out.writeObject(arg1);
            } catch (IOException ex)
             {
                throw new MarshalException("error marshalling arguments", ex);
            }
            ref.invoke(call);
            try
             {
                ObjectInput in = call.getInputStream();

                return in.readInt();
            } catch (IOException ex)
             {
                throw new UnmarshalException("error unmarshalling return", ex);
            } finally
             {
                ref.done(call);
            }
        }
        } catch (RuntimeException ex)
         {
        throw ex;

        } catch (RemoteException ex)
         {
        throw ex;

        } catch (Exception ex)
         {
        throw new UnexpectedException("undeclared checked exception", ex);
        }
    }
    /**
     * Operation 6, the Vector overload of compressionAdd; the reflective path passes the Vector
     * inside the Object array without conversion.
     */
    public int compressionAdd(int arg0, Vector arg1) throws RemoteException {
        try
         {
        if (useNewInvoke)
         {
            return ((Integer) ref.invoke(this, $method_compressionAdd_6, new Object[]
                {
                        new Integer(arg0), arg1
                        }, 7485999304223887849L)).intValue();
        }
        else
         {
            RemoteCall call = ref.newCall(this, operations, 6, interfaceHash);
            try
             {
                ObjectOutput out = call.getOutputStream();

                out.writeInt(arg0);
                out.writeObject(arg1);
            } catch (IOException ex)
             {
                throw new MarshalException("error marshalling arguments", ex);
            }
            ref.invoke(call);
            try
             {
                ObjectInput in = call.getInputStream();

                return in.readInt();
            } catch (IOException ex)
             {
                throw new UnmarshalException("error unmarshalling return", ex);
            } finally
             {
                ref.done(call);
            }
        }
        } catch (RuntimeException ex)
         {
        throw ex;

        } catch (RemoteException ex)
         {
        throw ex;

        } catch (Exception ex)
         {
        throw new UnexpectedException("undeclared checked exception", ex);
        }
    }
    /**
     * Operation 7; reads a Vector reply like cacheIgnoreGetAll but from a different remote method.
     */
    public Vector compressionGetAll(int arg0) throws RemoteException {
        try
         {
        if (useNewInvoke)
         {
            return (Vector) ref.invoke(this, $method_compressionGetAll_7, new Object[]
                {
                        new Integer(arg0)
                        }, 1785978612620975253L);
        }
        else
         {
            RemoteCall call = ref.newCall(this, operations, 7, interfaceHash);
            try
             {
                ObjectOutput out = call.getOutputStream();

                out.writeInt(arg0);
            } catch (IOException ex)
             {
                throw new MarshalException("error marshalling arguments", ex);
            }
            ref.invoke(call);
            try
             {
                ObjectInput in = call.getInputStream();

                // The cast to Vector throws ClassCastException if the reply is another type; as a
                // RuntimeException it passes through the outer catch unwrapped.
                return (Vector) in.readObject();
            } catch (IOException ex)
             {
                throw new UnmarshalException("error unmarshalling return", ex);
            } catch (ClassNotFoundException ex)
             {
                throw new UnmarshalException("error unmarshalling return", ex);
            } finally
             {
                ref.done(call);
            }
        }
        } catch (RuntimeException ex)
         {
        throw ex;

        } catch (RemoteException ex)
         {
        throw ex;

        } catch (Exception ex)
         {
        throw new UnexpectedException("undeclared checked exception", ex);
        }
    }
    /**
     * Operation 8; two ints in declaration order and an int reply.
     */
    public int compressionRemove(int arg0, int arg1) throws RemoteException {
        try
         {
        if (useNewInvoke)
         {
            // Both ints are boxed because the reflective invoke takes only objects; the receiving
            // side matches them to the two int parameters of $method_compressionRemove_8.
            return ((Integer) ref.invoke(this, $method_compressionRemove_8, new Object[]
                {
                        new Integer(arg0), new Integer(arg1)
                        }, -4892892637013245641L)).intValue();
        }
        else
         {
            RemoteCall call = ref.newCall(this, operations, 8, interfaceHash);
            try
             {
                DataOutput out = call.getOutputStream();

                out.writeInt(arg0);
                out.writeInt(arg1);
            } catch (IOException ex)
             {
                throw new MarshalException("error marshalling arguments", ex);
            }
            ref.invoke(call);
            try
             {
                ObjectInput in = call.getInputStream();

                return in.readInt();
            } catch (IOException ex)
             {
                throw new UnmarshalException("error unmarshalling return", ex);
            } finally
             {
                ref.done(call);
            }
        }
        } catch (RuntimeException ex)
         {
        throw ex;

        } catch (RemoteException ex)
         {
        throw ex;

        } catch (Exception ex)
         {
        throw new UnexpectedException("undeclared checked exception", ex);
        }
    }
    /**
     * Operation 9; one int in and an int reply.
     */
    public int compressionRemoveAll(int arg0) throws RemoteException {
        try
         {
        if (useNewInvoke)
         {
            return ((Integer) ref.invoke(this, $method_compressionRemoveAll_9, new Object[]
                {
                        new Integer(arg0)
                        }, -8626594490876745983L)).intValue();
        }
        else
         {
            RemoteCall call = ref.newCall(this, operations, 9, interfaceHash);
            try
             {
                ObjectOutput out = call.getOutputStream();

                out.writeInt(arg0);
            } catch (IOException ex)
             {
                throw new MarshalException("error marshalling arguments", ex);
            }
            ref.invoke(call);
            try
             {
                ObjectInput in = call.getInputStream();

                return in.readInt();
            } catch (IOException ex)
             {
                throw new UnmarshalException("error unmarshalling return", ex);
            } finally
             {
                ref.done(call);
            }
        }
        } catch (RuntimeException ex)
         {
        throw ex;

        } catch (RemoteException ex)
         {
        throw ex;

        } catch (Exception ex)
         {
        throw new UnexpectedException("undeclared checked exception", ex);
        }
    }
    /**
     * Operation 10, the contactAdd overload taking two ints; of the three contactAdd overloads,
     * only the index and the method long tell this one apart on the wire.
     */
    public int contactAdd(int arg0, int arg1) throws RemoteException {
        try
         {
        if (useNewInvoke)
         {
            return ((Integer) ref.invoke(this, $method_contactAdd_10, new Object[]
                {
                        new Integer(arg0), new Integer(arg1)
                        }, 6104145125826707908L)).intValue();
        }
        else
         {
            RemoteCall call = ref.newCall(this, operations, 10, interfaceHash);
            try
             {
                // The DataOutput view suffices because both arguments are primitives.
                DataOutput out = call.getOutputStream();

                out.writeInt(arg0);
                out.writeInt(arg1);
            } catch (IOException ex)
             {
                throw new MarshalException("error marshalling arguments", ex);
            }
            ref.invoke(call);
            try
             {
                ObjectInput in = call.getInputStream();

                return in.readInt();
            } catch (IOException ex)
             {
                throw new UnmarshalException("error unmarshalling return", ex);
            } finally
             {
                ref.done(call);
            }
        }
        } catch (RuntimeException ex)
         {
        throw ex;

        } catch (RemoteException ex)
         {
        throw ex;

        } catch (Exception ex)
         {
        throw new UnexpectedException("undeclared checked exception", ex);
        }
    }
    /**
     * Operation 11; sends an int and a serialized Contact and returns the int reply.
     */
    public int contactAdd(int arg0, Contact arg1) throws RemoteException {
        try
         {
        if (useNewInvoke)
         {
            return ((Integer) ref.invoke(this, $method_contactAdd_11, new Object[]
                {
                        new Integer(arg0), arg1
                        }, 1003788732455620247L)).intValue();
        }
        else
         {
            RemoteCall call = ref.newCall(this, operations, 11, interfaceHash);
            try
             {
                ObjectOutput out = call.getOutputStream();

                out.writeInt(arg0);
                // Contact goes through writeObject, so its class must be serializable or the write
                // fails with an IOException that becomes MarshalException.
                out.writeObject(arg1);
            } catch (IOException ex)
             {
                throw new MarshalException("error marshalling arguments", ex);
            }
            ref.invoke(call);
            try
             {
                ObjectInput in = call.getInputStream();

                return in.readInt();
            } catch (IOException ex)
             {
                throw new UnmarshalException("error unmarshalling return", ex);
            } finally
             {
                ref.done(call);
            }
        }
        } catch (RuntimeException ex)
         {
        throw ex;

        } catch (RemoteException ex)
         {
        throw ex;

        } catch (Exception ex)
         {
        throw new UnexpectedException("undeclared checked exception", ex);
        }
    }
    /**
     * Operation 12, the Vector overload of contactAdd; the Vector is serialized with its elements
     * and an int comes back.
     */
    public int contactAdd(int arg0, Vector arg1) throws RemoteException {
        try
         {
        if (useNewInvoke)
         {
            return ((Integer) ref.invoke(this, $method_contactAdd_12, new Object[]
                {
                        new Integer(arg0), arg1
                        }, 8419011785445879602L)).intValue();
        }
        else
         {
            RemoteCall call = ref.newCall(this, operations, 12, interfaceHash);
            try
             {
                ObjectOutput out = call.getOutputStream();

                out.writeInt(arg0);
                out.writeObject(arg1);
            } catch (IOException ex)
             {
                throw new MarshalException("error marshalling arguments", ex);
            }
            ref.invoke(call);
            try
             {
                ObjectInput in = call.getInputStream();

                return in.readInt();
            } catch (IOException ex)
             {
                throw new UnmarshalException("error unmarshalling return", ex);
            } finally
             {
                ref.done(call);
            }
        }
        } catch (RuntimeException ex)
         {
        throw ex;

        } catch (RemoteException ex)
         {
        throw ex;

        } catch (Exception ex)
         {
        throw new UnexpectedException("undeclared checked exception", ex);
        }
    }
    /**
     * Operation 13; sends one int and returns the deserialized Vector.
     */
    public Vector contactGetAll(int arg0) throws RemoteException {
        try
         {
        if (useNewInvoke)
         {
            return (Vector) ref.invoke(this, $method_contactGetAll_13, new Object[]
                {
                        new Integer(arg0)
                        }, -218852573297447404L);
        }
        else
         {
            RemoteCall call = ref.newCall(this, operations, 13, interfaceHash);
            try
             {
                ObjectOutput out = call.getOutputStream();

                out.writeInt(arg0);
            } catch (IOException ex)
             {
                throw new MarshalException("error marshalling arguments", ex);
            }
            ref.invoke(call);
            try
             {
                ObjectInput in = call.getInputStream();

                // Both catch blocks below use the same UnmarshalException message, so only the
                // wrapped cause tells a stream error from a missing class.
                return (Vector) in.readObject();
            } catch (IOException ex)
             {
                throw new UnmarshalException("error unmarshalling return", ex);
            } catch (ClassNotFoundException ex)
             {
                throw new UnmarshalException("error unmarshalling return", ex);
            } finally
             {
                ref.done(call);
            }
        }
        } catch (RuntimeException ex)
         {
        throw ex;

        } catch (RemoteException ex)
         {
        throw ex;

        } catch (Exception ex)
         {
        throw new UnexpectedException("undeclared checked exception", ex);
        }
    }
    /**
     * Operation 14; two ints go out in declaration order and an int comes back.
     */
    public int contactRemove(int arg0, int arg1) throws RemoteException {
        try
         {
        if (useNewInvoke)
         {
            return ((Integer) ref.invoke(this, $method_contactRemove_14, new Object[]
                {
                        new Integer(arg0), new Integer(arg1)
                        }, 5383654923690427597L)).intValue();
        }
        else
         {
            RemoteCall call = ref.newCall(this, operations, 14, interfaceHash);
            try
             {
                DataOutput out = call.getOutputStream();

                out.writeInt(arg0);
                out.writeInt(arg1);
            } catch (IOException ex)
             {
                throw new MarshalException("error marshalling arguments", ex);
            }
            ref.invoke(call);
            try
             {
                ObjectInput in = call.getInputStream();

                return in.readInt();
            } catch (IOException ex)
             {
                throw new UnmarshalException("error unmarshalling return", ex);
            } finally
             {
                ref.done(call);
            }
        }
        } catch (RuntimeException ex)
         {
        throw ex;

        } catch (RemoteException ex)
         {
        throw ex;

        } catch (Exception ex)
         {
        throw new UnexpectedException("undeclared checked exception", ex);
        }
    }
    /**
     * Operation 15; one int in and an int reply.
     */
    public int contactRemoveAll(int arg0) throws RemoteException {
        try
         {
        if (useNewInvoke)
         {
            return ((Integer) ref.invoke(this, $method_contactRemoveAll_15, new Object[]
                {
                        new Integer(arg0)
                        }, 4901790400398838300L)).intValue();
        }
        else
         {
            RemoteCall call = ref.newCall(this, operations, 15, interfaceHash);
            try
             {
                ObjectOutput out = call.getOutputStream();

                out.writeInt(arg0);
            } catch (IOException ex)
             {
                throw new MarshalException("error marshalling arguments", ex);
            }
            ref.invoke(call);
            try
             {
                ObjectInput in = call.getInputStream();

                return in.readInt();
            } catch (IOException ex)
             {
                throw new UnmarshalException("error unmarshalling return", ex);
            } finally
             {
                ref.done(call);
            }
        }
        } catch (RuntimeException ex)
         {
        throw ex;

        } catch (RemoteException ex)
         {
        throw ex;

        } catch (Exception ex)
         {
        throw new UnexpectedException("undeclared checked exception", ex);
        }
    }
    /**
     * Operation 16; sends a whole Policy as the only argument and returns the int reply, with no
     * int preceding the object in the stream.
     */
    public int create(Policy arg0) throws RemoteException {
        try
         {
        if (useNewInvoke)
         {
            return ((Integer) ref.invoke(this, $method_create_16, new Object[]
                {
                        arg0
                        }, -938821159219271367L)).intValue();
        }
        else
         {
            RemoteCall call = ref.newCall(this, operations, 16, interfaceHash);
            try
             {
                ObjectOutput out = call.getOutputStream();

                // The Policy and everything it references is serialized here; on the reflective
                // path the same object travels in the one-element array.
                out.writeObject(arg0);
            } catch (IOException ex)
             {
                throw new MarshalException("error marshalling arguments", ex);
            }
            ref.invoke(call);
            try
             {
                ObjectInput in = call.getInputStream();

                return in.readInt();
            } catch (IOException ex)
             {
                throw new UnmarshalException("error unmarshalling return", ex);
            } finally
             {
                ref.done(call);
            }
        }
        } catch (RuntimeException ex)
         {
        throw ex;

        } catch (RemoteException ex)
         {
        throw ex;

        } catch (Exception ex)
         {
        throw new UnexpectedException("undeclared checked exception", ex);
        }
    }
    /**
     * Operation 17; one int in and an int reply.
     */
    public int delete(int arg0) throws RemoteException {
        try
         {
        if (useNewInvoke)
         {
            return ((Integer) ref.invoke(this, $method_delete_17, new Object[]
                {
                        new Integer(arg0)
                        }, -3948655452284703358L)).intValue();
        }
        else
         {
            RemoteCall call = ref.newCall(this, operations, 17, interfaceHash);
            try
             {
                ObjectOutput out = call.getOutputStream();

                out.writeInt(arg0);
            } catch (IOException ex)
             {
                throw new MarshalException("error marshalling arguments", ex);
            }
            ref.invoke(call);
            try
             {
                ObjectInput in = call.getInputStream();

                return in.readInt();
            } catch (IOException ex)
             {
                throw new UnmarshalException("error unmarshalling return", ex);
            } finally
             {
                ref.done(call);
            }
        }
        } catch (RuntimeException ex)
         {
        throw ex;

        } catch (RemoteException ex)
         {
        throw ex;

        } catch (Exception ex)
         {
        throw new UnexpectedException("undeclared checked exception", ex);
        }
    }
    /**
     * Operation 18; same layout as delete but a separate index and method long, so the receiving
     * side runs a different method.
     */
    public int deletePerm(int arg0) throws RemoteException {
        try
         {
        if (useNewInvoke)
         {
            return ((Integer) ref.invoke(this, $method_deletePerm_18, new Object[]
                {
                        new Integer(arg0)
                        }, -5972585223675534342L)).intValue();
        }
        else
         {
            RemoteCall call = ref.newCall(this, operations, 18, interfaceHash);
            try
             {
                ObjectOutput out = call.getOutputStream();

                out.writeInt(arg0);
            } catch (IOException ex)
             {
                throw new MarshalException("error marshalling arguments", ex);
            }
            ref.invoke(call);
            try
             {
                ObjectInput in = call.getInputStream();

                return in.readInt();
            } catch (IOException ex)
             {
                throw new UnmarshalException("error unmarshalling return", ex);
            } finally
             {
                ref.done(call);
            }
        }
        } catch (RuntimeException ex)
         {
        throw ex;

        } catch (RemoteException ex)
         {
        throw ex;

        } catch (Exception ex)
         {
        throw new UnexpectedException("undeclared checked exception", ex);
        }
    }
    /**
     * Operation 19; sends an int and returns the Policy deserialized from the reply.
     */
    public Policy get(int arg0) throws RemoteException {
        try
         {
        if (useNewInvoke)
         {
            return (Policy) ref.invoke(this, $method_get_19, new Object[]
                {
                        new Integer(arg0)
                        }, 2108012903368891229L);
        }
        else
         {
            RemoteCall call = ref.newCall(this, operations, 19, interfaceHash);
            try
             {
                ObjectOutput out = call.getOutputStream();

                out.writeInt(arg0);
            } catch (IOException ex)
             {
                throw new MarshalException("error marshalling arguments", ex);
            }
            ref.invoke(call);
            try
             {
                ObjectInput in = call.getInputStream();

                // A wrong reply type raises ClassCastException, which passes through the outer
                // catch; readObject failures become UnmarshalException.
                return (Policy) in.readObject();
            } catch (IOException ex)
             {
                throw new UnmarshalException("error unmarshalling return", ex);
            } catch (ClassNotFoundException ex)
             {
                throw new UnmarshalException("error unmarshalling return", ex);
            } finally
             {
                ref.done(call);
            }
        }
        } catch (RuntimeException ex)
         {
        throw ex;

        } catch (RemoteException ex)
         {
        throw ex;

        } catch (Exception ex)
         {
        throw new UnexpectedException("undeclared checked exception", ex);
        }
    }
    /**
     * Operation 20 with no arguments: the reflective path passes null instead of an argument
     * array, and the operation-based path invokes right after newCall without touching the output
     * stream.
     */
    public Vector getAll() throws RemoteException {
        try
         {
        if (useNewInvoke)
         {
            return (Vector) ref.invoke(this, $method_getAll_20, null, 899699787927145132L);
        }
        else
         {
            // Even without arguments a call is opened with index 20, since the index alone tells
            // the receiving side which method to run.
            RemoteCall call = ref.newCall(this, operations, 20, interfaceHash);
            // With no marshalling step, this method's own code raises no MarshalException.
            ref.invoke(call);
            try
             {
                ObjectInput in = call.getInputStream();

                return (Vector) in.readObject();
            } catch (IOException ex)
             {
                throw new UnmarshalException("error unmarshalling return", ex);
            } catch (ClassNotFoundException ex)
             {
                throw new UnmarshalException("error unmarshalling return", ex);
            } finally
             {
                ref.done(call);
            }
        }
        } catch (RuntimeException ex)
         {
        throw ex;

        } catch (RemoteException ex)
         {
        throw ex;

        } catch (Exception ex)
         {
        throw new UnexpectedException("undeclared checked exception", ex);
        }
    }
    /**
     * Operation 21; no arguments and a Policy reply, the same shape as getAll.
     */
    public Policy getDefault() throws RemoteException {
        try
         {
        if (useNewInvoke)
         {
            // The null argument array matches the zero-parameter Method looked up with an empty
            // Class array.
            return (Policy) ref.invoke(this, $method_getDefault_21, null, -7270372959837042372L);
        }
        else
         {
            RemoteCall call = ref.newCall(this, operations, 21, interfaceHash);
            ref.invoke(call);
            try
             {
                ObjectInput in = call.getInputStream();

                return (Policy) in.readObject();
            } catch (IOException ex)
             {
                throw new UnmarshalException("error unmarshalling return", ex);
            } catch (ClassNotFoundException ex)
             {
                throw new UnmarshalException("error unmarshalling return", ex);
            } finally
             {
                ref.done(call);
            }
        }
        } catch (RuntimeException ex)
         {
        throw ex;

        } catch (RemoteException ex)
         {
        throw ex;

        } catch (Exception ex)
         {
        throw new UnexpectedException("undeclared checked exception", ex);
        }
    }
    /**
     * Operation 22; one int in and a Policy reply.
     */
    public Policy getForJob(int arg0) throws RemoteException {
        try
         {
        if (useNewInvoke)
         {
            return (Policy) ref.invoke(this, $method_getForJob_22, new Object[]
                {
                        new Integer(arg0)
                        }, 3346765474610528031L);
        }
        else
         {
            RemoteCall call = ref.newCall(this, operations, 22, interfaceHash);
            try
             {
                ObjectOutput out = call.getOutputStream();

                out.writeInt(arg0);
            } catch (IOException ex)
             {
                throw new MarshalException("error marshalling arguments", ex);
            }
            ref.invoke(call);
            try
             {
                ObjectInput in = call.getInputStream();

                return (Policy) in.readObject();
            } catch (IOException ex)
             {
                throw new UnmarshalException("error unmarshalling return", ex);
            } catch (ClassNotFoundException ex)
             {
                throw new UnmarshalException("error unmarshalling return", ex);
            } finally
             {
                ref.done(call);
            }
        }
        } catch (RuntimeException ex)
         {
        throw ex;

        } catch (RemoteException ex)
         {
        throw ex;

        } catch (Exception ex)
         {
        throw new UnexpectedException("undeclared checked exception", ex);
        }
    }
    /**
     * Operation 23; same wire layout as get and getForJob, told apart only by its index and method
     * long.
     */
    public Policy getSimple(int arg0) throws RemoteException {
        try
         {
        if (useNewInvoke)
         {
            return (Policy) ref.invoke(this, $method_getSimple_23, new Object[]
                {
                        new Integer(arg0)
                        }, -405154696333466841L);
        }
        else
         {
            RemoteCall call = ref.newCall(this, operations, 23, interfaceHash);
            try
             {
                ObjectOutput out = call.getOutputStream();

                out.writeInt(arg0);
            } catch (IOException ex)
             {
                throw new MarshalException("error marshalling arguments", ex);
            }
            ref.invoke(call);
            try
             {
                ObjectInput in = call.getInputStream();

                return (Policy) in.readObject();
            } catch (IOException ex)
             {
                throw new UnmarshalException("error unmarshalling return", ex);
            } catch (ClassNotFoundException ex)
             {
                throw new UnmarshalException("error unmarshalling return", ex);
            } finally
             {
                ref.done(call);
            }
        }
        } catch (RuntimeException ex)
         {
        throw ex;

        } catch (RemoteException ex)
         {
        throw ex;

        } catch (Exception ex)
         {
        throw new UnexpectedException("undeclared checked exception", ex);
        }
    }
    /**
     * Operation 24 and the only method returning boolean; three ints go out in declaration order
     * and one boolean comes back.
     */
    public boolean hasPermissions(int arg0, int arg1, int arg2) throws RemoteException {
        try
         {
        if (useNewInvoke)
         {
            // The reflective reply arrives as a Boolean and is unboxed here, where the other
            // methods unbox an Integer.
            return ((Boolean) ref.invoke(this, $method_hasPermissions_24, new Object[]
                {
                        new Integer(arg0), new Integer(arg1), new Integer(arg2)
                        }, -560154890108038846L)).booleanValue();
        }
        else
         {
            RemoteCall call = ref.newCall(this, operations, 24, interfaceHash);
            try
             {
                DataOutput out = call.getOutputStream();

                // Order arg0, arg1, arg2 must match the receiving side; all three are ints, so a
                // swap would compile and silently pass values to the wrong parameters.
                out.writeInt(arg0);
                out.writeInt(arg1);
                out.writeInt(arg2);
            } catch (IOException ex)
             {
                throw new MarshalException("error marshalling arguments", ex);
            }
            ref.invoke(call);
            try
             {
                ObjectInput in = call.getInputStream();

                // readBoolean pairs with the boolean return type; each stub reads exactly the type
                // its method declares.
                return in.readBoolean();
            } catch (IOException ex)
             {
                throw new UnmarshalException("error unmarshalling return", ex);
            } finally
             {
                ref.done(call);
            }
        }
        } catch (RuntimeException ex)
         {
        throw ex;

        } catch (RemoteException ex)
         {
        throw ex;

        } catch (Exception ex)
         {
        throw new UnexpectedException("undeclared checked exception", ex);
        }
    }
    /**
     * Operation 25, the last entry in operations; sends a whole Policy and returns the int reply,
     * the same layout as create.
     */
    public int modify(Policy arg0) throws RemoteException {
        try
         {
        if (useNewInvoke)
         {
            return ((Integer) ref.invoke(this, $method_modify_25, new Object[]
                {
                        arg0
                        }, -3536475282950894206L)).intValue();
        }
        else
         {
            RemoteCall call = ref.newCall(this, operations, 25, interfaceHash);
            try
             {
                ObjectOutput out = call.getOutputStream();

                out.writeObject(arg0);
            } catch (IOException ex)
             {
                throw new MarshalException("error marshalling arguments", ex);
            }
            ref.invoke(call);
            try
             {
                ObjectInput in = call.getInputStream();

                return in.readInt();
            } catch (IOException ex)
             {
                throw new UnmarshalException("error unmarshalling return", ex);
            } finally
             {
                ref.done(call);
            }
        }
        } catch (RuntimeException ex)
         {
        throw ex;

        } catch (RemoteException ex)
         {
        throw ex;

        } catch (Exception ex)
         {
        throw new UnexpectedException("undeclared checked exception", ex);
        }
    }
    // Use reflective invoke when RemoteRef supports it; otherwise fall back to the operation-based call protocol.
    static {
        // Probes RemoteRef for the four-argument invoke(Remote, Method, Object[], long); when it
        // is absent, getMethod throws NoSuchMethodException, which jumps straight to the catch.
        try
         {
        (remoteRefClass != null ? remoteRefClass : (remoteRefClass = classFor("java.rmi.server.RemoteRef"))).getMethod("invoke", new Class[]
            {
                    remoteClass != null ? remoteClass : (remoteClass = classFor("java.rmi.Remote")), methodClass != null ? methodClass : (methodClass = classFor("java.lang.reflect.Method")), objectArrayClass != null ? objectArrayClass : (objectArrayClass = classFor("[Ljava.lang.Object;")), Long.TYPE
                    });
        // The flag is set before the IPolicy lookups; if any later getMethod fails, the catch
        // resets it, so no method takes the reflective path with its $method field still null.
        useNewInvoke = true;
        // Each lookup names the interface method with exact parameter types, Integer.TYPE for int,
        // so overloads such as the two cacheIgnoreAdd forms resolve to distinct Method objects.
        $method_cacheIgnoreAdd_0 = (policyInterfaceClass != null ? policyInterfaceClass : (policyInterfaceClass = classFor("com.soltevo.contentdirector.Interfaces.FrontEnd.IPolicy"))).getMethod("cacheIgnoreAdd", new Class[]
            {
                    Integer.TYPE, compressionTypeClass != null ? compressionTypeClass : (compressionTypeClass = classFor("com.soltevo.contentdirector.Objects.FrontEnd.CompressionType"))
                    });
        $method_cacheIgnoreAdd_1 = (policyInterfaceClass != null ? policyInterfaceClass : (policyInterfaceClass = classFor("com.soltevo.contentdirector.Interfaces.FrontEnd.IPolicy"))).getMethod("cacheIgnoreAdd", new Class[]
            {
                    Integer.TYPE, vectorClass != null ? vectorClass : (vectorClass = classFor("java.util.Vector"))
                    });
        $method_cacheIgnoreGetAll_2 = (policyInterfaceClass != null ? policyInterfaceClass : (policyInterfaceClass = classFor("com.soltevo.contentdirector.Interfaces.FrontEnd.IPolicy"))).getMethod("cacheIgnoreGetAll", new Class[]
            {
                    Integer.TYPE
                    });
        $method_cacheIgnoreRemove_3 = (policyInterfaceClass != null ? policyInterfaceClass : (policyInterfaceClass = classFor("com.soltevo.contentdirector.Interfaces.FrontEnd.IPolicy"))).getMethod("cacheIgnoreRemove", new Class[]
            {
                    Integer.TYPE, Integer.TYPE
                    });
        $method_cacheIgnoreRemoveAll_4 = (policyInterfaceClass != null ? policyInterfaceClass : (policyInterfaceClass = classFor("com.soltevo.contentdirector.Interfaces.FrontEnd.IPolicy"))).getMethod("cacheIgnoreRemoveAll", new Class[]
            {
                    Integer.TYPE
                    });
        // The compressionAdd lookups mirror the cacheIgnoreAdd ones, reusing the cached
        // compressionTypeClass and vectorClass.
        $method_compressionAdd_5 = (policyInterfaceClass != null ? policyInterfaceClass : (policyInterfaceClass = classFor("com.soltevo.contentdirector.Interfaces.FrontEnd.IPolicy"))).getMethod("compressionAdd", new Class[]
            {
                    Integer.TYPE, compressionTypeClass != null ? compressionTypeClass : (compressionTypeClass = classFor("com.soltevo.contentdirector.Objects.FrontEnd.CompressionType"))
                    });
        $method_compressionAdd_6 = (policyInterfaceClass != null ? policyInterfaceClass : (policyInterfaceClass = classFor("com.soltevo.contentdirector.Interfaces.FrontEnd.IPolicy"))).getMethod("compressionAdd", new Class[]
            {
                    Integer.TYPE, vectorClass != null ? vectorClass : (vectorClass = classFor("java.util.Vector"))
                    });
        $method_compressionGetAll_7 = (policyInterfaceClass != null ? policyInterfaceClass : (policyInterfaceClass = classFor("com.soltevo.contentdirector.Interfaces.FrontEnd.IPolicy"))).getMethod("compressionGetAll", new Class[]
            {
                    Integer.TYPE
                    });
        $method_compressionRemove_8 = (policyInterfaceClass != null ? policyInterfaceClass : (policyInterfaceClass = classFor("com.soltevo.contentdirector.Interfaces.FrontEnd.IPolicy"))).getMethod("compressionRemove", new Class[]
            {
                    Integer.TYPE, Integer.TYPE
                    });
        $method_compressionRemoveAll_9 = (policyInterfaceClass != null ? policyInterfaceClass : (policyInterfaceClass = classFor("com.soltevo.contentdirector.Interfaces.FrontEnd.IPolicy"))).getMethod("compressionRemoveAll", new Class[]
            {
                    Integer.TYPE
                    });
        // The three contactAdd lookups differ only in their second parameter type: int, Contact
        // and Vector.
        $method_contactAdd_10 = (policyInterfaceClass != null ? policyInterfaceClass : (policyInterfaceClass = classFor("com.soltevo.contentdirector.Interfaces.FrontEnd.IPolicy"))).getMethod("contactAdd", new Class[]
            {
                    Integer.TYPE, Integer.TYPE
                    });
        $method_contactAdd_11 = (policyInterfaceClass != null ? policyInterfaceClass : (policyInterfaceClass = classFor("com.soltevo.contentdirector.Interfaces.FrontEnd.IPolicy"))).getMethod("contactAdd", new Class[]
            {
                    Integer.TYPE, contactClass != null ? contactClass : (contactClass = classFor("com.soltevo.contentdirector.Objects.FrontEnd.Contact"))
                    });
        $method_contactAdd_12 = (policyInterfaceClass != null ? policyInterfaceClass : (policyInterfaceClass = classFor("com.soltevo.contentdirector.Interfaces.FrontEnd.IPolicy"))).getMethod("contactAdd", new Class[]
            {
                    Integer.TYPE, vectorClass != null ? vectorClass : (vectorClass = classFor("java.util.Vector"))
                    });
        $method_contactGetAll_13 = (policyInterfaceClass != null ? policyInterfaceClass : (policyInterfaceClass = classFor("com.soltevo.contentdirector.Interfaces.FrontEnd.IPolicy"))).getMethod("contactGetAll", new Class[]
            {
                    Integer.TYPE
                    });
        $method_contactRemove_14 = (policyInterfaceClass != null ? policyInterfaceClass : (policyInterfaceClass = classFor("com.soltevo.contentdirector.Interfaces.FrontEnd.IPolicy"))).getMethod("contactRemove", new Class[]
            {
                    Integer.TYPE, Integer.TYPE
                    });
        $method_contactRemoveAll_15 = (policyInterfaceClass != null ? policyInterfaceClass : (policyInterfaceClass = classFor("com.soltevo.contentdirector.Interfaces.FrontEnd.IPolicy"))).getMethod("contactRemoveAll", new Class[]
            {
                    Integer.TYPE
                    });
        // create and modify both take Policy, resolved once into policyClass and reused by the
        // second lookup.
        $method_create_16 = (policyInterfaceClass != null ? policyInterfaceClass : (policyInterfaceClass = classFor("com.soltevo.contentdirector.Interfaces.FrontEnd.IPolicy"))).getMethod("create", new Class[]
            {
                    policyClass != null ? policyClass : (policyClass = classFor("com.soltevo.contentdirector.Objects.FrontEnd.Policy"))
                    });
        $method_delete_17 = (policyInterfaceClass != null ? policyInterfaceClass : (policyInterfaceClass = classFor("com.soltevo.contentdirector.Interfaces.FrontEnd.IPolicy"))).getMethod("delete", new Class[]
            {
                    Integer.TYPE
                    });
        $method_deletePerm_18 = (policyInterfaceClass != null ? policyInterfaceClass : (policyInterfaceClass = classFor("com.soltevo.contentdirector.Interfaces.FrontEnd.IPolicy"))).getMethod("deletePerm", new Class[]
            {
                    Integer.TYPE
                    });
        $method_get_19 = (policyInterfaceClass != null ? policyInterfaceClass : (policyInterfaceClass = classFor("com.soltevo.contentdirector.Interfaces.FrontEnd.IPolicy"))).getMethod("get", new Class[]
            {
                    Integer.TYPE
                    });
        // Zero-parameter methods are looked up with an empty Class array.
        $method_getAll_20 = (policyInterfaceClass != null ? policyInterfaceClass : (policyInterfaceClass = classFor("com.soltevo.contentdirector.Interfaces.FrontEnd.IPolicy"))).getMethod("getAll", new Class[0]);
        $method_getDefault_21 = (policyInterfaceClass != null ? policyInterfaceClass : (policyInterfaceClass = classFor("com.soltevo.contentdirector.Interfaces.FrontEnd.IPolicy"))).getMethod("getDefault", new Class[0]);
        $method_getForJob_22 = (policyInterfaceClass != null ? policyInterfaceClass : (policyInterfaceClass = classFor("com.soltevo.contentdirector.Interfaces.FrontEnd.IPolicy"))).getMethod("getForJob", new Class[]
            {
                    Integer.TYPE
                    });
        $method_getSimple_23 = (policyInterfaceClass != null ? policyInterfaceClass : (policyInterfaceClass = classFor("com.soltevo.contentdirector.Interfaces.FrontEnd.IPolicy"))).getMethod("getSimple", new Class[]
            {
                    Integer.TYPE
                    });
        // hasPermissions is the only lookup with three parameters, all int.
        $method_hasPermissions_24 = (policyInterfaceClass != null ? policyInterfaceClass : (policyInterfaceClass = classFor("com.soltevo.contentdirector.Interfaces.FrontEnd.IPolicy"))).getMethod("hasPermissions", new Class[]
            {
                    Integer.TYPE, Integer.TYPE, Integer.TYPE
                    });
        $method_modify_25 = (policyInterfaceClass != null ? policyInterfaceClass : (policyInterfaceClass = classFor("com.soltevo.contentdirector.Interfaces.FrontEnd.IPolicy"))).getMethod("modify", new Class[]
            {
                    policyClass != null ? policyClass : (policyClass = classFor("com.soltevo.contentdirector.Objects.FrontEnd.Policy"))
                    });
        } catch (NoSuchMethodException ex)
         {
        // Reached when RemoteRef lacks the reflective invoke or IPolicy lacks one of the looked-up
        // signatures; every call then goes through operations and interfaceHash instead.
        useNewInvoke = false;
        }
    }
}
