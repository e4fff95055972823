/*
 * Command-line multicast ping. With -send it sends four short datagrams to the given address and
 * port, 300 ms apart. With -recv it joins the group, tries four receives with a socket timeout,
 * and reports whether any packet arrived. The arguments are the mode, the address, an optional
 * port (default 1100) and an optional local interface address.
 */
package com.soltevo.contentdirector.Transport.MCTP.Utils;

import com.soltevo.contentdirector.Naming.NamespaceFactory;

import java.io.InterruptedIOException;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.MulticastSocket;

public class Mping {
    /**
     * Property holding the receive timeout in milliseconds, looked up first in the namespace and
     * then in system properties.
     */
    static final String TIME_OUT = "ping_time_out";

    public static void main (String[] args) {
        if (args.length < 2) {
            helpMsg();
            return;
        }

        try {
            MulticastSocket sock=null;
            InetAddress maddr = null;
            DatagramPacket p;
            // Used both for binding and as the destination port; a non-numeric third argument
            // prints its stack trace and falls back to 1100.
            int sndport1 = 1100;
            byte buff[] = new byte[1350];
            String groupName = args[1];
            if(args.length > 2) {
                try {
                    sndport1 = Integer.parseInt(args[2]);
                } catch (Exception exh) {
                    exh.printStackTrace();
                    sndport1 = 1100;
                }
            }

            sock = new MulticastSocket(sndport1);
            int ttl = 16;
            maddr = InetAddress.getByName(groupName);

            // The printed interface defaults to the local host address and is replaced only when
            // the fourth argument sets the interface successfully.
            String group_if_name=InetAddress.getLocalHost().getHostAddress();
            if(args.length > 3) {
                try {
                    sock.setInterface(InetAddress.getByName(args[3]));
                    group_if_name = (sock.getInterface()).getHostAddress();
                } catch (Exception exh) {
                    exh.printStackTrace();
                }
            }

            // One packet object is reused for every send; setData replaces its payload on each
            // pass.
            p = new DatagramPacket(buff, 0, buff.length, maddr, sndport1);
            System.out.println("Socket addr: " + group_if_name +
                                                    " local port " + sock.getLocalPort());
            int cnt = 0;
            if(args[0].equalsIgnoreCase("-send")) {
                // TTL 16 is set only for multicast destinations; a unicast address is sent with
                // the socket's default TTL.
                if(maddr.isMulticastAddress())
                    sock.setTTL((byte)ttl);

                // Pre-increment makes cnt run 1 to 4, so exactly four packets are sent.
                while(++cnt < 5) {
                    byte[] msg="MCTP ping Test Message\r\n".getBytes();
                    p.setData(msg, 0, msg.length);
                    System.out.print("PING:sending packet: data size: ");
                    sock.send(p);
                    System.out.println(p.getLength()+" addr: " +
                                       p.getAddress().getHostAddress() +
                                       " port: " + p.getPort());
                    try {
                        Thread.sleep(300);
                    } catch (Exception exh) {
                        exh.printStackTrace();
                    }
                }
            } else if(args[0].equalsIgnoreCase("-recv")) {
                if(!maddr.isMulticastAddress()){
                    System.out.println("Address should be multicast address");
                    return;
                }
                sock.joinGroup(maddr);
                boolean isSuc = false;
                String str = NamespaceFactory.getNamespace().getProperty(TIME_OUT , null);
                if ( str == null ) {
                    str = System.getProperty( TIME_OUT , "2000" );
                }
                // A non-numeric value throws out to the outer handler, and a negative one falls
                // back to 2000; a value of 0 makes each receive wait without limit.
                int sot = Integer.parseInt( str );
                if ( sot < 0 ) {
                    sot = 2000;
                }
                sock.setSoTimeout( sot );
                while(++cnt < 5) {
                    DatagramPacket recpacket = new DatagramPacket(
                                      new byte[1350], 1350);
                    try {
                        // A timeout raises SocketTimeoutException, a subclass of
                        // InterruptedIOException, so it is caught below and the loop moves on to
                        // the next attempt.
                        sock.receive(recpacket);
                        isSuc = true;
                        System.out.println("PING:received length: " +
                            recpacket.getLength() + " from: " +
                            recpacket.getAddress().getHostAddress() + " port " +
                            recpacket.getPort());
                        try {
                            Thread.sleep(300);
                        } catch (Exception exh) {
                            exh.printStackTrace();
                        }
                    } catch( InterruptedIOException e ) {
                        System.out.println( "request timed out" );
                    }
                }

                // Printed only when all four receive attempts timed out.
                if ( !isSuc ) {
                    System.out.println(maddr.getHostAddress() + " not alived");
                }
            } else helpMsg();
        } catch (Exception exh) {
            exh.printStackTrace();
        }
    }

    static void helpMsg(){
        System.out.println(
        "Usage: Mping {-send|-recv} { ipaddress port} ");
    }
}
