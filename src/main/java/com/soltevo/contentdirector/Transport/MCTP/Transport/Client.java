package com.soltevo.contentdirector.Transport.MCTP.Transport;

import com.soltevo.contentdirector.Objects.Common.CDAData;
import com.soltevo.contentdirector.Transport.MCTP.Config;
import com.soltevo.contentdirector.Transport.MCTP.Utils.DataBuffer;
import com.soltevo.contentdirector.Transport.MCTP.Utils.IComparable;
import com.soltevo.contentdirector.Transport.MCTP.Utils.MCTPUtils;
import com.soltevo.contentdirector.Transport.MCTP.Utils.Trace;
import com.soltevo.contentdirector.util.Base.ArrayQueue;
import com.soltevo.contentdirector.util.Base.InetUtil;
import com.soltevo.contentdirector.util.Mac;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.HashMap;

/**
 * Represents a peer. Instances are registered in two static maps, by address (m_clientInfo) and by
 * ClientID (m_clientIdList). The synchronized static methods guard both maps with the Client class
 * lock.
 */
public class Client
{

    /**
     * This sentinel is the only ID that resetUnknownID will replace with a real one.
     */
    public static final long UNKNOWN_CLIENT_ID = -1;

    /**
     * Indicates that a request Client ID could not be obtained from the MAC address
     * on the local machine.
     */
    public static final long FAILED_TO_CREATE_FROM_MAC_CLIENT_ID = -2;

    /**
     * Time to live of the cached Client Info, in milliseconds.
     */
    public static final long MCTP_CONFIG_TIMETOLIVE = Config.getLong("host_info_time_to_live", 30000);
    
    /**
     * Prevent direct instantiation.
     * 
     * @param id
     */
    private Client(
            long id)
    {
        // If the local host cannot be resolved, m_IPAddress stays null.
        try
        {
            m_IPAddress = InetUtil.getLocalHost();
        }
        catch (UnknownHostException ignored)
        { }
        m_Port = 0;
        // An id of 0 means the ID is derived from the MAC address. This constructor does not
        // register the client in either map.
        m_ClientID.setID(id == 0 ? getIDFromMac() : id);
    }

    private Client(
            long id,
            InetAddress address,
            int port)
    {
        // Registration happens during construction, so the caller gets a client that getClient can
        // already find.
        init(id, address, port);
    }

    /**
     * Sets the address and ID of this client and registers it in both client maps.
     * @param id
     * @param address
     * @param port
     */
    private void init(long id, InetAddress address, int port)
    {
        m_Port = port;
        m_IPAddress = address;
        // As in the other constructor, 0 selects the MAC-derived ID, which may be
        // FAILED_TO_CREATE_FROM_MAC_CLIENT_ID.
        m_ClientID.setID(id != 0 ? id : getIDFromMac());
        // A later client with an equal address or an equal ID replaces the earlier entry in that
        // map.
        m_clientInfo.put(m_IPAddress, this);
        m_clientIdList.put(m_ClientID, this);
    }

    public static synchronized boolean removeClient(
            long id)
    {
        Client client = null;
        // The lookup and both removals run under the class lock, so the two maps change together.
        if ( (client = getClient(id)) != null)
        {
            m_clientInfo.remove(client.getIPAddress());
            m_clientIdList.remove(client.m_ClientID);
            return true;
        }
        else
            return false;
    }

    /**
     * Reset client id, only for the case that client id is Client.UNKNOWN_CLIENT_ID;
     */
    public boolean resetUnknownID(
            long newId)
    {
        // Any other ID, including FAILED_TO_CREATE_FROM_MAC_CLIENT_ID, is left unchanged and the
        // call returns false.
        if (m_ClientID.getID() == Client.UNKNOWN_CLIENT_ID)
            return resetClient(newId);
        else
            return false;
    }

    /**
     * Return true if reset succeeds. Return false when the client ID to reset
     * to already exists.
     * 
     * @param newId
     */
    public synchronized boolean resetClient(
            long newId)
    {
        // The instance lock is taken first, then the class lock. The check and the swap happen as
        // one step under the class lock, so two clients cannot both claim newId.
        synchronized (Client.class)
        {
            if (getClient(newId) == null)
            {
                // The map key is this same ClientID object, and lookups by value show that its
                // hash follows the ID. It must therefore leave the map before setID changes it.
                m_clientIdList.remove(m_ClientID); // remove old id;
                m_ClientID.setID(newId);
                m_clientIdList.put(m_ClientID, this); // put back new id;
                return true;
            }
            else
                return false;
        }
    }

    /**
     * Moves this client to a new address and port.
     */
    public synchronized void resetClient(
            InetAddress IPAddress,
            int port)
    {
        synchronized (Client.class)
        {
            // The map is keyed by address, so the old entry must be removed before the address is
            // reassigned.
            m_clientInfo.remove(getIPAddress());
            // Cleared so that toString rebuilds the name from the new address.
            m_Name = null;
            m_IPAddress = IPAddress;
            m_Port = port;
            m_clientInfo.put(m_IPAddress, this);
        }
    }

