/*
 * Receives remote calls for the license service on the server side and turns each one into a
 * direct call on a LicenseApi instance. dispatch first works out which method is wanted, either
 * from a per-method hash or from an operation number checked against one interface hash. It then
 * reads the arguments from the call's input stream, releases that stream, invokes the matching
 * method and writes the result to the result stream. The static operations table lists the
 * thirteen remote method signatures in the same order as the opnum values the switch uses, so
 * table positions and case numbers must stay aligned. That table is the only shared state and it
 * is never modified after class loading.
 */
package com.soltevo.contentdirector.DbServer;

import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.UnmarshalException;
import java.rmi.server.RemoteCall;
import java.rmi.server.Skeleton;
import java.rmi.server.SkeletonMismatchException;

/**
 * Implements the java.rmi.server Skeleton contract, so the RMI runtime calls dispatch for each
 * incoming call on the exported object and getOperations to learn the method list.
 */
public final class LicenseApi_Skel implements Skeleton {
    /**
     * Position in this array is the operation number: entry 0 is add and entry 12 is
     * updateSerialNumber, matching cases 0 to 12 below, so reordering entries without moving the
     * cases would route calls to the wrong method.
     */
    private static final java.rmi.server.Operation[] operations = new java.rmi.server.Operation[] {
        new java.rmi.server.Operation("int add(com.soltevo.contentdirector.Objects.FrontEnd.License)"),
        new java.rmi.server.Operation("int create(com.soltevo.contentdirector.Objects.FrontEnd.License)"),
        new java.rmi.server.Operation("com.soltevo.contentdirector.Objects.FrontEnd.License get(int)"),
        new java.rmi.server.Operation("java.util.Vector getAll()"),
        new java.rmi.server.Operation("int initialize()"),
        new java.rmi.server.Operation("boolean isValid()"),
        new java.rmi.server.Operation("com.soltevo.contentdirector.Objects.Common.MasterKey masterKeyGenerate()"),
        new java.rmi.server.Operation("com.soltevo.contentdirector.Objects.Common.MasterKey masterKeyLoad(java.lang.String)"),
        new java.rmi.server.Operation("int masterKeySave(com.soltevo.contentdirector.Objects.Common.MasterKey)"),
        new java.rmi.server.Operation("int modify(com.soltevo.contentdirector.Objects.FrontEnd.License)"),
        new java.rmi.server.Operation("com.soltevo.contentdirector.Objects.FrontEnd.Status update()"),
        new java.rmi.server.Operation("com.soltevo.contentdirector.Objects.FrontEnd.Status update(java.lang.String)"),
        new java.rmi.server.Operation("int updateSerialNumber(java.lang.String)")
    };

    /**
     * One hash for the whole remote interface; when a caller sends a non-negative opnum, the hash
     * it sends must equal this value or the call is refused with SkeletonMismatchException.
     */
    private static final long interfaceHash = -4817210775400838540L;

