/*
 * Server-side RMI dispatcher for the preference service. The RMI runtime hands it a target object,
 * an open call, and either an operation index or a per-method hash; it turns these into one of
 * seven calls on PreferenceApi. For each call it reads any arguments from the call's input stream,
 * releases that stream, invokes the matching method, then writes the result to the result stream.
 * The operation table, the interface hash and the method hashes must agree with
 * PreferenceApi_Stub, which uses the same seven signatures in the same order and the same hash
 * values. If the two drift apart, calls fail with unmarshal or mismatch exceptions or reach the
 * wrong method.
 */
package com.soltevo.contentdirector.DbServer;

import com.soltevo.contentdirector.Objects.FrontEnd.GlobalPref;
import com.soltevo.contentdirector.Objects.FrontEnd.Preference;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.Skeleton;
import java.rmi.server.SkeletonMismatchException;

public final class PreferenceApi_Skel
    implements Skeleton
{
    /**
     * Signatures in slot order. The index of each entry is the operation number that dispatch
     * switches on, so reordering here without the same change in the stub sends calls to the wrong
     * method.
     */
    private static final Operation operations[] = {
        new Operation("int copyDefault()"), new Operation("com.soltevo.contentdirector.Objects.FrontEnd.Preference get(int)"), new Operation("com.soltevo.contentdirector.Objects.FrontEnd.Preference getDefault()"), new Operation("com.soltevo.contentdirector.Objects.FrontEnd.Preference getUser(int)"), new Operation("int modify(com.soltevo.contentdirector.Objects.FrontEnd.Preference)"), new Operation("int modifyGlobalPref(com.soltevo.contentdirector.Objects.FrontEnd.GlobalPref)"), new Operation("int modifyWorkspace(com.soltevo.contentdirector.Objects.FrontEnd.GlobalPref)")
    };
    /**
     * Same value as the literal that dispatch compares against for calls arriving with a
     * non-negative operation number, and the same as the stub's interface hash.
     */
    private static final long interfaceHash = 1155356328708596282L;

    public PreferenceApi_Skel()
    {
    }

    /**
     * Exceptions thrown by the target method itself leave dispatch unchanged, because only the
     * stream reads and writes are wrapped in try blocks.
     */
    public void dispatch(Remote remote, RemoteCall remotecall, int opnum, long hash)
        throws Exception
    {
        // A negative opnum means the caller named the method by its own hash rather than by index.
        // Each known hash becomes the index of that method in the operations table; for example,
        // the hash checked first yields 0 for copyDefault and the last yields 6 for
        // modifyWorkspace.
        if(opnum < 0)
        {
            if(hash == 3214112752858588734L)
            {
                opnum = 0;
            } else
            if(hash == -188230877249421403L)
            {
                opnum = 1;
            } else
            if(hash == -191856559995027282L)
            {
                opnum = 2;
            } else
            if(hash == -8491937492815778214L)
            {
                opnum = 3;
            } else
            if(hash == -3053750644061278533L)
            {
                opnum = 4;
            } else
            if(hash == -187724113557857970L)
            {
                opnum = 5;
            } else
            if(hash == 6858249525693474601L)
            {
                opnum = 6;
            } else
            {
                // An unknown method hash is rejected before any stream is touched or any method is
                // called.
                throw new UnmarshalException("invalid method hash");
            }
        } else
        if(hash != 1155356328708596282L)
        {
            throw new SkeletonMismatchException("interface hash mismatch");
        }
        // The cast throws ClassCastException if the runtime supplies an object that is not a
        // PreferenceApi.
        PreferenceApi preferenceapi = (PreferenceApi)remote;
        switch(opnum)
        {
        default:
            // Reached for indexes outside 0..6, for example an opnum of 7 sent with the correct
            // interface hash.
            throw new UnmarshalException("invalid method number");

        case 0: // '\0'
        {
            // copyDefault takes no arguments, so the input stream is released at once, before the
            // call runs.
            remotecall.releaseInputStream();
            int result = preferenceapi.copyDefault();
            try
            {
                // Passing true requests a result stream that marks a normal return. The int is
                // written raw with writeInt, which matches the stub's readInt.
                ObjectOutput objectoutput = remotecall.getResultStream(true);
                objectoutput.writeInt(result);
                break;
            }
            catch(IOException ioexception)
            {
                throw new MarshalException("error marshalling return", ioexception);
            }
        }


        case 1: // '\001'
        {
            int id;
            try
            {
                // The id arrives as a primitive int, mirroring the stub's writeInt.
                ObjectInput objectinput = remotecall.getInputStream();
                id = objectinput.readInt();
            }
            catch(IOException ioexception)
            {
                throw new UnmarshalException("error unmarshalling arguments", ioexception);
            }
            finally
            {
                // Released in finally so the input side is freed whether or not the read
                // succeeded, and before the service method runs.
                remotecall.releaseInputStream();
            }
            Preference preference = preferenceapi.get(id);
            try
            {
                ObjectOutput objectoutput = remotecall.getResultStream(true);
                // The Preference is serialized whole; a null return is written as a null
                // reference.
                objectoutput.writeObject(preference);
                break;
            }
            catch(IOException ioexception)
            {
                throw new MarshalException("error marshalling return", ioexception);
            }
        }

        case 2: // '\002'
        {
            remotecall.releaseInputStream();
            // Same shape as case 0 but returns a serialized Preference instead of an int.
            Preference preference = preferenceapi.getDefault();
            try
            {
                ObjectOutput objectoutput = remotecall.getResultStream(true);
                objectoutput.writeObject(preference);
                break;
            }
            catch(IOException ioexception)
            {
                throw new MarshalException("error marshalling return", ioexception);
            }
        }


        case 3: // '\003'
        {
            int userId;
            try
            {
                ObjectInput objectinput = remotecall.getInputStream();
                userId = objectinput.readInt();
            }
            catch(IOException ioexception)
            {
                throw new UnmarshalException("error unmarshalling arguments", ioexception);
            }
            finally
            {
                remotecall.releaseInputStream();
            }
            // Same shape as get: one int in and one serialized Preference out; only the target
            // method differs.
            Preference preference = preferenceapi.getUser(userId);
            try
            {
                ObjectOutput objectoutput = remotecall.getResultStream(true);
                objectoutput.writeObject(preference);
                break;
            }
            catch(IOException ioexception)
            {
                throw new MarshalException("error marshalling return", ioexception);
            }
        }

        case 4: // '\004'
        {
            Preference preference;
            try
            {
                ObjectInput objectinput = remotecall.getInputStream();
                // The argument is deserialized and then cast. A class missing on the server
                // becomes an UnmarshalException just like a stream error; a ClassCastException
                // from the cast is not caught here.
                preference = (Preference)objectinput.readObject();
            }
            catch(IOException ioexception)
            {
                throw new UnmarshalException("error unmarshalling arguments", ioexception);
            }
            catch(ClassNotFoundException classnotfoundexception)
            {
                throw new UnmarshalException("error unmarshalling arguments", classnotfoundexception);
            }
            finally
            {
                remotecall.releaseInputStream();
            }
            // The int from modify goes back to the client through writeInt, matching the stub's
            // readInt.
            int result = preferenceapi.modify(preference);
            try
            {
                ObjectOutput objectoutput = remotecall.getResultStream(true);
                objectoutput.writeInt(result);
                break;
            }
            catch(IOException ioexception)
            {
                throw new MarshalException("error marshalling return", ioexception);
            }
        }

        case 5: // '\005'
        {
            GlobalPref globalpref;
            try
            {
                ObjectInput objectinput = remotecall.getInputStream();
                // The GlobalPref argument is read the same way as the Preference in case 4.
                globalpref = (GlobalPref)objectinput.readObject();
            }
            catch(IOException ioexception)
            {
                throw new UnmarshalException("error unmarshalling arguments", ioexception);
            }
            catch(ClassNotFoundException classnotfoundexception)
            {
                throw new UnmarshalException("error unmarshalling arguments", classnotfoundexception);
            }
            finally
            {
                remotecall.releaseInputStream();
            }
            int result = preferenceapi.modifyGlobalPref(globalpref);
            try
            {
                ObjectOutput objectoutput = remotecall.getResultStream(true);
                objectoutput.writeInt(result);
                break;
            }
            catch(IOException ioexception)
            {
                throw new MarshalException("error marshalling return", ioexception);
            }
        }

        case 6: // '\006'
        {
            GlobalPref globalpref;
            try
            {
                ObjectInput objectinput = remotecall.getInputStream();
                globalpref = (GlobalPref)objectinput.readObject();
            }
            catch(IOException ioexception)
            {
                throw new UnmarshalException("error unmarshalling arguments", ioexception);
            }
            catch(ClassNotFoundException classnotfoundexception)
            {
                throw new UnmarshalException("error unmarshalling arguments", classnotfoundexception);
            }
            finally
            {
                remotecall.releaseInputStream();
            }
            // modifyWorkspace takes the same GlobalPref type as modifyGlobalPref; only the hash
            // and index select which one runs.
            int result = preferenceapi.modifyWorkspace(globalpref);
            try
            {
                ObjectOutput objectoutput = remotecall.getResultStream(true);
                objectoutput.writeInt(result);
                break;
            }
            catch(IOException ioexception)
            {
                throw new MarshalException("error marshalling return", ioexception);
            }
        }
        }
    }

    public Operation[] getOperations()
    {
        // Hands out a copy so callers cannot reorder or replace entries in the shared static
        // array.
        return operations.clone();
    }
}
