package com.soltevo.contentdirector.DbServer;

import com.soltevo.contentdirector.Constants.IConstantsCommon;
import com.soltevo.contentdirector.Constants.IConstantsExternal;
import com.soltevo.contentdirector.Interfaces.FrontEnd.IWrapper;
import com.soltevo.contentdirector.Objects.CdFramework.CdBaseApi;
import com.soltevo.contentdirector.Objects.FrontEnd.ContentGroup;
import com.soltevo.contentdirector.Objects.FrontEnd.DestMap;
import com.soltevo.contentdirector.Objects.FrontEnd.HostedSite;
import com.soltevo.contentdirector.Objects.FrontEnd.Job;
import com.soltevo.contentdirector.api.jdk.CdApi.CdHandle;
import com.soltevo.contentdirector.api.jdk.CdObjects.CdAssignment;
import com.soltevo.contentdirector.api.jdk.CdObjects.CdContentGroup;
import com.soltevo.contentdirector.api.jdk.CdObjects.CdJob;
import com.soltevo.contentdirector.api.jdk.CdObjects.CdPolicy;
import com.soltevo.contentdirector.api.jdk.CdObjects.CdServer;
import com.soltevo.contentdirector.util.ApiUtils.EncodeUtils;
import com.soltevo.contentdirector.util.Base.BaseUtils;
import com.soltevo.contentdirector.util.Base.DateUtils;

import java.io.File;
import java.rmi.RemoteException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Vector;

/**
 * This class acts as a wrapper to close security holes in the APIs listed.  In versioning
 * it is accessed by version.
 * 
 */
public class WrapperApi extends CdBaseApi implements IWrapper {

	DbServer m_DbServer = null;
	
	private KeyPair m_SessionKeyPair = null;
	
	public static final int FIRSTVERSION = 10001;
	public static final int LATESTVERSION = WrapperApi.FIRSTVERSION;
	
	
	/**
	 * This constructor registers the api so its remotely accessible.
	 * @param pApiName API to register
	 * @param pDbServer Parent controlling object
	 * @throws RemoteException
	 */
	public WrapperApi(String pApiName, DbServer pDbServer) throws RemoteException {
		super(pDbServer.getComponentId(), 19, pApiName);
		
		try {
			// BindApi() is a static method defined in BaseUtils library class
			BaseUtils.bindApi(pApiName, this);
		} catch (Exception e) {
			if (e instanceof RemoteException) {
				throw (RemoteException) e;
			} else {
				throw new RemoteException(e.getMessage());
			}
		}	
		
		m_DbServer = pDbServer;
	}
	
	/********************************** Content Director Api Commands **********************************/
	/********************** locked to interface level *************************************/
	
	public Vector getContentGroups(CdHandle pCdHandle) throws RemoteException {
		authenticateConnection(pCdHandle);
		
		Vector ivReturnVector = new Vector();
		Vector ivContentGroupVector = null;
		
		if (isAdmin(pCdHandle.getAccountId())) {
			ivContentGroupVector = m_DbServer.contentGroupApi().getAll();
		} else {
			ivContentGroupVector = m_DbServer.contentGroupApi().getAllForUser(pCdHandle.getAccountId());
		}
		
		for (int i = 0; i < ivContentGroupVector.size(); i++) {
			ivReturnVector.add((CdContentGroup)ivContentGroupVector.get(i));
		}
		
		return ivReturnVector;
	}

	public int createJob(CdHandle pCdHandle, CdJob pCdJob) throws RemoteException {
		authenticateConnection(pCdHandle);
		
		int ivJobId = -1;
		if (hasPermissions(pCdHandle, pCdJob)) {
			Job ivJob = null;
			if (pCdJob instanceof Job) {
				ivJob = (Job) pCdJob;
				verifyJobSettings(ivJob);
			} else {
				ivJob = getObject(pCdJob,pCdHandle.getAccountId());
			}
			verifyJobName(ivJob);
			ivJobId = m_DbServer.jobApi().create(ivJob);
		}

		return ivJobId;
	}
	
	public int isValidDB(CdHandle pCdHandle) throws RemoteException {
		authenticateConnection(pCdHandle);
		
		return m_DbServer.utilityApi().checkDbVersion().getReturnCode();
	}
	
