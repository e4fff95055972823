/*
 * Supplies the text for user-facing log messages as a list resource bundle: each entry pairs a
 * message key with its English text, and the standard ResourceBundle machinery finds an entry by
 * key through getContents. The keys are four literal numeric strings for startup events plus
 * IMessages constants for core, job, agent, channel and configuration messages. Many texts carry
 * numbered placeholders such as {0} and {1}, which a caller fills with arguments when it formats
 * the message.
 */
package com.soltevo.contentdirector.Logger;

import com.soltevo.contentdirector.Constants.IMessages;

import java.util.ListResourceBundle;

/**
 * Because this extends ListResourceBundle, only getContents has to be supplied. Key lookup,
 * caching and fallback to a parent bundle all come from the base class.
 */
public class UserLogResource extends ListResourceBundle 
{
	/**
	 * ListResourceBundle calls this the first time a key is looked up and copies the pairs into
	 * its own lookup table. In each inner array the first element must be a String key and the
	 * second a non-null value, or building that table fails.
	 */
	public Object[][] getContents()
	{
		// Returns the shared static array itself, so every instance of the bundle sees the same
		// entries.
		return contents;
	}
	
	/**
	 * Entry order does not affect lookup, but keys should be distinct, because a later pair with
	 * an equal key replaces the earlier one in the base class's table. Placeholders are
	 * positional: given arguments 7 and 12, the job-started text reads Job [7] started
	 * (assignment: 12). In the texts with 0x{n}, only the prefix is literal, so the argument
	 * appears exactly as passed. The misconfiguration text takes four arguments: the setting name,
	 * its value, the minimum in seconds and the value used instead.
	 */
	static final Object[][] contents =
	{
		{ "1", "Starting ContentDirector Core Application" },                            
		{ "2", "ContentDirector Core Application initialization complete" },             
		{ "3", "Starting ContentDirector Agent" },                                       
		{ "4", "ContentDirector Agent initialization complete" },                        

		{ IMessages.DB_INVALID_LICENSE, 				
			"You have an invalid license.  It probably has expired.  You " +
			"will no longer be able to do anything with ContentDirector.  Contact a Network Appliance representative " +
			"to get a new license key, install the license key and restart the ContentDirector service.  " +
			"The Core Application will now exit." },

		{ IMessages.CDFES_CANNOT_START, 				"Cannot start CDFES because of the following reason: {0}" },
		{ IMessages.CCM_STARTED, 						"CCM initialization completed" },
		{ IMessages.CCM_STOPPED, 						"CCM shutdown signal received" },
		{ IMessages.CCM_JOB_STARTED, 					"Job [{0}] started (assignment: {1})" },
		{ IMessages.CCM_JOB_STOPPED, 					"Job [{0}] (assignment: {1}) completed.  Status [{2}]  Additional information [{3}]" },
		{ IMessages.CI_MSG_GM_TYPE_UNKNOWN, 			"GM type {0} unknown" },
		{ IMessages.CI_MSG_DIR_CREATE_ERROR,			"Init GM failed, can not create dir {0}" },
		{ IMessages.CI_MSG_ASSGN_STARTED,				"Product {0} for assignment {1} started" },
		{ IMessages.CI_MSG_ASSGN_SUCCESS,				"Product {0} for assignment {1} successfully completed" },
		{ IMessages.CI_MSG_ASSGN_FAILED, 				"Product {0} for assignment {1} failed with {2}" },
		{ IMessages.CI_MSG_ASSGN_ERROR, 				"Product {0} for assignment {1} error : {2}" },
		{ IMessages.BES_MSG_SHUTDOWN_INITIALIZED, 		"CDA shutdown initialized" },
		{ IMessages.BES_MSG_MAC_ADDRESS, 				"CDA failed to obtain interfaces MAC address" },
		{ IMessages.BES_MSG_MAC_ADDRESS_RETRY,			"CDA failed to obtain interface MAC address for {0} number of retries" },
		{ IMessages.BES_MSG_ERROR_SHUTDOWN, 			"CDA is shutting down due to the failure {0}" },
		{ IMessages.BES_MSG_NORMAL_SHUTDOWN, 			"CDA shutdown request received" },
		{ IMessages.BES_MSG_SERVICE_START_EXCEPTION, 	"CDA failed to start, exception {0} during service start" },
		{ IMessages.STR_CDA_ALREADY_RUNNING,			"CDA already started." },
		{ IMessages.BES_MSG_SERVICE_STOPPING,			"Stopping CDA service...." },
		{ IMessages.BES_MSG_NOT_RUNNING,				"Nothing to stop, CDA not running." },
		{ IMessages.BES_MSG_SERVICE_STARTING,			"Starting CDA service" },
			
		{ IMessages.MCTP_MSG_BAD_INTERFACE, "CDA could not find a specified interface {0}, check property setting for {1}" },
		{ IMessages.MCTP_MSG_BAD_LOCAL_INTERFACE, "CDA could not find local interface, check local host setting in the Host file" },
		{ IMessages.MCTP_MSG_USE_LOCAL_INTERFACE, "CDA is using a default interface {0} instead of configured interface {1}" },
		{ IMessages.MCTP_MSG_SOCKET_EXCEPTION, "CDA failed to create static socket on the interface {0}" },
		{ IMessages.MCTP_MSG_AGENT_VERSION, "ContentDirector Agent Version {0} " },
		{ IMessages.MCTP_MSG_HOST_ATTRIBUTES, "CDA started as a {0}" },
		{ IMessages.MCTP_MSG_GLOBAL_CHANNEL_FAILED, "Global Channel creation failed on interface {0}, exception {1}, CDA cannot continue" },
		{ IMessages.MCTP_MSG_CONTROL_CHANNEL_FAILED, "Control Channel failed to start on IP address {0}, interface {1}, exception {2}, CDA cannot continue" },
		{ IMessages.MCTP_MSG_CNTRL_CLIENT_EXIT, "CDA stopped at client {0}, client ID 0x{1} " },
		{ IMessages.MCTP_MSG_CNTRL_CLIENT_FAILED_CONFIG_REPLY, "CDA on {0}, client ID 0x{1} is not responding" },
		{ IMessages.MCTP_MSG_CNTRL_CLIENT_REGISTER, "New CDA {0}, client ID 0x{1} is registered " },
		{ IMessages.MCTP_MSG_CNTRL_CLIENT_CONFIG_RESPOND, " CDA on {0}, client ID 0x{1} is responding again" },
		{ IMessages.MCTP_MSG_DCH_ADD_CLIENT, "New client {0}, client ID 0x{1} is added by Core Application request" },
		{ IMessages.MCTP_MSG_DCH_CREATE_FAILED, "CDA failed to create channel {0} with IP address {1} on interface {2}" },
		{ IMessages.MCTP_MSG_GM_DCH_CREATE_FAILED, "GM failed to join Data Channel id 0x{0}, address {1} on interface {2}" },
		{ IMessages.MCTP_MSG_GM_DCH_CREATE_EXIST, "GM cannot create a Data Channel id 0x{0}, address {1}, other channel exists" },
		{ IMessages.MCTP_MSG_DCH_GM_DISABLED, "GM client {0} with client ID 0x{1} disabled, because it failed to join a Data Channel" },
		{ IMessages.MCTP_MSG_GM_DCH_GM_FAILED_JOIN, "Group Member {0} failed to join Data Channel {1}" },
		{ IMessages.MCTP_MSG_DISCOVERY_DISABLED, "Group Leader discovery disabled, Group Leader's address not specified, check if this is the required configuration" },
		{ IMessages.MCTP_MSG_GC_REPLY_CREATE_FAILED, "Global channel failed to create and send reply to resource request message " },
		{ IMessages.MCTP_MSG_GC_NULL_ANNOUNCEMENT, "Group Member received an empty announcement" },
		{ IMessages.MCTP_MSG_GC_BAD_ANNOUNCEMENT, "Group Member received incorrect announcement message" },
		{ IMessages.MCTP_MSG_GC_CANT_SEND_RRQ, "Global Channel failed to send  Resource request message" },
		{ IMessages.MCTP_MSG_FAILED_CREATE_GL_CLIENT, "Group Member failed to initialize group leader's client" },
		{ IMessages.MCTP_MSG_NO_START_CHANNEL_ADDRESS, "CDA cannot create starting multicast IP address" },
		{ IMessages.MCTP_MSG_ELECTION_FAILED, "Group Leader failed to start Election channel, it will not participate in the Election" },
		{ IMessages.MCTP_MSG_ELECTION_NO_CCM, "Group Leader does not have CCM address specified, it will not participate in the Election" },
		{ IMessages.MCTP_MSG_CONTROL_CHANNEL_MISCONFIGURED, "ERROR: misconfiguration: {0} = {1}, must be greater then {2} seconds. Setting it for this run to {3}" },
		{ IMessages.MCTP_MSG_FAILED_TO_SEND_REGISTRTION, "Group Member failed to register with Group Leader {0} " },
		{ IMessages.MCTP_MSG_CC_FAILED_NETSEGREPORT, "Group Leader failed to send Network Segment report to the Core Application" },
		{ IMessages.MCTP_MSG_NETSEGREPORT_FAILED, "Group Leader does not have connection to the Core Application" },
		{ IMessages.MCTP_MSG_GL_NO_CLIENT, "Group Leader cannot add Group Member with ID 0x{0} to the Data Channel, does not know this Member" },
		{ IMessages.MCTP_MCT_GL_DESTROIED, "CDA does not run as a Group Leader any more" },
		{ IMessages.MCTP_MCT_GL_STARTED, "CDA is running as a Group Leader" },
		{ IMessages.MCTP_MSG_CCM_ADD_CLIENT, "CDA {0} with Client ID 0x{1} added by Core Application's request" },
		{ IMessages.UTIL_BAD_INTERFACE_ADDRESS, "Bad interface {0} definition in configuration for property {1}" },
		{ IMessages.UTIL_BAD_LOCAL_HOST_INTERFACE_ADDRESS, "Local host interface address is incorrect" },
	};

}
