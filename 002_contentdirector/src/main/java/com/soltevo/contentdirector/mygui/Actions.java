package com.soltevo.contentdirector.mygui;
import com.soltevo.contentdirector.Objects.FrontEnd.Account;
import com.soltevo.contentdirector.Objects.FrontEnd.AcctDomain;
import com.soltevo.contentdirector.Objects.FrontEnd.AcctGroup;
import com.soltevo.contentdirector.Objects.FrontEnd.Assignment;
import com.soltevo.contentdirector.Objects.FrontEnd.CcmObject;
import com.soltevo.contentdirector.Objects.FrontEnd.Channel;
import com.soltevo.contentdirector.Objects.FrontEnd.Checkpoint;
import com.soltevo.contentdirector.Objects.FrontEnd.CompressionType;
import com.soltevo.contentdirector.Objects.FrontEnd.Contact;
import com.soltevo.contentdirector.Objects.FrontEnd.ContentGroup;
import com.soltevo.contentdirector.Objects.FrontEnd.DbAssignmentDetails;
import com.soltevo.contentdirector.Objects.FrontEnd.ExternalCache;
import com.soltevo.contentdirector.Objects.FrontEnd.HostedSite;
import com.soltevo.contentdirector.Objects.FrontEnd.Job;
import com.soltevo.contentdirector.Objects.FrontEnd.License;
import com.soltevo.contentdirector.Objects.FrontEnd.LoadBalancer;
import com.soltevo.contentdirector.Objects.FrontEnd.MimeType;
import com.soltevo.contentdirector.Objects.FrontEnd.NetworkSegment;
import com.soltevo.contentdirector.Objects.FrontEnd.NodeConfigJob;
import com.soltevo.contentdirector.Objects.FrontEnd.Policy;
import com.soltevo.contentdirector.Objects.FrontEnd.Preference;
import com.soltevo.contentdirector.Objects.FrontEnd.RecreateChannel;
import com.soltevo.contentdirector.Objects.FrontEnd.Replicate;
import com.soltevo.contentdirector.Objects.FrontEnd.Server;
import com.soltevo.contentdirector.Objects.FrontEnd.Shadow;
import com.soltevo.contentdirector.Objects.FrontEnd.Snapshot;
import com.soltevo.contentdirector.Objects.FrontEnd.SynchJob;
import com.soltevo.contentdirector.Objects.FrontEnd.Wcrawler;
import com.soltevo.contentdirector.util.Framework.AppService;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JToggleButton;

public class Actions extends javax.swing.JFrame {
   JToggleButton m_ManualTb = new JToggleButton();
   private boolean m_reloadingDatabase = false;
	
   /**
    * Direct fetches are used only when the manual toggle is selected and no database reload is in
    * progress; during a reload this always returns false, whatever the toggle state.
    */
   boolean shouldGetManually(){ return !m_reloadingDatabase && m_ManualTb.isSelected();}

   /**
    * Each message goes to both the main program's debug trace and standard output, so stress runs
    * can be followed from the console.
    */
   private void userLogit(String msg){
     m_mainprog.traceDebug(msg);
     java.lang.System.out.println(msg);
   }
   /**
    * Calls toString() on the argument, so a null msg throws NullPointerException here instead of
    * logging.
    */
   private void userLogit(Object msg){
     userLogit(msg.toString());
   }

   ////////////////////////////////////////////////////////////////////////////
   //Construct the frame
   public Actions(mygui mainprog) {
      m_mainprog = mainprog;
      try  {
         jbInit();
      }  catch (Exception e)  {
   		m_mainprog.traceError(e.toString());
      }
   }

   Vector m_contentGroupServers1 = new Vector();
   Vector m_contentGroupServers2 = new Vector();
   Policy m_defaultPolicy = null;
   Preference m_defaultPreference = null;
   Account m_superUserAccount = null;
	
   static int m_nNextId = 0;
   static int m_nPercentDone = 0;

