/*
 * A boolean that startup code sets true and reads only while synchronized on the same instance,
 * which also serves as the wait/notify monitor, so an early notify is not lost.
 */
package com.soltevo.contentdirector;

class NotifyCalled {
    private boolean m_bValue;

    public NotifyCalled() {
        init(false);    
    }

    public NotifyCalled(boolean bValue) {
        init(bValue);
    }
    
    public void setValue(boolean bValue)  {
        m_bValue = bValue;
    }
    
    public boolean getValue() {
        return m_bValue;
    }

    public String toString() {
        return "" + m_bValue;
    }
    
    private void init(boolean bValue) {
        setValue(bValue);
    }
}
