package com.soltevo.contentdirector.Transport.MCTP.Transport;

import com.soltevo.contentdirector.Transport.MCTP.Utils.DataBuffer;

/**
 * Interface for callback functions for transaction channels.
 */
public interface ITransactionReceiver {
    /**
     * Callback function for processing ParameterList received over transaction
     * channel
     *
     * @param a_plList
     *            Received parameter list with data
     * @param a_sender
     *            The sender
     * @param a_Channel
     *            Channel which called process() function
     * @param a_msgID
     *            Id of the received transaction, which a reply sent through
     *            sendReply takes
     * @return Buffer with data which will be sent as a reply parameter.
     */
    public DataBuffer process(ParameterList a_plList, Client a_sender,
                              Channel a_Channel, Object a_msgID);
}
