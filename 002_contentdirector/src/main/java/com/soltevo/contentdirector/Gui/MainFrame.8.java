package com.soltevo.contentdirector.Gui;
import com.soltevo.contentdirector.Objects.FrontEnd.Account;
import com.soltevo.contentdirector.Objects.FrontEnd.ContentGroup;
import com.soltevo.contentdirector.Objects.FrontEnd.HostedSite;
import com.soltevo.contentdirector.Objects.FrontEnd.Job;
import com.soltevo.contentdirector.Objects.FrontEnd.Replicate;
import com.soltevo.contentdirector.Objects.FrontEnd.Server;
import com.soltevo.contentdirector.api.jdk.CdObjects.CdJob;
import com.soltevo.contentdirector.api.jdk.CdObjects.CdServer;
import java.awt.Dialog;
import java.awt.event.ActionEvent;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Vector;
import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTree;

public class MainFrame extends JPanel implements GUIResourceKeys
{
  JobHistoryDlg         m_jobHDlg     = null;
  JobDlgNew             m_jobNewDlg   = null;
  JobDlgRun             m_jobRunDlg   = null;
  JobDlgAbort           m_jobAbrtDlg  = null;
  JobDlgSuspend         m_jobSusDlg   = null;
  JobDlgSuspend         m_jobResDlg   = null;
  GroupDlgNew           m_grpModDlg   = null;
  GroupDlgNew           m_grpNewDlg   = null;
  JobDlgNew             m_jobModDlg   = null;

  private JobsTable     m_JobTable    = null;

  JTree            		m_jBEServersTree = null;
  JTree            		m_jGroupsTree    = null;
  JTree            		m_jHostSiteTree  = null;

  private boolean m_bDeleteRemote = true;

  private Account        m_UserAccount = null;
     
  //////////////////////////////////////////////////////////////////////////////
  //CONTENT DIRECTOR MENU METHODS 
  //////////////////////////////////////////////////////////////////////////////
  
      //////////////////////////////////////////////////////////////////////////////
      //JOB MENU METHODS
      //////////////////////////////////////////////////////////////////////////////
	  
      /**
       * Create a new Job
       */
      public void menuJobsNew_actionPerformed(ActionEvent e)
      {
          // A non-null dialog field means the dialog is already open, so a repeated menu action
          // does nothing. The field is cleared after doModal returns, which re-enables the action.
          if( m_jobNewDlg != null ) return;
          Main.waitCursor();
          m_jobNewDlg  = new JobDlgNew(Main.getAppFrame(), "New Job", true, true, true, this, "job_dialog");
          m_jobNewDlg.setPolicyList( this.getAllPolicies(true), 1 );
          m_jobNewDlg.setImportJobList( getAllJobsForUser(false) );
          m_jobNewDlg.setHostedSiteList( getAllHostedSites(true) );
          // get user preference
          m_jobNewDlg.setDefaults( Main.getMainFrame().getCurrentUser().getPreference() );
          
          Main.defaultCursor();
          
          if( m_jobNewDlg.doModal( Main.getFrameShell().getSize(), Main.getFrameShellLocation() ) == true )
          {
              Main.waitCursor();
              addJob(m_jobNewDlg.getJobInfo());
          }
          m_jobNewDlg = null;
      }
  
