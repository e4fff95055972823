/*
 * Runs one assignment of a job as its own thread; concrete subclasses supply the real work in
 * onRun(). run() registers the task with TaskManager, calls the initialize() hook, marks the
 * assignment running and notifies contacts, then calls onRun() if the assignment directory
 * verifies. On every exit it completes the assignment in the database, notifies contacts, records
 * statistics, deregisters, calls cleanup() and detaches abort listeners. Subclasses use deliver()
 * to push content through an IDistributor thread, and the channel helpers to set up or tear down
 * channels through a ChannelHandler, each judged against a quorum. The status code and status
 * string set along the way are what completion finally reports.
 */
package com.soltevo.contentdirector.CCManager.Task;

import com.soltevo.contentdirector.AssignmentDistributor.BES;
import com.soltevo.contentdirector.AssignmentDistributor.CADeliveryData;
import com.soltevo.contentdirector.AssignmentDistributor.CADeliveryStatus;
import com.soltevo.contentdirector.AssignmentDistributor.DistributorFactory;
import com.soltevo.contentdirector.AssignmentDistributor.GrpLdr;
import com.soltevo.contentdirector.AssignmentDistributor.IDistribReport;
import com.soltevo.contentdirector.AssignmentDistributor.IDistributor;
import com.soltevo.contentdirector.CCManager.AbortManager;
import com.soltevo.contentdirector.CCManager.AssignmentReport;
import com.soltevo.contentdirector.CCManager.CCManager;
import com.soltevo.contentdirector.CCManager.CcmUserLog;
import com.soltevo.contentdirector.CCManager.CcmUtils;
import com.soltevo.contentdirector.CCManager.CleanupManager;
import com.soltevo.contentdirector.CCManager.TaskManager;
import com.soltevo.contentdirector.ChannelHandler.ChannelData;
import com.soltevo.contentdirector.ChannelHandler.ChannelHandler;
import com.soltevo.contentdirector.Constants.IConstantsExternal;
import com.soltevo.contentdirector.Constants.IConstantsFES;
import com.soltevo.contentdirector.Interfaces.Common.IAbortable;
import com.soltevo.contentdirector.Interfaces.Common.IComponentLogger;
import com.soltevo.contentdirector.Logger.LogFactory;
import com.soltevo.contentdirector.Objects.Common.MasterKey;
import com.soltevo.contentdirector.Objects.FrontEnd.Assignment;
import com.soltevo.contentdirector.Objects.FrontEnd.BesDetails;
import com.soltevo.contentdirector.Objects.FrontEnd.Channel;
import com.soltevo.contentdirector.Objects.FrontEnd.ContentGroup;
import com.soltevo.contentdirector.Objects.FrontEnd.DbAssignmentDetails;
import com.soltevo.contentdirector.Objects.FrontEnd.Job;
import com.soltevo.contentdirector.Objects.FrontEnd.Policy;
import com.soltevo.contentdirector.Objects.FrontEnd.RefMap;
import com.soltevo.contentdirector.Objects.FrontEnd.Server;
import com.soltevo.contentdirector.PerfServer.PerfMgr;
import com.soltevo.contentdirector.api.jdk.CdObjects.CdContentGroup;
import com.soltevo.contentdirector.util.Base.BaseUtils;
import com.soltevo.contentdirector.util.Base.MasterKeyUtils;
import com.soltevo.contentdirector.util.ContentAssignment.IDeliverable;
import com.soltevo.contentdirector.util.ContentAssignment.ProductId;
import com.soltevo.contentdirector.util.ErrorDefinitions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.Vector;

/**
 * Because this extends Thread, run() executes on the task's own thread, while abort(), update(),
 * notifyGrpLdrChange() and toString() may be called from other threads; that is why the
 * distributor lists are guarded with synchronized blocks.
 */
public abstract class Task extends Thread {
	/**
	 * Filled once by the static initializer below; both stay null if the reference lookup throws,
	 * and getLabel() falls back to an "unknown id" text in that case.
	 */
	private static RefMap jobLabels;
	private static RefMap statusLabels;

	/**
	 * Counter behind getNextId(); it starts at 0, so the first id handed out is 1.
	 */
	private short m_id;
	private Job m_originalJob;
	/**
	 * Set by abort(), possibly from another thread, and polled through isAborted() by the delivery
	 * loop in deliver().
	 */
	private boolean m_aborted;
	private CCManager m_ccm;
	private Assignment m_assignment;
	private AbortManager m_abortMgr;
	private AssignmentReport m_assgnReport;

	private IComponentLogger trace;
	/**
	 * Error code from IConstantsFES; it starts as ERR_CCM_UNKNOWN and is overwritten step by step,
	 * and its final value is what completeAssignment() and jobStopped report.
	 */
	private int m_status;
	private String m_statusString;

	/**
	 * Session key generated once per task in the constructor and exposed through getSessionKey().
	 */
	private MasterKey sk;

	// distributors move from the active to the inactive collection once their
	// delivery has finished; both are kept so the detailed assignment report
	// can be built from them.
	private ArrayList activeDistributors;
	private ArrayList inactiveDistributors;

