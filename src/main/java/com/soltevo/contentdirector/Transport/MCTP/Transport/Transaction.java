/*
 * Builds transaction request messages. The overload that takes a client list marks the message as
 * multi-recipient and appends the list. Every message carries this node's client id, the
 * transaction id, the port, the channel id and the payload as parameter 66. Instances are created
 * fresh on each call and dereference does nothing.
 */
package com.soltevo.contentdirector.Transport.MCTP.Transport;

import com.soltevo.contentdirector.Transport.MCTP.Utils.DataBuffer;

final class Transaction extends MCTPParsedMessage    {
    protected static Transaction getInstance( int iId, int iPort, Channel cSend, GroupList lClients, DataBuffer buffer  )    {
        return new Transaction( iId, iPort, cSend, lClients, buffer, true );
    }
    protected static Transaction getInstance( int iId, int iPort, Channel cSend, DataBuffer buffer  )    {
        return new Transaction( iId, iPort, cSend, null, buffer, false );
    }
    private Transaction( int iId, int iPort, Channel cSend, GroupList lClients, DataBuffer buffer, boolean bMulti )    {
        initRef();
        setReceiveBuffer(BufferPoolManager.getInstance());
        createMessageHeader( 2, 0 );
        // message code 2 for multi-recipient transactions, 3 otherwise
        setMessageCode( bMulti ? 2 : 3 );
        fillInMessageHeader();
        
        addParam( 19,  Channel.getMyClientID() );
        addParam( 64, iId );
        addParam( 65,    iPort );
        addChannelID( cSend );
        addParam(66, buffer);

        if (lClients != null && lClients.size() > 0)
            addClientList( lClients );
        finishMessage();        
    }
    public void    dereference() {}
    
    /**
     * Replaces the client list and re-finishes the message. A null or empty list leaves the
     * message unchanged.
     */
    protected void resetGroupList( GroupList l )    {
        if (l != null && l.size() > 0)    {
            resetClientList( l );
            finishMessage();
        }
    }
    
    /**
     * Appends clients and re-finishes the message. A null or empty list is ignored.
     */
    protected void addGroupList( GroupList l )    {
        if (l != null && l.size() > 0)    {
            addClientList( l );
            finishMessage();
        }
    }
    
    public static final int
        TRANSACTION_MSG_FIXED_ID    = 1;    
}