      /**
       * Modify an existing Job
       */
      public void menuJobsModify_actionPerformed(ActionEvent e)
      {
        // Guarded like the new-job dialog. The method also returns quietly when no job is selected
        // in the table.
        if( m_jobModDlg != null )        return;
        
        Job selectedJob = m_JobTable.getSelectedJobObject();
        if (selectedJob == null)
            return;

        Main.waitCursor();
        m_jobModDlg = new JobDlgNew(Main.getAppFrame(), "Modify Job", true, false, true, this, "job_dialog");
        m_jobModDlg.setPolicyList( this.getAllPolicies(false), -1 );
        m_jobModDlg.hideImportBox();
        m_jobModDlg.setHostedSiteList( this.getAllHostedSites(false) );
        m_jobModDlg.setJobInfo(selectedJob, true);
      
        Main.defaultCursor();
        
        if( m_jobModDlg.doModal(Main.getFrameShell().getSize(), Main.getFrameShellLocation() ) == true )
        {
            Main.waitCursor();
            Job job = m_jobModDlg.getJobInfo();
            modifyJob( job );
            
            // copy file from temp directory to distributed content directory.
            if(job.getNewWorkspace().length() > 0)
            {
            	// The id is copied to a final local so the anonymous thread can capture it. The
            	// copy runs off the event thread so the window stays responsive. Any failure is
            	// only logged, and the user gets no message.
            	final int tempJobId = job.getId();
            	Thread jobThread = new Thread()
            	{
            	    public void run()
            	    {
            	        try
            	        {
            	            Main.getApp();
            	            Main.getDataBase().job().copyWorkspace( tempJobId );
            	        } catch( Exception e )
            	        {
            	            Main.printException(e,"job");
            	        }
            	    }
            	};

            	jobThread.start();
            }	
            Main.defaultCursor();
        }
        m_jobModDlg = null;
      
      }

      /**
       * Confirm Dialog for Job Delete
       * @return - one of yes or no
       */
      public int deleteJobQuery(JCheckBox chkBox) 
      {
          JOptionPane cRun = new JOptionPane();
          // A null check box is allowed. In that case it is passed through in the message array
          // without being set up.
          if(chkBox!=null) 
          {
              chkBox.setText("Delete Previously Distributed Job Content from Servers");
              chkBox.setSelected(m_bDeleteRemote);
          }//end if null
          String msg = new String("Are you sure you want to delete the selected job(s)");
          cRun.setMessage(new Object[] {msg, chkBox  });
          cRun.setMessageType(JOptionPane.QUESTION_MESSAGE);
          cRun.setOptionType(JOptionPane.YES_NO_OPTION);
          Dialog diag = cRun.createDialog(Main.getMainFrame(), "Delete Confirmation" );
          diag.setModal(true);
          diag.show();
          
          Object value = cRun.getValue();
          
          // A closed window gives a null value, which is mapped to NO_OPTION so the delete is not
          // performed.
          int answer = 0;
          if(value instanceof Integer)
              answer = ((Integer) value).intValue();
          else if(value==null)
              // closed without choice, act as if No requested
              answer=JOptionPane.NO_OPTION;
         
          return answer; 
      }//end deleteJobQuery
      
	  /**
       * Delete the selected job(s).
       */
      public void menuJobsDelete_actionPerformed(ActionEvent e)
      {
        Main.waitCursor();
        Job[] selectedJobs = m_JobTable.getSelectedJobObjects();
        // The confirmation appears only when at least one job is selected.
        if(selectedJobs.length>0) 
        {
            JCheckBox chkBox = new JCheckBox();
          if(deleteJobQuery(chkBox)==JOptionPane.YES_OPTION)
          {
              // delete mode 3 also removes previously distributed job content
              // from the servers, delete mode 1 does not
              int deleteMode = (chkBox.isSelected() ? 3:1);
              for(int i=0; i<selectedJobs.length; i++) 
                  deleteJob(selectedJobs[i].getId(),deleteMode);
          }//end if Delete all jobs
         }//end if any job selected
        
      }
  
      /**
       * Run the selected job(s). Show a confirm dialog, then disposes.
       */
      public void menuJobsRun_actionPerformed(ActionEvent e)
      {
          if( m_jobRunDlg != null ) return;
          Main.waitCursor();
          String msg;
          Job[] selectedJobs = m_JobTable.getSelectedJobObjects();
          if(selectedJobs.length>0) 
          {   
              msg = new String("Are you sure you want to run the selected job(s)?");
              // 0 is JOptionPane.YES_OPTION. Jobs are run one at a time, and each failure is
              // logged inside runJob without stopping the rest.
              if( JOptionPane.showConfirmDialog(this, msg, "Run Job", JOptionPane.YES_NO_OPTION) == 0 )
                  for(int i=0; i<selectedJobs.length; i++)
                      runJob( selectedJobs[i] );
          }
          m_jobRunDlg = null;
      }
  