	public Vector getDestinationServers(CdHandle pCdHandle, int pContentGroupId) throws RemoteException {	
		authenticateConnection(pCdHandle);
		Vector ivReturnVector = new Vector();
		Vector ivServerVector = m_DbServer.contentGroupApi().serverGetAll(pContentGroupId);
		for (int i = 0; i < ivServerVector.size(); i++) {
			ivReturnVector.add((CdServer)ivServerVector.get(i));
		}
		return ivReturnVector;
	}
	
	public Vector getJobHistory(CdHandle pCdHandle,int pJobId, int pCount) throws RemoteException {
		authenticateConnection(pCdHandle);
	
		Vector ivReturnVector = new Vector();
		Vector ivJobHistoryVector = m_DbServer.jobApi().historyGet(pJobId,pCount);
		for (int i = 0; i < ivJobHistoryVector.size(); i++) {
			ivReturnVector.add((CdAssignment)ivJobHistoryVector.get(i));
		}
		return ivReturnVector;
	}
	
	public int distributeNow(CdHandle pCdHandle,int pJobId) throws RemoteException {
		authenticateConnection(pCdHandle);

		return m_DbServer.jobApi().runNow(pJobId,-1,pCdHandle.getAccountId());
	}
	
	public CdAssignment getLastAssignment(CdHandle pCdHandle,CdJob pCdJob) throws RemoteException {
		authenticateConnection(pCdHandle);
		
		Vector ivJobHistoryVector = m_DbServer.jobApi().historyGet(pCdJob.getId(),1);
		if (ivJobHistoryVector.size() < 1) {
			throw new RemoteException("Can't get last assignment.");
		}	
		return (CdAssignment) ivJobHistoryVector.get(0);
	}
	
	public Vector getAllJobsForUser(CdHandle pCdHandle) throws RemoteException {
		authenticateConnection(pCdHandle);
		Vector ivReturnVector = new Vector();
		Vector ivJobVector = m_DbServer.jobApi().apiGetAllForUser(pCdHandle.getAccountId());
		for (int i = 0; i < ivJobVector.size(); i++) {
			ivReturnVector.add((CdJob)ivJobVector.get(i));
		}
		return ivReturnVector;
	}

	public Vector getAllJobsOfStatus(CdHandle pCdHandle,int pStatusId) throws RemoteException {
		authenticateConnection(pCdHandle);
		Vector ivReturnVector = new Vector();
		Vector ivJobVector = m_DbServer.jobApi().apiGetAllOfStatus(pStatusId);
		for (int i = 0; i < ivJobVector.size(); i++) {
			ivReturnVector.add((Job)ivJobVector.get(i));
		}
		return ivReturnVector;
	}

	public int deleteJob(CdHandle pCdHandle, CdJob pCdJob) throws RemoteException {
		int ivRet = -1;
		authenticateConnection(pCdHandle);
		if (hasPermissions(pCdHandle, pCdJob)) {
			ivRet = m_DbServer.jobApi().delete(pCdJob.getId());
		} 
		return ivRet;
	}
	
	public int deleteJobPerm(CdHandle pCdHandle, CdJob pCdJob) throws RemoteException {
		int ivRet = -1;
		authenticateConnection(pCdHandle);
		if (hasPermissions(pCdHandle, pCdJob)) {
			ivRet = m_DbServer.jobApi().deletePerm(pCdJob.getId());
		} 
		return ivRet;
	}

	public int modifyJob(CdHandle pCdHandle, CdJob pCdJob) throws RemoteException {
		int ivJobId = -1;
		authenticateConnection(pCdHandle);
		if (hasPermissions(pCdHandle, pCdJob)) {

			Job ivJob = null;
			if (pCdJob instanceof Job) {
				ivJob = (Job) pCdJob;
				verifyJobSettings(ivJob);
			} else {
				ivJob = getObject(pCdJob,pCdHandle.getAccountId());
				
			}

			int ivJobID = pCdJob.getId();
			CdJob ivCdJob = m_DbServer.jobApi().get(ivJobID);
			if (!ivCdJob.getName().equals(pCdJob.getName())) {
				verifyJobName(ivJob);
			}
			
			ivJob.setLastModifiedById(pCdHandle.getAccountId());
			// Modify object with method from JobApi
			ivJobId = m_DbServer.jobApi().modify(ivJob);
		}
		
		return ivJobId;
	}
	
