/*
 * Holds the description of one backend server: host name, IP address, port, a status bitmask and
 * the name and IP of its network segment. Values arrive through the typed setters, through
 * Object-typed overloads that cast and forward to them, or through the constructors, which also go
 * through the setters. isOnline and isPartial each read one bit of the status mask, and toString
 * renders every field on its own line.
 */
package com.soltevo.contentdirector.Objects.BackEnd;

public class BackendServer {

	public BackendServer () {
	}

	/**
	 * Stores each argument through its typed setter; no value is checked or normalised.
	 */
	public BackendServer(
		String	i_szHostname,
		String	i_szIpAddress,
		int		i_nPort,
		int		i_nStatusMask,
		String	i_szNetworkSegmentName,
		String	i_szNetworkSegmentIp) {

		setHostname(i_szHostname);
		setIpAddress(i_szIpAddress);
		setPort(i_nPort);
		setStatusMask(i_nStatusMask);
		setNetworkSegmentName(i_szNetworkSegmentName);
		setNetworkSegmentIp(i_szNetworkSegmentIp);
	}

	public BackendServer(BackendServer i_oBackendServer) {
		// A null source leaves every field at its declared default: empty strings, and zero for
		// port and mask.
		if ( this == i_oBackendServer || i_oBackendServer == null )
			return;
		setHostname(i_oBackendServer.getHostname());
		setIpAddress(i_oBackendServer.getIpAddress());
		setPort(i_oBackendServer.getPort());
		setStatusMask(i_oBackendServer.getStatusMask());
		setNetworkSegmentName(i_oBackendServer.getNetworkSegmentName());
		setNetworkSegmentIp(i_oBackendServer.getNetworkSegmentIp());
	}

	//
	// Mutators
	//

	public void setHostname(String i_szHostname) {
		m_szHostname = i_szHostname;
	}

	public void setIpAddress(String i_szIpAddress) {
		m_szIpAddress = i_szIpAddress;
	}

	public void setPort(int i_nPort) {
		m_nPort = i_nPort;
	}

	public void setStatusMask(int i_nStatusMask) {
		m_nStatusMask = i_nStatusMask;
	}

	public void setNetworkSegmentName(String i_szNetworkSegmentName) {
		m_szNetworkSegmentName = i_szNetworkSegmentName;
	}

	public void setNetworkSegmentIp(String i_szNetworkSegmentIp) {
		m_szNetworkSegmentIp = i_szNetworkSegmentIp;
	}

	//
	// Object-typed mutators; a null port or status mask becomes 0
	//

	public void setHostname(Object i_szHostname) {
		// The cast throws ClassCastException for a non-String argument, while null passes through
		// and is stored as null, not as the empty default.
		setHostname((String)i_szHostname);
	}

	public void setIpAddress(Object i_szIpAddress) {
		setIpAddress((String)i_szIpAddress);
	}

	public void setPort(Object i_Port) {
		if ( i_Port != null ) {
			// A non-Integer value, such as a Long, throws ClassCastException here.
			setPort(((Integer)i_Port).intValue());
		} else {
			setPort(0);
		}
	}

	public void setStatusMask(Object i_StatusMask) {
		if ( i_StatusMask != null ) {
			setStatusMask(((Integer)i_StatusMask).intValue());
		} else {
			setStatusMask(0);
		}
	}

	public void setNetworkSegmentName(Object i_szNetworkSegmentName) {
		setNetworkSegmentName((String)i_szNetworkSegmentName);
	}

	public void setNetworkSegmentIp(Object i_szNetworkSegmentIp) {
		setNetworkSegmentIp((String) i_szNetworkSegmentIp);
	}


	//
	// Accessors
	//

	public String getHostname() { return m_szHostname; }

	public String getIpAddress() { return m_szIpAddress; }

	public int getPort() { return m_nPort; }

	public int getStatusMask() { return m_nStatusMask; }

	public String getNetworkSegmentName() { return m_szNetworkSegmentName; }

	public String getNetworkSegmentIp() { return m_szNetworkSegmentIp; }

	/**
	 * A bit counts as set when the masked result is positive; with mask 3 both isOnline and
	 * isPartial are true, and with mask 2 only isPartial is.
	 */
	public boolean isOnline() { return ((m_nStatusMask & LBMASK_ONLINE) > 0); }
	
	public boolean isPartial() { return ((m_nStatusMask & LBMASK_PARTIAL) > 0); }

	/**
	 * @see java.lang.Object#toString()
	 * @return String
	 */
	public String toString() {
  
    	StringBuffer out = new StringBuffer("");

    	// A null string field is appended as the text null.
    	out.append(new StringBuffer("Hostname: ").append(m_szHostname).append("\n"));
    	out.append(new StringBuffer("IpAddress: ").append(m_szIpAddress).append("\n"));
    	out.append(new StringBuffer("Port: ").append(m_nPort).append("\n"));
    	out.append(new StringBuffer("StatusMask: ").append(m_nStatusMask).append("\n"));
    	out.append(new StringBuffer("NetworkSegmentName: ").append(m_szNetworkSegmentName).append("\n"));
    	out.append(new StringBuffer("NetworkSegmentIp: ").append(m_szNetworkSegmentIp).append("\n"));

    	return(out.toString());
  	}
  
	private String 	m_szHostname = "";
	private String 	m_szIpAddress = "";
	private int 	m_nPort = 0;
	private int		m_nStatusMask = 0;
	private String	m_szNetworkSegmentName = "";
	private String	m_szNetworkSegmentIp = "";
	
	/**
	 * Bit flags within m_nStatusMask: bit 0 marks online and bit 1 marks partial; other bits are
	 * kept but not interpreted by this class.
	 */
	private final static int LBMASK_ONLINE = 0x01;
	private final static int LBMASK_PARTIAL = 0x02;
}