      /**
       * Run the job immediately.
       */
      public void runJob(Job job)
      {
          try
          {
        	  Main.getApp();
              // The current account's id is passed as the user who runs the job. The same applies
              // to abort, suspend and resume.
              Main.getDataBase().job().runNow( job.getId(), job.getJobTypeId(), m_UserAccount.getId() );
              Main.logit("- running job, id = " + job.getId());
          } catch( Exception e )
          {
              Main.printException(e,"job");
          }
      }
  
      /**
       * Abort the selected job(s). Show a confirm dialog, then disposes.
       */
      public void menuJobsAbort_actionPerformed(ActionEvent e)
      {
          if( m_jobAbrtDlg != null ) return;
          Main.waitCursor();
          String msg;
          Job[] selectedJobs = m_JobTable.getSelectedJobObjects();
          if(selectedJobs.length>0) 
          {
              msg = new String("Are you sure you want to abort the selected job(s)?");
              // 0 is YES_OPTION. Each abort is sent separately, so one failure does not cancel the
              // remaining aborts.
              if( JOptionPane.showConfirmDialog(this, msg, "Abort Job", JOptionPane.YES_NO_OPTION) == 0 )
                  for(int i=0; i<selectedJobs.length; i++)
                      abortJob( selectedJobs[i].getId() );
          }
          m_jobAbrtDlg = null;
      }
  
      /**
       * Abort the job with the given id.
       */
      void abortJob(int job_id)
      {
        try
        {
          Main.getApp();
          Main.getDataBase().job().abort( job_id, m_UserAccount.getId() );
          Main.logit("- aborting job, id = " + job_id);
        } catch( Exception e )
        {
          Main.printException(e,"job");
        }
      }
  
      /**
       * Suspend the selected job. Show the JobDlgSuspend dialog, then disposes.
       */
      public void menuJobsSuspend_actionPerformed(ActionEvent e)
      {
          if( m_jobSusDlg != null ) return;
          Main.waitCursor();
          m_jobSusDlg = new JobDlgSuspend(Main.getAppFrame(), "Suspend Job", true, true);
          // The suspend dialog lists all jobs, while the resume dialog below lists only jobs of
          // type 295.
          m_jobSusDlg.setImportJobList( this.getAllJobs(false) );
      
          if( m_jobSusDlg.doModal(Main.getFrameShell().getSize(), Main.getFrameShellLocation() ) == true )
          {
              Main.waitCursor();
              suspendJob( m_jobSusDlg.getJobId() );
          }
          m_jobSusDlg = null;
      }
  
      /**
       * Suspend the job with the given id.
       */
      void suspendJob(int job_id)
      {
        try
        {
        	Main.getApp();
            Main.getDataBase().job().suspend( job_id, m_UserAccount.getId() );
            Main.logit("- suspending job, id = " + job_id);
          } catch( Exception e )
          {
              Main.printException(e,"job");
          }
      }
  
      /**
       * Resume the selected job. Show the JobDlgSuspend dialog, then disposes.
       */
      public void menuJobsResume_actionPerformed(ActionEvent e)
      {
          if( m_jobResDlg != null ) return;
          Main.waitCursor();
          m_jobResDlg = new JobDlgSuspend(Main.getAppFrame(), "Resume Job", true, false);
          m_jobResDlg.setImportJobList( getAllJobsOfType( 295 ) );
		  
          if( m_jobResDlg.doModal(Main.getFrameShell().getSize(), Main.getFrameShellLocation() ) == true )
          {
              Main.waitCursor();
              resumeJob( m_jobResDlg.getJobId() );
          }
          m_jobResDlg = null;
      }
  