	public CdPolicy getPolicy(CdHandle pCdHandle,int pPolicyId) throws RemoteException {
		authenticateConnection(pCdHandle);
		return m_DbServer.policyApi().get(pPolicyId);
	}
	
	public CdPolicy getDefaultPolicy(CdHandle pCdHandle) throws RemoteException {
		authenticateConnection(pCdHandle);
		return m_DbServer.policyApi().getDefault();
	}
	
	public Vector getAllPoliciesForUser(CdHandle pCdHandle) throws RemoteException {
		authenticateConnection(pCdHandle);
		Vector ivReturnVector = new Vector();
		Vector ivPolicyVector = m_DbServer.policyApi().getAll();
		for(int i = 0;i < ivPolicyVector.size();i++) {
			ivReturnVector.add((CdPolicy)ivPolicyVector.get(i));
		}
		return ivReturnVector;
	}
	
	/********************************** Content Director Api Commands **********************************/
	
	/***************************************** Api specific ***************************************/
	
	/**
	 * Authenticates the connection with the public key of this server's session key pair.
	 * 
	 * @param pCdHandle 
	 * @throws RemoteException 
	 */
	private void authenticateConnection(CdHandle pCdHandle) throws RemoteException {
		boolean ivAccountAuthenticated = false;
		
		// Create Signature object that gets the server's public key
		// Authenticate that the connection is with the correct account
		try {
			PublicKey ivPublicKey = getSessionKeyPair().getPublic();
			Signature ivSignature = Signature.getInstance("DSA");
			ivSignature.initVerify(ivPublicKey);

			String ivStringToAuthenticate = new String("");			
			ivStringToAuthenticate = ivStringToAuthenticate.concat(String.valueOf(pCdHandle.getAccountId()));
			// verify the signature over the account id
			ivSignature.update(ivStringToAuthenticate.getBytes());
			ivAccountAuthenticated = ivSignature.verify(pCdHandle.getEncryptedSessionKey());
		} catch (Exception e) {
			if (this.traceException()) {
				this.traceException(e);
			}
		}
		if (!ivAccountAuthenticated) {
			throw new RemoteException("RMI authentication failed, invalid connection.");
		}
	}
	
	Job getObject(CdJob pCdJob,int pCreatedById) throws RemoteException {
		Date ivNow = new Date();
		Job job = new Job();

		job.setId(pCdJob.getId());
		job.setName(pCdJob.getName());
		job.setDescription(pCdJob.getDescription());
		job.setOnFiler(pCdJob.getOnFiler());
		job.setFilerHostname(pCdJob.getFilerHostname());
		job.setFilerVolumeName(pCdJob.getFilerVolumeName());
		job.setFilerUsername(pCdJob.getFilerUsername());
		job.setSources((Vector)pCdJob.getSourceFiles());
		job.setFrequencyId(pCdJob.getFrequencyId());
		job.setFrequencyMask(pCdJob.getFrequencyMask());
		job.setFrequencyInterval(pCdJob.getFrequencyInterval());
		job.setFrequencyIntervalEvery(pCdJob.getFrequencyIntervalEvery());
		job.setJobTypeId(IConstantsExternal.CCMEVENT_PUBLISH);
		job.setPolicyId(pCdJob.getPolicyId());
		job.setPriorityId(IConstantsCommon.PRIO_NORMAL);
		job.setDataId(0);
		job.setStatusId(IConstantsExternal.STAT_IDLE);
		job.setNextStart(ivNow);
		job.setEstimatedAssignmentLength(900);
		job.setStartDate(pCdJob.getStartDate());
		job.setEndDate(pCdJob.getEndDate());
		job.setEarliestTime(ivNow);
		job.setLatestTime(ivNow);
		job.setSendOnlyDeltas(pCdJob.getSendOnlyDeltas());
		job.setSendOnlyChanged(pCdJob.getSendOnlyChanged());
		// used when job is created to set created by user account id
		job.setCreatedById(pCreatedById);
		job.setDoRecursiveSearch(pCdJob.getDoRecursiveSearch());
		job.setExclusions(pCdJob.getExclusions());
		job.setInclusions(pCdJob.getInclusions());
		job.setDestContentGroup(pCdJob.getDestContentGroup());
		// the job's source site is the hosted site of its destination group
		if (pCdJob.getDestContentGroup() instanceof ContentGroup)
			job.setHostedSiteId(((ContentGroup)pCdJob.getDestContentGroup()).getHostedSiteId());
		
		verifyJobSettings(job);
		return job;
	}
	
