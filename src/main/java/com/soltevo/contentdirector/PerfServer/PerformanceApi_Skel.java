/*
 * RMI skeleton for PerformanceApi: dispatch checks the hash sent by the caller, reads the one
 * IPerfEvent argument, calls put on the target and writes its int result back.
 */
package com.soltevo.contentdirector.PerfServer;

import com.soltevo.contentdirector.Interfaces.Common.IPerfEvent;

import java.io.IOException;
import java.io.ObjectOutput;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.Skeleton;
import java.rmi.server.SkeletonMismatchException;

// Skeleton 
public final class PerformanceApi_Skel implements Skeleton
	{
	/**
	 * put is the only operation, so method number 0 means put.
	 */
	private static final Operation[] operations = 
		{
		new Operation("int put(com.soltevo.contentdirector.Interfaces.Common.IPerfEvent)") 
		};		
	private static final long interfaceHash = -6867833882852425820L;
	public Operation[] getOperations() { return operations.clone(); }
	public void dispatch(Remote remoteobject, RemoteCall remotecall, int i, long l) throws Exception
		{
		// A negative method number means the caller sent a method hash instead, which must equal
		// put's hash and is then mapped to number 0; a non-negative number must come with the
		// interface hash.
		if (i < 0)
			{
			if (l != (3449147438097337972L)) throw new UnmarshalException("invalid method hash");
			i = 0;
			} 
		else if (l != interfaceHash) throw new SkeletonMismatchException("interface hash mismatch");

		PerformanceApi performanceapi = (PerformanceApi)remoteobject;
		switch (i)
			{
			case 0:
				{
				IPerfEvent perfevent = null;
				// The finally block releases the input stream whether or not reading succeeds,
				// before put runs.
				try { perfevent = (IPerfEvent)(remotecall.getInputStream()).readObject(); }
				catch (IOException ioexception) { throw new UnmarshalException("error unmarshalling arguments",ioexception); }
				catch (ClassNotFoundException ioexception) { throw new UnmarshalException("error unmarshalling arguments",ioexception); }
				finally { remotecall.releaseInputStream(); }
				int j = performanceapi.put(perfevent);

				try 
					{
					// Passing true marks the result as a normal return rather than an exception.
					ObjectOutput out = remotecall.getResultStream(true);
					out.writeInt(j);
					}
				catch (IOException ioexception) { throw new MarshalException("error marshalling return",ioexception); }
				break;
				}
			default:
				throw new UnmarshalException("invalid method number");
			}
		}
	}