      /**
       * Resume the job with the given id.
       */
      void resumeJob(int job_id)
      {
        try
        {
          Main.getApp();
          Main.getDataBase().job().resume( job_id, m_UserAccount.getId() );
          Main.logit("- resuming job, id = " + job_id);
        } catch( Exception e )
        {
          Main.printException(e,"job");
        }
      }
  
      /**
       * Show the JobHistoryDlg. 
       */
      public void menuJobsHistory_actionPerformed(ActionEvent e)
      {
          if( m_jobHDlg != null ) return;
          Main.waitCursor();
          JobHistoryDlg job_hDlg  = new JobHistoryDlg(Main.getAppFrame(), "Job History", true);
          // When no job is selected, an empty name is passed so the dialog opens without a
          // preselected job.
          CdJob selectedJob = m_JobTable.getSelectedJobObject();
          job_hDlg.setJobInfo( this.getAllJobs(false),
                               (selectedJob != null) ? selectedJob.getName() : "" );
          Main.defaultCursor();
          
          job_hDlg.doModal( Main.getFrameShell().getSize(), Main.getFrameShellLocation());
          job_hDlg = null;
      }
      
      /**
       * Method to refresh the current jobs screen
       */
      public void menuJobsRefresh_actionPerformed(ActionEvent e)
      {
          // refresh
          showScreen(1);
          Main.logit("- refreshing jobs screen...");
      }
      
      
		//////////////////////////////////////////////////////////////////////////////
		// GROUPS MENU METHODS 
		//////////////////////////////////////////////////////////////////////////////
		
      /**
       * Create a new Group. Show the GroupDlgNew dialog, then disposes.
       */
      public void menuGroupNew_actionPerformed(ActionEvent e)
      {
          if( m_grpNewDlg != null ) return;
          Main.waitCursor();
          m_grpNewDlg = new GroupDlgNew(Main.getAppFrame(), "New Destination Group", true, true);
          m_grpNewDlg.setHostedSiteList( getAllHostedSites(false) );
          if( m_grpNewDlg.doModal( Main.getFrameShell().getSize(), Main.getFrameShellLocation() ) == true )
          {
              addContentGroup( m_grpNewDlg.getContentGroupInfo() );
          }
          m_grpNewDlg = null;
      }
      
	  /**
       * Add a new ContentGroup
   	   *
       * @return id of new ContentGroup, -1 on failure
       */
      int addContentGroup(ContentGroup cgroup)
      {
          // The id stays -1 if create throws. The group list and tree are still reloaded in that
          // case.
          int newContentGroupId = -1;
          try
          {
              Main.waitCursor();
              cgroup.setCreatedById( m_UserAccount.getId() );
              Main.getApp();
              newContentGroupId = Main.getDataBase().contentGroup().create( cgroup );
	          
              // The generated id is written back into the caller's object, so the caller can use
              // it after this returns.
              cgroup.setId(newContentGroupId);
	          
              Main.logit("- created new destination group "+cgroup.getName());
	          
          } catch( Exception e )
          {
              System.out.println("Exception occured: " + e);
          }
          // The reload and tree refresh run whether or not the create succeeded, so the tree
          // always matches the stored groups.
          getAllContentGroups( true );
          refreshGroupTree();
          Main.defaultCursor();

          return newContentGroupId;
      }

      /**
       * Modify an existing Group.
       */
      public void menuGroupModify_actionPerformed(ActionEvent e)
      {
          CMTreeData nodeData = null;
          CMDynamicTreeNode contentNode = null;
          ContentGroup cgroup = null;
          
          if(m_jGroupsTree != null && m_jGroupsTree.getSelectionCount()>0) 
          {
              contentNode = (CMDynamicTreeNode)m_jGroupsTree.getLastSelectedPathComponent();
              nodeData = (CMTreeData)contentNode.getUserObject();
              if(nodeData.getDataObject() instanceof ContentGroup) 
              {
                  cgroup = (ContentGroup)nodeData.getDataObject();
                  // check for writable
                  if(isResourceWritable(cgroup.getCreatedById(),cgroup.getAccessRights()))
                      groupModify(cgroup, false);
              }//end if selected element is a group
          }
      }

