/*
 * Receives datagrams on a socket obtained through the SendSocket constructors, with a dedicated
 * maximum-priority thread per instance that reads each packet into a pooled MCTPParsedMessage,
 * parses its header and hands valid messages to MessageProcessor. Packets that fail parsing are
 * counted as noise and returned to the pool. Packets whose sender matches this host's address are
 * also returned to the pool, unless self messages are enabled. All instances share one static
 * local address for that check. A single process-wide instance can be created with setStaticSocket
 * or lazily with getStaticSocket, and close stops the loop before releasing the socket.
 */
package com.soltevo.contentdirector.Transport.MCTP.Transport;

import com.soltevo.contentdirector.Transport.MCTP.Utils.DataBuffer;
import com.soltevo.contentdirector.Transport.MCTP.Utils.Trace;
import com.soltevo.contentdirector.util.Base.InetUtil;

import java.io.IOException;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;

public class ReceiveSocket extends SendSocket implements Runnable
{
	/**
	 * Milliseconds the receive loop pauses after a SocketException before it tries again.
	 */
	static final int TIME_TO_WAIT = 100;
	/**
	 * Loop flag for run; close clears it so the thread leaves the loop at its next check.
	 */
	private boolean m_ContinueReceiver = true;
	private Thread m_MessageReceiver;

	// Quadruples to compute for noise
	private int m_noiseCounter = 0;
	
	/**
	 * Running average size in bytes of packets that failed parsing, updated with integer division;
	 * with m_noiseCounter and the two times it records when malformed traffic began and when it
	 * last arrived.
	 */
	private long m_noiseVolumeAvrg = 0;
	private long m_startNoiseTime;
	private long m_lastNoiseTime;
	private boolean m_allowSelfMessages=false;
	
	// thread counter to make thread name unique
	private static int m_threadCount = 0;
    /**
     * Interface given to setStaticSocket; the private constructors bind to it.
     */
    static InetAddress m_GlobalInterface;
    static ReceiveSocket m_GlobalSocket;
    /**
     * Local address shared by every instance, set once from the first non-null interface given or
     * else the local host, and compared with each sender by checkSelfMessage.
     */
    static byte[] m_myAddr = null;
	
    private ReceiveSocket() throws SocketException
	{
		super((InetAddress)null,0,m_GlobalInterface);
		startReceiver();
	}

	private ReceiveSocket(int port) throws SocketException
	{
		super((InetAddress)null,port,m_GlobalInterface);
		startReceiver();
	}

	public ReceiveSocket( InetAddress BindAddr, int port,
						  InetAddress Interface ) throws SocketException
	{
		super(BindAddr,port,Interface);
		init(Interface);
	}
	
	public ReceiveSocket( byte[] BindAddr, InetAddress Interface ) throws SocketException
	{
		super(BindAddr,Interface);
		init(Interface);
	}
	
	public ReceiveSocket(DataBuffer Buffer, InetAddress Interface) throws SocketException
	{
		super(Buffer,Interface);
		init(Interface);
	}
	
	public ReceiveSocket(ChannelAddress addr,InetAddress Interface) throws SocketException
	{
		super(addr,Interface);
		init(Interface);
	}
    /**
     * m_myAddr is only filled while still null, so the first interface seen wins for the whole
     * process; the thread starts only after the superclass has set up m_Socket.
     */
    private void init(InetAddress Interface)throws SocketException{
	if(null==m_myAddr){
	    if(null!=Interface)m_myAddr=Interface.getAddress();

	}
	startReceiver();

    }
	/**
	 * Falls back to the local host address when no interface supplied one; a failure is only
	 * traced and leaves m_myAddr null, which turns self-message filtering off.
	 */
	private synchronized void startReceiver()
	{
        try{
            if (m_myAddr==null) m_myAddr = InetUtil.getLocalHost().getAddress();
        }catch(Exception e){if(Trace.ifEnabled(1,6))Trace.trace(1,6,"Cannot get my address "+e);}

		// The static counter gives each thread a distinct name, such as MsgRcvr_0 then MsgRcvr_1.
		m_MessageReceiver = new Thread( this, "MsgRcvr_"+(m_threadCount++));

		// set thread priority to the maximum
		m_MessageReceiver.setPriority(Thread.MAX_PRIORITY);
		m_MessageReceiver.start();
	}

