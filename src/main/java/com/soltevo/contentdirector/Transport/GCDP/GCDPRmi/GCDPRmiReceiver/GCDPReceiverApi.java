package com.soltevo.contentdirector.Transport.GCDP.GCDPRmi.GCDPRmiReceiver;

import com.soltevo.contentdirector.Constants.ICmGlobals;
import com.soltevo.contentdirector.Interfaces.BackEnd.IDPOutputStream;
import com.soltevo.contentdirector.Interfaces.BackEnd.IGCDP2BES;
import com.soltevo.contentdirector.Interfaces.BackEnd.IGCDPReceiver;
import com.soltevo.contentdirector.Naming.Namespace;
import com.soltevo.contentdirector.Naming.NamespaceFactory;
import com.soltevo.contentdirector.Objects.Common.DataProductDesc;
import com.soltevo.contentdirector.Objects.Common.HostAddress;
import com.soltevo.contentdirector.Objects.Common.HostDescriptor;
import com.soltevo.contentdirector.Objects.Common.HostInfo;
import com.soltevo.contentdirector.Objects.Common.NetSegmentConfig;
import com.soltevo.contentdirector.Transport.GCDP.util.GcdpUtilRMI;
import com.soltevo.contentdirector.util.Base.BaseUtils;
import com.soltevo.contentdirector.util.Base.InetUtil;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.StringTokenizer;

import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSessionContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * <b>GCDPReceiverApi</b> - RMI-based GCDP receiver for the core code in a GL.
 *
 */
