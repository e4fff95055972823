package com.soltevo.contentdirector.DbServer;

import com.soltevo.contentdirector.Constants.IConstantsCommon;
import com.soltevo.contentdirector.Constants.IConstantsExternal;
import com.soltevo.contentdirector.Interfaces.FrontEnd.IJob;
import com.soltevo.contentdirector.Objects.Exceptions.DbException;
import com.soltevo.contentdirector.Objects.FrontEnd.Account;
import com.soltevo.contentdirector.Objects.FrontEnd.Assignment;
import com.soltevo.contentdirector.Objects.FrontEnd.BesAssignment;
import com.soltevo.contentdirector.Objects.FrontEnd.ContentGroup;
import com.soltevo.contentdirector.Objects.FrontEnd.DestMap;
import com.soltevo.contentdirector.Objects.FrontEnd.HostedSite;
import com.soltevo.contentdirector.Objects.FrontEnd.Job;
import com.soltevo.contentdirector.Objects.FrontEnd.NodeConfigJob;
import com.soltevo.contentdirector.Objects.FrontEnd.Policy;
import com.soltevo.contentdirector.Objects.FrontEnd.RecreateChannel;
import com.soltevo.contentdirector.Objects.FrontEnd.Replicate;
import com.soltevo.contentdirector.Objects.FrontEnd.Server;
import com.soltevo.contentdirector.Objects.FrontEnd.Shadow;
import com.soltevo.contentdirector.Objects.FrontEnd.Snapshot;
import com.soltevo.contentdirector.Objects.FrontEnd.SynchJob;
import com.soltevo.contentdirector.Objects.FrontEnd.Wcrawler;
import com.soltevo.contentdirector.api.jdk.CdObjects.CdAssignment;
import com.soltevo.contentdirector.util.Base.BaseUtils;
import com.soltevo.contentdirector.util.Base.DateUtils;
import com.soltevo.contentdirector.util.Buffers.SMBuffer;

import java.rmi.RemoteException;
import java.util.Date;
import java.util.Vector;

/*-------------------------------------------------------------------------
		Class:			JobApi
		Description:	Contains database functions for the job tables.
---------------------------------------------------------------------------*/
public class JobApi extends BaseResourceApi implements IJob
{
	//- data
	DbServer m_DbServer = null;

	//- get types
	private static final int GT_SIMPLE	= 1;
	private static final int GT_VERBOSE	= 2;
	private static final int GT_CCM		= 3;
	private static final int GT_GUI		= 4;
	private static final int GT_API		= 5;
	private static final int GT_GRM		= 6;

	/*-------------------------------------------------------------------------
			Method:		JobApi (constructor)
			Description:
			Input:		apiName - the name of the main interface used by admin
						and others to access a job.
						dbServer - database server dbServer object that called
						this server.
			Output:		Exception, if any. (Jdk requirement)
			Return:		None.
	---------------------------------------------------------------------------*/
	public JobApi(String apiName, DbServer dbServer) throws RemoteException
	{
		// The 11 passed to the base class is kept as is; this class does not read it anywhere.
		super(11, apiName, dbServer);

		//- bind a local name for just the api
		try
		{
			// Binding happens before m_DbServer is assigned, so the API can be looked up by name
			// while that field is still null. Any call arriving in that window would fail.
			BaseUtils.bindApi(apiName, this);
		}
		catch (Exception ex)
		{
			// A RemoteException from the bind is rethrown unchanged. Any other exception is
			// wrapped so the constructor only ever throws RemoteException.
			if (ex instanceof RemoteException)
				throw (RemoteException)ex;
			throw new RemoteException(ex.getMessage());
		}

		// Every database call in this class goes through this field, so it must be set before any
		// method is used.
		m_DbServer = dbServer;
	}

	/*--------------------------------------------------------------------------
			Method:		doGet
			Input:		jobId - value to filter on
						userId - value to filter on
						jobTypeId - value to filter on
			Output:		None.
			Return:		Vector of selected Db objects.
	---------------------------------------------------------------------------*/
	private Vector doGet(int jobId, int userId, int jobTypeId, int getType,
							int jobStatusId, int contentGroupId,
							int assignmentId, int hostedSiteId)
	{
		SMBuffer buf;
		// Errors are traced and swallowed, so callers get an empty or partial Vector rather than
		// an exception. An empty result can mean either "no rows" or "query failed".
		Vector result = new Vector();
		Job job;
		Vector values = new Vector();
		String funcName  = "cmpJobGet";
		String procName;

		try
		{
			//- guts, do we need to run another proc?
			procName = funcName;

			//- put the search items together
			values.add(new Integer(jobId));
			// These values are passed by position, not by name. The order must match the
			// parameters of cmpJobGet exactly. A value of 0 is passed for every filter the caller
			// does not use.
			values.add(new Integer(userId));
			values.add(new Integer(jobTypeId));
			values.add(new Integer(jobStatusId));
			values.add(new Integer(contentGroupId));
			values.add(new Integer(assignmentId));
			values.add(new Integer(hostedSiteId));

			//- call the procedure
			buf = m_DbServer.jSelectProc(procName, values);

			int fld;
			// A null buffer from jSelectProc throws here, and the catch turns that into an empty
			// result.
			for (int row=0; row < buf.getRecordCount(); row++)
			{
				// Columns are read strictly in order, with fld incremented once per column.
				// Adding, removing or reordering a setter shifts every later column, so this list
				// must track the procedure's result set.
				fld = 0;

				//- now pull in the values
				job = new Job();
				job.setId(buf.getData(fld++, row));
				job.setName(buf.getData(fld++, row));
				job.setDescription(buf.getData(fld++, row));
				job.setOnFiler(buf.getData(fld++, row));
				job.setFilerHostname(buf.getData(fld++, row));
				job.setFilerVolumeName(buf.getData(fld++, row));
				job.setFilerUsername(buf.getData(fld++, row));
				job.setFrequencyId(buf.getData(fld++, row));
				job.setFrequencyMask(buf.getData(fld++, row));
				job.setFrequencyInterval(buf.getData(fld++, row));
				job.setFrequencyIntervalEvery(buf.getData(fld++, row));
				job.setJobTypeId(buf.getData(fld++, row));
				job.setPolicyId(buf.getData(fld++, row));
				job.setHostedSiteId(buf.getData(fld++, row));
				job.setPriorityId(buf.getData(fld++, row));
				job.setDataId(buf.getData(fld++, row));
				job.setStatusId(buf.getData(fld++, row));
				job.setState(buf.getData(fld++, row));
				job.setNextStart(buf.getData(fld++, row));
				job.setEstimatedAssignmentLength(buf.getData(fld++, row));
				job.setStartDate(buf.getData(fld++, row));
				job.setEndDate(buf.getData(fld++, row));
				job.setEarliestTime(buf.getData(fld++, row));
				job.setLatestTime(buf.getData(fld++, row));
				job.setSendOnlyDeltas(buf.getData(fld++, row));
				job.setSendOnlyChanged(buf.getData(fld++, row));
				job.setCreatedById(buf.getData(fld++, row));
				job.setCreated(buf.getData(fld++, row));
				job.setLastModifiedById(buf.getData(fld++, row));
				job.setLastModified(buf.getData(fld++, row));
				job.setDoRecursiveSearch(buf.getData(fld++, row));
				job.setExclusions(buf.getData(fld++, row));
				job.setInclusions(buf.getData(fld++, row));
				job.setWorkspace(buf.getData(fld++, row));
				job.setNewWorkspace(buf.getData(fld++, row));
				job.setLastAssignmentStarted(buf.getData(fld++, row));
				job.setLastAssignmentFinished(buf.getData(fld++, row));
				// The same column order is repeated in doGetForGui and getJobs. Keep all three in
				// step with the procedure output.
				job.setIsDeleted(buf.getData(fld++, row));

				//- common things to all
				job.setDestContentGroups(destGetContentGroupsUser(job.getId()));

				//- do we need to get more stuff for the job
				if (getType == GT_VERBOSE)
				{
					// GT_VERBOSE adds five extra lookups per row, so verbose gets of many jobs are
					// slow.
					job.setDestServers(destGetServersAll(job.getId()));
					job.setPolicy(policyGetInt(job.getPolicyId()));
					job.setAccount(accountGetInt(job.getCreatedById()));
					job.setHostedSite(hostedSiteGetInt(job.getHostedSiteId()));
					job.setSources(sourcesGet(job.getId()));
				}
				else if (getType == GT_API)
				{
					// GT_API adds only the source mappings.
					job.setSources(sourcesGet(job.getId()));
				}
				else if (getType == GT_GRM)
				{
					//- for the replicate manager
					job.setHostedSite(hostedSiteGetInt(job.getHostedSiteId()));
				}

				//- now get the access list
				job.setAccessRights(accessRightsGetAll(job.getId()));

				//- get the info for the job
				result.add(job);
			}
		}
		catch (Exception ex)
		{
			if (traceException())
				traceException(ex);
		}
		finally
		{
			if (values != null)
			{
				values.removeAllElements();
				values = null;
			}
		}

		return result;
	}

	/*--------------------------------------------------------------------------
			Method:		doGetForGui
			Input:		userId - value to filter on
			Output:		None.
			Return:		Vector of selected Db objects.
	---------------------------------------------------------------------------*/
	private Vector doGetForGui(int userId)
	{
		SMBuffer buf;
		Vector result = new Vector();
		Account account;
		Policy policy;
		Job job;
		Vector values = new Vector();
		String funcName  = "cmpJobGetForGui";
		String procName;

		try
		{
			//- guts, do we need to run another proc?
			procName = funcName;

			//- put the search items together
			values.add(new Integer(userId));

			//- call the procedure
			buf = m_DbServer.jSelectProc(procName, values);

			int fld;
			for (int row=0; row < buf.getRecordCount(); row++)
			{
				// Each row gets its own Account and Policy. Sharing one instance across jobs would
				// make every job show the last row's values.
				fld = 0;

				account = new Account();
				policy = new Policy();

				//- now pull in the values
				job = new Job();
				job.setId(buf.getData(fld++, row));
				job.setName(buf.getData(fld++, row));
				job.setDescription(buf.getData(fld++, row));
				job.setOnFiler(buf.getData(fld++, row));
				job.setFilerHostname(buf.getData(fld++, row));
				job.setFilerVolumeName(buf.getData(fld++, row));
				job.setFilerUsername(buf.getData(fld++, row));
				job.setFrequencyId(buf.getData(fld++, row));
				job.setFrequencyMask(buf.getData(fld++, row));
				job.setFrequencyInterval(buf.getData(fld++, row));
				job.setFrequencyIntervalEvery(buf.getData(fld++, row));
				job.setJobTypeId(buf.getData(fld++, row));
				job.setPolicyId(buf.getData(fld++, row));
				job.setHostedSiteId(buf.getData(fld++, row));
				job.setPriorityId(buf.getData(fld++, row));
				job.setDataId(buf.getData(fld++, row));
				job.setStatusId(buf.getData(fld++, row));
				job.setState(buf.getData(fld++, row));
				job.setNextStart(buf.getData(fld++, row));
				job.setEstimatedAssignmentLength(buf.getData(fld++, row));
				job.setStartDate(buf.getData(fld++, row));
				job.setEndDate(buf.getData(fld++, row));
				job.setEarliestTime(buf.getData(fld++, row));
				job.setLatestTime(buf.getData(fld++, row));
				job.setSendOnlyDeltas(buf.getData(fld++, row));
				job.setSendOnlyChanged(buf.getData(fld++, row));
				job.setCreatedById(buf.getData(fld++, row));
				job.setCreated(buf.getData(fld++, row));
				job.setLastModifiedById(buf.getData(fld++, row));
				job.setLastModified(buf.getData(fld++, row));
				job.setDoRecursiveSearch(buf.getData(fld++, row));
				job.setExclusions(buf.getData(fld++, row));
				job.setInclusions(buf.getData(fld++, row));
				job.setWorkspace(buf.getData(fld++, row));
				job.setNewWorkspace(buf.getData(fld++, row));
				job.setLastAssignmentStarted(buf.getData(fld++, row));
				job.setLastAssignmentFinished(buf.getData(fld++, row));
				// The job columns must match doGet's order. The GUI procedure then appends two
				// extra columns after them.
				job.setIsDeleted(buf.getData(fld++, row));

				//- account data
				account.setUsername(buf.getData(fld++, row));

				//- policy data
				policy.setQuorum(buf.getData(fld++, row));

				//- tie it all together
				job.setAccount(account);
				job.setPolicy(policy);

				//- now get the access list
				job.setAccessRights(accessRightsGetAll(job.getId()));

				//- get the info for the job
				result.add(job);
			}
		}
		catch (Exception ex)
		{
			if (traceException())
				traceException(ex);
		}
		finally
		{
			if (values != null)
			{
				values.removeAllElements();
				values = null;
			}
		}

		return result;
	}

	/*-------------------------------------------------------------------------
			Method:		getHiddenDestinations
			Description: loads the hidden content group and its servers into
						the job's destinations
			Input:		job
			Output:		None.
			Return:		0
	---------------------------------------------------------------------------*/
	private int getHiddenDestinations(Job job)
	{
		SMBuffer buf;
		Vector	cgs		= new Vector();
		Vector	servers	= new Vector();
		Server server;
		ContentGroup cg;
		Vector values = new Vector();
		String procName = "cmpJobDestGetHidden";

		try
		{
			values.add(new Integer(job.getId()));

			//- call the procedure
			buf = m_DbServer.jSelectProc(procName, values);

			int fld;
			for (int row=0; row < buf.getRecordCount(); row++)
			{
				fld = 0;

				//- pull in the values
				server = new Server();

				//- save the content group for the hidden servers, should be
				//- the same on all
				if (row == 0)
				{
					cg = new ContentGroup();
					cg.setId(buf.getData(fld++, row));
					cgs.add(cg);
				}
				else
					fld++;
				server.setId(buf.getData(fld++, row));
				server.setHostname(buf.getData(fld++, row));
				server.setIpAddress(buf.getData(fld++, row));
				server.setPort(buf.getData(fld++, row));
				server.setProtocol(buf.getData(fld++, row));
				server.setXferIpAddress(buf.getData(fld++, row));
				server.setXferPort(buf.getData(fld++, row));
				server.setXferProtocol(buf.getData(fld++, row));
				server.setBuildNum(buf.getData(fld++, row));
				server.setOsVersion(buf.getData(fld++, row));
				server.setGcdpVersion(buf.getData(fld++, row));
				server.setCiVersion(buf.getData(fld++, row));
				server.setMctpVersion(buf.getData(fld++, row));
				server.setApplianceType(buf.getData(fld++, row));
				server.setStatusMask(buf.getData(fld++, row));
				server.setModeMask(buf.getData(fld++, row));
				server.setCreated(buf.getData(fld++, row));
				server.setLastModified(buf.getData(fld++, row));
				server.setCpuType(buf.getData(fld++, row));
				server.setNumCpus(buf.getData(fld++, row));
				server.setDiskAvail(buf.getData(fld++, row));
				server.setDiskLocked(buf.getData(fld++, row));
				server.setDiskTotal(buf.getData(fld++, row));
				server.setMaxSnfClients(buf.getData(fld++, row));
				server.setHealthMask(buf.getData(fld++, row));
				server.setClientId(buf.getData(fld++, row));
				server.setCacheVendorName(buf.getData(fld++, row));
				server.setCacheProxyId(buf.getData(fld++, row));
				server.setCacheUsername(buf.getData(fld++, row));
				server.setCachePassword(buf.getData(fld++, row));
				server.setCacheAdminPort(buf.getData(fld++, row));
				server.setCacheProxyPort(buf.getData(fld++, row));
				server.setCacheUseHttps(buf.getData(fld++, row));
				server.setIsColocated(buf.getData(fld++, row));
				server.setIsDeleted(buf.getData(fld++, row));

				//- add the server
				servers.add(server);
			}

			//- got them, save them in the job
			job.setDestContentGroups(cgs);
			job.setDestServers(servers);
		}
		catch (Exception ex)
		{
			if (traceException())
				traceException(ex);
		}
		finally
		{
			if (values != null)
			{
				values.removeAllElements();
				values = null;
			}
		}

		// The return is always 0. Failures show only in the trace.
		return 0;
	}

	/*--------------------------------------------------------------------------
			Method:		getSingle
			Input:		jobId - value to filter on
						getType - how much to get for the job
						assignmentId - value to filter on
			Output:		None.
			Return:		The job found, null otherwise.
	---------------------------------------------------------------------------*/
	private Job getSingle(int jobId, int getType, int assignmentId)
	{
		Job job = null;
		Vector results = null;

		//- get the results depending on the type needed
		results = doGet(jobId, 0, 0, getType, 0, 0, assignmentId, 0);
		
		// Zero rows, or more than one, give null. Callers must null-check even for ids that exist,
		// because doGet also returns empty on any error.
		if (results.size() == 1)
			job = (Job)results.elementAt(0);
		else if (traceWarning())
			traceWarning("Not exactly one row returned (" + results.size() + ")" +
						", cannot get job " + jobId);
		
		results.removeAllElements();
		results = null;

		return job;
	}

	/*-------------------------------------------------------------------------
			Method:		getAll
			Description:
			Input:		
			Output:		None.
			Return:		Vector of all jobs.
	---------------------------------------------------------------------------*/
	public Vector getAll() throws RemoteException
	{
		//- get all, show un-verbose jobs
		return doGet(0, 0, 0, GT_SIMPLE, 0, 0, 0, 0);
	}

	/*-------------------------------------------------------------------------
			Method:		getAllForContentGroup
			Description:
			Input:		contentGroupId - find all jobs for this content group
			Output:		None.
			Return:		Vector of all jobs for the content group.
	---------------------------------------------------------------------------*/
	public Vector getAllForContentGroup(int contentGroupId)
											throws RemoteException
	{
		//- get all, show un-verbose jobs for the content group
		return doGet(0, 0, IConstantsExternal.CCMEVENT_PUBLISH, GT_SIMPLE, 0, contentGroupId, 0, 0);
	}

	/*-------------------------------------------------------------------------
			Method:		getAllForHostedSite
			Description: Get all the jobs for the given hosted site
			Input:		hostedSiteId - find all jobs associated with this hosted site
			Output:		None.
			Return:		Vector of all jobs for the given hosted site
	---------------------------------------------------------------------------*/
	public Vector getAllForHostedSite(int hostedSiteId)
											throws RemoteException
	{
		//- get all, show un-verbose jobs for the hosted site
		return doGet(0, 0, IConstantsExternal.CCMEVENT_PUBLISH, GT_SIMPLE, 0, 0, 0, hostedSiteId);
	}

	/*-------------------------------------------------------------------------
			Method:		getAllForGui
			Description:
			Input:		userId - find all jobs created by this user
			Output:		None.
			Return:		Vector of all jobs for the user.
	---------------------------------------------------------------------------*/
	public Vector getAllForGui(int userId) throws RemoteException
	{
		return doGetForGui(userId);
	}

	/*-------------------------------------------------------------------------
			Method:		get
			Description:
			Input:		id - get job for this id
			Output:		None.
			Return:		The job specified by id
	---------------------------------------------------------------------------*/
	public Job get(int id) throws RemoteException
	{
		//- get verbose jobs
		return getSingle(id, GT_VERBOSE, 0);
	}

	/*-------------------------------------------------------------------------
			Method:		getSimple
			Description: get a simple version of a job (no extras like servers,
						policy, sources, etc.)
			Input:		id - get job for this id
			Output:		None.
			Return:		The job specified by id
	---------------------------------------------------------------------------*/
	public Job getSimple(int id) throws RemoteException
	{
		return getSingle(id, GT_SIMPLE, 0);
	}

	/*-------------------------------------------------------------------------
			Method:		getByAssignmentId
			Description:
			Input:		assignmentId - get job for this assignment id
			Output:		None.
			Return:		The job specified by the assignment ID.
	---------------------------------------------------------------------------*/
	public Job getByAssignmentId(int assignmentId) throws RemoteException
	{
		// A jobId of 0 means the lookup relies only on the assignmentId filter.
		int jobId = 0;
		return getSingle(jobId, GT_VERBOSE, assignmentId);
	}
	
	/*-------------------------------------------------------------------------
			Method:		getAllForUser
			Description:
			Input:		userId - List all jobs that this person ever created.
			Output:		None.
			Return:		List of all jobs for a user.
	---------------------------------------------------------------------------*/
	public Vector getAllForUser(int userId) throws RemoteException
	{
		//- get all for this user, show un-verbose jobs
		return doGet(0, userId, 0, GT_SIMPLE, 0, 0, 0, 0);
	}

