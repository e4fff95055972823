/*
 * Serializable holder of public fields that describe a CDA: unicast and satellite flags,
 * appliance, versions, a byte array and a flag saying whether an update is required. Callers fill
 * and read the fields directly, and toString prints only some of them.
 */
package com.soltevo.contentdirector.Objects.Common;

import java.io.Serializable;

/**
 *   Class for providing CDA data to Things. 
 */

public class CDAData implements Serializable
{
	/**
	 * Changing this value stops previously serialized instances from deserializing.
	 */
	static final long serialVersionUID = 1036l;

	public byte [] m_mk;
	public String m_platform;
	public boolean m_isUnicast;
	public boolean m_isSatellite;
	public int m_appliance;
	public int m_version;
	public String m_OSVersion;

	public boolean m_isUpdateRequires = false;
	public int m_CIVersion;
	public int m_MCTPVersion;

	public String toString()
	{
		// displays the major info, not all
		StringBuffer buff = new StringBuffer(200);
		// Labels follow the previous value with no separator, so output reads like "Unicast
		// trueSatellite falseAppliance 3CI Version 0x10" for appliance 3 and CI version 16.
		buff.append("Unicast ").append(m_isUnicast).append("Satellite ").append(m_isSatellite)
			.append("Appliance ").append(m_appliance).append("CI Version 0x")
			.append(Integer.toHexString(m_CIVersion))
			.append("\t MCTP Version 0x").append(Integer.toHexString(m_MCTPVersion))
			.append("\t OS Version ").append(m_OSVersion)
			.append("\r\n");
		return buff.toString();
	}
}
