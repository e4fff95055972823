/*
 * Holds the text keys for a resource bundle as string constants, so that GUI code can look up
 * labels, menu entries, tooltips and messages by name. Each key is built by joining a category
 * prefix to a suffix, giving dotted keys such as "File.Exit" or "Jobs.Refresh". Fields in an
 * interface are implicitly public, static and final, so a class that implements it, like
 * GroupDlgDelete, can use these names without qualifying them.
 */
package com.soltevo.contentdirector.Gui;

public interface GUIResourceKeys {
    /* Each category has a prefix associated.
     */
    public static final String LOGINPrefix 		= "Login.";
    /**
     * Each prefix ends with a period, which puts the dot between category and suffix. Changing a
     * prefix renames every key built on it, so the bundle entries would have to change with it.
     */
    public static final String MENUFILEPrefix 	= "File.";

    public static final String MENUOPTIONPrefix 	= "Options.";
    /**
     * This prefix is separate from the Options menu entry gOptionsCheckPoint, which resolves to
     * "Options.Checkpoint" and not to "Checkpoint.Checkpoint".
     */
    public static final String MENUCHECKPrefix 	= "Checkpoint.";
    public static final String MENUUSERSPrefix 	= "Users.";
    public static final String MENUJOBSPrefix 	= "Jobs.";
    public static final String MENUGROUPSPrefix	= "Groups.";
    public static final String MENUPOLICIESPrefix 	= "Policies.";
    public static final String MENUHELPPrefix 	= "Help.";
    public static final String TOOLBARPrefix 	= "Toolbar.";
    public static final String SHORTCUTPrefix 	= "ShortCutBar.";
    public static final String USERTABLEPrefix 	= "UserTable.";

    /**
     * Holds application-wide keys that belong to no single screen, such as gAppTitle, which
     * resolves to "General.AppTitle".
     */
    public static final String GENERALPrefix 	= "General.";
    public static final String MESSAGEPrefix 	= "Message.";
        /* Keys for resource bundle for loading of text */
    //General
    public static final String gAppTitle 	= GENERALPrefix + "AppTitle";

    // Login Screen Keys
    public static final String gUserName 	= LOGINPrefix + "Username";
    /**
     * Resolves to "Login.Password", next to gUserName's "Login.Username".
     */
    public static final String gPassword 	= LOGINPrefix + "Password";

    //Menu Screen
    public static final String gFile 		= MENUFILEPrefix + "File";
    /**
     * The ellipsis is part of the suffix, so the bundle key is the literal "File.Preferences...",
     * dots included.
     */
    public static final String gFilePref 	= MENUFILEPrefix + "Preferences...";
    public static final String gFileExit 	= MENUFILEPrefix + "Exit";

    public static final String gOptions	 	= MENUOPTIONPrefix + "Options";
    public static final String gOptionsNetwork 	= MENUOPTIONPrefix + "Network";
    public static final String gOptionsCheckPoint 	= MENUOPTIONPrefix + "Checkpoint";
    /**
     * The suffix is used exactly as written, so the bundle must hold "Options.Cleatstatuswindow"
     * character for character, or the lookup will not find it.
     */
    public static final String gOptionsClearStatus 	= MENUOPTIONPrefix + "Cleatstatuswindow";
    public static final String gOptionsReplicate		= MENUOPTIONPrefix + "Replicate...";

    /**
     * The same "New..." suffix appears under several categories, and only the prefix tells them
     * apart: "Checkpoint.New..." here, "Users.New..." and "Jobs.New..." below.
     */
    public static final String gCheckNew	 	= MENUCHECKPrefix + "New...";
    public static final String gCheckRestore	= MENUCHECKPrefix + "Restore...";
    public static final String gCheckDelete 	= MENUCHECKPrefix + "Delete...";

    public static final String gUsers 			= MENUUSERSPrefix + "Users";
    public static final String gUsersNew 		= MENUUSERSPrefix + "New...";
    public static final String gUsersModify 	= MENUUSERSPrefix + "Modify...";
    public static final String gUserDelete 		= MENUUSERSPrefix + "Delete...";

    public static final String gJobs 			= MENUJOBSPrefix + "Jobs";
    public static final String gJobsNew 		= MENUJOBSPrefix + "New...";
    public static final String gJobsModify 		= MENUJOBSPrefix + "Modify...";
    public static final String gJobsDelete 		= MENUJOBSPrefix + "Delete...";
    public static final String gJobsRefresh 	= MENUJOBSPrefix + "Refresh";
    public static final String gJobsSuspend 	= MENUJOBSPrefix + "Suspend...";
    public static final String gJobsAbort 		= MENUJOBSPrefix + "Abort...";
    /**
     * The constant name is used as it stands; its key resolves to "Jobs.Rollback...".
     */
    public static final String gJopsRollback 	= MENUJOBSPrefix + "Rollback...";
    public static final String gJobsHistory 	= MENUJOBSPrefix + "History...";