    public static synchronized Client getClient(
            InetAddress address)
    {
        return (Client) m_clientInfo.get(address);
    }

    public static synchronized Client getClient(
            long id)
    {
        // m_tempClientID is one shared lookup key. Reusing it depends on holding the class lock.
        m_tempClientID.setID(id);
        return (Client) m_clientIdList.get(m_tempClientID);
    }
    
    public static Client getClient(byte[] buffer, int offset, int port)
    {
        // A null result means the bytes at offset did not form a usable address.
        InetAddress address = ChannelAddress.bytesToInetAddress(buffer, offset);
        if (address == null) return null; // not a good ip address
        Client client = (Client) m_clientInfo.get(address);
        // A match needs both the address and the port. The same address with another port gives
        // null.
        if (client != null && client.getPort() == port)
            return client;
        else
            return null; // existing entry does not match requested port
    }

    public static synchronized Client getClient(
            long id,
            InetAddress address,
            int port)
    {
        Client instance;
        m_tempClientID.setID(id);
        // An existing client with this ID is returned as is; its address and port are not updated.
        if ( (instance = (Client) (m_clientIdList.get(m_tempClientID))) == null)
            instance = new Client(id, address, port);
        return instance;
    }
    
    public static Client getClient(long id, DataBuffer param26, int port)
    {
        return getClient(id, ChannelAddress.bytesToInetAddress(param26), port);
    }

    public static synchronized Client getNewClient(
            long id,
            InetAddress address,
            int port)
    {
        m_tempClientID.setID(id);
        // Unlike getClient, this returns null when the ID is already registered, so the caller can
        // tell a new client from an existing one.
        if ( (Client) (m_clientIdList.get(m_tempClientID)) == null)
            return new Client(id, address, port);
        else
            return null;
    }

    public final void setPort(
            int port)
    {
        // A port of 0 is ignored, so it never overwrites a known port.
        if (port != 0)
            m_Port = port;
    }

    public final int getPort()
    {
        return m_Port;
    }

    public final InetAddress getIPAddress()
    {
        return m_IPAddress;
    }

    public final boolean isAlive()
    {
        return m_isAlive;
    }

    /**
     * Mark the client's status as dead.
     */
    public final void disable()
    {
        m_isAlive = false;
    }

    /**
     * Mark the client's status as alive.
     */
    public final void enable()
    {
        m_isAlive = true;
        // Clearing the receive time means a re-enabled client counts as having received nothing
        // yet.
        m_lastRcvdMsgTime = 0;
    }

    /**
     * Set the last received message time for this machine.
     */
    public final void setRcvdMsgTime()
    {
        m_lastRcvdMsgTime = System.currentTimeMillis();
    }

    /**
     * Get the last received message time for this machine.
     */
    public final long getRcvdMsgTime()
    {
        return m_lastRcvdMsgTime;
    }

    public final long getID()
    {
        return m_ClientID.getID();
    }

    public final ClientID getClientID()
    {
        return m_ClientID;
    }

    public static long getIDFromIP(
            InetAddress IPAddress)
    {
        // Masks the hash to the range 0..0xFFFFFFFF. For example, a hash of -1 gives 4294967295.
        // The result is never negative, so it never equals the -1 or -2 sentinels.
        return (IPAddress.hashCode() & 0xFFFFFFFFL);
    }

    private long getIDFromIP()
    {
        return getIDFromIP(m_IPAddress);
    }

    /**
     * If no Mac address, use another client ID.
     */
    public static long getIDFromMac()
    {
        byte macAddress[];
        long clientID;
        if ((macAddress = Mac.getMacAddress()) == null)
        {
            clientID = FAILED_TO_CREATE_FROM_MAC_CLIENT_ID;
            if (Trace.ifEnabled(1, 11))
                Trace.trace(1, 11, "could not get Mac Address. So setting client ID to 0x" + Long.toHexString(clientID));
        }
        else
        {
            // A longer address is only traced; bytesToLong still receives its full length.
            if (macAddress.length > 8 && Trace.ifEnabled(2, 11))
                Trace.trace(2, 11, "Mac address is longer than 8 bytes");
            clientID = MCTPUtils.bytesToLong(macAddress, 0, macAddress.length);
        }
        return clientID;
    }

    public boolean addGroup(GroupList aList)
    {
        // A duplicate add is ignored, and the method always returns true.
        if (m_ListOfGroups.contains(aList))
            return true; // already added

        m_ListOfGroups.addLast(aList);
        return true;
    }

    public boolean removeGroup(GroupList refGroup)
    {
        return m_ListOfGroups.remove(refGroup);
    }

    public int hashCode()
    {
        // equals also returns true for a bare InetAddress or ClientID that matches this client's.
        return m_ClientID.hashCode();
    }

    public boolean equals(
            Object obj)
    {
        if (obj instanceof Client)
            return (m_IPAddress.equals(((Client) obj).m_IPAddress) && m_ClientID.equals(((Client) obj).m_ClientID));
        if (obj instanceof InetAddress)
            return m_IPAddress.equals(obj);
        if (obj instanceof ClientID)
            return m_ClientID.equals(obj);
        if (obj instanceof IComparable)
            return m_ClientID.equals(obj);
        else
            return false;
    }

