package com.soltevo.contentdirector.Transport.MCTP.Transport;

import com.soltevo.contentdirector.Transport.MCTP.Utils.DataBuffer;
import com.soltevo.contentdirector.Transport.MCTP.Utils.FreeObjectList;
import com.soltevo.contentdirector.Transport.MCTP.Utils.IReferencedObject;
import com.soltevo.contentdirector.Transport.MCTP.Utils.MCTPUtils;
import com.soltevo.contentdirector.Transport.MCTP.Utils.Trace;

import java.net.DatagramPacket;
import java.net.InetAddress;
import java.util.Iterator;

/** <code>MCTPParsedMessage</code> object represents received MCTP message. It is derived from <code>ParameterList</code>
 * and <code>IMessageConstants</code> interfaces. The second one holds MCTP parameter constants, like 
 * {@link IMessageConstants#MSG_PORT PORT} or {@link IMessageConstants#MSG_CHANNEL CHANNEL_ID}.
 * 
 * <p>ownership: when <code>MessageProcessor</code> gets a new <code>MCTPParsedMessage</code> object  it takes
 * ownership on it and should call <code>dereference()</code> before releasing its pointer on the object.
 * 
 * @see IMessageConstants
 */
public class MCTPParsedMessage extends ParameterList 
	implements IMessageConstants, IReferencedObject {
	
	protected MCTPParsedMessage() { } // instances are allocated through the free list
	
	/** Returns instance of the <code>MCTPParsedMessage</code> with default buffer size */
	public static MCTPParsedMessage getInstance() {
		MCTPParsedMessage msg = m_MessageList.getInstance();
		msg.setReceiveBuffer(BufferPoolManager.getInstance());
		return msg;
	}
	
	public static MCTPParsedMessage getInstance(int size) {
		MCTPParsedMessage msg = m_MessageList.getInstance();
		// 16 extra bytes hold the fixed header that fillInMessageHeader writes; getInstance(100)
		// asks the pool for 116 bytes.
		msg.setReceiveBuffer(BufferPoolManager.getInstance(size+16));
		return msg;
	}

	/** Creates a new <code>MCTPParsedMessage</code> object, which represents MCTP message without
	 * body. Buffers of at least <code>size</code> bytes long are allocated for holding network 
	 * packet and MCTP message. Message is marked as a messaging message with zero code.
	 * @see #createSingleMessage
	 */
	public static MCTPParsedMessage createSingleMessage(int size) {
		return createSingleMessage(size, 0);
	}
	
	/** Creates a <code>MCTPParsedMessage</code> object similar to {@link #createSingleMessage
	 * createSingleMessage(int)} but with non zero code. 
	 */
	public static MCTPParsedMessage createSingleMessage( int size, int code ) {
		MCTPParsedMessage msg = getInstance(size);
		// Order matters: the header fields must be set before fillInMessageHeader writes them. The
		// code goes to bytes 14-15, which fillInMessageHeader leaves untouched.
		msg.createMessageHeader(1, 0);
		msg.setMessageCode( code );
		msg.fillInMessageHeader();
		return msg;
	}

	/** Sets the receive buffer of the packet and initializes the message buffer with it */
	public void setReceiveBuffer(byte[] buf) {
		// The first call creates the packet. Later calls reuse it and reset its length to the
		// whole array so the next receive can fill it.
		if( m_RecvPacket == null )
			m_RecvPacket = new DatagramPacket(buf, buf.length);
		else {
			m_RecvPacket.setData(buf);
			m_RecvPacket.setLength(buf.length);
		}
		InitBuffer(buf);
	}

	/** Initializes reference counter to 1 */
	public void initRef() {
		initRef(1);
	}

	/** Initializes reference counter
	 * @param count new value of the counter
	 */
	public void initRef(int count) {
		m_RefCount = count;
	}

	/** increases reference counter of the object. */
	public synchronized void reference() {
		m_RefCount++;
	}

	/** this method should be called when holder (who referenced this object) does not need an object 
	 * any more.
	 */ 
	public synchronized void dereference() {
		// Locks this message first and then the shared free list. Other code that takes both locks
		// must use the same order to avoid deadlock.
		synchronized(m_MessageList) {
			m_MessageList.freeObjectReferenced(this);
		}
	}

	/** Decreases the reference count. Returns <code>true</code> when the count falls to zero. */
	public boolean decreaseRef() {
		// Going below zero means more dereferences than references and throws. true is returned
		// only when the count reaches exactly zero.
		if( --m_RefCount < 0 )
			throw new IllegalStateException("Negative reference count");
		if( m_RefCount == 0 ) {
			return true;
		}
		else
			return false;
	}

	/** Used by the free list manager to put an object to the list */
	protected void clean() {
		// Drops channel and client list references so a pooled instance does not keep them alive.
		m_HeaderParsed = false;
		m_Channel = null;
		m_ClientList = null;
		freeList();
	}

	/** Resets the receive buffer by <code>BufferPoolManager</code> when the size of the buffer is
	 * more than twice as large as message size. Used to put buffer to a proper list to allow further reuse.
	 */
	public final void reallocate() {
		// The size to keep is the larger of the received datagram length and the write offset, so
		// this works for both received and built messages. For example, with an 8192-byte buffer
		// and 300 bytes used, the buffer is swapped for a pooled one of at least 300 bytes; with
		// 5000 bytes used it is kept.
		int length = Math.max(m_RecvPacket.getLength(),m_MessageBuffer.offset());
		byte[] oldbuf = buffer();
		if( oldbuf.length > 2*length ) { 
			byte[] newbuf = BufferPoolManager.getInstance(length);
			if( newbuf != null ) { // otherwise, continue to use old buffer
				System.arraycopy( oldbuf, 0, newbuf, 0, length );
				m_RecvPacket.setData(newbuf);
				// Keeps the current write offset, so appending can continue in the new array at
				// the same position.
				m_MessageBuffer.init(newbuf,m_MessageBuffer.offset(),length-m_MessageBuffer.offset());
				// Each parameter holds the old array, so every one must point at the new array
				// before the old one goes back to the pool. Otherwise they would read a buffer
				// that another message may reuse.
				if( m_MessageBody != null )
					for(int i = 0; i < m_MessageBody.size(); i++)
						getParameterByIndex(i).setBuffer(newbuf);
				BufferPoolManager.freeInstance(oldbuf);
			}
		}
	}

	/** Returns the receive buffer, which maintained by <code>BufferPoolManager</code> */
	public final byte[] buffer() { return m_MessageBuffer.byteArray(); }

	/** Returns the size of actually filled part of receive buffer  */
	public int length() { return m_MessageBuffer.offset(); }

	/** Parses the message header, excluding body. Throws <code>IncorrectMessageException</code> in 
	 * case of any error in the message header */
	void parseMessageHeader() throws IncorrectMessageException {
		// Parsing happens once per use; clean() clears the flag so a pooled instance is parsed
		// again.
		if( m_HeaderParsed == false ) {
			byte[] data = m_RecvPacket.getData();
			m_ProtocolVersion = (int)MCTPUtils.bytesToLong(data,0,1);
			if( m_ProtocolVersion != 2 )
				throw new IncorrectMessageException("Incorrect Protocol Version ",m_ProtocolVersion);
			int headerLength = (int)MCTPUtils.bytesToLong(data,1,2);
			if( headerLength < 14 )
				throw new IncorrectMessageException("Message header is too short",headerLength);
			int messageLength = (int)MCTPUtils.bytesToLong(data,6,2);
			// The body always starts at byte 16 (bytes 14-15 hold the message code), so a message
			// must be at least 16 bytes and longer than its header. The header length is only
			// checked; it never moves the body start.
			if( messageLength <= headerLength || messageLength < 16 )
				throw new IncorrectMessageException("Message is too short",messageLength);
			// A length larger than the bytes actually received or the array would make the body
			// run past valid data.
			if( messageLength > m_RecvPacket.getLength() || messageLength > data.length )
				throw new IncorrectMessageException("Message is too long",messageLength);
			m_Flags = (int)MCTPUtils.bytesToLong(data,3,1);
			m_Options = (int)MCTPUtils.bytesToLong(data,4,1);
			m_MessageType = (int)MCTPUtils.bytesToLong(data,5,1);
			m_ErrorCorrection = MCTPUtils.bytesToLong(data,8,4);
			m_HeaderCheckSum = MCTPUtils.bytesToLong(data,12,2);
			m_MessageCode = (int)MCTPUtils.bytesToLong(data,14,2);
			if( !CheckSum() )
				throw new IncorrectMessageException("Checksum error");
			// For example, a message length of 40 gives a 24-byte body starting at offset 16.
			InitBuffer(data,16,messageLength-16);
			m_HeaderParsed = true;
		}
	}

	/** Parses the message and its body. Throws exception if parsed length is not equal to 
	 * what is stored in the header. */
	public boolean parseMessage() throws IncorrectMessageException {
		parseMessageHeader();
		// When the body is incomplete, the type of the last parsed parameter is reported.
		if( super.parseMessage() )
			return true; // message is parsed
		else
			throw new IncorrectMessageException("Incomplete Parameter",
				((Parameter)m_MessageBody.getLast()).getType());
	}
		
	/** Sets the <code>Channel</code> object contained by this message. */ 
	final void setChannel(Channel channel) { m_Channel = channel; }
	
	/** Returns the <code>Channel</code> object contained by this message */
	final Channel getChannel() { return m_Channel; }
	
	/** Verifies whether this message is directed to a given <code>clientid</code>. If the message 
	 * does not contain a <code>MSG_CLIENTIDLIST</code> parameter it returns <code>true</code>. 
	 * If <code>checkSrcClientID</code> initialized by the {@link 
	 * #setToCheckSrcClientID(boolean) setToCheckSrcClientID(boolean)} method call to <code>true</code> 
	 * it returns <code>false</code> when id is equal to the <code>CLIENT_ID</code> parameter of this 
	 * message, otherwise it returns <code>true</code>. 
	 * @param clientid ID of destination client
	 * @return <code>true</code> if this message is directed to the specified <code>clientid</code>
	 * @see #setToCheckSrcClientID(boolean)  
	 */	
	public boolean isDestination(long clientid) {
		// A clientid of -1 accepts every message without looking at the client list.
		if( clientid != -1L ) { // application is not interested in the client list
			DataBuffer param = getParameter(18);
			if( param != null ) {
				byte[] data = param.byteArray();
				int length = param.length();
				int offset = param.offset();
				long value = 0;
				// The list is read in 8-byte ids; trailing bytes shorter than 8 are ignored. An
				// empty list matches no client.
				while( length >= 8 ) {
					value = MCTPUtils.bytesToLong(data,offset,8);
					// An entry of -1 matches every client.
					if( value == clientid || value == -1L ) // this client is in the list
						return true;
					offset += 8;
					length -= 8;
				}
				if( Trace.ifEnabled(5,2) )
					Trace.trace(5,2,"Message for "+param.toString()+" I'm "+
						clientid+" (0x"+Long.toHexString(clientid)+")");
				return false;	
			}
			else if( m_checkSrcClientID && clientid == getClientIDValue() ) 
				return false; // clients are distinguished by client ID
		}
		return true;
	}
	
	/** Returns <code>true</code> if this is a transaction message. */
	public boolean isTransaction() { return m_MessageType == 2; } 
	
	/** Returns <code>true</code> if this is a request transaction message */
	public boolean isRequest() { 
		return m_MessageType == 2 && 
				m_MessageCode == 2; 
	}

	/** Returns <code>true</code> if this is a reply transaction message */
	public boolean isReply() { 
		return m_MessageType == 2 && 
				m_MessageCode == 3; 
	}

	/** Returns transaction ID */
	public long getTransactionID() {  return getIntValue(64); }

	/** returns transaction port number */
	public int getTransactionPort() {  return getIntValue(65); }

	/** Returns <code>true</code> if this is a stream message */
	public boolean isStream() { return m_MessageType == 3; }

	/** Returns <code>true</code> if this is a data transfer message */
	public boolean isDTU() { 
		return m_MessageType == 3 && 
				m_MessageCode == 4; 
	}
	
	/** Returns <code>true</code> if this is a status request message */
	public boolean isStatusRequest() { 
		return m_MessageType == 3 && 
				m_MessageCode == 6; 
	}

	/** Returns <code>true</code> if this is a status report message */
	public boolean isStatusReport() { 
		return m_MessageType == 3 && 
				m_MessageCode == 5; 
	}

	/** Calculates number of DTU in the burst */
	public int getBurstSizeInDtus() {
		DataBuffer param1 = getParameter(23);
		DataBuffer param2 = getParameter(32);
		if( param1 != null && param2 != null )
			return (int)((param1.bytesToLong()+param2.bytesToLong()-1)/param2.bytesToLong());
		else
			return 0;
	}
	
	/** Returns burst number associated with the message or 0 if a parameter is not set yet.  */ 
	public int getBurstNumber() { return getIntValue(21); }

	/** Returns number of bytes same as dataselectionlength associated with the message 
	 * or 0 if a parameter is not set yet. */
	public int getBurstSize() { return getIntValue(23); }

	/** Returns first DTU from the burst associated with the message or 0 if a parameter 
	 * is not set yet.  */
	public int getDtuNumber() { return getIntValue(24); }
	
	public int getRoundNumber() { return getIntValue(36); }
	
	/** Returns status report size or 0 if <code>REPORT_DTU</code> parameter is not set yet.  */
	public int getReportDtu() { return getIntValue(34); }
	
	/** Returns error correction parameter or 0 if it is not set yet. */
	public int getErrorCorrection() { return getIntValue(33); }
	
	/** Returns DTU size or 0 if <code>DTU_SIZE</code> parameter is not set yet.  */
	public int getDtuSize() { return getIntValue(32); }
	
	/** Returns stream port number. */
	public int getStreamPort() { return getIntValue(25); }

	/** Returns stream ID of this message. */
	public int getStreamID() { return getIntValue(20); }
	
	/** Verifies that <code>DTU_NUMBER</code> is greater or equals <code>REPORT_DTU</code>
	 * parameter. If one of the parameters is not set yet <code>false</code> is returned.  */ 
	public boolean isReplyDtu() {
		DataBuffer param1 = getParameter(24);
		DataBuffer param2 = getParameter(34); 
		if( param1 == null || param2 == null )
			return false;	
		return param1.bytesToLong() - param2.bytesToLong() >= 0;
	}
	
	public Parameter getDataBuffer() {
		return getParameter(35);
	}
	
	/**
	 * Returns null when parameter 35 is absent; otherwise a separate pooled Parameter initialized
	 * from it.
	 */
	public Parameter getDataBufferCopy() {
		Parameter ret = null;
		Parameter work;
		work = getParameter(35);
		if (work != null) {
			ret = Parameter.getInstance();
			ret.init(work);
		}
		return ret;
	}

	/** Returns <code>true</code> if this is a messaging message */
	public boolean isMessage() { return m_MessageType == 1; }

	/** Returns port number associated with the message. */
	public int getMessagePort() { return getIntValue(67); }
	
	/** Returns a code of the messaging message. */
	public int getMessageCode() { return m_MessageCode; }
	
	/** Returns type of this message */
	public int getType() { return m_MessageType; }

	/** Returns a <code>Channel</code> with the ID taken from the <code>MSG_CHANNEL</code>
	 * parameter of this message.
	 */
	public Channel findChannel() { return Channel.findChannel(getChannelIDValue()); }
	
	/** Returns <code>long</code> representation of this message channel ID. */
	public final long getChannelIDValue() {
		return getLongValue(17);
	}
	
	/** Returns the <code>MSG_CLIENT_ID</code> parameter of the message. */
	public Parameter getClientID() { return getParameter(19); }

	/** Returns a long value of a client ID. If a <code>MSG_CLIENT_ID</code> parameter is not 
	 * set <code>-1</code> is returned.
	 * @return a numerical representation of the <code>MSG_CLIENT_ID</code> parameter specified
	 * as a 8 bytes long unsigned value of the parameter.
	 * @see Client
	 */
	public long getClientIDValue() {
		long clientID = getLongValue(19);
		// A stored id of 0 is treated the same as a missing parameter and reported as -1.
		if(clientID != 0 )
			return clientID;
		else
			return -1L;
	}
	
	/** Creates a common message header (message type, error correction). Additional parameters 
	 * can be added and then message marked as ready to send by call
	 * to the {@link #fillInMessageHeader fillInMessageHeader()} method.
	 * @param msgtype type of the message
	 * @param errorCorrection number of level for error correction algoirthm
	 * @see #fillInMessageHeader
	 */
	public void createMessageHeader(int msgtype, long errorCorrection) {
		m_MessageType = msgtype;
		m_ProtocolVersion = 2;
		m_Options = 0;
		m_Flags = 0;
		m_ErrorCorrection = errorCorrection;
	}
	
	/** Fills in MCTP message header. Should be called after adding all parameters to a message. */
	public void fillInMessageHeader() {
		// Writes bytes 0-13 with a header length of 14, leaving the message length (6-7) for
		// finishMessage. The write offset then moves to 16, past the message code, so parameters
		// are appended after it.
		byte data[] = m_RecvPacket.getData();
		InitBuffer(data);
		MCTPUtils.longToBytes(data,0,1,m_ProtocolVersion);
		MCTPUtils.longToBytes(data,1,2,14L);
		MCTPUtils.longToBytes(data,3,1,m_Flags);
		MCTPUtils.longToBytes(data,4,1,m_Options);
		MCTPUtils.longToBytes(data,5,1,m_MessageType);
		MCTPUtils.longToBytes(data,8,4,m_ErrorCorrection);
		MCTPUtils.longToBytes(data,12,2,m_HeaderCheckSum);
		m_MessageBuffer.bump(16); // offset += 16
	}

	/** sets correct length of message into the header of MCTP message */
	void resetMessageLength() {
		int length = m_MessageBuffer.offset();
		MCTPUtils.longToBytes(m_MessageBuffer.byteArray(),6,2,length);	
	}

	/** Fills in message header and checksum. Should be called before message is sent out */ 
	public void finishMessage() {
		// The total length is the write offset, including the 16-byte header. The packet length is
		// set to it so only the filled part is sent.
		int total_length = m_MessageBuffer.offset();
		byte[] data = m_MessageBuffer.byteArray();
		MCTPUtils.longToBytes(data,6,2,total_length);
		// The length is written first so that it is in place before the checksum is computed over
		// the data.
		m_HeaderCheckSum = CountCheckSum(data);
		MCTPUtils.longToBytes(data,12,2,m_HeaderCheckSum);
		m_RecvPacket.setData(data);
		m_RecvPacket.setLength(total_length);
	}
	
	/** Add new <code>MSG_CHANNEL</code> parameter to the message */
	public int addChannelID(Channel channel) {
		return addParam(17,channel.getChannelId().getLongValue());
	}
	
	/** Adds a client ID parameter to the message */
	public int addClientID(Client client) {
		return addParam(19,client.getID());
	}
	
	/** Adds client list parameter to the message */
	public int addClientList(GroupList cl) {
		// The list is remembered even when the parameter does not fit and 0 is returned.
		m_ClientList = cl;
		Parameter param = Parameter.getInstance();
		param.m_type = 18;
		// Each client id takes 8 bytes; for example, 10 clients need 80 bytes.
		int paramLen = cl.size()*8;
		// 5 bytes of m_MessageBuffer.length() are held back for the type and length fields.
		if( paramLen > m_MessageBuffer.length()-3-2 )
			return 0; // parameter is too long to fit
		m_MessageBuffer.insertSizedValue(2,param.m_type);
		param.m_lengthOffset = m_MessageBuffer.offset();
		m_MessageBuffer.insertLength(paramLen);
		param.init(m_MessageBuffer.byteArray(),m_MessageBuffer.offset(),paramLen);
		// The paramLen guard stops writing once the announced count of ids is reached, even if the
		// group holds more entries than cl.size() returned above.
		for( Iterator it = cl.keySet().iterator(); it.hasNext() && paramLen >= 8; ) {
			ClientID cid = (ClientID)it.next();
			m_MessageBuffer.insertSizedValue(8,cid.getID());
			paramLen -= 8;
		}
		m_MessageBody.add(param);
		return param.length();
	}
	
	/** Not implemented, always returns 0 */
	int resetClientList(GroupList cl) { return 0; }

	// checksum calculation is not implemented
	int CountCheckSum(byte data[]) { return 0; }

	// checksum verification is not implemented
	boolean CheckSum() { return true; }
	
	/** Sets requested code for the messaging message */
	public void setMessageCode(int msgcode) {
		byte[] data = m_MessageBuffer.byteArray();
		m_MessageCode = msgcode;
		MCTPUtils.longToBytes(data, 14, 2, m_MessageCode);
	}
	
	/** Returns receive packet instance associated with this message */
	final DatagramPacket getPacket() { return m_RecvPacket; }
	
	/** Sets a destination address and port. Should be used 
	 * only while sending a message. 
	 */
	public void setSender(InetAddress addr, int port) {
		m_RecvPacket.setAddress(addr);
		m_RecvPacket.setPort(port);
	}
	
	/** Sets an indicator whether <code>MCTPParsedMessage</code> should check message source
	 * if it does not contain a destination parameter filed. If a message contains destination
	 * field it is not involved into checking.
	 * 
	 * By default <code>MCTPParsedMessage</code> always checks message source on destination.
	 * Default value is <code>true</code>.
	 * 
	 * @param check set <code>true</code> to check message source on destination, <code>false</code>
	 * otherwise.
	 */
	public static void setToCheckSrcClientID( boolean check ) {
		m_checkSrcClientID = check;	
	}
	
	/** Gets checking message source client ID flag.
	 * 
	 * @return true if <code>MCTPParsedMessage</code> checks message source on destination
	 * @see #setToCheckSrcClientID(boolean)
	 */
	public static boolean getToCheckSrcClientID() {
		return m_checkSrcClientID;
	}

	/**
	 * Static, so one setting applies to every message and every thread.
	 */
	private static boolean				m_checkSrcClientID = true;

	DatagramPacket m_RecvPacket;
	int m_ProtocolVersion;
	int m_HeaderLength;
	int m_Flags;
	int m_Options;
	int m_MessageType;
	long m_ErrorCorrection;
	long m_Authentication; // not used
	long m_HeaderCheckSum;
	int m_MessageCode;
	long m_ChannelAddress;
	boolean m_HeaderParsed = false;
	Channel m_Channel;
	GroupList m_ClientList;
	/**
	 * One pool is shared by all instances; dereference synchronizes on it.
	 */
	static MCTPParsedMessageFreeList m_MessageList = new MCTPParsedMessageFreeList();
	private int m_RefCount;

	/**
	 * Before reuse, an object has its packet length set to 0 and is cleaned before it is handed
	 * back to the list.
	 */
	static class MCTPParsedMessageFreeList extends FreeObjectList {
		public Object newObject() { return new MCTPParsedMessage(); }
		synchronized MCTPParsedMessage getInstance() { return (MCTPParsedMessage)getObjectReferenced(); }
		// clean this object before putting it into the list
		public void freeObject(Object obj) {
			((MCTPParsedMessage)obj).m_RecvPacket.setLength(0);
			((MCTPParsedMessage)obj).clean();
			super.freeObject(obj);
		}
	}

} // end of MCTPParsedMessage class
