package com.soltevo.contentdirector.mygui;
import com.soltevo.contentdirector.Objects.FrontEnd.Account;
import com.soltevo.contentdirector.Objects.FrontEnd.AcctDomain;
import com.soltevo.contentdirector.Objects.FrontEnd.AcctGroup;
import com.soltevo.contentdirector.Objects.FrontEnd.HostedSite;
import com.soltevo.contentdirector.Objects.FrontEnd.Preference;
import com.soltevo.contentdirector.Objects.FrontEnd.Server;
import com.soltevo.contentdirector.Objects.FrontEnd.Status;
import com.soltevo.contentdirector.util.ApiUtils.EncodeUtils;
import java.awt.Menu;
import java.awt.MenuItem;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JFrame;

/**
 * Test console whose handlers each drive one front-end call through m_mainprog and log the
 * outcome. Each handler works on the "current" account, domain or group held in the fields below,
 * so the order the menu items are used in matters.
 */
public class Actions extends JFrame {
	Preference m_defaultPreference = null;
	/**
	 * Static, so every Actions instance shares one counter for the generated names. Create
	 * handlers increment it whether or not the server call succeeded, so a name is never reused
	 * after a failed attempt.
	 */
	static int m_nNextId = 0;
	private mygui m_mainprog;
	private Account m_account = null;
	private AcctDomain m_domain = null;
	private AcctGroup m_group = null;
	/**
	 * This and m_hostedSites are only read in this class. They are handed to the serverSetAll and
	 * hostedSiteSetAll calls as they stand.
	 */
	private Vector m_computers = new Vector();
	private Vector m_hostedSites = new Vector();

	/**
	 * Every handler's catch block reports through here. The msg argument names the kind of object,
	 * e.g. "account" gives "You had a problem with the account server." The text goes to the trace
	 * window and to stderr, followed by the stack trace.
	 */
	private void printException(Exception e, String msg) {
		msg = "You had a problem with the "+msg+" server.";
		m_mainprog.traceError(msg);
		System.err.println(msg);
		e.printStackTrace();
	}

	/**
	 * Unregisters from the DB logger before System.exit, because nothing after exit runs.
	 */
	public void Exit_actionPerformed(ActionEvent e)  {
		m_mainprog.unregisterFromDbLogger();
		System.exit(0);
	}

	/**
	 * Builds a fixed test account whose username and last name carry the shared counter, e.g.
	 * counter 3 gives "user3" and "User3". Only the password passes through EncodeUtils.encode.
	 */
	public void accountCreate_actionPerformed(ActionEvent e)  {
		m_account = new Account();
		m_account.setUsername("user"+m_nNextId);
		m_account.setPassword(EncodeUtils.encode("user"));
		m_account.setLastname("User"+m_nNextId);
		m_account.setFirstname("Test");
		m_account.setDescription("");
		m_account.setPrivilegeId(280);
		m_account.setDomainId(10);
		m_account.setEmail("test.user@mail.example");
		m_account.setStreet("1 Sample Street");
		m_account.setCity("Sampletown");
		m_account.setState("NH");
		m_account.setPostalCode("00000");
		m_account.setCountry("USA");
		m_account.setIsActive(true);
		m_account.setNeedsPasswordChange(true);
		m_account.setPreference(m_defaultPreference);
		m_account.setCreatedById(m_account.getId()); // Made self the creator
		try {
			Status s = m_mainprog.account().create(m_account);
			// The id is taken from the returned Status, so later handlers that use
			// m_account.getId() see the server-assigned id only after this line runs.
			m_account.setId(s.getAccountId());
			userLogit("Created new user "+m_account);
		} catch (Exception exc) {
			printException(exc, "account");
		}
		m_nNextId++;
	}

	public void accountGetGroups_actionPerformed(ActionEvent e)  {
		String answer=null;
		try {
			// Needs a current account. If m_account is null, the NullPointerException is caught
			// and reported like a server error.
			Vector v = m_mainprog.account().getGroups(m_account.getId());
			answer = "Got "+v.size()+" groups\n";
			for (int i=0; i<v.size(); i++) {
				answer += "  "+((AcctGroup)v.elementAt(i)).getId()+" "+((AcctGroup)v.elementAt(i)).getDescription()+"\n";
			}
			userLogit(answer);
		} catch (Exception exc) {
			printException(exc, "account");
		}
	}

	public void accountDelete_actionPerformed(ActionEvent e)  {
		try {
			int rc = m_mainprog.account().deletePerm(m_account.getId());
			userLogit("Deleted (rc="+rc+") account = "+m_account.getId());
			// Clearing the field means later account handlers have no current account until
			// another create.
			m_account = null;
		} catch (Exception exc) {
			printException(exc, "account");
		}
	}

