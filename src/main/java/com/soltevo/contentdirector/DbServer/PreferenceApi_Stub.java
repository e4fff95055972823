/*
 * Client-side RMI proxy for the preference service: each of its seven methods sends one call
 * through the inherited RemoteRef and returns the decoded result. A static initializer checks
 * whether RemoteRef offers the reflective invoke(Remote, Method, Object[], long). If it does, each
 * method passes its IPreference Method object and a per-method hash. Otherwise each method opens a
 * call by operation index and interface hash, writes its arguments, invokes, reads the result and
 * calls done. Indexes and hashes must match those that PreferenceApi_Skel decodes. Checked
 * exceptions other than RemoteException are wrapped, so callers see only RemoteException
 * subclasses or unchecked exceptions.
 */
package com.soltevo.contentdirector.DbServer;

import com.soltevo.contentdirector.Interfaces.FrontEnd.IPreference;
import com.soltevo.contentdirector.Objects.FrontEnd.GlobalPref;
import com.soltevo.contentdirector.Objects.FrontEnd.Preference;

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

public final class PreferenceApi_Stub extends RemoteStub
    implements IPreference, Remote
{
    /**
     * Same signatures in the same order as the skeleton's table; the index passed to newCall
     * selects an entry here.
     */
    private static final Operation operations[] = {
        new Operation("int copyDefault()"), new Operation("com.soltevo.contentdirector.Objects.FrontEnd.Preference get(int)"), new Operation("com.soltevo.contentdirector.Objects.FrontEnd.Preference getDefault()"), new Operation("com.soltevo.contentdirector.Objects.FrontEnd.Preference getUser(int)"), new Operation("int modify(com.soltevo.contentdirector.Objects.FrontEnd.Preference)"), new Operation("int modifyGlobalPref(com.soltevo.contentdirector.Objects.FrontEnd.GlobalPref)"), new Operation("int modifyWorkspace(com.soltevo.contentdirector.Objects.FrontEnd.GlobalPref)")
    };
    /**
     * Sent with every index-based call; the skeleton rejects the call with
     * SkeletonMismatchException unless it equals its own value.
     */
    private static final long interfaceHash = 1155356328708596282L;
    /**
     * Fixes the serialized form of the stub, which is itself serializable through RemoteStub.
     */
    private static final long serialVersionUID = 2L;
    /**
     * Set once in the static initializer; when true, every method takes the reflective invoke
     * path.
     */
    private static boolean useNewInvoke;
    /**
     * Method handles on IPreference passed to the reflective invoke. Each is only used while
     * useNewInvoke is true, which holds only when all seven were found.
     */
    private static Method $method_copyDefault_0;
    private static Method $method_get_1;
    private static Method $method_getDefault_2;
    private static Method $method_getUser_3;
    private static Method $method_modify_4;
    private static Method $method_modifyGlobalPref_5;
    private static Method $method_modifyWorkspace_6;
    /**
     * Class caches filled on first use: each use site loads the class by name through class$ only
     * while the field is still null.
     */
    static Class class$java$rmi$server$RemoteRef;
    static Class class$java$rmi$Remote;
    static Class class$java$lang$reflect$Method;
    static Class array$Ljava$lang$Object;
    static Class class$com$netapp$contentdirector$Interfaces$FrontEnd$IPreference;
    static Class class$com$netapp$contentdirector$Objects$FrontEnd$Preference;
    static Class class$com$netapp$contentdirector$Objects$FrontEnd$GlobalPref;
    
    /**
     * Loads a class by name and turns a missing class into NoClassDefFoundError, which as an Error
     * needs no throws clause inside the static initializer.
     */
    static Class class$(String s)
    {
        Class obj;
        try
        {
            obj = Class.forName(s);
        }
        catch(ClassNotFoundException classnotfoundexception)
        {
            throw new NoClassDefFoundError(classnotfoundexception.getMessage());
        }
        return obj;
    }

    /**
     * Runs once when the class loads. The getMethod probe throws NoSuchMethodException if
     * RemoteRef lacks the four-argument invoke, which skips every lookup below.
     */
    static 
    {
        try
        {
            // The newer RemoteRef.invoke(Remote, Method, Object[], long) is used when the runtime provides it.
            (class$java$rmi$server$RemoteRef != null ? class$java$rmi$server$RemoteRef : (class$java$rmi$server$RemoteRef = class$("java.rmi.server.RemoteRef"))).getMethod("invoke", new Class[] {
                class$java$rmi$Remote != null ? class$java$rmi$Remote : (class$java$rmi$Remote = class$("java.rmi.Remote")), class$java$lang$reflect$Method != null ? class$java$lang$reflect$Method : (class$java$lang$reflect$Method = class$("java.lang.reflect.Method")), array$Ljava$lang$Object != null ? array$Ljava$lang$Object : (array$Ljava$lang$Object = class$("[Ljava.lang.Object;")), Long.TYPE
            });
            // Set before the lookups below, so a NoSuchMethodException from any of them reaches
            // the catch that clears the flag again.
            useNewInvoke = true;
            $method_copyDefault_0 = (class$com$netapp$contentdirector$Interfaces$FrontEnd$IPreference != null ? class$com$netapp$contentdirector$Interfaces$FrontEnd$IPreference : (class$com$netapp$contentdirector$Interfaces$FrontEnd$IPreference = class$("com.soltevo.contentdirector.Interfaces.FrontEnd.IPreference"))).getMethod("copyDefault", new Class[0]);
            $method_get_1 = (class$com$netapp$contentdirector$Interfaces$FrontEnd$IPreference != null ? class$com$netapp$contentdirector$Interfaces$FrontEnd$IPreference : (class$com$netapp$contentdirector$Interfaces$FrontEnd$IPreference = class$("com.soltevo.contentdirector.Interfaces.FrontEnd.IPreference"))).getMethod("get", new Class[] {
                Integer.TYPE
            });
            $method_getDefault_2 = (class$com$netapp$contentdirector$Interfaces$FrontEnd$IPreference != null ? class$com$netapp$contentdirector$Interfaces$FrontEnd$IPreference : (class$com$netapp$contentdirector$Interfaces$FrontEnd$IPreference = class$("com.soltevo.contentdirector.Interfaces.FrontEnd.IPreference"))).getMethod("getDefault", new Class[0]);
            $method_getUser_3 = (class$com$netapp$contentdirector$Interfaces$FrontEnd$IPreference != null ? class$com$netapp$contentdirector$Interfaces$FrontEnd$IPreference : (class$com$netapp$contentdirector$Interfaces$FrontEnd$IPreference = class$("com.soltevo.contentdirector.Interfaces.FrontEnd.IPreference"))).getMethod("getUser", new Class[] {
                Integer.TYPE
            });
            $method_modify_4 = (class$com$netapp$contentdirector$Interfaces$FrontEnd$IPreference != null ? class$com$netapp$contentdirector$Interfaces$FrontEnd$IPreference : (class$com$netapp$contentdirector$Interfaces$FrontEnd$IPreference = class$("com.soltevo.contentdirector.Interfaces.FrontEnd.IPreference"))).getMethod("modify", new Class[] {
                class$com$netapp$contentdirector$Objects$FrontEnd$Preference != null ? class$com$netapp$contentdirector$Objects$FrontEnd$Preference : (class$com$netapp$contentdirector$Objects$FrontEnd$Preference = class$("com.soltevo.contentdirector.Objects.FrontEnd.Preference"))
            });
            $method_modifyGlobalPref_5 = (class$com$netapp$contentdirector$Interfaces$FrontEnd$IPreference != null ? class$com$netapp$contentdirector$Interfaces$FrontEnd$IPreference : (class$com$netapp$contentdirector$Interfaces$FrontEnd$IPreference = class$("com.soltevo.contentdirector.Interfaces.FrontEnd.IPreference"))).getMethod("modifyGlobalPref", new Class[] {
                class$com$netapp$contentdirector$Objects$FrontEnd$GlobalPref != null ? class$com$netapp$contentdirector$Objects$FrontEnd$GlobalPref : (class$com$netapp$contentdirector$Objects$FrontEnd$GlobalPref = class$("com.soltevo.contentdirector.Objects.FrontEnd.GlobalPref"))
            });
            $method_modifyWorkspace_6 = (class$com$netapp$contentdirector$Interfaces$FrontEnd$IPreference != null ? class$com$netapp$contentdirector$Interfaces$FrontEnd$IPreference : (class$com$netapp$contentdirector$Interfaces$FrontEnd$IPreference = class$("com.soltevo.contentdirector.Interfaces.FrontEnd.IPreference"))).getMethod("modifyWorkspace", new Class[] {
                class$com$netapp$contentdirector$Objects$FrontEnd$GlobalPref != null ? class$com$netapp$contentdirector$Objects$FrontEnd$GlobalPref : (class$com$netapp$contentdirector$Objects$FrontEnd$GlobalPref = class$("com.soltevo.contentdirector.Objects.FrontEnd.GlobalPref"))
            });
        }
        catch(NoSuchMethodException nosuchmethodexception)
        {
            // Either the probe or one of the IPreference lookups failed, so every method falls
            // back to newCall with operation indexes.
            useNewInvoke = false;
        }
    }

    public PreferenceApi_Stub()
    {
    }

    /**
     * Wraps the given remote reference, through which every method below sends its call.
     */
    public PreferenceApi_Stub(RemoteRef remoteref)
    {
        super(remoteref);
    }

    /**
     * Runs copyDefault on the server and returns its int result through whichever invoke path was
     * chosen at class load.
     */
    public int copyDefault()
        throws RemoteException
    {
        int i;
        try
        {
            if(useNewInvoke)
            {
                // No arguments, so the argument array is null; the runtime returns the int boxed
                // as an Integer, which is unboxed here.
                Object obj = super.ref.invoke(this, $method_copyDefault_0, null, 3214112752858588734L);
                return ((Integer)obj).intValue();
            }
            // Index path: operation 0 with the interface hash. With nothing to write, invoke
            // follows newCall directly.
            RemoteCall remotecall = super.ref.newCall(this, operations, 0, 1155356328708596282L);
            super.ref.invoke(remotecall);
            try
            {
                ObjectInput objectinput = remotecall.getInputStream();
                i = objectinput.readInt();
            }
            catch(IOException ioexception)
            {
                throw new UnmarshalException("error unmarshalling return", ioexception);
            }
            finally
            {
                // done runs after the result read whether the read succeeded or failed, so the
                // call is always finished on this path once invoke has returned.
                super.ref.done(remotecall);
            }
            return i;
        }
        catch(RuntimeException runtimeexception)
        {
            // Unchecked exceptions, and RemoteException in the next clause, reach the caller
            // untouched.
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(Exception exception)
        {
            // Any other checked exception, which RemoteRef's invoke methods may throw because they
            // declare Exception, is wrapped because this method may only declare RemoteException.
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Fetches one Preference by int id from the server.
     */
    public Preference get(int i)
        throws RemoteException
    {
        try
        {
            if(useNewInvoke)
            {
                // The int argument is boxed into an Integer for the reflective argument array, and
                // the returned object is cast back to Preference.
                Object obj = super.ref.invoke(this, $method_get_1, new Object[] {
                    new Integer(i)
                }, -188230877249421403L);
                return (Preference)obj;
            }
            // Index path for get: operation 1, with the id written as a raw int before invoke
            // sends the call.
            RemoteCall remotecall = super.ref.newCall(this, operations, 1, 1155356328708596282L);
            try
            {
                ObjectOutput objectoutput = remotecall.getOutputStream();
                objectoutput.writeInt(i);
            }
            catch(IOException ioexception)
            {
                // A failure while writing the argument is reported as MarshalException, before
                // invoke has sent anything.
                throw new MarshalException("error marshalling arguments", ioexception);
            }
            super.ref.invoke(remotecall);
            Preference preference;
            try
            {
                ObjectInput objectinput = remotecall.getInputStream();
                // Reads the serialized Preference; a class missing on this side becomes an
                // UnmarshalException, like a stream error.
                preference = (Preference)objectinput.readObject();
            }
            catch(IOException ioexception)
            {
                throw new UnmarshalException("error unmarshalling return", ioexception);
            }
            catch(ClassNotFoundException classnotfoundexception)
            {
                throw new UnmarshalException("error unmarshalling return", classnotfoundexception);
            }
            finally
            {
                super.ref.done(remotecall);
            }
            return preference;
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    public Preference getDefault()
        throws RemoteException
    {
        try
        {
            if(useNewInvoke)
            {
                // getDefault has no arguments, so a null array is sent with its hash.
                Object obj = super.ref.invoke(this, $method_getDefault_2, null, -191856559995027282L);
                return (Preference)obj;
            }
            // Index 2 on the index path; nothing is written between newCall and invoke.
            RemoteCall remotecall = super.ref.newCall(this, operations, 2, 1155356328708596282L);
            super.ref.invoke(remotecall);
            Preference preference;
            try
            {
                ObjectInput objectinput = remotecall.getInputStream();
                preference = (Preference)objectinput.readObject();
            }
            catch(IOException ioexception)
            {
                throw new UnmarshalException("error unmarshalling return", ioexception);
            }
            catch(ClassNotFoundException classnotfoundexception)
            {
                throw new UnmarshalException("error unmarshalling return", classnotfoundexception);
            }
            finally
            {
                super.ref.done(remotecall);
            }
            return preference;
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    public Preference getUser(int i)
        throws RemoteException
    {
        try
        {
            if(useNewInvoke)
            {
                // Same shape as get, with its own hash; on the index path below it uses index 3.
                Object obj = super.ref.invoke(this, $method_getUser_3, new Object[] {
                    new Integer(i)
                }, -8491937492815778214L);
                return (Preference)obj;
            }
            RemoteCall remotecall = super.ref.newCall(this, operations, 3, 1155356328708596282L);
            try
            {
                ObjectOutput objectoutput = remotecall.getOutputStream();
                objectoutput.writeInt(i);
            }
            catch(IOException ioexception)
            {
                throw new MarshalException("error marshalling arguments", ioexception);
            }
            super.ref.invoke(remotecall);
            Preference preference;
            try
            {
                ObjectInput objectinput = remotecall.getInputStream();
                preference = (Preference)objectinput.readObject();
            }
            catch(IOException ioexception)
            {
                throw new UnmarshalException("error unmarshalling return", ioexception);
            }
            catch(ClassNotFoundException classnotfoundexception)
            {
                throw new UnmarshalException("error unmarshalling return", classnotfoundexception);
            }
            finally
            {
                super.ref.done(remotecall);
            }
            return preference;
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    public int modify(Preference preference)
        throws RemoteException
    {
        int i;
        try
        {
            if(useNewInvoke)
            {
                // The Preference goes into the argument array as is; the server's int result comes
                // back boxed and is unboxed here.
                Object obj = super.ref.invoke(this, $method_modify_4, new Object[] {
                    preference
                }, -3053750644061278533L);
                return ((Integer)obj).intValue();
            }
            RemoteCall remotecall = super.ref.newCall(this, operations, 4, 1155356328708596282L);
            try
            {
                ObjectOutput objectoutput = remotecall.getOutputStream();
                // The whole Preference is serialized into the call, together with the objects it
                // references.
                objectoutput.writeObject(preference);
            }
            catch(IOException ioexception)
            {
                throw new MarshalException("error marshalling arguments", ioexception);
            }
            super.ref.invoke(remotecall);
            try
            {
                ObjectInput objectinput = remotecall.getInputStream();
                // The result is read back as a raw int, matching the skeleton's writeInt for
                // operation 4.
                i = objectinput.readInt();
            }
            catch(IOException ioexception)
            {
                throw new UnmarshalException("error unmarshalling return", ioexception);
            }
            finally
            {
                super.ref.done(remotecall);
            }
            return i;
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    public int modifyGlobalPref(GlobalPref globalpref)
        throws RemoteException
    {
        int i;
        try
        {
            if(useNewInvoke)
            {
                // The GlobalPref argument is sent with the hash that the skeleton maps to
                // operation 5.
                Object obj = super.ref.invoke(this, $method_modifyGlobalPref_5, new Object[] {
                    globalpref
                }, -187724113557857970L);
                return ((Integer)obj).intValue();
            }
            // Index 5, which the skeleton dispatches to modifyGlobalPref.
            RemoteCall remotecall = super.ref.newCall(this, operations, 5, 1155356328708596282L);
            try
            {
                ObjectOutput objectoutput = remotecall.getOutputStream();
                objectoutput.writeObject(globalpref);
            }
            catch(IOException ioexception)
            {
                throw new MarshalException("error marshalling arguments", ioexception);
            }
            super.ref.invoke(remotecall);
            try
            {
                ObjectInput objectinput = remotecall.getInputStream();
                i = objectinput.readInt();
            }
            catch(IOException ioexception)
            {
                throw new UnmarshalException("error unmarshalling return", ioexception);
            }
            finally
            {
                super.ref.done(remotecall);
            }
            return i;
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    public int modifyWorkspace(GlobalPref globalpref)
        throws RemoteException
    {
        int i;
        try
        {
            if(useNewInvoke)
            {
                // Same argument type as modifyGlobalPref; only this hash, or index 6 below,
                // selects modifyWorkspace on the server.
                Object obj = super.ref.invoke(this, $method_modifyWorkspace_6, new Object[] {
                    globalpref
                }, 6858249525693474601L);
                return ((Integer)obj).intValue();
            }
            RemoteCall remotecall = super.ref.newCall(this, operations, 6, 1155356328708596282L);
            try
            {
                ObjectOutput objectoutput = remotecall.getOutputStream();
                objectoutput.writeObject(globalpref);
            }
            catch(IOException ioexception)
            {
                throw new MarshalException("error marshalling arguments", ioexception);
            }
            super.ref.invoke(remotecall);
            try
            {
                ObjectInput objectinput = remotecall.getInputStream();
                // The int result for operation 6 is read the same way as for operations 4 and 5.
                i = objectinput.readInt();
            }
            catch(IOException ioexception)
            {
                throw new UnmarshalException("error unmarshalling return", ioexception);
            }
            finally
            {
                super.ref.done(remotecall);
            }
            return i;
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }


}
