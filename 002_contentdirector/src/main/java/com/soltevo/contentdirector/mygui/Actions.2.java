package com.soltevo.contentdirector.mygui;

import java.awt.GridBagConstraints;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;

import javax.swing.JFrame;

/**
 * Test frame whose menu bar exposes one menu item per back-end call. Each item is wired to its own
 * adapter class, which receives this frame.
 */
public class Actions extends JFrame {

	// Main menu.  First level is just used to create the menu bar.  Second
	// level is to group pages logically.
	MenuBar menuBar1 = new MenuBar();
	Menu Menu1 = new Menu();
	Menu Menu2 = new Menu();
	Menu Menu3 = new Menu();
	Menu Menu4 = new Menu();
	Menu Menu5 = new Menu();

	// File menu
	MenuItem Exit = new MenuItem();
	/**
	 * Each item's label and listener are set in jbInit. The item does nothing until jbInit has
	 * run.
	 */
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

	
	// License menu
	MenuItem LicenseIsValid = new MenuItem();
	MenuItem LicenseUpdate = new MenuItem();
	MenuItem LicenseMasterKeySave = new MenuItem();
	MenuItem LicenseMasterKeyLoad = new MenuItem();
	MenuItem LicenseMasterKeyGenerate = new MenuItem();

	// Daemon menu
	MenuItem DaemonGetAllServices = new MenuItem();
	MenuItem DaemonStart = new MenuItem();
	MenuItem DaemonPing = new MenuItem();
	MenuItem DaemonStop = new MenuItem();
	MenuItem DaemonGetDefaultParameters = new MenuItem();
	MenuItem DaemonSetParameters = new MenuItem();
	
	// Clear menu
	MenuItem ClearChannels = new MenuItem();
	MenuItem ClearComputers = new MenuItem();
	MenuItem ClearJobs = new MenuItem();
	MenuItem ClearCaches = new MenuItem();
	MenuItem ClearContacts  = new MenuItem();
	MenuItem ClearCompressionTypes  = new MenuItem();
	MenuItem ClearExternalCaches  = new MenuItem();
	MenuItem ClearLoadBalancers  = new MenuItem();
	MenuItem ClearContentGroups  = new MenuItem();
	MenuItem ClearHostedSites = new MenuItem();
	MenuItem ClearSnapshots  = new MenuItem();

	// Account menu
	MenuItem menuAccountCreate = new MenuItem();
	MenuItem menuAccountGet = new MenuItem();
	MenuItem menuAccountGetAll = new MenuItem();
	MenuItem menuAccountModify = new MenuItem();
	MenuItem menuAccountIsValid = new MenuItem();
	MenuItem menuAccountDelete = new MenuItem();
	MenuItem menuAccountGetGroups = new MenuItem();

	// Domain menu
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

	// Account group menu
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

	// Help Menu
	MenuItem HelpMenuAbout  = new MenuItem();

	// Licenses menu
	MenuItem LicenseGet = new MenuItem();
	MenuItem LicenseGetSerialNumber = new MenuItem();
	MenuItem LicenseGetAll = new MenuItem();
	MenuItem LicenseCreate = new MenuItem();
	MenuItem LicenseAdd = new MenuItem();
	MenuItem LicenseCreateSerialNumber = new MenuItem();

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
			LicenseMasterKeyGenerate.addActionListener(new Actions_LicenseMasterKeyGenerate_actionAdapter(this));

		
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
			mimeTypeGetAll.addActionListener(new MimeTypeGetAllActionAdapter(this));
			
			mimeTypeGet.setName("menuitem14MimeTypeGet");
			mimeTypeGet.setLabel("Get");
			mimeTypeGet.addActionListener(new MimeTypeGetActionAdapter(this));
			
			// Several items here share the "menuitem14" prefix in their names. Only the label and
			// the listener decide what the user sees and which handler runs.
			mimeTypeReset.setName("menuitem14MimeTypeReset");
			mimeTypeReset.setLabel("Reset");
			mimeTypeReset.addActionListener(new MimeTypeResetActionAdapter(this));
			
			mimeTypeGetLatestLastModified.setName("menuitem14MimeTypeGetLatestLastModified");
			mimeTypeGetLatestLastModified.setLabel("GetLatestLastModified");
			mimeTypeGetLatestLastModified.addActionListener(new MimeTypeGetLatestLastModifiedActionAdapter(this));
			

			mimeTypeGetEditCounter.setName("menuitem14MimeTypeGetEditCounter");
			mimeTypeGetEditCounter.setLabel("GetEditCounter");
			mimeTypeGetEditCounter.addActionListener(new MimeTypeGetEditCounterActionAdapter(this));
			
			mimeTypeLookup.setName("menuitem14MimeTypeLookup");
			mimeTypeLookup.setLabel("Lookup");
			mimeTypeLookup.addActionListener(new MimeTypeLookupActionAdapter(this));

			///////////
			// reference items
			
			jobStatus.setLabel("JobStatuses");
			jobStatus.addActionListener(new Actions_jobStatus_actionAdapter(this));
			
			serverStatus.setLabel("ServerStatuses");
			serverStatus.addActionListener(new Actions_serverStatus_actionAdapter(this));

			privilege.setLabel("Privileges");
			privilege.addActionListener(new Actions_privilege_actionAdapter(this));
			
			weekday.setLabel("Weekdays");
			weekday.addActionListener(new Actions_weekday_actionAdapter(this));
			
			byteQuorum.setLabel("ByteQuorums");
			byteQuorum.addActionListener(new Actions_byteQuorum_actionAdapter(this));
			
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
}