    public static final String gGroups 			= MENUGROUPSPrefix + "Groups";
    public static final String gGroupsNew 		= MENUGROUPSPrefix + "New...";
    public static final String gGroupsModify 	= MENUGROUPSPrefix + "Modify...";
    public static final String gGroupsDelete 	= MENUGROUPSPrefix + "Delete...";

    public static final String gPolicies 		= MENUPOLICIESPrefix + "Policies";
    public static final String gPoliciesNew 	= MENUPOLICIESPrefix + "New...";
    public static final String gPoliciesModify 	= MENUPOLICIESPrefix + "Modify...";
    public static final String gPoliciesDelete 	= MENUPOLICIESPrefix + "Delete...";

    public static final String gHelp 			= MENUHELPPrefix + "Help";
    public static final String gHelpHelp 		= MENUHELPPrefix + "Help...";
    public static final String gHelpAbout 		= MENUHELPPrefix + "AboutContentMover...";

    //ToolBar
    public static final String gTBNew			= TOOLBARPrefix + "New";
    public static final String gTBModify 		= TOOLBARPrefix + "Modify";
    public static final String gTBDelete		= TOOLBARPrefix + "Delete";
    public static final String gTBHelp			= TOOLBARPrefix + "Help";

    /**
     * The tooltip keys share the Toolbar prefix with the button label keys above, so
     * "Toolbar.CreateUser" sits beside "Toolbar.New".
     */
    public static final String gTBNewCreateTip	= TOOLBARPrefix + "CreateUser";
    public static final String gTBModifyUserTip= TOOLBARPrefix +"ModifyUser";
    public static final String gTBDeleteUserTip = TOOLBARPrefix + "DeleteUser";

    //Shortcut
    public static final String gSCUsers		= SHORTCUTPrefix + "Users";
    public static final String gSCJobs 		= SHORTCUTPrefix + "Jobs";
    public static final String gSCGroups		= SHORTCUTPrefix + "Groups";
    public static final String gSCPolicies 	= SHORTCUTPrefix + "Policies";
    public static final String gSCNetwork 	= SHORTCUTPrefix + "Network";

    /**
     * Each tooltip key adds "Screen" to the label suffix, so gSCUsers is "ShortCutBar.Users" while
     * gSCUsersTip is "ShortCutBar.UsersScreen".
     */
    public static final String gSCUsersTip 	= SHORTCUTPrefix + "UsersScreen";
    public static final String gSCJobsTip 	= SHORTCUTPrefix + "JobsScreen";
    public static final String gSCGroupsTip		= SHORTCUTPrefix + "GroupsScreen";
    public static final String gSCPoliciesTip	= SHORTCUTPrefix + "PoliciesScreen";
    public static final String gSCNetworkTip	= SHORTCUTPrefix + "NetworkScreen";

    //User Screen
    public static final String gUTUsername 	= USERTABLEPrefix + "Username";
    /**
     * Column keys for the user table all share the "UserTable." prefix, for example
     * "UserTable.FullName".
     */
    public static final String gUTFullName 	= USERTABLEPrefix + "FullName";
    public static final String gUTPrivileges	= USERTABLEPrefix + "Privileges";

    public static final String gUTEMail 	= USERTABLEPrefix + "EMail";
    public static final String gUTAccount 	= USERTABLEPrefix + "Account";

    //Messages
    public static final String gDelUserMsg 	= MESSAGEPrefix + "Areyouyouwanttodeleteuser'";
    public static final String gDelUserTitle 	= MESSAGEPrefix + "DeleteUser";
    public static final String gDelUserStatus 	= MESSAGEPrefix + "Deletinguser '";

    /**
     * These keys use short suffixes, for example "Message.DeleteUGMessage", and each message key
     * is paired with a title key.
     */
    public static final String gDelUserGrpMsg 	= MESSAGEPrefix + "DeleteUGMessage";
    public static final String gDelUserGrpTitle 	= MESSAGEPrefix + "DeleteUGTitle";

    public static final String gDelDomainMsg 	= MESSAGEPrefix + "DeleteDomainMessage";
    public static final String gDelDomainTitle 	= MESSAGEPrefix + "DeleteDomainTitle";

}