   /**
    * Returns null when the lookup throws; the exception is printed and not rethrown, so callers
    * must check for null. Unlike getDefaultPolicy, this does not store the result in a field.
    */
   private Preference getDefaultPreference(){
      Preference preferenceA = null;
      try {
         preferenceA = m_mainprog.preference().getDefault();
   		userLogit("Got default preference for new account " + preferenceA);
      } catch (Exception e) {
         printException(e, "preference");
      }
      return preferenceA;
   }
   /**
    * Assigns m_defaultPolicy as a side effect and returns it. On failure the field keeps its
    * previous value, which may still be null.
    */
   private Policy getDefaultPolicy(){
      try {
         m_defaultPolicy = m_mainprog.policy().getDefault();
   		userLogit("Got default policy " + m_defaultPolicy);
      } catch (Exception e) {
         printException(e, "policy");
      }
      return m_defaultPolicy;
   }
   private Account getSuperUserAccount(){
      Account superUserAccount = null;
      try {
         // The account is fetched by the fixed id 5; any other id would give a different
         // m_superUserAccount.
         superUserAccount = m_mainprog.account().get(5);
   		userLogit("Got super user account " + superUserAccount);
      } catch (Exception e) {
         printException(e, "account");
      }
      return superUserAccount;
   }
   /**
    * Polls up to 30 times, sleeping 1000 ms after each failed round, so it gives up after about 30
    * seconds. Only the objects still null are re-fetched each round, so one that arrived early is
    * not requested again. Returns true only when the policy, preference and super user account are
    * all non-null.
    */
   public boolean initializeDefaultObjects() {
        final int wait = 1000;
        final int times = 30;
        int i = 0;
        boolean gotAll = false;
        while (i < times && !gotAll) {
            if (m_defaultPolicy == null) {
                m_defaultPolicy = getDefaultPolicy();
            }
            if (m_defaultPreference == null) {
                m_defaultPreference = getDefaultPreference();
            }
            if (m_superUserAccount == null) {
                m_superUserAccount = getSuperUserAccount();
            }
            // Leaves the loop at once when all three are present, so no sleep follows the
            // successful round.
            if ((m_defaultPolicy != null) && (m_defaultPreference != null) && (m_superUserAccount != null)) {
                gotAll = true;
                break;
            }
            ++i;
            try {
                Thread.sleep(wait);
            } catch (java.lang.InterruptedException e) {
                m_mainprog.traceError("Waiting to initialize default objects...");
            }
        }
        if (gotAll) {
            m_mainprog.traceInfo("Successfully initialized the default objects.");
        } else {
            m_mainprog.traceError("ERROR: Timed out trying to initialize the default objects.");
            m_mainprog.traceError("Make sure that all servers are running before starting the gui.");
        }
        // These run even after a timeout, so m_policy and m_account can end up null when gotAll is
        // false.
        m_policy = m_defaultPolicy;
        m_account = m_superUserAccount;
      try {
      	 // Seeds the shared static id counter from the server. On failure m_nNextId keeps its
      	 // current value, which starts at 0.
      	 m_nNextId = m_mainprog.utility().getNextId(99);

   	} catch (Exception e) {
   	   printException(e, "utility");
   	}
   return gotAll;
   }
   ////////////////////////////////////////////////////////////////////////////
   //Method for stress testing
   public void runStressTest(){
	   while(true){
		   // Every handler gets a null event, so each one must work without reading its
		   // ActionEvent argument.
		   ActionEvent e = null;

   		for (int i = 1; i <= 5; i++){
   			userLogit("creating the " + i +" contact");
   			contactCreate_actionPerformed(e);
   			userLogit("Going to get all");
   			contactGetAll_actionPerformed(e);
   			userLogit("Back from getting all");
   		}

   		for (int i = 1; i <= 1; i++){
   			userLogit("creating the " + i +" compressionType");
   			compressionTypeCreate_actionPerformed(e);
   			userLogit("Going to get all");
   			compressionTypeGetAll_actionPerformed(e);
   			userLogit("Back from getting all");
   		}

   		for (int i = 1; i <= 1; i++){
   			userLogit("creating the " + i +" account");
   			accountCreate_actionPerformed(e);
   			userLogit("Going to get all");
   			accountGetAll_actionPerformed(e);
   			userLogit("Back from getting all");
   		}

   		for (int i = 1; i <= 1; i++){
   			userLogit("creating the " + i +" hostedSite");
   			hostedSiteCreate_actionPerformed(e);
   			userLogit("Going to get all");
   			hostedSiteGetAll_actionPerformed(e);
   			userLogit("Back from getting all");
   		}

   		for (int i = 1; i <= 1; i++){
   			userLogit("creating the " + i +" policy");
   			policyCreate_actionPerformed(e);
   			userLogit("Going to get all");
   			policyGetAll_actionPerformed(e);
   			userLogit("Back from getting all");
   		}

   		for (int i = 1; i <= 1; i++){
   			userLogit("creating the " + i +" bes");
   			serverCreateBES_actionPerformed(e);
   			userLogit("Going to get all");
   			serverGetAll_actionPerformed(e);
   			userLogit("Back from getting all");
   		}

   		for (int i = 1; i <= 1; i++){
   			userLogit("creating the " + i +" externalCache");
   			externalCacheCreate_actionPerformed(e);
   			userLogit("Going to get all");
   			externalCacheGetAll_actionPerformed(e);
   			userLogit("Back from getting all");
   		}

   		for (int i = 1; i <= 1; i++){
   			userLogit("creating the " + i +" loadBalancer");
   			loadBalancerCreate_actionPerformed(e);
   			userLogit("Going to get all");
   			loadBalancerGetAll_actionPerformed(e);
   			userLogit("Back from getting all");
   		}

   		// Servers, balancers and caches are added to the new segment right after it is created and
   		// before the get-all, so the listing includes those links.
   		for (int i = 1; i <= 1; i++){
   			userLogit("creating the " + i +" networkSegment");
   			netsegCreate_actionPerformed(e);
   			netsegAddServers_actionPerformed(e);
   			netsegAddNetsegBalancers_actionPerformed(e);
   			netsegAddNetsegCaches_actionPerformed(e);
   			userLogit("Going to get all");
   			netsegGetAll_actionPerformed(e);
   			userLogit("Back from getting all");
   		}

   		for (int i = 1; i <= 1; i++){
   			userLogit("creating the " + i +" contentGroup");
   			contentGroupCreate_actionPerformed(e);
   			userLogit("Going to get all");
   			contentGroupGetAll_actionPerformed(e);
   			userLogit("Back from getting all");
   		}

   		for (int i = 1; i <= 1; i++){
   			userLogit("creating the " + i +" job");
   			jobCreate_actionPerformed(e);
   			userLogit("Going to get all");
   			jobGetAll_actionPerformed(e);
   			userLogit("Back from getting all");
   		}


   		// Makes 500 assignments per pass, against a single object of most other kinds, so most of
   		// each pass is spent on assignments.
   		for (int i = 1; i <= 500; i++){
   			userLogit("creating the " + i +" assignment");
   			assignmentCreate_actionPerformed(e);
   			userLogit("Going to get all");
   			assignmentGetAll_actionPerformed(e);
   			userLogit("Back from getting all");
   		}
   		// Reloads the database at the end of every pass before the sequence starts again.
   		ReloadDatabase_actionPerformed(e);
	   }


   }
   ////////////////////////////////////////////////////////////////////////////

