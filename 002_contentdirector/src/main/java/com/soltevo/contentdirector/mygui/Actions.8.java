package com.soltevo.contentdirector.mygui;
import com.soltevo.contentdirector.Objects.FrontEnd.ExternalCache;
import com.soltevo.contentdirector.Objects.FrontEnd.HostedSite;
import com.soltevo.contentdirector.Objects.FrontEnd.LoadBalancer;
import com.soltevo.contentdirector.Objects.FrontEnd.NetsegBalancer;
import com.soltevo.contentdirector.Objects.FrontEnd.NetworkSegment;
import com.soltevo.contentdirector.Objects.FrontEnd.Server;
import com.soltevo.contentdirector.api.jdk.CdObjects.CdServer;
import java.awt.event.ActionEvent;
import java.io.File;
import java.util.Vector;

import javax.swing.JFrame;

/**
 * This class *is* a JFrame, 'this' is what you operate on.
 * So this is a JFrame with add-on actions.
 * There is a member variable for each type of object to be manipulated by this window.
 */
public class Actions extends JFrame
{
	 /**
	  * Shared by every Actions window because it is static. It supplies the numeric suffix for
	  * generated names, sequence numbers and staging paths, so each action that builds test data
	  * draws fresh numbers from it.
	  */
	 static int m_nNextId = 0;
	 
	 private mygui m_mainprog;

	/**
	 * Single object of each type for this table's APIs
	 */
	private Server m_computer = null;
	private NetworkSegment m_networkSegment = null;
	private ExternalCache m_externalCache = null;
	private LoadBalancer m_loadBalancer = null;
	private HostedSite m_hostedSite = null;
	
	/**
	 * Multiple externalCaches, loadBalancers and hostedSites for this table's APIs
	 */
	private Vector m_externalCaches = new Vector();
	/**
	 * Each balancer built by getNetsegBalancers comes from one entry here. Entries are added on
	 * every successful create and every successful get, so fetching the same load balancer twice
	 * puts it in the list twice.
	 */
	private Vector m_loadBalancers = new Vector();
	private Vector m_hostedSites = new Vector();

	void netsegReplaceNetsegCaches_actionPerformed(ActionEvent e)
    {
    	try 
    	{
    		// The rc returned by the replace call is only logged. Nothing here checks it.
    		Vector x_nscs = getNetsegCaches (m_networkSegment.getId());
    		int rc = m_mainprog.networkSegment().netsegCacheReplace( m_networkSegment.getId(), x_nscs );
    		userLogit("Replaced netsegCaches (rc=" + rc + ") for networkSegment = " + m_networkSegment );
    	} catch(Exception ex) {  printException(ex,"networkSegment"); }
    }

	/*
	 * Fill with dummy stuff for test purposes.
	 */
	private NetsegBalancer getNetsegBalancer( LoadBalancer x_loadBalancer, NetworkSegment x_networkSegment )
	{
		// Consumes exactly one m_nNextId value, which serves as both the name suffix and the
		// sequence number. For example, with m_nNextId at 5, the balancer is "netsegBalancer5"
		// with sequence 5, and the counter becomes 6.
		NetsegBalancer y_nsb = new NetsegBalancer();

		y_nsb.setName ("netsegBalancer"+m_nNextId);
		y_nsb.setHostname ("lbHostname");
		y_nsb.setIpAddress ("203.0.113.123");
		// The load balancer and network segment ids are copied at build time. Both objects should
		// already have been created or fetched so their ids come from the server.
		y_nsb.setLoadBalancerId (x_loadBalancer.getId());
		y_nsb.setNetworkSegmentId (x_networkSegment.getId());
		y_nsb.setSequenceNo(m_nNextId);
		y_nsb.setVendorName (x_loadBalancer.getVendorName());
		y_nsb.setNetworkSegmentName (x_networkSegment.getName());
		y_nsb.setNetworkSegmentIpAddress (x_networkSegment.getIpAddress());

		m_nNextId++;
		
		return y_nsb;
	}
	
