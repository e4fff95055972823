package com.soltevo.contentdirector.util;

/**
 * Packs the inherited internal version numbers into one int, with major in the top byte, minor in
 * the next byte and build in the low 16 bits, or into the same four bytes as a big-endian array.
 * It also turns such an int back into "major.minor.build".
 */
public class CDVersion extends SMVersion {

    
    
    
    public static int getCDVersion() {
	byte major, minor;
	short other;
	int ret = 0;

	major = (byte) getInternalMajorVersion();
	minor = (byte) getInternalMinorVersion();
	other = (short) getInternalBuildVersion();

	// The masks drop the sign extension left by the byte and short casts. For example, major 3,
	// minor 2 and build 517 give 0x03020205, which getCDVersionString shows as "3.2.517".
	ret |=  (major << 24) & 0xFF000000;
	ret |=  (minor << 16) & 0x00FF0000;
	ret |=  (other       ) & 0x0000FFFF;

	return ret;
    }

    public static byte[] getCDVersionByteArray() {
	byte ret[] = new byte[4];

	ret[0] = (byte) getInternalMajorVersion();
	ret[1] = (byte) getInternalMinorVersion();
	ret[2] = (byte) (getInternalBuildVersion() >> 8);
	ret[3] = (byte) (getInternalBuildVersion());

	return ret;
    }
    
    public static String getCDVersionString(int version) {
	String ret ="";
	int major,minor,other;
	try {
	    major = (version >> 24) & 0xFF;
	    minor = (version >> 16) & 0xFF;
	    other = (version      ) & 0xFFFF;

	    ret = String.valueOf(major)+"."+String.valueOf(minor)+"."+String.valueOf(other);
	} catch (Exception e) {
	    ret = "";
	}
	return ret;
    }
    
    /**
     * For testing
     */
    public static void main(String args[]) {
	System.out.println("Version String is : "+ getCDVersionString(getCDVersion()));       
    }


}
