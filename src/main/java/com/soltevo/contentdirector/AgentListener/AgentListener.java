/*
 * Collects a node's status record (host name, CPU loads, hosted sites and their statuses, disk
 * partitions, NICs and their IP addresses) and publishes it to the AgentStorage singleton, using
 * AgentWork's string buffers as the staging area. The constructor copies AgentWork's vSite
 * properties into storage. Unless m_as.isNetAppOS() is true, it also opens a MulticastSocket,
 * optionally joining a group. run() then either receives comma-separated datagrams, feeding a
 * built-in dummy record on each timeout, through processAgentLoopbackPacket(), or polls
 * processNetAppPDI() every 5 seconds, which builds the same fields from fixed values and registry
 * properties. Both paths set a shared change flag, hand it to storage and clear it. The static
 * helpers forward all messages to one component logger.
 */
package com.soltevo.contentdirector.AgentListener;

import com.soltevo.contentdirector.Constants.ICmErrors;
import com.soltevo.contentdirector.Constants.ICmGlobals;
import com.soltevo.contentdirector.Interfaces.Common.IComponentLogger;
import com.soltevo.contentdirector.Logger.LogFactory;
import com.soltevo.contentdirector.Naming.NamespaceFactory;
import com.soltevo.contentdirector.Objects.Exceptions.GIGOException;
import com.soltevo.contentdirector.util.Base.BaseUtils;
import com.soltevo.contentdirector.util.Base.ByteUtils;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.StringTokenizer;

public class AgentListener extends Thread implements ICmGlobals{
    /**
     * Size of the single receive buffer m_buf; DatagramSocket.receive discards whatever part of a
     * longer datagram does not fit.
     */
    static final int MAX_DGRAM_LENGTH = 8192;
    private MulticastSocket m_dSocket;
    /**
     * Loop guard checked before each pass of either loop in run(); disContinue() clears it, and
     * the constructor does so on every setup failure.
     */
    private boolean m_bContinue = true;
    /**
     * One packet object is reused for every receive; it wraps m_buf, so the parser reads whatever
     * m_buf holds, whether received or copied from the dummy record.
     */
    private DatagramPacket m_packet;
	private byte[] m_buf;
    
    private static final int PROPCHECKPASSINTERVAL = 10;
    /**
     * Starts at the interval so the very first packet triggers a property file check: the values
     * 10, 20, 30… pass the modulo test at 339, so files are re-read on passes 1, 11, 21 and so on.
     */
    private int     m_iPropertiesCheckPassCount = PROPCHECKPASSINTERVAL;
    
    private AgentStorage m_as;
    private AgentWork m_aw;
    
    /**
     * Module ID passed to every trace and log call made by this class.
     */
    private int m_iModID = MOD_LISTENER;  // initialize it with something
    /**
     * Built by the constructor and traced again at the top of each loop pass in run().
     */
    private String m_ListenMsg = "Error: m_ListenMsg uninitialized";
    /**
     * Replaced, not changed in place, by setLastError(); the getters lock whichever Integer object
     * the field holds at that moment.
     */
    private Integer m_ILastError = new Integer(0);  //thread-safe error return
    private Integer m_IErrorCount = new Integer(0);  //thread-safe error count

	/**
	 * Record in the same comma layout a datagram carries; parsed in place of real data when
	 * receive() times out, and used to seed awMostRecentAgentData on the polling path.
	 */
	private String m_sDummyAgentData = null;

	/**
	 * Byte copy of the dummy record, copied into m_buf on a receive timeout.
	 */
	private byte [] m_bDummyAgentData = null;

   // Logger section
 
	static final int COMP_AGENTLISTENER             = 15;
   

	private static int       m_iComponentID = COMP_AGENTLISTENER;

   /**
    * Resolved once at class load; all the static trace/log/stack helpers below go through this
    * logger.
    */
   static private IComponentLogger m_Log = LogFactory.instance(LogFactory.getTimeout()).getComponentLog(m_iComponentID);

	static final int MOD_LISTENER       = 1;
	static final int MOD_WORK           = 2;
	static final int MOD_STORAGE        = 3;


