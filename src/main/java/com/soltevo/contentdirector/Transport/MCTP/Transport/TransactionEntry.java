/*
 * Runs one request/reply transaction. send packs the payload and recipients into Transaction
 * messages that fit one DTU, then sends them up to m_iRetry times, waiting m_iInterval ms after
 * each round. processResponse is called for each reply: it stores the reply's parameter-66 data in
 * m_hmReplies, removes the sender from the waiting group, and wakes send once nobody is left.
 * Afterwards, clients that never replied map to null and the entry removes its id from
 * TransactionProcessor.m_hmTransactions.
 */
package com.soltevo.contentdirector.Transport.MCTP.Transport;

import com.soltevo.contentdirector.Transport.MCTP.IMctpConstants;
import com.soltevo.contentdirector.Transport.MCTP.Utils.DataBuffer;
import com.soltevo.contentdirector.Transport.MCTP.Utils.Trace;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

class TransactionEntry    {
    static int DTU_SIZE = IMctpConstants.MCTP_DTU_SIZE;
    private int m_iInterval = 0;
    private int m_iRetry = 0;
    private boolean m_bAcceptKnownClients;
    private TransactionProcessor m_tpSender;
    private Group m_gWaitingList;
    private GroupList m_grp;
    int m_iId = 0;
    HashMap m_hmReplies = new HashMap();

    /**
     * Recipients are split only for multi-recipient sends that overflow one message. For example,
     * with room for 10 ids and 25 clients, iSize = (25+9)/10 = 3, giving messages of 10, 10 and 5
     * clients; the first message reuses tMsg.
     */
    private Transaction[] getTransactionMessages( GroupList lClients, Client cRecip, DataBuffer buffer )    {
        Transaction tMsg = Transaction.getInstance( m_iId, m_tpSender.m_iPort, m_tpSender.m_cSendTo, (GroupList)null, buffer );
        // number of client ids that still fit into one message
        int iRoom = (DTU_SIZE-tMsg.length())/8;
        if (cRecip == null && lClients != null && iRoom < lClients.size())    {
            GroupList l = new GroupList();
            int iSize = (lClients.size()+(iRoom-1))/iRoom;
            Transaction rslt[] = new Transaction[iSize];
            Iterator iter = lClients.values().iterator();
            for (int i = 0; i < iSize; i++)    {
                l.clear();
                for (int j = 0; j < iRoom; j++)    {
                    if (iter.hasNext())
                        l.addClient( (Client)iter.next() );
                }
                if (i == 0)    {
                    tMsg.addGroupList( l );
                    rslt[i] = tMsg;
                }
                else
                    rslt[i] = Transaction.getInstance( m_iId, m_tpSender.m_iPort, m_tpSender.m_cSendTo, l, buffer);
            }
            return rslt;
        }
        // lClients may be null here, which leaves a message with no client list.
        tMsg.addGroupList( lClients );
        Transaction rslt[] = new Transaction[1];
        rslt[0] = tMsg;
        return rslt;     
    }
    