	/**
	 * Holds the channel list that createChannels(), createTempChannels() and deleteTempChannels()
	 * work on; fill it with initializeChannelManager() before calling them.
	 */
	private ChannelManager channelMgr;

	static {
		// A failure here is only printed, so the class still loads with null label maps.
		try {
			statusLabels = CCManager.instance().reference().getJobStatuses();
			jobLabels = CCManager.instance().reference().getJobTypes();
		} catch (Exception e) {
			System.err
					.println("ReferenceApi Exception: " + e.getMessage());
		}
	}

	private static final char SPACE = ' ';
	private static final String EMPHASIS_LINE = "**********";
	private static final String NO_STATUS_STRING = "No Additional Status Available";
	private static final String UNKNOWN = "unknown id: ";
	private static final String EMPTY_STRING = "";
	private static final int MOD_ID = 1;
	/**
	 * Fallback values passed to BaseUtils.getCMProperty for the delivery and channel timings, in
	 * milliseconds where they are waits: 180000 ms is three minutes for the first join on a
	 * distributor, 60000 ms for each later one.
	 */
	private static final int DEFAULT_DELIVERY_REFRESH_RATE = 60000;
	private static final int DEFAULT_DELIVERY_MIN_PROGRESS = 1;
	private static final int DEFAULT_DELIVERY_NOPROG_LIMIT = 10;
	private static final int DEFAULT_DELIVERY_FRESHEN_WAIT = 30000;
	private static final long DEFAULT_DELIVERY_INIT_TIMEOUT = 180000L;
	private static final long DEFAULT_CHANNEL_SETUP_WAIT = 180000L;
	
	/**
	 * getModuleName() is called here, before any subclass constructor body has run, so an override
	 * must not depend on subclass fields.
	 */
	protected Task(Assignment assgn) throws Exception {
		m_status = IConstantsFES.ERR_CCM_UNKNOWN;
		m_statusString = NO_STATUS_STRING;
		m_ccm = CCManager.instance();
		m_assignment = assgn;
		m_id = 0;
		m_aborted = false;
		m_originalJob = m_ccm.job().get(m_assignment.getJobId());

		setName(getModuleName() + "-" + getAssignmentId());

		trace = LogFactory.instance().getComponentLog(3);

		m_abortMgr = new AbortManager(this);

		// generate the session (master) key for this assignment
		try {
			// A failure to create the key is rethrown with its message, so no Task is built
			// without one.
			sk = MasterKeyUtils.generateSessionKey();
		} catch (Exception e) {
			throw new Exception("Failed generating SK: " + e.getMessage());
		}

		activeDistributors = new ArrayList();
		inactiveDistributors = new ArrayList();

		// Runs after trace is assigned, because the channel manager is handed the logger.
		channelMgr = new ChannelManager(getLogger());
	}

	public Job getJob() {
		return m_originalJob;
	}

	public Policy getPolicy() throws Exception {
		return getJob().getPolicy();
	}

	public Assignment getAssignment() {
		return m_assignment;
	}

	public String getHostedSite() {
		return getJob().getHostedSite().getName().trim();
	}

	/**
	 * AbortManager passes the abort on to every listener registered through addAbortListener(),
	 * such as the distributor started in deliver().
	 */
	public void abort() {
		if (traceInfo()) {
			traceInfo("received ABORT request (Task)");
		}
		m_aborted = true;
		m_abortMgr.notifyAbortReceived();
	}

	/**
	 * Synchronized so concurrent callers never get the same value; ids run 1, 2, 3 and wrap to
	 * negative after 32767 because the field is a short.
	 */
	public synchronized short getNextId() {
		return ++m_id;
	}

