package com.soltevo.contentdirector.Transport.MCTP.Management;

import com.soltevo.contentdirector.BackEndServer.CDAControl;
import com.soltevo.contentdirector.Constants.ICmErrors;
import com.soltevo.contentdirector.Constants.IConstantsCommon;
import com.soltevo.contentdirector.Interfaces.BackEnd.IBES2GCDP;
import com.soltevo.contentdirector.Interfaces.BackEnd.IDPOutputStream;
import com.soltevo.contentdirector.Interfaces.BackEnd.IGCDP2BES;
import com.soltevo.contentdirector.Naming.RegIntegerItem;
import com.soltevo.contentdirector.Naming.RegJaf;
import com.soltevo.contentdirector.Naming.RegNotifyInterface;
import com.soltevo.contentdirector.Naming.RegStringItem;
import com.soltevo.contentdirector.Objects.Common.DataProductDesc;
import com.soltevo.contentdirector.Objects.Common.HostAddress;
import com.soltevo.contentdirector.Objects.Common.HostCAReport;
import com.soltevo.contentdirector.Objects.Common.HostDescriptor;
import com.soltevo.contentdirector.Objects.Common.HostInfo;
import com.soltevo.contentdirector.Objects.Common.NetSegmentConfig;
import com.soltevo.contentdirector.Objects.Common.Progress;
import com.soltevo.contentdirector.Transport.GCDP.GCDPReceiver.BES2GCDP;
import com.soltevo.contentdirector.Transport.MCTP.Config;
import com.soltevo.contentdirector.Transport.MCTP.DataProduct.GLDataProduct;
import com.soltevo.contentdirector.Transport.MCTP.IMctpConstants;
import com.soltevo.contentdirector.Transport.MCTP.Mctp;
import com.soltevo.contentdirector.Transport.MCTP.Transport.Channel;
import com.soltevo.contentdirector.Transport.MCTP.Transport.Client;
import com.soltevo.contentdirector.Transport.MCTP.Transport.ClientID;
import com.soltevo.contentdirector.Transport.MCTP.Transport.Group;
import com.soltevo.contentdirector.Transport.MCTP.Transport.GroupList;
import com.soltevo.contentdirector.Transport.MCTP.Utils.MCTPUtils;
import com.soltevo.contentdirector.Transport.MCTP.Utils.Trace;
import com.soltevo.contentdirector.util.Base.BaseUtils;

import java.io.File;
import java.io.RandomAccessFile;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.util.HashMap;
import java.util.Iterator;
import java.util.StringTokenizer;

public class GroupLeader implements IGCDP2BES, IConstantsCommon, ICmErrors, IMctpConstants, RegNotifyInterface {

	// Constants 
	static final byte SET_MCAST_GROUP_NEW = 3;	// group reset adding all members given 
	static final byte SET_MCAST_GROUP_ADD = 1;	// group add members 
	static final byte SET_MCAST_GROUP_REMOVE= 2;	// delete group or delete members 
	static final String NETSEGMENT_DATACHANNEL_NAME = "All BES in NetSegment";
	static final int BUF_SIZE = 10000;
	static final int IP_LENGTH = 4;
	static final int IP_ADDRESS_STRING_LENGTH = 16;
	static final int MILLISEC_IN_ONE_HOUR = 3600000;
	static final String NEWLINE = "\r\n";

	// Control data members
	boolean m_bSupportGCDP = Config.getBoolean("support_gcdp", true);
	boolean m_failedNetSegReport = false;
	static ControlChannel m_controlChannel;	// control channel
	
	// External interface handles
	static IBES2GCDP m_GCDPHandle = null;
	static NetSegmentConfig m_nscConfig;
	
	// singleton instance
	static GroupLeader m_GroupLeaderInstance;
	
    private long t_fileSize;
    private String t_fileName;
    private String t_fileExt;
	private HostDescriptor m_glHostDesc = null;	
	boolean m_StopNetSeqmentAlive = false;
	Thread m_netSegmentAliveThread = null;
	
	private static long m_glStartTime = 0;

    public void registryNotify(RegJaf regJaf) {
        // These are all restart events
        if (regJaf.m_regoption.equals("ccm_ip")
            || regJaf.m_regoption.equals("data_product_xfer_protocol")
            || regJaf.m_regoption.equals("data_port")) {
            // A change to any of these settings restarts the leader: the segment ID is cleared,
            // the GCDP handle is dropped, the config is rebuilt, and monitoring restarts without
            // an alive report before the net segment is reported again.
            Mctp.setNetSegmentID(0);
            this.reset();
            this.createNetSetConfig();
            this.startGroupLeader(IMctpConstants.MONITORING_TIMEINTERVAL, false);
            try {
                this.getNetSegmentGroupConfig(0);
            } catch (Exception e) {
                if (Trace.ifEnabled(5, 17)) {
                    Trace.trace(5, 17, "Cannot send report.");
                    Trace.printStackTrace(5, 17, e);
                }
            }
        }
    }


    /**
     * Taking the leader role sets this host's client as the leader of the control channel and
     * records the start time reported by getStartTime.
     */
    private GroupLeader() {
		m_glStartTime = System.currentTimeMillis();
		m_controlChannel = Mctp.getControlChannel();
		m_controlChannel.setLeader(Channel.getMyClient());
        Trace.userLog(8034, 6, 7);
	}

	
    /**
     * Only the ccm_ip registration is cancelled here; data_port and the transfer protocol
     * registrations made in makeGroupLeader stay in place.
     */
    public static synchronized void destroyInstance() {
        RegStringItem.getInstance("ccm_ip", null).deregNotify(m_GroupLeaderInstance);
        m_GroupLeaderInstance = null;
        Trace.userLog(8033, 6, 7);
    }

    /**
     * Creates the singleton once and registers it for the settings that trigger a restart. The
     * data_port item is looked up with a default of 8443 for HTTPS and 8080 otherwise.
     */
    public static synchronized GroupLeader makeGroupLeader() {
        if (m_GroupLeaderInstance != null) {
            return m_GroupLeaderInstance;
        } else {
            m_GroupLeaderInstance = new GroupLeader();
            RegStringItem.getInstance("ccm_ip", null).regNotify(m_GroupLeaderInstance);
            String protocol =
                RegStringItem.getInstance("data_product_xfer_protocol", "http").get();
            int port = protocol.equalsIgnoreCase("HTTPS") ? 8443 : 8080;
            RegIntegerItem.getInstance("data_port", port).regNotify(m_GroupLeaderInstance);
            RegStringItem.getInstance("data_product_xfer_protocol", null).regNotify(m_GroupLeaderInstance);
        }
        return m_GroupLeaderInstance;
    }

	public static GroupLeader getInstance() {	
		return m_GroupLeaderInstance;
	}
	
	public static long getStartTime() { 
		return ((getInstance() == null) ? 0 : m_glStartTime);	
	}
	
	public void startGroupLeader(long interval) {
		startGroupLeader(interval,true);
	}
	