   /**
    * Default.  No parameters as of yet
    */
   public AgentListener () {
    // Declared outside the try so the SocketException handler can report it; it is still 0 if
    // setup fails before the property is read.
    int port = 0;
    // The thread name prefixes every message this class emits.
    setName(BaseUtils.getComponentName(m_iComponentID));
    
    try {

    // getLocalHost() can throw UnknownHostException, handled below; the host name becomes the
    // first field of the dummy record.
    String dummyEntry = InetAddress.getLocalHost().getHostName();
    String behavior = "1" ;
    String nodeType = "15";
    String vsite = "1,file:/";
    String vsiteStatus = "online";
    String partition = "1,c0t0d0s0" ;
    String partitionFreespace = "504190";
    String nic = "1,hme0";
    String numIP = "1";
    String ipAddr = "203.0.113.122";
    
    // As processAgentLoopbackPacket() parses this record, the fields are: host name, CPU count "1"
    // with one load "15", site count "1" with one URL/status pair, partition count "1" with one
    // name/free-space pair, and NIC count "1" with name, IP count "1" and one address.
    m_sDummyAgentData = dummyEntry + "," + behavior + "," + nodeType 
 		+ "," + vsite + "," + vsiteStatus
 		+ "," + partition  + "," + partitionFreespace
 		+ "," + nic + "," + numIP 
 		+ "," + ipAddr;
	
	// getBytes() uses the platform default charset, matching the new String(byte[]) decode in the
	// parser.
	m_bDummyAgentData = m_sDummyAgentData.getBytes();

	m_buf = new byte[MAX_DGRAM_LENGTH];
	
        // AgentWork reads the properties files; its getters supply everything copied into storage
        // just below.
        m_aw = new AgentWork();
    
        //  A convenient up-and-running model for work and storage objects
        m_as = AgentStorage.getInstance();
           
        // Storage must hold the properties, type, proxy type and node name before isNetAppOS() and
        // setVSiteInfo() are consulted.
        m_as.setVSiteProperties     (m_aw.getVSiteProperties());
        m_as.setManualVSitePropFileName      (m_aw.getManualVSitePropFileName());
        m_as.setManualVSiteProperties      (m_aw.getManualVSiteProperties());
        m_as.setType                (m_aw.getVSitePropFileType());
        m_as.setProxyType           (m_aw.getProxyType());
        m_as.setNodeName			(m_aw.getNodeName());
    
    	// Only this branch needs the properties and a socket; on the other branch only the status
    	// message is set and m_dSocket stays null.
    	if (false == m_as.isNetAppOS()){
			// Both checks below throw an IOException that the IOException handler at the end of
			// this constructor catches, so the failure is logged twice: once here and once with
			// the file name and stack trace.
			if (m_as.getVSiteProperties().isEmpty()) {
				setLastError( ICmErrors.EAL_PROPFILENOTFOUND );
				String msg = getName()+": Danger, Will Robinson!  vSite properties"
					+ " file either not found or contains incomplete"
					+ " data, cannot continue. RC="+getLastError();
				logFailure(m_iModID,msg);
				disContinue();
				throw new IOException(msg);
			}
			// A false result means the properties were found but could not be turned into vSite
			// info.
			if (false == m_as.setVSiteInfo()){
		    	setLastError( ICmErrors.EAL_PROPFILEDATABOGUS );
				String msg = getName()+": Dive, dive!  High Bogon flux count (garbage data) in" 
					+ " vSite properties file, cannot continue. RC="+getLastError();
				logFailure(m_iModID,msg);
				disContinue();
				throw new IOException(msg);
			}
		 
			// Default port 7529; a non-numeric value throws NumberFormatException, which none of
			// the handlers below catch, so it leaves the constructor.
			port = Integer.parseInt( m_aw.m_ns.getProperty( "agent_port", Integer.toString(7529,10)));
			
			String mcastAddr = m_aw.m_ns.getProperty( "TEST_AGENTMCASTADDR" );
			String ucastAddr = m_aw.m_ns.getProperty( "AGENT_UCASTADDR" );
		     
			// With a unicast address the packet is created already addressed, but receive()
			// replaces the packet's address and port with the sender's.
			if (null != ucastAddr ){
				InetAddress ia = InetAddress.getByName(ucastAddr);
				m_packet = new DatagramPacket(m_buf, m_buf.length, ia, port);
			}
			else {
				m_packet = new DatagramPacket(m_buf, m_buf.length);
			}
			
			// Binds the port on all local interfaces; without a group join only datagrams sent
			// directly to this port arrive.
			m_dSocket = new MulticastSocket(port);
			// Default 20000 ms; when it expires receive() throws SocketTimeoutException, an
			// InterruptedIOException, which run() treats as "no data".
			int soTimeoutMillisec = Integer.parseInt(
				m_aw.m_ns.getProperty( "al_so_timeout", Integer.toString(20000,10) ));
			m_dSocket.setSoTimeout(soTimeoutMillisec);

			if (null != mcastAddr) {
				// The dotted address string is converted to bytes and then to an InetAddress
				// before joining.
				InetAddress group = ByteUtils.bytesToInetAddress(ByteUtils.ipStringToBytes(mcastAddr));
				m_dSocket.joinGroup(group);
				m_ListenMsg = new String(getName()+": Listening for anything on Mcast address("
					+ mcastAddr +")...port: " +port);
				traceDebug(m_iModID,m_ListenMsg);
			} else {
				m_ListenMsg = new String(getName()+": Listening for anything on loopback address(127.0.0.1)...port: "
					+ port);
                traceDebug(m_iModID,m_ListenMsg);
			}
    	} else {
    		// No socket on this branch; run() polls processNetAppPDI() instead of receiving.
    		m_ListenMsg = new String(getName()+": Polling NetCache Registry periodically");
    		traceDebug(m_iModID,m_ListenMsg);
    	}
    }  
    catch (UnknownHostException e) {
        // UnknownHostException and SocketException are subclasses of IOException, so these
        // handlers must precede the IOException one; each ends with disContinue() so run()
        // performs no passes.
        String msg = getName()+": Don't know about loopback address, thread will not start...";
		traceFailure(m_iModID,msg);
		logFailure(m_iModID,msg);

        disContinue();
    } catch (SocketException e) {
		String msg = getName()+": Cannot get socket for port: "+port+", thread will not start...";
        traceFailure(m_iModID,msg);
		logFailure(m_iModID,msg);
		
        disContinue();
    } catch (IOException e) {
        //  Capture as much object state as we can.  Try to survive even with no alarm
        String vsitePropName = null;
        // m_aw is still null if the exception came before AgentWork was created, such as from
        // getLocalHost().
        if (null != m_aw) 
            vsitePropName = m_aw.getVSitePropFileName();
        if (null == vsitePropName) {
            vsitePropName = "(null)";
        }
		String msg = getName()+" :Properties file " + vsitePropName  
            + " could not be loaded or contains bogus data, thread will not start....";

        logFailure(m_iModID,msg);
		outputStackFailure(m_iModID,e);
		
        disContinue();
    }
   }
    