	public int isAccountValidGetId(String pUserName, String pPassword) throws RemoteException {
		
		// Don't allow super to login
		if (pUserName.equals(new String("super"))) {
			return -1;
		}
		
		return m_DbServer.accountApi().isValidGetId(pUserName,pPassword);
	}
	
	public CdHandle createSecureConnection(CdHandle pCdHandle) throws RemoteException {
		CdHandle ivCdHandle = new CdHandle(pCdHandle);
		// sign only the account id that the handle's own username and password give here
		int ivAccountId = isAccountValidGetId(ivCdHandle.getUsername(), EncodeUtils.encode(ivCdHandle.getPassword()));
		if (ivAccountId == -1 || ivAccountId != ivCdHandle.getAccountId()) {
			throw new RemoteException("Connection refused. Check username and password.");
		} else if (!isAdmin(ivAccountId)) {
			throw new RemoteException("Must be admin to run this API.");
		}
		
		// don't create secure connection if api versions aren't compatible
		int ivVersion = pCdHandle.getVersion();
		if (ivVersion < FIRSTVERSION || ivVersion > LATESTVERSION) {
			throw new RemoteException("Connection refused. API version not compatible.");
		}	
		
		try {
			KeyPair ivKeyPair = getSessionKeyPair();
			PrivateKey ivPrivateKey = ivKeyPair.getPrivate();
			PublicKey ivPublicKey = ivKeyPair.getPublic();
			Signature ivSignature = Signature.getInstance("DSA");
			ivSignature.initSign(ivPrivateKey);
			String ivStringToAuthenticate = new String(""); 
			ivStringToAuthenticate =  ivStringToAuthenticate.concat(String.valueOf(ivAccountId));
			ivSignature.update(ivStringToAuthenticate.getBytes());
			ivCdHandle.setEncryptedSessionKey(ivSignature.sign());
			ivCdHandle.setEncryptedKey(ivPublicKey.getEncoded());
			return ivCdHandle;
		} catch (Exception e) {
			if (this.traceException()) {
				this.traceException(e);
			}
		}
		// something went wrong
		throw new RemoteException("Connection refused. Can't create secure connection.");
	}
	
	private synchronized KeyPair getSessionKeyPair() throws NoSuchAlgorithmException {
		if (m_SessionKeyPair == null) {
			KeyPairGenerator ivKeyPairGenerator = KeyPairGenerator.getInstance("DSA");
			ivKeyPairGenerator.initialize(512, new SecureRandom());
			m_SessionKeyPair = ivKeyPairGenerator.generateKeyPair();
		}
		return m_SessionKeyPair;
	}
	
	private boolean isAdmin(int pAccountId) throws RemoteException {			
		return m_DbServer.accountApi().getType(pAccountId) == IConstantsCommon.PRIV_ADMIN;
	}	

	private boolean hasPermissions(CdHandle pCdHandle, CdJob pCdJob) throws RemoteException {
		
		boolean ivPolicyPermission = false;
		boolean ivContentGroupPermission = false;
		
		// if user is admin then they have all permissions
		if (isAdmin(pCdHandle.getAccountId())) { 
			return true;
		}
		
		int ivPolicyId = pCdJob.getPolicyId();
		int ivContentGroupId = pCdJob.getDestContentGroup().getId();
		
		ivPolicyPermission = m_DbServer.policyApi().hasPermissions(ivPolicyId,pCdHandle.getAccountId(), 1);
		if (!ivPolicyPermission && traceWarning()) {
			traceWarning("Permission denied.  Cannot use policy ".concat(String.valueOf(ivPolicyId)));
		}
		ivContentGroupPermission = m_DbServer.contentGroupApi().hasPermissions(ivContentGroupId,pCdHandle.getAccountId(), 1);
		if (!ivContentGroupPermission && traceWarning()) {
			traceWarning(String.valueOf(new StringBuffer("Permission denied.  Cannot use content group ").append(ivContentGroupId).append(" as a destination.")));
		}
		
		return ivPolicyPermission && ivContentGroupPermission;
	}
	
	
	/***************************************** Api specific ***************************************/
	