    /**
     * obj is the exported server object, theCall carries the argument and result streams, opnum is
     * either an operation index or negative, and hash is either a method hash or the interface
     * hash. Exceptions thrown by a LicenseApi method are not caught here and pass out of dispatch
     * to the RMI runtime.
     */
    public void dispatch(Remote obj, RemoteCall theCall, int opnum, long hash)
            throws Exception {
        // A negative opnum means the caller names the method by its own hash rather than by
        // position, so that hash is translated into the index the switch uses; for example the
        // first hash checked maps to 0, which is add.
        if (opnum < 0) {
            if (hash == 552192281137843250L) {
                opnum = 0;
            } else if (hash == 5518987597458155832L) {
                opnum = 1;
            } else if (hash == 3651161406897472087L) {
                opnum = 2;
            } else if (hash == 899699787927145132L) {
                opnum = 3;
            } else if (hash == -4672202982553123313L) {
                opnum = 4;
            } else if (hash == -2493096053798336955L) {
                opnum = 5;
            } else if (hash == 7615308823281460102L) {
                opnum = 6;
            } else if (hash == -4154684228101353251L) {
                opnum = 7;
            } else if (hash == 987654868845795973L) {
                opnum = 8;
            } else if (hash == -1066054958420876878L) {
                opnum = 9;
            } else if (hash == 1966480087611657014L) {
                opnum = 10;
            } else if (hash == -6961596777474395295L) {
                opnum = 11;
            } else if (hash == 2689646901767141786L) {
                opnum = 12;
            } else {
                // A hash that matches none of the thirteen methods ends the call before any
                // argument is read.
                throw new UnmarshalException("invalid method hash");
            }
        } else {
            // With a caller-supplied opnum the interface hash is the only check made here; the
            // opnum itself is range-checked later by the default case.
            if (hash != interfaceHash)
                throw new SkeletonMismatchException("interface hash mismatch");
        }

        // The cast assumes obj is the LicenseApi this skeleton serves; any other type fails with
        // ClassCastException before a method runs.
        LicenseApi server = (LicenseApi) obj;
        switch (opnum) {
        case 0:
        {
            com.soltevo.contentdirector.Objects.FrontEnd.License $param_License_1;
            // The License argument must be deserializable on this side, otherwise
            // ClassNotFoundException is reported to the caller as an unmarshal error.
            try {
                ObjectInput in = theCall.getInputStream();
                $param_License_1 = (com.soltevo.contentdirector.Objects.FrontEnd.License) in.readObject();
            } catch (java.io.IOException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            } catch (java.lang.ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            } finally {
                // Done in finally so the input stream is released whether or not reading the
                // argument succeeded, and always before the server method runs.
                theCall.releaseInputStream();
            }
            int $result = server.add($param_License_1);
            try {
                // true requests a normal-return result stream; the int from add, such as 0 or -1,
                // is written as a primitive rather than as an object.
                ObjectOutput out = theCall.getResultStream(true);
                out.writeInt($result);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }

        case 1:
        {
            com.soltevo.contentdirector.Objects.FrontEnd.License $param_License_1;
            try {
                ObjectInput in = theCall.getInputStream();
                $param_License_1 = (com.soltevo.contentdirector.Objects.FrontEnd.License) in.readObject();
            } catch (java.io.IOException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            } catch (java.lang.ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            } finally {
                theCall.releaseInputStream();
            }
            int $result = server.create($param_License_1);
            try {
                ObjectOutput out = theCall.getResultStream(true);
                out.writeInt($result);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }

        case 2:
        {
            // The license ID travels as a primitive int, so only IOException can occur while
            // reading it and there is no ClassNotFoundException branch.
            int $param_int_1;
            try {
                ObjectInput in = theCall.getInputStream();
                $param_int_1 = in.readInt();
            } catch (java.io.IOException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            } finally {
                theCall.releaseInputStream();
            }
            com.soltevo.contentdirector.Objects.FrontEnd.License $result = server.get($param_int_1);
            try {
                ObjectOutput out = theCall.getResultStream(true);
                // get returns null unless exactly one row matched, and writeObject sends that null
                // to the caller unchanged.
                out.writeObject($result);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }

        case 3:
        {
            // getAll takes no arguments, so the input stream is released straight away with
            // nothing read from it.
            theCall.releaseInputStream();
            java.util.Vector $result = server.getAll();
            try {
                ObjectOutput out = theCall.getResultStream(true);
                out.writeObject($result);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }

        case 4:
        {
            theCall.releaseInputStream();
            int $result = server.initialize();
            try {
                ObjectOutput out = theCall.getResultStream(true);
                out.writeInt($result);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }

        case 5:
        {
            theCall.releaseInputStream();
            // isValid looks only at the license record with ID 9, and any failure inside it
            // arrives here as false rather than as an exception.
            boolean $result = server.isValid();
            try {
                ObjectOutput out = theCall.getResultStream(true);
                // Written with writeBoolean to match the declared primitive return type, so the
                // caller must read a boolean, not an object.
                out.writeBoolean($result);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }

        case 6:
        {
            theCall.releaseInputStream();
            com.soltevo.contentdirector.Objects.Common.MasterKey $result = server.masterKeyGenerate();
            try {
                ObjectOutput out = theCall.getResultStream(true);
                // masterKeyGenerate returns null when generation or saving fails, and that null is
                // what the caller receives.
                out.writeObject($result);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }

        case 7:
        {
            java.lang.String $param_String_1;
            try {
                ObjectInput in = theCall.getInputStream();
                $param_String_1 = (java.lang.String) in.readObject();
            } catch (java.io.IOException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            } catch (java.lang.ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            } finally {
                theCall.releaseInputStream();
            }
            // The string is passed through as received; an empty string makes masterKeyLoad fall
            // back to the configured default master key path.
            com.soltevo.contentdirector.Objects.Common.MasterKey $result = server.masterKeyLoad($param_String_1);
            try {
                ObjectOutput out = theCall.getResultStream(true);
                out.writeObject($result);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }

        case 8:
        {
            com.soltevo.contentdirector.Objects.Common.MasterKey $param_MasterKey_1;
            try {
                ObjectInput in = theCall.getInputStream();
                $param_MasterKey_1 = (com.soltevo.contentdirector.Objects.Common.MasterKey) in.readObject();
            } catch (java.io.IOException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            } catch (java.lang.ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            } finally {
                theCall.releaseInputStream();
            }
            int $result = server.masterKeySave($param_MasterKey_1);
            try {
                ObjectOutput out = theCall.getResultStream(true);
                out.writeInt($result);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }

        case 9:
        {
            com.soltevo.contentdirector.Objects.FrontEnd.License $param_License_1;
            try {
                ObjectInput in = theCall.getInputStream();
                $param_License_1 = (com.soltevo.contentdirector.Objects.FrontEnd.License) in.readObject();
            } catch (java.io.IOException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            } catch (java.lang.ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            } finally {
                theCall.releaseInputStream();
            }
            int $result = server.modify($param_License_1);
            try {
                ObjectOutput out = theCall.getResultStream(true);
                out.writeInt($result);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }

        // update() here and update(String) in case 11 share a name, so they are told apart only by
        // their operation number or method hash.
        case 10:
        {
            theCall.releaseInputStream();
            com.soltevo.contentdirector.Objects.FrontEnd.Status $result = server.update();
            try {
                ObjectOutput out = theCall.getResultStream(true);
                out.writeObject($result);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }

        case 11:
        {
            java.lang.String $param_String_1;
            try {
                ObjectInput in = theCall.getInputStream();
                $param_String_1 = (java.lang.String) in.readObject();
            } catch (java.io.IOException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            } catch (java.lang.ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            } finally {
                theCall.releaseInputStream();
            }
            // The returned Status carries return code 1 and the new License only when the file was
            // decoded and stored; otherwise it holds code 0 and a message.
            com.soltevo.contentdirector.Objects.FrontEnd.Status $result = server.update($param_String_1);
            try {
                ObjectOutput out = theCall.getResultStream(true);
                out.writeObject($result);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }

        case 12:
        {
            java.lang.String $param_String_1;
            try {
                ObjectInput in = theCall.getInputStream();
                $param_String_1 = (java.lang.String) in.readObject();
            } catch (java.io.IOException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            } catch (java.lang.ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            } finally {
                theCall.releaseInputStream();
            }
            // Returns 0 when the serial number record with ID 16 was created or modified, and -1
            // on failure.
            int $result = server.updateSerialNumber($param_String_1);
            try {
                ObjectOutput out = theCall.getResultStream(true);
                out.writeInt($result);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }

        // An opnum outside 0 to 12 can only arrive when the caller supplied the number directly,
        // since the hash path always sets one of those values.
        default:
            throw new UnmarshalException("invalid method number");
        }
    }

    /**
     * Returns a copy of the array so a caller cannot replace entries in the shared static table;
     * the Operation objects themselves are shared with the copy.
     */
    public java.rmi.server.Operation[] getOperations() {
        return (java.rmi.server.Operation[]) operations.clone();
    }

}