	/*-------------------------------------------------------------------------
			Method:		apiGetAllForUser
			Description:
			Input:		userId
			Output:		None.
			Return:		List of all jobs for a user, with their sources.
	---------------------------------------------------------------------------*/
	public Vector apiGetAllForUser(int userId) throws RemoteException
	{
		//- get all for this user, show api jobs
		return doGet(0, userId, 0, GT_API, 0, 0, 0, 0);
	}

	/*-------------------------------------------------------------------------
			Method:		getAllOfType
			Description:
			Input:		type - List all jobs for this type.
			Output:		None.
			Return:		List of all jobs for a type.
	---------------------------------------------------------------------------*/
	public Vector getAllOfType(int type) throws RemoteException
	{
		//- get all for this type
		return doGet(0, 0, type, GT_SIMPLE, 0, 0, 0, 0);
	}

	/*-------------------------------------------------------------------------
			Method:		getAllOfStatus
			Description:
			Input:		status - List all jobs for this status.
			Output:		None.
			Return:		List of all jobs for a status.
	---------------------------------------------------------------------------*/
	public Vector getAllOfStatus(int status) throws RemoteException
	{
		//- get all with the given status
		return doGet(0, 0, 0, GT_SIMPLE, status, 0, 0, 0);
	}

	/*--------------------------------------------------------------------------
			Method:		getAllOfTypeAndStatus
			Description:
			Input:		jobType, status
			Output:		None.
			Return:		List of the type 100 jobs whose last publish to the
						GLSs succeeded.
	---------------------------------------------------------------------------*/
	public Vector getAllOfTypeAndStatus(int jobType, int status) throws RemoteException
	{
		//- get all of type 100
		Vector v = doGet(0, 0, IConstantsExternal.CCMEVENT_PUBLISH, GT_GRM, 0, 0, 0, 0);

		//- work on it on this side, tis' easier
		Vector ers = new Vector();
		Job job;

		// Each job costs one extra history query, so this method scales with the number of type
		// 100 jobs.
		for (int i=0; i < v.size(); i++)
		{
			//- get the job
			job = (Job)v.elementAt(i);

			//- keep the job if its last publish to the GLSs succeeded
			if (getLastPublishSucceeded(job.getId()))
				ers.add(job);
		}

		return ers;
	}

	/*-------------------------------------------------------------------------
			Method:		getLastPublishSucceeded
			Description:
			Input:		jobId
			Output:		None.
			Return:		true if last publish has a success as indicated by the status
						false otherwise
	---------------------------------------------------------------------------*/
	private boolean getLastPublishSucceeded(int jobId) throws RemoteException
	{
		boolean bLastPublishSucceeded = false;

		//- get the history of the job
		Vector vHist = historyGet(jobId, 70);
		CdAssignment asgn;
		int statusId = 0;
		int assignmentTypeId = 0;
		int assignmentId = 0;

		//- go through the assignments and find the last assignment id to the
		//- GLSs
		for (int i=0; i < vHist.size(); i++)
		{
			// The cast goes to Assignment but the value is held as CdAssignment. This requires
			// Assignment to be a CdAssignment.
			asgn = (Assignment)vHist.elementAt(i);
			assignmentId = asgn.getId();
			assignmentTypeId = asgn.getAssignmentTypeId();

			//- not sending to the GLSs
			if (assignmentTypeId != IConstantsExternal.CCMEVENT_PUBLISH)
				continue;

			//- got an assignment that created, check the status to see
			//- if it finished OK
			statusId = asgn.getStatusId();

			// Only status 291 counts as success. Any other status on the newest type 100 row gives
			// false, and so does having no type 100 row at all.
			if (statusId == IConstantsExternal.STAT_COMPLETED)
					bLastPublishSucceeded = true;

			//- whether it was last published successfully or not, this is the
			//- assignment checked, exit from for() loop
			break;
		}

		return bLastPublishSucceeded;
	}

	/*-------------------------------------------------------------------------
			Method:		apiGetAllOfStatus
			Description:
			Input:		status - List all jobs for this status.
			Output:		None.
			Return:		List of all jobs for a status.
	---------------------------------------------------------------------------*/
	public Vector apiGetAllOfStatus(int status) throws RemoteException
	{
		//- get all for this status, show api jobs
		return doGet(0, 0, 0, GT_API, status, 0, 0, 0);
	}

	/*-------------------------------------------------------------------------
			Method:		historyGet
			Description: Gets history for all assignments of the input job
			Input:		job_id, limit - maximum number of assignments
			Output:		None.
			Return:		List of all assignments for a job.
	---------------------------------------------------------------------------*/
	public Vector historyGet(int job_id, int limit)
		throws RemoteException
	{
		SMBuffer buf;
		Vector result = new Vector();
		Assignment assignment;
		Vector values = new Vector();
		String funcName  = "cmpJobGetHistory";
		String procName;

		try
		{
			//- guts, do we need to run another proc?
			procName = funcName;

			values.add(new Integer(job_id));

			//- call the procedure
			buf = m_DbServer.jSelectProc(procName, values);

			int fld;
			// The limit caps the rows returned, not the rows fetched. A limit of 0 or less gives
			// an empty Vector.
			for (int row=0; row < buf.getRecordCount() && row < limit; row++)
			{
				fld = 0;

				//- now pull in the values
				assignment = new Assignment();
				// The column order must match the cmpJobGetHistory output.
				assignment.setId(buf.getData(fld++, row));
				assignment.setJobId(buf.getData(fld++, row));
				assignment.setDescription(buf.getData(fld++, row));
				assignment.setAssignmentTypeId(buf.getData(fld++, row));
				assignment.setSchedStartTime(buf.getData(fld++, row));
				assignment.setActStartTime(buf.getData(fld++, row));
				assignment.setEstFinishTime(buf.getData(fld++, row));
				assignment.setActFinishTime(buf.getData(fld++, row));
				assignment.setState(buf.getData(fld++, row));
				assignment.setStatusId(buf.getData(fld++, row));
				assignment.setStatusCode(buf.getData(fld++, row));
				assignment.setStatusSubcode(buf.getData(fld++, row));
				assignment.setErrorString(buf.getData(fld++, row));
				assignment.setDataId(buf.getData(fld++, row));
				assignment.setPathname(buf.getData(fld++, row));
				assignment.setIsAvailable(buf.getData(fld++, row));
				assignment.setIsRollbackAvailable(buf.getData(fld++, row));
				assignment.setIsManual(buf.getData(fld++, row));
				assignment.setNumberOfTries(buf.getData(fld++, row));
				assignment.setNumberOfRepushes(buf.getData(fld++, row));
				assignment.setPercentDone(buf.getData(fld++, row));
				assignment.setCreatedById(buf.getData(fld++, row));
				assignment.setCreated(buf.getData(fld++, row));
				assignment.setLastModifiedById(buf.getData(fld++, row));
				assignment.setLastModified(buf.getData(fld++, row));
				assignment.setSize(buf.getData(fld++, row));
				assignment.setTimeCm2Gls(buf.getData(fld++, row));
				assignment.setTimeGls2Bes(buf.getData(fld++, row));

				//- get the info for the assignment
				result.add(assignment);
			}
		}
		catch (Exception ex)
		{
			if (traceException())
				traceException(ex);
		}
		finally
		{
			if (values != null)
			{
				values.removeAllElements();
				values = null;
			}
		}

		return result;
	}

	/*-------------------------------------------------------------------------
			Method:		createAndSchedule
			Description: Creates this job in the database and tells the
						scheduler to look for it
			Input:		job - the job to create and schedule
			Output:		None.
			Return:		The ID of the job created.
	---------------------------------------------------------------------------*/
	public int createAndSchedule(Job job)
		throws RemoteException
	{
		int jobId = -1;

		//- create the job only
		jobId = createJobOnly(-1, job);

		// The scheduler is told only when the create returned an id. A failed notify is traced,
		// but the job id is still returned.
		if (jobId != -1)
		{
			//- let the scheduler know right away
			if (m_DbServer.tellSchedulerToLookNow() == -1)
			{
				if (traceWarning())
					traceWarning("Could not notify the scheduler to check " +
								"for new set group job.");
			}
		}

		return jobId;
	}

	/*-------------------------------------------------------------------------
			Method:		create
			Description: Creates a new job in the database (not in the Scheduler)
			Input:		the job to add to the database
			Output:		None.
			Return:		The ID of the job created.
	---------------------------------------------------------------------------*/
	public int create(Job job)
		throws RemoteException
	{
		int result = -1;
		int rc = -1;
		int jobId = -1;

		JdbcTransaction tran = null;

		//- get a unique id for the job
		try
		{
			// The argument 1 is passed as is to getNextId.
			jobId = m_DbServer.utilityApi().getNextId(1);
		}
		catch (Exception ex)
		{
			if (traceException())
				traceException(ex);
		}

		//- now create the object
		try
		{
			// A failed id lookup leaves jobId at -1. The throw here then aborts before any
			// transaction is opened.
			if (jobId == -1)
			{
				throw new Exception("Could not get a new id for job " +
									job.getName());
			}

			//- get things started
			tran = m_DbServer.beginTransaction();

			//- create the job
			rc = createJobOnly(jobId, job, tran);
			if (rc == -1)
			{
				//- did not work, set state in database
				throw new Exception("Could not create new job " +
									job.getName() + ".  ");
			}
			else
			{
				//- add any content groups and servers for this job
				Vector v = job.getDestContentGroups();
				rc = destContentGroupAdd(jobId, v, tran);
				if (rc != -1)
					rc = doAddDestinations(jobId, job.getDestServers(), 3, tran);
				if (rc == -1)
				{
					//- did not work, set state in database
					throw new Exception("Could not create job " +
								job.getName() + ".  " +
								"Could not add contentGroup or server destinations" +
								" for new job.");
				}
			}

			// The result is set only after every step succeeds. The finally block commits only
			// when result > 0, so any throw above rolls everything back.
			result = jobId;
		}
		catch (Exception ex)
		{
			if (traceException())
				traceException(ex);
		}
		finally
		{
			if (tran != null)
			{
				// A jobId of 0 or below counts as failure and rolls back, even if no exception was
				// thrown.
				if (result > 0)
					tran.commitTransaction();
				else
					tran.rollbackTransaction();
			}
		}

		return result;
	}
	
	/*--------------------------------------------------------------------------
			Method:		sourcesRemoveAll
			Input:		jobId - job for which to remove the sources
			Output:		None.
			Return:		0 = successful, otherwise the proc's error code
	---------------------------------------------------------------------------*/
	private int sourcesRemoveAll(int jobId, JdbcTransaction tran)
	{
		int result = -1;
		Vector values = new Vector();
		String funcName  = "cmpJobSourceRemoveAll";
		String procName;

		try
		{
			//- guts, do we need to run another proc?
			procName = funcName;

			//- put the search items together
			values.add(new Integer(jobId));

			// This passes the procedure's own return code through. Any nonzero value is only a
			// warning here.
			result = tran.jTranRunProc(procName, values);
			if (result != 0)
			{
				if (traceWarning())
					traceWarning("Could not remove all sources for job " + jobId);
			}
		}
		catch (Exception ex)
		{
			if (traceException())
				traceException(ex);
		}
		finally
		{
			if (values != null)
			{
				values.removeAllElements();
				values = null;
			}
		}

		return result;
	}

	/*-------------------------------------------------------------------------
			Method:		sourcesReplace
			Description:
			Input:
			Output:		None.
			Return:		0 on success, -1 otherwise.
	---------------------------------------------------------------------------*/
	private int sourcesReplace(int jobId, Vector v, JdbcTransaction tran)
	{
		int rc = -1;

		try
		{
			//- remove all other sources
			rc = sourcesRemoveAll(jobId, tran);
			// This checks only for -1. A sourcesRemoveAll code other than 0 or -1 still goes on to
			// add the new sources, and that code can become the return value.
			if (rc == -1)
			{
				if (traceWarning())
					traceWarning("Could not remove old sources for job " + jobId);
			}
			else
			{
				//- add the new ones
				rc = sourcesAdd(jobId, v, tran);
				if (rc == -1)
				{
					if (traceWarning())
						traceWarning("Could not replace new sources for job " + jobId);
				}
			}
		}
		catch (Exception ex)
		{
			if (traceException())
				traceException(ex);
		}

		return rc;
	}

	/*--------------------------------------------------------------------------
			Method:		sourcesGet
			Description: Gets all the sources for a given job
			Input:		jobId - job for which to get the sources
			Output:		None.
			Return:		Vector of DestMap objects
	---------------------------------------------------------------------------*/
	private Vector sourcesGet(int jobId)
	{
		SMBuffer buf;
		Vector result = new Vector();
		DestMap map;
		Vector values = new Vector();
		String funcName  = "cmpJobSourceGet";
		String procName;

		try
		{
			//- guts, do we need to run another proc?
			procName = funcName;

			//- put the search items together
			values.add(new Integer(jobId));

			//- call the procedure
			buf = m_DbServer.jSelectProc(procName, values);

			int fld;
			for (int row=0; row < buf.getRecordCount(); row++)
			{
				fld = 0;

				//- now pull in the values
				map = new DestMap();
				// The column order must match the cmpJobSourceGet output.
				map.setJobId(buf.getData(fld++, row));
				map.setSourceLoc(buf.getData(fld++, row));
				map.setNtDestLoc(buf.getData(fld++, row));
				map.setUnixDestLoc(buf.getData(fld++, row));

				//- add the source mapping
				result.add(map);
			}
		}
		catch (Exception ex)
		{
			if (traceException())
				traceException(ex);
		}
		finally
		{
			if (values != null)
			{
				values.removeAllElements();
				values = null;
			}
		}

		return result;
	}

	/*--------------------------------------------------------------------------
			Method:		sourcesAdd
			Input:		jobId - job for which to add the sources
						v - vector of sources to be added
			Output:		None.
			Return:		0 = successful, -1 = error
	---------------------------------------------------------------------------*/
	private int sourcesAdd(int jobId, Vector v, JdbcTransaction tran)
	{
		int result = 0;
		DestMap map;
		Vector values = null;
		String funcName  = "cmpJobSourceAdd";
		String procName;

		//- make sure we have something to add
		if (v.size() == 0)
		{
			if (traceInfo())
				traceInfo("Tried to add sources to job " + jobId + " but there were no sources to add.");
			return result;
		}

		try
		{
			values = new Vector();

			//- guts, do we need to run another proc?
			procName = funcName;

			//- add the names of the sources
			for (int i=0; i < v.size(); i++)
			{
				map = (DestMap)v.elementAt(i);

				// The procedure is called once per source, with four positional values: job id,
				// source, NT destination and UNIX destination.
				values.add(new Integer(jobId));
				values.add(map.getSourceLoc());
				values.add(map.getNtDestLoc());
				values.add(map.getUnixDestLoc());

				// createAndSchedule's path has no transaction.
				result = (tran == null) ? m_DbServer.jRunProc(procName, values) : tran.jTranRunProc(procName, values);
				if (result != 0)
				{
					//- did not work, set state in database
					throw new Exception("Could not add source " +
										map.getSourceLoc() + " " +
										" to job " + jobId);
				}

				//- clear the values to avoid duplicates
				values.removeAllElements();
			}
		}
		catch (Exception ex)
		{
			if (traceException())
				traceException(ex);
			// Any failure, including the throw just above, gives -1. The caller must then roll
			// back, because earlier rows may already be written.
			result = -1;
		}
		finally
		{
			if (values != null)
			{
				values.removeAllElements();
				values = null;
			}
		}

		return result;
	}

	/*-------------------------------------------------------------------------
			Method:		createJobOnly
			Description: Creates Job in the database (not in the Scheduler)
			Input:		the job to add to the database
			Output:		None.
			Return:		The ID of the job created.
	---------------------------------------------------------------------------*/
	public int createJobOnly(int jobId, Job job)
		throws RemoteException
	{
		// A null transaction makes the create run directly on m_DbServer.
		return createJobOnlyImpl(jobId, job, null);
	}

	/*-------------------------------------------------------------------------
			Method:		createJobOnly
			Description: Creates Job in the database (not in the Scheduler)
						within the given transaction.

			Make sure that all information required by the procedure
			cmpJobCreate is set before calling it.  The sources and access
			rights of the job are added as well; the content groups are not.

			Input:		the job to add to the database
			Output:		None.
			Return:		The ID of the job created.
	---------------------------------------------------------------------------*/
	public int createJobOnly(int jobId, Job job, JdbcTransaction tran)
		throws RemoteException
	{
		return createJobOnlyImpl(jobId, job, tran);
	}

	/*-------------------------------------------------------------------------
			Method:		createJobOnlyImpl
			Description: Creates Job in the database (not in the Scheduler)

			Make sure that all information required by the procedure
			cmpJobCreate is set before calling it.  The sources and access
			rights of the job are added as well; the content groups are not.
			If tran is null the procedure runs outside of a transaction.

			Input:		the job to add to the database
			Output:		None.
			Return:		The ID of the job created, -1 on failure.
	---------------------------------------------------------------------------*/
	public int createJobOnlyImpl(int jobId, Job job, JdbcTransaction tran)
		throws RemoteException
	{
		int result = -1;

		SMBuffer buf = null;
		Vector values = new Vector();
		String funcName  = "cmpJobCreate";
		String procName;

		//- get things ready for the call
		try
		{
			//- guts
			procName = funcName;

			//- create the sp call
			values.add(new Integer(jobId));
			// Values are passed by position and must match the cmpJobCreate parameters. Booleans
			// are sent as 1 or 0, and dates as strings from DateUtils.
			values.add(job.getName());
			values.add(job.getDescription());
			values.add(new Integer(job.getOnFiler() ? 1 : 0));
			values.add(job.getFilerHostname());
			values.add(job.getFilerVolumeName());
			values.add(job.getFilerUsername());
			values.add(new Integer(job.getFrequencyId()));
			values.add(new Integer(job.getFrequencyMask()));
			values.add(new Integer(job.getFrequencyInterval()));
			values.add(new Integer(job.getFrequencyIntervalEvery()));
			values.add(new Integer(job.getJobTypeId()));
			values.add(new Integer(job.getPolicyId()));
			values.add(new Integer(job.getHostedSiteId()));
			values.add(new Integer(job.getPriorityId()));
			values.add(new Integer(job.getDataId()));
			values.add(new Integer(job.getStatusId()));
			values.add(DateUtils.getDateString(job.getNextStart()));
			values.add(new Integer(job.getEstimatedAssignmentLength()));
			values.add(DateUtils.getDateString(job.getStartDate()));
			values.add(DateUtils.getDateString(job.getEndDate()));
			values.add(DateUtils.getDateString(job.getEarliestTime()));
			values.add(DateUtils.getDateString(job.getLatestTime()));
			values.add(new Integer(job.getSendOnlyDeltas() ? 1 : 0));
			values.add(new Integer(job.getSendOnlyChanged() ? 1 : 0));
			values.add(new Integer(job.getCreatedById()));
			values.add(new Integer(job.getDoRecursiveSearch() ? 1 : 0));
			values.add(job.getExclusions());
			values.add(job.getInclusions());
			// NewWorkspace is not sent on create, although modify does send it.
			values.add(job.getWorkspace());

			//- call the procedure that will create the job in the database
			if (tran == null)
				buf = m_DbServer.jSelectProc(procName, values);
			else
				buf = tran.jTranSelectProc(procName, values);

			//- now get the result from the procedure
			if (buf == null)
			{
				//- did not get back results
				if (traceWarning())
					traceWarning("Could not create job " + job.getName() + ".  " +
								"Result buffer is null.");
			}
			else
			{
				int numRows = buf.getRecordCount();
				if (numRows != 1)
				{
					//- did not work, set state in database
					if (traceWarning())
						traceWarning("Could not create job " + job.getName() + ".  " +
									"Did not get back exactly one row, got " + 
									numRows + " instead");
				}
				else
				{
					//- returned status code, check it
					result = ((Integer)buf.getData(0, 0)).intValue();
					if (result == -1)
					{
						//- did not work, set state in database
						if (traceWarning())
							traceWarning("Could not create job " + job.getName() + ".  " +
										"Got back a bad id/rc = " + result);
					}
					else
					{
						//- add the sources for the job
						int rc = sourcesAdd(result, job.getSources(), tran);
						if (rc == -1)
						{
							//- did not add sources to job
							if (traceWarning())
								traceWarning("Could not create job " + job.getName() + ".  " +
											"Could not add sources to job.");
							// On failure, result becomes -1 but the job row stays. Only a caller's
							// transaction can remove it.
							result = rc;
						}
						else
						{
							// add the access rights for the job
							Vector accessRights = job.getAccessRights();
							rc = accessRightsAdd(result, accessRights, tran);

							if (rc == -1)
							{
								//- did not add access rights to job
								if (traceWarning())
									traceWarning("Could not create job " + job.getName() + ".  " +
												"Could not add access rights rc = " + rc);
								result = rc;	
							}
						}
					}
				}
			}
		}
		catch (Exception ex)
		{
			if (traceException())
				traceException(ex);
		}
		finally
		{
			if (values != null)
			{
				values.removeAllElements();
				values = null;
			}
		}

		//- return job id for the job
		return result;
	}