      /**
       * Modify Group. Show the GroupDlgNew dialog, then disposes.
       */
      public void groupModify(ContentGroup cgroup, boolean switchTrees)
      {
          if( m_grpModDlg != null ) return;
          Main.waitCursor();
         
          m_grpModDlg = new GroupDlgNew(Main.getAppFrame(), "Modify Destination Group", true, false);
          m_grpModDlg.hideApplyButton();
          m_grpModDlg.setHostedSiteList(  getAllHostedSites(false) );
          // With a null group the dialog opens empty, but cgroup is then dereferenced if the user
          // confirms.
          if(cgroup!=null)
              m_grpModDlg.setContentGroupInfo(cgroup); 

          if( m_grpModDlg.doModal( Main.getFrameShell().getSize(), Main.getFrameShellLocation() ) == true )
          {
         	  // get the modified group
              ContentGroup newContentGroup = m_grpModDlg.getContentGroupInfo();
              // The id of the group being edited is copied onto the dialog's result, so the modify
              // call and the replication both refer to the same group.
              newContentGroup.setId(cgroup.getId());
              // The old server list is read before modifyContentGroup runs, so the comparison
              // below uses the group's servers as they were before this change.
              Vector oldServers = getServersForContentGroup(cgroup.getId());
              Vector newServers = newContentGroup.getServers();
              modifyContentGroup(newContentGroup);
              handleReplication(
                  oldServers, newServers, null, cgroup.getId(),cgroup.getHostedSiteId());
          }
          Main.defaultCursor();
          m_grpModDlg = null;
      }

		/**
		 * Modify an existing ContentGroup
		 *
		 * @param cgroup content group object to modify.
		 */
		void modifyContentGroup(ContentGroup cgroup)
		{
			try
			{

				cgroup.setLastModifiedById( m_UserAccount.getId() );
				Main.getApp();
				Main.getDataBase().contentGroup().modify( cgroup );
				Main.logit("- modifing destination group " + cgroup.getName());
			} catch( Exception e )
			{
				// The cursor is reset here only on failure; on success the caller resets it.
				Main.defaultCursor();
				System.out.println("Exception occured: " + e);
			}   
			// Reloaded even after a failed modify, so the tree shows the stored state rather than
			// the edited one.
			getAllContentGroups( true );
			refreshGroupTree();
		}
      