	public void run()
	{
		MCTPParsedMessage m=null;
                
		while (m_ContinueReceiver)
		{
			// m is null after a message was pushed or dropped, so a pooled one is fetched;
			// otherwise the previous receive failed and its object is reused.
			if(m==null)
				m= MCTPParsedMessage.getInstance();
			else
			{
				byte[] temp = m.m_RecvPacket.getData();
				// receive shrinks the packet length to the last datagram's size, so the length is
				// reset to the whole backing array, and the parse state is cleared before the next
				// receive.
				m.m_RecvPacket.setData(temp,0,temp.length);
				m.m_HeaderParsed=false;
				m.m_Channel=null;
			}

			try
			{
				m_Socket.receive( m.m_RecvPacket );
				if (Trace.ifEnabled(5, 1))
				{
					Trace.trace(5, 1,
									"Received(1) from " + m.m_RecvPacket.getAddress().getHostAddress() + ":" + m.m_RecvPacket.getPort() + " size: " + m.m_RecvPacket.getLength());
				}
			}
			catch (SocketException ex)
			{
				Trace.trace(1, 6, "Receive socket exception " + ex.getLocalizedMessage());

				// sleep for 100 milliseconds, otherwise we go through a loop
				try
				{
					Thread.sleep( TIME_TO_WAIT );
				}
				catch (InterruptedException ex1)
				{}

				continue;
			}
			catch (IOException ex)
			{
				String msg = ex.getLocalizedMessage();
				
				if (Trace.ifEnabled(1, 6))
				{
					Trace.trace(1, 6, "Receive socket io exception" + msg);
				}
				continue;
			}
			catch (ArrayIndexOutOfBoundsException ex)
			{
				if ( Trace.ifEnabled( 5, 6 ) )
				{
					Trace.trace( 5, 6, "Out of Boundary exception " + ex.getLocalizedMessage() );
				}
				// Ends the loop and the thread for good; nothing restarts it.
				break;
			}

			//
			// Parse Message header.  Check for corrupt data and discard it
			//
			boolean excepThrown = false;

			// Any exception from parsing or reallocate, not only IncorrectMessageException, marks
			// the packet as noise.
			try
			{
				m.parseMessageHeader();
				m.reallocate();
			}
			catch (IncorrectMessageException e)
			{
				if (Trace.ifEnabled(1, 6))
				{
					Trace.trace(1, 6, "IncorrectMessageException" + e.getLocalizedMessage() + ":" + e.getCode());
					Trace.trace(5, 6, "Incorrect Message Buffer: "+new DataBuffer(m.m_RecvPacket.getData()).toString());
				}
				excepThrown = true;
			}
			catch (Exception e)
			{
				excepThrown = true;
			}
			
			if( excepThrown )
			{
				long n=System.currentTimeMillis();
				if(m_noiseCounter==0)
				{
					m_startNoiseTime=n;
				}
				m_lastNoiseTime=n;
				
				// The numerator uses the count before the increment in the divisor: with average
				// 100 over 1 packet and a new 300-byte packet, (100*1+300)/2 gives 200 and the
				// count becomes 2.
				m_noiseVolumeAvrg=(m_noiseVolumeAvrg*m_noiseCounter+m.m_RecvPacket.getLength())/(++m_noiseCounter);
				if(Trace.ifEnabled(4, 6))
				Trace.trace( 4, 6,"invalid message ");
				// Dropped messages go back to the pool and m is nulled so the next iteration
				// fetches a fresh one.
				m.dereference();
				m=null;
				continue;
			}
			else if (isSelfMessage(m))
			{
				m.dereference();
				m = null;
				continue;
			}

			if (Trace.ifEnabled(5, 1))
			{
				Trace.trace(5, 1,
								"Rcvd(2): " + m.m_RecvPacket.getAddress().getHostAddress() + ":" + m.m_RecvPacket.getPort() + " msgcode: " + m.getMessageCode() + " size: " + m.m_RecvPacket.getLength());
			}
			
			// Ownership passes to MessageProcessor; nulling m keeps this thread from reusing the
			// object.
			MessageProcessor.push( m );

			m=null;
		}

		if (Trace.ifEnabled(5, 6))
		{
			Trace.trace(5, 6, "Exiting Receive thread " + m_MessageReceiver.getName());
		}

	}

	public synchronized void close()
	{
		if (Trace.ifEnabled(5, 6))
		{
			Trace.trace(5, 6, "Closing a receive socket " + toString());
		}

		// Cleared before the socket is released so the loop stops instead of retrying.
		m_ContinueReceiver = false;

		super.close();         //will set m_Socket to null;

		if (m_MessageReceiver != null)
		{
			// The interrupt wakes the thread if it is in the TIME_TO_WAIT sleep.
			m_MessageReceiver.interrupt();
		}
	}

	public static synchronized ReceiveSocket setStaticSocket(InetAddress addr) throws SocketException
	{
		return setStaticSocket(addr,0);
	}

	/**
	 * Only the first call creates the shared socket, bound to addr on port with addr as interface;
	 * later calls return it and ignore their arguments.
	 */
	public static synchronized ReceiveSocket setStaticSocket(InetAddress addr,int port) throws SocketException
	{
		if (m_GlobalSocket == null)
                { // set m_GlobalInterface before new ReceiveSocket
                    m_GlobalInterface=addr;
                    if(null==m_myAddr){
                        if(null!=m_GlobalInterface)m_myAddr=m_GlobalInterface.getAddress();
                    }
                    m_GlobalSocket = new ReceiveSocket(m_GlobalInterface,port,m_GlobalInterface) ;
                }
                return m_GlobalSocket;
	}

	public static synchronized ReceiveSocket getStaticSocket()
	{

		// Tries the local host on port 0; any failure is swallowed, so this can still return null.
		if (m_GlobalSocket == null)
		{

            try{
                setStaticSocket(InetUtil.getLocalHost());
            }catch(UnknownHostException| SocketException ignore){}
            
		}        
		return m_GlobalSocket;
	}

	boolean isSelfMessage(com.soltevo.contentdirector.Transport.MCTP.Transport.MCTPParsedMessage m)
	{
		// With self messages enabled, nothing is filtered as coming from this host.
		if(this.m_allowSelfMessages)return false;
		return checkSelfMessage(m);
	}

	public static boolean checkSelfMessage( com.soltevo.contentdirector.Transport.MCTP.Transport.MCTPParsedMessage m )
	{
		// Only the first four bytes of sender and local address are compared and all four must
		// match, so a sender differing only in its last byte gives false; with no local address
		// the result is false.
		if (m_myAddr != null)
		{
			byte ba[] = m.m_RecvPacket.getAddress().getAddress();
			boolean check = true;

			for (int i = 0; i < 4; i++)
				if (ba[i] != m_myAddr[i])
				{
					check = false;
				}

			return check;
		}
		return false;
	}
	public void enableSelfMessage(){
	    m_allowSelfMessages=true;
	}
	public void disableSelfMessage(){
	    m_allowSelfMessages=false;
	}
}
