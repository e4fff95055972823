/*
 * Holds shared BES constants: property keys and defaults, negative client-ID markers, a Windows
 * service-stop command and a version pair.
 */
package com.soltevo.contentdirector.Constants;

/**
 * This interface defines the commonly used internal BES constants.
 */
public interface IConstantsBES
{
	// default property values
	public static final String 	USE_TOMCAT = "use_tomcat";
	public static final boolean USE_TOMCAT_DEFAULT = false;
	/**
	 * The service name is quoted because it contains a space; without the quotes net stop would
	 * receive it as separate arguments.
	 */
	public static final String CDA_SERVICE_STOP_CMD_FOR_WIN = "net stop \"ContentDirector Agent\"";
	public static final String MIME_TYPE_REV_ID = "mime_type_rev_id";
	public static final String ONTAP_CLASS_PATHS = "classpath";
	public static final String JAF_SERVICE_NAME = "cd";
	public static final long UNKNOWN_CLIENT_ID = -1;
	public static final long FAILED_TO_CREATE_FROM_MAC_CLIENT_ID = -2;
	public static final int LORAL = 1;

	// CD ONTAP Version
	public static final int CD_ONTAP_VERSION_MAJOR = 1;
	public static final int CD_ONTAP_VERSION_MINOR = 1;

}
