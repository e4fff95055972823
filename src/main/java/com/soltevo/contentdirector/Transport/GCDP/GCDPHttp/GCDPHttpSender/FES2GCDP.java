package com.soltevo.contentdirector.Transport.GCDP.GCDPHttp.GCDPHttpSender;

import com.soltevo.contentdirector.Constants.ICmGlobals;
import com.soltevo.contentdirector.Interfaces.Common.IComponentLogger;
import com.soltevo.contentdirector.Interfaces.FrontEnd.IFES2GCDP;
import com.soltevo.contentdirector.Interfaces.FrontEnd.IGCDP2FES;
import com.soltevo.contentdirector.Naming.Namespace;
import com.soltevo.contentdirector.Naming.NamespaceFactory;
import com.soltevo.contentdirector.Objects.Common.DataProductDesc;
import com.soltevo.contentdirector.Objects.Common.HostAddress;
import com.soltevo.contentdirector.Objects.Common.HostDescriptor;
import com.soltevo.contentdirector.Objects.Common.HostInfo;
import com.soltevo.contentdirector.Objects.Common.NetSegmentConfig;
import com.soltevo.contentdirector.Transport.GCDP.GCDPRmi.GCDPRmiSender.GCDPSenderApi;
import com.soltevo.contentdirector.Transport.GCDP.util.GcdpUtil;
import com.soltevo.contentdirector.util.Base.BaseUtils;
import com.soltevo.contentdirector.util.CmUtils;
import com.soltevo.contentdirector.util.RemoteClient.PDO;

import java.net.InetAddress;
import java.util.Vector;

/**
 * FES2GCDP sends remote method calls meant for GCDP.  The target
 * protocol, address and port are determined using the HostDescriptor
 * (or HostAddress).
 */