	public void startGroupLeader(long interval, boolean sendReport){
				
		// The GCDP receiver is loaded by reflection, so a missing class or method only turns off
		// GCDP support and does not stop the leader from starting.
		if(m_bSupportGCDP && m_GCDPHandle == null) {
			try{ 
				Class c = Class.forName( "com.soltevo.contentdirector.Transport.GCDP.GCDPReceiver.BES2GCDP" ); 
				Class paramC[] = new Class[1]; 
				Class [] iFaces = this.getClass().getInterfaces(); 
				// getHandle is looked up using the parameter type IGCDP2BES found among this
				// class's interfaces; if that interface were not found, the parameter type would
				// be null and the lookup would fail into the catch block.
				if (iFaces != null) { 
					for (int i = 0; i < iFaces.length; i++) { 
						if(iFaces[i].getName().equals("com.soltevo.contentdirector.Interfaces.BackEnd.IGCDP2BES" )) { 
							paramC[0] = iFaces[i]; 
							break; 
						}
					}
	
	
					Method getHandle = c.getMethod("getBES2GCDP", paramC); 
					Object [] args = new Object[1]; 
					args[0] = this; 
					m_GCDPHandle = (IBES2GCDP)getHandle.invoke(null, args); 
				}else { 
					if(Trace.ifEnabled(0, 17)) {
						Trace.trace(0, 17,"Cannot set GCDP handle");
					}
					m_GCDPHandle = null;
					m_bSupportGCDP = false;
				} 
			} catch(Exception e) { 
				if(Trace.ifEnabled(5, 17)) {
					Trace.trace(5, 17, "Cannot support GCDP. Either class not found or no such method getBES2GCDP()"); 
					Trace.printStackTrace(5, 17, e);
				}
				m_bSupportGCDP = false; 
			} 
		}
		// Monitoring is started only for a positive interval; zero or a negative value leaves the
		// control channel's monitoring untouched, which is how callers skip it.
		if(interval > 0) { 
			m_controlChannel.startNetworkSegmentMonitoring(interval);
		}
		
		if(sendReport) { 
			sendNetSeqmentAlive();
		}
	}	
	
	/**
	 * Shutdown order matters: monitoring and the report thread are stopped, then the alive loop,
	 * then the handle is reset before the instance is released.
	 */
	public static synchronized void stop() {
		if(m_GroupLeaderInstance != null) {
			if(Trace.ifEnabled(5, 17)) {
				Trace.trace(5, 17, "GroupLeader stopping()");
			}
			m_controlChannel.stopNetworkSegmentMonitoring();
			m_controlChannel.stopNetSegmentReportThread();
			
			m_GroupLeaderInstance.stopNetSegmentAlive();
			reset();
			destroyInstance();
		}
	}

	/** 
	 * Collects the agent config info for the given signal
	 * 
	 */
	public void configRequestForGL(char signal) {
		StringBuffer buf = new StringBuffer();
		Mctp.getAgentConfigInfo( signal, buf );

		buf.toString().getBytes();
	}

	/** 
	 * getNetSegmentGroupConfig()
	 * 
	 * invoked by Content Director thru GC2BES interface
	 * Report a list of all Hosts in the local network segments
	 * 
	 * @param cookie
	 * @returns 
	 * @throws Exception
	 */
	public synchronized int getNetSegmentGroupConfig(final long cookie) throws Exception {

		if ( (m_GCDPHandle != null) && (m_bSupportGCDP) ) {
			if(Trace.ifEnabled(4, 17)) {
				Trace.trace(4, 17, ">>>>> getNetSegmentGroupConfig"+"(Cookie="+cookie+")");
			}
			new Thread(CDAControl.getCDAThreadGroup(), new Runnable() {
				public void run() { 
					// Every worker thread checks the singleton first, so work that was queued
					// before stop() does nothing once the instance is destroyed.
					if (m_GroupLeaderInstance == null) 
						return;
					
					// The notify step runs while holding the control channel monitor, which wait()
					// requires; wait() releases the monitor so member replies can be processed and
					// can then wake this thread.
					synchronized(m_controlChannel) {
						
						// A fresh round of config requests is sent only when the last one is older
						// than the freshness limit; otherwise the cached member list is reported
						// at once without waiting.
						if( ( System.currentTimeMillis() - m_controlChannel.getLastConfigRequestTime() ) > IMctpConstants.NET_SEG_FRESHNESS_TIME_LIMIT ) { // sent config request to the entire group and wait for their replies
							m_controlChannel.promptConfigRequest();	// send out config request to all group members
							try {
								// Nothing here bounds the wait, so this thread blocks until the
								// control channel is notified or the thread is interrupted; an
								// interrupt still goes on to send the report.
								m_controlChannel.wait();	// wait for some of the members to report before calling notifyNetSegmentReport() 
							}
							catch(InterruptedException ie) { 
								if(Trace.ifEnabled(4, 17)) {
									Trace.trace(4, 17, "caught interrupted exception in getNetSegmnetGroupConfig");
								}
							}
						}
						notifyNetSegmentReport(cookie);
					}
					
				}
			},"getNetSegmentGroupConfig").start();	
			
			// The report is sent on a separate thread, so 0 only means that the request was
			// accepted, not that CCM received the report.
			return 0; 
		}
		else {
			if(Trace.ifEnabled(1, 17)) {
				Trace.trace(1, 17, "getNetSegmnetGroupConfig: no GDCP handle. can not continue");
			}
            Trace.userLog(8031, 3, 3);
			return 0; 
		}

	}
	
	/**
	 * setNetSegmentGroupConfig()
	 * 
	 * invoked by Content Director thru GC2BES interface to 
	 * set the BES to the appropriate network identity.
	 * 
	 * @param type
	 * @param cookie
	 * @param nsc
	 * @param group
	 * @return
	 * @throws Exception
	 */
	public int setNetSegmentGroupConfig(byte type, long cookie, NetSegmentConfig nsc, HostInfo[] group) throws Exception {
		// perform any actions caused by configuration request
		if (nsc == null)
			throw new Exception("NetSegmentConfig is "+nsc);
		
		// The incoming config replaces the stored one, so later keep alive and net segment reports
		// use the keep alive time and segment ID that CCM sent.
		m_nscConfig = nsc;
		return setNetSegmentGroupConfig(type, cookie, nsc.m_iNetSegmentID, group, nsc.m_iKeepAliveTime);
	}

	private int setNetSegmentGroupConfig(byte type, long cookie, int netSegmentID, HostInfo[] group, int keepAliveTime) 
		throws Exception {

		if(Trace.ifEnabled(4, 17)) {
			StringBuffer buf = new StringBuffer(">>>>> setNetSegmentConfig"+"(Cookie="+cookie+", Type="+type+", Name="+netSegmentID + " keep alive time " + keepAliveTime + ", "+"Group=");
			if(group != null) {
				for(int i=0; i < group.length; i++) {
					if(group[i] != null) { 
						buf.append("\r\n"+group[i].toString());
					}
				}
			}
			
			Trace.trace(4, 17, buf.toString()+")");
		}
		
		//set local network segment ID
		if(Mctp.getNetSegmentID() != netSegmentID) {
			if(Trace.ifEnabled(5, 17)) {
				Trace.trace(5, 17, "changing net segment ID to"+netSegmentID);
			}
			Mctp.setNetSegmentID(netSegmentID);
		} 
		
		// set local keep alive time
		if (Mctp.getKeepAliveTimeInterval() != keepAliveTime) {
			if(Trace.ifEnabled(5, 17)) {
				Trace.trace(5, 17, "changing keep Alive time to" + keepAliveTime);
			}
			Mctp.setKeepAliveTimeInterval(keepAliveTime);
		}
						
		ProcessNewMemberList(group);

		return 0;
	}