	/*
	 * Fill with dummy stuff for test purposes.
	 */
	private Vector getNetsegBalancers( NetworkSegment x_networkSegment )
	{
		// Builds one balancer per entry in m_loadBalancers, in list order. An empty list yields an
		// empty Vector, and the counter is not advanced.
		Vector x_balancers = new Vector();
		
		for (int i = 0; i < m_loadBalancers.size(); i++)
			x_balancers.add (getNetsegBalancer((LoadBalancer)m_loadBalancers.elementAt(i), x_networkSegment));
		
		return x_balancers;
	}

	void netsegAddNetsegBalancers_actionPerformed(ActionEvent e)
    {
		int n_added = 0;
		
		// Guards the getId call below. Without a created or fetched networkSegment there is no id
		// to attach balancers to.
		if (m_networkSegment == null)
		{
			userLogit ("You need to create a networkSegment first");
			return;
		}
		
    	try 
    	{
    		Vector x_nsbs = getNetsegBalancers( m_networkSegment );
			String s_add = "Adding " + x_nsbs.size() + " balancers to networkSegment "+ m_networkSegment.getId() +"\n";
			
			// for each member...
			for (int i = 0; i < x_nsbs.size(); i++)
			{
				NetsegBalancer y_nsb = (NetsegBalancer)x_nsbs.elementAt(i);
	    		// A return of -1 means this balancer was not added. The loop still goes on to the
	    		// rest, so one failure does not stop the others.
	    		int y_nNsmId = m_mainprog.networkSegment().netsegBalancerAdd (y_nsb);
	    		if (y_nNsmId != -1)
	    		{
					s_add += "   added ";
	    			n_added++;
	    		}
	    		else
					s_add += "   could not add ";
				s_add += y_nsb.getName()+"\n";
			}
    		userLogit( s_add );
		} catch(Exception ex) {  printException(ex,"networkSegment"); }
    	}

	void netsegGetNetsegBalancers_actionPerformed(ActionEvent e)
    {
    	Vector x_members = null;
    	try 
    	{
    		// Without the null check used by the add and replace actions, a missing networkSegment
    		// raises a NullPointerException here. It is reported through printException like any
    		// server error.
    		x_members = m_mainprog.networkSegment().netsegBalancerGetAll(m_networkSegment.getId());
			String s_list = "In networkSegment "+m_networkSegment.getId()+" "+ m_networkSegment.getName() + " got "+x_members.size()+" netsegBalancers\n";
			// for each member...
			for (int i = 0; i < x_members.size(); i++)
			{
				s_list += "   "
						+((NetsegBalancer)x_members.elementAt(i)).getLoadBalancerId() + " "
						+((NetsegBalancer)x_members.elementAt(i)).getName() + " "
						+((NetsegBalancer)x_members.elementAt(i)).getIpAddress() + " "
						+((NetsegBalancer)x_members.elementAt(i)).getVendorName() + " "
						+((NetsegBalancer)x_members.elementAt(i)).getNetworkSegmentName() + " "
						+((NetsegBalancer)x_members.elementAt(i)).getNetworkSegmentIpAddress() + " "
						+((NetsegBalancer)x_members.elementAt(i)).getHostname()
						+"\n";
			}
    		userLogit( s_list );
		} catch(Exception ex) {  printException(ex,"networkSegment"); }
    }

	void netsegReplaceNetsegBalancers_actionPerformed(ActionEvent e)
    {
		if (m_networkSegment == null)
		{
			userLogit ("You need to create a networkSegment first");
			return;
		}
		
    	try 
    	{
    		Vector x_nsbs = getNetsegBalancers( m_networkSegment );
    		// The whole balancer set for the segment is sent in one call, and the set is rebuilt
    		// from m_loadBalancers. If no load balancers are known, an empty Vector is sent.
    		int y_nNsmId = m_mainprog.networkSegment().netsegBalancerReplace (m_networkSegment.getId(), x_nsbs);
    		userLogit("Replaced netsegBalancers (rc=" + y_nNsmId + ") for networkSegment = " + m_networkSegment.getId() );
		} catch(Exception ex) {  printException(ex,"networkSegment"); }
    	}

