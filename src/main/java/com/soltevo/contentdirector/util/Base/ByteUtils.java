package com.soltevo.contentdirector.util.Base;

import java.net.InetAddress;

/**
 * Static methods for converting to and from byte arrays.
 *
 */
public class ByteUtils {


	/**
	 * Compute exp(x, n)
	 * @param x the value to exponentiate
	 * @param n the power to raise x
	 * @return x^n
	 */
	public static long power(int x, int n) {

		// Repeated multiplication, so n <= 0 yields 1 and results past the long range wrap
		// silently. The power 256^k used by bytesToLong stays exact up to k = 7.
		long r = 1;
		for(int i = 1; i <= n; i++) {
			r *= x;
		}
		return r;
	}

	/**
	 * decode a byte to its unsigned integer value. Byte values
	 * -128 <= v <= -1 are converted to int values 128 <= v <= 255,
	 * non-negative byte values are returned unchanged.
	 *
	 * @param b The byte to decode.
	 * @return The unsigned value of b
	 */
	public static int decode(byte b) {

		// For negative b, ~b is -b-1, so 255 - ~b equals b + 256. For example, -1 gives 255 and
		// -128 gives 128.
		int i = (b >= 0) ? b : (255 - ~b);
		return i;
	}

	/**
	 * Convert a long value to a byte array.
	 *
	 * @param i The value to convert.
	 * @return A byte array representing the value.
	 */
	public static byte[] encode(long i) {

		// This overload always produces four big-endian bytes, and anything above the low 32 bits
		// is dropped.
		return ByteUtils.encode(i, 4);
	}

        /**
         * Convert a long value to a byte array.
         *
         * @param i The value to convert.
         * @param s Size of the array.
         * @return A byte array representing the value.
         */
	public static byte[] encode(long i, int s) {

		byte[] b = new byte[s];
		// Fills from the last index backwards, so the result is big-endian. For example,
		// encode(258, 2) gives {1, 2}, and with s = 0 it gives an empty array.
		for(int j = b.length - 1; j >= 0; j--) {
			b[j] = (byte)(i & 0xFF);
			// This is an arithmetic shift, so a negative value pads the leading bytes with 0xFF.
			i = i >> 8;
		}
		return b;
	}

	/**
	 * Convert an ip in string form to a byte array.
	 *
	 * @param address The ip to convert.
	 * @return byte array of ip.
	 */
	public static byte[] ipStringToBytes(String address) {

		// If the lookup fails, the caller still receives a four-byte all-zero array. An IPv6 name
		// returns sixteen bytes instead.
		byte[] b = new byte[4];
		try {
			InetAddress i = InetAddress.getByName(address);
			b = i.getAddress();
		} catch(Exception e) {
			BaseUtils.logMessage(0, 20, 0, "Cannot get InetAddress by name for "+address, e);
		}
		return b;
	}

	/**
	 * Convert an byte array to an InetAddress.
	 *
	 * @param b The byte array to be converted to InetAddress.
	 * @return : InetAddress.
	 */
	public static InetAddress bytesToInetAddress(byte[] b) {
		
		InetAddress inetAddress = null;
		try {
			// The round trip goes through the dotted string, so only the first four bytes of b are
			// used. An array shorter than four is caught here and null is returned.
			inetAddress = InetAddress.getByName(ByteUtils.bytesToIPString(b));
		} catch(Exception e) {
			BaseUtils.logMessage(0, 20, 0, "Cannot get InetAddress by name for byte array "+b, e);
		}
		return inetAddress;
	}

	/**
	 * Put an long value into a byte array, starting at 'start' in the byte
	 * array.
	 *
	 * @param b The byte array to place the int.
	 * @param start Starting byte position.
	 * @param length The number of bytes to place the int in.
	 * @param l The long value to place in the byte array.
	 * @return The part of the value that did not fit into the bytes, i.e.
	 * the value shifted right by 8 bits per byte written.
	 */
	public static long longToBytes(byte[] b, int start, int length, long l) {

		// Writes big-endian into b[start .. start+length-1], and the caller must size b to hold
		// that range. For example, 0x1234 with length 1 writes 0x34 and returns 0x12.
		for(int i = (start + length - 1); i >= start; i--) {
			b[i] = (byte)(l & 0xFF);
			l = l >> 8;
		}
		return l;
	}

	/**
	 * Convert an InetAddress object to an ip string address.
	 *
	 * @param host An inetAddress to convert.
	 * @return The converted ip address.
	 */
	public static String inetAddressToIPString(InetAddress host) {

		// Null gives the text "null" rather than an exception.
		if (host == null) {
			return "null";
		} else {
			byte[] b = host.getAddress();
			return ByteUtils.bytesToIPString(b);
		}
	}