	/**
	 * Verifies that all the job settings are valid for the job before it is put into the database.
	 * 
	 * @param pJob
	 * @throws RemoteException
	 */
	private void verifyJobSettings(Job pJob) throws RemoteException {
		verifyJobDates(pJob);
		verifyJobFilerSettings(pJob);
		verifyJobFrequencySettings(pJob);
		verifyJobContentGroup(pJob);
		verifyJobSources(pJob);
	}
	
	/**
	 * Verify that the start and end dates of the job are valid.
	 *  
	 * @param pJob
	 * @throws RemoteException
	 */
	private void verifyJobDates(Job pJob) throws RemoteException {
		int frequencyId = pJob.getFrequencyId();
		
		if (frequencyId != IConstantsExternal.FREQ_MANUAL) {
			Calendar ivStartCalendar = new GregorianCalendar();
			// zero out milliseconds and seconds when comparing jobs.
			ivStartCalendar.set(Calendar.MILLISECOND, 0);
			ivStartCalendar.set(Calendar.SECOND, 0);
			if (ivStartCalendar.getTime().after(pJob.getStartDate())) {
				throw new RemoteException(String.valueOf(new StringBuffer("Job ").append(pJob.getName()).append(",Job start date must be after the current date and time.")));
			}
		}
		if (frequencyId != IConstantsExternal.FREQ_MANUAL && frequencyId != IConstantsExternal.FREQ_ONCE) {
			// get end date and start date should be before;
			Date ivStartDate = pJob.getStartDate();
			Date ivEndDate = pJob.getEndDate();
			if (ivStartDate.after(ivEndDate)	|| DateUtils.equalsIgnoreTime(ivStartDate, ivEndDate)) {
				throw new RemoteException(String.valueOf(new StringBuffer("Job ").append(pJob.getName()).append(",Start date of the job must be strictly before the end date of the job.")));
			}			
		}
	}
	
	/**
	 * Verifies that the content group id exists in the database and that is of type ContentGroup.
	 * 
	 * @param pJob
	 * @throws RemoteException
	 */
	private void verifyJobContentGroup(Job pJob) throws RemoteException {
		// get content group for job
		CdContentGroup ivCdContentGroup = pJob.getDestContentGroup(); 
		int ivId = ivCdContentGroup.getId();
		
		// if content group not found or not of type ContentGroup throw remote exception
		try {
			m_DbServer.contentGroupApi().get(ivId);
			if (!(ivCdContentGroup instanceof ContentGroup)) {
				throw new Exception();
			}
		} catch (Exception e) {
			throw new RemoteException(String.valueOf(new StringBuffer("In job ").append(pJob.getName()).append(ivId).append(" content group ").append(ivCdContentGroup.getName()).append(" doesn't exist.")));
		}
		
		// copy hosted site and workspace from the content group into the job
		try {
			// Determine hosted site id
			ContentGroup ivContentGroup = (ContentGroup) ivCdContentGroup;
			pJob.setHostedSiteId(ivContentGroup.getHostedSiteId());
			
			// Determine domain by acctid of created by
			int ivAccountId = ivContentGroup.getCreatedById();
			int ivDomainId = m_DbServer.accountApi().get(ivAccountId).getDomainId();
			
			// Determine workspace
			pJob.setWorkspace(m_DbServer.acctDomainApi().get(ivDomainId).getWorkspace());
			
			return;
		} catch (Exception e) {
			throw new RemoteException(String.valueOf(new StringBuffer("Job ").append(pJob.getName()).append(" has no content groups.")));
		}
	}
	
