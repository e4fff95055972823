/*
 * Base type for per-OS file properties. newInstance picks the subclass for an OS type, asking
 * native findOutOSType when none is given, and records that type in m_OSType.
 * convertFileProperties dispatches on the source object's m_OSType to a convertFromX method; each
 * one here logs and returns ERROR_INVALID_PARAM unless a subclass overrides it. Subclasses load
 * and save properties natively and turn them into XML and back, using the shared child-lookup,
 * attribute-parsing and hex helpers, and they set the filled-in flags for the groups they hold.
 */
package com.soltevo.contentdirector.FileProperties;

import com.soltevo.contentdirector.Constants.ICmErrors;
import com.soltevo.contentdirector.util.Base.IntStringMap;

import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

abstract class FilePropertiesOSSpecific implements ICmErrors
{
    // ============== BEGIN NATIVE SECTION ================
    abstract int readFileProperties(String file_path);
    abstract int writeFileProperties(String file_path);

    static native int findOutOSType();
    // ============== END NATIVE SECTION ================

    // Constants
    public final static int OS_UNKNOWN = 0;
    public final static int OS_NT = 1;
    public final static int OS_UNIX = 2;
    public final static int OS_LINUX = 3;
    public final static int OS_SOLARIS = 4;

    static FilePropertiesOSSpecific newInstance ()
    {
        return newInstance (findOutOSType());
    }

    static FilePropertiesOSSpecific newInstance (int OSType)
    {
        FilePropertiesOSSpecific inst;
        // An unknown type falls back to a UNIX instance; m_OSType still records the value passed in.
        switch (OSType)
        {
        case OS_NT:
    	    inst = new FilePropertiesNT();
    	    break;
        case OS_UNIX:
    	    inst = new FilePropertiesUNIX();
    	    break;
        case OS_LINUX:
    	    inst = new FilePropertiesLINUX();
                break;
        case OS_SOLARIS:
    	    inst = new FilePropertiesSolaris();
    	    break;
        default:
    	    inst = new FilePropertiesUNIX();
    	    break;
        }
        inst.m_OSType = OSType;
	return inst;
    }

    /**
     * Each flag marks one group of attributes as loaded. Subclasses set them after native reads,
     * XML reads or conversions.
     */
    boolean m_BasicAttrsFilledIn = false;
    boolean m_TimeAttrsFilledIn = false;
    boolean m_SizeAttrsFilledIn = false;
    boolean m_SecurityAttrsFilledIn = false;
    int m_OSType = OS_UNKNOWN;

    /**
     * Dispatches on the argument's type, not on this object's type. For example, an NT instance
     * given a UNIX source runs FilePropertiesNT.convertFromUNIX. An NT instance given an NT source
     * runs convertFromNT, which returns ERROR_INVALID_PARAM unless the target class overrides it.
     */
    int convertFileProperties(FilePropertiesOSSpecific disk_props)
    {
        switch (disk_props.m_OSType)
        {
        case OS_NT:
    	    return convertFromNT(disk_props);
        case OS_UNIX:
    	    return convertFromUNIX(disk_props);
        case OS_LINUX:
    	    return convertFromLINUX(disk_props);
        case OS_SOLARIS:
    	    return convertFromSolaris(disk_props);
        default:
    	{
    	    System.err.println("Wrong OS type:" + disk_props.m_OSType);
    	    return ERROR_INVALID_PARAM;
    	}
        }
    }

    int convertFromSolaris(FilePropertiesOSSpecific disk_props)
    {
        System.err.println("Wrong OS type:" + disk_props.m_OSType);
        return ERROR_INVALID_PARAM;
    }

    int convertFromLINUX(FilePropertiesOSSpecific disk_props)
    {
        System.err.println("Wrong OS type:" + disk_props.m_OSType);
        return ERROR_INVALID_PARAM;
    }

    int convertFromUNIX(FilePropertiesOSSpecific disk_props)
    {
        System.err.println("Wrong OS type:" + disk_props.m_OSType);
        return ERROR_INVALID_PARAM;
    }

    int convertFromNT(FilePropertiesOSSpecific disk_props)
    {
        System.err.println("Wrong OS type:" + disk_props.m_OSType);
        return ERROR_INVALID_PARAM;
    }

    static final String FILE_PROP_NT = "FilePropertiesNT";
    static final String FILE_PROP_UNIX = "FilePropertiesUNIX";
    static final String FILE_PROP_LINUX = "FilePropertiesLINUX";
    static final String FILE_PROP_SOLARIS = "FilePropertiesSOLARIS";

    /**
     * Pairs each OS constant with its element name, and FILE_PROP_NT matches the root tag that
     * FilePropertiesNT writes. OS_UNKNOWN has no entry.
     */
    static final Object[][] OS_TYPES_TBL = {
	{new Integer(OS_NT), FILE_PROP_NT},
	{new Integer(OS_UNIX), FILE_PROP_UNIX},
	{new Integer(OS_LINUX), FILE_PROP_LINUX},
	{new Integer(OS_SOLARIS), FILE_PROP_SOLARIS},
    };
    static final IntStringMap OS_TYPES = new IntStringMap (OS_TYPES_TBL);

    abstract Element createXml(Document doc) throws DOMException;

    abstract void readXml (Document doc, Element fp) throws DOMException;

    // library error code and its text
    int m_CMErrCode = 0;

    String m_ErrorText;

    // compares two attributes file properties
    boolean compareFileProperties(FilePropertiesOSSpecific disk_props)
    {
   	// Default for types without their own comparison: never equal.
   	return false;
    }

    /**
     * Default for types that need no preparation: does nothing and reports success.
     */
    int makeSettable(String file_path)
    {
	return 0;
    }

    // Utility functions
    static Element getChildByName(Element node, String name) throws DOMException
    {
        // getElementsByTagName searches all descendants, not only direct children, and keeps
        // document order. item(0) gives the first match, or null when there is none.
        NodeList nl = node.getElementsByTagName(name);
        return (Element) nl.item(0);
    }

    /**
     * Long.decode accepts both decimal and 0x hex. Parsing as a long and then truncating lets
     * 0xffffffff, which is how toHexString writes -1, come back as -1, where Integer.decode would
     * reject it.
     */
    static int getAttributeInt(Element el, String name)
    {
        // UInt32.MAX causes overflow exception when reading attributes
        return Long.decode(el.getAttribute(name)).intValue();
    }

    static long getAttributeLong(Element el, String name)
    {
        return Long.decode(el.getAttribute(name)).longValue();
    }

    /**
     * Integer.toHexString treats the value as unsigned, so 255 becomes 0xff and -1 becomes
     * 0xffffffff.
     */
    static String toHexString (int value)
    {
        return "0x" + Integer.toHexString(value);
    }

    /**
     * 369 years with 89 leap days make 134774 days, and 134774 times 86400 seconds gives this
     * value.
     */
    static final long SecondsfromStartOf1601ToStartOf1970 = 11644473600L;
}
