/*
 * Holds a static registry of RegJaf entries keyed by option name and uses it to validate "cd."
 * options, apply accepted changes and notify each entry's objects; deregAll calls deregNotifyAll
 * on every registered entry, and snmpGet only logs and returns zero.
 */
package com.soltevo.contentdirector.jaf;

import com.soltevo.contentdirector.Interfaces.Common.IComponentLogger;
import com.soltevo.contentdirector.Naming.RegJaf;
import com.soltevo.contentdirector.util.Base.BaseUtils;

import java.util.HashMap;
import java.util.Iterator;

public class cdJaf {

    // registry of JAF's for options
    static public HashMap RegMap = new HashMap();

    static public void deregAll() {
        Iterator it;

        it = RegMap.values().iterator();
        while (it.hasNext()) {
            RegJaf r = (RegJaf) it.next();
            r.deregNotifyAll();
        }
    }

    static public String validateOption(String option, String value) {
        RegJaf r;
        String key;

        m_trace.output(4, 11,
                "validating key: " + option + " value: " + value);

        // Drops the first three characters whatever they are, so "cd.port" looks up "port"; an
        // option shorter than three characters throws StringIndexOutOfBoundsException.
        key = option.substring(new String("cd.").length());
        synchronized (RegMap) {
            r = (RegJaf) RegMap.get(key);
        }

        // Unregistered options pass through unchanged. For registered ones, an empty value is
        // replaced by the entry's default. A value that check accepts is returned without updates,
        // and one that verify accepts is applied and notified. Anything else returns null.
        if (r != null) {
            String v = value;

            if (value.equals(""))
                v = r.getDefault();

            if (r.check(v)) {
                return v;
            }

            if (r.verify(v)) {
                r.updateobject(v);
                r.notifyObjects();
                return v;
            }
            return null;
        }
        return value;
    }

    static public Object snmpGet(String oid) {
        m_trace.output(4, 11, "CDA SNMP not implemented yet");
        return new Integer(0);
    }
    
    static boolean xx = true;

    private static IComponentLogger m_trace = BaseUtils.getUtilLogger();
}
