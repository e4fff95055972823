package com.soltevo.contentdirector;

import com.soltevo.contentdirector.util.Base.BaseUtils;
import com.soltevo.contentdirector.util.CmUtils;

import java.io.File;

/**
 * Registers a native handler through a library, on Windows only. The static flag makes later
 * constructions do nothing once registration has succeeded.
 */
public class SignalHandler {
    static boolean initDone = false;
    static final String libName = "SignalHandler";

    native int registerHandler();

    public SignalHandler() throws Exception {
	if( !initDone && BaseUtils.isWindowsOS()) {
	    init();
	    // A result of 0 means registration failed. The constructor throws, and initDone stays
	    // false, so a later call retries.
	    int result = registerHandler();
	    if (result == 0)
		throw new Exception("failed while registering signal handler "
				    + "with windows");
	    initDone = true;
	}
    }
    
    private void init() throws Exception {
	try {
	    // we try to see if the DLL is present in the library path 
	    // and load it from there
	    System.loadLibrary(libName);
	} catch (UnsatisfiedLinkError e) {
	    // if the DLL is not present in the library path then we 
	    // load it from the SignalHandler.dll present in install dir
	    String dirname = CmUtils.getPathLib();
	    // Fallback when the library is not on the library path: it loads SignalHandler.dll from
	    // the install lib directory.
	    String file = dirname + File.separator + libName + ".dll";
	    System.load(file);
	}
    }
    
    /**
     * Runs registration alone and prints any failure.
     */
    public static void main(String[] args) {
	try {
	    new SignalHandler();
	} catch (Exception e) {
	    e.printStackTrace();
	}
    }
}