	/*-------------------------------------------------------------------------
			Method:		createHiddenContentGroup
			Description: Creates a hidden content group for the given job
			Input:		Job in database
			Output:		None.
			Return:		0 on success, otherwise the proc's error code
	---------------------------------------------------------------------------*/
	public int createHiddenContentGroup(int jobId, int serverId)
		throws RemoteException
	{
		int result = -1;

		Vector values = new Vector();
		String funcName  = "cmpJobCreateHiddenGroup";
		String procName;

		//- get things ready for the call
		try
		{
			//- guts
			procName = funcName;

			//- create the sp call
			values.add(new Integer(jobId));
			values.add(new Integer(serverId));

			//- call the procedure that will create the hidden group in the database
			result = m_DbServer.jRunProc(procName, values);
			if (result != 0)
			{
				//- did not work, set state in database
				if (traceWarning())
					traceWarning("Could not create hidden group for job " + jobId);
			}
		}
		catch (Exception ex)
		{
			if (traceException())
				traceException(ex);
		}
		finally
		{
			if (values != null)
			{
				values.removeAllElements();
				values = null;
			}
		}

		//- return the result
		return result;
	}

	/*-------------------------------------------------------------------------
			Method:		scheduleGroupConfig
			Description: a Group/Server has been modified, get any changed GLSs
						and have them set to the proper group
			Input:
			Output:		None.
			Return:		job id of the job for setting the group configuration
	---------------------------------------------------------------------------*/
	private int scheduleGroupConfig(int contentGroupId)
	{
		int jobId = -1;

		Job job = new Job();
		Date now = new Date();

		job.setName("Set Group Config");
		job.setDescription("Group config for " + contentGroupId);
		// The fixed ids below (frequency, type, priority, status, creator, policy) are passed to
		// the database as is. The same frequency, priority, status and policy values appear in the
		// other generated jobs.
		job.setFrequencyId(IConstantsExternal.FREQ_ONCE);
		job.setJobTypeId(IConstantsExternal.CCMEVENT_SET_GROUP);
		job.setPriorityId(IConstantsCommon.PRIO_NORMAL);
		job.setDataId(contentGroupId);
		job.setStatusId(IConstantsExternal.STAT_IDLE);
		job.setNextStart(now);
		job.setEstimatedAssignmentLength(0);
		job.setCreatedById(6);
		job.setPolicyId(1);

		try
		{
			//- add this job to the db and notify the scheduler
			jobId = createAndSchedule(job);
			job.setId(jobId);

			if (traceDebug())
				traceDebug("Created new set config job " + jobId);
		}
		catch (Exception ex)
		{
			if (traceException())
				traceException(ex);
		}

		return jobId;
	}

	/*-------------------------------------------------------------------------
			Method:		calcEstFinishTime
			Description:
			Input:		startTime, estAsgnLen - estimated length in seconds
			Output:		None.
			Return:		finish time for the job.
	---------------------------------------------------------------------------*/
	private Date calcEstFinishTime(Date startTime, int estAsgnLen)
	{
		Date finishTime = null;
		long lStartTime	= 0;
		long lFinishTime= 0;

		//- doing this to convert between seconds and millis
		lStartTime	= startTime.getTime();
		// The length is in seconds and is multiplied to milliseconds. Because the product is done
		// in int before the cast to long, lengths over about 2147483 seconds overflow. Example:
		// 3600 seconds adds 3,600,000 ms, which is one hour.
		lFinishTime = lStartTime + (long)(estAsgnLen*1000);

		finishTime = new Date(lFinishTime);
		return finishTime;
	}

	/*-------------------------------------------------------------------------
			Method:		createFirstAssignment
			Description: creates the first assignment for a job
			Input:
			Output:		None.
			Return:		id of the new assignment
	---------------------------------------------------------------------------*/
	private int createFirstAssignment(Job job, int jobId)
	{
		int asgnId = -1;

		try
		{
			Assignment assignment = new Assignment();
			Date estFinishTime = calcEstFinishTime(job.getStartDate(), job.getEstimatedAssignmentLength());

			assignment.setJobId(jobId);
			assignment.setDescription("First assignment for job " + jobId);
			assignment.setAssignmentTypeId(job.getJobTypeId());
			assignment.setSchedStartTime(job.getStartDate());
			assignment.setEstFinishTime(estFinishTime);
			assignment.setStatusId(IConstantsExternal.STAT_IDLE);
			assignment.setStatusCode(0);
			assignment.setStatusSubcode(0);
			assignment.setDataId(0);
			assignment.setNumberOfTries(0);
			assignment.setNumberOfRepushes(0);
			assignment.setPercentDone(0);
			assignment.setCreatedById(job.getCreatedById());

			//- add this assignment to the db
			asgnId = m_DbServer.assignmentApi().create(assignment);
		}
		catch (Exception ex)
		{
			if (traceException())
				traceException(ex);
		}

		return asgnId;
	}

	/*-------------------------------------------------------------------------
			Method:		modify
			Description: Modifies a job in the database (not in the Scheduler)
			Input:		job - job to modify
			Output:		None.
			Return:		0 on success, non-zero otherwise.
	---------------------------------------------------------------------------*/
	public int modify(Job job)
		throws RemoteException
	{
		int result = -1;
		JdbcTransaction tran = null;
		Vector values = new Vector();
		String procName  = "cmpJobModify";

		try
		{
			//- get things started
			tran = m_DbServer.beginTransaction();

			int jobId = job.getId();
			
			//- put the search items together
			values.add(new Integer(jobId));
			values.add(job.getName());
			values.add(job.getDescription());
			values.add(new Integer(job.getOnFiler() ? 1 : 0));
			values.add(job.getFilerHostname());
			values.add(job.getFilerVolumeName());
			values.add(job.getFilerUsername());
			values.add(new Integer(job.getFrequencyId()));
			values.add(new Integer(job.getFrequencyMask()));
			values.add(new Integer(job.getFrequencyInterval()));
			values.add(new Integer(job.getFrequencyIntervalEvery()));
			values.add(new Integer(job.getJobTypeId()));
			values.add(new Integer(job.getPolicyId()));
			values.add(new Integer(job.getHostedSiteId()));
			values.add(new Integer(job.getPriorityId()));
			values.add(new Integer(job.getDataId()));
			values.add(new Integer(job.getStatusId()));
			values.add(DateUtils.getDateString(job.getNextStart()));
			values.add(new Integer(job.getEstimatedAssignmentLength()));
			values.add(DateUtils.getDateString(job.getStartDate()));
			values.add(DateUtils.getDateString(job.getEndDate()));
			values.add(DateUtils.getDateString(job.getEarliestTime()));
			values.add(DateUtils.getDateString(job.getLatestTime()));
			values.add(new Integer(job.getSendOnlyDeltas() ? 1 : 0));
			values.add(new Integer(job.getSendOnlyChanged() ? 1 : 0));
			values.add(new Integer(job.getLastModifiedById()));
			values.add(new Integer(job.getDoRecursiveSearch() ? 1 : 0));
			values.add(job.getExclusions());
			values.add(job.getInclusions());
			values.add(job.getWorkspace());
			values.add(job.getNewWorkspace());

			// A nonzero code aborts the whole modify, and every later step is skipped.
			result = tran.jTranRunProc(procName, values);
			if (result != 0)
				throw new Exception("Could not modify job " + job.getName());

			//- replace any source infos
			result = sourcesReplace(jobId, job.getSources(), tran);
			if (result == -1)
				throw new Exception("Could not modify job " + job.getName() + ".  " +
									"Could not replace sources.");
									
			//- replace any destination infos
			result = destReplace(jobId, job.getDestContentGroups(), job.getDestServers(), tran);
			if (result == -1)
				throw new Exception("Could not modify job " + job.getName() + ".  " +
									"Could not replace contentGroup or server destinations.");
									
			//- replace the access rights for the job
			result = parentReplace(job.getId(), job.getAccessRights(), 604, tran);

			if (result == -1)
			{
				throw new Exception("Could not modify job " + job.getName() + ".  " +
									"Could not replace access rights, rc = " + result);
			}
		}
		catch (Exception ex)
		{
			if (traceException())
				traceException(ex);
		}
		finally
		{
			if (tran != null)
			{
				// Only an exact 0 commits. A sourcesReplace code other than 0 or -1 therefore
				// rolls back without an exception being traced.
				if (result == 0)
					tran.commitTransaction();
				else
					tran.rollbackTransaction();
			}

			if (values != null)
			{
				values.removeAllElements();
				values = null;
			}
		}

		return result;
	}

	/*-------------------------------------------------------------------------
			Method:		delete
			Description:
			Input:		id - delete job for this id
			Output:		None.
			Return:		0 for success, otherwise the proc's error code.
	---------------------------------------------------------------------------*/
	public int delete(int id)
		throws RemoteException
	{
		int result = -1;
		Vector values = new Vector();
		String procName  = "cmpJobDelete";

		try
		{
			//- put the search items together
			values.add(new Integer(id));

			// This is a single call outside any transaction. A nonzero code is only traced and
			// returned.
			result = m_DbServer.jRunProc(procName, values);
			if (result != 0)
			{
				if (traceWarning())
					traceWarning("Could not delete job " + id + ".  " +
							"Make sure that the job is not running before trying to delete it.");
			}
		}
		catch (Exception ex)
		{
			if (traceException())
				traceException(ex);
		}
		finally
		{
			if (values != null)
			{
				values.removeAllElements();
				values = null;
			}
		}

		return result;
	}

	/*-------------------------------------------------------------------------
			Method:		deletePerm
			Description:
			Input:		id - delete job for this id
			Output:		None.
			Return:		0 for success, otherwise the proc's error code.
	---------------------------------------------------------------------------*/
	public int deletePerm(int id)
		throws RemoteException
	{
		int result = -1;
		Vector values = new Vector();
		String procName  = "cmpJobDeletePerm";

		try
		{
			//- put the search items together
			values.add(new Integer(id));

			result = m_DbServer.jRunProc(procName, values);
			if (result != 0)
			{
				if (traceWarning())
					traceWarning("Could not permanently delete job " + id + ".  " +
							"Make sure that the job is not running before trying to delete it.");
			}
		}
		catch (Exception ex)
		{
			if (traceException())
				traceException(ex);
		}
		finally
		{
			if (values != null)
			{
				values.removeAllElements();
				values = null;
			}
		}

		return result;
	}

	/*-------------------------------------------------------------------------
			Method:		doDestGetContentGroups
			Description:
			Input:		destType - destinations of this type
			Output:		None.
			Return:		Vector of all destination content groups.
	---------------------------------------------------------------------------*/
	public Vector doDestGetContentGroups(int jobId, int destType) throws RemoteException
	{
		SMBuffer buf;
		Vector result = new Vector();
		ContentGroup contentGroup;
		Vector values = new Vector();
		String funcName  = "cmpJobDestGetContentGroups";
		String procName;

		try
		{
			//- guts, do we need to run another proc?
			procName = funcName;

			// The destType is sent as is. The wrappers below use 15 and 8.
			values.add(new Integer(jobId));
			values.add(new Integer(destType));

			//- call the procedure
			buf = m_DbServer.jSelectProc(procName, values);

			int fld;
			for (int row=0; row < buf.getRecordCount(); row++)
			{
				fld = 0;

				//- now pull in the values
				contentGroup = new ContentGroup();
				// The column order must match the cmpJobDestGetContentGroups output.
				contentGroup.setId(buf.getData(fld++, row));
				contentGroup.setName(buf.getData(fld++, row));
				contentGroup.setTypeMask(buf.getData(fld++, row));
				contentGroup.setHostedSiteId(buf.getData(fld++, row));
				contentGroup.setParentId(buf.getData(fld++, row));
				contentGroup.setCreatedById(buf.getData(fld++, row));
				contentGroup.setCreated(buf.getData(fld++, row));
				contentGroup.setLastModifiedById(buf.getData(fld++, row));
				contentGroup.setLastModified(buf.getData(fld++, row));
				contentGroup.setIsAvailable(buf.getData(fld++, row));
				contentGroup.setIsDeleted(buf.getData(fld++, row));

				//- get the info for the content group
				result.add(contentGroup);
			}
		}
		catch (Exception ex)
		{
			if (traceException())
				traceException(ex);
		}
		finally
		{
			if (values != null)
			{
				values.removeAllElements();
				values = null;
			}
		}

		return result;
	}


	/*-------------------------------------------------------------------------
			Method:		doDestGetServers
			Description:
			Input:		destType - destinations of this type
			Output:		None.
			Return:		Vector of all destination servers.
	---------------------------------------------------------------------------*/
	public Vector doDestGetServers(int jobId, int destType) throws RemoteException
	{
		SMBuffer buf;
		Vector result = new Vector();
		Server server;
		Vector values = new Vector();
		String funcName  = "cmpJobDestGetServers";
		String procName;

		try
		{
			//- guts, do we need to run another proc?
			procName = funcName;

			values.add(new Integer(jobId));
			values.add(new Integer(destType));

			//- call the procedure
			buf = m_DbServer.jSelectProc(procName, values);

			int fld;
			for (int row=0; row < buf.getRecordCount(); row++)
			{
				fld = 0;

				//- now pull in the values
				server = new Server();
				// The column order must match the cmpJobDestGetServers output. The same order is
				// used by the hidden-destination, replicate and node config server reads.
				server.setId(buf.getData(fld++, row));
				server.setHostname(buf.getData(fld++, row));
				server.setIpAddress(buf.getData(fld++, row));
				server.setPort(buf.getData(fld++, row));
				server.setProtocol(buf.getData(fld++, row));
				server.setXferIpAddress(buf.getData(fld++, row));
				server.setXferPort(buf.getData(fld++, row));
				server.setXferProtocol(buf.getData(fld++, row));
				server.setBuildNum(buf.getData(fld++, row));
				server.setOsVersion(buf.getData(fld++, row));
				server.setGcdpVersion(buf.getData(fld++, row));
				server.setCiVersion(buf.getData(fld++, row));
				server.setMctpVersion(buf.getData(fld++, row));
				server.setApplianceType(buf.getData(fld++, row));
				server.setStatusMask(buf.getData(fld++, row));
				server.setModeMask(buf.getData(fld++, row));
				server.setCreated(buf.getData(fld++, row));
				server.setLastModified(buf.getData(fld++, row));
				server.setCpuType(buf.getData(fld++, row));
				server.setNumCpus(buf.getData(fld++, row));
				server.setDiskAvail(buf.getData(fld++, row));
				server.setDiskLocked(buf.getData(fld++, row));
				server.setDiskTotal(buf.getData(fld++, row));
				server.setMaxSnfClients(buf.getData(fld++, row));
				server.setHealthMask(buf.getData(fld++, row));
				server.setClientId(buf.getData(fld++, row));
				server.setCacheVendorName(buf.getData(fld++, row));
				server.setCacheProxyId(buf.getData(fld++, row));
				server.setCacheUsername(buf.getData(fld++, row));
				server.setCachePassword(buf.getData(fld++, row));
				server.setCacheAdminPort(buf.getData(fld++, row));
				server.setCacheProxyPort(buf.getData(fld++, row));
				server.setCacheUseHttps(buf.getData(fld++, row));
				server.setIsColocated(buf.getData(fld++, row));
				server.setIsDeleted(buf.getData(fld++, row));

				//- get the info for the server
				result.add(server);
			}
		}
		catch (Exception ex)
		{
			if (traceException())
				traceException(ex);
		}
		finally
		{
			if (values != null)
			{
				values.removeAllElements();
				values = null;
			}
		}

		return result;
	}

	/*-------------------------------------------------------------------------
			Method:		destGetContentGroupsAll
			Description:
			Input:
			Output:		None.
			Return:		Vector of all destination content groups.
	---------------------------------------------------------------------------*/
	public Vector destGetContentGroupsAll(int jobId) throws RemoteException
	{
		return doDestGetContentGroups(jobId, 15);
	}

	/*--------------------------------------------------------------------------
			Method:		destGetContentGroupsUser
			Description: Gets all contentGroups selected by the user to be in this job
			Input:		jobId
			Output:		None.
			Return:		
	---------------------------------------------------------------------------*/
	public Vector destGetContentGroupsUser(int jobId)
		throws RemoteException
	{
		return doDestGetContentGroups(jobId, 8);
	}

	/*-------------------------------------------------------------------------
			Method:		destGetServersAll
			Description:
			Input:
			Output:		None.
			Return:		Vector of all destination servers.
	---------------------------------------------------------------------------*/
	public Vector destGetServersAll(int jobId) throws RemoteException
	{
		return doDestGetServers(jobId, 191);
	}

	/*-------------------------------------------------------------------------
			Method:		doAddDestinations
			Description:
			Input:		destinations -  either a list of content groups or servers,
			depending on the number passed in through 'destType'.
			destType - the type of destinations ContentGroup or Server
			Output:		None.
			Return:		0 if all worked, -1 otherwise
	---------------------------------------------------------------------------*/
	public int doAddDestinations(int jobId, Vector destinations, int destType) throws RemoteException
	{
		int rc = 0;
		JdbcTransaction tran = null;

		try
		{
			//- create a transaction object
			tran = m_DbServer.beginTransaction();
			
			//- add the destinations within the transaction
			rc = doAddDestinationsImpl(jobId, destinations, destType, tran);
		}
		catch (Exception ex)
		{
			if (traceException())
				traceException(ex);
		}
		finally
		{
			if (tran != null)
			{
				// The code commits only on 0. A failure inside doAddDestinationsImpl returns -1
				// and rolls back every destination added in this call.
				if (rc == 0)
					tran.commitTransaction();
				else
					tran.rollbackTransaction();
			}
		}

		return rc;
	}

	/*-------------------------------------------------------------------------
			Method:		doAddDestinations
			Description:
			Input:		destinations -  either a list of content groups or servers,
						depending on the number passed in through 'destType'.
						destType - the type of destinations ContentGroup or Server
						tran - transaction object
			Output:		None.
			Return:		0 if all worked, -1 otherwise
	---------------------------------------------------------------------------*/
	public int doAddDestinations(int jobId, Vector destinations, int destType, 
									JdbcTransaction tran) throws RemoteException
	{
		return doAddDestinationsImpl(jobId, destinations, destType, tran);
	}

	/*-------------------------------------------------------------------------
			Method:		doAddDestinationsImpl
			Description:
			Input:
			Output:		None.
			Return:		0 if all worked, -1 otherwise
	---------------------------------------------------------------------------*/
	private int doAddDestinationsImpl(int jobId, Vector destinations, int destType, 
										JdbcTransaction tran) throws RemoteException
	{
		int rc = 0;
		Vector values = null;

		//- make sure there is something to add
		if (destinations.size() == 0)
		{
			//- just return this
			if (traceInfo())
				traceInfo("Tried to add type " + destType + " destinations to job " + jobId + " but there were no destinations to add.");
			return rc;
		}

		try
		{
			values = new Vector();
			String	funcName = "cmpJobDestAdd";
			String	procName = funcName;

			//- add each destination
			for (int i=0; i < destinations.size(); i++)
			{
				int destId = -1;

				//- 1 = content group, 3 = server
				if (destType == 1)
				{
					ContentGroup cg = (ContentGroup)destinations.elementAt(i);
					destId = cg.getId();
				}
				else if (destType == 3)
				{
					Server server = (Server)destinations.elementAt(i);
					destId = server.getId();
				}

				values.add(new Integer(jobId));
				values.add(new Integer(destId));
				values.add(new Integer(destType));

				//- call the procedure, but have it join the transaction passed
				//- in
				rc = tran.jTranRunProc(procName, values);
				if (rc != 0)
				{
					//- did not work, set state in database
					throw new Exception("Could not add destination " +
										destId + " " +
										" to job " + jobId);
				}

				//- clear the values to avoid duplicates
				values.removeAllElements();
			}
		}
		catch (Exception ex)
		{
			if (traceException())
				traceException(ex);
			rc = -1;	//- we did not succeed because we threw an exeption
		}
		finally
		{
			if (values != null)
			{
				values.removeAllElements();
				values = null;
			}
		}

		return rc;
	}

