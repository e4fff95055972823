/*
 * Callback for an output stream: progress and error events carry one of the five status codes
 * below, and errors also pass a GroupList of clients.
 */
package com.soltevo.contentdirector.Transport.MCTP.Transport;

public interface IMCTPOutputStreamNotification {
	int QUEUE_EMPTY = 1;
	int CLIENT_TIMED_OUT = 2;
	int RETRANSMISSION_COUNT_EXCEEDED = 3;
	int CLIENT_WINDOW_STALE = 4;
	int CLIENT_STREAM_CLOSED = 5;

	public void progressNotification(int statusCode);
	/**
	 * @param statusCode one of the above defined constants
	 */
	boolean errorNotification(int statusCode, GroupList nonResponsiveClients);

}