	public synchronized int getMcastGroupConfig(long cookie, String dataChannelName) throws Exception {

		if(Trace.ifEnabled(4, 17)) {
			Trace.trace(4, 17, ">>>>> getMcastGroupConfig "+"(Cookie="+cookie+", DataChannel= "+dataChannelName+")");
		}
		
		DataChannel dc = DataChannel.findDataChannel(dataChannelName);
		
		if(dc == null) 
			return 8002;
		else
			return sendMcastGroupReportToCCM(dc, cookie, 0 );
		
}

	public synchronized int setMcastGroupConfig(byte type, long cookie, String dataChannelName, HostInfo[] group) throws Exception {
	    final int count;
		final HostInfo[] groupCopy;
		int retVal = 0;

		if(Trace.ifEnabled(4, 17)) {
			StringBuffer buf = new StringBuffer(">>>>> setMcastGroupConfig "+"(Type="+ type+", Cookie="+cookie+", DataChannel="+dataChannelName+", "+"Group=");
			for(int i=0; (group != null) && (i < group.length); i++) {
				buf.append(group[i].toString()+"\r\n");
			}			
			Trace.trace(4, 17, buf.toString());
		}

		// While the last net segment report to CCM has failed, the report is sent again and this
		// call sleeps for the registration timeout before it changes the group. Because the method
		// is synchronized, the lock is held for the whole sleep.
		if(m_failedNetSegReport == true) { // if control channel can not talk to ccm 
			try{
				if(Trace.ifEnabled(4, 17)) {
					Trace.trace(4, 17, "failed netseg report is true. sleeping for" +
					IMctpConstants.TIMEOUT_CHANNEL_REGISTRATION );
				}
				notifyNetSegmentReport(0);
				Thread.sleep(IMctpConstants.TIMEOUT_CHANNEL_REGISTRATION);
			}
			catch(InterruptedException ie) { 
				if(Trace.ifEnabled(1, 17)) {
					Trace.trace(1, 17, "InterruptedException in NotifyNetSegment report"+ie);
				}
			}
		}

	    // A missing group counts as zero members; for a REMOVE request, zero means the whole data
	    // channel is removed and not just some of its members.
	    count = (group != null) ? group.length : 0;
		groupCopy = group;

		final DataChannel dc = DataChannel.findDataChannel(dataChannelName);
		// ADD and REMOVE need an existing channel and return 8002 without one; NEW creates the
		// channel, so for NEW a missing channel is expected.
		if(dc == null && (type == SET_MCAST_GROUP_ADD || type == SET_MCAST_GROUP_REMOVE))
			return 8002;
		
	    final int t = type;
	    final long c = cookie;
	    final String dcn = dataChannelName;
	    
		Thread sc = new Thread(CDAControl.getCDAThreadGroup(), new Runnable(){
				public void run() { 
					if (m_GroupLeaderInstance == null) 
						return;
					
					// create internal group list object from member list 
					GroupList gl = createGroupList(groupCopy);	
					int retVal = 0;
					switch(t) {
						case SET_MCAST_GROUP_NEW:
							retVal = setNewGroupConfig(dcn, gl, false, c);
							break;
							
						case SET_MCAST_GROUP_ADD:
							// add specified members to the group
							dc.addClients(gl);
							break;
							
						case SET_MCAST_GROUP_REMOVE:
							if (count == 0) {
								// count == 0 means delete group, so delete group
								retVal = dc.remove();
							} 
							else {
								// remove specified members from group specified
								dc.removeClients(gl);
							}
							break;
								
						default:
					        if(Trace.ifEnabled(1, 17)) {
					        	Trace.trace(1, 17, "setMcastGroupConfig() -- Unknown type "+t);
					        }
							retVal = 15;
					}
					sendMcastGroupReportToCCM(dcn, c, retVal);
				}
		});
		sc.setName("setMcastGroupConfig");
		sc.start();	
		// The group change happens on a separate thread, so this value is always 0; the real
		// result reaches CCM only through the report sent by that thread.
		return retVal;
	}

	/**
	 * send CA with minimal information
	 * 
	 */
	public IDPOutputStream sendCA(DataProductDesc dpd, long cookie) 
		throws Exception {
		
		// An empty or null channel name sends the content assignment to every net segment member,
		// creating that channel from the control channel's full group the first time it is used.
		String dataChannelName = dpd.getDataChannelName();
		if(dataChannelName == null || dataChannelName.length() == 0 ) { 
			//send it to all 
			dataChannelName = NETSEGMENT_DATACHANNEL_NAME;
			String dcName = dataChannelName;
			if(Trace.ifEnabled(4, 17)) {
				Trace.trace(4, 17, ">>>>> sendCA: " +  "all NetSegment members " + dcName);
			}
			
			if(DataChannel.findDataChannel(dcName) == null) { 
				Group defaultGroup = new Group("default data channel");
				GroupList gl = m_controlChannel.getGroupListFull();
				defaultGroup.addList(gl);
				setNewGroupConfig(dcName, defaultGroup, true, 0);
			}
		}

		if(Trace.ifEnabled(4, 17)) {
			Trace.trace(4, 17, ">>>>> sendCA(DataChannel="+dataChannelName+", Id="+dpd.getCA_ID()+", File="+dpd.getDataProductFilename()+", Size= "+dpd.getFileSize()+", S&F="+dpd.isStoreAndForward());
		}

		DataChannel dc = DataChannel.findDataChannel(dataChannelName);
		
		if(dc == null) 
			return null;
		
		GLDataProduct glDp = null;
		glDp = new GLDataProduct(dc, dpd, cookie);	
		
		new Thread(CDAControl.getCDAThreadGroup(), (Runnable)glDp, "GLDP::"+dpd.getCA_ID()).start();

		return glDp;
	}
	
	/**
	 * This test helper streams the file to the product in 10000 byte chunks and closes it with 0
	 * on success and 1 on any error; it always returns -1.
	 */
	private int sendCA(final IDPOutputStream dp, long id, final String fileName ) throws Exception {

		if(Trace.ifEnabled(4, 17)) {
			Trace.trace(4, 17, ">>>>>sendCA"+"(Product= "+dp+", Id="+id+", File="+fileName+")");
		}
		
		Thread sc = new Thread(CDAControl.getCDAThreadGroup(), new Runnable(){
			public void run() { 
				if (m_GroupLeaderInstance == null) 
					return;
				
				if(fileName != null) {
					try{
						RandomAccessFile raf = new RandomAccessFile(fileName, "r");
						byte[] buffer = new byte[BUF_SIZE];
						int read = 0;
						// read() returns -1 at end of file, which ends the loop; only positive
						// counts are written.
						while(read >= 0) {
							read = raf.read(buffer, 0, buffer.length);
							if(Trace.ifEnabled(5, 17)) {
								Trace.trace(5, 17, "writing "+read+"bytes to data product"+dp);
							}
							if(read > 0) {
								dp.write(buffer, 0, read);
							}
						}
						if(Trace.ifEnabled(5, 17)) {
							Trace.trace(5, 17, "finished writing to data product"+dp);
						}
						dp.close(0);
						raf.close();
					}
					catch(Exception e) { 
						if(Trace.ifEnabled(1, 17)) {
							Trace.trace(1, 17, "Exception in test sendCA()");
						}
						dp.close(1);
					}
				}
				else { 
					if(Trace.ifEnabled(4, 17)) {
						Trace.trace(4, 17, "cannot start test. file name is null");
					}
				}
			}
		});
		sc.setName("sendCA");
		sc.start();
		
		return -1;
	}
	
