package com.soltevo.contentdirector.mygui;

import com.soltevo.contentdirector.Objects.FrontEnd.Account;
import com.soltevo.contentdirector.Objects.FrontEnd.CompressionType;
import com.soltevo.contentdirector.Objects.FrontEnd.Contact;
import com.soltevo.contentdirector.util.ApiUtils.EncodeUtils;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.MenuItem;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JToggleButton;

public class Actions
    extends JFrame
{
    //
    //Our main program is stored here
    //
    private mygui                       m_mainprog;
    /**
     * Supplies the creator id for new contacts; it must be set before contactCreate runs.
     */
    Account m_superUserAccount = null;
    /**
     * Static, so one counter is shared by every Actions window; it is appended to generated names
     * and extensions to keep them distinct.
     */
    static int m_nNextId = 0;

    private Account             m_account = null;
    private Contact             m_contact = null;
    private CompressionType     m_compressionType = null;

    /**
     * Collects every contact created in this session; delete does not remove entries from it.
     */
    private Vector              m_contacts = new Vector();
    /**
     * Collects every compression type created in this session, in creation order.
     */
    private Vector              m_compressionTypes = new Vector();

    //
    // This handles,via a dialog, obtaining ID's from the user
    //
    IdDlg               m_IdDlg = new IdDlg( this, "GetAnId", true );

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

    //
    // Sets when we are ignoring the querying of Id's
    //
    JToggleButton m_ManualTb = new JToggleButton();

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
       m_contact.setContactTypeId(150);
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
          m_contact.setContactTypeId(150);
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

}