public class FES2GCDP extends GcdpUtil
		implements IFES2GCDP, ICmGlobals
{
	/**
	 * Module id passed to every traceDebug call in this class.
	 */
	private int			m_iModID = 2;
	/**
	 * Lower-cased transport from the gcdp_transport property, "http" by default; used whenever a
	 * descriptor gives no protocol.
	 */
	private String		m_sReqProtocol = null;

	// Assign a server id
	private Integer		m_serverId = null;
	private String		m_szServerApiName = null;

	// Keep reference to namespace
	private Namespace m_ns = null;

	private GCDPSenderApi m_GCDPSenderApi = null;

	/**
	 * FES2GCDP constructor.
	 * @throws Exception All exceptions are caught and re-thrown
	 */
	public FES2GCDP(IComponentLogger component, IGCDP2FES iGCDP2FES)
			throws Exception
	{
		// The constructor ends by registering a JVM shutdown hook, so each instance adds one more
		// hook that unbinds the sender api.
		super(component,5);

		// Get reference to Namespace
		m_ns = NamespaceFactory.getNamespace();

		// Properties are set up before the first getProperty call below, which reads
		// gcdp_transport.
		CmUtils.setProperties();

		//  Transport protocol, defaults to HTTP
		m_sReqProtocol = m_ns.getProperty("gcdp_transport", "HTTP").toLowerCase();

		// Server id 6 and the name "GCDPReceiverApi" identify the receiving side and go first in
		// every parameter vector.
		m_serverId = new Integer(6);
		m_szServerApiName = "GCDPReceiverApi";
		// Instantiate Sender Api
		m_GCDPSenderApi = new GCDPSenderApi("GCDPSenderApi", iGCDP2FES);

		// Add shutdown handler to cleanly shutdown sender
		addShutdownHandler();
	}

	/**
	 getMcastGroupConfig invokes getMcastGroupConfig on the remote host.
	 @return int result of the remote call
	 @param hd HostDescriptor the hostdescriptor given
	 @param lUniqueCookie long unique identifier
	 @param sDataChannelName String data channel name
	 @exception Exception Throws an exception
	 */
	public int getMcastGroupConfig(HostDescriptor hd,
								   long lUniqueCookie,
								   String sDataChannelName) throws Exception
	{
		String sReqProt = hd.getHostProtocol();
		InetAddress iaHostAddress = hd.getHostInetAddress();
		int iHostPort = hd.getHostPort();

		// Builds the trace text even when debug tracing is off, and dereferences the address, so a
		// null address fails here before any call.
		traceDebug(m_iModID, "getMcastGroupConfig (GL prot://host:port="
							 + sReqProt + "://" +
							 iaHostAddress.getHostAddress() + ":" + iHostPort +
							 ",lUniqueCookie=" +
							 lUniqueCookie +
							 ",sDataChannelName=" +
							 sDataChannelName +
							 ")");

		Object obj = null;

		// Build a param vector
		Vector vecParams = new Vector();

		// Add server info
		vecParams.add(m_serverId);
		// Every call puts the server id and the receiver api name first, then the method name,
		// then the arguments wrapped as PDO with their Java type names; the receiver depends on
		// this order.
		vecParams.add(m_szServerApiName);

		// Add other parameters
		vecParams.add("getMcastGroupConfig");
		// The type strings must match the receiver's parameter types exactly, including "long" and
		// "byte" for primitives.
		vecParams.add(new PDO(hd,
							  "com.soltevo.contentdirector.Objects.Common.HostDescriptor"));
		vecParams.add(new PDO(new Long(lUniqueCookie), "long"));
		vecParams.add(new PDO(sDataChannelName, "java.lang.String"));

		// Invoke method remote and get result
		obj = CmUtils.invokeRemoteMethod((sReqProt == null ? m_sReqProtocol : sReqProt),
										 iaHostAddress,
										 (iHostPort == 0 ? getHttpServletPortInt() :
										  iHostPort),
										 hd.getIsNetAppBox(),
										 vecParams,
										 hd.getHostClientID(),
										 hd.getGCDPVersion());

		// Remove all elements in vector
		vecParams.removeAllElements();
		// The vector is local to each call, so clearing it only drops references; it is not shared
		// or reused.
		vecParams = null;

		// The remote reply must be an Integer; a null reply throws NullPointerException here and
		// any other type throws ClassCastException, and the vector has already been cleared either
		// way.
		return((Integer) obj).intValue();
	}


	/**
	 getNetSegmentGroupConfig invokes getNetSegmentGroupConfig on the remote host.
	 @return int result of the remote call
	 @param hd HostDescriptor of the host to call
	 @param lUniqueCookie long unique identifier
	 @exception Exception General exception raised when anything goes wrong with 'get config' call.
	 */
	public int getNetSegmentGroupConfig(HostDescriptor hd,
										long lUniqueCookie) throws Exception
	{
		String sReqProt = hd.getHostProtocol();
		InetAddress iaHostAddress = hd.getHostInetAddress();
		int iHostPort = hd.getHostPort();

		traceDebug(m_iModID, "getNetSegmentGroupConfig (GL prot://host:port="
							 + sReqProt + "://" +
							 iaHostAddress.getHostAddress() + ":" + iHostPort +
							 ",lUniqueCookie=" +
							 lUniqueCookie +
							 ")");

		Object obj = null;

		// Build a param vector
		Vector vecParams = new Vector();

		// Add server info
		vecParams.add(m_serverId);
		vecParams.add(m_szServerApiName);

		// Add other parameters
		vecParams.add("getNetSegmentGroupConfig");
		vecParams.add(new PDO(hd,
							  "com.soltevo.contentdirector.Objects.Common.HostDescriptor"));
		vecParams.add(new PDO(new Long(lUniqueCookie), "long"));

		// Invoke method remote and get result
		obj = CmUtils.invokeRemoteMethod((sReqProt == null ? m_sReqProtocol : sReqProt),
										 iaHostAddress,
										 (iHostPort == 0 ? getHttpServletPortInt() :
										  iHostPort),
										 hd.getIsNetAppBox(),
										 vecParams,
										 hd.getHostClientID(),
										 hd.getGCDPVersion());

		// Remove all elements in vector
		vecParams.removeAllElements();
		vecParams = null;

		// Cast and return
		return((Integer) obj).intValue();
	}

	/**
	 sendCA sends a Cache Allocation
	 @return int result of the remote call
	 @param hha HostAddress array; the first entry points to the host
	 @param dpd DataProductDesc The DataProductDesc object include in the cache allocation
	 @param lUniqueCookie Unique identifier
	 @exception Exception Throws an exception
	 */
	public int sendCA(HostAddress hha[],
					  DataProductDesc dpd,
					  long lUniqueCookie) throws Exception
	{
		// Only the first entry supplies protocol, address, port, client id and version; an empty
		// array throws ArrayIndexOutOfBoundsException before anything is sent, but the whole array
		// is still passed to the receiver.
		String sReqProt = hha[0].getHostReqProtocol();
		InetAddress iaHostAddress = hha[0].getHostReqInetAddress();
		int iHostPort = hha[0].getHostReqPort();

		traceDebug(m_iModID, "sendCA (GL prot://host:port="
							 + sReqProt + "://" +
							 iaHostAddress.getHostAddress() + ":" + iHostPort +
							 ",dpDescriptor=" + dpd +
							 ",lUniqueCookie=" +
							 lUniqueCookie +
							 ")");

		Object obj = null;

		// Build a param vector
		Vector vecParams = new Vector();

		// Add server info
		vecParams.add(m_serverId);
		vecParams.add(m_szServerApiName);

		// Add other parameters
		vecParams.add("sendCA");
		// Array arguments use the JVM binary name of the array class, "[L...;", not the source
		// form with brackets.
		vecParams.add(new PDO(hha,
							  "[Lcom.soltevo.contentdirector.Objects.Common.HostAddress;"));
		vecParams.add(new PDO(dpd,
							  "com.soltevo.contentdirector.Objects.Common.DataProductDesc"));
		vecParams.add(new PDO(new Long(lUniqueCookie), "long"));

		// Invoke method remote and get result
		obj = CmUtils.invokeRemoteMethod((sReqProt == null ? m_sReqProtocol : sReqProt),
										 iaHostAddress,
										 (iHostPort == 0 ? getHttpServletPortInt() :
										  iHostPort),
										 hha[0].getHostReqIsNetAppBox(),
										 vecParams,
										 hha[0].getHostClientID(),
										 hha[0].getHostReqGCDPVersion());

		// Remove all elements in vector
		vecParams.removeAllElements();
		vecParams = null;

		// Cast the return and return value
		return((Integer) obj).intValue();
	}

	/**
	 getCAReport requests the report of a cache allocation
	 @return int result of the remote call
	 @param hd HostDescriptor object
	 @param sDataChannelName name of the data channel
	 @param CA_ID id of the allocation
	 @param lUniqueCookie unique identifier
	 @exception Exception Throws an Exception
	 */
	public int getCAReport(HostDescriptor hd,
						   String sDataChannelName,
						   long CA_ID,
						   long lUniqueCookie) throws Exception
	{
		String sReqProt = hd.getHostProtocol();
		InetAddress iaHostAddress = hd.getHostInetAddress();
		int iHostPort = hd.getHostPort();

		traceDebug(m_iModID, "getCAReport (GL prot://host:port="
							 + sReqProt + "://" +
							 iaHostAddress.getHostAddress() + ":" + iHostPort +
							 ",sDataChannelName=" +
							 sDataChannelName + ",lCA_ID=" +
							 CA_ID +
							 ",lUniqueCookie=" +
							 lUniqueCookie +
							 ")");

		Object obj = null;

		/** Build a param vector **/
		Vector vecParams = new Vector();

		/** Add server info **/
		vecParams.add(m_serverId);
		vecParams.add(m_szServerApiName);

		/** Add other parameters **/
		vecParams.add("getCAReport");
		vecParams.add(new PDO(hd,
							  "com.soltevo.contentdirector.Objects.Common.HostDescriptor"));
		vecParams.add(new PDO(sDataChannelName, "java.lang.String"));
		// The allocation id is sent before the cookie, matching the order of this method's
		// parameters.
		vecParams.add(new PDO(new Long(CA_ID), "long"));
		vecParams.add(new PDO(new Long(lUniqueCookie), "long"));

		// Invoke method remote and get result
		obj = CmUtils.invokeRemoteMethod((sReqProt == null ? m_sReqProtocol : sReqProt),
										 iaHostAddress,
										 (iHostPort == 0 ? getHttpServletPortInt() :
										  iHostPort),
										 hd.getIsNetAppBox(),
										 vecParams,
										 hd.getHostClientID(),
										 hd.getGCDPVersion());

		// Remove all elements in vector
		vecParams.removeAllElements();
		vecParams = null;

		return((Integer) obj).intValue();
	}

	/**
	 abortCA will cancel a cache allocation.
	 @return int result of the remote call
	 @param hd HostDescriptor Host Descriptor.
	 @param sDataChannelName String data channel
	 @param caID caID id of the allocation
	 @param lUniqueCookie unique identifier
	 @exception Exception Throws an Exception
	 */
	public int abortCA(HostDescriptor hd,
					   String sDataChannelName,
					   long caID,
					   long lUniqueCookie) throws Exception
	{
		String sReqProt = hd.getHostProtocol();
		InetAddress iaHostAddress = hd.getHostInetAddress();
		int iHostPort = hd.getHostPort();

		traceDebug(m_iModID, "abortCA (GL prot://host:port="
							 + sReqProt + "://" +
							 iaHostAddress.getHostAddress() + ":" + iHostPort +
							 ",sDataChannelName=" +
							 sDataChannelName + ",lCA_ID=" +
							 caID +
							 ",lUniqueCookie=" +
							 lUniqueCookie +
							 ")");

		Object obj = null;

		/** Build a param vector **/
		Vector vecParams = new Vector();

		/** Add server info **/
		vecParams.add(m_serverId);
		vecParams.add(m_szServerApiName);

		/** Add other parameters **/
		vecParams.add("abortCA");
		vecParams.add(new PDO(hd,
							  "com.soltevo.contentdirector.Objects.Common.HostDescriptor"));
		vecParams.add(new PDO(sDataChannelName, "java.lang.String"));
		vecParams.add(new PDO(new Long(caID), "long"));
		vecParams.add(new PDO(new Long(lUniqueCookie), "long"));

		// Invoke method remote and get result
		obj = CmUtils.invokeRemoteMethod((sReqProt == null ? m_sReqProtocol : sReqProt),
										 iaHostAddress,
										 (iHostPort == 0 ? getHttpServletPortInt() :
										  iHostPort),
										 hd.getIsNetAppBox(),
										 vecParams,
										 hd.getHostClientID(),
										 hd.getGCDPVersion());

		// Remove all elements in vector
		vecParams.removeAllElements();
		vecParams = null;

		return((Integer) obj).intValue();
	}

	/**
	 setMcastGroupConfig sets the mcast group configuration.
	 @return int result of the remote call
	 @param hd HostDescriptor  host descriptor.
	 @param bConfigType byte configuration type.
	 @param lUniqueCookie long unique ID
	 @param sDataChannelName String data channel name
	 @param hiMCTPGroupInfo array
	 @exception Exception Throws an Exception
	 */
	public int setMcastGroupConfig(HostDescriptor hd,
								   byte bConfigType,
								   long lUniqueCookie,
								   String sDataChannelName,
								   HostInfo hiMCTPGroupInfo[])
				throws Exception
	{
		String sReqProt = hd.getHostProtocol();
		InetAddress iaHostAddress = hd.getHostInetAddress();
		int iHostPort = hd.getHostPort();

		traceDebug(m_iModID, "setMcastGroupConfig (GL prot://host:port="
							 + sReqProt + "://" +
							 iaHostAddress.getHostAddress() + ":" + iHostPort +
							 ",bConfigType=" +
							 bConfigType +
							 ",lUniqueCookie=" +
							 lUniqueCookie +
							 ",sDataChannelName=" +
							 sDataChannelName +
							 ",hiMCTPGroupInfo=" + hiMCTPGroupInfo + ")");

		Object obj = null;

		/** Build a param vector **/
		Vector vecParams = new Vector();

		/** Add server info **/
		vecParams.add(m_serverId);
		vecParams.add(m_szServerApiName);

		/** Add other parameters **/
		vecParams.add("setMcastGroupConfig");
		vecParams.add(new PDO(hd,
							  "com.soltevo.contentdirector.Objects.Common.HostDescriptor"));
		// The config type is sent before the cookie, and the cookie before the data channel name.
		vecParams.add(new PDO(new Byte(bConfigType), "byte"));
		vecParams.add(new PDO(new Long(lUniqueCookie), "long"));
		vecParams.add(new PDO(sDataChannelName, "java.lang.String"));
		vecParams.add(new PDO(hiMCTPGroupInfo,
							  "[Lcom.soltevo.contentdirector.Objects.Common.HostInfo;"));

		// Invoke method remote and get result
		obj = CmUtils.invokeRemoteMethod((sReqProt == null ? m_sReqProtocol : sReqProt),
										 iaHostAddress,
										 (iHostPort == 0 ? getHttpServletPortInt() :
										  iHostPort),
										 hd.getIsNetAppBox(),
										 vecParams,
										 hd.getHostClientID(),
										 hd.getGCDPVersion());

		// Remove all elements in vector
		vecParams.removeAllElements();
		vecParams = null;

		return((Integer) obj).intValue();
	}

	/**
	 setNetSegmentGroupConfig will update the configuration of the NetSegment Group.
	 @return int result of the remote call
	 @param hd HostDescriptor of the host to call
	 @param bConfigType byte value for config type
	 @param lUniqueCookie long unique identifier
	 @param nsc NetSegment config object
	 @param hiMCTPGroupInfo HostInfo objects that represents this host group
	 @exception Exception General exception if the update fails
	 */
	public int setNetSegmentGroupConfig(HostDescriptor hd,
										byte bConfigType,
										long lUniqueCookie,
										NetSegmentConfig nsc,
										HostInfo hiMCTPGroupInfo[])
				throws Exception
	{
		String sReqProt = hd.getHostProtocol();
		InetAddress iaHostAddress = hd.getHostInetAddress();
		int iHostPort = hd.getHostPort();

		traceDebug(m_iModID, "setNetSegmentGroupConfig (GL prot://host:port="
							 + sReqProt + "://" +
							 iaHostAddress.getHostAddress() + ":" + iHostPort +
							 ",bConfigType=" +
							 bConfigType +
							 ",lUniqueCookie=" +
							 lUniqueCookie +
							 ",nscConfig=" + nsc +
							 ",hiMCTPGroupInfo=" + hiMCTPGroupInfo + ")");

		Object obj = null;

		/** Build a param vector **/
		Vector vecParams = new Vector();

		/** Add server info **/
		vecParams.add(m_serverId);
		vecParams.add(m_szServerApiName);

		/** Add other parameters **/
		vecParams.add("setNetSegmentGroupConfig");
		vecParams.add(new PDO(hd,
							  "com.soltevo.contentdirector.Objects.Common.HostDescriptor"));
		vecParams.add(new PDO(new Byte(bConfigType), "byte"));
		vecParams.add(new PDO(new Long(lUniqueCookie), "long"));
		// Unlike setMcastGroupConfig, this sends a NetSegmentConfig in place of a data channel
		// name, placed between the cookie and the group array.
		vecParams.add(new PDO(nsc,
							  "com.soltevo.contentdirector.Objects.Common.NetSegmentConfig"));
		vecParams.add(new PDO(hiMCTPGroupInfo,
							  "[Lcom.soltevo.contentdirector.Objects.Common.HostInfo;"));

		// Invoke method remote and get result
		obj = CmUtils.invokeRemoteMethod((sReqProt == null ? m_sReqProtocol : sReqProt),
										 iaHostAddress,
										 (iHostPort == 0 ? getHttpServletPortInt() :
										  iHostPort),
										 hd.getIsNetAppBox(),
										 vecParams,
										 hd.getHostClientID(),
										 hd.getGCDPVersion());

		// Remove all elements in vector
		vecParams.removeAllElements();
		vecParams = null;

		return((Integer) obj).intValue();
	}

	/** RMI Serverid **/
	private Integer m_IRMISERVLET_GCDPRECEIVERID = null;

	private Integer getRMISERVLET_GCDPRECEIVER()
	{
		// Lazily creates the id 2 on first call and returns the same Integer afterwards.
		if (m_IRMISERVLET_GCDPRECEIVERID == null)
		{
			m_IRMISERVLET_GCDPRECEIVERID = new Integer(2);
		}

		return m_IRMISERVLET_GCDPRECEIVERID;
	}

	/** Http servlet port **/
	private String m_sHttpServletPort = null;
	private int m_iHttpServletPort = 0;

	private void getHttpServletPortInfo()
	{
		// Determine what port to use for http requests.
		//
		// NOTE: default port is 8080 for HTTP and 8443 for HTTPS.
		//
		String sDefaultServletPort = m_sReqProtocol.equalsIgnoreCase("HTTPS")
									 ? "8443"
									 : "8080";

		// Determine http servlet port.
		m_sHttpServletPort = new String(m_ns.getProperty("gcdp_req_reply_port", sDefaultServletPort));
		m_iHttpServletPort = Integer.parseInt(m_sHttpServletPort);
	}

	private int getHttpServletPortInt()
	{
		// A port of 0 means not yet read; the property is parsed on first use and cached, and a
		// non-numeric value throws NumberFormatException on every call because nothing gets
		// cached.
		if (m_iHttpServletPort == 0)
		{
			getHttpServletPortInfo();
		}
		return m_iHttpServletPort;
	}

	private String getHttpServletPortString()
	{
		// Uses the string field as its own marker, but fills both fields the same way, so either
		// getter can run first.
		if (m_sHttpServletPort == null)
		{
			getHttpServletPortInfo();
		}
		return m_sHttpServletPort;
	}

	/** Http servlet name **/
	private String m_sHttpServletName = null;

	private String getHttpServletName()
	{
		if (m_sHttpServletName == null)
		{
			// The leading slash should be removed from url name
			m_sHttpServletName = new String(m_ns.getProperty("http_servlet_name", "/ContentDirector/servlet/rmiservlet"));
			// The slash is dropped because getHttpServletURL already adds one after the port; the
			// default "/ContentDirector/servlet/rmiservlet" becomes
			// "ContentDirector/servlet/rmiservlet".
			if ((m_sHttpServletName != null) &&
				(m_sHttpServletName.startsWith("/")))
			{
				m_sHttpServletName =
						m_sHttpServletName.substring(1,
													 m_sHttpServletName.length());
			}
		}
		return m_sHttpServletName;
	}

	/** http servlet url **/
	private String getHttpServletURL(String sHostName)
	{
		return new String(m_sReqProtocol + "://" + sHostName + ":" +
						  getHttpServletPortString() + "/" +
						  getHttpServletName());
	}

	/**
	 addShutdownHandler - registers a shutdown hook that unbinds the sender api
	 */
	private void addShutdownHandler()
	{
		// The hook runs at JVM exit and unbinds under the same name that the constructor gave to
		// GCDPSenderApi; the two names must stay in step.
		Runtime.getRuntime().addShutdownHook(new Thread("Shutdown Handler for FES2GCDP")
		{
			public void run()
			{
				try
				{
					// Unbind sender api
					BaseUtils.unbindApi("GCDPSenderApi");
				}
				catch (Exception e)
				{
					// Failure during shutdown is only printed, since a shutdown hook has no caller
					// to report to.
					System.out.println("Cannot unbind GCDP_SENDER api");
				}
			}
		});
	}

}
