package com.soltevo.contentdirector.Interfaces.FrontEnd;

import com.soltevo.contentdirector.Objects.Common.HostCAReport;
import com.soltevo.contentdirector.Objects.Common.HostDescriptor;
import com.soltevo.contentdirector.Objects.Common.HostInfo;
import com.soltevo.contentdirector.Objects.Common.NetSegmentConfig;

import java.rmi.Remote;
import java.rmi.RemoteException;

// Interface for GCDP Sender
public interface IGCDPSender extends Remote {

	/**
	 * RMI counterpart of IGCDP2FES with the same signatures but throwing RemoteException.
	 */
	int notifyMcastGroupReport(
		int lastRc,
		HostDescriptor hd,
		long mcast_seq,
		String mcast_addr,
		HostInfo[] members
		) throws RemoteException;
	
	
	int notifyNetSegmentGroupReport(
		int lastRc,
		long net_segment_seq,
		NetSegmentConfig net_segment_config,
		HostInfo[] members
		) throws RemoteException;
	
	
	int notifyCAReport(
		int lastRc,
		HostDescriptor publisher,
		String mcast_addr,
		long publication_timestamp,
		long jobSequenceNumber,
		int job_status,
		int job_substatus,
		HostCAReport[] ca_report
		) throws RemoteException;
	
	
	int notifyCAStored(
		int lastRc,
		HostDescriptor publisher,
		String mcast_addr,
		long publication_timestamp,
		long jobSequenceNumber
		) throws RemoteException;

	
	/**
	 * Like its IGCDP2FES twin, takes no lastRc.
	 */
	int notifyStatus(			
			HostDescriptor publisher,
			int severity, 
			int subsystem, 
			int id_count,
			int status, 			
			String message
		) throws RemoteException;
	
	int notifyNetSegmentAlive(
	        HostDescriptor hd,
	        int net_segment_id
	        ) throws RemoteException;

}