	void netsegGetGroupLeader_actionPerformed(ActionEvent e)
    {
    	CdServer x_cs;
    	try 
    	{
			int id = -1;
			// A manually entered id is used only for the lookup. The log line still names
			// m_networkSegment, so that field must be non-null even on the manual path.
			if (shouldGetManually())
				id = manuallyGetInt();
			else
				id = m_networkSegment.getId();
    		x_cs = m_mainprog.networkSegment().groupLeaderGet( id );
			String s_list = "In networkSegment "+m_networkSegment.getId()+" "+ m_networkSegment.getName() + " got group leader "+ x_cs.getHostname() ;
    		userLogit( s_list );
		} catch(Exception ex) {  printException(ex,"networkSegment"); }
    }

	void netsegGetBES_actionPerformed(ActionEvent e)
    {
    	Vector x_computers = null;
    	try 
    	{
    		x_computers = m_mainprog.networkSegment().backendServersGet( m_networkSegment.getId() );
			String s_list = "In networkSegment "+m_networkSegment.getId()+" there are "+x_computers.size()+" BES\n";
			// for each member...
			for (int i = 0; i < x_computers.size(); i++)
			{
				s_list += "   " + m_networkSegment.getName()
						+ " got bes "
						+((Server)x_computers.elementAt(i)).getId() + " " 
						+((Server)x_computers.elementAt(i)).getHostname() + " "
						+((Server)x_computers.elementAt(i)).getModeMask()
						+"\n";
			}
    		userLogit( s_list );
		} catch(Exception ex) {  printException(ex,"networkSegment"); }
    }

	void netsegGetAllGroupLeaders_actionPerformed(ActionEvent e)
    {
    	Vector x_computers = null;
    	try 
    	{
    		x_computers = m_mainprog.networkSegment().getAllGroupLeaders();
			String s_list = "Got "+x_computers.size()+" group leaders\n";
			// for each member...
			for (int i = 0; i < x_computers.size(); i++)
			{
				s_list += "   "
						+((Server)x_computers.elementAt(i)).getId() + " " 
						+((Server)x_computers.elementAt(i)).getHostname() + " "
						+((Server)x_computers.elementAt(i)).getModeMask()
						+"\n";
			}
    		userLogit( s_list );
		} catch(Exception ex) {  printException(ex,"networkSegment"); }
    }

	void netsegUpdateGroupLeader_actionPerformed(ActionEvent e)
    {
    	// The before and after values are sent exactly as set here, and the log line reports those
    	// same values.
    	int x_rc = -1;
    	int b_before = 0;
    	int b_after = 0;
    	try 
    	{
    		x_rc = m_mainprog.networkSegment().updateGroupLeader( m_networkSegment.getId(), b_before, b_after );
    		userLogit( "Changed the group leader (rc=" + x_rc + ") " + "from " + b_before + " to " + b_after );
		} catch(Exception ex) {  printException(ex,"networkSegment"); }
    }

	void externalCacheCreate_actionPerformed(ActionEvent e)
    {
		m_externalCache = new ExternalCache();
		
		// The name suffix is taken before the create call. The counter is advanced after the try
		// block, so a failed create still uses up a number.
		m_externalCache.setVendorName("XCache"+m_nNextId);
		m_externalCache.setClearCommand("Clear Command");
		m_externalCache.setUpdateCommand("Update Command");
		
    	try 
    	{
    		// The id returned by the server is stored before the object is added to
    		// m_externalCaches. A create that throws leaves the new object in m_externalCache
    		// without a server id, and it is not added to the list.
    		int x_id = m_mainprog.externalCache().create(m_externalCache);
    		m_externalCache.setId (x_id);
    		userLogit( "Created new externalCache " + m_externalCache );
    		m_externalCaches.add (m_externalCache);
		} catch(Exception ex) {  printException(ex,"externalCache"); }
    	m_nNextId++;
    }

	void externalCacheModify_actionPerformed(ActionEvent e)
    {
    	try 
    	{
    		// The name changes on the local object before modify is sent. If modify fails, the
    		// local copy keeps the new name anyway.
    		m_externalCache.setVendorName("XCacheMod"+m_nNextId);
    		int rc = m_mainprog.externalCache().modify( m_externalCache );
    		userLogit("Modified (rc=" + rc + ") externalCache = " + m_externalCache );
		} catch(Exception ex) {  printException(ex,"externalCache"); }
    	m_nNextId++;
    }