	public void run() {
		// 290: failed, 291: completed
		int exitCode = IConstantsExternal.STAT_FAILED;
		ContactNotifier notifier = null;
		try {
			CcmUserLog.jobStarted(m_originalJob.getName(), getAssignmentId());

			// Set before initialization so that, if initialize() throws, completion reports the
			// init-failed code.
			setStatus(IConstantsFES.ERR_CCM_INIT_FAILED);

			m_assgnReport = new AssignmentReport(getAssignmentId(),
					m_originalJob);

			// Registered before initialize(); the finally block removes it again whatever happens.
			TaskManager.instance().add(getAssignmentId(), this);

			initialize();
			notifier = new ContactNotifier(m_originalJob, m_originalJob
					.getPolicy());
			updateAssgnStatus(IConstantsExternal.STAT_RUNNING);
			// Action 1 selects the job-start notice in notifyContacts().
			notifyContacts(notifier, 1);

			// When the directory check fails, onRun() is skipped and the directory path becomes
			// the status string.
			if (CcmUtils.verifyAssignmentDir()) {
				// on run is where all of the real work gets performed
				exitCode = onRun();
			} else {
				exitCode = IConstantsExternal.STAT_FAILED;
				setStatus(IConstantsFES.ERR_CCM_NOASSIGNDIR);
				setStatusString(BaseUtils.getAssignmentDirFull()
						.getAbsolutePath());
			}
		} catch (Exception e) {
			if (traceException()) {
				traceException(e);
			}
			// The return does not skip the finally blocks below, so the assignment is still
			// completed and cleaned up; exitCode is still the failure default here, because a
			// throwing onRun() never assigns it.
			return;
		} finally {
			// Nested finally so cleanup, listener removal and the stop log still run if completion
			// or notification throws.
			try {
				completeAssignment(exitCode, getAssignmentSize(),
						getTimeToGls(), getTimeToBES());
				// Action 4 sends the success notice and 2 the failure notice; if initialize()
				// threw, notifier is still null and notifyContacts() builds one from the default
				// policy.
				notifyContacts(notifier, (exitCode == IConstantsExternal.STAT_COMPLETED ? 4 : 2));
				TaskManager.instance().addAssignmentStats(getAssignmentSize(),
						exitCode == IConstantsExternal.STAT_COMPLETED);
				TaskManager.instance().remove(getAssignmentId());
			} finally {
				try {
					if (!cleanup()) {
						throw new Exception("cleanup() returned false");
					}
				} catch (Exception e) {
					if (traceError()) {
						traceError("Cleanup problem: " + e.getMessage());
					}
				}
				if (!m_abortMgr.removeAllListeners(this)) {
					if (traceError()) {
						traceError("Failed removing all abort listeners");
					}
				}
				m_abortMgr = null;

				// Logged last, so it carries the final status code, its definition text and the
				// final status string.
				CcmUserLog.jobStopped(m_originalJob.getName(),
						getAssignmentId(), exitCode, ErrorDefinitions
								.getDefinition(getStatus()),
						getStatusString());
			}
		}
	}

	public int getStatus() {
		return m_status;
	}

	public int getAssignmentId() {
		return m_assignment.getId();
	}

	public MasterKey getSessionKey() {
		return sk;
	}

	public IComponentLogger getLogger() {
		return trace;
	}

	/**
	 * Asks the channel manager, under its lock, whether the leader change affects delivery; only
	 * then is each active distributor told. Exceptions are logged and not passed on.
	 */
	public void notifyGrpLdrChange(Server oldGrpldr, Server newGrpldr) {
		if (traceInfo()) {
			traceInfo("notifyGrpLdrChange() " + oldGrpldr.getIpAddress()
					+ " -> " + newGrpldr.getIpAddress());
		}
		try {
			int myIdx = 0;
			boolean fDeliver = false;
			synchronized (channelMgr) {
				fDeliver = channelMgr.notifyGrpLdrChange(oldGrpldr, newGrpldr);
			}
			if (fDeliver) {
				synchronized (activeDistributors) {
					for (myIdx = 0; myIdx < activeDistributors.size(); myIdx++) {
						((IDistributor) activeDistributors.get(myIdx))
								.notifyGrpLdrChange(oldGrpldr, newGrpldr);
					}
				}
			}
		} catch (Exception e) {
			if (traceException()) {
				traceException(e);
			}
		}
	}

	/**
	 * Asks every active distributor to refresh its status. Returns 0, or -1 if any call throws, in
	 * which case the distributors after the failing one are not asked.
	 */
	public int update() {
		int rc = 0;
		try {
			synchronized (activeDistributors) {
				for (int i = 0; i < activeDistributors.size(); i++) {
					((IDistributor) activeDistributors.get(i))
							.updateStatus();
				}
			}
		} catch (Exception e) {
			if (traceException()) {
				traceException(e);
			}
			rc = -1;
		}
		return rc;
	}

	/**
	 * Concatenates the reports of finished distributors, then of running ones; any exception
	 * replaces the whole text with a short failure message naming the module.
	 */
	public String toString() {
		String info = new String(getName() + " Details:\n");
		try {
			Object chans = null;

			synchronized (inactiveDistributors) {
				for (int i = 0; i < inactiveDistributors.size(); i++) {
					info += ((IDistributor) inactiveDistributors.get(i))
							.generateDistribReport().toString();
				}
			}
			synchronized (activeDistributors) {
				for (int i = 0; i < activeDistributors.size(); i++) {
					info += ((IDistributor) activeDistributors.get(i))
							.generateDistribReport().toString();
				}
			}
		} catch (Exception e) {
			info = new String("Failed to obtain details for: "
					+ getModuleName());
		}

		return info;
	}

	// ****** Protected Methods ******

	protected CCManager getCcm() {
		return m_ccm;
	}

	protected void setStatus(int status) {
		m_status = status;
	}

	protected boolean isAborted() {
		return m_aborted;
	}

	protected AssignmentReport getAssignmentReport() {
		return m_assgnReport;
	}

	/**
	 * A null status string is reported as the default "no additional status" text.
	 */
	protected String getStatusString() {
		if (m_statusString == null) {
			return NO_STATUS_STRING;
		}
		return m_statusString;
	}

	protected void setStatusString(String statusString) {
		m_statusString = statusString;
	}

	// ****** Hooks for derived classes ******

	protected void initialize() throws Exception {
	}

	/**
	 * Returning false makes run() log a cleanup problem; it does not change the exit code.
	 */
	protected boolean cleanup() {
		return true;
	}

