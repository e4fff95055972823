/*
 * Keeps static pools of reusable byte buffers in m_PoolListArray, where the list at index i holds
 * buffers of (i+1)*400 bytes. getInstance maps a size to its index, creates any missing lists up
 * to that index, and takes a buffer from that list. freeInstance maps a buffer back to a list by
 * its length. Requests above 8400 bytes bypass the pools. allocateBuffers prefills one pool on a
 * background thread, and cleanMemory drops free buffers. The methods that change pools hold the
 * class lock.
 */
package com.soltevo.contentdirector.Transport.MCTP.Transport;

import com.soltevo.contentdirector.Transport.MCTP.IMctpConstants;
import com.soltevo.contentdirector.Transport.MCTP.Utils.FreeObjectList;
import com.soltevo.contentdirector.Transport.MCTP.Utils.IComparable;
import com.soltevo.contentdirector.Transport.MCTP.Utils.Trace;
import com.soltevo.contentdirector.util.Base.ArrayQueue;

// Recycles byte buffers in pools, one pool per buffer size.
// Requested sizes are rounded up to a multiple of BUFFER_SIZE_QUANTUM.
public class BufferPoolManager {
	static final int BUFFER_SIZE_QUANTUM = 400;		// each size is a multiple of this quantum
	    
    // put the private so it cannot be instantiated
	private BufferPoolManager() { }
    
    public static byte[] getInstance() {
    	// return a 8K buffer
    	return getInstance(8192);
    }
    
    public static synchronized byte[] getInstance(int bufferSize) {
    	
    	// 8400 is the largest pooled size: 8192 maps to index 8191/400 = 20, which is the
    	// 8400-byte list.
    	if (bufferSize > 8400) {
	    	Trace.trace(1, 12, 
	    			"trying to allocate " + bufferSize + " bytes buffer - TOO LARGE."); 
			
			try {
	    		// The exception is thrown and caught only so that its stack trace, showing the
	    		// caller, goes to the trace.
	    		throw new Exception("buffer too large: " + bufferSize);
	    	
	    	} catch (Exception e) {
				Trace.printStackTrace(1, 12, e);
	    	}
	    	
	    	// Oversized buffers come from no pool and are not tracked.
	    	return new byte[bufferSize];
    	}
    	
    	byte instance[] = null;

    	BufferList bufList = findList(bufferSize);
    	if (bufList == null) {
    		// no list for this size yet
    		bufList = addBufferList(bufferSize);
    	}
    	
    	if (bufList != null) {
	    	instance = bufList.getInstance();
    	}
    	
    	return instance;
    }
    
    public static synchronized void freeInstance(byte instance[]) {

    	// A buffer from getInstance has a length that is a multiple of 400, so it maps back to the
    	// list it came from; a length with no list yet is simply not kept.
    	int bufferSize = instance.length;	
    	BufferList bufList = findList(bufferSize);
    	if (bufList != null) {
	    	bufList.freeInstance(instance);	    	
    	}
    }
    
    // -----------------------------------------
	// ----------- Buffer list -----------------
    // -----------------------------------------
	static class BufferList extends FreeObjectList
	{
		int m_BufferSize;
		/**
		 * Net count: getInstance adds one and freeInstance subtracts one.
		 */
		int m_Alloc;// number of allocated buffers
		BufferList(int bufferSize)
		{
			// create a list of default size
			super(7324);
			m_BufferSize = bufferSize;
		}
		
		BufferList(int bufferSize, int listSize)
		{
			// create a list of the given size
			super(listSize);
			m_BufferSize = bufferSize;
		}
		
		int size() { return m_BufferSize; }
		/**
		 * Number of free buffers the list currently holds.
		 */
		int length() { return m_List.size();}
		int allocated() { return m_Alloc;}
		
		/**
		 * Supplies a fresh buffer of this list's size; allocateBuffers calls it directly to
		 * prefill the list.
		 */
		public Object newObject() 
		{ 
			return new byte[m_BufferSize];
		}

		byte[] getInstance()
		{
			m_Alloc++;
			return (byte[])super.getObject();
		}
	
		void freeInstance(byte instance[])
		{
			super.freeObject(instance);
			m_Alloc--;
		}

