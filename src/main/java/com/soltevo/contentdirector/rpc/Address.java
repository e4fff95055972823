package com.soltevo.contentdirector.rpc;

import java.net.InetAddress;

/**
 * Holds an IPv4 address packed into an int, plus a port. Equality and hashing use the address
 * only, so two ports on one host compare equal.
 */
public class Address {

    int m_addr;
    int m_port;

    // Address
    // *** a simple object to represent an internet address.
    // ***
    public Address(String hostname, int port) throws Exception {
        m_addr = byteToInt(InetAddress.getByName(hostname).getAddress());
        m_port = port;
    }

    // Address
    // *** a simple object to represent an internet address, do not leak inetaddress.
    // ***
    public Address(InetAddress addr, int port) {
        m_addr = byteToInt(addr.getAddress());
        m_port = port;
    }

    // equals
    // *** return true if they are equal.
    // ***
    public boolean equals(Object o) {
        if (o instanceof Address) {
            return (m_addr == ((Address) o).m_addr);
        } else if (o instanceof com.soltevo.contentdirector.rpc.socket) {
            return (m_addr == ((com.soltevo.contentdirector.rpc.socket) o).getAddress().m_addr);
        } else {
            return false;
        }
    }

    // hashCode
    // *** return a hash code.
    // ***
    public int hashCode() {
        return (m_addr);
    }

    // toString
    // *** return a string.
    // ***
    public String toString() {
        String addr = ((m_addr >>> 24) & 0xff) + "." +
                ((m_addr >>> 16) & 0xff) + "." +
                ((m_addr >>> 8) & 0xff) + "." +
                ((m_addr >>> 0) & 0xff);
        return ("Address: " + addr + ":" + m_port);
    }

    static int byteToInt(byte b[]) {
        int s = 0;
        s = (0xff & b[3]) |
                ((0xff00 & (b[2] << 8))) |
                ((0xff0000 & (b[1] << 16))) |
                ((0xff000000 & (b[0] << 24)));
        return (s);
    }
}
