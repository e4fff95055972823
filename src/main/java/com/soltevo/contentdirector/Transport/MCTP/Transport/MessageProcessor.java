/*
 * Runs a pool of worker threads that drain one shared static queue of received messages. push
 * appends a message and wakes a waiting worker. Each worker pops a message, parses it and resolves
 * its channel, then drops it unless it is addressed to this client. Otherwise it refreshes the
 * sender's receive time, hands it to the processor registered for its type and channel, and
 * finally releases its reference. Registering a processor adds up to three workers, capped at
 * twenty; unregistering removes up to three while more than fifteen run.
 */
package com.soltevo.contentdirector.Transport.MCTP.Transport;

import com.soltevo.contentdirector.Transport.MCTP.Utils.Trace;
import com.soltevo.contentdirector.util.Base.ArrayQueue;

public final class MessageProcessor extends Thread {
	
	/**
	 * The thread starts as soon as it is built; addThread is the only caller and also records it
	 * in the thread list.
	 */
	private MessageProcessor(String name)	{
		super(name);
		start();
	}

	public void run() {
		MCTPParsedMessage msg = null;
		while( m_isAlive ) {
			msg = null;
			try {
				msg = pop();
			}
			catch( InterruptedException ex ) {
				if(Trace.ifEnabled(5, 2) ) 
					Trace.trace(5, 2, "Thread "+getName()+" is interrupted, isAlive = "+m_isAlive);
				continue;
			}	
			
			try {
				msg.parseMessage();
				Channel channel = msg.findChannel();
				// When no channel matches the MSG_CHANNEL parameter, the channel attached to the
				// message by setChannel is used instead.
				if( channel == null )
					channel = msg.getChannel();
				if( channel != null ) { 
					if( msg.isDestination(Channel.getMyClientID()) ) { 
						Client client = channel.findClient(msg.getClientID());
						if( client == null ) {
							// Falls back to a global lookup by numeric client ID, which is -1 when
							// the message has no client ID parameter.
							client = Client.getClient(msg.getClientIDValue());
						}
						if( client != null )
							client.setRcvdMsgTime();
						
						IMessageProcessor msgProcessor = null;	
						msgProcessor = Processor.findProcessor(msg.getType(),channel);
						
						if( msgProcessor != null )
							msgProcessor.process(msg,channel,client);
					}
					else
						if(Trace.ifEnabled(5, 2) )
							Trace.trace(5, 2, "Message not for this destination");
				}
				else
					if(Trace.ifEnabled(1, 2) )
						Trace.trace(1, 2, "Could not find a channel for message, channel ID is "+msg.getChannelIDValue());
			}
			catch( IncorrectMessageException ex ) {
				if(Trace.ifEnabled(1, 2) )
					Trace.trace(1, 2, "IncorrectMessageException" );
			}
			catch( RuntimeException ex ) {
				if(Trace.ifEnabled(1, 2) )
					Trace.trace(1, 2, "Exception while processing message: "+ex );
			}
			// Runs for processed, rejected and failed messages alike, so the worker's reference is
			// always released.
			msg.dereference();
		}
		if(Trace.ifEnabled(5, 2) )
			Trace.trace(5, 2, "Thread "+getName()+"has been stopped");
	}

	private void finish() {
		m_isAlive = false;
		interrupt();
	}
	
	static synchronized void push(MCTPParsedMessage msg) {
		m_MessageQueue.addLast(msg);
		if( messageProcessorClass == null )
			messageProcessorClass = classForName("com.soltevo.contentdirector.Transport.MCTP.Transport.MessageProcessor");
		// The static synchronized method holds the lock of the MessageProcessor class object, the
		// same object resolved here, so notify is legal and wakes a worker waiting in pop.
		messageProcessorClass.notify();
	}
	
