package com.soltevo.contentdirector.Transport.MCTP.Management;

import com.soltevo.contentdirector.Transport.MCTP.IMctpConstants;
import com.soltevo.contentdirector.Transport.MCTP.Mctp;
import com.soltevo.contentdirector.Transport.MCTP.Transport.BufferPoolManager;
import com.soltevo.contentdirector.Transport.MCTP.Transport.Channel;
import com.soltevo.contentdirector.Transport.MCTP.Transport.ChannelAddress;
import com.soltevo.contentdirector.Transport.MCTP.Transport.Client;
import com.soltevo.contentdirector.Transport.MCTP.Transport.Group;
import com.soltevo.contentdirector.Transport.MCTP.Transport.GroupList;
import com.soltevo.contentdirector.Transport.MCTP.Transport.MCTPParsedMessage;
import com.soltevo.contentdirector.Transport.MCTP.Transport.Parameter;
import com.soltevo.contentdirector.Transport.MCTP.Transport.ParameterList;
import com.soltevo.contentdirector.Transport.MCTP.Transport.ReceiveSocket;
import com.soltevo.contentdirector.Transport.MCTP.Transport.SendSocket;
import com.soltevo.contentdirector.Transport.MCTP.Transport.TransportChannel;
import com.soltevo.contentdirector.Transport.MCTP.Utils.DataBuffer;
import com.soltevo.contentdirector.Transport.MCTP.Utils.Trace;