    Map send( DataBuffer buffer, GroupList lClients, Client cRecip) {
        return send( buffer, lClients, cRecip, true);
    }

    
    /**
     * bOnly lets the retry loop stop as soon as every addressed client has replied, and makes
     * replies from unlisted clients be ignored. With neither a recipient nor a list, it is forced
     * off, so all rounds run and every reply is kept.
     */
    Map send( DataBuffer buffer, GroupList lClients, Client cRecip, boolean bOnly )    {
        m_bAcceptKnownClients = bOnly;
        m_grp = lClients;
        if (cRecip == null && lClients == null)
            m_bAcceptKnownClients = false;
        m_gWaitingList = new Group( "transaction ID "+m_iId );
        if (cRecip != null)    {
            m_gWaitingList.addClient( cRecip );
        }
        else if (lClients != null)    {
            m_gWaitingList.addList( lClients );
        }
        int iToSend = m_gWaitingList.size();

        Transaction tas[] = getTransactionMessages( m_gWaitingList, cRecip, buffer );

        long lStart = System.currentTimeMillis();
        // Runs m_iRetry rounds with i counting down. The traced round number is m_iRetry-i-1, so 3
        // retries show rounds 0, 1 and 2.
        for (int i = m_iRetry; i-- > 0;)    {
            if (m_gWaitingList.size() == 0 && m_bAcceptKnownClients)
                break;
            if (Trace.ifEnabled(5, 3))
                trace( 5, "transaction ID "+m_iId+" Sending retransmition number "+(m_iRetry-i-1) );
            
            if (cRecip != null)
                m_tpSender.m_cSendTo.sendToClient( tas[0], cRecip );
            else
                for (int j = 0; j < tas.length; j++)
                    m_tpSender.m_cSendTo.sendOutOfBand( tas[j] );
            // processResponse calls notify on this object when the waiting group empties, which
            // cuts the interval short.
            synchronized (this)    {
                if (m_iInterval > 0)
                    try { wait(m_iInterval); }
                    catch (InterruptedException ex) {}
            }
            if (m_bAcceptKnownClients)
                synchronized (m_gWaitingList)    {
                    if (m_gWaitingList.size() == 0)
                        break;
                }
        }
    
        // Clients that did not reply are recorded with a null value, so the returned map holds an
        // entry for every client still waiting.
        if (m_gWaitingList.size() > 0)    {
            if (Trace.ifEnabled(4, 3))
                trace( 4, this+" some recipient didnot reply" );
            Iterator iter = m_gWaitingList.values().iterator();
            while (iter.hasNext())
                m_hmReplies.put( iter.next(), null );
        }
        synchronized (TransactionProcessor.m_hmTransactions)    {
            TransactionProcessor.m_hmTransactions.remove( new Integer( m_iId ) );
        }

        return m_hmReplies;
    }
    /**
     * Three cases: a reply from a client still awaited is stored and the client stops being
     * awaited; any reply is stored when bOnly is off; otherwise the reply is only traced.
     */
    void processResponse( MCTPParsedMessage msg, Client cSend )    { // cSend can be null
        try    {
            msg.parseMessage();
        }    
        catch (Exception ex)    {
            if (Trace.ifEnabled(1, 3))
                trace( 1, ex.toString() );
        }
        int iID = 0;

        try    {
            synchronized (m_gWaitingList)    {
                if (m_gWaitingList
                        .containsValue( cSend ))    {
                    m_gWaitingList
                            .remove( cSend );
                    Parameter par = msg.getParameter( 66 );
                    DataBuffer buffer = Parameter.getInstance();
                    buffer.init( par );
                    msg.detachBuffer();
                    m_hmReplies.put( cSend, buffer );

                    if (Trace.ifEnabled(5, 3))
                        trace( 5, this+"received reply from "+ cSend );
                }
                else if (!m_bAcceptKnownClients){
                    Parameter par = msg.getParameter( 66 );
                    DataBuffer buffer = Parameter.getInstance();
                    buffer.init( par );
                    Client tmpCli = null;
                    // A reply with no sender, while the only awaited client has id -1, is credited
                    // to that client. The wait then ends and later replies are refused.
                    if (m_gWaitingList.size() == 1 && cSend == null) { // answers from the nonLoggedClients 
                        tmpCli = m_gWaitingList.getFirst();
                        if (     (tmpCli != null) && (tmpCli.getClientID().getID() == -1L)) {
                            cSend = tmpCli;
                            m_gWaitingList.clear();
                        m_bAcceptKnownClients = true;
                            } 
                        }
                    msg.detachBuffer();
                    m_hmReplies.put( cSend, buffer );
                    if (Trace.ifEnabled(5, 3))
                        trace( 5, this+"received reply from "+ cSend );
                    }
                else {
                    try    { // nonparticipantclients
                        // Replies from clients outside the original list are traced only and never
                        // stored.
                        if (m_grp != null && !m_grp.containsValue(cSend))
                            if (Trace.ifEnabled(5, 3))
                                trace( 5, this+"received reply from non-participatant client "+ cSend +"message "+msg );
                    } catch ( Exception e ) {} 
                } // from nonparticipatns 
            }
        }    
        catch (Exception ex)    {
            if (Trace.ifEnabled(5, 3))
                trace( 1, ex.toString() );
        }
        // Also reached after a parse failure, so an empty waiting group always wakes the sender.
        if (m_gWaitingList.size() == 0)
            synchronized (this)    {
                notify();
            }
    }
    private static final void trace(int comp, String msg )    {
        Trace.trace( comp, 3, msg );
    }
    public String toString()    {
        return " TransactionID: " + m_iId + " interval: " + m_iInterval + " retries: " + m_iRetry;
    }

    TransactionEntry( TransactionProcessor tp, int iId, int iInterval, int iRetry )    {
       m_tpSender = tp;
       m_iId = iId;
       m_iInterval = iInterval;
       m_iRetry = iRetry;
    }

}
