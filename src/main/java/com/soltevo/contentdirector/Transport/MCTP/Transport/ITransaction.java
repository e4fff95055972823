package com.soltevo.contentdirector.Transport.MCTP.Transport;

/**
 * For internal use in Channel class. Each message code is matched with
 * implementing class
 */
public interface ITransaction {
    /**
     * Unlike IMessageProcessor, this takes no channel argument.
     */
    public void process(MCTPParsedMessage a_Msg, Client a_Client);
}