	void externalCacheDelete_actionPerformed(ActionEvent e)
    {
    	try 
    	{
    		int rc = m_mainprog.externalCache().delete( m_externalCache.getId() );
    		userLogit("Deleted (rc=" + rc + ") externalCache = " + m_externalCache.getId() );
		} catch(Exception ex) {  printException(ex,"externalCache"); }
    }

	void externalCacheDeletePerm_actionPerformed(ActionEvent e)
    {
    	try 
    	{
    		int rc = m_mainprog.externalCache().deletePerm( m_externalCache.getId() );
    		userLogit("DeletedPerm (rc=" + rc + ") externalCache = " + m_externalCache.getId() );
    		// The reference is cleared only when deletePerm returns normally. If it throws, the
    		// object stays selected so the call can be retried.
    		m_externalCache = null;
		} catch(Exception ex) {  printException(ex,"externalCache"); }
    }

	void externalCacheGet_actionPerformed(ActionEvent e)
    {
    	try 
    	{
			int id = -1;
			if (shouldGetManually())
				id = manuallyGetInt();
			else
				id = m_externalCache.getId();
    		// The get result replaces the current object even when it is null. Later actions that
    		// read its id then throw, and the exception is reported through printException.
    		m_externalCache = m_mainprog.externalCache().get(id);
			if (m_externalCache != null)
				userLogit( "Got externalCache " + m_externalCache );
		} catch(Exception ex) {  printException(ex,"externalCache"); }
    }

	void externalCacheGetAll_actionPerformed(ActionEvent e)
    {
    	Vector x_List = null;
    	try 
    	{
    		x_List = m_mainprog.externalCache().getAll();
			String s_list = "Got "+x_List.size()+" externalCaches\n";
			// for each member...
			for (int i = 0; i < x_List.size(); i++)
			{
				s_list += "   " + ((ExternalCache)x_List.elementAt(i)).getId() + " "
						+((ExternalCache)x_List.elementAt(i)).getVendorName() + "\n";
			}
    		userLogit( s_list );
		} catch(Exception ex) {  printException(ex,"externalCache"); }
    }

	void loadBalancerCreate_actionPerformed(ActionEvent e)
    {
		m_loadBalancer = new LoadBalancer();
		
		m_loadBalancer.setVendorName("IScaler"+m_nNextId);
		
    	try 
    	{
    		int x_id = m_mainprog.loadBalancer().create(m_loadBalancer);
    		m_loadBalancer.setId (x_id);
    		userLogit( "Created new loadBalancer " + m_loadBalancer );
    		// Adding here, after a successful create, is what makes this load balancer feed later
    		// netsegBalancer builds.
    		m_loadBalancers.add (m_loadBalancer);
		} catch(Exception ex) {  printException(ex,"loadBalancer"); }
    	m_nNextId++;
    }

	void loadBalancerModify_actionPerformed(ActionEvent e)
    {
    	try 
    	{
    		m_loadBalancer.setVendorName( "IScalerMod"+m_nNextId);
    		int rc = m_mainprog.loadBalancer().modify( m_loadBalancer );
    		userLogit("Modified (rc=" + rc + ") loadBalancer = " + m_loadBalancer );
		} catch(Exception ex) {  printException(ex,"loadBalancer"); }
    	m_nNextId++;
    }

	void loadBalancerDelete_actionPerformed(ActionEvent e)
    {
    	try 
    	{
    		int rc = m_mainprog.loadBalancer().delete( m_loadBalancer.getId() );
    		userLogit("Deleted (rc=" + rc + ") loadBalancer = " + m_loadBalancer.getId() );
		} catch(Exception ex) {  printException(ex,"loadBalancer"); }
    }

	void loadBalancerDeletePerm_actionPerformed(ActionEvent e)
    {
    	try 
    	{
    		int rc = m_mainprog.loadBalancer().deletePerm( m_loadBalancer.getId() );
    		userLogit("Deleted (rc=" + rc + ") loadBalancer = " + m_loadBalancer.getId() );
    		m_loadBalancer = null;
		} catch(Exception ex) {  printException(ex,"loadBalancer"); }
    }