	/**
	 * Convert a byte array to an ip address in string form.
	 *
	 * @param b The byte array to convert.
	 * @return The converted ip address.
	 */
	public static String bytesToIPString(byte[] b) {

		return ByteUtils.bytesToIPString(b, 0);
	}

	/**
	 * Convert a byte array to an ip address in string form starting at
	 * the offset specified in 'start'.
	 *
	 * @param b The byte array to convert.
	 * @param start The starting byte position of the ip address.
	 * @return The converted ip address.
	 */
	public static String bytesToIPString(byte[] b, int start) {

		String host = "";
		// Only the total length is checked, so a start beyond length-4 still throws
		// ArrayIndexOutOfBoundsException.
		if (b.length < 4) {
			throw new RuntimeException("Buffer is too small; <4 bytes");
		}

		for(int i = start; i < ((start + 4) - 1); i++) {
			host += (ByteUtils.decode(b[i]) + ".");
		}
		return host+ByteUtils.decode(b[start + 4 - 1]);
	}

	/**
	 * Convert an InetAddress object to a byte array.
	 *
	 * @param host An InetAddress to be converted.
	 * @return The converted byte array.
	 */
	public static byte[] inetAddressToBytes(InetAddress host) {

		byte[] b = host.getAddress();
		return b;
	}

	/**
	 * Convert a byte array to a long. Note that the byte array is expected
	 * to be in big-endian format, i.e., with the most significant bit first.
	 *
	 * @param b The byte array to be converted.
	 * @return The long value
	 */
	public static long bytesToLong(byte[] b) {

		// The length is not capped, so arrays longer than 8 bytes overflow the long.
		return bytesToLong(b, 0, b.length);
	}

	/**
	 * Convert a byte array to a long. Note that the byte array is expected
	 * to be in big-endian format, i.e., with the most significant bit first.
	 *
	 * @param b The byte array to be converted.
         * @param start Where to start.
         * @param number Number of bytes to convert.
	 * @return the long value
	 */
	public static long bytesToLong(byte[] b, int start, int number) {

		long l = 0;
		/*
		 * Right to left, since it is big-endian
		 */
		for(int i = (start + number - 1); i >= start; i--) {
			if(b[i] != 0x00) {
				// A byte at position p from the right contributes its unsigned value times 256^p.
				// For example, {0x01, 0x00} gives 256.
				l += (ByteUtils.decode(b[i]) * ByteUtils.power(256, (start + number - 1) - i));
			}
		}
		return l;
	}

	/**
	 * Convert a byte array to its hex string representation.
	 * @param buffer the bytes to convert
	 * @return : String hex string rep of buffer
	 */

	public static String bytesToHex(byte[] buffer) {
		StringBuffer hexString = new StringBuffer();

		for (int i = 0; i < buffer.length; i++) {
			// The low 7 bits plus the sign bit rebuild the unsigned value 0..255, so -1 becomes
			// "ff".
			int unsignedbyte = buffer[i] & 0x7f;
			if ((buffer[i] & 0x80) > 0) {
				unsignedbyte |= 0x80;
			}
			String tmp = Integer.toHexString(unsignedbyte);
			// Pads to two digits so each byte takes exactly two characters, for example 0x0a
			// becomes "0a".
			if (tmp.length() < 2) {
				hexString = hexString.append('0');
			}
			hexString = hexString.append(tmp);
		}

		return hexString.toString();
	}

	/**
	 * Convert a hex string, two digits per byte, to a byte array.
	 * @param hexString the hex string to convert
	 * @return : the bytes represented by hexString
	 */
	public static byte[] hexToBytes(String hexString) {
		StringBuffer buf = new StringBuffer(hexString);
		// Each pair of characters makes one byte. An odd-length string makes substring throw on
		// the last lone digit.
		byte[] retbyte = new byte[buf.length()/2];
		byte b;
		int dest = 0;
		int tmpi;

		for (int i=0; i< buf.length();  i += 2) {
			// Values 128..255 already keep their top bit in the (byte) cast, so the OR below
			// leaves them unchanged.
			tmpi = Integer.parseInt(buf.substring(i,i+2), 16);
			b = (byte) tmpi;
			if (tmpi > 127) {
				b = (byte) (b | 0x80);
			}
			retbyte[dest++] = b;
		}

		return retbyte;
	}

}
