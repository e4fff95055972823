/*
 * Dispatches incoming RMI calls for GCDPReceiverApi. dispatch reads the arguments of one of seven
 * operations from the call's input stream, invokes the matching method on the server object and
 * writes back its int result. A caller names the operation either by a per-method hash with a
 * negative opnum, or by an index into the operations table checked against one interface hash. The
 * table order, the hash-to-index mapping and the switch cases must agree, and each case must read
 * arguments in exactly the order and types the caller wrote them.
 */
package com.soltevo.contentdirector.Transport.GCDP.GCDPRmi.GCDPRmiReceiver;

import com.soltevo.contentdirector.Objects.Common.DataProductDesc;
import com.soltevo.contentdirector.Objects.Common.HostAddress;
import com.soltevo.contentdirector.Objects.Common.HostDescriptor;
import com.soltevo.contentdirector.Objects.Common.HostInfo;
import com.soltevo.contentdirector.Objects.Common.NetSegmentConfig;

import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.Skeleton;
import java.rmi.server.SkeletonMismatchException;

public final class GCDPReceiverApi_Skel implements Skeleton {
    /**
     * Entry n is the operation handled by case n of dispatch, and getOperations exposes the
     * entries in that order. They are sorted by method name, so adding or reordering a method
     * shifts every later index.
     */
    private static final Operation[] operations = {
        new Operation("int abortCA(com.soltevo.contentdirector.Objects.Common.HostDescriptor, java.lang.String, long, long)"),
        new Operation("int getCAReport(com.soltevo.contentdirector.Objects.Common.HostDescriptor, java.lang.String, long, long)"),
        new Operation("int getMcastGroupConfig(com.soltevo.contentdirector.Objects.Common.HostDescriptor, long, java.lang.String)"),
        new Operation("int getNetSegmentGroupConfig(com.soltevo.contentdirector.Objects.Common.HostDescriptor, long)"),
        new Operation("int sendCA(com.soltevo.contentdirector.Objects.Common.HostAddress[], com.soltevo.contentdirector.Objects.Common.DataProductDesc, long)"),
        new Operation("int setMcastGroupConfig(com.soltevo.contentdirector.Objects.Common.HostDescriptor, byte, long, java.lang.String, com.soltevo.contentdirector.Objects.Common.HostInfo[])"),
        new Operation("int setNetSegmentGroupConfig(com.soltevo.contentdirector.Objects.Common.HostDescriptor, byte, long, com.soltevo.contentdirector.Objects.Common.NetSegmentConfig, com.soltevo.contentdirector.Objects.Common.HostInfo[])")
    };
    
    /**
     * Checked only on the index path; a caller whose interface hash differs is rejected with
     * SkeletonMismatchException.
     */
    private static final long interfaceHash = -7184465341874527445L;
    