    public synchronized void saveInfo(
            byte configInfo[])
    {
        if (configInfo != null)
        {
            // This overload stores into m_configExtInfo. The cached m_CDAData is dropped so that
            // getCDAData unserializes the new bytes. A null array changes nothing.
            m_configExtInfo = configInfo;
            m_CDAData = null;
        }
    }

    public synchronized void saveInfo(
    		long replyFormat,
            byte configInfo[],
            byte configExtInfo[])
    {
        // The (char) cast keeps only the low 16 bits; for example, 0x10041 becomes 'A'. A null
        // configExtInfo keeps the previous extension block.
        saveInfo((char) replyFormat, configInfo);
        if (configExtInfo != null)
        {
            m_configExtInfo = configExtInfo;
            m_CDAData = null;
        }
    }

    public synchronized void saveInfo(
            char replyFormat,
            byte configInfo[])
    {
        m_replyFormat = replyFormat;
        m_configInfo = configInfo;
        // This time stamp is compared against MCTP_CONFIG_TIMETOLIVE in getInfo.
        m_TimeStamp = System.currentTimeMillis();
    }

    public synchronized byte[] getInfo()
    {
        if (System.currentTimeMillis() - m_TimeStamp > MCTP_CONFIG_TIMETOLIVE)
        { }
        return m_configInfo;
    }

    public final byte[] getExtInfo()
    {
        return m_configExtInfo;
    }

    public final synchronized CDAData getCDAData()
    {
        if (m_CDAData == null)
        {
            Object o;
            // A null or non-CDAData result leaves the cache null, so the next call tries again.
            if ( (o = MCTPUtils.unserialize(m_configExtInfo)) != null && o instanceof CDAData)
                m_CDAData = (CDAData) o;
        }
        return m_CDAData;
    }

    public synchronized long getInfoSize()
    {
        return (m_configInfo.length);
    }

    public synchronized char getInfoFormat()
    {
        return m_replyFormat;
    }

    public String toStringDetailed()
    {
        char format = m_replyFormat == 0 ? ' ' : m_replyFormat;
        return new StringBuffer(String.valueOf(this)).append("0x").append(Long.toHexString(getClientID().getID())).append(":").append(format).toString();
    }

    public String toString()
    {
        // The name is computed once and kept until resetClient clears it.
        if (m_Name == null)
            m_Name = m_IPAddress.getHostAddress();
        int dead = '-';
        if (isAlive())
            dead = '+';
        return String.valueOf(m_Name) + (char) dead;
    }

    public void setRegistrationTime()
    {
        m_registrationTime = System.currentTimeMillis();
    }

    public long getLastRegistrationTime()
    {
        return m_registrationTime;
    }

    /**
     * Sets the unicast flag and stores it in the serialized CDA data, if any.
     */
    public synchronized void setUnicast(boolean isUnicast)
    {
        m_isUnicast = isUnicast;
        // Builds m_CDAData from m_configExtInfo if needed. When none can be built, only the flag
        // field changes.
        getCDAData();
        if (m_CDAData != null) {
            m_CDAData.m_isUnicast = isUnicast;
            // Reserialized so that getExtInfo returns bytes that match the flag.
            m_configExtInfo = MCTPUtils.serialize(m_CDAData);
        }
    }

    public boolean isUnicast()
    {
        return m_isUnicast;
    }

    /**
     * A name for this client, obtained from the Client IP address.
     */
    String m_Name = null;

    /**
     * Address and port of this client.
     */
    private InetAddress m_IPAddress;

    private int m_Port;

    /**
     * Identifies this client.
     */
    private ClientID m_ClientID = new ClientID();

    /**
     * Indicates whether or not the client is alive or not.
     */
    private boolean m_isAlive = true;

    /**
     * Indicates the time when the last message was received from this client.
     */
    private long m_lastRcvdMsgTime = 0;

    private ArrayQueue m_ListOfGroups = new ArrayQueue();

    /**
     * Format of the Client Info message.
     */
    private char m_replyFormat;

    /**
     * Block of client info data.
     */
    private byte m_configInfo[];

    /**
     * Additional block of client info data, a serialized CDAData.
     */
    private byte m_configExtInfo[];

    private CDAData m_CDAData;

    /**
     * Time at which the Client Info cache was last updated.
     */
    private long m_TimeStamp;

    /**
     * Shared scratch key. It is used only inside synchronized static methods.
     */
    private static ClientID m_tempClientID = new ClientID();

    /**
     * Maps InetAddress to Client.
     */
    private static HashMap m_clientInfo = new HashMap();

    /**
     * Maps ClientID to Client. The keys are the clients' own ClientID objects.
     */
    private static HashMap m_clientIdList = new HashMap();

    private long m_registrationTime;

    private boolean m_isUnicast = false;

    /**
     * Returns the map itself, not a copy.
     */
    public static HashMap getClientMap()
    {
        return m_clientIdList;
    }

    public static HashMap getClientInfoMap()
    {
        return m_clientInfo;
    }


}