    /**
    * Receive agent datagrams (or poll the NetCache registry on NetApp OS)
    * and update AgentStorage with the results.
    */
    public void run() {
    	
    	// iRC receives each pass's return code; only nonzero codes reach setLastError().
    	int iRC = 0, iRetryWait = 1;
    	
    	// The mode is chosen once; the thread never switches between receiving and polling.
    	if (false == m_as.isNetAppOS()){
			while (m_bContinue) {
		    try {
                traceDebug(m_iModID,m_ListenMsg);
                    			
                traceDebug(m_iModID,getName()+": Receiving, pkt buflen("+m_buf.length+") on port "+m_dSocket.getLocalPort());
              
                //  Reset buffer, otherwise a short datagram leaves old data in the buffer
                Arrays.fill(m_buf, (byte) 0);
                // receive() shrinks the packet length to the size of each datagram; without this
                // reset a 40-byte datagram would cap every later receive at 40 bytes.
                m_packet.setLength(m_buf.length); // reset length so we can receive again
                
                Object o = null;
				boolean bReceived = true;
				try {
					// Blocks until a datagram arrives or the socket timeout expires.
					m_dSocket.receive(m_packet);
        
					InetAddress address = m_packet.getAddress();
					
					// The whole buffer is decoded, not just getLength() bytes; trim() strips the
					// zero bytes left by Arrays.fill, which is why the buffer is cleared before
					// each receive.
					String strData = new String (m_packet.getData()).trim(); //chomp white space
				
					traceDebug(m_iModID,"Rcvd pkt("+m_packet.getLength()+"),str("+strData.length()+") from " + 
							   address.getHostAddress() + ":\n " + strData);
				}
            	catch (InterruptedIOException  exTimeout ){
            		// no datagram in time: process the dummy agent data instead
            		bReceived = false;
            		// The buffer was just zeroed, so after the copy it holds exactly the dummy
            		// record followed by zeros; the packet keeps its previous address, or none.
            		System.arraycopy(m_bDummyAgentData, 0, m_buf, 0, m_bDummyAgentData.length);
            		String msg = getName()+": socket receive timed out after 30 secs.  Continuing.";
            		traceWarning(m_iModID,msg);
            	}

				// Runs for real and dummy data alike, so storage is refreshed even when no agent
				// sends anything.
				iRC = processAgentLoopbackPacket();
			   			
				if (0 != iRC) {
					setLastError(iRC);
				}
            	// After a timeout the thread waits another 5 s, so with the 20000 ms default a
            	// silent network yields one dummy pass about every 25 s.
            	if (bReceived == false)
            		Thread.sleep(5*1000);
            
    		} catch (IOException e) {
				String msg = getName()+": couldn't get I/O for the connection to loopback address.";
				traceFailure(m_iModID,msg);
        		logFailure(m_iModID,msg);
    		} catch (Exception e) {
    			String msg = getName()+": Exception '"+e+"' processing Agent loopback data.";
				traceFailure(m_iModID,msg);
        		logFailure(m_iModID,msg);
    		}   	  
		}  //while
  
		// Reached only after disContinue(); the socket is closed once the loop exits.
		if (m_dSocket != null) 
        	m_dSocket.close();
			
    	} else {
            //  Seed the agent data with the dummy entry before polling starts
    	    m_aw.awMostRecentAgentData.replace(0, m_aw.awMostRecentAgentData.length(), m_sDummyAgentData);
    	    m_as.setVSiteInfo("0");
            // One poll every 5 s; a pass that throws skips the sleep and starts the next poll at
            // once.
            while (m_bContinue) {
    	        try {
    	            traceDebug(m_iModID,m_ListenMsg);
    	            
    	            iRC = processNetAppPDI();
    	            
    	            if (0 != iRC) {
    	            	setLastError(iRC);
    	            }
    	            Thread.sleep(5*1000);
    	    	} catch (Exception e) {
    	    		String msg = 
                        getName()+": Exception '"+e+"' processing NetApp OS Platform-Dependent Information.";
    	    		traceFailure(m_iModID,msg);
                    logFailure(m_iModID,msg);
    	    	}
           }
    	}
    }
    
    /**
    * Disable continuous transport socket loop.
    */
    public void disContinue() {
        // Only clears the flag; a pass already running finishes its receive timeout and any 5 s
        // sleep before the loop exits.
        m_bContinue = false;
    }
    
    /**
    *     @return error code corresponding to last error (0, if none)
    */
    public int getLastError(){
        // Locks the Integer currently held; setLastError() takes the same locks.
        synchronized (m_ILastError) {
            return m_ILastError.intValue();
        }
    }
    
    /**
    *     @return count of errors since startup. (0, if none)
    */
    public int getErrorCount(){
        synchronized (m_IErrorCount) {
            return m_IErrorCount.intValue();
        }
    }
    
    /**
    *     save int error code  into m_ILastError
    */
    private void setLastError(int iError) {
        // Locks are taken in the order last-error then count; the count grows by one on every
        // call, including the constructor's setup failures. For example, three failed passes give
        // a count of 3 and the last code.
        synchronized (m_ILastError) {
        synchronized (m_IErrorCount) {
            m_ILastError = new Integer(iError);
            m_IErrorCount = new Integer(m_IErrorCount.intValue() + 1);
        }
        }
    }
    