	void loadBalancerGet_actionPerformed(ActionEvent e)
    {
    	try 
    	{
			int id = -1;
			if (shouldGetManually())
				id = manuallyGetInt();
			else
				id = m_loadBalancer.getId();
    		// Unlike the external cache get, a non-null result is also appended to
    		// m_loadBalancers. Repeated gets therefore add duplicates there.
    		m_loadBalancer = m_mainprog.loadBalancer().get(id);
			if (m_loadBalancer != null)
			{
				userLogit( "Got loadBalancer " + m_loadBalancer );
				m_loadBalancers.add (m_loadBalancer);
			}
		} catch(Exception ex) {  printException(ex,"loadBalancer"); }
    }
    
	void loadBalancerGetAll_actionPerformed(ActionEvent e)
    {
    	Vector x_List = null;
    	try 
    	{
    		x_List = m_mainprog.loadBalancer().getAll();
			String s_list = " Got "+x_List.size()+" loadBalancers\n";
			// for each member...
			for (int i = 0; i < x_List.size(); i++)
				s_list += "   " + ((LoadBalancer)x_List.elementAt(i)).getId()+ " "
						+((LoadBalancer)x_List.elementAt(i)).getVendorName() + "\n";
    		userLogit( s_list );
		} catch(Exception ex) {  printException(ex,"loadBalancer"); }
    }
    
	void loadBalancerServerAdd_actionPerformed(ActionEvent e)
    {
    	if (m_computer == null  ||  m_networkSegment == null)
    	{
			userLogit ("You need to create a server and networkSegment first");
			return;
    	}
    	try 
    	{
    		// Only the first netsegBalancer of the segment is used. If the segment has none,
    		// elementAt(0) throws and the error goes to printException.
    		Vector x_nsbs = m_mainprog.networkSegment().netsegBalancerGetAll( m_networkSegment.getId() );
    		NetsegBalancer nsb = (NetsegBalancer)x_nsbs.elementAt(0);	// just take the first one
    		userLogit("Adding server " + m_computer + " to netsegBalancer " + nsb);
    		int y_nNsmId = m_mainprog.lbmStandard().serverAdd (nsb, m_computer);
    		userLogit( "Added server to rotation " + m_computer.getHostname() + " to loadBalancer " + nsb.getVendorName() + " (rc=" + y_nNsmId + ")" );
		} catch(Exception ex) {  printException(ex,"loadBalancer"); }
    }
    
	void loadBalancerServerRemove_actionPerformed(ActionEvent e)
    {
    	if (m_computer == null  ||  m_networkSegment == null)
    	{
			userLogit ("You need to create a loadBalancer, server and networkSegment first");
			return;
    	}
    	try 
    	{
    		// Uses the same first-balancer choice as the add action, under the same condition that
    		// the segment already has at least one netsegBalancer.
    		Vector x_nsbs = m_mainprog.networkSegment().netsegBalancerGetAll( m_networkSegment.getId() );
    		NetsegBalancer nsb = (NetsegBalancer)x_nsbs.elementAt(0);	// just take the first one
    		userLogit("Removing server " + m_computer + " from netsegBalancer " + nsb);
    		int y_nNsmId = m_mainprog.lbmStandard().serverAdd (nsb, m_computer);
    		userLogit( "Removed server from rotation " + m_computer.getHostname() + " to loadBalancer " + nsb.getVendorName() + " (rc=" + y_nNsmId + ")" );
		} catch(Exception ex) {  printException(ex,"loadBalancer"); }
    }
    
	void hostedSiteCreate_actionPerformed(ActionEvent e)
    {
		m_hostedSite = new HostedSite();
		
		m_hostedSite.setName("www.samplehost"+m_nNextId+".com");
		// File.separator is the separator of the platform running the GUI, so the path built with
		// the "c:" prefix differs between platforms.
		m_hostedSite.setShadowDir("c:" + File.separator + "ContentMover" + File.separator + "shadowcopy");
		m_hostedSite.setNewShadowDir("");
		m_hostedSite.setOnFiler(true);
		m_hostedSite.setFilerHostname("filer1");
		m_hostedSite.setFilerVolumeName("volume1");
		m_hostedSite.setFilerUsername("username1");
		
		// Three staging paths consume three counter values before the create call. The final
		// increment after the try then consumes one more, four in total.
		m_hostedSite.setStagingPaths( getStagingPaths( 3, "orig" ) );
		
    	try 
    	{
    		int x_id = m_mainprog.hostedSite().create(m_hostedSite);
    		m_hostedSite.setId (x_id);
    		userLogit( "Created new hostedSite " + m_hostedSite );
    		m_hostedSites.add (m_hostedSite);
		} catch(Exception ex) {  printException(ex,"hostedSite"); }
    	m_nNextId++;
    }

