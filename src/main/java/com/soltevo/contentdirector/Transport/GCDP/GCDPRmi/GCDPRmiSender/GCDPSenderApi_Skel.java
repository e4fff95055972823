/*
 * Receives incoming remote calls for the GCDPSenderApi interface on the server side and routes
 * each one to the matching method of the target object. The dispatch method first settles on an
 * operation index. When the index is negative it derives it from a method hash, and otherwise it
 * checks the interface hash. It then reads that method's arguments from the call's input stream in
 * parameter order, releases the stream, invokes the implementation and writes its int result to
 * the result stream. The static operations table lists the six supported signatures in the same
 * index order the switch uses.
 */
package com.soltevo.contentdirector.Transport.GCDP.GCDPRmi.GCDPRmiSender;

import com.soltevo.contentdirector.Objects.Common.HostCAReport;
import com.soltevo.contentdirector.Objects.Common.HostDescriptor;
import com.soltevo.contentdirector.Objects.Common.HostInfo;
import com.soltevo.contentdirector.Objects.Common.NetSegmentConfig;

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

public final class GCDPSenderApi_Skel implements Skeleton {
   /**
    * Each entry's position in this array is the operation number dispatch uses, from
    * notifyCAReport at 0 to notifyStatus at 5. Reordering entries without reordering the switch
    * cases would route calls to the wrong method.
    */
   private static final Operation[] operations = new Operation[]{new Operation("int notifyCAReport(int, com.soltevo.contentdirector.Objects.Common.HostDescriptor, java.lang.String, long, long, int, int, com.soltevo.contentdirector.Objects.Common.HostCAReport[])"), new Operation("int notifyCAStored(int, com.soltevo.contentdirector.Objects.Common.HostDescriptor, java.lang.String, long, long)"), new Operation("int notifyMcastGroupReport(int, com.soltevo.contentdirector.Objects.Common.HostDescriptor, long, java.lang.String, com.soltevo.contentdirector.Objects.Common.HostInfo[])"), new Operation("int notifyNetSegmentAlive(com.soltevo.contentdirector.Objects.Common.HostDescriptor, int)"), new Operation("int notifyNetSegmentGroupReport(int, long, com.soltevo.contentdirector.Objects.Common.NetSegmentConfig, com.soltevo.contentdirector.Objects.Common.HostInfo[])"), new Operation("int notifyStatus(com.soltevo.contentdirector.Objects.Common.HostDescriptor, int, int, int, int, java.lang.String)")};
   /**
    * Set once in the static initializer and compared only when a caller selects a method by number
    * rather than by hash.
    */
   private static final long interfaceHash;

