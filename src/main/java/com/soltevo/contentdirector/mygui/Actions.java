package com.soltevo.contentdirector.mygui;
import com.soltevo.contentdirector.Constants.IConstantsCommon;
import com.soltevo.contentdirector.Constants.IConstantsExternal;
import com.soltevo.contentdirector.Interfaces.Common.IPerformance;
import com.soltevo.contentdirector.Objects.CdFramework.CdLogPoller;
import com.soltevo.contentdirector.Objects.Common.ComponentMgr;
import com.soltevo.contentdirector.Objects.Common.DbLogMessage;
import com.soltevo.contentdirector.Objects.Common.MasterKey;
import com.soltevo.contentdirector.Objects.Common.PerfEvent;
import com.soltevo.contentdirector.Objects.Common.UserLogMessage;
import com.soltevo.contentdirector.Objects.FrontEnd.Account;
import com.soltevo.contentdirector.Objects.FrontEnd.AcctDomain;
import com.soltevo.contentdirector.Objects.FrontEnd.AcctGroup;
import com.soltevo.contentdirector.Objects.FrontEnd.Assignment;
import com.soltevo.contentdirector.Objects.FrontEnd.BesAssignment;
import com.soltevo.contentdirector.Objects.FrontEnd.BesDetails;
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
import com.soltevo.contentdirector.Objects.FrontEnd.NetsegBalancer;
import com.soltevo.contentdirector.Objects.FrontEnd.NetsegCache;
import com.soltevo.contentdirector.Objects.FrontEnd.NetworkSegment;
import com.soltevo.contentdirector.Objects.FrontEnd.NodeConfigJob;
import com.soltevo.contentdirector.Objects.FrontEnd.Policy;
import com.soltevo.contentdirector.Objects.FrontEnd.PolicyContact;
import com.soltevo.contentdirector.Objects.FrontEnd.Preference;
import com.soltevo.contentdirector.Objects.FrontEnd.RefMap;
import com.soltevo.contentdirector.Objects.FrontEnd.RecreateChannel;
import com.soltevo.contentdirector.Objects.FrontEnd.Replicate;
import com.soltevo.contentdirector.Objects.FrontEnd.Server;
import com.soltevo.contentdirector.Objects.FrontEnd.Shadow;
import com.soltevo.contentdirector.Objects.FrontEnd.Snapshot;
import com.soltevo.contentdirector.Objects.FrontEnd.Snf;
import com.soltevo.contentdirector.Objects.FrontEnd.Status;
import com.soltevo.contentdirector.Objects.FrontEnd.SynchJob;
import com.soltevo.contentdirector.Objects.FrontEnd.Wcrawler;
import com.soltevo.contentdirector.PerfServer.PerfMgr;
import com.soltevo.contentdirector.api.jdk.CdObjects.CdAssignment;
import com.soltevo.contentdirector.api.jdk.CdObjects.CdServer;
import com.soltevo.contentdirector.util.ApiUtils.EncodeUtils;
import com.soltevo.contentdirector.util.Base.BaseUtils;
import com.soltevo.contentdirector.util.Base.DateUtils;
import com.soltevo.contentdirector.util.Base.ServerUtils;
import com.soltevo.contentdirector.util.CmUtils;
import com.soltevo.contentdirector.util.Framework.AppService;
import com.soltevo.contentdirector.util.RemoteClient.PDO;
import com.soltevo.contentdirector.util.SMVersion;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.net.InetAddress;
import java.rmi.Naming;
import java.util.Date;
import java.util.Hashtable;
import java.util.Random;
import java.util.Vector;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JToggleButton;

/**
 * Test frame whose menu bar exposes one menu item per back-end call. Each item is wired to its own
 * adapter class, which receives this frame.
 */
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
	Menu Menu1 = new Menu();
	Menu Menu2 = new Menu();
	Menu Menu3 = new Menu();
	Menu Menu4 = new Menu();
	Menu Menu5 = new Menu();

	// Submenus
	Menu AccountMenu = new Menu();
	Menu AssignmentMenu = new Menu();
	Menu SnFMenu = new Menu();
	Menu ChannelMenu = new Menu();
	Menu CheckpointMenu = new Menu();
	Menu ClearMenu = new Menu();
	Menu PerformanceMenu = new Menu();
	Menu FileMenu = new Menu();
	
	

	/**
	 * Builds the whole frame in three passes: it labels the submenus, gives each item a label and
	 * a listener, then fills the bar. The menus and items show in the order they are added in the
	 * last pass. Any exception thrown here is passed to the caller.
	 */
	private void jbInit() throws Exception {
		// The layout must be set before the two components are added below, because GridBagLayout
		// only applies constraints that are passed to add.
		getContentPane().setLayout(gridBagLayout);
		this.setSize(600, 600);
		setTitle("Actions");

		  
		  // Only the text shown to the user is set here. Each submenu's place in the bar comes
		  // from the add calls further down.
		  AccountMenu.setLabel("Account");    		
		  DomainMenu.setLabel("Domain");
		  GroupMenu.setLabel("Group");          
		  AssignmentMenu.setLabel("Assignment");
		  SnFMenu.setLabel("Store&Forward");
		  CheckpointMenu.setLabel("Checkpoint");
		  ChannelMenu.setLabel("Channel");  
		  ClearMenu.setLabel("Clear"); 
		  PerformanceMenu.setLabel("Performance"); 
		  CompressionTypeMenu.setLabel("CompressionType");     	
		  ServerMenu.setLabel("Server");  
		  Server2Menu.setLabel("Server2");    		  
		  ContactMenu.setLabel("Contact");   		  
		  ContentGroupMenu.setLabel("ContentGroup");  		  
		  DaemonMenu.setLabel("Daemon");
		  ExternalCacheMenu.setLabel("ExternalCache");
		  FileMenu.setLabel("File");
		  HelpMenu.setLabel("Help");
		  HostedSiteMenu.setLabel("HostedSite");    		  
		  JobMenu.setLabel("Job");      
		  Job2Menu.setLabel("Job2");      
		  Job3Menu.setLabel("Job3");      
		  LicenseMenu.setLabel("License");       
		  LoadBalancerMenu.setLabel("LoadBalancer");  
		  LoggerMenu.setLabel("Logging");        
		  NetworkSegmentMenu.setLabel("NetworkSegment");
		  PolicyMenu.setLabel("Policy");      
		  ReferenceMenu.setLabel("Reference");   	  
		  MimeTypeMenu.setLabel("MimeType");  
		
		  ///////////////////////
		  // items under Main
			Exit.setLabel("Exit");
			// Every adapter is handed this frame, so its handler can write to the frame's own
			// fields.
			Exit.addActionListener(new Actions_Exit_actionAdapter(this));
		
			TestCdaMaintenanceServlet.setLabel("TestCdaMaintenanceServlet");
			TestCdaMaintenanceServlet.addActionListener(new Actions_TestCdaMaintenanceServlet_actionAdapter(this));
		
			ReloadDatabase.setLabel("ReloadDatabase");
			ReloadDatabase.addActionListener(new Actions_ReloadDatabase_actionAdapter(this));
		
		//////////////////////////
		// License menu items
		
			LicenseIsValid.setLabel("LicenseIsValid");
			LicenseIsValid.addActionListener(new Actions_LicenseIsValid_actionAdapter(this));
			
			LicenseUpdate.setLabel("LicenseUpdate");
			LicenseUpdate.addActionListener(new Actions_LicenseUpdate_actionAdapter(this));
									
			// The "(obs)" suffix is part of the text the user sees. These items still get
			// listeners and are still added to the License menu.
			LicenseMasterKeySave.setLabel("LicenseMasterKeySave (obs)");
			LicenseMasterKeySave.addActionListener(new Actions_LicenseMasterKeySave_actionAdapter(this));
			
			LicenseMasterKeyLoad.setLabel("LicenseMasterKeyLoad (obs)");
			LicenseMasterKeyLoad.addActionListener(new Actions_LicenseMasterKeyLoad_actionAdapter(this));
			
			LicenseMasterKeyGenerate.setLabel("LicenseMasterKeyGenerate");
			LicenseMasterKeyGenerate.addActionListener(new LicenseMasterKeyGenerateListener(this));

		
			LicenseGet.setLabel("LicenseGet");
			LicenseGet.addActionListener(new Actions_LicenseGet_actionAdapter(this));
			
			LicenseGetSerialNumber.setLabel("LicenseGetSerialNumber");
			LicenseGetSerialNumber.addActionListener(new Actions_LicenseGetSerialNumber_actionAdapter(this));

			LicenseGetAll.setLabel("LicenseGetAll");
			LicenseGetAll.addActionListener(new Actions_LicenseGetAll_actionAdapter(this));
			
			LicenseCreateSerialNumber.setLabel("LicenseCreateSerialNumber");
			LicenseCreateSerialNumber.addActionListener(new Actions_LicenseCreateSerialNumber_actionAdapter(this));
			
			LicenseCreate.setLabel("LicenseCreate");
			LicenseCreate.addActionListener(new Actions_LicenseCreate_actionAdapter(this));
						
			LicenseAdd.setLabel("LicenseAdd");
			LicenseAdd.addActionListener(new Actions_LicenseAdd_actionAdapter(this));

		////////////////
		// daemon menu/ csmd

		
			DaemonStart.setLabel("DaemonStart");
			DaemonStart.addActionListener(new Actions_DaemonStart_actionAdapter(this));
			
			DaemonPing.setLabel("DaemonPing");
			DaemonPing.addActionListener(new Actions_DaemonPing_actionAdapter(this));
		
			DaemonStop.setLabel("DaemonStop");
			DaemonStop.addActionListener(new Actions_DaemonStop_actionAdapter(this));

			DaemonGetDefaultParameters.setLabel("DaemonGetDefaultParameters");
			DaemonGetDefaultParameters.addActionListener(new Actions_DaemonGetDefaultParameters_actionAdapter(this));
			
			DaemonSetParameters.setLabel("DaemonSetParameters");
			DaemonSetParameters.addActionListener(new Actions_DaemonSetParameters_actionAdapter(this));

			DaemonGetAllServices.setLabel("DaemonGetAllServices");
			DaemonGetAllServices.addActionListener(new Actions_DaemonGetAllServices_actionAdapter(this));
		
		//////
		// other uncategorized methods
		
			ResetDatabase.setLabel("ResetDatabase");
			ResetDatabase.addActionListener(new Actions_ResetDatabase_actionAdapter(this));
		
			ShutdownCdfes.setLabel("ShutdownCdfes");
			ShutdownCdfes.addActionListener(new Actions_ShutdownCdfes_actionAdapter(this));
		
		
		// These File items are added to FileMenu near the end, in a different order from the one
		// used here.
		DoNothing.setLabel("DoNothing");
		DoNothing.addActionListener(new Actions_DoNothing_actionAdapter(this));
		
		
		VoidReturn.setLabel("VoidReturn");
		VoidReturn.addActionListener(new Actions_VoidReturn_actionAdapter(this));
		
			ReturnNullInt.setLabel("ReturnNullInt");
			ReturnNullInt.addActionListener(new Actions_ReturnNullInt_actionAdapter(this));
		
		ReturnNullVector.setLabel("ReturnNullVector");
		ReturnNullVector.addActionListener(new Actions_ReturnNullVector_actionAdapter(this));

		
			ApiCallWithoutFramework.setLabel("ApiCallWithoutFramework");
			ApiCallWithoutFramework.addActionListener(new Actions_ApiCallWithoutFramework_actionAdapter(this));
		//////////////////////////
		// Schema
		
			GetSchema.setLabel("GetSchema");
			GetSchema.addActionListener(new Actions_GetSchema_actionAdapter(this));
		
		  //////////////////////////////////////
			// ConfigurationChangeManager
		  //////////////////////////////////////
		  CcmGet.setLabel("CcmGet");
		  CcmGet.addActionListener(new Actions_CcmGet_actionAdapter(this));
		
		  CcmGetAll.setLabel("CcmGetAll");
		  CcmGetAll.addActionListener(new Actions_CcmGetAll_actionAdapter(this));
		
		  CcmUpdate.setLabel("CcmUpdate");
		  CcmUpdate.addActionListener(new Actions_CcmUpdate_actionAdapter(this));
		  
		////////////////////////
		// Database version 
		
		  CheckDbVersion.setLabel("CheckDbVersion");
		  CheckDbVersion.addActionListener(new Actions_CheckDbVersion_actionAdapter(this));
		  
		  //////////////////////////
		  // items under clear
			ClearChannels.setLabel("Channels");
			ClearChannels.addActionListener(new Actions_ClearChannels_actionAdapter(this));
		
		ClearComputers.setLabel("Computers");
		ClearComputers.addActionListener(new Actions_ClearComputers_actionAdapter(this));
		
		ClearJobs.setLabel("Jobs");
		ClearJobs.addActionListener(new Actions_ClearJobs_actionAdapter(this));
		
			ClearCaches.setLabel("Caches");
			ClearCaches.addActionListener(new Actions_ClearCaches_actionAdapter(this));
		
		ClearContacts.setLabel("Contacts");
		ClearContacts.addActionListener(new Actions_ClearContacts_actionAdapter(this));

		ClearCompressionTypes.setLabel("CompressionTypes");
		ClearCompressionTypes.addActionListener(new Actions_ClearCompressionTypes_actionAdapter(this));
		
		ClearExternalCaches.setLabel("ExternalCaches");
		ClearExternalCaches.addActionListener(new Actions_ClearExternalCaches_actionAdapter(this));
		
		ClearLoadBalancers.setLabel("LoadBalancers");
		ClearLoadBalancers.addActionListener(new Actions_ClearLoadBalancers_actionAdapter(this));
			
		  ClearContentGroups.setLabel("ContentGroups");
		  ClearContentGroups.addActionListener(new Actions_ClearContentGroups_actionAdapter(this));

		  ClearHostedSites.setLabel("HostedSites");
		  ClearHostedSites.addActionListener(new Actions_ClearHostedSites_actionAdapter(this));
			  
		  ClearSnapshots.setLabel("Snapshots");
		  ClearSnapshots.addActionListener(new Actions_ClearSnapshots_actionAdapter(this));
		  
		////////////////
		// account menu
		
		menuAccountCreate.setLabel("Create");
		// The account, domain and group items get their labels first and their listeners in a
		// separate block below. A label with no listener shows in the menu but does nothing when
		// clicked.
		menuAccountGet.setLabel("Get");
		menuAccountGetAll.setLabel("GetAll");
		menuAccountIsValid.setLabel("IsValid");
		menuAccountModify.setLabel("Modify");       
		menuAccountDelete.setLabel("Delete");           
		menuAccountGetGroups.setLabel("GetGroups");
		
		////////////////
		// domain menu
		
		menuDomainCreate.setLabel("Create");
		menuDomainGet.setLabel("Get");
		menuDomainGetAll.setLabel("GetAll");
		menuDomainModify.setLabel("Modify");       
		menuDomainDelete.setLabel("Delete");           
		menuDomainSetAcctGroups.setLabel("SetAcctGroups");
		menuDomainSetHostedSites.setLabel("SetHostedSites");
		menuDomainSetServers.setLabel("SetServers");
		menuDomainGetAcctGroups.setLabel("GetAcctGroups");
		menuDomainGetHostedSites.setLabel("GetHostedSites");
		menuDomainGetServers.setLabel("GetServers");

	
		////////////////
		// account group menu
		
		menuGroupCreate.setLabel("Create");
		menuGroupGet.setLabel("Get");
		menuGroupGetAll.setLabel("GetAll");
		menuGroupModify.setLabel("Modify");       
		menuGroupDelete.setLabel("Delete");           
		menuGroupGetDomains.setLabel("GetDomains");       
		menuGroupSetAccounts.setLabel("SetAccounts");      
		menuGroupSetHostedSites.setLabel("SetHostedSites");       
		menuGroupSetServers.setLabel   ("SetServers"); 
		menuGroupGetAccounts.setLabel ("GetAccounts");
		menuGroupGetHostedSites.setLabel  ("GetHostedSites");  
		menuGroupGetServers.setLabel   ("GetServers");

		// The listeners are added in a different order from the labels. That has no effect,
		// because each item holds only its own listener.
		menuAccountGetGroups.addActionListener(new AccountGetGroupsActionAdapter(this));
		menuAccountDelete.addActionListener(new AccountDeleteActionAdapter(this));
		menuAccountModify.addActionListener(new AccountModifyActionAdapter(this));
		menuAccountCreate.addActionListener(new AccountCreateActionAdapter(this));
		menuAccountGet.addActionListener(new AccountGetActionAdapter(this));
		menuAccountGetAll.addActionListener(new AccountGetAllActionAdapter(this));
		menuAccountIsValid.addActionListener(new AccountIsValidActionAdapter(this));

		menuDomainCreate.addActionListener(new DomainCreateActionAdapter(this));
		menuDomainGet.addActionListener(new DomainGetActionAdapter(this));
		menuDomainGetAll.addActionListener(new DomainGetAllActionAdapter(this));
		menuDomainModify.addActionListener(new DomainModifyActionAdapter(this));
		menuDomainDelete.addActionListener(new DomainDeleteActionAdapter(this));
		
		
		menuDomainGetAcctGroups.addActionListener(new DomainGetAcctGroupsActionAdapter(this));
		menuDomainGetHostedSites.addActionListener(new DomainGetHostedSitesActionAdapter(this));
		menuDomainGetServers.addActionListener(new DomainGetServersActionAdapter(this));
		
		
		
		menuDomainSetAcctGroups.addActionListener(new DomainSetAcctGroupsActionAdapter(this));
		menuDomainSetHostedSites.addActionListener(new DomainSetHostedSitesActionAdapter(this));
		menuDomainSetServers.addActionListener(new DomainSetServersActionAdapter(this));
		
		
		menuGroupCreate.addActionListener(new GroupCreateActionAdapter(this));
		menuGroupGet.addActionListener(new GroupGetActionAdapter(this));
		menuGroupGetAll.addActionListener(new GroupGetAllActionAdapter(this));
		menuGroupModify.addActionListener(new GroupModifyActionAdapter(this));
		menuGroupDelete.addActionListener(new GroupDeleteActionAdapter(this));
		
		menuGroupGetDomains.addActionListener(new GroupGetDomainsActionAdapter(this));
		menuGroupGetAccounts.addActionListener(new GroupGetAccountsActionAdapter(this));
		menuGroupGetHostedSites.addActionListener(new GroupGetHostedSitesActionAdapter(this));
		menuGroupGetServers.addActionListener(new GroupGetServersActionAdapter(this));
		menuGroupSetAccounts.addActionListener(new GroupSetAccountsActionAdapter(this));
		menuGroupSetHostedSites.addActionListener(new GroupSetHostedSitesActionAdapter(this));
		menuGroupSetServers.addActionListener(new GroupSetServersActionAdapter(this));

		
		HelpMenuAbout.setLabel("About");
		HelpMenuAbout.addActionListener(new Actions_HelpMenuAbout_actionAdapter(this));



		  ///////////////////////////////////
		  // Contact 
		
			contactCreate.setName("menuItem4ContactCreate");
			contactCreate.setLabel("Create");
			contactCreate.addActionListener(new ContactCreateActionAdapter(this));
		
			contactModify.setName("menuitem11ContactModify");
			contactModify.setLabel("Modify");
			contactModify.addActionListener(new ContactModifyActionAdapter(this));
		
			contactDelete.setName("menuitem12ContactDelete");
			contactDelete.setLabel("Delete");
			contactDelete.addActionListener(new ContactDeleteActionAdapter(this));
			
			contactGetAll.setName("menuitem13ContactGetAll");
			contactGetAll.setLabel("GetAll");
			contactGetAll.addActionListener(new ContactGetAllActionAdapter(this));
			
			contactGet.setName("menuitem14ContactGet");
			contactGet.setLabel("Get");
			contactGet.addActionListener(new ContactGetActionAdapter(this));
			 
			compressionTypeCreate.setName("menuItem4CompressionTypeCreate");
			compressionTypeCreate.setLabel("Create");
			compressionTypeCreate.addActionListener(new CompressionTypeCreateActionAdapter(this));
			
			compressionTypeModify.setName("menuitem11CompressionTypeModify");
			compressionTypeModify.setLabel("Modify");
			compressionTypeModify.addActionListener(new CompressionTypeModifyActionAdapter(this));
			
			compressionTypeDelete.setName("menuitem12CompressionTypeDelete");
			compressionTypeDelete.setLabel("Delete");
			compressionTypeDelete.addActionListener(new CompressionTypeDeleteActionAdapter(this));
			
			compressionTypeGetAll.setName("menuitem13CompressionTypeGetAll");
			compressionTypeGetAll.setLabel("GetAll");
			compressionTypeGetAll.addActionListener(new CompressionTypeGetAllActionAdapter(this));
			
			compressionTypeGet.setName("menuitem14CompressionTypeGet");
			compressionTypeGet.setLabel("Get");
			compressionTypeGet.addActionListener(new CompressionTypeGetActionAdapter(this));
			 
			mimeTypeCreate.setName("menuItem4MimeTypeCreate");
			mimeTypeCreate.setLabel("Create");
			mimeTypeCreate.addActionListener(new MimeTypeCreateActionAdapter(this));
			
			mimeTypeModify.setName("menuitem11MimeTypeModify");
			mimeTypeModify.setLabel("Modify");
			mimeTypeModify.addActionListener(new MimeTypeModifyActionAdapter(this));
			
			
			mimeTypeDelete.setName("menuitem12MimeTypeDelete");
			mimeTypeDelete.setLabel("Delete");
			mimeTypeDelete.addActionListener(new MimeTypeDeleteActionAdapter(this));
			
			mimeTypeGetAll.setName("menuitem13MimeTypeGetAll");
			mimeTypeGetAll.setLabel("GetAll");
			mimeTypeGetAll.addActionListener(new MimeTypeGetAllListener(this));
			
			mimeTypeGet.setName("menuitem14MimeTypeGet");
			mimeTypeGet.setLabel("Get");
			mimeTypeGet.addActionListener(new MimeTypeGetListener(this));
			
			// Several items here share the "menuitem14" prefix in their names. Only the label and
			// the listener decide what the user sees and which handler runs.
			mimeTypeReset.setName("menuitem14MimeTypeReset");
			mimeTypeReset.setLabel("Reset");
			mimeTypeReset.addActionListener(new MimeTypeResetListener(this));
			
			mimeTypeGetLatestLastModified.setName("menuitem14MimeTypeGetLatestLastModified");
			mimeTypeGetLatestLastModified.setLabel("GetLatestLastModified");
			mimeTypeGetLatestLastModified.addActionListener(new MimeTypeGetLatestLastModifiedListener(this));
			

			mimeTypeGetEditCounter.setName("menuitem14MimeTypeGetEditCounter");
			mimeTypeGetEditCounter.setLabel("GetEditCounter");
			mimeTypeGetEditCounter.addActionListener(new MimeTypeGetEditCounterListener(this));
			
			mimeTypeLookup.setName("menuitem14MimeTypeLookup");
			mimeTypeLookup.setLabel("Lookup");
			mimeTypeLookup.addActionListener(new MimeTypeLookupListener(this));

			///////////
			// reference items
			
			jobStatus.setLabel("JobStatuses");
			jobStatus.addActionListener(new JobStatusListener(this));
			
			serverStatus.setLabel("ServerStatuses");
			serverStatus.addActionListener(new ServerStatusListener(this));

			privilege.setLabel("Privileges");
			privilege.addActionListener(new PrivilegeListener(this));
			
			weekday.setLabel("Weekdays");
			weekday.addActionListener(new WeekdayListener(this));
			
			byteQuorum.setLabel("ByteQuorums");
			byteQuorum.addActionListener(new ByteQuorumListener(this));
			
			securityLevel.setLabel("SecurityLevels");
			securityLevel.addActionListener(new Actions_securityLevel_actionAdapter(this));
			
			priority.setLabel("Priorities");
			priority.addActionListener(new Actions_priority_actionAdapter(this));
			
			notify.setLabel("NotifyTypes");
			notify.addActionListener(new Actions_notify_actionAdapter(this));
			
			loglevel.setLabel("LogLevels");
			loglevel.addActionListener(new Actions_loglevel_actionAdapter(this));
			
			jobtype.setLabel("JobTypes");
			jobtype.addActionListener(new Actions_jobtype_actionAdapter(this));
			
			frequency.setLabel("Frequencies");
			frequency.addActionListener(new Actions_frequency_actionAdapter(this));
			
			encryption.setLabel("EncryptionLevels");
			encryption.addActionListener(new Actions_encryption_actionAdapter(this));
			
			contentgroup.setLabel("ContentGroupsTypes");
			contentgroup.addActionListener(new Actions_contentgroup_actionAdapter(this));
			
			contacttype.setLabel("Contacttypes");
			contacttype.addActionListener(new Actions_contacttype_actionAdapter(this));

			servertype.setLabel("ServerTypes");
			servertype.addActionListener(new Actions_servertype_actionAdapter(this));
			
			// This item's label starts with a lowercase letter, unlike the other Reference items.
			// The text shown is exactly this string.
			compressionLevel.setName("compressionLevelmenuItem");
			compressionLevel.setLabel("compressionLevel");
			compressionLevel.addActionListener(new Actions_compressionLevel_actionAdapter(this));
			
			
			scheme.setName("schememenuItem");
			scheme.setLabel("schemes");
			scheme.addActionListener(new Actions_scheme_actionAdapter(this));
			
//			 POLICY
			policyCreate.setName("menuitem1CreatePolicy");
			policyCreate.setLabel("Create");
			policyCreate.addActionListener(new Actions_PolicyCreate_actionAdapter(this));
			
			policyModify.setName("menuitem2ModifyPolicy");
			policyModify.setLabel("Modify");
			policyModify.addActionListener(new Actions_PolicyModify_actionAdapter(this));
			
			policyGet.setName("menuitem6Get");
			policyGet.setLabel("Get");
			policyGet.addActionListener(new Actions_PolicyGet_actionAdapter(this));
			
			
			policyGetForJob.setName("menuitem6GetForJob");
			policyGetForJob.setLabel("GetForJob");
			policyGetForJob.addActionListener(new Actions_policyGetForJob_actionAdapter(this));

			policyGetAll.setName("menuitem5GetAllPolicy");
			policyGetAll.setLabel("GetAll");
			policyGetAll.addActionListener(new Actions_PolicyGetAll_actionAdapter(this));
			
			
			policyDelete.setName("menuitem3DeletePolciy");
			policyDelete.setLabel("Delete");
			policyDelete.addActionListener(new Actions_PolicyDelete_actionAdapter(this));
			
			policyDeletePerm.setName("menuitem7DeletePermPolicy");
			policyDeletePerm.setLabel("DeletePerm");
			policyDeletePerm.addActionListener(new Actions_PolicyDeletePerm_actionAdapter(this));
			
			policyGetdefault.setName("menuitem4GetDefaultPolicy");
			policyGetdefault.setLabel("GetDefault");
			policyGetdefault.addActionListener(new Actions_PolicyGetdefault_actionAdapter(this));
			
			policyGetContacts.setName("menuitem8GetContactsPolciy");
			policyGetContacts.setLabel("GetContacts");
			policyGetContacts.addActionListener(new Actions_PolicyGetContacts_actionAdapter(this));
			
			policyGetCompressions.setName("menuitem9CompressionsPolicy");
			policyGetCompressions.setLabel("GetCompressions");
			policyGetCompressions.addActionListener(new Actions_PolicyGetCompressions_actionAdapter(this));
			
			policyGetCacheIgnores.setName("menuitem9CompressionsPolicy");
			policyGetCacheIgnores.setLabel("GetCacheIgnores");
			policyGetCacheIgnores.addActionListener(new Actions_PolicyGetCacheIgnores_actionAdapter(this));

//			 ContentGroup
			contentGroupCreate.setName("menuitem129ContentGroupCreate");
			contentGroupCreate.setLabel("Create");
			contentGroupCreate.addActionListener(new Actions_ContentGroupCreate_actionAdapter(this));
			
			contentGroupSetIsAvailable.setName("menuitem129ContentGroupSetIsAvailable");
			contentGroupSetIsAvailable.setLabel("SetIsAvailable");
			contentGroupSetIsAvailable.addActionListener(new Actions_ContentGroupSetIsAvailable_actionAdapter(this));

			contentGroupModify.setName("menuitem129contentGroupModify");
			contentGroupModify.setLabel("Modify");
			contentGroupModify.addActionListener(new Actions_ContentGroupModify_actionAdapter(this));

			
			contentGroupGetAllNetsegs.setName("menuitem500ContentGroupGetAllNetsegs");
			// The "w/BES" in this label is part of the menu text as shown.
			contentGroupGetAllNetsegs.setLabel("GetAllNetsegsw/BES");
			contentGroupGetAllNetsegs.addActionListener(new Actions_ContentGroupGetAllNetsegs_actionAdapter(this));
			
			contentGroupGetAssignmentIds.setName("menuitem500contentGroupGetAssignmentIds");
			contentGroupGetAssignmentIds.setLabel("GetAssigmentIds");
			contentGroupGetAssignmentIds.addActionListener(new Actions_ContentGroupGetAssignmentIds_actionAdapter(this));
			
			contentGroupGetJobIds.setName("menuitem500contentGroupGetJobIds");
			contentGroupGetJobIds.setLabel("GetAssigmentIds");
			contentGroupGetJobIds.addActionListener(new Actions_ContentGroupGetJobIds_actionAdapter(this));
			
			contentGroupGetLastAssignmentId.setName("menuitem500contentGroupGetLastAssignmentId");
			contentGroupGetLastAssignmentId.setLabel("GetLastAssigmentId");
			contentGroupGetLastAssignmentId.addActionListener(new Actions_ContentGroupGetLastAssignmentId_actionAdapter(this));
//			NetSeg
				netsegCreate.setLabel("Create");
				netsegCreate.addActionListener(new Actions_NetsegCreate_actionAdapter(this));
				
				netsegFind.setLabel("Find");
				netsegFind.addActionListener(new Actions_NetsegFind_actionAdapter(this));
				
				netsegGet.setLabel("Get");
				netsegGet.addActionListener(new Actions_NetsegGet_actionAdapter(this));
				
				netsegGetIdByName.setLabel("GetIdByName");
				netsegGetIdByName.addActionListener(new Actions_NetsegGetIdByName_actionAdapter(this));
				
				netsegGetContentGroups.setLabel("GetContentGroups");
				netsegGetContentGroups.addActionListener(new Actions_NetsegGetContentGroups_actionAdapter(this));
				
				netsegGetAll.setLabel("GetAll");
				netsegGetAll.addActionListener(new Actions_NetsegGetAll_actionAdapter(this));
				
				netsegDelete.setLabel("Delete");
				netsegDelete.addActionListener(new Actions_NetsegDelete_actionAdapter(this));
				
				netsegDeletePerm.setLabel("DeletePerm");
				netsegDeletePerm.addActionListener(new Actions_NetsegDeletePerm_actionAdapter(this));
				
				netsegDisplayNameSet.setLabel("DisplayNameSet");
				netsegDisplayNameSet.addActionListener(new Actions_NetsegDisplayNameSet_actionAdapter(this));
				
				netsegAddServers.setLabel("AddServers");
				netsegAddServers.addActionListener(new Actions_NetsegAddServers_actionAdapter(this));
				
				netsegServerSetStatusBit.setLabel("SetServerStatusBit");
				netsegServerSetStatusBit.addActionListener(new Actions_NetsegServerSetStatusBit_actionAdapter(this));
				
				netsegReplaceServers.setLabel("ReplaceServers");
				netsegReplaceServers.addActionListener(new Actions_NetsegReplaceServers_actionAdapter(this));
				
				netsegGetBES.setLabel("GetBackendServers");
				netsegGetBES.addActionListener(new Actions_NetsegGetBES_actionAdapter(this));
				
				netsegGetGroupLeader.setLabel("GetGroupLeader");
				netsegGetGroupLeader.addActionListener(new Actions_NetsegGetGroupLeader_actionAdapter(this));
				
				netsegGetLastModified.setLabel("GetLastModified");
				netsegGetLastModified.addActionListener(new Actions_NetsegGetLastModified_actionAdapter(this));
				
				netsegSetLastModified.setLabel("SetLastModified");
				netsegSetLastModified.addActionListener(new Actions_NetsegSetLastModified_actionAdapter(this));
				
				netsegGetAllGroupLeaders.setLabel("GetAllGroupLeaders");
				netsegGetAllGroupLeaders.addActionListener(new Actions_NetsegGetAllGroupLeaders_actionAdapter(this));
				
				netsegUpdateGroupLeader.setLabel("UpdateGroupLeader");
				netsegUpdateGroupLeader.addActionListener(new Actions_NetsegUpdateGroupLeader_actionAdapter(this));
				
				netsegGetNetsegCaches.setLabel("GetNetsegCaches");
				netsegGetNetsegCaches.addActionListener(new Actions_NetsegGetNetsegCaches_actionAdapter(this));
				
				netsegGetNetsegBalancers.setLabel("GetNetsegBalancers");
				netsegGetNetsegBalancers.addActionListener(new Actions_NetsegGetNetsegBalancers_actionAdapter(this));
//				  Server
				  serverCreateCCM.setName("menuitem15ServerCreateCCM");
				  serverCreateCCM.setLabel("CreateCCM");
				  serverCreateCCM.addActionListener(new Actions_serverCreateCCM_actionAdapter(this));
				  
				  cacheDelete.setName("menuitem58cacheDelete");
				  cacheDelete.setLabel("CacheDelete");
				  cacheDelete.addActionListener(new Actions_cacheDelete_actionAdapter(this));
				  
					cacheDeletePerm.setName("menuitem59cacheDeletePerm");
					cacheDeletePerm.setLabel("CacheDeletePerm");
					cacheDeletePerm.addActionListener(new Actions_cacheDeletePerm_actionAdapter(this));
				  
					serverModify.setName("menuitem16CompDelete");
					serverModify.setLabel("Modify");
					serverModify.addActionListener(new Actions_serverModify_actionAdapter(this));
					
				  serverDelete.setName("menuitem16CompDelete");
				  serverDelete.setLabel("Delete");
				  serverDelete.addActionListener(new Actions_serverDelete_actionAdapter(this));

				  serverGet.setName("menuitem17CompGet");
				  serverGet.setLabel("Get");
				  serverGet.addActionListener(new Actions_serverGet_actionAdapter(this));
				  
				  serverGetAll.setName("menuitem18CompGetAll");
				  serverGetAll.setLabel("GetAll");
				  serverGetAll.addActionListener(new Actions_serverGetAll_actionAdapter(this));
					  
				  serverFind.setName("menuitem18CompFind");
				  serverFind.setLabel("Find");
				  serverFind.addActionListener(new Actions_serverFind_actionAdapter(this));
				  
				  serverFindByClientId.setName("menuitem18CompFind");
				  serverFindByClientId.setLabel("FindByClientId");
				  serverFindByClientId.addActionListener(new Actions_serverFindByClientId_actionAdapter(this));
				  
				  serverScheduleProxyConfig.setName("menuitem18ScheduleProxyConfig");
				  serverScheduleProxyConfig.setLabel("ScheduleProxyConfig");
				  serverScheduleProxyConfig.addActionListener(new Actions_serverScheduleProxyConfig_actionAdapter(this));
				  
				  
				  serverGetAllGroupLeaders.setName("menuitem18CompGetAllGroupLeaders");
				  serverGetAllGroupLeaders.setLabel("GetAllGroupLeaders");
				  serverGetAllGroupLeaders.addActionListener(new Actions_serverGetAllGroupLeaders_actionAdapter(this));

				  serverGetAllCachesForProxy.setName("menuitem18GetAllCachesForProxy");
				  serverGetAllCachesForProxy.setLabel("GetAllCachesForProxy");
				  serverGetAllCachesForProxy.addActionListener(new Actions_serverGetAllCachesForProxy_actionAdapter(this));
				  
				  serverGetGroupLeader.setName("menuitem18CompGetAll");
				  serverGetGroupLeader.setLabel("GetGroupLeader");
				  serverGetGroupLeader.addActionListener(new Actions_serverGetGroupLeader_actionAdapter(this));
				  
				  serverGetNetworkSegment.setName("menuitem18ServerGetNetworkSegment");
				  serverGetNetworkSegment.setLabel("GetNetworkSegment");
				  serverGetNetworkSegment.addActionListener(new Actions_serverGetNetworkSegment_actionAdapter(this));
					  
				  addHostedSites.setName("menuitem19CompAddHostedSites");
				  addHostedSites.setLabel("AddHostedSites");
				  addHostedSites.addActionListener(new Actions_addHostedSites_actionAdapter(this));
				  
				  getHostedSites.setName("menuitem20CompGetHostedSites");
				  getHostedSites.setLabel("GetHostedSites");
				  getHostedSites.addActionListener(new Actions_getHostedSites_actionAdapter(this));
					  
				  compSetStatus.setName("menuitem21CompSetStatus");
				  compSetStatus.setLabel("StatusSet");
				  compSetStatus.addActionListener(new Actions_compSetStatus_actionAdapter(this));
				  
				  compGetStatus.setName("menuitem22CompGetStatus");
				  compGetStatus.setLabel("StatusGet");
				  compGetStatus.addActionListener(new Actions_compGetStatus_actionAdapter(this));
				  
				  compSetDiskAvail.setName("menuitem21CompSetDiskAvail");
				  compSetDiskAvail.setLabel("DiskAvailSet");
				  compSetDiskAvail.addActionListener(new Actions_compSetDiskAvail_actionAdapter(this));
				  
				  compGetDiskAvail.setName("menuitem22CompGetDiskAvail");
				  compGetDiskAvail.setLabel("DiskAvailGet");
				  compGetDiskAvail.addActionListener(new Actions_compGetDiskAvail_actionAdapter(this));

				  getMode.setName("menuitem23CompGetMode");
				  getMode.setLabel("GetMode");
				  getMode.addActionListener(new Actions_getMode_actionAdapter(this));
					  
				  // These two netseg items are set up in the Server section of this pass, but they
				  // are added to NetworkSegmentMenu below.
				  netsegAddNetsegCaches.setLabel("AddNetsegCaches");
				  netsegAddNetsegCaches.addActionListener(new Actions_NetsegAddNetsegCaches_actionAdapter(this));
				  
				  netsegAddNetsegBalancers.setLabel("AddNetsegBalancers");
				  netsegAddNetsegBalancers.addActionListener(new Actions_NetsegAddNetsegBalancers_actionAdapter(this));
				  
				  compSetInitialized.setName("menuitem130SetInit");
				  compSetInitialized.setLabel("SetInitialized");
				  compSetInitialized.addActionListener(new Actions_compSetInitialized_actionAdapter(this));
				 
				  compUnsetInitialized.setName("menuitem130UnsetInit");
				  compUnsetInitialized.setLabel("UnsetInitialized");
				  compUnsetInitialized.addActionListener(new Actions_compUnsetInitialized_actionAdapter(this));
				  
				  compGetInitialized.setName("menuitem131GetInitialized");
				  compGetInitialized.setLabel("GetInitialized");
				  compGetInitialized.addActionListener(new Actions_compGetInitialized_actionAdapter(this));
				  
				  compSetMode.setName("menuitem158SetMode");
				  compSetMode.setLabel("SetMode");
				  compSetMode.addActionListener(new Actions_compSetMode_actionAdapter(this));
				  
				  // The SetModeAll item is driven by the compSetMode2 adapter, not by the one used
				  // for SetMode.
				  compSetModeAll.setName("menuitem158SetMode");
				  compSetModeAll.setLabel("SetModeAll");
				  compSetModeAll.addActionListener(new Actions_compSetMode2_actionAdapter(this)); 
				 
				  
				  compReplaceHostedSites.setName("menuitem27CompReplaceHostedSites");
				  compReplaceHostedSites.setLabel("ReplaceHostedSites");
				  compReplaceHostedSites.addActionListener(new Actions_compReplaceHostedSites_actionAdapter(this));
//				  ExternalCache
					externalCacheCreate.setName("menuitem56CacheCreate");
					externalCacheCreate.setLabel("Create");
					externalCacheCreate.addActionListener(new Actions_externalCacheCreate_actionAdapter(this));    	  
					externalCacheModify.setName("menuitem57externalCacheModify");
					externalCacheModify.setLabel("Modify");
					externalCacheModify.addActionListener(new Actions_externalCacheModify_actionAdapter(this));    	  
					externalCacheDelete.setName("menuitem58externalCacheDelete");
					externalCacheDelete.setLabel("Delete");
					externalCacheDelete.addActionListener(new Actions_externalCacheDelete_actionAdapter(this));    	  
					externalCacheDeletePerm.setName("menuitem59externalCacheDeletePerm");
					externalCacheDeletePerm.setLabel("DeletePerm");
					externalCacheDeletePerm.addActionListener(new Actions_externalCacheDeletePerm_actionAdapter(this));    	  
					externalCacheGet.setName("menuitem60Get");
					externalCacheGet.setLabel("Get");
					externalCacheGet.addActionListener(new Actions_externalCacheGet_actionAdapter(this));    	  
					externalCacheGetAll.setName("menuitem61GetAll");
					externalCacheGetAll.setLabel("GetAll");
					externalCacheGetAll.addActionListener(new Actions_externalCacheGetAll_actionAdapter(this));  
//					LoadBalancer
					loadBalancerCreate.setName("menuitem56CacheCreate");
					loadBalancerCreate.setLabel("Create");
					loadBalancerCreate.addActionListener(new Actions_LoadBalancerCreate_actionAdapter(this));
					loadBalancerModify.setName("menuitem57loadBalancerModify");
					loadBalancerModify.setLabel("Modify");
					loadBalancerModify.addActionListener(new Actions_LoadBalancerModify_actionAdapter(this));
					loadBalancerDelete.setName("menuitem58loadBalancerDelete");
					loadBalancerDelete.setLabel("Delete");
					loadBalancerDelete.addActionListener(new Actions_LoadBalancerDelete_actionAdapter(this));
					loadBalancerDeletePerm.setName("menuitem59loadBalancerDeletePerm");
					loadBalancerDeletePerm.setLabel("DeletePerm");
					loadBalancerDeletePerm.addActionListener(new Actions_LoadBalancerDeletePerm_actionAdapter(this));
					loadBalancerGet.setName("menuitem60Get");
					loadBalancerGet.setLabel("Get");
					loadBalancerGet.addActionListener(new Actions_LoadBalancerGet_actionAdapter(this));
					loadBalancerGetAll.setName("menuitem61GetAll");
					loadBalancerGetAll.setLabel("GetAll");
					loadBalancerGetAll.addActionListener(new Actions_LoadBalancerGetAll_actionAdapter(this));
//					balancerserver
					loadBalancerServerAdd.setName("menuitem61ServerAdd");
					loadBalancerServerAdd.setLabel("AddServerToRotation");
					loadBalancerServerAdd.addActionListener(new Actions_LoadBalancerServerAdd_actionAdapter(this));
					loadBalancerServerRemove.setName("menuitem61ServerRemove");
					loadBalancerServerRemove.setLabel("RemoveServerFromRotation");
					loadBalancerServerRemove.addActionListener(new Actions_LoadBalancerServerRemove_actionAdapter(this));
//					HostedSites
					hostedSiteCreate.setName("menuitem96HostedSiteCreate");
					hostedSiteCreate.setLabel("Create");
					hostedSiteCreate.addActionListener(new Actions_hostedSiteCreate_actionAdapter(this));
					hostedSiteModify.setName("menuitem96HostedSiteModify");
					hostedSiteModify.setLabel("Modify");
					hostedSiteModify.addActionListener(new Actions_hostedSiteModify_actionAdapter(this));   	  
					hostedSiteDelete.setName("menuitem97HostedSiteDelete");
					hostedSiteDelete.setLabel("Delete");
					hostedSiteDelete.addActionListener(new Actions_hostedSiteDelete_actionAdapter(this));   	  
					hostedSiteGet.setName("menuitem98HostedSiteGet");
					hostedSiteGet.setLabel("Get");
					hostedSiteGet.addActionListener(new Actions_hostedSiteGet_actionAdapter(this));   	  
					hostedSiteGetByName.setName("menuitem98HostedSiteGetByName");
					hostedSiteGetByName.setLabel("GetByName");
					hostedSiteGetByName.addActionListener(new Actions_hostedSiteGetByName_actionAdapter(this)); 
					hostedSiteGetAll.setName("menuitem99HostedSiteGetAll");
					hostedSiteGetAll.setLabel("GetAll"); 
					hostedSiteGetAll.addActionListener(new Actions_hostedSiteGetAll_actionAdapter(this)); 
					hostedSiteGetServers.setName("menuitem100HostedSiteGetServers");
					hostedSiteGetServers.setLabel("GetServers"); 
					hostedSiteGetServers.addActionListener(new Actions_hostedSiteGetServers_actionAdapter(this)); 
					hostedSiteGetContentGroups.setName("menuitem100HostedSiteGetContentGroups");
					hostedSiteGetContentGroups.setLabel("GetContentGroups"); 
					hostedSiteGetContentGroups.addActionListener(new Actions_hostedSiteGetContentGroups_actionAdapter(this)); 
					hostedSiteGetStagingPaths.setName("menuitem100hostedSiteGetStagingPaths");
					hostedSiteGetStagingPaths.setLabel("GetStagingPaths"); 
					hostedSiteGetStagingPaths.addActionListener(new Actions_hostedSiteGetStagingPaths_actionAdapter(this)); 
					hostedSiteStagingPathAdd.setName("menuitem61StagingPathAdd");
					hostedSiteStagingPathAdd.setLabel("AddStagingPaths");
					hostedSiteStagingPathAdd.addActionListener(new Actions_hostedSiteStagingPathAdd_actionAdapter(this));
					hostedSiteStagingPathUpdate.setName("menuitem61StagingPathUpdate");
					hostedSiteStagingPathUpdate.setLabel("UpdateStagingPaths");
					hostedSiteStagingPathUpdate.addActionListener(new Actions_hostedSiteStagingPathUpdate_actionAdapter(this));
					hostedSiteIsUsedInContentGroup.setName("menuitem96hostedSiteIsUsedInContentGroup");
					hostedSiteIsUsedInContentGroup.setLabel("HostedSiteIsUsedInContentGroup"); 
					hostedSiteIsUsedInContentGroup.addActionListener(new Actions_hostedSiteIsUsedInContentGroup_actionAdapter(this));
					
//					Checkpoint
					checkpointCreate.setName("menuitem96CheckpointCreate");
					checkpointCreate.setLabel("Create");
					checkpointCreate.addActionListener(new Actions_checkpointCreate_actionAdapter(this));
					checkpointRestore.setName("menuitem96CheckpointRestore");
					checkpointRestore.setLabel("Restore");
					checkpointRestore.addActionListener(new Actions_checkpointRestore_actionAdapter(this));   	  
					checkpointGetRestoreJobs.setName("menuitem96CheckpointGetRestoreJobs");
					checkpointGetRestoreJobs.setLabel("GetRestoreJobs");
					checkpointGetRestoreJobs.addActionListener(new Actions_checkpointGetRestoreJobs_actionAdapter(this));
					checkpointUpdateFilename.setName("menuitem96CheckpointUpdateFilename");
					checkpointUpdateFilename.setLabel("UpdateFilename");
					checkpointUpdateFilename.addActionListener(new Actions_checkpointUpdateFilename_actionAdapter(this));
					checkpointDelete.setName("menuitem97CheckpointDelete");
					checkpointDelete.setLabel("Delete");
					checkpointDelete.addActionListener(new Actions_checkpointDelete_actionAdapter(this));   	  
					checkpointMarkDeleted.setName("menuitem97CheckpointMarkDeleted");
					checkpointMarkDeleted.setLabel("MarkDeleted");
					checkpointMarkDeleted.addActionListener(new Actions_checkpointMarkDeleted_actionAdapter(this));   	  
					checkpointGet.setName("menuitem98CheckpointGet");
					checkpointGet.setLabel("Get");
					checkpointGet.addActionListener(new Actions_checkpointGet_actionAdapter(this));   	  
					checkpointGetAll.setName("menuitem99CheckpointGetAll");
					checkpointGetAll.setLabel("GetAll");
					checkpointGetAll.addActionListener(new Actions_checkpointGetAll_actionAdapter(this)); 
					checkpointGetAllForHostedSite.setName("menuitem99checkpointGetAllForHostedSite");
					checkpointGetAllForHostedSite.setLabel("GetAllForHostedSite");
					checkpointGetAllForHostedSite.addActionListener(new Actions_checkpointGetAllForHostedSite_actionAdapter(this));

//					Channel
					channelGetFromContentGroup.setName("menuitem99channelGetFromContentGroup");
					channelGetFromContentGroup.setLabel("GetFromContentGroup");
					channelGetFromContentGroup.addActionListener(new Actions_channelGetFromContentGroup_actionAdapter(this));   	  
					channelCreate.setName("menuitem99channelCreate");
					channelCreate.setLabel("Create");
					channelCreate.addActionListener(new Actions_channelCreate_actionAdapter(this));   	  
					channelGet.setName("menuitem99channelGet");
					channelGet.setLabel("Get");
					channelGet.addActionListener(new Actions_channelGet_actionAdapter(this));   	  
					channelGetAll.setName("menuitem99channelGetAll");
					channelGetAll.setLabel("GetAll");
					channelGetAll.addActionListener(new Actions_channelGetAll_actionAdapter(this)); 
					channelGetAllForGroupLeader.setName("menuitem99channelGetAllForGroupLeader");
					channelGetAllForGroupLeader.setLabel("GetAllForGroupLeader");
					channelGetAllForGroupLeader.addActionListener(new Actions_channelGetAllForGroupLeader_actionAdapter(this)); 
					channelGetAllForServer.setName("menuitem99channelGetAllForServer");
					channelGetAllForServer.setLabel("GetAllForServer");
					channelGetAllForServer.addActionListener(new Actions_channelGetAllForServer_actionAdapter(this)); 
					channelDelete.setName("menuitem99channelDelete");
					channelDelete.setLabel("Delete");
					channelDelete.addActionListener(new Actions_channelDelete_actionAdapter(this)); 
					channelAddServers.setName("menuitem99channelAddServers");
					channelAddServers.setLabel("AddServers");
					channelAddServers.addActionListener(new Actions_channelAddServers_actionAdapter(this)); 
					channelSetActive.setName("menuitem99channelSetActive");
					channelSetActive.setLabel("SetActive");
					channelSetActive.addActionListener(new Actions_channelSetActive_actionAdapter(this)); 
					channelSetInactive.setName("menuitem99channelSetInactive");
					channelSetInactive.setLabel("SetInactive");
					channelSetInactive.addActionListener(new Actions_channelSetInactive_actionAdapter(this)); 
					// These netseg items are set up in the Channel section of this pass, but they
					// are added to NetworkSegmentMenu below.
					netsegGetServersWithModeMask.setName("menuitem235netsegGetServersWithModeMask");
					netsegGetServersWithModeMask.setLabel("GetServers");
					netsegGetServersWithModeMask.addActionListener(new Actions_NetsegGetServersWithModeMask_actionAdapter(this)); 
					netsegGetAllServers.setName("menuitem235netsegGetAllServers");
					netsegGetAllServers.setLabel("GetServers");
					netsegGetAllServers.addActionListener(new Actions_NetsegGetAllServers_actionAdapter(this)); 
					netsegReplaceNetsegCaches.setName("menuitem276ReplaceNetsegCaches");
					netsegReplaceNetsegCaches.setLabel("ReplaceNetsegCaches");
					netsegReplaceNetsegCaches.addActionListener(new Actions_NetsegReplaceNetsegCaches_actionAdapter(this)); 
					netsegReplaceNetsegBalancers.setName("menuitem276ReplaceNetsegBalancers");
					netsegReplaceNetsegBalancers.setLabel("ReplaceNetsegBalancers");
					netsegReplaceNetsegBalancers.addActionListener(new Actions_NetsegReplaceNetsegBalancers_actionAdapter(this)); 			
// 					server  
				  serverCreateGroupLeader.setName("menuitem90serverCreateGroupLeader");
				  serverCreateGroupLeader.setLabel("CreateGroupLeader");
				  serverCreateGroupLeader.addActionListener(new Actions_serverCreateGroupLeader_actionAdapter(this));
				  
				  serverCreateBES.setName("menuitem91serverCreateBES");
				  serverCreateBES.setLabel("CreateBES");
				  serverCreateBES.addActionListener(new Actions_serverCreateBES_actionAdapter(this));
				  
				  serverCreateCache.setName("menuitem91serverCreateCache");
				  serverCreateCache.setLabel("CreateCache");
				  serverCreateCache.addActionListener(new Actions_serverCreateCache_actionAdapter(this));
				  
				  serverCreateProxy.setName("menuitem91serverCreateProxy");
				  serverCreateProxy.setLabel("CreateProxy");
				  serverCreateProxy.addActionListener(new Actions_serverCreateProxy_actionAdapter(this));
				  
				  serverGetIdByIpAddress.setLabel("GetIdByIpAddress");
				  serverGetIdByIpAddress.addActionListener(new Actions_ServerGetIdByIpAddress_actionAdapter(this));

				  serverGetNonCcmId.setLabel("GetNonCcmId");
				  serverGetNonCcmId.addActionListener(new Actions_serverGetNonCcmId_actionAdapter(this));
				//	Assignment


					serverAssignmentGet.setLabel("GetAssignments");
					serverAssignmentGet.addActionListener(new Actions_serverAssignmentGet_actionAdapter(this));
					
					serverAssignmentGetNeedsSynch.setLabel("GetAssignmentsNeedsSynch");
					serverAssignmentGetNeedsSynch.addActionListener(new Actions_serverAssignmentGetNeedsSynch_actionAdapter(this));
					
					serverAssignmentSetNeedsSynch.setLabel("SetAssignmentNeedsSynch");
					serverAssignmentSetNeedsSynch.addActionListener(new Actions_serverAssignmentSetNeedsSynch_actionAdapter(this));

					serverAssignmentGetLastId.setLabel("GetLastAssignmentId");
					serverAssignmentGetLastId.addActionListener(new Actions_serverAssignmentGetLastId_actionAdapter(this));
					
					serverAssignmentAdd.setLabel("AddAssignmentToServer");
					serverAssignmentAdd.addActionListener(new Actions_serverAssignmentAdd_actionAdapter(this));

					// The assignment detail items go at the end of AssignmentMenu.
					assignmentDetailsGet.setLabel("GetAssignmentDetails");
					assignmentDetailsGet.addActionListener(new Actions_assignmentDetailsGet_actionAdapter(this));
					
					assignmentDetailsUpdate.setLabel("UpdateAssignmentDetails");
					assignmentDetailsUpdate.addActionListener(new Actions_assignmentDetailsUpdate_actionAdapter(this));

// contentgroup
					  contentGroupGetIdByName.setLabel("GetIdByName");
					  contentGroupGetIdByName.addActionListener(new Actions_ContentGroupGetIdByName_actionAdapter(this));
					  
				  // The content group items from here on get their labels first and their
				  // listeners in the block that follows.
				  contentGroupGet.setName("menuitem130ContentGroupGet");
				  contentGroupGet.setLabel("Get");
				  contentGroupGet.addActionListener(new Actions_ContentGroupGet_actionAdapter(this));
				  
				  
				  contentGroupGetAll.setName("menuitem131contentGroupGetAll");
				  contentGroupGetAll.setLabel("GetAll");
				  
				  contentGroupGetAllForUser.setName("menuitem131contentGroupGetAllForUser");
				  contentGroupGetAllForUser.setLabel("GetAllForUser");
				  
				  contentGroupGetAllAvailable.setName("menuitem131contentGroupGetAllAvailable");
				  contentGroupGetAllAvailable.setLabel("GetAllAvailable");
				  
				  contentGroupGetAllForServer.setName("menuitem131contentGroupGetAllForServer");
				  contentGroupGetAllForServer.setLabel("GetAllForServer");
				  
				  contentGroupGetAllForServers.setName("menuitem131contentGroupGetAllForServers");
				  contentGroupGetAllForServers.setLabel("GetAllForServers");
				  
				  contentGroupGetAllUserDefined.setName("menuitem131contentGroupGetAllUserDefined");
				  contentGroupGetAllUserDefined.setLabel("GetAllUserDefined");
				  
				  
				  
				  contentGroupDelete.setName("menuitem132contentGroupDelete");
				  contentGroupDelete.setLabel("Delete");
				  
				  contentGroupDeletePerm.setName("menuitem133contentGroupDeletePerm");
				  contentGroupDeletePerm.setLabel("DeletePerm");
				  
				  contentGroupAddServers.setName("menuitem134contentGroupAddServers");
				  contentGroupAddServers.setLabel("AddServers");
				  
				  contentGroupGetServers.setName("menuitem135contentGroupGetServers");
				  contentGroupGetServers.setLabel("GetServers");
				  
				  contentGroupReplace.setName("menuitem136contentGroupReplace");
				  contentGroupReplace.setLabel("ReplaceServers");
				  
				  contentGroupRemoveSingle.setName("menuitem188contentGroupRemoveSingle");
				  contentGroupRemoveSingle.setLabel("RemoveSingle");
				  
				  
				  // Listeners for the content group items whose labels were set above. Any item
				  // missing from this block would appear in the menu but do nothing when clicked.
				  contentGroupGetAllAvailable.addActionListener(new Actions_contentGroupGetAllAvailable_actionAdapter(this));
				  contentGroupGetAll.addActionListener(new Actions_contentGroupGetAll_actionAdapter(this));				  
				  contentGroupGetAllForServer.addActionListener(new Actions_contentGroupGetAllForServer_actionAdapter(this));
				  contentGroupGetAllForServers.addActionListener(new Actions_contentGroupGetAllForServers_actionAdapter(this));
				  contentGroupGetAllForUser.addActionListener(new Actions_contentGroupGetAllForUser_actionAdapter(this));
				  contentGroupGetAllUserDefined.addActionListener(new Actions_contentGroupGetAllUserDefined_actionAdapter(this));
				  				  
				  contentGroupDelete.addActionListener(new Actions_contentGroupDelete_actionAdapter(this));
				  contentGroupDeletePerm.addActionListener(new Actions_contentGroupDeletePerm_actionAdapter(this));
				  
				  contentGroupAddServers.addActionListener(new Actions_contentGroupAddServers_actionAdapter(this));
				  contentGroupGetServers.addActionListener(new Actions_contentGroupGetServers_actionAdapter(this));				  
				  contentGroupReplace.addActionListener(new Actions_contentGroupReplace_actionAdapter(this));
				  contentGroupRemoveSingle.addActionListener(new Actions_contentGroupRemoveSingle_actionAdapter(this));
				  
				  
// job

				  jobCreate.setName("menuitem52JobCreate");
				  jobCreate.setLabel("Create");
				  jobCreate.addActionListener(new Actions_jobCreate_actionAdapter(this));
				  
				  jobGet.setName("menuitem53JobGet");
				  jobGet.setLabel("Get");
				  jobGet.addActionListener(new Actions_jobGet_actionAdapter(this));
				  
				  jobGetAll.setName("menuitem54jobGetAll");
				  jobGetAll.setLabel("GetAll");
				  jobGetAll.addActionListener(new Actions_jobGetAll_actionAdapter(this));
				  
				  jobGetAllForContentGroup.setName("menuitem54jobGetAllForContentGroup");
				  jobGetAllForContentGroup.setLabel("GetAllForContentGroup");
				  jobGetAllForContentGroup.addActionListener(new Actions_jobGetAllForContentGroup_actionAdapter(this));
				  
				  jobGetAllForHostedSite.setName("menuitem54jobGetAllForHostedSite");
				  jobGetAllForHostedSite.setLabel("GetAllForHostedSite");
				  jobGetAllForHostedSite.addActionListener(new Actions_jobGetAllForHostedSite_actionAdapter(this));
				  
				  jobGetAllUser.setName("menuitem55jobGetAllUser");
				  jobGetAllUser.setLabel("GetAllUser");
				  jobGetAllUser.addActionListener(new Actions_jobGetAllUser_actionAdapter(this));
				  
				  jobGetAllType.setName("menuitem56jobGetAllType");
				  jobGetAllType.setLabel("GetAllType");
				  jobGetAllType.addActionListener(new Actions_jobGetAllType_actionAdapter(this));
				  
				  jobGetAllStatus.setName("menuitem56jobGetAllStatus");
				  jobGetAllStatus.setLabel("GetAllStatus");
				  jobGetAllStatus.addActionListener(new Actions_jobGetAllStatus_actionAdapter(this));
				  
				  jobGetAllForGui.setName("menuitem56jobGetAllForGui");
				  jobGetAllForGui.setLabel("GetJobForGUI");
				  jobGetAllForGui.addActionListener(new Actions_jobGetAllForGui_actionAdapter(this));
				  
				  jobGetHistory.setName("menuitem52JobGetHistory");
				  jobGetHistory.setLabel("GetHistory");
				  jobGetHistory.addActionListener(new Actions_jobGetHistory_actionAdapter(this));
				  
				  jobGetLatestAssignmentId.setName("menuitem52jobGetLatestAssignmentId");
				  jobGetLatestAssignmentId.setLabel("GetLatestPublishAssignmentId");
				  jobGetLatestAssignmentId.addActionListener(new Actions_jobGetLatestAssignmentId_actionAdapter(this));
				  
				  jobModify.setName("menuitem57jobModify");
				  jobModify.setLabel("Modify");
				  jobModify.addActionListener(new Actions_jobModify_actionAdapter(this));   	  
				  
				  jobDelete.setName("menuitem58jobDelete");
				  jobDelete.setLabel("Delete");
				  jobDelete.addActionListener(new Actions_jobDelete_actionAdapter(this));   	  
				  jobDeletePerm.setName("menuitem59jobDeletePerm");
				  jobDeletePerm.setLabel("DeletePerm");
				  jobDeletePerm.addActionListener(new Actions_jobDeletePerm_actionAdapter(this));   	  
				  jobGetContentGroups.setName("menuitem60jobGetContentGroups");
				  jobGetContentGroups.setLabel("GetContentGroups");
				  jobGetContentGroups.addActionListener(new Actions_jobGetContentGroups_actionAdapter(this));     	  
				  jobGetBackendServers.setName("menuitem61jobGetBackendServers");
				  jobGetBackendServers.setLabel("GetBackendServers");
				  jobGetBackendServers.addActionListener(new Actions_jobGetBackendServers_actionAdapter(this));
				  jobSetStatus.setName("menuitem62jobSetStatus");
				  jobSetStatus.setLabel("SetStatus");
				  jobSetStatus.addActionListener(new Actions_jobSetStatus_actionAdapter(this));
				  
				  jobComplete.setName("menuitem63jobComplete");
				  jobComplete.setLabel("Complete");
				  jobComplete.addActionListener(new Actions_jobComplete_actionAdapter(this));
					
				  
				  jobSuspend.setName("menuitem64JobSuspend");
				  jobSuspend.setLabel("Suspend");
				  jobSuspend.addActionListener(new Actions_jobSuspend_actionAdapter(this));
				  
				  jobResume.setName("menuitem64JobResume");
				  jobResume.setLabel("Resume");
				  jobResume.addActionListener(new Actions_jobResume_actionAdapter(this));
				  
				  jobRollback.setName("menuitem69jobRollback");
				  jobRollback.setLabel("Rollback");
				  jobRollback.addActionListener(new Actions_jobRollback_actionAdapter(this));
	
				  jobMakeRollbacksUnavailable.setName("menuitem69jobMakeRollbacksUnavailable");
				  jobMakeRollbacksUnavailable.setLabel("MakeRollbacksUnavailable");
				  jobMakeRollbacksUnavailable.addActionListener(new Actions_jobMakeRollbacksUnavailable_actionAdapter(this));

				  jobCreateHiddenGroup.setName("menuitem69jobCreateHiddenGroup");
				  jobCreateHiddenGroup.setLabel("CreateHiddenGroup");
				  jobCreateHiddenGroup.addActionListener(new Actions_jobCreateHiddenGroup_actionAdapter(this));

				  jobAbort.setName("menuitem70jobAbort");
				  jobAbort.setLabel("Abort");
				  jobAbort.addActionListener(new Actions_jobAbort_actionAdapter(this));
				  
				  
				  jobRunNow.setName("menuitem70jobRunNow");
				  jobRunNow.setLabel("RunNow");
				  jobRunNow.addActionListener(new Actions_jobRunNow_actionAdapter(this));
				  
				  jobWcrawler.setName("menuitem71jobWcrawler");
				  jobWcrawler.setLabel("CreateWcrawler");
				  jobWcrawler.addActionListener(new Actions_jobWcrawler_actionAdapter(this));
				  
				  jobWcrawlerGet.setName("menuitem71jobWcrawlerGet");
				  jobWcrawlerGet.setLabel("WcrawlerGet");
				  jobWcrawlerGet.addActionListener(new Actions_jobWcrawlerGet_actionAdapter(this));
				  
				  jobReplicate.setName("menuitem71jobReplicate");
				  jobReplicate.setLabel("CreateReplicate");
				  jobReplicate.addActionListener(new Actions_jobReplicate_actionAdapter(this));
				  
				  jobReplicateGet.setName("menuitem71jobReplicateGet");
				  jobReplicateGet.setLabel("ReplicateGet");
				  jobReplicateGet.addActionListener(new Actions_jobReplicateGet_actionAdapter(this));
				  
				  jobRecreateChannel.setName("menuitem71jobRecreateChannel");
				  jobRecreateChannel.setLabel("CreateRecreateChannel");
				  jobRecreateChannel.addActionListener(new Actions_jobRecreateChannel_actionAdapter(this));
				  
				  jobRecreateChannelGet.setName("menuitem71jobRecreateChannelGet");
				  jobRecreateChannelGet.setLabel("RecreateChannelGet");
				  jobRecreateChannelGet.addActionListener(new Actions_jobRecreateChannelGet_actionAdapter(this));
				  
				  jobGetRuntimeConflicts.setName("menuitem72jobGetRuntimeConflicts");
				  jobGetRuntimeConflicts.setLabel("GetRuntimeConflicts");
				  jobGetRuntimeConflicts.addActionListener(new Actions_jobGetRuntimeConflicts_actionAdapter(this));
				  
				  jobGetScheduleConflicts.setName("menuitem72jobGetScheduleConflicts");
				  jobGetScheduleConflicts.setLabel("GetScheduleConflicts");
				  jobGetScheduleConflicts.addActionListener(new Actions_jobGetScheduleConflicts_actionAdapter(this));
				  
				  jobCreateShadow.setName("menuitem73jobCreateShadow");
				  jobCreateShadow.setLabel("CreateShadow");
				  jobCreateShadow.addActionListener(new Actions_jobCreateShadow_actionAdapter(this));
				  
				  jobSnapshotCreate.setName("menuitem74jobSnapshotCreate");
				  jobSnapshotCreate.setLabel("CreateSnapshot");
				  jobSnapshotCreate.addActionListener(new Actions_jobSnapshotCreate_actionAdapter(this));
				  
				  jobSnapshotGetAll.setName("menuitem54jobSnapshotGetAll");
				  jobSnapshotGetAll.setLabel("SnapshotGetAll");
				  jobSnapshotGetAll.addActionListener(new Actions_jobSnapshotGetAll_actionAdapter(this));
				  
				  jobSnapshotGetAllForServer.setName("menuitem54jobSnapshotGetAllForServer");
				  jobSnapshotGetAllForServer.setLabel("SnapshotGetAllForServer");
				  jobSnapshotGetAllForServer.addActionListener(new Actions_jobSnapshotGetAllForServer_actionAdapter(this));
				  
				  jobSnapshotGetForAssignment.setName("menuitem54jobSnapshotGetForAssignment");
				  jobSnapshotGetForAssignment.setLabel("SnapshotGetForAssignment");
				  jobSnapshotGetForAssignment.addActionListener(new Actions_jobSnapshotGetForAssignment_actionAdapter(this));
				  
				  jobSnapshotGetAllForContentGroup.setName("menuitem54jobSnapshotGetAllForContentGroup");
				  jobSnapshotGetAllForContentGroup.setLabel("SnapshotGetAllForContentGroup");
				  jobSnapshotGetAllForContentGroup.addActionListener(new Actions_jobSnapshotGetAllForContentGroup_actionAdapter(this));
				  
				  jobSnapshotGetAllForJob.setName("menuitem54jobSnapshotGetAllForJob");
				  jobSnapshotGetAllForJob.setLabel("SnapshotGetAllForJob");
				  jobSnapshotGetAllForJob.addActionListener(new Actions_jobSnapshotGetAllForJob_actionAdapter(this));
				  
				  jobSnapshotDelete.setName("menuitem74jobSnapshotDelete");
				  jobSnapshotDelete.setLabel("DeleteSnapshots");
				  jobSnapshotDelete.addActionListener(new Actions_jobSnapshotDelete_actionAdapter(this));
				  
				  jobSnapshotDeleteByAssignmentId.setName("menuitem74jobSnapshotDeleteByAssignmentId");
				  jobSnapshotDeleteByAssignmentId.setLabel("DeleteSnapshotsByAssignmentId");
				  jobSnapshotDeleteByAssignmentId.addActionListener(new Actions_jobSnapshotDeleteByAssignmentId_actionAdapter(this));
				  
				  jobSnapshotUpdatePathname.setName("menuitem74jobSnapshotUpdatePathname");
				  jobSnapshotUpdatePathname.setLabel("SnapshotUpdatePathname");
				  jobSnapshotUpdatePathname.addActionListener(new Actions_jobSnapshotUpdatePathname_actionAdapter(this));
				  
				  jobSynchJobCreate.setName("menuitem75jobSynchJobCreate");
				  jobSynchJobCreate.setLabel("CreateSynchJob");
				  jobSynchJobCreate.addActionListener(new Actions_jobSynchJobCreate_actionAdapter(this));
				  
				  jobSynchJobGet.setName("menuitem75jobSynchJobGet");
				  jobSynchJobGet.setLabel("GetSynchJob");
				  jobSynchJobGet.addActionListener(new Actions_jobSynchJobGet_actionAdapter(this));
				  
				  jobNodeConfigJobCreate.setName("menuitem75jobNodeConfigJobCreate");
				  jobNodeConfigJobCreate.setLabel("CreateNodeConfigJob");
				  jobNodeConfigJobCreate.addActionListener(new Actions_jobNodeConfigJobCreate_actionAdapter(this));
				  
				  jobNodeConfigJobGet.setName("menuitem75jobNodeConfigJobGet");
				  jobNodeConfigJobGet.setLabel("GetNodeConfigJob");
				  jobNodeConfigJobGet.addActionListener(new Actions_jobNodeConfigJobGet_actionAdapter(this));
				  
				  jobIsPhysicalQuorumMet.setName("menuitem65jobIsPhysicalQuorumMet");
				  jobIsPhysicalQuorumMet.setLabel("IsPhysicalQuorumMet");
				  jobIsPhysicalQuorumMet.addActionListener(new Actions_jobIsPhysicalQuorumMet_actionAdapter(this));
				  
				  jobIsOnlineQuorumMet.setName("menuitem76jobIsOnlineQuorumMet");
				  jobIsOnlineQuorumMet.setLabel("IsOnlineQuorumMet");
				  jobIsOnlineQuorumMet.addActionListener(new Actions_jobIsOnlineQuorumMet_actionAdapter(this));

				  // Several items share this name. The name is not shown in the menu and is not
				  // used to pick the listener.
				  jobWorkspaceMove.setName("menuitem61StagingPathUpdate");
				  jobWorkspaceMove.setLabel("MoveNewWorkspaceToMaster");
				  jobWorkspaceMove.addActionListener(new Actions_jobWorkspaceMove_actionAdapter(this));
				  
				  jobWorkspaceSet.setName("menuitem61StagingPathUpdate");
				  jobWorkspaceSet.setLabel("SetCurrentWorkspace");
				  jobWorkspaceSet.addActionListener(new Actions_jobWorkspaceSet_actionAdapter(this));
				  
				  jobIsPolicyUsedInJobs .setName("menuitem65jobIsPolicyUsedInJobs");
				  jobIsPolicyUsedInJobs .setLabel("IsPolicyUsedInJobs");
				  jobIsPolicyUsedInJobs .addActionListener(new Actions_jobIsPolicyUsedInJobs_actionAdapter (this));
				  
				  jobIsHostedSiteUsedInJobs .setName("menuitem65jobIsHostedSiteUsedInJobs");
				  jobIsHostedSiteUsedInJobs .setLabel("IsHostedSiteUsedInJobs");
				  jobIsHostedSiteUsedInJobs .addActionListener(new Actions_jobIsHostedSiteUsedInJobs_actionAdapter (this));
				  
				  jobIsContentGroupUsedInJobs .setName("menuitem65jobIsContentGroupUsedInJobs");
				  jobIsContentGroupUsedInJobs .setLabel("IsContentGroupUsedInJobs");
				  jobIsContentGroupUsedInJobs .addActionListener(new Actions_jobIsContentGroupUsedInJobs_actionAdapter (this));
				  
//				  assignment
					assignmentCreate.setName("menuitem77assignmentCreate");
					assignmentCreate.setLabel("Create");
					assignmentCreate.addActionListener(new Actions_assignmentCreate_actionAdapter(this));
				  
					  assignmentGet.setName("menuitem78assignmentGet");
					  assignmentGet.setLabel("Get");
					  assignmentGet.addActionListener(new Actions_assignmentGet_actionAdapter(this));
					  
					  assignmentGetAll.setName("menuitem79assignmentGetAll");
					  assignmentGetAll.setLabel("GetAll");
					  assignmentGetAll.addActionListener(new Actions_assignmentGetAll_actionAdapter(this));
					  
					  assignmentGetAllNotCompleted.setName("menuitem79assignmentGetAllNotCompleted");
					  assignmentGetAllNotCompleted.setLabel("GetAllNotCompleted");
					  assignmentGetAllNotCompleted.addActionListener(new Actions_assignmentGetAllNotCompleted_actionAdapter(this));
					  
					  assignmentMakeRollbackAvailable.setName("menuitem79assignmentMakeRollbackAvailable");
					  assignmentMakeRollbackAvailable.setLabel("SetRollbackAvailability");
					  assignmentMakeRollbackAvailable.addActionListener(new Actions_assignmentMakeRollbackAvailable_actionAdapter(this));
					  
					  assignmentReschedule.setName("menuitem79assignmentReschedule");
					  assignmentReschedule.setLabel("Reschedule");
					  assignmentReschedule.addActionListener(new Actions_assignmentReschedule_actionAdapter(this));
					  
					  assignmentModify.setName("menuitem80assignmentModify");
					  assignmentModify.setLabel("Modify");
					  assignmentModify.addActionListener(new Actions_assignmentModify_actionAdapter(this));
					  

					  assignmentCancel.setName("menuitem81assignmentCancel");
					  assignmentCancel.setLabel("Cancel");
					  assignmentCancel.addActionListener(new Actions_assignmentCancel_actionAdapter(this));
					  
	

					  assignmentSetStatus.setName("menuitem83assignmentSetStatus");
					  assignmentSetStatus.setLabel("SetStatus");
					  assignmentSetStatus.addActionListener(new Actions_assignmentSetStatus_actionAdapter(this));
					  
					  assignmentMakeUnavailable.setName("menuitem84assignmentMakeUnavailable");
					  assignmentMakeUnavailable.setLabel("MakeUnavailable");
					  assignmentMakeUnavailable.addActionListener(new Actions_assignmentMakeUnavailable_actionAdapter(this));
					  
					  assignmentSetErrorString.setName("menuitem84assignmentSetErrorString");
					  assignmentSetErrorString.setLabel("SetErrorString");
					  assignmentSetErrorString.addActionListener(new Actions_assignmentSetErrorString_actionAdapter(this));
					  
					  assignmentGetAllReady.setName("menuitem86assignmentGetAllReady");
					  assignmentGetAllReady.setLabel("GetAllReady");
					  assignmentGetAllReady.addActionListener(new Actions_assignmentGetAllReady_actionAdapter(this));
					  
					  assignmentGetSynchInfo.setName("menuitem87assignmentGetSynchInfo");
					  assignmentGetSynchInfo.setLabel("GetSynchInfo");
					  assignmentGetSynchInfo.addActionListener(new Actions_assignmentGetSynchInfo_actionAdapter(this));
					  
					  assignmentUpdateProgress.setName("menuitem88assignmentUpdateProgress");
					  assignmentUpdateProgress.setLabel("UpdateProgress");
					  assignmentUpdateProgress.addActionListener(new Actions_assignmentUpdateProgress_actionAdapter(this));
					  
					  assignmentComplete.setName("menuitem89assignmentComplete");
					  assignmentComplete.setLabel("Complete");
					  assignmentComplete.addActionListener(new Actions_assignmentComplete_actionAdapter(this));
					  
					  assignmentGetAllOfType.setName("menuitem91assignmentGetAllOfType");
					  assignmentGetAllOfType.setLabel("GetAllOfType");
					  assignmentGetAllOfType.addActionListener(new Actions_assignmentGetAllOfType_actionAdapter(this));
					  
					  assignmentGetAllForJob.setName("menuitem272assignmentGetAllForJob");
					  assignmentGetAllForJob.setLabel("GetAllForJob");
					  assignmentGetAllForJob.addActionListener(new Actions_assignmentGetAllForJob_actionAdapter(this));
									  
					  // For the Store&Forward items the name and the label use the same text.
					  snfRunTest.setName("snfRunTest");
	            	  snfRunTest.setLabel("snfRunTest");
	            	  snfRunTest.addActionListener(new Actions_snfRunTest_actionAdapter(this));
	            	  
	            	  snfInitiateContentDelivery.setName("snfInitiateContentDelivery");
	            	  snfInitiateContentDelivery.setLabel("snfInitiateContentDelivery");
	            	  snfInitiateContentDelivery.addActionListener(new Actions_snfInitiateContentDelivery_actionAdapter(this));

	            	  snfGetGLListToSend.setName("snfGetGLListToSend");
	            	  snfGetGLListToSend.setLabel("snfGetGLListToSend");
	            	  snfGetGLListToSend.addActionListener(new Actions_snfGetGLListToSend_actionAdapter(this));
	            	  
					  snfCompleteContentDelivery.setName("snfCompleteContentDelivery");
					  snfCompleteContentDelivery.setLabel("snfCompleteContentDelivery");
					  snfCompleteContentDelivery.addActionListener(new Actions_snfCompleteContentDelivery_actionAdapter(this));
					  
					  snfContentReceiveNotify.setName("snfContentReceiveNotify");
					  snfContentReceiveNotify.setLabel("snfContentReceiveNotify");
					  snfContentReceiveNotify.addActionListener(new Actions_snfContentReceiveNotify_actionAdapter(this));
					  
					  snfPropagateNodeStatus.setName("snfPropagateNodeStatus");
					  snfPropagateNodeStatus.setLabel("snfPropagateNodeStatus");
					  snfPropagateNodeStatus.addActionListener(new Actions_snfPropagateNodeStatus_actionAdapter(this));
					  
					  // These miscellaneous items are created here and placed in the File, Clear,
					  // Performance and Logging menus below.
					  ClearAllVectors.setName("menuitem92ClearAllVectors");
					  ClearAllVectors.setLabel("ClearAllVectors");
					  ClearAllVectors.addActionListener(new Actions_ClearAllVectors_actionAdapter(this));

					  PerformancePut.setName("menuitem92PerformancePut");
					  PerformancePut.setLabel("PerformancePut");
					  PerformancePut.addActionListener(new Actions_PerformancePut_actionAdapter(this));
					  
					  PerformancePutThruMgr.setName("menuitem92PerformancePutThruMgr");
					  PerformancePutThruMgr.setLabel("PerformancePutThruMgr");
					  PerformancePutThruMgr.addActionListener(new Actions_PerformancePutThruMgr_actionAdapter(this));
					  
					  GetId.setName("menuitem105GetId");
					  GetId.setLabel("GetId");
					  GetId.addActionListener(new Actions_GetId_actionAdapter(this));
					  
					  TestDateUtils.setName("menuitem92TestDateUtils");
					  TestDateUtils.setLabel("TestDateUtils");
					  TestDateUtils.addActionListener(new Actions_TestDateUtils_actionAdapter(this));

					  GetUserMessages.setName("menuitem91GetUserMessages");
					  GetUserMessages.setLabel("GetUserMessages");
					  GetUserMessages.addActionListener(new Actions_GetUserMessages_actionAdapter(this));

					  SetLogLevel.setName("menuitem93SetLogLevel");
					  SetLogLevel.setLabel("SetLogLevel");
					  SetLogLevel.addActionListener(new Actions_SetLogLevel_actionAdapter(this));

					  LogUserMessage.setName("menuitem92LogUserMessage");
					  LogUserMessage.setLabel("LogUserMessage");
					  LogUserMessage.addActionListener(new Actions_LogUserMessage_actionAdapter(this));

					  LogDbMessage.setName("menuitem92LogDbMessage");
					  LogDbMessage.setLabel("LogDbMessage");
					  LogDbMessage.addActionListener(new Actions_LogDbMessage_actionAdapter(this));
					 

		// The bar is attached before it is filled. AWT shows menus that are added to an attached
		// bar later.
		setMenuBar(menuBar1);
		// One GridBagConstraints object is reused for both components. add copies its values, so
		// changing the object later does not affect components already added.
		constraints.anchor = GridBagConstraints.NORTHWEST;
		// With weighty 1, this button's row takes all the extra vertical space, because the scroll
		// pane's weighty is set back to 0.
		constraints.weighty = 1;
		// The button is added before its text is set. Setting the text afterwards still updates
		// the label shown.
		getContentPane().add(m_ManualTb, constraints);
		m_ManualTb.setText("Get Id Manually");
		constraints.weightx = 1.0;
		constraints.weighty = 0.0;
		// REMAINDER makes the scroll pane the last component in its column. BOTH lets it fill its
		// cell both across and down.
		constraints.gridheight = GridBagConstraints.REMAINDER;
		constraints.fill = GridBagConstraints.BOTH;
		getContentPane().add(jScrollPane1, constraints);
		// The text area goes into the viewport, so the scroll pane scrolls it instead of holding
		// it as a plain child.
		jScrollPane1.getViewport().add(jTextArea1, null);
		// The top-level menus appear left to right in the order they are added to the bar: Menu1
		// through Menu5.
		menuBar1.add(Menu1);

		// first level menu items
		Menu1.setLabel("Menu1");
		// A Menu added to another Menu opens as a cascading submenu. The order of these calls is
		// the order on screen.
		Menu1.add(FileMenu);
		Menu1.add(DaemonMenu);
		Menu1.add(LoggerMenu);
		Menu1.add(ClearMenu);
		Menu1.add(PerformanceMenu);
		
				
		      menuBar1.add(Menu2);
		      Menu2.setLabel("Menu2");
		     	Menu2.add(LicenseMenu);
		     	Menu2.add(ChannelMenu);
		     	Menu2.add(ContactMenu);
		     	
		     	menuBar1.add(Menu3);
		     	Menu3.setLabel("Menu3");
		     	Menu3.add(ReferenceMenu);
		     	Menu3.add(CompressionTypeMenu);
		     	Menu3.add(AccountMenu);
		     	Menu3.add(DomainMenu);
		     	Menu3.add(GroupMenu);
		     	Menu3.add(HostedSiteMenu);
		     	Menu3.add(CheckpointMenu);
		     	Menu3.add(MimeTypeMenu);
		     		
		      menuBar1.add(Menu4);
		      Menu4.setLabel("Menu4");		
		      Menu4.add(ServerMenu);  
		      Menu4.add(Server2Menu);    		  
		      Menu4.add(NetworkSegmentMenu);  		
		      Menu4.add(ContentGroupMenu);  
		      Menu4.add(ExternalCacheMenu);
		      Menu4.add(LoadBalancerMenu);
		      
		   	menuBar1.add(Menu5);
			Menu5.setLabel("Menu5");
			    		
			Menu5.add(PolicyMenu);      
			Menu5.add(JobMenu);      
			Menu5.add(Job2Menu);      
			Menu5.add(Job3Menu);
		      Menu5.add(AssignmentMenu);  
		      Menu5.add(SnFMenu);  
		      Menu5.add(HelpMenu);    


		///////////////////////////
		// items under "File"

		FileMenu.add(GetId);
		FileMenu.add(TestDateUtils);
		FileMenu.add(ResetDatabase);
		FileMenu.add(ShutdownCdfes);
		FileMenu.add(DoNothing);
		FileMenu.add(VoidReturn);
		FileMenu.add(ReturnNullInt);
		FileMenu.add(ReturnNullVector);
		FileMenu.add(ApiCallWithoutFramework);
		FileMenu.add(TestCdaMaintenanceServlet);
		FileMenu.add(ReloadDatabase);
		FileMenu.add(GetSchema);
		
			FileMenu.add(CcmGet);
			FileMenu.add(CcmGetAll);
			FileMenu.add(CcmUpdate);
		
		FileMenu.add(CheckDbVersion);

		FileMenu.add(Exit);

		/////////////		
		// Logger menu items
		
			LoggerMenu.add(SetLogLevel);
			LoggerMenu.add(LogDbMessage);
			LoggerMenu.add(LogUserMessage);
			LoggerMenu.add(GetUserMessages);

		///////////////////
		// License menu items

		LicenseMenu.add(LicenseGet);		
		LicenseMenu.add(LicenseGetSerialNumber);
		LicenseMenu.add(LicenseGetAll);
		LicenseMenu.add(LicenseCreateSerialNumber);
		LicenseMenu.add(LicenseCreate);
		LicenseMenu.add(LicenseAdd);

		LicenseMenu.add(LicenseIsValid);
		LicenseMenu.add(LicenseUpdate);
		LicenseMenu.add(LicenseMasterKeyGenerate);
		LicenseMenu.add(LicenseMasterKeySave);
	    	    
		LicenseMenu.add(LicenseMasterKeyLoad);

		
		/////////////		
		// csmd daemon
		
		DaemonMenu.add(DaemonGetAllServices);
		DaemonMenu.add(DaemonStart);
		DaemonMenu.add(DaemonPing);
			DaemonMenu.add(DaemonStop);
		DaemonMenu.add(DaemonGetDefaultParameters);
		DaemonMenu.add(DaemonSetParameters);
		
		////////////////
		// clear menu items

		ClearMenu.add(ClearAllVectors);
		ClearMenu.add(ClearChannels);
		ClearMenu.add(ClearComputers);
		ClearMenu.add(ClearJobs);
		ClearMenu.add(ClearCaches);
		ClearMenu.add(ClearContacts);
		ClearMenu.add(ClearCompressionTypes);
		ClearMenu.add(ClearExternalCaches);
		ClearMenu.add(ClearLoadBalancers);
			ClearMenu.add(ClearContentGroups);
		  ClearMenu.add(ClearHostedSites);
		  ClearMenu.add(ClearSnapshots);
		  
		PerformanceMenu.add(PerformancePut);
		PerformanceMenu.add(PerformancePutThruMgr);
		
		HelpMenu.add(HelpMenuAbout);

		  ///////////////////////////////////
		  // Contact 
		  ContactMenu.add(contactCreate);
		  ContactMenu.add(contactModify);
		  ContactMenu.add(contactDelete);
		  ContactMenu.add(contactGetAll);
		  ContactMenu.add(contactGet);

		  AccountMenu.add(menuAccountCreate);
		  AccountMenu.add(menuAccountGet);
		  AccountMenu.add(menuAccountGetAll);		    							    							    							    
		  AccountMenu.add(menuAccountIsValid);			    							    
		  AccountMenu.add(menuAccountModify);
		  AccountMenu.add(menuAccountDelete);
		  AccountMenu.add(menuAccountGetGroups);
				  
		  DomainMenu.add(menuDomainCreate);
		  DomainMenu.add(menuDomainGet);
		  DomainMenu.add(menuDomainGetAll);		    							    							    							    
		  DomainMenu.add(menuDomainModify);
		  DomainMenu.add(menuDomainDelete);
		
		  DomainMenu.add(menuDomainSetAcctGroups);
		  DomainMenu.add(menuDomainSetHostedSites);
		  DomainMenu.add(menuDomainSetServers);
		  DomainMenu.add(menuDomainGetAcctGroups);
		  DomainMenu.add(menuDomainGetHostedSites);
		  DomainMenu.add(menuDomainGetServers);
		  
		  GroupMenu.add(menuGroupCreate);
		  GroupMenu.add(menuGroupGet);
		  GroupMenu.add(menuGroupGetAll);		    							    							    							    
		  GroupMenu.add(menuGroupModify);
		  GroupMenu.add(menuGroupDelete);
		
		  GroupMenu.add(menuGroupGetDomains);				  
		  GroupMenu.add(menuGroupSetAccounts);		    	
		  GroupMenu.add(menuGroupSetHostedSites);
		  GroupMenu.add(menuGroupSetServers);		    
		  GroupMenu.add(menuGroupGetAccounts);		    
		  GroupMenu.add(menuGroupGetHostedSites);
		  GroupMenu.add(menuGroupGetServers);		    

		  ///////////
		  // reference items
		  
			ReferenceMenu.add(jobStatus);
			ReferenceMenu.add(serverStatus);
			ReferenceMenu.add(privilege);
			ReferenceMenu.add(weekday);
			ReferenceMenu.add(byteQuorum);
			ReferenceMenu.add(securityLevel);
			ReferenceMenu.add(priority);
			ReferenceMenu.add(notify);
			ReferenceMenu.add(loglevel);
			ReferenceMenu.add(jobtype);
			ReferenceMenu.add(frequency);
			ReferenceMenu.add(encryption);
			ReferenceMenu.add(contentgroup);
			ReferenceMenu.add(contacttype);
			ReferenceMenu.add(servertype);
			ReferenceMenu.add(compressionLevel);			
			ReferenceMenu.add(scheme);				  
			 
			CompressionTypeMenu.add(compressionTypeCreate);
			CompressionTypeMenu.add(compressionTypeModify);
			CompressionTypeMenu.add(compressionTypeDelete);
			CompressionTypeMenu.add(compressionTypeGetAll);
			CompressionTypeMenu.add(compressionTypeGet);
			
			
			MimeTypeMenu.add(mimeTypeCreate);
			MimeTypeMenu.add(mimeTypeModify);
			MimeTypeMenu.add(mimeTypeDelete);
			MimeTypeMenu.add(mimeTypeGetAll);
			MimeTypeMenu.add(mimeTypeGet);
			MimeTypeMenu.add(mimeTypeReset);
			MimeTypeMenu.add(mimeTypeGetLatestLastModified);
			MimeTypeMenu.add(mimeTypeGetEditCounter);
			MimeTypeMenu.add(mimeTypeLookup);
			
						
			  ///////////////////////////////////
			  // Policy
			  PolicyMenu.add(policyCreate);
			  PolicyMenu.add(policyModify);
			  PolicyMenu.add(policyGet);
			  PolicyMenu.add(policyGetForJob);
			  PolicyMenu.add(policyGetAll);
			  PolicyMenu.add(policyGetdefault);				  
			  PolicyMenu.add(policyDelete);
			  PolicyMenu.add(policyDeletePerm);
			  PolicyMenu.add(policyGetContacts);
			  PolicyMenu.add(policyGetCompressions);
			  PolicyMenu.add(policyGetCacheIgnores);
			  
//			  content group
			  ContentGroupMenu.add(contentGroupCreate);
			  ContentGroupMenu.add(contentGroupSetIsAvailable);
			  ContentGroupMenu.add(contentGroupModify);
			  ContentGroupMenu.add(contentGroupGet);
			  ContentGroupMenu.add(contentGroupGetAll);
			  ContentGroupMenu.add(contentGroupGetAllForUser);				  				  
			  ContentGroupMenu.add(contentGroupGetAllAvailable);
			  ContentGroupMenu.add(contentGroupGetAllForServer);				  			  
			  ContentGroupMenu.add(contentGroupGetAllForServers);
			  ContentGroupMenu.add(contentGroupGetAllUserDefined);
			  ContentGroupMenu.add(contentGroupDelete);				  			  
			  ContentGroupMenu.add(contentGroupDeletePerm);				  					  
			  ContentGroupMenu.add(contentGroupAddServers);
			  ContentGroupMenu.add(contentGroupGetServers);				  			  
			  ContentGroupMenu.add(contentGroupReplace);				  					  
			  ContentGroupMenu.add(contentGroupRemoveSingle);				  
			  ContentGroupMenu.add(contentGroupGetAllNetsegs);
			  ContentGroupMenu.add(contentGroupGetAssignmentIds);
			  ContentGroupMenu.add(contentGroupGetJobIds);
			  ContentGroupMenu.add(contentGroupGetLastAssignmentId);
			  ContentGroupMenu.add(contentGroupGetIdByName);
			  
//			  NetWork Segment
			  NetworkSegmentMenu.add(netsegCreate);
				  NetworkSegmentMenu.add(netsegFind);
			  NetworkSegmentMenu.add(netsegGet);
			  NetworkSegmentMenu.add(netsegGetIdByName);
			  NetworkSegmentMenu.add(netsegGetContentGroups);
			  NetworkSegmentMenu.add(netsegServerSetStatusBit);				  
			  NetworkSegmentMenu.add(netsegGetAll);
			  NetworkSegmentMenu.add(netsegDelete);
			  NetworkSegmentMenu.add(netsegDeletePerm);
			  NetworkSegmentMenu.add(netsegDisplayNameSet);
			  NetworkSegmentMenu.add(netsegAddServers);
			  NetworkSegmentMenu.add(netsegGetServersWithModeMask);
			  NetworkSegmentMenu.add(netsegGetAllServers);
			  NetworkSegmentMenu.add(netsegReplaceServers);
			  NetworkSegmentMenu.add(netsegGetBES);
			  NetworkSegmentMenu.add(netsegGetGroupLeader);
			  NetworkSegmentMenu.add(netsegGetLastModified);
			  NetworkSegmentMenu.add(netsegSetLastModified);
			  NetworkSegmentMenu.add(netsegGetAllGroupLeaders);
			  NetworkSegmentMenu.add(netsegUpdateGroupLeader);
			  NetworkSegmentMenu.add(netsegGetNetsegCaches);
			  NetworkSegmentMenu.add(netsegAddNetsegCaches);
			  NetworkSegmentMenu.add(netsegReplaceNetsegCaches);
			  NetworkSegmentMenu.add(netsegGetNetsegBalancers);
			  NetworkSegmentMenu.add(netsegAddNetsegBalancers);
			  NetworkSegmentMenu.add(netsegReplaceNetsegBalancers);

//			  Server
			  ServerMenu.add(serverCreateGroupLeader);
			  ServerMenu.add(serverCreateBES);
			  ServerMenu.add(serverCreateCache);
			  ServerMenu.add(serverCreateProxy);
			  ServerMenu.add(serverCreateCCM);

			  ServerMenu.add(serverModify);
			  ServerMenu.add(serverDelete);
			  ServerMenu.add(serverGet);
			  ServerMenu.add(serverGetAll);
			  ServerMenu.add(serverFind);				    
			  ServerMenu.add(serverFindByClientId);
			  ServerMenu.add(serverScheduleProxyConfig);
			  ServerMenu.add(serverGetAllGroupLeaders);				    
			  ServerMenu.add(serverGetAllCachesForProxy);
			  ServerMenu.add(serverGetGroupLeader);
			  ServerMenu.add(serverGetNetworkSegment);
			  
			  // Server2Menu holds the server items that do not fit in ServerMenu, followed by the
			  // server assignment and cache delete items.
			  Server2Menu.add(addHostedSites);
			  Server2Menu.add(getHostedSites);
			  Server2Menu.add(compReplaceHostedSites);				    
			  Server2Menu.add(compSetStatus);
			  Server2Menu.add(compGetStatus);
			  Server2Menu.add(compSetDiskAvail);
			  Server2Menu.add(compGetDiskAvail);
			  Server2Menu.add(getMode);
			  Server2Menu.add(compSetMode);
			  Server2Menu.add(compSetModeAll);
			  Server2Menu.add(compSetInitialized);
			  Server2Menu.add(compUnsetInitialized);
			  Server2Menu.add(compGetInitialized);
			  Server2Menu.add(serverGetIdByIpAddress);
			  Server2Menu.add(serverGetNonCcmId);

//			  Assignment
			  Server2Menu.add(serverAssignmentGet);				    
			  Server2Menu.add(serverAssignmentGetNeedsSynch);
			  Server2Menu.add(serverAssignmentSetNeedsSynch);
			  Server2Menu.add(serverAssignmentGetLastId);
			  Server2Menu.add(serverAssignmentAdd);

			  Server2Menu.add(cacheDelete);
			  Server2Menu.add(cacheDeletePerm);
//			  ExternalCache
			  ExternalCacheMenu.add(externalCacheCreate);
				    								  
			  ExternalCacheMenu.add(externalCacheModify);				  
			  ExternalCacheMenu.add(externalCacheDelete);				  
			  ExternalCacheMenu.add(externalCacheDeletePerm);
			  ExternalCacheMenu.add(externalCacheGet);				    
			  ExternalCacheMenu.add(externalCacheGetAll);
//			  LoadBalancer
			  LoadBalancerMenu.add(loadBalancerCreate);
				    								  
			  LoadBalancerMenu.add(loadBalancerModify);				  
			  LoadBalancerMenu.add(loadBalancerDelete);				  
			  LoadBalancerMenu.add(loadBalancerDeletePerm);
			  LoadBalancerMenu.add(loadBalancerGet);				    
			  LoadBalancerMenu.add(loadBalancerGetAll);
			  
			  LoadBalancerMenu.add(loadBalancerServerAdd);				    
			  LoadBalancerMenu.add(loadBalancerServerRemove);
//			  HostedSite
			  HostedSiteMenu.add(hostedSiteCreate);
			  HostedSiteMenu.add(hostedSiteModify);				  
			  HostedSiteMenu.add(hostedSiteDelete);				  
			  HostedSiteMenu.add(hostedSiteGet);
			  HostedSiteMenu.add(hostedSiteGetByName);				 
			  HostedSiteMenu.add(hostedSiteGetAll);
			  HostedSiteMenu.add(hostedSiteGetServers);
			  HostedSiteMenu.add(hostedSiteGetContentGroups);				    
			  HostedSiteMenu.add(hostedSiteGetStagingPaths);
			  HostedSiteMenu.add(hostedSiteStagingPathAdd);				    
			  HostedSiteMenu.add(hostedSiteStagingPathUpdate);
			  HostedSiteMenu.add(hostedSiteIsUsedInContentGroup);
			  
//			  Checkpoint
			  CheckpointMenu.add(checkpointCreate);
			  CheckpointMenu.add(checkpointRestore);				  
			  CheckpointMenu.add(checkpointGetRestoreJobs);				  
			  CheckpointMenu.add(checkpointUpdateFilename);
			  CheckpointMenu.add(checkpointDelete);				    
			  CheckpointMenu.add(checkpointMarkDeleted);
			  CheckpointMenu.add(checkpointGet);				    
			  CheckpointMenu.add(checkpointGetAll);
			  CheckpointMenu.add(checkpointGetAllForHostedSite);
//			  Channel
			  ChannelMenu.add(channelGetFromContentGroup);
			  ChannelMenu.add(channelCreate);				  
			  ChannelMenu.add(channelGet);				  
			  ChannelMenu.add(channelGetAll);
			  ChannelMenu.add(channelGetAllForGroupLeader);
			  ChannelMenu.add(channelGetAllForServer);				    
			  ChannelMenu.add(channelDelete);
			  ChannelMenu.add(channelAddServers);
			  ChannelMenu.add(channelSetActive);
			  ChannelMenu.add(channelSetInactive);
//			  JOB
				JobMenu.add(jobCreate);		
				JobMenu.add(jobGetHistory);
				JobMenu.add(jobGetLatestAssignmentId);	
				JobMenu.add(jobGet);	
			    JobMenu.add(jobGetAll);
			    JobMenu.add(jobGetAllForContentGroup);
			    JobMenu.add(jobGetAllForHostedSite);
				JobMenu.add(jobGetAllUser);	
				JobMenu.add(jobGetAllType);		
				JobMenu.add(jobGetAllStatus);		
				JobMenu.add(jobGetAllForGui);
				JobMenu.add(jobModify);	
				JobMenu.add(jobDelete);	
				JobMenu.add(jobDeletePerm);
				JobMenu.add(jobGetContentGroups);
				JobMenu.add(jobGetBackendServers);
				JobMenu.add(jobSetStatus);
				JobMenu.add(jobComplete);
				JobMenu.add(jobSuspend);
				JobMenu.add(jobResume);
				JobMenu.add(jobWorkspaceMove);
				JobMenu.add(jobWorkspaceSet);
//				Job2Menu
			      Job2Menu.add(jobRollback);
			      Job2Menu.add(jobMakeRollbacksUnavailable);
			      Job2Menu.add(jobCreateHiddenGroup);		      
			      Job2Menu.add(jobAbort);
			      Job2Menu.add(jobRunNow);	
			      
			      Job2Menu.add(jobReplicate);				    
			      Job2Menu.add(jobReplicateGet);				    
			      Job2Menu.add(jobRecreateChannel);				    
			      Job2Menu.add(jobRecreateChannelGet);
			      Job2Menu.add(jobGetRuntimeConflicts);				    
			      Job2Menu.add(jobGetScheduleConflicts);
			      Job2Menu.add(jobCreateShadow);
		      
				      Job2Menu.add(jobIsPhysicalQuorumMet);
				      Job2Menu.add(jobIsOnlineQuorumMet);
				      
				      Job2Menu.add(jobSnapshotCreate);
				      Job2Menu.add(jobSnapshotGetAll);
					  Job2Menu.add(jobSnapshotGetAllForContentGroup);
				      Job2Menu.add(jobSnapshotGetAllForJob);				    
				      Job2Menu.add(jobSnapshotGetAllForServer);
				      Job2Menu.add(jobSnapshotGetForAssignment);				    
				      Job2Menu.add(jobSnapshotDelete);
				      Job2Menu.add(jobSnapshotDeleteByAssignmentId);
				      Job2Menu.add(jobSnapshotUpdatePathname);
				      
				      Job2Menu.add(jobSynchJobCreate);
					  Job2Menu.add(jobSynchJobGet);
					  
					  Job2Menu.add(jobNodeConfigJobCreate);
					  Job2Menu.add(jobNodeConfigJobGet);
//					  Job3
					  Job3Menu.add(jobIsPolicyUsedInJobs);
					  Job3Menu.add(jobIsHostedSiteUsedInJobs);
					  Job3Menu.add(jobIsContentGroupUsedInJobs);
					  
					  Job3Menu.add(jobWcrawler);
						  Job3Menu.add(jobWcrawlerGet);
//				  assignment
			  AssignmentMenu.add(assignmentCreate);		
			  AssignmentMenu.add(assignmentGet);	
			  AssignmentMenu.add(assignmentGetAll);
			  AssignmentMenu.add(assignmentGetAllNotCompleted);	
			  AssignmentMenu.add(assignmentMakeRollbackAvailable);				  
			  AssignmentMenu.add(assignmentReschedule);	
			  AssignmentMenu.add(assignmentModify);	
			  AssignmentMenu.add(assignmentCancel);	

			  AssignmentMenu.add(assignmentSetStatus);	
			  AssignmentMenu.add(assignmentMakeUnavailable);				  
			  AssignmentMenu.add(assignmentSetErrorString);
			  AssignmentMenu.add(assignmentGetAllReady);			  
			  AssignmentMenu.add(assignmentGetSynchInfo);				  
			  AssignmentMenu.add(assignmentUpdateProgress);				  
			  AssignmentMenu.add(assignmentComplete);
			  AssignmentMenu.add(assignmentGetAllOfType);	
			  AssignmentMenu.add(assignmentGetAllForJob);

			  AssignmentMenu.add(assignmentDetailsGet);	
			  AssignmentMenu.add(assignmentDetailsUpdate);	

			  // The Store&Forward items appear in the order listed here.
			  SnFMenu.add(snfRunTest);	
			  SnFMenu.add(snfInitiateContentDelivery);
			  SnFMenu.add(snfGetGLListToSend);	
			  SnFMenu.add(snfCompleteContentDelivery);	
			  SnFMenu.add(snfContentReceiveNotify);	
			  SnFMenu.add(snfPropagateNodeStatus);	
			
	}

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
		m_account.setPrivilegeId(IConstantsCommon.PRIV_USER);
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

	Menu CompressionTypeMenu = new Menu();

	Menu ServerMenu = new Menu();

	Menu Server2Menu = new Menu();

	Menu ContactMenu = new Menu();

	Menu ContentGroupMenu = new Menu();

	Menu DaemonMenu = new Menu();

	Menu ExternalCacheMenu = new Menu();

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

    MenuItem contentGroupGetIdByName = new MenuItem();
    MenuItem netsegCreate = new MenuItem();
    MenuItem netsegFind = new MenuItem();
    MenuItem netsegGet = new MenuItem();
    MenuItem netsegGetIdByName = new MenuItem();
    MenuItem netsegGetContentGroups = new MenuItem();
    MenuItem netsegServerSetStatusBit = new MenuItem();
    MenuItem netsegGetAll = new MenuItem();
    MenuItem netsegDelete = new MenuItem();
    MenuItem netsegDeletePerm = new MenuItem();
    MenuItem netsegDisplayNameSet = new MenuItem();
    MenuItem netsegAddServers = new MenuItem();
    MenuItem netsegReplaceServers = new MenuItem();
    MenuItem netsegGetBES = new MenuItem();
    MenuItem netsegGetGroupLeader = new MenuItem();
    MenuItem netsegGetLastModified = new MenuItem();
    MenuItem netsegSetLastModified = new MenuItem();
    MenuItem netsegGetAllGroupLeaders = new MenuItem();
    MenuItem netsegUpdateGroupLeader = new MenuItem();
    MenuItem netsegGetNetsegCaches = new MenuItem();
    MenuItem netsegGetNetsegBalancers = new MenuItem();
    MenuItem serverCreateCCM = new MenuItem();
    MenuItem serverModify = new MenuItem();
    MenuItem serverDelete = new MenuItem();
    MenuItem serverGet = new MenuItem();
    MenuItem serverGetAll = new MenuItem();
    MenuItem serverFind = new MenuItem();
    MenuItem serverFindByClientId = new MenuItem();
    MenuItem serverGetAllGroupLeaders = new MenuItem();
    MenuItem serverScheduleProxyConfig = new MenuItem();
    MenuItem serverGetAllCachesForProxy = new MenuItem();
    MenuItem serverGetGroupLeader = new MenuItem();
    MenuItem serverGetNetworkSegment = new MenuItem();
    MenuItem serverGetIdByIpAddress = new MenuItem();
    MenuItem serverGetNonCcmId = new MenuItem();
    MenuItem serverAssignmentGet = new MenuItem();
    MenuItem serverAssignmentGetNeedsSynch = new MenuItem();
    MenuItem serverAssignmentSetNeedsSynch = new MenuItem();
    MenuItem serverAssignmentGetLastId = new MenuItem();
    MenuItem serverAssignmentAdd = new MenuItem();
    MenuItem assignmentDetailsGet = new MenuItem();
    MenuItem assignmentDetailsUpdate = new MenuItem();
    MenuItem addHostedSites = new MenuItem();
    MenuItem getHostedSites = new MenuItem();
    MenuItem compSetStatus = new MenuItem();
    MenuItem compGetStatus = new MenuItem();
    MenuItem compSetDiskAvail = new MenuItem();
    MenuItem compGetDiskAvail = new MenuItem();
    MenuItem cacheDelete = new MenuItem();
    MenuItem cacheDeletePerm = new MenuItem();
    MenuItem getMode = new MenuItem();
    MenuItem netsegAddNetsegCaches = new MenuItem();
    MenuItem netsegAddNetsegBalancers = new MenuItem();
    MenuItem compressionLevel = new MenuItem();
    MenuItem scheme = new MenuItem();
    MenuItem compSetInitialized = new MenuItem();
    MenuItem compUnsetInitialized = new MenuItem();
    MenuItem compGetInitialized = new MenuItem();
    MenuItem compSetMode = new MenuItem();
    MenuItem compSetModeAll = new MenuItem();
    MenuItem compReplaceHostedSites = new MenuItem();
    MenuItem externalCacheCreate = new MenuItem();
    MenuItem externalCacheModify = new MenuItem();
    MenuItem externalCacheDelete = new MenuItem();
    MenuItem externalCacheDeletePerm = new MenuItem();
    MenuItem externalCacheGet = new MenuItem();
    MenuItem externalCacheGetAll = new MenuItem();
    MenuItem loadBalancerCreate = new MenuItem();
    MenuItem loadBalancerModify = new MenuItem();
    MenuItem loadBalancerDelete = new MenuItem();
    MenuItem loadBalancerDeletePerm = new MenuItem();
    MenuItem loadBalancerGet = new MenuItem();
    MenuItem loadBalancerGetAll = new MenuItem();
    MenuItem loadBalancerServerAdd = new MenuItem();
    MenuItem loadBalancerServerRemove = new MenuItem();
    MenuItem hostedSiteCreate = new MenuItem();
    MenuItem hostedSiteModify = new MenuItem();
    MenuItem hostedSiteDelete = new MenuItem();
    MenuItem hostedSiteGet = new MenuItem();
    MenuItem hostedSiteGetByName = new MenuItem();
    MenuItem hostedSiteGetAll = new MenuItem();
    MenuItem hostedSiteGetServers = new MenuItem();
    MenuItem hostedSiteGetContentGroups = new MenuItem();
    MenuItem hostedSiteGetStagingPaths = new MenuItem();
    MenuItem hostedSiteStagingPathAdd = new MenuItem();
    MenuItem hostedSiteStagingPathUpdate = new MenuItem();
    MenuItem hostedSiteIsUsedInContentGroup = new MenuItem();

    MenuItem checkpointCreate = new MenuItem();
    MenuItem checkpointRestore = new MenuItem();
    MenuItem checkpointGetRestoreJobs = new MenuItem();
    MenuItem checkpointUpdateFilename = new MenuItem();
    MenuItem checkpointDelete = new MenuItem();
    MenuItem checkpointMarkDeleted = new MenuItem();
    MenuItem checkpointGet = new MenuItem();
    MenuItem checkpointGetAll = new MenuItem();
    MenuItem checkpointGetAllForHostedSite = new MenuItem();

    MenuItem netsegGetServersWithModeMask = new MenuItem();
    MenuItem netsegGetAllServers = new MenuItem();
    MenuItem netsegReplaceNetsegCaches = new MenuItem();
    MenuItem netsegReplaceNetsegBalancers = new MenuItem();
    MenuItem channelGetFromContentGroup = new MenuItem();
    MenuItem channelCreate = new MenuItem();
    MenuItem channelGet = new MenuItem();
    MenuItem channelGetAll = new MenuItem();
    MenuItem channelGetAllForGroupLeader = new MenuItem();
    MenuItem channelGetAllForServer = new MenuItem();
    MenuItem channelDelete = new MenuItem();
    MenuItem channelAddServers = new MenuItem();
    MenuItem channelSetActive = new MenuItem();
    MenuItem channelSetInactive = new MenuItem();
    MenuItem serverCreateBES = new MenuItem();
    MenuItem serverCreateCache = new MenuItem();
    MenuItem serverCreateProxy = new MenuItem();
    MenuItem serverCreateGroupLeader = new MenuItem();
    MenuItem contentGroupGet = new MenuItem();
    MenuItem contentGroupGetAll = new MenuItem();
    MenuItem contentGroupGetAllForUser = new MenuItem();
    MenuItem contentGroupGetAllAvailable = new MenuItem();
    MenuItem contentGroupGetAllForServer = new MenuItem();
    MenuItem contentGroupGetAllForServers = new MenuItem();
    MenuItem contentGroupGetAllUserDefined = new MenuItem();
    MenuItem contentGroupDelete = new MenuItem();
    MenuItem contentGroupDeletePerm = new MenuItem();
    MenuItem contentGroupAddServers = new MenuItem();
    MenuItem contentGroupGetServers = new MenuItem();
    MenuItem contentGroupReplace = new MenuItem();
    MenuItem contentGroupRemoveSingle = new MenuItem();
    MenuItem jobGetHistory = new MenuItem();
    MenuItem jobGetLatestAssignmentId = new MenuItem();
    MenuItem jobCreate = new MenuItem();
    MenuItem jobGet = new MenuItem();
    MenuItem jobGetAll = new MenuItem();
    MenuItem jobGetAllForContentGroup = new MenuItem();
    MenuItem jobGetAllForHostedSite = new MenuItem();
    MenuItem jobSnapshotGetAll = new MenuItem();
    MenuItem jobSnapshotGetAllForContentGroup = new MenuItem();
    MenuItem jobSnapshotGetAllForJob = new MenuItem();
    MenuItem jobSnapshotGetAllForServer = new MenuItem();
    MenuItem jobSnapshotGetForAssignment = new MenuItem();
    MenuItem jobGetAllUser = new MenuItem();
    MenuItem jobGetAllType = new MenuItem();
    MenuItem jobGetAllStatus = new MenuItem();
    MenuItem jobGetAllForGui = new MenuItem();
    MenuItem jobModify = new MenuItem();
    MenuItem jobDelete = new MenuItem();
    MenuItem jobDeletePerm = new MenuItem();
    MenuItem jobGetContentGroups = new MenuItem();
    MenuItem jobGetBackendServers = new MenuItem();
    MenuItem jobSetStatus = new MenuItem();
    MenuItem jobComplete = new MenuItem();
    MenuItem jobSuspend = new MenuItem();
    MenuItem jobResume = new MenuItem();
    MenuItem jobRollback = new MenuItem();
    MenuItem jobMakeRollbacksUnavailable = new MenuItem();
    MenuItem jobCreateHiddenGroup = new MenuItem();
    MenuItem jobAbort = new MenuItem();
    MenuItem jobRunNow = new MenuItem();
    MenuItem jobReplicate = new MenuItem();
    MenuItem jobReplicateGet = new MenuItem();
    MenuItem jobWcrawler = new MenuItem();
    MenuItem jobWcrawlerGet = new MenuItem();
    MenuItem jobRecreateChannel = new MenuItem();
    MenuItem jobRecreateChannelGet = new MenuItem();
    MenuItem jobGetRuntimeConflicts = new MenuItem();
    MenuItem jobGetScheduleConflicts = new MenuItem();
    MenuItem jobCreateShadow = new MenuItem();
    MenuItem jobSnapshotCreate = new MenuItem();
    MenuItem jobSnapshotDelete = new MenuItem();
    MenuItem jobSnapshotDeleteByAssignmentId = new MenuItem();
    MenuItem jobSnapshotUpdatePathname = new MenuItem();
    MenuItem jobSynchJobCreate = new MenuItem();
    MenuItem jobSynchJobGet = new MenuItem();
    MenuItem jobNodeConfigJobCreate = new MenuItem();
    MenuItem jobNodeConfigJobGet = new MenuItem();
    MenuItem jobIsPhysicalQuorumMet = new MenuItem();
    MenuItem jobIsOnlineQuorumMet = new MenuItem();
    MenuItem jobWorkspaceMove = new MenuItem();
    MenuItem jobWorkspaceSet = new MenuItem();
    MenuItem jobIsPolicyUsedInJobs = new MenuItem();
    MenuItem jobIsHostedSiteUsedInJobs = new MenuItem();
    MenuItem jobIsContentGroupUsedInJobs = new MenuItem();
    MenuItem assignmentCreate = new MenuItem();
    MenuItem assignmentGet = new MenuItem();
    MenuItem assignmentMakeRollbackAvailable = new MenuItem();
    MenuItem assignmentReschedule = new MenuItem();
    MenuItem assignmentGetAll = new MenuItem();
    MenuItem assignmentGetAllNotCompleted = new MenuItem();
    MenuItem assignmentModify = new MenuItem();
    MenuItem assignmentCancel = new MenuItem();
    MenuItem assignmentSetStatus = new MenuItem();
    MenuItem assignmentMakeUnavailable = new MenuItem();
    MenuItem assignmentSetErrorString = new MenuItem();
    MenuItem assignmentGetAllReady = new MenuItem();
    MenuItem assignmentGetSynchInfo = new MenuItem();
    MenuItem assignmentUpdateProgress = new MenuItem();
    MenuItem assignmentComplete = new MenuItem();
    MenuItem assignmentGetAllOfType = new MenuItem();
    MenuItem assignmentGetAllForJob = new MenuItem();
    MenuItem snfRunTest = new MenuItem();
    MenuItem snfInitiateContentDelivery = new MenuItem();
    MenuItem snfGetGLListToSend = new MenuItem();
    MenuItem snfCompleteContentDelivery = new MenuItem();
    MenuItem snfContentReceiveNotify = new MenuItem();
    MenuItem snfPropagateNodeStatus = new MenuItem();

    JScrollPane jScrollPane1 = new JScrollPane();

    JTextArea jTextArea1 = new JTextArea();

    /**
     * Gives other classes the text area used for status output.
     */
    public JTextArea getStatusWindow() {
      return jTextArea1; }

    MenuItem LogUserMessage = new MenuItem();
    MenuItem ClearAllVectors = new MenuItem();
    MenuItem PerformancePut = new MenuItem();
    MenuItem PerformancePutThruMgr = new MenuItem();
    MenuItem GetUserMessages = new MenuItem();
    MenuItem TestDateUtils = new MenuItem();
    MenuItem SetLogLevel = new MenuItem();
    MenuItem GetId = new MenuItem();
    MenuItem LogDbMessage = new MenuItem();
    GridBagLayout gridBagLayout = new GridBagLayout();
    GridBagConstraints constraints = new GridBagConstraints();

    /**
     * Sets the prompt and then shows the dialog; the no-argument form reuses whatever prompt was
     * set last.
     */
    private String manuallyGetString( String sName ) throws Exception
    {
       m_IdDlg.setPrompt( "Enter the " + sName );
       return( manuallyGetString() );
    }

    private String manuallyGetString() throws Exception
    {
       String s = "";

       // A cancelled dialog throws rather than returning the empty default, so callers never run a
       // query with text that was never entered.
       if( m_IdDlg.doModal() ){
           s = m_IdDlg.getText();
       }else{
          throw new Exception("You did not set any text.  Cannot do query.");
       }

       return( s );
    }

    /**
     * Same pattern as manuallyGetString, returning the dialog's numeric id instead of its text.
     */
    private int manuallyGetInt( String sName ) throws Exception
    {
       m_IdDlg.setPrompt( "Enter the " + sName );
       return( manuallyGetInt() );
    }

    private int manuallyGetInt() throws Exception
    {
       int nId  = -1;

       // The -1 default is never returned; cancel throws and OK returns whatever id the dialog
       // holds.
       if( m_IdDlg.doModal() ){
           nId = m_IdDlg.getId();
       }else{
          throw new Exception("You did not set an id.  Cannot do query.");
       }

       return( nId );
    }

    public void accountGet_actionPerformed(ActionEvent e) {
        try{
            int     nId = 0;
            // In automatic mode the id comes from the current m_account, so an account must
            // already have been fetched; otherwise the exception is reported through
            // printException.
            nId = shouldGetManually() ? manuallyGetInt() : m_account.getId();
            // The result replaces m_account even when it is null, and a null makes the next
            // automatic get fail until an id is entered manually.
            m_account = m_mainprog.account().get( nId );
            if( m_account != null ){ userLogit( "Got account "+m_account ); }
        }catch( Exception ex ){ printException( ex, "account" ); }
    }

    public void accountGetAll_actionPerformed(ActionEvent e) {
        int     i = 0;
        Object  o = null;

        try{
            Vector v = m_mainprog.account().getAll();
            // With an empty result this logs "Got 0 users" and no lines after it.
            String s = "Got "+v.size()+" users\n";
            // Each element is cast to Account; an element of any other type throws and is reported
            // through printException.
            for( i = 0; i< v.size(); i++ ){
               s += "   "+((Account)v.elementAt(i)).getId()+" "+((Account)v.elementAt(i)).getUsername()+"\n";
            }
            userLogit(s);
        }catch( Exception ex ){ printException(ex,"account"); }
    }

    public void accountIsValid_actionPerformed(ActionEvent e) {
        int     i = 0;

        try{
           // Checks a fixed username and password; the password is encoded before being passed to
           // isValid.
           boolean b = m_mainprog.account().isValid( "super", EncodeUtils.encode("super" ) );
           userLogit( "Account super/super is valid? "+b );
        }catch( Exception ex ){ printException( ex, "account" ); }
    }

    public void helpAbout_actionPerformed(ActionEvent e) {
        try {
            Actions_AboutBox aboutBox = new Actions_AboutBox(this);
            Dimension dlgSize = aboutBox.getPreferredSize();
            Dimension frmSize = getSize();
            Point loc = getLocation();
            // Centres the box over the frame. With a frame 800 wide at x=100 and a box 300 wide, x
            // is (800-300)/2+100 = 350. A box larger than the frame gets a negative offset.
            aboutBox.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x, (frmSize.height - dlgSize.height) / 2 + loc.y);
            // Modal, so show blocks until the box is closed.
            aboutBox.setModal(true);
            aboutBox.show();
        } catch (Exception ex) {
            // Errors here go to the trace log rather than the status window.
            m_mainprog.traceError(ex.toString());
        }
    }

    void contactCreate_actionPerformed(ActionEvent e) {
       m_contact = new Contact();
       m_contact.setName( "Contact"+m_nNextId );
       // Fixed type id and notify mask are used for every test contact.
       m_contact.setContactTypeId(IConstantsCommon.CON_EMAIL);
       m_contact.setAddress("contact@mail.example");
       // This runs before the try block, so an exception here leaves the method uncaught and skips
       // the counter increment below.
       m_contact.setCreatedById( m_superUserAccount.getId());
       m_contact.setComments( "a comment" );
       m_contact.setDefaultNotifyMask(1);
       try{
          int id = m_mainprog.contact().create( m_contact );
          // The id comes back from the server; later modify, get and delete calls on m_contact
          // depend on it being set here.
          m_contact.setId( id );
          userLogit( "Created new contact "+m_contact );
          // Only reached after create returned and the id was stored, so m_contacts holds only
          // contacts the server accepted.
          m_contacts.add( m_contact );
       }catch( Exception ex ){ printException( ex, "contact" ); }
       // Runs outside the try, so the counter advances whether or not the create succeeded, and a
       // failed attempt still uses up a number.
       m_nNextId++;
    }

    void contactModify_actionPerformed(ActionEvent e) {
       try{
          // Each modify uses a new name suffix, e.g. "ModifiedContact4" followed by
          // "ModifiedContact5", so the change shows in the log.
          m_contact.setName( "ModifiedContact"+m_nNextId );
          m_contact.setComments( "modified comment" );
          m_contact.setContactTypeId(IConstantsCommon.CON_EMAIL);
          m_contact.setAddress("modified address");
          // The mask changes from the 1 used at creation to 7, so the modify shows up in the
          // result.
          m_contact.setDefaultNotifyMask(7);
          // Records the currently held account as the modifier, so an account must have been
          // fetched first.
          m_contact.setLastModifiedById( m_account.getId() );

          // The return code is only logged, not checked; a failure is only reported when the call
          // throws.
          int rc = m_mainprog.contact().modify( m_contact );
          userLogit( "Modified (rc="+rc+") contact = "+m_contact );
       }catch( Exception ex ){ printException( ex, "contact" ); }
       m_nNextId++;
    }

    void contactDelete_actionPerformed(ActionEvent e) {
       try{
          // Uses the permanent delete call, and needs a contact to be held, either created or
          // fetched.
          int rc = m_mainprog.contact().deletePerm( m_contact.getId() );
          userLogit( "Deleted (rc="+rc+") contact = "+m_contact.getId() );
          // Cleared only after deletePerm returns without throwing, so a failed delete keeps the
          // contact for another try.
          m_contact = null;
       }catch( Exception ex ){ printException( ex, "contact" ); }
    }

    void contactGetAll_actionPerformed(ActionEvent e) {
        int     i = 0;
        Object  o = null;

        try{
            Vector v = m_mainprog.contact().getAll();
            String s = "Got "+v.size()+" contacts\n";
            // Each element is cast to Contact; a mismatch is reported like any other failure.
            for( i = 0; i< v.size(); i++ ){
               s += "   "+((Contact)v.elementAt(i)).getId()+" "+((Contact)v.elementAt(i)).getName()+"\n";
            }
            userLogit(s);
        }catch( Exception ex ){ printException(ex,"contact"); }
    }

    void contactGet_actionPerformed(ActionEvent e) {
        try{
            int     nId = 0;
            // Same rule as for accounts: automatic mode reuses the id of the contact currently
            // held.
            nId = shouldGetManually() ? manuallyGetInt() : m_contact.getId();
            m_contact = m_mainprog.contact().get( nId );
            if( m_contact != null ){ userLogit( "Got contact "+m_contact ); }
        }catch( Exception ex ){ printException( ex, "contact" ); }
    }

    void compressionTypeCreate_actionPerformed(ActionEvent e) {
       m_compressionType = new CompressionType();
       // The counter makes each extension different, e.g. ".jpg0" and then ".jpg1" on the next
       // create.
       m_compressionType.setFileExtension( ".jpg"+m_nNextId );
       m_compressionType.setDescription( "Compression Type Number "+m_nNextId );
       try{
          int id = m_mainprog.compressionType().create( m_compressionType );
          m_compressionType.setId( id );
          userLogit( "Created new compressionType "+m_compressionType );
          // Added only once the server has returned an id.
          m_compressionTypes.add( m_compressionType );
       }catch( Exception ex ){ printException( ex, "compressionType" ); }
       // Advances even when the create threw, like the contact counter.
       m_nNextId++;
    }

    void compressionTypeModify_actionPerformed(ActionEvent e) {
       try{
          // Modifies the held object in place; if the server call fails, the local copy still
          // carries the new values.
          m_compressionType.setFileExtension( ".avi"+m_nNextId );
          m_compressionType.setDescription( "modified description"+m_nNextId );
          int rc = m_mainprog.compressionType().modify( m_compressionType );
          userLogit( "Modified (rc="+rc+") compressionType = "+m_compressionType );
       }catch( Exception ex ){ printException( ex, "compressionType" ); }
       // Advances on success and failure alike, so the next modify uses a different suffix.
       m_nNextId++;
    }

    void compressionTypeDelete_actionPerformed(ActionEvent e) {
       try{
          // Needs a held compression type with the id that create assigned.
          int rc = m_mainprog.compressionType().deletePerm( m_compressionType.getId() );
          userLogit( "Deleted (rc="+rc+") compressionType = "+m_compressionType.getId() );
          // Cleared only on success; after this, modify and delete have no object to act on until
          // a new one is created or fetched.
          m_compressionType = null;
       }catch( Exception ex ){ printException( ex, "compressionType" ); }
    }
    /**
     * Lists every compression type as "id extension", one per line. An empty result still logs
     * "Got 0 compressionTypes".
     */
    void compressionTypeGetAll_actionPerformed(ActionEvent arg1)
    {
        Vector                      results         = null;
        
        try
        {
            results = m_mainprog.compressionType().getAll();

            String foo = "Got " + results.size() + " compressionTypes\n";
            for(int i=0; i<results.size(); i++)
            {
                foo += "   "
                    + ((CompressionType)results.elementAt(i)).getId() + " "
                    + ((CompressionType)results.elementAt(i)).getFileExtension() +
                    "\n"; 
            }
            
            userLogit(foo);
            
        }
        catch(Exception error)
        {
            printException(error, "compressionType");
        }
    }

    void compressionTypeGet_actionPerformed(ActionEvent arg1)
    {
        try
        {
            // With manual entry off, this needs an earlier get to have set m_compressionType.
            // Otherwise the NullPointerException is reported through printException.
            int myId = shouldGetManually() ?  manuallyGetInt() : m_compressionType.getId();
            // Replaces the held object even when the service returns null, so a miss clears the
            // selection and nothing is logged.
            m_compressionType = m_mainprog.compressionType().get(myId);
            if (m_compressionType != null)
                userLogit("Got compressionType " + m_compressionType);
        }
    	catch(Exception error)
        {
            printException(error, "compressionType");
        }
    }
    void mimeTypeCreate_actionPerformed(ActionEvent arg1)
    {
        // The counter makes each extension distinct, e.g. "ext7" with MIME string
        // "mimeTypeFor/ext7".
        String test = "ext" + (m_nNextId);
        m_mimeType = new MimeType();
        m_mimeType.setFileExtension(test);
        m_mimeType.setMimeTypeStr("mimeTypeFor/" + test);
        try
        {
            // The id comes from the service, so the local object is only complete after setId. It
            // joins m_mimeTypes only if create succeeded.
            int id = m_mainprog.mimeType().create(m_mimeType);
            m_mimeType.setId(id);
            userLogit("Created new mimeType " + m_mimeType);
            m_mimeTypes.add(m_mimeType);
        }
        catch(Exception error)
        {
            printException(error, "mimeType");
        }
        // Runs after the try, so a failed create still uses up this counter value.
        m_nNextId++;
    }

    void mimeTypeModify_actionPerformed(ActionEvent arg1)
    {
        try
        {
            // Needs a mime type created or fetched first. Unlike create, this extension has a
            // leading dot.
            m_mimeType.setFileExtension(".ext" + m_nNextId);
            m_mimeType.setMimeTypeStr("modified description" + m_nNextId);
            int rc = m_mainprog.mimeType().modify(m_mimeType);
            userLogit("Modified (rc=" + rc + ") mimeType = " + m_mimeType);
        }
        catch(Exception error)
        {
            printException(error, "mimeType");
        }
        m_nNextId++;
    }

    void mimeTypeDelete_actionPerformed(ActionEvent arg1)
    {
        try
        {
            int rc = m_mainprog.mimeType().delete(m_mimeType.getId());
            userLogit("Deleted (rc=" +
                rc + ") mimeType = " + m_mimeType.getId());
            // Cleared only after the delete call returns; a failed delete leaves the selection in
            // place.
            m_mimeType = null;
        }
        catch(Exception error)
        {
            printException(error, "mimeType");
        }
    }

    void mimeTypeGetAll_actionPerformed(ActionEvent arg1)
    {
        Vector                      results         = null;

        try
        {
            results = m_mainprog.mimeType().getAll();

            String foo = "Got " + results.size() + " mimeTypes\n";
            for(int i=0; i<results.size(); i++)
            {
                foo += "   "
                    + ((MimeType)results.elementAt(i)).getId() + " "
                    + ((MimeType)results.elementAt(i)).getFileExtension()
                    + ((MimeType)results.elementAt(i)).getLastModified()
                    + "\n";
            }
            userLogit(foo);
        }
        catch(Exception error)
        {
            printException(error, "mimeType");
        }
    }

    void mimeTypeGet_actionPerformed(ActionEvent arg1)
    {
        try
        {
            // Same rule as the other getters: without manual entry, a mime type must already be
            // selected.
            int myId = shouldGetManually() ?  manuallyGetInt() : m_mimeType.getId();
            m_mimeType = m_mainprog.mimeType().get(myId);
            if (m_mimeType != null)
                userLogit("Got mimeType " + m_mimeType);
        }
        catch(Exception error)
        {
            printException(error, "mimeType");
        }
    }

    void mimeTypeReset_actionPerformed(ActionEvent arg1)
    {
        try
        {
            int rc = m_mainprog.mimeType().reset();
            userLogit("Reset mime types (rc="+rc+")");
        }
        catch(Exception error)
        {
            printException(error, "mimeType");
        }
    }

   void mimeTypeGetLatestLastModified_actionPerformed(ActionEvent arg1)
    {
        try
        {
            userLogit("Got latest last modifed time for the current global pref = "
                      + m_mainprog.mimeType().getLatestLastModified());
        }
        catch(Exception error)
        {
            printException(error, "mimeType");
        }
    }

    void mimeTypeGetEditCounter_actionPerformed(ActionEvent arg1)
    {
        try
        {
            userLogit("Got edit counter for the current global pref = "
                      + m_mainprog.mimeType().getEditCounter());
        }
        catch(Exception error)
        {
            printException(error, "mimeType");
        }
    }

    void mimeTypeLookup_actionPerformed(ActionEvent arg1)
    {
        try
        {
            
            // Looks up by the held object's extension unless the user types one; manual entry
            // avoids needing a selection.
            String fileExtension = shouldGetManually() ?  
                manuallyGetString("fileExtension") : 
                m_mimeType.getFileExtension();
            
            String mimeType = m_mainprog.mimeType().lookup(fileExtension);
            userLogit("Got mimeType for fileExtension (=" + fileExtension + ") = "
                      + mimeType);
        }
    	catch(Exception error)
        {
            printException(error, "mimeType");
        }
    }

    /**
     * Each reference-table handler passes the returned Vector as-is to userLogit and reports
     * failures under "reference".
     */
    void jobStatus_actionPerformed(ActionEvent arg1)
    {
        RefMap                      results      = null;
        
        try
        {
            results = m_mainprog.reference().getJobStatuses();
       		userLogit(results);
        }
        catch(Exception error)
        {
            printException(error, "reference");
        }

    }

    void serverStatus_actionPerformed(ActionEvent arg1)
    {
        RefMap                      results      = null;
        
        try
        {
            results = m_mainprog.reference().getServerStatuses();
            userLogit(results);
        }
        catch(Exception error)
        {
            printException(error, "reference");
        }

    }

    void weekday_actionPerformed(ActionEvent arg1)
    {
        RefMap                      results      = null;
        
        try
        {
            results = m_mainprog.reference().getWeekdays();
            userLogit(results);
        }
        catch(Exception error)
        {
            printException(error, "reference");
        }

    }

    void byteQuorum_actionPerformed(ActionEvent arg1)
    {
        RefMap                      results      = null;
        
        try
        {
            results = m_mainprog.reference().getByteQuorums();
            userLogit(results);
        }
        catch(Exception error)
        {
            printException(error, "reference");
        }

    }

    void privilege_actionPerformed(ActionEvent arg1)
    {
        RefMap                      results      = null;
        
        try
        {
            results = m_mainprog.reference().getPrivileges();
            userLogit(results);
        }
        catch(Exception error)
        {
            printException(error, "reference");
        }

    }

    void securityLevel_actionPerformed(ActionEvent arg1)
    {
        RefMap                      results      = null;
        
        try
        {
            results = m_mainprog.reference().getSecurityLevels();
            userLogit(results);
        }
        catch(Exception error)
        {
            printException(error, "reference");
        }

    }

    void priority_actionPerformed(ActionEvent arg1)
    {
        RefMap                      results      = null;
        
        try
        {
            results = m_mainprog.reference().getPriorities();
            userLogit(results);
        }
        catch(Exception error)
        {
            printException(error, "reference");
        }

    }

    void notify_actionPerformed(ActionEvent arg1)
    {
        RefMap                      results      = null;
        
        try
        {
            results = m_mainprog.reference().getNotifyTypes();
            userLogit(results);
        }
        catch(Exception error)
        {
            printException(error, "reference");
        }

    }



    void loglevel_actionPerformed(ActionEvent arg1)
    {
        RefMap                      results      = null;
        
        try
        {
            results = m_mainprog.reference().getLogLevels();
            userLogit(results);
        }
        catch(Exception error)
        {
            printException(error, "reference");
        }

    }

    void jobtype_actionPerformed(ActionEvent arg1)
    {
        RefMap                      results      = null;
        
        try
        {
            results = m_mainprog.reference().getJobTypes();
            userLogit(results);
        }
        catch(Exception error)
        {
            printException(error, "reference");
        }

    }

    void frequency_actionPerformed(ActionEvent arg1)
    {
        RefMap                      results      = null;
        
        try
        {
            results = m_mainprog.reference().getFrequencies();
            userLogit(results);
        }
        catch(Exception error)
        {
            printException(error, "reference");
        }

    }

    void encryption_actionPerformed(ActionEvent arg1)
    {
        RefMap                      results      = null;
        
        try
        {
            results = m_mainprog.reference().getEncryptionLevels();
            userLogit(results);
        }
        catch(Exception error)
        {
            printException(error, "reference");
        }

    }

    void contentgroup_actionPerformed(ActionEvent arg1)
    {
        RefMap                      results      = null;
        
        try
        {
            results = m_mainprog.reference().getContentGroupTypes();
            userLogit(results);
        }
        catch(Exception error)
        {
            printException(error, "reference");
        }

    }

    void contacttype_actionPerformed(ActionEvent arg1)
    {
        RefMap                      results      = null;
        
        try
        {
            results = m_mainprog.reference().getContactTypes();
            userLogit(results);
        }
        catch(Exception error)
        {
            printException(error, "reference");
        }
    }

    void servertype_actionPerformed(ActionEvent arg1)
    {
        RefMap                      results      = null;
        
        try
        {
            results = m_mainprog.reference().getServerTypes();
            userLogit(results);
        }
        catch(Exception error)
        {
            printException(error, "reference");
        }

    }
    
    void compressionLevel_actionPerformed(ActionEvent arg1)
    {
        RefMap                      results      = null;
        
        try
        {
            results = m_mainprog.reference().getCompressions();
            userLogit(results);
        }
        catch(Exception error)
        {
            printException(error, "reference");
        }

    }
    void scheme_actionPerformed(ActionEvent arg1)
    {
        RefMap                      results      = null;
        
        try
        {
            results = m_mainprog.reference().getSchemes();
            userLogit(results);
        }
        catch(Exception error)
        {
            printException(error, "reference");
        }
    }

    /**
     * Wraps each contact with a 1-based position taken from list order, plus that contact's
     * default notify mask. For example, three contacts get positions 1, 2 and 3. An empty list
     * gives an empty Vector. Every element must be a Contact, or the cast throws.
     */
    private Vector makePolicyContacts(Vector array)
    {
        Vector retArray = new Vector();
        for(int i=0; i<array.size(); i++)
        {
            Contact contact = (Contact) array.elementAt(i);
            retArray.add(new PolicyContact(contact, i+1,
                                                contact.getDefaultNotifyMask()));
        }
        return retArray;
    }
    
    void policyCreate_actionPerformed(ActionEvent arg1)
    {
        try
        {
            // A new Policy replaces the selection before the create call, so the old selection is
            // lost even if create fails.
            m_policy = new Policy();
            m_policy.setName("Policy" + m_nNextId);
            m_policy.setIsEncrypted(true);
            m_policy.setEncryptionLevelId(IConstantsExternal.ENCRYPT_64BIT);
            m_policy.setIsVerified(true);
            m_policy.setCompressionId(IConstantsExternal.CMP_HIGH);
            m_policy.setQuorum(100);
            m_policy.setPrequorum(100);
            m_policy.setByteQuorumId(IConstantsExternal.BQ_ALL);
            m_policy.setByteQuorumPercent(100);
            m_policy.setUsingFec(false);
            m_policy.setFecLowerBound(0);
            m_policy.setFecUpperBound(100);
            m_policy.setBandwidthStart(300000);
            m_policy.setBandwidthLimit(600000);
            m_policy.setNumRetries(3);
            m_policy.setRetryInterval(600);
            m_policy.setNumRepushes(6);
            m_policy.setRepushInterval(300);
            m_policy.setCheckpointPath("c:" + File.separator + "path");
            m_policy.setCheckpointOverwrite(false);
            m_policy.setCheckpointNumber(300);
            m_policy.setSmtpHost("smtphost");
            m_policy.setSentBy("sentby");
            // Requires m_account to be set first; otherwise this throws before the service is
            // called.
            m_policy.setCreatedById(m_account.getId());
            // Positions are rebuilt from the current m_contacts order on every create or modify.
            m_policy.setContacts(makePolicyContacts(m_contacts));
            // The same Vector is used both for compression types and for cache-ignore types, so
            // both get the same entries.
            m_policy.setCompressionTypes(m_compressionTypes);
            m_policy.setCacheMask(31);
            m_policy.setLockInterval(100);
            m_policy.setTimeUntilExpires(100);
            m_policy.setMaxAge(100);
            m_policy.setMinAge(new Date());
            m_policy.setCacheIgnoreTypes(m_compressionTypes);
            m_policy.setEnableRollback(true);
            m_policy.setEnableFullShadow(true);
            
            // The server assigns the id; the local copy gets it only after a successful create.
            int id = m_mainprog.policy().create(m_policy);
            m_policy.setId(id);
            userLogit("Created new policy " + m_policy);
        }
        catch(Exception error)
        {
            printException(error, "contact");
        }
        // Incremented even when create fails, so the next policy name skips a number.
        m_nNextId++;
    }

    void policyModify_actionPerformed(ActionEvent arg1)
    {
        try
        {
            // Sends the current session contact and compression lists, replacing whatever the held
            // policy carried.
            m_policy.setContacts(makePolicyContacts(m_contacts));
            m_policy.setCompressionTypes(m_compressionTypes);
            m_policy.setName("ModifiedPolicy");
            // Needs m_account as well as a selected policy.
            m_policy.setLastModifiedById(m_account.getId());
            m_policy.setUsingFec(true);
            m_policy.setFecLowerBound(50);
            m_policy.setFecUpperBound(75);
            m_policy.setNumRetries(8);
            m_policy.setRetryInterval(1500);
            m_policy.setNumRepushes(10);
            m_policy.setRepushInterval(3000);
            m_policy.setEnableRollback(false);
            m_policy.setEnableFullShadow(false);
    
            int rc = m_mainprog.policy().modify(m_policy);
            userLogit("Modified (rc=" + rc + ") policy = " + m_policy);
        }
        catch(Exception error)
        {
            printException(error, "contact");
        }
    }

    void policyGetdefault_actionPerformed(ActionEvent arg1)
    {
        // The result of getDefaultPolicy becomes the selection as-is.
        m_policy = getDefaultPolicy();
    }

    void policyGetAll_actionPerformed(ActionEvent arg1)
    {
        Vector                      results      = null;
        
        try
        {
            results = m_mainprog.policy().getAll();
        
            String foo = "Got " + results.size() + " policies\n";
            for(int i=0; i<results.size(); i++)
            {
                foo += "   "
                    + ((Policy)results.elementAt(i)).getId() + " "
                    + ((Policy)results.elementAt(i)).getName()
                    + "\n";
            }
            userLogit(foo);
        }
        catch (Exception error)
        {
            printException(error, "policy");
        }
    }

    void policyGet_actionPerformed(ActionEvent arg1)
    {
        try
        {
            int myId = shouldGetManually() ? manuallyGetInt(): m_policy.getId();
            m_policy = m_mainprog.policy().get(myId);
            if ( m_policy != null)
                userLogit("Got policy " + m_policy);
        }
        catch (Exception error)
        {
            printException(error, "policy");
        }
    }

    void policyGetForJob_actionPerformed(ActionEvent arg1)
    {
        try
        {
            // When not entering the id by hand, a job must already be selected.
            int myId = shouldGetManually() ? manuallyGetInt(): m_job.getId();
            m_policy = m_mainprog.policy().getForJob(myId);
    
            if (m_policy != null)
                userLogit("Got policy for job " + m_job.getId() + " " + m_policy);
        }
        catch (Exception error)
        {
            printException(error, "policy");
        }
    }

    void policyDelete_actionPerformed(ActionEvent arg1)
    {
        try
        {
            // Keeps m_policy after this delete; only deletePerm clears it.
            int rc = m_mainprog.policy().delete(m_policy.getId());
            userLogit("Deleted (rc=" + rc + ") policy = " +
                      m_policy.getId());
        }
        catch (Exception error)
        {
            printException(error, "policy");
        }
    }

    void policyDeletePerm_actionPerformed(ActionEvent arg1)
    {
        try
        {
            int rc = m_mainprog.policy().deletePerm(m_policy.getId());
            userLogit("Deleted (rc=" + rc + ") policy = " +
                      m_policy.getId());
            // Cleared only after deletePerm returns, so a failed call keeps the selection.
            m_policy = null;
        }
        catch (Exception error)
        {
            printException(error, "policy");
        }
    }

    void policyGetContacts_actionPerformed(ActionEvent arg1)
    {
        Vector                      results      = null;
        
        try
        {
            results = m_mainprog.policy().contactGetAll(m_policy.getId());
            // A null result logs nothing; an empty Vector logs a zero count.
            if (results != null)
            {
                String foo = "Got " + results.size() + " contacts for policy " +
                              m_policy.getId() + "\n";
                for(int i=0; i<results.size(); i++)
                {
                    foo += "   "
                        + ((Contact)results.elementAt(i)).getId() + " "
                        + ((Contact)results.elementAt(i)).getName()
                        + "\n";
                }
                userLogit(foo);
            }
        }
        catch (Exception error)
        {
            printException(error, "policy");
        }
    }

    void policyGetCompressions_actionPerformed(ActionEvent arg1)
    {
        Vector                      results      = null;
        
        try
        {
            results = m_mainprog.policy().compressionGetAll(m_policy.getId());
            if (results != null)
            {
                String foo = "Got " + results.size() + " compressions for " +
                    m_policy.getId() + "\n";
                for(int i=0; i<results.size(); i++)
                {
                    foo += "   " +
                        ((CompressionType)results.elementAt(i)).getFileExtension()+"\n";
                }
                userLogit(foo);
            }
        }
        catch (Exception error)
        {
            printException(error, "policy");
        }
    }

    void policyGetCacheIgnores_actionPerformed(ActionEvent arg1)
    {
        Vector                      results      = null;
        
        try
        {
            // Each entry is read as a CompressionType, the same kind the create handler sends as
            // cache-ignore types.
            results = m_mainprog.policy().cacheIgnoreGetAll(m_policy.getId());
            if (results != null)
            {
                String foo = "Got " + results.size() + " cacheIgnores for "+
                    m_policy.getId() + "\n";
                for(int i=0; i<results.size(); i++)
                {
                    foo += "   " +
       ((CompressionType)results.elementAt(i)).getFileExtension() + "\n";
                }
                userLogit(foo);
            }
        }
        catch (Exception error)
        {
            printException(error, "policy");
        }
    }

    /**
     * The server create handlers differ only in the type code passed to createServer; caches and
     * proxies have their own builders because they need more fields.
     */
    void serverCreateGroupLeader_actionPerformed(ActionEvent arg1)
    {
        createServer(1);
    }

    void serverCreateBES_actionPerformed(ActionEvent arg1)
    {
        createServer(2);
    }

    void serverCreateCache_actionPerformed(ActionEvent arg1)
    {
        createCache();
    }

    void serverCreateProxy_actionPerformed(ActionEvent arg1)
    {
        createProxy();
    }

    void serverCreateCCM_actionPerformed(ActionEvent arg1)
    {
        createServer(4);
    }

    void createCache() 
    {
        try
        {
            // The mode mask is also built into the hostname, e.g. "cache_34_5" when the counter is
            // 5.
            int modeMask = 34;

            // Both ids are read before the Server is built. Without manual entry, a missing proxy
            // or network segment throws here, before m_cache is replaced.
            int proxyId = shouldGetManually() ? 
                manuallyGetInt("proxy id") : m_proxy.getId();

            int networkSegmentId = shouldGetManually() ? 
                manuallyGetInt("network segment id") : m_networkSegment.getId();
            
            m_cache = new Server();
            m_cache.setHostname("cache" + "_" + modeMask + "_" + m_nNextId);
            // The modulo keeps the last octet within 0..255; a counter of 300 gives ".44".
            m_cache.setIpAddress("111.111.111." + m_nNextId % 256);
            m_cache.setPort(m_nNextId);
            m_cache.setProtocol("HTTP");
            m_cache.setIpAddress("211.111.111." + m_nNextId % 256);
            m_cache.setPort(m_nNextId+1);
            m_cache.setProtocol("HTTPS");
            m_cache.setStatusMask(3);
            m_cache.setModeMask(modeMask);
            m_cache.setClientId("UID2000");
            m_cache.setCacheVendorName("Network Appliances");
            m_cache.setCacheProxyId(proxyId);
            m_cache.setCacheUsername("theUsername");
            m_cache.setCachePassword("thePassword");
            m_cache.setCacheAdminPort(8000);
            m_cache.setCacheProxyPort(8001);
            m_cache.setCacheUseHttps(true);
            
            // The cache is created against a network segment id given separately from the Server
            // object.
            int id = m_mainprog.server().createCache(m_cache, networkSegmentId);
            m_cache.setId(id);
            userLogit("Created new cache " + m_cache);
            m_caches.add(m_cache);
            // Incremented only after a successful create, so a failure reuses the same counter
            // value next time.
            m_nNextId++;
        }
        catch (NullPointerException error)
        {
            userLogit(error);
            userLogit("You probably need to create a proxy and/or a networkSegment");
        }
        catch (Exception error)
        {
            printException(error, "server");
        }
    }

    void createProxy() 
    {
        try
        {
            // Hostname follows the same pattern as caches, e.g. "proxy_8_5".
            int modeMask = 8;
            m_proxy = new Server();
            m_proxy.setHostname("proxy" + "_" + modeMask + "_" + m_nNextId);
            m_proxy.setIpAddress("222.222.222." + m_nNextId % 256);
            m_proxy.setPort(m_nNextId);
            m_proxy.setStatusMask(3);
            m_proxy.setModeMask(modeMask);
            m_proxy.setCpuType("PIII 500mhz");
            m_proxy.setNumCpus(1);
            m_proxy.setDiskAvail(2000000);
            // Proxies go through the plain create call, with no network segment, and are kept in
            // m_computers rather than m_caches.
            int id = m_mainprog.server().create(m_proxy);
            m_proxy.setId(id);
            userLogit("Created new proxy " + m_proxy);
            m_computers.add(m_proxy);
            m_nNextId++;
        }
        catch (NullPointerException error)
        {
        }
        catch (Exception error)
        {
            printException(error, "server");
        }
    }


/**
 * Builds a server with generated values from i and m_nNextId, registers it, and makes it the
 * current server.
 */
void createServer(int i) 
{
    try 
    {
        int newServerId ;
        m_computer = new Server() ;
        // With i = 2 and m_nNextId = 7 the hostname is "server_2_7".
        m_computer.setHostname (new StringBuffer("server_")
                        .append(i)
                        .append("_")
                        .append(m_nNextId).toString() ) ;
        m_computer.setIpAddress("55.55.55."+(m_nNextId % 255)) ;
        m_computer.setPort(m_nNextId) ;
        m_computer.setProtocol("HTTP") ;
        m_computer.setXferIpAddress("55.55.55."+(m_nNextId % 255)) ;
        // The transfer port is always one above the main port, e.g. ports 7 and 8.
        m_computer.setXferPort(m_nNextId+1) ;
        m_computer.setXferProtocol("HTTPS") ;
        m_computer.setBuildNum("build"+m_nNextId) ;
        m_computer.setStatusMask(23) ;
        // The caller's i serves as both the hostname prefix and the mode mask.
        m_computer.setModeMask(i) ;
        m_computer.setCpuType("PIII 500mhz") ;
        m_computer.setNumCpus(1) ;
        m_computer.setDiskAvail(2000000) ;
        m_computer.setDiskLocked("23000") ;
        m_computer.setDiskTotal("23000") ;
        m_computer.setMaxSnfClients(3) ;
        m_computer.setHealthMask(3) ;
        m_computer.setClientId("clientId"+m_nNextId) ;
        m_computer.setHostedSites(m_hostedSites);

        newServerId = m_mainprog.server().create(m_computer) ;
        // The id comes from create() and is stored on the local object so later handlers can
        // address the server by m_computer.getId().
        m_computer.setId(newServerId) ;
        userLogit("Created new server "+m_computer) ;

        // The list is updated and the counter advanced only after create() returns; on an
        // exception neither happens, although m_computer already points at the unregistered
        // object.
        m_computers.add(m_computer);
        m_nNextId++ ;
    } 
    catch (Exception e) 
    {
        printException(e, "server") ;
    }
}

/**
 * Same as the numbered variant but with caller-supplied identity; m_nNextId is not advanced, and
 * protocol and transfer fields are left unset.
 */
void createServer (String hostname, String ipAddress, int port, int modeMask) 
{
    try 
    {
        int newServerId ;
        m_computer = new Server() ;
        m_computer.setHostname (hostname) ;
        m_computer.setIpAddress(ipAddress) ;
        m_computer.setPort(port) ;
        m_computer.setStatusMask(23) ;
        m_computer.setModeMask(modeMask) ;
        m_computer.setCpuType("PIII 500mhz") ;
        m_computer.setNumCpus(1) ;
        m_computer.setDiskAvail(2000000) ;
        m_computer.setDiskLocked("4000000") ;
        m_computer.setDiskTotal("4000000") ;
        m_computer.setMaxSnfClients(4) ;
        m_computer.setHealthMask(4) ;
        m_computer.setClientId("initialUid") ;
        m_computer.setHostedSites(m_hostedSites);

        newServerId = m_mainprog.server().create(m_computer) ;
        m_computer.setId(newServerId) ;
        userLogit("Created new server "+m_computer) ;

        m_computers.add(m_computer);
    } 
    catch (Exception e) 
    {
        printException(e, "server") ;
    }
}

/**
 * Needs m_cache to be set; when it is null the NullPointerException ends up in printException.
 */
void cacheDelete_actionPerformed(ActionEvent e) 
{
    int rc ;
    try 
    {
        rc = m_mainprog.server().delete (m_cache.getId()) ;
        userLogit("Deleted (rc="+rc+") cache = "+m_cache.getId()) ;
    } 
    catch (Exception ex) 
    {
        printException(ex, "server") ;
    }
}

/**
 * m_cache is cleared only after deletePerm returns, so a failed call leaves it set for a retry;
 * any later cache action then fails until it is set again.
 */
void cacheDeletePerm_actionPerformed(ActionEvent e) 
{
    int rc ;
    try 
    {
        rc = m_mainprog.server().deletePerm (m_cache.getId()) ;
        userLogit("DeletedPerm (rc="+rc+") cache = "+m_cache.getId()) ;
        m_cache = null ;

    } 
    catch (Exception ex) 
    {
        printException(ex, "server") ;
    }
}

void getMode_actionPerformed(ActionEvent e) 
{
    int mode = 0 ;
    try 
    {
        mode = m_mainprog.server().modeGet(m_computer.getId());
        userLogit("Server "+m_computer.getId()+" = " + mode);
    } 
    catch (Exception ex) 
    {
        printException(ex, "server") ;
    }
}

/**
 * A null Status from statusMaskGet would throw at getStatusMask and be reported through
 * printException.
 */
void compGetStatus_actionPerformed(ActionEvent e) 
{
    Status stat = null ;
    try 
    {
        stat = m_mainprog.server().statusMaskGet(m_computer.getId()) ;
        userLogit("Server "+m_computer.getId()+" = " + stat.getStatusMask()) ;
    } 
    catch (Exception ex) 
    {
        printException(ex, "server") ;
    }
}

void compSetStatus_actionPerformed(ActionEvent e) 
{
    int rc ;
    try 
    {
        // Overwrites the whole status mask with 7; compare statusMaskSetBit below, which changes a
        // single bit.
        rc = m_mainprog.server().statusMaskSet(m_computer.getId(), 7) ;
        userLogit("Set status (rc="+rc+") server = " + m_computer) ;

    } 
    catch (Exception ex) 
    {
        printException(ex, "server") ;
    }
}

void compGetDiskAvail_actionPerformed(ActionEvent e) 
{
    int diskAvail = -1 ;
    try 
    {
        diskAvail = m_mainprog.server().diskAvailGet(m_computer.getId()) ;
        userLogit("Server "+m_computer.getId()+" has diskAvail = " + diskAvail) ;
    } 
    catch (Exception ex) 
    {
        printException(ex, "server") ;
    }
}

void compSetDiskAvail_actionPerformed(ActionEvent e) 
{
    int rc ;
    try 
    {
        // Sends the fixed value 800, which differs from the 2000000 set at creation, so a
        // following get shows whether the set took effect.
        rc = m_mainprog.server().diskAvailSet(m_computer.getId(), 800) ;
        userLogit("Set diskAvail (rc="+rc+") server = " + m_computer) ;

    } 
    catch (Exception ex) 
    {
        printException(ex, "server") ;
    }
}

void getHostedSites_actionPerformed(ActionEvent e) 
{
    Vector h_sites = null ;

    try 
    {
        // The four fields per site are printed on one line each, in the order id, mode mask,
        // status id, name.
        h_sites = m_mainprog.server().hostedSiteGetAll(m_computer.getId()) ;
        String s = 
                    new StringBuffer ("Got ")
                    .append ( h_sites.size() )
                    .append ( " hostedSites for ")
                    .append ( m_computer.getId() )
                    .append ( "\n" ).toString() ;

        for (int i=0;i<h_sites.size();i++)
        {
            s += "   " +((HostedSite) h_sites.elementAt(i)).getId() + " " + ((HostedSite) h_sites.elementAt(i)).getModeMask() + " " +
		((HostedSite) h_sites.elementAt(i)).getStatusId() + " " + ((HostedSite) h_sites.elementAt(i)).getName() + "\n" ;

        }
        userLogit(s);
    } 
    catch (Exception ex) 
    {
        printException(ex, "server") ;
    }
}

void addHostedSites_actionPerformed(ActionEvent e) 
{
    int rc = 0 ;
    try 
    {

        // rc is still 0 here, so 0 is what goes in as the third argument; it is then overwritten
        // by the result.
        rc = m_mainprog.server().hostedSiteAdd(m_computer.getId(), m_hostedSites, rc) ;
        userLogit("Added "+ m_hostedSites.size() +" hostedSites (rc=" + rc + ") to server = " + m_computer.getHostname()) ;

    } 
    catch (Exception ex) 
    {
        printException(ex, "server") ;
    }
}

void serverGetAll_actionPerformed(ActionEvent e) 
{
    Vector serverList = null ;
    try 
    {
        serverList = m_mainprog.server().getAll () ;
        String s = new StringBuffer ("Got ")
                    .append (serverList.size())
                    .append (" servers\n").toString() ;
        for (int i=0;i<serverList.size();i++)
        {
            s += "   " +((Server) serverList.elementAt(i)).getId() + " " + 
                ((Server) serverList.elementAt(i)).getHostname() + " " + 
                ((Server) serverList.elementAt(i)).getModeMask() + "\n" ; 
        }
        userLogit(s);
    } 
    catch (Exception ex) 
    {
        printException(ex, "server") ;
    }
}

/**
 * Needs both m_computer and m_networkSegment; the channel is always sent as null and shows as
 * "null" in the failure message.
 */
void serverFind_actionPerformed(ActionEvent e) 
{
    try 
    {
        String ipAddress = m_computer.getIpAddress() ;
        String networkSegment = m_networkSegment.getName() ;
        String channel = null ;

        int foundServer = m_mainprog.server().find (ipAddress, networkSegment, channel ) ;

	String s = null ;
	// Only a positive id counts as found, so a return of 0 or below is reported as not found.
	if (foundServer > 0)
            s = "Found server "+foundServer ;
	else
            s = new StringBuffer("Could not find server (ip: ")
			.append(ipAddress).append( " netseg: ")
			.append(networkSegment).append(" channel: ")
			.append(channel).toString() ;
        userLogit(s);
    } 
    catch (Exception ex) 
    {
        printException(ex, "server") ;
    }
}

void serverFindByClientId_actionPerformed(ActionEvent e) 
{
    String clientId ;
    try 
    {
        clientId = m_computer.getClientId() ;
        int foundServer = m_mainprog.server().find (clientId) ;

        String s = null ;
        if (foundServer > 0)
            s = new StringBuffer("Found server with clientId:")
                    .append(clientId).append(" = ")
                    .append(foundServer).toString() ;
        else
            s = "Could not find server (clientId: "+clientId ;

        userLogit(s);
    } 
    catch (Exception ex) 
    {
        printException(ex, "server") ;
    }
}

void serverGetAllGroupLeaders_actionPerformed(ActionEvent e) 
{
    Vector groupLeaderList = null ;

    try 
    {
        // 1 is the mode mask passed to getByModeMask to list group leaders.
        groupLeaderList = m_mainprog.server().getByModeMask(1) ;
        String s = new StringBuffer ("Got ").append(groupLeaderList.size()).append(" groupLeaders\n").toString() ;
        for (int i=0;i<groupLeaderList.size();i++)
        {
            s += "   " +((Server) groupLeaderList.elementAt(i)).getId() + " " + ((Server) groupLeaderList.elementAt(i)).getHostname() + " " + ((Server) groupLeaderList.elementAt(i)).getModeMask() + "\n" ; 
        }
        userLogit(s);
    } 
    catch (Exception ex) 
    {
        printException(ex, "server") ;
    }
}

void serverGetAllCachesForProxy_actionPerformed(ActionEvent e) 
{
    Vector cacheList = null ;
    int thisProxy = 0 ;
    try 
    {
	// In manual mode the proxy id is typed in, so m_proxy may be null; otherwise m_proxy must be
	// set.
	thisProxy = ( shouldGetManually() ? manuallyGetInt() : m_proxy.getId()) ;
        cacheList = m_mainprog.server().getCachesForProxy(thisProxy) ;
        String s = new StringBuffer ("Got ")
                    .append(cacheList.size())
                    .append (" caches for proxy ")
                    .append (thisProxy)
                    .append ( "\n" ).toString() ;

        for (int i=0;i<cacheList.size();i++)
        {
            s += "   " +((Server) cacheList.elementAt(i)).getId() + " " + ((Server) cacheList.elementAt(i)).getHostname() + " " + ((Server) cacheList.elementAt(i)).getIpAddress() + "\n" ; 
        }
        userLogit(s);
    } 
    catch (Exception ex) 
    {
        printException(ex, "server") ;
    }
}


void serverScheduleProxyConfig_actionPerformed(ActionEvent e) 
{
    int thisProxy = 0 ;
    try 
    {
	thisProxy = ( shouldGetManually() ? manuallyGetInt() : m_proxy.getId()) ;
	int rc = m_mainprog.server().scheduleProxyConfig(thisProxy) ;
        userLogit(new StringBuffer("Scheduled a proxy config for ").append(thisProxy).append(" (rc=").append(rc).append(")").toString() );
    } 
    catch (Exception ex) 
    {
        printException(ex, "server") ;
    }
}

void serverGet_actionPerformed(ActionEvent e) 
{
    int serverId = 0 ;
    try 
    {
        // Replaces m_computer with the fetched server; if the get returns null, m_computer becomes
        // null and nothing is logged, so handlers that read m_computer then fail.
        serverId = shouldGetManually() ? manuallyGetInt() : m_computer.getId() ;
        m_computer = m_mainprog.server().get (serverId) ;
        if (m_computer != null)
            userLogit("Got server "+m_computer) ;
    } 
    catch (Exception ex) 
    {
        printException(ex, "server") ;
    }
}

void serverGetGroupLeader_actionPerformed(ActionEvent e) 
{
    int serverId = 0 ;
    try 
    {
        Server result = null ;

        serverId = shouldGetManually() ? manuallyGetInt() : m_computer.getId() ;

        result = m_mainprog.server().getGroupLeader (serverId) ;

        if (result != null)
            userLogit(new StringBuffer( 
                        "Got groupLeader for server ")
                            .append(serverId).append(" = ")
                            .append(result).toString());
    } 
    catch (Exception ex) 
    {
        printException(ex, "server") ;
    }
}


void serverGetNetworkSegment_actionPerformed(ActionEvent e) 
{
    int serverId = 0 ;
    try 
    {
        NetworkSegment result = null ;

        serverId = shouldGetManually() ? manuallyGetInt() : m_computer.getId() ;

        result = m_mainprog.server().getNetworkSegment (serverId) ;

        if (result != null)
            userLogit(new StringBuffer( 
                        "Got networkSegment for server ")
                            .append(serverId).append(" = ")
                            .append(result).toString());
    } 
    catch (Exception ex) 
    {
        printException(ex, "server") ;
    }
}


/**
 * serverId is read here but never used: modify() gets the whole m_computer and uses whatever id it
 * carries. The hostname is kept while the rest gets fixed modified values.
 */
void serverModify_actionPerformed(ActionEvent e) 
{
    int rc ;
    int serverId = 0 ;
    try 
    {
        serverId = shouldGetManually() ? manuallyGetInt() : m_computer.getId() ;
        // Uses the 155.155.155.x range so a modified record can be told apart from one made by
        // createServer.
        m_computer.setIpAddress("155.155.155."+(m_nNextId % 255)) ;
        m_computer.setPort(m_nNextId) ;
        m_computer.setProtocol("HTTPS") ;
        m_computer.setXferIpAddress("155.155.155."+(m_nNextId % 255)) ;
        m_computer.setXferPort(m_nNextId+1) ;
        m_computer.setXferProtocol("HTTP") ;
        m_computer.setBuildNum("modbuild"+m_nNextId) ;
        m_computer.setStatusMask(23) ;
        m_computer.setCpuType("PIII 500mhz modified") ;
        m_computer.setNumCpus(5) ;
        m_computer.setDiskAvail(10000000) ;
        m_computer.setDiskLocked("5000000") ;
        m_computer.setDiskTotal("5000000") ;
        m_computer.setMaxSnfClients(5) ;
        m_computer.setHealthMask(5) ;
        m_computer.setClientId("netappAdministrator") ;
        m_computer.setHostedSites(m_hostedSites);

        rc = m_mainprog.server().modify(m_computer) ;
        userLogit("Modified computer (rc="+rc+") server = " + m_computer) ;
    } 
    catch (Exception ex) 
    {
        printException(ex, "server") ;
    }
}

void serverDelete_actionPerformed(ActionEvent e) 
{
    int rc = 0 ;
    try 
    {
    	rc = m_mainprog.server().delete(m_computer.getId());
        userLogit("Deleted (rc="+rc+") server = " + m_computer.getId()) ;
    } 
    catch (Exception ex) 
    {
        printException(ex, "server") ;
    }
}

void compSetInitialized_actionPerformed(ActionEvent e) 
{
    int rc ;
    try 
    {
        // 4 is the "initialized" status bit
        rc = m_mainprog.server().statusMaskSetBit(m_computer.getId(), 4, true) ;
        userLogit("Set initialized (rc="+rc+") server = " + m_computer) ;
    } 
    catch (Exception ex) 
    {
        printException(ex, "server") ;
    }
}

void compUnsetInitialized_actionPerformed(ActionEvent e) 
{
    int rc ;
    try 
    {
        // Bit 4 is the same initialized bit that compSetInitialized sets.
        rc = m_mainprog.server().statusMaskSetBit(m_computer.getId(), 4, false) ;
        userLogit("Unset initialized (rc="+rc+") server = " + m_computer) ;
    } 
    catch (Exception ex) 
    {
        printException(ex, "server") ;
    }
}

void compGetInitialized_actionPerformed(ActionEvent e) 
{
    Status stat = null ;
    try 
    {
        stat = m_mainprog.server().statusMaskGetBit(m_computer.getId(), 4) ;
        userLogit("Server "+m_computer.getId()+" = " + stat) ;
    } 
    catch (Exception ex) 
    {
        printException(ex, "server") ;
    }
}


void compSetMode_actionPerformed(ActionEvent e) 
{
    int rc ;
    try 
    {
	// 512 is the mode value written by this handler.
	int mode = 512 ;
        rc = m_mainprog.server().modeSet(m_computer.getId(), mode) ;
        userLogit("Set mode (rc="+rc+") server = " + m_computer) ;
    } 
    catch (Exception ex) 
    {
        printException(ex, "server") ;
    }
}

void compSetModeAll_actionPerformed(ActionEvent e) 
{
    int rc ;
    try 
    {
	// Maps the Integer id of each server in m_computers to mode 32 and sends them all in a single
	// modeSetAll call; an empty list sends an empty table.
	Hashtable ht = new Hashtable() ;
	for (int i=0;i<m_computers.size();i++) 
        {
            Server s = (Server)m_computers.elementAt(i) ;
            ht.put(new Integer(s.getId()), new Integer(32)) ;
	}
        rc = m_mainprog.server().modeSetAll(ht) ;
        userLogit(new StringBuffer("Set mode for all servers (rc=").append(rc).append(")").toString());
    } 
    catch (Exception ex) 
    {
        printException(ex, "server") ;
    }
}

void compReplaceHostedSites_actionPerformed(ActionEvent e) 
{
    int rc ;
    try 
    {
        // Same shared m_hostedSites as the add call; the trailing 0 is passed as is.
        rc = m_mainprog.server().hostedSiteReplace(m_computer.getId(), m_hostedSites, 0) ;
        userLogit("Replaced hostedSites (rc="+rc+") for server = " + m_computer) ;
    } 
    catch (Exception ex) 
    {
        printException(ex, "server") ;
    }
}


/**
 * Returns early with a message instead of failing on a null m_computer; most other handlers have
 * no such guard and report the exception instead.
 */
void serverGetIdByIpAddress_actionPerformed(ActionEvent e) 
{
    if (m_computer == null)
    {
        userLogit("You need to create a server first") ;
        return ;
    }
    try 
    {
        int theServerId = m_mainprog.server().getIdByIpAddress(m_computer.getIpAddress()) ;
        userLogit(new StringBuffer("Got serverId by ipAddress (").append(m_computer.getIpAddress()).append(") = ").append(theServerId).toString()) ;
    } 
    catch (Exception ex) 
    {
        printException(ex, "server") ;
    }
}

void serverGetNonCcmId_actionPerformed(ActionEvent e) 
{
    if (m_computer == null)
    {
        userLogit("You need to create a server first") ;
        return ;
    }
    try 
    {
        int theServerId = m_mainprog.server().getNonCcmId(m_computer.getIpAddress()) ;
        userLogit(new StringBuffer("Got non-CCM serverId by ipAddress (")
                        .append(m_computer.getIpAddress()).append(") = ")
                        .append(theServerId).toString()) ;
    } 
    catch (Exception ex) 
    {
        printException(ex, "server") ;
    }
}

void serverAssignmentGet_actionPerformed(ActionEvent e) 
{
    Vector assignments = null ;
    try 
    {
        // Called with zeros and false; the log header reports the result as assignments run on all
        // servers.
        assignments = m_mainprog.server().assignmentGet(0, 0, false, 0) ;

        String s = new StringBuffer ("Assignments run on all servers (")
                    .append( assignments.size() )
                    .append(")\n").toString() ;
        for (int i=0;i<assignments.size(); i++)
        {
            BesAssignment ba = (BesAssignment)assignments.elementAt(i) ;
            s +=  "   " + 
                    ba.getServerId() + " " + 
                    ba.getAssignmentId() + " " + 
                    ba.getStatusId() + " " + 
                    ba.getErrorCode() + " " +
                    ba.getNeedsSynch() + " " +
                    ba.getCreated() + "\n" ;
        }
        userLogit(s);
    } 
    catch (Exception ex) 
    {
        printException(ex, "server") ;
    }
}

void serverAssignmentGetNeedsSynch_actionPerformed(ActionEvent e) 
{
    Vector assignments = null ;
    try 
    {
        assignments = m_mainprog.server().getAllNeedingSynch() ;

        String s = new StringBuffer ("Assignments that need synchronization (")
                    .append( assignments.size() )
                    .append(")\n").toString() ;
        for (int i=0;i<assignments.size(); i++)
        {
            BesAssignment ba = (BesAssignment)assignments.elementAt(i) ;
            s +=  "   " + 
                    ba.getServerId() + " " + 
                    ba.getAssignmentId() + " " + 
                    ba.getStatusId() + " " + 
                    ba.getErrorCode() + " " +
                    ba.getNeedsSynch() + " " +
                    ba.getCreated() + "\n" ;
        }
        userLogit(s);
    } 
    catch (Exception ex) 
    {
        printException(ex, "server") ;
    }
}


void serverAssignmentSetNeedsSynch_actionPerformed(ActionEvent e) 
{
    int assignmentId = 0 ;
    int serverId = 0 ;
    boolean needsSynch = false ;

    try 
    {
        // In manual mode three values are read in order: server id, assignment id, then a number
        // where any non-zero value means true. In automatic mode needsSynch is always false, and
        // m_assignment must be set.
        serverId = shouldGetManually() ? manuallyGetInt() : m_computer.getId() ;
        assignmentId = shouldGetManually() ? manuallyGetInt() : m_assignment.getId() ;
        needsSynch = shouldGetManually() ? (manuallyGetInt() != 0) : false ;

        int rc = m_mainprog.server().setNeedsSynch(serverId, assignmentId, needsSynch) ;
        userLogit(new StringBuffer("Set needsSynch for server ")
                            .append(serverId).append(", assignment = ")
                            .append(assignmentId).append(" to ")
                            .append(needsSynch)
                            .append(", rc = ")
                            .append(rc).toString()) ;
    } 
    catch (Exception ex) 
    {
        printException(ex, "server") ;
    }
}

void serverAssignmentGetLastId_actionPerformed(ActionEvent e) 
{
    int serverId = 0 ;

    try 
    {
        serverId = shouldGetManually() ? manuallyGetInt() : m_computer.getId() ;
        int lastAss = m_mainprog.server().assignmentGetLastId (serverId) ;
        userLogit(  new StringBuffer( "Last assignment for server ")
                        .append(serverId).append(" is ")
                        .append(lastAss)
                        .toString());
    } 
    catch (Exception ex) 
    {
        printException(ex, "server") ;
    }
}

	/**
	 * Both a server and an assignment must exist first, because their ids make up the request.
	 */
	void serverAssignmentAdd_actionPerformed(ActionEvent event) {
		// add the assignment to the server
		if (m_computer == null || m_assignment == null) {
			userLogit("You need to create a server and an assignment first");
			return;
		}
		try {
			int errorCode = 0;
			if (shouldGetManually()) {
				// A manual value replaces the default error code of 0; either way 291 is sent as
				// the third argument.
				errorCode = manuallyGetInt("errorCode");
			} else {
				errorCode = 0;
			}
	
			m_mainprog.server().assignmentAdd(m_computer.getId(),
											  m_assignment.getId(),
											  IConstantsExternal.STAT_COMPLETED,
											  errorCode);
			userLogit("Added assignment " + m_assignment.getId() +
					  " to " + m_computer.getId());
		} catch (Exception e) {
			printException(e, "server");
		}
	}

	void assignmentDetailsGetAll_actionPerformed(ActionEvent event) {
		try {
			int assId = 0;
			int typeId = 0;
			int all = 0;
			
			int myid = 0;
			if (shouldGetManually()) {

				myid = manuallyGetInt();
			} else {
				myid = m_dbAssignmentDetails.getId();
			}
			
			// The lookup always passes zeros for the id, type and flag; myid is used only in the
			// heading text and never narrows the query.
			Vector vdetails = m_mainprog.assignment().getDetails(assId, typeId, all);
			String rets = "Assignment Details for " + myid+ "\n";
			for (int i=0;i<vdetails.size();i++) {
				DbAssignmentDetails details = (DbAssignmentDetails)vdetails.elementAt(i);
				rets += "   " +details.getId() +" "+ details.getAssignmentId()+
					" "+details.getTypeId()+ " "+details.getPermutationId()+
					" "+details.getCreated() + "\n";
				Vector groupLeaders = details.getGroupLeaders();
				for (int j=0;j<groupLeaders.size();j++) {
					BesDetails besDetails = (BesDetails)groupLeaders.elementAt(j);
					rets += "      " +besDetails.getAssignmentDetailsId() +" "+ 
						besDetails.getServerId()+
						" "+besDetails.getTimeShipped()+ " "+
						besDetails.getTimeProcessed()+" "+
						besDetails.getStatusId()+" "+
						besDetails.getErrorCode()+" "+
						besDetails.getErrorString()+"\n";
					Vector besDetailsVector = besDetails.getBesDetails();
					for (int k=0;k<besDetailsVector.size();k++) {
						BesDetails mydetails = (BesDetails)besDetailsVector.elementAt(k);
						rets += "         " +mydetails.getAssignmentDetailsId() +" "+ 
							mydetails.getServerId()+
							" "+mydetails.getTimeShipped()+ " "+
							mydetails.getTimeProcessed()+" "+
							mydetails.getStatusId()+" "+
							mydetails.getErrorCode()+" "+
							mydetails.getErrorString()+"\n";						
					}
				}
			}
			userLogit(rets);

		} catch (Exception e) {
			printException(e, "server");
		}		
	}
	
	void assignmentDetailsGet_actionPerformed(ActionEvent event) {
		try {
			int myid = 0;
			if (shouldGetManually()) {

				myid = manuallyGetInt();
			} else {
				myid = m_dbAssignmentDetails.getId();
			}
			
			String rets = "Assignment Details for " + myid+ "\n";
			DbAssignmentDetails details = m_mainprog.assignment().getDetails(myid);
			
			rets += "   " +details.getId() +" "+ details.getAssignmentId()+
								" "+details.getTypeId()+ " "+details.getPermutationId()+
								" "+details.getCreated() + "\n";
			Vector groupLeaders = details.getGroupLeaders();
			for (int j=0;j<groupLeaders.size();j++) {
				BesDetails besDetails = (BesDetails)groupLeaders.elementAt(j);
				rets += "      " +besDetails.getId() + " " + besDetails.getAssignmentDetailsId() +" "+ 
					besDetails.getServerId()+
					" "+besDetails.getTimeShipped()+ " "+
					besDetails.getTimeProcessed()+" "+
					besDetails.getStatusId()+" "+
					besDetails.getErrorCode()+" "+
					besDetails.getErrorString()+"\n";
				Vector besDetailsVector = besDetails.getBesDetails();
				for (int k=0;k<besDetailsVector.size();k++) {
					BesDetails mydetails = (BesDetails)besDetailsVector.elementAt(k);
					rets += "         " +mydetails.getId() + " " + mydetails.getAssignmentDetailsId() +" "+ 
						mydetails.getServerId()+
						" "+mydetails.getTimeShipped()+ " "+
						mydetails.getTimeProcessed()+" "+
						mydetails.getStatusId()+" "+
						mydetails.getErrorCode()+" "+
						mydetails.getErrorString()+"\n";						
				}
			}

			userLogit(rets);
			
		} catch(Exception e) {
			printException(e, "assignment");
		}
	}

	
	void assignmentDetailsUpdate_actionPerformed(ActionEvent event) {		
		String myTestLogString = "an error string for server ";
		Vector besDetailsVector = new Vector();
		Vector groupLeaderVector = new Vector();
		
		// A fresh DbAssignmentDetails replaces the previous one before the loops, so the ids
		// copied into each BesDetails come from this new object before updateDetails has assigned
		// it an id.
		m_dbAssignmentDetails = new DbAssignmentDetails();
		
		try {
			// Group members are collected first because the leader loop below attaches this
			// finished list to each leader, and a member added after that loop would still appear
			// under every leader through the shared list.
			for (int i=0;i<m_computers.size();i++) {
				Server myComputer = (Server)m_computers.elementAt(i);
				if (ServerUtils.isGroupMember(myComputer)) {
					BesDetails details = new BesDetails();
					details.setAssignmentDetailsId(m_dbAssignmentDetails.getId());
					int statusId = 200;
					int errorCode = 201;
					details.setServerId(myComputer.getId());
					// m_assignment is dereferenced with no null check, so running this before an
					// assignment exists throws, and the exception is reported through
					// printException.
					details.setAssignmentId(m_assignment.getId());
					details.setStatusId(statusId);
					details.setErrorCode(errorCode);
 					details.setErrorString(myTestLogString +
										   myComputer.getId());
					details.setTimeShipped(new Date());
					details.setTimeProcessed(new Date());
					besDetailsVector.add(details);
				}
			}
		
			for (int i=0;i<m_computers.size();i++) {
				Server myComputer = (Server)m_computers.elementAt(i);
				if (ServerUtils.isGroupLeader(myComputer)) {
					BesDetails details = new BesDetails();
					details.setAssignmentDetailsId(m_dbAssignmentDetails.getId());
					int statusId = 100;
					int errorCode = 101;
					details.setServerId(myComputer.getId());
					details.setAssignmentId(m_assignment.getId());
					details.setStatusId(statusId);
					details.setErrorCode(errorCode);
					details.setErrorString(myTestLogString +
										   myComputer.getId());
					details.setTimeShipped(new Date());
					details.setTimeProcessed(new Date());
					// Every group leader gets the same besDetailsVector instance, so all leaders
					// list every group member as children, and a later change to one leader's list
					// shows up under all of them.
					details.setBesDetails(besDetailsVector);
					groupLeaderVector.add(details);
				}
			}			
			m_dbAssignmentDetails.setAssignmentId(m_assignment.getId());
			m_dbAssignmentDetails.setTypeId(99);
			m_dbAssignmentDetails.setPermutationId(1);
			
			m_dbAssignmentDetails.setGroupLeaders(groupLeaderVector);
			int rc = m_mainprog.assignment().updateDetails(m_dbAssignmentDetails);
			// The id returned by updateDetails is stored back afterwards, so the BesDetails built
			// above still hold the id the object had before this call.
			m_dbAssignmentDetails.setId(rc);
			
			userLogit("Added details for assignment " + m_assignment.getId() +" (nextId=" + rc + ") " +
					  m_dbAssignmentDetails);		
		} catch (Exception e) {
			printException(e, "assignment");
		}
	}

	void netsegCreate_actionPerformed(ActionEvent event) {
		// create a NetworkSegment
		m_networkSegment = new NetworkSegment();
		m_networkSegment.setName("worldlan" + m_nNextId);
		m_networkSegment.setDisplayName(m_networkSegment.getName());
		m_networkSegment.setIpAddress("254.254.254.254");
		m_networkSegment.setTimezone("EST");
		try {
			int rc = m_mainprog.networkSegment().create(m_networkSegment);
			// The id from create is stored so that later find, get and delete handlers act on this
			// segment when no manual id is given.
			m_networkSegment.setId(rc);
			userLogit("Created new networkSegment " + m_networkSegment);
		} catch (Exception e) {
			printException(e, "networkSegment");
		}
		// The counter moves on even when create throws, so a failed attempt still uses up its
		// suffix and the next name never repeats it.
		m_nNextId++;
	}

	void netsegFind_actionPerformed(ActionEvent event) {
		try {
			int myId = 0;
			if (shouldGetManually()) {
				myId = manuallyGetInt();
			} else {
				myId = m_networkSegment.getId();
			}
				
			m_mainprog.networkSegment().find(myId);
			// Only the id that was asked for is compared with -1; the result of find is ignored,
			// so this line reports a requested id and not whether the segment was found.
			userLogit("Found networkSegment # " + myId + ": " + (myId != -1));
		} catch (Exception e) {
			printException(e, "networkSegment");
		}
	}

	void netsegGet_actionPerformed(ActionEvent event) {
		// get the NetworkSegment
		try {
			int myId = 0;
			if (shouldGetManually()) {
				myId = manuallyGetInt();
			} else {
				myId = m_networkSegment.getId();
			}
			// The field is replaced by whatever get returns, null included; when that happens the
			// message is skipped and later handlers that read m_networkSegment throw until a
			// segment is created or fetched again.
			m_networkSegment = m_mainprog.networkSegment().get(myId);
			if (m_networkSegment != null) {
				userLogit("Got networkSegment " + m_networkSegment);
			}
		} catch (Exception e) {
			printException(e, "networkSegment");
		}
	}

	void netsegGetIdByName_actionPerformed(ActionEvent event) {
		// get the network segment id by name
		try {
			int myId = m_mainprog.networkSegment().getIdByName(m_networkSegment.getName());
			userLogit("Got networkSegmentId by name ("+m_networkSegment.getName()+") = " +
					  myId);
		} catch (Exception e) {
			printException(e, "networkSegment");
		}
	}

	void netsegGetContentGroups_actionPerformed(ActionEvent event) {
		// retrieve the contentGroups of the networkSegment
		Vector vcg = null;
		if (m_networkSegment == null) {
			userLogit("You need to create a networkSegment first");
			return;
		}

		try {
			int typeId = 0;	
			vcg = m_mainprog.networkSegment().getContentGroups(typeId,
															   m_networkSegment.getName());
			String rets = "For networkSegment " + m_networkSegment.getId() + " " +
				m_networkSegment.getName() + " got " + vcg.size() + " contentGroups\n";
			for (int i=0;i<vcg.size();i++) {
				rets += "   " + (ContentGroup)vcg.elementAt(i);
			}
			userLogit(rets);	
		} catch (Exception e) {
			printException(e, "networkSegment");
		}
	}

	/**
	 * Shared by all instances and starting at true, so the first toggle sends false and later
	 * calls alternate.
	 */
	static boolean m_bValue = true;

	// flips the shared flag on each call and returns the new value
	private boolean toggleBoolean() {
		m_bValue = !m_bValue;
		return m_bValue;
	}

	void netsegServerSetStatusBit_actionPerformed(ActionEvent event) {
		// set a server status bit for all servers on a network Segment
		try {
			int rc = m_mainprog.networkSegment().serverStatusMaskSetBit(m_networkSegment.getId(),
																		1,
																		toggleBoolean());
			userLogit("Set status (rc=" + rc + ") for all servers on networkSegment = " +
					  m_networkSegment.getId());
		} catch (Exception e) {
			printException(e, "networkSegment");
		}
	}

	BorderLayout borderLayout1 = new BorderLayout();

	void netsegGetLastModified_actionPerformed(ActionEvent event) {
		// get last modified for segment by id
		Object obj = null;
		try {
			int myId = 0;
			if (shouldGetManually()) {
				myId = manuallyGetInt();
			} else {
				myId = m_networkSegment.getId();
			}
			Date r = m_mainprog.networkSegment().timestampGet(myId);
			if (r != null) {
				// The message names the stored segment id, which can differ from myId when the id
				// was entered manually.
				userLogit("NetworkSegment " + m_networkSegment.getId() + " = " + r);
			}
		} catch (Exception e) {
			printException(e, "networkSegment");
		}
	}

	void netsegSetLastModified_actionPerformed(ActionEvent event) {
		// set the last modified timestamp
		try {
			int rc = m_mainprog.networkSegment().timestampSet(m_networkSegment.getId());
			userLogit("Set timestamp (rc=" + rc + ") for networkSegment " + m_networkSegment.getId());
		} catch (Exception e) {
			printException(e, "networkSegment");
		}
	}

	void netsegReplaceServers_actionPerformed(ActionEvent event) {
		// replace the servers on this networkSegment
		try {
			int rc = m_mainprog.networkSegment().serverReplace(m_networkSegment.getId(), m_computers);

			userLogit("Replaced servers (rc=" + rc + ") for networkSegment = " + m_networkSegment);
		} catch (Exception e) {
			printException(e, "networkSegment");
		}
	}

	void netsegAddServers_actionPerformed(ActionEvent event) {
		// add the servers
		try {
			int rc = m_mainprog.networkSegment().serverAdd(m_networkSegment.getId(), m_computers);
			userLogit("Added " + m_computers.size() + " servers " +
					  "(rc=" + rc + ") " +
					  "to networkSegment = " + m_networkSegment.getName());

		} catch (Exception e) {
			printException(e, "networkSegment");
		}
	}

	void netsegGetServersWithModeMask_actionPerformed(ActionEvent event) {
		Object obj = null;
		try {
			int myId = 0;
			if (shouldGetManually()) {
				myId = manuallyGetInt();
			} else {
				myId = m_networkSegment.getId();
			}

			// The -1 second argument picks the overload taking a mode mask; in the heading the id
			// comes from the stored segment, not myId.
			Vector vl = m_mainprog.networkSegment().serverGetAll(myId,-1);
		
			String rets = "In networkSegment "+m_networkSegment.getId()+" "+
				" got " + vl.size() + " servers\n";
			
			for (int i=0;i<vl.size();i++) {
				rets += "   " +
					((Server)vl.elementAt(i)).getId() + " " +
					((Server)vl.elementAt(i)).getHostname() + " " +
					((Server)vl.elementAt(i)).getStatusMask() + " " +
					((Server)vl.elementAt(i)).getModeMask() + "\n";
			}
			userLogit(rets);
		} catch (Exception e) {
			printException(e, "networkSegment");
		}
	}

	void netsegGetAllServers_actionPerformed(ActionEvent event) {
		Object obj = null;
		try {
			int myId = 0;
			if (shouldGetManually()) {
				myId = manuallyGetInt();
			} else {
				myId = m_networkSegment.getId();
			}

			Vector vl = m_mainprog.networkSegment().serverGetAll(myId);
		
			String rets = "In networkSegment "+myId+" "+
				" got " + vl.size() + " servers\n";
			
			for (int i=0;i<vl.size();i++) {
				rets += "   " +
					((Server)vl.elementAt(i)).getId() + " " +
					((Server)vl.elementAt(i)).getHostname() + " " +
					((Server)vl.elementAt(i)).getStatusMask() + " " +
					((Server)vl.elementAt(i)).getModeMask() + "\n";
			}
			userLogit(rets);
		} catch (Exception e) {
			printException(e, "networkSegment");
		}
	}

	void netsegDeletePerm_actionPerformed(ActionEvent event) {
		// permanently delete this segment
		try {
			int myId = 0;
			if (shouldGetManually()) {
				myId = manuallyGetInt();
			} else {
				myId = m_networkSegment.getId();
			}

			int rc = m_mainprog.networkSegment().deletePerm(myId);
			userLogit("Deleted (rc=" + rc + ") networkSegment = " + myId);
			// The field is cleared only after deletePerm returns, so an exception leaves the
			// stored segment in place for another attempt.
			m_networkSegment = null;
		} catch (Exception e) {
			printException(e, "networkSegment");
		}
	}

	void netsegDisplayNameSet_actionPerformed(ActionEvent event) {
		try {
			int myId = 0;
			if (shouldGetManually()) {
				myId = manuallyGetInt();
			} else {
				myId = m_networkSegment.getId();
			}

			// The stored segment id is used even when a manual id was read into myId, so the
			// manual prompt does not change which segment gets renamed.
			int rc = m_mainprog.networkSegment().displayNameSet(m_networkSegment.getId(),
										   "NewSegmentName");
			userLogit("Set name (rc=" + rc + ") for networkSegment = " +
					  m_networkSegment.getId());
		} catch (Exception e) {
			printException(e, "networkSegment");
		}
	}

	void netsegDelete_actionPerformed(ActionEvent event) {
		// delete this segment
		try {
			int myId = 0;
			if (shouldGetManually()) {
				myId = manuallyGetInt();
			} else {
				myId = m_networkSegment.getId();
			}

			// Unlike deletePerm, this keeps m_networkSegment set, so the same segment can still be
			// queried after it is deleted.
			int rc = m_mainprog.networkSegment().delete(myId);
			userLogit("Deleted (rc=" + rc + ") networkSegment = " + myId);
		} catch (Exception e) {
			printException(e, "networkSegment");
		}
	}

	void netsegGetAll_actionPerformed(ActionEvent event) {
		Object obj = null;
		try {
			Vector networkSegments = m_mainprog.networkSegment().getAll();
		
			String rets = "Got " + networkSegments.size() + " networkSegments\n";
			
			for (int i=0;i<networkSegments.size();i++) {
				rets += "   " +
					((NetworkSegment)networkSegments.elementAt(i)).getId() + " " +
					((NetworkSegment)networkSegments.elementAt(i)).getName() + "\n";
			}
			userLogit(rets);
		} catch (Exception e) {
			printException(e, "networkSegment");
		}
	}

	/**
	 * Builds one NetsegCache for each known external cache and takes a counter value for each, so
	 * with a counter at 5 and two caches the names are netsegCache5 and netsegCache6, the sequence
	 * numbers 5 and 6, and the counter ends at 7.
	 */
	private Vector getNetsegCaches(int networkSegmentId) {
		Vector netsegCaches = new Vector();
		for (int i=0;i<m_externalCaches.size();i++) {
			ExternalCache externalCache = (ExternalCache)m_externalCaches.elementAt(i);	
			NetsegCache netsegCache = new NetsegCache();

			netsegCache.setName("netsegCache" + m_nNextId);
			netsegCache.setHostname("cacheHostname"+m_nNextId);
			netsegCache.setIpAddress("180.181.182.183");
			netsegCache.setExternalCacheId(externalCache.getId());
			netsegCache.setNetworkSegmentId(networkSegmentId);
			// The sequence number reuses the counter, so it matches the name suffix and grows
			// across the whole run instead of starting again for each segment.
			netsegCache.setSequenceNo(m_nNextId);

			netsegCaches.add(netsegCache);
			m_nNextId++;
		}
		return netsegCaches;
	}

	void netsegAddNetsegCaches_actionPerformed(ActionEvent event) {
		int rc = 0;
		// This is read outside the try, so a missing segment throws a NullPointerException that is
		// not caught here instead of being logged through printException.
		int networkSegmentId = m_networkSegment.getId();
		
		try {
			Vector netsegCaches = getNetsegCaches(networkSegmentId);

			String rets = "Adding " + netsegCaches.size() + " caches to " +
				"networkSegment " + networkSegmentId + "\n";
			
			for (int i=0;i<netsegCaches.size();i++) {
				NetsegCache netsegCache = (NetsegCache)netsegCaches.elementAt(i);

				int myrc = m_mainprog.networkSegment().netsegCacheAdd(netsegCache);
				// A return code of -1 marks a failed add; each cache is tried on its own, so one
				// failure does not stop the others.
				if ( myrc != -1 ) {
					rets += "   added ";
				} 
				else {
					rets += "   could not add ";
				}
				rets += netsegCache.getName() + "\n";
			}
			
			userLogit(rets);
		} catch (Exception e) {
			printException(e, "networkSegment");
		}
	}

	void netsegGetNetsegCaches_actionPerformed(ActionEvent event) {
		Object obj = null;
		try {
			Vector netsegCaches = m_mainprog.networkSegment().netsegCacheGetAll(m_networkSegment.getId());
		
			String rets = "In networkSegment "+m_networkSegment.getId()+ " " +
										 m_networkSegment.getName() +
										 " got " + netsegCaches.size() + " netsegCaches\n";
			
			for (int i=0;i<netsegCaches.size();i++) {
				rets += "   " +
					((NetsegCache)netsegCaches.elementAt(i)).getExternalCacheId() + " " +
					((NetsegCache)netsegCaches.elementAt(i)).getName() + " " +
					((NetsegCache)netsegCaches.elementAt(i)).getIpAddress() + " " +
					((NetsegCache)netsegCaches.elementAt(i)).getVendorName() + " " +
					((NetsegCache)netsegCaches.elementAt(i)).getNetworkSegmentName() + " " +
					((NetsegCache)netsegCaches.elementAt(i)).getNetworkSegmentIpAddress() + " " +
					((NetsegCache)netsegCaches.elementAt(i)).getHostname() + "\n";
			}
			
			userLogit(rets);
		} catch (Exception e) {
			printException(e, "networkSegment");
		}
	}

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



    //////////////////////////
    //  HOSTED SITE METHODS //
    //////////////////////////

    void hostedSiteGetAll_actionPerformed( ActionEvent e)
    {
        // This handler has no null guard. If getAll returns null, the size call throws, and the
        // catch below reports it instead of the handler crashing.
        Vector vHSs = null;

        try {
            vHSs = m_mainprog.hostedSite().getAll();
            String str = "Got " + vHSs.size() + " hostedSites\n";
            for (int i=0; i<vHSs.size(); i++)
                str += "   " + ((HostedSite)vHSs.elementAt(i)).getId() +
                       " " + ((HostedSite)vHSs.elementAt(i)).getName() +
                       " " + ((HostedSite)vHSs.elementAt(i)).getModeMask() + "\n";
            userLogit(str);
        } catch (Exception ex) { printException(ex, "hostedSite"); }
    }

    void hostedSiteGetServers_actionPerformed( ActionEvent e)
    {
        Vector vSrvrs = null;

        try {
            // There is no m_hostedSite null check here, unlike the add and update handlers. With
            // no hosted site yet, this throws a NullPointerException that printException reports.
            vSrvrs = m_mainprog.hostedSite().serverGetAll(m_hostedSite.getId());
            String str = "In hostedSite " + m_hostedSite.getId() + " " + m_hostedSite.getName() +
                         " got " + vSrvrs.size() + " servers\n";
            for (int i=0; i<vSrvrs.size(); i++)
                str += "   " + ((Server)vSrvrs.elementAt(i)).getId() + " " +
                                            ((Server)vSrvrs.elementAt(i)).getHostname() + "\n";
            userLogit(str);
        } catch (Exception ex) { printException(ex, "hostedSite"); }
    }

    void hostedSiteGetContentGroups_actionPerformed( ActionEvent e)
    {
        Vector vector = null;

        try {
            vector = m_mainprog.hostedSite().contentGroupGetAll(m_hostedSite.getId());
            String str = "In hostedSite " + m_hostedSite.getId() + " " + m_hostedSite.getName() +
                         " got " + vector.size() + " contentGroups\n";
            for (int i=0; i<vector.size(); i++)
                str += "   " + ((ContentGroup)vector.elementAt(i)).getId() + " " +
                             ((ContentGroup)vector.elementAt(i)).getName() + "\n";
            userLogit(str);
        } catch (Exception ex) { printException(ex, "hostedSite"); }
    }

    void hostedSiteGetStagingPaths_actionPerformed( ActionEvent e)
    {
        Vector vector = null;

        try {
            vector = m_mainprog.hostedSite().stagingPathGetAll(m_hostedSite.getId());
            String str = "In hostedSite " + m_hostedSite.getId() + " " + m_hostedSite.getName() +
                         " got " + vector.size() + " stagingPaths\n";
            for (int i=0; i<vector.size(); i++)
                str += "   " + (String)vector.elementAt(i) + "\n";
            userLogit(str);
        } catch (Exception ex) { printException(ex, "hostedSite"); }
    }

    void hostedSiteStagingPathAdd_actionPerformed( ActionEvent e)
    {
        if (m_hostedSite == null) {
            userLogit("You need to create a hostedSite first");
            return;
        }

        // Gives paths like File.separator + "stagingPath7". The separator is "/" or "\" depending
        // on the platform the GUI runs on.
        String strPath = File.separator + "stagingPath" + m_nNextId;
        int rc;

        try {
            rc = m_mainprog.hostedSite().stagingPathAdd(m_hostedSite.getId(), strPath);
            userLogit("Added stagingPath " + " to hostedSite " + m_hostedSite.getName() + " (rc=" + rc + ")");
        } catch (Exception ex) { printException(ex, "hostedSite"); }
        // Runs whether or not stagingPathAdd succeeded, so the next path gets a new number even
        // after a failure.
        m_nNextId++;
    }

    void hostedSiteStagingPathUpdate_actionPerformed( ActionEvent e)
    {
        if (m_hostedSite == null) {
            userLogit("You need to create a hostedSite first");
            return;
        }

        int rc;

        try {
            rc = m_mainprog.hostedSite().stagingPathUpdate(m_hostedSite.getId(), getStagingPaths(4, "upd"));
            userLogit("Updating stagingPaths " + " for hostedSite " + m_hostedSite.getName() + " (rc="  + rc + ")");
        } catch (Exception ex) { printException(ex, "hostedSite"); }
        // Bumped even though this handler builds no name from m_nNextId itself, which keeps the
        // counter moving on every update.
        m_nNextId++;
    }


    //////////////////////////
    //  CHECKPOINT METHODS  //
    //////////////////////////

    void checkpointCreate_actionPerformed( ActionEvent e)
    {
        // A checkpoint needs both the hosted site id and the creating account id, so both must
        // exist before anything is built.
        if (m_hostedSite == null || m_account == null) {
            userLogit("You need to create a hosted site and an account first");
            return;
        }

        m_checkpoint = new Checkpoint();
        m_checkpoint.setName("Checkpoint Number " + m_nNextId);
        m_checkpoint.setDescription("Another checkpoint");
        m_checkpoint.setHostedSiteId(m_hostedSite.getId());
        m_checkpoint.setOverwrite(false);
        // Fixed test values. With 3 and overwrite false, each create asks for the same settings on
        // the current hosted site.
        m_checkpoint.setNumberCheckpoints(3);
        // Builds "c:" + sep + "ContentMover" + sep + "work" + sep + "checkpoints". The "c:" prefix
        // is fixed whatever the separator is.
        m_checkpoint.setLocation("c:" + File.separator + "ContentMover" +
                                      File.separator + "work" + File.separator + "checkpoints");
        m_checkpoint.setCreatedById(m_account.getId());

        try {
            int id = m_mainprog.checkpoint().create(m_checkpoint);
            // The id comes from the service, so the local object only matches the stored one after
            // this call. If create throws, m_checkpoint keeps its default id but stays the current
            // checkpoint, and it is not added to m_checkpoints.
            m_checkpoint.setId(id);
            userLogit("Created new checkpoint " + m_checkpoint);
            m_checkpoints.add(m_checkpoint);
        } catch (Exception ex) { printException(ex, "checkpoint"); }

        m_nNextId++;
    }


    void checkpointDelete_actionPerformed( ActionEvent e)
    {
        int rc;

        try {
            // In automatic mode this needs a current checkpoint. When m_checkpoint is null the
            // call throws, and the catch reports it. The same pattern is used by the other
            // shouldGetManually handlers.
            int id = shouldGetManually() ? manuallyGetInt() : m_checkpoint.getId();
            // m_account is not checked, so deleting before an account exists fails through the
            // catch.
            rc = m_mainprog.checkpoint().createDeleteJob(id, m_account.getId());
            userLogit("Deleted (rc=" + rc + ") checkpoint = " + id);
            // Cleared only after createDeleteJob returns. The checkpoint stays in m_checkpoints,
            // and later restore or updateFilename calls throw until another checkpoint is created
            // or fetched.
            m_checkpoint = null;
        } catch (Exception ex) { printException(ex, "checkpoint"); }
    }

    void checkpointMarkDeleted_actionPerformed( ActionEvent e)
    {
        int rc;

        try {
            int id = shouldGetManually() ? manuallyGetInt() : m_checkpoint.getId();
            // Unlike checkpointDelete, this leaves m_checkpoint set, so later handlers still
            // target the checkpoint that was marked.
            rc = m_mainprog.checkpoint().markDeleted(id);
            userLogit("Mark deleted (rc=" + rc + ") checkpoint = " + id);
        } catch (Exception ex) { printException(ex, "checkpoint"); }
    }

    void checkpointGet_actionPerformed( ActionEvent e)
    {
        try {
            int id = shouldGetManually() ? manuallyGetInt() : m_checkpoint.getId();
            // The result replaces the current checkpoint even when it is null. A failed lookup
            // therefore drops the previous selection without logging anything.
            m_checkpoint = m_mainprog.checkpoint().get(id);
            if (m_checkpoint != null)
                userLogit("Got checkpoint " + m_checkpoint);
        } catch (Exception ex) { printException(ex, "checkpoint"); }
    }

    void checkpointGetAll_actionPerformed( ActionEvent e)
    {
        Vector vCP = null;

        try {
            vCP = m_mainprog.checkpoint().getAll();
            String str = "Got " + vCP.size() + " checkpoints\n";
            for (int i=0; i<vCP.size(); i++)
                str += "   " + ((Checkpoint)vCP.elementAt(i)).getId() + " " +
                                   ((Checkpoint)vCP.elementAt(i)).getName() + "\n";
            userLogit(str);
        } catch (Exception ex) { printException(ex, "checkpoint"); }
    }

    void checkpointGetAllForHostedSite_actionPerformed( ActionEvent e)
    {
        if (m_hostedSite == null) {
            userLogit("You need to create a hosted site");
            return;
        }

        Vector vCP = null;

        try {
            // This is the same getAll name as above, but with the hosted site id, so only that
            // site's checkpoints are listed.
            vCP = m_mainprog.checkpoint().getAll(m_hostedSite.getId());
            String str = "Got " + vCP.size() + " checkpoints\n";
            for (int i=0; i<vCP.size(); i++)
                str += "   " + ((Checkpoint)vCP.elementAt(i)).getId() + " " +
                                   ((Checkpoint)vCP.elementAt(i)).getName() + "\n";
            userLogit(str);
        } catch (Exception ex) { printException(ex, "checkpoint"); }
    }

    void checkpointRestore_actionPerformed( ActionEvent e)
    {
        if (m_account == null) {
            userLogit("You need to create an account first");
            return;
        }

        int rc;

        try {
            // Restores into the hosted site recorded on the checkpoint, not into m_hostedSite. A
            // null m_checkpoint throws here and is reported by the catch.
            rc = m_mainprog.checkpoint().restore(
                                        m_checkpoint.getId(), m_checkpoint.getHostedSiteId(), m_account.getId());
            userLogit("Restored hostedSite " + m_checkpoint.getHostedSiteId() + " (rc=" + rc + ") checkpoint = " + m_checkpoint.getId());
        } catch (Exception ex) { printException(ex, "checkpoint"); }
    }

    void checkpointGetRestoreJobs_actionPerformed( ActionEvent e)
    {
        Vector vJobs = null;

        try {
            int id = shouldGetManually() ? manuallyGetInt() : m_checkpoint.getId();
            vJobs = m_mainprog.checkpoint().getRestoreJobs(id);
            String str = "Got " + vJobs.size() + " restore jobs for checkpoint " + id + "\n";
            for (int i=0; i<vJobs.size(); i++)
                str += "   " + ((Job)vJobs.elementAt(i)).getId() + " " +
                               ((Job)vJobs.elementAt(i)).getName() + "\n";
            userLogit(str);
        } catch (Exception ex) { printException(ex, "checkpoint"); }
    }

    void checkpointUpdateFilename_actionPerformed( ActionEvent e)
    {
        int rc;

        try {
            // For example, checkpoint id 12 gives "checkpoint12.zip".
            String strFilename = "checkpoint" + m_checkpoint.getId() + ".zip";
            rc = m_mainprog.checkpoint().updateFilename(m_checkpoint.getId(), strFilename);
            userLogit("UpdateFilename (rc=" + rc + ") checkpoint = " + m_checkpoint.getId());
        } catch (Exception ex) { printException(ex, "checkpoint"); }
    }


    /////////////////////////
    //  CHANNEL METHODS    //
    /////////////////////////

    void channelGetFromContentGroup_actionPerformed( ActionEvent e)
    {
        Vector vector = null;

        try {
            // The id belongs to a content group, not a channel. The service builds the channels
            // from that group's settings.
            int id = shouldGetManually() ? manuallyGetInt() : m_contentGroup.getId();
            vector = m_mainprog.contentGroup().buildChannels(id);
            String str = "Got " + vector.size() + " channels from contentGroup " + id + "\n";
            for (int i=0; i<vector.size(); i++)
                str += "   " + ((Channel)vector.elementAt(i)).getId() + " " +
                             ((Channel)vector.elementAt(i)).getName() + " " +
                             ((Channel)vector.elementAt(i)).getNetworkSegmentId() + "\n" +
                             ((Channel)vector.elementAt(i)).getGroupLeader() + "\n";
            userLogit(str);
        } catch (Exception ex) { printException(ex, "contentGroup"); }
    }

    void channelCreate_actionPerformed( ActionEvent e)
    {
        if (m_networkSegment == null) {
            userLogit("You need to create a networkSegment first");
            return;
        }

        m_channel = new Channel();
        m_channel.setName("Channel" + m_nNextId);
        m_channel.setNetworkSegmentId(m_networkSegment.getId());
        // New channels start inactive. channelSetActive must be used to turn them on.
        m_channel.setIsActive(false);

        try {
            int id = m_mainprog.contentGroup().channelCreate(m_channel);
            // The channel is added to m_channels only when create succeeds, but m_channel already
            // points at the new object either way.
            m_channel.setId(id);
            userLogit("Created new channel " + m_channel);
            m_channels.add(m_channel);
        } catch (Exception ex) { printException(ex, "contentGroup"); }
        m_nNextId++;
    }

    void channelGet_actionPerformed( ActionEvent e)
    {
        try {
            int id = shouldGetManually() ? manuallyGetInt() : m_channel.getId();
            // As with checkpointGet, a null result replaces the current channel.
            m_channel = m_mainprog.contentGroup().channelGet(id);
            if (m_channel != null)
                userLogit(m_channel);
        } catch (Exception ex) { printException(ex, "contentGroup"); }
    }

    void channelGetAll_actionPerformed( ActionEvent e)
    {
        Vector vCGs = null;

        try {
            vCGs = m_mainprog.contentGroup().channelGetAll();
            String str = "Got " + vCGs.size() + " channels\n";
            for (int i=0; i<vCGs.size(); i++)
                str += "   " + ((Channel)vCGs.elementAt(i)).getId() + " " +
                                   ((Channel)vCGs.elementAt(i)).getName() + " " +
                                    ((Channel)vCGs.elementAt(i)).getNetworkSegmentId() + "\n";
            userLogit(str);
        } catch (Exception ex) { printException(ex, "contentGroup"); }
    }

    void channelGetAllForGroupLeader_actionPerformed( ActionEvent e)
    {
        Vector vector = null;

        try {
            // A group leader is a server, so in automatic mode the current server's id is used.
            int id = shouldGetManually() ? manuallyGetInt() : m_computer.getId();
            vector = m_mainprog.contentGroup().channelGetAllForGroupLeader(id);
            String str = "Got " + vector.size() + " channels for groupLeader " + id + "\n";
            for (int i=0; i<vector.size(); i++)
                str += "   " + ((Channel)vector.elementAt(i)).getId() + " " +
                             ((Channel)vector.elementAt(i)).getName() + " " +
                             ((Channel)vector.elementAt(i)).getNetworkSegmentId() + "\n" +
                             ((Channel)vector.elementAt(i)).getBackendServers() + "\n";
            userLogit(str);
        } catch (Exception ex) { printException(ex, "contentGroup"); }
    }

    void channelGetAllForServer_actionPerformed( ActionEvent e)
    {
        Vector vector = null;

        try {
            int id = shouldGetManually() ? manuallyGetInt() : m_computer.getId();
            vector = m_mainprog.contentGroup().channelGetAllForServer(id);
            String str = "Got " + vector.size() + " channels for server " + id + "\n";
            for (int i=0; i<vector.size(); i++)
                str += "   " + ((Channel)vector.elementAt(i)).getId() + " " +
                             ((Channel)vector.elementAt(i)).getName() + " " +
                             ((Channel)vector.elementAt(i)).getNetworkSegmentId() + "\n";
            userLogit(str);
        } catch (Exception ex) { printException(ex, "contentGroup"); }
    }

    void channelDelete_actionPerformed( ActionEvent e)
    {
        if (m_channel == null) {
            userLogit("You need to create a channel first");
            return;
        }

        int rc;

        try {
            // m_channel is neither cleared nor removed from m_channels after deletion, so it still
            // counts as the current channel.
            rc = m_mainprog.contentGroup().channelDelete(m_channel.getId());
            userLogit("Deleted (rc=" + rc + ") channel = " + m_channel.getId());
        } catch (Exception ex) { printException(ex, "contentGroup"); }
    }

    void channelAddServers_actionPerformed( ActionEvent e)
    {
        if (m_channel == null) {
            userLogit("You need to create a channel first");
            return;
        }

        int rc;

        try {
            // Sends every server collected so far in m_computers. With an empty vector, the log
            // shows "Added 0 servers".
            rc = m_mainprog.contentGroup().channelServersAdd(m_channel.getId(), m_computers);
            userLogit("Added " + m_computers.size() + " servers (rc=" + rc + ") to channel = " + m_channel.getName());
        } catch (Exception ex) { printException(ex, "contentGroup"); }
    }

    void channelSetActive_actionPerformed( ActionEvent e)
    {
        int rc;

        try {
            // -1 means "no manual id", so manually entering -1 also falls back to the current
            // channel.
            int id = shouldGetManually() ? manuallyGetInt() : -1;
            if (id == -1) {
                if (m_channel == null) {
                    userLogit("You need to create a channel first");
                    return;
                }
                // The null check happens only on the fallback path. A manual id works even before
                // any channel exists.
                id = m_channel.getId();
            }
            rc = m_mainprog.contentGroup().channelSetIsActive(id, true);
            userLogit("SetIsActive to true (rc=" + rc + ") for channel = " + id);
        } catch (Exception ex) { printException(ex, "contentGroup"); }
    }

    void channelSetInactive_actionPerformed( ActionEvent e)
    {
        int rc;

        try {
            int id = shouldGetManually() ? manuallyGetInt() : -1;
            if (id == -1) {
                if (m_channel == null) {
                    userLogit("You need to create a channel first");
                    return;
                }
                id = m_channel.getId();
            }
            rc = m_mainprog.contentGroup().channelSetIsActive(id, false);
            userLogit("SetIsActive to false (rc=" + rc + ") for channel = " + id);
        } catch (Exception ex) { printException(ex, "contentGroup"); }
    }


    /////////////////////////
    //  CONTENT GROUP METHODS  //
    /////////////////////////

    void contentGroupGetIdByName_actionPerformed( ActionEvent e)
    {
        if (m_contentGroup == null) {
            userLogit("You need to create a contentGroup first");
            return;
        }

        try {
            // Looks up the name stored on the local object. This finds the created group only if
            // create succeeded and the service keeps names unique.
            int id = m_mainprog.contentGroup().getIdByName(m_contentGroup.getName());
            userLogit("Got contentGroupId by name (" + m_contentGroup.getName() + ") = " + id);
        } catch (Exception ex) { printException(ex, "contentGroup"); }
    }

    void contentGroupCreate_actionPerformed( ActionEvent e)
    {
        if (m_account == null || m_hostedSite == null) {
            userLogit("You need to create an account and a hosted site to create a contentGroup");
            return;
        }

        m_contentGroup = new ContentGroup();
        m_contentGroup.setName("ContentGroup" + m_nNextId);
        // The type mask 8 and the parent id -1 below are fixed test values passed to the service
        // unchanged.
        m_contentGroup.setTypeMask(8);
        m_contentGroup.setHostedSiteId(m_hostedSite.getId());
        m_contentGroup.setParentId(-1);
        m_contentGroup.setCreatedById(m_account.getId());
        m_contentGroup.setIsAvailable(false);
        // The group is given the m_computers vector itself, so it gets whatever servers were
        // collected before this point.
        m_contentGroup.setServers(m_computers);

        try {
            int id = m_mainprog.contentGroup().create(m_contentGroup);
            m_contentGroup.setId(id);
            userLogit("Created new contentGroup " + m_contentGroup);
            m_contentGroups.add(m_contentGroup);
        } catch (Exception ex) { printException(ex, "contentGroup"); }

        m_nNextId++;
    }

    void contentGroupSetIsAvailable_actionPerformed( ActionEvent e)
    {
        int rc;

        try {
            // The -1 fallback works the same way as in channelSetActive. A manual -1 selects the
            // current content group.
            int id = shouldGetManually() ? manuallyGetInt() : -1;
            if (id == -1) {
                if (m_contentGroup == null) {
                    userLogit("You need to create a contentGroup first");
                    return;
                }
                id = m_contentGroup.getId();
            }
            // The 6 is passed through unchanged with the availability flag. Its meaning is up to
            // the content group service.
            rc = m_mainprog.contentGroup().setAvailable(id, true, 6);
            userLogit("SetAvailable to true (rc=" + rc + ") for contentGroup = " + id);
        } catch (Exception ex) { printException(ex, "contentGroup"); }
    }

void contentGroupModify_actionPerformed(ActionEvent e)
{
  if (m_contentGroup == null) {
    userLogit("You need to create a contentGroup first");
    return;
  }

  // The group is sent with the current server working set, so whatever servers were last loaded
  // replace the group's own list before modify.
  m_contentGroup.setServers(m_computers);

  try {
    int r;
    r = m_mainprog.contentGroup().modify(m_contentGroup);
    userLogit("Modified contentGroup (rc="+r+") = "+m_contentGroup);
  } catch(Exception ex) {
    printException(ex, "contentGroup"); 
  }
  // This counter advances on every modify attempt, including ones that failed or threw, since the
  // increment sits outside the try.
  m_nNextId++;
}

void contentGroupReplace_actionPerformed(ActionEvent e)
{
  try {
    int r;
    // Replacing the servers sends the whole current working set, not a difference against the
    // group's list.
    r = m_mainprog.contentGroup().serverReplace(m_contentGroup.getId(), m_computers);
    userLogit("Replaced servers (rc="+r+") for contentGroup = "+m_contentGroup);
  } catch(Exception ex) {
    printException(ex, "contentGroup"); 
  }
}

/**
 * The server removed is always the first one in the working set, and the set itself is not changed
 * here.
 */
void contentGroupRemoveSingle_actionPerformed(ActionEvent e)
{
  // Pick a server to remove..
  CdServer serv = (Server)m_computers.elementAt(0);
  try {
    int r;
    r = m_mainprog.contentGroup().serverRemove(m_contentGroup.getId(),
	serv.getId());
    userLogit("Removed server "+serv.getHostname()+" (rc="+r+") for contentGroup = "+m_contentGroup);
  } catch(Exception ex) {
    printException(ex, "contentGroup"); 
  }
}

void contentGroupGet_actionPerformed(ActionEvent e)
{
  try {
    int id;
    // Each get-style action either prompts for an id or uses the id of the currently selected
    // object.
    if (shouldGetManually()) {
	id = manuallyGetInt();
    } else {
      id = m_contentGroup.getId();
    }
    // The selected contentGroup is replaced by whatever get returns. A null result leaves the
    // selection null, and later actions that need it report or fail.
    m_contentGroup = m_mainprog.contentGroup().get(id);
    if (m_contentGroup == null) {
      return;
    }
    userLogit(m_contentGroup);
  } catch(Exception ex) {
    printException(ex, "contentGroup"); 
  }
}

void contentGroupGetAll_actionPerformed(ActionEvent e)
{
  Vector v = null;
  try {
    v = m_mainprog.contentGroup().getAll();
    String str = "Got "+v.size()+" contentGroups\n";
    for (int i=0; i < v.size() ; i++) {
      str += "   "+((ContentGroup)(v.elementAt(i))).getId()+
	" "+((ContentGroup)(v.elementAt(i))).getName()+
	" "+((ContentGroup)(v.elementAt(i))).getTypeMask()+
	"\n";
    }
    userLogit(str);
  } catch(Exception ex) {
    printException(ex, "contentGroup"); 
  }
}

void contentGroupGetAllForUser_actionPerformed(ActionEvent e)
{
  Vector v = null;
  try {
    int acctId;
    if (shouldGetManually()) {
	acctId = manuallyGetInt();
    } else {
      // Without manual entry the account is taken from the currently selected account.
      acctId = m_account.getId();
    }
    v = m_mainprog.contentGroup().getAllForUser(acctId);
    String str = "Got "+v.size()+" contentGroups for account "+acctId+"\n";
    for (int i=0; i < v.size() ; i++) {
      str += "   "+((ContentGroup)(v.elementAt(i))).getId()+
	" "+((ContentGroup)(v.elementAt(i))).getName()+
	" "+((ContentGroup)(v.elementAt(i))).getTypeMask()+
	"\n";
    }
    userLogit(str);
  } catch(Exception ex) {
    printException(ex, "contentGroup"); 
  }
}

void contentGroupGetAllAvailable_actionPerformed(ActionEvent e)
{
  Vector v = null;
  try {
    v = m_mainprog.contentGroup().getAllAvailable();
    String str = "Got "+v.size()+" contentGroups\n";
    for (int i=0; i < v.size() ; i++) {
      // The available listings also print each group's availability flag, which the plain listings
      // leave out.
      str += "   "+((ContentGroup)(v.elementAt(i))).getId()+
	" "+((ContentGroup)(v.elementAt(i))).getIsAvailable()+
	" "+((ContentGroup)(v.elementAt(i))).getName()+
	" "+((ContentGroup)(v.elementAt(i))).getTypeMask()+
	"\n";
    }
    userLogit(str);
  } catch(Exception ex) {
    printException(ex, "contentGroup"); 
  }
}

void contentGroupGetAllForServer_actionPerformed(ActionEvent e)
{
  Vector v = null;
  try {
    int serverId = -1;
    if (shouldGetManually()) {
      serverId = manuallyGetInt();
    }

    // -1 means no id was chosen: it is the starting value when not asking manually, and a manually
    // entered -1 also falls back to the currently selected server.
    if (serverId == -1) {
        // use the currently selected server
        if (m_computer == null) {
          userLogit("You need to create/load a server first");
          return;
        }
        serverId = m_computer.getId();
    }
    v = m_mainprog.contentGroup().getAllForServer(serverId);
    String str = "Got "+v.size()+" contentGroups for server "+serverId+"\n";
    for (int i=0; i < v.size() ; i++) {
      str += "   "+((ContentGroup)(v.elementAt(i))).getId()+
	" "+((ContentGroup)(v.elementAt(i))).getIsAvailable()+
	" "+((ContentGroup)(v.elementAt(i))).getName()+
	" "+((ContentGroup)(v.elementAt(i))).getTypeMask()+
	"\n";
    }
    userLogit(str);
  } catch(Exception ex) {
    printException(ex, "contentGroup"); 
  }
}

void contentGroupGetAllForServers_actionPerformed(ActionEvent e)
{
  Vector v = null;

  // The server set is checked before any prompt, so the user is never asked for an id that could
  // not be used.
  if (m_computers.size() <= 0) {
    userLogit("You need to create/load some servers first");
    return;
  }

  try {
    int hostedSiteId = -1;
    if (shouldGetManually()) {
      hostedSiteId = manuallyGetInt();
    }

    // As with servers, -1 means "use the selected hostedSite", whether it is the default or was
    // typed in.
    if (hostedSiteId == -1) {
        // use the currently selected hostedSite
        if (m_hostedSite == null) {
          userLogit("You need to create/load a hostedSite first");
          return;
        }
        hostedSiteId = m_hostedSite.getId();
    }

    v = m_mainprog.contentGroup().getAllForServers(m_computers, hostedSiteId);
    String str = "Got "+v.size()+" contentGroups\n";
    for (int i=0; i < v.size() ; i++) {
      str += "   "+((ContentGroup)(v.elementAt(i))).getId()+
	" "+((ContentGroup)(v.elementAt(i))).getIsAvailable()+
	" "+((ContentGroup)(v.elementAt(i))).getName()+
	" "+((ContentGroup)(v.elementAt(i))).getTypeMask()+
	"\n";
    }
    userLogit(str);
  } catch(Exception ex) {
    printException(ex, "contentGroup"); 
  }
}

void contentGroupGetAllUserDefined_actionPerformed(ActionEvent e)
{
  Vector v = null;
  try {
    v = m_mainprog.contentGroup().getAllUserDefined();
    String str = "Got "+v.size()+" contentGroups\n";
    for (int i=0; i < v.size() ; i++) {
      str += "   "+((ContentGroup)(v.elementAt(i))).getId()+
	" "+((ContentGroup)(v.elementAt(i))).getIsAvailable()+
	" "+((ContentGroup)(v.elementAt(i))).getName()+
	" "+((ContentGroup)(v.elementAt(i))).getTypeMask()+
	"\n";
    }
    userLogit(str);
  } catch(Exception ex) {
    printException(ex, "contentGroup"); 
  }
}

void contentGroupDelete_actionPerformed(ActionEvent e)
{
  try {
    int r;
    r = m_mainprog.contentGroup().delete(m_contentGroup.getId());
    userLogit("Deleted (rc="+r+") contentGroup = "+m_contentGroup.getId());
  } catch(Exception ex) {
    printException(ex, "contentGroup"); 
  }
}

void contentGroupDeletePerm_actionPerformed(ActionEvent e)
{
  try {
    int r;
    r = m_mainprog.contentGroup().deletePerm(m_contentGroup.getId());
    userLogit("Deleted (rc="+r+") contentGroup = "+m_contentGroup.getId());
      // The selection is cleared only after deletePerm returns without throwing. Plain delete
      // keeps it so the same id can still be used.
      m_contentGroup = null;
  } catch(Exception ex) {
    printException(ex, "contentGroup"); 
  }
}

void contentGroupAddServers_actionPerformed(ActionEvent e)
{
  try {
    int r;
    // All servers in the working set are added in one call, and the logged count is the size of
    // the working set.
    r = m_mainprog.contentGroup().serverAdd(m_contentGroup.getId(),
	m_computers);
    userLogit("Added "+m_computers.size()+" servers (rc="+r+") to contentGroup = "+m_contentGroup.getName());
  } catch(Exception ex) {
    printException(ex, "contentGroup"); 
  }
}

void contentGroupGetServers_actionPerformed(ActionEvent e)
{
  Vector v = null;
  try {
    v = m_mainprog.contentGroup().serverGetAll(m_contentGroup.getId());
    String str = "In contentGroup "+ m_contentGroup.getId()+ " "+
	m_contentGroup.getName()+
	" got "+v.size()+" servers\n";
    for (int i=0; i < v.size() ; i++) {
      str += "   "+((Server)(v.elementAt(i))).getId()+
	" "+((Server)(v.elementAt(i))).getHostname()+
	"\n";
    }
    userLogit(str);
  } catch(Exception ex) {
    printException(ex, "contentGroup"); 
  }
}

void contentGroupGetAllNetsegs_actionPerformed(ActionEvent e)
{
  if (m_contentGroup == null) {
    userLogit("You need to create a contentGroup first");
    return;
  }

  Vector v = null;
  try {
    v = m_mainprog.contentGroup().networkSegmentGetAll(m_contentGroup.getId());
    String str = "For contentGroup "+m_contentGroup.getId()+" "+
	m_contentGroup.getName()+
	" got "+v.size()+" networkSegments\n";
    for (int i=0; i < v.size() ; i++) {
	// Each segment is printed with its own toString, with no newline added between entries.
	str += "   "+(NetworkSegment)v.elementAt(i);
    }
    userLogit(str);
  } catch(Exception ex) {
    printException(ex, "contentGroup"); 
  }
}

void contentGroupGetAssignmentIds_actionPerformed(ActionEvent e)
{
  Vector v = null;
  try {
    int id;
    if (shouldGetManually()) {
	id = manuallyGetInt();
    } else {
      id = m_contentGroup.getId();
    }
    v = m_mainprog.contentGroup().getAssignmentIds(id);
    String str = "For contentGroup "+id+" "+
	" got "+v.size()+" assignments\n";
    for (int i=0; i < v.size() ; i++) {
      // The ids arrive as Integer objects in the Vector and are unboxed for display.
      str += "   "+((Integer)v.elementAt(i)).intValue()+
	"\n";
    }
    userLogit(str);
  } catch(Exception ex) {
    printException(ex, "contentGroup"); 
  }
}

void contentGroupGetJobIds_actionPerformed(ActionEvent e)
{
  Vector v = null;
  try {
    int id;
    if (shouldGetManually()) {
	id = manuallyGetInt();
    } else {
      id = m_contentGroup.getId();
    }
    v = m_mainprog.contentGroup().getJobIds(id);
    String str = "For contentGroup "+id+" "+
	" got "+v.size()+" jobs\n";
    for (int i=0; i < v.size() ; i++) {
      str += "   "+((Integer)(v.elementAt(i))).intValue()+
	"\n";
    }
    userLogit(str);
  } catch(Exception ex) {
    printException(ex, "contentGroup"); 
  }
}

void contentGroupGetLastAssignmentId_actionPerformed(ActionEvent e)
{
  try {
    int id;
    if (shouldGetManually()) {
	id = manuallyGetInt();
    } else {
      id = m_contentGroup.getId();
    }
    int a;
    a = m_mainprog.contentGroup().getLastAssignmentId(id);
    userLogit("For contentGroup "+id+" "+
	" got the last assignment id "+a+"\n");
  } catch(Exception ex) {
    printException(ex, "contentGroup"); 
  }
}

void jobWorkspaceMove_actionPerformed(ActionEvent e)
{
  if (m_job == null) {
    userLogit("You need to create a job first");
    return;
  }

  try {
    int r;
    r = m_mainprog.job().workspaceMove(m_job.getId());
    userLogit("Moving workspace to master  for job "+
	m_job.getName()+ 
	" (rc="+r+")");
  } catch(Exception ex) {
    printException(ex, "job"); 
  }
}

void jobWorkspaceSet_actionPerformed(ActionEvent e)
{
  if (m_job == null) {
    userLogit("You need to create a job first");
    return;
  }

  try {
    int r;
    // With the separator on Windows this gives "c:\newworkspace"; the drive prefix stays fixed on
    // other systems.
    String newWorkspace = "c:"+File.separator+"newworkspace";
    r = m_mainprog.job().workspaceSet(m_job.getId(), newWorkspace);
    userLogit("Set current workspace for job "+
	m_job.getName()+ 
	" (rc="+r+")");
  } catch(Exception ex) {
    printException(ex, "job"); 
  }
}

void jobRollback_actionPerformed(ActionEvent e)
{
  if (m_job == null) {
    userLogit("You need to create a job first");
    return;
  }

  try {
    int r;
    r = m_mainprog.job().rollback(m_job.getId(), m_account.getId());
    userLogit("Rollback job (rc="+r+") job = "+m_job.getId());
  } catch(Exception ex) {
    printException(ex, "job"); 
  }
}

void jobMakeRollbacksUnavailable_actionPerformed(ActionEvent e)
{
  try {
    int r;
    int id;
    if (shouldGetManually()) {
	id = manuallyGetInt();
    } else {
	// Without manual entry the id comes from the currently selected job.
	id = m_job.getId();
    }
    r = m_mainprog.job().makeAllRollbacksUnavailable(id);
    userLogit("Made rollbacks unavailable (rc="+r+") job = "+id);
  } catch(Exception ex) {
    printException(ex, "job"); 
  }
}

void jobCreateHiddenGroup_actionPerformed(ActionEvent e)
{
  if (m_job == null) {
    userLogit("You need to create a job first");
    return;
  }

  try {
    int r;
    // The hidden group is created for the job's own hostedSite, not the selected one.
    r = m_mainprog.job().createHiddenContentGroup(m_job.getId(), m_job.getHostedSiteId());
    userLogit("CreateHiddenGroup job (rc="+r+") job = "+m_job.getId());
  } catch(Exception ex) {
    printException(ex, "job"); 
  }
}

void jobAbort_actionPerformed(ActionEvent e)
{
  if (m_job == null) {
    userLogit("You need to create a job first");
    return;
  }

  try {
    int r;
    r = m_mainprog.job().abort(m_job.getId(), m_account.getId());
    userLogit("Aborted job (rc="+r+") job = "+m_job.getId());
  } catch(Exception ex) {
    printException(ex, "job"); 
  }
}

void jobRunNow_actionPerformed(ActionEvent e)
{
  // runNow also passes the account id, so both selections must exist before the call.
  if (m_job == null || m_account == null) {
    userLogit("You need to create a job and an account first");
    return;
  }
  try {
    int r;
    r = m_mainprog.job().runNow(m_job.getId(), m_job.getJobTypeId(), m_account.getId());
    userLogit("RunNow job (rc="+r+") job = "+m_job.getId());
  } catch(Exception ex) {
    printException(ex, "job"); 
  }
}

void jobReplicate_actionPerformed(ActionEvent e)
{
  // Replicate needs every one of these selections, because each one feeds a field of the request
  // below.
  if (m_jobs.size() == 0 || m_computers.size() == 0 || m_contentGroup == null ||
      m_hostedSite == null || m_account == null)
  {
    userLogit("You need to create some servers, a hostedSite, a contentGroup and an account first");
    return;
  }

  m_replicate = new Replicate();
  m_replicate.setContentGroupId(m_contentGroup.getId());
  m_replicate.setHostedSiteId(m_hostedSite.getId());
  m_replicate.setCreatedById(m_account.getId());
  m_replicate.setNewServers(m_computers);
  // The same Vector is passed as both the new and the old server list, so both refer to one set of
  // servers.
  m_replicate.setOldServers(m_computers);
  // The replicate is flagged to always add to the content group.
  m_replicate.setAlwaysAddToCG(true);
  m_replicate.setJobs(m_jobs);

  try {
    int r;
    r = m_mainprog.job().replicate(m_replicate);
    userLogit("Scheduled Replicate (rc="+r+") replicate = "+m_replicate);
    // The returned rc is stored as the replicate's id after it is logged, so the log line shows
    // the object before its id is set. jobReplicateGet relies on this id when not asking manually.
    m_replicate.setId(r);
  } catch(Exception ex) {
    printException(ex, "job"); 
  }
}

void jobReplicateGet_actionPerformed(ActionEvent e)
{
  try {
    int id;
    if (shouldGetManually()) {
	id = manuallyGetInt();
    } else {
      id = m_replicate.getId();
    }
    // The stored replicate is overwritten by the fetched one. On null it stays null and nothing is
    // logged.
    m_replicate = m_mainprog.job().replicateGet(id);
    if (m_replicate == null) {
      return;
    }
    userLogit(m_replicate);
  } catch(Exception ex) {
    printException(ex, "job"); 
  }
}

void jobWcrawler_actionPerformed(ActionEvent e)
{
  try {
   m_wcrawler = new Wcrawler();
   m_wcrawler.setPublishJobId(m_job.getId());
   m_wcrawler.setDownloadDir("c:\\downloaddir");
   m_wcrawler.setHostedSiteIP("10.10.10.3");
   m_wcrawler.setHostedSiteURL("http://hosted.site.example");
   m_wcrawler.setLogDir("c:\\logdir");
   m_wcrawler.setPassword("password");
   m_wcrawler.setSearchTextType("All");
   m_wcrawler.setUsername("username");
   m_wcrawler.setDeltas(false);
   m_wcrawler.setLoginRequired(true);
   m_wcrawler.setOpMode(11);
   m_wcrawler.setCrawlDepth(22);
   m_wcrawler.setLogMask(33);
   m_wcrawler.setDebugLevel(44);

    int r;
    r = m_mainprog.job().wcrawlerCreateJob(m_wcrawler);
    userLogit("Created Wcrawler (rc="+r+") wcrawler = "+m_wcrawler);
    // As with replicate, rc becomes the crawler's id, which jobWcrawlerGet uses by default.
    m_wcrawler.setId(r);
  } catch(Exception ex) {
    printException(ex, "job"); 
  }
}

void jobWcrawlerGet_actionPerformed(ActionEvent e)
{
  try {
    int id;
    if (shouldGetManually()) {
	id = manuallyGetInt();
    } else {
      id = m_wcrawler.getId();
    }
    // The stored crawler is overwritten by the fetched one. On null it stays null and nothing is
    // logged.
    m_wcrawler = m_mainprog.job().wcrawlerGet(id);
    if (m_wcrawler == null) {
      return;
    }
    userLogit(m_wcrawler);
  } catch(Exception ex) {
    printException(ex, "job"); 
  }
}

void jobGetRuntimeConflicts_actionPerformed(ActionEvent e)
{
  if (m_job == null) {
    userLogit("You need to create a job first");
    return;
  }
  Vector v = null;
    // Conflicts are requested with the trigger flag off.
    boolean useTrigger = false;
  try {
    v = m_mainprog.job().getConflicts(m_job, useTrigger);
    // The whole returned Vector is printed via its toString in place of an rc.
    userLogit("Got conflicts (rc="+v+") for job = "+m_job.getId());
  } catch(Exception ex) {
    printException(ex, "job"); 
  }
}

  void jobRecreateChannel_actionPerformed(ActionEvent e) {
    if (m_computer == null || m_networkSegment == null || m_account == null) {
      userLogit("You need to create a server that is a groupLeader first, a networkSegment and an account first");
      return;
    }
    int rc = 0;
    m_recreateChannel = new RecreateChannel();
    m_recreateChannel.setGroupLeaderIpAddress(m_computer.getIpAddress());
    m_recreateChannel.setNetworkSegmentName(m_networkSegment.getName());
    m_recreateChannel.setCreatedById(m_account.getId());
    try {
      rc = m_mainprog.job().recreateChannel(m_recreateChannel);
      userLogit("Scheduled RecreateChannel (rc=" + rc + ") recreateChannel = " +
                m_recreateChannel);
      // The id is set after logging, so the logged object still shows its id from before the call.
      m_recreateChannel.setId(rc);
    }
    catch (Exception ex) {printException(ex, "job");}
  }

  void jobRecreateChannelGet_actionPerformed(ActionEvent e) {
    try {
      // Without manual entry this needs an earlier RecreateChannel. If m_recreateChannel is null,
      // the NullPointerException goes to printException, not to a user message.
      int nId = shouldGetManually() ?  manuallyGetInt() : m_recreateChannel.getId();
      // The cached object is replaced by what the service returns. If that is null, nothing is
      // logged and a later automatic Get has no id to use.
      m_recreateChannel = m_mainprog.job().recreateChannelGet(nId);
      if (m_recreateChannel != null) userLogit(m_recreateChannel);
    }
    catch (Exception ex) {printException(ex, "job");}
  }

  /**
   * Only m_job is checked, but m_hostedSite and m_policy are also dereferenced below. If either is
   * null, the NullPointerException is thrown before the try block and printException never sees
   * it.
   */
  void jobGetScheduleConflicts_actionPerformed(ActionEvent e) {
    if (m_job == null) {
      userLogit("You need to create a job first");
      return;
    }
    Job job = new Job();
    job.setName("Job" + m_nNextId);
    job.setDescription("A job to check");
    job.setHostedSiteId(m_hostedSite.getId());
    job.setFrequencyId(IConstantsExternal.FREQ_WEEKLY);
    job.setFrequencyMask(18);
    job.setFrequencyInterval(0);
    job.setFrequencyIntervalEvery(0);
    job.setJobTypeId(IConstantsExternal.CCMEVENT_PUBLISH);
    job.setPolicyId(m_policy.getId());
    job.setPriorityId(IConstantsCommon.PRIO_NORMAL);
    job.setDataId(0);
    job.setStatusId(IConstantsExternal.STAT_IDLE);
    // The probe job copies the next start of the current job, so the service checks the same time
    // slot as the job already created.
    job.setNextStart(m_job.getNextStart());
    job.setEstimatedAssignmentLength(900);
    job.setStartDate(new java.util.Date());
    // Date(String) is deprecated and parses the text with the platform's legacy date format, month
    // first, in the local time zone.
    job.setEndDate(new java.util.Date("01/01/2003"));
    job.setEarliestTime(new java.util.Date());
    job.setLatestTime(new java.util.Date());
    job.setDestContentGroups(m_contentGroups);
    job.setDestServers(m_computers);
    // This flag is passed straight through to getConflicts. Only the vector it returns is logged.
    boolean bCheck = true;
    try {
      Vector conflicts = m_mainprog.job().getConflicts(job, bCheck);
      userLogit("Got conflicts (rc=" + conflicts + ") for job");
    }
    catch (Exception ex) {printException(ex, "job");}
  }

  void jobCreateShadow_actionPerformed(ActionEvent e) {
    if (m_job == null) {
      userLogit("You need to create a job first");
      return;
    }
    try {
      // m_shadow is never assigned in this class, so it is passed here as it stands, which may be
      // null.
      int rc = m_mainprog.job().shadowCreate(m_job.getId(), m_shadow);
      userLogit("Created a shadow (rc=" + rc + ") for job = " + m_job.getId());
    }
    catch (Exception ex) {printException(ex, "job");}
  }

  void jobSnapshotCreate_actionPerformed(ActionEvent e) {
    if (m_job == null || m_hostedSite == null || m_assignment == null) {
      userLogit("You need to create a job, hostedSite, and assignment first");
      return;
    }
    int rc = 0;
    m_snapshot = new Snapshot();
    m_snapshot.setHostedSiteId(m_hostedSite.getId());
    m_snapshot.setJobId(m_job.getId());
    m_snapshot.setAssignmentId(m_assignment.getId());
    // The path is built from File.separator with a fixed "E:" drive. The counter makes each call's
    // name differ, for example snapshot0.txt and then snapshot1.txt.
    m_snapshot.setPathname("E:" + File.separator + "ContentMover" + File.separator +
                           "snapshot" + m_nNextId + ".txt");
    try {
      rc = m_mainprog.job().snapshotCreate(m_snapshot);
      userLogit("Created a snapshot (rc=" + rc + ") for job = " + m_job.getId());
      // The service's return value becomes the local id, so the snapshot is added to m_snapshots
      // only when the create call did not throw.
      m_snapshot.setId(rc);
      userLogit("Created new snapshot " + m_snapshot);
      m_snapshots.add(m_snapshot);
    }
    catch (Exception ex) {printException(ex, "job");}
    m_nNextId++;
  }

  void jobSnapshotGetAll_actionPerformed(ActionEvent e) {
    Vector snapshots = null;
    try {
      snapshots = m_mainprog.job().snapshotGetAll();
      // If the service returns null, size() throws inside the try block and the error is reported
      // through printException.
      String output = "Got " + snapshots.size() + " snapshots\n";
      for (int i = 0; i < snapshots.size(); i++) {
        output += "   " + ((Snapshot)snapshots.elementAt(i)).getId() + " " +
            ((Snapshot)snapshots.elementAt(i)).getHostedSiteId() + " " +
            ((Snapshot)snapshots.elementAt(i)).getPathname() + " " +
            ((Snapshot)snapshots.elementAt(i)).getAssignmentId() + "\n";
      }
      userLogit(output);
    }
    catch (Exception ex) {printException(ex, "job");}
  }

  void jobSnapshotGetAllForContentGroup_actionPerformed(ActionEvent e) {
    Vector snapshots = null;
    try {
      // The content group id is always 0 here. Only the job id changes, either typed in or taken
      // from m_job.
      int nContentGroup = 0;
      int nJob = shouldGetManually() ? manuallyGetInt() : m_job.getId();
      snapshots = m_mainprog.job().snapshotGetAllForContentGroup(nContentGroup, nJob);
      String output = "Got " + snapshots.size() + " snapshots\n";
      for (int i = 0; i < snapshots.size(); i++) {
        output += "   " + ((Snapshot)snapshots.elementAt(i)).getId() + " " +
            ((Snapshot)snapshots.elementAt(i)).getHostedSiteId() + " " +
            ((Snapshot)snapshots.elementAt(i)).getPathname() + " " +
            ((Snapshot)snapshots.elementAt(i)).getAssignmentId() + "\n";
      }
      userLogit(output);
    }
    catch (Exception ex) {printException(ex, "job");}
  }

  void jobSnapshotGetAllForJob_actionPerformed(ActionEvent e) {
    Vector snapshots = null;
    try {
      // The hosted site id is always 0. The job comes from manual input or from m_job, which must
      // be set when input is automatic.
      int nHostedSite = 0;
      int nJob = shouldGetManually() ? manuallyGetInt() : m_job.getId();
      snapshots = m_mainprog.job().snapshotGetAllForJob(nHostedSite, nJob);
      String output = "Got " + snapshots.size() + " snapshots for job " + nJob +
                      "\n";
      for (int i = 0; i < snapshots.size(); i++) {
        output += "   " + ((Snapshot)snapshots.elementAt(i)).getId() + " " +
            ((Snapshot)snapshots.elementAt(i)).getHostedSiteId() + " " +
            ((Snapshot)snapshots.elementAt(i)).getPathname() + " " +
            ((Snapshot)snapshots.elementAt(i)).getAssignmentId() + "\n";
      }
      userLogit(output);
    }
    catch (Exception ex) {printException(ex, "job");}
  }

  void jobSnapshotGetAllForServer_actionPerformed(ActionEvent e) {
    Vector snapshots = null;
    try {
      int nHostedSite = 0;
      // -1 marks "use the current server". A manually typed -1 also falls back to m_computer.
      int nServer = shouldGetManually() ? manuallyGetInt() : -1;
      if (nServer == -1) {
        if (m_computer == null) {
          userLogit("You need to create/load a server first");
          return;
        }
        nServer = m_computer.getId();
      }
      snapshots = m_mainprog.job().snapshotGetAllForServer(nHostedSite, nServer);
      String output = "Got " + snapshots.size() + " snapshots for server " +
                      nServer + "\n";
      for (int i = 0; i < snapshots.size(); i++) {
        // This result is nested: each element is itself a Vector of Snapshot objects, unlike the
        // flat lists the other snapshot queries return.
        Vector stuff = (Vector)snapshots.elementAt(i);
        for (int i2 = 0; i2 < stuff.size(); i2++) {
          Snapshot snapshot = (Snapshot)stuff.elementAt(i2);
          output += "   " + snapshot.getId() + " " +
                    snapshot.getHostedSiteId() + " " +
                    snapshot.getPathname() + " " +
                    snapshot.getAssignmentId() + "\n";
        }
      }
      userLogit(output);
    }
    catch (Exception ex) {printException(ex, "job");}
  }

  void jobSnapshotGetForAssignment_actionPerformed(ActionEvent e) {
    try {
      int nAssignment = shouldGetManually() ? manuallyGetInt() : m_assignment.getId();
      // A null result makes the log line throw, and the error is then reported as a job exception.
      Snapshot snapshot = m_mainprog.job().snapshotGetForAssignment(nAssignment);
      userLogit(snapshot.getId() + " " +
                snapshot.getHostedSiteId() + " " +
                snapshot.getPathname() + " " +
                snapshot.getAssignmentId() + "\n");
    }
    catch (Exception ex) {printException(ex, "job");}
  }

  void jobSnapshotDelete_actionPerformed(ActionEvent e) {
    if (m_job == null) {
      userLogit("You need to create a job first");
      return;
    }
    try {
      // Passes the current time together with the job id. Which snapshots get deleted relative to
      // that time is decided by the service.
      int rc = m_mainprog.job().snapshotDelete(m_job.getId(), new java.util.Date());
      userLogit("Deleted (rc=" + rc + ") snapshots for job " + m_job.getId());
    }
    catch (Exception ex) {printException(ex, "job");}
  }

  void jobSnapshotDeleteByAssignmentId_actionPerformed(ActionEvent e) {
    try {
      int nAssignment = shouldGetManually() ? manuallyGetInt() : m_assignment.getId();
      int rc = m_mainprog.job().snapshotDelete(nAssignment);
      userLogit("Deleted (rc=" + rc + ") snapshots for assignment " + nAssignment);
    }
    catch (Exception ex) {printException(ex, "job");}
  }

  void jobSnapshotUpdatePathname_actionPerformed(ActionEvent e) {
    try {
      // With manual input on, the user is asked twice: first for the snapshot id, then for the
      // assignment id.
      int nSnapshot = shouldGetManually() ? manuallyGetInt() : m_snapshot.getId();
      int nAssignment = shouldGetManually() ? manuallyGetInt() : m_assignment.getId();
      int rc = m_mainprog.job().snapshotUpdatePathname(nSnapshot, nAssignment,
                                                       "new pathname");
      userLogit("Updated (rc=" + rc + ") pathname for snapshot/assignment " +
                nSnapshot + "/" + nAssignment);
    }
    catch (Exception ex) {printException(ex, "job");}
  }

  void jobSynchJobCreate_actionPerformed(ActionEvent e) {
    if (m_computer == null || m_contentGroup == null ||
        m_assignment == null || m_networkSegment == null) {
      userLogit("You need to create a server, contentGroup, assignment and networkSegment first");
      return;
    }
    int rc = 0;
    m_synchJob = new SynchJob();
    m_synchJob.setDestBesIpAddress(m_computer.getIpAddress());
    m_synchJob.setContentGroupName(m_contentGroup.getName());
    m_synchJob.setLastAssignmentId(m_assignment.getId());
    // The creator id is fixed at 6, unlike jobRecreateChannel and jobCreate, which take it from
    // m_account.
    m_synchJob.setCreatedById(6);
    try {
      rc = m_mainprog.job().synchronizeCreate(m_synchJob);
      m_synchJob.setId(rc);
      userLogit("Created new synchJob " + m_synchJob);
    }
    catch (Exception ex) {printException(ex, "job");}
    m_nNextId++;
  }

  void jobSynchJobGet_actionPerformed(ActionEvent e) {
    try {
      int nId = shouldGetManually() ? manuallyGetInt() : m_synchJob.getId();
      // As in the other Get handlers, the fetched object replaces the cached one, and the id is
      // taken from it on the next automatic call.
      m_synchJob = m_mainprog.job().synchJobGet(nId);
      if (m_synchJob != null) userLogit(m_synchJob);
    }
    catch (Exception ex) {printException(ex, "job");}
  }

  /**
   * No preconditions are checked; every field is a literal, including server id 101, so success
   * depends on that server existing.
   */
  void jobNodeConfigJobCreate_actionPerformed(ActionEvent e) {
    int rc = 0;
    m_nodeConfigJob = new NodeConfigJob();
    m_nodeConfigJob.setJobTypeId(122);
    m_nodeConfigJob.setConfigTasks(1);
    m_nodeConfigJob.setServerId(101);
    m_nodeConfigJob.setKernelFilename("KernelFilename");
    m_nodeConfigJob.setKernelSoftware("KernelSoftware");
    m_nodeConfigJob.setSoftwareFilename("SoftwareFilename");
    m_nodeConfigJob.setJarFilename("JarFilename");
    m_nodeConfigJob.setCreatedById(6);
    try {
      rc = m_mainprog.job().nodeConfigCreate(m_nodeConfigJob);
      m_nodeConfigJob.setId(rc);
      userLogit("Created new nodeConfigJob " + m_nodeConfigJob);
    }
    catch (Exception ex) {printException(ex, "job");}
    m_nNextId++;
  }

  void jobNodeConfigJobGet_actionPerformed(ActionEvent e) {
    try {
      int nId = shouldGetManually() ? manuallyGetInt() : m_nodeConfigJob.getId();
      m_nodeConfigJob = m_mainprog.job().nodeConfigJobGet(nId);
      if (m_nodeConfigJob != null) userLogit(m_nodeConfigJob);
    }
    catch (Exception ex) {printException(ex, "job");}
  }

  void jobIsPhysicalQuorumMet_actionPerformed(ActionEvent e) {
    if (m_job == null) {
      userLogit("You need to create a job first");
      return;
    }
    try {
      // The second argument chooses the quorum kind: this handler passes 1 and the online variant
      // passes 2.
      boolean rc = m_mainprog.job().isQuorumMet(m_job.getId(), 1);
      userLogit("Is Physical Quorum Met (rc=" + rc + ") for job = " + m_job.getId());
    }
    catch (Exception ex) {printException(ex, "job");}
  }

  void jobIsOnlineQuorumMet_actionPerformed(ActionEvent e) {
    if (m_job == null) {
      userLogit("You need to create a job first");
      return;
    }
    try {
      boolean rc = m_mainprog.job().isQuorumMet(m_job.getId(), 2);
      userLogit("Is Online Quorum Met (rc=" + rc + ") for job = " + m_job.getId());
    }
    catch (Exception ex) {printException(ex, "job");}
  }

  /**
   * A policy, an account and a hosted site are needed. Content groups are optional; an empty
   * m_contentGroups is sent as it is.
   */
  void jobCreate_actionPerformed(ActionEvent e) {
    if (m_policy == null) {
      userLogit("You need to create a policy first");
      return;
    }
    if (m_account == null) {
      userLogit("You need to create an account first");
      return;
    }
    if (m_hostedSite == null) {
      userLogit("You need to create a hosted site first");
      return;
    }
    int rc = 0;
    m_job = new Job();
    // The name uses the counter before it is incremented, so successive jobs are named Job0, Job1,
    // and so on.
    m_job.setName("Job" + m_nNextId);
    m_job.setDescription("A simple test job");
    m_job.setHostedSiteId(m_hostedSite.getId());
    m_job.setFrequencyId(IConstantsExternal.FREQ_MANUAL);
    m_job.setFrequencyMask(18);
    m_job.setFrequencyInterval(0);
    m_job.setFrequencyIntervalEvery(0);
    m_job.setJobTypeId(IConstantsExternal.CCMEVENT_PUBLISH);
    m_job.setPolicyId(m_policy.getId());
    m_job.setPriorityId(IConstantsCommon.PRIO_NORMAL);
    m_job.setDataId(0);
    m_job.setStatusId(IConstantsExternal.STAT_IDLE);
    m_job.setNextStart(new java.util.Date());
    m_job.setEstimatedAssignmentLength(900);
    m_job.setStartDate(new java.util.Date());
    m_job.setEndDate(new java.util.Date("01/01/2003"));
    m_job.setEarliestTime(new java.util.Date());
    m_job.setLatestTime(new java.util.Date());
    m_job.setSendOnlyDeltas(true);
    m_job.setSendOnlyChanged(true);
    m_job.setSingleSource("c:" + File.separator + "inetpub" + File.separator +
        "wwwroot" + File.separator + "netapp");
    m_job.setCreatedById(m_account.getId());
    m_job.setDoRecursiveSearch(true);
    m_job.setExclusions("*.html~");
    // The two inclusion paths are joined into one string separated by "; ".
    m_job.setInclusions("c:" + File.separator + "inetpub" + File.separator +
        "wwwroot" + File.separator + "wmt" + File.separator + "html" + "; " +
        "c:" + File.separator + "inetpub" + File.separator +
        "wwwroot" + File.separator + "wmt" + File.separator+ "source");

    m_job.setWorkspace("k:");
    m_job.setDestContentGroups(m_contentGroups);
    try {
      rc = m_mainprog.job().create(m_job);
      // The returned value is kept as the job id, which later handlers (shadow, snapshot, quorum,
      // conflicts) use.
      m_job.setId(rc);
      userLogit("Created new job (rc=" + rc + ") " + m_job);
      m_jobs.add(m_job);
    }
    catch (Exception ex) {printException(ex, "job");}
    m_nNextId++;
  }

  void jobGet_actionPerformed(ActionEvent e) {
    try {
      int nId = shouldGetManually() ? manuallyGetInt() : m_job.getId();
      m_job = m_mainprog.job().get(nId);
      if (m_job != null) userLogit("Got job " + m_job);
    }
    catch (Exception ex) {printException(ex, "job");}
  }

  void jobGetAll_actionPerformed(ActionEvent e) {
    Vector jobs = null;
    try {
      jobs = m_mainprog.job().getAll();
      String output = "Got " + jobs.size() + " jobs\n";
      for (int i = 0; i < jobs.size(); i++) {
        output += "   " + ((Job)jobs.elementAt(i)).getId() + " " +
            ((Job)jobs.elementAt(i)).getName() + " " +
            ((Job)jobs.elementAt(i)).getStatusId() + "\n";
      }
      userLogit(output);
    }
    catch (Exception ex) {printException(ex, "job");}
  }

  void jobGetAllForContentGroup_actionPerformed(ActionEvent e) {
    Vector jobs = null;
    try {
      // Automatic input needs m_contentGroup to be set. If it is null, the NullPointerException is
      // reported through printException.
      int nSource = shouldGetManually() ? manuallyGetInt() : m_contentGroup.getId();
      jobs = m_mainprog.job().getAllForContentGroup(nSource);
      String output = "Got " + jobs.size() + " jobs for contentGroup " + nSource + "\n";
      for (int i = 0; i < jobs.size(); i++) {
        output += "   " + ((Job)jobs.elementAt(i)).getId() + " " +
            ((Job)jobs.elementAt(i)).getName() + " " +
            ((Job)jobs.elementAt(i)).getStatusId() + "\n";
      }
      userLogit(output);
    }
    catch (Exception ex) {printException(ex, "job");}
  }

    void jobGetAllForHostedSite_actionPerformed(ActionEvent e) {
    	Vector all = null;
    	
    	try {
        	int hostedSiteId = (shouldGetManually() ? manuallyGetInt() : m_hostedSite.getId());
	    	all = m_mainprog.job().getAllForHostedSite(hostedSiteId);
	    	String str = "Got " + all.size() + " jobs for hostedSite " + hostedSiteId + "\n";
			// Each row lists the job id, name and status. An empty result prints only the header
			// line.
			for (int i = 0; i < all.size(); i++) {
				str += "   " + ((Job)all.elementAt(i)).getId() + " " + ((Job)all.elementAt(i)).getName() + " " + ((Job)all.elementAt(i)).getStatusId() + "\n";
			}
			userLogit(str);
    	} catch (Exception ex) {
    		printException(ex, "job");
    	}
    }

    void jobGetAllForGui_actionPerformed(ActionEvent e) {
    	Vector all = null;
    	
    	try {
	    	all = m_mainprog.job().getAllForGui(0);
	    	String str = "Got " + all.size() + " jobs\n";
			for (int i = 0; i < all.size(); i++) {
				// Every job must have an account and a policy attached. A null one throws and the
				// whole listing is lost.
				str += "   " + ((Job)all.elementAt(i)).getId() + " " + ((Job)all.elementAt(i)).getName() + " " + ((Job)all.elementAt(i)).getStatusId() + " " + ((Job)all.elementAt(i)).getLastAssignmentStarted() + " " + ((Job)all.elementAt(i)).getLastAssignmentFinished() + " " + ((Job)all.elementAt(i)).getAccount().getUsername() + " " + ((Job)all.elementAt(i)).getPolicy().getQuorum() + " " + "\n";
			}
			userLogit(str);
    	} catch (Exception ex) {
    		printException(ex, "job");
    	}
    }

    void jobGetAllUser_actionPerformed(ActionEvent e) {
    	Vector all = null;
    	
    	try {
			int userId = (shouldGetManually() ? manuallyGetInt() : m_account.getId());
	    	all = m_mainprog.job().getAllForUser(userId);
	    	String str = "Got " + all.size() + " jobs\n";
			for (int i = 0; i < all.size(); i++) {
				str += "   " + ((Job)all.elementAt(i)).getId() + " " + ((Job)all.elementAt(i)).getCreatedById() + " " + ((Job)all.elementAt(i)).getName() + " " + ((Job)all.elementAt(i)).getStatusId() + "\n";
			}
			userLogit(str);
    	} catch (Exception ex) {
    		printException(ex, "job");
    	}
    }

    void jobGetAllType_actionPerformed(ActionEvent e) {
    	Vector all = null;
    	
    	try {
			// When not entered by hand, the type defaults to 100.
			int jobTypeId = (shouldGetManually() ? manuallyGetInt() : IConstantsExternal.CCMEVENT_PUBLISH);
	    	all = m_mainprog.job().getAllOfType(jobTypeId);
	    	String str = "Got " + all.size() + " jobs\n";
			for (int i = 0; i < all.size(); i++) {
				str += "   " + ((Job)all.elementAt(i)).getId() + " " + ((Job)all.elementAt(i)).getCreatedById() + " " + ((Job)all.elementAt(i)).getJobTypeId() + " " + ((Job)all.elementAt(i)).getName() + " " + ((Job)all.elementAt(i)).getStatusId() + "\n";
			}
			userLogit(str);
    	} catch (Exception ex) {
    		printException(ex, "job");
    	}
    }

    void jobGetAllStatus_actionPerformed(ActionEvent e) {
    	Vector all = null;
    	
    	try {
			// When not entered by hand, the status defaults to 292, the same status the create
			// handlers set.
			int statusId = (shouldGetManually() ? manuallyGetInt() : IConstantsExternal.STAT_IDLE);
	    	all = m_mainprog.job().getAllOfStatus(statusId);
	    	String str = "Got " + all.size() + " jobs\n";
			for (int i = 0; i < all.size(); i++) {
				str += "   " + ((Job)all.elementAt(i)).getId() + " " + ((Job)all.elementAt(i)).getCreatedById() + " " + ((Job)all.elementAt(i)).getJobTypeId() + " " + ((Job)all.elementAt(i)).getName() + " " + ((Job)all.elementAt(i)).getStatusId() + "\n";
			}
			userLogit(str);
    	} catch (Exception ex) {
    		printException(ex, "job");
    	}
    }

    void jobGetHistory_actionPerformed(ActionEvent e) {
    	Vector assignments = null;
    	
    	try {
			// -1 means "use the loaded job". If the user types -1 by hand, the loaded job is also
			// used instead of the entered value.
			int jobId = (shouldGetManually() ? manuallyGetInt("job id") : -1);
			// Both prompts appear only in manual mode. Otherwise the history holds at most 100
			// entries.
			int nMaxResults = (shouldGetManually() ? manuallyGetInt("number of assignments to get") : 100);
			if (jobId == -1) {
				if (m_job == null) {
					userLogit("You need to create/load a job first");
					return;
				}
				jobId = m_job.getId();
			}
	    	assignments = m_mainprog.job().historyGet(jobId, nMaxResults);
	    	String str = "Got " + assignments.size() + " assignments as history for job " + jobId + "\n";
			for (int i = 0; i < assignments.size(); i++) {
				CdAssignment assignment = (Assignment)assignments.elementAt(i);
				Date started = assignment.getActStartTime();
				Date finished = assignment.getActFinishTime();
				long duration = -1;
				if ((started != null) && (finished != null)) {
					// Both dates must be present; otherwise duration stays -1 in the output.
					// Example: a start at 10:00:00 and a finish at 10:01:30 differ by 90000 ms,
					// which gives 90 seconds. The integer division drops any leftover
					// milliseconds.
					duration = (finished.getTime() - started.getTime()) / 1000; // duration in seconds
				}
				str += "   " + assignment.getId() + " " + assignment.getAssignmentTypeId() + " " + assignment.getStatusId() + " " + started + " " + finished + " " + duration + "\n";
			}
			userLogit(str);
    	} catch (Exception ex) {
    		printException(ex, "job");
    	}
    }

    void jobGetLatestAssignmentId_actionPerformed(ActionEvent e) {
    	try {
			int jobId = (shouldGetManually() ? manuallyGetInt() : -1);
			if (jobId == -1) {
				if (m_job == null) {
					userLogit("You need to create/load a job first");
					return;
				}
				jobId = m_job.getId();
			}
	    	// The two fixed ids are sent exactly as written. The log line below describes the
	    	// result as the latest running publish assignment.
	    	int assignmentId = m_mainprog.job().getLatestAssignmentId(jobId, IConstantsExternal.STAT_RUNNING, IConstantsExternal.CCMEVENT_PUBLISH);
			userLogit("Got latest running publish assignment id for job " + jobId + " assignment = " + assignmentId + "\n");
    	} catch (Exception ex) {
    		printException(ex, "job");
    	}
    }

    void jobModify_actionPerformed(ActionEvent e) {
    	try {
			// m_job and m_account must already be loaded. A null in either one becomes a
			// NullPointerException and is reported by printException.
			m_job.setName("A Modified Job Name" + m_nNextId);
			m_job.setDescription("A Modified Job Description" + m_nNextId);
			m_job.setLastModifiedById(m_account.getId());
			// The path is built from File.separator, so the separator depends on the local
			// platform, not on the target server.
			m_job.setNewWorkspace("E:" + File.separator + "ContentMoverNew");
	    	int rc = m_mainprog.job().modify(m_job);
			userLogit("Modified (rc=" + rc + ") job = " + m_job);
    	} catch (Exception ex) {
    		printException(ex, "job");
    	}
    	// The counter goes up even when modify throws, so each attempt uses a new suffix.
    	m_nNextId++;
    }

    void jobDelete_actionPerformed(ActionEvent e) {
    	try {
	    	int rc = m_mainprog.job().delete(m_job.getId());
			userLogit("Deleted (rc=" + rc + ") job = " + m_job.getId());
    	} catch (Exception ex) {
    		printException(ex, "job");
    	}
    }

    void jobDeletePerm_actionPerformed(ActionEvent e) {
    	try {
	    	int rc = m_mainprog.job().deletePerm(m_job.getId());
			userLogit("DeletedPerm (rc=" + rc + ") job = " + m_job.getId());
			// Clear the field only after deletePerm has returned. If it throws, the job stays
			// loaded so the call can be retried.
			m_job = null;
    	} catch (Exception ex) {
    		printException(ex, "job");
    	}
    }

    void jobGetContentGroups_actionPerformed(ActionEvent e) {
    	Vector all = null;
    	
    	try {
	    	all = m_mainprog.job().destGetContentGroupsAll(m_job.getId());
	    	String str = "Got " + all.size() + " contentGroups for job " + m_job.getId() + "\n";
			for (int i = 0; i < all.size(); i++) {
				str += "   " + ((ContentGroup)all.elementAt(i)).getId() + " " + ((ContentGroup)all.elementAt(i)).getName() + "\n";
			}
			userLogit(str);
    	} catch (Exception ex) {
    		printException(ex, "job");
    	}
    }

    void jobGetBackendServers_actionPerformed(ActionEvent e) {
    	Vector all = null;
    	
    	try {
	    	all = m_mainprog.job().destGetServersAll(m_job.getId());
	    	String str = "Got " + all.size() + " backendServers for " + m_job.getId() + "\n";
			for (int i = 0; i < all.size(); i++) {
				str += "   " + ((Server)all.elementAt(i)).getId() + " " + ((Server)all.elementAt(i)).getHostname() + "\n";
			}
			userLogit(str);
    	} catch (Exception ex) {
    		printException(ex, "job");
    	}
    }

    void jobSetStatus_actionPerformed(ActionEvent e) {
		if (m_account == null) {
			userLogit("You need to create a account first");
		} else {
	    	try {
				// -1 again means "the loaded job". The status falls back to 291 unless it is
				// entered by hand.
				int jobId = (shouldGetManually() ? manuallyGetInt("job id") : -1);
				int statusId = (shouldGetManually() ? manuallyGetInt("status id") : IConstantsExternal.STAT_COMPLETED);
				if (jobId == -1) {
					if (m_job == null) {
						userLogit("You need to create/load a job first");
						return;
					}
					jobId = m_job.getId();
				}
		    	// The loaded account is passed as the one making the change. That is why the
		    	// account check above is required.
		    	int rc = m_mainprog.job().statusSet(jobId, statusId, m_account.getId());
				userLogit("Set status (rc=" + rc + ") job = " + jobId + " statusId = " + statusId);
	    	} catch (Exception ex) {
	    		printException(ex, "job");
	    	}
		}
    }
    
    void jobComplete_actionPerformed(ActionEvent e) {
		if (m_account == null) {
			userLogit("You need to create a account first");
		} else {
	    	try {
		    	// Passes the fixed status 291, the same default that jobSetStatus uses. m_job must
		    	// be loaded. The account check does not cover it.
		    	int rc = m_mainprog.job().complete(m_job.getId(), IConstantsExternal.STAT_COMPLETED, m_account.getId());
				userLogit("Completed job (rc=" + rc + ") job = " + m_job);
	    	} catch (Exception ex) {
	    		printException(ex, "job");
	    	}
		}
    }

    void jobSuspend_actionPerformed(ActionEvent e) {
		if (m_account == null) {
			userLogit("You need to create a account first");
		} else {
	    	try {
		    	// Like complete and resume, this reads m_job without checking it. Only m_account
		    	// is guarded.
		    	int rc = m_mainprog.job().suspend(m_job.getId(), m_account.getId());
				userLogit("Suspended job (rc=" + rc + ") job = " + m_job);
	    	} catch (Exception ex) {
	    		printException(ex, "job");
	    	}
		}
    }

    void jobResume_actionPerformed(ActionEvent e) {
		if (m_account == null) {
			userLogit("You need to create a account first");
		} else {
	    	try {
		    	int rc = m_mainprog.job().resume(m_job.getId(), m_account.getId());
				userLogit("Resumed job (rc=" + rc + ") job = " + m_job);
	    	} catch (Exception ex) {
	    		printException(ex, "job");
	    	}
		}
    }

    void jobIsPolicyUsedInJobs_actionPerformed(ActionEvent e) {
    	try {
	    	int policyId = (shouldGetManually() ? manuallyGetInt() : m_policy.getId());
	    	boolean isUsed = m_mainprog.job().isPolicyUsedInJobs(policyId);
			userLogit("Is Policy " + policyId + " used in jobs: " + isUsed);
    	} catch (Exception ex) {
    		printException(ex, "job");
    	}
    }

    void jobIsHostedSiteUsedInJobs_actionPerformed(ActionEvent e) {
    	try {
	    	int hostedSiteId = (shouldGetManually() ? manuallyGetInt() : m_hostedSite.getId());
	    	boolean isUsed = m_mainprog.job().isHostedSiteUsedInJobs(hostedSiteId);
			userLogit("Is HostedSite " + hostedSiteId + " used in jobs: " + isUsed);
    	} catch (Exception ex) {
    		printException(ex, "job");
    	}
    }

    void jobIsContentGroupUsedInJobs_actionPerformed(ActionEvent e) {
    	try {
	    	int contentGroupId = (shouldGetManually() ? manuallyGetInt() : m_contentGroup.getId());
	    	boolean isUsed = m_mainprog.job().isContentGroupUsedInJobs(contentGroupId);
			userLogit("Is ContentGroup " + contentGroupId + " used in jobs: " + isUsed);
    	} catch (Exception ex) {
    		printException(ex, "job");
    	}
    }

    /**
     * Load loop: creates the same assignment object 100 times, one call per second. Job id 10001
     * is fixed and does not come from m_job. The event thread blocks for about 100 seconds, so the
     * window stops responding until the loop ends.
     */
    void assignmentCreate_actionPerformed_test(ActionEvent e) {
		m_assignment = new Assignment();
		m_assignment.setJobId(10001);
		m_assignment.setDescription("Assignment" + m_nNextId);
		m_assignment.setAssignmentTypeId(IConstantsExternal.CCMEVENT_PUBLISH);
		m_assignment.setSchedStartTime(new Date());
		m_assignment.setEstFinishTime(new Date());
		m_assignment.setStatusId(IConstantsExternal.STAT_IDLE);
		m_assignment.setStatusCode(0);
		m_assignment.setStatusSubcode(0);
		m_assignment.setPathname("c:" + File.separator + "whatever");
		// m_account must be set. A null throws here, outside any try, and ends the handler before
		// the loop starts.
		m_assignment.setCreatedById(m_account.getId());

		for (int i=0; i < 100; i++) {
	    	try {
		    	m_mainprog.assignment().create(m_assignment);
	    	} catch (Exception ex) {
	    		printException(ex, "job");
	    	}
            try {
                Thread.sleep(1000);
            } catch (Exception ex) {;}
		}
		m_nNextId++;
    }

    void assignmentCreate_actionPerformed(ActionEvent e) {
		if (m_job == null) {
			userLogit("You need to create a job first");
		} else {
    		m_assignment = new Assignment();
    		m_assignment.setJobId(m_job.getId());
    		m_assignment.setDescription("Assignment" + m_nNextId);
    		m_assignment.setAssignmentTypeId(IConstantsExternal.CCMEVENT_PUBLISH);
    		m_assignment.setSchedStartTime(new Date());
    		m_assignment.setEstFinishTime(new Date());
    		m_assignment.setStatusId(IConstantsExternal.STAT_IDLE);
    		m_assignment.setStatusCode(0);
    		m_assignment.setStatusSubcode(0);
    		m_assignment.setPathname("c:" + File.separator + "whatever");
    		// Only m_job is checked. If m_account is null, this throws out of the handler before
    		// create is called and before m_nNextId advances.
    		m_assignment.setCreatedById(m_account.getId());

	    	try {
		    	int rc = m_mainprog.assignment().create(m_assignment);
				// The value that create returns is stored as the assignment id, so later Get and
				// Modify calls use it.
				m_assignment.setId(rc);
				userLogit("Created new assignment (rc=" + rc + ") " + m_assignment);
	    	} catch (Exception ex) {
	    		printException(ex, "job");
	    	}
			m_nNextId++;
		}
    }

    void assignmentGet_actionPerformed(ActionEvent e) {
    	try {
			int assignmentId = (shouldGetManually() ? manuallyGetInt() : m_assignment.getId());
			// The result replaces the loaded assignment even when it is null. After that, calls
			// that fall back to m_assignment need a new create or load first.
			m_assignment = m_mainprog.assignment().get(assignmentId);
			if (m_assignment != null) {
				userLogit("Got assignment " + m_assignment);
			}
    	} catch (Exception ex) {
    		printException(ex, "assignment");
    	}
    }
        
    void assignmentGetAll_actionPerformed(ActionEvent e) {
    	Vector all = null;
    	
    	try {
	    	all = m_mainprog.assignment().getAll();
	    	String str = "Got " + all.size() + " assignments\n";
			for (int i = 0; i < all.size(); i++) {
				str += "   " + ((Assignment)all.elementAt(i)).getId() + " " + ((Assignment)all.elementAt(i)).getJobId() + " " + ((Assignment)all.elementAt(i)).getSize()+ " " + ((Assignment)all.elementAt(i)).getStatusId() + "\n";
			}
			userLogit(str);
    	} catch (Exception ex) {
    		printException(ex, "assignment");
    	}
    }

    void assignmentGetAllNotCompleted_actionPerformed(ActionEvent e) {
    	Vector all = null;
    	
    	try {
	    	all = m_mainprog.assignment().getAllNotCompleted();
	    	String str = "Got " + all.size() + " assignments that have not completed\n";
			for (int i = 0; i < all.size(); i++) {
				str += "   " + ((Assignment)all.elementAt(i)).getId() + " " + ((Assignment)all.elementAt(i)).getJobId() + " " + ((Assignment)all.elementAt(i)).getStatusId() + "\n";
			}
			userLogit(str);
    	} catch (Exception ex) {
    		printException(ex, "assignment");
    	}
    }

    void assignmentGetAllOfType_actionPerformed(ActionEvent e) {
    	Vector all = null;
    	
    	try {
			// When not entered by hand, the type defaults to 100, the same type the create
			// handlers use.
			int jobTypeId = (shouldGetManually() ? manuallyGetInt("job type id") : IConstantsExternal.CCMEVENT_PUBLISH);
	    	all = m_mainprog.assignment().getAllOfType(jobTypeId);
	    	String str = "Got " + all.size() + " assignments of type " + jobTypeId + "\n";
			for (int i = 0; i < all.size(); i++) {
				str += "   " + ((Assignment)all.elementAt(i)).getId() + " " + ((Assignment)all.elementAt(i)).getAssignmentTypeId() + " " + ((Assignment)all.elementAt(i)).getStatusId() + "\n";
			}
			userLogit(str);
    	} catch (Exception ex) {
    		printException(ex, "assignment");
    	}
    }

    void assignmentGetAllReady_actionPerformed(ActionEvent e) {
    	Vector all = null;
    	
    	try {
	    	all = m_mainprog.assignment().getAllReady();
	    	String str = "Got " + all.size() + " assignments that are ready\n";
			for (int i = 0; i < all.size(); i++) {
				str += "   " + ((Assignment)all.elementAt(i)).getId() + " " + ((Assignment)all.elementAt(i)).getAssignmentTypeId() + " " + ((Assignment)all.elementAt(i)).getStatusId() + "\n";
			}
			userLogit(str);
    	} catch (Exception ex) {
    		printException(ex, "assignment");
    	}
    }

    void assignmentModify_actionPerformed(ActionEvent e) {
    	// m_assignment and m_account must be loaded. A null in either is reported through
    	// printException.
    	try {
			m_assignment.setDescription("A Modified Assignment Description" + m_nNextId);
			m_assignment.setLastModifiedById(m_account.getId());
	    	int rc = m_mainprog.assignment().modify(m_assignment);
			userLogit("Modified (rc=" + rc + ") assignment = " + m_assignment);
    	} catch (Exception ex) {
    		printException(ex, "assignment");
    	}
    	// Like jobModify, the suffix advances whether or not modify succeeded.
    	m_nNextId++;
    }

  //ASSIGNMENT API METHODS

  void assignmentMakeRollbackAvailable_actionPerformed(ActionEvent e)
  {
    int id;
    int status = 0;
    boolean isAvailable;

    try
    {
      // In manual mode the id is typed in; otherwise m_assignment must already be set.
      id = shouldGetManually() ? manuallyGetInt() : m_assignment.getId();
      // In manual mode any value above 0 makes the assignment available; otherwise availability is
      // always set to true.
      isAvailable = shouldGetManually() ? ((manuallyGetInt("0 for unavail, 1 for avail") > 0) ? true : false) : true;

      status = m_mainprog.assignment().setRollbackAvailability(id, isAvailable);
      userLogit("Set rollback availability to " + isAvailable + " (rc=" + status + ") for assignment = " + id);
    }
    catch(Exception ex)
    {
      printException(ex, "assignment");
    }
  }

  void assignmentReschedule_actionPerformed(ActionEvent e)
  {
    int status = 0;
    int assignId;

    try
    {
      assignId = shouldGetManually() ? manuallyGetInt() : m_assignment.getId();
      status = m_mainprog.assignment().reschedule(assignId);
      userLogit("Rescheduled assignment " + assignId + " (rc=" + status + ")");
    }
    catch(Exception ex)
    {
      printException(ex, "assignment");
    }
  }

  void assignmentCancel_actionPerformed(ActionEvent e)
  {
    int status = 0;

    // Only m_account is checked here; a null m_assignment still throws and is reported by
    // printException.
    if(m_account == null)
    {
      userLogit("You need to create an account first");
    }
    else
    {
      try
      {
        status = m_mainprog.assignment().cancel(m_assignment.getId(), m_account.getId());
        userLogit("Canceled (rc=" + status + ") assignment = " + m_assignment);
      }
      catch(Exception ex)
      {
        printException(ex, "assignment");
      }
    }
  }

  void assignmentSetStatus_actionPerformed(ActionEvent e)
  {
    int status = 0;
    // -1 means no id was entered, so the current assignment is used instead.
    int assignId = -1;
    // Status id used when none is entered manually.
    int nStatus = IConstantsExternal.STAT_COMPLETED;

    try
    {
      // The manual-mode check runs twice, so the user is asked for the id and then for the status.
      if(shouldGetManually())
      {
        assignId = manuallyGetInt("assignment id");
      }
      
      if(shouldGetManually())
      {
        nStatus = manuallyGetInt("status id");
      }

      // A typed id of -1 counts as no entry and falls back to m_assignment.
      if(assignId == -1)
      {
        //If there is no assignment, then bail out
        if(m_assignment == null)
        {
          userLogit("You need to create/load a assignment first");
          return;
        }
        assignId = m_assignment.getId();
      }

      status = m_mainprog.assignment().statusSet(assignId, nStatus);
      userLogit("Set status (rc=" + status + ") assignment = " + assignId + " statusId = " + nStatus);
    }
    catch(Exception ex)
    {
      printException(ex, "assignment");
    }
  }

  void assignmentMakeUnavailable_actionPerformed(ActionEvent e)
  {
    int status = 0;
    int assignmentId;
    try
    {
      assignmentId = shouldGetManually() ? manuallyGetInt() : m_assignment.getId();
      status = m_mainprog.assignment().makeUnavailable(assignmentId);
      userLogit("Set available (rc=" + status + ") assignment = " + assignmentId);
    }
    catch(Exception ex)
    {
      printException(ex, "assignment");
    }
  }

  void assignmentSetErrorString_actionPerformed(ActionEvent e)
  {
    int status = 0;
    int assignmentId;
    try
    {
      assignmentId = shouldGetManually() ? manuallyGetInt() : m_assignment.getId();
      // m_account is read without a null check, so a missing account ends up in the catch block.
      status = m_mainprog.assignment().setErrorString(assignmentId, "A new error string for assignment " + assignmentId, m_account.getId()); 
      userLogit("Set errorString (rc=" + status + ") assignment = " + assignmentId);
    }
    catch(Exception ex)
    {
      printException(ex, "assignment");
    }
  }

  void assignmentGetSynchInfo_actionPerformed(ActionEvent e)
  {
  }

  void assignmentUpdateProgress_actionPerformed(ActionEvent e)
  {
    int status = 0;
    try
    {
      // The current percentage is sent before it is advanced, so the first call reports 0.
      status = m_mainprog.assignment().progressUpdate(m_assignment.getId(), m_nPercentDone);
      userLogit("Set status (rc=" + status + ") assignment = " + m_assignment);
    }
    catch(Exception ex)
    {
      printException(ex, "assignment");
    }

    //Cycles 0, 5, 10, ... 95, 0, 5, ...
    m_nPercentDone = (m_nPercentDone + 5) % 100;
  }

  void assignmentComplete_actionPerformed(ActionEvent e)
  {
    int status = 0;
    boolean needsRepush;

    try
    {
      // Without manual mode needsRepush is always false; in manual mode only a value above 0 sets
      // it.
      needsRepush = shouldGetManually() ? (manuallyGetInt(">0 for needsRepush") > 0 ? true : false) : false;

      // Apart from the assignment id, needsRepush and the error string, every argument is a fixed
      // sample value; the long argument goes beyond the int range, so it has to be a long literal.
      status = m_mainprog.assignment().complete(m_assignment.getId(), //assignmentId
                                                IConstantsExternal.STAT_COMPLETED,
                                                300,
                                                300,
                                                6,
                                                6000000000L,
                                                5,
                                                3,
                                                needsRepush, //needsRepush
                                                "File, helpme.txt, failed to push");  //error string

      userLogit("Completed (rc=" + status + ") assignment = " + m_assignment);
    }
    catch(Exception ex)
    {
      printException(ex, "assignment");
    }
  }

  void assignmentGetAllForJob_actionPerformed(ActionEvent e)
  {
    Vector assignments = null;
    int j;
    String s;
    int jobId = -1;

    try
    {
      // -1, whether typed or the default, means the job comes from m_job.
      jobId = shouldGetManually() ? manuallyGetInt() : -1;

      if(jobId == -1)
      {
        if(m_job == null)
        {
          userLogit("You need to create/load a job first");
          return;
        }
        jobId = m_job.getId();
      }

      assignments = m_mainprog.assignment().getAllForJob(jobId);

      // The whole report is built first and logged with a single call, so a null result from
      // getAllForJob throws here before anything is logged.
      s = "Got " + assignments.size() + " assignments for job " + jobId + "\n";

      for(j=0; j < assignments.size(); j++)
      {
        s += "   " + ((com.soltevo.contentdirector.Objects.FrontEnd.Assignment)(assignments.elementAt(j))).getId() +
        " type = " + ((com.soltevo.contentdirector.Objects.FrontEnd.Assignment)(assignments.elementAt(j))).getAssignmentTypeId() +
        " job = " + ((com.soltevo.contentdirector.Objects.FrontEnd.Assignment)(assignments.elementAt(j))).getJobId() +
        " status = " + ((com.soltevo.contentdirector.Objects.FrontEnd.Assignment)(assignments.elementAt(j))).getStatusId() + "\n";
      }

      userLogit(s);
    }
    catch(Exception ex)
    {
      printException(ex, "assignment");
    }
  }


  /**
   * Runs the three delivery steps in order against the same assignment; each step catches its own
   * exceptions, so a failure in one does not stop the later steps.
   */
  void snfRunTest_actionPerformed(ActionEvent e)
  {
    //Call snfInitiateContentDelivery, snfGetGLListToSend, snfCompleteContentDelivery
    try
    {
      // Each step decides on manual entry separately, so in manual mode the id is asked for three
      // times.
      snfInitiateContentDelivery_actionPerformed(e);
      snfGetGLListToSend_actionPerformed(e);
      snfCompleteContentDelivery_actionPerformed(e);
    }
    catch(Exception ex)
    {
      printException(ex, "server");
    }
  }

  void snfInitiateContentDelivery_actionPerformed(ActionEvent e)
  {
    int retData;
    int assignId;

    try
    {
      assignId = shouldGetManually() ? manuallyGetInt() : m_assignment.getId();
      retData = m_mainprog.server().initiateContentDelivery(assignId);

      userLogit("Called initiateContentDelivery (rc=" + retData + ")");
    }
    catch(Exception ex)
    {
      printException(ex, "server");
    }
  }

  //Logs the return code and the GL list to send for the assignment
  void snfGetGLListToSend_actionPerformed(ActionEvent e)
  {
    Status retStatus;
    int j;
    String s;
    int assignId;

    try
    {
      assignId = shouldGetManually() ? manuallyGetInt() : m_assignment.getId();
      retStatus = m_mainprog.server().getGLListToSend(assignId);

      // j holds the return code only for the summary line and is then reused as the loop index.
      j = retStatus.getReturnCode();
      // The returned object is cast to a Vector of Snf entries; a null or other type throws and
      // lands in the catch block.
      Vector v = (Vector)retStatus.getObject();

      s = "Called GetGLListToSend, retStatus =  " + j + "\n";
      s += "Got " + v.size() + " gls for assignment " + assignId + "\n";

      for(j=0; j < v.size(); j++)
      {
        s += "  from " +((Snf)(v.elementAt(j))).getSenderIpAddress() +
        ":" + ((Snf)(v.elementAt(j))).getSenderPort() +
        " to " + ((Snf)(v.elementAt(j))).getSenderXferProtocol() +
        ":" + ((Snf)(v.elementAt(j))).getReceiverIpAddress() +
        ":" + ((Snf)(v.elementAt(j))).getReceiverPort() +
        ((Snf)(v.elementAt(j))).getReceiverProtocol() + "\n";
      }

      userLogit(s);
    }
    catch(Exception ex)
    {
      printException(ex, "server");
    }
  }

  void snfCompleteContentDelivery_actionPerformed(ActionEvent e)
  {
    int retData;
    int assignId;

    try
    {
      assignId = shouldGetManually() ? manuallyGetInt() : m_assignment.getId();
      retData = m_mainprog.server().completeContentDelivery(assignId);

      userLogit("Called completeContentDelivery (rc=" + retData + ")");
    }
    catch(Exception ex)
    {
      printException(ex, "server");
    }
  }


  void snfContentReceiveNotify_actionPerformed(ActionEvent e)
  {
    int retData;
    int assignId;

    try
    {
      assignId = shouldGetManually() ? manuallyGetInt() : m_assignment.getId();
      // The address and port are fixed sample values sent along with the assignment id.
      retData = m_mainprog.server().contentReceiveNotify(assignId, "203.0.113.12", 999);

      userLogit("Called contentReceiveNotify (rc=" + retData + ")");
    }
    catch(Exception ex)
    {
      printException(ex, "server");
    }
  }

  void snfPropagateNodeStatus_actionPerformed(ActionEvent e)
  {
    int retData;
    int computerId;

    try
    {
      // Without manual mode the id comes from m_computer, which must already be loaded.
      computerId = shouldGetManually() ? manuallyGetInt() : m_computer.getId();
      retData = m_mainprog.server().propagateNodeStatus(computerId);

      userLogit("Called propagateNodeStatus (rc=" + retData + ")");
    }
    catch(Exception ex)
    {
      printException(ex, "server");
    }
  }




  //Gets the user messages for the app key from the db logger and appends them to the text area
  void GetUserMessages_actionPerformed(ActionEvent e)
  {
    int j, nAppKey;
    UserLogMessage ulm;
    Vector vecRetd;

    try
    {
      // An app key of -1 means there is none, so nothing is fetched or shown.
      if((nAppKey = m_mainprog.getAppKey()) != -1)
      {
        vecRetd = m_mainprog.dbLogger().getMessages(nAppKey);

        for(j=0; j < vecRetd.size(); j++)
        {
          ulm = (UserLogMessage)vecRetd.elementAt(j);
          // Messages are added to the text area in the order the logger returns them.
          jTextArea1.append(ulm.getMessage() + "\n");
        }
      }
    }
    catch(Exception exc)
    {
      printException(exc, "userLogger");
    }
  }

  //Test buildDate, getDateString, getGMTDate, getDatePart and getTimePart
  void TestDateUtils_actionPerformed(ActionEvent e)
  {
    // Sample inputs; the last line rebuilds the date from its parts so it can be compared with the
    // first.
    String strDate = "03/17/00";
    String strTime = "01:15 AM";

    Date dt;
    dt = DateUtils.buildDate(strDate, strTime);
    userLogit("getDateString = " + DateUtils.getDateString(dt));
    userLogit("getGMTDate = " + DateUtils.getGMTDate(dt));
    userLogit("date = " + DateUtils.getDatePart(dt));
    userLogit("time = " + DateUtils.getTimePart(dt));
    userLogit("rebuilt = " + DateUtils.buildDate(DateUtils.getDatePart(dt), DateUtils.getTimePart(dt)));
  }

  //Logging to the database is obsolete; this only reports that
  void LogDbMessage_actionPerformed(ActionEvent e)
  {
    DbLogMessage dlm;
    
    dlm = new DbLogMessage();

    System.out.println("logDb is obsolete");
  }

  //This is the method that is called from the event handler to generate a user
  //message for testing
  void LogUserMessage_actionPerformed(ActionEvent e)
  {
    Random r = new Random();
    String msg = "This is user log message number ";
    // The result is always between 0 and 3, but it is never passed on; userLogit takes only the
    // message.
    int severity = Math.abs(r.nextInt() % 4);

    //Send the sample message to user logging
    userLogit(msg + m_nNextId);
    m_nNextId++;
  }

  /**
   * Replaces every cached Vector with a new empty one; ResetDatabase calls this so local lists
   * don't keep objects that are gone from the database.
   */
  void ClearAllVectors_actionPerformed(ActionEvent e)
  {
    ClearCaches_actionPerformed(e);
    ClearChannels_actionPerformed(e);
    ClearCompressionTypes_actionPerformed(e);
    ClearComputers_actionPerformed(e);
    ClearContacts_actionPerformed(e);
    ClearContentGroups_actionPerformed(e);
    ClearExternalCaches_actionPerformed(e);
    ClearHostedSites_actionPerformed(e);
    ClearJobs_actionPerformed(e);
    ClearLoadBalancers_actionPerformed(e);
    ClearSnapshots_actionPerformed(e);
  }

  void PerformancePut_actionPerformed(ActionEvent e)
  {
    try
    {
      // Looks up the performance API by name in the RMI registry on the local host at the
      // default_rmi_port.
      IPerformance pfinst = (IPerformance)Naming.lookup("rmi://" + BaseUtils.getLocalHostname() + ":" + BaseUtils.getDefaultRmiPort() + "/" + "PerformanceApi");
      int nSubtype = 1;
      int nCompId = 0;

      // The event is put only when performance logging is enabled for this subtype and component
      // id; otherwise nothing is sent.
      if(ComponentMgr.instance().isPerfEnabled(-1, nSubtype, nCompId))
      {
        pfinst.put(PerfEvent.getInstance(nSubtype, nCompId, 99, 1, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, "message1", "message2"));
      }
    }
    catch(Exception ex)
    {
      printException(ex, "performance");
    }
  }

  void PerformancePutThruMgr_actionPerformed(ActionEvent e)
  {
    PerfMgr.add(1, 0, 99, 1);
  }

  void SetLogLevel_actionPerformed(ActionEvent e)
  {
    Random r = new Random();
    //Pick a random log level between 0 and 3
    int level = Math.abs(r.nextInt() % 4);

    userLogit("Setting log level to " + level);
    ((CdLogPoller)m_mainprog.getLogPoller()).setMaxLogLevel(level);
  }

  void GetId_actionPerformed(ActionEvent e)
  {
    m_IdDlg.doModal();
  }

  void ClearChannels_actionPerformed(ActionEvent e)
  {
    m_channels = new Vector();
  }

  void ClearComputers_actionPerformed(ActionEvent e)
  {
    m_computers = new Vector();
  }

  void ClearJobs_actionPerformed(ActionEvent e)
  {
    m_jobs = new Vector();
  }

  void ClearCaches_actionPerformed(ActionEvent e)
  {
    m_caches = new Vector();
  }

  void ClearContacts_actionPerformed(ActionEvent e)
  {
    m_contacts = new Vector();
  }

  void ClearCompressionTypes_actionPerformed(ActionEvent e)
  {
    m_compressionTypes = new Vector();
  }

  void ClearExternalCaches_actionPerformed(ActionEvent e)
  {
    m_externalCaches = new Vector();
  }

  void ClearLoadBalancers_actionPerformed(ActionEvent e)
  {
    m_loadBalancers = new Vector();
  }

  void ClearContentGroups_actionPerformed(ActionEvent e)
  {
    m_contentGroups = new Vector();
  }

  void ClearHostedSites_actionPerformed(ActionEvent e)
  {
    m_hostedSites = new Vector();
  }

  /**
   * Besides clearing the snapshots, this logs how Vector equality works: equals and hashCode
   * depend on element order, so one and three are equal, while two holds the same strings in
   * another order and is not.
   */
  void ClearSnapshots_actionPerformed(ActionEvent e)
  {
    m_snapshots = new Vector();

    Vector one = new Vector();
    one.add("jane");
    one.add("quinn");
    one.add("doe");

    Vector two = new Vector();
    two.add("doe");
    two.add("jane");
    two.add("quinn");

    Vector three = new Vector();
    three.add("jane");
    three.add("quinn");
    three.add("doe");

    userLogit("one = " + one.hashCode() + " two = " + two.hashCode() + " three = " + three.hashCode());

    if(one.equals(two))
    {
      userLogit("one and two are equal");
    }
    else
    {
      userLogit("one and two are not equal");
    }

    if(one.equals(three))
    {
      userLogit("one and three are equal");
    }
    else
    {
      userLogit("one and three are not equal");
    }
  }

  //UTILITY API METHODS
  void ResetDatabase_actionPerformed(ActionEvent e)
  {
    int status = -1;
    try
    {
      status = m_mainprog.utility().resetDatabase();
      userLogit("Reset the database, rc = " + status);
      // The local lists are cleared only after the reset call returns; if it throws they are kept.
      ClearAllVectors_actionPerformed(e);
    }
    catch(Exception ex)
    {
      printException(ex, "utility");
    }
  }


  void ShutdownCdfes_actionPerformed(ActionEvent e)
  {
    int status;
    try
    {
      // An empty string is passed as the only argument.
      status = m_mainprog.utility().sjvm("");
      userLogit("Shutdown CDFES, rc = " + status);
    }
    catch(Exception ex)
    {
      printException(ex, "utility");
    }
  }

  void DoNothing_actionPerformed(ActionEvent e)
  {
    try
    {
      m_mainprog.utility().doNothing();
      userLogit("did nothing");
    }
    catch(Exception ex)
    {
      printException(ex, "utility");
    }
  }

  //Test a void return
  void VoidReturn_actionPerformed(ActionEvent e)
  {
    try
    {
      m_mainprog.utility().voidReturn();
      userLogit("voidReturn done");
    }
    catch(Exception ex)
    {
      printException(ex, "utility");
    }
  }

  //Test a null int return
  void ReturnNullInt_actionPerformed(ActionEvent e)
  {
    try
    {
      userLogit("returnNullInt done rc = " + m_mainprog.utility().returnNullInt());
    }
    catch(Exception ex)
    {
      printException(ex, "utility");
    }
  }

  //Test a null Vector return
  void ReturnNullVector_actionPerformed(ActionEvent e)
  {
    try
    {
      userLogit("returnNullVector done rc = " + m_mainprog.utility().returnNullVector());
    }
    catch(Exception ex)
    {
      printException(ex, "utility");
    }
  }

  //Test a remote call through CmUtils.invokeRemoteMethod without the framework
  void ApiCallWithoutFramework_actionPerformed(ActionEvent e)
  {
    InetAddress iaGLaddr;
    int nGlPort;
    String strTransportProtocol;
    Vector vecParams;

    try
    {
      strTransportProtocol = "HTTP";
      // The server's servlet on this machine (default_servlet_port). Host name resolution happens
      // here; if it fails, an exception goes to the catch block before any request is sent.
      iaGLaddr = InetAddress.getByName(BaseUtils.getLocalHostname());
      nGlPort =  BaseUtils.getDefaultServletPort();
      System.err.println("iaGLaddr = " + iaGLaddr);

      // Parameter order matters to invokeRemoteMethod: a leading integer, the API name, the method
      // name, then the method's arguments.
      vecParams = new Vector();
      vecParams.add(new Integer(20));
      vecParams.add("UtilityApi");
      vecParams.add("getNextId");
      vecParams.add(new PDO(new Integer(1), "int"));

      // The result is cast to Integer; a null or other return type throws and is reported as a
      // utility error.
      userLogit("After CmUtils.invokeRemoteMethod, int = " + ((Integer)(CmUtils.invokeRemoteMethod(strTransportProtocol, iaGLaddr, nGlPort, false, vecParams))).intValue());

      vecParams.removeAllElements();
    }
    catch(Exception ex)
    {
      printException(ex, "utility");
    }
  }

  void GetSchema_actionPerformed(ActionEvent e)
  {
    String xmlStr = null;

    try
    {
      xmlStr = m_mainprog.utility().getSchema(true);
      userLogit("Got the schema:\n" + xmlStr);
    }
    catch(Exception ex)
    {
      printException(ex, "utility");
    }
  }


  void CcmGet_actionPerformed(ActionEvent e)
  {
    try
    {
      m_ccmObject = m_mainprog.utility().ccmGetCurrent();
      userLogit("Got the CCM = " + m_ccmObject);
    }
    catch(Exception ex)
    {
      printException(ex, "utility");
    }
  }


  void CcmGetAll_actionPerformed(ActionEvent e)
  {
    Vector ccms = null;
    int j;
    String s;

    try
    {
      ccms = m_mainprog.utility().ccmGetAll();

      s = "Got " + ccms.size() + " ccmObjects\n";

      for(j=0; j < ccms.size(); j++)
      {
        s += "   " + ((CcmObject)(ccms.elementAt(j))).getPort() +
        "  " + ((CcmObject)(ccms.elementAt(j))).getIpAddress() +
        "  " + ((CcmObject)(ccms.elementAt(j))).getProtocol() +
        "  " + ((CcmObject)(ccms.elementAt(j))).getCreated() + "\n";
      }

      userLogit(s);
    }
    catch(Exception ex)
    {
      printException(ex, "utility");
    }
  }


  void CcmUpdate_actionPerformed(ActionEvent e)
  {
    m_ccmObject = new CcmObject();
    // The counter sets both the port and the last octet of the address; the octet is only valid in
    // 0..255, and the counter keeps increasing.
    m_ccmObject.setPort(m_nNextId);
    m_ccmObject.setIpAddress("203.0.113." + m_nNextId);
    m_ccmObject.setProtocol("RMI");

    try
    {
      m_mainprog.utility().ccmUpdate(m_ccmObject);
      userLogit("Updated CCM " + m_ccmObject);
    }
    catch(Exception ex)
    {
      printException(ex, "utility");
    }

    // The counter is advanced even when the update call fails.
    m_nNextId++;
  }

  void CheckDbVersion_actionPerformed(ActionEvent e)
  {
    Status status;

    try
    {
      status = m_mainprog.utility().checkDbVersion();
      userLogit("Checked DB version, status:\n" + status);
    }
    catch(Exception ex)
    {
      printException(ex, "utility");
    }

    m_nNextId++;
  }	// of HostedSite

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
			Status ret = m_mainprog.license().update();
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
			MasterKey ret = m_mainprog.license().masterKeyLoad(key);
			userLogit("Loaded master key " + ret);
		} catch (Exception ex) {
			printException (ex, "license");
		}
	}

	void LicenseMasterKeyGenerate_actionPerformed(ActionEvent e) {
		Integer oid = null;
		try {
			MasterKey results = m_mainprog.license().masterKeyGenerate();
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

class Actions_Exit_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_Exit_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.Exit_actionPerformed(e); }
}

class Actions_TestCdaMaintenanceServlet_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_TestCdaMaintenanceServlet_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.TestCdaMaintenanceServlet_actionPerformed(e); }
}

class Actions_ReloadDatabase_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_ReloadDatabase_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.ReloadDatabase_actionPerformed(e); }
}

class Actions_LicenseIsValid_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_LicenseIsValid_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.LicenseIsValid_actionPerformed(e); }
}

class Actions_LicenseUpdate_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_LicenseUpdate_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.LicenseUpdate_actionPerformed(e); }
}

class Actions_LicenseMasterKeySave_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_LicenseMasterKeySave_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.LicenseMasterKeySave_actionPerformed(e); }
}

class Actions_LicenseMasterKeyLoad_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_LicenseMasterKeyLoad_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.LicenseMasterKeyLoad_actionPerformed(e); }
}

class Actions_LicenseGet_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_LicenseGet_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.LicenseGet_actionPerformed(e); }
}

class Actions_LicenseGetSerialNumber_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_LicenseGetSerialNumber_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.LicenseGetSerialNumber_actionPerformed(e); }
}

class Actions_LicenseGetAll_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_LicenseGetAll_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.LicenseGetAll_actionPerformed(e); }
}

class Actions_LicenseCreateSerialNumber_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_LicenseCreateSerialNumber_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.LicenseCreateSerialNumber_actionPerformed(e); }
}

class Actions_LicenseCreate_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_LicenseCreate_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.LicenseCreate_actionPerformed(e); }
}

class Actions_LicenseAdd_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_LicenseAdd_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.LicenseAdd_actionPerformed(e); }
}

class Actions_DaemonStart_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_DaemonStart_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.DaemonStart_actionPerformed(e); }
}

class Actions_DaemonPing_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_DaemonPing_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.DaemonPing_actionPerformed(e); }
}

class Actions_DaemonStop_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_DaemonStop_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.DaemonStop_actionPerformed(e); }
}

class Actions_DaemonGetDefaultParameters_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_DaemonGetDefaultParameters_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.DaemonGetDefaultParameters_actionPerformed(e); }
}

class Actions_DaemonSetParameters_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_DaemonSetParameters_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.DaemonSetParameters_actionPerformed(e); }
}

class Actions_DaemonGetAllServices_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_DaemonGetAllServices_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.DaemonGetAllServices_actionPerformed(e); }
}

class Actions_ResetDatabase_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_ResetDatabase_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.ResetDatabase_actionPerformed(e); }
}

class Actions_ShutdownCdfes_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_ShutdownCdfes_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.ShutdownCdfes_actionPerformed(e); }
}

class Actions_DoNothing_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_DoNothing_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.DoNothing_actionPerformed(e); }
}

class Actions_VoidReturn_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_VoidReturn_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.VoidReturn_actionPerformed(e); }
}

class Actions_ReturnNullInt_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_ReturnNullInt_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.ReturnNullInt_actionPerformed(e); }
}

class Actions_ReturnNullVector_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_ReturnNullVector_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.ReturnNullVector_actionPerformed(e); }
}

class Actions_ApiCallWithoutFramework_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_ApiCallWithoutFramework_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.ApiCallWithoutFramework_actionPerformed(e); }
}

class Actions_GetSchema_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_GetSchema_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.GetSchema_actionPerformed(e); }
}

class Actions_CcmGet_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_CcmGet_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.CcmGet_actionPerformed(e); }
}

class Actions_CcmGetAll_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_CcmGetAll_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.CcmGetAll_actionPerformed(e); }
}

class Actions_CcmUpdate_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_CcmUpdate_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.CcmUpdate_actionPerformed(e); }
}

class Actions_CheckDbVersion_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_CheckDbVersion_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.CheckDbVersion_actionPerformed(e); }
}

class Actions_ClearChannels_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_ClearChannels_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.ClearChannels_actionPerformed(e); }
}

class Actions_ClearComputers_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_ClearComputers_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.ClearComputers_actionPerformed(e); }
}

class Actions_ClearJobs_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_ClearJobs_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.ClearJobs_actionPerformed(e); }
}

class Actions_ClearCaches_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_ClearCaches_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.ClearCaches_actionPerformed(e); }
}

class Actions_ClearContacts_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_ClearContacts_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.ClearContacts_actionPerformed(e); }
}

class Actions_ClearCompressionTypes_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_ClearCompressionTypes_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.ClearCompressionTypes_actionPerformed(e); }
}

class Actions_ClearExternalCaches_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_ClearExternalCaches_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.ClearExternalCaches_actionPerformed(e); }
}

class Actions_ClearLoadBalancers_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_ClearLoadBalancers_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.ClearLoadBalancers_actionPerformed(e); }
}

class Actions_ClearContentGroups_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_ClearContentGroups_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.ClearContentGroups_actionPerformed(e); }
}

class Actions_ClearHostedSites_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_ClearHostedSites_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.ClearHostedSites_actionPerformed(e); }
}

class Actions_ClearSnapshots_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_ClearSnapshots_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.ClearSnapshots_actionPerformed(e); }
}

class AccountGetGroupsActionAdapter implements ActionListener {
  Actions adaptee;
  AccountGetGroupsActionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.accountGetGroups_actionPerformed(e); }
}

class AccountDeleteActionAdapter implements ActionListener {
  Actions adaptee;
  AccountDeleteActionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.accountDelete_actionPerformed(e); }
}

class AccountModifyActionAdapter implements ActionListener {
  Actions adaptee;
  AccountModifyActionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.accountModify_actionPerformed(e); }
}

class AccountCreateActionAdapter implements ActionListener {
  Actions adaptee;
  AccountCreateActionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.accountCreate_actionPerformed(e); }
}

class AccountGetActionAdapter implements ActionListener {
  Actions adaptee;
  AccountGetActionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.accountGet_actionPerformed(e); }
}

class AccountGetAllActionAdapter implements ActionListener {
  Actions adaptee;
  AccountGetAllActionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.accountGetAll_actionPerformed(e); }
}

class AccountIsValidActionAdapter implements ActionListener {
  Actions adaptee;
  AccountIsValidActionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.accountIsValid_actionPerformed(e); }
}

class DomainCreateActionAdapter implements ActionListener {
  Actions adaptee;
  DomainCreateActionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.domainCreate_actionPerformed(e); }
}

class DomainGetActionAdapter implements ActionListener {
  Actions adaptee;
  DomainGetActionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.domainGet_actionPerformed(e); }
}

class DomainGetAllActionAdapter implements ActionListener {
  Actions adaptee;
  DomainGetAllActionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.domainGetAll_actionPerformed(e); }
}

class DomainModifyActionAdapter implements ActionListener {
  Actions adaptee;
  DomainModifyActionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.domainModify_actionPerformed(e); }
}

class DomainDeleteActionAdapter implements ActionListener {
  Actions adaptee;
  DomainDeleteActionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.domainDelete_actionPerformed(e); }
}

class DomainGetAcctGroupsActionAdapter implements ActionListener {
  Actions adaptee;
  DomainGetAcctGroupsActionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.domainGetAcctGroups_actionPerformed(e); }
}

class DomainGetHostedSitesActionAdapter implements ActionListener {
  Actions adaptee;
  DomainGetHostedSitesActionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.domainGetHostedSites_actionPerformed(e); }
}

class DomainGetServersActionAdapter implements ActionListener {
  Actions adaptee;
  DomainGetServersActionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.domainGetServers_actionPerformed(e); }
}

class DomainSetAcctGroupsActionAdapter implements ActionListener {
  Actions adaptee;
  DomainSetAcctGroupsActionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.domainSetAcctGroups_actionPerformed(e); }
}

class DomainSetHostedSitesActionAdapter implements ActionListener {
  Actions adaptee;
  DomainSetHostedSitesActionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.domainSetHostedSites_actionPerformed(e); }
}

class DomainSetServersActionAdapter implements ActionListener {
  Actions adaptee;
  DomainSetServersActionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.domainSetServers_actionPerformed(e); }
}

class GroupCreateActionAdapter implements ActionListener {
  Actions adaptee;
  GroupCreateActionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.groupCreate_actionPerformed(e); }
}

class GroupGetActionAdapter implements ActionListener {
  Actions adaptee;
  GroupGetActionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.groupGet_actionPerformed(e); }
}

class GroupGetAllActionAdapter implements ActionListener {
  Actions adaptee;
  GroupGetAllActionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.groupGetAll_actionPerformed(e); }
}

class GroupModifyActionAdapter implements ActionListener {
  Actions adaptee;
  GroupModifyActionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.groupModify_actionPerformed(e); }
}

class GroupDeleteActionAdapter implements ActionListener {
  Actions adaptee;
  GroupDeleteActionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.groupDelete_actionPerformed(e); }
}

class GroupGetDomainsActionAdapter implements ActionListener {
  Actions adaptee;
  GroupGetDomainsActionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.groupGetDomains_actionPerformed(e); }
}

class GroupGetAccountsActionAdapter implements ActionListener {
  Actions adaptee;
  GroupGetAccountsActionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.groupGetAccounts_actionPerformed(e); }
}

class GroupGetHostedSitesActionAdapter implements ActionListener {
  Actions adaptee;
  GroupGetHostedSitesActionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.groupGetHostedSites_actionPerformed(e); }
}

class GroupGetServersActionAdapter implements ActionListener {
  Actions adaptee;
  GroupGetServersActionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.groupGetServers_actionPerformed(e); }
}

class GroupSetAccountsActionAdapter implements ActionListener {
  Actions adaptee;
  GroupSetAccountsActionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.groupSetAccounts_actionPerformed(e); }
}

class GroupSetHostedSitesActionAdapter implements ActionListener {
  Actions adaptee;
  GroupSetHostedSitesActionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.groupSetHostedSites_actionPerformed(e); }
}

class GroupSetServersActionAdapter implements ActionListener {
  Actions adaptee;
  GroupSetServersActionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.groupSetServers_actionPerformed(e); }
}

class Actions_HelpMenuAbout_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_HelpMenuAbout_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.helpAbout_actionPerformed(e); }
}

class ContactCreateActionAdapter implements ActionListener {
  Actions adaptee;
  ContactCreateActionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.contactCreate_actionPerformed(e); }
}

class ContactModifyActionAdapter implements ActionListener {
  Actions adaptee;
  ContactModifyActionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.contactModify_actionPerformed(e); }
}

class ContactDeleteActionAdapter implements ActionListener {
  Actions adaptee;
  ContactDeleteActionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.contactDelete_actionPerformed(e); }
}

class ContactGetAllActionAdapter implements ActionListener {
  Actions adaptee;
  ContactGetAllActionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.contactGetAll_actionPerformed(e); }
}

class ContactGetActionAdapter implements ActionListener {
  Actions adaptee;
  ContactGetActionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.contactGet_actionPerformed(e); }
}

class CompressionTypeCreateActionAdapter implements ActionListener {
  Actions adaptee;
  CompressionTypeCreateActionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.compressionTypeCreate_actionPerformed(e); }
}

class CompressionTypeModifyActionAdapter implements ActionListener {
  Actions adaptee;
  CompressionTypeModifyActionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.compressionTypeModify_actionPerformed(e); }
}

class CompressionTypeDeleteActionAdapter implements ActionListener {
  Actions adaptee;
  CompressionTypeDeleteActionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.compressionTypeDelete_actionPerformed(e); }
}

class CompressionTypeGetAllActionAdapter implements ActionListener {
  Actions adaptee;
  CompressionTypeGetAllActionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.compressionTypeGetAll_actionPerformed(e); }
}

class CompressionTypeGetActionAdapter implements ActionListener {
  Actions adaptee;
  CompressionTypeGetActionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.compressionTypeGet_actionPerformed(e); }
}

class MimeTypeCreateActionAdapter implements ActionListener {
  Actions adaptee;
  MimeTypeCreateActionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.mimeTypeCreate_actionPerformed(e); }
}

class MimeTypeModifyActionAdapter implements ActionListener {
  Actions adaptee;
  MimeTypeModifyActionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.mimeTypeModify_actionPerformed(e); }
}

class MimeTypeDeleteActionAdapter implements ActionListener {
  Actions adaptee;
  MimeTypeDeleteActionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.mimeTypeDelete_actionPerformed(e); }
}

class Actions_securityLevel_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_securityLevel_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.securityLevel_actionPerformed(e); }
}

class Actions_priority_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_priority_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.priority_actionPerformed(e); }
}

class Actions_notify_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_notify_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.notify_actionPerformed(e); }
}

class Actions_loglevel_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_loglevel_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.loglevel_actionPerformed(e); }
}

class Actions_jobtype_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_jobtype_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.jobtype_actionPerformed(e); }
}

class Actions_frequency_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_frequency_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.frequency_actionPerformed(e); }
}

class Actions_encryption_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_encryption_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.encryption_actionPerformed(e); }
}

class Actions_contentgroup_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_contentgroup_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.contentgroup_actionPerformed(e); }
}

class Actions_contacttype_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_contacttype_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.contacttype_actionPerformed(e); }
}

class Actions_servertype_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_servertype_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.servertype_actionPerformed(e); }
}

class Actions_compressionLevel_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_compressionLevel_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.compressionLevel_actionPerformed(e); }
}

class Actions_scheme_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_scheme_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.scheme_actionPerformed(e); }
}

class Actions_PolicyCreate_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_PolicyCreate_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.policyCreate_actionPerformed(e); }
}

class Actions_PolicyModify_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_PolicyModify_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.policyModify_actionPerformed(e); }
}

class Actions_PolicyGet_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_PolicyGet_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.policyGet_actionPerformed(e); }
}

class Actions_policyGetForJob_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_policyGetForJob_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.policyGetForJob_actionPerformed(e); }
}

class Actions_PolicyGetAll_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_PolicyGetAll_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.policyGetAll_actionPerformed(e); }
}

class Actions_PolicyDelete_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_PolicyDelete_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.policyDelete_actionPerformed(e); }
}

class Actions_PolicyDeletePerm_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_PolicyDeletePerm_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.policyDeletePerm_actionPerformed(e); }
}

class Actions_PolicyGetdefault_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_PolicyGetdefault_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.policyGetdefault_actionPerformed(e); }
}

class Actions_PolicyGetContacts_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_PolicyGetContacts_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.policyGetContacts_actionPerformed(e); }
}

class Actions_PolicyGetCompressions_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_PolicyGetCompressions_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.policyGetCompressions_actionPerformed(e); }
}

class Actions_PolicyGetCacheIgnores_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_PolicyGetCacheIgnores_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.policyGetCacheIgnores_actionPerformed(e); }
}

class Actions_ContentGroupCreate_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_ContentGroupCreate_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.contentGroupCreate_actionPerformed(e); }
}

class Actions_ContentGroupSetIsAvailable_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_ContentGroupSetIsAvailable_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.contentGroupSetIsAvailable_actionPerformed(e); }
}

class Actions_ContentGroupModify_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_ContentGroupModify_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.contentGroupModify_actionPerformed(e); }
}

class Actions_ContentGroupGetAllNetsegs_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_ContentGroupGetAllNetsegs_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.contentGroupGetAllNetsegs_actionPerformed(e); }
}

class Actions_ContentGroupGetAssignmentIds_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_ContentGroupGetAssignmentIds_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.contentGroupGetAssignmentIds_actionPerformed(e); }
}

class Actions_ContentGroupGetJobIds_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_ContentGroupGetJobIds_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.contentGroupGetJobIds_actionPerformed(e); }
}

class Actions_ContentGroupGetLastAssignmentId_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_ContentGroupGetLastAssignmentId_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.contentGroupGetLastAssignmentId_actionPerformed(e); }
}

class Actions_NetsegCreate_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_NetsegCreate_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.netsegCreate_actionPerformed(e); }
}

class Actions_NetsegFind_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_NetsegFind_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.netsegFind_actionPerformed(e); }
}

class Actions_NetsegGet_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_NetsegGet_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.netsegGet_actionPerformed(e); }
}

class Actions_NetsegGetIdByName_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_NetsegGetIdByName_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.netsegGetIdByName_actionPerformed(e); }
}

class Actions_NetsegGetContentGroups_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_NetsegGetContentGroups_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.netsegGetContentGroups_actionPerformed(e); }
}

class Actions_NetsegGetAll_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_NetsegGetAll_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.netsegGetAll_actionPerformed(e); }
}

class Actions_NetsegDelete_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_NetsegDelete_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.netsegDelete_actionPerformed(e); }
}

class Actions_NetsegDeletePerm_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_NetsegDeletePerm_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.netsegDeletePerm_actionPerformed(e); }
}

class Actions_NetsegDisplayNameSet_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_NetsegDisplayNameSet_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.netsegDisplayNameSet_actionPerformed(e); }
}

class Actions_NetsegAddServers_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_NetsegAddServers_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.netsegAddServers_actionPerformed(e); }
}

class Actions_NetsegServerSetStatusBit_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_NetsegServerSetStatusBit_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.netsegServerSetStatusBit_actionPerformed(e); }
}

class Actions_NetsegReplaceServers_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_NetsegReplaceServers_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.netsegReplaceServers_actionPerformed(e); }
}

class Actions_NetsegGetBES_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_NetsegGetBES_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.netsegGetBES_actionPerformed(e); }
}

class Actions_NetsegGetGroupLeader_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_NetsegGetGroupLeader_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.netsegGetGroupLeader_actionPerformed(e); }
}

class Actions_NetsegGetLastModified_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_NetsegGetLastModified_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.netsegGetLastModified_actionPerformed(e); }
}

class Actions_NetsegSetLastModified_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_NetsegSetLastModified_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.netsegSetLastModified_actionPerformed(e); }
}

class Actions_NetsegGetAllGroupLeaders_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_NetsegGetAllGroupLeaders_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.netsegGetAllGroupLeaders_actionPerformed(e); }
}

class Actions_NetsegUpdateGroupLeader_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_NetsegUpdateGroupLeader_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.netsegUpdateGroupLeader_actionPerformed(e); }
}

class Actions_NetsegGetNetsegCaches_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_NetsegGetNetsegCaches_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.netsegGetNetsegCaches_actionPerformed(e); }
}

class Actions_NetsegGetNetsegBalancers_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_NetsegGetNetsegBalancers_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.netsegGetNetsegBalancers_actionPerformed(e); }
}

class Actions_serverCreateCCM_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_serverCreateCCM_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.serverCreateCCM_actionPerformed(e); }
}

class Actions_cacheDelete_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_cacheDelete_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.cacheDelete_actionPerformed(e); }
}

class Actions_cacheDeletePerm_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_cacheDeletePerm_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.cacheDeletePerm_actionPerformed(e); }
}

class Actions_serverModify_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_serverModify_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.serverModify_actionPerformed(e); }
}

class Actions_serverDelete_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_serverDelete_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.serverDelete_actionPerformed(e); }
}

class Actions_serverGet_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_serverGet_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.serverGet_actionPerformed(e); }
}

class Actions_serverGetAll_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_serverGetAll_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.serverGetAll_actionPerformed(e); }
}

class Actions_serverFind_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_serverFind_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.serverFind_actionPerformed(e); }
}

class Actions_serverFindByClientId_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_serverFindByClientId_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.serverFindByClientId_actionPerformed(e); }
}

class Actions_serverScheduleProxyConfig_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_serverScheduleProxyConfig_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.serverScheduleProxyConfig_actionPerformed(e); }
}

class Actions_serverGetAllGroupLeaders_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_serverGetAllGroupLeaders_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.serverGetAllGroupLeaders_actionPerformed(e); }
}

class Actions_serverGetAllCachesForProxy_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_serverGetAllCachesForProxy_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.serverGetAllCachesForProxy_actionPerformed(e); }
}

class Actions_serverGetGroupLeader_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_serverGetGroupLeader_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.serverGetGroupLeader_actionPerformed(e); }
}

class Actions_serverGetNetworkSegment_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_serverGetNetworkSegment_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.serverGetNetworkSegment_actionPerformed(e); }
}

class Actions_addHostedSites_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_addHostedSites_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.addHostedSites_actionPerformed(e); }
}

class Actions_getHostedSites_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_getHostedSites_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.getHostedSites_actionPerformed(e); }
}

class Actions_compSetStatus_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_compSetStatus_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.compSetStatus_actionPerformed(e); }
}

class Actions_compGetStatus_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_compGetStatus_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.compGetStatus_actionPerformed(e); }
}

class Actions_compSetDiskAvail_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_compSetDiskAvail_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.compSetDiskAvail_actionPerformed(e); }
}

class Actions_compGetDiskAvail_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_compGetDiskAvail_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.compGetDiskAvail_actionPerformed(e); }
}

class Actions_getMode_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_getMode_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.getMode_actionPerformed(e); }
}

class Actions_NetsegAddNetsegCaches_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_NetsegAddNetsegCaches_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.netsegAddNetsegCaches_actionPerformed(e); }
}

class Actions_NetsegAddNetsegBalancers_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_NetsegAddNetsegBalancers_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.netsegAddNetsegBalancers_actionPerformed(e); }
}

class Actions_compSetInitialized_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_compSetInitialized_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.compSetInitialized_actionPerformed(e); }
}

class Actions_compUnsetInitialized_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_compUnsetInitialized_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.compUnsetInitialized_actionPerformed(e); }
}

class Actions_compGetInitialized_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_compGetInitialized_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.compGetInitialized_actionPerformed(e); }
}

class Actions_compSetMode_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_compSetMode_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.compSetMode_actionPerformed(e); }
}

class Actions_compSetMode2_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_compSetMode2_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.compSetModeAll_actionPerformed(e); }
}

class Actions_compReplaceHostedSites_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_compReplaceHostedSites_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.compReplaceHostedSites_actionPerformed(e); }
}

class Actions_externalCacheCreate_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_externalCacheCreate_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.externalCacheCreate_actionPerformed(e); }
}

class Actions_externalCacheModify_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_externalCacheModify_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.externalCacheModify_actionPerformed(e); }
}

class Actions_externalCacheDelete_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_externalCacheDelete_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.externalCacheDelete_actionPerformed(e); }
}

class Actions_externalCacheDeletePerm_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_externalCacheDeletePerm_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.externalCacheDeletePerm_actionPerformed(e); }
}

class Actions_externalCacheGet_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_externalCacheGet_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.externalCacheGet_actionPerformed(e); }
}

class Actions_externalCacheGetAll_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_externalCacheGetAll_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.externalCacheGetAll_actionPerformed(e); }
}

class Actions_LoadBalancerCreate_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_LoadBalancerCreate_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.loadBalancerCreate_actionPerformed(e); }
}

class Actions_LoadBalancerModify_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_LoadBalancerModify_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.loadBalancerModify_actionPerformed(e); }
}

class Actions_LoadBalancerDelete_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_LoadBalancerDelete_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.loadBalancerDelete_actionPerformed(e); }
}

class Actions_LoadBalancerDeletePerm_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_LoadBalancerDeletePerm_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.loadBalancerDeletePerm_actionPerformed(e); }
}

class Actions_LoadBalancerGet_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_LoadBalancerGet_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.loadBalancerGet_actionPerformed(e); }
}

class Actions_LoadBalancerGetAll_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_LoadBalancerGetAll_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.loadBalancerGetAll_actionPerformed(e); }
}

class Actions_LoadBalancerServerAdd_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_LoadBalancerServerAdd_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.loadBalancerServerAdd_actionPerformed(e); }
}

class Actions_LoadBalancerServerRemove_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_LoadBalancerServerRemove_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.loadBalancerServerRemove_actionPerformed(e); }
}

class Actions_hostedSiteCreate_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_hostedSiteCreate_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.hostedSiteCreate_actionPerformed(e); }
}

class Actions_hostedSiteModify_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_hostedSiteModify_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.hostedSiteModify_actionPerformed(e); }
}

class Actions_hostedSiteDelete_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_hostedSiteDelete_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.hostedSiteDelete_actionPerformed(e); }
}

class Actions_hostedSiteGet_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_hostedSiteGet_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.hostedSiteGet_actionPerformed(e); }
}

class Actions_hostedSiteGetByName_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_hostedSiteGetByName_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.hostedSiteGetByName_actionPerformed(e); }
}

class Actions_hostedSiteGetAll_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_hostedSiteGetAll_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.hostedSiteGetAll_actionPerformed(e); }
}

class Actions_hostedSiteGetServers_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_hostedSiteGetServers_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.hostedSiteGetServers_actionPerformed(e); }
}

class Actions_hostedSiteGetContentGroups_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_hostedSiteGetContentGroups_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.hostedSiteGetContentGroups_actionPerformed(e); }
}

class Actions_hostedSiteGetStagingPaths_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_hostedSiteGetStagingPaths_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.hostedSiteGetStagingPaths_actionPerformed(e); }
}

class Actions_hostedSiteStagingPathAdd_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_hostedSiteStagingPathAdd_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.hostedSiteStagingPathAdd_actionPerformed(e); }
}

class Actions_hostedSiteStagingPathUpdate_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_hostedSiteStagingPathUpdate_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.hostedSiteStagingPathUpdate_actionPerformed(e); }
}

class Actions_hostedSiteIsUsedInContentGroup_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_hostedSiteIsUsedInContentGroup_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.hostedSiteIsUsedInContentGroup_actionPerformed(e); }
}

class Actions_checkpointCreate_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_checkpointCreate_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.checkpointCreate_actionPerformed(e); }
}

class Actions_checkpointRestore_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_checkpointRestore_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.checkpointRestore_actionPerformed(e); }
}

class Actions_checkpointGetRestoreJobs_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_checkpointGetRestoreJobs_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.checkpointGetRestoreJobs_actionPerformed(e); }
}

class Actions_checkpointUpdateFilename_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_checkpointUpdateFilename_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.checkpointUpdateFilename_actionPerformed(e); }
}

class Actions_checkpointDelete_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_checkpointDelete_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.checkpointDelete_actionPerformed(e); }
}

class Actions_checkpointMarkDeleted_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_checkpointMarkDeleted_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.checkpointMarkDeleted_actionPerformed(e); }
}

class Actions_checkpointGet_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_checkpointGet_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.checkpointGet_actionPerformed(e); }
}

class Actions_checkpointGetAll_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_checkpointGetAll_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.checkpointGetAll_actionPerformed(e); }
}

class Actions_checkpointGetAllForHostedSite_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_checkpointGetAllForHostedSite_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.checkpointGetAllForHostedSite_actionPerformed(e); }
}

class Actions_channelGetFromContentGroup_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_channelGetFromContentGroup_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.channelGetFromContentGroup_actionPerformed(e); }
}

class Actions_channelCreate_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_channelCreate_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.channelCreate_actionPerformed(e); }
}

class Actions_channelGet_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_channelGet_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.channelGet_actionPerformed(e); }
}

class Actions_channelGetAll_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_channelGetAll_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.channelGetAll_actionPerformed(e); }
}

class Actions_channelGetAllForGroupLeader_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_channelGetAllForGroupLeader_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.channelGetAllForGroupLeader_actionPerformed(e); }
}

class Actions_channelGetAllForServer_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_channelGetAllForServer_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.channelGetAllForServer_actionPerformed(e); }
}

class Actions_channelDelete_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_channelDelete_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.channelDelete_actionPerformed(e); }
}

class Actions_channelAddServers_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_channelAddServers_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.channelAddServers_actionPerformed(e); }
}

class Actions_channelSetActive_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_channelSetActive_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.channelSetActive_actionPerformed(e); }
}

class Actions_channelSetInactive_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_channelSetInactive_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.channelSetInactive_actionPerformed(e); }
}

class Actions_NetsegGetServersWithModeMask_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_NetsegGetServersWithModeMask_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.netsegGetServersWithModeMask_actionPerformed(e); }
}

class Actions_NetsegGetAllServers_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_NetsegGetAllServers_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.netsegGetAllServers_actionPerformed(e); }
}

class Actions_NetsegReplaceNetsegCaches_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_NetsegReplaceNetsegCaches_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.netsegReplaceNetsegCaches_actionPerformed(e); }
}

class Actions_NetsegReplaceNetsegBalancers_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_NetsegReplaceNetsegBalancers_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.netsegReplaceNetsegBalancers_actionPerformed(e); }
}

class Actions_serverCreateGroupLeader_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_serverCreateGroupLeader_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.serverCreateGroupLeader_actionPerformed(e); }
}

class Actions_serverCreateBES_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_serverCreateBES_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.serverCreateBES_actionPerformed(e); }
}

class Actions_serverCreateCache_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_serverCreateCache_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.serverCreateCache_actionPerformed(e); }
}

class Actions_serverCreateProxy_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_serverCreateProxy_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.serverCreateProxy_actionPerformed(e); }
}

class Actions_ServerGetIdByIpAddress_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_ServerGetIdByIpAddress_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.serverGetIdByIpAddress_actionPerformed(e); }
}

class Actions_serverGetNonCcmId_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_serverGetNonCcmId_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.serverGetNonCcmId_actionPerformed(e); }
}

class Actions_serverAssignmentGet_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_serverAssignmentGet_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.serverAssignmentGet_actionPerformed(e); }
}

class Actions_serverAssignmentGetNeedsSynch_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_serverAssignmentGetNeedsSynch_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.serverAssignmentGetNeedsSynch_actionPerformed(e); }
}

class Actions_serverAssignmentSetNeedsSynch_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_serverAssignmentSetNeedsSynch_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.serverAssignmentSetNeedsSynch_actionPerformed(e); }
}

class Actions_serverAssignmentGetLastId_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_serverAssignmentGetLastId_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.serverAssignmentGetLastId_actionPerformed(e); }
}

class Actions_serverAssignmentAdd_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_serverAssignmentAdd_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.serverAssignmentAdd_actionPerformed(e); }
}

class Actions_assignmentDetailsGet_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_assignmentDetailsGet_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.assignmentDetailsGet_actionPerformed(e); }
}

class Actions_assignmentDetailsUpdate_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_assignmentDetailsUpdate_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.assignmentDetailsUpdate_actionPerformed(e); }
}

class Actions_ContentGroupGetIdByName_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_ContentGroupGetIdByName_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.contentGroupGetIdByName_actionPerformed(e); }
}

class Actions_ContentGroupGet_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_ContentGroupGet_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.contentGroupGet_actionPerformed(e); }
}

class Actions_contentGroupGetAllAvailable_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_contentGroupGetAllAvailable_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.contentGroupGetAllAvailable_actionPerformed(e); }
}

class Actions_contentGroupGetAll_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_contentGroupGetAll_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.contentGroupGetAll_actionPerformed(e); }
}

class Actions_contentGroupGetAllForServer_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_contentGroupGetAllForServer_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.contentGroupGetAllForServer_actionPerformed(e); }
}

class Actions_contentGroupGetAllForServers_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_contentGroupGetAllForServers_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.contentGroupGetAllForServers_actionPerformed(e); }
}

class Actions_contentGroupGetAllForUser_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_contentGroupGetAllForUser_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.contentGroupGetAllForUser_actionPerformed(e); }
}

class Actions_contentGroupGetAllUserDefined_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_contentGroupGetAllUserDefined_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.contentGroupGetAllUserDefined_actionPerformed(e); }
}

class Actions_contentGroupDelete_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_contentGroupDelete_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.contentGroupDelete_actionPerformed(e); }
}

class Actions_contentGroupDeletePerm_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_contentGroupDeletePerm_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.contentGroupDeletePerm_actionPerformed(e); }
}

class Actions_contentGroupAddServers_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_contentGroupAddServers_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.contentGroupAddServers_actionPerformed(e); }
}

class Actions_contentGroupGetServers_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_contentGroupGetServers_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.contentGroupGetServers_actionPerformed(e); }
}

class Actions_contentGroupReplace_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_contentGroupReplace_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.contentGroupReplace_actionPerformed(e); }
}

class Actions_contentGroupRemoveSingle_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_contentGroupRemoveSingle_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.contentGroupRemoveSingle_actionPerformed(e); }
}

class Actions_jobCreate_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_jobCreate_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.jobCreate_actionPerformed(e); }
}

class Actions_jobGet_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_jobGet_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.jobGet_actionPerformed(e); }
}

class Actions_jobGetAll_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_jobGetAll_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.jobGetAll_actionPerformed(e); }
}

class Actions_jobGetAllForContentGroup_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_jobGetAllForContentGroup_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.jobGetAllForContentGroup_actionPerformed(e); }
}

class Actions_jobGetAllForHostedSite_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_jobGetAllForHostedSite_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.jobGetAllForHostedSite_actionPerformed(e); }
}

class Actions_jobGetAllUser_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_jobGetAllUser_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.jobGetAllUser_actionPerformed(e); }
}

class Actions_jobGetAllType_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_jobGetAllType_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.jobGetAllType_actionPerformed(e); }
}

class Actions_jobGetAllStatus_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_jobGetAllStatus_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.jobGetAllStatus_actionPerformed(e); }
}

class Actions_jobGetAllForGui_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_jobGetAllForGui_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.jobGetAllForGui_actionPerformed(e); }
}

class Actions_jobGetHistory_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_jobGetHistory_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.jobGetHistory_actionPerformed(e); }
}

class Actions_jobGetLatestAssignmentId_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_jobGetLatestAssignmentId_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.jobGetLatestAssignmentId_actionPerformed(e); }
}

class Actions_jobModify_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_jobModify_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.jobModify_actionPerformed(e); }
}

class Actions_jobDelete_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_jobDelete_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.jobDelete_actionPerformed(e); }
}

class Actions_jobDeletePerm_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_jobDeletePerm_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.jobDeletePerm_actionPerformed(e); }
}

class Actions_jobGetContentGroups_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_jobGetContentGroups_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.jobGetContentGroups_actionPerformed(e); }
}

class Actions_jobGetBackendServers_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_jobGetBackendServers_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.jobGetBackendServers_actionPerformed(e); }
}

class Actions_jobSetStatus_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_jobSetStatus_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.jobSetStatus_actionPerformed(e); }
}

class Actions_jobComplete_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_jobComplete_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.jobComplete_actionPerformed(e); }
}

class Actions_jobSuspend_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_jobSuspend_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.jobSuspend_actionPerformed(e); }
}

class Actions_jobResume_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_jobResume_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.jobResume_actionPerformed(e); }
}

class Actions_jobRollback_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_jobRollback_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.jobRollback_actionPerformed(e); }
}

class Actions_jobMakeRollbacksUnavailable_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_jobMakeRollbacksUnavailable_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.jobMakeRollbacksUnavailable_actionPerformed(e); }
}

class Actions_jobCreateHiddenGroup_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_jobCreateHiddenGroup_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.jobCreateHiddenGroup_actionPerformed(e); }
}

class Actions_jobAbort_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_jobAbort_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.jobAbort_actionPerformed(e); }
}

class Actions_jobRunNow_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_jobRunNow_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.jobRunNow_actionPerformed(e); }
}

class Actions_jobWcrawler_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_jobWcrawler_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.jobWcrawler_actionPerformed(e); }
}

class Actions_jobWcrawlerGet_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_jobWcrawlerGet_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.jobWcrawlerGet_actionPerformed(e); }
}

class Actions_jobReplicate_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_jobReplicate_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.jobReplicate_actionPerformed(e); }
}

class Actions_jobReplicateGet_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_jobReplicateGet_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.jobReplicateGet_actionPerformed(e); }
}

class Actions_jobRecreateChannel_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_jobRecreateChannel_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.jobRecreateChannel_actionPerformed(e); }
}

class Actions_jobRecreateChannelGet_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_jobRecreateChannelGet_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.jobRecreateChannelGet_actionPerformed(e); }
}

class Actions_jobGetRuntimeConflicts_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_jobGetRuntimeConflicts_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.jobGetRuntimeConflicts_actionPerformed(e); }
}

class Actions_jobGetScheduleConflicts_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_jobGetScheduleConflicts_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.jobGetScheduleConflicts_actionPerformed(e); }
}

class Actions_jobCreateShadow_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_jobCreateShadow_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.jobCreateShadow_actionPerformed(e); }
}

class Actions_jobSnapshotCreate_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_jobSnapshotCreate_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.jobSnapshotCreate_actionPerformed(e); }
}

class Actions_jobSnapshotGetAll_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_jobSnapshotGetAll_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.jobSnapshotGetAll_actionPerformed(e); }
}

class Actions_jobSnapshotGetAllForServer_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_jobSnapshotGetAllForServer_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.jobSnapshotGetAllForServer_actionPerformed(e); }
}

class Actions_jobSnapshotGetForAssignment_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_jobSnapshotGetForAssignment_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.jobSnapshotGetForAssignment_actionPerformed(e); }
}

class Actions_jobSnapshotGetAllForContentGroup_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_jobSnapshotGetAllForContentGroup_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.jobSnapshotGetAllForContentGroup_actionPerformed(e); }
}

class Actions_jobSnapshotGetAllForJob_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_jobSnapshotGetAllForJob_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.jobSnapshotGetAllForJob_actionPerformed(e); }
}

class Actions_jobSnapshotDelete_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_jobSnapshotDelete_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.jobSnapshotDelete_actionPerformed(e); }
}

class Actions_jobSnapshotDeleteByAssignmentId_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_jobSnapshotDeleteByAssignmentId_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.jobSnapshotDeleteByAssignmentId_actionPerformed(e); }
}

class Actions_jobSnapshotUpdatePathname_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_jobSnapshotUpdatePathname_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.jobSnapshotUpdatePathname_actionPerformed(e); }
}

class Actions_jobSynchJobCreate_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_jobSynchJobCreate_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.jobSynchJobCreate_actionPerformed(e); }
}

class Actions_jobSynchJobGet_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_jobSynchJobGet_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.jobSynchJobGet_actionPerformed(e); }
}

class Actions_jobNodeConfigJobCreate_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_jobNodeConfigJobCreate_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.jobNodeConfigJobCreate_actionPerformed(e); }
}

class Actions_jobNodeConfigJobGet_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_jobNodeConfigJobGet_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.jobNodeConfigJobGet_actionPerformed(e); }
}

class Actions_jobIsPhysicalQuorumMet_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_jobIsPhysicalQuorumMet_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.jobIsPhysicalQuorumMet_actionPerformed(e); }
}

class Actions_jobIsOnlineQuorumMet_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_jobIsOnlineQuorumMet_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.jobIsOnlineQuorumMet_actionPerformed(e); }
}

class Actions_jobWorkspaceMove_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_jobWorkspaceMove_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.jobWorkspaceMove_actionPerformed(e); }
}

class Actions_jobWorkspaceSet_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_jobWorkspaceSet_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.jobWorkspaceSet_actionPerformed(e); }
}

class Actions_jobIsPolicyUsedInJobs_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_jobIsPolicyUsedInJobs_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.jobIsPolicyUsedInJobs_actionPerformed(e); }
}

class Actions_jobIsHostedSiteUsedInJobs_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_jobIsHostedSiteUsedInJobs_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.jobIsHostedSiteUsedInJobs_actionPerformed(e); }
}

class Actions_jobIsContentGroupUsedInJobs_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_jobIsContentGroupUsedInJobs_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.jobIsContentGroupUsedInJobs_actionPerformed(e); }
}

class Actions_assignmentCreate_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_assignmentCreate_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.assignmentCreate_actionPerformed(e); }
}

class Actions_assignmentGet_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_assignmentGet_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.assignmentGet_actionPerformed(e); }
}

class Actions_assignmentGetAll_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_assignmentGetAll_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.assignmentGetAll_actionPerformed(e); }
}

class Actions_assignmentGetAllNotCompleted_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_assignmentGetAllNotCompleted_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.assignmentGetAllNotCompleted_actionPerformed(e); }
}

class Actions_assignmentMakeRollbackAvailable_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_assignmentMakeRollbackAvailable_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.assignmentMakeRollbackAvailable_actionPerformed(e); }
}

class Actions_assignmentReschedule_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_assignmentReschedule_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.assignmentReschedule_actionPerformed(e); }
}

class Actions_assignmentModify_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_assignmentModify_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.assignmentModify_actionPerformed(e); }
}

class Actions_assignmentCancel_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_assignmentCancel_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.assignmentCancel_actionPerformed(e); }
}

class Actions_assignmentSetStatus_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_assignmentSetStatus_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.assignmentSetStatus_actionPerformed(e); }
}

class Actions_assignmentMakeUnavailable_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_assignmentMakeUnavailable_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.assignmentMakeUnavailable_actionPerformed(e); }
}

class Actions_assignmentSetErrorString_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_assignmentSetErrorString_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.assignmentSetErrorString_actionPerformed(e); }
}

class Actions_assignmentGetAllReady_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_assignmentGetAllReady_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.assignmentGetAllReady_actionPerformed(e); }
}

class Actions_assignmentGetSynchInfo_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_assignmentGetSynchInfo_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.assignmentGetSynchInfo_actionPerformed(e); }
}

class Actions_assignmentUpdateProgress_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_assignmentUpdateProgress_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.assignmentUpdateProgress_actionPerformed(e); }
}

class Actions_assignmentComplete_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_assignmentComplete_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.assignmentComplete_actionPerformed(e); }
}

class Actions_assignmentGetAllOfType_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_assignmentGetAllOfType_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.assignmentGetAllOfType_actionPerformed(e); }
}

class Actions_assignmentGetAllForJob_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_assignmentGetAllForJob_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.assignmentGetAllForJob_actionPerformed(e); }
}

class Actions_snfRunTest_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_snfRunTest_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.snfRunTest_actionPerformed(e); }
}

class Actions_snfInitiateContentDelivery_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_snfInitiateContentDelivery_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.snfInitiateContentDelivery_actionPerformed(e); }
}

class Actions_snfGetGLListToSend_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_snfGetGLListToSend_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.snfGetGLListToSend_actionPerformed(e); }
}

class Actions_snfCompleteContentDelivery_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_snfCompleteContentDelivery_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.snfCompleteContentDelivery_actionPerformed(e); }
}

class Actions_snfContentReceiveNotify_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_snfContentReceiveNotify_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.snfContentReceiveNotify_actionPerformed(e); }
}

class Actions_snfPropagateNodeStatus_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_snfPropagateNodeStatus_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.snfPropagateNodeStatus_actionPerformed(e); }
}

class Actions_ClearAllVectors_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_ClearAllVectors_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.ClearAllVectors_actionPerformed(e); }
}

class Actions_PerformancePut_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_PerformancePut_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.PerformancePut_actionPerformed(e); }
}

class Actions_PerformancePutThruMgr_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_PerformancePutThruMgr_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.PerformancePutThruMgr_actionPerformed(e); }
}

class Actions_GetId_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_GetId_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.GetId_actionPerformed(e); }
}

class Actions_TestDateUtils_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_TestDateUtils_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.TestDateUtils_actionPerformed(e); }
}

class Actions_GetUserMessages_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_GetUserMessages_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.GetUserMessages_actionPerformed(e); }
}

class Actions_SetLogLevel_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_SetLogLevel_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.SetLogLevel_actionPerformed(e); }
}

class Actions_LogUserMessage_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_LogUserMessage_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.LogUserMessage_actionPerformed(e); }
}

class Actions_LogDbMessage_actionAdapter implements ActionListener {
  Actions adaptee;
  Actions_LogDbMessage_actionAdapter(Actions adaptee) { this.adaptee = adaptee; }
  public void actionPerformed(ActionEvent e) { adaptee.LogDbMessage_actionPerformed(e); }
}

/** The Help/About box of the frame: its title, the product version and an OK button. */
class Actions_AboutBox extends JDialog implements ActionListener {
  JButton button1 = new JButton("OK");

  Actions_AboutBox(Frame parent) {
    super(parent, "About", true);
    getContentPane().add(new JLabel(parent.getTitle() + " " + SMVersion.getVersion() + " (" + SMVersion.getBuild() + ")", JLabel.CENTER), BorderLayout.CENTER);
    getContentPane().add(button1, BorderLayout.SOUTH);
    button1.addActionListener(this);
    pack();
  }

  public void actionPerformed(ActionEvent e) { dispose(); }
}