	/**
	 * Verifies that the job frequency settings for the job are specified correctly.
	 * 
	 * @param pJob
	 * @throws RemoteException
	 */
	private void verifyJobFrequencySettings(Job pJob) throws RemoteException {
		// for monthly test interval for valid range
		// for every test every for valid range
		// test for weekday / daily set
		int ivFrequencyId = pJob.getFrequencyId();
		int ivFrequencyMask = pJob.getFrequencyMask();
		int ivFrequencyEvery = pJob.getFrequencyIntervalEvery();
		int ivFrequencyInterval = pJob.getFrequencyInterval();
				
		// test frequency id
		if ((ivFrequencyId < IConstantsExternal.FREQ_ONCE) 
			|| (ivFrequencyId > IConstantsExternal.FREQ_MANUAL)) {
			throw new RemoteException(String.valueOf(new StringBuffer("Job ").append(pJob.getName()).append(",Job frequency id isn't valid. Must use FREQ_ Constants in IConstantsExternal.")));
		}
				
		if (ivFrequencyId == IConstantsExternal.FREQ_HOURLY
			|| ivFrequencyId == IConstantsExternal.FREQ_MINUTES
			|| ivFrequencyId == IConstantsExternal.FREQ_DAILY) {
			// test weekday
			if ((ivFrequencyMask & IConstantsExternal.SCHEDULEEVERYDAYMASK) != 0
				&& (ivFrequencyMask & IConstantsExternal.SCHEDULEWEEKDAYSMASK) != 0) {
				throw new RemoteException(String.valueOf(new StringBuffer("Job ").append(pJob.getName()).append(",Job frequency mask set wrong. Could be either schedule every day or schedule weekdays. Can't be both.")));
			} else if (ivFrequencyMask == 0) {
				throw new RemoteException(String.valueOf(new StringBuffer("Job ").append(pJob.getName()).append(",Job frequency mask set wrong. Have to set schedule weekday bit or schedule every day bit. Can't set both.")));
			}
		}
		// test hourly
		if (ivFrequencyId == IConstantsExternal.FREQ_HOURLY 
			&& (ivFrequencyInterval < 1
				|| ivFrequencyInterval > 24)) {
			throw new RemoteException(String.valueOf(new StringBuffer("Job ").append(pJob.getName()).append(",Frequency interval is out of range must be between (1-24) inclusive.")));
		} 
		// test minutes
		if (ivFrequencyId == IConstantsExternal.FREQ_MINUTES) {
			if (ivFrequencyInterval < 1
				|| ivFrequencyInterval > 60) {
				throw new RemoteException(String.valueOf(new StringBuffer("Job ").append(pJob.getName()).append(",Frequency is not set or is out of range must. Must be one of (1,5,10,15.. up to 60).")));
			} else if ((ivFrequencyInterval % 5) != 0 && ivFrequencyInterval != 1) {
				throw new RemoteException(String.valueOf(new StringBuffer("Job ").append(pJob.getName()).append(",Frequency interval is not set or out of range. Must be one of (1,5,10,15.. up to 60).")));
			} 
		}
		if (ivFrequencyId == IConstantsExternal.FREQ_MONTHLY) {
			// test if interval is valid for monthly
			if (ivFrequencyInterval < 1
				|| ivFrequencyInterval > 31) {
				throw new RemoteException(String.valueOf(new StringBuffer("Job ").append(pJob.getName()).append(", Frequency interval is out of range must be between (1-31) inclusive.")));
				// test for every field
			} else if (ivFrequencyEvery < IConstantsExternal.SCHEDULEVERYSUNDAY
						|| ivFrequencyEvery > IConstantsExternal.SCHEDULEVERYSATURDAY) {
				throw new RemoteException(String.valueOf(new StringBuffer("Frequency every interval is out of range for job ").append(pJob.getName()).append(". Must use SCHEDULEEVERY constants in IConstantsExternal. i.e. SCHEDULEEVERYSUNDAY for every Sunday and so on.")));
			}
		}
	}
	
	/**
	 * Verifies the content of the filer settings in the job.
	 * 
	 * @param pJob
	 * @throws RemoteException
	 */
	private void verifyJobFilerSettings(Job pJob) throws RemoteException {
		// test if filer if optimized and empty filer fields
		if (pJob.getOnFiler()
			&& (pJob.getFilerHostname().trim().length() == 0
				|| pJob.getFilerUsername().trim().length() == 0
			|| pJob.getFilerVolumeName().trim().length() == 0)) {
				throw new RemoteException(String.valueOf(new StringBuffer("Job's that are set for filer optimization must have filer hostname, username, and volume name set for job ").append(pJob.getName()).append(".")));
		}		
	}
	