    /**
    * Parse the current agent datagram and update AgentStorage.
    *
    * @return 0 on success, otherwise an error code
    */
    private int processAgentLoopbackPacket() {
        // Don't process packet if this instance is not the proxy
    	if (m_aw.isProxyType()) return 0;
         	 
		int iReturnCode = 0;  
        
        String strData = 
            new String(m_packet.getData()).trim(); //chomp leading/trailing white space
        
        // Null when no datagram has ever arrived and the packet was created without an address,
        // which is why the host address is read conditionally below.
        InetAddress inetaddrNode = m_packet.getAddress();
		
        // StringTokenizer skips empty fields, so "a,,b" yields two tokens and every later
        // count-driven field shifts left.
        StringTokenizer st = new StringTokenizer(strData, ",");
        
        if (null == st) {
			traceWarning( m_iModID, getName()+": found no data to parse" );
		    return ICmErrors.EAL_NODATATOPARSE;  
        }
        
        String strRemoteNodeInfo = "";
        if (null != inetaddrNode)
            strRemoteNodeInfo = inetaddrNode.getHostAddress();
        traceDebug(m_iModID,"Data rcvd from BES("+ strRemoteNodeInfo+"): pkt("+
            m_packet.getLength()+"),str("+strData.length()+"),tokens("+st.countTokens()+")");
            
        //  Periodically search for changes to our property file of virtual sites.
        //  i.e., an operator's activities.  
        boolean bVSiteAdminChanged = false;

        // Post-increment: the current value is tested, then raised.
        if ( (m_iPropertiesCheckPassCount++ % PROPCHECKPASSINTERVAL) == 0 ) {
            // A true result means new properties were read; they are pushed to storage, and the
            // flag forces setVSiteInfo() further down.
            if ( true == m_aw.readVSitePropertiesFile() ) {
                m_as.setVSiteProperties(m_aw.getVSiteProperties());
                bVSiteAdminChanged = true;
            }
            if ( true == m_aw.readManualVSitePropertiesFile()) {
                m_as.setManualVSiteProperties(m_aw.getManualVSiteProperties());
                bVSiteAdminChanged = true;
            }    
        } 
			    
        // Strip any trailing comma the data provider sends us.
        String strAgentData = strData.trim();  
          // Removes only one trailing comma: "h,1,15," becomes "h,1,15", while "h,1,15,," keeps
          // one comma.
          String strAgentDataStripped =
              strAgentData.substring(0,(strAgentData.endsWith(",")? strAgentData.length()-1: strAgentData.length()));
            m_aw.awMostRecentAgentData.replace(0, m_aw.awMostRecentAgentData.length(), strAgentDataStripped);
        
        // This call is outside the try below; on an all-blank buffer it throws
        // NoSuchElementException, which only run()'s generic handler catches, so no error code is
        // recorded.
        String strTemp = st.nextToken();
        strTemp = strTemp.trim();
        String strHostName = strTemp;
        
        // Host changes are staged in AgentWork and published only when the change flag is set.
        if (!m_as.getHostName().equals(strTemp) ) {
            m_aw.awHostName.replace(0, m_aw.awHostName.length(),strTemp);
            m_aw.awbChangedSinceLastUpdate = true;
        }
        
        // Returning here leaves storage untouched for this pass, although AgentWork already holds
        // the new host name and record.
        if (false == st.hasMoreElements()) {
        	  traceWarning(m_iModID,getName()+": found no CPU data to parse");
        		return ICmErrors.EAL_NOCPUDATA ;
        }
        
        try {
    	    strTemp = st.nextToken();
        
    	    strTemp = strTemp.trim();
    	    String strCPUcount = strTemp;

			// The buffer begins with the CPU count and each load is appended: count "2" with loads
			// 40 and 60 gives "2,40,60".
			m_aw.awCPUloadPercents.replace( 0, m_aw.awCPUloadPercents.length(), strTemp );
    	    
            int [] iNumCPUs = null;
            try {
        		traceDebug(m_iModID,"BES: "+strHostName+
            			" #CPUs: "+strTemp+" %util: ");
                int iCPUs = Integer.parseInt(strTemp);
                // The array never exceeds the tokens left, yet the count alone decides how many
                // tokens are taken as loads; a negative count throws NegativeArraySizeException,
                // reported as EAL_UNKNOWNEXCEPTION.
                iNumCPUs = new int[Math.min(iCPUs, st.countTokens())];
        		for (int c=0; (c<iCPUs) && st.hasMoreElements(); c++) {
					strTemp = st.nextToken();
					strTemp = strTemp.trim();
		    		iNumCPUs[c] = Integer.parseInt(strTemp);
					m_aw.awCPUloadPercents.append(","+strTemp);
		    		traceDebug(m_iModID,"["+c+"] "+ iNumCPUs[c]+
						((c==(iCPUs-1))? "\n" : ", "));
    			}
            }
            catch (NumberFormatException nfe){
                traceError(m_iModID,getName()+": (no. of CPUs) NumberFormatException, data='"+strCPUcount+"'");
    			return ICmErrors.EAL_NUMFORMATEXCEPTION ;
    		}
		
    		if (false == st.hasMoreElements()) {
    			traceWarning(m_iModID,getName()+": found no virtual site data to parse");
    			return ICmErrors.EAL_NOVSITEDATA ;
    		}
    		strTemp = st.nextToken();
    		strTemp = strTemp.trim();
			// Same layout: site count, then URL/status pairs appended, e.g. "1,file:/,online".
			m_aw.awHostedSitesAndStatuses.replace( 0, m_aw.awHostedSitesAndStatuses.length(), strTemp );
            int iNumVSites = 0;
			boolean bSiteOffline = false;
            try {
        		traceDebug(m_iModID,"#Hosted Sites: "+strTemp);
                iNumVSites = Integer.parseInt(strTemp);
                
        		for (int s=0; (s<iNumVSites) && st.hasMoreElements(); s++) {
    		    	strTemp = st.nextToken();
               	    String strVSite = strTemp.trim();
    		    	// This second read is not guarded; a count promising more pairs than remain
    		    	// ends in NoSuchElementException and EAL_UNKNOWNEXCEPTION.
    		    	strTemp = st.nextToken(); //other item in pair is the site status
    		    	strTemp = strTemp.trim();
  					
					// Each pair overwrites the flag, so the value tested at 433 comes from the
					// last pair.
					bSiteOffline = m_aw.checkVSiteStatusInURL(strVSite, strTemp);

					m_aw.awHostedSitesAndStatuses.append("," + strVSite + "," + strTemp );
        		    
					traceDebug(m_iModID,"Hosted Site #"+s+" URL: "+strVSite+" status: "+
						strTemp);
                }
           
            }
            catch (NumberFormatException nfe){
                traceError(m_iModID,getName()+": (no. of Hosted Sites) NumberFormatException, data='"+strTemp+"'");
    			return ICmErrors.EAL_NUMFORMATEXCEPTION ;
    		}
			if (!m_aw.awHostedSitesAndStatuses.equals(m_as.getHostedSitesAndStatuses())) {
				m_aw.awbChangedSinceLastUpdate = true;
			}
			// Storage rebuilds its vSite info only when a site reported offline or a properties
			// file was re-read this pass.
			if (true == bSiteOffline || true == bVSiteAdminChanged) {
                m_as.setVSiteInfo();
			}
    		if (false == st.hasMoreElements()) {
    			traceWarning(m_iModID,getName()+": found no disk/partition data to parse");
    			return ICmErrors.EAL_NODISKDATA ;
    		}
    		strTemp = st.nextToken();
    		strTemp = strTemp.trim();
			// Partition count followed by name/free-KB pairs, e.g. "1,c0t0d0s0,504190".
			m_aw.awDiskFreeSpaces.replace( 0, m_aw.awDiskFreeSpaces.length(), strTemp );
            
    		int iNumPartns = 0;
    		try {
            		traceDebug(m_iModID,"#disk partitions : "+strTemp);
    		iNumPartns = Integer.parseInt(strTemp);  
    		String strPartition    ;
    		for (int p=0; (p<iNumPartns) && st.hasMoreElements(); p++) {
		    strTemp = st.nextToken();
                strTemp = strTemp.trim();
                strPartition = strTemp;  
                strTemp = st.nextToken(); //other item in pair is the free space in KB
                strTemp = strTemp.trim();

				m_aw.awDiskFreeSpaces.append("," + strPartition + "," + strTemp );

                traceDebug(m_iModID,"Partition #"+p+" name: "+strPartition+" free KB: "+
                    strTemp);
    		}
        }
        catch (NumberFormatException nfe){
            traceError(m_iModID,getName()+": (no. of Disk partitions) NumberFormatException, data='"+strTemp+"'");
    		return ICmErrors.EAL_NUMFORMATEXCEPTION ;
    	}
    		
    	if (false == st.hasMoreElements()) {
    		traceWarning(m_iModID,getName()+": found no NIC data to parse");
    		return ICmErrors.EAL_NONICDATA ;
    	}
    	strTemp = st.nextToken();
    	strTemp = strTemp.trim();
		
		// NIC field: count, then per NIC its name, its IP count and that many addresses, e.g.
		// "1,hme0,2,addrA,addrB".
		m_aw.awNICinfos.replace( 0, m_aw.awNICinfos.length(), strTemp );
    	
    	int iNumNICs = 0;
    	try {
        		traceDebug(m_iModID,"#NICs : "+strTemp);
    	    iNumNICs = Integer.parseInt(strTemp);
    	    String strNICname = "";
    	    String strIP = "";
    	    for (int n=0; (n<iNumNICs) && st.hasMoreElements(); n++) {
	    	    strTemp = st.nextToken();
    		    strNICname = strTemp.trim();

				m_aw.awNICinfos.append( "," + strNICname );

	    		traceDebug(m_iModID,"NIC #"+n+" i/f name: "+strNICname);
	    		
				strTemp = st.nextToken();
	    		strTemp = strTemp.trim();
	    		int iNumAddrsThisNIC = 0;

				m_aw.awNICinfos.append( "," + strTemp );
	    		
	    		try {
	        		traceDebug(m_iModID,"#IPs this NIC : "+strTemp);
	    		    // A bad per-NIC count returns from the whole method, skipping every storage
	    		    // update below.
	    		    iNumAddrsThisNIC = Integer.parseInt(strTemp);
	    		    for (int a=0; (a<iNumAddrsThisNIC) && st.hasMoreElements(); a++) {
    			    	strTemp = st.nextToken();
    				    strIP = strTemp.trim();

						m_aw.awNICinfos.append( "," + strIP );

    				    traceDebug(m_iModID,"NIC #"+n+" IP addr #"+a+ " "+strIP);
				    }
	        	}
	        	catch (NumberFormatException nfe){
	            	traceError(m_iModID,getName()+": (no. IPs for NIC #"+n+") NumberFormatException, data='"+
	            		strTemp+"'");
			    	return ICmErrors.EAL_NUMFORMATEXCEPTION ;
	        	}
    	    }
			if (!m_aw.awNICinfos.equals(m_as.getNICinfos())) {
				m_aw.awbChangedSinceLastUpdate = true;
			}
    	}
        catch (NumberFormatException nfe){
            traceError(m_iModID,getName()+": (no. of NICs) NumberFormatException, data='"+strTemp+"'");
    		return ICmErrors.EAL_NUMFORMATEXCEPTION ;
    	}
		
		// Host, sites and NICs reach storage only when something was marked changed this pass or
		// left marked by the previous steps.
		if (true == m_aw.awbChangedSinceLastUpdate) {
	        m_as.setHostName(m_aw.awHostName.toString());
			m_as.setHostedSitesAndStatuses(m_aw.awHostedSitesAndStatuses.toString());
			m_as.setNICinfos(m_aw.awNICinfos.toString());
		}
        
        //  Save properties file changes made by operators
        if (true == m_aw.areVSitePropsChangedSinceLastUpdate()){
        	m_aw.awbChangedSinceLastUpdate = true;
        }

		//  Volatile counters are stored on every pass, changed or not.
		{
			m_as.setCPUloadPercents( m_aw.awCPUloadPercents.toString() );
			m_as.setDiskFreeSpaces( m_aw.awDiskFreeSpaces.toString() );	
		}
		
    	 { //final storage setters
	 
        	// The trailing-comma-stripped record is stored on every successful pass.
        	m_as.setMostRecentAgentData( m_aw.awMostRecentAgentData.toString() );

        	//  TODO try to relegate this logic to AgentStorage?
        	m_as.setMostRecentListenerData(m_aw.awbChangedSinceLastUpdate);
        	
        	// Cleared only after storage has seen it, so each pass reports changes found since the
        	// last publish.
        	if (true == m_aw.awbChangedSinceLastUpdate) {
        	    m_aw.awbChangedSinceLastUpdate = false;
        	}
        	
        	// The check and the clear run together under the AgentWork class lock, so no other
        	// code locking on it sees the flag between them.
        	synchronized (AgentWork.class){
        		if (m_aw.areVSitePropsChangedSinceLastUpdate()){
					m_as.setVSiteProperties(m_aw.getVSiteProperties());
					m_aw.clearVSitePropsChangedFlag();
				}
           	}
       	 }
         //  Debug
         traceDebug(m_iModID,"storage is ready?: " + m_as.isReady() ); 
         traceDebug(m_iModID,"data:        "+m_as.getMostRecentAgentData() );
         traceDebug(m_iModID,"host:        "+m_as.getHostName() );
         traceDebug(m_iModID,"CPU:         "+m_as.getCPUloadPercents()   ); 
         traceDebug(m_iModID,"sites/stat:  "+m_as.getHostedSitesAndStatuses() ); 
		traceDebug(m_iModID,"partn/free:  "+ m_as.getDiskFreeSpaces() );
		traceDebug(m_iModID,"NICs/IPs:    "+m_as.getNICinfos() ); 
		
       	traceDebug(m_iModID,"vSites/aliases Properties (accessible storage):\n"+
            m_as.getVSiteProperties().toString());
         if ( getErrorCount() > 0) {
            traceWarning(m_iModID,getName()+": Error count: "+getErrorCount()+", last error: "
                +getLastError()); 
         }
    	} 
    	catch (GIGOException exGigo) {
    		iReturnCode = ICmErrors.EAL_GIGOEXCEPTION ;
    		String msg = getName()+": GIGO Exception processing loopback packet:\n\t" + exGigo;
        	traceFailure(m_iModID,msg);
        	logFailure(m_iModID,msg);
    	} catch (Exception e) {
    		iReturnCode = ICmErrors.EAL_UNKNOWNEXCEPTION ;
    		String msg = getName()+": Invalid data packet:'"+strData+"'" +
    				"exception: " + e;
        	traceFailure(m_iModID,msg);
        	logFailure(m_iModID,msg);
        	outputStackFailure(m_iModID,e);
		}
		catch (Throwable t) {
		}
        st = null;
        strData = null;
        
		return iReturnCode;
    }
    
    
     /**
     * Strips separator commas from number strings read from the NetCache
     * registry, e.g. cache capacity and locked cache content.
     */
    private String handleUnpredictableNumberStringFormat(String unknownStringVal) {
        // Null and empty inputs both map to "0", so Long.parseLong() in the caller gets a number.
        if (null == unknownStringVal) return "0";
        int iSize = unknownStringVal.length();
        if (0 == iSize) return "0";

        // clean off any commas and reconstruct
        StringTokenizer stUnpredictableNumberStringFormat 
        	= new StringTokenizer(unknownStringVal, ",");
        int iTokenCount = stUnpredictableNumberStringFormat.countTokens();
        
        // A value with no commas is returned unchanged, including any spaces.
        if (1 == iTokenCount) return unknownStringVal;
        
        // The pieces are joined without separators: "1,234,567" gives three tokens and returns
        // "1234567".
        if (1 < iTokenCount) {
            StringBuffer sbClean = new StringBuffer(iSize);
            int i = 0;
            while ((i<iTokenCount) && stUnpredictableNumberStringFormat.hasMoreTokens()){
                sbClean.append(stUnpredictableNumberStringFormat.nextToken());
                i++;
            }
            return sbClean.toString();
        }
        
        // Reached when the value consists only of commas, e.g. ",,", which has zero tokens.
        return "0" ;
     }

