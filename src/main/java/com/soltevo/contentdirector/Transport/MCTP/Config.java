/*
 * Gives static, typed read and write access to configuration values kept in one Namespace, which
 * NamespaceFactory supplies when the class initializes. Most getters pass a key and a default
 * straight to that namespace, so an unset key yields the default. A few first work out a default,
 * such as the CDA transfer port, which depends on whether Mctp reports a netcache system, on its
 * SSL option and on the gcdp_transport protocol. IMctpConstants reads many of these values once,
 * so a value set afterwards does not reach its constants.
 */
package com.soltevo.contentdirector.Transport.MCTP;

import com.soltevo.contentdirector.Constants.ICmGlobals;
import com.soltevo.contentdirector.Naming.Namespace;
import com.soltevo.contentdirector.Naming.NamespaceFactory;
import com.soltevo.contentdirector.Naming.RegStringItem;
import com.soltevo.contentdirector.util.CmUtils;

/**
 * Static access to the MCTP configuration properties held in the namespace.
 */
public class Config implements ICmGlobals, IMctpConstants {

	/**
	 * data transfer unit size
	 */
	static int m_dtuSize;

	/**
	 * Default quorum percentage.
	 */
	static final int DEFAULT_QUORUM_PERCENT = 0;
	
	static int m_quorumPercent = DEFAULT_QUORUM_PERCENT;
	static boolean m_doFirstCAReport = false;
	
	static boolean m_rateControlEnabled = false;

    /**
     * The namespace objects contain the current config properties in the proper order.
     */
    static Namespace m_nsProperties;
    static { //static initializers run after static member initializers
        // The discarded instance makes the JVM load and initialize NamespaceFactory before
        // getNamespace is called; m_nsProperties is assigned only here, and most methods below
        // read through it.
        new NamespaceFactory();//force NamespaceFactory loading
        m_nsProperties = NamespaceFactory.getNamespace();
    }
    
	/**
	 * ID 0 is routed through setProperty(String, String), which writes namespace 0; any other ID
	 * is written to namespace 1, so an ID of 2 also ends up in namespace 1.
	 */
	public static void setProperty(int eNamespaceID, String p_sName, String p_sValue) {
		if (eNamespaceID == 0)
			setProperty(p_sName, p_sValue);
		else
			m_nsProperties.setProperty(1, p_sName, p_sValue);
	}

	public static String getProperty(int eNamespaceID, String p_sName, String p_sDefaultValue) {
		return m_nsProperties.getProperty(eNamespaceID, p_sName, p_sDefaultValue);
	}
	
	public static int getInteger(String p_sConfigParam, int p_iDefaultValue) {
		return m_nsProperties.getInteger(p_sConfigParam, p_iDefaultValue);
	}

	public static boolean getBoolean(String p_sConfigParam, boolean p_fDefaultValue) {
		return m_nsProperties.getBoolean(p_sConfigParam, p_fDefaultValue);
	}
	
	/**
	 * Reads namespace 1, where setProperty with any nonzero ID writes.
	 */
	public static boolean getSysBoolean(String p_sConfigParam, boolean p_fDefaultValue) {
		return m_nsProperties.getBoolean(1, p_sConfigParam, p_fDefaultValue);
	}

	public static long getLong(String p_sConfigParam, long p_lDefaultValue) {
		return m_nsProperties.getLong(p_sConfigParam, p_lDefaultValue);
	}
	
	public static double getDouble(String p_sConfigParam, double p_dDefaultValue) {
		return m_nsProperties.getDouble(p_sConfigParam, p_dDefaultValue);
	}
	
	public static String getProperty(String p_sConfigParam, String p_sDefaultValue) {
		return m_nsProperties.getProperty(p_sConfigParam, p_sDefaultValue);
	}
	
	public static void setProperty(String p_sConfigParam, String p_sValue) {
		m_nsProperties.setProperty(0, p_sConfigParam, p_sValue);
	}
	
	public static String removeProperty(String p_sConfigParam) {
		return m_nsProperties.removeProperty(p_sConfigParam);
	}

	/**
	 * Writes only when the trimmed new value differs from the trimmed current value, with null on
	 * either side counted as an empty string and the default standing in for an unset key. A
	 * stored " 80" and a new "80" cause no write, and neither does a new value equal to the
	 * default of an unset key; the value written keeps its untrimmed form.
	 */
	public static void setPropertyIfChanged(String p_sConfigParam, String p_sNewValue, String p_sDefaultValue) {
		String sValue = getProperty(p_sConfigParam, p_sDefaultValue);
		
		if(sValue == null) sValue = "";
		if(p_sNewValue == null) p_sNewValue = "";
		
		if (!p_sNewValue.trim().equals(sValue.trim())) {
			setProperty(p_sConfigParam, p_sNewValue);
		}
	}