  /**
   * prompt the user if (s)he wants to replicate this modification 
   * @param oldServers the old server list
   * @param newServers the new server list
   * @param job the job to check, or null to check all jobs of the content group
   * @param cgID CG ID
   * @param hsID hosted site ID
   */
  void handleReplication(Vector oldServers, 
                         Vector newServers, 
                         Job job, 
                         int cgID, 
                         int hsID)
  {
    CdJob[] jobArray = null;
    
    // if the list of jobs wasn't provided, determine if any jobs are in progress
    boolean jobsOK = true;
    
    Vector jobList = null;
    if(job==null)
    {
    	jobList = getAllJobsForContentGroup(cgID);
	      for(int i=0;i<jobList.size();i++)
	      {
            Job JIP = (Job)jobList.elementAt(i);

            int jobStatus = JIP.getStatusId();
            if (jobStatus == 291 ||
                jobStatus == 300 )
            {
        		jobsOK = false;
            }
	      }
    }
    else // check the job provided
    {
    	jobList = new Vector();
    	jobList.addElement(job);
        
            int jobStatus = job.getStatusId();
            if (jobStatus == 291 ||
                jobStatus == 300 )
            {
        	jobsOK = false;
            }
    }
    
    // only continue when one of the jobs has status 291 or 300
    if(jobsOK) 
    {
          return;
    }	

    // strip any old servers from the lists and
    // ensure we still have new servers
    Vector sOldServers = sortServerList(oldServers);
    Vector sNewServers = sortServerList(newServers);
    // Both lists are sorted by ascending id and walked from the end, so once an old id is greater
    // than the current new id, no smaller new id can match and the inner loop stops early. For old
    // [2,5,7] and new [5,8], the walk removes the shared 5, leaving old [2,7] and new [8]. Each
    // removal breaks out of the inner loop, so one old server cancels at most one new server.
    for (int i=sOldServers.size()-1;i>=0;i--)
    {
    	for (int j=sNewServers.size()-1;j>=0;j--)
    	{
    		CdServer oldS = (Server)sOldServers.elementAt(i);
    		CdServer newS = (Server)sNewServers.elementAt(j);
    		if (oldS.getId() == newS.getId())
    		{
    			sOldServers.removeElementAt(i);
    			sNewServers.removeElementAt(j);
    			break;
    		}
    		else if (oldS.getId() > newS.getId())
    			break;
    	}
    }
    
    // If every new server was already in the old list, there is nothing to replicate, so the
    // method returns before the options dialog is shown.
    if (sNewServers.isEmpty())
    {
    	return;
    }
    
  	boolean replicate = true;
  	boolean onReplicateFailure = true;
  	ReplicateQueryDlg replicateCheck = new ReplicateQueryDlg(
          Main.getAppFrame(), "Replicate options", true, job != null);
      replicateCheck.doModal( 
      		Main.getFrameShell().getSize(), Main.getFrameShellLocation() );
      replicate = replicateCheck.replicateContent();
      onReplicateFailure = replicateCheck.removeOnReplicateFailure();
      replicateCheck = null;
  	
      if(replicate) 
      {
      	// send replication info
	      Replicate r = new Replicate();
          r.setContentGroupId(cgID);
          
	      r.setHostedSiteId(hsID);
	      
	      r.setCreatedById(m_UserAccount.getId());

          // With no job given, this is every job of the content group. With a job given, it is a
          // one-element Vector holding that job.
          r.setJobs(jobList);
	  
	      r.setNewServers(sNewServers);
          
          r.setOldServers(sOldServers);

          // The request stores the inverse of the dialog's "remove on failure" choice. Selecting
          // removal therefore sends false.
          r.setAlwaysAddToCG(!onReplicateFailure);

        try
        {
            Main.getApp();
            Main.getDataBase().job().replicate( r );
            Main.logit("- replicating source, id = " + r.getHostedSiteId());
        } catch( Exception e )
        {
            Main.printException(e,"account");
        }
      }
      	
  }
  
  /**
   * sort servers up in id num order and return a sorted Vector. 
  */ 
  public Vector sortServerList(Vector list)
  {
      // This returns a new Vector and leaves the order of the input Vector unchanged. Every
      // element must be a Server, or the comparator's cast throws ClassCastException.
      Object sarray[] = list.toArray();
      Arrays.sort(sarray, new ServerCmp());
      Vector servers = new Vector();
      for(int i=0; i<list.size(); i++)
          servers.addElement(sarray[i]);
      return servers;
  }
  
  
  /**
   * Comparator class to sort Servers 
  */
  class ServerCmp implements Comparator
  {
      public int compare(Object a, Object b)
      {
	  	  CdServer s1 = (Server)a;
	  	  CdServer s2 = (Server)b;
	  	  
          if(s1.getId()<s2.getId())
             return -1;
          if(s1.getId()>s2.getId())
              return 1;
          return 0;
      }

      /**
       * Equality is object identity, inherited unchanged.
       */
      public boolean equals( Object obj)
      {
         return super.equals(obj);
      }
  }
    
      
  //////////////////////////////////////////////////////////////////////////////
  //SOURCE MENU METHODS 
  ////////////////////////////////////////////////////////////////////////////// 
  
     /**
       * Create a new Source
       */
      public void menuSourcesNew_actionPerformed(ActionEvent e)
      {
          Main.waitCursor();
          HostSiteNew hsn = new HostSiteNew(Main.getAppFrame(), "New Source", true, true);
      
          if( hsn.doModal( Main.getFrameShell().getSize(), Main.getFrameShellLocation() ) == true )
          {
              // add host site
              Main.waitCursor();
              createHostSite( hsn.getHostSiteInfo() );
              Main.defaultCursor();
          }
      }