	/**
	 * Builds the same five fields a datagram would carry, from the node name, fixed counts,
	 * registry properties and the local host address, then publishes them by the same rules as
	 * processAgentLoopbackPacket().
	 */
	private int processNetAppPDI() {
    	int iReturnCode = 0;  
    	
         
		try {
            String strTemp = m_aw.getNodeName();
			if (!m_as.getHostName().equals(strTemp) ) {
				 m_aw.awHostName.replace(0, m_aw.awHostName.length(),strTemp);
			    m_aw.awbChangedSinceLastUpdate = true;
			}
			
			// One CPU with a fixed load of "25", so the CPU field is "1,25".
			String strCPUnum = "1";
    	    
			m_aw.awCPUloadPercents.replace( 0, m_aw.awCPUloadPercents.length(), strCPUnum );
    	    
            int [] iNumCPUs = null;
            try {
        		traceDebug(m_iModID,"NetCache: "+strTemp+
            			" #CPUs: "+strCPUnum+" %util: ");
                int iCPUs = Integer.parseInt(strCPUnum);
                iNumCPUs = new int[iCPUs];
        		for (int c=0; (c<iCPUs); c++) {
					strCPUnum = "25";
		    		iNumCPUs[c] = Integer.parseInt(strCPUnum);

					m_aw.awCPUloadPercents.append(","+strCPUnum);
		    		traceDebug(m_iModID,"["+c+"] "+ iNumCPUs[c]+
						((c==(iCPUs-1))? "\n" : ", "));
    			}
            }
            catch (NumberFormatException nfe){
                traceError(m_iModID,getName()+": (no. of CPUs) NumberFormatException, data='"+strCPUnum+"'");
    			return ICmErrors.EAL_NUMFORMATEXCEPTION ;
    		}
		
    	    // The site field is just the count "0".
    	    String strVSite = "0";
    	    
			m_aw.awHostedSitesAndStatuses.replace( 0, m_aw.awHostedSitesAndStatuses.length(), strVSite );
    		
    	    String strPartn = "1";
    	    
			m_aw.awDiskFreeSpaces.replace( 0, m_aw.awDiskFreeSpaces.length(), strPartn );
            
    		int iNumPartns = 0;
    		try {
            		traceDebug(m_iModID,"#disk partitions : "+strPartn);
    		iNumPartns = Integer.parseInt(strPartn);  
    		String strPartition    ;
    		for (int p=0; (p<iNumPartns); p++) {
		    	strPartition = "unknownPartnName";
			// A non-numeric registry value throws NumberFormatException, caught below as
			// EAL_NUMFORMATEXCEPTION.
			long lcapacity = Long.parseLong(
					handleUnpredictableNumberStringFormat(m_aw.m_ns.getProperty(
				19,
				"options.ncinfo.cache_capacity", "0")));
                //  capacity is reported in 4KB blocks
                lcapacity *= (4*1024);
		    	// The multiplication is done in long: 1,000,000 blocks × 4096 is 4,096,000,000
		    	// bytes, beyond the int range; 1000 blocks give "1,unknownPartnName,4096000".
		    	String strPartnFreeSpace = Long.toString(lcapacity, 10);  //free space in Bytes

				m_aw.awDiskFreeSpaces.append("," + strPartition + "," + strPartnFreeSpace );

                traceDebug(m_iModID,"Partition #"+p+" name: "+strPartition+" free Bytes: "+
                    strPartnFreeSpace);
    		}
        }
        catch (NumberFormatException nfe){
            traceError(m_iModID,getName()+": (no. of Disk partitions) NumberFormatException, data='"+strPartn+"'");
    		return ICmErrors.EAL_NUMFORMATEXCEPTION ;
    	}
    		
    	// One NIC named "hme0" with one address, giving "1,hme0,1,<local address>".
    	String strNICnum = "1";

    	
		m_aw.awNICinfos.replace( 0, m_aw.awNICinfos.length(), strNICnum );
    	
    	int iNumNICs = 0;
    	try {
        		traceDebug(m_iModID,"#NICs : "+strNICnum);
    	    iNumNICs = Integer.parseInt(strNICnum);
    	    String strNICname = "";
    	    String strIP = "";
    	    for (int n=0; (n<iNumNICs); n++) {
	    	    strNICnum = "hme" + n;
    		    strNICname = strNICnum.trim();

				m_aw.awNICinfos.append( "," + strNICname );

	    		traceDebug(m_iModID,"NIC #"+n+" i/f name: "+strNICname);
	    		
	    		int iNumAddrsThisNIC = 0;
	    		strNICnum = "1";

				m_aw.awNICinfos.append( "," + strNICnum );
	    		
	    		try {
	        		traceDebug(m_iModID,"#IPs this NIC : "+strNICnum);
	    		    iNumAddrsThisNIC = Integer.parseInt(strNICnum);
	    		    for (int a=0; (a<iNumAddrsThisNIC); a++) {
                        // getLocalHost() can throw UnknownHostException, which ends the pass as
                        // EAL_UNKNOWNEXCEPTION.
                        InetAddress addr = InetAddress.getLocalHost();
                            // Get IP Address
    			    	strNICnum = addr.getHostAddress();
                        strNICnum = strNICnum.trim();
    				    strIP = strNICnum.trim();

						m_aw.awNICinfos.append( "," + strIP );

    				    traceDebug(m_iModID,"NIC #"+n+" IP addr #"+a+ " "+strIP);
				    }
	        	}
	        	catch (NumberFormatException nfe){
	            	traceError(m_iModID,getName()+": (no. IPs for NIC #"+n+") NumberFormatException, data='"+
	            		strNICnum+"'");
			    	return ICmErrors.EAL_NUMFORMATEXCEPTION ;
	        	}
    	    }
			if (!m_aw.awNICinfos.equals(m_as.getNICinfos())) {
				m_aw.awbChangedSinceLastUpdate = true;
			}
    	}
        catch (NumberFormatException nfe){
            traceError(m_iModID,getName()+": (no. of NICs) NumberFormatException, data='"+strNICnum+"'");
    		return ICmErrors.EAL_NUMFORMATEXCEPTION ;
    	}
		
		if (true == m_aw.awbChangedSinceLastUpdate) {
	        m_as.setHostName(m_aw.awHostName.toString());
			m_as.setHostedSitesAndStatuses(m_aw.awHostedSitesAndStatuses.toString());
			m_as.setNICinfos(m_aw.awNICinfos.toString());
		}
        
        //  Save properties file changes made by operators
        if (true == m_aw.areVSitePropsChangedSinceLastUpdate()){
        	m_aw.awbChangedSinceLastUpdate = true;
        }

		//  Volatile counters are stored on every pass, changed or not.
		{
			m_as.setCPUloadPercents( m_aw.awCPUloadPercents.toString() );
			m_as.setDiskFreeSpaces( m_aw.awDiskFreeSpaces.toString() );	
		}
		
    	 { //final storage setters

			//  Rebuild the agent data string from the synthesized fields
			{
				// Field order matches a datagram: host, CPU, sites, disks, NICs, e.g.
				// "node,1,25,0,1,unknownPartnName,4096000,1,hme0,1,addr".
				m_aw.awMostRecentAgentData.replace( 0, m_aw.awMostRecentAgentData.length(), m_aw.awHostName.toString() );
				m_aw.awMostRecentAgentData.append( "," + m_aw.awCPUloadPercents.toString() );
				m_aw.awMostRecentAgentData.append( "," + m_aw.awHostedSitesAndStatuses.toString() );
				m_aw.awMostRecentAgentData.append( "," + m_aw.awDiskFreeSpaces.toString() );
				m_aw.awMostRecentAgentData.append( "," + m_aw.awNICinfos.toString() );

				m_as.setMostRecentAgentData( m_aw.awMostRecentAgentData.toString() );
			}

    		// A changed locked-content value sets the change flag as well.
    		strTemp = 
    			handleUnpredictableNumberStringFormat(m_aw.m_ns.getProperty(
					19,
					"status.ncstats.cache_entry.locked_content", "0"));
    		if (!m_as.getCacheLockedContent().equals(strTemp) ) {
    			m_aw.awbChangedSinceLastUpdate = true;
    		}
    	
    		m_aw.setCacheLockedContent(strTemp);
            m_as.setCacheLockedContent(m_aw.getCacheLockedContent());
            // Default "3132"; copied to AgentWork and storage on every pass.
            strTemp = m_aw.m_ns.getProperty( 19,
                    "options.netcache.admin.ports", new Integer(3132).toString());
            m_aw.setCacheAdminPort(strTemp);
            m_as.setCacheAdminPort(m_aw.getCacheAdminPort());
        
        	//  TODO try to relegate this logic to AgentStorage?
        	m_as.setMostRecentListenerData(m_aw.awbChangedSinceLastUpdate);
        	
        	if (true == m_aw.awbChangedSinceLastUpdate) {
        	    m_aw.awbChangedSinceLastUpdate = false;
        	}
        	
        	synchronized (AgentWork.class){
        		if (m_aw.areVSitePropsChangedSinceLastUpdate()){
					m_as.setVSiteProperties(m_aw.getVSiteProperties());
					m_aw.clearVSitePropsChangedFlag();
				}
           	}
       	 }
         //  Debug
         traceDebug(m_iModID,"storage is ready?:   " + m_as.isReady() ); 
         traceDebug(m_iModID,"data:                "+m_as.getMostRecentAgentData() );
         traceDebug(m_iModID,"nodeType:            "+m_as.getNodeType() );
         traceDebug(m_iModID,"host:                "+m_as.getHostName() );
         traceDebug(m_iModID,"CPU:                 "+m_as.getCPUloadPercents()   ); 
         traceDebug(m_iModID,"sites/stat:          "+m_as.getHostedSitesAndStatuses() ); 
		traceDebug(m_iModID,"partn/free:          "+ m_as.getDiskFreeSpaces() );
		traceDebug(m_iModID,"NICs/IPs:            "+m_as.getNICinfos() ); 
    	
        traceDebug(m_iModID,"cache locked content: "+m_as.getCacheLockedContent()); 

         if ( getErrorCount() > 0) {
            traceWarning(m_iModID,getName()+": Error count: "+getErrorCount()+", last error: "
                +getLastError()); 
         }
    	} 
    	catch (GIGOException exGigo) {
    		iReturnCode = ICmErrors.EAL_GIGOEXCEPTION ;
    		String msg = getName()+": processNetAppPDI: GIGO Exception:\n\t" + exGigo;
        	traceFailure(m_iModID,msg);
        	logFailure(m_iModID,msg);
    	} catch (Exception e) {
    		iReturnCode = ICmErrors.EAL_UNKNOWNEXCEPTION ;
    		String msg = getName()+": processNetAppPDI: unknown exception: " + e;
        	traceFailure(m_iModID,msg);
        	logFailure(m_iModID,msg);
            outputStackFailure(m_iModID,e);
		}
		catch (Throwable t) {
		}
        
        return iReturnCode;
	}
    
