package com.soltevo.contentdirector.mygui;
import com.soltevo.contentdirector.Objects.Common.MasterKey;
import com.soltevo.contentdirector.Objects.FrontEnd.HostedSite;
import com.soltevo.contentdirector.Objects.FrontEnd.License;
import com.soltevo.contentdirector.Objects.FrontEnd.NetworkSegment;
import com.soltevo.contentdirector.Objects.FrontEnd.Server;
import com.soltevo.contentdirector.Objects.FrontEnd.Status;
import com.soltevo.contentdirector.api.jdk.CdObjects.CdServer;
import com.soltevo.contentdirector.util.Base.BaseUtils;
import java.awt.event.ActionEvent;
import java.io.File;
import java.util.Date;
import java.util.Vector;

import javax.swing.JFrame;

/** Controller for mygui. */
public class Actions
	extends JFrame
{

	private boolean m_reloadingDatabase = false;

	Vector m_contentGroupServers1 = new Vector();
	Vector m_contentGroupServers2 = new Vector();

	static int m_nNextId = 0;


	private mygui m_mainprog;
	private License m_license = null;
	private Server m_computer = null;
	private NetworkSegment m_networkSegment = null;
	private HostedSite m_hostedSite = null;
	private Vector m_hostedSites = new Vector ();	// of HostedSite

	//------------------------------------------------------------------------------------
	// License
	//------------------------------------------------------------------------------------
	void LicenseGet_actionPerformed(ActionEvent e) {
		try {
			int oid;
			// When not asked for manually, oid 9 is the id that LicenseCreate and LicenseAdd give
			// to the master license.
			if (shouldGetManually()) {
				oid = manuallyGetInt();
			} else {
				oid = 9;
			}
			m_license = m_mainprog.license().get(oid);
			userLogit("Got the master license = " + m_license);


		} catch (Exception ex) {
			printException (ex, "license");
		}
	}

	void LicenseGetSerialNumber_actionPerformed(ActionEvent e) {
		try {
			int oid;
			if (shouldGetManually()) {
				oid = manuallyGetInt();
			} else {
				oid = 16;
			}
			m_license = m_mainprog.license().get(oid);
			// get may return null, in which case nothing is logged.
			if (m_license != null) {
				userLogit("Got the serial number = " + m_license.getKey());
			}

		} catch (Exception ex) {
			printException (ex, "license");
		}
	}

	void LicenseIsValid_actionPerformed(ActionEvent e) {
		int oid = 0;
		try {
			boolean ret = m_mainprog.license().isValid();
			userLogit("Is license valid? " + ret);
		} catch (Exception ex) {
			printException (ex, "license");
		}
	}

	void LicenseUpdate_actionPerformed(ActionEvent e) {
		Integer oid = null;
		try {
			int ret = m_mainprog.license().update();
			userLogit("Update license, status = " + ret);
		} catch (Exception ex) {
			printException (ex, "license");
		}
	}

	/**
	 * Get a fake master key
	 * @return fake master key
	 */
	private byte[] getMasterKey ()
	{
		byte[] masterKey = new byte[16];
		// The byte counter is fine here because the length is 16, well under the byte limit of
		// 127.
		for(byte i = 0; i<masterKey.length; i++)
		{
			// This gives the fixed bytes 1 to 16, so every save writes the same key.
			masterKey[i] = (byte) (i+1);
		}

		return masterKey;

	}
	void LicenseMasterKeySave_actionPerformed(ActionEvent e) {
		int status = -1;
		MasterKey obj = new MasterKey ();
		byte[] masterKey = getMasterKey();

		// The key file is written to masterKey.dat in the current working directory.
		obj.setLocation (".");
		obj.setFilename ("masterKey.dat");
		obj.setCreated (new Date ());
		obj.setKey (masterKey);
		try {
			status = m_mainprog.license().masterKeySave (obj);
			userLogit("Save master key (rc="+status+") " + obj);
		} catch (Exception ex) {
			printException (ex, "license");
		}
	}

	void LicenseMasterKeyLoad_actionPerformed(ActionEvent e) {
		Integer oid = null;
		try {
			String key = "";
			int ret = m_mainprog.license().masterKeyLoad(key);
			userLogit("Loaded master key " + ret);
		} catch (Exception ex) {
			printException (ex, "license");
		}
	}

	void LicenseMasterKeyGenerate_actionPerformed(ActionEvent e) {
		Integer oid = null;
		try {
			int results = m_mainprog.license().masterKeyGenerate();
			userLogit("Loaded master key " + results);
		} catch (Exception ex) {
			printException (ex, "license");
		}
	}

	void LicenseGetAll_actionPerformed(ActionEvent e)
	{
		Integer oid = null;
		try {
			Vector obj = m_mainprog.license().getAll();
			String results = "Got " + obj.size() + " licenses\n";
			// Any element that is not a License throws ClassCastException, and the catch below
			// logs it in place of the list.
			for (int ii=0;ii<obj.size();++ii) {
				results += "   " + ((License)obj.elementAt(ii)).getId() +
						"  " + ((License)obj.elementAt(ii)).getKey() +
						"  " + ((License)obj.elementAt(ii)).getVersion() +
						"  " + ((License)obj.elementAt(ii)).getSerialNumber() +
						"  " + ((License)obj.elementAt(ii)).getNumberLicenses() +
						"  " + ((License)obj.elementAt(ii)).getExpirationDate() +
						((License)obj.elementAt(ii)).getIsValid() +
						"\n";
			}
			userLogit(results);
		} catch (Exception ex) {
			printException (ex, "license");
		}
	}

	void LicenseCreateSerialNumber_actionPerformed(ActionEvent e) {
		int oid = 0;
		try {
			// m_nNextId is static, so every Actions instance shares the counter; it keeps the
			// serial numbers and keys apart within one run.
			++m_nNextId;
			int ret = m_mainprog.license().updateSerialNumber("CD" + m_nNextId);
			userLogit("Created a serial number entry " + ret);
		} catch (Exception ex) {
			printException (ex, "license");
		}
	}

	void LicenseCreate_actionPerformed(ActionEvent e) {
		int oid = 0;
		try {
			++m_nNextId;
			m_license = new License ();
			// Create and Add both use id 9, the same oid that LicenseGet reads by default.
			m_license.setId(9) ;
			m_license.setKey ("12345-" + m_nNextId + "-ABCDE-FGHIJ");
			m_license.setVersion ("CD V2.0");
			m_license.setSerialNumber ("serial number");
			m_license.setNumberLicenses(1);
			m_license.setTypeId(2);
			// 1261440000000 ms after the Unix epoch is a fixed point in time, not one relative to
			// now.
			m_license.setExpirationDate (new Date (1261440000000L));
			m_license.setIsValid(true);
			int ret = m_mainprog.license().create(m_license);
			userLogit("Created a master license entry " + ret);
		} catch (Exception ex) {
			printException (ex, "license");
		}
	}

	void LicenseAdd_actionPerformed(ActionEvent e) {
		int oid = 0;
		try {
			++m_nNextId;
			m_license = new License ();
			m_license.setId(9) ;
			m_license.setKey ("12345-" + m_nNextId + "-ABCDE-FGHIJ");
			m_license.setVersion ("CD V2.0");
			m_license.setSerialNumber ("serial number");
			m_license.setNumberLicenses(1);
			m_license.setTypeId(2);
			m_license.setExpirationDate (new Date (1261440000000L));
			m_license.setIsValid(true);
			int ret = m_mainprog.license().add(m_license);
			userLogit("Added a master license entry " + ret);
		} catch (Exception ex) {
			printException (ex, "license");
		}
	}

	//------------------------------------------------------------------------------------
	// daemon
	// These handlers make no daemon call; they only log their placeholder status.
	//------------------------------------------------------------------------------------
	void DaemonGetAllServices_actionPerformed(ActionEvent e) {
		Object ret = null;
		try {
			userLogit("GetAllServices, status = " + ret);
		} catch (Exception ex) {
			printException (ex, "daemon");
		}
	}

	void DaemonStart_actionPerformed(ActionEvent e) {
		Object ret = null;
		try {
			userLogit("Start, status = " + ret);
		} catch (Exception ex) {
			printException (ex, "daemon");
		}
	}

	void DaemonPing_actionPerformed(ActionEvent e) {
		Object ret = null;
		try {
			userLogit("Ping, status = " + ret);
		} catch (Exception ex) {
			printException (ex, "daemon");
		}
	}

	void DaemonGetDefaultParameters_actionPerformed(ActionEvent e) {
		Object ret = null;
		try {
			userLogit("GetDefaultParameters, status = " + ret);
		} catch (Exception ex) {
			printException (ex, "daemon");
		}
	}

	void DaemonStop_actionPerformed(ActionEvent e) {
		Object ret = null;
		try {
			userLogit("Stop, status = " + ret);
		} catch (Exception ex) {
			printException (ex, "daemon");
		}
	}

	void DaemonSetParameters_actionPerformed(ActionEvent e) {
		int ret = -1;
		String parms = "-h";
		try {
			userLogit("SetParameters, status = " + ret);
		} catch (Exception ex) {
			printException (ex, "daemon");
		}
	}

	public void initializeNetworkSegment (ActionEvent e, int numberServers,
										 int numberLoadBalancers, int numberCaches)
	{
		// Everything is cleared first so only the objects created below are put into the new
		// segment.
		ClearCaches_actionPerformed(e);
		ClearComputers_actionPerformed(e);
		ClearExternalCaches_actionPerformed(e);
		ClearLoadBalancers_actionPerformed(e);

		serverCreateGroupLeader_actionPerformed(e);
		for (int ii=0;ii<numberServers;++ii) {
			serverCreateBES_actionPerformed(e);
			// The first two servers go into the first content group list and the rest into the
			// second; m_computer must hold the server just created.
			if (ii<2) m_contentGroupServers1.add(m_computer);
			else m_contentGroupServers2.add(m_computer);
		}

		for (int ii=0;ii<numberLoadBalancers;++ii) loadBalancerCreate_actionPerformed(e);
		for (int ii=0;ii<numberCaches;++ii) externalCacheCreate_actionPerformed(e);

		// The segment must exist before servers, load balancers and caches are added to it.
		netsegCreate_actionPerformed(e);
		netsegAddServers_actionPerformed(e);
		netsegAddNetsegBalancers_actionPerformed(e);
		netsegAddNetsegCaches_actionPerformed(e);


	}

	void initializeContentGroup (ActionEvent e)
	{
		contentGroupCreate_actionPerformed(e);
		contentGroupSetIsAvailable_actionPerformed(e);
	}

	private Vector getTestServers()
	{
		Vector servers = new Vector();
		Server server1 = new Server();
		server1.setIpAddress(BaseUtils.getLocalHostname());
		server1.setPort(8080);
		server1.setModeMask (0x00000003);
		servers.add(server1);


		Server server2 = new Server();
		server2.setIpAddress("thing");
		server2.setPort(3132);
		server2.setModeMask(0x00000021); // includes the SSL bit
		servers.add(server2);

		return servers;
	}

	void TestCdaMaintenanceServlet_actionPerformed(ActionEvent e)
	{
		String[] cdaCommands = new String[] {"priv set advanced",
				"set config.cd.log_level 5",  "set config.cd.mctp_port 3800", "set config.cd.trace_level 5"};
		String m_jarFilePath =    "/u/testuser/work/lib/cd.jar";

		String m_targetJarFilePath =           "/etc/java/cd.jar";

		boolean reboot = true;


		try {

			Vector m_servers = getTestServers();

			for (int i=0;i<m_servers.size();i++) {

				// The cast goes through Server, so every element of the Vector must be a Server;
				// anything else throws ClassCastException and the outer catch stops the rest of
				// the loop.
				CdServer currentServer = (Server) m_servers.elementAt(i);
				String host = currentServer.getIpAddress();
				int port = currentServer.getPort();

				int modemask = currentServer.getModeMask();
				// bit 0x20 of the mode mask selects SSL
				boolean useSSL = (  (modemask & 0x00000020) >  0);

				// Each step runs per server in this fixed order: jar copy, then commands, then
				// reboot, so the reboot picks up both the new jar and the new settings.
				if (m_jarFilePath.trim().length() > 0) {
					doCdJarUpgrade(host, port, useSSL, m_jarFilePath, m_targetJarFilePath);
				}

				if (cdaCommands.length > 0) {
					excecuteCdaCommands(host, port, useSSL, cdaCommands);
				}

				if (reboot) {
					// Each helper catches its own exception, so a failed copy or command still
					// lets the reboot and the next server go ahead.
					rebootBes(host, port, useSSL);
				}


			}
		} catch (Exception except) {
			userLogit(except);
		}

	}

	private void doCdJarUpgrade(String host, int port, boolean useSSL, String localFilePath, String remoteFilePath)
	{
		try {
			Status status =  m_mainprog.utility().copyFileToBes(host, port, useSSL, localFilePath, remoteFilePath);
			userLogit("Status from doCdJarUpgrade: " + status.getReturnCode()+ "\n" + status.getMessage());
		}       catch (Exception exception) {
			printException(exception, "<Calling maintenance servlet>");
		}

	}

	private void excecuteCdaCommands(String host, int port, boolean useSSL, String[] cdaCommands)
	{
		try {
			Status status = m_mainprog.utility().executeCommandsOnBes(host, port, useSSL, cdaCommands);
			userLogit("Status from excecuteCdaCommands: " + status.getReturnCode()+ "\n" + status.getMessage());
		}       catch (Exception exception) {
			printException(exception, "<Calling maintenance servlet>");
		}

	}

	private void rebootBes(String host, int port, boolean useSSL)
	{

		try {
			userLogit("calling rebootBes");
			Status status = m_mainprog.utility().rebootBes(host, port, useSSL);
			userLogit("Status from rebootBes: " + status.getReturnCode()+ "\n" + status.getMessage());
		}       catch (Exception exception) {
			printException(exception, "<Calling maintenance servlet>");
		}
	}


	void ReloadDatabase_actionPerformed(ActionEvent e)
	{
		// This flag stays true for the whole reload and is reset only at the end; an exception
		// that escapes a step leaves it set.
		m_reloadingDatabase = true;

		Integer oid = null;

		int contactsCount = 2;

		int  compressionTypeCount = 3;


		// The database is reset first so the contacts, compression types, policy and sites below
		// are created fresh.
		ResetDatabase_actionPerformed(e);


		for (int i = 0; i<contactsCount;i++) {
			contactCreate_actionPerformed(e);
		}

		for (int i = 0; i<compressionTypeCount;i++) {
			compressionTypeCreate_actionPerformed(e);
		}

		policyCreate_actionPerformed(e);

		Vector stagingDirsC = new Vector ();
		stagingDirsC.add("C:" + File.separator);

		m_hostedSite = new HostedSite ();
		m_hostedSite.setName ("file:/");
		m_hostedSite.setShadowDir ("c:" + File.separator);
		m_hostedSite.setNewShadowDir ("");
		m_hostedSite.setOnFiler (true);
		m_hostedSite.setFilerHostname ("filerA");
		m_hostedSite.setFilerVolumeName ("volumeA");
		m_hostedSite.setFilerUsername ("usernameA");
		m_hostedSite.setStagingPaths (stagingDirsC);
		// The Vector is cleared right after being handed to setStagingPaths; if the HostedSite
		// keeps the same reference rather than a copy, its staging list is now empty too.
		stagingDirsC.removeAllElements ();

		try {

			oid = m_mainprog.hostedSite().create(m_hostedSite);
			// If create throws, the site is neither given an id nor added to m_hostedSites, and
			// loading carries on with the next site.
			m_hostedSite.setId(oid.intValue());
			userLogit("Created new hostedSite " + m_hostedSite);
			m_hostedSites.add(m_hostedSite);
		} catch (Exception ex) {
			printException (ex, "hostedSite");
		}

		// This refills the same Vector the first site was given, so a shared reference would show
		// this path on the first site as well.
		stagingDirsC.add("C:" + File.separator + "ContentMover" + File.separator + "StagingDir" + File.separator + "wmt");

		m_hostedSite = new HostedSite ();
		m_hostedSite.setName ("http://www.testsite.example");
		m_hostedSite.setShadowDir ("c:" + File.separator + "ContentMover" + File.separator + "shadowcopy" +
								   File.separator + "wmt");
		m_hostedSite.setNewShadowDir ("");
		m_hostedSite.setOnFiler (true);
		m_hostedSite.setFilerHostname ("filerB");
		m_hostedSite.setFilerVolumeName ("volumeB");
		m_hostedSite.setFilerUsername ("usernameB");
		m_hostedSite.setStagingPaths (stagingDirsC);
		// The same clearing happens here, so the second site's staging list depends on whether
		// setStagingPaths copied the Vector.
		stagingDirsC.removeAllElements ();



		try {
			oid = m_mainprog.hostedSite().create(m_hostedSite);
			m_hostedSite.setId(oid.intValue());
			userLogit("Created new hostedSite " + m_hostedSite);
			m_hostedSites.add(m_hostedSite);
		} catch (Exception ex) {
			printException (ex, "hostedSite");
		}

		int serversPerSegment = 10;
		int networkSegmentCount = 10;

		int number = 0;

		// This builds 10 segments of 10 servers each, 100 servers in all; the server list is
		// cleared at the top of each pass so a segment only gets its own servers.
		for (int netsegCount = 0; netsegCount < networkSegmentCount; netsegCount++)	{


			ClearComputers_actionPerformed(e);

			for (int serverCount = 0; serverCount < serversPerSegment; serverCount++) {
				String hostname = "CMOVE_" + netsegCount + "_" + serverCount;

				// The first server of each segment is created as the group leader (type 1) and the
				// others as type 2.
				boolean isGroupLeader = (serverCount==0);

				String ipAddress = "10.0.0." + number;
				createServer(hostname, ipAddress, 1100, isGroupLeader ? 1 : 2);
				// The hosted sites gathered above are attached right after each server is created,
				// before the next one replaces it.
				addHostedSites_actionPerformed(e);

				++number;

			}

			m_networkSegment = new NetworkSegment ();
			m_networkSegment.setName("NS" + netsegCount);
			m_networkSegment.setDisplayName(m_networkSegment.getName());
			m_networkSegment.setIpAddress("10.1.1." + netsegCount);
			m_networkSegment.setTimezone("EST");
			try {
				oid = m_mainprog.networkSegment().create(m_networkSegment);
				m_networkSegment.setId(oid.intValue());
				userLogit("Created new networkSegment " + m_networkSegment);
			} catch (Exception ex) {
				printException (ex, "networkSegment");
			}
			// This adds the servers created in this pass, before the next pass clears them.
			netsegAddServers_actionPerformed(e);

		}




		m_reloadingDatabase = false;
		userLogit("Done loading the database");
	}

	/**
	 * This keeps an older reload sequence with fixed servers, two segments and jobs; the same
	 * m_reloadingDatabase flag brackets it.
	 */
	void ReloadDatabase_actionPerformed_original(ActionEvent e) {
		m_reloadingDatabase = true;

		Integer oid = null;

		int contactsCount = 2;

		int  compressionTypeCount = 3;


		ResetDatabase_actionPerformed(e);


		for (int i = 0; i<contactsCount;i++) {
			contactCreate_actionPerformed(e);
		}

		for (int i = 0; i<compressionTypeCount;i++) {
			compressionTypeCreate_actionPerformed(e);
		}

		policyCreate_actionPerformed(e);

		Vector stagingDirsC = new Vector ();
		stagingDirsC.add("C:" + File.separator);

		m_hostedSite = new HostedSite ();
		m_hostedSite.setName ("file:/");
		m_hostedSite.setShadowDir ("c:" + File.separator);
		m_hostedSite.setNewShadowDir ("");
		m_hostedSite.setOnFiler (true);
		m_hostedSite.setFilerHostname ("filerC");
		m_hostedSite.setFilerVolumeName ("volumeC");
		m_hostedSite.setFilerUsername ("usernameC");
		m_hostedSite.setStagingPaths (stagingDirsC);
		stagingDirsC.removeAllElements ();

		try {

			oid = m_mainprog.hostedSite().create(m_hostedSite);
			m_hostedSite.setId(oid.intValue());
			userLogit("Created new hostedSite " + m_hostedSite);
			m_hostedSites.add(m_hostedSite);
		} catch (Exception ex) {
			printException (ex, "hostedSite");
		}


		stagingDirsC.add("C:" + File.separator + "ContentMover" + File.separator + "StagingDir" + File.separator + "wmt");

		m_hostedSite = new HostedSite ();
		m_hostedSite.setName ("http://www.testsite.example");
		m_hostedSite.setShadowDir ("c:" + File.separator + "ContentMover" + File.separator + "shadowcopy" +
								   File.separator + "wmt");
		m_hostedSite.setNewShadowDir ("");
		m_hostedSite.setOnFiler (true);
		m_hostedSite.setFilerHostname ("filerD");
		m_hostedSite.setFilerVolumeName ("volumeD");
		m_hostedSite.setFilerUsername ("usernameD");
		m_hostedSite.setStagingPaths (stagingDirsC);
		stagingDirsC.removeAllElements ();



		try {
			oid = m_mainprog.hostedSite().create(m_hostedSite);
			m_hostedSite.setId(oid.intValue());
			userLogit("Created new hostedSite " + m_hostedSite);
			m_hostedSites.add(m_hostedSite);
		} catch (Exception ex) {
			printException (ex, "hostedSite");
		}



		ClearContentGroups_actionPerformed(e);


		ClearComputers_actionPerformed(e);
		ClearExternalCaches_actionPerformed(e);
		ClearLoadBalancers_actionPerformed(e);



		String name1 =                "CMOVE1";
		String hostname1 =              "203.0.113.238";

		String name2 =  									 "CMBES2";
		String hostname2 =                                "203.0.113.127";
		String name3 = 									 "CMBES3";
		String hostname3 =                                "203.0.113.145";


		createServer(name1, hostname1, 0, 1);
		createServer(name2, hostname2, 5544, 2);
		createServer(name3, hostname3, 21063, 2);

		initializeContentGroup(e);

		int numberOfLoadBalancers = 1;
		for (int i = 0; i < numberOfLoadBalancers; i++) {
			loadBalancerCreate_actionPerformed(e);
		}


		int numberOfCaches = 1;
		for (int i = 0; i < numberOfCaches; i++) {
			externalCacheCreate_actionPerformed(e);
		}

		m_networkSegment = new NetworkSegment ();


		m_networkSegment.setName("ContentMoverLan");
		m_networkSegment.setDisplayName(m_networkSegment.getName());
		m_networkSegment.setIpAddress("254.254.254.254");
		m_networkSegment.setTimezone("EST");
		try {
			oid = m_mainprog.networkSegment().create(m_networkSegment);
			m_networkSegment.setId(oid.intValue());
			userLogit("Created new networkSegment " + m_networkSegment);
		} catch (Exception ex) {
			printException (ex, "networkSegment");
		}
		netsegAddServers_actionPerformed(e);
		netsegAddNetsegBalancers_actionPerformed(e);
		netsegAddNetsegCaches_actionPerformed(e);

		// The servers are cleared after being added to the segment so that jobCreate and the next
		// segment do not pick them up.
		ClearComputers_actionPerformed(e);

		jobCreate_actionPerformed(e);

		ClearContentGroups_actionPerformed(e);


		ClearComputers_actionPerformed(e);
		ClearExternalCaches_actionPerformed(e);
		ClearLoadBalancers_actionPerformed(e);



		 name1 =             "CMBES4";
		 hostname1 =         "203.0.113.80";

		String name2b =  									 "CMBES5";
		String hostname2b =                                "203.0.113.126";


		// CMBES4 reuses name1 and hostname1 and becomes the group leader (type 1) of the second
		// segment.
		createServer(name1, hostname1, 7318, 1);
		createServer(name2b, hostname2b, 12274, 2);

		initializeContentGroup(e);

		 numberOfLoadBalancers = 1;
		for (int i = 0; i < numberOfLoadBalancers; i++) {
			loadBalancerCreate_actionPerformed(e);
		}


		 numberOfCaches = 1;
		for (int i = 0; i < numberOfCaches; i++) {
			externalCacheCreate_actionPerformed(e);
		}

		m_networkSegment = new NetworkSegment ();


		m_networkSegment.setName("ContentMoverLanII");
		m_networkSegment.setDisplayName(m_networkSegment.getName());
		m_networkSegment.setIpAddress("253.253.253.253");
		m_networkSegment.setTimezone("EST");
		try {
			oid = m_mainprog.networkSegment().create(m_networkSegment);
			m_networkSegment.setId(oid.intValue());
			userLogit("Created new networkSegment " + m_networkSegment);
		} catch (Exception ex) {
			printException (ex, "networkSegment");
		}
		netsegAddServers_actionPerformed(e);
		netsegAddNetsegBalancers_actionPerformed(e);
		netsegAddNetsegCaches_actionPerformed(e);

		ClearComputers_actionPerformed(e);

		jobCreate_actionPerformed(e);


		createProxy();
		createCache();

		m_reloadingDatabase = false;
		userLogit("Done loading the database");


	}






}
