package com.soltevo.contentdirector.Interfaces.FrontEnd;

import com.soltevo.contentdirector.Objects.Common.HostCAReport;
import com.soltevo.contentdirector.Objects.Common.HostDescriptor;
import com.soltevo.contentdirector.Objects.Common.HostInfo;
import com.soltevo.contentdirector.Objects.Common.NetSegmentConfig;

// Interface for GCDP feedback to CM front end
public interface IGCDP2FES {

	/**
	 * Every notify method carries lastRc, the result code of the previous step, as its first
	 * argument.
	 */
	int notifyMcastGroupReport(
		int lastRc,
		HostDescriptor hd,
		long mcast_seq,
		String mcast_addr,
		HostInfo[] members
		) throws Exception;
	
	int notifyNetSegmentGroupReport(
		int lastRc,
		long net_segment_seq,
		NetSegmentConfig net_segment_config,
		HostInfo[] members
		) throws Exception;
	
	/**
	 * ca_report holds the per-host results for one publication, keyed by timestamp and job
	 * sequence.
	 */
	int notifyCAReport(
		int lastRc,
		HostDescriptor publisher,
		String mcast_addr,
		long publication_timestamp,
		long jobSequenceNumber,
		int job_status,
		int job_substatus,
		HostCAReport[] ca_report
		) throws Exception;
	
	int notifyCAStored(
		int lastRc,
		HostDescriptor publisher,
		String mcast_addr,
		long publication_timestamp,
		long jobSequenceNumber
		) throws Exception;

	/**
	 * Unlike the others, takes no lastRc.
	 */
	int notifyStatus(			
			HostDescriptor publisher,
			int severity, 
			int subsystem, 
			int id_count,
			int status, 			
			String message
		) throws Exception;
	
	int notifyNetSegmentAlive(
	        HostDescriptor hd,
	        int net_segment_id
	        ) throws Exception;

}