	public void accountModify_actionPerformed(ActionEvent e)  {
		try {
			m_account.setUsername("bizzy");
			m_account.setLastModifiedById(m_account.getId()); // Made self the modifier
			int rc = m_mainprog.account().modify(m_account);
			userLogit("Modified (rc="+rc+") account = "+m_account);
		} catch (Exception exc) {
			printException(exc, "account");
		}
	}

	/**
	 * The description is fixed before groupCreate may run, and groupCreate increments the counter
	 * itself. With counter 5 and no current group, this gives Group5 and Domain5, and the counter
	 * ends at 7.
	 */
	public void domainCreate_actionPerformed(ActionEvent e)  {
		m_domain = new AcctDomain();
		m_domain.setDescription("Domain"+m_nNextId);
		m_domain.setCreatedById(m_account.getId()); // Made self the creator
		// A group is created first when none is current, so the group handlers have a group to
		// work on afterwards.
		if (m_group == null) {
			groupCreate_actionPerformed(e);
		}
		try {
			userLogit("Trying to create a domain");
			Status s = m_mainprog.acctDomain().create(m_domain);
			m_domain.setId(s.getId());
			userLogit("Created new domain "+m_domain.getDescription());
		} catch (Exception exc) {
			printException(exc, "domain");
		}
		m_nNextId++;
	}

	/**
	 * This and the other id-taking handlers below either ask the user for an id or use the id of
	 * the current object. When they use the current object and none exists, the exception is
	 * reported through printException.
	 */
	public void domainGet_actionPerformed(ActionEvent e)  {
		try {
			int domainId =
				shouldGetManually() ?
					manuallyGetInt() :
					m_domain.getId();
			// Replaces the current domain with whatever the server returns for that id. Later
			// handlers then act on that domain.
			m_domain = m_mainprog.acctDomain().get(domainId);
			if (m_domain != null) userLogit("Got domain "+m_domain);
			userLogit(m_domain.toString());
		} catch (Exception exc) {
			printException(exc, "domain");
		}
	}

	public void domainGetAll_actionPerformed(ActionEvent e)  {
		String answer=null;
		try {
			Vector v = m_mainprog.acctDomain().getAll();
			answer = "Got "+v.size()+" domains\n";
			for (int i=0; i<v.size(); i++) {
				answer += "   "+((AcctDomain)v.elementAt(i)).getId()+" "+((AcctDomain)v.elementAt(i)).getDescription()+"\n";
			}
			userLogit(answer);
		} catch (Exception exc) {
			printException(exc, "domain");
		}
	}

	public void domainDelete_actionPerformed(ActionEvent e)  {
		try {
			int domainId =
				shouldGetManually() ?
					manuallyGetInt() :
					m_domain.getId();
			int rc = m_mainprog.acctDomain().deletePerm(domainId);
			userLogit("Deleted (rc="+rc+") domain = "+domainId);
			// Cleared even when the id was entered manually, so deleting any domain drops the
			// current one.
			m_domain = null;
		} catch (Exception exc) {
			printException(exc, "domain");
		}
	}

	public void domainModify_actionPerformed(ActionEvent e)  {
		try {
			m_domain.setDescription("Changed Domain Name");
			// Uses the domain's own id as the modifier id, matching the existing comment.
			m_domain.setLastModifiedById(m_domain.getId()); // Made self the modifier
			int rc = m_mainprog.acctDomain().modify(m_domain);
			userLogit("Modified (rc="+rc+") domain = "+m_domain);
		} catch (Exception exc) {
			printException(exc, "domain");
		}
	}

	public void domainGetAcctGroups_actionPerformed(ActionEvent e)  {
		String answer=null;
		try {
			int domainId =
				shouldGetManually() ?
					manuallyGetInt() :
					m_domain.getId();
			Vector v = m_mainprog.acctDomain().groupGetAll(domainId);
			answer = "Got "+v.size()+" account groups\n";
			for (int i=0; i<v.size(); i++) {
				answer += "  "+((AcctGroup)v.elementAt(i)).getId()+" "+((AcctGroup)v.elementAt(i)).getDescription()+"\n";
			}
			userLogit(answer);
		} catch (Exception exc) {
			printException(exc, "domain");
		}
	}