	private void verifyJobName(Job pJob) throws RemoteException {
		boolean ivUnique = m_DbServer.utilityApi().isObjectUnique(1051L,pJob.getName());
		if (!ivUnique) {
			throw new RemoteException(String.valueOf(new StringBuffer("Job name ").append(pJob.getName()).append(" is not unique. Please change job name.")));
		}
	}
	
	private void verifyJobSources(Job pJob) throws RemoteException {
		Vector ivSources = null;
		
		HostedSite ivHostedSite = null; 
		try {
			int ivHostedSiteId = pJob.getHostedSiteId();
			ivHostedSite = m_DbServer.hostedSiteApi().get(ivHostedSiteId);
		} catch (Exception e) {
			throw new RemoteException("Problems with connecting with database.");
		}
		String ivHostedSiteName = ivHostedSite.getName();
		ivSources = pJob.getSources();
		
		// test to make sure there is at least one source
		if (ivSources.size() < 1) {
			throw new RemoteException(String.valueOf(new StringBuffer("No sources specified for job ").append(pJob.getName()).append(".")));
		}
		// if job is going to cache (indicated by name not starting with FILE: (case insensitive))
		if (isCacheDestination(ivHostedSiteName))  {
			//	verify that source resides in staging area loaded into Content Director
			// test to make sure via staging root that source exists
			Vector ivStagingPoints = ivHostedSite.getStagingPaths();
			// hosted site doesn't have mappings (sources exist)
			if (ivStagingPoints.size() < 1) {
				throw new RemoteException(String.valueOf(new StringBuffer("Job ").append(pJob.getName()).append(" invalid, no mapping to source.")));				
			}
			
			String ivStagingPath = (String)ivStagingPoints.get(0);
			String ivSourceFile = null;

			for (int i = 0; i < ivSources.size(); i++) {
				ivSourceFile = ((DestMap)ivSources.get(i)).getSourceLoc();
				
				// Make sure there's a slash at the start of the source file name
				if ( (! ivSourceFile.startsWith("/")) &&
					 (! ivSourceFile.startsWith("\\")) ) {
					 	ivSourceFile = "/".concat(String.valueOf(ivSourceFile));
					 	((DestMap)ivSources.get(i)).setSourceLoc(ivSourceFile);
				}
				
				File ivSourceFileObject = new File(String.valueOf(ivStagingPath).concat(String.valueOf(ivSourceFile)));
				
				if (!ivSourceFileObject.isFile()) {
					if (!ivSourceFileObject.isDirectory()) {
						throw new RemoteException(String.valueOf(new StringBuffer("Source file ").append(ivSourceFile).append(" doesn't exist for job ").append(pJob.getName()).append(".")));
					}
				}
			}
		} // if destination isn't a cache then verify sources exist normally with local file system.
		else {
			for (int i = 0; i < ivSources.size(); i++) {
				String pathToSrc = ((DestMap)ivSources.get(i)).getSourceLoc();

				// append a slash if the path is a bare drive
				if  (pathToSrc.endsWith(":")) {
					pathToSrc = pathToSrc.concat("/");
				}

				File ivSourceFile = new File(pathToSrc);

				if (!ivSourceFile.isAbsolute()) {
					throw new RemoteException(String.valueOf(new StringBuffer("Source file path ").append(pathToSrc).append(" has to be absolute with jobs that deliver to non-caches").append(" for job ").append(pJob.getName()).append(".")));
				}
				if (!ivSourceFile.isFile()) {
					if (!ivSourceFile.isDirectory()) {
						throw new RemoteException(String.valueOf(new StringBuffer("Source file ").append(pathToSrc).append(" doesn't exist for job ").append(pJob.getName()).append(".")));
					}
				}
			}
		}
	}
	
	/**
	 * Figure out whether job is going to a cache.
	 *  
	 * @param hostedSiteName
	 * @return true unless the name starts with file:
	 */
	private boolean isCacheDestination(String hostedSiteName) {
		// Does the name start with file: indicating a file destination
		if (hostedSiteName.toLowerCase().startsWith("file:")) {
			return false;
		}
		return true;
	}


}
