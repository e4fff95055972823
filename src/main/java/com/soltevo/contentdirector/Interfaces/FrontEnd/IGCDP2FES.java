/*
 * Callbacks through which the GCDP side reports back to the CM front end: multicast and network
 * segment group reports, content assignment progress and storage, status messages and segment
 * liveness. The four report methods start with a lastRc result code and carry a cookie.
 * IGCDPSender declares the same six methods as RMI calls throwing RemoteException, while these
 * throw Exception and do not extend Remote.
 */
package com.soltevo.contentdirector.Interfaces.FrontEnd;

import com.soltevo.contentdirector.Objects.Common.HostCAReport;
import com.soltevo.contentdirector.Objects.Common.HostDescriptor;
import com.soltevo.contentdirector.Objects.Common.HostInfo;
import com.soltevo.contentdirector.Objects.Common.NetSegmentConfig;

// Interface for GCDP feedback to CM front end
public interface IGCDP2FES {

	int notifyMcastGroupReport(
		int lastRc,
		HostDescriptor hd,
		long cookie,
		String mcast_addr,
		HostInfo[] members
		) throws Exception;
	
	int notifyNetSegmentGroupReport(
		int lastRc,
		long cookie,
		NetSegmentConfig net_segment_config,
		HostInfo[] members
		) throws Exception;
	
	/**
	 * ca_report holds the per-host results for one data product, keyed by product id and
	 * cookie.
	 */
	int notifyCAReport(
		int lastRc,
		HostDescriptor publisher,
		String mcast_addr,
		long productId,
		long cookie,
		int groupState,
		int progress,
		HostCAReport[] ca_report
		) throws Exception;
	
	int notifyCAStored(
		int lastRc,
		HostDescriptor publisher,
		String mcast_addr,
		long productId,
		long cookie
		) throws Exception;

	/**
	 * Unlike the four report methods, notifyStatus and notifyNetSegmentAlive carry neither lastRc
	 * nor a cookie, so nothing in them ties them to an earlier request.
	 */
	int notifyStatus(			
			HostDescriptor publisher,
			int componentId, 
			int moduleId, 
			int level,
			int statusCode, 			
			String message
		) throws Exception;
	
	int notifyNetSegmentAlive(
	        HostDescriptor hd,
	        int net_segment_id
	        ) throws Exception;

}
