package com.soltevo.contentdirector.Transport.MCTP.Transport;

import com.soltevo.contentdirector.Transport.MCTP.Utils.DataBuffer;
import com.soltevo.contentdirector.Transport.MCTP.Utils.Trace;

import java.net.InetAddress;
import java.net.SocketException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * This class contains information about a particular channel
 * 
 */
public class Channel
        {
        /**
         * Every constructor registers the new channel in the static channel table keyed by its
         * ChannelID, so a later channel with an equal ID replaces this one in the table.
         */
        public Channel(String sName, InetAddress inetAddress, int iPort, long lChannelID)
                throws SocketException
                {
                this.m_ChannelName = sName;
                m_ChannelAddress = new ChannelAddress();
                m_ChannelID = new ChannelID(lChannelID);
                m_ChannelAddress.setChannelAddress(inetAddress, iPort);

                // Registration comes last so the ID and address are set before the channel can be
                // found through findChannel.
                addChannel(this);
                }//Channel()

        public Channel(String sName, byte[] inAddress, long lChannelID)
                throws SocketException
                {
                this.m_ChannelName = sName;
                m_ChannelAddress = new ChannelAddress(inAddress);
                m_ChannelID = new ChannelID(lChannelID);

                addChannel(this);
                }//Channel()

        /**
         * The address is read from the buffer's current offset; a buffer shorter than 4 bytes
         * leaves the address all zero.
         */
        public Channel(String sName, DataBuffer address, long lChannelID)
                throws SocketException
                {
                this.m_ChannelName = sName;
                m_ChannelAddress = new ChannelAddress();
                m_ChannelAddress.setChannelAddress(address);

                m_ChannelID = new ChannelID(lChannelID);
                addChannel(this);
                }//Channel()

        /**
         * The given address object is kept as is, not copied.
         */
        public Channel(String sName, ChannelAddress address, long lChannelID)
                {
                this.m_ChannelName = sName;
                this.m_ChannelAddress = address;
                m_ChannelID = new ChannelID(lChannelID);
                addChannel(this);

                }//Channel()

        //interface methods
        public ChannelAddress getChannelAddress()
                { return m_ChannelAddress; }

        public ChannelID getChannelId()
                { return m_ChannelID; }

        public final void setSender(SendSocket sendSocket)
                { m_SendSocket = sendSocket; }

        public final SendSocket getSender()
                { return m_SendSocket; }

        public final void setReceiver(ReceiveSocket recSocket)
                { m_ReceiveSocket = recSocket; }

        public final ReceiveSocket getReceiver()
                { return m_ReceiveSocket; }

        /**
         * A SocketException goes to the caller, and the previous receiver, which may be null, is
         * kept.
         */
        public ReceiveSocket createReceiver(InetAddress myAddress)
                throws SocketException
                {
                m_ReceiveSocket = new ReceiveSocket(m_ChannelAddress, myAddress);
                return m_ReceiveSocket;
                }//createReceiver()

        public void setSendAddress(InetAddress address, int port)
                {
                m_SendIPAddress = address;
                m_SendPort = port;
                }//setSendAddress()

        public void setSendAddress(byte[] sendAddress)
                {
                m_SendIPAddress = ChannelAddress.bytesToInetAddress(sendAddress);
                m_SendPort = ChannelAddress.channelAddressToPort(sendAddress);
                }//setSendAddress()

        public void setSendAddress(DataBuffer address)
                {
                m_SendIPAddress = ChannelAddress.bytesToInetAddress(address);
                m_SendPort = ChannelAddress.channelAddressToPort(address);
                }//setSendAddress()

        /**
         * The TTL goes to the first socket present: the sender, else the receiver, else the shared
         * static socket; if none exists the call does nothing.
         */
        public void setTtl(int iTTL)
                {
                SendSocket socket = null;
                if( m_SendSocket != null )
                    m_SendSocket.setTtl(iTTL);
                else
                    if( m_ReceiveSocket != null )
                        m_ReceiveSocket.setTtl(iTTL);
                    else
                        {
                        if( (socket = ReceiveSocket.getStaticSocket()) != null )
                            socket.setTtl(iTTL);
                        }//else
                }//setTtl()

        // Static methods
        public static final void setMyClient(Client client)
                { m_myClient = client; }

        public static final Client getMyClient()
                { return m_myClient; }

        /**
         * Returns -1 when no local client has been set.
         */
        public static long getMyClientID()
                {
                if( m_myClient != null )
                    return m_myClient.getClientID().getID();
                else
                    return -1;
                }//getMyClientID()

        /**
         * Returns an empty array, not null, when no local client has been set.
         */
        public final byte[] getMyAddress()
                {
                if( m_myClient != null )
                    return m_myClient.getIPAddress().getAddress();
                else
                    return new byte[0];
                }//getMyAddress()

        public final int getMyPort()
                {
                if( m_myClient != null )
                    return m_myClient.getPort();
                else
                    return 0;
                }//getMyPort()

        /**
         * Send data over this channel.
         * 
         * @param message the MCTPMessage being sent
         */
        public void sendOutOfBand(MCTPParsedMessage message)
                { send(message); }

        public void send(MCTPParsedMessage message)
                { send(message, null); }

        /**
         * When unicast sending is enabled and the group holds exactly one client, that client is
         * cached in m_sendClient and addressed directly. A cached client that has died is dropped
         * and the group's first client is checked again. A group of any other size clears the
         * cache.
         */
        public void send(MCTPParsedMessage message, Group clientGroup)
                {
                // Shortcut to send to a single client on a Unicast channel.
                // If the group holds only one live client, it is used for
                // the following sends.
                if( m_trySendUnicast )
                    {
                    if( m_GroupList != null && m_GroupList.size() == 1 )
                        {
                        //check and make sure that we aren't holding onto
                        //a dead client
                        if( (m_sendClient != null) && (m_sendClient.isAlive() == false) )
                            {
                            m_sendClient = null;
                            }

                        if( m_sendClient == null || m_sendClient.isAlive() == false )
                            {
                            // none has been setup or last client was a dud
                            Client client = m_GroupList.getFirst();
                            if( client.isAlive() )
                                m_sendClient = client;
                            else
                                m_sendClient = null;
                            }// if
                        }// if
                    else
                        // Looks like there is more the one client
                        // Stop trying UNI-Cast as an Optimization
                        m_sendClient = null;
                    }// if m_trySendUnicast

                // A cached live client bypasses the group fan-out entirely, so
                // getBandwidthMultiplier keeps its value from the last fan-out.
                if( m_sendClient != null )
                    {
                    message.setSender(m_sendClient.getIPAddress(), m_sendClient.getPort());
                    sendToAddress0(message);
                    }// if m_sendClient
                else
                    {
                    message.setSender(m_SendIPAddress, m_SendPort);
                    sendToAddress(message, clientGroup);
                    }// else
                }// send

        /**
         * This method will send a message to a client that does not necessarily belong to
         * any group.
         * 
         * @param message
         * @param client
         */
        public void sendToClient(MCTPParsedMessage message, Client client)
                {
                message.setSender(client.getIPAddress(), client.getPort());
                sendToAddress0(message);
                }// sendToClient

        /**
         * A multicast target address is ignored, and the message goes to the channel's own clients
         * instead; clientGroup-style narrowing does not apply here.
         */
        public void sendTo(MCTPParsedMessage parseMessage, InetAddress ipAddress, int iPort)
                {
                // If the Address is Multicast, then call sendToAddress() to send
                // to the channel's clients instead of the given address
                if( ipAddress.isMulticastAddress() )
                    {
                    sendToAddress(parseMessage);
                    }// if
                else
                    {
                    parseMessage.setSender(ipAddress, iPort);
                    sendToAddress0(parseMessage);
                    }// else
                }// void sendTo

        /**
         * This method determines the appropriate SendSocket to send the
         * data to.
         * 
         * @param message to send out.
         */
        private void sendToAddress0(MCTPParsedMessage message)
                {
                try
                    {
                    SendSocket socket = null;
                    if( m_SendSocket != null )
                        socket = m_SendSocket;
                    else
                        {
                        if( m_ReceiveSocket != null )
                            socket = m_ReceiveSocket;
                        else
                            {
                            if( (socket = ReceiveSocket.getStaticSocket()) == null )
                                return;
                            }//else
                        }//else

                    socket.send(message);
                    }//try
                catch( SocketException exception )
                    {
                    }
                }//sendToAddress0()

        private void sendToAddress(MCTPParsedMessage parseMessage)
                {
                sendToAddress(parseMessage, null);
                }//sendToAddress()

        /**
         * 
         * @param parseMessage
         * @param sentTo clients to send to when the message has no client list
         */
        private void sendToAddress(MCTPParsedMessage parseMessage, Group sentTo)
                {
                // The low two bits of m_transportType select the mode. Bit 2 sends once to the
                // current sender address, bit 1 sends once per client, and 3 does both, with the
                // per-client pass limited to unicast clients. The default value 2 sends only the
                // single send.
                int trans = m_transportType & 3;

                // Set a flag if this is an optimated MCAST channel
                boolean multicast = (trans == 3);
                if( ((m_transportType & 2) == 2) || multicast )
                    {
                    // Send across the multicast or single
                    sendToAddress0(parseMessage);
                    }//if

                // The per-client targets are chosen in this order: the message's own client list
                // if it is not empty, then sentTo if it is not empty, then the channel's group.
                if( ((m_transportType & 1) == 1) || multicast )
                    {
                    HashMap client = null;

                    // If the ClientList is not empty then send only to the list instead of use the group
                    if( (parseMessage.m_ClientList != null) &&
                            (parseMessage.m_ClientList.size() > 0) )
                        {
                        //Acquire the ClientList for iteration
                        client = parseMessage.m_ClientList;
                        }
                    else
                        // Next the given group, if it is not empty
                        if( (sentTo != null) && (sentTo.size() > 0) )
                            {
                            client = sentTo;
                            }
                        else
                            client = m_GroupList;

                    //Check to see if we can transmit
                    if( client == null )
                        return;

                    //count of Clients Attempted
                    int number_attempted = 0;

                    // Each send overwrites the message's sender address, so after this loop the
                    // message holds the last client's address rather than the channel's.
                    for( Client tempClient : (Collection<Client>)client.values() )
                        {
                        //check for a valid client
                        if( tempClient == null )
                            continue;

                        // On a multicast channel only clients with a Unicast
                        // address are addressed directly
                        if( tempClient.isUnicast() || !multicast )
                            {
                            parseMessage.setSender(tempClient.getIPAddress(), tempClient.getPort());
                            sendToAddress0(parseMessage);
                            number_attempted++;
                            }//if
                        }//for
                    // never less than 1
                    m_BandwithMultiplier = number_attempted == 0 ? 1 : number_attempted;
                    }//if
                }//sendToAddress()

        public void setTransportType(short s)
                { m_transportType = s; }

        public short getTransportType()
                { return m_transportType; }

        public Client findClient(ClientID clientID)
                {
                if( m_GroupList != null )
                    return m_GroupList.find(clientID);
                else
                    return null;
                }//findClient()

        public Client findClient(DataBuffer data)
                {
                if( m_GroupList != null )
                    return m_GroupList.find(data);
                else
                    return null;
                }//findClient()

        /**
         * Close this channel
         * 
         */
        public void close()
                {
                // A receiver is always closed. A sender is left open when it is the shared static
                // socket, because other channels may still be using it.
                if( Trace.ifEnabled(5, 6) )
                    Trace.trace(5, 6, "Closing channel "
                            + toString());

                if( m_ReceiveSocket != null )
                    m_ReceiveSocket.close();
                m_ReceiveSocket = null;

                if( m_SendSocket != null &&
                        m_SendSocket.equals(ReceiveSocket.getStaticSocket()) == false )
                    m_SendSocket.close();
                m_SendSocket = null;

                // After close the channel can no longer be found by its ID.
                removeChannel(this);
                }//close()

        private static synchronized void addChannel(Channel channel)
                { m_ChannelList.put(channel.getChannelId(), channel); }

        private static synchronized void removeChannel(Channel channel)
                { m_ChannelList.remove(channel.getChannelId()); }

        public static synchronized Channel findChannel(long lChannelID)
                { return findChannel(lChannelID, false); }

        /**
         * The address comparison uses the shared static search address. That is why this method
         * and the ID-only lookup are synchronized on the class.
         */
        public static synchronized Channel findChannel(long lChannelID, DataBuffer pAddress)
                {
                m_SearchChannelAddress.setChannelAddress(pAddress);
                return findChannel(lChannelID, true);
                }

        /**
         * Must be called holding the class lock, because it writes the shared static search key
         * m_SearchChannelID.
         */
        private static Channel findChannel(long lChannelID, boolean bMatchAddress)
                {
                m_SearchChannelID.setID(lChannelID);
                Channel channel = m_ChannelList.get(m_SearchChannelID);
                if (channel == null || (bMatchAddress && !channel.getChannelAddress().equals(m_SearchChannelAddress) ))
                    return null;
                else
                    return channel;
                }

        public Group getGroup()
                { return m_GroupList; }

        public void setGroup(Group list)
                { m_GroupList = list; }

        /**
         * The false and true flags passed to GroupList separate this list from getGroupListFull;
         * both wrap the current group and can be null-backed.
         */
        public GroupList getGroupList()
                { return new GroupList(m_GroupList, false); }

        public GroupList getGroupListFull()
                { return new GroupList(m_GroupList, true); }

        /**
         * Return a multiplier associated with delivery: the number of
         * clients addressed by the last per-client send, at least 1.
         * 
         * @return the multiplier
         */
        public final int getBandwidthMultiplier()
                { return m_BandwithMultiplier; }

        public String toString()
                {
                StringBuffer sb = new StringBuffer(String.valueOf(m_ChannelName));
                sb.append(" Channel ");
                sb.append(m_ChannelAddress);
                sb.append(m_ChannelID);

                return sb.toString();
                }//toString()

        public String getChannelName()
                { return m_ChannelName; }

        /**
         * Hands out the live static table, not a copy; callers bypass the synchronization used by
         * addChannel and removeChannel.
         */
        public static Map getChannelListMap()
                { return m_ChannelList; }

        public InetAddress getSendAddress()
                { return m_SendIPAddress; }

        public int getSendPort()
                { return m_SendPort; }

        // ---------------------------------fields--------------------------------------

        private SendSocket m_SendSocket;
        private ReceiveSocket m_ReceiveSocket;
        private String m_ChannelName;
        private ChannelID m_ChannelID;
        private ChannelAddress m_ChannelAddress;
        private InetAddress m_SendIPAddress;
        private int m_SendPort;
        private Group m_GroupList;

        //Flag indicating a Unicast optimized Send
        private boolean m_trySendUnicast = false;
        private InetAddress m_SearchAddress;

        //Client object for me
        private static Client m_myClient;

        static HashMap<ChannelID, Channel> m_ChannelList = new HashMap<ChannelID, Channel>();
        static ChannelAddress m_SearchChannelAddress = new ChannelAddress();
        static ChannelID m_SearchChannelID = new ChannelID();

        private Client m_sendClient;
        private int m_BandwithMultiplier = 1;// default best case
        private short m_transportType = 2;

        }//class Channel