	/**
	 * Passed to the assignment completion record as the time to group leaders; 0 unless a subclass
	 * overrides it.
	 */
	protected int getTimeToGls() {
		return 0;
	}

	/**
	 * Passed to the assignment completion record as the time to BES servers; 0 unless a subclass
	 * overrides it.
	 */
	protected int getTimeToBES() {
		return 0;
	}

	protected abstract String getModuleName();

	/**
	 * Writes the assignment's status through CCManager's assignment service; run() uses it to mark
	 * the assignment running.
	 */
	protected void updateAssgnStatus(int state) throws Exception {
		m_ccm.assignment().statusSet(getAssignmentId(), state);
	}

	/**
	 * deliver() calls this with 0 when progress resumes and with 2 or 1 as consecutive stalls
	 * approach the no-progress limit.
	 */
	protected void updateAssgnState(int state) throws Exception {
		m_ccm.assignment().stateUpdate(getAssignmentId(),
				state, 6);
	}

	/**
	 * Builds one DbAssignmentDetails per distribution report, with a BesDetails per group leader
	 * that nests a BesDetails per BES, and writes it to the database. Returns the number of failed
	 * BES; one counts only if the exit code is completed and the BES reports failure, so a failed
	 * assignment always returns 0. Example: completed, two leaders with three BES each, one
	 * failed: returns 1. An exception skips the rest of that report only; failures already counted
	 * stay counted.
	 */
	protected int updateAssignmentDetails(int exitCode) {
		int fails = 0;
		Iterator serverItr;
		Iterator besItr;
		for (IDistribReport dr : (Collection<IDistribReport>) getAssignmentReport().getDetails()) {
			// The report's product id supplies the type and permutation codes stored with the
			// details.
			ProductId prodId = new ProductId(dr.getProductId());
			try {
				DbAssignmentDetails ad = new DbAssignmentDetails();
				ad.setAssignmentId(getAssignmentId());
				ad.setTypeId(prodId.getTypeCode());
				ad.setPermutationId(prodId.getPermCode());
				serverItr = dr.getGLInfo().iterator();
				Vector groupLeaders = new Vector(dr.getGLInfo().size());
				while (serverItr.hasNext()) {
					GrpLdr server = (GrpLdr) serverItr.next();
					BesDetails besDetails = new BesDetails();
					besDetails.setAssignmentId(getAssignmentId());
					besDetails.setErrorCode(server.getErrno());
					besDetails.setServerId(server.getId());
					besDetails.setStatusId(server.getState());
					// The Date(long) constructor reads these values as milliseconds since the
					// epoch.
					besDetails.setTimeProcessed(new Date(server.getProc()));
					besDetails.setTimeShipped(new Date(server.getSent()));
					besDetails.setErrorString(server.getReason());
					besItr = server.getAll().iterator();
					Vector bess = new Vector(server.getAll().size());
					while (besItr.hasNext()) {
						BES bes = (BES) besItr.next();
						BesDetails bd = new BesDetails();
						bd.setAssignmentId(getAssignmentId());
						bd.setErrorCode(bes.getErrno());
						bd.setServerId(bes.getId());
						bd.setStatusId(bes.getState());
						bd.setTimeProcessed(new Date(bes.getTTP()));
						// A null BES reason is stored as an empty string; the group leader's
						// reason above is stored as it is.
						bd.setErrorString(bes.getReason() == null ? EMPTY_STRING
								: bes.getReason());
						boolean fail = (exitCode == IConstantsExternal.STAT_COMPLETED)
								&& bes.isFailed();
						// communicate the failure state to the core server
						CcmUtils.syncServer(fail, bes.getId(),
								getAssignmentId(), bes.getErrno());
						fails += (fail == true ? 1 : 0);
						bess.add(bd);
					}
					besDetails.setBesDetails(bess);
					groupLeaders.add(besDetails);
				}
				ad.setGroupLeaders(groupLeaders);
				getCcm().assignment().updateDetails(ad);
			} catch (Exception e) {
				if (traceException()) {
					traceException(e);
				}
			}
		}
		if (traceDebug()) {
			traceDebug("updateAssignmentDetails returns: " + fails);
		}
		return fails;
	}

	protected void addAbortListener(IAbortable service) {
		m_abortMgr.addAbortListener(service);
	}

	protected void removeAbortListener(IAbortable service) {
		m_abortMgr.removeAbortListener(service);
	}

