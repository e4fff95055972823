package com.soltevo.contentdirector.Interfaces.FrontEnd;

import com.soltevo.contentdirector.Constants.ICmGlobals;
import com.soltevo.contentdirector.Objects.Common.DataProductDesc;
import com.soltevo.contentdirector.Objects.Common.HostAddress;
import com.soltevo.contentdirector.Objects.Common.HostDescriptor;
import com.soltevo.contentdirector.Objects.Common.HostInfo;
import com.soltevo.contentdirector.Objects.Common.NetSegmentConfig;

// Interface for CMfes publish GCDP server
public interface IFES2GCDP extends ICmGlobals {

	/**
	 * Not a Remote interface; it extends ICmGlobals and every method throws plain Exception, so
	 * callers must catch broadly.
	 */
	int getMcastGroupConfig(
		HostDescriptor host_descriptor,
		long mcast_seq,
		String mcast_addr
		) throws Exception;

	int getNetSegmentGroupConfig(
		HostDescriptor host_descriptor,
		long net_segment_seq
		) throws Exception;
	
	int sendCA(
		HostAddress[] included_content_agents,
		DataProductDesc data_product_description,
		long publication_timestamp
		) throws Exception;

	/**
	 * assignment_id is a String here, whereas elsewhere it is an int.
	 */
	int getCAReport(
		HostDescriptor host_descriptor,
		String assignment_id,
		long publication_timestamp,
		long jobSequenceNumber
		) throws Exception;
	
	int abortCA(
		HostDescriptor host_descriptor,
		String assignment_id,
		long publication_timestamp,
		long jobSequenceNumber
		) throws Exception;

	/**
	 * action is a byte code whose meanings are not defined here; the mcast_group array carries the
	 * member hosts.
	 */
	int setMcastGroupConfig(
		HostDescriptor host_descriptor,
		byte action,
		long mcast_seq,
		String mcast_addr,
		HostInfo[] mcast_group
		) throws Exception;
	
	/**
	 * Mirrors setMcastGroupConfig, keyed by a network segment sequence.
	 */
	int setNetSegmentGroupConfig(
		HostDescriptor host_descriptor,
		byte action,
		long net_segment_seq,
		NetSegmentConfig net_segment_config,
		HostInfo[] nsg
		) throws Exception;
}