	public void domainGetHostedSites_actionPerformed(ActionEvent e)  {
		String answer=null;
		try {
			int domainId =
				shouldGetManually() ?
					manuallyGetInt() :
					m_domain.getId();
			Vector v = m_mainprog.acctDomain().hostedSiteGetAll(domainId);
			answer = "Got "+v.size()+" hostedSites\n";
			for (int i=0; i<v.size(); i++) {
				answer += "  "+((HostedSite)v.elementAt(i)).getId()+" "+((HostedSite)v.elementAt(i)).getName()+"\n";
			}
			userLogit(answer);
		} catch (Exception exc) {
			printException(exc, "domain");
		}
	}

	public void domainGetServers_actionPerformed(ActionEvent e)  {
		String answer=null;
		try {
			int domainId =
				shouldGetManually() ?
					manuallyGetInt() :
					m_domain.getId();
			Vector v = m_mainprog.acctDomain().serverGetAll(domainId);
			answer = "Got "+v.size()+" servers\n";
			for (int i=0; i<v.size(); i++) {
				answer += "  "+((Server)v.elementAt(i)).getId()+" "+((Server)v.elementAt(i)).getHostname()+"\n";
			}
			userLogit(answer);
		} catch (Exception exc) {
			printException(exc, "domain");
		}
	}

	/**
	 * Sends a one-element vector holding the current group. If no group is current, that element
	 * is null.
	 */
	public void domainSetAcctGroups_actionPerformed(ActionEvent e)  {
		Vector temp = new Vector();
		temp.add(m_group);
		try {
			int domainId =
				shouldGetManually() ?
					manuallyGetInt() :
					m_domain.getId();
			int rc = m_mainprog.acctDomain().groupSetAll(domainId, temp);
			userLogit("Added group to domain. rc="+rc);
		} catch (Exception exc) {
			printException(exc, "domain");
		}
	}

	public void domainSetHostedSites_actionPerformed(ActionEvent e)  {
		try {
			int domainId =
				shouldGetManually() ?
					manuallyGetInt() :
					m_domain.getId();
			int rc = m_mainprog.acctDomain().hostedSiteSetAll(domainId, m_hostedSites);
			userLogit("Added hostedSites to domain. rc="+rc);
		} catch (Exception exc) {
			printException(exc, "domain");
		}
	}

	public void domainSetServers_actionPerformed(ActionEvent e)  {
		try {
			int domainId =
				shouldGetManually() ?
					manuallyGetInt() :
					m_domain.getId();
			int rc = m_mainprog.acctDomain().serverSetAll(domainId, m_computers);
			userLogit("Added servers to domain. rc="+rc);
		} catch (Exception exc) {
			printException(exc, "domain");
		}
	}

	/**
	 * Group names share the counter with accounts and domains. The domain id is fixed at 10, the
	 * same value accountCreate uses, and the creator is the current account. A current account is
	 * needed, otherwise the exception escapes before the try block.
	 */
	public void groupCreate_actionPerformed(ActionEvent e)  {
		m_group = new AcctGroup();
		m_group.setDescription("Group"+m_nNextId);
		m_group.setCreatedById(m_account.getId()); // Made self the creator
		// The modify handler later sets 0x01FF and domain 11. Comparing before and after values
		// shows whether modify took effect.
		m_group.setRightsMask(0x00FF);
		m_group.setDomainId(10);
		try {
			userLogit("Trying to create a account group");
			Status s = m_mainprog.acctGroup().create(m_group);
			m_group.setId(s.getId());
			userLogit("Created new account group "+m_group.getId()+" "+m_group.getDescription());
		} catch (Exception exc) {
			printException(exc, "group");
		}
		m_nNextId++;
	}

	public void groupGet_actionPerformed(ActionEvent e)  {
		try {
			int groupId =
				shouldGetManually() ?
					manuallyGetInt() :
					m_group.getId();
			// A null result leaves m_group null, so the next group handlers that use the current
			// group have nothing to act on.
			m_group = m_mainprog.acctGroup().get(groupId);
			if (m_group != null) userLogit("Got group "+m_group);
		} catch (Exception exc) {
			printException(exc, "group");
		}
	}

	public void groupGetAll_actionPerformed(ActionEvent e)  {
		String answer=null;
		try {
			Vector v = m_mainprog.acctGroup().getAll();
			answer = "Got "+v.size()+" groups\n";
			for (int i=0; i<v.size(); i++) {
				answer += "   "+((AcctGroup)v.elementAt(i)).getId()+" "+
					((AcctGroup)v.elementAt(i)).getDescription()+"\n";
			}
			userLogit(answer);
		} catch (Exception exc) {
			printException(exc, "group");
		}
	}