	/**
	 * abortCA()
	 * 
	 * @param dataChannel
	 * @param id
	 * @param cookie
	 * @return
	 * @throws Exception
	 */
	public synchronized int abortCA(String dataChannelName, long id, long cookie) throws Exception {
		try {
			if(Trace.ifEnabled(4, 17)) {
				Trace.trace(4, 17, ">>>>>abortCA(channelName="+dataChannelName+", Id="+id+", Cookie="+cookie+")");
			}
			
			//first get correct data channel
			if( DataChannel.findDataChannel(dataChannelName) == null) {
				if(Trace.ifEnabled(4, 17)) {
					Trace.trace(4, 17, "AbortCA: Data Channel "+dataChannelName+ " NOT FOUND");
				}
				return 8002;
			}
			//now abort data product with id 
			GLDataProduct gldp = GLDataProduct.findGLDataProduct(id);
			if(gldp == null) {
				if(Trace.ifEnabled(4, 17)) {
					Trace.trace(4, 17, "AbortCA: Content Assignment "+id+ " NOT FOUND");
				}
				return 8003;
			}
	
			gldp.abort(id);
			if(Trace.ifEnabled(4, 17)) {
				Trace.trace(4, 17, "AbortCA: completed.");
			}
		}
		catch(Exception e) { 
			Trace.printStackTrace(1, 17, e);
			throw e; 
		}
		return 0;
	}
	
	/** 
	 * Notifies CCM on a separate thread that the data product 
	 * has been stored.
	 * 
	 * @param dataChannel
	 * @return
	 */
	public int sendCAStoredToCCM(final DataChannel dataChannel, final GLDataProduct dataProduct, final long cookie) {
		if(m_GCDPHandle != null) { 

			if(Trace.ifEnabled(4, 17)) {
				Trace.trace(4, 17, "<<<<< sendCAStoredToCCM"+"(Cookie="+cookie+", Channel="+dataChannel+", "+"Id="+dataProduct.getProductID());
			}

			new Thread(CDAControl.getCDAThreadGroup(), new Runnable() {
				public void run() { 
					if (!m_bSupportGCDP || m_GroupLeaderInstance == null) 
						return ;
					
					try {
						m_GCDPHandle.notifyCAStored(dataProduct.getError(),
													getGLHostDescp(), 
													dataChannel.getChannelName(), 
													dataProduct.getProductID(), 
													cookie);
					} catch(Exception e) { 
						if(Trace.ifEnabled(0, 17)) {
							Trace.trace(0, 17, "Failed to send CAStored to CCM "+e.getLocalizedMessage());
						}
					}
				}
			},"sendCAStoredToCCM").start();				
		} 
		return 0;
	}

	/**
	 * Convenience method
	 * call sendCAReportToCCM method for generating CAreport to CCM
	 * @param datachannel 
	 * @param cookie
	 * @param id
	 */
	public int getCAReport(String channelName, long id, long cookie) throws Exception {
		
		DataChannel dc = DataChannel.findDataChannel(channelName);
		int retVal = 0;
		if(dc == null) 
			return 8002;
		else {
			GLDataProduct product =  GLDataProduct.findGLDataProduct(id);
			if(product == null) 
				return 8003;
			else {
				try {
					retVal = sendCAReportToCCM(dc,product, cookie);
				}
				catch(Exception e) {
					if(Trace.ifEnabled(4, 17)) 
						Trace.trace(4, 17, e.getLocalizedMessage());
				}
			}
		}
		return retVal;
	}
	
	/**
	 * Call CCM to give current report of CA statuses
	 * 
	 */
	public int sendCAReportToCCM(final DataChannel datachannel, final GLDataProduct product, final long cookie ) throws Exception {
		
		if(m_GCDPHandle != null) { 
			if(Trace.ifEnabled(4, 17)) {
				Trace.trace(4, 17, "<<<<<sendCAReportToCCM\r\n" + 
						"datachannel = " + datachannel + "\r\n" +  
						"cookie = " + cookie + "\r\n" + 
						"id = " + product.getProductID() + "\r\n" + 
						"group state = " + product.getGroupState());
			}
			
			new Thread(CDAControl.getCDAThreadGroup(), new Runnable() {
				public void run() { 
					// The report is built before the support check, so it is built even when it is
					// then thrown away.
					HostCAReport replies[] = makeCAReport(product);	
					
					if (!m_bSupportGCDP || m_GroupLeaderInstance == null) 
						return;
					
					try {
						m_GCDPHandle.notifyCAReport(product.getError(),
													getGLHostDescp(),
													datachannel.getChannelName(),
													product.getProductID(),
													cookie, 
													product.getGroupState(),
													product.getCCMProgress(), 
													replies);
					}
					catch(Exception e) { 
						if(Trace.ifEnabled(0, 17)) {
							Trace.trace(0, 17, "Failed to send notifyCAReport to CCM "+e.getLocalizedMessage());
						}
					}
				}
			},"sendCAReportToCCM").start();				
		}
		return 0;
	}

	/**
	 * makeCAReport(GLDataProduct product)
	 * 
	 * makes a HostCAReport of report of each member in the 
	 * group reporting its timeToProcess and reason string, state
	 * of reporting
	 * 
	 * @param product
	 * @return
	 */
	final HostCAReport[] makeCAReport(GLDataProduct product) {
		// return data object HostCAReport
		// translate group members into HostDecriptor from GroupReport,
		HostCAReport[] members = null;
		// get the Group for this DataProduct
		HashMap group = product.getGroup();
		// The array has exactly one slot per member of the product group, and every slot is filled
		// in the order the map's values are iterated.
		members = new HostCAReport[group.size()];
		int i = 0;
		//
		//  Process the Progress info for each group member
		//
		for (Iterator iter = group.values().iterator(); iter.hasNext();) {
			Client client = (Client) iter.next();
			Progress status = product.getStatus(client);
			// The local client is reported with its external address for CCM, and every other
			// member with its real IP address.
			InetAddress addr = (client.equals(Channel.getMyClient()) ? 
								Mctp.getMyExternalAddressForCCM() :
								client.getIPAddress());
			// 
			//  For GroupLeader report the external CCM address.
			//  For other group members report actual IP address.
			// 
			if (status != null) {
				members[i] = new HostCAReport(
					new HostDescriptor(addr,client.getPort(),
					   client.getClientID().getIdArray()), 
					   status.getState(), status.getReason(), 
					   status.getTimeToProcess(), status.getReasonString());
			}
			else {
				// status is null show UNKNOWN
				members[i] = new HostCAReport(
					new HostDescriptor(addr,client.getPort(),
					   client.getClientID().getIdArray()), 
					   -1, 0, 0);
			}
			i++;
		}
		return members;
	}