	/**
	 * Starts a distributor thread and polls it until it ends, the task is aborted or too many
	 * consecutive checks show no progress. Returns true when the replication rule is met; on a
	 * timeout or missing quorum it sets the matching status.
	 */
	protected boolean deliver(Vector grpldrs, IDeliverable content,
			int replicationFactor, int passiveFactor) throws Exception {
		if (traceInfo()) {
			traceInfo("Delivery initiated (type: " + content.getType() + ")");
		}
		IDistributor distributor = getDeliveryThread(grpldrs, content,
				replicationFactor);
		addActiveDistributor(distributor);
		addAbortListener(distributor);
		distributor.start();
		try {
			long delay = BaseUtils.getCMProperty("delivery_init_timeout",
					DEFAULT_DELIVERY_INIT_TIMEOUT);
			int refresh = BaseUtils.getCMProperty("delivery_refresh_rate",
					DEFAULT_DELIVERY_REFRESH_RATE);
			int cnpl = BaseUtils.getCMProperty("delivery_no_prog_limit",
					DEFAULT_DELIVERY_NOPROG_LIMIT);
			long minProg = BaseUtils.getCMProperty("delivery_min_progress",
					DEFAULT_DELIVERY_MIN_PROGRESS);
			long freshen = BaseUtils.getCMProperty("delivery_freshen_wait",
					DEFAULT_DELIVERY_FRESHEN_WAIT);
			int noProg = 0;
			CADeliveryStatus status;
			// Example with the defaults: no-progress limit 10; the fifth stalled check gives 50%
			// and sets state 2, the ninth gives 90% and sets state 1, and the eleventh exceeds the
			// limit and aborts. A limit of 0 skips the state updates and aborts on the first
			// stall.
			do {
				if (traceDebug()) {
					traceDebug("await completion of distributor ("
							+ distributor.getName() + ") " + delay);
				}
				// join returns early if the distributor ends; only the first wait uses the init
				// timeout, every later one uses the refresh rate.
				distributor.join(delay);
				delay = refresh;
				// Progress is only judged while some group leaders have not responded; if all have
				// responded, the loop just keeps waiting.
				if (distributor.isAlive() && !distributor.allResponded()
						&& !isAborted()) {
					if (traceInfo()) {
						traceInfo("Not all grpldrs have reported.  Request status.");
					}
					distributor.updateStatus();
					// Gives the group leaders up to the freshen wait to answer the status request
					// before progress is read.
					distributor.join(freshen);// give them time to reply
					status = distributor.getDeliveryStatus();
					if (traceInfo()) {
						traceInfo(status.toString());
					}
					if (status.getProgress() < minProg) {
						noProg++;
						if (traceWarning()) {
							traceWarning("progress fails to meet delivery criteria ("
									+ status.getProgress()
									+ "/"
									+ minProg
									+ "). Consecutive failures: "
									+ noProg);
						}
						if (cnpl > 0) {
							int percent = (100 * noProg) / cnpl;
							if (percent > 80) {
								updateAssgnState(1);
							} else if (percent > 40) {
								updateAssgnState(2);
							}
						}
						if (noProg > cnpl) {
							if (traceWarning()) {
								traceWarning("no progress limit exceeded ("
										+ noProg
										+ "). Aborting delivery ("
										+ distributor.getName() + ")");
							}
							distributor.abort();
							setStatus(IConstantsFES.ERR_CCM_ASSGN_TIMEOUT);
							break;
						}
					} else {
						// Any check meeting the minimum progress resets the stall count and the
						// assignment state.
						noProg = 0;
						updateAssgnState(0);
					}
				}
			} while (distributor.isAlive() && !isAborted());
		} catch (Exception e) {
			if (traceException()) {
				traceException(e);
			}
		} finally {
			// The deliverable is deleted whether the delivery succeeded, stalled or threw.
			deleteDeliverable(content);
		}
		// Reached still alive after a task abort, the no-progress break or an exception; the
		// distributor is stopped before its results are read.
		if (distributor.isAlive()) {
			distributor.abort();
		}
		boolean success = false;
		boolean quorum = distributor.isQuorumAchieved();
		// The distributor's report goes into the assignment report, and it moves to the inactive
		// list, so completion and toString() still see it.
		removeAbortListener(distributor);
		addAssignmentDetails(distributor.generateDistribReport());
		removeActiveDistributor(distributor);
		// With a positive replication factor, success is exactly the distributor's quorum; a
		// timeout status already set is kept instead of being replaced by quorum failure.
		if (replicationFactor > 0) {
			// explicit replication number; ensure that services at hand meet
			// replication requirements
			success = quorum;
			if (!success) {
				if (getStatus() != IConstantsFES.ERR_CCM_ASSGN_TIMEOUT) {
					setStatus(IConstantsFES.ERR_CCM_QUORUM_FAILED);
					if (traceWarning()) {
						traceWarning("delivery status - no quorum");
					}
				} else {
					if (traceWarning()) {
						traceWarning("delivery status - time out");
					}
				}
			}
		} else {
			// A replication factor of zero or below succeeds when at least one package was
			// processed and no timeout occurred.
			if (getStatus() != IConstantsFES.ERR_CCM_ASSGN_TIMEOUT) {
				if (distributor.getCountProcessed() > 0) {
					// replication factor is zero and packages have been
					// delivered
					success = true;
				} else {
					// replication factor is zero but no packages have been
					// delivered
					setStatus(IConstantsFES.ERR_CCM_QUORUM_FAILED);
					if (traceWarning()) {
						traceWarning("delivery status - no quorum (0 processed)");
					}
				}
			} else {
				if (traceWarning()) {
					traceWarning("delivery status - time out");
				}
			}
		}
		if (traceInfo()) {
			traceInfo("delivery result - " + (success ? "success" : "failure"));
		}
		return success;
	}