	static synchronized MCTPParsedMessage pop() throws InterruptedException {
		Object obj = null;
		while( true ) {
			if( m_MessageQueue.isEmpty() ) {
				if( messageProcessorClass == null )
					messageProcessorClass = classForName("com.soltevo.contentdirector.Transport.MCTP.Transport.MessageProcessor");
				// wait releases the class lock so push can enqueue; after waking, the loop checks
				// the queue again.
				messageProcessorClass.wait();
			}
			else {
				obj = m_MessageQueue.removeFirst();
				if( obj instanceof MCTPParsedMessage )
					return (MCTPParsedMessage)obj;
			}
		}
	}
	
	public static boolean registerProcessor(IMessageProcessor handler, int msgType, int msgCode) {
		// ensure that processing threads are started
		startThreads();
		return Processor.registerProcessor(handler, msgType, null);
	}
	
	public static boolean registerProcessor(IMessageProcessor handler, int msgType, int msgCode, Channel ch) {
		startThreads();
		return Processor.registerProcessor(handler, msgType, ch);
	}
	
	public static boolean registerProcessor(IMessageProcessor handler, int msgType) {
		startThreads();
		return Processor.registerProcessor(handler, msgType, null);
	}
	
	public static boolean registerProcessor(IMessageProcessor handler, int msgType, Channel ch) {
		startThreads();
		return Processor.registerProcessor(handler, msgType, ch);
	}
	
	public static void unregisterProcessor(IMessageProcessor handler, int msgType) {
		unregisterProcessor(handler, msgType, null);
	}

	public static void unregisterProcessor(IMessageProcessor handler, int msgType, Channel ch) {
		// Workers are removed only when Processor.unregisterProcessor returns true.
		if( Processor.unregisterProcessor(handler, msgType, ch) )
			stopThreads();
	}

	// starts threads for processing messages
	private static synchronized void startThreads(){
		// Adds at most three workers without passing twenty: with 19 running, min(1, 3) gives one
		// new thread.
		int des = Math.min(THREADS_MAX-m_ThreadList.size(),THREADS_PER_PROCESSOR);
		for( int i = 0; i < des; i++ ) {
			addThread();
		}
	}
	
	// stops threads for processing messages (not more than THREADS_PER_PROCESSOR)	
	private static synchronized void stopThreads() {	
		// With 17 running, min(2, 3) removes two; at fifteen or fewer the count is zero or
		// negative and nothing is removed.
		int des = Math.min(m_ThreadList.size() - THREADS_MIN, THREADS_PER_PROCESSOR);
		for( int i = 0; i < des; i++ ) {
			removeThread();
		}
	}
	
	public static synchronized void stopAllThreads(){
		// Cleared first so addThread creates no further workers once the service is stopped.
		m_isServiceAlive = false;
		while(m_ThreadList.size() > 0) {
			removeThread();
		}		
	}
	
	public static synchronized void addThread() {
	if( m_isServiceAlive ) {
		MessageProcessor msg = new MessageProcessor("MsgProcessor-"+m_ThreadList.size());
		m_ThreadList.add(msg);
	}
	}
	
	public static synchronized void removeThread() {
		if( m_ThreadList.size() > 0 ) {
			MessageProcessor mp = (MessageProcessor)m_ThreadList.removeLast();
			mp.finish();
		}
	}

	private static boolean					m_isServiceAlive = true; // changed under class lock

	private boolean							m_isAlive = true;
	
	private static ArrayQueue				m_MessageQueue = new ArrayQueue(1000);
	
	private static ArrayQueue				m_ThreadList = new ArrayQueue();
	
	public static final int					THREADS_PER_PROCESSOR = 3;
	
	public static final int					THREADS_MAX = 20;
	
	public static final int					THREADS_MIN = 15;
	
	static Class							messageProcessorClass;

	/** Returns named class.
	 * 
	 * <p>If the specified class is not found the <code>NoClassDefFoundError</code> is thrown.
	 * 
	 * @param name the name of the class
	 * @return the <code>Class</code> object for the class with the specified name.
	 */
	static Class classForName(String name) {
		try {
			return Class.forName(name);
		}
		catch (ClassNotFoundException ex) {
			// Turns the checked exception into an Error so push and pop need no handler for it.
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}
	
} // end of MessageProcessor class