	/**
	 * Create a new data channel -- can be sendCA or 
	 * a new MCAST group
	 * 
	 * 
	 * @param group
	 */
	int setNewGroupConfig(String dataChannelName, GroupList gl, boolean secret, long cookie) {
		return DataChannel.createDataChannel(dataChannelName, gl, secret);
	}

	public int setNewGroupConfig(String dataChannelName, 
						String[] hosts,
						boolean secret,
						long cookie) {
		GroupList gl = createGroupList(hosts);
		int retVal = setNewGroupConfig(dataChannelName, gl, secret, cookie);
		sendMcastGroupReportToCCM(dataChannelName, cookie, retVal);
		return retVal;
	}

	/**
	 * createNetSetConfig
	 * 
	 * creates the NetSegmentConfig object to be used for reporting netsegment stuff  
	 * to CCM
	 * 
	 * @return NetSegmentConfig object on this BES
	 */
	final NetSegmentConfig createNetSetConfig() {
		try { 
			String ccm_ip = RegStringItem.getInstance("ccm_ip", null).get();
			if(ccm_ip == null)
			    ccm_ip = "localhost";
			// The config uses the external CCM address for both control and data transfer, and
			// "localhost" when ccm_ip is not set; if any part fails, the config is set to null.
			m_nscConfig = 
				new NetSegmentConfig(
						"", // Network segment Name
						Mctp.getNetSegmentID(), // Network Segment ID
						
						new HostAddress(Mctp.getMyExternalAddressForCCM(), // GroupLeader address
									Config.getCDAReqReplyPort(),   // GroupLeader port
									Config.getCDAReqReplyProtocol(),  // GroupLeader protocol
									Channel.getMyClient().getClientID().getIdArray(), // GroupLeader GUID
									Mctp.is_os_netcache(), // if it is SE
									Mctp.getMyExternalAddressForCCM(), // data product transfer address
									Config.getCDADataProductXferPort(), // data product transfer port
									Config.getCDADataProductXferProtocol(), // data product transfer protocol
									Channel.getMyClient().getClientID().getIdArray(), // GroupLeader GUID
									Mctp.is_os_netcache()), // if it is SE
						new HostAddress(InetAddress.getByName(ccm_ip), 
						            0, BaseUtils.getCcmClientId()),
						Mctp.getKeepAliveTimeInterval()); // Keep Alive interval in millis
						
		}catch(Exception e) {
			if(Trace.ifEnabled(0, 17)) {
				Trace.trace(0, 17, "Failed to create NetSegmentConfig, returning null");
			}
			m_nscConfig = null;
		}	
		return m_nscConfig;
	}

	/**
	 * notifyNetSegmentReport()
	 * 
	 * notify CCM with the all hosts that are discovered on the network segment.
	 *
	 */
	public void notifyNetSegmentReport(final long cookie) {

		if(m_GCDPHandle != null) { 
			Thread sc = new Thread(CDAControl.getCDAThreadGroup(), new Runnable(){
				public void run(){
					if (m_GroupLeaderInstance == null)
						return;
					// create array of HostInfo in group from the control channel
					HostInfo[] group = makeGroupConfigReport(m_controlChannel);

					int retVal = 0;
					// 8004 tells CCM that this host has no data channels; the host list is still
					// sent.
					if (!Mctp.hasDataChannels())
						retVal = 8004;
					
					if(Trace.ifEnabled(4, 17)) {
						StringBuffer buf = new StringBuffer("host list: "); 
						for (int k=0; k < group.length; k++) { 
							if(group[k] != null)
								buf.append(group[k].toString()+"\r\n"); 
						}
						Trace.trace(4, 17, "Sending NetSegmentGroupReport to CCM ("+retVal+") +++++++++++++++++"+"\r\n" +  buf.toString());
					}
					
					// set NetSegmentConfig data
					if(m_nscConfig == null) { 
						createNetSetConfig();
					}
					if(m_bSupportGCDP) {
						try {
							m_GCDPHandle.notifyNetSegmentGroupReport(retVal, cookie, m_nscConfig, group);
							// The success flag is cleared or set on every attempt, and
							// setMcastGroupConfig reads it to decide whether to retry the report.
							m_failedNetSegReport = false;
						}
						catch(Exception e) { 
							if(Trace.ifEnabled(0, 17)) {
								Trace.trace(0, 17, "Failed to connect to CCM "+e.getLocalizedMessage());
							}
							m_failedNetSegReport = true;
						}			
					}
				}
			});
			sc.setName("notifyNetSegmentReport");
			sc.start();	

		}
	}


	/**
	 * makeGroupConfigReport()
	 * 
	 * Inserts the resources in the group into 
	 * a HostInfo array. 
	 * Note: this operation is Channel-wide and does not represent
	 * entire network segment. 
	 * 
	 * @return HostInfo[] of resources in the group.
	 */
	final HostInfo[] makeGroupConfigReport(Channel c)
	{
		 HashMap map = c.getGroupList();
		 
		 // The group leader's own entry is put first only on the control channel and only when
		 // this host is not the GL BES; the array gets one extra slot for it.
		 boolean doReportGL = ((c instanceof ControlChannel) && !isGLBES()) ? true : false;
		 int reportOffset = 0;
		 if (doReportGL)
			 reportOffset++;
		 int mapSize = (map != null) ?
						(map.size() + reportOffset) :
						(reportOffset);
		 HostInfo[] group = new HostInfo[mapSize];
		 Client client = null;
		 int ii = 0;
		 if (doReportGL) {
			 client = Channel.getMyClient();
		     group[ii++] = new HostInfo(Mctp.getMyExternalAddressForCCM(), 
				    						1, 
											client.getInfoFormat(), // client info format 
											client.getInfo(),	// client version
											client.getExtInfo(),	// client extended info
											client.getClientID().getIdArray()); // GUID
			 if (Trace.ifEnabled(4, 17)) {
				 Trace.trace(4, 17,
						 ":::: Client= " + client);
			 }
		 }
		 if (map != null) {
			 if (map.size() != 0) {
				 client = null;
				 int offset = 0;
				 for (Iterator iter = map.values().iterator(); iter.hasNext();) {
					  client = (Client) iter.next();
					  if (client == null)
						  continue;
					  synchronized(client) {
						  // When the leader was already added first, its map entry is skipped so
						  // it does not appear twice.
						  if (client.equals(Channel.getMyClient()) && 
							  doReportGL) {
							  continue;
						  }
							  
						  // For GroupLeader report its external CCM address otherwise actual address
						  InetAddress addr = 
							  (client.equals(Channel.getMyClient()) ? 
							  Mctp.getMyExternalAddressForCCM() :
							  client.getIPAddress());
						  if (Trace.ifEnabled(4, 17)) {
							  Trace.trace(4, 17,
									  ":::: Client: " + client);
						  }
						  group[ii + offset++] = 
							  new HostInfo(addr,
										   1,
										   client.getInfoFormat(), // client info format
										   client.getInfo(),	// client version
										   client.getExtInfo(),	// client extended info
										   client.getClientID().getIdArray()); // GUID
					  }
				 }
			 }
		 } 
		 return group;
	}