      /**
       * Delete a Source from the Source tree.
       */
      public void menuSourcesDelete_actionPerformed(ActionEvent e)
      {
          CMTreeData nodeData = null;
          CMDynamicTreeNode contentNode = null;

          if(m_jHostSiteTree != null && m_jHostSiteTree.getSelectionCount()>0) 
          {
            contentNode = (CMDynamicTreeNode)m_jHostSiteTree.getLastSelectedPathComponent();
            nodeData = (CMTreeData)contentNode.getUserObject();
          
            // first ensure this is what the user really wants to do
	    	String msg = new String("Are you sure you want to delete the selected Source?");
            if( JOptionPane.showConfirmDialog(this, msg, "Delete Source", JOptionPane.YES_NO_OPTION) ==0)
            {
	      	// Get old lead selection row - 1 so that we can set lead selection to this after
	      	// the deletion is complete.
	      	int oldRow = m_jHostSiteTree.getLeadSelectionRow()-1;
	      	// next delete the selected node
	      	if(nodeData.getDataObject() instanceof HostedSite) 
	      	{
		  		HostedSite hsite = (HostedSite)nodeData.getDataObject();
                // check if deleteable
		  		if(!Main.getMainFrame().isDeletable(hsite))
		  		{
		  	  		JOptionPane.showMessageDialog(
	                   this, new String("Can't delete Source " +hsite.getName()+
	                                    ". Source is attached to either a job(s) or destination group(s)."),
	                   "Delete Source Error", JOptionPane.WARNING_MESSAGE);
		    		return;
		  		}        	  
                deleteHostSite(hsite.getId());
			    // set lead selection to original selection - 1
			    if(oldRow>0)
			  	    m_jHostSiteTree.setSelectionInterval(oldRow, oldRow);
	      	}
            }//end if user says yes to deletion
          }

      }

      /**
       * Modify a Source.
       */
      public void menuSourcesModify_actionPerformed(ActionEvent e)
      {
          CMTreeData nodeData = null;
          CMDynamicTreeNode contentNode = null;

          if(m_jHostSiteTree != null && m_jHostSiteTree.getSelectionCount()>0) 
          {
              // first get the selected node
              contentNode = (CMDynamicTreeNode)m_jHostSiteTree.getLastSelectedPathComponent();
              nodeData = (CMTreeData)contentNode.getUserObject();

              // next modify this element
              if(nodeData.getDataObject() instanceof HostedSite) 
              {
                  HostedSite hostSite = (HostedSite)nodeData.getDataObject();
                  // Sources the user may not write are skipped without any message.
                  if(!isResourceWritable(hostSite.getCreatedById(), hostSite.getAccessRights()))
                     return;

                  HostSiteNew hsn = new HostSiteNew(Main.getAppFrame(), "Modify Source", true, false);
                  hsn.hideApplyButton();
                  hsn.setHostSiteInfo( hostSite );

                  if( hsn.doModal( Main.getFrameShell().getSize(), Main.getFrameShellLocation() ) == true )
                  {
                      modifySource( hsn.getHostSiteInfo() );
                  }
              }
          }

      }

  //////////////////////////////////////////////////////////////////////////////
  //DESTINATIONS MENU METHODS 
  //////////////////////////////////////////////////////////////////////////////