	/*-------------------------------------------------------------------------
			Method:		destReplace
			Description:
			Input:
			Output:		None.
			Return:		0 on success, -1 otherwise.
	---------------------------------------------------------------------------*/
	public int destReplace(int jobId, Vector contentGroups, Vector servers) throws RemoteException
	{
		int result = -1;
		JdbcTransaction tran = null;

		try
		{
			//- get a transaction object
			tran = m_DbServer.beginTransaction();
			
			//- will run in the transaction passed in
			result = destReplace(jobId, contentGroups, servers, tran);
			// This checks only for -1. A removal error code other than -1 is returned without
			// throwing, and then rolls back because result is not 0.
			if (result == -1)
			{
				//- did not replace new cgs and servers
				throw new Exception("Could not replace new contentGroups " +
									"for job " + jobId);
			}
		}
		catch (Exception ex)
		{
			if (traceException())
				traceException(ex);
		}
		finally
		{
			if (tran != null)
			{
				if (result == 0)
					tran.commitTransaction();
				else
					tran.rollbackTransaction();
			}
		}

		return result;
	}

	/*-------------------------------------------------------------------------
			Method:		destReplace
			Description: removes all destinations of the job and adds the
						given content groups and servers
			Input:		contentGroups - list of content groups to replace
			servers - list of servers to replace
			tran - transaction object on which the proc is to be called.
			Output:		None.
			Return:		0 on success, -1 otherwise.
	---------------------------------------------------------------------------*/
	private int destReplace(int jobId, Vector contentGroups, Vector servers, 
			JdbcTransaction tran) throws RemoteException
	{
		int rc = -1;

		try
		{
			//- remove all existing cgs and servers for dest
			rc = destRemoveAll(jobId, tran);
			if (rc == -1)
			{
				//- could not remove the old cgs
				if (traceWarning())
					traceWarning("Could not remove old contentGroups " +
								"and servers for job " + jobId);
			}
			else
			{
				//- add the new cgs, then the new servers
				rc = destContentGroupAdd(jobId, contentGroups, tran);
				if (rc != -1)
					rc = doAddDestinations(jobId, servers, 3, tran);
				if (rc == -1)
				{
					//- could not replace the old cgs and servers with new ones
					if (traceWarning())
						traceWarning("Could not replace new contentGroups " +
									"and servers for job " + jobId);
				}
			}

		}
		catch (Exception ex)
		{
			if (traceException())
				traceException(ex);
		}

		return rc;
	}

	/*-------------------------------------------------------------------------
			Method:		destRemoveAll
			Description:
			Input:		jobId
			Output:		None.
			Return:		0 on success, otherwise the proc's error code.
	---------------------------------------------------------------------------*/
	public int destRemoveAll(int jobId)
		throws RemoteException
	{
		int result = -1;
		Vector values = new Vector();
		String procName  = "cmpJobDestRemove";

		//- get things ready for the call
		try
		{
			//- put the search items together
			values.add(new Integer(jobId));
			// The two zeros mean the removal is not narrowed further, so every destination of the
			// job is removed.
			values.add(new Integer(0));
			values.add(new Integer(0));

			//- call proc
			result = m_DbServer.jRunProc(procName, values);
			if (result != 0)
			{
				//- did not work, set state in database
				if (traceWarning())
					traceWarning("Could not remove all contentGroups " +
								"for job " + jobId);
			}
		}
		catch (Exception ex)
		{
			if (traceException())
				traceException(ex);
		}
		finally
		{
			if (values != null)
			{
				values.removeAllElements();
				values = null;
			}
		}

		//- return the result
		return result;
	}

	/*-------------------------------------------------------------------------
			Method:		destRemoveAll
			Description:
			Input:		jobId
						tran - transaction object on which the proc is to be called.
			Output:		None.
			Return:		0 on success, otherwise the proc's error code.
	---------------------------------------------------------------------------*/
	private int destRemoveAll(int jobId, JdbcTransaction tran)
		throws RemoteException
	{
		int result = -1;
		Vector values = new Vector();
		String procName  = "cmpJobDestRemove";

		//- get things ready for the call
		try
		{
			//- put the search items together
			values.add(new Integer(jobId));
			values.add(new Integer(0));
			values.add(new Integer(0));

			//- call proc
			result = tran.jTranRunProc(procName, values);
			if (result != 0)
			{
				//- did not work, set state in database
				if (traceWarning())
					traceWarning("Could not remove all contentGroups " +
								"for job " + jobId);
			}
		}
		catch (Exception ex)
		{
			if (traceException())
				traceException(ex);
		}
		finally
		{
			if (values != null)
			{
				values.removeAllElements();
				values = null;
			}
		}

		//- return the result
		return result;
	}

	/*-------------------------------------------------------------------------
			Method:		destContentGroupAdd
			Description:
			Input:		v - the new content group destinations
			Output:		None.
			Return:		0 on success, -1 otherwise.
	---------------------------------------------------------------------------*/
	public int destContentGroupAdd(int jobId, Vector v) throws RemoteException
	{
		return doAddDestinations(jobId, v, 1);
	}

	/*-------------------------------------------------------------------------
			Method:		destContentGroupAdd
			Description:
			Input:		v - the new content group destinations
			Output:		None.
			Return:		0 on success, -1 otherwise.
	---------------------------------------------------------------------------*/
	public int destContentGroupAdd(int jobId, Vector v, JdbcTransaction tran)
		throws RemoteException
	{
		return doAddDestinations(jobId, v, 1, tran);
	}

	/*-------------------------------------------------------------------------
			Method:		destServerAdd
			Description:
			Input:		v - the new server destinations
			Output:		None.
			Return:		0 on success, -1 otherwise.
	---------------------------------------------------------------------------*/
	public int destServerAdd(int jobId, Vector v)
		throws RemoteException
	{
		return doAddDestinations(jobId, v, 3);
	}

	/*-------------------------------------------------------------------------
			Method:		statusSet
			Description:
			Input:		jobId - value to filter on
						jobStatusId - value to filter on
			Output:		None.
			Return:		0 if OK, otherwise the proc's error code.
	---------------------------------------------------------------------------*/
	public int statusSet(int jobId, int jobStatusId, int userId) throws RemoteException
	{
		int result = -1;
		Vector values = new Vector();
		String funcName  = "cmpJobStatusSet";

		try
		{
			//- put the search items together
			values.add(new Integer(jobId));
			values.add(new Integer(jobStatusId));
			values.add(new Integer(userId));

			result = m_DbServer.jRunProc(funcName, values);
			if (result != 0)
			{
				if (traceWarning())
					traceWarning("Could not set job status to " + jobStatusId + " for job " + jobId);
			}
		}
		catch (Exception ex)
		{
			if (traceException())
				traceException(ex);
		}
		finally
		{
			if (values != null)
			{
				values.removeAllElements();
				values = null;
			}
		}

		return result;
	}
	
	/*-------------------------------------------------------------------------
			Method:		complete
			Description: sets the status of a job
			Input:		jobId - value to filter on
						jobStatusId - value to filter on
			Output:		None.
			Return:		0 if OK, otherwise the proc's error code.
	---------------------------------------------------------------------------*/
	public int complete(int jobId, int jobStatusId, int userId) throws RemoteException
	{
		int result = -1;

		//- stop the job
		result = statusSet(jobId, jobStatusId, userId);

		return result;
	}

	/*-------------------------------------------------------------------------
			Method:		runNow
			Description: run on demand, creates an assignment immediately
			Input:		jobId, jobTypeId, userId
			Output:		None.
			Return:		the result of creating the assignment, -1 on exception
	---------------------------------------------------------------------------*/
	public int runNow(int jobId, int jobTypeId, int userId) throws RemoteException
	{
		int result = -1;
		boolean bIsManual = true;

		try
		{
			//- the run carries the job's data id, as a scheduled run does (e.g. the job a delete job deletes)
			int sourceAsgnId = get(jobId).getDataId();
			//- create the assignment and link to a scheduled job
			result = m_DbServer.assignmentApi().createImmediate(jobId, "Manual Run for Job " + jobId, jobTypeId, userId, sourceAsgnId, bIsManual);
		}
		catch(Exception e)
		{
			if (traceException())
				traceException(e);
		}

		return result;
	}

	/*-------------------------------------------------------------------------
			Method:		suspend
			Description: stops a job
			Input:		jobId - value to filter on
			Output:		None.
			Return:		0 if OK, otherwise the proc's error code.
	---------------------------------------------------------------------------*/
	public int suspend(int jobId, int userId) throws RemoteException
	{
		int result = -1;

		//- stop the job
		if (traceInfo())
			traceInfo("TODO: Need to suspend any pending assignments also");
		// Status 295 is written to the job. Pending assignments are not touched.
		result = statusSet(jobId, IConstantsExternal.STAT_SUSPENDED, userId);

		return result;
	}


	/*-------------------------------------------------------------------------
			Method:		resume
			Description: sets the job back to scheduled
			Input:		jobId - value to filter on
			Output:		None.
			Return:		0 if OK, otherwise the proc's error code.
	---------------------------------------------------------------------------*/
	public int resume(int jobId, int userId) throws RemoteException
	{
		int result = -1;

		// Status 292 is the same status that newly generated jobs start in.
		result = statusSet(jobId, IConstantsExternal.STAT_IDLE, userId);

		return result;
	}


	/*-------------------------------------------------------------------------
			Method:		getLatestAssignmentId
			Description: - look through the history for the assignment that has the appropriate
							status id and type, if we cannot find one with both then we return -1
			Input:		jobId
						status id, assignment type id
			Output:		None.
			Return:		assignment id, can be -1
	---------------------------------------------------------------------------*/
	public int getLatestAssignmentId(int jobId, int statusId, int asgnTypeId) throws RemoteException
	{
		//- get the history of the job
		int asgnId = -1;
		// Only the newest 50 history rows are searched. An older match gives -1.
		int limit = 50;
		Vector vHist = historyGet(jobId, limit);
		CdAssignment asgn;
		int assignmentTypeId = 0;
		int assignmentId = 0;

		//- go through the assignments and find the latest one that matches
		for (int i=0; i < vHist.size() && asgnId == -1; i++)
		{
			asgn = (Assignment)vHist.elementAt(i);
			assignmentId = asgn.getId();
			assignmentTypeId = asgn.getAssignmentTypeId();

			//- we found the assignment to return
			if ((asgn.getStatusId() == statusId) && (assignmentTypeId == asgnTypeId))
				asgnId = assignmentId;
		}

		if (asgnId == -1)
		{
			if (traceWarning())
				traceWarning("Could not find an assignment in the last " + limit +
							" assignments for job " + jobId +
							" with status = " + statusId +
							" and type = " + asgnTypeId);
		}

		return asgnId;
	}

	/*-------------------------------------------------------------------------
			Method:		getLastCompletedAssignment
			Description: - look through the history for the most recent assignment that has
						completed one way or another, if we cannot find one then we return -1
			Input:		jobId
						assignmentType - used in the warning only
			Output:		None.
			Return:		assignment id, can be -1
	---------------------------------------------------------------------------*/
	public int getLastCompletedAssignment(int jobId, int assignmentType) throws RemoteException
	{
		//- get the history of the job
		int asgnId = -1;
		int limit = 50;
		Vector vHist = historyGet(jobId, limit);
		CdAssignment asgn;
		int asgnTypeId = 0;
		int assignmentId = 0;
		int statusId = 0;

		//- go through the assignments and find the latest completed one
		for (int i=0; i < vHist.size() && asgnId == -1; i++)
		{
			asgn = (Assignment)vHist.elementAt(i);
			assignmentId = asgn.getId();
			asgnTypeId = asgn.getAssignmentTypeId();
			statusId = asgn.getStatusId();

			//- we found the assignment to return
			if (statusId == IConstantsExternal.STAT_FAILED || statusId == IConstantsExternal.STAT_COMPLETED)
				asgnId = assignmentId;
		}

		if (asgnId == -1)
		{
			if (traceWarning())
				traceWarning("Could not find an assignment in the last " + limit +
							" assignments for job " + jobId +
							" with type = " + assignmentType +
							" that has completed.");
		}

		return asgnId;
	}

	/*-------------------------------------------------------------------------
			Method:		getLatestRunningAssignmentId
			Description: - look through the history for a running assignment of the
							given type, if we cannot find one then we return -1
			Input:		jobId
						assignment type id
			Output:		None.
			Return:		assignment id, can be -1
	---------------------------------------------------------------------------*/
	private int getLatestRunningAssignmentId(int jobId, int assignmentType) throws RemoteException
	{
		//- get the history of the job
		int asgnId = -1;
		int limit = 50;
		Vector vHist = historyGet(jobId, limit);
		CdAssignment asgn;
		int asgnTypeId = 0;
		int assignmentId = 0;
		int statusId = 0;

		//- go through the assignments and find the latest running one
		for (int i=0; i < vHist.size() && asgnId == -1; i++)
		{
			asgn = (Assignment)vHist.elementAt(i);
			assignmentId = asgn.getId();
			asgnTypeId = asgn.getAssignmentTypeId();
			statusId = asgn.getStatusId();

			//- we found a running assignment (status 320 - 349) of the given type to return
			if (statusId >= IConstantsExternal.STAT_RUNNING && statusId <= IConstantsExternal.STAT_RUNNING_BOUNDARY && asgnTypeId == assignmentType)
				asgnId = assignmentId;
		}

		if (asgnId == -1)
		{
			if (traceWarning())
				traceWarning("Could not find a running assignment in the last " + limit +
							" assignments for job " + jobId +
							" with type = " + assignmentType);
		}

		return asgnId;
	}

	/*-------------------------------------------------------------------------
			Method:		rollback
			Description: rollback the last publish job
			Input:		jobId - value to filter on
						userId
			Output:		None.
			Return:		0 if OK, -1 if there were problems.
	---------------------------------------------------------------------------*/
	public int rollback(int jobId, int userId) throws RemoteException
	{
		int result = -1;
		int assignmentId = -1;
		boolean bIsManual = true;

		//- get the latest successful publish to GLS assignment of the job
		int sourceAsnId = getLatestAssignmentId(jobId, IConstantsExternal.STAT_COMPLETED, IConstantsExternal.CCMEVENT_PUBLISH);

		//- only roll back if there is such an assignment
		if (sourceAsnId != -1)
		{
			try
			{
				//- create the rollback assignment and link to a scheduled job
				assignmentId = m_DbServer.assignmentApi().createImmediate(jobId, "Rollback for Job " + jobId, IConstantsExternal.CCMEVENT_ROLLBACK, userId, sourceAsnId, bIsManual);

				//- was the assignment created
				if (assignmentId > 0)
					result = 0;
			}
			catch(Exception e)
			{
				if (traceException())
					traceException(e);
			}
		}
		else
		{
			if (traceWarning())
				traceWarning("There is no publish assignment to rollback for job " + jobId);
		}

		return result;
	}

	/*-------------------------------------------------------------------------
			Method:		abort
			Description: abort the running job
			Input:		jobId - value to filter on
						userId
			Output:		None.
			Return:		0 if OK, -1 if there were problems.
	---------------------------------------------------------------------------*/
	public int abort(int jobId, int userId) throws RemoteException
	{
		int result = -1;
		int assignmentId = -1;
		boolean bIsManual = true;

		//- get the latest running publish assignment of the job
		int sourceAsnId = getLatestRunningAssignmentId(jobId, IConstantsExternal.CCMEVENT_PUBLISH);

		//- only abort if there is such an assignment
		if (sourceAsnId != -1)
		{
			try
			{
				//- create the abort assignment and link to a scheduled job
				assignmentId = m_DbServer.assignmentApi().createImmediate(jobId, "Abort for Job " + jobId, IConstantsExternal.CCMEVENT_ABORT, userId, sourceAsnId, bIsManual);

				//- was the assignment created
				if (assignmentId > 0)
					result = 0;
			}
			catch(Exception e)
			{
				if (traceException())
					traceException(e);
			}
		}
		else
		{
			if (traceWarning())
				traceWarning("There is no publish assignment to abort for job " + jobId);
		}

		return result;
	}

	/*-------------------------------------------------------------------------
			Method:		replicate
			Input:		Replicate
			Output:		None
			Return:		int - replicateId

			Note that whenever there is a problem with this method, this
			method will return -1 as the value of the replicate id.
	---------------------------------------------------------------------------*/
	public int replicate(Replicate replicate) throws RemoteException
	{
		int result = -1;
		int replicateId = -1;
		int rc = -1;

		JdbcTransaction tran = null;
		Vector values = new Vector();
		String procName = "cmpReplicateCreate";

		//- create things ready for the call
		try
		{
			//- acquire transaction
			tran = m_DbServer.beginTransaction();

			SMBuffer	buf;
			int			numRows;

			//- make sure that the info gets set
			values.add(new Integer(replicate.getContentGroupId()));
			values.add(new Integer(replicate.getHostedSiteId()));
			values.add(new Integer(replicate.getAlwaysAddToCG() ? 1 : 0));
			values.add(new Integer(replicate.getCreatedById()));

			//-------------------------------------------------------------
			//- make the proc call to create the replicate
			//-------------------------------------------------------------
			buf = tran.jTranSelectProc(procName, values);

			if (buf == null)
			{
				//- did not get back results
				throw new Exception("Could not create replicate for hostedSite " +
									replicate.getHostedSiteId() + ".  " +
									"Result buffer is null.");
			}

			numRows = buf.getRecordCount();

			if (numRows != 1)
			{
				//- did not work, set state in database
				throw new Exception("Could not create replicate for hostedSite " +
									replicate.getHostedSiteId() + ".  " +
									"Did not get back exactly one row, got " +
									numRows + " instead");
			}

			//- returned status code from proc, check for errors
			replicateId = ((Integer)buf.getData(0, 0)).intValue();

			// Only -1 is rejected. An id of 0 passes this check, but the commit below then rolls
			// back.
			if (replicateId == -1)
			{
				//- did not work, set state in database
				throw new Exception("Could not create replicate for hostedSite " +
									replicate.getHostedSiteId() + ".  " +
									"Got back a bad id = " + replicateId);
			}

			//-------------------------------------------------------------
			//- add the servers being added to the "new" group
			//-------------------------------------------------------------
			rc = addServers(replicateId, replicate.getNewServers(), 1, tran);
			if (rc != 0)
			{
				throw new Exception("Could not create replicate for hostedSite " +
									replicate.getHostedSiteId() + ".  " +
									"Could not add new servers.");
			}

			//-------------------------------------------------------------
			//- add the servers being added to the "old" group
			//-------------------------------------------------------------
			rc = addServers(replicateId, replicate.getOldServers(), 2, tran);
			if (rc != 0)
			{
				throw new Exception("Could not create replicate for hostedSite " +
									replicate.getHostedSiteId() + ".  " +
									"Could not add old servers.");
			}

			//-------------------------------------------------------------
			//- add the jobs that are referred to by the replicate
			//-------------------------------------------------------------
			rc = addJobs(replicateId, replicate.getJobs(), tran);
			if (rc != 0)
			{
				throw new Exception("Could not create replicate for hostedSite " +
									replicate.getHostedSiteId() + ".  " +
									"Could not add jobs.");
			}

			//- close the transaction before scheduling the job
			if (replicateId > 0)
				tran.commitTransaction();
			else
				tran.rollbackTransaction();

			//- so we don't close the transaction more than once
			tran = null;

			//- the replicate stays in the database even if scheduling fails
			rc = replicateCreateJob(replicateId, replicate);
			// On a scheduling failure the method returns -1, even though the replicate already
			// exists in the database.
			if (rc == -1)
			{
				throw new Exception("The replicate for hostedSite, " +
									replicate.getHostedSiteId() +
									", got created in the database, but it was not scheduled to run.");
			}

			result = replicateId;
		}
		catch (Exception ex)
		{
			if (traceException())
				traceException(ex);
		}
		finally
		{
			//- close the transaction if applicable
			if (tran != null)
			{
				if (result > 0)
					tran.commitTransaction();
				else
					tran.rollbackTransaction();
			}

			if (values != null)
			{
				values.removeAllElements();
				values = null;
			}
		}

		return result;
	}

	/*-------------------------------------------------------------------------
			Method:		addServers
			Description:
			Input:		v - list of servers to add
						serverType - what kind of servers they are ("old" or "new")
			Output:		None.
			Return:		0 on success, non-zero otherwise
	---------------------------------------------------------------------------*/
	private int addServers(int replicateJobId, Vector v, int serverType, JdbcTransaction tran)
	{
		int rc = 0;
		Vector values = null;

		//- make sure that there is something to add
		if (v.size() == 0)
		{
			if (traceInfo())
				traceInfo("Tried to add servers to replicate job " + replicateJobId +
			 				" but there were no servers to add.");
			return rc;
		}

		try
		{
			values = new Vector();
			String	funcName = "cmpReplicateAddServer";
			String	procName = funcName;

			//- add the names of the servers
			for (int i=0; i < v.size(); i++)
			{
				Server server = (Server)v.elementAt(i);

				// The server type goes first here. That is the reverse of addNodeConfigServers'
				// order.
				values.add(new Integer(serverType));
				values.add(new Integer(replicateJobId));
				values.add(new Integer(server.getId()));

				rc = tran.jTranRunProc(procName, values);
				if (rc != 0)
				{
					//- did not work, set state in database
					throw new Exception("Could not add server " +
										server.getId() +
										" to replicate job " + replicateJobId);
				}

				//- clear the values to avoid duplicates
				values.removeAllElements();
			}

		}
		catch (Exception ex)
		{
			if (traceException())
				traceException(ex);
			rc = -1;
		}
		finally
		{
			if (values != null)
			{
				values.removeAllElements();
				values = null;
			}
		}

		return rc;
	}