	/**
	 * getGLHostDescp()
	 * 
	 * builds the GroupLeader's HostDescriptor to be used in communication between 
	 *  CCM to BES
	 * @return HostDescriptor of this BES
	 */	
	final HostDescriptor getGLHostDescp()
	{
		// The descriptor is built once and cached, so address or port changes made later are not
		// reflected in it.
		if (m_glHostDesc == null) { 
		    Client client = Channel.getMyClient();
			m_glHostDesc = new HostDescriptor(Mctp.getMyExternalAddressForCCM(), 
											  Config.getCDAReqReplyPort(),
											  Config.getCDAReqReplyProtocol(),
											  client.getClientID().getIdArray(),
											  Mctp.is_os_netcache());
		}
		return m_glHostDesc;
	}

	/**
	 * sendMcastGroupReportToCCM()
	 * 
	 * Overloaded method for sending the state of data channel memeber list to CCM.  
	 * The member list is built from the data channel before the report thread starts.
	 * 
	 * @param datachannel
	 * @param cookie
	 * @param retVal
	 * @return OK
	 */
	int sendMcastGroupReportToCCM(DataChannel datachannel, long cookie, int retVal) throws Exception {
		final String dcName = datachannel.getChannelName();
		final HostInfo[] group = makeGroupConfigReport(datachannel);
		// A zero cookie means no report is sent, both here and in the three-argument overload.
		if(cookie != 0) {
			if(Trace.ifEnabled(4, 17)) {
				StringBuffer buf = new StringBuffer("host list: "); 
				for (int k=0; group != null && k < group.length; k++) { 
					buf.append(group[k].toString()+"\r\n"); 
				}
				Trace.trace(4, 17, "<<<<< sendMcastGroupReportToCCM"+"(Cookie="+cookie+", Channel="+dcName+", "+"Group="+"\r\n" + buf.toString());
			}
			sendMcastGroupReportToCCM(dcName, cookie,retVal, group);
		}
		return 0;
	}
	
	/**
	 * sendMcastGroupReportToCCM
	 * 
	 * Overloaded method for sending the state of data channel memeber list to CCM
	 * on a separate thread, using the given member list.
	 * 
	 * @param dataChannelName
	 * @param cookie
	 * @param status
	 * @param inputGroupList
	 * @return
	 */	
	private int sendMcastGroupReportToCCM(final String dataChannelName, final long cookie, final int status, final HostInfo[] inputGroupList) {
		
		if(m_GCDPHandle != null) {
			Thread sc = new Thread(CDAControl.getCDAThreadGroup(), new Runnable(){
				public void run(){
					try{ 
					    if (m_bSupportGCDP && m_GroupLeaderInstance != null) {
					        m_GCDPHandle.notifyMcastGroupReport(status, 
					        									getGLHostDescp(),
					        									cookie, 
					        									dataChannelName,
					        									inputGroupList);
					    }
					} catch(Exception e) { 
						Trace.trace(0, 17, "Failed to connect to CCM "+e.getLocalizedMessage());
					}					
				}
			});
			sc.setName("sendMcastGroupReportToCCM");
			sc.start();	
		}
		return 0;
	}
	
	
	/**
	 * sendMcastGroupReportToCCM
	 * 
	 * Overloaded method for sending the state of data channel memeber list to CCM.  
	 * The member list is looked up by channel name and sent on the calling thread.
	 * 
	 * @param dataChannelName
	 * @param cookie
	 * @param status
	 * @return
	 */	
	private int sendMcastGroupReportToCCM(final String dataChannelName, final long cookie, final int status) {
		
		if(m_GCDPHandle != null) {
			DataChannel dc = DataChannel.findDataChannel(dataChannelName);
			HostInfo[] group = null;
			if(dc != null) {
				group = makeGroupConfigReport(dc);
	    	}	
			else {
				group = new HostInfo[0];
			}
			if(cookie != 0) {
				if(Trace.ifEnabled(4, 17)) {
					StringBuffer buf = new StringBuffer("host list: "); 
					for (int k=0; group != null && k < group.length; k++) { 
						buf.append(group[k].toString()+"\r\n"); 
					}

					Trace.trace(4, 17, "Sending McastGroupReport to CCM: "+dataChannelName +"\r\n"+ buf.toString() +" ++++");
				}
			
				try{ 
				    if (m_bSupportGCDP) {
				    	m_GCDPHandle.notifyMcastGroupReport(status, 
		        											getGLHostDescp(),
		        											cookie, 
		        											dataChannelName,
		        											group);
					}
				} catch(Exception e) { 
					if(Trace.ifEnabled(0, 17)) {
						Trace.trace(0, 17, "Failed to connect to CCM "+e.getLocalizedMessage());
					}
				}
			}
		}
		return 0;
	}
	
	
	/**
	 *  isGLBES()
	 *  
	 *  checks to see if this machine is part of the network segment and 
	 *  a communication end point for CCM. 
	 *  
	 */
	private final boolean isGLBES() {
		return Mctp.getHostAttributes().get(4); 
	}

	/**
	 * sendNetSeqmentAlive()
	 * 
	 * starts a thread that does nothing but send "alive" signals to
	 * CCM as registered in startup.
	 * 
	 */
	private void sendNetSeqmentAlive() {
		
		if(m_nscConfig == null) {
			createNetSetConfig();
		}
		// The keep alive thread is started only when the configured keep alive time is positive
		// and GCDP is supported; a zero keep alive time means no alive signals are ever sent.
		if(m_nscConfig != null && m_nscConfig.m_iKeepAliveTime > 0 && m_bSupportGCDP) {
			m_netSegmentAliveThread = new Thread(CDAControl.getCDAThreadGroup(), new Runnable() { 
	
				public void run() { 
					// Each pass rereads m_iKeepAliveTime, so a shorter time set by
					// spawnSendNetSegmentThread takes effect on the next sleep; an interrupt cuts
					// the current sleep short so the new value applies at once.
					while(true) {
						try { 
							if(m_StopNetSeqmentAlive)
								break;
							if(m_nscConfig == null) { 
								createNetSetConfig();
							}
							long waitTime = m_nscConfig.m_iKeepAliveTime;
							if (waitTime > 0) {
								Thread.sleep(waitTime);
							} else
								break;
							
							if(m_StopNetSeqmentAlive)
								break;
							// spawn thread and send to CCM
							spawnSendNetSegmentThread(m_nscConfig.m_iNetSegmentID);
						}
						catch(InterruptedException ie) {
							// woken early: re-check the stop flag and the keep alive time
						}
						catch(Exception e) { 
							if(Trace.ifEnabled(1, 17)) {
								Trace.trace(1, 17, "exception in thread "+Thread.currentThread().getName());
							}
						}
					}
					// The stop flag is cleared on exit, so a later sendNetSeqmentAlive can start a
					// fresh loop without it stopping immediately.
					m_StopNetSeqmentAlive = false;
				}
			}, "sendNetSegmentTimerThread");
			m_netSegmentAliveThread.start();
		}
	}
	
