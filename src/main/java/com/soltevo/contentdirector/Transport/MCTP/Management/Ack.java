package com.soltevo.contentdirector.Transport.MCTP.Management;

import com.soltevo.contentdirector.Transport.MCTP.IMctpConstants;
import com.soltevo.contentdirector.Transport.MCTP.Transport.Client;
import com.soltevo.contentdirector.Transport.MCTP.Transport.Group;
import com.soltevo.contentdirector.Transport.MCTP.Transport.IMessageConstants;
import com.soltevo.contentdirector.Transport.MCTP.Transport.ParameterList;
import com.soltevo.contentdirector.Transport.MCTP.Utils.DataBuffer;
import com.soltevo.contentdirector.Transport.MCTP.Utils.Trace;

import java.util.Map;

/**
 * 
 * Class Ack.java
 *
 * This is an ACK with reply protocol. Used to figure out if a client can accept multicast packets or not
 */
class Ack implements IConstants, IMessageConstants, IMctpConstants
{
	/**
	 * Check to see if the given client can accept multicast packets
	 */
	static boolean isMultiCastEnabled(Client client)
	{
		ParameterList req = new ParameterList (1, 2);
		req.addParam(300, 71L);

		if(Trace.ifEnabled(4, 9))
			Trace.trace(4, 9, "Sending ack request");

		Group sendList = new Group();
		sendList.addClient(client);
		// Waits 1000 per attempt with 5 attempts, sent only to the one client wrapped in its own
		// group.
		Map response = ControlChannel.getControlChannel().getTransactionSenderObj().send(req.getMessageBufferToSend(), 1000, 5, sendList);
		// The probe counts as passed only when the client produced a reply; a missing entry or
		// null value after all retries means no multicast.
		return (response.get(client) != null) ? true : false ;
	}
	
	/**
	 * Builds the ack reply to the leader. This is called by a group member when it receives ack req from a group leader
	 */
	static DataBuffer sendACKReply()
	{
		// Two parameters are added below, matching the count given here.
		ParameterList reply = new ParameterList (2, 533);
		reply.addParam(300, 72L);
		reply.addParam(530, "paramack".getBytes());
	
		if(Trace.ifEnabled(5, 9))
			Trace.trace(5, 9, "Received ACK_REQUEST Sent ACK_REPLY");
		
		return reply.getMessageBufferToSend();
	}
}