   public void runStressTest2(){
	   final int count = 20;
	   for(int i=0;i<count;++i){
		   final int threadIndex = i;
		   Thread stressThread = new Thread("StressThread".concat(String.valueOf(i))) {
			   int m_i = threadIndex;
			   public void run() {
				   // Each thread writes its index (0 to 19) into the shared static counter before
				   // it starts. With 20 threads writing the same field, the value any thread later
				   // reads depends on timing.
				   Actions.m_nNextId = m_i;
				   runStressTest();
			   }
		   };
		   stressThread.setDaemon(true);
		   stressThread.start();
	   }
   }
	  MenuBar menuBar1 = new MenuBar();
      MenuItem ClearChannels = new MenuItem();
      MenuItem ClearComputers = new MenuItem();
      MenuItem ClearJobs = new MenuItem();
      MenuItem ClearCaches = new MenuItem();
      MenuItem ClearContacts = new MenuItem();
      MenuItem ClearCompressionTypes = new MenuItem();
      MenuItem ClearExternalCaches = new MenuItem();
      MenuItem ClearLoadBalancers = new MenuItem();
      MenuItem ClearContentGroups = new MenuItem();
      MenuItem ClearHostedSites = new MenuItem();
      MenuItem ClearSnapshots = new MenuItem();
      MenuItem Exit = new MenuItem();
	      MenuItem TestCdaMaintenanceServlet = new MenuItem();
      MenuItem ReloadDatabase = new MenuItem();
	   MenuItem ResetDatabase = new MenuItem();
      MenuItem ShutdownCdfes = new MenuItem();
	   MenuItem DoNothing = new MenuItem();
	   MenuItem VoidReturn = new MenuItem();
	   MenuItem ReturnNullInt = new MenuItem();
	   MenuItem ReturnNullVector = new MenuItem();
	   MenuItem ApiCallWithoutFramework = new MenuItem();
	   MenuItem GetSchema = new MenuItem();
			MenuItem CcmGet = new MenuItem();
			MenuItem CcmGetAll = new MenuItem();
			MenuItem CcmUpdate = new MenuItem();
			MenuItem CheckDbVersion = new MenuItem();
			MenuItem LicenseGet = new MenuItem();
			MenuItem LicenseGetSerialNumber = new MenuItem();
			MenuItem LicenseGetAll = new MenuItem();
			MenuItem LicenseCreate = new MenuItem();
			MenuItem LicenseAdd = new MenuItem();
			MenuItem LicenseCreateSerialNumber = new MenuItem();
			MenuItem LicenseIsValid = new MenuItem();
			MenuItem LicenseUpdate = new MenuItem();
			MenuItem LicenseMasterKeyGenerate = new MenuItem();
			MenuItem LicenseMasterKeySave = new MenuItem();
			MenuItem LicenseMasterKeyLoad = new MenuItem();
			MenuItem DaemonGetAllServices = new MenuItem();
			MenuItem DaemonStart = new MenuItem();
			MenuItem DaemonPing = new MenuItem();
			MenuItem DaemonStop = new MenuItem();
			MenuItem DaemonGetDefaultParameters = new MenuItem();
			MenuItem DaemonSetParameters = new MenuItem();
			MenuItem menuAccountCreate = new MenuItem();
			MenuItem menuAccountGet = new MenuItem();
			MenuItem menuAccountGetAll = new MenuItem();
			MenuItem menuAccountModify = new MenuItem();
			MenuItem menuAccountIsValid = new MenuItem();
			MenuItem menuAccountDelete = new MenuItem();
			MenuItem menuAccountGetGroups = new MenuItem();
			MenuItem menuDomainCreate = new MenuItem();
			MenuItem menuDomainGet = new MenuItem();
			MenuItem menuDomainGetAll = new MenuItem();
			MenuItem menuDomainModify = new MenuItem();
			MenuItem menuDomainDelete = new MenuItem();
			MenuItem menuDomainSetAcctGroups = new MenuItem();
			MenuItem menuDomainSetHostedSites = new MenuItem();
			MenuItem menuDomainSetServers = new MenuItem();
			MenuItem menuDomainGetAcctGroups = new MenuItem();
			MenuItem menuDomainGetHostedSites = new MenuItem();
			MenuItem menuDomainGetServers = new MenuItem();
			MenuItem menuGroupCreate = new MenuItem();
			MenuItem menuGroupGet = new MenuItem();
			MenuItem menuGroupGetAll = new MenuItem();
			MenuItem menuGroupModify = new MenuItem();
			MenuItem menuGroupDelete = new MenuItem();
			MenuItem menuGroupGetDomains = new MenuItem();
			MenuItem menuGroupSetAccounts = new MenuItem();
			MenuItem menuGroupSetHostedSites = new MenuItem();
			MenuItem menuGroupSetServers = new MenuItem();
			MenuItem menuGroupGetAccounts = new MenuItem();
			MenuItem menuGroupGetHostedSites = new MenuItem();
			MenuItem menuGroupGetServers = new MenuItem();
			MenuItem menuMimeTypeCreate = new MenuItem();
			MenuItem menuMimeTypeGet = new MenuItem();
			MenuItem menuMimeTypeGetAll = new MenuItem();
			MenuItem menuMimeTypeModify = new MenuItem();
			MenuItem menuMimeTypeDelete = new MenuItem();
			MenuItem menuMimeTypeReset = new MenuItem();
			MenuItem menuMimeTypeGetLatestLastModified = new MenuItem();
			MenuItem menuMimeTypeGetEditCounter = new MenuItem();
			MenuItem menuMimeTypeLookup = new MenuItem();
      MenuItem HelpMenuAbout = new MenuItem();

