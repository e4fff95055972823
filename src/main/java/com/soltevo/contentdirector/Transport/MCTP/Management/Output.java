/*
 * A PrintStream that copies every print and println to up to two targets: the wrapped stream when
 * m_sysOut is set, and the static m_sout stream (shared by all instances) while
 * RemoteCLI.m_instanceAlive is true. Lines end in CRLF, and each write is flushed at once.
 */
package com.soltevo.contentdirector.Transport.MCTP.Management;

import java.io.PrintStream;

class Output extends PrintStream {
    public Output(PrintStream printstream, boolean sysOut) {
        super(printstream, true);
        m_sysOut = sysOut;
    }

    public static void setOutputStream(PrintStream s_out) {
        m_sout = s_out;
    }

    public void println(String s) {
        if (m_sysOut) {
            super.print(s + "\r\n");
            super.flush();
        }
        if (m_sout != null && RemoteCLI.m_instanceAlive) {
            m_sout.print(s + "\r\n");
            m_sout.flush();
        }
    }

    public void print(Object s) {
        print(s.toString());
    }

    public void println(Object s) {
        println(s.toString());
    }

    public void print(String s) {
        if (m_sysOut) {
            super.print(s);
            super.flush();
        }
        if (m_sout != null && RemoteCLI.m_instanceAlive) {
            m_sout.print(s);
            m_sout.flush();
        }
    }

    static PrintStream m_sout;
    final boolean m_sysOut;
}