	/*-------------------------------------------------------------------------
			Method:		getServers
			Description:
			Input:		replicateId
						serverType - what kind of servers they are ("old" or "new")
			Output:		None.
			Return:		Vector of servers
	---------------------------------------------------------------------------*/
	private Vector getServers(int replicateId, int serverType)
	{
		SMBuffer buf;
		Vector result = new Vector();
		Server server = null;
		Vector values = new Vector();
		String funcName  = "cmpReplicateGetServers";
		String procName;

		try
		{
			//- guts, do we need to run another proc?
			procName = funcName;

			values.add(new Integer(serverType));
			values.add(new Integer(replicateId));

			//- call the procedure
			buf = m_DbServer.jSelectProc(procName, values);

			int fld;
			for (int row=0; row < buf.getRecordCount(); row++)
			{
				fld = 0;

				//- now pull in the values
				server = new Server();
				server.setId(buf.getData(fld++, row));
				server.setHostname(buf.getData(fld++, row));
				server.setIpAddress(buf.getData(fld++, row));
				server.setPort(buf.getData(fld++, row));
				server.setProtocol(buf.getData(fld++, row));
				server.setXferIpAddress(buf.getData(fld++, row));
				server.setXferPort(buf.getData(fld++, row));
				server.setXferProtocol(buf.getData(fld++, row));
				server.setBuildNum(buf.getData(fld++, row));
				server.setOsVersion(buf.getData(fld++, row));
				server.setGcdpVersion(buf.getData(fld++, row));
				server.setCiVersion(buf.getData(fld++, row));
				server.setMctpVersion(buf.getData(fld++, row));
				server.setApplianceType(buf.getData(fld++, row));
				server.setStatusMask(buf.getData(fld++, row));
				server.setModeMask(buf.getData(fld++, row));
				server.setCreated(buf.getData(fld++, row));
				server.setLastModified(buf.getData(fld++, row));
				server.setCpuType(buf.getData(fld++, row));
				server.setNumCpus(buf.getData(fld++, row));
				server.setDiskAvail(buf.getData(fld++, row));
				server.setDiskLocked(buf.getData(fld++, row));
				server.setDiskTotal(buf.getData(fld++, row));
				server.setMaxSnfClients(buf.getData(fld++, row));
				server.setHealthMask(buf.getData(fld++, row));
				server.setClientId(buf.getData(fld++, row));
				server.setCacheVendorName(buf.getData(fld++, row));
				server.setCacheProxyId(buf.getData(fld++, row));
				server.setCacheUsername(buf.getData(fld++, row));
				server.setCachePassword(buf.getData(fld++, row));
				server.setCacheAdminPort(buf.getData(fld++, row));
				server.setCacheProxyPort(buf.getData(fld++, row));
				server.setCacheUseHttps(buf.getData(fld++, row));
				server.setIsColocated(buf.getData(fld++, row));
				server.setIsDeleted(buf.getData(fld++, row));

				//- get the info for the server
				result.add(server);
			}
		}
		catch (Exception ex)
		{
			if (traceException())
				traceException(ex);
		}
		finally
		{
			if (values != null)
			{
				values.removeAllElements();
				values = null;
			}
		}

		return result;
	}

	/*-------------------------------------------------------------------------
			Method:		addNodeConfigServers
			Description:
			Input:		v - list of servers to add
			Output:		None.
			Return:		0 on success, non-zero otherwise
	---------------------------------------------------------------------------*/
	private int addNodeConfigServers(int nodeConfigId, Vector v, JdbcTransaction tran)
	{
		int rc = 0;
		Vector values = null;

		//- make sure that there is something to add
		if (v.size() == 0)
		{
			if (traceInfo())
				traceInfo("Tried to add servers to nodeConfig job " + nodeConfigId +
			 				" but there were no servers to add.");
			return rc;
		}

		try
		{
			values = new Vector();
			String	funcName = "cmpNodeConfigAddServer";
			String	procName = funcName;

			//- add the names of the servers
			for (int i=0; i < v.size(); i++)
			{
				Server server = (Server)v.elementAt(i);

				values.add(new Integer(nodeConfigId));
				values.add(new Integer(server.getId()));

				rc = tran.jTranRunProc(procName, values);
				if (rc != 0)
				{
					//- did not work, set state in database
					throw new Exception("Could not add server " +
										server.getId() +
										" to nodeConfig job " + nodeConfigId);
				}

				//- clear the values to avoid duplicates
				values.removeAllElements();
			}

		}
		catch (Exception ex)
		{
			if (traceException())
				traceException(ex);
			rc = -1;
		}
		finally
		{
			if (values != null)
			{
				values.removeAllElements();
				values = null;
			}
		}

		return rc;
	}

	/*-------------------------------------------------------------------------
			Method:		getNodeConfigServers
			Description:
			Input:		nodeConfigId
			Output:		None.
			Return:		Vector of servers
	---------------------------------------------------------------------------*/
	private Vector getNodeConfigServers(int nodeConfigId)
	{
		SMBuffer buf;
		Vector result = new Vector();
		Server server = null;
		Vector values = new Vector();
		String funcName  = "cmpNodeConfigGetServers";
		String procName;

		try
		{
			//- guts, do we need to run another proc?
			procName = funcName;

			values.add(new Integer(nodeConfigId));

			//- call the procedure
			buf = m_DbServer.jSelectProc(procName, values);

			int fld;
			for (int row=0; row < buf.getRecordCount(); row++)
			{
				fld = 0;

				//- now pull in the values
				server = new Server();
				server.setId(buf.getData(fld++, row));
				server.setHostname(buf.getData(fld++, row));
				server.setIpAddress(buf.getData(fld++, row));
				server.setPort(buf.getData(fld++, row));
				server.setProtocol(buf.getData(fld++, row));
				server.setXferIpAddress(buf.getData(fld++, row));
				server.setXferPort(buf.getData(fld++, row));
				server.setXferProtocol(buf.getData(fld++, row));
				server.setBuildNum(buf.getData(fld++, row));
				server.setOsVersion(buf.getData(fld++, row));
				server.setGcdpVersion(buf.getData(fld++, row));
				server.setCiVersion(buf.getData(fld++, row));
				server.setMctpVersion(buf.getData(fld++, row));
				server.setApplianceType(buf.getData(fld++, row));
				server.setStatusMask(buf.getData(fld++, row));
				server.setModeMask(buf.getData(fld++, row));
				server.setCreated(buf.getData(fld++, row));
				server.setLastModified(buf.getData(fld++, row));
				server.setCpuType(buf.getData(fld++, row));
				server.setNumCpus(buf.getData(fld++, row));
				server.setDiskAvail(buf.getData(fld++, row));
				server.setDiskLocked(buf.getData(fld++, row));
				server.setDiskTotal(buf.getData(fld++, row));
				server.setMaxSnfClients(buf.getData(fld++, row));
				server.setHealthMask(buf.getData(fld++, row));
				server.setClientId(buf.getData(fld++, row));
				server.setCacheVendorName(buf.getData(fld++, row));
				server.setCacheProxyId(buf.getData(fld++, row));
				server.setCacheUsername(buf.getData(fld++, row));
				server.setCachePassword(buf.getData(fld++, row));
				server.setCacheAdminPort(buf.getData(fld++, row));
				server.setCacheProxyPort(buf.getData(fld++, row));
				server.setCacheUseHttps(buf.getData(fld++, row));
				server.setIsColocated(buf.getData(fld++, row));
				server.setIsDeleted(buf.getData(fld++, row));

				//- get the info for the server
				result.add(server);
			}
		}
		catch (Exception ex)
		{
			if (traceException())
				traceException(ex);
		}
		finally
		{
			if (values != null)
			{
				values.removeAllElements();
				values = null;
			}
		}

		return result;
	}

	/*-------------------------------------------------------------------------
			Method:		addJobs
			Description:
			Input:		v - list of jobs to add
			Output:		None.
			Return:		0 on success, non-zero otherwise
	---------------------------------------------------------------------------*/
	private int addJobs(int replicateJobId, Vector v, JdbcTransaction tran)
	{
		int rc = 0;
		Vector values = null;

		//- make sure that there is something to add
		if (v.size() == 0)
		{
			if (traceInfo())
				traceInfo("Tried to add jobs to replicate job " + replicateJobId +
			 				" but there were no jobs to add.");
			return rc;
		}

		try
		{
			values = new Vector();
			String	funcName = "cmpReplicateAddJob";
			String	procName = funcName;

			//- add the ids of the jobs
			for (int i=0; i < v.size(); i++)
			{
				Job job = (Job)v.elementAt(i);

				values.add(new Integer(replicateJobId));
				values.add(new Integer(job.getId()));

				rc = tran.jTranRunProc(procName, values);
				if (rc != 0)
				{
					//- did not work, set state in database
					throw new Exception("Could not add job " +
										job.getId() +
										" to replicate job " + replicateJobId);
				}

				//- clear the values to avoid duplicates
				values.removeAllElements();
			}

		}
		catch (Exception ex)
		{
			if (traceException())
				traceException(ex);
			rc = -1;
		}
		finally
		{
			if (values != null)
			{
				values.removeAllElements();
				values = null;
			}
		}

		return rc;
	}

	/*-------------------------------------------------------------------------
			Method:		getJobs
			Description:
			Input:		replicateId
			Output:		None.
			Return:		Vector of jobs
	---------------------------------------------------------------------------*/
	private Vector getJobs(int replicateId)
	{
		SMBuffer buf;
		Vector result = new Vector();
		Job job = null;
		Vector values = new Vector();
		String funcName  = "cmpReplicateGetJobs";
		String procName;

		try
		{
			//- guts, do we need to run another proc?
			procName = funcName;

			values.add(new Integer(replicateId));

			//- call the procedure
			buf = m_DbServer.jSelectProc(procName, values);

			int fld;
			// Only this reader checks for a null buffer. A null buffer gives an empty list instead
			// of an exception.
			for (int row=0; buf != null && row < buf.getRecordCount(); row++)
			{
				fld = 0;

				//- now pull in the values
				job = new Job();
				job.setId(buf.getData(fld++, row));
				job.setName(buf.getData(fld++, row));
				job.setDescription(buf.getData(fld++, row));
				job.setOnFiler(buf.getData(fld++, row));
				job.setFilerHostname(buf.getData(fld++, row));
				job.setFilerVolumeName(buf.getData(fld++, row));
				job.setFilerUsername(buf.getData(fld++, row));
				job.setFrequencyId(buf.getData(fld++, row));
				job.setFrequencyMask(buf.getData(fld++, row));
				job.setFrequencyInterval(buf.getData(fld++, row));
				job.setFrequencyIntervalEvery(buf.getData(fld++, row));
				job.setJobTypeId(buf.getData(fld++, row));
				job.setPolicyId(buf.getData(fld++, row));
				job.setHostedSiteId(buf.getData(fld++, row));
				job.setPriorityId(buf.getData(fld++, row));
				job.setDataId(buf.getData(fld++, row));
				job.setStatusId(buf.getData(fld++, row));
				job.setState(buf.getData(fld++, row));
				job.setNextStart(buf.getData(fld++, row));
				job.setEstimatedAssignmentLength(buf.getData(fld++, row));
				job.setStartDate(buf.getData(fld++, row));
				job.setEndDate(buf.getData(fld++, row));
				job.setEarliestTime(buf.getData(fld++, row));
				job.setLatestTime(buf.getData(fld++, row));
				job.setSendOnlyDeltas(buf.getData(fld++, row));
				job.setSendOnlyChanged(buf.getData(fld++, row));
				job.setCreatedById(buf.getData(fld++, row));
				job.setCreated(buf.getData(fld++, row));
				job.setLastModifiedById(buf.getData(fld++, row));
				job.setLastModified(buf.getData(fld++, row));
				job.setDoRecursiveSearch(buf.getData(fld++, row));
				job.setExclusions(buf.getData(fld++, row));
				job.setInclusions(buf.getData(fld++, row));
				job.setWorkspace(buf.getData(fld++, row));
				job.setNewWorkspace(buf.getData(fld++, row));
				job.setLastAssignmentStarted(buf.getData(fld++, row));
				job.setLastAssignmentFinished(buf.getData(fld++, row));
				job.setIsDeleted(buf.getData(fld++, row));

				//- common things to all
				job.setDestContentGroups(destGetContentGroupsUser(job.getId()));
	
				//- get the info for the job
				result.add(job);
			}
		}
		catch (Exception ex)
		{
			if (traceException())
				traceException(ex);
		}
		finally
		{
			if (values != null)
			{
				values.removeAllElements();
				values = null;
			}
		}

		return result;
	}

	/*-------------------------------------------------------------------------
			Method:		replicateCreateJob
			Description:
			Input:		replicateId
						replicate - the replicate
			Output:		None.
			Return:		the id of the replicate job
	---------------------------------------------------------------------------*/
	private int replicateCreateJob(int replicateId, Replicate replicate)
	{
		Job job = new Job();
		Date now				= new Date();
		Date nextStart			= now;
		int jobId				= -1;								//- job id to return
		int priorityId			= IConstantsCommon.PRIO_NORMAL;								//- scheduling priority
		int estSecsToFinish		= 0;								//- est time it will take to do job
		// The replicate job runs under the creator of the replicate, not under a fixed account.
		int accountId			= replicate.getCreatedById();		//- account under which replicate job runs

		try
		{
			//- set the data to create the job
			job.setName("Replicate");
			job.setDescription("For hosted site " + replicate.getHostedSiteId());
			job.setHostedSiteId(replicate.getHostedSiteId());
			job.setFrequencyId(IConstantsExternal.FREQ_ONCE);
			job.setJobTypeId(IConstantsExternal.CCMEVENT_REPLICATE);
			job.setPriorityId(priorityId);
			// The dataId links the job to the replicate row.
			job.setDataId(replicateId);
			job.setStatusId(IConstantsExternal.STAT_IDLE);
			job.setNextStart(nextStart);
			job.setEstimatedAssignmentLength(estSecsToFinish);
			job.setCreatedById(accountId);
			job.setPolicyId(1);

			//- add this job to the db and notify the scheduler
			jobId = createAndSchedule(job);
			job.setId(jobId);

			if (traceDebug())
				traceDebug("Created new replicate job " + jobId);
		}
		catch(Exception ex)
		{
			if (traceException())
				traceException(ex);
		}

		return jobId;
	}

	/*-------------------------------------------------------------------------
			Method:		replicateDoGet
			Description:
			Input:		replicateId
						detailLevel
			Output:
			Return:		Vector of all replicates
	---------------------------------------------------------------------------*/
	private Vector replicateDoGet(int replicateId, int detailLevel)
	{
		SMBuffer	buf;
		Vector		result	= new Vector();
		Replicate	replicate;
		Vector		values	= new Vector();
		String		funcName  = "cmpReplicateGet";
		String		procName;

		try
		{
			//- guts, do we need to run another proc?
			procName = funcName;

			values.add(new Integer(replicateId));

			//- call the procedure
			buf = m_DbServer.jSelectProc(procName, values);

			int fld;
			for (int row=0; row < buf.getRecordCount(); row++)
			{
				fld = 0;

				//- now pull in the values
				replicate = new Replicate();
				replicate.setId(buf.getData(fld++, row));
				replicate.setContentGroupId(buf.getData(fld++, row));
				replicate.setHostedSiteId(buf.getData(fld++, row));
				replicate.setAlwaysAddToCG(buf.getData(fld++, row));
				replicate.setCreatedById(buf.getData(fld++, row));
				replicate.setCreated(buf.getData(fld++, row));

				//- will get more info if full data get is requested
				if (detailLevel == GT_VERBOSE)
				{
					replicate.setNewServers(getServers(replicate.getId(), 1));
					replicate.setOldServers(getServers(replicate.getId(), 2));
					replicate.setJobs(getJobs(replicate.getId()));
				}
				
				//- get the info for the replicate
				result.add(replicate);
			}
		}
		catch (Exception ex)
		{
			if (traceException())
				traceException(ex);
		}
		finally
		{
			if (values != null)
			{
				values.removeAllElements();
				values = null;
			}
		}

		return result;
	}

	/*-------------------------------------------------------------------------
			Method:		replicateGet
			Description:
			Input:		replicateId
			Output:
			Return:		the replicate, null if not exactly one found
	---------------------------------------------------------------------------*/
	public Replicate replicateGet(int replicateId) throws RemoteException
	{
		Replicate replicate = null;
		Vector result	= null;
		
		//- get the results depending on the type needed
		result = replicateDoGet(replicateId, GT_VERBOSE);
		
		if (result.size() == 1)
			replicate = (Replicate)result.elementAt(0);
		else if (traceWarning())
			traceWarning("Not exactly one row returned (" + result.size() + ")" +
						", cannot get replicate " + replicateId);
		
		result.removeAllElements();
		result = null;

		return replicate;
	}

	/*============================================================
							utility
	============================================================*/

	/*-------------------------------------------------------------------------
			Method:		getAllIdsRunning
			Description:
			Input:		
			Output:
			Return:		Vector of all the jobIds of the running jobs
	---------------------------------------------------------------------------*/
	private Vector getAllIdsRunning()
	{
		SMBuffer			buf;
		Vector				result	= new Vector();
		Vector				values	= new Vector();
		String				funcName  = "cmpJobGetAllRunning";
		String				procName;

		try
		{
			//- guts, do we need to run another proc?
			procName = funcName;

			//- call the procedure
			buf = m_DbServer.jSelectProc(procName, values);

			for (int row=0; row < buf.getRecordCount(); row++)
			{
				//- now pull in the values
				result.add(buf.getData(0, row));
			}
		}
		catch (Exception ex)
		{
			if (traceException())
				traceException(ex);
		}
		finally
		{
			if (values != null)
			{
				values.removeAllElements();
				values = null;
			}
		}

		return result;
	}

	/*-------------------------------------------------------------------------
			Method:		getAllIdsScheduledAtTime
			Description:
			Input:		time
			Output:
			Return:		Vector of all the jobIds of the jobs that either have or will
						run at the given time
	---------------------------------------------------------------------------*/
	private Vector getAllIdsScheduledAtTime(Date time)
	{
		SMBuffer				buf;
		Vector				result	= new Vector();
		Vector				values	= new Vector();
		String				funcName  = "cmpJobGetScheduleConflicts";
		String				procName;

		try
		{
			//- guts, do we need to run another proc?
			procName = funcName;

			//- add the values to get jobs scheduled at this time
			values.add(DateUtils.getDateString(time));

			//- call the procedure
			buf = m_DbServer.jSelectProc(procName, values);

			for (int row=0; row < buf.getRecordCount(); row++)
			{
				//- now pull in the values
				result.add(buf.getData(0, row));
			}
		}
		catch (Exception ex)
		{
			if (traceException())
				traceException(ex);
		}
		finally
		{
			if (values != null)
			{
				values.removeAllElements();
				values = null;
			}
		}

		return result;
	}

	/*--------------------------------------------------------------------------
			Method:		getAllDestServerIdsFromJob
			Description: puts the ids of all destination servers into an array
			Input:		job (input from screen)
			Output:		None.
			Return:		All destination servers for this job
	---------------------------------------------------------------------------*/
	private Vector getAllDestServerIdsFromJob(Job job)
	{
		Vector result = new Vector();
		// A job with null destination lists throws here.
		Vector servers = job.getDestServers();
		Server server = null;

		//- getting just direct destination servers
		for (int i=0; i < servers.size(); i++)
		{
			//- get the server id of the destination and save it - direct
			server = (Server)servers.elementAt(i);
			result.add(new Integer(server.getId()));
		}
		
		//- get all the server ids that belong to any of the destination cgs
		Vector cgs = job.getDestContentGroups();
		ContentGroup cg = null;
		int cgId = 0;
		
		for (int i=0; i < cgs.size(); i++)
		{
			cg = (ContentGroup)cgs.elementAt(i);
			cgId = cg.getId();
			
			// A failed lookup for one content group is traced and skipped. The other groups are
			// still added, so the result may be incomplete.
			try
			{

				servers = m_DbServer.contentGroupApi().serverGetAll(cgId);
				
				//- get the server id of the destination and save it
				for (int j=0; j < servers.size(); j++)
				{
					server = (Server)servers.elementAt(j);
					// Duplicate ids can appear when a server is both a direct destination and a
					// member of a group. Duplicates do not change doesIntersect.
					result.add(new Integer(server.getId()));
				}
			}
			catch (Exception ex)
			{
				if (traceException())
					traceException(ex);
			}
		}

		return result;
	}