	public void groupDelete_actionPerformed(ActionEvent e)  {
		try {
			int groupId =
				shouldGetManually() ?
					manuallyGetInt() :
					m_group.getId();
			int rc = m_mainprog.acctGroup().deletePerm(groupId);
			userLogit("Deleted (rc="+rc+") group = "+groupId);
			// Cleared even when the id was entered manually, as in domainDelete.
			m_group = null;
		} catch (Exception exc) {
			printException(exc, "group");
		}
	}

	public void groupModify_actionPerformed(ActionEvent e)  {
		try {
			m_group.setDescription("Changed Group Name");
			m_group.setRightsMask(0x01FF);
			m_group.setDomainId(11);
			m_group.setLastModifiedById(m_group.getId()); // Made self the modifier
			int rc = m_mainprog.acctGroup().modify(m_group);
			userLogit("Modified (rc="+rc+") group = "+m_group);
		} catch (Exception exc) {
			printException(exc, "group");
		}
	}

	public void groupGetDomains_actionPerformed(ActionEvent e)  {
		String answer=null;
		try {
			int groupId =
				shouldGetManually() ?
					manuallyGetInt() :
					m_group.getId();
			Vector v = m_mainprog.acctGroup().getDomains(groupId);
			answer = "Got "+v.size()+" domains\n";
			for (int i=0; i<v.size(); i++) {
				answer += "  "+((AcctDomain)v.elementAt(i)).getId()+" "+((AcctDomain)v.elementAt(i)).getDescription()+"\n";
			}
			userLogit(answer);
		} catch (Exception exc) {
			printException(exc, "group");
		}
	}

	public void groupGetAccounts_actionPerformed(ActionEvent e)  {
		String answer=null;
		try {
			int groupId =
				shouldGetManually() ?
					manuallyGetInt() :
					m_group.getId();
			Vector v = m_mainprog.acctGroup().accountGetAll(groupId);
			answer = "Got "+v.size()+" accounts\n";
			for (int i=0; i<v.size(); i++) {
				answer += "  "+((Account)v.elementAt(i)).getId()+" "+((Account)v.elementAt(i)).getUsername()+"\n";
			}
			userLogit(answer);
		} catch (Exception exc) {
			printException(exc, "group");
		}
	}

	public void groupGetHostedSites_actionPerformed(ActionEvent e)  {
		String answer=null;
		try {
			int groupId =
				shouldGetManually() ?
					manuallyGetInt() :
					m_group.getId();
			Vector v = m_mainprog.acctGroup().hostedSiteGetAll(groupId);
			answer = "Got "+v.size()+" hostedSites\n";
			for (int i=0; i<v.size(); i++) {
				answer += "  "+((HostedSite)v.elementAt(i)).getId()+" "+((HostedSite)v.elementAt(i)).getName()+"\n";
			}
			userLogit(answer);
		} catch (Exception exc) {
			printException(exc, "group");
		}
	}

	public void groupGetServers_actionPerformed(ActionEvent e)  {
		String answer=null;
		try {
			int groupId =
				shouldGetManually() ?
					manuallyGetInt() :
					m_group.getId();
			Vector v = m_mainprog.acctGroup().serverGetAll(groupId);
			answer = "Got "+v.size()+" servers\n";
			for (int i=0; i<v.size(); i++) {
				answer += "  "+((Server)v.elementAt(i)).getId()+" "+((Server)v.elementAt(i)).getHostname()+"\n";
			}
			userLogit(answer);
		} catch (Exception exc) {
			printException(exc, "group");
		}
	}

	/**
	 * Sends a one-element vector holding the current account. If it has been deleted, that element
	 * is null.
	 */
	public void groupSetAccounts_actionPerformed(ActionEvent e)  {
		Vector temp = new Vector();
		temp.add(m_account);
		try {
			int groupId =
				shouldGetManually() ?
					manuallyGetInt() :
					m_group.getId();
			int rc = m_mainprog.acctGroup().accountSetAll(groupId, temp);
			userLogit("Added accounts to group rc="+rc);
		} catch (Exception exc) {
			printException(exc, "group");
		}
	}

	public void groupSetHostedSites_actionPerformed(ActionEvent e)  {
		try {
			int groupId =
				shouldGetManually() ?
					manuallyGetInt() :
					m_group.getId();
			int rc = m_mainprog.acctGroup().hostedSiteSetAll(groupId, m_hostedSites);
			userLogit("Added hostedSites to group rc="+rc);
		} catch (Exception exc) {
			printException(exc, "group");
		}
	}

	public void groupSetServers_actionPerformed(ActionEvent e)  {
		try {
			int groupId =
				shouldGetManually() ?
					manuallyGetInt() :
					m_group.getId();
			int rc = m_mainprog.acctGroup().serverSetAll(groupId, m_computers);
			userLogit("Added servers to group rc="+rc);
		} catch (Exception exc) {
			printException(exc, "group");
		}
	}

