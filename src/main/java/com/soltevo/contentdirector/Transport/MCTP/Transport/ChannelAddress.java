package com.soltevo.contentdirector.Transport.MCTP.Transport;

import com.soltevo.contentdirector.Transport.MCTP.Utils.DataBuffer;
import com.soltevo.contentdirector.Transport.MCTP.Utils.MCTPUtils;
import com.soltevo.contentdirector.Transport.MCTP.Utils.Trace;
import com.soltevo.contentdirector.util.Base.InetUtil;

import java.net.InetAddress;
import java.net.UnknownHostException;

/*
 * This class holds the address of the channel in an array
 * @see InetAddress
 */
public class ChannelAddress
        {
        /**
         * The address is 6 bytes: 4 IPv4 bytes followed by a 2-byte port, starting all zero.
         */
        ChannelAddress()
            {
            }

        ChannelAddress(byte[] address)
            {
            setChannelAddress(address);
            }

        /**
         * Only the first 4 address bytes are copied, and the port is written at index
         * temp4bytes.length. An IPv6 address therefore places the port at index 16, past the
         * 6-byte array.
         */
        byte[] setChannelAddress(InetAddress address, int port)
            {
            byte[] temp4bytes = address.getAddress();
            System.arraycopy(temp4bytes, 0, m_ChannelAddress, 0, IP_ADDRESS_LENGTH);
            MCTPUtils.longToBytes(m_ChannelAddress, temp4bytes.length, IP_PORT_LENGTH,
                    port);
            return m_ChannelAddress;
            }//setChannelAddress() method

        /**
         * A buffer shorter than 4 bytes leaves the old address unchanged.
         */
        byte[] setChannelAddress(DataBuffer buffer)
            {
            if( buffer.length() >= m_ChannelAddress.length )
                {
                // Save time by getting a full copy in
                System.arraycopy(buffer.byteArray(), buffer.offset(),
                        m_ChannelAddress, 0, m_ChannelAddress.length);
                }//if
            else if( buffer.length() >= IP_ADDRESS_LENGTH )
                {
                // Copy the IP address then zero fill the port.
                System.arraycopy(buffer.byteArray(), buffer.offset(),
                        m_ChannelAddress, 0, IP_ADDRESS_LENGTH);
                for( int i = 0; i < IP_PORT_LENGTH; i++ )
                    m_ChannelAddress[IP_ADDRESS_LENGTH + i] = 0;
                }//else

            return m_ChannelAddress;
            }

        /**
         * An array that is exactly 6 bytes long is kept by reference, not copied, so later changes
         * to the caller's array show up here. Any other length has its first 4 bytes copied and
         * the port zeroed; an array shorter than 4 bytes throws.
         */
        byte[] setChannelAddress(byte[] address)
            {
            if( address.length == getAddressLength() )
                m_ChannelAddress = address;
            else
                {
                System.arraycopy(address, 0, m_ChannelAddress, 0, IP_ADDRESS_LENGTH);
                for( int i = 0; i < IP_PORT_LENGTH; i++ )
                    m_ChannelAddress[IP_ADDRESS_LENGTH + i] = 0;
                }
            return m_ChannelAddress;
            }//setChannelAddress() method

       /**
        * This method gets the address of the channel
        */
       public byte[] getChannelAddress()
            {
            return m_ChannelAddress;
            }

       /**
        * This method returns IP Address part of the ChannelAddress
        * @return InetAddress
        */
       public InetAddress getIPAddress()
            {
            return channelAddressToInetAddress(m_ChannelAddress);
            }

       /**
        * This method returns Port part of the ChannelAddress
        * @return int port
        */
       public int getPort()
            {
            return channelAddressToPort(m_ChannelAddress);
            }

       /**
        * Specified by:
        *     hashCode in class Object
        * Returns:
        *     a hash code value for this ChannelAddress
        */
       public int hashCode()
            {
            int result = 0;
            for( int i = 0, shifter = m_ChannelAddress.length;
                    i < m_ChannelAddress.length; i++, shifter-- )
                {
                result = result + m_ChannelAddress[i] * shifter;
                }
            return result;
            }

       /**
        * This method compares two ChannelAddresses
        * 
        * Specified by:
        *   equals in class Object
        * @param Object that can refer to ChannelAddress object
        * @return true if object being compared refers to the same address, false otherwise
        */
       public boolean equals(Object obj)
            {
            if( obj instanceof ChannelAddress )
                return compareAddress(((ChannelAddress)obj).m_ChannelAddress);
            else
                if( obj instanceof byte[] )
                    return compareAddress((byte[])obj);
                else
                    return false;
            }//equals()

       /**
        * Compares all 6 bytes, so the other array must have at least 6 bytes or this throws.
        */
       private boolean compareAddress(byte[] chAddress)
            {
            for( int i = 0; i < m_ChannelAddress.length; i++ )
                {
                if( m_ChannelAddress[i] != chAddress[i] )
                    return false;
                }
            return true;
            }//compareAddress()

        /**
         * Returns a string representation of the object
         */
        public String toString()
            {
            StringBuffer sb = new StringBuffer();
            sb.append("Address: ");
            sb.append(bytesToIPString(m_ChannelAddress));
            sb.append(" Port: ");
            sb.append(getPort());
            sb.append(" ");

            return sb.toString();
            }//toString()

        // --------------------static methods------------------------

        /**
         * Converts bytes into int value
         */
        public static int channelAddressToPort(byte[] value)
            {
            return (int)MCTPUtils.bytesToLong(value, IP_ADDRESS_LENGTH, IP_PORT_LENGTH);
            }

        /**
         * Reads the port at offset 4 from the start of the object referenced
         * by the buffer; returns 0 if the buffer is not longer than 4 bytes
         */
        public static int channelAddressToPort(DataBuffer buffer)
            {
            if( buffer.length() > IP_ADDRESS_LENGTH )
                return (int)MCTPUtils.bytesToLong(buffer.byteArray(), buffer.offset()
                        + IP_ADDRESS_LENGTH, IP_PORT_LENGTH);
            return 0;
            }//channelAddressToPort()

        /**
         * Returns an InetAddress object from the first 4 bytes from
         * specified byte array
         */
        public static InetAddress channelAddressToInetAddress(byte[] address)
            {
            return bytesToInetAddress(address);
            }

        /**
         * Returns an InetAddress object from the first 4 bytes from
         * specified byte array
         * @param address to convert
         */
        public static InetAddress bytesToInetAddress(byte[] address)
            {
            InetAddress addr = null;
            try
                {
                addr = InetAddress.getByName(bytesToIPString(address));
                }
            catch( Exception ex )
                {
                if( Trace.ifEnabled(1, 6) )
                    Trace.trace(1, 6,
                            "ChannelAddress Failed to convert name to IP");
                }
            return addr;
            }//bytesToInetAddress()

        /**
         * Returns an <code>InetAddress</code> object from the first four bytes from
         * the specified byte array, starting from the offset.
         * 
         * @param address to convert
         * @param offset to conversion
         * @return <code>InetAddress</code>
         */
        public static InetAddress bytesToInetAddress(byte[] address, int offset)
            {
            InetAddress addr = null;
            try
                {
                addr = InetAddress.getByName(bytesToIPString(address, offset));
                }
            catch( Exception ex )
                {
                if( Trace.ifEnabled(1, 6) )
                    Trace.trace(1, 6,
                            "ChannelAddress Failed to convert name to IP");
                }

            return addr;
            }//bytesToInetAddress()

        /**
         * Convert contents of buffer to an IP Address as an InetAddress.
         * Will access the first 4 bytes from the references of buffer as the IP
         * Address
         * 
         * @param buffer to use
         * @return InetAddress
         */
        public static InetAddress bytesToInetAddress(DataBuffer buffer)
            {
            return bytesToInetAddress(buffer.byteArray(), buffer.offset());
            }//bytesToInetAddress()

        /**
         * Method converts first 4 bytes from the specified input array into
         * string.
         * 
         * @param address to convert
         * @return string representation of the address
         */
        public static String bytesToIPString(byte[] address)
            {
            return bytesToIPString(address, 0);
            }//bytesToIPString()

        /**
         * Method converts 4 bytes from the specified input array, starting
         * at the offset, into string.
         * 
         * @param address to convert
         * @param offsetNumber from begining
         * 
         * @return string representation of the address - null if a processing error
         */
        public static String bytesToIPString(byte[] address, int offsetNumber)
            {
            StringBuffer sb = new StringBuffer(IP_ADDRESS_STRING_LENGTH + 1);
            boolean bAddPoint = false;

            if( address == null || offsetNumber < 0 ||
                     address.length - offsetNumber < IP_ADDRESS_LENGTH )
                {
                if( Trace.ifEnabled(1, 6) )
                    Trace.trace(1, 6,
                            "BytesToIPString: specified arguments is invalid");
                return null;
                }//if

            for( int i = offsetNumber; i <= offsetNumber + IP_ADDRESS_LENGTH - 1; i++ )
                {
                if( bAddPoint )
                    sb.append(".");

                sb.append(decode(address[i]));
                bAddPoint = true;
                }//for

            return sb.toString();

            }//bytesToIPString()

        /**
         * Method converts IP Address as a string into an array of byte values.
         * You can pass null to get Local Address as bytes.
         * You can pass host name
         * 
         * @param sIPAddress to convert
         * @return IP address converted to bytes, null if it can't be resolved
         */
        public static byte[] ipStringToBytes(String sIPAddress)
            {
            // Only UnknownHostException is caught. The result is 4 bytes for IPv4 and 16 bytes for
            // IPv6.
            try
                {
                return (sIPAddress == null) ? InetUtil.getLocalHost().getAddress()
                        : InetAddress.getByName(sIPAddress).getAddress();
                }
            catch( UnknownHostException ex )
                {
                if( Trace.ifEnabled(1, 6) )
                    Trace.trace(1, 6,
                            "Trying to convert incorrect ip Address " + sIPAddress);
                return null;
                }
            }//ipStringToBytes()

        /**
         * Returns the total length: IP Address and Port
         */
        public static int getAddressLength()
            {
            return IP_ADDRESS_LENGTH + IP_PORT_LENGTH;
            }

       /**
        *  Method decodes byte into unsigned int value.
        */
       public static int decode(byte value)
            {
            return value >= 0 ? (int)value : 255 - ~value;
            }

        byte[] m_ChannelAddress = new byte[getAddressLength()];

        public final static int IP_ADDRESS_LENGTH = 4; // length of IP address
        public final static int IP_ADDRESS_STRING_LENGTH = 16; // length of IP address
                                                                // string representation
        public final static int IP_PORT_LENGTH = 2; // length of port number
        }// class ChannelAddress
