/*
 * Callback contract that handles one parsed MCTP message received on a channel from a client.
 */
package com.soltevo.contentdirector.Transport.MCTP.Transport;

public interface IMessageProcessor {
    public void process(MCTPParsedMessage a_Msg, Channel a_Channel, Client a_Client);
}