		/**
		 * Matches another list of the same buffer size, or an IComparable whose value equals that
		 * size.
		 */
		public boolean equals(Object arg0) {
			if (arg0 instanceof BufferList) 
			{
				return m_BufferSize == ((BufferList)arg0).m_BufferSize;
			}
			else if (arg0 instanceof IComparable)
			{
				return m_BufferSize == ((IComparable)arg0).getValue();

			}
			else
				return false;
		}
		
		public void cleanList() 
		{
			cleanList(m_List.size());
		}

		/**
		 * Removes that many free buffers from the end of the list; the no-argument form removes
		 * all of them.
		 */
		public void cleanList(int maxMbufToClean) 
		{
			for (int i = 0; i < maxMbufToClean; i++ ) {
				m_List.removeLast();
			}
		}
	
 }
    static ArrayQueue m_PoolListArray = new ArrayQueue();
    
    private static BufferList addBufferList(int bufferSize) {
    	
    	BufferList bufList = findList(bufferSize);
    	if (bufList == null) {
    		// Starts after the lists that already exist so none is duplicated. For example, with
    		// no lists, a request for 1000 adds lists of 400, 800 and 1200.
    		int startFrom = m_PoolListArray.size() * BUFFER_SIZE_QUANTUM;
        	for (int i = startFrom; i < bufferSize; ) {

				i += BUFFER_SIZE_QUANTUM;
				m_PoolListArray.add(new BufferList(i)); 
        	}    	
        	
        	bufList = findList(bufferSize);
    	}
    	
    	return bufList;
    }
    
    private static BufferList findList(int bufferSize) {
    	
    	// Zero and negative sizes throw, including freeing an empty array.
    	if (bufferSize <= 0 ) { 
    		throw new RuntimeException("Bad parameter: " + bufferSize);
    	}
    	// Example: 1000 gives 999/400 = 2, the 1200-byte list, while 1200 gives 1199/400 = 2 as
    	// well.
    	int index = 
    		(--bufferSize)/BUFFER_SIZE_QUANTUM;	// decrement so exact multiples of the quantum
    											// map to their own list, not the next larger one

    	return ( index < m_PoolListArray.size() ) ? (BufferList)m_PoolListArray.get(index) : null;
    }
    
    // ------------------------------------------------
    // --------------- Memory Management --------------
    // ------------------------------------------------
    
    public static synchronized void cleanMemory() {
    	// release all free buffers of every pool
    	if (Trace.ifEnabled(4, 14)) {
    		Trace.trace(4, 14, 
    				"Buffer pool cleanup...");
    	}

    	BufferList bufList;
    	for (int i=0; i < m_PoolListArray.size(); i++) {
    		if ( (bufList = (BufferList)m_PoolListArray.get(i)) != null) {
    			// Only free buffers are dropped; the lists stay, so their indexes remain valid.
    			bufList.cleanList();
    		}
    	}
    	
    	System.gc();
    	
    }
    
    public static synchronized void cleanMemory(int bufSize) {
    	
    	BufferList bufList = findList(bufSize);
    	if (bufList != null) bufList.cleanList();
    	
    	System.gc();
    }
    
    public static String getPoolsSizes() {
    	
		String m_strListsNumberPrefix = "Lists Number: ";
		String m_strSizePrefix = " buffer size: ";
		String m_strBuffersNumberPrefix = " buffers number: ";
		String m_strAllocatedPrefix = " buffers allocated: ";
		String m_strTotalMemory = "Buffers Memory total: ";
		String m_strAllocatedMemory = "; Memory allocated: ";

		BufferList bufList;
		long memoryTotal = 0, memoryAllocated = 0;
		int lstNumber = m_PoolListArray.size();

		// The capacity is only an estimate of the report length.
		StringBuffer bufStatus = new StringBuffer(m_strListsNumberPrefix.length() + 9 +
				lstNumber * (m_strSizePrefix.length() + 8 + m_strBuffersNumberPrefix.length() + 10) +
				m_strTotalMemory.length() + 17);
		bufStatus.append(m_strListsNumberPrefix);
		bufStatus.append(Integer.toString(lstNumber));
		bufStatus.append("\r\n");

		for (int i=0; i<lstNumber; i++) {
			bufList = (BufferList) m_PoolListArray.get(i);

			bufStatus.append('\t');
			bufStatus.append(m_strSizePrefix); 
			bufStatus.append(Integer.toString(bufList.size()));
			bufStatus.append(m_strBuffersNumberPrefix);
			bufStatus.append(Integer.toString(bufList.length()));
			bufStatus.append(m_strAllocatedPrefix);
			bufStatus.append(Integer.toString(bufList.allocated()));
			bufStatus.append("\r\n");
			
			// Example: an 8400-byte list with 10 free and 2 allocated adds 84000 to the total and
			// 16800 to the allocated figure.
			memoryTotal += bufList.size() * bufList.length();
			memoryAllocated += bufList.size() * bufList.allocated();
		}
		
		bufStatus.append(m_strTotalMemory);
		bufStatus.append(Long.toString(memoryTotal));
		bufStatus.append(m_strAllocatedMemory);
		bufStatus.append(Long.toString(memoryAllocated));
		bufStatus.append("\r\n");
		
		return bufStatus.toString();			
    }

