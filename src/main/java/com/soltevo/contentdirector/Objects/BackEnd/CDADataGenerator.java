/*
 * Builds, once per process, the record this node reports about itself: the master key's MD5 value,
 * version numbers, the ID that Client.getIDFromMac returns, the OS version, satellite and unicast
 * mode, an appliance code and the os.arch architecture. Tracked setters store their value and then
 * call the processor registered under that field's index constant, so listeners react to each
 * change. Processors live in a static map, so registering one before getInstance lets it also see
 * the changes made during construction.
 */
package com.soltevo.contentdirector.Objects.BackEnd;

import com.soltevo.contentdirector.ContentInterpreter.CIManager;
import com.soltevo.contentdirector.Interfaces.BackEnd.ICDADataProcessor;
import com.soltevo.contentdirector.Naming.NamespaceFactory;
import com.soltevo.contentdirector.Objects.Common.CDAData;
import com.soltevo.contentdirector.Objects.Common.MasterKey;
import com.soltevo.contentdirector.Transport.MCTP.Mctp;
import com.soltevo.contentdirector.Transport.MCTP.Transport.Channel;
import com.soltevo.contentdirector.Transport.MCTP.Transport.Client;
import com.soltevo.contentdirector.util.Base.BaseUtils;
import com.soltevo.contentdirector.util.CDVersion;
import com.soltevo.contentdirector.util.CmUtils;

import java.util.HashMap;

import netapp.util.ONTAP;

public class CDADataGenerator extends CDAData {

	static final long serialVersionUID = 2100555038160663205L;
	
	/**
	 * Synchronized on the class so concurrent first calls create a single instance.
	 */
	public static synchronized CDADataGenerator getInstance() {
		if (m_generator == null) m_generator = new CDADataGenerator();
		return m_generator;
	}
	private CDADataGenerator()
	{ setMasterKey();
	  setVersion(CDVersion.getCDVersion());
	  setMacAddress(Client.getIDFromMac());
      setCIVersion(CIManager.getCIVersion());
	  setMCTPVersion(Mctp.getMCTPVersion());
	  setOSVersion(BaseUtils.getOSVersion());
	  setIsSatellite();
	  setIsUnicast();
	  // The CDASimulator setting forces appliance code 2; otherwise the code comes from ONTAP on a
	  // NetApp OS and is -1 elsewhere.
	  if (NamespaceFactory.getNamespace().getBoolean(0,"CDASimulator", false)) {
		 setAppliance(2);
	  } else {
		 setAppliance( BaseUtils.isNetAppOS() ? ONTAP.getAppliance() :
		    							  -1);
	  }
	  setPlatform();
	}
	public synchronized byte[] getMK() { return m_mk; }
	public        int getVersion() { return m_version; }
	public        long getMacAddress() { return m_macAddress; }

    public synchronized void setMasterKey() {
    	MasterKey mk = null;
    	try {
    		mk = MasterKey.loadMasterKey(CmUtils.getMkPath());
    	    // A null key is turned into an exception so it takes the same fallback as a load
    	    // failure: a fresh 16-byte array.
    	    if (mk == null) throw new Exception("null mk returned");
    		m_mk = mk.getMd5();
        } catch (Exception e) {
        	m_mk = new byte[16];
        }
		notifyChanges(MKEY_INDEX);
	}
    public synchronized void setMasterKey(byte[] mk) {
    	// Stores the caller's array itself, so later changes to that array show through getMK.
    	m_mk = mk;
		notifyChanges(MKEY_INDEX);
    }
    public synchronized void setVersion(int version)
    {
		m_version = version;
		notifyChanges(VERSION_INDEX);
    }
    public synchronized void setMacAddress(long macAddress) {
    	m_macAddress = macAddress;
		notifyChanges(MAC_INDEX);
    }
    public synchronized void setCIVersion(int newCIVersion)
    { m_CIVersion = newCIVersion;
      notifyChanges(CI_VERSION); }
    public synchronized void setMCTPVersion(int newMCTPVersion)
    { m_MCTPVersion = newMCTPVersion;
      notifyChanges(MCTP_VERSION); }
    public synchronized void setOSVersion(String OSVersion)
    { m_OSVersion = OSVersion;
      notifyChanges(OS_VERSION); }
    public synchronized void setUpdateRequested(boolean updateFlag) 
    { m_isUpdateRequires = updateFlag;
      notifyChanges(UPDATE_REQUEST); }
    public synchronized void setIsSatellite()
    { m_isSatellite = NamespaceFactory.getNamespace().getBoolean("mctp_satellite_mode", false);
      notifyChanges(SATELLITE_INDEX); }
    public synchronized void setIsUnicast()
    { Client myClient = Channel.getMyClient();
      // Defaults to false when this node has no client on the channel.
      m_isUnicast = false;
      if (myClient != null) m_isUnicast = myClient.isUnicast();
      notifyChanges(UNICAST_INDEX); }
    /**
     * Appliance and platform are set without notifying any processor.
     */
    private        void setAppliance(int appliance)      { m_appliance = appliance; }
    private        void setPlatform()                    { m_platform = System.getProperty("os.arch"); }
    
    private static ICDADataProcessor findProcessor(int index) { return m_processors.get(new Integer(index)); }
    
    private void notifyChanges(int index) {
    	// Runs the processor on the setter's thread; for synchronized setters it runs while this
    	// object's lock is held.
    	ICDADataProcessor processor = findProcessor(index);
    	if (processor != null  ) {
    		processor.processChange();
    	}
    }
    public static void registerCDADataProcessor(int index, ICDADataProcessor processor) {
    	// One processor per index: registering again under the same index replaces the earlier
    	// one.
    	m_processors.put(new Integer(index), processor);
    }
    private static HashMap<Integer, ICDADataProcessor> m_processors = new HashMap<Integer, ICDADataProcessor>();
    private static CDADataGenerator m_generator = null;
    private volatile long m_macAddress;
    public static final int MKEY_INDEX     = 1;
    public static final int VERSION_INDEX  = 2;
    public static final int MAC_INDEX      = 3;
    public static final int OS_NAME_INDEX  = 5;
    public static final int CI_VERSION     = 6;
    public static final int MCTP_VERSION   = 7;
    public static final int OS_VERSION     = 8;
    public static final int UPDATE_REQUEST = 9;
    public static final int UNICAST_INDEX  = 10;
    public static final int SATELLITE_INDEX= 11;
    

}