	Menu Menu1 = new Menu();

	Menu Menu2 = new Menu();

	Menu Menu3 = new Menu();

	Menu Menu4 = new Menu();

	Menu Menu5 = new Menu();

	Menu AccountMenu = new Menu();

	Menu AssignmentMenu = new Menu();

	Menu SnFMenu = new Menu();

	Menu ChannelMenu = new Menu();

	Menu CheckpointMenu = new Menu();

	Menu ClearMenu = new Menu();

	Menu PerformanceMenu = new Menu();

	Menu CompressionTypeMenu = new Menu();

	Menu ServerMenu = new Menu();

	Menu Server2Menu = new Menu();

	Menu ContactMenu = new Menu();

	Menu ContentGroupMenu = new Menu();

	Menu DaemonMenu = new Menu();

	Menu ExternalCacheMenu = new Menu();

	Menu FileMenu = new Menu();

	Menu HelpMenu = new Menu();

	Menu HostedSiteMenu = new Menu();

	Menu JobMenu = new Menu();

	Menu Job2Menu = new Menu();

	Menu Job3Menu = new Menu();

	Menu LicenseMenu = new Menu();

	Menu LoadBalancerMenu = new Menu();

	Menu LoggerMenu = new Menu();

	Menu NetworkSegmentMenu = new Menu();

	Menu PolicyMenu = new Menu();

	Menu ReferenceMenu = new Menu();

	Menu DomainMenu = new Menu();

	Menu GroupMenu = new Menu();

	Menu MimeTypeMenu = new Menu();

	MenuItem contactCreate = new MenuItem();

	MenuItem contactModify = new MenuItem();

	MenuItem contactDelete = new MenuItem();

	MenuItem contactGetAll = new MenuItem();

	MenuItem contactGet = new MenuItem();

	MenuItem compressionTypeCreate = new MenuItem();

	MenuItem compressionTypeModify = new MenuItem();

	MenuItem compressionTypeDelete = new MenuItem();

	MenuItem compressionTypeGetAll = new MenuItem();

	MenuItem compressionTypeGet = new MenuItem();

	MenuItem mimeTypeCreate = new MenuItem();

	MenuItem mimeTypeModify = new MenuItem();

	MenuItem mimeTypeDelete = new MenuItem();

	MenuItem mimeTypeGetAll = new MenuItem();

	MenuItem mimeTypeGet = new MenuItem();

	MenuItem mimeTypeReset = new MenuItem();

	MenuItem mimeTypeGetLatestLastModified = new MenuItem();

	MenuItem mimeTypeGetEditCounter = new MenuItem();

	MenuItem mimeTypeLookup = new MenuItem();

	MenuItem servertype = new MenuItem();

	MenuItem contacttype = new MenuItem();

	MenuItem contentgroup = new MenuItem();

	MenuItem encryption = new MenuItem();

	MenuItem frequency = new MenuItem();

	MenuItem jobtype = new MenuItem();

	MenuItem loglevel = new MenuItem();

	MenuItem notify = new MenuItem();

	MenuItem priority = new MenuItem();

	MenuItem privilege = new MenuItem();

	MenuItem weekday = new MenuItem();

	MenuItem byteQuorum = new MenuItem();

	MenuItem securityLevel = new MenuItem();

	MenuItem jobStatus = new MenuItem();

	MenuItem serverStatus = new MenuItem();

	MenuItem policyCreate = new MenuItem();

	MenuItem policyModify = new MenuItem();

	MenuItem policyGet = new MenuItem();

	MenuItem policyGetForJob = new MenuItem();

	MenuItem policyGetAll = new MenuItem();

	MenuItem policyDelete = new MenuItem();

	MenuItem policyDeletePerm = new MenuItem();

	MenuItem policyGetdefault = new MenuItem();

	MenuItem policyGetContacts = new MenuItem();

	MenuItem policyGetCompressions = new MenuItem();

	MenuItem policyGetCacheIgnores = new MenuItem();

	MenuItem contentGroupCreate = new MenuItem();

	MenuItem contentGroupSetIsAvailable = new MenuItem();

	MenuItem contentGroupModify = new MenuItem();

	MenuItem contentGroupGetAllNetsegs = new MenuItem();

	MenuItem contentGroupGetAssignmentIds = new MenuItem();

	MenuItem contentGroupGetJobIds = new MenuItem();

	MenuItem contentGroupGetLastAssignmentId = new MenuItem();

}