	protected void deleteDeliverable(IDeliverable content) {
		if (content != null) {
			if (traceDebug()) {
				traceDebug("deleting deliverable: "
						+ content.getAbsoluteName());
			}
			// When the file is gone, its CleanupManager entry is removed.
			if (content.delete()) {
				CleanupManager.instance().remove(content.getAbsoluteName());
			} else {
				// the package could not be deleted now; hand it to the
				// cleanup manager instead of dropping it
				CleanupManager.instance().unlink(content.getAbsoluteName());
			}
		}
	}

	/**
	 * Channels come only from the job's first destination content group; see getChannelsForJob().
	 */
	protected void initializeChannelManager(Job job) throws Exception {
		channelMgr.initialize(getChannelsForJob(job));
	}

	protected void initializeChannelManager(Vector channels) {
		channelMgr.initialize(channels);
	}

	protected void clearChannelManager() {
		channelMgr.clear();
	}

	protected Vector getChannels() {
		return channelMgr.getChannels();
	}

	/**
	 * False when there are no channels, or when validateChannels() reports a missing group leader
	 * (-1) or a bad address (-2).
	 */
	protected boolean verifyDestinations() {
		Vector channels = getChannels();
		if (channels == null || channels.size() < 1) {
			if (traceError()) {
				traceError("Destination group for assignment empty. (Possible causes: (1) db problem (2) empty destination group)");
			}
			return false;
		} else {
			if (validateChannels(channels) != 0) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Records performance events before and after setup, the second with the final status, and
	 * sets up channels with opcode 3, marking them active in the database. The policy's prequorum
	 * is the percentage of channels that must be online. An exception sets the channel failure
	 * status and is rethrown.
	 */
	protected boolean createChannels() throws Exception {
		Vector channels = channelMgr.getChannels();
		int numReplicas = 0;
		try {
			PerfMgr.add(3,
					1,
					14,
					MOD_ID,
					getJob().getId(),
					getAssignmentId(),
					0,
					null);
			return setupChannels(channels,
					(byte) 3,
					true,
					getPolicy().getPrequorum());
		} catch (Exception e) {
			setStatus(IConstantsFES.ERR_CCM_CHANNELS_FAILED);
			throw e;
		} finally {
			PerfMgr.add(3,
					1,
					13,
					MOD_ID,
					getJob().getId(),
					getAssignmentId(),
					getStatus(),
					null);
		}
	}

	protected boolean createTempChannels() throws Exception {
		// 100 means every counted channel must be online: 4 of 4 gives 100% and succeeds, 3 of 4
		// gives 75% and fails.
		return createTempChannels(100);
	}

	protected boolean createTempChannels(int numReplicas) throws Exception {
		return setupChannels(channelMgr.getChannels(),
				(byte) 3,
				false,
				numReplicas);
	}

	/**
	 * Opcode 5 is not quorum-checked by setupChannels(), so this fails only on channel validation
	 * or an exception during setup.
	 */
	protected boolean deleteTempChannels() throws Exception {
		if (!setupChannels(channelMgr.getChannels(),
				(byte) 5,
				false,
				0)) {
			setStatus(IConstantsFES.ERR_CCM_TMPCHANCLEANUP);
			return false;
		}
		return true;
	}

	/**
	 * With numReplicas 0, opcodes 1 and 3 succeed when at least one channel is online; other
	 * opcodes are not quorum-checked.
	 */
	protected boolean modifyChannels(Vector channels, byte opcode)
			throws Exception {
		return setupChannels(channels, opcode, false, 0);
	}
	
	// ****** Protected Abstract Methods ******
	// actual meat of the thread goes here

	protected abstract int onRun() throws Exception;

	// ****** Private Static Methods ******

	private static String getLabel(RefMap labels, int id) {
		// Example: id 7 with a missing map or an empty label gives "unknown id: 7".
		String name = UNKNOWN + id;
		if (labels != null) {
			String label = labels.getLabel(id);
			if (!EMPTY_STRING.equals(label)) {
				name = label;
			}
		}
		return name;

	}

	/**
	 * These guards let callers skip building message strings when the level is off; exceptions
	 * share level 1 with errors.
	 */
	protected boolean traceError() {
		return isTraceEnabled(1);
	}

	protected boolean traceWarning() {
		return isTraceEnabled(2);
	}

	protected boolean traceInfo() {
		return isTraceEnabled(4);
	}

	protected boolean traceDebug() {
		return isTraceEnabled(5);
	}

	protected boolean traceException() {
		return isTraceEnabled(1);
	}

	protected void traceError(String tmsg) {
		trace(1, tmsg);
	}

	protected void traceWarning(String tmsg) {
		trace(2, tmsg);
	}

	protected void traceInfo(String tmsg) {
		trace(4, tmsg);
	}

	protected void traceDebug(String tmsg) {
		trace(5, tmsg);
	}

	/**
	 * The message goes out at error level, the full stack trace only at debug level.
	 */
	protected void traceException(Throwable e) {
		traceError(e.getMessage());
		traceDebug(BaseUtils.getStackTrace(e));
	}

	private void addAssignmentDetails(IDistribReport report) {
		getAssignmentReport().addReportDetails(report);
	}

	private long getAssignmentSize() {
		return getAssignmentReport().getSize();
	}

	/**
	 * Closes finished distributors first, then any still active; deliver() normally moves each one
	 * to the inactive list, so one found active here is logged as a warning.
	 */
	private void closeDistributors() {
		synchronized (inactiveDistributors) {
			for (int i = 0; i < inactiveDistributors.size(); i++) {
				IDistributor distributor = (IDistributor) inactiveDistributors
						.get(i);
				distributor.close();
				if (traceDebug()) {
					traceDebug("closeDistributors() inactive: "
							+ distributor.getName());
				}
			}
		}
		synchronized (activeDistributors) {
			for (int i = 0; i < activeDistributors.size(); i++) {
				IDistributor distributor = (IDistributor) activeDistributors
						.get(i);
				distributor.close();
				if (traceWarning()) {
					traceWarning("closeDistributors() found active: "
							+ distributor.getName());
				}
			}
		}
	}

	/**
	 * Order matters: status reset for completed runs, distributors closed, report closed with the
	 * final codes, BES details written and counted, then the assignment completed with needsClone
	 * true if any BES failed. Exceptions make it return false, which run() ignores.
	 */
	private boolean completeAssignment(int exitCode, long bytes, int toGls,
			int toBes) {
		boolean success = true;
		try {
			// A completed exit code replaces any intermediate status with ERR_CCM_NONE, so the
			// report and database show no error.
			if (exitCode == IConstantsExternal.STAT_COMPLETED) {
				// a completed assignment may still carry an intermediate
				// status; switch it to complete
				setStatus(IConstantsFES.ERR_CCM_NONE);
			}

			closeDistributors();

			getAssignmentReport().close(exitCode, getStatus());

			// - update all information within our AssignmentDetail collection;
			// the results of the assignment are tracked at the group leader and
			// target level with the appropriate status and error code
			// information.

			boolean needsClone = (updateAssignmentDetails(exitCode) > 0);

			// update the assignment status and cloning information

			m_ccm.assignment().complete(getAssignment().getId(), exitCode,
					getStatus(), 1,
					6, bytes, toGls, toBes,
					needsClone, getStatusString());
		} catch (Exception e) {
			if (traceException()) {
				traceException(e);
			}
			success = false;
		}
		return success;
	}

	/**
	 * Action 1 sends the start notice, 2 the failure notice and 4 the success notice; other values
	 * send nothing. Notifier exceptions are logged, never thrown.
	 */
	protected void notifyContacts(ContactNotifier n, int action) {
		if (traceDebug()) {
			traceDebug("notifyContacts() mask: " + action);
		}
		// Without a notifier, one is built from the job and the default policy; if that throws,
		// nothing is sent.
		if (n == null) {
			try {
				n = new ContactNotifier(m_originalJob, m_ccm.policy()
						.getDefault());
				if (n == null) {
					throw new Exception();
				}
			} catch (Exception e) {
				if (traceError()) {
					traceError("Problem with the contact notifier");
					traceException(e);
				}
				return;
			}
		}
		try {
			switch (action) {
			case 1:
				n.notifyJobStart();
				break;
			case 2:
				n.notifyJobFail(getAssignmentReport());
				break;
			case 4:
				n.notifyJobSuccess(getAssignmentReport());
				break;
			default:
				break;
			}
		} catch (Exception e) {
			if (traceException()) {
				traceException(e);
			}
		}
	}

	/**
	 * Bundles destinations, job, deliverable, manager and replication factor into CADeliveryData
	 * and lets DistributorFactory pick the distributor.
	 */
	private IDistributor getDeliveryThread(Vector destination, IDeliverable c,
			int replicationFactor) throws Exception {
		return DistributorFactory.getDistributor(
				new CADeliveryData(destination, getJob(), c,
						CCManager.instance(),
						CCManager.instance().GCDP2FES(),
						replicationFactor));
	}

	/**
	 * Throws when the job has no destination content groups; only the first group is turned into
	 * channels.
	 */
	private Vector getChannelsForJob(Job job) throws Exception {
		Vector contentGroups = job.getDestContentGroups();
		if (contentGroups == null) {
			throw new Exception("getChannelsForJob() Vector was null");
		} else if (contentGroups.size() < 1) {
			throw new Exception("getChannelsForJob() Vector was empty");
		}
		CdContentGroup cGroup = (ContentGroup) contentGroups.get(0);
		Vector destination = getCcm().contentGroup().buildChannels(cGroup.getId());
		if (traceInfo()) {
			StringBuffer str = new StringBuffer("getChannelsForJob() ["
					+ job.getId() + "]");
			for (int i = 0; i < destination.size(); i++) {
				Channel grpChan = (Channel) destination.get(i);
				str.append(" id: " + grpChan.getId() + " name: "
						+ grpChan.getName());
			}
			traceInfo(str.toString());
		}
		return destination;
	}

	/**
	 * Last line of defense for lower tier validation for destination
	 * information.
	 */

	private int validateChannels(Vector channels) {
		for (int i = 0; i < channels.size(); i++) {
			Channel channel = (Channel) channels.get(i);
			Server grpldr = channel.getGroupLeader();
			if (grpldr == null || grpldr.getId() < 1) {
				if (traceError()) {
					traceError("GrpLdr for destination group ["
							+ channel.getId()
							+ "] could not be determined.  Possible db/netseg problem.");
				}
				return -1;
			} else {
				try {
					CcmUtils.validateIpAddr(grpldr);
				} catch (Exception e) {
					if (traceError()) {
						traceError("GrpLdr [" + grpldr.getId()
								+ "] for destination group [" + channel.getId()
								+ "] invalid ipAddr ["
								+ grpldr.getIpAddress()
								+ "] Possible db/netseg problem.");
					}
					return -2;
				}
			}
		}
		return 0;
	}

	private boolean setupChannels(Vector channels, byte action,
			boolean updateDb, int numReplicas) throws Exception {
		
		// With debug_no_xport set, every call returns true without contacting any channel or
		// changing the status.
		if (BaseUtils.getCMProperty("debug_no_xport", false)) {
			// content is assumed to have been staged to the GLs out of band
			return true;
		}
		
		int processed = 0;
		boolean success = false;
		if (channels != null && channels.size() != 0) {
			// Set before any check, so a validation failure or an exception below leaves the
			// channel failure code.
			setStatus(IConstantsFES.ERR_CCM_CHANNELS_FAILED);

			int rc = 0;
			if ((rc = validateChannels(channels)) != 0) {
				if (traceError()) {
					traceError("Channel validation failed [" + rc + "]");
				}
				return false;
			}

			ChannelData chnData = new ChannelData(
					channels,
					action,
					CCManager.instance().GCDP2FES(),
					CCManager.instance());
			ChannelHandler handler = new ChannelHandler(chnData);
			try {
				long delay = BaseUtils.getCMProperty("ccm_channel_setup_wait",
						DEFAULT_CHANNEL_SETUP_WAIT);
				handler.start();
				// Waits at most the setup delay; results are read afterwards whether or not the
				// handler finished.
				handler.join(delay);
				// Every channel is marked active regardless of the handler's outcome; the first
				// database failure stops the loop and is only logged.
				if (updateDb) {
					try {
						for (int i = 0; i < channels.size(); i++) {
							Channel channel = (Channel) channels.get(i);
							getCcm().contentGroup()
									.channelSetIsActive(
											channel.getId(), true);
						}
					} catch (Exception e) {
						if (traceError()) {
							traceError("setupChannels() failed to set channel status in db: "
									+ e.getMessage());
						}
					}
				}
				// Only opcodes 1 and 3 are judged by how many channels came online; any other
				// opcode succeeds once the wait ends without an exception.
				if (action != 1
						&& action != 3) {
					success = true;
				} else {
					processed = handler.getOnline();
					int count = handler.getCount();
					// numReplicas is a percentage: 3 of 5 online gives 60%, enough for 50 but not
					// for 75. A count of 0 gives 100%.
					if (numReplicas > 0) {
						int percent = 100;
						if (count > 0) {
							percent = (100 * processed) / count;
						}
						success = (percent >= numReplicas);
					} else {
						success = (processed > 0);
					}
					if (!success) {
						setStatus(IConstantsFES.ERR_CCM_PREQUORUM_FAILED);
						StringBuffer helpMsg = new StringBuffer(
								"Availability quorum failed.  Offline nodes {");
						Iterator it = handler.getListOfOffline().iterator();
						while (it.hasNext()) {
							helpMsg = helpMsg.append((String) it.next())
									.append(new String(","));
						}
						// Replaces the trailing comma with a closing brace, so offline nodes a and
						// b give "{a,b}"; with none listed the opening brace itself becomes the
						// closing one.
						helpMsg.setCharAt(helpMsg.length() - 1, '}');
						if (traceWarning()) {
							traceWarning(helpMsg.toString());
						}
						setStatusString(helpMsg.toString());
					}
					if (traceDebug()) {
						traceDebug("setupChannels() " + processed + "/" + count
								+ " (" + numReplicas + ")");
					}
				}
			} catch (Exception e) {
				if (traceException()) {
					traceException(e);
				}
			} finally {
				// The handler is always aborted here, even after it has finished.
				handler.abort();
			}
			if (traceInfo()) {
				traceInfo("setupChannels() returns: " + success);
			}
		} else {
			// A null or empty channel list counts as success.
			success = true;
			if (traceInfo()) {
				traceInfo("setupChannels() no channels specified");
			}
		}
		return success;
	}

	private void addActiveDistributor(IDistributor distributor) {
		synchronized (activeDistributors) {
			activeDistributors.add(distributor);
		}
	}

	/**
	 * Moves the distributor from the active to the inactive list under the active list's lock.
	 */
	private void removeActiveDistributor(IDistributor distributor) {
		synchronized (activeDistributors) {
			activeDistributors.remove(distributor);
			inactiveDistributors.add(distributor);
		}
	}

	private boolean isTraceEnabled(int traceLevel) {
		return trace.isTraceEnabled(traceLevel, 1);
	}

	private void trace(int traceLevel, String traceMsg) {
		trace.traceMessage(traceLevel, 1, traceMsg);
	}
}
