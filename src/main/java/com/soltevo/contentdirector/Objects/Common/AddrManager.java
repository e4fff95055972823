/*
 * Keeps one process-wide address cache, built when the class loads, and passes name lookups,
 * flushing and dumping through to it. The cache size comes from the "addr_cache_size" property,
 * with 200 as the fallback.
 */
package com.soltevo.contentdirector.Objects.Common;

import com.soltevo.contentdirector.util.AddrCache;
import com.soltevo.contentdirector.util.Base.BaseUtils;

import java.io.PrintStream;
import java.net.InetAddress;
import java.net.UnknownHostException;

public class AddrManager {

	private static AddrManager instance = new AddrManager();
	
	// Cache size used when "addr_cache_size" is not configured
	private static final int DEFAULT_SIZE = 200;
	
	private AddrCache cache;	
			
	private AddrManager() {
		// The property is read only here, so changing it later does not resize the cache.
		int cacheSize = BaseUtils.getCMProperty("addr_cache_size",DEFAULT_SIZE);
		cache = new AddrCache(cacheSize);	
	}
	
	public static AddrManager instance() {
		return instance;
	}
	
	public InetAddress getAddr(String name) throws UnknownHostException {
		return cache.getInetAddress(name);
	}

	public void flush() { cache.flush(); }
	
	public void dump(PrintStream out) {
		cache.dumpCache(out);
		return;
	}

} // end AddrManager