	/**
    * Java application mainline here:  Create instance and invoke standalone
    * run().
    *
    */
    public static void main (String[] args) throws IOException {
       
       //  Registry stuff should either bomb-out with an exception or find
       //  a current registry in the system. 
       NamespaceFactory.getNamespace();

       // run() executes on the calling thread; main creates no new thread, and the namespace is
       // set up first so the constructor can read properties.
       new AgentListener().run();
    }

/*
*---------------------------------------------------------------------------
* The following static functions do nothing more than format the parameters
* for the lower-level logging routines.
*---------------------------------------------------------------------------
*/

   static public void traceFailure( int iModule, String strMessage )
   {
      // Levels used across these helpers: 0 failure, 1 error, 2 warning, 3 special, 4 info, 5
      // debug; every message carries m_iComponentID.
      doTrace( 0, m_iComponentID, iModule, strMessage );
   }

   static public void traceError( int iModule, String strMessage )
   {
      doTrace( 1, m_iComponentID, iModule, strMessage );
   }

   static public void traceWarning( int iModule, String strMessage )
   {
      doTrace( 2, m_iComponentID, iModule, strMessage );
   }

   static public void traceSpecial( int iModule, String strMessage )
   {
      doTrace( 3, m_iComponentID, iModule, strMessage );
   }