      public void menuDestinationsDelete_actionPerformed(ActionEvent e)
	  {
        // 1 is JOptionPane.NO_OPTION, so only an explicit No stops the delete here.
        if( JOptionPane.showConfirmDialog(this, 
        			"If you delete a destination which is online, \n" +
        			"you will need to restart the Content Director software on it \n" +
        			"in order to see it in the tree again and push content to it.\n" +
        			"Do you want to delete this item anyway ?",
                    "Delete Confirmation", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE) == 1 )
            return;
      
	    Main.waitCursor();
	    // delete destination
	    
	  	CMTreeData nodeData = null;
	  	CMDynamicTreeNode contentNode = null;
	  
	  	if(m_jBEServersTree != null && m_jBEServersTree.getSelectionCount()>0) 
	  	{
			// get the selected node
			contentNode = (CMDynamicTreeNode)m_jBEServersTree.getLastSelectedPathComponent();
			nodeData = (CMTreeData)contentNode.getUserObject();
			
			Object nodeObject;
			// Only Server nodes are deleted. Any other selected node does nothing after the
			// confirmation.
			if(nodeData.getDataObject() instanceof Server) 
			{
				nodeObject = (Server)nodeData.getDataObject();
				
		    	deleteDestination(((Server)nodeObject).getId());        	  
			} 
	  	}
	  	
	}

	//////////////////////////////////////////////////////////////////////////////
	//MORE GROUPS MENU METHODS 
	//////////////////////////////////////////////////////////////////////////////

	public void menuGroupDelete_actionPerformed(ActionEvent e)
	{
	  Main.waitCursor();
	  String msg;
	  int oldRow = 0;
	  CMTreeData nodeData = null;
	  CMDynamicTreeNode contentNode = null;

	  // read selected TreeNode
	  if(m_jGroupsTree != null && m_jGroupsTree.getSelectionCount()>0) 
	  {
	    contentNode = (CMDynamicTreeNode)m_jGroupsTree.getLastSelectedPathComponent();
	    nodeData = (CMTreeData)contentNode.getUserObject();

	    Object nodeObject;
	    if(nodeData.getDataObject() instanceof ContentGroup) 
	    {
	      nodeObject = (ContentGroup)nodeData.getDataObject();
	      // The write check comes first, then the deletable check, and only then the confirmation.
	      // A group that is rejected never reaches the confirm dialog.
	      if(!isResourceWritable(((ContentGroup)nodeObject).getCreatedById(),
	                                   ((ContentGroup)nodeObject).getAccessRights()))
	          return;
	            
	      // check if deleteable, get string 
	      msg = ((ContentGroup)nodeObject).getName();
	      if(!isDeletable(nodeObject)) 
	      {
	        JOptionPane.showMessageDialog(this, 
	                   new String("Can't delete Destination Group " +msg+
	                              ". Destination Group is attached to job(s)"),
	                   "Delete Destination Group Error", 
	                   JOptionPane.WARNING_MESSAGE);
	        return;
	      }
	            
	      // ask user to confirm
	      msg = new String("Are you sure you want to delete group '" +msg+ "'?");
	      // Any answer other than YES_OPTION (0) cancels the delete.
	      if( JOptionPane.showConfirmDialog(this, msg, "Delete Destination Group", JOptionPane.YES_NO_OPTION) !=0)
	          return;
                
				deleteContentGroup((ContentGroup)nodeObject);
			}//end if selected element is a group
	  }//end if non-null group tree selection   
	}//end menuGroupDelete_actionPerformed
	
	/**
	 * Delete ContentGroup
	 */
	void deleteContentGroup(ContentGroup cgroup)
	{
	  // A null group is ignored, and no reload or refresh happens.
	  if(cgroup==null)
	      return;
		Main.waitCursor();
		
		try
		{
		    Main.getApp();
			// The value returned by delete is only logged and is not checked. The reload and tree
			// refresh below run even if delete throws.
			int ret = Main.getDataBase().contentGroup().delete(cgroup.getId());
            Main.logit("- deleted ("+ret+") contentGroup = "+cgroup);
		} catch( Exception e )
		{
            Main.printException(e,"contentGroup");
		}
		getAllContentGroups(true);
        refreshGroupTree();
	}

	//////////////////////////////////////////////////////////////////////////////
	//POLICIES MENU METHODS 
	////////////////////////////////////////////////////////////////////////////// 
	
	/**
     * Start the PolicyDlgNew dialog.
     */
    public void menuPoliciesNew_actionPerformed(ActionEvent e)
    {
        // A null argument starts the dialog for a new policy rather than for an existing one.
        policiesNew(null);
    }
    
}
