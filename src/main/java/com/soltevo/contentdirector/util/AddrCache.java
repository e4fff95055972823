package com.soltevo.contentdirector.util;

import com.soltevo.contentdirector.util.Base.BaseUtils;

import java.io.PrintStream;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.LinkedList;

/**
 * Caches the results of DNS lookups so that a host name
 * is only resolved once while it stays in the cache.

 * instantiate the AddrCache with a size value.
 * call getInetAddress(hostname) to get the InetAddress instead
 * of the built in call to InetAddress.getByName(hostname).
 */
public class AddrCache {
    /**
     * Maps host name to InetAddress. mrulist holds the same keys, newest first, and the last entry
     * is evicted when full.
     */
    private HashMap cache;
    private LinkedList mrulist;      // set of keys only.  we don't keep hit ref counts.

    private int cachesize;

    public AddrCache(int size) {
	cache = new HashMap();
	mrulist = new LinkedList();
	cachesize = size;
    }

    /**
     * Returns the InetAddress from the cache, if it is
     * already there, or fetches it and adds the item to
     * the cache.
     */
    public InetAddress getInetAddress(String hostname) throws UnknownHostException {
	InetAddress ia;
	// All state is guarded by the cache map's monitor, including slow DNS lookups on a miss.
	synchronized(cache) {
	    if (cache.containsKey(hostname) == false) {
		log("AddrCache miss for: " + hostname);
		
		// Evicts by insertion order only. Hits do not move a key to the front, so with size 2 and
		// inserts a, b, c, entry a is dropped.
		if (mrulist.size() >= cachesize) {
		    log("AddrCache max size exceeded.  removing last: " +
			mrulist.getLast());
		    cache.remove(mrulist.getLast());
		    mrulist.removeLast();
		}

		// If resolution fails, the exception propagates and nothing is inserted, but an eviction
		// may already have happened.
		ia = fetchInetAddress(hostname);
		cache.put(hostname, ia);
		mrulist.addFirst(hostname);
	    }

	    // do some basic validation...
	    if ((cache.size() != mrulist.size())) {
		log("AddrCache state appears invalid" +
		    cache.size() + " != " + mrulist.size());
		flush();
	    }

	    return (InetAddress)cache.get(hostname);
	}
    }

    /**
     * Flushes the cache contents
     */
    public void flush() {
	synchronized(cache) {
	    log("flushing AddrCache");

	    cache.clear();
	    mrulist.clear();
	}
    }

    /**
     * Owner can dump contents of the cache to the provided 
     * PrintStream at anytime
     */
    public void dumpCache(PrintStream pst) {
	synchronized(cache) {
	    log("dumping AddrCache");
	    
	    for(int i = 0; i < mrulist.size(); i++) {
		pst.println("Addr " + i + ": " + mrulist.get(i));
	    }	
	}
    }

    /**
     * Resolves the host name.
     */
    private InetAddress fetchInetAddress(String hostname) throws UnknownHostException {
	return InetAddress.getByName(hostname);
    }

    /**
     * Simple logging method.
     */
    private void log(String message) {
	BaseUtils.getUtilLogger().traceMessage(5, 0, message);
    }
}