   static public void traceInfo( int iModule, String strMessage )
   {
      doTrace( 4, m_iComponentID, iModule, strMessage );
   }

   static public void traceDebug( int iModule, String strMessage )
   {
      doTrace( 5, m_iComponentID, iModule, strMessage );
   }

   static public void logFailure( int iModule, String strMessage )
   {
      doLog( 0, m_iComponentID, iModule, strMessage );
   }

   static public void logError( int iModule, String strMessage )
   {
      doTrace( 1, m_iComponentID, iModule, strMessage );
   }

   static public void logWarning( int iModule, String strMessage )
   {
      doLog( 2, m_iComponentID, iModule, strMessage );
   }

   static public void logSpecial( int iModule, String strMessage )
   {
      doTrace( 3, m_iComponentID, iModule, strMessage );
   }

   static public void logInfo( int iModule, String strMessage )
   {
      doLog( 4, m_iComponentID, iModule, strMessage );
   }

   static public void logDebug( int iModule, String strMessage )
   {
      doLog( 5, m_iComponentID, iModule, strMessage );
   }

   static public void outputStackFailure( int iModule, Throwable t )
   {
      doStackTrace( 0, m_iComponentID, iModule, t );
   }

   static public void outputStackError( int iModule, Throwable t )
   {
      doStackTrace( 1, m_iComponentID, iModule, t );
   }