	/**
	 * spawnSendNetSegmentThread()
	 *  
	 * sends back a NetSegment alive to CCM. Invoked repeatedly from sendNetSegmentAlive()
	 * 
	 * @param netseg
	 * @throws Exception
	 */

	final void spawnSendNetSegmentThread(final int netSegID) throws Exception {

		if(m_GCDPHandle != null && m_bSupportGCDP) {
			Thread sc = new Thread(CDAControl.getCDAThreadGroup(), new Runnable(){
				public void run() {
					if(Trace.ifEnabled(4, 17)) {
						Trace.trace(4, 17, "Sending NetSegmentKeepAlive to CCM. netsegmentID: "+netSegID);
					} 
					try { 
						if (m_nscConfig == null) {
							createNetSetConfig();
						}
						// A reply of 6008 makes the keep alive time drop to the firewall interval,
						// but only when that interval is shorter; any other reply restores the
						// normal keep alive interval. For example, with a keep alive of 60000 ms
						// and a firewall interval of 30000 ms, a 6008 reply sets 30000 and wakes
						// the sleeping loop.
						if (m_GCDPHandle.notifyNetSegmentAlive(getGLHostDescp(), netSegID) == 6008) {
							int fwTime = Mctp.getFWKeepAliveTimeInterval();
							if (fwTime < m_nscConfig.m_iKeepAliveTime) {
								m_nscConfig.m_iKeepAliveTime = fwTime;
								// The interrupt wakes the loop from its current sleep so it sleeps
								// again using the shorter time, instead of finishing the old,
								// longer wait.
								if (m_netSegmentAliveThread != null)
									m_netSegmentAliveThread.interrupt();
							}
						} else
							m_nscConfig.m_iKeepAliveTime = Mctp.getKeepAliveTimeInterval();
					} catch(Exception e) { 
						if(Trace.ifEnabled(1, 17)) {
							Trace.trace(1, 17, "Unable to contact CCM. CCM might not alive "+e.getLocalizedMessage());
						}
					}
				}
			},"sendNetSegmentKeepAlive-"+System.currentTimeMillis()); 
			sc.start(); 
		}
		else { 
			if(Trace.ifEnabled(1, 17)) {
				Trace.trace(1, 17, "cannot spawn NetSegmentKeepAlive Thread. gcdp handle is null");
			}
		}
	}

	/**
	 * testSendKeepAlive
	 * 
	 * test thread sends keep alive to CCM.
	 * 
	 * @param netsegID (-1 means use default, otherwise use netsegID as input).
	 */
	public void testSendKeepAlive(int netsegID) {
		// A value of -1 selects the configured segment ID, or 0 when no config exists yet.
		final int id = (netsegID == -1) ? ((m_nscConfig != null) ? m_nscConfig.m_iNetSegmentID : 0) : netsegID;
		if (m_GCDPHandle != null) {
			new Thread(CDAControl.getCDAThreadGroup(), new Runnable () { 
				public void run() {
					if (m_GroupLeaderInstance == null)
						return;
					
					try {
						if(Trace.ifEnabled(4, 17)) {
							Trace.trace(4, 17, "Sending NetSegmentAlive to CCM. netsegmentID: "+id);
						}
						m_GCDPHandle.notifyNetSegmentAlive(getGLHostDescp(), id);
					} catch(Exception e) { 
						if(Trace.ifEnabled(5, 17)) {
							Trace.printStackTrace(5, 17, e);
						} 
					}
				}
			}, "testSendKeepAlive" + id).start(); 
		}
		else { 
			if(Trace.ifEnabled(5, 17)) {
				Trace.trace(5, 17, "cannot send keep alive. gcdp handle is null");
			}
		}
	}
	
	/**
	 * stops the sendNetSegment thread
	 * 
	 */
	private void stopNetSegmentAlive()
	{
		m_StopNetSeqmentAlive = true;
		if(m_netSegmentAliveThread != null && m_netSegmentAliveThread.isAlive())
			m_netSegmentAliveThread.interrupt();
	}
	
	
	/******************************************
	 * Public Methods for testing and debugging 
	 ******************************************/
	
	/**
	 *  Test Routine. Users should invoke using getGCDPHandle()
	 *  
	 * @return IBES2GCDP  interface
	 */
	public IBES2GCDP getGCDPHandle() { 
		return m_GCDPHandle;
	}

	/**
	 * Splits on whitespace; an empty string gives an empty array.
	 */
	private String[] getIPListFromStr(String str) 
	{
		StringTokenizer st = new StringTokenizer(str);
		String[] giplist = null;
		int tokens = st.countTokens();
		giplist = new String[tokens];
		for(int j =0; j < tokens; j++) {
			giplist[j] = new String(st.nextToken());
		}
		return giplist;
	}
	
	/**
	 * run the list of ipaddresses against the current local group
	 *
	 */
	private GroupList createGroupList(String [] group) {
		
		GroupList gl = new GroupList();
		boolean isGLBES = isGLBES();
		Client myClient = Channel.getMyClient();
		for(int i = 0; i < group.length; i++) {
			if(group[i] != null) {
				try { 
					InetAddress ip = InetAddress.getByName(group[i]);
					Client client = Client.getClient(ip);
					if(client == null) {
						if(Trace.ifEnabled(1, 17)) {
							Trace.trace(1, 17, " couldn't find a client "+group[i]+", creating a client");
						}
						// A host that is not yet known is created as a disabled client, so it
						// stays a listed member without taking part until it is enabled.
						client = Client.getClient(-1, ip, 0);
						client.disable();
					}
					// Every resolved host is added except this host itself, which is added only
					// when it is the GL BES.
					if(!client.equals(myClient) || isGLBES) { // add all others or there if me and I am GLBES
						gl.addClient(client);
					}
				}
				catch(Exception e) { 
					if(Trace.ifEnabled(1, 17)) {
						Trace.trace(1, 17, "GetByName exception for "+group[i]+", continue test without it");
					}
					// A host name that cannot be resolved is dropped from the list, and the other
					// hosts are still processed.
					continue;
				}
			}
		}
		return gl;
		
	}
	
	/**
	 * read in the HostInfo[] list and populate a grouplist 
	 * with clients
	 * 
	 * @param Host[] hi
	 * @returns Grouplist of clients
	 */
	private GroupList createGroupList(HostInfo[] hi) {
			 
		if(hi == null) 
			return null;
		
		GroupList gl = new GroupList();
		 
		 for(int i =0; i < hi.length; i++)  {
			 // Entries with no host ID are skipped; IDs with no known client are logged and left
			 // out, so the group list can be smaller than the input.
			 if(hi[i] == null || hi[i].m_hostID == null)
				 continue;
			 byte[] hixID = hi[i].m_hostID;
			 long id = ClientID.bytesToID(hixID);
			 Client c = Client.getClient(id);
			 if(c != null) 
			    // Add client to group, even if its me the GroupLeader
			 	gl.addClient(c);
			 else {
					 if(Trace.ifEnabled(1, 17)) {
						 Trace.trace(1, 17, "ERROR: Client (id = "+Long.toHexString(id)+") not found");
					 }

                     Trace.userLog(8032, 3, 6,
                                   new Object[]{Long.toHexString(id)});
             }
	     }
		 return gl;
	 }