	/*--------------------------------------------------------------------------
			Method:		getAllDestServerIdsFromDb
			Description: puts the ids of all destination servers into an array
			Input:		jobId
			Output:		None.
			Return:		All destination servers for this job
	---------------------------------------------------------------------------*/
	private Vector getAllDestServerIdsFromDb(int jobId)
	{
		SMBuffer buf;
		Vector result = new Vector();
		Vector values = new Vector();
		String funcName  = "cmpJobDestGetAllServerIds";
		String procName;

		try
		{
			//- guts, do we need to run another proc?
			procName = funcName;

			values.add(new Integer(jobId));

			//- call the procedure
			buf = m_DbServer.jSelectProc(procName, values);

			for (int row=0; row < buf.getRecordCount(); row++)
			{
				//- now pull in the values
				result.add(buf.getData(0, row));
			}
		}
		catch (Exception ex)
		{
			if (traceException())
				traceException(ex);
		}
		finally
		{
			if (values != null)
			{
				values.removeAllElements();
				values = null;
			}
		}

		return result;
	}

	/*-------------------------------------------------------------------------
			Method:		doesIntersect
			Description:
			Input:		
			Output:
			Return:		true if the two vectors contain any of the same values
						false otherwise
						
			Note: this method is limited to comparing integer values
	---------------------------------------------------------------------------*/
	public boolean doesIntersect(Vector a, Vector b)
	{
		Integer aTmp;
		Integer bTmp;
		boolean doesIntersect = false;

		// This is a nested scan, O(size of a × size of b). Both lists must hold Integer values, or
		// the cast throws ClassCastException.
		for (int i=0; i < a.size(); i++)
		{
			//- get the current vector's value to compare
			aTmp = (Integer)a.elementAt(i);

			for (int j=0; j < b.size(); j++)
			{
				//- now get the other vector's value
				bTmp = (Integer)b.elementAt(j);

				//- we have a match
				if (aTmp.intValue() == bTmp.intValue())
					return true;
			}
		}

		return doesIntersect;
	}

	/*-------------------------------------------------------------------------
			Method:		getConflicts
			Description:
			Input:
			Output:
			Return:		Vector of ids of jobs that conflict with the given job
	---------------------------------------------------------------------------*/
	public Vector getConflicts(Job job, boolean bImmediate) throws RemoteException
	{
		//- return vector
		Vector vDests = new Vector();

		//- if running now does not matter then return empty
		if (bImmediate == true)
			return vDests;

		boolean isFiler = false;

		//- see if this job is already running
		Vector vRunningIds = getAllIdsRunning();
		int idTmp = -1;

		for (int i=0; i < vRunningIds.size(); i++)
		{
			idTmp = ((Integer)vRunningIds.elementAt(i)).intValue();
			if (idTmp == job.getId())
				vDests.add(new Integer(idTmp));
		}

		//- return the conflicts found with the running jobs
		if (vDests != null)
			return vDests;

		//- check if it is pushing from a filer, only has to
		//- check for conflicts if it is pushing from a filer
		try
		{
			String hostedSiteUrl = job.getHostedSite().getName();

			//- to lower
			hostedSiteUrl = hostedSiteUrl.toLowerCase();

			//- if starts with file: then it is a filer
			if (hostedSiteUrl.startsWith("file:"))
				isFiler = true;
		}
		catch(Exception e)
		{
			//- if we can't tell if this guy is pushing from the filer then we better
			//- check for conflicts
			isFiler = true;

			if (traceError())
				traceError("Something bad happened trying to look at the " +
						"hostedSite when detecting job conflicts.  Will do " +
						"conflict resolution even though there might not be " +
						"a conflic just to be safe.  If the job conflicts and " +
						"you don't think it should, contact an administrator.");
		}

		if (isFiler)
		{
			vRunningIds = null;

			if (bImmediate)
				vRunningIds = getAllIdsScheduledAtTime(job.getStartDate());	//- scheduled to run
			else
				vRunningIds = getAllIdsRunning();					//- running now

			//- only compare if there are ids
			if (vRunningIds.size() > 0)
			{
				//- compare the destination servers of this job with all destination
				//- servers of all running jobs, if there is a match then there is a conflict
				int rjId				= 0;
				Vector vJobDestServers	= getAllDestServerIdsFromJob(job);
				Vector vRJobDestServers = null;

				for (int i=0; i < vRunningIds.size(); i++)
				{
					//- get the id of the running job
					rjId = ((Integer)vRunningIds.elementAt(i)).intValue();

					//- get all the dest servers for the running job
					vRJobDestServers = getAllDestServerIdsFromDb(rjId);

					//-if here then it is running job, do we conflict
					if (doesIntersect(vJobDestServers, vRJobDestServers) ||
						(rjId == job.getId()))
						vDests.add(new Integer(rjId));
				}
			}
		}

		//- return the list of conflicting jobs
		return vDests;
	}

	/*-------------------------------------------------------------------------
			Method:		shadowCreate
			Description: not implemented
			Input:		jobId - value to filter on
						Shadow - Shadow object
			Output:		None.
			Return:		-1
	---------------------------------------------------------------------------*/
	public int shadowCreate(int jobId, Shadow shadow) throws RemoteException
	{
		int result = -1;
		if (traceWarning())
			traceWarning("jobApi.shadowCreate not implemented");

		return result;
	}


	/*--------------------------------------------------------------------------
											snapshot
	---------------------------------------------------------------------------*/

	/*-------------------------------------------------------------------------
			Method:		snapshotCreate
			Description:
			Input:		snapshot
			Output:		None.
			Return:		id of the snapshot on success, -1 on failure.
	---------------------------------------------------------------------------*/
	public int snapshotCreate(Snapshot snapshot)
		throws RemoteException
	{
		int result = -1;
		int snapshotId = -1;
		SMBuffer buf = null;
		Vector values = new Vector();
		String funcName  = "cmpSnapshotCreate";
		String procName;

		//- get things ready for the call
		try
		{
			//- guts
			procName = funcName;

			//- create the sp call
			values.add(new Integer(snapshot.getHostedSiteId()));
			values.add(new Integer(snapshot.getJobId()));
			values.add(new Integer(snapshot.getAssignmentId()));
			values.add(snapshot.getPathname());

			//- call the proc
			buf = m_DbServer.jSelectProc(procName, values);

			//- now get the result from the procedure
			if (buf == null)
			{
				//- did not get back results
				if (traceWarning())
					traceWarning("Could not create snapshot " + snapshot.getPathname() + ".  " +
								"Result buffer is null.");
			}
			else
			{
				int numRows = buf.getRecordCount();
				if (numRows != 1)
				{
					//- did not work, set state in database
					if (traceWarning())
						traceWarning("Could not create snapshot " + snapshot.getPathname() + ".  " +
									"Did not get back exactly one row, got " + 
									numRows + " instead");
				}
				else
				{
					//- returned status code, check it
					snapshotId = ((Integer)buf.getData(0, 0)).intValue();
					if (snapshotId == -1)
					{
						//- did not work, set state in database
						if (traceWarning())
							traceWarning("Could not create snapshot " + snapshot.getPathname() + ".  " +
										"Got back a bad id = " + snapshotId);
					}
					else
						result = snapshotId;
				}
			}
		}
		catch (Exception ex)
		{
			if (traceException())
				traceException(ex);
		}
		finally
		{
			if (values != null)
			{
				values.removeAllElements();
				values = null;
			}
		}

		//- return snapshot
		return result;
	}


	/*-------------------------------------------------------------------------
			Method:		snapshotGetAll
			Description:
			Input:		None
			Output:		None
			Return:		Vector of all snapshots
	---------------------------------------------------------------------------*/
	public Vector snapshotGetAll()
		throws RemoteException
	{
		Vector result = new Vector();
		int snapshotId = 0;

		// Id 0 is passed to the same reader that snapshotGetForAssignment uses.
		result = snapshotDoGet(snapshotId);
		
		return result;
	}

	/*-------------------------------------------------------------------------
			Method:		snapshotGetAllForServer
			Description: 
			Input:		serverId - id of the server for which to find snapshots
						userId - the user who can see the snapshots
			Output:		None
			Return:		Vector of snapshots for the given server
	---------------------------------------------------------------------------*/
	public Vector snapshotGetAllForServer(int userId, int serverId)
		throws RemoteException
	{
		Vector result = new Vector();
		Vector cgs = null;
		Vector jobs = null;
		Vector snaps = null;

		//- get the content groups for the given server	
		cgs = m_DbServer.contentGroupApi().getAllForServer(serverId);
		ContentGroup cg = null;
		int cgId = 0;
		Job job = null;
		int jobId = 0;
		
		//- for each content group let's get all the snapshots per job
		for (int i=0; i < cgs.size(); i++)
		{
			cg = (ContentGroup)cgs.elementAt(i);
			cgId = cg.getId();

			//- get the jobs for the given content group
			jobs = getAllForContentGroup(cgId);
			
			for (int j=0; j < jobs.size(); j++)
			{
				job = (Job)jobs.elementAt(j);
				jobId = job.getId();
				
				//- get the snapshots for the user's job
				snaps = snapshotGetAllForJob(userId, jobId);
				
				//- add the snapshots to the result set if we have them
				if (snaps.size() > 0)
					result.add(snaps);
			}											
		}
		
		return result;
	}

	/*-------------------------------------------------------------------------
			Method:		snapshotGetAllForJob
			Description: Get all snapshots of the given job the given user is
						  allowed to see
			Input:		userId - the user who can see the snapshots
						jobId
			Output:		None
			Return:		Vector of all snapshots
	---------------------------------------------------------------------------*/
	public Vector snapshotGetAllForJob(int userId, int jobId)
		throws RemoteException
	{
		SMBuffer buf;
		Vector result = new Vector();
		Snapshot snapshot;
		Vector values = new Vector();
		String funcName  = "cmpSnapshotGetAllForJob";
		String procName;

		try
		{
			//- guts, do we need to run another proc?
			procName = funcName;

			values.add(new Integer(userId));
			values.add(new Integer(jobId));

			//- call the procedure
			buf = m_DbServer.jSelectProc(procName, values);

			int fld;
			for (int row=0; row < buf.getRecordCount(); row++)
			{
				fld = 0;

				//- now pull in the values
				snapshot = new Snapshot();
				// The column order must match the snapshot procedures. The same six columns are
				// read in every snapshot reader here.
				snapshot.setId(buf.getData(fld++, row));
				snapshot.setHostedSiteId(buf.getData(fld++, row));
				snapshot.setJobId(buf.getData(fld++, row));
				snapshot.setAssignmentId(buf.getData(fld++, row));
				snapshot.setPathname(buf.getData(fld++, row));
				snapshot.setCreated(buf.getData(fld++, row));

				//- get the info for the snapshot
				result.add(snapshot);
			}
		}
		catch (Exception ex)
		{
			if (traceException())
				traceException(ex);
		}
		finally
		{
			if (values != null)
			{
				values.removeAllElements();
				values = null;
			}
		}

		return result;
	}

	/*-------------------------------------------------------------------------
			Method:		snapshotGetAllForContentGroup
			Description: Get all snapshots of the given content group the given
						  user is allowed to see
			Input:		contentGroupId - the content group to get the snapshots for
			Output:		None
			Return:		Vector of all snapshots
	---------------------------------------------------------------------------*/
	public Vector snapshotGetAllForContentGroup(int userId, int contentGroupId)
		throws RemoteException
	{
		SMBuffer buf;
		Vector result = new Vector();
		Snapshot snapshot;
		Vector values = new Vector();
		String funcName  = "cmpSnapshotGetAllForGroup";
		String procName;

		try
		{
			//- guts, do we need to run another proc?
			procName = funcName;

			values.add(new Integer(userId));
			values.add(new Integer(contentGroupId));

			//- call the procedure
			buf = m_DbServer.jSelectProc(procName, values);

			int fld;
			for (int row=0; row < buf.getRecordCount(); row++)
			{
				fld = 0;

				//- now pull in the values
				snapshot = new Snapshot();
				snapshot.setId(buf.getData(fld++, row));
				snapshot.setHostedSiteId(buf.getData(fld++, row));
				snapshot.setJobId(buf.getData(fld++, row));
				snapshot.setAssignmentId(buf.getData(fld++, row));
				snapshot.setPathname(buf.getData(fld++, row));
				snapshot.setCreated(buf.getData(fld++, row));

				//- get the info for the snapshot
				result.add(snapshot);
			}
		}
		catch (Exception ex)
		{
			if (traceException())
				traceException(ex);
		}
		finally
		{
			if (values != null)
			{
				values.removeAllElements();
				values = null;
			}
		}

		return result;
	}

	/*-------------------------------------------------------------------------
			Method:		snapshotGetAllForHostedSite
			Description: - get all snapshots for a given hosted site the user can
							see
						- no longer valid, the relationship between hostedSite
							and snapshot is not enforced anymore
			Input:		hostedSiteId - the hosted site to get all snapshots for
			Output:		None
			Return:		Vector of all snapshots
	---------------------------------------------------------------------------*/
	public Vector snapshotGetAllForHostedSite(int userId, int hostedSiteId)
		throws RemoteException
	{
		if (traceError())
			traceError("JobApi.snapshotGetAllForHostedSite is no longer valid because" +
						" we do not enforce the relationship between hostedSite and" +
						" snapshot anymore.  The hostedSite might, in fact, be deleted." +
						"  Please reassess whether you really want to call this routine.");
		SMBuffer buf;
		Vector result = new Vector();
		Snapshot snapshot;
		Vector values = new Vector();
		String funcName  = "cmpSnapshotGetAllForHostedSite";
		String procName;

		try
		{
			//- guts, do we need to run another proc?
			procName = funcName;

			values.add(new Integer(userId));
			values.add(new Integer(hostedSiteId));

			//- call the procedure
			buf = m_DbServer.jSelectProc(procName, values);

			int fld;
			for (int row=0; row < buf.getRecordCount(); row++)
			{
				fld = 0;

				//- now pull in the values
				snapshot = new Snapshot();
				snapshot.setId(buf.getData(fld++, row));
				snapshot.setHostedSiteId(buf.getData(fld++, row));
				snapshot.setJobId(buf.getData(fld++, row));
				snapshot.setAssignmentId(buf.getData(fld++, row));
				snapshot.setPathname(buf.getData(fld++, row));
				snapshot.setCreated(buf.getData(fld++, row));

				//- get the info for the snapshot
				result.add(snapshot);
			}
		}
		catch (Exception ex)
		{
			if (traceException())
				traceException(ex);
		}
		finally
		{
			if (values != null)
			{
				values.removeAllElements();
				values = null;
			}
		}

		return result;
	}

	/*--------------------------------------------------------------------------
			Method:		snapshotGetForAssignment
			Description: gets the snapshot for a given assignment
			Input:		assignmentId
			Output:		None.
			Return:		the snapshot, null if not exactly one found
	---------------------------------------------------------------------------*/
	public Snapshot snapshotGetForAssignment(int assignmentId)
		throws RemoteException
	{
		Snapshot snapshot = null;
		Vector results = null;

		//- get the results depending on the type needed
		results = snapshotDoGet(assignmentId);
		
		if (results.size() == 1)
			snapshot = (Snapshot)results.elementAt(0);
		else if (traceWarning())
			traceWarning("Not exactly one row returned (" + results.size() + ")" +
						", cannot get snapshot for assignment " + assignmentId);
		
		results.removeAllElements();
		results = null;

		return snapshot;
	}

	/*-------------------------------------------------------------------------
			Method:		snapshotDelete
			Description: deletes the snapshots of a job
			Input:		jobId, since
			Output:		None
			Return:		0 on success, otherwise the proc's error code
	---------------------------------------------------------------------------*/
	public int snapshotDelete(int jobId, Date since)
		throws RemoteException
	{
		int result = -1;
		int userId = 0;
		Vector values = new Vector();
		String procName  = "cmpSnapshotDelete";

		//- get things ready for the call
		try
		{
			//- create the sp call
			values.add(new Integer(jobId));
			values.add(DateUtils.getDateString(since));
			values.add(new Integer(userId));
			
			//- call proc
			result = m_DbServer.jRunProc(procName, values);
			if (result != 0)
			{
				//- did not work, set state in database
				if (traceWarning())
					traceWarning("Could not delete snapshots for job " + jobId);
			}
		}
		catch (Exception ex)
		{
			if (traceException())
				traceException(ex);
		}
		finally
		{
			if (values != null)
			{
				values.removeAllElements();
				values = null;
			}
		}

		//- return the result
		return result;
	}

	/*-------------------------------------------------------------------------
			Method:		snapshotDelete
			Description: deletes the snapshots of an assignment
			Input:		assignmentId
			Output:		
			Return:		0 on success, otherwise the proc's error code
	---------------------------------------------------------------------------*/
	public int snapshotDelete(int assignmentId)
		throws RemoteException
	{
		int result = -1;
		int userId = 0;
		Vector values = new Vector();
		String procName  = "cmpSnapshotDelete";

		//- get things ready for the call
		try
		{
			//- create the sp call
			values.add(new Integer(userId));
			// The current time is sent as the date for this form of the call.
			values.add(DateUtils.getDateString(new Date()));
			values.add(new Integer(assignmentId));
			
			//- call proc
			result = m_DbServer.jRunProc(procName, values);
			if (result != 0)
			{
				//- did not work, set state in database
				if (traceWarning())
					traceWarning("Could not delete snapshots for assignment " + assignmentId);
			}
		}
		catch (Exception ex)
		{
			if (traceException())
				traceException(ex);
		}
		finally
		{
			if (values != null)
			{
				values.removeAllElements();
				values = null;
			}
		}

		//- return the result
		return result;
	}

	/*-------------------------------------------------------------------------
			Method:		snapshotDoGet
			Description: common get point for snapshot object
			Input:		assignmentId
			Output:
			Return:		Vector of all snapshots
	---------------------------------------------------------------------------*/
	private Vector snapshotDoGet(int assignmentId)
	{
		SMBuffer buf;
		Vector result = new Vector();
		Snapshot snapshot;
		Vector values = new Vector();
		String funcName  = "cmpSnapshotGet";
		String procName;

		try
		{
			//- guts, do we need to run another proc?
			procName = funcName;

			values.add(new Integer(assignmentId));

			//- call the procedure
			buf = m_DbServer.jSelectProc(procName, values);

			int fld;
			for (int row=0; row < buf.getRecordCount(); row++)
			{
				fld = 0;

				//- now pull in the values
				snapshot = new Snapshot();
				snapshot.setId(buf.getData(fld++, row));
				snapshot.setHostedSiteId(buf.getData(fld++, row));
				snapshot.setJobId(buf.getData(fld++, row));
				snapshot.setAssignmentId(buf.getData(fld++, row));
				snapshot.setPathname(buf.getData(fld++, row));
				snapshot.setCreated(buf.getData(fld++, row));

				//- get the info for the snapshot
				result.add(snapshot);
			}
		}
		catch (Exception ex)
		{
			if (traceException())
				traceException(ex);
		}
		finally
		{
			if (values != null)
			{
				values.removeAllElements();
				values = null;
			}
		}

		return result;
	}

	/*-------------------------------------------------------------------------
			Method:		snapshotUpdatePathname
			Description: updates a pathname of a given snapshot
			Input:		snapshotId
						assignmentId
						newPathname - pathname to update to
			Output:		
			Return:		0 on success, otherwise the proc's error code
	---------------------------------------------------------------------------*/
	public int snapshotUpdatePathname(int snapshotId, int assignmentId, String newPathname)
		throws RemoteException
	{
		int result = -1;
		Vector values = new Vector();
		String procName  = "cmpSnapshotUpdatePathname";

		//- get things ready for the call
		try
		{
			//- create the sp call
			values.add(new Integer(snapshotId));
			values.add(new Integer(assignmentId));
			values.add(newPathname);

			//- call proc
			result = m_DbServer.jRunProc(procName, values);
			if (result != 0)
			{
				//- did not work, set state in database
				if (traceWarning())
					traceWarning("Could not update the pathname to " +
								newPathname + " for id " + snapshotId +
								" or assignment " + assignmentId);
			}
		}
		catch (Exception ex)
		{
			if (traceException())
				traceException(ex);
		}
		finally
		{
			if (values != null)
			{
				values.removeAllElements();
				values = null;
			}
		}	

		//- return the result
		return result;
	}


	/*--------------------------------------------------------------------------
											synchronize
	----------------------------------------------------------------------------*/