    // allocate buffers into the pool in advance
    public static void increaseHeapSize() {    			
    	// Because reportAllocation is false, the worker calls cleanMemory after its pass, so the
    	// buffers are released again rather than kept.
    	allocateBuffers(44000000L, 8192, false);
    }
    
    public static void allocateBuffers(long poolSize) {    			
    	allocateBuffers(poolSize, 8192, true);
	}

    public static void allocateBuffers(final long poolSize, final int bufSize, final boolean reportAllocation) {
    	
    	Thread buffersAllocation = new Thread( new Runnable() {
			public void run() {
				long poolLeft = poolSize;
				long poolLeftLastException = poolLeft;
				BufferList bufferList;
				synchronized (BufferPoolManager.class) {
					bufferList = findList(bufSize);
					if (bufferList == null) bufferList = addBufferList(bufSize); 
				}
				// try to preallocate memory
				long count;
				while (poolLeft > 0) {
					try {
						if (Trace.ifEnabled(5, 14)) {
							Trace.trace(5, 14, 
									"Trying to preallocate memory, size left: " + poolLeft);
						}
						// poolLeft counts in bufSize steps, but each buffer has its list's rounded
						// size. For example, bufSize 8192 with a pool of 81920 makes 10 buffers of
						// 8400 bytes.
						long buffersNumber = (poolLeft/bufSize + 1);
						int j;
						for (j = 0, count = buffersNumber/IMctpConstants.ALLOCATION_CHUNK_SIZE + 1;j < count; j++) {
							for (int i=0; i<IMctpConstants.ALLOCATION_CHUNK_SIZE && poolLeft > 0; i++, poolLeft -= bufSize) {
								byte[] newBuf = (byte[])bufferList.newObject();
								synchronized (BufferPoolManager.class) {
									// Fresh buffers go in through freeInstance so that they land
									// in the free list ready for reuse.
									bufferList.freeInstance(newBuf);
								}
							}
							System.gc();
						}
					
					} catch (OutOfMemoryError e) {
						// JVM warning - no memory
						if (Trace.ifEnabled(5, 14)) {
							Trace.trace(5, 14, 
									"Get out of memory error while trying to preallocate memory");
						}
						
						if (reportAllocation) {
							// no buffer could be allocated since the
							// previous out-of-memory error - give up
							if (poolLeftLastException == poolLeft) {
								if (Trace.ifEnabled(5, 14)) {
									Trace.trace(5, 14, 
											"Unable to allocate a single buffer since previous GC, quite");
								}
								synchronized (BufferPoolManager.class) {
									// Drops two free buffers to give the heap some room before
									// stopping.
									bufferList.cleanList(2);
								}
								return;
							}
							else {
								System.gc();
								// Records progress so that the next error can tell whether any
								// buffer was added since this one.
								poolLeftLastException = poolLeft;	
							}
						}
						else {
							// allocating memory in a thread - ignore errors
							// and release what was allocated
							System.gc();
							cleanMemory();							
							System.gc();
							return;
						}
					}
					
					// After a full pass poolLeft is zero or less, so this release is followed by
					// the end of the loop.
					if (!reportAllocation) cleanMemory();					
				} 
			}
			
    	}, "AllocationThread");
    	
    	buffersAllocation.setPriority(Thread.MAX_PRIORITY);
    	buffersAllocation.start();    	
	}

	public static void main(String[] args) {
		if (Trace.ifEnabled(4, 14)) {
			Trace.trace(4, 14, 
					"Buffer pool content is " + getPoolsSizes());
		}

    	// With "-c", every pool's free buffers are released after the status is traced.
    	if (args.length > 0 && args[0].equalsIgnoreCase("-c")) {
    		cleanMemory();
    	}
	}

}