   static public void outputStackWarning( int iModule, Throwable t )
   {
      doStackTrace( 2, m_iComponentID, iModule, t );
   }

   static public void outputStackSpecial( int iModule, Throwable t )
   {
      doStackTrace( 3, m_iComponentID, iModule, t );
   }

   static public void outputStackInfo( int iModule, Throwable t )
   {
      doStackTrace( 4, m_iComponentID, iModule, t );
   }

   static public void outputStackDebug( int iModule, Throwable t )
   {
      doStackTrace( 5, m_iComponentID, iModule, t );
   }

   // Forward to the component logger; logger failures go to stderr.
   static protected void doTrace( int iStatus, int iComponent,
                                  int iModule, String strMessage )
   {
      try
      {
         // Logger exceptions are printed to stderr and not rethrown, so a logging problem cannot
         // break the receive or polling loop.
         m_Log.traceMessage(iStatus, iComponent, iModule, strMessage);
      }
      catch (Exception e)
      {
         System.err.println(e);
      }
   }

   static protected void doLog( int iStatus, int iComponent,
                                  int iModule, String strMessage )
   {
      try
      {
         m_Log.logMessage(iStatus, iComponent, iModule, strMessage);
      }
      catch (Exception e)
      {
         System.err.println(e);
      }
   }

   static protected void doStackTrace( int iStatus, int iComponent,
                                  int iModule, Throwable exThrowable )
   {
      try
      {
         m_Log.outputStackTrace(iStatus, iComponent, iModule, exThrowable);
      }
      catch (Exception e)
      {
         System.err.println(e);
      }
   }
   
}