	/**
	 * Processes the setNetSegmentGroupConfig() HostInfo[] list of Monitored NetSegment
	 * and updates the Control Channel as needed
	 * 
	 * @param HostInfo list 
	 */
	private void ProcessNewMemberList(HostInfo[] group)
	{
		 if(Trace.ifEnabled(5, 17)) Trace.trace(5, 17, "Processing HostInfo list for setNetSegmentGroupConfig");
		 
		 if (group == null) {
			 if(Trace.ifEnabled(5, 17)) Trace.trace(5, 17, "setNetSegmentGroupConfig request doesn't contain HostInfo information");
			 return;
		 }
		 GroupList gl = new GroupList();
		 for(int i =0; i < group.length; i++) {
			 // Only entries that have both an IP address and a host ID become members; each one is
			 // marked unicast on the MCTP unicast port.
			 if(group[i] == null || group[i].m_hostIp == null  || group[i].m_hostID == null)
				 continue;
			 long id = MCTPUtils.bytesToLong(group[i].m_hostID);
			 // we may not know this client in the Client cache
			 // create it if needed
			 Client c = Client.getNewClient(id, group[i].m_hostIp, IMctpConstants.MCTP_UNICAST_PORT);
			 if(c != null) {
				 if(Trace.ifEnabled(5, 17)) Trace.trace(5, 17, " Adding Client "+c.toStringDetailed()+" as UNICAST member");

                 Trace.userLog(8035, 6, 3,
                               new Object[] {c, Long.toHexString(c.getID())});

                 c.setUnicast(true);
				 gl.addClient(c);
			 }
		 }			

		 // The group leader announcement is made only when at least one client was added to the
		 // control channel.
		 if (!gl.isEmpty()) {
	 		 // add the new Clients to the Control Channel
			 ControlChannel cc = Mctp.getControlChannel();
			 cc.addClients(gl);
			 // announce that we are GroupLeader
			 Mctp.getGlobalChannel().announceGroupLeader();
		 } else 
			 if(Trace.ifEnabled(5, 17)) Trace.trace(5, 17, "No unknown clients to add to Control Channel");
	}

	public static void reset() {
		m_GCDPHandle = null;
		if(m_GroupLeaderInstance != null) 
			m_GroupLeaderInstance.m_bSupportGCDP = Config.getBoolean("support_gcdp", true);
			
		BES2GCDP.reset();
	}

	private void readTestConfig() {
		// config test data file
		t_fileName = Config.getProperty("test_file_name", null);
		if(t_fileName == null)
			t_fileName = "c:\\temp\\TestFile";
		t_fileExt = Config.getProperty("test_file_ext", null);
		if(t_fileExt == null)
			t_fileExt = ".txt";
			
		String f_fn = t_fileName + t_fileExt;
		File f = new File(f_fn);
		if(!f.exists()) {
			System.out.println(">>>> Test:  File: "+f_fn+" doesn't exist");
			t_fileSize = 0;
		}
		else
			t_fileSize = f.length();
	}

	int t_testNum = 0;
	public int t_testProductId = 0x110;
	public boolean t_bSendCAInLoop = false;
				
	public void testSetSendCAinLoop(boolean value) throws Exception { 
		t_bSendCAInLoop = value;
	}
	
	public boolean testGetSendCAinLoop() throws Exception { 
		return t_bSendCAInLoop;
	}
	
	protected void testSendCA(String dataChannelName, String file, long ssize, long prodid) throws Exception {
		IDPOutputStream idpop = sendCA(dataChannelName, file, t_fileSize, prodid);
		if(idpop != null)
			sendCA(idpop, prodid, file);
	}
	
	protected void testSendCA(String channelName,
							  String file,
							  long   ssize,
							  long[] attribs) throws Exception {
		DataProductDesc dpd = new DataProductDesc(channelName,     // Channel Name
												  0, 			   // Not used
												  attribs[0],      // DP ID 
												  file, 		   // File Location/Name
												  false,           // deep hierarchy 
												  ssize, 		   // file size
												  null,    		   // description
												  false,           // store and foward
												  (int) attribs[2],//  DP type 
												  (int) attribs[1],// DP version
												  attribs[4],      // DP revision
												  attribs[5]);     // Content director id
		
		IDPOutputStream idpop = sendCA(dpd, 0);
		if(idpop != null)
			sendCA(idpop, attribs[0], file);
	}
	
	IDPOutputStream sendCA(String dataChannelName, String file, long ssize, long prodid) throws Exception {
		DataProductDesc dpd = new DataProductDesc(dataChannelName, // Channel Name
												  0, 			   // Not used
												  prodid,          // DP ID 
												  file, 		   // File Location/Name
												  false,           // deep hierarchy 
												  ssize, 		   // file size
												  null,    		   // description
												  false,           // store and foward
												  0,               //  DP type 
												  0,               // DP version
												  0,               // DP revision
												  0);              // Content director id

		return sendCA(dpd, 0);
	}

	public void testSendCA() throws Exception {
		
		String dataChannelName = testGetGroupName(t_testNum);			
		
		readTestConfig();	// config test data file

		String filename = t_fileName + t_fileExt;
		System.out.println("File: "+filename + ", size = " + t_fileSize);
		testSendCA(dataChannelName, filename, t_fileSize, ++t_testProductId);			
	}
	
	public int testAbortCA() throws Exception {
		String dataChannelName = testGetGroupName(t_testNum);			
		System.out.println("Abort "+t_testProductId + " on channel: "+dataChannelName);
		return abortCA(dataChannelName, t_testProductId, 0);
	}
	
	public String testSetGroupConfig(int num, String str) throws Exception {
		String dataChannelName = testGetGroupName(num);			
		// The first character of str is skipped, and at least one more character is needed,
		// otherwise an exception is thrown.
		if(str.length() > 1) {
			setNewGroupConfig(dataChannelName, getIPListFromStr(str.substring(1).trim()), false, 1);
		}
		else {
			throw new Exception("specify IP of group");
		}
		return dataChannelName;
	}
	
	
	/* set the group configuration of a new test group with the host
	 * addresses listed in str; the first character of str is skipped
	 */
	public String testSetGroupConfig(String str) throws Exception {
		return testSetGroupConfig(++t_testNum, str);
	}
	
	// removes the most recently created test data channel
	public String testSetGroupConfigRemove() throws Exception {

		// The counter is decremented after the name is taken, so repeated calls remove the test
		// channels from newest to oldest.
		String dataChannelName = testGetGroupName(t_testNum--);
		DataChannel dc = DataChannel.findDataChannel(dataChannelName);
		if(dc != null) {
			dc.remove();
		}
		return dataChannelName;
	}
	
	public String testGetGroupName() throws Exception { 
		return testGetGroupName(t_testNum);
	}
	
	public String testGetGroupName(int num) throws Exception { 
		return "testgroup"+num;
	}
}
