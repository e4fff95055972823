package com.soltevo.contentdirector.mygui;
import com.soltevo.contentdirector.Objects.FrontEnd.Account;
import com.soltevo.contentdirector.Objects.FrontEnd.Assignment;
import com.soltevo.contentdirector.Objects.FrontEnd.ContentGroup;
import com.soltevo.contentdirector.Objects.FrontEnd.HostedSite;
import com.soltevo.contentdirector.Objects.FrontEnd.Job;
import com.soltevo.contentdirector.Objects.FrontEnd.Policy;
import com.soltevo.contentdirector.Objects.FrontEnd.Server;
import com.soltevo.contentdirector.api.jdk.CdObjects.CdAssignment;
import java.awt.event.ActionEvent;
import java.io.File;
import java.util.Date;
import java.util.Vector;

import javax.swing.JFrame;

/**
 * Swing frame whose handlers drive the job and assignment calls on m_mainprog and write the
 * outcome through userLogit. Each handler works on the most recently created or loaded object held
 * in the fields below. Handlers that read a field without a null check end in printException with
 * a NullPointerException when that object has not been set yet.
 */
public class Actions extends JFrame {
	/**
	 * Shared suffix that keeps generated names and descriptions apart between clicks. It is
	 * static, so every Actions frame counts from the same value. It is not synchronized and is
	 * expected to change only on the event thread.
	 */
	static int m_nNextId = 0;
	private mygui m_mainprog;

	private Account m_account = null;
	private Policy m_policy = null;
	private ContentGroup m_contentGroup = null;
	private HostedSite m_hostedSite = null;
	private Job m_job = null;
	private Assignment m_assignment = null;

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
			int jobTypeId = (shouldGetManually() ? manuallyGetInt() : 100);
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
			int statusId = (shouldGetManually() ? manuallyGetInt() : 292);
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
	    	int assignmentId = m_mainprog.job().getLatestAssignmentId(jobId, 320, 100);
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
				int statusId = (shouldGetManually() ? manuallyGetInt("status id") : 291);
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
		    	int rc = m_mainprog.job().complete(m_job.getId(), 291, m_account.getId());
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
		m_assignment.setAssignmentTypeId(100);
		m_assignment.setSchedStartTime(new Date());
		m_assignment.setEstFinishTime(new Date());
		m_assignment.setStatusId(292);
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
    		m_assignment.setAssignmentTypeId(100);
    		m_assignment.setSchedStartTime(new Date());
    		m_assignment.setEstFinishTime(new Date());
    		m_assignment.setStatusId(292);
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
			int jobTypeId = (shouldGetManually() ? manuallyGetInt("job type id") : 100);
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

}
