/*
 * RMI form of the GCDP feedback callbacks. It has the same six methods, with the same parameters
 * in the same order, as IGCDP2FES, but extends Remote and throws RemoteException instead of
 * Exception. Because the lists match, an implementation can forward each call unchanged to an
 * IGCDP2FES. Any parameter change to one interface has to be copied to the other to keep that
 * forwarding possible.
 */
package com.soltevo.contentdirector.Interfaces.FrontEnd;

import com.soltevo.contentdirector.Objects.Common.HostCAReport;
import com.soltevo.contentdirector.Objects.Common.HostDescriptor;
import com.soltevo.contentdirector.Objects.Common.HostInfo;
import com.soltevo.contentdirector.Objects.Common.NetSegmentConfig;

import java.rmi.Remote;
import java.rmi.RemoteException;

// Interface for GCDP Sender
public interface IGCDPSender extends Remote {

	int notifyMcastGroupReport(
		int lastRc,
		HostDescriptor hd,
		long cookie,
		String mcast_addr,
		HostInfo[] members
		) throws RemoteException;
	
	
	/**
	 * Takes no HostDescriptor, unlike notifyMcastGroupReport, so the segment is identified only
	 * through net_segment_config.
	 */
	int notifyNetSegmentGroupReport(
		int lastRc,
		long cookie,
		NetSegmentConfig net_segment_config,
		HostInfo[] members
		) throws RemoteException;
	
	
	int notifyCAReport(
		int lastRc,
		HostDescriptor publisher,
		String mcast_addr,
		long productId,
		long cookie,
		int groupState,
		int progress,
		HostCAReport[] ca_report
		) throws RemoteException;
	
	
	int notifyCAStored(
		int lastRc,
		HostDescriptor publisher,
		String mcast_addr,
		long productId,
		long cookie
		) throws RemoteException;

	
	int notifyStatus(			
			HostDescriptor publisher,
			int componentId, 
			int moduleId, 
			int level,
			int statusCode, 			
			String message
		) throws RemoteException;
	
	int notifyNetSegmentAlive(
	        HostDescriptor hd,
	        int net_segment_id
	        ) throws RemoteException;

}
