package com.soltevo.contentdirector.Transport.MCTP.Utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class MCTPUtils {
    /**
     * Number of bits in byte
     */
    private static final byte[] BITS_NUMBER;
    /**
     * Rightmost bits in byte presented by appropriate bits in a byte.
     */
    private static byte[] RIGHTMOST_BITS;
    /**
     * Numbers of rightmost bits in byte starting with zero.
     */
    private static byte[] RIGHTMOST_BITS_NUM;

    static{
        // All three tables are indexed by the byte value minus Byte.MIN_VALUE, so -128 maps to 0
        // and 127 maps to 255.
        BITS_NUMBER = new byte[256];
        for (int i = Byte.MIN_VALUE; i <= Byte.MAX_VALUE; i++){
            BITS_NUMBER[i - Byte.MIN_VALUE] = 0;
            // Masking to unsigned makes the loop end for negative bytes, where shifting the
            // sign-extended int would stay at -1.
            int j = (i & 0x000000FF);
            while (j != 0){
                if ((j & 1) != 0)
                    BITS_NUMBER[i - Byte.MIN_VALUE]++;
                j >>= 1;
            }
        }
        RIGHTMOST_BITS = new byte[256];
        for (int i = Byte.MIN_VALUE; i <= Byte.MAX_VALUE; i++){
            byte j = 1;
            RIGHTMOST_BITS[i - Byte.MIN_VALUE] = 0;
            // j is a byte, so shifting 0x80 left truncates to 0 and ends the loop. An input of 0
            // keeps the entry at 0.
            while (j != 0){
                if ((j & (byte)i) != 0){
                    RIGHTMOST_BITS[i - Byte.MIN_VALUE] = j;
                    break;
                }
                j <<= 1;
            }
        }
        RIGHTMOST_BITS_NUM = new byte[256];
        for (int i = Byte.MIN_VALUE; i <= Byte.MAX_VALUE; i++){
            // -1 marks the zero byte, which has no set bit.
            RIGHTMOST_BITS_NUM[i - Byte.MIN_VALUE] = -1;
            for (byte j = 0; j < 8; j++)
                if (((i >> j) & 1) != 0){
                    RIGHTMOST_BITS_NUM[i - Byte.MIN_VALUE] = j;
                    break;
                }
        }
    }

    /**
     * Get bits number in byte
     * @param a_Byte byte
     * @return int
     */
    public static int bitsCount(byte a_Byte){
        // For example, byte -1 (0xFF) reads index 127 and gives 8.
        return BITS_NUMBER[a_Byte - Byte.MIN_VALUE];
    }

    /**
     * Get bits number in long
     * @param a_Bytes long
     * @return int
     */
    public static final int bitsCount(long a_Bytes){
        int s_Count = 0;
        long j = a_Bytes;
        // The unsigned shift lets negative values reach zero. For example, 0x8000000000000080
        // counts 2.
        while (j != 0){
            byte i = (byte)(j & 0x00000000000000FFL);
            s_Count += bitsCount(i);
            j >>>= 8;
        }
        return s_Count;
    }
    /**
     * Get 1 bit in the rightest 1 within byte
     * @param a_Byte byte
     * @return byte
     */
    public static byte rightmostBit(byte a_Byte){
        return RIGHTMOST_BITS[a_Byte - Byte.MIN_VALUE];
    }

    /**
     * Get 1 bit in the rightest 1 within long
     * @param a_Bytes long
     * @return long
     */
    public static final long rightmostBit(long a_Bytes){
        if (a_Bytes == 0)
            return 0;
        int j = 0;
        long i = a_Bytes;
        while (true){
            byte b = (byte)(i & 0x00000000000000FFL);
            if (b != 0)
                return ((long)rightmostBit(b) & 0x00000000000000FFL) << j;
            i >>>= 8;
            j += 8;
        }
    }

    /**
     * Get number of 1 in the rightest 1 within byte
     * @param a_Byte byte
     * @return int
     */
    public static int rightBitNum(byte a_Byte){
        return RIGHTMOST_BITS_NUM[a_Byte - Byte.MIN_VALUE];
    }

    /**
     * Get number of 1 in the rightest 1 within long
     * @param a_Bytes long
     * @return int
     */
    public static final int rightBitNum(long a_Bytes){
        // Zero gives 0, the same as a value with bit 0 set; the byte form gives -1 for zero.
        if (a_Bytes == 0)
            return 0;
        int j = 0;
        long i = a_Bytes;
        while (true){
            byte b = (byte)(i & 0x00000000000000FFL);
            if (b != 0)
                return rightBitNum(b) + j;
            i >>>= 8;
            j += 8;
        }
    }

    /**
     * Fill long ingeger with data in the array start at a_Offset with
     * length a_Length
     * @param a_Bytes byte[]
     * @param a_Offset int
     * @param a_Length int
     * @return long
     */
    public static long bytesToLong(byte[] a_Bytes, int a_Offset, int a_Length){
        // Reads big-endian. For example, {0x01, 0x02} gives 0x0102 = 258. With more than 8 bytes,
        // the earliest ones are shifted out.
        int s_Len = a_Length;
        long j = 0;
        int i = a_Offset;
        while (s_Len-- > 0){
            j = (j << 8) | ((int)a_Bytes[i++] & 0x000000FF);
        }
        return j;
    }

    /**
     * Fill long integer with data in the array from right to left
     * @param a_BinaryData byte[]
     * @return long
     */
    public static long bytesToLong(byte[] a_BinaryData){
        return bytesToLong(a_BinaryData, 0, a_BinaryData.length);
    }

    /**
     * Fill long integer with length of data in the array
     * @param a_BinaryData byte[]
     * @param a_Offset int
     * @return long
     */
    public static long getLength(byte[] a_BinaryData, int a_Offset){
        int s_Pos = 0;
        // A byte from 1 to 127 is the length itself. A zero byte falls through and reads no bytes,
        // so it also gives 0. For example, {0x82, 0x01, 0x00} gives 256.
        byte s_Len = a_BinaryData[a_Offset];
        if (s_Len > 0){
            return s_Len;
        }
        // high bit set: low 7 bits give the count of following length bytes
        return bytesToLong(a_BinaryData, a_Offset + 1, s_Len & 127);
    }

    /**
     * Fill array with data in the defined length
     * @param a_BinaryData byte[]
     * @param a_Offset int
     * @param a_Length int
     * @param a_LongData long
     */
    public static void longToBytes(byte[] a_BinaryData, int a_Offset, int a_Length, long a_LongData){
        // Writes big-endian from the last position back to a_Offset. Bits beyond a_Length bytes
        // are dropped, so 258 in 2 bytes becomes 0x01, 0x02.
        int j = a_Offset + a_Length - 1;
        while (j >= a_Offset){
            a_BinaryData[j] = (byte)(a_LongData & 0x00000000000000FF);
            a_LongData >>= 8;
            j--;
        }
    }

    /**
     * Count bytes that needed to store length value
     * @param a_Length long
     * @return byte
     */
    public static byte countLengthsBytes(long a_Length){
        // This matches getLength: one byte up to 127, otherwise a prefix byte plus the value
        // bytes. For example, 300 needs 3.
        byte j = 0;
        if (a_Length > 127)
            j = countLength(a_Length);
        return (byte)(j + 1);
    }

    /**
     * Count bytes in the binary representation of value
     * @param a_Length long
     * @return byte
     */
    public static byte countLength(long a_Length){
        byte j = 0;
        long i = a_Length;
        // Zero and negative values give 0.
        while (i > 0){
            i >>= 8;
            j++;
        }
        return j;
    }
    /**
     * Serialize object to byte array
     * @param a_Object Object
     * @return byte[]
     */
    public static byte[] serialize(Object a_Object){
        // An IOException is swallowed, so a null result means serialization failed.
        try{
            ByteArrayOutputStream s_ArrayStream = new ByteArrayOutputStream();
            ObjectOutputStream s_ObjectStream = new ObjectOutputStream(s_ArrayStream);
            s_ObjectStream.writeObject(a_Object);
            s_ObjectStream.close();
            return s_ArrayStream.toByteArray();
        }catch(IOException ex){

        }
        return null;
    }

    /**
     * Unserialize object from byte array
     * @param a_Data byte[]
     * @return Object
     */
    public static Object unserialize(byte[] a_Data){
        return a_Data != null ? unserialize(a_Data, 0, a_Data.length) : null;
    }

    /**
     * Unserialize object from byte array
     * @param a_Data byte[]
     * @param a_Offset int
     * @param a_Length int
     * @return Object
     */
    public static Object unserialize(byte[] a_Data, int a_Offset, int a_Length){
        // Any failure, including an unknown class, yields null, so null cannot be told apart from
        // a serialized null.
        ObjectInputStream s_ObjectStream = null;
        try{
            ByteArrayInputStream s_ArrayStream = new ByteArrayInputStream(a_Data, a_Offset, a_Length);
            s_ObjectStream = new ObjectInputStream(s_ArrayStream);
            return s_ObjectStream.readObject();
        }catch (Exception ex){

        }finally{
            // The stream is closed in finally so it is released on both the success and the
            // failure path.
            try{
                if (s_ObjectStream != null)
                    s_ObjectStream.close();
            }catch(IOException x){

            }
        }
        return null;
    }

    /**
     * Main function for tests
     * @param args String[]
     */
    public static void main(String[] args){
        // args[0] bytes are read big-endian for as many bytes as args[1] gives.
        long j = bytesToLong(args[0].getBytes(), 0, Integer.decode(args[1]).intValue());
        for (int i = 0; i < 256; i++){
            if (i % 8 == 0)
                System.out.print("\n" + (i / 8) + ":");
            System.out.print(" " + (int)BITS_NUMBER[i] + "," + Integer.toHexString((int)RIGHTMOST_BITS[i] & 0x000000FF));
        }
        System.out.println("");
        System.out.println("bitsCount(0x" + Long.toHexString(j) + ") = " + bitsCount(j) + "\nrightmostBit(0x" +
            Long.toHexString(j) + ") = " + Long.toHexString(rightmostBit(j)));
        j = 0x8000000000000000L;
        System.out.println("bitsCount(0x" + Long.toHexString(j) + ") = " + bitsCount(j) + "\nrightmostBit(0x" +
            Long.toHexString(j) + ") = " + Long.toHexString(rightmostBit(j)));
        j = 0x8000000000000080L;
        System.out.println("bitsCount(0x" + Long.toHexString(j) + ") = " + bitsCount(j) + "\nrightmostBit(0x" +
            Long.toHexString(j) + ") = " + Long.toHexString(rightmostBit(j)));
        j = 0L;
        System.out.println("bitsCount(0x" + Long.toHexString(j) + ") = " + bitsCount(j) + "\nrightmostBit(0x" +
            Long.toHexString(j) + ") = " + Long.toHexString(rightmostBit(j)));
        // The null entry shows that serializing null still yields a non-null array.
        String[] s_Objects = {"String (\u0413\u0440\u0443\u043f\u043f\u0430) serialized and unserialized correctly", null};
        for (int i = 0; i < s_Objects.length; i++){
            byte[] s_Data = serialize(s_Objects[i]);
            String s_Object = (String)unserialize(s_Data);
            System.out.println("" + (s_Object != null ? (s_Object + "; String length = " + s_Object.length()) :
                s_Object) + "; byte array length = " + s_Data.length);
        }
    }
}