	public static void setPropertyIfChanged(String p_sConfigParam, long p_lNewValue, long p_lDefaultValue) {
		setPropertyIfChanged(p_sConfigParam, Long.toString(p_lNewValue), Long.toString(p_lDefaultValue));
	}

	/**
	 * With a null default, an unset key compares as "", so any number is written, e.g. 0 is stored
	 * as "0".
	 */
	public static void setPropertyIfChanged(String p_sConfigParam, long p_lNewValue) {
		setPropertyIfChanged(p_sConfigParam, Long.toString(p_lNewValue), null);
	}

	public static int getNumberOfIPs(String p_sConfigParam, int p_iDefaultValue) {
		return getInteger(p_sConfigParam, p_iDefaultValue);
	}

	public static String getGCDPDataProductXferProtocol() {
		return RegStringItem.getInstance("data_product_xfer_protocol", "http").get();
	}

	public static String getCDADataProductXferProtocol() {
		return getCDAReqReplyProtocol();
	}

	/**
	 * On netcache the fallback is 443 with the SSL option on and 3132 otherwise; elsewhere it is
	 * 8443 when getCDAReqReplyProtocol returns https in any letter case, and 8080 otherwise. A set
	 * cda_xfer_port overrides all of these.
	 */
	public static int getCDADataProductXferPort() {
		int iDefaultValue = 0;
		if(Mctp.is_os_netcache()) {
			if(getSysBoolean("options.netcache.admin.ssl.enable", false)) {
				iDefaultValue = 443;
			}
			else {
				iDefaultValue = 3132;
			}			
		} else {
			if(getCDADataProductXferProtocol().equalsIgnoreCase("https")) {
				iDefaultValue = Integer.parseInt("8443");
			}
			else {
				iDefaultValue = Integer.parseInt("8080");
			}
		}
		return getInteger("cda_xfer_port", iDefaultValue);
	}

	public static int getCDAReqReplyPort() {
		return getCDADataProductXferPort();
	}

	/**
	 * On netcache with SSL the result is fixed to HTTPS and gcdp_transport is ignored; otherwise a
	 * gcdp_transport of "https" still yields port 8443 above, because that check ignores case.
	 */
	public static String getCDAReqReplyProtocol() {
		String sTransport;
		if(Mctp.is_os_netcache() && getSysBoolean("options.netcache.admin.ssl.enable", false)) {
			sTransport = "HTTPS";
		}
		else {
			sTransport = getProperty("gcdp_transport", "HTTP");
		}
		return sTransport;
	}

	public static long getMctpWindowSize() {
		return getLong("mctp_window_size", 10000000L);
	}
	
	public static int getMctpDtuSize() {
		return getInteger("mctp_dtu_size", 8050);
	}

	public static long getMctpBurstSize() {
		return getLong("mctp_burst_size", 1000000L);
	}

	public static int getMctpStreamStatusTimeout() {
		return getInteger("mctp_status_report_timeout", 10000);
	}

	public static int getMctpStreamFlushTmo() {
		return getInteger("mctp_flush_timeout", 15000);
	}

	public static long getMctpTotalDtuMemoryLimit() {
		return getLong("mctp_dtu_memory_limit", 15000000L);
	}

	public static int getMctpMaxRetransmissions() {
		return getInteger("mctp_retransmissions_max", 10);
	}

	public static int getMctpMaxTimeouts() {
		return getInteger("mctp_status_timeout_max", 5);
	}

	public static long getMctpStreamWindowStaleRate() {
		return getLong("mctp_window_stale_rate", 600000L);
	}

	public static int getMctpMinRate() {
		return getInteger("mctp_throughput_min", 50);
	}

	/**
	 * The default is the largest int, so unless mctp_throughput_max is set no int value exceeds
	 * it.
	 */
	public static int getMctpMaxRate() {
		return getInteger("mctp_throughput_max", Integer.MAX_VALUE);
	}

	public static int getMctpStartRate() {
		return getInteger("mctp_throughput_start", 5000);
	}

	public static int getMctpAdjustMinLoss() {
		return getInteger("mctp_min_adj_loss", 5);
	}

	public static int getMctpAdjustMaxLoss() {
		return getInteger("mctp_max_adj_loss", 10);
	}

	public static int getMctpMaxIntegrationTime() {
		return getInteger("mctp_throughput_max_delay_time", 100);
	}

	public static boolean getMctpFecOn() {
		return getBoolean("mctp_fec_on", true);
	}

	public static double getMctpMinFecRate() {
		return getDouble("mctp_fec_rate_min", 0.1);
	}

	public static double getMctpMaxFecRate() {
		return getDouble("mctp_fec_rate_max", 1.0);
	}
	
	public static String getPathConfig() {
		return CmUtils.getPathConfig();
	}

	public static String getFECTablesName() {
		return getProperty("mctp_error_correction_tables", "ErrorCorrectionTables");
	}
	
	public static boolean getUnicastDivide() {
		return getBoolean("mctp_unicast_divide_bandwidth", false);
	}
}
