/*
 * Holds a list of IAbortable listeners and fans an abort out to them: listeners are added and
 * removed under the instance lock, and notifyAbortReceived calls abort() on each one registered at
 * that moment.
 */
package com.soltevo.contentdirector.CCManager;

import com.soltevo.contentdirector.Interfaces.Common.IAbortable;

import java.util.ArrayList;

public class AbortManager
{
    private ArrayList list  = null;
    private Object key      = null;
   
    public AbortManager() {
        this(null);
    }
    
    public AbortManager(Object key) {
        this.key = key;
        list     = new ArrayList();
    }
    
    public synchronized void addAbortListener(IAbortable listener) {
        list.add(listener);
    }
    
    public synchronized void removeAbortListener(IAbortable listener) {
        list.remove(listener);
    }
    
    /**
     * Clears every listener when the argument is null or is the very object given at construction
     * (identity, not equals); otherwise leaves the list untouched and returns false.
     */
    public synchronized boolean removeAllListeners(Object key) {
        boolean result = false;
        
        if(key == null || this.key == key) {
            list.clear();
            result = true;
        }
        return result;
    }
        
    public void notifyAbortReceived() {
        ArrayList clone = null;
        
        synchronized(this) {
            clone = (ArrayList)list.clone();
        }
        
        for(int i = 0; i< clone.size(); i++) {
            ((IAbortable)clone.get(i)).abort();
        }    
    }

}
