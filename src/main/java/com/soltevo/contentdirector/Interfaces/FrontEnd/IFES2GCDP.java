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
		long cookie,
		String dataChannelName
		) throws Exception;

	int getNetSegmentGroupConfig(
		HostDescriptor host_descriptor,
		long cookie
		) throws Exception;
	
	int sendCA(
		HostAddress[] included_content_agents,
		DataProductDesc data_product_description,
		long cookie
		) throws Exception;

	/**
	 * productId picks the content assignment on the named data channel; the cookie comes back in
	 * the notifyCAReport that answers.
	 */
	int getCAReport(
		HostDescriptor host_descriptor,
		String dataChannelName,
		long productId,
		long cookie
		) throws Exception;
	
	int abortCA(
		HostDescriptor host_descriptor,
		String dataChannelName,
		long productId,
		long cookie
		) throws Exception;

	/**
	 * action is a byte code whose meanings are not defined here; the mcast_group array carries the
	 * member hosts.
	 */
	int setMcastGroupConfig(
		HostDescriptor host_descriptor,
		byte action,
		long cookie,
		String dataChannelName,
		HostInfo[] mcast_group
		) throws Exception;
	
	/**
	 * Mirrors setMcastGroupConfig for the network segment group.
	 */
	int setNetSegmentGroupConfig(
		HostDescriptor host_descriptor,
		byte action,
		long cookie,
		NetSegmentConfig net_segment_config,
		HostInfo[] nsg
		) throws Exception;
}
