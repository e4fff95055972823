/*
 * Base thread for background workers: run() names the thread through the overridable setThreadName
 * hook, then calls the subclass's onRun. Any exception onRun throws is caught there and traced
 * when error tracing is enabled. The trace helpers all go through the component logger fetched at
 * construction and tag every check and message with the same module id, so subclasses test a level
 * first and then log at that level.
 */
package com.soltevo.contentdirector.CCManager.Worker;

import com.soltevo.contentdirector.Interfaces.Common.IComponentLogger;
import com.soltevo.contentdirector.Logger.LogFactory;
import com.soltevo.contentdirector.util.Base.BaseUtils;

abstract class Worker extends Thread {
    private IComponentLogger trace = null;
    
    Worker() {
        this.trace = LogFactory.instance().getComponentLog(3);
    }
    
    public void run() {
        try {
            setThreadName();
            onRun();
        }
        catch(Exception e) {
            // An exception escaping onRun ends the thread here; it is traced, never rethrown.
            if(this.traceException())
                this.traceException(e);
        }
    }
    
    public IComponentLogger getLogger() { 
        return trace; 
    }

    protected void setThreadName() { 
        // Leaves the thread's name as it is; subclasses override this to give their thread a name.
        ;
    }
    
    protected abstract void onRun()
    throws Exception;

    // trace levels: 1 = error, 2 = warning, 4 = informative, 5 = debug
    protected boolean traceError()     { 
        return isTraceEnabled(1); 
    }
    
    protected boolean traceWarning()   { 
        return isTraceEnabled(2); 
    }
    
    protected boolean traceInfo()      { 
        return isTraceEnabled(4); 
    }
    
    protected boolean traceDebug()     { 
        return isTraceEnabled(5); 
    }
    
    protected boolean traceException() { 
        return isTraceEnabled(1); 
    }
    
    private boolean isTraceEnabled(int level) {
        return this.trace.isTraceEnabled(level, MOD_ID);
    }
    
    protected void traceError(String msg) { 
        trace(1, msg); 
    }
    
    protected void traceWarning(String msg) { 
        trace(2, msg); 
    }
    
    protected void traceInfo(String msg) { 
        trace(4, msg); 
    }
    
    protected void traceDebug(String msg) { 
        trace(5, msg); 
    }
    
    protected void traceException(Throwable th) {
        // The message is sent at error level and the stack trace at debug level.
        traceError(th.getMessage());
        traceDebug(BaseUtils.getStackTrace(th));
    }
    
    private void trace(int level, String msg) {
        this.trace.traceMessage(level, MOD_ID, msg);
    }

    ////////////////////////
    // Private Data
    ////////////////////////
    private static final int MOD_ID = 5;
}
