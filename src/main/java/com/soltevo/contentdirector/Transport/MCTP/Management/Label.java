/*
 * A named list of the script lines recorded under a label; m_complete is set once the label's end
 * line is read.
 */
package com.soltevo.contentdirector.Transport.MCTP.Management;

import java.util.LinkedList;

class Label extends LinkedList {
    public Label(String s) {
        m_name = s;
    }

    String m_name = "";
    boolean m_complete = false;

    String getName() {
        return m_name;
    }
}