   private mygui m_mainprog;

   /**
    * These hold the object most recently created or fetched of each kind. Later actions work on
    * them, and nothing synchronises them across the stress threads.
    */
   private AppService   m_appService = null;
   private Channel      m_channel = null;
   private CcmObject    m_ccmObject = null;
   private License      m_license = null;
   private Shadow       m_shadow = null;
   private Snapshot     m_snapshot = null;
   private Replicate    m_replicate = null;
   private Wcrawler     m_wcrawler = null;
   private RecreateChannel m_recreateChannel = null;
   private SynchJob     m_synchJob = null;
   private NodeConfigJob   m_nodeConfigJob = null;
   private Account      m_account = null;
   private AcctDomain   m_domain = null;
   private AcctGroup    m_group = null;
   private Contact      m_contact = null;
   private CompressionType   m_compressionType = null;
   private Policy       m_policy = null;
   private Server       m_computer = null;
   private Server       m_cache = null;
   private Server       m_proxy = null;
   private ContentGroup  m_contentGroup = null;
   private NetworkSegment   m_networkSegment = null;
   private ExternalCache    m_externalCache = null;
   private LoadBalancer     m_loadBalancer = null;
   private HostedSite     m_hostedSite = null;
   private Job          m_job = null;
   private Assignment         m_assignment = null;
   private Checkpoint       m_checkpoint = null;
   private MimeType     m_mimeType = null;
   private DbAssignmentDetails         m_dbAssignmentDetails = null;

   /**
    * These hold the lists from the latest get-all or create calls, so they reflect only the last
    * run of each action.
    */
   private Vector       m_channels = new Vector();
   private Vector       m_checkpoints = new Vector();
   private Vector       m_jobs = new Vector();
   private Vector       m_computers = new Vector();
   private Vector       m_caches = new Vector();
   private Vector       m_contacts = new Vector();
   private Vector       m_policyContacts = new Vector();
   private Vector       m_compressionTypes = new Vector();
   private Vector       m_externalCaches = new Vector();
   private Vector       m_loadBalancers = new Vector();
   private Vector       m_contentGroups = new Vector();
   private Vector       m_snapshots = new Vector();
   private Vector       m_hostedSites = new Vector();
   private Vector       m_mimeTypes = new Vector();

   /**
    * Built as a modal dialog owned by this frame, and created when the field is initialised.
    */
   IdDlg m_IdDlg = new IdDlg(this,"GetAnId" , true);

}