import java.net.InetAddress;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class DataChannel extends TransportChannel implements IConstants,IMctpConstants
{
	long m_windowsSize =MCTP_WINDOW_SIZE;
	private static Map m_channels  = new HashMap();
	private boolean m_isTemporary=false;
	private static boolean m_bMemoryAllocated=false;
	private boolean m_isGlDataChannel = false;
	
	/**
	 * 
	 * @param channelName
	 * @param channelAddress
	 * @param channelID
	 * @param IP
	 * @throws Exception
	 * 
	 * Creates the data channel on the group leader
	 */
	private  DataChannel(byte [] channelAddress, long channelID,InetAddress IP,String channelName) throws Exception	
	{
		super (channelName,channelAddress, channelID, IP,0L);
		setSender(new SendSocket(channelAddress,IP,false));
		if (Mctp.isSingleIPMode())
		{
			setSendAddress(ChannelAddress.bytesToInetAddress(channelAddress),GlobalChannel.getGlobalChannel().getChannelAddress().getPort());			
		}
		else
		{
			setSendAddress(channelAddress);
		}
		
		ControlChannel.setTransportType(this);
        m_isGlDataChannel = true;
	}

	/**
	 * 
	 * @param channelAddress
	 * @param channelID
	 * @param IP
	 * @throws Exception
	 * 
	 * Creates the data channel on a group member
	 */
	private DataChannel(DataBuffer channelAddress, long channelID,InetAddress IP) throws Exception	
	{
		super ("Data Channel " + channelID, channelAddress, channelID,0L);
		setSender(ReceiveSocket.getStaticSocket());
		setSendAddress(Mctp.getGLClient().getIPAddress(),Mctp.getGLClient().getPort());
		if(!Mctp.isStandalone())
		{
			setReceiver(new ReceiveSocket(channelAddress,IP));
		}
	}
	
	private GroupList getList(boolean bMemberList)
	{
		if (bMemberList )
		{
			return getGroupList();			
		}
		else
		{
			return GroupList.getDifference(getGroupListFull(), getGroupList()); 
		}
	}
	public long getWindowSize()
	{
		return m_windowsSize;
	}

	
	public int  getMySenderPort()
	{
		return getSender().getPort();
	}
	
	private GroupList getMemberList()
	{
		return getList(true);	
	}

	public GroupList getNonMemberList()
	{
		return getList(false);	
	}
	
	/**
	 * @param LL
	 * @return replies of the clients, or null if nothing was sent
	 * 
	 * Sends join request to all alive clients in list. calls getTransactionSender
	 */
	
	private Map sendJoinChannel(GroupList LL)
	{
		Map response = null;
		
		if((LL == null) || (LL.size() == 0))
		{
			return response;
		}
		
		GroupList activelist = new GroupList();
		
		//add dataChannel group to dataChannel level client group list
		Group dataChannelGroup = getGroup();
		Client myClient = Channel.getMyClient();
		
		for(Iterator itClient = LL.values().iterator();itClient.hasNext();)
		{
			Client client = (Client)itClient.next();

			//do not attempt to join the dataChannel with the client associated with myClient. 
			if(client != null)
			{
				// Dead clients and this node's own client are not asked to join, since no reply is
				// expected from them.
				if(client.isAlive()  && !client.equals(myClient))
				{
					activelist.addClient(client);
				}
				else
				{
					//if client is dead or local, add it to the groupList directly
					dataChannelGroup.addClient(client);
				}
			}
		}
		ParameterList join = new ParameterList (5, 14);
		join.addParam(300, 24L);
		join.addParam(340,getChannelAddress().getChannelAddress());
		join.addParam(17, getChannelId().getID());
		join.addParam(268,Mctp.getGLClient().getIPAddress().getAddress());
		join.addParam(269, Mctp.getGLClient().getPort());
		
		//call tansactionSender
		if(Trace.ifEnabled(4, 10))
			trace(4, "Sending Join Channel to : Timeout "+ IMctpConstants.TIMEOUT_CHANNEL_REGISTRATION+ " retries "+4 );
		// Returns null when every listed client was dead or local; those were already placed
		// straight into the channel group above.
		if(activelist.size() == 0)return null;
			response = ControlChannel.getControlChannel().getTransactionSenderObj().send(join.getMessageBufferToSend(), IMctpConstants.TIMEOUT_CHANNEL_REGISTRATION, 4, activelist);
		return response;
	}
	
	/**
	 * @param LL
	 * 
	 * LL is the group list for which leave channel message needs to be sent
	 */
	private void sendLeaveChannel(GroupList LL)
	{
		
		if(Trace.ifEnabled(4, 10))
			trace(4, "Sending leave Channel to "+ getChannelAddress().getIPAddress().getHostAddress());
		// Reserves 8 bytes per listed client; a null list sends a leave message with no client
		// entries.
		MCTPParsedMessage msg = MCTPParsedMessage.createSingleMessage(LL != null?LL.size()*8:0, 25);
		Channel ctrlCh = ControlChannel.getControlChannel();
		msg.addChannelID(ctrlCh);
		if(LL != null)
			msg.addClientList(LL);
		ctrlCh.send(msg);
	}
	
	/**
	 * 
	 * @param channelName
	 * @param paramList
	 * @param isTemporary
	 * @return
	 * 
	 * Creates a data channel on the group leader.
	 * If a leader's data channel with the given name already exists, only its multicast group is updated.
	 */
	public static int createDataChannel(String channelName,GroupList paramList,boolean isTemporary)
	{		
		DataChannel channel =null;
		
		if(channelName ==null) return 15;
				
		if(!Mctp.isGroupLeader())
		{
			return 8025;
		}
		
		synchronized (m_channels)
		{
			channel = (DataChannel)m_channels.get(channelName);
			
			if (channel == null)
			{
				if(Trace.ifEnabled(5, 10))
					Trace.trace(5, 10, "creating DataChannel "+ channelName);
				byte [] channelAddress = Mctp.getNextChannelAddress();
				long nextId = Mctp.getNextChannelID();
		        try
		        {		          
		            channel = new DataChannel(channelAddress,nextId,Mctp.getInterfaceInetAddress(), channelName);
		        }
		        catch(Exception e)
		        {
		        	if(Trace.ifEnabled(1, 10))
						Trace.trace(1, 10, "Exception in channel Creation"+e);
					
		        	//re-order the parameters to get the message string with only channel name in it.
					Trace.userLog(8014, 3, 7, new Object[]{channelName,channelAddress,Mctp.getInterfaceInetAddress()});
					return 8024;
		        }
		        // Stored only when construction succeeded.
		        m_channels.put(channelName, channel);
			}
			else
			{
				// An entry not built on the leader is a member-side channel left over here; it is
				// closed without notifying and creation is retried, which then takes the
				// empty-entry path.
				if(channel.m_isGlDataChannel)
				{
					return channel.setMCastGroup(paramList);
				}
				if(Trace.ifEnabled(1, 10))
					Trace.trace(1, 10, "GM DataChnnel "+channel+" found on GL. removing it");
				channel.remove(false);
				// Recursion runs at most once more, because the stale entry was just removed from
				// the map.
				return createDataChannel(channelName, paramList, isTemporary);
			}
		}
		
		channel.setTemporaryDC(isTemporary);
		channel.setGroup(new Group("DataChannel Group: " + channelName)); // empty group to maintain addded Client List
		//add Group with given list
		int result= channel.addClients(paramList);
		
		//drop the channel if this node is no longer the group leader
		if(!Mctp.isGroupLeader())
		{
			channel.remove(false);
		}
		return result;
	}
	
	/**
	 * @param channelAdd
	 * @param channelID
	 * @return
	 * 
	 * Called on GM
	 */
	private static DataBuffer createDataChannel(DataBuffer channelAdd, long channelID)
	{
		DataChannel channel =null;
		String msg=null;
		boolean sendError = false;
		try
		{
			if(Trace.ifEnabled(5, 10))
				Trace.trace(5, 10, "GM Creating Data Channel ID: "+channelID);
     		channel = new DataChannel(channelAdd,channelID,Mctp.getInterfaceInetAddress());
     		synchronized(m_channels)
     		{
     			m_channels.put(channel.getChannelName(), channel);
     		}
		}
		catch(Exception e)
		{
			if(Trace.ifEnabled(1, 10))
				Trace.trace(1, 10, "GM createDataChannel exception"+e);
			//re-order the parameters to get the message string with only channel name in it.
			Trace.userLog(8015, 3, 7, new Object[]{Long.toHexString(channelID),channelAdd,Mctp.getInterfaceInetAddress()});
			sendError = true;
			msg= e.getLocalizedMessage();
			if(msg == null)
			{
				msg = "could not join channel";
			}
		}
		
		int noOfParams = 0;
		int length = 0;
		
		// The error reply carries an extra text parameter and reason code instead of the window
		// size, so both the parameter count and the byte length grow.
		if(sendError)
		{
			// Length is 4 for the reason code plus the message bytes, e.g. a 20-byte message gives
			// 24, and 32 in total once the base 8 is added below.
			length = 4 + msg.getBytes().length;
			noOfParams = 5+1;
		}
		else
		{
			noOfParams = 5;
			length = 8;
		}
		
		
		ParameterList reply = new ParameterList(noOfParams,8+length);
		reply.addParam(300, (sendError?89:35));
		
		reply.addParam(266, Channel.getMyClient().getIPAddress().getAddress());
		reply.addParam(267,  Channel.getMyClient().getPort());
		
		
		if(sendError)
		{
			reply.addParam(302, msg.getBytes());
			reply.addParam(303, 8024L);
		}
		else
		{
			reply.addParam(301, channel.getWindowSize());
		}
		if(Trace.ifEnabled(5, 10))
		if(sendError)
		{
			Trace.trace(5, 10, "Sending data channel error message to leader. error code 8024");
		}
		else
		{	
			Trace.trace(5, 10, "Sending data channel registration to leader");
		}
		return reply.getMessageBufferToSend();
	}
	
	public static synchronized DataBuffer createDataChannel(ParameterList params)
	{
		Parameter channelAdd = params.getParameter(340);
		long channelID = params.getLongValue(17);
		Channel channel =null;

		// An existing channel with the same ID and address is replaced: it is closed first and
		// then re-created.
		channel = Channel.findChannel(channelID, channelAdd);
		
		if (channel == null) //This  datachannel is new
		{
			//add datachannel to GM 
			return createDataChannel(channelAdd,channelID);
		}
		else
		{
			if(!(channel instanceof DataChannel))
			{
				if(Trace.ifEnabled(1, 10))
					trace(1, "channel is not a DataChannel."+ channel);
				
				//re-order the parameters to get the message string with only channel name in it.
				Trace.userLog(8016, 3, 7, new Object[]{Long.toHexString(channelID),channelAdd});
				// A non-data channel already holds this ID, so no reply is built and the caller
				// gets null.
				return null;
			}
			
			DataChannel dcChannel = (DataChannel)channel;
			if(dcChannel.m_isGlDataChannel)
			{
				if(Trace.ifEnabled(1, 10))
					trace(1,"GL DataChnnel "+channel+ " found on GM. removing it");
			}
			dcChannel.removeOnGM();
			
			return createDataChannel(channelAdd,channelID);
		}
	}
	
	//return DataChannel if found
	public static DataChannel findDataChannel(String dataChannelName)
	{
		DataChannel channel =null;
		synchronized (m_channels)
		{
			channel = (DataChannel)m_channels.get(dataChannelName);
			if(channel != null)
			{
				return channel;
			}
			if(Trace.ifEnabled(5, 10))
			{
				Trace.trace(5, 10,"DataChannel "+dataChannelName +" not found");
			}
			return null;	
		}
	}
	
	/**
	 * @param LL
	 * @return
	 * 
	 * adds given list of clients to this DC's group 
	 */
	public int  addClients (GroupList LL)
	{
		/**
		 * Send_Join_Channel
		 */
		Map repliedGrp  = null;
		int iReason = 0;
		
		repliedGrp = sendJoinChannel(LL);
		
		Group group = getGroup();
		
		// Nothing was sent or nobody answered, which counts as success with reason 0.
		if((repliedGrp == null) || (repliedGrp.size() == 0))
		{
			return 0;
		}
		
		for(Iterator itr1 = repliedGrp.keySet().iterator(); itr1.hasNext(); )
		{
			Client client = (Client)itr1.next();
			
			Client myClient = Channel.getMyClient();
			
			if(client == null)
			{
				if(Trace.ifEnabled(5, 10))
				{
					Trace.trace(5, 10, "recived reply from null client");
				}
				
				continue;
			}
			
			//ignore replies from clients that were not asked to join
			if(client !=null && !LL.containsValue(client))
			{
				if(Trace.ifEnabled(5, 10))
				{
					Trace.trace(5, 10, "Attempt to join DataChannel "+this +" By client "+client);
				}
				
				continue;
			}
			
			DataBuffer result = (DataBuffer)repliedGrp.get(client);
					
					if(result == null)
					{
						if(Trace.ifEnabled(5, 10))
				trace(5, this +": Client "+client+" is not alive");
						
						if(!client.equals(myClient))
						{
							//exempt local client from getting disqualified.
							client.disable();
						}
						
						if(Trace.ifEnabled(5, 10))
						Trace.trace(5, 10, "**response is null from Client: "+client);
						
						// A missing reply disables the client, except the local one, and sets
						// reason 14, but the client is still added to the group below.
						iReason = 14;
					}
					else
					{
						//parse the parameter list
						ParameterList gotMsg = new ParameterList(result);
						try 
						{
							// A parse failure is only traced; the missing parameters then read as
							// absent and the reply is treated as success.
							gotMsg.parseMessage();
						} 
						catch (Exception e) 
						{
							if(Trace.ifEnabled(1, 10))
							{
								Trace.trace(1, 10, "Exception in Join Channel Parameter parser "+e);
							}
						}
						
						int msgahead = 0;
						Parameter clp = gotMsg.getParameter(300);
						if(clp != null)
						{
							msgahead = (int)clp.bytesToLong();
						}
						
						//the member reports an error creating the data channel
						if(msgahead == 89)
						{
							Parameter mr = gotMsg.getParameter(303);
							if (mr != null)
							{
								int error_reason_code = (int)mr.bytesToLong();
								iReason = 14;
								if(Trace.ifEnabled(1, 10))
								{
									Trace.trace(5, 10,"DataChannel: GM responded with error "+ error_reason_code);
								}
							}
							else
							{
								if(Trace.ifEnabled(1, 10))
								{
									Trace.trace(5, 10,"DataChannel: GM responded with error ");
								}
							}
							
							if(!client.equals(myClient))
							{
								//exempt local client from getting disqualified
								client.disable();
								Trace.userLog(8017, 3, 3, new Object[]{client,Long.toHexString((client.getID()))});
							}
							
							if(Trace.ifEnabled(1, 10))
							{
								Trace.trace(5, 10,"DataChannel: GM responded with error "+ iReason);
							}
							Trace.userLog(8018, 3, 3, new Object[]{client,this.getChannelName()});
						}
						else
						{
							Parameter resultParam = gotMsg.getParameter(301);
							if(resultParam != null)
							{
								// The channel window only shrinks to the smallest size any member
								// reports.
								m_windowsSize=Math.min(m_windowsSize, resultParam.bytesToLong());
							}
							else
							{
								if(Trace.ifEnabled(5, 10))
               		    	         Trace.trace(5, 10,  "databuffer: "+ result.toString());
							}
							
							// The member's port from the reply replaces the port stored for this
							// client.
							client.setPort(gotMsg.getIntValue(267));
							
							//the client answered, so it is alive again
							if(!client.isAlive())
							{
								client.enable();
								Trace.userLog(8013, 6, 3,new Object[] {client,Long.toHexString(client.getID())});
							}
							
							if(Trace.ifEnabled(4, 10))
							Trace.trace(4, 10, "Add client to DataCh: "+client);
						}
						//Free the buffer and parameter after we get result from it
						BufferPoolManager.freeInstance(result.byteArray());
						Parameter.freeInstance((Parameter)result);
					}
					//Add to the group anyway
					group.addClient(client);
		}
		
		// The window is applied once after all replies, using the minimum gathered.
		setWindow(m_windowsSize);
		return iReason;
	}
	
	/**
	 * @param groupList
	 * 
	 * ask existing DCs clients to leave
	 * add new DCsClients
	 */
	public int setMCastGroup(GroupList groupList)
	{
		int retVal = 0;
		
		GroupList channelGroupList = getGroupListFull();
		// Members no longer wanted get one leave message; only newcomers get join requests, so
		// existing members are not re-joined.
		GroupList groupToLeave =  GroupList.getDifference(channelGroupList, groupList);
		GroupList groupToJoin =  GroupList.getDifference(groupList,channelGroupList);
		if(groupToLeave != null && groupToLeave.size() != 0)
		{
			sendLeaveChannel(groupToLeave);
		}
		if(groupToJoin != null && groupToJoin.size() != 0)
		{
			retVal = addClients(groupToJoin);
		}
		return retVal;
	}
	
	/**
	 * @param client
	 * delete given client from group list
	 */
	public void delClient(Client client)
	{
		try
		{
    		GroupList LL  = new GroupList();
    		LL.addClient(client);
    		sendLeaveChannel(LL);
		
    		//remove the client from DCCliGrp anyway
    		Group grp = getGroup();
    		grp.remove(client);
		}
		catch(Exception e)
		{
			if(Trace.ifEnabled(1, 10))
			{
				Trace.trace(1, 10, "delClient exception "+e);
			}
		}
		
	}
	
	/**
	 * Removes given list of client from DC. sends leave_chaneel once.
	 * @param list
	 */
	public void removeClients(GroupList list)
	{
		sendLeaveChannel(list);
		Group group = getGroup();
		group.removeList(list);
	}
	public void setTemporaryDC(boolean val)
	{
		m_isTemporary = val;
	}
	
	/**
	 * @return boolean 
	 * determines if the data channel is temporary
	 */
	public boolean isTemporaryDC()
	{
		return m_isTemporary;
	}
	
	public boolean isClientPresentInGroup (Client client)
	{
		Group currentGrp =getGroup();
		
		return currentGrp.containsValue(client);
	}
	

	private static synchronized void alterGroup(Client client,boolean add)
	{
		//make a copy of the data channelMap
  		Map channels;
  		synchronized(m_channels)
  		{
  			channels = new HashMap(m_channels);
  		}

		for(Iterator iteratorOverChannels = channels.values().iterator(); iteratorOverChannels.hasNext();)
		{
    		//get the data channel
    		DataChannel channel = (DataChannel)iteratorOverChannels.next();
    		if(channel == null)
    		{
    			continue;
    		}
    		// Only channels that already list this client are changed; on removal the result
    		// reported is always 0.
    		Client localClient = channel.findClient(client.getClientID());
    		
    		if(localClient != null)
    		{
    			int result = 0;
    			
    			if(add)
    			{
    				GroupList LL  = new GroupList();
	    			LL.addClient(client);
	    			//add client to DCGroupList
	    			if(Trace.ifEnabled(5, 10))
	    			{
	    				Trace.trace(5, 10, "Sending join data channel to Client " +client+ " Data Channel "+ channel);
	    			}
	    			result = channel.addClients(LL);
    			}
    			else
    			{
    				channel.delClient(client);
    			}
    			
	    		try
	    		{
	    			Mctp.getGroupLeader().sendMcastGroupReportToCCM(channel,0,result);
	    		}
	    		catch(Exception e)
	    		{
	    			if(Trace.ifEnabled(1, 10))
		    			Trace.trace(1, 10, "Exception in Sending report to CCM" +e);
	    		}
    		}
		}
	}
	public static void delClientFromDataChannels(Client client)
	{
		alterGroup(client,false);
	}
	
	public static void addClientToDataChannels(Client client)
	{
		alterGroup(client,true);
	}
	public int remove()
	{
		return remove(true);
	}
	
	/**
	 * removes this data channel from the list of DataChannels and closes it
	 */
	private int remove(boolean sendNotification)
	{	
		if(Trace.ifEnabled(5, 10))
       		trace(5,"removing data channel "+this);
		if(sendNotification)
		{
			GroupList groupListDC =  getGroupListFull();
			sendLeaveChannel(groupListDC);
		}
		synchronized(m_channels)
		{
			// Removes by name only after the optional leave message, so peers are told before the
			// local close.
			m_channels.remove(getChannelName());			
		}
		
		super.close();
		if(Trace.ifEnabled(5, 10))
       		trace(5,"data channel "+this+" removed");		
		return 0;	
	}
	
	int removeOnGM()
	{	
		if(Trace.ifEnabled(5, 10))
       		trace(5,"removing data channel on GM"+this);	
		// Locks the map, like the other removal paths.
		synchronized(m_channels)
		{
			m_channels.remove(getChannelName());			
		}
		
		super.close();
		if(Trace.ifEnabled(5, 10))
       		trace(5,"data channel on GM "+this+" removed");		
		return 0;	
	}
	public static Map getAllDataChanels()
	{
		// Returns the live shared map, not a copy; callers must lock on it while iterating.
		return m_channels;
	}
	
	private final static void trace(int level,String msgStr)
	{
		Trace.trace(level, 10, msgStr);
	}
	
	/**
	 * closes all dataChannels.
	 *
	 */
	public static void closeAllDataChannel() 
    {
		synchronized(m_channels)
		{
    		for(Iterator i = m_channels.values().iterator();i.hasNext();)
    		{
    			try	{
    			DataChannel dc = (DataChannel)i.next();
    			if(dc != null)
    			{
    				dc.close();
    			}
    			// Entries are dropped through the iterator to avoid a concurrent modification
    			// error; if the close throws, the entry stays in the map.
    			i.remove();
    			}
    			catch(Exception e)
    			{
    				if(Trace.ifEnabled(1, 10))
    					   trace(1,"could not delete datachannel "+e.getLocalizedMessage());
    			}
    		}
		}
    }
}