    public void dispatch(Remote remoteObject, RemoteCall call, int opnum, long hash)
	throws Exception
    {
	// A negative opnum means the caller identified the method by its hash, so the hash is mapped
	// to a table index here. An unknown hash fails with UnmarshalException before any argument is
	// read.
	if (opnum < 0) {
	    if (hash == -5348897133230825310L) {
		opnum = 0;
	    } else if (hash == 1272537325260752841L) {
		opnum = 1;
	    } else if (hash == -1201312711198326612L) {
		opnum = 2;
	    } else if (hash == 9152833734930682755L) {
		opnum = 3;
	    } else if (hash == 8274737359472314706L) {
		opnum = 4;
	    } else if (hash == -3006337313391969716L) {
		opnum = 5;
	    } else if (hash == 3917345968734892393L) {
		opnum = 6;
	    } else {
		throw new UnmarshalException("invalid method hash");
	    }
	} else {
	    // A non-negative opnum is used as given once the interface hash matches; an index above 6
	    // still reaches the default case.
	    if (hash != interfaceHash)
		throw new SkeletonMismatchException("interface hash mismatch");
	}
	
	// A remote object of any other type throws ClassCastException here, before any argument is
	// read.
	GCDPReceiverApi server = (GCDPReceiverApi) remoteObject;
	switch (opnum) {
	case 0:
	{
	    HostDescriptor $param_HostDescriptor_1;
	    String $param_String_2;
	    long $param_long_3;
	    long $param_long_4;
	    try { 
		// Reads a descriptor object, then a string object, then two primitive longs, in that
		// order; any other order would misread the stream.
		java.io.ObjectInput in = call.getInputStream();
		$param_HostDescriptor_1 = (HostDescriptor) in.readObject();
		$param_String_2 = (java.lang.String) in.readObject();
		$param_long_3 = in.readLong();
		$param_long_4 = in.readLong();
	    } catch (java.io.IOException e) {
		throw new UnmarshalException
		    ("error unmarshalling arguments", e);
	    } catch (java.lang.ClassNotFoundException e) {
		throw new UnmarshalException
		    ("error unmarshalling arguments", e);
	    } finally {
		// Released in finally, so the input stream is freed whether unmarshalling succeeds or
		// fails, and before the server method runs.
		call.releaseInputStream();
	    }
	    // Exceptions thrown by the server method are not caught, so they propagate out of
	    // dispatch; this holds for every case.
	    int $result_5 =
		server.abortCA($param_HostDescriptor_1, $param_String_2,
			       $param_long_3, $param_long_4);
	    try {
		// Passing true to getResultStream marks a normal return under the RemoteCall API, and the
		// int result follows it.
		java.io.ObjectOutput out = call.getResultStream(true);
		out.writeInt($result_5);
	    } catch (java.io.IOException e) {
		throw new MarshalException
		    ("error marshalling return", e);
	    }
	    break;
	}
	
	// Uses the same argument layout as case 0, but calls getCAReport.
	case 1:
	{
	    HostDescriptor $param_HostDescriptor_1;
	    String $param_String_2;
	    long $param_long_3;
	    long $param_long_4;
	    try { 
		java.io.ObjectInput in = call.getInputStream();
		$param_HostDescriptor_1 = (HostDescriptor) in.readObject();
		$param_String_2 = (java.lang.String) in.readObject();
		$param_long_3 = in.readLong();
		$param_long_4 = in.readLong();
	    } catch (java.io.IOException e) {
		throw new UnmarshalException
		    ("error unmarshalling arguments", e);
	    } catch (java.lang.ClassNotFoundException e) {
		throw new UnmarshalException
		    ("error unmarshalling arguments", e);
	    } finally {
		call.releaseInputStream();
	    }
	    int $result_5 =
		server.getCAReport($param_HostDescriptor_1, $param_String_2,
				   $param_long_3, $param_long_4);
	    try {
		java.io.ObjectOutput out = call.getResultStream(true);
		out.writeInt($result_5);
	    } catch (java.io.IOException e) {
		throw new MarshalException
		    ("error marshalling return", e);
	    }
	    break;
	}
	
	// The long is read before the string, which matches getMcastGroupConfig's parameter order and
	// differs from the string-first order of cases 0 and 1.
	case 2:
	{
	    HostDescriptor $param_HostDescriptor_1;
	    long $param_long_2;
	    String $param_String_3;
	    try { 
		java.io.ObjectInput in = call.getInputStream();
		$param_HostDescriptor_1 = (HostDescriptor) in.readObject();
		$param_long_2 = in.readLong();
		$param_String_3 = (java.lang.String) in.readObject();
	    } catch (java.io.IOException e) {
		throw new UnmarshalException
		    ("error unmarshalling arguments", e);
	    } catch (java.lang.ClassNotFoundException e) {
		throw new UnmarshalException
		    ("error unmarshalling arguments", e);
	    } finally {
		call.releaseInputStream();
	    }
	    int $result_4 =
		server.getMcastGroupConfig($param_HostDescriptor_1,
					   $param_long_2, $param_String_3);
	    try {
		java.io.ObjectOutput out = call.getResultStream(true);
		out.writeInt($result_4);
	    } catch (java.io.IOException e) {
		throw new MarshalException
		    ("error marshalling return", e);
	    }
	    break;
	}
	
	case 3:
	{
	    HostDescriptor $param_HostDescriptor_1;
	    long $param_long_2;
	    try { 
		java.io.ObjectInput in = call.getInputStream();
		$param_HostDescriptor_1 = (HostDescriptor) in.readObject();
		$param_long_2 = in.readLong();
	    } catch (java.io.IOException e) {
		throw new UnmarshalException
		    ("error unmarshalling arguments", e);
	    } catch (java.lang.ClassNotFoundException e) {
		throw new UnmarshalException
		    ("error unmarshalling arguments", e);
	    } finally {
		call.releaseInputStream();
	    }
	    int $result_3 =
		server.getNetSegmentGroupConfig($param_HostDescriptor_1,
						$param_long_2);
	    try {
		java.io.ObjectOutput out = call.getResultStream(true);
		out.writeInt($result_3);
	    } catch (java.io.IOException e) {
		throw new MarshalException
		    ("error marshalling return", e);
	    }
	    break;
	}
	
	// The HostAddress array arrives as a single object and is passed on as read, whether it is
	// null, empty or full.
	case 4:
	{
	    HostAddress[] $param_arrayOf_HostAddress_1;
	    DataProductDesc $param_DataProductDesc_2;
	    long $param_long_3;
	    try { 
		java.io.ObjectInput in = call.getInputStream();
		// A wrong type in the stream throws ClassCastException, which the IOException and
		// ClassNotFoundException handlers do not catch.
		$param_arrayOf_HostAddress_1 = (HostAddress[]) in.readObject();
		$param_DataProductDesc_2 = (DataProductDesc) in.readObject();
		$param_long_3 = in.readLong();
	    } catch (java.io.IOException e) {
		throw new UnmarshalException
		    ("error unmarshalling arguments", e);
	    } catch (java.lang.ClassNotFoundException e) {
		throw new UnmarshalException
		    ("error unmarshalling arguments", e);
	    } finally {
		call.releaseInputStream();
	    }
	    int $result_4 =
		server.sendCA($param_arrayOf_HostAddress_1,
			      $param_DataProductDesc_2, $param_long_3);
	    try {
		java.io.ObjectOutput out = call.getResultStream(true);
		out.writeInt($result_4);
	    } catch (java.io.IOException e) {
		throw new MarshalException
		    ("error marshalling return", e);
	    }
	    break;
	}
	
	case 5:
	{
	    HostDescriptor $param_HostDescriptor_1;
	    byte $param_byte_2;
	    long $param_long_3;
	    String $param_String_4;
	    HostInfo[] $param_arrayOf_HostInfo_5;
	    try { 
		java.io.ObjectInput in = call.getInputStream();
		$param_HostDescriptor_1 = (HostDescriptor) in.readObject();
		// A primitive byte sits between object reads here, so the writer must use the matching
		// primitive byte write.
		$param_byte_2 = in.readByte();
		$param_long_3 = in.readLong();
		$param_String_4 = (java.lang.String) in.readObject();
		$param_arrayOf_HostInfo_5 =
		    (HostInfo[]) in.readObject();
	    } catch (java.io.IOException e) {
		throw new UnmarshalException
		    ("error unmarshalling arguments", e);
	    } catch (java.lang.ClassNotFoundException e) {
		throw new UnmarshalException
		    ("error unmarshalling arguments", e);
	    } finally {
		call.releaseInputStream();
	    }
	    int $result_6 =
		server.setMcastGroupConfig($param_HostDescriptor_1,
					   $param_byte_2, $param_long_3,
					   $param_String_4,
					   $param_arrayOf_HostInfo_5);
	    try {
		java.io.ObjectOutput out = call.getResultStream(true);
		out.writeInt($result_6);
	    } catch (java.io.IOException e) {
		throw new MarshalException
		    ("error marshalling return", e);
	    }
	    break;
	}
	
	// Uses the same layout as case 5, except that a NetSegmentConfig object replaces the string.
	case 6:
	{
	    HostDescriptor $param_HostDescriptor_1;
	    byte $param_byte_2;
	    long $param_long_3;
	    NetSegmentConfig $param_NetSegmentConfig_4;
	    HostInfo[] $param_arrayOf_HostInfo_5;
	    try { 
		java.io.ObjectInput in = call.getInputStream();
		$param_HostDescriptor_1 = (HostDescriptor) in.readObject();
		$param_byte_2 = in.readByte();
		$param_long_3 = in.readLong();
		$param_NetSegmentConfig_4 =
		    (NetSegmentConfig) in.readObject();
		$param_arrayOf_HostInfo_5 =
		    (HostInfo[]) in.readObject();
	    } catch (java.io.IOException e) {
		throw new UnmarshalException
		    ("error unmarshalling arguments", e);
	    } catch (java.lang.ClassNotFoundException e) {
		throw new UnmarshalException
		    ("error unmarshalling arguments", e);
	    } finally {
		call.releaseInputStream();
	    }
	    int $result_6 =
		server.setNetSegmentGroupConfig($param_HostDescriptor_1,
						$param_byte_2,
						$param_long_3,
						$param_NetSegmentConfig_4,
						$param_arrayOf_HostInfo_5);
	    try {
		java.io.ObjectOutput out = call.getResultStream(true);
		out.writeInt($result_6);
	    } catch (java.io.IOException e) {
		throw new MarshalException
		    ("error marshalling return", e);
	    }
	    break;
	}
	
	// Reached when a non-negative opnum outside 0 to 6 has passed the interface-hash check.
	default:
	    throw new UnmarshalException("invalid method number");
	}
    }
    
    public Operation[] getOperations() {
	// Returns a copy, so callers cannot replace or reorder entries in the shared static table that
	// dispatch's indices depend on.
	return operations.clone();
    }
    
}