	void hostedSiteIsUsedInContentGroup_actionPerformed(ActionEvent e)
    {
    	boolean x_result;
    	try 
    	{
			int id = -1;
			if (shouldGetManually())
				id = manuallyGetInt();
			else
				id = m_hostedSite.getId();
			x_result = m_mainprog.hostedSite().isUsedInContentGroup(id);
			// The result is logged only while a hostedSite is held, even when the id came from
			// manual entry.
			if (m_hostedSite != null)
				userLogit( "HostedSite " + id + " is used by contentGroup(s): " + x_result );
		} catch(Exception ex) {  printException(ex,"hostedSite"); }
    }

	void hostedSiteDelete_actionPerformed(ActionEvent e)
    {
    	try 
    	{
    		int rc = m_mainprog.hostedSite().deletePerm( m_hostedSite.getId() );
    		userLogit("Deleted (rc=" + rc + ") hostedSite = " + m_hostedSite.getId() );
    		m_hostedSite = null;
		} catch(Exception ex) {  printException(ex,"hostedSite"); }
    }

	/**
	 * Every path takes its own m_nNextId value. For example, x_num=3, x_s2="orig" and a starting
	 * counter of 7 give "C:" + separator + "origstagingdir7", then ...8 and ...9, and leave the
	 * counter at 10. A non-positive x_num returns an empty Vector.
	 */
	private Vector getStagingPaths(int x_num, String x_s2)
	{
		Vector s_paths = new Vector();
		
		// add as many strings as we are asked for
		for (int i = 0; i < x_num; i++)
		{
			String s = "C:"+File.separator+x_s2+"stagingdir" + m_nNextId;
			s_paths.add (s);
			m_nNextId++;
		}
		
		return s_paths;
	}
	
	void hostedSiteModify_actionPerformed(ActionEvent e)
	{
		if (m_hostedSite == null)
		{
			userLogit ("You need to create a hostedSite first");
			return;
		}
		
		// One modify uses up four counter values: one for the name, two for the staging paths, and
		// one after the call.
		m_hostedSite.setName ("www.yellowpages" + m_nNextId + ".com");
		m_nNextId++;
		m_hostedSite.setShadowDir ("c:" + File.separator + "ContentMover" + File.separator + "shadowcopy");
		m_hostedSite.setNewShadowDir("c:" + File.separator + "ContentMover" + File.separator + "newshadowcopy");
		m_hostedSite.setOnFiler (false);
		m_hostedSite.setFilerHostname ("filerChanged1");
		m_hostedSite.setFilerVolumeName ("volumeChanged1");
		m_hostedSite.setFilerUsername ("usernameChanged1");
		
		m_hostedSite.setStagingPaths( getStagingPaths( 2, "mod" ) );
		
		try
		{
			int rc = m_mainprog.hostedSite().modify( m_hostedSite );
			userLogit ("Modified hostedSite (rc=" + rc + ") = " + m_hostedSite);
		} catch (Exception ex) {printException (ex, "hostedSite");}

		m_nNextId++;
	}

	void hostedSiteGet_actionPerformed(ActionEvent e)
    {
    	try 
    	{
			int id = -1;
			if (shouldGetManually())
				id = manuallyGetInt();
			else
				id = m_hostedSite.getId();
    		m_hostedSite = m_mainprog.hostedSite().get(id);
			if (m_hostedSite != null)
			{
				userLogit( "Got hostedSite " + m_hostedSite );
			}
		} catch(Exception ex) {  printException(ex,"hostedSite"); }
    }

	void hostedSiteGetByName_actionPerformed(ActionEvent e)
	{
		try
		{
	    		// The lookup uses the name currently held locally. After a local-only rename whose
	    		// modify failed, this searches for a name the server may not have.
	    		m_hostedSite = m_mainprog.hostedSite().getByName (m_hostedSite.getName());
			if (m_hostedSite != null)
			{
				userLogit ("Got hostedSite " + m_hostedSite);
			}
		} catch (Exception ex) {printException (ex, "hostedSite");}
	}
}