public class GCDPReceiverApi extends GcdpUtilRMI
	implements IGCDPReceiver, ICmGlobals {

	/**
	 * Each remote entry point forwards to m_gcdpUpcalls. Any exception from the back end is
	 * rethrown as a RemoteException carrying only its message, so the cause and stack are lost.
	 */
	private int m_iModID = 5;

	private IGCDP2BES m_gcdpUpcalls = null; // backend upcall interface ref.

	private Namespace m_ns = null;


	/**
	 * Create and export the GCDP Upcall (GPlayer) Receiver Remote Object.
	 *
	 */
	public GCDPReceiverApi(String sRcvrApi, IGCDP2BES gcdpUpcalls)
		throws RemoteException {

		super(null, 6, gcdpUpcalls);	
		try {
			BaseUtils.bindApi(sRcvrApi, this);
			traceInfo(m_iModID, sRcvrApi + ": is Ready");
		} catch (Exception se) {
			// A RemoteException from binding is passed on as is; any other failure keeps only its
			// message.
			if (se instanceof RemoteException) {
				throw (RemoteException) se;
			} else {
				throw new RemoteException(se.getMessage());
			}
		} // end catch

		// Implement local pointer to back-end interface methods
		m_gcdpUpcalls = gcdpUpcalls;

		m_ns = NamespaceFactory.getNamespace();

		// Must initialize static member AFTER super():
        if (null == m_hmPeerHost4SSLSession) {
		    // The map is static and shared by every instance. Only the first constructor creates
		    // it; later ones keep the sessions already stored. HashMap rounds the capacity 60 up
		    // to 64, so it first grows past 48 entries.
		    m_hmPeerHost4SSLSession = new HashMap(60, .75F);
        }
	}

	/**
	 * Remote method activated by GCDP sender to get the multicast group 
     * configuration
	 *
	 * @param		hdGLhostDesc
	 * 				HostDescriptor [GL info]
	 *
	 * @param		lUniqueCookie
	 * 				unique cookie used as sequence number
	 
     * @param		sDataChannelName
	 * 				Data Channel Name string
     * 
     * @return		rc, error return code
	 */
    public int getMcastGroupConfig(HostDescriptor hdGLhostDesc, long
        lUniqueCookie, String sDataChannelName) throws RemoteException {

		traceDebug(m_iModID, "getMcastGroupConfig (GL IP addr=" +
			hdGLhostDesc.getHostIPaddrString() + ",lUniqueCookie=" + lUniqueCookie +
			",sDataChannelName=" + sDataChannelName + ")");

		int rc = -1;

		try {
			rc = m_gcdpUpcalls.getMcastGroupConfig(lUniqueCookie, sDataChannelName);
		} catch (Exception e) {
			throw new RemoteException(e.getMessage());
		} // end catch

		return rc;
    }

	/**
	 * Remote method activated by GCDP sender to get the network segment
     * configuration
	 *
	 * @param		hdGLhostDesc
	 * 				HostDescriptor [GL info]
	 *
	 * @param		lUniqueCookie
	 * 				unique cookie used as sequence number
	 
     * @return		rc, error return code
	 */
    public int getNetSegmentGroupConfig(HostDescriptor hdGLhostDesc, long lUniqueCookie)
		throws RemoteException {

		traceDebug(m_iModID, "getNetSegmentGroupConfig (GL IP addr=" +
			hdGLhostDesc.getHostIPaddrString() + ",lUniqueCookie=" + lUniqueCookie +
			")");

		int rc = -1;

		try {
			rc = m_gcdpUpcalls.getNetSegmentGroupConfig(lUniqueCookie);
		} catch (Exception e) {
			throw new RemoteException(e.getMessage());
		} // end catch

		return rc;
    }

	/**
	 * Get CCM IP address from CCM configuration for transfer over socket
	 *
	 */
    private String getCCM_IP() {
		return getCCMconfigIPstring();
	}

	/**
	 * Get CCM transfer protocol for transfer over socket
	 *
	 */
    private String getXferProtocol() {
		return getCCMconfigXferProtocol();
		
	}

	/**
	 * Get CCM transfer port for transfer over socket
	 *
	 */
    private int getXferPort() {
        return getCCMconfigXferPort();
    }
    
	/**
	 * Get local work dir from the namespace, by default "/tmp/" ("C:/temp/" on Windows)
	 *
	 */
	private String m_sLocalWorkDir = null;

	private String getLocalWorkDir() {

		// Computed once per instance, so later changes to content_temp_dir are not seen.
		if (null == m_sLocalWorkDir) {
			String OSname = System.getProperty("os.name");
			String  sep = "/";
            String value = m_ns.getProperty("content_temp_dir");
			if (value == null) {
				// "Windows " with the trailing space matches names such as "Windows 10". Forward
				// slashes are used on Windows too.
				if (OSname.startsWith("Windows ")) { // default only for Windows
					value = "C:" + sep + "temp" + sep;
				} else {
					value = sep + "tmp" + sep;
				}
			}

			// The result always ends in "/", e.g. "/var/cd" becomes "/var/cd/", so a file name can
			// be appended directly.
			if (!value.endsWith(sep)) {
				value += sep;
			}

			m_sLocalWorkDir = value;
		}

		return m_sLocalWorkDir;
	}

	/**
	 * Fetch data product off the stream connection into the caller's output stream
	 *
	 * @param	dataInputStream
	 * 			Actual input stream reference
	 *
	 * @param	lFileSize
	 * 			File size in bytes
	 *
	 * @param	idpStream
	 * 			Caller's DataProduct output stream reference
	 *
	 * @return	total bytes actually written
	 */
	private long fetchDataProduct(InputStream dataInputStream, long lFileSize,
									 IDPOutputStream idpStream) {

		// A long, since transfers can exceed Integer.MAX_VALUE (2147483647) bytes.
		long lTotalBytesWritten = 0;	// files could be bigger than 2**31-1?

        try {
			int iBuffSize = 65536;
			BufferedInputStream dataBIS = null;
			IDPOutputStream dataOutputStream = idpStream;
			try {
                dataBIS = new BufferedInputStream(dataInputStream, iBuffSize);
				byte [] cBuff = new byte [iBuffSize];

				int iBytesRead = 0;
				int iBytesWritten = 0;
				int iLoopCnt = 0;
				long lTotalBytesRead = 0;
				int iReadOpsCnt = 0;
				int iFullBufKntr = 0;

				boolean isEOF = false;
				// The loop stops only at end of stream or on an exception. It never compares
				// against lFileSize, so a short or long body is detected by the caller.
				for (iLoopCnt = 0, iBytesRead = 0, iBytesWritten = 0; !isEOF;
					 iLoopCnt++) {
					// read a lump of data:
					int iReadLen = cBuff.length;
					if ((iBytesRead = dataBIS.read(cBuff, 0, iReadLen)) == -1) {
						isEOF = true;
						continue;
					}

					// Write a lump of data:
					dataOutputStream.write(cBuff, 0, iBytesRead);
					// write() returns nothing, so every byte read is counted as written.
					iReadOpsCnt++;
					if (iBytesRead == iBuffSize) {
						iFullBufKntr++;
					}
					iBytesWritten = iBytesRead; // write() has no return value!
					lTotalBytesRead += iBytesRead;
					lTotalBytesWritten += iBytesWritten;

					// Logs on the first pass and on every 256th after it. With full 65536-byte
					// reads that is once per 16 MiB (256 × 65536 = 16777216).
					if ((iLoopCnt % 256) == 0) { // status every 256 iterations
						if (ifEnabledDebug(m_iModID)) {
							String stm = "fetchDataProduct: read/write stats:" +
								" lFileSize=" + lFileSize +
								",iBytesRead=" + iBytesRead +
								",iBytesWritten=" + iBytesWritten +
								",lTotalBytesRead=" + lTotalBytesRead +
								",lTotalBytesWritten=" + lTotalBytesWritten +
								",iReadOpsCount=" + iReadOpsCnt +
								",iFullBufReadCount=" + iFullBufKntr;
							traceDebug(m_iModID, stm);
						}
					}

				}

				if (isEOF && lFileSize > 0 && ifEnabledInfo(m_iModID)) {
					String stm = "fetchDataProduct: at EOF: File size: " +
						lFileSize + ", Total bytes read: " + lTotalBytesRead + 
						", Total bytes written=" + lTotalBytesWritten +
						", Total read operations: " + iReadOpsCnt +
						", Total full-buffer read count: " + iFullBufKntr;
					traceInfo(m_iModID, stm);
				}

			} catch (IOException ioe) {
				// Errors are only logged, and the method still returns the bytes counted so far,
				// so the caller sees a shortfall.
				String stm = "fetchDataProduct: I/O Error: " + ioe;
				traceFailure(m_iModID, stm);
				logFailure(m_iModID, stm);
				outputStackFailure(m_iModID, ioe);
			} catch (Exception e) {
				String stm = "fetchDataProduct: General Error: " + e;
				traceFailure(m_iModID, stm);
				logFailure(m_iModID, stm);
				outputStackFailure(m_iModID, e);
			} finally {
				if (ifEnabledInfo(m_iModID)) {
					String stm = "fetchDataProduct: About to close input stream after fetch.";
					traceInfo(m_iModID, stm);
					logInfo(m_iModID, stm);
				}
				// Both streams are closed here whatever happened, including the caller's
				// idpStream; FetchThread later calls close(rc) on the same stream.
				if (dataBIS != null) {
					dataBIS.close();
				}
				if (ifEnabledInfo(m_iModID)) {
					String stm = "fetchDataProduct: About to close output stream after fetch.";
					traceInfo(m_iModID, stm);
					logInfo(m_iModID, stm);
				}
				if (dataOutputStream != null) {
					dataOutputStream.close();
				}
			}

		} catch (IOException fe) {
			String stm = "fetchDataProduct: I/O Error: " + fe;
			traceFailure(m_iModID, stm);
			logFailure(m_iModID, stm);
			outputStackFailure(m_iModID, fe);
		} catch (Throwable t) {
			// continue
		}


        return lTotalBytesWritten;
 	}

    // class-wide (static) map of Peer Hosts with respect to SSLsessions -
    // used to decide whether to enable further SSL sessions during fetch
    private static HashMap m_hmPeerHost4SSLSession = null;

    /**
	 * Remember the SSL Session for a peer host and port
	 *
	 */
    private boolean setPeerHostSSLSession(String peerHost, int port, SSLSession ssSession) {

        // Always returns true. A later session for the same key replaces the earlier one.
        boolean isOK = true;
        // Compose a unique HashMap key:
        StringBuffer sbHmKey4SSLSession = new StringBuffer(peerHost);
        sbHmKey4SSLSession.append(":");
        sbHmKey4SSLSession.append(Integer.toString(port));

        synchronized (m_hmPeerHost4SSLSession) {
            m_hmPeerHost4SSLSession.put(sbHmKey4SSLSession.toString(),
                ssSession);
        }

        return isOK;
    }

    /**
	 * Clear SSL Session context for a peer host and port
	 *
	 */
    private boolean clearPeerHostSSLSession(String peerHost, int port) {

        boolean isOK = true;
        // Compose a unique HashMap key:
        StringBuffer sbHmKey4SSLSession = new StringBuffer(peerHost);
        sbHmKey4SSLSession.append(":");
        sbHmKey4SSLSession.append(Integer.toString(port));

        synchronized (m_hmPeerHost4SSLSession) {
            m_hmPeerHost4SSLSession.remove(sbHmKey4SSLSession.toString());
        }

        return isOK;
    }

	/**
	 * Is Socket Session context set ?
	 *
	 */
    private boolean isPeerHostSSLSession(String peerHost, int port) {

        // True only when an entry exists for this host and port.
        boolean isOK = true;
        // Compose a unique HashMap key:
        StringBuffer sbHmKey4SSLSession = new StringBuffer(peerHost);
        sbHmKey4SSLSession.append(":");
        sbHmKey4SSLSession.append(Integer.toString(port));

        SSLSession ssSession = null;
        synchronized (m_hmPeerHost4SSLSession) {
            if ((SSLSession)m_hmPeerHost4SSLSession.get(sbHmKey4SSLSession.toString()) !=
                null) {
                isOK = true;
            } else {
                isOK = false;
            }
        }

        return isOK;
    }

	/**
	 * Get a socket connected to the CCM - util for fetch
	 *
	 */
    private Socket getFetchSocket(String protocol, String ipAddr, int port)
            throws IOException, UnknownHostException {

        // Only "https" (in any case) gets TLS; every other protocol string gets a plain socket.
        Socket s = null;
		if (protocol.equalsIgnoreCase("https")) {
            SSLSocketFactory factory = (SSLSocketFactory)SSLSocketFactory.getDefault();

            SSLSocket sslSocket = null;
            sslSocket = (SSLSocket)factory.createSocket(ipAddr, port);
            SSLParameters sslParams = sslSocket.getSSLParameters();
            // With endpoint identification on, the handshake checks the server certificate against
            // ipAddr as given. When connecting by IP, the certificate must name that IP.
            sslParams.setEndpointIdentificationAlgorithm("HTTPS");
            sslSocket.setSSLParameters(sslParams);

            int iDefaultReceiveBufferSize = 65536;
            // Do not do this on NetApp OS:
            if (false == isNetAppOS()) {
	            sslSocket.setReceiveBufferSize(iDefaultReceiveBufferSize); 
            }

            // Reuse the known session of this peer, otherwise handshake and remember it:
            if (isPeerHostSSLSession(ipAddr, port)) {
                sslSocket.setEnableSessionCreation(true);
            } else {

                sslSocket.setEnableSessionCreation(true);
                // The first connection to a host and port handshakes here and records the session.
                // Later ones leave the handshake to the first read or write.
                sslSocket.startHandshake();
                setPeerHostSSLSession(ipAddr, port, sslSocket.getSession());

            } // else

            s = sslSocket;

	} else { // plain old http transfer

            // Binds to the core app's interface address; local port 0 lets the system pick a free
            // port.
            s = new Socket(ipAddr, port, InetUtil.getInterfaceAddresForCoreApp(), 0);

        	int iDefaultReceiveBufferSize = 65536;
        	// Do not do this on NetApp OS:
            if (false == isNetAppOS()) {
        	    s.setReceiveBufferSize(iDefaultReceiveBufferSize); 
            }
        }

        return s;
	}

	/**
	 * Close a fetch socket, ignoring close errors
	 *
	 */
	private void closeFetchSocket(Socket s) {
		if (s != null) {
			try {
				s.close();
			} catch (IOException se) {
				// nothing more to do
			}
		}
	}

	///////////////////////
	/**
	 * SSL Session context debug util 
	 *
	 */
	private void debugSSLinfo(SSLSocket sockSSL) {
		
       	String[] enabledSuites = sockSSL.getEnabledCipherSuites();
        for (int idxcs = 0, len = enabledSuites.length; idxcs < len; 
	        idxcs++) {
            traceDebug(m_iModID, "debugSSLinfo: enabled cipher suite='" +
	            enabledSuites[idxcs] + "'");
        } // end for idxcs

		SSLSession sslSession = sockSSL.getSession();
		String hexSession = BaseUtils.stringToHex(new String(sslSession.getId()));
        SSLSessionContext sslSessionContext = sslSession.getSessionContext();

		traceDebug(m_iModID, "debugSSLinfo: negotiated cipher suite='" +
			sslSession.getCipherSuite() + "'" +
			"\n\tsession ID='" + hexSession +
			"',\n\tpeer host='" + sslSession.getPeerHost() +
			"',\n\tsession context='" + sslSessionContext.toString() + "'");

	}
	///////////////////////


	/**
	 * Remote method activated by GCDP sender to provide connection, description data
     * which identifies each PDF to be send by the sender.  Unless the data product
     * is already in the buffer, the data is fetched over a socket by a FetchThread.
	 *
	 * @param		descTwoHa
	 * 				HostAddress array [GL info, optional transfer source]
	 *
	 * @param		descCA
	 * 				DataProductDesc [Data Product (PDF) info]
     *
	 * @param		lUniqueCookie
	 * 				unique cookie used as sequence number
	 
     * @return		rc, error return code
	 *
	 */
	public int sendCA(HostAddress [] descTwoHa,
               DataProductDesc descCA, long lUniqueCookie) throws RemoteException {

        // Get data from DataProductDesc object
        String sDataChannelName = descCA.getDataChannelName();
        int iQuorum = descCA.getQuorum();
        long lCA_ID = descCA.getCA_ID();
        String sDataProductFilename = descCA.getDataProductFilename();

        boolean isStoreAndForward = descCA.isStoreAndForward();
        long lFileSize = descCA.getFileSize();

		// descTwoHa must hold at least one element, since [0] is read both here and inside the try
		// blocks.
		if (ifEnabledDebug(m_iModID)) {
			traceDebug(m_iModID, "sendCA (GL IP addr=" + descTwoHa[0].getHostIPaddrString() +
				",sDataChanneName=" + sDataChannelName +
				",iQuorum=" + iQuorum +
				",sDataProductFilename=" + sDataProductFilename +
				" xfer port " + descTwoHa[0].getHostXferPort() +
				",lCA_ID=" + lCA_ID +
                ",isStoreAndForward=" + isStoreAndForward +
				",lUniqueCookie=" + lUniqueCookie +
				",lFileSize=" + lFileSize + ")");
		}

		int rc = -1;

		// Reject zero or negative file size:
		if (0 >= lFileSize) {
			rc = 6003; // log errors
			String stm = "sendCA: Zero or negative file size, lFileSize=" +
				lFileSize + ",rc=" + rc;
			traceError(m_iModID, stm);
			logError(m_iModID, stm);
			return rc;
		}

		InputStream dataInputStream = null;
		Socket dataSocket = null;

		String sLocalFile = null;

		String urlStr = null;

		try {
		try {
			String urlHost = null;
			int iPort = 0;
			String sTransferProtocol = null;

			// When getting two descriptors, the second one is the transfer source:
			if (2 == descTwoHa.length) {
				// Only an array of exactly two uses [1] as the fetch source and [0] as the reply
				// target. Any other length takes the single-descriptor path, using [0] only.
				urlHost = descTwoHa[1].getHostXferIPaddrString(); // we need urlHost Internet address
				iPort = descTwoHa[1].getHostXferPort(); // we need number of the port
				sTransferProtocol = descTwoHa[1].getHostXferProtocol(); // we need protocol
				setReplyAddress(lUniqueCookie, descTwoHa[0]); // reply to first GL box
				if (ifEnabledDebug(m_iModID)) {
                    traceDebug(m_iModID, "sendCA: on-the-fly reconfig: urlHost=" + urlHost +
						",iPort=" + iPort + ",urlProt=" + sTransferProtocol);
				}
			} else { // one element in the array
				// With no override, urlHost is always the CCM configuration IP in this branch.
				String urlHostOverride = null; // no override configured
				// The namespace "data_port" overrides the descriptor's port. A 0 from either falls
				// back below to the CCM transfer port.
				iPort = m_ns.getInteger("data_port", descTwoHa[0].getHostXferPort());
				sTransferProtocol = descTwoHa[0].getHostXferProtocol();
				// Fall back on the CCM configuration where nothing is given:
				urlHost = (urlHostOverride != null) ?
					urlHostOverride : getCCM_IP();

				iPort = (iPort != 0) ? // int is 0/0 - not "null"!
					iPort : getXferPort();

				sTransferProtocol = (sTransferProtocol != null) ?
					sTransferProtocol : getXferProtocol();

				// The reply address pairs the CCM config host and request protocol with the fetch
				// port, and keeps the descriptor's own port and protocol alongside.
				String replyToHost = urlHost;
				int replyToPort = iPort;
				String replyToProt = getCCMconfigReqProtocol(); // "http"/"https"

				// Arrange clientID in this case (if there is one):
				byte [] cID = descTwoHa[0].getHostXferClientID();

				// Set reply-reference address: host from CCMconfig service
				setReplyAddress(lUniqueCookie, new HostAddress(getCCMconfigInetAddress(), // reply host under CCMconfig 
						replyToPort, replyToProt, cID,
						InetAddress.getByName(urlHost), descTwoHa[0].getHostXferPort(),
						descTwoHa[0].getHostXferProtocol(), cID));

				if (descCA.isDataProductInBuffer()) {
					if (ifEnabledDebug(m_iModID)) {
						traceDebug(m_iModID, "sendCA: \"short\" assignment: no fetch required" +
							", host="+ urlHost +
							",reply-to: host=" + replyToHost +
							",port=" + replyToPort +
							",protocol=" + replyToProt);
					} // end if
				} else {
					if (ifEnabledDebug(m_iModID)) {
						traceDebug(m_iModID, "sendCA: normal assignment: fetch-from: host=" + urlHost +
							",port=" + iPort +
							",protocol=" + sTransferProtocol +
							",reply-to: host=" + replyToHost +
							",port=" + replyToPort +
							",protocol=" + replyToProt);
					} // end if
				} // end else

            } // end else

            // A "short" assignment needs no fetch:
            if (descCA.isDataProductInBuffer()) {
                // call backend with original provided descriptor (and user cookie):
                m_gcdpUpcalls.sendCA(descCA, lUniqueCookie);
                // A buffered product opens no socket; the back end's return value is not used and
                // rc is 0.
                rc = 0;
            } else { // else a normal fetch required

            // Construct a transfer URL from the file name, the host address and protocol:

            String urlFile = sDataProductFilename;
            String lclDir = getLocalWorkDir();
            if (ifEnabledDebug(m_iModID)) {
            	traceDebug(m_iModID, "sendCA: urlFile=" + urlFile + ",lclDir=" + lclDir);
            }
            
            urlStr = sTransferProtocol + "://" + urlHost +
				":" + iPort + "/" + urlFile;

            if (ifEnabledDebug(m_iModID)) {
                traceDebug(m_iModID, "sendCA: about to open stream socket connection to URL=" + urlStr);
            }

			try {
				dataSocket = getFetchSocket(sTransferProtocol, urlHost, iPort);
			} catch (IOException cre) {
				rc = 6001;
            	String stm = "sendCA: failed to open stream socket connection for URL=" + urlStr +
            		",rc=" + rc;
            	traceFailure(m_iModID, stm);
            	logFailure(m_iModID, stm);
				outputStackFailure(m_iModID, cre);
				throw new RemoteException(cre.getMessage()); // escape only ...
			} // end catch

            try {
            	dataInputStream = dataSocket.getInputStream();

            	DataInputStream dataDIS =
                    new DataInputStream(dataInputStream);

            	OutputStream osStream = dataSocket.getOutputStream();
            	PrintWriter pwOS = new PrintWriter(new OutputStreamWriter(osStream));

            	// Send HTTP GET
            	StringBuffer sbBuf = new StringBuffer();
            	// The request is HTTP/1.0 with bare "\n" line ends. The server therefore closes
            	// the connection after the body, and fetchDataProduct reads up to that end of
            	// stream.
            	sbBuf.append("GET "); 							// GET
            	sbBuf.append("/"); 								// /
            	sbBuf.append(urlFile);							// URL file/path
            	sbBuf.append(" "); 							// (blank)
            	sbBuf.append("HTTP");	// http
            	sbBuf.append("/");							    // /
            	sbBuf.append("1.0" + "\n" + "Host: " + urlHost);// 1.0\nHost: host
				if (iPort > 0)
                	sbBuf.append(":" + iPort);  				// :port
            	sbBuf.append("\n\n");							// \n\n (newline x2)

            	// Send request to Server
            	pwOS.print(sbBuf.toString());
            	// Without the flush, the request stays in the writer's buffer and the header read
            	// below waits.
            	pwOS.flush();

            	// Read the response header, keeping its status line
            	String line = null, stmStatus = null;
            	do {
            		// readLine takes single bytes from the raw socket stream, so the bytes after
            		// the blank line stay in dataInputStream for the fetch thread.
            		line = dataDIS.readLine();

            		// A connection closed before the blank line becomes an EOFException, handled
            		// as an I/O failure below.
            		if (line == null) {
                        throw new EOFException();
            		} else if (stmStatus == null) {
            			stmStatus = line;
            		}

            	} while (line.length() != 0 && line.charAt(0) != '\r' &&
            		line.charAt(0) != '\n');

            	// The second token of a status line such as "HTTP/1.0 200 OK" must be exactly
            	// "200"; any other code, other 2xx included, fails the request. A status line with
            	// a single token throws NoSuchElementException, which is not an IOException.
            	if (stmStatus != null) {
					StringTokenizer stTok = new StringTokenizer(stmStatus, " ");
					String sCmd = null, sRcs = null;
					sCmd = stTok.nextToken(); // protocol version
					sRcs = stTok.nextToken(); // Get the status reply code
					if (!sRcs.equals("200")) {
                       	rc = 6006;
						String stm = "sendCA: status returned for GET for URL=" + urlStr + ": '" +
							stmStatus + "'";
						traceFailure(m_iModID, stm);
						logFailure(m_iModID, stm);
						throw new RemoteException(stm);
					} else if (ifEnabledDebug(m_iModID)) {
						traceDebug(m_iModID, "sendCA: status returned for GET for URL=" + urlStr + ": '" +
							stmStatus + "'");
					}
            	}
            } catch (IOException urlCCMe) {
            	rc = 6002;
            	String stm = "sendCA: socket failed to open/connect for URL=" + urlStr +
            		",rc=" + rc;
            	traceFailure(m_iModID, stm);
            	logFailure(m_iModID, stm);
				outputStackFailure(m_iModID, urlCCMe);
				throw new RemoteException(urlCCMe.getMessage());
            }

			// Extract file name from the PDD base transfer URL
            StringTokenizer st = new StringTokenizer(urlFile, "/\\");
			// Keeps the last token split on '/' or '\', e.g. "dir\sub/a.pdf" gives "a.pdf". With
			// no token, workFile stays null and the name ends in "null".
			String workFile = null;
            while (st.hasMoreTokens()) {
                workFile = st.nextToken();
			}

			// Append last URl token to local path and have a name:
			sLocalFile = new String(lclDir+workFile);

			// call MCTP with original provided desc text (and user cookie):
			IDPOutputStream idpStream = m_gcdpUpcalls.sendCA(descCA, lUniqueCookie);

			// On success the fetch thread owns the socket and closes it. sendCA returns before any
			// body byte is copied, and the outcome reaches the back end through close(rc).
			if (null != idpStream) {
				// Start fetch thread on the already established connection:
				new FetchThread(this, descCA, idpStream, urlStr,
		            dataSocket, dataInputStream, sLocalFile, m_gcdpUpcalls, lUniqueCookie).start();
				rc = 0;
			} else {
				// The socket was not handed to a thread, so it is closed here.
				closeFetchSocket(dataSocket);
				rc = 6007;
				String stm = "sendCA: cannot transfer URL=" + urlStr +
					" to " + sLocalFile +
					",MCTP sendCA() returned null IDPOutputStream reference" +
					lFileSize + ",rc=" + rc;
				traceFailure(m_iModID, stm);
				logFailure(m_iModID, stm);
			}

          } // end else normal fetch required

		} catch (Exception e) {
			closeFetchSocket(dataSocket);
			rc = 6005;
            String stm = "sendCA: Unknown/unhandled exception processing URL=" + urlStr +
                ",rc=" + rc;
            traceFailure(m_iModID, stm);
            logFailure(m_iModID, stm);
			outputStackFailure(m_iModID, e);
			throw new RemoteException(e.getMessage());
		}
		} catch (Throwable t) {
			// failures are reported through the return code
			return rc;
		}

        return rc;

	}

    /**
     * Static, so the receiver is passed in explicitly. It reads the body on the connection sendCA
     * already opened and answered.
     */
    private static class FetchThread extends Thread {

		private long lFileSize = 0;
		private String urlStr = null;
		private Socket s = null;
		private InputStream iStream = null;
		private String sDataProductFilenameLocal = null;

		private String sDataChannelName = null;
		private long lCA_ID = 0;
		private IGCDP2BES m_gcdpUpcalls = null;
		private long lUniqueCookie = 0;

		private IDPOutputStream m_idpOStream = null;
		final GCDPReceiverApi receiverApi;

        public FetchThread(GCDPReceiverApi receiverApi, DataProductDesc descCA, IDPOutputStream idpStream, String urlStr,
                Socket s, InputStream iStream, String sDataProductFilenameLocal,
				IGCDP2BES m_gcdpUpcalls, long lUniqueCookie) {
			this.receiverApi = receiverApi;

			this.lFileSize = descCA.getFileSize();

			this.urlStr = urlStr;
			this.s = s;
			this.iStream = iStream;
			this.sDataProductFilenameLocal = sDataProductFilenameLocal;

			this.sDataChannelName = descCA.getDataChannelName();
			this.lCA_ID = descCA.getCA_ID();

			this.m_gcdpUpcalls = m_gcdpUpcalls;
			this.lUniqueCookie = lUniqueCookie;

			this.m_idpOStream = idpStream;

			super.setName("sendCA/FetchThread[" + urlStr + "]: ");

	    } // end FetchThread()

		public void run() {

			int rc = 0;
			long lStoredSize = 0;

			// Copy the socket stream into the back-end output stream:
			lStoredSize = receiverApi.fetchDataProduct(iStream, lFileSize, m_idpOStream);

			// lFileSize is always positive here, since sendCA rejects other sizes. Any shortfall
			// or excess, including one left by an I/O error during the copy, gives 6004; otherwise
			// close(rc) gets 0.
			if (lFileSize > 0 && lStoredSize != lFileSize) {
				rc = 6004;
				String stm = getName() + "failed to transfer URL=" + urlStr +
					" to " + sDataProductFilenameLocal +
					",file size arg=" + lFileSize +
					",file size actually written=" + lStoredSize +
					",rc=" + rc;
            	receiverApi.traceFailure(receiverApi.m_iModID, stm);
            	receiverApi.logFailure(receiverApi.m_iModID, stm);
			}

			// Notify back-end of the result:
			m_idpOStream.close(rc);

			// Clean-up (closing the socket)
			try {
				if (receiverApi.ifEnabledInfo(receiverApi.m_iModID)) {
					String stm = getName() + "About to close socket after fetch.";
					receiverApi.traceInfo(receiverApi.m_iModID, stm);
					receiverApi.logInfo(receiverApi.m_iModID, stm);
				}
				// s is never null, because the thread is started only after getFetchSocket
				// returned.
				s.close();
			} catch (IOException se) {
				// failed to close - warn, but go on
				String stm = getName() + "Error closing socket after fetch.";
				receiverApi.traceWarning(receiverApi.m_iModID, stm);
            	receiverApi.logWarning(receiverApi.m_iModID, stm);
			}

		} // end run()
		
	} // end private static class FetchThread


	/**
	 * Remote method activated by GCDP sender to compare locally confirmed CAs from its buffered history
     * list determining which CAs have been confirmed by the ConfirmCAqueue.  The CAs confirmed are 
     * deleted locally from the local history list.
	 *
	 * @param		hdGLhostDesc
	 * 				HostDescriptor [GL info]
	 *
	 * @param		sDataChannelName
	 * 				Data Channel Name string
	 *
	 * @param		lCA_ID
	 * 				long [Unique Content Announcement ID]
	 *
	 * @param		lUniqueCookie
	 * 				unique cookie used as sequence number
	 
     * @return		rc, error return code
	 *
	 */
	public int getCAReport(HostDescriptor hdGLhostDesc, String sDataChannelName,
								long lCA_ID, long lUniqueCookie) throws RemoteException {

		// A null hdGLhostDesc throws NullPointerException in this trace, before the back end is
		// called.
		traceDebug(m_iModID, "getCAReport (GL IP addr=" +
			hdGLhostDesc.getHostIPaddrString() + ",sDataChannelName=" + sDataChannelName +
			",lCA_ID=" + lCA_ID + ",lUniqueCookie=" + lUniqueCookie + ")");

		int rc = -1;

		try {
			rc = m_gcdpUpcalls.getCAReport(sDataChannelName, lCA_ID, lUniqueCookie);
		} catch (Exception e) {
			throw new RemoteException(e.getMessage());
		} // end catch

		return rc;
	}

	/**
	 * Remote method activated by GCDP sender to abort an in-progress CA content transmission and ultimately move its
	 * entry to the appropriate local buffer/queue which identifies it as not successfully transmitted.
	 *
	 * @param		hdGLhostDesc
	 * 				HostDescriptor [GL info]
	 *
	 * @param		sDataChannelName
	 * 				Data Channel Name string
	 *
	 * @param		lCA_ID
	 * 				long [Unique Content Announcement ID]
	 *
	 * @param		lUniqueCookie
	 * 				unique cookie used as sequence number
	 
     * @return		rc, error return code
	 *
	 */
	public int abortCA(HostDescriptor hdGLhostDesc, String sDataChannelName,
							long lCA_ID, long lUniqueCookie) throws RemoteException {

		int rc = -1;

		try {
			// Unlike the other entry points, the trace is inside the try, so a failure in it also
			// becomes a RemoteException.
			traceDebug(m_iModID, "abortCA (GL IP addr=" +
				hdGLhostDesc.getHostIPaddrString() + ",sDataChannelName=" + sDataChannelName +
				",lCA_ID=" + lCA_ID + ",lUniqueCookie=" + lUniqueCookie + ")");
			rc = m_gcdpUpcalls.abortCA(sDataChannelName, lCA_ID, lUniqueCookie);
		} catch (Exception e) {
			throw new RemoteException(e.getMessage());
		} // end catch

		return rc;
	}

	/**
	 * Remote method activated by GCDP sender to change the current multicast group configuration
	 * info on the fly - GL. 
	 *
	 * @param		hdGLhostDesc
	 * 				HostDescriptor [GL info]
     *
	 * @param		bConfigType
	 * 				byte [config type]
	 *
	 * @param		lUniqueCookie
	 * 				unique cookie used as sequence number
	 *
	 * @param		sDataChannelName
	 * 				String [DC]
	 *
	 * @param		hiMCTPGroupInfo
	 * 				GCDP based Inet Address object
     *
     * @return		rc, error return code
	 *
	 */
	public int setMcastGroupConfig(HostDescriptor hdGLhostDesc, 
                byte bConfigType, long lUniqueCookie,
                String sDataChannelName, HostInfo [] hiMCTPGroupInfo)
			throws RemoteException {

		traceDebug(m_iModID, "setMcastGroupConfig (GL IP addr=" +
			hdGLhostDesc.getHostIPaddrString() + ",bConfigType=" + bConfigType +
			",lUniqueCookie=" + lUniqueCookie + ",sDataChannelName=" + sDataChannelName + 
			",hiMCTPGroupInfo=" + hiMCTPGroupInfo + ")");

		int rc = -1;

		try {
			rc = m_gcdpUpcalls.setMcastGroupConfig(bConfigType, lUniqueCookie,
				sDataChannelName, hiMCTPGroupInfo);
		} catch (Exception e) {
			throw new RemoteException(e.getMessage());
		} // end catch

		return rc;
	}

	/**
	 * Remote method activated by GCDP sender to change the current global network segment configuration
	 * info on the fly - GL. 
	 *
	 * @param		hdGLhostDesc
	 * 				HostDescriptor [GL info]
     *
	 * @param		bConfigType
	 * 				byte [config type]
	 *
	 * @param		lUniqueCookie
	 * 				unique cookie used as sequence number
	 *
	 * @param		nsConfig
	 * 				NetSegmentConfig object
	 *
	 * @param		hiNetSegmentInfo
	 * 				GCDP based Inet Address object
     *
     * @return		rc, error return code
	 *
	 */
	public int setNetSegmentGroupConfig(HostDescriptor hdGLhostDesc, 
                byte bConfigType, long lUniqueCookie,
                NetSegmentConfig nsConfig, HostInfo [] hiNetSegmentInfo)
			throws RemoteException {

		traceDebug(m_iModID, "setNetSegmentGroupConfig (GL IP addr=" +
			hdGLhostDesc.getHostIPaddrString() + ",bConfigType=" + bConfigType +
			",lUniqueCookie=" + lUniqueCookie +
            ",nscConfig=" + nsConfig +
			",hiMCTPGroupInfo=" + hiNetSegmentInfo + ")");

		int rc = -1;

		try {
			rc = m_gcdpUpcalls.setNetSegmentGroupConfig(bConfigType, lUniqueCookie,
				nsConfig, hiNetSegmentInfo);
		} catch (Exception e) {
			throw new RemoteException(e.getMessage());
		} // end catch

		return rc;
	}

} // end GCDPReceiverApi class