	/*-------------------------------------------------------------------------
			Method:		synchronizeCreate
			Description:
			Input:		job - the synchronize job
			Output:		None.
			Return:		id of the synchJob, 0 if the BES has no assignments,
						-1 on failure.
	---------------------------------------------------------------------------*/
	public int synchronizeCreate(SynchJob job)
		throws RemoteException
	{
		int result = -1;
		int synchJobId = -1;
		int rc = -1;
		int besServerId = -1;
		int assignmentId = -1;
		SMBuffer buf = null;
		Vector values = new Vector();
		String funcName  = "cmpSynchJobCreate";
		String procName;

		//- get things ready for the call
		try
		{
			//- guts
			procName = funcName;

			//- gotta get ids for the backend server and assignment
			besServerId = m_DbServer.serverApi().getIdByIpAddress(job.getDestBesIpAddress());

			Vector vAssignments =  null;
			// Status -1 and assignment id 0 match any, and the needs-synch flag is set, so the
			// server's assignments that need synching are asked for, whatever their status.
			boolean bNeedsSynch = true;		//- only those needing synch, regardless of status
			int anyAssignmentId = 0;

			//- get the server's assignments
			vAssignments = m_DbServer.serverApi().assignmentGet(besServerId, -1, bNeedsSynch, anyAssignmentId);

			//- now that we have assignments, get the last assignment that was generated
			int index = vAssignments.size() - 1;
			if (index >= 0)
			{
				BesAssignment bAsgn = (BesAssignment)vAssignments.get(index);
				assignmentId = bAsgn.getAssignmentId();
			}
			else
			{
				// A server with no assignments returns 0 and creates nothing, which is different
				// from -1 (failure).
				result = 0;	//- nothing to synchronize
				return result;
			}

			//- create the sp call
			values.add(new Integer(besServerId));
			values.add(new Integer(job.getHostedSiteId()));
			// The third value is fixed at -1.
			values.add(new Integer(-1));
			values.add(new Integer(assignmentId));
			values.add(new Integer(job.getNetworkSegmentId()));
			values.add(new Integer(job.getCreatedById()));

			//- call the proc to create a synchJob
			buf = m_DbServer.jSelectProc(procName, values);

			//- now get the result from the procedure
			if (buf == null)
			{
				//- did not get back results
				if (traceWarning())
					traceWarning("Could not create synchJob for backendServer " + 
								job.getDestBesIpAddress() + ".  " +
								"Result buffer is null.");
			}
			else
			{
				int numRows = buf.getRecordCount();
				if (numRows != 1)
				{
					//- did not work, set state in database
					if (traceWarning())
						traceWarning("Could not create synchJob for backendServer " + 
									job.getDestBesIpAddress() + ".  " +
									"Did not get back exactly one row, got " + 
									numRows + " instead");
				}
				else
				{
					//- returned status code, check it
					synchJobId = ((Integer)buf.getData(0, 0)).intValue();
					if (synchJobId == -1)
					{
						//- did not work, set state in database
						if (traceWarning())
							traceWarning("Could not create synchJob for backendServer " + 
										job.getDestBesIpAddress() + ".  " +
										"Got back a bad id = " + synchJobId);
					}
					else
					{
						// The id is returned even when the scheduling step below fails. That
						// failure is only traced.
						result = synchJobId;

						//- now that we have the synchronize job id, let's create the job
						//- in database
						rc = synchJobCreateJob(synchJobId, job);
						if (rc == -1)
						{
							if (traceWarning())
								traceWarning("The synchronize job for backendServer, " +
											job.getDestBesIpAddress() + ", " +
											"got created in the database, but it was " +
											"not scheduled to run.");
						}
					}
				}
			}
		}
		catch (Exception ex)
		{
			if (traceException())
				traceException(ex);
		}
		finally
		{
			if (values != null)
			{
				values.removeAllElements();
				values = null;
			}
		}

		//- return synch job
		return result;
	}

	/*-------------------------------------------------------------------------
			Method:		synchJobCreateJob
			Description: - creates a job for the synchJob so that it gets
						  run
			Input:		job - the synchronize
			Output:		None.
			Return:		the id of the synchronize job
	---------------------------------------------------------------------------*/
	private int synchJobCreateJob(int dataId, SynchJob job)
	{
		Job synchJob = new Job();
		Date now				= new Date();
		Date nextStart			= now;
		int jobId				= -1;								//- job id to return
		int priorityId			= IConstantsCommon.PRIO_NORMAL;								//- scheduling priority
		int estSecsToFinish		= 0;								//- est time it will take to do job

		try
		{
			//- set the data to create the job
			synchJob.setName("Sychronize BES " + job.getDestBesIpAddress());
			// The two parts are joined with no separator between the assignment id and "CG=".
			synchJob.setDescription("Last Assignment=" + job.getLastAssignmentId() +
									"CG=" + job.getContentGroupName());
			synchJob.setFrequencyId(IConstantsExternal.FREQ_ONCE);
			synchJob.setJobTypeId(IConstantsExternal.CCMEVENT_SYNCHRONIZE);
			synchJob.setPriorityId(priorityId);
			synchJob.setDataId(dataId);
			synchJob.setStatusId(IConstantsExternal.STAT_IDLE);
			synchJob.setNextStart(nextStart);
			synchJob.setEstimatedAssignmentLength(estSecsToFinish);
			synchJob.setCreatedById(job.getCreatedById());
			synchJob.setPolicyId(1);

			//- add this job to the db and notify the scheduler
			jobId = createAndSchedule(synchJob);
			synchJob.setId(jobId);

			if (traceDebug())
				traceDebug("Created new synchronize job " + jobId);
		}
		catch(Exception ex)
		{
			if (traceException())
				traceException(ex);
		}

		return jobId;
	}

	/*-------------------------------------------------------------------------
			Method:		synchJobDoGet
			Description: common get point for synchJob object
			Input:		synchJobId
			Output:
			Return:		Vector of synchronize jobs
	---------------------------------------------------------------------------*/
	private Vector synchJobDoGet(int synchJobId)
	{
		SMBuffer buf;
		Vector result		 = new Vector();
		SynchJob synchJob;
		Vector values		 = new Vector();
		String funcName		 = "cmpSynchJobGet";
		String procName;

		try
		{
			procName = funcName;

			values.add(new Integer(synchJobId));

			//- call the procedure
			buf = m_DbServer.jSelectProc(procName, values);

			int fld;
			for (int row=0; row < buf.getRecordCount(); row++)
			{
				fld = 0;

				//- now pull in the values
				synchJob = new SynchJob();
				// The column order must match the cmpSynchJobGet output.
				synchJob.setId(buf.getData(fld++, row));
				synchJob.setDestBesIpAddress(buf.getData(fld++, row));
				synchJob.setContentGroupName(buf.getData(fld++, row));
				synchJob.setContentGroupId(buf.getData(fld++, row));
				synchJob.setBesServerId(buf.getData(fld++, row));
				synchJob.setHostedSiteId(buf.getData(fld++, row));
				synchJob.setLastAssignmentId(buf.getData(fld++, row));
				synchJob.setNetworkSegmentId(buf.getData(fld++, row));
				synchJob.setCreatedById(buf.getData(fld++, row));
				synchJob.setCreated(buf.getData(fld++, row));

				//- get the info for the synch job
				result.add(synchJob);
			}
		}
		catch (Exception ex)
		{
			if (traceException())
				traceException(ex);
		}
		finally
		{
			if (values != null)
			{
				values.removeAllElements();
				values = null;
			}
		}

		return result;
	}

	/*-------------------------------------------------------------------------
			Method:		synchJobGet
			Description: - gets a given synchJob from the server
			Input:		synchJobId
			Output:		None.
			Return:		synchJob
	---------------------------------------------------------------------------*/
	public SynchJob synchJobGet(int synchJobId)
		throws RemoteException
	{
		SynchJob job = null;
		Vector results = null;

		//- get the results depending on the type needed
		results = synchJobDoGet(synchJobId);

		if (results.size() == 1)
			job = (SynchJob)results.elementAt(0);
		else if (traceWarning())
			traceWarning("Not exactly one row returned (" + results.size() + ")" +
						", cannot get synchJob " + synchJobId);

		results.removeAllElements();
		results = null;

		return job;
	}

	/*-------------------------------------------------------------------------
			Method:		isQuorumMet
			Description: not implemented
			Input:		jobId - value to filter on
			Output:		None.
			Return:		false
	---------------------------------------------------------------------------*/
	public boolean isQuorumMet(int jobId, int quorumType)
		throws RemoteException
	{
		boolean result = false;

		if (traceWarning())
			traceWarning("jobApi.isQuorumMet not implemented");

		return result;
	}


	/*-------------------------------------------------------------------------
			Method:		policySet
			Description: not implemented
			Input:		jobId - value to filter on
			Output:		None.
			Return:		-1
	---------------------------------------------------------------------------*/
	public int policySet(int jobId, int policyId)
		throws RemoteException
	{
		int result = -1;
		if (traceWarning())
			traceWarning("jobApi.policySet not implemented");

		return result;
	}

	/*-------------------------------------------------------------------------
			Method:		policySet
			Description: not implemented
			Input:		Policy
			Output:		None.
			Return:		-1
	---------------------------------------------------------------------------*/
	public int policySet(int jobId, Policy policy)
		throws RemoteException
	{
		int result = -1;
		if (traceWarning())
			traceWarning("jobApi.policySet not implemented");

		return result;
	}

	/*-------------------------------------------------------------------------
			Method:		policyGet
			Description:
			Input:		jobId
			Output:		None.
			Return:		Policy
	---------------------------------------------------------------------------*/
	public Policy policyGet(int jobId)
		throws RemoteException
	{
		Policy policy = null;

		// Ids of 0 or below skip the lookup and give null. The helpers below do the same.
		if (jobId > 0)
		{
			try
			{
				policy = m_DbServer.policyApi().getForJob(jobId);
			}
			catch (Exception ex)
			{
				if (traceException())
					traceException(ex);
			}
		}
		return policy;
	}

	/*-------------------------------------------------------------------------
			Method:		accountGet
			Description: - not implemented
			Input:		accountId
			Output:		None.
			Return:		null
	---------------------------------------------------------------------------*/
	public Account accountGet(int accountId)
		throws RemoteException
	{
		Account account = null;
		if (traceWarning())
			traceWarning("jobApi.accountGet not implemented");

		return account;
	}

	/*-------------------------------------------------------------------------
			Method:		hostedSiteGet
			Description: - not implemented
			Input:		hostedSiteId
			Output:		None.
			Return:		null
	---------------------------------------------------------------------------*/
	public HostedSite hostedSiteGet(int hostedSiteId)
		throws RemoteException
	{
		HostedSite site = null;
		if (traceWarning())
			traceWarning("jobApi.hostedSiteGet not implemented");

		return site;
	}

	/*-------------------------------------------------------------------------
			Method:		policyGetInt
			Description: - gets the policy info
			Input:		policyId
			Output:		None.
			Return:		Policy
	---------------------------------------------------------------------------*/
	private Policy policyGetInt(int policyId)
	{
		Policy policy = null;

		if (policyId > 0)
		{
			try
			{
				policy = m_DbServer.policyApi().get(policyId);
			}
			catch (Exception ex)
			{
				if (traceException())
					traceException(ex);
			}
		}
		return policy;
	}

	/*-------------------------------------------------------------------------
			Method:		accountGetInt
			Description: - gets the account info
			Input:		accountId
			Output:		None.
			Return:		Account
	---------------------------------------------------------------------------*/
	private Account accountGetInt(int accountId)
	{
		Account account = null;

		if (accountId > 0)
		{
			try
			{
				account = m_DbServer.accountApi().get(accountId);
			}
			catch (Exception ex)
			{
				if (traceException())
					traceException(ex);
			}
		}
		return account;
	}

	/*-------------------------------------------------------------------------
			Method:		hostedSiteGetInt
			Description: - gets the hostedSite
			Input:		hostedSiteId
			Output:		None.
			Return:		HostedSite
	---------------------------------------------------------------------------*/
	private HostedSite hostedSiteGetInt(int hostedSiteId)
	{
		HostedSite hostedSite = null;

		if (hostedSiteId > 0)
		{
			try
			{
				hostedSite = m_DbServer.hostedSiteApi().get(hostedSiteId);
			}
			catch (Exception ex)
			{
				if (traceException())
					traceException(ex);
			}
		}
		return hostedSite;
	}

	/*-------------------------------------------------------------------------
			Method:		contactGetAll
			Description: - placeholder, not implemented
			Input:		jobId - value to filter on
			Output:		None.
			Return:		empty Vector
	---------------------------------------------------------------------------*/
	public Vector contactGetAll(int jobId)
		throws RemoteException
	{
		Vector result = new Vector();
		if (traceWarning())
			traceWarning("jobApi.contactGetAll not implemented");

		return result;
	}

	/*-------------------------------------------------------------------------
			Method:		compressionGetAll
			Description: not implemented
			Input:		jobId - value to filter on
			Output:		None.
			Return:		empty Vector
	---------------------------------------------------------------------------*/
	public Vector compressionGetAll(int jobId)
		throws RemoteException
	{
		Vector result = new Vector();
		if (traceWarning())
			traceWarning("jobApi.compressionGetAll not implemented");

		return result;
	}

	/*-------------------------------------------------------------------------
			Method:		recreateChannel
			Description: - creates a recreate channel entry and schedules its job
			Input:		RecreateChannel
			Output:		None.
			Return:		id of the new recreate channel, -1 on failure
	---------------------------------------------------------------------------*/
	public int recreateChannel(RecreateChannel channel)
		throws RemoteException
	{
		int result = -1;
		int channelId = -1;
		int rc = -1;
		SMBuffer buf = null;
		Vector values = new Vector();
		String funcName  = "cmpJobRecreateChannelCreate";
		String procName;

		//- get things ready for the call
		try
		{
			//- guts
			procName = funcName;

			//- create the sp call
			values.add(channel.getGroupLeaderIpAddress());
			values.add(channel.getNetworkSegmentName());
			values.add(new Integer(channel.getCreatedById()));

			//- call proc
			buf = m_DbServer.jSelectProc(procName, values);

			//- now get the result from the procedure
			if (buf == null)
			{
				//- did not get back results
				if (traceWarning())
					traceWarning("Could not create recreateChannel for groupLeader " + 
								channel.getGroupLeaderIpAddress() + ".  " +
								"Result buffer is null.");
			}
			else
			{
				int numRows = buf.getRecordCount();
				if (numRows != 1)
				{
					//- did not work, set state in database
					if (traceWarning())
						traceWarning("Could not create recreateChannel for groupLeader " +
									channel.getGroupLeaderIpAddress() + ".  " +
									"Did not get back exactly one row, got " + 
									numRows + " instead");
				}
				else
				{
					//- returned id, check it
					channelId = ((Integer)buf.getData(0, 0)).intValue();
					if (channelId == -1)
					{
						//- did not work, set state in database
						if (traceWarning())
							traceWarning("Could not create recreateChannel for groupLeader " +
									channel.getGroupLeaderIpAddress() + ".  " +
									"Got back a bad id = " + channelId);
					}
					else
					{
						result = channelId;

						//- the database got us a unique id for this entry,
						//- now create a job for it
						rc = recreateChannelCreateJob(channelId, channel);
						if (rc == -1)
						{
							if (traceWarning())
								traceWarning("The recreateChannel for groupLeader " +
											channel.getGroupLeaderIpAddress() + ", " +
											"got created in the database, but it was " +
											"not scheduled to run.");
						}
					}
				}
			}
		}
		catch (Exception ex)
		{
			if (traceException())
				traceException(ex);
		}
		finally
		{
			if (values != null)
			{
				values.removeAllElements();
				values = null;
			}
		}

		//- return channel id
		return result;
	}

	/*-------------------------------------------------------------------------
			Method:		recreateChannelCreateJob
			Description: - creates a job for the recreate channel so that it gets
						  run
			Input:		channel - the recreate channel
			Output:		None.
			Return:		the id of the recreate channel job
	---------------------------------------------------------------------------*/
	private int recreateChannelCreateJob(int dataId, RecreateChannel channel)
	{
		Job job = new Job();
		Date now				= new Date();
		Date nextStart			= now;
		int jobId				= -1;								//- job id to return
		int priorityId			= IConstantsCommon.PRIO_NORMAL;								//- scheduling priority
		int estSecsToFinish		= 0;								//- est time it will take to do job

		try
		{
			//- set the data to create the job
			job.setName("RecreateChannel");
			job.setDescription("For group leader " + channel.getGroupLeaderIpAddress());
			job.setFrequencyId(IConstantsExternal.FREQ_ONCE);
			job.setJobTypeId(IConstantsExternal.CCMEVENT_SET_MCAST);
			job.setPriorityId(priorityId);
			job.setDataId(dataId);
			job.setStatusId(IConstantsExternal.STAT_IDLE);
			job.setNextStart(nextStart);
			job.setEstimatedAssignmentLength(estSecsToFinish);
			job.setCreatedById(channel.getCreatedById());
			job.setPolicyId(1);

			//- add this job to the db and notify the scheduler
			jobId = createAndSchedule(job);
			job.setId(jobId);

			if (traceDebug())
				traceDebug("Created new recreateChannel job " + jobId);
		}
		catch(Exception ex)
		{
			if (traceException())
				traceException(ex);
		}

		return jobId;
	}

	/*-------------------------------------------------------------------------
			Method:		recreateChannelDoGet
			Description: - common get point for recreateChannel object
			Input:		channelId
			Output:		None.
			Return:		Vector of recreateChannel objects
	---------------------------------------------------------------------------*/
	private Vector recreateChannelDoGet(int channelId)
	{
		SMBuffer			buf;
		Vector				result			= new Vector();
		RecreateChannel		recreateChannel;
		Vector				values			= new Vector();
		String				funcName		= "cmpJobRecreateChannelGet";
		String				procName;

		try
		{
			procName = funcName;

			values.add(new Integer(channelId));

			//- call the procedure
			buf = m_DbServer.jSelectProc(procName, values);

			int fld;
			for (int row=0; row < buf.getRecordCount(); row++)
			{
				fld = 0;

				//- now pull in the values
				recreateChannel = new RecreateChannel();
				recreateChannel.setId(buf.getData(fld++, row));
				recreateChannel.setGroupLeaderIpAddress(buf.getData(fld++, row));
				recreateChannel.setNetworkSegmentName(buf.getData(fld++, row));
				recreateChannel.setCreatedById(buf.getData(fld++, row));
				recreateChannel.setCreated(buf.getData(fld++, row));

				//- get the info for the recreate channel
				result.add(recreateChannel);
			}
		}
		catch (Exception ex)
		{
			if (traceException())
				traceException(ex);
		}
		finally
		{
			if (values != null)
			{
				values.removeAllElements();
				values = null;
			}
		}

		return result;
	}

	/*-------------------------------------------------------------------------
			Method:		recreateChannelGet
			Description: - gets a given recreate channel from the server
			Input:		channelId
			Output:		None.
			Return:		recreateChannel
	---------------------------------------------------------------------------*/
	public RecreateChannel recreateChannelGet(int channelId)
		throws RemoteException
	{
		RecreateChannel channel = null;
		Vector results = null;

		//- get the results depending on the type needed
		results = recreateChannelDoGet(channelId);

		if (results.size() == 1)
			channel = (RecreateChannel)results.elementAt(0);
		else if (traceWarning())
			traceWarning("Not exactly one row returned (" + results.size() + ")" +
						", cannot get recreateChannel " + channelId);

		results.removeAllElements();
		results = null;

		return channel;
	}

	/*-------------------------------------------------------------------------
			Method:		workspaceMove
			Description:
			Input:		jobId - value to filter on
			Output:		None.
			Return:		0 if workspace move succeeded, otherwise the proc's error code.
	---------------------------------------------------------------------------*/
	public int workspaceMove(int jobId)	throws RemoteException
	{
		int result = -1;
		Vector values = new Vector();
		String funcName  = "cmpJobWorkspaceMove";

		try
		{
			//- put the search items together
			values.add(new Integer(jobId));

			result = m_DbServer.jRunProc(funcName, values);
			if (result != 0)
			{
				if (traceWarning())
					traceWarning("Could not move the new workspace to the master for job " + jobId);
			}
		}
		catch (Exception ex)
		{
			if (traceException())
				traceException(ex);
		}
		finally
		{
			if (values != null)
			{
				values.removeAllElements();
				values = null;
			}
		}

		return result;
	}