   /**
    * Exceptions thrown by the implementation method are not caught here and propagate out of
    * dispatch unchanged. Stream failures are wrapped as UnmarshalException while reading arguments
    * and as MarshalException while writing the return value.
    */
   public void dispatch(Remote remote, RemoteCall call, int opnum, long hash) throws Exception {
      int result;
      // A negative operation number means the method is selected by its method hash
      if (opnum < 0) {
         // Each known method hash maps to the index of its signature in operations. For example, a
         // hash of 3112223870968423371 selects index 0, which is notifyCAReport.
         if (hash == 3112223870968423371L) {
            opnum = 0;
         } else if (hash == 2834975728054540621L) {
            opnum = 1;
         } else if (hash == -2203876875500459715L) {
            opnum = 2;
         } else if (hash == -8884966457931068922L) {
            opnum = 3;
         } else if (hash == 3919283256899862616L) {
            opnum = 4;
         } else {
            // A hash outside this list is rejected before any argument is read.
            if (hash != -2605248819688867479L) {
               throw new UnmarshalException("invalid method hash");
            }

            opnum = 5;
         }
      } else if (hash != interfaceHash) {
         throw new SkeletonMismatchException("interface hash mismatch");
      }

      // The cast fails with ClassCastException if the target object does not implement
      // GCDPSenderApi.
      GCDPSenderApi api = (GCDPSenderApi)remote;
      switch (opnum) {
         case 0:
            int reportInt0;
            HostDescriptor reportDescriptor;
            String reportString;
            long reportLong0;
            long reportLong1;
            int reportInt1;
            int reportInt2;
            HostCAReport[] reports;
            try {
               // Arguments are read in exactly the order of the method's parameters, with readInt
               // or readLong for primitives and readObject plus a cast for objects. A different
               // order would corrupt every later value or throw ClassCastException.
               ObjectInput in = call.getInputStream();
               reportInt0 = in.readInt();
               reportDescriptor = (HostDescriptor)in.readObject();
               reportString = (String)in.readObject();
               reportLong0 = in.readLong();
               reportLong1 = in.readLong();
               reportInt1 = in.readInt();
               reportInt2 = in.readInt();
               reports = (HostCAReport[])in.readObject();
            } catch (IOException e) {
               throw new UnmarshalException("error unmarshalling arguments", e);
            } catch (ClassNotFoundException e) {
               throw new UnmarshalException("error unmarshalling arguments", e);
            } finally {
               // The finally block releases the input stream whether or not unmarshalling
               // succeeded, and it does so before the implementation runs.
               call.releaseInputStream();
            }

            // Object arguments such as the descriptor, the string and the array are passed on
            // exactly as read, including null; no check happens here.
            result = api.notifyCAReport(reportInt0, reportDescriptor, reportString, reportLong0, reportLong1, reportInt1, reportInt2, reports);

            try {
               // Passing true marks the reply as a normal return rather than an exception, and the
               // break inside the try leaves the switch once the int is written.
               ObjectOutput out = call.getResultStream(true);
               out.writeInt(result);
               break;
            } catch (IOException e) {
               throw new MarshalException("error marshalling return", e);
            }
         case 1:
            int storedInt;
            HostDescriptor storedDescriptor;
            String storedString;
            long storedLong0;
            long storedLong1;
            try {
               ObjectInput in = call.getInputStream();
               storedInt = in.readInt();
               storedDescriptor = (HostDescriptor)in.readObject();
               storedString = (String)in.readObject();
               storedLong0 = in.readLong();
               storedLong1 = in.readLong();
            } catch (IOException e) {
               throw new UnmarshalException("error unmarshalling arguments", e);
            } catch (ClassNotFoundException e) {
               throw new UnmarshalException("error unmarshalling arguments", e);
            } finally {
               call.releaseInputStream();
            }

            // Same pattern as case 0: five arguments are read in parameter order, then the int
            // result is returned.
            result = api.notifyCAStored(storedInt, storedDescriptor, storedString, storedLong0, storedLong1);

            try {
               ObjectOutput out = call.getResultStream(true);
               out.writeInt(result);
               break;
            } catch (IOException e) {
               throw new MarshalException("error marshalling return", e);
            }
         case 2:
            int mcastInt;
            HostDescriptor mcastDescriptor;
            long mcastLong;
            String mcastString;
            HostInfo[] mcastInfos;
            try {
               ObjectInput in = call.getInputStream();
               mcastInt = in.readInt();
               mcastDescriptor = (HostDescriptor)in.readObject();
               mcastLong = in.readLong();
               mcastString = (String)in.readObject();
               mcastInfos = (HostInfo[])in.readObject();
            } catch (IOException e) {
               throw new UnmarshalException("error unmarshalling arguments", e);
            } catch (ClassNotFoundException e) {
               throw new UnmarshalException("error unmarshalling arguments", e);
            } finally {
               call.releaseInputStream();
            }

            // The long comes before the string here, matching notifyMcastGroupReport's parameter
            // order rather than the order used by notifyCAStored.
            result = api.notifyMcastGroupReport(mcastInt, mcastDescriptor, mcastLong, mcastString, mcastInfos);

            try {
               ObjectOutput out = call.getResultStream(true);
               out.writeInt(result);
               break;
            } catch (IOException e) {
               throw new MarshalException("error marshalling return", e);
            }
         case 3:
            HostDescriptor aliveDescriptor;
            int aliveInt;
            try {
               ObjectInput in = call.getInputStream();
               // Unlike the other cases, this one reads the object argument first, because
               // notifyNetSegmentAlive takes the descriptor before the int.
               aliveDescriptor = (HostDescriptor)in.readObject();
               aliveInt = in.readInt();
            } catch (IOException e) {
               throw new UnmarshalException("error unmarshalling arguments", e);
            } catch (ClassNotFoundException e) {
               throw new UnmarshalException("error unmarshalling arguments", e);
            } finally {
               call.releaseInputStream();
            }

            result = api.notifyNetSegmentAlive(aliveDescriptor, aliveInt);

            try {
               ObjectOutput out = call.getResultStream(true);
               out.writeInt(result);
               break;
            } catch (IOException e) {
               throw new MarshalException("error marshalling return", e);
            }
         case 4:
            long segmentLong;
            int segmentInt;
            NetSegmentConfig segmentConfig;
            HostInfo[] segmentInfos;
            try {
               ObjectInput in = call.getInputStream();
               // The locals are declared long before int but read int before long, since the
               // stream follows the parameter order (int, long, NetSegmentConfig, HostInfo[]).
               segmentInt = in.readInt();
               segmentLong = in.readLong();
               segmentConfig = (NetSegmentConfig)in.readObject();
               segmentInfos = (HostInfo[])in.readObject();
            } catch (IOException e) {
               throw new UnmarshalException("error unmarshalling arguments", e);
            } catch (ClassNotFoundException e) {
               throw new UnmarshalException("error unmarshalling arguments", e);
            } finally {
               call.releaseInputStream();
            }

            result = api.notifyNetSegmentGroupReport(segmentInt, segmentLong, segmentConfig, segmentInfos);

            try {
               ObjectOutput out = call.getResultStream(true);
               out.writeInt(result);
               break;
            } catch (IOException e) {
               throw new MarshalException("error marshalling return", e);
            }
         case 5:
            HostDescriptor statusDescriptor;
            int statusInt0;
            int statusInt1;
            int statusInt2;
            int statusInt3;
            String statusString;
            try {
               ObjectInput in = call.getInputStream();
               // Reads the descriptor first, then four ints, then the string, as in notifyStatus's
               // signature.
               statusDescriptor = (HostDescriptor)in.readObject();
               statusInt0 = in.readInt();
               statusInt1 = in.readInt();
               statusInt2 = in.readInt();
               statusInt3 = in.readInt();
               statusString = (String)in.readObject();
            } catch (IOException e) {
               throw new UnmarshalException("error unmarshalling arguments", e);
            } catch (ClassNotFoundException e) {
               throw new UnmarshalException("error unmarshalling arguments", e);
            } finally {
               call.releaseInputStream();
            }

            // The four ints are passed positionally, so swapping any two reads above would
            // silently hand values to the wrong parameters.
            result = api.notifyStatus(statusDescriptor, statusInt0, statusInt1, statusInt2, statusInt3, statusString);

            try {
               ObjectOutput out = call.getResultStream(true);
               out.writeInt(result);
               break;
            } catch (IOException e) {
               throw new MarshalException("error marshalling return", e);
            }
         default:
            // Reached only for a non-negative number outside 0 to 5 whose interface hash matched,
            // because the hash branch assigns only values from 0 to 5 or throws.
            throw new UnmarshalException("invalid method number");
      }

   }

   public Operation[] getOperations() {
      // Returns a copy of the array so callers cannot reorder or replace entries in the shared
      // table that dispatch's numbering depends on. The Operation objects inside it are still
      // shared.
      return operations.clone();
   }

   static {
      // Must equal the interface hash that callers send with numbered calls, or every such call
      // fails with SkeletonMismatchException.
      interfaceHash = 5787161890660301410L;
   }
}