	/*-------------------------------------------------------------------------
			Method:		workspaceSet
			Description:
			Input:		jobId - value to filter on
			Output:		None.
			Return:		0 if workspace setting succeeded, otherwise the proc's error code.
	---------------------------------------------------------------------------*/
	public int workspaceSet(int jobId, String newWorkspace)	throws RemoteException
	{
		int result = -1;
		Vector values = new Vector();
		String funcName  = "cmpJobWorkspaceSet";

		try
		{
			//- put the search items together
			values.add(new Integer(jobId));
			values.add(newWorkspace);

			result = m_DbServer.jRunProc(funcName, values);
			if (result != 0)
			{
				if (traceWarning())
					traceWarning("Could not set the workspace to " + newWorkspace + " for job " + jobId);
			}
		}
		catch (Exception ex)
		{
			if (traceException())
				traceException(ex);
		}
		finally
		{
			if (values != null)
			{
				values.removeAllElements();
				values = null;
			}
		}

		return result;
	}

	/*-------------------------------------------------------------------------
			Method:		makeAllRollbacksUnavailable
			Description:
			Input:		jobId - value to filter on
			Output:		None.
			Return:		0 on success, otherwise the proc's error code.
	---------------------------------------------------------------------------*/
	public int makeAllRollbacksUnavailable(int jobId)	throws RemoteException
	{
		int result = -1;
		Vector values = new Vector();
		String funcName  = "cmpJobSetRollbackUnavailable";

		try
		{
			//- put the search items together
			values.add(new Integer(jobId));

			result = m_DbServer.jRunProc(funcName, values);
			if (result != 0)
			{
				if (traceWarning())
					traceWarning("Could not make all rollbacks unavailable for job " + jobId);
			}
		}
		catch (Exception ex)
		{
			if (traceException())
				traceException(ex);
		}
		finally
		{
			if (values != null)
			{
				values.removeAllElements();
				values = null;
			}
		}

		return result;
	}


	/*--------------------------------------------------------------------------
											nodeConfig
	----------------------------------------------------------------------------*/

	/*-------------------------------------------------------------------------
			Method:		nodeConfigCreate
			Description:
			Input:		job - the nodeConfig job
			Output:		None.
			Return:		id of the nodeConfig on success, -1 on failure.
	---------------------------------------------------------------------------*/
	public int nodeConfigCreate(NodeConfigJob job)
		throws RemoteException
	{
		int result = -1;
		int nodeConfigId = -1;
		SMBuffer buf = null;
		Vector values = new Vector();
		String funcName  = "cmpNodeConfigJobCreate";
		String procName;

		JdbcTransaction tran = null;

		//- get things ready for the call
		try
		{
			//- get things started
			tran = m_DbServer.beginTransaction();

			//- guts
			procName = funcName;

			//- create the sp call
			values.add(new Integer(job.getJobTypeId()));
			values.add(new Integer(job.getConfigTasks()));
			values.add(new Integer(job.getServerId()));
			values.add(job.getKernelFilename());
			values.add(job.getKernelSoftware());
			values.add(job.getSoftwareFilename());
			values.add(job.getJarFilename());
			values.add(new Integer(job.getCreatedById()));

			//- call the proc to add the nodeConfig in the database
			buf = tran.jTranSelectProc(procName, values);

			//- now get the result from the procedure
			if (buf == null)
			{
				//- did not get back results
				if (traceWarning())
					traceWarning("Could not create nodeConfigJob.  Result buffer is null.");
			}
			else
			{
				int numRows = buf.getRecordCount();
				if (numRows != 1)
				{
					//- did not work, set state in database
					if (traceWarning())
						traceWarning("Could not create nodeConfigJob.  Did not get back exactly one row, got " +
										numRows + " instead");
				}
				else
				{
					//- returned status code, check it
					nodeConfigId = ((Integer)buf.getData(0, 0)).intValue();
					if (nodeConfigId == -1)
					{
						//- did not work, set state in database
						if (traceWarning())
							traceWarning("Could not create nodeConfigJob.  Got back a bad id = " + nodeConfigId);
					}
					else
					{
						//- tie servers in with the nodeConfig
						result = addNodeConfigServers(nodeConfigId, job.getServers(), tran);
						if (result != 0)
						{
							throw new Exception("Could not create nodeConfig.  " +
												"Could not add new servers.");
						}
					}
				}
			}

			//- close the transaction if applicable
			if (nodeConfigId > 0)
				tran.commitTransaction();
			else
			{
				tran.rollbackTransaction();
				tran = null;
				result = -1;
				throw new Exception("Could not create nodeConfig.  " +
									"Got back a bad id = " + nodeConfigId);
			}

			//- so we don't close the transaction more than once
			tran = null;

			//- now schedule the job; this is not in the transaction so the
			//- nodeConfig stays in the db even if scheduling fails
			result = nodeConfigJobCreateJob(nodeConfigId, job);
			if (result == -1)
			{
				throw new Exception("The nodeConfig job got created in the " +
									"database, but it was not scheduled to run.");
			}

			//- set the result to the nodeConfig id
			result = nodeConfigId;
		}
		catch (Exception ex)
		{
			if (traceException())
				traceException(ex);
		}
		finally
		{
			//- close the transaction if applicable
			if (tran != null)
			{
				if (result > 0)
					tran.commitTransaction();
				else
					tran.rollbackTransaction();
			}

			if (values != null)
			{
				values.removeAllElements();
				values = null;
			}
		}

		//- return id
		return result;
	}

	/*-------------------------------------------------------------------------
			Method:		nodeConfigJobCreateJob
			Description: - creates a job for the nodeConfig so that it gets
						  run
			Input:		job - the nodeConfig
			Output:		None.
			Return:		the id of the nodeConfig job
	---------------------------------------------------------------------------*/
	private int nodeConfigJobCreateJob(int dataId, NodeConfigJob job)
	{
		Job synchJob = new Job();
		Date now				= new Date();
		Date nextStart			= now;
		int jobId				= -1;								//- job id to return
		int priorityId			= IConstantsCommon.PRIO_NORMAL;								//- scheduling priority
		int estSecsToFinish		= 0;								//- est time it will take to do job

		try
		{
			//- set the data to create the job
			synchJob.setName("Cache Config " + dataId);
			synchJob.setDescription("Cache Config " + dataId);
			synchJob.setFrequencyId(IConstantsExternal.FREQ_ONCE);
			// Unlike the other generated jobs, the type comes from the request, and the sources
			// are copied onto the job.
			synchJob.setJobTypeId(job.getJobTypeId());
			synchJob.setPriorityId(priorityId);
			synchJob.setDataId(dataId);
			synchJob.setStatusId(IConstantsExternal.STAT_IDLE);
			synchJob.setNextStart(nextStart);
			synchJob.setEstimatedAssignmentLength(estSecsToFinish);
			synchJob.setCreatedById(job.getCreatedById());
			synchJob.setPolicyId(1);
			synchJob.setSources(job.getSources());

			//- add this job to the db and notify the scheduler
			jobId = createAndSchedule(synchJob);
			synchJob.setId(jobId);

			if (traceDebug())
				traceDebug("Created new cache config job " + jobId);
		}
		catch(Exception ex)
		{
			if (traceException())
				traceException(ex);
		}

		return jobId;
	}

	/*-------------------------------------------------------------------------
			Method:		nodeConfigJobDoGet
			Description: common get point for nodeConfig object
			Input:		nodeConfigId
			Output:
			Return:		Vector of NodeConfig jobs
	---------------------------------------------------------------------------*/
	private Vector nodeConfigJobDoGet(int nodeConfigId)
	{
		SMBuffer buf;
		Vector result = new Vector();
		NodeConfigJob nodeConfig;
		Vector values = new Vector();
		String funcName  = "cmpNodeConfigJobGet";
		String procName;

		try
		{
			procName = funcName;

			values.add(new Integer(nodeConfigId));

			//- call the procedure
			buf = m_DbServer.jSelectProc(procName, values);

			int fld;
			for (int row=0; row < buf.getRecordCount(); row++)
			{
				fld = 0;

				//- now pull in the values
				nodeConfig = new NodeConfigJob();
				nodeConfig.setId(buf.getData(fld++, row));
				nodeConfig.setJobTypeId(buf.getData(fld++, row));
				nodeConfig.setConfigTasks(buf.getData(fld++, row));
				nodeConfig.setServerId(buf.getData(fld++, row));
				nodeConfig.setKernelFilename(buf.getData(fld++, row));
				nodeConfig.setKernelSoftware(buf.getData(fld++, row));
				nodeConfig.setSoftwareFilename(buf.getData(fld++, row));
				nodeConfig.setJarFilename(buf.getData(fld++, row));
				nodeConfig.setCreatedById(buf.getData(fld++, row));
				nodeConfig.setCreated(buf.getData(fld++, row));

				//- the servers that go with this fella
				nodeConfig.setServers(getNodeConfigServers(nodeConfig.getId()));

				//- get the info for the nodeConfig
				result.add(nodeConfig);
			}
		}
		catch (Exception ex)
		{
			if (traceException())
				traceException(ex);
		}
		finally
		{
			if (values != null)
			{
				values.removeAllElements();
				values = null;
			}
		}

		return result;
	}

	/*-------------------------------------------------------------------------
			Method:		nodeConfigJobGet
			Description: - gets a given nodeConfig job from the server
			Input:		nodeConfigId
			Output:		None.
			Return:		nodeConfig job
	---------------------------------------------------------------------------*/
	public NodeConfigJob nodeConfigJobGet(int nodeConfigId)
		throws RemoteException
	{
		NodeConfigJob job = null;
		Vector results = null;

		//- get the results depending on the type needed
		results = nodeConfigJobDoGet(nodeConfigId);

		if (results.size() == 1)
			job = (NodeConfigJob)results.elementAt(0);
		else if (traceWarning())
			traceWarning("Not exactly one row returned (" + results.size() + ")" +
						", cannot get nodeConfigJob " + nodeConfigId);

		results.removeAllElements();
		results = null;

		return job;
	}

	/*-------------------------------------------------------------------------
			Method:		isObjectUsedInJob
			Description: check to see if the given object(s) is/are used in a job
			Input:		Id(s)
			Output:
			Return:		Boolean - true if it is used or the check failed, false otherwise
	---------------------------------------------------------------------------*/
	private boolean isObjectUsedInJob(int policyId, int hostedSiteId, int contentGroupId)
	{
		SMBuffer buf = null;
		Vector values = new Vector();
		String funcName  = "cmpJobIsUsed";
		String procName = funcName;
		int numRows = 0;
		// The default of 1 means a null buffer, a wrong row count or an exception all report
		// "used". This blocks deletion instead of allowing it.
		int usedCount = 1;	//- assume used unless the database says otherwise

		try
		{
			//- create the sp call to the db
			values.add(new Integer(policyId));
			values.add(new Integer(hostedSiteId));
			// The two zero ids mean those two filters are not applied. Only the one nonzero id is
			// checked.
			values.add(new Integer(contentGroupId));

			//- call the proc
			buf = m_DbServer.jSelectProc(procName, values);

			//- now get the result from the procedure
			if (buf == null)
			{
				//- did not get back results
				if (traceWarning())
					traceWarning("Could not see if object is used in jobs.  Result buffer is null.");
			}
			else
			{
				numRows = buf.getRecordCount();
				if (numRows != 1)
				{
					if (traceWarning())
						traceWarning("Could not see if object is used in jobs.  Did not get back exactly one row, got " +
										numRows + " instead");
				}
				else
				{
					//- returned count, check it
					usedCount = ((Integer)buf.getData(0, 0)).intValue();
				}
			}
		}
		catch (Exception ex)
		{
			if (traceException())
				traceException(ex);
		}
		finally
		{
			if (values != null)
			{
				values.removeAllElements();
				values = null;
			}
		}

		//- return the result
		return usedCount > 0;
	}

	/*-------------------------------------------------------------------------
			Method:		isPolicyUsedInJobs
			Description: check to see if the given policy is used in any jobs
			Input:		id
			Output:
			Return:		Boolean - true if it is used, false otherwise
	---------------------------------------------------------------------------*/
	public boolean isPolicyUsedInJobs(int policyId) throws RemoteException
	{
		//- determine if a policy is used in any jobs
		return isObjectUsedInJob(policyId, 0, 0);
	}

	/*-------------------------------------------------------------------------
			Method:		isHostedSiteUsedInJobs
			Description: check to see if the given hostedSite is used in any jobs
			Input:		id
			Output:
			Return:		Boolean - true if it is used, false otherwise
	---------------------------------------------------------------------------*/
	public boolean isHostedSiteUsedInJobs(int hostedSiteId) throws RemoteException
	{
		//- determine if a hostedSite is used in any jobs
		return isObjectUsedInJob(0, hostedSiteId, 0);
	}

	/*-------------------------------------------------------------------------
			Method:		isContentGroupUsedInJobs
			Description: check to see if the given contentGroup is used in any jobs
			Input:		id
			Output:
			Return:		Boolean - true if it is used, false otherwise
	---------------------------------------------------------------------------*/
	public boolean isContentGroupUsedInJobs(int contentGroupId) throws RemoteException
	{
		//- determine if a contentGroup is used in any jobs
		return isObjectUsedInJob(0, 0, contentGroupId);
	}

	/*-------------------------------------------------------------------------
			Method:		wcrawlerCreateJob
			Input:		the wcrawler
			Output:		None.
			Return:		The ID of the wcrawler created.  -1 on failure
	---------------------------------------------------------------------------*/
	public int wcrawlerCreateJob(Wcrawler wcrawler) throws RemoteException
	{
		int result = -1;
		int wcrawlerId = -1;
		SMBuffer buf = null;
		Vector values = new Vector();
		String funcName  = "cmpWcrawlerJobCreate";
		String procName;

		//- get things ready for the call
		try
		{
			//- guts
			procName = funcName;

			//- create the sp call to the db
			values.add(new Integer(wcrawler.getPublishJobId()));
			values.add(wcrawler.getDownloadDir());
			values.add(wcrawler.getHostedSiteIP());
			values.add(wcrawler.getHostedSiteURL());
			values.add(wcrawler.getLogDir());
			values.add(wcrawler.getPassword());
			values.add(wcrawler.getSearchTextType());
			values.add(wcrawler.getUsername());
			values.add(new Integer(wcrawler.getDeltas() ? 1 : 0));
			values.add(new Integer(wcrawler.getLoginRequired() ? 1 : 0));
			values.add(new Integer(wcrawler.getOpMode()));
			values.add(new Integer(wcrawler.getCrawlDepth()));
			values.add(new Integer(wcrawler.getLogMask()));
			values.add(new Integer(wcrawler.getDebugLevel()));

			//- call the proc to add the wcrawler in the database
			buf = m_DbServer.jSelectProc(procName, values);

			//- now get the result from the procedure
			if (buf == null)
			{
				//- did not get back results
				if (traceWarning())
					traceWarning("Could not create wcrawler " + wcrawler.getPublishJobId() + ".  " +
								"Result buffer is null.");
			}
			else
			{
				int numRows = buf.getRecordCount();
				if (numRows != 1)
				{
					//- did not work, set state in database
					if (traceWarning())
						traceWarning("Could not create wcrawler for job " + wcrawler.getPublishJobId() + ".  " +
									"Did not get back exactly one row, got " +
									numRows + " instead");
				}
				else
				{
					//- returned status code, check it
					wcrawlerId = ((Integer)buf.getData(0, 0)).intValue();
					if (wcrawlerId == -1)
					{
						//- did not work, set state in database
						if (traceWarning())
							traceWarning("Could not create wcrawler for job " + wcrawler.getPublishJobId() + ".  " +
										"Got back a bad id = " + wcrawlerId);
					}
					else
					{
						//- now that we have the wcrawler job id, set the dataId on the job
						//- to be the wcrawlerId
						int jobDataIdUpdateRc = setDataIdForJob(wcrawler.getPublishJobId(), wcrawlerId);

						if (jobDataIdUpdateRc == -1)
						{
							if (traceWarning())
								traceWarning("Could not set dataId for publishJob " + wcrawler.getPublishJobId() +
											" to wcrawlerId " + wcrawlerId + ".  rc = " + jobDataIdUpdateRc);
						}
						else
							result = wcrawlerId;
					}
				}
			}
		}
		catch (Exception ex)
		{
			if (traceException())
				traceException(ex);
		}
		finally
		{
			if (values != null)
			{
				values.removeAllElements();
				values = null;
			}
		}

		//- return id
		return result;
	}

	/*--------------------------------------------------------------------------
			Method:		setDataIdForJob
			Input:		jobId
						dataId
			Output:		None.
			Return:		0 on success, otherwise the proc's error code
	---------------------------------------------------------------------------*/
	private int setDataIdForJob(int jobId, int dataId)
	{
		int result = -1;
		Vector values = new Vector();
		String funcName  = "cmpJobSetDataId";

		try
		{
			//- put the search items together
			values.add(new Integer(jobId));
			values.add(new Integer(dataId));

			result = m_DbServer.jRunProc(funcName, values);
			if (result != 0)
			{
				if (traceWarning())
					traceWarning("Could not setDataIdForJob " + jobId + " to " + dataId);
			}
		}
		catch (Exception ex)
		{
			if (traceException())
				traceException(ex);
		}
		finally
		{
			if (values != null)
			{
				values.removeAllElements();
				values = null;
			}
		}

		return result;
	}

	/*-------------------------------------------------------------------------
			Method:		wcrawlerDoGet
			Description: common get point for wcrawler object
			Input:		wcrawlerId
			Output:
			Return:		Vector of wcrawlers
	---------------------------------------------------------------------------*/
	private Vector wcrawlerDoGet(int wcrawlerId)
	{
		SMBuffer buf;
		Vector result = new Vector();
		Wcrawler wcrawler;
		Vector values = new Vector();
		String funcName  = "cmpWcrawlerJobGet";
		String procName;

		try
		{
			procName = funcName;

			values.add(new Integer(wcrawlerId));

			//- call the procedure
			buf = m_DbServer.jSelectProc(procName, values);

			int fld;
			for (int row=0; row < buf.getRecordCount(); row++)
			{
				fld = 0;

				//- now pull in the values
				wcrawler = new Wcrawler();
				// The column order must match the cmpWcrawlerJobGet output.
				wcrawler.setId(buf.getData(fld++, row));
				wcrawler.setPublishJobId(buf.getData(fld++, row));
				wcrawler.setDownloadDir(buf.getData(fld++, row));
				wcrawler.setHostedSiteIP(buf.getData(fld++, row));
				wcrawler.setHostedSiteURL(buf.getData(fld++, row));
				wcrawler.setLogDir(buf.getData(fld++, row));
				wcrawler.setPassword(buf.getData(fld++, row));
				wcrawler.setSearchTextType(buf.getData(fld++, row));
				wcrawler.setUsername(buf.getData(fld++, row));
				wcrawler.setDeltas(buf.getData(fld++, row));
				wcrawler.setLoginRequired(buf.getData(fld++, row));
				wcrawler.setOpMode(buf.getData(fld++, row));
				wcrawler.setCrawlDepth(buf.getData(fld++, row));
				wcrawler.setLogMask(buf.getData(fld++, row));
				wcrawler.setDebugLevel(buf.getData(fld++, row));

				//- get the info for the wcrawler
				result.add(wcrawler);
			}
		}
		catch (Exception ex)
		{
			if (traceException())
				traceException(ex);
		}
		finally
		{
			if (values != null)
			{
				values.removeAllElements();
				values = null;
			}
		}

		return result;
	}

	/*-------------------------------------------------------------------------
			Method:		wcrawlerGet
			Description: - gets a given wcrawler job from the server
			Input:		wcrawlerId
			Output:		None.
			Return:		wcrawler job
	---------------------------------------------------------------------------*/
	public Wcrawler wcrawlerGet(int wcrawlerId)
		throws RemoteException
	{
		Wcrawler wcrawler = null;
		Vector results = null;

		//- get the results depending on the type needed
		results = wcrawlerDoGet(wcrawlerId);

		if (results.size() == 1)
			wcrawler = (Wcrawler)results.elementAt(0);
		else if (traceWarning())
			traceWarning("Not exactly one row returned (" + results.size() + ")" +
						", cannot get wcrawler " + wcrawlerId);

		results.removeAllElements();
		results = null;

		return wcrawler;
	}

	/*-------------------------------------------------------------------------
			Method:		find
			Description:
			In order to find a job by name it is necessary to call the
			utility API's getObjectId method. This will return the id of the
			object with a matching resource type and name.

			Input:		name
			Output:		None.
			Return:		the Job object found by name
	---------------------------------------------------------------------------*/
	public Job find(String name) 
		throws DbException, RemoteException
	{
		Job	job				= null;

		try
		{			
			//- retrieve the id for this object
			int objId = m_DbServer.utilityApi().getObjectId(1051L, name);

			if (objId > 0)
			{
				// This does a full verbose get. It returns null if there is not exactly one row.
				job = get(objId);
			}
		}
		catch(DbException dex)
		{
			// DbException is passed on to the caller. Every other exception is traced, and the
			// method returns null.
			throw dex;
		}
		catch(Exception ex)
		{
			if (traceException())
				traceException(ex);
		}

		return job;
	}
}
